/*
 * Looks up the title text, refresh layout and list in the given root view and stores them in the
 * activity's fields. It also attaches a debounced click listener to the back view that forwards to
 * onViewClicked, and unbind reverses both steps.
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

public class UserMDCExtractRoadActivity_ViewBinding implements Unbinder {
    private UserMDCExtractRoadActivity target;

    private View view7f090357;

    @UiThread
    public UserMDCExtractRoadActivity_ViewBinding(UserMDCExtractRoadActivity target) {
        // This form uses the activity's window decor view as the root, so the content view must
        // already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserMDCExtractRoadActivity_ViewBinding(final UserMDCExtractRoadActivity target, View source) {
        this.target = target;

        View view;
        target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view7f090357 = view;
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
        UserMDCExtractRoadActivity target = this.target;
        // A second unbind call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top_title = null;
        target.refresh = null;
        target.recycler = null;

        // Removing the listener drops the anonymous class's captured reference to the activity.
        view7f090357.setOnClickListener(null);
        view7f090357 = null;
    }
}
