/*
 * Uploads real-name details (name, card number and a card image string) to the user certification
 * endpoint and maps the JSON reply onto UserPlayerCallBack codes. After construction,
 * getUserIdentityVar builds the parameters and posts them. The reply then reaches the callback as
 * 1 with a fixed message when ret is 200, or 0 with the server msg or a fixed failure text. Errors
 * only show a toast.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.request_result.UserPlayerCallBack;
import com.zaldetec.mdcclient.utils.ToastUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class UserIdentityVerificationRequest extends BaseRequest {
	private UserPlayerCallBack userPlayerCallBack;
	private Context context;
	public UserIdentityVerificationRequest(Context context, UserPlayerCallBack userPlayerCallBack) {
		super(context);
		this.userPlayerCallBack = userPlayerCallBack;
		this.context = context;
	}
	
	public void getUserIdentityVar(String card_name,String card_account,String card_image, boolean isCache) {
		LinkedHashMap<String, String> params = getLinkedHashMap();
		params.put("card_name", card_name);
		params.put("card_account", card_account);
		// card_image is put exactly as the caller passes it; no IMEI is sent with this request.
		params.put("card_image", card_image);
		postRequest(getRequestUrl(), params, isCache, new CallBackResult() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject json = new JSONObject(result);
					int ret = json.getInt("ret");
					if(ret == 200){
						userPlayerCallBack.getPlayerResult(1, "用户实名信息上传成功");
					}else{
						// For a ret such as 500, the server's msg text goes to the callback with
						// code 0. If msg is missing, getString throws and the catch sends the
						// fixed text instead.
						userPlayerCallBack.getPlayerResult(0, json.getString("msg"));
					}
				} catch (Exception e) {
					userPlayerCallBack.getPlayerResult(0, "用户实名认失败");
				}
			}
			@Override
			public void onFailed(String result) {
				userPlayerCallBack.getPlayerResult(0, "用户实名认失败");
			}
			@Override
			public void onError(String error) {
				// The callback is not called on this path, only the toast.
				ToastUtils.showContent(context, error);
			}
		});
	}

	@Override
	public String getRequestUrl() {
		return "App.User_UserInfo.User_Certification";
	}

}
