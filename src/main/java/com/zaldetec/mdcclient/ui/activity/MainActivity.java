/*
 * Hosts four bottom-tab fragments with a matching four-item menu bar and keeps exactly one
 * fragment and one menu item marked current. A page index from 0 to 3 selects both the fragment in
 * fragmentList and the menu item in menuPlayLayoutViewList, so both lists must be built in the
 * same order. Pages change in two ways: menu clicks, which are allowed only when a network check
 * passes, and EventMsgBean events delivered through EventBus. Both paths end in switchFragment,
 * which shows or adds the target fragment and then posts the menu highlight update. setPageChange
 * publishes such an event, and this activity receives it itself while registered.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.base.BaseActivity;
import com.zaldetec.mdcclient.base.EventMsgBean;
import com.zaldetec.mdcclient.ui.fragment.AdminFragment;
import com.zaldetec.mdcclient.ui.fragment.HomeFragment;
import com.zaldetec.mdcclient.ui.fragment.ShoppingFragment;
import com.zaldetec.mdcclient.ui.fragment.TransactionFragment;
import com.zaldetec.mdcclient.ui.view.MenuPlayLayoutView;
import com.zaldetec.mdcclient.utils.ClickUtils;
import com.zaldetec.mdcclient.utils.NetUtil;
import com.zaldetec.mdcclient.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    /**
     * 实例对象
     */
    public static MainActivity main;
    @BindView(R.id.home_menu)
    MenuPlayLayoutView home_menu;
    @BindView(R.id.transaction_menu)
    MenuPlayLayoutView transaction_menu;
    @BindView(R.id.shopping_menu)
    MenuPlayLayoutView shopping_menu;
    @BindView(R.id.admin_menu)
    MenuPlayLayoutView admin_menu;
    /**
     * MenuPlayLayoutView视图对象集合
     */
    private List<MenuPlayLayoutView> menuPlayLayoutViewList;

    /**
     * 页面切换页码
     */
    private int page;
    /**
     * 页面类集合
     */
    private List<Fragment> fragmentList;
    /**
     * 当前页面
     */
    private Fragment content;
    /**
     * fragment切换
     */
    private FragmentTransaction transaction;

    /**
     * Order matters: the layout must be set before ButterKnife binds the menu fields. The menus
     * must be configured before initFragment switches to the first page.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Registration lets onEvent receive page-change events; it is paired with the unregister
        // call in onDestroy.
        EventBus.getDefault().register(this);
        main = this;
        // Starting at 0 makes the home fragment the first page shown.
        page = 0;
        initMenuSetting();
        initFragment();
    }

    /**
     * Each menuSetting call gives a label, two colors and two icons; the order of the list adds
     * decides the page index. Home is 0, transaction 1, shopping 2 and admin 3, which must match
     * fragmentList because switchItem highlights by the same index.
     */
    private void initMenuSetting() {
        menuPlayLayoutViewList = new ArrayList<>();
        home_menu.menuSetting("挖矿", Color.parseColor("#d9bb65"), Color.parseColor("#6c5c2c"),
                R.mipmap.menu_home_at, R.mipmap.menu_home_no);
        menuPlayLayoutViewList.add(home_menu);
        transaction_menu.menuSetting("交易", Color.parseColor("#d9bb65"), Color.parseColor("#6c5c2c"),
                R.mipmap.menu_pay_at, R.mipmap.menu_pay_no);
        menuPlayLayoutViewList.add(transaction_menu);
        shopping_menu.menuSetting("商店", Color.parseColor("#d9bb65"), Color.parseColor("#6c5c2c"),
                R.mipmap.menu_shop_at, R.mipmap.menu_shop_no);
        menuPlayLayoutViewList.add(shopping_menu);
        admin_menu.menuSetting("我的", Color.parseColor("#d9bb65"), Color.parseColor("#6c5c2c"),
                R.mipmap.menu_admin_at, R.mipmap.menu_admin_no);
        menuPlayLayoutViewList.add(admin_menu);

    }

    private void initFragment() {
        fragmentList = new ArrayList<>();
        fragmentList.add(new HomeFragment());
        fragmentList.add(new TransactionFragment());
        fragmentList.add(new ShoppingFragment());
        fragmentList.add(new AdminFragment());
        // content is still null here, so the first switch only adds the home fragment and hides
        // nothing.
        switchFragment(page, content);
    }

    /**
     * Switches the visible fragment to fragmentList[pageNow] when it differs from nowFragment, and
     * updates content to the new one. Any exception, such as an index outside 0 to 3, is caught
     * and logged, and the page stays unchanged.
     */
    private void switchFragment(int pageNow, Fragment nowFragment) {
        try {
            // fragmentList.get throws for an index outside the list; the catch below turns that
            // into a log line.
            Fragment to = fragmentList.get(pageNow);//需要切换到的页面
            // Choosing the page that is already current does nothing, not even the menu highlight
            // update.
            if (nowFragment != to) {
                // content is updated at once, so the next switch hides this fragment.
                content = to;
                transaction = getSupportFragmentManager().beginTransaction();
                if (to != null) {
                    // Each fragment is added to page_content once and only shown and hidden
                    // afterwards, so its instance and views are kept between switches.
                    if (to.isAdded()) {
                        transaction.show(to).commitAllowingStateLoss();
                    } else {
                        transaction.add(R.id.page_content, to).commitAllowingStateLoss();
                    }
                }
                if (nowFragment != null) {
                    transaction.hide(nowFragment);
                }
                // The highlight change runs as a later message on this thread's looper, after the
                // current click or event handler has returned.
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        switchItem(pageNow);
                    }
                });
            }
        } catch (Exception e) {
            Log.e("+++++++", "=" + e.toString());
        }
    }

    /**
     * 切换底部菜单
     *
     * @param pageNow
     */
    private void switchItem(int pageNow) {
        // Marks only the item whose index equals pageNow with at() and calls not() on all the
        // others. For example, pageNow 2 gives not, not, at, not for home, transaction, shopping
        // and admin.
        for(int i = 0; i < menuPlayLayoutViewList.size();i++){
            MenuPlayLayoutView menuPlayLayoutView = menuPlayLayoutViewList.get(i);
            if(i == pageNow){
                menuPlayLayoutView.at();
            } else {
                menuPlayLayoutView.not();
            }
        }
    }


    /**
     * Each menu click switches only when NetUtil.getNetWorkState does not return -1. For -1 the
     * code shows a no-connection toast and keeps the current page.
     */
    @OnClick({R.id.home_menu, R.id.transaction_menu, R.id.shopping_menu, R.id.admin_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_menu:
                if (NetUtil.getNetWorkState(getApplication()) != -1) {
                    page = 0;
                    switchFragment(page, content);
                } else {
                    ToastUtils.showContent(getApplication(), "当前暂无网络连接,请设置");
                }
                break;
            case R.id.transaction_menu:
                if (NetUtil.getNetWorkState(getApplication()) != -1) {
                    page = 1;
                    switchFragment(page, content);
                } else {
                    ToastUtils.showContent(getApplication(), "当前暂无网络连接,请设置");
                }
                break;
            case R.id.shopping_menu:
                if (NetUtil.getNetWorkState(getApplication()) != -1) {
                    page = 2;
                    switchFragment(page, content);
                } else {
                    ToastUtils.showContent(getApplication(), "当前暂无网络连接,请设置");
                }
                break;
            case R.id.admin_menu:
                if (NetUtil.getNetWorkState(getApplication()) != -1) {
                    page = 3;
                    switchFragment(page, content);
                } else {
                    ToastUtils.showContent(getApplication(), "当前暂无网络连接,请设置");
                }
                break;
        }
    }

    /**
     * Publishes an event whose key is type and whose status is true. Because this activity is
     * registered, its onEvent receives the event and switches page. For example,
     * setPageChange("shop_page") leads to page 2.
     */
    public void setPageChange(String type) {
        Log.e("+++++", "主页面变更" + type);
        EventMsgBean eventMsgBean = new EventMsgBean();
        eventMsgBean.setKey(type);
        eventMsgBean.setStatus(true);
        EventBus.getDefault().post(eventMsgBean);
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so the fragment transactions in switchFragment
     * run on the UI thread even when the event is posted elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsgBean msgBean) {
        if (msgBean != null) {
            // A key that matches none of the four cases leaves -1, and the second switch then
            // ignores the event.
            int isPage = -1;
            switch (msgBean.getKey()) {
                case "home_page":
                    isPage = 0;
                    break;
                // The key "sall_page" selects page 1, the transaction fragment.
                case "sall_page":
                    isPage = 1;
                    break;
                case "shop_page":
                    isPage = 2;
                    break;
                case "admin_page":
                    isPage = 3;
                    break;
            }
            // A page is changed only when the event's status is true; an event with status false
            // is ignored.
            switch (isPage) {
                case 0:
                    if (msgBean.isStatus()) {
                        page = 0;
                        switchFragment(page, content);
                    }
                    break;
                case 1:
                    if (msgBean.isStatus()) {
                        page = 1;
                        switchFragment(page, content);
                    }
                    break;
                case 2:
                    if (msgBean.isStatus()) {
                        page = 2;
                        switchFragment(page, content);
                    }
                    break;
                case 3:
                    if (msgBean.isStatus()) {
                        page = 3;
                        switchFragment(page, content);
                    }
                    break;
            }
        }
    }

    /**
     * For the back key, a toast asks for another press when ClickUtils.onDoubClick(2000) returns
     * true; otherwise the activity finishes. super.onKeyDown is not called for the back key, so
     * the default back handling does not run from here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (ClickUtils.onDoubClick(2000)) {
                ToastUtils.showContent(getApplication(), "再次点击将退出本次使用");
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the bus no longer holds this activity after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
