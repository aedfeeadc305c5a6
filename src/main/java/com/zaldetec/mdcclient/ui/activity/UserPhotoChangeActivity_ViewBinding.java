/*
 * Binds the photo-change activity's view fields and click handlers from a view tree, and releases
 * them in unbind. The constructor looks up each required view by id, assigns it to the activity's
 * field and attaches a debounced listener that forwards every click to target.onViewClicked. The
 * clickable views are also kept in this object's fields so unbind can detach their listeners
 * later. unbind works once; a second call throws.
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
import com.zaldetec.mdcclient.ui.view.AutoZoomWeightView;
import com.zaldetec.mdcclient.ui.window.UserImageSelectWindow;

public class UserPhotoChangeActivity_ViewBinding implements Unbinder {
  private UserPhotoChangeActivity target;

  /**
   * Holds the user_photo view only so unbind can remove its click listener.
   */
  private View view2131297278;

  private View view2131296957;

  private View view2131296329;

  @UiThread
  public UserPhotoChangeActivity_ViewBinding(UserPhotoChangeActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be inside the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPhotoChangeActivity_ViewBinding(final UserPhotoChangeActivity target, View source) {
    this.target = target;

    View view;
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    // One lookup serves both the field and the click handler; castView then checks that the found
    // view is an AutoZoomWeightView.
    view = Utils.findRequiredView(source, R.id.user_photo, "field 'user_photo' and method 'onViewClicked'");
    target.user_photo = Utils.castView(view, R.id.user_photo, "field 'user_photo'", AutoZoomWeightView.class);
    view2131297278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_set, "field 'photo_set' and method 'onViewClicked'");
    target.photo_set = Utils.castView(view, R.id.photo_set, "field 'photo_set'", TextView.class);
    view2131296957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.user_photo_select = Utils.findRequiredViewAsType(source, R.id.user_photo_select, "field 'user_photo_select'", UserImageSelectWindow.class);
    // The back view has no field on the activity, so this reference is the only handle unbind has
    // to it.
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
    UserPhotoChangeActivity target = this.target;
    // target doubles as the bound flag: it is nulled below, so a repeated unbind fails here
    // instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.user_photo = null;
    target.photo_set = null;
    target.user_photo_select = null;

    // The anonymous listeners capture target, so they are removed before the view references are
    // dropped.
    view2131297278.setOnClickListener(null);
    view2131297278 = null;
    view2131296957.setOnClickListener(null);
    view2131296957 = null;
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
  }
}
