/*
 * Shows two customer-service QR code images and saves the chosen one to storage when its save
 * button is pressed. A save click records which image to save in player_type, then initPermission
 * checks write and read storage permissions. If both are held it saves at once; otherwise it
 * requests them, and onRequestPermissionsResult saves only when every permission was granted.
 * switchPlayer renders the chosen ImageView to a file through ImageLoadUtils and reports success
 * according to whether that file exists.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.base.BaseActivity;
import com.zaldetec.mdcclient.utils.ImageLoadUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;

/**
 * 官方社群
 */
public class OfficialCommunityActivity extends BaseActivity {

    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.server_code01)
    ImageView server_code01;
    @BindView(R.id.server_code02)
    ImageView server_code02;

    /**
     * 文件权限
     */
    private boolean isPermission = true;
    /**
     * 客服二维码
     */
    private File serverCode;
    /**
     * 01客服    02客服
     */
    private int player_type;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_official_community);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        top_title.setText("官方社群");
        server_code01.setBackgroundResource(R.mipmap.server01_code);
        server_code02.setBackgroundResource(R.mipmap.server02_code);
    }

    /**
     * 判断文件权限是否取得
     */
    private void initPermission() {
        // Both storage permissions must already be held to save without asking.
        if (AndPermission.hasPermission(getApplication(), "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE")) {
            //移动数据存储权限 读取权限
            switchPlayer();
        } else {
            // Request code 200 is sent with the request; the reply comes back through
            // onRequestPermissionsResult below.
            AndPermission.with(this)
                    .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                    .requestCode(200)
                    .send();
        }
    }

    private void switchPlayer() {
        // Value 1 saves the first code and 2 the second; the initial 0 matches neither case, so
        // nothing is saved before a save button is clicked.
        switch (player_type) {
            case 1:
                serverCode = ImageLoadUtils.onLayoutToBitmap(getApplication(), server_code01, "客服01", true);
                // Success is judged only by whether the returned file exists after rendering.
                if (serverCode.exists()) {
                    ToastUtils.showContent(getApplication(), "二维码保存成功");
                } else {
                    ToastUtils.showContent(getApplication(), "二维码保存失败");
                }
                break;
            case 2:
                serverCode = ImageLoadUtils.onLayoutToBitmap(getApplication(), server_code02, "客服02", true);
                if (serverCode.exists()) {
                    ToastUtils.showContent(getApplication(), "二维码保存成功");
                } else {
                    ToastUtils.showContent(getApplication(), "二维码保存失败");
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reset on each result so a denial from an earlier request does not block a later save.
        // For example, with write granted and read denied there is one failure toast and nothing
        // is saved.
        isPermission = true;
        for (int p = 0; p < permissions.length; p++) {
            if (grantResults[p] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showContent(getApplication(), permissions[p] + "权限获取失败");
                isPermission = false;
            }
        }
        if (isPermission) {
            switchPlayer();
        }
    }

    @OnClick({R.id.back, R.id.server_save01, R.id.server_save02})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.server_save01://客服01 保存
                // player_type must be set before initPermission, because switchPlayer reads it
                // either at once or after the permission dialog returns.
                player_type = 1;
                initPermission();
                break;
            case R.id.server_save02://客服02 保存
                player_type = 2;
                initPermission();
                break;
        }
    }
}
