/*
 * Fetches launch screen settings and caches them in SharePreferenceUtils for later use; there is
 * no callback. getLaunchOpenPage sends the device token and a fixed system type, and on a ret 200
 * reply with usable data it writes five keys: the material and link URLs, an integer countdown, a
 * type and remarks. Any failure, non-200 reply or exception is silently ignored, so the previously
 * stored values stay in place.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.base.BaseValue;
import com.zaldetec.mdcclient.locad.sharePrefence.SharePreferenceUtils;
import com.zaldetec.mdcclient.utils.StringUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class LunchOpenPageRequest extends BaseRequest{
    private Context context;

    public LunchOpenPageRequest(Context context) {
        super(context);
        this.context = context;
    }

    public void getLaunchOpenPage() {
        LinkedHashMap<String, String> linkedHashMap = getLinkedHashMap();
        linkedHashMap.put("device_token", BaseValue.device_token);
        linkedHashMap.put("system_type", "Android");
        // The third argument is always false here, unlike the other requests, which let the caller
        // choose it.
        postRequest(getRequestUrl(), linkedHashMap, false, new CallBackResult() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("ret") == 200) {
                        if (!(StringUtils.getContent().isNull(jsonObject.getString("data")))) {
                            // The writes run in order, so if a later step throws, the keys written
                            // before it keep their new values while the rest keep their old ones.
                            SharePreferenceUtils.getContent(context).setString("launch_open_url", jsonObject.getJSONObject("data").getString("material_url"));
                            SharePreferenceUtils.getContent(context).setString("launch_click_url", jsonObject.getJSONObject("data").getString("link_url"));
                            // Integer.valueOf throws NumberFormatException for a non-integer
                            // countdown such as 3s; that happens after both URL keys are stored,
                            // and type and remarks are then left unchanged.
                            SharePreferenceUtils.getContent(context).setInt("countdown", Integer.valueOf(jsonObject.getJSONObject("data").getString("countdown")));
                            SharePreferenceUtils.getContent(context).setString("launch_page_type", jsonObject.getJSONObject("data").getString("type"));
                            SharePreferenceUtils.getContent(context).setString("launch_page_tile", jsonObject.getJSONObject("data").getString("remarks"));
                        }
                    }
                }catch (Exception e) {

                }
            }

            // Empty, like onError below: a failed request leaves the stored launch settings
            // exactly as they were.
            @Override
            public void onFailed(String result) {

            }

            @Override
            public void onError(String errorTip) {

            }
        });
    }


    @Override
    public String getRequestUrl() {
        return "App.Material_Material.Open_screen";
    }
}
