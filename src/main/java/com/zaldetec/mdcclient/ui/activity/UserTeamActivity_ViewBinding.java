/*
 * Binds UserTeamActivity's view fields and click handling in the form ButterKnife expects. The
 * constructor looks up each view by id in the given root and assigns it into the activity's
 * package-private fields. It sends clicks on seven views to the single onViewClicked method. Views
 * that have no field are kept in this class so unbind can detach their listeners. The activity's
 * layout must already be set when this class is constructed, and unbind clears the fields and
 * listeners and may run only once.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldetec.mdcclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserTeamActivity_ViewBinding implements Unbinder {
  private UserTeamActivity target;

  private View shareView;
  private View menuTable01View;
  private View menuTable02View;
  private View backView;
  private View welcomeGoView;
  private View recommendContentView;
  private View nodeGoView;

  /**
   * Uses the window's decor view as the lookup root, so this constructor only works after
   * setContentView has inflated the layout.
   */
  @UiThread
  public UserTeamActivity_ViewBinding(UserTeamActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public UserTeamActivity_ViewBinding(final UserTeamActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, and the message names the field.
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", RelativeLayout.class);
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    // share is both a bound field and a click source. It is looked up once, cast for the field,
    // and remembered in shareView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    shareView = view;
    // ButterKnife's debouncing listener drops further clicks on every debounced view until a
    // re-enable posted to the main thread has run. Two quick taps therefore reach onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.menu_log01 = Utils.findRequiredViewAsType(source, R.id.menu_log01, "field 'menu_log01'", LinearLayout.class);
    target.menu_log02 = Utils.findRequiredViewAsType(source, R.id.menu_log02, "field 'menu_log02'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.menu_table01, "field 'menu_table01' and method 'onViewClicked'");
    target.menu_table01 = Utils.castView(view, R.id.menu_table01, "field 'menu_table01'", TextView.class);
    menuTable01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_table02, "field 'menu_table02' and method 'onViewClicked'");
    target.menu_table02 = Utils.castView(view, R.id.menu_table02, "field 'menu_table02'", TextView.class);
    menuTable02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.team_size = Utils.findRequiredViewAsType(source, R.id.team_size, "field 'team_size'", TextView.class);
    target.recommend_count = Utils.findRequiredViewAsType(source, R.id.recommend_count, "field 'recommend_count'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.team_str01 = Utils.findRequiredViewAsType(source, R.id.team_str01, "field 'team_str01'", TextView.class);
    target.team_str02 = Utils.findRequiredViewAsType(source, R.id.team_str02, "field 'team_str02'", LinearLayout.class);
    target.have_power = Utils.findRequiredViewAsType(source, R.id.have_power, "field 'have_power'", TextView.class);
    target.nested = Utils.findRequiredViewAsType(source, R.id.nested, "field 'nested'", NestedScrollView.class);
    target.welcome_go_layout = Utils.findRequiredViewAsType(source, R.id.welcome_go_layout, "field 'welcome_go_layout'", RelativeLayout.class);
    target.user_top = Utils.findRequiredViewAsType(source, R.id.user_top, "field 'user_top'", TextView.class);
    // back, welcome_go, recommend_content and node_go have no activity field. They are found only
    // to attach the click handler, and they are held here for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.welcome_go, "method 'onViewClicked'");
    welcomeGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_content, "method 'onViewClicked'");
    recommendContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.node_go, "method 'onViewClicked'");
    nodeGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * target is cleared first, so a second call throws instead of running on null fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserTeamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_layout = null;
    target.top_title = null;
    target.share = null;
    target.menu_log01 = null;
    target.menu_log02 = null;
    target.menu_table01 = null;
    target.menu_table02 = null;
    target.team_size = null;
    target.recommend_count = null;
    target.refresh = null;
    target.recycler = null;
    target.team_str01 = null;
    target.team_str02 = null;
    target.have_power = null;
    target.nested = null;
    target.welcome_go_layout = null;
    target.user_top = null;

    // Removing each listener stops the views from keeping a reference to the activity through the
    // anonymous handlers.
    shareView.setOnClickListener(null);
    shareView = null;
    menuTable01View.setOnClickListener(null);
    menuTable01View = null;
    menuTable02View.setOnClickListener(null);
    menuTable02View = null;
    backView.setOnClickListener(null);
    backView = null;
    welcomeGoView.setOnClickListener(null);
    welcomeGoView = null;
    recommendContentView.setOnClickListener(null);
    recommendContentView = null;
    nodeGoView.setOnClickListener(null);
    nodeGoView = null;
  }
}
