/*
 * Connects UserOrderActivity's annotated fields and click handler to views looked up by ID under a
 * source view. That source is the window's decor view when only the activity is given. A lookup
 * for an absent ID fails with a message naming the field or method. The four click targets all
 * forward to onViewClicked through debouncing listeners, and are kept in fields so unbind can
 * detach them after nulling the activity's view fields.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.ui.view.AutoZoomWeightView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserOrderActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which also uses it to detect a second call.
   */
  private UserOrderActivity target;

  /**
   * Each of these four view fields keeps one click target, so unbind can remove its listener
   * later.
   */
  private View view2131296329;

  private View view2131296911;

  private View view2131296922;

  private View view2131296919;

  @UiThread
  public UserOrderActivity_ViewBinding(UserOrderActivity target) {
    // Delegates with the decor view so that lookups cover the whole content of the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserOrderActivity_ViewBinding(final UserOrderActivity target, View source) {
    this.target = target;

    View view;
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.pay_out_title = Utils.findRequiredViewAsType(source, R.id.pay_out_title, "field 'pay_out_title'", TextView.class);
    target.pay_all_title = Utils.findRequiredViewAsType(source, R.id.pay_all_title, "field 'pay_all_title'", TextView.class);
    target.pay_in_title = Utils.findRequiredViewAsType(source, R.id.pay_in_title, "field 'pay_in_title'", TextView.class);
    target.pay_all_boot = Utils.findRequiredViewAsType(source, R.id.pay_all_boot, "field 'pay_all_boot'", AutoZoomWeightView.class);
    target.pay_out_boot = Utils.findRequiredViewAsType(source, R.id.pay_out_boot, "field 'pay_out_boot'", AutoZoomWeightView.class);
    target.pay_in_boot = Utils.findRequiredViewAsType(source, R.id.pay_in_boot, "field 'pay_in_boot'", AutoZoomWeightView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.nested = Utils.findRequiredViewAsType(source, R.id.nested, "field 'nested'", NestedScrollView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.data_show_layout = Utils.findRequiredViewAsType(source, R.id.data_show_layout, "field 'data_show_layout'", RelativeLayout.class);
    // back, pay_all_menu, pay_out_menu and pay_in_menu all route to the same onViewClicked, which
    // then switches on the view ID.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296329 = view;
    // ButterKnife's debouncing listener discards a repeat click that arrives while the previous
    // click is still being debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_all_menu, "method 'onViewClicked'");
    view2131296911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_out_menu, "method 'onViewClicked'");
    view2131296922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_in_menu, "method 'onViewClicked'");
    view2131296919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserOrderActivity target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.pay_out_title = null;
    target.pay_all_title = null;
    target.pay_in_title = null;
    target.pay_all_boot = null;
    target.pay_out_boot = null;
    target.pay_in_boot = null;
    target.refresh = null;
    target.nested = null;
    target.recycler = null;
    target.data_show_layout = null;

    // Removing the listeners matters because each anonymous listener holds the activity through
    // its captured target.
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
    view2131296911.setOnClickListener(null);
    view2131296911 = null;
    view2131296922.setOnClickListener(null);
    view2131296922 = null;
    view2131296919.setOnClickListener(null);
    view2131296919 = null;
  }
}
