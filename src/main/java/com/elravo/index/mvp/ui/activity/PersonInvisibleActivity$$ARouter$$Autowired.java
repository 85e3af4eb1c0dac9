/*
 * When ARouter injects PersonInvisibleActivity, copies the intent's userId extra into its field;
 * if the extra is absent, the field keeps its current value.
 */
package com.elravo.index.mvp.ui.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Fills PersonInvisibleActivity.userId from the launching intent's "userId" extra.
 */
public class PersonInvisibleActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    PersonInvisibleActivity substitute = (PersonInvisibleActivity)target;
    substitute.userId = substitute.getIntent().getIntExtra("userId", substitute.userId);
  }
}
