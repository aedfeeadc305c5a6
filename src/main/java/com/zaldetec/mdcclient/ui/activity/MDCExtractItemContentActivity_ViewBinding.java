/*
 * Binds the views of MDCExtractItemContentActivity's extraction screen into the activity's fields
 * and routes clicks on three views to its single onViewClicked method. The constructor finds each
 * view by id under a root view, casts it to the field's type and stores it on the target. The
 * three clickable views are also kept in private fields so that unbind can remove their listeners.
 * unbind nulls every field it filled and may run only once; a second call throws
 * IllegalStateException.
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

/**
 * mdc提取
 */
public class MDCExtractItemContentActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value is how unbind tells that the bindings were already cleared.
   */
  private MDCExtractItemContentActivity target;

  /**
   * Kept only so unbind can reach this view again and remove its click listener.
   */
  private View view2131296709;

  private View view2131297303;

  private View view2131296329;

  @UiThread
  public MDCExtractItemContentActivity_ViewBinding(MDCExtractItemContentActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set; otherwise the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MDCExtractItemContentActivity_ViewBinding(final MDCExtractItemContentActivity target,
      View source) {
    this.target = target;

    View view;
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    // One lookup serves both the field and the click binding; the description string names both so
    // a missing view reports which binding needed it.
    view = Utils.findRequiredView(source, R.id.mdc_extract_road, "field 'mdc_extract_road' and method 'onViewClicked'");
    target.mdc_extract_road = Utils.castView(view, R.id.mdc_extract_road, "field 'mdc_extract_road'", TextView.class);
    view2131296709 = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onViewClicked,
    // which then tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mdc_extract_visa = Utils.findRequiredViewAsType(source, R.id.mdc_extract_visa, "field 'mdc_extract_visa'", LinearLayout.class);
    target.mdc_extract_money = Utils.findRequiredViewAsType(source, R.id.mdc_extract_money, "field 'mdc_extract_money'", LinearLayout.class);
    target.visa_id = Utils.findRequiredViewAsType(source, R.id.visa_id, "field 'visa_id'", TextView.class);
    target.mdc_count = Utils.findRequiredViewAsType(source, R.id.mdc_count, "field 'mdc_count'", TextView.class);
    target.mdc_now_price = Utils.findRequiredViewAsType(source, R.id.mdc_now_price, "field 'mdc_now_price'", TextView.class);
    target.extract_free = Utils.findRequiredViewAsType(source, R.id.extract_free, "field 'extract_free'", TextView.class);
    target.money_all = Utils.findRequiredViewAsType(source, R.id.money_all, "field 'money_all'", TextView.class);
    target.extract_mdc_count = Utils.findRequiredViewAsType(source, R.id.extract_mdc_count, "field 'extract_mdc_count'", NoScrollEditTextView.class);
    view = Utils.findRequiredView(source, R.id.visa_extract_submit, "field 'visa_extract_submit' and method 'onViewClicked'");
    target.visa_extract_submit = Utils.castView(view, R.id.visa_extract_submit, "field 'visa_extract_submit'", TextView.class);
    view2131297303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pay_password = Utils.findRequiredViewAsType(source, R.id.pay_password, "field 'pay_password'", NoScrollEditTextView.class);
    // The back view has no field on the activity; only its click is bound, so this private field
    // is the only reference kept to it.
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
    MDCExtractItemContentActivity target = this.target;
    // Guards against double unbinding, because the view fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later unbind call fails fast at the check above.
    this.target = null;

    target.top_title = null;
    target.mdc_extract_road = null;
    target.mdc_extract_visa = null;
    target.mdc_extract_money = null;
    target.visa_id = null;
    target.mdc_count = null;
    target.mdc_now_price = null;
    target.extract_free = null;
    target.money_all = null;
    target.extract_mdc_count = null;
    target.visa_extract_submit = null;
    target.pay_password = null;

    // Removing the listeners drops the anonymous listeners' captured reference to the activity, so
    // the views no longer keep it reachable.
    view2131296709.setOnClickListener(null);
    view2131296709 = null;
    view2131297303.setOnClickListener(null);
    view2131297303 = null;
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
  }
}
