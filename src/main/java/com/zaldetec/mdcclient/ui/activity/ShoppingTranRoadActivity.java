/*
 * Shows a paged list of exchange records with pull-to-refresh and load-more. initView sets the
 * layout, binds views, loads the first page and installs the two pull listeners. Every load goes
 * through updateShoppingRoad, which sends a request for the current page and handles its reply.
 * The fields page, isFirst and counts are shared between the listeners and that reply: listeners
 * set the page and mode before a request, and the reply rolls the page back or updates counts and
 * the load-more switch.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.adapter.ShoppingTranRoadAdapter;
import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.base.BaseActivity;
import com.zaldetec.mdcclient.bean.ShoppingRoadBean;
import com.zaldetec.mdcclient.request.ShoppingTranRoadTableRequest;
import com.zaldetec.mdcclient.request_result.ShoppingTranRoadCallBack;
import com.zaldetec.mdcclient.utils.RecycleViewDivider;
import com.zaldetec.mdcclient.utils.ToastUtils;
import com.zaldetec.mdcclient.utils.UserStatusPlayerUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class ShoppingTranRoadActivity extends BaseActivity {
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.road_count)
    TextView road_count;
    @BindView(R.id.top_title)
    TextView top_title;

    private ShoppingTranRoadTableRequest shoppingTranRoadTableRequest;
    /**
     * One-based page number sent with each request. It is advanced before a load-more and stepped
     * back when that load fails or returns nothing.
     */
    private int page;
    private boolean isFirst;
    /**
     * Running total of records shown so far, compared with the server total to decide whether
     * load-more stays enabled.
     */
    private int counts;
    private ShoppingTranRoadAdapter shoppingTranRoadAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shopping_tran_road);
        ButterKnife.bind(this);
        initData();
        playerListener();
    }

    public void initData() {
        top_title.setText("兑换记录");
        adapterSetting();
        // Starts at page 1 in first-page mode and passes true as isShow, while the pull listeners
        // pass false.
        page = 1;
        isFirst = true;
        updateShoppingRoad(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only triggers the login status check when not logged in. The list is not reloaded on
        // resume, so it loads only from initData and the pull gestures.
        if (!MDCApp.mdcApp.isLogin) {
            UserStatusPlayerUtils.getUserStatus().getUserLoginExt(getApplication());
        }
    }

    private void playerListener() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                isFirst = true;
                updateShoppingRoad(false);
                // Ends the refresh animation after a fixed 1500 ms and reports success without
                // waiting for the request's reply.
                refreshlayout.finishRefresh(1500, true);//传入false表示刷新失败
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request, so an empty or failed reply has to undo
                // this in the callback.
                page += 1;
                isFirst = false;
                updateShoppingRoad(false);
                refreshlayout.finishLoadMore(1500, true, false);//传入false表示加载失败
            }
        });
    }

    private void adapterSetting() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplication());
        recycler.setLayoutManager(linearLayoutManager);
        shoppingTranRoadAdapter = new ShoppingTranRoadAdapter(getApplication());
        recycler.setAdapter(shoppingTranRoadAdapter);
        // The divider is added only while the list has no laid-out child views.
        if (recycler.getChildCount() == 0)
            recycler.addItemDecoration(new RecycleViewDivider(getApplication(), LinearLayoutManager.VERTICAL, R.drawable.recyer_line));
    }

    private void updateShoppingRoad(boolean isShow) {
        // Captured when the request is made, so the reply is handled in the mode of the request it
        // answers even if a later pull has changed isFirst.
        final boolean requestIsFirst = isFirst;
        shoppingTranRoadTableRequest = new ShoppingTranRoadTableRequest(this, new ShoppingTranRoadCallBack() {
            @Override
            public void getShoppingTranRoadList(int reason, int roadSize, List<ShoppingRoadBean> shoppingRoadBeanList, String text) {
                if (reason == 1) {
                    // Shows the server's total count, not the number of rows loaded.
                    road_count.setText(String.valueOf(roadSize));
                    if (requestIsFirst) {
                        shoppingTranRoadAdapter.initTranRoadPage(shoppingRoadBeanList);
                        if (shoppingRoadBeanList.size() > 0) {
                            counts = shoppingRoadBeanList.size();
                        } else {
                            ToastUtils.showContent(getApplication(), "没有获取到新的商品消费记录");
                            page = 1;
                        }
                        // Example: with a total of 25 and a first page of 10, counts is 10 and
                        // load-more stays on. After later pages of 10 and 5, counts reaches 25 and
                        // load-more turns off.
                        if (counts < roadSize) {// 当总数大于获取的list数时
                            refresh.setEnableLoadMore(true);
                        } else {
                            refresh.setEnableLoadMore(false);
                        }
                    } else {
                        shoppingTranRoadAdapter.updateTranRoadPage(shoppingRoadBeanList);
                        if (shoppingRoadBeanList.size() > 0) {
                            counts += shoppingRoadBeanList.size();
                        } else {
                            ToastUtils.showContent(getApplication(), "没有获取到新的商品消费记录");
                            // Steps back so the next load-more asks for the same page again.
                            page -= 1;
                        }
                        if (counts < roadSize) {// 当总数大于获取的list数时
                            refresh.setEnableLoadMore(true);
                        } else {
                            refresh.setEnableLoadMore(false);
                        }
                    }
                } else {
                    ToastUtils.showContent(getApplication(), text);
                    // On failure a page above 1 is rolled back, so the next load-more retries it.
                    // On the first page the adapter is reset with whatever list the reply
                    // supplied.
                    if (page > 1) {
                        page -= 1;
                    } else {
                        page = 1;
                        shoppingTranRoadAdapter.initTranRoadPage(shoppingRoadBeanList);
                    }
                }
            }
        });
        shoppingTranRoadTableRequest.getShoppingTranRoadList(String.valueOf(page), isShow);
    }


    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        // Only the back view is routed here, and it closes the activity.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
