/*
 * Connects PayPasswordFindActivity to its layout by looking up the title, phone, code and both
 * password views by id and storing them in the activity's fields. It forwards clicks on the
 * send-code, back and submit buttons to the activity's onViewClicked(View) handler. The
 * constructor must run before unbind, and unbind clears every field and listener once, throwing if
 * it is called again.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldetec.mdcclient.R;

public class PayPasswordFindActivity_ViewBinding implements Unbinder {
  private PayPasswordFindActivity target;

  private View view2131296915;

  private View view2131296329;

  private View view2131296930;

  @UiThread
  public PayPasswordFindActivity_ViewBinding(PayPasswordFindActivity target) {
    // The decor view is the lookup root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPasswordFindActivity_ViewBinding(final PayPasswordFindActivity target, View source) {
    this.target = target;

    View view;
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.pay_phone = Utils.findRequiredViewAsType(source, R.id.pay_phone, "field 'pay_phone'", TextView.class);
    target.pay_find_code = Utils.findRequiredViewAsType(source, R.id.pay_find_code, "field 'pay_find_code'", EditText.class);
    // The send-code view is both a field and a click target, so it is found once here and then
    // cast into the field rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.pay_code_send, "field 'pay_code_send' and method 'onViewClicked'");
    target.pay_code_send = Utils.castView(view, R.id.pay_code_send, "field 'pay_code_send'", TextView.class);
    // Kept only so unbind can remove this listener.
    view2131296915 = view;
    // Clicks on send-code, back and submit all reach the same handler, which switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pay_psd_content01 = Utils.findRequiredViewAsType(source, R.id.pay_psd_content01, "field 'pay_psd_content01'", EditText.class);
    target.pay_psd_content02 = Utils.findRequiredViewAsType(source, R.id.pay_psd_content02, "field 'pay_psd_content02'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_psd_find_submit, "method 'onViewClicked'");
    view2131296930 = view;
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
    PayPasswordFindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind call hit the check above.
    this.target = null;

    target.top_title = null;
    target.pay_phone = null;
    target.pay_find_code = null;
    target.pay_code_send = null;
    target.pay_psd_content01 = null;
    target.pay_psd_content02 = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view2131296915.setOnClickListener(null);
    view2131296915 = null;
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
    view2131296930.setOnClickListener(null);
    view2131296930 = null;
  }
}
