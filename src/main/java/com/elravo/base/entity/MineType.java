/*
 * Defines an enum with a single constant, IndexSerch.
 */
package com.elravo.base.entity;

public enum MineType {
    IndexSerch
}
