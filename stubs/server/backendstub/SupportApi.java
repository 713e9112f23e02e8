/*
 * Part of the backend stand-in (see BackendServer): feedback, online questions and answers, complaints, and the
 * subjects with collected questions. Per student in Store.Account.data: "support.feedback", "support.questions"
 * (seeded from support-qa.json: answered questions, dated in days before today; a floor's qa_id is its
 * question's), "support.complaints". Collected questions are the bank's (TopicApi, "collected").
 */
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backendstub.AccountApi.CENTER;
import static backendstub.BackendServer.fail;
import static backendstub.BackendServer.ok;
import static backendstub.BackendServer.reply;
import static backendstub.CourseApi.err;
import static backendstub.CourseApi.now;
import static backendstub.TopicApi.map;

class SupportApi {

    static void register(BackendServer b) {
        b.studentRoute(CENTER + "feed_back/commit", (c, a) -> {
            if (blank(c.param("feed_type")) || blank(c.param("feed_descs"))) {
                return fail("请选择反馈类型并填写描述");
            }
            list(a, "support.feedback").add(0, map("content", c.param("feed_descs"), "at", now(),
                    "type", c.param("feed_type"), "urls", urls(c, "url")));
            return ok(null);
        });
        b.studentRoute(CENTER + "feed_back/list", (c, a) -> ok(list(a, "support.feedback")));

        b.studentRoute(CENTER + "quest_answer_stu/qa_commit", (c, a) -> {
            JsonObject type = type(c.intParam("typ", 0));
            if (blank(c.param("title")) || blank(c.param("content")) || type == null || !a.bought.contains(c.intParam("pid", 0))) {
                return reply(1003, "参数错误", null);
            }
            questions(a).add(0, question(questions(a).size() + 1, c.param("title"), c.param("content"), type,
                    c.intParam("pid", 0), now(), urls(c, "pic_url")));
            return ok(null);
        });
        b.studentRoute(CENTER + "quest_answer_stu/qa_self_list", (c, a) ->
                ok(map("list", TopicApi.page(new ArrayList<>(questions(a)), c))));
        b.studentRoute(CENTER + "quest_answer_stu/add_question", (c, a) -> {
            int id = c.intParam("qa_id", 0);
            Map<String, Object> q = questions(a).stream().filter(m -> (int) m.get("qa_id") == id).findFirst().orElse(null);
            if (q == null || blank(c.param("content"))) {
                return err(1, q == null ? "问题不存在" : "请输入追问内容");
            }
            floors(q).add(map("qa_id", id, "name", a.name, "content", c.param("content"), "at", now()));
            return err(0, "成功");
        });

        b.studentRoute(CENTER + "complaint/commit", (c, a) -> {
            if (blank(c.param("title")) || blank(c.param("contents"))) {
                return err(1, "请填写投诉内容");
            }
            List<Map<String, Object>> list = list(a, "support.complaints");
            list.add(0, map("comp_id", list.size() + 1, "comp_stid", a.id, "comp_tit", c.param("title"),
                    "comp_cont", c.param("contents"), "comp_at", now(), "comp_state", 0, "comp_reply", ""));
            return err(0, "成功");
        });
        b.studentRoute(CENTER + "complaint/list", (c, a) -> {
            List<Map<String, Object>> list = list(a, "support.complaints");
            Map<String, Object> r = err(0, "成功");
            r.put("data", map("page", 1, "count", list.size(), "total", list.size(), "list", list));
            return r;
        });

        // subjects of a bought project with collected questions
        b.studentRoute(CENTER + "index/topic_coll_subject_list", (c, a) -> {
            int pid = c.intParam("project_id", 0);
            if (!a.bought.contains(pid)) {
                return fail(TopicApi.NOT_BOUGHT);
            }
            Map<Integer, Object> subjects = new LinkedHashMap<>();
            for (TopicApi.Done d : TopicApi.done(a, "collected", d -> d.item.pid == pid)) {
                subjects.put(d.item.sid, map("subject_id", d.item.sid, "subject_name", TopicApi.subject(d.item.sid).get("s_name").getAsString()));
            }
            return ok(new ArrayList<>(subjects.values()));
        });
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** The pictures sent as key1..key3, in order. */
    private static List<String> urls(BackendServer.Call c, String key) {
        List<String> urls = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            if (!blank(c.param(key + i))) {
                urls.add(c.param(key + i));
            }
        }
        return urls;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Store.Account a, String key) {
        return (List<Map<String, Object>>) a.data.computeIfAbsent(key, k -> new ArrayList<Map<String, Object>>());
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> floors(Map<String, Object> q) {
        return (List<Map<String, Object>>) q.get("qa_list");
    }

    /** A question type of mine-qa-types.json by id, null if none. */
    private static JsonObject type(int id) {
        for (JsonElement e : Store.data("mine-qa-types.json").getAsJsonArray()) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static Map<String, Object> question(int id, String title, String content, JsonObject type, int pid, int at, List<String> urls) {
        return map("qa_id", id, "title", title, "content", content, "type_name", type.get("name").getAsString(),
                "project_name", Store.project(pid).get("name").getAsString(), "at", at, "image_urls", urls, "qa_list", new ArrayList<>());
    }

    /** The student's questions, newest first, seeded on first use. */
    private static List<Map<String, Object>> questions(Store.Account a) {
        if (!a.data.containsKey("support.questions")) {
            JsonElement seed = Store.data("support-qa.json").getAsJsonObject().get(a.phone);
            for (JsonElement e : seed == null ? new JsonArray() : seed.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                int at = now() - o.get("days_ago").getAsInt() * 86400;
                Map<String, Object> q = question(list(a, "support.questions").size() + 1, o.get("title").getAsString(),
                        o.get("content").getAsString(), type(o.get("typ").getAsInt()), o.get("pid").getAsInt(), at, new ArrayList<>());
                for (JsonElement f : o.getAsJsonArray("answers")) {
                    floors(q).add(map("qa_id", q.get("qa_id"), "name", f.getAsJsonObject().get("name").getAsString(),
                            "content", f.getAsJsonObject().get("content").getAsString(), "at", at += 3600));
                }
                list(a, "support.questions").add(0, q);
            }
        }
        return list(a, "support.questions");
    }
}
