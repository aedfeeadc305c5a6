/*
 * Shows the user's wallet address as text and as a QR code, with buttons to copy it and to save
 * the code as an image. initView loads the address. On success the address is displayed and turned
 * into a bitmap sized by the image view's layout params; on failure the activity shows the message
 * and finishes. The save button checks storage permissions, then saves at once or after the
 * permission result. onResume only sends a logged-out user to login.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.base.BaseActivity;
import com.zaldetec.mdcclient.qrcode.QRCodeManagerUtils;
import com.zaldetec.mdcclient.request.UserWalletUrlRequest;
import com.zaldetec.mdcclient.request_result.UserWalletContentCallBack;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;
import com.zaldetec.mdcclient.utils.UserStatusPlayerUtils;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.FileOutputStream;

public class UserRechargePageActivity extends BaseActivity {

    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.package_url)
    TextView package_url;
    @BindView(R.id.package_code)
    ImageView package_code;
    private UserWalletUrlRequest userWalletUrlRequest;
    private String wallet_url_str;
    /**
     * Reset to true at the start of every permission result before denied entries clear it.
     */
    private boolean isPermission = true;
    private Bitmap code_bitmap;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_recharge_page);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        top_title.setText("充币");
        updateUserWalletContent();
    }

    private void initPermission() {
        String[] permission = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        if (AndPermission.hasPermission(getApplication(), permission)) {
            saveCode();
        } else {
            // The result arrives in onRequestPermissionsResult, which does not check the 200
            // request code, so any permission result there leads to a save attempt.
            AndPermission.with(this).permission(permission).requestCode(200).send();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each denied permission shows its own message and clears the flag; saveCode runs only if
        // every entry was granted, including when the arrays are empty.
        isPermission = true;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showContent(getApplication(), permissions[i] + "权限获取失败");
                isPermission = false;
            }
        }
        if (isPermission) {
            saveCode();
        }
    }

    private void updateUserWalletContent() {
        userWalletUrlRequest = new UserWalletUrlRequest(this, new UserWalletContentCallBack() {
            @Override
            public void getUserWalletContent(int i, String result, String inform) {
                if (i == 1) {
                    wallet_url_str = result;
                    package_url.setText(wallet_url_str);
                    createPackageCode();
                } else {
                    ToastUtils.showContent(getApplication(), inform);
                    finish();
                }
            }
        });
        userWalletUrlRequest.getUserWalletUrl(true);
    }

    private void createPackageCode() {
        // Sizes are read from the layout params, not the measured size, so they are available
        // before the first layout pass.
        int qr_width = package_code.getLayoutParams().width;
        int qr_height = package_code.getLayoutParams().height;
        code_bitmap = QRCodeManagerUtils.createBaseCode(wallet_url_str, qr_width, qr_height);
        package_code.setImageBitmap(code_bitmap);
    }

    private void saveCode() {
        // Nothing is saved if the code bitmap was never created, for example while the address
        // request is still pending.
        if (code_bitmap != null) {
            // The file name is the current time in milliseconds plus ".jpg", written under
            // DCIM/Camera on external storage.
            String picture = System.currentTimeMillis() + ".jpg";
            String save_url = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/" + picture;
            try {
                File qr_file = new File(save_url);
                qr_file.createNewFile();
                FileOutputStream fos = new FileOutputStream(qr_file);
                try {
                    // JPEG quality is 80. The finally block closes the stream even if compress or
                    // flush throws; that exception is then logged and reported below.
                    code_bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
                // Reached only after the file has been written and closed without an exception.
                getSavePush(qr_file);
            } catch (Exception e) {
                Log.e("save_error", ":" + e.toString());
                ToastUtils.showContent(getApplication(), "二维码保存失败");
            }
        }
    }

    private void getSavePush(File qr_file) {
        // Asks the media scanner to index the new file so the image appears in gallery apps.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(qr_file);
        intent.setData(uri);
        sendBroadcast(intent);
        ToastUtils.showContent(getApplication(), "二维码保存成功");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unlike the power screen, a resume does not reload anything; it only redirects to login
        // when logged out.
        if (!MDCApp.mdcApp.isLogin) {
            UserStatusPlayerUtils.getUserStatus().getUserLoginExt(getApplication());
        }
    }

    @OnClick({R.id.back, R.id.coplayer_btn, R.id.code_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.coplayer_btn:
                // Copies wallet_url_str, which stays null until the address request succeeds;
                // copText's return value picks the message.
                if (StringUtils.getContent().copText(getApplication(), wallet_url_str)) {
                    ToastUtils.showContent(getApplication(), "钱包地址复制成功");
                } else {
                    ToastUtils.showContent(getApplication(), "钱包地址复制失败");
                }
                break;
            case R.id.code_save:
                initPermission();
                break;
        }
    }
}
