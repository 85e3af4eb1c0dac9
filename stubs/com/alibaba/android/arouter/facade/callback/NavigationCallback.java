// Stand-in for ARouter's runtime (com.alibaba:arouter-api), not usable here: its AAR needs the old support library and finds route tables by scanning the APK's dex.
package com.alibaba.android.arouter.facade.callback;

import com.alibaba.android.arouter.facade.Postcard;

public interface NavigationCallback {
    void onFound(Postcard postcard);

    /** The path has no route: nothing was opened. */
    void onLost(Postcard postcard);

    void onArrival(Postcard postcard);

    void onInterrupt(Postcard postcard);
}
