/*
 * Each request enters serve, which normalizes the path (leading slashes, URL decoding, doubled
 * slashes and an "api/" prefix removed), merges query, form or JSON-object body fields into one
 * params map, and asks findRoute for the longest matching route key. A path with no route goes to
 * serveFile, which stores uploads or serves files and pages. A route runs through run under this
 * object's lock with a fresh Ctx, where eval expands the route's templates into the {"status",
 * "message", "data"} envelope. NoLogin and Fail become envelope answers sent with HTTP 200, and
 * other runtime errors become a 500 envelope.
 */
package com.talrivel.apistub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for the app's API server (Connects.baseUrl and the H5 bases): NOT the real server, which
 * can't be had. A small HTTP server on the JDK's com.sun.net.httpserver, on 127.0.0.1, that answers
 * the paths the app calls in the envelope HttpHelper and the OkGo callbacks read
 * ({"status", "message", "data"}, lists also as "pageData": {"rows", "total"}, the total as a string).
 *
 * Everything it answers comes from data.json (loaded from the class path beside this class) or
 * from what the app sent: data.json holds the collections (users, courses, chapters, comments,
 * dynamics, classes, notes, vip items...), the messages and status codes, and a route table that
 * maps each endpoint path to an operation on a collection (get, list, add, update, remove, login,
 * sms, pay) with a small template language for the shape of the answer (see "about" in data.json).
 * What the app posts (comments, likes, follows, posts, clock-ins, profile edits, orders) is kept in
 * memory for the life of the server, so a later read shows it. Orders are created but never paid.
 * Files PUT or POSTed to any path that is not a route (OSS puts, "vod/upload") are kept and served
 * back by GET; a "pages" item answers GETs under its path with an HTML page, or with its "file"
 * (beside data.json) when it names one.
 */
public class ApiServer {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final JsonArray DEFAULT_PAGING = new JsonParser().parse("[\"$p.page\", \"$p.limit\"]").getAsJsonArray();
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final JsonObject db;
    private final JsonObject routes;
    private final JsonObject messages;
    private final JsonObject statuses;
    private final Map<String, String> sessions = new HashMap<String, String>();
    private final Map<String, String> smsCodes = new HashMap<String, String>();
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private final Map<String, String> fileTypes = new HashMap<String, String>();
    private final SecureRandom random = new SecureRandom();
    private long nextId;
    private final java.util.concurrent.atomic.AtomicInteger busy = new java.util.concurrent.atomic.AtomicInteger();
    private volatile long lastAnswer;

