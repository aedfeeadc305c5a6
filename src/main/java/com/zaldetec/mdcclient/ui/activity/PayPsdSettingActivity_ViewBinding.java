/*
 * Connects PayPsdSettingActivity's annotated fields to views in its layout and routes clicks from
 * five controls to its onViewClicked. The constructor looks up every view by id. If one is
 * missing, it fails with an exception that names the field. It also keeps each click target in a
 * field so unbind can later detach its listener. unbind clears the activity's view references and
 * those listeners, and a second call on the same binding throws.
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

public class PayPsdSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses the null to detect a repeated unbind.
   */
  private PayPsdSettingActivity target;

  /**
   * Fields like this one hold click targets only so unbind can remove their listeners; nothing
   * else reads them.
   */
  private View view2131296568;

  private View view2131296940;

  private View view2131296942;

  private View view2131296935;

  private View view2131296329;

  @UiThread
  public PayPsdSettingActivity_ViewBinding(PayPsdSettingActivity target) {
    // Uses the window's decor view as the root, so every view in the activity's window can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPsdSettingActivity_ViewBinding(final PayPsdSettingActivity target, View source) {
    this.target = target;

    View view;
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.pay_psd_set_layout = Utils.findRequiredViewAsType(source, R.id.pay_psd_set_layout, "field 'pay_psd_set_layout'", LinearLayout.class);
    target.pay_psd_update_layout = Utils.findRequiredViewAsType(source, R.id.pay_psd_update_layout, "field 'pay_psd_update_layout'", LinearLayout.class);
    target.pay_set_phone = Utils.findRequiredViewAsType(source, R.id.pay_set_phone, "field 'pay_set_phone'", TextView.class);
    target.pay_set_code = Utils.findRequiredViewAsType(source, R.id.pay_set_code, "field 'pay_set_code'", EditText.class);
    // This view is both a bound field and a click target, so it is looked up once, cast for the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.pay_set_code_send, "field 'pay_set_code_send' and method 'onViewClicked'");
    target.pay_set_code_send = Utils.castView(view, R.id.pay_set_code_send, "field 'pay_set_code_send'", TextView.class);
    view2131296942 = view;
    // Each listener forwards the clicked view to onViewClicked, which tells the five controls
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pay_set_psd_content01 = Utils.findRequiredViewAsType(source, R.id.pay_set_psd_content01, "field 'pay_set_psd_content01'", EditText.class);
    target.pay_set_psd_content02 = Utils.findRequiredViewAsType(source, R.id.pay_set_psd_content02, "field 'pay_set_psd_content02'", EditText.class);
    target.pay_update_psd_content01 = Utils.findRequiredViewAsType(source, R.id.pay_update_psd_content01, "field 'pay_update_psd_content01'", EditText.class);
    target.pay_update_psd_content02 = Utils.findRequiredViewAsType(source, R.id.pay_update_psd_content02, "field 'pay_update_psd_content02'", EditText.class);
    target.pay_psd_old = Utils.findRequiredViewAsType(source, R.id.pay_psd_old, "field 'pay_psd_old'", EditText.class);
    // The back control has no field in the activity, only a listener, so it is found without a
    // type cast.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_psd_set_submit, "method 'onViewClicked'");
    view2131296935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_psd_update_submit, "method 'onViewClicked'");
    view2131296940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_pay_password, "method 'onViewClicked'");
    view2131296568 = view;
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
    PayPsdSettingActivity target = this.target;
    // Reading and nulling target first makes any second unbind fail fast instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.pay_psd_set_layout = null;
    target.pay_psd_update_layout = null;
    target.pay_set_phone = null;
    target.pay_set_code = null;
    target.pay_set_code_send = null;
    target.pay_set_psd_content01 = null;
    target.pay_set_psd_content02 = null;
    target.pay_update_psd_content01 = null;
    target.pay_update_psd_content02 = null;
    target.pay_psd_old = null;

    // Detaching listeners drops the anonymous listeners that capture the activity, so the views no
    // longer keep it reachable.
    view2131296942.setOnClickListener(null);
    view2131296942 = null;
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
    view2131296935.setOnClickListener(null);
    view2131296935 = null;
    view2131296940.setOnClickListener(null);
    view2131296940 = null;
    view2131296568.setOnClickListener(null);
    view2131296568 = null;
  }
}
