// Stand-in for ARouter's runtime (com.alibaba:arouter-api), not usable here: its AAR needs the old support library and finds route tables by scanning the APK's dex.
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

/** A service found by path or by type; init runs once, with the application context. */
public interface IProvider {
    void init(Context context);
}
