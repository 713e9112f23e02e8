/*
 * Exercises the account flows end to end against the test backend: SMS and password login,
 * registration after a project pick, password recovery and change, logout, account cancellation,
 * the client-side input checks, routing in LoginHelper.handleLogin and an expired session. Most
 * tests start at loginScreen, which ticks the agreement box, then type into fields and tap through
 * send, so each request has been answered before the next assertion. opened waits for and names
 * the activity a screen started. Accounts, SMS codes, liked projects and tokens are read back from
 * backend.store to check what the server side recorded.
 */
package com.nortetia.jy.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.nortetia.jy.R;
import com.nortetia.jy.activity.home.UHomeActivity;
import com.nortetia.jy.activity.my.AccountCancellationActivity;
import com.nortetia.jy.activity.my.UpdateInfoActivity;
import com.nortetia.jy.activity.my.YSettingtsActivity;
import com.nortetia.jy.bean.mine.NewLoginBean;
import com.nortetia.jy.util.LoginHelper;
import com.nortetia.jy.view.PromptDialog;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backendstub.Store;

/**
 * The account jobs from the login screen on, against the backend stand-in.
 */
public class AccountJobsTest extends ScreenTestBase {

    /**
     * Mixes letters and digits and is used both to register and to replace passwords; the seeded
     * abc123 is refused as unsafe at registration.
     */
    static final String NEW_PASSWORD = "qw3e5r8t";

    /**
     * Ticks the agreement checkbox because the login button refuses to proceed without it, as
     * loginScreenRefusesBadInputBeforeSending shows.
     */
    private YLoginActivity loginScreen() {
        YLoginActivity login = launch(YLoginActivity.class);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        return login;
    }

    /**
     * started pops the next started intent, so the same start can be read only once; a second call
     * for the same screen would see nothing.
     */
    private String opened(Activity from) {
        waitForStart(from);
        return started(from).getComponent().getClassName();
    }

    /** Password mode of the login screen: types and sends phone and password. */
    void passwordLogin(YLoginActivity login, String phone, String password) {
        // The forgot-password link is visible only in password mode, so the mode toggle is tapped
        // only when the screen is not already there, which lets the helper be called twice in a
        // row as passwordLoginOpensHome does.
        if (login.findViewById(R.id.login_forget_password).getVisibility() != View.VISIBLE) {
            click(login, R.id.verf_login);
        }
        type(login, R.id.login_ed, phone);
        type(login, R.id.login_codeDemo_ed, password);
        send(login.findViewById(R.id.login_btn), "/account/acc_login_v2");
    }

    /** Clicks the dialog's button with the id. */
    static void clickInDialog(int id) {
        // If no showing dialog holds the id, showing returns null and this throws.
        click(showing(id).findViewById(id));
    }

    @Test
    public void smsCodeLoginOpensHome() {
        YLoginActivity login = loginScreen();
        type(login, R.id.login_ed, "13800000001");
        send(login.findViewById(R.id.get_verf), "/account/sign_send_code");
        // Once the code request succeeds, the button's text turns into a countdown ending in
        // s后重新获取.
        waitFor("the countdown", () -> text(login, R.id.get_verf).endsWith("s后重新获取"));
        assertTrue(text(login, R.id.get_verf), text(login, R.id.get_verf).endsWith("s后重新获取"));
        // Reads the code the backend issued for this phone with type 0; the first try enters a
        // different six-digit code, choosing 111111 only when the real code is 000000, so the two
        // never match and the wrong-code toast appears.
        String code = backend.store.smsCode("13800000001", "0");
        type(login, R.id.login_codeDemo_ed, "000000".equals(code) ? "111111" : "000000");
        send(login.findViewById(R.id.login_btn), "/account/sms_login");
        waitForToast("验证码错误");
        assertEquals("验证码错误", toast());
        type(login, R.id.login_codeDemo_ed, code);
        send(login.findViewById(R.id.login_btn), "/account/sms_login");
        assertEquals(UHomeActivity.class.getName(), opened(login));
        // The saved token must belong to the account of the phone that logged in.
        assertEquals("13800000001", backend.store.byToken(prefs().getString("token")).phone);
        // The test ends only after the app has also sent the token to write_token.
        waitForRequest("/account/write_token");
    }

