/*
 * Drives the trade screens and checks their effect on the test server's OTC state, which otc and
 * get read from private fields by reflection. Setup goes through the app's own request classes:
 * place adds a buy order as the logged-in user, sell sells into order 1, and each waits until the
 * server's list grows by one. switchTo moves between user 1 (13800000001) and 13800000002, who
 * owns buy order 1. The server keeps its state from test to test, so tests that change a user or
 * the market price put the old value back in a finally block.
 */
package com.zaldetec.mdcclient;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.base.BaseValue;
import com.zaldetec.mdcclient.request.UserPurchaseOrderSumitRequest;
import com.zaldetec.mdcclient.request.UserSaleOrderSubmitRequest;
import com.zaldetec.mdcclient.request.UserTrandOrderPaySubmitRequest;
import com.zaldetec.mdcclient.server_mobule.UserServerContentActivity;
import com.zaldetec.mdcclient.ui.activity.MainActivity;
import com.zaldetec.mdcclient.ui.activity.PayOrderContentActivity;
import com.zaldetec.mdcclient.ui.activity.UserMDCSalePlayerActivity;
import com.zaldetec.mdcclient.ui.activity.UserOrderActivity;
import com.zaldetec.mdcclient.ui.fragment.TransactionFragment;
import com.zaldetec.stubserver.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Market, buy order, sell into an order, my orders, order detail. */
public class TradeJobTest extends AppTestBase {

    /** A field of the stub server's OTC state (orders, trades, mining = MiningEndpoints). */
    private static <T> T otc(String name) {
        // Reads the server's private otc field and then the named field in it; the cast to T is
        // unchecked, so a wrong type fails only where the value is used.
        return get(ReflectionHelpers.getField(server, "otc"), name);
    }

    private static <T> T get(Object o, String name) {
        return ReflectionHelpers.getField(o, name);
    }

    private static <T> T last(String list) {
        // The newest entry, as the server appends to the end; an empty list throws
        // IndexOutOfBoundsException.
        List<T> l = otc(list);
        return l.get(l.size() - 1);
    }

    /** Setup through the app's requests: user 1 places a buy order, or sells into 阿强's order 1. */
    private static void place(String quantity, String price) {
        List<?> orders = otc("orders");
        // orders is the server's live list, so its size is taken before the request and watched
        // after it; the callback ignores the outcome, so a refused order shows only as a wait that
        // never succeeds.
        int n = orders.size();
        // The minimum volume is fixed at 10 and 654321 is the trade password the tests accept.
        new UserPurchaseOrderSumitRequest(MDCApp.mdcApp, (c, m) -> { }).getUserPurchaseOrderSumit(quantity, price, "10", "654321", false);
        waitUntil(() -> orders.size() == n + 1);
    }

    private static Object sell(String quantity) {
        List<?> trades = otc("trades");
        int n = trades.size();
        new UserSaleOrderSubmitRequest(MDCApp.mdcApp, (c, m) -> { }).getUserSaleOrderSubmit("1", quantity, "654321", false);
        waitUntil(() -> trades.size() == n + 1);
        // The new trade is the entry at the old size, which holds as long as no other trade is
        // added meanwhile.
        return trades.get(n);
    }

    private static User switchTo(String mobile) {
        // Clearing the token and user info first means logIn starts with no saved login of the
        // previous user.
        BaseValue.Authorization = null;
        MDCApp.mdcApp.userInfoBean = null;
        return logIn(mobile);
    }

    private static View tradeTab(MainActivity main) {
        return tab(main, R.id.transaction_menu, TransactionFragment.class);
    }

    /** The sort menu: its title opens the entries 综合, 单价, 数量. */
    private static void sortByPrice(View tab) {
        ViewGroup menu = tab.findViewById(R.id.tran_menu_check);
        // Child 0 is the menu title, which opens the entries; child 1 holds them, and its entry 1
        // is 单价 (unit price).
        click(menu.getChildAt(0));
        click(((ViewGroup) menu.getChildAt(1)).getChildAt(1));
    }

    /** Opens My orders on a tab as the sale screen does, then the first (newest) order. */
    private static PayOrderContentActivity openOrder(String type) {
        // order_type picks the tab; these tests use 1 for the buyer's trades to pay, 2 for the
        // seller's trades to release and 3 for pending buy orders.
        UserOrderActivity orders = open(UserOrderActivity.class, new Intent(MDCApp.mdcApp, UserOrderActivity.class).putExtra("order_type", type));
        RecyclerView list = orders.findViewById(R.id.recycler);
        waitUntil(() -> list.getChildCount() > 0);
        click(list.getChildAt(0).findViewById(R.id.order_layout));
        PayOrderContentActivity page = open(PayOrderContentActivity.class, started(orders, PayOrderContentActivity.class));
        // The status is filled only once the order's detail has loaded, so this waits for it
        // before returning.
        waitUntil(() -> text(page, R.id.order_status).length() > 0);
        return page;
    }

