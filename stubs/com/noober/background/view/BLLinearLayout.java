// Stand-in for BackgroundLibrary (com.noober.background), not served by any registry here: a LinearLayout
// (the library's drawing of backgrounds from layout attributes is left to the layouts' own backgrounds).
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BLLinearLayout extends LinearLayout {
    public BLLinearLayout(Context context) {
        super(context);
    }

    public BLLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
