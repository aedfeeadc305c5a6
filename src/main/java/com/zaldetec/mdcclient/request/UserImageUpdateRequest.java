/*
 * Posts an image string with its type, and a captach value when one is given, to the user image
 * endpoint. It reports the img_url from the reply's data through UserPlayerCallBack. The callback
 * gets code 1 with the URL as its message on success, 0 with a fixed or server message on failure,
 * and 2 with the error text, which lets callers tell the onError path apart.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;
import android.util.Log;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.request_result.UserPlayerCallBack;
import com.zaldetec.mdcclient.utils.StringUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class UserImageUpdateRequest extends BaseRequest {
	private UserPlayerCallBack userPlayerCallBack;
	private Context context;
	public UserImageUpdateRequest(Context context, UserPlayerCallBack userPlayerCallBack) {
		super(context);
		this.userPlayerCallBack = userPlayerCallBack;
		this.context = context;
	}
	
	public void getUserImageUpdate(String image,String type,String captach, boolean isCache) {
		LinkedHashMap<String, String> params = getLinkedHashMap();
		params.put("image", image);
		params.put("type", type);
		// The key is left out entirely when isNull is true for captach, so the server sees no
		// captach field rather than an empty one.
		if(!StringUtils.getContent().isNull(captach))
		params.put("captach", captach);
		postRequest(getRequestUrl(), params, isCache, new CallBackResult() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject json = new JSONObject(result);
					int ret = json.getInt("ret");
					if(ret == 200){
						// The two unbraced ifs nest. The first else belongs to the img_url check
						// and the second to the data check, so an empty data and an empty img_url
						// both report the same failure.
						if(!StringUtils.getContent().isNull(json.getString("data")))
						if(!StringUtils.getContent().isNull(json.getJSONObject("data").getString("img_url"))){
							// The URL itself is the message payload for code 1, not a status text.
							String img_url = json.getJSONObject("data").getString("img_url");
							userPlayerCallBack.getPlayerResult(1, img_url);
						}else{
							userPlayerCallBack.getPlayerResult(0, "图片上传失败");
						}else{
							userPlayerCallBack.getPlayerResult(0, "图片上传失败");
						}
						
					}else{
						userPlayerCallBack.getPlayerResult(0, json.getString("msg"));
					}
				} catch (Exception e) {
					// The exception is logged before the callback, so parse errors stay visible
					// even though the caller only sees the fixed failure text.
					Log.e("img_upload_error", "="+e.toString());
					userPlayerCallBack.getPlayerResult(0, "图片上传失败");
				}
			}
			@Override
			public void onFailed(String result) {
				userPlayerCallBack.getPlayerResult(0, "图片上传失败");
				
			}
			@Override
			public void onError(String error) {
				// Code 2 is used only here. Callers that handle only 0 and 1 will miss this case.
				userPlayerCallBack.getPlayerResult(2, error);
			}
		});
	}

	@Override
	public String getRequestUrl() {
		return "App.User_UserInfo.User_Image";
	}

}
