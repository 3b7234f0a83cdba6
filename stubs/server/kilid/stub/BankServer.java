// Stand-in for the bank's REST server: the HTTP server, its router and main().
//
// Run it on a localhost port (default 8085; the first argument overrides it):
//   cd /work/main && mvn -q -o test-compile && java -cp "target/test-classes:$(ls ~/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar)" kilid.stub.BankServer 8085
// (with -Dbuild.dir=DIR given to mvn, use DIR/test-classes; while the app itself doesn't build, the server alone compiles
// with: mvn -q -o build-helper:add-test-source@stub-server compiler:testCompile). Tests start it in-process:
//   try (BankServer s = BankServer.start(Seed.create(), 0)) { ... s.url() ... s.state ... }
package kilid.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kilid.stub.BankState.Device;

/**
 * A small HTTP server on 127.0.0.1 that answers the app's Retrofit calls from {@link BankState}.
 * Routes are "METHOD path" templates with {vars}, tried in the order they were added; the calls of
 * each Retrofit interface are added by one class (ApiRoutes for unnamed/ApiService.kt).
 * Every request runs under the state's lock. Refusals answer with the app's ErrorResponse shape
 * {"cause","message","code","modal"}. A POST to any path ending in "gateway" is the app's encrypted
 * gateway envelope: it is opened with the bank's identity key and dispatched as the inner request.
 * A customer's call (and sign-in) is signed: its "signature" must verify with the device key the
 * customer registered, over what the app's SignerService signs: the path as sent (with its query;
 * "/gateway" for an envelope), the "sequence" header and the body (a multipart body's "data" part,
 * then the SHA-256 of each file, one per line). A signature that is missing or does not verify
 * gets a 403; a key the bank has not activated gets a 403 with the x-key-not-activated header.
 */
public final class BankServer implements AutoCloseable {

    /** Answers one request: a Reply, null (204 No Content), or anything Gson can write as JSON. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** An HTTP answer other than plain JSON. */
    public static final class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply json(int status, Object value) {
            return new Reply(status, "application/json; charset=utf-8", Json.GSON.toJson(Json.tree(value)).getBytes(StandardCharsets.UTF_8));
        }

        public static Reply html(int status, String html) {
            return new Reply(status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply error(int status, String message) {
            return json(status, Json.obj("cause", message, "message", message, "code", status, "modal", false));
        }
    }

    /** One uploaded part of a multipart body. */
    public static final class Part {
        public String name, fileName, contentType;
        public byte[] data;

        public String text() { return new String(data, StandardCharsets.UTF_8); }
    }

    /** A request as the handlers see it. */
    public static final class Req {
        public final String method, path;
        public final Map<String, String> vars = new LinkedHashMap<>();
        public final Map<String, List<String>> query = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final byte[] body;
        /** Whether it came inside a gateway envelope, sealed with the bank's key. */
        public boolean sealed;
        private JsonObject json;

        Req(String method, String path, String rawQuery, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.body = body == null ? new byte[0] : body;
            headers.forEach((k, v) -> this.headers.put(k.toLowerCase(Locale.ROOT), v));
            if (rawQuery != null && !rawQuery.isEmpty()) {
                for (String kv : rawQuery.split("&")) {
                    int eq = kv.indexOf('=');
                    String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8);
                    String v = eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8);
                    query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
                }
            }
        }

        public String var(String name) { return vars.get(name); }

        public String nid() { return vars.get("nid"); }

        public String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        public List<String> qs(String name) { return query.getOrDefault(name, Collections.emptyList()); }

        public boolean has(String name) { return query.containsKey(name); }

        public String header(String name) { return headers.get(name.toLowerCase(Locale.ROOT)); }

        public String text() { return new String(body, StandardCharsets.UTF_8); }

        /** The JSON body (an empty object when there is none). */
        public JsonObject json() {
            if (json == null) json = Json.parse(text());
            return json;
        }

