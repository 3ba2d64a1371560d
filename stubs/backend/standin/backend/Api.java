/*
 * Stand-in for the app's REST backend (the server that commands locks, gateways and power
 * switches): accounts, hotels (projects), rooms, gateways, devices waiting to be registered,
 * locks and power switches and their operations, and the gateway broker's two paths. Keys and
 * check-in are in KeyApi. Every answer is computed from the Store; business errors are
 * success:false with errorCode and message. Written from the app's calls (api/ApiService,
 * models, presenters), not a copy of any real backend.
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

class Api {

    interface Handler {
        JsonObject handle(Req r);
    }

    /** One request: its JSON body, and the account of its token (null on public paths). */
    static class Req {
        final JsonObject body;
        final Store.Account acc;
        final String token;

        Req(JsonObject body, Store.Account acc, String token) {
            this.body = body;
            this.acc = acc;
            this.token = token;
        }
    }

    static final SecureRandom RANDOM = new SecureRandom();

    final Store s;
    final Gson gson = new Gson();
    final Map<String, Handler> routes = new HashMap<>();

    Api(Store s) {
        this.s = s;
        // account (public)
        routes.put("public/rest/security/login", this::login);
        routes.put("public/rest/security/logout", this::logout);
        routes.put("public/rest/security/token/refresh", this::refreshToken);
        routes.put("public/rest/user/register/project-admin/get-verification-code", r -> sendCode(r, "register"));
        routes.put("public/rest/user/reset-password/project-admin/get-verification-code", r -> sendCode(r, "reset"));
        routes.put("public/rest/user/project-admin/register", this::register);
        routes.put("public/rest/user/reset-password/project-admin/by-sms-verification-code", this::resetPassword);
        // hotels and rooms
        routes.put("rest/project/list", this::projectList);
        routes.put("rest/setting/switch-project", this::switchProject);
        routes.put("rest/project/create", this::createProject);
        routes.put("rest/place/room/portal-list", this::roomPortalList);
        routes.put("rest/place/room/list", this::roomList);
        routes.put("rest/place/room/change", this::changeRoom);
        routes.put("rest/place/room/delete", this::deleteRoom);
        routes.put("rest/place/room/batch-get-status", this::roomStatus);
        routes.put("rest/doorlock/query-lock-battery", this::lockBattery);
        // gateways and registration
        routes.put("rest/gateway/register", this::registerGateway);
        routes.put("rest/gateway/list", this::gatewayList);
        routes.put("rest/gateway/refresh-online-status", this::refreshGateway);
        routes.put("rest/gateway/query-online-status", this::poll);
        routes.put("rest/gateway/update", this::renameGateway);
        routes.put("rest/doorlock/register/manual-upload-info/list", r -> waitingDevices(r, false));
        routes.put("rest/powerSwitch/register/manual-upload-info/list", r -> waitingDevices(r, true));
        routes.put("rest/door/register", r -> registerLock(r, false));
        routes.put("rest/serviceswitch/register", r -> registerLock(r, true));
        routes.put("rest/powerswitch/register", this::registerPowerSwitch);
        routes.put("rest/door/list", this::doorList);
        routes.put("rest/powerswitch/list", this::powerSwitchList);
        routes.put("rest/door/unregister", this::unregisterLock);
        routes.put("rest/powerswitch/unregister", this::unregisterPowerSwitch);
        // lock commands
        routes.put("rest/doorlock/remote-unlock", r -> lockCommand(r, l -> unlocked(r, l)));
        routes.put("rest/doorlock/remote-latch", r -> lockCommand(r, l -> l.freeze = true));
        routes.put("rest/doorlock/remote-unlatch", r -> lockCommand(r, l -> l.freeze = false));
        routes.put("rest/doorlock/set-passageway-mode", r -> lockCommand(r, l -> l.passagewayMode = true));
        routes.put("rest/doorlock/close-passageway-mode", r -> lockCommand(r, l -> l.passagewayMode = false));
        routes.put("rest/doorlock/query-state", r -> lockCommand(r, null));
        routes.put("rest/doorlock/calibrate-time", this::calibrateTime);
        routes.put("rest/doorlock/query-operation-status", this::poll);
        routes.put("rest/lock/unlock-record/list", this::unlockRecords);
        // power switches
        routes.put("rest/powerswitch/query-status", r -> powerCommand(r, null));
        routes.put("rest/powerswitch/remote-poweron", r -> powerCommand(r, true));
        routes.put("rest/powerswitch/remote-poweroff", r -> powerCommand(r, false));
        routes.put("rest/powerswitch/query-operation-status", this::poll);
        routes.put("rest/powerswitch/report/today-details", r -> powerUse(r, true));
        routes.put("rest/powerswitch/report/daily-details-2", r -> powerUse(r, false));
        routes.put("rest/powerswitch/get-powerswitch-batch-settings", this::getSettings);
        routes.put("rest/powerswitch/save-powerswitch-batch-settings", this::saveSettings);
        // gateway broker (ApiDevManage)
        routes.put("idev/server/urt_command", this::urtCommand);
        routes.put("idev/server/gateway_command", this::gatewayCommand);
        new KeyApi(this).addRoutes(routes);
    }

    // ---------------------------------------------------------------- JSON helpers

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("errorCode", 0);
        return o;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = ok();
        o.add("data", data);
        return o;
    }

    static JsonObject fail(int errorCode, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("errorCode", errorCode);
        o.addProperty("message", message);
        return o;
    }

    static JsonObject noPermission() {
        return fail(40000, "No permission!");
    }

    /** A page of rows with the total before paging, as the list calls answer. */
    static JsonObject rows(List<? extends JsonElement> all, JsonObject body) {
        int offset = (int) lng(body, "offset", 0);
        int limit = (int) lng(body, "limit", Integer.MAX_VALUE);
        JsonArray rows = new JsonArray();
        for (int i = Math.max(0, offset); i < all.size() && rows.size() < limit; i++) {
            rows.add(all.get(i));
        }
        JsonObject o = ok();
        o.addProperty("total", all.size());
        o.add("rows", rows);
        return o;
    }

    /** The first of these keys that is present and not null, as text. */
    static String str(JsonObject b, String... keys) {
        for (String k : keys) {
            if (b.has(k) && !b.get(k).isJsonNull()) {
                JsonElement e = b.get(k);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
        }
        return null;
    }

    static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** Numbers may arrive as numbers or as text ("12", "12.0"). */
    static long lng(JsonObject b, String key, long def) {
        String v = str(b, key);
        if (empty(v)) return def;
        try {
            return new BigDecimal(v.trim()).longValue();
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static Integer integer(JsonObject b, String key) {
        String v = str(b, key);
        if (empty(v)) return null;
        try {
            return new BigDecimal(v.trim()).intValue();
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static boolean bool(JsonObject b, String key, boolean def) {
        String v = str(b, key);
        return empty(v) ? def : Boolean.parseBoolean(v.trim());
    }

    JsonObject json(Map<String, ?> fields) {
        return gson.toJsonTree(fields).getAsJsonObject();
    }

    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    // ---------------------------------------------------------------- access

    boolean canSee(Req r, long projectId) {
        return projectId != 0 && r.acc.projects.contains(projectId);
    }

    Store.Project currentProject(Req r) {
        return canSee(r, r.acc.curProjectId) ? s.project(r.acc.curProjectId) : null;
    }

    Store.Room visibleRoom(Req r, Integer id) {
        Store.Room room = id == null ? null : s.room(id);
        return room != null && canSee(r, room.projectId) ? room : null;
    }

    /** The registered lock named by lockId (or hardwareId) in a hotel of this account. */
    Store.Lock lockOf(Req r) {
        Integer id = integer(r.body, "lockId");
        Store.Lock l = id == null ? null : s.lock(id);
        String hw = str(r.body, "hardwareId");
        if (l == null && hw != null) l = s.lock(hw);
        return l != null && l.roomId != 0 && canSee(r, s.projectOfRoom(l.roomId)) ? l : null;
    }

    Store.PowerSwitch switchOf(Req r) {
        Integer id = integer(r.body, "id");
        Store.PowerSwitch p = id == null ? null : s.powerSwitch(id);
        String hw = str(r.body, "hardwareId");
        if (p == null && hw != null) p = s.powerSwitch(hw);
        return p != null && p.roomId != 0 && canSee(r, s.projectOfRoom(p.roomId)) ? p : null;
    }

    String displayName(Store.Account a) {
        if (a.mainId != 0) {
            Store.Account main = s.account(a.mainId);
            return (main == null ? "" : displayName(main)) + ":" + a.subName;
        }
        return a.phone != null ? a.phone : a.email != null ? a.email : a.username;
    }

    static JsonObject opJson(Store.Operation op) {
        JsonObject o = new JsonObject();
        o.addProperty("operationId", op.operationId);
        o.addProperty("hardwareId", op.hardwareId);
        o.addProperty("operationStatus", op.status);
        return o;
    }

    /** data.operation{operationId} as the device commands answer. */
    static JsonObject operationData(Store.Operation op) {
        JsonObject data = new JsonObject();
        data.add("operation", opJson(op));
        data.addProperty("hardwareId", op.hardwareId);
        return data;
    }

    // ---------------------------------------------------------------- account

    JsonObject login(Req r) {
        String username = str(r.body, "username");
        String password = str(r.body, "password");
        Store.Account a = username == null ? null : s.loginAccount(username);
        if (a == null) return fail(40001, "The user does not exist!");
        long now = System.currentTimeMillis();
        if (a.lockedUntil > now) return fail(40003, "The account is locked!");
        if (password == null || !password.equalsIgnoreCase(a.password)) {
            a.failures++;
            int remaining = Store.MAX_LOGIN_FAILURES - a.failures;
            if (remaining <= 0) {
                remaining = 0;
                a.failures = 0;
                a.lockedUntil = now + Store.LOCK_MILLIS;
            }
            JsonObject f = fail(40002, "Incorrect password!");
            f.addProperty("remainingCount", remaining);
            return f;
        }
        a.failures = 0;
        if (!a.projects.contains(a.curProjectId)) {
            a.curProjectId = a.projects.isEmpty() ? 0 : a.projects.get(0);
        }
        Store.Project p = s.project(a.curProjectId);
        String token = newToken();
        s.sessions.put(token, a.id);
        JsonObject o = ok();
        o.addProperty("token", token);
        o.addProperty("remainingCount", Store.MAX_LOGIN_FAILURES);
        o.addProperty("curProjectId", a.curProjectId);
        o.addProperty("curProjectName", p == null ? "" : p.name);
        o.addProperty("curProjectIsFrozen", p != null && p.frozen);
        o.addProperty("adminId", a.mainId != 0 ? a.mainId : a.id);
        return o;
    }

    static String newToken() {
        return String.format("%016x%016x", RANDOM.nextLong(), RANDOM.nextLong());
    }

    JsonObject logout(Req r) {
        if (r.token != null) s.sessions.remove(r.token);
        return ok();
    }

    JsonObject refreshToken(Req r) {
        Integer id = r.token == null ? null : s.sessions.remove(r.token);
        if (id == null) return fail(40100, "Token missing or unknown!");
        String token = newToken();
        s.sessions.put(token, id);
        JsonObject o = ok(json(map("token", token)));
        o.addProperty("token", token);
        return o;
    }

    JsonObject sendCode(Req r, String purpose) {
        String email = str(r.body, "emailAddress");
        String phone = email == null ? str(r.body, "phoneNumber") : null;
        String identity = email != null ? email : phone;
        if (empty(identity)) return fail(40010, "Invalid phone number or e-mail address!");
        Store.Account a = s.mainAccount(identity);
        if (purpose.equals("register") && a != null) return fail(40005, "Identification already exists!");
        if (purpose.equals("reset") && a == null) {
            return fail(40006, email != null ? "Email address does not exist!" : "Phone number does not exist!");
        }
        Store.Code c = new Store.Code();
        c.transactionId = "tx-" + s.nextId();
        c.purpose = purpose;
        c.phone = phone;
        c.email = email;
        c.code = String.format("%06d", RANDOM.nextInt(1_000_000));
        c.expiresAt = System.currentTimeMillis() + s.codeTtl * 1000L;
        s.codes.put(c.transactionId, c);
        s.lastCode = c.code;
        System.out.println("[stand-in backend] " + purpose + " verification code for " + identity + ": "
                + c.code + " (valid " + s.codeTtl + " s)");
        return ok(json(map("transactionId", c.transactionId, "ttl", s.codeTtl)));
    }

    /** null when the code is right, else the message the app matches. */
    String useCode(Req r, String purpose, String phone, String email) {
        JsonObject vc = r.body.has("verificationCode") && r.body.get("verificationCode").isJsonObject()
                ? r.body.getAsJsonObject("verificationCode") : new JsonObject();
        Store.Code c = s.codes.get(str(vc, "transactionId"));
        String code = str(vc, "code");
        if (c == null || c.used || !c.purpose.equals(purpose) || code == null || !c.code.equals(code.trim())
                || (email != null ? !email.equalsIgnoreCase(c.email) : phone == null || !phone.equals(c.phone))) {
            return "Incorrect verification code!";
        }
        if (System.currentTimeMillis() > c.expiresAt) return "Verification code has expired!";
        c.used = true;
        return null;
    }

    JsonObject register(Req r) {
        String email = str(r.body, "emailAddress");
        String phone = email == null ? str(r.body, "phoneNumber") : null;
        String password = str(r.body, "password");
        if (empty(email) && empty(phone) || empty(password)) return fail(40010, "Invalid registration!");
        if (s.mainAccount(email != null ? email : phone) != null) {
            return fail(40005, "Identification already exists!");
        }
        String wrong = useCode(r, "register", phone, email);
        if (wrong != null) return fail(40007, wrong);
        Store.Account a = new Store.Account();
        a.id = s.nextId();
        a.username = str(r.body, "username") != null ? str(r.body, "username")
                : (email != null ? "email_" + email : "phone_" + phone);
        a.phone = phone;
        a.email = email;
        a.password = password.toLowerCase();
        s.accounts.add(a);
        return ok(json(map("id", a.id, "username", a.username)));
    }

    JsonObject resetPassword(Req r) {
        String email = str(r.body, "emailAddress");
        String phone = email == null ? str(r.body, "phoneNumber") : null;
        String password = str(r.body, "password");
        Store.Account a = empty(email) && empty(phone) ? null : s.mainAccount(email != null ? email : phone);
        if (a == null) {
            return fail(40006, email != null ? "Email address does not exist!" : "Phone number does not exist!");
        }
        if (empty(password)) return fail(40010, "Invalid password!");
        String wrong = useCode(r, "reset", phone, email);
        if (wrong != null) return fail(40007, wrong);
        a.password = password.toLowerCase();
        a.failures = 0;
        a.lockedUntil = 0;
        return ok();
    }

    // ---------------------------------------------------------------- hotels

    JsonObject projectJson(Store.Project p) {
        return json(map("id", p.id, "name", p.name, "projectCode", p.projectCode, "address", p.address,
                "type", p.type, "frozen", p.frozen, "adminId", p.adminId));
    }

    JsonObject projectList(Req r) {
        List<JsonObject> all = new ArrayList<>();
        for (Long id : r.acc.projects) {
            Store.Project p = s.project(id);
            if (p != null) all.add(projectJson(p));
        }
        return rows(all, r.body);
    }

    JsonObject switchProject(Req r) {
        long id = lng(r.body, "projectId", 0);
        Store.Project p = s.project(id);
        if (p == null || !canSee(r, id)) return noPermission();
        r.acc.curProjectId = id;
        return ok(projectJson(p));
    }

    JsonObject createProject(Req r) {
        if (r.acc.mainId != 0) return noPermission();
        String name = str(r.body, "name");
        if (empty(name)) return fail(40010, "Invalid hotel name!");
        for (Long id : r.acc.projects) {
            Store.Project p = s.project(id);
            if (p != null && p.name.equals(name.trim())) return fail(40030, "\u91cd\u590d\u7684\u9152\u5e97\u4fe1\u606f");
        }
        Store.Project p = new Store.Project();
        p.id = s.nextId();
        p.name = name.trim();
        p.address = str(r.body, "address");
        p.type = (int) lng(r.body, "type", 1);
        p.adminId = r.acc.id;
        p.projectCode = String.format("P%03d", p.id);
        p.factoryCode = s.projects.isEmpty() ? "20190601" : s.projects.get(0).factoryCode;
        p.clientCode = String.format("%08d", RANDOM.nextInt(100_000_000));
        s.projects.add(p);
        r.acc.projects.add(p.id);
        return ok(projectJson(p));
    }

    // ---------------------------------------------------------------- rooms

    boolean occupied(int roomId, long start, long end) {
        long until = Math.max(end, start + 1);
        for (Store.CheckIn c : s.checkIns) {
            if (!c.checkedOut && c.roomId == roomId && c.estimatedCheckinTime < until
                    && c.estimatedCheckoutTime > start) return true;
        }
        return false;
    }

    /** 4 lock not answering (red cell), 3 low battery (red strip), 1 occupied (yellow), 0 none. */
    int roomStatus(Store.Room room) {
        Store.Lock l = s.lockOfRoom(room.id);
        if (l != null && !s.reachable(l)) return 4;
        if (l != null && l.battery < 20) return 3;
        long now = System.currentTimeMillis();
        return occupied(room.id, now, now) ? 1 : 0;
    }

    JsonObject roomJson(Store.Room room) {
        Store.Lock l = s.lockOfRoom(room.id);
        return json(map("id", room.id, "projectId", room.projectId, "building", room.building,
                "floor", room.floor, "room", room.room,
                "batteryStr", l == null ? "" : l.battery + "%", "signalStr", l == null ? "" : String.valueOf(l.signal),
                "status", roomStatus(room), "supportBluetooth", l != null && l.supportBluetooth));
    }

    List<Store.Room> roomsOf(long projectId, JsonObject filter) {
        String building = str(filter, "building");
        String floor = str(filter, "floor");
        String number = str(filter, "room");
        List<Store.Room> list = new ArrayList<>();
        for (Store.Room room : s.rooms) {
            if (room.projectId != projectId) continue;
            if (!empty(building) && !building.equals(room.building)) continue;
            if (!empty(floor) && !floor.equals(room.floor)) continue;
            if (!empty(number) && !number.equals(room.room)) continue;
            list.add(room);
        }
        list.sort(Comparator.comparing((Store.Room x) -> x.building).thenComparing(x -> x.floor)
                .thenComparing(x -> x.room));
        return list;
    }

    /** Rooms grouped by "building-floor". */
    JsonObject roomPortalList(Req r) {
        long projectId = lng(r.body, "projectId", r.acc.curProjectId);
        if (!canSee(r, projectId)) return noPermission();
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        Map<String, Store.Room> first = new HashMap<>();
        for (Store.Room room : roomsOf(projectId, r.body)) {
            String key = room.building + "-" + room.floor;
            groups.computeIfAbsent(key, k -> new JsonArray()).add(roomJson(room));
            first.putIfAbsent(key, room);
        }
        List<JsonObject> all = new ArrayList<>();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
            JsonObject row = json(map("buildingFloor", g.getKey(), "building", first.get(g.getKey()).building,
                    "floor", first.get(g.getKey()).floor));
            row.add("rooms", g.getValue());
            all.add(row);
        }
        return rows(all, r.body);
    }

    /** Leading digits as a number, or a letter's place in the alphabet ("A" = 1), else 0. */
    static int number(String text) {
        if (text == null) return 0;
        String digits = text.replaceAll("[^0-9]", "");
        if (!digits.isEmpty()) return Integer.parseInt(digits.length() > 6 ? digits.substring(0, 6) : digits);
        String t = text.trim().toUpperCase();
        return t.length() == 1 && t.charAt(0) >= 'A' && t.charAt(0) <= 'Z' ? t.charAt(0) - 'A' + 1 : 0;
    }

    /**
     * Rooms with their numbers as an offline card carries them (buildingNum, floorNum, roomNum):
     * one room by id (or roomId), also as data; or the hotel's rooms filtered like the portal list.
     */
    JsonObject roomList(Req r) {
        List<Store.Room> list = new ArrayList<>();
        Integer id = integer(r.body, "id");
        if (id == null) id = integer(r.body, "roomId");
        if (id != null) {
            Store.Room room = visibleRoom(r, id);
            if (room != null) list.add(room);
        } else {
            long projectId = lng(r.body, "projectId", r.acc.curProjectId);
            if (!canSee(r, projectId)) return noPermission();
            list.addAll(roomsOf(projectId, r.body));
        }
        List<JsonObject> all = new ArrayList<>();
        for (Store.Room room : list) {
            JsonObject o = roomJson(room);
            o.addProperty("buildingNum", number(room.building));
            o.addProperty("floorNum", number(room.floor));
            o.addProperty("roomNum", number(room.room));
            Store.Lock l = s.lockOfRoom(room.id);
            o.addProperty("lockId", l == null ? null : l.id);
            o.addProperty("lockHardwareId", l == null ? null : l.hardwareId);
            all.add(o);
        }
        JsonObject answer = rows(all, r.body);
        if (all.size() == 1) answer.add("data", all.get(0));
        return answer;
    }

    JsonObject changeRoom(Req r) {
        Store.Room room = visibleRoom(r, integer(r.body, "id"));
        if (room == null || !r.acc.deviceControl) return noPermission();
        String building = str(r.body, "building");
        String floor = str(r.body, "floor");
        String number = str(r.body, "room");
        if (empty(building) || empty(floor) || empty(number)) return fail(40010, "Invalid room information!");
        Store.Room other = s.room(room.projectId, building.trim(), floor.trim(), number.trim());
        if (other != null && other != room) return fail(40031, "The room already exists!");
        room.building = building.trim();
        room.floor = floor.trim();
        room.room = number.trim();
        for (Store.Key k : s.keys) {
            if (k.placeId == room.id) k.room = room.room;
        }
        return ok(roomJson(room));
    }

    JsonObject deleteRoom(Req r) {
        Store.Room room = visibleRoom(r, integer(r.body, "id"));
        if (room == null || !r.acc.deviceControl) return noPermission();
        for (Store.Lock l : s.locks) {
            if (l.roomId == room.id) return fail(40032, "The room has devices and cannot be deleted!");
        }
        if (s.switchOfRoom(room.id) != null) return fail(40032, "The room has devices and cannot be deleted!");
        s.rooms.remove(room);
        s.checkIns.removeIf(c -> c.roomId == room.id);
        return ok();
    }

    /** Raw call: data{"roomId":{status}}. */
    JsonObject roomStatus(Req r) {
        JsonObject data = new JsonObject();
        if (r.body.has("ids") && r.body.get("ids").isJsonArray()) {
            for (JsonElement e : r.body.getAsJsonArray("ids")) {
                Store.Room room = visibleRoom(r, e.getAsInt());
                if (room != null) data.add(String.valueOf(room.id), json(map("status", roomStatus(room))));
            }
        }
        return ok(data);
    }

    /** Raw call: data{"roomId":[{roomId, batteryStr, signalStr, ...}]} for the rooms that have a lock. */
    JsonObject lockBattery(Req r) {
        JsonObject data = new JsonObject();
        if (r.body.has("roomIds") && r.body.get("roomIds").isJsonArray()) {
            for (JsonElement e : r.body.getAsJsonArray("roomIds")) {
                Store.Room room = visibleRoom(r, e.getAsInt());
                Store.Lock l = room == null ? null : s.lockOfRoom(room.id);
                if (l == null) continue;
                JsonArray one = new JsonArray();
                one.add(json(map("roomId", room.id, "lockId", l.id, "hardwareId", l.hardwareId,
                        "battery", l.battery, "signal", l.signal,
                        "batteryStr", l.battery + "%", "signalStr", String.valueOf(l.signal),
                        "supportBluetooth", l.supportBluetooth, "freeze", l.freeze,
                        "passagewayMode", l.passagewayMode)));
                data.add(String.valueOf(room.id), one);
            }
        }
        return ok(data);
    }

    // ---------------------------------------------------------------- gateways

    JsonObject gatewayJson(Store.Gateway g) {
        return json(map("id", g.id, "hardwareId", g.hardwareId, "name", g.name, "projectId", g.projectId));
    }

    JsonObject registerGateway(Req r) {
        String hw = str(r.body, "hardwareId");
        if (empty(hw)) return fail(40010, "Invalid hardware id!");
        Store.Project p = currentProject(r);
        if (p == null || r.acc.mainId != 0) return noPermission();
        Store.Gateway g = s.gateway(hw.trim());
        if (g != null && g.projectId != 0) {
            Store.Project owner = s.project(g.projectId);
            return fail(40033, "Gateway is registered{id=" + g.id + ", hardwareId=" + g.hardwareId
                    + ", projectCode=" + (owner == null ? "" : owner.projectCode) + "}");
        }
        if (g == null) {
            g = new Store.Gateway();
            g.id = s.nextId();
            g.hardwareId = hw.trim();
            s.gateways.add(g);
        }
        g.name = str(r.body, "name") == null ? "" : str(r.body, "name");
        g.projectId = p.id;
        return ok(gatewayJson(g));
    }

    JsonObject gatewayList(Req r) {
        long projectId = lng(r.body, "projectId", r.acc.curProjectId);
        if (!canSee(r, projectId)) return noPermission();
        List<JsonObject> all = new ArrayList<>();
        for (Store.Gateway g : s.gateways) {
            if (g.projectId == projectId) all.add(gatewayJson(g));
        }
        return rows(all, r.body);
    }

    Store.Gateway visibleGateway(Req r) {
        Integer id = integer(r.body, "id");
        Store.Gateway g = id == null ? null : s.gateway(id);
        String hw = str(r.body, "hardwareId");
        if (g == null && hw != null) g = s.gateway(hw);
        return g != null && canSee(r, g.projectId) ? g : null;
    }

    JsonObject refreshGateway(Req r) {
        Store.Gateway g = visibleGateway(r);
        if (g == null) return fail(40004, "The gateway does not exist!");
        return ok(operationData(s.newOperation(g.hardwareId, g.online, "gateway")));
    }

    JsonObject renameGateway(Req r) {
        Store.Gateway g = visibleGateway(r);
        if (g == null) return fail(40004, "The gateway does not exist!");
        String name = str(r.body, "name");
        if (empty(name)) return fail(40010, "Invalid name!");
        g.name = name.trim();
        return ok(gatewayJson(g));
    }

    // ---------------------------------------------------------------- registration

    JsonObject deviceRow(int id, String hw, String gatewayHw, int roomId, int deviceType, int frequency) {
        Store.Room room = s.room(roomId);
        return json(map("id", id, "hardwareId", hw, "gatewayHardwareId", gatewayHw,
                "building", room == null ? "" : room.building, "floor", room == null ? "" : room.floor,
                "room", room == null ? "" : room.room, "bound", room != null,
                "deviceType", deviceType, "frequency", frequency));
    }

    /** The devices that the hotel's gateways report (registered ones with bound = true). */
    JsonObject waitingDevices(Req r, boolean powerSwitches) {
        long projectId = lng(r.body, "projectId", r.acc.curProjectId);
        if (!canSee(r, projectId)) return noPermission();
        List<JsonObject> all = new ArrayList<>();
        if (powerSwitches) {
            for (Store.PowerSwitch p : s.powerSwitches) {
                Store.Gateway g = s.gateway(p.gatewayHardwareId == null ? "" : p.gatewayHardwareId);
                if (g != null && g.projectId == projectId) {
                    all.add(deviceRow(p.id, p.hardwareId, p.gatewayHardwareId, p.roomId, 1, p.frequency));
                }
            }
        } else {
            for (Store.Lock l : s.locks) {
                Store.Gateway g = s.gateway(l.gatewayHardwareId == null ? "" : l.gatewayHardwareId);
                if (g != null && g.projectId == projectId) {
                    all.add(deviceRow(l.id, l.hardwareId, l.gatewayHardwareId, l.roomId, l.deviceType, l.frequency));
                }
            }
        }
        return rows(all, r.body);
    }

    /** The room of a registration in the current hotel, made when new; null when the fields are bad. */
    Store.Room roomFor(Store.Project p, JsonObject b) {
        String building = str(b, "building");
        String floor = str(b, "floor");
        String number = str(b, "room");
        if (empty(building) || empty(floor) || empty(number)) return null;
        Store.Room room = s.room(p.id, building.trim(), floor.trim(), number.trim());
        if (room == null) {
            room = new Store.Room();
            room.id = s.nextId();
            room.projectId = p.id;
            room.building = building.trim();
            room.floor = floor.trim();
            room.room = number.trim();
            s.rooms.add(room);
        }
        return room;
    }

    JsonObject registerLock(Req r, boolean serviceSwitch) {
        Store.Project p = currentProject(r);
        if (p == null || !r.acc.deviceControl) return noPermission();
        String hw = str(r.body, "hardwareId");
        Store.Lock l = hw == null ? null : s.lock(hw);
        if (l == null) return fail(40004, "The device does not exist!");
        if (l.roomId != 0) return fail(40034, "The device is registered!");
        String building = str(r.body, "building"), floor = str(r.body, "floor"), number = str(r.body, "room");
        if (empty(building) || empty(floor) || empty(number)) return fail(40010, "Invalid room information!");
        Store.Room existing = s.room(p.id, building.trim(), floor.trim(), number.trim());
        if (!serviceSwitch && existing != null && s.lockOfRoom(existing.id) != null) {
            return fail(40035, "The room has a door lock and cannot register a new lock!");
        }
        Store.Room room = roomFor(p, r.body);
        l.roomId = room.id;
        if (!empty(str(r.body, "gatewayHardwareId"))) l.gatewayHardwareId = str(r.body, "gatewayHardwareId");
        l.frequency = (int) lng(r.body, "frequency", l.frequency);
        return ok(json(map("id", l.id, "hardwareId", l.hardwareId, "roomId", room.id)));
    }

    JsonObject registerPowerSwitch(Req r) {
        Store.Project p = currentProject(r);
        if (p == null || !r.acc.deviceControl) return noPermission();
        String hw = str(r.body, "hardwareId");
        Store.PowerSwitch ps = hw == null ? null : s.powerSwitch(hw);
        if (ps == null) return fail(40004, "The device does not exist!");
        if (ps.roomId != 0) return fail(40034, "The device is registered!");
        String building = str(r.body, "building"), floor = str(r.body, "floor"), number = str(r.body, "room");
        if (empty(building) || empty(floor) || empty(number)) return fail(40010, "Invalid room information!");
        Store.Room existing = s.room(p.id, building.trim(), floor.trim(), number.trim());
        if (existing != null && s.switchOfRoom(existing.id) != null) {
            return fail(40036, "The room has a power switch and cannot register a new one!");
        }
        Store.Room room = roomFor(p, r.body);
        ps.roomId = room.id;
        if (!empty(str(r.body, "gatewayHardwareId"))) ps.gatewayHardwareId = str(r.body, "gatewayHardwareId");
        return ok(json(map("id", ps.id, "hardwareId", ps.hardwareId, "roomId", room.id)));
    }

    JsonObject doorList(Req r) {
        Store.Room room = visibleRoom(r, integer(r.body, "placeId"));
        List<JsonObject> all = new ArrayList<>();
        Store.Lock l = room == null ? null : s.lockOfRoom(room.id);
        if (l != null) {
            all.add(json(map("id", l.id, "hardwareId", l.hardwareId, "placeId", room.id, "room", room.room,
                    "building", room.building, "floor", room.floor, "gatewayHardwareId", l.gatewayHardwareId,
                    "supportFingerprint", l.supportFingerprint, "deviceType", l.deviceType)));
        }
        return rows(all, r.body);
    }

    JsonObject powerSwitchList(Req r) {
        Store.Room room = visibleRoom(r, integer(r.body, "placeId"));
        List<JsonObject> all = new ArrayList<>();
        Store.PowerSwitch p = room == null ? null : s.switchOfRoom(room.id);
        if (p != null) {
            all.add(json(map("id", p.id, "hardwareId", p.hardwareId, "placeId", room.id, "room", room.room,
                    "gatewayHardwareId", p.gatewayHardwareId)));
        }
        return rows(all, r.body);
    }

    JsonObject unregisterLock(Req r) {
        String hw = str(r.body, "hardwareId");
        Store.Lock l = hw == null ? null : s.lock(hw);
        if (l == null || l.roomId == 0 || !canSee(r, s.projectOfRoom(l.roomId))) {
            return fail(40004, "The device does not exist!");
        }
        if (!r.acc.deviceControl) return noPermission();
        for (Store.Key k : s.keys) {
            if (k.lockId == l.id) k.status = Store.KEY_CANCELLED;
        }
        l.roomId = 0;
        l.freeze = false;
        l.passagewayMode = false;
        return ok();
    }

    JsonObject unregisterPowerSwitch(Req r) {
        String hw = str(r.body, "hardwareId");
        Store.PowerSwitch p = hw == null ? null : s.powerSwitch(hw);
        if (p == null || p.roomId == 0 || !canSee(r, s.projectOfRoom(p.roomId))) {
            return fail(40004, "The device does not exist!");
        }
        if (!r.acc.deviceControl) return noPermission();
        p.roomId = 0;
        return ok();
    }

    // ---------------------------------------------------------------- locks

    void unlocked(Req r, Store.Lock l) {
        Store.UnlockRecord u = new Store.UnlockRecord();
        u.id = s.nextId();
        u.lockId = l.id;
        u.unlockTime = System.currentTimeMillis();
        u.unlockType = 8;
        u.userName = displayName(r.acc);
        s.unlockRecords.add(u);
    }

    /** A command to the stand-in lock: done at once when it answers, else the operation times out. */
    JsonObject lockCommand(Req r, Consumer<Store.Lock> effect) {
        Store.Lock l = lockOf(r);
        if (l == null) return fail(40004, "The lock does not exist!");
        if (!r.acc.deviceControl) return noPermission();
        if (s.isBusy(l.hardwareId)) return fail(40008, "The device is busy!");
        boolean done = s.reachable(l);
        if (done && effect != null) effect.accept(l);
        return ok(operationData(s.newOperation(l.hardwareId, done, "lock")));
    }

    JsonObject calibrateTime(Req r) {
        Store.Lock l = lockOf(r);
        if (l == null) return fail(40004, "The lock does not exist!");
        if (!s.reachable(l)) return fail(40009, "The device is offline!");
        l.clockOffset = 0;
        return ok();
    }

    /** The polls: success/timeout as the stand-in device left it, with the device's state. */
    JsonObject poll(Req r) {
        Store.Operation op = s.operations.get(str(r.body, "operationId"));
        String hw = str(r.body, "hardwareId");
        if (op == null || hw == null || !op.hardwareId.equalsIgnoreCase(hw)) {
            return fail(40004, "Operation not found!");
        }
        JsonObject data = opJson(op);
        if ("success".equals(op.status)) {
            Store.Lock l = op.kind.equals("lock") ? s.lock(op.hardwareId) : null;
            Store.PowerSwitch p = op.kind.equals("power") ? s.powerSwitch(op.hardwareId) : null;
            if (l != null) {
                data.add("resultDetails", json(map("firmwareVersion", l.firmwareVersion, "battery", l.battery,
                        "signal", l.signal, "time", System.currentTimeMillis() / 1000 + l.clockOffset,
                        "freeze", l.freeze, "passagewayMode", l.passagewayMode)));
            } else if (p != null) {
                data.add("resultDetails", json(map("powerStatus", p.on ? "On" : "Off")));
            } else {
                data.add("resultDetails", json(map("online", true)));
            }
        }
        return ok(data);
    }

    JsonObject unlockRecords(Req r) {
        Store.Lock l = lockOf(r);
        if (l == null) return fail(40004, "The lock does not exist!");
        List<Store.UnlockRecord> list = new ArrayList<>();
        for (Store.UnlockRecord u : s.unlockRecords) {
            if (u.lockId == l.id) list.add(u);
        }
        list.sort(Comparator.comparingLong((Store.UnlockRecord u) -> u.unlockTime).reversed());
        Store.Room room = s.room(l.roomId);
        List<JsonObject> all = new ArrayList<>();
        for (Store.UnlockRecord u : list) {
            all.add(json(map("id", u.id, "lockId", l.id, "hardwareId", l.hardwareId,
                    "room", room == null ? "" : room.room, "time", u.unlockTime,
                    "method", u.unlockType, "holder", u.userName, "keyId", u.keyId)));
        }
        return rows(all, r.body);
    }

    // ---------------------------------------------------------------- power switches

    /** on = null only asks the switch for its state. */
    JsonObject powerCommand(Req r, Boolean on) {
        Store.PowerSwitch p = switchOf(r);
        if (p == null) return fail(40004, "The power switch does not exist!");
        if (on != null && !r.acc.deviceControl) return noPermission();
        if (s.isBusy(p.hardwareId)) return fail(40008, "The device is busy!");
        boolean done = s.reachable(p);
        if (done && on != null && on != p.on) {
            long now = System.currentTimeMillis();
            if (on) {
                Store.UseRow u = new Store.UseRow();
                u.id = s.nextId();
                u.powerSwitchId = p.id;
                u.status = 3;
                u.startTime = now;
                u.userName = displayName(r.acc);
                s.powerUse.add(u);
            } else {
                for (Store.UseRow u : s.powerUse) {
                    if (u.powerSwitchId == p.id && u.endTime == 0) u.endTime = now;
                }
            }
            p.on = on;
        }
        return ok(operationData(s.newOperation(p.hardwareId, done, "power")));
    }

    /** today: rows started today; else startDate..endDate ("yyyy-MM-dd"), oldest first unless orderByDesc. */
    JsonObject powerUse(Req r, boolean today) {
        Integer id = integer(r.body, "powerSwitchId");
        Store.PowerSwitch p = id == null ? null : s.powerSwitch(id);
        if (p == null || p.roomId == 0 || !canSee(r, s.projectOfRoom(p.roomId))) {
            return fail(40004, "The power switch does not exist!");
        }
        ZoneId zone = ZoneId.systemDefault();
        long from, to;
        try {
            LocalDate start = today ? LocalDate.now(zone) : LocalDate.parse(str(r.body, "startDate"));
            LocalDate end = today ? start : LocalDate.parse(str(r.body, "endDate"));
            from = start.atStartOfDay(zone).toInstant().toEpochMilli();
            to = end.plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            return fail(40010, "Invalid date!");
        }
        List<Store.UseRow> list = new ArrayList<>();
        for (Store.UseRow u : s.powerUse) {
            if (u.powerSwitchId == p.id && u.startTime >= from && u.startTime < to) list.add(u);
        }
        Comparator<Store.UseRow> order = Comparator.comparingLong(u -> u.startTime);
        list.sort(bool(r.body, "orderByDesc", false) ? order.reversed() : order);
        long now = System.currentTimeMillis();
        JsonArray details = new JsonArray();
        for (Store.UseRow u : list) {
            details.add(json(map("id", u.id, "powerSwitchId", u.powerSwitchId, "status", u.status,
                    "startTime", u.startTime, "endTime", u.endTime == 0 ? now : u.endTime,
                    "userName", u.userName, "cardHardwareId", u.cardHardwareId,
                    "cardCategory", u.cardCategory, "cardType", u.cardType)));
        }
        JsonObject data = new JsonObject();
        data.addProperty("powerSwitchId", p.id);
        data.add("detailsList", details);
        return ok(data);
    }

    JsonObject settingsJson(Store.Project p) {
        Store.Settings t = p.settings;
        return json(map("projectId", p.id, "enableAntilockPoweron", t.enableAntilockPoweron,
                "poweronWaitTime", t.poweronWaitTime, "poweroffWaitTime", t.poweroffWaitTime,
                "uploadInterval", t.uploadInterval, "allowCardType", t.allowCardType));
    }

    JsonObject getSettings(Req r) {
        Store.Project p = currentProject(r);
        return p == null ? noPermission() : ok(settingsJson(p));
    }

    /** Saves the fields that are present (the load answers uploadInterval, and only that name is read). */
    JsonObject saveSettings(Req r) {
        Store.Project p = currentProject(r);
        if (p == null) return noPermission();
        Store.Settings t = p.settings;
        t.enableAntilockPoweron = bool(r.body, "enableAntilockPoweron", t.enableAntilockPoweron);
        t.allowCardType = (int) lng(r.body, "allowCardType", t.allowCardType);
        t.poweronWaitTime = (int) lng(r.body, "poweronWaitTime", t.poweronWaitTime);
        t.poweroffWaitTime = (int) lng(r.body, "poweroffWaitTime", t.poweroffWaitTime);
        t.uploadInterval = (int) lng(r.body, "uploadInterval", t.uploadInterval);
        return ok(settingsJson(p));
    }

    // ---------------------------------------------------------------- gateway broker

    static JsonObject broker(int error, String message, String optResult) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("message", message);
        o.addProperty("success", error == 0);
        if (optResult != null) {
            JsonObject data = new JsonObject();
            data.addProperty("optResult", optResult);
            o.add("data", data);
        }
        return o;
    }

    static JsonObject params(Req r) {
        return r.body.has("params") && r.body.get("params").isJsonObject()
                ? r.body.getAsJsonObject("params") : new JsonObject();
    }

    /** MsgType 101: "gateway=signal=firmware" of the lock; MsgType 3: open the lock. */
    JsonObject urtCommand(Req r) {
        JsonObject params = params(r);
        String lockHw = str(params, "LockID");
        Store.Lock l = lockHw == null ? null : s.lock(lockHw);
        if (l == null) return broker(1, "Unknown lock", null);
        if (!s.reachable(l)) return broker(2, "The lock does not answer", null);
        int type = (int) lng(params, "MsgType", 0);
        if (type == 101) {
            return broker(0, "", l.gatewayHardwareId + "=" + l.signal + "=" + l.firmwareVersion);
        }
        if (type == 3) {
            Store.UnlockRecord u = new Store.UnlockRecord();
            u.id = s.nextId();
            u.lockId = l.id;
            u.unlockTime = System.currentTimeMillis();
            u.unlockType = 8;
            u.userName = "gateway";
            s.unlockRecords.add(u);
            return broker(0, "", "OK");
        }
        return broker(3, "Unknown message type", null);
    }

    /** MsgType 33: update a lock's firmware to Major.Minor from a file in the firmware folder. */
    JsonObject gatewayCommand(Req r) {
        JsonObject params = params(r);
        JsonObject action = params.has("Action") && params.get("Action").isJsonObject()
                ? params.getAsJsonObject("Action") : new JsonObject();
        String gwHw = str(params, "GateWayID");
        Store.Gateway g = gwHw == null ? null : s.gateway(gwHw);
        if (g == null) return broker(1, "Unknown gateway", null);
        if (!g.online) return broker(2, "The gateway does not answer", null);
        if ((int) lng(params, "MsgType", 0) != 33) return broker(3, "Unknown message type", null);
        if (!Long.toHexString(g.projectId).equalsIgnoreCase(String.valueOf(str(params, "HotelID")))) {
            return broker(0, "", "WRONG_HOTEL");
        }
        String lockHw = str(action, "LockID");
        Store.Lock l = lockHw == null ? null : s.lock(lockHw);
        if (l == null || !g.hardwareId.equalsIgnoreCase(l.gatewayHardwareId) || !l.online) {
            return broker(0, "", "NO_LOCK");
        }
        String version = lng(action, "Major", -1) + "_" + lng(action, "Minor", -1);
        for (String file : s.firmware) {
            // the app cuts an 11-character prefix and a 4-character suffix off the name
            if (file.startsWith("lock") && file.length() > 15 && file.substring(11, file.length() - 4).equals(version)) {
                l.firmwareVersion = version.replace('_', '.');
                return broker(0, "", "OK");
            }
        }
        return broker(0, "", "NO_FIRMWARE");
    }
}
