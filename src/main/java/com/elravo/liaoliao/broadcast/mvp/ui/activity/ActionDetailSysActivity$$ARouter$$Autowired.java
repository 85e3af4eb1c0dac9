/*
 * Copies the int extra "newId" from the target activity's intent into its newId field and looks up
 * a SerializationService before doing so.
 */
package com.elravo.liaoliao.broadcast.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ActionDetailSysActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ActionDetailSysActivity substitute = (ActionDetailSysActivity)target;
    // The field's own value is passed as the default, so an intent without "newId" leaves the
    // field as it was.
    substitute.newId = substitute.getIntent().getIntExtra("newId", substitute.newId);
  }
}
