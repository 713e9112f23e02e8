/*
 * Drives the app's course tab end to end under Robolectric. Each test logs a seeded account in and
 * seeds study records or collections by posting to the test's backend with the saved token. It
 * then opens screens either through the launcher (home, courseTab) or directly with launch, and
 * walks them by their visible text. tap finds the first visible TextView containing a text and
 * climbs to an ancestor that takes taps; started checks which screen the current one asked to open
 * next. The token and the home controller are shared between helpers, so login must run before
 * study or send, and closeHome tears down whatever home opened.
 */
package com.nortetia.jy.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bokecc.dwlivedemo.activity.LivePlayActivity;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.nortetia.jy.AppTestBase;
import com.nortetia.jy.activity.GlobalActivity;
import com.nortetia.jy.activity.course.YCopySowCatalogueActivity;
import com.nortetia.jy.activity.course.YCourseRecordActivity;
import com.nortetia.jy.activity.course.YDownloadCourseActivity;
import com.nortetia.jy.activity.course.YLiveLessonActivity;
import com.nortetia.jy.activity.home.UHomeActivity;
import com.nortetia.jy.activity.jiangyi.NewJiangYiActivity;
import com.nortetia.jy.activity.login.YInterestedActivity;
import com.nortetia.jy.activity.my.YCollActivity;
import com.nortetia.jy.activity.video.NewSpeedPlayActivity;
import com.nortetia.jy.base.Constants;
import com.nortetia.jy.fragment.course.YCourseFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The 课程 tab's jobs, run from the launcher against the backend stand-in.
 */
public class CourseTabTest extends AppTestBase {

    /**
     * Two seeded phone numbers: STUDENT is used for the paid-course jobs, VISITOR for the trial,
     * interest-screen and short-history rules.
     */
    static final String STUDENT = "13800000001";
    static final String VISITOR = "13800000002";

    /**
     * Set only by home(); tests that launch UHomeActivity directly leave it null, and closeHome
     * then does nothing.
     */
    private ActivityController<UHomeActivity> homeCtl;
    /**
     * send puts this raw into the Authorization header, so a later login swaps which account the
     * following posts are recorded for.
     */
    private String token;

    /**
     * Walks the home screen down through pause, stop and destroy in lifecycle order so it does not
     * outlive the test.
     */
    @After
    public void closeHome() {
        if (homeCtl != null) {
            homeCtl.pause().stop().destroy();
        }
    }

    private void login(String phone) {
        token = loginAs(phone);
    }

