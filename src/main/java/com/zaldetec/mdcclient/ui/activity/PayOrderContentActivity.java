/*
 * Shows the detail screen for one trade order and lets the user act on it, in one of three panels
 * picked by the "order_type" intent extra: "1" for a buy order the user must pay, "2" for a sell
 * order awaiting the buyer's payment or the user's release, and "3" for a pending buy listing.
 * Start-up reads the extras, arranges the panel and fetches the order; the response callback fills
 * the views from the order's is_delete status and, for timed states, posts a countdown to the
 * handler, whose timer fetches the order again when it runs out. Buy orders then fetch the
 * seller's collection details for the chosen payment method, and order01_pay_check carries that
 * choice to the method rows and the payment confirmation. Popup windows handle confirmation, QR
 * code display and saving, and phone calls, while flags set by each refresh (isPayCheck, isCall,
 * order_ok) decide which taps take effect.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.base.BaseActivity;
import com.zaldetec.mdcclient.base.BaseValue;
import com.zaldetec.mdcclient.bean.UserPayCheckBean;
import com.zaldetec.mdcclient.bean.UserTrandOrderItemBean;
import com.zaldetec.mdcclient.request.UserPendOrderItemCannelRequest;
import com.zaldetec.mdcclient.request.UserTrandOrdaePayCheckRequest;
import com.zaldetec.mdcclient.request.UserTrandOrderPageContentRequest;
import com.zaldetec.mdcclient.request.UserTrandOrderPaySubmitRequest;
import com.zaldetec.mdcclient.request_result.UserPayCheckResultCallBack;
import com.zaldetec.mdcclient.request_result.UserPlayerCallBack;
import com.zaldetec.mdcclient.request_result.UserTrandOrderContentCallBack;
import com.zaldetec.mdcclient.server_mobule.UserServerContentActivity;
import com.zaldetec.mdcclient.ui.window.QrcodeShowWindow;
import com.zaldetec.mdcclient.ui.window.TrandOrderPayWrongWindow;
import com.zaldetec.mdcclient.ui.window.UserPrivateCallPhoneWrongWindow;
import com.zaldetec.mdcclient.utils.AppStatusUtils;
import com.zaldetec.mdcclient.utils.ClickUtils;
import com.zaldetec.mdcclient.utils.NumberUtils;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;
import com.zaldetec.mdcclient.utils.UserStatusPlayerUtils;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Every bound field below is a view from activity_pay_order_content, usable only after
 * ButterKnife.bind in initView; the prefixes group them by panel: order01_ for type "1", order02_
 * for type "2" and order03_ for type "3", with the unprefixed order_ views shared by all.
 */
public class PayOrderContentActivity extends BaseActivity {

