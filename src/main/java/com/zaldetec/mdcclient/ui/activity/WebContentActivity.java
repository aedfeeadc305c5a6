/*
 * Shows a web page from an intent URL in a WebContentView, with an optional share button, and
 * reacts to URL changes the view reports. URLs containing a balance parameter trigger a reward
 * popup, update the cached user balance and post a read_task_success event. URLs containing .apk
 * start a permission check that leads to downloading the file with DownTaskContentRequest and
 * handing it to an installer. isAppInstall is true while a download is in flight and blocks both
 * new downloads and the back button. The activity stays registered on EventBus from initView until
 * onDestroy and shows toasts for install success or failure events.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.base.BaseActivity;
import com.zaldetec.mdcclient.base.EventMsgBean;
import com.zaldetec.mdcclient.locad.sharePrefence.SharePreferenceUtils;
import com.zaldetec.mdcclient.recevicer.AppInsertStatusReceiver;
import com.zaldetec.mdcclient.request.DownTaskContentRequest;
import com.zaldetec.mdcclient.share.ShareSDKUtils;
import com.zaldetec.mdcclient.ui.view.WebContentView;
import com.zaldetec.mdcclient.ui.window.ReadTaskWrongWindow;
import com.zaldetec.mdcclient.utils.AppStatusUtils;
import com.zaldetec.mdcclient.utils.NetUtil;
import com.zaldetec.mdcclient.utils.NumberUtils;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebContentActivity extends BaseActivity {
    /**
     * change_url tracks the latest URL reported by the view and drives back navigation.
     * app_down_url holds the .apk URL between the permission step and the download.
     */
    private String web_url, web_title, share_url, change_url, app_down_url;
    /**
     * True from the start of a download until the download fails, errors or succeeds.
     */
    private boolean isAppInstall;
    private DownTaskContentRequest downTaskContentRequest;
    private AppInsertStatusReceiver appInsertStatusReceiver;

    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.web_content)
    WebContentView web_content;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.read_task_reward_wrong)
    ReadTaskWrongWindow read_task_reward_wrong;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web_content);
        ButterKnife.bind(this);
        // Registration comes before loading so that install events posted later reach onEvent; it
        // is undone in onDestroy.
        EventBus.getDefault().register(this);
        initWebContent();//加载网页
        playerListener();//状态监听
    }

    //加载网页
    private void initWebContent() {
        if (NetUtil.getNetWorkState(getApplication()) == -1) {
            ToastUtils.showContent(getApplication(), "网络尚未连接,页面加载失败,请设置");
            this.finish();
        } else {
            if (StringUtils.getContent().isNull(getIntent().getStringExtra("web_url"))) {
                ToastUtils.showContent(getApplication(), "连接地址错误,页面加载失败");
                this.finish();
            } else {
                web_url = getIntent().getStringExtra("web_url");
                web_title = getIntent().getStringExtra("web_title");

                top_title.setText(web_title);

                // The URL is passed through getHtmlUrl with "https" before it is loaded.
                web_content.loadUrl(StringUtils.getContent().getHtmlUrl(web_url, "https"));
                //判断是否存在分享按钮
                if (getIntent().getBooleanExtra("is_share", false)) {
                    share.setVisibility(View.VISIBLE);
                    share_url = web_url;
                } else {
                    share.setVisibility(View.GONE);
                }
            }
        }
    }

    //监听网页地址变化
    public void playerListener() {
        // onInterceptUrl returns true for balance and .apk URLs, which are handled here, and false
        // for any other URL.
        web_content.onWebContentPlayerListener(new WebContentView.WebContentPlayerChange() {
            @Override
            public boolean onInterceptUrl(WebView webView, String url) {
                Log.e("change_url", "=" + url);
                // Every intercepted URL is recorded, including ones that are then handled here.
                change_url = url;
                //地址带有余额参数时，更新余额数量
                if (url.contains("/?mdc_balance")) {
                    // The URL is split on the full separator and element 1 is taken as the new
                    // balance. An empty value skips the popup and the cache update, but the
                    // completion event is still posted.
                    String[] strs = StringUtils.getContent().getSubListString(url, "/?mdc_balance=");
                    if (!StringUtils.getContent().isNull(strs[1])) {
                        //更新余额数量
                        if (MDCApp.mdcApp.userInfoBean != null) {
                            // With a cached user, the popup shows the gain: a new balance of 12.5
                            // against a cached 10 gives 2.5, passed to NumberUtils.getRounding
                            // with 5. Without a cached user, the whole new balance is shown.
                            read_task_reward_wrong.openWindow("恭喜您获得" + NumberUtils.getRounding(Double.valueOf(strs[1]) - Double.valueOf(MDCApp.mdcApp.userInfoBean.getMdc_balance()), 5) + "MDC");
                        } else {
                            double read_reward = Double.valueOf(strs[1]);//浏览奖励
                            read_task_reward_wrong.openWindow("恭喜您获得" + read_reward + "MDC");
                        }
                        //更新缓存当前用户最新余额数目
                        if (MDCApp.mdcApp.userInfoBean != null) {
                            // The cache is written after the popup, so the difference above is
                            // taken against the old balance.
                            MDCApp.mdcApp.userInfoBean.setMdc_balance(strs[1]);
                        }
                    }
                    //通知阅读任务完成
                    EventMsgBean eventMsgBean = new EventMsgBean();
                    eventMsgBean.setKey("read_task_success");//更新key
                    // The event value is the page first loaded, not the balance URL, so
                    // subscribers learn which read task finished.
                    eventMsgBean.setValue(web_url);//更新value
                    EventBus.getDefault().post(eventMsgBean);
                    return true;
                }
                //应用下载地址
                else if (url.contains(".apk")) {
                    // While a download is running, another .apk link is refused with a toast.
                    if (!isAppInstall) {
                        app_down_url = url;
                        initPermission();//权限检测
                    } else {
                        ToastUtils.showContent(getApplication(), "正在下载安装应用");
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onLoading(WebView webView, String url) {
                change_url = url;
            }

            @Override
            public void onJSInterface(String method, String value) {

            }

            @Override
            public boolean onUpFile(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                return false;
            }

            @Override
            public boolean onWebDialog(WebView webView, String url, String message, JsResult result) {
                return false;
            }
        });
    }

    //权限检测
    private void initPermission() {
        //下载和存储权限
        if (AndPermission.hasPermission(getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            //android API小于26
            if (Build.VERSION.SDK_INT < 26) {
                // Below API 26 the storage permission alone is enough to start. On 26 and later
                // the download waits for the install-permission check below.
                downTaskListener();//开始下载
            }
        } else {
            // Request code 200 routes the result to onRequestPermissionsResult, which starts the
            // download only below API 26.
            AndPermission.with(this).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).requestCode(200).send();
        }
        //未知应用安装权限
        if (Build.VERSION.SDK_INT >= 26) {
            // On API 26 and later this runs whatever the storage state. Without install permission
            // the settings screen opens with code 200, and onActivityResult starts the download on
            // return; with it, the download starts now.
            if (!getPackageManager().canRequestPackageInstalls()) {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getApplication().getPackageName())), 200);
            } else {
                downTaskListener();//开始下载
            }
        }
    }

    //存储权限获取后开始下载（API 26及以上由未知应用安装权限决定）
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Storage access is re-checked through AndPermission rather than read from grantResults.
        if (requestCode == 200 && Build.VERSION.SDK_INT < 26 && AndPermission.hasPermission(getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            downTaskListener();//开始下载
        }
    }

    //未知应用安装权限设置返回后开始下载
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            // Starts the download on return from settings whatever the result code.
            downTaskListener();//开始下载
        }
    }

    /**
     * 开始监听下载
     */
    private void downTaskListener() {
        // Set first so that a repeated .apk link or a back press during the download is blocked.
        isAppInstall = true;
        ToastUtils.showContent(getApplication(), "开始下载安装应用");

        //开始下载
        String web_down_name = "web_page" + System.currentTimeMillis() + ".apk";
        downTaskContentRequest = new DownTaskContentRequest(this);
        downTaskContentRequest.onDownTaskContentListener(app_down_url, web_down_name, new DownTaskContentRequest.DownTaskChange() {
            @Override
            public void onProgress(long currentOffset, long totalContentLength, double intPercent, long diffTime) {
            }

            @Override
            public void onFailed(String error) {
                // Each terminal callback clears the flag, so a new download or leaving the page is
                // allowed again.
                isAppInstall = false;
                ToastUtils.showContent(getApplication(), "应用下载失败");
            }

            @Override
            public void onSuccess(File file) {
                // Cleared before installing, so back navigation works again once the file is
                // saved.
                isAppInstall = false;
                installAppListener(file.getAbsolutePath());//开始安装
            }

            @Override
            public void onError(String error) {
                isAppInstall = false;
                ToastUtils.showContent(getApplication(), "应用下载失败");
            }
        });
    }

    /**
     * 安装应用监听
     */
    private void installAppListener(String down_path) {
        try {
            // installApp's result decides whether to store the path and listen for package
            // changes; any exception is only logged.
            boolean status = AppStatusUtils.getAppState().installApp(getApplication(), down_path);
            if (status) {
                //缓存下载位置
                SharePreferenceUtils sharePreferenceUtils = SharePreferenceUtils.getContent(getApplication());
                // The saved file path is kept under the key down_path.
                sharePreferenceUtils.setString("down_path", down_path);

                //监听当前app是否安装
                IntentFilter intentFilter = new IntentFilter();
                // Package added and removed broadcasts with the package scheme go to a new
                // AppInsertStatusReceiver, registered each time an install starts.
                intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
                intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
                intentFilter.addDataScheme("package");
                appInsertStatusReceiver = new AppInsertStatusReceiver();
                registerReceiver(appInsertStatusReceiver, intentFilter);
            } else {
                ToastUtils.showContent(getApplication(), "应用安装失败");
            }
        } catch (Exception e) {
            Log.e("+++++", e.toString());
        }
    }

    //监听更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsgBean eventMsgBean) {
        // Only the two install keys are handled, and only when the event's status is true; any
        // other key is ignored.
        switch (eventMsgBean.getKey()) {
            case "app_install_success":
                if (eventMsgBean.isStatus()) {
                    ToastUtils.showContent(getApplication(), "应用安装成功");
                }
                break;
            case "app_install_failed":
                if (eventMsgBean.isStatus()) {
                    ToastUtils.showContent(getApplication(), "应用安装失败");
                }
                break;
        }
    }

    @OnClick({R.id.back, R.id.share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.share://分享
                // Shares web_title with an empty second argument and share_url; each outcome gets
                // its own toast.
                ShareSDKUtils.showShare(getApplication(), web_title, "", share_url, new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        ToastUtils.showContent(getApplication(), "分享成功");
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        ToastUtils.showContent(getApplication(), "分享失败");
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        ToastUtils.showContent(getApplication(), "分享取消");
                    }
                });
                break;
            case R.id.back://返回
                // Back order: blocked during a download; finish if no URL change was seen or the
                // current URL is the start page; otherwise go back in the web history, finishing
                // when there is none.
                if (isAppInstall) {
                    ToastUtils.showContent(getApplication(), "当前正在下载并安装应用");
                } else {
                    if (StringUtils.getContent().isNull(change_url)) {
                        this.finish();
                    } else {
                        if (change_url.equals(web_url)) {
                            this.finish();
                        } else {
                            if (web_content.canGoBack()) {
                                web_content.goBack();
                            } else {
                                this.finish();
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, matching the registration in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
