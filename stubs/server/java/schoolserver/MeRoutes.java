package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The stand-in's "me" area: profile and student details with their avatars,
 * relations to a child, invite codes, binding and unfollowing a child, feedback and the FAQ.
 */
final class MeRoutes {

    /** The feedback list's page size (Constants.PAGE_SIZE). */
    private static final int PAGE = 5;

    private MeRoutes() {
    }

    static void register(SchoolServer server) {
        Store store = server.store;
        // sex, email and photo of a user, or of a student (usertype S); a photo that is no path is
        // the picture itself in Base64 and is kept as a file. Type 4 is a teacher's introduction
        // (the class teacher detail reads it from "introduction").
        server.route("webappapi.ashx", "16", r -> {
            if ("4".equals(r.p("type"))) {
                JsonObject user = store.one("users", "id", r.p("uid"), "schid", r.p("sch"));
                if (user == null || r.p("Introduce").trim().isEmpty()) {
                    return "False";
                }
                user.addProperty("introduction", r.p("Introduce"));
                return "True";
            }
            boolean student = "S".equals(r.p("usertype"));
            JsonObject row = store.one(student ? "students" : "users", "id", r.p("uid"));
            if (row == null) {
                return "False";
            }
            row.addProperty("sex", r.p("sex"));
            row.addProperty("email", r.p("email"));
            row.addProperty("photo", photo(server, r.p("userphoto"), "photo" + r.p("uid") + ".jpg"));
            return "True";
        });
        // the relations a child's parents may take; stuserid marks the ones already taken
        server.route("webappapi.ashx", "134", r -> {
            JsonObject student = store.one("students", "id", r.p("stuid"));
            List<String> taken = new ArrayList<>();
            if (student != null) {
                for (JsonElement parent : student.getAsJsonArray("parents")) {
                    taken.add(relation(student, parent.getAsString()));
                }
            }
            JsonArray list = new JsonArray();
            List<String> named = new ArrayList<>();
            for (JsonObject mark : store.rows("marks")) {
                named.add(Store.get(mark, "codename"));
            }
            for (JsonObject mark : store.rows("marks")) {
                String name = Store.get(mark, "codename");
                boolean held = "qt".equals(Store.get(mark, "codeid"))
                        ? taken.stream().anyMatch(t -> !t.isEmpty() && !named.contains(t)) : taken.contains(name);
                JsonObject o = new JsonObject();
                o.addProperty("stuserid", held ? r.p("stuid") : "");
                o.addProperty("codeid", Store.get(mark, "codeid"));
                o.addProperty("codename", name);
                list.add(o);
            }
            JsonObject group = new JsonObject();
            JsonObject code = store.one("stucodes", "stuid", r.p("stuid"));
            group.addProperty("StuInviCode", code == null ? "" : Store.get(code, "code"));
            group.add("List", list);
            JsonArray post = new JsonArray();
            post.add(group);
            JsonObject reply = new JsonObject();
            reply.add("post", post);
            return reply;
        });
        // a parent's new relation to the child
        server.route("webappapi.ashx", "135", r -> {
            JsonObject student = parentOf(store, r.p("stuid"), r.p("uid"));
            if (student == null || r.p("codename").isEmpty()) {
                return "False";
            }
            setRelation(student, r.p("uid"), r.p("codename"));
            return "True";
        });
        // the code another parent binds the child with
        server.route("webappapi.ashx", "137", r -> {
            JsonArray reply = new JsonArray();
            JsonObject code = store.one("stucodes", "stuid", r.p("stuid"));
            if (code != null) {
                JsonObject o = new JsonObject();
                o.addProperty("invitecode", Store.get(code, "code"));
                reply.add(o);
            }
            return reply;
        });
        // unfollow a child
        server.route("webappapi.ashx", "138", r -> {
            JsonObject student = parentOf(store, r.p("stuid"), r.p("uid"));
            if (student == null) {
                return "False";
            }
            JsonArray parents = student.getAsJsonArray("parents");
            parents.remove(new com.google.gson.JsonPrimitive(r.p("uid")));
            if (student.has("relations")) {
                student.getAsJsonObject("relations").remove(r.p("uid"));
            }
            return "True";
        });
        // what an invite code binds to: a child (P) or a class (T)
        server.route("webappapi.ashx", "126", r -> {
            JsonArray reply = new JsonArray();
            JsonObject student = studentOfCode(store, r.p("invcode"));
            JsonObject invite = store.one("invites", "code", r.p("invcode"), "usertype", "T");
            JsonObject classRow = null;
            JsonObject o = new JsonObject();
            if ("P".equals(r.p("usertype")) && student != null) {
                classRow = store.one("classes", "id", Store.get(student, "classid"));
                o.addProperty("username", Store.get(student, "name"));
                o.addProperty("userserid", Store.get(student, "id"));
            } else if ("T".equals(r.p("usertype")) && invite != null) {
                classRow = store.one("classes", "id", Store.get(invite, "classid"));
                o.addProperty("username", Store.get(invite, "name"));
                o.addProperty("userserid", "");
            }
            if (classRow != null) {
                JsonObject school = store.one("schools", "id", Store.get(classRow, "schid"));
                o.addProperty("schserid", Store.get(classRow, "schid"));
                o.addProperty("schname", school == null ? "" : Store.get(school, "name"));
                o.addProperty("classname", Store.get(classRow, "name"));
                reply.add(o);
            }
            return reply;
        });
        // a logged-in parent adds a child by its invite code
        server.route("webappapi.ashx", "31", r -> {
            JsonObject student = studentOfCode(store, r.p("Introduce"));
            if (student == null || store.one("users", "id", r.p("uid")) == null || r.p("famname").isEmpty()
                    || parentOf(store, Store.get(student, "id"), r.p("uid")) != null) {
                return "False";
            }
            student.getAsJsonArray("parents").add(r.p("uid"));
            setRelation(student, r.p("uid"), r.p("famname"));
            return "True";
        });

        // feedback and reports: sent, then listed with the school's replies
        server.route("FeedBackHandler.ashx", "4", r -> {
            JsonObject user = store.one("users", "id", r.p("fperson"));
            if (user == null || r.p("fcontent").trim().isEmpty()) {
                return "False";
            }
            List<String> images = new ArrayList<>();
            for (String image : r.p("fimg").split("\\|")) {
                if (!image.isEmpty()) {
                    images.add(photo(server, image, "feedback.jpg"));
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("uid", r.p("fperson"));
            row.addProperty("schid", r.p("schid"));
            row.addProperty("classid", r.p("classid"));
            row.addProperty("ftype", r.p("ftype"));
            row.addProperty("content", r.p("fcontent"));
            row.addProperty("img", String.join("|", images));
            row.addProperty("time", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()));
            row.add("replies", new JsonArray());
            store.add("feedbacks", row);
            return "True";
        });
        server.route("FeedBackHandler.ashx", "175", r -> {
            List<JsonObject> rows = new ArrayList<>(store.where("feedbacks", "uid", r.p("uid")));
            Collections.reverse(rows);
            int page = Math.max(1, Integer.parseInt(r.p("pageindex").isEmpty() ? "1" : r.p("pageindex")));
            JsonArray post = new JsonArray();
            for (int i = (page - 1) * PAGE; i < Math.min(rows.size(), page * PAGE); i++) {
                JsonObject row = rows.get(i);
                JsonObject user = store.one("users", "id", Store.get(row, "uid"));
                JsonObject school = store.one("schools", "id", Store.get(row, "schid"));
                JsonObject classRow = store.one("classes", "id", Store.get(row, "classid"));
                JsonArray replies = row.getAsJsonArray("replies");
                JsonObject o = new JsonObject();
                o.addProperty("SerID", Store.get(row, "id"));
                o.addProperty("schname", school == null ? "" : Store.get(school, "name"));
                o.addProperty("classname", classRow == null ? "" : Store.get(classRow, "name"));
                o.addProperty("teaname", user == null ? "" : Store.get(user, "name"));
                o.addProperty("FeedBackContents", Store.get(row, "content"));
                o.addProperty("FeedBackImg", Store.get(row, "img"));
                o.addProperty("FeedFackTime", Store.get(row, "time"));
                o.add("replymemo", replies);
                o.addProperty("rtype", replies.size() > 0 ? "已回复" : "未回复");
                post.add(o);
            }
            JsonObject reply = new JsonObject();
            reply.add("post", post);
            return reply;
        });

        // common questions for the user's type ("P-T" is both), each with the user's read mark
        server.route("FAQHandler.ashx", "176", r -> {
            JsonArray reply = new JsonArray();
            for (JsonObject faq : store.where("faqs", "schid", r.p("schid"))) {
                String stype = Store.get(faq, "stype");
                if (!"all".equals(stype) && !r.p("stype").contains(stype)) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("Serid", Store.get(faq, "id"));
                o.addProperty("schserid", Store.get(faq, "schid"));
                o.addProperty("stype", stype);
                o.addProperty("title", Store.get(faq, "title"));
                o.addProperty("contents", Store.get(faq, "contents"));
                o.addProperty("isread", store.one("faqreads", "uid", r.p("uid"), "serid", Store.get(faq, "id")) == null ? "0" : "1");
                reply.add(o);
            }
            return reply;
        });
        server.route("FAQHandler.ashx", "177", r -> {
            if (store.one("faqs", "id", r.p("serid")) == null) {
                return "False";
            }
            markRead(store, r.p("uid"), r.p("serid"));
            return "True";
        });
        server.route("FAQHandler.ashx", "178", r -> {
            for (JsonObject faq : store.where("faqs", "schid", r.p("schid"))) {
                String stype = Store.get(faq, "stype");
                if ("all".equals(stype) || r.p("stype").contains(stype)) {
                    markRead(store, r.p("uid"), Store.get(faq, "id"));
                }
            }
            return "True";
        });
    }

    /** The student when uid is one of its parents, else null. */
    private static JsonObject parentOf(Store store, String stuid, String uid) {
        JsonObject student = store.one("students", "id", stuid);
        if (student == null) {
            return null;
        }
        for (JsonElement parent : student.getAsJsonArray("parents")) {
            if (parent.getAsString().equals(uid)) {
                return student;
            }
        }
        return null;
    }

    /** A parent's relation: its own entry, else the student's "relation" for its first parent. */
    static String relation(JsonObject student, String uid) {
        if (student.has("relations") && student.getAsJsonObject("relations").has(uid)) {
            return student.getAsJsonObject("relations").get(uid).getAsString();
        }
        JsonArray parents = student.getAsJsonArray("parents");
        return parents.size() > 0 && parents.get(0).getAsString().equals(uid) ? Store.get(student, "relation") : "";
    }

    static void setRelation(JsonObject student, String uid, String name) {
        if (!student.has("relations")) {
            student.add("relations", new JsonObject());
        }
        student.getAsJsonObject("relations").addProperty(uid, name);
        if (student.getAsJsonArray("parents").get(0).getAsString().equals(uid)) {
            student.addProperty("relation", name);
        }
    }

    static JsonObject studentOfCode(Store store, String code) {
        JsonObject row = store.one("stucodes", "code", code);
        return row == null ? null : store.one("students", "id", Store.get(row, "stuid"));
    }

    private static void markRead(Store store, String uid, String serid) {
        if (store.one("faqreads", "uid", uid, "serid", serid) == null) {
            JsonObject read = new JsonObject();
            read.addProperty("uid", uid);
            read.addProperty("serid", serid);
            store.add("faqreads", read);
        }
    }

    /**
     * A picture field: a path or URL (short) stays as it is; a picture in Base64 text is kept as a
     * file and becomes the path it is served back at.
     */
    private static String photo(SchoolServer server, String value, String fileName) {
        if (value.length() < 300) {
            return value;
        }
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(value);
        } catch (IllegalArgumentException e) {
            return value;
        }
        String url = server.keepFile(fileName, data);
        return url.substring(url.indexOf("/upload/"));
    }
}
