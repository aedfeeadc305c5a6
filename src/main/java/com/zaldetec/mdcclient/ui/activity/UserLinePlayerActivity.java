/*
 * Runs a sign-in screen with three panels (login, registration and password reset) in one layout,
 * and shows one at a time according to player_type, which the launching intent can preset and the
 * panel links can change. Each submit button checks its panel's fields through StringUtils status
 * codes and stops at the first failure with a toast. Once every check passes, it hands the phone,
 * password and codes to a request object whose callback either switches panels or shows the error.
 * The registration and reset panels share an SMS code request whose countdown text is written onto
 * the button that started it. A successful login or registration runs a two-step delayed Handler
 * sequence that loads user info, saves the Authorization value and closes the screen. user_phone
 * carries the number between panels, and MDCApp.atLogin is raised while the screen is open.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import com.zaldetec.mdcclient.request.MessageAuthenticationRequest;
import com.zaldetec.mdcclient.request.UserInsertRequest;
import com.zaldetec.mdcclient.request.UserLoginRequest;
import com.zaldetec.mdcclient.request.UserPasswordForgotRequest;
import com.zaldetec.mdcclient.request_result.MsgAuthenticationCallBack;
import com.zaldetec.mdcclient.request_result.UserPlayerCallBack;
import com.zaldetec.mdcclient.ui.view.NoScrollEditTextView;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;

public class UserLinePlayerActivity extends BaseActivity {



    /**
     * Login panel views; this LinearLayout, user_insert and forgot_psd are the three panels that
     * getUserPayerStatus switches between VISIBLE and GONE.
     */
    @BindView(R.id.user_login)
    LinearLayout user_login;

    @BindView(R.id.login_phone)
    NoScrollEditTextView login_phone;
    @BindView(R.id.login_psd)
    NoScrollEditTextView login_psd;
    @BindView(R.id.login_btn)
    TextView login_btn;



    /**
     * Registration panel views; insert_code_send also shows the SMS countdown text while a code
     * request runs.
     */
    @BindView(R.id.user_insert)
    LinearLayout user_insert;
    @BindView(R.id.insert_phone)
    NoScrollEditTextView insert_phone;
    @BindView(R.id.insert_code)
    NoScrollEditTextView insert_code;
    @BindView(R.id.insert_code_send)
    TextView insert_code_send;
    @BindView(R.id.insert_psd01)
    NoScrollEditTextView insert_psd01;
    @BindView(R.id.insert_psd02)
    NoScrollEditTextView insert_psd02;
    @BindView(R.id.welcome_code)
    NoScrollEditTextView welcome_code;

    /**
     * Password-reset panel views, laid out like the registration panel but without an invitation
     * code field.
     */
    @BindView(R.id.forgot_psd)
    LinearLayout forgot_psd;
    @BindView(R.id.forgot_phone)
    NoScrollEditTextView forgot_phone;
    @BindView(R.id.forgot_code)
    NoScrollEditTextView forgot_code;
    @BindView(R.id.forgot_code_send)
    TextView forgot_code_send;
    @BindView(R.id.forgot_psd01)
    NoScrollEditTextView forgot_psd01;
    @BindView(R.id.forgot_psd02)
    NoScrollEditTextView forgot_psd02;
    @BindView(R.id.find_psd_btn)
    TextView find_psd_btn;

    /**
     * The SMS callbacks use the value taken when the code was requested, so a countdown stays on
     * (and is reset on) the button that started it, even after switching panels.
     */
    private String player_type = "1";//1-登录,2-注册,3-忘记密码
    /**
     * Type code sent with the SMS request: "1" for registration and "2" for password reset, set
     * from player_type in getPhoneAuthentication; when player_type is "1" it keeps its previous
     * value.
     */
    private String vat_type;





    /**
     * Status codes from the StringUtils checks, reused by every button handler and only meaningful
     * within the click that set them; going by the toasts, 0 means empty, 2 means bad format or
     * length and 1 means valid.
     */
    private int phone_var_status;
    private int var_code_status;
    private int psd01_status;
    private int psd02_status;





    /**
     * user_phone is shared state: panel switches copy a number into it, each request sends it, and
     * the request callbacks use it to prefill the phone field of the panel they switch to.
     */
    private String user_phone;
    private String welcome_code_str;
    private String code_str;
    private String password_str;




    /**
     * Hold the most recent request of each kind; messageAuthenticationRequest is also read by the
     * register and reset callbacks to stop a countdown still running.
     */
    private UserLoginRequest userLoginRequest;
    private  UserInsertRequest userInsertRequest;
    private MessageAuthenticationRequest messageAuthenticationRequest;
    private  UserPasswordForgotRequest userPasswordForgotRequest;


    @Override
    public void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, or the @BindView lookups find no views;
        // initPlayer then relies on the bound panels.
        setContentView(R.layout.activity_user_line_player);
        ButterKnife.bind(this);
        initPlayer();
    }


    private void initPlayer() {
        // Marks on the application object that the login screen is open; the back button and the
        // final handler step clear it again.
        MDCApp.mdcApp.atLogin = true;
        // An intent extra "player_type" ("1", "2" or "3") opens the screen directly on that panel;
        // if StringUtils reports the extra as null, the default login panel stays.
        if(!StringUtils.getContent().isNull(getIntent().getStringExtra("player_type"))){
            player_type = getIntent().getStringExtra("player_type");
        }
        getUserPayerStatus();
    }

    /**
     * Shows one panel for the current player_type and copies user_phone into that panel's phone
     * field when it is not null, so a number typed on one panel follows the user to the next; an
     * unknown type leaves visibility unchanged.
     */
    private void getUserPayerStatus() {
        switch (player_type) {
            case "1"://登录页面
                // Showing the login panel also clears MDCApp.isLogin, so arriving here, including
                // after a password reset, treats the user as signed out.
                MDCApp.mdcApp.isLogin = false;
                user_login.setVisibility(View.VISIBLE);
                user_insert.setVisibility(View.GONE);
                forgot_psd.setVisibility(View.GONE);
                if(!StringUtils.getContent().isNull(user_phone)){
                    login_phone.setText(user_phone);
                }
                break;
            case "2"://注册页
                user_insert.setVisibility(View.VISIBLE);
                user_login.setVisibility(View.GONE);
                forgot_psd.setVisibility(View.GONE);
                if(!StringUtils.getContent().isNull(user_phone)){
                    insert_phone.setText(user_phone);
                }
                break;
            case "3"://忘记密码
                user_login.setVisibility(View.GONE);
                user_insert.setVisibility(View.GONE);
                forgot_psd.setVisibility(View.VISIBLE);
                if(!StringUtils.getContent().isNull(user_phone)){
                    forgot_phone.setText(user_phone);
                }
                break;
            default:
                break;
        }
    }


    /**
     * One handler for every clickable view of the three panels, dispatched by view id; each submit
     * case checks fields in a fixed order and returns at the first failure, so a request is only
     * built when every check passes.
     */
    @OnClick({R.id.back, R.id.login_go, R.id.forgot_pass, R.id.insert_go, R.id.login_btn,R.id.forgot_phone_clear,R.id.forgot_code_send,
            R.id.find_psd_btn,R.id.insert_phone_clear,R.id.insert_code_send,R.id.insert_agreement,R.id.insert_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                MDCApp.mdcApp.atLogin = false;
                finish();
                break;
            case R.id.forgot_phone_clear://忘记密码清除电话号码
                forgot_phone.setText("");
                break;
            case R.id.insert_phone_clear://注册清除电话号码
                insert_phone.setText("");
                break;
            // Panel links take the phone number from the panel being left: register and
            // forgot-password read login_phone, login reads insert_phone. For example, typing a
            // number on the login panel and tapping register puts it in user_phone, sets
            // player_type to "2" and shows the register panel with insert_phone prefilled.
            case R.id.insert_go://注册
                player_type = "2";
                user_phone = login_phone.getText().toString().trim();
                getUserPayerStatus();
                break;
            case R.id.login_go://登录
                player_type = "1";
                user_phone = insert_phone.getText().toString().trim();
                getUserPayerStatus();
                break;
            case R.id.forgot_pass://忘记密码
                player_type = "3";
                user_phone = login_phone.getText().toString().trim();
                getUserPayerStatus();
                break;
            // Sends a reset code only for a valid number; the button is disabled before the
            // request so repeated taps cannot start a second one, and the callbacks in
            // getPhoneAuthentication enable it again when the countdown ends or the request fails.
            case R.id.forgot_code_send://忘记密码验证码
                phone_var_status = StringUtils.getContent().getPhoneVar(forgot_phone.getText().toString().trim());
                if (phone_var_status == 0) {
                    ToastUtils.showContent(getApplication(), "电话号码不可为空");
                    return;
                }
                if (phone_var_status == 2) {
                    ToastUtils.showContent(getApplication(), "电话号码格式不正确");
                    return;
                }
                if(phone_var_status == 1){
                    user_phone = forgot_phone.getText().toString().trim();
                    forgot_code_send.setEnabled(false);
                    getPhoneAuthentication();
                }
                break;
            // Same flow as the reset code but for registration; player_type is "2" on this panel,
            // so getPhoneAuthentication sends vat_type "1".
            case R.id.insert_code_send://注册验证码
                phone_var_status = StringUtils.getContent().getPhoneVar(insert_phone.getText().toString().trim());
                if (phone_var_status == 0) {
                    ToastUtils.showContent(getApplication(), "电话号码不可为空");
                    return;
                }
                if (phone_var_status == 2) {
                    ToastUtils.showContent(getApplication(), "电话号码格式不正确");
                    return;
                }
                if(phone_var_status == 1){
                    user_phone = insert_phone.getText().toString().trim();
                    insert_code_send.setEnabled(false);
                    getPhoneAuthentication();
                }
                break;
            // Checks run in order: phone, a code checked against length 6, the first password, the
            // repeated password, then equality of the two; the toast asks for 6 to 25 characters,
            // matching the 25 and 6 passed to stringLengthListener.
            case R.id.find_psd_btn://更改密码
                phone_var_status = StringUtils.getContent().getPhoneVar(forgot_phone.getText().toString().trim());
                if (phone_var_status == 0) {
                    ToastUtils.showContent(getApplication(), "电话号码不可为空");
                    return;
                }
                if (phone_var_status == 2) {
                    ToastUtils.showContent(getApplication(), "电话号码格式不正确");
                    return;
                }
                if(phone_var_status == 1){
                    user_phone = forgot_phone.getText().toString().trim();
                }

                var_code_status = StringUtils.getContent().isStringLength(forgot_code,6);
                if (var_code_status == 0) {
                    ToastUtils.showContent(getApplication(), "验证码不可为空");
                    return;
                }
                if (var_code_status == 2) {
                    ToastUtils.showContent(getApplication(), "验证码长度不正确");
                    return;
                }
                if(var_code_status == 1){
                    code_str = forgot_code.getText().toString().trim();
                }

                psd01_status = StringUtils.getContent().stringLengthListener(forgot_psd01,25,6);
                if (psd01_status == 0) {
                    ToastUtils.showContent(getApplication(), "用户密码输入不可为空");
                    return;
                }
                if (psd01_status == 2) {
                    ToastUtils.showContent(getApplication(), "请输入6-25位用户密码");
                    return;
                }

                psd02_status = StringUtils.getContent().stringLengthListener(forgot_psd02,25,6);
                if (psd02_status == 0) {
                    ToastUtils.showContent(getApplication(), "用户密码再次输入不可为空");
                    return;
                }
                if (psd02_status == 2) {
                    ToastUtils.showContent(getApplication(), "再次输入6-25位用户密码");
                    return;
                }
                // Compares trimmed texts, so two entries that differ only by leading or trailing
                // spaces count as equal.
                if(!forgot_psd01.getText().toString().trim().equals(forgot_psd02.getText().toString().trim())){
                    ToastUtils.showContent(getApplication(), "两次密码输入不一致");
                    return;
                }
                password_str = forgot_psd01.getText().toString().trim();
                userPasswordForgotRequest = new UserPasswordForgotRequest(this, new UserPlayerCallBack() {
                    @Override
                    public void getPlayerResult(int code, String errorInfo) {
                        // A finished reset request stops any SMS countdown so the code button does
                        // not keep ticking.
                        if(messageAuthenticationRequest!=null){
                            messageAuthenticationRequest.finshDownTimeListener();
                        }
                        // code 1 means success, and the user lands on the login panel with the
                        // number filled in; an error containing "未注册" (not registered) moves them
                        // to registration instead, and any other error is shown as a toast.
                        if(code == 1){
                            MDCApp.mdcApp.isLogin = false;
                            player_type = "1";
                            login_phone.setText(user_phone);
                            getUserPayerStatus();
                        }else{
                            if(errorInfo.contains("未注册")){
                                player_type = "2";
                                insert_phone.setText(user_phone);
                                getUserPayerStatus();
                            }else{
                                ToastUtils.showContent(getApplication(), errorInfo);
                            }
                        }
                    }
                });
                userPasswordForgotRequest.getUserPsdChange(user_phone,password_str,code_str,true);
                break;
            case R.id.login_btn://登录
                // Login needs only the phone and one password of 6 to 25 characters; no SMS code
                // is involved.
                phone_var_status = StringUtils.getContent().getPhoneVar(login_phone.getText().toString().trim());
                if (phone_var_status == 0) {
                    ToastUtils.showContent(getApplication(), "电话号码不可为空");
                    return;
                }
                if (phone_var_status == 2) {
                    ToastUtils.showContent(getApplication(), "电话号码格式不正确");
                    return;
                }
                if(phone_var_status == 1){
                    user_phone = login_phone.getText().toString().trim();
                }
                psd01_status = StringUtils.getContent().stringLengthListener(login_psd,25,6);
                if (psd01_status == 0) {
                    ToastUtils.showContent(getApplication(), "登录密码不可为空");
                    return;
                }
                if (psd01_status == 2) {
                    ToastUtils.showContent(getApplication(), "请输入6-25位登录密码");
                    return;
                }
                if(psd01_status == 1){
                    password_str = login_psd.getText().toString().trim();
                }
                userLoginRequest = new UserLoginRequest(this, new UserPlayerCallBack() {
                    @Override
                    public void getPlayerResult(int code, String errorInfo) {
                           // On success the app-level getAppLogCatListener is called and the
                           // closing sequence in handler starts after 300 ms; on failure isLogin
                           // is cleared and an unregistered number is sent to the register panel
                           // with its phone field filled.
                           if(code == 1){
                               MDCApp.mdcApp.getAppLogCatListener();
                               handler.sendEmptyMessageDelayed(1,300);
                           }else{
                               MDCApp.mdcApp.isLogin = false;
                               if(errorInfo.contains("未注册")){
                                   player_type = "2";
                                   insert_phone.setText(user_phone);
                                   getUserPayerStatus();
                               }else{
                                   ToastUtils.showContent(getApplication(), errorInfo);
                               }
                           }
                    }
                });
                userLoginRequest.getUserLogin(user_phone,password_str,true);
                break;
            // Registration runs the same phone, code and password checks as the reset flow, plus
            // an invitation code that must not be empty but has no length check.
            case R.id.insert_btn://注册
                phone_var_status = StringUtils.getContent().getPhoneVar(insert_phone.getText().toString().trim());
                if (phone_var_status == 0) {
                    ToastUtils.showContent(getApplication(), "电话号码不可为空");
                    return;
                }
                if (phone_var_status == 2) {
                    ToastUtils.showContent(getApplication(), "电话号码格式不正确");
                    return;
                }
                if(phone_var_status == 1){
                    user_phone = insert_phone.getText().toString().trim();
                }


                var_code_status = StringUtils.getContent().isStringLength(insert_code,6);
                if (var_code_status == 0) {
                    ToastUtils.showContent(getApplication(), "验证码不可为空");
                    return;
                }
                if (var_code_status == 2) {
                    ToastUtils.showContent(getApplication(), "验证码长度不正确");
                    return;
                }
                if(var_code_status == 1){
                    code_str = insert_code.getText().toString().trim();
                }

                psd01_status = StringUtils.getContent().stringLengthListener(insert_psd01,25,6);
                if (psd01_status == 0) {
                    ToastUtils.showContent(getApplication(), "用户密码输入不可为空");
                    return;
                }
                if (psd01_status == 2) {
                    ToastUtils.showContent(getApplication(), "请输入6-25位用户密码");
                    return;
                }

                psd02_status = StringUtils.getContent().stringLengthListener(insert_psd02,25,6);
                if (psd02_status == 0) {
                    ToastUtils.showContent(getApplication(), "用户密码再次输入不可为空");
                    return;
                }
                if (psd02_status == 2) {
                    ToastUtils.showContent(getApplication(), "再次输入6-25位用户密码");
                    return;
                }
                if(!insert_psd01.getText().toString().trim().equals(insert_psd02.getText().toString().trim())){
                    ToastUtils.showContent(getApplication(), "两次密码输入不一致");
                    return;
                }
                password_str = insert_psd01.getText().toString().trim();
                if(StringUtils.getContent().isNull(welcome_code.getText().toString().trim())){
                    ToastUtils.showContent(getApplication(), "用户邀请码不可为空");
                    return;
                }
                welcome_code_str = welcome_code.getText().toString().trim();

                userInsertRequest = new UserInsertRequest(this, new UserPlayerCallBack() {
                    @Override
                    public void getPlayerResult(int code, String errorInfo) {
                        if(messageAuthenticationRequest!=null){
                            messageAuthenticationRequest.finshDownTimeListener();
                        }
                        if(code == 1){
                            // On success the errorInfo argument carries the Authorization value
                            // rather than an error; it is stored in BaseValue so message 1 of the
                            // handler can persist it.
                            BaseValue.Authorization = errorInfo;
                            handler.sendEmptyMessageDelayed(1,300);
                        }else{
                            MDCApp.mdcApp.isLogin = false;
                            // A number reported as already registered ("已注册") is moved to the
                            // login panel with the phone prefilled; other errors are shown as a
                            // toast.
                            if(errorInfo.contains("已注册")){
                                player_type = "1";
                                login_phone.setText(user_phone);
                                getUserPayerStatus();
                            }else{
                                ToastUtils.showContent(getApplication(), errorInfo);
                            }
                        }
                    }
                });
                userInsertRequest.getUserInsert(user_phone,code_str,password_str,welcome_code_str,true);
                break;
            // Opens the registration agreement page in WebContentActivity, passing its title and
            // address as the "web_title" and "web_url" extras.
            case R.id.insert_agreement://用户协议
                     Intent aintent = new Intent();
                     aintent.setClass(getApplication(), WebContentActivity.class);
                     aintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                     aintent.putExtra("web_title", "用户注册协议");
                     aintent.putExtra("web_url", "http://www.app-host.example/protocol.html");
                     startActivity(aintent);
                break;
            default:
                break;
        }
    }




    /**
     * Runs the closing sequence on the thread that created it. Message 1, sent 300 ms after
     * success, loads user info and saves BaseValue.Authorization under the "Authorization" key in
     * shared preferences. It then queues message 2 for 800 ms later, which clears atLogin and
     * finishes, so about 1.1 s pass between the result and the screen closing.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    MDCApp.mdcApp.getAtLineUserInfo();
                    SharePreferenceUtils.getContent(getApplication()).setString("Authorization", BaseValue.Authorization);
                    handler.sendEmptyMessageDelayed(2,800);
                    break;
                case 2:
                    MDCApp.mdcApp.atLogin = false;
                    finish();
                    break;
            }
        }
    };

    /**
     * Requests an SMS code for user_phone and mirrors its countdown on the code button of the
     * panel that asked for it.
     */
    private void getPhoneAuthentication() {
        if(player_type.equals("2")){//注册
            vat_type = "1";
        }else if(player_type.equals("3")){//忘记密码
            vat_type = "2";
        }


         // Copied into a final local so the anonymous callback can read the type that was current
         // when the code was requested.
         final String request_type = player_type;
         messageAuthenticationRequest = new MessageAuthenticationRequest(this,1, new MsgAuthenticationCallBack() {
            // On failure the error is shown, and the matching button gets its label back, is
            // enabled again and has its countdown stopped, so the user can retry at once.
            @Override
            public void getError(String errorInfo) {
                    ToastUtils.showContent(getApplication(), errorInfo);
                   if(request_type.equals("2")){//注册
                         insert_code_send.setText("获取验证码");
                         insert_code_send.setEnabled(true);
                       messageAuthenticationRequest.finshDownTimeListener();
                   }else if(request_type.equals("3")){//忘记密码
                       forgot_code_send.setText("获取验证码");
                       forgot_code_send.setEnabled(true);
                       messageAuthenticationRequest.finshDownTimeListener();
                   }

            }

            // Each countdown tick writes the text supplied by the request onto the button of the
            // requesting panel.
            @Override
            public void running(String back) {
                    if(request_type.equals("2")){//注册
                        insert_code_send.setText(back);
                    }else if(request_type.equals("3")){//忘记密码
                        forgot_code_send.setText(back);
                    }
            }

            // Called when the countdown finishes; restores the label and enables the button so a
            // new code can be requested.
            @Override
            public void getBack(String back) {
                if(request_type.equals("2")){//注册
                    insert_code_send.setText("获取验证码");
                    insert_code_send.setEnabled(true);
                }else if(request_type.equals("3")){//忘记密码
                    forgot_code_send.setText("获取验证码");
                    forgot_code_send.setEnabled(true);
                }
            }
        });
        // Sends the number with vat_type; results arrive only through the three callbacks above.
        messageAuthenticationRequest.getMsgAuthenticationResult(user_phone,vat_type);
    }




}
