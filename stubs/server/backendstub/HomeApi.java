/*
 * Part of the backend stand-in (see BackendServer): the home screen: app versions and the update file, contracts and their signing.
 */
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backendstub.BackendServer.fail;
import static backendstub.BackendServer.ok;

class HomeApi {

    /**
     * Key in Store.Account.data: the student's contracts, maps of class_name, bill_number and
     * sign_state (1 to sign, 5 being signed, 2 signed, ...); seeded from home-contracts.json.
     */
    static final String CONTRACTS = "contracts";
    static final String CA = "/ca/student/self/";

    static void register(BackendServer b) {
        JsonObject versions = Store.data("home-versions.json").getAsJsonObject();
        JsonArray releases = versions.getAsJsonArray("releases");
        b.route(AccountApi.CENTER + "basic_set/android_version", c -> {
            if (!"1200".equals(c.param("cid"))) {
                return fail("机构不存在");
            }
            JsonObject newest = releases.get(releases.size() - 1).getAsJsonObject();
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("version", versions.get("min_version").getAsInt());
            info.put("max_version", newest.get("version").getAsInt());
            info.put("max_version_name", newest.get("name").getAsString());
            info.put("need_update", newest.get("need_update").getAsInt());
            info.put("must_update", newest.get("must_update").getAsInt());
            info.put("content", newest.get("content").getAsString());
            info.put("download_url", "https://download.learning-center.example/app/" + newest.get("file").getAsString());
            return ok(info);
        });
        for (JsonElement e : releases) {
            String file = e.getAsJsonObject().get("file").getAsString();
            byte[] apk = new byte[4096];
            byte[] name = ("jy android " + file + "\n").getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < apk.length; i++) {
                apk[i] = name[i % name.length];
            }
            b.route("/app/" + file, c -> apk);
        }
        b.studentRoute(CA + "sign_state_list", (c, a) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            if (a.phone.equals(c.param("user_phone"))) {
                for (Map<String, Object> contract : contracts(a)) {
                    Map<String, Object> item = view(contract);
                    item.put("user_name", a.name);
                    item.put("user_phone", a.phone);
                    list.add(item);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            return ok(data);
        });
        b.studentRoute(CA + "sign_url", (c, a) -> {
            // the e-sign service only lets the student sign under the name of the enrolment
            if (!a.name.equals(c.param("user_name")) || !a.phone.equals(c.param("user_phone"))) {
                return fail("签署人信息与报名信息不一致");
            }
            for (Map<String, Object> contract : contracts(a)) {
                if (state(contract) == 1) {
                    contract.put("sign_state", 5);
                    return ok(view(contract).get("sign_url"));
                }
            }
            return fail("没有待签署的合同");
        });
        b.studentRoute(CA + "query_file_url_by_fileid", (c, a) -> {
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("err", 1);
            reply.put("msg", "合同文件不存在");
            reply.put("data", null);
            for (Map<String, Object> contract : contracts(a)) {
                Map<String, Object> v = view(contract);
                if (state(contract) == 2 && v.get("flow_id").equals(c.param("sign_flow_id"))
                        && v.get("filled_file_id").equals(c.param("file_id"))) {
                    reply.put("err", 0);
                    reply.put("msg", "成功");
                    reply.put("data", "https://contract.edu-platform.example/files/" + c.param("file_id") + ".pdf");
                }
            }
            return reply;
        });
    }

    /** The student's contracts, as kept. */
    @SuppressWarnings("unchecked")
    static synchronized List<Map<String, Object>> contracts(Store.Account a) {
        return (List<Map<String, Object>>) a.data.computeIfAbsent(CONTRACTS, k -> {
            List<Map<String, Object>> list = new ArrayList<>();
            JsonElement seeded = Store.data("home-contracts.json").getAsJsonObject().get(a.phone);
            if (seeded != null) {
                for (JsonElement e : seeded.getAsJsonArray()) {
                    list.add(BackendServer.GSON.fromJson(e, LinkedHashMap.class));
                }
            }
            return list;
        });
    }

    private static int state(Map<String, Object> contract) {
        return ((Number) contract.get("sign_state")).intValue();
    }

    /** A contract as the app reads it: once signing has begun it has a sign flow, once signed its filled file. */
    private static Map<String, Object> view(Map<String, Object> contract) {
        Map<String, Object> v = new LinkedHashMap<>(contract);
        String bill = String.valueOf(contract.get("bill_number"));
        int state = state(contract);
        v.put("sign_state", state);
        v.put("flow_id", state == 1 ? "" : "flow-" + bill);
        v.put("filled_file_id", state == 2 ? "file-" + bill : "");
        v.put("sign_url", state == 5 ? "https://esign.example/sign?flowId=flow-" + bill : "");
        return v;
    }
}