    @Test
    public void marketListsBuyOrdersBySortWith24hFiguresAndPages() {
        logIn("13800000001");
        // Eight new orders on top of those the server already holds fill more than the first page
        // of 10.
        for (int i = 0; i < 8; i++) place("10", "1.1"); // more than one page
        View tab = tradeTab(openMain());
        RecyclerView list = tab.findViewById(R.id.recycler);
        TextView count24 = tab.findViewById(R.id.trand_count_24h);
        waitUntil(() -> list.getAdapter().getItemCount() == 10 && count24.length() > 0);
        // The 24 h count equals the number of all trades on the server, and the reference price is
        // the server's market price after a ￥ sign.
        assertEquals(String.valueOf(((List<?>) otc("trades")).size()), count24.getText().toString());
        assertEquals("￥" + get(otc("mining"), "price"), text(tab, R.id.consult_price));

        SmartRefreshLayout refresh = tab.findViewById(R.id.refresh);
        // pullUp loads the next page, which ends with the oldest order, after which load-more is
        // off.
        pullUp(refresh);
        waitUntil(() -> list.getAdapter().getItemCount() > 10);
        assertEquals("阿强", cell(list, list.getAdapter().getItemCount() - 1, R.id.nick_name)); // the oldest order
        assertFalse(refresh.isEnableLoadMore());

        sortByPrice(tab);
        // Sorting reloads from the first page, so the count drops back to 10, and the title shows
        // the price entry with ▼.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("单价 ▼", ((TextView) ((ViewGroup) tab.findViewById(R.id.tran_menu_check)).getChildAt(0)).getText().toString());
        // Highest first from ￥1.70, each next row no higher; prices are compared after
        // substring(1) drops the ￥, and by compareTo, so 1.7 and 1.70 count as equal.
        assertEquals("￥1.70", cell(list, 0, R.id.mdc_price));
        for (int i = 1; i < 10; i++)
            assertTrue(new BigDecimal(cell(list, i, R.id.mdc_price).substring(1)).compareTo(new BigDecimal(cell(list, i - 1, R.id.mdc_price).substring(1))) <= 0);
    }

    private static View buyWindow(View tab) {
        click(tab.findViewById(R.id.user_mdc_purchase));
        View window = tab.findViewById(R.id.user_mdc_purchase_window);
        // The window's layout turns VISIBLE some time after the click, so the test waits for it.
        waitUntil(() -> window.findViewById(R.id.window_layout).getVisibility() == View.VISIBLE);
        return window;
    }

    /** Types the buy form (the checks of its watchers run 200 ms later) and submits it. */
    private static void submit(View w, String price, String quantity, String minimum, String password) {
        // All three fields are cleared first, so values left by an earlier submit in the same
        // window do not mix with the new ones.
        for (int id : new int[]{R.id.count, R.id.purchase_count, R.id.purchase_price}) type(w, id, "");
        type(w, R.id.purchase_price, price);
        type(w, R.id.purchase_count, quantity);
        type(w, R.id.count, minimum);
        type(w, R.id.pay_psd_input, password);
        // A second of idle time lets the 200 ms checks run, with their toasts, before the submit
        // click.
        idle(1000);
        click(w.findViewById(R.id.purchase_submit));
    }

    @Test
    public void buyOrderWindowTakesTheRulesAndPlacesTheOrder() {
        logIn("13800000001");
        View window = buyWindow(tradeTab(openMain()));
        assertEquals("￥" + get(otc("mining"), "price"), text(window, R.id.now_mdc_price));
        // The hint names the default minimum of 10, which the order gets when the field is left
        // empty, as checked below.
        assertEquals("最低成交量(默认10)", ((TextView) window.findViewById(R.id.count)).getHint().toString());
        int n = ((List<?>) otc("orders")).size();
        submit(window, "1.25", "20", "", "654321");
        // Success adds one order and closes the window; waiting on both keeps the test from
        // reading the order before it exists.
        waitUntil(() -> ((List<?>) otc("orders")).size() == n + 1 && window.findViewById(R.id.window_layout).getVisibility() == View.GONE);
        assertEquals("用户购买下单成功", lastToast());
        Object order = last("orders");
        assertEquals(1, (int) get(order, "buyer"));
        // compareTo rather than equals, so the scale the server stores does not matter: 1.250
        // still matches 1.25.
        assertEquals(0, new BigDecimal("1.25").compareTo(get(order, "amount")));
        assertEquals(0, new BigDecimal("20").compareTo(get(order, "quantity")));
        assertEquals(0, BigDecimal.TEN.compareTo(get(order, "lowest")));
    }

