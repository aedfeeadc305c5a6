/*
 * Binds the recharge activity's three view fields and its three click handlers from a view tree,
 * and releases them in unbind. Fields are looked up by id with a type check. The back, copy and
 * save views get debounced listeners that forward to target.onViewClicked, which acts on the
 * view's id. Those three views are kept here only so unbind can detach their listeners. unbind
 * works once; a second call throws.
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

public class UserRechargePageActivity_ViewBinding implements Unbinder {
  private UserRechargePageActivity target;

  /**
   * Holds the back view, which has no field on the activity, so unbind can clear its listener.
   */
  private View view2131296329;

  private View view2131296478;

  private View view2131296465;

  @UiThread
  public UserRechargePageActivity_ViewBinding(UserRechargePageActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be inside the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserRechargePageActivity_ViewBinding(final UserRechargePageActivity target, View source) {
    this.target = target;

    View view;
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.package_url = Utils.findRequiredViewAsType(source, R.id.package_url, "field 'package_url'", TextView.class);
    target.package_code = Utils.findRequiredViewAsType(source, R.id.package_code, "field 'package_code'", ImageView.class);
    // The three clickable views bind only handlers, so each needs a lookup but no typed field.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coplayer_btn, "method 'onViewClicked'");
    view2131296478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_save, "method 'onViewClicked'");
    view2131296465 = view;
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
    UserRechargePageActivity target = this.target;
    // target doubles as the bound flag: it is nulled below, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.package_url = null;
    target.package_code = null;

    // The anonymous listeners capture target, so they are removed before the view references are
    // dropped.
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
    view2131296478.setOnClickListener(null);
    view2131296478 = null;
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
  }
}
