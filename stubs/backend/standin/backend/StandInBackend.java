/*
 * Stand-in for the app's REST backend, the gateway broker, the LAN discovery answer of a private
 * server, and the firmware FTP server, all on this machine only (127.0.0.1). Tests start it
 * in-process on a free port; main() starts it for the start command. POST JSON in, JSON out; the
 * login token travels in the HTTP header "token" and is checked on every rest/... path. The state
 * is in memory (Store, from seed.json) and every answer is computed from it (Api, KeyApi).
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.ftpserver.ConnectionConfigFactory;
import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.Listener;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class StandInBackend {

    public static final int DEFAULT_PORT = 8080;
    /** The token header. */
    public static final String TOKEN_HEADER = "token";
    /** LAN discovery: "server?" arrives on this port, "server+" goes back to the sender's REPLY_PORT. */
    public static final int DISCOVERY_PORT = 4001;
    public static final int REPLY_PORT = 4002;
    /** The FTP user besides anonymous, and the folder the firmware files are in. */
    public static final String FTP_USER = "firmware";
    public static final String FTP_PASSWORD = "firmware";
    public static final String FTP_FOLDER = "firmware";

    private final Store store = Store.load();
    private final Api api = new Api(store);
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer http;
    private final List<DatagramSocket> udp = new ArrayList<>();
    private FtpServer ftp;

    private StandInBackend() {
    }

    /** Starts on 127.0.0.1:port (0 = a free port). */
    public static StandInBackend start(int port) throws IOException {
        StandInBackend b = new StandInBackend();
        b.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        b.http.createContext("/", b::serve);
        b.http.start();
        return b;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/" */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        for (DatagramSocket s : udp) s.close();
        udp.clear();
        if (ftp != null) {
            ftp.stop();
            ftp = null;
        }
    }

    // ---------------------------------------------------------------- for tests

    /** The last verification code sent (also printed to the console). */
    public String lastVerificationCode() {
        synchronized (store) {
            return store.lastCode;
        }
    }

    /** Verification codes sent from now on expire after this many seconds (the app counts down from it). */
    public void setCodeTtl(int seconds) {
        synchronized (store) {
            store.codeTtl = seconds;
        }
    }

    /** Whether this login token is still valid (the logout ends it). */
    public boolean hasSession(String token) {
        synchronized (store) {
            return store.sessions.containsKey(token);
        }
    }

    /** An offline lock, gateway (and the devices behind it) or power switch lets its operations end "timeout". */
    public void setDeviceOnline(String hardwareId, boolean online) {
        synchronized (store) {
            Store.Gateway g = store.gateway(hardwareId);
            Store.Lock l = store.lock(hardwareId);
            Store.PowerSwitch p = store.powerSwitch(hardwareId);
            if (g == null && l == null && p == null) throw new IllegalArgumentException("no device " + hardwareId);
            if (g != null) g.online = online;
            if (l != null) l.online = online;
            if (p != null) p.online = online;
        }
    }

    /** A busy device refuses commands with "The device is busy!". */
    public void setDeviceBusy(String hardwareId, boolean busy) {
        synchronized (store) {
            if (busy) store.busy.add(hardwareId.toUpperCase());
            else store.busy.remove(hardwareId.toUpperCase());
        }
    }

    /** The stand-in lock (freeze, passagewayMode, firmwareVersion, clockOffset, roomId...), or null. */
    public Store.Lock lock(String hardwareId) {
        synchronized (store) {
            return store.lock(hardwareId);
        }
    }

    /** A gateway (name, projectId, online), or null. */
    public Store.Gateway gateway(String hardwareId) {
        synchronized (store) {
            return store.gateway(hardwareId);
        }
    }

    /** The stand-in power switch (on, roomId...), or null. */
    public Store.PowerSwitch powerSwitch(String hardwareId) {
        synchronized (store) {
            return store.powerSwitch(hardwareId);
        }
    }

    /** A room (building, floor, room number), or null once deleted. */
    public Store.Room room(int id) {
        synchronized (store) {
            return store.room(id);
        }
    }

    /** A new room of this hotel (as a device registered to a new room makes one); its id. */
    public int addRoom(long projectId, String building, String floor, String number) {
        synchronized (store) {
            Store.Room room = new Store.Room();
            room.id = store.nextId();
            room.projectId = projectId;
            room.building = building;
            room.floor = floor;
            room.room = number;
            store.rooms.add(room);
            return room.id;
        }
    }

    /** A lock's keys, newest first (status 0 sent, 1 in use, 2 out of use). */
    public List<Store.Key> keys(String lockHardwareId) {
        synchronized (store) {
            List<Store.Key> list = new ArrayList<>();
            Store.Lock l = store.lock(lockHardwareId);
            for (Store.Key k : store.keys) {
                if (l != null && k.lockId == l.id) list.add(0, k);
            }
            return list;
        }
    }

    /** A room's check-in records (clients, times, checkedOut). */
    public List<Store.CheckIn> checkIns(int roomId) {
        synchronized (store) {
            List<Store.CheckIn> list = new ArrayList<>();
            for (Store.CheckIn c : store.checkIns) {
                if (c.roomId == roomId) list.add(c);
            }
            return list;
        }
    }

    /** A hotel (name, frozen, factoryCode and clientCode for offline cards...), or null. */
    public Store.Project project(long id) {
        synchronized (store) {
            return store.project(id);
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        JsonObject answer;
        int status = 200;
        try {
            // from the raw target: "//rest/..." must not be read as a host name
            String path = ex.getRequestURI().toString().replaceAll("[?#].*$", "")
                    .replaceAll("^/+", "").replaceAll("/+$", "");
            Api.Handler h = api.routes.get(path);
            if (h == null) {
                status = 404;
                answer = Api.fail(404, "No such path: " + path);
            } else {
                JsonObject body = readBody(ex);
                String token = ex.getRequestHeaders().getFirst(TOKEN_HEADER);
                synchronized (store) {
                    Integer accountId = token == null ? null : store.sessions.get(token);
                    Store.Account acc = accountId == null ? null : store.account(accountId);
                    if (path.startsWith("rest/") && acc == null) {
                        answer = Api.fail(40100, "Token missing or unknown!");
                    } else {
                        answer = h.handle(new Api.Req(body, acc, token));
                    }
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = Api.fail(50000, "Stand-in backend error: " + e);
        }
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static JsonObject readBody(HttpExchange ex) throws IOException {
        String text;
        try (InputStream in = ex.getRequestBody()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
        if (text.isEmpty()) return new JsonObject();
        JsonElement e = new JsonParser().parse(text);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    // ---------------------------------------------------------------- LAN discovery

    /**
     * Answers "server?" on port 4001 of 127.0.0.1 and of 127.0.0.255 (the broadcast address the
     * app computes from a 127.0.0.x Wi-Fi address) with "server+" from 127.0.0.1 to the sender's
     * port 4002. Port 4001 is fixed: call this once per JVM; stop() closes it.
     */
    public void startDiscovery() throws IOException {
        DatagramSocket reply = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        udp.add(reply);
        for (String address : new String[]{"127.0.0.1", "127.0.0.255"}) {
            DatagramSocket in = new DatagramSocket(new InetSocketAddress(InetAddress.getByName(address), DISCOVERY_PORT));
            udp.add(in);
            Thread t = new Thread(() -> {
                byte[] buf = new byte[256];
                while (!in.isClosed()) {
                    try {
                        DatagramPacket p = new DatagramPacket(buf, buf.length);
                        in.receive(p);
                        String msg = new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8);
                        if (msg.contains("server?") && p.getAddress().isLoopbackAddress()) {
                            byte[] answer = "server+".getBytes(StandardCharsets.UTF_8);
                            reply.send(new DatagramPacket(answer, answer.length, p.getAddress(), REPLY_PORT));
                        }
                    } catch (IOException e) {
                        if (!in.isClosed()) e.printStackTrace();
                    }
                }
            }, "stand-in discovery " + address);
            t.setDaemon(true);
            t.start();
        }
    }

    // ---------------------------------------------------------------- firmware FTP

    /**
     * Starts an FTP server on 127.0.0.1 and a free port, with the firmware files (firmware/ beside
     * this class, as listed in seed.json) in the folder /firmware; anonymous login or user
     * "firmware", password "firmware"; read only. Returns the port.
     */
    public int startFtp() throws IOException {
        Path root = Files.createTempDirectory("standin-ftp");
        Path dir = Files.createDirectories(root.resolve(FTP_FOLDER));
        for (String name : store.firmware) {
            try (InputStream in = StandInBackend.class.getResourceAsStream("firmware/" + name)) {
                if (in == null) throw new IOException("firmware/" + name + " not on the class path");
                Files.copy(in, dir.resolve(name));
            }
        }
        FtpServerFactory server = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(0);
        DataConnectionConfigurationFactory data = new DataConnectionConfigurationFactory();
        data.setPassiveAddress("127.0.0.1");
        data.setActiveLocalAddress("127.0.0.1");
        listener.setDataConnectionConfiguration(data.createDataConnectionConfiguration());
        server.addListener("default", listener.createListener());
        ConnectionConfigFactory connections = new ConnectionConfigFactory();
        connections.setAnonymousLoginEnabled(true);
        server.setConnectionConfig(connections.createConnectionConfig());
        org.apache.ftpserver.ftplet.UserManager users = new PropertiesUserManagerFactory().createUserManager();
        for (String name : new String[]{"anonymous", FTP_USER}) {
            BaseUser u = new BaseUser();
            u.setName(name);
            u.setPassword(name.equals(FTP_USER) ? FTP_PASSWORD : null);
            u.setHomeDirectory(root.toString());
            try {
                users.save(u);
            } catch (org.apache.ftpserver.ftplet.FtpException e) {
                throw new IOException(e);
            }
        }
        server.setUserManager(users);
        ftp = server.createServer();
        try {
            ftp.start();
        } catch (org.apache.ftpserver.ftplet.FtpException e) {
            throw new IOException(e);
        }
        Listener started = server.getListener("default");
        return started.getPort();
    }

    // ---------------------------------------------------------------- start command

    /** java standin.backend.StandInBackend [port]: the backend, the LAN answer and the FTP server. */
    public static void main(String[] args) throws Exception {
        StandInBackend b = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("stand-in backend on " + b.url() + " (port " + b.port() + ")");
        try {
            b.startDiscovery();
            System.out.println("LAN discovery answers on 127.0.0.1 and 127.0.0.255 port " + DISCOVERY_PORT);
        } catch (IOException e) {
            System.out.println("LAN discovery not started: " + e);
        }
        System.out.println("firmware FTP on 127.0.0.1 port " + b.startFtp() + " folder /" + FTP_FOLDER);
    }
}
