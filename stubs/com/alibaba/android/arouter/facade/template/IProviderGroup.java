// Stand-in for ARouter's runtime (com.alibaba:arouter-api), not usable here: its AAR needs the old support library and finds route tables by scanning the APK's dex.
package com.alibaba.android.arouter.facade.template;

import com.alibaba.android.arouter.facade.model.RouteMeta;

import java.util.Map;

/** ARouter$$Providers$$<module>: service interface name -> provider route. */
public interface IProviderGroup {
    void loadInto(Map<String, RouteMeta> providers);
}
