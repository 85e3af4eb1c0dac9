/*
 * Binds HomeFragment's views and click handlers with Butter Knife. The constructor looks up each
 * view by id in the source view and assigns it to the fragment's fields. Four of those views get
 * debounced click listeners that all forward to target.viewClick. References to the clickable
 * views are kept so that unbind can detach the listeners, clear the fragment's fields and mark the
 * binding as used up.
 */
package com.elravo.index.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elravo.index.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also records whether the bindings have already been cleared.
   */
  private HomeFragment target;

  /**
   * This field and the three below are kept only so unbind can remove the click listeners.
   */
  private View view3617;

  private View view1877;

  private View view3692;

  private View view1840;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description string goes into that
    // error message.
    view = Utils.findRequiredView(source, R.id.view_permission_set, "field 'permissionSet' and method 'viewClick'");
    target.permissionSet = view;
    view3617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.nearByRefresh = Utils.findRequiredView(source, R.id.nearByRefresh, "field 'nearByRefresh'");
    target.tvErrorHint = Utils.findRequiredViewAsType(source, R.id.tvErrorHint, "field 'tvErrorHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'viewClick'");
    // castView checks that the found view really is an ImageView before the field is assigned.
    target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
    view1877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'viewClick'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view3692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.viewBlur = Utils.findRequiredView(source, R.id.viewBlur, "field 'viewBlur'");
    // The filter icon gets only a click handler and is stored in no fragment field.
    view = Utils.findRequiredView(source, R.id.iv_filter, "method 'viewClick'");
    view1840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind call fails here instead of failing later on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.permissionSet = null;
    target.nearByRefresh = null;
    target.tvErrorHint = null;
    target.ivImage = null;
    target.tvAddress = null;
    target.viewBlur = null;

    // Each listener captures target, so removing it stops the views from keeping the fragment
    // reachable.
    view3617.setOnClickListener(null);
    view3617 = null;
    view1877.setOnClickListener(null);
    view1877 = null;
    view3692.setOnClickListener(null);
    view3692 = null;
    view1840.setOnClickListener(null);
    view1840 = null;
  }
}
