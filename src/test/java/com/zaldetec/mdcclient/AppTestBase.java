package com.zaldetec.mdcclient;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.base.BaseValue;
import com.zaldetec.mdcclient.request.UserLoginRequest;
import com.zaldetec.mdcclient.server.LaunchAppService;
import com.zaldetec.mdcclient.ui.activity.MainActivity;
import com.zaldetec.mdcclient.utils.ClickUtils;
import com.zaldetec.stubserver.StubServer;
import com.zaldetec.stubserver.User;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

/** Starts the stub server on this machine and the app the way Android does, then waits on the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer server;
    protected final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startApp() {
        forgetEarlierTests();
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

    /**
     * Each test gets a new app, but FileProvider keeps the storage folder of an earlier test and EventBus
     * the screens of earlier tests (which would answer this test's events, an install among them, too).
     */
    private static void forgetEarlierTests() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        Map<?, ?> subscribers = ReflectionHelpers.getField(EventBus.getDefault(), "typesBySubscriber");
        for (Object s : new ArrayList<>(subscribers.keySet())) EventBus.getDefault().unregister(s);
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

    /** Lets the main looper's clock run on by ms, running the delayed messages that fall due (and layout). */
    protected static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the TextView with this id inside the view (a row, a tab, a window). */
    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The text of the TextView with this id in the list's row (a child on screen). */
    protected static String cell(ViewGroup list, int row, int id) {
        return text(list.getChildAt(row), id);
    }

    /** The first row of the list (a child on screen) whose TextView with this id shows the text. */
    protected static View row(ViewGroup list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), id).equals(text)) return list.getChildAt(i);
        }
        throw new AssertionError(text);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Types into the TextView with this id inside the view (a tab, a window). */
    protected static void type(View view, int id, String text) {
        ((TextView) view.findViewById(id)).setText(text);
    }

    /** A finger on the view: down at the first (x, y) pair, moved through the next ones, up at the last; stepMs apart. */
    protected static void swipe(View view, long stepMs, float... xy) {
        long t = SystemClock.uptimeMillis();
        int n = xy.length / 2;
        for (int i = 0; i < n; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == n - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + stepMs * i, action, xy[2 * i], xy[2 * i + 1], 0));
        }
    }

    /** The user scrolls the refresh layout's content to its end and pulls it up from near its bottom edge: load more. */
    protected static void pullUp(SmartRefreshLayout refresh) {
        idle(100);
        refresh.getChildAt(0).scrollBy(0, 100000);
        float x = refresh.getWidth() / 2f, y = refresh.getHeight() - 10;
        swipe(refresh, 0, x, y, x, y - 100, x, y - 400, x, y - 400);
    }

    /** The id after the highest the stub server has given. */
    protected static int nextUserId() {
        int id = 0;
        for (User x : server.store.users) id = Math.max(id, x.id + 1);
        return id;
    }

    /**
     * A user of the stub server for one test: the one of this mobile if the server has it already (a test run
     * again), else a new one with the next id, password 123456 (MD5, as the app sends it), invitation code
     * "T" + mobile, invited by the user of id invitedBy (0: by nobody), created now. Callers set further fields.
     */
    protected static User newUser(String mobile, int invitedBy) {
        User u = server.store.byMobile(mobile);
        if (u == null) {
            u = new User();
            u.id = nextUserId();
            u.mobile = mobile;
            u.password = StubServer.md5("123456");
            u.invitation_code = "T" + mobile;
            u.invited_by = invitedBy;
            u.created = server.store.now();
            server.store.users.add(u);
        }
        return u;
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

    /** How many lines logged under the tag start with the prefix (BaseRequest logs each request). */
    protected static int count(String tag, String prefix) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) if (item.msg.startsWith(prefix)) n++;
        return n;
    }

    /** Marks an app as installed on the device (com.tencent.mm: WeChat, com.tencent.mobileqq: QQ). */
    protected static void installApp(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The system's broadcast that an app has been installed. */
    protected static void packageAdded(String packageName) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
    }

    /** The user allows the app to write and read the external storage. */
    protected static void grantStorage() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The camera's folder of the external storage, made as on a phone; the app saves pictures there. */
    protected static File cameraFolder() {
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        camera.mkdirs();
        return camera;
    }

    /** The last of the activities started from the app so far with this action (passing over others), or null. */
    protected static Intent startedWith(String action) {
        Intent hit = null;
        for (Intent i; (i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (action.equals(i.getAction())) hit = i;
        }
        return hit;
    }

    /** Waits for an activity started from the app with this action, passing over others. */
    protected static Intent waitForStart(String action) {
        Intent[] hit = new Intent[1];
        waitUntil(() -> (hit[0] = startedWith(action)) != null);
        return hit[0];
    }

    /** Clicks a tab of MainActivity's menu and returns the view of its page, a fragment of that class. */
    protected static View tab(MainActivity main, int menu, Class<? extends Fragment> page) {
        click(main, menu);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + page.getSimpleName());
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
