/*
 * Shows a paged list of reading tasks that supports pull-to-refresh and load-more. initView binds
 * the views, registers with EventBus, sets up the adapter and requests page 1. The refresh and
 * load-more listeners change page and isFirst and then request again. The response callback either
 * replaces or appends adapter rows, keeps task_num and readTaskList, and turns load-more on or
 * off. A read_task_success event finds the loaded task whose URL matches and updates its row, and
 * onDestroy unregisters from EventBus.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.adapter.ReadItemContentAdapter;
import com.zaldetec.mdcclient.base.BaseActivity;
import com.zaldetec.mdcclient.base.EventMsgBean;
import com.zaldetec.mdcclient.bean.ReadTaskBean;
import com.zaldetec.mdcclient.request.ReadTaskTableRequest;
import com.zaldetec.mdcclient.request_result.ReadTaskTableCallBack;
import com.zaldetec.mdcclient.utils.RecycleViewDivider;
import com.zaldetec.mdcclient.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * page starts at 1 and goes up one step for each load-more, and is stepped back when that page
 * turns out empty or fails. task_num counts the rows loaded since the last first page, and isFirst
 * decides whether a response replaces or appends.
 */
public class ReadTaskTableActivity extends BaseActivity {
    @BindView(R.id.top_title)
    TextView top_title;
    //数据刷新
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    //数据列表滚动
    @BindView(R.id.recycler)
    RecyclerView recycler;
    //数据适配器对象
    private ReadItemContentAdapter readItemContentAdapter;
    //数据请求的页码
    private int page=1;
    //已加载的任务总数（判断是否加载完毕）
    private int task_num;
    //阅读任务列表请求对象
    private ReadTaskTableRequest readTaskTableRequest;
    //待阅读的任务列表
    private List<ReadTaskBean> readTaskList;
    //是否是第一次加载数据
    private boolean isFirst=true;
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_read_task_table);
        ButterKnife.bind(this);
        // Registration is needed for onEvent to receive events, and onDestroy undoes it.
        EventBus.getDefault().register(this);
        // The first request is sent with show set to true, before the refresh listeners are
        // attached.
        initData();
        playerListener();
    }

    /**
     * 初始化界面内容
     */
    private void initData() {
        top_title.setText("阅读任务");
        //adapter的内容加载
        adapterSetting();
        //阅读任务的页面请求数据
        updateReadTaskPage(true);
    }
    /**
     * 事件监听
     */
    private void playerListener() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh goes back to page 1 and sets isFirst, so the response replaces the list
                // rather than adding to it.
                page=1;
                isFirst=true;
                updateReadTaskPage(false);
                // The spinner stops after a fixed 1500 ms delay, whether or not the response has
                // arrived by then.
                refreshlayout.finishRefresh(1500, true);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request is sent. For example, from page 2 this
                // asks for page 3, and if page 3 comes back empty the callback steps page back to
                // 2, so the next load-more asks for page 3 again.
                page++;
                isFirst=false;
                updateReadTaskPage(false);
                // The third argument is false, so the layout is not marked as having no more data,
                // and load-more is governed only by setEnableLoadMore in the callback.
                refreshlayout.finishLoadMore(1500, true, false);
            }
        });
    }

    /**
     * 阅读任务列表的适配器的加载
     */
    private void adapterSetting() {
        //列表数据加载器的连接（线性平铺）
        LinearLayoutManager discountCourseContentLinearLayoutManager = new LinearLayoutManager(getApplication());
        recycler.setLayoutManager(discountCourseContentLinearLayoutManager);
        //列表适配器的连接
        readItemContentAdapter=new ReadItemContentAdapter(getApplication());
        recycler.setAdapter(readItemContentAdapter);
        //列表为空时添加item的划分线
        if(recycler.getChildCount()==0){
            // The divider is added only while the list has no child views.
            recycler.addItemDecoration(new RecycleViewDivider(getApplication(), LinearLayoutManager.VERTICAL,R.drawable.recyer_lin));
        }
    }

    /**
     * 阅读任务的页面请求数据
     */
    private void updateReadTaskPage(boolean show) {
        // The callback uses isFirst as it was when the request was sent; page is read when the
        // response arrives.
        final boolean requestIsFirst = isFirst;
        try {
            // A new request object is made for each call, and its callback runs once when that
            // page's response comes back.
            readTaskTableRequest=new ReadTaskTableRequest(this, new ReadTaskTableCallBack() {
                @Override
                public void getReadTackTableContent(int status,int page_size, List<ReadTaskBean> lit,String msg) {
                    // A first page replaces the kept tasks and later pages are added to them, so
                    // onEvent searches every loaded page.
                    if (requestIsFirst || readTaskList == null) {
                        readTaskList = new ArrayList<>();
                    }
                    // A failed later page adds nothing, so the kept tasks stay as they were. A
                    // first page adds its list whatever the status.
                    if (lit != null && (status == 1 || requestIsFirst)) {
                        readTaskList.addAll(lit);
                    }
                    if(status==1) {
                        Log.e("++++","size="+page_size);
                        if (requestIsFirst) {
                            readItemContentAdapter.initTaskPage(lit);
                            if (lit.size() > 0) {
                                // On a first page task_num restarts from that page's size.
                                task_num = lit.size();
                            } else {
                                ToastUtils.showContent(getApplication(),"没有获取到新的阅读信息");
                                // When the first page is empty, page stays at 1 and the count is
                                // reset to 0.
                                page=1;
                                task_num = 0;
                            }
                        } else {
                            readItemContentAdapter.updateTaskPage(lit);
                            if (lit.size() > 0) {
                                task_num = task_num + lit.size();
                            } else {
                                ToastUtils.showContent(getApplication(),"没有获取到新的阅读信息");
                                page--;
                            }
                        }
                        // Load-more stays on until the loaded count goes past page_size. For
                        // example, with page_size 10, a task_num of 10 keeps it enabled and a
                        // task_num of 12 turns it off.
                        if (page_size<task_num) {
                            refresh.setEnableLoadMore(false);
                        }else{
                            refresh.setEnableLoadMore(true);
                        }
                        Log.e("+++++","stataus"+refresh.isEnableLoadMore());
                    }else{
                        //提示错误内容
                        ToastUtils.showContent(getApplication(),msg);
                        // A failed load-more steps back one page so the same page can be asked for
                        // again. A failure on page 1 instead passes lit to initTaskPage to reset
                        // the list.
                        if(page>1) {
                            page--;
                        }else{
                            page=1;
                            //重置列表数据
                            readItemContentAdapter.initTaskPage(lit);
                        }
                    }
                }
            });
            readTaskTableRequest.getReadTaskTablePage(String.valueOf(page),show);
    } catch (Exception e) {
            // A failure while building or sending the request is only logged, so the list and page
            // stay unchanged.
            Log.e("+++++????", e.toString());
        }
    }

    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Runs on the main thread, so the adapter can be changed directly here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsgBean msg){
        String key=msg.getKey();
        switch (key){
            case "read_task_success":
                Log.e("*******","修改阅读状态");
                // Searches every loaded page and updates only the first task whose URL equals the
                // event value.
                for(int i=0;i<readTaskList.size();i++){
                    ReadTaskBean read_task_item=readTaskList.get(i);
                    if(msg.getValue().equals(read_task_item.getUrl())){
                        readItemContentAdapter.updateTaskItem(read_task_item);
                        break;
                    }
                }
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if this activity is still registered.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
