/*
 * Runs the screen for selling MDC against an existing order whose id arrives as the "order_id"
 * intent extra. Start-up sends the order-detail request and, through handler message 1, the
 * balance-and-fee request; a successful detail reply posts message 2, which starts a 45-second
 * countdown that cancels the order when it runs out. Typing a quantity posts message 3 after a 300
 * ms pause, which caps the amount at the order maximum and fills the fee, total and price labels.
 * Submit checks balance, minimum and password before the sale request, and back, close and the
 * countdown all use the shared cancel request, with isCannel guarding most of them.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.base.BaseActivity;
import com.zaldetec.mdcclient.bean.OrderItemBean;
import com.zaldetec.mdcclient.request.MdcOrderItemContentRequest;
import com.zaldetec.mdcclient.request.UserMDCSaleOrderCannelRequest;
import com.zaldetec.mdcclient.request.UserMdcSalePlayerFeerRequest;
import com.zaldetec.mdcclient.request.UserSaleOrderSubmitRequest;
import com.zaldetec.mdcclient.request_result.OrderItemCallBack;
import com.zaldetec.mdcclient.request_result.UserMDCSaleMsgCallBack;
import com.zaldetec.mdcclient.request_result.UserPlayerCallBack;
import com.zaldetec.mdcclient.ui.view.NoScrollEditTextView;
import com.zaldetec.mdcclient.utils.ClickUtils;
import com.zaldetec.mdcclient.utils.NumberUtils;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;
import com.zaldetec.mdcclient.utils.UserStatusPlayerUtils;

/**=卖出MDC
 */
