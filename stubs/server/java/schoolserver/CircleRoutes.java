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
 * The stand-in's routes for class circle (ClassStaticHandler.ashx, and
 * DnClassStaticHandler.ashx that the circle's send path uses with an apiUrl), class honour
 * (classhonorHandler.ashx, App_RemindHandler.ashx), surveys (SurveyHandler.ashx, MobileSurvey
 * pages), parenting articles (schwebappapi.ashx t=34), parent reminders (HY_ExhortHandler.ashx)
 * and the address book (webappapi.ashx t=29, GUserAll.ashx).
 */
final class CircleRoutes {

    private CircleRoutes() {
    }

    static void register(SchoolServer server) {
        Store store = server.store;
        for (String handler : new String[]{"ClassStaticHandler.ashx", "DnClassStaticHandler.ashx"}) {
            circle(server, store, handler);
        }
        honour(server, store);
        survey(server, store);
        // parenting articles, newest first, "top" to a page
        server.route("schwebappapi.ashx", "34", r -> {
            List<JsonObject> rows = newestFirst(store.rows("articles"), "edittime");
            JsonArray out = new JsonArray();
            for (JsonObject a : page(rows, r.p("indexpage"), r.p("top"), 10)) {
                JsonObject o = new JsonObject();
                o.addProperty("SerID", Store.get(a, "id"));
                o.addProperty("Title", Store.get(a, "title"));
                o.addProperty("Synopsis", Store.get(a, "synopsis"));
                o.addProperty("CoverImg", Store.get(a, "cover"));
                o.addProperty("HtmlUrl", Store.get(a, "html"));
                o.addProperty("EditTime", Store.get(a, "edittime"));
                out.add(o);
            }
            return out;
        });
        // the article page the list links to (HtmlUrl relative to the server, ?id=SerID)
        server.route("Article.aspx", null, r -> {
            JsonObject a = store.one("articles", "id", r.p("id"));
            return a == null ? new SchoolServer.Reply(404, "text/html", new byte[0])
                    : "<html><body><h1>" + Store.get(a, "title") + "</h1><p>" + Store.get(a, "body") + "</p></body></html>";
        });
        reminders(server, store);
        addressBook(server, store);
    }

    // ---- class circle ----

