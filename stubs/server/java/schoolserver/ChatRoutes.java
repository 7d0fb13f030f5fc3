package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's message server (socket.school.example: the WebSocket relay,
 * conversations, chat pages, read marks, contacts, uploads), the message token, the custom groups
 * (RY_CustomGroup.ashx) and the class groups (webappapi.ashx t=39).
 */
final class ChatRoutes {

    private static final String TIME = "yyyy/MM/dd HH:mm:ss";

    private ChatRoutes() {
    }

    static void register(SchoolServer server) {
        Store store = server.store;

        // the message server's token of the user (ChooseChildPresenter.againGetToken)
        server.route("hyv3Appsapi.ashx", "1", r -> {
            JsonObject user = store.one("users", "id", r.p("uid"));
            return user == null ? "" : Store.get(user, "socketToken");
        });

        // a message as LgSocket.lg_send writes it: stored with its serID and time, then sent on
        server.socket("socket", new SchoolServer.SocketHandler() {
            @Override
            public void open(SchoolServer.Peer peer) {
                // the peer is kept in server.peers; its token is peer.request.p("token")
            }

            @Override
            public void message(SchoolServer.Peer peer, String text) {
                JsonObject m = new JsonParser().parse(text).getAsJsonObject();
                if (!Store.get(m, "sendToken").equals(peer.request.p("token"))) {
                    return;
                }
                JsonObject row = store(store, m);
                for (SchoolServer.Peer other : server.peers) {
                    if (other.request.p("token").equals(Store.get(row, "receiveToken"))) {
                        other.send(asSent(row).toString());
                    }
                }
            }
        });

        // the conversations of the token's user, newest first, with their unread counts
        server.route("list", null, r -> {
            String token = r.p("token");
            Map<String, JsonObject> rows = new LinkedHashMap<>();
            for (JsonObject m : store.rows("messages")) {
                boolean mine = Store.get(m, "sendToken").equals(token);
                if (!mine && !Store.get(m, "receiveToken").equals(token)) {
                    continue;
                }
                String me = mine ? "send" : "receive";
                String other = mine ? "receive" : "send";
                String key = side(m, me) + "#" + side(m, other);
                JsonObject row = rows.remove(key);
                int num = row == null ? 0 : row.get("num").getAsInt();
                row = new JsonObject();
                row.addProperty("token", token);
                row.addProperty("type", Store.get(m, me + "Type"));
                row.addProperty("child", Store.get(m, me + "ChildID"));
                row.addProperty("showToken", Store.get(m, other + "Token"));
                row.addProperty("showType", Store.get(m, other + "Type"));
                row.addProperty("showChild", Store.get(m, other + "ChildID"));
                for (String field : new String[]{"serID", "msgType", "content", "url", "otherInfo", "creatTime"}) {
                    row.add(field, m.get(field));
                }
                row.addProperty("num", num + (!mine && !"1".equals(Store.get(m, "read")) ? 1 : 0));
                rows.put(key, row);
            }
            JsonArray datas = new JsonArray();
            List<JsonObject> newest = new ArrayList<>(rows.values());
            for (int i = newest.size() - 1; i >= 0; i--) {
                datas.add(newest.get(i));
            }
            return result(datas);
        });

        // one page of a chat: the newest pageSize messages (serID 0) or those before serID
        server.route("chat", null, r -> {
            List<JsonObject> chat = store.where("messages", "chatID", chatID(r));
            int before = r.p("serID").isEmpty() || "0".equals(r.p("serID")) ? Integer.MAX_VALUE : Integer.parseInt(r.p("serID"));
            int size = r.p("pageSize").isEmpty() ? 20 : Integer.parseInt(r.p("pageSize"));
            List<JsonObject> page = new ArrayList<>();
            for (JsonObject m : chat) {
                if (m.get("serID").getAsInt() < before) {
                    page.add(m);
                }
            }
            JsonArray datas = new JsonArray();
            for (JsonObject m : page.subList(Math.max(0, page.size() - size), page.size())) {
                datas.add(asSent(m));
            }
            return result(datas);
        });

        // the sender (the reader) has read what the other side sent in this chat
        server.route("read", null, r -> {
            for (JsonObject m : store.where("messages", "chatID", chatID(r), "receiveToken", r.p("sendToken"))) {
                m.addProperty("read", "1");
            }
            return result(new JsonArray());
        });

        // name and photo of a message user (token, userType, childID)
        server.route("contacts", null, r -> {
            JsonArray datas = new JsonArray();
            JsonObject user = store.one("users", "socketToken", r.p("token"));
            if (user != null) {
                JsonObject o = new JsonObject();
                o.addProperty("token", r.p("token"));
                o.addProperty("userType", r.p("userType"));
                o.addProperty("child", r.p("childID"));
                o.addProperty("userName", Store.get(user, "name"));
                o.addProperty("userPhoto", Store.get(user, "photo"));
                datas.add(o);
            }
            return result(datas);
        });

        // a chat picture: kept and served back
        server.route("upload", null, r -> {
            JsonArray datas = new JsonArray();
            for (Request.Part part : r.parts) {
                datas.add(server.keepFile(part.fileName, part.data));
            }
            return result(datas);
        });

        groups(server, store);
    }

