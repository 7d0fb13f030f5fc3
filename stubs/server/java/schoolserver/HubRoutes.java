package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The stand-in's routes for section B1-B7 (the hub): the teacher's classes and the parent's
 * children to choose from, the class's students and parent name, the school's module rights
 * and module grid with unread counts, the banner, the office plugs and documents, the emergency
 * check and the update check with its download.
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
                o.addProperty("FamName", Store.get(s, "name") + " " + Store.get(s, "relation"));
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
