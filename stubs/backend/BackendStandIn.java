/*
 * BACKEND STAND-IN, not the real service. A small HTTP server on a loopback port (JDK's
 * com.sun.net.httpserver, no dependency) that answers the app the way its HAL backend does: the
 * root home document at /.well-known/mobile-home links one document per feature (rel "tmde2:*"),
 * each feature document links its endpoints by rel name, and every link points back at this
 * server. Endpoints keep in memory what they are sent and answer from that.
 *
 * How a part adds its endpoints (one file of its own, one line here):
 *   1. Write stubs/backend/<Name>Endpoints.java implementing BackendStandIn.Part:
 *        public void register(BackendStandIn b) {
 *            b.link("tmde2:pantry", "pantry:home", "/pantry/home");   // rel in the feature document
 *            b.handle("GET", "/pantry/home", request -> BackendStandIn.json(200, b.state("pantry")));
 *        }
 *      link(feature, rel, path) adds the feature to the root document (served at
 *      /homes/<feature without "tmde2:">) and the rel to that document; handle(method, path, h)
 *      answers a path (a path ending in "/*" answers everything below it); state(name) is a map
 *      the part keeps its data in, state(name, request) the one of the user the request's token names.
 *      A web page that the app opens is linked with link(feature, rel, path, heading), or served
 *      unlinked with page(path, heading): a plain page whose heading names it.
 *   2. Add one line "new <Name>Endpoints()," to PARTS below.
 *
 * Started by the README's start command and by the tests (BackendStandIn.shared()); the app is
 * pointed at it by the system property "evromex.base.url" (see app/di3/AppModule2.kt).
 */
