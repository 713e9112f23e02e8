/*
 * Part of the backend stand-in (see BackendServer): the question bank: projects' subjects, topics, chapters, papers, exercise records, wrong-answer book, collected questions.
 * The catalogue is topic-bank.json (a chapter's id is its subject id * 100 + its place, from 1);
 * topic-students.json seeds a student's history (what the exercise pages wrote: records, wrong
 * answers, collections, the unfinished exercise), dated in days before today. A student's bank
 * state lives in Store.Account.data under "topic"; only bought projects are served.
 */
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.function.Predicate;

import static backendstub.BackendServer.fail;
import static backendstub.BackendServer.ok;

class TopicApi {

    static final String C = AccountApi.CENTER;
    static final String NOT_BOUGHT = "未购买该项目";

    /** A chapter (type_id 2) or a paper (type_id 1 past, 3 mock) of the catalogue. */
    static class Item {
        int id, typeId, sid, pid, total, doAt;
        String name;
        JsonArray types;
    }

    /** A student's history entry joined with the chapter or paper it names. */
    static class Done {
        Item item;
        JsonObject e;

        /** A minute ago (but today), less its days_ago. */
        int at() {
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            long now = Math.max(today.getTimeInMillis(), System.currentTimeMillis() - 60000) / 1000;
            return (int) (now - n("days_ago") * 86400L);
        }

        int n(String key) {
            return e.get(key).getAsInt();
        }
    }

