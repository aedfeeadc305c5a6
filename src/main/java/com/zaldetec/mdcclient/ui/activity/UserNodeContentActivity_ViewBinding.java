/*
 * Connects UserNodeContentActivity's annotated fields to the views in its layout and routes clicks
 * on back, node_wrong and node_status to its onViewClicked. The constructor looks up every view
 * under a source view and casts each one to the field's declared type. It also keeps the three
 * clickable views in fields. unbind reverses this by clearing the activity's view fields and
 * detaching the three listeners, and a binding can be cleared only once.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldetec.mdcclient.R;

public class UserNodeContentActivity_ViewBinding implements Unbinder {
  private UserNodeContentActivity target;

  private View view2131296788;

  private View view2131296786;

  private View view2131296329;

  @UiThread
  public UserNodeContentActivity_ViewBinding(UserNodeContentActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set;
    // UserNodeContentActivity calls ButterKnife.bind after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserNodeContentActivity_ViewBinding(final UserNodeContentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing
    // from the layout or has the wrong type, rather than leaving the field null.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    // node_wrong is both a field and a click source, so it is found once, cast for the field and
    // kept here for unbind.
    view = Utils.findRequiredView(source, R.id.node_wrong, "field 'node_wrong' and method 'onViewClicked'");
    target.node_wrong = Utils.castView(view, R.id.node_wrong, "field 'node_wrong'", TextView.class);
    view2131296788 = view;
    // The debouncing listener drops a click that arrives before it has re-enabled itself, then
    // forwards the clicked view to onViewClicked, whose id switch picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", RelativeLayout.class);
    target.node01_vip_log = Utils.findRequiredViewAsType(source, R.id.node01_vip_log, "field 'node01_vip_log'", ImageView.class);
    target.node01_vip_point = Utils.findRequiredViewAsType(source, R.id.node01_vip_point, "field 'node01_vip_point'", ImageView.class);
    target.node02_vip_log = Utils.findRequiredViewAsType(source, R.id.node02_vip_log, "field 'node02_vip_log'", ImageView.class);
    target.node02_vip_point = Utils.findRequiredViewAsType(source, R.id.node02_vip_point, "field 'node02_vip_point'", ImageView.class);
    target.node03_vip_log = Utils.findRequiredViewAsType(source, R.id.node03_vip_log, "field 'node03_vip_log'", ImageView.class);
    target.node03_vip_point = Utils.findRequiredViewAsType(source, R.id.node03_vip_point, "field 'node03_vip_point'", ImageView.class);
    target.node04_vip_log = Utils.findRequiredViewAsType(source, R.id.node04_vip_log, "field 'node04_vip_log'", ImageView.class);
    target.node04_vip_point = Utils.findRequiredViewAsType(source, R.id.node04_vip_point, "field 'node04_vip_point'", ImageView.class);
    target.node_vip_log = Utils.findRequiredViewAsType(source, R.id.node_vip_log, "field 'node_vip_log'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.node_status, "field 'node_status' and method 'onViewClicked'");
    target.node_status = Utils.castView(view, R.id.node_status, "field 'node_status'", TextView.class);
    view2131296786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reward_mdc = Utils.findRequiredViewAsType(source, R.id.reward_mdc, "field 'reward_mdc'", TextView.class);
    target.node_pool_content = Utils.findRequiredViewAsType(source, R.id.node_pool_content, "field 'node_pool_content'", GridView.class);
    // back has no field in the activity; it is only a click source, so this holder is its only
    // reference.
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
    UserNodeContentActivity target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so the check above catches any later call.
    this.target = null;

    target.top_title = null;
    target.node_wrong = null;
    target.top_layout = null;
    target.node01_vip_log = null;
    target.node01_vip_point = null;
    target.node02_vip_log = null;
    target.node02_vip_point = null;
    target.node03_vip_log = null;
    target.node03_vip_point = null;
    target.node04_vip_log = null;
    target.node04_vip_point = null;
    target.node_vip_log = null;
    target.node_status = null;
    target.reward_mdc = null;
    target.node_pool_content = null;

    // Listeners are removed so the views no longer hold callbacks into the activity.
    view2131296788.setOnClickListener(null);
    view2131296788 = null;
    view2131296786.setOnClickListener(null);
    view2131296786 = null;
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
  }
}
