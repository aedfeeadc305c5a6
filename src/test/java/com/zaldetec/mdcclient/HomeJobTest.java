/*
 * Covers the home page: the figures, ore bubbles and task grid for a logged-in user, the
 * logged-out state, collecting ore including the bubble held back until the user shares, and both
 * paths of the version-update dialog. ore and bubble locate the floating ore container and the
 * tappable view inside its i-th child. Each collecting test creates its own user with a distinct
 * mobile number and sets power and balance itself, so its balance checks start from known values.
 * Because every opening of Home checks the version, the update tests need only openMain.
 */
package com.zaldetec.mdcclient;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.zaldetec.mdcclient.base.BaseValue;
import com.zaldetec.mdcclient.ui.activity.MainActivity;
import com.zaldetec.mdcclient.ui.activity.UserLinePlayerActivity;
import com.zaldetec.mdcclient.ui.activity.UserWelcomeActivity;
import com.zaldetec.mdcclient.utils.UserStatusPlayerUtils;
import com.zaldetec.stubserver.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Home page, collecting ore, version update (the host makes a new app for each test, so
 * every opening of Home checks the version).
 */
public class HomeJobTest extends AppTestBase {

    /**
     * Ore bubbles are the direct children of float_view_layout in display order. In these tests,
     * index 2 is the one given for sharing.
     */
    private static ViewGroup ore(MainActivity main) {
        return main.findViewById(R.id.float_view_layout);
    }

    private static View bubble(MainActivity main, int i) {
        return ore(main).getChildAt(i).findViewById(R.id.float_view);
    }

    @Test
    public void homeShowsBalancePowerOreAndTasks() {
        User me = newUser("13900400001", 0); // a user of this class only, with no MDC and today's ore still to collect
        me.power = 20;
        me.mdc_balance = new BigDecimal("12.5");
        logIn(me.mobile);
        MainActivity main = openMain();
        GridView tasks = main.findViewById(R.id.task_content);
        waitUntil(() -> tasks.getChildCount() == 4);
        assertEquals("12.5", text(main, R.id.mdc_count));
        assertEquals("20", text(main, R.id.power_size));
        String amounts = "";
        // Each amount is prefixed with a space, so the joined string starts with one.
        for (int i = 0; i < ore(main).getChildCount(); i++) amounts += " " + text(bubble(main, i), R.id.find_data);
        // Comparing the joined string checks the number of bubbles and their order in a single
        // assertion.
        assertEquals(" 0.066 0.066 0.068", amounts);
        assertEquals("下载体验应用", text(tasks.getChildAt(0), R.id.menu_title));
        assertEquals("+2MDC", text(tasks.getChildAt(0), R.id.menu_str));
    }

    @Test
    public void loggedOutHomeShowsNoFiguresAndItsOreAsksToLogIn() {
        MainActivity main = openMain();
        // Logged out, only two bubbles appear and the figures read as zero.
        waitUntil(() -> ore(main).getChildCount() == 2);
        assertEquals("0.000 0", text(main, R.id.mdc_count) + " " + text(main, R.id.power_size));
        assertEquals("做任务", text(bubble(main, 1), R.id.find_data));
        click(bubble(main, 1));
        assertEquals("您尚未登录,请登录", lastToast());
        // The login page is opened with player_type "1".
        assertEquals("1", started(main, UserLinePlayerActivity.class).getStringExtra("player_type"));
    }