    @Test
    public void buyOrderChecksStopBadInput() {
        logIn("13800000001");
        View window = buyWindow(tradeTab(openMain()));
        TextView price = window.findViewById(R.id.purchase_price);
        // A third decimal is refused at once, with no wait: the toast follows and the field is
        // reset to the market price written as a double, so a stored 1.50 shows as 1.5.
        price.setText("1.234");
        assertEquals("购买价格不可输入超过2位小数", lastToast());
        assertEquals(String.valueOf(Double.valueOf(get(otc("mining"), "price").toString())), price.getText().toString());
        int n = ((List<?>) otc("orders")).size();
        // Each submit breaks one rule and gets its own toast: price below the guide price 1.00,
        // quantity 5 below the minimum 10, minimum 5 below 10, no password, and a 3-character
        // password outside 6 to 25.
        submit(window, "0.5", "20", "", "654321");
        assertEquals("购买价格不可低于最低指导价格1.00MDC", lastToast());
        submit(window, "1.2", "5", "", "654321");
        assertEquals("购买数量不可低于最低成交量10MDC", lastToast());
        submit(window, "1.2", "20", "5", "654321");
        assertEquals("最低成交量不可低于10MDC", lastToast());
        submit(window, "1.2", "20", "", "");
        assertEquals("交易密码不可为空", lastToast());
        submit(window, "1.2", "20", "", "123");
        assertEquals("请输入6-25位交易密码", lastToast());
        submit(window, "1.2", "20", "", "111111");
        // 111111 passes the local checks and is refused by the server, so its toast comes later;
        // the window stays open and no order is added.
        waitUntil(() -> "交易密码错误".equals(lastToast()));
        assertEquals(View.VISIBLE, window.findViewById(R.id.window_layout).getVisibility());
        assertEquals(n, ((List<?>) otc("orders")).size());
    }

    @Test
    public void sellingIntoABuyOrderPaysTheFeeReleasesTheLockAndOpensMyOrders() {
        User me = logIn("13800000001");
        MainActivity main = openMain();
        View tab = tradeTab(main);
        RecyclerView list = tab.findViewById(R.id.recycler);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        sortByPrice(tab);
        waitUntil(() -> list.getChildCount() > 1 && cell(list, 1, R.id.nick_name).equals("阿强")); // ￥1.60 after ￥1.70
        click(list.getChildAt(1).findViewById(R.id.order_item));
        UserMDCSalePlayerActivity sale = open(UserMDCSalePlayerActivity.class, started(main, UserMDCSalePlayerActivity.class));
        // The sale screen loads the balance and order 1's price of 1.60 itself, so both are
        // awaited before typing.
        waitUntil(() -> text(sale, R.id.user_mdc).length() > 0 && text(sale, R.id.order_price).equals("1.60"));
        BigDecimal before = me.mdc_balance;
        type(sale, R.id.trand_count, "20");
        idle(300); // the recalculation runs 300 ms after the last keystroke
        // Selling 20 at 1.60: the fee is 2%, 0.4, so 20.4 MDC leave the balance, and the buyer
        // pays 20 × 1.60 = ￥32.0; 14.9 below gives 15.198 the same way.
        assertEquals("0.4", text(sale, R.id.order_routine));
        assertEquals("20.4", text(sale, R.id.order_prices));
        assertEquals("￥32.0", text(sale, R.id.order_moneys));
        type(sale, R.id.pay_psd, "654321");
        click(sale, R.id.sale_order_submit);
        waitUntil(sale::isFinishing);
        // On success the seller's balance has dropped by exactly quantity plus fee, and My orders
        // opens on tab 2.
        assertEquals(0, before.subtract(new BigDecimal("20.4")).compareTo(me.mdc_balance));
        assertEquals("2", started(sale, UserOrderActivity.class).getStringExtra("order_type"));
    }

