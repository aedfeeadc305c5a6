/*
 * Lets a user enter a name and an ID number and submit them for identity verification, reading and
 * updating the shared user record in MDCApp.mdcApp.userInfoBean. initView binds the views and
 * fills them from that record, locking them when real_name is not 1. A click on the verify button
 * validates both fields, then submits either at once or, after READ_PHONE_STATE is granted, from
 * onRequestPermissionsResult. A successful response writes the new values and a real_name of 2
 * back into the shared record and closes the screen.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.base.BaseActivity;
import com.zaldetec.mdcclient.request.UserIdentityVerRequest;
import com.zaldetec.mdcclient.request_result.UserPlayerCallBack;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;
import com.zaldetec.mdcclient.utils.UserStatusPlayerUtils;
import com.yanzhenjie.permission.AndPermission;

public class IdentityVerificationActivity extends BaseActivity {
    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.car_id)
    EditText car_id;

    /**
     * Trimmed, validated name and ID number. They are set in userIdentityMsgUpLoad and read again
     * by the request and its callback, which may run only after the permission dialog.
     */
    private String car_name, car_ids;
    /**
     * Last return codes of the two validators: 0 for empty, 2 for bad format, 1 for accepted.
     */
    private int car_name_status, car_ids_status;

    private boolean isPermission = true;
    private UserIdentityVerRequest userIdentityVerRequest;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_identity_verification);
        // Binding has to come before initData, which writes to top_title, name and car_id.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        top_title.setText("身份认证");
        initIdentityStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the screen, including after the permission dialog, so
        // getUserLoginExt is called whenever the app-wide login flag is false.
        if (!MDCApp.mdcApp.isLogin) {
            UserStatusPlayerUtils.getUserStatus().getUserLoginExt(getApplication());
        }
    }

    private void initIdentityStatus() {

        // A stored value of "0" leaves the field blank. Any other value is shown through
        // getHideStartString with 1. Both fields stay editable only while real_name is 1, the same
        // value that lets the button submit.
        if (!MDCApp.mdcApp.userInfoBean.getCard_name().equals("0")) {
            if (MDCApp.mdcApp.userInfoBean.getReal_name() != 1) {
                name.setEnabled(false);
            }
            name.setText(StringUtils.getContent().getHideStartString(MDCApp.mdcApp.userInfoBean.getCard_name(), 1));
        }

        if (!MDCApp.mdcApp.userInfoBean.getCard_account().equals("0")) {
            if (MDCApp.mdcApp.userInfoBean.getReal_name() != 1) {
                car_id.setEnabled(false);
            }
            car_id.setText(StringUtils.getContent().getHideEndString(MDCApp.mdcApp.userInfoBean.getCard_account(), 4));
        }
    }

    @OnClick({R.id.back, R.id.user_var_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.user_var_btn:
                // real_name is the gate here: only 1 lets the request go out. After a success it
                // is set to 2, so later visits only show the toast.
                if (MDCApp.mdcApp.userInfoBean.getReal_name() != 1) {
                    ToastUtils.showContent(getApplication(), "用户初级认证已完成");
                } else {
                    userIdentityMsgUpLoad();
                }
                break;
        }
    }

    private void userIdentityMsgUpLoad() {
        // Validation stops at the first failure with a toast, so both fields must pass before the
        // permission check is reached.
        car_name_status = StringUtils.getContent().stringLengthListener(name, 16, 2);
        if (car_name_status == 0) {
            ToastUtils.showContent(getApplication(), "用户姓名不可为空");
            return;
        } else if (car_name_status == 2) {
            ToastUtils.showContent(getApplication(), "用户姓名格式不正确");
            return;
        } else if (car_name_status == 1)
            car_name = name.getText().toString().trim();

        car_ids_status = StringUtils.getContent().getIDVar(car_id.getText().toString().trim());
        if (car_ids_status == 0) {
            ToastUtils.showContent(getApplication(), "用户身份证号码不可为空");
            return;
        } else if (car_ids_status == 2) {
            ToastUtils.showContent(getApplication(), "用户身份证号码格式不正确");
            return;
        } else if (car_ids_status == 1)
            car_ids = car_id.getText().toString().trim();

        // With READ_PHONE_STATE already held, the request goes out now. Otherwise request code 200
        // asks for it, and onRequestPermissionsResult submits once every entry is granted.
        if (AndPermission.hasPermission(getApplication(), Manifest.permission.READ_PHONE_STATE))
            identityVerificationSubmit();
        else
            AndPermission.with(this)
                    .permission(Manifest.permission.READ_PHONE_STATE)
                    .requestCode(200)
                    .send();


    }

    private void identityVerificationSubmit() {
        // The callback always shows the server text. Only load_status 1 updates the shared record
        // with the unmasked values typed here and closes the screen.
        userIdentityVerRequest = new UserIdentityVerRequest(this, new UserPlayerCallBack() {
            @Override
            public void getPlayerResult(int load_status, String content) {
                ToastUtils.showContent(getApplication(), content);
                if (load_status == 1) {
                    MDCApp.mdcApp.userInfoBean.setReal_name(2);
                    MDCApp.mdcApp.userInfoBean.setCard_name(car_name);
                    MDCApp.mdcApp.userInfoBean.setCard_account(car_ids);
                    finish();
                }
            }
        });
        userIdentityVerRequest.getUserIdentityVar(car_name, car_ids, true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each denied permission shows a toast and clears isPermission. Submission happens only if
        // every entry was granted. isPermission starts as true for each result.
        isPermission = true;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                isPermission = false;
                ToastUtils.showContent(getApplication(), permissions[i] + "权限获取失败");
            }
        }

        if (isPermission)
            identityVerificationSubmit();
    }
}
