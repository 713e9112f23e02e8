/*
 * Exercises the live screens opened from the course tab's buttons (在线课堂, 公开课, 课堂回放), plus
 * YLiveFragment's day headers and the paging of past open classes. open logs the seeded student
 * in, starts the launcher and follows it to home, switches to the course tab and waits until the
 * tab has saved PROJECTLIST to prefs; only then does it tap the button. reopen repeats just the
 * tap on the same home, kept in the home field, so it needs open to have run first. Entering a
 * room is checked through the DWLive singleton and prefs, and playback through the player's intent
 * extras.
 */
package com.nortetia.jy.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.dwlivedemo.activity.LivePlayActivity;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.nortetia.jy.R;
import com.nortetia.jy.activity.course.YCopySowCatalogueActivity;
import com.nortetia.jy.activity.login.ScreenTestBase;
import com.nortetia.jy.activity.video.NewSpeedPlayActivity;
import com.nortetia.jy.base.Constants;
import com.nortetia.jy.bean.live.LiveItemBean;
import com.nortetia.jy.fragment.live.YLiveFragment;
import com.nortetia.jy.fragment.live.open.YLookBackFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The live and playback jobs (在线课堂, 公开课, 课堂回放), opened from the course tab against the backend stand-in.
 */
public class LiveJobsTest extends ScreenTestBase {

    /**
     * Set by open and reused by reopen, so every reopen taps the same home screen.
     */
    private Activity home;

    /**
     * Logs the seeded student in, opens the course tab as the app does and, once the tab has saved the projects
     * the live screens read, taps one of its live buttons.
     */
    private Activity open(int button) {
        loginAs("13800000001");
        Activity main = launch(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.nortetia.jy"));
        home = follow(main);
        Constants.TAB_HOST.setCurrentTab(1);
        // Polls until PROJECTLIST is non-empty, so the live screen never opens before the projects
        // it reads are saved.
        waitFor("the course tab's projects", () -> !prefs().getString(Constants.PROJECTLIST).isEmpty());
        return reopen(button);
    }

    private Activity reopen(int button) {
        click(home, button);
        return follow(home);
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Taps the row (or nearest view taking taps) that shows the text. */
    private static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("no " + text, v);
        // Climbs to the first ancestor with a click listener, so a label inside a tappable row
        // taps the row.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /** Checks the room the live SDK entered and the viewer, read out of the row's client_url. */
    private void assertEntered(Activity screen, String room, String user, String token) {
        // started consumes the next recorded start, so a later check sees later starts only.
        assertEquals(LivePlayActivity.class.getName(), started(screen).getComponent().getClassName());
        assertEquals(room, DWLive.getInstance().getRoomInfo().getId());
        // The viewer key is the row's token, e.g. k7003 for room R7003, and the name is the seeded
        // phone masked in the middle.
        assertEquals(token, DWLive.getInstance().getViewer().getKey());
        assertEquals("138****0001", DWLive.getInstance().getViewer().getName());
        assertEquals(user, prefs().getString("liveuid"));
    }

    private static void assertPlays(Intent play, String videoId, String cid, String title, String... playlist) {
        assertEquals(NewSpeedPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(videoId, play.getStringExtra("videoId"));
        assertEquals(cid, play.getStringExtra("cid"));
        assertEquals(title, play.getStringExtra("title"));
        // Every play reached here is a live replay or open class, so type is always 2.
        assertEquals(2, play.getIntExtra("type", 0));
        List<String> ids = new ArrayList<>();
        for (HuodeVideoInfo v : play.<HuodeVideoInfo>getParcelableArrayListExtra("videoDatas")) {
            ids.add(v.getVideoId());
        }
        assertEquals(Arrays.asList(playlist), ids);
    }

    // ---- jobs

    @Test
    public void liveClassesBookAndEnterTheRoom() {
        Activity screen = open(R.id.iv_course_line);
        View root = root(screen);
        waitForText(root, "预约");
        // The seeded online classes give three rows.
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.course_record_recycler_view)).getAdapter().getItemCount());
        tap(root, "预约");
        waitForToast("预约成功,请注意开播提醒");
        assertEquals("预约成功,请注意开播提醒", toast());
        assertNotNull(find(root, "已预约"));
        tap(root, "正在直播");
        assertEntered(screen, "R7003", "CCU01", "k7003");
    }

    @Test
    public void openClassesEnterLiveOnesAndPlayPastOnes() {
        Activity screen = open(R.id.iv_course_open);
        View root = root(screen);
        waitForText(root, "一建经济真题解析");
        assertNotNull(find(root, "一建经济考前串讲"));
        // Only the student's project's classes appear: 一建 rows show and the 二建 one does not.
        assertNull(find(root, "二建施工管理导学"));
        tap(root, "正在直播");
        assertEntered(screen, "R8003", "CCU02", "k8003");
        click(root, "往期回顾");
        waitForText(root, "一建经济备考指导");
        // A past class whose replay is not ready shows a toast; one with a replay plays a
        // single-video playlist titled with the class name.
        tap(root, "回放生成中");
        assertEquals("回放生成中，请耐心等待", toast());
        tap(root, "立即播放");
        waitForStart(screen);
        assertPlays(started(screen), "P8001", "8001", "2024经济公开课", "P8001");
    }

