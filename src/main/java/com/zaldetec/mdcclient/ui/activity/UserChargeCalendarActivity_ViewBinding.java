/*
 * Connects the activity's annotated fields to views found under a root view, routes clicks from
 * six views to onViewClicked, and undoes both in unbind. The one-argument constructor uses the
 * window's decor view as the root, so it must run after setContentView. Views that only carry a
 * click are kept in fields here so that unbind can detach their listeners. A missing id makes the
 * required lookups throw, and the message names the field or method involved.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.calendar.CalendarContentView;
import com.zaldetec.mdcclient.ui.window.CalendarSupplyWrongWindow;
import com.zaldetec.mdcclient.ui.window.StatementContentWindow;
import com.zaldetec.mdcclient.ui.window.TimeCheckChargeWindow;

public class UserChargeCalendarActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private UserChargeCalendarActivity target;

  /**
   * These are kept only so unbind can remove their click listeners; back and the arrows are not
   * fields on the activity.
   */
  private View userAskView;
  private View backView;
  private View timeExtView;
  private View timeNextView;
  private View timeUpdateBtnView;
  private View updateSupplyGoView;

  @UiThread
  public UserChargeCalendarActivity_ViewBinding(UserChargeCalendarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserChargeCalendarActivity_ViewBinding(final UserChargeCalendarActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is checked and cast to the field's type, and a view of another type also throws.
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", RelativeLayout.class);
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    // user_ask is both a field and a click source, so it is found once, cast, stored and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.user_ask, "field 'user_ask' and method 'onViewClicked'");
    target.user_ask = Utils.castView(view, R.id.user_ask, "field 'user_ask'", ImageView.class);
    userAskView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
    // clicks after the previous one, so a fast double tap usually reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.time_now = Utils.findRequiredViewAsType(source, R.id.time_now, "field 'time_now'", TextView.class);
    target.month_user_counts = Utils.findRequiredViewAsType(source, R.id.month_user_count, "field 'month_user_counts'", TextView.class);
    target.car_list = Utils.findRequiredViewAsType(source, R.id.car_list, "field 'car_list'", RecyclerView.class);
    target.calendar_show_layout = Utils.findRequiredViewAsType(source, R.id.calendar_show_layout, "field 'calendar_show_layout'", CalendarContentView.class);
    target.time_check_window = Utils.findRequiredViewAsType(source, R.id.time_check_window, "field 'time_check_window'", TimeCheckChargeWindow.class);
    target.supply_car_wrong_window = Utils.findRequiredViewAsType(source, R.id.supply_car_wrong_window, "field 'supply_car_wrong_window'", CalendarSupplyWrongWindow.class);
    target.statement_wrong = Utils.findRequiredViewAsType(source, R.id.statement_wrong, "field 'statement_wrong'", StatementContentWindow.class);
    // From here on the views only carry clicks and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_ext, "method 'onViewClicked'");
    timeExtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_next, "method 'onViewClicked'");
    timeNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_update_btn, "method 'onViewClicked'");
    timeUpdateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_supply_go, "method 'onViewClicked'");
    updateSupplyGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserChargeCalendarActivity target = this.target;
    // A second unbind throws instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that any later unbind sees the released state.
    this.target = null;

    // Nulling the fields releases the views held by the activity.
    target.top_layout = null;
    target.top_title = null;
    target.user_ask = null;
    target.time_now = null;
    target.month_user_counts = null;
    target.car_list = null;
    target.calendar_show_layout = null;
    target.time_check_window = null;
    target.supply_car_wrong_window = null;
    target.statement_wrong = null;

    // The listeners are removed because each one holds the activity, which would otherwise stay
    // reachable through the views.
    userAskView.setOnClickListener(null);
    userAskView = null;
    backView.setOnClickListener(null);
    backView = null;
    timeExtView.setOnClickListener(null);
    timeExtView = null;
    timeNextView.setOnClickListener(null);
    timeNextView = null;
    timeUpdateBtnView.setOnClickListener(null);
    timeUpdateBtnView = null;
    updateSupplyGoView.setOnClickListener(null);
    updateSupplyGoView = null;
  }
}
