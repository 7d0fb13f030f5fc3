package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in's routes for school food (foodHandler.ashx), class teachers and
 * their introductions (webappapi.ashx 142, 16), history of past terms (cloudapihistory.ashx),
 * visitors (VisitorHandle.ashx), the class timetable (ClassLesson/classlesson.ashx) and school
 * news with its read counts (CampusApi.ashx, the news list address it hands out and the page a
 * news row opens).
 */
final class SchoolRoutes {

    private static final Pattern DATE = Pattern.compile("(\\d{4})[-/](\\d{1,2})[-/](\\d{1,2})");

    private SchoolRoutes() {
    }

    static void register(SchoolServer server) {
        Store store = server.store;

        // ---- food: 181 who may add, 180 list (type 1 today, 2 all), 2 add, 179 delete ----
        server.route("foodHandler.ashx", "181", r -> {
            JsonArray cooks = new JsonArray();
            for (JsonObject cook : store.where("cooks", "schid", r.p("schid"))) {
                JsonObject o = new JsonObject();
                o.addProperty("userid", Store.get(cook, "userid"));
                cooks.add(o);
            }
            return cooks;
        });
        server.route("foodHandler.ashx", "180", r -> {
            List<JsonObject> foods = new ArrayList<>();
            for (JsonObject food : store.where("foods", "schid", r.p("schid"))) {
                if (!"1".equals(r.p("type")) || LocalDate.now().equals(date(Store.get(food, "datetime")))) {
                    foods.add(food);
                }
            }
            foods.sort((a, b) -> date(Store.get(b, "datetime")).compareTo(date(Store.get(a, "datetime"))));
            return page(foods, r.p("pageindex"), 10);
        });
        server.route("foodHandler.ashx", "2", r -> {
            if (store.one("cooks", "schid", r.p("schid"), "userid", r.p("userid")) == null
                    || r.p("foodname").trim().isEmpty() || date(r.p("datetime")) == null) {
                return "False";
            }
            JsonObject food = AccountRoutes.fields(r, "userid", "schid", "usertype", "datetime", "foodname");
            food.addProperty("imgurl", keepImages(server, r.p("imgurl"), "food"));
            food.addProperty("serid", store.newId());
            store.add("foods", food);
            return "True";
        });
        server.route("foodHandler.ashx", "179", r -> store.remove("foods", "serid", r.p("serid")) > 0 ? "True" : "False");

        // ---- class teachers / parent members (142) and a teacher's introduction (16) ----
        server.route("webappapi.ashx", "142", r -> {
            JsonArray teachers = new JsonArray();
            for (String[] teaching : teachers(store, r.p("classid"))) {
                JsonObject user = store.one("users", "id", teaching[0]);
                if (user == null || !Store.get(user, "schid").equals(r.p("schid"))) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("teaserid", Store.get(user, "id"));
                o.addProperty("teaname", Store.get(user, "name"));
                o.addProperty("teaphoto", Store.get(user, "photo"));
                o.addProperty("teatel", Store.get(user, "phone"));
                o.addProperty("codename", teaching[1]);
                o.addProperty("socketToken", Store.get(user, "socketToken"));
                o.addProperty("TeaIntroduction", Store.get(user, "introduction"));
                teachers.add(o);
            }
            return teachers;
        });

        // ---- history: 5 past terms with the user's classes; 3 notices, 4 class work,
        // 1 honour, 2 class circle of one class within a term ----
        server.route("cloudapihistory.ashx", "5", r -> {
            JsonArray terms = new JsonArray();
            for (JsonObject term : store.where("terms", "schid", r.p("schid"))) {
                if (!date(Store.get(term, "EndDate")).isBefore(LocalDate.now())) {
                    continue;
                }
                JsonArray classes = new JsonArray();
                for (JsonObject member : store.where("termclasses", "term", Store.get(term, "id"), "member", r.p("uid"))) {
                    JsonObject c = store.one("classes", "id", Store.get(member, "classid"));
                    JsonObject o = new JsonObject();
                    o.addProperty("ClassID", Store.get(member, "classid"));
                    o.addProperty("ClassName", c == null ? "" : Store.get(c, "name"));
                    classes.add(o);
                }
                if (classes.size() > 0) {
                    JsonObject o = term.deepCopy();
                    o.add("UserHistoryClassList", classes);
                    terms.add(o);
                }
            }
            return terms;
        });
        server.route("cloudapihistory.ashx", "3", r -> history(store, r, "notice", "classid", "sch"));
        server.route("cloudapihistory.ashx", "1", r -> history(store, r, "honor", "classid", "schid"));
        server.route("cloudapihistory.ashx", "4", r -> post(history(store, r, "work", "ClassID", "SchSerID")));
        server.route("cloudapihistory.ashx", "2", r -> post(history(store, r, "circle", "classid", "schid")));

        // ---- visitors: type 0 list, 1 answer (sure 2 agree, 1 refuse), 2 end the visit ----
        server.route("VisitorHandle.ashx", null, r -> {
            if ("0".equals(r.p("type"))) {
                return store.where("visitors", "uid", r.p("uid"), "schid", r.p("schid"));
            }
            JsonObject visit = store.one("visitors", "Visitor_ID", r.p("id"));
            if (visit == null) {
                return "False";
            }
            if ("2".equals(r.p("type"))) {
                visit.addProperty("Visitor_State", "2");
                return "ok";
            }
            visit.addProperty("handle_result", "2".equals(r.p("sure")) ? "1" : "2");
            visit.addProperty("handle_desc", r.p("explain"));
            visit.addProperty("Visitor_State", "1");
            JsonObject reply = new JsonObject();
            reply.addProperty("status", "0");
            return reply;
        });

        // ---- timetable: 174 the class's table, 2 a teacher of the class uploads one ----
        server.route("classlesson.ashx", "174", r -> {
            String classid = r.p("classid");
            if ("S".equals(r.p("usertype"))) {
                JsonObject student = store.one("students", "id", r.p("uid"));
                classid = student == null ? "" : Store.get(student, "classid");
            }
            JsonArray tables = new JsonArray();
            List<JsonObject> found = store.where("timetables", "classid", classid, "schid", r.p("schid"));
            if (!found.isEmpty()) {
                tables.add(found.get(found.size() - 1));
            }
            JsonObject reply = new JsonObject();
            reply.add("selectstatic", tables);
            return reply;
        });
        server.route("classlesson.ashx", "2", r -> {
            JsonObject teacher = store.one("users", "id", r.p("userid"), "usertype", "T");
            boolean teaches = false;
            for (String[] teaching : teachers(store, r.p("classid"))) {
                teaches |= teaching[0].equals(r.p("userid"));
            }
            if (teacher == null || !teaches || r.p("imgurl").isEmpty()) {
                return "False";
            }
            JsonObject c = store.one("classes", "id", r.p("classid"));
            JsonObject table = new JsonObject();
            table.addProperty("schid", r.p("schid"));
            table.addProperty("classid", r.p("classid"));
            table.addProperty("classname", c == null ? "" : Store.get(c, "name"));
            table.addProperty("teaname", Store.get(teacher, "name"));
            table.addProperty("datatime", LocalDate.now().toString());
            table.addProperty("imageURL", keepImages(server, r.p("imgurl"), "course"));
            store.add("timetables", table);
            return "True";
        });

        // ---- news: 1/3 the news address of a school by domain (school, education news),
        // 4 by school id; the list at that address; 2 a read ----
        server.route("CampusApi.ashx", "1", r -> newsSettings(store, "domname", r.p("domname"), "1"));
        server.route("CampusApi.ashx", "3", r -> newsSettings(store, "domname", r.p("domname"), "3"));
        server.route("CampusApi.ashx", "4", r -> newsSettings(store, "schid", r.p("schid"), "1"));
        server.route("NewsList.ashx", null, r -> {
            List<JsonObject> news = new ArrayList<>();
            for (JsonObject n : store.where("news", "schid", r.p("schid"), "type", r.p("type"))) {
                JsonObject o = n.deepCopy();
                o.addProperty("readcount", String.valueOf(store.where("newsreads", "serid", Store.get(n, "id")).size()));
                news.add(o);
            }
            Collections.reverse(news);
            return page(news, r.p("pageNum"), Integer.parseInt(r.p("ipp")));
        });
        // the page a news row opens: the settings' webappurl with ?id=the row's id
        server.route("view.aspx", null, r -> {
            JsonObject n = store.one("news", "id", r.p("id"));
            return n == null ? SchoolServer.Reply.text(404, "no news")
                    : new SchoolServer.Reply(200, "text/html; charset=utf-8", ("<html><body><h1>" + Store.get(n, "title")
                    + "</h1><p>" + Store.get(n, "addtime") + "</p><p>" + Store.get(n, "body") + "</p></body></html>")
                    .getBytes(StandardCharsets.UTF_8));
        });
        server.route("CampusApi.ashx", "2", r -> {
            if (store.one("news", "id", r.p("serid"), "schid", r.p("schid")) == null) {
                return "False";
            }
            store.add("newsreads", AccountRoutes.fields(r, "serid", "schid", "usertype", "title"));
            return "True";
        });
    }

