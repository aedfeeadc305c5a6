/*
 * Binds the views of PayyingBindVarActivity's layout into the activity's fields and wires nine
 * clickable views to the activity's single onViewCicked handler. Binding happens once in the
 * constructor, where each required view is looked up by id in the source view and cast to its
 * field type. The clickable views are also kept in this object's own fields, because unbind later
 * needs them to detach their listeners. unbind can run only once: it clears the activity's fields,
 * then removes every listener.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.ui.view.AutoZoomHeightView;
import com.zaldetec.mdcclient.ui.window.UserImageSelectWindow;

public class PayyingBindVarActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set in the constructor and nulled by unbind, so a null value means
   * the bindings are already cleared.
   */
  private PayyingBindVarActivity target;

  /**
   * This field and the eight below it hold the clicked views only so that unbind can remove their
   * listeners.
   */
  private View alipayCodeUpload;

  private View weixinCodeUpload;

  private View alipayBindSubmit;

  private View weixinBindSubmit;

  private View bindCarSubmit;

  private View back;

  private View cameraCar;

  private View weixinCodeDel;

  private View alipayCodeDel;

  @UiThread
  public PayyingBindVarActivity_ViewBinding(PayyingBindVarActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout; setContentView must already have run or the lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayyingBindVarActivity_ViewBinding(final PayyingBindVarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view is of
    // another type, and the quoted description names the field in that message; a layout lacking
    // any of these ids fails here, at bind time.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.bank_car_bind_set = Utils.findRequiredViewAsType(source, R.id.bank_car_bind_set, "field 'bank_car_bind_set'", LinearLayout.class);
    target.alipay_bind_set = Utils.findRequiredViewAsType(source, R.id.alipay_bind_set, "field 'alipay_bind_set'", LinearLayout.class);
    target.bind_alipay_name = Utils.findRequiredViewAsType(source, R.id.bind_alipay_name, "field 'bind_alipay_name'", TextView.class);
    target.bind_weixin_name = Utils.findRequiredViewAsType(source, R.id.bind_weixin_name, "field 'bind_weixin_name'", TextView.class);
    target.weixin_bind_set = Utils.findRequiredViewAsType(source, R.id.weixin_bind_set, "field 'weixin_bind_set'", LinearLayout.class);
    target.alipay_code = Utils.findRequiredViewAsType(source, R.id.alipay_code, "field 'alipay_code'", AutoZoomHeightView.class);
    // A view that is both a field and a click target is found once as a plain View, cast for the
    // activity's field, then kept locally for the listener; its description names both the field
    // and the method for error messages.
    view = Utils.findRequiredView(source, R.id.alipay_code_upload, "field 'alipay_code_upload' and method 'onViewCicked'");
    target.alipay_code_upload = Utils.castView(view, R.id.alipay_code_upload, "field 'alipay_code_upload'", LinearLayout.class);
    alipayCodeUpload = view;
    // The debouncing listener ignores a click that arrives before the main thread re-enables
    // clicking after the previous one, so a quick double tap runs doClick once. Every clickable
    // view here calls the same onViewCicked, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCicked(p0);
      }
    });
    target.weixin_code = Utils.findRequiredViewAsType(source, R.id.weixin_code, "field 'weixin_code'", AutoZoomHeightView.class);
    view = Utils.findRequiredView(source, R.id.weixin_code_upload, "field 'weixin_code_upload' and method 'onViewCicked'");
    target.weixin_code_upload = Utils.castView(view, R.id.weixin_code_upload, "field 'weixin_code_upload'", LinearLayout.class);
    weixinCodeUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alipay_bind_submit, "field 'alipay_bind_submit' and method 'onViewCicked'");
    target.alipay_bind_submit = Utils.castView(view, R.id.alipay_bind_submit, "field 'alipay_bind_submit'", TextView.class);
    alipayBindSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_bind_submit, "field 'weixin_bind_submit' and method 'onViewCicked'");
    target.weixin_bind_submit = Utils.castView(view, R.id.weixin_bind_submit, "field 'weixin_bind_submit'", TextView.class);
    weixinBindSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCicked(p0);
      }
    });
    target.alipay_code_show = Utils.findRequiredViewAsType(source, R.id.alipay_code_show, "field 'alipay_code_show'", RelativeLayout.class);
    target.weixin_code_show = Utils.findRequiredViewAsType(source, R.id.weixin_code_show, "field 'weixin_code_show'", RelativeLayout.class);
    target.bind_car_no = Utils.findRequiredViewAsType(source, R.id.bind_car_no, "field 'bind_car_no'", EditText.class);
    target.bind_bank_name = Utils.findRequiredViewAsType(source, R.id.bind_bank_name, "field 'bind_bank_name'", EditText.class);
    target.have_car_name = Utils.findRequiredViewAsType(source, R.id.have_car_name, "field 'have_car_name'", TextView.class);
    target.bank_car_address = Utils.findRequiredViewAsType(source, R.id.bank_car_address, "field 'bank_car_address'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bind_car_submit, "field 'bind_car_submit' and method 'onViewCicked'");
    target.bind_car_submit = Utils.castView(view, R.id.bind_car_submit, "field 'bind_car_submit'", TextView.class);
    bindCarSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCicked(p0);
      }
    });
    // The window is cast to UserImageSelectWindow, so the layout must declare that exact view
    // class under this id.
    target.code_upload_window = Utils.findRequiredViewAsType(source, R.id.code_upload_window, "field 'code_upload_window'", UserImageSelectWindow.class);
    // back, camera_car, weixin_code_del and alipay_code_del are bound only for clicks: the
    // activity gets no field for them, and this object's fields are their only stored reference.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewCicked'");
    back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_car, "method 'onViewCicked'");
    cameraCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_code_del, "method 'onViewCicked'");
    weixinCodeDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alipay_code_del, "method 'onViewCicked'");
    alipayCodeDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied and then nulled before anything is cleared, so a second unbind call reaches
    // the null check and throws instead of clearing twice.
    PayyingBindVarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields releases the views; activity code that touches any of
    // them after unbind gets a NullPointerException.
    target.top_title = null;
    target.bank_car_bind_set = null;
    target.alipay_bind_set = null;
    target.bind_alipay_name = null;
    target.bind_weixin_name = null;
    target.weixin_bind_set = null;
    target.alipay_code = null;
    target.alipay_code_upload = null;
    target.weixin_code = null;
    target.weixin_code_upload = null;
    target.alipay_bind_submit = null;
    target.weixin_bind_submit = null;
    target.alipay_code_show = null;
    target.weixin_code_show = null;
    target.bind_car_no = null;
    target.bind_bank_name = null;
    target.have_car_name = null;
    target.bank_car_address = null;
    target.bind_car_submit = null;
    target.code_upload_window = null;

    // Removing each listener drops the anonymous class that captured target, so these views can no
    // longer call into the activity; each stored view is nulled right after its listener is
    // removed.
    alipayCodeUpload.setOnClickListener(null);
    alipayCodeUpload = null;
    weixinCodeUpload.setOnClickListener(null);
    weixinCodeUpload = null;
    alipayBindSubmit.setOnClickListener(null);
    alipayBindSubmit = null;
    weixinBindSubmit.setOnClickListener(null);
    weixinBindSubmit = null;
    bindCarSubmit.setOnClickListener(null);
    bindCarSubmit = null;
    back.setOnClickListener(null);
    back = null;
    cameraCar.setOnClickListener(null);
    cameraCar = null;
    weixinCodeDel.setOnClickListener(null);
    weixinCodeDel = null;
    alipayCodeDel.setOnClickListener(null);
    alipayCodeDel = null;
  }
}
