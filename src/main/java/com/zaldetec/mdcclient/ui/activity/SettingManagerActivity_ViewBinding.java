/*
 * Wires a SettingManagerActivity to its view tree so the activity can use its views and receive
 * clicks. The constructor fills six view fields on the activity. It attaches a click listener to
 * seven views, each forwarding to the activity's single onViewClicked. It also keeps those seven
 * views in private fields. unbind reverses all of this and only works once after construction,
 * because it relies on the stored target and views.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.ui.window.MessageWrongWindow;
import com.zaldetec.mdcclient.ui.window.PasswordVarWindow;

public class SettingManagerActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the binding as already
   * released, which unbind checks to reject a second call.
   */
  private SettingManagerActivity target;

  /**
   * Kept, like the other view fields below, only so unbind can detach the listener installed on
   * it. fingerprint_status is the one view that is both an activity field and a click source.
   */
  private View fingerprintStatusView;

  private View backView;

  private View loginExtView;

  private View userPhotoLayoutView;

  private View payPsdLayoutView;

  private View loginPsdLayoutView;

  private View userTelLayoutView;

  @UiThread
  public SettingManagerActivity_ViewBinding(SettingManagerActivity target) {
    // Uses the activity window's decor view as the search root, so this must run after the
    // activity has set its content view or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingManagerActivity_ViewBinding(final SettingManagerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, when the id is absent or the view has
    // another type. A layout that drops one of these ids therefore breaks binding at once rather
    // than later.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.user_photo = Utils.findRequiredViewAsType(source, R.id.user_photo, "field 'user_photo'", ImageView.class);
    target.user_phone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'user_phone'", TextView.class);
    // Looked up once and then cast, so the same view instance serves both as the
    // fingerprint_status field and as the source of clicks routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.fingerprint_status, "field 'fingerprint_status' and method 'onViewClicked'");
    target.fingerprint_status = Utils.castView(view, R.id.fingerprint_status, "field 'fingerprint_status'", ImageView.class);
    fingerprintStatusView = view;
    // Every listener in this constructor calls the same onViewClicked, which must tell the seven
    // views apart by their ids. The debouncing base ignores clicks that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.user_phone_change_window = Utils.findRequiredViewAsType(source, R.id.user_phone_change_window, "field 'user_phone_change_window'", MessageWrongWindow.class);
    target.login_var_window = Utils.findRequiredViewAsType(source, R.id.login_var_window, "field 'login_var_window'", PasswordVarWindow.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_ext, "method 'onViewClicked'");
    loginExtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_photo_layout, "method 'onViewClicked'");
    userPhotoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_psd_layout, "method 'onViewClicked'");
    payPsdLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_psd_layout, "method 'onViewClicked'");
    loginPsdLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_tel_layout, "method 'onViewClicked'");
    userTelLayoutView = view;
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
    SettingManagerActivity target = this.target;
    // A second call finds target already null and throws, since the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it stops referring to the views. Any activity code that
    // runs after unbind would see null here.
    target.top_title = null;
    target.user_photo = null;
    target.user_phone = null;
    target.fingerprint_status = null;
    target.user_phone_change_window = null;
    target.login_var_window = null;

    // Each listener is removed before the reference is dropped, so these views can no longer call
    // back into the released activity.
    fingerprintStatusView.setOnClickListener(null);
    fingerprintStatusView = null;
    backView.setOnClickListener(null);
    backView = null;
    loginExtView.setOnClickListener(null);
    loginExtView = null;
    userPhotoLayoutView.setOnClickListener(null);
    userPhotoLayoutView = null;
    payPsdLayoutView.setOnClickListener(null);
    payPsdLayoutView = null;
    loginPsdLayoutView.setOnClickListener(null);
    loginPsdLayoutView = null;
    userTelLayoutView.setOnClickListener(null);
    userTelLayoutView = null;
  }
}
