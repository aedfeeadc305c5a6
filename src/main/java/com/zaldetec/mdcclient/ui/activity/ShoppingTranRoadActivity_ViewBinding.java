/*
 * Connects ShoppingTranRoadActivity to its layout. The constructor fills the activity's four view
 * fields from the given root and routes the back view's clicks to onViewClicked. unbind clears
 * them, so it must follow construction and can run only once.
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

public class ShoppingTranRoadActivity_ViewBinding implements Unbinder {
  private ShoppingTranRoadActivity target;

  private View backView;

  @UiThread
  public ShoppingTranRoadActivity_ViewBinding(ShoppingTranRoadActivity target) {
    // Searches the activity window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingTranRoadActivity_ViewBinding(final ShoppingTranRoadActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is missing or the view has another
    // type.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.road_count = Utils.findRequiredViewAsType(source, R.id.road_count, "field 'road_count'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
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
    ShoppingTranRoadActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.road_count = null;
    target.refresh = null;
    target.recycler = null;

    // Removing the listener stops the back view from calling into the released activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
