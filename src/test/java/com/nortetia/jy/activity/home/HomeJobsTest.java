/*
 * Drives the home screen and the pages around it through Robolectric against the test backend,
 * setting up each case by writing account data into backend.store and logging in before launching.
 * home() is the usual entry point: it logs the student in, stores contracts with the given sign
 * states, launches UHomeActivity and waits for every reply, so the contract sheet, if any, is
 * already showing. Tests then read dialogs, toasts, started intents and WebView shadows. Some
 * point api.base at a closed port or change the installed versionCode to steer the update path.
 * Helpers such as showing, send, click, started and answered are inherited.
 */
package com.nortetia.jy.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.nortetia.jy.R;
import com.nortetia.jy.base.Constants;
import com.nortetia.jy.activity.AboutActivity;
import com.nortetia.jy.activity.UserAgreementActivity;
import com.nortetia.jy.activity.WebViewActivity;
import com.nortetia.jy.bean.UpdateBean;
import com.nortetia.jy.util.AppUpdater;
import com.google.gson.Gson;
import com.nortetia.jy.activity.jiangyi.ShowPdfActivity;
import com.nortetia.jy.activity.login.ScreenTestBase;
import com.nortetia.jy.activity.my.ContractActivity;
import com.nortetia.jy.fragment.TopicFragment;
import com.nortetia.jy.fragment.course.YCourseFragment;
import com.nortetia.jy.fragment.my.UMineFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The home screen's jobs: tabs, update check, contract gate, contracts and web pages.
 */
public class HomeJobsTest extends ScreenTestBase {

    /**
     * The account the contract and update cases use; the backend is started fresh for each test,
     * so its data starts over every time.
     */
    static final String STUDENT = "13800000001";

