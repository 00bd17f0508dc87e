// A stand-in for the app's native tunnel library, for tests and tries; not part of the real app. It moves no
// packets: it registers the tunnel client ("olm") with the server (stubs/server) over HTTP, pings it every second
// while up, and serves what it holds as the status API (GET /status, HTTP/1.1) on the Unix-domain socket at the
// socketPath of the InitConfig. GoBackend calls it where the real app calls the library.
package tunnel;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.StandardProtocolFamily;
import java.net.URI;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.time.Instant;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Static like the real library's bindings; every method is thread-safe and returns at once. */
public final class Tunnel {
    private static final List<String> LEVELS = List.of("debug", "info", "warn", "error");

    private static JSONObject config = new JSONObject();
    private static ServerSocketChannel server;
    private static Path socketFile;
    private static Thread pinger;
    private static String status = "stopped";
    private static boolean connected;
    private static boolean terminated;
    private static boolean registered;
    private static String tunnelIP;
    private static String orgId;
    private static JSONObject peers = new JSONObject();
    private static JSONObject error;
    private static boolean deviceIdle;
    private static boolean powerSave;

    private Tunnel() {
    }

    /** Takes InitConfig.toJson(); starts afresh, and serves the status API at socketPath when enableAPI is set. */
    public static synchronized void init(String initConfigJson) throws JSONException, IOException {
        stop();
        config = new JSONObject(initConfigJson);
        reset("idle");
        if (config.optBoolean("enableAPI") && config.has("socketPath")) {
            Path file = Path.of(config.getString("socketPath"));
            if (file.getParent() != null) Files.createDirectories(file.getParent());
            Files.deleteIfExists(file);
            ServerSocketChannel channel = ServerSocketChannel.open(StandardProtocolFamily.UNIX);
            channel.bind(UnixDomainSocketAddress.of(file));
            server = channel;
            socketFile = file;
            Thread thread = new Thread(() -> serve(channel), "tunnel-status-api");
            thread.setDaemon(true);
            thread.start();
        }
        log("info", "initialized: version=" + config.optString("version") + " agent=" + config.optString("agent")
                + " socket=" + config.optString("socketPath"));
    }

    /** Registers with the server in the background, then pings it every second until stop() or a refusal. */
    public static synchronized void connect(String serverUrl, String olmId, String secret) {
        String base = serverUrl.replaceAll("/+$", "");
        String body = new JSONObject(Map.of("olmId", olmId, "secret", secret)).toString();
        reset("registering");
        Thread thread = new Thread(() -> run(base, body), "tunnel-pinger");
        thread.setDaemon(true);
        pinger = thread;
        thread.start();
        log("info", "connecting to " + base + " as " + olmId);
    }

    /** {"tunnelIP","mtu","routes","dns"} for building the VPN interface, or null before registration. */
    public static synchronized String networkSettings() {
        JSONObject settings = settings();
        return settings == null ? null : settings.toString();
    }

    /** Pings every 5 s instead of every second while the device is idle or saving power. */
    public static synchronized void setPowerState(boolean deviceIdle, boolean powerSave) {
        Tunnel.deviceIdle = deviceIdle;
        Tunnel.powerSave = powerSave;
        log("info", "power state: deviceIdle=" + deviceIdle + " powerSave=" + powerSave);
    }

    /** Stops pinging, marks the tunnel terminated, then closes the status socket and deletes its file. */
    public static synchronized void stop() {
        if (pinger != null) pinger.interrupt();
        pinger = null;
        if (server == null && "stopped".equals(status)) return;
        status = "stopped";
        terminated = true;
        connected = false;
        markPeers(false, 0);
        try {
            if (server != null) server.close();
            if (socketFile != null) Files.deleteIfExists(socketFile);
        } catch (IOException e) {
            log("warn", "closing the status socket: " + e);
        }
        server = null;
        socketFile = null;
        log("info", "stopped");
    }

    private static void reset(String newStatus) {
        status = newStatus;
        terminated = connected = registered = false;
        tunnelIP = orgId = null;
        peers = new JSONObject();
        error = null;
    }