    @Test
    public void passwordLoginOpensHome() {
        YLoginActivity login = loginScreen();
        // abc1234 differs from the seeded abc123 by a trailing digit, so the first try gets the
        // wrong-password toast.
        passwordLogin(login, "13800000002", "abc1234");
        waitForToast("账号或密码错误");
        assertEquals("账号或密码错误", toast());
        passwordLogin(login, "13800000002", "abc123");
        assertEquals(UHomeActivity.class.getName(), opened(login));
        // The nickname in prefs comes from the account record, 李四 for this phone.
        assertEquals("李四", prefs().getString("nickname"));
    }

    @Test
    public void registrationPicksAProjectThenRegistersAndLogsIn() {
        YLoginActivity login = loginScreen();
        click(login, R.id.login_register);
        Activity interest = follow(login);
        // The submit button stays disabled until a project is picked; after one pick its label
        // reads (1/1).
        assertFalse("选好了 before a pick", interest.findViewById(R.id.submit).isEnabled());
        click(interest.getWindow().getDecorView(), "一级建造师");
        assertEquals("选好了(1/1)", text(interest, R.id.submit));
        click(interest, R.id.submit);
        Activity register = follow(interest);
        ((CheckBox) register.findViewById(R.id.checkbox)).setChecked(true);
        type(register, R.id.etAccount, "13800000001");
        // 13800000001 already has an account, so this send gets the already-registered toast; a
        // fresh number is used next.
        send(register.findViewById(R.id.tvCheckCode), "/account/sign_send_code");
        waitForToast("该手机号已注册");
        assertEquals("该手机号已注册", toast());
        type(register, R.id.etAccount, "13900000009");
        send(register.findViewById(R.id.tvCheckCode), "/account/sign_send_code");
        // Registration codes are read with type 1, unlike the 0 used for login, recovery and
        // change.
        type(register, R.id.etCheckCode, backend.store.smsCode("13900000009", "1"));
        type(register, R.id.new_pws, NEW_PASSWORD);
        type(register, R.id.sure_new_pws, NEW_PASSWORD);
        send(register.findViewById(R.id.btSubmit), "/account/register_v2");
        assertEquals(UHomeActivity.class.getName(), opened(register));
        Store.Account account = backend.store.accounts.get("13900000009");
        assertEquals(NEW_PASSWORD, account.password);
        // Picking 一级建造师 stores 11 as the liked project id, the same pid passed in
        // registrationRefusesWeakOrUnequalPasswords.
        assertEquals(11, account.likePid);
        assertEquals(account, backend.store.byToken(prefs().getString("token")));
    }

    @Test
    public void forgottenPasswordIsReplacedAndLogsIn() {
        YLoginActivity login = loginScreen();
        // Switches to password mode so the forgot-password link is shown; click fails on a hidden
        // view.
        click(login, R.id.verf_login);
        click(login, R.id.login_forget_password);
        Activity forget = follow(login);
        type(forget, R.id.etAccount, "13800000002");
        send(forget.findViewById(R.id.tvCheckCode), "/account/sign_send_code");
        type(forget, R.id.etCheckCode, backend.store.smsCode("13800000002", "0"));
        type(forget, R.id.new_pws, NEW_PASSWORD);
        type(forget, R.id.sure_new_pws, NEW_PASSWORD);
        send(forget.findViewById(R.id.btSubmit), "/account/retrieve_pwd_v2");
        assertEquals(UHomeActivity.class.getName(), opened(forget));
        assertEquals(NEW_PASSWORD, backend.store.accounts.get("13800000002").password);
    }

    @Test
    public void interestPickedAfterLoginIsSavedAndOpensHome() {
        // Adds an account of its own before logging in as it, so its likePid starts untouched by
        // other tests.
        backend.store.add("13800000003", "abc123", "王五");
        loginAs("13800000003");
        // With type 1 the interest screen saves the pick through like_project instead of opening
        // registration.
        Activity interest = launch(new Intent(RuntimeEnvironment.getApplication(), YInterestedActivity.class).putExtra("type", 1));
        click(interest.getWindow().getDecorView(), "二级建造师");
        send(interest.findViewById(R.id.submit), "/my_info/like_project");
        assertEquals(UHomeActivity.class.getName(), opened(interest));
        // 二级建造师 is stored as liked id 12 and also written into the like_list pref.
        assertEquals(12, backend.store.accounts.get("13800000003").likePid);
        assertTrue(prefs().getString("like_list").contains("二级建造师"));
    }

