/*
 * Binds the compute-power activity's ten view fields and its two click handlers from a view tree,
 * and releases them in unbind. Field lookups check each view's type, and the back and up_power
 * views get debounced listeners that forward to target.onViewClicked, which acts on the clicked
 * view's id. The two clickable views are kept here only so unbind can detach their listeners.
 * unbind works once; a second call throws.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.ui.window.StatementContentWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserPowerContentActivity_ViewBinding implements Unbinder {
  private UserPowerContentActivity target;

  /**
   * Holds the back view, which has no field on the activity, so unbind can clear its listener.
   */
  private View view2131296329;

  private View view2131297252;

  @UiThread
  public UserPowerContentActivity_ViewBinding(UserPowerContentActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be inside the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPowerContentActivity_ViewBinding(final UserPowerContentActivity target,
      View source) {
    this.target = target;

    View view;
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", RelativeLayout.class);
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.power_now = Utils.findRequiredViewAsType(source, R.id.power_now, "field 'power_now'", TextView.class);
    target.power_ratio = Utils.findRequiredViewAsType(source, R.id.power_ratio, "field 'power_ratio'", ProgressBar.class);
    target.power_size = Utils.findRequiredViewAsType(source, R.id.power_size, "field 'power_size'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // The field not_data_layout is filled from the id not_date_layout; the layout must declare
    // that id.
    target.not_data_layout = Utils.findRequiredViewAsType(source, R.id.not_date_layout, "field 'not_data_layout'", LinearLayout.class);
    target.much_data_layout = Utils.findRequiredViewAsType(source, R.id.much_data_layout, "field 'much_data_layout'", RelativeLayout.class);
    // The view with this id must be a StatementContentWindow, or the cast check fails at bind
    // time.
    target.down_wrong = Utils.findRequiredViewAsType(source, R.id.down_wrong, "field 'down_wrong'", StatementContentWindow.class);
    // back and up_power bind only a click handler, so each needs just a lookup, no typed field.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.up_power, "method 'onViewClicked'");
    view2131297252 = view;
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
    UserPowerContentActivity target = this.target;
    // target doubles as the bound flag: it is nulled below, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_layout = null;
    target.top_title = null;
    target.power_now = null;
    target.power_ratio = null;
    target.power_size = null;
    target.refresh = null;
    target.recycler = null;
    target.not_data_layout = null;
    target.much_data_layout = null;
    target.down_wrong = null;

    // The anonymous listeners capture target, so they are removed before the view references are
    // dropped.
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
    view2131297252.setOnClickListener(null);
    view2131297252 = null;
  }
}
