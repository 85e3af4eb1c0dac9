// Stand-in for ARouter's runtime (com.alibaba:arouter-api), not usable here: its AAR needs the old support library and finds route tables by scanning the APK's dex.
package com.alibaba.android.arouter.facade.template;

import java.util.Map;

/** ARouter$$Root$$<module>: group name -> its ARouter$$Group$$<group> class. */
public interface IRouteRoot {
    void loadInto(Map<String, Class<? extends IRouteGroup>> routes);
}
