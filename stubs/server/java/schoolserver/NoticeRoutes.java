package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The stand-in's routes for section D1-D5: class notices (Class_Announcement.ashx, read marks and
 * readers), school and system notices, homework with its comments and replies, leave requests, and
 * the class activity feed.
 */
final class NoticeRoutes {

    private static final String TIME = "yyyy-MM-dd'T'HH:mm:ss";

    private NoticeRoutes() {
    }

    static void register(SchoolServer server) {
        Store store = server.store;

        // ---- D1 class notices ----
        server.route("Class_Announcement.ashx", "2", r -> {
            List<JsonObject> rows = newestFirst(store.where("notices", "classid", r.p("classid")));
            JsonArray page = new JsonArray();
            for (JsonObject n : page(rows, r.p("top"), r.p("pageindex"))) {
                JsonObject o = n.deepCopy();
                o.addProperty("isread", isRead(store, "notice_reads", "serid", Store.get(n, "serid"), r.p("userid")) ? "1" : "");
                page.add(o);
            }
            return result("200", page);
        });
        server.route("Class_Announcement.ashx", "1", r -> {
            JsonObject n = new JsonObject();
            n.addProperty("serid", store.newId());
            n.addProperty("userid", r.p("userid"));
            n.addProperty("schserid", r.p("schid"));
            n.addProperty("classid", r.p("classid"));
            n.addProperty("username", name(store, r.p("userid")));
            n.addProperty("title", r.p("title"));
            n.addProperty("msg", r.p("msgcontent"));
            n.addProperty("datetime", now());
            n.addProperty("types", r.p("type"));
            n.addProperty("filetype", r.p("filetype"));
            n.addProperty("fileurl", keepPictures(server, r.p("base64"), "notice"));
            n.addProperty("htmlurl", "");
            store.add("notices", n);
            JsonArray one = new JsonArray();
            one.add(n.deepCopy());
            return result("200", one);
        });
        server.route("Class_Announcement.ashx", "3", r ->
                result(store.remove("notices", "serid", r.p("serid")) > 0 ? "200" : "1", null));
        // a read mark of a class, school or system notice (from the detail or the list)
        server.route("schwebappapi.ashx", "155", r -> {
            if (store.where("notice_reads", "serid", r.p("serid"), "uid", r.p("uid")).isEmpty()) {
                JsonObject read = new JsonObject();
                read.addProperty("serid", r.p("serid"));
                read.addProperty("uid", r.p("uid"));
                store.add("notice_reads", read);
            }
            return "True";
        });
        // who of the class read a notice (type 1) or a homework (type 2)
        server.route("schwebappapi.ashx", "156", r -> {
            boolean homework = "2".equals(r.p("type"));
            JsonArray readers = new JsonArray();
            for (JsonObject stu : store.where("students", "classid", r.p("classid"))) {
                JsonObject o = new JsonObject();
                boolean read = homework
                        ? isRead(store, "homework_reads", "HWID", r.p("serid"), Store.get(stu, "id"))
                        : isRead(store, "notice_reads", "serid", r.p("serid"), Store.get(stu, "id"));
                o.addProperty("isread", read ? "1" : "0");
                o.addProperty("StuName", Store.get(stu, "name"));
                o.addProperty("StuPhoto", Store.get(stu, "photo"));
                readers.add(o);
            }
            return readers;
        });

        // ---- D2 school and system notices ----
        server.route("ModularMent.ashx", "152", r -> {
            List<JsonObject> rows = newestFirst(store.where("sch_notices", "schserid", r.p("schid")));
            return withRead(store, page(rows, "10", r.p("pageindex")), r.p("uid"));
        });
        server.route("ad_Announcement.ashx", "151", r ->
                withRead(store, page(newestFirst(store.rows("sys_notices")), "10", r.p("pageindex")), r.p("uid")));
        return;
    }

    // ---- helpers ----

    /** {"code":..., "result":...} as ResultBean / ResultListBean read it. */
    static JsonObject result(String code, JsonArray result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        if (result != null) {
            o.add("result", result);
        }
        return o;
    }

    static String now() {
        return new SimpleDateFormat(TIME, Locale.US).format(new Date());
    }

    /** The rows with the last added first. */
    static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> copy = new ArrayList<>(rows);
        Collections.reverse(copy);
        return copy;
    }

    /** One page (counted from 1) of the given size. */
    static List<JsonObject> page(List<JsonObject> rows, String top, String pageindex) {
        int size = top.isEmpty() ? 10 : Integer.parseInt(top);
        int index = pageindex.isEmpty() ? 1 : Integer.parseInt(pageindex);
        int from = Math.min(rows.size(), (index - 1) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    /** Copies of the notice rows with isread for the viewer. */
    static JsonArray withRead(Store store, List<JsonObject> rows, String viewer) {
        JsonArray out = new JsonArray();
        for (JsonObject n : rows) {
            JsonObject o = n.deepCopy();
            o.addProperty("isread", isRead(store, "notice_reads", "serid", Store.get(n, "serid"), viewer) ? "1" : "");
            out.add(o);
        }
        return out;
    }

    /**
     * Whether the viewer read the item: a read by the viewer, or, when the viewer is a student, by
     * one of the student's parents; when the viewer is a parent, by one of the parent's children.
     */
    static boolean isRead(Store store, String table, String field, String id, String viewer) {
        for (JsonObject read : store.where(table, field, id)) {
            String uid = Store.get(read, "uid");
            if (uid.equals(viewer) || related(store, uid, viewer) || related(store, viewer, uid)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the parent is one of the student's parents. */
    static boolean related(Store store, String parent, String student) {
        JsonObject stu = store.one("students", "id", student);
        return stu != null && stu.has("parents") && stu.getAsJsonArray("parents").toString().contains("\"" + parent + "\"");
    }

    /** The user's or the student's name. */
    static String name(Store store, String id) {
        JsonObject user = store.one("users", "id", id);
        if (user == null) {
            user = store.one("students", "id", id);
        }
        return user == null ? "" : Store.get(user, "name");
    }

    /**
     * Keeps the Base64 pictures (joined by "|") and returns their paths joined by "|", in the form
     * the app's ImageUtils.getImageUrl reads ("../../upload/..."); each is served back both at its
     * path and at the app's SERVER + path.
     */
    static String keepPictures(SchoolServer server, String base64, String kind) {
        StringBuilder urls = new StringBuilder();
        if (base64 == null || base64.isEmpty()) {
            return "";
        }
        for (String one : base64.split("\\|")) {
            if (one.isEmpty()) {
                continue;
            }
            byte[] data = Base64.getMimeDecoder().decode(one);
            String fileName = kind + server.store.newId() + ".jpg";
            String url = server.keepFile(fileName, data);
            // the app joins its base url (ending in "/") and the path, so the path comes as "//upload/..."
            server.route(fileName, null, r -> data);
            if (urls.length() > 0) {
                urls.append('|');
            }
            urls.append("../..").append(url.substring(url.indexOf("/upload/")));
        }
        return urls.toString();
    }
}
