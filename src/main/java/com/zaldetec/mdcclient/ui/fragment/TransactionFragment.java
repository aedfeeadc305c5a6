/*
 * Drives the MDC/CNY trading screen: after ButterKnife binds the layout, lazyLoad sets up the
 * order list adapter, header texts, the sort menu and the listeners. Each time the page is shown,
 * onResumePage checks login and posts messages to handler. These reload page one of the order
 * list, fetch user info when it is missing and refresh the 24-hour figures. Callers set page,
 * isFirst and rank_type before calling updateMdcPurchasePageContent, whose callback uses them with
 * purchase_count to replace or append rows and to toggle load-more. The purchase window is filled
 * from the latest-price request, submits orders through its listener and is closed by an EventBus
 * event.
 */
package com.zaldetec.mdcclient.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.adapter.UserPurshaseTablePageAdapter;
import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.base.BaseFragment;
import com.zaldetec.mdcclient.base.EventMsgBean;
import com.zaldetec.mdcclient.bean.MdcTrandMsgBean;
import com.zaldetec.mdcclient.bean.TransactionOrderItemBean;
import com.zaldetec.mdcclient.request.BestNewPrushaseMdcMsgRequest;
import com.zaldetec.mdcclient.request.MdcTransactionContentListRequest;
import com.zaldetec.mdcclient.request.Trand24HOrderCountRequest;
import com.zaldetec.mdcclient.request.UserPurchaseOrderSumitRequest;
import com.zaldetec.mdcclient.request_result.BastNewMdcMsgCallBack;
import com.zaldetec.mdcclient.request_result.TrandOrder24HourCallBack;
import com.zaldetec.mdcclient.request_result.TransactionOrderItemCallBack;
import com.zaldetec.mdcclient.request_result.UserPlayerCallBack;
import com.zaldetec.mdcclient.ui.activity.UserOrderActivity;
import com.zaldetec.mdcclient.ui.activity.WebContentActivity;
import com.zaldetec.mdcclient.ui.view.TrandMenuCheckView;
import com.zaldetec.mdcclient.ui.window.UserMDCPurchasePlayerWindow;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TransactionFragment extends BaseFragment {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.trand_manager_lift)
    TextView trand_manager_lift;
    @BindView(R.id.user_orders)
    TextView user_orders;
    @BindView(R.id.consult_price)
    TextView consult_price;
    @BindView(R.id.trand_count_24h)
    TextView trand_count_24h;
    @BindView(R.id.nested)
    NestedScrollView nested;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tran_menu_check)
    TrandMenuCheckView tran_menu_check;
    @BindView(R.id.user_mdc_purchase_window)
    UserMDCPurchasePlayerWindow user_mdc_purchase_window;

    /**
     * 视图是否已初始化
     */
    private boolean isInit;
    private Unbinder binder;

    /**
     * 最新mdc页面信息
     */
    private BestNewPrushaseMdcMsgRequest bestNewPrushaseMdcMsgRequest;
    private UserPurshaseTablePageAdapter userPurshaseTablePageAdapter;
    /**
     * When true, the next successful list response replaces the adapter rows; when false, the rows
     * are appended.
     */
    private boolean isFirst;
    /**
     * Page number sent with the list request: reloads set it to 1, load-more raises it, and it is
     * lowered by one again when that page comes back empty or fails.
     */
    private int page;
    /**
     * Running number of rows loaded across pages, compared with the server's total to switch
     * load-more on or off.
     */
    private int purchase_count;
    /**
     * Sort id sent with every list request; 3 is the id of the first menu entry set in
     * initMenuSet.
     */
    private int rank_type = 3;
    /**
     * 交易订单列表
     */
    private MdcTransactionContentListRequest mdcTransactionContentListRequest;
    /**
     * 24小时订单
     */
    private Trand24HOrderCountRequest trand24HOrderCountRequest;
    /**
     * 个人挂单
     */
    private UserPurchaseOrderSumitRequest userPurchaseOrderSumitRequest;
    private MdcTrandMsgBean mdcTrandMsg;

    /**
     * Price parsed from the latest-price response and shown in consult_price.
     */
    private double mdc_new_price;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.layout_fragment_transaction, container, false);
        binder = ButterKnife.bind(this, view);
        // 注册eventbus
        EventBus.getDefault().register(this);
        // isInit must be set before lazyLoad, which does nothing while the flag is false.
        isInit = true;
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Without this flag the calls below would use views that are still null; every pass
        // creates a new adapter and registers the listeners again.
        if (isInit) {
            adapterSetting();
            initData();
            playerListener();
        }
    }

    private void adapterSetting() {
        // 订单适配器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(linearLayoutManager);
        userPurshaseTablePageAdapter = new UserPurshaseTablePageAdapter(getActivity());
        recycler.setAdapter(userPurshaseTablePageAdapter);
        // Repeated lazyLoad passes reuse the same RecyclerView, so this check keeps a divider from
        // being added on every pass.
        if (recycler.getItemDecorationCount() == 0) {
            recycler.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.recyer_lin));
        }
    }


    private void playerListener() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page one in replace mode without a progress
                // indicator, queues a 24-hour figures refresh and ends the animation after 1500
                // ms, whatever the response.
                page = 1;
                isFirst = true;
                updateMdcPurchasePageContent(false);
                handler.sendEmptyMessage(3);
                refreshLayout.finishRefresh(1500, true);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page in append mode; if that page is empty, the
                // callback lowers page again so the next attempt asks for the same number.
                page++;
                isFirst = false;
                updateMdcPurchasePageContent(false);
                handler.sendEmptyMessage(3);
                refreshLayout.finishLoadMore(1500, true, false);
            }
        });
        user_mdc_purchase_window.setUserPurcgaseChangeListener(new UserMDCPurchasePlayerWindow.UserPurchaseChange() {
            @Override
            public void purchaseWrongStatus(View v) {
                trandwrongOpen();
            }

            @Override
            public void purchaseOrderSubmit(View view, String trand_code, double price, double count, double amount) {
                userPurchaseOrderSumitRequest = new UserPurchaseOrderSumitRequest(getActivity(), new UserPlayerCallBack() {
                    @Override
                    public void getPlayerResult(int code, String msg) {
                        ToastUtils.showContent(getActivity(), msg);
                        // The server message is shown for success and failure alike; only code 1
                        // reloads page one with progress, clears the window and closes it.
                        if (code == 1) {
                            page = 1;
                            isFirst = true;
                            updateMdcPurchasePageContent(true);
                            user_mdc_purchase_window.clearValues();
                            user_mdc_purchase_window.closeWindow();
                        }
                    }
                });
                // Arguments go as count, price, amount, then trand_code; each number is sent as a
                // Double string, so 2 becomes "2.0".
                userPurchaseOrderSumitRequest.getUserPurchaseOrderSumit(String.valueOf(count), String.valueOf(price), String.valueOf(amount), trand_code, true);
            }
        });
        tran_menu_check.onMenuChangeListener(new TrandMenuCheckView.MenuCheckChange() {
            @Override
            public void menuChange(View v, int id) {
                // Changing the sort resets to page one in replace mode so rows in the old order
                // are not mixed with the new one.
                rank_type = id;
                page = 1;
                isFirst = true;
                updateMdcPurchasePageContent(true);
                tran_menu_check.menuClose();
            }
        });
    }

    private void update24HTrandCount() {
        trand24HOrderCountRequest = new Trand24HOrderCountRequest(getActivity(), new TrandOrder24HourCallBack() {
            @Override
            public void getTrandOrder24Hour(int code, String order_time, String order_count, String msg) {
                if (code == 1) {
                    // On success the count goes to trand_count_24h and consult_price is
                    // overwritten by the other string, so whichever of this and updateTrandPageMsg
                    // answers last decides what consult_price shows.
                    trand_count_24h.setText(order_count);
                    consult_price.setText("￥" + order_time);
                } else {
                    ToastUtils.showContent(getActivity(), msg);
                }
            }
        });
        trand24HOrderCountRequest.getTrand24HOrderCount(false);
    }

    private void updateMdcPurchasePageContent(boolean isprocess) {
        Log.e("+++", "=" + rank_type);
        mdcTransactionContentListRequest = new MdcTransactionContentListRequest(getActivity(), 4, new TransactionOrderItemCallBack() {
            @Override
            public void getTransactionOrderItem(int code, int count, List<TransactionOrderItemBean> listData, String msg) {
                if (code == 1) {
                    // isFirst is read here, when the response arrives, while rank_type and page
                    // were read when the request was sent.
                    if (isFirst) {
                        userPurshaseTablePageAdapter.initUserPurchasePageContent(listData);
                        if (listData.size() > 0) {
                            purchase_count = listData.size();
                        } else {
                            page = 1;
                        }
                    } else {
                        userPurshaseTablePageAdapter.updateUserPurchasePageContent(listData);
                        if (listData.size() > 0) {
                            purchase_count = purchase_count + listData.size();
                        } else {
                            // An empty append page adds nothing, so page is wound back and the
                            // next load-more requests the same page again.
                            page--;
                        }
                    }
                    // Example: a total count of 25 with pages of 10, 10 and 5 rows makes
                    // purchase_count 10, 20, then 25, so load-more stays on after the first two
                    // pages and turns off after the third.
                    if (purchase_count < count) {
                        refresh.setEnableLoadMore(true);
                    } else {
                        refresh.setEnableLoadMore(false);
                    }
                } else {
                    ToastUtils.showContent(getActivity(), msg);
                    // On failure a load-more step is undone; on page one the adapter is reset with
                    // whatever list the callback passed.
                    if (page > 1) {
                        page--;
                    } else {
                        page = 1;
                        userPurshaseTablePageAdapter.initUserPurchasePageContent(listData);
                    }

                }
            }
        });
        mdcTransactionContentListRequest.getMdcTransactionContent(String.valueOf(rank_type), String.valueOf(page), isprocess);
    }

    /**
     * 页面显示更新数据
     */
    @Override
    public void onResumePage() {
        super.onResumePage();
        updateTranPage();
    }

    private void updateTrandPageMsg() {
        bestNewPrushaseMdcMsgRequest = new BestNewPrushaseMdcMsgRequest(getActivity(), new BastNewMdcMsgCallBack() {
            @Override
            public void getBastNewMdcMsgContent(int code, MdcTrandMsgBean mdcTrandMsgBean, String msg) {
                if (code == 1) {
                    mdcTrandMsg = mdcTrandMsgBean;
                    // Double.valueOf throws if the amount is null or not a number, which ends this
                    // callback before the window opens.
                    mdc_new_price = Double.valueOf(mdcTrandMsgBean.getAmount());
                    consult_price.setText("￥" + mdc_new_price);
                    // The window opens with the new bean first and its inputs are cleared
                    // afterwards, so values from an earlier order are not shown.
                    user_mdc_purchase_window.openWindow(mdcTrandMsg);
                    user_mdc_purchase_window.clearValues();
                } else {
                    ToastUtils.showContent(getActivity(), msg);
                }
            }
        });
        bestNewPrushaseMdcMsgRequest.getBestNewPrushaseMdcMsg(true);
    }

    private void updateTranPage() {
        // An open sort menu is closed before the reload so it does not cover the refreshed list.
        if (tran_menu_check.isShow) {
            tran_menu_check.menuClose();
        }
        if (MDCApp.mdcApp.isLogin) {
            // Messages are queued, not run inline: after this method returns, the handler
            // processes 2 (only when user info is missing), then 1 and 3.
            if (MDCApp.mdcApp.userInfoBean == null) {
                handler.sendEmptyMessage(2);
            }
            handler.sendEmptyMessage(1);
            handler.sendEmptyMessage(3);
        } else {
            ToastUtils.showContent(getActivity(), "您尚未登录,请登录");
            // When not logged in, nothing is loaded and the login flow starts through
            // getUserLoginExt.
            UserStatusPlayerUtils.getUserStatus().getUserLoginExt(getActivity());
        }
    }

    private void initData() {
        top_title.setText("交易MDC/CNY");
        back.setVisibility(View.GONE);
        trand_manager_lift.setVisibility(View.VISIBLE);
        user_orders.setVisibility(View.VISIBLE);
        initMenuSet();
    }

    private void initMenuSet() {
        // Each entry pairs a menu label with its sort id as a string, and the current rank_type is
        // passed in with them.
        List<String[]> list = new ArrayList<>();
        list.add(new String[]{"综合", "3"});
        list.add(new String[]{"单价", "1"});
        list.add(new String[]{"数量", "2"});
        tran_menu_check.menuSet(list, rank_type);
    }

    /**
     * Built without a Looper argument, so it runs on the thread that creates the fragment: message
     * 1 reloads list page one, 2 fetches user info, and 3 refreshes the 24-hour figures.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    page = 1;
                    isFirst = true;
                    updateMdcPurchasePageContent(false);
                    break;
                case 2:
                    MDCApp.mdcApp.getAtLineUserInfo();
                    break;
                case 3:
                    update24HTrandCount();
                    break;
            }
        }
    };

    @OnClick({R.id.trand_manager_lift, R.id.user_orders, R.id.user_mdc_purchase, R.id.show_layout})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.trand_manager_lift:
                // Proceeds only when ClickUtils.onDoubClick() returns true; the user_mdc_purchase
                // and show_layout cases have no such check.
                if (ClickUtils.onDoubClick()) {
                    // 跳转交易规则页面
                    trandwrongOpen();
                }
                break;
            case R.id.user_orders:
                if (ClickUtils.onDoubClick()) {
                    // The order list needs a login; without one a toast is shown and getUserLogin
                    // is called, not the getUserLoginExt used on resume.
                    if (MDCApp.mdcApp.isLogin) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), UserOrderActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        ToastUtils.showContent(getActivity(), "您尚未登录,请登录");
                        UserStatusPlayerUtils.getUserStatus().getUserLogin(getActivity());
                    }
                }
                break;
            case R.id.user_mdc_purchase:
                // The window is opened only from this request's callback on code 1, so a failed
                // request leaves it closed.
                updateTrandPageMsg();
                break;
            case R.id.show_layout:
                if (tran_menu_check.isShow) {
                    tran_menu_check.menuClose();
                }
                break;
        }
    }

    /**
     * Shared by the trading-rules text and by the purchase window's purchaseWrongStatus callback;
     * the page title and address go as extras.
     */
    private void trandwrongOpen() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), WebContentActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("web_title", "交易规则");
        intent.putExtra("web_url", "http://www.exchange-rules.example/trading");
        startActivity(intent);
    }
    //订阅消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsgBean msg) {
        Log.e("++++++status",msg.getKey());
        //获取功能名
        String thisKey = msg.getKey();
        // Delivered on the main thread; only "admin_page" with status true is handled, and a null
        // key would make this string switch throw NullPointerException.
        switch (thisKey) {
            case "admin_page":
                if (msg.isStatus())
                {
                    user_mdc_purchase_window.closeWindow();
                    user_mdc_purchase_window.clearValues();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from running for an object that was never
        // registered, and binder is null only if initView never ran.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (binder != null) {
            binder.unbind();
        }
    }
}
