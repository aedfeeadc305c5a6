/*
 * Binds WebContentActivity's views and clicks. The one-argument constructor uses the window's
 * decor view as the root. The two-argument one looks up each required view, failing at once if an
 * id is absent, and stores it in the target's fields. Clicks on share and back go to
 * onViewClicked. unbind clears those fields and listeners, and it may run only once.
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
import com.zaldetec.mdcclient.ui.view.WebContentView;
import com.zaldetec.mdcclient.ui.window.ReadTaskWrongWindow;

public class WebContentActivity_ViewBinding implements Unbinder {
  private WebContentActivity target;

  /**
   * Kept so unbind can remove the click listener; back is held the same way, although it has no
   * field in the target.
   */
  private View shareView;

  private View backView;

  @UiThread
  public WebContentActivity_ViewBinding(WebContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebContentActivity_ViewBinding(final WebContentActivity target, View source) {
    this.target = target;

    View view;
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.web_content = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'web_content'", WebContentView.class);
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    shareView = view;
    // The debouncing listener drops repeat taps that arrive before an earlier click has been
    // handled, so onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.read_task_reward_wrong = Utils.findRequiredViewAsType(source, R.id.read_task_reward_wrong, "field 'read_task_reward_wrong'", ReadTaskWrongWindow.class);
    // Back is bound for its click only; the target gets no field for it.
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
    WebContentActivity target = this.target;
    // A second unbind finds target already null and throws, so it must be called once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.web_content = null;
    target.share = null;
    target.read_task_reward_wrong = null;

    shareView.setOnClickListener(null);
    shareView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
