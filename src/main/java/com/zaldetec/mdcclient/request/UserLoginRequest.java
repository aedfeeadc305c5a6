/*
 * Logs a user in with the mobile number, the password after getMD5String, device_token and a fixed
 * "Android" system type. On ret 200 with a non-empty data.authorization, the token is written to
 * the static BaseValue.Authorization and saved under the preference key "Authorization". Only then
 * is the callback told 1. Every other outcome gives 0 with a server or fixed message, and errors
 * only show a toast.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.base.BaseValue;
import com.zaldetec.mdcclient.locad.sharePrefence.SharePreferenceUtils;
import com.zaldetec.mdcclient.request_result.UserPlayerCallBack;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class UserLoginRequest extends BaseRequest {
	private UserPlayerCallBack userPlayerCallBack;
	private Context context;
	public UserLoginRequest(Context context, UserPlayerCallBack userPlayerCallBack) {
		super(context);
		this.userPlayerCallBack = userPlayerCallBack;
		this.context = context;
	}
	
	public void getUserLogin(String user_mobile,String user_pass,boolean isCache) {
		LinkedHashMap<String, String> params = getLinkedHashMap();
		params.put("device_token", BaseValue.device_token);
		params.put("system_type", "Android");
		params.put("user_mobile", user_mobile);
		// Only the getMD5String output of user_pass is sent, never the raw text.
		params.put("user_pass", StringUtils.getContent().getMD5String(user_pass));
		postRequest(getRequestUrl(), params, isCache, new CallBackResult() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject json = new JSONObject(result);
					int ret = json.getInt("ret");
					if(ret == 200){
						// There is no separate data check here. A missing or non-object data makes
						// getJSONObject throw, and the catch reports login failure.
						if(!StringUtils.getContent().isNull(json.getJSONObject("data").getString("authorization"))){
							// The order matters. The static field is set, then persisted, then the
							// callback fires, so code reacting to code 1 already sees the token in
							// both places.
							BaseValue.Authorization = json.getJSONObject("data").getString("authorization");
							SharePreferenceUtils.getContent(context).setString("Authorization", BaseValue.Authorization);
							userPlayerCallBack.getPlayerResult(1, "用户登录成功");
						}else{
							userPlayerCallBack.getPlayerResult(0, "用户登录失败");
						}
					}else{
						// For a ret such as 403, the server msg is shown to the caller and nothing
						// is stored.
						userPlayerCallBack.getPlayerResult(0, json.getString("msg"));
					}
				} catch (Exception e) {
					userPlayerCallBack.getPlayerResult(0, "用户登录失败");
				}
			}
			@Override
			public void onFailed(String result) {
				userPlayerCallBack.getPlayerResult(0, "用户登录失败");
			}
			@Override
			public void onError(String error) {
				// The callback is not called on this path, only a toast is shown.
				ToastUtils.showContent(context, error);
			}
		});
	}

	@Override
	public String getRequestUrl() {
		return "App.User_User.User_login";
	}

}
