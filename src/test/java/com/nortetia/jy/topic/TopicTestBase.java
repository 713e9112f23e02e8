/*
 * Shared steps for the question-bank tests on top of AppTestBase. Every step runs on Robolectric's
 * paused main looper and idles it after acting, so posted work and backend replies land before the
 * next assertion. Taps first move the fake clock 600 ms so the app's click guard lets them
 * through. Screens are laid out at a fixed 1080×1920 so RecyclerViews create their rows. The
 * reflective field helper reaches private state that the screens don't expose.
 */
package com.nortetia.jy.topic;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortetia.jy.AppTestBase;
import com.nortetia.jy.R;
import com.nortetia.jy.activity.home.UHomeActivity;
import com.nortetia.jy.fragment.TopicFragment;


import java.lang.reflect.Field;
import java.time.Duration;

/** Helpers for the question-bank tests: the home tab, taps, layout, results and the exercise page. */
abstract class TopicTestBase extends AppTestBase {

    /**
     * Phone numbers that key the accounts in backend.store and that loginAs takes.
     */
    static final String STUDENT = "13800000001";
    static final String VISITOR = "13800000002";
    /**
     * Set by bank and by tests that launch the home screen themselves, so later steps can reach
     * it.
     */
    UHomeActivity home;

    /** Logs in and opens the home screen once it shows the hotline; for a student once the bank tab shows its topics too. */
    TopicFragment bank(String phone) {
        loginAs(phone);
        home = launch(UHomeActivity.class);
        // The bank is the fragment registered under the tag "首页" on the home screen.
        TopicFragment bank = (TopicFragment) home.getSupportFragmentManager().findFragmentByTag("首页");
        View v = bank.getView();
        // The hotline icon shows for every account, so it is the common sign that the first reply
        // has been applied.
        waitForVisible(v.findViewById(R.id.iv_home_customer_service)); // the hotline
        // Only a student's bank fills the list. For others, waiting for rows would never succeed.
        if (backend.store.accounts.get(phone).isStu == 1) {
            waitForRows(v.findViewById(R.id.data_question_bank), 0);
        }
        layout(home);
        return bank;
    }

    long count(String path) {
        // Matches on the path's end, so any base URL counts and a short suffix such as "t_first"
        // is enough.
        return backend.requests().stream().filter(r -> r.endsWith(path)).count();
    }

    /** Waits until the list shows more than n rows (its page may still be on its way). */
    static void waitForRows(RecyclerView list, int n) {
        // The adapter may be null until the first reply sets it, hence the check before counting.
        waitFor("more than " + n + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > n);
    }

    /** Waits until the screen, laid out, shows the text (the reply bringing it may still be on its way). */
    static void waitShown(Activity a, String text) {
        waitFor(text, () -> {
            // Lays the screen out on every poll, since list rows and their text only exist after a
            // layout pass.
            layout(a);
            return find(decor(a), text) != null;
        });
    }

    /** Taps a view as a user would: later than the app's 500 ms click guard. */
    static void click(View v) {
        // Moving the fake clock 600 ms first means that two taps in a row never fall inside the
        // 500 ms guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        v.performClick();
        idle();
    }

    /** A finger's tap: pressed while the click runs, released before replies come in. */
    static void press(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Keeping the view pressed while performClick runs lets code that checks isPressed see a
        // real finger's tap.
        v.setPressed(true);
        v.performClick();
        v.setPressed(false);
        idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Taps the view that handles taps on the text (the text itself or a row around it), once it shows. */
    static void clickText(Activity a, String text) {
        waitShown(a, text);
        View v = find(decor(a), text);
        // Climbs parents until one has a click listener. If none does, it stops at the top-most
        // View and taps that.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /** Lays the screen out so lists create their rows. */
    static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        // An exact 1080×1920 spec gives every layout a fixed screen size, whatever the test
        // device's configuration.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        idle();
    }

    /** Opens the screen the activity starts next, once it has started one; the intent stays in reach for results. */
    Activity open(Activity from) {
        // follow takes the activity that from started, and layout makes its lists create their
        // rows.
        Activity a = follow(from);
        layout(a);
        return a;
    }

    /** Hands the result of a finished screen back to the screen that started it. */
    static void returnTo(Activity caller, Activity done) {
        // Fails if the screen has not finished, since a result is only delivered for a finished
        // screen.
        assertTrue(done.isFinishing());
        // Passing done's own intent lets the caller match it to the request it started it with.
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        idle();
    }

    static View decor(Activity a) {
        return a.getWindow().getDecorView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(decor(a), id);
    }

    static String token() {
        return prefs().getString("token");
    }

    /** The state a student's home screen leaves for the bank's screens: project 11, subject 111. */
    void chosen(String phone) {
        loginAs(phone);
        // Project 11 and subject 111 go under the keys the bank's screens read.
        prefs().putString("new_pid", "11");
        prefs().putString("new_sid", "111");
    }

    static WebView web(Activity a) {
        // The exercise screen holds lfw_do_ex, and the wrong-book screen lfw_wrong_ex.
        return a.findViewById(a.findViewById(R.id.lfw_do_ex) != null ? R.id.lfw_do_ex : R.id.lfw_wrong_ex);
    }

    /** Finishes the page load as the WebView would and returns the script the screen ran then. */
    static String loaded(Activity a) {
        WebView w = web(a);
        // Drives the client's onPageFinished with the last loaded URL. The returned script is only
        // the latest one evaluated.
        shadowOf(w).getWebViewClient().onPageFinished(w, shadowOf(w).getLastLoadedUrl());
        idle();
        return shadowOf(w).getLastEvaluatedJavascript();
    }

    /** Calls the page's bridge as the page's script would. */
    static void bridge(Activity a, String json) throws Exception {
        // The object the screen registered under "jsInterface". nativeShare is reached by
        // reflection because its class is not visible here.
        Object js = shadowOf(web(a)).getJavascriptInterface("jsInterface");
        java.lang.reflect.Method share = js.getClass().getMethod("nativeShare", String.class);
        share.setAccessible(true);
        share.invoke(js, json);
        idle();
    }

    static Object field(Object o, String name) throws Exception {
        // Walks from the object's class up through its superclasses, so private fields declared in
        // a parent are found. It throws only when no class in the chain declares the name.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException ignored) {
                // look further up
            }
        }
        throw new NoSuchFieldException(name);
    }
}