    @Test
    public void passwordIsChangedWhenLoggedIn() {
        loginAs("13800000001");
        Activity info = launch(new Intent(RuntimeEnvironment.getApplication(), UpdateInfoActivity.class)
                .putExtra("phone", "13800000001").putExtra("name", "张三").putExtra("email", "").putExtra("file", ""));
        click(info, R.id.update_pws_re);
        Activity change = follow(info);
        // The change screen shows the phone passed to the profile screen as an extra.
        assertEquals("当前手机号:13800000001", text(change, R.id.phone));
        send(change.findViewById(R.id.get_verf), "/account/sign_send_code");
        type(change, R.id.ed_verf, backend.store.smsCode("13800000001", "0"));
        type(change, R.id.new_pws, NEW_PASSWORD);
        type(change, R.id.sure_new_pws, NEW_PASSWORD);
        // Changing the password while logged in posts to the same retrieve_pwd_v2 path as
        // recovery.
        send(change.findViewById(R.id.submit), "/account/retrieve_pwd_v2");
        waitForToast("密码修改成功");
        assertEquals("密码修改成功", toast());
        assertEquals(NEW_PASSWORD, backend.store.accounts.get("13800000001").password);
        // The saved token still resolves to the account, so the session survives the password
        // change.
        assertEquals("13800000001", backend.store.byToken(prefs().getString("token")).phone);
        // Confirming the success dialog closes the change screen.
        clickInDialog(R.id.yes_btn);
        assertTrue(change.isFinishing());
    }

    @Test
    public void logoutWipesTheSession() {
        loginAs("13800000001");
        Activity settings = launch(YSettingtsActivity.class);
        click(settings, R.id.exit_login);
        // In the logout dialog, no_btn is the button that carries out the logout.
        clickInDialog(R.id.no_btn);
        assertEquals(YLoginActivity.class.getName(), opened(settings));
        // Logout empties the token but leaves yinsi set to 1, so that pref outlives the wipe.
        assertEquals("", prefs().getString("token"));
        assertEquals(1, prefs().getInt("yinsi"));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void cancelledAccountCanNoLongerLogIn() {
        loginAs("13800000002");
        Activity cancel = launch(AccountCancellationActivity.class);
        click(cancel, R.id.account_cancel);
        // The cancellation dialog's no_btn is the one that sends cancel_account.
        send(showing(R.id.no_btn).findViewById(R.id.no_btn), "/account/cancel_account");
        waitForToast("账号注销成功");
        assertEquals("账号注销成功", toast());
        assertEquals("", prefs().getString("token"));
        // After cancelling, the app opens the login screen itself; follow returns that screen.
        YLoginActivity login = (YLoginActivity) follow(cancel);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        passwordLogin(login, "13800000002", "abc123");
        waitForToast("账号或密码错误");
        assertEquals("账号或密码错误", toast());
        // The refused login starts no activity.
        assertNull(started(login));
    }

    @Test
    public void loginScreenRefusesBadInputBeforeSending() {
        // Launched directly rather than through loginScreen, leaving the agreement box unticked to
        // check that refusal.
        YLoginActivity login = launch(YLoginActivity.class);
        click(login, R.id.get_verf);
        assertEquals("请输入手机号", toast());
        // Ten digits, one short of a phone number, give the format toast.
        type(login, R.id.login_ed, "1380000000");
        click(login, R.id.get_verf);
        assertEquals("手机号格式不正确", toast());
        type(login, R.id.login_codeDemo_ed, "123456");
        click(login, R.id.login_btn);
        assertEquals("同意用户协议，隐私协议后方可登录", toast());
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        click(login, R.id.login_btn);
        // With the box ticked, the phone check runs next and the number is still ten digits.
        assertEquals("手机号格式不正确", toast());
        click(login, R.id.verf_login);
        type(login, R.id.login_ed, "13800000001");
        // Letters alone fail the 6-to-16-character digits-plus-letters rule.
        type(login, R.id.login_codeDemo_ed, "abcdef");
        click(login, R.id.login_btn);
        assertEquals("请输入6-16位数字+字母组合密码", toast());
        // Blank input raises no toast but opens a PromptDialog.
        type(login, R.id.login_codeDemo_ed, "  ");
        click(login, R.id.login_btn);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PromptDialog);
        // None of these attempts reached the backend.
        assertTrue(backend.requests().isEmpty());
    }

