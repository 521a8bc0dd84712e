// Stand-in for the app's servers (not the real ones): the IM socket server and the HTTP API, in memory.
package standin;

import com.google.flatbuffers.FlatBufferBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import commonpack.S_RS_HEAD;
import syspack.T_SYS_KICK_NOTIFY;
import syspack.T_SYS_LOGIN_RQ;
import syspack.T_SYS_LOGIN_RS;
import syspack.T_SYS_REGISTER_RQ;
import syspack.T_SYS_REGISTER_RS;
import syspack.T_SYS_VERIFY_CODE_RQ;
import syspack.T_SYS_VERIFY_CODE_RS;
import userpack.T_USER_INFO;
import userpack.T_USER_INFO_GET_RQ;
import userpack.T_USER_INFO_GET_RS;
import userpack.T_USER_INFO_SET_RQ;
import userpack.T_USER_INFO_SET_RS;

/**
 * Stand-in for the app's servers (the IM socket server and the HTTP API), with in-memory state.
 * IM packets: [int32 LE: 2 + body length][int16 LE: packet id][flatbuffer body], as in the app's
 * NetCenter. Verification codes are not sent anywhere: they are printed on the console, standing in
 * for the SMS gateway, and only the printed code is accepted.
 * Start: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=standin.StandInServer
 *        [-Dapp.port=5222] [-Dapp.http=http://127.0.0.1:8080/]
 */
public class StandInServer {
    public interface PacketHandler {
        void handle(Conn from, ByteBuffer body) throws IOException;
    }

    /** A user, shared by the IM and HTTP sides. */
    public static class User {
        public long id;
        public long phone;
        public String token = "";
        public String password = "";
        public String user_name = "";
        public String nick_name = "";
        public int sex;
        public long birthday;
        public String location_pro = "";
        public String location_city = "";
        public String signature = "";
        public int type = 1;
    }

    /** One client connection; user_id is set by the login. */
    public class Conn {
        final Socket socket;
        public volatile long user_id = -1;

        Conn(Socket socket) {
            this.socket = socket;
        }

