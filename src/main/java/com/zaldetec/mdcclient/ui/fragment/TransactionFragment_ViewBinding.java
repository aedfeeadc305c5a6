/*
 * Connects TransactionFragment to its layout: ButterKnife.bind in the fragment builds this object,
 * and the constructor resolves each required id and casts it to the field's type. It then hooks
 * debounced click listeners on four views, each forwarding to onViewClicked. Those four views are
 * also held here so unbind can detach them. The fragment calls unbind in onDestroy; it may run
 * only once and leaves every bound field null.
 */
package com.zaldetec.mdcclient.ui.fragment;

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
import com.zaldetec.mdcclient.ui.view.TrandMenuCheckView;
import com.zaldetec.mdcclient.ui.window.UserMDCPurchasePlayerWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TransactionFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private TransactionFragment target;

  private View trandManagerLiftView;

  private View userOrdersView;

  /**
   * user_mdc_purchase and show_layout are click targets without fragment fields, so these
   * references are the only way unbind can reach them.
   */
  private View userMdcPurchaseView;

  private View showLayoutView;

  @UiThread
  public TransactionFragment_ViewBinding(final TransactionFragment target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes this throw with the quoted description, so
    // the layout and the fragment fields must stay in step.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    View view;
    // trand_manager_lift is both a field and a click target: it is found once, cast for the field,
    // then kept for listener cleanup.
    view = Utils.findRequiredView(source, R.id.trand_manager_lift, "field 'trand_manager_lift' and method 'onViewClicked'");
    target.trand_manager_lift = Utils.castView(view, R.id.trand_manager_lift, "field 'trand_manager_lift'", TextView.class);
    trandManagerLiftView = view;
    // All four listeners call the same onViewClicked, which tells the views apart by id; the
    // debouncing base ignores a click that comes before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_orders, "field 'user_orders' and method 'onViewClicked'");
    target.user_orders = Utils.castView(view, R.id.user_orders, "field 'user_orders'", TextView.class);
    userOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.consult_price = Utils.findRequiredViewAsType(source, R.id.consult_price, "field 'consult_price'", TextView.class);
    target.trand_count_24h = Utils.findRequiredViewAsType(source, R.id.trand_count_24h, "field 'trand_count_24h'", TextView.class);
    target.nested = Utils.findRequiredViewAsType(source, R.id.nested, "field 'nested'", NestedScrollView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tran_menu_check = Utils.findRequiredViewAsType(source, R.id.tran_menu_check, "field 'tran_menu_check'", TrandMenuCheckView.class);
    target.user_mdc_purchase_window = Utils.findRequiredViewAsType(source, R.id.user_mdc_purchase_window, "field 'user_mdc_purchase_window'", UserMDCPurchasePlayerWindow.class);
    view = Utils.findRequiredView(source, R.id.user_mdc_purchase, "method 'onViewClicked'");
    userMdcPurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_layout, "method 'onViewClicked'");
    showLayoutView = view;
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
    TransactionFragment target = this.target;
    // this.target is cleared right after this check, so any second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.back = null;
    target.trand_manager_lift = null;
    target.user_orders = null;
    target.consult_price = null;
    target.trand_count_24h = null;
    target.nested = null;
    target.refresh = null;
    target.recycler = null;
    target.tran_menu_check = null;
    target.user_mdc_purchase_window = null;

    // The listeners capture target, so detaching them stops the views from keeping the fragment
    // reachable after its fields are cleared.
    trandManagerLiftView.setOnClickListener(null);
    trandManagerLiftView = null;
    userOrdersView.setOnClickListener(null);
    userOrdersView = null;
    userMdcPurchaseView.setOnClickListener(null);
    userMdcPurchaseView = null;
    showLayoutView.setOnClickListener(null);
    showLayoutView = null;
  }
}
