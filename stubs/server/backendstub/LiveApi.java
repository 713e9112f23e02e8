/*
 * Part of the backend stand-in (see BackendServer): live lists, open classes, playback by time and by course, replays, bookings.
 * Live sessions come from live-sessions.json, timed from now (start_in and minutes); a session that has ended is a
 * replay of its class (ready once it has a video id). Per student it keeps the sessions booked.
 */
package backendstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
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
                if (k.get("id").getAsInt() != classId && (classId != 0 || CourseApi.projectOf(sid) != pid)) {
                    continue;
                }
                for (CourseApi.Lesson l : CourseApi.lessons(k)) {
                    if (l.session != null && l.start + l.duration > CourseApi.now()) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("live_id", l.id);
                        row.put("live_name", l.title);
                        row.put("live_lecturer", l.teacher);
                        row.put("live_at_start", l.start);
                        row.put("live_at_end", l.start + l.duration);
                        row.put("is_live", l.start <= CourseApi.now() ? 0 : 1);
                        row.put("is_mark", marks(a).contains(l.id) ? 1 : 0);
                        row.put("client_url", "https://live.example/index?" + l.session.get("room").getAsString());
                        row.put("course_id", k.get("id").getAsInt());
                        row.put("course_name", k.get("name").getAsString());
                        row.put("subject_id", sid);
                        row.put("subject_name", CourseApi.subjectName(sid));
                        row.put("years", k.get("year").getAsInt());
                        rows.add(row);
                    }
                }
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", CourseApi.page(rows, c.intParam("page", 1), c.intParam("limit", 100)).get("list"));
            return ok(d);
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
            JsonObject k = CourseApi.classById(c.intParam("course_id", 0));
            List<Object> rows = new ArrayList<>();
            if (k != null && k.get("typ").getAsInt() == c.intParam("type", 0)) {
                for (CourseApi.Lesson l : CourseApi.lessons(k)) {
                    if (l.session == null || l.start + l.duration <= CourseApi.now()) {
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

    static List<JsonObject> sessions() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Store.data("live-sessions.json").getAsJsonArray()) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Set<Integer> marks(Store.Account a) {
        return (Set<Integer>) a.data.computeIfAbsent("live.marks", x -> new HashSet<>());
    }
}
