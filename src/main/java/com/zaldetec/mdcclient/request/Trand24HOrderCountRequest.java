/*
 * Reads a price and a 24-hour count from "App.Overthecounter_Overthecounter.Otc_statistics" and
 * passes both as text to TrandOrder24HourCallBack.getTrandOrder24Hour. The request adds no
 * parameters of its own. A 200 ret with data gives status 1 with both values. Every other outcome
 * gives status 0, null values and a message.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.request_result.TrandOrder24HourCallBack;
import com.zaldetec.mdcclient.utils.StringUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class Trand24HOrderCountRequest extends BaseRequest {

    private TrandOrder24HourCallBack trandOrder24HourCallBack;
    private Context context;

    public Trand24HOrderCountRequest(Context context,TrandOrder24HourCallBack trandOrder24HourCallBack){
        super(context);
        this.trandOrder24HourCallBack=trandOrder24HourCallBack;
        this.context=context;
    }

    @Override
    public String getRequestUrl() {
        return "App.Overthecounter_Overthecounter.Otc_statistics";
    }

    public void getTrand24HOrderCount(boolean tag){
        // No request-specific parameters are added; the map is posted exactly as getLinkedHashMap
        // returns it.
        LinkedHashMap<String,String> params=getLinkedHashMap();

        postRequest(getRequestUrl(), params, tag, new CallBackResult() {
            @Override
            public void onSuccess(String result) {
                try{
                        JSONObject object=new JSONObject(result);

                        if(object.getInt("ret")==200){
                            if(!StringUtils.getContent().isNull(object.getString("data"))){

                                // Both values are kept as the server's text, and a JSON number is
                                // turned into its text form, so 0.5 becomes "0.5".
                                String price=object.getJSONObject("data").getString("price");
                                // The JSON key begins with a digit, so the Java variable uses the
                                // name h24_count instead.
                                String h24_count=object.getJSONObject("data").getString("24h_count");

                                trandOrder24HourCallBack.getTrandOrder24Hour(1,price,h24_count,null);
                            }else{
                                // Price and count are null on each failure path, so callers must
                                // check the status before using them.
                                trandOrder24HourCallBack.getTrandOrder24Hour(0,null,null,"获取24小时交易信息失败");
                            }
                        }else{
                            // A non-200 code passes the server's msg text through.
                            trandOrder24HourCallBack.getTrandOrder24Hour(0,null,null,object.getString("msg"));
                        }

                }catch (Exception e){
                    trandOrder24HourCallBack.getTrandOrder24Hour(0,null,null,"获取24小时交易信息失败");
                }
            }

            @Override
            public void onFailed(String failMsg) {
                // The failMsg text is replaced by the fixed message, while onError forwards its
                // own text.
                trandOrder24HourCallBack.getTrandOrder24Hour(0,null,null,"获取24小时交易信息失败");
            }

            @Override
            public void onError(String error) {
                trandOrder24HourCallBack.getTrandOrder24Hour(0,null,null,error);
            }
        });
    }
}
