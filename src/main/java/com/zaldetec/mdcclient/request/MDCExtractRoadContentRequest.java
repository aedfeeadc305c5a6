/*
 * Loads one page of MDC extraction records and reports it to a UserMDCExtractRoadCallBack as a
 * status, a total count, a list and a message. getMDCExtractRoadContent resets the list field,
 * sends the page value and parses data.list into MdcExtractRoadBean items. data.count is parsed as
 * an integer when present. Every failure path, including onError, reports status 0, count 0 and
 * the empty field list, so the callback always receives a non-null list.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.bean.MdcExtractRoadBean;
import com.zaldetec.mdcclient.request_result.UserMDCExtractRoadCallBack;
import com.zaldetec.mdcclient.utils.GsonUtils;
import com.zaldetec.mdcclient.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public class MDCExtractRoadContentRequest extends BaseRequest{
    /**
     * Reassigned to a fresh empty list at the start of each call and handed to every failure path.
     */
    private List<MdcExtractRoadBean> mdcExtractRoadBeanList;
    private UserMDCExtractRoadCallBack userMDCExtractRoadCallBack;
    private Context context;

    public MDCExtractRoadContentRequest(Context context, UserMDCExtractRoadCallBack userMDCExtractRoadCallBack) {
        super(context);
        this.userMDCExtractRoadCallBack = userMDCExtractRoadCallBack;
        this.context = context;
    }

    public void getMDCExtractRoadContent(String status, boolean isShow) {
        // Because this runs before postRequest, failure reports always carry an empty list, never
        // items left over from an earlier page.
        mdcExtractRoadBeanList = new ArrayList<MdcExtractRoadBean>();
        LinkedHashMap<String, String> linkedHashMap = getLinkedHashMap();
        // The method argument named status is sent under the key page, so callers pass the page
        // number here.
        linkedHashMap.put("page" , status);
        postRequest(getRequestUrl(), linkedHashMap, isShow , new CallBackResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("ret") == 200) {
                        if (!(StringUtils.getContent().isNull(jsonObject.getString("data")))) {
                            // A data object whose list is judged null counts as a failure even
                            // when ret is 200, and reports the empty field list.
                            if (!(StringUtils.getContent().isNull(jsonObject.getJSONObject("data").getString("list")))) {
                                // This local list has the same name as the field and hides it;
                                // only the success call below uses the parsed items, and the field
                                // stays empty.
                                List<MdcExtractRoadBean> mdcExtractRoadBeanList = GsonUtils.toList(jsonObject.getJSONObject("data").getString("list"), MdcExtractRoadBean.class);
                                int count = 0;
                                // count is parsed only when isNull accepts it and it is not the
                                // literal text null; for example "12" gives 12, while null or an
                                // empty value keeps 0.
                                if (!(StringUtils.getContent().isNull(jsonObject.getJSONObject("data").getString("count"))) && !(jsonObject.getJSONObject("data").getString("count").equals("null"))) {
                                    // A non-numeric count such as "abc" throws
                                    // NumberFormatException, which moves the whole reply into the
                                    // catch below, discarding the list that was parsed.
                                    count = Integer.valueOf(jsonObject.getJSONObject("data").getString("count"));
                                }
                                userMDCExtractRoadCallBack.getUserMDCExtractRoad(1, count, mdcExtractRoadBeanList, null);
                            } else {
                                userMDCExtractRoadCallBack.getUserMDCExtractRoad(0, 0, mdcExtractRoadBeanList, "获取新的用户MDC提币明细信息失败");
                            }
                        } else {
                            userMDCExtractRoadCallBack.getUserMDCExtractRoad(0, 0, mdcExtractRoadBeanList, "获取新的用户MDC提币明细信息失败");
                        }
                    } else {
                        userMDCExtractRoadCallBack.getUserMDCExtractRoad(0, 0, mdcExtractRoadBeanList, jsonObject.getString("msg"));
                    }
                }catch (Exception e) {
                    userMDCExtractRoadCallBack.getUserMDCExtractRoad(0, 0, mdcExtractRoadBeanList, "获取新的用户MDC提币明细信息失败");

                }
            }

            @Override
            public void onFailed(String result) {
                userMDCExtractRoadCallBack.getUserMDCExtractRoad(0, 0, mdcExtractRoadBeanList, "获取新的用户MDC提币明细信息失败");
            }

            @Override
            public void onError(String errorTip) {
                // Unlike the toast-only requests, the error text goes to the callback, so the
                // caller decides how to show it.
                userMDCExtractRoadCallBack.getUserMDCExtractRoad(0, 0, mdcExtractRoadBeanList, errorTip);
            }
        });
    }


    @Override
    public String getRequestUrl() {
        return "App.Merchandise_Merchandise.Mdc_Order_Record";
    }
}