public class UserMDCSalePlayerActivity extends BaseActivity {
    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.trand_manager_right)
    TextView trand_manager_right;
    @BindView(R.id.nick_name)
    TextView nick_name;
    @BindView(R.id.sale_order_close)
    TextView sale_order_close;

    @BindView(R.id.order_price)
    TextView order_price;
    @BindView(R.id.order_count)
    TextView order_count;
    @BindView(R.id.user_mdc)
    TextView user_mdc;

    @BindView(R.id.order_routine)
    TextView order_routine;
    @BindView(R.id.order_prices)
    TextView order_prices;
    @BindView(R.id.order_moneys)
    TextView order_moneys;

    @BindView(R.id.trand_count)
    NoScrollEditTextView trand_count;
    @BindView(R.id.pay_psd)
    NoScrollEditTextView pay_psd;

    @BindView(R.id.ali_bind_log)
    ImageView ali_log;
    @BindView(R.id.wx_bind_log)
    ImageView wx_log;
    @BindView(R.id.car_bind_log)
    ImageView car_log;

    private String order_id;//订单ID
    /**
     * Minimum quantity from the order details; both the text watcher and submit compare the typed
     * value against it.
     */
    private double lowest;//起购数量
    /**
     * Upper cap applied in message 3; larger entries are replaced by this value.
     */
    private double order_max;//卖家出售的数量
    /**
     * Quantity plus fee, set only by message 3 and compared with user_only_mdc on submit.
     */
    private double order_all_count;//总数
    /**
     * Fee rate from the fee request; message 3 uses it as the factor order_rate + 1.
     */
    private double order_rate;
    /**
     * The quantity actually sent with the sale, set only in message 3: rounded to 3 places, or
     * order_max when the entry exceeds it.
     */
    private double now_mdc_input;
    /**
     * Balance from the fee request, used only in the submit balance check.
     */
    private double user_only_mdc;
    private double order_all_prics,order_now_price;
    private String pay_password;
    private int pay_psd_status;

    /**
     * 45000 ms, counted down in 1000 ms ticks by message 2.
     */
    private long down_time = 45*1000;
    private DownTemeListener downTemeListener;
    /**
     * Set to true once a cancel request succeeds; the close button, the countdown finish and the
     * post-sale step check it so a cancel is not sent again.
     */
    private boolean isCannel;
    //媒介
    private UserMdcSalePlayerFeerRequest userMdcSalePlayerFeerRequest;
    private MdcOrderItemContentRequest mdcOrderItemContentRequest;
    private UserSaleOrderSubmitRequest userSaleOrderSubmitRequest;
    private UserMDCSaleOrderCannelRequest userMDCSaleOrderCannelRequest;

    private String[] wrong_content_str;
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_mdcsale_player);
        // Binding must come before initData, which writes to the bound views straight away.
        ButterKnife.bind(this);
        initData();
        playerListener();
    }

    private void initData() {
        top_title.setText("卖出MDC");
        trand_manager_right.setVisibility(View.VISIBLE);

        // Without an order id none of the requests can run, so the screen finishes at once.
        if(StringUtils.getContent().isNull(getIntent().getStringExtra("order_id"))){
            finish();
        }else {
            order_id = getIntent().getStringExtra("order_id");
            updataSaleOrderMsg();
            // Message 1 starts the balance-and-fee request; the countdown is left to message 2,
            // which waits for the order details.
            handler.sendEmptyMessage(1);
        }
    }

    //交易规则
    private void trandwrongOpen() {
    Intent intent = new Intent();
    intent.setClass(getApplication(), WebContentActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("web_title", "交易规则");
    intent.putExtra("web_url", "http://www.exchange.example/trading");
    startActivity(intent);
}
    /**输入卖出数量-自动计算
     */
    private void playerListener() {
        trand_count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change removes any pending recalculation, so together with the 300 ms delay
                // below the labels are recomputed only after typing pauses.
                if(handler != null){
                    handler.removeMessages(3);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
                // A lone "." is excluded because Double.valueOf cannot parse it.
                if(!StringUtils.getContent().isNull(s.toString()) && !".".equals(s.toString().trim())){
                    if(Double.valueOf(s.toString()) >= lowest){
                        // When NumberUtils.ismuch rejects the value for 3 places, the text is
                        // replaced by the value rounded to 3 places, and that setText runs this
                        // watcher again with the shorter text.
                        if(NumberUtils.ismuch(Double.valueOf(s.toString().trim()),3)){
                            handler.sendEmptyMessageDelayed(3,300);
                        }else {
                            ToastUtils.showContent(getApplication(),"卖出数量不可输入超过3位小数");
                            double now_count = NumberUtils.round(Double.valueOf(s.toString().trim()),3);
                            trand_count.setText(String.valueOf(now_count));
                        }
                    }else {

                        // Below the minimum no recalculation is posted and the labels go back to
                        // 0.00, but the decimal trimming still applies.
                        if(!NumberUtils.ismuch(Double.valueOf(s.toString().trim()),3)){
                            ToastUtils.showContent(getApplication(),"卖出数量不可输入超过3位小数");
                            double now_count = NumberUtils.round(Double.valueOf(s.toString().trim()),3);
                            trand_count.setText(String.valueOf(now_count));
                        }

                        order_routine.setText("0.00");
                        order_prices.setText("0.00");
                        order_moneys.setText("0.00");
                    }
                }else {
                    order_routine.setText("0.00");
                    order_prices.setText("0.00");
                    order_moneys.setText("0.00");
                }
            }
        });
    }

    /**订单详情
     */
    private void updataSaleOrderMsg() {
        mdcOrderItemContentRequest = new MdcOrderItemContentRequest(this, new OrderItemCallBack() {
            @Override
            public void getOrderItemStr(int status, OrderItemBean now_order, String msg) {
                // Status 1 means success, and the reply's strings are parsed into lowest,
                // order_max and order_now_price; any other status shows the message and closes the
                // screen.
                if(status==1){
                    lowest = Double.valueOf(now_order.getLowest());
                    order_max = Double.valueOf(now_order.getQuantity());
                    order_now_price = Double.valueOf(now_order.getAmount());
                    order_price.setText(now_order.getAmount());
                    nick_name.setText(now_order.getNickname());
                    userPayBindStatus(now_order.getPay_type());
                    order_count.setText(now_order.getQuantity());
                    // Posting message 2 here means the countdown starts only once the order is
                    // loaded.
                    handler.sendEmptyMessage(2);
                }else {
                    ToastUtils.showContent(getApplication(),msg);
                    finish();
                }
            }
        });
        mdcOrderItemContentRequest.getMdcOrderItemContent(order_id,true);
    }
    private void userPayBindStatus(String pay_type) {
        // Each digit in pay_type switches one logo independently, e.g. "13" shows ali_log and
        // car_log and hides wx_log.
        if(pay_type.contains("1")){
            ali_log.setVisibility(View.VISIBLE);
        }else {
            ali_log.setVisibility(View.GONE);
        }
        if(pay_type.contains("2")){
            wx_log.setVisibility(View.VISIBLE);
        }else {
            wx_log.setVisibility(View.GONE);
        }
        if(pay_type.contains("3")){
            car_log.setVisibility(View.VISIBLE);
        }else {
            car_log.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home both send the cancel request with in = false; false is returned for every
        // key, and super is not called.
        if(keyCode == KeyEvent.KEYCODE_BACK||keyCode==KeyEvent.KEYCODE_HOME){
            userSaleOrderClose(false);
        }
        return false;
    }

    @OnClick({R.id.back, R.id.sale_order_submit, R.id.trand_free_ask,R.id.sale_order_close,R.id.trand_manager_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                userSaleOrderClose(false);
                break;
            case R.id.sale_order_close:
                // Skips the request when a cancel has already succeeded.
                if(!isCannel){
                    userSaleOrderClose(false);
                }
                break;
            case R.id.sale_order_submit:
                // Balance is checked against order_all_count from the last message-3
                // recalculation, before the quantity text itself is validated.
                if(order_all_count > user_only_mdc){
                    ToastUtils.showContent(getApplication(),"当前账户余额不足");
                    return;
                }
                if(StringUtils.getContent().isNull(trand_count.getText().toString().trim())){
                    ToastUtils.showContent(getApplication(),"出售数量不可为空");
                    return;
                }
                if(Double.valueOf(trand_count.getText().toString().trim()) < lowest){
                    ToastUtils.showContent(getApplication(),"出售数量不可低于起购数量"+lowest+"MDC");
                    return;
                }
                //交易密码判断
                pay_psd_status = StringUtils.getContent().stringLengthListener(pay_psd,25,6);
                if(pay_psd_status == 0){
                    ToastUtils.showContent(getApplication(),"交易密码不可为空");
                    return;
                }else if(pay_psd_status == 2){
                    ToastUtils.showContent(getApplication(),"请输入6-25位交易密码");
                    return;
                }else if(pay_psd_status == 1){
                    pay_password = pay_psd.getText().toString().trim();
                }
                //出售操作
                userSaleOrderSubmitRequest = new UserSaleOrderSubmitRequest(this, new UserPlayerCallBack() {
                    @Override
                    public void getPlayerResult(int status, String msg) {
                        ToastUtils.showContent(getApplication(),msg);
                        if(status == 1){
                            if(!isCannel){
                                // After a successful sale the cancel request runs with in = true,
                                // so its success opens the order list with order_type "2" before
                                // finishing.
                                userSaleOrderClose(true);
                            }
                        }
                    }
                });
                // The quantity sent is now_mdc_input from message 3, not the raw text, so an entry
                // above order_max goes out as order_max.
                userSaleOrderSubmitRequest.getUserSaleOrderSubmit(order_id,String.valueOf(now_mdc_input),pay_password,true);
                break;
            case R.id.trand_free_ask:
                ToastUtils.showContent(getApplication(),"手续费");
                break;
            case R.id.trand_manager_right:
                if(ClickUtils.onDoubClick()){
                    trandwrongOpen();
                }
                break;
        }
    }
    //用户信息及配置的手续费
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 requests the balance and fee rate, message 2 starts the countdown, and
            // message 3 recomputes the amounts from the entered quantity.
            switch (msg.what){
                case 1:
                    userMdcSalePlayerFeerRequest = new UserMdcSalePlayerFeerRequest(UserMDCSalePlayerActivity.this, new UserMDCSaleMsgCallBack() {
                        @Override
                        public void getUserMDCSaleMsgContnet(int status, String order_rate, String user_mdc, String msg) {
                            // On success the balance and rate are stored as doubles and the
                            // balance is shown; otherwise the screen closes, because the amounts
                            // depend on both.
                            if(status == 1){
                                //余额mdc
                                user_only_mdc = Double.valueOf(user_mdc);
                                //手续费
                                UserMDCSalePlayerActivity.this.order_rate = Double.valueOf(order_rate);
                                UserMDCSalePlayerActivity.this.user_mdc.setText(user_mdc);
                            }else {
                                ToastUtils.showContent(getApplication(),msg);
                                finish();
                            }
                        }
                    });
                    userMdcSalePlayerFeerRequest.getUserMdcSalePlayerFeer(false);
                    break;
                case 2:
                    // Counts down 45000 ms with a tick every 1000 ms; onTick updates the close
                    // label and onFinish cancels the order.
                    downTemeListener = new DownTemeListener(down_time,1000);
                    downTemeListener.start();
                    break;
                case 3:
                    // Entries above order_max are capped with a toast, but the text field keeps
                    // the larger value.
                    if(Double.valueOf(trand_count.getText().toString().trim()) > order_max){
                        ToastUtils.showContent(getApplication(),"卖家出售数量不可大于最高出售数量"+order_max+"MDC");
                        now_mdc_input = order_max;
                    }else {
                        now_mdc_input = NumberUtils.round(Double.valueOf(trand_count.getText().toString().trim()),3);
                    }
                    // Adding 1 to order_rate folds the fee into one factor, e.g. a rate of 0.05
                    // gives 1.05, and subtracting the quantity back out leaves the fee part that
                    // order_routine shows.
                    order_all_count = NumberUtils.mul(now_mdc_input,(order_rate+1));
                    double normals= NumberUtils.sub(order_all_count,now_mdc_input);
                    order_routine.setText(String.valueOf(NumberUtils.round(normals,3)));
                    order_prices.setText(String.valueOf(NumberUtils.round(order_all_count,3)));
                    order_all_prics = NumberUtils.mul(now_mdc_input,order_now_price);
                    // Money is rounded to 2 places and prefixed with ￥, while the MDC amounts use
                    // 3.
                    order_moneys.setText("￥"+ NumberUtils.round(order_all_prics,2));
                    break;
            }
        }
    };
    //取消订单
    private void userSaleOrderClose(final boolean in) {
        // A new request object is built on every call. Status 1 sets isCannel before finishing, so
        // later close paths do nothing; any other status only shows a toast and leaves the screen
        // open.
        userMDCSaleOrderCannelRequest = new UserMDCSaleOrderCannelRequest(this, new UserPlayerCallBack() {
            @Override
            public void getPlayerResult(int status, String msg) {
                if(status == 1){
                    isCannel = true;
                    if(in){
                        Intent intent = new Intent();
                        intent.setClass(getApplication(),UserOrderActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("order_type","2");
                        startActivity(intent);
                    }
                    finish();
                }else {
                    ToastUtils.showContent(getApplication(),msg);
                }
            }
        });
        userMDCSaleOrderCannelRequest.getUserMDCSaleOrderCannel(order_id,true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Whenever the screen resumes while the app-wide login flag is false, control passes to
        // getUserLoginExt.
        if(!MDCApp.mdcApp.isLogin){
            UserStatusPlayerUtils.getUserStatus().getUserLoginExt(getApplication());
        }
    }

    @Override
    protected void onDestroy() {
        // downTemeListener is null if the order details never loaded. Cancelling the timer keeps
        // onFinish from sending a cancel request after the screen is destroyed.
        if(downTemeListener != null){
            downTemeListener.cancel();
        }
        super.onDestroy();
    }

    /**== 计时器  */
    private class DownTemeListener extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public DownTemeListener(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }


        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, e.g. 44500 ms remaining shows "44秒取消订单".
            sale_order_close.setText(millisUntilFinished/1000+"秒取消订单");

        }

        @Override
        public void onFinish() {
            // When the 45 seconds run out, the order is cancelled unless a cancel has already
            // succeeded.
            if(!isCannel){
                userSaleOrderClose(false);
            }
        }
    }
}
