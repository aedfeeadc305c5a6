/*
 * Runs the MDC withdrawal screen chosen by the extract_type intent extra. Only the VISA route
 * stays open, and only for users whose node_status is "2" with a node_rade of at least 1. The
 * server supplies the fee rate, balance and price. The amount field's watcher classifies each edit
 * into extract_status and, for amounts at the minimum or above, posts a delayed check to handler
 * that computes fee and total against the balance. The submit click relies on extract_status,
 * forcing any pending check to run first, then validates the trade password and sends the
 * withdrawal.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.base.BaseActivity;
import com.zaldetec.mdcclient.bean.MdcExtractFreeMsgBean;
import com.zaldetec.mdcclient.request.MdcExtractFreeMsgRequest;
import com.zaldetec.mdcclient.request.UserMdcExtractSubmitRequest;
import com.zaldetec.mdcclient.request_result.MdcExtractFreeCallBack;
import com.zaldetec.mdcclient.request_result.UserPlayerCallBack;
import com.zaldetec.mdcclient.ui.view.NoScrollEditTextView;
import com.zaldetec.mdcclient.utils.ClickUtils;
import com.zaldetec.mdcclient.utils.NumberUtils;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;
import com.zaldetec.mdcclient.utils.UserStatusPlayerUtils;

public class MDCExtractItemContentActivity extends BaseActivity {
    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.mdc_extract_road)
    TextView mdc_extract_road;
    @BindView(R.id.mdc_extract_money)
    LinearLayout mdc_extract_money;
    //====================MDC提V布局================//
    @BindView(R.id.mdc_extract_visa)
    LinearLayout mdc_extract_visa;
    @BindView(R.id.mdc_count)
    TextView mdc_count;
    @BindView(R.id.visa_extract_submit)
    TextView visa_extract_submit;
    @BindView(R.id.extract_mdc_count)
    NoScrollEditTextView extract_mdc_count;
    @BindView(R.id.mdc_now_price)
    TextView mdc_now_price;
    @BindView(R.id.extract_free)
    TextView extract_free;
    @BindView(R.id.visa_id)
    TextView visa_id;
    @BindView(R.id.money_all)
    TextView money_all;
    @BindView(R.id.pay_password)
    NoScrollEditTextView pay_password;

    private MdcExtractFreeMsgRequest mdcExtractFreeMsgRequest;
    private UserMdcExtractSubmitRequest userMdcExtractSubmitRequest;

    private String extract_type;
    /**
     * rate, mdc_all (the balance) and now_price stay 0 until the fee request succeeds. mdc_best is
     * the minimum amount; string concatenation shows it in the hint as 500.0.
     */
    private double rate, mdc_all, mdc_best = 500, now_price, extract_all;
    private double free, extract_mdc;
    /**
     * extract_status codes: 0 means the amount is waiting for the delayed check, 1 means checked
     * and within balance, 2 means below mdc_best, 3 means over balance including the fee, and 4
     * means empty or unparsable. It starts at 4 to match the empty field.
     */
    private int extract_status = 4, pay_psd_status;
    private String pay_password_str;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mdc_extract_item_content);
        ButterKnife.bind(this);
        // initData fetches data only when the extra is present, while playerListener attaches the
        // watcher in every case.
        initData();
        playerListener();
    }

    private void initData() {
        mdc_extract_road.setVisibility(View.VISIBLE);
        // Without the extra, the screen keeps no title and never requests the rate or balance.
        if (!StringUtils.getContent().isNull(getIntent().getStringExtra("extract_type"))) {
            extract_type = getIntent().getStringExtra("extract_type");
            top_title.setText(extract_type);
            // updateMDCExtractPage may call finish, but the fee request below is still sent.
            updateMDCExtractPage();
            updateMDCExtractPageContent();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void playerListener() {
        extract_mdc_count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit cancels the pending check, so only the last edit before an 800 ms
                // pause gets checked.
                if (handler != null)
                    handler.removeMessages(1);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtils.getContent().isNull(s.toString().trim())) {
                    double amount;
                    try {
                        // Text that does not parse as a number, such as a lone ".", is treated
                        // like empty input.
                        amount = Double.valueOf(s.toString().trim());
                    } catch (NumberFormatException e) {
                        extract_status = 4;
                        return;
                    }
                    // Amounts at or above mdc_best wait for the handler. Smaller ones are rejected
                    // at once, and the fee and total displays reset to zero.
                    if (amount >= mdc_best) {
                        extract_status = 0;
                        handler.sendEmptyMessageDelayed(1, 800);
                    } else {
                        extract_status = 2;
                        extract_free.setText("0.000");
                        money_all.setText("0.00元");
                    }
                } else
                    extract_status = 4;

            }
        });
    }

    private void updateMDCExtractPageContent() {
        mdcExtractFreeMsgRequest = new MdcExtractFreeMsgRequest(this, new MdcExtractFreeCallBack() {
            @Override
            public void getMdcExtractFreeContent(int load_status, MdcExtractFreeMsgBean mdcExtractFreeMsgBean, String content) {
                // Only load_status 1 fills rate, balance and price, parsed from strings with
                // Double.valueOf. Any failure shows the server text and closes the screen.
                if (load_status == 1) {
                    rate = Double.valueOf(mdcExtractFreeMsgBean.getRate());
                    mdc_all = Double.valueOf(mdcExtractFreeMsgBean.getMdc_balance());
                    now_price = Double.valueOf(mdcExtractFreeMsgBean.getPrice());
                    visa_id.setText(mdcExtractFreeMsgBean.getVisa_number());
                    mdc_count.setText(mdcExtractFreeMsgBean.getMdc_balance());
                    mdc_now_price.setText(mdcExtractFreeMsgBean.getPrice());
                } else {
                    ToastUtils.showContent(getApplication(), content);
                    finish();
                }
            }
        });
        mdcExtractFreeMsgRequest.getMdcExtractFreeMsg(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!MDCApp.mdcApp.isLogin) {
            UserStatusPlayerUtils.getUserStatus().getUserLoginExt(getApplication());
        }
    }

    private void updateMDCExtractPage() {
        // An extract_type other than the two cases leaves both layouts as the XML set them.
        switch (extract_type) {
            case "提币到VISA":

                // Both conditions are needed for the VISA layout. Failing either shows the
                // node-level message and closes the screen.
                if (MDCApp.mdcApp.userInfoBean.getNode_status().equals("2")
                        && Integer.valueOf(MDCApp.mdcApp.userInfoBean.getNode_rade()) >= 1) {
                    mdc_extract_visa.setVisibility(View.VISIBLE);
                    mdc_extract_money.setVisibility(View.GONE);
                    extract_mdc_count.setHint("请输入您要提币的数量(" + mdc_best + "起提)");
                } else {
                    ToastUtils.showContent(getApplication(), "您尚未达到1星节点,不能进行提币");
                    finish();
                }
                break;

            // The wallet route shows its layout but then always closes after the not-yet-open
            // message.
            case "提币到钱包":
                mdc_extract_money.setVisibility(View.VISIBLE);
                mdc_extract_visa.setVisibility(View.GONE);
                ToastUtils.showContent(getApplication(), "暂未开放");
                finish();
                break;
        }
    }

    /**
     * Built with the default constructor, so messages run on the thread that creates the activity,
     * the UI thread, and may update the views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Worked case with rate 0.05 and balance 1000: 600 gives extract_all 600 ×
                    // 1.05 = 630, within balance, so status 1 with fee 30 and total 630. 960
                    // passes this first test, but 960 × 1.05 = 1008 exceeds 1000, so status 3.
                    // Before the fee data arrives, mdc_all is 0, so any amount of 500 or more ends
                    // in status 3.
                    if (Double.valueOf(extract_mdc_count.getText().toString().trim()) <= mdc_all) {
                        extract_all = NumberUtils.mul(Double.valueOf(extract_mdc_count.getText().toString().trim()), rate + 1);
                        if (extract_all <= mdc_all) {
                            extract_status = 1;
                            // extract_mdc keeps the checked amount. Submit sends this value, not
                            // the current text in the field.
                            extract_mdc = Double.valueOf(extract_mdc_count.getText().toString().trim());
                            free = NumberUtils.sub(extract_all, extract_mdc);
                            extract_free.setText(String.valueOf(NumberUtils.round(free, 3)));
                            money_all.setText(NumberUtils.round(extract_all, 2) + "元");
                        } else {
                            extract_status = 3;
                            ToastUtils.showContent(getApplication(), "提币数量不可大于可用数量");
                        }
                    } else {
                        extract_status = 3;
                        ToastUtils.showContent(getApplication(), "提币数量不可大于可用数量");
                    }
                    break;
            }
        }
    };

    @OnClick({R.id.back, R.id.mdc_extract_road, R.id.visa_extract_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.mdc_extract_road:
                // The route screen opens only when ClickUtils.onDoubClick returns true.
                if (ClickUtils.onDoubClick()) {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), UserMDCExtractRoadActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            case R.id.visa_extract_submit:
                // An amount typed less than 800 ms ago (status 0) is checked now, so the amount on
                // screen is the one judged and sent.
                if (extract_status == 0) {
                    // The queued message is dropped and the same check runs synchronously, turning
                    // status 0 into 1 or 3 before the branches below.
                    handler.removeMessages(1);
                    handler.handleMessage(handler.obtainMessage(1));
                }
                // Statuses 2, 3 and 4 show a message here. Only status 1 continues to the password
                // check.
                if (extract_status == 2)
                    ToastUtils.showContent(getApplication(), "提币数量不可低于" + mdc_best + "MDC");
                else if (extract_status == 3)
                    ToastUtils.showContent(getApplication(), "提币数量不可大于可用数量");
                else if (extract_status == 4)
                    ToastUtils.showContent(getApplication(), "请输入提币数量");
                else if (extract_status == 1) {
                    // Status 0 means empty and 2 means a length outside the bounds, matching the
                    // 6-25 message. The typed password is kept only on status 1.
                    pay_psd_status = StringUtils.getContent().stringLengthListener(pay_password, 25, 6);
                    if (pay_psd_status == 0) {
                        ToastUtils.showContent(getApplication(), "交易密码不可为空");
                        return;
                    } else if (pay_psd_status == 2) {
                        ToastUtils.showContent(getApplication(), "请输入6-25位交易密码");
                        return;
                    } else if (pay_psd_status == 1)
                        pay_password_str = pay_password.getText().toString().trim();

                    // A transaction flag other than "1" sends the user to getUserTransactionVar
                    // instead of submitting.
                    if (MDCApp.mdcApp.userInfoBean.getTransaction().equals("1"))
                        //进行提币
                    {
                        userMdcExtractSubmitRequest = new UserMdcExtractSubmitRequest(this, new UserPlayerCallBack() {
                            @Override
                            public void getPlayerResult(int load_status, String content) {
                                if (load_status == 1) {
                                    ToastUtils.showContent(getApplication(), "用户提币成功");
                                    // On success, the response text is stored as the new MDC
                                    // balance in the shared user record.
                                    MDCApp.mdcApp.userInfoBean.setMdc_balance(content);
                                    finish();
                                } else
                                    ToastUtils.showContent(getApplication(), content);
                            }
                        });
                        // Amount and price go out as Java double strings, for example 600.0.
                        userMdcExtractSubmitRequest.getUserMdcExtractSubmit(String.valueOf(extract_mdc), String.valueOf(now_price)
                                , pay_password_str, true);
                    } else
                        UserStatusPlayerUtils.getUserStatus().getUserTransactionVar(getApplication());
                }
                break;

        }
    }
}
