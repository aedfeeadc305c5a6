/*
 * Binds a HomeFragment to its inflated layout. The constructor looks up required children of the
 * source view and fills ten fragment fields, including custom window and layout views. It also
 * attaches debounced click listeners to five views, all forwarding to onViewClicked. Those five
 * views are kept in this object so unbind can detach their listeners; unbind clears target first,
 * then the fragment's fields, then the listeners and stored views. A missing id or a view of the
 * wrong class makes the constructor throw.
 */
package com.zaldetec.mdcclient.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.ui.view.NoScrollGridView;
import com.zaldetec.mdcclient.ui.view.RandomPlacementLayoutView;
import com.zaldetec.mdcclient.ui.window.ShareFriendGoWrongWindow;
import com.zaldetec.mdcclient.ui.window.YesterdayChargeContentWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Keeps charge_calendar for unbind. The next four fields hold yesterday_show, much_task,
   * mdc_show_layout and power_show_layout.
   */
  private View view2131296392;

  private View view2131297344;

  private View view2131296758;

  private View view2131296714;

  private View view2131296984;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // RandomPlacementLayoutView, NoScrollGridView and the two window classes are looked up like
    // any widget. The class argument only checks the found view's type.
    target.float_view_layout = Utils.findRequiredViewAsType(source, R.id.float_view_layout, "field 'float_view_layout'", RandomPlacementLayoutView.class);
    target.task_content = Utils.findRequiredViewAsType(source, R.id.task_content, "field 'task_content'", NoScrollGridView.class);
    target.mdc_count = Utils.findRequiredViewAsType(source, R.id.mdc_count, "field 'mdc_count'", TextView.class);
    // yesterday_show is found once, cast to LinearLayout for the fragment field, and also stored
    // in view2131297344 for its listener.
    view = Utils.findRequiredView(source, R.id.yesterday_show, "field 'yesterday_show' and method 'onViewClicked'");
    target.yesterday_show = Utils.castView(view, R.id.yesterday_show, "field 'yesterday_show'", LinearLayout.class);
    view2131297344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view itself, so the handler must branch on that
        // argument to tell the five sources apart.
        target.onViewClicked(p0);
      }
    });
    target.power_size = Utils.findRequiredViewAsType(source, R.id.power_size, "field 'power_size'", TextView.class);
    target.mdc_charge_log = Utils.findRequiredViewAsType(source, R.id.mdc_charge_log, "field 'mdc_charge_log'", ImageView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.yesterday_charge_window = Utils.findRequiredViewAsType(source, R.id.yesterday_charge_window, "field 'yesterday_charge_window'", YesterdayChargeContentWindow.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.shar_go_wrong_window = Utils.findRequiredViewAsType(source, R.id.shar_go_wrong_window, "field 'shar_go_wrong_window'", ShareFriendGoWrongWindow.class);
    // charge_calendar, much_task, mdc_show_layout and power_show_layout get no fragment field;
    // only their listeners and this object's references exist.
    view = Utils.findRequiredView(source, R.id.charge_calendar, "method 'onViewClicked'");
    view2131296392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.much_task, "method 'onViewClicked'");
    view2131296758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mdc_show_layout, "method 'onViewClicked'");
    view2131296714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.power_show_layout, "method 'onViewClicked'");
    view2131296984 = view;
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
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any later unbind call throw instead of clearing fields
    // twice.
    this.target = null;

    target.float_view_layout = null;
    target.task_content = null;
    target.mdc_count = null;
    target.yesterday_show = null;
    target.power_size = null;
    target.mdc_charge_log = null;
    target.refresh = null;
    target.yesterday_charge_window = null;
    target.scroll = null;
    target.shar_go_wrong_window = null;

    // Listeners are removed before the stored views are dropped, so no view is left holding a
    // listener that reaches the fragment.
    view2131297344.setOnClickListener(null);
    view2131297344 = null;
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
    view2131296758.setOnClickListener(null);
    view2131296758 = null;
    view2131296714.setOnClickListener(null);
    view2131296714 = null;
    view2131296984.setOnClickListener(null);
    view2131296984 = null;
  }
}
