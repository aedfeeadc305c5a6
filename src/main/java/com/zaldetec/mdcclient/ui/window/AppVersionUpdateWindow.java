/*
 * Shows an update dialog with release notes that cannot be cancelled, and runs the APK download.
 * On submit, the window builds a target path from the app name and the version held by MDCApp's
 * appVersionBean. It reuses a file already downloaded by this instance, or else downloads through
 * DownTaskContentRequest, and passes the finished APK to the AppVersionChange listener to install.
 * up_status blocks a second download while one runs. The close button reports exit to the listener
 * and stops a running download on later presses. initWindow and the listener setter must run
 * before any click.
 */
package com.zaldetec.mdcclient.ui.window;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.request.DownTaskContentRequest;
import com.zaldetec.mdcclient.utils.ToastUtils;

import java.io.File;

public class AppVersionUpdateWindow implements View.OnClickListener {
    private Context context;
    private AlertDialog dialog;
    private ImageView window_colse;
    private TextView update_content, update_submit;
    // 窗口事件监听
    private AppVersionChange appVersionChange;
    // 更新地址
    private String update_url;
    /**
     * up_status is true while a download runs; isUpFile turns true only after a download finishes
     * in this instance.
     */
    private boolean up_status, isUpFile;
    // 下载任务内容
    private DownTaskContentRequest downTaskContentRequest;
    private File install;
    /**
     * Update mode from initWindow: 2 shows the close button, 3 hides it, and other values leave
     * the layout's own visibility.
     */
    private int isForce;
    /**
     * False until the close button is pressed once; it changes what the next press does.
     */
    private boolean isExt;

    public void initWindow(Context context, String title, String content, String download_url, int updateForce) {
        this.context = context;
        this.update_url = download_url;
        this.isForce = updateForce;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // 设置布局
        View conentView = LayoutInflater.from(context).inflate(R.layout.layout_window_app_version_update, null);
        builder.setCancelable(false);
        builder.create();
        // show() returns the dialog on screen, and its content is then replaced by the inflated
        // layout.
        dialog = builder.show();
        dialog.setContentView(conentView);
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        window_colse = conentView.findViewById(R.id.window_close);
        update_content = conentView.findViewById(R.id.update_content);
        update_submit = conentView.findViewById(R.id.update_submit);
        update_content.setText(content);
        window_colse.setOnClickListener(this);
        update_submit.setOnClickListener(this);

        // 2: 可关闭更新窗口, 3: 强制更新
        if (updateForce == 2) {
            window_colse.setVisibility(View.VISIBLE);
        } else if (updateForce == 3) {
            window_colse.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.update_submit:
                // A tap while a download runs only shows a toast.
                if (up_status) {
                    ToastUtils.showContent(context, "应用正在更新");
                } else {
                    up_status = true;
                    ToastUtils.showContent(context, "应用版本开始更新");
                    // The name is app name + "_" + Android version + ".apk"; for example, name
                    // "App" and version "2.1" give App_2.1.apk under the external download
                    // directory.
                    String update_root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/download/";
                    final String update_file = context.getResources().getString(R.string.app_name) + "_" + MDCApp.mdcApp.appVersionBean.getAndroid_version() + ".apk";
                    install = new File(update_root, update_file);

                    // A file at that path is installed directly only when isUpFile is set;
                    // otherwise a new download starts, even if a same-named APK exists.
                    if (install.exists() && isUpFile) {
                        up_status = false;
                        appVersionChange.onVersionInstall(v, install.getAbsolutePath(), isForce);
                    } else {
                        downTaskContentRequest = new DownTaskContentRequest(context);
                        downTaskContentRequest.onDownTaskContentListener(update_url, update_file, new DownTaskContentRequest.DownTaskChange() {
                            @Override
                            public void onSuccess(File file) {
                                // The delivered file replaces the computed path, and isUpFile lets
                                // the next submit install it without downloading again.
                                install = file;
                                up_status = false;
                                isUpFile = true;
                                appVersionChange.onVersionInstall(v, file.getAbsolutePath(), isForce);
                            }

                            @Override
                            public void onProgress(long totalBytes, long downloadBytes, double tasked, long updateTime) {
                                Log.e("++++++", "更新进度" + tasked);
                            }

                            @Override
                            public void onFailed(String message) {
                                // Both failure callbacks clear up_status so the user can retry.
                                up_status = false;
                                ToastUtils.showContent(context, message);
                            }

                            @Override
                            public void onError(String message) {
                                ToastUtils.showContent(context, message);
                                up_status = false;
                            }
                        });
                    }
                }
                break;
            case R.id.window_close:
                ToastUtils.showContent(context, "点击关闭更新");
                // The first tap only notifies the listener with isExt false. From the second tap
                // on, any started download is stopped before the listener gets isExt true.
                if (isExt) {
                    if (downTaskContentRequest != null) {
                        downTaskContentRequest.finshDownTask();
                    }
                    appVersionChange.onVersionExt(v, isForce, isExt);
                } else {
                    appVersionChange.onVersionExt(v, isForce, isExt);
                    isExt = true;
                }
                break;
        }
    }

    /**
     * 关闭窗口
     */
    public void closeWindow() {
        // Needs initWindow to have run first, since the dialog is created there.
        dialog.dismiss();
    }

    /**
     * 窗口事件监听
     *
     * @param appVersionChange
     */
    public void setOnAppVersionUpdateChangeListener(AppVersionChange appVersionChange) {
        this.appVersionChange = appVersionChange;
    }

    public interface AppVersionChange {
        void onVersionInstall(View v, String apkPath, int updateForce);

        void onVersionExt(View v, int forceUpdate, boolean isExt);
    }
}
