/*
 * Drives the transaction password screen. On each resume it reads the logged-in user's transaction
 * flag and shows either the first-time set form or the change form; if nobody is logged in, it
 * hands off to the login check instead. All button clicks arrive in onViewClicked. It validates
 * the visible form through StringUtils and, once every field passes, stores the trimmed values in
 * fields and fires the matching request. The set form also needs an SMS code from getUserPhoneVar,
 * whose countdown drives the send button's label. Both requests show their result text, and result
 * code 1 closes the screen.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.base.BaseActivity;
import com.zaldetec.mdcclient.request.MessageAuthenticationRequest;
import com.zaldetec.mdcclient.request.TransactionPasswordSetRequest;
import com.zaldetec.mdcclient.request.TransactionPasswordUpdateRequest;
import com.zaldetec.mdcclient.request_result.MsgAuthenticationCallBack;
import com.zaldetec.mdcclient.request_result.UserPlayerCallBack;
import com.zaldetec.mdcclient.utils.ClickUtils;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;
import com.zaldetec.mdcclient.utils.UserStatusPlayerUtils;

/**
 * 功能描述: 支付密码设置页面
 */

public class PayPsdSettingActivity extends BaseActivity {


    //支付密码设置
    @BindView(R.id.pay_psd_set_layout)
    LinearLayout pay_psd_set_layout;
    //支付密码修改
    @BindView(R.id.pay_psd_update_layout)
    LinearLayout pay_psd_update_layout;


    //设置支付密码 手机号
    @BindView(R.id.pay_set_phone)
    TextView pay_set_phone;
    //设置支付密码  验证码
    @BindView(R.id.pay_set_code)
    EditText pay_set_code;

    //设置支付密码   输入
    @BindView(R.id.pay_set_psd_content01)
    EditText pay_set_psd_content01;
    //设置支付密码   输入 再次
    @BindView(R.id.pay_set_psd_content02)
    EditText pay_set_psd_content02;


    //修改支付密码   输入
    @BindView(R.id.pay_update_psd_content01)
    EditText pay_update_psd_content01;
    //修改支付密码   输入 再次
    @BindView(R.id.pay_update_psd_content02)
    EditText pay_update_psd_content02;
    //修改支付密码   原密码
    @BindView(R.id.pay_psd_old)
    EditText pay_psd_old;

    //设置支付密码    验证码    获取验证码
    @BindView(R.id.pay_set_code_send)
    TextView pay_set_code_send;

    //标题名称
    @BindView(R.id.top_title)
    TextView top_title;

    //获取验证码网络请求
    private MessageAuthenticationRequest messageAuthenticationRequest;
    //交易密码设置
    private TransactionPasswordSetRequest transactionPasswordSetRequest;
    //交易密码修改
    private TransactionPasswordUpdateRequest transactionPasswordUpdateRequest;


    //验证码 输入验证状态
    private int pay_psd_code_status;

    //原密码 验证状态
    private int pay_psd_old_status;
    //交易密码 密码验证状态
    private int pay_psd_psd01_status;
    /**
     * Status of the confirmation entry, checked with the same rule as the first password entry.
     */
    private int pay_psd_psd02_status;

    //验证码
    private String code_str;
    //密码
    private String password_str;
    //原密码
    private String password_old_str;

    //1 设置交易密码  2 修改交易密码
    private int status;

