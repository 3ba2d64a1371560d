/*
 * Stand-in for the key and check-in part of the app's REST backend: each lock's keys (online
 * passwords, online and offline cards, QR codes, fingerprints, offline passwords), their change
 * and cancel through the stand-in lock, user look-up, and check-in records with their clients,
 * keys and issued cards, the hotel's factory and client codes. Computed from the Store; written
 * from the app's calls, not a copy of any real backend.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static standin.backend.Api.bool;
import static standin.backend.Api.empty;
import static standin.backend.Api.fail;
import static standin.backend.Api.integer;
import static standin.backend.Api.lng;
import static standin.backend.Api.map;
import static standin.backend.Api.ok;
import static standin.backend.Api.str;

class KeyApi {

    static final long DAY = 24 * 3600_000L;

    final Api api;
    final Store s;

    KeyApi(Api api) {
        this.api = api;
        this.s = api.s;
    }

    void addRoutes(Map<String, Api.Handler> routes) {
        routes.put("rest/doorlock/key/list", this::keyList);
        routes.put("rest/doorlock/online-password-key/create", r -> lockKey(r, 6));
        routes.put("rest/doorlock/online-card/create", r -> lockKey(r, 3));
        routes.put("rest/doorlock/key/fingerprint/start", r -> lockKey(r, 8));
        routes.put("rest/doorlock/key/fingerprint/update", r -> changeKey(r, true));
        routes.put("rest/doorlock/online-password/delete", r -> deleteKey(r, true));
        routes.put("rest/doorlock/online-card/delete", r -> deleteKey(r, true));
        routes.put("rest/doorlock/key/fingerprint/delete", r -> deleteKey(r, true));
        routes.put("rest/doorlock/qrcode/delete", r -> deleteKey(r, false));
        routes.put("rest/doorlock/qrcode/create", this::qrcode);
        routes.put("rest/doorlock/offline-password/create", this::createOfflinePassword);
        routes.put("rest/doorlock/offline-password-key/create", this::offlinePasswordKey);
        routes.put("rest/doorlock/key/resend-command", this::resendKey);
        routes.put("rest/user/user-belongsto-admin/list", this::queryUser);
        // check-in
        routes.put("rest/pms/room/emptyroomlist", this::emptyRooms);
        routes.put("rest/pms/checkin/create", this::createCheckIn);
        routes.put("rest/pms/checkin/online-password/issue", r -> issue(r, 6));
        routes.put("rest/pms/checkin/online-card/issue", r -> issue(r, 3));
        routes.put("rest/pms/checkin/qrcode/issue", r -> issue(r, 7));
        routes.put("rest/pms/checkin/card/issue", r -> issue(r, 2));
        routes.put("rest/pms/checkin/room-checkin-record/increase-required-number", this::addCard);
        routes.put("rest/pms/checkin/card/delete", this::deleteCard);
        routes.put("rest/card/auth-card/get", this::factoryCode);
        routes.put("rest/card/info", this::cardInfo);
        routes.put("rest/pms/checkin/room-checkin-record/list-for-return", this::records);
        routes.put("rest/pms/checkin/room-checkin-record/list-all-users", this::recordUsers);
        routes.put("rest/pms/checkin/room-checkin-record/doorlock/key/list", this::recordKeys);
        routes.put("rest/pms/checkin/room-checkin-record/doorlock/key/return", this::returnKey);
        routes.put("rest/pms/checkin/room-checkin-record/return", this::checkOut);
    }

    // ---------------------------------------------------------------- keys

    static String typeStr(int type) {
        switch (type) {
            case 2: return "OfflineCard";
            case 3: return "OnlineCard";
            case 5: return "OfflinePassword";
            case 6: return "OnlinePassword";
            case 7: return "Qrcode";
            case 8: return "Fingerprint";
            default: return "";
        }
    }

    JsonObject keyJson(Store.Key k) {
        JsonObject o = api.gson.toJsonTree(k).getAsJsonObject();
        o.addProperty("using", k.status == Store.KEY_IN_USE);
        o.addProperty("typeStr", typeStr(k.type));
        o.addProperty("checkinRecordId", k.roomCheckinRecordId);
        o.addProperty("offlineCard", k.type == 2);
        o.addProperty("onlineCard", k.type == 3);
        o.addProperty("card", k.type == 2 || k.type == 3);
        o.addProperty("offlinePassword", k.type == 5);
        o.addProperty("onlinePassword", k.type == 6);
        o.addProperty("qrcode", k.type == 7);
        o.addProperty("fingerprint", k.type == 8);
        o.addProperty("checkinCard", k.type == 2 && k.roomCheckinRecordId != null);
        o.addProperty("specialCard", false);
        return o;
    }

    /** The key's fields with data.operationId, as the key commands answer. */
    JsonObject keyData(Store.Key k, Store.Operation op) {
        JsonObject o = keyJson(k);
        o.addProperty("operationId", op == null ? null : op.operationId);
        return o;
    }

    Store.Key visibleKey(Api.Req r, Integer id) {
        Store.Key k = id == null ? null : s.key(id);
        return k != null && api.canSee(r, k.projectId) ? k : null;
    }

    /** Copies the key fields that the body carries. */
    static void apply(Store.Key k, JsonObject b) {
        k.validStart = lng(b, "validStart", k.validStart);
        k.validUntil = lng(b, "validUntil", k.validUntil);
        k.canOpenAntilock = bool(b, "canOpenAntilock", k.canOpenAntilock);
        if (b.has("holder")) k.holder = str(b, "holder");
        if (integer(b, "holderId") != null) k.holderId = integer(b, "holderId");
        if (str(b, "password") != null) k.password = str(b, "password");
        if (str(b, "cardNumber") != null) k.cardNumber = str(b, "cardNumber");
        if (str(b, "phoneNumber") != null) {
            k.phoneCountry = str(b, "phoneCountry");
            k.phoneNumber = str(b, "phoneNumber");
        }
        if (str(b, "emailAddress") != null) k.emailAddress = str(b, "emailAddress");
        if (str(b, "subType") != null) k.subType = (int) lng(b, "subType", 0);
    }

    Store.Key newKey(Api.Req r, Store.Lock l, int type) {
        Store.Key k = new Store.Key();
        k.id = s.nextId();
        k.projectId = s.projectOfRoom(l.roomId);
        k.lockId = l.id;
        k.placeId = l.roomId;
        k.lockHardwareId = l.hardwareId;
        Store.Room room = s.room(l.roomId);
        k.room = room == null ? "" : room.room;
        k.type = type;
        k.validStart = System.currentTimeMillis();
        k.validUntil = k.validStart + DAY;
        apply(k, r.body);
        k.issuer = api.displayName(r.acc);
        k.issueTime = System.currentTimeMillis();
        k.status = Store.KEY_PENDING;
        s.keys.add(k);
        return k;
    }

    /** Sends a key command to the stand-in lock; when it answers, the change is done at once. */
    Store.Operation toLock(Store.Key k, Runnable done) {
        Store.Lock l = s.lock(k.lockId);
        boolean answered = l != null && s.reachable(l);
        if (answered) done.run();
        Store.Operation op = s.newOperation(k.lockHardwareId, answered, "lock");
        k.operationId = op.operationId;
        return op;
    }

    JsonObject keyList(Api.Req r) {
        Store.Lock l = api.lockOf(r);
        if (l == null) return fail(40004, "The lock does not exist!");
        Integer type = integer(r.body, "type");
        List<JsonObject> all = new ArrayList<>();
        List<Store.Key> list = new ArrayList<>(s.keys);
        list.sort(Comparator.comparingInt((Store.Key k) -> k.id).reversed());
        for (Store.Key k : list) {
            if (k.lockId == l.id && (type == null || k.type == type)) all.add(keyJson(k));
        }
        return Api.rows(all, r.body);
    }

    /** Online password (6), online card (3), fingerprint (8): a new key, or with an id its change. */
    JsonObject lockKey(Api.Req r, int type) {
        if (integer(r.body, "id") != null) return changeKey(r, true);
        Store.Lock l = api.lockOf(r);
        if (l == null) return fail(40004, "The lock does not exist!");
        if (type == 6 && empty(str(r.body, "password"))) return fail(40010, "The password cannot be empty!");
        if (type == 3 && empty(str(r.body, "cardNumber"))) return fail(40010, "The card number cannot be empty!");
        if (type == 8 && !l.supportFingerprint) return fail(40040, "The lock does not support fingerprints!");
        if (lng(r.body, "validUntil", Long.MAX_VALUE) <= lng(r.body, "validStart", 0)) {
            return fail(40041, "Invalid validity period!");
        }
        if (s.isBusy(l.hardwareId)) return fail(40008, "The device is busy!");
        Store.Key k = newKey(r, l, type);
        Store.Operation op = toLock(k, () -> k.status = Store.KEY_IN_USE);
        return ok(keyData(k, op));
    }

    /** A new end time (and holder, phone...) for a key in use; through the lock when it holds the key. */
    JsonObject changeKey(Api.Req r, boolean throughLock) {
        Store.Key k = visibleKey(r, integer(r.body, "id"));
        if (k == null) return fail(40004, "The key does not exist!");
        return change(r, k, throughLock);
    }

    JsonObject change(Api.Req r, Store.Key k, boolean throughLock) {
        if (k.status != Store.KEY_IN_USE) return fail(40042, "Can only resend the key in use!");
        if (lng(r.body, "validUntil", k.validUntil) <= lng(r.body, "validStart", k.validStart)) {
            return fail(40041, "Invalid validity period!");
        }
        if (!throughLock) {
            apply(k, r.body);
            return ok(keyData(k, null));
        }
        if (s.isBusy(k.lockHardwareId)) return fail(40008, "The device is busy!");
        Store.Operation op = toLock(k, () -> apply(k, r.body));
        return ok(keyData(k, op));
    }

    /** Cancel a key; a key of an ongoing check-in is refused. */
    JsonObject deleteKey(Api.Req r, boolean throughLock) {
        Store.Key k = visibleKey(r, integer(r.body, "id"));
        if (k == null) return fail(40004, "The key does not exist!");
        if (s.activeCheckIn(k.roomCheckinRecordId)) {
            return fail(40043, "The key has been used for check-in and cannot be deleted!");
        }
        if (!throughLock) {
            k.status = Store.KEY_CANCELLED;
            return ok(keyData(k, null));
        }
        if (s.isBusy(k.lockHardwareId)) return fail(40008, "The device is busy!");
        Store.Operation op = toLock(k, () -> k.status = Store.KEY_CANCELLED);
        return ok(keyData(k, op));
    }

    /** QR codes live in the app, not in the lock: in use at once. The same user's QR code is changed. */
    JsonObject qrcode(Api.Req r) {
        Store.Key k = visibleKey(r, integer(r.body, "id"));
        Store.Lock l = api.lockOf(r);
        Integer holderId = integer(r.body, "holderId");
        if (k == null && l != null && holderId != null) {
            for (Store.Key q : s.keys) {
                if (q.lockId == l.id && q.type == 7 && q.status == Store.KEY_IN_USE && holderId.equals(q.holderId)) {
                    k = q;
                }
            }
        }
        if (k != null) return change(r, k, false);
        if (l == null) return fail(40004, "The lock does not exist!");
        if (holderId == null && empty(str(r.body, "phoneNumber")) && empty(str(r.body, "emailAddress"))) {
            return fail(40044, "The user does not exist!");
        }
        if (lng(r.body, "validUntil", Long.MAX_VALUE) <= lng(r.body, "validStart", 0)) {
            return fail(40041, "Invalid validity period!");
        }
        Store.Key q = newKey(r, l, 7);
        q.status = Store.KEY_IN_USE;
        return ok(keyData(q, null));
    }

    /** A password the lock accepts offline: digits computed from the lock, the mode and the times. */
    JsonObject createOfflinePassword(Api.Req r) {
        Store.Lock l = api.lockOf(r);
        if (l == null) return fail(40004, "The lock does not exist!");
        String input = l.hardwareId + "|" + lng(r.body, "subType", 0) + "|" + lng(r.body, "validStart", 0) / 60000
                + "|" + lng(r.body, "validUntil", 0) / 60000 + "|" + lng(r.body, "circleType", 0)
                + "|" + lng(r.body, "startHour", 0) + "|" + lng(r.body, "endHour", 0) + "|" + s.nextId();
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(input.getBytes(StandardCharsets.UTF_8));
            String password = String.format("%010d", new BigInteger(1, d).mod(BigInteger.TEN.pow(10)));
            return ok(api.json(map("password", password)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Offline password key: create; with an id and a validUntil change it; with an id only cancel it. */
    JsonObject offlinePasswordKey(Api.Req r) {
        Integer id = integer(r.body, "id");
        if (id != null) {
            Store.Key k = visibleKey(r, id);
            if (k == null) return fail(40004, "The key does not exist!");
            if (r.body.has("validUntil") && !r.body.get("validUntil").isJsonNull()) return change(r, k, false);
            if (s.activeCheckIn(k.roomCheckinRecordId)) {
                return fail(40043, "The key has been used for check-in and cannot be deleted!");
            }
            k.status = Store.KEY_CANCELLED;
            return ok(keyData(k, null));
        }
        Store.Lock l = api.lockOf(r);
        if (l == null) return fail(40004, "The lock does not exist!");
        if (empty(str(r.body, "password"))) return fail(40010, "The password cannot be empty!");
        Store.Key k = newKey(r, l, 5);
        k.status = Store.KEY_IN_USE;
        return ok(keyData(k, null));
    }

    JsonObject resendKey(Api.Req r) {
        Integer id = integer(r.body, "id");
        Store.Key k = visibleKey(r, id != null ? id : integer(r.body, "keyId"));
        if (k == null) return fail(40004, "The key does not exist!");
        if (k.status == Store.KEY_CANCELLED) return fail(40042, "Can only resend the key in use!");
        if (k.type == 2 || k.type == 5 || k.type == 7) {
            k.status = Store.KEY_IN_USE;
            return ok(keyData(k, null));
        }
        if (s.isBusy(k.lockHardwareId)) return fail(40008, "The device is busy!");
        Store.Operation op = toLock(k, () -> k.status = Store.KEY_IN_USE);
        return ok(keyData(k, op));
    }

    JsonObject queryUser(Api.Req r) {
        String id = str(r.body, "identification");
        List<JsonObject> all = new ArrayList<>();
        if (!empty(id)) {
            String phone = id.trim().startsWith("+86") ? id.trim().substring(3) : id.trim();
            for (Store.User u : s.users) {
                if (phone.equals(u.phone) || id.trim().equalsIgnoreCase(u.email)) {
                    all.add(api.json(map("userId", u.userId, "name", u.name, "phoneNumber", u.phone,
                            "emailAddress", u.email)));
                }
            }
        }
        return Api.rows(all, r.body);
    }

    // ---------------------------------------------------------------- check-in

    Store.CheckIn visibleRecord(Api.Req r) {
        Store.CheckIn c = s.checkIn((int) lng(r.body, "roomCheckinRecordId", 0));
        return c != null && api.visibleRoom(r, c.roomId) != null ? c : null;
    }

    static long time(JsonObject b, String key, String alias, long def) {
        return lng(b, key, lng(b, alias, def));
    }

    /**
     * The rooms asked for (roomId or roomIds; else the hotel's) with no stay in startTime..endTime
     * as rows, and data.empty: whether all the rooms asked for are empty.
     */
    JsonObject emptyRooms(Api.Req r) {
        List<Store.Room> asked = new ArrayList<>();
        if (r.body.has("roomIds") && r.body.get("roomIds").isJsonArray()) {
            for (JsonElement e : r.body.getAsJsonArray("roomIds")) {
                Store.Room room = api.visibleRoom(r, e.getAsInt());
                if (room != null) asked.add(room);
            }
        } else if (integer(r.body, "roomId") != null) {
            Store.Room room = api.visibleRoom(r, integer(r.body, "roomId"));
            if (room != null) asked.add(room);
        } else {
            asked.addAll(api.roomsOf(r.acc.curProjectId, new JsonObject()));
        }
        long now = System.currentTimeMillis();
        long start = time(r.body, "startTime", "estimatedCheckinTime", now);
        long end = time(r.body, "endTime", "estimatedCheckoutTime", start);
        List<JsonObject> all = new ArrayList<>();
        for (Store.Room room : asked) {
            if (!api.occupied(room.id, start, end)) all.add(api.roomJson(room));
        }
        JsonObject answer = Api.rows(all, r.body);
        answer.add("data", api.json(map("empty", !asked.isEmpty() && all.size() == asked.size())));
        return answer;
    }

    /** A client from the body (customerName or clientName, phoneNumber, identityNumber or idNumber). */
    static Store.Customer customer(JsonObject b) {
        Store.Customer c = new Store.Customer();
        c.customerName = str(b, "customerName", "clientName", "holder");
        c.phoneNumber = str(b, "phoneNumber");
        c.identityNumber = str(b, "identityNumber", "idNumber");
        return c;
    }

    Store.Customer addCustomer(Store.CheckIn record, Store.Customer c) {
        if (empty(c.customerName) && empty(c.phoneNumber)) return null;
        for (Store.Customer x : record.customers) {
            if (String.valueOf(x.customerName).equals(String.valueOf(c.customerName))
                    && (empty(c.phoneNumber) || empty(x.phoneNumber) || x.phoneNumber.equals(c.phoneNumber))) {
                return x;
            }
        }
        c.id = s.nextId();
        record.customers.add(c);
        return c;
    }

    JsonObject recordData(Store.CheckIn c) {
        return api.json(map("id", c.id, "checkinRecordId", c.id, "roomCheckinRecordId", c.id,
                "requiredNumber", c.requiredNumber));
    }

    /** A stay: roomId, estimatedCheckinTime, estimatedCheckoutTime, customers[...], requiredNumber (cards). */
    JsonObject createCheckIn(Api.Req r) {
        Store.Room room = api.visibleRoom(r, integer(r.body, "roomId"));
        if (room == null) return fail(40004, "The room does not exist!");
        long in = time(r.body, "estimatedCheckinTime", "startTime", 0);
        long out = time(r.body, "estimatedCheckoutTime", "endTime", 0);
        if (out <= in) return fail(40041, "Invalid validity period!");
        if (api.occupied(room.id, in, out)) return fail(40050, "The room is not empty!");
        Store.CheckIn c = new Store.CheckIn();
        c.id = s.nextId();
        c.roomId = room.id;
        c.estimatedCheckinTime = in;
        c.estimatedCheckoutTime = out;
        c.requiredNumber = (int) lng(r.body, "requiredNumber", 1);
        c.createTime = System.currentTimeMillis();
        if (r.body.has("customers") && r.body.get("customers").isJsonArray()) {
            for (JsonElement e : r.body.getAsJsonArray("customers")) {
                if (e.isJsonObject()) addCustomer(c, customer(e.getAsJsonObject()));
            }
        }
        s.checkIns.add(c);
        return ok(recordData(c));
    }

    /** A key for a stay: online password (6), online card (3), QR code (7) or offline card (2). */
    JsonObject issue(Api.Req r, int type) {
        Store.CheckIn c = visibleRecord(r);
        if (c == null || c.checkedOut) return fail(40004, "The check-in record does not exist!");
        Store.Lock l = s.lockOfRoom(c.roomId);
        if (l == null) return fail(40051, "The room has no lock!");
        if (type == 6 && empty(str(r.body, "password"))) return fail(40010, "The password cannot be empty!");
        if ((type == 3 || type == 2) && empty(str(r.body, "cardNumber"))) {
            return fail(40010, "The card number cannot be empty!");
        }
        if (type == 7 && empty(str(r.body, "phoneNumber")) && empty(str(r.body, "emailAddress"))) {
            return fail(40044, "The user does not exist!");
        }
        if (type == 2) {
            int issued = 0;
            for (Store.Key k : s.keys) {
                if (k.type == 2 && c.id == (k.roomCheckinRecordId == null ? -1 : k.roomCheckinRecordId)
                        && k.status != Store.KEY_CANCELLED) issued++;
            }
            if (issued >= c.requiredNumber) return fail(40052, "The number of cards issued has reached the limit!");
        }
        if ((type == 6 || type == 3) && s.isBusy(l.hardwareId)) return fail(40008, "The device is busy!");
        Store.Customer who = addCustomer(c, customer(r.body));
        Store.Key k = newKey(r, l, type);
        k.validStart = c.estimatedCheckinTime;
        k.validUntil = c.estimatedCheckoutTime;
        k.roomCheckinRecordId = c.id;
        if (who != null) {
            k.holder = who.customerName;
            if (k.phoneNumber == null) k.phoneNumber = who.phoneNumber;
        }
        if (type == 7 && k.holderId == null) {
            for (Store.User u : s.users) {
                if (k.phoneNumber != null && k.phoneNumber.equals(u.phone)
                        || k.emailAddress != null && k.emailAddress.equalsIgnoreCase(u.email)) k.holderId = u.userId;
            }
        }
        Store.Operation op = null;
        if (type == 6 || type == 3) {
            op = toLock(k, () -> k.status = Store.KEY_IN_USE);
        } else {
            k.status = Store.KEY_IN_USE;
        }
        if (type == 2) return ok(keyData(k, null));
        JsonObject data = new JsonObject();
        JsonArray keyList = new JsonArray();
        keyList.add(keyData(k, op));
        data.add("keyList", keyList);
        data.addProperty("operationId", op == null ? null : op.operationId);
        data.addProperty("keyId", k.id);
        return ok(data);
    }

    JsonObject addCard(Api.Req r) {
        Store.CheckIn c = visibleRecord(r);
        if (c == null || c.checkedOut) return fail(40004, "The check-in record does not exist!");
        c.requiredNumber += Math.max(1, (int) lng(r.body, "number", 1));
        return ok(recordData(c));
    }

    /** Drops an offline card record (id/keyId, or cardNumber with roomCheckinRecordId), e.g. when writing failed. */
    JsonObject deleteCard(Api.Req r) {
        Integer id = integer(r.body, "id");
        Store.Key k = visibleKey(r, id != null ? id : integer(r.body, "keyId"));
        String card = str(r.body, "cardNumber");
        if (k == null && card != null) {
            Integer record = integer(r.body, "roomCheckinRecordId");
            for (Store.Key x : s.keys) {
                if (x.type == 2 && card.equalsIgnoreCase(x.cardNumber) && api.canSee(r, x.projectId)
                        && (record == null || record.equals(x.roomCheckinRecordId))) k = x;
            }
        }
        if (k == null || k.type != 2) return fail(40004, "The card does not exist!");
        s.keys.remove(k);
        return ok();
    }

    JsonObject factoryCode(Api.Req r) {
        Store.Project p = api.currentProject(r);
        if (p == null) return Api.noPermission();
        return ok(api.json(map("projectId", p.id, "factoryCode", p.factoryCode, "clientCode", p.clientCode)));
    }

    /** An offline card issued by this hotel and still in use, with its room; else not issued. */
    JsonObject cardInfo(Api.Req r) {
        String card = str(r.body, "cardNumber");
        if (!empty(card)) {
            for (Store.Key k : s.keys) {
                if (k.type == 2 && k.status == Store.KEY_IN_USE && card.trim().equalsIgnoreCase(k.cardNumber)
                        && api.canSee(r, k.projectId)) {
                    Store.Room room = s.room(k.placeId);
                    return ok(api.json(map("cardNumber", k.cardNumber, "keyId", k.id, "roomId", k.placeId,
                            "building", room == null ? "" : room.building, "floor", room == null ? "" : room.floor,
                            "room", room == null ? "" : room.room, "validStart", k.validStart,
                            "validUntil", k.validUntil, "roomCheckinRecordId", k.roomCheckinRecordId)));
                }
            }
        }
        return fail(40053, "The card has not been issued!");
    }

    /** The room's stays not yet checked out, newest first. */
    JsonObject records(Api.Req r) {
        Store.Room room = api.visibleRoom(r, integer(r.body, "roomId"));
        List<JsonObject> all = new ArrayList<>();
        if (room != null) {
            List<Store.CheckIn> list = new ArrayList<>();
            for (Store.CheckIn c : s.checkIns) {
                if (c.roomId == room.id && !c.checkedOut) list.add(c);
            }
            list.sort(Comparator.comparingLong((Store.CheckIn c) -> c.createTime).reversed());
            for (Store.CheckIn c : list) {
                Store.Customer first = c.customers.isEmpty() ? new Store.Customer() : c.customers.get(0);
                all.add(api.json(map("id", c.id, "roomId", c.roomId, "room", room.room,
                        "estimatedCheckinTime", c.estimatedCheckinTime,
                        "estimatedCheckoutTime", c.estimatedCheckoutTime, "customerName", first.customerName,
                        "phoneNumber", first.phoneNumber, "identityNumber", first.identityNumber,
                        "requiredNumber", c.requiredNumber, "createTime", c.createTime)));
            }
        }
        return Api.rows(all, r.body);
    }

    JsonObject recordUsers(Api.Req r) {
        Store.CheckIn c = visibleRecord(r);
        if (c == null) return fail(40004, "The check-in record does not exist!");
        List<JsonObject> all = new ArrayList<>();
        for (Store.Customer x : c.customers) {
            boolean sent = false;
            for (Store.Key k : s.keys) {
                if (Integer.valueOf(c.id).equals(k.roomCheckinRecordId) && k.status != Store.KEY_CANCELLED
                        && String.valueOf(x.customerName).equals(String.valueOf(k.holder))) sent = true;
            }
            all.add(api.json(map("id", x.id, "customerName", x.customerName, "phoneNumber", x.phoneNumber,
                    "identityNumber", x.identityNumber, "sent", sent)));
        }
        return Api.rows(all, r.body);
    }

    /** The stay's keys not yet returned. */
    JsonObject recordKeys(Api.Req r) {
        Store.CheckIn c = visibleRecord(r);
        if (c == null) return fail(40004, "The check-in record does not exist!");
        List<JsonObject> all = new ArrayList<>();
        for (Store.Key k : s.keys) {
            if (Integer.valueOf(c.id).equals(k.roomCheckinRecordId) && k.status != Store.KEY_CANCELLED) {
                all.add(keyJson(k));
            }
        }
        return Api.rows(all, r.body);
    }

    /**
     * Revokes one key of a stay in the lock: data{hardwareId, operation{operationId}}. The stay
     * ends with its last key.
     */
    JsonObject returnKey(Api.Req r) {
        Store.Key k = visibleKey(r, integer(r.body, "keyId"));
        if (k == null || k.roomCheckinRecordId == null) return fail(40004, "The key does not exist!");
        if (s.isBusy(k.lockHardwareId)) return fail(40008, "The device is busy!");
        Store.Operation op = toLock(k, () -> {
            k.status = Store.KEY_CANCELLED;
            Store.CheckIn c = s.checkIn(k.roomCheckinRecordId);
            boolean keysLeft = false;
            for (Store.Key x : s.keys) {
                if (k.roomCheckinRecordId.equals(x.roomCheckinRecordId) && x.status != Store.KEY_CANCELLED) keysLeft = true;
            }
            if (c != null && !keysLeft) c.checkedOut = true;
        });
        JsonObject data = Api.operationData(op);
        data.addProperty("keyId", k.id);
        return ok(data);
    }

    /** Ends the stay; keys still out are taken out of use. */
    JsonObject checkOut(Api.Req r) {
        Store.CheckIn c = visibleRecord(r);
        if (c == null || c.checkedOut) return fail(40004, "The check-in record does not exist!");
        c.checkedOut = true;
        JsonArray keyList = new JsonArray();
        for (Store.Key k : s.keys) {
            if (Integer.valueOf(c.id).equals(k.roomCheckinRecordId)) {
                k.status = Store.KEY_CANCELLED;
                keyList.add(keyJson(k));
            }
        }
        JsonObject data = new JsonObject();
        data.add("keyList", keyList);
        return ok(data);
    }
}
