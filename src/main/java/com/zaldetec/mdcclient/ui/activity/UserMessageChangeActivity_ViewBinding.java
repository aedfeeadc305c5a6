/*
 * Binds the activity's view fields and click handlers in the way ButterKnife does. The constructor
 * looks up each required view under the given root, which is the window's decor view for the
 * one-argument form, and stores it in the activity's fields. Five clickable views get
 * DebouncingOnClickListeners that forward to onViewClicked, and these views are also kept here so
 * that unbind can detach them. unbind clears the activity's fields and listeners, and it throws if
 * it is called a second time.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldetec.mdcclient.R;

public class UserMessageChangeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private UserMessageChangeActivity target;

  /**
   * Each of these view fields holds one of the five clickable views, so that unbind can remove its
   * listener.
   */
  private View view2131296701;

  private View view2131296951;

  private View view2131296953;

  private View view2131296955;

  private View view2131296329;

  @UiThread
  public UserMessageChangeActivity_ViewBinding(UserMessageChangeActivity target) {
    // Uses the decor view as the lookup root, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMessageChangeActivity_ViewBinding(final UserMessageChangeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.user_phone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'user_phone'", TextView.class);
    // Views that are both a field and a click target are looked up once with findRequiredView and
    // then cast, so the field and the listener share the same view object.
    view = Utils.findRequiredView(source, R.id.phone_old_code_send, "field 'phone_old_code_send' and method 'onViewClicked'");
    target.phone_old_code_send = Utils.castView(view, R.id.phone_old_code_send, "field 'phone_old_code_send'", TextView.class);
    view2131296955 = view;
    // The debouncing listener ignores a second click that arrives too soon after the first, and it
    // then hands the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_new_code_send, "field 'phone_new_code_send' and method 'onViewClicked'");
    target.phone_new_code_send = Utils.castView(view, R.id.phone_new_code_send, "field 'phone_new_code_send'", TextView.class);
    view2131296953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.new_phone = Utils.findRequiredViewAsType(source, R.id.new_phone, "field 'new_phone'", EditText.class);
    target.phone_new_code = Utils.findRequiredViewAsType(source, R.id.phone_new_code, "field 'phone_new_code'", EditText.class);
    target.phone_old_code = Utils.findRequiredViewAsType(source, R.id.phone_old_code, "field 'phone_old_code'", EditText.class);
    target.login_psd = Utils.findRequiredViewAsType(source, R.id.login_psd, "field 'login_psd'", EditText.class);
    target.login_psd01 = Utils.findRequiredViewAsType(source, R.id.login_psd01, "field 'login_psd01'", EditText.class);
    target.login_psd02 = Utils.findRequiredViewAsType(source, R.id.login_psd02, "field 'login_psd02'", EditText.class);
    target.user_phone_change = Utils.findRequiredViewAsType(source, R.id.user_phone_change, "field 'user_phone_change'", LinearLayout.class);
    target.user_login_psd_change = Utils.findRequiredViewAsType(source, R.id.user_login_psd_change, "field 'user_login_psd_change'", LinearLayout.class);
    // The back button and the two submit buttons have no field in the activity; they are bound
    // only for their click listeners.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_change_submit, "method 'onViewClicked'");
    view2131296951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_psd_change_submit, "method 'onViewClicked'");
    view2131296701 = view;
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
    // The target is copied into a local and the field is cleared before the activity's fields are
    // nulled.
    UserMessageChangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.user_phone = null;
    target.phone_old_code_send = null;
    target.phone_new_code_send = null;
    target.new_phone = null;
    target.phone_new_code = null;
    target.phone_old_code = null;
    target.login_psd = null;
    target.login_psd01 = null;
    target.login_psd02 = null;
    target.user_phone_change = null;
    target.user_login_psd_change = null;

    // Removing each listener drops the reference the anonymous listener holds to the activity.
    view2131296955.setOnClickListener(null);
    view2131296955 = null;
    view2131296953.setOnClickListener(null);
    view2131296953 = null;
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
    view2131296951.setOnClickListener(null);
    view2131296951 = null;
    view2131296701.setOnClickListener(null);
    view2131296701 = null;
  }
}
