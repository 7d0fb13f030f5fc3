package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The stand-in's routes for the hub: the teacher's classes and the parent's
 * children to choose from, the class's students and parent name, the school's module rights
 * and module grid with unread counts, the banner, the office plugs, documents and schedule, the
 * contacts the chat caches, the emergency check and the update check with its download.
 */
final class HubRoutes {

    private HubRoutes() {
    }

    static void register(SchoolServer server) {
        Store store = server.store;
        // the classes a teacher teaches: as class teacher (classes.teacher) or as subject teacher
        server.route("ContactsHandler.ashx", "112", r -> {
            JsonArray reply = new JsonArray();
            for (String classid : teacherClasses(store, r.p("uid"))) {
                JsonObject c = store.one("classes", "id", classid);
                if (c != null && Store.get(c, "schid").equals(r.p("schid"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("classid", classid);
                    o.addProperty("classname", Store.get(c, "name"));
                    reply.add(o);
                }
            }
            return reply;
        });
        // the user's contacts, whose names and avatars the chat caches (MainPresenter.refreshAllContracts):
        // one object with the teachers of each of the user's classes (a teacher's classes, a parent's
        // children's classes) grouped by class under "tealist", and those classes' parents under "famlist"
        server.route("ContactsHandler.ashx", "111", r -> {
            Set<String> classes = new LinkedHashSet<>();
            Set<String> parents = new LinkedHashSet<>();
            if ("T".equals(r.p("usertype"))) {
                classes.addAll(teacherClasses(store, r.p("uid")));
            } else {
                for (JsonObject s : store.rows("students")) {
                    if (isParent(s, r.p("uid"))) {
                        classes.add(Store.get(s, "classid"));
                    }
                }
            }
            JsonArray tealist = new JsonArray();
            for (String classid : classes) {
                JsonArray users = new JsonArray();
                for (String[] teaching : SchoolRoutes.teachers(store, classid)) {
                    JsonObject teacher = store.one("users", "id", teaching[0]);
                    if (teacher != null) {
                        JsonObject m = contact(store, teacher);
                        m.addProperty("TeaSub", teaching[1]);
                        users.add(m);
                    }
                }
                JsonObject c = store.one("classes", "id", classid);
                JsonObject group = new JsonObject();
                group.addProperty("DeptID", classid);
                group.addProperty("deptname", c == null ? "" : Store.get(c, "name"));
                group.add("userlist", users);
                tealist.add(group);
                for (JsonObject s : store.where("students", "classid", classid)) {
                    s.getAsJsonArray("parents").forEach(p -> parents.add(p.getAsString()));
                }
            }
            JsonArray famlist = new JsonArray();
            for (String id : parents) {
                JsonObject parent = store.one("users", "id", id);
                if (parent != null) {
                    famlist.add(contact(store, parent));
                }
            }
            JsonObject o = new JsonObject();
            o.add("tealist", tealist);
            o.add("famlist", famlist);
            JsonArray reply = new JsonArray();
            reply.add(o);
            return reply;
        });
        // the user's children, as FormatJson.FormatJasonStudent reads them
        server.route("webappapi.ashx", "131", r -> {
            JsonArray reply = new JsonArray();
            for (JsonObject s : store.rows("students")) {
                if (isParent(s, r.p("uid"))) {
                    reply.add(student(store, s));
                }
            }
            return reply;
        });
        // the students of a class, as FormatJson.FormatJsonClassStudentThrowException reads them
        server.route("webappapi.ashx", "132", r -> {
            JsonArray reply = new JsonArray();
            for (JsonObject s : store.where("students", "schid", r.p("schid"), "classid", r.p("classid"))) {
                JsonArray parents = s.getAsJsonArray("parents");
                JsonObject parent = parents == null || parents.size() == 0 ? null : store.one("users", "id", parents.get(0).getAsString());
                JsonObject o = new JsonObject();
                o.addProperty("stuserid", Long.parseLong(Store.get(s, "id")));
                o.addProperty("stuname", Store.get(s, "name"));
                o.addProperty("famserid", parent == null ? "" : Store.get(parent, "id"));
                o.addProperty("famname", parent == null ? "" : Store.get(parent, "name"));
                o.addProperty("stuphoto", Store.get(s, "photo"));
                o.addProperty("StuCurrentTel", parent == null ? "" : Store.get(parent, "phone"));
                o.addProperty("OldSerID", Store.get(s, "id"));
                reply.add(o);
            }
            return reply;
        });
        // the school's class circle address ("" when the school has no circle server of its own)
        server.route("webappapi.ashx", "133", r -> {
            JsonObject school = store.one("schools", "id", r.p("schid"));
            return school == null ? "" : Store.get(school, "circleurl");
        });
        // the name the parent goes by for the child: "<child> <relation>"
        server.route("webappapi.ashx", "136", r -> {
            JsonArray reply = new JsonArray();
            JsonObject s = store.one("students", "id", r.p("stuid"));
            if (s != null && isParent(s, r.p("uid"))) {
                JsonObject o = new JsonObject();
                o.addProperty("FamName", Store.get(s, "name") + " " + MeRoutes.relation(s, r.p("uid")));
                reply.add(o);
            }
            return reply;
        });
        // the school's apps; the third is the office ("closed package"), open as the school's switch says
        server.route("ModuleWebapp.ashx", "1", r -> {
            JsonArray reply = new JsonArray();
            JsonObject school = store.one("schools", "id", r.p("schid"));
            if (school == null) {
                return reply;
            }
            reply.add(app("1", "home-school", "true", "1", ""));
            reply.add(app("2", "messages", "true", "1", ""));
            reply.add(app("3", "office", "1".equals(Store.get(school, "office")) ? "true" : "false",
                    "0", "http://" + Store.get(school, "domname") + "/"));
            return reply;
        });
        // the banner of the school's home: title images
        server.route("webappapi.ashx", "4", r -> {
            JsonArray reply = new JsonArray();
            for (JsonObject b : store.where("banners", "schid", r.p("sch"))) {
                JsonObject o = new JsonObject();
                o.addProperty("serid", Store.get(b, "id"));
                o.addProperty("imgurl", Store.get(b, "imgurl"));
                o.addProperty("url", Store.get(b, "url"));
                reply.add(o);
            }
            return reply;
        });
        // the user's modules (rights) with the count of items the user has not read in each
        server.route("ModularMent.ashx", "", r -> {
            JsonArray reply = new JsonArray();
            JsonObject user = store.one("users", "id", r.p("uid"));
            if (user == null) {
                return reply;
            }
            for (JsonObject m : store.where("modules", "schid", Store.get(user, "schid"))) {
                if (Store.get(m, "utype").contains(r.p("utype"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("plugid", Store.get(m, "id"));
                    o.addProperty("plugname", Store.get(m, "plugname"));
                    o.addProperty("plugimg", Store.get(m, "plugimg"));
                    o.addProperty("modetype", Store.get(m, "modetype"));
                    o.addProperty("unread", String.valueOf(unread(store, r.p("uid"), r.p("utype"), Store.get(m, "modetype"))));
                    o.addProperty("apiurl", Store.get(m, "apiurl"));
                    reply.add(o);
                }
            }
            return reply;
        });
        // the office plugs of the teacher's school; a plug's unread count is what waits for the
        // teacher in it (for the documents plug: the to-do documents)
        server.route("OfficePlugin.ashx", "", r -> {
            JsonArray reply = new JsonArray();
            JsonObject school = store.one("schools", "id", r.p("schid"));
            if (school == null || !"1".equals(Store.get(school, "office")) || !"T".equals(r.p("type"))) {
                return reply;
            }
            for (JsonObject p : store.where("plugs", "schid", r.p("schid"))) {
                JsonObject o = new JsonObject();
                o.addProperty("plugid", Store.get(p, "id"));
                o.addProperty("plugname", Store.get(p, "plugname"));
                o.addProperty("plugimg", Store.get(p, "plugimg"));
                o.addProperty("plugurl", Store.get(p, "plugurl"));
                o.addProperty("addurl", Store.get(p, "addurl"));
                o.addProperty("schdoname", "http://" + Store.get(school, "domname"));
                o.addProperty("unread", String.valueOf("docment".equals(Store.get(p, "plugimg")) ? todoDocuments(store, r.p("uid")) : 0));
                reply.add(o);
            }
            return reply;
        });
        // office documents: method todolist_* (waiting for the user at a node) and runing_* (the
        // user's documents still on their way); _out, _in and _Doc are sent, received and filed ones
        server.route("qoa.ashx", null, r -> {
            String method = r.t();
            int cut = method.indexOf('_');
            if (cut < 0) {
                return SchoolServer.Reply.text(400, "unknown method " + method);
            }
            boolean todo = method.startsWith("todolist");
            String kind = method.substring(cut + 1);
            JsonArray reply = new JsonArray();
            for (JsonObject d : store.where("documents", "kind", kind)) {
                boolean mine = todo ? Store.get(d, "handler").equals(r.p("UserID")) : Store.get(d, "sender").equals(r.p("UserID"));
                if (!mine || "done".equals(Store.get(d, "state"))) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("Row_ID", Store.get(d, "id"));
                o.addProperty("WorkID", Store.get(d, "workid"));
                o.addProperty("FID", "");
                o.addProperty("FK_Flow", Store.get(d, "flow"));
                o.addProperty("FK_Node", Store.get(d, "node"));
                o.addProperty("NodeName", Store.get(d, "nodename"));
                o.addProperty("FK_Node_Second", Store.get(d, "node"));
                o.addProperty("OpName", Store.get(d, "nodename"));
                o.addProperty("txtTitle", Store.get(d, "title"));
                o.addProperty("hrefUrl", "view/qoa/doc.aspx");
                reply.add(o);
            }
            return reply;
        });
        // the schedule plug (SetWorkActivity): 1 the school's work plans of the day asked for
        // ("edittime"), each read or not by the user; 6 the user opened one
        server.route("workplan.ashx", "1", r -> {
            JsonArray reply = new JsonArray();
            for (JsonObject w : store.where("workplans", "schid", r.p("schserid"))) {
                if (planDay(w).toString().equals(r.p("edittime"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("WID", Store.get(w, "WID"));
                    o.addProperty("title", Store.get(w, "title"));
                    o.addProperty("content", Store.get(w, "content"));
                    o.addProperty("edittime", planDay(w) + " " + Store.get(w, "time"));
                    o.addProperty("isread", store.one("workplanreads", "WID", Store.get(w, "WID"), "uid", r.p("uid")) == null ? "0" : "1");
                    reply.add(o);
                }
            }
            return reply;
        });
        server.route("workplan.ashx", "6", r -> {
            if (store.one("workplans", "WID", r.p("WID"), "schid", r.p("sch")) == null) {
                return "False";
            }
            if (store.one("workplanreads", "WID", r.p("WID"), "uid", r.p("uid")) == null) {
                store.add("workplanreads", AccountRoutes.fields(r, "WID", "uid"));
            }
            return "True";
        });
        // the emergency status: "1" while an emergency the school posted lasts, else "0"
        server.route("webappapi.ashx", "128", r -> {
            JsonObject status = new JsonObject();
            status.addProperty("status", store.where("emergencies", "state", "on").isEmpty() ? "0" : "1");
            JsonArray reply = new JsonArray();
            reply.add(status);
            return reply;
        });
        // the update check: "false" when the app has the latest version, else the latest one's notes
        server.route("AppUpdate.ashx", "129", r -> {
            JsonObject latest = latestVersion(store);
            if (latest == null || compareVersions(Store.get(latest, "version"), r.p("version")) <= 0) {
                return "false";
            }
            JsonObject o = new JsonObject();
            o.addProperty("version", Store.get(latest, "version"));
            o.addProperty("content", Store.get(latest, "content"));
            JsonArray post = new JsonArray();
            post.add(o);
            JsonObject reply = new JsonObject();
            reply.add("post", post);
            return reply;
        });
        // the latest package, downloaded by DownloadService
        server.route("schoolhome.apk", "", r -> {
            JsonObject latest = latestVersion(store);
            // The body is only the text "package <version>" in UTF-8, not an Android package (a
            // ZIP archive) as an .apk download would be, so what DownloadService saves from here
            // cannot be installed.
            return latest == null ? SchoolServer.Reply.text(404, "no package")
                    : ("package " + Store.get(latest, "version")).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        });
    }

    /** A work plan's day: "ago" days before today (negative: after), so the seed's days stay current. */
    private static LocalDate planDay(JsonObject plan) {
        return LocalDate.now().minusDays(Long.parseLong(Store.get(plan, "ago")));
    }

    static int todoDocuments(Store store, String uid) {
        int n = 0;
        for (JsonObject d : store.where("documents", "handler", uid)) {
            if (!"done".equals(Store.get(d, "state"))) {
                n++;
            }
        }
        return n;
    }

    /** A user as a contact (MemberTeaBean, MemberParentBean): the desk phone from the address book. */
    private static JsonObject contact(Store store, JsonObject user) {
        JsonObject desk = store.one("contacts", "userid", Store.get(user, "id"));
        JsonObject o = new JsonObject();
        o.addProperty("userid", Store.get(user, "id"));
        o.addProperty("teaname", Store.get(user, "name"));
        o.addProperty("teaphoto", Store.get(user, "photo"));
        o.addProperty("teatel", Store.get(user, "phone"));
        o.addProperty("TeaFixedTel", desk == null ? "" : Store.get(desk, "fixedtel"));
        return o;
    }

    static JsonObject latestVersion(Store store) {
        JsonObject latest = null;
        for (JsonObject v : store.rows("appversions")) {
            if (latest == null || compareVersions(Store.get(v, "version"), Store.get(latest, "version")) > 0) {
                latest = v;
            }
        }
        return latest;
    }

    /** Compares dotted versions part by part ("2.10" after "2.9"; "" before any). */
    static int compareVersions(String a, String b) {
        String[] x = a.isEmpty() ? new String[0] : a.split("\\.");
        String[] y = b.isEmpty() ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : -1, i < y.length ? Integer.parseInt(y[i]) : -1);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    static Set<String> teacherClasses(Store store, String uid) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject c : store.where("classes", "teacher", uid)) {
            ids.add(Store.get(c, "id"));
        }
        for (JsonObject t : store.where("teaches", "uid", uid)) {
            ids.add(Store.get(t, "classid"));
        }
        return ids;
    }

    /**
     * What a parent has not read in a module: the class notices (1) or homework (9) of the
     * children's classes that neither the parent nor the child marked read.
     */
    private static int unread(Store store, String uid, String utype, String modetype) {
        boolean notices = "1".equals(modetype);
        if (!"P".equals(utype) || !notices && !"9".equals(modetype)) {
            return 0;
        }
        int count = 0;
        for (JsonObject student : store.rows("students")) {
            if (isParent(student, uid)) {
                for (JsonObject item : store.where(notices ? "notices" : "homework", "classid", Store.get(student, "classid"))) {
                    count += NoticeRoutes.isRead(store, notices ? "notice_reads" : "homework_reads", notices ? "serid" : "HWID",
                            Store.get(item, notices ? "serid" : "ID"), Store.get(student, "id")) ? 0 : 1;
                }
            }
        }
        return count;
    }

    static boolean isParent(JsonObject student, String uid) {
        JsonArray parents = student.getAsJsonArray("parents");
        if (parents != null) {
            for (JsonElement p : parents) {
                if (p.getAsString().equals(uid)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A child as FormatJson.FormatJasonStudent reads it. */
    static JsonObject student(Store store, JsonObject s) {
        JsonObject c = store.one("classes", "id", Store.get(s, "classid"));
        JsonObject school = store.one("schools", "id", Store.get(s, "schid"));
        JsonObject o = new JsonObject();
        o.addProperty("schserid", Store.get(s, "schid"));
        o.addProperty("schname", school == null ? "" : Store.get(school, "name"));
        o.addProperty("classid", Store.get(s, "classid"));
        o.addProperty("classname", c == null ? "" : Store.get(c, "name"));
        o.addProperty("stuserid", Store.get(s, "id"));
        o.addProperty("stuname", Store.get(s, "name"));
        o.addProperty("stuphoto", Store.get(s, "photo"));
        o.addProperty("stusex", Store.get(s, "sex"));
        o.addProperty("stuemail", Store.get(s, "email"));
        o.addProperty("stuintroduction", Store.get(s, "introduction"));
        o.addProperty("StuOldSerID", Store.get(s, "id"));
        o.addProperty("StuOldUserID", Store.get(s, "name"));
        return o;
    }

    private static JsonObject app(String types, String appname, String isopen, String isshow, String domname) {
        JsonObject o = new JsonObject();
        o.addProperty("types", types);
        o.addProperty("appname", appname);
        o.addProperty("isopen", isopen);
        o.addProperty("isshow", isshow);
        o.addProperty("domname", domname);
        return o;
    }
}
