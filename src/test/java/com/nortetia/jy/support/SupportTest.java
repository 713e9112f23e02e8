/*
 * Runs the student's support features on Robolectric against the test backend: feedback, online
 * questions, complaints and collections, plus their rules on input, uploads, paging and account
 * type. mine() goes from the launcher intent through login to the 我的 tab and keeps the home
 * activity in a field. open() then follows each screen started from that activity. pick() feeds
 * picture results straight into the photo grid as if the gallery had returned them. Assertions
 * check both the screens and what the backend stored or was asked, through kept() and the request
 * log.
 */
package com.nortetia.jy.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.nortetia.jy.R;
import com.nortetia.jy.activity.PhotoViewActivity;
import com.nortetia.jy.activity.doexeces.YDoCollActivity;
import com.nortetia.jy.activity.home.UHomeActivity;
import com.nortetia.jy.activity.login.ScreenTestBase;
import com.nortetia.jy.activity.my.MyOnlineAnswerActivity;
import com.nortetia.jy.activity.my.YCollActivity;
import com.nortetia.jy.activity.my.YFeedActivity;
import com.nortetia.jy.activity.my.YReportActivity;
import com.nortetia.jy.activity.my.YReportListActivity;
import com.nortetia.jy.base.Constants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Feedback, online Q&A, complaints and collections, as the student runs them. */
public class SupportTest extends ScreenTestBase {

    private static final String STUDENT = "13800000001";
    private static final String VISITOR = "13800000002";

    /**
     * Set by mine(); open() follows from it, so mine() must run first in any test that uses
     * open().
     */
    private Activity home;

    /** The student logged in, from the launcher to the 我的 tab (the login leaves its state, 首页 its project). */
    private View mine() {
        loginAs(STUDENT);
        // Starts from the launcher intent so the app's start screen picks the route; with a token
        // already stored, it goes on to home.
        Activity main = launch(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.nortetia.jy"));
        home = follow(main);
        // Waits until 首页 has stored its project id, so switching tabs does not race that reply.
        waitFor("首页's project", () -> !prefs().getString("new_pid").isEmpty());
        // Index 2 of the home TabHost is 我的.
        Constants.TAB_HOST.setCurrentTab(2);
        idle();
        return ((UHomeActivity) home).getSupportFragmentManager().findFragmentByTag("我的").getView();
    }

    private Activity open(View mine, int row) {
        click(mine.findViewById(row));
        return follow(home);
    }

    /** Picks pictures in the gallery as PictureSelector hands them back (compressed copies); empty files for sizes 0. */
    private void pick(Activity screen, int... sizes) throws Exception {
        RecyclerView grid = screen.findViewById(R.id.photo_recy);
        Thread.sleep(800); // PictureSelector opens its gallery at most once per 800 ms
        // While below the cap, the grid's last child is the add cell, and tapping it starts the
        // gallery for a result.
        click(grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.fiv));
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (int size : sizes) {
            // A real file for each size, so uploads have bytes to send; size 0 leaves it empty.
            File f = File.createTempFile("pic", ".jpg", screen.getCacheDir());
            Files.write(f.toPath(), new byte[size]);
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            // Marked compressed with the same path, so the grid shows this file.
            m.setCompressPath(f.getPath());
            m.setCompressed(true);
            m.setMimeType("image/jpeg");
            picked.add(m);
        }
        // putIntentResult packs the list the way the library's gallery returns it, so the screen
        // reads it as a real pick.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        idle();
    }

    /** The list row that shows a text, once it shows. */
    private static View row(Activity screen, String text) {
        waitFor(text, () -> {
            idle();
            return find(screen.getWindow().getDecorView(), text) != null;
        });
        View v = find(screen.getWindow().getDecorView(), text);
        // Climbs from the matched TextView to the RecyclerView's direct child, so callers get the
        // whole row; the text must sit inside a RecyclerView.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> kept(String key) {
        // Stored entries are newest first, as the get(0) checks after several commits in the rules
        // test show.
        return (List<Map<String, Object>>) backend.store.accounts.get(STUDENT).data.get(key);
    }

