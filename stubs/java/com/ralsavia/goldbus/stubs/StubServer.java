// Stand-in for every server the app calls, in one in-process HTTP server on 127.0.0.1 routed by path:
// /Buses/... (bus inventory API, BusInventory), /api/api.php?f=... (the app's backend, Backend),
// /api/v2/cftoken/order (payment gateway, PaymentGateway), /smpp.sms (SMS gateway, SmsGateway).
// State lives in memory per instance; it sets no system property (callers set goldbus.server to origin()).
package com.ralsavia.goldbus.stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One HttpServer context on / dispatches by path to the four stubs this instance owns. The backend
 * shares this instance's SMS stub, so OTP messages show up in sms(). A handler returning null
 * becomes a 404, and a RuntimeException becomes a 500 whose body is the exception text.
 */
public final class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final SmsGateway sms = new SmsGateway();
    private final BusInventory bus = new BusInventory();
    private final Backend backend = new Backend(sms);
    private final PaymentGateway payment = new PaymentGateway();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:PORT", the value for the goldbus.server property. */
    public String origin() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public BusInventory bus() { return bus; }
    public Backend backend() { return backend; }
    public PaymentGateway payment() { return payment; }
    public SmsGateway sms() { return sms; }

    private void serve(HttpExchange ex) throws IOException {
        Reply r;
        try {
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (path.startsWith("/Buses/")) {
                r = bus.handle(path.substring("/Buses/".length()), q, body);
            } else if (path.equals("/api/api.php")) {
                r = backend.handle(q.getOrDefault("f", ""), q, body);
            } else if (path.equals("/api/v2/cftoken/order")) {
                r = payment.handle(body);
            } else if (path.equals("/smpp.sms")) {
                r = sms.handle(q);
            } else {
                r = null;
            }
            if (r == null) r = new Reply(404, "text/plain", "No such resource: " + path);
        } catch (RuntimeException e) {
            e.printStackTrace();
            r = new Reply(500, "text/plain", "Server error: " + e);
        }
        byte[] out = r.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", r.type + "; charset=utf-8");
        ex.sendResponseHeaders(r.code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** An HTTP answer. */
    static final class Reply {
        final int code;
        final String type;
        final String body;

        Reply(int code, String type, String body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        static Reply json(JsonElement e) {
            return new Reply(200, "application/json", GSON.toJson(e));
        }

        static Reply text(String s) {
            return new Reply(200, "text/plain", s);
        }
    }

    /** Query parameters in order, first occurrence wins, values percent-decoded ('+' stays '+'). */
    static Map<String, String> query(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null) return m;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = decode(eq < 0 ? part : part.substring(0, eq));
            // putIfAbsent keeps the first value, so ?f=a&f=b gives f=a.
            m.putIfAbsent(k, eq < 0 ? "" : decode(part.substring(eq + 1)));
        }
        return m;
    }

    /** Percent-decoding that keeps a stray '%' as it is. */
    static String decode(String s) {
        java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && isHex(s, i + 1) && isHex(s, i + 2)) {
                // Decoded bytes are collected and turned into text only at the end as UTF-8, so
                // %C3%A9 yields the single character é.
                b.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                byte[] bytes = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                b.write(bytes, 0, bytes.length);
            }
        }
        return new String(b.toByteArray(), StandardCharsets.UTF_8);
    }

    private static boolean isHex(String s, int i) {
        return i < s.length() && Character.digit(s.charAt(i), 16) >= 0;
    }

    /** The body as a JSON object, or null when it is not one. */
    static JsonObject jsonBody(String body) {
        try {
            JsonElement e = JsonParser.parseString(body);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A member as trimmed text ("" when absent or null). */
    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : (e.isJsonPrimitive() ? e.getAsString() : e.toString()).trim();
    }

    /** Reads a data file from the classpath resource path /stubs/. */
    static JsonObject data(String name) {
        InputStream in = StubServer.class.getResourceAsStream("/stubs/" + name);
        if (in == null) throw new IllegalStateException("missing data file /stubs/" + name);
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
