/*
 * Binds UserNodeInsertActivity's title and four input fields from its layout and sends clicks on
 * back and submit to its onViewClicked. Only those two clickable views are held here, so unbind
 * can detach their listeners after clearing the activity's fields; a second unbind throws.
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

public class UserNodeInsertActivity_ViewBinding implements Unbinder {
  private UserNodeInsertActivity target;

  private View view2131296329;

  private View view2131297135;

  @UiThread
  public UserNodeInsertActivity_ViewBinding(UserNodeInsertActivity target) {
    // Searches from the window's decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserNodeInsertActivity_ViewBinding(final UserNodeInsertActivity target, View source) {
    this.target = target;

    View view;
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    // A missing id or wrong view type throws an exception naming the quoted field, rather than
    // leaving the field null.
    target.node_bind_tel = Utils.findRequiredViewAsType(source, R.id.node_bind_tel, "field 'node_bind_tel'", EditText.class);
    target.node_bind_name = Utils.findRequiredViewAsType(source, R.id.node_bind_name, "field 'node_bind_name'", EditText.class);
    target.node_bind_wx = Utils.findRequiredViewAsType(source, R.id.node_bind_wx, "field 'node_bind_wx'", EditText.class);
    target.node_bind_address = Utils.findRequiredViewAsType(source, R.id.node_bind_address, "field 'node_bind_address'", EditText.class);
    // back and submit have no field in the activity; these holders are their only references for
    // unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296329 = view;
    // Each debounced listener forwards to the same onViewClicked, which switches on the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    view2131297135 = view;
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
    UserNodeInsertActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind hit the exception above.
    this.target = null;

    target.top_title = null;
    target.node_bind_tel = null;
    target.node_bind_name = null;
    target.node_bind_wx = null;
    target.node_bind_address = null;

    // Removing the listeners stops the views from calling back into the activity after unbind.
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
    view2131297135.setOnClickListener(null);
    view2131297135 = null;
  }
}
