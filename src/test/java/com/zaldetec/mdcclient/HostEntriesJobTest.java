/*
 * Tests the app's entry points reached from outside its own screens: the web page (title, share,
 * back through history, apk links), the task page that completes when the task's app is installed,
 * and the two WeChat SDK entry activities. follow plays out what the WebView does for a link the
 * app does not take over. fromWeChat builds the intent the SDK channel delivers, by sending
 * through MMessageActV2 and taking the next activity the shadow app saw started. webIntent packs
 * the title and URL extras that WebContentActivity reads.
 */
package com.zaldetec.mdcclient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zaldetec.mdcclient.locad.sharePrefence.SharePreferenceUtils;
import com.zaldetec.mdcclient.pay.PayListenerUtils;
import com.zaldetec.mdcclient.ui.activity.TaskItemContentActivity;
import com.zaldetec.mdcclient.ui.activity.WebContentActivity;
import com.zaldetec.mdcclient.wxapi.WXEntryActivity;
import com.zaldetec.mdcclient.wxapi.WXPayEntryActivity;
import com.zaldetec.stubserver.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Web page, WeChat entries, app installed. */
public class HostEntriesJobTest extends AppTestBase {
    /**
     * The MIME type every installer intent in these tests must carry.
     */
    private static final String APK = "application/vnd.android.package-archive";

    /** What the WebView does when the user follows a link the app does not take over. */
    private static void follow(WebView page, String url) {
        WebViewClient client = shadowOf(page).getWebViewClient();
        // False means the app lets the WebView load the link itself.
        assertFalse(client.shouldOverrideUrlLoading(page, url));
        // The shadow WebView does not load pages, so the URL is pushed into history and
        // onPageStarted is called, as a real load would do.
        shadowOf(page).pushEntryToHistory(url);
        client.onPageStarted(page, url, null);
    }

    private Intent webIntent(String title, String url) {
        return new Intent(app, WebContentActivity.class).putExtra("web_title", title).putExtra("web_url", url);
    }

    @Test
    public void webPageShowsTitleAndUrlSharesAndGoesBackThroughHistory() {
        String first = server.url() + "article?id=1", second = server.url() + "article?id=2";
        installApp("com.tencent.mm");
        // is_share true makes the share button available.
        WebContentActivity web = open(WebContentActivity.class, webIntent("新手攻略", first).putExtra("is_share", true));
        WebView page = web.findViewById(R.id.web_content);
        assertEquals("新手攻略", text(web, R.id.top_title));
        assertEquals(first, shadowOf(page).getLastLoadedUrl());

        click(web, R.id.share);
        // The share goes out as ACTION_SEND aimed at the WeChat package, with the page URL in its
        // text.
        Intent share = waitForStart(Intent.ACTION_SEND);
        assertEquals("com.tencent.mm", share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(first));
        assertEquals("分享成功", lastToast());

        follow(page, first);
        follow(page, second);
        // With first and second in history, back moves to first and keeps the activity open.
        click(web, R.id.back);
        assertEquals(first, page.getUrl());
        assertFalse(web.isFinishing());
        // Reports the start of the load that going back triggers, so the page knows it is on first
        // again.
        shadowOf(page).getWebViewClient().onPageStarted(page, first, null);
        // With no earlier page left, back finishes the activity.
        click(web, R.id.back);
        assertTrue(web.isFinishing());
    }

    @Test
    public void apkLinkIsDownloadedAndHandedToTheSystemInstaller() throws Exception {
        grantStorage();
        WebContentActivity web = open(WebContentActivity.class, webIntent("下载", server.url() + "task?id=1"));
        WebView page = web.findViewById(R.id.web_content);
        // An apk link is taken over (true) rather than loaded in the page.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, server.url() + "files/app-update.apk"));

        // Android asks the user to allow installs from this app first
        ShadowActivity.IntentForResult ask = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, ask.intent.getAction());
        // Returning RESULT_OK from the settings screen lets the download begin.
        shadowOf(web).receiveResult(ask.intent, Activity.RESULT_OK, null);
        assertEquals("开始下载安装应用", lastToast());

