/*
 * Binds ChargeTaskActivity's view fields through ButterKnife. The two-argument constructor looks
 * up eight views by id into the activity's fields. It attaches debouncing click listeners to
 * user_ask and back, and both forward to onViewClicked. user_ask is both a field and a click
 * target, so it is found once and the same view is kept in view2131297261 for unbind. unbind
 * clears the fields and listeners and may run only once.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.ui.view.HorizontalTaskMenuLayoutView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;

public class ChargeTaskActivity_ViewBinding implements Unbinder {
  private ChargeTaskActivity target;

  private View view2131296329;

  private View view2131297261;

  @UiThread
  public ChargeTaskActivity_ViewBinding(ChargeTaskActivity target) {
    // Searches the decor view, so it must run after setContentView; ChargeTaskActivity.initView
    // calls ButterKnife.bind only after setting its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeTaskActivity_ViewBinding(final ChargeTaskActivity target, View source) {
    this.target = target;

    View view;
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", RelativeLayout.class);
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_ask, "field 'user_ask' and method 'onViewClicked'");
    // castView checks that the view already found is an ImageView and reports the field name if it
    // is not, which avoids a second lookup.
    target.user_ask = Utils.castView(view, R.id.user_ask, "field 'user_ask'", ImageView.class);
    view2131297261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These fields have no listeners, so each needs only a typed lookup; a missing id or wrong
    // class makes construction fail.
    target.task_banner = Utils.findRequiredViewAsType(source, R.id.task_banner, "field 'task_banner'", MZBannerView.class);
    target.nested = Utils.findRequiredViewAsType(source, R.id.nested, "field 'nested'", NestedScrollView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.task_menu_layout = Utils.findRequiredViewAsType(source, R.id.task_menu_layout, "field 'task_menu_layout'", HorizontalTaskMenuLayoutView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296329 = view;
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
    ChargeTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind fails at the null check above.
    this.target = null;

    target.top_layout = null;
    target.top_title = null;
    target.user_ask = null;
    target.task_banner = null;
    target.nested = null;
    target.refresh = null;
    target.recycler = null;
    target.task_menu_layout = null;

    // Detaching both listeners drops the captured activity reference before the view fields are
    // nulled.
    view2131297261.setOnClickListener(null);
    view2131297261 = null;
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
  }
}
