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
 * The stand-in's routes for class notices (Class_Announcement.ashx, read marks and
 * readers), school and system notices, homework with its comments and replies, leave requests, and
 * the class activity feed.
 */
final class NoticeRoutes {

    private static final String TIME = "yyyy-MM-dd'T'HH:mm:ss";

    private NoticeRoutes() {
    }

    static void register(SchoolServer server) {
        Store store = server.store;

        // ---- class notices ----
        // the class's notices; a parent asks as the child, whose or whose parent's read marks count
        server.route("Class_Announcement.ashx", "2", r -> result("200", withRead(store,
                page(newestFirst(store.where("notices", "classid", r.p("classid"))), r.p("top"), r.p("pageindex")), r.p("userid"))));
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

        // ---- school and system notices ----
        server.route("ModularMent.ashx", "152", r -> {
            List<JsonObject> rows = newestFirst(store.where("sch_notices", "schserid", r.p("schid")));
            return withRead(store, page(rows, "10", r.p("pageindex")), r.p("uid"));
        });
        server.route("ad_Announcement.ashx", "151", r ->
                withRead(store, page(newestFirst(store.rows("sys_notices")), "10", r.p("pageindex")), r.p("uid")));
        // ---- leave ----
        server.route("ModularMent.ashx", "154", r -> store.where("leave_types", "schid", r.p("schid")));
        server.route("schwebappapi.ashx", "199", r -> {
            JsonObject stu = store.one("students", "id", r.p("stuid"));
            JsonObject type = store.one("leave_types", "DictID", r.p("leavetype"));
            if (stu == null || type == null || r.p("contents").isEmpty()) {
                return "False";
            }
            JsonObject leave = new JsonObject();
            leave.addProperty("serid", store.newId());
            leave.addProperty("stuid", r.p("stuid"));
            leave.addProperty("stuname", Store.get(stu, "name"));
            leave.addProperty("schid", Store.get(stu, "schid"));
            leave.addProperty("classid", Store.get(stu, "classid"));
            leave.addProperty("famid", r.p("uid"));
            leave.addProperty("famname", name(store, r.p("uid")));
            leave.addProperty("leavetype", r.p("leavetype"));
            leave.addProperty("leavename", Store.get(type, "CodeName"));
            leave.addProperty("startdate", day(r.p("startdate")) + "T00:00:00");
            leave.addProperty("enddate", day(r.p("enddate")) + "T00:00:00");
            leave.addProperty("contents", r.p("contents"));
            leave.addProperty("editdate", now());
            leave.addProperty("isread", "0");
            store.add("leaves", leave);
            return "True";
        });
        // one child's leave (the parent's history), one student's leave (the teacher's view), five a page
        server.route("schwebappapi.ashx", "195", r -> page(newestFirst(store.where("leaves", "stuid", r.p("stuid"))), "5", r.p("pageindex")));
        server.route("schwebappapi.ashx", "196", r -> page(newestFirst(store.where("leaves", "stuid", r.p("stuid"))), "5", r.p("pageindex")));
        // the class's leave that covers today
        server.route("schwebappapi.ashx", "197", r -> {
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject leave : newestFirst(store.where("leaves", "classid", r.p("classid")))) {
                if (Store.get(leave, "startdate").substring(0, 10).compareTo(today) <= 0
                        && Store.get(leave, "enddate").substring(0, 10).compareTo(today) >= 0) {
                    rows.add(leave);
                }
            }
            return page(rows, "10", r.p("pageindex"));
        });
        // every student of the class with the number of leave requests
        server.route("webappapi.ashx", "198", r -> {
            JsonArray all = new JsonArray();
            for (JsonObject stu : store.where("students", "classid", r.p("classid"))) {
                JsonObject o = new JsonObject();
                o.addProperty("schserid", Store.get(stu, "schid"));
                o.addProperty("stuserid", Store.get(stu, "id"));
                o.addProperty("stuphoto", Store.get(stu, "photo"));
                o.addProperty("stuname", Store.get(stu, "name"));
                o.addProperty("stucon", String.valueOf(store.where("leaves", "stuid", Store.get(stu, "id")).size()));
                o.addProperty("stucurrenttel", "");
                o.addProperty("OldSerID", Store.get(stu, "id"));
                all.add(o);
            }
            return all;
        });
        server.route("schwebappapi.ashx", "200", r -> {
            JsonObject leave = store.one("leaves", "serid", r.p("serid"));
            if (leave == null) {
                return "False";
            }
            leave.addProperty("isread", "1");
            return "True";
        });

