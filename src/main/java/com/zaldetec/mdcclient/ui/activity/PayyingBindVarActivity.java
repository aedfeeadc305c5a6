/*
 * Lets the user bind or change one payment destination: a bank card entered as text, or an alipay
 * or weixin QR picture, picked by the "bind_type" extra. initView binds the views, reads the
 * extras and shows only the matching section, filled in from MDCApp.mdcApp.userInfoBean. A QR
 * picture comes from the select window: the choice is stored in player_type, permissions are
 * checked, a picker runs, and the result is cropped (request 19) and decoded into bitmap and
 * car_up_img. Submitting sends either the bank fields or car_up_img together with captach. In both
 * callbacks i == 1 means success, and the activity then finishes.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.base.BaseActivity;
import com.zaldetec.mdcclient.imgcheck.ImageUtils;
import com.zaldetec.mdcclient.imgcheck.PictureSelectUtils;
import com.zaldetec.mdcclient.request.BankCardMsgSubmitRequest;
import com.zaldetec.mdcclient.request.UserImageUpdateRequest;
import com.zaldetec.mdcclient.request_result.UserPlayerCallBack;
import com.zaldetec.mdcclient.ui.view.AutoZoomHeightView;
import com.zaldetec.mdcclient.ui.window.UserImageSelectWindow;
import com.zaldetec.mdcclient.utils.ImageLoadUtils;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;
import com.zaldetec.mdcclient.utils.UserStatusPlayerUtils;
import com.yanzhenjie.permission.AndPermission;

/*
 * 支付资料绑定页面
 */
