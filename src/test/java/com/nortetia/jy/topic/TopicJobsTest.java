/*
 * Drives the question-bank screens of a logged-in student end to end under Robolectric. Each test
 * starts from the home fragment returned by bank and follows the activities that each tap starts.
 * Helpers inherited from TopicTestBase read view text, wait for asynchronous replies and take the
 * next started activity. The backend store behind those helpers supplies the accounts, subjects
 * and counts that the assertions expect. Several tests end by comparing the exercise page's loaded
 * URL and the JavaScript call it receives, so any change to how a screen builds its query string
 * fails here.
 */
package com.nortetia.jy.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.nortetia.jy.R;
import com.nortetia.jy.activity.doexeces.YDoExActivity;
import com.nortetia.jy.activity.my.MyTeacherActivity;
import com.nortetia.jy.fragment.TopicFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.junit.Test;

/** One test a job of the question bank, each from the home screen of a logged-in student. */
public class TopicJobsTest extends TopicTestBase {

    /**
     * Base address of the exercise page; each screen appends its own query parameters after
     * handSetInfo.
     */
    private static final String EXERCISE = "https://exercise.example/?handSetInfo=0";

    @Test
    public void homeLoadsHotlineSubjectTopicsCountdownContinueCardAndProgress() throws Exception {
        View v = bank(STUDENT).getView();
        click(v.findViewById(R.id.iv_home_customer_service));
        // The hotline icon must queue a dial intent whose data is the tel: URI, read from the home
        // activity's started-activity queue.
        assertEquals("tel:400-600-1200", shadowOf(home).getNextStartedActivity().getData().toString());
        // The three conditions are waited on together because the countdown, the continue card and
        // the done count fill in from separate replies; a done count of "0" means the progress
        // reply has not been applied yet.
        waitFor("the countdown, continue card and progress", () -> v.findViewById(R.id.cds_index).getVisibility() == View.VISIBLE
                && v.findViewById(R.id.data_card_rl).getVisibility() == View.VISIBLE && !"0".equals(text(v, R.id.text_do)));
        assertEquals("建设工程经济", text(v, R.id.data_tab_text));
        assertEquals(View.VISIBLE, v.findViewById(R.id.cds_index).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.data_card_rl).getVisibility());
        assertEquals("205", text(v, R.id.text_do));
        assertEquals("28", text(v, R.id.text_err));
        RecyclerView grid = v.findViewById(R.id.data_question_bank);
        SmartRefreshLayout more = v.findViewById(R.id.re_topic);
        // The first page holds 20 topics, and the footer is not yet marked as out of data, so a
        // further page may still be requested.
        assertEquals(20, grid.getAdapter().getItemCount());
        assertFalse((Boolean) field(more, "mFooterNoMoreData"));
        ((OnLoadMoreListener) field(more, "mLoadMoreListener")).onLoadMore(more);
        // Load-more is fired by calling the listener read from the layout's private field, in
        // place of a swipe, and the test then waits on the grid.
        waitForRows(grid, 20);
        assertEquals(23, grid.getAdapter().getItemCount());
        // The second page brought 3 rows, fewer than a full page of 20, so the grid holds 20 + 3 =
        // 23 rows and the footer switches to no more data.
        assertTrue("a short page ends paging", (Boolean) field(more, "mFooterNoMoreData"));
    }

    @Test
    public void switchingProjectThenSubjectReloadsHomeForIt() {
        // Adding project 21 to the account's bought set is what lets the project switcher list it;
        // without it, the later tap on that project's name finds nothing.
        backend.store.accounts.get(STUDENT).bought.add(21);
        TopicFragment bank = bank(STUDENT);
        click(bank.getView().findViewById(R.id.data_tab_text));
        Activity subjects = open(home);
        assertNotNull(find(decor(subjects), "建设工程法规"));
        // Before switching, only the current project's subjects are listed, so the other project's
        // name is absent.
        assertNull(find(decor(subjects), "一级消防工程师"));
        clickText(subjects, "切换");
        Activity bought = open(subjects);
        clickText(bought, "一级消防工程师");
        returnTo(subjects, bought);
        clickText(subjects, "消防安全技术实务");
        returnTo(home, subjects);
        waitShown(home, "燃烧与火灾");
        // The switch must store the chosen subject id 211 under new_sid and also update the home
        // tab title and its first chapter.
        assertEquals("211", prefs().getString("new_sid"));
        assertEquals("消防安全技术实务", text(bank.getView(), R.id.data_tab_text));
        assertNotNull(find(bank.getView(), "燃烧与火灾"));
    }

    @Test
    public void chapterPracticeOpensTheExercisePage() {
        bank(STUDENT);
        clickText(home, "资金时间价值");
        Activity chapter = open(home);
        // The chapter's type list is waited on before the title is read, so the screen has
        // finished loading.
        waitForRows(chapter.findViewById(R.id.type_re), 0);
        assertEquals("资金时间价值", text(chapter, R.id.toolbar_title));
        clickText(chapter, "开始做题");
        // Starting practice finishes the chapter screen while opening the exercise page, so back
        // does not return to it.
        assertTrue(chapter.isFinishing());
        Activity ex = open(chapter);
        // type_id=2 is the chapter route, with tq_id=0 and the chapter's s_type=[-1]; pid 11 and
        // sid 111 are the account's current project and subject.
        assertEquals(EXERCISE + "&t_dotype=1&is_do=0&type_id=2&tq_id=0&s_type=[-1]&do_at=0&pid=11&sid=111&token=" + token(),
                shadowOf(web(ex)).getLastLoadedUrl());
        // The same query, without the base address, is passed to the page's getDataByAndroid
        // through a javascript: URL.
        assertEquals("javascript:getDataByAndroid(\"&t_dotype=1&is_do=0&type_id=2&tq_id=0&s_type=[-1]&do_at=0&pid=11&sid=111&token="
                + token() + "\")", loaded(ex));
    }

    @Test
    public void continueCardOpensTheExercisePageAndItsBridgeAnswersThePage() throws Exception {
        View card = bank(STUDENT).getView().findViewById(R.id.data_card_rl);
        waitForVisible(card);
        click(card);
        Activity ex = open(home);
        // The continue card resumes at question 11103 with s_type=[1], where chapter practice
        // sends tq_id=0 and [-1].
        assertEquals(EXERCISE + "&t_dotype=1&is_do=0&type_id=0&tq_id=11103&s_type=[1]&do_at=0&pid=11&sid=111&token=" + token(),
                shadowOf(web(ex)).getLastLoadedUrl());
        // On resume the page receives null instead of a query string.
        assertEquals("javascript:getDataByAndroid(null)", loaded(ex));
        // bridge posts JSON the way the page would, and name picks the action: askTeacher opens
        // the teacher screen, error shows the failure panel and back closes the page.
        bridge(ex, "{\"name\":\"askTeacher\",\"type\":0}");
        assertEquals(MyTeacherActivity.class.getName(), shadowOf(ex).getNextStartedActivity().getComponent().getClassName());
        bridge(ex, "{\"name\":\"error\",\"type\":0}");
        assertEquals(View.VISIBLE, ex.findViewById(R.id.fl_do_ex_error).getVisibility());
        assertEquals("数据加载失败", text(ex, R.id.text_one));
        bridge(ex, "{\"name\":\"back\",\"type\":0}");
        assertTrue(ex.isFinishing());
    }

    @Test
    public void pastPaperOpensItsIntroductionThenTheExam() {
        click(bank(STUDENT).getView().findViewById(R.id.rl_collection));
        Activity papers = open(home);
        clickText(papers, "2023年建设工程经济真题");
        Activity intro = open(papers);
        waitShown(intro, "考试时长120分钟");
        assertEquals("考试时长120分钟", text(intro, R.id.data_test_paper_item_title));
        clickText(intro, "开始考试");
        Activity ex = open(intro);
        // The paper's 120-minute limit travels as do_at=7200 seconds (120 × 60), and the paper id
        // 302 travels as tq_id.
        assertEquals(EXERCISE + "&t_dotype=1&is_do=0&type_id=1&tq_id=302&s_type=[-1]&do_at=7200&pid=11&sid=111&token=" + token(),
                shadowOf(web(ex)).getLastLoadedUrl());
        // The JavaScript call renames the same ids, using type and n_id in place of type_id and
        // tq_id, and adds style=1.
        assertEquals("javascript:getDataByAndroid(\"&t_dotype=1&is_do=0&type=1&n_id=302&s_type=[-1]&do_at=7200&style=1&pid=11&sid=111&token="
                + token() + "\")", loaded(ex));
    }

    @Test
    public void recordsListByTypeAndOpenInReview() {
        click(bank(STUDENT).getView().findViewById(R.id.rl_record));
        Activity records = open(home);
        waitShown(records, "资金时间价值");
        // The study hint arrives apart from the list, so it is waited on by itself.
        waitFor("the study hint", () -> !text(records, R.id.text_ti).isEmpty());
        assertNotNull(find(decor(records), "资金时间价值"));
        assertFalse(text(records, R.id.text_ti).isEmpty());
        // Switching to the mock-exam tab replaces the chapter rows, which is why the chapter name
        // must disappear.
        click(records, R.id.moni);
        waitShown(records, "建设工程经济模拟卷一");
        assertNull(find(decor(records), "资金时间价值"));
        clickText(records, "建设工程经济模拟卷一");
        Activity ex = open(records);
        // Review uses t_dotype=4 with exam_id instead of tq_id, plus show_err=0.
        assertEquals(EXERCISE + "&t_dotype=4&type_id=3&exam_id=504&s_type=[-1]&show_err=0&pid=11&sid=111&token=" + token(),
                shadowOf(web(ex)).getLastLoadedUrl());
    }

    @Test
    public void wrongBookCountsModeAndBothTabsOpenTheRedoPage() {
        click(bank(STUDENT).getView().findViewById(R.id.rl_wrong));
        Activity wrong = open(home);
        // 28 matches the wrong count on home; 3 of those wrong answers are from today.
        waitShown(wrong, "28");
        assertEquals("28", text(wrong, R.id.tv_wrong_all));
        assertEquals("3", text(wrong, R.id.tv_wrong_today));
        CheckBox mode = wrong.findViewById(R.id.cb_wrong_top);
        awaitReplies(); // the saved mode (0: the box stays unchecked)
        press(mode);
        awaitReplies(); // an accepted change leaves the box as tapped
        assertTrue(mode.isChecked());
        // Today's tab starts its screen with only a content extra; unlike the other routes, that
        // query has no sid.
        click(wrong.findViewById(R.id.ll_wrong_today));
        assertEquals("&is_today=true&t_dotype=3&errType=1&is_see=0&do_at=0&pid=11&token=" + token(),
                shadowOf(wrong).getNextStartedActivity().getStringExtra("content"));
        clickText(wrong, "历年真题");
        clickText(wrong, "查看解析");
        // Viewing a past paper's analysis sends errType=2, is_see=1 and show_err=1, where today's
        // errors use errType=1 and is_see=0.
        assertEquals("&t_dotype=4&type_id=1&exam_id=502&errType=2&is_see=1&do_at=0&pid=11&sid=111&show_err=1&s_type=[-1]&token=" + token(),
                shadowOf(wrong).getNextStartedActivity().getStringExtra("content"));
        clickText(wrong, "建设工程经济");
        waitShown(wrong, "资金时间价值");
        clickText(wrong, "重做");
        Activity redo = open(wrong);
        // Redoing a chapter's wrong questions loads a separate page address, with topic_id 11101
        // instead of tq_id.
        assertEquals("https://topics.quizhost.example/?handSetInfo=0&t_dotype=3&type_id=2&topic_id=11101&errType=2&is_see=0&do_at=0&pid=11&sid=111&token="
                + token(), shadowOf(web(redo)).getLastLoadedUrl());
    }

    @Test
    public void collectedChapterIsLookedUpFirstAndCollectedPaperOpensDirectly() {
        click(bank(STUDENT).getView().findViewById(R.id.rl_favorite));
        Activity coll = open(home);
        clickText(coll, "章节练习");
        clickText(coll, "资金时间价值");
        Activity ex = open(coll);
        // A collected chapter opens YDoExActivity, whose page call carries t_dotype=2 and style=2.
        assertEquals(YDoExActivity.class, ex.getClass());
        assertEquals("javascript:getDataByAndroid(\"&t_dotype=2&is_do=0&type=2&tq_id=11101&do_at=0&style=2&pid=11&sid=111&token="
                + token() + "\")", loaded(ex));
        clickText(coll, "历年真题");
        clickText(coll, "2024年建设工程经济真题");
        Intent paper = shadowOf(coll).getNextStartedActivity();
        // A collected paper starts its screen directly, with the paper id 301 in n_id and tag 4.
        assertEquals(301, paper.getIntExtra("n_id", 0));
        assertEquals(4, paper.getIntExtra("tag", 0));

        prefs().putString("new_sid", "112"); // a subject with nothing collected
        click(home.findViewById(R.id.rl_favorite));
        Activity none = open(home);
        // With nothing collected for subject 112, the net_lin panel appears and shows the empty
        // message.
        waitFor("the empty state", () -> none.findViewById(R.id.net_lin).getVisibility() == View.VISIBLE);
        assertEquals("还没有收藏试题哦～", text(none, R.id.text_one));
    }
}
