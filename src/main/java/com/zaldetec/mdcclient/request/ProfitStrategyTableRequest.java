/*
 * Loads one page of strategy entries of a fixed kind. The type given to the constructor chooses
 * three things: the endpoint (1 for video guide, 2 for audio strategy, 3 for graphic strategy),
 * the bean class used to parse data.list, and which of the three page callbacks is called. Each
 * call resets the lists and posts page, device token and system type. It then reports either
 * status 1 with the parsed count and list, or status 0 with count 0, the list as it stands and an
 * error text.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;
import android.util.Log;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.base.BaseValue;
import com.zaldetec.mdcclient.bean.ProfitImgBean;
import com.zaldetec.mdcclient.bean.ProfitViceBean;
import com.zaldetec.mdcclient.bean.ProfitVideoBean;
import com.zaldetec.mdcclient.request_result.ProfitStrategyTableCallBack;
import com.zaldetec.mdcclient.utils.GsonUtils;
import com.zaldetec.mdcclient.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public class ProfitStrategyTableRequest extends BaseRequest
{
    private Context context;
    private List<ProfitVideoBean> profitVideoBeanList;
    private List<ProfitViceBean> profitViceBeanList;
    private List<ProfitImgBean> profitImgBeanList;
    private ProfitStrategyTableCallBack profitStrategyTableCallBack;
    /**
     * Set once in the constructor and read by getRequestUrl and by every callback branch. A value
     * other than 1, 2 or 3 matches no branch, so no page callback is ever made.
     */
    private int type;


    public ProfitStrategyTableRequest (Context context, int type, ProfitStrategyTableCallBack profitStrategyTableCallBack)
    {
        super(context);
        this.profitStrategyTableCallBack = profitStrategyTableCallBack;
        this.context = context;
        this.type = type;
    }

    public void getProfitStrategyTable (String page, boolean isLoading)
    {
        // All three lists are recreated even though only the one matching type is used. Failure
        // branches therefore pass a non-null list, which stays empty unless this call's parse has
        // already replaced it. Because the callbacks read these fields rather than locals, a
        // second call on the same instance replaces the lists that a pending first call will
        // report.
        profitVideoBeanList = new ArrayList<>();
        profitViceBeanList = new ArrayList<>();
        profitImgBeanList = new ArrayList<>();
        LinkedHashMap<String, String> map = getLinkedHashMap();
        map.put("page", page);
        map.put("device_token", BaseValue.device_token);
        map.put("system_type", "Android");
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
                        // getString throws when the data key is absent, which lands in the catch.
                        // Here, a data value that StringUtils treats as null is reported with the
                        // fixed load-failure text instead.
                        if (!StringUtils.getContent().isNull(jsonObject.getString("data")))
                        {
                            int count = 0;
                            // The literal text null is tested as well because getString on a JSON
                            // null returns that text on Android. For example, a count of 25 gives
                            // count 25, while a null count gives 0 and the list is still parsed.
                            if (StringUtils.getContent().isNull(jsonObject.getJSONObject("data").getString("count"))
                                || jsonObject.getJSONObject("data").getString("count").equals("null"))
                            {
                                count = 0;
                            }
                            else
                            {
                                // A count that is not a whole number throws here. Control goes to
                                // the catch below, which reports a failed load.
                                count = Integer.valueOf(jsonObject.getJSONObject("data").getString("count"));
                            }
                            // The page is reported as status 1 with the count and the list parsed
                            // into the bean class for this type. For example, type 2 with count 8
                            // calls getProfitVicePage(1, 8, list, null).
                            if (type == 1)
                            {
                                profitVideoBeanList = GsonUtils.toList(jsonObject.getJSONObject("data").getString("list"), ProfitVideoBean.class);
                                profitStrategyTableCallBack.getProfitVideoPage(1, count, profitVideoBeanList, null);
                            }
                            else if (type == 2)
                            {
                                profitViceBeanList = GsonUtils.toList(jsonObject.getJSONObject("data").getString("list"), ProfitViceBean.class);
                                profitStrategyTableCallBack.getProfitVicePage(1, count, profitViceBeanList, null);
                            }
                            else if (type == 3)
                            {
                                profitImgBeanList = GsonUtils.toList(jsonObject.getJSONObject("data").getString("list"), ProfitImgBean.class);
                                profitStrategyTableCallBack.getProfitImgPage(1, count, profitImgBeanList, null);
                            }

                        }
                        else
                        {
                            if (type == 1)
                            {
                                profitStrategyTableCallBack.getProfitVideoPage(0, 0, profitVideoBeanList, "获取挖矿攻略信息失败");
                            }
                            else if (type == 2)
                            {
                                profitStrategyTableCallBack.getProfitVicePage(0, 0, profitViceBeanList, "获取挖矿攻略信息失败");
                            }
                            else if (type == 3)
                            {
                                profitStrategyTableCallBack.getProfitImgPage(0, 0, profitImgBeanList, "获取挖矿攻略信息失败");
                            }
                        }
                    }
                    else
                    {
                        // A ret other than 200 forwards the server's msg. If msg is missing,
                        // getString throws and the catch reports the fixed failure text instead.
                        if (type == 1)
                        {
                            profitStrategyTableCallBack.getProfitVideoPage(0, 0, profitVideoBeanList, jsonObject.getString("msg"));
                        }
                        else if (type == 2)
                        {
                            profitStrategyTableCallBack.getProfitVicePage(0, 0, profitViceBeanList, jsonObject.getString("msg"));
                        }
                        else if (type == 3)
                        {
                            profitStrategyTableCallBack.getProfitImgPage(0, 0, profitImgBeanList, jsonObject.getString("msg"));
                        }
                    }
                }
                catch (Exception e)
                {
                    Log.e ("++++++", e.toString());
                    // Calls this callback's own onFailed, so parse errors and transport failures
                    // share one fixed message. The exception text is only logged.
                    onFailed(e.toString());
                }
            }

            @Override
            public void onFailed(String e)
            {
                if (type == 1)
                {
                    profitStrategyTableCallBack.getProfitVideoPage(0, 0, profitVideoBeanList, "获取挖矿攻略信息失败");
                }
                else if (type == 2)
                {
                    profitStrategyTableCallBack.getProfitVicePage(0, 0, profitViceBeanList, "获取挖矿攻略信息失败");
                }
                else if (type == 3)
                {
                    profitStrategyTableCallBack.getProfitImgPage(0, 0, profitImgBeanList, "获取挖矿攻略信息失败");
                }
            }

            // Here the text delivered to onError is passed to the page callback as its message,
            // not to ToastUtils.
            @Override
            public void onError(String e)
            {
                if (type == 1)
                {
                    profitStrategyTableCallBack.getProfitVideoPage(0, 0, profitVideoBeanList, e);
                }
                else if (type == 2)
                {
                    profitStrategyTableCallBack.getProfitVicePage(0, 0, profitViceBeanList, e);
                }
                else if (type == 3)
                {
                    profitStrategyTableCallBack.getProfitImgPage(0, 0, profitImgBeanList, e);
                }
            }
        });
    }

    @Override
    public String getRequestUrl()
    {
        // The URL follows the same type switch as the callbacks. Any type outside 1 to 3 returns
        // null, and postRequest then receives that null.
        if (type == 1)
        {
            return "App.Raiders_Raiders.Video_guide";
        }
        else if (type == 2)
        {
            return "App.Raiders_Raiders.Audio_strategy";
        }
        else if (type == 3)
        {
            return "App.Raiders_Raiders.Graphic_strategy";
        }

        return null;
    }
}