        Intent install = waitForStart(Intent.ACTION_VIEW);
        assertEquals(APK, install.getType());
        // The install URI uses the app's FileProvider authority.
        assertEquals("com.zaldetec.mdcclient.fileprovider", install.getData().getAuthority());
        // The download path is kept in shared preferences under "down_path", and the file there
        // must hold 22 bytes.
        assertEquals(22, new File(SharePreferenceUtils.getContent(app).getString("down_path")).length());

        // Installing a different package ends with the success toast.
        packageAdded("com.example.update");
        waitUntil(() -> "应用安装成功".equals(lastToast()));
    }

    @Test
    public void installedTaskAppCompletesTheTask() {
        // The number is 139003 followed by 10000 + id, for example "13900310007" for id 7, which
        // stays 11 digits for ids below 90000.
        User me = newUser("139003" + (10000 + nextUserId()), 0); // a new user, who has not done task 1 yet
        logIn(me.mobile);
        grantStorage();
        // Allowing package installs up front skips the settings prompt seen in the previous test,
        // so the download starts at once.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        Intent opener = new Intent(app, TaskItemContentActivity.class).putExtra("task_id", "1")
                .putExtra("task_name", "下载体验应用").putExtra("task_url", server.url() + "task?id=1");
        TaskItemContentActivity task = open(TaskItemContentActivity.class, opener);
        WebView page = task.findViewById(R.id.task_page);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, server.url() + "files/app-update.apk"));
        assertEquals(APK, waitForStart(Intent.ACTION_VIEW).getType());

        packageAdded("com.example.game");
        waitUntil(() -> "任务已完成".equals(lastToast()));
        // A new user starts with no MDC, so finishing task 1 leaves exactly 2, the reward the home
        // page lists for that task.
        assertEquals(new BigDecimal("2"), me.mdc_balance);
    }

    /** The intent WeChat sends back to the app's entry through the SDK's channel. */
    private Intent fromWeChat(Class<?> entry, String content, Bundle b) {
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The message is addressed to this app's package and the given entry class.
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        args.content = content;
        args.bundle = b;
        // The send must succeed; the intent it started is returned for open to deliver.
        assertTrue(MMessageActV2.send(app, args));
        return shadowOf(app).getNextStartedActivity();
    }

    private Intent fromWeChat(Class<?> entry, BaseResp resp) {
        Bundle b = new Bundle();
        resp.toBundle(b);
        // Responses use the sendresp scheme, while the request in the next test uses sendreq.
        return fromWeChat(entry, "weixin://sendresp?appid=", b);
    }

    @Test
    public void weChatMessageIsShownByTheEntryWhichCloses() {
        WXAppExtendObject object = new WXAppExtendObject();
        object.extInfo = "来自微信的消息";
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage(object);
        Bundle b = new Bundle();
        req.toBundle(b);
        // The entry shows the message's extInfo as a toast and finishes straight away.
        assertTrue(open(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, "weixin://sendreq?appid=", b)).isFinishing());
        assertEquals("来自微信的消息", lastToast());
    }

    @Test
    public void weChatPayResultReachesThePayListeners() {
        List<String> heard = new ArrayList<>();
        PayListenerUtils.PayResultListener listener = new PayListenerUtils.PayResultListener() {
            public void onPaySuccess() { heard.add("paid"); }
            public void onPayError() { heard.add("error"); }
            public void onPayCancel() { heard.add("cancel"); }
        };
        PayListenerUtils.getInstance(app).addListener(listener);
        try {
            // Each code opens the pay entry, which must finish. The listener then hears the
            // results in order: cancel, then error.
            for (int code : new int[] {BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_COMM}) {
                PayResp resp = new PayResp();
                resp.errCode = code;
                assertTrue(open(WXPayEntryActivity.class, fromWeChat(WXPayEntryActivity.class, resp)).isFinishing());
            }
            assertEquals("[cancel, error]", heard.toString());
        } finally {
            PayListenerUtils.getInstance(app).removeListener(listener);
        }
    }
}
