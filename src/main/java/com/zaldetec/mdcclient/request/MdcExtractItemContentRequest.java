/*
 * Fetches the details of one MDC extraction record by id and reports them to an
 * MdcExtractItemCallBack. getMdcExtractItemContent adds the id to the base parameter map and posts
 * it. A ret 200 reply with data accepted by StringUtils.isNull is parsed into an
 * MdcExtractRoadBean, the same type used for the rows of the extraction list, and sent with status
 * 1. Non-200 replies forward the server msg; empty data, parse errors and failed requests send a
 * fixed text; onError forwards its tip. Every failure carries a null bean.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.bean.MdcExtractRoadBean;
import com.zaldetec.mdcclient.request_result.MdcExtractItemCallBack;
import com.zaldetec.mdcclient.utils.GsonUtils;
import com.zaldetec.mdcclient.utils.StringUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class MdcExtractItemContentRequest extends BaseRequest{
    private MdcExtractItemCallBack mdcExtractItemCallBack;
    private Context context;

    public MdcExtractItemContentRequest(Context context, MdcExtractItemCallBack mdcExtractItemCallBack) {
        super(context);
        this.mdcExtractItemCallBack = mdcExtractItemCallBack;
        this.context = context;
    }

    public void getMdcExtractItemContent(String id, boolean isShow) {
        LinkedHashMap<String, String> linkedHashMap = getLinkedHashMap();
        // The id is sent as given; no check is made here, so an empty or null id goes to the
        // server as it is.
        linkedHashMap.put("id", id);
        postRequest(getRequestUrl(), linkedHashMap, isShow, new CallBackResult() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("ret") == 200) {
                        if (!(StringUtils.getContent().isNull(jsonObject.getString("data")))) {
                            // Reusing MdcExtractRoadBean means the detail reply is expected to
                            // share the list rows' field layout; fields Gson cannot match are left
                            // at their defaults.
                            MdcExtractRoadBean mdcExtractRoadBean = GsonUtils.toEntity(jsonObject.getString("data"), MdcExtractRoadBean.class);
                            mdcExtractItemCallBack.getMdcExtractItemContent(1 , mdcExtractRoadBean, null);
                        } else {
                            mdcExtractItemCallBack.getMdcExtractItemContent(0 , null, "获取MDC提币详情信息失败");
                        }
                    } else {
                        mdcExtractItemCallBack.getMdcExtractItemContent(0, null, jsonObject.getString("msg"));
                    }
                }catch (Exception e) {
                    // Reached for a body that is not JSON, missing ret or data keys, or a Gson
                    // failure; all give status 0 with the fixed detail-failure text.
                    mdcExtractItemCallBack.getMdcExtractItemContent(0 , null, "获取MDC提币详情信息失败");

                }
            }

            @Override
            public void onFailed(String result) {
                // A failed request reports the same text as empty data and parse errors.
                mdcExtractItemCallBack.getMdcExtractItemContent(0 , null, "获取MDC提币详情信息失败");
            }

            @Override
            public void onError(String errorTip) {
                // The caller receives the raw error tip with status 0, so it can tell it apart
                // from the fixed failure text.
                mdcExtractItemCallBack.getMdcExtractItemContent(0 , null, errorTip);
            }
        });
    }


    @Override
    public String getRequestUrl() {
        return "App.Merchandise_Merchandise.Order_info";
    }
}
