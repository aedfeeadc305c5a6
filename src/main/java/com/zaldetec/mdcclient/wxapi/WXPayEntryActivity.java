/*
 * Receives WeChat Pay results. onCreate creates the IWXAPI, registers the app id from
 * MDCApp.mdcApp.wx_id and hands it the launching intent, and onNewIntent does the same for later
 * intents to this instance. handleIntent dispatches to onReq or onResp. onResp maps errCode 0, -1
 * and -2 to success, error and cancel on PayListenerUtils and then finishes the activity; any
 * other code only finishes.
 */
package com.zaldetec.mdcclient.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.pay.PayListenerUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    IWXAPI iwxapi;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        iwxapi = WXAPIFactory.createWXAPI(this,null);
        iwxapi.registerApp(MDCApp.mdcApp.wx_id);
        iwxapi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest intent delivered to this instance.
        setIntent(intent);
        iwxapi.handleIntent(intent, this);
    }
    @Override
    public void onReq(BaseReq baseReq) {
        //  wechat send request to third part application ,and it will return the result to this methode;
    }
    @Override
    public void onResp(BaseResp baseResp) {
        // 在支付之后，由微信发送请求到第三方应用并且会在该方法回调
        switch (baseResp.errCode) {
            case 0: // 已付款,
                PayListenerUtils.getInstance(this).addSuccess();
                break;
            case -1:// 支付错误
                PayListenerUtils.getInstance(this).addError();
                break;
            case -2://用户取消付款
                PayListenerUtils.getInstance(this).addCancel();
                break;
        }
        finish();
    }
}
