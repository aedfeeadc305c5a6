/*
 * Shows a task screen with a banner carousel, a horizontal menu of task categories and a paged
 * task list inside a pull-to-refresh layout. initView sets the layout, binds views, configures the
 * list adapter and installs listeners. onResume resets to page 1 and requests content each time
 * the screen comes forward, and pull-to-refresh and load-more make the same request with other
 * page and isFirst values. Each response updates the banner, replaces or extends the adapter,
 * compares task_num with the server total to switch load-more, and rolls page back on empty or
 * failed results. The menu is requested through the handler while menuCheckList is null, so a
 * failed menu load is retried with the next content request.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.adapter.TaskManageContentAdapter;
import com.zaldetec.mdcclient.base.BaseActivity;
import com.zaldetec.mdcclient.bean.MenuCheckBean;
import com.zaldetec.mdcclient.bean.TaskBannerBean;
import com.zaldetec.mdcclient.bean.TaskManagerBean;
import com.zaldetec.mdcclient.request.TaskManageContentRequest;
import com.zaldetec.mdcclient.request.TaskMenuCheckRequest;
import com.zaldetec.mdcclient.request_result.TaskManagerContentCallBack;
import com.zaldetec.mdcclient.request_result.TaskMenuCheckCallBack;
import com.zaldetec.mdcclient.ui.view.HorizontalTaskMenuLayoutView;
import com.zaldetec.mdcclient.utils.ClickUtils;
import com.zaldetec.mdcclient.utils.ImageLoadUtils;
import com.zaldetec.mdcclient.utils.RecycleViewDivider;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @Function:充值任务
 */

public class ChargeTaskActivity extends BaseActivity {

