/*
 * Binds UserMDCExtractContentActivity's three views from the layout and sends clicks on back to
 * its onViewClicked. It keeps the back view so that unbind can remove its listener. unbind may run
 * only once; it nulls the activity's fields and the stored view.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldetec.mdcclient.R;

public class UserMDCExtractContentActivity_ViewBinding implements Unbinder {
  private UserMDCExtractContentActivity target;

  private View view2131296329;

  @UiThread
  public UserMDCExtractContentActivity_ViewBinding(UserMDCExtractContentActivity target) {
    // Searches from the decor view, so call this after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMDCExtractContentActivity_ViewBinding(final UserMDCExtractContentActivity target,
      View source) {
    this.target = target;

    View view;
    // The field top_top is filled from the view with id top_title; a missing id or a wrong type
    // throws with this description.
    target.top_top = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_top'", TextView.class);
    target.user_mdc = Utils.findRequiredViewAsType(source, R.id.user_mdc, "field 'user_mdc'", TextView.class);
    target.extract_list = Utils.findRequiredViewAsType(source, R.id.extract_list, "field 'extract_list'", ListView.class);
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
    UserMDCExtractContentActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_top = null;
    target.user_mdc = null;
    target.extract_list = null;

    view2131296329.setOnClickListener(null);
    view2131296329 = null;
  }
}
