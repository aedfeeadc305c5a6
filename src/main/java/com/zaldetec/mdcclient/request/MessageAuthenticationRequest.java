/*
 * Requests a verification code for a mobile number and drives a 60-second countdown whose ticks
 * and end are reported to the callback. Timer start and stop both go through a Handler as message
 * 1 and message 2. That Handler is bound to the looper of the thread that builds this request, so
 * the CountDownTimer is created and cancelled there. The countdown is queued before the request is
 * posted. A ret other than 200, a failed request or a transport error cancels it, while ret 200
 * lets it run to its end.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.base.BaseValue;
import com.zaldetec.mdcclient.request_result.MsgAuthenticationCallBack;
import com.zaldetec.mdcclient.utils.ToastUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class MessageAuthenticationRequest extends BaseRequest {

    private MsgAuthenticationCallBack msgAuthenticationCallBack;

    private Context context;

    /**
     * Chooses the endpoint. Only 1 is mapped.
     */
    private int type;

    /**
     * The countdown that is running, or null when none is. Message 1 sets it and message 2 clears
     * it.
     */
    private DownTimeListener downTimeListener;

    public MessageAuthenticationRequest(Context context,int type,MsgAuthenticationCallBack msgAuthenticationCallBack){
        super(context);
        this.msgAuthenticationCallBack = msgAuthenticationCallBack;
        this.context = context;
        this.type = type;
    }

    @Override
    public String getRequestUrl() {
        // Any type other than 1 returns null as the URL.
        switch (type){
            case 1:   //获取验证码
                return "App.User_User.Obtain_captach";
        }
        return null;
    }

    /**
     * code_type is sent under the key "type". It is separate from the type field that chooses the
     * endpoint.
     */
    public void getMsgAuthenticationResult(String user_mobile,String code_type) {
        // Queued before the post, so the countdown begins without waiting for the server.
        handler.sendEmptyMessage(1);
        LinkedHashMap<String,String>params = getLinkedHashMap();
        // device_token is read from BaseValue at the moment of the call.
        params.put("device_token", BaseValue.device_token);
        params.put("system_type", "Android");
        params.put("user_mobile", user_mobile);
        params.put("type", code_type);
        postRequest(getRequestUrl(), params, false, new CallBackResult() {
            @Override
            public void onSuccess(final String result) {
                try{
                    JSONObject jsonObject = new JSONObject(result);
                    // On ret 200 nothing happens here. The countdown keeps running until onFinish
                    // sends getBack.
                    if (jsonObject.getInt("ret") == 200) {

                    } else {
                        Log.e("++++++","取消倒计时");
                        // The server's message is reported first, and then message 2 stops the
                        // timer.
                        msgAuthenticationCallBack.getError(jsonObject.getString("msg"));
                        handler.sendEmptyMessage(2);
                    }

                }catch (Exception e){
                    // A parse failure is only logged, so the countdown goes on running.
                    Log.e("var_msg_error", e.toString());
                }
            }

            @Override
            public void onFailed(String error_result) {
                msgAuthenticationCallBack.getError("验证码获取失败");
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onError(String error_msg) {
                ToastUtils.showContent(context, error_msg);
                // After the toast, finshDownTimeListener gives the reset text through getBack and
                // stops the timer.
                finshDownTimeListener();
            }
        });
    }


    /**
     * Public, so callers can also end the countdown. It sends the reset text first and then queues
     * message 2.
     */
    public void finshDownTimeListener(){
        msgAuthenticationCallBack.getBack("获取验证码");
        handler.sendEmptyMessage(2);
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    // The timer runs for 60000 ms in total and ticks about once every 1000 ms.
                    downTimeListener = new DownTimeListener(60000, 1000);
                    downTimeListener.start();
                    break;
                case 2:
                    try{
                        // Because of the null check, a stop message with no timer running does
                        // nothing. Clearing the field makes later stop messages harmless.
                        if (downTimeListener != null) {
                            Log.e("++++++","停止倒计时");
                            downTimeListener.cancel();
                            downTimeListener = null;
                        }
                    }catch (Exception e){
                        Log.e("++++++",e.toString());
                    }
                    break;
            }

        }

    };

    private class DownTimeListener extends CountDownTimer {
        /**
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         *                          <p>
         *                          例如 millisInFuture=1000 表示1秒
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick()
         *                          <p>
         *                          例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
         */

        public DownTimeListener(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division rounds the time down to whole seconds. For example, 59500 ms shows
            // as 59.
            msgAuthenticationCallBack.running("还有" + millisUntilFinished/1000 + "秒");
        }

        @Override
        public void onFinish() {
            // Sends the same reset text that finshDownTimeListener sends.
            msgAuthenticationCallBack.getBack("获取验证码");
        }
    }
}
