/*
 * Stand-in for the app's HTTP backend (the /store, /ljj, /franchisee, /stylelist and
 * /index/agreement paths, the SMS gateway, the STS service and the OSS bucket), which can't be
 * had. Written from the app's own callers: JDK HttpServer on 127.0.0.1, state in memory, a small
 * seed (standin/seed.json) for what the backend holds before anyone acts.
 */
package com.lu99.lailu.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Executors;

public class StandInServer {

    /** A path's work: gets the parsed request, answers the JSON body. */
    interface Handler {
        JsonObject handle(Req r) throws Exception;
    }

    /** One parsed request: form or query fields, uploaded file parts, the logged-in user. */
    static class Req {
        String method;
        String path;
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        Map<String, String> fileNames = new HashMap<>();
        String token;
        JsonObject user;

        String p(String k) {
            String v = params.get(k);
            return v == null ? "" : v.trim();
        }

        int pi(String k, int def) {
            try {
                return Integer.parseInt(p(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** Values sent as indexed keys k[0], k[1], ... in index order. */
        List<String> list(String k) {
            List<String> out = new ArrayList<>();
            for (int i = 0; params.containsKey(k + "[" + i + "]"); i++) {
                out.add(params.get(k + "[" + i + "]"));
            }
            return out;
        }

        int uid() {
            return user.get("uid").getAsInt();
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final SecureRandom RANDOM = new SecureRandom();
    static final int PAGE_SIZE = 10;

    private HttpServer http;
    final Map<String, Handler> routes = new HashMap<>();
    /** Paths that answer without a log-in. */
    final Set<String> open = new HashSet<>();
    /** Tables (users, shops, coupons, spaces, ...) and single values (version, classinfo) of the seed. */
    final Map<String, List<JsonObject>> tables = new HashMap<>();
    JsonObject seed;
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();

    public static StandInServer start() {
        return start(0);
    }

    static StandInServer start(int port) {
        StandInServer s = new StandInServer();
        s.load();
        StoreApi store = new StoreApi(s);
        store.install();
        new LjjApi(s, store).install();
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        s.http.createContext("/", s::serve);
        s.http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        s.http.start();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The code the stand-in SMS gateway made for this phone and type, or null. */
    public synchronized String lastSmsCode(String phone, String type) {
        return smsCodes.get(phone + "|" + type);
    }

    /**
     * Test-only hook: the stand-in has no review step, so a test sets the review state of the
     * shop of the user with this phone here (status 30 rejected / 40 approved, type 2 blocked,
     * is_tips_shop 1 to have the app tell the owner).
     */
    public synchronized void setShopState(String phone, int status, int type, int isTipsShop) {
        JsonObject shop = find("shops", "uid", i(find("users", "mobile", phone), "uid"));
        shop.addProperty("status", status);
        shop.addProperty("type", type);
        shop.addProperty("is_tips_shop", isTipsShop);
    }

    /**
     * Test-only hook: the user with this phone joins the space, as the mini-program's invitation
     * page (pages/addSpace/addSpace) does; no request of this app joins a space.
     */
    public synchronized void joinSpace(String phone, String spaceId) {
        find("spaces", "id", spaceId).getAsJsonArray("members").add(i(find("users", "mobile", phone), "uid"));
    }

    /** Test-only hook: the store app's version info that /store/login/version answers. */
    public synchronized void setStoreVersion(String androidCode, String link, String description, int mustUpdate) {
        JsonObject v = seed.getAsJsonObject("version").getAsJsonObject("store");
        v.addProperty("android_code", androidCode);
        v.addProperty("android_link", link);
        v.addProperty("android_description", description);
        v.addProperty("android_must_update", mustUpdate);
    }

    /** Runs standalone until killed (the serving threads are daemons, so main waits). */
    public static void main(String[] args) throws InterruptedException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    // ---- seed and tables ----

    private void load() {
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin/seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray() && (e.getValue().getAsJsonArray().size() == 0
                    || e.getValue().getAsJsonArray().get(0).isJsonObject())) {
                table(e.getKey()).addAll(objects(e.getValue().getAsJsonArray()));
            }
        }
    }

    List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The row of a table whose field k equals v (compared as text), or null. */
    JsonObject find(String table, String k, Object v) {
        for (JsonObject o : table(table)) {
            if (o.has(k) && !o.get(k).isJsonNull() && o.get(k).getAsString().equals(String.valueOf(v))) {
                return o;
            }
        }
        return null;
    }

    List<JsonObject> where(String table, String k, Object v) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : table(table)) {
            if (o.has(k) && !o.get(k).isJsonNull() && o.get(k).getAsString().equals(String.valueOf(v))) {
                out.add(o);
            }
        }
        return out;
    }

    int newId(String table) {
        int max = 0;
        for (JsonObject o : table(table)) {
            max = Math.max(max, i(o, "id"));
        }
        return max + 1;
    }

    // ---- JSON helpers ----

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            o.add((String) kv[k], kv[k + 1] instanceof JsonElement ? (JsonElement) kv[k + 1] : GSON.toJsonTree(kv[k + 1]));
        }
        return o;
    }

