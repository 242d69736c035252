/*
 * Stand-in for the park's servers, which can't be had here: one HTTP server (the JDK's
 * com.sun.net.httpserver) on 127.0.0.1:18080 that serves both apps. The current app's content API,
 * commerce/account API v3, payment tokeniser and wallet-pass service (CurrentContent,
 * CurrentCommerce), and the older app's content and commerce APIs under /older/ (OlderContent,
 * OlderCommerce). Data comes from the JSON files in stubs/server/data; dates there are relative to
 * today.
 *
 * Start it from the shell (README): mvn -o -q test-compile exec:java -Dexec.classpathScope=test
 * -Dexec.mainClass=com.zalderex.stub.ParkServer
 *
 * Start it once per test class with a class rule; each instance starts with fresh state:
 *     @ClassRule public static final ParkServer server = new ParkServer();
 * A test replaces a handler with server.handle(method, path, handler), e.g. to make the billing
 * stand-in approve a payment, and may move the park's clock (server.clock) to another hour.
 */
package com.zalderex.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.rules.ExternalResource;

public class ParkServer extends ExternalResource {
    public static final int PORT = 18080;
    /** The park's zone; the apps' config_api_timezone / config_default_timezone name the same. */
    public static final ZoneId ZONE = ZoneId.of("America/New_York");
    public static final ObjectMapper JSON = new ObjectMapper();
    /** Where the data files are: the system property parkserver.data, else stubs/server/data. */
    public static final File DATA = new File(System.getProperty("parkserver.data", "stubs/server/data"));

    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private static final class Route {
        final String method;
        final String pattern;
        final Pattern regex;
        final List<String> names = new ArrayList<>();
        Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
            StringBuilder re = new StringBuilder();
            Matcher m = Pattern.compile("\\{(\\w+)\\}|\\*\\*|[^{*]+").matcher(pattern);
            while (m.find()) {
                if (m.group(1) != null) {
                    names.add(m.group(1));
                    re.append("([^/]+)");
                } else if (m.group().equals("**")) {
                    re.append(".*");
                } else {
                    re.append(Pattern.quote(m.group()));
                }
            }
            regex = Pattern.compile(re.toString());
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    /** The park's clock, by which the older app's waits and trains are served; a test may move it. */
    public java.time.Clock clock = java.time.Clock.system(ZONE);

    public ParkServer() {
        // The billing stand-in: it declines every card and charge. A test may replace it.
        handle("POST", "/billing", r -> Reply.json(JSON.createObjectNode().put("paid", false)
                .put("message", "Payment declined: this billing stand-in takes no payments.")));
        new CurrentContent(this);
        new CurrentCommerce(this);
        new OlderContent(this);
        new OlderCommerce(this);
    }

    /**
     * Serves path (segments like {id} match one path segment, a trailing ** matches the rest) for
     * method ("GET", "POST" or "*" for any), replacing the handler of the same method and path.
     */
    public synchronized void handle(String method, String path, Handler handler) {
        for (Route route : routes) {
            if (route.method.equals(method) && route.pattern.equals(path)) {
                route.handler = handler;
                return;
            }
        }
        routes.add(new Route(method, path, handler));
    }

    /**
     * Asks the billing handler about a charge or a card ({"action": "charge"|"card", ...}); the
     * answer has "paid" and, when declined, "message".
     */
    public JsonNode bill(ObjectNode request) throws Exception {
        Reply reply = dispatch(new Request("POST", "/billing", Map.of(), JSON.writeValueAsBytes(request)));
        return JSON.readTree(reply.body);
    }

    public synchronized void start() throws IOException {
        if (http != null) return;
        // Test runs of other work trees on this machine may hold the port for a while: wait for it.
        for (int tries = 0; http == null; tries++) {
            try {
                http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            } catch (java.net.BindException e) {
                if (tries >= 240) throw e;
                try {
                    Thread.sleep(500);
                } catch (InterruptedException interrupted) {
                    throw e;
                }
            }
        }
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
        http.start();
    }

    public synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
        http = null;
    }

    @Override
    protected void before() throws IOException {
        start();
    }

    @Override
    protected void after() {
        stop();
    }

