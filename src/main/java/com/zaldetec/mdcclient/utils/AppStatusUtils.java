/*
 * Opens other apps' screens from any Context: installApp hands an APK file to the system
 * installer, and callPhone opens the dialer with a number filled in. getAppState returns one
 * lazily created shared instance.
 */
package com.zaldetec.mdcclient.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Hands work to other apps: the system installer and the dialer.
 */
public class AppStatusUtils {

    private static AppStatusUtils appStatusUtils;

    public static AppStatusUtils getAppState() {
        if (appStatusUtils == null) {
            appStatusUtils = new AppStatusUtils();
        }
        return appStatusUtils;
    }

    //打开系统安装器，已启动时返回true；7.0起经FileProvider(包名.fileprovider)提供文件
    public boolean installApp(Context context, String apkPath) {
        try {
            File file = new File(apkPath);
            // A missing path or a directory returns false before any intent is built.
            if (!file.isFile()) {
                return false;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From Android 7.0 a file Uri given to another app throws, so a content Uri from
                // the provider with authority package name plus .fileprovider is used, and the
                // read grant lets the installer open it.
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // NEW_TASK allows starting from a context that is not an activity, such as the
            // application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    //打开拨号界面
    public void callPhone(Context context, String phone) {
        // ACTION_DIAL only fills the number in and needs no call permission; unlike installApp, an
        // exception here reaches the caller.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
