/*
 * Lets the user replace their avatar. A tap on the photo opens UserImageSelectWindow, and its
 * camera or album choice is stored in select_type before permissions are checked. Once storage and
 * camera permissions are held, switchPlayer starts the chosen picker. onActivityResult sends
 * either result to cropping, then decodes the cropped file, previews it, keeps a file value for
 * upload and shows photo_set. Tapping photo_set uploads that value; on success, the returned
 * avatar string is written to the shared user info and the screen closes.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.base.BaseActivity;
import com.zaldetec.mdcclient.imgcheck.ImageUtils;
import com.zaldetec.mdcclient.imgcheck.PictureSelectUtils;
import com.zaldetec.mdcclient.request.UserImageUpdateRequest;
import com.zaldetec.mdcclient.request_result.UserPlayerCallBack;
import com.zaldetec.mdcclient.ui.view.AutoZoomWeightView;
import com.zaldetec.mdcclient.ui.window.UserImageSelectWindow;
import com.zaldetec.mdcclient.utils.ImageLoadUtils;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;
import com.zaldetec.mdcclient.utils.UserStatusPlayerUtils;
import com.yanzhenjie.permission.AndPermission;

public class UserPhotoChangeActivity extends BaseActivity {
    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.user_photo)
    AutoZoomWeightView user_photo;
    @BindView(R.id.photo_set)
    TextView photo_set;
    @BindView(R.id.user_photo_select)
    UserImageSelectWindow user_photo_select;
    //用户头像上传文件
    private String photo_upload_name;
    //用户头像设置
    private UserImageUpdateRequest userImageUpdateRequest;
    //权限申请标签
    private boolean isPermission = true;
    //类型定位
    private int select_type;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_photo_change);
        ButterKnife.bind(this);
        initData();
        playerListener();
    }

    /**
     * photo_set stays hidden until a crop succeeds, so there is nothing to upload before then. The
     * current avatar is loaded from the stored value passed through getHtmlUrl with "https".
     */
    private void initData() {
        top_title.setText("用户头像设置");
        photo_set.setVisibility(View.GONE);
        ImageLoadUtils.imgLoad(getApplication(), StringUtils.getContent().getHtmlUrl(MDCApp.mdcApp.userInfoBean.getAvatar(), "https"), user_photo);
    }

    /**
     * The window only reports which source was chosen. select_type has to remember it, because
     * granting permissions may finish later in onRequestPermissionsResult, which then calls
     * switchPlayer. onOpenStatus is ignored.
     */
    private void playerListener() {
        user_photo_select.setUserSelectChangeListener(new UserImageSelectWindow.UserSelectChange() {
            @Override
            public void onCamera() {
                select_type = 1;
                initPermission();
            }

            @Override
            public void onBookSelect() {
                select_type = 2;
                initPermission();
            }

            @Override
            public void onOpenStatus(boolean is_open) {

            }
        });
    }

    //权限申请
    private void initPermission() {
        // All three permissions must already be held to skip the request. Otherwise AndPermission
        // asks for all three together, and the answer arrives in onRequestPermissionsResult.
        if (AndPermission.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            switchPlayer();
        } else {
            AndPermission
                    .with(this)
                    .requestCode(200)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE
                            , Manifest.permission.READ_EXTERNAL_STORAGE
                            , Manifest.permission.CAMERA)
                    .send();
        }
    }

    /**
     * Every request code is handled the same way. isPermission is reset first, then each denied
     * permission gets its own toast and clears the flag. For example, camera granted but both
     * storage permissions denied gives two toasts and no picker.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        isPermission = true;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showContent(getApplication(), permissions[i] + "权限请求失败");
                isPermission = false;
            }
        }
        if (isPermission)
            switchPlayer();
    }

    /**
     * Only RESULT_OK results are acted on. Any other result code, for any request, just shows the
     * cancel toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Bitmap file_head_temp;
            // Both picker results are passed to PictureSelectUtils.crop and restarted under
            // request code 19, so the crop result comes back here too. The album case takes its
            // URI from the result intent, and the camera case takes takePictureUri. Any exception
            // while building or starting the crop is logged and shown as a cancel.
            switch (requestCode) {
                case 17://相册选择完成
                    try {
                        startActivityForResult(PictureSelectUtils.crop(this, data.getData()), 19);// 剪切图片
                    } catch (Exception e) {
                        Log.e("++++album_error", e.toString());
                        ToastUtils.showContent(getApplication(), "用户头像修改取消");
                    }
                    break;
                case 18://拍照完成

                    try {
                        startActivityForResult(PictureSelectUtils.crop(this, PictureSelectUtils.takePictureUri), 19);// 剪切图片
                    } catch (Exception e) {
                        Log.e("++++camera_error", e.toString());
                        ToastUtils.showContent(getApplication(), "用户头像修改取消");
                    }
                    break;
                case 19://裁剪完获取数据
                    Log.e("+++++++", "=" + PictureSelectUtils.onActivityResult(this, requestCode, resultCode, data));
                    // The path returned by PictureSelectUtils.onActivityResult is checked with
                    // isNull before decoding. The decoded bitmap is previewed, and
                    // ImageUtils.getFile(bitmap, 100) supplies the value later sent as the upload
                    // file.
                    if (!StringUtils.getContent().isNull(PictureSelectUtils.onActivityResult(this, requestCode, resultCode, data))) {
                        file_head_temp = BitmapFactory.decodeFile(PictureSelectUtils.onActivityResult(this, requestCode, resultCode, data));//读取裁剪后的图片
                        user_photo.setImageBitmap(file_head_temp);
                        photo_upload_name = ImageUtils.getFile(file_head_temp, 100);
                        photo_set.setVisibility(View.VISIBLE);
                    } else
                        ToastUtils.showContent(getApplication(), "用户头像修改取消");
                    break;
            }
        } else
            ToastUtils.showContent(getApplication(), "用户头像修改取消");
    }

    /**
     * select_type 1 opens the camera and 2 opens the album, closing the window in either case. Any
     * other value, including the initial 0, does nothing.
     */
    private void switchPlayer() {
        switch (select_type) {
            case 1://相机
                PictureSelectUtils.getByCamera(this);//调用摄像头获取照片
                user_photo_select.closeWindow();
                break;
            case 2://相册
                PictureSelectUtils.getByAlbum(this);//调用本地相册
                user_photo_select.closeWindow();
                break;
        }
    }

    //图片上传请求
    private void userPhotoUpLoad() {
        // On code 1, result_message is stored as the new avatar before finishing. On any other
        // code, it is shown as the error text.
        userImageUpdateRequest = new UserImageUpdateRequest(this, new UserPlayerCallBack() {
            @Override
            public void getPlayerResult(int code, String result_message) {
                if (code == 1) {
                    ToastUtils.showContent(getApplication(), "用户头像设置成功");
                    MDCApp.mdcApp.userInfoBean.setAvatar(result_message);
                    finish();
                } else
                    ToastUtils.showContent(getApplication(), result_message);
            }
        });
        // photo_upload_name holds what the last successful crop produced. photo_set can only be
        // tapped after such a crop, because reopening the window hides it again.
        userImageUpdateRequest.getUserImageUpdate(photo_upload_name, "1", null, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 是否获取到mdc用户的登录数据
        if (!MDCApp.mdcApp.isLogin)
            UserStatusPlayerUtils.getUserStatus().getUserLoginExt(getApplication());
    }


    /**
     * Tapping the photo reopens the picker window and hides photo_set, so a new choice must be
     * cropped before another upload is possible.
     */
    @OnClick({R.id.back, R.id.user_photo, R.id.photo_set})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.user_photo:
                user_photo_select.openWindow();
                photo_set.setVisibility(View.GONE);
                break;
            case R.id.photo_set:
                userPhotoUpLoad();
                break;
        }
    }
}
