/*
 * Binds an AdminFragment to its inflated layout. The constructor looks up required children of the
 * source view, stores ten of them in the fragment's fields, and gives seven views click listeners
 * that all forward to the fragment's onViewClicked handler. The seven clickable views are also
 * kept in this object's own fields, because unbind needs them to detach those listeners after the
 * fragment's fields are cleared. Construction needs every looked-up id to be present in source,
 * and unbind succeeds only once per binding.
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
import com.zaldetec.mdcclient.ui.view.RatingLogoLayoutView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AdminFragment_ViewBinding implements Unbinder {
  private AdminFragment target;

  /**
   * Keeps user_photo so unbind can remove its listener. The view fields that follow do the same
   * for admin_set, user_message, login_btn, user_mdc_content, user_power_content and user_node, in
   * that order.
   */
  private View view2131297278;

  private View view2131296306;

  private View view2131297271;

  private View view2131296691;

  private View view2131297268;

  private View view2131297282;

  private View view2131297273;

  @UiThread
  public AdminFragment_ViewBinding(final AdminFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent from source or the view has another class, and
    // the error quotes the given description. So the layout must contain every id used here.
    target.user_player_content = Utils.findRequiredViewAsType(source, R.id.user_player_content, "field 'user_player_content'", NoScrollListView.class);
    target.login_at = Utils.findRequiredViewAsType(source, R.id.login_at, "field 'login_at'", RelativeLayout.class);
    target.login_no = Utils.findRequiredViewAsType(source, R.id.login_no, "field 'login_no'", RelativeLayout.class);
    // user_photo is both a field and a click target. It is found once as a plain View, then cast
    // for the field and stored for the listener.
    view = Utils.findRequiredView(source, R.id.user_photo, "field 'user_photo' and method 'onViewClicked'");
    target.user_photo = Utils.castView(view, R.id.user_photo, "field 'user_photo'", ImageView.class);
    view2131297278 = view;
    // The debouncing base class drops a click that arrives before its posted re-enable step has
    // run. The clicked view is passed on unchanged, so onViewClicked must tell the seven sources
    // apart by that argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.user_nick = Utils.findRequiredViewAsType(source, R.id.user_nick, "field 'user_nick'", TextView.class);
    target.power_size = Utils.findRequiredViewAsType(source, R.id.power_size, "field 'power_size'", TextView.class);
    target.mdc_size = Utils.findRequiredViewAsType(source, R.id.mdc_size, "field 'mdc_size'", TextView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.rating_log_show = Utils.findRequiredViewAsType(source, R.id.rating_log_show, "field 'rating_log_show'", RatingLogoLayoutView.class);
    // admin_set gets no fragment field; only this object keeps it, in view2131296306.
    view = Utils.findRequiredView(source, R.id.admin_set, "method 'onViewClicked'");
    view2131296306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_message, "method 'onViewClicked'");
    view2131297271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onViewClicked'");
    view2131296691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_mdc_content, "method 'onViewClicked'");
    view2131297268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_power_content, "method 'onViewClicked'");
    view2131297282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_node, "method 'onViewClicked'");
    view2131297273 = view;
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
    AdminFragment target = this.target;
    // A null target here means unbind already ran once, so a second call fails instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_player_content = null;
    target.login_at = null;
    target.login_no = null;
    target.user_photo = null;
    target.user_nick = null;
    target.power_size = null;
    target.mdc_size = null;
    target.scroll = null;
    target.refresh = null;
    target.rating_log_show = null;

    // Each listener is detached before its field is cleared. The anonymous listeners hold the
    // fragment and would otherwise keep it reachable from the views.
    view2131297278.setOnClickListener(null);
    view2131297278 = null;
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
    view2131297271.setOnClickListener(null);
    view2131297271 = null;
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
    view2131297268.setOnClickListener(null);
    view2131297268 = null;
    view2131297282.setOnClickListener(null);
    view2131297282 = null;
    view2131297273.setOnClickListener(null);
    view2131297273 = null;
  }
}
