/*
 * Checks the question bank's rules on real screens. Each test logs in through the TopicTestBase
 * helpers, launches a screen, waits with waitFor or waitForRows until the backend's replies have
 * been shown, and then asserts on views or on fields read by reflection. Screens past the home tab
 * read the project and subject from prefs, so those tests call chosen before launching. The
 * backend's request log and account store are shared with the helpers: count reads the log as
 * evidence, and a direct edit to backend.store before launch sets up a case.
 */
package com.nortetia.jy.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.nortetia.jy.R;
import com.nortetia.jy.activity.doexeces.PreviousPastActivity;
import com.nortetia.jy.activity.doexeces.WrongActicity;
import com.nortetia.jy.activity.doexeces.YDoRecodeActivity;
import com.nortetia.jy.bean.topic.YChartBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

/** The rules the question-bank jobs rest on: the student gate, retry, countdown, paging, chart, a refusal. */
public class TopicRulesTest extends TopicTestBase {

    @Test
    public void visitorGetsTheLockPanelWithTheHotlineAndNoBank() {
        // bank waits for rows only when the account's isStu is 1, so here it returns once the
        // hotline icon is visible.
        View v = bank(VISITOR).getView();
        assertEquals("题库仅对学员开放", text(v, R.id.text_one));
        assertTrue(text(v, R.id.text_two).startsWith("若需购买课程,联系 "));
        assertEquals(View.VISIBLE, v.findViewById(R.id.net_lin).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.iv_home_customer_service).getVisibility());
        // Besides the lock panel, no request whose path ends in t_first may have gone out.
        assertEquals(0, count("t_first"));
    }

    @Test
    public void retryAfterAFailedFirstLoadReloadsTheBank() {
        // The property is saved so it can be restored before the retry. The first load then goes
        // to a port where nothing answers, and the error panel awaited below shows it failed.
        String base = System.getProperty("api.base");
        System.setProperty("api.base", "http://127.0.0.1:9");
        loginAs(STUDENT);
        // The screen is launched directly rather than through bank, because bank would wait for
        // rows that a failed load never brings.
        home = launch(com.nortetia.jy.activity.home.UHomeActivity.class);
        View v = home.getSupportFragmentManager().findFragmentByTag("首页").getView();
        waitFor("error panel", () -> v.findViewById(R.id.retry).getVisibility() == View.VISIBLE
                && "数据加载失败".equals(text(v, R.id.text_one)));
        // The property is restored before the tap, so only the retry's load reaches the backend.
        System.setProperty("api.base", base);
        click(v.findViewById(R.id.retry));
        waitForRows(v.findViewById(R.id.data_question_bank), 0);
        assertEquals(View.GONE, v.findViewById(R.id.net_lin).getVisibility());
        // The net panel is gone and the adapter holds the whole first page of 20 items.
        assertEquals(20, ((RecyclerView) v.findViewById(R.id.data_question_bank)).getAdapter().getItemCount());
    }

    @Test
    public void oneCountdownEntryIsShownAsDaysLeft() {
        // The first bought entry is changed before the bank loads. With a single countdown entry
        // the index indicator stays hidden and only the days-left text shows.
        backend.store.accounts.get(STUDENT).bought.set(0, 12);
        View v = bank(STUDENT).getView();
        waitFor("the countdown", () -> !text(v, R.id.distance_text).isEmpty());
        assertEquals(View.GONE, v.findViewById(R.id.cds_index).getVisibility());
        assertEquals("距离考试还有45天,加油！", text(v, R.id.distance_text));
    }

    @Test
    public void pastPapersPageByProjectAndMockPapersBySubject() throws Exception {
        chosen(STUDENT);
        // The type extra selects the list. This one pages, and type 3 below loads a single list
        // for the subject.
        Activity past = launch(new Intent(RuntimeEnvironment.getApplication(), PreviousPastActivity.class).putExtra("type", 1));
        SmartRefreshLayout more = past.findViewById(R.id.refreshLayout);
        RecyclerView list = past.findViewById(R.id.data_question_bank);
        waitForRows(list, 0);
        assertEquals(10, list.getAdapter().getItemCount());
        ((OnLoadMoreListener) field(more, "mLoadMoreListener")).onLoadMore(more);
        // Two seconds on the fake clock let the refresh layout's delayed work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitForRows(list, 10);
        // The first page gave 10 rows and the second gave 2, for 12 in all. That short second page
        // is what sets the no-more-data footer.
        assertEquals(12, list.getAdapter().getItemCount());
        assertTrue((Boolean) field(more, "mFooterNoMoreData"));
        Activity mock = launch(new Intent(RuntimeEnvironment.getApplication(), PreviousPastActivity.class).putExtra("type", 3));
        waitForRows(mock.findViewById(R.id.data_question_bank), 0);
        assertEquals(2, ((RecyclerView) mock.findViewById(R.id.data_question_bank)).getAdapter().getItemCount());
        // The mock list arrives in one load, so its footer is already marked as having no more
        // data.
        assertTrue((Boolean) field(mock.findViewById(R.id.refreshLayout), "mFooterNoMoreData"));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void weekAndMonthTabsChartTheirCounts() throws Exception {
        chosen(STUDENT);
        Activity records = launch(YDoRecodeActivity.class);
        waitFor("the day chart", () -> "日".equals(text(records, R.id.text)));
        RecyclerView chart = records.findViewById(R.id.recycler_view);
        click(records, R.id.lin_week);
        waitFor("the week chart", () -> "周".equals(text(records, R.id.text)));
        // The chart adapter's private items list holds the bars as drawn.
        List<YChartBean.DataBean> weeks = (List<YChartBean.DataBean>) field(chart.getAdapter(), "items");
        // the records of 40, 35 and 9 days ago (80 + 15 + 80 questions) fall in the twelve weeks shown
        assertTrue("the week bars count the records", weeks.stream().mapToInt(YChartBean.DataBean::getCount).sum() >= 175);
        click(records, R.id.lin_month);
        waitFor("the month chart", () -> "月".equals(text(records, R.id.text)));
        List<YChartBean.DataBean> bars = (List<YChartBean.DataBean>) field(chart.getAdapter(), "items");
        // The last bar is the current month. Calendar.MONTH counts from 0, so in March it is 2 and
        // the label reads "3月".
        YChartBean.DataBean now = bars.get(bars.size() - 1);
        assertEquals((Calendar.getInstance().get(Calendar.MONTH) + 1) + "月", now.getDate());
        assertTrue("this month's bar counts today's record", now.getCount() >= 20);
    }

    @Test
    public void refusedWrongBookModeFlipsTheSwitchBack() {
        // A visitor with project and subject already in prefs can open the wrong book, whose mode
        // switch is refused for this account.
        chosen(VISITOR);
        Activity wrong = launch(WrongActicity.class);
        CheckBox mode = wrong.findViewById(R.id.cb_wrong_top);
        // press, not click: the box is still pressed while its listener runs and released before
        // the refusal arrives, which then unchecks it.
        press(mode);
        waitFor("the switch flipped back", () -> !mode.isChecked());
        assertFalse(mode.isChecked());
    }
}
