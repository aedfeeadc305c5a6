/*
 * Connects UserSeniorSettingActivity to its layout. The constructor finds each required view in
 * the source view and stores it in the activity's field. It gives the seven tappable views a
 * debouncing listener that forwards to onViewClicked, and keeps them here so unbind can detach
 * those listeners. unbind clears the activity's fields and this object's references, and a second
 * call throws because target is already null.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldetec.mdcclient.R;

public class UserSeniorSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means unbind has already run.
   */
  private UserSeniorSettingActivity target;

  /**
   * These views are held only so unbind can remove their click listeners.
   */
  private View idVarClickView;
  private View seniorMsgVarsClickView;
  private View payPsdSettingClickView;
  private View bankCarBindClickView;
  private View alipayBindClickView;
  private View weixinBindClickView;
  private View backClickView;

  @UiThread
  public UserSeniorSettingActivity_ViewBinding(UserSeniorSettingActivity target) {
    // Searches from the window's decor view, which holds the content set by setContentView, so the
    // layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSeniorSettingActivity_ViewBinding(final UserSeniorSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // Each description string names the field or method, and the lookup helpers put it into the
    // error raised when an ID is absent or has another view type.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_var, "field 'id_var' and method 'onViewClicked'");
    target.id_var = Utils.castView(view, R.id.id_var, "field 'id_var'", RelativeLayout.class);
    idVarClickView = view;
    // The debouncing listener drops clicks that come before it re-enables itself on the main
    // thread's next pass, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.senior_msg_vars, "field 'senior_msg_vars' and method 'onViewClicked'");
    target.senior_msg_vars = Utils.castView(view, R.id.senior_msg_vars, "field 'senior_msg_vars'", RelativeLayout.class);
    seniorMsgVarsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_psd_setting, "field 'pay_psd_setting' and method 'onViewClicked'");
    target.pay_psd_setting = Utils.castView(view, R.id.pay_psd_setting, "field 'pay_psd_setting'", RelativeLayout.class);
    payPsdSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bank_car_bind, "field 'bank_car_bind' and method 'onViewClicked'");
    target.bank_car_bind = Utils.castView(view, R.id.bank_car_bind, "field 'bank_car_bind'", RelativeLayout.class);
    bankCarBindClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alipay_bind, "field 'alipay_bind' and method 'onViewClicked'");
    target.alipay_bind = Utils.castView(view, R.id.alipay_bind, "field 'alipay_bind'", RelativeLayout.class);
    alipayBindClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_bind, "field 'weixin_bind' and method 'onViewClicked'");
    target.weixin_bind = Utils.castView(view, R.id.weixin_bind, "field 'weixin_bind'", RelativeLayout.class);
    weixinBindClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.identity_verification_status = Utils.findRequiredViewAsType(source, R.id.identity_verification_status, "field 'identity_verification_status'", TextView.class);
    target.senior_msg_status = Utils.findRequiredViewAsType(source, R.id.senior_msg_status, "field 'senior_msg_status'", TextView.class);
    target.pay_psd_status = Utils.findRequiredViewAsType(source, R.id.pay_psd_status, "field 'pay_psd_status'", TextView.class);
    target.bank_car_status = Utils.findRequiredViewAsType(source, R.id.bank_car_status, "field 'bank_car_status'", TextView.class);
    target.alipay_status = Utils.findRequiredViewAsType(source, R.id.alipay_status, "field 'alipay_status'", TextView.class);
    target.weixin_status = Utils.findRequiredViewAsType(source, R.id.weixin_status, "field 'weixin_status'", TextView.class);
    target.player_wrong = Utils.findRequiredViewAsType(source, R.id.player_wrong, "field 'player_wrong'", TextView.class);
    // back is looked up only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backClickView = view;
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
    UserSeniorSettingActivity target = this.target;
    // A second call throws, since the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.top_title = null;
    target.id_var = null;
    target.senior_msg_vars = null;
    target.pay_psd_setting = null;
    target.bank_car_bind = null;
    target.alipay_bind = null;
    target.weixin_bind = null;
    target.identity_verification_status = null;
    target.senior_msg_status = null;
    target.pay_psd_status = null;
    target.bank_car_status = null;
    target.alipay_status = null;
    target.weixin_status = null;
    target.player_wrong = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the activity and would keep it reachable from its view.
    idVarClickView.setOnClickListener(null);
    idVarClickView = null;
    seniorMsgVarsClickView.setOnClickListener(null);
    seniorMsgVarsClickView = null;
    payPsdSettingClickView.setOnClickListener(null);
    payPsdSettingClickView = null;
    bankCarBindClickView.setOnClickListener(null);
    bankCarBindClickView = null;
    alipayBindClickView.setOnClickListener(null);
    alipayBindClickView = null;
    weixinBindClickView.setOnClickListener(null);
    weixinBindClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