    private ApiServer(int port, JsonObject data) throws IOException {
        this.db = data.getAsJsonObject("collections");
        this.routes = data.getAsJsonObject("routes");
        this.messages = data.getAsJsonObject("messages");
        this.statuses = data.getAsJsonObject("statuses");
        this.nextId = data.get("firstId").getAsLong();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        Ctx load = new Ctx();
        for (Map.Entry<String, JsonElement> e : db.entrySet()) {
            e.setValue(eval(e.getValue(), load));
        }
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "api-stand-in");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                busy.incrementAndGet();
                try {
                    serve(exchange);
                } finally {
                    lastAnswer = System.currentTimeMillis();
                    busy.decrementAndGet();
                }
            }
        });
        server.start();
    }

    /** Starts the stand-in on 127.0.0.1:port (0 = a free port) with the data.json beside this class. */
    public static ApiServer start(int port) {
        InputStream in = ApiServer.class.getResourceAsStream("data.json");
        if (in == null) {
            throw new IllegalStateException("data.json is not on the class path beside ApiServer");
        }
        try {
            JsonObject data = new JsonParser().parse(new InputStreamReader(in, UTF8)).getAsJsonObject();
            in.close();
            return new ApiServer(port, data);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** True when no request is being answered and the last answer is at least this old. */
    public boolean quiet(long millis) {
        return busy.get() == 0 && System.currentTimeMillis() - lastAnswer >= millis;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last code that the sms endpoint "sent" to this phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** A live collection of the data (tests may read it or add to it through add). */
    public synchronized JsonArray collection(String name) {
        JsonArray a = db.getAsJsonArray(name);
        if (a == null) {
            a = new JsonArray();
            db.add(name, a);
        }
        return a;
    }

    /** Adds one item (a JSON object) to a collection; gives it an id when it has none. */
    public synchronized JsonObject add(String collection, String json) {
        JsonObject o = new JsonParser().parse(json).getAsJsonObject();
        if (!o.has("id")) {
            o.addProperty("id", String.valueOf(nextId++));
        }
        collection(collection).add(o);
        return o;
    }

    /** Logs a user in by phone without a password (for tests) and answers the token, or null. */
    public synchronized String tokenFor(String mobile) {
        for (JsonElement e : collection("users")) {
            if (mobile.equals(str(e.getAsJsonObject().get("mobile")))) {
                return newToken(str(e.getAsJsonObject().get("id")));
            }
        }
        return null;
    }

    /** The bytes stored by an upload at this path (without the leading slash), or null. */
    public synchronized byte[] file(String path) {
        return files.get(path);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        ApiServer s = start(port);
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            java.net.URI target = ex.getRequestURI();
            // the OSS SDK puts to an IP endpoint at "//objectKey", which parses as an authority
            String path = target.getScheme() == null && target.getRawAuthority() != null
                    ? target.getRawAuthority() + target.getRawPath() : target.getRawPath();
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            path = URLDecoder.decode(path, "UTF-8");
            path = path.replaceAll("/{2,}", "/");
            if (path.startsWith("api/")) {
                path = path.substring(4);
            }
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> params = new LinkedHashMap<String, String>();
            parseQuery(ex.getRequestURI().getRawQuery(), params);
            String apiPath = path.endsWith("?") ? path.substring(0, path.length() - 1) : path;
            Object[] route = findRoute(apiPath);
            if (route == null) {
                String address = ex.getRequestHeaders().getFirst("X-Upload-Address");
                if ("vod/upload".equals(path) && address != null && address.matches(".*/vod/[^/?]+")) {
                    path = address.substring(address.lastIndexOf("/vod/") + 1);
                }
                serveFile(ex, method, path, body, type);
                return;
            }
            JsonElement json = null;
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, UTF8), params);
            } else if (body.length > 0) {
                try {
                    json = new JsonParser().parse(new String(body, UTF8));
                } catch (RuntimeException notJson) {
                    json = null;
                }
                if (json != null && json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        if (!params.containsKey(e.getKey()) && e.getValue().isJsonPrimitive()) {
                            params.put(e.getKey(), e.getValue().getAsString());
                        }
                    }
                }
            }
            for (Map.Entry<String, String> e : new ArrayList<Map.Entry<String, String>>(params.entrySet())) {
                if (e.getValue().startsWith("{")) {
                    try {
                        for (Map.Entry<String, JsonElement> m : new JsonParser().parse(e.getValue()).getAsJsonObject().entrySet()) {
                            params.put(e.getKey() + "." + m.getKey(), str(m.getValue()));
                        }
                    } catch (RuntimeException notJson) {
                        // a plain value that starts with a brace
                    }
                }
            }
            String token = ex.getRequestHeaders().getFirst("Authorization");
            if (token == null || token.length() == 0) {
                token = ex.getRequestHeaders().getFirst("token");
            }
            JsonObject answer;
            synchronized (this) {
                Ctx c = new Ctx();
                c.params = params;
                c.method = method;
                c.body = json;
                c.tail = (String[]) route[1];
                String uid = token == null ? null : sessions.get(token.replace("Bearer ", "").trim());
                c.me = uid == null ? null : findById("users", uid);
                try {
                    answer = run(((JsonElement) route[0]).getAsJsonObject(), c);
                } catch (NoLogin n) {
                    answer = envelope(statuses.get("noLogin"), msg("noLogin"), JsonNull.INSTANCE);
                } catch (Fail f) {
                    answer = envelope(f.status != null ? f.status : statuses.get("fail"), msg(f.key), JsonNull.INSTANCE);
                }
            }
            send(ex, 200, "application/json;charset=utf-8", GSON.toJson(answer).getBytes(UTF8));
        } catch (RuntimeException e) {
            JsonObject err = envelope(statuses.get("error"), new JsonPrimitive(String.valueOf(e)), JsonNull.INSTANCE);
            send(ex, 500, "application/json;charset=utf-8", GSON.toJson(err).getBytes(UTF8));
        }
    }

    private void serveFile(HttpExchange ex, String method, String path, byte[] body, String type) throws IOException {
        if ("PUT".equals(method) || "POST".equals(method)) {
            if (type != null && type.startsWith("multipart/form-data")) {
                body = firstPart(body, type);
            }
            String key = path;
            JsonObject data = new JsonObject();
            synchronized (this) {
                if (path.equals("vod/upload")) {
                    key = "vod/" + (nextId++);
                }
                if (key.startsWith("vod/")) {
                    data.addProperty("videoId", key.substring(4));
                }
                files.put(key, body);
                fileTypes.put(key, type);
            }
            data.addProperty("path", key);
            data.addProperty("url", baseUrl() + key);
            send(ex, 200, "application/json;charset=utf-8",
                    GSON.toJson(envelope(statuses.get("ok"), msg("ok"), data)).getBytes(UTF8));
            return;
        }
        byte[] f;
        String t;
        synchronized (this) {
            f = files.get(path);
            t = fileTypes.get(path);
        }
        if (f != null && ("GET".equals(method) || "HEAD".equals(method))) {
            send(ex, 200, t == null || t.startsWith("multipart") ? "application/octet-stream" : t, f);
            return;
        }
        JsonObject page = null;
        synchronized (this) {
            for (JsonElement e : collection("pages")) {
                String p = str(e.getAsJsonObject().get("path"));
                if ((path.equals(p) || path.startsWith(p + "/")) && (page == null || p.length() > str(page.get("path")).length())) {
                    page = e.getAsJsonObject();
                }
            }
        }
        if (page != null && "GET".equals(method) && page.has("file")) {
            String name = str(page.get("file"));
            send(ex, 200, java.net.URLConnection.guessContentTypeFromName(name), readAll(ApiServer.class.getResourceAsStream(name)));
            return;
        }
        if (page != null && "GET".equals(method)) {
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + str(page.get("title"))
                    + "</title></head><body><h1>" + str(page.get("title")) + "</h1>" + str(page.get("html")) + "</body></html>";
            send(ex, 200, "text/html;charset=utf-8", html.getBytes(UTF8));
            return;
        }
        send(ex, 404, "application/json;charset=utf-8",
                GSON.toJson(envelope(statuses.get("notFound"), msg("notFound"), JsonNull.INSTANCE)).getBytes(UTF8));
    }

    private static byte[] firstPart(byte[] body, String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return body;
        }
        String boundary = "--" + type.substring(b + 9).replace("\"", "").trim();
        String s = new String(body, Charset.forName("ISO-8859-1"));
        int start = s.indexOf("\r\n\r\n", s.indexOf(boundary));
        int end = s.indexOf("\r\n" + boundary, start + 4);
        if (start < 0 || end < 0) {
            return body;
        }
        return s.substring(start + 4, end).getBytes(Charset.forName("ISO-8859-1"));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    private static void parseQuery(String q, Map<String, String> into) throws IOException {
        if (q == null || q.length() == 0) {
            return;
        }
        for (String pair : q.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IllegalArgumentException bad) {
                into.put(k, v);
            }
        }
    }

    /** Longest route key that is the path or a prefix of it at a "/" boundary; the rest are tail segments. */
    private Object[] findRoute(String path) {
        String p = path;
        while (true) {
            JsonElement r = routes.get(p);
            if (r == null && !p.endsWith("/")) {
                r = routes.get(p + "/");
            }
            if (r != null) {
                String rest = path.substring(p.length());
                while (rest.startsWith("/")) {
                    rest = rest.substring(1);
                }
                return new Object[]{r, rest.length() == 0 ? new String[0] : rest.split("/")};
            }
            int i = p.lastIndexOf('/');
            if (i <= 0) {
                return null;
            }
            p = p.substring(0, i);
        }
    }

    // ------------------------------------------------------------------ operations

    private static class NoLogin extends RuntimeException {
    }

    private static class Fail extends RuntimeException {
        final String key;
        final JsonElement status;

        Fail(String key, JsonElement status) {
            this.key = key;
            this.status = status;
        }
    }

    private static class Ctx {
        Map<String, String> params;
        String method;
        JsonElement body;
        String[] tail;
        JsonObject me;
        JsonElement item;
        JsonElement created;
        JsonElement el;
        JsonArray list;
        int total;
        String token;
    }

    private JsonObject run(JsonObject r, Ctx c) {
        if (r.has(c.method)) {
            r = r.getAsJsonObject(c.method);
        }
        String op = r.has("op") ? r.get("op").getAsString() : "get";
        if (r.has("auth") && r.get("auth").getAsBoolean() && c.me == null) {
            throw new NoLogin();
        }
        if (r.has("from") && !"list".equals(op)) {
            c.item = first(r.get("from").getAsString(), r.getAsJsonObject("where"), c, !r.has("loose"));
            if (c.item == null && r.has("need")) {
                throw new Fail(r.get("need").getAsString(), null);
            }
        }
        check(r, c);
        JsonElement def = JsonNull.INSTANCE;
        if ("get".equals(op)) {
            def = c.item == null ? JsonNull.INSTANCE : eachOf(r, c.item, c);
        } else if ("list".equals(op)) {
            list(r, c);
            def = c.list;
        } else if ("calendar".equals(op)) {
            def = calendar(r, c);
        } else if ("add".equals(op)) {
            def = add(r, c);
        } else if ("update".equals(op)) {
            def = update(r, c);
        } else if ("remove".equals(op)) {
            remove(r, c);
        } else if ("login".equals(op)) {
            def = login(r, c);
        } else if ("sms".equals(op)) {
            String phone = str(eval(r.get("phone"), c));
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                code.append(random.nextInt(10));
            }
            smsCodes.put(phone, code.toString());
        } else if ("logout".equals(op)) {
            sessions.values().remove(c.me == null ? "" : str(c.me.get("id")));
        }
        if (!"add".equals(op) && r.has("also") && c.me != null) {
            JsonElement keep = c.created;
            for (JsonElement also : r.getAsJsonArray("also")) {
                also(also.getAsJsonObject().deepCopy(), c);
            }
            c.created = keep;
        }
        JsonElement data = r.has("data") ? eval(r.get("data"), c) : def;
        JsonObject env = envelope(r.has("status") ? eval(r.get("status"), c) : statuses.get("ok"),
                r.has("message") ? eval(r.get("message"), c) : msg("ok"), data);
        if ("list".equals(op)) {
            JsonObject page = new JsonObject();
            page.add("rows", c.list);
            page.addProperty("total", String.valueOf(c.total));
            env.add("pageData", page);
        }
        if (r.has("extra")) {
            for (Map.Entry<String, JsonElement> e : eval(r.get("extra"), c).getAsJsonObject().entrySet()) {
                env.add(e.getKey(), e.getValue());
            }
        }
        return env;
    }

    /** "check": [{"eq"|"ne": [a, b]} or {"has": a}, with "msg" (a messages key) and optional "status"]. */
    private void check(JsonObject r, Ctx c) {
        if (!r.has("check")) {
            return;
        }
        for (JsonElement e : r.getAsJsonArray("check")) {
            JsonObject ck = e.getAsJsonObject();
            boolean ok;
            if (ck.has("has")) {
                ok = !isEmpty(eval(ck.get("has"), c));
            } else if (ck.has("none")) {
                ok = isEmpty(eval(ck.get("none"), c));
            } else if (ck.has("le")) {
                String a = str(eval(ck.getAsJsonArray("le").get(0), c));
                String b = str(eval(ck.getAsJsonArray("le").get(1), c));
                ok = isNumber(a) && isNumber(b) && Double.parseDouble(a) <= Double.parseDouble(b);
            } else {
                JsonArray ab = ck.has("eq") ? ck.getAsJsonArray("eq") : ck.getAsJsonArray("ne");
                String a = str(eval(ab.get(0), c));
                boolean same = a.length() > 0 && a.equals(str(eval(ab.get(1), c)));
                ok = ck.has("eq") == same;
            }
            if (!ok) {
                throw new Fail(ck.get("msg").getAsString(), ck.get("status"));
            }
        }
    }

    private void list(JsonObject r, Ctx c) {
        List<JsonObject> found = select(str(eval(r.get("from"), c)), r.getAsJsonObject("where"), c, false);
        if (r.has("like")) {
            for (Map.Entry<String, JsonElement> e : r.getAsJsonObject("like").entrySet()) {
                String v = str(eval(e.getValue(), c)).toLowerCase();
                List<JsonObject> keep = new ArrayList<JsonObject>();
                for (JsonObject o : found) {
                    for (String f : e.getKey().split("\\|")) {
                        if (str(o.get(f)).toLowerCase().contains(v)) {
                            keep.add(o);
                            break;
                        }
                    }
                }
                found = keep;
            }
        }
        if (r.has("sort")) {
            final String s = r.get("sort").getAsString();
            final boolean desc = s.startsWith("-");
            final String f = desc ? s.substring(1) : s;
            Collections.sort(found, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    int d = compareValues(str(a.get(f)), str(b.get(f)));
                    return desc ? -d : d;
                }
            });
        }
        c.total = found.size();
        int from = 0;
        int to = found.size();
        // "paging": [page, limit, default limit, "zero" (pages count from 0) or "offset" (page is an offset)]
        JsonArray paging = r.has("paging") ? r.getAsJsonArray("paging") : DEFAULT_PAGING;
        String page = str(eval(paging.get(0), c));
        String limit = str(eval(paging.get(1), c));
        int size = limit.matches("\\d+") ? Integer.parseInt(limit) : (paging.size() > 2 ? paging.get(2).getAsInt() : 0);
        if (size > 0) {
            String mode = paging.size() > 3 ? paging.get(3).getAsString() : "";
            int p = page.matches("\\d+") ? Integer.parseInt(page) : ("offset".equals(mode) || "zero".equals(mode) ? 0 : 1);
            from = "offset".equals(mode) ? p : ("zero".equals(mode) ? p : Math.max(p - 1, 0)) * size;
            from = Math.min(from, found.size());
            to = Math.min(from + size, found.size());
        }
        c.list = new JsonArray();
        for (JsonObject o : found.subList(from, to)) {
            c.list.add(eachOf(r, o, c));
        }
    }

    private JsonElement calendar(JsonObject r, Ctx c) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        String month = str(eval(r.get("month"), c));
        java.util.Calendar cal = java.util.Calendar.getInstance();
        String today = day.format(cal.getTime());
        java.util.Calendar week = monday();
        String weekStart = day.format(week.getTime());
        week.add(java.util.Calendar.DATE, 6);
        String weekEnd = day.format(week.getTime());
        if (month.matches("\\d{4}-\\d{1,2}.*")) {
            String[] ym = month.split("-");
            cal.set(Integer.parseInt(ym[0]), Integer.parseInt(ym[1]) - 1, 1);
        }
        cal.set(java.util.Calendar.DAY_OF_MONTH, 1);
        int days = cal.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        c.list = new JsonArray();
        for (int i = 0; i < days; i++) {
            String d = day.format(cal.getTime());
            JsonObject o = new JsonObject();
            o.addProperty("date", d);
            o.addProperty("today", d.equals(today));
            o.addProperty("thisWeek", d.compareTo(weekStart) >= 0 && d.compareTo(weekEnd) <= 0);
            c.list.add(eachOf(r, o, c));
            cal.add(java.util.Calendar.DATE, 1);
        }
        c.total = days;
        return c.list;
    }

    private JsonElement add(JsonObject r, Ctx c) {
        String into = r.has("into") ? r.get("into").getAsString() : r.get("from").getAsString();
        JsonObject o = new JsonObject();
        if (!r.has("only") && c.body != null && c.body.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : c.body.getAsJsonObject().entrySet()) {
                o.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        if (!r.has("only")) {
            for (Map.Entry<String, String> e : c.params.entrySet()) {
                if (!o.has(e.getKey())) {
                    o.addProperty(e.getKey(), e.getValue());
                }
            }
        }
        o.remove("id");
        if (r.has("set")) {
            for (Map.Entry<String, JsonElement> e : eval(r.get("set"), c).getAsJsonObject().entrySet()) {
                o.add(e.getKey(), e.getValue());
            }
        }
        if (r.has("unique")) {
            JsonObject where = new JsonObject();
            for (JsonElement k : r.getAsJsonArray("unique")) {
                where.add(k.getAsString(), new JsonPrimitive(str(o.get(k.getAsString()))));
            }
            JsonObject old = first(into, where, c, true);
            if (old != null && r.has("toggle")) {
                collection(into).remove(old);
                c.created = null;
                return JsonNull.INSTANCE;
            }
            if (old != null && r.has("replace")) {
                for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                    old.add(e.getKey(), e.getValue());
                }
            }
            if (old != null) {
                c.created = old;
                return old;
            }
        }
        if (!o.has("id") || isEmpty(o.get("id"))) {
            o.addProperty("id", String.valueOf(nextId++));
        }
        collection(into).add(o);
        c.created = o;
        if (r.has("also")) {
            for (JsonElement also : r.getAsJsonArray("also")) {
                also(also.getAsJsonObject().deepCopy(), c);
                c.created = o;
            }
        }
        return o;
    }

    /** An "also" entry adds to "into"; one with "from" instead updates the first match of its "where", if there is one. */
    private void also(JsonObject a, Ctx c) {
        if (!a.has("from")) {
            a.addProperty("only", true);
            add(a, c);
            return;
        }
        JsonElement item = c.item;
        c.item = first(a.get("from").getAsString(), a.getAsJsonObject("where"), c, true);
        if (c.item != null) {
            update(a, c);
        }
        c.item = item;
    }

    private JsonElement update(JsonObject r, Ctx c) {
        if (r.has("all")) {
            for (JsonObject o : select(r.get("from").getAsString(), r.getAsJsonObject("where"), c, !r.has("loose"))) {
                c.item = o;
                update(r.getAsJsonObject("all"), c);
            }
            return JsonNull.INSTANCE;
        }
        if (c.item == null) {
            throw new Fail(r.has("need") ? r.get("need").getAsString() : "notFound", null);
        }
        JsonObject o = c.item.getAsJsonObject();
        if (r.has("fields")) {
            for (JsonElement f : r.getAsJsonArray("fields")) {
                String k = f.getAsString();
                JsonElement v = c.body != null && c.body.isJsonObject() ? c.body.getAsJsonObject().get(k) : null;
                if (v == null && c.params.containsKey(k)) {
                    v = new JsonPrimitive(c.params.get(k));
                }
                if (v != null && !v.isJsonNull()) {
                    o.add(k, v.deepCopy());
                }
            }
        }
        if (r.has("set")) {
            for (Map.Entry<String, JsonElement> e : eval(r.get("set"), c).getAsJsonObject().entrySet()) {
                o.add(e.getKey(), e.getValue());
            }
        }
        if (r.has("within")) {
            // "within": {"path": a list in the item, "where": {field: value}, "set": {...}}: sets fields of the matching elements.
            JsonObject w = r.getAsJsonObject("within");
            JsonElement list = get(o, w.get("path").getAsString());
            for (JsonElement e : list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray()) {
                boolean ok = e.isJsonObject();
                for (Map.Entry<String, JsonElement> k : w.getAsJsonObject("where").entrySet()) {
                    ok &= e.isJsonObject() && matches(e.getAsJsonObject().get(k.getKey()), str(eval(k.getValue(), c)));
                }
                if (ok) {
                    for (Map.Entry<String, JsonElement> k : eval(w.get("set"), c).getAsJsonObject().entrySet()) {
                        e.getAsJsonObject().add(k.getKey(), k.getValue());
                    }
                }
            }
        }
        return o;
    }

    /** Removes the matches of "where" (with "loose", empty values are skipped, but never all of them). */
    private void remove(JsonObject r, Ctx c) {
        JsonArray a = collection(r.get("from").getAsString());
        boolean any = false;
        for (Map.Entry<String, JsonElement> e : r.getAsJsonObject("where").entrySet()) {
            any |= !isEmpty(eval(e.getValue(), c));
        }
        if (!any) {
            return;
        }
        List<JsonObject> gone = select(r.get("from").getAsString(), r.getAsJsonObject("where"), c, !r.has("loose"));
        for (JsonObject o : gone) {
            a.remove(o);
        }
    }

    /** c.item is the user; a missing one is made from "create" (the user) and "account" (its credentials, in "accounts"). */
    private JsonElement login(JsonObject r, Ctx c) {
        if (c.item == null) {
            if (!r.has("create")) {
                throw new Fail(r.has("need") ? r.get("need").getAsString() : "noUser", null);
            }
            JsonObject u = eval(r.get("create"), c).getAsJsonObject();
            u.addProperty("id", String.valueOf(nextId++));
            collection("users").add(u);
            c.me = u;
            JsonObject a = eval(r.get("account"), c).getAsJsonObject();
            a.addProperty("id", String.valueOf(nextId++));
            collection("accounts").add(a);
            c.item = u;
        }
        c.me = c.item.getAsJsonObject();
        if (r.has("after")) {
            check(r.getAsJsonObject("after"), c);
        }
        c.token = newToken(str(c.me.get("id")));
        return new JsonPrimitive(c.token);
    }

    private String newToken(String userId) {
        StringBuilder t = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            t.append(Integer.toHexString(random.nextInt(256) | 0x100).substring(1));
        }
        sessions.put(t.toString(), userId);
        return t.toString();
    }

    private JsonElement eachOf(JsonObject r, JsonElement o, Ctx c) {
        if (!r.has("each") || !o.isJsonObject()) {
            return o;
        }
        JsonObject copy = o.getAsJsonObject().deepCopy();
        JsonElement prev = c.el;
        c.el = o;
        for (Map.Entry<String, JsonElement> e : eval(r.get("each"), c).getAsJsonObject().entrySet()) {
            copy.add(e.getKey(), e.getValue());
        }
        c.el = prev;
        return copy;
    }

    // ------------------------------------------------------------------ selection

    private JsonObject findById(String coll, String id) {
        for (JsonElement e : collection(coll)) {
            if (id.equals(str(e.getAsJsonObject().get("id")))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject first(String coll, JsonObject where, Ctx c, boolean strict) {
        List<JsonObject> l = select(coll, where, c, strict);
        return l.isEmpty() ? null : l.get(0);
    }

    /** Items whose fields equal the where values ("a|b" = any of the fields). strict: an empty value matches nothing instead of being skipped. */
    private List<JsonObject> select(String coll, JsonObject where, Ctx c, boolean strict) {
        List<String[]> conds = new ArrayList<String[]>();
        if (where != null) {
            for (Map.Entry<String, JsonElement> e : where.entrySet()) {
                JsonElement v = eval(e.getValue(), c);
                if (isEmpty(v)) {
                    if (strict) {
                        return new ArrayList<JsonObject>();
                    }
                    continue;
                }
                List<String> any = new ArrayList<String>();
                any.add(e.getKey());
                for (JsonElement one : v.isJsonArray() ? v.getAsJsonArray() : single(v)) {
                    any.add(str(one));
                }
                conds.add(any.toArray(new String[0]));
            }
        }
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : collection(coll)) {
            JsonObject o = e.getAsJsonObject();
            boolean ok = true;
            for (String[] cond : conds) {
                boolean any = false;
                String key = cond[0];
                for (int i = 1; i < cond.length; i++) {
                    if (key.matches(".*[<>]=?")) {
                        boolean orEqual = key.endsWith("=");
                        JsonElement v = get(o, key.substring(0, key.length() - (orEqual ? 2 : 1)));
                        int d = v == null || v.isJsonNull() ? 0 : compareValues(str(v), cond[i]);
                        any |= (key.contains(">") ? d > 0 : d < 0) || orEqual && v != null && !v.isJsonNull() && d == 0;
                        continue;
                    }
                    for (String f : key.split("\\|")) {
                        any |= matches(getAll(o, f), cond[i]);
                    }
                }
                ok &= any;
            }
            if (ok) {
                out.add(o);
            }
        }
        return out;
    }

    private static boolean matches(JsonElement v, String want) {
        if (v == null || v.isJsonNull()) {
            return false;
        }
        if (v.isJsonArray()) {
            for (JsonElement e : v.getAsJsonArray()) {
                if (matches(e, want)) {
                    return true;
                }
            }
            return false;
        }
        String s = str(v);
        return s.equals(want) || (isNumber(s) && isNumber(want) && Double.parseDouble(s) == Double.parseDouble(want));
    }

    // ------------------------------------------------------------------ templates

    /**
     * Evaluates a template: objects and arrays are copied with each string value that starts
     * with "$" replaced by what it names ("about" in data.json lists the names); a key "$merge"
     * merges an object into its parent.
     */
    private JsonElement eval(JsonElement t, Ctx c) {
        if (t == null || t.isJsonNull()) {
            return JsonNull.INSTANCE;
        }
        if (t.isJsonObject() && t.getAsJsonObject().has("$if")) {
            JsonObject o = t.getAsJsonObject();
            JsonElement cond = o.get("$if");
            boolean yes = false;
            for (JsonElement e : cond.isJsonArray() ? cond.getAsJsonArray() : single(cond)) {
                if (e.isJsonObject() && e.getAsJsonObject().has("eq")) {
                    JsonArray ab = e.getAsJsonObject().getAsJsonArray("eq");
                    yes |= str(eval(ab.get(0), c)).equals(str(eval(ab.get(1), c)));
                } else {
                    yes |= convert(eval(e, c), "bool").getAsBoolean();
                }
            }
            return eval(o.get(yes ? "then" : "else"), c);
        }
        if (t.isJsonObject() && t.getAsJsonObject().has("$json")) {
            return new JsonPrimitive(GSON.toJson(eval(t.getAsJsonObject().get("$json"), c)));
        }
        if (t.isJsonObject() && t.getAsJsonObject().has("$sub")) {
            JsonArray ab = t.getAsJsonObject().getAsJsonArray("$sub");
            String a = str(eval(ab.get(0), c));
            String b = str(eval(ab.get(1), c));
            double d = Math.round(((isNumber(a) ? Double.parseDouble(a) : 0) - (isNumber(b) ? Double.parseDouble(b) : 0)) * 100) / 100.0;
            return new JsonPrimitive(d == Math.floor(d) ? (Number) (long) d : (Number) d);
        }
        if (t.isJsonObject() && t.getAsJsonObject().has("$each")) {
            JsonArray out = new JsonArray();
            JsonElement prev = c.el;
            JsonElement src = eval(t.getAsJsonObject().get("$each"), c);
            for (JsonElement e : src.isJsonArray() ? src.getAsJsonArray() : new JsonArray()) {
                c.el = e;
                out.add(eval(t.getAsJsonObject().get("to"), c));
            }
            c.el = prev;
            return out;
        }
        if (t.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> e : t.getAsJsonObject().entrySet()) {
                JsonElement v = eval(e.getValue(), c);
                if ("$merge".equals(e.getKey())) {
                    if (v.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> m : v.getAsJsonObject().entrySet()) {
                            out.add(m.getKey(), m.getValue().deepCopy());
                        }
                    }
                } else {
                    out.add(e.getKey(), v);
                }
            }
            return out;
        }
        if (t.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement e : t.getAsJsonArray()) {
                out.add(eval(e, c));
            }
            return out;
        }
        if (t.getAsJsonPrimitive().isString() && t.getAsString().startsWith("$")) {
            return expr(t.getAsString(), c);
        }
        if (t.getAsJsonPrimitive().isString() && t.getAsString().contains("{{")) {
            StringBuilder out = new StringBuilder();
            String rest = t.getAsString();
            int i;
            while ((i = rest.indexOf("{{")) >= 0 && rest.indexOf("}}", i) > 0) {
                int j = rest.indexOf("}}", i);
                out.append(rest, 0, i).append(str(expr(rest.substring(i + 2, j), c)));
                rest = rest.substring(j + 2);
            }
            return new JsonPrimitive(out.append(rest).toString());
        }
        return t;
    }

    private JsonElement expr(String s, Ctx c) {
        int bar = lastTop(s, '|');
        if (bar > 0 && s.substring(bar + 1).matches("int|str|num|not|len|bool|first|split|weekday")) {
            return convert(expr(s.substring(0, bar), c), s.substring(bar + 1));
        }
        int at = lastTop(s, '@');
        if (at > 0) {
            JsonElement v = get(expr(s.substring(0, at), c), s.substring(at + 1));
            return v == null ? JsonNull.INSTANCE : v;
        }
        String[] parts = s.substring(1).split(":", 3);
        String head = parts[0];
        if (parts.length > 1 && !head.contains(".")) {
            String coll = parts[1];
            String rest = parts.length > 2 ? parts[2] : "";
            if ("date".equals(head) && "monday".equals(coll)) {
                return new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd").format(monday().getTime()));
            }
            if ("date".equals(head) || "time".equals(head)) {
                long t = System.currentTimeMillis() + Long.parseLong(coll) * 86400000L;
                return new JsonPrimitive(new SimpleDateFormat("date".equals(head) ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm:ss").format(new Date(t)));
            }
            if ("search".equals(head)) {
                String word = str(expr(rest, c)).toLowerCase();
                JsonArray a = new JsonArray();
                for (JsonElement e : collection(coll)) {
                    for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                        if (word.length() > 0 && f.getValue().isJsonPrimitive() && f.getValue().getAsString().toLowerCase().contains(word)) {
                            a.add(e);
                            break;
                        }
                    }
                }
                return a;
            }
            if ("sms".equals(head)) {
                String code = smsCodes.get(str(expr(s.substring(5), c)));
                return code == null ? JsonNull.INSTANCE : new JsonPrimitive(code);
            }
            String field = null;
            if ("sum".equals(head) || "group".equals(head) || "pluck".equals(head)) {
                int i = rest.indexOf(':');
                field = i < 0 ? rest : rest.substring(0, i);
                rest = i < 0 ? "" : rest.substring(i + 1);
            }
            JsonObject where = new JsonObject();
            if (rest.length() > 0) {
                for (String cond : splitTop(rest)) {
                    int eq = cond.indexOf('=');
                    String v = cond.substring(eq + 1);
                    if (v.startsWith("(") && v.endsWith(")")) {
                        v = v.substring(1, v.length() - 1);
                    }
                    JsonElement val = v.startsWith(".") ? get(c.el, v.substring(1))
                            : v.startsWith("$") ? expr(v, c) : new JsonPrimitive(v);
                    String key = cond.substring(0, eq);
                    // "k>=v" / "k<=v" compare, equal values included (where keys "k>=" / "k<=")
                    where.add(key.matches(".*[<>]") ? key + "=" : key, val == null ? JsonNull.INSTANCE : val);
                }
            }
            List<JsonObject> found = select(coll, where, c, true);
            if ("count".equals(head)) {
                return new JsonPrimitive(found.size());
            }
            if ("has".equals(head)) {
                return new JsonPrimitive(!found.isEmpty());
            }
            if ("first".equals(head)) {
                return found.isEmpty() ? JsonNull.INSTANCE : found.get(0);
            }
            if ("sum".equals(head)) {
                double sum = 0;
                for (JsonObject o : found) {
                    String v = str(o.get(field));
                    sum += isNumber(v) ? Double.parseDouble(v) : 0;
                }
                return new JsonPrimitive(sum == Math.floor(sum) ? (Number) (long) sum : (Number) sum);
            }
            if ("pluck".equals(head)) {
                JsonArray a = new JsonArray();
                for (JsonObject o : found) {
                    a.add(o.has(field) ? o.get(field) : JsonNull.INSTANCE);
                }
                return a;
            }
            if ("group".equals(head)) {
                JsonObject g = new JsonObject();
                for (JsonObject o : found) {
                    String k = str(o.get(field));
                    if (!g.has(k)) {
                        g.add(k, new JsonArray());
                    }
                    g.getAsJsonArray(k).add(o);
                }
                return g;
            }
            JsonArray a = new JsonArray();
            for (JsonObject o : found) {
                a.add(o);
            }
            return a;
        }
        String name = head;
        String path = null;
        int dot = head.indexOf('.');
        if (dot >= 0) {
            name = head.substring(0, dot);
            path = head.substring(dot + 1);
        }
        JsonElement root;
        if ("".equals(name)) {
            root = c.el;
        } else if ("p".equals(name)) {
            String v = c.params.get(path);
            return v == null ? JsonNull.INSTANCE : new JsonPrimitive(v);
        } else if (name.matches("t\\d")) {
            int i = name.charAt(1) - '0';
            return i < c.tail.length ? new JsonPrimitive(c.tail[i]) : JsonNull.INSTANCE;
        } else if ("me".equals(name) || "me?".equals(name)) {
            if (c.me == null && "me".equals(name)) {
                throw new NoLogin();
            }
            root = c.me;
        } else if ("item".equals(name)) {
            root = c.item;
        } else if ("new".equals(name)) {
            root = c.created;
        } else if ("body".equals(name)) {
            root = c.body;
        } else if ("list".equals(name)) {
            root = c.list;
        } else if ("total".equals(name)) {
            return new JsonPrimitive(c.total);
        } else if ("token".equals(name)) {
            return c.token == null ? JsonNull.INSTANCE : new JsonPrimitive(c.token);
        } else if ("now".equals(name)) {
            return new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        } else if ("today".equals(name)) {
            return new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        } else if ("ms".equals(name)) {
            return new JsonPrimitive(System.currentTimeMillis());
        } else if ("newid".equals(name)) {
            return new JsonPrimitive(String.valueOf(nextId++));
        } else if ("base".equals(name)) {
            return new JsonPrimitive(baseUrl());
        } else {
            throw new IllegalArgumentException("unknown name in template: " + s);
        }
        if (path == null || path.isEmpty() || root == null) {
            return root == null ? JsonNull.INSTANCE : root;
        }
        JsonElement v = get(root, path);
        return v == null ? JsonNull.INSTANCE : v;
    }

    /** Splits at commas outside parentheses. */
    private static List<String> splitTop(String s) {
        List<String> out = new ArrayList<String>();
        int depth = 0;
        int from = 0;
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            depth += ch == '(' ? 1 : ch == ')' ? -1 : 0;
            if (ch == ',' && depth == 0) {
                out.add(s.substring(from, i));
                from = i + 1;
            }
        }
        out.add(s.substring(from));
        return out;
    }

    /** The last index of ch outside parentheses, or -1. */
    private static int lastTop(String s, char ch) {
        int depth = 0;
        int found = -1;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            depth += c == '(' ? 1 : c == ')' ? -1 : 0;
            if (c == ch && depth == 0) {
                found = i;
            }
        }
        return found;
    }

    private static JsonArray single(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static JsonElement convert(JsonElement v, String how) {
        String s = str(v);
        if ("str".equals(how)) {
            return new JsonPrimitive(s);
        }
        if ("split".equals(how)) {
            JsonArray a = new JsonArray();
            for (String part : s.split(",")) {
                if (part.length() > 0) {
                    a.add(part);
                }
            }
            return a;
        }
        if ("weekday".equals(how)) {
            // ISO day of the week of a yyyy-MM-dd date: 1 (Monday) to 7 (Sunday)
            try {
                java.util.Calendar cal = java.util.Calendar.getInstance();
                cal.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(s));
                int d = cal.get(java.util.Calendar.DAY_OF_WEEK);
                return new JsonPrimitive(d == java.util.Calendar.SUNDAY ? 7 : d - 1);
            } catch (java.text.ParseException notADate) {
                return JsonNull.INSTANCE;
            }
        }
        if ("len".equals(how)) {
            return new JsonPrimitive(v.isJsonArray() ? v.getAsJsonArray().size() : s.length());
        }
        if ("first".equals(how)) {
            return v.isJsonArray() && v.getAsJsonArray().size() > 0 ? v.getAsJsonArray().get(0) : JsonNull.INSTANCE;
        }
        boolean truth = !isEmpty(v) && !"false".equals(s) && !"0".equals(s);
        if ("not".equals(how)) {
            return new JsonPrimitive(!truth);
        }
        if ("bool".equals(how)) {
            return new JsonPrimitive(truth);
        }
        if ("int".equals(how) && (v.isJsonNull() || !isNumber(s))) {
            return new JsonPrimitive(truth ? 1 : 0);
        }
        return isNumber(s) ? new JsonPrimitive(s.contains(".") ? (Number) Double.parseDouble(s) : (Number) Long.parseLong(s)) : JsonNull.INSTANCE;
    }

    /** As get, but a list on the path gives the field of each of its elements (for "where" keys like "list.id"). */
    private static JsonElement getAll(JsonElement root, String path) {
        if (root != null && root.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement e : root.getAsJsonArray()) {
                JsonElement v = getAll(e, path);
                if (v != null) {
                    out.add(v);
                }
            }
            return out;
        }
        int dot = path.indexOf('.');
        if (dot < 0 || root == null || !root.isJsonObject()) {
            return get(root, path);
        }
        return getAll(root.getAsJsonObject().get(path.substring(0, dot)), path.substring(dot + 1));
    }

    private static JsonElement get(JsonElement root, String path) {
        JsonElement cur = root;
        for (String k : path.split("\\.")) {
            if (cur == null || !cur.isJsonObject()) {
                return null;
            }
            cur = cur.getAsJsonObject().get(k);
        }
        return cur;
    }

    // ------------------------------------------------------------------ helpers

    private JsonObject envelope(JsonElement status, JsonElement message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.add("status", status);
        o.add("message", message);
        // a null data is left out, as the app's server does (HttpHelper reads a present null as the
        // text "null"); a 404 keeps it, since HttpHelper reads "data" of a 404 without a check
        if (data != null && !data.isJsonNull() || status.equals(statuses.get("notFound"))) {
            o.add("data", data);
        }
        return o;
    }

    private JsonElement msg(String key) {
        JsonElement m = messages.get(key);
        return m == null ? new JsonPrimitive(key) : m;
    }

    private static String str(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Now, moved back to this week's Monday (weeks start on Monday). */
    private static java.util.Calendar monday() {
        java.util.Calendar week = java.util.Calendar.getInstance();
        week.setFirstDayOfWeek(java.util.Calendar.MONDAY);
        week.set(java.util.Calendar.DAY_OF_WEEK, java.util.Calendar.MONDAY);
        return week;
    }

    private static boolean isEmpty(JsonElement e) {
        return e == null || e.isJsonNull() || (e.isJsonPrimitive() && e.getAsString().length() == 0);
    }

    private static boolean isNumber(String s) {
        return s.matches("-?\\d+(\\.\\d+)?") && s.length() < 18;
    }

    private static int compareValues(String a, String b) {
        if (isNumber(a) && isNumber(b)) {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        }
        return a.compareTo(b);
    }
}
