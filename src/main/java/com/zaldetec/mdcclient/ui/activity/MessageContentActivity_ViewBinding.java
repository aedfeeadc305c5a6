/*
 * Binds MessageContentActivity's title, time and content views into its fields and sends clicks on
 * the back view to onViewClicked. The back view has no field on the activity and is kept here only
 * so unbind can detach its listener. unbind nulls the bound fields and throws if called a second
 * time.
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

/**
 * 消息内容
 */
public class MessageContentActivity_ViewBinding implements Unbinder {
  private MessageContentActivity target;

  /**
   * The only reference to the back view; unbind uses it to remove the click listener.
   */
  private View view2131296329;

  @UiThread
  public MessageContentActivity_ViewBinding(MessageContentActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageContentActivity_ViewBinding(final MessageContentActivity target,
      View source) {
    this.target = target;

    View view;
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.message_title = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'message_title'", TextView.class);
    target.message_time = Utils.findRequiredViewAsType(source, R.id.message_time, "field 'message_time'", TextView.class);
    target.message_content = Utils.findRequiredViewAsType(source, R.id.message_content, "field 'message_content'", LinerTableTextView.class);
    // Only the click is bound for the back view; the description names just the method because no
    // field receives it.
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
    MessageContentActivity target = this.target;
    // Guards against a repeat unbind, which would otherwise dereference the view field that was
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.message_title = null;
    target.message_time = null;
    target.message_content = null;

    view2131296329.setOnClickListener(null);
    view2131296329 = null;
  }
}
