/*
 * Lets a logged-in user reset the transaction password with an SMS code. The screen shows the
 * user's stored mobile number. Tapping the send button disables it and asks
 * MessageAuthenticationRequest for a code to that number; its callbacks show countdown text on the
 * button and re-enable it. Tapping submit checks the code field and then both password fields in
 * order, stopping with a toast at the first problem, and then sends the code and the new password;
 * a result of 1 closes the screen. The current code request is kept in a field so the submit
 * callback and onDestroy can stop its countdown.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.base.BaseActivity;
import com.zaldetec.mdcclient.request.MessageAuthenticationRequest;
import com.zaldetec.mdcclient.request.TransactionPasswordFindSubmitRequest;
import com.zaldetec.mdcclient.request_result.MsgAuthenticationCallBack;
import com.zaldetec.mdcclient.request_result.UserPlayerCallBack;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;
import com.zaldetec.mdcclient.utils.UserStatusPlayerUtils;

public class PayPasswordFindActivity extends BaseActivity {

    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.pay_phone)
    TextView pay_phone;
    @BindView(R.id.pay_find_code)
    EditText pay_find_code;
    @BindView(R.id.pay_code_send)
    TextView pay_code_send;
    @BindView(R.id.pay_psd_content01)
    EditText pay_psd_content01;
    @BindView(R.id.pay_psd_content02)
    EditText pay_psd_content02;
    private MessageAuthenticationRequest messageAuthenticationRequest;
    private TransactionPasswordFindSubmitRequest transactionPasswordFindSubmitRequest;
    /**
     * Status values from the StringUtils checks, handled below as 0 for empty, 2 for wrong length
     * and 1 for valid.
     */
    private int code_status;
    private int pay_psd_psd01_status, pay_psd_psd02_status;
    /**
     * Filled only after validation passes, and read by the submit request.
     */
    private String code_str,password_str;
    @Override
    public void initView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_pay_password_find);
        ButterKnife.bind(this);
        initData();
    }
    private void initData() {
        top_title.setText("找回交易密码");
        // Reads the app-wide user info, so it must already be loaded when this screen opens.
        pay_phone.setText(MDCApp.mdcApp.userInfoBean.getUser_mobile());
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen while logged out hands off to the
        // login status helper again.
        if(!MDCApp.mdcApp.isLogin){
            UserStatusPlayerUtils.getUserStatus().getUserLoginExt(getApplication());
        }
    }

    private void getTransactionPasswordFindVar() {
        // A new request is created on each tap and replaces the field, so onDestroy and the submit
        // callback stop only the most recent countdown.
        messageAuthenticationRequest = new MessageAuthenticationRequest(this, 1, new MsgAuthenticationCallBack() {
            @Override
            public void getError(String mesResult) {
                ToastUtils.showContent(getApplication(), mesResult);
                pay_code_send.setText("获取验证码");
                pay_code_send.setEnabled(true);
                // On error the countdown is stopped as well; otherwise running would keep
                // overwriting the restored button text.
                messageAuthenticationRequest.finshDownTimeListener();
            }
            @Override
            public void running(String var) {
                pay_code_send.setText(var);
            }

            @Override
            public void getBack(String mesResult) {
                pay_code_send.setText("获取验证码");
                pay_code_send.setEnabled(true);
            }
        });
        messageAuthenticationRequest.getMsgAuthenticationResult(MDCApp.mdcApp.userInfoBean.getUser_mobile(), "6");
    }
    private void getTransactionPasswordFindSubmit() {
        transactionPasswordFindSubmitRequest = new TransactionPasswordFindSubmitRequest(this, new UserPlayerCallBack() {
            @Override
            public void getPlayerResult(int result, String weatherCast) {
                ToastUtils.showContent(getApplication(), weatherCast);
                // The user may submit without having requested a code in this session, in which
                // case the field is still null.
                if(messageAuthenticationRequest!= null){
                    messageAuthenticationRequest.finshDownTimeListener();
                }
                // Any other result leaves the screen open with the entered values so the user can
                // correct them.
                if (result == 1) {
                    finish();
                }
            }
        });
        transactionPasswordFindSubmitRequest.getTransactionPasswordFindSubmit(code_str,password_str,true);
    }

    /**
     * Leaving the screen by any route stops a running code countdown, so it no longer calls back
     * into this finished screen.
     */
    @Override
    protected void onDestroy() {
        if (messageAuthenticationRequest != null) {
            messageAuthenticationRequest.finshDownTimeListener();
        }
        super.onDestroy();
    }

    @OnClick({R.id.back, R.id.pay_code_send, R.id.pay_psd_find_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.pay_code_send:
                // Disabled before the request starts so repeated taps cannot start overlapping
                // requests; getError and getBack re-enable it.
                pay_code_send.setEnabled(false);
                getTransactionPasswordFindVar();
                break;
            case R.id.pay_psd_find_submit:
                // The code must pass the length check with 6. For example, an empty field yields 0
                // and shows the empty-field toast without reading the passwords.
                code_status = StringUtils.getContent().isStringLength(pay_find_code, 6);
                if (code_status == 0) {
                    ToastUtils.showContent(getApplication(), "验证码不可为空");
                    return;
                } else if (code_status == 2) {
                    ToastUtils.showContent(getApplication(), "验证码格式不正确");
                    return;
                } else if (code_status == 1) {
                    code_str = pay_find_code.getText().toString().trim();
                }

                // The first password is checked against bounds 25 and 6, where 0 means empty and 2
                // means out of range.
                pay_psd_psd01_status = StringUtils.getContent().stringLengthListener(pay_psd_content01, 25, 6);
                if (pay_psd_psd01_status == 0) {
                    ToastUtils.showContent(getApplication(), "新密码输入不可为空");
                    return;
                } else if (pay_psd_psd01_status == 2) {
                    ToastUtils.showContent(getApplication(), "请输入6-26位交易密码");
                    return;
                }
                pay_psd_psd02_status = StringUtils.getContent().stringLengthListener(pay_psd_content02, 25, 6);
                if (pay_psd_psd02_status == 0) {
                    ToastUtils.showContent(getApplication(), "新密码再次输入不可为空");
                    return;
                } else if (pay_psd_psd02_status == 2) {
                    ToastUtils.showContent(getApplication(), "再次输入6-26位交易新密码");
                    return;
                }
                // Compares trimmed text, so "123456 " and "123456" count as equal.
                if (!pay_psd_content01.getText().toString().trim().equals(pay_psd_content02.getText().toString().trim())) {
                    ToastUtils.showContent(getApplication(), "两次交易密码输入不一致");
                    return;
                }
                password_str = pay_psd_content01.getText().toString().trim();
                getTransactionPasswordFindSubmit();
                break;
        }
    }
}
