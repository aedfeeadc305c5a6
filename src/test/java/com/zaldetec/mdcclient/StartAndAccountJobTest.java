/*
 * These tests cover MainActivity's tabs and back key, the register, login and forgot-password
 * panels of UserLinePlayerActivity, and logout from the settings screen. Account screens open with
 * LOGIN, which carries player_type "1". The tests change shared globals, namely the active network
 * through ConnectivityManager's shadow, BaseValue.Authorization and fields of MDCApp.mdcApp, and
 * check them against server.store's users, sent codes and sessions keyed by the Authorization
 * value. Timed behaviour such as the code countdown and the double back press is driven by idle(),
 * which lets the main looper's clock run.
 */
package com.zaldetec.mdcclient;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.base.BaseValue;
import com.zaldetec.mdcclient.locad.sharePrefence.SharePreferenceUtils;
import com.zaldetec.mdcclient.ui.activity.MainActivity;
import com.zaldetec.mdcclient.ui.activity.SettingManagerActivity;
import com.zaldetec.mdcclient.ui.activity.UserLinePlayerActivity;
import com.zaldetec.mdcclient.ui.fragment.AdminFragment;
import com.zaldetec.mdcclient.ui.fragment.HomeFragment;
import com.zaldetec.mdcclient.ui.fragment.ShoppingFragment;
import com.zaldetec.mdcclient.ui.fragment.TransactionFragment;
import com.zaldetec.stubserver.StubServer;
import com.zaldetec.stubserver.User;

import org.junit.Test;
import org.robolectric.Shadows;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Tabs, register, log in, forgot login password, log out. */
public class StartAndAccountJobTest extends AppTestBase {
    /** As UserStatusPlayerUtils.getUserLogin opens the account screen. */
    private static final Intent LOGIN = new Intent().setClassName("com.zaldetec.mdcclient",
            UserLinePlayerActivity.class.getName()).putExtra("player_type", "1");

