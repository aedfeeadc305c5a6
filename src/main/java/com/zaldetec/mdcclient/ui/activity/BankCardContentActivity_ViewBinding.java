/*
 * Connects a BankCardContentActivity to its layout through ButterKnife. The two-argument
 * constructor looks up six required views by id and stores them in the activity's fields. It then
 * attaches a debouncing click listener to five more views, and every listener forwards to the
 * activity's single onViewClicked method. Each clickable view is also kept in its own field so
 * that unbind can detach its listener later. unbind may run only once after construction: it nulls
 * the activity fields and listeners, and a second call throws.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.ui.window.MessageWrongWindow;

public class BankCardContentActivity_ViewBinding implements Unbinder {
  private BankCardContentActivity target;

  private View view2131296329;

  private View view2131296335;

  private View view2131296380;

  private View view2131296378;

  private View view2131296387;

  @UiThread
  public BankCardContentActivity_ViewBinding(BankCardContentActivity target) {
    // The window's decor view is used as the root so that ids are searched across the whole
    // activity layout; this must run after the activity has set its content view, or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardContentActivity_ViewBinding(final BankCardContentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view is not of the given class; the
    // quoted string names the member in that error.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.bank_name = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bank_name'", TextView.class);
    target.card_id = Utils.findRequiredViewAsType(source, R.id.card_id, "field 'card_id'", TextView.class);
    target.bank_car_edit = Utils.findRequiredViewAsType(source, R.id.bank_car_edit, "field 'bank_car_edit'", ImageView.class);
    target.bank_card_player = Utils.findRequiredViewAsType(source, R.id.bank_card_player, "field 'bank_card_player'", LinearLayout.class);
    target.card_del_window = Utils.findRequiredViewAsType(source, R.id.card_del_window, "field 'card_del_window'", MessageWrongWindow.class);
    // The local 'view' is reused for each clickable view, so each one is copied into its own field
    // right away for unbind to reach later.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method, so onViewClicked must tell the views apart by
        // their ids.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bank_card_content, "method 'onViewClicked'");
    view2131296335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_del, "method 'onViewClicked'");
    view2131296380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_back, "method 'onViewClicked'");
    view2131296378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_update, "method 'onViewClicked'");
    view2131296387 = view;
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
    BankCardContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated unbind fails at the null check instead
    // of running the clean-up twice.
    this.target = null;

    target.top_title = null;
    target.bank_name = null;
    target.card_id = null;
    target.bank_car_edit = null;
    target.bank_card_player = null;
    target.card_del_window = null;

    // Removing each listener drops the anonymous class that captured the activity, so the views no
    // longer keep it reachable.
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
    view2131296335.setOnClickListener(null);
    view2131296335 = null;
    view2131296380.setOnClickListener(null);
    view2131296380 = null;
    view2131296378.setOnClickListener(null);
    view2131296378 = null;
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
  }
}
