/*
 * Binds eight views of ProfitStrategyActivity's layout into the activity's fields and sends clicks
 * from the video, vice and img tabs and the back button to onViewClicked. Those four clickable
 * views are kept here only so unbind can detach their listeners; the activity gets no fields for
 * them. unbind clears the activity's fields and then the listeners, and throws if called a second
 * time.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldetec.mdcclient.R;

public class ProfitStrategyActivity_ViewBinding implements Unbinder {
  private ProfitStrategyActivity target;

  /**
   * This field and the three below it are the click targets, stored so that unbind can remove
   * their listeners.
   */
  private View profitVideo;

  private View profitVice;

  private View profitImg;

  private View back;

  @UiThread
  public ProfitStrategyActivity_ViewBinding(ProfitStrategyActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfitStrategyActivity_ViewBinding(final ProfitStrategyActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws IllegalStateException here, with the quoted
    // description naming the field.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.strategy_content = Utils.findRequiredViewAsType(source, R.id.strategy_content, "field 'strategy_content'", ViewPager.class);
    target.video_title = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'video_title'", TextView.class);
    target.vice_title = Utils.findRequiredViewAsType(source, R.id.vice_title, "field 'vice_title'", TextView.class);
    target.img_title = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'img_title'", TextView.class);
    target.video_log = Utils.findRequiredViewAsType(source, R.id.video_log, "field 'video_log'", ImageView.class);
    target.vice_log = Utils.findRequiredViewAsType(source, R.id.vice_log, "field 'vice_log'", ImageView.class);
    target.img_log = Utils.findRequiredViewAsType(source, R.id.img_log, "field 'img_log'", ImageView.class);
    // The tab containers and back are click-only bindings; all four share onViewClicked, which
    // branches on the view id.
    view = Utils.findRequiredView(source, R.id.profit_video, "method 'onViewClicked'");
    profitVideo = view;
    // Debouncing drops a second click that arrives before clicking is re-enabled on the main
    // thread, so a double tap on a tab runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profit_vice, "method 'onViewClicked'");
    profitVice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profit_img, "method 'onViewClicked'");
    profitImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    back = view;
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
    ProfitStrategyActivity target = this.target;
    // Nulling target before the clearing work makes a repeated unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.strategy_content = null;
    target.video_title = null;
    target.vice_title = null;
    target.img_title = null;
    target.video_log = null;
    target.vice_log = null;
    target.img_log = null;

    // Removing the listeners drops the anonymous classes that hold target, so these views stop
    // calling into the activity.
    profitVideo.setOnClickListener(null);
    profitVideo = null;
    profitVice.setOnClickListener(null);
    profitVice = null;
    profitImg.setOnClickListener(null);
    profitImg = null;
    back.setOnClickListener(null);
    back = null;
  }
}
