/*
 * Handles WeChat callbacks delivered through ShareSDK's WechatHandlerActivity. A request sent from
 * WeChat opens this app through its launch intent, and a request to show a message displays the
 * extInfo of an app-extend object as a toast.
 */
package com.zaldetec.mdcclient.wxapi;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.zaldetec.mdcclient.utils.ToastUtils;

public class WXEntryActivity extends WechatHandlerActivity {
   // 微信发送请求到第三方应用时，会回调到该方法，打开本应用
    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
    }
    // 微信请求显示消息时回调，显示附带的扩展信息
    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        if (msg != null && msg.mediaObject != null
                && (msg.mediaObject instanceof WXAppExtendObject)) {
            ToastUtils.showContent(this,((WXAppExtendObject) msg.mediaObject).extInfo);
        }
    }
}
