/*
 * Part of the backend stand-in (see BackendServer): the 我的 tab: profile, uploaded files, addresses, address parsing, messages, teacher,
 * and the Q&A types (quest_answer_stu/type_list, RedStatusBean) that 我的 shows as its badge.
 * Per student in Store.Account.data: "mine.files" (uploads), "mine.addresses", "mine.read" (read message ids).
 */
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backendstub.BackendServer.fail;
import static backendstub.BackendServer.ok;

class MineApi {

    static final String C = AccountApi.CENTER;
    static final String FILE = C + "public/file";
    private static final String[] ADDRESS_FIELDS = {"name", "phone", "pro_name", "city_name", "area_name", "detail"};
    /** A municipality is its own province and city: "北京市朝阳区" is read as "北京市北京市朝阳区". */
    private static final Pattern MUNICIPALITY = Pattern.compile("(北京|上海|天津|重庆)市?(?:\\1市?)?");
    /** Province, city (a 州 followed by 市 is part of the city's name, as in 广州市), area, town, detail. */
    private static final Pattern REGION = Pattern.compile(
            "((?:北京|上海|天津|重庆)市|.+?(?:省|自治区))?(.+?(?:自治州|地区|盟|州(?!市)|市))?(.+?(?:区|县|旗|市))?(.+?(?:街道|镇|乡))?(.*)");

    static void register(BackendServer b) {
        Store s = b.store;
        // multipart: field "type" and the file part "file"; answers the URL the file is served back at
        b.studentRoute(C + "public/upload", (c, a) -> {
            byte[] bytes = c.files.get("file");
            return bytes == null || bytes.length == 0 ? fail("请选择文件") : ok(storeFile(b, a, bytes));
        });
        b.route(FILE, c -> {
            String[] id = String.valueOf(c.param("id")).split("_");
            for (Store.Account a : s.accounts.values()) {
                List<byte[]> files = files(a);
                if (id.length == 2 && String.valueOf(a.id).equals(id[0]) && id[1].matches("\\d+") && Integer.parseInt(id[1]) < files.size()) {
                    return files.get(Integer.parseInt(id[1]));
                }
            }
            return fail("文件不存在");
        });
        b.studentRoute(C + "student_info/set_base_info", (c, a) -> {
            String email = c.param("email");
            if (email != null && !email.isEmpty() && !email.contains("@")) {
                return fail("邮箱格式不正确");
            }
            a.avatar = c.params.getOrDefault("avatar", a.avatar);
            a.name = c.params.getOrDefault("name", a.name);
            a.email = email == null ? a.email : email;
            return ok(null);
        });

        b.studentRoute(C + "student_info/list_addr", (c, a) -> ok(addresses(a)));
        b.studentRoute(C + "student_info/add_addr", (c, a) -> saveAddress(c, a, new LinkedHashMap<>()));
        b.studentRoute(C + "student_info/edit_addr", (c, a) -> {
            Map<String, Object> address = address(a, c.intParam("id", -1));
            return address == null ? fail("地址不存在") : saveAddress(c, a, address);
        });
        b.studentRoute(C + "student_info/del_addr", (c, a) -> {
            Map<String, Object> address = address(a, c.intParam("id", -1));
            if (address == null) {
                return fail("地址不存在");
            }
            addresses(a).remove(address);
            keepOneDefault(addresses(a));
            return ok(null);
        });
        // the outside address service (AppCode in the query): splits the pasted text; code 200 = parsed
        b.route("/api/address/parse", c -> {
            String text = c.param("address");
            return text == null || text.trim().isEmpty() ? BackendServer.reply(400, "address is empty", null)
                    : BackendServer.reply(200, "OK", parse(text));
        });

        b.studentRoute(C + "msg_push/first_layer", (c, a) -> {
            List<Object> layers = new ArrayList<>();
            for (JsonElement category : messages().getAsJsonArray("categories")) {
                List<Map<String, Object>> list = messages(a, category.getAsString());
                Map<String, Object> layer = new LinkedHashMap<>();
                layer.put("name", category.getAsString());
                layer.put("title", list.isEmpty() ? "" : list.get(0).get("title"));
                layer.put("un_read", list.stream().anyMatch(m -> (int) m.get("is_read") == 0) ? 1 : 0);
                layers.add(layer);
            }
            return ok(layers);
        });
        b.studentRoute(C + "msg_push/list", (c, a) -> {
            List<Map<String, Object>> list = messages(a, c.param("type_id"));
            int limit = Math.max(1, c.intParam("limit", 20));
            int from = Math.min(list.size(), Math.max(0, c.intParam("page", 1) - 1) * limit);
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("list", list.subList(from, Math.min(list.size(), from + limit)));
            return ok(page);
        });
        b.studentRoute(C + "msg_push/write_read", (c, a) -> {
            int id = c.intParam("msg_id", -1);
            for (JsonElement e : messages().getAsJsonArray("messages")) {
                if (e.getAsJsonObject().get("msg_id").getAsInt() == id) {
                    read(a).add(id);
                    return ok(null);
                }
            }
            return fail("消息不存在");
        });

        // the card of the teacher of a project the student bought; null when none
        b.studentRoute(C + "learn_helper/get", (c, a) -> {
            for (JsonElement e : Store.data("mine-teacher.json").getAsJsonArray()) {
                JsonObject t = e.getAsJsonObject();
                for (JsonElement p : t.getAsJsonArray("projects")) {
                    if (a.bought.contains(p.getAsInt())) {
                        Map<String, Object> card = new LinkedHashMap<>();
                        for (String key : new String[]{"name", "phone", "qq", "note"}) {
                            card.put(key, t.get(key).getAsString());
                        }
                        card.put("avatar", "");
                        if (!a.data.containsKey("mine.teacherQr")) {
                            a.data.put("mine.teacherQr", storeFile(b, a, Base64.getDecoder().decode(t.get("wechat_png").getAsString())));
                        }
                        card.put("wechat", a.data.get("mine.teacherQr"));
                        return ok(card);
                    }
                }
            }
            return ok(null);
        });
        // question types; enrolled students only (visitors get none, so 我的 shows no badge for them)
        b.studentRoute(C + "quest_answer_stu/type_list", (c, a) ->
                ok(a.isStu == 1 ? Store.data("mine-qa-types.json") : new JsonArray()));
    }

