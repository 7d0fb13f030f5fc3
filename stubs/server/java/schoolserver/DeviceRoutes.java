package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The stand-in's IoT rooms host (www.roomapi.example: rooms, devices, switch,
 * curtain, room scene, lock password), school assets (iot/zichan.ashx) and the live rooms host
 * (live.school.example). A plain stand-in for devices and streams: it keeps the state it is told
 * (a switched device stays switched, a started live stays live), nothing more.
 */
final class DeviceRoutes {

    private static final String ROOMS = "www.roomapi.example/";
    private static final String LIVE = "live.school.example/";

    private DeviceRoutes() {
    }

    static void register(SchoolServer server) {
        Store store = server.store;

        // ---- IoT rooms (Main.LgIotListFragment, Iot.LgIotDeviceListActivity) ----
        server.route(ROOMS + "roomList", null, r -> ok(list(store.where("iot_rooms", "schID", r.p("schId")))));
        server.route(ROOMS + "deviceList", null, r -> ok(list(r.p("roomID").isEmpty()
                ? store.where("iot_devices", "schID", r.p("schID"))
                : store.where("iot_devices", "schID", r.p("schID"), "roomID", r.p("roomID")))));
        server.route(ROOMS + "operation", null, r -> {
            JsonObject device = store.one("iot_devices", "deviceID", r.p("deviceID"));
            JsonObject actions = new JsonParser().parse(r.p("actions")).getAsJsonObject();
            if (device == null || !actions.has("switch")) {
                return fail("no such device or action");
            }
            device.addProperty("status", actions.get("switch").getAsInt());
            return ok(null);
        });
        server.route(ROOMS + "curtain", null, r -> {
            JsonObject device = store.one("iot_devices", "deviceID", r.p("id"), "roomID", r.p("ddcId"));
            JsonObject attributes = new JsonParser().parse(r.p("attributes")).getAsJsonObject();
            if (device == null || !"curtain".equals(Store.get(device, "deviceType")) || !attributes.has("open")) {
                return fail("no such curtain");
            }
            device.addProperty("status", attributes.get("open").getAsInt());
            return ok(null);
        });
        server.route(ROOMS + "sence", null, r -> {
            JsonObject room = store.one("iot_rooms", "schID", r.p("schId"), "roomID", r.p("roomId"));
            if (room == null) {
                return fail("no such room");
            }
            int sence = Integer.parseInt(r.p("sence"));
            room.addProperty("roomSence", sence);
            for (JsonObject device : store.where("iot_devices", "roomID", r.p("roomId"))) {
                device.addProperty("status", sence);
            }
            return ok(null);
        });
        server.route(ROOMS + "lock", "checkLockPwd", r -> {
            JsonObject lock = store.one("iot_locks", "userid", r.p("userid"));
            if (lock == null || !Store.get(lock, "pwd").equals(r.p("userpwd"))) {
                return fail("密码错误");
            }
            JsonObject user = ok(null);
            user.addProperty("api", "http://" + ROOMS + "api/device/");
            user.addProperty("userid", r.p("userid"));
            user.addProperty("company", Store.get(lock, "company"));
            user.addProperty("token", "lock" + r.p("userid"));
            return user;
        });

        // ---- school assets (Assets.LgAssetsListActivity) ----
        server.route("zichan.ashx", "gettype", r -> list(store.rows("asset_types")));
        server.route("zichan.ashx", "getlist", r -> list(store.where("assets", "schid", r.p("schid"))));
        server.route("zichan.ashx", "getcontent", r -> list(store.where("asset_uses", "zcid", r.p("zcid"))));

        // ---- live rooms (LivePush.LgLiveListActivity) ----
        server.route(LIVE + "list", null, r -> {
            JsonArray lives = new JsonArray();
            for (JsonObject live : store.where("lives", "schId", r.p("schId"))) {
                JsonObject user = store.one("users", "id", Store.get(live, "uid"));
                JsonObject o = live.deepCopy();
                o.addProperty("userName", user == null ? "" : Store.get(user, "name"));
                lives.add(o);
            }
            return ok(lives);
        });
        server.route(LIVE + "create", null, r -> {
            JsonObject live = new JsonObject();
            String id = store.newId();
            live.addProperty("liveID", id);
            live.addProperty("playName", r.p("playName"));
            live.addProperty("uid", r.p("uid"));
            live.addProperty("schId", r.p("schId"));
            live.addProperty("pushUrl", "rtmp://live.school.example/push/" + id);
            live.addProperty("playUrl", "http://live.school.example/play/" + id + ".m3u8");
            live.addProperty("status", 0);
            store.add("lives", live);
            return ok(live);
        });
        SchoolServer.Route startOrStop = r -> {
            JsonObject live = store.one("lives", "liveID", r.p("liveID"), "uid", r.p("uid"));
            if (live == null) {
                return new SchoolServer.Reply(404, "text/plain", "no such live".getBytes("UTF-8"));
            }
            live.addProperty("status", r.name().equals("start") ? 1 : 0);
            return ok(null);
        };
        server.route(LIVE + "start", null, startOrStop);
        server.route(LIVE + "stop", null, startOrStop);
    }

    /** {"code":200,"msg":"","datas":...} as the Lg* result beans read it. */
    private static JsonObject ok(JsonElement datas) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("msg", "");
        if (datas != null) {
            o.add("datas", datas);
        }
        return o;
    }

    private static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 400);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonArray list(Iterable<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        return array;
    }
}
