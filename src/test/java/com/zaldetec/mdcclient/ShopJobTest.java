/*
 * These tests cover the shop tab of MainActivity: its power-package and goods lists, the exchange
 * window with its count and total, the trade-password window, and the fingerprint step. shopper
 * stores a fresh user with a known trade password and balance, so each test's balance and limits
 * come only from that user. shopTab waits until both lists are loaded before anything is clicked.
 * After each exchange the tests check the stored User's mdc_balance, the toasts, the tab's balance
 * and, in one test, the records screen opened from the tab.
 */
package com.zaldetec.mdcclient;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.zaldetec.mdcclient.ui.activity.MainActivity;
import com.zaldetec.mdcclient.ui.activity.ShoppingTranRoadActivity;
import com.zaldetec.mdcclient.ui.fragment.ShoppingFragment;
import com.zaldetec.stubserver.StubServer;
import com.zaldetec.stubserver.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadow.api.Shadow;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Shop lists, exchange and its records. */
public class ShopJobTest extends AppTestBase {

    /** A new verified user with trade password 654321 and the given balance: the shop's limits are its own. */
    private static User shopper(String mobile, String balance) {
        User u = newUser(mobile, 0);
        // The password is stored as its md5 hash, which is how the typed 654321 is matched later.
        u.transaction = StubServer.md5("654321");
        u.real_name = 3;
        u.mdc_balance = new BigDecimal(balance);
        return u;
    }

    /** The shop tab with its lists loaded. */
    private static View shopTab(MainActivity main) {
        View tab = tab(main, R.id.shopping_menu, ShoppingFragment.class);
        // Both lists load asynchronously. Two power rows and one goods row are expected before any
        // row is used.
        waitUntil(() -> ((ListView) tab.findViewById(R.id.power_content)).getChildCount() == 2
                && ((ListView) tab.findViewById(R.id.goods_content)).getChildCount() == 1);
        return tab;
    }

    private static View row(View tab, int list, int row) {
        // This gives the laid-out row view, or null if the row is not yet there.
        return ((ListView) tab.findViewById(list)).getChildAt(row);
    }

    @Test
    public void shopListsPowerPackagesAndGoods() {
        logIn(shopper("13900600001", "86.5").mobile);
        View tab = shopTab(openMain());
        assertEquals("86.5", text(tab, R.id.mdc_count));
        View power = row(tab, R.id.power_content, 1);
        assertEquals("50T", text(power, R.id.power_num));
        // These values come from the server's data for row 1, the 50T package.
        assertEquals("价值480MDC", text(power, R.id.power_money));
        assertEquals("3.13%", text(power, R.id.power_rate));
        assertEquals("兑换", text(power, R.id.power_status));
        assertEquals("收矿卡+1", text(row(tab, R.id.goods_content, 0), R.id.card_title));
    }

    @Test
    public void exchangeLowersTheBalanceAndShowsInTheRecords() {
        User u = shopper("13900600002", "100");
        logIn(u.mobile);
        MainActivity main = openMain();
        View tab = shopTab(main);
        click(row(tab, R.id.goods_content, 0).findViewById(R.id.card_tran));
        View card = tab.findViewById(R.id.card_tran_window);
        assertEquals("兑换补挖卡", text(card, R.id.tran_type));
        // One num_up raises the count from 1 to 2. The 4.0MDC total means 2 MDC each, matching
        // "×2" and "-4" in the records below.
        click(card.findViewById(R.id.num_up));
        assertEquals("4.0MDC", text(card, R.id.tran_prices));
        click(card.findViewById(R.id.tran_submit));
        View password = tab.findViewById(R.id.shopping_tran_psd_window);
        assertEquals("交易密码", text(password, R.id.var_title));
        type(password, R.id.pay_psd, "654321");
        click(password.findViewById(R.id.sell_submit));
        waitUntil(() -> "商品兑换成功".equals(lastToast()));
        // 100 − 4 = 96, and the tab shows the new balance as well.
        assertEquals(0, new BigDecimal("96").compareTo(u.mdc_balance));
        assertEquals("96.0", text(tab, R.id.mdc_count));

        click(tab.findViewById(R.id.road));
        // started(main, cls) gives the intent MainActivity started for the records screen.
        ShoppingTranRoadActivity road = open(ShoppingTranRoadActivity.class, started(main, ShoppingTranRoadActivity.class));
        RecyclerView records = road.findViewById(R.id.recycler);
        waitUntil(() -> records.getChildCount() == 1);
        assertEquals("1", text(road, R.id.road_count));
        assertEquals("兑换收矿卡×2", text(records.getChildAt(0), R.id.tran_type));
        assertEquals("-4", text(records.getChildAt(0), R.id.tran_count));
    }

