/*
 * Fills a ListView with power packages: amount, a fixed 30-day period, MDC value and monthly rate.
 * The exchange button is enabled only while allow_buy is above zero. A tap by a logged-in user
 * whose transaction flag is "1" posts an EventMsgBean with key "power_tran" on the default
 * EventBus. The order is then handled by whichever subscriber reads that key; otherwise the tap
 * calls UserStatusPlayerUtils for the transaction or login step. updateShopTransationCarContent
 * replaces the data.
 */
package com.zaldetec.mdcclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.base.EventMsgBean;
import com.zaldetec.mdcclient.bean.PowerBean;
import com.zaldetec.mdcclient.utils.NumberUtils;
import com.zaldetec.mdcclient.utils.UserStatusPlayerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopTransactionCarAdapter01 extends BaseAdapter {
    private Context context;
    private List<PowerBean> powerBeanList;

    public ShopTransactionCarAdapter01(Context context) {
        this.context = context;
        powerBeanList = new ArrayList<>();
    }


    /**
     * Replaces all rows; null is ignored and an empty list empties the view.
     */
    public void updateShopTransationCarContent(List<PowerBean> powerBeanList) {
        if (powerBeanList != null) {
            this.powerBeanList.clear();
            this.powerBeanList.addAll(powerBeanList);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return powerBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return powerBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not follow an entry after the data is replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The holder is kept in the view's tag, so a recycled convertView skips inflating and the
        // findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_shop_transation01_car_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final PowerBean powerBean = powerBeanList.get(position);
        viewHolder.power_num.setText(powerBean.getForce() + "T");
        viewHolder.power_day.setText("30天");
        viewHolder.power_money.setText("价值" + powerBean.getMdc_count() + "MDC");
        // month_rate is a string parsed as a double, multiplied by 100 and passed to getRounding
        // with 2. For example, "0.0125" gives about 1.25 and is shown with "%".
        viewHolder.power_rate.setText(NumberUtils.getRounding((Double.valueOf(powerBean.getMonth_rate()) * 100), 2) + "%");
        // allow_buy is parsed as a double, so "0" disables the button and "3" enables it. Both
        // branches set text and enabled state because the row may be recycled.
        if (Double.valueOf(powerBean.getAllow_buy()) > 0) {
            viewHolder.power_status.setText("兑换");
            viewHolder.power_status.setEnabled(true);
        } else {
            viewHolder.power_status.setText("兑换已达上限");
            viewHolder.power_status.setEnabled(false);
        }
        // The listener is replaced on each getView, and the final powerBean ties it to this
        // position's entry.
        viewHolder.power_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login flag and user info come from the global MDCApp.mdcApp instance at
                // click time, not at bind time.
                if (MDCApp.mdcApp.isLogin) {
                    if (MDCApp.mdcApp.userInfoBean.getTransaction().equals("1")) {
                        // Every value is the bean's string as it is; the subscriber must read
                        // these exact keys.
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("power_num", powerBean.getForce());
                        hashMap.put("power_price", powerBean.getMdc_count());
                        hashMap.put("max_num", powerBean.getAllow_buy());
                        hashMap.put("tran_id", powerBean.getId());
                        //发送Key
                        EventMsgBean eventMsgBean = new EventMsgBean();
                        eventMsgBean.setKey("power_tran");
                        eventMsgBean.setHashMap(hashMap);
                        // The post returns at once; the adapter gets no result back from the
                        // subscriber.
                        EventBus.getDefault().post(eventMsgBean);
                    } else {
                        UserStatusPlayerUtils.getUserStatus().getUserTransactionVar(context);
                    }

                } else {
                    UserStatusPlayerUtils.getUserStatus().getUserLogin(context);
                }
            }
        });


        return convertView;
    }

    private class ViewHolder {
        private TextView power_num, power_day, power_money, power_rate, power_status;

        public ViewHolder(View view) {
            power_num = view.findViewById(R.id.power_num);
            power_day = view.findViewById(R.id.power_day);
            power_money = view.findViewById(R.id.power_money);
            power_rate = view.findViewById(R.id.power_rate);
            power_status = view.findViewById(R.id.power_status);
        }
    }
}