    private static void circle(SchoolServer server, Store store, String handler) {
        // list: form (t, classid, schid, userid, top, pageindex) or XML without top (10 a page)
        server.route(handler, "1", r -> {
            List<JsonObject> rows = newestFirst(store.where("circles", "classid", r.p("classid")), "editdate");
            JsonArray post = new JsonArray();
            for (JsonObject c : page(rows, r.p("pageindex"), r.p("top"), 10)) {
                post.add(circleJson(store, c));
            }
            JsonObject o = new JsonObject();
            o.add("post", post);
            return o;
        });
        // post: the pictures come as Base64 joined by "|" (Type 2: one video); each is kept and served back
        server.route(handler, "2", r -> {
            JsonObject row = AccountRoutes.fields(r, "userid", "schid", "classid");
            String id = store.newId();
            row.addProperty("id", id);
            row.addProperty("usertype", r.p("userType"));
            row.addProperty("title", r.p("contents"));
            row.addProperty("mobilename", r.p("mobileName"));
            row.addProperty("username", poster(store, r.p("userid"), r.p("userType")));
            row.addProperty("editdate", now("yyyy-MM-dd HH:mm:ss"));
            row.addProperty("imgurl", keepPictures(server, "circle" + id, r.p("imgurl"), "2".equals(r.p("Type")) ? ".mp4" : ".jpg"));
            store.add("circles", row);
            JsonObject made = new JsonObject();
            made.addProperty("SerID", id);
            made.addProperty("ImageUrl", Store.get(row, "imgurl"));
            return result("0", made);
        });
        // comment on a post
        server.route(handler, "3", r -> {
            JsonObject post = store.one("circles", "id", r.p("serid"));
            if (post == null) {
                return failed("no such post");
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", store.newId());
            c.addProperty("staticid", r.p("serid"));
            c.addProperty("userid", r.p("userid"));
            c.addProperty("username", poster(store, r.p("userid"), ""));
            c.addProperty("reuserid", r.p("reuserid"));
            c.addProperty("memo", r.p("contents"));
            c.addProperty("parentid", "");
            c.addProperty("edittime", now("yyyy-MM-dd HH:mm:ss"));
            store.add("circle_comments", c);
            return result("0", commentJson(c));
        });
        // reply to a comment (Parentid: the comment replied to)
        server.route(handler, "4", r -> {
            JsonObject parent = store.one("circle_comments", "id", r.p("Parentid"));
            if (parent == null) {
                return failed("no such comment");
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", store.newId());
            c.addProperty("staticid", r.p("staticid"));
            c.addProperty("userid", r.p("userid"));
            c.addProperty("username", r.p("UserName"));
            c.addProperty("reuserid", r.p("reuserid"));
            c.addProperty("reusername", r.p("ReUserName"));
            c.addProperty("memo", r.p("contents"));
            c.addProperty("parentid", r.p("Parentid"));
            c.addProperty("edittime", now("yyyy-MM-dd HH:mm:ss"));
            store.add("circle_comments", c);
            JsonObject o = commentJson(c);
            o.addProperty("ReUsername", Store.get(c, "reusername"));
            o.addProperty("ParentID", Store.get(c, "parentid"));
            return result("0", o);
        });
        // like (once a user and post)
        server.route(handler, "5", r -> {
            if (store.one("circles", "id", r.p("staticid")) == null) {
                return failed("no such post");
            }
            if (store.one("circle_likes", "staticid", r.p("staticid"), "userid", r.p("userid")) != null) {
                return failed("liked already");
            }
            JsonObject like = AccountRoutes.fields(r, "staticid", "userid");
            like.addProperty("name", r.p("UserName"));
            like.addProperty("usertype", r.p("UserType"));
            store.add("circle_likes", like);
            return result("0", likeJson(like));
        });
        // delete a post with its comments and likes
        server.route(handler, "6", r -> {
            String id = r.p("staticid");
            if (store.remove("circles", "id", id) == 0) {
                return failed("no such post");
            }
            store.remove("circle_comments", "staticid", id);
            store.remove("circle_likes", "staticid", id);
            JsonObject o = new JsonObject();
            o.addProperty("code", "0");
            return o;
        });
    }

    private static JsonObject circleJson(Store store, JsonObject c) {
        String id = Store.get(c, "id");
        JsonObject o = new JsonObject();
        o.addProperty("SerID", id);
        o.addProperty("UserID", Store.get(c, "userid"));
        o.addProperty("Editdate", Store.get(c, "editdate"));
        o.addProperty("Title", Store.get(c, "title"));
        o.addProperty("ImageUrl", Store.get(c, "imgurl"));
        o.addProperty("UserType", Store.get(c, "usertype"));
        o.addProperty("Mobilename", Store.get(c, "mobilename"));
        o.addProperty("username", Store.get(c, "username"));
        o.addProperty("stuphoto", "");
        JsonArray likes = new JsonArray();
        for (JsonObject like : store.where("circle_likes", "staticid", id)) {
            likes.add(likeJson(like));
        }
        o.add("prlist", likes);
        o.addProperty("PraiseCount", String.valueOf(likes.size()));
        // comments, each with its replies in aclist1
        JsonArray comments = new JsonArray();
        int count = 0;
        for (JsonObject c1 : store.where("circle_comments", "staticid", id, "parentid", "")) {
            JsonObject j = commentJson(c1);
            JsonArray replies = new JsonArray();
            for (JsonObject c2 : store.where("circle_comments", "parentid", Store.get(c1, "id"))) {
                JsonObject k = commentJson(c2);
                k.addProperty("ParentID", Store.get(c2, "parentid"));
                k.addProperty("ReUserID", Store.get(c2, "reuserid"));
                k.addProperty("ReUsername", Store.get(c2, "reusername"));
                replies.add(k);
                count++;
            }
            j.add("aclist1", replies);
            comments.add(j);
            count++;
        }
        o.add("aclist", comments);
        o.addProperty("reviewcount", String.valueOf(count));
        return o;
    }

    private static JsonObject commentJson(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("SerID", Store.get(c, "id"));
        o.addProperty("StaticID", Store.get(c, "staticid"));
        o.addProperty("UserID", Store.get(c, "userid"));
        o.addProperty("UserName", Store.get(c, "username"));
        o.addProperty("ReplyMemo", Store.get(c, "memo"));
        o.addProperty("EditTime", Store.get(c, "edittime"));
        return o;
    }

    private static JsonObject likeJson(JsonObject like) {
        JsonObject o = new JsonObject();
        o.addProperty("StaticID", Store.get(like, "staticid"));
        o.addProperty("UserSerID", Store.get(like, "userid"));
        o.addProperty("TeaName", Store.get(like, "name"));
        o.addProperty("UserType", Store.get(like, "usertype"));
        return o;
    }

    /** The name a post or comment shows: a user's, or for a parent posting as "S" the student's. */
    private static String poster(Store store, String id, String type) {
        JsonObject row = "S".equals(type) ? store.one("students", "id", id) : store.one("users", "id", id);
        if (row == null) {
            row = store.one("students", "id", id);
        }
        return row == null ? "" : Store.get(row, "name");
    }

    // ---- class honour ----

    private static void honour(SchoolServer server, Store store) {
        server.route("classhonorHandler.ashx", "171", r -> {
            JsonArray out = new JsonArray();
            List<JsonObject> rows = newestFirst(store.where("honours", "classid", r.p("classid")), "edittime");
            for (JsonObject h : page(rows, r.p("pageindex"), "", 10)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Store.get(h, "id"));
                o.addProperty("userid", Store.get(h, "userid"));
                o.addProperty("Honor", Store.get(h, "honor"));
                o.addProperty("HonorUrl", Store.get(h, "honorurl"));
                o.addProperty("edittime", Store.get(h, "edittime"));
                out.add(o);
            }
            return out;
        });
        // post (AllSendPicActivity 2): a text and at least one picture
        server.route("classhonorHandler.ashx", "2", r -> {
            if (r.p("honor").trim().isEmpty() || r.p("imgurl").isEmpty()) {
                return "False";
            }
            JsonObject h = AccountRoutes.fields(r, "userid", "schid", "classid", "honor");
            String id = store.newId();
            h.addProperty("id", id);
            h.addProperty("honorurl", keepPictures(server, "honour" + id, r.p("imgurl"), ".jpg"));
            h.addProperty("edittime", now("yyyy-MM-dd'T'HH:mm:ss"));
            store.add("honours", h);
            return "True";
        });
        server.route("classhonorHandler.ashx", "172", r -> store.remove("honours", "id", r.p("serid")) > 0 ? "True" : "False");
        // App_RemindHandler.ashx: reminding the class of a module (honour here, class activity too)
        // may the class be reminded of this module: the last reminder and whether it was read
        // (IsRemind "" when the module takes no reminders)
        server.route("App_RemindHandler.ashx", "160", r -> {
            JsonObject last = null;
            for (JsonObject row : store.where("reminds", "schid", r.p("schid"), "classid", r.p("classid"), "modetype", r.p("modetype"))) {
                last = row;
            }
            JsonObject o = new JsonObject();
            o.addProperty("IsRemind", last == null ? "0" : Store.get(last, "isread"));
            o.addProperty("createtime", last == null ? "" : Store.get(last, "createtime"));
            JsonArray out = new JsonArray();
            out.add(o);
            return out;
        });
        server.route("App_RemindHandler.ashx", "161", r -> {
            JsonObject row = AccountRoutes.fields(r, "schid", "classid", "modetype", "userid");
            row.addProperty("isread", "0");
            row.addProperty("createtime", now("yyyy-MM-dd'T'HH:mm:ss"));
            return store.add("reminds", row).get("id").getAsString();
        });
    }

    // ---- surveys ----

    private static void survey(SchoolServer server, Store store) {
        server.route("SurveyHandler.ashx", "1", r -> {
            JsonArray out = new JsonArray();
            List<JsonObject> rows = newestFirst(store.where("surveys", "classid", r.p("classid")), "createtime");
            for (JsonObject s : page(rows, r.p("pageindex"), "", 10)) {
                JsonObject o = new JsonObject();
                String id = Store.get(s, "id");
                o.addProperty("id", id);
                o.addProperty("Title", Store.get(s, "title"));
                o.addProperty("CreateTime", Store.get(s, "createtime"));
                o.addProperty("TeaName", poster(store, Store.get(s, "userid"), "T"));
                o.addProperty("UserID", Store.get(s, "userid"));
                o.addProperty("url", "MobileSurvey/Preview.aspx?id=" + id);
                o.addProperty("hasParticipated", String.valueOf(
                        store.one("survey_answers", "surveyid", id, "userid", r.p("userid")) != null));
                out.add(o);
            }
            return out;
        });
        server.route("SurveyHandler.ashx", "179", r -> {
            if (store.remove("surveys", "id", r.p("serid")) == 0) {
                return "False";
            }
            store.remove("survey_answers", "surveyid", r.p("serid"));
            return "True";
        });
        // the survey pages the app shows in its web view: Add.aspx is the form that makes a
        // survey for the class in its query, and takes the form's post
        server.route("Add.aspx", null, r -> {
            if (!"POST".equals(r.method)) {
                return "<html><body><form method=\"post\"><input name=\"Title\"/><input type=\"submit\"/></form></body></html>";
            }
            if (r.p("Title").trim().isEmpty() || store.one("users", "id", r.p("UserID")) == null) {
                return "<html><body>Title required</body></html>";
            }
            JsonObject s = new JsonObject();
            s.addProperty("userid", r.p("UserID"));
            s.addProperty("schid", r.p("SchSerID"));
            s.addProperty("classid", r.p("ClassID"));
            s.addProperty("title", r.p("Title"));
            s.addProperty("createtime", now("yyyy-MM-dd'T'HH:mm:ss"));
            store.add("surveys", s);
            return "<html><body>OK</body></html>";
        });
        // the survey's page that a tap on the list opens
        server.route("Preview.aspx", null, r -> {
            JsonObject s = store.one("surveys", "id", r.p("id"));
            return s == null ? new SchoolServer.Reply(404, "text/html", new byte[0])
                    : "<html><body><h1>" + Store.get(s, "title") + "</h1></body></html>";
        });
    }

    // ---- parent reminders ----

    private static void reminders(SchoolServer server, Store store) {
        // a parent sees the reminders about the own child; a teacher those of the class
        server.route("HY_ExhortHandler.ashx", "157", r -> {
            List<JsonObject> rows = "P".equals(r.p("usertype"))
                    ? store.where("exhorts", "classid", r.p("classid"), "stuid", r.p("stuid"))
                    : store.where("exhorts", "classid", r.p("classid"));
            JsonArray out = new JsonArray();
            for (JsonObject e : page(newestFirst(rows, "addtime"), r.p("pageindex"), "", 10)) {
                JsonObject user = store.one("users", "id", Store.get(e, "userid"));
                JsonObject o = new JsonObject();
                o.addProperty("serid", Store.get(e, "id"));
                o.addProperty("userid", Store.get(e, "userid"));
                o.addProperty("name", user == null ? "" : Store.get(user, "name"));
                o.addProperty("photo", user == null ? "" : Store.get(user, "photo"));
                o.addProperty("usertype", user == null ? "" : Store.get(user, "usertype"));
                o.addProperty("exhort_content", Store.get(e, "content"));
                o.addProperty("filetype", Store.get(e, "type"));
                o.addProperty("img_url", Store.get(e, "file"));
                o.addProperty("addtime", Store.get(e, "addtime"));
                out.add(o);
            }
            return out;
        });
        // send: type 4 text, 1 pictures (Base64 joined by "|"), 2 a video and 3 a voice (Base64),
        // each file kept and served back
        server.route("HY_ExhortHandler.ashx", "158", r -> {
            String type = r.p("type");
            if (store.one("users", "id", r.p("uid")) == null
                    || ("4".equals(type) ? r.p("content").trim().isEmpty() : r.p("file").isEmpty())) {
                return "False";
            }
            JsonObject e = AccountRoutes.fields(r, "uid", "schid", "classid", "stuid", "content", "type");
            String id = store.newId();
            e.addProperty("id", id);
            e.addProperty("userid", r.p("uid"));
            String ending = "1".equals(type) ? ".jpg" : "2".equals(type) ? ".mp4" : "3".equals(type) ? ".amr" : null;
            e.addProperty("file", ending == null ? r.p("file") : keepPictures(server, "exhort" + id, r.p("file"), ending));
            e.addProperty("addtime", now("yyyy-MM-dd'T'HH:mm:ss"));
            store.add("exhorts", e);
            return "True";
        });
        server.route("HY_ExhortHandler.ashx", "159", r -> store.remove("exhorts", "id", r.p("serid")) > 0 ? "True" : "False");
    }

    // ---- address book ----

    private static void addressBook(SchoolServer server, Store store) {
        // the members as FormatJson.FormatJsonMemberThrowException reads them: a teacher gets the
        // parents of each class taught under "class" (the parser reads it as "classinfo") and the
        // school's departments under "dept"; a parent gets the teachers of each child's class
        server.route("webappapi.ashx", "29", r -> {
            JsonArray post = new JsonArray();
            if ("T".equals(r.p("usertype"))) {
                JsonArray classes = new JsonArray();
                for (JsonObject cls : store.where("classes", "schid", r.p("schid"), "teacher", r.p("uid"))) {
                    JsonObject group = new JsonObject();
                    group.addProperty("deptid", Store.get(cls, "id"));
                    group.addProperty("deptname", Store.get(cls, "name"));
                    JsonArray parents = new JsonArray();
                    for (JsonObject stu : store.where("students", "classid", Store.get(cls, "id"))) {
                        for (com.google.gson.JsonElement id : stu.getAsJsonArray("parents")) {
                            JsonObject parent = store.one("users", "id", id.getAsString());
                            if (parent != null) {
                                JsonObject m = new JsonObject();
                                m.addProperty("childId", Store.get(stu, "id"));
                                m.addProperty("userid", Store.get(parent, "id"));
                                m.addProperty("username", Store.get(parent, "name"));
                                m.addProperty("userphoto", Store.get(parent, "photo"));
                                m.addProperty("usertype", "P");
                                m.addProperty("phone", Store.get(parent, "phone"));
                                m.addProperty("socketToken", Store.get(parent, "socketToken"));
                                parents.add(m);
                            }
                        }
                    }
                    group.add("userlist", parents);
                    classes.add(group);
                }
                JsonObject home = new JsonObject();
                home.add("class", classes);
                post.add(home);
                JsonObject depts = new JsonObject();
                depts.add("dept", departments(store, r.p("schid")));
                post.add(depts);
            } else {
                for (JsonObject stu : store.where("students", "schid", r.p("schid"))) {
                    if (!stu.getAsJsonArray("parents").toString().contains("\"" + r.p("uid") + "\"")) {
                        continue;
                    }
                    JsonObject cls = store.one("classes", "id", Store.get(stu, "classid"));
                    JsonObject group = new JsonObject();
                    group.addProperty("classid", Store.get(stu, "classid"));
                    group.addProperty("classname", cls == null ? "" : Store.get(cls, "name"));
                    JsonArray users = new JsonArray();
                    for (JsonObject c : store.where("contacts", "schid", r.p("schid"))) {
                        if (cls != null && Store.get(cls, "teacher").equals(Store.get(c, "userid"))) {
                            users.add(member(store, c));
                        }
                    }
                    group.add("userlist", users);
                    post.add(group);
                }
            }
            JsonObject o = new JsonObject();
            o.add("post", post);
            return o;
        });
        // the whole school's address book (AddRessBook), by department
        server.route("GUserAll.ashx", null, r -> {
            JsonObject o = new JsonObject();
            o.add("post", departments(store, r.p("schid")));
            return o;
        });
    }

    private static JsonArray departments(Store store, String schid) {
        List<String> ids = new ArrayList<>();
        List<JsonObject> contacts = store.where("contacts", "schid", schid);
        JsonArray out = new JsonArray();
        for (JsonObject c : contacts) {
            String dept = Store.get(c, "deptid");
            if (ids.contains(dept)) {
                continue;
            }
            ids.add(dept);
            JsonObject d = new JsonObject();
            d.addProperty("deptid", dept);
            d.addProperty("deptname", Store.get(c, "deptname"));
            JsonArray users = new JsonArray();
            for (JsonObject m : contacts) {
                if (dept.equals(Store.get(m, "deptid"))) {
                    users.add(member(store, m));
                }
            }
            d.add("userlist", users);
            out.add(d);
        }
        return out;
    }

    /** A member as both address book parsers read it (FormatJsonImptwo, and ChildInfo by Gson). */
    private static JsonObject member(Store store, JsonObject c) {
        JsonObject user = store.one("users", "id", Store.get(c, "userid"));
        JsonObject o = new JsonObject();
        o.addProperty("userid", Store.get(c, "userid"));
        o.addProperty("stuname", Store.get(c, "name"));
        o.addProperty("username", Store.get(c, "name"));
        o.addProperty("phone", user == null ? "" : Store.get(user, "phone"));
        o.addProperty("userphoto", user == null ? "" : Store.get(user, "photo"));
        o.addProperty("usertype", user == null ? "T" : Store.get(user, "usertype"));
        o.addProperty("TeaTel", user == null ? "" : Store.get(user, "phone"));
        o.addProperty("TeaFixedTel", Store.get(c, "fixedtel"));
        o.addProperty("TeaSub", Store.get(c, "subject"));
        o.addProperty("socketToken", user == null ? "" : Store.get(user, "socketToken"));
        return o;
    }

    // ---- shared ----

    /** Keeps each "|"-joined Base64 picture (or video or voice, by its ending) and returns their paths as the app reads them. */
    private static String keepPictures(SchoolServer server, String prefix, String base64s, String ending) {
        StringBuilder paths = new StringBuilder();
        String[] parts = base64s.isEmpty() ? new String[0] : base64s.split("\\|");
        for (int i = 0; i < parts.length; i++) {
            byte[] data = Base64.getMimeDecoder().decode(parts[i]);
            String name = prefix + "-" + i + ending;
            String url = server.keepFile(name, data);
            if (paths.length() > 0) {
                paths.append('|');
            }
            paths.append("../..").append(url.substring(url.indexOf("/upload/")));
        }
        return paths.toString();
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows, String field) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        // of rows with the same time the later added comes first
        Collections.reverse(sorted);
        Collections.sort(sorted, (a, b) -> Store.get(b, field).compareTo(Store.get(a, field)));
        return sorted;
    }

    /** The page (from 1) of top rows (def when top is not given). */
    private static List<JsonObject> page(List<JsonObject> rows, String pageIndex, String top, int def) {
        int size = top.isEmpty() ? def : Integer.parseInt(top);
        int from = (pageIndex.isEmpty() ? 0 : Integer.parseInt(pageIndex) - 1) * size;
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + size));
    }

    private static JsonObject result(String code, JsonObject item) {
        JsonArray result = new JsonArray();
        result.add(item);
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.add("result", result);
        return o;
    }

    private static JsonObject failed(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "1");
        o.addProperty("msg", msg);
        o.addProperty("result", "");
        return o;
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }
}
