/*
 * Exercises the course play screen, the offline download lists and the handout PDF viewer under
 * Robolectric against the backend in backendstub.Store. Download records in DataSet and tasks in
 * VodDownloadManager are static and outlive a test. For that reason forgetAppWideState clears both
 * before each test, and stopServices destroys every DownloadService the test created. AsyncTask
 * work, which includes PDF rendering, is captured in rendering instead of run, so a test can check
 * whether the viewer was given a file and run the work when it chooses. Failed downloads come from
 * pointing the api.base system property at an unreachable port and then restoring it.
 */
package com.nortetia.jy.video;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.FragmentActivity;

import com.bokecc.sdk.mobile.download.DownloadOperator;
import com.bokecc.sdk.mobile.download.VodDownloadManager;
import com.bokecc.vod.data.DataSet;
import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.download.DownloadController;
import com.bokecc.vod.download.DownloadService;
import com.bokecc.vod.utils.MultiUtils;
import com.nortetia.jy.R;
import com.nortetia.jy.activity.course.YCopySowCatalogueActivity;
import com.nortetia.jy.activity.course.YDownloadCourseActivity;
import com.nortetia.jy.activity.jiangyi.NewJiangYiActivity;
import com.nortetia.jy.activity.jiangyi.ShowPdfActivity;
import com.nortetia.jy.activity.login.ScreenTestBase;
import com.nortetia.jy.base.Constants;
import com.nortetia.jy.util.StorageUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backendstub.Store;

/** The play screen, video downloads and handouts, run against the backend stand-in. */
public class VideoJobsTest extends ScreenTestBase {

    /**
     * Account passed to loginAs; backend.store.accounts is keyed by the same string.
     */
    private static final String STUDENT = "13800000001";
    /**
     * Handout file name; the viewer shows it as the toolbar title and saves the file under it in
     * the PDF folder.
     */
    private static final String HANDOUT = "经济精讲班 第1讲讲义.pdf";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by startServices and drained in stopServices, so no download service created in one
     * test keeps running into the next.
     */
    private final List<ServiceController<?>> services = new ArrayList<>();
    /** PDFView's loading, held until a test runs it. */
    private final List<Runnable> rendering = new ArrayList<>();

    @Before
    public void forgetAppWideState() throws Exception {
        // Every AsyncTask is queued into rendering instead of run, so the PDF viewer's load
        // happens only when a test drains the list.
        ShadowPausedAsyncTask.overrideExecutor(rendering::add);
        // download records and download tasks are app-wide and outlive a test
        ((Map<?, ?>) field(DataSet.class, "records").get(null)).clear();
        field(DataSet.class, "loaded").setBoolean(null, false);
        // Deletes each leftover download task, so no operator from an earlier test matches a video
        // id queued now.
        for (DownloadOperator o : VodDownloadManager.getInstance().getDownloadOperators()) {
            VodDownloadManager.getInstance().deleteDownloadInfo(o);
        }
    }

    /**
     * Reads a declared private field of cls only; superclasses are not searched, and a missing
     * name throws NoSuchFieldException.
     */
    private static Field field(Class<?> cls, String name) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    @After
    public void stopServices() {
        for (ServiceController<?> s : services) {
            s.destroy();
        }
    }

