package com.nortetia.jy.activity.login;

import static org.junit.Assert.assertEquals;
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

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backendstub.Store;

/**
 * Issue 5: the account jobs from the login screen on, against the backend stand-in.
 */
public class AccountJobsTest extends ScreenTestBase {

    static final String NEW_PASSWORD = "qw3e5r8t";

    private YLoginActivity loginScreen() {
        YLoginActivity login = launch(YLoginActivity.class);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        return login;
    }

    private String opened(Activity from) {
        Intent next = started(from);
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Password mode of the login screen: types and sends phone and password. */
    void passwordLogin(YLoginActivity login, String phone, String password) {
        if (login.findViewById(R.id.login_forget_password).getVisibility() != View.VISIBLE) {
            click(login, R.id.verf_login);
        }
        type(login, R.id.login_ed, phone);
        type(login, R.id.login_codeDemo_ed, password);
        send(login.findViewById(R.id.login_btn), "/account/acc_login_v2");
    }

    /** Clicks the dialog's button with the id. */
    static void clickInDialog(int id) {
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    @Test
    public void smsCodeLoginOpensHome() {
        YLoginActivity login = loginScreen();
        type(login, R.id.login_ed, "13800000001");
        send(login.findViewById(R.id.get_verf), "/account/sign_send_code");
        assertTrue(text(login, R.id.get_verf), text(login, R.id.get_verf).endsWith("s后重新获取"));
        String code = backend.store.smsCode("13800000001", "0");
        type(login, R.id.login_codeDemo_ed, "000000".equals(code) ? "111111" : "000000");
        send(login.findViewById(R.id.login_btn), "/account/sms_login");
        assertEquals("验证码错误", toast());
        type(login, R.id.login_codeDemo_ed, code);
        send(login.findViewById(R.id.login_btn), "/account/sms_login");
        assertEquals(UHomeActivity.class.getName(), opened(login));
        assertEquals("13800000001", backend.store.byToken(prefs().getString("token")).phone);
        waitForRequest("/account/write_token");
    }

    @Test
    public void passwordLoginOpensHome() {
        YLoginActivity login = loginScreen();
        passwordLogin(login, "13800000002", "abc1234");
        assertEquals("账号或密码错误", toast());
        passwordLogin(login, "13800000002", "abc123");
        assertEquals(UHomeActivity.class.getName(), opened(login));
        assertEquals("李四", prefs().getString("nickname"));
    }

    @Test
    public void registrationPicksAProjectThenRegistersAndLogsIn() {
        YLoginActivity login = loginScreen();
        click(login, R.id.login_register);
        Activity interest = follow(login);
        waitForRequest("/project/list");
        click(interest.getWindow().getDecorView(), "一级建造师");
        assertEquals("选好了(1/1)", text(interest, R.id.submit));
        click(interest, R.id.submit);
        Activity register = follow(interest);
        ((CheckBox) register.findViewById(R.id.checkbox)).setChecked(true);
        type(register, R.id.etAccount, "13800000001");
        send(register.findViewById(R.id.tvCheckCode), "/account/sign_send_code");
        assertEquals("该手机号已注册", toast());
        type(register, R.id.etAccount, "13900000009");
        send(register.findViewById(R.id.tvCheckCode), "/account/sign_send_code");
        type(register, R.id.etCheckCode, backend.store.smsCode("13900000009", "1"));
        type(register, R.id.new_pws, NEW_PASSWORD);
        type(register, R.id.sure_new_pws, NEW_PASSWORD);
        send(register.findViewById(R.id.btSubmit), "/account/register_v2");
        assertEquals(UHomeActivity.class.getName(), opened(register));
        Store.Account account = backend.store.accounts.get("13900000009");
        assertEquals(NEW_PASSWORD, account.password);
        assertEquals(11, account.likePid);
        assertEquals(account, backend.store.byToken(prefs().getString("token")));
    }

    @Test
    public void forgottenPasswordIsReplacedAndLogsIn() {
        YLoginActivity login = loginScreen();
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
        backend.store.add("13800000003", "abc123", "王五");
        loginAs("13800000003");
        Activity interest = launch(new Intent(RuntimeEnvironment.getApplication(), YInterestedActivity.class).putExtra("type", 1));
        waitForRequest("/project/list");
        click(interest.getWindow().getDecorView(), "二级建造师");
        send(interest.findViewById(R.id.submit), "/my_info/like_project");
        assertEquals(UHomeActivity.class.getName(), opened(interest));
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
        assertEquals("当前手机号:13800000001", text(change, R.id.phone));
        send(change.findViewById(R.id.get_verf), "/account/sign_send_code");
        type(change, R.id.ed_verf, backend.store.smsCode("13800000001", "0"));
        type(change, R.id.new_pws, NEW_PASSWORD);
        type(change, R.id.sure_new_pws, NEW_PASSWORD);
        send(change.findViewById(R.id.submit), "/account/retrieve_pwd_v2");
        assertEquals("密码修改成功", toast());
        assertEquals(NEW_PASSWORD, backend.store.accounts.get("13800000001").password);
        assertEquals("13800000001", backend.store.byToken(prefs().getString("token")).phone);
        clickInDialog(R.id.yes_btn);
        assertTrue(change.isFinishing());
    }

    @Test
    public void logoutWipesTheSession() {
        loginAs("13800000001");
        Activity settings = launch(YSettingtsActivity.class);
        click(settings, R.id.exit_login);
        clickInDialog(R.id.no_btn);
        assertEquals(YLoginActivity.class.getName(), opened(settings));
        assertEquals("", prefs().getString("token"));
        assertEquals(1, prefs().getInt("yinsi"));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void cancelledAccountCanNoLongerLogIn() {
        loginAs("13800000002");
        Activity cancel = launch(AccountCancellationActivity.class);
        click(cancel, R.id.account_cancel);
        send(ShadowDialog.getLatestDialog().findViewById(R.id.no_btn), "/account/cancel_account");
        assertEquals("账号注销成功", toast());
        assertEquals("", prefs().getString("token"));
        YLoginActivity login = (YLoginActivity) follow(cancel);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        passwordLogin(login, "13800000002", "abc123");
        assertEquals("账号或密码错误", toast());
        assertNull(started(login));
    }
}
