package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * The stand-in's routes for students: teacher attendance and the parent's view of
 * it, gate and dormitory swipes (attendance.ashx, StuDuty.ashx), focus ranking, parent contacts,
 * growth records with their tags and ranking, health cards, records and trends.
 * Swipe rows carry "ago" (days before today) and "time", so that the seed's days stay current.
 */
final class StudentRoutes {

    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final DateTimeFormatter GROWTH_DATE = DateTimeFormatter.ofPattern("yyyy/M/d H:mm:ss");

    private StudentRoutes() {
    }

    static void register(SchoolServer server) {
        Store store = server.store;

        // ---- attendance kept by the teacher (schwebappapi.ashx) ----
        server.route("schwebappapi.ashx", "202", r -> {
            String today = LocalDate.now().toString();
            JsonArray list = new JsonArray();
            boolean taken = !store.where("attendance", "classid", r.p("classid"), "date", today).isEmpty();
            for (JsonObject stu : store.where("students", "classid", r.p("classid"))) {
                JsonObject a = store.one("attendance", "stuid", Store.get(stu, "id"), "date", today);
                JsonObject o = new JsonObject();
                o.addProperty("stuserid", Store.get(stu, "id"));
                o.addProperty("stuname", Store.get(stu, "name"));
                o.addProperty("stuphoto", Store.get(stu, "photo"));
                for (String f : new String[]{"islate", "latetime", "isleaveearly", "leaveearlytime", "isleave", "leavetype", "leaveremarks", "remarks", "truancy"}) {
                    o.addProperty(f, a == null ? "" : Store.get(a, f));
                }
                list.add(o);
            }
            JsonObject day = new JsonObject();
            day.addProperty("IsAtten", taken ? "True" : "False");
            day.add("List", list);
            JsonArray post = new JsonArray();
            post.add(day);
            JsonObject reply = new JsonObject();
            reply.add("post", post);
            return reply;
        });
        server.route("schwebappapi.ashx", "203", r -> {
            JsonObject teacher = store.one("users", "id", r.p("uid"));
            // only the class's head teacher keeps its attendance
            if (teacher == null || !"T".equals(Store.get(teacher, "usertype")) || !Store.get(teacher, "classid").equals(r.p("classid"))) {
                return "False";
            }
            String today = LocalDate.now().toString();
            String now = LocalDateTime.now().format(STAMP);
            for (JsonElement e : new JsonParser().parse(r.p("json")).getAsJsonArray()) {
                JsonObject in = e.getAsJsonObject();
                String stuid = Store.get(in, "stuserid");
                store.remove("attendance", "stuid", stuid, "date", today);
                JsonObject a = new JsonObject();
                a.addProperty("stuid", stuid);
                a.addProperty("classid", r.p("classid"));
                a.addProperty("date", today);
                a.addProperty("islate", Store.get(in, "IsLate"));
                a.addProperty("latetime", now);
                a.addProperty("isleaveearly", Store.get(in, "IsLeaveEarly"));
                a.addProperty("leaveearlytime", now);
                a.addProperty("isleave", Store.get(in, "IsLeave"));
                a.addProperty("leavetype", Store.get(in, "LeaveType"));
                a.addProperty("leaveremarks", Store.get(in, "LeaveRemarks"));
                a.addProperty("remarks", Store.get(in, "remarks"));
                a.addProperty("truancy", Store.get(in, "IsTruancy"));
                store.add("attendance", a);
            }
            return "True";
        });
        // a student's days, as StuCheckWorkActivity counts them
        server.route("schwebappapi.ashx", "201", r -> {
            JsonArray days = new JsonArray();
            for (JsonObject a : store.where("attendance", "stuid", r.p("stuid"))) {
                JsonObject o = new JsonObject();
                String time = Store.get(a, "latetime").isEmpty() ? Store.get(a, "date") + "T08:00:00" : Store.get(a, "latetime");
                o.addProperty("islate", Store.get(a, "islate"));
                o.addProperty("isleaveearly", Store.get(a, "isleaveearly"));
                o.addProperty("isleave", Store.get(a, "isleave"));
                o.addProperty("truancy", Store.get(a, "truancy"));
                o.addProperty("latetime", time);
                o.addProperty("leaveearlytime", time);
                o.addProperty("leavestartdate", time);
                o.addProperty("truancytime", time);
                days.add(o);
            }
            return days;
        });

        // ---- attendance stats, gate and dormitory swipes ----
        server.route("StuDuty.ashx", null, r -> {
            JsonArray rows = new JsonArray();
            for (JsonObject g : store.where("swipes", "kind", "gate", "stuid", r.p("userid"))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Store.get(g, "id"));
                o.addProperty("io", Store.get(g, "io"));
                o.addProperty("addtime", addtime(g));
                o.addProperty("picurl", Store.get(g, "picurl"));
                o.addProperty("videourl", "");
                rows.add(o);
            }
            JsonObject reply = new JsonObject();
            reply.add("StuDutyInfo", rows);
            return reply;
        });
        server.route("attendance.ashx", null, r -> {
            String type = r.p("type");
            String classid = r.p("ClassID");
            JsonArray rows = new JsonArray();
            switch (type) {
                case "ToSchday":
                case "OnSchday":
                case "ToDorDay":
                case "OnDorDay": {
                    String kind = type.contains("Dor") ? "dorm" : "gate";
                    String day = "OnDorDay".equals(type) ? r.p("addtime") : LocalDate.now().toString();
                    for (JsonObject g : store.where("swipes", "kind", kind, "classid", classid)) {
                        // the gate lists its ins or its outs; the dormitory lists the day's swipes
                        boolean other = "gate".equals(kind) && !Store.get(g, "io").equals("ToSchday".equals(type) ? "0" : "1");
                        if (!other && addtime(g).startsWith(day)) {
                            rows.add(swipe(store, g));
                        }
                    }
                    break;
                }
                case "SelectStu":
                case "SelectStu2":
                    for (JsonObject stu : store.where("students", "classid", classid)) {
                        JsonObject o = student(stu);
                        String id = Store.get(stu, "id");
                        if ("SelectStu".equals(type)) {
                            o.addProperty("chidao", store.where("swipes", "kind", "gate", "stuid", id, "carstatic", "1").size());
                            o.addProperty("kuangke", store.where("swipes", "kind", "gate", "stuid", id, "carstatic", "2").size());
                            o.addProperty("qinjia", store.where("swipes", "kind", "gate", "stuid", id, "carstatic", "3").size());
                        } else {
                            int back = store.where("swipes", "kind", "dorm", "stuid", id, "carstatic", "0").size();
                            o.addProperty("guiqin", back);
                            o.addProperty("weiguiqin", store.where("swipes", "kind", "dorm", "stuid", id).size() - back);
                        }
                        rows.add(o);
                    }
                    break;
                case "SelectStuXq":
                case "SelectStuXq2": {
                    List<JsonObject> all = store.where("swipes", "kind", type.endsWith("2") ? "dorm" : "gate", "stuid", r.p("stuserid"));
                    int size = Integer.parseInt(r.p("PageSize"));
                    int from = (Integer.parseInt(r.p("Page")) - 1) * size;
                    for (int i = from; i < Math.min(all.size(), from + size); i++) {
                        JsonObject g = all.get(i);
                        JsonObject o = swipe(store, g);
                        o.addProperty("schserid", Store.get(g, "schid"));
                        o.addProperty("stucardid", Store.get(g, "card"));
                        rows.add(o);
                    }
                    break;
                }
                case "AddUpdate": {
                    JsonObject g = store.one("swipes", "id", r.p("SerID"));
                    if (g == null) {
                        return "False";
                    }
                    g.addProperty("carstatic", r.p("carstatic"));
                    g.addProperty("by", r.p("UID"));
                    return "True";
                }
                default:
                    return new SchoolServer.Reply(400, "text/plain", ("unknown type " + type).getBytes());
            }
            JsonObject reply = new JsonObject();
            reply.add("StuDutyInfo", rows);
            return reply;
        });

