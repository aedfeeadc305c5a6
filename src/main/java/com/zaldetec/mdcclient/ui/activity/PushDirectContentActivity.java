/*
 * Shows the user's direct-push list as a paged RecyclerView inside a SmartRefreshLayout. Every
 * resume while logged in, and every pull-to-refresh, resets to page 1 and replaces the list;
 * load-more raises page by one and appends. Each load builds a new request whose callback reads
 * the page and isFirst fields at response time to choose between replacing and appending. On a
 * failed or empty response the callback rolls page back. It then enables load-more only while the
 * server's total exceeds the count loaded so far.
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
import com.zaldetec.mdcclient.adapter.UserPushDirectContnetAdapter;
import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.base.BaseActivity;
import com.zaldetec.mdcclient.bean.PushDirectBean;
import com.zaldetec.mdcclient.request.UserPushDirectPageContentRequest;
import com.zaldetec.mdcclient.request_result.UserPushDriectPageCallBack;
import com.zaldetec.mdcclient.utils.RecycleViewDivider;
import com.zaldetec.mdcclient.utils.ToastUtils;
import com.zaldetec.mdcclient.utils.UserStatusPlayerUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class PushDirectContentActivity extends BaseActivity {

    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.push_count)
    TextView push_count_str;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * 1-based page number sent to the server as a string; raised by load-more and rolled back by
     * the callback when that page brings nothing.
     */
    private int page;
    /**
     * True when the next response should replace the list, false when it should be appended.
     */
    private boolean isFirst;
    private UserPushDirectPageContentRequest userPushDirectPageContentRequest;
    private UserPushDirectContnetAdapter userPushDirectContnetAdapter;
    /**
     * Running total of loaded items, reset on a first-page load and grown on each append, compared
     * against the server's data_size.
     */
    private int data_count;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_push_direct_content);
        ButterKnife.bind(this);
        initData();
        playerListener();
    }

    private void initData() {
        top_title.setText("直推列表");
        adapterSetting();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads from page 1 every time the screen comes back into view, not only on
        // first launch.
        if(MDCApp.mdcApp.isLogin){
            page = 1;
            isFirst = true;
            updatePushDirectPage(true);
        }else{
            // When not logged in, no list request is made; the login helper is called instead.
            UserStatusPlayerUtils.getUserStatus().getUserLoginExt(getApplication());
        }
    }

    private void adapterSetting() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getApplication());
        recycler.setLayoutManager(linearLayoutManager);
        userPushDirectContnetAdapter = new UserPushDirectContnetAdapter(this.getApplication());
        recycler.setAdapter(userPushDirectContnetAdapter);
        // The RecyclerView has no children right after its adapter is set, so this check passes
        // during setup and the divider is added once.
        if (recycler.getChildCount() == 0) {
            RecycleViewDivider build = new RecycleViewDivider(this.getApplication(), LinearLayoutManager.VERTICAL, R.drawable.recyer_lin);
            recycler.addItemDecoration(build);
        }
    }

    private void playerListener() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                isFirst = true;
                updatePushDirectPage(false);
                // The refresh indicator is closed after 1500 ms with success reported, whether or
                // not the request has finished.
                refreshlayout.finishRefresh(1500, true);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                isFirst = false;
                updatePushDirectPage(false);
                // The final false means noMoreData is not set, so the footer stays usable;
                // load-more is switched on or off only by the callback.
                refreshlayout.finishLoadMore(1500, true, false);
            }
        });
    }


    /**
     * 获取用户的直推列表
     */
    private void updatePushDirectPage(boolean load_page) {
        userPushDirectPageContentRequest = new UserPushDirectPageContentRequest(this, new UserPushDriectPageCallBack() {
            @Override
            public void getUserPushDriectPage(int status_code,int data_size,int direct_size,List<PushDirectBean> pushDirectBeans, String message) {
                if (status_code == 1) {
                    // direct_size is shown on every successful response, whatever the page.
                    push_count_str.setText(String.valueOf(direct_size));
                    if (isFirst) {
                        userPushDirectContnetAdapter.initPushDirectPage(pushDirectBeans, page);
                        if (pushDirectBeans.size() > 0) {
                            data_count = pushDirectBeans.size();
                            // For example, with data_size 25 and pages of 10: the first page gives
                            // data_count 10, so load-more stays on; the next gives 20, still on; a
                            // page of 5 gives 25, which is not above 25, so load-more turns off.
                            if(data_size>data_count){
                                refresh.setEnableLoadMore(true);
                            }else{
                                refresh.setEnableLoadMore(false);
                            }
                        } else {
                            ToastUtils.showContent(getApplication(), "没有获取到新的直推信息");
                            // An empty first page keeps page at 1, so the next load-more asks for
                            // page 2.
                            page = 1;
                        }
                    } else {
                        userPushDirectContnetAdapter.updatePushDirectPage(pushDirectBeans, page);
                        if (pushDirectBeans.size() > 0) {
                            data_count = data_count+pushDirectBeans.size();
                            if(data_size>data_count){
                                refresh.setEnableLoadMore(true);
                            }else{
                                refresh.setEnableLoadMore(false);
                            }
                        } else {
                            ToastUtils.showContent(getApplication(), "没有获取到新的直推信息");
                            // An empty appended page moves page back, so the next load-more asks
                            // for the same page number again.
                            page--;
                        }
                    }
                } else {
                    ToastUtils.showContent(getApplication(), message);
                    // On failure, a load-more page is rolled back, while a failed first page
                    // resets the adapter with whatever list the callback received.
                    if(page>1){
                        page--;
                    }else{
                        page = 1;
                        userPushDirectContnetAdapter.initPushDirectPage(pushDirectBeans, page);
                    }
                }
            }
        });
        // The request is sent with the page number current at call time; load_page is true only
        // for the load triggered from onResume.
        userPushDirectPageContentRequest.getUserPushDirectPageContent(String.valueOf(page), load_page);
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
