/*
 * Shared helpers for the 我的 tab tests: logging in, opening the home screen on that tab, clicking
 * and reading views, choosing an address region and waiting for list rows. Every click is followed
 * by settle(), which moves the paused main looper's clock on by 600 ms so that posted layout work
 * and click-guard delays run before a view is read. openMine() sets the home field, and openRow()
 * needs it, so openMine() must run first. launch, follow, waitFor, prefs and backend come from
 * AppTestBase.
 */
package com.nortetia.jy.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortetia.jy.AppTestBase;
import com.nortetia.jy.R;
import com.nortetia.jy.activity.home.UHomeActivity;
import com.nortetia.jy.base.Constants;
import com.nortetia.jy.fragment.my.UMineFragment;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backendstub.Store;

/** The 我的 tab's tests: open it from the home screen, click, read views, count requests. */
abstract class MineTestBase extends AppTestBase {

    /**
     * The student's phone is both the login name and the key of the account in
     * backend.store.accounts.
     */
    static final String STUDENT = "13800000001";

    /**
     * Set only by openMine(); openRow() follows the screens started from it.
     */
    UHomeActivity home;

    /** Logs the student in with the profile the login leaves in the preferences (see LoginHelper). */
    Store.Account loginStudent() {
        loginAs(STUDENT);
        // The account must already exist in the store under STUDENT, or the profile copy below has
        // nothing to read.
        Store.Account a = backend.store.accounts.get(STUDENT);
        // The login's name, email and avatar are copied into the preferences the 我的 tab reads, and
        // the account is returned so tests can add backend data to it.
        prefs().putString("nickname", a.name);
        prefs().putString("email", a.email);
        prefs().putString("stu_file", a.avatar);
        return a;
    }

    /** The home screen on its 我的 tab, as the student reaches it after login. */
    UMineFragment openMine() {
        home = launch(UHomeActivity.class);
        // Constants.TAB_HOST is static and belongs to the launched home screen, so the tab is
        // switched only after launch.
        Constants.TAB_HOST.setCurrentTab(2);
        settle();
        // The fragment is looked up by its tab tag after settle(), because the tab switch commits
        // it asynchronously.
        return (UMineFragment) home.getSupportFragmentManager().findFragmentByTag("我的");
    }

    /** Clicks a row of 我的 and opens the screen it starts. */
    Activity openRow(UMineFragment mine, int id) {
        click(mine.getView().findViewById(id));
        // Returns the next activity the home screen started; a row that starts nothing leaves
        // nothing to follow.
        return follow(home);
    }

    /** Runs the looper with the clock moved on (layout frames, click guards). */
    static void settle() {
        // idleFor runs every task due within the next 600 ms on the main looper, not only tasks
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    static void click(View v) {
        v.performClick();
        settle();
    }

    static void click(Activity a, int id) {
        // findViewById returns null for an id missing from the screen, and the click then fails on
        // that null.
        click(a.findViewById(id));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Picks the region the address picker opens on (its first entries). */
    static void pickRegion(Activity edit) {
        // Opening the picker starts the region load, and the confirm button is pressed only after
        // the picker dialog shows.
        click(edit, R.id.sl_add_address_city);
        // regions load on a background task; an earlier dialog (e.g. the loading one) may still show
        waitFor("region picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
    }

    /** The view under root showing a text (views built in code have no ids). */
    static View findText(View root, String text) {
        // Matches the whole text exactly, not a substring.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // Searches depth first in child order, so the first matching view in drawing order wins;
        // null if nothing matches.
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Row views of a list once laid out. */
    static View row(Activity a, int listId, int position) {
        RecyclerView list = a.findViewById(listId);
        // settle() runs inside the condition so that every poll lays the list out again before its
        // children are counted.
        waitFor("row " + position, () -> {
            settle();
            return list.getChildCount() > position;
        });
        // Only laid-out rows are children, so position counts from the first visible row, not the
        // adapter start.
        return list.getChildAt(position);
    }
}
