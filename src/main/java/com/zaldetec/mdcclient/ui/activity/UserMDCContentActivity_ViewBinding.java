/*
 * Wires a UserMDCContentActivity to its layout. The constructor looks up each required view under
 * a root view, stores it in the activity's fields, and sends clicks on six views to the activity's
 * single onViewClicked. The view2131... fields keep those clicked views so that unbind can detach
 * their listeners. Construct it on the UI thread after the activity's content view is set. Call
 * unbind only once; after it, every bound field in the activity is null.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.ui.view.HorizontalMenuPlayerView;
import com.zaldetec.mdcclient.ui.window.MdcRoadMenuCheckWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserMDCContentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private UserMDCContentActivity target;

  /**
   * Each of these six fields holds a view that got a click listener in the constructor, kept only
   * so unbind can clear that listener.
   */
  private View view2131297018;

  private View view2131296513;

  private View view2131296524;

  private View view2131297046;

  private View view2131296329;

  private View view2131296723;

  @UiThread
  public UserMDCContentActivity_ViewBinding(UserMDCContentActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMDCContentActivity_ViewBinding(final UserMDCContentActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws an exception naming the quoted field when the id is
    // absent or the view has another type, so a layout change fails here rather than as a later
    // null.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.user_mdc = Utils.findRequiredViewAsType(source, R.id.user_mdc, "field 'user_mdc'", TextView.class);
    target.menu_check_title = Utils.findRequiredViewAsType(source, R.id.menu_check_title, "field 'menu_check_title'", TextView.class);
    target.menu_log = Utils.findRequiredViewAsType(source, R.id.menu_log, "field 'menu_log'", ImageView.class);
    // The four menu views are both stored in a field and given a listener, so the description
    // names both; findRequiredView followed by castView does the lookup and the type check in two
    // steps.
    view = Utils.findRequiredView(source, R.id.recharge_menu, "field 'recharge_menu' and method 'onViewClicked'");
    target.recharge_menu = Utils.castView(view, R.id.recharge_menu, "field 'recharge_menu'", HorizontalMenuPlayerView.class);
    view2131297018 = view;
    // Every listener in this class forwards to the same onViewClicked, which has to tell the views
    // apart by id; the debouncing base drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange_menu, "field 'exchange_menu' and method 'onViewClicked'");
    target.exchange_menu = Utils.castView(view, R.id.exchange_menu, "field 'exchange_menu'", HorizontalMenuPlayerView.class);
    view2131296513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.extract_menu, "field 'extract_menu' and method 'onViewClicked'");
    target.extract_menu = Utils.castView(view, R.id.extract_menu, "field 'extract_menu'", HorizontalMenuPlayerView.class);
    view2131296524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sall_menu, "field 'sall_menu' and method 'onViewClicked'");
    target.sall_menu = Utils.castView(view, R.id.sall_menu, "field 'sall_menu'", HorizontalMenuPlayerView.class);
    view2131297046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nested = Utils.findRequiredViewAsType(source, R.id.nested, "field 'nested'", NestedScrollView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.mdc_road_menu_check_window = Utils.findRequiredViewAsType(source, R.id.mdc_road_menu_check_window, "field 'mdc_road_menu_check_window'", MdcRoadMenuCheckWindow.class);
    // back and menu_check_layout get only a click listener and no field in the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_check_layout, "method 'onViewClicked'");
    view2131296723 = view;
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
    UserMDCContentActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases the views once the layout is gone.
    target.top_title = null;
    target.user_mdc = null;
    target.menu_check_title = null;
    target.menu_log = null;
    target.recharge_menu = null;
    target.exchange_menu = null;
    target.extract_menu = null;
    target.sall_menu = null;
    target.nested = null;
    target.recycler = null;
    target.refresh = null;
    target.mdc_road_menu_check_window = null;

    // Clearing each listener drops the anonymous listener's reference to the activity before the
    // stored view is released.
    view2131297018.setOnClickListener(null);
    view2131297018 = null;
    view2131296513.setOnClickListener(null);
    view2131296513 = null;
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
    view2131297046.setOnClickListener(null);
    view2131297046 = null;
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
  }
}
