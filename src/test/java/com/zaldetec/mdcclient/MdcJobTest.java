/*
 * Tests the MDC details, deposit and withdrawal screens against the stub server. user prepares a
 * fresh, logged-in account with a known balance, trade password and node status, optionally makes
 * 500-MDC withdrawals through the request class, then refetches the cached user info so screens
 * show the new balance. The tests cover filtering and paging of the details list, the deposit
 * address as text, on the clipboard and as a decodable QR image, the withdraw form's fee
 * arithmetic and refusals, closing of the form for a non-node and for the wallet target, and
 * paging and reloading of the withdraw records. shownTab reports which main-page fragment is
 * visible.
 */
package com.zaldetec.mdcclient;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.permission.PermissionActivity;
import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.request.UserMdcExtractSubmitRequest;
import com.zaldetec.mdcclient.ui.activity.MDCExtractItemContentActivity;
import com.zaldetec.mdcclient.ui.activity.MainActivity;
import com.zaldetec.mdcclient.ui.activity.UserMDCContentActivity;
import com.zaldetec.mdcclient.ui.activity.UserMDCExtractContentActivity;
import com.zaldetec.mdcclient.ui.activity.UserMDCExtractItemStrActivity;
import com.zaldetec.mdcclient.ui.activity.UserMDCExtractRoadActivity;
import com.zaldetec.mdcclient.ui.activity.UserRechargePageActivity;
import com.zaldetec.mdcclient.ui.fragment.ShoppingFragment;
import com.zaldetec.mdcclient.ui.fragment.TransactionFragment;
import com.zaldetec.stubserver.StubServer;
import com.zaldetec.stubserver.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigDecimal;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MDC details, deposit, withdraw. */
public class MdcJobTest extends AppTestBase {

    /**
     * A fresh user of this class with 10000 MDC and trade password 654321, logged in; a one-star
     * node that has made n withdrawals of 500 MDC (525 with the fee), or no node.
     */
    private User user(boolean node, int withdrawals) {
        // The id is zero-padded to four digits, so id 12 gives "13900500012".
        User u = newUser(String.format("1390050%04d", nextUserId()), 0);
        // The server record keeps the trade password as its md5.
        u.transaction = StubServer.md5("654321");
        // A node gets status "2" and rade "1", which the form accepts as a one-star node; a
        // non-node gets "1" and "0".
        u.node_status = node ? "2" : "1";
        u.node_rade = node ? "1" : "0";
        u.mdc_balance = new BigDecimal("10000");
        logIn(u.mobile);
        // A one-element array lets the callback lambda count completions; every callback counts,
        // whatever its code.
        int[] done = {0};
        for (int i = 0; i < withdrawals; i++) {
            // Each call withdraws 500 at price 1.5 and takes 525 with the fee, so 11 calls leave
            // 10000 - 11 × 525 = 4225, the figure the details page shows.
            new UserMdcExtractSubmitRequest(app, (code, msg) -> done[0]++).getUserMdcExtractSubmit("500", "1.5", "654321", false);
        }
        // All withdrawals must be answered before the user info is refetched, or it could miss
        // some of them.
        waitUntil(() -> done[0] == withdrawals);
        // Clearing the cached bean and waiting for it to be non-null again ensures the screens
        // read the balance as it stands after the withdrawals.
        MDCApp.mdcApp.userInfoBean = null;
        MDCApp.mdcApp.getAtLineUserInfo();
        waitUntil(() -> MDCApp.mdcApp.userInfoBean != null);
        return u;
    }

