/*
 * Declares no members except an empty nested list type.
 */
package com.elravo.base.entity;

import java.io.Serializable;

public class GiftBean implements Serializable {

    public static class GiftBeanList implements Serializable {
    }
}
