/*
 * Binds MainActivity's four bottom menu views to its fields and sends clicks on each of them to
 * onViewClicked, where the view id picks the page. Each view is found by id under a root view,
 * cast to MenuPlayLayoutView and also kept in a private field. This lets unbind detach its
 * listener. unbind clears everything once and throws if called again.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.ui.view.MenuPlayLayoutView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is the marker for bindings already cleared.
   */
  private MainActivity target;

  /**
   * Each of these four private view fields exists so unbind can remove the listener set on that
   * view.
   */
  private View view2131296597;

  private View view2131297227;

  private View view2131297088;

  private View view2131296305;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run first or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup feeds both the home_menu field and its click binding; the description names
    // both for the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.home_menu, "field 'home_menu' and method 'onViewClicked'");
    target.home_menu = Utils.castView(view, R.id.home_menu, "field 'home_menu'", MenuPlayLayoutView.class);
    view2131296597 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not start two
    // fragment switches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.transaction_menu, "field 'transaction_menu' and method 'onViewClicked'");
    target.transaction_menu = Utils.castView(view, R.id.transaction_menu, "field 'transaction_menu'", MenuPlayLayoutView.class);
    view2131297227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopping_menu, "field 'shopping_menu' and method 'onViewClicked'");
    target.shopping_menu = Utils.castView(view, R.id.shopping_menu, "field 'shopping_menu'", MenuPlayLayoutView.class);
    view2131297088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.admin_menu, "field 'admin_menu' and method 'onViewClicked'");
    target.admin_menu = Utils.castView(view, R.id.admin_menu, "field 'admin_menu'", MenuPlayLayoutView.class);
    view2131296305 = view;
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
    MainActivity target = this.target;
    // A second unbind would find target null and throw instead of dereferencing view fields that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_menu = null;
    target.transaction_menu = null;
    target.shopping_menu = null;
    target.admin_menu = null;

    // Removing each listener drops the captured activity reference held by the anonymous listener.
    view2131296597.setOnClickListener(null);
    view2131296597 = null;
    view2131297227.setOnClickListener(null);
    view2131297227 = null;
    view2131297088.setOnClickListener(null);
    view2131297088 = null;
    view2131296305.setOnClickListener(null);
    view2131296305 = null;
  }
}
