/*
 * Reports whether the app may post notifications and opens the matching settings screen. The check
 * branches on API level. From 26 on, it asks the notification service about this package and uid;
 * before that, it asks AppOpsManager about the post-notification op. Both checks use reflection on
 * hidden members, and either one answers false if any reflective step fails. Callers use one
 * shared, lazily created instance.
 */
package com.zaldetec.mdcclient.utils;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationUtils {
    private static NotificationUtils notificationUtils;
    /**
     * Names of the hidden AppOpsManager method and field that isEnableV19 looks up by reflection.
     */
    private final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    public static NotificationUtils getNotificationContent() {
        if (notificationUtils == null) {
            notificationUtils = new NotificationUtils();
        }
        return notificationUtils;
    }

    /**
     * 判断是否有通知的权限
     * @param context
     * @return
     */
    @SuppressLint("NewApi")
    public boolean isNotificationEnabled(Context context) {
        // Below API 26 the app-ops check is used instead.
        if (Build.VERSION.SDK_INT>=26) {
            return isEnableV26(context);
        }
        else
        {
            return isEnableV19(context);
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public boolean isEnableV19(Context context) {
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class appOpsClass = null;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);
            // OP_POST_NOTIFICATION is a static field, so the object passed to get is ignored and
            // only the op code is read.
            int value = (int) opPostNotificationValue.get(Integer.class);
            // Only MODE_ALLOWED counts as enabled; every other mode gives false.
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg)==AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            Log.e("TAG",":" +e.toString());
        }
        return false;
    }

    public boolean isEnableV26(Context context) {
        try {
            // 获取NotificationManager通知管理器
            NotificationManager manager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // 利用反射拿到通知管理器中的 getService方法
            Method sService = manager.getClass().getDeclaredMethod("getService");
            // 调用sService方法 获取INotificationManager对象
            sService.setAccessible(true);
            // The object returned by getService is the one on which
            // areNotificationsEnabledForPackage is looked up next.
            Object iNotificationManager = sService.invoke(manager);
            // 获取ApplicationInfo信息对象
            ApplicationInfo appInfo = context.getApplicationInfo();
            // 获取包名
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            // The method is looked up on that object's runtime class and takes the package name
            // and uid as arguments.
            Method sEnabled = iNotificationManager.getClass().getDeclaredMethod(
                    "areNotificationsEnabledForPackage", String.class, Integer.TYPE);
            sEnabled.setAccessible(true);
            return (boolean) sEnabled.invoke(iNotificationManager, pkg, uid);
        } catch (Exception e) {
            Log.e("TAG", ":" + e.toString());
        }
        // Reached only when a reflective step throws, so a state that cannot be read counts as
        // disabled.
        return false;
    }

    /**
     * 打开通知权限设置页面
     *
     * @param context
     */
    public void notificationSettting(Context context) {
        String pkg = context.getApplicationContext().getPackageName();
        ApplicationInfo appInfo = context.getApplicationInfo();
        int uid = appInfo.uid;
        try {
            //android 5.0+的系统
            if (Build.VERSION.SDK_INT >= 21) {
                // From API 21 the app notification settings page opens. The package and uid are
                // sent twice: under the Settings keys and under app_package and app_uid.
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE,pkg); //根据包名跳转
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, uid); //根据id跳转
                //兼容低版本
                intent.putExtra("app_package", pkg);
                intent.putExtra("app_uid", uid);
                context.startActivity(intent);
            }else if (Build.VERSION.SDK_INT == 19){
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                context.startActivity(intent);
            }else{
                context.startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        } catch (Exception e) {
            // If starting an activity throws, the general settings screen opens instead; an
            // exception from this fallback is not caught.
            context.startActivity(new Intent(Settings.ACTION_SETTINGS));
            Log.e("TAG", ":" + e.toString());
        }
    }
}