    static void register(BackendServer b) {
        b.studentRoute(C + "basic_set/info", (c, a) -> {
            JsonElement set = bank().getAsJsonObject("settings").get(String.valueOf(c.param("cid")));
            return set == null ? fail("未知客户端") : ok(set);
        });
        b.studentRoute(C + "account/t_first", (c, a) -> {
            JsonObject st = student(a);
            Map<String, Object> d = map("fist_topic", st.has("visited") ? 1 : 0,
                    "tproj_list", AccountApi.record(a, null).get("projList"));
            st.addProperty("visited", true);
            return map("err", 0, "msg", "成功", "data", d);
        });
        b.studentRoute(C + "question/skilled", (c, a) -> {
            int type = c.intParam("type_id", 0), sid = c.intParam("sid", 0);
            int pid = c.param("pid") != null ? c.intParam("pid", 0) : pidOf(sid);
            if (!a.bought.contains(pid)) {
                return fail(NOT_BOUGHT);
            }
            List<Object> all = new ArrayList<>();
            for (Item i : items()) {
                if (i.typeId == type && (sid == 0 ? i.pid == pid : i.sid == sid)) {
                    all.add(type == 2 ? map("tq_id", String.valueOf(i.id), "name", i.name)
                            : map("id", i.id, "n_type", i.typeId, "name", i.name, "total", i.total));
                }
            }
            return ok(map("limit_count", all.size(), "list", page(all, c)));
        });
        b.studentRoute(C + "index/get_by_pid", (c, a) -> {
            int pid = pidOf(c.intParam("sid", 0));
            if (!a.bought.contains(pid)) {
                return fail(NOT_BOUGHT);
            }
            List<Object> out = new ArrayList<>();
            for (JsonElement e : bank().getAsJsonObject("countdowns").getAsJsonArray(String.valueOf(pid))) {
                JsonObject o = e.getAsJsonObject();
                out.add(map("type_name", o.get("type_name").getAsString(), "remain_day", o.get("in_days").getAsInt()));
            }
            return ok(out);
        });
        b.studentRoute(C + "question/continue_exam", (c, a) -> {
            for (JsonElement e : student(a).getAsJsonArray("unfinished")) {
                if (e.getAsJsonObject().get("sid").getAsInt() == c.intParam("subject_id", 0)) {
                    return ok(e);
                }
            }
            return ok(null);
        });
        b.studentRoute(C + "question/statistics", (c, a) -> {
            int pid = c.intParam("pid", 0);
            if (!a.bought.contains(pid)) {
                return fail(NOT_BOUGHT);
            }
            int all = 0;
            for (Item i : items()) {
                all += i.pid == pid ? i.total : 0;
            }
            return ok(map("all", all, "do", sum(a, "records", d -> d.item.pid == pid, "num"),
                    "err", sum(a, "wrongs", d -> d.item.pid == pid, "count")));
        });
        // The app sends the chapter id as its one parameter (its key is blank in the app).
        b.studentRoute(C + "question/chapter_type", (c, a) -> {
            Item i = c.params.isEmpty() ? null : item(2, c.intParam(c.params.keySet().iterator().next(), 0));
            return i == null || !a.bought.contains(i.pid) ? fail("章节不存在") : ok(bank().get("types"));
        });
        b.studentRoute(C + "question/misc_type", (c, a) -> {
            Item i = item(-1, c.intParam("n_id", 0));
            if (i == null || !a.bought.contains(i.pid)) {
                return fail("试卷不存在");
            }
            List<Object> types = new ArrayList<>();
            for (JsonElement t : i.types) {
                types.add(map("name", t.getAsJsonArray().get(0).getAsString(), "num", t.getAsJsonArray().get(1).getAsInt()));
            }
            return ok(map("do_at", i.doAt, "tq_Type_list", types));
        });
        b.studentRoute(C + "question/exam_record", (c, a) -> {
            int type = c.intParam("type_id", 0), sid = c.intParam("sid", 0);
            List<Object> all = new ArrayList<>();
            for (Done d : done(a, "records", d -> d.item.sid == sid && (type == 0 || d.item.typeId == type))) {
                all.add(map("id", d.n("id"), "type_id", d.item.typeId, "is_repair", d.n("is_repair"),
                        "sname", d.item.name, "at", d.at()));
            }
            return ok(map("total", all.size(), "t_tnlog_list", page(all, c)));
        });
        b.studentRoute(C + "index/test_statisics", (c, a) -> {
            int type = c.intParam("topic_type", 0), sid = c.intParam("subject_id", 0), period = c.intParam("time_type", 0);
            long from = Long.parseLong(c.param("start_time")), to = Long.parseLong(c.param("end_time"));
            Map<String, Integer> counts = new LinkedHashMap<>();
            List<Done> records = done(a, "records", d -> d.item.sid == sid && (type == 0 || d.item.typeId == type)
                    && d.at() >= from && d.at() <= to);
            for (int k = records.size() - 1; k >= 0; k--) {
                Done d = records.get(k);
                counts.merge(period(d.at(), period), d.n("num"), Integer::sum);
            }
            List<Object> out = new ArrayList<>();
            for (Entry<String, Integer> e : counts.entrySet()) {
                out.add(map("date", e.getKey(), "count", e.getValue()));
            }
            return ok(out);
        });
        wrongBook(b);
        b.studentRoute(C + "question/collect_list", (c, a) -> {
            Map<Integer, List<Object>> groups = new LinkedHashMap<>();
            for (Done d : done(a, "collected", d -> d.item.sid == c.intParam("sid", 0))) {
                groups.computeIfAbsent(d.item.typeId, k -> new ArrayList<>())
                        .add(map("nid", d.item.id, "name", d.item.name, "total", d.n("total")));
            }
            List<Object> out = new ArrayList<>();
            groups.forEach((type, list) -> out.add(map("type_id", type, "list", list)));
            return ok(out);
        });
        b.studentRoute(C + "question/before_answer", (c, a) -> {
            int nid = c.intParam("nid", 0);
            return done(a, "collected", d -> d.item.typeId == 2 && d.item.id == nid).isEmpty()
                    ? fail("试题不存在") : ok(map("tq_id", nid));
        });
    }

