/*
 * Shows the signed-in user's team in two tabs, selected by team_type 1 or 2, as a paged list with
 * pull-to-refresh and load-more. initView binds the views, builds the adapter, styles the current
 * tab and registers the refresh listeners, and onResume then reloads page 1 whenever a user is
 * logged in. Every load goes through updateUserTeamRecommeTablePage, whose callback writes the
 * header numbers, replaces or extends the adapter rows, and switches between the list and the
 * invite layout. Callers must set page and isFirst before calling it. The callback steps page back
 * on empty or failed replies and keeps load-more enabled only while team_count is below the
 * server's total.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.adapter.UserTeamTableAdapter;
import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.base.BaseActivity;
import com.zaldetec.mdcclient.bean.TeamBean;
import com.zaldetec.mdcclient.request.UserTeamRecommonTableRequest;
import com.zaldetec.mdcclient.request_result.UserTeamPageContentCallBack;
import com.zaldetec.mdcclient.utils.ClickUtils;
import com.zaldetec.mdcclient.utils.RecycleViewDivider;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;
import com.zaldetec.mdcclient.utils.UserStatusPlayerUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 获取我的团队
 */
public class UserTeamActivity extends BaseActivity {

    @BindView(R.id.top_layout)
    RelativeLayout top_layout;
    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.share)
    ImageView share;

    //表格
    @BindView(R.id.menu_log01)
    LinearLayout menu_log01;
    @BindView(R.id.menu_log02)
    LinearLayout menu_log02;
    @BindView(R.id.menu_table01)
    TextView menu_table01;
    @BindView(R.id.menu_table02)
    TextView menu_table02;

    //总算力
    @BindView(R.id.team_size)
    TextView team_size;
    //推荐总人数
    @BindView(R.id.recommend_count)
    TextView recommend_count;

    //刷新
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    //算力描述
    @BindView(R.id.team_str01)
    TextView team_str01;
    @BindView(R.id.team_str02)
    LinearLayout team_str02;


    @BindView(R.id.have_power)
    TextView have_power;

    /**
     * Created once in adapterSetting. A first-page reply replaces its rows through
     * initUserTeamTablePage, and any later page appends through updateUserTeamTablePage.
     */
    private UserTeamTableAdapter userTeamTableAdapter;

    //页码
    private int page;
    //团队的
    private int team_type=1;
    //团队加载的内容
    private int team_count;

    /**
     * Set to true by refresh, onResume and tab clicks, and to false by load-more. The request
     * snapshots it, so changing it later does not affect a reply that is still pending.
     */
    private boolean isFirst;

    //列表版本，每次从第一页重新加载时递增
    private int listVersion;

    /**
     * Overwritten by every load, so it holds only the most recent request.
     */
    private UserTeamRecommonTableRequest userTeamRecommonTableRequest;

    @BindView(R.id.nested)
    NestedScrollView nested;

    //邀请
    @BindView(R.id.welcome_go_layout)
    RelativeLayout welcome_go_layout;

    //置顶用户
    @BindView(R.id.user_top)
    TextView user_top;

    /**
     * setContentView must run before ButterKnife.bind, and bind before initData, because initData
     * and playerListener use the bound view fields.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_team);
        ButterKnife.bind(this);
        initData();
        playerListener();
    }

    /**
     * team_type starts at 1, so the first tab is styled as selected before any data arrives.
     */
    private void initData() {
        top_layout.setBackgroundColor(Color.TRANSPARENT);
        top_title.setText("我的团队");
        share.setVisibility(View.VISIBLE);
        adapterSetting();
        selectTaem();
    }

    /**
     * 适配器的加载
     */
    private void adapterSetting() {
        LinearLayoutManager manager = new LinearLayoutManager(getApplication());
        recycler.setLayoutManager(manager);
        userTeamTableAdapter = new UserTeamTableAdapter(getApplication());
        recycler.setAdapter(userTeamTableAdapter);
        // The divider is added only while the list has no child views, with a dp_16 height in
        // white on the vertical orientation.
        if (recycler.getChildCount() == 0) {
            recycler.addItemDecoration(new RecycleViewDivider(getApplication(), LinearLayoutManager.VERTICAL,getResources().getDimensionPixelOffset(R.dimen.dp_16), 0, 0, Color.parseColor("#ffffff")));
        }
    }

    /**
     * 分页加载
     */
    private void playerListener() {
        // A refresh restarts at page 1 as a first-page load and passes false as the request's last
        // argument, unlike onResume and tab clicks. The spinner is closed after 1500 ms whether or
        // not the reply has arrived.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                isFirst = true;
                updateUserTeamRecommeTablePage(false);
                refreshLayout.finishRefresh(1500, true);
            }
        });
        // page is advanced before the request. The callback undoes this on an empty or failed
        // reply, so the next load-more asks for the same page again.
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                isFirst = false;
                updateUserTeamRecommeTablePage(false);
                refreshLayout.finishLoadMore(1500, true, false);
            }
        });
    }

    /**
     * The list is reloaded from page 1 on every resume, including the return from screens opened
     * by this one. When no user is logged in, nothing is loaded and UserStatusPlayerUtils is
     * called instead.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (MDCApp.mdcApp.isLogin) {
            page = 1;
            isFirst = true;
            // 获取用户团体排名的，页面
            updateUserTeamRecommeTablePage(true);
        } else {
            UserStatusPlayerUtils.getUserStatus().getUserLoginExt(getApplication());
        }
    }


    /**
     * 获取用户团体排名
     */
    private void updateUserTeamRecommeTablePage(boolean isFirt) {
        // A new request and callback are built on every call. The callback uses the isFirst
        // value taken when the request was made, not this method's parameter, and ignores
        // replies from before the last reload of page 1.
        if (isFirst) {
            // Only first-page loads increment the version, so load-more requests share the version
            // of the reload they extend. For example, page 1 runs as version 3, and load-more for
            // page 2 also captures 3. If a refresh then moves the version to 4, the late page-2
            // reply still carries 3 and is dropped.
            listVersion++;
        }
        final int version = listVersion;
        final boolean first = isFirst;
        userTeamRecommonTableRequest = new UserTeamRecommonTableRequest(this, new UserTeamPageContentCallBack() {
            @Override
            public void getUserTeamSortPage(int code, int count, int totalCount, String topByUserUuid, int total, List<TeamBean> teamBeans, String error_content) {
                if (version != listVersion) {
                    return;
                }
                // Any code other than 1 is handled as a failure in the else branch.
                if (code==1){
                    //加载数值
                    team_size.setText(count+"T");
                    recommend_count.setText(totalCount+"人");
                    //置顶
                    if (!StringUtils.getContent().isNull(topByUserUuid)){
                        user_top.setVisibility(View.VISIBLE);
                        user_top.setText(topByUserUuid);
                    }else {
                        user_top.setVisibility(View.INVISIBLE);
                    }

                    // On a first page the rows are replaced and team_count restarts from that
                    // page's size. An empty first page shows the invite layout and pins page to 1.
                    if (first){
                        userTeamTableAdapter.initUserTeamTablePage(teamBeans,team_type);
                        if (teamBeans.size()>0){
                            recycler.setVisibility(View.VISIBLE);
                            welcome_go_layout.setVisibility(View.GONE);
                            team_count=teamBeans.size();
                        }else {
                            ToastUtils.showContent(getApplication(),"没有获取到新的团队信息");
                            welcome_go_layout.setVisibility(View.VISIBLE);
                            recycler.setVisibility(View.GONE);
                            page=1;
                        }
                    }else {
                        // On a later page the list is forced visible and the rows are appended. An
                        // empty page undoes the page++ made by load-more.
                        recycler.setVisibility(View.VISIBLE);
                        welcome_go_layout.setVisibility(View.GONE);
                        userTeamTableAdapter.updateUserTeamTablePage(teamBeans,team_type);
                        if (teamBeans.size()>0){
                            team_count=team_count+teamBeans.size();
                        }else {
                            ToastUtils.showContent(getApplication(),"没有获取到新的团队信息");
                            page--;
                        }
                    }
                    // For example, with total 25 and pages of 10, team_count is 10 after page 1,
                    // so load-more stays on. After page 3 adds 5, team_count reaches 25 and
                    // load-more is switched off.
                    if (team_count<total){
                        refresh.setEnableLoadMore(true);
                    }else {
                        refresh.setEnableLoadMore(false);
                    }

                }else {
                    ToastUtils.showContent(getApplication(),error_content);
                    // After a failed later page, page steps back so that a retry requests the same
                    // page. A failed first page shows the invite layout instead.
                    if (page>1){
                        page--;
                    }else {
                        page=1;
                        welcome_go_layout.setVisibility(View.VISIBLE);
                        recycler.setVisibility(View.GONE);
                    }
                }
            }

            // Follows the same page, count and visibility rules as getUserTeamSortPage. The header
            // shows the logged-in user's power from MDCApp instead of the team totals, and there
            // is no pinned user.
            @Override
            public void getTeamRecommendPage(int code, int total, List<TeamBean> teamBeans, String error_content) {
                if (version != listVersion) {
                    return;
                }
                if (code==1){
                    //加载数值
                    have_power.setText(MDCApp.mdcApp.userInfoBean.getPower()+"T");
                    if (first){
                        userTeamTableAdapter.initUserTeamTablePage(teamBeans,team_type);
                        if (teamBeans.size()>0){
                            recycler.setVisibility(View.VISIBLE);
                            welcome_go_layout.setVisibility(View.GONE);
                            team_count=teamBeans.size();
                        }else {
                            ToastUtils.showContent(getApplication(),"没有获取到新的团队信息");
                            welcome_go_layout.setVisibility(View.VISIBLE);
                            recycler.setVisibility(View.GONE);
                            page=1;
                        }
                    }else {
                        recycler.setVisibility(View.VISIBLE);
                        welcome_go_layout.setVisibility(View.GONE);
                        userTeamTableAdapter.updateUserTeamTablePage(teamBeans,team_type);
                        if (teamBeans.size()>0){
                            team_count=team_count+teamBeans.size();
                        }else {
                            ToastUtils.showContent(getApplication(),"没有获取到新的团队信息");
                            page--;
                        }
                    }
                    if (team_count<total){
                        refresh.setEnableLoadMore(true);
                    }else {
                        refresh.setEnableLoadMore(false);
                    }

                }else {
                    ToastUtils.showContent(getApplication(),error_content);
                    if (page>1){
                        page--;
                    }else {
                        page=1;
                        welcome_go_layout.setVisibility(View.VISIBLE);
                        recycler.setVisibility(View.GONE);
                    }
                }
            }
        });
        // The request receives the page number as a string, the current tab type and the caller's
        // flag. The snapshotted isFirst is applied only in the callback.
        userTeamRecommonTableRequest.getUserTeamRecommonTablePage(String.valueOf(page),team_type,isFirt);
    }

    /**
     * 选择团队
     */
    private void selectTaem() {
        // Both the scroll view and the list jump back to the top. A team_type other than 1 or 2
        // leaves the tab styling unchanged.
        nested.smoothScrollTo(0,0);
        recycler.smoothScrollToPosition(0);
        //选择团队
        switch (team_type) {
            case 1:
                //直推
                menu_table01.setBackgroundResource(R.drawable.team_check_on_boot);
                menu_table02.setBackgroundResource(R.drawable.taem_check_no_boot);
                menu_table01.setTextColor(Color.parseColor("#272727"));
                menu_table02.setTextColor(Color.parseColor("#48300e"));
                menu_log01.setVisibility(View.VISIBLE);
                menu_log02.setVisibility(View.INVISIBLE);
                team_str01.setVisibility(View.VISIBLE);
                team_str02.setVisibility(View.GONE);
                break;
            case 2:
                //团队
                menu_table02.setBackgroundResource(R.drawable.team_check_on_boot);
                menu_table01.setBackgroundResource(R.drawable.taem_check_no_boot);
                menu_table02.setTextColor(Color.parseColor("#272727"));
                menu_table01.setTextColor(Color.parseColor("#48300e"));
                menu_log02.setVisibility(View.VISIBLE);
                menu_log01.setVisibility(View.INVISIBLE);
                team_str01.setVisibility(View.GONE);
                team_str02.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * A tab click sets team_type, restyles the tabs and reloads page 1 for that tab. Navigation
     * clicks start their screen only when ClickUtils.onDoubClick() returns true. share and
     * welcome_go open the same invite screen.
     */
    @OnClick({R.id.back, R.id.menu_table01, R.id.menu_table02, R.id.node_go,R.id.recommend_content,R.id.share,R.id.welcome_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.menu_table01:
                //直推
                team_type=1;
                selectTaem();
                page = 1;
                isFirst = true;
                updateUserTeamRecommeTablePage(true);
                break;
            case R.id.menu_table02:
                //团队
                team_type=2;
                selectTaem();
                page = 1;
                isFirst = true;
                updateUserTeamRecommeTablePage(true);
                break;
            case R.id.node_go:
                //节点
                if (ClickUtils.onDoubClick()){
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), UserNodeContentActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            case R.id.recommend_content:
                //推荐明细
                if (ClickUtils.onDoubClick()){
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), PushDirectContentActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            case  R.id.share:
                //跳转到邀请页面
                if (ClickUtils.onDoubClick()){
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), UserWelcomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;

            case R.id.welcome_go:
                //跳转到邀请页面
                if (ClickUtils.onDoubClick()){
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), UserWelcomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;

            default:
                break;
        }
    }
}