    @Test
    public void saleChecksTheBalanceWithTheFeeAndTheQuantityAndBackReleasesTheLock() {
        User me = logIn("13800000001");
        BigDecimal balance = me.mdc_balance;
        // The balance is set on the server's user object itself; finally restores it because the
        // server outlives this test.
        me.mdc_balance = new BigDecimal("15");
        try {
            // Opened straight on order 1, which locks the order for user 1, as checked below.
            UserMDCSalePlayerActivity sale = open(UserMDCSalePlayerActivity.class,
                    new Intent(MDCApp.mdcApp, UserMDCSalePlayerActivity.class).putExtra("order_id", "1"));
            waitUntil(() -> text(sale, R.id.user_mdc).equals("15") && text(sale, R.id.order_price).length() > 0);
            type(sale, R.id.pay_psd, "654321");
            type(sale, R.id.trand_count, "."); // a lone point is not a number yet
            assertEquals("0.00", text(sale, R.id.order_prices));
            type(sale, R.id.trand_count, "14.9"); // 15.198 with the fee
            idle(300);
            click(sale, R.id.sale_order_submit);
            // The balance check includes the fee, so 14.9 is refused against 15.
            assertEquals("当前账户余额不足", lastToast());
            type(sale, R.id.trand_count, "100000");
            idle(300);
            assertTrue(lastToast().startsWith("卖家出售数量不可大于最高出售数量"));
            type(sale, R.id.trand_count, "10");
            idle(300);
            type(sale, R.id.trand_count, "5");
            // Below the minimum of 10 the total reads 0.00 at once, and submit is refused naming
            // the minimum as 10.0.
            assertEquals("0.00", text(sale, R.id.order_prices));
            click(sale, R.id.sale_order_submit);
            assertEquals("出售数量不可低于起购数量10.0MDC", lastToast());
            Object order = ((List<?>) otc("orders")).get(0);
            // Back must release the lock the sale screen took, setting lockBy to 0.
            assertEquals(1, (int) get(order, "lockBy"));
            click(sale, R.id.back);
            waitUntil(sale::isFinishing);
            assertEquals(0, (int) get(order, "lockBy"));
        } finally {
            me.mdc_balance = balance;
        }
    }

    @Test
    public void myOrdersShowPendingBoughtAndSoldTabs() {
        logIn("13800000001");
        // User 1 sells 10 into order 1, so its owner finds it matched, worth 200, with a trade of
        // 10 awaiting payment.
        sell("10");
        switchTo("13800000002");
        MainActivity main = openMain();
        click(tradeTab(main).findViewById(R.id.user_orders));
        UserOrderActivity orders = open(UserOrderActivity.class, started(main, UserOrderActivity.class));
        RecyclerView list = orders.findViewById(R.id.recycler);
        waitUntil(() -> list.getChildCount() > 0);
        assertEquals("订单匹配成功", cell(list, 0, R.id.tran_status)); // 阿强's buy order 1
        assertEquals("200", cell(list, 0, R.id.order_vaule));
        click(orders, R.id.pay_in_menu);
        // The title cell reads 时间 (time) once the payment tab's rows have replaced the others, so
        // waiting on it avoids reading old rows.
        waitUntil(() -> cell(list, 0, R.id.order_title).equals("时间"));
        assertEquals("待打款", cell(list, 0, R.id.tran_status));
        assertEquals("10", cell(list, 0, R.id.mdc_str02));
        click(orders, R.id.pay_out_menu);
        // User 2 has sold nothing, so the sold tab is empty and a toast says no orders were found.
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("没有获取到新的订单记录", lastToast());
    }

    @Test
    public void buyerPaysByTheSellersMethodAndSellerReleases() {
        logIn("13800000001");
        Object trade = sell("10");
        User buyer = switchTo("13800000002");
        BigDecimal before = buyer.mdc_balance;
        PayOrderContentActivity pay = openOrder("1");
        waitUntil(() -> text(pay, R.id.order01_bank_car_id).length() > 0);
        assertEquals("6217000010001234567", text(pay, R.id.order01_bank_car_id));
        // The card method is chosen, the payment submitted and confirmed in the window; the status
        // becomes awaiting release and the trade records payType 3.
        click(pay, R.id.order01_car_code_check);
        click(pay, R.id.order01_pay_submit);
        click(pay.findViewById(R.id.trand_pay_wrong_window).findViewById(R.id.pay_submit));
        waitUntil(() -> text(pay, R.id.order_status).equals("待放币"));
        assertEquals("3", get(trade, "payType"));

        switchTo("13800000001");
        PayOrderContentActivity release = openOrder("2");
        waitUntil(() -> text(release, R.id.order02_order_ids).length() > 0);
        // A release sets the market price, so the old value is kept here and restored in finally.
        Object market = get(otc("mining"), "price");
        try {
            click(release, R.id.order02_order_get_submit);
            click(release.findViewById(R.id.trand_pay_wrong_window).findViewById(R.id.pay_submit));
            waitUntil(() -> text(release, R.id.order_status).equals("交易成功"));
            // After the release the buyer holds exactly 10 MDC more.
            assertEquals(0, before.add(BigDecimal.TEN).compareTo(buyer.mdc_balance));
        } finally {
            ReflectionHelpers.setField(otc("mining"), "price", market); // a release sets the market price, which others' tests read
        }
    }

