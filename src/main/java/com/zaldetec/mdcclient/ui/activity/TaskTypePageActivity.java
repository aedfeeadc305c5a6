/*
 * Shows one task category as a paged list with pull-to-refresh and load-more. onResume reads the
 * category name and id from the intent, sets the title, and requests page 1, or finishes when no
 * id is present. The refresh and load-more listeners set page and isFirst, then request again
 * through updateTaskMangerContent. Each response replaces or appends the adapter's rows, steps
 * page back when nothing usable came, and enables load-more only while the server total exceeds
 * the rows held. The fields page, isFirst, task_num and loadGeneration are the state these paths
 * share.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.adapter.TaskManageContentAdapter;
import com.zaldetec.mdcclient.base.BaseActivity;
import com.zaldetec.mdcclient.bean.TaskBannerBean;
import com.zaldetec.mdcclient.bean.TaskManagerBean;
import com.zaldetec.mdcclient.request.TaskManageContentRequest;
import com.zaldetec.mdcclient.request_result.TaskManagerContentCallBack;
import com.zaldetec.mdcclient.utils.RecycleViewDivider;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 挖矿任务-详情页面
 *
 * */
public class TaskTypePageActivity extends BaseActivity {

    @BindView(R.id.top_layout)
    RelativeLayout top_layout;
    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Set just before each request; true means the response replaces the list, false means it is
     * appended to it.
     */
    private boolean isFirst;
    /**
     * Running count of rows held, compared with the server total to decide whether another page
     * exists.
     */
    private int task_num;
    private int page = 1;
    /**
     * Bumped on every page-1 load; a response tagged with an older value is dropped, so a slow
     * reply cannot land on top of a newer refresh.
     */
    private int loadGeneration;
    private TaskManageContentAdapter taskManageContentAdapter;
    private TaskManageContentRequest taskManageContentRequest;
    private String  task_type_name,task_page_type;


    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_task_type_page);
        ButterKnife.bind(this);
        initData();
        adapterSetting();
        playerListener();
    }

    private void initData() {
        top_layout.setBackgroundColor(Color.TRANSPARENT);
    }

    private void adapterSetting() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplication());
        recycler.setLayoutManager(linearLayoutManager);
        taskManageContentAdapter = new TaskManageContentAdapter(getApplication());
        recycler.setAdapter(taskManageContentAdapter);
        // The divider is added only while the list has no child views, which holds right after the
        // adapter is set.
        if (recycler.getChildCount() == 0){
            recycler.addItemDecoration(new RecycleViewDivider(getApplication(),
                    LinearLayoutManager.VERTICAL,
                    getResources().getDimensionPixelOffset(R.dimen.dp_36),
                    0,
                    0,
                    0));
        }
    }

    private void playerListener() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page and isFirst before the call makes the response replace the list
                // rather than extend it.
                page = 1;
                isFirst = true;
                updateTaskMangerContent( false);
                // The indicator closes after 1.5 s whatever the request's outcome, not when the
                // response arrives.
                refreshLayout.finishRefresh(1500, true);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before the request so the next page is asked for; the callback
                // steps it back if that page comes back empty or fails.
                page++;
                isFirst = false;
                updateTaskMangerContent( false);
                refreshLayout.finishLoadMore(1500, true, false);
            }
        });
    }

    private void updateTaskMangerContent( boolean is_dialog) {
        // Copied into finals so the callback judges the reply by the mode and generation of this
        // request, even if the fields change before it returns.
        final boolean first = isFirst;
        if (first) {
            loadGeneration++;
        }
        final int generation = loadGeneration;
        taskManageContentRequest = new TaskManageContentRequest(TaskTypePageActivity.this, new TaskManagerContentCallBack() {
            @Override
            public void getTaskManagerContent(int type, int count, int vip_open_level, List<TaskBannerBean> task_banner_config, List<TaskManagerBean> task_config, String msg) {
                // Example: page 2 is requested at generation 3, then a pull-to-refresh moves it to
                // 4; the late page-2 reply sees 3 != 4 and is ignored.
                if (generation != loadGeneration) {
                    return;
                }
                if (type == 1) {
                    if (first) {
                        taskManageContentAdapter.initTaskPage(task_config);
                        if (task_config.size() > 0) {
                            task_num = task_config.size();
                        } else {
                            ToastUtils.showContent(getApplication(), "没有获取到新的任务列表信息");
                            page = 1;
                        }
                    } else {
                        taskManageContentAdapter.updateTaskPage(task_config);
                        if (task_config.size() > 0) {
                            task_num =task_num + task_config.size();
                        } else {
                            ToastUtils.showContent(getApplication(), "没有获取到新的任务列表信息");
                            // Undoes the page++ from load-more, so the next attempt asks for the
                            // same page again.
                            page--;
                        }
                    }
                    // Example: a count of 25 with pages of 10 gives task_num 10, then 20, with
                    // load-more kept on, then 25, where it is switched off.
                    if (count > task_num) {
                        refresh.setEnableLoadMore(true);
                    } else {
                        refresh.setEnableLoadMore(false);
                    }
                } else {
                    ToastUtils.showContent(getApplication(), msg);
                    // On failure a load-more step is undone; a failed page-1 load instead hands
                    // task_config to the adapter as the new list.
                    if (page > 1) {
                        page--;
                    } else {
                        page=1;
                        taskManageContentAdapter.initTaskPage(task_config);
                    }
                }
            }
        });
        taskManageContentRequest.getTaskManageContent( task_page_type, String.valueOf(page), is_dialog);
    }

    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Intent extras are read again on each resume; the title and type id are replaced only
        // when a name is present.
        if (!StringUtils.getContent().isNull(getIntent().getStringExtra("task_type_name"))){
            task_type_name = getIntent().getStringExtra("task_type_name");
            task_page_type = getIntent().getStringExtra("task_type_id");
            top_title.setText("挖矿任务-"+task_type_name);
        }

        // Every resume reloads page 1 with the dialog flag set; with no type id there is nothing
        // to request, so the screen closes.
        if (!StringUtils.getContent().isNull(task_page_type)){
            page = 1;
            isFirst = true;
            updateTaskMangerContent( true);
        }else {
            finish();
        }
    }
}
