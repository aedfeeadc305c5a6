/*
 * Shows one of two forms to a logged-in user, chosen by the "update_type" intent extra: changing
 * the account phone number, or changing the login password. onResume picks the form and, for a
 * phone change, loads the current number from the app-wide user info. If no user is logged in, it
 * hands off to UserStatusPlayerUtils instead. Every click goes through onViewClicked, which checks
 * the inputs, copies them into fields and then calls one of the private request methods. A phone
 * change needs two SMS codes, one sent to the old number and one to the new, and each send button
 * shows its own request's countdown text.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.os.Bundle;
import android.os.Handler;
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
import com.zaldetec.mdcclient.base.BaseValue;
import com.zaldetec.mdcclient.locad.sharePrefence.SharePreferenceUtils;
import com.zaldetec.mdcclient.request.LoginPasswordUpdateRequest;
import com.zaldetec.mdcclient.request.MessageAuthenticationRequest;
import com.zaldetec.mdcclient.request.PhoneChangeSubmitRequest;
import com.zaldetec.mdcclient.request_result.MsgAuthenticationCallBack;
import com.zaldetec.mdcclient.request_result.UserPlayerCallBack;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;
import com.zaldetec.mdcclient.utils.UserStatusPlayerUtils;

/**
  * 个人信息修改
 */
