/*
 * Checks rules of the 我的 tab and its address screens against the stub backend: how the profile
 * name is masked, which characters the address name box keeps, when an address commit is refused,
 * which saved address carries the default mark, and where a tapped push message leads. Each test
 * first logs in through MineTestBase, because these screens read the login's preferences and
 * token. The push test calls PushHelper.customActionHandler directly with a JSON message, then
 * reads the activity it started from the Robolectric application shadow.
 */
package com.nortetia.jy.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.nortetia.jy.R;
import com.nortetia.jy.activity.WebViewActivity;
import com.nortetia.jy.activity.home.UHomeActivity;
import com.nortetia.jy.activity.my.EditAddressActivity;
import com.nortetia.jy.activity.my.MyAddressActivity;
import com.nortetia.jy.fragment.my.UMineFragment;
import com.nortetia.jy.util.PushHelper;
import com.nortetia.jy.util.context.JsonPushMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MineRulesTest extends MineTestBase {

    /**
     * Each pair is a stored nickname and the name the tab must show. An eleven-digit name keeps
     * its first three and last four digits and masks the middle four. An eleven-character name
     * with letters is shown unchanged. An empty name falls back to the logged-in phone, masked the
     * same way.
     */
    @Test
    public void mineMasksElevenDigitNamesAndFallsBackToThePhone() {
        loginStudent();
        UMineFragment mine = openMine();
        String[][] cases = {{"13912345678", "139****5678"}, {"abc12345678", "abc12345678"}, {"", "138****0001"}};
        for (String[] c : cases) {
            // setUserInfo reads the nickname preference, so each case stores it first and then
            // calls setUserInfo before the name view is read.
            prefs().putString("nickname", c[0]);
            mine.setUserInfo();
            assertEquals(c[1], text(mine.getView(), R.id.name));
        }
    }

    /**
     * The name box filters as text is set. Commit is refused on click, not disabled, when the
     * phone is not eleven digits long. No add_addr request is ever sent.
     */
    @Test
    public void addressNameKeepsOnlyChineseAndAPhoneNotElevenLongIsRefused() {
        loginStudent();
        Activity add = launch(EditAddressActivity.class);
        EditText name = add.findViewById(R.id.et_add_address_name);
        // The box drops the Latin letters and the digit and keeps the Chinese characters and the
        // middle dot.
        name.setText("Tom张·三1");
        assertEquals("张·三", name.getText().toString());
        ((EditText) add.findViewById(R.id.et_add_address_phone)).setText("1391234567");
        ((EditText) add.findViewById(R.id.et_add_address_detail)).setText("科技园1号");
        // A region is needed for commit to enable; the phone is only ten digits here, so a click
        // should show the format toast.
        pickRegion(add);
        // The button enables with a ten-digit phone, which shows that the phone length is checked
        // on click, not when deciding whether to enable.
        assertTrue(add.findViewById(R.id.tv_add_address_commit).isEnabled());
        click(add, R.id.tv_add_address_commit);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        // "Tom" filters to an empty name, and an empty name disables commit again.
        name.setText("Tom");
        assertFalse(add.findViewById(R.id.tv_add_address_commit).isEnabled());
        // Refusing the commit leaves the screen open, and the request log shows that nothing
        // reached add_addr.
        assertFalse(add.isFinishing());
        assertTrue(backend.requests().stream().noneMatch(r -> r.endsWith("add_addr")));
    }

    /**
     * Two addresses are stored before the list opens. An is_default of 1 marks the default and 2
     * does not, so only the second row (id 2) may show the mark.
     */
    @Test
    public void onlyTheDefaultAddressIsMarked() {
        List<Map<String, Object>> saved = new ArrayList<>();
        for (int id = 1; id <= 2; id++) {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("id", id);
            a.put("name", "张三");
            // Appending the id gives each address a distinct eleven-digit phone.
            a.put("phone", "1391234567" + id);
            a.put("is_default", id == 2 ? 1 : 2);
            saved.add(a);
        }
        // The addresses go into the account's store under mine.addresses before launch, so the
        // first list_addr reply returns them.
        loginStudent().data.put("mine.addresses", saved);
        Activity list = launch(MyAddressActivity.class);
        // The rows are read only after the list request has been made, because row() waits on
        // layout and not on the reply.
        waitForRequest("/stu-center/student_info/list_addr");
        assertEquals(View.GONE, row(list, R.id.recy_address, 0).findViewById(R.id.img_default).getVisibility());
        assertEquals(View.VISIBLE, row(list, R.id.recy_address, 1).findViewById(R.id.img_default).getVisibility());
    }

    /** Sends a tapped message shaped as YInformationListActivity builds it; returns the screen it opens. */
    private Intent jump(int version, int type, String url) throws Exception {
        // The message fields the handler reads (msg_version, type, url) sit under body.custom, and
        // msg_id appears both there and at the top.
        JSONObject custom = new JSONObject().put("msg_version", version).put("type", type).put("msg_id", "9").put("url", url);
        // after_open go_custom makes the message go through the custom action handler that
        // bindCallback belongs to.
        JSONObject message = new JSONObject().put("msg_id", "9").put("after_open", "go_custom")
                .put("body", new JSONObject().put("custom", custom).put("title", "通知"));
        Application app = RuntimeEnvironment.getApplication();
        PushHelper.customActionHandler.bindCallback(app, new JsonPushMessage(message));
        // The started intent is read right after bindCallback, so each call is expected to start
        // its screen before it returns.
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * The login token is kept so the web URL can be compared with the token appended as a query
     * parameter.
     */
    @Test
    public void pushHelperJumpsByTypeAndSendsNewerVersionsHome() throws Exception {
        String token = loginAs(STUDENT);
        // Type 2 with a URL opens WebViewActivity with extra type 3. The URL has no query, so the
        // app appends ?token= and the token.
        Intent web = jump(1, 2, "https://lessons.example/notice/signup.html");
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(3, web.getIntExtra("type", 0));
        assertEquals("https://lessons.example/notice/signup.html?token=" + token, web.getStringExtra("url"));
        // Type 5 ignores the empty URL and opens the home screen on tab 2.
        Intent course = jump(1, 5, "");
        assertEquals(UHomeActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(2, course.getIntExtra("tab", 0));
        // A msg_version one above PushHelper.msgVersion is not routed by type: even type 2 lands
        // on home tab 1.
        Intent newer = jump(PushHelper.msgVersion + 1, 2, "https://lessons.example/notice/signup.html");
        assertEquals(UHomeActivity.class.getName(), newer.getComponent().getClassName());
        assertEquals(1, newer.getIntExtra("tab", 0));
    }
}
