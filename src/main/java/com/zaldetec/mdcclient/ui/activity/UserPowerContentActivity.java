/*
 * Shows the user's compute power: a header label, a progress bar and a list of power entries.
 * initView binds the views, registers for EventBus events and runs initData. initData builds the
 * total label, fills the down_wrong window with three fixed lines, and sets up the list and
 * pull-to-refresh. Each onResume reloads the page if logged in, otherwise opens login. A
 * "power_page_chang" event closes the window, refreshes user info and reloads 800 ms later through
 * the handler. onDestroy unregisters from EventBus and drops any pending reload.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.adapter.UserPowerItemAdapter;
import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.base.BaseActivity;
import com.zaldetec.mdcclient.base.EventMsgBean;
import com.zaldetec.mdcclient.bean.UserPowerBean;
import com.zaldetec.mdcclient.request.UserPowerDataRequest;
import com.zaldetec.mdcclient.request_result.UserPowerPageCallBack;
import com.zaldetec.mdcclient.ui.window.StatementContentWindow;
import com.zaldetec.mdcclient.utils.ClickUtils;
import com.zaldetec.mdcclient.utils.RecycleViewDivider;
import com.zaldetec.mdcclient.utils.ToastUtils;
import com.zaldetec.mdcclient.utils.UserStatusPlayerUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserPowerContentActivity extends BaseActivity {

    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.top_layout)
    RelativeLayout top_layout;
    @BindView(R.id.power_now)
    TextView power_now;
    @BindView(R.id.power_ratio)
    ProgressBar power_ratio;
    @BindView(R.id.power_size)
    TextView power_size;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.not_date_layout)
    LinearLayout not_data_layout;
    @BindView(R.id.much_data_layout)
    RelativeLayout much_data_layout;
    @BindView(R.id.down_wrong)
    StatementContentWindow down_wrong;

    private UserPowerItemAdapter userPowerItemAdapter;
    private UserPowerDataRequest userPowerDataRequest;
    private String[] down_wrong_str;
    /**
     * power_count is the full scale for the progress bar and the total in the label; power_gave is
     * the granted part of it.
     */
    private int power_count = 9960;
    private int power_gave = 1660;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_power_content);
        ButterKnife.bind(this);
        // Must stay paired with the unregister in onDestroy; without registration onEvent never
        // receives events.
        EventBus.getDefault().register(this);
        initData();
    }

    private void initData() {
        top_layout.setBackgroundColor(Color.TRANSPARENT);
        top_title.setText("算力");
        // With the defaults this gives 9960 - 1660 = 8300, shown as "8300+1660T(赠送)".
        power_size.setText((power_count - power_gave) + "+" + power_gave + "T(赠送)");
        down_wrong_str = initWrongData();
        // The window gets an empty title and the three lines from initWrongData; it stays closed
        // until a "down_wrong_open" event.
        down_wrong.windowSet("", down_wrong_str);
        adapterSetting();
        playerListener();
    }

    private String[] initWrongData() {
        String[] wrong_content = new String[3];
        wrong_content[0] = "1.算力兑换MDC的时间限算力结束后24小时内";
        wrong_content[1] = "2.24小时内没有兑换MDC则算力挖矿重新启动";
        wrong_content[2] = "3.为了挖取更多MDC，点击重新启动开启算力";
        return wrong_content;
    }

    private void playerListener() {
        // Only pull-down refresh is used; load-more is off because each request reloads the whole
        // page.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Passes false where onResume and the delayed reload pass true.
                // finishRefresh(1500, true) ends the refresh animation after 1500 ms whether or
                // not the request has returned.
                updatePowerPage(false);
                refreshLayout.finishRefresh(1500, true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen such as the shop page reloads the
        // data.
        if (MDCApp.mdcApp.isLogin) {
            updatePowerPage(true);
        } else {
            UserStatusPlayerUtils.getUserStatus().getUserLoginExt(getApplication());
        }
    }

    private void adapterSetting() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplication());
        recycler.setLayoutManager(layoutManager);
        userPowerItemAdapter = new UserPowerItemAdapter(this);
        recycler.setAdapter(userPowerItemAdapter);
        // The divider is added only if the recycler has no child views at this moment. It uses the
        // dp_42 dimension and the colour #fbf5ef.
        if (recycler.getChildCount() == 0) {
            recycler.addItemDecoration(new RecycleViewDivider(getApplication(), LinearLayoutManager.VERTICAL,
                    getResources().getDimensionPixelSize(R.dimen.dp_42), 0,
                    0, Color.parseColor("#fbf5ef")));
        }
    }

    private void updatePowerPage(boolean isShow) {
        // Each call builds a new request and callback and replaces the previous request in the
        // field.
        userPowerDataRequest = new UserPowerDataRequest(this, new UserPowerPageCallBack() {
            @Override
            public void getUserPowerPage(int i, List<UserPowerBean> listBean, String inform) {
                // 1 is the success code here; any other value shows the inform text and switches
                // to the empty layout.
                if (i == 1) {
                    power_now.setText(MDCApp.mdcApp.userInfoBean.getPower() + "T");
                    // Integer arithmetic truncates: a power of 4980 gives 4980 * 100 / 9960 = 50.
                    power_ratio.setProgress(Integer.valueOf(MDCApp.mdcApp.userInfoBean.getPower() * 100 / power_count));
                    // A non-empty list shows the list layout and hands the entries to the adapter;
                    // an empty one shows only the empty layout.
                    if (listBean.size() > 0) {
                        much_data_layout.setVisibility(View.VISIBLE);
                        not_data_layout.setVisibility(View.GONE);
                        userPowerItemAdapter.updateUserPowerPage(listBean);
                    } else {
                        not_data_layout.setVisibility(View.VISIBLE);
                        much_data_layout.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.showContent(getApplication(), inform);
                    not_data_layout.setVisibility(View.VISIBLE);
                    much_data_layout.setVisibility(View.GONE);
                }
            }
        });
        userPowerDataRequest.getUserPowerData(isShow);
    }

    @OnClick({R.id.back, R.id.up_power})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.up_power:
                // The shop page opens only when ClickUtils.onDoubClick() returns true.
                if (ClickUtils.onDoubClick()) {
                    UserStatusPlayerUtils.getUserStatus().getUserShopPage(getApplication());
                }
                break;
        }
    }

    /**
     * Delivered on the main thread, so the view calls below are made on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsgBean eventMsgBean) {
        switch (eventMsgBean.getKey()) {
            case "power_page_chang":
                if (eventMsgBean.isStatus()) {
                    down_wrong.closeWindow();
                    MDCApp.mdcApp.getAtLineUserInfo();
                    // The reload reads MDCApp.mdcApp.userInfoBean, which getAtLineUserInfo is
                    // called to update; the reload itself is deferred 800 ms through the handler.
                    handler.sendEmptyMessageDelayed(1, 800);
                }
                break;
            case "down_wrong_open":
                down_wrong.openWindow();
                break;
        }
    }

    /**
     * The no-argument Handler uses the looper of the thread that creates the activity. Message 1
     * triggers a reload; other message codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    updatePowerPage(true);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes a pending delayed reload so updatePowerPage cannot run after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
