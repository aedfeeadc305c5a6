/*
 * Personal settings screen that shows the avatar, masked phone number and fingerprint switch, all
 * read from the shared MDCApp.mdcApp.userInfoBean. It refreshes them on every onResume while
 * logged in. Row taps open other activities or pop-up windows. Turning the fingerprint switch
 * first checks a password through VipSetVarRequest and then submits the flipped status through
 * UserFingerprintStatusSubmitRequest. Only when that succeeds is the new value written back to
 * userInfoBean and the icon changed. Logging out clears the in-memory login state and the stored
 * Authorization, then finishes the screen.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.base.BaseActivity;
import com.zaldetec.mdcclient.base.BaseValue;
import com.zaldetec.mdcclient.locad.sharePrefence.SharePreferenceUtils;
import com.zaldetec.mdcclient.request.UserFingerprintStatusSubmitRequest;
import com.zaldetec.mdcclient.request.UserLoginExtRequest;
import com.zaldetec.mdcclient.request.VipSetVarRequest;
import com.zaldetec.mdcclient.request_result.UserPlayerCallBack;
import com.zaldetec.mdcclient.ui.window.MessageWrongWindow;
import com.zaldetec.mdcclient.ui.window.PasswordVarWindow;
import com.zaldetec.mdcclient.utils.ClickUtils;
import com.zaldetec.mdcclient.utils.ImageLoadUtils;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;
import com.zaldetec.mdcclient.utils.UserStatusPlayerUtils;

public class SettingManagerActivity extends BaseActivity {
    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.user_photo)
    ImageView user_photo;
    @BindView(R.id.login_var_window)
    PasswordVarWindow login_var_window;
    @BindView(R.id.user_phone_change_window)
    MessageWrongWindow user_phone_change_window;
    /**
     *     用户手机号
     */
    @BindView(R.id.user_phone)
    TextView user_phone;

    @BindView(R.id.fingerprint_status)
    ImageView fingerprint_status;
    //用户验证请求
    private VipSetVarRequest vipSetVarRequest;

    /**
     * Each request field is replaced with a new object every time its action runs.
     */
    private UserLoginExtRequest userLoginExtRequest;
    private UserFingerprintStatusSubmitRequest userFingerprintStatusSubmitRequest;
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting_manager);
        // Views must be bound before initData and playerListener use them.
        ButterKnife.bind(this);
        initData();
        playerListener();

    }

    /**
     * 初始化界面数据
     */
    private void initData() {
        top_title.setText("个人设置");
    }

    /**
     * 监听的事件内容
     */
    private void playerListener() {
        // Confirming the phone-change window opens UserMessageChangeActivity with update_type
        // phone and then closes the window. Cancelling only closes it.
        user_phone_change_window.setOnMessageStatusChangeListener(new MessageWrongWindow.MessageStatusChange() {
            @Override
            public void onSubmit(View view) {
                Intent intent = new Intent();
                intent.setClass(getApplication(), UserMessageChangeActivity.class);
                intent.putExtra("update_type","phone");
                startActivity(intent);
                user_phone_change_window.closeWindow();
            }

            @Override
            public void onBack(View view) {
                user_phone_change_window.closeWindow();
            }
        });
        login_var_window.setOnTransactionSellChangeListener(new PasswordVarWindow.PasswordVarChange() {
            @Override
            public void onSellSubmit(View view, String value) {
                // The password the user typed is checked first, and the fingerprint status is
                // submitted only if that check returns status 1.
                vipSetVarRequest = new VipSetVarRequest(SettingManagerActivity.this, new UserPlayerCallBack() {
                    @Override
                    public void getPlayerResult(int status, String msg) {
                        if (status == 1) {
                            String status_str = null;
                            // The stored value is flipped: 2 becomes 1 and 1 becomes 2. For
                            // example, with the switch shown on (2), the value 1 is submitted. Any
                            // other stored value passes null on.
                            if (MDCApp.mdcApp.userInfoBean.getIs_fingerprint().equals("2")) {
                                status_str = "1";
                            } else if (MDCApp.mdcApp.userInfoBean.getIs_fingerprint().equals("1")) {
                                status_str = "2";
                            }
                            updateFingerprintStatus(status_str);
                            // The password window closes only on success. On failure it stays open
                            // and shows the message.
                            login_var_window.closeWindow();
                        } else {
                            ToastUtils.showContent(getApplication(), msg);
                        }
                    }
                });
                vipSetVarRequest.getVipSetVarSubmit(value, true);
            }

            @Override
            public void onPasswordForgot(View view) {
                Intent intent = new Intent();
                intent.setClass(getApplication(), UserLinePlayerActivity.class);
                //更改支付密码的展示（通过线上验证重置）
                intent.putExtra("player_type","3");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen returns to the front, so changes made in the activities it
        // opens show up here. When not logged in, it calls getUserLoginExt with this activity
        // instead.
        if(MDCApp.mdcApp.isLogin){
            updateUserStatus();
        }else{
            UserStatusPlayerUtils.getUserStatus().getUserLoginExt(this);
        }
    }

    private void updateUserStatus() {
        //用户头像情况
        if (StringUtils.getContent().isNull(MDCApp.mdcApp.userInfoBean.getAvatar())) {
            user_photo.setBackgroundResource(R.mipmap.user_def_photo);
        } else {
            ImageLoadUtils.circleImgLoad(getApplication(), StringUtils.getContent().getHtmlUrl(MDCApp.mdcApp.userInfoBean.getAvatar(), "https"), user_photo);
        }
        //用户手机号情况
        user_phone.setText(StringUtils.getContent().getHideModileString(MDCApp.mdcApp.userInfoBean.getUser_mobile(), 4, 4));
        // The value 2 shows the on icon and 1 shows the off icon. Any other value leaves the icon
        // as it was.
        if(MDCApp.mdcApp.userInfoBean.getIs_fingerprint().equals("2")){
            fingerprint_status.setBackgroundResource(R.mipmap.status_on);
        }else if(MDCApp.mdcApp.userInfoBean.getIs_fingerprint().equals("1")){
            fingerprint_status.setBackgroundResource(R.mipmap.status_off);
        }
    }

    @OnClick({R.id.back, R.id.user_photo_layout, R.id.user_tel_layout, R.id.pay_psd_layout, R.id.login_psd_layout, R.id.fingerprint_status,R.id.login_ext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.user_photo_layout:
                //点击用户修改
                if (ClickUtils.onDoubClick()) {
                    //加载头像（头像选取的内容界面）
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), UserPhotoChangeActivity.class);
                    //以新任务栈的方式启动
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            case R.id.user_tel_layout:
                //更换用户的绑定手机号操作
                String msg = "当前绑定的手机号为" + StringUtils.getContent().getHideModileString(MDCApp.mdcApp.userInfoBean.getUser_mobile(), 4, 4);
                user_phone_change_window.windowSetting("更换已绑定的手机号？", msg,"取消", "更换");
                user_phone_change_window.openWindow();
                break;
            case R.id.pay_psd_layout:
                if (ClickUtils.onDoubClick()) {
                    //支付密码的设置修改
                    UserStatusPlayerUtils.getUserStatus().getUserTransactionVar(getApplication());
                }
                break;
            case R.id.login_psd_layout:
                if (ClickUtils.onDoubClick()) {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), UserMessageChangeActivity.class);
                    //以新任务栈的方式启动
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("update_type","login_psd");
                    startActivity(intent);
                }
                break;
            case R.id.fingerprint_status:
                // The window submits to onSellSubmit, which starts the fingerprint toggle.
                login_var_window.openWindow(1);
                break;
            case R.id.login_ext:
                userLoginExtRequest=new UserLoginExtRequest(this, new UserPlayerCallBack() {
                    @Override
                    public void getPlayerResult(int status, String msg) {
                        // The server message is shown whether logout succeeds or fails. State is
                        // cleared only on status 1.
                        ToastUtils.showContent(getApplication(),msg);
                        if(status==1){
                            //退出状态的存储有变化
                            MDCApp.mdcApp.isLogin=false;
                            MDCApp.mdcApp.isAppLogCat=false;
                            BaseValue.Authorization=null;
                            MDCApp.mdcApp.userInfoBean=null;
                            // 清除用户存储的Authorization状态
                            SharePreferenceUtils.getContent(getApplication()).setString("Authorization", "");
                            // Calls getUserLoginExt with the application context, as onResume does
                            // when the user is not logged in, and then closes this screen.
                            UserStatusPlayerUtils.getUserStatus().getUserLoginExt(getApplication());
                            finish();
                        }
                    }
                });
                userLoginExtRequest.getUserLoginExt(true);
                break;
        }
    }

    /**
     * 用户指纹的状态更改提交
     */
    private void updateFingerprintStatus(String str) {
        // The request submits str. Only on status 1 is str written into userInfoBean and the icon
        // set from it, so a failure leaves both unchanged and shows only the message.
        userFingerprintStatusSubmitRequest = new UserFingerprintStatusSubmitRequest(this, new UserPlayerCallBack() {
            @Override
            public void getPlayerResult(int status, String msg) {
                ToastUtils.showContent(getApplication(),msg);
                if (status == 1) {
                    MDCApp.mdcApp.userInfoBean.setIs_fingerprint(str);
                    if (MDCApp.mdcApp.userInfoBean.getIs_fingerprint().equals("2")) {
                        fingerprint_status.setBackgroundResource(R.mipmap.status_on);
                    } else if (MDCApp.mdcApp.userInfoBean.getIs_fingerprint().equals("1")) {
                        fingerprint_status.setBackgroundResource(R.mipmap.status_off);
                    }
                }
            }
        });
        userFingerprintStatusSubmitRequest.getUserFingerprintStatusSubmit(str, true);
    }

}
