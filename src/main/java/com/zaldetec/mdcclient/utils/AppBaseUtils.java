/*
 * getIntent lazily creates one shared instance, through which the version name is read from the
 * package manager's record of this app.
 */
package com.zaldetec.mdcclient.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about the installed app.
 */
public class AppBaseUtils {

    private static AppBaseUtils appBaseUtils;

    public static AppBaseUtils getIntent() {
        if (appBaseUtils == null) {
            appBaseUtils = new AppBaseUtils();
        }
        return appBaseUtils;
    }

    //版本名，读取失败时为""
    public String getAppVersionName(Context context) {
        try {
            // Flag 0 asks for the basic package record only; versionName can still be null when
            // the manifest sets none.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
