/*
 * Fetches the seller's fee rate and MDC balance from the over-the-counter fee endpoint, using only
 * the base parameters. It reports them through UserMDCSaleMsgCallBack as (code, rate, balance,
 * message). On success the code is 1, both values are filled and the message is null. Every
 * failure path, onError included, passes code 0 with null rate and balance and a server, error or
 * fixed message. Callers can therefore test the code before reading either value.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.request_result.UserMDCSaleMsgCallBack;
import com.zaldetec.mdcclient.utils.StringUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class UserMdcSalePlayerFeerRequest extends BaseRequest {
	private UserMDCSaleMsgCallBack userMDCSaleMsgCallBack;
	
	public UserMdcSalePlayerFeerRequest(Context context, UserMDCSaleMsgCallBack userMDCSaleMsgCallBack) {
		super(context);
		this.userMDCSaleMsgCallBack = userMDCSaleMsgCallBack;
	}
	
	public void getUserMdcSalePlayerFeer(boolean isCache) {
		LinkedHashMap<String, String> params = getLinkedHashMap();
		postRequest(getRequestUrl(), params, isCache, new CallBackResult() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject json = new JSONObject(result);
					int ret = json.getInt("ret");
					if(ret == 200){
						// A non-empty data must still be an object holding both rate and
						// mdc_balance. Missing either one throws, and the catch reports the fixed
						// failure text.
						if(!StringUtils.getContent().isNull(json.getString("data")))
							userMDCSaleMsgCallBack.getUserMDCSaleMsgContnet(1, json.getJSONObject("data").getString("rate"),json.getJSONObject("data").getString("mdc_balance"),null);
						else{
							userMDCSaleMsgCallBack.getUserMDCSaleMsgContnet(0, null,null,"获取卖家订单信息失败");
						}
					}else{
						// A ret such as 400 sends the server msg. Its absence throws, and the
						// catch then sends the fixed message.
						userMDCSaleMsgCallBack.getUserMDCSaleMsgContnet(0, null,null,json.getString("msg"));
					}
				} catch (Exception e) {
					userMDCSaleMsgCallBack.getUserMDCSaleMsgContnet(0, null,null,"获取卖家订单信息失败");
				}
			}
			@Override
			public void onFailed(String result) {
				userMDCSaleMsgCallBack.getUserMDCSaleMsgContnet(0, null,null,"获取卖家订单信息失败");
			}
			@Override
			public void onError(String error) {
				userMDCSaleMsgCallBack.getUserMDCSaleMsgContnet(0, null,null,error);
			}
		});
	}

	@Override
	public String getRequestUrl() {
		return "App.Overthecounter_Overthecounter.Otc_Mdc_User_Sell_Handling_Fee";
	}

}
