/*
 * Binds the views of PersonIndexActivity's layout into the activity's fields and routes clicks on
 * eight of them to the activity's handler methods. The constructor looks up each view by id and
 * stores it on the target. For each clickable view it also attaches a debouncing listener and
 * keeps its own reference to that view. unbind() later clears the target's fields and detaches
 * those listeners through the kept references, so it must run once, after binding and before the
 * views are discarded.
 */
package com.elravo.index.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.elravo.index.R;

/**
 * Implements Unbinder, whose single unbind() method undoes everything the constructor set up.
 */
public class PersonIndexActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); a null value is what marks the bindings as already
   * cleared.
   */
  private PersonIndexActivity target;

  /**
   * References to the views that received click listeners. They are kept apart from the target's
   * fields because unbind() nulls those fields before it detaches the listeners.
   */
  private View loveClickView;
  private View hiClickView;
  private View realManClickView;
  private View editClickView;
  private View moreClickView;
  private View backClickView;
  private View playClickView;
  private View wxClickView;

  @UiThread
  public PersonIndexActivity_ViewBinding(PersonIndexActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonIndexActivity_ViewBinding(final PersonIndexActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing from the layout or the view has another type. A renamed or removed id therefore
    // fails here at bind time rather than later as a null field.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.view_love, "field 'loveView' and method 'loveUser'");
    target.loveView = view;
    loveClickView = view;
    // Each click goes through ButterKnife's DebouncingOnClickListener, which drops a click
    // arriving while an earlier one is still being dispatched, then calls the matching activity
    // method with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loveUser(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_hi, "field 'hiView' and method 'sayHi'");
    target.hiView = view;
    hiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sayHi(p0);
      }
    });
    target.actionView = Utils.findRequiredView(source, R.id.view_action, "field 'actionView'");
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_person_avatar, "field 'ivAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.index_not_real_man, "field 'realManView' and method 'realMan'");
    target.realManView = view;
    realManClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.realMan(p0);
      }
    });
    target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tvAuth, "field 'tvAuth'", TextView.class);
    target.ivMoreAuth = Utils.findRequiredViewAsType(source, R.id.ivMoreAuth, "field 'ivMoreAuth'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.view_edt, "field 'viewEdt' and method 'sayEdt'");
    target.viewEdt = view;
    editClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sayEdt(p0);
      }
    });
    target.viewOther = Utils.findRequiredView(source, R.id.view_other, "field 'viewOther'");
    target.ivEdt = Utils.findRequiredViewAsType(source, R.id.iv_edt, "field 'ivEdt'", ImageView.class);
    target.tvEdt = Utils.findRequiredViewAsType(source, R.id.tv_edt, "field 'tvEdt'", TextView.class);
    target.viewEdtParent = Utils.findRequiredView(source, R.id.view_edt_parent, "field 'viewEdtParent'");
    target.viewContent = Utils.findRequiredView(source, R.id.view_content, "field 'viewContent'");
    target.viewLoading = Utils.findRequiredView(source, R.id.view_loading, "field 'viewLoading'");
    view = Utils.findRequiredView(source, R.id.toolbar_more_iv, "field 'rightToolView' and method 'actionMore'");
    target.rightToolView = view;
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionMore(p0);
      }
    });
    // The back view is stored on the target cast to ImageView, but the listener and the kept
    // reference use the uncast view, which is the same object.
    view = Utils.findRequiredView(source, R.id.view_back, "field 'viewBack' and method 'onClickView'");
    target.viewBack = Utils.castView(view, R.id.view_back, "field 'viewBack'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_play, "field 'tvPlay' and method 'play'");
    target.tvPlay = view;
    playClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivWx, "field 'ivWx' and method 'wxOnClick'");
    target.ivWx = view;
    wxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wxOnClick(p0);
      }
    });
    // Both pop-up views must be LottieAnimationView in the layout; any other type makes the typed
    // lookup fail.
    target.ivPop = Utils.findRequiredViewAsType(source, R.id.iv_pop, "field 'ivPop'", LottieAnimationView.class);
    target.ivRealfacePop = Utils.findRequiredViewAsType(source, R.id.iv_realface_pop, "field 'ivRealfacePop'", LottieAnimationView.class);
    target.llNotVip = Utils.findRequiredView(source, R.id.llNotVip, "field 'llNotVip'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local and nulls the field first, so a second call hits the exception
    // below instead of clearing fields twice.
    PersonIndexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views so they are no longer held through these fields
    // after unbinding.
    target.appBarLayout = null;
    target.loveView = null;
    target.hiView = null;
    target.actionView = null;
    target.ivAvatar = null;
    target.realManView = null;
    target.tvAuth = null;
    target.ivMoreAuth = null;
    target.viewEdt = null;
    target.viewOther = null;
    target.ivEdt = null;
    target.tvEdt = null;
    target.viewEdtParent = null;
    target.viewContent = null;
    target.viewLoading = null;
    target.rightToolView = null;
    target.viewBack = null;
    target.tvPlay = null;
    target.ivWx = null;
    target.ivPop = null;
    target.ivRealfacePop = null;
    target.llNotVip = null;

    // Listeners are removed only from the eight clickable views. Each listener's inner class holds
    // the activity, so detaching them ends the link from those views back to the activity.
    loveClickView.setOnClickListener(null);
    loveClickView = null;
    hiClickView.setOnClickListener(null);
    hiClickView = null;
    realManClickView.setOnClickListener(null);
    realManClickView = null;
    editClickView.setOnClickListener(null);
    editClickView = null;
    moreClickView.setOnClickListener(null);
    moreClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    playClickView.setOnClickListener(null);
    playClickView = null;
    wxClickView.setOnClickListener(null);
    wxClickView = null;
  }
}
