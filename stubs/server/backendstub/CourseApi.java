/*
 * Part of the backend stand-in (see BackendServer): the course tab: study records, project lists, classes, trial classes, collected courses.
 * Classes and their recorded lessons come from course-classes.json (a live class's lessons are its sessions in
 * live-sessions.json), trial classes from course-trials.json. Per student it keeps the study time the play screen
 * sends (record/video_add), the days the course tab was opened (index/add_record) and the collected lessons.
 */
package backendstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backendstub.AccountApi.CENTER;
import static backendstub.BackendServer.fail;
import static backendstub.BackendServer.ok;

class CourseApi {

    static void register(BackendServer b) {
        b.studentRoute(CENTER + "index/add_record", (c, a) -> {
            days(a).add(LocalDate.now());
            return err(0, "成功");
        });
        b.studentRoute(CENTER + "index/get_record", (c, a) -> {
            Map<String, Object> d = new LinkedHashMap<>();
            LocalDate today = LocalDate.now();
            int total = 0, todaySeconds = 0;
            Set<LocalDate> active = new HashSet<>(days(a));
            for (Map<String, Object> r : studies(a)) {
                int seconds = (Integer) r.get("seconds");
                total += seconds;
                LocalDate day = day((Integer) r.get("at"));
                active.add(day);
                todaySeconds += day.equals(today) ? seconds : 0;
            }
            int run = 0;
            for (LocalDate day = active.contains(today) ? today : today.minusDays(1); active.contains(day); day = day.minusDays(1)) {
                run++;
            }
            d.put("total", total);
            d.put("today", todaySeconds);
            d.put("continue_duration", run);
            return ok(d);
        });
        b.studentRoute(CENTER + "record/video_add", (c, a) -> {
            Lesson l = lesson(c.intParam("play_id", 0));
            if (l == null) {
                return err(1, "课次不存在");
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("play_id", l.id);
            r.put("seconds", Math.max(0, c.intParam("study_time", 0)));
            r.put("watching_at", Math.max(0, c.intParam("watching_at", 0)));
            r.put("at", now());
            studies(a).add(r);
            return err(0, "成功");
        });
        b.studentRoute(CENTER + "account/c_list", (c, a) -> ok(AccountApi.record(a, null).get("projList")));
        b.studentRoute(CENTER + "trial_class/sid", (c, a) -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : trials(c.intParam("pid", 0))) {
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("sid", e.getAsJsonObject().get("sid").getAsInt());
                s.put("name", e.getAsJsonObject().get("name").getAsString());
                out.add(s);
            }
            return ok(out);
        });
        b.studentRoute(CENTER + "trial_class/list", (c, a) -> {
            for (JsonElement e : trials(c.intParam("pid", 0))) {
                if (e.getAsJsonObject().get("sid").getAsInt() == c.intParam("sid", 0)) {
                    return ok(e.getAsJsonObject().get("list"));
                }
            }
            return ok(new ArrayList<>());
        });
        b.studentRoute(CENTER + "index/get_buyer_class", (c, a) -> {
            int sid = c.intParam("s_id", 0);
            int pid = c.intParam("project_id", 0);
            List<Object> list = new ArrayList<>();
            List<Object> now = new ArrayList<>();
            if (a.bought.contains(pid) && TopicApi.pidOf(sid) == pid) {
                for (JsonObject k : classes()) {
                    if (k.get("s_id").getAsInt() == sid) {
                        list.add(classRow(k, pid));
                    }
                }
                Lesson last = lastStudied(a, sid);
                if (last != null) {
                    now.add(nowData(a, last));
                }
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("total", list.size());
            d.put("list", list);
            d.put("now_data", now);
            return ok(d);
        });
        b.studentRoute(CENTER + "public/course_disables", (c, a) -> {
            JsonObject k = classById(c.intParam("course_id", 0));
            if (k == null) {
                return fail("课程不存在");
            }
            if (!a.bought.contains(TopicApi.pidOf(k.get("s_id").getAsInt()))) {
                return BackendServer.reply(0, "您尚未购买该课程", false);
            }
            if (k.has("disabled")) {
                return BackendServer.reply(0, k.get("disabled").getAsString(), false);
            }
            return BackendServer.reply(0, "可以观看", true);
        });
        b.studentRoute(CENTER + "lecturen_notes/history_v2", (c, a) -> {
            Map<Integer, Map<String, Object>> last = new LinkedHashMap<>();
            for (Map<String, Object> r : studies(a)) {
                last.remove(r.get("play_id"));
                last.put((Integer) r.get("play_id"), r);
            }
            List<Object> rows = new ArrayList<>();
            int type = c.intParam("type", 0);
            for (Map<String, Object> r : last.values()) {
                Lesson l = lesson((Integer) r.get("play_id"));
                if (type == 0 || type == l.typ) {
                    Map<String, Object> row = studyRow(l, r);
                    row.put("id", l.id);
                    row.put("course_id", l.course.get("id").getAsInt());
                    row.put("project_id", TopicApi.pidOf(l.course.get("s_id").getAsInt()));
                    row.put("subject_id", l.course.get("s_id").getAsInt());
                    row.put("record_lecture_at", r.get("watching_at"));
                    row.put("record_url", l.videoId);
                    row.put("total_time", l.duration);
                    row.put("is_coll", collected(a).containsKey(l.id));
                    row.put("teach_name", l.teacher);
                    rows.add(0, row);
                }
            }
            return ok(page(rows, c.intParam("page", 1), c.intParam("limit", 10)));
        });
        b.studentRoute(CENTER + "lecturen_notes/route_v2", (c, a) -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> r : studies(a)) {
                Map<String, Object> row = studyRow(lesson((Integer) r.get("play_id")), r);
                row.put("total_time", r.get("seconds"));
                rows.add(0, row);
            }
            return ok(page(rows, c.intParam("page", 1), c.intParam("count", 20)));
        });
        b.studentRoute(CENTER + "collect_course/add", (c, a) -> {
            Lesson l = lesson(c.intParam("play_id", 0));
            if (l == null) {
                return fail("课次不存在");
            }
            collected(a).put(l.id, now());
            return ok(null);
        });
        b.studentRoute(CENTER + "collect_course/del", (c, a) -> {
            String ids = c.param("play_ids");
            if (ids == null || ids.trim().isEmpty()) {
                return fail("请选择要删除的课程");
            }
            for (String id : ids.split(",")) {
                collected(a).remove(Integer.valueOf(id.trim()));
            }
            return ok(null);
        });
        b.studentRoute(CENTER + "collect_course/co_list", (c, a) -> {
            List<Object> rows = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : collected(a).entrySet()) {
                Lesson l = lesson(e.getKey());
                if (l.course.get("id").getAsInt() == c.intParam("course_id", 0)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("coll_id", l.id);
                    row.put("coll_at", e.getValue());
                    row.put("coll_cid", l.course.get("id").getAsInt());
                    row.put("coll_sid", l.id);
                    row.put("coll_lecture_at", watchingAt(a, l.id));
                    row.put("coll_name", l.title);
                    row.put("coll_uid", a.id);
                    row.put("coll_url", l.videoId);
                    row.put("kc_id", l.course.get("id").getAsInt());
                    row.put("type", l.typ);
                    rows.add(row);
                }
            }
            return ok(rows);
        });
        b.studentRoute(CENTER + "collect_course/coll_class_list", (c, a) -> {
            Map<Integer, Map<String, Object>> subjects = new LinkedHashMap<>();
            for (Integer id : collected(a).keySet()) {
                JsonObject k = lesson(id).course;
                int sid = k.get("s_id").getAsInt();
                Map<String, Object> s = subjects.computeIfAbsent(sid, x -> subjectGroup(sid));
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> list = (List<Map<String, Object>>) s.get("coll_class_list");
                if (list.stream().noneMatch(m -> m.get("id").equals(k.get("id").getAsInt()))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", k.get("id").getAsInt());
                    row.put("name", k.get("name").getAsString());
                    row.put("s_class_url", k.get("course_url").getAsString());
                    row.put("year", k.get("year").getAsInt());
                    list.add(row);
                }
            }
            return ok(new ArrayList<>(subjects.values()));
        });
    }

    /** A playable lesson: a recorded lesson of a class, or a session of a live class. */
    static class Lesson {
        int id, typ, duration, status, platform, start;
        String title, teacher, videoId;
        JsonObject course;
        JsonObject session;
    }

    static List<JsonObject> classes() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Store.data("course-classes.json").getAsJsonArray()) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    static JsonObject classById(int id) {
        for (JsonObject k : classesAndOpenClasses()) {
            if (k.get("id").getAsInt() == id) {
                return k;
            }
        }
        return null;
    }

    /** The lessons of a class in order; a live class's sessions, each timed from now. */
    static List<Lesson> lessons(JsonObject k) {
        List<Lesson> out = new ArrayList<>();
        int typ = k.get("typ").getAsInt();
        if (typ == 2) {
            for (JsonObject s : LiveApi.sessions()) {
                if (s.get("course_id").getAsInt() == k.get("id").getAsInt()) {
                    Lesson l = new Lesson();
                    l.id = s.get("live_id").getAsInt();
                    l.title = s.get("live_name").getAsString();
                    l.teacher = s.get("live_lecturer").getAsString();
                    l.videoId = s.get("video_id").getAsString();
                    l.duration = s.get("minutes").getAsInt() * 60;
                    l.start = now() + s.get("start_in").getAsInt() * 60;
                    l.status = l.videoId.isEmpty() ? 2 : 3;
                    l.platform = 1;
                    l.session = s;
                    out.add(l);
                }
            }
            out.sort(Comparator.comparingInt(l -> l.start));
        } else if (k.has("lessons")) {
            for (JsonElement e : k.getAsJsonArray("lessons")) {
                JsonObject o = e.getAsJsonObject();
                Lesson l = new Lesson();
                l.id = o.get("id").getAsInt();
                l.title = o.get("title").getAsString();
                l.teacher = o.get("teacher").getAsString();
                l.videoId = o.get("video_id").getAsString();
                l.duration = o.get("duration").getAsInt();
                l.status = o.get("status").getAsInt();
                l.platform = o.get("platform").getAsInt();
                out.add(l);
            }
        }
        for (Lesson l : out) {
            l.course = k;
            l.typ = typ;
        }
        return out;
    }

    /** The classes, then the open classes (live-public.json): a public replay is studied and played like any lesson. */
    static List<JsonObject> classesAndOpenClasses() {
        List<JsonObject> all = classes();
        all.addAll(LiveApi.publicClasses());
        return all;
    }

    static Lesson lesson(int id) {
        for (JsonObject k : classesAndOpenClasses()) {
            for (Lesson l : lessons(k)) {
                if (l.id == id) {
                    return l;
                }
            }
        }
        return null;
    }

    static String subjectName(int sid) {
        JsonElement name = TopicApi.subject(sid).get("s_name");
        return name == null ? "" : name.getAsString();
    }

    static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /** A reply in the app's err/msg envelope (RegistBean, EstAddBean). */
    static Map<String, Object> err(int err, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("err", err);
        reply.put("msg", msg);
        return reply;
    }

    /** One page of rows with the overall total, as the paged lists read it. */
    static Map<String, Object> page(List<Object> rows, int page, int size) {
        int from = Math.min(rows.size(), Math.max(0, (page - 1) * size));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("total", rows.size());
        d.put("page", page);
        d.put("count", size);
        d.put("list", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))));
        return d;
    }

    /** The lessons a student collected: lesson id to when. */
    @SuppressWarnings("unchecked")
    static Map<Integer, Integer> collected(Store.Account a) {
        return (Map<Integer, Integer>) a.data.computeIfAbsent("course.collected", x -> new LinkedHashMap<>());
    }

    /** Where the student last stopped in a lesson, in seconds (0 if never watched). */
    static int watchingAt(Store.Account a, int lessonId) {
        int at = 0;
        for (Map<String, Object> r : studies(a)) {
            at = r.get("play_id").equals(lessonId) ? (Integer) r.get("watching_at") : at;
        }
        return at;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> studies(Store.Account a) {
        return (List<Map<String, Object>>) a.data.computeIfAbsent("course.studies", x -> new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    private static Set<LocalDate> days(Store.Account a) {
        return (Set<LocalDate>) a.data.computeIfAbsent("course.days", x -> new HashSet<>());
    }

    private static LocalDate day(int seconds) {
        return java.time.Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static Iterable<JsonElement> trials(int pid) {
        JsonObject all = Store.data("course-trials.json").getAsJsonObject();
        return all.has(String.valueOf(pid)) ? all.getAsJsonArray(String.valueOf(pid)) : new ArrayList<>();
    }

    private static Map<String, Object> classRow(JsonObject k, int pid) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String key : new String[]{"id", "name", "typ", "year", "sort", "teach_name", "course_url"}) {
            row.put(key, k.get(key));
        }
        row.put("count", lessons(k).size());
        row.put("pid", pid);
        row.put("subject_id", k.get("s_id").getAsInt());
        row.put("status", 1);
        return row;
    }

    private static Lesson lastStudied(Store.Account a, int sid) {
        Lesson last = null;
        for (Map<String, Object> r : studies(a)) {
            Lesson l = lesson((Integer) r.get("play_id"));
            last = l.course.get("s_id").getAsInt() == sid ? l : last;
        }
        return last;
    }

    /** The "上次学习" entry of a subject's class list. */
    private static Map<String, Object> nowData(Store.Account a, Lesson l) {
        int sid = l.course.get("s_id").getAsInt();
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("cord_id", l.id);
        d.put("cord_cid", l.course.get("id").getAsInt());
        d.put("cord_sid", sid);
        d.put("cord_name", l.title);
        d.put("cord_typ", l.typ);
        d.put("cord_url", l.videoId);
        d.put("cord_dur", l.duration);
        d.put("cord_lec_count", lessons(l.course).size());
        d.put("cord_lecture_at", watchingAt(a, l.id));
        d.put("cord_total_at", l.duration);
        d.put("cord_years", l.course.get("year").getAsInt());
        d.put("cord_uid", a.id);
        d.put("cord_cc_id", l.id);
        d.put("cord_s_id", l.course.get("id").getAsInt());
        d.put("teach_name", l.teacher);
        d.put("is_coll", collected(a).containsKey(l.id));
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("subject_id", sid);
        s.put("subject_name", subjectName(sid));
        s.put("describe_url", l.course.get("course_url").getAsString());
        List<Object> subjects = new ArrayList<>();
        subjects.add(s);
        d.put("subject_list", subjects);
        return d;
    }

    /** The fields a history and a track row share. */
    private static Map<String, Object> studyRow(Lesson l, Map<String, Object> r) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("course_name", l.course.get("name").getAsString());
        row.put("is_live", l.typ);
        row.put("last_learn_at", r.get("at"));
        row.put("record_name", l.title);
        row.put("subject_name", subjectName(l.course.get("s_id").getAsInt()));
        row.put("years", l.course.get("year").getAsInt());
        return row;
    }

    private static Map<String, Object> subjectGroup(int sid) {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("id", sid);
        s.put("name", subjectName(sid));
        s.put("s_class_url", "");
        s.put("year", 0);
        s.put("coll_class_list", new ArrayList<>());
        return s;
    }
}
