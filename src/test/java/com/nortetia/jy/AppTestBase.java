package com.nortetia.jy;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.nortetia.jy.util.ClickUtil;
import com.nortetia.jy.util.PrefsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backendstub.BackendServer;
import backendstub.Store;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Runs the app under Robolectric against a fresh backend stand-in: api.base points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {

    protected BackendServer backend;
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /** Requests the app has sent from the main thread whose reply has not yet been read and handed on. */
    private static AtomicInteger requestsOut = new AtomicInteger();

    @Before
    public void startBackend() throws Exception {
        // The app's only use of RxJava is its road to the backend (RxJavaDataImp.send): the work it
        // schedules from the main thread is a request, done once its reply is posted to the main looper.
        AtomicInteger out = new AtomicInteger();
        requestsOut = out;
        RxJavaPlugins.setScheduleHandler(run -> {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                return run;
            }
            out.incrementAndGet();
            return () -> {
                try {
                    run.run();
                } finally {
                    out.decrementAndGet();
                }
            };
        });
        resetStatic(PrefsManager.class, "instance");
        // FileProvider keeps the roots it has read, and each test has a files folder of its own
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The app's click guard keeps its last click across tests, on a clock that starts anew
        Field last = ClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
        backend = BackendServer.start();
        System.setProperty("api.base", backend.base());
    }

    @After
    public void stopBackend() {
        awaitReplies(); // so that none reaches the next test
        RxJavaPlugins.reset();
        for (ActivityController<?> c : controllers) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        System.clearProperty("api.base");
        backend.stop();
    }

    /** Sets a static field back to null: app singletons outlive the application between tests. */
    protected static void resetStatic(Class<?> cls, String field) throws Exception {
        Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    protected static PrefsManager prefs() {
        return PrefsManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Logs a stand-in account in as the app would have, leaving its token in the preferences. */
    protected String loginAs(String phone) {
        Store.Account a = backend.store.accounts.get(phone);
        String token = backend.store.issueToken(a);
        prefs().putString("token", token);
        prefs().putString("phone", phone);
        prefs().putString("is_stu", String.valueOf(a.isStu));
        prefs().putString("stu_id", String.valueOf(a.id));
        return token;
    }

    protected <T extends Activity> T launch(Class<T> cls) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
            controllers.add(c);
            idle();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the screen the activity starts next, as Android would, once it has started one. */
    protected Activity follow(Activity from) {
        waitForStart(from);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), next);
        return launch(next);
    }

    /** Runs what the main looper has queued. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (replies arrive from another thread). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Waits until the activity has started a screen (some start one on a reply). */
    protected static void waitForStart(Activity from) {
        waitFor("a screen started from " + from.getClass().getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
    }

    /** Waits until the latest toast says the text. */
    protected static void waitForToast(String text) {
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for text to show, letting frames pass so that views added meanwhile get laid out. */
    protected static void waitForText(View root, String text) {
        waitFor(text, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return find(root, text) != null;
        });
    }

    /** Waits until a view shows (a reply has made it visible). */
    protected static void waitForVisible(View v) {
        waitFor("view " + v.getId() + " visible", () -> v.getVisibility() == View.VISIBLE);
    }

    /** Waits until every reply the app has asked for is handled: for replies that change nothing on screen. */
    protected static void awaitReplies() {
        waitFor("replies on their way", () -> requestsOut.get() == 0);
        idle();
    }

    /** Waits until the backend has answered a request for a path (its reply may still be on its way to the app). */
    protected void waitForRequest(String path) {
        waitFor(path, () -> backend.requests().stream().anyMatch(r -> r.endsWith(path)));
    }

    /** The visible view showing that text, or null. */
    protected static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the visible TextViews under a view, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