        // ---- homework (webapp/homework/HomeworkHandler.ashx and schwebappapi.ashx) ----
        server.route("HomeworkHandler.ashx", "185", r -> {
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
            JsonArray out = new JsonArray();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject hw : newestFirst(store.where("homework", "classid", r.p("classid")))) {
                if (!"1".equals(r.p("type")) || Store.get(hw, "edittime").startsWith(today)) {
                    rows.add(hw);
                }
            }
            for (JsonObject hw : page(rows, "10", r.p("pageindex"))) {
                JsonObject o = hw.deepCopy();
                o.addProperty("isread", isRead(store, "homework_reads", "HWID", Store.get(hw, "ID"), r.p("uid")) ? "1" : "");
                out.add(o);
            }
            return out;
        });
        // the subjects the teacher teaches in the class, joined by a full-width comma
        server.route("HomeworkHandler.ashx", "186", r -> {
            JsonObject subjects = store.one("teach_subjects", "uid", r.p("uid"), "classid", r.p("classid"));
            return subjects == null ? "" : Store.get(subjects, "codes");
        });
        server.route("HomeworkHandler.ashx", "187", r -> store.remove("homework", "ID", r.p("ID")) > 0 ? "True" : "False");
        server.route("HomeworkHandler.ashx", "3", r -> {
            if (r.p("title").isEmpty() || r.p("contents").isEmpty()) {
                return "False";
            }
            JsonObject hw = new JsonObject();
            hw.addProperty("ID", store.newId());
            hw.addProperty("publisher", r.p("publisher"));
            hw.addProperty("ClassName", r.p("classname"));
            hw.addProperty("title", r.p("title"));
            hw.addProperty("contents", r.p("contents"));
            hw.addProperty("type", r.p("type"));
            hw.addProperty("userid", r.p("userid"));
            hw.addProperty("edittime", now());
            hw.addProperty("url", keepPictures(server, r.p("imgurl"), "homework"));
            hw.addProperty("schid", r.p("schid"));
            hw.addProperty("classid", r.p("classid"));
            store.add("homework", hw);
            return "True";
        });
        server.route("schwebappapi.ashx", "190", r -> {
            if (store.where("homework_reads", "HWID", r.p("HWID"), "uid", r.p("uid")).isEmpty()) {
                JsonObject read = new JsonObject();
                read.addProperty("HWID", r.p("HWID"));
                read.addProperty("uid", r.p("uid"));
                store.add("homework_reads", read);
            }
            return "True";
        });
        // comments of a homework (a parent's query names the student) with their replies in aclist1
        server.route("schwebappapi.ashx", "188", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : store.where("homework_comments", "HWID", r.p("HWID"), "PreID", "0")) {
                if (!r.p("stuid").isEmpty() && !r.p("stuid").equals(Store.get(c, "userserid"))) {
                    continue;
                }
                JsonObject o = c.deepCopy();
                JsonArray replies = new JsonArray();
                for (JsonObject reply : store.where("homework_comments", "PreID", Store.get(c, "SerID"))) {
                    replies.add(reply.deepCopy());
                }
                o.add("aclist1", replies);
                out.add(o);
            }
            return out;
        });
        // a comment (typeid 1) or a reply (typeid 2, prid the comment) with text, pictures or voice (filetype 3)
        server.route("schwebappapi.ashx", "28", r -> {
            if (store.one("homework", "ID", r.p("HWID")) == null) {
                return "False";
            }
            JsonObject c = new JsonObject();
            c.addProperty("SerID", store.newId());
            c.addProperty("HWID", r.p("HWID"));
            c.addProperty("SchSerID", r.p("sch"));
            c.addProperty("FileType", r.p("filetype"));
            c.addProperty("Msg", r.p("Msg"));
            c.addProperty("Url", "3".equals(r.p("filetype")) ? keepFiles(server, r.p("base64"), "voice", ".amr")
                    : keepPictures(server, r.p("base64"), "comment"));
            c.addProperty("edittime", now());
            c.addProperty("userserid", r.p("userid"));
            c.addProperty("senduserid", r.p("senduserid"));
            c.addProperty("PreID", r.p("prid"));
            c.addProperty("typeid", r.p("typeid"));
            c.addProperty("usertype", store.one("users", "id", r.p("userid")) != null ? "T" : "S");
            c.addProperty("UserName", name(store, r.p("userid")));
            c.addProperty("userphoto", "");
            store.add("homework_comments", c);
            return "True";
        });
        server.route("schwebappapi.ashx", "189", r -> {
            int removed = store.remove("homework_comments", "SerID", r.p("serid"));
            store.remove("homework_comments", "PreID", r.p("serid"));
            return removed > 0 ? "True" : "False";
        });
        // ---- class activity (ClassactivityMent.ashx; replies {"code":"0","msg":..,"result":..}) ----
        server.route("ClassactivityMent.ashx", "2", r -> {
            JsonArray posts = new JsonArray();
            for (JsonObject a : page(newestFirst(store.where("activities", "classid", r.p("classid"))), r.p("top"), r.p("pageindex"))) {
                JsonObject o = a.deepCopy();
                JsonArray likes = new JsonArray();
                for (JsonObject like : store.where("activity_likes", "serid", Store.get(a, "SerID"))) {
                    likes.add(like.deepCopy());
                }
                o.add("prlist", likes);
                JsonArray comments = new JsonArray();
                for (JsonObject c : store.where("activity_comments", "acserid", Store.get(a, "SerID"), "PreSerID", "0")) {
                    JsonObject co = c.deepCopy();
                    JsonArray replies = new JsonArray();
                    for (JsonObject reply : store.where("activity_comments", "PreSerID", Store.get(c, "SerID"))) {
                        replies.add(reply.deepCopy());
                    }
                    co.add("aclist1", replies);
                    comments.add(co);
                }
                o.add("aclist", comments);
                posts.add(o);
            }
            JsonObject result = new JsonObject();
            result.add("post", posts);
            return activityReply("0", "", result);
        });
        // a post: type 1 pictures (Base64 in imgs), 2 video, 3 voice, 4 text, 5 link (the url in imgs)
        server.route("ClassactivityMent.ashx", "1", r -> {
            String type = r.p("type");
            if (r.p("daliy").isEmpty() && !"2".equals(type) && !"3".equals(type)) {
                return activityReply("1", "内容不能为空", new JsonArray());
            }
            JsonObject a = new JsonObject();
            a.addProperty("SerID", store.newId());
            a.addProperty("userid", r.p("userid"));
            a.addProperty("type", "T".equals(r.p("usertype")) ? "T" : "S");
            a.addProperty("title", r.p("daliy"));
            a.addProperty("datetime", now());
            a.addProperty("Modular", type);
            a.addProperty("url", "1".equals(type) ? keepPictures(server, r.p("imgs"), "activity")
                    : "2".equals(type) ? keepFiles(server, r.p("imgs"), "video", ".mp4")
                    : "3".equals(type) ? keepFiles(server, r.p("imgs"), "voice", ".amr")
                    : "5".equals(type) ? r.p("imgs") : "");
            a.addProperty("TeaPhoto", "");
            a.addProperty("TeaName", name(store, r.p("userid")));
            a.addProperty("schid", r.p("schid"));
            a.addProperty("classid", r.p("classid"));
            store.add("activities", a);
            JsonArray one = new JsonArray();
            one.add(a.deepCopy());
            return activityReply("0", "", one);
        });
        server.route("ClassactivityMent.ashx", "4", r -> {
            if (store.one("activities", "SerID", r.p("serid")) == null) {
                return activityReply("1", "活动不存在", new JsonArray());
            }
            if (!store.where("activity_likes", "serid", r.p("serid"), "userid", r.p("userid")).isEmpty()) {
                return activityReply("1", "已经赞过了", new JsonArray());
            }
            JsonObject like = new JsonObject();
            like.addProperty("serid", r.p("serid"));
            like.addProperty("userid", r.p("userid"));
            like.addProperty("TeaName", r.p("TeaName"));
            like.addProperty("userphoto", r.p("UserPhoto"));
            like.addProperty("UserType", r.p("UserType"));
            store.add("activity_likes", like);
            JsonArray one = new JsonArray();
            one.add(like.deepCopy());
            return activityReply("0", "", one);
        });
        // a comment (type 1) on a post (acserid), or a reply (type 2) to the comment preserid
        server.route("ClassactivityMent.ashx", "3", r -> {
            if (store.one("activities", "SerID", r.p("acserid")) == null) {
                return activityReply("1", "活动不存在", new JsonArray());
            }
            JsonObject c = new JsonObject();
            c.addProperty("SerID", store.newId());
            c.addProperty("acserid", r.p("acserid"));
            c.addProperty("PreSerID", "2".equals(r.p("type")) ? r.p("preserid") : "0");
            c.addProperty("UserSerID", r.p("userid"));
            c.addProperty("UserName", name(store, r.p("userid")));
            c.addProperty("UserType", store.one("users", "id", r.p("userid")) != null ? "T" : "S");
            c.addProperty("SendSerID", r.p("senduserid"));
            c.addProperty("SendUserName", name(store, r.p("senduserid")));
            c.addProperty("SendUserType", store.one("users", "id", r.p("senduserid")) != null ? "T" : "S");
            c.addProperty("ReMsg", r.p("remsg"));
            store.add("activity_comments", c);
            JsonArray one = new JsonArray();
            one.add(c.deepCopy());
            return activityReply("0", "", one);
        });
        server.route("ClassactivityMent.ashx", "5", r -> {
            boolean removed = store.remove("activities", "SerID", r.p("serid")) > 0;
            store.remove("activity_likes", "serid", r.p("serid"));
            store.remove("activity_comments", "acserid", r.p("serid"));
            return activityReply(removed ? "0" : "1", removed ? "" : "活动不存在", new JsonArray());
        });
        // the class activity read by the user (all read)
        server.route("schwebappapi.ashx", "173", r -> {
            JsonObject read = AccountRoutes.fields(r, "uid", "schid", "classid");
            read.addProperty("time", now());
            store.add("activity_reads", read);
            return "True";
        });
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

    /** "2026-1-5" as the date picker writes it to "2026-01-05". */
    static String day(String date) {
        String[] parts = date.split("\\D+");
        return parts.length < 3 ? date : String.format(Locale.US, "%s-%02d-%02d", parts[0], Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    }

    static JsonObject activityReply(String code, String msg, com.google.gson.JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("result", result);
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

    /** Pictures, as keepFiles keeps them. */
    static String keepPictures(SchoolServer server, String base64, String kind) {
        return keepFiles(server, base64, kind, ".jpg");
    }

    /**
     * Keeps the Base64 files (joined by "|", named by kind and ending) and returns their paths
     * joined by "|", in the form the app's ImageUtils.getImageUrl reads ("../../upload/...").
     */
    static String keepFiles(SchoolServer server, String base64, String kind, String ending) {
        StringBuilder urls = new StringBuilder();
        if (base64 == null || base64.isEmpty()) {
            return "";
        }
        for (String one : base64.split("\\|")) {
            if (one.isEmpty()) {
                continue;
            }
            byte[] data = Base64.getMimeDecoder().decode(one);
            String fileName = kind + server.store.newId() + ending;
            String url = server.keepFile(fileName, data);
            if (urls.length() > 0) {
                urls.append('|');
            }
            urls.append("../..").append(url.substring(url.indexOf("/upload/")));
        }
        return urls.toString();
    }
}
