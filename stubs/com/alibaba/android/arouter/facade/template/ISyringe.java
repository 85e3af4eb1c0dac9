// Stand-in for ARouter's runtime (com.alibaba:arouter-api), not usable here: its AAR needs the old support library and finds route tables by scanning the APK's dex.
package com.alibaba.android.arouter.facade.template;

/** <Class>$$ARouter$$Autowired: fills the @Autowired fields of a target from its extras. */
public interface ISyringe {
    void inject(Object target);
}
