/*
 * Fetches the latest MDC trading information and maps the data object onto MdcTrandMsgBean with
 * Gson. The result goes to a BastNewMdcMsgCallBack as a status, a bean and a message. Status 1
 * carries the bean with a null message. Status 0 carries null with either the server's msg for a
 * non-200 ret or a fixed failure text. A failed request never reaches the callback: onFailed shows
 * a toast with a fixed text and onError shows the message it receives.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.bean.MdcTrandMsgBean;
import com.zaldetec.mdcclient.request_result.BastNewMdcMsgCallBack;
import com.zaldetec.mdcclient.utils.GsonUtils;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class BestNewPrushaseMdcMsgRequest extends BaseRequest {

    private BastNewMdcMsgCallBack bastNewMdcMsgCallBack;
    private Context context;

    public BestNewPrushaseMdcMsgRequest(Context context, BastNewMdcMsgCallBack bastNewMdcMsgCallBack) {

        super(context);

        this.bastNewMdcMsgCallBack = bastNewMdcMsgCallBack;
        this.context = context;
    }

    public void getBestNewPrushaseMdcMsg(boolean isShowDialog) {

        LinkedHashMap<String, String> linkedHashMap = getLinkedHashMap();

        postRequest(getRequestUrl(), linkedHashMap, isShowDialog, new CallBackResult() {

            @Override
            public void onSuccess(String content) {
                // Exceptions from any step in this block, whether parsing content, reading ret or
                // mapping data, end in the catch and give status 0 with the fixed failure text.
                try {
                    // Data that does not map to MdcTrandMsgBean is reported to the callback as
                    // status 0. A body that is not JSON, or lacks ret, goes to onFailed instead.
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.getInt("ret") == 200) {

                        // An empty data value is reported as status 0 before the Gson step is
                        // reached.
                        if (!StringUtils.getContent().isNull(jsonObject.getString("data"))) {

                            MdcTrandMsgBean mdcTrandMsgBean = GsonUtils.toEntity(jsonObject.getString("data"), MdcTrandMsgBean.class);
                            bastNewMdcMsgCallBack.getBastNewMdcMsgContent(1, mdcTrandMsgBean, null);
                        } else {
                            bastNewMdcMsgCallBack.getBastNewMdcMsgContent(0, null, "获取最新MDC交易信息失败");
                        }
                    } else {
                        bastNewMdcMsgCallBack.getBastNewMdcMsgContent(0, null, jsonObject.getString("msg"));
                    }

                } catch (Exception e) {
                    //error
                    bastNewMdcMsgCallBack.getBastNewMdcMsgContent(0, null, "获取最新MDC交易信息失败");
                }
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showContent(context, "获取最新MDC交易信息失败");
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showContent(context, msg);
            }
        });

    }

    @Override
    public String getRequestUrl() {
        return "App.Overthecounter_Overthecounter.Trading_Rules";
    }

}
