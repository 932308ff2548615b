// Stand-in for the app's REST backend (rest/WinItApiService): an in-memory HTTP server on loopback,
// plus the sign-in, Xtra and info pages and the images its data links to. Data: catalogue.json beside it.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class BackendServer {

    private static final Gson GSON = new Gson();
    private static final int LIST_SIZE = 10;
    private static HttpServer server;
    private static ExecutorService pool;
    private static String base;
    private static BackendServer backend;

    /** Starts the server on the given port (0 = any free one) and prints its URL. */
    public static void main(String[] args) throws IOException {
        System.out.println("Backend stand-in listening at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }

    /** Starts once per JVM and returns the base URL; later calls return the running server's URL. */
    public static synchronized String start(int port) throws IOException {
        if (server != null) return base;
        InetAddress lo = InetAddress.getLoopbackAddress();
        HttpServer s = HttpServer.create(new InetSocketAddress(lo, port), 0);
        base = "http://" + (lo instanceof Inet6Address ? "[::1]" : lo.getHostAddress()) + ":" + s.getAddress().getPort();
        backend = new BackendServer(loadData(base));
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        s.setExecutor(pool);
        s.createContext("/", BackendServer::handle);
        s.start();
        server = s;
        return base;
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        pool.shutdownNow();
        server = null;
    }

    private static JsonObject loadData(String base) throws IOException {
        String text;
        String file = System.getProperty("backend.data");
        InputStream in = file == null ? BackendServer.class.getResourceAsStream("catalogue.json") : null;
        if (in != null) {
            try (InputStream i = in) {
                text = new String(i.readAllBytes(), StandardCharsets.UTF_8);
            }
        } else {
            text = Files.readString(Paths.get(file != null ? file : "stubs/backend/catalogue.json"));
        }
        return new JsonParser().parse(text.replace("{base}", base)).getAsJsonObject();
    }

    // ---- state ----

    private static final class User {
        final JsonObject profile;
        final String email, password;
        final List<WinList> lists = new ArrayList<>();
        final Set<String> playedPromotions = new HashSet<>(), redeemed = new HashSet<>();
        final Map<String, String> shares = new HashMap<>();
        final List<Long> pointWins = new ArrayList<>();
        String birthday = "";
        long birthdayUserId;
        boolean loggedInBefore;

        User(JsonObject rec) {
            profile = rec.getAsJsonObject("profile");
            email = rec.get("email").getAsString();
            password = rec.get("password").getAsString();
        }

        int id() { return profile.get("id").getAsInt(); }
        int points() { return profile.get("points").getAsInt(); }
        void addPoints(int n) { profile.addProperty("points", points() + n); }
        boolean verified() { return profile.get("is_verified").getAsBoolean(); }
    }

    private static final class WinList {
        final int id;
        final User owner;
        final List<JsonObject> items = new ArrayList<>();
        WinList(int id, User owner) { this.id = id; this.owner = owner; }
    }

    private static final class Spin {
        final JsonObject data;
        int polls;
        Spin(JsonObject data) { this.data = data; }
    }

    private final JsonObject data;
    private final Map<String, JsonObject> products = new LinkedHashMap<>();
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> loginTokens = new HashMap<>(), sessions = new HashMap<>();
    private final Map<Integer, WinList> lists = new HashMap<>();
    private final Map<String, Spin> spins = new HashMap<>();
    private final Map<String, Integer> spinCounts = new HashMap<>();
    private final List<JsonObject> winners = new ArrayList<>();
    private final Random random = new Random(Long.getLong("backend.seed", System.nanoTime()));
    private final String started = Instant.now().toString();
    private int nextListId = 1, nextItemId = 1;
    private long nextConfirmation = 100001;

    private BackendServer(JsonObject data) {
        this.data = data;
        for (JsonElement e : data.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            String id = p.get("id").getAsString();
            if (!p.has("is_spinnable")) p.addProperty("is_spinnable", true);
            if (!p.has("official_rules")) p.addProperty("official_rules", base + "/pages/rules");
            if (!p.has("created")) p.addProperty("created", started);
            if (!p.has("source")) p.addProperty("source", "catalogue");
            if (!p.has("offer")) {
                JsonObject offer = new JsonObject();
                offer.addProperty("id", "offer-" + id);
                offer.addProperty("seller", "Local Store");
                offer.addProperty("price", p.get("price").getAsDouble());
                offer.addProperty("url", base + "/offers/" + id);
                p.add("offer", offer);
            }
            if (!p.has("pictures")) {
                JsonObject pic = new JsonObject();
                pic.addProperty("url", base + "/img/product-" + id + ".png");
                JsonArray pics = new JsonArray();
                pics.add(pic);
                p.add("pictures", pics);
            }
            products.put(id, p);
        }
        for (JsonElement e : data.getAsJsonArray("users")) users.add(new User(e.getAsJsonObject()));
        routes();
    }

    // ---- HTTP plumbing ----

    private interface Action {
        Reply run(Call c) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final boolean auth;
        final Action action;
        Route(String method, String path, boolean auth, Action action) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.auth = auth;
            this.action = action;
        }
    }

    private static final class Call {
        HttpExchange ex;
        Matcher m;
        Map<String, String> query = new HashMap<>();
        String body;
        User user;
        String token;

        String p(int i) { return m.group(i); }
        String header(String k) { return ex.getRequestHeaders().getFirst(k); }
        int qi(String k, int def) {
            try { return query.containsKey(k) ? Integer.parseInt(query.get(k)) : def; } catch (NumberFormatException e) { return def; }
        }
        JsonElement json() { return new JsonParser().parse(body); }
    }

    private static final class Reply {
        final int code;
        final String type;
        final byte[] body;
        final String location;
        Reply(int code, String type, byte[] body, String location) {
            this.code = code;
            this.type = type;
            this.body = body;
            this.location = location;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    private void route(String method, String path, boolean auth, Action action) {
        routes.add(new Route(method, path, auth, action));
    }

    private static void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            BackendServer b = backend;
            synchronized (b) {
                r = b.dispatch(ex);
            }
        } catch (Exception e) {
            r = fail(500, "server error: " + e);
        }
        if (r.location != null) ex.getResponseHeaders().set("Location", r.location);
        ex.getResponseHeaders().set("Content-Type", r.type);
        ex.sendResponseHeaders(r.code, r.body.length == 0 ? -1 : r.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(r.body);
        }
    }

    private Reply dispatch(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath();
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.path.matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(ex.getRequestMethod())) continue;
            Call c = new Call();
            c.ex = ex;
            c.m = m;
            c.query = parseForm(ex.getRequestURI().getRawQuery());
            try (InputStream in = ex.getRequestBody()) {
                c.body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            String auth = c.header("Authorization");
            if (auth != null) {
                String[] parts = auth.trim().split("\\s+");
                c.token = parts[parts.length - 1];
                c.user = sessions.get(c.token);
            }
            if (route.auth && c.user == null) return fail(401, "unknown or missing token");
            return route.action.run(c);
        }
        return pathKnown ? fail(405, "method not allowed") : fail(404, "no such endpoint: " + path);
    }

    private static Map<String, String> parseForm(String s) {
        Map<String, String> map = new HashMap<>();
        if (s == null || s.isEmpty()) return map;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            map.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static Reply json(int code, JsonElement body) {
        return new Reply(code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8), null);
    }

    private static Reply ok(JsonElement data, JsonElement meta) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        if (data != null) o.add("data", data);
        if (meta != null) o.add("meta", meta);
        return json(200, o);
    }

    private static Reply fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("message", message);
        return json(code, o);
    }

    private static Reply html(int code, String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\"><title>" + esc(title)
                + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
        return new Reply(code, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8), null);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- routes ----

    private void routes() {
        route("GET", "/settings", false, c -> ok(data.get("settings"), null));
        route("GET", "/users/login", false, this::login);
        route("GET", "/users/logout", true, c -> {
            sessions.remove(c.token);
            return ok(null, null);
        });
        route("GET", "/users/me", true, c -> ok(profileOf(c.user, c.token), null));
        route("GET", "/lists", true, c -> {
            JsonArray out = new JsonArray();
            for (WinList l : listsOf(c.user)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", l.id);
                o.addProperty("name", l.id == listsOf(c.user).get(0).id ? "Win List" : "List " + l.id);
                out.add(o);
            }
            return ok(out, null);
        });
        route("GET", "/lists/(\\d+)/list_products", true, c -> {
            WinList l = listOf(c);
            return l == null ? fail(404, "no such list") : ok(items(l.items), meta(c.user));
        });
        route("POST", "/lists/(\\d+)/list_products", true, this::addItems);
        route("DELETE", "/lists/(\\d+)/list_products/(\\d+)", true, c -> {
            WinList l = listOf(c);
            JsonObject item = l == null ? null : itemOf(l, c.p(2));
            if (item == null) return fail(404, "no such list product");
            l.items.remove(item);
            spins.remove("item:" + item.get("id").getAsInt());
            return ok(items(l.items), meta(c.user));
        });
        route("GET", "/products", false, this::search);
        route("GET", "/products/trending", false, this::trending);
        route("GET", "/v2/products/winners", false, this::winnerList);
        route("GET", "/promotions/active", false, this::activePromotions);
        route("POST", "/v2/lists/(\\d+)/list_products/(\\d+)/spin/add_bonus", true, this::addBonus);
        route("GET", "/v2/lists/(\\d+)/list_products/(\\d+)/spin", true, this::spinItem);
        route("POST", "/v2/lists/(\\d+)/list_products/(\\d+)/spin/result_viewed", true, c -> {
            WinList l = listOf(c);
            JsonObject item = l == null ? null : itemOf(l, c.p(2));
            return item == null ? fail(404, "no such list product") : resultViewed("item:" + item.get("id").getAsInt());
        });
        route("GET", "/v2/promotions/([^/]+)/spin", true, this::spinPromotion);
        route("POST", "/v2/promotions/([^/]+)/spin/result_viewed", true, c -> resultViewed("promo:" + c.user.id() + ":" + c.p(1)));
        route("GET", "/v2/users/birthday", true, c -> {
            JsonObject o = new JsonObject();
            o.addProperty("userid", c.user.birthdayUserId != 0 ? c.user.birthdayUserId : c.user.id());
            o.addProperty("birthday", c.user.birthday);
            return ok(o, null);
        });
        route("POST", "/v2/users/birthday", true, c -> {
            JsonObject b = c.json().getAsJsonObject();
            String day = b.has("birthday") ? b.get("birthday").getAsString() : "";
            if (!day.matches("\\d{2}/\\d{2}/\\d{4}")) return fail(400, "birthday must be MM/dd/yyyy");
            c.user.birthday = day;
            c.user.birthdayUserId = b.has("userid") ? b.get("userid").getAsLong() : c.user.id();
            return json(200, b);
        });
        route("GET", "/giveaways/active", true, c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("giveaways")) {
                JsonObject g = e.getAsJsonObject();
                if (active(g, "start_date", "end_date") && !c.user.redeemed.contains(g.get("alias").getAsString())) out.add(g);
            }
            return ok(out, null);
        });
        route("POST", "/giveaways/redeem/([^/]+)/(true|false)", true, this::redeem);
        route("GET", "/v2/message_cards", true, this::messageCards);
        route("GET", "/v1/social_media/([^/]+)/share/([^/]+)", true, c -> {
            JsonObject share = share(c.p(1), c.p(2));
            if (share == null) return fail(404, "no such share");
            JsonObject o = new JsonObject();
            o.addProperty("id", c.p(2));
            o.addProperty("platform", c.p(1));
            o.addProperty("status", c.user.shares.getOrDefault(c.p(1) + "/" + c.p(2), "NEW"));
            o.addProperty("value", share.get("text").getAsString() + " " + base + "/pages/rules");
            o.addProperty("points", share.get("points").getAsInt());
            return ok(o, null);
        });
        route("GET", "/v1/social_media/([^/]+)/share_text", true, c -> {
            JsonObject texts = data.getAsJsonObject("share_texts");
            if (!texts.has(c.p(1))) return fail(404, "no share text for " + c.p(1));
            JsonObject o = new JsonObject();
            o.add("text", texts.get(c.p(1)));
            return ok(o, null);
        });
        route("PUT", "/v1/social_media/([^/]+)/share/([^/]+)", true, this::updateShare);
        route("GET", "/signin", false, c -> signInPage(""));
        route("POST", "/signin", false, this::signIn);
        route("GET", "/signin/done", false, c -> c.query.containsKey("token")
                ? html(200, "Signed in", "<p>You are signed in. Returning to the app…</p>")
                : html(200, "Sign-in cancelled", "<p>Nothing was signed in.</p>"));
        route("GET", "/xtra", false, this::xtraPage);
        route("GET", "/pages/([a-z]+)", false, c -> {
            JsonObject page = data.getAsJsonObject("pages").getAsJsonObject(c.p(1));
            return page == null ? html(404, "Not found", "")
                    : html(200, page.get("title").getAsString(), "<p>" + esc(page.get("body").getAsString()) + "</p>");
        });
        route("GET", "/offers/([^/]+)", false, c -> {
            JsonObject p = products.get(c.p(1));
            return p == null ? html(404, "Not found", "")
                    : html(200, p.get("name").getAsString(), "<p>" + esc(p.get("description").getAsString()) + "</p><p>$" + p.get("price").getAsString() + "</p>");
        });
        route("GET", "/img/([A-Za-z0-9_-]+)\\.png", false, c -> new Reply(200, "image/png", image(c.p(1)), null));
    }

    // ---- users ----

    private Reply login(Call c) {
        User u = c.token == null ? null : loginTokens.remove(c.token);
        if (u == null) return fail(401, "unknown login token");
        String session = UUID.randomUUID().toString().replace("-", "");
        sessions.put(session, u);
        JsonObject meta = new JsonObject();
        meta.addProperty("first_login", !u.loggedInBefore);
        u.loggedInBefore = true;
        listsOf(u);
        return ok(profileOf(u, session), meta);
    }

    private static JsonObject profileOf(User u, String token) {
        JsonObject p = u.profile.deepCopy();
        p.addProperty("token", token);
        return p;
    }

    private Reply signInPage(String error) {
        return html(200, "Sign in", (error.isEmpty() ? "" : "<p style=\"color:red\">" + esc(error) + "</p>")
                + "<form method=\"post\" action=\"/signin\"><p><input name=\"email\" type=\"email\" placeholder=\"E-mail\"></p>"
                + "<p><input name=\"password\" type=\"password\" placeholder=\"Password\"></p>"
                + "<p><button type=\"submit\">Sign in</button> <a href=\"/signin/done?error=cancelled\">Cancel</a></p></form>");
    }

    private Reply signIn(Call c) {
        Map<String, String> form = parseForm(c.body);
        for (User u : users) {
            if (u.email.equalsIgnoreCase(form.getOrDefault("email", "").trim()) && u.password.equals(form.get("password"))) {
                String token = UUID.randomUUID().toString().replace("-", "");
                loginTokens.put(token, u);
                return new Reply(302, "text/plain", new byte[0], base + "/signin/done?token=" + token);
            }
        }
        return signInPage("Wrong e-mail or password.");
    }

    private Reply xtraPage(Call c) {
        if (c.user == null) return html(401, "Xtra", "<p>Please sign in again.</p>");
        StringBuilder links = new StringBuilder();
        for (JsonElement e : data.getAsJsonArray("shares")) {
            JsonObject s = e.getAsJsonObject();
            for (JsonElement p : s.getAsJsonArray("platforms")) {
                String key = p.getAsString() + "/" + s.get("id").getAsString();
                links.append("<li><a href=\"https://app.example/share/").append(key).append("\">Share on ").append(esc(p.getAsString()))
                        .append(" for ").append(s.get("points").getAsInt()).append(" points</a> (")
                        .append(c.user.shares.getOrDefault(key, "NEW")).append(")</li>");
            }
        }
        return html(200, "Xtra", "<p>" + esc(c.user.profile.get("first_name").getAsString()) + ", you have "
                + c.user.points() + " points.</p><ul>" + links + "</ul>");
    }

    // ---- lists ----

    private List<WinList> listsOf(User u) {
        if (u.lists.isEmpty()) {
            WinList l = new WinList(nextListId++, u);
            lists.put(l.id, l);
            u.lists.add(l);
        }
        return u.lists;
    }

    private WinList listOf(Call c) {
        listsOf(c.user);
        WinList l = lists.get(Integer.parseInt(c.p(1)));
        return l != null && l.owner == c.user ? l : null;
    }

    private static JsonObject itemOf(WinList l, String id) {
        for (JsonObject item : l.items) if (item.get("id").getAsString().equals(id)) return item;
        return null;
    }

    private static JsonArray items(List<JsonObject> items) {
        JsonArray out = new JsonArray();
        for (JsonObject item : items) out.add(item);
        return out;
    }

    private JsonObject meta(User u) {
        JsonObject ads = new JsonObject();
        ads.addProperty("ad_card_type", "none");
        JsonObject additional = new JsonObject();
        additional.addProperty("spinnable", playablePromotions(u).size());
        JsonObject xtra = new JsonObject();
        xtra.addProperty("enabled", u.verified());
        JsonObject promotions = new JsonObject();
        promotions.add("additional", additional);
        promotions.add("xtra", xtra);
        long soon = Instant.now().minusSeconds(25L * 24 * 3600).toEpochMilli();
        JsonObject coupons = new JsonObject();
        coupons.addProperty("count", u.pointWins.size());
        coupons.addProperty("expiring_soon_count", u.pointWins.stream().filter(t -> t < soon).count());
        JsonObject meta = new JsonObject();
        meta.add("ads", ads);
        meta.add("promotions", promotions);
        meta.add("coupons", coupons);
        return meta;
    }

    private Reply addItems(Call c) {
        WinList l = listOf(c);
        if (l == null) return fail(404, "no such list");
        JsonElement body = c.json();
        if (body == null || !body.isJsonArray()) return fail(400, "body must be an array of list products");
        List<JsonObject> added = new ArrayList<>();
        List<String> newIds = new ArrayList<>();
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject req = e.getAsJsonObject();
            String pid = req.has("product_id") && !req.get("product_id").isJsonNull() ? req.get("product_id").getAsString() : null;
            if (pid == null || !products.containsKey(pid)) return fail(400, "unknown product: " + pid);
            JsonObject existing = null;
            for (JsonObject item : l.items) if (item.getAsJsonObject("product").get("id").getAsString().equals(pid)) existing = item;
            if (existing != null) added.add(existing);
            else if (!newIds.contains(pid)) newIds.add(pid);
        }
        if (l.items.size() + newIds.size() > LIST_SIZE) return fail(422, "a list holds at most " + LIST_SIZE + " products");
        for (String pid : newIds) {
            JsonObject item = new JsonObject();
            item.addProperty("id", nextItemId++);
            item.addProperty("created", Instant.now().toString());
            item.add("product", products.get(pid).deepCopy());
            item.addProperty("list_id", l.id);
            item.addProperty("win", false);
            item.addProperty("available_bonus_entries", 0);
            item.addProperty("is_spinnable", products.get(pid).get("is_spinnable").getAsBoolean());
            item.add("bonus_spin_types_applied", new JsonArray());
            l.items.add(item);
            added.add(item);
        }
        return ok(items(added), meta(c.user));
    }

    // ---- products ----

    private static JsonArray page(List<JsonObject> all, Call c, int defLimit) {
        int limit = c.qi("limit", defLimit), page = c.qi("page", 1);
        if (limit <= 0) limit = defLimit;
        if (page <= 0) page = 1;
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * limit; i < all.size() && i < page * limit; i++) out.add(all.get(i));
        return out;
    }

    private Reply search(Call c) {
        String q = c.query.getOrDefault("q", "").toLowerCase().trim();
        String pid = c.query.get("product_id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : products.values()) {
            if (pid != null && !pid.equals(p.get("id").getAsString())) continue;
            String text = (p.get("name").getAsString() + " " + p.get("description").getAsString()).toLowerCase();
            boolean all = true;
            for (String word : q.split("\\s+")) all &= text.contains(word);
            if (all) found.add(p);
        }
        return ok(page(found, c, 10), null);
    }

    /** Most-listed and most-spun products first; the catalogue order breaks ties. */
    private Reply trending(Call c) {
        Map<String, Integer> score = new HashMap<>(spinCounts);
        for (WinList l : lists.values())
            for (JsonObject item : l.items) score.merge(item.getAsJsonObject("product").get("id").getAsString(), 1, Integer::sum);
        List<JsonObject> sorted = new ArrayList<>(products.values());
        sorted.sort((a, b) -> score.getOrDefault(b.get("id").getAsString(), 0) - score.getOrDefault(a.get("id").getAsString(), 0));
        return ok(page(sorted, c, 10), null);
    }

    private Reply winnerList(Call c) {
        long from = 0;
        if (c.query.containsKey("start")) {
            try {
                from = LocalDateTime.parse(c.query.get("start"), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).toInstant(ZoneOffset.UTC).toEpochMilli();
            } catch (RuntimeException e) {
                return fail(400, "start must be yyyy-MM-dd HH:mm:ss");
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (int i = winners.size() - 1; i >= 0; i--) {
            JsonObject w = winners.get(i);
            if (w.get("won_at").getAsLong() >= from) found.add(w);
        }
        return ok(page(found, c, 20), null);
    }

    // ---- promotions and spins ----

    private static long time(String iso) {
        return iso.endsWith("Z") ? Instant.parse(iso).toEpochMilli() : LocalDateTime.parse(iso).toInstant(ZoneOffset.UTC).toEpochMilli();
    }

    private static boolean active(JsonObject o, String startKey, String endKey) {
        long now = System.currentTimeMillis();
        return time(o.get(startKey).getAsString()) <= now && now <= time(o.get(endKey).getAsString());
    }

    private List<JsonObject> activeSpinnable() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("promotions")) {
            JsonObject p = e.getAsJsonObject();
            if ("ACTIVE".equalsIgnoreCase(p.get("Status").getAsString()) && active(p, "StartDate", "EndDate")) out.add(p);
        }
        return out;
    }

    private List<JsonObject> playablePromotions(User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : activeSpinnable())
            if (p.get("IsSpinnable").getAsBoolean() && !u.playedPromotions.contains(p.get("Code").getAsString())) out.add(p);
        return out;
    }

    private JsonObject promotion(String code) {
        for (JsonObject p : activeSpinnable()) if (p.get("Code").getAsString().equals(code)) return p;
        return null;
    }

    /** Without No-Authentication the call is the user's own: it needs a token and filters out played games. */
    private Reply activePromotions(Call c) {
        boolean personal = c.header("No-Authentication") == null;
        if (personal && c.user == null) return fail(401, "unknown or missing token");
        String type = c.query.get("additionalType"), spinnable = c.query.get("isSpinnable");
        JsonArray out = new JsonArray();
        for (JsonObject p : personal ? playablePromotions(c.user) : activeSpinnable()) {
            if (type != null && (!p.has("AdditionalType") || !type.equals(p.get("AdditionalType").getAsString()))) continue;
            if (spinnable != null && Boolean.parseBoolean(spinnable) != p.get("IsSpinnable").getAsBoolean()) continue;
            out.add(p);
        }
        return ok(out, null);
    }

    private Reply addBonus(Call c) {
        WinList l = listOf(c);
        JsonObject item = l == null ? null : itemOf(l, c.p(2));
        if (item == null) return fail(404, "no such list product");
        int bonusId = c.qi("bonusId", -1);
        JsonObject type = null, promo = null;
        for (JsonObject p : activeSpinnable())
            for (JsonElement t : p.getAsJsonArray("BonusSpinTypes"))
                if (type == null && t.getAsJsonObject().get("Id").getAsInt() == bonusId) {
                    type = t.getAsJsonObject();
                    promo = p;
                }
        if (type == null) return fail(400, "unknown bonus type " + bonusId);
        if (item.get("is_spinnable").getAsBoolean()) return fail(409, "the product still has a spin");
        int used = 0;
        for (JsonObject other : l.items)
            for (JsonElement t : other.getAsJsonArray("bonus_spin_types_applied"))
                if (t.getAsJsonObject().get("Id").getAsInt() == bonusId) {
                    if (other == item) return fail(409, "bonus already applied to this product");
                    used++;
                }
        if (promo.has("ProductLimit") && used >= promo.get("ProductLimit").getAsInt()) return fail(409, "bonus limit reached");
        item.getAsJsonArray("bonus_spin_types_applied").add(type.deepCopy());
        item.addProperty("is_spinnable", true);
        item.addProperty("available_bonus_entries", item.get("available_bonus_entries").getAsInt() + 1);
        return ok(null, null);
    }

    private Reply spinItem(Call c) {
        WinList l = listOf(c);
        JsonObject item = l == null ? null : itemOf(l, c.p(2));
        if (item == null) return fail(404, "no such list product");
        String key = "item:" + item.get("id").getAsInt();
        if (spins.containsKey(key)) return poll(spins.get(key));
        if (!item.get("is_spinnable").getAsBoolean()) return fail(409, "no spin left for this product");
        JsonObject product = item.getAsJsonObject("product");
        JsonObject data = newSpin(c.user, product.get("name").getAsString(),
                product.getAsJsonArray("pictures").get(0).getAsJsonObject().get("url").getAsString(),
                product.get("price").getAsDouble(), product.getAsJsonObject("offer").get("url").getAsString());
        item.addProperty("is_spinnable", false);
        item.addProperty("available_bonus_entries", Math.max(0, item.get("available_bonus_entries").getAsInt() - 1));
        if (data.get("win").getAsBoolean()) item.addProperty("win", true);
        spinCounts.merge(product.get("id").getAsString(), 1, Integer::sum);
        Spin spin = new Spin(data);
        spins.put(key, spin);
        return poll(spin);
    }

    private Reply spinPromotion(Call c) {
        JsonObject p = promotion(c.p(1));
        if (p == null || !p.get("IsSpinnable").getAsBoolean()) return fail(404, "no such active bonus game");
        String key = "promo:" + c.user.id() + ":" + c.p(1);
        if (spins.containsKey(key)) return poll(spins.get(key));
        if (c.user.playedPromotions.contains(c.p(1))) return fail(409, "bonus game already played");
        c.user.playedPromotions.add(c.p(1));
        Spin spin = new Spin(newSpin(c.user, p.get("PrizeName").getAsString(), p.get("HorizontalImage").getAsString(), 0, p.get("RulesUrl").getAsString()));
        spins.put(key, spin);
        return poll(spin);
    }

    /** Draws the outcome with the odds of the data file and books its points or prize at once. */
    private JsonObject newSpin(User u, String prize, String picture, double price, String clickThru) {
        JsonObject odds = data.getAsJsonObject("spin_odds");
        int roll = random.nextInt(100), prizeOdds = odds.get("prize").getAsInt();
        String type = roll < prizeOdds ? "prize" : roll < prizeOdds + odds.get("points").getAsInt() ? "points" : "none";
        JsonArray values = data.getAsJsonArray("points_values");
        int quantity = type.equals("points") ? values.get(random.nextInt(values.size())).getAsInt() : type.equals("prize") ? 1 : 0;
        JsonObject result = new JsonObject();
        result.addProperty("type", type);
        result.addProperty("quantity", quantity);
        result.addProperty("confirmation_id", nextConfirmation++);
        result.addProperty("winner", !type.equals("none"));
        if (type.equals("points")) {
            u.addPoints(quantity);
            u.pointWins.add(System.currentTimeMillis());
        } else if (type.equals("prize")) {
            JsonObject w = new JsonObject();
            w.addProperty("winner", u.profile.get("first_name").getAsString() + " " + u.profile.get("last_name").getAsString().charAt(0) + ".");
            w.addProperty("product", prize);
            w.addProperty("clickthru", clickThru);
            w.addProperty("picture", picture);
            w.addProperty("price", price);
            w.addProperty("won_at", System.currentTimeMillis());
            winners.add(w);
        }
        JsonObject data = new JsonObject();
        data.addProperty("message", type.equals("none") ? "No win this time." : type.equals("points") ? "You won " + quantity + " points!" : "You won " + prize + "!");
        data.add("results", result);
        data.addProperty("win", !type.equals("none"));
        return data;
    }

    /** The first request answers PENDING without a result; every later one READY with it. */
    private static Reply poll(Spin spin) {
        boolean ready = ++spin.polls > 1;
        JsonObject out = ready ? spin.data.deepCopy() : new JsonObject();
        out.addProperty("status", ready ? "READY" : "PENDING");
        if (!ready) out.addProperty("message", "The spin is being drawn.");
        return ok(out, null);
    }

    private Reply resultViewed(String key) {
        Spin spin = spins.get(key);
        if (spin == null) return fail(404, "no spin to view");
        if (spin.polls < 2) {
            JsonObject out = new JsonObject();
            out.addProperty("status", "PENDING");
            return ok(out, null);
        }
        spins.remove(key);
        JsonObject out = spin.data.deepCopy();
        out.addProperty("status", "READY");
        return ok(out, null);
    }

    // ---- giveaways, message cards, shares ----

    private Reply redeem(Call c) {
        JsonObject g = null;
        for (JsonElement e : data.getAsJsonArray("giveaways"))
            if (e.getAsJsonObject().get("alias").getAsString().equals(c.p(1)) && active(e.getAsJsonObject(), "start_date", "end_date")) g = e.getAsJsonObject();
        if (g == null) return fail(404, "no such active giveaway");
        if (!c.user.redeemed.add(c.p(1))) return fail(409, "giveaway already redeemed");
        JsonArray values = data.getAsJsonArray("points_values");
        int points = Boolean.parseBoolean(c.p(2)) ? values.get(random.nextInt(values.size())).getAsInt() : g.get("points").getAsInt();
        c.user.addPoints(points);
        c.user.pointWins.add(System.currentTimeMillis());
        JsonObject result = new JsonObject();
        result.addProperty("type", "points");
        result.addProperty("quantity", points);
        result.addProperty("confirmation_id", nextConfirmation++);
        result.addProperty("winner", true);
        JsonObject out = new JsonObject();
        out.addProperty("status", "READY");
        out.addProperty("message", "You got " + points + " points!");
        out.add("results", result);
        out.addProperty("win", true);
        return ok(out, null);
    }

    private Reply messageCards(Call c) {
        List<JsonObject> playable = playablePromotions(c.user);
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("message_cards")) {
            JsonObject card = e.getAsJsonObject().deepCopy();
            String name = card.get("name").getAsString();
            if (name.equals("message_card_verification") && c.user.verified()) continue;
            if (name.equals("message_card_bonusgame") && playable.isEmpty()) continue;
            String text = card.get("description").getAsString().replace("{points}", String.valueOf(c.user.points()));
            if (!playable.isEmpty())
                text = text.replace("{promotion}", playable.get(0).get("Name").getAsString()).replace("{prize}", playable.get(0).get("PrizeName").getAsString());
            card.addProperty("description", text);
            out.add(card);
        }
        return ok(out, null);
    }

    private JsonObject share(String platform, String id) {
        for (JsonElement e : data.getAsJsonArray("shares")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("id").getAsString().equals(id))
                for (JsonElement p : s.getAsJsonArray("platforms")) if (p.getAsString().equals(platform)) return s;
        }
        return null;
    }

    /** A share's first COMPLETE report earns its points. */
    private Reply updateShare(Call c) {
        JsonObject share = share(c.p(1), c.p(2));
        if (share == null) return fail(404, "no such share");
        JsonElement body = c.json();
        String status = body != null && body.isJsonObject() && body.getAsJsonObject().has("status") ? body.getAsJsonObject().get("status").getAsString() : "";
        if (!status.equals("COMPLETE") && !status.equals("CANCELLED") && !status.equals("FAILED")) return fail(400, "status must be COMPLETE, CANCELLED or FAILED");
        String key = c.p(1) + "/" + c.p(2);
        boolean earned = status.equals("COMPLETE") && !"COMPLETE".equals(c.user.shares.get(key));
        if (!"COMPLETE".equals(c.user.shares.get(key))) c.user.shares.put(key, status);
        if (earned) c.user.addPoints(share.get("points").getAsInt());
        JsonObject out = new JsonObject();
        out.addProperty("status", c.user.shares.get(key));
        out.addProperty("text", earned ? "Thanks for sharing! You earned " + share.get("points").getAsInt() + " points." : "Share status saved.");
        return ok(out, null);
    }

    private static byte[] image(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
