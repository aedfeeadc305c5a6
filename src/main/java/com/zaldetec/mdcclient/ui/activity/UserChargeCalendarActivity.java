/*
 * Shows a month calendar of the user's mining records, a list of two fixed ways to get cards and a
 * help window. initView binds the views, lays out the calendar at today's month and requests that
 * month's records. Each response rebuilds every day cell, classing it against today and marking it
 * from any record on the same day. The year and month on display live in day and today lives in
 * now_date, and both must be set before the first request. EventBus events either change the shown
 * month ("calendar_update") or open supply_car_wrong_window for a tapped day ("item_check"), and a
 * successful submission there reloads the month.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.adapter.SupplyChargeContentAdapter;
import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.base.BaseActivity;
import com.zaldetec.mdcclient.base.EventMsgBean;
import com.zaldetec.mdcclient.bean.CalendarItemBean;
import com.zaldetec.mdcclient.bean.MonthChargeCalendarBean;
import com.zaldetec.mdcclient.bean.SupplyChargeCarBean;
import com.zaldetec.mdcclient.calendar.CalendarContentView;
import com.zaldetec.mdcclient.calendar.DateUtils;
import com.zaldetec.mdcclient.request.CalenarMarkSrubmitRequest;
import com.zaldetec.mdcclient.request.UserChargeCalendarRequest;
import com.zaldetec.mdcclient.request_result.MonthChargeCalendarCotentCallBack;
import com.zaldetec.mdcclient.request_result.UserPlayerCallBack;
import com.zaldetec.mdcclient.ui.window.CalendarSupplyWrongWindow;
import com.zaldetec.mdcclient.ui.window.StatementContentWindow;
import com.zaldetec.mdcclient.ui.window.TimeCheckChargeWindow;
import com.zaldetec.mdcclient.utils.ClickUtils;
import com.zaldetec.mdcclient.utils.RecycleViewDivider;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;
import com.zaldetec.mdcclient.utils.UserStatusPlayerUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户挖矿日历
 */
public class UserChargeCalendarActivity extends BaseActivity {

