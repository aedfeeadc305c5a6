/*
 * Shows the logged-in user's orders under three filter tabs, with pull-to-refresh and paged
 * load-more. onResume, a tab tap and a pull each reset to page 1 and send a first-page request
 * through updateOrderContent. Load-more instead advances page and clears isFirst. The request
 * callback then replaces or appends the adapter rows and switches load-more on or off from
 * total_count. select_type, page, isFirst, data_count and request_index are shared between these
 * entry points and that callback.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.adapter.TransactionOrderContentAdapter;
import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.base.BaseActivity;
import com.zaldetec.mdcclient.bean.TransactionOrderItemBean;
import com.zaldetec.mdcclient.request.MdcTransactionContentListRequest;
import com.zaldetec.mdcclient.request_result.TransactionOrderItemCallBack;
import com.zaldetec.mdcclient.ui.view.AutoZoomWeightView;
import com.zaldetec.mdcclient.utils.RecycleViewDivider;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;
import com.zaldetec.mdcclient.utils.UserStatusPlayerUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class UserOrderActivity extends BaseActivity {
    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.pay_out_title)
    TextView pay_out_title;
    @BindView(R.id.pay_all_title)
    TextView pay_all_title;
    @BindView(R.id.pay_in_title)
    TextView pay_in_title;
    @BindView(R.id.pay_all_boot)
    AutoZoomWeightView pay_all_boot;
    @BindView(R.id.pay_out_boot)
    AutoZoomWeightView pay_out_boot;
    @BindView(R.id.pay_in_boot)
    AutoZoomWeightView pay_in_boot;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.nested)
    NestedScrollView nested;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.data_show_layout)
    RelativeLayout data_show_layout;
    /**
     * Created once in adapterSetting and afterwards fed only by the callback in
     * updateOrderContent.
     */
    private TransactionOrderContentAdapter transactionOrderContentAdapter;
    //用户全部数据获取请求
    private MdcTransactionContentListRequest mdcTransactionContentListRequest;
    // 1为收入，2为支出，3为全部
    private int select_type = 3;
    //页数请求
    private int page;
    //第一次获取数据标签
    private boolean isFirst;
    //数据长度记录
    private int data_count = 0;
    //请求序号，每次从第一页加载时递增，只处理最近一次第一页加载之后的结果
    private int request_index = 0;

    /**
     * Binding has to come before initData and playerListener because both use bound views. No
     * orders are loaded here; loading is left to onResume.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_order);
        ButterKnife.bind(this);
        initData();
        playerListener();
    }

    private void initData() {
        top_title.setText("我的订单");
        onCheckItem();
        adapterSetting();
    }

    /**
     * Sets a vertical linear layout, a new adapter and one divider. The getItemDecorationCount
     * check means a repeat call adds no second divider.
     */
    private void adapterSetting() {
        //布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplication());
        recycler.setLayoutManager(linearLayoutManager);
        //adapter绑定
        transactionOrderContentAdapter = new TransactionOrderContentAdapter(getApplication());
        recycler.setAdapter(transactionOrderContentAdapter);
        //divider设置
        if (recycler.getItemDecorationCount() == 0)
            recycler.addItemDecoration(new RecycleViewDivider(getApplication(), LinearLayoutManager.VERTICAL, R.drawable.recyer_lin));
    }

    /**
     * Runs on every return to the screen, so the list reloads from page 1 each time. When an
     * order_type extra is present, its number is applied to select_type again, replacing any tab
     * picked before leaving. If isLogin is false, nothing is loaded and getUserLoginExt is called
     * instead.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (MDCApp.mdcApp.isLogin) {
            //已登录，开始获取用户订单信息
            if (!StringUtils.getContent().isNull(getIntent().getStringExtra("order_type")))
                select_type = Integer.valueOf(getIntent().getStringExtra("order_type"));
            onCheckItem();
            page = 1;
            isFirst = true;
            updateOrderContent(true);
        } else UserStatusPlayerUtils.getUserStatus().getUserLoginExt(getApplication());
    }

    /**
     * Both gestures pass false for is_load, while tab taps and onResume pass true. Each indicator
     * is finished after a fixed 1500 ms delay rather than on the response. finishLoadMore passes
     * false for no-more-data, so load-more is switched off only by setEnableLoadMore in the
     * callback.
     */
    public void playerListener() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                isFirst = true;
                updateOrderContent(false);
                refreshLayout.finishRefresh(1500, true);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page moves forward before the request is sent. The callback steps it back on an
                // empty or failed page, so the next load-more asks for the same page again.
                page++;
                isFirst = false;
                updateOrderContent(false);
                refreshLayout.finishLoadMore(1500, true, false);
            }
        });
    }

    /**
     * Only a first-page request increments request_index, and load-more requests reuse the current
     * value. The index and the isFirst value are captured at send time, because later taps or
     * gestures may change both fields before the response arrives.
     */
    private void updateOrderContent(boolean is_load) {
        if (isFirst) request_index++;
        final int current_index = request_index;
        final boolean first = isFirst;
        mdcTransactionContentListRequest = new MdcTransactionContentListRequest(this, select_type, new TransactionOrderItemCallBack() {
            @Override
            public void getTransactionOrderItem(int code, int total_count, List<TransactionOrderItemBean> transactionOrderItemBean, String msg) {
                // Drops any response to a request sent before the latest first-page load. For
                // example, a tap sends index 4 and a second tap sends 5. When the reply for 4
                // arrives, 4 != 5, so rows for the old filter never reach the adapter.
                if (current_index != request_index) return;
                if (code == 1) {
                    // A first-page request (isFirst when sent) replaces the adapter contents, and
                    // otherwise the page is appended.
                    // data_count sums the items shown, and load-more stays on only while
                    // total_count exceeds it. For example, with total_count 25 and pages of 10, it
                    // is 10, 20, 25, and load-more is disabled after the third page.
                    if (first) {
                        transactionOrderContentAdapter.onInitPageContent(transactionOrderItemBean, select_type);
                        if (transactionOrderItemBean.size() > 0) {
                            data_count = transactionOrderItemBean.size();
                            if (total_count > data_count) refresh.setEnableLoadMore(true);
                            else refresh.setEnableLoadMore(false);
                        } else {
                            ToastUtils.showContent(getApplication(), "没有获取到新的订单记录");
                            // An empty first page keeps page at 1, clears data_count and disables
                            // load-more.
                            page = 1;
                            data_count = 0;
                            refresh.setEnableLoadMore(false);
                        }
                    } else {
                        transactionOrderContentAdapter.onUpdatePageContent(transactionOrderItemBean, select_type);
                        if (transactionOrderItemBean.size() > 0) {
                            data_count += transactionOrderItemBean.size();
                            if (total_count > data_count) refresh.setEnableLoadMore(true);
                            else refresh.setEnableLoadMore(false);
                        } else {
                            ToastUtils.showContent(getApplication(), "没有获取到新的订单记录");
                            page -= 1;
                        }
                    }
                } else {
                    // A failure shows the server message. On a later page, page is stepped back;
                    // on page 1, the adapter is re-initialised with whatever list the callback
                    // passed.
                    ToastUtils.showContent(getApplication(), msg);
                    if (page > 1) page -= 1;
                    else {
                        page = 1;
                        transactionOrderContentAdapter.onInitPageContent(transactionOrderItemBean, select_type);
                    }
                }
            }
        });
        // The first argument is always the string "1", and page is sent as its decimal string. The
        // request object is rebuilt on each call, so each call carries its own callback with its
        // captured index.
        mdcTransactionContentListRequest.getMdcTransactionContent("1",String.valueOf(page), is_load);
    }

    /**
     * back only finishes. The tabs map to select_type values: pay_all_menu 3, pay_out_menu 2 and
     * pay_in_menu 1. Each tab then restyles the tabs and reloads from page 1 with is_load true.
     */
    @OnClick({R.id.back, R.id.pay_all_menu, R.id.pay_out_menu, R.id.pay_in_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.pay_all_menu:
                select_type = 3;
                onCheckItem();
                page = 1;
                isFirst = true;
                updateOrderContent(true);
                break;
            case R.id.pay_out_menu:
                select_type = 2;
                onCheckItem();
                page = 1;
                isFirst = true;
                updateOrderContent(true);
                break;
            case R.id.pay_in_menu:
                select_type = 1;
                onCheckItem();
                page = 1;
                isFirst = true;
                updateOrderContent(true);
                break;
        }
    }

    /**
     * Scrolls both the outer NestedScrollView and the list to the top. It then marks the tab
     * matching select_type with white text and task_menu_at, and gives the other two #f6e4d5 and
     * task_menu_no. A select_type outside 1 to 3 leaves the styling unchanged.
     */
    private void onCheckItem() {
        nested.smoothScrollTo(0, 0);
        recycler.smoothScrollToPosition(0);
        switch (select_type) {
            case 3:
                pay_all_title.setTextColor(Color.parseColor("#ffffff"));
                pay_all_boot.setImageResource(R.mipmap.task_menu_at);
                pay_in_title.setTextColor(Color.parseColor("#f6e4d5"));
                pay_in_boot.setImageResource(R.mipmap.task_menu_no);
                pay_out_title.setTextColor(Color.parseColor("#f6e4d5"));
                pay_out_boot.setImageResource(R.mipmap.task_menu_no);
                break;
            case 1:
                pay_in_title.setTextColor(Color.parseColor("#ffffff"));
                pay_in_boot.setImageResource(R.mipmap.task_menu_at);
                pay_all_title.setTextColor(Color.parseColor("#f6e4d5"));
                pay_all_boot.setImageResource(R.mipmap.task_menu_no);
                pay_out_title.setTextColor(Color.parseColor("#f6e4d5"));
                pay_out_boot.setImageResource(R.mipmap.task_menu_no);
                break;
            case 2:
                pay_out_title.setTextColor(Color.parseColor("#ffffff"));
                pay_out_boot.setImageResource(R.mipmap.task_menu_at);
                pay_all_title.setTextColor(Color.parseColor("#f6e4d5"));
                pay_all_boot.setImageResource(R.mipmap.task_menu_no);
                pay_in_title.setTextColor(Color.parseColor("#f6e4d5"));
                pay_in_boot.setImageResource(R.mipmap.task_menu_no);
                break;
        }
    }
}
