/*
 * Cancels an over-the-counter sale order by posting its id. The JSON ret becomes a
 * UserPlayerCallBack result: 1 with a null message when ret is 200, and 0 otherwise. Unlike the
 * toast-only handlers, onError also reaches the callback, as code 0 with the error text, so the
 * caller always gets an answer but cannot tell an error from a server refusal.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.request_result.UserPlayerCallBack;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class UserMDCSaleOrderCannelRequest extends BaseRequest {
	private UserPlayerCallBack userPlayerCallBack;
	public UserMDCSaleOrderCannelRequest(Context context, UserPlayerCallBack userPlayerCallBack) {
		super(context);
		this.userPlayerCallBack = userPlayerCallBack;
	}
	
	/**
	 * The id is sent exactly as given. isCache is passed straight to postRequest.
	 */
	public void getUserMDCSaleOrderCannel(String id,boolean isCache) {
		LinkedHashMap<String, String> params = getLinkedHashMap();
		params.put("id", id);
		postRequest(getRequestUrl(), params, isCache, new CallBackResult() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject json = new JSONObject(result);
					int ret = json.getInt("ret");
					if(ret == 200){
							// The message is null on success, so callers must not display or
							// dereference it for code 1.
							userPlayerCallBack.getPlayerResult(1, null);
					}else{
						userPlayerCallBack.getPlayerResult(0, json.getString("msg"));
					}
				} catch (Exception e) {
					userPlayerCallBack.getPlayerResult(0, "订单取消失败");
				}
			}
			@Override
			public void onFailed(String result) {
				userPlayerCallBack.getPlayerResult(0, "订单取消失败");
			}
			@Override
			public void onError(String error) {
				// Errors share code 0 with server failures, and only the message text differs.
				userPlayerCallBack.getPlayerResult(0, error);
			}
		});
	}

	@Override
	public String getRequestUrl() {
		return "App.Overthecounter_Overthecounter.Otc_Mdc_info_Shut_down";
	}

}
