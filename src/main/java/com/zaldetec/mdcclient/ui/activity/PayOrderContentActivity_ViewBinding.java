/*
 * Wires the views of an order-payment screen into fields of PayOrderContentActivity and sends
 * clicks on 30 of those views to the activity's single onViewClicked method. The constructor looks
 * each view up by resource id under a root view, stores it in the matching activity field, and for
 * clickable views also keeps its own reference so the listener can be removed later. unbind is the
 * only teardown path and may be called once: it nulls every activity field it filled, then clears
 * and drops each listener it attached. Construction must run after the layout is inflated, and
 * unbind before the activity is discarded.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.ui.window.QrcodeShowWindow;
import com.zaldetec.mdcclient.ui.window.TrandOrderPayWrongWindow;
import com.zaldetec.mdcclient.ui.window.UserPrivateCallPhoneWrongWindow;

/**
 * Implements Unbinder so the activity can keep the returned object and release all bindings with
 * one unbind call, normally when it is being destroyed.
 */
public class PayOrderContentActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; null after unbind, which is how a second unbind is
   * detected.
   */
  private PayOrderContentActivity target;

  /**
   * Each view field below holds a view that received a click listener, whether or not the activity
   * also has a field for it; unbind needs these references to remove the listeners.
   */
  private View view2131296811;

  private View view2131296805;

  private View view2131296831;

  private View view2131296828;

  private View view2131296816;

  private View view2131296820;

  private View view2131296869;

  private View view2131296868;

  private View view2131296833;

  private View view2131296837;

  private View view2131296835;

  private View view2131296845;

  private View view2131296842;

  private View view2131296839;

  private View view2131296859;

  private View view2131296362;

  private View view2131296870;

  private View view2131296329;

  private View view2131296809;

  private View view2131296807;

  private View view2131296824;

  private View view2131296826;

  private View view2131296852;

  private View view2131296855;

  private View view2131297218;

  private View view2131296827;

  private View view2131296853;

  private View view2131296861;

  private View view2131296857;

  private View view2131296363;

  /**
   * Runs on the main thread because it reads and modifies views, which Android allows only there.
   */
  @UiThread
  public PayOrderContentActivity_ViewBinding(PayOrderContentActivity target) {
    // Uses the window's decor view as the search root, so every lookup covers the whole window
    // content; setContentView must already have run, otherwise the required lookups find nothing
    // and throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lets a caller supply a different root view; every id below must exist under source or
   * construction stops with an exception partway through.
   */
  @UiThread
  public PayOrderContentActivity_ViewBinding(final PayOrderContentActivity target, View source) {
    // Kept so unbind can reach the same activity; the listeners instead capture the final
    // parameter, so nulling this field alone would not release them.
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into the activity field where
    // there is one, then stored in a view field and given a listener.
    View view;
    // The field name and the id differ here: top_type is filled from R.id.top_title, so renaming
    // either side means updating this call.
    target.top_type = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_type'", TextView.class);
    target.order_tran_layout = Utils.findRequiredViewAsType(source, R.id.order_tran_layout, "field 'order_tran_layout'", RelativeLayout.class);
    target.order01_content = Utils.findRequiredViewAsType(source, R.id.order01_content, "field 'order01_content'", RelativeLayout.class);
    target.order02_content = Utils.findRequiredViewAsType(source, R.id.order02_content, "field 'order02_content'", RelativeLayout.class);
    target.order03_content = Utils.findRequiredViewAsType(source, R.id.order03_content, "field 'order03_content'", LinearLayout.class);
    target.order_status = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'order_status'", TextView.class);
    target.order_status_str = Utils.findRequiredViewAsType(source, R.id.order_status_str, "field 'order_status_str'", TextView.class);
    target.order_title = Utils.findRequiredViewAsType(source, R.id.order_title, "field 'order_title'", TextView.class);
    target.order_price = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'order_price'", TextView.class);
    target.order_count = Utils.findRequiredViewAsType(source, R.id.order_count, "field 'order_count'", TextView.class);
    target.order_all_prices = Utils.findRequiredViewAsType(source, R.id.order_all_prices, "field 'order_all_prices'", TextView.class);
    target.order01_car_bind_log = Utils.findRequiredViewAsType(source, R.id.order01_car_bind_log, "field 'order01_car_bind_log'", ImageView.class);
    target.order01_qrcode_layout = Utils.findRequiredViewAsType(source, R.id.order01_qrcode_layout, "field 'order01_qrcode_layout'", RelativeLayout.class);
    target.order01_car_msg_layout = Utils.findRequiredViewAsType(source, R.id.order01_car_msg_layout, "field 'order01_car_msg_layout'", RelativeLayout.class);
    target.order01_car_num_layout = Utils.findRequiredViewAsType(source, R.id.order01_car_num_layout, "field 'order01_car_num_layout'", RelativeLayout.class);
    // The description string is only used in the exception message when the id is missing, so it
    // should name both the field and the method for clear failures.
    view = Utils.findRequiredView(source, R.id.order01_car_code_check, "field 'order01_car_code_check' and method 'onViewClicked'");
    // castView checks the found view against RelativeLayout and throws if the layout declares a
    // different widget type for this id.
    target.order01_car_code_check = Utils.castView(view, R.id.order01_car_code_check, "field 'order01_car_code_check'", RelativeLayout.class);
    view2131296811 = view;
    // DebouncingOnClickListener shares one enabled flag among all its instances and re-enables it
    // on a later main-thread message, so a rapid second tap on this or any other bound view is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click source in this constructor calls this one method with the clicked view, so
        // the view passed in is the only thing that tells the 30 sources apart.
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the previous block: required lookup, typed cast into the activity field,
    // saved reference, debounced click forwarding.
    view = Utils.findRequiredView(source, R.id.order01_ali_code_check, "field 'order01_ali_code_check' and method 'onViewClicked'");
    target.order01_ali_code_check = Utils.castView(view, R.id.order01_ali_code_check, "field 'order01_ali_code_check'", RelativeLayout.class);
    view2131296805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order01_wx_code_check, "field 'order01_wx_code_check' and method 'onViewClicked'");
    target.order01_wx_code_check = Utils.castView(view, R.id.order01_wx_code_check, "field 'order01_wx_code_check'", RelativeLayout.class);
    view2131296831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields with no click handling use findRequiredViewAsType, which looks up and casts in
    // one step and throws on a missing id or wrong type.
    target.order01_msg_paying = Utils.findRequiredViewAsType(source, R.id.order01_msg_paying, "field 'order01_msg_paying'", RelativeLayout.class);
    target.order01_msg_fail = Utils.findRequiredViewAsType(source, R.id.order01_msg_fail, "field 'order01_msg_fail'", RelativeLayout.class);
    target.order01_ali_bind_log = Utils.findRequiredViewAsType(source, R.id.order01_ali_bind_log, "field 'order01_ali_bind_log'", ImageView.class);
    target.order01_wx_bind_log = Utils.findRequiredViewAsType(source, R.id.order01_wx_bind_log, "field 'order01_wx_bind_log'", ImageView.class);
    target.order01_get_name = Utils.findRequiredViewAsType(source, R.id.order01_get_name, "field 'order01_get_name'", TextView.class);
    target.order01_get_tel = Utils.findRequiredViewAsType(source, R.id.order01_get_tel, "field 'order01_get_tel'", TextView.class);
    target.order01_order_code = Utils.findRequiredViewAsType(source, R.id.order01_order_code, "field 'order01_order_code'", TextView.class);
    target.order01_bank_msg = Utils.findRequiredViewAsType(source, R.id.order01_bank_msg, "field 'order01_bank_msg'", TextView.class);
    target.order01_bank_car_id = Utils.findRequiredViewAsType(source, R.id.order01_bank_car_id, "field 'order01_bank_car_id'", TextView.class);
    // This view is both stored in order01_pay_submit as a TextView and made clickable, so the
    // activity can change its text or state as well as react to taps.
    view = Utils.findRequiredView(source, R.id.order01_pay_submit, "field 'order01_pay_submit' and method 'onViewClicked'");
    target.order01_pay_submit = Utils.castView(view, R.id.order01_pay_submit, "field 'order01_pay_submit'", TextView.class);
    view2131296828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.order01_get_names = Utils.findRequiredViewAsType(source, R.id.order01_get_names, "field 'order01_get_names'", TextView.class);
    target.order01_get_phone = Utils.findRequiredViewAsType(source, R.id.order01_get_phone, "field 'order01_get_phone'", TextView.class);
    target.order01_order_id = Utils.findRequiredViewAsType(source, R.id.order01_order_id, "field 'order01_order_id'", TextView.class);
    // The two image views here and the next block keep a field and a listener, unlike the other
    // order01 ..._cop ids, which are bound further down with a listener only.
    view = Utils.findRequiredView(source, R.id.order01_get_name_cop, "field 'order01_get_name_cop' and method 'onViewClicked'");
    target.order01_get_name_cop = Utils.castView(view, R.id.order01_get_name_cop, "field 'order01_get_name_cop'", ImageView.class);
    view2131296816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order01_get_tel_cop, "field 'order01_get_tel_cop' and method 'onViewClicked'");
    target.order01_get_tel_cop = Utils.castView(view, R.id.order01_get_tel_cop, "field 'order01_get_tel_cop'", ImageView.class);
    view2131296820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here the lookups fill the order02 group of fields; all of them are found under the same
    // root as the order01 group.
    target.order02_order_player_layout = Utils.findRequiredViewAsType(source, R.id.order02_order_player_layout, "field 'order02_order_player_layout'", RelativeLayout.class);
    target.order02_not_pay_content = Utils.findRequiredViewAsType(source, R.id.order02_not_pay_content, "field 'order02_not_pay_content'", LinearLayout.class);
    target.order02_payed_content = Utils.findRequiredViewAsType(source, R.id.order02_payed_content, "field 'order02_payed_content'", LinearLayout.class);
    target.order02_msg_fail = Utils.findRequiredViewAsType(source, R.id.order02_msg_fail, "field 'order02_msg_fail'", RelativeLayout.class);
    target.order02_bay_name = Utils.findRequiredViewAsType(source, R.id.order02_bay_name, "field 'order02_bay_name'", TextView.class);
    target.order02_bay_tel = Utils.findRequiredViewAsType(source, R.id.order02_bay_tel, "field 'order02_bay_tel'", TextView.class);
    target.order02_order_code = Utils.findRequiredViewAsType(source, R.id.order02_order_code, "field 'order02_order_code'", TextView.class);
    // Clickable TextView: stored in order02_user_server_go and forwarded to onViewClicked like the
    // others.
    view = Utils.findRequiredView(source, R.id.order02_user_server_go, "field 'order02_user_server_go' and method 'onViewClicked'");
    target.order02_user_server_go = Utils.castView(view, R.id.order02_user_server_go, "field 'order02_user_server_go'", TextView.class);
    view2131296869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.order02_trand_status = Utils.findRequiredViewAsType(source, R.id.order02_trand_status, "field 'order02_trand_status'", TextView.class);
    target.order02_get_names = Utils.findRequiredViewAsType(source, R.id.order02_get_names, "field 'order02_get_names'", TextView.class);
    target.order02_get_phone = Utils.findRequiredViewAsType(source, R.id.order02_get_phone, "field 'order02_get_phone'", TextView.class);
    target.order02_order_id = Utils.findRequiredViewAsType(source, R.id.order02_order_id, "field 'order02_order_id'", TextView.class);
    target.order02_pay_log = Utils.findRequiredViewAsType(source, R.id.order02_pay_log, "field 'order02_pay_log'", ImageView.class);
    target.order02_pay_title = Utils.findRequiredViewAsType(source, R.id.order02_pay_title, "field 'order02_pay_title'", TextView.class);
    target.order02_qrcode_layout = Utils.findRequiredViewAsType(source, R.id.order02_qrcode_layout, "field 'order02_qrcode_layout'", RelativeLayout.class);
    target.order02_car_msg_layout = Utils.findRequiredViewAsType(source, R.id.order02_car_msg_layout, "field 'order02_car_msg_layout'", LinearLayout.class);
    target.order02_car_num_layout = Utils.findRequiredViewAsType(source, R.id.order02_car_num_layout, "field 'order02_car_num_layout'", LinearLayout.class);
    target.order02_bay_names = Utils.findRequiredViewAsType(source, R.id.order02_bay_names, "field 'order02_bay_names'", TextView.class);
    target.order02_order_ids = Utils.findRequiredViewAsType(source, R.id.order02_order_ids, "field 'order02_order_ids'", TextView.class);
    target.order02_car_nums = Utils.findRequiredViewAsType(source, R.id.order02_car_nums, "field 'order02_car_nums'", TextView.class);
    target.order02_car_msgs = Utils.findRequiredViewAsType(source, R.id.order02_car_msgs, "field 'order02_car_msgs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order02_user_server_get, "field 'order02_user_server_get' and method 'onViewClicked'");
    target.order02_user_server_get = Utils.castView(view, R.id.order02_user_server_get, "field 'order02_user_server_get'", TextView.class);
    view2131296868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.order02_buy_names = Utils.findRequiredViewAsType(source, R.id.order02_buy_names, "field 'order02_buy_names'", TextView.class);
    target.order02_order_phone = Utils.findRequiredViewAsType(source, R.id.order02_order_phone, "field 'order02_order_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order02_bay_name_cop, "field 'order02_bay_name_cop' and method 'onViewClicked'");
    target.order02_bay_name_cop = Utils.castView(view, R.id.order02_bay_name_cop, "field 'order02_bay_name_cop'", ImageView.class);
    view2131296833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order02_bay_tel_cop, "field 'order02_bay_tel_cop' and method 'onViewClicked'");
    target.order02_bay_tel_cop = Utils.castView(view, R.id.order02_bay_tel_cop, "field 'order02_bay_tel_cop'", ImageView.class);
    view2131296837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // order02_run_status is a RelativeLayout with no listener, placed between two clickable image
    // blocks; its position does not change the result because each lookup is independent.
    target.order02_run_status = Utils.findRequiredViewAsType(source, R.id.order02_run_status, "field 'order02_run_status'", RelativeLayout.class);
    // The order02 ..._cop image views from here through order02_order_phone_cop each get both an
    // activity field and a click listener.
    view = Utils.findRequiredView(source, R.id.order02_bay_names_cop, "field 'order02_bay_names_cop' and method 'onViewClicked'");
    target.order02_bay_names_cop = Utils.castView(view, R.id.order02_bay_names_cop, "field 'order02_bay_names_cop'", ImageView.class);
    view2131296835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order02_car_nums_cop, "field 'order02_car_nums_cop' and method 'onViewClicked'");
    target.order02_car_nums_cop = Utils.castView(view, R.id.order02_car_nums_cop, "field 'order02_car_nums_cop'", ImageView.class);
    view2131296845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order02_car_msgs_cop, "field 'order02_car_msgs_cop' and method 'onViewClicked'");
    target.order02_car_msgs_cop = Utils.castView(view, R.id.order02_car_msgs_cop, "field 'order02_car_msgs_cop'", ImageView.class);
    view2131296842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order02_buy_names_cop, "field 'order02_buy_names_cop' and method 'onViewClicked'");
    target.order02_buy_names_cop = Utils.castView(view, R.id.order02_buy_names_cop, "field 'order02_buy_names_cop'", ImageView.class);
    view2131296839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order02_order_phone_cop, "field 'order02_order_phone_cop' and method 'onViewClicked'");
    target.order02_order_phone_cop = Utils.castView(view, R.id.order02_order_phone_cop, "field 'order02_order_phone_cop'", ImageView.class);
    view2131296859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // call_buy_phone is kept as a RelativeLayout field and is clickable; the similarly named
    // call_buy_phones near the end is listener-only.
    view = Utils.findRequiredView(source, R.id.call_buy_phone, "field 'call_buy_phone' and method 'onViewClicked'");
    target.call_buy_phone = Utils.castView(view, R.id.call_buy_phone, "field 'call_buy_phone'", RelativeLayout.class);
    view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // order03 fields are all display views except order03_cannel, which is the one clickable view
    // in this group.
    target.order03_price = Utils.findRequiredViewAsType(source, R.id.order03_price, "field 'order03_price'", TextView.class);
    target.order03_count = Utils.findRequiredViewAsType(source, R.id.order03_count, "field 'order03_count'", TextView.class);
    target.order03_have_count = Utils.findRequiredViewAsType(source, R.id.order03_have_count, "field 'order03_have_count'", TextView.class);
    target.order03_only_count = Utils.findRequiredViewAsType(source, R.id.order03_only_count, "field 'order03_only_count'", TextView.class);
    target.order03_lost_count = Utils.findRequiredViewAsType(source, R.id.order03_lost_count, "field 'order03_lost_count'", TextView.class);
    target.order03_time = Utils.findRequiredViewAsType(source, R.id.order03_time, "field 'order03_time'", TextView.class);
    target.order03_status = Utils.findRequiredViewAsType(source, R.id.order03_status, "field 'order03_status'", TextView.class);
    // Stored as a TextView and wired to onViewClicked, like the other clickable text views.
    view = Utils.findRequiredView(source, R.id.order03_cannel, "field 'order03_cannel' and method 'onViewClicked'");
    target.order03_cannel = Utils.castView(view, R.id.order03_cannel, "field 'order03_cannel'", TextView.class);
    view2131296870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain RelativeLayout field with no listener.
    target.order03_player = Utils.findRequiredViewAsType(source, R.id.order03_player, "field 'order03_player'", RelativeLayout.class);
    // The three window fields are typed as custom view classes, so the layout must declare exactly
    // these classes at these ids or the cast throws.
    target.trand_code_show_window = Utils.findRequiredViewAsType(source, R.id.trand_code_show_window, "field 'trand_code_show_window'", QrcodeShowWindow.class);
    target.trand_pay_wrong_window = Utils.findRequiredViewAsType(source, R.id.trand_pay_wrong_window, "field 'trand_pay_wrong_window'", TrandOrderPayWrongWindow.class);
    target.user_call_bay_window = Utils.findRequiredViewAsType(source, R.id.user_call_bay_window, "field 'user_call_bay_window'", UserPrivateCallPhoneWrongWindow.class);
    // From here on each view only gets a listener: no activity field is set, so the view field in
    // this binding is the sole reference used later to detach the listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method, matching that no field is filled for this id.
    view = Utils.findRequiredView(source, R.id.order01_bank_msg_cop, "method 'onViewClicked'");
    view2131296809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order01_bank_car_id_cop, "method 'onViewClicked'");
    view2131296807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order01_order_code_cop, "method 'onViewClicked'");
    view2131296824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order01_order_id_cop, "method 'onViewClicked'");
    view2131296826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order02_order_code_cop, "method 'onViewClicked'");
    view2131296852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order02_order_id_cop, "method 'onViewClicked'");
    view2131296855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // trand_code01_show follows the same listener-only pattern; its clicks reach onViewClicked
    // with this view as the argument.
    view = Utils.findRequiredView(source, R.id.trand_code01_show, "method 'onViewClicked'");
    view2131297218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Listener-only; if the activity later needs this view as a field, a castView step into that
    // field would have to be added here and cleared in unbind.
    view = Utils.findRequiredView(source, R.id.order01_pay_call_phone, "method 'onViewClicked'");
    view2131296827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Listener-only view whose clicks are forwarded unchanged to the activity.
    view = Utils.findRequiredView(source, R.id.order02_order_get_submit, "method 'onViewClicked'");
    view2131296853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Listener-only, forwarded to the shared click handler.
    view = Utils.findRequiredView(source, R.id.order02_pay_codes, "method 'onViewClicked'");
    view2131296861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order02_order_ids_cop, "method 'onViewClicked'");
    view2131296857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last binding: if any earlier required lookup failed, construction stopped before reaching
    // here, leaving some fields set and no Unbinder returned.
    view = Utils.findRequiredView(source, R.id.call_buy_phones, "method 'onViewClicked'");
    view2131296363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call super, because only this method clears the fields and
   * listeners it set up.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local so the null check and the clearing below work on the same
    // reference after this.target is nulled.
    PayOrderContentActivity target = this.target;
    // A second call finds target already null and throws instead of repeating the clearing, so
    // callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the clearing steps, so even if a later step throws, any further unbind call
    // fails fast.
    this.target = null;

    // Every activity field filled in the constructor is set back to null, so anything reading them
    // after unbind gets null rather than a view from the old layout.
    target.top_type = null;
    target.order_tran_layout = null;
    target.order01_content = null;
    target.order02_content = null;
    target.order03_content = null;
    target.order_status = null;
    target.order_status_str = null;
    target.order_title = null;
    target.order_price = null;
    target.order_count = null;
    target.order_all_prices = null;
    target.order01_car_bind_log = null;
    target.order01_qrcode_layout = null;
    target.order01_car_msg_layout = null;
    target.order01_car_num_layout = null;
    target.order01_car_code_check = null;
    target.order01_ali_code_check = null;
    target.order01_wx_code_check = null;
    target.order01_msg_paying = null;
    target.order01_msg_fail = null;
    target.order01_ali_bind_log = null;
    target.order01_wx_bind_log = null;
    target.order01_get_name = null;
    target.order01_get_tel = null;
    target.order01_order_code = null;
    target.order01_bank_msg = null;
    target.order01_bank_car_id = null;
    target.order01_pay_submit = null;
    target.order01_get_names = null;
    target.order01_get_phone = null;
    target.order01_order_id = null;
    target.order01_get_name_cop = null;
    target.order01_get_tel_cop = null;
    target.order02_order_player_layout = null;
    target.order02_not_pay_content = null;
    target.order02_payed_content = null;
    target.order02_msg_fail = null;
    target.order02_bay_name = null;
    target.order02_bay_tel = null;
    target.order02_order_code = null;
    target.order02_user_server_go = null;
    target.order02_trand_status = null;
    target.order02_get_names = null;
    target.order02_get_phone = null;
    target.order02_order_id = null;
    target.order02_pay_log = null;
    target.order02_pay_title = null;
    target.order02_qrcode_layout = null;
    target.order02_car_msg_layout = null;
    target.order02_car_num_layout = null;
    target.order02_bay_names = null;
    target.order02_order_ids = null;
    target.order02_car_nums = null;
    target.order02_car_msgs = null;
    target.order02_user_server_get = null;
    target.order02_buy_names = null;
    target.order02_order_phone = null;
    target.order02_bay_name_cop = null;
    target.order02_bay_tel_cop = null;
    target.order02_run_status = null;
    target.order02_bay_names_cop = null;
    target.order02_car_nums_cop = null;
    target.order02_car_msgs_cop = null;
    target.order02_buy_names_cop = null;
    target.order02_order_phone_cop = null;
    target.call_buy_phone = null;
    target.order03_price = null;
    target.order03_count = null;
    target.order03_have_count = null;
    target.order03_only_count = null;
    target.order03_lost_count = null;
    target.order03_time = null;
    target.order03_status = null;
    target.order03_cannel = null;
    target.order03_player = null;
    target.trand_code_show_window = null;
    target.trand_pay_wrong_window = null;
    target.user_call_bay_window = null;

    // Each listener captured the activity, so removing it breaks the link from the view back to
    // the activity; dropping the reference afterwards lets this binding release the view too.
    view2131296811.setOnClickListener(null);
    view2131296811 = null;
    view2131296805.setOnClickListener(null);
    view2131296805 = null;
    view2131296831.setOnClickListener(null);
    view2131296831 = null;
    view2131296828.setOnClickListener(null);
    view2131296828 = null;
    view2131296816.setOnClickListener(null);
    view2131296816 = null;
    view2131296820.setOnClickListener(null);
    view2131296820 = null;
    view2131296869.setOnClickListener(null);
    view2131296869 = null;
    view2131296868.setOnClickListener(null);
    view2131296868 = null;
    view2131296833.setOnClickListener(null);
    view2131296833 = null;
    view2131296837.setOnClickListener(null);
    view2131296837 = null;
    view2131296835.setOnClickListener(null);
    view2131296835 = null;
    view2131296845.setOnClickListener(null);
    view2131296845 = null;
    view2131296842.setOnClickListener(null);
    view2131296842 = null;
    view2131296839.setOnClickListener(null);
    view2131296839 = null;
    view2131296859.setOnClickListener(null);
    view2131296859 = null;
    // This view is also held in call_buy_phone, already nulled above; the listener still has to be
    // removed here because the field reset does not touch the view itself.
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
    view2131296870.setOnClickListener(null);
    view2131296870 = null;
    // Views bound with a listener only are cleared just like the others; this binding's field is
    // the only place that can reach their listener.
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
    view2131296809.setOnClickListener(null);
    view2131296809 = null;
    view2131296807.setOnClickListener(null);
    view2131296807 = null;
    view2131296824.setOnClickListener(null);
    view2131296824 = null;
    view2131296826.setOnClickListener(null);
    view2131296826 = null;
    view2131296852.setOnClickListener(null);
    view2131296852 = null;
    view2131296855.setOnClickListener(null);
    view2131296855 = null;
    view2131297218.setOnClickListener(null);
    view2131297218 = null;
    view2131296827.setOnClickListener(null);
    view2131296827 = null;
    view2131296853.setOnClickListener(null);
    view2131296853 = null;
    view2131296861.setOnClickListener(null);
    view2131296861 = null;
    view2131296857.setOnClickListener(null);
    view2131296857 = null;
    // Last listener released; after this the binding holds no view or activity references.
    view2131296363.setOnClickListener(null);
    view2131296363 = null;
  }
}
