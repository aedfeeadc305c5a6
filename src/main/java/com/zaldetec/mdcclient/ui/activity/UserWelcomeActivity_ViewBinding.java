/*
 * Binds UserWelcomeActivity's annotated view fields and click handler to views found under a root
 * view, and undoes it in unbind. The one-argument constructor uses the window's decor view as that
 * root. findRequiredView and findRequiredViewAsType throw if an id is missing or has the wrong
 * type. Each of the four clickable views gets a DebouncingOnClickListener that forwards to
 * onViewClicked and is kept in a field so unbind can detach it.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.ui.view.LinerTableTextView;
import com.zaldetec.mdcclient.ui.view.NoScrollListView;
import com.zaldetec.mdcclient.ui.window.UserShareFriendsWindow;

public class UserWelcomeActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null means the bindings are already released.
     */
    private UserWelcomeActivity target;

    /**
     * Views that carry click listeners, kept only so unbind can remove them.
     */
    private View view2131296329;
    private View view2131297082;
    private View view2131297083;
    private View view2131297161;

    @UiThread
    public UserWelcomeActivity_ViewBinding(UserWelcomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserWelcomeActivity_ViewBinding(final UserWelcomeActivity target, View source) {
        this.target = target;

        View view;
        target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
        target.welcome_count = Utils.findRequiredViewAsType(source, R.id.welcome_count, "field 'welcome_count'", TextView.class);
        target.welcome_msg_data = Utils.findRequiredViewAsType(source, R.id.welcome_msg_data, "field 'welcome_msg_data'", NoScrollListView.class);
        target.welcome_wrong = Utils.findRequiredViewAsType(source, R.id.welcome_wrong, "field 'welcome_wrong'", LinerTableTextView.class);
        target.user_welcome_window = Utils.findRequiredViewAsType(source, R.id.user_welcome_window, "field 'user_welcome_window'", UserShareFriendsWindow.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view2131296329 = view;
        // The debouncing wrapper ignores clicks that come before it re-enables itself after a
        // handled click, so one tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_view, "method 'onViewClicked'");
        view2131297083 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_url, "method 'onViewClicked'");
        view2131297082 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.team_go, "method 'onViewClicked'");
        view2131297161 = view;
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
        UserWelcomeActivity target = this.target;
        // A second unbind throws here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the view fields so the activity no longer references its views.
        target.top_title = null;
        target.welcome_count = null;
        target.welcome_msg_data = null;
        target.welcome_wrong = null;
        target.user_welcome_window = null;

        // Removes each listener too, since every one holds the activity in order to forward
        // clicks.
        view2131296329.setOnClickListener(null);
        view2131296329 = null;
        view2131297083.setOnClickListener(null);
        view2131297083 = null;
        view2131297082.setOnClickListener(null);
        view2131297082 = null;
        view2131297161.setOnClickListener(null);
        view2131297161 = null;
    }
}
