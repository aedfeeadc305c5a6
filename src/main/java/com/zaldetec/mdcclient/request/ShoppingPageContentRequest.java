/*
 * Fetches the shop page from the Goods_Shop Shop_list endpoint and turns data into a single
 * ShoppingPageBean through GsonUtils. The result goes to getShoppingPageContent either as status 1
 * with the bean, or as status 0 with a null bean and a message. That message is the server's msg
 * for a non-200 ret, and otherwise a fixed failure text. Text delivered to onError is shown
 * through ToastUtils and does not reach the callback.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;
import android.util.Log;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.bean.ShoppingPageBean;
import com.zaldetec.mdcclient.request_result.ShoppingPageCallBack;
import com.zaldetec.mdcclient.utils.GsonUtils;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class ShoppingPageContentRequest extends BaseRequest
{
    private Context context;
    private ShoppingPageCallBack shoppingPageCallBack;

    public ShoppingPageContentRequest (Context context, ShoppingPageCallBack shoppingPageCallBack)
    {
        super(context);
        this.shoppingPageCallBack = shoppingPageCallBack;
        this.context = context;
    }

    public void getShoppingContent (boolean isLoading)
    {
        // The map is sent as getLinkedHashMap returns it; this endpoint gets no parameters added
        // here.
        LinkedHashMap<String, String> map = getLinkedHashMap();
        postRequest(getRequestUrl(), map, isLoading, new CallBackResult()
        {
            @Override
            public void onSuccess(String content)
            {
                try
                {
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.getInt("ret") == 200)
                    {
                        // A missing data key throws into the catch, while data that StringUtils
                        // treats as null is reported as the fixed failure. Both cases give a null
                        // bean.
                        if (!StringUtils.getContent().isNull(jsonObject.getString("data")))
                        {
                            ShoppingPageBean shoppingPageBean = GsonUtils.toEntity(jsonObject.getString("data"), ShoppingPageBean.class);
                            shoppingPageCallBack.getShoppingPageContent (1, shoppingPageBean, null);
                        }
                        else
                        {
                            shoppingPageCallBack.getShoppingPageContent (0, null, "商店数据获取失败");
                        }
                    }
                    else
                    {
                        shoppingPageCallBack.getShoppingPageContent (0, null, jsonObject.getString("msg"));
                    }
                }
                catch (Exception e)
                {
                    Log.e("+++", e.toString());
                    // Covers bad JSON, a missing ret or msg, and anything thrown by
                    // GsonUtils.toEntity. In each case the caller gets status 0 with a null bean
                    // rather than no answer.
                    shoppingPageCallBack.getShoppingPageContent (0, null, "商店数据获取失败");
                }
            }

            @Override
            public void onFailed(String e)
            {
                shoppingPageCallBack.getShoppingPageContent (0, null, "商店数据获取失败");
            }

            @Override
            public void onError(String e)
            {
                ToastUtils.showContent(context, e);
            }
        });
    }

    @Override
    public String getRequestUrl()
    {

        return "App.Goods_Shop.Shop_list";
    }
}