        public synchronized void send(int packet_id, byte[] body) {
            ByteBuffer frame = ByteBuffer.allocate(6 + body.length).order(ByteOrder.LITTLE_ENDIAN);
            frame.putInt(2 + body.length).putShort((short) packet_id).put(body);
            try {
                OutputStream out = socket.getOutputStream();
                out.write(frame.array());
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    public final Map<Long, User> users = new ConcurrentHashMap<>();
    public final Map<Long, Conn> online = new ConcurrentHashMap<>();
    /** Uploaded files by name, served at /uploads/header/<name>. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** The SMS gateway's outbox: the last code sent to each phone. */
    public final Map<Long, String> sentCodes = new ConcurrentHashMap<>();
    public final MomentsService moments;
    public final ChatService chat;
    private final Map<Integer, PacketHandler> handlers = new ConcurrentHashMap<>();
    private final AtomicLong next_user_id = new AtomicLong(10000);
    private final SecureRandom random = new SecureRandom();
    private final ServerSocket im;
    private final HttpServer http;

    public StandInServer(int im_port, int http_port) throws IOException {
        InetAddress local = InetAddress.getLoopbackAddress();
        im = new ServerSocket(im_port, 50, local);
        http = HttpServer.create(new InetSocketAddress(local, http_port), 0);
        route("/uploads/header/", exchange -> {
            byte[] data = files.get(exchange.getRequestURI().getPath().substring("/uploads/header/".length()));
            respond(exchange, data == null ? 404 : 200, data == null ? new byte[0] : data);
        });
        route("/uploads/header/uploadhead", exchange -> upload(exchange, "key1", q -> "head_" + q.get("key1") + ".png"));
        route("/uploads/header/uploadmoments", exchange -> upload(exchange, "user_id", q -> "10000".equals(q.get("message_id"))
                ? "wall_" + q.get("user_id") + ".png" : q.get("message_id") + "_" + q.get("index") + q.get(".ext")));
        route("/uploads/header/uploadfile", exchange -> upload(exchange, "key1", q -> q.get("message_id") + "_" + q.get("file_type") + q.get(".ext")));
        registerSys();
        registerUser();
        moments = new MomentsService(this);
        chat = new ChatService(this);
        new AccountApi(this);
    }

    public static void main(String[] args) throws IOException {
        int http_port = URI.create(System.getProperty("app.http", "http://127.0.0.1:8080/")).getPort();
        StandInServer server = new StandInServer(Integer.getInteger("app.port", 5222), http_port);
        server.start();
        System.out.println("stand-in server: IM 127.0.0.1:" + server.imPort() + ", HTTP " + server.httpBase());
    }

    public void start() {
        http.start();
        Thread acceptor = new Thread(() -> {
            while (!im.isClosed()) {
                try {
                    Conn conn = new Conn(im.accept());
                    Thread reader = new Thread(() -> read(conn), "standin-conn");
                    reader.setDaemon(true);
                    reader.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "standin-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public void stop() throws IOException {
        im.close();
        http.stop(0);
        for (Conn conn : online.values()) {
            conn.close();
        }
    }

    public int imPort() {
        return im.getLocalPort();
    }

    public String httpBase() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void on(int packet_id, PacketHandler handler) {
        handlers.put(packet_id, handler);
    }

    public void route(String path, HttpHandler handler) {
        http.createContext(path, handler);
    }

    private void read(Conn conn) {
        try {
            DataInputStream in = new DataInputStream(conn.socket.getInputStream());
            while (true) {
                int length = Integer.reverseBytes(in.readInt());
                int packet_id = Short.reverseBytes(in.readShort()) & 0xFFFF;
                byte[] body = new byte[length - 2];
                in.readFully(body);
                PacketHandler handler = handlers.get(packet_id);
                if (handler == null) {
                    System.out.println("[standin] no handler for packet " + packet_id);
                    continue;
                }
                synchronized (this) {
                    handler.handle(conn, ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN));
                }
            }
        } catch (IOException e) {
            online.remove(conn.user_id, conn);
            conn.close();
        }
    }

    // ---- flatbuffers helpers -------------------------------------------------------------

    /** The request head's pack_session_id: S_RQ_HEAD is the struct at field 0 of every request. */
    public static int rqSession(ByteBuffer rq) {
        int root = rq.getInt(0);
        int vtable = root - rq.getInt(root);
        int field = rq.getShort(vtable) > 4 ? rq.getShort(vtable + 4) : 0;
        return field == 0 ? 0 : rq.getInt(root + field + 8);
    }

    /** Adds the reply head (field 0), ends and finishes the reply table; returns its bytes. */
    public static byte[] finishRS(FlatBufferBuilder b, ByteBuffer rq, int result) {
        b.addStruct(0, S_RS_HEAD.createS_RS_HEAD(b, rqSession(rq), result), 0);
        b.finish(b.endObject());
        return b.sizedByteArray();
    }

    public static byte[] finish(FlatBufferBuilder b, int table) {
        b.finish(table);
        return b.sizedByteArray();
    }

    /** Sends to a connected user; false when the user is not connected. */
    public boolean push(long user_id, int packet_id, byte[] body) {
        Conn conn = online.get(user_id);
        if (conn == null) {
            return false;
        }
        conn.send(packet_id, body);
        return true;
    }

    // ---- users ---------------------------------------------------------------------------

    /** The SMS gateway's stand-in: a new 4-digit code for the phone, printed on the console. */
    public String newCode(long phone) {
        String code = String.format("%04d", random.nextInt(10000));
        sentCodes.put(phone, code);
        System.out.println("[SMS] code for " + phone + ": " + code);
        return code;
    }

    /** True once for the code last printed for the phone. */
    public boolean useCode(long phone, String code) {
        return code != null && sentCodes.remove(phone, code);
    }

    public synchronized User userByPhone(long phone, boolean create) {
        for (User user : users.values()) {
            if (user.phone == phone) {
                return user;
            }
        }
        if (!create) {
            return null;
        }
        User user = new User();
        user.id = next_user_id.incrementAndGet();
        user.phone = phone;
        user.user_name = String.valueOf(phone);
        user.token = UUID.randomUUID().toString().replace("-", "");
        users.put(user.id, user);
        return user;
    }

    private void registerSys() {
        on(1001, (conn, rq) -> {
            T_SYS_VERIFY_CODE_RQ req = T_SYS_VERIFY_CODE_RQ.getRootAsT_SYS_VERIFY_CODE_RQ(rq);
            newCode(req.phone());
            FlatBufferBuilder b = new FlatBufferBuilder();
            T_SYS_VERIFY_CODE_RS.startT_SYS_VERIFY_CODE_RS(b);
            conn.send(1002, finishRS(b, rq, 0));
        });
        on(1003, (conn, rq) -> {
            T_SYS_REGISTER_RQ req = T_SYS_REGISTER_RQ.getRootAsT_SYS_REGISTER_RQ(rq);
            FlatBufferBuilder b = new FlatBufferBuilder();
            if (!useCode(req.phone(), req.code())) {
                T_SYS_REGISTER_RS.startT_SYS_REGISTER_RS(b);
                conn.send(1004, finishRS(b, rq, 1));
                return;
            }
            User user = userByPhone(req.phone(), true);
            int token = b.createString(user.token);
            T_SYS_REGISTER_RS.startT_SYS_REGISTER_RS(b);
            T_SYS_REGISTER_RS.addUserId(b, user.id);
            T_SYS_REGISTER_RS.addToken(b, token);
            conn.send(1004, finishRS(b, rq, 0));
        });
        on(1005, (conn, rq) -> {
            T_SYS_LOGIN_RQ req = T_SYS_LOGIN_RQ.getRootAsT_SYS_LOGIN_RQ(rq);
            User user = users.get(req.sRqHead().userId());
            boolean ok = user != null && user.token.equals(req.token());
            FlatBufferBuilder b = new FlatBufferBuilder();
            T_SYS_LOGIN_RS.startT_SYS_LOGIN_RS(b);
            T_SYS_LOGIN_RS.addServerTime(b, System.currentTimeMillis());
            if (ok) {
                conn.user_id = user.id;
                Conn old = online.put(user.id, conn);
                if (old != null && old != conn) {
                    FlatBufferBuilder k = new FlatBufferBuilder();
                    int reason = k.createString("您的账号已在其他设备登录");
                    T_SYS_KICK_NOTIFY.startT_SYS_KICK_NOTIFY(k);
                    T_SYS_KICK_NOTIFY.addReason(k, reason);
                    old.send(1007, finish(k, T_SYS_KICK_NOTIFY.endT_SYS_KICK_NOTIFY(k)));
                    old.close();
                }
            }
            conn.send(1006, finishRS(b, rq, ok ? 0 : 1));
        });
    }

    private void registerUser() {
        on(2001, (conn, rq) -> {
            User user = users.get(T_USER_INFO_GET_RQ.getRootAsT_USER_INFO_GET_RQ(rq).userId());
            FlatBufferBuilder b = new FlatBufferBuilder();
            int info = user == null ? 0 : userInfo(b, user);
            T_USER_INFO_GET_RS.startT_USER_INFO_GET_RS(b);
            if (user != null) {
                T_USER_INFO_GET_RS.addUserInfo(b, info);
            }
            conn.send(2002, finishRS(b, rq, user == null ? 1 : 0));
        });
        on(2003, (conn, rq) -> {
            User user = users.get(conn.user_id);
            T_USER_INFO info = T_USER_INFO_SET_RQ.getRootAsT_USER_INFO_SET_RQ(rq).userInfo();
            if (user != null && info != null) {
                user.user_name = info.userName();
                user.nick_name = info.nickName();
                user.sex = info.sex();
                user.birthday = info.birthday();
                user.location_pro = info.locationPro();
                user.location_city = info.locationCity();
                user.signature = info.signature();
            }
            FlatBufferBuilder b = new FlatBufferBuilder();
            T_USER_INFO_SET_RS.startT_USER_INFO_SET_RS(b);
            conn.send(2004, finishRS(b, rq, user == null || info == null ? 1 : 0));
        });
    }

    private static int userInfo(FlatBufferBuilder b, User user) {
        int user_name = b.createString(user.user_name);
        int nick_name = b.createString(user.nick_name);
        int pro = b.createString(user.location_pro);
        int city = b.createString(user.location_city);
        int signature = b.createString(user.signature);
        T_USER_INFO.startT_USER_INFO(b);
        T_USER_INFO.addUserId(b, user.id);
        T_USER_INFO.addUserName(b, user_name);
        T_USER_INFO.addNickName(b, nick_name);
        T_USER_INFO.addSex(b, user.sex);
        T_USER_INFO.addBirthday(b, user.birthday);
        T_USER_INFO.addLocationPro(b, pro);
        T_USER_INFO.addLocationCity(b, city);
        T_USER_INFO.addSignature(b, signature);
        T_USER_INFO.addMobile(b, user.phone);
        return T_USER_INFO.endT_USER_INFO(b);
    }

    // ---- HTTP helpers --------------------------------------------------------------------

    /** Form fields of a request: the query string and an urlencoded body (a multipart body is left unread). */
    public static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String body = type != null && type.startsWith("multipart") ? "" : new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    /**
     * Keeps the file of a one-part multipart upload under the name made from the query, and answers
     * {"key1": <the query's id>, "url": <the name>}; the name is then served at /uploads/header/.
     */
    private void upload(HttpExchange exchange, String id_key, java.util.function.Function<Map<String, String>, String> name) throws IOException {
        Map<String, String> query = form(exchange);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        String head = new String(body, 0, Math.min(body.length, 1024), StandardCharsets.ISO_8859_1);
        int start = head.indexOf("\r\n\r\n") + 4;
        int end = indexOf(body, ("\r\n" + new String(boundary, StandardCharsets.ISO_8859_1)).getBytes(StandardCharsets.ISO_8859_1), start);
        String filename = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
        query.put(".ext", filename.contains(".") ? filename.substring(filename.lastIndexOf('.')) : "");
        String file = name.apply(query);
        files.put(file, java.util.Arrays.copyOfRange(body, start, end));
        json(exchange, "{\"key1\":\"" + query.get(id_key) + "\",\"url\":\"" + file + "\"}");
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return data.length;
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static void respond(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void json(HttpExchange exchange, String json) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.getResponseHeaders().set("Access-Control-Allow-Origin", "*"); // the app's local pages upload too
        respond(exchange, 200, json.getBytes(StandardCharsets.UTF_8));
    }
}