    /** The custom groups (RY_CustomGroup.ashx, codes in ParameterUtil) and the class groups. */
    private static void groups(SchoolServer server, Store store) {
        String name = "RY_CustomGroup.ashx";
        // the user's groups
        server.route(name, "101", r -> {
            JsonArray groups = new JsonArray();
            for (JsonObject member : store.where("groupusers", "UserID", r.p("uid"))) {
                JsonObject group = store.one("chatgroups", "serid", Store.get(member, "GroupID"));
                if (group != null) {
                    groups.add(group(store, group));
                }
            }
            return groups;
        });
        // one group
        server.route(name, "102", r -> {
            JsonArray groups = new JsonArray();
            JsonObject group = store.one("chatgroups", "serid", r.p("serid"));
            if (group != null) {
                groups.add(group(store, group));
            }
            return groups;
        });
        // create: the creator is its owner and first member
        server.route(name, "103", r -> {
            JsonObject group = new JsonObject();
            String serid = store.newId();
            group.addProperty("id", serid);
            group.addProperty("serid", serid);
            group.addProperty("schid", r.p("schid"));
            group.addProperty("groupname", r.p("groupname"));
            group.addProperty("groupphoto", photo(server, r.p("groupphoto")));
            group.addProperty("edittime", new SimpleDateFormat(TIME).format(new Date()));
            group.addProperty("userid", r.p("uid"));
            store.add("chatgroups", group);
            join(store, group, r.p("uid"), r.p("username"), r.p("userphoto"), r.p("usertype"));
            return "True";
        });
        // a new group icon
        server.route(name, "104", r -> {
            JsonObject group = store.one("chatgroups", "serid", r.p("serid"));
            if (group == null || r.p("groupphoto").isEmpty()) {
                return "False";
            }
            group.addProperty("groupphoto", photo(server, r.p("groupphoto")));
            return "True";
        });
        // add the chosen users
        server.route(name, "105", r -> {
            JsonObject group = store.one("chatgroups", "serid", r.p("serid"));
            if (group == null) {
                return "False";
            }
            for (JsonElement e : new JsonParser().parse(r.p("userlist")).getAsJsonArray()) {
                JsonObject u = e.getAsJsonObject();
                if (store.one("groupusers", "GroupID", r.p("serid"), "UserID", Store.get(u, "userid")) == null) {
                    join(store, group, Store.get(u, "userid"), Store.get(u, "username"), Store.get(u, "userphoto"), Store.get(u, "usertype"));
                }
            }
            return "True";
        });
        // remove a member (by its member row), never the owner
        server.route(name, "106", r -> {
            JsonObject member = store.one("groupusers", "SerID", r.p("serid"), "UserID", r.p("userid"));
            JsonObject group = member == null ? null : store.one("chatgroups", "serid", Store.get(member, "GroupID"));
            if (group == null || Store.get(group, "userid").equals(r.p("userid"))) {
                return "False";
            }
            store.remove("groupusers", "SerID", r.p("serid"));
            return "True";
        });
        // dissolve: only its owner may
        server.route(name, "107", r -> {
            JsonObject group = store.one("chatgroups", "serid", r.p("serid"));
            if (group == null || !Store.get(group, "userid").equals(r.p("uid"))) {
                return "False";
            }
            store.remove("groupusers", "GroupID", r.p("serid"));
            store.remove("chatgroups", "serid", r.p("serid"));
            return "True";
        });
        // an IM user's name and photo (RongCloudSet)
        server.route(name, "108", r -> {
            JsonArray users = new JsonArray();
            JsonObject user = store.one("users", "id", r.p("uid"));
            if (user != null) {
                JsonObject o = new JsonObject();
                o.addProperty("teaserid", Store.get(user, "id"));
                o.addProperty("name", Store.get(user, "name"));
                o.addProperty("photo", Store.get(user, "photo"));
                users.add(o);
            }
            return users;
        });

        // the class groups of the user's classes (a teacher's class and the classes she teaches,
        // the classes of a parent's children): id school id + class id, members the class's
        // teachers and parents
        server.route("webappapi.ashx", "39", r -> {
            JsonObject me = store.one("users", "id", r.p("uid"));
            List<String> classes = new ArrayList<>();
            if (me != null && "T".equals(Store.get(me, "usertype"))) {
                classes.add(Store.get(me, "classid"));
                HubRoutes.teacherClasses(store, r.p("uid")).stream().filter(id -> !classes.contains(id)).forEach(classes::add);
            }
            for (JsonObject student : store.rows("students")) {
                if (student.get("parents").getAsJsonArray().toString().contains("\"" + r.p("uid") + "\"")
                        && !classes.contains(Store.get(student, "classid"))) {
                    classes.add(Store.get(student, "classid"));
                }
            }
            JsonArray post = new JsonArray();
            for (String classid : classes) {
                JsonObject c = store.one("classes", "id", classid);
                JsonObject group = new JsonObject();
                group.addProperty("GroupID", Store.get(c, "schid") + classid);
                group.addProperty("GroupName", Store.get(c, "name"));
                JsonArray users = new JsonArray();
                List<String> ids = new ArrayList<>();
                ids.add(Store.get(c, "teacher"));
                store.where("teaches", "classid", classid).stream().map(t -> Store.get(t, "uid")).filter(id -> !ids.contains(id)).forEach(ids::add);
                for (JsonObject student : store.where("students", "classid", classid)) {
                    for (JsonElement parent : student.get("parents").getAsJsonArray()) {
                        if (!ids.contains(parent.getAsString())) {
                            ids.add(parent.getAsString());
                        }
                    }
                }
                for (String id : ids) {
                    JsonObject user = store.one("users", "id", id);
                    JsonObject u = new JsonObject();
                    u.addProperty("UserID", id);
                    u.addProperty("UserName", Store.get(user, "name"));
                    u.addProperty("UserPhoto", Store.get(user, "photo"));
                    users.add(u);
                }
                group.add("UserList", users);
                post.add(group);
            }
            JsonObject reply = new JsonObject();
            reply.add("post", post);
            return reply;
        });
    }

