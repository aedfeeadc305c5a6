/*
 * Base for server calls: subclasses supply their endpoint and build parameters starting from
 * getLinkedHashMap. getRequest and postRequest share one pipeline: check connectivity, make sure a
 * base token exists when one is required, optionally show a wait dialog, and sign the parameters.
 * They then send everything through OkGo, tagged with this instance so finshRequest can cancel it.
 * GET passes the raw body to the callback, while POST also reads the JSON ret and msg fields and
 * reacts to authentication errors by clearing the session or refreshing the token through MDCApp.
 */
package com.zaldetec.mdcclient.base;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.locad.sharePrefence.SharePreferenceUtils;
import com.zaldetec.mdcclient.ui.view.WaitDialog;
import com.zaldetec.mdcclient.utils.JNICommentUtils;
import com.zaldetec.mdcclient.utils.NetUtil;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;
import com.zaldetec.mdcclient.utils.UserStatusPlayerUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

import org.json.JSONObject;

public abstract class BaseRequest {

    private Context context;
    /**
     * Holds the most recent signature; each call on this instance overwrites it.
     */
    private String psd_value;
    private Dialog waitDialog;

    public BaseRequest(Context context) {
        this.context = context;
        // One dialog per request object, created up front and shown only when isShow is true.
        waitDialog = new WaitDialog().createLoadingDialog(context);
    }

    //获取网络请求地址
    public abstract String getRequestUrl();

    /**
     * get请求
     *
     * @param request_params 接口请求参数
     * @param isShow         是否显示加载框
     * @param callBackResult
     */
    public void getRequest(final String url, LinkedHashMap<String, String> request_params, boolean isShow, final CallBackResult callBackResult) {
        // Defaults isToken to false, so the base token is required and sent as a header.
        getRequest(url, request_params, false, isShow, callBackResult);
    }

