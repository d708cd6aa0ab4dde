package com.by.yuquan.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.by.yuquan.base.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the Robolectric tests: a stand-in server on a free port, the app pointed at it through its
 * own server setting, and waits for answers that come back on worker threads.
 */
public abstract class AppTestSupport {
    protected StandInServer server;
    protected AppApplication app;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        app = (AppApplication) RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.put(app, "ip_state", 3);
        SharedPreferencesUtils.put(app, "ip_zdy_url", server.baseUrl());
        app.onCreate();
        AppApplication.USER_CONFIG = null;
        // the fake clock starts anew in each test, the click guard's memory does not
        java.lang.reflect.Field lastClick = com.by.yuquan.base.ClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * A user of the stand-in server, signed in as the login screens leave the app: TOKEN, USERID,
     * MOBILE and USERINFO saved. Extra fields go into the server's user and USERINFO.
     */
    protected java.util.Map<String, Object> signIn(Object... fields) {
        java.util.Map<String, Object> user = new java.util.LinkedHashMap<>();
        user.put("uid", String.valueOf(1000 + server.list("users").size()));
        user.put("mobile", "13800138000");
        user.put("password", "123456");
        user.put("nickname", "测试用户");
        for (int i = 0; i + 1 < fields.length; i += 2) {
            user.put(String.valueOf(fields[i]), fields[i + 1]);
        }
        server.list("users").add(user);
        SharedPreferencesUtils.put(app, "TOKEN", server.login(user));
        SharedPreferencesUtils.put(app, "USERID", user.get("uid"));
        SharedPreferencesUtils.put(app, "MOBILE", user.get("mobile"));
        SharedPreferencesUtils.put(app, "USERINFO", new com.google.gson.Gson().toJson(user));
        return user;
    }

    /** The stand-in's current handler of a path, for a test to wrap. */
    @SuppressWarnings("unchecked")
    public static StandInServer.Api routeOf(StandInServer server, String path) throws Exception {
        java.lang.reflect.Field routes = StandInServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        return ((java.util.Map<String, StandInServer.Api>) routes.get(server)).get(path);
    }

    /** What the adapter inside a load-more list reports from now on: "+at,n" inserted, "-at,n" removed, "~at,n" changed. */
    public static java.util.List<String> changesOf(android.support.v7.widget.RecyclerView list) throws Exception {
        java.lang.reflect.Field inner = list.getAdapter().getClass().getDeclaredField("inner");
        inner.setAccessible(true);
        java.util.List<String> changes = new java.util.ArrayList<>();
        ((android.support.v7.widget.RecyclerView.Adapter<?>) inner.get(list.getAdapter())).registerAdapterDataObserver(
                new android.support.v7.widget.RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onItemRangeInserted(int at, int n) {
                        changes.add("+" + at + "," + n);
                    }

                    @Override
                    public void onItemRangeRemoved(int at, int n) {
                        changes.add("-" + at + "," + n);
                    }

                    @Override
                    public void onItemRangeChanged(int at, int n) {
                        changes.add("~" + at + "," + n);
                    }
                });
        return changes;
    }

    /** Runs the main looper until the condition holds (answers arrive on worker threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Clicks the main screen's tab or entry with this title. */
    public static void clickEntry(Activity main, String title) {
        android.view.ViewGroup bar = main.findViewById(R.id.main_tab_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (title.equals(((TextView) bar.getChildAt(i)).getText().toString())) {
                click(bar.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no entry " + title);
    }

    /** The main screen showing only the tab with this title: the other tabs' hidden views reuse its ids. */
    public static MainTabAcitivity openTab(String title) {
        MainTabAcitivity main = launch(MainTabAcitivity.class);
        clickEntry(main, title);
        for (android.support.v4.app.Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab.isHidden()) {
                main.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
            }
        }
        return main;
    }

    /** Lets the app's fast-click guards pass, then clicks. */
    public static void click(View view) {
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void waitForToast(String expected) {
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    public static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void advance(Duration duration) {
        ShadowLooper.idleMainLooper(duration.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}
