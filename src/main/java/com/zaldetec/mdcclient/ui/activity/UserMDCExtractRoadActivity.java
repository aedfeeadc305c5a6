/*
 * Shows a paged list of the user's MDC withdrawal records, with pull-to-refresh and load-more.
 * Every load goes through updateMDCExtractPage, which sends the current page number and handles
 * the reply in a callback. onResume and pull-to-refresh reset to page 1, while load-more advances
 * the page first. The listeners set page and isFirst before the call, because both values are read
 * when the request is built. Load-more stays enabled while the number of loaded rows is below the
 * server's total.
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
import com.zaldetec.mdcclient.adapter.UserMdcExtractContentAdapter;
import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.base.BaseActivity;
import com.zaldetec.mdcclient.bean.MdcExtractRoadBean;
import com.zaldetec.mdcclient.request.MDCExtractRoadContentRequest;
import com.zaldetec.mdcclient.request_result.UserMDCExtractRoadCallBack;
import com.zaldetec.mdcclient.utils.RecycleViewDivider;
import com.zaldetec.mdcclient.utils.ToastUtils;
import com.zaldetec.mdcclient.utils.UserStatusPlayerUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class UserMDCExtractRoadActivity extends BaseActivity {


   @BindView(R.id.top_title)
   TextView top_title;
   @BindView(R.id.recycler)
   RecyclerView recycler;
   @BindView(R.id.refresh)
   SmartRefreshLayout refresh;

   private UserMdcExtractContentAdapter userMdcExtractContentAdapter;
   private MDCExtractRoadContentRequest mdcExtractRoadContentRequest;

    /**
     * Page number sent with the next request; rolled back when a later page fails or comes back
     * empty.
     */
    private int page=1;
    /**
     * True for a page-1 load that replaces the list, false for a load-more that appends to it.
     */
    private boolean isFirst=true;
    /**
     * Rows shown so far, compared with the server's total to decide whether load-more stays
     * enabled.
     */
    private int mdc_count;
    // Advanced on every page-1 load; a reply from an older generation is dropped.
    private int load_generation;

    @Override
    public void initView(Bundle bundle) {
        setContentView(R.layout.activity_user_mdcextract_road);
        ButterKnife.bind(this);
        initData();
        playerListener();
    }

    /**
     * 初始化数据
     * */
    private void initData(){
        top_title.setText("提币明细");
        adapterSetting();
    }

    /**
     * adapter初始化
     * */
    private void adapterSetting(){
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getApplication());
        recycler.setLayoutManager(linearLayoutManager);
        userMdcExtractContentAdapter=new UserMdcExtractContentAdapter(getApplication());
        recycler.setAdapter(userMdcExtractContentAdapter);
        // The divider is added only while the list has no child views.
        if (recycler.getChildCount() == 0) {
            recycler.addItemDecoration(new RecycleViewDivider(getApplication(), LinearLayoutManager.VERTICAL, R.drawable.recyer_lin));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(MDCApp.mdcApp.isLogin){
            // Reloads page 1 on every resume while logged in, so returning to the screen replaces
            // the list.
            page=1;
            isFirst=true;
            updateMDCExtractPage(true);
        }else{
            UserStatusPlayerUtils.getUserStatus().getUserLoginExt(getApplication());
        }
    }

    /**
     * mdc提币明细列表更新
     * */
    private void updateMDCExtractPage(boolean is){
        if(isFirst){
            load_generation++;
        }
        final int generation=load_generation;
        // Captured now, because the listeners may change isFirst before the reply arrives.
        final boolean first=isFirst;
        mdcExtractRoadContentRequest=new MDCExtractRoadContentRequest(this, new UserMDCExtractRoadCallBack() {
            @Override
            public void getUserMDCExtractRoad(int status, int total, List<MdcExtractRoadBean> mdcExtractRoadBeanList, String msg) {
                // Example: onResume starts generation 1, and the user pulls to refresh before it
                // answers, so generation becomes 2. The reply for generation 1 is then ignored and
                // cannot overwrite the newer list.
                if(generation!=load_generation){
                    return;
                }
                if(status==1){
                    if(first){
                        userMdcExtractContentAdapter.initUserMdcExtractPage(mdcExtractRoadBeanList);
                        // A non-empty first page sets the count to its size; an empty one keeps
                        // page at 1 and only shows a notice.
                        if(mdcExtractRoadBeanList.size()>0){
                            mdc_count=mdcExtractRoadBeanList.size();
                        }else{
                            ToastUtils.showContent(getApplication(),"没有获取到新的MDC提币明细记录");
                            page=1;
                        }
                    }else{
                        userMdcExtractContentAdapter.updateUserMdcExtractPage(mdcExtractRoadBeanList);
                        if(mdcExtractRoadBeanList.size()>0){
                            mdc_count=mdc_count+mdcExtractRoadBeanList.size();
                        }else{
                            ToastUtils.showContent(getApplication(),"没有获取到新的MDC提币明细记录");
                            // An empty later page undoes the page++ from onLoadMore, so the next
                            // load-more asks for the same page again.
                            page--;
                        }
                    }

                    // Example: a total of 25 loaded as pages of 10, 10 and 5 rows gives counts of
                    // 10, 20 and 25. Load-more is enabled after the first two pages and disabled
                    // after the third.
                    if(mdc_count<total){
                        refresh.setEnableLoadMore(true);
                    }else{
                        refresh.setEnableLoadMore(false);
                    }
                }else{
                    ToastUtils.showContent(getApplication(),msg);
                    // On failure a later page is rolled back; on page 1 the adapter is reset with
                    // whatever list the callback passed.
                    if(page>1){
                        page--;
                    }else{
                        page=1;
                        userMdcExtractContentAdapter.initUserMdcExtractPage(mdcExtractRoadBeanList);
                    }
                }
            }
        });
        // is is forwarded to the request: true from onResume, false from the refresh and load-more
        // listeners.
        mdcExtractRoadContentRequest.getMDCExtractRoadContent(String.valueOf(page),is);
    }

    /**
     * 下拉刷新与上拉加载监听
     * */
    private void playerListener(){
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page=1;
                isFirst=true;
                updateMDCExtractPage(false);
                // The refresh indicator closes after 1500 ms whatever the reply is, without
                // waiting for the request.
                refreshlayout.finishRefresh(1500, true);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                isFirst=false;
                updateMDCExtractPage(false);
                // Load-more likewise closes after 1500 ms, marked successful and without setting
                // the no-more-data state.
                refreshlayout.finishLoadMore(1500, true, false);
            }
        });
    }

    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }
}
