/*
 * Shows the user's node page: four badge icons, either a status button or a top badge, the claimed
 * reward total and a grid of four figure tiles. On every resume it requests node data from the
 * server. A successful reply is stored in the shared MDCApp.mdcApp.userInfoBean and then drives
 * updateNodeStatus and updateBodePoolContent; a failed one shows the server message and closes the
 * page. The grid adapter is created once in initView, and push_one, team_all and isClick carry the
 * reply's figures to the click handler. That handler opens either the rules page or the
 * application form.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.adapter.NodePoolContentAdapter;
import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.base.BaseActivity;
import com.zaldetec.mdcclient.bean.MenuCheckBean;
import com.zaldetec.mdcclient.bean.NodeMessageBean;
import com.zaldetec.mdcclient.request.UserNodePoolContentRequest;
import com.zaldetec.mdcclient.request_result.UserNodeMessageCallBack;
import com.zaldetec.mdcclient.utils.ClickUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class UserNodeContentActivity extends BaseActivity {

    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.node_wrong)
    TextView node_wrong;
    @BindView(R.id.top_layout)
    RelativeLayout top_layout;

    @BindView(R.id.node01_vip_log)
    ImageView node01_vip_log;
    @BindView(R.id.node01_vip_point)
    ImageView node01_vip_point;
    @BindView(R.id.node02_vip_log)
    ImageView node02_vip_log;
    @BindView(R.id.node02_vip_point)
    ImageView node02_vip_point;
    @BindView(R.id.node03_vip_log)
    ImageView node03_vip_log;
    @BindView(R.id.node03_vip_point)
    ImageView node03_vip_point;
    @BindView(R.id.node04_vip_log)
    ImageView node04_vip_log;
    @BindView(R.id.node04_vip_point)
    ImageView node04_vip_point;

    @BindView(R.id.node_vip_log)
    ImageView node_vip_log;
    @BindView(R.id.node_status)
    TextView node_status;

    @BindView(R.id.reward_mdc)
    TextView reward_mdc;

    @BindView(R.id.node_pool_content)
    GridView node_pool_content;


    /**
     * Created in adapterSetting and given a fresh list by updateBodePoolContent on every
     * successful reply, so it must exist before the first reply arrives.
     */
    private NodePoolContentAdapter nodePoolContentAdapter;

    /**
     * Replaced by a new request object on every onResume.
     */
    private UserNodePoolContentRequest userNodePoolContentRequest;

    /**
     * Set only when node_status is "1": true when team_all >= 6000 and push_one >= 20, false
     * otherwise. Other statuses leave the previous value, which starts as false.
     */
    private boolean isClick;

    /**
     * Copied from the last successful reply; updateNodeStatus compares them with the 20 and 6000
     * thresholds.
     */
    private int push_one;
    private int team_all;

    @Override
    public void initView(Bundle bundle) {
        // ButterKnife.bind must follow setContentView because it looks the annotated views up in
        // the layout just set, and initData then uses those views.
        setContentView(R.layout.activity_user_node_content);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        top_title.setText("我的节点");
        node_wrong.setVisibility(View.VISIBLE);
        top_layout.setBackgroundColor(Color.TRANSPARENT);
        adapterSetting();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so the page is redrawn with fresh data after returning from
        // the application form or the rules page.
        updateUserNodeMessage();
    }

    //请求数据接口
    private void updateUserNodeMessage() {
        userNodePoolContentRequest = new UserNodePoolContentRequest(this, new UserNodeMessageCallBack() {
            @Override
            public void getUserNodeMessage(int type, NodeMessageBean nodeMessageBean, String message) {
                // type 1 means success; any other value shows the server message and closes the
                // page instead of drawing it.
                if (type == 1) {
                    //更新用户当前节点状态
                    MDCApp.mdcApp.userInfoBean.setNode_status(nodeMessageBean.getNode_status());
                    MDCApp.mdcApp.userInfoBean.setNode_rade(nodeMessageBean.getNode_rade());
                    // These must be set before updateNodeStatus below, which reads them to decide
                    // whether an application is allowed.
                    push_one=nodeMessageBean.getCount_one();
                    team_all=nodeMessageBean.getTeam_power();
                    //更新已领取赠送MDC
                    reward_mdc.setText(nodeMessageBean.getReward_count()+"MDC");
                    //更新节点状态栏
                    updateNodeStatus();
                    //更新节点数据模板
                    updateBodePoolContent(nodeMessageBean);
                } else {
                    ToastUtils.showContent(getApplication(),message);
                    finish();
                }
            }
        });
        // Starts the request; the callback above runs when it answers.
        userNodePoolContentRequest.getUserNodePoolContent(true);
    }

    //节点信息列表
    private List<MenuCheckBean> checkBeanList;

    //更新节点信息列表
    private void updateBodePoolContent(NodeMessageBean nodeMessageBean) {
        // A new list is built on each reply, so tiles do not pile up across resumes; it always
        // holds exactly four entries in a fixed order.
        checkBeanList = new ArrayList<>();

        MenuCheckBean menuCheckBean1 = new MenuCheckBean();
        menuCheckBean1.setLogo(R.mipmap.node_team_powers_log);
        menuCheckBean1.setTitle("团队总算力");
        // Figures get a unit suffix by string concatenation, e.g. a team power of 6500 becomes
        // "6500T".
        menuCheckBean1.setStr(nodeMessageBean.getTeam_power()+"T");
        checkBeanList.add(menuCheckBean1);

        MenuCheckBean menuCheckBean2 = new MenuCheckBean();
        menuCheckBean2.setLogo(R.mipmap.node_charges_log);
        menuCheckBean2.setTitle("小矿场算力");
        menuCheckBean2.setStr(nodeMessageBean.getSmall_mine()+"T");
        checkBeanList.add(menuCheckBean2);

        MenuCheckBean menuCheckBean3 = new MenuCheckBean();
        menuCheckBean3.setLogo(R.mipmap.node_id_ver_log);
        menuCheckBean3.setTitle("实名直推人数");
        // The direct count gets the person suffix, e.g. 20 becomes "20人".
        menuCheckBean3.setStr(nodeMessageBean.getCount_one()+"人");
        checkBeanList.add(menuCheckBean3);

        MenuCheckBean menuCheckBean4 = new MenuCheckBean();
        menuCheckBean4.setLogo(R.mipmap.node_every_money_log);
        menuCheckBean4.setTitle("分红池分红比");
        // The ratio is shown exactly as the server sent it, with no suffix added.
        menuCheckBean4.setStr(nodeMessageBean.getRatio());
        checkBeanList.add(menuCheckBean4);

        nodePoolContentAdapter.updateNodePool(checkBeanList);
    }

    //节点信息列表适配器
    private void adapterSetting() {
        // Created once per page with the application context; later replies only swap its list.
        nodePoolContentAdapter = new NodePoolContentAdapter(getApplication());
        node_pool_content.setAdapter(nodePoolContentAdapter);
    }

    /**
     * Redraws the header from userInfoBean, so the callback must store the new status and rade
     * before calling this. Status "2" hides the status button, shows the top badge and lights the
     * badge that matches node_rade. Any other status shows the button and dims all four badges.
     */
    private void updateNodeStatus(){
        if(MDCApp.mdcApp.userInfoBean.getNode_status().equals("2")){
            node_status.setVisibility(View.GONE);
            node_vip_log.setVisibility(View.VISIBLE);
            // Rade "0" to "4" each pick one top-badge picture. For 1 to 4 the matching numbered
            // badge gets its _at picture and its point dot, and every other badge is dimmed.
            // Example: rade "3" lights node03 and shows only node03_vip_point. A rade outside "0"
            // to "4" changes none of these views, so the previous drawing stays.
            if (MDCApp.mdcApp.userInfoBean.getNode_rade().equals("0")) {
                node_vip_log.setBackgroundResource(R.mipmap.node_top_not);
                node01_vip_log.setBackgroundResource(R.mipmap.node01_vip_no);
                node02_vip_log.setBackgroundResource(R.mipmap.node02_vip_no);
                node03_vip_log.setBackgroundResource(R.mipmap.node03_vip_no);
                node04_vip_log.setBackgroundResource(R.mipmap.node04_vip_no);
                node01_vip_point.setVisibility(View.INVISIBLE);
                node02_vip_point.setVisibility(View.INVISIBLE);
                node03_vip_point.setVisibility(View.INVISIBLE);
                node04_vip_point.setVisibility(View.INVISIBLE);
            } else if (MDCApp.mdcApp.userInfoBean.getNode_rade().equals("1")) {
                node_vip_log.setBackgroundResource(R.mipmap.node_vip_top1);
                node01_vip_log.setBackgroundResource(R.mipmap.node01_vip_at);
                node02_vip_log.setBackgroundResource(R.mipmap.node02_vip_no);
                node03_vip_log.setBackgroundResource(R.mipmap.node03_vip_no);
                node04_vip_log.setBackgroundResource(R.mipmap.node04_vip_no);
                node01_vip_point.setVisibility(View.VISIBLE);
                node02_vip_point.setVisibility(View.INVISIBLE);
                node03_vip_point.setVisibility(View.INVISIBLE);
                node04_vip_point.setVisibility(View.INVISIBLE);
            } else if (MDCApp.mdcApp.userInfoBean.getNode_rade().equals("2")) {
                node_vip_log.setBackgroundResource(R.mipmap.node_vip_top2);
                node01_vip_log.setBackgroundResource(R.mipmap.node01_vip_no);
                node02_vip_log.setBackgroundResource(R.mipmap.node02_vip_at);
                node03_vip_log.setBackgroundResource(R.mipmap.node03_vip_no);
                node04_vip_log.setBackgroundResource(R.mipmap.node04_vip_no);
                node01_vip_point.setVisibility(View.INVISIBLE);
                node02_vip_point.setVisibility(View.VISIBLE);
                node03_vip_point.setVisibility(View.INVISIBLE);
                node04_vip_point.setVisibility(View.INVISIBLE);
            } else if (MDCApp.mdcApp.userInfoBean.getNode_rade().equals("3")) {
                node_vip_log.setBackgroundResource(R.mipmap.node_vip_top3);
                node01_vip_log.setBackgroundResource(R.mipmap.node01_vip_no);
                node02_vip_log.setBackgroundResource(R.mipmap.node02_vip_no);
                node03_vip_log.setBackgroundResource(R.mipmap.node03_vip_at);
                node04_vip_log.setBackgroundResource(R.mipmap.node04_vip_no);
                node01_vip_point.setVisibility(View.INVISIBLE);
                node02_vip_point.setVisibility(View.INVISIBLE);
                node03_vip_point.setVisibility(View.VISIBLE);
                node04_vip_point.setVisibility(View.INVISIBLE);
            } else if (MDCApp.mdcApp.userInfoBean.getNode_rade().equals("4")) {
                node_vip_log.setBackgroundResource(R.mipmap.node_vip_top4);
                node01_vip_log.setBackgroundResource(R.mipmap.node01_vip_no);
                node02_vip_log.setBackgroundResource(R.mipmap.node02_vip_no);
                node03_vip_log.setBackgroundResource(R.mipmap.node03_vip_no);
                node04_vip_log.setBackgroundResource(R.mipmap.node04_vip_at);
                node01_vip_point.setVisibility(View.INVISIBLE);
                node02_vip_point.setVisibility(View.INVISIBLE);
                node03_vip_point.setVisibility(View.INVISIBLE);
                node04_vip_point.setVisibility(View.VISIBLE);
            }

        }else{
            node_status.setVisibility(View.VISIBLE);
            node_vip_log.setVisibility(View.GONE);
            if(MDCApp.mdcApp.userInfoBean.getNode_status().equals("1")){
                // Both thresholds must hold. team_all 6500 with push_one 20 enables the form,
                // while 6500 with 19, or 5999 with 20, gives the status02 background and a refusal
                // toast on click.
                if(team_all>=6000&&push_one>=20){
                    isClick=true;
                    node_status.setBackgroundResource(R.drawable.node_status01_boot);
                }else{
                    isClick=false;
                    node_status.setBackgroundResource(R.drawable.node_status02_boot);
                }
                node_status.setText("节点申请");
                // The button stays enabled even when the thresholds fail, so a click can still
                // reach onViewClicked and show the refusal toast.
                node_status.setEnabled(true);
            }else if(MDCApp.mdcApp.userInfoBean.getNode_status().equals("3")){
                node_status.setText("节点审核中");
                node_status.setBackgroundResource(R.drawable.node_status02_boot);
                // Under review the button is disabled, so clicks do not reach onViewClicked and
                // isClick is not read.
                node_status.setEnabled(false);
            }

            // Outside status "2" no rade is shown, so all four badges are dimmed and their dots
            // hidden.
            node01_vip_log.setBackgroundResource(R.mipmap.node01_vip_no);
            node02_vip_log.setBackgroundResource(R.mipmap.node02_vip_no);
            node03_vip_log.setBackgroundResource(R.mipmap.node03_vip_no);
            node04_vip_log.setBackgroundResource(R.mipmap.node04_vip_no);

            node01_vip_point.setVisibility(View.INVISIBLE);
            node02_vip_point.setVisibility(View.INVISIBLE);
            node03_vip_point.setVisibility(View.INVISIBLE);
            node04_vip_point.setVisibility(View.INVISIBLE);
        }


    }

    @OnClick({R.id.back, R.id.node_wrong,R.id.node_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.node_wrong:
                // The rules link and the status button act only when ClickUtils.onDoubClick()
                // returns true; back closes at once without that check.
                if(ClickUtils.onDoubClick()) {
                    Intent node_intent=new Intent();
                    node_intent.setClass(getApplication(), WebContentActivity.class);
                    node_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    node_intent.putExtra("web_title","节点规则");
                    node_intent.putExtra("web_url","http://www.nodeinfo.example/noderule");
                    startActivity(node_intent);
                }
                break;
            case R.id.node_status:
                if(ClickUtils.onDoubClick()) {
                    // isClick comes from the last updateNodeStatus call, so it stays false until a
                    // reply with status "1" meets both thresholds.
                    if (isClick){
                        Intent content_intent = new Intent();
                        content_intent.setClass(getApplication(), UserNodeInsertActivity.class);
                        content_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(content_intent);
                    }else{
                        ToastUtils.showContent(getApplication(),"您尚未达到节点申请标准(团队总算力>=6000T;直推已实名人数>=20人),不能申请");
                    }
                }
                break;
        }
    }

}
