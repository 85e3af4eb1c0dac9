/*
 * Callback that receives the picker's chosen image items as one list when the choice is done.
 */
package com.elravo.base.widget.pop;

import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public interface OnChooseListListener {
    void onComplete(ArrayList<ImageItem> items);
}