    @BindView(R.id.call_buy_phone)
    RelativeLayout call_buy_phone;
    /**
     * When true, taps on the three payment-method rows of the type "1" panel switch the selected
     * method and the collection details shown; refreshes set it true for states 1 and 5 and false
     * for states 2, 3 and 6, and state 4 leaves it unchanged.
     */
    private boolean isPayCheck;
    @BindView(R.id.order01_ali_bind_log)
    ImageView order01_ali_bind_log;
    @BindView(R.id.order01_ali_code_check)
    RelativeLayout order01_ali_code_check;
    @BindView(R.id.order01_bank_car_id)
    TextView order01_bank_car_id;
    @BindView(R.id.order01_bank_msg)
    TextView order01_bank_msg;
    @BindView(R.id.order01_car_bind_log)
    ImageView order01_car_bind_log;
    @BindView(R.id.order01_car_code_check)
    RelativeLayout order01_car_code_check;
    @BindView(R.id.order01_car_msg_layout)
    RelativeLayout order01_car_msg_layout;
    @BindView(R.id.order01_car_num_layout)
    RelativeLayout order01_car_num_layout;
    @BindView(R.id.order01_content)
    RelativeLayout order01_content;
    @BindView(R.id.order01_get_name)
    TextView order01_get_name;
    @BindView(R.id.order01_get_name_cop)
    ImageView order01_get_name_cop;
    @BindView(R.id.order01_get_names)
    TextView order01_get_names;
    @BindView(R.id.order01_get_phone)
    TextView order01_get_phone;
    @BindView(R.id.order01_get_tel)
    TextView order01_get_tel;
    @BindView(R.id.order01_get_tel_cop)
    ImageView order01_get_tel_cop;
    @BindView(R.id.order01_msg_fail)
    RelativeLayout order01_msg_fail;
    @BindView(R.id.order01_msg_paying)
    RelativeLayout order01_msg_paying;
    @BindView(R.id.order01_order_code)
    TextView order01_order_code;
    @BindView(R.id.order01_order_id)
    TextView order01_order_id;
    @BindView(R.id.order01_pay_submit)
    TextView order01_pay_submit;
    @BindView(R.id.order01_qrcode_layout)
    RelativeLayout order01_qrcode_layout;
    @BindView(R.id.order01_wx_bind_log)
    ImageView order01_wx_bind_log;
    @BindView(R.id.order01_wx_code_check)
    RelativeLayout order01_wx_code_check;
    @BindView(R.id.order02_bay_name)
    TextView order02_bay_name;
    @BindView(R.id.order02_bay_name_cop)
    ImageView order02_bay_name_cop;
    @BindView(R.id.order02_bay_names)
    TextView order02_bay_names;
    @BindView(R.id.order02_bay_names_cop)
    ImageView order02_bay_names_cop;
    @BindView(R.id.order02_bay_tel)
    TextView order02_bay_tel;
    @BindView(R.id.order02_bay_tel_cop)
    ImageView order02_bay_tel_cop;
    @BindView(R.id.order02_buy_names)
    TextView order02_buy_names;
    @BindView(R.id.order02_buy_names_cop)
    ImageView order02_buy_names_cop;
    @BindView(R.id.order02_car_msg_layout)
    LinearLayout order02_car_msg_layout;
    @BindView(R.id.order02_car_msgs)
    TextView order02_car_msgs;
    @BindView(R.id.order02_car_msgs_cop)
    ImageView order02_car_msgs_cop;
    @BindView(R.id.order02_car_num_layout)
    LinearLayout order02_car_num_layout;
    @BindView(R.id.order02_car_nums)
    TextView order02_car_nums;
    @BindView(R.id.order02_car_nums_cop)
    ImageView order02_car_nums_cop;
    @BindView(R.id.order02_content)
    RelativeLayout order02_content;
    @BindView(R.id.order02_get_names)
    TextView order02_get_names;
    @BindView(R.id.order02_get_phone)
    TextView order02_get_phone;
    @BindView(R.id.order02_msg_fail)
    RelativeLayout order02_msg_fail;
    @BindView(R.id.order02_not_pay_content)
    LinearLayout order02_not_pay_content;
    @BindView(R.id.order02_order_code)
    TextView order02_order_code;
    @BindView(R.id.order02_order_id)
    TextView order02_order_id;
    @BindView(R.id.order02_order_ids)
    TextView order02_order_ids;
    @BindView(R.id.order02_order_phone)
    TextView order02_order_phone;
    @BindView(R.id.order02_order_phone_cop)
    ImageView order02_order_phone_cop;
    @BindView(R.id.order02_order_player_layout)
    RelativeLayout order02_order_player_layout;
    @BindView(R.id.order02_pay_log)
    ImageView order02_pay_log;
    @BindView(R.id.order02_pay_title)
    TextView order02_pay_title;
    @BindView(R.id.order02_payed_content)
    LinearLayout order02_payed_content;
    @BindView(R.id.order02_qrcode_layout)
    RelativeLayout order02_qrcode_layout;
    @BindView(R.id.order02_run_status)
    RelativeLayout order02_run_status;
    @BindView(R.id.order02_trand_status)
    TextView order02_trand_status;
    @BindView(R.id.order02_user_server_get)
    TextView order02_user_server_get;
    @BindView(R.id.order02_user_server_go)
    TextView order02_user_server_go;
    @BindView(R.id.order03_cannel)
    TextView order03_cannel;
    @BindView(R.id.order03_content)
    LinearLayout order03_content;
    @BindView(R.id.order03_count)
    TextView order03_count;
    @BindView(R.id.order03_have_count)
    TextView order03_have_count;
    @BindView(R.id.order03_lost_count)
    TextView order03_lost_count;
    @BindView(R.id.order03_only_count)
    TextView order03_only_count;
    @BindView(R.id.order03_player)
    RelativeLayout order03_player;
    @BindView(R.id.order03_price)
    TextView order03_price;
    @BindView(R.id.order03_status)
    TextView order03_status;
    @BindView(R.id.order03_time)
    TextView order03_time;
    @BindView(R.id.order_all_prices)
    TextView order_all_prices;
    @BindView(R.id.order_count)
    TextView order_count;
    @BindView(R.id.order_price)
    TextView order_price;
    @BindView(R.id.order_status)
    TextView order_status;
    @BindView(R.id.order_status_str)
    TextView order_status_str;
    @BindView(R.id.order_title)
    TextView order_title;
    @BindView(R.id.order_tran_layout)
    RelativeLayout order_tran_layout;
    /**
     * Raw "order_type" extra; only "1", "2" and "3" select a panel, and the same string is handed
     * to the detail request.
     */
    private String order_type;
    @BindView(R.id.top_title)
    TextView top_type;
    @BindView(R.id.trand_code_show_window)
    QrcodeShowWindow trand_code_show_window;
    @BindView(R.id.trand_pay_wrong_window)
    TrandOrderPayWrongWindow trand_pay_wrong_window;
    @BindView(R.id.user_call_bay_window)
    UserPrivateCallPhoneWrongWindow user_call_bay_window;
    /**
     * Key from the "order_id" extra, sent to the detail and listing-cancel requests; the pay-check
     * and pay-submit requests use order_code instead, which is the order id read from the fetched
     * bean.
     */
    private String order_id;
    /**
     * Status labels for type "1" orders, read with is_delete minus one, so is_delete "1" shows
     * index 0 and "6" shows index 5; six entries cover states "1" to "6".
     */
    private String[] order01_statuses = {"待打款", "待放币", "成功", "失败", "待打款", "待放币",};
    /**
     * Labels for type "2" orders under the same lookup; for example is_delete "5" reads index 4,
     * and states "1" to "4" all share the first label text.
     */
    private String[] order02_statuses = {"冻结中", "冻结中", "冻结中", "冻结中", "交易成功", "交易失败",};
    /**
     * Type "3" listings have five labels, so their is_delete runs from "1" to "5".
     */
    private String[] order03_statuses = {"挂单中", "订单匹配成功", "交易成功", "订单取消", "系统取消",};
    /**
     * Formats the listing time once the seconds timestamp has been multiplied into milliseconds.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    /**
     * Recomputed on every permission result; it ends true only when every requested permission
     * came back granted.
     */
    private boolean isPermission = true;
    /**
     * Becomes true after a confirmed payment submission; the back button then finishes at once
     * instead of refreshing the user info and finishing 800 ms later.
     */
    private boolean order_ok = false;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_order_content);
        // Binding must follow setContentView and come before initDate, which writes to the bound
        // views straight away; playerListener then registers the popup window callbacks on the
        // bound windows.
        ButterKnife.bind(this);
        initDate();
        playerListener();
    }

    /**
     * 初始化订单ID
     */
    private void initDate() {
        // With no order_id extra (null or empty as judged by StringUtils) the screen closes at
        // once. Otherwise order_type chooses which panel is visible; type "3" shows its own panel
        // and hides the price block, leaving the other two panels at their layout defaults.
        if (!StringUtils.getContent().isNull(getIntent().getStringExtra("order_id"))) {
            order_id = getIntent().getStringExtra("order_id");
            order_type = getIntent().getStringExtra("order_type");
            switch (order_type) {
                case "1":
                    top_type.setText("购买MDC");
                    order_title.setText("请向对方账户付款");
                    order_tran_layout.setVisibility(View.VISIBLE);
                    order01_content.setVisibility(View.VISIBLE);
                    order02_content.setVisibility(View.GONE);
                    order03_content.setVisibility(View.GONE);
                    break;
                case "2":
                    top_type.setText("卖出MDC");
                    order_title.setText("请检查账户收款信息");
                    order_tran_layout.setVisibility(View.VISIBLE);
                    order02_content.setVisibility(View.VISIBLE);
                    order01_content.setVisibility(View.GONE);
                    order03_content.setVisibility(View.GONE);
                    break;
                case "3":
                    top_type.setText("购买MDC");
                    order03_content.setVisibility(View.VISIBLE);
                    order_tran_layout.setVisibility(View.GONE);
                    break;
            }
            // Only the layout is arranged here; the order data arrives later through the callback
            // in updateOrderPageContent.
            updateOrderPageContent();
        } else {
            finish();
        }
    }

    /**
     * 获取订单详情
     */
    private UserTrandOrderPageContentRequest userTrandOrderPageContentRequest;

    /**
     * Builds a new detail request on each call, because this method also serves as the refresh
     * after a confirmed payment and after a countdown ends. A result code of 1 fills the panel
     * that order_type selects; any other code shows the returned message and closes the screen.
     */
    private void updateOrderPageContent() {
        userTrandOrderPageContentRequest = new UserTrandOrderPageContentRequest(PayOrderContentActivity.this, order_type
                , new UserTrandOrderContentCallBack() {
            @Override
            public void getUserTrandOrderContent(int requestCode, UserTrandOrderItemBean trandOrderItemBean,
                                                 String requestStr) {
                if (requestCode == 1) {
                    // Taken once per response; each countdown below is the server's countdown
                    // value in seconds times 1000 minus this time, so a countdown of "1000" read
                    // at now_time 400000 gives 1000000 minus 400000 = 600000 ms, a ten-minute
                    // timer.
                    long now_time = new Date().getTime();
                    // Must be set before updataPayStatus runs below, since that method immediately
                    // sends the pay-check request keyed by order_code.
                    order_code = trandOrderItemBean.getOrder_id();
                    switch (order_type) {
                        case "1":
                            // is_delete is parsed as an integer and shifted by one, so a state of
                            // "3" shows order01_statuses[2]; the same string is then compared as
                            // text in the branches that follow.
                            order_status.setText(order01_statuses[Integer.valueOf(trandOrderItemBean.getIs_delete()) - 1]);
                            order_price.setText(trandOrderItemBean.getAmount() + "CNY");
                            order_count.setText(trandOrderItemBean.getQuantity() + "MDC");
                            order_all_prices.setText(trandOrderItemBean.getPrice() + "CNY");
                            order01_get_name.setText(trandOrderItemBean.getName());
                            order01_get_tel.setText(trandOrderItemBean.getUser_mobile());
                            order01_order_code.setText(trandOrderItemBean.getOrder_id());

                            // For type "1", state 4 is the failure case: the paying block is
                            // swapped for the failure block, the description is shown as the
                            // reason, and name, phone and order id are copied into the failure
                            // block's own fields.
                            if (trandOrderItemBean.getIs_delete().equals("4")) {//失败
                                order01_msg_fail.setVisibility(View.VISIBLE);
                                order01_msg_paying.setVisibility(View.GONE);
                                order_status_str.setText("失败原因:" + trandOrderItemBean.getDescription());
                                order01_get_names.setText(trandOrderItemBean.getName());
                                order01_get_phone.setText(trandOrderItemBean.getUser_mobile());
                                order01_order_id.setText(trandOrderItemBean.getOrder_id());
                            } else {
                                order01_msg_paying.setVisibility(View.VISIBLE);
                                order01_msg_fail.setVisibility(View.GONE);

                                // State 1 is the payment window: it starts the payment timer,
                                // enables the submit button, and offers the methods from
                                // getUser_pay_type, while states 2 and 6 show the methods from the
                                // order's getPay_type instead.
                                if (trandOrderItemBean.getIs_delete().equals("1")) {//待打款
                                    // The left and right texts wrap the minutes:seconds value that
                                    // DownTimeListener writes on each tick.
                                    updateDowmTimeListener(Long.valueOf(trandOrderItemBean.getCountdown()) * 1000 - now_time, 1000, "请在", "内付款给卖方");
                                    isPayCheck = true;
                                    isCall = true;
                                    updataPayStatus(trandOrderItemBean.getUser_pay_type());
                                    order01_pay_submit.setBackgroundColor(Color.parseColor("#c2924e"));
                                    order01_pay_submit.setEnabled(true);
                                } else if (trandOrderItemBean.getIs_delete().equals("2")) {//待放币
                                    // In state 2 the button shows the appeal text but is disabled,
                                    // so taps are ignored; among the type "1" states only state 6
                                    // enables it with that text.
                                    updateDowmTimeListener(Long.valueOf(trandOrderItemBean.getCountdown()) * 1000 - now_time, 1000, "买家已付款，等待卖家", "内放币");
                                    isPayCheck = false;
                                    isCall = true;
                                    updataPayStatus(trandOrderItemBean.getPay_type());
                                    order01_pay_submit.setVisibility(View.VISIBLE);
                                    order01_pay_submit.setText("申诉");
                                    order01_pay_submit.setBackgroundColor(Color.parseColor("#4e5156"));
                                    order01_pay_submit.setEnabled(false);
                                } else if (trandOrderItemBean.getIs_delete().equals("3")) {//成功
                                    updataPayStatus(trandOrderItemBean.getPay_type());
                                    isPayCheck = false;
                                    order_status_str.setText("订单交易成功");
                                    order01_pay_submit.setBackgroundColor(Color.parseColor("#4e5156"));
                                    order01_pay_submit.setVisibility(View.GONE);
                                    order01_get_name_cop.setVisibility(View.GONE);
                                    order01_get_tel_cop.setVisibility(View.GONE);
                                } else if (trandOrderItemBean.getIs_delete().equals("5")) {//超时
                                    isPayCheck = true;
                                    isCall = true;
                                    updataPayStatus(trandOrderItemBean.getUser_pay_type());
                                    order_status_str.setText("您未在规定时间内付款给卖方");
                                    order01_pay_submit.setBackgroundColor(Color.parseColor("#c2924e"));
                                    order01_pay_submit.setVisibility(View.VISIBLE);
                                } else if (trandOrderItemBean.getIs_delete().equals("6")) {//申诉
                                    isPayCheck = false;
                                    isCall = true;
                                    updataPayStatus(trandOrderItemBean.getPay_type());
                                    order01_pay_submit.setVisibility(View.VISIBLE);
                                    order01_pay_submit.setBackgroundColor(Color.parseColor("#c2924e"));
                                    order01_pay_submit.setEnabled(true);
                                    order01_pay_submit.setText("申诉");
                                    order_status_str.setText("卖方未在规定时间内放行，您可以继续等待或申诉");
                                }
                            }
                            break;
                        case "2":
                            // The whole type "2" branch is wrapped: any exception here, such as an
                            // is_delete that does not parse or falls outside the six labels, is
                            // only logged, leaving the views partly filled and the screen open.
                            try {
                                order_status.setText(order02_statuses[Integer.valueOf(trandOrderItemBean.getIs_delete()) - 1]);
                                order_price.setText(trandOrderItemBean.getAmount() + "CNY");
                                order_count.setText(trandOrderItemBean.getQuantity() + "MDC");
                                order_all_prices.setText(trandOrderItemBean.getPrice() + "CNY");

                                // For type "2" the failure state is 6, not 4 as for type "1"; the
                                // failure block replaces both the paid and the not-paid blocks.
                                if (trandOrderItemBean.getIs_delete().equals("6")) {
                                    order02_msg_fail.setVisibility(View.VISIBLE);
                                    order02_payed_content.setVisibility(View.GONE);
                                    order02_not_pay_content.setVisibility(View.GONE);
                                    order02_get_names.setText(trandOrderItemBean.getBuy_name());
                                    order02_get_phone.setText(trandOrderItemBean.getUser_mobile());
                                    order02_order_id.setText(trandOrderItemBean.getOrder_id());
                                    order_status_str.setText("失败原因:" + trandOrderItemBean.getDescription());
                                } else {
                                    order02_msg_fail.setVisibility(View.GONE);
                                    // States 1 and 2 come before the buyer pays: the buyer's name,
                                    // phone and order id go into the not-paid block and the copy
                                    // icons for name and phone are shown.
                                    if (trandOrderItemBean.getIs_delete().equals("1") || trandOrderItemBean.getIs_delete().equals("2")) {
                                        order02_not_pay_content.setVisibility(View.VISIBLE);
                                        order02_payed_content.setVisibility(View.GONE);
                                        order02_bay_name.setText(trandOrderItemBean.getBuy_name());
                                        order02_bay_tel.setText(trandOrderItemBean.getUser_mobile());
                                        order02_order_code.setText(trandOrderItemBean.getOrder_id());

                                        // State 1 runs the buyer's payment timer and keeps the
                                        // service button disabled; state 2 means the buyer missed
                                        // the deadline, so the button is enabled to reach
                                        // callUserServer.
                                        if (trandOrderItemBean.getIs_delete().equals("1")) {
                                            isCall = true;
                                            updateDowmTimeListener(Long.valueOf(trandOrderItemBean.getCountdown()) * 1000 - now_time, 1000
                                                    , "买家将在", "内付款");
                                            order02_order_player_layout.setVisibility(View.VISIBLE);
                                            order02_user_server_go.setBackgroundColor(Color.parseColor("#4e5156"));
                                            order02_user_server_go.setTextColor(Color.parseColor("#cdc9c6"));
                                            order02_user_server_go.setEnabled(false);
                                            order02_bay_name_cop.setVisibility(View.VISIBLE);
                                            order02_bay_tel_cop.setVisibility(View.VISIBLE);
                                        } else if (trandOrderItemBean.getIs_delete().equals("2")) {
                                            isCall = true;
                                            order02_order_player_layout.setVisibility(View.VISIBLE);
                                            order_status_str.setText("买家付款已超时");
                                            order02_user_server_go.setBackgroundColor(Color.parseColor("#c2924e"));
                                            order02_user_server_go.setTextColor(Color.parseColor("#4e5156"));
                                            order02_user_server_go.setEnabled(true);
                                            order02_bay_name_cop.setVisibility(View.VISIBLE);
                                            order02_bay_tel_cop.setVisibility(View.VISIBLE);
                                        }
                                    } else if (trandOrderItemBean.getIs_delete().equals("3") || trandOrderItemBean.getIs_delete().equals("4")
                                            || trandOrderItemBean.getIs_delete().equals("5")) {
                                        // States 3 to 5 come after payment: the paid block shows
                                        // the user's own nickname from MDCApp next to the buyer's
                                        // details, and updateSellPayStatus fills in how the money
                                        // was collected.
                                        order02_payed_content.setVisibility(View.VISIBLE);
                                        order02_not_pay_content.setVisibility(View.GONE);

                                        order02_bay_names.setText(MDCApp.mdcApp.userInfoBean.getNickname());
                                        order02_buy_names.setText(trandOrderItemBean.getBuy_name());
                                        order02_order_phone.setText(trandOrderItemBean.getUser_mobile());
                                        order02_order_ids.setText(trandOrderItemBean.getOrder_id());

                                        updateSellPayStatus(trandOrderItemBean);
                                        // State 3 starts the release timer with the service button
                                        // disabled, so the appeal path opens only once the order
                                        // reaches state 4.
                                        if (trandOrderItemBean.getIs_delete().equals("3")) {//买家付款，需要放币
                                            isCall = true;
                                            updateDowmTimeListener(Long.valueOf(trandOrderItemBean.getCountdown()) * 1000 - now_time
                                                    , 1000, "买家已付款，请在", "内放币");
                                            order02_user_server_get.setBackgroundColor(Color.parseColor("#4e5156"));
                                            order02_user_server_get.setTextColor(Color.parseColor("#cdc9c6"));
                                            order02_user_server_get.setEnabled(false);
                                        } else if (trandOrderItemBean.getIs_delete().equals("4")) {//申诉
                                            isCall = true;
                                            order_status_str.setText("买家已付款未放行，放币已超时");
                                            order02_user_server_get.setBackgroundColor(Color.parseColor("#c2924e"));
                                            order02_user_server_get.setTextColor(Color.parseColor("#2a2d31"));
                                            order02_user_server_get.setEnabled(true);
                                        } else if (trandOrderItemBean.getIs_delete().equals("5")) {//交易完成
                                            isCall = false;
                                            order_status_str.setText("交易成功");
                                            order02_run_status.setVisibility(View.INVISIBLE);
                                            order02_bay_names_cop.setVisibility(View.GONE);
                                            order02_car_nums_cop.setVisibility(View.GONE);
                                            order02_car_msgs_cop.setVisibility(View.GONE);
                                            order02_buy_names_cop.setVisibility(View.GONE);
                                            order02_order_phone_cop.setVisibility(View.GONE);
                                        }
                                    }
                                }

                            } catch (Exception e) {
                                Log.e("+++++", e.toString());
                            }
                            break;
                        case "3":
                            // Type "3" listings fill their own price and count fields; the labels
                            // come from order03_statuses with the same minus-one lookup.
                            order_status.setText(order03_statuses[Integer.valueOf(trandOrderItemBean.getIs_delete()) - 1]);
                            order03_price.setText(trandOrderItemBean.getAmount() + "CNY");
                            order03_count.setText(trandOrderItemBean.getQuantity() + "MDC");
                            order03_have_count.setText(trandOrderItemBean.getClinch() + "MDC");
                            order03_lost_count.setText(trandOrderItemBean.getLowest() + "MDC");
                            // Remaining quantity is quantity minus clinch, both parsed as doubles
                            // and subtracted by NumberUtils.sub; a listing of "100" with "30"
                            // filled shows the difference of 100 and 30 followed by MDC.
                            order03_only_count.setText(NumberUtils.sub(Double.valueOf(trandOrderItemBean.getQuantity()), Double.valueOf(trandOrderItemBean.getClinch())) + "MDC");
                            // The timestamp is in seconds, so it is multiplied by 1000 before
                            // formatting as yyyy/MM/dd HH:mm.
                            order03_time.setText(format.format(Long.valueOf(Long.valueOf(trandOrderItemBean.getTimestamp()) * 1000)));

                            // States 1 and 2 keep the action row visible; the cancel button is
                            // enabled only in state 1, while waiting for a match, and turns
                            // disabled with gray colors once the listing is matched.
                            if (trandOrderItemBean.getIs_delete().equals("1") || trandOrderItemBean.getIs_delete().equals("2")) {
                                order03_player.setVisibility(View.VISIBLE);
                                order03_status.setVisibility(View.GONE);
                                if (trandOrderItemBean.getIs_delete().equals("1")) {
                                    order_status_str.setText("等待卖家匹配");
                                    order03_cannel.setBackgroundColor(Color.parseColor("#c2924e"));
                                    order03_cannel.setTextColor(Color.parseColor("#2a2d31"));
                                    order03_cannel.setEnabled(true);
                                } else if (trandOrderItemBean.getIs_delete().equals("2")) {
                                    order_status_str.setText("订单匹配成功");
                                    order03_cannel.setBackgroundColor(Color.parseColor("#4e5156"));
                                    order03_cannel.setTextColor(Color.parseColor("#cdc9c6"));
                                    order03_cannel.setEnabled(false);
                                }
                            } else {
                                // States 3 to 5 replace the action row with a final status line:
                                // state 3 reports completion, and states 4 and 5 both show the
                                // expired text with a different cancel reason above.
                                order03_status.setVisibility(View.VISIBLE);
                                order03_player.setVisibility(View.GONE);
                                if (trandOrderItemBean.getIs_delete().equals("3")) {
                                    order_status_str.setText("交易成功");
                                    order03_status.setText("订单已完成");
                                } else {
                                    if (trandOrderItemBean.getIs_delete().equals("4")) {
                                        order_status_str.setText("订单取消");
                                    } else if (trandOrderItemBean.getIs_delete().equals("5")) {
                                        order_status_str.setText("系统取消");
                                    }
                                    order03_status.setText("订单已失效");
                                }

                            }
                            break;
                    }
                } else {
                    // Any non-success result is shown to the user and the screen closes, since
                    // there is no order to display.
                    ToastUtils.showContent(getApplication(), requestStr);
                    finish();
                }
            }
        });
        userTrandOrderPageContentRequest.getUserTrandOrderPageContent(order_id, true);
    }

    /**
     * 更新订单状态倒计时
     **/
    private DownTimeListener downTimeListener;

    /**
     * Counts down from the given milliseconds, writing left text, minutes:seconds and right text
     * into order_status_str each tick, and fetches the order again when it finishes so the screen
     * follows the server into its next state.
     */
    private class DownTimeListener extends CountDownTimer {

        String str_left, str_right;

        public DownTimeListener(long millisInFuture, long countDownInterval, String str_left, String str_right) {
            super(millisInFuture, countDownInterval);
            this.str_left = str_left;
            this.str_right = str_right;
        }

        @Override
        public void onTick(long l) {
            // Splits the remaining milliseconds without zero padding: for 125000 ms, fen = 2 and
            // miao = (125000 minus 120000) / 1000 = 5, shown as "2:5".
            long fen = l / (60 * 1000);
            long miao = (l - fen * 60 * 1000) / 1000;
            order_status_str.setText(str_left + fen + ":" + miao + str_right);
        }

        @Override
        public void onFinish() {
            // A new fetch starts a fresh timer through the handler only if the server still
            // reports a timed state.
            updateOrderPageContent();
        }
    }

    /**
     * Gates the three call buttons in onViewClicked; refreshes set it true in most states and
     * false only for a finished type "2" trade, and it starts out false.
     */
    private boolean isCall;

    /**
     * Sends the timer arguments as a what = 3 message rather than starting a timer here, so
     * cancelling the old timer and starting the new one both happen in the handler. A deadline
     * already past gives zero or negative milliseconds, and CountDownTimer then calls onFinish at
     * once, which fetches the order again.
     */
    private void updateDowmTimeListener(long downTime, long sleepTime, String str_left, String str_right) {
        Message message = new Message();
        message.what = 3;
        Bundle data = new Bundle();
        data.putLong("down_time", downTime);
        data.putLong("sleep_time", sleepTime);
        data.putString("str_left", str_left);
        data.putString("str_right", str_right);
        message.setData(data);
        handler.sendMessage(message);
    }

    /**
     * 根据支付类型，显示支付信息
     **/
    private int order01_pay_check;

    /**
     * pay_type is tested with contains, so it may list several methods; the first present in the
     * order 1, 2, 3 becomes the selection and gets the bind_at logo, while every listed method
     * gets a visible row. For "23", order01_pay_check becomes 2, the second and third rows show
     * and the first row hides; other logos keep their current backgrounds.
     */
    private void updataPayStatus(String pay_type) {
        if (pay_type.contains("1")) {
            order01_pay_check = 1;
            order01_ali_bind_log.setBackgroundResource(R.mipmap.bind_at);
            order01_ali_code_check.setVisibility(View.VISIBLE);
        } else {
            order01_ali_code_check.setVisibility(View.GONE);
        }
        if (pay_type.contains("2")) {
            if (!pay_type.contains("1")) {
                order01_pay_check = 2;
                order01_wx_bind_log.setBackgroundResource(R.mipmap.bind_at);
            }
            order01_wx_code_check.setVisibility(View.VISIBLE);
        } else {
            order01_wx_code_check.setVisibility(View.GONE);
        }
        if (pay_type.contains("3")) {
            if (!pay_type.contains("1") && !pay_type.contains("2")) {
                order01_pay_check = 3;
                order01_car_bind_log.setBackgroundResource(R.mipmap.bind_at);
            }
            order01_car_code_check.setVisibility(View.VISIBLE);
        } else {
            order01_car_code_check.setVisibility(View.GONE);
        }
        // Once the selection is fixed, the collection details for that method are requested.
        updataUserPayCheck(true);
    }

    /**
     * 根据支付类型，显示卖方信息
     **/
    private void updateSellPayStatus(UserTrandOrderItemBean trandOrderItemBean) {
        // Unlike updataPayStatus, pay_type is matched exactly, so only a single code takes effect:
        // "1" or "2" shows the QR block with that method's logo and title and loads its collection
        // code into the shared QR window, and "3" shows the bank card number and bank name. Any
        // other value leaves these layouts as they were.
        String pay_type = trandOrderItemBean.getPay_type();
        if (pay_type.equals("1") || pay_type.equals("2")) {
            order02_qrcode_layout.setVisibility(View.VISIBLE);
            order02_car_msg_layout.setVisibility(View.GONE);
            order02_car_num_layout.setVisibility(View.GONE);
            if (pay_type.equals("1")) {
                order02_pay_log.setBackgroundResource(R.mipmap.ali_bind_log);
                order02_pay_title.setText("支付宝");
                trand_code_show_window.qrcodeUrlSet(trandOrderItemBean.getAlipay_collection_code());
            } else if (pay_type.contains("2")) {
                order02_pay_log.setBackgroundResource(R.mipmap.wx_bind_log);
                order02_pay_title.setText("微信");
                trand_code_show_window.qrcodeUrlSet(trandOrderItemBean.getWechat_collection_code());
            }
        } else if (pay_type.equals("3")) {
            order02_car_msg_layout.setVisibility(View.VISIBLE);
            order02_car_num_layout.setVisibility(View.VISIBLE);
            order02_qrcode_layout.setVisibility(View.GONE);
            order02_pay_log.setBackgroundResource(R.mipmap.car_bind_log);
            order02_pay_title.setText("银行卡");
            order02_car_nums.setText(trandOrderItemBean.getBank_card());
            order02_car_msgs.setText(trandOrderItemBean.getBank_name());
        }

    }

    /**
     * Order id from the latest fetched bean; it keys the pay-check and pay-submit requests and is
     * empty until the first successful fetch.
     */
    private String order_code;

    /**
     * 获取买家要看的收款信息
     **/
    private UserTrandOrdaePayCheckRequest userTrandOrdaePayCheckRequest;
    /**
     * Last successful pay-check result; once set, taps on the method rows switch the display from
     * this cached result instead of sending another request.
     */
    private UserPayCheckBean userPayCheck;

    /**
     * Asks for the counterparty's collection details for the current order01_pay_check. On success
     * the result is cached and either the QR layout (methods 1 and 2, loading the matching code
     * into the QR window) or the bank layout (method 3) is shown; on failure all three detail
     * layouts are hidden.
     */
    private void updataUserPayCheck(boolean payCheckShow) {
        userTrandOrdaePayCheckRequest = new UserTrandOrdaePayCheckRequest(this, new UserPayCheckResultCallBack() {
            @Override
            public void getUserPayCheckResult(int result_code, UserPayCheckBean payCheckBean, String msg) {
                if (result_code == 1) {
                    userPayCheck = payCheckBean;
                    // The branch reads order01_pay_check when the response arrives, not when the
                    // request was sent, so a method tapped in between decides what is displayed.
                    if (order01_pay_check == 1 || order01_pay_check == 2) {
                        order01_qrcode_layout.setVisibility(View.VISIBLE);
                        order01_car_msg_layout.setVisibility(View.GONE);
                        order01_car_num_layout.setVisibility(View.GONE);
                        if (order01_pay_check == 1) {
                            trand_code_show_window.qrcodeUrlSet(payCheckBean.getAlipay_collection_code());
                        } else if (order01_pay_check == 2) {
                            trand_code_show_window.qrcodeUrlSet(payCheckBean.getWechat_collection_code());
                        }
                    } else if (order01_pay_check == 3) {
                        order01_car_msg_layout.setVisibility(View.VISIBLE);
                        order01_car_num_layout.setVisibility(View.VISIBLE);
                        order01_qrcode_layout.setVisibility(View.GONE);
                        order01_bank_msg.setText(payCheckBean.getBank_name());
                        order01_bank_car_id.setText(payCheckBean.getBank_card());
                    }
                } else {
                    order01_qrcode_layout.setVisibility(View.GONE);
                    order01_car_msg_layout.setVisibility(View.GONE);
                    order01_car_num_layout.setVisibility(View.GONE);
                }
            }
        });
        // The method is sent as a string, so a selection of 2 goes out as "2" and an unset
        // selection as "0".
        userTrandOrdaePayCheckRequest.getUserTrandOrdaePayCheck(order_code, String.valueOf(order01_pay_check), payCheckShow);
    }

    /**
     * Registers callbacks on the three popup windows; it runs once from initView, after binding,
     * since each window is a bound view.
     */
    public void playerListener() {
        trand_code_show_window.setQrcodePayerChangeListener(new QrcodeShowWindow.QrcodePayerChange() {
            @Override
            public void onOrcodeSave(Bitmap bitmap) {
                // The bitmap is kept in a field because saving may happen later, after
                // onRequestPermissionsResult, rather than inside this callback.
                qrcode_bitmap = bitmap;
                initPermission();
            }
        });

        trand_pay_wrong_window.setOnTranOrderPayChangeListener(new TrandOrderPayWrongWindow.TranOrderPayChange() {
            @Override
            public void onTrandOrderPaySubmit(View view, int submit_type) {
                // A new submit request is built per confirmation; on success the window closes,
                // any running timer is stopped through the handler, the order is fetched again and
                // order_ok is set, while failure shows the message again after the first toast.
                userTrandOrderPaySubmitRequest = new UserTrandOrderPaySubmitRequest(PayOrderContentActivity.this, submit_type, new UserPlayerCallBack() {
                    @Override
                    public void getPlayerResult(int requestCode, String requestStr) {
                        ToastUtils.showContent(getApplication(), requestStr);
                        if (requestCode == 1) {
                            trand_pay_wrong_window.closeWindow();
                            if (downTimeListener != null) {
                                // Stopping goes through what = 4, whose case cancels
                                // downTimeListener without a null check, so the message is sent
                                // only when a timer exists.
                                handler.sendEmptyMessage(4);
                            }
                            updateOrderPageContent();
                            order_ok = true;
                        } else {
                            ToastUtils.showContent(getApplication(), requestStr);
                        }
                    }
                });
                // The window is opened with type 1 from the type "1" submit button and type 2 from
                // order02_order_get_submit; only type 1 sends the selected payment method, and the
                // other type sends null for it.
                if (submit_type == 1) {
                    userTrandOrderPaySubmitRequest.getUserTrandOrderPaySubmit(order_code, String.valueOf(order01_pay_check), true);
                } else {
                    userTrandOrderPaySubmitRequest.getUserTrandOrderPaySubmit(order_code, null, true);
                }
            }

            @Override
            public void onTrandOrderPayCannel(View view) {
                trand_pay_wrong_window.closeWindow();
            }
        });

        user_call_bay_window.setOnCallPayerListener(new UserPrivateCallPhoneWrongWindow.CallChange() {
            @Override
            public void onCalling(View view, String phone) {
                // Places the call through AppStatusUtils with the phone number the window was
                // opened with, then closes the window.
                AppStatusUtils.getAppState().callPhone(getApplication(), phone);
                user_call_bay_window.closeWindow();
            }
        });
    }

    //检查存储权限后保存二维码
    private void initPermission() {
        // Both storage permissions must already be held to save immediately; otherwise they are
        // requested and onRequestPermissionsResult resumes the save.
        if (AndPermission.hasPermission(this,
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
            savePayCodeImg();
        } else {
            AndPermission.with(this).permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").
                    requestCode(200).send();
        }
    }

    /**
     * Set by the QR window's save callback and read by savePayCodeImg; it stays as the last bitmap
     * passed in.
     */
    private Bitmap qrcode_bitmap;
    /**
     * Set by createQrcodeFile and read right after by savePayCodeImg, so those two calls must run
     * in that order.
     */
    private File file;

    private void savePayCodeImg() {
        // Without a bitmap nothing is written and no message is shown.
        if (qrcode_bitmap != null) {
            try {
                // The fixed name means every save targets the same file, and createNewFile runs
                // only when it is missing, so an existing file is overwritten by the stream below.
                createQrcodeFile("pay_qrcoed.jpg", 1);
                FileOutputStream out = new FileOutputStream(file);
                // Writes the bitmap as JPEG at quality 80; any failure here or in opening the
                // stream ends in the failure message instead of the media scan.
                qrcode_bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                out.flush();
                out.close();
                getSavePush(file);
            } catch (Exception e) {
                ToastUtils.showContent(getApplication(), "二维码保存失败");
            }

        }
    }

    //通知媒体库扫描保存的图片
    private void getSavePush(File file) {
        // Broadcasts a media scan for the file so the saved image can appear among the device's
        // media, then reports success.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
        ToastUtils.showContent(getApplication(), "二维码保存成功");
    }

    //创建二维码文件
    private void createQrcodeFile(String img_name, int create_type) {
        // create_type 1 targets DCIM/Camera under external storage and create_type 2 targets DCIM
        // directly.
        String qrcode_url = null;
        if (create_type == 1) {
            qrcode_url = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/" + img_name;
        } else if (create_type == 2) {
            qrcode_url = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/" + img_name;
        }
        try {
            // file is assigned before createNewFile, so even when creation fails it still holds
            // the last attempted path.
            file = new File(qrcode_url);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            // A failure in DCIM/Camera retries once in DCIM; a failure there only logs and shows
            // the failure message, and does not stop savePayCodeImg from trying to write.
            if (create_type == 1) {
                createQrcodeFile(img_name, 2);
            } else if (create_type == 2) {
                Log.e("save_error",e.toString());
                ToastUtils.showContent(getApplication(), "二维码保存失败");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reset before the loop so a result with all grants turns it back true after an earlier
        // denial.
        isPermission = true;
        // Each denied permission gets its own message; the save resumes only if none was denied,
        // and it runs for any request code.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showContent(getApplication(), permissions[i] + "权限获取失败");
                isPermission = false;
            }
        }
        if (isPermission) {
            savePayCodeImg();
        }
    }

    private UserTrandOrderPaySubmitRequest userTrandOrderPaySubmitRequest;

    /**
     * One handler for all bound click ids; several actions depend on the flags and texts set by
     * the last order refresh.
     */
    @OnClick({R.id.back, R.id.order01_pay_call_phone, R.id.order02_user_server_get, R.id.order03_cannel
            , R.id.order01_pay_submit, R.id.order02_pay_codes, R.id.call_buy_phone, R.id.call_buy_phones
            , R.id.order01_ali_code_check, R.id.order01_car_code_check, R.id.order01_wx_code_check
            , R.id.order01_get_tel_cop, R.id.order01_get_name_cop, R.id.order01_order_id_cop, R.id.order01_order_code_cop
            , R.id.order01_bank_msg_cop, R.id.order01_bank_car_id_cop, R.id.order02_bay_name_cop, R.id.order02_order_code_cop
            , R.id.order02_order_phone_cop, R.id.order02_order_id_cop, R.id.order02_car_nums_cop, R.id.order02_car_msgs_cop
            , R.id.order02_bay_tel_cop, R.id.order02_order_ids_cop, R.id.order02_bay_names_cop, R.id.order02_buy_names_cop
            , R.id.trand_code01_show, R.id.order02_order_get_submit, R.id.order02_user_server_go
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // After a confirmed payment the screen closes at once; otherwise updateUserInfo
                // refreshes the user info and closes the screen 800 ms later.
                if (order_ok) {
                    finish();
                } else {
                    updateUserInfo();
                }
                break;
            case R.id.order01_ali_code_check:
                // Each method row acts only while isPayCheck is true: it sets the selection, marks
                // its logo bind_at and resets the other two to bind_no, then either requests
                // details if none are cached or switches the display from userPayCheck.
                if (isPayCheck) {
                    order01_pay_check = 1;
                    order01_ali_bind_log.setBackgroundResource(R.mipmap.bind_at);
                    order01_wx_bind_log.setBackgroundResource(R.mipmap.bind_no);
                    order01_car_bind_log.setBackgroundResource(R.mipmap.bind_no);
                    if (userPayCheck == null) {
                        updataUserPayCheck(true);
                    } else {
                        order01_qrcode_layout.setVisibility(View.VISIBLE);
                        order01_car_msg_layout.setVisibility(View.GONE);
                        order01_car_num_layout.setVisibility(View.GONE);
                        trand_code_show_window.qrcodeUrlSet(userPayCheck.getAlipay_collection_code());
                    }
                }

                break;
            case R.id.order01_wx_code_check:
                if (isPayCheck) {
                    order01_pay_check = 2;
                    order01_wx_bind_log.setBackgroundResource(R.mipmap.bind_at);
                    order01_ali_bind_log.setBackgroundResource(R.mipmap.bind_no);
                    order01_car_bind_log.setBackgroundResource(R.mipmap.bind_no);
                    if (userPayCheck == null) {
                        updataUserPayCheck(true);
                    } else {
                        order01_qrcode_layout.setVisibility(View.VISIBLE);
                        order01_car_msg_layout.setVisibility(View.GONE);
                        order01_car_num_layout.setVisibility(View.GONE);
                        trand_code_show_window.qrcodeUrlSet(userPayCheck.getWechat_collection_code());
                    }
                }

                break;
            case R.id.order01_car_code_check:
                if (isPayCheck) {
                    order01_pay_check = 3;
                    order01_car_bind_log.setBackgroundResource(R.mipmap.bind_at);
                    order01_ali_bind_log.setBackgroundResource(R.mipmap.bind_no);
                    order01_wx_bind_log.setBackgroundResource(R.mipmap.bind_no);
                    if (userPayCheck == null) {
                        updataUserPayCheck(true);
                    } else {
                        order01_car_msg_layout.setVisibility(View.VISIBLE);
                        order01_car_num_layout.setVisibility(View.VISIBLE);
                        order01_qrcode_layout.setVisibility(View.GONE);
                        order01_bank_msg.setText(userPayCheck.getBank_name());
                        order01_bank_car_id.setText(userPayCheck.getBank_card());
                    }
                }

                break;
            case R.id.order01_pay_submit:
                // The button's current text decides the action: the appeal text opens
                // callUserServer, guarded by ClickUtils.onDoubClick, and the payment-confirmation
                // text opens the confirmation window with type 1; any other text does nothing.
                if (order01_pay_submit.getText().toString().trim().equals("申诉")) {
                    if (ClickUtils.onDoubClick()) {
                        callUserServer();
                    }
                } else if (order01_pay_submit.getText().toString().trim().equals("标记为已付款，请放行")) {
                    trand_pay_wrong_window.openWindow(1);
                }
                break;
            case R.id.order02_order_get_submit:
                // Opens the confirmation window with type 2, which submits without a payment
                // method.
                trand_pay_wrong_window.openWindow(2);
                break;
            case R.id.order01_pay_call_phone:
                // Call buttons open the call window only while isCall is true, passing the phone
                // text shown in the matching field.
                if (isCall) {
                    user_call_bay_window.openWindow(order01_get_tel.getText().toString().trim());
                }
                break;
            case R.id.order02_user_server_get:
                if (ClickUtils.onDoubClick()) {
                    callUserServer();
                }
                break;
            case R.id.order02_user_server_go:
                if (ClickUtils.onDoubClick()) {
                    callUserServer();
                }
                break;
            case R.id.order03_cannel:
                // Cancels the pending listing by order_id; the message is shown either way, and
                // success refreshes the user info and closes the screen after 800 ms.
                userPendOrderItemCannelRequest = new UserPendOrderItemCannelRequest(this, new UserPlayerCallBack() {
                    @Override
                    public void getPlayerResult(int requestCode, String requestStr) {
                        ToastUtils.showContent(getApplication(), requestStr);
                        if (requestCode == 1) {
                            updateUserInfo();
                        }
                    }
                });
                userPendOrderItemCannelRequest.getUserPendOrderItemCannel(order_id, true);
                break;
            case R.id.order02_pay_codes:
                trand_code_show_window.openWindow();
                break;
            case R.id.call_buy_phone:
                if (isCall) {
                    user_call_bay_window.openWindow(order02_bay_tel.getText().toString().trim());
                }
                break;
            case R.id.call_buy_phones:
                if (isCall) {
                    user_call_bay_window.openWindow(order02_order_phone.getText().toString().trim());
                }
                break;
            case R.id.order01_get_tel_cop:
                // Each copy button copies the trimmed text of its field through StringUtils and
                // reports the result with a toast naming the copied item.
                if (StringUtils.getContent().copText(getApplication(), order01_get_tel.getText().toString().trim())) {
                    ToastUtils.showContent(getApplication(), "收款人联系电话复制成功");
                } else {
                    ToastUtils.showContent(getApplication(), "收款人联系电话复制成功");
                }

                break;
            case R.id.order01_get_name_cop:
                if (StringUtils.getContent().copText(getApplication(), order01_get_name.getText().toString().trim())) {
                    ToastUtils.showContent(getApplication(), "收款人姓名复制成功");
                } else {
                    ToastUtils.showContent(getApplication(), "收款人姓名复制成功");
                }
                break;
            case R.id.order01_order_id_cop:
                if (StringUtils.getContent().copText(getApplication(), order01_order_id.getText().toString().trim())) {
                    ToastUtils.showContent(getApplication(), "订单编号复制成功");
                } else {
                    ToastUtils.showContent(getApplication(), "订单编号复制成功");
                }
                break;
            case R.id.order01_order_code_cop:
                if (StringUtils.getContent().copText(getApplication(), order01_order_code.getText().toString().trim())) {
                    ToastUtils.showContent(getApplication(), "订单编号复制成功");
                } else {
                    ToastUtils.showContent(getApplication(), "订单编号复制成功");
                }
                break;
            case R.id.order01_bank_msg_cop:
                if (StringUtils.getContent().copText(getApplication(), order01_bank_msg.getText().toString().trim())) {
                    ToastUtils.showContent(getApplication(), "银行信息复制成功");
                } else {
                    ToastUtils.showContent(getApplication(), "银行信息复制成功");
                }
                break;
            case R.id.order01_bank_car_id_cop:
                if (StringUtils.getContent().copText(getApplication(), order01_bank_car_id.getText().toString().trim())) {
                    ToastUtils.showContent(getApplication(), "银行卡号复制成功");
                } else {
                    ToastUtils.showContent(getApplication(), "银行卡号复制成功");
                }
                break;
            case R.id.order02_bay_name_cop:
                if (StringUtils.getContent().copText(getApplication(), order02_bay_name.getText().toString().trim())) {
                    ToastUtils.showContent(getApplication(), "买家姓名复制成功");
                } else {
                    ToastUtils.showContent(getApplication(), "买家姓名复制失败");
                }
                break;
            case R.id.order02_bay_tel_cop:
                if (StringUtils.getContent().copText(getApplication(), order02_bay_tel.getText().toString().trim())) {
                    ToastUtils.showContent(getApplication(), "买家联系电话复制成功");
                } else {
                    ToastUtils.showContent(getApplication(), "买家联系电话复制失败");
                }
                break;
            case R.id.order02_order_code_cop:
                if (StringUtils.getContent().copText(getApplication(), order02_order_code.getText().toString().trim())) {
                    ToastUtils.showContent(getApplication(), "订单编号复制成功");
                } else {
                    ToastUtils.showContent(getApplication(), "订单编号复制失败");
                }
                break;
            case R.id.order02_order_id_cop:
                if (StringUtils.getContent().copText(getApplication(), order02_order_id.getText().toString().trim())) {
                    ToastUtils.showContent(getApplication(), "订单编号复制成功");
                } else {
                    ToastUtils.showContent(getApplication(), "订单编号复制失败");
                }
                break;
            case R.id.order02_order_phone_cop:
                if (StringUtils.getContent().copText(getApplication(), order02_order_phone.getText().toString().trim())) {
                    ToastUtils.showContent(getApplication(), "买家联系电话复制成功");
                } else {
                    ToastUtils.showContent(getApplication(), "买家联系电话复制失败");
                }
                break;
            case R.id.order02_car_nums_cop:
                if (StringUtils.getContent().copText(getApplication(), order02_car_nums.getText().toString().trim())) {
                    ToastUtils.showContent(getApplication(), "银行卡号复制成功");
                } else {
                    ToastUtils.showContent(getApplication(), "银行卡号复制成功");
                }
                break;
            case R.id.order02_car_msgs_cop:
                if (StringUtils.getContent().copText(getApplication(), order02_car_msgs.getText().toString().trim())) {
                    ToastUtils.showContent(getApplication(), "银行信息复制成功");
                } else {
                    ToastUtils.showContent(getApplication(), "银行信息复制成功");
                }
                break;
            case R.id.order02_bay_names_cop:
                if (StringUtils.getContent().copText(getApplication(), order02_bay_names.getText().toString().trim())) {
                    ToastUtils.showContent(getApplication(), "买家姓名复制成功");
                } else {
                    ToastUtils.showContent(getApplication(), "买家姓名复制失败");
                }
                break;
            case R.id.order02_order_ids_cop:
                if (StringUtils.getContent().copText(getApplication(), order02_order_ids.getText().toString().trim())) {
                    ToastUtils.showContent(getApplication(), "订单编号复制成功");
                } else {
                    ToastUtils.showContent(getApplication(), "订单编号复制失败");
                }
                break;
            case R.id.order02_buy_names_cop:
                if (StringUtils.getContent().copText(getApplication(), order02_buy_names.getText().toString().trim())) {
                    ToastUtils.showContent(getApplication(), "买家姓名复制成功");
                } else {
                    ToastUtils.showContent(getApplication(), "买家姓名复制失败");
                }
                break;
            case R.id.trand_code01_show:
                trand_code_show_window.openWindow();
                break;
        }
    }

    /**
     * Opens the service screen with the user's nickname and avatar from MDCApp and the stored
     * BaseValue.Authorization value as the caller id; the intent is built against the application
     * context with the new-task flag.
     */
    private void callUserServer() {
        Log.e("+++++", "启动申诉页面");
        Intent intent = new Intent();
        intent.setClass(getApplication(), UserServerContentActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("call_name", MDCApp.mdcApp.userInfoBean.getNickname());
        intent.putExtra("call_id", BaseValue.Authorization);
        intent.putExtra("user_photo", MDCApp.mdcApp.userInfoBean.getAvatar());
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen checks MDCApp's login flag and hands a logged-out state to
        // UserStatusPlayerUtils.
        if (!MDCApp.mdcApp.isLogin) {
            UserStatusPlayerUtils.getUserStatus().getUserLoginExt(getApplication());
        }
    }

    @Override
    protected void onDestroy() {
        // Pending handler messages are dropped first so a queued what = 1 or what = 3 cannot run
        // after destruction, and then the running timer is cancelled so its onFinish cannot start
        // another fetch.
        handler.removeCallbacksAndMessages(null);
        if (downTimeListener != null) {
            downTimeListener.cancel();
            downTimeListener = null;
        }
        super.onDestroy();
    }

    /**
     * 成功之后刷新上一页面
     **/
    private void updateUserInfo() {
        // Starts the user info refresh, then finishes through a what = 1 message 800 ms later
        // instead of at once.
        MDCApp.mdcApp.getAtLineUserInfo();
        handler.sendEmptyMessageDelayed(1, 800);
    }

    private UserPendOrderItemCannelRequest userPendOrderItemCannelRequest;
    /**
     * Created during activity construction on the main thread, so it posts to the main looper. It
     * handles what = 1 to finish, 2 to refresh the user info, 3 to replace the countdown timer
     * from the bundled values, and 4 to stop it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    finish();
                    break;
                case 2:
                    MDCApp.mdcApp.getAtLineUserInfo();
                    break;
                case 3:
                    long down_time = msg.getData().getLong("down_time");
                    long sleep_time = msg.getData().getLong("sleep_time");
                    String str_left = msg.getData().getString("str_left");
                    String str_right = msg.getData().getString("str_right");
                    // 先停止旧的倒计时，再启动新的
                    if (downTimeListener != null) {
                        downTimeListener.cancel();
                    }
                    downTimeListener = new DownTimeListener(down_time, sleep_time, str_left, str_right);
                    downTimeListener.start();

                    break;
                case 4:
                    // Assumes a running timer; its one sender checks downTimeListener for null
                    // before posting what = 4.
                    downTimeListener.cancel();
                    downTimeListener = null;
                    break;
            }
        }
    };
}
