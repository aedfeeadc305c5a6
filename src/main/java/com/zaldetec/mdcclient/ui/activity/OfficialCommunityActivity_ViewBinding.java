/*
 * Connects OfficialCommunityActivity to its layout. It looks up the title text view and the two
 * image views by id and stores them in the activity's fields. It then attaches click listeners to
 * the back button and the two save buttons, and all of them forward to the activity's single
 * onViewClicked(View) handler. The constructor must run before unbind, and unbind may run only
 * once; it clears the fields and listeners so the views stop referring to the activity.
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

public class OfficialCommunityActivity_ViewBinding implements Unbinder {
  private OfficialCommunityActivity target;

  /**
   * Each clicked view is kept here only so unbind can remove its listener later.
   */
  private View view2131296329;

  private View view2131297075;

  private View view2131297076;

  @UiThread
  public OfficialCommunityActivity_ViewBinding(OfficialCommunityActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficialCommunityActivity_ViewBinding(final OfficialCommunityActivity target,
      View source) {
    this.target = target;

    View view;
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.server_code01 = Utils.findRequiredViewAsType(source, R.id.server_code01, "field 'server_code01'", ImageView.class);
    target.server_code02 = Utils.findRequiredViewAsType(source, R.id.server_code02, "field 'server_code02'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296329 = view;
    // All three listeners call the same handler, which tells the buttons apart by the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.server_save01, "method 'onViewClicked'");
    view2131297075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.server_save02, "method 'onViewClicked'");
    view2131297076 = view;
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
    OfficialCommunityActivity target = this.target;
    // A second call throws here, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.server_code01 = null;
    target.server_code02 = null;

    view2131296329.setOnClickListener(null);
    view2131296329 = null;
    view2131297075.setOnClickListener(null);
    view2131297075 = null;
    view2131297076.setOnClickListener(null);
    view2131297076 = null;
  }
}
