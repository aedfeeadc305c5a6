/*
 * Connects a ReadTaskTableActivity to its views. The constructor looks up the title, the refresh
 * layout and the list by id and stores them into the activity's fields, and it sends back-view
 * clicks to onViewClicked. unbind clears those fields and removes the click listener, and a second
 * call throws.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldetec.mdcclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReadTaskTableActivity_ViewBinding implements Unbinder {
  private ReadTaskTableActivity target;

  private View view2131296329;

  @UiThread
  public ReadTaskTableActivity_ViewBinding(ReadTaskTableActivity target) {
    // The lookups start from the window's decor view, so the activity must have set its content
    // view first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadTaskTableActivity_ViewBinding(final ReadTaskTableActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    // This view is kept so unbind can remove the listener it set.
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
    ReadTaskTableActivity target = this.target;
    // Clearing target first turns a repeated unbind into an error rather than a silent second
    // pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.refresh = null;
    target.recycler = null;

    // Removing the listener drops its reference to the activity.
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
  }
}
