/*
 * Binds UserLinePlayerActivity's layout views to its fields and routes their clicks. The
 * two-argument constructor looks up each view by id under a root view and stores eighteen of them
 * in the activity's fields. It gives twelve views a click listener that forwards every click to
 * target.onViewClicked, and keeps each of those twelve in a private field. unbind later uses those
 * fields to remove the listeners, then clears both the activity's fields and its own, and may run
 * only once per binding instance.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.ui.view.NoScrollEditTextView;

public class UserLinePlayerActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. unbind sets it to null, which also marks this binding as already cleared.
   */
  private UserLinePlayerActivity target;

  /**
   * This field and the eleven view fields below each hold one view that got a click listener, so
   * unbind can detach that listener. This one holds insert_code_send.
   */
  private View view2131296621;

  private View view2131296581;

  private View view2131296569;

  private View view2131296691;

  private View view2131296329;

  private View view2131296582;

  private View view2131296622;

  private View view2131296693;

  private View view2131296624;

  private View view2131296584;

  private View view2131296619;

  private View view2131296618;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * window, not just one content subtree.
   */
  @UiThread
  public UserLinePlayerActivity_ViewBinding(UserLinePlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: if any id is missing from the inflated layout, or a view has the
   * wrong class, construction throws. The quoted description names the field or method in the
   * error message.
   */
  @UiThread
  public UserLinePlayerActivity_ViewBinding(final UserLinePlayerActivity target, View source) {
    this.target = target;

    // Reused for each clickable view so the same instance can be cast into the activity's field,
    // stored privately and given its listener.
    View view;
    target.user_insert = Utils.findRequiredViewAsType(source, R.id.user_insert, "field 'user_insert'", LinearLayout.class);
    target.user_login = Utils.findRequiredViewAsType(source, R.id.user_login, "field 'user_login'", LinearLayout.class);
    target.forgot_psd = Utils.findRequiredViewAsType(source, R.id.forgot_psd, "field 'forgot_psd'", LinearLayout.class);
    target.insert_phone = Utils.findRequiredViewAsType(source, R.id.insert_phone, "field 'insert_phone'", NoScrollEditTextView.class);
    target.forgot_phone = Utils.findRequiredViewAsType(source, R.id.forgot_phone, "field 'forgot_phone'", NoScrollEditTextView.class);
    target.insert_code = Utils.findRequiredViewAsType(source, R.id.insert_code, "field 'insert_code'", NoScrollEditTextView.class);
    target.forgot_code = Utils.findRequiredViewAsType(source, R.id.forgot_code, "field 'forgot_code'", NoScrollEditTextView.class);
    target.forgot_psd01 = Utils.findRequiredViewAsType(source, R.id.forgot_psd01, "field 'forgot_psd01'", NoScrollEditTextView.class);
    target.forgot_psd02 = Utils.findRequiredViewAsType(source, R.id.forgot_psd02, "field 'forgot_psd02'", NoScrollEditTextView.class);
    // Views that are both a field and a click source are fetched untyped first; the cast to
    // TextView follows, and the untyped view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.insert_code_send, "field 'insert_code_send' and method 'onViewClicked'");
    target.insert_code_send = Utils.castView(view, R.id.insert_code_send, "field 'insert_code_send'", TextView.class);
    view2131296621 = view;
    // Every listener sends clicks to the same target.onViewClicked, so that method must tell
    // sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_code_send, "field 'forgot_code_send' and method 'onViewClicked'");
    target.forgot_code_send = Utils.castView(view, R.id.forgot_code_send, "field 'forgot_code_send'", TextView.class);
    view2131296581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_psd_btn, "field 'find_psd_btn' and method 'onViewClicked'");
    target.find_psd_btn = Utils.castView(view, R.id.find_psd_btn, "field 'find_psd_btn'", TextView.class);
    view2131296569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'login_btn' and method 'onViewClicked'");
    target.login_btn = Utils.castView(view, R.id.login_btn, "field 'login_btn'", TextView.class);
    view2131296691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five text inputs are fields only and get no listener.
    target.insert_psd01 = Utils.findRequiredViewAsType(source, R.id.insert_psd01, "field 'insert_psd01'", NoScrollEditTextView.class);
    target.insert_psd02 = Utils.findRequiredViewAsType(source, R.id.insert_psd02, "field 'insert_psd02'", NoScrollEditTextView.class);
    target.welcome_code = Utils.findRequiredViewAsType(source, R.id.welcome_code, "field 'welcome_code'", NoScrollEditTextView.class);
    target.login_phone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'login_phone'", NoScrollEditTextView.class);
    target.login_psd = Utils.findRequiredViewAsType(source, R.id.login_psd, "field 'login_psd'", NoScrollEditTextView.class);
    // From here on, the eight views are click sources only. The activity gets no field for them,
    // so the private field is the only reference to each.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_pass, "method 'onViewClicked'");
    view2131296582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.insert_go, "method 'onViewClicked'");
    view2131296622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_go, "method 'onViewClicked'");
    view2131296693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.insert_phone_clear, "method 'onViewClicked'");
    view2131296624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_phone_clear, "method 'onViewClicked'");
    view2131296584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.insert_btn, "method 'onViewClicked'");
    view2131296619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.insert_agreement, "method 'onViewClicked'");
    view2131296618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the binding: clears the activity's view fields, then removes and drops every listener
   * this binding set.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing it, so the fields below can still be reset
    // after this.target is gone.
    UserLinePlayerActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_insert = null;
    target.user_login = null;
    target.forgot_psd = null;
    target.insert_phone = null;
    target.forgot_phone = null;
    target.insert_code = null;
    target.forgot_code = null;
    target.forgot_psd01 = null;
    target.forgot_psd02 = null;
    target.insert_code_send = null;
    target.forgot_code_send = null;
    target.find_psd_btn = null;
    target.login_btn = null;
    target.insert_psd01 = null;
    target.insert_psd02 = null;
    target.welcome_code = null;
    target.login_phone = null;
    target.login_psd = null;

    // Setting the listener to null stops each view from holding a listener that captures the
    // activity. The twelve listener views are each cleared this way.
    view2131296621.setOnClickListener(null);
    view2131296621 = null;
    view2131296581.setOnClickListener(null);
    view2131296581 = null;
    view2131296569.setOnClickListener(null);
    view2131296569 = null;
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
    view2131296582.setOnClickListener(null);
    view2131296582 = null;
    view2131296622.setOnClickListener(null);
    view2131296622 = null;
    view2131296693.setOnClickListener(null);
    view2131296693 = null;
    view2131296624.setOnClickListener(null);
    view2131296624 = null;
    view2131296584.setOnClickListener(null);
    view2131296584 = null;
    view2131296619.setOnClickListener(null);
    view2131296619 = null;
    view2131296618.setOnClickListener(null);
    view2131296618 = null;
  }
}
