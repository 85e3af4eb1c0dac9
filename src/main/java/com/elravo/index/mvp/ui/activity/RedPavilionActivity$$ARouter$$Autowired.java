/*
 * Copies the "Sex" string extra from the launching intent into RedPavilionActivity's Sex field
 * when ARouter injects the activity.
 */
package com.elravo.index.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RedPavilionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RedPavilionActivity substitute = (RedPavilionActivity)target;
    // A missing extra leaves Sex null, which the activity handles like any value other than
    // "Male".
    substitute.Sex = substitute.getIntent().getStringExtra("Sex");
  }
}