    @Test
    public void registrationRefusesWeakOrUnequalPasswords() {
        Activity register = launch(new Intent(RuntimeEnvironment.getApplication(), YRegisterActivity.class)
                .putExtra("pid", 11).putExtra("pname", "一级建造师"));
        ((CheckBox) register.findViewById(R.id.checkbox)).setChecked(true);
        type(register, R.id.etAccount, "13900000009");
        type(register, R.id.etCheckCode, "123456");
        // abc123 has the right length but is refused as unsafe.
        type(register, R.id.new_pws, "abc123");
        type(register, R.id.sure_new_pws, "abc123");
        click(register, R.id.btSubmit);
        assertEquals("密码不安全请修改密码", toast());
        // The confirm field is set first, then the new password differs from it only in the last
        // character.
        type(register, R.id.sure_new_pws, NEW_PASSWORD);
        type(register, R.id.new_pws, "qw3e5r8y");
        click(register, R.id.btSubmit);
        assertEquals("两次输入的密码不一致", toast());
        assertTrue(backend.requests().isEmpty());
    }

    private Activity routed(String record) {
        YLoginActivity login = launch(YLoginActivity.class);
        // Calls handleLogin directly with a parsed login record, skipping the network; the login
        // screen must finish afterwards.
        LoginHelper.handleLogin(login, new Gson().fromJson(record, NewLoginBean.DataBean.class));
        assertTrue(login.isFinishing());
        return login;
    }

    @Test
    public void loginRoutesByStudentStateAndSelection() {
        // like_pid, is_stu and is_select are filled per case; the user block stays fixed.
        String record = "{'token':'t1','like_pid':'%s','is_stu':%d,'is_select':%d,'p_list':[],'projList':[],"
                + "'user':{'stu_id':7,'stu_phone':'13800000002','stu_name':'李四'}}";
        // Both an empty like_pid with is_stu 1 and is_select 1, and like_pid 11 with both set to
        // 2, route to home.
        assertEquals(UHomeActivity.class.getName(), opened(routed(String.format(record, "", 1, 1))));
        assertEquals(UHomeActivity.class.getName(), opened(routed(String.format(record, "11", 2, 2))));
        assertEquals("t1", prefs().getString("token"));
        assertEquals("13800000002", prefs().getString("phone"));
        // a liked project whose id is also a group's: the interest list still opens
        Intent next = started(routed(String.format(record, "1", 2, 1)));
        // With like_pid 1 and is_select 1, the interest list opens with type 1 instead of home.
        assertEquals(1, next.getIntExtra("type", 0));
        Activity interest = launch(next);
        click(interest.getWindow().getDecorView(), "一级建造师");
        assertEquals("选好了(1/1)", text(interest, R.id.submit));
    }

    @Test
    public void expiredSessionLeadsToLogin() {
        loginAs("13800000002");
        // Revoking the account's tokens makes the next request sent with the saved token fail.
        backend.store.revokeTokens(backend.store.accounts.get("13800000002"));
        Activity interest = launch(new Intent(RuntimeEnvironment.getApplication(), YInterestedActivity.class).putExtra("type", 1));
        click(interest.getWindow().getDecorView(), "二级建造师");
        send(interest.findViewById(R.id.submit), "/my_info/like_project");
        // The app reacts by clearing the token, showing the expiry toast and opening login.
        assertEquals(YLoginActivity.class.getName(), opened(interest));
        assertEquals("登录已失效，请重新登录", toast());
        assertEquals("", prefs().getString("token"));
    }
}