        // ---- focus ranking, parent contacts (webappapi.ashx); the family marks (t=134) are
        // section B's (MeRoutes) ----
        server.route("webappapi.ashx", "140", r -> {
            JsonArray rows = new JsonArray();
            for (JsonObject stu : store.where("students", "classid", r.p("classid"))) {
                JsonObject o = new JsonObject();
                o.addProperty("StuName", Store.get(stu, "name"));
                o.addProperty("StuPhoto", Store.get(stu, "photo"));
                o.addProperty("StuSerID", Store.get(stu, "id"));
                o.addProperty("AttCount", String.valueOf(stu.getAsJsonArray("parents").size()));
                rows.add(o);
            }
            return rows;
        });
        server.route("webappapi.ashx", "139", r -> {
            JsonArray rows = new JsonArray();
            JsonObject stu = store.one("students", "id", r.p("stuid"));
            if (stu != null) {
                for (JsonElement id : stu.getAsJsonArray("parents")) {
                    JsonObject p = store.one("users", "id", id.getAsString());
                    JsonObject o = new JsonObject();
                    o.addProperty("FamID", Store.get(p, "id"));
                    o.addProperty("FamPhoto", Store.get(p, "photo"));
                    o.addProperty("Name", Store.get(p, "name"));
                    o.addProperty("Tel", Store.get(p, "phone"));
                    rows.add(o);
                }
            }
            return rows;
        });
        // ---- growth records ----
        server.route("webappapi.ashx", "141", r -> {
            JsonArray rows = new JsonArray();
            for (JsonObject stu : store.where("students", "classid", r.p("classid"))) {
                JsonObject o = new JsonObject();
                o.addProperty("StuName", Store.get(stu, "name"));
                o.addProperty("StuPhoto", Store.get(stu, "photo"));
                o.addProperty("counts", String.valueOf(store.where("growth", "stuid", Store.get(stu, "id")).size()));
                rows.add(o);
            }
            return rows;
        });
        server.route("ModularMent.ashx", "153", r -> {
            JsonArray rows = new JsonArray();
            for (JsonObject tag : store.where("growthtags", "schid", r.p("schid"))) {
                JsonObject o = new JsonObject();
                o.addProperty("serid", Store.get(tag, "id"));
                o.addProperty("schserid", Store.get(tag, "schid"));
                o.addProperty("Tagname", Store.get(tag, "name"));
                rows.add(o);
            }
            return rows;
        });
        // newest first, five from the offset "begin"
        server.route("studentsgrowthHandler.ashx", "211", r -> {
            List<JsonObject> all = new ArrayList<>(store.where("growth", "stuid", r.p("stuid")));
            java.util.Collections.reverse(all);
            int begin = Integer.parseInt(r.p("begin"));
            JsonArray post = new JsonArray();
            for (int i = begin; i < Math.min(all.size(), begin + 5); i++) {
                JsonObject g = all.get(i);
                JsonObject o = new JsonObject();
                o.addProperty("serid", Store.get(g, "id"));
                o.addProperty("userid", Store.get(g, "stuid"));
                o.addProperty("title", Store.get(g, "title"));
                o.addProperty("contents", Store.get(g, "contents"));
                o.addProperty("ImgUrl", Store.get(g, "imgurl"));
                o.addProperty("editdate", Store.get(g, "editdate"));
                o.addProperty("Stype", Store.get(g, "type"));
                post.add(o);
            }
            JsonObject reply = new JsonObject();
            reply.add("post", post);
            return reply;
        });
        // a post: pictures come as Base64 joined by "|", kept and listed as their paths on the
        // server (the app puts its own server before a path that holds "/upload")
        server.route("studentsgrowthHandler.ashx", "1", r -> {
            if (r.p("title").isEmpty() || r.p("contents").isEmpty() || store.one("students", "id", r.p("userid")) == null) {
                return "False";
            }
            List<String> urls = new ArrayList<>();
            for (String pic : r.p("imgurl").split("\\|")) {
                if (!pic.isEmpty()) {
                    urls.add(server.keepFile("growth.jpg", Base64.getDecoder().decode(pic)).replaceFirst("^http://[^/]+", ""));
                }
            }
            JsonObject g = new JsonObject();
            g.addProperty("stuid", r.p("userid"));
            g.addProperty("schid", r.p("schid"));
            g.addProperty("classid", r.p("classid"));
            g.addProperty("title", r.p("title"));
            g.addProperty("contents", r.p("contents"));
            g.addProperty("imgurl", String.join("|", urls));
            g.addProperty("type", r.p("Type"));
            g.addProperty("share", r.p("share"));
            g.addProperty("editdate", LocalDateTime.now().format(GROWTH_DATE));
            store.add("growth", g);
            return "True";
        });
        server.route("studentsgrowthHandler.ashx", "179", r -> store.remove("growth", "id", r.p("serid")) > 0 ? "True" : "False");

