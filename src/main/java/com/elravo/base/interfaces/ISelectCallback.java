/*
 * Declares a single callback that receives an int type id.
 */
package com.elravo.base.interfaces;

public interface ISelectCallback {
    void callback(int typeId);
}
