/*
 * Drives three Mine tab screens end to end against the stub server, asserting on rendered text,
 * started activities and toasts. Each test logs in, then opens its screen either through the main
 * screen's menus or directly. The announcement test goes from the list into one item. The about
 * test picks its menu row by title. The feedback test checks blank and over-long input on the
 * device before a submission, whose form fields are then read back from the server's inbox.
 */
package com.zaldetec.mdcclient;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldetec.mdcclient.ui.activity.AboutUsActivity;
import com.zaldetec.mdcclient.ui.activity.MainActivity;
import com.zaldetec.mdcclient.ui.activity.MessageContentActivity;
import com.zaldetec.mdcclient.ui.activity.SystemMessageActivity;
import com.zaldetec.mdcclient.ui.activity.SystemTechnicalActivity;
import com.zaldetec.stubserver.User;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Announcements, about us, feedback. */
public class MineInfoJobTest extends AppTestBase {

    @Test
    public void announcementsListAndOneAnnouncement() {
        logIn("13800000004");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.admin_menu);
        click(main, R.id.user_message);
        SystemMessageActivity list = open(SystemMessageActivity.class, started(main, SystemMessageActivity.class));
        assertEquals("点金石公告", text(list, R.id.top_title));
        RecyclerView recycler = list.findViewById(R.id.recycler);
        // The adapter can report its three items before the RecyclerView has laid out any row, so
        // the wait also needs a child view before getChildAt(0) is used.
        waitUntil(() -> recycler.getAdapter().getItemCount() == 3 && recycler.getChildCount() > 0);
        TextView title = recycler.getChildAt(0).findViewById(R.id.message_title);
        assertEquals("系统维护通知", title.getText().toString());
        click(recycler.getChildAt(0).findViewById(R.id.message_menu));
        MessageContentActivity one = open(MessageContentActivity.class, started(list, MessageContentActivity.class));
        assertEquals("公告详情", text(one, R.id.top_title));
        assertEquals("系统维护通知", text(one, R.id.message_title));
        assertEquals("2019-06-18 10:00", text(one, R.id.message_time));
        // The body has no id of its own to look up, so it is taken as the first child of the
        // content layout.
        TextView body = (TextView) ((ViewGroup) one.findViewById(R.id.text_content_layout)).getChildAt(0);
        assertTrue(body.getText().toString().contains("系统维护,期间暂停交易"));
    }

    @Test
    public void aboutUsFromMineMenu() {
        logIn("13800000004");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.admin_menu);
        ListView menu = main.findViewById(R.id.user_player_content);
        // The row is found by its title text rather than by position, so the test follows the row
        // if the menu is reordered; the click goes to the row's menu_layout.
        click(row(menu, R.id.menu_title, "关于我们").findViewById(R.id.menu_layout));
        AboutUsActivity about = open(AboutUsActivity.class, started(main, AboutUsActivity.class));
        assertEquals("关于我们", text(about, R.id.top_title));
        assertEquals(about.getString(R.string.app_name), text(about, R.id.about_name));
        // Any dotted version of two or more numbers passes, e.g. "版本 1.0" or "版本 2.3.1", but a
        // bare "版本 3" does not.
        assertTrue(text(about, R.id.about_version).matches("版本 \\d+(\\.\\d+)+"));
    }

    @Test
    public void feedbackCountsChecksAndSends() {
        User user = logIn("13800000004");
        SystemTechnicalActivity screen = open(SystemTechnicalActivity.class);
        // Two spaces count as blank, so the submit is refused with the empty-input toast.
        type(screen, R.id.technical_result, "  ");
        click(screen, R.id.technical_submit);
        assertEquals("问题提交数据不可为空", lastToast());
        type(screen, R.id.technical_result, "挖矿页面打不开");
        // The counter shows the typed length against the limit: seven characters give 7/100.
        assertEquals("7/100", text(screen, R.id.technical_status));
        // 101 NUL characters turned into x make a text one over the limit; the toast fires and the
        // counter still reads 7/100, so the over-long text is not kept.
        type(screen, R.id.technical_result, new String(new char[101]).replace('\0', 'x'));
        assertEquals("问题不能超过100字", lastToast());
        assertEquals("7/100", text(screen, R.id.technical_status));
        type(screen, R.id.technical_result, "挖矿页面打不开");
        // The inbox size before the click is the index the new entry lands at, whatever earlier
        // tests left in it.
        int before = server.store.inbox.size();
        click(screen, R.id.technical_submit);
        waitUntil(screen::isFinishing);
        Map<String, String> sent = server.store.inbox.get(before);
        assertEquals("挖矿页面打不开", sent.get("description"));
        // user_id is compared as the logged-in user's id in decimal text.
        assertEquals(String.valueOf(user.id), sent.get("user_id"));
        assertEquals("问题反馈信息提交成功", lastToast());
    }

}
