/*
 * Part of the backend stand-in (see BackendServer): orders, payment data and QR-code login.
 * Orders are kept per student (seeded from pay-orders.json) with their state, 0 unpaid and 1 paid.
 * QR login codes are issued to a web page (qr_code_create, not an app endpoint), scanned and
 * confirmed by the app, and polled by the page (qr_code_state).
 */
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static backendstub.AccountApi.CENTER;
import static backendstub.BackendServer.fail;
import static backendstub.BackendServer.ok;
import static backendstub.BackendServer.reply;

class PayApi {

    /** A login code shown by a web page; the student who scanned it and the web login it gave. */
    private static class LoginCode {
        long expiresAt;
        Store.Account scannedBy;
        String webToken;
    }

    static void register(BackendServer b) {
        Store s = b.store;
        JsonObject merchant = Store.data("pay-orders.json").getAsJsonObject();
        b.studentRoute(CENTER + "my_order/list_v2", (c, a) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : orders(a)) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("state").getAsInt() == c.intParam("state", 0)) {
                    list.add(o);
                }
            }
            return ok(list);
        });
        b.studentRoute("/new_crm/pay/gen_qr_mobile_stu", (c, a) -> {
            JsonObject o = order(a, c.intParam("order_id", 0));
            String error = o == null ? "订单不存在" : o.get("state").getAsInt() != 0 ? "订单已支付" : null;
            int payType = c.intParam("pay_type", 0);
            if (error != null) {
                return reply(1, error, payType == 2 ? error : null);
            }
            long cents = 0;
            for (JsonElement e : o.getAsJsonArray("sub_order_list")) {
                cents += e.getAsJsonObject().get("price").getAsLong();
            }
            String tradeNo = o.get("order_num").getAsString();
            if (payType == 2) {
                String content = "app_id=" + merchant.get("alipay_app_id").getAsString() + "&out_trade_no=" + tradeNo
                        + "&total_amount=" + String.format("%d.%02d", cents / 100, cents % 100) + "&method=alipay.trade.app.pay";
                // The sign is an unkeyed SHA-256 hex digest of the content, unlike Alipay's
                // app-pay order strings, which are signed with RSA using the merchant's private
                // key.
                return ok(content + "&sign=" + sha256(content));
            }
            if (payType == 1) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("appid", merchant.get("wx_appid").getAsString());
                d.put("partnerid", merchant.get("wx_partnerid").getAsString());
                // The prepay id is derived here from the trade number and amount, while WeChat Pay
                // issues it from its unified-order call.
                d.put("prepayid", "wx" + sha256(tradeNo + cents).substring(0, 30));
                d.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
                d.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                // The sign hashes the map's toString form with no merchant key, unlike WeChat Pay,
                // which signs the sorted key=value pairs with the merchant's API key.
                d.put("sign", sha256(d.toString()).substring(0, 32).toUpperCase());
                return ok(d);
            }
            return fail("支付方式错误");
        });

        Map<String, LoginCode> codes = new ConcurrentHashMap<>();
        // Called by the web page that shows the code; ttl is its lifetime in seconds.
        b.route(CENTER + "account/qr_code_create", c -> {
            LoginCode code = new LoginCode();
            code.expiresAt = System.currentTimeMillis() + c.intParam("ttl", 120) * 1000L;
            String uuid = "YXL2" + UUID.randomUUID().toString().replace("-", "");
            codes.put(uuid, code);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("uuid", uuid);
            return ok(d);
        });
        b.route(CENTER + "account/qr_code_state", c -> {
            LoginCode code = codes.get(String.valueOf(c.param("uuid")));
            if (code == null) {
                return fail("二维码无效");
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("state", code.webToken != null ? "confirmed" : expired(code) ? "expired" : "waiting");
            d.put("token", code.webToken);
            return ok(d);
        });
        b.studentRoute(CENTER + "account/qr_code_scan", (c, a) -> {
            LoginCode code = codes.get(String.valueOf(c.param("uuid")));
            if (code == null || code.webToken != null) {
                return fail("二维码无效");
            }
            if (expired(code)) {
                return reply(3, "二维码已过期", null);
            }
            code.scannedBy = a;
            return ok(null);
        });
        b.studentRoute(CENTER + "account/qr_code_confirm", (c, a) -> {
            LoginCode code = codes.get(String.valueOf(c.param("uuid")));
            if (code == null || code.webToken != null || code.scannedBy != a) {
                return fail("二维码无效");
            }
            if (expired(code)) {
                return reply(3, "二维码已过期", null);
            }
            code.webToken = s.issueToken(a);
            return ok(null);
        });
    }

    private static boolean expired(LoginCode code) {
        return System.currentTimeMillis() >= code.expiresAt;
    }

    /** The student's orders, seeded from pay-orders.json on first use, each with its project name. */
    private static synchronized JsonArray orders(Store.Account a) {
        JsonArray orders = (JsonArray) a.data.get("pay.orders");
        if (orders == null) {
            JsonElement seeded = Store.data("pay-orders.json").getAsJsonObject().getAsJsonObject("orders").get(a.phone);
            orders = seeded == null ? new JsonArray() : seeded.getAsJsonArray();
            for (JsonElement o : orders) {
                for (JsonElement e : o.getAsJsonObject().getAsJsonArray("sub_order_list")) {
                    JsonObject p = Store.project(e.getAsJsonObject().get("project_id").getAsInt());
                    e.getAsJsonObject().addProperty("project_name", p == null ? "" : p.get("name").getAsString());
                }
            }
            a.data.put("pay.orders", orders);
        }
        return orders;
    }

    private static JsonObject order(Store.Account a, int orderId) {
        for (JsonElement e : orders(a)) {
            if (e.getAsJsonObject().get("order_id").getAsInt() == orderId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String sha256(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%064x", new BigInteger(1, digest));
    }
}
