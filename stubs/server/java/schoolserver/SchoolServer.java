package schoolserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the school's servers (api.school.example, socket.school.example and the other
 * *.example hosts the app calls): one small HTTP and WebSocket server on a loopback port. It
 * points the JVM's proxy settings at itself, so the app's own URLs reach it unchanged. Its data
 * lives in memory ({@link Store}), seeded from seed.txt; each section's routes register
 * themselves in {@link #ROUTE_SETS}.
 */
public final class SchoolServer {

    /** Answers one request: a String is sent as it is, a byte[] as a file, a {@link Reply} with
     * its status, anything else as Gson JSON. */
    public interface Route {
        Object answer(Request request) throws Exception;
    }

    /** A WebSocket peer, as the routes see it. */
    public interface SocketHandler {
        void open(Peer peer);

        void message(Peer peer, String text);
    }

    private static final String[] ROUTE_SETS = {
            "schoolserver.AccountRoutes", "schoolserver.HubRoutes", "schoolserver.MeRoutes",
            "schoolserver.StudentRoutes", "schoolserver.SchoolRoutes", "schoolserver.NoticeRoutes",
            "schoolserver.CircleRoutes", "schoolserver.ChatRoutes", "schoolserver.DeviceRoutes",
    };
    private static SchoolServer instance;

    public final Store store;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<String, SocketHandler> sockets = new LinkedHashMap<>();
    public final List<Peer> peers = new CopyOnWriteArrayList<>();
    private final Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();
    private final AtomicInteger busy = new AtomicInteger();
    /** While true the server is out of service: every request is answered 503, as in an outage. */
    public volatile boolean down;
    private volatile long lastDone;
    private final ServerSocket serverSocket;
    private final Gson gson = new Gson();

    /** Starts the stand-in once per JVM and points the JVM's HTTP proxy at it. */
    public static synchronized SchoolServer start() {
        if (instance == null) {
            try {
                instance = new SchoolServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    private SchoolServer() throws IOException {
        store = Store.load();
        // the files the seed names ("files" rows), kept beside it at the paths they are served at
        for (com.google.gson.JsonObject file : store.rows("files")) {
            String path = Store.get(file, "path");
            try (InputStream in = SchoolServer.class.getResourceAsStream(path)) {
                if (in == null) {
                    throw new IOException("seeded file missing: " + path);
                }
                files.put(path, in.readAllBytes());
            }
        }
        for (String name : ROUTE_SETS) {
            try {
                java.lang.reflect.Method register = Class.forName(name).getDeclaredMethod("register", SchoolServer.class);
                register.setAccessible(true);
                register.invoke(null, this);
            } catch (ClassNotFoundException e) {
                // that section's routes are not written yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(name, e);
            }
        }
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(serverSocket.getLocalPort()));
        Thread thread = new Thread(this::acceptLoop, "school-server");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Registers a route: name is the last part of the path (an .ashx name, or e.g. "roomList"),
     * or the host, a slash and that part where another host's path ends the same,
     * t the value of the request's t/method/api field, or null for any.
     */
    public void route(String name, String t, Route route) {
        if (routes.put(name + "#" + (t == null ? "*" : t), route) != null) {
            throw new IllegalStateException("route given twice: " + name + " " + t);
        }
    }

    /** Registers the handler of WebSocket upgrades on the path's last part. */
    public void socket(String name, SocketHandler handler) {
        sockets.put(name, handler);
    }

    /** Keeps an uploaded file and returns the URL it is served back at. */
    public synchronized String keepFile(String fileName, byte[] data) {
        String path = "/upload/" + files.size() + "/" + (fileName == null ? "file" : fileName.replaceAll("[^\\w.-]", "_"));
        files.put(path, data);
        return "http://files.school.example" + path;
    }

    /** True while no request is in flight and none ended in the last given milliseconds. */
    public boolean quiet(long millis) {
        return busy.get() == 0 && System.currentTimeMillis() - lastDone > millis;
    }

    public String json(Object o) {
        return o instanceof JsonElement ? o.toString() : gson.toJson(o);
    }

    private void acceptLoop() {
        while (true) {
            try {
                Socket socket = serverSocket.accept();
                Thread thread = new Thread(() -> serve(socket), "school-server-conn");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            while (true) {
                Request request = Request.read(in);
                if (request == null) {
                    return;
                }
                if ("websocket".equalsIgnoreCase(request.header("upgrade"))) {
                    upgrade(request, in, out);
                    return;
                }
                busy.incrementAndGet();
                try {
                    write(out, answer(request));
                } finally {
                    lastDone = System.currentTimeMillis();
                    busy.decrementAndGet();
                }
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    private Reply answer(Request request) {
        if (down) {
            return Reply.text(503, "out of service");
        }
        // a file asked for as the app joins its base URL and a path: "//upload/..." too
        byte[] file = files.get(request.path.replaceAll("/{2,}", "/"));
        if (file != null) {
            return new Reply(200, "application/octet-stream", file);
        }
        String name = request.name();
        // a route named with its host ("live.school.example/list") where two hosts' paths end alike
        String hostName = request.host + "/" + name;
        if (routes.keySet().stream().anyMatch(k -> k.startsWith(hostName + "#"))) {
            name = hostName;
        }
        Route route = routes.get(name + "#" + request.t());
        if (route == null) {
            route = routes.get(name + "#*");
        }
        if (route == null) {
            System.out.println("school-server: no route for " + request);
            return Reply.text(404, "no route");
        }
        try {
            Object o = route.answer(request);
            if (o instanceof Reply) {
                return (Reply) o;
            }
            if (o instanceof byte[]) {
                return new Reply(200, "application/octet-stream", (byte[]) o);
            }
            return Reply.text(200, o instanceof String ? (String) o : json(o));
        } catch (Exception e) {
            e.printStackTrace();
            return Reply.text(500, String.valueOf(e));
        }
    }

    private static void write(OutputStream out, Reply reply) throws IOException {
        String head = "HTTP/1.1 " + reply.status + " " + (reply.status == 200 ? "OK" : "Error") + "\r\n"
                + "Content-Type: " + reply.type + "\r\nContent-Length: " + reply.body.length + "\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(reply.body);
        out.flush();
    }

    /** A reply with its status and content type. */
    public static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Reply text(int status, String text) {
            return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- WebSocket (RFC 6455, text frames) ----

    private void upgrade(Request request, InputStream in, OutputStream out) throws IOException {
        SocketHandler handler = sockets.get(request.name());
        if (handler == null) {
            write(out, Reply.text(404, "no socket"));
            return;
        }
        String accept;
        try {
            accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(
                    (request.header("sec-websocket-key") + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        Peer peer = new Peer(request, out);
        peers.add(peer);
        try {
            handler.open(peer);
            ByteArrayOutputStream message = new ByteArrayOutputStream();
            while (true) {
                int b0 = in.read();
                int b1 = in.read();
                if (b0 < 0 || b1 < 0) {
                    return;
                }
                long length = b1 & 0x7f;
                if (length == 126) {
                    length = (in.read() << 8) | in.read();
                } else if (length == 127) {
                    length = 0;
                    for (int i = 0; i < 8; i++) {
                        length = (length << 8) | in.read();
                    }
                }
                byte[] mask = new byte[4];
                if ((b1 & 0x80) != 0) {
                    Request.readFully(in, mask);
                }
                byte[] data = new byte[(int) length];
                Request.readFully(in, data);
                for (int i = 0; i < data.length; i++) {
                    data[i] ^= mask[i % 4];
                }
                int opcode = b0 & 0x0f;
                if (opcode == 8) {
                    peer.frame(8, data);
                    return;
                } else if (opcode == 9) {
                    peer.frame(10, data);
                } else if (opcode == 0 || opcode == 1) {
                    message.write(data);
                    if ((b0 & 0x80) != 0) {
                        handler.message(peer, new String(message.toByteArray(), StandardCharsets.UTF_8));
                        message.reset();
                    }
                }
            }
        } finally {
            peers.remove(peer);
        }
    }

    /** One open WebSocket. */
    public static final class Peer {
        public final Request request;
        private final OutputStream out;

        Peer(Request request, OutputStream out) {
            this.request = request;
            this.out = out;
        }

        public void send(String text) {
            try {
                frame(1, text.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                // the peer went away
            }
        }

        synchronized void frame(int opcode, byte[] data) throws IOException {
            out.write(0x80 | opcode);
            if (data.length < 126) {
                out.write(data.length);
            } else if (data.length < 65536) {
                out.write(126);
                out.write(data.length >> 8);
                out.write(data.length & 0xff);
            } else {
                out.write(127);
                for (int i = 7; i >= 0; i--) {
                    out.write(i >= 4 ? 0 : (data.length >>> (8 * i)) & 0xff);
                }
            }
            out.write(data);
            out.flush();
        }
    }
}
