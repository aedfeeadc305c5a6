/*
 * Fetches one page of exchange records from the "App.Record_Assetrecord.Exchange_list" endpoint
 * and hands them to a ShoppingTranRoadCallBack. getShoppingTranRoadList resets the shared list
 * field and posts the page through the inherited postRequest. Every outcome then ends in a
 * getShoppingTranRoadList call carrying a status of 1 or 0, a count, the list and a message. The
 * outcomes are success, a non-200 ret, empty data, a thrown exception, failure and error.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.bean.ShoppingRoadBean;
import com.zaldetec.mdcclient.request_result.ShoppingTranRoadCallBack;
import com.zaldetec.mdcclient.utils.GsonUtils;
import com.zaldetec.mdcclient.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public class ShoppingTranRoadTableRequest extends BaseRequest {

    private ShoppingTranRoadCallBack shoppingTranRoadCallBack;
    private Context context;
    /**
     * Holds the list handed to the callback. It is replaced by a new empty list on every call, so
     * failure paths pass an empty list rather than the previous page's items.
     */
    private List<ShoppingRoadBean> shoppingRoadBeanList;

    public ShoppingTranRoadTableRequest(Context context,ShoppingTranRoadCallBack shoppingTranRoadCallBack){
        super(context);
        this.shoppingTranRoadCallBack=shoppingTranRoadCallBack;
        this.context=context;
    }

    @Override
    public String getRequestUrl() {
        return  "App.Record_Assetrecord.Exchange_list";
    }

    public void getShoppingTranRoadList(String page,boolean tag){
        shoppingRoadBeanList=new ArrayList<>();

        LinkedHashMap<String,String> params=getLinkedHashMap();
        // The page number is sent as the caller's string, with no parsing or range check here.
        params.put("page",page);
        postRequest(getRequestUrl(), params, tag, new CallBackResult() {
            @Override
            public void onSuccess(String result) {
                try{
                    JSONObject object=new JSONObject(result);

                    // Only ret 200 counts as success. Any other code forwards the server's "msg"
                    // text with status 0 and count 0.
                    if(object.getInt("ret")==200){
                        if(!StringUtils.getContent().isNull(object.getString("data"))){

                            // The count comes from exchange_list_count in data, not from the
                            // parsed list's size, and is passed on as the second callback
                            // argument.
                            int size=object.getJSONObject("data").getInt("exchange_list_count");

                            // GsonUtils turns the exchange_list text into ShoppingRoadBean
                            // objects, replacing the empty list made at the start.
                            shoppingRoadBeanList= GsonUtils.toList(object.getJSONObject("data").getString("exchange_list"),ShoppingRoadBean.class);

                            shoppingTranRoadCallBack.getShoppingTranRoadList(1,size,shoppingRoadBeanList,null);

                        }else{
                            shoppingTranRoadCallBack.getShoppingTranRoadList(0,0,shoppingRoadBeanList,"获取兑换记录信息失败");
                        }

                    }else{
                        shoppingTranRoadCallBack.getShoppingTranRoadList(0,0,shoppingRoadBeanList,object.getString("msg"));
                    }

                }catch (Exception e){
                    // Missing keys, malformed JSON or a data value that is not an object all land
                    // here, with the same fixed message as the empty-data branch.
                    shoppingTranRoadCallBack.getShoppingTranRoadList(0,0,shoppingRoadBeanList,"获取兑换记录信息失败");

                }

            }

            @Override
            public void onFailed(String failMsg) {
                // The failMsg text is dropped in favor of the fixed failure message. onError below
                // forwards its own text unchanged.
                shoppingTranRoadCallBack.getShoppingTranRoadList(0,0,shoppingRoadBeanList,"获取兑换记录信息失败");
            }

            @Override
            public void onError(String error) {
                shoppingTranRoadCallBack.getShoppingTranRoadList(0,0,shoppingRoadBeanList,error);
            }
        });
    }
}