public class PayyingBindVarActivity extends BaseActivity {

    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.bind_bank_name)
    EditText bind_bank_name;
    @BindView(R.id.have_car_name)
    TextView have_car_name;
    @BindView(R.id.bind_car_no)
    EditText bind_car_no;
    @BindView(R.id.bank_car_address)
    EditText bank_car_address;
    @BindView(R.id.bind_car_submit)
    TextView bind_car_submit;
    @BindView(R.id.bank_car_bind_set)
    LinearLayout bank_car_bind_set;
    @BindView(R.id.bind_alipay_name)
    TextView bind_alipay_name;
    @BindView(R.id.alipay_code)
    AutoZoomHeightView alipay_code;
    @BindView(R.id.alipay_code_upload)
    LinearLayout alipay_code_upload;
    @BindView(R.id.alipay_code_show)
    RelativeLayout alipay_code_show;
    @BindView(R.id.alipay_bind_submit)
    TextView alipay_bind_submit;
    @BindView(R.id.alipay_bind_set)
    LinearLayout alipay_bind_set;
    @BindView(R.id.bind_weixin_name)
    TextView bind_weixin_name;
    @BindView(R.id.weixin_code)
    AutoZoomHeightView weixin_code;
    @BindView(R.id.weixin_code_upload)
    LinearLayout weixin_code_upload;
    @BindView(R.id.weixin_code_show)
    RelativeLayout weixin_code_show;
    @BindView(R.id.weixin_bind_submit)
    TextView weixin_bind_submit;
    @BindView(R.id.weixin_bind_set)
    LinearLayout weixin_bind_set;
    @BindView(R.id.code_upload_window)
    UserImageSelectWindow code_upload_window;

    /**
     * Last decoded QR picture, shared by the alipay and weixin sections; either delete button
     * recycles it.
     */
    private Bitmap bitmap;
    /**
     * code_upload_type is "3" for alipay and "2" for weixin, set only in updateBindStatus; it is
     * sent as the upload type and picks which section the results update, so it stays null on the
     * bank page.
     */
    private String bind_type, code_upload_type;
    /**
     * Validator results as the branches read them: 0 means empty, 2 means bad format, 1 means
     * accepted.
     */
    private int bank_name_status, bank_card_status;
    private String bank_name, bank_card_number, bank_address;
    private BankCardMsgSubmitRequest bankCardMsgSubmitRequest;
    private String code_path_str;
    /**
     * Encoded picture produced by ImageUtils.getFile; it is cleared to null on delete, and a
     * non-empty value is required before either QR submit proceeds.
     */
    private String car_up_img;
    /**
     * 1 for the camera choice, 2 for the album choice, 3 from the camera_car button; read by
     * switchPlayer once permissions are held.
     */
    private int player_type;
    private boolean isPermission = true;
    private UserImageUpdateRequest userImageUpdateRequest;
    /**
     * Guard that is false while a QR upload is outstanding and reset to true at the start of the
     * upload callback, so a second tap only shows a toast.
     */
    private boolean isSubmit = true;
    /**
     * Value taken from the intent and sent unchanged with both the bank request and the QR upload
     * request.
     */
    private String captach;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_payying_bind_var);
        // Binding must follow setContentView and come before initData, because updateBindStatus
        // writes to the bound views.
        ButterKnife.bind(this);
        initData();
        playerListener();
    }

    private void initData() {
        // Both extras are read only when bind_type passes the isNull check; otherwise bind_type
        // and captach stay null.
        if (!StringUtils.getContent().isNull(getIntent().getStringExtra("bind_type"))) {
            bind_type = getIntent().getStringExtra("bind_type");
            captach = getIntent().getStringExtra("captach");
        }
        updateBindStatus();
    }

    /**
     * Only the two picture choices matter; the window's open or close status is ignored.
     */
    private void playerListener() {
        code_upload_window.setUserSelectChangeListener(new UserImageSelectWindow.UserSelectChange() {
            @Override
            public void onOpenStatus(boolean openWindow) {

            }

            @Override
            public void onCamera() {
                // Records the choice before asking for permissions, because the picker is launched
                // later by switchPlayer, either straight away or from onRequestPermissionsResult.
                player_type = 1;
                initPermission();
            }

            @Override
            public void onBookSelect() {
                player_type = 2;
                initPermission();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reset on each result so that an earlier denial does not block a later grant.
        isPermission = true;
        // Each denied permission gets its own toast. For example, if CAMERA is denied while both
        // storage permissions are granted, one toast appears, isPermission becomes false and no
        // picker opens. An empty result array leaves the flag true, so the picker launches. The
        // request code is not checked.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showContent(getApplication(), permissions[i] + "权限请求失败");
                isPermission = false;
            }
        }
        if (isPermission) {
            switchPlayer();
        }
    }

    /**
     * Launches the picker chosen by player_type and closes the select window; values other than 1
     * and 2 launch nothing and leave the window as it is.
     */
    private void switchPlayer() {
        switch (player_type) {
            case 1:
                PictureSelectUtils.getByCamera(this);
                code_upload_window.closeWindow();
                break;
            case 2:
                PictureSelectUtils.getByAlbum(this);
                code_upload_window.closeWindow();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, for any request code, ends in the "操作失败" toast below.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Result 17 crops the Uri carried in the returned Intent, and the crop result
                // arrives back here as request 19.
                case 17:
                    // A failure to build or start the crop, such as a null data Intent, is logged
                    // and shown as a QR upload failure; the inner try keeps a failing toast from
                    // escaping.
                    try {
                        startActivityForResult(PictureSelectUtils.crop(this, data.getData()), 19);
                    } catch (Exception s) {
                        try {
                            Log.e("++++++camera", s.toString());
                            ToastUtils.showContent(getApplication(), "上传二维码失败");
                        } catch (Exception i) {
                            Log.e("++++++", i.toString());
                        }
                    }
                    break;
                // Result 18 crops the Uri held in PictureSelectUtils.takePictureUri rather than
                // anything in the Intent.
                case 18:
                    try {
                        startActivityForResult(PictureSelectUtils.crop(this, PictureSelectUtils.takePictureUri), 19);
                    } catch (Exception s) {
                        try {
                            Log.e("++++++book", s.toString());
                            ToastUtils.showContent(getApplication(), "上传二维码失败");
                        } catch (Exception i) {
                            Log.e("++++++", i.toString());
                        }
                    }
                    break;
                case 19:
                    try {
                        // PictureSelectUtils.onActivityResult is called once to test for a usable
                        // path and again to read it. The file is then decoded and re-encoded by
                        // ImageUtils.getFile with 100 before being shown.
                        if (!StringUtils.getContent().isNull(PictureSelectUtils.onActivityResult(this, requestCode, resultCode, data))) {
                            code_path_str = PictureSelectUtils.onActivityResult(this, requestCode, resultCode, data);
                            bitmap = BitmapFactory.decodeFile(code_path_str);
                            car_up_img = ImageUtils.getFile(bitmap, 100);
                            // Only the section matching code_upload_type switches from its upload
                            // placeholder to the preview.
                            if (code_upload_type.equals("3")) {
                                alipay_code_show.setVisibility(View.VISIBLE);
                                alipay_code_upload.setVisibility(View.GONE);
                                alipay_code.setImageBitmap(bitmap);
                            } else if (code_upload_type.equals("2")) {
                                weixin_code_show.setVisibility(View.VISIBLE);
                                weixin_code_upload.setVisibility(View.GONE);
                                weixin_code.setImageBitmap(bitmap);
                            }
                        } else {
                            ToastUtils.showContent(getApplication(), "上传二维码失败");
                        }
                    } catch (Exception s) {
                        try {
                            Log.e("++++++crop", s.toString());
                            ToastUtils.showContent(getApplication(), "上传二维码失败");
                        } catch (Exception i) {
                            Log.e("++++++", i.toString());
                        }
                    }
                    break;
            }
        } else {
            try {
                ToastUtils.showContent(getApplication(), "操作失败");
            } catch (Exception s) {
                Log.e("++++++", s.toString());
            }
        }
    }

    @OnClick({R.id.back, R.id.weixin_code_upload, R.id.weixin_code_del, R.id.alipay_code_upload, R.id.bind_car_submit
            , R.id.alipay_code_del, R.id.alipay_bind_submit, R.id.weixin_bind_submit, R.id.camera_car})
    public void onViewCicked(View view) {
        switch (view.getId()) {
            case R.id.camera_car:
                player_type = 3;
                initPermission();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.alipay_code_upload:
                code_upload_window.openWindow();
                break;
            case R.id.alipay_code_del:
                // Deleting frees the shared bitmap and clears car_up_img, so submit is refused
                // until a new picture is picked.
                if (bitmap != null) {
                    bitmap.recycle();
                }
                alipay_code_upload.setVisibility(View.VISIBLE);
                alipay_code_show.setVisibility(View.GONE);
                car_up_img = null;
                break;
            case R.id.weixin_code_upload:
                code_upload_window.openWindow();
                break;
            case R.id.weixin_code_del:
                if (bitmap != null) {
                    bitmap.recycle();
                }
                weixin_code_upload.setVisibility(View.VISIBLE);
                weixin_code_show.setVisibility(View.GONE);
                car_up_img = null;
                break;
            case R.id.bind_car_submit:
                // Checks run in order and stop at the first failing field, with one toast per
                // problem; the 4 is passed to stringLengthListener as given.
                bank_name_status = StringUtils.getContent().stringLengthListener(bind_bank_name, 4);
                if (bank_name_status == 0) {
                    ToastUtils.showContent(getApplication(), "银行名称不可为空");
                    return;
                } else if (bank_name_status == 2) {
                    ToastUtils.showContent(getApplication(), "银行名称格式不正确");
                    return;
                }
                bank_name = bind_bank_name.getText().toString().trim();
                // The number is stored only when the card validator returns 1.
                bank_card_status = StringUtils.getContent().getBankCardVar(bind_car_no.getText().toString().trim());
                if (bank_card_status == 0) {
                    ToastUtils.showContent(getApplication(), "银行卡号不可为空");
                    return;
                } else if (bank_card_status == 2) {
                    ToastUtils.showContent(getApplication(), "银行卡号格式不正确");
                    return;
                } else if (bank_card_status == 1) {
                    bank_card_number = bind_car_no.getText().toString().trim();
                }
                // The address is only required to be non-empty after trimming.
                if (StringUtils.getContent().isNull(bank_car_address.getText().toString().trim())) {
                    ToastUtils.showContent(getApplication(), "开户行地址不可为空");
                    return;
                }
                bank_address = bank_car_address.getText().toString().trim();
                getBankCardBindSubmit();
                break;
            // Both QR submit buttons run the same upload; code_upload_type, not the button
            // pressed, decides whether it is stored as alipay or weixin.
            case R.id.alipay_bind_submit:
                if (StringUtils.getContent().isNull(car_up_img)) {
                    ToastUtils.showContent(getApplication(), "您尚未选择二维码图片");
                } else {
                    if (isSubmit) {
                        isSubmit = false;
                        codeUpLoad();
                    } else {
                        ToastUtils.showContent(getApplication(), "正在上传二维码");
                    }
                }
                break;
            case R.id.weixin_bind_submit:
                if (StringUtils.getContent().isNull(car_up_img)) {
                    ToastUtils.showContent(getApplication(), "您尚未选择二维码图片");
                } else {
                    if (isSubmit) {
                        isSubmit = false;
                        codeUpLoad();
                    } else {
                        ToastUtils.showContent(getApplication(), "正在上传二维码");
                    }
                }
                break;
        }
    }

    private void codeUpLoad() {
        // On success the returned json is stored as the user's alipay or wechat value and the page
        // closes. On failure the message is shown; a message containing "请重新验证交易密码" closes the
        // page, and any other message puts the section back to its upload placeholder while
        // car_up_img is kept.
        userImageUpdateRequest = new UserImageUpdateRequest(this, new UserPlayerCallBack() {
            @Override
            public void getPlayerResult(int i, String json) {
                isSubmit = true;
                if (i == 1) {
                    ToastUtils.showContent(getApplication(), "二维码上传成功");
                    if (code_upload_type.equals("3")) {
                        alipay_code.setVisibility(View.VISIBLE);
                        alipay_code_upload.setVisibility(View.GONE);
                        MDCApp.mdcApp.userInfoBean.setAlipay(json);
                    } else if (code_upload_type.equals("2")) {
                        weixin_code_upload.setVisibility(View.GONE);
                        weixin_code.setVisibility(View.VISIBLE);
                        MDCApp.mdcApp.userInfoBean.setWechat(json);
                    }
                    finish();
                } else {
                    ToastUtils.showContent(getApplication(), json);
                    if (json.contains("请重新验证交易密码")) {
                        finish();
                    } else {
                        if (code_upload_type.equals("3")) {
                            alipay_code_show.setVisibility(View.GONE);
                            alipay_code_upload.setVisibility(View.VISIBLE);
                        } else if (code_upload_type.equals("2")) {
                            weixin_code_show.setVisibility(View.GONE);
                            weixin_code_upload.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
        // The picture, its type code and captach are sent together; isSubmit was already set to
        // false by the caller.
        userImageUpdateRequest.getUserImageUpdate(car_up_img, code_upload_type, captach, true);
    }

    private void getBankCardBindSubmit() {
        // On success the user info is reloaded through getAtLineUserInfo and finish() is posted
        // 800 ms later, so the success toast is shown before the page closes.
        bankCardMsgSubmitRequest = new BankCardMsgSubmitRequest(this, new UserPlayerCallBack() {
            @Override
            public void getPlayerResult(int i, String json) {
                if (i == 1) {
                    ToastUtils.showContent(getApplication(), "银行卡绑定成功");
                    MDCApp.mdcApp.getAtLineUserInfo();
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 800);
                } else {
                    ToastUtils.showContent(getApplication(), json);
                    // The match omits the leading "请", so any message containing "重新验证交易密码" closes
                    // the page; other failures keep the form for another try.
                    if (json.contains("重新验证交易密码")) {
                        finish();
                    }
                }
            }
        });
        // The stored fields are sent, having been filled by the validation steps in onViewCicked
        // just before this call.
        bankCardMsgSubmitRequest.getBankCardMsgSubmit(bank_name, bank_card_number, bank_address, captach, true);
    }

    private void initPermission() {
        // All three permissions must already be held to launch at once. Otherwise AndPermission
        // asks for them with request code 200, and the outcome is handled in
        // onRequestPermissionsResult above.
        if (AndPermission.hasPermission(PayyingBindVarActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA)) {
            switchPlayer();
        } else {
            AndPermission.with(PayyingBindVarActivity.this)
                    .requestCode(200)
                    .permission(
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.CAMERA)
                    .send();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the picker and crop screens, whenever
        // MDCApp.mdcApp.isLogin is false.
        if (!MDCApp.mdcApp.isLogin) {
            UserStatusPlayerUtils.getUserStatus().getUserLoginExt(getApplication());
        }
    }

    private void updateBindStatus() {
        // Shows exactly one of the three sections and fills in the nickname. A stored value of "0"
        // means not bound yet and gives the "bind" titles; any other value gives the "change"
        // titles with current data shown.
        switch (bind_type) {
            case "bank":
                bank_car_bind_set.setVisibility(View.VISIBLE);
                alipay_bind_set.setVisibility(View.GONE);
                weixin_bind_set.setVisibility(View.GONE);
                have_car_name.setText(MDCApp.mdcApp.userInfoBean.getNickname());
                // In change mode the three text fields are prefilled from the stored bank name,
                // card and address, so resubmitting unchanged data passes validation.
                if (!MDCApp.mdcApp.userInfoBean.getBank_card().equals("0")) {
                    top_title.setText("银行卡修改");
                    bind_car_submit.setText("确定修改");
                    bind_bank_name.setText(MDCApp.mdcApp.userInfoBean.getBank_name());
                    bind_car_no.setText(MDCApp.mdcApp.userInfoBean.getBank_card());
                    bank_car_address.setText(MDCApp.mdcApp.userInfoBean.getBank_address());
                } else {
                    top_title.setText("银行卡绑定");
                    bind_car_submit.setText("确定绑定");
                }
                break;
            case "alipay":
                // Setting the type here is what later lets the picture and upload steps reach the
                // alipay views.
                code_upload_type = "3";
                alipay_bind_set.setVisibility(View.VISIBLE);
                bank_car_bind_set.setVisibility(View.GONE);
                weixin_bind_set.setVisibility(View.GONE);
                bind_alipay_name.setText(MDCApp.mdcApp.userInfoBean.getNickname());
                if (!MDCApp.mdcApp.userInfoBean.getAlipay().equals("0")) {
                    top_title.setText("支付宝修改");
                    alipay_bind_submit.setText("确定修改");
                    alipay_code_show.setVisibility(View.VISIBLE);
                    alipay_code_upload.setVisibility(View.GONE);
                    // The stored alipay value is passed to ImageLoadUtils.imgLoad as the image
                    // source for the preview.
                    ImageLoadUtils.imgLoad(getApplication(), MDCApp.mdcApp.userInfoBean.getAlipay(), alipay_code);
                } else {
                    top_title.setText("支付宝绑定");
                    alipay_bind_submit.setText("确定绑定");
                    alipay_code_upload.setVisibility(View.VISIBLE);
                    alipay_code_show.setVisibility(View.GONE);
                }
                break;
            case "weixin":
                // Same flow as the alipay case, but with type "2", the wechat field and the weixin
                // views.
                code_upload_type = "2";
                weixin_bind_set.setVisibility(View.VISIBLE);
                bank_car_bind_set.setVisibility(View.GONE);
                alipay_bind_set.setVisibility(View.GONE);
                bind_weixin_name.setText(MDCApp.mdcApp.userInfoBean.getNickname());
                if (!MDCApp.mdcApp.userInfoBean.getWechat().equals("0")) {
                    top_title.setText("微信修改");
                    weixin_bind_submit.setText("确定修改");
                    weixin_code_show.setVisibility(View.VISIBLE);
                    weixin_code_upload.setVisibility(View.GONE);
                    ImageLoadUtils.imgLoad(getApplication(), MDCApp.mdcApp.userInfoBean.getWechat(), weixin_code);
                } else {
                    top_title.setText("微信绑定");
                    weixin_bind_submit.setText("确定绑定");
                    weixin_code_upload.setVisibility(View.VISIBLE);
                    weixin_code_show.setVisibility(View.GONE);
                }
                break;
        }
    }
}