    @SuppressWarnings("unchecked")
    private static List<byte[]> files(Store.Account a) {
        return (List<byte[]>) a.data.computeIfAbsent("mine.files", k -> new ArrayList<byte[]>());
    }

    private static String storeFile(BackendServer b, Store.Account a, byte[] bytes) {
        List<byte[]> files = files(a);
        files.add(bytes);
        return b.base() + FILE + "?id=" + a.id + "_" + (files.size() - 1);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> addresses(Store.Account a) {
        return (List<Map<String, Object>>) a.data.computeIfAbsent("mine.addresses", k -> new ArrayList<Map<String, Object>>());
    }

    private static Map<String, Object> address(Store.Account a, int id) {
        return addresses(a).stream().filter(m -> (int) m.get("id") == id).findFirst().orElse(null);
    }

    /** Adds or edits: is_default 1 makes it the one default; the list always keeps one. */
    private static Object saveAddress(BackendServer.Call c, Store.Account a, Map<String, Object> address) {
        String phone = c.param("phone");
        if (phone == null || !phone.matches("\\d{11}")) {
            return fail("手机号格式不正确");
        }
        for (String key : ADDRESS_FIELDS) {
            if (c.param(key) == null || c.param(key).trim().isEmpty()) {
                return fail("请填写完整的收货信息");
            }
            address.put(key, c.param(key));
        }
        List<Map<String, Object>> list = addresses(a);
        if (!address.containsKey("id")) {
            address.put("id", list.stream().mapToInt(m -> (int) m.get("id")).max().orElse(0) + 1);
            list.add(address);
        }
        boolean isDefault = c.intParam("is_default", 2) == 1;
        for (Map<String, Object> m : list) {
            if (isDefault || m == address) {
                m.put("is_default", isDefault && m == address ? 1 : 2);
            }
        }
        keepOneDefault(list);
        return ok(null);
    }

    private static void keepOneDefault(List<Map<String, Object>> list) {
        if (!list.isEmpty() && list.stream().noneMatch(m -> (int) m.get("is_default") == 1)) {
            list.get(0).put("is_default", 1);
        }
    }

    /** Splits "name phone address" text (any order, spaces or commas between) into the service's fields. */
    static Map<String, Object> parse(String text) {
        Map<String, Object> d = new LinkedHashMap<>();
        Matcher phone = Pattern.compile("1\\d{10}").matcher(text);
        String number = phone.find() ? phone.group() : "";
        d.put("phone", number);
        String address = "";
        String name = "";
        for (String token : (number.isEmpty() ? text : text.replace(number, " ")).split("[\\s,，;；]+")) {
            if (token.length() > address.length()) {
                name = name.isEmpty() ? address : name;
                address = token;
            } else if (name.isEmpty()) {
                name = token;
            }
        }
        Matcher city = MUNICIPALITY.matcher(address);
        if (city.lookingAt()) {
            address = city.group(1) + "市" + city.group(1) + "市" + address.substring(city.end());
        }
        Matcher m = REGION.matcher(address);
        m.matches();
        String[] keys = {"province", "city", "area", "town", "detail"};
        for (int i = 0; i < keys.length; i++) {
            d.put(keys[i], m.group(i + 1) == null ? "" : m.group(i + 1));
        }
        d.put("name", name);
        return d;
    }

    private static JsonObject messages() {
        return Store.data("mine-messages.json").getAsJsonObject();
    }

    @SuppressWarnings("unchecked")
    private static Set<Integer> read(Store.Account a) {
        return (Set<Integer>) a.data.computeIfAbsent("mine.read", k -> new HashSet<Integer>());
    }

    /** A category's messages, newest first, with the student's read state. */
    private static List<Map<String, Object>> messages(Store.Account a, String category) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : messages().getAsJsonArray("messages")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("type").getAsString().equals(category)) {
                Map<String, Object> m = new LinkedHashMap<>();
                for (String key : new String[]{"msg_id", "msg_version", "at", "jump_type"}) {
                    m.put(key, o.get(key).getAsInt());
                }
                m.put("title", o.get("title").getAsString());
                m.put("url", o.get("url").getAsString());
                m.put("is_read", read(a).contains(o.get("msg_id").getAsInt()) ? 1 : 0);
                list.add(m);
            }
        }
        list.sort((x, y) -> (int) y.get("at") - (int) x.get("at"));
        return list;
    }
}
