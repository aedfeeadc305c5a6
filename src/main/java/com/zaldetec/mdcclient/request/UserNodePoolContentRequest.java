/*
 * Loads the user's node information from the node endpoint. When ret is 200 and data is non-empty,
 * the JSON text of data is turned into a NodeMessageBean with GsonUtils.toEntity and passed to
 * UserNodeMessageCallBack with code 1 and a null message. Every failure, onError included, gives
 * code 0 with a null bean and a server, error or fixed message. Callers must therefore check the
 * code before using the bean.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.bean.NodeMessageBean;
import com.zaldetec.mdcclient.request_result.UserNodeMessageCallBack;
import com.zaldetec.mdcclient.utils.GsonUtils;
import com.zaldetec.mdcclient.utils.StringUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class UserNodePoolContentRequest extends BaseRequest {
	private UserNodeMessageCallBack userNodeMessageCallBack;
	private Context context;
	public UserNodePoolContentRequest(Context context, UserNodeMessageCallBack userNodeMessageCallBack) {
		super(context);
		this.userNodeMessageCallBack = userNodeMessageCallBack;
		this.context = context;
	}
	
	public void getUserNodePoolContent(boolean isCache) {
		// Only the base map from getLinkedHashMap is sent, because the call takes no arguments of
		// its own.
		LinkedHashMap<String, String> params = getLinkedHashMap();
		postRequest(getRequestUrl(), params, isCache, new CallBackResult() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject json = new JSONObject(result);
					int ret = json.getInt("ret");
					if(ret == 200){
						if(!StringUtils.getContent().isNull(json.getString("data"))){
							// The bean is built from the string form of data. If toEntity throws
							// on an unexpected shape, the catch reports the fixed failure message.
							NodeMessageBean nodeMessageBean = GsonUtils.toEntity(json.getString("data"), NodeMessageBean.class);
							// The message is null when the code is 1, so the bean is the only
							// payload.
							userNodeMessageCallBack.getUserNodeMessage(1, nodeMessageBean,null);
						}else{
							userNodeMessageCallBack.getUserNodeMessage(0, null,"获取用户节点信息失败");
						}
					}else{
						userNodeMessageCallBack.getUserNodeMessage(0, null,json.getString("msg"));
					}
				} catch (Exception e) {
					userNodeMessageCallBack.getUserNodeMessage(0, null,"获取用户节点信息失败");
				}
			}
			@Override
			public void onFailed(String result) {
				userNodeMessageCallBack.getUserNodeMessage(0, null,"获取用户节点信息失败");
			}
			@Override
			public void onError(String error) {
				// Errors share code 0 with server failures, so only the message text differs.
				userNodeMessageCallBack.getUserNodeMessage(0, null,error);
			}
		});
	}

	@Override
	public String getRequestUrl() {
		return "App.User_UserInfo.My_user_node";
	}

}
