/*
 * Shows the invite-friends screen: a fixed reward table and rule list built in code, an invite
 * count fetched from the server, and two share buttons that open the UserShareFriendsWindow popup.
 * onResume loads the invite data and, through the handler, the avatar bitmap. Both land in fields
 * that the share buttons read, so tapping before they arrive shows a failure toast or hands the
 * popup a null image. The popup reports back through one listener: its share callbacks go to
 * ShareSDKUtils with a shared result listener, windowOpenStatus sets isShare to block the other
 * buttons while it is open, and save checks permissions and then writes the image to the camera
 * folder.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.adapter.WelcomeMsgDataAdapter;
import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.base.BaseActivity;
import com.zaldetec.mdcclient.bean.UserWelcomeBean;
import com.zaldetec.mdcclient.bean.WelcomeMsgBean;
import com.zaldetec.mdcclient.request.UserWelcomeDataRequest;
import com.zaldetec.mdcclient.request_result.UserWelcomeCallBack;
import com.zaldetec.mdcclient.share.ShareSDKUtils;
import com.zaldetec.mdcclient.ui.view.LinerTableTextView;
import com.zaldetec.mdcclient.ui.view.NoScrollListView;
import com.zaldetec.mdcclient.ui.window.UserShareFriendsWindow;
import com.zaldetec.mdcclient.utils.ClickUtils;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;
import com.zaldetec.mdcclient.utils.UserStatusPlayerUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//邀请好友界面
public class UserWelcomeActivity extends BaseActivity {

    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.welcome_count)
    TextView welcome_count;
    @BindView(R.id.welcome_msg_data)
    NoScrollListView welcome_msg_data;
    @BindView(R.id.welcome_wrong)
    LinerTableTextView welcome_wrong;
    /**
     * Popup used for both link and image sharing; its callbacks are registered in playerListener.
     */
    @BindView(R.id.user_welcome_window)
    UserShareFriendsWindow user_welcome_window;

    /**
     * Target of the latest save; createWelcomeFile sets it and saveCodeImg writes to it right
     * after.
     */
    private File file;

    /**
     * Recomputed on each permission result; true only when every requested permission was granted.
     */
    private boolean isPermission = true;
    /**
     * Mirrors the popup's open state through windowOpenStatus; while true, every button in
     * onViewClicked does nothing.
     */
    private boolean isShare;

    private PlatformActionListener platformActionListener;
    /**
     * Server response from initUserWelcomeData; null until the first response arrives, which the
     * share buttons check before opening the popup.
     */
    private UserWelcomeBean userWelcome;
    private WelcomeMsgDataAdapter welcomeMsgDataAdapter;

    /**
     * Avatar bitmap filled in asynchronously by the handler's Glide load; passed to the popup for
     * image sharing.
     */
    private Bitmap logo_bitmap;
    /**
     * Bitmap handed back by the popup's save callback; saveCodeImg writes it to disk.
     */
    private Bitmap welcome_bitmap;

    private List<WelcomeMsgBean> welcomeMsgBeanList;
    private List<String> wrongList;

    private UserWelcomeDataRequest userWelcomeDataRequest;


    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_welcome);
        ButterKnife.bind(this);
        // Must run before initData, because initWelcomeMsgData pushes its rows into
        // welcomeMsgDataAdapter, which is null until this call.
        adapterSetting();
        initData();
        playerListener();
    }

    private void initData() {
        top_title.setText("邀请好友");
        initWelcomeMsgData();
        initWelcomeWrong();
    }

    //邀请规则说明
    private void initWelcomeWrong() {
        wrongList = new ArrayList<>();
        wrongList.add("（1）用户可以在我的-我的团队里面查看团队列表，团队列表按照两代以内算力大小进行排序（不分实名不实名）");
        wrongList.add("（2）根据自身算力大小获得一个收益列表，如果用户算力为1000T，则可以获得1000T及1000T以下的算力列表收益");
        wrongList.add("（3）5000T及以上的用户能拿到两代内所有实名认证用户的推荐收益,奖励请参考攻略");
        welcome_wrong.linearLayoutSetting(wrongList, getResources().getDimensionPixelOffset(R.dimen.dp_35), Color.parseColor("#e7e7e7"), getResources().getDimensionPixelOffset(R.dimen.dp_12));
    }

    //欢迎列表
    private void initWelcomeMsgData() {
        // Five hard-coded tiers, each holding a power range, how many ranked team members count,
        // and a reward rate; only the last tier's rate varies by rank.
        welcomeMsgBeanList = new ArrayList<>();
        WelcomeMsgBean welcomeMsgBean = new WelcomeMsgBean();
        welcomeMsgBean.setPower("10-40T");
        welcomeMsgBean.setNum("前3");
        welcomeMsgBean.setRate("15%");
        welcomeMsgBeanList.add(welcomeMsgBean);
        welcomeMsgBean = new WelcomeMsgBean();
        welcomeMsgBean.setPower("50-240T");
        welcomeMsgBean.setNum("前10");
        welcomeMsgBean.setRate("15%");
        welcomeMsgBeanList.add(welcomeMsgBean);
        welcomeMsgBean = new WelcomeMsgBean();
        welcomeMsgBean.setPower("250-1490T");
        welcomeMsgBean.setNum("前30");
        welcomeMsgBean.setRate("15%");
        welcomeMsgBeanList.add(welcomeMsgBean);
        welcomeMsgBean = new WelcomeMsgBean();
        welcomeMsgBean.setPower("1500-4990T");
        welcomeMsgBean.setNum("前100");
        welcomeMsgBean.setRate("15%");
        welcomeMsgBeanList.add(welcomeMsgBean);
        welcomeMsgBean = new WelcomeMsgBean();
        welcomeMsgBean.setPower("5000T以上");
        welcomeMsgBean.setNum("两代内所有");
        welcomeMsgBean.setRate("根据排名从15%到1%");
        welcomeMsgBeanList.add(welcomeMsgBean);
        welcomeMsgDataAdapter.updateWelcomeMsgContent(welcomeMsgBeanList);
    }

    //adapter相关设置
    private void adapterSetting() {
        welcomeMsgDataAdapter = new WelcomeMsgDataAdapter(getApplication());
        welcome_msg_data.setAdapter(welcomeMsgDataAdapter);
    }

    /**
     * Back, team and both share buttons do nothing while the share popup is open (isShare true).
     */
    @OnClick({R.id.back, R.id.team_go, R.id.share_view, R.id.share_url})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回按钮
            case R.id.back:
                if (!isShare) {
                    finish();
                }
                break;
            //我的团队
            case R.id.team_go:
                // Opens UserTeamActivity only when ClickUtils.onDoubClick returns true and the
                // popup is closed.
                if (ClickUtils.onDoubClick() && !isShare) {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), UserTeamActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            //链接分享
            case R.id.share_url:
                if (!isShare) {
                    // The invite URL comes from the server response, so until initUserWelcomeData
                    // succeeds, or while the URL is empty, sharing is refused with a toast.
                    if (userWelcome == null || StringUtils.getContent().isNull(userWelcome.getInvite_url())) {
                        ToastUtils.showContent(getApplication(), "分享链接获取失败,不能分享");
                    } else {
                        // Mode 1 with no bitmap; the share callbacks below treat shareType 1 as
                        // link sharing and every other value as image sharing.
                        user_welcome_window.windowSetting(userWelcome.getInvite_url(), null, MDCApp.mdcApp.userInfoBean.getUser_mobile(), 1);
                    }
                }

                break;
            //图片分享
            case R.id.share_view:
                if (!isShare) {
                    if (userWelcome == null || StringUtils.getContent().isNull(userWelcome.getInvite_url())) {
                        ToastUtils.showContent(getApplication(), "分享链接获取失败,不能分享");
                    } else {
                        // Mode 2 passes the avatar bitmap, which is still null if the Glide load
                        // in the handler has not finished.
                        user_welcome_window.windowSetting(userWelcome.getInvite_url(), logo_bitmap, MDCApp.mdcApp.userInfoBean.getUser_mobile(), 2);
                    }
                }
                break;
        }
    }

    /**
     * Saves at once when both storage permissions are held; otherwise requests them with code 200,
     * and the save continues in onRequestPermissionsResult.
     */
    private void initPermission() {
        if (AndPermission.hasPermission(UserWelcomeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            saveCodeImg();
        } else {
            // 申请存储权限。
            AndPermission.with(this)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .requestCode(200)
                    .send();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts true and is cleared by any denied permission, each of which gets its own toast;
        // the save runs only if all were granted. Every permission result, whatever its request
        // code, goes through this check.
        isPermission = true;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showContent(getApplication(), permissions[i] + "权限请求失败");
                isPermission = false;
            }
        }
        if (isPermission) {
            saveCodeImg();
        }
    }

    private void saveCodeImg() {
        // Nothing happens when the popup handed back a null bitmap.
        if (welcome_bitmap != null) {
            // The name is fixed per nickname, and FileOutputStream truncates, so a later save by
            // the same user replaces the earlier image.
            String fileName = "welcome_layout" + MDCApp.mdcApp.userInfoBean.getNickname() + ".jpg";
            try {
                // Sets the file field that the stream below opens.
                createWelcomeFile(fileName);
                FileOutputStream output = new FileOutputStream(file);
                try {
                    // JPEG at quality 80; close sits in finally so the stream is released even if
                    // compress or flush throws.
                    welcome_bitmap.compress(Bitmap.CompressFormat.JPEG, 80, output);
                    output.flush();
                } finally {
                    output.close();
                }
                // Reached only after a successful write; any exception skips it and shows the
                // failure toast instead.
                getSavePush(file);
            } catch (Exception e) {
                ToastUtils.showContent(getApplication(), "邀请好友截图保存失败");
            }
        }
    }

    private void createWelcomeFile(String fileName) {
        // Path is the external storage root plus /DCIM/Camera/ plus fileName. Only the file is
        // created, not the folder; if the folder is missing, createNewFile throws and the catch
        // shows a toast.
        String pathName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/" + fileName;
        try {
            file = new File(pathName);
            if (!file.exists()) {
                //在指定的文件夹中创建文件
                file.createNewFile();
            }
        } catch (Exception e) {
            ToastUtils.showContent(getApplication(), "邀请好友截图保存失败");
            Log.e("save_error", e.toString());
        }
    }

    private void getSavePush(File codeImage) {
        // Asks the media scanner to index the new image so gallery apps can list it; the success
        // toast follows the broadcast.
        Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri imageContentUri = Uri.fromFile(codeImage);
        scannerIntent.setData(imageContentUri);
        sendBroadcast(scannerIntent);
        ToastUtils.showContent(getApplication(), "邀请好友截图保存成功");
    }

    private void playerListener() {
        // Five callbacks from the popup: three share targets, save, and open-state changes.
        user_welcome_window.setWelcomeFriendsChangeListener(new UserShareFriendsWindow.WelcomeFriendsChange() {
            @Override
            public void shareQQ(int shareType, String shareText, String imageUrl, String url) {
                try {
                    // shareType 1 sends shareText and the link; any other value sends empty text
                    // and moves url and imageUrl into different argument slots.
                    if (shareType == 1) {
                        ShareSDKUtils.shareQQ(getApplication(), shareText, "", "", "", url, getPublicShareListener());
                    } else {
                        ShareSDKUtils.shareQQ(getApplication(), "", "", url, imageUrl, "", getPublicShareListener());
                    }
                } catch (Exception e) {
                    ToastUtils.showContent(getApplication(), "分享失败");
                    Log.e("++++++", e.toString());
                }
            }

            @Override
            public void shareWX(int shareType, String shareText, String imageUrl, String url) {
                try {
                    if (shareType == 1) {
                        Log.e("++++01", "连接分享");
                        ShareSDKUtils.shareWX(getApplication(), shareText, "", "", "", url, getPublicShareListener());
                    } else {
                        ShareSDKUtils.shareWX(getApplication(), "", "", url, imageUrl, "", getPublicShareListener());
                    }
                } catch (Exception e) {
                    ToastUtils.showContent(getApplication(), "分享失败");
                    Log.e("++++++", e.toString());
                }
            }

            @Override
            public void shareWF(int shareType, String shareText, String imageUrl, String url) {
                try {
                    // Goes to ShareSDKUtils.shareWXM with the same argument layout as the QQ and
                    // WX callbacks.
                    if (shareType == 1) {
                        Log.e("++++02", "连接分享");
                        ShareSDKUtils.shareWXM(getApplication(), shareText, "", "", "", url, getPublicShareListener());
                    } else {
                        ShareSDKUtils.shareWXM(getApplication(), "", "", url, imageUrl, "", getPublicShareListener());
                    }
                } catch (Exception e) {
                    ToastUtils.showContent(getApplication(), "分享失败");
                    Log.e("+++++", e.toString());
                }
            }

            @Override
            public void save(Bitmap logoBitmap) {
                // Stored before the permission check because saveCodeImg may only run later, once
                // the permission dialog returns.
                welcome_bitmap = logoBitmap;
                initPermission();
            }

            @Override
            public void windowOpenStatus(boolean isOpen) {
                // Keeps isShare in step with the popup so onViewClicked ignores taps while it is
                // open.
                isShare = isOpen;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the invite data and avatar are fetched again each time the
        // screen returns. When logged out, UserStatusPlayerUtils handles login instead and neither
        // field is filled.
        if (MDCApp.mdcApp.isLogin) {
            initUserWelcomeData();
            //加载头像
            handler.sendEmptyMessage(1);
        } else {
            UserStatusPlayerUtils.getUserStatus().getUserLoginExt(getApplication());
        }
    }


    private void initUserWelcomeData() {
        userWelcomeDataRequest = new UserWelcomeDataRequest(this, new UserWelcomeCallBack() {
            @Override
            public void getUserWelcomeResult(UserWelcomeBean userWelcomeBean) {
                // Kept for the share buttons, which read its invite URL.
                userWelcome = userWelcomeBean;
                welcome_count.setText(userWelcome.getInvite_number() + "人");
            }

            @Override
            public void onError(String message) {
                ToastUtils.showContent(getApplication(), message);
                // Any request error closes the screen after showing the message.
                finish();
            }
        });
        userWelcomeDataRequest.getUserWelcomeResult(true);
    }

    /**
     * Created with the no-argument constructor during activity construction, so it runs on that
     * thread's looper; what == 1 is the only message handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Glide delivers the decoded avatar asynchronously; until onResourceReady
                    // runs, logo_bitmap keeps its previous value or null.
                    Glide.with(getApplication()).load(MDCApp.mdcApp.userInfoBean.getAvatar()).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            logo_bitmap = resource;
                        }
                    });
                    break;
            }
        }
    };

    /**
     * Builds a fresh listener on every call and also stores it in platformActionListener, so each
     * share gets its own instance.
     */
    private PlatformActionListener getPublicShareListener() throws Exception {
        Log.e("+++++", "分享监听");
        platformActionListener = new PlatformActionListener() {

            @Override
            public void onComplete(Platform arg0, int arg1,
                                   HashMap<String, Object> arg2) {
                ToastUtils.showContent(getApplication(), "分享成功");
                //记录分享时间
                UserStatusPlayerUtils.getUserStatus().setShareTime(getApplication());
            }

            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                Log.e("share_error", "+++" + arg2.toString());
                // The failure toast appends the throwable's message.
                ToastUtils.showContent(getApplication(), "分享失败" + arg2.getMessage());
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                ToastUtils.showContent(getApplication(), "分享取消");
            }

        };
        return platformActionListener;
    }
}
