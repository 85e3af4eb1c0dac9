/*
 * Declares no fields or methods, so an instance carries only its serializable type.
 */
package com.elravo.base.entity;

import java.io.Serializable;

public class CoinsBean implements Serializable {
}
