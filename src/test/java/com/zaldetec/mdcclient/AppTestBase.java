package com.zaldetec.mdcclient;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.base.BaseValue;
import com.zaldetec.mdcclient.locad.sharePrefence.SharePreferenceUtils;
import com.zaldetec.mdcclient.request.UserLoginRequest;
import com.zaldetec.mdcclient.server.LaunchAppService;
import com.zaldetec.mdcclient.ui.activity.MainActivity;
import com.zaldetec.mdcclient.utils.ClickUtils;
import com.zaldetec.stubserver.StubServer;
import com.zaldetec.stubserver.User;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

/** Starts the stub server on this machine and the app the way Android does, then waits on the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer server;

    @Before
    public void startApp() {
        if (server == null) {
            server = StubServer.start(0);
        }
        BaseValue.server_url = server.url();
        // Robolectric's clock starts anew for each test, the debounce's last click does not.
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClick", 0L);
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastPress", 0L);
        BaseValue.token = null;
        BaseValue.Authorization = null;
        MDCApp.mdcApp.userInfoBean = null;
        Robolectric.buildService(LaunchAppService.class).create().startCommand(0, 1);
        waitUntil(() -> !TextUtils.isEmpty(BaseValue.token));
    }

    /** Idles the main looper until the condition holds (answers arrive on OkHttp's threads). */
    protected static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) fail("timed out");
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the debounce of ClickUtils pass, then clicks. */
    protected static void click(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Logs a seeded user in through the app's own login request. */
    protected static User logIn(String mobile) {
        User user = server.store.byMobile(mobile);
        new UserLoginRequest(MDCApp.mdcApp, (status, msg) -> { }).getUserLogin(mobile, "123456", false);
        waitUntil(() -> !TextUtils.isEmpty(BaseValue.Authorization));
        MDCApp.mdcApp.getAtLineUserInfo();
        // an answer for an earlier test's user may still arrive first
        waitUntil(() -> MDCApp.mdcApp.userInfoBean != null && mobile.equals(MDCApp.mdcApp.userInfoBean.getUser_mobile()));
        return user;
    }

    /**
     * Opens the launcher. HomeFragment asks for permissions at once: the permission screen comes
     * and goes, and MainActivity resumes, which loads the Home page, as on a device.
     */
    protected static MainActivity openMain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(MDCApp.mdcApp, screen));
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** The text of the latest toast: ToastUtils shows it in a TextView of its own. */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }

    protected static Intent nextStarted(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** The intent that started the screen, passing over others (HomeFragment may open the notification settings). */
    protected static Intent started(Activity from, Class<?> screen) {
        Intent intent;
        do {
            intent = nextStarted(from);
        } while (intent != null && (intent.getComponent() == null || !intent.getComponent().getClassName().equals(screen.getName())));
        assertNotNull(intent);
        return intent;
    }
}