        // ---- health (hwHealth.ashx) ----
        server.route("hwHealth.ashx", "212", r -> {
            JsonArray rows = new JsonArray();
            JsonObject card = store.one("healthcards", "stuid", r.p("stuid"));
            if (card != null) {
                JsonObject stu = store.one("students", "id", r.p("stuid"));
                JsonObject o = card.deepCopy();
                o.addProperty("serid", Store.get(card, "id"));
                o.addProperty("username", stu == null ? "" : Store.get(stu, "name"));
                o.addProperty("stuphoto", stu == null ? "" : Store.get(stu, "photo"));
                rows.add(o);
            }
            return rows;
        });
        server.route("hwHealth.ashx", "213", r -> {
            JsonObject card = store.one("healthcards", "id", r.p("serid"));
            if (card == null) {
                card = store.add("healthcards", new JsonObject());
            }
            for (String f : new String[]{"stuid", "schid", "classid", "height", "weight", "Bloodtype", "Medical", "vision", "Anaphylaxis", "Druguse", "EmTel", "stubirth"}) {
                card.addProperty(f, r.p(f));
            }
            card.addProperty("stubirth", LocalDate.parse(r.p("stubirth"), DateTimeFormatter.ofPattern("yyyy-M-d")) + "T00:00:00");
            return "True";
        });
        // newest first, five a page (the app's page size)
        server.route("hwHealth.ashx", "214", r -> {
            List<JsonObject> all = new ArrayList<>(store.where("healthrecords", "stuid", r.p("stuid")));
            java.util.Collections.reverse(all);
            int from = (Integer.parseInt(r.p("pageindex")) - 1) * 5;
            JsonArray rows = new JsonArray();
            for (int i = from; i < Math.min(all.size(), from + 5); i++) {
                JsonObject h = all.get(i);
                JsonObject o = new JsonObject();
                o.addProperty("serid", Store.get(h, "id"));
                o.addProperty("Height", Store.get(h, "height"));
                o.addProperty("Weight", Store.get(h, "weight"));
                o.addProperty("vision", Store.get(h, "vision"));
                o.addProperty("EditDate", Store.get(h, "date"));
                rows.add(o);
            }
            return rows;
        });
        server.route("hwHealth.ashx", "215", r -> {
            JsonObject h = AccountRoutes.fields(r, "stuid", "schid", "classid", "height", "weight", "vision");
            h.addProperty("date", LocalDateTime.now().format(STAMP));
            store.add("healthrecords", h);
            return "True";
        });
        server.route("hwHealth.ashx", "216", r -> {
            JsonObject h = store.one("healthrecords", "id", r.p("serid"));
            if (h == null) {
                return "False";
            }
            for (String f : new String[]{"height", "weight", "vision"}) {
                h.addProperty(f, r.p(f));
            }
            return "True";
        });
        server.route("hwHealth.ashx", "217", r -> store.remove("healthrecords", "id", r.p("serid")) > 0 ? "True" : "False");
        // trend pages: the student's records in date order
        server.route("Height.aspx", null, r -> trend(store, r.p("userid"), "height"));
        server.route("weight.aspx", null, r -> trend(store, r.p("userid"), "weight"));
    }

    private static String trend(Store store, String stuid, String field) {
        StringBuilder sb = new StringBuilder("<html><body><table>");
        for (JsonObject h : store.where("healthrecords", "stuid", stuid)) {
            sb.append("<tr><td>").append(Store.get(h, "date")).append("</td><td>").append(Store.get(h, field)).append("</td></tr>");
        }
        return sb.append("</table></body></html>").toString();
    }

    private static String addtime(JsonObject swipe) {
        return LocalDate.now().minusDays(Long.parseLong(Store.get(swipe, "ago"))) + "T" + Store.get(swipe, "time");
    }

    private static JsonObject student(JsonObject stu) {
        JsonObject o = new JsonObject();
        o.addProperty("StuName", Store.get(stu, "name"));
        o.addProperty("StuPhoto", Store.get(stu, "photo"));
        o.addProperty("stuserid", Store.get(stu, "id"));
        return o;
    }

    private static JsonObject swipe(Store store, JsonObject g) {
        JsonObject stu = store.one("students", "id", Store.get(g, "stuid"));
        JsonObject o = stu == null ? new JsonObject() : student(stu);
        o.addProperty("stuserid", Store.get(g, "stuid"));
        o.addProperty("SerID", Integer.parseInt(Store.get(g, "id")));
        o.addProperty("io", Integer.parseInt(Store.get(g, "io")));
        o.addProperty("carstatic", Integer.parseInt(Store.get(g, "carstatic")));
        o.addProperty("addtime", addtime(g));
        return o;
    }
}
