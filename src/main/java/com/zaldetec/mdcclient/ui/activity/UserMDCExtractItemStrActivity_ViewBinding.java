/*
 * Connects UserMDCExtractItemStrActivity to its layout. The constructor fills the activity's seven
 * TextView fields from the view tree and sends clicks on back to onViewClicked. The back view is
 * kept in view2131296329 only so that unbind can remove that listener. unbind runs once and then
 * nulls every bound field and the stored view; a second call throws IllegalStateException.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldetec.mdcclient.R;

public class UserMDCExtractItemStrActivity_ViewBinding implements Unbinder {
  private UserMDCExtractItemStrActivity target;

  private View view2131296329;

  @UiThread
  public UserMDCExtractItemStrActivity_ViewBinding(UserMDCExtractItemStrActivity target) {
    // The decor view is the search root, so the activity's layout must be inflated first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMDCExtractItemStrActivity_ViewBinding(final UserMDCExtractItemStrActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description if the id is missing or is not a TextView, so
    // the layout must contain all seven ids.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.order_status = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'order_status'", TextView.class);
    target.order_prices = Utils.findRequiredViewAsType(source, R.id.order_prices, "field 'order_prices'", TextView.class);
    target.extract_count = Utils.findRequiredViewAsType(source, R.id.extract_count, "field 'extract_count'", TextView.class);
    target.extract_free = Utils.findRequiredViewAsType(source, R.id.extract_free, "field 'extract_free'", TextView.class);
    target.extract_price = Utils.findRequiredViewAsType(source, R.id.extract_price, "field 'extract_price'", TextView.class);
    target.extract_time = Utils.findRequiredViewAsType(source, R.id.extract_time, "field 'extract_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296329 = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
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
    UserMDCExtractItemStrActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the views so the activity no longer refers to them after
    // unbind.
    target.top_title = null;
    target.order_status = null;
    target.order_prices = null;
    target.extract_count = null;
    target.extract_free = null;
    target.extract_price = null;
    target.extract_time = null;

    view2131296329.setOnClickListener(null);
    view2131296329 = null;
  }
}