    /** The teachers of a class with their subjects: the class teacher (subject: the user's
     * signature), then those who teach it a subject (section B's "teaches" rows). */
    static List<String[]> teachers(Store store, String classid) {
        List<String[]> found = new ArrayList<>();
        JsonObject c = store.one("classes", "id", classid);
        JsonObject head = c == null ? null : store.one("users", "id", Store.get(c, "teacher"));
        if (head != null) {
            found.add(new String[]{Store.get(head, "id"), Store.get(head, "signature")});
        }
        for (JsonObject row : store.where("teaches", "classid", classid)) {
            found.add(new String[]{Store.get(row, "uid"), Store.get(row, "subject")});
        }
        return found;
    }

    /** The records of one kind for a class within a term, newest first, a page of "top" rows. */
    private static List<JsonObject> history(Store store, Request r, String kind, String classField, String schField) {
        LocalDate start = date(r.p("starttime"));
        LocalDate end = date(r.p("endtime"));
        List<JsonObject> rows = store.where("archive", "kind", kind, "classid", r.p(classField), "schid", r.p(schField));
        rows.sort((a, b) -> date(Store.get(b, "datetime")).compareTo(date(Store.get(a, "datetime"))));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows) {
            LocalDate day = date(Store.get(row, "datetime"));
            if (day != null && start != null && end != null && !day.isBefore(start) && !day.isAfter(end)) {
                JsonObject o = row.getAsJsonObject("row").deepCopy();
                o.addProperty(kind.equals("honor") ? "edittime" : kind.equals("circle") ? "Editdate" : "datetime",
                        Store.get(row, "datetime"));
                found.add(o);
            }
        }
        return page(found, r.p("pageindex"), Integer.parseInt(r.p("top")));
    }

    private static JsonObject post(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        JsonObject o = new JsonObject();
        o.add("post", array);
        return o;
    }

    /** The school's news address of the type, looked up by school id or by its domain (given
     * alone or as the school's home address); "1" when the school has none. */
    private static Object newsSettings(Store store, String field, String value, String type) {
        String key = field.equals("schid") ? value : value.replaceFirst("^https?://", "").replaceFirst("/.*$", "");
        JsonObject school = store.one("schools", field.equals("schid") ? "id" : field, key);
        JsonObject settings = school == null ? null : store.one("newssettings", "schid", Store.get(school, "id"), "type", type);
        if (settings == null) {
            return "1";
        }
        JsonArray reply = new JsonArray();
        reply.add(settings);
        return reply;
    }

    /** Keeps each Base64 picture of a '|'-joined list; returns their paths on the server (served
     * from any host, as the app puts its own server before them) joined the same way. */
    private static String keepImages(SchoolServer server, String base64s, String name) {
        StringBuilder urls = new StringBuilder();
        int i = 0;
        for (String one : base64s.split("\\|")) {
            if (!one.trim().isEmpty()) {
                urls.append(urls.length() > 0 ? "|" : "")
                        .append(server.keepFile(name + (i++) + ".jpg", Base64.getMimeDecoder().decode(one.trim()))
                                .replaceFirst("^http://[^/]+", ""));
            }
        }
        return urls.toString();
    }

    /** Page n (from 1) of the rows, size rows a page. */
    static List<JsonObject> page(List<JsonObject> rows, String pageindex, int size) {
        int page = pageindex.isEmpty() ? 1 : Integer.parseInt(pageindex);
        int from = Math.min(rows.size(), (page - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** The day of "2025/9/1 0:00:00", "2025-09-01" or "2025-9-1"; null when none. */
    static LocalDate date(String s) {
        Matcher m = DATE.matcher(s);
        return m.find() ? LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))) : null;
    }
}
