/*
 * Connects PayPasswordVarActivity to its layout by looking up the title and password views into
 * the activity's fields. It forwards clicks on back, submit and the forgot-password link to the
 * activity's onViewClicked(View) handler, and unbind later clears all of them once.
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

public class PayPasswordVarActivity_ViewBinding implements Unbinder {
  private PayPasswordVarActivity target;

  private View view2131296329;

  private View view2131296938;

  private View view2131296568;

  @UiThread
  public PayPasswordVarActivity_ViewBinding(PayPasswordVarActivity target) {
    // The decor view serves as the lookup root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPasswordVarActivity_ViewBinding(final PayPasswordVarActivity target, View source) {
    this.target = target;

    View view;
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    // A missing id or a view of the wrong type makes this lookup throw rather than leave the field
    // null.
    target.pay_password = Utils.findRequiredViewAsType(source, R.id.pay_password, "field 'pay_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296329 = view;
    // Each stored view gets a listener that forwards to the one handler, which tells the buttons
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_psd_submit, "method 'onViewClicked'");
    view2131296938 = view;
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
    PayPasswordVarActivity target = this.target;
    // A second unbind throws, since the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.pay_password = null;

    // Listeners are removed so the views no longer keep the activity reachable.
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
    view2131296938.setOnClickListener(null);
    view2131296938 = null;
    view2131296568.setOnClickListener(null);
    view2131296568 = null;
  }
}
