package com.zaldetec.mdcclient;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zaldetec.mdcclient.ui.activity.ChargeTaskActivity;
import com.zaldetec.mdcclient.ui.activity.ReadTaskTableActivity;
import com.zaldetec.mdcclient.ui.activity.TaskItemContentActivity;
import com.zaldetec.mdcclient.ui.activity.TaskTypePageActivity;
import com.zaldetec.mdcclient.ui.activity.WebContentActivity;
import com.zaldetec.stubserver.User;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J11 tasks: the hub, a category, reading tasks and a task page whose app install completes it. */
public class TaskJobTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each test gets a new app, but FileProvider keeps an earlier test's storage folder and
     * EventBus the task pages of earlier tests (which would answer this test's install too).
     */
    @Before
    public void forgetEarlierTests() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        Map<?, ?> all = (Map<?, ?>) subscribers.get(EventBus.getDefault());
        for (Object s : new ArrayList<>(all.keySet())) EventBus.getDefault().unregister(s);
    }

    /** A user of this class only, who has done no task. */
    private static User logInNewUser(String mobile) {
        User u = server.store.byMobile(mobile);
        if (u == null) {
            u = new User();
            for (User x : server.store.users) u.id = Math.max(u.id, x.id + 1);
            u.mobile = mobile;
            u.password = server.store.byMobile("13800000002").password;
            u.invitation_code = "T4" + mobile;
            server.store.users.add(u);
        }
        logIn(mobile);
        return u;
    }

    /** What the page's web engine does: loads the address and finds the first match in it. */
    private static String find(String url, String regex) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            Matcher m = Pattern.compile(regex).matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            assertTrue(url, m.find());
            return m.group(1);
        }
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A list of tasks or reading tasks, once loaded. */
    private static RecyclerView tasks(Activity screen, int rows) {
        RecyclerView list = screen.findViewById(R.id.recycler);
        waitUntil(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() > 0);
        return list;
    }

    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.task_title).equals(title)) return list.getChildAt(i);
        }
        throw new AssertionError(title);
    }

    @Test
    public void hubShowsBannersCategoriesAndTasksAndOpensACategory() {
        logInNewUser("13900400011");
        ChargeTaskActivity hub = open(ChargeTaskActivity.class);
        RecyclerView list = tasks(hub, 5);
        assertEquals(View.VISIBLE, hub.findViewById(R.id.task_banner).getVisibility());
        assertEquals("开始任务", text(row(list, "下载体验应用"), R.id.task_status));
        assertEquals("未开始", text(row(list, "新游预约"), R.id.task_status));
        click(row(list, "新游预约").findViewById(R.id.task_menu));
        assertEquals("任务尚未开始", lastToast());
        click(row(list, "春季活动").findViewById(R.id.task_menu));
        assertEquals("任务已结束", lastToast());

        ViewGroup menu = hub.findViewById(R.id.check_content);
        waitUntil(() -> menu.getChildCount() == 2);
        assertEquals("下载任务", text(menu.getChildAt(0), R.id.check_title));
        click(menu.getChildAt(0).findViewById(R.id.layout));
        TaskTypePageActivity category = open(TaskTypePageActivity.class, started(hub, TaskTypePageActivity.class));
        assertEquals("挖矿任务-下载任务", text(category, R.id.top_title));
        assertEquals("2MDC", text(row(tasks(category, 4), "下载体验应用"), R.id.task_str));
    }

    @Test
    public void readingATaskPaysTheRewardShownOnThePageAndMarksIt() throws Exception {
        User me = logInNewUser("13900400012");
        ChargeTaskActivity hub = open(ChargeTaskActivity.class);
        click(row(tasks(hub, 5), "每日阅读").findViewById(R.id.task_menu));
        ReadTaskTableActivity reads = open(ReadTaskTableActivity.class, started(hub, ReadTaskTableActivity.class));
        View first = tasks(reads, 2).getChildAt(0);
        TextView title = first.findViewById(R.id.task_title);
        assertEquals(Color.parseColor("#2a2d31"), title.getCurrentTextColor());

        click(first.findViewById(R.id.task_item));
        WebContentActivity web = open(WebContentActivity.class, started(reads, WebContentActivity.class));
        WebView page = web.findViewById(R.id.web_content);
        WebViewClient engine = shadowOf(page).getWebViewClient();
        // the page's done link is loaded, which pays and moves on to /?mdc_balance=
        String done = find(shadowOf(page).getLastLoadedUrl(), "href=\"([^\"]*done=1)\"");
        assertFalse(engine.shouldOverrideUrlLoading(page, done));
        assertTrue(engine.shouldOverrideUrlLoading(page, find(done, "href=\"([^\"]*)\"")));
        assertEquals("恭喜您获得0.05000MDC", text(web, R.id.task_wrong_str));
        assertEquals(new BigDecimal("0.05"), me.mdc_balance);
        waitUntil(() -> title.getCurrentTextColor() == Color.parseColor("#999999"));
    }

    @Test
    public void installingTheTaskAppFromItsPageCompletesTheTask() throws Exception {
        User me = logInNewUser("13900400013");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // the host keeps this from one test to the next
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        ChargeTaskActivity hub = open(ChargeTaskActivity.class);
        click(row(tasks(hub, 5), "每日签到应用").findViewById(R.id.task_menu));
        TaskItemContentActivity task = open(TaskItemContentActivity.class, started(hub, TaskItemContentActivity.class));
        WebView page = task.findViewById(R.id.task_page);
        String apk = find(shadowOf(page).getLastLoadedUrl(), "href=\"([^\"]*\\.apk)\"");
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, apk));
        ShadowActivity.IntentForResult allow = shadowOf(task).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, allow.intent.getAction());
        shadowOf(task).receiveResult(allow.intent, Activity.RESULT_OK, null);

        Intent[] installer = new Intent[1];
        waitUntil(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_VIEW.equals(i.getAction())) installer[0] = i;
            }
            return installer[0] != null;
        });
        assertEquals("每日签到应用.apk", installer[0].getData().getLastPathSegment());
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.signin")));
        waitUntil(() -> "任务已完成".equals(lastToast()));
        assertEquals(new BigDecimal("0.5"), me.mdc_balance);
    }
}