    @BindView(R.id.top_layout)
    RelativeLayout top_layout;//标题栏
    @BindView(R.id.task_banner)
    MZBannerView task_banner;//横幅栏
    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.nested)
    NestedScrollView nested;//父容器
    @BindView(R.id.task_menu_layout)
    HorizontalTaskMenuLayoutView task_menu_layout;//菜单目录
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;//刷新
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.user_ask)
    ImageView user_ask;
    /**
     * Created on the main thread, so it uses that thread's looper; message 1 runs initMenuData on
     * a later turn of the main loop rather than inside updateTaskMangerContent.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                initMenuData();
            }
        }
    };
    private TaskMenuCheckRequest taskMenuCheckRequest;
    private TaskManageContentRequest taskManageContentRequest;
    private TaskManageContentAdapter taskManageContentAdapter;
    private List<TaskBannerBean> taskBannerList;
    /**
     * Null until a menu load succeeds and reset to null when one fails; updateTaskMangerContent
     * uses this to decide whether to request the menu again.
     */
    private List<MenuCheckBean> menuCheckList;//菜单栏
    /**
     * One-based page number sent to the server. Refresh and onResume reset it to 1, load-more
     * increments it, and an empty or failed later page decrements it.
     */
    private int page;
    /**
     * True when the next response should replace the list; false when it should be appended.
     */
    private boolean isFirst = true;
    /**
     * Count of list items currently held, compared with the server's total to decide whether more
     * pages exist.
     */
    private int task_num;//任务个数

    @Override
    public void initView(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, and bind must come before initData and
        // playerListener, because both use the bound view fields.
        setContentView(R.layout.activity_charge_task);
        ButterKnife.bind(this);
        initData();
        playerListener();
    }

    private void initData() {
        // Colour 0 is fully transparent, so the title bar shows whatever lies behind it.
        top_layout.setBackgroundColor(0);
        top_title.setText("挖矿任务");
        user_ask.setVisibility(View.VISIBLE);
        // Starts as an empty list so that updateTaskBannerContent can call size on it before any
        // banner data has arrived.
        taskBannerList = new ArrayList<>();
        adapterSetting();
    }


    /**
     * 获取任务菜单栏的数据
     */
    private void initMenuData() {
        taskMenuCheckRequest = new TaskMenuCheckRequest(this, new TaskMenuCheckCallBack() {
            @Override
            public void getTaskMenuCheckData(int check_state, List<MenuCheckBean> list, String info) {
                // A check_state of 1 means success; any other value leaves menuCheckList null,
                // which causes another menu request with the next content load.
                if (check_state == 1) {
                    menuCheckList = list;
                    task_menu_layout.initCheckData(list);
                } else {
                    menuCheckList = null;
                    ToastUtils.showContent(getApplication(), info);
                }
            }
        });
        taskMenuCheckRequest.getTaskMenuCheckContent(false);
    }

    /**
     * 内容栏信息
     */
    private void adapterSetting() {
        LinearLayoutManager manager = new LinearLayoutManager(getApplication());
        recycler.setLayoutManager(manager);
        taskManageContentAdapter = new TaskManageContentAdapter(getApplication());
        recycler.setAdapter(taskManageContentAdapter);
        // adapterSetting runs once from initData, before any rows are laid out, so the divider is
        // added then; the check prevents a repeat call from adding a second divider while rows are
        // showing.
        if (recycler.getChildCount() == 0) {
            recycler.addItemDecoration(new RecycleViewDivider(getApplication(), LinearLayoutManager.VERTICAL,
                    getResources().getDimensionPixelOffset(R.dimen.dp_36)
                    , 0,0,
                    0));
        }
    }

    /**
     * 更新界面信息
     */

    private void updateTaskMangerContent(boolean isloading) {
        // Snapshot for the callback: a load-more started before this response arrives sets the
        // field to false.
        final boolean requestIsFirst = isFirst;
        taskManageContentRequest = new TaskManageContentRequest(this, new TaskManagerContentCallBack() {
            @Override
            public void getTaskManagerContent(int check_stare, int current_page, int end_page, List<TaskBannerBean> banner_content,
                                              List<TaskManagerBean> curr_content, String info) {
                // A check_stare of 1 means success; only then are the banner and list touched,
                // apart from the reset on page 1 in the failure branch.
                if (check_stare == 1) {
                    updateTaskBannerContent(banner_content);
                    // isFirst is set by onResume and pull-to-refresh, both of which also reset
                    // page to 1; the value at request time is used.
                    if (requestIsFirst) {
                        taskManageContentAdapter.initTaskPage(curr_content);
                        if (curr_content.size() > 0) {
                            // A first page of 10 items sets task_num to 10, discarding the count
                            // kept from earlier pages.
                            task_num = curr_content.size();
                        } else {
                            ToastUtils.showContent(getApplication(), "没有获取到新的任务列表信息");
                            page = 1;
                        }
                    } else {
                        // Later pages are appended to the adapter. If one comes back empty, page
                        // is rolled back, so from page 3 it drops to 2 and the next load-more asks
                        // for 3 again.
                        taskManageContentAdapter.updateTaskPage(curr_content);
                        if (curr_content.size() > 0) {
                            task_num += curr_content.size();
                        } else {
                            ToastUtils.showContent(getApplication(), "没有获取到新的任务列表信息");
                            page--;
                        }
                    }
                    // current_page is the server's total task count (data.count) and end_page the
                    // banner count; load-more stays on only while the total exceeds the items held.
                    if (current_page > task_num) {
                        // For example, a total of 25 with 20 items held keeps load-more on; once
                        // all 25 are held it is turned off.
                        refresh.setEnableLoadMore(true);
                    } else {
                        refresh.setEnableLoadMore(false);
                    }
                } else {
                    ToastUtils.showContent(getApplication(), info);
                    // On failure a later page is rolled back, for example from 3 to 2. On page 1
                    // the adapter is re-initialised with whatever list the callback passed.
                    if (page > 1) {
                        page--;
                    } else {
                        page = 1;
                        taskManageContentAdapter.initTaskPage(curr_content);
                    }
                }
            }
        });
        // The page number goes out as a decimal string. isloading is passed through unchanged:
        // onResume passes true and both refresh listeners pass false.
        taskManageContentRequest.getTaskManageContent(null, String.valueOf(page), isloading);
        if (menuCheckList == null) {
            // The menu request is queued right after the content request whenever no menu is held,
            // without waiting for the content response.
            handler.sendEmptyMessage(1);
        }
    }

    private void updateTaskBannerContent(List<TaskBannerBean> data) {
        // Any exception here, such as a null data list, is logged and swallowed, so a banner
        // problem does not stop the list update that follows.
        try {
            // An empty new list keeps the banners already shown; the carousel is hidden only while
            // no banner has ever been loaded.
            if (data.size() > 0) {
                taskBannerList = data;
            }
            if (taskBannerList.size() > 0) {
                task_banner.setVisibility(View.VISIBLE);
                initBanner();
            } else {
                task_banner.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e("task_banner_error", e.toString());
        }
    }

    /**
     * 初始化banner
     */
    private void initBanner() {
        // Each successful response sets the pages again, and the carousel builds its holders from
        // this creator.
        task_banner.setPages(taskBannerList, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        // The carousel moves on every 2000 ms. onPause pauses it, and the next successful load
        // after onResume restarts it through initBanner.
        task_banner.setDelayedTime(2000);
        task_banner.start();
    }

    /**
     * banner的数据显示
     */
    public static class BannerViewHolder implements MZViewHolder<TaskBannerBean> {
        private ImageView banner_img;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.layout_banner_task_manager_view, null);
            banner_img = view.findViewById(R.id.banner_img);
            return view;
        }

        @Override
        public void onBind(Context context, int position, TaskBannerBean data) {
            ImageLoadUtils.roundImgLoad(context,
                    StringUtils.getContent().getHtmlUrl(data.getPhoto_url(), "https")
                    , context.getResources().getDimensionPixelOffset(R.dimen.dp_14),
                    banner_img);
        }
    }

    private void playerListener() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting page and isFirst makes the response replace the list. finishRefresh
                // closes the indicator after 1500 ms, however long the request takes.
                page = 1;
                isFirst = true;
                updateTaskMangerContent(false);
                refreshlayout.finishRefresh(1500, true);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The indicator closes after 1500 ms, independent of the response; load-more
                // itself is switched off by the callback once the total is reached.
                page++;
                isFirst = false;
                updateTaskMangerContent(false);
                refreshlayout.finishLoadMore(1500, true, false);
            }
        });
        task_menu_layout.setCheckItemListener(new HorizontalTaskMenuLayoutView.OnCheckItem() {
            @Override
            public void onCheckItem(View view, MenuCheckBean menuCheckBean) {
                // The category page opens only when ClickUtils.onDoubClick returns true, and it
                // receives the category's name and id as extras.
                if (ClickUtils.onDoubClick()) {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), TaskTypePageActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("task_type_name", menuCheckBean.getCategory_name());
                    intent.putExtra("task_type_id", menuCheckBean.getId());
                    startActivity(intent);
                }
            }
        });
        task_banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                Intent intent = new Intent();
                intent.setClass(getApplication(), WebContentActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("web_title", "");
                // position indexes taskBannerList, which is the same list given to setPages, so
                // the clicked page and its link match. This activity finishes after opening the
                // link.
                intent.putExtra("web_url", taskBannerList.get(position).getLink_url());
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after initView on first start, so every return to this screen shows
        // page 1 scrolled to the top.
        page = 1;
        isFirst = true;
        nested.smoothScrollTo(0, 0);
        recycler.smoothScrollToPosition(0);
        updateTaskMangerContent(true);
    }

    @OnClick({R.id.back, R.id.user_ask})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.user_ask:
                // Uses the same ClickUtils guard as the menu items before opening the income page.
                if (ClickUtils.onDoubClick()) {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), WebContentActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("web_title", "任务收益详情");
                    intent.putExtra("web_url", "http://www.mining-app.example/income");
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (task_banner != null) {
            // Stops autoplay while the screen is hidden; it starts again only when a later
            // successful load calls initBanner.
            task_banner.pause();//暂停轮播
        }
    }
}