    /** The wrong-answer book, for students only: its mode, counts and the menus by chapter and paper. */
    private static void wrongBook(BackendServer b) {
        Map<String, BackendServer.StudentRoute> routes = new LinkedHashMap<>();
        routes.put("get_mode", (c, a) -> ok(student(a).get("wrong_mode").getAsInt()));
        routes.put("modify_mode", (c, a) -> {
            int status = c.intParam("status", -1);
            if (status != 0 && status != 1) {
                return fail("参数错误");
            }
            student(a).addProperty("wrong_mode", status);
            return ok(null);
        });
        routes.put("err_count", (c, a) -> {
            int pid = c.intParam("project_id", 0);
            return ok(map("total", "" + sum(a, "wrongs", d -> d.item.pid == pid, "count"),
                    "day", "" + sum(a, "wrongs", d -> d.item.pid == pid && d.n("days_ago") == 0, "count")));
        });
        routes.put("chapter_menu", (c, a) -> menu(a, c, 2, 0));
        routes.put("paper_menu", (c, a) -> menu(a, c, -1, 0));
        routes.put("chapter_sub_menu", (c, a) -> menu(a, c, 2, c.intParam("subject_id", 0)));
        routes.put("paper_sub_menu", (c, a) -> menu(a, c, c.intParam("type_id", 0), 0));
        routes.forEach((name, r) -> b.studentRoute(C + "topic_err/" + name, (c, a) -> {
            String project = c.param("project_id");
            if (a.isStu != 1 || project != null && !a.bought.contains(c.intParam("project_id", 0))) {
                return fail("错题本仅对学员开放");
            }
            return r.handle(c, a);
        }));
    }

    /**
     * Wrong answers of the project: type 2 chapters, -1 papers, 1 or 3 one paper type. With
     * sid 0 for chapters or type -1 for papers it lists the groups, otherwise the group's entries.
     */
    private static Object menu(Store.Account a, BackendServer.Call c, int type, int sid) {
        int pid = c.intParam("project_id", 0);
        boolean groups = type == -1 || type == 2 && sid == 0;
        Map<Integer, Map<String, Object>> out = new LinkedHashMap<>();
        for (Done d : done(a, "wrongs", d -> d.item.pid == pid && (type == -1 ? d.item.typeId != 2 : d.item.typeId == type)
                && (sid == 0 || d.item.sid == sid))) {
            int key = !groups ? d.item.id : type == 2 ? d.item.sid : d.item.typeId;
            Map<String, Object> row = out.computeIfAbsent(key, k -> !groups ? map("id", k, "exam_id", d.n("exam_id"), "name", d.item.name)
                    : type == 2 ? map("subject_id", k, "subject_name", subject(k).get("s_name").getAsString())
                    : map("type_id", k, "type_name", k == 1 ? "历年真题" : "模拟试卷"));
            row.merge("count", d.n("count"), (x, y) -> (Integer) x + (Integer) y);
        }
        return ok(new ArrayList<>(out.values()));
    }

    private static JsonObject bank() {
        return Store.data("topic-bank.json").getAsJsonObject();
    }

    /** Every chapter and paper of the catalogue. */
    static List<Item> items() {
        JsonObject bank = bank();
        List<Item> out = new ArrayList<>();
        for (Entry<String, JsonElement> s : bank.getAsJsonObject("chapters").entrySet()) {
            JsonArray list = s.getValue().getAsJsonArray();
            for (int k = 0; k < list.size(); k++) {
                Item i = new Item();
                i.sid = Integer.parseInt(s.getKey());
                i.id = i.sid * 100 + k + 1;
                i.typeId = 2;
                i.pid = pidOf(i.sid);
                i.name = list.get(k).getAsJsonArray().get(0).getAsString();
                i.total = list.get(k).getAsJsonArray().get(1).getAsInt();
                out.add(i);
            }
        }
        for (JsonElement e : bank.getAsJsonArray("papers")) {
            JsonObject p = e.getAsJsonObject();
            Item i = new Item();
            i.id = p.get("id").getAsInt();
            i.typeId = p.get("type_id").getAsInt();
            i.sid = p.get("sid").getAsInt();
            i.pid = p.get("pid").getAsInt();
            i.name = p.get("name").getAsString();
            i.doAt = p.get("do_at").getAsInt();
            i.types = p.getAsJsonArray("types");
            for (JsonElement t : i.types) {
                i.total += t.getAsJsonArray().get(1).getAsInt();
            }
            out.add(i);
        }
        return out;
    }

