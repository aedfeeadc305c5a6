package com.zaldetec.mdcclient;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.base.BaseValue;
import com.zaldetec.mdcclient.bean.TaskManagerBean;
import com.zaldetec.mdcclient.locad.sharePrefence.SharePreferenceUtils;
import com.zaldetec.mdcclient.server.LaunchAppService;
import com.zaldetec.mdcclient.ui.activity.MainActivity;
import com.zaldetec.stubserver.StubServer;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host's part of starting the app (README: mvn -B -q test-compile exec:exec@start): the stub
 * server on this machine, MDCApp made by Robolectric from the manifest, its LaunchAppService run
 * as Android runs it, the launcher MainActivity opened; then it prints what the Home tab shows.
 * The user 13800000001 has logged in on an earlier run: the app finds that login saved.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0);
        BaseValue.server_url = server.url();
        SharePreferenceUtils.getContent(MDCApp.mdcApp)
                .setString("Authorization", server.store.login(server.store.byMobile("13800000001")));
        Robolectric.buildService(LaunchAppService.class).create().startCommand(0, 1);
        idleUntil(() -> !TextUtils.isEmpty(BaseValue.token) && MDCApp.mdcApp.userInfoBean != null);
        ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class).setup();
        // HomeFragment asks for permissions at once: that screen comes and goes, MainActivity resumes.
        MainActivity main = launcher.pause().resume().get();
        TextView balance = main.findViewById(R.id.mdc_count);
        ListAdapter tasks = ((android.widget.GridView) main.findViewById(R.id.task_content)).getAdapter();
        idleUntil(() -> tasks.getCount() > 0);
        System.out.println("MDC balance: " + balance.getText());
        System.out.println("Power: " + ((TextView) main.findViewById(R.id.power_size)).getText());
        ViewGroup bubbles = main.findViewById(R.id.float_view_layout);
        for (int i = 0; i < bubbles.getChildCount(); i++) {
            System.out.println("Ore bubble: " + ((TextView) bubbles.getChildAt(i).findViewById(R.id.find_data)).getText());
        }
        for (int i = 0; i < tasks.getCount(); i++) {
            System.out.println("Task: " + ((TaskManagerBean) tasks.getItem(i)).getTitle());
        }
        server.stop();
    }

    /** Runs the main looper while answers arrive from the server. */
    private static void idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