    @BindView(R.id.top_layout)
    RelativeLayout top_layout;
    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.user_ask)
    ImageView user_ask;
    @BindView(R.id.time_now)
    TextView time_now;
    @BindView(R.id.month_user_count)
    TextView month_user_counts;//月用户挖矿统计

    //收矿卡内容
    @BindView(R.id.car_list)
    RecyclerView car_list;
    private SupplyChargeContentAdapter supplyChargeContentAdapter;
    private List<SupplyChargeCarBean> supplyChargeCarBeanList;

    //日历显示界面
    @BindView(R.id.calendar_show_layout)
    CalendarContentView calendar_show_layout;
    /**
     * The year is padded to six digits. calendarPageSet parses each part with Integer.valueOf,
     * which drops the padding, so a year field 00YYYY yields YYYY.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyyyy-MM-dd");
    /**
     * Today's year, month counted from 1 and day of month. Only calendarPageSet writes it;
     * afterwards it is read when cells are classed.
     */
    private int[] now_date = new int[3];
    /**
     * The year and month on display, with the month counted from 1. It is null until
     * calendarPageSet runs and changes only there and on a calendar_update event. Every request
     * and every item_check date read it.
     */
    private int[] day;
    /**
     * The day cells of the shown month, replaced whole on each response before they are handed to
     * the calendar view.
     */
    private List<CalendarItemBean> calendarItemBeanList;

    //时间选择窗口
    @BindView(R.id.time_check_window)
    TimeCheckChargeWindow time_check_window;

    //标错窗口
    @BindView(R.id.supply_car_wrong_window)
    CalendarSupplyWrongWindow supply_car_wrong_window;

    //常见问题
    @BindView(R.id.statement_wrong)
    StatementContentWindow statement_wrong;

    //错误常见
    private String[] wrong_str;

    private UserChargeCalendarRequest userChargeCalendarRequest;

    /**
     * Gates the item_check tap. It stays true until the first response arrives; after that it is
     * true only when the server reports both a positive player_count and a positive has_count.
     */
    private boolean isPlayer = true;

    private CalenarMarkSrubmitRequest calenarMarkSrubmitRequest;//标错提交

    /**
     * The count from the last successful response, or zero after a failed one; it is passed to
     * supply_car_wrong_window when a day is tapped.
     */
    private int have_count;

    @Override
    public void initView(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, and bind must come before initData and
        // playerListener, since both use the bound views.
        setContentView(R.layout.activity_user_charge_calendar);
        // Paired with unregister in onDestroy. Events are handled on the main thread, so none is
        // delivered before initView returns.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initData();
        playerListener();
    }

    /**
     * Order matters here. adapterSetting must run before initSupplyChargeContent, which fills its
     * adapter. initCalendarLayout must run before updateChargeCalendarContent, because the request
     * reads day and calendarPageSet is what creates it.
     */
    private void initData() {
        top_layout.setBackgroundColor(Color.TRANSPARENT);
        top_title.setText("挖矿日历");
        user_ask.setVisibility(View.VISIBLE);
        //收矿卡内容适配器
        adapterSetting();
        //日历初始化
        initCalendarLayout();
        //月挖矿收矿日历内容
        updateChargeCalendarContent();
        //默认界面收矿卡内容
        initSupplyChargeContent();
        //数据
        wrong_str = initWrongData();
        // The first entry of wrong_str is the question line and the rest are numbered answer
        // lines; the window's title is passed separately.
        statement_wrong.windowSet("什么是收矿卡", wrong_str);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // getUserLoginExt is called only while the app-wide isLogin flag is false, so returning to
        // this screen while logged in makes no call.
        if (!MDCApp.mdcApp.isLogin) {
            UserStatusPlayerUtils.getUserStatus().getUserLoginExt(getApplication());
        }
    }

    /**
     * 适配器
     */
    private void adapterSetting() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplication());
        car_list.setLayoutManager(linearLayoutManager);
        supplyChargeContentAdapter = new SupplyChargeContentAdapter(getApplication());
        car_list.setAdapter(supplyChargeContentAdapter);
        // Dividers are added only while none exist, so running this again on the same RecyclerView
        // does not stack them.
        if (car_list.getItemDecorationCount() == 0) {
            car_list.addItemDecoration(new RecycleViewDivider(
                    getApplication(), LinearLayoutManager.VERTICAL, R.drawable.recyer_lins));
        }
    }

    /**
     * 默认界面收矿卡
     */
    private void initSupplyChargeContent() {
        // The card list is built locally from two fixed entries and replaces the adapter's
        // content; no request is made for it.
        supplyChargeCarBeanList = new ArrayList<>();
        SupplyChargeCarBean supplyChargeCarBean1 = new SupplyChargeCarBean();
        supplyChargeCarBean1.setMenu_log(R.mipmap.share_car);
        supplyChargeCarBean1.setMenu_title("邀请好友获取收矿卡");
        supplyChargeCarBean1.setMenu_str("每邀请一位实名用户，即可获得一张收矿卡");
        supplyChargeCarBean1.setMenu_go("去邀请");
        supplyChargeCarBeanList.add(supplyChargeCarBean1);

        SupplyChargeCarBean supplyChargeCarBean2 = new SupplyChargeCarBean();
        supplyChargeCarBean2.setMenu_log(R.mipmap.transcation_car);
        supplyChargeCarBean2.setMenu_title("MDC兑换收矿卡");
        supplyChargeCarBean2.setMenu_str("每位用户每月最多可兑换3张，每张2MDC");
        supplyChargeCarBean2.setMenu_go("去兑换");
        supplyChargeCarBeanList.add(supplyChargeCarBean2);
        supplyChargeContentAdapter.updateSupplyChargeContent(supplyChargeCarBeanList);
    }

    /**
     * 监听
     */
    private void playerListener() {
        // Each submit from the mark-error window builds a new request and sends the window's
        // content. Whatever the result, the server message is shown and the window is closed. Only
        // code 1 reloads the month's records and posts message 1 so that the user info is
        // refreshed.
        supply_car_wrong_window.onMarkCheckSubmitListener(new CalendarSupplyWrongWindow.MarkCheckSubmit() {
            @Override
            public void onMarkCheckSubmit(View v, String content) {
                calenarMarkSrubmitRequest = new CalenarMarkSrubmitRequest(UserChargeCalendarActivity.this, new UserPlayerCallBack() {
                    @Override
                    public void getPlayerResult(int code, String message) {
                        ToastUtils.showContent(getApplication(),message);
                        if (code == 1) {
                            updateChargeCalendarContent();
                            handler.sendEmptyMessage(1);
                        }
                        supply_car_wrong_window.closeWindow();
                    }
                });
                calenarMarkSrubmitRequest.getCalenarMarkSrubmit(content, true);
            }
        });
    }

    /**
     * The Handler is created while the activity is built on the main thread, so handleMessage runs
     * there. It acts only on what == 1.
     */
    private Handler handler=new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==1){
                MDCApp.mdcApp.getAtLineUserInfo();
            }
        }
    };

    /**
     * 用户月挖矿内容
     */
    private void updateChargeCalendarContent() {
        // Fetches the records of the month held in day, passing the year and the month (counted
        // from 1) as strings; each call builds a new request.
        userChargeCalendarRequest = new UserChargeCalendarRequest(UserChargeCalendarActivity.this, new MonthChargeCalendarCotentCallBack() {
            @Override
            public void getMonthChargeCalendarCotent(int code, String has_count, String user_mobile, String player_count, List<MonthChargeCalendarBean> monthChargeCalendarBeanList, String errorMessage) {
                if (code == 1) {
                    //加载该月内容
                    month_user_counts.setText(has_count);
                    // Integer.valueOf needs a plain integer string here, and the same holds for
                    // player_count below.
                    have_count = Integer.valueOf(has_count);
                    calendarStrChange(monthChargeCalendarBeanList);

                    // Tapping a day is allowed only when both counts are positive. For example,
                    // player_count "2" with has_count "0" leaves isPlayer false, and so does
                    // player_count "0".
                    if (Integer.valueOf(player_count) > 0) {
                        if (Integer.valueOf(has_count) > 0) {
                            isPlayer = true;
                        } else {
                            isPlayer = false;
                        }
                    } else {
                        isPlayer = false;
                    }
                } else {
                    // On failure the message is shown and the calendar is still rebuilt from
                    // whatever list the callback passes. The count label is set to has_count as
                    // given, have_count is zeroed and tapping days is disabled.
                    ToastUtils.showContent(getApplication(), errorMessage);
                    //默认空数据
                    calendarStrChange(monthChargeCalendarBeanList);
                    month_user_counts.setText(has_count);
                    have_count = 0;
                    isPlayer = false;
                }
            }
        });
        userChargeCalendarRequest.getUserChargeCalendarContent(String.valueOf(day[0]), String.valueOf(day[1]), true);
    }


    /**
     * 收矿数据处理
     */
    private void calendarStrChange(List<MonthChargeCalendarBean> monthChargeCalendarBeanList) {
        // Builds one cell per day of the shown month and classes each against today. It then
        // overlays the server records by day of month and hands the whole list to the calendar
        // view.
        calendarItemBeanList = new ArrayList<>();
        int[] date = new int[2];
        date[0] = day[0];
        // The month passed on is one less than day[1]; for example, May (5) becomes 4. Both
        // getMonthDays and initCalendarTable receive it in this form, and day[1] itself is left
        // unchanged.
        date[1] = day[1] - 1;
        int dt = DateUtils.getMonthDays(date[0], date[1]);
        //该月的日期显示
        for (int i = 1; i <= dt; i++) {
            CalendarItemBean calendarItemBean = new CalendarItemBean();
            calendarItemBean.setId("");
            calendarItemBean.setStatus(false);
            calendarItemBean.setDate(i);
            calendarItemBean.setStr("");
            // check_type classes each day. It is 1 for a later year or a later month of this year,
            // and 2 for an earlier year or month. Within the current month it is 3 for earlier
            // days, 5 for today and 4 for later days. Later days also get type 7, while today gets
            // type 4 and the text "今". For example, if today is the 7th and the current month is
            // shown, the 6th gets 3, the 7th gets 5 and the 8th gets 4 with type 7.
            if (day[0] > now_date[0]) {
                calendarItemBean.setCheck_type(1);
                calendarItemBean.setType(7);
            } else if (day[0] == now_date[0]) {
                //年份是现在的
                if (now_date[1] == day[1]) {
                    //月份也是现在的
                    if (i == now_date[2]) {
                        //今日
                        calendarItemBean.setStr("今");
                        calendarItemBean.setType(4);
                        calendarItemBean.setCheck_type(5);
                    } else if (i < now_date[2]) {
                        calendarItemBean.setCheck_type(3);
                    } else {
                        calendarItemBean.setCheck_type(4);
                        calendarItemBean.setType(7);
                    }
                } else if (day[1] > now_date[1]) {
                    //下个月以后还没有开始
                    calendarItemBean.setCheck_type(1);
                    calendarItemBean.setType(7);
                } else if (day[1] < now_date[1]) {
                    //以往的月份以及挖完
                    calendarItemBean.setCheck_type(2);
                }
            } else {
                //以往的年份及挖完
                calendarItemBean.setCheck_type(2);
            }
            calendarItemBeanList.add(calendarItemBean);
        }
        // A record's day of month is the third '-'-separated part of its timestamp, so a timestamp
        // ending "-05-07" matches the cell at index 6, the 7th. A record whose day falls outside
        // 1..dt matches no cell and is dropped.
        for (int i = 0; i < monthChargeCalendarBeanList.size(); i++) {
            for (int j = 0; j < dt; j++) {
                MonthChargeCalendarBean monthChargeCalendarBean = monthChargeCalendarBeanList.get(i);
                int c_day = Integer.valueOf(StringUtils.getContent().getSubListString(monthChargeCalendarBean.getTimestamp(), "-")[2]);
                if (c_day == (j + 1)) {
                    CalendarItemBean calendarItemBean = calendarItemBeanList.get(j);
                    // The id and count text are set on any matching cell. The record type is
                    // mapped only for past days (check_type 2 or 3), so today's and later cells
                    // keep the type given in the first loop.
                    calendarItemBean.setId(monthChargeCalendarBean.getId());
                    calendarItemBean.setStr(monthChargeCalendarBean.getCharge_count());
                    if (calendarItemBean.getCheck_type() == 3 || calendarItemBean.getCheck_type() == 2) {
                        // Type "1" becomes 1 and shows "挖" when the count is exactly "0.000". Type
                        // "2" becomes 2 and sets status. Type "3" becomes 8, and any other value
                        // sets no type here.
                        if (monthChargeCalendarBean.getType().equals("1")) {
                            calendarItemBean.setType(1);
                            if (monthChargeCalendarBean.getCharge_count().equals("0.000")) {
                                calendarItemBean.setStr("挖");
                            }
                        } else if (monthChargeCalendarBean.getType().equals("2")) {
                            calendarItemBean.setType(2);
                            calendarItemBean.setStatus(true);
                        } else if (monthChargeCalendarBean.getType().equals("3")) {
                            calendarItemBean.setType(8);
                        }
                        Log.e("+++++", calendarItemBean.getId() + "++++" + calendarItemBean.getType());
                    }
                }
            }
        }
        // The view receives the year and the shifted month, not the month counted from 1.
        calendar_show_layout.initCalendarTable(calendarItemBeanList, date);
    }

    /**
     * 中间日历的初始化
     */
    private void initCalendarLayout() {
        //默认时间
        calendarPageSet(new Date().getTime());
        //日历界面样式设置
        calendar_show_layout.calendarContentLayoutSet(
                R.drawable.week_top_boot,
                getResources().getDimensionPixelOffset(R.dimen.dp_41),
                Color.parseColor("#ffffff"),
                0,
                getResources().getDimensionPixelOffset(R.dimen.dp_35),
                Color.parseColor("#b89969"),
                getResources().getDimensionPixelOffset(R.dimen.dp_25),
                Color.parseColor("#aa7e3d"),
                R.mipmap.calendar_other_boot,
                R.mipmap.calendar_check_at,
                R.mipmap.calendar_check_no
        );
    }

    /**
     * 日历时间设置
     */
    private int[] calendarPageSet(long long_date) {
        // The time in milliseconds is formatted once and split on '-' for each of the three parts.
        // day is replaced by a new array holding today's year and month, so each call resets the
        // shown month to today's and updates the label.
        String date_str = format.format(long_date);
        now_date[0] = Integer.valueOf(StringUtils.getContent().getSubListString(date_str, "-")[0]);
        now_date[1] = Integer.valueOf(StringUtils.getContent().getSubListString(date_str, "-")[1]);
        now_date[2] = Integer.valueOf(StringUtils.getContent().getSubListString(date_str, "-")[2]);

        day = new int[2];
        day[0] = now_date[0];
        day[1] = now_date[1];
        time_now.setText(day[0] + "年" + day[1] + "月");
        return day;
    }

    @OnClick({R.id.back, R.id.time_ext, R.id.time_next, R.id.time_update_btn, R.id.update_supply_go, R.id.user_ask})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.user_ask:
                statement_wrong.openWindow();
                break;
            case R.id.time_ext:
                // Both arrows only hand the shown month and a direction flag to the calendar view:
                // 1 for time_ext and 2 for time_next. day does not change here; it changes only
                // when a calendar_update event arrives, and that event also reloads the records.
                if (calendar_show_layout != null) {
                    calendar_show_layout.calendarMonthSwicth(day[1], 1);
                }
                break;
            case R.id.time_next:
                if (calendar_show_layout != null) {
                    calendar_show_layout.calendarMonthSwicth(day[1], 2);
                }
                break;
            case R.id.time_update_btn:
                //选择时间
                time_check_window.openWindow(new String[]{String.valueOf(day[0]), String.valueOf(day[1])});
                break;
            case R.id.update_supply_go:
                if (ClickUtils.onDoubClick()) {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), UserChargeContentActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;

        }
    }

    /**
     * 常见问题数据
     */
    private String[] initWrongData() {
        // Index 0 is the question and indexes 1 to 4 are tab-indented numbered lines; initData
        // passes the whole array to statement_wrong.
        String[] data = new String[]{"什么是收矿卡？",
                "\t\t1\t当用户忘记收矿时,可点击相应日期进行收矿,每次消耗一张收矿卡.",
                "\t\t2\t收矿卡可通过购买以及邀请用户,实名认证等渠道获得",
                "\t\t3\t每位用户每月购买三张收矿卡",
                "\t\t4\t收矿卡仅可收取本月收益"};
        return data;
    }


    /**
     * Runs on the main thread whichever thread posts the event, so views and day are touched only
     * there. Events with any other key are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsgBean eventMsgBean) {
        switch (eventMsgBean.getKey()) {
            case "calendar_update":
                HashMap<String, String> type_change = eventMsgBean.getHashMap();
                // The year and month are each optional, and a value that StringUtils treats as
                // null keeps the current one. For example, an event carrying only month "3" moves
                // to March of the shown year.
                if (!StringUtils.getContent().isNull(type_change.get("year")))
                    day[0] = Integer.valueOf(type_change.get("year"));
                if (!StringUtils.getContent().isNull(type_change.get("month")))
                    day[1] = Integer.valueOf(type_change.get("month"));
                time_now.setText(day[0] + "年" + day[1] + "月");
                updateChargeCalendarContent();
                break;
            case "item_check":
                //日历点击
                if (isPlayer) {
                    HashMap<String, String> hashMap = eventMsgBean.getHashMap();
                    // The date sent uses the year and month on display, and parts are not
                    // zero-padded. Month 5, day 7 gives "Y-5-7".
                    String time = day[0] + "-" + day[1] + "-" + hashMap.get("day");
                    String id = hashMap.get("charge_id");
                    supply_car_wrong_window.openWindow(have_count, time, id);
                } else
                    ToastUtils.showContent(getApplication(), "当前暂无挖矿卡");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the bus keeps a reference to the destroyed activity and would still deliver
        // events to it.
        EventBus.getDefault().unregister(this);
    }
}
