/*
 * Drives the task screens in Robolectric against the test server: the hub with its banner,
 * category menu and five tasks, a category page, the reading list and a task page that installs an
 * app. Each test logs in its own new user from newUser. Robolectric's WebView renders nothing, so
 * find fetches a page over HTTP itself, and its links are handed to the page's WebViewClient as a
 * tap would hand them. tasks waits until a list holds an exact row count and has rows laid out.
 */
package com.zaldetec.mdcclient;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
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

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tasks: the hub, a category, reading tasks and a task page whose app install completes it. */
public class TaskJobTest extends AppTestBase {

    /** What the page's web engine does: loads the address and finds the first match in it. */
    private static String find(String url, String regex) throws Exception {
        // Opens a real HTTP connection, reads the whole body as UTF-8 and searches it once; a page
        // without a match fails with the address as message, and the pattern needs a capturing
        // group because group 1 is returned.
        try (InputStream in = new URL(url).openStream()) {
            Matcher m = Pattern.compile(regex).matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            assertTrue(url, m.find());
            return m.group(1);
        }
    }

    /** A list of tasks or reading tasks, once loaded. */
    private static RecyclerView tasks(Activity screen, int rows) {
        RecyclerView list = screen.findViewById(R.id.recycler);
        // Both conditions are needed: the adapter can report its full count before the
        // RecyclerView has laid out any row, and getChildCount counts only laid-out rows, which
        // callers read through.
        waitUntil(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() > 0);
        return list;
    }

    @Test
    public void hubShowsBannersCategoriesAndTasksAndOpensACategory() {
        logIn(newUser("13900400011", 0).mobile); // a user of this class only, who has done no task
        ChargeTaskActivity hub = open(ChargeTaskActivity.class);
        RecyclerView list = tasks(hub, 5);
        assertEquals(View.VISIBLE, hub.findViewById(R.id.task_banner).getVisibility());
        // Each task shows its own state: the download task can be started, the pre-registration
        // task has not begun and the spring event has ended; tapping the menu of the last two only
        // shows a toast saying so.
        assertEquals("开始任务", text(row(list, R.id.task_title, "下载体验应用"), R.id.task_status));
        assertEquals("未开始", text(row(list, R.id.task_title, "新游预约"), R.id.task_status));
        click(row(list, R.id.task_title, "新游预约").findViewById(R.id.task_menu));
        assertEquals("任务尚未开始", lastToast());
        click(row(list, R.id.task_title, "春季活动").findViewById(R.id.task_menu));
        assertEquals("任务已结束", lastToast());

        ViewGroup menu = hub.findViewById(R.id.check_content);
        // The category menu fills after its own load, so the test waits for both entries before
        // reading the first, the download category.
        waitUntil(() -> menu.getChildCount() == 2);
        assertEquals("下载任务", text(menu.getChildAt(0), R.id.check_title));
        click(menu.getChildAt(0).findViewById(R.id.layout));
        // started returns the Intent the hub fired, so the category opens with the extras the hub
        // put in.
        TaskTypePageActivity category = open(TaskTypePageActivity.class, started(hub, TaskTypePageActivity.class));
        assertEquals("挖矿任务-下载任务", text(category, R.id.top_title));
        // The category holds four tasks, and the download task's reward reads 2MDC.
        assertEquals("2MDC", text(row(tasks(category, 4), R.id.task_title, "下载体验应用"), R.id.task_str));

        // The banner's first child is a group of slides; clicking the first opens the server's
        // article with id 1 in WebContentActivity through the web_url extra.
        ViewGroup banner = (ViewGroup) ((ViewGroup) hub.findViewById(R.id.task_banner)).getChildAt(0);
        click(banner.getChildAt(0));
        assertEquals(server.url() + "article?id=1", started(hub, WebContentActivity.class).getStringExtra("web_url"));
    }

    @Test
    public void readingATaskPaysTheRewardShownOnThePageAndMarksIt() throws Exception {
        // me is the server's own user object, so its balance can be read directly after the
        // reward.
        User me = newUser("13900400012", 0);
        logIn(me.mobile);
        ChargeTaskActivity hub = open(ChargeTaskActivity.class);
        click(row(tasks(hub, 5), R.id.task_title, "每日阅读").findViewById(R.id.task_menu));
        ReadTaskTableActivity reads = open(ReadTaskTableActivity.class, started(hub, ReadTaskTableActivity.class));
        View first = tasks(reads, 2).getChildAt(0);
        TextView title = first.findViewById(R.id.task_title);
        // An unread task has a dark title; the test keeps this TextView and waits at the end for
        // it to turn grey.
        assertEquals(Color.parseColor("#2a2d31"), title.getCurrentTextColor());

        click(first.findViewById(R.id.task_item));
        WebContentActivity web = open(WebContentActivity.class, started(reads, WebContentActivity.class));
        WebView page = web.findViewById(R.id.web_content);
        WebViewClient engine = shadowOf(page).getWebViewClient();
        // the page's done link is loaded, which pays and moves on to /?mdc_balance=
        String done = find(shadowOf(page).getLastLoadedUrl(), "href=\"([^\"]*done=1)\"");
        // false lets the WebView load the done link itself; the link on the page that find fetches
        // next is taken over by the client (true), which then shows the reward.
        assertFalse(engine.shouldOverrideUrlLoading(page, done));
        assertTrue(engine.shouldOverrideUrlLoading(page, find(done, "href=\"([^\"]*)\"")));
        // assertEquals on BigDecimal uses equals, which also compares scale, so the server must
        // hold 0.05 with scale 2: 0.050 would fail.
        assertEquals("恭喜您获得0.05000MDC", text(web, R.id.task_wrong_str));
        assertEquals(new BigDecimal("0.05"), me.mdc_balance);
        waitUntil(() -> title.getCurrentTextColor() == Color.parseColor("#999999"));
    }

    @Test
    public void installingTheTaskAppFromItsPageCompletesTheTask() throws Exception {
        User me = newUser("13900400013", 0);
        logIn(me.mobile);
        grantStorage();
        // the host keeps this from one test to the next
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        ChargeTaskActivity hub = open(ChargeTaskActivity.class);
        click(row(tasks(hub, 5), R.id.task_title, "每日签到应用").findViewById(R.id.task_menu));
        TaskItemContentActivity task = open(TaskItemContentActivity.class, started(hub, TaskItemContentActivity.class));
        WebView page = task.findViewById(R.id.task_page);
        String apk = find(shadowOf(page).getLastLoadedUrl(), "href=\"([^\"]*\\.apk)\"");
        // true: the client takes the apk link over instead of letting the WebView load it.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, apk));
        ShadowActivity.IntentForResult allow = shadowOf(task).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, allow.intent.getAction());
        // Answering the settings screen with RESULT_OK and no data lets the page go on to the
        // download and the installer.
        shadowOf(task).receiveResult(allow.intent, Activity.RESULT_OK, null);

        Intent installer = waitForStart(Intent.ACTION_VIEW);
        assertEquals("每日签到应用.apk", installer.getData().getLastPathSegment());
        // packageAdded reports the task app's package as installed, after which the completion
        // toast and the 0.5 reward follow.
        packageAdded("com.example.signin");
        waitUntil(() -> "任务已完成".equals(lastToast()));
        assertEquals(new BigDecimal("0.5"), me.mdc_balance);
        click(task, R.id.back); // the page has reported no load (load_url null): closes, no crash
        assertTrue(task.isFinishing());
    }
}
