// Stand-in for ShareSDK's WeChat callback activity: no WeChat client here sends it a request, so it just closes.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    /** A WeChat request that opens this app. */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    /** A WeChat request to show a message. */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