public class UserMessageChangeActivity extends BaseActivity {
    /**
     * Fields here are injected by the generated binding class when ButterKnife.bind runs in
     * initView, so they are null before that call.
     */
    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.user_phone)
    TextView user_phone;
    @BindView(R.id.phone_old_code_send)
    TextView phone_old_code_send;
    @BindView(R.id.phone_new_code_send)
    TextView phone_new_code_send;
    @BindView(R.id.new_phone)
    EditText new_phone;
    @BindView(R.id.phone_new_code)
    EditText phone_new_code;
    @BindView(R.id.phone_old_code)
    EditText phone_old_code;
    @BindView(R.id.login_psd)
    EditText login_psd;
    @BindView(R.id.login_psd01)
    EditText login_psd01;
    @BindView(R.id.login_psd02)
    EditText login_psd02;
    @BindView(R.id.user_phone_change)
    LinearLayout user_phone_change;
    @BindView(R.id.user_login_psd_change)
    LinearLayout user_login_psd_change;

    /**
     * Filled only in the phone branch of onResume, and it is the number the old-phone code request
     * is sent to.
     */
    private String user_phone_str;//用户原来的手机号
    private String new_phone_str;//用户新的手机号

    private String code_str_old;//用户接收的第一个验证码，验证原来的手机号
    private String code_str_new;//用户接收的第二个验证码，验证新的手机

    /**
     * Each status field holds the last result of a StringUtils check: 0 is reported as empty, 2 as
     * bad format, and any other accepted value lets the input be copied.
     */
    private int new_phone_str_status;//新手机号的状态
    private int code_str_old_status;//用户接收的第一个验证码状态
    private int code_str_new_status;//用户接收的第二个验证码状态
    /**
     * Kept as fields so that their error callbacks and getPhoneUpdateSubmit can stop each
     * request's countdown.
     */
    private MessageAuthenticationRequest messageAuthenticationRequest01;
    private MessageAuthenticationRequest messageAuthenticationRequest02;
    private LoginPasswordUpdateRequest loginPasswordUpdateRequest;

    private PhoneChangeSubmitRequest phoneChangeSubmitRequest;

    private String login_password_old;//原来的登录密码
    private String login_password_new;//输入的新的登录密码
    private int login_psd_status;//原始登录密码状态
    private int login_psd01_status;//新登录密码状态
    private int login_psd02_status;//确认密码状态

    @Override
    public void initView(Bundle savedInstanceStatus) {
        // setContentView must come before ButterKnife.bind, or the bound views cannot be found.
        setContentView(R.layout.activity_user_message_change);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (MDCApp.mdcApp.isLogin) {
            // The isNull check keeps the equals calls below off a missing extra; any value other
            // than "phone" or "login_psd" leaves both forms as the layout declares them.
            if (!StringUtils.getContent().isNull(getIntent().getStringExtra("update_type"))) {
                if (getIntent().getStringExtra("update_type").equals("phone")) {
                    top_title.setText("更换手机号");
                    user_phone_change.setVisibility(View.VISIBLE);
                    user_login_psd_change.setVisibility(View.GONE);
                    // Reads the current number from MDCApp's shared user info, so this relies on
                    // userInfoBean being set whenever isLogin is true.
                    user_phone_str = MDCApp.mdcApp.userInfoBean.getUser_mobile();
                    user_phone.setText(user_phone_str);

                } else if (getIntent().getStringExtra("update_type").equals("login_psd")) {
                    top_title.setText("修改登录密码");
                    user_login_psd_change.setVisibility(View.VISIBLE);
                    user_phone_change.setVisibility(View.GONE);
                }
            }
        } else {
            // With no logged-in user, no form is prepared and the activity passes the application
            // to getUserLoginExt.
            UserStatusPlayerUtils.getUserStatus().getUserLoginExt(UserMessageChangeActivity.this.getApplication());
        }
    }

    //获取旧手机号验证码
    private void getOldPhoneChangeVar() {
        // The click handler has already disabled the send button, and only getError or getBack
        // enables it again; in between, running writes the countdown text over the label.
        messageAuthenticationRequest01 = new MessageAuthenticationRequest(UserMessageChangeActivity.this, 1, new MsgAuthenticationCallBack() {
            @Override
            public void getError(String error_content) {
                ToastUtils.showContent(UserMessageChangeActivity.this.getApplication(), error_content);
                phone_old_code_send.setText("获取手机验证码");
                phone_old_code_send.setEnabled(true);
                // After restoring the label on error, the countdown listener of this same request
                // is stopped.
                messageAuthenticationRequest01.finshDownTimeListener();
            }

            @Override
            public void running(String time_hs) {
                phone_old_code_send.setText(time_hs);

            }

            @Override
            public void getBack(String verification_code) {
                phone_old_code_send.setText("获取手机验证码");
                phone_old_code_send.setEnabled(true);
            }
        });
        // Passes the old number together with the argument "4"; the new-number request passes "5"
        // instead.
        messageAuthenticationRequest01.getMsgAuthenticationResult(user_phone_str, "4");
    }

    //获取新手机号验证码
    private void getNewPhoneChangeVar() {
        // Mirrors the old-phone request but drives the second send button and its own request
        // field.
        messageAuthenticationRequest02 = new MessageAuthenticationRequest(UserMessageChangeActivity.this, 1, new MsgAuthenticationCallBack() {
            @Override
            public void getError(String error_content) {
                ToastUtils.showContent(UserMessageChangeActivity.this.getApplication(), error_content);
                phone_new_code_send.setText("获取手机验证码");
                phone_new_code_send.setEnabled(true);
                messageAuthenticationRequest02.finshDownTimeListener();
            }

            @Override
            public void running(String time_hs) {
                phone_new_code_send.setText(time_hs);
            }

            @Override
            public void getBack(String verification_code) {
                phone_new_code_send.setText("获取手机验证码");
                phone_new_code_send.setEnabled(true);
            }
        });
        // new_phone_str was checked and stored by the click handler just before this call.
        messageAuthenticationRequest02.getMsgAuthenticationResult(new_phone_str, "5");
    }

    //提交更换手机号
    private void getPhoneUpdateSubmit() {
        // Either request can still be null if its send button was not tapped since the activity
        // was created, so both are checked before their countdowns are stopped.
        if (messageAuthenticationRequest01 != null) {
            messageAuthenticationRequest01.finshDownTimeListener();
        }
        if (messageAuthenticationRequest02 != null) {
            messageAuthenticationRequest02.finshDownTimeListener();
        }
        phoneChangeSubmitRequest = new PhoneChangeSubmitRequest(UserMessageChangeActivity.this, new UserPlayerCallBack() {
            @Override
            public void getPlayerResult(int result_code, String result_content) {
                ToastUtils.showContent(UserMessageChangeActivity.this.getApplication(), result_content);
                // A result code of 1 counts as success: the user info is reloaded through
                // getAtLineUserInfo and the screen closes 800 ms later rather than at once; any
                // other code only shows the returned message.
                if (result_code == 1) {
                    MDCApp.mdcApp.getAtLineUserInfo();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 800);
                }

            }
        });
        // Arguments go in the order old code, new number, new code, then true.
        phoneChangeSubmitRequest.getPhoneChangeSubmit(code_str_old, new_phone_str, code_str_new, true);
    }

    //提交修改密码
    private void getLoginPsdUpdateSubmit() {
        // This is the path for the password form, and it runs only after all three password fields
        // pass the checks in onViewClicked.
        loginPasswordUpdateRequest = new LoginPasswordUpdateRequest(UserMessageChangeActivity.this, new UserPlayerCallBack() {
            @Override
            public void getPlayerResult(int result_code, String result_content) {
                ToastUtils.showContent(UserMessageChangeActivity.this.getApplication(), result_content);
                // On success the login state is torn down in order: user info, login and log
                // flags, the static Authorization, and the stored "Authorization" string. Then
                // getUserLogin is called and the screen finishes.
                if (result_code == 1) {
                    MDCApp.mdcApp.userInfoBean = null;
                    MDCApp.mdcApp.isLogin = false;
                    MDCApp.mdcApp.isAppLogCat = false;
                    BaseValue.Authorization = null;
                    SharePreferenceUtils.getContent(UserMessageChangeActivity.this.getApplication()).setString("Authorization", "");
                    UserStatusPlayerUtils.getUserStatus().getUserLogin(getApplication());

                    finish();
                }
            }
        });
        // Sends the old and the new password, each trimmed by the caller.
        loginPasswordUpdateRequest.getLoinPasswordUpdateSubmit(login_password_old, login_password_new, true);
    }

    @OnClick({R.id.back, R.id.phone_old_code_send, R.id.phone_new_code_send, R.id.phone_change_submit, R.id.login_psd_change_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.phone_old_code_send://获取手机验证码
                // The button is disabled before the request starts, so repeated taps cannot start
                // a second one while a code is pending.
                phone_old_code_send.setEnabled(false);
                getOldPhoneChangeVar();
                break;
            case R.id.phone_new_code_send://获取手机验证码
                // The new number is checked before any request is made; on status 0 or 2 a toast
                // is shown and the button stays enabled.
                new_phone_str_status = StringUtils.getContent().getPhoneVar(new_phone.getText().toString().trim());
                if (new_phone_str_status == 0) {
                    ToastUtils.showContent(UserMessageChangeActivity.this.getApplication(), "新手机号不可为空");
                } else if (new_phone_str_status == 2) {
                    ToastUtils.showContent(UserMessageChangeActivity.this.getApplication(), "新手机号格式不正确");
                } else {
                    new_phone_str = new_phone.getText().toString().trim();
                    phone_new_code_send.setEnabled(false);
                    getNewPhoneChangeVar();
                }
                break;
            case R.id.phone_change_submit://手机验证提交
                // Checks run in the order old code, new number, new code, and the first failure
                // shows a toast and returns without submitting; for example, a 5-digit old code
                // never reaches the number check.
                code_str_old_status = StringUtils.getContent().isStringLength(phone_old_code, 6);
                if (code_str_old_status == 0) {
                    ToastUtils.showContent(UserMessageChangeActivity.this.getApplication(), "旧手机验证码不可为空");
                    return;
                } else if (code_str_old_status == 2) {
                    ToastUtils.showContent(UserMessageChangeActivity.this.getApplication(), "旧手机验证码格式不正确");
                    return;
                } else if (code_str_old_status == 1) {
                    code_str_old = phone_old_code.getText().toString().trim();
                }
                // The number is read again from the field here rather than reused from the send
                // tap, so the value submitted is whatever the field holds now.
                new_phone_str_status = StringUtils.getContent().getPhoneVar(new_phone.getText().toString().trim());
                if (new_phone_str_status == 0) {
                    ToastUtils.showContent(UserMessageChangeActivity.this.getApplication(), "新手机号不可为空");
                    return;
                } else if (new_phone_str_status == 2) {
                    ToastUtils.showContent(UserMessageChangeActivity.this.getApplication(), "新手机号格式不正确");
                    return;
                } else {
                    new_phone_str = new_phone.getText().toString().trim();
                }
                code_str_new_status = StringUtils.getContent().isStringLength(phone_new_code, 6);
                if (code_str_new_status == 0) {
                    ToastUtils.showContent(UserMessageChangeActivity.this.getApplication(), "新手机验证码不可为空");
                    return;
                } else if (code_str_new_status == 2) {
                    ToastUtils.showContent(UserMessageChangeActivity.this.getApplication(), "新手机验证码格式不正确");
                    return;
                } else if (code_str_new_status == 1) {
                    code_str_new = phone_new_code.getText().toString().trim();
                }
                getPhoneUpdateSubmit();
                break;
            case R.id.login_psd_change_submit://登录密码修改提交
                // The old password must pass a 6–25 length check, matching the toast text, and a
                // failure returns at once.
                login_psd_status = StringUtils.getContent().stringLengthListener(login_psd, 25, 6);
                if (login_psd_status == 0) {
                    ToastUtils.showContent(UserMessageChangeActivity.this.getApplication(), "登录密码不可为空");
                    return;
                } else if (login_psd_status == 2) {
                    ToastUtils.showContent(UserMessageChangeActivity.this.getApplication(), "请输入6-25位登录密码");
                    return;
                } else if (login_psd_status == 1) {
                    login_password_old = login_psd.getText().toString().trim();
                }

                // Nested branches take the place of early returns: the confirmation is checked
                // only once the new password passes, and a failure just shows a toast and falls
                // through to the break.
                login_psd01_status = StringUtils.getContent().stringLengthListener(login_psd01, 25, 6);
                if (login_psd01_status == 0) {
                    ToastUtils.showContent(UserMessageChangeActivity.this.getApplication(), "输入新登录密码不可为空");
                } else if (login_psd01_status == 2) {
                    ToastUtils.showContent(UserMessageChangeActivity.this.getApplication(), "请输入6-25位新登录密码");
                } else {
                    login_psd02_status = StringUtils.getContent().stringLengthListener(login_psd02, 25, 6);
                    if (login_psd02_status == 0) {
                        ToastUtils.showContent(UserMessageChangeActivity.this.getApplication(), "再次输入新登录密码不可为空");
                    } else if (login_psd02_status == 2) {
                        ToastUtils.showContent(UserMessageChangeActivity.this.getApplication(), "请再次输入6-25位新登录密码");
                    } else {
                        // Both entries are compared after trimming, so "abc123 " and "abc123"
                        // count as equal, and the trimmed first entry is the one sent.
                        if (!login_psd01.getText().toString().trim().equals(login_psd02.getText().toString().trim())) {
                            ToastUtils.showContent(UserMessageChangeActivity.this.getApplication(), "两次输入新的登录密码不一致");
                        } else {
                            login_password_new = login_psd01.getText().toString().trim();
                            getLoginPsdUpdateSubmit();
                        }
                    }
                }
                break;
        }
    }
}
