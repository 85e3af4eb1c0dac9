package com.elravo.base.base;

/**
 * What the server asks the user to do first (the needDone value of a refused action).
 */
public enum NeedDoneState {
    Real, Vip, RealOrVip
}
