/*
 * Submits an MDC sale with quantity, amount and a transaction value after getMD5String. It returns
 * the resulting mdc_balance from the reply's data through UserPlayerCallBack. ret 200 with data
 * gives code 1 with the balance as the message. Every other outcome, onError included, gives code
 * 0 with the server msg, the error text or a fixed failure message.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.request_result.UserPlayerCallBack;
import com.zaldetec.mdcclient.utils.StringUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class UserMdcExtractSubmitRequest extends BaseRequest {
	private UserPlayerCallBack userPlayerCallBack;
	private Context context;
	public UserMdcExtractSubmitRequest(Context context, UserPlayerCallBack userPlayerCallBack) {
		super(context);
		this.userPlayerCallBack = userPlayerCallBack;
	}
	
	public void getUserMdcExtractSubmit(String quantity,String number,String transaction,boolean isCache) {
		LinkedHashMap<String, String> params = getLinkedHashMap();
		params.put("quantity", quantity);
		// The number argument is sent under the key "amount", not "number".
		params.put("amount", number);
		// Only the getMD5String output of the transaction value is put, so the raw value is never
		// sent.
		params.put("transaction", StringUtils.getContent().getMD5String(transaction));
		postRequest(getRequestUrl(), params, isCache, new CallBackResult() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject json = new JSONObject(result);
					int ret = json.getInt("ret");
					if(ret == 200){
						// If data is present but is not an object or lacks mdc_balance,
						// getJSONObject or getString throws. The catch then reports the fixed
						// failure text.
						if(!StringUtils.getContent().isNull(json.getString("data")))
							userPlayerCallBack.getPlayerResult(1, json.getJSONObject("data").getString("mdc_balance"));
						else{
							userPlayerCallBack.getPlayerResult(0, "获取MDC交易结果失败");
						}
					}else{
						userPlayerCallBack.getPlayerResult(0, json.getString("msg"));
					}
				} catch (Exception e) {
					userPlayerCallBack.getPlayerResult(0, "获取MDC交易结果失败");
				}
			}
			@Override
			public void onFailed(String result) {
				userPlayerCallBack.getPlayerResult(0, "获取MDC交易结果失败");
			}
			@Override
			public void onError(String error) {
				// onError uses code 0, the same code as server failures, so only the message tells
				// them apart.
				userPlayerCallBack.getPlayerResult(0, error);
			}
		});
	}

	@Override
	public String getRequestUrl() {
		return "App.Merchandise_Merchandise.Sell_mdc";
	}

}