    private static synchronized JSONObject settings() {
        if (!registered || tunnelIP == null) return null;
        String[] octets = tunnelIP.split("\\.");
        try {
            return new JSONObject().put("tunnelIP", tunnelIP).put("mtu", 1280)
                    .put("routes", new JSONArray().put(octets[0] + "." + octets[1] + ".0.0/16")).put("dns", new JSONArray());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static synchronized String statusJson() throws JSONException {
        return new JSONObject().put("status", status).put("connected", connected).put("terminated", terminated)
                .put("tunnelIP", tunnelIP).put("version", config.optString("version", null))
                .put("agent", config.optString("agent", null)).put("peers", peers).put("registered", registered)
                .put("orgId", orgId).put("networkSettings", settings()).put("error", error).toString();
    }

    // The pinger: registers, then pings; a network failure is retried, a refusal by the server ends it.
    private static void run(String base, String body) {
        while (true) {
            boolean ping;
            long interval;
            synchronized (Tunnel.class) {
                if (pinger != Thread.currentThread()) return;
                ping = registered;
                interval = deviceIdle || powerSave ? 5000 : 1000;
            }
            long start = System.nanoTime();
            try {
                JSONObject reply = post(base + (ping ? "/api/v1/olm/ping" : "/api/v1/olm/register"), body);
                long rtt = (System.nanoTime() - start) / 1_000_000;
                synchronized (Tunnel.class) {
                    if (pinger != Thread.currentThread()) return;
                    if (!ping) registered(reply.getJSONObject("data"));
                    connected = true;
                    error = null;
                    status = "connected";
                    markPeers(true, rtt);
                }
            } catch (Refused e) {
                synchronized (Tunnel.class) {
                    if (pinger != Thread.currentThread()) return;
                    boolean expired = e.code == 401 && "Session expired".equals(e.getMessage());
                    fail(expired ? "SESSION_EXPIRED" : "REGISTRATION_FAILED", e.getMessage(), "failed");
                    if (e.code == 401) registered = false;
                    pinger = null;
                    return;
                }
            } catch (IOException | JSONException e) {
                synchronized (Tunnel.class) {
                    if (pinger != Thread.currentThread()) return;
                    fail("CONNECTION_FAILED", String.valueOf(e.getMessage()), registered ? "connecting" : "registering");
                }
            }
            try {
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static void registered(JSONObject data) throws JSONException {
        registered = true;
        tunnelIP = data.getString("tunnelIP");
        orgId = data.optString("orgId", null);
        peers = new JSONObject();
        JSONArray list = data.optJSONArray("peers");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject site = list.getJSONObject(i);
            peers.put(String.valueOf(site.get("siteId")), new JSONObject().put("siteId", site.get("siteId"))
                    .put("name", site.optString("name")).put("endpoint", site.optString("endpoint")).put("isRelay", false));
        }
        log("info", "registered: tunnelIP=" + tunnelIP + " orgId=" + orgId + " peers=" + peers.length());
    }

    private static void fail(String code, String message, String newStatus) {
        connected = false;
        status = newStatus;
        markPeers(false, 0);
        try {
            error = new JSONObject().put("code", code).put("message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        log("warn", code + ": " + message);
    }

    private static void markPeers(boolean up, long rtt) {
        try {
            for (Iterator<String> keys = peers.keys(); keys.hasNext(); ) {
                JSONObject peer = peers.getJSONObject(keys.next());
                peer.put("connected", up);
                if (up) peer.put("rtt", rtt).put("lastSeen", Instant.now().toString());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        log("debug", up ? "ping ok, rtt " + rtt + " ms" : "peers down");
    }

    private static final class Refused extends Exception {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static JSONObject post(String url, String body) throws IOException, JSONException, Refused {
        HttpURLConnection http = (HttpURLConnection) URI.create(url).toURL().openConnection();
        try {
            http.setConnectTimeout(5000);
            http.setReadTimeout(5000);
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = http.getResponseCode();
            InputStream in = code < 400 ? http.getInputStream() : http.getErrorStream();
            String text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (code < 400) return new JSONObject(text);
            String message = "HTTP " + code;
            try {
                message = new JSONObject(text).optString("message", message);
            } catch (JSONException notJson) {
                // the status line alone tells why
            }
            throw new Refused(code, message);
        } finally {
            http.disconnect();
        }
    }

    // The status API: one request per connection, answered with what is held now, then closed.
    private static void serve(ServerSocketChannel channel) {
        while (channel.isOpen()) {
            try (SocketChannel client = channel.accept()) {
                String[] line = readHead(client).split("\r?\n", 2)[0].split(" ");
                boolean found = line.length > 1 && line[0].equals("GET") && line[1].equals("/status");
                String body = found ? statusJson() : "{\"error\":\"Not found\"}";
                String reply = "HTTP/1.1 " + (found ? "200 OK" : "404 Not Found") + "\r\nContent-Type: application/json\r\n"
                        + "Content-Length: " + body.getBytes(StandardCharsets.UTF_8).length + "\r\nConnection: close\r\n\r\n" + body;
                ByteBuffer bytes = ByteBuffer.wrap(reply.getBytes(StandardCharsets.UTF_8));
                while (bytes.hasRemaining()) client.write(bytes);
            } catch (IOException | JSONException e) {
                if (channel.isOpen()) log("warn", "status API: " + e);
            }
        }
    }

    private static String readHead(SocketChannel client) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8192);
        String text = "";
        while (!text.contains("\r\n\r\n") && !text.contains("\n\n") && buffer.hasRemaining() && client.read(buffer) >= 0) {
            text = new String(buffer.array(), 0, buffer.position(), StandardCharsets.UTF_8);
        }
        return text;
    }

    private static synchronized void log(String level, String message) {
        String path = config.optString("logFilePath", "");
        int threshold = LEVELS.indexOf(config.optString("logLevel", "info").toLowerCase());
        if (path.isEmpty() || LEVELS.indexOf(level) < Math.max(threshold, 0)) return;
        try {
            Files.writeString(Path.of(path), Instant.now() + " " + level.toUpperCase() + " " + message + "\n",
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            // logging is best effort
        }
    }
}
