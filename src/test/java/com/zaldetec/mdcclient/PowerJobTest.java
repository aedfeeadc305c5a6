package com.zaldetec.mdcclient;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.base.BaseValue;
import com.zaldetec.mdcclient.ui.activity.UserPowerContentActivity;
import com.zaldetec.stubserver.StubServer;
import com.zaldetec.stubserver.User;

import org.junit.Test;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J15 computing power. */
public class PowerJobTest extends AppTestBase {

    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * A fresh user, logged in, with 2000 MDC and two bought packages of 100T (1000 MDC) that ended
     * an hour ago and await renewal. The stub server makes such packages only from its seed and
     * has no handle on its power state (Part2), so they are put there through an endpoint's closure.
     */
    @SuppressWarnings("unchecked")
    private static User userWithEndedPackages() throws Exception {
        User u = new User();
        for (User x : server.store.users) u.id = Math.max(u.id, x.id + 1);
        u.mobile = String.format("1390060%04d", u.id);
        u.password = StubServer.md5("123456");
        u.invitation_code = "T5P" + u.id;
        u.power = 200;
        u.mdc_balance = new BigDecimal("2000");
        server.store.users.add(u);
        Object renew = ((Map<String, ?>) field(server, "api")).get("App.Record_Power.Renewal_fee");
        Field captured = renew.getClass().getDeclaredFields()[0];
        captured.setAccessible(true);
        Object part2 = captured.get(renew);
        Method acc = part2.getClass().getDeclaredMethod("acc", int.class);
        acc.setAccessible(true);
        List<Object> pows = (List<Object>) field(acc.invoke(part2, u.id), "pows");
        Constructor<?> pow = Class.forName("com.zaldetec.stubserver.Part2$Pow").getDeclaredConstructor();
        pow.setAccessible(true);
        for (int id = 1; id <= 2; id++) {
            Object p = pow.newInstance();
            Object[] values = {"id", id, "user", u.id, "type", 1, "force", 100, "price", new BigDecimal("1000"),
                    "rate", "0.03", "end", server.store.now() - 3600};
            for (int i = 0; i < values.length; i += 2) {
                Field f = p.getClass().getDeclaredField((String) values[i]);
                f.setAccessible(true);
                f.set(p, values[i + 1]);
            }
            pows.add(p);
        }
        logIn(u.mobile);
        return u;
    }

    /** Idles the main looper, letting a little time pass, until the row's view is shown. */
    private static View shown(RecyclerView list, int row, int id) {
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            View r = list.getChildAt(row);
            return r != null && r.findViewById(id).getVisibility() == View.VISIBLE;
        });
        return list.getChildAt(row).findViewById(id);
    }

    @Test
    public void powerListRenewsOnePackageAndExchangesTheOther() throws Exception {
        User u = userWithEndedPackages();
        UserPowerContentActivity power = open(UserPowerContentActivity.class);
        RecyclerView list = power.findViewById(R.id.recycler);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("200T", text(power, R.id.power_now));
        shown(list, 0, R.id.power_again_layout);
        assertEquals("3%", ((TextView) list.getChildAt(0).findViewById(R.id.ratio)).getText().toString());
        assertEquals("30.000MDC", ((TextView) list.getChildAt(0).findViewById(R.id.count)).getText().toString());

        click(shown(list, 0, R.id.power_again_submit));
        waitUntil(() -> "MDC续期成功".equals(lastToast()));
        assertEquals(0, new BigDecimal("1000").compareTo(u.mdc_balance));
        shown(list, 0, R.id.power_item_down_layout);

        click(shown(list, 1, R.id.tran_mdc_go));
        waitUntil(() -> "MDC兑换成功".equals(lastToast()));
        assertEquals(0, new BigDecimal("2000").compareTo(u.mdc_balance));
        assertEquals(100, u.power);
        assertEquals("算力已结束", ((TextView) shown(list, 1, R.id.first_power_wrong)).getText().toString());
        waitUntil(() -> MDCApp.mdcApp.userInfoBean.getPower() == 100);
    }

    @Test
    public void refusedOrFailedRenewalIsShownAndChangesNothing() throws Exception {
        User u = userWithEndedPackages();
        u.mdc_balance = new BigDecimal("500");
        UserPowerContentActivity power = open(UserPowerContentActivity.class);
        RecyclerView list = power.findViewById(R.id.recycler);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        click(shown(list, 0, R.id.power_again_submit));
        waitUntil(() -> "MDC余额不足".equals(lastToast()));

        BaseValue.server_url = "http://127.0.0.1:1/"; // the server can no longer be reached
        click(shown(list, 0, R.id.power_again_submit));
        waitUntil(() -> "MDC续期失败".equals(lastToast()));
        assertEquals(0, new BigDecimal("500").compareTo(u.mdc_balance));
        shown(list, 0, R.id.power_again_layout);
    }
}