    @Test
    public void tabsSwitchPagesNeedNetworkAndTwoBacksClose() {
        logIn("13800000001");
        MainActivity main = open(MainActivity.class);
        int[] tabs = {R.id.home_menu, R.id.transaction_menu, R.id.shopping_menu, R.id.admin_menu};
        Class<?>[] pages = {HomeFragment.class, TransactionFragment.class, ShoppingFragment.class, AdminFragment.class};
        // Tabs 1, 2 and 3 are visited, then 0 again, so every tab is entered and left and the home
        // tab is checked after switching.
        for (int i : new int[] {1, 2, 3, 0}) {
            click(main, tabs[i]);
            assertEquals(pages[i], shown(main).getClass());
            // Only the selected tab's title takes #d9bb65, and the other three take #6c5c2c.
            for (int t = 0; t < 4; t++)
                assertEquals(t == i ? Color.parseColor("#d9bb65") : Color.parseColor("#6c5c2c"),
                        ((TextView) main.findViewById(tabs[t]).findViewById(R.id.menu_title)).getCurrentTextColor());
        }
        // With no active network, switching to the mine tab is refused with a toast, and the home
        // page stays shown.
        Shadows.shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(main, R.id.admin_menu);
        assertEquals("当前暂无网络连接,请设置", lastToast());
        assertEquals(HomeFragment.class, shown(main).getClass());
        // A press 3000 ms after the first still does not close the activity and only shows the
        // toast. The press 1000 ms after that closes it, so the exit window lies between those two
        // gaps.
        back(main);
        assertFalse(main.isFinishing());
        idle(3000);
        back(main);
        assertEquals("再次点击将退出本次使用", lastToast());
        assertFalse(main.isFinishing());
        idle(1000);
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void registerChecksInputThenRegistersAndLogsIn() {
        String mobile = "13900100001";
        UserLinePlayerActivity screen = open(UserLinePlayerActivity.class, LOGIN);
        // insert_go switches to the register panel.
        click(screen, R.id.insert_go);
        type(screen, R.id.insert_phone, mobile);
        ConnectivityManager connectivity = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The network is saved and then removed, so sending a code fails on the device and the
        // button stays enabled with its label. The network is restored before the next send.
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        click(screen, R.id.insert_code_send);
        idle(2000);
        assertEquals("网络尚未连接,数据加载失败,请设置", lastToast());
        assertTrue(screen.findViewById(R.id.insert_code_send).isEnabled());
        assertEquals("获取验证码", text(screen, R.id.insert_code_send));
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(network);
        click(screen, R.id.insert_code_send);
        // Code type 1 is the register code the server recorded for this mobile.
        waitUntil(() -> server.store.lastCode(mobile, 1) != null);
        click(screen, R.id.forgot_pass); // another panel while the register countdown runs
        // After 61000 ms the countdown has run out. The forgot panel's button shows its label, and
        // on returning, the register button is enabled again.
        idle(61000);
        assertEquals("获取验证码", text(screen, R.id.forgot_code_send));
        click(screen, R.id.insert_go);
        assertTrue(screen.findViewById(R.id.insert_code_send).isEnabled());
        assertEquals("获取验证码", text(screen, R.id.insert_code_send));
        type(screen, R.id.insert_code, server.store.lastCode(mobile, 1));
        type(screen, R.id.welcome_code, "MDC001");
        // Each row holds phone, password, repeat and the expected toast. A five-character password
        // falls under the six-character minimum in the message.
        String[][] wrong = {{"", "123456", "123456", "电话号码不可为空"}, {mobile, "12345", "12345", "请输入6-25位用户密码"},
                {mobile, "123456", "654321", "两次密码输入不一致"}};
        for (String[] w : wrong) {
            type(screen, R.id.insert_phone, w[0]);
            type(screen, R.id.insert_psd01, w[1]);
            type(screen, R.id.insert_psd02, w[2]);
            click(screen, R.id.insert_btn);
            assertEquals(w[3], lastToast());
        }
        // None of the refused inputs produced a User_register request.
        assertFalse(sent("User_register"));
        // Only the repeat is corrected; phone and first password keep the last row's mobile and
        // 123456.
        type(screen, R.id.insert_psd02, "123456");
        click(screen, R.id.insert_btn);
        waitUntil(() -> server.store.byMobile(mobile) != null);
        // The invite code MDC001 links the new user to that code's owner as inviter.
        assertEquals(server.store.byCode("MDC001").id, server.store.byMobile(mobile).invited_by);
        // Finishing and loading the user info happen in delayed steps, so the looper's clock must
        // run.
        waitUntilIdling(() -> screen.isFinishing() && MDCApp.mdcApp.userInfoBean != null);
        assertEquals(mobile, MDCApp.mdcApp.userInfoBean.getUser_mobile());
        assertEquals(BaseValue.Authorization, SharePreferenceUtils.getContent(MDCApp.mdcApp).getString("Authorization"));
    }

    @Test
    public void logInShowsServerRefusalThenLoadsUserAndStartsLogListener() {
        String mobile = "13800000003";
        UserLinePlayerActivity screen = open(UserLinePlayerActivity.class, LOGIN);
        // Both are cleared so the later checks can pass only through this screen's login.
        MDCApp.mdcApp.isAppLogCat = false;
        BaseValue.Authorization = null;
        type(screen, R.id.login_phone, mobile);
        type(screen, R.id.login_psd, "000000");
        click(screen, R.id.login_btn);
        waitUntil(() -> "登录密码错误".equals(lastToast()));
        // A refused login leaves no Authorization.
        assertTrue(TextUtils.isEmpty(BaseValue.Authorization));
        // This is cleared so the wait below sees user info loaded by the second login.
        MDCApp.mdcApp.userInfoBean = null;
        type(screen, R.id.login_psd, "123456");
        click(screen, R.id.login_btn);
        waitUntilIdling(() -> screen.isFinishing() && MDCApp.mdcApp.isAppLogCat && MDCApp.mdcApp.userInfoBean != null
                && mobile.equals(MDCApp.mdcApp.userInfoBean.getUser_mobile()));
        // The server's session for the new Authorization belongs to this user's id.
        assertEquals(server.store.byMobile(mobile).id, (int) server.store.sessions.get(BaseValue.Authorization));
    }

    @Test
    public void forgotPasswordSetsNewOneThatLogsIn() {
        String mobile = "13900100002";
        User user = newUser(mobile, 0);
        UserLinePlayerActivity screen = open(UserLinePlayerActivity.class, LOGIN);
        type(screen, R.id.login_phone, mobile);
        click(screen, R.id.forgot_pass);
        click(screen, R.id.forgot_code_send);
        // Code type 2 is the forgot-password code.
        waitUntil(() -> server.store.lastCode(mobile, 2) != null);
        type(screen, R.id.forgot_code, server.store.lastCode(mobile, 2));
        type(screen, R.id.forgot_psd01, "abc12345");
        type(screen, R.id.forgot_psd02, "abc12345");
        click(screen, R.id.find_psd_btn);
        // On success the screen returns to the login panel with the mobile filled in.
        waitUntil(() -> screen.findViewById(R.id.user_login).getVisibility() == View.VISIBLE);
        // The server now holds the md5 of the new password.
        assertEquals(StubServer.md5("abc12345"), user.password);
        assertEquals(mobile, text(screen, R.id.login_phone));
        // This is cleared so a non-empty Authorization proves the new password logged in.
        BaseValue.Authorization = null;
        type(screen, R.id.login_psd, "abc12345");
        click(screen, R.id.login_btn);
        waitUntil(() -> !TextUtils.isEmpty(BaseValue.Authorization));
        assertEquals(user.id, (int) server.store.sessions.get(BaseValue.Authorization));
    }

    @Test
    public void logOutFromSettingsClearsLogin() {
        logIn("13800000002");
        String authorization = BaseValue.Authorization;
        MainActivity main = open(MainActivity.class);
        click(main, R.id.admin_menu);
        click(main, R.id.admin_set);
        SettingManagerActivity settings = open(SettingManagerActivity.class, started(main, SettingManagerActivity.class));
        click(settings, R.id.login_ext);
        // Logout clears Authorization, the cached user info, the stored preference (set to "") and
        // the server session, and finishes settings.
        waitUntil(() -> BaseValue.Authorization == null);
        assertNull(MDCApp.mdcApp.userInfoBean);
        assertEquals("", SharePreferenceUtils.getContent(MDCApp.mdcApp).getString("Authorization"));
        assertFalse(server.store.sessions.containsKey(authorization));
        assertTrue(settings.isFinishing());
    }

    /** The one page shown in MainActivity's page_content. */
    private static Fragment shown(MainActivity main) {
        // Among fragments in page_content, assertNull fails if a second one is visible. The result
        // is null if none is.
        Fragment visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f.getId() == R.id.page_content && !f.isHidden()) {
                assertNull(visible);
                visible = f;
            }
        return visible;
    }

    private static void back(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** Like waitUntil, but lets the main looper's clock run, for the screens' delayed steps. */
    private static void waitUntilIdling(java.util.concurrent.Callable<Boolean> condition) {
        waitUntil(() -> {
            // Each poll lets 200 ms pass before testing the condition.
            idle(200);
            return condition.call();
        });
    }

    /** Whether the app logged a request to the endpoint (BaseRequest logs each one as it sends). */
    private static boolean sent(String endpoint) {
        // For example, "User_register" counts log entries starting "App.User_User.User_register=".
        return count("request_value", "App.User_User." + endpoint + "=") > 0;
    }
}
