/*
 * Runs a shop screen that shows the user's MDC balance and two exchange lists, and carries out
 * purchases. EventBus events open a card window configured for the chosen item. Submitting that
 * card checks the balance and opens a password window. The password submit may also require a
 * fingerprint, then sends the purchase request. tran_type, tran_ids, tran_num and pay_psd are
 * filled in by these listeners in that order and read by shoppingTranSubmit. A successful purchase
 * stores the returned balance and reloads the page. When user info has not loaded yet, a Handler
 * retries the page load every second.
 */
package com.zaldetec.mdcclient.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.adapter.ShopTransactionCarAdapter01;
import com.zaldetec.mdcclient.adapter.ShopTransactionCarAdapter02;
import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.base.BaseFragment;
import com.zaldetec.mdcclient.base.EventMsgBean;
import com.zaldetec.mdcclient.bean.ShoppingPageBean;
import com.zaldetec.mdcclient.fingerprint.BiometricPromptManager;
import com.zaldetec.mdcclient.request.ShoppingPageContentRequest;
import com.zaldetec.mdcclient.request.ShoppingTransactionSubmitRequest;
import com.zaldetec.mdcclient.request_result.ShoppingPageCallBack;
import com.zaldetec.mdcclient.request_result.UserPlayerCallBack;
import com.zaldetec.mdcclient.ui.activity.PayPasswordFindActivity;
import com.zaldetec.mdcclient.ui.activity.ShoppingTranRoadActivity;
import com.zaldetec.mdcclient.ui.activity.WebContentActivity;
import com.zaldetec.mdcclient.ui.view.NoScrollListView;
import com.zaldetec.mdcclient.ui.window.PasswordVarWindow;
import com.zaldetec.mdcclient.ui.window.ShoppingTransactionCardWindow;
import com.zaldetec.mdcclient.ui.window.StatementContentWindow;
import com.zaldetec.mdcclient.utils.ClickUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;
import com.zaldetec.mdcclient.utils.UserStatusPlayerUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShoppingFragment extends BaseFragment {
    /**
     * Set once initView has bound the views and registered with EventBus; lazyLoad does nothing
     * before that.
     */
    private boolean isInit;
    private Unbinder binder;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.top_layout)
    RelativeLayout top_layout;
    @BindView(R.id.shopping_tran_psd_window)
    PasswordVarWindow shopping_tran_psd_window;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.road)
    ImageView road;
    @BindView(R.id.user_asking)
    ImageView user_asking;
    @BindView(R.id.user_tran_card)
    StatementContentWindow user_tran_card;
    /**
     * Lines shown in the explanation window opened by the user_asking icon; built by
     * initWrongData.
     */
    private String[] wrong_str;
    @BindView(R.id.mdc_count)
    TextView mdc_count;
    @BindView(R.id.power_content)
    NoScrollListView power_content;
    @BindView(R.id.goods_content)
    NoScrollListView goods_content;
    /**
     * Purchase parameters: the card window listener fills the type, ids and count, and the
     * password listener fills pay_psd. shoppingTranSubmit sends whatever values are stored at that
     * moment.
     */
    private String tran_type,tran_ids,pay_psd;
    private int tran_num;
    private ShopTransactionCarAdapter01 shopTransactionCarAdapter01;
    private ShopTransactionCarAdapter02 shopTransactionCarAdapter02;
    private ShoppingPageContentRequest shoppingPageContentRequest;
    private ShoppingTransactionSubmitRequest shoppingTransactionSubmitRequest;
    public ShoppingFragment(){

    }
    @BindView(R.id.card_tran_window)
    ShoppingTransactionCardWindow card_tran_window;
    private BiometricPromptManager biometricPromptManager;
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.layout_fragment_shopping,container,false);
        binder = ButterKnife.bind(this,view);
        // Registering here lets onEvent receive the item-selection events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        isInit = true;
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        if (!isInit)
            return;
        // Unlike a visibility-gated load, setup runs as soon as isInit is true. Each call builds
        // new adapters and attaches new listeners.
        adapterSetting();
        initData();
        playerListener();
    }

    private void adapterSetting() {
        shopTransactionCarAdapter01 = new ShopTransactionCarAdapter01(getActivity());
        power_content.setAdapter(shopTransactionCarAdapter01);
        shopTransactionCarAdapter02 = new ShopTransactionCarAdapter02(getActivity());
        goods_content.setAdapter(shopTransactionCarAdapter02);
    }
    private void playerListener() {
        // The shop content is one unpaged request, so only pull-to-refresh is enabled.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                updateShopPageContent();
                refreshlayout.finishRefresh(1500, true);
            }
        });
        card_tran_window.setOnShoppingTranChangeListener(new ShoppingTransactionCardWindow.ShoppingTranChange() {
            @Override
            public void onTranSubmit(View view, String tran_type, String goods_info, int max_count, double mdc_count) {
                // The values are stored before the balance check, so they stay set even when the
                // purchase is refused.
                ShoppingFragment.this.tran_type = tran_type;
                ShoppingFragment.this.tran_ids = goods_info;
                ShoppingFragment.this.tran_num = max_count;
                // The balance is kept as a string on the user info and parsed here. Example: a
                // cost of 30.0 against a balance of "25.5" fails the check and shows the
                // insufficient-balance toast.
                if (mdc_count <= Double.valueOf(MDCApp.mdcApp.userInfoBean.getMdc_balance())){
                    // Only a transaction flag of "1" opens the password window, in mode 2, and
                    // closes the card. Any other value hands off to getUserTransactionVar and
                    // leaves the card open.
                    if (MDCApp.mdcApp.userInfoBean.getTransaction().equals("1")){
                        shopping_tran_psd_window.openWindow(2);
                        card_tran_window.closeWindow();
                    }else{
                        UserStatusPlayerUtils.getUserStatus().getUserTransactionVar(getActivity());
                    }
                }else{
                    ToastUtils.showContent(getActivity(),"MDC余额不足");
                }
            }
        });
        shopping_tran_psd_window.setOnTransactionSellChangeListener(new PasswordVarWindow.PasswordVarChange() {
            @Override
            public void onSellSubmit(View view, String psd) {
                pay_psd = psd;
                // With the fingerprint flag "2", the password is stored and the purchase waits for
                // a successful fingerprint match. Otherwise it is submitted straight away.
                if (MDCApp.mdcApp.userInfoBean.getIs_fingerprint().equals("2")){
                    biometricPromptManager = new BiometricPromptManager(getActivity(), new BiometricPromptManager.OnBiometricIdentifyCallback() {
                        @Override
                        public void onSucceeded() {
                            shoppingTranSubmit();
                        }

                        @Override
                        public void onFailed() {
                            ToastUtils.showContent(getActivity(),"指纹认证失败");
                        }

                        @Override
                        public void onError(int code, String reason) {
                            // Only an error closes the password window; failure and cancel leave
                            // it open for another try.
                            ToastUtils.showContent(getActivity(),reason);
                            shopping_tran_psd_window.closeWindow();
                        }

                        @Override
                        public void onOther() {

                        }

                        @Override
                        public void onCancel() {
                            ToastUtils.showContent(getActivity(),"指纹认证取消");
                        }
                    });
                    // authenticate runs only when fingerprints are enrolled, the hardware is
                    // detected and the prompt is enabled. Each failed condition shows its own
                    // toast.
                    if (biometricPromptManager.hasEnrolledFingerprints()){
                        if (biometricPromptManager.isHardwareDetected()){
                            if (biometricPromptManager.isBiometricPromptEnable()){
                                biometricPromptManager.authenticate();
                            }else{
                                ToastUtils.showContent(getActivity(),"指纹验证失败");
                            }
                        }else{
                            ToastUtils.showContent(getActivity(),"指纹验证失败");
                        }
                    }else{
                        ToastUtils.showContent(getActivity(),"当前设备暂未录入指纹，不能使用指纹等相关服务，请及时录入");
                    }
                }else{
                    shoppingTranSubmit();
                }
            }

            @Override
            public void onPasswordForgot(View view) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), PayPasswordFindActivity.class);
                // NEW_TASK is set because the intent is built in a fragment listener rather than
                // an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResumePage() {
        super.onResumePage();
        // Each time the page resumes, it scrolls back to the top and reloads the balance and
        // lists.
        scroll.smoothScrollTo(0,0);
        updateShopPageContent();
    }
    private void shoppingTranSubmit() {
        shoppingTransactionSubmitRequest = new ShoppingTransactionSubmitRequest(getActivity(), new UserPlayerCallBack() {
            @Override
            public void getPlayerResult(int result, String context) {
                // On success, context carries the new balance string, which replaces the cached
                // balance before the label and lists are refreshed. On failure, context is the
                // message to show.
                if (result ==1){
                    ToastUtils.showContent(getActivity(),"商品兑换成功");
                    MDCApp.mdcApp.userInfoBean.setMdc_balance(context);
                    mdc_count.setText(MDCApp.mdcApp.userInfoBean.getMdc_balance());
                    updateShopPageContent();
                    shopping_tran_psd_window.closeWindow();
                }else{
                    ToastUtils.showContent(getActivity(),context);
                }
            }
        });
        // The count is sent as a string; the final true is passed to the request unchanged.
        shoppingTransactionSubmitRequest.getShoppingTransactionSubmit(tran_type,tran_ids,String.valueOf(tran_num),pay_psd,true);
    }

    private void initData() {
        top_layout.setBackgroundColor(Color.TRANSPARENT);
        top_title.setText("商店");
        road.setVisibility(View.VISIBLE);
        user_asking.setVisibility(View.VISIBLE);
        top_title.setTextColor(Color.parseColor("#2e303f"));
        back.setVisibility(View.GONE);
        // The title string passed to windowSet sits apart from the question line that starts the
        // array.
        wrong_str = initWrongData();
        user_tran_card.windowSet("什么是收矿卡",wrong_str);
    }
    /**
     * The Handler is bound to the looper of the thread that creates the fragment. Message 1 loads
     * the shop lists and then posts 2, which reruns updateShopPageContent and so checks again
     * whether user info has arrived.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what ==1){
                updateShoppingPageContent();
                handler.sendEmptyMessage(2);
            }else if (msg.what ==2){
                updateShopPageContent();
            }else if (msg.what ==3){
                MDCApp.mdcApp.getAtLineUserInfo();
            }
        }
    };
    /*
         刷新MDC余额及商店页面内容
     */
    public void updateShopPageContent() {
        // Three cases: not logged in prompts a login, logged in without user info starts a fetch
        // and retries, and logged in with user info shows the balance and loads the lists.
        if (MDCApp.mdcApp.isLogin){
            if (MDCApp.mdcApp.userInfoBean == null){
                MDCApp.mdcApp.getAtLineUserInfo();
                // getAtLineUserInfo fills userInfoBean later. Message 1 fires after 1000 ms, and
                // while userInfoBean stays null, the 1-then-2 cycle repeats every second, each
                // round also requesting the shop lists.
                handler.sendEmptyMessageDelayed(1,1000);
            }else{
                mdc_count.setText(MDCApp.mdcApp.userInfoBean.getMdc_balance());
                updateShoppingPageContent();
            }
        }else{
            ToastUtils.showContent(getActivity(),"您尚未登录,请及时登录");
            UserStatusPlayerUtils.getUserStatus().getUserLoginExt(getActivity());
        }

    }

    private void updateShoppingPageContent() {
        shoppingPageContentRequest = new ShoppingPageContentRequest(getActivity(), new ShoppingPageCallBack() {
            @Override
            public void getShoppingPageContent(int result, ShoppingPageBean shoppingPageBean, String context) {
                if (result ==1){
                    // The goods list feeds adapter02 in goods_content and the power list feeds
                    // adapter01 in power_content.
                    shopTransactionCarAdapter02.updateGoodsContent(shoppingPageBean.getGoods_list());
                    shopTransactionCarAdapter01.updateShopTransationCarContent(shoppingPageBean.getPower_list());
                }else{
                    ToastUtils.showContent(getActivity(),context);
                }
            }
        });
        shoppingPageContentRequest.getShoppingContent(true);
    }

    @OnClick({R.id.power_wrong, R.id.road, R.id.user_asking})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.power_wrong:
                // Both navigation cases go ahead only when ClickUtils.onDoubClick returns true.
                // The explanation window opens without this check.
                if (ClickUtils.onDoubClick()){
                    Intent intent = new Intent();
                    intent.setClass(getActivity(),WebContentActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("web_title","");
                    intent.putExtra("web_url","http://www.app-host.example/power");
                    startActivity(intent);
                }
                break;
            case R.id.road:
                if (ClickUtils.onDoubClick()){
                    // The transaction history screen needs a login; otherwise a toast is shown and
                    // the login flow is started.
                    if (MDCApp.mdcApp.isLogin){
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), ShoppingTranRoadActivity.class);
                        startActivity(intent);
                    }else{
                        ToastUtils.showContent(getActivity(),"您尚未登录,请登录");
                        UserStatusPlayerUtils.getUserStatus().getUserLogin(getActivity());
                    }
                }
                break;
            case R.id.user_asking:
                user_tran_card.openWindow();
                break;
        }
    }

    /**
     * Returns a fixed set of five lines: a question, then four tab-indented numbered points.
     */
    private String [] initWrongData(){
        String [] abandon_str = {
                "什么是收矿卡？",
                "\t\t1\t当用户忘记收矿时,可点击相应日期进行收矿,每次消耗一张收矿卡.",
                "\t\t2\t收矿卡可通过购买以及邀请用户,实名认证等渠道获得",
                "\t\t3\t每位用户每月购买三张收矿卡",
                "\t\t4\t收矿卡仅可收取本月收益"
        };
        return abandon_str;
    }
    /**
     * Runs on the main thread because it changes the card window. Keys other than the two below
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsgBean msgBean){
       switch (msgBean.getKey()){
           case "power_tran":
               // An already open card is closed before it is set up with the new item and opened
               // again.
               if (card_tran_window.open_status){
                   card_tran_window.closeWindow();
               }
               // The power card is configured with type "2", and its title includes max_num.
               // max_num and power_price arrive as strings in the event map and are parsed here.
               card_tran_window.windowSetting("兑换算力（可兑换"+msgBean.getHashMap().get("max_num")+"次）",
                       "2",
                       msgBean.getHashMap().get("tran_id"),
                       Integer.valueOf(msgBean.getHashMap().get("max_num")),
                       Double.valueOf(msgBean.getHashMap().get("power_price")));
               card_tran_window.openWindow();
               break;
           case "goods_tran":
               if (card_tran_window.open_status){
                   card_tran_window.closeWindow();
               }
               // The goods card is configured with type "1" and uses goods_price as the unit cost.
               card_tran_window.windowSetting("兑换补挖卡",
                       "1",
                       msgBean.getHashMap().get("tran_id"),
                       Integer.valueOf(msgBean.getHashMap().get("max_num")),
                       Double.valueOf(msgBean.getHashMap().get("goods_price")));
               card_tran_window.openWindow();
               break;
       }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops event delivery to this fragment. Removing all Handler messages ends
        // any pending one-second retry loop.
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        if (binder !=null){
            binder.unbind();
        }
    }

}