    private static void join(Store store, JsonObject group, String uid, String name, String photo, String type) {
        JsonObject member = new JsonObject();
        member.addProperty("SerID", store.newId());
        member.addProperty("SchSerID", Store.get(group, "schid"));
        member.addProperty("GroupID", Store.get(group, "serid"));
        member.addProperty("UserID", uid);
        member.addProperty("UserName", name);
        member.addProperty("UserPhoto", photo);
        member.addProperty("UserType", type);
        member.addProperty("EditTime", new SimpleDateFormat(TIME).format(new Date()));
        store.add("groupusers", member);
    }

    /** A group as RongCloudClubBean reads it, with its members in userlidt. */
    private static JsonObject group(Store store, JsonObject group) {
        JsonObject o = new JsonObject();
        for (String field : new String[]{"serid", "groupname", "groupphoto", "edittime", "userid"}) {
            o.addProperty(field, Store.get(group, field));
        }
        JsonArray users = new JsonArray();
        for (JsonObject member : store.where("groupusers", "GroupID", Store.get(group, "serid"))) {
            JsonObject u = member.deepCopy();
            u.remove("id");
            users.add(u);
        }
        o.add("userlidt", users);
        return o;
    }

    /** A Base64 picture kept as a file; its path in the app's "../.." form ("" for none). */
    private static String photo(SchoolServer server, String base64) {
        if (base64.isEmpty()) {
            return "";
        }
        String first = base64.split("\\|")[0];
        String url = server.keepFile("group.jpg", Base64.getMimeDecoder().decode(first));
        return "../.." + url.substring(url.indexOf("/upload/"));
    }

    /** Stores a message sent over the socket, giving it the next serID of its chat and the time. */
    private static synchronized JsonObject store(Store store, JsonObject m) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"sendToken", "sendType", "sendChildID", "receiveToken", "receiveType",
                "receiveChildID", "content", "url", "otherInfo"}) {
            row.addProperty(field, Store.get(m, field));
        }
        row.addProperty("msgType", m.get("msgType").getAsInt());
        String chatID = side(row, "send").compareTo(side(row, "receive")) <= 0
                ? side(row, "send") + "#" + side(row, "receive") : side(row, "receive") + "#" + side(row, "send");
        int serID = 0;
        for (JsonObject other : store.where("messages", "chatID", chatID)) {
            serID = Math.max(serID, other.get("serID").getAsInt());
        }
        row.addProperty("serID", serID + 1);
        row.addProperty("creatTime", new SimpleDateFormat(TIME).format(new Date()));
        row.addProperty("chatID", chatID);
        row.addProperty("read", "0");
        return store.add("messages", row);
    }

    /** token|type|child of one side, as LgChatModel.lg_makeChatID joins them. */
    private static String side(JsonObject m, String side) {
        return Store.get(m, side + "Token") + "|" + Store.get(m, side + "Type") + "|" + Store.get(m, side + "ChildID");
    }

    private static String chatID(Request r) {
        String a = r.p("sendToken") + "|" + r.p("sendType") + "|" + r.p("sendChildID");
        String b = r.p("receiveToken") + "|" + r.p("receiveType") + "|" + r.p("receiveChildID");
        return a.compareTo(b) <= 0 ? a + "#" + b : b + "#" + a;
    }

    /** A message as LgChatModel reads it. */
    private static JsonObject asSent(JsonObject row) {
        JsonObject o = row.deepCopy();
        o.remove("id");
        o.remove("chatID");
        o.remove("read");
        return o;
    }

    private static JsonObject result(JsonArray datas) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.add("datas", datas);
        return o;
    }
}
