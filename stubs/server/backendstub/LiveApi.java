/*
 * Part of the backend stand-in (see BackendServer): live lists, open classes, playback by time and by course, replays, bookings.
 * Live sessions come from live-sessions.json, timed from now (start_in and minutes; an entry with "repeat" stands for that
 * many sessions, "every" minutes apart); a session that has ended is a replay of its class (ready once it has a video id).
 * Open (public) classes are listed in live-public.json, their sessions in live-sessions.json too. Per student it keeps the
 * sessions booked.
 */
package backendstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backendstub.AccountApi.CENTER;
import static backendstub.BackendServer.ok;

class LiveApi {

    static void register(BackendServer b) {
        b.studentRoute(CENTER + "live_stream/list", (c, a) -> {
            int classId = c.intParam("subject_id", 0);
            int pid = c.intParam("project_id", 0);
            List<Object> rows = new ArrayList<>();
            for (JsonObject k : CourseApi.classes()) {
                int sid = k.get("s_id").getAsInt();
                if (k.get("id").getAsInt() != classId && (classId != 0 || TopicApi.pidOf(sid) != pid)) {
                    continue;
                }
                for (CourseApi.Lesson l : CourseApi.lessons(k)) {
                    if (l.session != null && !ended(l)) {
                        rows.add(liveRow(l, a));
                    }
                }
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", CourseApi.page(rows, c.intParam("page", 1), c.intParam("limit", 100)).get("list"));
            return ok(d);
        });
        b.studentRoute(CENTER + "live_stream/with_time", (c, a) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject k : CourseApi.classes()) {
                if (TopicApi.pidOf(k.get("s_id").getAsInt()) == c.intParam("project_id", 0)) {
                    for (CourseApi.Lesson l : CourseApi.lessons(k)) {
                        if (l.session != null && ended(l)) {
                            Map<String, Object> row = liveRow(l, a);
                            row.put("is_live", l.videoId.isEmpty() ? 2 : 3);
                            row.put("duration", l.duration);
                            rows.add(row);
                        }
                    }
                }
            }
            return ok(CourseApi.page(byStart(rows, "live_at_start", true), c.intParam("page", 1), c.intParam("limit", 20)));
        });
        b.studentRoute(CENTER + "live_stream/with_group", (c, a) -> {
            Map<Integer, Map<String, Object>> subjects = new LinkedHashMap<>();
            for (JsonObject k : CourseApi.classes()) {
                int sid = k.get("s_id").getAsInt();
                if (k.get("typ").getAsInt() == 2 && TopicApi.pidOf(sid) == c.intParam("project_id", 0)) {
                    Set<String> teachers = new LinkedHashSet<>();
                    int count = 0;
                    for (CourseApi.Lesson l : CourseApi.lessons(k)) {
                        count += ended(l) ? 1 : 0;
                        teachers.add(l.teacher);
                    }
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("course_id", k.get("id").getAsInt());
                    row.put("year", k.get("year").getAsInt());
                    row.put("course_name", k.get("name").getAsString());
                    row.put("course_count", count);
                    row.put("teacher", String.join(",", teachers));
                    Map<String, Object> s = subjects.computeIfAbsent(sid, x -> new LinkedHashMap<>());
                    s.put("subject_name", CourseApi.subjectName(sid));
                    @SuppressWarnings("unchecked")
                    List<Object> list = (List<Object>) s.computeIfAbsent("list", x -> new ArrayList<>());
                    list.add(row);
                }
            }
            return ok(new ArrayList<>(subjects.values()));
        });
        b.studentRoute(CENTER + "live_stream/public_live", (c, a) -> {
            boolean past = c.intParam("rule", 1) == 0;
            List<String> pids = Arrays.asList(String.valueOf(c.param("project_ids")).replaceAll("[^0-9,]", "").split(","));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject k : publicClasses()) {
                int sid = k.get("s_id").getAsInt();
                if (!pids.contains(String.valueOf(TopicApi.pidOf(sid)))) {
                    continue;
                }
                for (CourseApi.Lesson l : CourseApi.lessons(k)) {
                    if (ended(l) == past) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("id", l.id);
                        row.put("video_id", l.videoId);
                        row.put("video_name", l.title);
                        row.put("start_at", l.start);
                        row.put("end_at", l.start + l.duration);
                        row.put("pid", TopicApi.pidOf(sid));
                        row.put("client_url", clientUrl(l));
                        row.put("subject_id", sid);
                        row.put("course_id", k.get("id").getAsInt());
                        row.put("course_name", k.get("name").getAsString());
                        row.put("subject_name", CourseApi.subjectName(sid));
                        row.put("teacher_name", l.teacher);
                        row.put("duration", l.duration);
                        row.put("is_live", past ? (l.videoId.isEmpty() ? 2 : 3) : (l.start <= CourseApi.now() ? 0 : 1));
                        rows.add(row);
                    }
                }
            }
            return ok(CourseApi.page(byStart(rows, "start_at", past), c.intParam("page", 1), c.intParam("count", 10)).get("list"));
        });
        b.studentRoute(CENTER + "live_stream/mark_live", (c, a) -> {
            CourseApi.Lesson l = CourseApi.lesson(c.intParam("live_id", 0));
            if (l == null || l.session == null) {
                return CourseApi.err(1, "直播不存在");
            }
            if (l.start <= CourseApi.now()) {
                return CourseApi.err(1, "直播已开始");
            }
            if (!marks(a).add(l.id)) {
                return CourseApi.err(1, "您已预约过该直播");
            }
            return CourseApi.err(0, "预约成功");
        });
        b.studentRoute(CENTER + "live_stream/replay_list", (c, a) -> {
            int id = c.intParam("course_id", 0);
            JsonObject k = c.intParam("is_public", 0) == 1 ? publicClasses().stream()
                    .filter(p -> p.get("id").getAsInt() == id).findFirst().orElse(null) : CourseApi.classById(id);
            List<Object> rows = new ArrayList<>();
            if (k != null && k.get("typ").getAsInt() == c.intParam("type", 0)) {
                for (CourseApi.Lesson l : CourseApi.lessons(k)) {
                    if (l.session == null || ended(l)) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("id", l.id);
                        row.put("course_id", k.get("id").getAsInt());
                        row.put("subject_id", k.get("id").getAsInt());
                        row.put("title", l.title);
                        row.put("teacher", l.teacher);
                        row.put("video_id", l.videoId);
                        row.put("duration", l.duration);
                        row.put("status", l.status);
                        row.put("platform", l.platform);
                        row.put("years", k.get("year").getAsInt());
                        row.put("describe_url", k.get("course_url").getAsString());
                        row.put("is_coll", CourseApi.collected(a).containsKey(l.id));
                        row.put("watching_at", CourseApi.watchingAt(a, l.id));
                        rows.add(row);
                    }
                }
            }
            return ok(CourseApi.page(rows, c.intParam("page", 1), c.intParam("limit", 100)));
        });
    }

    /** The sessions of live-sessions.json, a repeated entry spelled out (ids, names with %d and video ids numbered). */
    static List<JsonObject> sessions() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Store.data("live-sessions.json").getAsJsonArray()) {
            JsonObject s = e.getAsJsonObject();
            int n = s.has("repeat") ? s.get("repeat").getAsInt() : 1;
            for (int i = 0; i < n; i++) {
                JsonObject one = s.deepCopy();
                if (s.has("repeat")) {
                    String video = s.get("video_id").getAsString();
                    one.addProperty("live_id", s.get("live_id").getAsInt() + i);
                    one.addProperty("live_name", String.format(s.get("live_name").getAsString(), i + 1));
                    one.addProperty("start_in", s.get("start_in").getAsInt() + i * s.get("every").getAsInt());
                    one.addProperty("video_id", video.isEmpty() ? "" : video + (i + 1));
                }
                out.add(one);
            }
        }
        return out;
    }

    static List<JsonObject> publicClasses() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Store.data("live-public.json").getAsJsonArray()) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static boolean ended(CourseApi.Lesson l) {
        return l.start + l.duration <= CourseApi.now();
    }

    private static String clientUrl(CourseApi.Lesson l) {
        return "https://live.example/index?" + l.session.get("room").getAsString();
    }

    /** A row of the live lists (LiveItemBean, LiveTimeItemBean). */
    private static Map<String, Object> liveRow(CourseApi.Lesson l, Store.Account a) {
        JsonObject k = l.course;
        int sid = k.get("s_id").getAsInt();
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("live_id", l.id);
        row.put("live_name", l.title);
        row.put("live_lecturer", l.teacher);
        row.put("live_at_start", l.start);
        row.put("live_at_end", l.start + l.duration);
        row.put("is_live", l.start <= CourseApi.now() ? 0 : 1);
        row.put("is_mark", marks(a).contains(l.id) ? 1 : 0);
        row.put("client_url", clientUrl(l));
        row.put("course_id", k.get("id").getAsInt());
        row.put("course_name", k.get("name").getAsString());
        row.put("subject_id", sid);
        row.put("subject_name", CourseApi.subjectName(sid));
        row.put("years", k.get("year").getAsInt());
        return row;
    }

    /** Rows in start order (the key holds the start), the newest or the soonest first. */
    private static List<Object> byStart(List<Map<String, Object>> rows, String key, boolean newestFirst) {
        rows.sort(Comparator.comparingInt(r -> (newestFirst ? -1 : 1) * (Integer) r.get(key)));
        return new ArrayList<>(rows);
    }

    @SuppressWarnings("unchecked")
    private static Set<Integer> marks(Store.Account a) {
        return (Set<Integer>) a.data.computeIfAbsent("live.marks", x -> new HashSet<>());
    }
}
