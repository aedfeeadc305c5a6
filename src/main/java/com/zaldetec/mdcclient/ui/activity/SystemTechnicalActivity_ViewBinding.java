/*
 * Wires SystemTechnicalActivity to its layout for ButterKnife: the constructor looks up the three
 * view fields and the back and submit buttons under the given root view, and routes both clicks to
 * onViewClicked through debouncing listeners. unbind reverses this and can run only once per
 * binding, since a second call finds target cleared and throws IllegalStateException.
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

public class SystemTechnicalActivity_ViewBinding implements Unbinder {
  private SystemTechnicalActivity target;

  private View view2131296329;

  private View view2131297173;

  @UiThread
  public SystemTechnicalActivity_ViewBinding(SystemTechnicalActivity target) {
    // Uses the activity's decor view as the root, so setContentView must already have run, as
    // initView does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemTechnicalActivity_ViewBinding(final SystemTechnicalActivity target, View source) {
    this.target = target;

    View view;
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.technical_result = Utils.findRequiredViewAsType(source, R.id.technical_result, "field 'technical_result'", EditText.class);
    target.technical_status = Utils.findRequiredViewAsType(source, R.id.technical_status, "field 'technical_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    // Kept in a field only so unbind can detach this listener later; the submit button below is
    // kept the same way.
    view2131296329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.technical_submit, "method 'onViewClicked'");
    view2131297173 = view;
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
    SystemTechnicalActivity target = this.target;
    // target doubles as the bound flag; checking it before clearing makes a repeated unbind fail
    // at once instead of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.technical_result = null;
    target.technical_status = null;

    view2131296329.setOnClickListener(null);
    view2131296329 = null;
    view2131297173.setOnClickListener(null);
    view2131297173 = null;
  }
}
