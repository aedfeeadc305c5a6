/*
 * Logs the user out by posting the base parameter map, with nothing added, to the logout endpoint.
 * It reports 1 with a fixed text when ret is 200 and 0 otherwise. No local token or preference is
 * cleared here, so any stored Authorization stays until the caller removes it. Errors only show a
 * toast.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.request_result.UserPlayerCallBack;
import com.zaldetec.mdcclient.utils.ToastUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class UserLoginExtRequest extends BaseRequest {
	private UserPlayerCallBack userPlayerCallBack;
	private Context context;
	public UserLoginExtRequest(Context context, UserPlayerCallBack userPlayerCallBack) {
		super(context);
		this.userPlayerCallBack = userPlayerCallBack;
		this.context = context;
	}
	
	public void getUserLoginExt(boolean isCache) {
		// Only what getLinkedHashMap supplies is sent, because the logout call takes no arguments
		// of its own.
		LinkedHashMap<String, String> params = getLinkedHashMap();
		postRequest(getRequestUrl(), params, isCache, new CallBackResult() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject json = new JSONObject(result);
					int ret = json.getInt("ret");
					if(ret == 200){
						userPlayerCallBack.getPlayerResult(1, "用户退出登录");
					}else{
						// A ret other than 200 passes the server msg through. A missing msg makes
						// getString throw, and the fixed failure text is sent instead.
						userPlayerCallBack.getPlayerResult(0, json.getString("msg"));
					}
				} catch (Exception e) {
					userPlayerCallBack.getPlayerResult(0, "用户退出登录失败");
				}
			}
			@Override
			public void onFailed(String result) {
				userPlayerCallBack.getPlayerResult(0, "用户退出登录失败");
			}
			@Override
			public void onError(String error) {
				// userPlayerCallBack is not called on this path.
				ToastUtils.showContent(context, error);
			}
		});
	}

	@Override
	public String getRequestUrl() {
		return "App.User_User.User_logout";
	}

}
