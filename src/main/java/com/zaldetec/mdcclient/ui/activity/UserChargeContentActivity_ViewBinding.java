/*
 * Binds UserChargeContentActivity's views by id and routes clicks on the two tab views and the
 * back view to its onClecked method through ButterKnife's DebouncingOnClickListener. The
 * constructor fills the activity's fields and keeps each clicked view; unbind reverses this by
 * nulling the fields and removing the listeners, and may run only once.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldetec.mdcclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserChargeContentActivity_ViewBinding implements Unbinder {
  private UserChargeContentActivity target;

  private View view2131296627;

  private View view2131296898;

  private View view2131296329;

  @UiThread
  public UserChargeContentActivity_ViewBinding(UserChargeContentActivity target) {
    // Uses the window's decor view as the root to search for every bound id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserChargeContentActivity_ViewBinding(final UserChargeContentActivity target,
      View source) {
    this.target = target;

    View view;
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.charge_num = Utils.findRequiredViewAsType(source, R.id.charge_num, "field 'charge_num'", TextView.class);
    // findRequiredView throws if the id is missing; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.int_order_str, "field 'int_order_str' and method 'onClecked'");
    target.int_order_str = Utils.castView(view, R.id.int_order_str, "field 'int_order_str'", TextView.class);
    // Held so unbind can remove the listener from this exact view.
    view2131296627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClecked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.out_order_str, "field 'out_order_str' and method 'onClecked'");
    target.out_order_str = Utils.castView(view, R.id.out_order_str, "field 'out_order_str'", TextView.class);
    view2131296898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClecked(clicked);
      }
    });
    target.nested = Utils.findRequiredViewAsType(source, R.id.nested, "field 'nested'", NestedScrollView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // The back view is bound only for its click handler, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClecked'");
    view2131296329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClecked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserChargeContentActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.charge_num = null;
    target.int_order_str = null;
    target.out_order_str = null;
    target.nested = null;
    target.recycler = null;
    target.refresh = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    view2131296627.setOnClickListener(null);
    view2131296627 = null;
    view2131296898.setOnClickListener(null);
    view2131296898 = null;
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
  }
}