package backend;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class BackendStandIn {

    /** The parts of the backend, one line each. */
    private static final List<Part> PARTS = List.of(
            new HomeDocumentEndpoints(),
            new AuthEndpoints(),
            new ShoppingListEndpoints(),
            new OrganizeEndpoints(),
            new RecipeRatingEndpoints(),
            new RecipeNoteEndpoints(),
            new RecipeEndpoints(),
            new PlanningEndpoints(),
            new PayEndpoints(),
            new OwnershipEndpoints(),
            new CustomerRecipeEndpoints(),
            new SearchEndpoints(),
            new NotificationCenterEndpoints(),
            new RemoteConfigEndpoints(),
            new ProfileEndpoints(),
            new RecommenderEndpoints(),
            new CopilotEndpoints(),
            new CommunityEndpoints(),
            new CommunityProfileEndpoints(),
            new RmiEndpoints(),
            new ServedEndpoints()
    );

    public interface Part {
        void register(BackendStandIn backend);
    }

    public interface Handler {
        Response handle(Request request) throws IOException;
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final String query;
        public final String body;
        public final Map<String, List<String>> headers;
        /** The body as sent (for binary uploads). */
        public byte[] bytes;

        Request(String method, String path, String query, String body, Map<String, List<String>> headers) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.headers = headers;
        }

        /** The body parsed as JSON (a Map, List, String, Double or Boolean), or null when empty. */
        public Object json() throws IOException {
            return body.isEmpty() ? null : JSON.fromJson(body);
        }
    }

    public static final class Response {
        public final int status;
        public final String contentType;
        public final String body;
        /** Further response headers, name -> value. */
        public final Map<String, String> headers = new LinkedHashMap<>();
        /** The body as bytes, sent in place of body when set (for binary answers). */
        public byte[] bytes;

        public Response(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private static final Type OBJECT = Object.class;
    private static final com.squareup.moshi.JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(OBJECT);

    public static Response json(int status, Object value) {
        return new Response(status, "application/hal+json", JSON.toJson(value));
    }

    private static BackendStandIn shared;

    /** The one stand-in of this process, started on first use. */
    public static synchronized BackendStandIn shared() {
        if (shared == null) {
            shared = new BackendStandIn();
            shared.start();
        }
        return shared;
    }

    private HttpServer server;
    private final Map<String, Map<String, String>> featureLinks = new LinkedHashMap<>();
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> states = new ConcurrentHashMap<>();
    private final Map<Pattern, String> pages = new ConcurrentHashMap<>();
    private final List<String> requestLog = new ArrayList<>();

    public synchronized void start() {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start", e);
        }
        server.createContext("/", this::serve);
        // several requests at once, so that a part may read a page this server serves
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
        for (Part part : PARTS) {
            part.register(this);
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** http://127.0.0.1:port, without a trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Adds rel to the document of feature (a root rel such as "tmde2:pantry") linking to path. */
    public synchronized void link(String feature, String rel, String path) {
        featureLinks.computeIfAbsent(feature, f -> new LinkedHashMap<>()).put(rel, path);
    }

    /** Adds rel to the document of feature linking to path, a web page that this server serves (see page). */
    public void link(String feature, String rel, String path, String heading) {
        link(feature, rel, path);
        page(path, heading);
    }

    public void handle(String method, String path, Handler handler) {
        handlers.put(method + " " + path, handler);
    }

    /**
     * Serves at path a plain web page whose heading names it. In path, as in a link, a "{...}"
     * stands for any one segment (such as the language) and a trailing "{?...}" for the query.
     */
    public void page(String path, String heading) {
        String plain = path.replaceFirst("\\{\\?[^}]*}$", "");
        pages.put(Pattern.compile(Arrays.stream(plain.split("\\{[^}]*}", -1)).map(Pattern::quote).collect(Collectors.joining("[^/]+"))), heading);
    }

    /** A part's in-memory data, by name. */
    public Map<String, Object> state(String name) {
        return states.computeIfAbsent(name, n -> new ConcurrentHashMap<>());
    }

    /** The user that the request's access token was issued to (AuthEndpoints), or "" for a request that names none. */
    public String user(Request request) {
        String token = String.valueOf(request.headers.getOrDefault("Authorization", List.of("")).get(0)).replaceFirst("^Bearer ", "");
        Object user = state("auth access tokens").get(token);
        return user == null ? "" : String.valueOf(user);
    }

    /** A part's in-memory data of the request's user (see user), by name; state(name) holds a request's that names none. */
    public Map<String, Object> state(String name, Request request) {
        String user = user(request);
        return state(user.isEmpty() ? name : name + " of " + user);
    }

    /** "METHOD path" of every request served, in order. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requestLog);
    }

    /** A HAL links object: rel -> {"href": baseUrl + path}; a "fint:" rel is a path on the market's web site, as it is. */
    public Map<String, Object> links(Map<String, String> relPaths) {
        Map<String, Object> links = new LinkedHashMap<>();
        relPaths.forEach((rel, path) -> {
            String href = path.startsWith("http") || rel.startsWith("fint:") ? path : baseUrl() + path;
            links.put(rel, path.contains("{") ? Map.of("href", href, "templated", true) : Map.of("href", href));
        });
        return links;
    }

    synchronized Map<String, String> rootLinks() {
        Map<String, String> root = new LinkedHashMap<>();
        root.put("self", "/.well-known/mobile-home");
        featureLinks.keySet().forEach(feature -> root.put(feature, "/homes/" + feature.substring(feature.indexOf(':') + 1)));
        return root;
    }

    synchronized Map<String, String> featureDocumentLinks(String name) {
        for (Map.Entry<String, Map<String, String>> feature : featureLinks.entrySet()) {
            if (feature.getKey().substring(feature.getKey().indexOf(':') + 1).equals(name)) {
                Map<String, String> links = new LinkedHashMap<>();
                links.put("self", "/homes/" + name);
                links.putAll(feature.getValue());
                return links;
            }
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        byte[] sent = exchange.getRequestBody().readAllBytes();
        String body = new String(sent, StandardCharsets.UTF_8);
        synchronized (this) {
            requestLog.add(method + " " + path);
        }
        Request request = new Request(method, path, exchange.getRequestURI().getRawQuery(), body, exchange.getRequestHeaders());
        request.bytes = sent;
        Response response;
        try {
            Handler handler = find(method, path);
            response = handler == null ? json(404, Map.of("error", "not found", "path", path)) : handler.handle(request);
        } catch (Exception e) {
            response = json(500, Map.of("error", String.valueOf(e)));
        }
        byte[] bytes = response.bytes != null ? response.bytes : response.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        response.headers.forEach(exchange.getResponseHeaders()::set);
        exchange.sendResponseHeaders(response.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Handler find(String method, String path) {
        Handler exact = handlers.get(method + " " + path);
        if (exact != null) {
            return exact;
        }
        if (method.equals("GET")) {
            for (Map.Entry<Pattern, String> page : pages.entrySet()) {
                if (page.getKey().matcher(path).matches()) {
                    String heading = page.getValue();
                    return request -> new Response(200, "text/html",
                            "<!DOCTYPE html><html><head><title>" + heading + "</title></head><body><h1>" + heading + "</h1></body></html>");
                }
            }
        }
        String best = null;
        for (String key : handlers.keySet()) {
            if (key.endsWith("/*") && (method + " " + path).startsWith(key.substring(0, key.length() - 1))
                    && (best == null || key.length() > best.length())) {
                best = key;
            }
        }
        return best == null ? null : handlers.get(best);
    }
}
