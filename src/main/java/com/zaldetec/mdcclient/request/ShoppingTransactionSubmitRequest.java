/*
 * Submits a shop purchase to "App.Goods_Shop.Buy_shop" and reports the resulting balance through
 * UserPlayerCallBack.getPlayerResult. StringUtils MD5-hashes the transaction password before it is
 * sent with the shop id, type and number, all as strings. A 200 ret with data gives status 1 and
 * the balance as text. Other server answers give status 0 with a message, while onError only shows
 * a toast.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.request_result.UserPlayerCallBack;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class ShoppingTransactionSubmitRequest extends BaseRequest {

    private UserPlayerCallBack userPlayerCallBack;
    /**
     * Kept for the toast shown in onError.
     */
    private Context context;

    public ShoppingTransactionSubmitRequest(Context context, UserPlayerCallBack userPlayerCallBack){
        super(context);
        this.userPlayerCallBack=userPlayerCallBack;
        this.context=context;
    }

    @Override
    public String getRequestUrl() {
        return "App.Goods_Shop.Buy_shop";
    }

    public void getShoppingTransactionSubmit(String type,String shop_id,String number,String transaction,boolean tag){
        LinkedHashMap<String,String> params=getLinkedHashMap();
        // Only the MD5 string of the password goes into the request, never the raw text.
        params.put("transaction", StringUtils.getContent().getMD5String(transaction));
        params.put("shop_id",shop_id);
        params.put("type",type);
        params.put("number",number);

        postRequest(getRequestUrl(), params, tag, new CallBackResult() {
            @Override
            public void onSuccess(String result) {
                try{
                    JSONObject object=new JSONObject(result);

                    if(object.getInt("ret")==200){
                        if(!StringUtils.getContent().isNull(object.getString("data"))){
                            // The balance is read as a double and then turned into text, so 12.5
                            // becomes "12.5" and 100 becomes "100.0".
                            double mdc_balance=object.getJSONObject("data").getDouble("mdc_balance");

                            userPlayerCallBack.getPlayerResult(1,String.valueOf(mdc_balance));
                        }else{
                            userPlayerCallBack.getPlayerResult(0,"获取兑换交易结果失败");
                        }
                    }else{
                        // A non-200 code passes the server's msg text through with status 0.
                        userPlayerCallBack.getPlayerResult(0,object.getString("msg"));
                    }

                }catch (Exception e){

                }
            }

            @Override
            public void onFailed(String failMsg) {
                // The failMsg text is replaced by a fixed failure message.
                userPlayerCallBack.getPlayerResult(0,"获取兑换交易结果失败");
            }

            @Override
            public void onError(String error) {
                // This path shows the error as a toast through the stored context and makes no
                // callback call.
                ToastUtils.showContent(context,error);
            }
        });
    }
}