    /** The chapter (type 2) or the paper (type -1) with that id, null if none. */
    static Item item(int type, int id) {
        for (Item i : items()) {
            if (i.id == id && (type == 2) == (i.typeId == 2)) {
                return i;
            }
        }
        return null;
    }

    /** The subject of projects.json with that id, with "pid" added; an empty object if none. */
    static JsonObject subject(int sid) {
        for (JsonElement g : Store.projectGroups()) {
            for (JsonElement p : g.getAsJsonObject().getAsJsonArray("project_list")) {
                for (JsonElement s : p.getAsJsonObject().getAsJsonArray("subjects")) {
                    if (s.getAsJsonObject().get("s_id").getAsInt() == sid) {
                        JsonObject o = s.getAsJsonObject();
                        o.add("pid", p.getAsJsonObject().get("id"));
                        return o;
                    }
                }
            }
        }
        return new JsonObject();
    }

    static int pidOf(int sid) {
        JsonElement pid = subject(sid).get("pid");
        return pid == null ? 0 : pid.getAsInt();
    }

    /** The student's bank state, seeded from topic-students.json on first use. */
    static JsonObject student(Store.Account a) {
        return (JsonObject) a.data.computeIfAbsent("topic", k -> {
            JsonElement seed = Store.data("topic-students.json").getAsJsonObject().get(a.phone);
            JsonObject o = seed == null ? new JsonObject() : seed.getAsJsonObject();
            for (String list : new String[]{"records", "wrongs", "collected", "unfinished"}) {
                if (!o.has(list)) {
                    o.add(list, new JsonArray());
                }
            }
            if (!o.has("wrong_mode")) {
                o.addProperty("wrong_mode", 0);
            }
            return o;
        });
    }

    /** The entries of one of the student's lists that match, newest first. */
    static List<Done> done(Store.Account a, String list, Predicate<Done> match) {
        List<Done> out = new ArrayList<>();
        for (JsonElement e : student(a).getAsJsonArray(list)) {
            Done d = new Done();
            d.e = e.getAsJsonObject();
            d.item = d.e.has("chapter") ? item(2, d.n("chapter")) : item(-1, d.n("paper"));
            if (match.test(d)) {
                out.add(d);
            }
        }
        out.sort(Comparator.comparingInt(d -> d.e.has("days_ago") ? d.n("days_ago") : 0));
        return out;
    }

    static int sum(Store.Account a, String list, Predicate<Done> match, String key) {
        int n = 0;
        for (Done d : done(a, list, match)) {
            n += d.n(key);
        }
        return n;
    }

    /**
     * The day ("2025-03-07"), week ("202510": the year, then the week number from Monday as DateUtil.toWeekNumbers
     * gives it, which the week chart reads after the year) or month ("2025-3") of a time.
     */
    static String period(int at, int type) {
        Date date = new Date(at * 1000L);
        if (type == 1) {
            Calendar c = Calendar.getInstance();
            c.setFirstDayOfWeek(Calendar.MONDAY);
            c.setTime(date);
            return c.get(Calendar.YEAR) + "" + c.get(Calendar.WEEK_OF_YEAR);
        }
        return new SimpleDateFormat(type == 0 ? "yyyy-MM-dd" : "yyyy-M").format(date);
    }

    static List<Object> page(List<Object> all, BackendServer.Call c) {
        int limit = c.intParam("limit", 20), from = Math.max(0, (c.intParam("page", 1) - 1) * limit);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + limit, all.size())));
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) {
            m.put((String) kv[k], kv[k + 1]);
        }
        return m;
    }
}