    @Test
    public void collectingOreAddsItAndTheSharedOreWaitsForAShare() {
        User me = newUser("13900400002", 0);
        me.power = 20;
        logIn(me.mobile);
        MainActivity main = openMain();
        waitUntil(() -> ore(main).getChildCount() == 3);
        click(bubble(main, 0));
        // Collecting the first bubble adds 0.066 both on screen and in the server's record.
        waitUntil(() -> text(main, R.id.mdc_count).equals("0.066"));
        assertEquals(new BigDecimal("0.066"), me.mdc_balance);

        click(bubble(main, 2)); // the third is given for sharing
        // Before a share has been made, the share bubble only opens this prompt.
        View ask = main.findViewById(R.id.shar_go_wrong_window).findViewById(R.id.window_layout);
        assertEquals(View.VISIBLE, ask.getVisibility());
        click(main.findViewById(R.id.share_go));
        Intent opened = started(main, UserWelcomeActivity.class);
        assertEquals(View.GONE, ask.getVisibility());
        // The balance stays at 0.066, because accepting the prompt opens the invite page and
        // collects nothing.
        assertEquals(new BigDecimal("0.066"), me.mdc_balance);

        // The WeChat package is installed so that share_wx has an app to hand the share to.
        installApp("com.tencent.mm");
        UserWelcomeActivity invite = open(UserWelcomeActivity.class, opened);
        waitUntil(() -> text(invite, R.id.welcome_count).endsWith("人"));
        click(invite, R.id.share_url);
        click(invite, R.id.share_wx);
        assertEquals("分享成功", lastToast());

        click(bubble(main, 2));
        // After the share, the same bubble pays its 0.068: 0.066 + 0.068 = 0.134.
        waitUntil(() -> text(main, R.id.mdc_count).equals("0.134"));
        assertEquals(new BigDecimal("0.134"), me.mdc_balance);
    }

    @Test
    public void aCollectedSharedOreIsNotCollectedAgain() {
        User me = newUser("13900400003", 0);
        me.power = 30; // three ores of 0.100 each
        logIn(me.mobile);
        UserStatusPlayerUtils.getUserStatus().setShareTime(app); // shared today
        MainActivity main = openMain();
        waitUntil(() -> ore(main).getChildCount() == 3);
        click(bubble(main, 2)); // the ore given for sharing
        // The balance is displayed here as "0.1", not in the three-decimal form.
        waitUntil(() -> text(main, R.id.mdc_count).equals("0.1"));
        click(bubble(main, 2)); // tapped again: already collected
        click(bubble(main, 0));
        // Waits until the count of logged charge requests equals the count of charge results, so
        // every tap sent has been answered before the balance is read.
        waitUntil(() -> count("request_value", "App.Ore_Mining.Ore_charge=")
                == count("REQUEST", "url" + BaseValue.server_url + "?s=App.Ore_Mining.Ore_chargeresult"));
        // Two collections of 0.100 each; the second tap on the share bubble added nothing.
        assertEquals(new BigDecimal("0.200"), me.mdc_balance);
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() {
        openMain();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("1. 修复已知问题\n2. 优化交易体验", ((TextView) update.findViewById(R.id.update_content)).getText());
        click(update.findViewById(R.id.update_submit));
        assertEquals("应用版本开始更新", lastToast());

        // The installer receives the package-archive type and the MDC_1.0.4.apk file.
        Intent install = waitForStart(Intent.ACTION_VIEW);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("MDC_1.0.4.apk", install.getData().getLastPathSegment());
        // The downloaded file must hold exactly 22 bytes in the download folder.
        assertEquals(22, new File(Environment.getExternalStorageDirectory(), "download/MDC_1.0.4.apk").length());

        // Reporting this app's own package as added is what makes the update dialog close.
        packageAdded("com.zaldetec.mdcclient");
        waitUntil(() -> !update.isShowing());
    }

    @Test
    public void closingTheUpdateTakesASecondTap() {
        openMain();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        click(update.findViewById(R.id.window_close));
        assertEquals("当前应用正在更新,再次点击将取消当前更新", lastToast());
        // The first close tap only warns and leaves the dialog up.
        assertTrue(update.isShowing());
        click(update.findViewById(R.id.window_close));
        assertEquals("应用已取消本次版本更新", lastToast());
        assertFalse(update.isShowing());
        // After cancelling, no install intent was ever started.
        assertNull(startedWith(Intent.ACTION_VIEW));
    }
}