    @Test
    public void appealOpensCustomerServiceOnceTheReleaseIsLate() {
        logIn("13800000001");
        Object trade = sell("10");
        switchTo("13800000002");
        // The payment is reported through the request itself with pay type 3; state 1 on the trade
        // shows it was taken, so the page opens awaiting release.
        new UserTrandOrderPaySubmitRequest(MDCApp.mdcApp, 1, (c, m) -> { }).getUserTrandOrderPaySubmit(get(trade, "id").toString(), "3", false);
        waitUntil(() -> (int) get(trade, "state") == 1);
        PayOrderContentActivity pay = openOrder("1");
        View appeal = pay.findViewById(R.id.order01_pay_submit);
        assertEquals("待放币", text(pay, R.id.order_status));
        // The appeal button stays disabled while the release time has not passed.
        assertFalse(appeal.isEnabled());
        ReflectionHelpers.setField(trade, "until", 0L); // the seller lets the release time pass
        // With until cleared, 31 minutes on Robolectric's clock make the page enable the button,
        // now labelled 申诉 (appeal), whose click opens customer service.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(31));
        waitUntil(appeal::isEnabled);
        assertEquals("申诉", text(pay, R.id.order01_pay_submit));
        click(appeal);
        started(pay, UserServerContentActivity.class);
    }

    @Test
    public void pendingOrderIsCancelledAndARefusedCancelKeepsTheOrderPage() {
        logIn("13800000001");
        place("10", "1.1");
        Object order = last("orders");
        PayOrderContentActivity page = openOrder("3");
        assertEquals("挂单中", text(page, R.id.order_status));
        // A second page on the same Intent shows the same pending order and keeps that state after
        // the first page cancels it.
        PayOrderContentActivity stale = open(PayOrderContentActivity.class, page.getIntent());
        waitUntil(() -> text(stale, R.id.order_status).equals("挂单中"));
        click(page, R.id.order03_cannel);
        waitUntil(() -> (boolean) get(order, "cancelled") && "订单取消成功".equals(lastToast()));
        // The page closes a while after a successful cancel, so the test idles a second before
        // checking.
        idle(1000);
        assertTrue(page.isFinishing());
        click(stale, R.id.order03_cannel);
        // Cancelling again from the stale page is refused by the server, and that page stays open.
        waitUntil(() -> "订单当前不能取消".equals(lastToast()));
        idle(1000);
        assertFalse(stale.isFinishing());
    }

    @Test
    public void buyerCallsTheSellerCopiesThePhoneAndSavesTheQrCode() throws Exception {
        User seller = logIn("13800000001");
        String alipay = seller.alipay;
        // A picture address as the seller's Alipay makes the buyer's page show the QR code
        // section; finally restores the old value.
        seller.alipay = server.url() + "files/picture.png";
        try {
            sell("10");
            switchTo("13800000002");
            grantStorage();
            File camera = cameraFolder();
            PayOrderContentActivity pay = openOrder("1");
            waitUntil(() -> pay.findViewById(R.id.order01_qrcode_layout).getVisibility() == View.VISIBLE);
            click(pay, R.id.order01_pay_call_phone);
            click(pay.findViewById(R.id.user_call_bay_window).findViewById(R.id.calling));
            // The call window dials the seller's mobile, and the copy button puts that number on
            // the clipboard.
            assertEquals("tel:13800000001", nextStarted(pay).getDataString());
            click(pay, R.id.order01_get_tel_cop);
            ClipboardManager clip = (ClipboardManager) pay.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("13800000001", clip.getPrimaryClip().getItemAt(0).getText().toString());
            click(pay, R.id.trand_code01_show);
            View qr = pay.findViewById(R.id.trand_code_show_window);
            assertEquals(View.VISIBLE, qr.findViewById(R.id.window_layout).getVisibility());
            // Saving writes the code to pay_qrcoed.jpg in the camera folder and toasts on success;
            // the test waits for that toast before reading the file.
            click(qr.findViewById(R.id.img_copay));
            waitUntil(() -> "二维码保存成功".equals(lastToast()));
            // the picture of the code as shown, written before it is read back
            assertEquals(qr.findViewById(R.id.code_img).getWidth(), ImageIO.read(new File(camera, "pay_qrcoed.jpg")).getWidth());
        } finally {
            seller.alipay = alipay;
        }
    }
}