    private static Class<?> shownTab(MainActivity main) {
        // The pause lets pending fragment changes settle. The first visible fragment is returned,
        // or null if none is visible.
        idle(200);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f.isVisible()) return f.getClass();
        return null;
    }

    @Test
    public void detailsFilterPageAndOpenTheShortcuts() {
        user(true, 11);
        MainActivity main = openMain();
        UserMDCContentActivity details = open(UserMDCContentActivity.class);
        // This toast marks the end of the page's first load.
        waitUntil(() -> "没有获取到新的MDC明细记录".equals(lastToast()));
        assertEquals("4225.000MDC", text(details, R.id.user_mdc));

        click(details, R.id.menu_check_layout);
        idle(100);
        // Child 12 of the filter grid is the filter whose title is checked next; choosing it also
        // closes the filter window.
        click(((GridView) details.findViewById(R.id.menu_content)).getChildAt(12));
        assertEquals("提币至Visa卡", text(details, R.id.menu_check_title));
        assertEquals(View.GONE, details.findViewById(R.id.window_layout).getVisibility());
        RecyclerView list = details.findViewById(R.id.recycler);
        // The filtered list holds the 11 withdrawals, 10 to a page, each shown as -525.000.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        idle(100);
        assertEquals("-525.000MDC", cell(list, 0, R.id.mdc_count));
        SmartRefreshLayout refresh = details.findViewById(R.id.refresh);
        pullUp(refresh);
        waitUntil(() -> list.getAdapter().getItemCount() == 11);
        // Pulling up loads the 11th record; with none left, load-more is switched off.
        assertFalse(refresh.isEnableLoadMore());

        click(details, R.id.recharge_menu);
        // Each shortcut's started intent is taken in turn.
        assertEquals(UserRechargePageActivity.class.getName(), nextStarted(details).getComponent().getClassName());
        click(details, R.id.extract_menu);
        assertEquals(UserMDCExtractContentActivity.class.getName(), nextStarted(details).getComponent().getClassName());
        click(details, R.id.exchange_menu);
        // The exchange and sall shortcuts start MainActivity again, and the already open main then
        // shows the named tab.
        assertEquals(MainActivity.class.getName(), nextStarted(details).getComponent().getClassName());
        assertEquals(ShoppingFragment.class, shownTab(main));
        click(details, R.id.sall_menu);
        assertEquals(MainActivity.class.getName(), nextStarted(details).getComponent().getClassName());
        assertEquals(TransactionFragment.class, shownTab(main));
    }

    @Test
    public void depositShowsCopiesAndSavesTheWalletAddressAsQrCode() throws Exception {
        User u = logIn("13800000002");
        // The expected address is derived the same way the stub server derives it from the user's
        // id.
        String address = "0x" + StubServer.md5("wallet" + u.id);
        UserRechargePageActivity deposit = open(UserRechargePageActivity.class);
        waitUntil(() -> address.equals(text(deposit, R.id.package_url)));
        Bitmap qr = ((BitmapDrawable) ((ImageView) deposit.findViewById(R.id.package_code)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // The bitmap's pixels are decoded with ZXing, so the test proves the image encodes the
        // address, not merely that an image exists.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals(address, new QRCodeReader().decode(image).getText());

        click(deposit, R.id.coplayer_btn);
        assertEquals("钱包地址复制成功", lastToast());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(address, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The first tap asks for the storage permissions, READ among them; once they are allowed, a tap saves.
        click(deposit, R.id.code_save);
        Intent ask = nextStarted(deposit);
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        assertTrue(Arrays.asList(ask.getStringArrayExtra("KEY_INPUT_PERMISSIONS")).contains(Manifest.permission.READ_EXTERNAL_STORAGE));
        grantStorage();
        // The camera folder is looked up before saving, because the saved file must land directly
        // in it.
        File camera = cameraFolder();
        click(deposit, R.id.code_save);
        assertEquals("二维码保存成功", lastToast());
        // The last broadcast must be the media scan of the saved file, and its path gives the file
        // to check.
        Intent scan = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        File saved = new File(scan.getData().getPath());
        assertEquals(camera, saved.getParentFile());
        assertTrue(saved.length() > 0);
    }

    @Test
    public void withdrawToVisaChargesTheFeeAndShowsTheRecord() {
        User u = user(true, 0);
        UserMDCExtractContentActivity targets = open(UserMDCExtractContentActivity.class);
        // On this page the balance is shown without decimals.
        assertEquals("10000MDC", text(targets, R.id.user_mdc));
        idle(100);
        click(((ListView) targets.findViewById(R.id.extract_list)).getChildAt(0).findViewById(R.id.extract_item));
        MDCExtractItemContentActivity form = open(MDCExtractItemContentActivity.class, nextStarted(targets));
        assertEquals("提币到VISA", text(form, R.id.top_title));
        // The price must have loaded before the amounts are checked.
        waitUntil(() -> "1.50".equals(text(form, R.id.mdc_now_price)));
        // The card number is 4367 followed by the user id padded to 12 digits, for example
        // 4367000000000005 for id 5.
        assertEquals(String.format("4367%012d", u.id), text(form, R.id.visa_id));
        assertEquals("10000", text(form, R.id.mdc_count));
        click(form, R.id.mdc_extract_road);
        // The records intent is kept and opened only after the withdrawal, so the list includes
        // it.
        Intent road = nextStarted(form);

        type(form, R.id.extract_mdc_count, "1000");
        // After the pause the fee shows 5% of the amount: 1000 gives 50.0, and the total is
        // 1050.0.
        idle(800);
        assertEquals("50.0", text(form, R.id.extract_free));
        assertEquals("1050.0元", text(form, R.id.money_all));
        type(form, R.id.pay_password, "654321");
        click(form, R.id.visa_extract_submit);
        waitUntil(() -> "用户提币成功".equals(lastToast()));
        assertTrue(form.isFinishing());
        // compareTo ignores scale, which equals would not: 10000 - 1050 = 8950.
        assertEquals(0, new BigDecimal("8950").compareTo(u.mdc_balance));
        // The cached user info was refreshed and shows three decimals.
        assertEquals("8950.000", MDCApp.mdcApp.userInfoBean.getMdc_balance());

        UserMDCExtractRoadActivity records = open(UserMDCExtractRoadActivity.class, road);
        RecyclerView list = records.findViewById(R.id.recycler);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        idle(100);
        assertEquals("1000.0", cell(list, 0, R.id.extract_count));
        assertEquals("交易中", cell(list, 0, R.id.extract_status));
        click(list.getChildAt(0).findViewById(R.id.extract_item));
        UserMDCExtractItemStrActivity one = open(UserMDCExtractItemStrActivity.class, nextStarted(records));
        // The order's price is 1000 × 1.5 = 1500.00 CNY.
        waitUntil(() -> "1500.00CNY".equals(text(one, R.id.order_prices)));
        assertEquals("1000.0", text(one, R.id.extract_count));
        assertEquals("50.000", text(one, R.id.extract_free));
        assertEquals("1.5", text(one, R.id.extract_price));
        assertEquals("交易中", text(one, R.id.order_status));
    }

    @Test
    public void withdrawFormStopsBadInputAndShowsTheServersRefusal() {
        User u = user(true, 0);
        MDCExtractItemContentActivity form = open(MDCExtractItemContentActivity.class,
                new Intent(app, MDCExtractItemContentActivity.class).putExtra("extract_type", "提币到VISA"));
        waitUntil(() -> "10000".equals(text(form, R.id.mdc_count)));
        type(form, R.id.pay_password, "654321");
        click(form, R.id.visa_extract_submit); // the amount never touched: no withdrawal of 0.0
        assertEquals("请输入提币数量", lastToast());
        // Each case gives an amount, a password and the refusal expected. 499 is below the 500
        // minimum, and 9600 with its 5% fee comes to 10080, more than the 10000 available.
        String[][] cases = {{"", "654321", "请输入提币数量"}, {".", "654321", "请输入提币数量"}, {"499", "654321", "提币数量不可低于500.0MDC"},
                {"9600", "654321", "提币数量不可大于可用数量"}, {"1000", "", "交易密码不可为空"},
                {"1000", "65432", "请输入6-25位交易密码"}, {"1000", "111111", "交易密码错误"}};
        for (String[] c : cases) {
            type(form, R.id.extract_mdc_count, c[0]);
            idle(800);
            type(form, R.id.pay_password, c[1]);
            // Resetting the toasts keeps a message left by the previous case, such as the repeated
            // "请输入提币数量", from satisfying the wait.
            ShadowToast.reset();
            click(form, R.id.visa_extract_submit);
            waitUntil(() -> c[2].equals(lastToast()));
        }
        // an amount changed and submitted at once: the amount on screen is judged, not the earlier one
        type(form, R.id.extract_mdc_count, "1000");
        idle(800);
        // Typed with no pause after it, so the fee for 9600 has not been recomputed when submit is
        // pressed.
        type(form, R.id.extract_mdc_count, "9600");
        type(form, R.id.pay_password, "654321");
        ShadowToast.reset();
        click(form, R.id.visa_extract_submit);
        // Checked at once with no wait, so the refusal is made on the form, before any request.
        assertEquals("提币数量不可大于可用数量", lastToast());
        assertFalse(form.isFinishing());
        // No refused case changed the balance.
        assertEquals(0, new BigDecimal("10000").compareTo(u.mdc_balance));
        type(form, R.id.extract_mdc_count, "2000");
        click(form, R.id.visa_extract_submit);
        waitUntil(() -> "用户提币成功".equals(lastToast()));
        // 2000 plus its 100 fee is 2100, leaving 7900.
        assertEquals(0, new BigDecimal("7900").compareTo(u.mdc_balance));
    }

    @Test
    public void withdrawFormClosesForANonNodeAndForTheWallet() {
        user(false, 0);
        Intent intent = new Intent(app, MDCExtractItemContentActivity.class);
        MDCExtractItemContentActivity visa = open(MDCExtractItemContentActivity.class, intent.putExtra("extract_type", "提币到VISA"));
        // A non-node is refused as soon as the form opens, and the form finishes.
        assertEquals("您尚未达到1星节点,不能进行提币", lastToast());
        assertTrue(visa.isFinishing());
        // The same intent is reused; putExtra replaces extract_type with the wallet target, which
        // is also refused and closed.
        MDCExtractItemContentActivity wallet = open(MDCExtractItemContentActivity.class, intent.putExtra("extract_type", "提币到钱包"));
        assertEquals("暂未开放", lastToast());
        assertTrue(wallet.isFinishing());
    }

    @Test
    public void withdrawRecordsPageAndReloadPageOneOnReturn() {
        user(true, 11);
        // The controller is kept so the test can drive pause, stop, restart and resume by hand
        // around opening a record.
        ActivityController<UserMDCExtractRoadActivity> controller = Robolectric.buildActivity(UserMDCExtractRoadActivity.class).setup();
        UserMDCExtractRoadActivity records = controller.get();
        RecyclerView list = records.findViewById(R.id.recycler);
        SmartRefreshLayout refresh = records.findViewById(R.id.refresh);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        pullUp(refresh);
        waitUntil(() -> list.getAdapter().getItemCount() == 11);
        assertFalse(refresh.isEnableLoadMore());

        click(list.getChildAt(0).findViewById(R.id.extract_item));
        // Stopping the list mirrors leaving it for the opened record.
        controller.pause().stop();
        UserMDCExtractItemStrActivity one = open(UserMDCExtractItemStrActivity.class, nextStarted(records));
        click(one, R.id.back);
        controller.restart().resume();
        // Returning reloads from page one, so the count leaves 11.
        waitUntil(() -> list.getAdapter().getItemCount() != 11);
        // The list is back at one page of 10, with load-more switched on again.
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(refresh.isEnableLoadMore());
    }
}
