/*
 * Backend replacement (stand-in for the app's server, UrlConfig.getApiUrl()): on the JDK's HTTP server, every loader
 * endpoint under /api/ with the envelope {"code","message","data"} (200 = success, 700 = no or unknown token), working
 * on the Store; plus placeholder images (/img/), Qiniu-style form uploads (POST /, served at /files/<key>), game files (/apk/, with
 * Range) and plain H5 pages (/h5/). Nothing is ever paid. Standalone: main([seed.json] port).
 */
package com.market.bee.backend;

import static com.market.bee.backend.Store.d;
import static com.market.bee.backend.Store.i;
import static com.market.bee.backend.Store.inc;
import static com.market.bee.backend.Store.json;
import static com.market.bee.backend.Store.now;
import static com.market.bee.backend.Store.obj;
import static com.market.bee.backend.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.market.bee.backend.Store.Fail;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

public class BackendServer {
    public static final String DEFAULT_SEED = "stubs/backend/seed.json";
    /** The placeholder every /img/ URL serves: a plain 16x16 amber PNG. */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mN4caKKJMQwqmFUw/DVAADywCofrnS0iAAAAABJRU5ErkJggg==");

    interface Route {
        Object run(Req q) throws Exception;
    }

    final Store st;
    final String base;
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    /** Each route's last URL query, as it arrived. */
    final Map<String, String> queries = new java.util.concurrent.ConcurrentHashMap<>();
    private final SecureRandom rnd = new SecureRandom();

