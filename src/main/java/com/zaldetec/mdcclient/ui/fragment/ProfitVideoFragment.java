/*
 * Shows a paged list of profit video entries in a RecyclerView inside a SmartRefreshLayout. Once
 * the views are bound and the fragment is visible, lazyLoad sets up the adapter, requests page 1
 * and installs the refresh and load-more listeners. Each request goes through
 * updateProfitPageData. Its callback reads the shared page, isFirst and profit_count fields to
 * decide whether to replace or append rows and whether more pages remain. Pull-to-refresh restarts
 * at page 1, and load-more moves forward one page.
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
import com.zaldetec.mdcclient.adapter.ProfitVideoContentAdapter;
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

public class ProfitVideoFragment extends BaseFragment {
    /**
     * isInit turns true once initView has bound the views. isFirst is set just before each request
     * and read later by that request's callback: true replaces the adapter contents, false appends
     * to them.
     */
    private boolean isInit,isFirst;
    private Unbinder binder;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycler02)
    RecyclerView recycler;
    private ProfitVideoContentAdapter profitVideoContentAdapter;
    /**
     * page is the 1-based page number sent with the next request. It is moved forward before a
     * load-more and moved back when that page fails or comes back empty.
     */
    private int page;
    private ProfitStrategyTableRequest profitStrategyTableRequest;
    private int profit_count;

    public ProfitVideoFragment(){

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.layout_fragment_profit_video,container,false);
        binder = ButterKnife.bind(this,view);
        isInit = true;
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Returns early until initView has run, because the setup below touches the bound refresh
        // and recycler views.
        if (!isInit)
            return;
        // isVisible is inherited from BaseFragment; nothing is set up while it is false.
        if (isVisible){
            adapterSetting();
            initPageData();
            playerListener();
        }
    }

    private void adapterSetting() {
        // Each call builds a new adapter and layout manager; any exception during this setup is
        // logged and otherwise ignored.
        try {
            profitVideoContentAdapter = new ProfitVideoContentAdapter(getActivity());
            recycler.setAdapter(profitVideoContentAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recycler.setLayoutManager(layoutManager);
            // The divider is added only once, while the list has no item decoration.
            if (recycler.getItemDecorationCount() ==0){
                recycler.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.recyer_lin));
            }
        }catch (Exception e){
            Log.e("recy_error",":"+e.toString());
        }
    }

    //初始化页面请求
    private void initPageData() {
        page = 1;
        isFirst = true;
        // The first load passes true as the status flag; refresh and load-more pass false.
        updateProfitPageData(true);
    }

    private void updateProfitPageData(boolean status) {
        // A new request object is built on every call, with the second constructor argument fixed
        // at 1. Only getProfitVideoPage acts on the response; the image and vice callbacks are
        // empty.
        profitStrategyTableRequest = new ProfitStrategyTableRequest(getActivity(), 1, new ProfitStrategyTableCallBack() {
            @Override
            public void getProfitVideoPage(int result, int count, List<ProfitVideoBean> profitVideoBean, String message) {
                // result 1 means success. count is the total row count reported with the page and
                // is compared with profit_count below.
                if (result ==1){
                    if (isFirst){
                        profitVideoContentAdapter.initProfitPage(profitVideoBean);
                        if (profitVideoBean.size() >0){
                            // profit_count holds the number of rows shown: set here, added to by
                            // load more. An empty first page leaves it unchanged and puts page
                            // back to 1.
                            profit_count = profitVideoBean.size();
                        }else{
                            page = 1;
                        }
                    }else {
                        profitVideoContentAdapter.updateProfitPage(profitVideoBean);
                        if (profitVideoBean.size() >0){
                            profit_count = profit_count + profitVideoBean.size();
                        }else{
                            page = page -1;
                        }
                    }
                    // Example with count 25 and pages of 10: the first page sets profit_count to
                    // 10, two load-mores add 10 and then 5, and at 25 this check fails, so
                    // load-more is switched off.
                    if (profit_count < count){
                        refresh.setEnableLoadMore(true);
                    }
                    else{
                        refresh.setEnableLoadMore(false);
                    }
                }else{
                    // On failure the message is shown. A failed later page steps page back, so the
                    // next load-more asks for the same page again. A failed first page resets the
                    // adapter with the list the callback passed.
                    ToastUtils.showContent(getActivity(),message);
                    if (page > 1){
                        page = page -1;
                    }else{
                        page = 1;
                        profitVideoContentAdapter.initProfitPage(profitVideoBean);
                    }
                }
            }

            @Override
            public void getProfitImgPage(int result, int count, List<ProfitImgBean> profitVideoBean, String message) {

            }

            @Override
            public void getProfitVicePage(int result, int count, List<ProfitViceBean> profitVideoBean, String message) {

            }
        });
        // page is read when the request is sent, so callers must set it before calling this
        // method.
        profitStrategyTableRequest.getProfitStrategyTable(String.valueOf(page),status);
    }
    private void playerListener() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                isFirst = true;
                updateProfitPageData(false);
                // The refresh indicator closes after a fixed 1500 ms delay, not when the response
                // arrives.
                refreshlayout.finishRefresh(1500,true);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is incremented first so the request asks for the next page; isFirst false
                // makes the callback append.
                page = page + 1;
                isFirst = false;
                updateProfitPageData(false);
                // The load-more indicator also closes after 1500 ms, and the last argument false
                // leaves the list not marked as out of data.
                refreshlayout.finishLoadMore(1500, true, false);
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // binder is null only if initView never ran; unbinding clears the bound view fields.
        if (binder !=null){
            binder.unbind();
        }
    }
}
