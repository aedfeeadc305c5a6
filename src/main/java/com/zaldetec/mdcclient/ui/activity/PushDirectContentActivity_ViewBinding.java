/*
 * Connects a PushDirectContentActivity to its views. The constructor looks up the title text, the
 * count text, the refresh layout and the list by resource id, and stores each one into the
 * matching activity field. It also sends clicks on the back view to onViewClicked. unbind reverses
 * all of this by clearing those fields and that listener, and it can succeed only once for each
 * binding.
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

public class PushDirectContentActivity_ViewBinding implements Unbinder {
  private PushDirectContentActivity target;

  private View view2131296329;

  @UiThread
  public PushDirectContentActivity_ViewBinding(PushDirectContentActivity target) {
    // Uses the window's decor view as the root of the lookups, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushDirectContentActivity_ViewBinding(final PushDirectContentActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted text names the field in that failure.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    // The field push_count_str is filled from the id push_count, so the field name and the layout
    // id differ here.
    target.push_count_str = Utils.findRequiredViewAsType(source, R.id.push_count, "field 'push_count_str'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    // The back view is kept in this field so that unbind can remove the listener from the same
    // view.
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
    PushDirectContentActivity target = this.target;
    // target is cleared before the fields are, so a second call to unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.push_count_str = null;
    target.refresh = null;
    target.recycler = null;

    // The listener holds the activity, so removing it lets the activity go once the binding is
    // dropped.
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
  }
}
