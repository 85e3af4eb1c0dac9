package com.elravo.base.base;

/**
 * Where a payment was started.
 */
public enum PaySceneState {
    ToBeMem
}
