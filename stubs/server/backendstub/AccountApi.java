/*
 * Part of the backend stand-in (see BackendServer): accounts, SMS codes, login, registration,
 * passwords, interest and the student record.
 */
package backendstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backendstub.BackendServer.fail;
import static backendstub.BackendServer.ok;

class AccountApi {

    static final String CENTER = "/stu-center/";

    static void register(BackendServer b) {
        Store s = b.store;
        b.route(CENTER + "account/sign_send_code", c -> {
            String phone = c.param("phone");
            if (phone == null || phone.length() != 11) {
                return fail("手机号格式不正确");
            }
            // case 1 registers a phone, case 0 logs in or resets the password of a registered one
            boolean registered = s.accounts.containsKey(phone);
            if ("1".equals(c.param("case")) && registered) {
                return fail("该手机号已注册");
            }
            if ("0".equals(c.param("case")) && !registered) {
                return fail("该手机号未注册");
            }
            s.sendCode(phone, c.param("case"));
            return ok(null);
        });
        b.route(CENTER + "account/acc_login_v2", c -> {
            Store.Account a = s.accounts.get(c.param("phone"));
            if (a == null || !a.password.equals(c.param("password"))) {
                return fail("账号或密码错误");
            }
            return login(s, a);
        });
        b.route(CENTER + "account/sms_login", c -> {
            Store.Account a = s.accounts.get(c.param("phone"));
            if (a == null) {
                return fail("该手机号未注册");
            }
            if (!s.useCode(a.phone, "0", c.param("code"))) {
                return fail("验证码错误");
            }
            return login(s, a);
        });
        b.route(CENTER + "account/register_v2", c -> {
            String phone = c.param("phone");
            if (s.accounts.containsKey(phone)) {
                return fail("该手机号已注册");
            }
            String pass = c.param("pass");
            if (pass == null || !pass.equals(c.param("pass1"))) {
                return fail("两次密码不一致");
            }
            if (!s.useCode(phone, "1", c.param("code"))) {
                return fail("验证码错误");
            }
            Store.Account a = s.add(phone, pass, phone);
            a.likePid = c.intParam("pid", 0);
            return login(s, a);
        });
        b.route(CENTER + "account/retrieve_pwd_v2", c -> {
            Store.Account a = s.accounts.get(c.param("phone"));
            if (a == null) {
                return fail("该手机号未注册");
            }
            // type 1: a logged-in student changes the password, under the token of that account
            if ("1".equals(c.param("type")) && s.byToken(c.token()) != a) {
                return s.byToken(c.token()) == null ? BackendServer.expired() : fail("手机号与登录账号不一致");
            }
            String pass = c.param("pass");
            if (pass == null || !pass.equals(c.param("pass1"))) {
                return fail("两次密码不一致");
            }
            if (!s.useCode(a.phone, "0", c.param("code"))) {
                return fail("验证码错误");
            }
            a.password = pass;
            s.revokeTokens(a);
            return login(s, a);
        });
        b.studentRoute(CENTER + "account/write_token", (c, a) -> ok(null));
        b.studentRoute(CENTER + "index/stu_info", (c, a) -> ok(record(a, c.token())));
        b.studentRoute(CENTER + "account/cancel_account", (c, a) -> {
            s.revokeTokens(a);
            s.accounts.remove(a.phone);
            return ok(null);
        });
        b.route(CENTER + "project/list", c -> ok(Store.projectGroups()));
        b.studentRoute(CENTER + "my_info/like_project", (c, a) -> {
            int pid = c.intParam("like_pid", 0);
            if (Store.project(pid) == null) {
                return fail("项目不存在");
            }
            a.likePid = pid;
            return ok(null);
        });
    }

    private static Map<String, Object> login(Store s, Store.Account a) {
        return ok(record(a, s.issueToken(a)));
    }

    /** The student record the app reads as NewLoginBean.DataBean. */
    static Map<String, Object> record(Store.Account a, String token) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("stu_id", a.id);
        user.put("stu_phone", a.phone);
        user.put("stu_name", a.name);
        user.put("stu_email", a.email);
        user.put("stu_file", a.avatar);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("user", user);
        d.put("token", token);
        d.put("is_stu", a.isStu);
        d.put("is_select", a.likePid == 0 ? 1 : 2);
        d.put("is_help", 0);
        d.put("fagliv", 0);
        d.put("count_order", 0);
        d.put("like_pid", a.likePid == 0 ? "" : String.valueOf(a.likePid));
        List<Object> liked = new ArrayList<>();
        JsonObject like = Store.project(a.likePid);
        if (like != null) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("id", a.likePid);
            p.put("crm_id", a.likePid);
            p.put("name", like.get("name").getAsString());
            p.put("num", 0);
            liked.add(p);
        }
        d.put("p_list", liked);
        List<Object> bought = new ArrayList<>();
        for (int id : a.bought) {
            JsonObject p = Store.project(id);
            Map<String, Object> proj = new LinkedHashMap<>();
            proj.put("id", id);
            proj.put("crm_pid", id);
            proj.put("name", p.get("name").getAsString());
            proj.put("et_state", 1);
            proj.put("p_start", 1);
            proj.put("exam_at", p.get("exam_at").getAsInt());
            List<Object> subjects = new ArrayList<>();
            for (JsonElement e : p.getAsJsonArray("subjects")) {
                JsonObject sub = e.getAsJsonObject();
                Map<String, Object> sl = new LinkedHashMap<>();
                sl.put("s_id", sub.get("s_id").getAsInt());
                sl.put("s_name", sub.get("s_name").getAsString());
                sl.put("s_pid", id);
                subjects.add(sl);
            }
            proj.put("subject_list", subjects);
            bought.add(proj);
        }
        d.put("projList", bought);
        d.put("agree_id_app_list", new ArrayList<>());
        return d;
    }
}
