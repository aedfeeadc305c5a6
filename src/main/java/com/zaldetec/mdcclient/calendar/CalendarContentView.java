/*
 * A LinearLayout that shows a seven-column month calendar: a row of weekday labels above a grid of
 * day cells filled through CalendarContentDataAdapter. The host first calls
 * calendarContentLayoutSet, which stores the style values, builds the label row, creates the
 * adapter once and installs the swipe listener. It then calls initCalendarTable, which surrounds
 * the caller's day list with the last days of the previous month and the first days of the next
 * month and hands the result to the adapter. A horizontal swipe over the view changes the shared
 * year/month array through calendarMonthSwicth and posts a "calendar_update" event on the default
 * EventBus with the new year and month.
 */
package com.zaldetec.mdcclient.calendar;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.base.EventMsgBean;
import com.zaldetec.mdcclient.bean.CalendarItemBean;
import com.zaldetec.mdcclient.ui.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CalendarContentView extends LinearLayout {

    private Context context;
    private AttributeSet attrs;
    /**
     * Labels start on Sunday, so index i is column i; below, start_day_week == 1 is treated as a
     * month whose first day needs no leading padding.
     */
    private String[] week_ch = new String[]{"日", "一", "二", "三", "四", "五", "六"};
    private String[] week_en = new String[]{"Sun", "Mon", "Tues", "Wed", "Thur", "Fri", "Sat"};
    private int switching = 1;  //标识周 => 确定使用中文显示还语英文显示（1=>中文，2=>英文）

    private LinearLayout week_layout;
    private int week_layout_boot;  //周Layout 背景图或色
    private int week_txt_size;     //周文字字号
    private int week_txt_color;    //周Layout 文字颜色（少用）

    private NoScrollGridView calendar_layout;
    private int calendar_layout_boot;  //日历Layout 背景图或背景色
    private int calendar_date_size;    //日历当前日期字号
    private int calendar_date_color;   //日历当前日期文字颜色
    private int calendar_str_size;     //日历一些文本字号
    private int calendar_str_color;    //日历一些文本字体颜色
    private int calendar_boot_at;      //日历预约图片
    private int calendar_boot_no;      //日历无预约图片
    private int calendar_other_boot;       //其他月份背景图片


    private List<CalendarItemBean> calendarItemBeanList;
    /**
     * Created only on the first calendarContentLayoutSet call, and initCalendarTable dereferences
     * it, so styling must come before the first table call.
     */
    private CalendarContentDataAdapter calendarContentDataAdapter;

    public CalendarContentView(Context context) {
        super(context);
        initCalendarLayout(context, null);
    }

    public CalendarContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initCalendarLayout(context, attrs);
    }

    private void initCalendarLayout(Context context, AttributeSet attrs) {
        this.context = context;
        this.attrs = attrs;
        // Inflating with this as root attaches the layout's children directly to this view; the
        // layout must hold a LinearLayout week_layout and a NoScrollGridView calendar_layout, or
        // the casts or later calls fail.
        LayoutInflater.from(context).inflate(R.layout.layout_calendar_content_view, this);
        week_layout = (LinearLayout) findViewById(R.id.week_layout);
        calendar_layout = (NoScrollGridView) findViewById(R.id.calendar_layout);
    }

    /**
     * 设置周Layout 和 日历Layout 默认显示中文
     *
     * @param week_layout_boot     周Layout 背景图或色
     * @param week_txt_size        周文字字号
     * @param week_txt_color       周Layout 文字颜色（少用）
     * @param calendar_layout_boot 日历Layout 背景图或背景色
     * @param calendar_date_size   日历当前日期字号
     * @param calendar_date_color  日历当前日期文字颜色
     * @param calendar_str_size    日历一些文本字号
     * @param calendar_str_color   日历一些文本字体颜色
     * @param calendar_other_boot  其他月份背景图片
     */
    public void calendarContentLayoutSet(int week_layout_boot, int week_txt_size, int week_txt_color,
                                         int calendar_layout_boot, int calendar_date_size, int calendar_date_color,
                                         int calendar_str_size, int calendar_str_color, int calendar_other_boot,
                                         int calendar_boot_at, int calendar_boot_no) {

        // Fixes switching at 1 and forwards the other arguments unchanged, in the same order.
        calendarContentLayoutSet(1, week_layout_boot, week_txt_size, week_txt_color,
                calendar_layout_boot, calendar_date_size, calendar_date_color,
                calendar_str_size, calendar_str_color, calendar_other_boot, calendar_boot_at,
                calendar_boot_no);
    }

    /**
     * @param switching            确定使用中文显示还语英文显示（1=>中文，2=>英文）
     * @param week_layout_boot     周Layout 背景图或色
     * @param week_txt_size        周文字字号
     * @param week_txt_color       周Layout 文字颜色（少用）
     * @param calendar_layout_boot 日历Layout 背景图或背景色
     * @param calendar_date_size   日历当前日期字号
     * @param calendar_date_color  日历当前日期文字颜色
     * @param calendar_str_size    日历一些文本字号
     * @param calendar_str_color   日历一些文本字体颜色
     * @param calendar_other_boot  其他月份背景图片
     */
    public void calendarContentLayoutSet(int switching, int week_layout_boot, int week_txt_size, int week_txt_color,
                                         int calendar_layout_boot, int calendar_date_size, int calendar_date_color,
                                         int calendar_str_size, int calendar_str_color, int calendar_other_boot,
                                         int calendar_boot_at, int calendar_boot_no) {
        this.switching = switching;

        this.week_layout_boot = week_layout_boot;
        this.week_txt_size = week_txt_size;
        this.week_txt_color = week_txt_color;

        this.calendar_layout_boot = calendar_layout_boot;
        this.calendar_date_size = calendar_date_size;
        this.calendar_date_color = calendar_date_color;
        this.calendar_str_size = calendar_str_size;
        this.calendar_str_color = calendar_str_color;
        this.calendar_boot_at = calendar_boot_at;
        this.calendar_boot_no = calendar_boot_no;

        this.calendar_other_boot = calendar_other_boot;

        // The fields are stored first because these three steps read them rather than taking
        // arguments. A repeat call rebuilds the labels and the listener but keeps the adapter from
        // the first call, with the cell styles it was given then.
        weekLayoutSet();
        calendarLayoutSet();
        playerListener();
    }

    private void weekLayoutSet() {

        week_layout.setBackgroundResource(week_layout_boot);
        // Cleared first so a repeat call replaces the seven labels instead of adding seven more.
        week_layout.removeAllViews();

        for (int i = 0; i < 7; i++) {
            TextView textView = new TextView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Equal weights share the row's spare width evenly among the seven labels.
            params.weight = 1;
            textView.setLayoutParams(params);

            // A switching value other than 1 or 2 leaves every label blank.
            if (switching == 1) {
                textView.setText(week_ch[i]);
            } else if (switching == 2) {
                textView.setText(week_en[i]);
            }
            // The size is applied as raw pixels, not sp.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, week_txt_size);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(week_txt_color);
            week_layout.addView(textView);
        }
    }

    private void calendarLayoutSet() {

        // The label row takes a resource id, but the grid background is applied as a color value.
        calendar_layout.setBackgroundColor(calendar_layout_boot);

        if (calendarContentDataAdapter == null) {
            calendarContentDataAdapter = new CalendarContentDataAdapter(
                    context,
                    calendar_date_size,
                    calendar_date_color,
                    calendar_str_size,
                    calendar_str_color,
                    calendar_other_boot,
                    calendar_boot_at,
                    calendar_boot_no);
            calendar_layout.setAdapter(calendarContentDataAdapter);
        }
    }

    /**
     * X of the last ACTION_DOWN, in this view's coordinates because events arrive through
     * dispatchTouchEvent.
     */
    private float move_pos;
    private View.OnTouchListener swipeListener;

    /**
     * 左右滑动切换月份
     */
    private void playerListener() {
        // Until the first styling call this is null, so dispatchTouchEvent skips it and swipes do
        // nothing. Only DOWN and UP are read; moves in between are ignored, so the offset is the
        // straight distance from press to release.
        swipeListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        move_pos = event.getX();//按下的时候记录位置
                        break;
                    case MotionEvent.ACTION_UP:
                        float offset = event.getX() - move_pos; //按下的位置，滑动的位置，求他的偏移量

                        // A horizontal move of at least 150 px between down and up counts as a
                        // swipe. Right goes to the previous month, left to the next. dates_value[1]
                        // is 0-based (UserChargeCalendarActivity passes day[1] - 1), and
                        // calendarMonthSwicth takes the 1-based month, hence the + 1.
                        if (offset >= 150) {  //向右滑动
                            calendarMonthSwicth(dates_value[1] + 1, 1);
                        } else if (offset <= -150) {   //向左滑动
                            calendarMonthSwicth(dates_value[1] + 1, 2);
                        }
                        break;
                }
                // The touch goes on down to the grid either way, so taps on the days still work.
                return false;//向下传递
            }
        };
    }

    // The day cells take the touches that land on them, so a listener on the grid never sees a
    // swipe: every touch on the calendar passes the swipe listener on its way down.
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (swipeListener != null) {
            swipeListener.onTouch(calendar_layout, event);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 日历月份切换
     *
     * @param month  当前月份
     * @param sample 需要加的月份 （1=>上个月 or 2=>下个月）
     */
    public void calendarMonthSwicth(int month, int sample) {

        // Reads only its month argument and writes dates_value in place, so initCalendarTable must
        // have run first. Example: month 1 with sample 1 gives the previous year and month 12;
        // month 12 with sample 2 gives the next year and month 1; month 5 stores 4 or 6. A month
        // below 1 with sample 1, or above 12 with sample 2, keeps the stored month but still posts
        // the event. Any sample but 1 or 2 changes nothing and posts nothing.
        switch (sample) {
            case 1:  //上个月
                Log.e("+++", "上个月");
                if (month == 1) { //1月返回为上一年的12月
                    dates_value[0] -= 1;
                    dates_value[1] = 12;
                } else if (month > 1) {  //有可能会是负数
                    dates_value[1] = month - 1;
                }

                getUpdateTime();
                break;
            case 2: //下个月
                Log.e("+++", "下个月");
                if (month == 12) { //12月前进为下一年的1月
                    dates_value[0] += 1;
                    dates_value[1] = 1;
                } else if (month < 12) {  //有可能会是负数
                    dates_value[1] = month + 1;
                }

                getUpdateTime();
                break;
        }
    }

    private int[] dates_value;

    /**
     * 绘制日历表格
     *
     * @param dates_value 当前日期：int[0] = 年，int[1] = 月，int[2] = 日）
     */
    public void initCalendarTable(List<CalendarItemBean> calendarItemBeanList, int[] dates_value) {
        // A new list on every call, so padding from an earlier table is dropped.
        this.calendarItemBeanList = new ArrayList<CalendarItemBean>();
        // The array reference is kept, not copied, so calendarMonthSwicth's changes show in the
        // caller's array too.
        this.dates_value = dates_value;

        /*获取当月第一天是周几*/
        start_day_week = DateUtils.getFirstDayWeek(dates_value[0], dates_value[1]);

        /*补充上个月缺少的 日 数据*/
        if (start_day_week != 1) {
            // A first-day value of 1 means the month starts in the Sunday column, so there is no
            // gap to fill.
            getExtMonthLastData();
        }

        // The caller's cells sit between the two paddings, in the order given.
        this.calendarItemBeanList.addAll(calendarItemBeanList);

        /*补充下个月缺少的 日 数据*/
        getNextMonthLastData();
        // Throws if calendarContentLayoutSet has not run yet, since the adapter is still null.
        calendarContentDataAdapter.updateCalendarContent(this.calendarItemBeanList);
    }

    private void getUpdateTime() {
        // The month is sent as stored in dates_value[1], without conversion.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("year", String.valueOf(dates_value[0]));
        hashMap.put("month", String.valueOf(dates_value[1]));

        EventMsgBean eventMsgBean = new EventMsgBean();
        eventMsgBean.setKey("calendar_update");
        eventMsgBean.setHashMap(hashMap);
        // The view does not redraw here; the grid changes only when initCalendarTable is called
        // again.
        EventBus.getDefault().post(eventMsgBean);
    }

    private int start_day_week; //当月第一天是周几
    private int end_day_week;

    /**
     * 从上个月中获取需要补充的数据
     */
    private void getExtMonthLastData() {
        int mount;
        int year = 0;

        // January's leading days come from December of the year before.
        if (dates_value[1] == 1) {  //一月份返回为上一年的12月
            year = dates_value[0] - 1;
            mount = 12;
        } else {
            if (dates_value[1] > 1) {   //防止出现负数
                year = dates_value[0];
                mount = dates_value[1] - 1; //减一返回上一月
            } else {
                mount = 0;
            }
        }

        Log.e("+++++", year + "--" + mount);
        // Length of the previous month, used to count back its last days.
        int days = DateUtils.getMonthDays(year, mount);

        // Adds start_day_week - 1 cells. Example: start_day_week 4 and a 30-day previous month
        // give i = 2, 1, 0 and dates 28, 29, 30, each marked as another month's day.
        for (int i = start_day_week - 2; i >= 0; i--) {
            String date = String.valueOf(days - i);  //获取上个月最后几天
            CalendarItemBean calendarItemBean = new CalendarItemBean();
            calendarItemBean.setDate(Integer.valueOf(date));
            calendarItemBean.setOther(true);
            calendarItemBeanList.add(calendarItemBean);
            Log.e("ext_month", "ext" + calendarItemBean.getDate());
        }
    }

    /**
     * 从下个月中获取需要补充的数据
     */
    private void getNextMonthLastData() {
        int mount;
        int year = 0;

        // December is followed by January of the next year.
        if (dates_value[1] == 12) {
            year = dates_value[0] + 1;
            mount = 1;
        } else {
            if (dates_value[1] < 12) {  //防止超出12月
                year = dates_value[0];
                mount = dates_value[1] + 1; //加一前进为下一月
            } else {
                mount = 0;
            }
        }

        // The weekday of the next month's first day tells how many columns remain after this
        // month's last day.
        end_day_week = DateUtils.getFirstDayWeek(year, mount);
        /*补充下个月日期*/
        if (end_day_week != 1) {
            // Adds 8 - end_day_week cells dated from 1. Example: end_day_week 5 gives i = 0, 1, 2
            // and dates 1, 2, 3, filling columns 5 to 7; a value of 1 means this month ended on
            // Saturday and nothing is added.
            for (int i = 0; i <= 7 - end_day_week; i++) {
                CalendarItemBean calendarItemBean = new CalendarItemBean();
                calendarItemBean.setDate(i + 1);
                calendarItemBean.setOther(true);
                calendarItemBeanList.add(calendarItemBean);
                Log.e("next_month", "next" + calendarItemBean.getDate());
            }
        }
    }
}
