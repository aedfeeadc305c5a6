/*
 * A purchase popup built as a LinearLayout: it collects a unit price, a quantity, an optional
 * minimum deal volume and a trade password for buying MDC, and shows a running total. Text
 * watchers on the three number fields debounce edits through a Handler. Each keystroke cancels
 * that field's pending message and queues a new one 200 ms later, where the values are checked
 * against the bounds in the MdcTrandMsgBean, clamped or restored, and the total is refreshed. The
 * bean passed to openWindow supplies every bound, so it must arrive before any field is edited.
 * The order_* fields are shared state between watchers, handler and submit. Submit runs the full
 * validation again and, only when everything passes, hands the values to the UserPurchaseChange
 * listener.
 */
package com.zaldetec.mdcclient.ui.window;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.bean.MdcTrandMsgBean;
import com.zaldetec.mdcclient.utils.ClickUtils;
import com.zaldetec.mdcclient.utils.NumberUtils;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;
import com.zaldetec.mdcclient.utils.UserStatusPlayerUtils;

/**
 * 个人中心-我的--交易-购买MDC弹窗
 */
public class UserMDCPurchasePlayerWindow extends LinearLayout implements View.OnClickListener {
    /**
     * Full-screen root of the inflated form; its visibility opens and closes the popup, and a tap
     * on it closes the popup.
     */
    private FrameLayout window_layout;
    private Context context;
    private EditText count, purchase_price, purchase_count, pay_psd_input;//最低成交量//购买单价//购买数量
    private TextView purchase_all_prices, purchase_cannel, purchase_submit, trand_wrong;//购买总价//取消//提交
    private TextView now_mdc_price;//当前市场撮合交易指导价格
    private MdcTrandMsgBean mdcTrandMsgBean;
    private UserPurchaseChange userPurchaseChange;
    /**
     * order_count, order_num and order_price hold the last accepted values; they serve as fallback
     * text when an input is rejected and are what the listener finally receives.
     */
    private double order_count;//订单购买数量
    private double order_num;//最低成交量
    private double order_pruchect_price;//根据价格和购买数量计算总价
    private double order_price;//购买单价
    private String pay_password;
    /**
     * Set on submit from stringLengthListener with bounds 25 and 6, matching the "6-25" toast.
     */
    private int pay_psd_status;//0-空 1-有值 2-长度不符
    private AttributeSet attrs;

    /**
     * Builds the hidden form only; unlike the attribute constructor, it attaches no text watchers.
     */
    public UserMDCPurchasePlayerWindow(Context context) {
        super(context);
        initWindow(context, null);
    }

    /**
     * Used when the view is inflated from XML; after building the form it also installs the input
     * watchers.
     */
    public UserMDCPurchasePlayerWindow(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initWindow(context, attrs);
        playerListener();//启动输入监听
    }

    /**
     * Inflates the layout into this view and caches the child views. This class handles clicks on
     * submit, cancel, the backdrop and the error link. The form starts hidden, so it appears only
     * when openWindow is called.
     */
    private void initWindow(Context context, AttributeSet attrs) {
        this.context = context;
        this.attrs = attrs;
        LayoutInflater.from(context).inflate(R.layout.layout_window_user_purchase_mdc, this);
        window_layout = (FrameLayout) findViewById(R.id.window_layout);
        trand_wrong = (TextView) findViewById(R.id.trand_wrong);
        count = (EditText) findViewById(R.id.count);
        now_mdc_price = (TextView) findViewById(R.id.now_mdc_price);
        purchase_price = (EditText) findViewById(R.id.purchase_price);
        purchase_all_prices = (TextView) findViewById(R.id.purchase_all_prices);
        purchase_count = (EditText) findViewById(R.id.purchase_count);
        purchase_cannel = (TextView) findViewById(R.id.purchase_cannel);
        purchase_submit = (TextView) findViewById(R.id.purchase_submit);
        pay_psd_input = (EditText) findViewById(R.id.pay_psd_input);
        purchase_submit.setOnClickListener(this);
        purchase_cannel.setOnClickListener(this);
        window_layout.setOnClickListener(this);
        trand_wrong.setOnClickListener(this);
        window_layout.setVisibility(GONE);
    }

