/*
 * Stand-in for the app's backend (the hosts such as https://api.service.example//api/...): a small
 * HTTP server on a loopback port, keeping its state in memory, seeded from the JSON files in
 * stubs/server/data/. Each module's endpoints live in a class of this package implementing
 * Routes, listed in ROUTES. Start it alone with: java ... stubserver.StubServer [port]
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {
    /** The JVM system property that points every HTTP client of the app at this server. */
    public static final String BASE_URL_PROPERTY = "citycard.server";

    /** One class a module; a class that does not exist yet is skipped. */
    static final String[] ROUTES = {
            "stubserver.FrameworkRoutes", "stubserver.AccountRoutes", "stubserver.HomeRoutes",
            "stubserver.CardRoutes", "stubserver.MallRoutes", "stubserver.CityServiceRoutes",
            "stubserver.EstateRoutes", "stubserver.EstatePropertyRoutes", "stubserver.CarRoutes", "stubserver.HospitalRoutes",
            "stubserver.PayRoutes", "stubserver.PointsRoutes", "stubserver.BusinessRoutes"};

    public interface Routes {
        void register(StubServer server);
    }

    public interface Handler {
        /** Returns the answer: a String is sent as it is, a byte[] as a PNG image, anything else as JSON. */
        Object handle(Request request) throws Exception;
    }

    /** One request: its path (normalised, without the leading slash), method, headers and parameters. */
    public static class Request {
        public final String path;
        public final String method;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public JsonElement json;

        Request(String path, String method) {
            this.path = path;
            this.method = method;
        }

        public String get(String name) {
            return params.get(name);
        }

        public String get(String name, String fallback) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? fallback : v;
        }

        public int getInt(String name, int fallback) {
            try {
                return Integer.parseInt(params.get(name).trim());
            } catch (RuntimeException e) {
                return fallback;
            }
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, JsonObject> data = new HashMap<>();
    private final File dataDir;
    /** Paths of the requests answered, in order, each once its answer is sent (tests read it). */
    public final List<String> log = new java.util.concurrent.CopyOnWriteArrayList<>();

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    /** Starts a server on a free port and points the app at it through BASE_URL_PROPERTY. */
    public static StubServer startForApp() throws IOException {
        StubServer server = new StubServer(0);
        System.setProperty(BASE_URL_PROPERTY, server.baseUrl());
        return server;
    }

    StubServer(int port) throws IOException {
        dataDir = new File(System.getProperty("stub.data.dir", "stubs/server/data"));
        for (String name : ROUTES) {
            try {
                ((Routes) Class.forName(name).getDeclaredConstructor().newInstance()).register(this);
            } catch (ClassNotFoundException e) {
                // that module has no endpoints yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        if (baseUrl().equals(System.getProperty(BASE_URL_PROPERTY))) {
            System.clearProperty(BASE_URL_PROPERTY);
        }
    }

    /** Registers a handler for a path such as "api/member_login/index" (any host), or "folder/*" for the files in a folder. */
    public void on(String path, Handler handler) {
        handlers.put(normalise(path), handler);
    }

    /** The state of one module: stubs/server/data/NAME.json, loaded on first use, then kept in memory. */
    public synchronized JsonObject data(String name) {
        return data.computeIfAbsent(name, n -> {
            File f = new File(dataDir, n + ".json");
            try {
                return f.exists() ? new JsonParser().parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject() : new JsonObject();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    static String normalise(String path) {
        String p = path.replaceAll("/{2,}", "/");
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = normalise(ex.getRequestURI().getRawPath());
        Request req = new Request(path, ex.getRequestMethod());
        ex.getRequestHeaders().forEach((k, v) -> req.headers.put(k.toLowerCase(), v.get(0)));
        parseForm(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0) {
            if (type != null && type.startsWith("multipart/")) {
                parseMultipart(body, type, req);
            } else if (type != null && type.contains("json") || body[0] == '{' || body[0] == '[') {
                String text = new String(body, StandardCharsets.UTF_8);
                try {
                    req.json = new JsonParser().parse(text);
                    if (req.json.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> e : req.json.getAsJsonObject().entrySet()) {
                            req.params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                        }
                    }
                } catch (RuntimeException e) {
                    parseForm(text, req.params);
                }
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), req.params);
            }
        }
        Handler h = handlers.get(path);
        if (h == null && path.contains("/")) {
            h = handlers.get(path.substring(0, path.lastIndexOf('/')) + "/*");
        }
        int code = 200;
        String answer;
        byte[] image = null;
        if (h == null) {
            code = 404;
            answer = "{\"status\":\"n\",\"info\":\"no such endpoint: " + path + "\"}";
        } else {
            try {
                Object o;
                synchronized (this) {
                    o = h.handle(req);
                }
                image = o instanceof byte[] ? (byte[]) o : null;
                answer = o instanceof String ? (String) o : image != null ? "" : GSON.toJson(o);
            } catch (Exception e) {
                code = 500;
                answer = "{\"status\":\"n\",\"info\":\"" + e + "\"}";
            }
        }
        byte[] out = image != null ? image : answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", image != null ? "image/png" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
        synchronized (log) {
            log.add(path);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            into.put(k, v);
        }
    }

    private static void parseMultipart(byte[] body, String type, Request req) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                req.files.put(name.group(1), bytes);
            } else {
                req.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server at " + s.baseUrl());
    }
}
