// Stand-in for ARouter's runtime (com.alibaba:arouter-api), not usable here: its AAR needs the old support library and finds route tables by scanning the APK's dex.
package com.alibaba.android.arouter.facade.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.lang.reflect.Type;

/** The JSON service an app may register; absent, navigation(SerializationService.class) is null. */
public interface SerializationService extends IProvider {
    <T> T json2Object(String input, Class<T> clazz);

    String object2Json(Object instance);

    <T> T parseObject(String input, Type clazz);
}
