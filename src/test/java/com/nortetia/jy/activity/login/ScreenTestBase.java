/*
 * Helpers that act on screens as a user would: typing into fields, tapping views after a pause,
 * tapping visible text, and tapping then waiting until the backend has answered one more request
 * for a path. Read-side helpers return the latest toast, the next started activity, a TextView's
 * text and the last dialog showing a view id.
 */
package com.nortetia.jy.activity.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nortetia.jy.AppTestBase;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Typing and tapping on the app's screens as a user would (account and home screens' tests).
 */
public abstract class ScreenTestBase extends AppTestBase {

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** A tap some time after the last one (ClickUtil and ButterKnife drop taps in quick succession). */
    protected static void click(View view) {
        // Advances the main looper 600 ms before each tap so the tap is not dropped as a quick
        // repeat; a tap on a disabled or hidden view fails the test instead of doing nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue("tapped a disabled view", view.isEnabled() && view.isShown());
        view.performClick();
        idle();
    }

    protected static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /** Taps the visible text under a view, once it shows (it may come with a reply). */
    protected static void click(View root, String text) {
        // The text may appear only after a reply, so it waits for it, then searches again for the
        // view to tap.
        waitFor(text, () -> find(root, text) != null);
        click(find(root, text));
    }

    /** Taps, then waits until the stand-in has answered one more request for the path (the app handles the reply after). */
    protected void send(View view, String path) {
        // Counts answered requests before the tap and waits for the count to rise, so a second
        // send to the same path waits for its own reply.
        int before = answered(path);
        click(view);
        waitFor(path, () -> answered(path) > before);
    }

    protected int answered(String path) {
        // Counts recorded requests whose string ends with path.
        return (int) backend.requests().stream().filter(r -> r.endsWith(path)).count();
    }

    /** The last dialog on screen that shows the view id, or null. */
    protected static Dialog showing(int id) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Keeps replacing found, so the last dialog in the shown list wins; the view must be
            // shown, not merely present.
            if (d.isShowing() && d.findViewById(id) != null && d.findViewById(id).isShown()) {
                found = d;
            }
        }
        return found;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent started(Activity from) {
        // Pops the next started intent, so each start is returned once; returns null when there is
        // none.
        return shadowOf(from).getNextStartedActivity();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