    /** What another device of the student sends. */
    private void post(String path, String form) throws Exception {
        // Goes straight to the backend with the app's stored token, so the data is there before
        // the screen asks for it.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.base() + "/stu-center/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", prefs().getString("token"));
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    /** Waits until a reply has emptied a text box (the screen took what it sent). */
    private static void waitForEmpty(Activity screen, int id) {
        waitFor("emptied box", () -> text(screen, id).isEmpty());
    }

    private static void grantPictures() {
        // Grants storage and camera up front so picture picking on the question screen is not held
        // up by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Test
    public void feedbackIsSentWithTypesAndPicturesAndListed() throws Exception {
        Activity settings = open(mine(), R.id.set_lin);
        click(settings, R.id.feed_re);
        Activity feed = follow(settings);
        // Two types are picked; the stored type joins their labels with no separator, as checked
        // below.
        click(feed, R.id.system_bug);
        click(feed, R.id.other);
        type(feed, R.id.desc, "视频播放卡顿");
        pick(feed, 10, 20);
        // The pictures are uploaded before the commit, as the request order in the rules test
        // shows.
        send(feed.findViewById(R.id.submit), "/feed_back/commit");
        waitForEmpty(feed, R.id.desc);
        assertEquals("", text(feed, R.id.desc));
        // Submit stays disabled after success because the cleared form has no description.
        assertFalse(feed.findViewById(R.id.submit).isEnabled());
        assertEquals("系统问题其他", kept("support.feedback").get(0).get("type")); // the types joined as the app joins them

        click(feed, R.id.toolbar_right_test);
        Activity list = follow(feed);
        View sent = row(list, "视频播放卡顿");
        assertNotNull(find(sent, "系统问题其他"));
        // img_two is the row's second thumbnail, so the viewer opens at picture 2 of 2.
        click(sent.findViewById(R.id.img_two));
        Activity photo = follow(list);
        assertEquals(PhotoViewActivity.class, photo.getClass());
        assertEquals("2/2", text(photo, R.id.toolbar_titles));
    }

    @Test
    public void aQuestionIsAskedWithAPictureAndAnsweredQuestionsTakeFollowUps() throws Exception {
        grantPictures();
        View mine = mine();
        Activity qa = open(mine, R.id.online_lin);
        awaitReplies(); // the question types, which the type wheel offers once opened
        type(qa, R.id.ed_title, "利率怎么换算");
        type(qa, R.id.ed_desc, "名义利率和实际利率");
        // Each wheel is opened and confirmed on its default choice, which sets the project and
        // question types read below.
        for (int row : new int[]{R.id.project_type, R.id.lin_ques_type}) {
            click(qa, row);
            PopupWindow wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            click(wheel.getContentView().findViewById(R.id.sure));
        }
        assertEquals("一级建造师", text(qa, R.id.project_type));
        assertEquals("课程问题", text(qa, R.id.question_type));
        pick(qa, 30);
        send(qa.findViewById(R.id.submit), "/quest_answer_stu/qa_commit");
        waitForToast("提交成功");
        assertEquals("提交成功", toast());

        click(qa, R.id.tv_downloaded);
        View asked = row(qa, "名义利率和实际利率");
        assertNotNull(find(asked, "一级建造师"));
        assertNotNull(find(asked, "课程问题"));
        // The backend kept one image URL for the single picked picture.
        assertEquals(1, ((List<?>) kept("support.questions").get(0).get("image_urls")).size());
        View answered = row(qa, "1楼  王老师");
        click(answered, "追问");
        // The text box for the follow-up is the first child of the 发送 button's parent.
        View sendButton = find(answered, "发送");
        ((EditText) ((ViewGroup) sendButton.getParent()).getChildAt(0)).setText("那连续复利呢");
        send(sendButton, "/quest_answer_stu/add_question");
        waitForToast("追问成功");
        assertEquals("追问成功", toast());
        // The follow-up shows as the second floor once the list refreshes.
        row(qa, "2楼  张三");
    }

    @Test
    public void aComplaintIsCommittedAndListedUnhandled() {
        loginAs(STUDENT);
        Activity report = launch(YReportActivity.class);
        // The list later shows the type and the text joined by an underscore.
        click(report, R.id.complaint);
        type(report, R.id.desc, "老师迟到");
        send(report.findViewById(R.id.submit), "/complaint/commit");
        waitForEmpty(report, R.id.desc);
        assertEquals("", text(report, R.id.desc));
        click(report, R.id.toolbar_right_test);
        Activity list = follow(report);
        assertEquals(YReportListActivity.class, list.getClass());
        View sent = row(list, "投诉");
        assertNotNull(find(sent, "投诉_老师迟到"));
        assertNotNull(find(sent, "未处理"));
    }

    @Test
    public void collectionsShowCollectedSubjectsAndAnEmptyCourseTabLeadsToTheCourses() {
        Activity coll = open(mine(), R.id.coll_lin);
        assertEquals(YCollActivity.class, coll.getClass());
        // With no collected courses the course tab shows 去听课, which starts home with tab extra 2,
        // that is, index 1.
        waitFor("去听课", () -> find(coll.getWindow().getDecorView(), "去听课") != null);
        click(coll.getWindow().getDecorView(), "去听课");
        Intent courses = started(coll);
        assertEquals(UHomeActivity.class.getName(), courses.getComponent().getClassName());
        assertEquals(2, courses.getIntExtra("tab", 0));

        click(coll, R.id.tv_xiaozu);
        // Tapping a collected subject opens its questions with the subject id as a string extra.
        click(row(coll, "建设工程经济"));
        Activity subject = follow(coll);
        assertEquals(YDoCollActivity.class, subject.getClass());
        assertEquals("111", subject.getIntent().getStringExtra("sid"));
    }

    // ---- rules

    @Test
    public void feedbackNeedsTypeAndTextAndCommitsOnlyOnceEveryPictureIsUploaded() throws Exception {
        loginAs(STUDENT);
        Activity feed = launch(YFeedActivity.class);
        View submit = feed.findViewById(R.id.submit);
        type(feed, R.id.desc, "没有图片");
        // With no type picked, submit stays disabled even with text.
        assertFalse(submit.isEnabled());
        click(feed, R.id.complaint);
        // With a type picked, an empty text also keeps it disabled.
        type(feed, R.id.desc, "");
        assertFalse(submit.isEnabled());
        type(feed, R.id.desc, "没有图片");
        // Without pictures this sends one commit and no upload, the first entry in the order
        // checked at the end.
        send(submit, "/feed_back/commit");
        waitForEmpty(feed, R.id.desc);

        click(feed, R.id.complaint);
        type(feed, R.id.desc, "三张图片");
        // A count of 3 for three pictures means selectMax is at most 3 here, since below the cap
        // the adapter would add a cell and report 4.
        pick(feed, 1, 2, 3);
        assertEquals(3, ((RecyclerView) feed.findViewById(R.id.photo_recy)).getAdapter().getItemCount());
        send(submit, "/feed_back/commit");
        waitForEmpty(feed, R.id.desc);
        assertEquals(3, ((List<?>) kept("support.feedback").get(0).get("urls")).size());

        click(feed, R.id.complaint);
        type(feed, R.id.desc, "坏图片");
        // The zero-byte picture makes the upload fail with a toast, so no commit is sent.
        pick(feed, 0, 5);
        send(submit, "/public/upload");
        waitForToast("请选择文件");
        assertEquals("请选择文件", toast());
        awaitReplies();
        // The loading dialog is closed after the failed upload.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(((RecyclerView) feed.findViewById(R.id.photo_recy)).getChildAt(0).findViewById(R.id.iv_del)); // without the bad picture the feedback goes out
        send(submit, "/feed_back/commit");
        waitForEmpty(feed, R.id.desc);
        assertEquals(1, ((List<?>) kept("support.feedback").get(0).get("urls")).size());

        click(feed, R.id.complaint);
        // A single space gets past the screen's own check: a commit goes out and its reply brings
        // the toast.
        type(feed, R.id.desc, " ");
        send(submit, "/feed_back/commit");
        waitForToast("请选择反馈类型并填写描述");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        List<String> sent = new ArrayList<>();
        for (String r : backend.requests()) {
            if (r.endsWith("/upload") || r.endsWith("/commit")) {
                sent.add(r.substring(r.lastIndexOf('/') + 1));
            }
        }
        // Traced order: one commit for the feedback without pictures; three uploads then a commit;
        // the failed try uploads both pictures; the retry uploads the remaining one and commits;
        // the blank description's commit comes last.
        assertEquals(Arrays.asList("commit", "upload", "upload", "upload", "commit", "upload", "upload", "upload", "commit", "commit"), sent);
    }

    @Test
    public void myQuestionsLoadTwentyAPageUntilAnEmptyPageEndsThem() throws Exception {
        loginAs(STUDENT);
        for (int i = 1; i <= 20; i++) {
            // Twenty questions, one full page, so the app has to ask for another.
            post("quest_answer_stu/qa_commit", "title=问题" + i + "&content=内容" + i + "&typ=1&pid=11");
        }
        Activity qa = launch(MyOnlineAnswerActivity.class);
        click(qa, R.id.tv_downloaded);
        RecyclerView list = qa.findViewById(R.id.recyclerView);
        for (int page = 1; page <= 3; page++) {
            int asked = page;
            waitFor("page " + page, () -> answered("/qa_self_list") >= asked);
            awaitReplies();
            assertEquals(page, answered("/qa_self_list"));
            // Page 1 is 20 rows plus header and footer. Page 2 brings the total to 23, and the
            // empty page 3 leaves it there.
            assertEquals(page == 1 ? 22 : 23, list.getAdapter().getItemCount()); // with the header and footer rows
            // Scrolls far past the end to trigger loading more.
            list.scrollBy(0, 1000000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100)); // the app loads more 2 s after the scroll
        }
        awaitReplies();
        assertEquals(3, answered("/qa_self_list"));
        // After the empty third page the footer shows 没有更多了, and no fourth request is made.
        assertNotNull(find(list, "没有更多了"));
    }

    @Test
    public void theQuestionTabIsForStudentsOnlyItsEmptyButtonOpensTheBank() {
        // The visitor is not a student, so the question tab shows its empty state without asking
        // the backend.
        loginAs(VISITOR);
        Activity coll = launch(YCollActivity.class);
        click(coll, R.id.tv_xiaozu);
        click(coll.getWindow().getDecorView(), "去做题");
        Intent bank = started(coll);
        assertEquals(UHomeActivity.class.getName(), bank.getComponent().getClassName());
        // Tab extra 1 opens index 0, the 首页 tab.
        assertEquals(1, bank.getIntExtra("tab", 0));
        // Zero answered requests for the subject list show that none was sent for this account.
        assertEquals(0, answered("/index/topic_coll_subject_list"));
    }
}