    /**
     * 输入框的输入监听操作
     */
    private void playerListener() {
        // Every watcher debounces the same way: onTextChanged drops the field's pending message,
        // and afterTextChanged posts a fresh one 200 ms later, so only the value left after typing
        // pauses is checked. Message 1 is quantity, 2 is price with no quantity, 3 is minimum
        // volume, and 4 is price with a quantity present.
        try {
            purchase_price.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (handler != null) {
                        handler.removeMessages(2);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty text is ignored, so clearing a field, including through clearValues,
                    // posts nothing.
                    if (!StringUtils.getContent().isNull(s.toString().trim())) {//不为空时
                        // Keeps the cursor at the end, also after the watcher itself has replaced
                        // the text.
                        purchase_price.setSelection(s.length());
                        // A price that ismuch rejects at two places falls to the else branch,
                        // which restores the last accepted price.
                        if (NumberUtils.ismuch(Double.valueOf(s.toString().trim()), 2)) {//小于2位数的情况
                            Log.e("++++++", mdcTrandMsgBean.getDownamount());
                            if (StringUtils.getContent().isNull(purchase_count.getText().toString())) {//购买数量为空时
                                // With no quantity, only a price at or above the bean's downamount
                                // goes on as message 2; lower prices wait silently for a quantity
                                // or for submit.
                                if (Double.valueOf(s.toString().trim()) >= Double.valueOf(mdcTrandMsgBean.getDownamount())) {//大于等于最低价时
                                    handler.sendEmptyMessageDelayed(2, 200);
                                }
                            } else {
                                // With a quantity present, message 4 rechecks both fields and
                                // recomputes the total.
                                handler.sendEmptyMessageDelayed(4, 200);
                            }

                        } else {
                            ToastUtils.showContent(context, "购买价格不可输入超过2位小数");
                            // setText re-enters this watcher with the restored value; for example,
                            // an order_price of 3.2 becomes "3.2", which passes the decimal check
                            // and is handled normally.
                            purchase_price.setText(String.valueOf(order_price));
                        }
                    }
                }
            });
            purchase_count.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (handler != null) {
                        handler.removeMessages(1);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!StringUtils.getContent().isNull(s.toString().trim())) {//不为空时
                        purchase_count.setSelection(s.length());
                        if (NumberUtils.ismuch(Double.valueOf(s.toString().trim()), 3)) {//不超过3位小数的情况
                            // A quantity is evaluated only once a price exists, because the total
                            // needs both.
                            if (!StringUtils.getContent().isNull(purchase_price.getText().toString().trim())) {
                                // Quantities below the bean's lowest post nothing here; submit
                                // reports them.
                                if (Double.valueOf(s.toString().trim()) >= Double.valueOf(mdcTrandMsgBean.getLowest())) {//大于等于最低成交量时
                                    // The price is captured now so the delayed total uses the
                                    // current price text.
                                    order_price = Double.valueOf(purchase_price.getText().toString().trim());
                                    handler.sendEmptyMessageDelayed(1, 200);
                                }
                            } else {
                                ToastUtils.showContent(context, "购买价格不可为空");
                                purchase_all_prices.setText("￥0.00");
                            }
                        } else {
                            ToastUtils.showContent(context, "购买数量不可输入超过3位小数");
                            // Restores the last accepted quantity; like the price field, the new
                            // text re-enters this watcher.
                            purchase_count.setText(String.valueOf(order_count));
                        }
                    }
                }
            });
            count.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (handler != null) {
                        handler.removeMessages(3);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!StringUtils.getContent().isNull(s.toString().trim())) {//不为空时
                        count.setSelection(s.length());
                        // Values above 20 are decimal-checked and passed to message 3; values at
                        // 20 or below are only decimal-checked, and their range is left to submit.
                        if (Double.valueOf(s.toString().trim()) > 20) {
                            if (NumberUtils.ismuch(Double.valueOf(s.toString().trim()), 3)) {//不超过3位小数的情况
                                handler.sendEmptyMessageDelayed(3, 200);
                            } else {
                                ToastUtils.showContent(context, "最低成交量不可输入超过3位小数");
                                // Rounds instead of restoring: for example, 21.12345 at three
                                // places becomes 21.123, and the setText re-enters this watcher,
                                // where the shorter value passes.
                                double order = NumberUtils.round(Double.valueOf(s.toString().trim()), 3);
                                count.setText(String.valueOf(order));
                            }
                        } else {
                            if (!NumberUtils.ismuch(Double.valueOf(s.toString().trim()), 3)) {//超过3位小数的情况
                                ToastUtils.showContent(context, "最低成交量不可输入超过3位小数");
                                double order = NumberUtils.round(Double.valueOf(s.toString().trim()), 3);
                                count.setText(String.valueOf(order));
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            Log.e("+++++", e.toString());
        }
    }

    /**
     * 设置交易信息并弹出窗口
     */
    public void openWindow(MdcTrandMsgBean mdcTrandMsgBean) {
        // Stores the bean that every later check reads its bounds from, so this call must come
        // before the fields are used.
        window_layout.setVisibility(VISIBLE);
        this.mdcTrandMsgBean = mdcTrandMsgBean;
        // The price starts at the current guide amount, so the price watcher has a value to
        // restore if the first typed price has too many decimals.
        order_price = Double.valueOf(mdcTrandMsgBean.getAmount());
        now_mdc_price.setText("￥" + mdcTrandMsgBean.getAmount());
        // The hint shows the limit, which submit applies when the minimum volume field is left
        // blank.
        count.setHint("最低成交量(默认" + mdcTrandMsgBean.getLimit() + ")");
    }

    /**
     * 关闭窗口
     */
    public void closeWindow() {
        window_layout.setVisibility(GONE);
    }

    /**
     * Empties the inputs and resets the total text; the watchers ignore empty text, so no handler
     * message follows. The order_* fields keep their values.
     */
    public void clearValues() {
        purchase_count.setText("");
        purchase_price.setText("");
        count.setText("");
        pay_psd_input.setText("");
        purchase_all_prices.setText("0.00");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A tap on the backdrop hides the popup but keeps the entered values, unlike cancel.
            case R.id.window_layout:
                closeWindow();//关闭弹框
                break;
            case R.id.purchase_cannel:
                ToastUtils.showContent(context, "用户已取消购买");//弹出信息
                clearValues();//清空所有的数值
                closeWindow();//关闭弹框
                break;
            case R.id.trand_wrong:
                // The listener must be registered through setUserPurcgaseChangeListener before the
                // popup is shown.
                userPurchaseChange.purchaseWrongStatus(v);
                break;
            case R.id.purchase_submit:
                try {
                    // Continues only when ClickUtils.onDoubClick returns true; otherwise the tap
                    // is ignored.
                    if (ClickUtils.onDoubClick()) {
                        // Status 1 runs the validation below, status 2 goes to getUserSeniorVar,
                        // and any other status does nothing.
                        int status = UserStatusPlayerUtils.getUserStatus().getUserTransactionBinStatus(context);
                        if (status == 1) {//标准认证
                            // Checks run in a fixed order: price, minimum volume, quantity, then
                            // password. The first failure shows a toast and returns before the
                            // listener is called.
                            if (!StringUtils.getContent().isNull(purchase_price.getText().toString().trim())) {
                                if (NumberUtils.ismuch(Double.valueOf(purchase_price.getText().toString().trim()), 2)) {//小于2位数的情况
                                    // The price must lie in the range from downamount to
                                    // bigamount, both ends included; for example, with bounds 3.00
                                    // and 3.50, both 3.00 and 3.50 pass but 3.51 fails.
                                    if (Double.valueOf(purchase_price.getText().toString().trim()) >= Double.valueOf(mdcTrandMsgBean.getDownamount())
                                            && Double.valueOf(purchase_price.getText().toString().trim()) <= Double.valueOf(mdcTrandMsgBean.getBigamount())) {
                                        order_price = Double.valueOf(purchase_price.getText().toString().trim());
                                        if (!StringUtils.getContent().isNull(count.getText().toString().trim())) {
                                            if (NumberUtils.ismuch(Double.valueOf(count.getText().toString().trim()), 3)) {//不超过3位小数的情况
                                                // A typed minimum volume may not exceed the typed
                                                // quantity, nor fall below the bean's limit.
                                                if (Double.valueOf(count.getText().toString().trim()) <= Double.valueOf(purchase_count.getText().toString().trim())) {
                                                    if (Double.valueOf(count.getText().toString().trim()) >= Double.valueOf(mdcTrandMsgBean.getLimit())) {
                                                        order_num = Double.valueOf(count.getText().toString().trim());
                                                    } else {
                                                        ToastUtils.showContent(context, "最低成交量不可低于" + mdcTrandMsgBean.getLimit() + "MDC");
                                                        count.setHint("最低成交量(默认" + mdcTrandMsgBean.getLimit() + ")");
                                                        return;
                                                    }
                                                } else {
                                                    ToastUtils.showContent(context, "最低成交量不可高于交易数量");
                                                    return;
                                                }
                                            } else {
                                                ToastUtils.showContent(context, "最低成交量不可输入超过3位小数");
                                                return;
                                            }
                                        } else {
                                            // A blank minimum volume takes the bean's limit; for
                                            // example, a limit of 10 makes order_num 10.
                                            order_num = Double.valueOf(mdcTrandMsgBean.getLimit());
                                        }
                                        if (StringUtils.getContent().isNull(purchase_count.getText().toString().trim())) {
                                            ToastUtils.showContent(context, "购买数量不可为空");
                                            return;
                                        }
                                        if (NumberUtils.ismuch(Double.valueOf(purchase_count.getText().toString().trim()), 3)) {//不超过3位小数的情况
                                            // The quantity must be at least order_num and at most
                                            // highest; for example, with order_num 10 and highest
                                            // 100, 25 passes and 5 fails.
                                            if (Double.valueOf(purchase_count.getText().toString().trim()) >= order_num && Double.valueOf(purchase_count.getText().toString().trim()) <= Double.valueOf(mdcTrandMsgBean.getHighest())) {
                                                order_count = Double.valueOf(purchase_count.getText().toString().trim());
                                                // The total is rebuilt from the field text rather
                                                // than from handler state; for example, 25 × 3.2
                                                // gives 80.0, shown as "￥80.0", taking mul as the
                                                // product.
                                                order_pruchect_price = NumberUtils.mul(Double.valueOf(purchase_count.getText().toString().trim()), order_price);
                                                purchase_all_prices.setText("￥" + NumberUtils.round(order_pruchect_price,3));
                                                // 0 means empty, 2 means a length outside 6 to 25,
                                                // and 1 means the password is accepted.
                                                pay_psd_status = StringUtils.getContent().stringLengthListener(pay_psd_input, 25, 6);
                                                if (pay_psd_status == 0) {
                                                    ToastUtils.showContent(context, "交易密码不可为空");
                                                    return;
                                                } else if (pay_psd_status == 2) {
                                                    ToastUtils.showContent(context, "请输入6-25位交易密码");
                                                    return;
                                                } else if (pay_psd_status == 1) {
                                                    pay_password = pay_psd_input.getText().toString().trim();
                                                }
                                                // This is the only point where an order leaves the
                                                // popup; the popup stays open with its values, and
                                                // closing or clearing is left to the listener.
                                                userPurchaseChange.purchaseOrderSubmit(v, pay_password, order_price, order_count, order_num);
                                            } else {
                                                // The toast is chosen by comparing the quantity with
                                                // the bean's lowest and highest.
                                                if (Double.valueOf(purchase_count.getText().toString().trim()) < Double.valueOf(mdcTrandMsgBean.getLowest())) {
                                                    ToastUtils.showContent(context, "购买数量不可低于最低成交量" + mdcTrandMsgBean.getLowest() + "MDC");
                                                } else if (Double.valueOf(purchase_count.getText().toString().trim()) > Double.valueOf(mdcTrandMsgBean.getHighest())) {
                                                    ToastUtils.showContent(context, "购买数量不可高于最高购买量" + mdcTrandMsgBean.getHighest() + "MDC");
                                                }
                                                return;
                                            }
                                        } else {
                                            ToastUtils.showContent(context, "购买数量不可输入超过3位小数");
                                            return;
                                        }
                                    } else {
                                        if (Double.valueOf(purchase_price.getText().toString().trim()) < Double.valueOf(mdcTrandMsgBean.getDownamount())) {
                                            ToastUtils.showContent(context, "购买价格不可低于最低指导价格" + mdcTrandMsgBean.getDownamount() + "MDC");
                                        } else if (Double.valueOf(purchase_price.getText().toString().trim()) > Double.valueOf(mdcTrandMsgBean.getBigamount())) {
                                            ToastUtils.showContent(context, "购买价格不可高于最高指导价格" + mdcTrandMsgBean.getBigamount() + "MDC");
                                        }
                                        return;
                                    }
                                } else {
                                    ToastUtils.showContent(context, "购买价格不可输入超过2位小数");
                                    return;
                                }
                            } else {
                                ToastUtils.showContent(context, "购买价格不可为空");
                                return;
                            }
                        } else if (status == 2) {//高级认证
                            UserStatusPlayerUtils.getUserStatus().getUserSeniorVar(context);
                        }
                    }
                } catch (Exception e) {
                    // Any parse failure, such as non-numeric text, ends the submit with a log line
                    // and no toast.
                    Log.e("+++++", ":" + e.toString());
                }
                break;
        }
    }

    /**
     * Registers the single receiver of submit and error-link events; a later call replaces the
     * earlier listener.
     */
    public void setUserPurcgaseChangeListener(UserPurchaseChange userPurcgaseChange) {
        this.userPurchaseChange = userPurcgaseChange;
    }

    /**
     * 延时校验输入并计算总价
     */
    private Handler handler = new Handler() {
        // Built with the constructing thread's looper, so these checks run on the UI thread and
        // may touch the views. Each case reads the current field text again rather than the value
        // that posted the message.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                Log.e("++++++", "=" + msg.what);
                switch (msg.what) {
                    case 1://购买数量
                        // The quantity is checked first against highest; if it is over, the text
                        // is clamped, which re-enters the quantity watcher and posts a new message
                        // 1 with the clamped value.
                        if (Double.valueOf(purchase_count.getText().toString().trim()) > Double.valueOf(mdcTrandMsgBean.getHighest())) {
                            ToastUtils.showContent(context, "购买数量不可高于最高购买量" + mdcTrandMsgBean.getHighest() + "MDC");
                            purchase_count.setText(mdcTrandMsgBean.getHighest());
                            order_count = Double.valueOf(mdcTrandMsgBean.getHighest());
                            break;
                        } else if (Double.valueOf(purchase_price.getText().toString().trim()) < Double.valueOf(mdcTrandMsgBean.getDownamount())) {
                            ToastUtils.showContent(context, "购买价格不可低于最低指导价格" + mdcTrandMsgBean.getDownamount() + "CNY");
                            break;
                        } else if (Double.valueOf(purchase_price.getText().toString().trim()) > Double.valueOf(mdcTrandMsgBean.getBigamount())) {
                            ToastUtils.showContent(context, "购买价格不可高于最高指导价格" + mdcTrandMsgBean.getBigamount() + "CNY");
                            // A price over the maximum moves order_price to bigamount but leaves
                            // the text and the total as they are until the next message.
                            order_price = Double.valueOf(mdcTrandMsgBean.getBigamount());
                            break;
                        } else {
                            // In range, the quantity is rounded to three places; for example, 12.5
                            // at price 3.2 gives a total of 40.0.
                            order_count = NumberUtils.round(Double.valueOf(purchase_count.getText().toString().trim()), 3);
                        }
                        order_pruchect_price = NumberUtils.mul(order_count, order_price);
                        purchase_all_prices.setText("￥" + NumberUtils.round(order_pruchect_price, 3));
                        break;
                    case 2://购买价格
                        // Posted while the quantity was empty; if the price is over bigamount, it
                        // is clamped, and the new text re-enters the price watcher.
                        if (Double.valueOf(purchase_price.getText().toString().trim()) > Double.valueOf(mdcTrandMsgBean.getBigamount())) {
                            ToastUtils.showContent(context, "购买价格不可高于最高指导价格" + mdcTrandMsgBean.getBigamount() + "CNY");
                            purchase_price.setText(mdcTrandMsgBean.getBigamount());
                            order_price = Double.valueOf(mdcTrandMsgBean.getBigamount());
                            break;
                        } else {
                            if (!StringUtils.getContent().isNull(purchase_count.getText().toString().trim())) {//购买数量不为空时
                                if (Double.valueOf(purchase_count.getText().toString().trim()) < Double.valueOf(mdcTrandMsgBean.getLowest())) {
                                    ToastUtils.showContent(context, "购买数量不可低于最低成交量" + mdcTrandMsgBean.getLowest() + "MDC");
                                } else if (Double.valueOf(purchase_count.getText().toString().trim()) > Double.valueOf(mdcTrandMsgBean.getHighest())) {
                                    ToastUtils.showContent(context, "购买数量不可高于最高购买量" + mdcTrandMsgBean.getHighest() + "MDC");
                                    order_count = Double.valueOf(mdcTrandMsgBean.getHighest());
                                } else {
                                    order_price = NumberUtils.round(Double.valueOf(purchase_price.getText().toString().trim()), 2);
                                }
                            } else {
                                // No quantity sets order_count to 0, so the total shows zero.
                                order_count = 0;
                            }
                        }
                        // order_num changes only in message 3 and on submit, so before either it
                        // is 0 and never triggers this warning.
                        if (order_num > order_count) {
                            ToastUtils.showContent(context, "最低交易数量不可高于交易数量");
                        }
                        order_pruchect_price = NumberUtils.mul(order_count, order_price);
                        purchase_all_prices.setText("￥" + NumberUtils.round(order_pruchect_price, 3));
                        break;
                    case 3://最小成交量
                        // Acts only once order_num has reached the bean's lowest, which in this
                        // class happens after a submit has set it.
                        if (order_num >= Double.valueOf(mdcTrandMsgBean.getLowest())) {
                            // For example, with an order_count of 50, typing 30 stores 30, while
                            // typing 60 warns and writes back the previous order_num, such as
                            // "30.0".
                            if (Double.valueOf(count.getText().toString().trim()) <= order_count) {
                                order_num = Double.valueOf(count.getText().toString().trim());
                            } else {
                                ToastUtils.showContent(context, "最低交易数量不可高于交易数量");
                                count.setText(String.valueOf(order_num));
                            }
                        }
                        break;
                    case 4://购买价格和购买数量
                        // A price below downamount comes first and clears the total to zero, since
                        // no valid total exists.
                        if (Double.valueOf(purchase_price.getText().toString()) < Double.valueOf(mdcTrandMsgBean.getDownamount())) {
                            ToastUtils.showContent(context, "购买价格不可低于最低指导价格" + mdcTrandMsgBean.getDownamount() + "CNY");
                            purchase_all_prices.setText("￥0.00");
                            break;
                        }
                        // An over-limit quantity is clamped as in message 1, and the rewritten
                        // text posts a new quantity message.
                        if (Double.valueOf(purchase_count.getText().toString().trim()) > Double.valueOf(mdcTrandMsgBean.getHighest())) {
                            ToastUtils.showContent(context, "购买数量不可高于最高购买量" + mdcTrandMsgBean.getHighest() + "MDC");
                            purchase_count.setText(mdcTrandMsgBean.getHighest());
                            order_count = Double.valueOf(mdcTrandMsgBean.getHighest());
                            break;
                        }
                        // The same price range check as in message 1; the total is recomputed only
                        // when the price is in range.
                        if (Double.valueOf(purchase_price.getText().toString().trim()) < Double.valueOf(mdcTrandMsgBean.getDownamount())) {
                            ToastUtils.showContent(context, "购买价格不可低于最低指导价格" + mdcTrandMsgBean.getDownamount() + "CNY");
                            break;
                        } else if (Double.valueOf(purchase_price.getText().toString().trim()) > Double.valueOf(mdcTrandMsgBean.getBigamount())) {
                            ToastUtils.showContent(context, "购买价格不可高于最高指导价格" + mdcTrandMsgBean.getBigamount() + "CNY");
                            order_price = Double.valueOf(mdcTrandMsgBean.getBigamount());
                            break;
                        } else {
                            order_count = NumberUtils.round(Double.valueOf(purchase_count.getText().toString().trim()), 3);
                        }
                        order_pruchect_price = NumberUtils.mul(order_count, order_price);
                        purchase_all_prices.setText("￥" + NumberUtils.round(order_pruchect_price, 3));
                        break;
                }
            } catch (Exception e) {
                // Parse failures, such as a lone ".", are logged and the message is dropped.
                Log.e("++++++++", ":" + e.toString());
            }

        }
    };

    /**
     * The owner's callbacks: purchaseOrderSubmit receives the validated price, quantity and
     * minimum deal volume plus the trade password, and purchaseWrongStatus receives the tapped
     * error link.
     */
    public interface UserPurchaseChange {
        void purchaseOrderSubmit(View v, String password, double orderPrice, double orderNum, double orderLimitNum);

        void purchaseWrongStatus(View v);
    }
}
