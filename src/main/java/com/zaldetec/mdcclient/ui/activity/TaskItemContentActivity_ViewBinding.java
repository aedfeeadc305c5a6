/*
 * Binds TaskItemContentActivity's four view fields to its layout for ButterKnife and routes clicks
 * on both the back button and the task_page view to onViewClick through debouncing listeners. The
 * two clickable views are kept in fields so unbind can detach their listeners, and unbind clears
 * the activity's fields and can run only once.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.ui.view.WebContentView;
import com.zaldetec.mdcclient.ui.window.TaskPlayerListenerWindow;

public class TaskItemContentActivity_ViewBinding implements Unbinder {
  private TaskItemContentActivity target;

  private View view2131297154;

  private View view2131296329;

  @UiThread
  public TaskItemContentActivity_ViewBinding(TaskItemContentActivity target) {
    // Uses the decor view as root, so the content view must be set before binding, as initView
    // does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskItemContentActivity_ViewBinding(final TaskItemContentActivity target, View source) {
    this.target = target;

    View view;
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", RelativeLayout.class);
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    // task_page is looked up once as a plain view for the click listener and then cast to
    // WebContentView for the field, so a layout view of another type fails here.
    view = Utils.findRequiredView(source, R.id.task_page, "field 'task_page' and method 'onViewClick'");
    target.task_page = Utils.castView(view, R.id.task_page, "field 'task_page'", WebContentView.class);
    view2131297154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.task_player_window = Utils.findRequiredViewAsType(source, R.id.task_player_window, "field 'task_player_window'", TaskPlayerListenerWindow.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClick'");
    view2131296329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskItemContentActivity target = this.target;
    // A second unbind throws because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_layout = null;
    target.top_title = null;
    target.task_page = null;
    target.task_player_window = null;

    view2131297154.setOnClickListener(null);
    view2131297154 = null;
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
  }
}