    @Test
    public void exchangeChecksTheCountTheBalanceForTheTotalAndTheTradePassword() {
        User u = shopper("13900600003", "150");
        logIn(u.mobile);
        View tab = shopTab(openMain());
        View card = tab.findViewById(R.id.card_tran_window), password = tab.findViewById(R.id.shopping_tran_psd_window);
        click(row(tab, R.id.power_content, 0).findViewById(R.id.power_status)); // 100 MDC, 5 allowed
        // The count starts at 1, so lowering it is refused.
        click(card.findViewById(R.id.num_down));
        assertEquals("最小兑换数据为1,不能在减少", lastToast());
        // Four clicks take the count from 1 to 5. The fifth meets the limit of 5 and only toasts.
        for (int i = 0; i < 5; i++) click(card.findViewById(R.id.num_up));
        assertEquals("已到达兑换上限,不能再添加", lastToast());
        assertEquals("5", text(card, R.id.num_now));
        // Three downs take the count from 5 to 2. The total of 200 exceeds 150, so the password
        // window stays hidden.
        for (int i = 0; i < 3; i++) click(card.findViewById(R.id.num_down));
        click(card.findViewById(R.id.tran_submit)); // 2 × 100 > 150
        assertEquals("MDC余额不足", lastToast());
        assertEquals(View.GONE, password.findViewById(R.id.window_layout).getVisibility());
        // The count goes from 2 to 1, so the total of 100 fits within 150 and submitting opens the
        // password window.
        click(card.findViewById(R.id.num_down));
        click(card.findViewById(R.id.tran_submit));
        // An empty password is refused on the screen without a request.
        click(password.findViewById(R.id.sell_submit));
        assertEquals("交易密码不可为空", lastToast());
        type(password, R.id.pay_psd, "111111");
        click(password.findViewById(R.id.sell_submit));
        // The wrong password is refused by the server, asynchronously, and the balance stays at
        // 150.
        waitUntil(() -> "交易密码错误".equals(lastToast()));
        assertEquals(0, new BigDecimal("150").compareTo(u.mdc_balance));
    }

    @Test
    public void withFingerprintOnTheExchangeWaitsForTheFingerprint() {
        User u = shopper("13900600004", "10");
        u.is_fingerprint = "2"; // on
        logIn(u.mobile);
        View tab = shopTab(openMain());
        View password = tab.findViewById(R.id.shopping_tran_psd_window);
        // The shadow of the fingerprint manager controls whether hardware is present and how many
        // fingerprints are enrolled.
        ShadowFingerprintManager fingerprint = Shadow.extract(tab.getContext().getSystemService(Context.FINGERPRINT_SERVICE));
        fingerprint.setIsHardwareDetected(true);
        // With no fingerprints enrolled, confirming only shows a toast asking the user to enroll
        // one.
        fingerprint.setDefaultFingerprints(0);
        click(row(tab, R.id.goods_content, 0).findViewById(R.id.card_tran));
        click(tab.findViewById(R.id.card_tran_window).findViewById(R.id.tran_submit));
        type(password, R.id.pay_psd, "654321");
        click(password.findViewById(R.id.sell_submit));
        assertEquals("当前设备暂未录入指纹，不能使用指纹等相关服务，请及时录入", lastToast());

        // With one fingerprint enrolled, confirming opens a dialog, and the exchange waits for the
        // fingerprint.
        fingerprint.setDefaultFingerprints(1);
        click(password.findViewById(R.id.sell_submit));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The balance is still 10, so nothing was sent while the dialog waits.
        assertEquals(0, BigDecimal.TEN.compareTo(u.mdc_balance));
        // A simulated success sends the exchange: 10 − 2 = 8, and the dialog closes.
        fingerprint.authenticationSucceeds();
        waitUntil(() -> "商品兑换成功".equals(lastToast()));
        assertEquals(0, new BigDecimal("8").compareTo(u.mdc_balance));
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
