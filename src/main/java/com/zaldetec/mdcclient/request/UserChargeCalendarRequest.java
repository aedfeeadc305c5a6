/*
 * Loads one month's calendar data for the user, given nian and yue, and hands it to
 * MonthChargeCalendarCotentCallBack. Each call to getUserChargeCalendarContent first replaces
 * monthChargeCalendarBeanList with a new empty list, which the failure paths pass to the callback
 * so they deliver an empty list rather than null. On ret 200 with data present, raward, month_use
 * and month_use_count are passed as strings along with the calendar array parsed by
 * GsonUtils.toList. Every failure, including onError, uses code 0 and "0" for all three values.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;
import android.util.Log;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.bean.MonthChargeCalendarBean;
import com.zaldetec.mdcclient.request_result.MonthChargeCalendarCotentCallBack;
import com.zaldetec.mdcclient.utils.GsonUtils;
import com.zaldetec.mdcclient.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

/*
* 用户月更挖矿日历请求
* */
public class UserChargeCalendarRequest extends BaseRequest {

    private MonthChargeCalendarCotentCallBack monthChargeCalendarCotentCallBack;
    /**
     * Holds only the empty list used for failure results; the success path passes its own parsed
     * list and does not store it here.
     */
    private List<MonthChargeCalendarBean> monthChargeCalendarBeanList;
    private Context context;

    public UserChargeCalendarRequest(Context context, MonthChargeCalendarCotentCallBack monthChargeCalendarCotentCallBack) {
        super(context);
        this.monthChargeCalendarCotentCallBack = monthChargeCalendarCotentCallBack;
        this.context = context;
    }

    public void getUserChargeCalendarContent(String nian,String yue,boolean isShowRefresh){

        // Reset before posting, so a failure reported for this call carries an empty list.
        monthChargeCalendarBeanList = new ArrayList<>();
        LinkedHashMap<String, String> map = getLinkedHashMap();
        map.put("nian",nian);
        map.put("yue",yue);
        postRequest(getRequestUrl(), map, isShowRefresh, new CallBackResult() {
            @Override
            public void onSuccess(String object) {

                try {

                    JSONObject jsonObject = new JSONObject(object);

                    if (jsonObject.getInt("ret") == 200){

                        if (!StringUtils.getContent().isNull(jsonObject.getString("data"))){

                            String raward = jsonObject.getJSONObject("data").getString("raward");

                            String month_use = jsonObject.getJSONObject("data").getString("month_use");

                            String month_use_count = jsonObject.getJSONObject("data").getString("month_use_count");

                            // The calendar value is read as a string and parsed by
                            // GsonUtils.toList into MonthChargeCalendarBean items. A missing key
                            // here throws and falls to the catch, which reports code 0.
                            String calndarDay = jsonObject.getJSONObject("data").getString("calendar");

                            List<MonthChargeCalendarBean> calendarBeans = GsonUtils.toList(calndarDay, MonthChargeCalendarBean.class);

                            monthChargeCalendarCotentCallBack.getMonthChargeCalendarCotent(1,raward,month_use,month_use_count,calendarBeans,null);

                        }else{

                            monthChargeCalendarCotentCallBack.getMonthChargeCalendarCotent(0,"0","0","0",monthChargeCalendarBeanList,"获取当前月份挖矿信息失败");

                        }

                    }else{

                        monthChargeCalendarCotentCallBack.getMonthChargeCalendarCotent(0,"0","0","0",monthChargeCalendarBeanList,jsonObject.getString("msg"));

                    }

                }catch (Exception e){

                    Log.e("+++++",e.toString());

                    monthChargeCalendarCotentCallBack.getMonthChargeCalendarCotent(0,"0","0","0",monthChargeCalendarBeanList,"获取当前月份挖矿信息失败");

                }

            }

            @Override
            public void onFailed(String msg) {

                monthChargeCalendarCotentCallBack.getMonthChargeCalendarCotent(0,"0","0","0",monthChargeCalendarBeanList,"获取当前月份挖矿信息失败");

            }

            @Override
            public void onError(String error) {

                // Unlike the other failure paths, this one passes the transport error text itself
                // as the message.
                monthChargeCalendarCotentCallBack.getMonthChargeCalendarCotent(0,"0","0","0",monthChargeCalendarBeanList,error);

            }
        });

    }

    @Override
    public String getRequestUrl() {
        return "App.Ore_Mining.Mining_calendar";
    }
}