    static JsonArray arr(List<?> items) {
        JsonArray a = new JsonArray();
        for (Object o : items) {
            a.add(o instanceof JsonElement ? (JsonElement) o : GSON.toJsonTree(o));
        }
        return a;
    }

    static String s(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static int i(JsonObject o, String k) {
        try {
            return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A copy of o with only the named fields (internal fields stay out of answers). */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) {
            if (o.has(k)) {
                out.add(k, o.get(k).deepCopy());
            }
        }
        return out;
    }

    static JsonObject ok(Object data) {
        return okCode("1", data);
    }

    static JsonObject okCode(String code, Object data) {
        JsonObject o = obj("code", code, "message", "操作成功");
        if (data != null) {
            o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        }
        return o;
    }

    static JsonObject done(String message) {
        return obj("code", "1", "message", message);
    }

    static JsonObject fail(String message) {
        return obj("code", "0", "message", message);
    }

    /** One page (1-based) of items, PAGE_SIZE a page; a page past the end is empty. */
    static <T> List<T> page(List<T> items, int page) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * PAGE_SIZE);
        return from >= items.size() ? new ArrayList<>() : new ArrayList<>(items.subList(from, Math.min(items.size(), from + PAGE_SIZE)));
    }

    static int pages(int count) {
        return Math.max(1, (count + PAGE_SIZE - 1) / PAGE_SIZE);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String randomDigits(int n) {
        StringBuilder b = new StringBuilder();
        for (int k = 0; k < n; k++) {
            b.append(RANDOM.nextInt(10));
        }
        return b.toString();
    }

    static String randomToken() {
        StringBuilder b = new StringBuilder();
        for (int k = 0; k < 32; k++) {
            b.append(Integer.toHexString(RANDOM.nextInt(16)));
        }
        return b.toString();
    }

    // ---- SMS gateway and sessions ----

    /** Makes a fresh 6-digit code for phone and type and "sends" it (prints it). */
    String sendSms(String phone, String type) {
        String code = randomDigits(6);
        smsCodes.put(phone + "|" + type, code);
        System.out.println("sms " + phone + " " + code);
        return code;
    }

    boolean smsMatches(String phone, String type, String code) {
        return !code.isEmpty() && code.equals(smsCodes.get(phone + "|" + type));
    }

    String logIn(JsonObject user) {
        String token = randomToken();
        tokens.put(token, i(user, "uid"));
        return token;
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            Handler h = routes.get(path);
            if (h == null) {
                serveFile(ex, method, path);
                return;
            }
            Req r = parse(ex, path, method);
            JsonObject answer;
            synchronized (this) {
                Integer uid = r.token == null ? null : tokens.get(r.token);
                r.user = uid == null ? null : find("users", "uid", uid);
                if (r.user == null && !open.contains(path)) {
                    answer = obj("code", "101", "message", "登录已过期，请重新登录");
                } else {
                    answer = h.handle(r);
                }
            }
            if (answer.has("html")) {
                send(ex, 200, "text/html; charset=utf-8", answer.get("html").getAsString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    GSON.toJson(fail("服务器错误: " + e)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** OSS PUT /<bucket>/<key> stores a file; GET /<key> (or /<bucket>/<key>) serves one back. */
    private void serveFile(HttpExchange ex, String method, String path) throws IOException {
        String key = path.startsWith("/") ? path.substring(1) : path;
        // Any PUT is stored here with no check of the request's signature, and the bucket segment
        // of the path is dropped. Real OSS refuses a write to a private bucket that lacks a valid
        // signature made with the STS credentials.
        if ("PUT".equals(method)) {
            byte[] body = readAll(ex.getRequestBody());
            int slash = key.indexOf('/');
            String objectKey = slash < 0 ? key : key.substring(slash + 1);
            synchronized (this) {
                files.put(objectKey, body);
            }
            ex.getResponseHeaders().set("ETag", "\"" + md5Hex(body) + "\"");
            ex.getResponseHeaders().set("x-oss-request-id", randomToken());
            ex.sendResponseHeaders(200, -1);
            return;
        }
        byte[] data;
        synchronized (this) {
            data = files.get(key);
            if (data == null && key.indexOf('/') > 0) {
                data = files.get(key.substring(key.indexOf('/') + 1));
            }
        }
        if (data == null || !("GET".equals(method) || "HEAD".equals(method))) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        ex.getResponseHeaders().set("ETag", "\"" + md5Hex(data) + "\"");
        if ("HEAD".equals(method)) {
            ex.getResponseHeaders().set("Content-Type", contentType(key));
            ex.getResponseHeaders().set("Content-Length", String.valueOf(data.length));
            ex.sendResponseHeaders(200, -1);
        } else {
            send(ex, 200, contentType(key), data);
        }
    }

    private static String contentType(String key) {
        String k = key.toLowerCase();
        if (k.endsWith(".png")) return "image/png";
        if (k.endsWith(".jpg") || k.endsWith(".jpeg")) return "image/jpeg";
        if (k.endsWith(".gif")) return "image/gif";
        if (k.endsWith(".webp")) return "image/webp";
        if (k.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Req parse(HttpExchange ex, String path, String method) throws IOException {
        Req r = new Req();
        r.method = method;
        r.path = path;
        String token = ex.getRequestHeaders().getFirst("token");
        if (token == null || token.isEmpty()) {
            token = ex.getRequestHeaders().getFirst("Authorization");
        }
        r.token = token == null || token.isEmpty() ? null : token.trim();
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            parseMultipart(body, type, r);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), r.params);
        }
        return r;
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!k.isEmpty()) {
                into.put(k, v);
            }
        }
    }

    /** Splits a multipart body into text fields and file parts (those with a filename). */
    private static void parseMultipart(byte[] body, String contentType, Req r) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.startsWith("boundary=")) {
                boundary = part.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = Math.max(dataStart, next - 2); // CRLF before the next delimiter
            byte[] data = java.util.Arrays.copyOfRange(body, dataStart, dataEnd);
            String name = headerValue(headers, "name");
            String filename = headerValue(headers, "filename");
            if (name != null) {
                if (filename != null) {
                    r.files.put(name, data);
                    r.fileNames.put(name, filename);
                } else {
                    r.params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerValue(String headers, String attr) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + attr + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int k = from; k <= hay.length - needle.length; k++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[k + j] != needle[j]) {
                    continue outer;
                }
            }
            return k;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static String md5Hex(byte[] data) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(data)) {
                b.append(String.format("%02X", x));
            }
            return b.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // ---- paths both products use ----

    /** Registers a path; open paths answer without a log-in. */
    void route(String path, boolean isOpen, Handler h) {
        routes.put(path, h);
        if (isOpen) {
            open.add(path);
        }
    }

    /** Stores an upload part under "<filetype>/<random><ext>" and answers the key. */
    JsonObject upload(Req r) {
        byte[] data = r.files.get("file");
        if (data == null || data.length == 0) {
            return fail("请选择要上传的文件");
        }
        String name = r.fileNames.get("file");
        String ext = name != null && name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')).toLowerCase() : ".jpg";
        String folder = r.p("filetype").isEmpty() ? "upload" : r.p("filetype").replaceAll("[^A-Za-z0-9_-]", "");
        String key = folder + "/" + r.uid() + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + randomDigits(6) + ext;
        files.put(key, data);
        return ok(key);
    }

    JsonObject sts() {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        return obj("StatusCode", 200, "AccessKeyId", "STS.standin" + randomDigits(8),
                "AccessKeySecret", randomToken(), "SecurityToken", randomToken() + randomToken(),
                "Expiration", iso.format(new Date(System.currentTimeMillis() + 3600 * 1000L)));
    }

    JsonObject regions(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : where("regions", "pid", r.pi("pid", 0))) {
            out.add(o);
        }
        return ok(arr(out));
    }

    static JsonObject html(String title, String body) {
        return obj("html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3><p>" + body + "</p></body></html>");
    }
}
