/*
 * Binds fifteen views of the sale screen to the activity's fields and attaches debounced click
 * listeners to five views. Each listener forwards to the same onViewClicked, which dispatches by
 * view id. Two views, the rules link and the close label, are both fields and click targets. The
 * other three clickable views exist only in this class's holders. unbind nulls every field and
 * detaches every listener, and it can run only once.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.ui.view.NoScrollEditTextView;

public class UserMDCSalePlayerActivity_ViewBinding implements Unbinder {
    private UserMDCSalePlayerActivity target;

    /**
     * Holders for the five clicked views, kept so unbind can detach their listeners; the back,
     * submit and fee-question views have no field in the activity.
     */
    private View view7f090357;

    private View view7f0905e7;

    private View view7f0905bb;

    private View view7f0905ea;

    private View view7f0905e3;

    @UiThread
    public UserMDCSalePlayerActivity_ViewBinding(UserMDCSalePlayerActivity target) {
        // Uses the window decor view as the root, so the activity's content view must be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserMDCSalePlayerActivity_ViewBinding(final UserMDCSalePlayerActivity target, View source) {
        this.target = target;

        View view;
        target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
        // A view that is both a field and a click target is looked up once, cast to TextView for
        // the field, and kept in a holder for later listener removal.
        view = Utils.findRequiredView(source, R.id.trand_manager_right, "field 'trand_manager_right' and method 'onViewClicked'");
        target.trand_manager_right = Utils.castView(view, R.id.trand_manager_right, "field 'trand_manager_right'", TextView.class);
        view7f0905ea = view;
        // The butterknife debouncing listener filters rapid repeat clicks before doClick reaches
        // the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.nick_name = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nick_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sale_order_close, "field 'sale_order_close' and method 'onViewClicked'");
        target.sale_order_close = Utils.castView(view, R.id.sale_order_close, "field 'sale_order_close'", TextView.class);
        view7f0905e3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.order_price = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'order_price'", TextView.class);
        target.order_count = Utils.findRequiredViewAsType(source, R.id.order_count, "field 'order_count'", TextView.class);
        target.user_mdc = Utils.findRequiredViewAsType(source, R.id.user_mdc, "field 'user_mdc'", TextView.class);
        target.order_routine = Utils.findRequiredViewAsType(source, R.id.order_routine, "field 'order_routine'", TextView.class);
        target.order_prices = Utils.findRequiredViewAsType(source, R.id.order_prices, "field 'order_prices'", TextView.class);
        target.order_moneys = Utils.findRequiredViewAsType(source, R.id.order_moneys, "field 'order_moneys'", TextView.class);
        // Both edit fields must be NoScrollEditTextView in the layout; any other type fails the
        // cast here.
        target.trand_count = Utils.findRequiredViewAsType(source, R.id.trand_count, "field 'trand_count'", NoScrollEditTextView.class);
        target.pay_psd = Utils.findRequiredViewAsType(source, R.id.pay_psd, "field 'pay_psd'", NoScrollEditTextView.class);
        // Field names differ from the ids here (ali_log is bound from ali_bind_log, and so on), so
        // renaming an id also means updating the matching @BindView.
        target.ali_log = Utils.findRequiredViewAsType(source, R.id.ali_bind_log, "field 'ali_log'", ImageView.class);
        target.wx_log = Utils.findRequiredViewAsType(source, R.id.wx_bind_log, "field 'wx_log'", ImageView.class);
        target.car_log = Utils.findRequiredViewAsType(source, R.id.car_bind_log, "field 'car_log'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view7f090357 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sale_order_submit, "method 'onViewClicked'");
        view7f0905e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.trand_free_ask, "method 'onViewClicked'");
        view7f0905bb = view;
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
        UserMDCSalePlayerActivity target = this.target;
        // A second unbind call throws instead of passing silently, because target is cleared on
        // the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top_title = null;
        target.trand_manager_right = null;
        target.nick_name = null;
        target.sale_order_close = null;
        target.order_price = null;
        target.order_count = null;
        target.user_mdc = null;
        target.order_routine = null;
        target.order_prices = null;
        target.order_moneys = null;
        target.trand_count = null;
        target.pay_psd = null;
        target.ali_log = null;
        target.wx_log = null;
        target.car_log = null;

        // Removing each listener drops the anonymous class's captured activity, so nothing here
        // refers to the activity after unbind.
        view7f0905ea.setOnClickListener(null);
        view7f0905ea = null;
        view7f0905e3.setOnClickListener(null);
        view7f0905e3 = null;
        view7f090357.setOnClickListener(null);
        view7f090357 = null;
        view7f0905e7.setOnClickListener(null);
        view7f0905e7 = null;
        view7f0905bb.setOnClickListener(null);
        view7f0905bb = null;
    }
}
