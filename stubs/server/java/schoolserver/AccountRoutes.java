package schoolserver;

import com.google.gson.JsonObject;

import java.util.Random;

/**
 * The stand-in's routes for section A: log-in, the codes a phone is sent, register with an invite
 * code and binding, find and change password, change phone. A code is "sent" by handing it back,
 * as the app compares it itself; the server keeps the last one per phone.
 */
final class AccountRoutes {

    /** Codes a phone may be sent in one run before the server answers "5" (too many). */
    private static final int MAX_CODES = 5;
    private static final Random RANDOM = new Random();

    private AccountRoutes() {
    }

    static void register(SchoolServer server) {
        Store store = server.store;
        server.route("UserLogin.ashx", "7", r -> {
            JsonObject user = store.one("users", "phone", r.p("tel"));
            JsonObject reply = new JsonObject();
            if (user == null) {
                reply.addProperty("code", "1");
            } else if (!Store.get(user, "pwd").equals(r.p("pwd"))) {
                reply.addProperty("code", "2");
            } else {
                reply.addProperty("code", "200");
                reply.add("result", loginResult(store, user));
            }
            return reply;
        });
        // after a log-in: the device the user logged in from
        server.route("webappapi.ashx", "127", r -> {
            store.add("logins", fields(r, "uid", "schid", "classid", "os", "screen", "version"));
            return "True";
        });
        // register: a code for a phone that has no account, else "false"
        server.route("webappapi.ashx", "121", r -> store.one("users", "phone", r.p("tel")) != null ? "false" : code(store, r.p("tel")));
        // find password: a code for a phone that has an account, else "False"
        server.route("webappapi.ashx", "122", r -> store.one("users", "phone", r.p("tel")) == null ? "False" : code(store, r.p("tel")));
        // change phone: a code for a phone that no account uses yet, else "2"
        server.route("webappapi.ashx", "124", r -> store.one("users", "phone", r.p("tel")) != null ? "2" : code(store, r.p("tel")));
        server.route("webappapi.ashx", "123", r -> {
            JsonObject user = store.one("users", "phone", r.p("tel"));
            if (user == null) {
                return "False";
            }
            user.addProperty("pwd", r.p("Pwd"));
            return "True";
        });
        server.route("webappapi.ashx", "3", r -> {
            JsonObject user = store.one("users", "id", r.p("uid"));
            if (user == null || (r.fields.containsKey("oldpwd") && !Store.get(user, "pwd").equals(r.p("oldpwd")))) {
                return "False";
            }
            user.addProperty("pwd", r.p("Pwd"));
            return "True";
        });
        server.route("webappapi.ashx", "125", r -> {
            JsonObject user = store.one("users", "id", r.p("uid"));
            if (user == null || store.one("users", "phone", r.p("tel")) != null) {
                return "False";
            }
            user.addProperty("phone", r.p("tel"));
            return "True";
        });
        // binding a new teacher to the invite's class, which the teacher then teaches
        server.route("webappapi.ashx", "6", r -> {
            JsonObject invite = store.one("invites", "code", r.p("invcode"), "usertype", "T");
            if (invite == null || store.one("users", "phone", r.p("tel")) != null) {
                return "False";
            }
            JsonObject cls = store.one("classes", "id", Store.get(invite, "classid"));
            JsonObject user = newUser(store, r, "T", cls);
            user.addProperty("name", Store.get(invite, "name"));
            user.addProperty("isclasstea", "0");
            JsonObject teaches = new JsonObject();
            teaches.addProperty("uid", Store.get(user, "id"));
            teaches.addProperty("classid", Store.get(cls, "id"));
            teaches.addProperty("subject", "");
            store.add("teaches", teaches);
            return "True";
        });
        // binding a new parent to the invite's student, under the chosen mark
        server.route("webappapi.ashx", "8", r -> {
            JsonObject student = MeRoutes.studentOfCode(store, r.p("invcode"));
            if (student == null || store.one("users", "phone", r.p("tel")) != null) {
                return "False";
            }
            JsonObject user = newUser(store, r, "P", store.one("classes", "id", Store.get(student, "classid")));
            user.addProperty("name", Store.get(student, "name") + r.p("codename"));
            student.getAsJsonArray("parents").add(Store.get(user, "id"));
            MeRoutes.setRelation(student, Store.get(user, "id"), r.p("codename"));
            return "True";
        });
    }

    private static JsonObject newUser(Store store, Request r, String usertype, JsonObject cls) {
        JsonObject user = new JsonObject();
        user.addProperty("phone", r.p("tel"));
        user.addProperty("pwd", r.p("pwd"));
        user.addProperty("usertype", usertype);
        user.addProperty("isTandP", "False");
        user.addProperty("schid", Store.get(cls, "schid"));
        user.addProperty("classid", Store.get(cls, "id"));
        user.addProperty("classname", Store.get(cls, "name"));
        store.add("users", user);
        user.addProperty("socketToken", "tok" + Store.get(user, "id"));
        return user;
    }

    /** A new six-digit code for the phone, or "5" once it was sent too many. */
    private static String code(Store store, String phone) {
        if (store.where("codes", "tel", phone).size() >= MAX_CODES) {
            return "5";
        }
        JsonObject row = new JsonObject();
        row.addProperty("tel", phone);
        row.addProperty("code", String.valueOf(100000 + RANDOM.nextInt(900000)));
        store.add("codes", row);
        return Store.get(row, "code");
    }

    /** The user as FormatJson.FormatJsonLogin reads it. */
    static JsonObject loginResult(Store store, JsonObject user) {
        JsonObject school = store.one("schools", "id", Store.get(user, "schid"));
        JsonObject o = new JsonObject();
        o.addProperty("userserid", Store.get(user, "id"));
        o.addProperty("username", Store.get(user, "name"));
        o.addProperty("usertype", Store.get(user, "usertype"));
        o.addProperty("userphoto", Store.get(user, "photo"));
        o.addProperty("OldSerID", Store.get(user, "id"));
        o.addProperty("schserid", Store.get(user, "schid"));
        o.addProperty("usersex", Store.get(user, "sex"));
        o.addProperty("useremail", Store.get(user, "email"));
        o.addProperty("usersignature", Store.get(user, "signature"));
        o.addProperty("isclasstea", Store.get(user, "isclasstea"));
        o.addProperty("classid", Store.get(user, "classid"));
        o.addProperty("classname", Store.get(user, "classname"));
        o.addProperty("domname", school == null ? "" : Store.get(school, "domname"));
        o.addProperty("rongkey", "rong" + Store.get(user, "id"));
        o.addProperty("isTandP", Store.get(user, "isTandP"));
        o.addProperty("schname", school == null ? "" : Store.get(school, "name"));
        return o;
    }

    /** A row of the request's named fields. */
    static JsonObject fields(Request r, String... names) {
        JsonObject row = new JsonObject();
        for (String name : names) {
            row.addProperty(name, r.p(name));
        }
        return row;
    }
}
