/*
 * Stand-in for the state that the app's REST backend keeps in its database: accounts and
 * verification codes, hotels (projects), rooms, gateways, locks and power switches (registered or
 * waiting to be registered), keys, check-in records, unlock records, power-switch use and the
 * operations sent to the stand-in devices. Everything lives in memory; it starts from seed.json.
 * Written for the app's calls, not a copy of any real backend.
 */
package standin.backend;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Store {

    /** Wrong passwords allowed before an account is locked, and how long the lock lasts. */
    static final int MAX_LOGIN_FAILURES = 5;
    static final long LOCK_MILLIS = 30 * 60 * 1000L;

    /** Key states: sent but not yet confirmed by the lock, in use, out of use. */
    static final int KEY_PENDING = 0, KEY_IN_USE = 1, KEY_CANCELLED = 2;

    public static class Account {
        public int id;
        public String username;
        public String phone;
        public String email;
        /** MD5 hex of the password (the seed holds plain text, hashed on load). */
        public String password;
        /** 0 for a main account; the main account's id for a sub-account "main:sub". */
        public int mainId;
        public String subName;
        public List<Long> projects = new ArrayList<>();
        public long curProjectId;
        /** false: device commands and room/device changes answer errorCode 40000. */
        public boolean deviceControl = true;
        public int failures;
        public long lockedUntil;
    }

    /** A user that keys can be sent to (QR codes): looked up by phone or e-mail. */
    public static class User {
        public int userId;
        public String name;
        public String phone;
        public String email;
    }

    public static class Settings {
        public boolean enableAntilockPoweron;
        public int poweronWaitTime = 5;
        public int poweroffWaitTime = 30;
        public int uploadInterval = 60;
        public int allowCardType;
    }

    public static class Project {
        public long id;
        public String name;
        public String projectCode;
        public String address;
        public int type = 1;
        public boolean frozen;
        public int adminId;
        /** 8 hex digits each (decimal digits only, so the case never matters). */
        public String factoryCode;
        public String clientCode;
        public Settings settings = new Settings();
    }

    public static class Room {
        public int id;
        public long projectId;
        public String building;
        public String floor;
        public String room;
    }

    public static class Gateway {
        public int id;
        public String hardwareId;
        public String name;
        /** 0 while not registered to a hotel. */
        public long projectId;
        public boolean online = true;
    }

    /** A lock (deviceType 0), a door (3) or a service switch (4); roomId 0 = waiting to be registered. */
    public static class Lock {
        public int id;
        public String hardwareId;
        public String gatewayHardwareId;
        public int roomId;
        public int deviceType;
        public int frequency;
        public boolean supportFingerprint;
        public boolean supportBluetooth;
        public String firmwareVersion = "6.52";
        public int battery = 100;
        public int signal = -60;
        /** The lock's clock minus the real clock, in seconds; calibrating sets it to 0. */
        public long clockOffset;
        public boolean online = true;
        public boolean freeze;
        public boolean passagewayMode;
    }

    /** roomId 0 = waiting to be registered. */
    public static class PowerSwitch {
        public int id;
        public String hardwareId;
        public String gatewayHardwareId;
        public int roomId;
        public int frequency;
        public boolean on;
        public boolean online = true;
    }

    public static class Key {
        public int id;
        public long projectId;
        public int lockId;
        public int placeId;
        public String lockHardwareId;
        public String room;
        /** 2 offline card, 3 online card, 5 offline password, 6 online password, 7 QR code, 8 fingerprint. */
        public int type;
        public int subType;
        public int status;
        public boolean canOpenAntilock;
        public long validStart;
        public long validUntil;
        public String holder;
        public Integer holderId;
        public String password;
        public String cardNumber;
        public String phoneCountry;
        public String phoneNumber;
        public String emailAddress;
        public String issuer;
        public long issueTime;
        public Integer roomCheckinRecordId;
        public String operationId;
    }

    public static class Customer {
        public int id;
        public String customerName;
        public String phoneNumber;
        public String identityNumber;
    }

    public static class CheckIn {
        public int id;
        public int roomId;
        public long estimatedCheckinTime;
        public long estimatedCheckoutTime;
        public List<Customer> customers = new ArrayList<>();
        /** Offline cards that may be issued for this record. */
        public int requiredNumber = 1;
        public boolean checkedOut;
        public long createTime;
    }

    public static class UnlockRecord {
        public int id;
        public int lockId;
        public long unlockTime;
        /** As StringUtils.transform reads it: 8 remote, 6 online password, 3 online card, ... */
        public int unlockType;
        public String userName;
        public Integer keyId;
    }

    /** One use of a power switch; endTime 0 while it is still on. */
    public static class UseRow {
        public int id;
        public int powerSwitchId;
        /** 1 back-locked, 2 card, 3 remote. */
        public int status;
        public long startTime;
        public long endTime;
        public String userName;
        public String cardHardwareId;
        public int cardCategory;
        public int cardType;
    }

    /** A command sent to a stand-in device and what became of it. */
    static class Operation {
        String operationId;
        String hardwareId;
        String status;
        /** "lockState" results carry the lock's state, "power" results the switch's. */
        String kind;
    }

    /** A verification code sent by SMS or e-mail (printed here). */
    static class Code {
        String transactionId;
        String purpose;
        String phone;
        String email;
        String code;
        long expiresAt;
        boolean used;
    }

    // ---- the seed file's shape ----
    List<Account> accounts = new ArrayList<>();
    List<User> users = new ArrayList<>();
    List<Project> projects = new ArrayList<>();
    List<Room> rooms = new ArrayList<>();
    List<Gateway> gateways = new ArrayList<>();
    List<Lock> locks = new ArrayList<>();
    List<PowerSwitch> powerSwitches = new ArrayList<>();
    List<Key> keys = new ArrayList<>();
    List<CheckIn> checkIns = new ArrayList<>();
    List<UnlockRecord> unlockRecords = new ArrayList<>();
    List<UseRow> powerUse = new ArrayList<>();
    /** File names in the firmware folder (firmware/ beside this file) that the FTP server serves. */
    List<String> firmware = new ArrayList<>();

    // ---- runtime only ----
    transient Map<String, Integer> sessions = new HashMap<>();
    transient Map<String, Operation> operations = new HashMap<>();
    transient Map<String, Code> codes = new HashMap<>();
    transient Set<String> busy = new HashSet<>();
    transient String lastCode;
    transient int codeTtl = 60;
    transient int seq = 1000;

    static Store load() {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IllegalStateException("seed.json not on the class path");
            }
            Store s = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Store.class);
            for (Account a : s.accounts) {
                a.password = md5(a.password);
            }
            // the seed gives times in hours from the start: use rows and unlock records hours
            // before now, keys validStart hours before now and validUntil hours after now
            long now = System.currentTimeMillis();
            for (UseRow r : s.powerUse) {
                r.startTime = now - r.startTime * 3600_000L;
                r.endTime = now - r.endTime * 3600_000L;
            }
            for (UnlockRecord r : s.unlockRecords) {
                r.unlockTime = now - r.unlockTime * 3600_000L;
            }
            for (Key k : s.keys) {
                k.validStart = now - k.validStart * 3600_000L;
                k.validUntil = now + k.validUntil * 3600_000L;
                k.issueTime = k.validStart;
            }
            return s;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    int nextId() {
        return ++seq;
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- look-ups ----

    Account account(int id) {
        for (Account a : accounts) if (a.id == id) return a;
        return null;
    }

    /** The main account whose user name, "+86" phone, phone or e-mail is this identity. */
    Account mainAccount(String identity) {
        for (Account a : accounts) {
            if (a.mainId != 0) continue;
            if (identity.equals(a.username)
                    || (a.phone != null && (identity.equals("+86" + a.phone) || identity.equals(a.phone)))
                    || (a.email != null && identity.equalsIgnoreCase(a.email))) {
                return a;
            }
        }
        return null;
    }

    /** "identity" or "identity:sub" as the login sends it. */
    Account loginAccount(String username) {
        int colon = username.indexOf(':');
        if (colon < 0) return mainAccount(username);
        Account main = mainAccount(username.substring(0, colon));
        if (main == null) return null;
        String sub = username.substring(colon + 1);
        for (Account a : accounts) {
            if (a.mainId == main.id && sub.equals(a.subName)) return a;
        }
        return null;
    }

    Project project(long id) {
        for (Project p : projects) if (p.id == id) return p;
        return null;
    }

    Room room(int id) {
        for (Room r : rooms) if (r.id == id) return r;
        return null;
    }

    Room room(long projectId, String building, String floor, String number) {
        for (Room r : rooms) {
            if (r.projectId == projectId && r.building.equals(building) && r.floor.equals(floor)
                    && r.room.equals(number)) return r;
        }
        return null;
    }

    Gateway gateway(String hardwareId) {
        for (Gateway g : gateways) if (g.hardwareId.equalsIgnoreCase(hardwareId)) return g;
        return null;
    }

    Gateway gateway(int id) {
        for (Gateway g : gateways) if (g.id == id) return g;
        return null;
    }

    Lock lock(int id) {
        for (Lock l : locks) if (l.id == id) return l;
        return null;
    }

    Lock lock(String hardwareId) {
        for (Lock l : locks) if (l.hardwareId.equalsIgnoreCase(hardwareId)) return l;
        return null;
    }

    /** The registered lock or door of a room (service switches are not locks). */
    Lock lockOfRoom(int roomId) {
        for (Lock l : locks) if (l.roomId == roomId && l.deviceType != 4) return l;
        return null;
    }

    PowerSwitch powerSwitch(int id) {
        for (PowerSwitch p : powerSwitches) if (p.id == id) return p;
        return null;
    }

    PowerSwitch powerSwitch(String hardwareId) {
        for (PowerSwitch p : powerSwitches) if (p.hardwareId.equalsIgnoreCase(hardwareId)) return p;
        return null;
    }

    PowerSwitch switchOfRoom(int roomId) {
        for (PowerSwitch p : powerSwitches) if (p.roomId == roomId) return p;
        return null;
    }

    Key key(int id) {
        for (Key k : keys) if (k.id == id) return k;
        return null;
    }

    CheckIn checkIn(int id) {
        for (CheckIn c : checkIns) if (c.id == id) return c;
        return null;
    }

    /** The hotel a room, and so its devices, belongs to (0 when not registered). */
    long projectOfRoom(int roomId) {
        Room r = room(roomId);
        return r == null ? 0 : r.projectId;
    }

    /** A device answers when it and the gateway it hangs on are online. */
    boolean reachable(boolean deviceOnline, String gatewayHardwareId) {
        if (!deviceOnline) return false;
        if (gatewayHardwareId == null || gatewayHardwareId.isEmpty()) return true;
        Gateway g = gateway(gatewayHardwareId);
        return g == null || g.online;
    }

    boolean reachable(Lock l) {
        return reachable(l.online, l.gatewayHardwareId);
    }

    boolean reachable(PowerSwitch p) {
        return reachable(p.online, p.gatewayHardwareId);
    }

    Operation newOperation(String hardwareId, boolean done, String kind) {
        Operation op = new Operation();
        op.operationId = "op-" + nextId();
        op.hardwareId = hardwareId;
        op.status = done ? "success" : "timeout";
        op.kind = kind;
        operations.put(op.operationId, op);
        return op;
    }

    /** A busy device refuses new commands ("The device is busy!"). */
    boolean isBusy(String hardwareId) {
        return busy.contains(hardwareId.toUpperCase());
    }

    boolean activeCheckIn(Integer recordId) {
        if (recordId == null) return false;
        CheckIn c = checkIn(recordId);
        return c != null && !c.checkedOut;
    }
}