    /**
     * get请求
     *
     * @param request_params 接口请求参数
     * @param isToken        true不需要Token false需要Token
     * @param isShow         是否显示加载框
     * @param callBackResult
     */
    public void getRequest(final String url, LinkedHashMap<String, String> request_params, boolean isToken, boolean isShow, final CallBackResult callBackResult) {
        // A result of -1 from NetUtil is treated as offline: the caller gets onError and nothing
        // is sent.
        if (NetUtil.getNetWorkState(context) == -1) {
            callBackResult.onError("网络尚未连接,数据加载失败,请设置");
            return;
        }
        Log.e("net_speed", "=" + MDCApp.mdcApp.network_speed);
        // Without a token the request is dropped with no callback at all. The user is logged out
        // if a login was assumed, a new token is fetched, and the caller must issue the request
        // again.
        if (!isToken && StringUtils.getContent().isNull(BaseValue.token)) {
            ToastUtils.showContent(context, "当前认证信息已失效,正在获取新的认证信息");
            if (MDCApp.mdcApp.isLogin) {
                clearUserStatus();
            }
            MDCApp.mdcApp.getBaseServer();
            return;
        }
        if (isShow) {
            waitDialog.show();
        }
        Iterator<Map.Entry<String, String>> entries = request_params.entrySet().iterator();
        FormBody.Builder params = new FormBody.Builder();
        while (entries.hasNext()) {
            Map.Entry<String, String> entry = entries.next();
            params.add(entry.getKey(), entry.getValue());
        }
        // Signing string: entries are sorted by key with String.compareTo (case-sensitive,
        // uppercase before lowercase) and joined as key=value with '&'. For example,
        // {timestamp=100, id=7} becomes "id=7&timestamp=100"; an empty map gives an empty string.
        List<Map.Entry<String, String>> list = new ArrayList<>(request_params.entrySet());//转换 ArrayList
        //排序，比较方法
        Collections.sort(list, new Comparator<Map.Entry<String, String>>() {
            public int compare(Map.Entry<String, String> entry1, Map.Entry<String, String> entry2) {
                return entry1.getKey().compareTo(entry2.getKey());
            }
        });
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        for (int i = 0; i < list.size(); i++) {
            // The first key gets no '&' prefix; prefixed keys stay distinct because the source
            // map's keys are unique.
            if (i == 0) {
                linkedHashMap.put(list.get(i).getKey(), "=" + list.get(i).getValue());
            } else {
                linkedHashMap.put("&" + list.get(i).getKey(), "=" + list.get(i).getValue());
            }
        }

        Iterator<Map.Entry<String, String>> entries2 = linkedHashMap.entrySet().iterator();
        StringBuffer sb = new StringBuffer();
        while (entries2.hasNext()) {
            Map.Entry<String, String> entry = entries2.next();
            sb.append(entry.getKey() + entry.getValue());
        }
        Log.e("request_value", url + "=" + sb.toString());
        // The signature is derived from the sorted string and the isToken flag. It is sent as an
        // extra "signature" parameter next to the original ones.
        psd_value = JNICommentUtils.getJniCommentUtils().getEncryption(sb.toString(), isToken);
        // The endpoint name travels in the s query parameter of the single server_url.
        GetRequest getRequest = OkGo.get(BaseValue.server_url + "?s=" + url)
                .tag(this)
                .headers(getHeaders(isToken))
                .params(request_params)
                .params("signature", psd_value);
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Dismissed before the callback, so the callback runs with the dialog already
                // closed.
                if (waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }
                // The body is passed unparsed; GET callers inspect ret themselves.
                callBackResult.onSuccess(response.body());
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
                Log.e("+++++++run_error", "=" + response.getException().getMessage());
                if (waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }
                callBackResult.onFailed(response.getException().getMessage());
            }
        });
    }

    //清除用户登录信息
    private void clearUserStatus() {
        // Clears the in-memory and stored Authorization together with the login flags and user,
        // then hands the user to the login flow through UserStatusPlayerUtils.
        BaseValue.Authorization = null;
        MDCApp.mdcApp.isLogin = false;
        MDCApp.mdcApp.isAppLogCat = false;
        MDCApp.mdcApp.userInfoBean = null;
        SharePreferenceUtils.getContent(context).setString("Authorization", "");
        UserStatusPlayerUtils.getUserStatus().getUserLoginExt(context);
    }

    //获取公共参数
    public LinkedHashMap<String, String> getLinkedHashMap() {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        // Every request starts from this map, so the timestamp is part of both the sent parameters
        // and the signature.
        linkedHashMap.put("timestamp", BaseValue.getTimestamp());
        return linkedHashMap;
    }

    /*
     * 获取系统请求头
     */
    private HttpHeaders getHeaders(boolean isToken) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Version", "V1.0.3");
        // Token is sent only when isToken is false. Authorization is sent whenever one is held, so
        // a logged-in user sends it even on token-free calls. The log line masks both values.
        if (!isToken) {
            headers.put("Token", BaseValue.token);
        }
        if (!StringUtils.getContent().isNull(BaseValue.Authorization)) {
            headers.put("Authorization", BaseValue.Authorization);
        }
        Log.e("header", "Version=V1.0.3||Token=" + (StringUtils.getContent().isNull(BaseValue.token) ? "" : "***")
                + "||Authorization=" + (StringUtils.getContent().isNull(BaseValue.Authorization) ? "" : "***"));
        return headers;
    }

    /**
     * @Event: 网络请求返回
     */
    public interface CallBackResult {

        /**
         * 网络请求成功
         */
        void onSuccess(String success_result);

        /**
         * 网络未连接
         */
        void onError(String failed_result);

        /**
         * 网络加载失败
         */
        void onFailed(String error_result);

    }

    /**
     * 提交数据给服务器
     */
    public void postRequest(final String url, LinkedHashMap<String, String> request_params, boolean isShow, final CallBackResult callBackResult) {
        // Same default as the GET overload: isToken false, so the base token is required.
        postRequest(url, request_params, false, isShow, callBackResult);
    }

    public void postRequest(final String url, LinkedHashMap<String, String> request_params, boolean isToken, boolean isShow, final CallBackResult callBackResult) {
        if (NetUtil.getNetWorkState(context) == -1) {
            callBackResult.onError("网络尚未连接,数据加载失败,请设置");
            return;
        }
        if (!isToken && StringUtils.getContent().isNull(BaseValue.token)) {
            ToastUtils.showContent(context, "当前认证信息已失效,正在获取新的认证信息");
            if (MDCApp.mdcApp.isLogin) {
                clearUserStatus();
            }
            MDCApp.mdcApp.getBaseServer();
            return;
        }
        if (isShow) {
            waitDialog.show();
        }
        Iterator<Map.Entry<String, String>> entries = request_params.entrySet().iterator();
        FormBody.Builder params = new FormBody.Builder();
        while (entries.hasNext()) {
            Map.Entry<String, String> entry = entries.next();
            params.add(entry.getKey(), entry.getValue());
        }
        List<Map.Entry<String, String>> list = new ArrayList<>(request_params.entrySet());//转换 ArrayList
        //排序，比较方法
        Collections.sort(list, new Comparator<Map.Entry<String, String>>() {
            public int compare(Map.Entry<String, String> entry1, Map.Entry<String, String> entry2) {
                return entry1.getKey().compareTo(entry2.getKey());
            }
        });
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                linkedHashMap.put(list.get(i).getKey(), "=" + list.get(i).getValue());
            } else {
                linkedHashMap.put("&" + list.get(i).getKey(), "=" + list.get(i).getValue());
            }
        }

        Iterator<Map.Entry<String, String>> entries2 = linkedHashMap.entrySet().iterator();
        StringBuffer sb = new StringBuffer();
        while (entries2.hasNext()) {
            Map.Entry<String, String> entry = entries2.next();
            sb.append(entry.getKey() + entry.getValue());
        }
        Log.e("request_value", url + "=" + sb.toString());
        // Unlike the GET path, the POST signature is lowercased before sending.
        psd_value = JNICommentUtils.getJniCommentUtils().getEncryption(sb.toString(), isToken).toLowerCase();
        Log.e("+++++", "=" + psd_value);
        PostRequest postRequest = OkGo.post(BaseValue.server_url + "?s=" + url)
                .tag(this)
                .headers(getHeaders(isToken))
                .params(request_params)
                .params("signature", psd_value);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("REQUEST", "url" + BaseValue.server_url + "?s=" + url + "result" + response.body());
                try {
                    if (waitDialog.isShowing()) {
                        waitDialog.dismiss();
                    }
                    // A body that is not JSON, or lacks ret or msg, throws here and lands in the
                    // catch, which reports onFailed.
                    JSONObject openJson_opne = new JSONObject(response.body());
                    if (openJson_opne.getInt("ret") == 200) {
                        callBackResult.onSuccess(response.body());
                    } else {
                        ToastUtils.showContent(context, openJson_opne.getString("msg"));
                        // Messages are matched by substring. Invalid user credentials clear the
                        // session and, unless MDCApp.atLogin is set, open the login flow; callers
                        // get no callback.
                        if (openJson_opne.getString("msg").contains("用户认证信息失效") || openJson_opne.getString("msg").contains("用户认证信息无效") || openJson_opne.getString("msg").contains("用户认证信息错误")) {
                            clearUserStatus();
                            Log.e("+++++", "=" + String.valueOf(MDCApp.mdcApp.atLogin));
                            if (!MDCApp.mdcApp.atLogin) {
                                UserStatusPlayerUtils.getUserStatus().getUserLoginExt(context);
                            }
                            return;
                        } else if (openJson_opne.getString("msg").contains("Token令牌无效")) {
                            Log.e("token02", "获取Token认证信息");
                            if (MDCApp.mdcApp.isLogin) {
                                clearUserStatus();
                            }
                            BaseValue.token = null;
                            SharePreferenceUtils.getContent(context).setString("base_token", "");
                            SharePreferenceUtils.getContent(context).setString("Authorization", "");
                            MDCApp.mdcApp.getBaseServer();
                            return;
                        } else if (openJson_opne.getString("msg").contains("缺少必要参数Authorization")) {
                            ToastUtils.showContent(context, "您尚未登录,请及时登录");
                            UserStatusPlayerUtils.getUserStatus().getUserLogin(context);
                            return;
                        } else if (openJson_opne.getString("msg").contains("错误请求: 缺少必要参数device_token")) {
                            ToastUtils.showContent(context, "当前认证信息已失效,正在获取新的认证信息");
                            if (MDCApp.mdcApp.isLogin) {
                                clearUserStatus();
                            }
                            MDCApp.mdcApp.getBaseServer();
                            return;
                        }
                        // Any other non-200 message still reaches onSuccess after the toast, so
                        // callers must check ret themselves.
                        callBackResult.onSuccess(response.body());
                    }
                } catch (Exception e) {
                    Log.e("request_run_error", ":" + e.toString());
                    callBackResult.onFailed(e.toString());
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
                Log.e("+++++++run_error", "=" + response.getException().getMessage());
                if (waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }
                callBackResult.onFailed(response.getException().getMessage());
            }
        });
    }

    //完成请求
    public void finshRequest() {
        // Cancels every pending GET or POST issued by this instance, since each one is tagged with
        // it.
        OkGo.getInstance().cancelTag(this);
    }
}