    public static void main(String[] args) throws IOException {
        new ParkServer().start();
        System.out.println("Park server on http://127.0.0.1:" + PORT + "/");
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            // The target is read as sent: as a URI, "//api/..." would make "api" a host.
            reply = dispatch(new Request(exchange.getRequestMethod(), exchange.getRequestURI().toString(),
                    exchange.getRequestHeaders(), exchange.getRequestBody().readAllBytes()));
        } catch (Exception e) {
            reply = Reply.text(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** Answers a request with the handler of the first route that matches its method and path. */
    public Reply dispatch(Request request) throws Exception {
        Route route = null;
        synchronized (this) {
            for (Route candidate : routes) {
                if (!candidate.method.equals("*") && !candidate.method.equals(request.method)) continue;
                Matcher m = candidate.regex.matcher(request.path);
                if (!m.matches()) continue;
                for (int i = 0; i < candidate.names.size(); i++) {
                    request.params.put(candidate.names.get(i), decode(m.group(i + 1)));
                }
                route = candidate;
                break;
            }
        }
        return route == null ? Reply.text(404, "No handler for " + request.method + " " + request.path)
                : route.handler.handle(request);
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** One request: path parameters, query, headers and the JSON input. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, List<String>> query = new LinkedHashMap<>();
        private final Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        public final byte[] body;
        private JsonNode input;

        /** target is the path with its query; the apps join base URLs and paths that both carry a slash, so slashes collapse. */
        public Request(String method, String target, Map<String, List<String>> headers, byte[] body) {
            this.method = method;
            this.path = target.replaceAll("[?#].*", "").replaceAll("/+", "/");
            this.headers.putAll(headers);
            this.body = body;
            String raw = target.contains("?") ? target.substring(target.indexOf('?') + 1) : null;
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                    query.computeIfAbsent(key, k -> new ArrayList<>()).add(eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
        }

        public String query(String name) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        public String header(String name) {
            List<String> values = headers.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        /** The JSON body, or for a request without one the query parameters as an object. */
        public JsonNode input() throws IOException {
            if (input == null) {
                if (body.length > 0) {
                    input = JSON.readTree(body);
                } else {
                    ObjectNode node = JSON.createObjectNode();
                    query.forEach((k, v) -> node.put(k, v.get(0)));
                    input = node;
                }
            }
            return input;
        }

        /** A text field of the input, null when absent or empty. */
        public String text(String field) throws IOException {
            JsonNode node = input().get(field);
            return node == null || node.isNull() || node.asText().isEmpty() ? null : node.asText();
        }
    }

    /** An answer: status, content type and body. */
    public static final class Reply {
        public final int status;
        public final String type;
        public final byte[] body;

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Reply json(int status, Object value) throws IOException {
            return new Reply(status, "application/json; charset=utf-8", JSON.writeValueAsBytes(value));
        }

        public static Reply json(Object value) throws IOException {
            return json(200, value);
        }

        public static Reply text(int status, String text) {
            return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- dates and data ----------------------------------------------------------------------

    public static LocalDate today() {
        return LocalDate.now(ZONE);
    }

    public static ZonedDateTime at(LocalDate day, LocalTime time) {
        return ZonedDateTime.of(day, time, ZONE);
    }

    private static final Pattern RELATIVE = Pattern.compile("@([+-]?\\d+)(?:T(\\d\\d:\\d\\d))?");

    /**
     * Reads a data file. A text value "@N" or "@NTHH:mm" stands for the day N days from today
     * (at that park time, else at midnight), written with format.
     */
    public static JsonNode load(String file, DateTimeFormatter format) throws IOException {
        JsonNode root = JSON.readTree(new File(DATA, file));
        return resolve(root, format);
    }

    static JsonNode resolve(JsonNode node, DateTimeFormatter format) {
        if (node.isTextual()) {
            Matcher m = RELATIVE.matcher(node.asText());
            if (!m.matches()) return node;
            LocalDate day = today().plusDays(Integer.parseInt(m.group(1)));
            LocalTime time = m.group(2) == null ? LocalTime.MIDNIGHT : LocalTime.parse(m.group(2));
            return JSON.getNodeFactory().textNode(format.format(at(day, time)));
        }
        if (node.isObject()) {
            ObjectNode object = (ObjectNode) node;
            for (Iterator<Map.Entry<String, JsonNode>> it = object.fields(); it.hasNext(); ) {
                Map.Entry<String, JsonNode> e = it.next();
                e.setValue(resolve(e.getValue(), format));
            }
        } else if (node.isArray()) {
            ArrayNode array = (ArrayNode) node;
            for (int i = 0; i < array.size(); i++) array.set(i, resolve(array.get(i), format));
        }
        return node;
    }

    /** The first element of array whose field equals value, or null. */
    public static ObjectNode find(JsonNode array, String field, String value) {
        if (array == null || value == null) return null;
        for (JsonNode item : array) {
            if (value.equals(item.path(field).asText(null))) return (ObjectNode) item;
        }
        return null;
    }
}
