/*
 * Shows the logged-in user's MDC balance and a paged list of MDC records for the entry chosen in a
 * drop-down menu window. initView binds the views, then sets up the menu entries, list adapter and
 * four action buttons before installing the listeners. onResume reloads from page 1, or hands off
 * to UserStatusPlayerUtils when the user is not logged in. Every load goes through
 * updateUserMdcContentPage. It sends page and parts of menu_check to MdcRoadContentRequest, and
 * its callback either replaces or appends the adapter's rows. The shared fields page, isFirst,
 * mdc_count, menu_check and loadGeneration tie pull-to-refresh, load-more and menu changes
 * together.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.adapter.UserMDCRoadContentAdapter;
import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.base.BaseActivity;
import com.zaldetec.mdcclient.bean.MdcRoadBean;
import com.zaldetec.mdcclient.request.MdcRoadContentRequest;
import com.zaldetec.mdcclient.request_result.UserMdcRoadContentCallBack;
import com.zaldetec.mdcclient.ui.view.HorizontalMenuPlayerView;
import com.zaldetec.mdcclient.ui.window.MdcRoadMenuCheckWindow;
import com.zaldetec.mdcclient.utils.ClickUtils;
import com.zaldetec.mdcclient.utils.RecycleViewDivider;
import com.zaldetec.mdcclient.utils.ToastUtils;
import com.zaldetec.mdcclient.utils.UserStatusPlayerUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class UserMDCContentActivity extends BaseActivity {
    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.user_mdc)
    TextView user_mdc;
    @BindView(R.id.menu_log)
    ImageView menu_log;
    @BindView(R.id.menu_check_title)
    TextView menu_check_title;
    @BindView(R.id.mdc_road_menu_check_window)
    MdcRoadMenuCheckWindow mdc_road_menu_check_window;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.nested)
    NestedScrollView nested;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @BindView(R.id.recharge_menu)
    HorizontalMenuPlayerView recharge_menu;
    @BindView(R.id.extract_menu)
    HorizontalMenuPlayerView extract_menu;
    @BindView(R.id.exchange_menu)
    HorizontalMenuPlayerView exchange_menu;
    @BindView(R.id.sall_menu)
    HorizontalMenuPlayerView sall_menu;



    /**
     * True while the menu window is open; selects the menu_u or menu_d icon and decides whether a
     * tap opens or closes the window.
     */
    private boolean isMenuCheck;
    /**
     * Current menu entry. Index 0 is the title shown, index 1 is the first argument to
     * getMdcRoadContent, and index 2 goes to the request constructor and to the adapter.
     */
    private String[] menu_check;

    private MdcRoadContentRequest mdcRoadContentRequest;
    private UserMDCRoadContentAdapter userMDCRoadContentAdapter;
    /**
     * page is the 1-based page number to request next. mdc_count is how many rows have been loaded
     * so far and is compared with the server's total count.
     */
    private int page,mdc_count;
    /**
     * Whether the next reply replaces the list (true) or is appended to it (false).
     */
    private boolean isFirst;
    /**
     * Advanced on every initial load. A reply from an older generation is dropped.
     */
    private int loadGeneration;

    /**
     * ButterKnife.bind must run before initData, because initData writes to the bound views. The
     * listeners are installed last, once menu_check and the adapter exist.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_mdccontent);
        ButterKnife.bind(this);
        initData();
        playerListener();
    }

    private void initData(){
        top_title.setText("MDC");
        initMenuCheck();
        adapterSetting();
        initMenuPlayerLayout();

    }

    private void adapterSetting(){
        LinearLayoutManager manager=new LinearLayoutManager(getApplication());
        recycler.setLayoutManager(manager);
        userMDCRoadContentAdapter=new UserMDCRoadContentAdapter(getApplication());
        recycler.setAdapter(userMDCRoadContentAdapter);
        if(recycler.getChildCount()==0){
            recycler.addItemDecoration(new RecycleViewDivider(getApplication(),LinearLayoutManager.VERTICAL, R.drawable.recyer_line));
        }
    }

    /**
     * Runs on every return to this screen, so the list is reloaded from page 1 each time. The
     * cached balance is shown before the reply arrives.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(MDCApp.mdcApp.isLogin){
            page=1;
            isFirst=true;
            user_mdc.setText(MDCApp.mdcApp.userInfoBean.getMdc_balance()+"MDC");
            updateUserMdcContentPage(true);
        }else{
            // When not logged in, no list request is made, and page and menu_check keep their
            // current values.
            UserStatusPlayerUtils.getUserStatus().getUserLoginExt(getApplication());
        }
    }

    /**
     * Builds the thirteen menu entries as {title, value, value}. The pair in indexes 1 and 2
     * differs for every entry, though each index alone repeats. The first entry becomes the
     * initial selection, and isMenuCheck is still false here, so the closed icon is shown.
     */
    private void initMenuCheck(){
        List<String[]> checkList=new ArrayList<>();
        String[] in_menu={"挖矿","1","1"};
        checkList.add(in_menu);
        String[] award_menu={"邀请奖励","2","1"};
        checkList.add(award_menu);
        String[] gas_menu={"算力兑换","3","1"};
        checkList.add(gas_menu);
        String[] node_menu={"节点奖励","4","1"};
        checkList.add(node_menu);
        String[] load_menu={"阅读奖励","5","1"};
        checkList.add(load_menu);
        String[] recharge_menu={"充值记录","6","1"};
        checkList.add(recharge_menu);
        String[] push_menu={"推荐挖矿奖励","7","1"};
        checkList.add(push_menu);
        String[] industry_menu={"任务奖励","8","1"};
        checkList.add(industry_menu);
        String[] buy_menu={"购买MDC","9","1"};
        checkList.add(buy_menu);
        String[] out_menu={"出售MDC","1","2"};
        checkList.add(out_menu);
        String[] exchange_menu={"兑换收矿卡","2","2"};
        checkList.add(exchange_menu);
        String[] gas_mdc_menu={"兑换算力","3","2"};
        checkList.add(gas_mdc_menu);
        String[] tx_menu={"提币至Visa卡","4","2"};
        checkList.add(tx_menu);

        // menu_check refers to the same array object as in_menu, which is also the one handed to
        // the window as the current selection.
        menu_check=in_menu;
        menu_check_title.setText(menu_check[0]);
        if(isMenuCheck){
            menu_log.setBackgroundResource(R.mipmap.menu_u);
        }else{
            menu_log.setBackgroundResource(R.mipmap.menu_d);
        }
        mdc_road_menu_check_window.initMenuCheck(checkList,menu_check);
    }

    /**
     * Sends one request for the current page and menu entry. requestFirst is captured now, so a
     * later change to isFirst, for example a load-more tapped before this reply, does not change
     * how this reply is applied.
     */
    private void updateUserMdcContentPage(boolean isInit){
        final boolean requestFirst=isFirst;
        if(requestFirst){
            // Only first-page loads advance the generation, while load-more requests reuse it.
            // Example: a load-more sent at generation 3 is followed by a menu change that sends at
            // 4, so the load-more reply sees 3 != 4 and is ignored.
            loadGeneration++;
        }
        final int requestGeneration=loadGeneration;
        mdcRoadContentRequest =new MdcRoadContentRequest(UserMDCContentActivity.this, menu_check[2], new UserMdcRoadContentCallBack() {
            @Override
            public void getUserMdcRoadContentPage(int code, int count, List<MdcRoadBean> list, String msg) {
                if(requestGeneration!=loadGeneration){
                    return;
                }
                // Each accepted reply rewrites the balance from MDCApp's cached userInfoBean,
                // whatever the code.
                user_mdc.setText(MDCApp.mdcApp.userInfoBean.getMdc_balance()+"MDC");
                if(code==1){
                    if (requestFirst) {
                        // Replaces the rows. On an empty first page, page stays 1 and mdc_count is
                        // left as it was.
                        userMDCRoadContentAdapter.initMdcRoadPage(menu_check[2],list);
                        if(list.size()>0){
                            mdc_count=list.size();
                        }else{
                            ToastUtils.showContent(getApplication(),"没有获取到新的MDC明细记录");
                            page=1;
                        }
                    } else {
                        // Appends rows. When the page comes back empty, page is stepped back so
                        // the next load-more asks for the same page again. Example: page 3 empty,
                        // page becomes 2, the next load-more requests 3 again.
                        userMDCRoadContentAdapter.updateMdcRoadPage(menu_check[2],list);
                        if(list.size()>0){
                            mdc_count+=list.size();
                        }else{
                            ToastUtils.showContent(getApplication(),"没有获取到新的MDC明细记录");
                            page--;
                        }
                    }
                    // Load-more stays enabled while fewer rows are held than the server's count.
                    // Example: count 25 with 20 loaded keeps it on; after 5 more rows, 25 < 25 is
                    // false and it turns off.
                    if(mdc_count<count){
                        refresh.setEnableLoadMore(true);
                    }else{
                        refresh.setEnableLoadMore(false);
                    }
                }else{
                    // On a failure code, a load-more rolls page back so it can be retried. A
                    // first-page failure resets page to 1 and hands the returned list to
                    // initMdcRoadPage as a fresh first page.
                    ToastUtils.showContent(getApplication(),msg);
                    if(page>1){
                        page--;
                    }else{
            //第一次没有获取到数据
                        page=1;
                        userMDCRoadContentAdapter.initMdcRoadPage(menu_check[2],list);
                    }
                }
            }
        });
        // The callback is attached in the constructor, so the request is sent only after the reply
        // handler exists. page goes out as a decimal string.
        mdcRoadContentRequest.getMdcRoadContent(menu_check[1],String.valueOf(page),isInit);
    }

    private void playerListener(){
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1 in replace mode, passing isInit false, unlike
                // onResume and menu changes.
                page=1;
                isFirst=true;
                updateUserMdcContentPage(false);
                // Closes the refresh header after 1500 ms as a success, without waiting for the
                // reply.
                refreshLayout.finishRefresh(1500,true);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before sending. The callback steps it back on an empty or
                // failed reply.
                page++;
                isFirst=false;
                updateUserMdcContentPage(false);
                // Ends the load-more footer after 1500 ms as a success. Passing false for the last
                // argument means the footer does not declare that no more data exists; that is
                // left to setEnableLoadMore in the callback.
                refreshLayout.finishLoadMore(1500,true,false);
            }
        });

        // The window reports its own open and close, keeping isMenuCheck and the icon in step even
        // when it closes without a tap on menu_check_layout.
        mdc_road_menu_check_window.setOnMenuCheckChangeListener(new MdcRoadMenuCheckWindow.MenuCheckChange() {
            @Override
            public void onWindowOpen() {
                isMenuCheck=true;
                menu_log.setBackgroundResource(R.mipmap.menu_u);
            }
            @Override
            public void onWindowClose() {
                isMenuCheck=false;
                menu_log.setBackgroundResource(R.mipmap.menu_d);
            }

            @Override
            public void onMenuChange(View view,String[] menu_check) {
                // Switching entries replaces the list from page 1 with isInit true. The new
                // generation makes any reply still pending for the old entry be dropped.
                UserMDCContentActivity.this.menu_check=menu_check;
                menu_check_title.setText(UserMDCContentActivity.this.menu_check[0]);
                mdc_road_menu_check_window.closeWindow();
                page=1;
                isFirst=true;
                updateUserMdcContentPage(true);
            }
        });
    }

    private void initMenuPlayerLayout(){
        // Sets up the four action buttons with a label, an icon, the dp_35 dimension and the same
        // text color.
        recharge_menu.menuSet("充币",R.mipmap.recharge_btn,getResources().getDimensionPixelSize(R.dimen.dp_35), Color.parseColor("#2a2d31"));
        extract_menu.menuSet("提币",R.mipmap.extract_btn,getResources().getDimensionPixelSize(R.dimen.dp_35),Color.parseColor("#2a2d31"));
        exchange_menu.menuSet("兑换",R.mipmap.exchange_btn,getResources().getDimensionPixelSize(R.dimen.dp_35),Color.parseColor("#2a2d31"));
        sall_menu.menuSet("卖出",R.mipmap.sall_btn,getResources().getDimensionPixelSize(R.dimen.dp_35),Color.parseColor("#2a2d31"));
    }

    @OnClick({R.id.back, R.id.menu_check_layout,R.id.recharge_menu,R.id.extract_menu,R.id.sall_menu,R.id.exchange_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.menu_check_layout:
                // Tapping the header toggles the window based on isMenuCheck. The flag is also
                // updated by the window's own callbacks.
                if(isMenuCheck){
                    mdc_road_menu_check_window.closeWindow();
                    isMenuCheck=false;
                }else{
                    mdc_road_menu_check_window.openWindow();
                    isMenuCheck=true;
                }
                break;
            case R.id.recharge_menu:
                // Each navigation case does something only when ClickUtils.onDoubClick() returns
                // true.
                if(ClickUtils.onDoubClick()){
                    Intent intent=new Intent();
                    intent.setClass(getApplication(),UserRechargePageActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            case R.id.extract_menu:
                if(ClickUtils.onDoubClick()){
                    Intent intent=new Intent();
                    intent.setClass(getApplication(),UserMDCExtractContentActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            case R.id.exchange_menu:
                if(ClickUtils.onDoubClick()){
                    UserStatusPlayerUtils.getUserStatus().getUserShopPage(getApplication());
                }
                break;
            case R.id.sall_menu:
                if(ClickUtils.onDoubClick()){
                    UserStatusPlayerUtils.getUserStatus().getUserSellPage(getApplication());
                }
                break;
        }
    }


}
