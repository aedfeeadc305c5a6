/*
 * Connects VideoPayerContentActivity's annotated fields and its click handler to views in the
 * layout, and clears them again on unbind. The constructor looks up each required view by id and
 * casts it to the field's type. For the player view and the back button it also attaches a
 * debouncing click listener that forwards to onViewClicked. Those two views are kept in fields so
 * that unbind can detach their listeners after nulling the activity's fields, and unbind may run
 * only once.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.ui.view.AutoZoomWeightView;
import com.zaldetec.mdcclient.ui.view.SmartVideoView;

public class VideoPayerContentActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which is how a second unbind is detected.
   */
  private VideoPayerContentActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener; the next field plays the same
   * role for the back button.
   */
  private View view2131296962;

  private View view2131296329;

  @UiThread
  public VideoPayerContentActivity_ViewBinding(VideoPayerContentActivity target) {
    // Uses the window's decor view as the root for lookups, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPayerContentActivity_ViewBinding(final VideoPayerContentActivity target,
      View source) {
    this.target = target;

    View view;
    // The player view is both a field and a click source, so it is looked up once and reused. The
    // description string is what a failed required lookup reports.
    view = Utils.findRequiredView(source, R.id.player_content, "field 'player_content' and method 'onViewClicked'");
    target.player_content = Utils.castView(view, R.id.player_content, "field 'player_content'", SmartVideoView.class);
    view2131296962 = view;
    // Clicks that pass the debouncing listener are forwarded to onViewClicked, where the view id
    // selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.player_status_log = Utils.findRequiredViewAsType(source, R.id.player_status_log, "field 'player_status_log'", ImageView.class);
    target.player_show_img = Utils.findRequiredViewAsType(source, R.id.player_show_img, "field 'player_show_img'", AutoZoomWeightView.class);
    target.player_strs = Utils.findRequiredViewAsType(source, R.id.player_strs, "field 'player_strs'", TextView.class);
    target.player_titles = Utils.findRequiredViewAsType(source, R.id.player_titles, "field 'player_titles'", TextView.class);
    target.upload_time = Utils.findRequiredViewAsType(source, R.id.upload_time, "field 'upload_time'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.player_run = Utils.findRequiredViewAsType(source, R.id.player_run, "field 'player_run'", SeekBar.class);
    target.end_time = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'end_time'", TextView.class);
    target.now_time = Utils.findRequiredViewAsType(source, R.id.now_time, "field 'now_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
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
    VideoPayerContentActivity target = this.target;
    // A second call throws here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.player_content = null;
    target.player_status_log = null;
    target.player_show_img = null;
    target.player_strs = null;
    target.player_titles = null;
    target.upload_time = null;
    target.loading = null;
    target.player_run = null;
    target.end_time = null;
    target.now_time = null;

    // Listeners are detached after the activity's fields are nulled; this works because the view
    // references are held in this binding's own fields.
    view2131296962.setOnClickListener(null);
    view2131296962 = null;
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
  }
}
