/*
 * Fetches MDC handling-fee details and reports them to an MdcExtractFreeCallBack as a status, an
 * MdcExtractFreeMsgBean and a message. getMdcExtractFreeMsg posts only the base parameter map.
 * Status 1 comes only from a ret 200 reply whose data is accepted by StringUtils.isNull and parses
 * through GsonUtils.toEntity. Every other outcome gives status 0 and a null bean, with the server
 * msg for non-200 replies, a fixed text for empty data, parse errors and failed requests, or the
 * error tip from onError.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.bean.MdcExtractFreeMsgBean;
import com.zaldetec.mdcclient.request_result.MdcExtractFreeCallBack;
import com.zaldetec.mdcclient.utils.GsonUtils;
import com.zaldetec.mdcclient.utils.StringUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class MdcExtractFreeMsgRequest extends BaseRequest{
    private MdcExtractFreeCallBack mdcExtractFreeCallBack;
    private Context context;

    public MdcExtractFreeMsgRequest(Context context, MdcExtractFreeCallBack mdcExtractFreeCallBack) {
        super(context);
        this.mdcExtractFreeCallBack = mdcExtractFreeCallBack;
        this.context = context;
    }

    public void getMdcExtractFreeMsg(boolean isShow) {
        LinkedHashMap<String, String> linkedHashMap = getLinkedHashMap();
        // No request-specific parameters are added, so the reply depends only on what
        // getLinkedHashMap supplies.
        postRequest(getRequestUrl(), linkedHashMap, isShow, new CallBackResult() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Any ret other than 200 forwards the server msg; a reply without a msg key
                    // throws and is then reported with the fixed text instead.
                    if (jsonObject.getInt("ret") == 200) {
                        // A ret 200 reply with empty data is treated as a failure, so the callback
                        // never receives status 1 with a null bean.
                        if (!(StringUtils.getContent().isNull(jsonObject.getString("data")))) {
                            MdcExtractFreeMsgBean mdcExtractFreeMsgBean = GsonUtils.toEntity(jsonObject.getString("data"), MdcExtractFreeMsgBean.class);
                            mdcExtractFreeCallBack.getMdcExtractFreeContent(1 , mdcExtractFreeMsgBean, null);
                        } else {
                            mdcExtractFreeCallBack.getMdcExtractFreeContent(0 , null, "获取MDC充值相关信息失败");
                        }
                    } else {
                        mdcExtractFreeCallBack.getMdcExtractFreeContent(0, null, jsonObject.getString("msg"));
                    }
                }catch (Exception e) {
                    // Catches JSON key errors and GsonUtils failures; the message matches the
                    // empty-data case.
                    mdcExtractFreeCallBack.getMdcExtractFreeContent(0 , null, "获取MDC充值相关信息失败");
                }
            }

            @Override
            public void onFailed(String result) {
                mdcExtractFreeCallBack.getMdcExtractFreeContent(0 , null, "获取MDC充值相关信息失败");
            }

            @Override
            public void onError(String errorTip) {
                // The error tip is forwarded to the callback instead of being shown here, so every
                // outcome reaches the caller.
                mdcExtractFreeCallBack.getMdcExtractFreeContent(0 , null, errorTip);
            }
        });
    }


    @Override
    public String getRequestUrl() {
        return "App.Merchandise_Merchandise.Sell_Handling_fee";
    }
}
