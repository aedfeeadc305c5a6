/*
 * Shows a paged list of charge records for one of two record types, chosen with two tab views,
 * with pull-to-refresh and load-more. The initial load, a refresh, a load-more and a tab click
 * each set page, isFirst and possibly select_type, then call updateChargePage. Its callback either
 * replaces the adapter contents (isFirst) or appends to them, keeps a running count of loaded
 * rows, and enables load-more only while that count is below the server's total. A generation
 * counter makes responses from a replaced list be ignored.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.adapter.UserChargeContentAdapter;
import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.base.BaseActivity;
import com.zaldetec.mdcclient.bean.ChargeRoadBean;
import com.zaldetec.mdcclient.request.UserChargeRoadContentRequest;
import com.zaldetec.mdcclient.request_result.ChargePageCallBack;
import com.zaldetec.mdcclient.utils.RecycleViewDivider;
import com.zaldetec.mdcclient.utils.ToastUtils;
import com.zaldetec.mdcclient.utils.UserStatusPlayerUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class UserChargeContentActivity extends BaseActivity {
    private UserChargeRoadContentRequest userChargeRoadContentRequest;
    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.charge_num)
    TextView charge_num;
    @BindView(R.id.int_order_str)
    TextView int_order_str;
    @BindView(R.id.out_order_str)
    TextView out_order_str;
    @BindView(R.id.nested)
    NestedScrollView nested;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private UserChargeContentAdapter userChargeContentAdapter;
    /**
     * 1-based page number sent with the next request; load-more increments it before requesting
     * and the callback steps it back when that page comes back empty or fails.
     */
    private int page;//页数
    /**
     * When true, the next response replaces the adapter contents; when false, it is appended.
     */
    private boolean isFirst;
    /**
     * Record type, 1 or 2; sent as a string with each request and used by selectItem to pick which
     * tab looks selected.
     */
    private int select_type=1;
    /**
     * Incremented whenever a request replaces the list; responses from an earlier value are ignored.
     */
    private int list_generation;
    /**
     * Running number of rows loaded for the current list, compared with total_count to decide
     * whether load-more stays enabled.
     */
    private int charge_count;//加载条数
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_charge_content);
        ButterKnife.bind(this);
        initData();
        adapterSetting();
        playerListener();
    }
    private void adapterSetting(){
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getApplication());
        recycler.setLayoutManager(linearLayoutManager);
        userChargeContentAdapter=new UserChargeContentAdapter(getApplication());
        recycler.setAdapter(userChargeContentAdapter);
        if(recycler.getChildCount() == 0){
            recycler.addItemDecoration(new RecycleViewDivider(getApplication(), LinearLayoutManager.VERTICAL, R.drawable.recyer_line));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so returning to this screen while logged out hands the login
        // status to UserStatusPlayerUtils again.
        if (!MDCApp.mdcApp.isLogin) {
            UserStatusPlayerUtils.getUserStatus().getUserLoginExt(getApplication());
        }
    }
    private void initData(){
        top_title.setText("挖矿明细");
        page=1;
        isFirst=true;
        selectItem();
        updateChargePage(true);
    }
    /**
     * Builds a new request whose callback captures the current generation and isFirst, then asks
     * for the current page and type; is_dialog is true only for the load from initData.
     */
    private void updateChargePage(boolean is_dialog){
        if(isFirst){
            // Only list-replacing requests bump the generation, so load-more responses for the
            // same list still match. For example, tapping the second tab while page 3 of type 1 is
            // pending moves the generation from 1 to 2, and the pending response, which captured
            // 1, is dropped.
            list_generation++;
        }
        final int generation=list_generation;
        // Captured because isFirst can be changed by another refresh or load-more before this
        // response arrives.
        final boolean first=isFirst;
        userChargeRoadContentRequest=new UserChargeRoadContentRequest(UserChargeContentActivity.this, new ChargePageCallBack() {
            @Override
            public void getChargePageContent(int code, int total_count, int last_block, List<ChargeRoadBean> content_data, String msg) {
                if(generation!=list_generation){
                    return;
                }
                if(code==1){
                    charge_num.setText(String.valueOf(total_count));
                    if(first==true){//第一次返回数据
                        userChargeContentAdapter.initChargePageContent(select_type,content_data);
                        if(content_data.size()>0){
                            charge_count=content_data.size();//第一次加载成功
                        }else{
                            ToastUtils.showContent(getApplication(),"没有获取新的挖矿明细记录");
                            page=1;//不会加载下一页;
                        }
                    }else{
                        userChargeContentAdapter.updateChargePageContent(select_type,content_data);
                        if(content_data.size()>0){
                            charge_count+=content_data.size();//累加已加载条数
                        }else{
                            // Undoes the increment from onLoadMore, so the next load-more asks for
                            // the same page again.
                            page--;
                            ToastUtils.showContent(getApplication(),"没有获取新的挖矿明细记录");//不会加载下一页;
                        }
                    }
                    // For example, total_count 25 with 20 rows loaded keeps load-more on; once 25
                    // are loaded it is turned off.
                    if(total_count>charge_count){//加载的条数少于总条数
                        refresh.setEnableLoadMore(true);
                    }else{
                        refresh.setEnableLoadMore(false);
                    }
                }else{
                    ToastUtils.showContent(getApplication(),msg);
                    // On failure, a load-more page is given back; on the first page the adapter is
                    // re-initialised with whatever content_data the callback passed.
                    if(page>1){
                        page--;
                    }else{
                        page=1;
                        userChargeContentAdapter.initChargePageContent(select_type,content_data);
                    }
                }
            }
        });
        userChargeRoadContentRequest.getChargeRoadPage(String.valueOf(page),String.valueOf(select_type),is_dialog);
    }
    private void playerListener(){
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;
                isFirst=true;
                updateChargePage(false);
                // The refresh indicator is closed after a fixed 1500 ms delay, not when the
                // response arrives.
                refreshLayout.finishRefresh(1500,true);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                isFirst=false;
                updateChargePage(false);
                refreshLayout.finishLoadMore(1500,true,false);
            }
        });
    }
    @OnClick({R.id.back,R.id.out_order_str,R.id.int_order_str})
    public void onClecked(View v){
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.int_order_str://汇入订单
            select_type=1;
            page=1;
            isFirst=true;
            selectItem();
            updateChargePage(false);
                break;
            case R.id.out_order_str://汇出订单
                select_type=2;
                page=1;
                isFirst=true;
                selectItem();
                updateChargePage(false);
                break;
        }
    }

    /**
     * 把nested和recycle滚回顶部，并切换选中项背景
     */
    private void selectItem(){
        // Both the outer scroll view and the list are scrolled back, since the list sits inside
        // the NestedScrollView.
        nested.smoothScrollTo(0,0);
        recycler.smoothScrollToPosition(0);
        if(select_type==1){//汇入
            int_order_str.setBackgroundResource(R.drawable.check_int_boot);
            out_order_str.setBackgroundResource(R.drawable.check_not_boot);
        }else if(select_type==2){//汇出
            out_order_str.setBackgroundResource(R.drawable.check_int_boot);
            int_order_str.setBackgroundResource(R.drawable.check_not_boot);
        }
    }
}