    /**
     * Only inflates and binds the views; which form is visible is decided later in onResume, once
     * the user's flag can be read.
     */
    @Override
    public void initView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_pay_psd_setting);
        ButterKnife.bind(this);

    }

    /**
     * 根据状态显示设置或修改布局
     */

    private void updatePayPasswordStatus() {
        // Status 1 shows only the set form, status 2 only the change form; any other value leaves
        // both layouts as inflated.
        if (status == 1) {
            top_title.setText("交易密码设置");
            pay_psd_set_layout.setVisibility(View.VISIBLE);
            pay_psd_update_layout.setVisibility(View.GONE);

            // Shows the same number that getUserPhoneVar later sends the code to, so the user sees
            // where it goes.
            pay_set_phone.setText(MDCApp.mdcApp.userInfoBean.getUser_mobile());
        } else if (status == 2) {
            top_title.setText("交易密码修改");
            pay_psd_update_layout.setVisibility(View.VISIBLE);
            pay_psd_set_layout.setVisibility(View.GONE);
        }
    }


    //获取用户手机号 并发送  短信验证码
    private void getUserPhoneVar() {

        // The callback owns the send button after the click disables it: it gets a countdown label
        // while running and is restored on either end path.
        messageAuthenticationRequest = new MessageAuthenticationRequest(this, 1, new MsgAuthenticationCallBack() {
            @Override
            public void getError(String error) {
                ToastUtils.showContent(getApplication(), error);
                pay_set_code_send.setText("获取验证码");
                pay_set_code_send.setEnabled(true);
                // Stops the countdown so later ticks of running cannot overwrite the restored
                // label.
                messageAuthenticationRequest.finshDownTimeListener();
            }

            @Override
            public void running(String runningTime) {
                pay_set_code_send.setText(runningTime);
            }

            @Override
            public void getBack(String getBack) {
                // Puts back the label and re-enables the button disabled in onViewClicked, so a
                // new code can be asked for.
                pay_set_code_send.setText("获取验证码");
                pay_set_code_send.setEnabled(true);
            }
        });

        // Requests the code for the cached user's mobile rather than anything typed on this
        // screen.
        messageAuthenticationRequest.getMsgAuthenticationResult(MDCApp.mdcApp.userInfoBean.getUser_mobile(), "3");

    }

    //设置交易密码
    private void payPasswordSet() {

        transactionPasswordSetRequest = new TransactionPasswordSetRequest(this, new UserPlayerCallBack() {
            @Override
            public void getPlayerResult(int code, String result) {
                ToastUtils.showContent(getApplication(), result);
                // Stops any countdown on every outcome, success or failure; the null check covers
                // a submit made without ever tapping the send button.
                if (messageAuthenticationRequest != null) {
                    messageAuthenticationRequest.finshDownTimeListener();
                }
                if (code == 1) {
                    // Updates the cached user so later reads of getTransaction report that a
                    // password now exists.
                    MDCApp.mdcApp.userInfoBean.setTransaction("1");
                    finish();
                }
            }
        });

        // code_str and password_str must already hold the validated values; onViewClicked sets
        // them just before calling here.
        transactionPasswordSetRequest.getTransactionPasswordSet(code_str, password_str, true);

    }

    //修改交易密码
    private void payPasswordUpdate() {

        transactionPasswordUpdateRequest = new TransactionPasswordUpdateRequest(PayPsdSettingActivity.this, new UserPlayerCallBack() {
            @Override
            public void getPlayerResult(int code, String result) {

                ToastUtils.showContent(getApplication(), result);

                if (code == 1) {
                    finish();
                }

            }
        });

        // Sends the old password plus the new one; unlike the set flow, no SMS code is involved.
        transactionPasswordUpdateRequest.getTranscationPasswordUpdate(password_old_str, password_str, true);

    }


    @Override
    protected void onResume() {
        super.onResume();


        // Rechecked on every resume, not just at creation, so returning from another screen picks
        // up a changed flag or login state.
        if (MDCApp.mdcApp.isLogin) {

            // "0" selects the set form and "1" the change form; any other value leaves status and
            // layouts unchanged.
            if (MDCApp.mdcApp.userInfoBean.getTransaction().equals("0")) {

                status = 1;
                updatePayPasswordStatus();

            } else if (MDCApp.mdcApp.userInfoBean.getTransaction().equals("1")) {

                status = 2;
                updatePayPasswordStatus();

            }

        } else {

            UserStatusPlayerUtils.getUserStatus().getUserLoginExt(getApplication());

        }
    }

    /**
     * Leaving the screen by any route (back control, back key, a finished submit) stops a running
     * code countdown, so it no longer calls back into this finished screen.
     */
    @Override
    protected void onDestroy() {
        if (messageAuthenticationRequest != null) {
            messageAuthenticationRequest.finshDownTimeListener();
        }
        super.onDestroy();
    }

    @OnClick({R.id.back, R.id.pay_set_code_send, R.id.pay_psd_set_submit, R.id.pay_psd_update_submit, R.id.find_pay_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:

                finish();

                break;
            case R.id.pay_set_code_send:

                // Disabled before the request goes out so repeated taps cannot start several
                // requests; only the callback re-enables it.
                pay_set_code_send.setEnabled(false);

                getUserPhoneVar();

                break;
            case R.id.pay_psd_set_submit:

                // Status 0 means empty and 2 a bad format, and each stops the submit with a toast;
                // only status 1 stores the trimmed code.
                pay_psd_code_status = StringUtils.getContent().isStringLength(pay_set_code, 6);
                if (pay_psd_code_status == 0) {
                    ToastUtils.showContent(getApplication(), "验证码不可为空");
                    return;
                } else if (pay_psd_code_status == 2) {
                    ToastUtils.showContent(getApplication(), "验证码格式不正确");
                    return;
                } else if (pay_psd_code_status == 1) {
                    code_str = pay_set_code.getText().toString().trim();
                }

                // Each check returns on failure, so exactly one toast is shown, for the first
                // field that fails, in top-to-bottom order.
                pay_psd_psd01_status = StringUtils.getContent().stringLengthListener(pay_set_psd_content01, 25, 6);
                if (pay_psd_psd01_status == 0) {
                    ToastUtils.showContent(getApplication(), "交易密码输入不可为空");
                    return;
                } else if (pay_psd_psd01_status == 2) {
                    ToastUtils.showContent(getApplication(), "请输入6-25位交易密码");
                    return;
                }

                pay_psd_psd02_status = StringUtils.getContent().stringLengthListener(pay_set_psd_content02, 25, 6);
                if (pay_psd_psd02_status == 0) {
                    ToastUtils.showContent(getApplication(), "交易密码再次输入不可为空");
                    return;
                } else if (pay_psd_psd02_status == 2) {
                    ToastUtils.showContent(getApplication(), "再次输入6-25位交易密码");
                    return;
                }

                // Entries are compared after trimming, so " 123456" and "123456 " match and
                // "123456" is sent.
                if (pay_set_psd_content01.getText().toString().trim().equals(pay_set_psd_content02.getText().toString().trim())) {
                    password_str = pay_set_psd_content01.getText().toString().trim();
                    payPasswordSet();
                } else {
                    ToastUtils.showContent(getApplication(), "两次交易密码输入不一致");
                    return;
                }

                break;
            case R.id.pay_psd_update_submit:

                // The change form checks the old password with the same length rule as the new one
                // and needs no SMS code.
                pay_psd_old_status = StringUtils.getContent().stringLengthListener(pay_psd_old, 25, 6);
                if (pay_psd_old_status == 0) {
                    ToastUtils.showContent(getApplication(), "原交易密码输入不可为空");
                    return;
                } else if (pay_psd_old_status == 2) {
                    ToastUtils.showContent(getApplication(), "请输入6-25位交易密码");
                    return;
                } else if (pay_psd_old_status == 1) {
                    password_old_str = pay_psd_old.getText().toString().trim();
                }

                pay_psd_psd01_status = StringUtils.getContent().stringLengthListener(pay_update_psd_content01, 25, 6);
                if (pay_psd_psd01_status == 0) {
                    ToastUtils.showContent(getApplication(), "交易密码输入不可为空");
                    return;
                } else if (pay_psd_psd01_status == 2) {
                    ToastUtils.showContent(getApplication(), "请输入6-25位交易密码");
                    return;
                }

                pay_psd_psd02_status = StringUtils.getContent().stringLengthListener(pay_update_psd_content02, 25, 6);
                if (pay_psd_psd02_status == 0) {
                    ToastUtils.showContent(getApplication(), "交易密码再次输入不可为空");
                    return;
                } else if (pay_psd_psd02_status == 2) {
                    ToastUtils.showContent(getApplication(), "再次输入6-25位交易密码");
                    return;
                }

                // The new password taken from the first entry is stored in the same password_str
                // field that the set flow uses.
                if (pay_update_psd_content01.getText().toString().trim().equals(pay_update_psd_content02.getText().toString().trim())) {
                    password_str = pay_update_psd_content01.getText().toString().trim();
                    payPasswordUpdate();
                } else {
                    ToastUtils.showContent(getApplication(), "两次交易密码输入不一致");
                    return;
                }

                break;
            case R.id.find_pay_password:

                // The find screen is opened only when ClickUtils.onDoubClick() returns true, which
                // filters repeated taps.
                if (ClickUtils.onDoubClick()) {
                    Intent mIntent = new Intent();
                    mIntent.setClass(getApplication(), PayPasswordFindActivity.class);
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(mIntent);
                }

                break;
        }
    }
}
