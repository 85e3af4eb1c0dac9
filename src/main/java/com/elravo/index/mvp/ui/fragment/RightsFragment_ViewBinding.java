/*
 * When constructed, looks up RightsFragment's SmartRefreshLayout and RecyclerView by id and
 * assigns them to its fields. unbind sets both fields back to null and can run only once.
 */
package com.elravo.index.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravo.index.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds RightsFragment's refresh layout and grid from the inflated layout; unbind releases them.
 */
public class RightsFragment_ViewBinding implements Unbinder {
  private RightsFragment target;

  @UiThread
  public RightsFragment_ViewBinding(RightsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the field, when the id is missing from the layout or
    // belongs to a view of another type.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RightsFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
