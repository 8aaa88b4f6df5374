package stub.server;

// Stand-in for the app's backend, which can't be had: state in memory, seeded from seed.json.

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class Server {
    static final String PREFIX = "/index.php/index/";
    static final int PAGE = 10;
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILE = Pattern.compile("filename=\"([^\"]*)\"");

    interface Api {
        Object call(Req r);
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static class Req {
        final Map<String, String> f = new HashMap<>();
        final List<Object[]> files = new ArrayList<>(); // {part name, file name, bytes}
        boolean multipart;

        String s(String k) {
            return f.get(k);
        }

        String need(String k, String msg) {
            String v = f.get(k);
            if (v == null || v.trim().isEmpty()) throw fail(msg);
            return v.trim();
        }

        long l(String k) {
            try {
                return Long.parseLong(f.get(k).trim());
            } catch (RuntimeException e) {
                throw fail("参数错误");
            }
        }

        int i(String k) {
            return (int) l(k);
        }

        double d(String k, String msg) {
            try {
                return Double.parseDouble(f.get(k).trim());
            } catch (RuntimeException e) {
                throw fail(msg);
            }
        }
    }

    private final HttpServer http;
    private final JSONObject db = new JSONObject();
    private final Path seed;
    private final Map<String, Api> routes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();

    public static Server start(int port) throws IOException {
        return new Server(port, Paths.get("stubs/server/seed.json"));
    }

    public Server(int port, Path seed) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.seed = seed;
        reset();
        new Account(this);
        new Shop(this);
        new Booking(this);
        new News(this);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Back to the seed data, with no uploads. */
    public synchronized void reset() throws IOException {
        db.clear();
        db.putAll(JSON.parseObject(new String(Files.readAllBytes(seed), UTF_8).replace("{host}", url())));
        files.clear();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The live tables: users, sessions, sms, addresses, carts, goods_orders, subscribes, orders, ... */
    public JSONObject state() {
        return db;
    }

    public synchronized String smsCode(String mobile) {
        return obj("sms").getString(mobile);
    }

    /** Opens a session for a user as login does; returns its token. */
    public synchronized String token(String mobile) {
        return session(find("users", "mobile", mobile));
    }

    /** Bytes of an uploaded file, by its URL. */
    public synchronized byte[] file(String url) {
        return files.get(url.replace(url(), ""));
    }

    void on(String path, Api api) {
        routes.put(path, api);
    }

    private void serve(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath();
        byte[] out;
        String type = "application/json; charset=utf-8";
        synchronized (this) {
            Api api = path.startsWith(PREFIX) ? routes.get(path.substring(PREFIX.length())) : null;
            if (path.startsWith("/static/")) {
                out = PNG;
                type = "image/png";
            } else if (path.startsWith("/upload/") && files.containsKey(path.substring(1))) {
                out = files.get(path.substring(1));
                type = path.endsWith(".png") ? "image/png" : "image/jpeg";
            } else if (api == null) {
                x.sendResponseHeaders(404, -1);
                x.close();
                return;
            } else {
                String handler = x.getRequestHeaders().getFirst("handler");
                JSONObject env = new JSONObject(true);
                env.put("code", 1);
                env.put("msg", "ok");
                env.put("data", null);
                try {
                    env.put("data", api.call(parse(x)));
                } catch (Fail e) {
                    env.put("code", e.code);
                    env.put("msg", e.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    env.put("code", 0);
                    env.put("msg", "参数错误");
                }
                env.put("handler", handler);
                out = JSON.toJSONString(env, SerializerFeature.WriteMapNullValue,
                        SerializerFeature.DisableCircularReferenceDetect).getBytes(UTF_8);
            }
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(200, out.length);
        try (OutputStream os = x.getResponseBody()) {
            os.write(out);
        }
    }

    private static Req parse(HttpExchange x) throws IOException {
        Req r = new Req();
        form(r, x.getRequestURI().getRawQuery());
        byte[] body = x.getRequestBody().readAllBytes();
        String ct = x.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.startsWith("multipart/")) {
            r.multipart = true;
            String boundary = ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + boundary))) {
                int h = part.indexOf("\r\n\r\n");
                Matcher n = NAME.matcher(part);
                if (h < 0 || !n.find() || n.start() > h) continue;
                String data = part.substring(h + 4);
                if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
                Matcher fn = FILE.matcher(part.substring(0, h));
                if (fn.find()) r.files.add(new Object[]{n.group(1), fn.group(1), data.getBytes(ISO_8859_1)});
                else r.f.put(n.group(1), new String(data.getBytes(ISO_8859_1), UTF_8));
            }
        } else {
            form(r, new String(body, UTF_8));
        }
        return r;
    }

    private static void form(Req r, String s) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int e = kv.indexOf('=');
            String k = URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), UTF_8);
            r.f.put(k, e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), UTF_8));
        }
    }

    // ---- helpers shared by the Api classes

    static Fail fail(String msg) {
        return new Fail(0, msg);
    }

    static boolean eq(Object a, Object b) {
        return a != null && b != null && a.toString().equals(b.toString());
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static JSONObject pick(JSONObject src, String... keys) {
        JSONObject v = new JSONObject(true);
        for (String k : keys) if (src.containsKey(k)) v.put(k, src.get(k));
        return v;
    }

    static JSONObject row(Object... kv) {
        JSONObject v = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) v.put((String) kv[i], kv[i + 1]);
        return v;
    }

    static <T> List<T> page(List<T> all, Req r) {
        int from = r.i("page") * PAGE;
        return from < 0 || from >= all.size() ? new ArrayList<>()
                : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    static List<JSONObject> newest(List<JSONObject> rows) {
        rows.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("id")).reversed());
        return rows;
    }

    JSONArray t(String name) {
        JSONArray a = db.getJSONArray(name);
        if (a == null) db.put(name, a = new JSONArray());
        return a;
    }

    JSONObject obj(String name) {
        JSONObject o = db.getJSONObject(name);
        if (o == null) db.put(name, o = new JSONObject(true));
        return o;
    }

    List<JSONObject> rows(String table, Predicate<JSONObject> p) {
        return t(table).stream().map(o -> (JSONObject) o).filter(p).collect(Collectors.toList());
    }

    JSONObject find(String table, String key, Object v) {
        List<JSONObject> l = rows(table, o -> eq(o.get(key), v));
        return l.isEmpty() ? null : l.get(0);
    }

    JSONObject get(String table, Object id, String msg) {
        JSONObject o = find(table, "id", id);
        if (o == null) throw fail(msg);
        return o;
    }

    /** A row of the table that belongs to the user through the key (user_id, member_id, ...). */
    JSONObject mine(String table, Object id, String key, JSONObject u, String msg) {
        JSONObject o = find(table, "id", id);
        if (o == null || !eq(o.get(key), u.get("id"))) throw fail(msg);
        return o;
    }

    JSONObject add(String table, JSONObject row) {
        long id = rows(table, o -> true).stream().mapToLong(o -> o.getLongValue("id")).max().orElse(0) + 1;
        row.put("id", id);
        t(table).add(row);
        return row;
    }

    JSONObject auth(Req r) {
        Object uid = r.s("token") == null ? null : obj("sessions").get(r.s("token"));
        JSONObject u = find("users", "id", uid);
        if (u == null || !eq(u.get("mobile"), r.s("mobile"))) throw new Fail(-1, "请先登录");
        return u;
    }

    String session(JSONObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        obj("sessions").put(token, u.get("id"));
        return token;
    }

    JSONObject designer(Object idOrMobile) {
        JSONObject u = find("users", "mobile", idOrMobile);
        if (u == null) u = find("users", "id", idOrMobile);
        if (u == null || u.getIntValue("apply_status") != 2) throw fail("设计师不存在");
        return u;
    }

    String income(JSONObject u) {
        return money(rows("incomes", o -> eq(o.get("user_id"), u.get("id"))).stream()
                .mapToDouble(o -> o.getDoubleValue("money")).sum());
    }

    JSONObject user(JSONObject u) {
        JSONObject v = (JSONObject) u.clone();
        v.remove("password");
        v.put("income", income(u));
        List<JSONObject> a = rows("addresses", o -> eq(o.get("user_id"), u.get("id")) && o.getIntValue("default_address") == 1);
        v.put("address", a.isEmpty() ? null : a.get(0));
        return v;
    }

    JSONObject brief(Object userId) {
        JSONObject u = find("users", "id", userId);
        return u == null ? null : pick(u, "id", "mobile", "nick", "avatar", "expend", "scribe_money");
    }

    JSONObject goods(Object id) {
        JSONObject g = find("goods", "id", id);
        return g == null ? null : (JSONObject) g.clone();
    }

    JSONObject moment(JSONObject c) {
        JSONObject v = pick(c, "info", "reply", "time");
        JSONObject by = brief(c.get("user_id"));
        v.put("img", by.get("avatar"));
        v.put("member_id", by.get("nick"));
        v.put("desinger", by);
        return v;
    }

    boolean done(JSONObject u, int task) {
        String day = LocalDate.now().toString();
        return !rows("tasks", o -> eq(o.get("user_id"), u.get("id")) && eq(o.get("day"), day)
                && o.getIntValue("task") == task).isEmpty();
    }

    /** Marks a daily task done; the first time each day earns points. */
    void task(JSONObject u, int task) {
        if (done(u, task)) return;
        add("tasks", row("user_id", u.get("id"), "day", LocalDate.now().toString(), "task", task));
        u.put("score", u.getIntValue("score") + 5);
    }

    static JSONArray list(String comma) {
        JSONArray a = new JSONArray();
        if (comma != null) for (String v : comma.split(",")) if (!v.trim().isEmpty()) a.add(v.trim());
        return a;
    }

    /** Records a payment and answers what the billing stand-ins are handed; nothing confirms it, so the order stays unpaid. */
    JSONObject payment(String kind, Object ref, String type, String amount) {
        if (!"1".equals(type) && !"2".equals(type)) throw fail("请选择支付方式");
        JSONObject p = add("payments", row("kind", kind, "ref", ref, "pay_type", type, "amount", amount, "status", 0, "time", now()));
        String no = "P" + p.get("id");
        return row("param", "out_trade_no=" + no + "&total_amount=" + amount, "mch_id", "stub",
                "prepay_id", no, "nonce_str", UUID.randomUUID().toString().replace("-", ""),
                "timestamp", String.valueOf(now()), "sign", "stub");
    }

    /** Stores an uploaded file part and returns its URL. */
    String store(Object[] part) {
        String name = (String) part[1];
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
        String path = "upload/" + UUID.randomUUID().toString().replace("-", "") + ext;
        files.put(path, (byte[]) part[2]);
        return url() + path;
    }
}
