/*
 * Connects TaskTypePageActivity's annotated fields and back-click handler to views under a root
 * view, and detaches them again in unbind. The constructor needs the layout already set, since it
 * looks each id up under the given root; unbind clears every field it filled and the listener it
 * added.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldetec.mdcclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaskTypePageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses it to detect a second call.
   */
  private TaskTypePageActivity target;

  /**
   * Kept only so unbind can remove the click listener added here.
   */
  private View view2131296329;

  @UiThread
  public TaskTypePageActivity_ViewBinding(TaskTypePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskTypePageActivity_ViewBinding(final TaskTypePageActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or holds another view type, naming the
    // field in the message.
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", RelativeLayout.class);
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296329 = view;
    // The debouncing listener drops clicks that arrive while one is still being handled, so a
    // quick double tap reaches onViewClicked once.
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
    TaskTypePageActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_layout = null;
    target.top_title = null;
    target.refresh = null;
    target.recycler = null;

    view2131296329.setOnClickListener(null);
    view2131296329 = null;
  }
}
