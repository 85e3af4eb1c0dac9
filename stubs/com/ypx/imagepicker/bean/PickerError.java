// Stand-in for YImagePicker (com.ypx.imagepicker), not served by any registry here: why a pick gave nothing.
package com.ypx.imagepicker.bean;

public enum PickerError {
    /** The user picked nothing. */
    CANCEL
}