    private BackendServer(String seed, int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        st = new Store(new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8), base);
        routes();
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "bee-backend");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts on 127.0.0.1 (port 0 = a free port) with the given seed file. */
    public static BackendServer start(String seedFile, int port) throws IOException {
        return new BackendServer(seedFile, port);
    }

    public static BackendServer start(int port) throws IOException {
        return start(System.getProperty("bee.backend.seed", DEFAULT_SEED), port);
    }

    public static void main(String[] a) throws IOException {
        BackendServer s = start(a.length > 1 ? a[0] : System.getProperty("bee.backend.seed", DEFAULT_SEED),
                a.length > 0 ? Integer.parseInt(a[a.length - 1]) : 8080);
        System.out.println("Bee backend replacement: " + s.apiUrl());
    }

    /** The base URL the app's loaders use, ending in "/api/". */
    public String apiUrl() {
        return base + "/api/";
    }

    /** The last SMS code made for the phone (what the gateway "sent"). */
    public String smsCode(String phone) {
        return st.smsCodes.get(phone);
    }

    public void stop() {
        http.stop(0);
    }

    /** One request's parameters (query and form together) and its user. */
    class Req {
        final Map<String, String> p;

        Req(Map<String, String> p) {
            this.p = p;
        }

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k) {
            return Store.num(s(k));
        }

        String need(String k, String message) {
            if (s(k).isEmpty()) throw new Fail(400, message);
            return s(k);
        }

        JsonObject me() {
            JsonObject u = st.tokens.get(s("token"));
            if (u == null) throw new Fail(700, "登录已失效，请重新登录");
            return u;
        }

        int my() {
            return Store.i(me(), "id");
        }

        int uid() {
            return Store.i(st.tokens.get(s("token")), "id");
        }

        JsonObject page(List<JsonObject> l) {
            return Store.page(l, i("page"), i("perpage"));
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/api/")) api(ex, path.substring(5));
            else if (path.startsWith("/img/")) send(ex, 200, "image/png", PNG);
            else if (path.startsWith("/files/") && st.files.containsKey(path.substring(7)))
                send(ex, 200, URLConnection.guessContentTypeFromName(path), st.files.get(path.substring(7)));
            else if (path.equals("/") && "POST".equals(ex.getRequestMethod())) upload(ex);
            else if (path.startsWith("/apk/")) apk(ex, path);
            else if (path.startsWith("/h5/")) send(ex, 200, "text/html; charset=utf-8",
                    ("<html><body><h3>Bee</h3><p>" + path.substring(4) + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            else send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void api(HttpExchange ex, String route) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        queries.put(route, String.valueOf(ex.getRequestURI().getRawQuery()));
        if ("POST".equals(ex.getRequestMethod())) form(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8), p);
        JsonObject env;
        try {
            Route r = routes.get(route);
            if (r == null) throw new Fail(404, "接口不存在: " + route);
            Object data;
            synchronized (st) {     // one API call at a time on the store; files and images are served in parallel
                data = r.run(new Req(p));
            }
            env = obj("code", 200, "message", "成功", "data", data == null ? new JsonObject() : data);
        } catch (Fail f) {
            env = obj("code", f.code, "message", f.getMessage(), "data", null);
        } catch (Exception e) {
            env = obj("code", 500, "message", String.valueOf(e), "data", null);
        }
        send(ex, 200, "application/json; charset=utf-8", env.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void form(String raw, Map<String, String> p) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            int e = kv.indexOf('=');
            if (e > 0) p.put(URLDecoder.decode(kv.substring(0, e), "UTF-8"), URLDecoder.decode(kv.substring(e + 1), "UTF-8"));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        send(ex, status, type, body, 0, body.length);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body, int from, int len) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(len));
            ex.sendResponseHeaders(status, -1);
        } else {
            ex.sendResponseHeaders(status, len == 0 ? -1 : len);
            try (OutputStream o = ex.getResponseBody()) {
                o.write(body, from, len);
            }
        }
        ex.close();
    }

    /** A small file for game downloads, served whole or by Range (bytes=a- or bytes=a-b). */
    private void apk(HttpExchange ex, String path) throws IOException {
        byte[] b = new byte[256 * 1024];
        new java.util.Random(path.hashCode()).nextBytes(b);
        String range = ex.getRequestHeaders().getFirst("Range");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (range == null || !range.startsWith("bytes=")) {
            send(ex, 200, "application/vnd.android.package-archive", b);
            return;
        }
        String[] r = range.substring(6).split("-", -1);
        int from = Integer.parseInt(r[0]), to = r[1].isEmpty() ? b.length - 1 : Math.min(b.length - 1, Integer.parseInt(r[1]));
        if (from >= b.length) {
            send(ex, 416, "text/plain", new byte[0]);
            return;
        }
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + b.length);
        send(ex, 206, "application/vnd.android.package-archive", b, from, to - from + 1);
    }

    /** Qiniu form upload (multipart fields token, key, file) with a token from POST upload; answers {"key","hash"}. */
    private void upload(HttpExchange ex) throws IOException {
        byte[] body = read(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> fields = new HashMap<>();
        byte[] file = body;
        String name = "";
        if (type.contains("boundary=")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) continue;
                String head = part.substring(0, h), value = part.substring(h + 4, Math.max(h + 4, part.length() - 2));
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(head);
                if (!m.find()) continue;
                if (m.group(2) != null) {
                    file = value.getBytes(StandardCharsets.ISO_8859_1);
                    name = m.group(3);
                } else fields.put(m.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        } else form(ex.getRequestURI().getRawQuery(), fields);
        JsonObject answer;
        int status = 200;
        // In this stub a token passes whenever the upload route issued it, whatever its deadline,
        // unlike Qiniu, which checks the token's signature and its deadline.
        if (!st.uploadTokens.contains(String.valueOf(fields.get("token")))) {
            status = 401;
            answer = obj("error", "bad token");
        } else {
            String key = fields.get("key");
            // With no key given, Qiniu names the file by its content hash, while this stub makes a
            // random name starting with u that keeps the upload's extension.
            if (key == null || key.isEmpty()) key = "u" + UUID.randomUUID().toString().replace("-", "")
                    + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
            st.files.put(key, file);
            // Qiniu's hash is its etag of the content; in this stub it is the hex of
            // Arrays.hashCode, so it will not match a Qiniu etag.
            answer = obj("key", key, "hash", Integer.toHexString(java.util.Arrays.hashCode(file)));
        }
        ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
        send(ex, status, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- views and helpers

    private void on(String path, Route r) {
        routes.put(path, r);
    }

    /** A route that needs a logged-in user (code 700 otherwise). */
    private static Route auth(Route r) {
        return q -> {
            q.me();
            return r.run(q);
        };
    }

    private JsonObject copy(JsonObject o, String... drop) {
        JsonObject c = o.deepCopy();
        for (String k : drop) c.remove(k);
        return c;
    }

    private JsonObject userView(JsonObject u, String token) {
        JsonObject v = copy(u, "password", "my_games", "auth");
        v.addProperty("token", token);
        return v;
    }

    private JsonObject login(JsonObject u, Req q) {
        String token = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(token, u);
        JsonObject dev = null;
        for (JsonObject o : st.where("devices", o -> i(o, "user_id") == i(u, "id") && s(o, "mac").equals(q.s("mac")))) dev = o;
        if (dev == null) dev = st.add("devices", obj("user_id", i(u, "id"), "mac", q.s("mac"), "device", q.s("device")));
        dev.addProperty("last_login_time", now());
        return userView(u, token);
    }

    private void checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(st.smsCodes.get(phone))) throw new Fail(402, "验证码错误");
        st.smsCodes.remove(phone);
    }

    private void checkPassword(String pw) {
        if (pw.length() < 6) throw new Fail(400, "密码至少6位");
    }

    private boolean marked(String kind, int uid, Object id) {
        return st.marks.contains(kind + ":" + uid + ":" + id);
    }

    /** Sets or clears a mark; gives +1, -1 or 0 for the count it drives. */
    private int mark(String kind, int uid, Object id, boolean on) {
        String k = kind + ":" + uid + ":" + id;
        return on ? (st.marks.add(k) ? 1 : 0) : (st.marks.remove(k) ? -1 : 0);
    }

    private JsonObject author(JsonObject v) {
        JsonObject u = st.find("users", "id", i(v, "user_id"));
        v.addProperty("name", s(u, "name"));
        v.addProperty("avatar", s(u, "avatar"));
        return v;
    }

    private static List<JsonObject> map(List<JsonObject> l, java.util.function.UnaryOperator<JsonObject> f) {
        return l.stream().map(f).collect(Collectors.toList());
    }

    private static List<JsonObject> newestFirst(List<JsonObject> l) {
        l.sort(Comparator.comparingInt((JsonObject o) -> i(o, "id")).reversed());
        return l;
    }

    private static JsonArray list(String v) {
        if (v.startsWith("[")) return JsonParser.parseString(v).getAsJsonArray();
        JsonArray a = new JsonArray();
        for (String x : v.split(",")) if (!x.trim().isEmpty()) a.add(x.trim());
        return a;
    }

    private static boolean has(JsonObject o, String arrayKey, int id) {
        if (!o.has(arrayKey)) return false;
        for (JsonElement e : o.getAsJsonArray(arrayKey))
            if (e.isJsonObject() ? i(e.getAsJsonObject(), "id") == id : e.getAsInt() == id) return true;
        return false;
    }

    private void notice(int userId, int type, String title, String content, int resourceId) {
        if (userId > 0) st.add("notices", obj("user_id", userId, "type", type, "title", title, "content", content,
                "resource_id", resourceId, "create_time", now(), "images", new JsonArray(), "content_mode", 1));
    }

    /** Type 4: each user that a post or comment @-mentions in user_ids, other than its writer. */
    private void mentions(Req q, JsonObject u, String text, int resourceId) {
        for (JsonElement e : list(q.s("user_ids")))
            if (e.getAsInt() != i(u, "id")) notice(e.getAsInt(), 4, s(u, "name") + "@了你", text, resourceId);
    }

    /** Type 6: a praise newly given (delta 1) to another user's post or comment tells its author. */
    private void praised(Req q, int delta, int authorId, String what, String text, int resourceId) {
        if (delta == 1 && authorId != q.my()) notice(authorId, 6, s(q.me(), "name") + "赞了你的" + what, text, resourceId);
    }

    private JsonObject game(JsonObject g, int uid) {
        JsonObject v = copy(g);
        v.addProperty("is_like", marked("gl", uid, i(g, "id")) ? 1 : 0);
        v.addProperty("share_url", base + "/h5/game?game_id=" + i(g, "id"));
        return v;
    }

    private List<JsonObject> games(int uid, java.util.function.Predicate<JsonObject> p) {
        return map(st.where("games", p), g -> game(g, uid));
    }

    private JsonObject article(JsonObject a, int uid) {
        JsonObject v = author(copy(a));
        v.addProperty("is_zan", marked("az", uid, i(a, "id")) ? 1 : 0);
        v.addProperty("share_url", base + "/h5/bbs?article_id=" + i(a, "id"));
        return v;
    }

    private JsonObject comment(JsonObject c, int uid) {
        JsonObject v = author(copy(c));
        v.addProperty("is_zan", marked("cz", uid, i(c, "id")) ? 1 : 0);
        JsonArray children = new JsonArray();
        for (JsonObject r : st.where("comments", r -> i(r, "pid") == i(c, "id"))) children.add(author(copy(r)));
        v.add("child_list", children);
        v.addProperty("num", children.size());
        return v;
    }

    private JsonObject addComment(Req q, int type, String targetKey) {
        JsonObject u = q.me();
        JsonArray images = list(q.s("images"));
        if (q.s("content").isEmpty() && images.size() == 0) throw new Fail(400, "评论内容不能为空");
        JsonObject target = st.get(type == 1 ? "articles" : "games", q.i(targetKey));
        int tid = i(target, "id"), pid = q.i("comment_id");
        JsonObject parent = pid > 0 ? st.get("comments", pid) : null;
        JsonObject c = st.add("comments", obj("type", type, "type_id", tid, "pid", pid, "user_id", i(u, "id"),
                "content", q.s("content"), "images", images, "zan_times", 0, "create_time", now(), "state", 1,
                "storey", st.where("comments", o -> i(o, "type") == type && i(o, "type_id") == tid && i(o, "pid") == 0).size() + 1));
        if (parent == null) inc(target, "comment_times", 1);
        int to = parent != null ? i(parent, "user_id") : type == 1 ? i(target, "user_id") : 0;     // type 5: the comment row
        if (to != 0 && to != i(u, "id")) notice(to, 5, s(u, "name") + (parent != null ? "回复了你" : "评论了你的帖子"), q.s("content"), tid);
        mentions(q, u, q.s("content"), tid);
        return comment(c, i(u, "id"));
    }

    private JsonObject gift(JsonObject g, int uid) {
        JsonObject game = st.find("games", "id", i(g, "game_id"));
        int num = g.getAsJsonArray("codes").size(), used = st.where("gift_claims", c -> i(c, "gift_id") == i(g, "id")).size();
        return obj("id", i(g, "id"), "game_id", i(g, "game_id"), "name", s(g, "name"), "content", s(g, "content"),
                "introduce", s(g, "introduce"), "end_time", s(g, "end_time"), "num", num, "use_num", used,
                "last_rent", String.valueOf(num - used), "is_get", claim(i(g, "id"), uid) == null ? 0 : 1,
                "game_name", s(game, "name"), "game_icon", s(game, "icon_token"), "icon_token", s(game, "icon_token"),
                "share_url", base + "/h5/gift?gift_id=" + i(g, "id"));
    }

    private JsonObject claim(int giftId, int uid) {
        List<JsonObject> l = st.where("gift_claims", c -> i(c, "gift_id") == giftId && i(c, "user_id") == uid);
        return l.isEmpty() ? null : l.get(0);
    }

    private JsonObject coupon(JsonObject c, int uid) {
        JsonObject v = copy(c);
        v.addProperty("get_amount", st.where("coupon_claims", o -> i(o, "coupon_id") == i(c, "id")).size());
        v.addProperty("is_get", couponClaimed(i(c, "id"), uid) ? 1 : 0);
        return v;
    }

    private boolean couponClaimed(int couponId, int uid) {
        return !st.where("coupon_claims", o -> i(o, "coupon_id") == couponId && i(o, "user_id") == uid).isEmpty();
    }

    private JsonObject wallet(JsonObject u) {
        JsonObject w = st.find("wallets", "user_id", i(u, "id"));
        if (w == null) w = st.add("wallets", obj("user_id", i(u, "id"), "balance", 0, "freeze", 0, "status", 1,
                "is_bind", 0, "b_coin", 0, "pay_password", ""));
        return w;
    }

    private JsonObject walletView(JsonObject w) {
        JsonObject v = copy(st.conf("wallet_conf"));
        for (Map.Entry<String, JsonElement> e : w.entrySet()) v.add(e.getKey(), e.getValue());
        v.addProperty("is_set_pay_password", s(w, "pay_password").isEmpty() ? 0 : 1);
        v.remove("pay_password");
        return v;
    }

    private void checkPay(JsonObject w, String password) {
        if (s(w, "pay_password").isEmpty()) throw new Fail(408, "请先设置支付密码");
        if (!s(w, "pay_password").equals(password)) throw new Fail(406, "支付密码错误");
    }

    /** type 1 income, 2 spending; in_or_out as the history rows read it: 1 spending (a dash), else income. */
    private void bill(JsonObject u, String title, int type, int change, int balance, String payType) {
        st.add("bills", obj("user_id", i(u, "id"), "title", title, "type", type, "in_or_out", type == 2 ? 1 : 2,
                "change_amount", change, "balance", balance, "create_time", now(), "pay_type", payType));
    }

    private JsonObject subAccounts(JsonObject u, Req q, String pid, String qrcode) {
        JsonObject g = st.find("games", "pid", pid);
        if (g == null) throw new Fail(404, "无法识别的游戏");
        List<JsonObject> l = st.where("sub_accounts", o -> i(o, "user_id") == i(u, "id") && s(o, "pid").equals(pid));
        return obj("limit", 5, "game_info", g, "game_token", q.s("token"), "list", l, "pid", pid, "qrcode", qrcode);
    }

    private JsonObject qr(String qrcode) {
        JsonObject o = st.find("qrcodes", "qrcode", qrcode);
        if (qrcode.isEmpty() || o == null) throw new Fail(404, "二维码已失效");
        return o;
    }

    private Object createSub(Req q, String pid) {
        JsonObject u = q.me();
        int n = st.where("sub_accounts", o -> i(o, "user_id") == i(u, "id") && s(o, "pid").equals(pid)).size();
        if (n >= 5) throw new Fail(403, "小号数量已达上限");
        JsonObject sub = st.add("sub_accounts", obj("user_id", i(u, "id"), "pid", pid, "username", s(u, "name") + "_" + (n + 1)));
        sub.addProperty("ucid", pid + "-" + i(sub, "id"));
        return sub;
    }

    private Object scanResult(Req q) {
        JsonObject code = qr(q.s("qrcode"));
        code.addProperty("ucid", q.s("ucid"));
        code.addProperty("status", 1);
        return null;
    }

    /** The QR text: "pid=..&qrcode=.." (after a '?' or not), or a bare pid. */
    private Object scan(Req q) throws IOException {
        String content = q.s("content");
        Map<String, String> p = new HashMap<>();
        form(content.substring(content.indexOf('?') + 1), p);
        String pid = p.containsKey("pid") ? p.get("pid") : content, qrcode = p.containsKey("qrcode") ? p.get("qrcode") : UUID.randomUUID().toString();
        JsonObject r = subAccounts(q.me(), q, pid, qrcode);
        if (st.find("qrcodes", "qrcode", qrcode) == null) st.add("qrcodes", obj("qrcode", qrcode, "pid", pid, "user_id", q.my()));
        return r;
    }

    // ---------------------------------------------------------------- endpoints

    private void routes() {
        // start, config, statistics
        on("index/startImg", q -> st.conf("splash"));
        on("index/version", q -> st.conf("version"));
        on("user/about", q -> st.conf("about"));
        on("index/activityStatistics", q -> st.add("stats", obj("kind", "activation", "mac", q.s("mac"), "time", now())));
        on("index/downloadStatistics", q -> st.add("stats", obj("kind", "app_download", "channel", q.s("channel"), "time", now())));
        on("upload", auth(q -> {
            // In a Qiniu upload token, the middle part is an HMAC-SHA1 signature of the encoded
            // policy, made with the secret key. This stub puts a random UUID there, and nothing
            // checks it.
            String token = "bee:" + UUID.randomUUID() + ":" + java.util.Base64.getUrlEncoder().encodeToString(     // Qiniu-shaped
                    ("{\"scope\":\"bee\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}").getBytes(StandardCharsets.UTF_8));
            st.uploadTokens.add(token);
            return obj("domain", base + "/files/", "token", token, "qiniu_upload_url", base + "/");
        }));

        // account
        on("user/sendCode", q -> {
            String phone = q.need("phone", "请输入手机号"), code = String.format("%06d", rnd.nextInt(1000000));
            st.smsCodes.put(phone, code);
            System.out.println("[bee-backend] SMS to " + phone + ": 验证码 " + code);
            return null;
        });
        on("user/register", q -> {
            String phone = q.need("phone", "请输入手机号");
            checkPassword(q.s("password"));
            if (st.find("users", "phone", phone) != null) throw new Fail(403, "该手机号已注册");
            checkCode(phone, q.s("code"));
            String name = "蜜蜂" + phone.substring(Math.max(0, phone.length() - 4));
            JsonObject u = st.add("users", obj("phone", phone, "password", q.s("password"), "name", name, "nickname", name,
                    "avatar", base + "/img/avatar.png", "headimgurl", base + "/img/avatar.png", "sex", 1, "info", "", "birth", "",
                    "level", 1, "is_auth", 0, "safe_code", UUID.randomUUID().toString().substring(0, 8), "card_no", "",
                    "state", 1, "create_time", now(), "my_games", new JsonArray()));
            u.addProperty("role_id", String.valueOf(10000 + i(u, "id")));
            wallet(u);
            return login(u, q);
        });
        on("user/login", q -> {
            JsonObject u = st.find("users", "phone", q.s("phone"));
            if (u == null) throw new Fail(401, "账号不存在");
            if (!s(u, "password").equals(q.s("password"))) throw new Fail(401, "密码错误");
            return login(u, q);
        });
        on("user/quickLogin", q -> {
            JsonObject u = st.find("users", "phone", q.s("phone"));
            if (u == null || q.s("safe_code").isEmpty() || !s(u, "safe_code").equals(q.s("safe_code")))
                throw new Fail(401, "快捷登录已失效，请使用密码登录");
            return login(u, q);
        });
        on("user/forgetPwd", q -> {
            JsonObject u = st.find("users", "phone", q.s("phone"));
            if (u == null) throw new Fail(404, "账号不存在");
            checkPassword(q.s("password"));
            checkCode(q.s("phone"), q.s("code"));
            u.addProperty("password", q.s("password"));
            return null;
        });
        on("user/updatePassword", q -> {
            JsonObject u = q.me();
            if (!s(u, "password").equals(q.s("old_password"))) throw new Fail(401, "原密码错误");
            checkPassword(q.s("new_password"));
            u.addProperty("password", q.s("new_password"));
            return null;
        });
        on("user/updateUser", q -> {
            JsonObject u = q.me();
            for (String k : new String[]{"name", "name nickname", "avatar", "avatar headimgurl", "info", "birth"})
                if (!q.s(k.split(" ")[0]).isEmpty()) u.addProperty(k.substring(k.indexOf(' ') + 1), q.s(k.split(" ")[0]));
            if (q.i("sex") > 0) u.addProperty("sex", q.i("sex"));
            return userView(u, q.s("token"));
        });
        on("user/verifyToken", q -> obj("phone", s(q.me(), "phone"), "game_token", q.s("token")));
        on("user/myMacList", auth(q -> map(st.where("devices", o -> i(o, "user_id") == q.uid()), d -> {
            JsonObject v = copy(d);
            v.addProperty("b_local", s(d, "mac").equals(q.s("mac")) ? 1 : 0);
            return v;
        })));
        on("user/deleteMac", auth(q -> {
            JsonObject d = st.get("devices", q.i("mac_id"));
            if (i(d, "user_id") != q.uid()) throw new Fail(404, "设备不存在");
            st.table("devices").remove(d);
            return null;
        }));
        on("user/userAuthInfo", q -> q.me().has("auth") ? q.me().get("auth") : obj("status", 0));
        on("user/subAuthInfo", q -> {
            JsonObject u = q.me();
            u.add("auth", obj("status", 1, "realname", q.need("realname", "请输入真实姓名"), "card_no", q.need("card_no", "请输入身份证号"),
                    "card_img", q.s("card_img"), "card_back_img", q.s("card_back_img"), "reason", ""));
            u.addProperty("is_auth", 1);
            u.addProperty("card_no", q.s("card_no"));
            return null;
        });
        on("user/feedback", q -> st.add("feedbacks", obj("user_id", q.my(), "type", q.s("type"), "content", q.need("content", "内容不能为空"),
                "phone", q.s("phone"), "qq", q.s("qq"), "images", q.s("images"), "create_time", now())));
        on("user/searchUser", q -> map(st.where("users", u -> q.i("type") == 1
                ? q.s("content").equals(s(u, "id")) || q.s("content").equals(s(u, "role_id")) || q.s("content").equals(s(u, "phone"))
                : !q.s("content").isEmpty() && (s(u, "name") + s(u, "nickname")).contains(q.s("content"))),
                u -> copy(u, "password", "my_games", "auth", "safe_code", "phone")));

        // games
        on("index/recommend", q -> {
            List<JsonObject> hot = games(q.uid(), g -> true);
            hot.sort(Comparator.comparingInt((JsonObject g) -> i(g, "download_times")).reversed());
            return obj("shop_cover", s(st.conf("shop"), "banner"), "banner_list", st.where("banners", b -> s(b, "at").equals("home")),
                    "game_list", games(q.uid(), g -> true), "article_list", st.where("articles", a -> i(a, "state") == 1)
                            .stream().limit(3).map(a -> article(a, q.uid())).collect(Collectors.toList()),
                    "module_list", st.table("modules"), "gift_game_list", map(games(q.uid(), g -> i(g, "is_gift") == 1), g -> {
                        g.add("images_token", g.getAsJsonArray("images_token").size() > 0 ? g.getAsJsonArray("images_token").get(0) : null);
                        return g;     // this list reads images_token as one string
                    }), "hot_game_list", hot);
        });
        on("index/selected", q -> q.page(games(q.uid(), g -> i(g, "is_selected") == 1)));
        on("index/activity", q -> q.page(st.all("activities")));
        on("index/gameCenter", q -> obj("banner_list", st.where("banners", b -> s(b, "at").equals("center")),
                "game_tab_list", map(st.all("tags"), t -> obj("id", s(t, "id"), "name", s(t, "name")))));
        on("index/gameList", q -> q.page(games(q.uid(), g -> q.i("tab_id") == 0 || has(g, "tab_list", q.i("tab_id")))));
        on("index/shiqiGameList", q -> q.page(games(q.uid(), g -> q.i("cate_id") == 0 || i(g, "cate_id") == q.i("cate_id"))));
        on("index/longZhuCenter", q -> {
            JsonObject zone = st.get("cates", q.i("cate_id"));
            return obj("game_info", game(st.get("games", i(zone, "game_id")), q.uid()),
                    "banner_list", st.where("banners", b -> s(b, "at").equals("zone")),
                    "article_type_list", st.where("cates", c -> i(c, "pid") == i(zone, "id")));
        });
        on("index/gameInfo", q -> {
            JsonObject v = game(st.get("games", q.i("game_id")), q.uid());
            v.add("comment_list", json(newestFirst(st.where("comments", c -> i(c, "type") == 2 && i(c, "type_id") == i(v, "id")
                    && i(c, "pid") == 0)).stream().limit(3).map(c -> comment(c, q.uid())).collect(Collectors.toList())));
            return v;
        });
        on("index/gameLike", q -> {
            JsonObject g = st.get("games", q.i("game_id"));
            inc(g, "likes_times", mark("gl", q.my(), i(g, "id"), q.i("status") == 1));
            return null;
        });
        on("index/download", q -> {
            JsonObject g = st.get("games", q.i("game_id")), u = st.tokens.get(q.s("token"));
            inc(g, "download_times", 1);
            if (u != null && !has(u, "my_games", i(g, "id"))) u.getAsJsonArray("my_games").add(i(g, "id"));
            return null;
        });
        on("common/shareStatic", q -> {
            if (q.i("type") == 2) inc(st.get("games", q.i("type_id")), "share_times", 1);
            if (q.i("type") == 1) inc(st.get("articles", q.i("type_id")), "share_times", 1);
            return null;
        });
        on("user/myGame", auth(q -> q.page(games(q.uid(), g -> has(q.me(), "my_games", i(g, "id"))))));
        on("user/requireSDK", q -> subAccounts(q.me(), q, q.s("pid"), ""));
        on("user/requireSDKNew", routes.get("user/requireSDK"));
        on("user/scanQrcode", this::scan);
        on("user/scanQrcodeNew", this::scan);
        on("user/scanResult", this::scanResult);
        on("user/scanResultNew", this::scanResult);
        on("user/scanCreateUser", q -> createSub(q, q.s("pid").isEmpty() ? s(qr(q.s("qrcode")), "pid") : q.s("pid")));
        on("user/scanCreateUserNew", q -> createSub(q, s(qr(q.s("qrcode")), "pid")));

        // comments (type 1 = article, 2 = game)
        on("index/commentList", q -> {
            List<JsonObject> l = map(newestFirst(st.where("comments", c -> i(c, "type") == q.i("type") && i(c, "type_id") == q.i("type_id")
                    && i(c, "pid") == 0)), c -> comment(c, q.uid()));
            if (q.i("zan_sort") == 1) l.sort(Comparator.comparingInt((JsonObject c) -> i(c, "zan_times")).reversed());
            if (q.i("zan_sort") == 3) l.sort(Comparator.comparingInt((JsonObject c) -> i(c, "num")).reversed());
            return q.page(l);
        });
        on("index/replyCommentPage", q -> q.page(map(st.where("comments", c -> i(c, "pid") == q.i("comment_id")), c -> comment(c, q.uid()))));
        on("index/gameComment", q -> addComment(q, 2, "game_id"));
        on("article/articleCommentNew", q -> addComment(q, 1, "article_id"));
        on("index/commentZan", q -> {
            JsonObject c = st.get("comments", q.i("comment_id"));
            int d = mark("cz", q.my(), i(c, "id"), q.i("type") == 1);
            inc(c, "zan_times", d);
            praised(q, d, i(c, "user_id"), "评论", s(c, "content"), i(c, "type_id"));
            return null;
        });

        // articles and categories
        on("article", q -> q.i("type") == 1
                ? map(st.all("tags"), t -> obj("id", i(t, "id"), "name", s(t, "name"), "type", 1))
                : st.where("cates", c -> i(c, "type") == q.i("type") && (i(c, "pid") == q.i("pid")      // or a zone's tabs by its game's pid
                        || i(c, "pid") != 0 && s(st.get("games", i(st.get("cates", i(c, "pid")), "game_id")), "pid").equals(q.s("pid")))));
        on("article/articlePage", q -> {
            String kw = q.s("keyword");
            if (q.i("type") == 1) return q.page(games(q.uid(), g -> (q.i("type_id") == 0 || has(g, "tab_list", q.i("type_id")))
                    && (s(g, "name") + s(g, "short_info")).contains(kw)));
            return q.page(map(newestFirst(st.where("articles", a -> i(a, "state") == 1 && (q.i("type_id") == 0 || i(a, "type_id") == q.i("type_id"))
                    && (s(a, "title") + s(a, "plain_content") + s(a, "content")).contains(kw))), a -> article(a, q.uid())));
        });
        on("user/myArticle", auth(q -> q.page(map(newestFirst(st.where("articles", a -> i(a, "user_id") == q.uid())), a -> article(a, q.uid())))));
        on("article/articleDetail", q -> {
            JsonObject a = article(st.get("articles", q.i("article_id")), q.uid());
            a.addProperty("is_del", i(a, "user_id") == q.uid() ? "1" : "0");
            a.addProperty("user_is_zan", s(a, "is_zan"));
            return a;
        });
        on("article/zanArticle", q -> {
            JsonObject a = st.get("articles", q.i("article_id"));
            int d = mark("az", q.my(), i(a, "id"), q.i("type") == 1);
            inc(a, "zan", d);
            praised(q, d, i(a, "user_id"), "帖子", s(a, "plain_content"), i(a, "id"));
            return null;
        });
        on("article/delArticle", q -> {
            JsonObject a = st.get("articles", q.i("article_id"));
            if (i(a, "user_id") != q.my()) throw new Fail(403, "只能删除自己的帖子");
            st.table("articles").remove(a);
            return null;
        });
        on("article/subArticle", q -> {
            JsonObject u = q.me(), cate = st.get("cates", q.i("type_id"));
            if (i(cate, "can_send") == 0) throw new Fail(403, "该版块不能发帖");
            JsonArray images = list(q.s("images"));
            if (images.size() == 0 && !q.s("img_path").isEmpty()) images.add(q.s("img_path"));
            if (q.s("content").isEmpty() && images.size() == 0 && q.s("video_path").isEmpty()) throw new Fail(400, "内容不能为空");
            JsonObject a = st.add("articles", obj("type_id", i(cate, "id"), "user_id", i(u, "id"), "title", q.s("title"),
                    "content", q.s("content"), "plain_content", q.s("plain_content"), "img_path", q.s("img_path"),
                    "video_path", q.s("video_path"), "images", images, "zan", 0, "comment_times", 0, "create_time", now(),
                    "content_mode", !q.p.containsKey("images") && !q.s("title").isEmpty() ? 0 : q.s("video_path").isEmpty() ? 1 : 2, "state", 1));
            mentions(q, u, q.s("plain_content"), i(a, "id"));
            return article(a, i(u, "id"));
        });

        // messages (notices with user_id 0 go to everyone)
        on("user/getNoticeCount", q -> {
            int uid = q.my();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : st.all("notice_types")) {
                List<JsonObject> l = st.where("notices", n -> i(n, "type") == i(t, "type") && (i(n, "user_id") == 0 || i(n, "user_id") == uid));
                out.add(obj("type", i(t, "type"), "type_name", s(t, "type_name"), "notice_info", l.isEmpty() ? null : l.get(l.size() - 1),
                        "count", l.stream().filter(n -> !marked("nr", uid, i(n, "id"))).count()));
            }
            return out;
        });
        on("user/getSystemNoticeList", q -> {
            int uid = q.my();
            return q.page(map(newestFirst(st.where("notices", n -> i(n, "type") == q.i("type") && (i(n, "user_id") == 0 || i(n, "user_id") == uid))),
                    n -> {
                        JsonObject v = copy(n);
                        v.addProperty("is_read", marked("nr", uid, i(n, "id")) ? 1 : 0);
                        return i(n, "user_id") == 0 ? v : author(v);
                    }));
        });
        on("user/setNoticeRead", q -> {
            int uid = q.my();
            for (JsonObject n : st.where("notices", n -> i(n, "type") == q.i("type"))) mark("nr", uid, i(n, "id"), true);
            return null;
        });

        // gifts and coupons
        on("index/gameGiftList", q -> q.page(map(st.where("gifts", g -> q.i("game_id") == 0 || i(g, "game_id") == q.i("game_id")),
                g -> gift(g, q.uid()))));
        on("index/gameGiftInfo", q -> gift(st.get("gifts", q.i("gift_id")), q.uid()));
        on("index/getGiftCode", q -> {
            int uid = q.my();
            JsonObject g = st.get("gifts", q.i("gift_id")), c = claim(i(g, "id"), uid);
            if (c == null) {
                for (JsonElement code : g.getAsJsonArray("codes"))
                    if (c == null && st.find("gift_claims", "code", code.getAsString()) == null)
                        c = st.add("gift_claims", obj("user_id", uid, "gift_id", i(g, "id"), "code", code.getAsString(),
                                "create_time", now(), "status", 1));
                if (c == null) throw new Fail(403, "礼包已领完");
            }
            return c;
        });
        on("user/myGiftList", auth(q -> q.page(map(newestFirst(st.where("gift_claims", c -> i(c, "user_id") == q.uid())), c -> {
            JsonObject g = gift(st.get("gifts", i(c, "gift_id")), q.uid());
            return obj("gift_id", i(g, "id"), "gift_name", s(g, "name"), "game_name", s(g, "game_name"), "icon_token", s(g, "game_icon"),
                    "end_time", s(g, "end_time"), "gift_code", s(c, "code"));
        }))));
        on("user/myGiftInfo", q -> {
            JsonObject c = claim(q.i("gift_id"), q.my());
            if (c == null) throw new Fail(404, "未领取该礼包");
            JsonObject g = gift(st.get("gifts", q.i("gift_id")), q.uid());
            return obj("gift_name", s(g, "name"), "game_name", s(g, "game_name"), "game_icon", s(g, "game_icon"), "gift_code", s(c, "code"),
                    "create_time", s(c, "create_time"), "end_time", s(g, "end_time"), "content", s(g, "content"), "introduce", s(g, "introduce"));
        });
        on("index/gameCouponList", q -> q.page(map(st.where("coupons", c -> q.i("game_id") == 0 || i(c, "game_id") == q.i("game_id")),
                c -> coupon(c, q.uid()))));
        on("index/getCoupon", q -> {
            int uid = q.my();
            JsonObject c = st.get("coupons", q.i("coupon_id"));
            if (couponClaimed(i(c, "id"), uid)) throw new Fail(403, "已领取过该优惠券");
            if (i(coupon(c, uid), "get_amount") >= i(c, "amount")) throw new Fail(403, "优惠券已领完");
            return st.add("coupon_claims", obj("user_id", uid, "coupon_id", i(c, "id"), "create_time", now()));
        });
        on("user/myCouponList", q -> {
            int uid = q.my();
            JsonObject r = q.page(map(st.where("coupons", c -> couponClaimed(i(c, "id"), uid)), c -> coupon(c, uid)));
            r.addProperty("tip", "优惠券在游戏内支付时使用");
            return r;
        });

        // mall
        on("shop/index", q -> obj("banner", s(st.conf("shop"), "banner"), "list", q.page(st.all("goods")).get("list")));
        on("shop/detail", q -> {
            JsonObject v = copy(st.get("goods", q.i("goods_id")));
            v.addProperty("can_buy", i(v, "amount") > 0 ? 1 : 0);
            v.addProperty("buy_num", st.where("purchases", o -> i(o, "goods_id") == i(v, "id") && i(o, "user_id") == q.uid()).size());
            return v;
        });
        on("shop/submitOrder", q -> {
            JsonObject u = q.me(), g = st.get("goods", q.i("goods_id")), w = wallet(u);
            checkPay(w, q.s("pay_password"));
            if (i(g, "amount") <= 0) throw new Fail(403, "商品已售罄");
            if (i(w, "b_coin") < i(g, "price")) throw new Fail(405, "B币余额不足");
            inc(w, "b_coin", -i(g, "price"));
            inc(g, "amount", -1);
            inc(g, "sale_num", 1);
            inc(g, "total_sale_num", 1);
            bill(u, "购买" + s(g, "name"), 2, i(g, "price"), i(w, "b_coin"), "B币");
            return st.add("purchases", obj("user_id", i(u, "id"), "goods_id", i(g, "id"), "name", s(g, "name"), "cover_token", s(g, "cover"),
                    "price", s(g, "price"), "status", 1, "complete_time", now()));
        });
        on("user/myGoodsList", auth(q -> q.page(newestFirst(st.where("purchases", o -> i(o, "user_id") == q.uid())))));

        // wallet and pay
        on("user/myWallet", q -> walletView(wallet(q.me())));
        Route bind = q -> {
            JsonObject u = q.me(), w = wallet(u);
            q.need("code", "授权失败");
            w.addProperty("is_bind", 1);
            w.addProperty("nickname", s(u, "name"));
            w.addProperty("headimgurl", s(u, "avatar"));
            return obj("is_bind", 1, "nickname", s(u, "name"), "headimgurl", s(u, "avatar"), "code", q.s("code"));
        };
        on("user/wechatLogin", bind);
        on("user/alipayLogin", bind);
        on("user/updatePayPassword", q -> {
            JsonObject u = q.me();
            if (!s(u, "phone").equals(q.s("phone"))) throw new Fail(403, "手机号与账号不符");
            if (!q.s("password").matches("\\d{6}")) throw new Fail(400, "支付密码为6位数字");
            checkCode(q.s("phone"), q.s("code"));
            wallet(u).addProperty("pay_password", q.s("password"));
            return null;
        });
        on("user/saveCashOut", q -> {
            JsonObject u = q.me(), w = wallet(u), conf = st.conf("wallet_conf");
            checkPay(w, q.s("pay_password"));
            double amount = Double.parseDouble("0" + q.s("amount")), fee = Math.round(amount * d(conf, "service_rate") * 100) / 100.0;
            if (i(w, "status") == 0) throw new Fail(403, "钱包已冻结");
            if (amount < d(conf, "cash_min") || amount > d(conf, "cash_max")) throw new Fail(400, "提现金额超出范围");
            if (d(w, "balance") < amount) throw new Fail(405, "余额不足");
            w.addProperty("balance", Math.round((d(w, "balance") - amount) * 100) / 100.0);
            String time = now();
            st.add("cash_outs", obj("user_id", i(u, "id"), "title", "提现到" + ("2".equals(q.s("type")) ? "支付宝" : "微信"),
                    "total_fee", amount, "service_fee", fee, "create_time", time, "status", 1, "status_name", "审核中", "remark", ""));
            return obj("cash_out_type", q.s("type"), "amount", amount, "tip", "提现申请已提交，请等待审核", "create_time", time);
        });
        on("user/getCashOutList", auth(q -> q.page(newestFirst(st.where("cash_outs", o -> i(o, "user_id") == q.uid()
                && (q.i("status") == 0 || i(o, "status") == q.i("status")))))));
        on("user/getComeInList", auth(q -> q.page(newestFirst(st.where("come_ins", o -> i(o, "user_id") == q.uid())))));
        on("user/myBList", auth(q -> q.page(newestFirst(st.where("bills", o -> i(o, "user_id") == q.uid()
                && (q.i("type") == 0 || i(o, "type") == q.i("type")))))));
        on("pay/recharge", q -> {
            JsonObject u = q.me();
            if (q.i("amount") <= 0) throw new Fail(400, "请选择充值数量");
            int rate = Math.max(1, i(st.conf("wallet_conf"), "b_coin_rate"));
            JsonObject o = st.add("orders", obj("user_id", i(u, "id"), "amount", q.i("amount"), "status", 0,
                    "total_fee", String.format("%.2f", q.i("amount") / (double) rate), "create_time", now()));
            o.addProperty("order_num", "R" + System.currentTimeMillis() + i(o, "id"));
            return obj("order_num", s(o, "order_num"), "total_fee", s(o, "total_fee"), "create_time", s(o, "create_time"));
        });
        on("pay/aliPay", q -> {
            JsonObject o = order(q);
            return "app_id=standin&method=alipay.trade.app.pay&out_trade_no=" + s(o, "order_num") + "&total_amount=" + s(o, "total_fee");
        });
        on("pay/wxPay", q -> {
            JsonObject o = order(q);
            return obj("name", "wx-standin", "id", "standin-partner", "version", s(o, "order_num"), "package", "Sign=WXPay",
                    "type", Integer.toHexString(rnd.nextInt()), "url", String.valueOf(System.currentTimeMillis() / 1000), "downloadUrl", "unsigned");
        });
        on("pay/h5Url", q -> base + "/h5/pay");
    }

    private JsonObject order(Req q) {
        JsonObject o = st.find("orders", "order_num", q.s("order_num"));
        if (o == null || i(o, "user_id") != q.my()) throw new Fail(404, "订单不存在");
        return o;
    }
}
