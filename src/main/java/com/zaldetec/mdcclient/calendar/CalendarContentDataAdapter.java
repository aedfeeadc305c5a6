/*
 * Feeds CalendarItemBean cells to an Android AdapterView: updateCalendarContent replaces the
 * adapter's own list and triggers a redraw, and getView fills each recycled row with the day
 * number, an optional caption and one of three backgrounds. Text sizes, colours and backgrounds
 * are fixed once in the constructor. Tapping a cell of type 1 posts an EventBus message keyed
 * "item_check" with the day and item id; types 2, 3, 4, 6, 7 and 8 show a toast instead.
 */
package com.zaldetec.mdcclient.calendar;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.base.EventMsgBean;
import com.zaldetec.mdcclient.bean.CalendarItemBean;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CalendarContentDataAdapter extends BaseAdapter {

    private Context context;
    /**
     * Created once in the constructor and afterwards only cleared and refilled, so the reference
     * never changes and getCount never sees null.
     */
    private List<CalendarItemBean> calendarItemBeanList;
    /**
     * Both sizes are applied with COMPLEX_UNIT_PX, so callers must pass pixels, not sp or dp.
     */
    private int calendar_date_size;
    private int calendar_date_color;
    private int calendar_str_size;
    private int calendar_str_color;
    /**
     * The three boot fields are drawable resource ids for setBackgroundResource; note the
     * constructor takes calendar_other_boot before calendar_boot_at and calendar_boot_no.
     */
    private int calendar_boot_at;
    private int calendar_boot_no;
    private int calendar_other_boot;

    public CalendarContentDataAdapter(Context context, int calendar_date_size, int calendar_date_color,
                                      int calendar_str_size, int calendar_str_color,
                                      int calendar_other_boot, int calendar_boot_at, int calendar_boot_no) {
        this.context = context;
        this.calendar_date_size = calendar_date_size;
        this.calendar_date_color = calendar_date_color;
        this.calendar_str_size = calendar_str_size;
        this.calendar_str_color = calendar_str_color;
        this.calendar_boot_at = calendar_boot_at;
        this.calendar_boot_no = calendar_boot_no;
        this.calendar_other_boot = calendar_other_boot;
        this.calendarItemBeanList = new ArrayList<>();
    }

    /**
     * A null argument leaves the current cells untouched; any other list, even an empty one, is
     * copied in, so later edits to the caller's list show only after another call.
     */
    public void updateCalendarContent(List<CalendarItemBean> calendarItemBeanList) {
        if (calendarItemBeanList != null) {
            this.calendarItemBeanList.clear();
            this.calendarItemBeanList.addAll(calendarItemBeanList);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return calendarItemBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return calendarItemBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the three child views of one inflated row, stored as the row's tag, so a recycled row
     * skips findViewById.
     */
    private class ViewHolder {

        LinearLayout calendar_item;
        TextView date_txt;
        TextView date_str;

        public ViewHolder(View view) {
            this.calendar_item = view.findViewById(R.id.calendar_item);
            this.date_txt = view.findViewById(R.id.date_tex);
            this.date_str = view.findViewById(R.id.date_str);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_calendar_data_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CalendarItemBean calendarItemBean = calendarItemBeanList.get(position);
        Log.e("+++", "=" + calendarItemBean.getDate() + "||" + calendarItemBean.getType());
        holder.date_txt.setText(String.valueOf(calendarItemBean.getDate()));
        holder.date_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, calendar_date_size);
        holder.date_txt.setTextColor(calendar_date_color);
        // Both branches set visibility because a recycled row may carry the other state; INVISIBLE
        // rather than GONE keeps the caption's space so rows stay the same height.
        if (StringUtils.getContent().isNull(calendarItemBean.getStr())) {
            holder.date_str.setVisibility(View.INVISIBLE);
        } else {
            holder.date_str.setVisibility(View.VISIBLE);
            holder.date_str.setText(calendarItemBean.getStr());
            holder.date_str.setTextSize(TypedValue.COMPLEX_UNIT_PX, calendar_str_size);
            holder.date_str.setTextColor(calendar_str_color);
        }
        // isOther outranks isStatus, which outranks the default; an item with both flags true gets
        // calendar_other_boot.
        if (calendarItemBean.isOther()) {
            holder.date_txt.setBackgroundResource(calendar_other_boot);
        } else if (calendarItemBean.isStatus()) {
            holder.date_txt.setBackgroundResource(calendar_boot_at);
        } else {
            holder.date_txt.setBackgroundResource(calendar_boot_no);
        }

        // A new listener replaces the old one on each getView call and captures this position's
        // item, so a recycled row reports the item it now shows.
        holder.calendar_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only type 1 leaves the adapter: a day of 15 is sent as "15" together with the
                // item id; type 5 and any other value do nothing.
                if (calendarItemBean.getType() == 1) {
                    EventMsgBean bean = new EventMsgBean();
                    bean.setKey("item_check");
                    HashMap<String, String> map = new HashMap<>();
                    map.put("day", String.valueOf(calendarItemBean.getDate()));
                    map.put("charge_id", calendarItemBean.getId());
                    bean.setHashMap(map);
                    EventBus.getDefault().post(bean);
                } else if (calendarItemBean.getType() == 2) {
                    ToastUtils.showContent(context, "当前矿石已收取");
                } else if (calendarItemBean.getType() == 3) {
                    ToastUtils.showContent(context, "您有矿石未收取，请及时收取");
                } else if (calendarItemBean.getType() == 4) {
                    ToastUtils.showContent(context, "今天不能进行补挖");
                } else if (calendarItemBean.getType() == 6) {
                    ToastUtils.showContent(context, "选择日期，不能进行补挖");
                } else if (calendarItemBean.getType() == 7) {
                    ToastUtils.showContent(context, "选择日期未到，不能进行补挖");
                } else if (calendarItemBean.getType() == 8) {
                    ToastUtils.showContent(context, "已用挖矿卡收取");
                }
            }
        });
        return convertView;
    }
}
