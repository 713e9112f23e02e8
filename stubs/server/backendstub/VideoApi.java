/*
 * Part of the backend stand-in (see BackendServer): video files for downloads, handouts.
 * video/download?vid= serves a generated file (100 bytes per second of the lesson) for each video id of the
 * catalogue's lessons (course-classes.json, live classes' sessions included); an unknown id gets an error reply.
 * BackendServer answers a route with status 200 only, so a Range request gets the whole file and the downloader
 * starts over. live_stream/download_data lists a class's handouts (video-handouts.json; data null when it has none),
 * each served as a generated one-page PDF at video/handout?id=.
 */
package backendstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static backendstub.AccountApi.CENTER;
import static backendstub.BackendServer.fail;
import static backendstub.BackendServer.ok;

class VideoApi {

    static final String HANDOUT = "http://api.edu-app.example" + CENTER + "video/handout?id=";

    static void register(BackendServer b) {
        b.route(CENTER + "video/download", c -> {
            CourseApi.Lesson l = lesson(c.param("vid"));
            return l == null ? fail("视频不存在") : video(l);
        });
        b.studentRoute(CENTER + "live_stream/download_data", (c, a) -> {
            List<Object> rows = new ArrayList<>();
            for (JsonObject h : handouts()) {
                if (h.get("course_id").getAsInt() == c.intParam("subject_id", 0)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("name", h.get("name").getAsString());
                    row.put("url", HANDOUT + h.get("id").getAsInt());
                    rows.add(row);
                }
            }
            return ok(rows.isEmpty() ? null : rows);
        });
        b.route(CENTER + "video/handout", c -> {
            for (JsonObject h : handouts()) {
                if (h.get("id").getAsInt() == c.intParam("id", 0)) {
                    return pdf("Handout " + h.get("id").getAsInt() + " of class " + h.get("course_id").getAsInt());
                }
            }
            return fail("讲义不存在");
        });
    }

    static CourseApi.Lesson lesson(String videoId) {
        for (JsonObject k : CourseApi.classes()) {
            for (CourseApi.Lesson l : CourseApi.lessons(k)) {
                if (!l.videoId.isEmpty() && l.videoId.equals(videoId)) {
                    return l;
                }
            }
        }
        return null;
    }

    /** The same bytes for a video each time: an MP4 type box, then filler seeded by the id. */
    static byte[] video(CourseApi.Lesson l) {
        byte[] out = new byte[l.duration * 100];
        new Random(l.videoId.hashCode()).nextBytes(out);
        byte[] head = "\0\0\0\u0018ftypisom\0\0\0\0isommp42".getBytes(StandardCharsets.ISO_8859_1);
        System.arraycopy(head, 0, out, 0, head.length);
        return out;
    }

    private static List<JsonObject> handouts() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Store.data("video-handouts.json").getAsJsonArray()) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static byte[] pdf(String text) {
        String content = "BT /F1 18 Tf 72 770 Td (" + text + ") Tj ET";
        String[] objects = {
                "<</Type/Catalog/Pages 2 0 R>>",
                "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Contents 4 0 R"
                        + "/Resources<</Font<</F1<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>>>>>>>",
                "<</Length " + content.length() + ">>stream\n" + content + "\nendstream"};
        StringBuilder s = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 5\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", s.length()));
            s.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = s.length();
        s.append(xref).append("trailer\n<</Size 5/Root 1 0 R>>\nstartxref\n").append(start).append("\n%%EOF\n");
        return s.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
