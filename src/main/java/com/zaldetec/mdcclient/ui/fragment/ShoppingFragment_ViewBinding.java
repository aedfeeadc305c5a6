/*
 * Wires ShoppingFragment to its inflated layout: the constructor looks up each required view by
 * id, casts it to the field's type, stores it on the fragment and hooks debounced clicks that
 * forward to onViewClicked. Views with a click handler are also kept here so unbind can detach
 * them, and unbind may run only once, leaving every bound field null.
 */
package com.zaldetec.mdcclient.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.ui.view.NoScrollListView;
import com.zaldetec.mdcclient.ui.window.PasswordVarWindow;
import com.zaldetec.mdcclient.ui.window.ShoppingTransactionCardWindow;
import com.zaldetec.mdcclient.ui.window.StatementContentWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShoppingFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private ShoppingFragment target;

  /**
   * power_wrong has a click handler but no fragment field, so this is the only reference unbind
   * can use to reach it.
   */
  private View powerWrongView;

  private View roadView;

  private View userAskingView;

  @UiThread
  public ShoppingFragment_ViewBinding(final ShoppingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted description if the id is missing from source
    // or the view has another class, so a layout change fails here rather than as a later null
    // field.
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", RelativeLayout.class);
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    View view;
    // road is both a field and a click target, so it is found once as a plain View, cast for the
    // field, then kept for listener removal.
    view = Utils.findRequiredView(source, R.id.road, "field 'road' and method 'onViewClicked'");
    target.road = Utils.castView(view, R.id.road, "field 'road'", ImageView.class);
    roadView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so one tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_asking, "field 'user_asking' and method 'onViewClicked'");
    target.user_asking = Utils.castView(view, R.id.user_asking, "field 'user_asking'", ImageView.class);
    userAskingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.mdc_count = Utils.findRequiredViewAsType(source, R.id.mdc_count, "field 'mdc_count'", TextView.class);
    target.power_content = Utils.findRequiredViewAsType(source, R.id.power_content, "field 'power_content'", NoScrollListView.class);
    target.goods_content = Utils.findRequiredViewAsType(source, R.id.goods_content, "field 'goods_content'", NoScrollListView.class);
    target.card_tran_window = Utils.findRequiredViewAsType(source, R.id.card_tran_window, "field 'card_tran_window'", ShoppingTransactionCardWindow.class);
    target.shopping_tran_psd_window = Utils.findRequiredViewAsType(source, R.id.shopping_tran_psd_window, "field 'shopping_tran_psd_window'", PasswordVarWindow.class);
    target.user_tran_card = Utils.findRequiredViewAsType(source, R.id.user_tran_card, "field 'user_tran_card'", StatementContentWindow.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.power_wrong, "method 'onViewClicked'");
    powerWrongView = view;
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
    ShoppingFragment target = this.target;
    // this.target is nulled right after the check, so a second unbind throws instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_layout = null;
    target.top_title = null;
    target.road = null;
    target.user_asking = null;
    target.back = null;
    target.mdc_count = null;
    target.power_content = null;
    target.goods_content = null;
    target.card_tran_window = null;
    target.shopping_tran_psd_window = null;
    target.user_tran_card = null;
    target.scroll = null;
    target.refresh = null;

    // The listeners are anonymous classes that capture target, so clearing them stops the views
    // from keeping the fragment reachable.
    powerWrongView.setOnClickListener(null);
    powerWrongView = null;
    roadView.setOnClickListener(null);
    roadView = null;
    userAskingView.setOnClickListener(null);
    userAskingView = null;
  }
}
