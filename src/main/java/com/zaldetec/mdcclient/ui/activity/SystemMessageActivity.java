/*
 * Shows a paged list of notice messages with pull-to-refresh and load-more. initView sets the
 * layout and sets up the list once. The first page loads in onResume, and only when the app
 * reports a logged-in user. All loads go through updateMessageContent, which requests the current
 * page and applies the reply to the adapter and the load-more switch. The listeners and the reply
 * share page and isFirst: listeners set them before a request, and the reply may roll page back.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.adapter.IntranetMessageAdapter;
import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.base.BaseActivity;
import com.zaldetec.mdcclient.bean.TaskMessageBean;
import com.zaldetec.mdcclient.request.TaskMessageContentRequest;
import com.zaldetec.mdcclient.request_result.TaskMessageContentCallBack;
import com.zaldetec.mdcclient.utils.RecycleViewDivider;
import com.zaldetec.mdcclient.utils.ToastUtils;
import com.zaldetec.mdcclient.utils.UserStatusPlayerUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class SystemMessageActivity extends BaseActivity {
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.top_title)
    TextView top_title;

    /**
     * One-based page number sent with each request, advanced before load-more and stepped back on
     * an empty or failed later page.
     */
    private int page;
    private boolean isFirst;
    /**
     * Created only inside adapterSetting's guard, and used by every reply.
     */
    private IntranetMessageAdapter intranetMessageAdapter;
    private TaskMessageContentRequest taskMessageContentRequest;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_system_message);
        ButterKnife.bind(this);
        initData();
        playerListener();
    }

    private void initData() {
        top_title.setText("点金石公告");
        adapterSetting();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, so returning to this screen shows fresh data. When
        // logged out, only the login status check runs and nothing is loaded.
        if (MDCApp.mdcApp.isLogin) {
            page = 1;
            isFirst = true;
            updateMessageContent(true);
        } else {
            UserStatusPlayerUtils.getUserStatus().getUserLoginExt(getApplication());
        }
    }

    private void playerListener() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                isFirst = true;
                updateMessageContent(false);
                // Ends the refresh animation after a fixed 1500 ms and reports success regardless
                // of the request's outcome.
                refreshlayout.finishRefresh(1500, true);//传入false表示刷新失败
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advanced before the request, so an empty or failed reply must undo it.
                page += 1;
                isFirst = false;
                updateMessageContent(false);
                refreshlayout.finishLoadMore(1500, true, false);//传入false表示加载失败
            }
        });
    }

    private void updateMessageContent(boolean isShow) {
        // Captured per request so the reply is handled in the mode of the request it answers, even
        // if a newer pull changed isFirst in between.
        final boolean requestIsFirst = isFirst;
        taskMessageContentRequest = new TaskMessageContentRequest(this, new TaskMessageContentCallBack() {
            @Override
            public void getTaskMessageContent(int reason, int totlaSize, List<TaskMessageBean> list, String text) {
                if (reason == 1) {
                    if (requestIsFirst) {
                        intranetMessageAdapter.initMessagePageContent(list);
                        if (list.size() > 0) {
                            // On the first page the list size itself is compared with the server
                            // total. For example, 10 of 30 keeps load-more on, while 30 of 30
                            // turns it off.
                            if (list.size() < totlaSize)
                                refresh.setEnableLoadMore(true);
                            else
                                refresh.setEnableLoadMore(false);
                        } else {
                            ToastUtils.showContent(getApplication(),"没有获取到新的消息记录");
                            // An empty first page leaves the load-more switch in whatever state it
                            // had before.
                            page = 1;
                        }
                    } else {
                        intranetMessageAdapter.updateMessagePageContent(list);
                        if (list.size() > 0) {
                            // Later pages compare the adapter's item count after appending. If the
                            // adapter reports 20 items against a total of 30, load-more stays on.
                            if (intranetMessageAdapter.getItemCount() < totlaSize)
                                refresh.setEnableLoadMore(true);
                            else
                                refresh.setEnableLoadMore(false);
                        } else {
                            ToastUtils.showContent(getApplication(),"没有获取到新的消息记录");
                            page -= 1;
                        }
                    }
                } else {
                    ToastUtils.showContent(getApplication(), text);
                    // On failure a page above 1 is rolled back so the next load-more retries it.
                    // On the first page the adapter is reset with the list the reply supplied.
                    if (page > 1) {
                        page -= 1;
                    }else{
                        page=1;
                        intranetMessageAdapter.initMessagePageContent(list);
                    }
                }
            }
        });
        taskMessageContentRequest.getTaskMessageContent(String.valueOf(page), isShow);
    }

    private void adapterSetting() {
        // The layout manager, adapter and divider are set up only while the list has no child
        // views, so the setup is not repeated.
        if (recycler.getChildCount() == 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplication());
            recycler.setLayoutManager(linearLayoutManager);
            intranetMessageAdapter = new IntranetMessageAdapter(getApplication());
            recycler.setAdapter(intranetMessageAdapter);
            // The divider uses a dimension resource as its height and a fixed color, with two zero
            // arguments in between.
            recycler.addItemDecoration(new RecycleViewDivider(getApplication(), LinearLayoutManager.VERTICAL, getResources().getDimensionPixelOffset(R.dimen.dp_28), 0, 0, Color.parseColor("#2a2d31")));
        }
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