    @Test
    public void playbackPlaysByTimeAndOpensCoursesByCourse() {
        Activity screen = open(R.id.iv_course_playback);
        View root = root(screen);
        waitForText(root, "第1次直播 工程经济概论");
        assertNotNull(find(root, "回放生成中"));
        tap(root, "点击观看");
        waitForStart(screen);
        assertPlays(started(screen), "L7001", "7001", "2024经济直播班", "L7001");
        // The by-course view lists classes with their session count, and a class opens the
        // catalogue with stype 2, the live-class kind.
        click(root, "按课程");
        waitForText(root, "共2课次");
        tap(root, "2024经济直播班");
        Intent catalogue = started(screen);
        assertEquals(YCopySowCatalogueActivity.class.getName(), catalogue.getComponent().getClassName());
        assertEquals(2, catalogue.getIntExtra("stype", 0));
        assertEquals(1102, catalogue.getIntExtra("s_id", 0));
        assertEquals("2024经济直播班", catalogue.getStringExtra("s_name"));
    }

    // ---- rules

    @Test
    public void liveRowsGroupUnderDayHeadersNamingToday() {
        ZoneId zone = ZoneId.systemDefault();
        // Midnight today in the system zone, so today + 3600 (01:00) and today + 7200 (02:00)
        // always fall on today.
        long today = LocalDate.now(zone).atStartOfDay(zone).toEpochSecond();
        List<LiveItemBean> items = new ArrayList<>();
        for (long at : new long[]{today + 3600, today + 7200, today + 86400 + 3600, today + 86400 + 7200, today + 400 * 86400L}) {
            LiveItemBean item = new LiveItemBean();
            // Epoch seconds are narrowed to int, which holds them until 2038, so all five times
            // keep their value.
            item.setLive_at_start((int) at);
            items.add(item);
        }
        YLiveFragment live = new YLiveFragment();
        assertEquals("今日直播", live.getDateTitle(items, 0));
        assertEquals("今日直播", live.getDateTitle(items, 1));
        // Both times tomorrow share one header that is not 今日直播, while the time 400 days ahead
        // gets a header beginning with its year and 年.
        assertEquals(live.getDateTitle(items, 2), live.getDateTitle(items, 3));
        assertNotEquals("今日直播", live.getDateTitle(items, 2));
        assertTrue(live.getDateTitle(items, 4).startsWith(LocalDate.now(zone).plusDays(400).getYear() + "年"));
    }

    @Test
    public void aBookingIsKeptForTheStudentAndBookedOrDistantRowsTakeNoTaps() {
        Activity screen = open(R.id.iv_course_line);
        waitForText(root(screen), "预约");
        tap(root(screen), "预约");
        // Waits for the booking request to reach the backend, so the reopened list is loaded with
        // the booking already stored.
        waitForRequest("/stu-center/live_stream/mark_live");
        View again = root(reopen(R.id.iv_course_line));
        waitForText(again, "已预约");
        assertNull(find(again, "预约"));
        // A booked row takes no taps.
        assertFalse(row(find(again, "已预约")).hasOnClickListeners());
        ((RecyclerView) row(find(again, "已预约")).getParent()).scrollToPosition(2);
        waitForText(again, "敬请期待");
        assertFalse(row(find(again, "敬请期待")).hasOnClickListeners());
    }

    /** The list row holding a view. */
    private static View row(View v) {
        // Climbs until the parent is the RecyclerView, so the view returned is the item's root
        // view.
        return v.getParent() instanceof RecyclerView ? v : row((View) v.getParent());
    }

    @Test
    public void pastOpenClassesPageByTenWithoutRepeats() {
        Activity screen = open(R.id.iv_course_open);
        View root = root(screen);
        click(root, "往期回顾");
        waitForText(root, "一建经济备考指导");
        // The screen's first fragment hosts the tabs; the past tab is the YLookBackFragment among
        // its child fragments.
        Fragment tabs = ((FragmentActivity) screen).getSupportFragmentManager().getFragments().get(0);
        View past = tabs.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof YLookBackFragment).findFirst().get().getView();
        RecyclerView days = past.findViewById(R.id.course_record_recycler_view);
        assertEquals(10, days.getAdapter().getItemCount());
        // After a first page of ten days, load-more is allowed to start.
        assertTrue(((SmartRefreshLayout) past.findViewById(R.id.course_record_refreshLayout)).autoLoadMore());
        // Three seconds of looper time let the load's delayed work run before polling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor("page 2", () -> days.getAdapter().getItemCount() > 10);
        // Fourteen rows means the second page added four new days and did not re-add the first
        // ten.
        assertEquals(14, days.getAdapter().getItemCount());
    }
}
