/*
 * Holds process-wide static values shared by requests: the server base address, token fields and a
 * per-install device identifier. initDeverToken reads that identifier from shared preferences, or
 * creates and stores one if none is saved, then caches it in device_token. getIMEI returns
 * ANDROID_ID and falls back on that cached identifier when ANDROID_ID is empty.
 */
package com.zaldetec.mdcclient.base;

import android.content.Context;
import android.provider.Settings;

import com.zaldetec.mdcclient.locad.sharePrefence.SharePreferenceUtils;
import com.zaldetec.mdcclient.utils.StringUtils;

import java.util.UUID;

/**
 * Values shared by every request.
 */
public class BaseValue {

    //服务器地址，可用系统属性 mdc.server 替换
    public static String server_url = System.getProperty("mdc.server", "http://127.0.0.1:18080/");
    /**
     * These statics are mutable and shared by all callers; they stay null until something assigns
     * them.
     */
    public static String token;
    public static String Authorization;
    public static String device_token;

    //设备标识：首次生成后保存，同一安装内不变
    public static void initDeverToken(Context context) {
        SharePreferenceUtils prefs = SharePreferenceUtils.getContent(context);
        String id = prefs.getString("device_token");
        if (StringUtils.getContent().isNull(id)) {
            // A random UUID with its hyphens removed gives 32 hex characters; saving it lets later
            // calls and restarts reuse the same value.
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.setString("device_token", id);
        }
        device_token = id;
    }

    //当前时间(秒)
    public static String getTimestamp() {
        // Integer division drops the milliseconds; for example, 12345678 ms gives "12345".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    //IMEI不可读取，用ANDROID_ID，没有时用设备标识
    public static String getIMEI(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (StringUtils.getContent().isNull(id)) {
            // initDeverToken runs only when device_token is still empty, so a cached id is reused
            // without reading preferences again.
            if (StringUtils.getContent().isNull(device_token)) {
                initDeverToken(context);
            }
            id = device_token;
        }
        return id;
    }
}
