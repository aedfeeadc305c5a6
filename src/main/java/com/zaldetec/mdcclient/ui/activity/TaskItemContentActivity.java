/*
 * Shows a task's web page in a WebContentView and serves its requests: picking images for upload,
 * saving images, and downloading and installing a task APK, then reporting the task done. initData
 * reads the page address, task id and name from the launching Intent. File chooser requests set
 * player_type to 1 and links containing .apk set it to 2; both then go through initPermission,
 * which checks storage and, from API 26, install permission, with results returning on request
 * code 200. A successful install registers AppInsertStatusReceiver, and an EventBus
 * app_install_success event with a true status sends the completion request.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.base.BaseActivity;
import com.zaldetec.mdcclient.base.EventMsgBean;
import com.zaldetec.mdcclient.locad.sharePrefence.SharePreferenceUtils;
import com.zaldetec.mdcclient.recevicer.AppInsertStatusReceiver;
import com.zaldetec.mdcclient.request.DownTaskItemContentRequest;
import com.zaldetec.mdcclient.request.UserTaskCompleteSubmitRequest;
import com.zaldetec.mdcclient.request_result.UserPlayerCallBack;
import com.zaldetec.mdcclient.ui.view.WebContentView;
import com.zaldetec.mdcclient.ui.window.TaskPlayerListenerWindow;
import com.zaldetec.mdcclient.utils.AppStatusUtils;
import com.zaldetec.mdcclient.utils.ImageLoadUtils;
import com.zaldetec.mdcclient.utils.NetUtil;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;
import com.zaldetec.mdcclient.utils.UserStatusPlayerUtils;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskItemContentActivity extends BaseActivity {

    @BindView(R.id.top_layout)
    RelativeLayout top_layout;
    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.task_page)
    WebContentView task_page;
    @BindView(R.id.task_player_window)
    TaskPlayerListenerWindow task_player_window;
    /**
     * task_url is the APK link caught in onInterceptUrl, task_page_url the start page from the
     * Intent, and load_url the last page reported by onLoading; the top back button compares
     * load_url with task_page_url.
     */
    private String task_id, task_name, task_url, task_page_url, load_url;
    /**
     * Reset by each result in onRequestPermissionsResult, and set to false by any denied permission
     * in it.
     */
    private boolean isPremission = true;
    /**
     * 1 means an upload is pending and 2 a download; initPermission branches on it and does
     * nothing for any other value.
     */
    private int player_type;
    private UserTaskCompleteSubmitRequest userTaskCompleteSubmitRequest;
    private AppInsertStatusReceiver appInsertStatusReceiver;
    private DownTaskItemContentRequest downTaskItemContentRequest;
    private int task_player_status;

    /**
     * Handed over by the web view in onUpFile and answered by openLoad with the picked file URIs,
     * or with null on cancel.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private WebChromeClient.FileChooserParams fileChooserParams;
    private File upFile;

    private ArrayList<AlbumFile> imgFileList;//已选图片列表

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_task_item_content);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEvent can only fire between the two.
        EventBus.getDefault().register(this);
        initData();
        playerListener();
    }

    private void initPermission() {
        // For uploads, storage permission alone is enough to open the picker; otherwise it is
        // requested under code 200 and onRequestPermissionsResult calls back into this method once
        // granted.
        if (player_type == 1) {
            if (AndPermission.hasPermission(getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                openLoad();
            } else {
                //申请权限
                AndPermission.with(this)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .requestCode(200)
                        .send();
            }
        } else if (player_type == 2) {
            if (AndPermission.hasPermission(getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // Below API 26 storage permission is enough to start the download; from 26 on the
                // separate check below also needs permission to install unknown apps.
                if (Build.VERSION.SDK_INT < 26) {
                    downTaskListener();
                }
            } else {
                //申请权限
                AndPermission.with(this)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .requestCode(200)
                        .send();
            }
            // Runs after the block above and only when storage is already granted, so on API 26
            // and up a first-time request waits for the permission result before reaching here.
            if (Build.VERSION.SDK_INT >= 26 && AndPermission.hasPermission(getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                boolean b = this.getPackageManager().canRequestPackageInstalls();
                // When installing unknown apps is not yet allowed, the settings page for this
                // package opens under code 200, and onActivityResult then starts the download.
                if (b) {
                    downTaskListener();
                } else {
                    //请求安装未知应用来源的权限
                    startActivityForResult(new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getApplication().getPackageName())), 200);
                }
            }
        }

    }

    private void openLoad() {
        Album.image(this)
                .multipleChoice()
                .camera(true)//是否可以通过照相机拍摄照片
                .columnCount(3)//列表每行的数量
                .selectCount(20)//选择照片的最大数量
                .checkedList(imgFileList)//回显已选图片
                .widget(
                        Widget.newDarkBuilder(this)
                                .title("图片上传")
                                .toolBarColor(Color.parseColor("#2a2d31"))
                                .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // Each picked AlbumFile path becomes a file URI in the order of the result
                        // list, so three picks give a three-element array.
                        Uri[] uris = new Uri[result.size()];
                        for (int i = 0; i < result.size(); i++) {
                            uris[i] = Uri.fromFile(new File(result.get(i).getPath()));
                        }
                        filePathCallback.onReceiveValue(uris);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        // WebView expects each file chooser callback to be answered once; null
                        // tells it the choice was cancelled.
                        if (filePathCallback != null) {
                            filePathCallback.onReceiveValue(null);
                        }
                    }
                })
                .start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 200, used for the unknown-sources settings screen, is handled, and the
        // download starts whatever resultCode comes back.
        if (requestCode == 200) {
            downTaskListener();
        }
    }

    public void playerListener() {
        task_page.onWebContentPlayerListener(new WebContentView.WebContentPlayerChange() {
            @Override
            public boolean onWebDialog(WebView view, String url, String message, JsResult result) {

                return false;
            }

            @Override
            public void onLoading(WebView webView, String url) {
                Log.e("++++url", url);
                // Each load records its URL so the top back button can tell whether the start page
                // is showing.
                load_url = url;

            }

            @Override
            public boolean onUpFile(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Both are stored before initPermission because the picker may open only later,
                // after an asynchronous permission grant.
                TaskItemContentActivity.this.filePathCallback = filePathCallback;
                TaskItemContentActivity.this.fileChooserParams = fileChooserParams;
                player_type = 1;
                initPermission();
                return true;
            }

            @Override
            public void onJSInterface(String methodName, String jscData) {
                // Only save_img is handled, with its data taken as the image URL for saveImage;
                // other method names are ignored.
                switch (methodName) {
                    case "save_img":
                        saveImage(jscData);
                        break;
                }
            }

            @Override
            public boolean onInterceptUrl(WebView webView, String url) {
                // A URL containing saveimag is taken here: true is returned and nothing else
                // happens.
                if (url.contains("saveimag")) {
                    return true;
                }
                // An .apk link is the task download: as in WebContentActivity, it is kept as
                // task_url and started through initPermission().
                if (url.contains(".apk")) {
                    task_url = url;
                    player_type = 2;
                    initPermission();
                    return true;
                }
                return false;
            }
        });
        task_player_window.setTaskPlayerListener(new TaskPlayerListenerWindow.TaskTaskChange() {
            @Override
            public void getInstallListener(String path) {
                // The window reports a downloaded file path, which installAppListener hands to the
                // installer.
                installAppListener(path);
            }
        });
    }

    private void saveImage(String url) {
        // The file goes under DCIM/Camera on external storage, named task_save followed by the
        // millisecond clock, so saves made at different milliseconds get different names.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/task_save" + System.currentTimeMillis() + ".jpg";
        Log.e("+++++", "=" + path);
        ImageLoadUtils.downloadIMG(getApplication(), url, path, true);
    }


    /**
     * 任务安装监听
     */
    private void installAppListener(String path) {
        try {
            boolean install_status = AppStatusUtils.getAppState().installApp(getApplication(), path);
            Log.e("+++++++", "install_status=" + install_status);
            if (install_status) {
                SharePreferenceUtils.getContent(getApplication()).setString("down_path", path);

                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
                intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
                intentFilter.addDataScheme("package");
                // Only one receiver is kept: one left from an earlier install is unregistered
                // before the new one replaces it, so repeated installs do not stack receivers.
                if (appInsertStatusReceiver != null) {
                    unregisterReceiver(appInsertStatusReceiver);
                }
                appInsertStatusReceiver = new AppInsertStatusReceiver();
                // Listens for package added and removed broadcasts with the package scheme, and
                // stays registered until the next install or onDestroy.
                registerReceiver(appInsertStatusReceiver, intentFilter);

                task_player_window.closeWindow();
            } else {
                ToastUtils.showContent(getApplication(), "任务安装失败");
                task_player_window.closeWindow();
            }
        } catch (Exception e) {
            // A failure here, including while registering the receiver, is only logged and leaves
            // the window open.
            Log.e("+++++", e.toString());
        }
    }

    /**
     * 上传任务完成状态
     */
    private void getTaskItemCompleteSubmit() {
        Log.e("+++++", "获取奖励");
        userTaskCompleteSubmitRequest = new UserTaskCompleteSubmitRequest(TaskItemContentActivity.this, new UserPlayerCallBack() {
            @Override
            public void getPlayerResult(int code, String msg) {
                ToastUtils.showContent(getApplication(), msg);
                if (code == 1) {
                    // On code 1 the app refetches user info through getAtLineUserInfo; the message
                    // is shown either way.
                    MDCApp.mdcApp.getAtLineUserInfo();
                }
            }
        });
        userTaskCompleteSubmitRequest.getUserTaskCompleteSubmit(task_id, true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each result starts isPremission as granted, and each denied permission shows a toast
        // with its name and clears it.
        isPremission = grantResults.length > 0;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showContent(getApplication(), permissions[i] + "权限获取失败");
                isPremission = false;
            }
        }
        // An empty grantResults, as when the request is interrupted, leaves isPremission false, so
        // nothing is retried; on a full grant initPermission reruns with player_type unchanged and
        // resumes the pending upload or download.
        if (requestCode == 200 && isPremission) {
            initPermission();
        }
    }

    private void initData() {
        try {
            top_layout.setBackgroundColor(Color.TRANSPARENT);
            task_page.getBackground().setAlpha(0);
            top_title.setText("任务详情");
            // Without a network, or with an empty task_url extra, the screen shows a toast and
            // closes before loading anything.
            if (NetUtil.getNetWorkState(getApplication()) != -1) {
                Log.e("+++++", "=" + getIntent().getStringExtra("task_url"));
                if (!StringUtils.getContent().isNull(getIntent().getStringExtra("task_url"))) {
                    task_id = getIntent().getStringExtra("task_id");
                    task_name = getIntent().getStringExtra("task_name");
                    task_page_url = getIntent().getStringExtra("task_url");
                    task_page.loadUrl(StringUtils.getContent().getHtmlUrl(task_page_url, "https"));
                } else {
                    ToastUtils.showContent(getApplication(), "连接地址错误,页面加载失败");
                    finish();
                }
            } else {
                ToastUtils.showContent(getApplication(), "网络尚未连接,页面加载失败,请设置");
                finish();
            }
        } catch (Exception e) {
            // Exceptions during setup are only logged, leaving the activity open in whatever state
            // it reached.
            Log.e("+++++", e.toString());
        }
    }

    /**
     * 任务下载
     */
    private void downTaskListener() {
        // Uses task_url from the last intercepted .apk link, and configures the window before
        // taskStart runs.
        task_player_window.windowSetting(TaskItemContentActivity.this, task_name, task_url);
        task_player_window.taskStart();
    }


    /**
     * Clicks on task_page also arrive here but match no case and do nothing.
     */
    @OnClick({R.id.back, R.id.task_page})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // While the download window is active back is refused; otherwise leaving from the
                // start page closes the screen even if web history remains, and any other page
                // steps back through history.
                if (!task_player_window.task_window_status) {
                    if (load_url != null && load_url.equals(task_page_url)) {
                        finish();
                    } else {
                        if (task_page.canGoBack()) {
                            task_page.goBack();
                        } else {
                            finish();
                        }
                    }
                } else {
                    ToastUtils.showContent(getApplication(), "当前正在下载任务");
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsgBean messageBean) {
        // Only app_install_success with a true status leads to the completion request; other keys
        // are ignored.
        switch (messageBean.getKey()) {
            case "app_install_success":
                if (messageBean.isStatus()) {
                    getTaskItemCompleteSubmit();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Being logged out here shows a toast, starts login and closes the screen, so a task page
        // is never left open without a login.
        if (!MDCApp.mdcApp.isLogin) {
            ToastUtils.showContent(getApplication(), "您尚未登录,请登录");
            UserStatusPlayerUtils.getUserStatus().getUserLogin(getApplication());
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver exists only after a successful install, hence the null check.
        if (appInsertStatusReceiver != null) {
            unregisterReceiver(appInsertStatusReceiver);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Hardware back differs from the top back button: it never compares against task_page_url
        // and just walks web history until none is left.
        if (!task_player_window.task_window_status) {
            if (task_page.canGoBack()) {
                task_page.goBack();
            } else {
                finish();
            }
        } else {
            ToastUtils.showContent(getApplication(), "当前正在下载任务");
        }

    }
}
