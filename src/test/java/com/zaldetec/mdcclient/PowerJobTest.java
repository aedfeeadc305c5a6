/*
 * These tests cover the computing power screen, a list of power packages whose rows show either a
 * renewal panel or an exchange button and act on the server. Rows are bound and changed
 * asynchronously, so shown() polls the RecyclerView until a row's view is visible before it is
 * read or clicked. Each test then compares the logged-in User's mdc_balance and power, and the
 * request log read through count(), with what the click should have done.
 */
package com.zaldetec.mdcclient;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.base.BaseValue;
import com.zaldetec.mdcclient.ui.activity.UserPowerContentActivity;
import com.zaldetec.stubserver.User;

import org.junit.Test;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;

/** Computing power. */
public class PowerJobTest extends AppTestBase {

    /** Idles the main looper, letting a little time pass, until the row's view is shown. */
    private static View shown(RecyclerView list, int row, int id) {
        // Each poll idles 50 ms, so delayed binding and layout can run between checks.
        waitUntil(() -> {
            idle(50);
            View r = list.getChildAt(row);
            // getChildAt gives null until the row is laid out. The visibility test tells which of
            // the row's alternative layouts is showing.
            return r != null && r.findViewById(id).getVisibility() == View.VISIBLE;
        });
        // The view is read again after the wait, and the returned view is the one to click or
        // read.
        return list.getChildAt(row).findViewById(id);
    }

    @Test
    public void powerListRenewsOnePackageAndExchangesTheOther() {
        User u = logIn("13800000005"); // 2000 MDC, two packages of 100T (1000 MDC) that await renewal
        UserPowerContentActivity power = open(UserPowerContentActivity.class);
        RecyclerView list = power.findViewById(R.id.recycler);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // 200T is the two 100T packages added together.
        assertEquals("200T", text(power, R.id.power_now));
        shown(list, 0, R.id.power_again_layout);
        assertEquals("3%", cell(list, 0, R.id.ratio));
        // 30.000 is 3% of the package's 1000 MDC, shown with three decimals.
        assertEquals("30.000MDC", cell(list, 0, R.id.count));

        click(shown(list, 0, R.id.power_again_submit));
        waitUntil(() -> "MDC续期成功".equals(lastToast()));
        // The renewal takes 1000 MDC: 2000 − 1000 = 1000.
        assertEquals(0, new BigDecimal("1000").compareTo(u.mdc_balance));
        // After renewing, the row swaps its renewal panel for power_item_down_layout.
        shown(list, 0, R.id.power_item_down_layout);

        click(shown(list, 1, R.id.tran_mdc_go));
        waitUntil(() -> "MDC兑换成功".equals(lastToast()));
        // The exchange brings the balance back to 2000, and power falls from 200 to 100 as the
        // second package ends.
        assertEquals(0, new BigDecimal("2000").compareTo(u.mdc_balance));
        assertEquals(100, u.power);
        assertEquals("算力已结束", ((TextView) shown(list, 1, R.id.first_power_wrong)).getText().toString());
        // The app's cached user info catches up with the new power only later, so this is waited
        // for rather than asserted at once.
        waitUntil(() -> MDCApp.mdcApp.userInfoBean.getPower() == 100);
    }

    @Test
    public void refusedOrFailedRenewalIsShownAndChangesNothing() {
        User u = logIn("13800000006"); // 500 MDC, one package of 100T (1000 MDC) that awaits renewal
        UserPowerContentActivity power = open(UserPowerContentActivity.class);
        RecyclerView list = power.findViewById(R.id.recycler);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        click(shown(list, 0, R.id.power_again_submit));
        // 500 MDC is less than the 1000 needed, so the server refuses.
        waitUntil(() -> "MDC余额不足".equals(lastToast()));

        // Nothing listens on port 1 of the loopback address, so the next request fails to connect.
        // This takes the failure path rather than a refusal.
        BaseValue.server_url = "http://127.0.0.1:1/"; // the server can no longer be reached
        click(shown(list, 0, R.id.power_again_submit));
        waitUntil(() -> "MDC续期失败".equals(lastToast()));
        // Neither the refusal nor the failure changes the balance, and the row still offers
        // renewal.
        assertEquals(0, new BigDecimal("500").compareTo(u.mdc_balance));
        shown(list, 0, R.id.power_again_layout);
    }

    @Test
    public void anEndedAutoRenewingPackageIsRenewedOnceNotOnEachReload() {
        logIn("13800000007"); // one package of the automatically renewed kind (type 3) that has ended
        UserPowerContentActivity power = open(UserPowerContentActivity.class);
        RecyclerView list = power.findViewById(R.id.recycler);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // Loading the list sends exactly one Renewal_fee request for the ended type 3 package.
        waitUntil(() -> count("REQUEST", "url" + BaseValue.server_url + "?s=App.Record_Power.Renewal_fee") == 1);
        SmartRefreshLayout refresh = power.findViewById(R.id.refresh);
        float x = refresh.getWidth() / 2f;
        // This drags down the middle of the layout from y 10 through 110 to 400 and holds there,
        // which starts a pull-to-refresh.
        swipe(refresh, 0, x, 10, x, 110, x, 400, x, 400); // pulled down: the list is loaded again
        // A second Computing_power request confirms that the list was reloaded.
        waitUntil(() -> count("REQUEST", "url" + BaseValue.server_url + "?s=App.Record_Power.Computing_power") == 2);
        // This gives any renewal the reload might send time to be logged before the count is
        // taken.
        idle(500);
        assertEquals(1, count("request_value", "App.Record_Power.Renewal_fee="));
    }
}