    /** Starts the launcher with the saved token, as the app does, and opens the home screen. */
    private UHomeActivity home() {
        // Starting from the package's launch intent runs the app's own start-up with the saved
        // token; waitForStart blocks until the launcher has asked for its next screen.
        Activity main = launch(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.nortetia.jy"));
        waitForStart(main);
        // getNextStartedActivity consumes the launcher's recorded start, and that intent builds
        // UHomeActivity through setup (create, start, resume), so home gets the extras the
        // launcher chose.
        homeCtl = Robolectric.buildActivity(UHomeActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        idle();
        return homeCtl.get();
    }

    private YCourseFragment courseTab() {
        FragmentActivity home = home();
        // Index 1 of the static TAB_HOST is the course tab; idle lets the tab's fragment
        // transaction run before it is looked up by the tag "课程".
        Constants.TAB_HOST.setCurrentTab(1);
        idle();
        return (YCourseFragment) home.getSupportFragmentManager().findFragmentByTag("课程");
    }

    /** What the play screen sends to the stand-in (study time, collecting), as the logged-in student. */
    private void send(String path, String form) {
        try {
            // The form is written as given, so callers pass values that need no encoding; every
            // caller uses digits only.
            HttpURLConnection c = (HttpURLConnection) new URL(backend.base() + "/stu-center/" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Authorization", token);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            // A non-200 status or any I/O failure becomes an AssertionError, so a test fails at
            // its seeding step rather than later on a missing row.
            assertEquals(200, c.getResponseCode());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Records seconds of study for a lesson and the position watching_at; for example study(5002,
     * 600, 900) later opens lesson 5002 with the time extra 900, and study(5001, 1800, 600) shows
     * 0.5 under 今日学习.
     */
    private void study(int lesson, int seconds, int at) {
        send("record/video_add", "play_id=" + lesson + "&study_time=" + seconds + "&watching_at=" + at);
    }

    /** The visible view whose text contains text, or null. */
    private static View findContaining(View v, String text) {
        // A hidden or gone view prunes its whole subtree, so text inside a hidden layout is never
        // matched.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The match is a substring test and children are searched depth-first in index order, so
        // the first view in layout order whose text merely contains the text wins; for example,
        // "预约" can also match "已预约".
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findContaining(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Taps the view showing text, or the nearest enclosing view that takes taps. */
    private static void tap(View root, String text) {
        View v = findContaining(root, text);
        assertNotNull("no " + text + " in " + texts(root), v);
        // Climbs until an ancestor has a click listener, so the tapped text may be a label inside
        // a clickable row; some ancestor must take taps.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        // The idle after the click runs the work the click posted, so a screen it starts is
        // recorded before the caller checks.
        v.performClick();
        idle();
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Waits for a text containing text to show, letting frames pass so that views added meanwhile get laid out. */
    private void waitForContaining(View root, String text) {
        // Each poll advances the main looper by 20 ms, so delayed posts and layout passes run and
        // rows added by backend replies can appear.
        waitFor(text, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return findContaining(root, text) != null;
        });
    }

    /** The screen that a starts next, once it has started one (some wait for a reply first). */
    private static Intent started(Activity a, Class<?> cls) {
        // Waits first because some screens start the next one only after a backend reply; each
        // call consumes one recorded start, so successive calls see successive starts.
        waitForStart(a);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started from " + a.getClass().getSimpleName(), i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Checks the play screen is opened on a video with its playlist. */
    private static void assertPlays(Intent i, String videoId, String cid, String sid, int type, String... playlist) {
        // type is read with -1 as the default, so a missing extra fails rather than matching 0;
        // the playlist is compared in order, e.g. C5001, C5002, C5003 for class 1101 whichever
        // lesson was tapped.
        assertEquals(NewSpeedPlayActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(videoId, i.getStringExtra("videoId"));
        assertEquals(cid, i.getStringExtra("cid"));
        assertEquals(sid, i.getStringExtra("sid"));
        assertEquals(type, i.getIntExtra("type", -1));
        List<String> ids = new ArrayList<>();
        for (HuodeVideoInfo v : i.<HuodeVideoInfo>getParcelableArrayListExtra("videoDatas")) {
            ids.add(v.getVideoId());
        }
        assertEquals(Arrays.asList(playlist), ids);
    }

    // ---- jobs

    @Test
    public void studentSeesStudyTimeAndSubjectsWhoseChipOpensTheSubject() {
        // One study of 1800 s today shows 0.5 under 今日学习 and 1 under 连续学习（天）.
        login(STUDENT);
        study(5001, 1800, 600);
        YCourseFragment tab = courseTab();
        View root = tab.getView();
        waitForContaining(root, "0.5");
        waitForContaining(root, "建设工程法规");
        List<String> t = texts(root);
        // In texts order each number comes just before its caption, hence index - 1.
        assertEquals("1", t.get(t.indexOf("连续学习（天）") - 1));
        assertEquals("0.5", t.get(t.indexOf("今日学习") - 1));
        assertTrue(t.containsAll(Arrays.asList("一级建造师", "建设工程经济", "建设工程法规")));
        tap(root, "建设工程法规");
        Intent subject = started(tab.getActivity(), GlobalActivity.class);
        // The subject chip opens GlobalActivity with type 4 and the subject's id, 112 for 建设工程法规.
        assertEquals(4, subject.getIntExtra("type", 0));
        assertEquals(112, subject.getIntExtra("id", 0));
        String[] buttons = {"在线课堂", "课堂回放", "公开课"};
        // The three buttons map to GlobalActivity types 1, 2 and 3 in this order, so i + 1 is the
        // expected type.
        for (int i = 0; i < buttons.length; i++) {
            tap(root, buttons[i]);
            assertEquals(i + 1, started(tab.getActivity(), GlobalActivity.class).getIntExtra("type", 0));
        }
        tap(root, "下载课程");
        started(tab.getActivity(), YDownloadCourseActivity.class);
        tap(root, "学习记录");
        started(tab.getActivity(), YCourseRecordActivity.class);
    }

    @Test
    public void subjectClassesOpenTheirScreensAndLastStudyPlaysAfterTheCheck() {
        login(STUDENT);
        // Lesson 5002 at position 900 becomes the last study, which the subject screen offers to
        // resume.
        study(5002, 600, 900);
        YCourseFragment tab = courseTab();
        waitForContaining(tab.getView(), "建设工程经济");
        tap(tab.getView(), "建设工程经济");
        Activity subject = follow(tab.getActivity());
        waitForContaining(root(subject), "2024经济精讲班");
        tap(root(subject), "2024经济精讲班");
        // The recorded class opens its catalogue with stype 1 and s_id 1101, while the live class
        // below opens the lesson list with s_id 1102.
        Intent recorded = started(subject, YCopySowCatalogueActivity.class);
        assertEquals(1101, recorded.getIntExtra("s_id", 0));
        assertEquals(1, recorded.getIntExtra("stype", 0));
        tap(root(subject), "2024经济直播班");
        assertEquals(1102, started(subject, YLiveLessonActivity.class).getIntExtra("s_id", 0));
        tap(root(subject), "查看讲义");
        assertEquals(1101, started(subject, NewJiangYiActivity.class).getIntExtra("sid", 0));
        // Tapping the last-studied lesson plays C5002 in class 1101's full playlist and resumes at
        // 900, the watching_at sent above.
        tap(root(subject), "第2讲 等值计算");
        Intent play = started(subject, NewSpeedPlayActivity.class);
        assertPlays(play, "C5002", "5002", "1101", 1, "C5001", "C5002", "C5003");
        assertEquals(900, play.getIntExtra("time", 0));
    }

    @Test
    public void catalogueOpensThePlayScreenWithThePlaylist() {
        login(STUDENT);
        study(5003, 60, 120);
        // Opens the catalogue directly with the extras the subject screen sends: stype 1 for
        // recorded classes, the class id 1101, its name and year.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), YCopySowCatalogueActivity.class)
                .putExtra("stype", 1).putExtra("s_id", 1101).putExtra("s_name", "2024经济精讲班").putExtra("years", 2024);
        Activity catalogue = launch(open);
        waitForContaining(root(catalogue), "第3讲 经济效果评价");
        tap(root(catalogue), "第3讲 经济效果评价");
        Intent play = started(catalogue, NewSpeedPlayActivity.class);
        assertPlays(play, "C5003", "5003", "1101", 1, "C5001", "C5002", "C5003");
        assertEquals(120, play.getIntExtra("time", 0));
        // The player's title extra is the class name passed in as s_name.
        assertEquals("2024经济精讲班", play.getStringExtra("title"));
    }

    @Test
    public void liveLessonsBookEnterTheRoomAndPlayReplays() {
        login(STUDENT);
        // Home is opened first, leaving homeCtl set for teardown; the lesson list is then launched
        // directly with the live class's extras.
        home();
        Activity lessons = launch(new Intent(RuntimeEnvironment.getApplication(), YLiveLessonActivity.class)
                .putExtra("s_id", 1102).putExtra("s_name", "2024经济直播班").putExtra("years", 2024));
        waitForContaining(root(lessons), "第4次直播 设备更新");
        waitForContaining(root(lessons), "第1次直播 工程经济概论");
        assertNotNull(findContaining(root(lessons), "敬请期待"));
        // Before booking, the first visible text containing "预约" is the bookable row's button;
        // after the tap the row shows 已预约.
        tap(root(lessons), "预约");
        waitForToast("预约成功,请注意开播提醒");
        assertEquals("预约成功,请注意开播提醒", ShadowToast.getTextOfLatestToast());
        assertNotNull(findContaining(root(lessons), "已预约"));
        tap(root(lessons), "直播中");
        started(lessons, LivePlayActivity.class);
        // The room id is read from the DWLive singleton, which holds the room the live screen
        // entered.
        assertEquals("R7003", DWLive.getInstance().getRoomInfo().getId());
        tap(root(lessons), "第2次直播 财务分析");
        // A lesson whose replay is not ready shows a toast instead of opening a screen, while
        // lesson 7001 plays L7001 as type 2 with a playlist of just itself.
        assertEquals("回放生成中，请耐心等待", ShadowToast.getTextOfLatestToast());
        tap(root(lessons), "第1次直播 工程经济概论");
        assertPlays(started(lessons, NewSpeedPlayActivity.class), "L7001", "7001", "1102", 2, "L7001");
    }

    @Test
    public void learningRecordShowsTimeHistoryAndTrack() {
        login(STUDENT);
        // Three sessions: 1500 s (25 min), 300 s (5 min) and 1800 s (30 min), 3600 s in all, shown
        // as 1.0 for today.
        study(5001, 1500, 300);
        study(5201, 300, 60);
        study(8112, 1800, 600);
        Activity record = launch(YCourseRecordActivity.class);
        waitForContaining(root(record), "第1讲 资金的时间价值");
        List<String> t = texts(root(record));
        assertTrue(t.toString(), t.contains("1.0") && t.contains("今天"));
        // The latest session (8112) comes first under its subject and class header, then 5201's
        // lesson, then 5001's, so the history lists the newest record first.
        int replay = t.indexOf("建设工程法规 |  2024法规公开课");
        assertTrue(t.toString(), 0 <= replay && replay < t.indexOf("第1讲 建设工程法律体系"));
        assertTrue(t.indexOf("第1讲 建设工程法律体系") < t.indexOf("第1讲 资金的时间价值"));
        tap(root(record), "第1讲 资金的时间价值");
        assertPlays(started(record, NewSpeedPlayActivity.class), "C5001", "5001", "1101", 1, "C5001", "C5002", "C5003");
        tap(root(record), "学习轨迹");
        // The track shows each session in whole minutes, seconds / 60: 1500 gives 25, 1800 gives
        // 30 and 300 gives 5.
        waitForContaining(root(record), "本次学习25分钟");
        assertNotNull(findContaining(root(record), "本次学习30分钟"));
        assertNotNull(findContaining(root(record), "本次学习5分钟"));
    }

    @Test
    public void aPickedProjectAndSubjectAreSavedAndTheTabReloadsForThem() {
        login(STUDENT);
        // Gives the student project 21 directly in the backend's account, so the project picker
        // can offer it.
        backend.store.accounts.get(STUDENT).bought.add(21);
        YCourseFragment tab = courseTab();
        waitForContaining(tab.getView(), "建设工程经济");
        tab.getView().findViewById(com.nortetia.jy.R.id.all).performClick();
        idle();
        Activity all = follow(tab.getActivity());
        tap(root(all), "切换");
        // The picker was only recorded as started for a result; it is launched by hand, and its
        // result code and intent are delivered back to the screen that asked, with the same
        // intent.
        Intent pick = shadowOf(all).getNextStartedActivityForResult().intent;
        Activity bought = launch(pick);
        waitForContaining(root(bought), "一级消防工程师");
        tap(root(bought), "一级消防工程师");
        shadowOf(all).receiveResult(pick, shadowOf(bought).getResultCode(), shadowOf(bought).getResultIntent());
        idle();
        tap(root(all), "消防安全技术实务");
        // Picking a subject finishes the selection screen.
        assertTrue(all.isFinishing());
        // Pausing and resuming home runs the tab's resume path, which reloads for the saved
        // project and subject.
        homeCtl.pause().resume();
        waitForContaining(tab.getView(), "消防安全技术实务");
        assertNotNull(findContaining(tab.getView(), "一级消防工程师"));
        assertNull(findContaining(tab.getView(), "建设工程经济"));
        // The chosen project id is kept in prefs under STUSELECTPRO as the string "21".
        assertEquals("21", prefs().getString(Constants.STUSELECTPRO));
    }

    @Test
    public void collectedCoursesPlayAndDeleteInEditMode() {
        login(STUDENT);
        // Collects lessons 5001 and 5002 of class 1101 as the play screen would, so the collection
        // lists that class.
        send("collect_course/add", "play_id=5001&course_id=1101&type=1");
        send("collect_course/add", "play_id=5002&course_id=1101&type=1");
        Activity coll = launch(YCollActivity.class);
        waitForContaining(root(coll), "2024经济精讲班");
        assertNotNull(findContaining(root(coll), "建设工程经济"));
        tap(root(coll), "2024经济精讲班");
        Activity list = follow(coll);
        waitForContaining(root(list), "第2讲 等值计算");
        tap(root(list), "第2讲 等值计算");
        assertPlays(started(list, NewSpeedPlayActivity.class), "C5002", "5002", "1101", 1, "C5001", "C5002", "C5003");
        tap(root(list), "编辑");
        // In edit mode a tap selects the row, and the delete button counts the selection, hence
        // "删除(1)".
        tap(root(list), "第1讲 资金的时间价值");
        tap(root(list), "删除(1)");
        // Polls until the row is gone, since the removal may land after the tap's idle.
        waitFor("the deleted row gone", () -> findContaining(root(list), "第1讲 资金的时间价值") == null);
        assertNull(findContaining(root(list), "第1讲 资金的时间价值"));
        assertNotNull(findContaining(root(list), "第2讲 等值计算"));
    }

    // ---- rules

    @Test
    public void aVisitorSeesTrialTabsEachWithItsClassesAndPlaysATrial() {
        login(VISITOR);
        YCourseFragment tab = courseTab();
        waitForContaining(tab.getView(), "试听 施工组织设计");
        // A visitor's tab has no 学习记录 entry and offers trials instead.
        assertNull(findContaining(tab.getView(), "学习记录"));
        tap(tab.getView(), "立即试听");
        // The trial plays as type 0 with sid "41" and the trial tab's two videos as its playlist.
        assertPlays(started(tab.getActivity(), NewSpeedPlayActivity.class), "T9201", "9201", "41", 0, "T9201", "T9202");
        tap(tab.getView(), "工程法规");
        waitForContaining(tab.getView(), "试听 建设工程合同");
    }

    @Test
    public void withoutInterestsTheInterestScreenOpensAndItsPickDrivesTheTrials() {
        login(VISITOR);
        // UHomeActivity is launched directly, so homeCtl stays null and closeHome leaves this home
        // alone.
        launch(UHomeActivity.class);
        Constants.TAB_HOST.setCurrentTab(1);
        idle();
        // TAB_HOST's context is the home activity that owns it, which is where the interest screen
        // is started from.
        Activity home = (Activity) Constants.TAB_HOST.getContext();
        Intent interest = started(home, YInterestedActivity.class);
        // Without interests, switching to the course tab opens the interest screen with type 1.
        assertEquals(1, interest.getIntExtra("type", 0));
        Activity pick = launch(interest);
        waitForContaining(root(pick), "二级建造师");
        tap(root(pick), "二级建造师");
        tap(root(pick), "选好了");
        // Confirming the pick starts a fresh home; its course tab then shows trials for the picked
        // project.
        FragmentActivity again = (FragmentActivity) follow(pick);
        Constants.TAB_HOST.setCurrentTab(1);
        idle();
        waitForContaining(again.getSupportFragmentManager().findFragmentByTag("课程").getView(), "试听 施工组织设计");
    }

    @Test
    public void historyPagesByTenAndEndsBelowAPage() {
        login(STUDENT);
        // Eleven distinct lessons, one more than a page of ten, so a second page must hold exactly
        // one row.
        int[] lessons = {5001, 5002, 5003, 5101, 5201, 5202, 5301, 5401, 7001, 7002, 7003};
        for (int l : lessons) {
            study(l, 60, 30);
        }
        assertEquals(11, historyRows(launch(YCourseRecordActivity.class), 10, true));
        // The new token makes the next study a record of the visitor's only, leaving a single-row
        // history.
        login(VISITOR);
        study(5001, 60, 30);
        assertEquals(1, historyRows(launch(YCourseRecordActivity.class), 1, false));
    }

    /** Waits for the history's first page, asks for more and returns the rows then shown. */
    private long historyRows(Activity record, int firstPage, boolean more) {
        // Polls until exactly firstPage rows show, checks whether autoLoadMore starts a load, and
        // when it should, polls until more rows appear; with more false the second wait ends at
        // once.
        waitFor("history rows", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return historyRows(record) == firstPage;
        });
        SmartRefreshLayout layout = record.findViewById(com.nortetia.jy.R.id.course_record_refreshLayout);
        assertEquals(more, layout.autoLoadMore());
        waitFor("next page", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return !more || historyRows(record) > firstPage;
        });
        return historyRows(record);
    }

    private static long historyRows(Activity record) {
        // Each history row has one visible text starting with 已看, so counting those counts rows.
        return texts(root(record)).stream().filter(t -> t.startsWith("已看")).count();
    }

    @Test
    public void aClassTheCheckRefusesIsNotPlayed() {
        login(STUDENT);
        study(5101, 60, 30);
        Activity record = launch(YCourseRecordActivity.class);
        waitForContaining(root(record), "冲刺1 工程经济重点");
        tap(root(record), "冲刺1 工程经济重点");
        waitForToast("该课程已过期");
        assertEquals("该课程已过期", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(record).getNextStartedActivity());
        // No path ending in replay_list was requested, so the refusal comes before the playlist is
        // fetched and nothing is started.
        assertTrue(backend.requests().stream().noneMatch(r -> r.endsWith("replay_list")));
    }
}
