/*
 * Shows the user's verification and binding state as rows of text and sends taps on those rows to
 * other screens, gating each tap on the shared MDCApp.mdcApp.userInfoBean. Its real_name level (1,
 * 2 or 3) and its transaction flag decide whether a tap opens a screen or only shows a hint in
 * player_wrong. Senior verification runs in a fixed order. A server request yields a token, then
 * the runtime permissions are checked or requested, then RPSDK.start runs with that token. A pass
 * is submitted back to the server before real_name becomes 3 and the rows are redrawn.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.security.rp.RPSDK;
import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.base.BaseActivity;
import com.zaldetec.mdcclient.request.UserSeniorStatusVarRequest;
import com.zaldetec.mdcclient.request.UserSeniorVarResultSubmitRequest;
import com.zaldetec.mdcclient.request_result.UserPlayerCallBack;
import com.zaldetec.mdcclient.utils.ToastUtils;
import com.zaldetec.mdcclient.utils.UserStatusPlayerUtils;
import com.yanzhenjie.permission.AndPermission;

public class UserSeniorSettingActivity extends BaseActivity {
    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.id_var)//身份验证
    RelativeLayout id_var;
    @BindView(R.id.senior_msg_vars)//高级认证
    RelativeLayout senior_msg_vars;
    @BindView(R.id.pay_psd_setting)//支付密码设置
    RelativeLayout pay_psd_setting;
    @BindView(R.id.bank_car_bind)//银行卡
    RelativeLayout bank_car_bind;
    @BindView(R.id.alipay_bind)//支付宝
    RelativeLayout alipay_bind;
    @BindView(R.id.weixin_bind)//微信
    RelativeLayout weixin_bind;

    @BindView(R.id.identity_verification_status)//身份验证状态
    TextView identity_verification_status;
    @BindView(R.id.senior_msg_status)//高级认证状态
    TextView senior_msg_status;
    @BindView(R.id.pay_psd_status)//支付密码状态
    TextView pay_psd_status;
    @BindView(R.id.bank_car_status)//银行卡状态
    TextView bank_car_status;
    @BindView(R.id.alipay_status)//支付宝状态
    TextView alipay_status;
    @BindView(R.id.weixin_status)//微信状态
    TextView weixin_status;
    @BindView(R.id.player_wrong)//审批反馈
    TextView player_wrong;

    /**
     * Token that RPSDK.start needs; only the status request's success callback writes it and
     * getUserSeniorVar reads it, so it stays null until one senior-verification init has
     * succeeded.
     */
    private String token;
    /**
     * Starts true. onRequestPermissionsResult resets it to true on each result, then sets it false on any denial.
     */
    private boolean isPermission=true;
    /**
     * A new request is created on every level-2 tap of the senior row, with a callback bound to
     * this activity; the field holds only the latest one.
     */
    private UserSeniorStatusVarRequest userSeniorStatusVarRequest;
    /**
     * Created only after RPSDK reports AUDIT_PASS; its callback is what moves the local level to
     * 3.
     */
    private UserSeniorVarResultSubmitRequest userSeniorVarResultSubmitRequest;
    @Override
    public void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks up every @BindView ID in it,
        // and initData needs top_title already bound.
        setContentView(R.layout.activity_user_senior_setting);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        top_title.setText("高级认证");
    }

    @OnClick({R.id.back, R.id.id_var, R.id.senior_msg_vars, R.id.pay_psd_setting, R.id.bank_car_bind, R.id.alipay_bind,R.id.weixin_bind})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.id_var://身份验证
                intent = new Intent();
                intent.setClass(getApplication(), IdentityVerificationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.senior_msg_vars://高级信息认证
                // Only level 2 starts verification. Level 1 gets the inline hint and level 3 gets
                // a toast, so a completed verification cannot be started again from this row.
                if (MDCApp.mdcApp.userInfoBean.getReal_name()==1){//未认证
                    player_wrong.setVisibility(View.VISIBLE);
                    player_wrong.setText("请先进行初级认证");
                }else if (MDCApp.mdcApp.userInfoBean.getReal_name()==2){
                    userSeniorStatusVarRequest=new UserSeniorStatusVarRequest(UserSeniorSettingActivity.this, new UserPlayerCallBack() {
                        @Override
                        public void getPlayerResult(int ext_code, String ext_msg) {
                            // With ext_code 1, ext_msg carries the verification token; otherwise
                            // it is the error text shown to the user. The token must be stored
                            // before initPermission, which may call getUserSeniorVar straight
                            // away.
                            if (ext_code==1){//初始化成功
                                token=ext_msg;
                                initPermission();//执行权限申请
                            }else {
                                ToastUtils.showContent(getApplication(),ext_msg);
                            }

                        }
                    });
                    userSeniorStatusVarRequest.getUserSeniorStatus(true);//实名初级认证完成//进行高级信息认证初始化
                }else if (MDCApp.mdcApp.userInfoBean.getReal_name()==3){
                    ToastUtils.showContent(getApplication(),"当前用户已进行实名认证");
                }
                break;
            case R.id.pay_psd_setting://支付密码设置
                // Payment password setup needs level 3; levels 1 and 2 each show their own hint
                // and the screen stays.
                if (MDCApp.mdcApp.userInfoBean.getReal_name()==3){//已认证
                    player_wrong.setVisibility(View.GONE);
                    intent = new Intent();
                    intent.setClass(getApplication(), PayPsdSettingActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }else if (MDCApp.mdcApp.userInfoBean.getReal_name()==1){//未认证
                    player_wrong.setVisibility(View.VISIBLE);
                    player_wrong.setText("请先进行初级认证");
                }else if (MDCApp.mdcApp.userInfoBean.getReal_name()==2){//已通过初级认证，未完成实名认证
                    player_wrong.setVisibility(View.VISIBLE);
                    player_wrong.setText("请先进行实名认证");
                }

                break;
            case R.id.bank_car_bind://银行卡绑定
                // Bank, Alipay and WeChat binding share one rule: level 3 first, then a
                // transaction flag equal to "1". All three open PayPasswordVarActivity and differ
                // only in the player_type extra ("bank", "alipay", "weixin"). Example: level 3
                // with flag "0" shows the set-transaction-password hint and opens nothing.
                if (MDCApp.mdcApp.userInfoBean.getReal_name()==3) {//已认证
                    if (MDCApp.mdcApp.userInfoBean.getTransaction().equals("1")) {//支付密码已绑定
                        player_wrong.setVisibility(View.GONE);
                        intent = new Intent();
                        intent.setClass(getApplication(), PayPasswordVarActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("player_type", "bank");
                        startActivity(intent);
                    } else {//支付密码未绑定
                        player_wrong.setVisibility(View.VISIBLE);
                        player_wrong.setText("请先进行交易密码设置");
                    }
                }else if (MDCApp.mdcApp.userInfoBean.getReal_name()==1){//未认证
                    player_wrong.setVisibility(View.VISIBLE);
                    player_wrong.setText("请先进行初级认证");
                }else if (MDCApp.mdcApp.userInfoBean.getReal_name()==2){//已通过初级认证，未完成实名认证
                    player_wrong.setVisibility(View.VISIBLE);
                    player_wrong.setText("请先进行实名认证");
                }
                break;
            case R.id.alipay_bind://支付宝
                // Same gating as the bank row; only the player_type extra differs.
                if (MDCApp.mdcApp.userInfoBean.getReal_name()==3) {//已认证
                    if (MDCApp.mdcApp.userInfoBean.getTransaction().equals("1")) {//支付密码已绑定
                        intent = new Intent();
                        intent.setClass(getApplication(), PayPasswordVarActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("player_type", "alipay");
                        startActivity(intent);
                    } else {//支付密码未绑定
                        player_wrong.setVisibility(View.VISIBLE);
                        player_wrong.setText("请先进行交易密码设置");
                    }
                }else if (MDCApp.mdcApp.userInfoBean.getReal_name()==1){//未认证
                    player_wrong.setVisibility(View.VISIBLE);
                    player_wrong.setText("请先进行初级认证");
                }else if (MDCApp.mdcApp.userInfoBean.getReal_name()==2){//已通过初级认证，未完成实名认证
                    player_wrong.setVisibility(View.VISIBLE);
                    player_wrong.setText("请先进行实名认证");
                }
                break;
            case R.id.weixin_bind://微信
                // As in the Alipay branch, a success here leaves player_wrong as it was;
                // updateUserSeniorSet hides it on the next logged-in onResume.
                if (MDCApp.mdcApp.userInfoBean.getReal_name()==3) {//已认证
                    if (MDCApp.mdcApp.userInfoBean.getTransaction().equals("1")) {//支付密码已绑定
                        intent = new Intent();
                        intent.setClass(getApplication(), PayPasswordVarActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("player_type", "weixin");
                        startActivity(intent);
                    } else {//支付密码未绑定
                        player_wrong.setVisibility(View.VISIBLE);
                        player_wrong.setText("请先进行交易密码设置");
                    }
                }else if (MDCApp.mdcApp.userInfoBean.getReal_name()==1){//未认证
                    player_wrong.setVisibility(View.VISIBLE);
                    player_wrong.setText("请先进行初级认证");
                }else if (MDCApp.mdcApp.userInfoBean.getReal_name()==2){//已通过初级认证，未完成实名认证
                    player_wrong.setVisibility(View.VISIBLE);
                    player_wrong.setText("请先进行实名认证");
                }
                break;
        }
    }

    //进行权限申请
    private void initPermission() {
        // The request is skipped only when all four permissions are already held. If any one is
        // missing, all four are requested together under code 200, and the flow goes on in
        // onRequestPermissionsResult rather than here.
        boolean has_permission = AndPermission.hasPermission(getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE,Manifest.permission.CAMERA);
        if (has_permission) {
            getUserSeniorVar();//进入高级认证操作
        } else {
            // 申请权限。
            AndPermission.with(this)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA)
                    .requestCode(200)
                    .send();
        }
    }
    //进行高级认证操作
    private void getUserSeniorVar() {
        // RPSDK.start uses the token stored by the status callback. Any exception it throws is
        // only logged, so the user sees no message and must tap the senior row again, which
        // restarts from the server request.
        try {
            RPSDK.start(token, this, new RPSDK.RPCompletedListener() {
                @Override
                public void onAuditResult(final RPSDK.AUDIT audit, String fail_message, String fail_no) {
                    Log.e("+++++", audit + "++" + fail_message + "++" + fail_no);
                    // Only AUDIT_PASS is submitted to the server. The fail, in-audit and
                    // not-audited results only show a toast and leave real_name at 2, so the
                    // senior row still starts a new attempt.
                    if (audit == RPSDK.AUDIT.AUDIT_PASS){
                        //初始化高级认证状态结果提交
                        userSeniorVarResultSubmitRequest=new UserSeniorVarResultSubmitRequest(UserSeniorSettingActivity.this, new UserPlayerCallBack() {
                            @Override
                            public void getPlayerResult(int ext_code, String ext_msg) {
                                // The server's message is shown whatever the code. Only ext_code 1
                                // sets the local level to 3 and redraws the rows, so the senior
                                // row reads passed without another fetch.
                                ToastUtils.showContent(getApplication(),ext_msg);
                                if (ext_code==1){//高级认证成功
                                    MDCApp.mdcApp.userInfoBean.setReal_name(3);//认证状态设为已完成高级认证
                                    updateUserSeniorSet();//刷新高级认证相关的结果
                                }
                            }
                        });
                        userSeniorVarResultSubmitRequest.getUserSeniorVarSubmit(true);
                    }else if (audit == RPSDK.AUDIT.AUDIT_FAIL) {//认证失败
                        ToastUtils.showContent(getApplication(),"认证失败");
                        return;
                    }
                    else if (audit == RPSDK.AUDIT.AUDIT_IN_AUDIT) {//认证超时
                        ToastUtils.showContent(getApplication(),"认证超时");
                        return;
                    }
                    else if (audit == RPSDK.AUDIT.AUDIT_NOT) {//取消认证
                        ToastUtils.showContent(getApplication(),"用户认证取消");
                    }

                }
            });
        } catch (Exception e) {
            Log.e("++++", e.toString());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The flag is reset on each result so that a denial in an earlier result cannot block this
        // one. requestCode is not compared, so any permission result this activity receives is
        // taken as the answer to initPermission's request.
        isPermission=true;
        // Each denied permission gets its own toast. Example: results granted, denied, granted,
        // granted give one toast for READ_EXTERNAL_STORAGE and no start. With empty arrays the
        // loop never runs and verification starts.
        for (int i=0;i<permissions.length;i++){
            if (grantResults[i]!=PackageManager.PERMISSION_GRANTED){//权限请求被拒绝
                ToastUtils.showContent(getApplication(),permissions[i]+"权限请求失败");
                isPermission=false;
            }
        }
        // Verification starts only if no denial has been seen in this permission result.
        if (isPermission){
            getUserSeniorVar();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on each return to the foreground, so the rows are redrawn from whatever
        // userInfoBean holds by then. When not logged in, the rows are left untouched and the
        // login-status call is made instead.
        if (MDCApp.mdcApp.isLogin){
            updateUserSeniorSet();//刷新高级认证相关的结果
        }else {
            UserStatusPlayerUtils.getUserStatus().getUserLoginExt(getApplication());
        }

    }
    //刷新高级认证相关的结果
    private void updateUserSeniorSet(){
        // Hides any earlier hint, then sets each row's text and colour from userInfoBean, with
        // #da4444 for missing and #68b950 for done. Example: level 2 gives a green passed identity
        // row and a red not-verified senior row. For levels 1 to 3 the password colour is first
        // set to red, and the transaction flag below may override it.
        player_wrong.setVisibility(View.GONE);
        if (MDCApp.mdcApp.userInfoBean.getReal_name()==1){//初级认证结果
            identity_verification_status.setText("未认证");
            senior_msg_status.setText("未认证");
            identity_verification_status .setTextColor(Color.parseColor("#da4444"));
            senior_msg_status.setTextColor(Color.parseColor("#da4444"));
            pay_psd_status.setTextColor(Color.parseColor("#da4444"));
        }else if (MDCApp.mdcApp.userInfoBean.getReal_name()==2){//实名认证结果
            identity_verification_status.setText("已通过");
            senior_msg_status.setText("未认证");
            identity_verification_status .setTextColor(Color.parseColor("#68b950"));
            senior_msg_status.setTextColor(Color.parseColor("#da4444"));
            pay_psd_status.setTextColor(Color.parseColor("#da4444"));
        }else  if (MDCApp.mdcApp.userInfoBean.getReal_name()==3){//高级认证结果
            identity_verification_status.setText("已通过");
            senior_msg_status.setText("已通过");
            identity_verification_status .setTextColor(Color.parseColor("#68b950"));
            senior_msg_status.setTextColor(Color.parseColor("#68b950"));
            pay_psd_status.setTextColor(Color.parseColor("#da4444"));
        }
        // A transaction flag other than "1" or "0" leaves the password text unchanged and its
        // colour as the level branch set it.
        if (MDCApp.mdcApp.userInfoBean.getTransaction().equals("1")){//进行交易密码结果设置
            pay_psd_status.setTextColor(Color.parseColor("#68b950"));
            pay_psd_status.setText("已绑定");
        }else {
            // With no password (getTransaction() "0"), the password row shows red "未绑定".
            if (MDCApp.mdcApp.userInfoBean.getTransaction().equals("0")){
                pay_psd_status.setTextColor(Color.parseColor("#da4444"));
                pay_psd_status.setText("未绑定");
            }

        }
        // For bank, Alipay and WeChat only "0" counts as unbound; any other value shows green
        // bound.
        if (MDCApp.mdcApp.userInfoBean.getBank_address().equals("0")){
            bank_car_status.setText("未绑定");
            bank_car_status.setTextColor(Color.parseColor("#da4444"));
        }else {
            bank_car_status.setText("已绑定");
            bank_car_status.setTextColor(Color.parseColor("#68b950"));
        }
        if (MDCApp.mdcApp.userInfoBean.getAlipay().equals("0")){
            alipay_status.setText("未绑定");
            alipay_status.setTextColor(Color.parseColor("#da4444"));
        }else {
            alipay_status.setText("已绑定");
            alipay_status.setTextColor(Color.parseColor("#68b950"));
        }
        if (MDCApp.mdcApp.userInfoBean.getWechat().equals("0")){
            weixin_status.setText("未绑定");
            weixin_status.setTextColor(Color.parseColor("#da4444"));
        }else {
            weixin_status.setText("已绑定");
            weixin_status.setTextColor(Color.parseColor("#68b950"));
        }
    }
}
