/*
 * These tests drive the node screen, the node application form, the official community screen and
 * the customer service screen through their views, then check what each screen shows and what
 * reached the server. Each test either logs in and opens a screen or opens one directly, waits
 * with waitUntil for answers that load asynchronously, then types, clicks and reads toasts. The
 * tests share state through server.store. nodeCandidate creates its users there, and the tests
 * read back the stored User objects' fields and the inbox of request parameters to confirm each
 * submission.
 */
package com.zaldetec.mdcclient;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.zaldetec.mdcclient.base.BaseValue;
import com.zaldetec.mdcclient.server_mobule.UserServerContentActivity;
import com.zaldetec.mdcclient.ui.activity.MainActivity;
import com.zaldetec.mdcclient.ui.activity.OfficialCommunityActivity;
import com.zaldetec.mdcclient.ui.activity.UserNodeContentActivity;
import com.zaldetec.mdcclient.ui.activity.UserNodeInsertActivity;
import com.zaldetec.stubserver.User;

import org.junit.Test;

import java.io.File;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** My node and the node application, official community, customer service. */
public class MoreScreensJobTest extends AppTestBase {

    /** A user with 20 verified direct referrals of 300T each: team power 6000T, enough to apply. */
    private static User nodeCandidate() {
        // The lookup comes first so the candidate and its referrals are created only once, however
        // many tests call this; later calls reuse the stored users.
        User u = server.store.byMobile("13900300001");
        if (u == null) {
            u = newUser("13900300001", 0);
            // i runs from 10 to 29, which gives 20 mobiles from 13900300010 to 13900300029, each
            // invited by u. 20 × 300T = 6000T, the team power the grid's first cell shows, and 20
            // is the "20人" in its third cell.
            for (int i = 10; i < 30; i++) {
                User d = newUser("139003000" + i, u.id);
                d.power = 300;
                d.real_name = 2;
            }
        }
        // This is reset on every call. An earlier application leaves "3", so without the reset the
        // button would no longer read 节点申请.
        u.node_status = "1";
        return u;
    }

    @Test
    public void myNodeShowsTeamAndTheApplicationReachesTheServer() {
        User user = nodeCandidate();
        logIn(user.mobile);
        UserNodeContentActivity node = open(UserNodeContentActivity.class);
        GridView grid = node.findViewById(R.id.node_pool_content);
        // The grid fills asynchronously, so all four cells must exist before any is read.
        waitUntil(() -> grid.getChildCount() == 4);
        assertEquals("6000T", cell(grid, 0, R.id.menu_str));
        assertEquals("20人", cell(grid, 2, R.id.menu_str));
        assertEquals("节点申请", text(node, R.id.node_status));

        click(node, R.id.node_status);
        // nextStarted(node) returns the intent the click started, so the form opens with whatever
        // the node screen passed to it.
        UserNodeInsertActivity form = open(UserNodeInsertActivity.class, nextStarted(node));
        type(form, R.id.node_bind_name, "张三");
        type(form, R.id.node_bind_tel, "13900300099");
        type(form, R.id.node_bind_wx, "zhangsan_wx");
        type(form, R.id.node_bind_address, "上海市浦东新区1号");
        click(form, R.id.submit);
        // Submission is asynchronous. The form finishing marks the server's success answer.
        waitUntil(form::isFinishing);
        assertEquals("节点申请成功", lastToast());
        // user came from server.store, so this change to "3" shows the server recorded the
        // application.
        assertEquals("3", user.node_status);
        // The last inbox entry holds the newest request's parameters.
        Map<String, String> sent = server.store.inbox.get(server.store.inbox.size() - 1);
        assertEquals("13900300099", sent.get("user_mobile"));
        assertEquals("上海市浦东新区1号", sent.get("address"));
    }

    @Test
    public void applyingBelowTheThresholdsIsRefused() {
        logIn("13800000002");
        UserNodeContentActivity node = open(UserNodeContentActivity.class);
        // This waits for the loaded reward figure, so the click is judged against loaded data
        // rather than empty fields.
        waitUntil(() -> text(node, R.id.reward_mdc).endsWith("MDC"));
        click(node, R.id.node_status);
        assertTrue(lastToast().startsWith("您尚未达到节点申请标准"));
        // The refusal keeps the user on this screen: no activity is started.
        assertNull(nextStarted(node));
    }

    @Test
    public void applicationFormChecksEachFieldAndShowsTheServersRefusal() {
        User user = logIn("13800000001"); // already a node
        UserNodeInsertActivity form = open(UserNodeInsertActivity.class);
        // The inbox size is recorded so the check below proves that none of the locally refused
        // submits reached the server.
        int inbox = server.store.inbox.size();
        click(form, R.id.submit);
        // Fields are checked in the order name, phone, phone format, WeChat, address. Each click
        // reports only the first failure, so the fields are filled one at a time.
        assertEquals("收件人姓名不可为空", lastToast());
        type(form, R.id.node_bind_name, "李四");
        click(form, R.id.submit);
        assertEquals("电话号码不可为空", lastToast());
        // 2380000000 has ten digits and does not start with 1, and the form refuses its format.
        type(form, R.id.node_bind_tel, "2380000000");
        click(form, R.id.submit);
        assertEquals("电话号码格式不正确", lastToast());
        type(form, R.id.node_bind_tel, "13800000001");
        click(form, R.id.submit);
        assertEquals("微信账号不可为空", lastToast());
        type(form, R.id.node_bind_wx, "lisi");
        click(form, R.id.submit);
        assertEquals("收件地址不可为空", lastToast());
        assertEquals(inbox, server.store.inbox.size());

        type(form, R.id.node_bind_address, "北京市1号");
        click(form, R.id.submit);
        // The server's refusal arrives asynchronously as a toast. The form stays open, and the
        // user's existing status "2" is unchanged.
        waitUntil(() -> "您已是节点".equals(lastToast()));
        assertFalse(form.isFinishing());
        assertEquals("2", user.node_status);
    }

    @Test
    public void officialCommunitySavesEitherQrImage() {
        // Permission is granted first because saving writes image files into the camera folder.
        grantStorage();
        File camera = cameraFolder();
        OfficialCommunityActivity community = open(OfficialCommunityActivity.class);
        click(community, R.id.server_save01);
        assertEquals("二维码保存成功", lastToast());
        // A length above zero shows the file was written with content, not just created.
        assertTrue(new File(camera, "客服01.png").length() > 0);
        click(community, R.id.server_save02);
        assertTrue(new File(camera, "客服02.png").length() > 0);
    }

    @Test
    public void customerServiceOpensFromTheMineMenu() {
        logIn("13800000002");
        MainActivity main = openMain();
        click(main, R.id.admin_menu);
        ListView menu = main.findViewById(R.id.user_player_content);
        // row finds the menu entry whose menu_title reads 我的客服.
        click(row(menu, R.id.menu_title, "我的客服"));
        Intent started = nextStarted(main);
        // The intent is checked to target the service screen before the screen is opened with that
        // same intent.
        assertEquals(UserServerContentActivity.class.getName(), started.getComponent().getClassName());
        UserServerContentActivity service = open(UserServerContentActivity.class, started);
        assertEquals("我的客服", text(service, R.id.top_title));
        assertEquals("阿强", text(service, R.id.server_name));
        // The screen shows the current Authorization value after the "ID: " prefix.
        assertEquals("ID: " + BaseValue.Authorization, text(service, R.id.server_id));
    }
}
