/*
 * Exercises the Mine tab's header and menu, the three-page mining guide, the team screens and the
 * invite screen against the stub server. The tests change the server's User objects and seed data
 * in place, then watch the UI catch up. Most answers arrive asynchronously, so each change is made
 * before the pull, refresh or tab switch that fetches it, and waitUntil or idle covers the delay.
 * The guide test grows the shared seed and trims it back at its end. The helpers answered, page
 * and pull wrap the request counting, the fragment lookup and the drag gesture that the tests
 * repeat.
 */
package com.zaldetec.mdcclient;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.google.gson.JsonArray;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.base.BaseValue;
import com.zaldetec.mdcclient.ui.activity.MainActivity;
import com.zaldetec.mdcclient.ui.activity.ProfitStrategyActivity;
import com.zaldetec.mdcclient.ui.activity.PushDirectContentActivity;
import com.zaldetec.mdcclient.ui.activity.UserTeamActivity;
import com.zaldetec.mdcclient.ui.activity.UserWelcomeActivity;
import com.zaldetec.mdcclient.ui.activity.VideoPayerContentActivity;
import com.zaldetec.mdcclient.ui.activity.WebContentActivity;
import com.zaldetec.mdcclient.utils.VoicePlayer;
import com.zaldetec.stubserver.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab's header and menu, mining guide, team and invite screens. */
public class MineProfileJobTest extends AppTestBase {