    // ---- helpers

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Taps the view showing text, or the nearest enclosing view that takes taps. */
    private static View tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("no " + text + " in " + texts(root), v);
        // The text usually sits in a child view, while the listener belongs to a row or button
        // above it, so the loop climbs the parents until one takes clicks.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        click(v);
        return v;
    }

    /** Creates the services a screen started, as Android would. */
    private void startServices(Activity from) {
        // Robolectric records startService without running it. Each queued intent therefore
        // becomes a created DownloadService that is given onStartCommand with flags 0 and start id
        // 1.
        for (Intent i; (i = shadowOf(from).getNextStartedService()) != null; ) {
            services.add(Robolectric.buildService(DownloadService.class, i).create().startCommand(0, 1));
        }
    }

    /** Queues a lesson of 2024经济精讲班 (建设工程经济) as DownloadActivity does. */
    private static void queue(String videoId, String title) {
        // The fixed arguments put every queued video under the same course and subject, and the
        // grouping assertions depend on that.
        DownloadController.newinsertDownloadInfos(videoId, title, 0, "", 0, "一级建造师", "7", "11",
                "2024经济精讲班", "1101", "建设工程经济", "1101", "2400");
    }

    private static int status(String videoId) {
        DownloadInfo info = DataSet.getDownloadInfo(videoId);
        // A video with no record reports 0, which lets a test assert that a lesson was never
        // queued.
        return info == null ? 0 : info.getStatus();
    }

    /** Queues with the video host out of reach, so the download fails and waits paused. */
    private void queueFailing(String videoId, String title) {
        // Nothing listens on port 1 of loopback, so the attempt fails and the task is left in
        // PAUSE. api.base is then restored, so later requests and resumes reach the test backend.
        System.setProperty("api.base", "http://127.0.0.1:1");
        queue(videoId, title);
        waitFor("the failed attempt", () -> status(videoId) == DownloadOperator.PAUSE);
        System.setProperty("api.base", backend.base());
    }

    private Activity downloading() {
        // downing=1 opens the in-progress list, which starts a DownloadService; the service is
        // created here so that the list's tasks actually run.
        Activity downloads = launch(new Intent(app, YDownloadCourseActivity.class).putExtra("downing", 1));
        startServices(downloads);
        return downloads;
    }

    private Intent handout(String name) {
        // url points at the handout endpoint whose answered count the tests check.
        return new Intent(app, ShowPdfActivity.class).putExtra("url", "http://api.edu-app.example/stu-center/video/handout?id=1")
                .putExtra("name", name).putExtra("isCourse", true);
    }

    // ---- jobs

    @Test
    @SuppressWarnings("unchecked")
    public void playScreenPlaysCollectsSwitchesAndReportsTheTimeWatched() {
        loginAs(STUDENT);
        Store.Account a = backend.store.accounts.get(STUDENT);
        Activity catalogue = launch(new Intent(app, YCopySowCatalogueActivity.class).putExtra("stype", 1)
                .putExtra("s_id", 1101).putExtra("s_name", "2024经济精讲班").putExtra("years", 2024));
        waitForText(root(catalogue), "第1讲 资金的时间价值");
        tap(root(catalogue), "第1讲 资金的时间价值");
        Activity play = follow(catalogue);
        // subList(1, 8) skips the first text and leaves the toolbar title, the controls and the
        // lesson titles in layout order.
        assertEquals(Arrays.asList("2024经济精讲班", "下载", "暂停", "00:00", "第1讲 资金的时间价值", "收藏", "第1讲 资金的时间价值"),
                texts(root(play)).subList(1, 8));
        ListView list = play.findViewById(R.id.speed_play_list);
        assertEquals(3, list.getCount());
        // send taps the button and waits for the named request. Adding stores play id 5001 in the
        // account's collected map, and deleting empties that map again.
        send(play.findViewById(R.id.speed_play_collect), "collect_course/add");
        waitFor("已收藏", () -> "已收藏".equals(text(play, R.id.speed_play_collect)));
        assertEquals("已收藏", text(play, R.id.speed_play_collect));
        assertTrue(((Map<?, ?>) a.data.get("course.collected")).containsKey(5001));
        send(play.findViewById(R.id.speed_play_collect), "collect_course/del");
        assertTrue(((Map<?, ?>) a.data.get("course.collected")).isEmpty());

        // Advances the main looper by 30 seconds of playback before switching lessons, so the
        // record sent on the switch carries that time.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        waitForRequest("/stu-center/record/video_add");
        Map<?, ?> record = ((List<Map<?, ?>>) a.data.get("course.studies")).get(0);
        assertEquals(5001, record.get("play_id"));
        assertEquals(31, record.get("seconds")); // 30 s here and the taps' 600 ms each
        // watching_at equals seconds, 31, because playback started at the beginning of the lesson.
        assertEquals(31, record.get("watching_at"));
        assertEquals("第2讲 等值计算", text(play, R.id.speed_play_video_title));
    }

    @Test
    public void finishedDownloadsShowByCourseThenPlayOfflineAndDelete() {
        loginAs(STUDENT);
        queue("C5001", "第1讲 资金的时间价值");
        queue("C5002", "第2讲 等值计算");
        // Both downloads must finish before the app opens, so the list counts 2 videos.
        waitFor("the downloads", () -> DataSet.getDownloadOverInfos().size() == 2);
        Activity main = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        FragmentActivity home = (FragmentActivity) follow(main);
        // Tab 1 is the course tab; idling lets its fragment attach before it is looked up by tag.
        Constants.TAB_HOST.setCurrentTab(1);
        idle();
        click(home.getSupportFragmentManager().findFragmentByTag("课程").getView().findViewById(R.id.rl_collection));
        Activity downloads = follow(home);
        waitForText(root(downloads), "2个视频");
        assertTrue(texts(root(downloads)).containsAll(Arrays.asList("建设工程经济", "2024经济精讲班")));
        tap(root(downloads), "2024经济精讲班");
        Activity list = follow(downloads);
        waitForText(root(list), "第2讲 等值计算");
        tap(root(list), "第1讲 资金的时间价值");
        Activity play = follow(list);
        File file = new File(MultiUtils.createDownloadPath(), "第1讲 资金的时间价值.mp4");
        // 240000 bytes is checked so a partial file fails the test, and the player must then be
        // handed that same local path.
        assertEquals(240000, file.length());
        VideoView video = play.findViewById(R.id.speed_play_video);
        assertEquals(file.getAbsolutePath(), shadowOf(video).getVideoPath());
        // The shadow VideoView never prepares on its own, so preparation is signalled by hand; the
        // button then shows pause, meaning playback has started.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertEquals("暂停", text(play, R.id.speed_play_pause));

        // Back on the lesson list: entering edit mode, selecting one row and deleting with a count
        // of 1 must remove the row, the file and the record together.
        tap(root(list), "编辑");
        tap(root(list), "第1讲 资金的时间价值");
        tap(root(list), "删除(1)");
        assertNull(find(root(list), "第1讲 资金的时间价值"));
        assertFalse(file.exists());
        assertNull(DataSet.getDownloadInfo("C5001"));
    }

    @Test
    public void thePlayScreensDownloadQueuesTheChosenLessonWhichThenShowsUnderItsCourse() {
        loginAs(STUDENT);
        FragmentActivity home = (FragmentActivity) follow(launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
        Constants.TAB_HOST.setCurrentTab(1);
        idle();
        View tab = home.getSupportFragmentManager().findFragmentByTag("课程").getView();
        waitForText(tab, "建设工程法规");
        tap(tab, "建设工程法规");
        Activity subject = follow(home);
        waitForText(root(subject), "2024法规精讲班");
        tap(root(subject), "2024法规精讲班");
        Activity catalogue = follow(subject);
        waitForText(root(catalogue), "第2讲 建设工程许可");
        tap(root(catalogue), "第2讲 建设工程许可");
        Activity play = follow(catalogue);
        tap(root(play), "下载");
        Activity picker = follow(play);
        ListView lessons = picker.findViewById(R.id.download_list);
        // Item 1 is lesson 2 (C5202). Only that lesson is picked, so C5201 must stay unrecorded,
        // which status shows as 0.
        lessons.performItemClick(lessons.getAdapter().getView(1, null, lessons), 1, 1);
        click(picker, R.id.download_btn);
        waitFor("the download", () -> status("C5202") == DownloadOperator.FINISH);
        assertTrue(new File(MultiUtils.createDownloadPath(), "第2讲 建设工程许可.mp4").length() > 0);
        assertEquals(0, status("C5201"));
        click(picker, R.id.toolbar_right_test);
        Activity downloads = follow(picker);
        waitForText(root(downloads), "1个视频");
        List<String> t = texts(root(downloads));
        // Grouping must show the subject, then the course, then the video count, in that order.
        assertEquals(Arrays.asList("建设工程法规", "法规精讲班", "1个视频"), t.subList(t.indexOf("建设工程法规"), t.indexOf("1个视频") + 1));
    }

    @Test
    public void handoutListDownloadsTheTappedOneShowsAndSharesIt() throws Exception {
        loginAs(STUDENT);
        Activity list = launch(new Intent(app, NewJiangYiActivity.class).putExtra("sid", 1101));
        waitForText(root(list), "经济精讲班 第2讲讲义.pdf");
        tap(root(list), HANDOUT);
        Activity pdf = follow(list);
        assertEquals(HANDOUT, text(pdf, R.id.toolbar));
        // The viewer downloads the tapped handout itself and toasts on success; the %PDF-1.4
        // header shows that real file bytes were written.
        waitForToast("下载成功");
        File file = new File(StorageUtil.getPdfDir(), HANDOUT);
        assertTrue(new String(Files.readAllBytes(file.toPath())).startsWith("%PDF-1.4"));

        // A sharing activity with an ACTION_SEND filter for application/pdf is registered so the
        // share intent resolves. The app wraps that intent in another, so the test reads it from
        // EXTRA_INTENT.
        ComponentName sharer = new ComponentName("com.example.share", "com.example.share.Send");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(sharer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("application/pdf");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(sharer, filter);
        pdf.findViewById(R.id.tv_show_right).performClick();
        Intent send = started(pdf).getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream must be a content URI under the app's file provider authority that
        // ends in the pdf folder and the handout name.
        assertEquals("com.nortetia.jy.fileProvider", uri.getAuthority());
        assertTrue(uri.toString(), uri.getPath().endsWith("/pdf/" + HANDOUT));
        rendering.forEach(Runnable::run); // PDFium's native library cannot load here: the viewer's error path
        idle();
        // The viewer's error path finishes the activity.
        assertTrue(pdf.isFinishing());
    }

    // ---- rules

    @Test
    public void finishedDownloadsGroupByCourseAndSubjectAndSubjectlessOnesGo() {
        // Each row holds the video id, subject, course name, course id and status. Only C5002 has
        // 100 instead of 400, and the first course shows 2 videos, so only the two 400 rows count.
        // C5301 has an empty course name.
        String[][] rows = {{"C5001", "建设工程经济", "2024经济精讲班", "1101", "400"}, {"C5003", "建设工程经济", "2024经济精讲班", "1101", "400"},
                {"C5002", "建设工程经济", "2024经济精讲班", "1101", "100"}, {"C5201", "建设工程法规", "2024法规精讲班", "1201", "400"},
                {"C5301", "施工管理", "", "2101", "400"}};
        for (String[] r : rows) {
            DataSet.addDownloadInfo(new DownloadInfo(r[0], r[0], Integer.parseInt(r[4]), 0, 0, null, "一级建造师", "7", "11",
                    r[2], r[3], r[1], r[3], "60", MultiUtils.createDownloadPath()));
        }
        Activity downloads = launch(YDownloadCourseActivity.class);
        waitForText(root(downloads), "1个视频");
        List<String> t = texts(root(downloads));
        assertEquals(Arrays.asList("建设工程经济", "2024经济精讲班", "2个视频", "建设工程法规", "2024法规精讲班", "1个视频"),
                t.subList(t.indexOf("建设工程经济"), t.indexOf("1个视频") + 1));
        // The screen removes the record with no course name from DataSet instead of listing it.
        assertNull(DataSet.getDownloadInfo("C5301"));
    }

    @Test
    public void aPausedDownloadResumesOnATapAndMovesToTheFinishedList() {
        queueFailing("C5001", "第1讲 资金的时间价值");
        Activity downloads = downloading();
        // api.base is restored by now, so the resumed download completes. The in-progress list
        // then empties and the subject appears among finished downloads.
        View row = tap(root(downloads), "已暂停");
        waitFor("the download", () -> status("C5001") == DownloadOperator.FINISH);
        waitForText(root(downloads), "暂无下载中的课程");
        assertFalse(row.isShown());
        waitForText(root(downloads), "建设工程经济");
    }

    @Test
    public void editModeAndLongPressDeleteTasksAndTheirRecords() {
        queueFailing("C5001", "第1讲 资金的时间价值");
        queueFailing("C5002", "第2讲 等值计算");
        Activity downloads = downloading();
        waitForText(root(downloads), "第2讲 等值计算");
        tap(root(downloads), "编辑");
        tap(root(downloads), "第2讲 等值计算");
        tap(root(downloads), "删除(1)");
        // Deletion settles over several turns of the main looper, so each check first advances it
        // by 20 ms.
        waitFor("the row to go", () -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            return find(root(downloads), "第2讲 等值计算") == null;
        });
        assertNull(DataSet.getDownloadInfo("C5002"));
        // After the delete, the button reads edit again, meaning edit mode has ended.
        assertEquals("编辑", text(downloads, R.id.toolbar_right_test));

        View row = find(root(downloads), "第1讲 资金的时间价值");
        // The long-press listener sits on an ancestor of the text, so the loop climbs the parents
        // until one accepts long clicks.
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForText(root(downloads), "暂无下载中的课程");
        // Confirming the dialog must remove both the manager's task and the DataSet record.
        assertTrue(VodDownloadManager.getInstance().getDownloadOperators().isEmpty());
        assertTrue(DataSet.getDownloadInfos().isEmpty());
    }

    @Test
    public void queueingAVideoAgainLeavesItsTaskAndRecord() {
        queueFailing("C5001", "第1讲 资金的时间价值");
        // Queueing the same video again must add no second operator and must leave the status at
        // PAUSE.
        queue("C5001", "第1讲 资金的时间价值");
        assertEquals(1, VodDownloadManager.getInstance().getDownloadOperators().size());
        assertEquals(DownloadOperator.PAUSE, status("C5001"));
    }

    @Test
    public void withoutNetworkTheHandoutShowsThePanelAndOnlyRetryDownloads() {
        loginAs(STUDENT);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // Clearing the active network makes the viewer show its panel and a toast instead of
        // requesting. The network is restored before retry, so only the retry reaches the
        // endpoint, and it is counted once.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity pdf = launch(handout(HANDOUT));
        assertTrue(pdf.findViewById(R.id.net_lin).isShown());
        assertEquals("网络不可用，请检查网络", toast());
        shadowOf(cm).setActiveNetworkInfo(online);
        click(pdf, R.id.retry);
        waitForRequest("/stu-center/video/handout");
        assertEquals(1, answered("/stu-center/video/handout"));
    }

    @Test
    public void aHandoutIsKeptInThePdfFolderUnderItsOwnNameAndOpensFromThereAgain() throws Exception {
        File kept = new File(StorageUtil.getPdfDir(), HANDOUT);
        // A file already in the PDF folder under the handout name must be opened from there with
        // no request.
        Files.write(kept.toPath(), "%PDF-1.4\n%%EOF\n".getBytes());
        // The name carries a folder prefix, yet the title shows only the part after the slash, and
        // the same bare name finds the saved file.
        Activity pdf = launch(handout("讲义/" + HANDOUT));
        assertEquals(HANDOUT, text(pdf, R.id.toolbar));
        assertEquals(1, rendering.size()); // handed to PDFView at once, with no download
        assertEquals(0, answered("/stu-center/video/handout"));
    }
}
