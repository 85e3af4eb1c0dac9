/*
 * Copies extras from the launching intent into PersonIndexActivity when ARouter injects it. Each
 * read falls back to the field's current value, so a missing extra leaves userId at 0 and
 * useRightsCard at false.
 */
package com.elravo.index.mvp.ui.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Fills PersonIndexActivity.userId and useRightsCard from the launching intent's extras.
 */
public class PersonIndexActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    PersonIndexActivity substitute = (PersonIndexActivity)target;
    // The field's current value is the fallback, so calling inject again without the extra leaves
    // the field unchanged.
    substitute.userId = substitute.getIntent().getIntExtra("userId", substitute.userId);
    substitute.useRightsCard = substitute.getIntent().getBooleanExtra("useRightsCard", substitute.useRightsCard);
  }
}
