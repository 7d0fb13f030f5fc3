package schoolserver;

import com.google.gson.JsonObject;

/** Section A of the stand-in: log-in, register, passwords, phone. */
final class AccountRoutes {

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