    @Test
    public void profileHeaderShowsUserAndRefreshesOnPull() {
        User u = newUser("13900200001", 1);
        u.nickname = "挖矿小王";
        u.node_rade = "2";
        u.mdc_balance = new BigDecimal("12.5");
        u.power = 30;
        logIn(u.mobile);
        MainActivity main = open(MainActivity.class);
        click(main, R.id.admin_menu);
        // Fragment index 1 is taken as the Mine tab, whose view exists once admin_menu has been
        // clicked.
        View mine = main.getSupportFragmentManager().getFragments().get(1).getView();
        assertEquals("挖矿小王", text(mine, R.id.user_nick));
        assertEquals("12.5", text(mine, R.id.mdc_size));
        assertEquals("30", text(mine, R.id.power_size));
        ViewGroup stars = mine.findViewById(R.id.rating_log_show);
        // With node_rade "2", the second star shows the lit image and the third the unlit one;
        // each is checked by the resource id its drawable was created from.
        assertEquals(R.mipmap.rank_at_log, shadowOf(((ImageView) stars.getChildAt(1)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.rank_no_log, shadowOf(((ImageView) stars.getChildAt(2)).getDrawable()).getCreatedFromResId());

        // Only the server values change here; the header keeps 12.5 and 30 until the pull below
        // fetches again.
        u.mdc_balance = new BigDecimal("20");
        u.power = 45;
        pull(mine.findViewById(R.id.refresh));
        waitUntil(() -> text(mine, R.id.mdc_size).equals("20"));
        assertEquals("45", text(mine, R.id.power_size));
        for (String nick : new String[] {"", "挖矿小李"}) { // no nickname shows the mobile; one set later replaces it
            u.nickname = nick;
            MDCApp.mdcApp.getAtLineUserInfo();
            // A null nickname in the app is read as empty, so it can match the blank case of the
            // loop.
            waitUntil(() -> nick.equals(MDCApp.mdcApp.userInfoBean.getNickname() == null ? "" : MDCApp.mdcApp.userInfoBean.getNickname()));
            // Leaving for Home and coming back is what the test uses to make the Mine tab show the
            // refetched nickname.
            click(main, R.id.home_menu);
            click(main, R.id.admin_menu);
            assertEquals(nick.isEmpty() ? u.mobile : nick, text(mine, R.id.user_nick));
        }

        ViewGroup menu = mine.findViewById(R.id.user_player_content);
        shadowOf(main).clearNextStartedActivities(); // the Home tab may have opened the notification settings
        // Menu row 2 is expected to open the team screen, checked by the class name of the started
        // intent.
        click(menu.getChildAt(2).findViewById(R.id.menu_layout));
        assertEquals(UserTeamActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void miningGuidePlaysVideoAndAudioAndSharesArticle() {
        ProfitStrategyActivity guide = open(ProfitStrategyActivity.class);
        ViewPager pager = guide.findViewById(R.id.strategy_content);
        ViewGroup videos = page(pager, 0, R.id.recycler02);
        waitUntil(() -> videos.getChildCount() == 2);
        assertEquals("三分钟学会挖矿", text(videos.getChildAt(0), R.id.profit_title));
        click(videos.getChildAt(0).findViewById(R.id.profit_item));
        Intent play = nextStarted(guide);
        assertEquals(server.url() + "files/guide.mp4", play.getStringExtra("player_url"));
        VideoPayerContentActivity player = open(VideoPayerContentActivity.class, play);
        VideoView video = player.findViewById(R.id.player_content);
        assertEquals(server.url() + "files/guide.mp4", shadowOf(video).getVideoURIString());
        // Playback is expected to start from the prepared listener, which the shadow VideoView
        // does not fire by itself, so it is called by hand.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertTrue(video.isPlaying());
        click(player, R.id.player_content);
        assertEquals("播放停止", lastToast());
        assertFalse(video.isPlaying());

        String audio = server.url() + "files/guide.wav";
        // Registering media info for the audio URL lets ShadowMediaPlayer treat it as a 60000 ms
        // clip; without it the shadow player has no media for that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(60000, 0));
        click(guide, R.id.profit_vice);
        ViewGroup audios = page(pager, 1, R.id.recycler02);
        waitUntil(() -> audios.getChildCount() == 2);
        // The audio page's private voicePlayer field is read by reflection to check its playing
        // state and position.
        VoicePlayer voice = ReflectionHelpers.getField(((FragmentPagerAdapter) pager.getAdapter()).getItem(1), "voicePlayer");
        // Each click on the same row toggles it: play, pause, then play again. The row's
        // profit_str marker is shown only while playing.
        for (boolean playing : new boolean[] {true, false, true}) { // play, pause, play again
            click(audios.getChildAt(1).findViewById(R.id.profit_item));
            idle(1000);
            assertEquals(playing, voice.isPlaying());
            assertEquals(playing, audios.getChildAt(1).findViewById(R.id.profit_str).isShown());
        }
        // Playback runs about 1000 ms, pauses, then runs about 1000 ms more. Resuming from the
        // pause gives roughly 2000 ms, while restarting from 0 gives roughly 1000 ms, so 1500
        // tells the two apart.
        assertTrue("at " + voice.mediaPlayer.getCurrentPosition(), voice.mediaPlayer.getCurrentPosition() >= 1500); // play again goes on from the pause
        click(guide, R.id.profit_img); // leaving the audio page stops it
        assertFalse(voice.isPlaying());
        click(guide, R.id.profit_vice); // back on the audio page: it plays again, one divider
        waitUntil(() -> audios.getChildCount() == 2);
        click(audios.getChildAt(0).findViewById(R.id.profit_item));
        idle(1000);
        assertTrue(voice.isPlaying());
        // One decoration after a second visit shows the divider is not added again each time the
        // page is shown.
        assertEquals(1, ((RecyclerView) audios).getItemDecorationCount());
        click(guide, R.id.profit_img);

        ViewGroup articles = page(pager, 2, R.id.recycler);
        waitUntil(() -> articles.getChildCount() == 2);
        assertEquals(1, ((RecyclerView) articles).getItemDecorationCount()); // its second visit
        click(articles.getChildAt(1).findViewById(R.id.profit_item));
        Intent read = nextStarted(guide);
        assertEquals(server.url() + "article?id=2", read.getStringExtra("web_url"));
        WebContentActivity web = open(WebContentActivity.class, read);
        assertEquals("交易须知", text(web, R.id.top_title));
        // Installing the share target's package lets the share succeed; the started intent carries
        // the article URL in EXTRA_TEXT.
        installApp("com.tencent.mm");
        click(web, R.id.share);
        assertEquals("分享成功", lastToast());
        assertTrue(nextStarted(web).getStringExtra(Intent.EXTRA_TEXT).contains(server.url() + "article?id=2"));

        // 12 videos and 12 audios, more than a page: load more adds the rest once, no row twice
        JsonArray moreVideos = server.store.seed.getAsJsonArray("videos"), moreAudios = server.store.seed.getAsJsonArray("audios");
        // Ten copies of row 1 take each list from 2 to 12 rows, more than one page of 10.
        for (int i = 0; i < 10; i++) {
            moreVideos.add(moreVideos.get(1).deepCopy());
            moreAudios.add(moreAudios.get(1).deepCopy());
        }
        click(guide, R.id.profit_video);
        RecyclerView videoList = (RecyclerView) page(pager, 0, R.id.recycler02);
        answered("Video_guide"); // the page's new view asks twice for page 1
        // The first page holds 10 of the 12 rows.
        assertEquals(10, videoList.getAdapter().getItemCount());
        // There are three pulls up, each waited out; the count ends at 12, so load-more calls past
        // the end add no row twice.
        for (int i = 0; i < 3; i++) {
            pullUp((SmartRefreshLayout) page(pager, 0, R.id.refresh));
            answered("Video_guide");
        }
        assertEquals(12, videoList.getAdapter().getItemCount());
        click(guide, R.id.profit_vice);
        RecyclerView audioList = (RecyclerView) audios;
        answered("Audio_strategy");
        assertEquals(10, audioList.getAdapter().getItemCount());
        click(audioList.getChildAt(0).findViewById(R.id.profit_item));
        // Scrolling row 0 off screen and back makes it rebind; the marker check below shows the
        // playing state survives that.
        audioList.scrollToPosition(9);
        idle(100);
        audioList.scrollToPosition(0);
        idle(100);
        assertTrue(audioList.getChildAt(0).findViewById(R.id.profit_str).isShown()); // scrolled off and back, still shown playing
        pullUp((SmartRefreshLayout) page(pager, 1, R.id.refresh));
        waitUntil(() -> audioList.getAdapter().getItemCount() == 12);
        click(guide, R.id.profit_video);
        assertEquals(1, videoList.getItemDecorationCount()); // its second visit
        click(guide, R.id.profit_vice); // the audio page starts again at page 1
        answered("Audio_strategy");
        assertEquals(10, audioList.getAdapter().getItemCount());
        // Removing index 2 ten times drops the ten copies and leaves the original two rows.
        for (int i = 0; i < 10; i++) { // the seed as the other tests know it
            moreVideos.remove(2);
            moreAudios.remove(2);
        }
    }

    @Test
    public void teamShowsBothTabsAndDirectReferrals() {
        User me = newUser("13900200011", 1);
        User a = newUser("13900200012", me.id), b = newUser("13900200013", me.id), c = newUser("13900200014", a.id);
        a.power = 40;
        a.real_name = 2;
        b.power = 10;
        c.power = 5;
        logIn(me.mobile);
        UserTeamActivity team = open(UserTeamActivity.class);
        RecyclerView rows = team.findViewById(R.id.recycler);
        // The first tab lists only the direct referrals a and b. c, referred by a, appears on the
        // second tab, which has three rows.
        waitUntil(() -> rows.getChildCount() == 2);
        // Team power sums all three members, 40 + 10 + 5 = 55, shown with a T suffix.
        assertEquals("55T", text(team, R.id.team_size));
        assertEquals("2人", text(team, R.id.recommend_count));
        assertEquals("13800000001", text(team, R.id.user_top));
        // a, with the highest power of 40, is ranked NO.1 in the first row.
        assertEquals("NO.1", text(rows.getChildAt(0), R.id.team_rate));
        assertEquals(a.mobile, text(rows.getChildAt(0), R.id.team_phone));
        assertEquals("40T", text(rows.getChildAt(0), R.id.team_power));
        click(team, R.id.menu_table02);
        waitUntil(() -> rows.getChildCount() == 3);
        assertEquals(c.mobile, text(rows.getChildAt(2), R.id.team_phone));

        click(team, R.id.recommend_content);
        PushDirectContentActivity direct = open(PushDirectContentActivity.class, nextStarted(team));
        RecyclerView pushed = direct.findViewById(R.id.recycler);
        waitUntil(() -> pushed.getChildCount() == 2);
        assertEquals("1", text(direct, R.id.push_count));
        // a's real_name of 2 gives its row the "(已实名)" suffix.
        assertEquals("NO.1(已实名)", text(pushed.getChildAt(0), R.id.top_title));
        // b's power of 10 is shown as "算力10T" in the second row.
        assertEquals("算力10T", text(pushed.getChildAt(1), R.id.power));
    }

    @Test
    public void inviteSharesLinkAndPosterCopiesAndSaves() {
        User me = newUser("13900200021", 1);
        newUser("13900200022", me.id);
        logIn(me.mobile);
        UserWelcomeActivity invite = open(UserWelcomeActivity.class);
        waitUntil(() -> text(invite, R.id.welcome_count).equals("1人"));
        // The expected link is built from the server URL and the user's invitation code.
        String link = server.url() + "invite?code=" + me.invitation_code;
        click(invite, R.id.share_url);
        click(invite, R.id.coplay_btn);
        assertEquals("分享链接复制成功", lastToast());
        ClipboardManager clip = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clip.getPrimaryClip().getItemAt(0).getText().toString());
        // Before the share target's package is installed, the share fails with a toast starting
        // "分享失败".
        click(invite, R.id.share_qq);
        assertTrue(lastToast().startsWith("分享失败"));
        installApp("com.tencent.mobileqq");
        click(invite, R.id.share_qq);
        assertEquals("分享成功", lastToast());
        assertTrue(nextStarted(invite).getStringExtra(Intent.EXTRA_TEXT).contains(link));
        click(invite, R.id.window_close);

        cameraFolder(); // as on a phone
        // In poster mode, after a one-second idle, the share sends a stream extra instead of the
        // link text.
        click(invite, R.id.share_view);
        idle(1000);
        click(invite, R.id.share_qq);
        assertEquals("分享成功", lastToast());
        assertTrue(nextStarted(invite).hasExtra(Intent.EXTRA_STREAM));
        // Saving the poster is done only after storage permission is granted.
        grantStorage();
        click(invite, R.id.save_btn);
        assertEquals("邀请好友截图保存成功", lastToast());
    }

    /** Idles until every request the app sent to the guide's endpoint has had its answer (BaseRequest logs both). */
    private static void answered(String endpoint) {
        idle(2000); // the footer's animation, then the load more's end
        // sent matches the app's request log line for the endpoint, and got matches its result log
        // line for the same URL. Equal counts therefore mean no request is waiting for its answer.
        String sent = "App.Raiders_Raiders." + endpoint + "=", got = "url" + BaseValue.server_url + "?s=App.Raiders_Raiders." + endpoint + "result";
        waitUntil(() -> count("request_value", sent) == count("REQUEST", got));
        idle(2000);
    }

    private static ViewGroup page(ViewPager pager, int i, int list) {
        // Returns the list in the pager's i-th fragment, looked up by id in that fragment's view;
        // the fragment must already have a view, or getView() gives null.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(list);
    }

    /** Drags a finger down the view, as a pull to refresh. */
    private static void pull(View v) {
        idle(1000); // lets a smooth scroll end, so the pull is not taken for a scroll
        swipe(v, 0, 100, 10, 100, 80, 100, 400, 100, 400);
    }
}