        /** The parts of a multipart/form-data body, in order. */
        public List<Part> parts() {
            List<Part> out = new ArrayList<>();
            String type = header("content-type");
            int b = type == null ? -1 : type.indexOf("boundary=");
            if (b < 0) return out;
            String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String chunk : all.split(Pattern.quote(boundary))) {
                int split = chunk.indexOf("\r\n\r\n");
                if (split < 0 || chunk.startsWith("--")) continue;
                Part p = new Part();
                for (String line : chunk.substring(0, split).split("\r\n")) {
                    String lower = line.toLowerCase(Locale.ROOT);
                    if (lower.startsWith("content-disposition:")) {
                        Matcher m = Pattern.compile("(?<![a-z])name=\"([^\"]*)\"").matcher(line);
                        if (m.find()) p.name = m.group(1);
                        m = Pattern.compile("filename=\"([^\"]*)\"").matcher(line);
                        if (m.find()) p.fileName = new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                    } else if (lower.startsWith("content-type:")) {
                        p.contentType = line.substring(13).trim();
                    }
                }
                String data = chunk.substring(split + 4);
                if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
                p.data = data.getBytes(StandardCharsets.ISO_8859_1);
                out.add(p);
            }
            return out;
        }

        public Part part(String name) {
            for (Part p : parts()) if (name.equals(p.name)) return p;
            return null;
        }
    }

    private static final class Route {
        final String method, template;
        final Pattern regex;
        final List<String> names = new ArrayList<>();
        final Handler handler;
        final boolean open, signed, active;

        Route(String method, String template, Handler handler, boolean open, boolean signed, boolean active) {
            this.method = method;
            this.template = template;
            this.handler = handler;
            this.open = open;
            this.signed = signed;
            this.active = active;
            StringBuilder re = new StringBuilder();
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(template);
            int last = 0;
            while (m.find()) {
                re.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            re.append(Pattern.quote(template.substring(last)));
            this.regex = Pattern.compile(re.toString());
        }
    }

    public final BankState state;
    /** Print one line per request to stderr. */
    public volatile boolean log;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;

    public BankServer(BankState state) {
        this.state = state;
        addOpen("GET", "_stub/sms/{nid}", r -> Json.obj("mobile", state.customer(r.nid()).mobile, "code", state.lastOtp(r.nid())));
        ApiRoutes.register(this);
        CardRoutes.register(this);
        AuthRoutes.register(this);
        RemoteActivationRoutes.register(this);
        DrawerRoutes.register(this);
        AccountRoutes.register(this);
    }

    /** Adds a call made by a signed-in customer: a {nid} in it must be a customer, the call signed with their active key and a bearer token sent must be that customer's. */
    public void add(String method, String template, Handler h) {
        routes.add(new Route(method, template, h, false, true, true));
    }

    /** Adds a customer's call that a key not yet active makes too (the card's SMS code that activation asks for). */
    public void addForActivation(String method, String template, Handler h) {
        routes.add(new Route(method, template, h, false, true, false));
    }

    /** Adds a call that needs no token (configs, certificates, renew, help pages). */
    public void addOpen(String method, String template, Handler h) {
        routes.add(new Route(method, template, h, true, false, false));
    }

    /** Adds a call that needs no token but is signed with the customer's active key (sign-in). */
    public void addSigned(String method, String template, Handler h) {
        routes.add(new Route(method, template, h, true, true, true));
    }

    public static BankServer start(BankState state, int port) throws IOException {
        BankServer s = new BankServer(state);
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::exchange);
        s.http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "bank-stub");
            t.setDaemon(true);
            return t;
        }));
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    /** The base URL to give Retrofit, ending in "/". */
    public String url() { return "http://127.0.0.1:" + port() + "/"; }

    @Override
    public void close() {
        if (http != null) http.stop(0);
    }

    private void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> headers = new LinkedHashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k, v.isEmpty() ? "" : v.get(v.size() - 1)));
            URI uri = ex.getRequestURI();
            // a path that starts "//" (a base URL ending in "/" joined with "/nid/...") is read by URI as an authority: put it back
            String path = strip(uri.getScheme() == null && uri.getAuthority() != null ? uri.getAuthority() + uri.getPath() : uri.getPath());
            Req sent = new Req(ex.getRequestMethod(), path, uri.getRawQuery(), headers, body);
            if ("POST".equals(ex.getRequestMethod()) && (path.equals("gateway") || path.endsWith("/gateway"))) {
                reply = gateway(headers, body, "/gateway\n" + sent.header("sequence") + "\n" + sent.text());
            } else {
                // the app signs the address less its base URL ("http://host:port/")
                String data = sent.parts().isEmpty() ? sent.text() : Crypto.multipartSigned(sent.parts());
                reply = dispatch(ex.getRequestMethod(), path, uri.getRawQuery(), headers, body,
                        uri.toString().substring(1) + "\n" + sent.header("sequence") + "\n" + data, false);
            }
            if (log) System.err.println(ex.getRequestMethod() + " " + uri + " -> " + reply.status);
        } catch (Exception e) {
            reply = Reply.error(500, String.valueOf(e));
        }
        reply.headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
        if (reply.contentType != null) ex.getResponseHeaders().set("Content-Type", reply.contentType);
        boolean empty = reply.body == null || reply.body.length == 0;
        ex.sendResponseHeaders(reply.status, empty ? -1 : reply.body.length);
        if (!empty) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        }
        ex.close();
    }

    private static String strip(String path) {
        String p = path == null ? "" : path.trim();
        while (p.startsWith("/")) p = p.substring(1);
        return p;
    }

    /** Routes one request (also the inner request of a gateway envelope); signed is the text its signature is over. */
    public Reply dispatch(String method, String path, String rawQuery, Map<String, String> headers, byte[] body, String signed, boolean sealed) {
        path = strip(path);
        for (Route route : routes) {
            if (!route.method.equals(method)) continue;
            Matcher m = route.regex.matcher(path);
            if (!m.matches()) continue;
            Req req = new Req(method, path, rawQuery, headers, body);
            req.sealed = sealed;
            for (int i = 0; i < route.names.size(); i++) req.vars.put(route.names.get(i), m.group(i + 1));
            synchronized (state) {
                try {
                    if (route.signed && req.nid() != null) {
                        Device device = state.devices.get(req.nid());
                        String signature = req.header("signature");
                        if (device == null || signature == null || !Crypto.verify(device.publicKey, signed, signature)) {
                            return Reply.error(403, "امضای درخواست معتبر نیست");
                        }
                        if (route.active && !state.customer(req.nid()).keysActive) {
                            Reply r = Reply.error(403, "امضای این دستگاه فعال نیست");
                            r.headers.put(AuthRoutes.KEY_NOT_ACTIVATED, "true");
                            return r;
                        }
                    }
                    if (!route.open && req.nid() != null) {
                        state.customer(req.nid());
                        String auth = req.header("Authorization");
                        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
                        if ((token != null || state.requireToken) && state.session(req.nid(), token) == null) {
                            Reply r = Reply.error(401, "نشست شما منقضی شده است");
                            r.headers.put("WWW-Authenticate", "Bearer");
                            return r;
                        }
                    }
                    Object out = route.handler.handle(req);
                    if (out == null) return new Reply(204, null, null);
                    if (out instanceof Reply) return (Reply) out;
                    return Reply.json(200, out);
                } catch (BankState.Refused e) {
                    return Reply.error(e.status, e.getMessage());
                } catch (JsonParseException | IllegalArgumentException | ArithmeticException e) {
                    return Reply.error(400, "درخواست نامعتبر است: " + e.getMessage());
                } catch (Exception e) {
                    return Reply.error(500, String.valueOf(e));
                }
            }
        }
        return Reply.error(404, "مسیر " + method + " /" + path + " وجود ندارد");
    }

    /** Opens {"encryptedKey","encryptedRequest"}, runs the inner {"url","method","jsonBody"} and seals the answer if asked. */
    private Reply gateway(Map<String, String> headers, byte[] body, String signed) {
        JsonObject env = Json.parse(new String(body, StandardCharsets.UTF_8));
        Crypto.Opened opened;
        try {
            opened = Crypto.openGateway(state.identity.getPrivate(), Json.str(env, "encryptedKey"), Json.str(env, "encryptedRequest"));
        } catch (Exception e) {
            return Reply.error(400, "درخواست رمزشده قابل بازکردن نیست");
        }
        JsonObject inner = Json.parse(opened.json());
        URI uri = URI.create(Json.str(inner, "url").trim().replace(" ", "%20"));
        String method = Json.str(inner, "method");
        JsonElement jsonBody = inner.get("jsonBody");
        byte[] innerBody = jsonBody == null ? new byte[0] : jsonBody.toString().getBytes(StandardCharsets.UTF_8);
        Map<String, String> innerHeaders = new LinkedHashMap<>(headers);
        innerHeaders.put("Content-Type", "application/json");
        Reply reply = dispatch(method == null ? "GET" : method.toUpperCase(Locale.ROOT), uri.getPath(), uri.getRawQuery(), innerHeaders, innerBody, signed, true);
        if (!"true".equals(Json.str(inner, "supportResponseEncryption")) || reply.body == null || reply.body.length == 0
                || reply.contentType == null || !reply.contentType.startsWith("application/json")) {
            return reply;
        }
        try {
            Reply sealed = Reply.json(reply.status, Crypto.seal(opened.aesKey(), new String(reply.body, StandardCharsets.UTF_8)));
            sealed.headers.putAll(reply.headers);
            return sealed;
        } catch (Exception e) {
            return Reply.error(500, String.valueOf(e));
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8085;
        BankServer s = start(Seed.create(), port);
        s.log = true;
        System.out.println("Bank stand-in at " + s.url() + " — customer " + Seed.NID + ", card " + Seed.CARD
                + ", deposits " + Seed.DEPOSIT_CURRENT + " " + Seed.DEPOSIT_SAVING + "; last OTP: GET " + s.url() + "_stub/sms/" + Seed.NID);
    }
}
