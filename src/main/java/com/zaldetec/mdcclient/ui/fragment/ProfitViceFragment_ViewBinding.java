/*
 * Fills ProfitViceFragment's refresh and recycler fields from the source view and clears both on
 * unbind; unbind throws if the binding was already cleared. No click listeners are set, so nothing
 * else needs detaching.
 */
package com.zaldetec.mdcclient.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldetec.mdcclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProfitViceFragment_ViewBinding implements Unbinder {
  private ProfitViceFragment target;

  @UiThread
  public ProfitViceFragment_ViewBinding(ProfitViceFragment target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // The field name and the id differ, so the layout must contain recycler02 for this lookup to
    // succeed.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler02, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfitViceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.recycler = null;
  }
}
