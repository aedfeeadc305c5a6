/*
 * Shows a paged list of ProfitImgBean entries with pull-to-refresh and load-more. initView binds
 * the layout, marks the fragment initialised and calls lazyLoad, which does nothing until
 * isVisible is also true. Once both hold, lazyLoad builds the adapter, requests page 1 and
 * attaches the listeners. Every request goes through updateProfitPageData, whose callback replaces
 * or appends rows according to isFirst, adjusts page and profit_count, and switches load-more on
 * or off. The two listeners only set page and isFirst before calling it.
 */
package com.zaldetec.mdcclient.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.adapter.ProfitImgContentAdapter;
import com.zaldetec.mdcclient.base.BaseFragment;
import com.zaldetec.mdcclient.bean.ProfitImgBean;
import com.zaldetec.mdcclient.bean.ProfitViceBean;
import com.zaldetec.mdcclient.bean.ProfitVideoBean;
import com.zaldetec.mdcclient.request.ProfitStrategyTableRequest;
import com.zaldetec.mdcclient.request_result.ProfitStrategyTableCallBack;
import com.zaldetec.mdcclient.utils.RecycleViewDivider;
import com.zaldetec.mdcclient.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class ProfitImgFragment extends BaseFragment {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private Unbinder binder;
    private boolean isInit;
    /**
     * One-based page sent with each request. It is raised before a load-more request and lowered
     * again when that page comes back empty or fails.
     */
    private int page;
    /**
     * True for the initial load and for refresh, so the response replaces the list; false for
     * load-more, so the response is appended.
     */
    private boolean isFirst;
    private ProfitImgContentAdapter profitImgContentAdapter;
    private ProfitStrategyTableRequest profitStrategyTableRequest;
    /**
     * Rows received since the last replacing load. It is compared with each response's page_count
     * to decide whether load-more stays enabled.
     */
    private int profit_count;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.layout_fragment_profit_img, container, false);
        binder = ButterKnife.bind(this, view);
        isInit = true;
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        if (!isInit || !isVisible) {
            return;
        }
        adapterSetting();
        page = 1;
        isFirst = true;
        initPageData();
        playerListener();
    }

    /**
     * 适配
     */
    private void adapterSetting() {
        try {
            // If lazyLoad runs again, a new adapter replaces the old one and its rows, while the
            // guard below keeps dividers from stacking.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            recycler.setLayoutManager(linearLayoutManager);
            profitImgContentAdapter = new ProfitImgContentAdapter(getActivity());
            recycler.setAdapter(profitImgContentAdapter);
            // Adds the divider only while the list has no item decoration.
            if (recycler.getItemDecorationCount() == 0) {
                recycler.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.recyer_lin));
            }
        } catch (Exception e) {
            Log.e("recy_error", ":" + e.toString());
        }
    }

    /**
     * 初始化数据
     */
    private void initPageData() {
        isFirst = true;
        updateProfitPageData(true);
    }

    /**
     * 更新内容
     * @param init
     */
    private void updateProfitPageData(boolean init) {
        // A fresh request and callback are made on each call. The callback reads page and isFirst
        // when the response arrives, not when the request was sent.
        profitStrategyTableRequest = new ProfitStrategyTableRequest(getActivity(), 3, new ProfitStrategyTableCallBack() {

            @Override
            public void getProfitVicePage(int page_status, int page_count, List<ProfitViceBean> list, String message) {

            }

            @Override
            public void getProfitImgPage(int page_status, int page_count, List<ProfitImgBean> list, String message) {
                if (page_status == 1) {
                    if (isFirst) {
                        profitImgContentAdapter.initProfitPage(list);
                        if (list.size() > 0) {
                            profit_count = list.size();
                        } else {
                            page = 1;
                        }
                    } else {
                        profitImgContentAdapter.updateProfitPage(list);
                        if (list.size() > 0) {
                            profit_count = profit_count + list.size();
                        } else {
                            // An empty appended page steps page back, so the next load-more asks
                            // for the same page number again.
                            page--;
                        }
                    }
                    // Example: with page_count 25 and pages of 10, the count goes 10, 20, 25.
                    // Load-more stays on after the first two pages and turns off after the third.
                    if (profit_count < page_count) {
                        refresh.setEnableLoadMore(true);
                    } else {
                        refresh.setEnableLoadMore(false);
                    }
                } else {//数据获取失败
                    ToastUtils.showContent(getActivity(), message);
                    // On failure a later page is stepped back. On page 1, the adapter is instead
                    // reset with whatever list the failed response carried.
                    if (page > 1) {
                        page--;
                    } else {
                        page = 1;
                        profitImgContentAdapter.initProfitPage(list);
                    }
                }
            }

            @Override
            public void getProfitVideoPage(int page_status, int page_count, List<ProfitVideoBean> list, String message) {

            }
        });
        profitStrategyTableRequest.getProfitStrategyTable(String.valueOf(page), init);
    }

    /**
     * 下拉刷新+上拉加载
     */
    private void playerListener() {
        refresh.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                isFirst = true;
                updateProfitPageData(false);
                // The indicator closes after a fixed 1500 ms delay, whether or not the response
                // has arrived by then.
                refreshlayout.finishRefresh(1500, true);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {//加载

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                isFirst = false;
                updateProfitPageData(false);
                // The final false does not mark the end of data; whether more can load is set only
                // by setEnableLoadMore in the callback.
                refreshlayout.finishLoadMore(1500, true, false);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // binder stays null if initView never ran, so in that case there is nothing to unbind.
        if (binder != null) {
            binder.unbind();
        }
    }

}