    /** The student's contracts at the stand-in, in these sign states. */
    private void contracts(int... states) {
        // Builds one contract map per state, numbering class names and bill numbers by index.
        // contracts(1, 2) gives HT0 with state 1 and HT1 with state 2, and later assertions expect
        // URLs and rows derived from these bill numbers.
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < states.length; i++) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("class_name", "班级" + i);
            c.put("bill_number", "HT" + i);
            // States seen in these tests: 2 lists as 已签署, 1 as 未签署, 5 as 签署中, and 0 is left out of
            // the contract list.
            c.put("sign_state", states[i]);
            list.add(c);
        }
        // Replaces the whole list, which lets a test change it mid-run, as the refresh case does
        // while the sheet is open.
        backend.store.accounts.get(STUDENT).data.put("contracts", list);
    }

    private UHomeActivity home(int... states) {
        loginAs(STUDENT);
        contracts(states);
        UHomeActivity home = launch(UHomeActivity.class);
        // Blocks until every request sent during the launch is handled, so callers can look for
        // the sheet at once instead of polling.
        awaitReplies(); // the contract list (the sheet, if any, comes with it)
        return home;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static boolean shown(Dialog dialog, int id) {
        // isShown also checks the ancestors, so a view inside a hidden container counts as not
        // shown.
        return dialog.findViewById(id).isShown();
    }

    private void installedVersion(int code) {
        // Edits the package info Robolectric reports for the app, which the update check compares
        // with the reply. In these tests, 0 makes the backend's version newer, and 2 makes this
        // build count as the latest.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = code;
    }

    /** Robolectric's TabHost keeps the tabs as specs: their indicators are not in the tab bar. */
    private static TextView tabTitle(UHomeActivity home, String tag) {
        // Looks the tab up by its tag and reads footer_tv from the indicator view stored in that
        // spec.
        return shadowOf(shadowOf(home.mTabhost).getSpecByTag(tag)).getIndicatorAsView().findViewById(R.id.footer_tv);
    }

    @Test
    public void tabsSwitchTheContent() {
        UHomeActivity home = home(2);
        // pop_btn exists only on the contract sheet, so null means a single state-2 contract
        // raised no sheet.
        assertNull("no sheet without a contract to sign", showing(R.id.pop_btn));
        assertEquals(Color.parseColor("#E12931"), tabTitle(home, "首页").getCurrentTextColor());
        assertEquals("我的", tabTitle(home, "我的").getText().toString());
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("首页") instanceof TopicFragment);
        home.mTabhost.setCurrentTab(1);
        idle();
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("课程").isVisible());
        // The previous tab's fragment is detached rather than removed, so its instance survives
        // the switch.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("首页").isDetached());
        home.mTabhost.setCurrentTab(2);
        idle();
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("我的") instanceof UMineFragment);
    }

    @Test
    public void tabExtraPicksTheStartTabAndBackAsksBeforeLeaving() {
        loginAs(STUDENT);
        // The tab extra counts from one against the zero-based TabHost: extra 2 opens index 1.
        UHomeActivity home = launch(new Intent(RuntimeEnvironment.getApplication(), UHomeActivity.class).putExtra("tab", 2));
        assertEquals(1, home.mTabhost.getCurrentTab());
        // onKeyDown consumes back, and the activity stays open until the dialog's positive button
        // is pressed.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(home.isFinishing());
        Dialog ask = showing(android.R.id.button1);
        assertTrue(texts(ask.getWindow().getDecorView()).contains("是否退出应用？"));
        click(ask.findViewById(android.R.id.button1));
        assertTrue(home.isFinishing());
    }

    @Test
    public void unsupportedBuildMustUpdateAndDownloadsTheFile() {
        // Version code 0 turns the reply into a forced update, so the dialog appears without a
        // cancel button.
        installedVersion(0);
        // Marks external storage as mounted so the download has a place to write.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        UHomeActivity home = home(2);
        waitFor("the update", () -> showing(R.id.update_center) != null);
        Dialog update = showing(R.id.update_center);
        assertFalse(shown(update, R.id.cancel_update));
        assertEquals("V1.1", text(update, R.id.version_number));
        // Lets the remaining launch replies finish before api.base changes, so they still reach
        // the test backend.
        awaitReplies();
        String base = System.getProperty("api.base");
        System.setProperty("api.base", "http://127.0.0.1:1"); // nothing listens there: the first download fails
        // The finally block restores the base even if the failure toast never comes, so the retry
        // below goes to the working backend.
        try {
            click(update.findViewById(R.id.update_center));
            waitForToast("下载失败，请重试");
        } finally {
            System.setProperty("api.base", base);
        }
        // After a failed download the button stays visible, so the same dialog can retry.
        assertTrue(shown(update, R.id.update_center));
        click(update.findViewById(R.id.update_center));
        File apk = new File(home.getExternalFilesDir(""), "jy-1.1.apk");
        // Polls for both the full 4096-byte file and the install intent before reading the intent.
        waitFor("the download", () -> apk.length() == 4096 && shadowOf(home).peekNextStartedActivity() != null);
        Intent install = started(home);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void aboutOffersTheNewerVersionOrSaysThisIsTheLatest() {
        Activity about = launch(AboutActivity.class);
        send(about.findViewById(R.id.re), "/basic_set/android_version");
        // The reply is handled later on the main looper, so the dialog is polled for.
        waitFor("the update", () -> showing(R.id.cancel_update) != null);
        Dialog update = showing(R.id.cancel_update);
        assertEquals("V1.1", text(update, R.id.version_number));
        click(update.findViewById(R.id.cancel_update));
        assertFalse(update.isShowing());
        installedVersion(2);
        send(about.findViewById(R.id.re), "/basic_set/android_version");
        waitForToast("当前版本为最新版本");
        assertEquals("当前版本为最新版本", toast());
    }

    @Test
    public void updateIsForcedOrOfferedAsTheReplySays() {
        Activity about = launch(AboutActivity.class);
        // Single-quoted JSON, which Gson accepts through fromJson; the two %d fill need_update and
        // then must_update.
        String info = "{'version':1,'max_version':2,'max_version_name':'1.1','need_update':%d,'must_update':%d}";
        AppUpdater updater = AppUpdater.getInstance();
        // With both flags 0 and the last argument true, no dialog opens.
        updater.checkUpdate(about, new Gson().fromJson(String.format(info, 0, 0), UpdateBean.InfoBean.class), true);
        assertNull("an optional update is not offered on opening", showing(R.id.update));
        // need_update 1 opens the dialog with a cancel button; must_update 1, below, opens it
        // without one.
        updater.checkUpdate(about, new Gson().fromJson(String.format(info, 1, 0), UpdateBean.InfoBean.class), true);
        assertTrue(shown(showing(R.id.update), R.id.cancel_update));
        // Dismissed by hand so that showing() finds the next dialog rather than this one.
        showing(R.id.update).dismiss();
        updater.checkUpdate(about, new Gson().fromJson(String.format(info, 0, 1), UpdateBean.InfoBean.class), true);
        assertFalse(shown(showing(R.id.update_center), R.id.cancel_update));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void unsignedContractIsSignedFromTheSheet() {
        // States 1 then 2 make HT0 the contract to sign, which is why the signing URL's flowId
        // ends in HT0.
        UHomeActivity home = home(1, 2);
        Dialog sheet = showing(R.id.pop_btn);
        // The sheet is prefilled with the account's name and login phone from the backend.
        assertEquals("张三", text(sheet, R.id.pop_name_ed));
        assertEquals(STUDENT, text(sheet, R.id.pop_ed));
        // Signing asks the backend for a URL for the unsigned contract, and the backend marks it
        // as being signed, checked below as state 5.
        send(sheet.findViewById(R.id.pop_btn), "/ca/student/self/sign_url");
        waitForStart(home);
        Intent signing = started(home);
        assertEquals(SigningH5Activity.class.getName(), signing.getComponent().getClassName());
        assertEquals("https://esign.example/sign?flowId=flow-HT0", signing.getStringExtra("url"));
        // Reads the stored list back: index 0 went from state 1 to state 5.
        assertEquals(5, ((Number) ((List<Map<?, ?>>) backend.store.accounts.get(STUDENT).data.get("contracts")).get(0).get("sign_state")).intValue());
    }

    @Test
    public void sheetCountsContractsToSignAndBeingSigned() {
        // Two state-1 contracts and one state-5 contract give the counts in the text. The button
        // opens the one already being signed (HT1) without a new request.
        UHomeActivity home = home(1, 5, 1, 2);
        Dialog sheet = showing(R.id.pop_btn);
        assertEquals("您还有2份协议需要签署和1份协议正在签署中", text(sheet, R.id.pop_succeed_text));
        assertEquals("查看合同进度", text(sheet, R.id.pop_btn));
        click(sheet.findViewById(R.id.pop_btn));
        assertEquals("https://esign.example/sign?flowId=flow-HT1", started(home).getStringExtra("url"));
        // Only a state-5 contract remains, so the refreshed text drops the to-sign count.
        contracts(5);
        send(sheet.findViewById(R.id.pop_btn_refresh), "/ca/student/self/sign_state_list");
        // showing() is asked again on each poll, so a newly shown sheet is found as well.
        waitFor("the refreshed sheet", () -> "您还有1份正在签署中".equals(text(showing(R.id.pop_btn), R.id.pop_succeed_text)));
        assertEquals("您还有1份正在签署中", text(showing(R.id.pop_btn), R.id.pop_succeed_text));
    }

    @Test
    public void sheetRefusesAShortNameAndShowsTheHotlineOnFailure() {
        // the sheet shows the hotline known when the contract list comes; the stand-in's (basic_set/info) may come after
        Constants.PHONE = "400-600-1200";
        UHomeActivity home = home(1);
        Dialog sheet = showing(R.id.pop_btn);
        ((EditText) sheet.findViewById(R.id.pop_name_ed)).setText("张");
        // A one-character name is refused on the device with a toast, and no request is sent.
        click(sheet.findViewById(R.id.pop_btn));
        assertEquals("请输入合法的姓名格式", toast());
        ((EditText) sheet.findViewById(R.id.pop_name_ed)).setText("张三丰");
        // The three-character name passes the check, and the backend answers this request with a
        // failure whose texts the sheet then shows.
        send(sheet.findViewById(R.id.pop_btn), "/ca/student/self/sign_url");
        // Exactly one answered request, because the refused click above sent none.
        assertEquals(1, answered("/ca/student/self/sign_url"));
        waitFor("the failure", () -> "请求失败".equals(text(sheet, R.id.pop_text)));
        assertEquals("请求失败", text(sheet, R.id.pop_text));
        assertEquals("签署人信息与报名信息不一致", text(sheet, R.id.tv_pop_accord_tip));
        assertEquals("请拨打" + Constants.PHONE, text(sheet, R.id.pop_fall_text));
        // After the failure the same button dials the hotline, starting a tel: intent.
        click(sheet.findViewById(R.id.pop_btn));
        assertEquals("tel:" + Constants.PHONE, started(home).getDataString());
    }

    @Test
    public void myContractsListStatesAndOpenTheSignedOne() {
        loginAs(STUDENT);
        // With states 2, 1, 0 and 5, the state-0 contract is missing from the list, and only the
        // signed row offers 查看合同.
        contracts(2, 1, 0, 5);
        Activity list = launch(ContractActivity.class);
        View rows = list.findViewById(R.id.rv_u_contract);
        waitFor("the contracts", () -> !texts(rows).isEmpty());
        assertEquals(List.of("班级0", "已签署", "合同编号:HT0", "查看合同", "班级1", "未签署", "合同编号:HT1", "班级3", "签署中", "合同编号:HT3"), texts(rows));
        // Row 0 holds the signed contract; its button asks for the file URL and opens the PDF
        // screen with that URL and the class name.
        send(((android.view.ViewGroup) rows).getChildAt(0).findViewById(R.id.tv_see_agree), "/query_file_url_by_fileid");
        waitForStart(list);
        Intent pdf = started(list);
        assertEquals(ShowPdfActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("https://contract.edu-platform.example/files/file-HT0.pdf", pdf.getStringExtra("url"));
        assertEquals("班级0", pdf.getStringExtra("name"));
    }

    @Test
    public void noContractsShowsEmptyState() {
        // This account has no contracts stored, so the list comes back empty.
        loginAs("13800000002");
        Activity list = launch(ContractActivity.class);
        waitFor("the empty state", () -> texts(list.findViewById(R.id.net_lin)).contains("暂无合同"));
        assertTrue(texts(list.findViewById(R.id.net_lin)).contains("暂无合同"));
    }

    private static String loaded(Activity page, int id) {
        // The WebView shadow records the last loadUrl call, so no page is actually fetched.
        return shadowOf((WebView) page.findViewById(id)).getLastLoadedUrl();
    }

    private Activity web(int type, String url) {
        // type selects the page: 1, 2 and 3 load the given url, while 0 ignores it and loads a
        // fixed privacy page.
        return launch(new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("type", type).putExtra("url", url));
    }

    @Test
    public void webPagesLoadTheUrlsTheCodeBuilds() throws Exception {
        Activity auth = web(1, "https://auth.example/realname");
        assertEquals("https://auth.example/realname", loaded(auth, R.id.webview));
        assertEquals("实名认证", text(auth, R.id.toolbar_title));
        WebView form = auth.findViewById(R.id.webview); // the page asks for a photo
        // Acts as the page asking for an image; the callback passed in ignores the result.
        shadowOf(form).getWebChromeClient().onShowFileChooser(form, uris -> { }, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        // The started chooser carries the camera intent first in EXTRA_INITIAL_INTENTS. Its output
        // Uri has the content scheme, and the pictures folder under external files has been
        // created for it.
        Intent camera = (Intent) shadowOf(auth).getNextStartedActivityForResult().intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", photo.getScheme());
        assertTrue(new File(auth.getExternalFilesDir(""), Environment.DIRECTORY_PICTURES).isDirectory());
        Activity agree = web(2, "https://agree.example/sign");
        assertEquals("协议签署", text(agree, R.id.toolbar_title));
        // The signing page registers a JavaScript interface named android, and reflection calls
        // its get method as the page script would.
        Object bridge = shadowOf((WebView) agree.findViewById(R.id.webview)).getJavascriptInterface("android");
        java.lang.reflect.Method get = bridge.getClass().getMethod("get", String.class);
        get.setAccessible(true);
        get.invoke(bridge, "1");
        // Calling get with 1 sets this result code and finishes the page.
        assertEquals(3004, shadowOf(agree).getResultCode());
        assertTrue(agree.isFinishing());
        assertEquals("https://news.example/1", loaded(web(3, "https://news.example/1"), R.id.webview));
        Activity privacy = web(0, null);
        assertEquals("http://app.example/privacy/CN.privacypolicy.html", loaded(privacy, R.id.webview));
        assertEquals("示例应用隐私政策", text(privacy, R.id.toolbar_title));
        assertEquals("http://lessons.example/privacy/userprivacy.html", loaded(launch(UserAgreementActivity.class), R.id.xie));
        Activity signing = launch(new Intent(RuntimeEnvironment.getApplication(), SigningH5Activity.class)
                .putExtra("url", "https://esign.example/sign?flowId=f1"));
        assertEquals("https://esign.example/sign?flowId=f1", loaded(signing, R.id.wv_signing_contract));
    }

    @Test
    public void signingPageFollowsLinksAndEsignCallbacks() {
        Activity signing = launch(new Intent(RuntimeEnvironment.getApplication(), SigningH5Activity.class)
                .putExtra("url", "https://esign.example/sign?flowId=f1"));
        WebView view = signing.findViewById(R.id.wv_signing_contract);
        WebViewClient client = shadowOf(view).getWebViewClient();
        // Ordinary links are loaded in the same WebView and reported as handled.
        assertTrue(client.shouldOverrideUrlLoading(view, "https://esign.example/face"));
        assertEquals("https://esign.example/face", shadowOf(view).getLastLoadedUrl());
        // Custom-scheme callbacks are handled in the app: realBack with status true shows a toast,
        // and signBack with tsignCode 0 shows a toast and finishes the page.
        assertTrue(client.shouldOverrideUrlLoading(view, "esign://zxjy/realBack?status=true"));
        assertEquals("认证成功", toast());
        assertTrue(client.shouldOverrideUrlLoading(view, "esign://zxjy/signBack?tsignCode=0"));
        assertEquals("签署结果： 签署成功", toast());
        assertTrue(signing.isFinishing());
        // Builds the deep link a browser would send, resolves it through the manifest to find the
        // activity that takes it, and checks that activity loads the decoded realnameUrl.
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("esign://zxjy/realBack?realnameUrl=" + Uri.encode("https://esign.example/realname?x=1")));
        ResolveInfo app = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(back, 0);
        Activity deepLink = launch(back.setClassName(app.activityInfo.packageName, app.activityInfo.name));
        assertEquals("https://esign.example/realname?x=1", loaded(deepLink, R.id.wv_signing_contract));
    }
}
