/*
 * Builds one ShareSDK Platform per call, named QQ, Wechat or WechatMoments along with the app
 * package it targets. Each public method passes it to share(), which fills a ShareParams with
 * title, text, link and image path, attaches the listener and starts the share.
 */
package com.zaldetec.mdcclient.share;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * Shares to QQ, WeChat friends and WeChat Moments. The outcome reaches the listener.
 */
public class ShareSDKUtils {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    /**
     * Both WeChat targets use this package; only the platform name tells friends from Moments.
     */
    private static final String WX_PACKAGE = "com.tencent.mm";

    // titleUrl is the page of an image share, url the link of a link share.
    public static void shareQQ(Context context, String text, String title, String titleUrl, String imagePath, String url, PlatformActionListener listener) {
        share(new Platform(context, "QQ", QQ_PACKAGE), text, title, titleUrl, imagePath, url, listener);
    }

    public static void shareWX(Context context, String text, String title, String titleUrl, String imagePath, String url, PlatformActionListener listener) {
        share(new Platform(context, "Wechat", WX_PACKAGE), text, title, titleUrl, imagePath, url, listener);
    }

    public static void shareWXM(Context context, String text, String title, String titleUrl, String imagePath, String url, PlatformActionListener listener) {
        share(new Platform(context, "WechatMoments", WX_PACKAGE), text, title, titleUrl, imagePath, url, listener);
    }

    // A web page share; it goes to WeChat friends.
    public static void showShare(Context context, String title, String text, String url, PlatformActionListener listener) {
        // The argument order here is title, text, unlike text, title in the other three methods;
        // titleUrl and imagePath are null, so the link is url alone.
        share(new Platform(context, "Wechat", WX_PACKAGE), text, title, null, null, url, listener);
    }

    private static void share(Platform platform, String text, String title, String titleUrl, String imagePath, String url, PlatformActionListener listener) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setText(text);
        // The link is url when it is non-empty, else titleUrl. For example, shareQQ with titleUrl
        // "p" and url null shares link "p"; with url "u" the titleUrl is ignored.
        sp.setUrl(url == null || url.isEmpty() ? titleUrl : url);
        sp.setImagePath(imagePath);
        platform.setPlatformActionListener(listener);
        platform.share(sp);
    }
}
