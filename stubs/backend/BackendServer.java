// A stand-in for the app's backend server (and the two time services, the OSS bucket, the media
// host and the web pages it links to), because the real ones can't be reached here. It serves the
// operations of unnamed.RingApi from catalog.json beside this file, keeps per-user state in memory
// and encrypts every API reply as unnamed.CryptoUtil.decrypt expects (AES-128/ECB/PKCS5, Base64).
// VIP always answers unpaid; no SMS goes out: the issued codes are read with lastCode(mobile) or
// GET /stub/lastCode?mobile=.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class BackendServer {

    /** Start: {@code java -cp <classes>:<gson.jar> backend.BackendServer [port] [dataDir]}. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        if (args.length > 1) System.setProperty("dudu.backendDir", args[1]);
        System.out.println("stand-in backend at " + start(port));
    }

    private static BackendServer current;

    /** Starts the server on 127.0.0.1 ({@code port} 0 picks a free one) and returns its base URL. */
    public static synchronized String start(int port) throws IOException {
        stop();
        String dir = System.getProperty("dudu.backendDir", "stubs/backend");
        current = new BackendServer(new File(dir), port);
        return current.base;
    }

    public static synchronized void stop() {
        if (current != null) current.http.stop(0);
        current = null;
    }

    /** The last sign-in code issued to {@code mobile} (null if none). */
    public static synchronized String lastCode(String mobile) {
        Code c = current == null ? null : current.codes.get(mobile);
        return c == null ? null : c.code;
    }

    // ---------------------------------------------------------------------------------------------

    private static final Gson GSON = new Gson();
    private static final long CODE_LIFE_MS = 5 * 60 * 1000;
    private static final int DAILY_UPLOADS = 3;

    private final HttpServer http;
    private final String base;
    private final File dir;
    private final JsonObject cat;
    private final byte[] key;
    private final SecureRandom random = new SecureRandom();

    private final Map<String, User> users = new LinkedHashMap<>();       // by id
    private final Map<String, String> tokens = new HashMap<>();          // token -> user id
    private final Map<String, Code> codes = new ConcurrentHashMap<>();   // mobile -> code
    private final Map<String, byte[]> ossObjects = new ConcurrentHashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private int nextId = 1;

    private static final class Code {
        final String code;
        final long expires;
        Code(String code, long expires) { this.code = code; this.expires = expires; }
    }

    private static final class User {
        String id, mobile = "", openid = "", nickname, headImgUrl = "", gender = "", birth = "",
                constellation = "", password = "", deviceId = "";
        int ringRecordings, dailyRecordings;
        String dailyDay = "";
        final Map<Integer, Set<String>> favorites = new HashMap<>();     // type -> ids, newest last
        final List<Sheet> sheets = new ArrayList<>();
        final List<JsonObject> records = new ArrayList<>();
    }

    private static final class Sheet {
        String id, name, desc = "", cover = "";
        final List<String> ringIds = new ArrayList<>();
    }

    /** A reply with a code other than 200. */
    private static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    private BackendServer(File dir, int port) throws IOException {
        this.dir = dir;
        this.cat = JsonParser.parseString(Files.readString(new File(dir, "catalog.json").toPath())).getAsJsonObject();
        this.key = System.getProperty("dudu.backendKey", "YOUR_16_CHAR_KEY").getBytes(StandardCharsets.UTF_8);
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in-backend");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    // ---------------------------------------------------------------------------------------------
    // HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/media/") || path.startsWith("/pages/")) {
                serveFile(ex, new File(dir, path.substring(1)));
            } else if (path.startsWith("/oss/")) {
                oss(ex, path.substring("/oss/".length()));
            } else if (path.startsWith("/toolsapp-oss/")) { // the app's bucket, path-style as OSS puts to an IP endpoint
                oss(ex, path.substring("/toolsapp-oss/".length()));
            } else if (path.equals("/api/ip")) {
                plain(ex, 200, "{\"datetime\":\"" + OffsetDateTime.now() + "\"}", "application/json");
            } else if (path.equals("/app/getCurrentTime")) {
                String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
                plain(ex, 200, "{\"data\":{\"dateTime\":\"" + now + "\"}}", "application/json");
            } else if (path.equals("/stub/lastCode")) {
                String c = lastCodeOf(params(ex).get("mobile"));
                plain(ex, c == null ? 404 : 200, c == null ? "" : c, "text/plain");
            } else if (path.startsWith("/api/") || path.startsWith("/wallpaper/")) {
                api(ex, path);
            } else {
                plain(ex, 404, "not found", "text/plain");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            plain(ex, 500, String.valueOf(e), "text/plain");
        } finally {
            ex.close();
        }
    }

    private synchronized String lastCodeOf(String mobile) {
        Code c = mobile == null ? null : codes.get(mobile);
        return c == null ? null : c.code;
    }

    private void api(HttpExchange ex, String path) throws IOException {
        Map<String, String> p = params(ex);
        JsonObject reply = new JsonObject();
        try {
            JsonElement data;
            synchronized (this) {
                data = path.startsWith("/wallpaper/")
                        ? wallpaper(path.substring("/wallpaper/".length()), p)
                        : operation(path.substring("/api/".length()), p, token(ex, p));
            }
            if (data == null) throw new Fail(404, "接口不存在");
            reply.addProperty("code", 200);
            reply.addProperty("msg", "success");
            reply.add("data", data);
        } catch (Fail f) {
            reply.addProperty("code", f.code);
            reply.addProperty("msg", f.getMessage());
        }
        plain(ex, 200, encrypt(reply.toString()), "text/plain");
    }

    private String encrypt(String json) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Query string, then a form or JSON body. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        byte[] body = ex.getRequestBody().readAllBytes();
        if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.contains("json")) {
                JsonParser.parseString(text).getAsJsonObject().entrySet()
                        .forEach(e -> p.putIfAbsent(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
            } else {
                parseForm(text, p);
            }
        }
        return p;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.putIfAbsent(k, v);
        }
    }

    private static String token(HttpExchange ex, Map<String, String> p) {
        String t = ex.getRequestHeaders().getFirst("token");
        return t != null && !t.isEmpty() ? t : p.getOrDefault("token", "");
    }

    private static void plain(HttpExchange ex, int status, String text, String type) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        send(ex, status, bytes);
    }

    private static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    private void serveFile(HttpExchange ex, File f) throws IOException {
        if (!f.getCanonicalPath().startsWith(dir.getCanonicalPath()) || !f.isFile()) {
            plain(ex, 404, "not found", "text/plain");
            return;
        }
        String type = Files.probeContentType(f.toPath());
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        send(ex, 200, Files.readAllBytes(f.toPath()));
    }

    private void oss(HttpExchange ex, String object) throws IOException {
        if ("PUT".equals(ex.getRequestMethod()) || "POST".equals(ex.getRequestMethod())) {
            try (InputStream in = ex.getRequestBody()) { ossObjects.put(object, in.readAllBytes()); }
            send(ex, 200, new byte[0]);
        } else {
            byte[] bytes = ossObjects.get(object);
            if (bytes == null) plain(ex, 404, "not found", "text/plain"); else send(ex, 200, bytes);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Main API: one case per operation of RingApi

    private JsonElement operation(String op, Map<String, String> p, String token) {
        switch (op) {
            // 铃声
            case "getHomeRingsRank": {
                JsonArray tabs = new JsonArray();
                for (JsonElement t : arr("homeTabs")) tabs.add(without(t.getAsJsonObject(), "ringIds"));
                return tabs;
            }
            case "getRingsRank":
                return wrap("data", page(ringsOf(find(arr("homeTabs"), "type", p.get("rankType"), "榜单不存在")), p));
            case "getShowRingsList": {
                JsonElement chart = cat.getAsJsonObject("charts").get(str(p, "id"));
                if (chart == null) throw new Fail(404, "榜单不存在");
                return wrap("data", page(ringsByIds(chart.getAsJsonArray()), p));
            }
            case "getRingRecommend":
                return wrap("data", page(rings(r -> true), p));
            case "getRingInfo":
                return ringInfo(ring(str(p, "id")), user(token, false));
            case "getSingerList": {
                JsonArray all = arr("singers");
                JsonObject o = new JsonObject();
                o.addProperty("total", all.size());
                o.add("list", absolute(page(all, p)));
                return o;
            }
            case "getSingerSoneList": {
                String id = find(arr("singers"), "id", str(p, "id"), "歌手不存在").get("id").getAsString();
                return wrap("data", page(rings(r -> id.equals(s(r, "singerId"))), p));
            }
            case "getRingListV2": {
                String id = p.getOrDefault("id", ""), cateId = p.getOrDefault("cateId", "");
                return wrap("data", page(rings(r -> (id.isEmpty() || id.equals(s(r, "themeId")) || id.equals(s(r, "languageId")))
                        && (cateId.isEmpty() || has(r.getAsJsonArray("cateIds"), cateId))), p));
            }
            case "getThemeList":
                return absolute(page(arr("themes"), p));
            case "getLanguageList":
                return absolute(page(arr("languages"), p));
            case "getRingHotWords":
                return wrap("data", arr("hotWords"));
            case "searchRingsByKeyword": {
                String k = str(p, "keywords").toLowerCase(Locale.ROOT);
                return wrap("data", page(rings(r -> matches(r, k, "title", "singer", "aword")), p));
            }
            case "searchVideos": {
                String k = str(p, "keywords").toLowerCase(Locale.ROOT);
                User u = user(token, false);
                JsonArray out = new JsonArray();
                for (JsonElement v : page(videos(v -> matches(v, k, "title")), p)) out.add(video(v.getAsJsonObject(), u));
                return wrap("data", out);
            }
            // 彩铃与视频
            case "getColorRingCustomCategory": {
                JsonArray out = new JsonArray();
                for (JsonElement c : arr("crbtCategories")) out.add(without(c.getAsJsonObject(), "ringIds"));
                return out;
            }
            case "getColorRingCustomList":
                return wrap("data", page(ringsOf(find(arr("crbtCategories"), "id", str(p, "cateId"), "分类不存在")), p));
            case "getVideoCategory":
                return wrap("data", wrap("cols", arr("videoCategories")));
            case "getVideoData": {
                String cate = find(arr("videoCategories"), "id", str(p, "id"), "分类不存在").get("id").getAsString();
                return videoPage(videos(v -> cate.equals(s(v, "categoryId"))), p, user(token, false));
            }
            case "getVideoList": {
                String ringId = ring(str(p, "id")).get("id").getAsString();
                return videoPage(videos(v -> has(v.getAsJsonArray("ringIds"), ringId)), p, user(token, false));
            }
            case "getVideoInfo": {
                JsonObject v = videoById(str(p, "id"));
                User u = user(token, false);
                JsonObject info = new JsonObject();
                info.addProperty("collects_count", collectCount(2, v.get("id").getAsString()));
                JsonObject o = wrap("info", info);
                o.addProperty("is_collect", u != null && favs(u, 2).contains(v.get("id").getAsString()) ? 1 : 0);
                return o;
            }
            // 收藏与铃单
            case "ringCollect": {
                User u = user(token, true);
                int type = integer(p, "type", 1);
                String id = type == 2 ? videoById(str(p, "id")).get("id").getAsString() : ring(str(p, "id")).get("id").getAsString();
                if ("2".equals(p.get("isCollect"))) favs(u, type).remove(id); else favs(u, type).add(id);
                return new JsonObject();
            }
            case "myCollect": {
                User u = user(token, true);
                int type = integer(p, "type", 1);
                JsonArray all = new JsonArray();
                List<String> ids = new ArrayList<>(favs(u, type));
                for (int i = ids.size() - 1; i >= 0; i--) all.add(favorite(type, ids.get(i)));
                JsonObject o = wrap("list", page(all, p));
                o.addProperty("total", all.size());
                return o;
            }
            case "getRingBillList": {
                JsonArray out = new JsonArray();
                for (Sheet s : user(token, true).sheets) out.add(sheet(s));
                return out;
            }
            case "createRingBill": {
                User u = user(token, true);
                Sheet s = new Sheet();
                s.id = String.valueOf(nextId++);
                s.name = str(p, "name");
                if (s.name.trim().isEmpty()) throw new Fail(1004, "请输入铃单名称");
                u.sheets.add(s);
                return sheet(s);
            }
            case "addRingToRingBill": {
                Sheet s = sheetOf(user(token, true), str(p, "sheetId"));
                String ringId = ring(str(p, "id")).get("id").getAsString();
                if (!s.ringIds.contains(ringId)) s.ringIds.add(ringId);
                return sheet(s);
            }
            case "editRingSheet": {
                Sheet s = sheetOf(user(token, true), str(p, "id"));
                if (p.containsKey("name")) s.name = p.get("name");
                if (p.containsKey("desc")) s.desc = p.get("desc");
                if (p.containsKey("coverImg")) s.cover = p.get("coverImg");
                return sheet(s);
            }
            case "delRingSheet": {
                User u = user(token, true);
                u.sheets.remove(sheetOf(u, str(p, "id")));
                return new JsonObject();
            }
            case "getSongSheetRings": {
                User u = user(token, true);
                Sheet s = sheetOf(u, str(p, "id"));
                JsonArray list = new JsonArray();
                for (String ringId : s.ringIds) list.add(sheetRing(u, s, ring(ringId)));
                JsonObject o = wrap("list", list);
                o.addProperty("total", String.valueOf(list.size()));
                return o;
            }
            case "delRingSheetItem": {
                sheetOf(user(token, true), str(p, "sheetId")).ringIds.remove(str(p, "id"));
                return new JsonObject();
            }
            // 账号
            case "doRegisterTourist": {
                User u = newUser();
                u.deviceId = p.getOrDefault("deviceId", "");
                return login(u);
            }
            case "sendVerifyCode": {
                String mobile = mobile(p);
                String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
                codes.put(mobile, new Code(code, System.currentTimeMillis() + CODE_LIFE_MS));
                System.out.println("stand-in backend: code " + code + " for " + mobile);
                return new JsonObject();
            }
            case "loginByPassword": { // 验证码登录
                String mobile = mobile(p);
                checkCode(mobile, p.get("verifyCode"), true);
                User u = users.values().stream().filter(x -> mobile.equals(x.mobile)).findFirst().orElseGet(this::newUser);
                u.mobile = mobile;
                return login(u);
            }
            case "loginByPhone": { // 微信登录
                String openid = "wx-" + str(p, "code");
                if (openid.equals("wx-")) throw new Fail(1005, "授权失败");
                User u = users.values().stream().filter(x -> openid.equals(x.openid)).findFirst().orElseGet(this::newUser);
                u.openid = openid;
                return login(u);
            }
            case "loginByCode": { // 一键登录
                if (str(p, "accessToken").isEmpty()) throw new Fail(1005, "授权失败");
                String mobile = cat.get("oneClickMobile").getAsString();
                User u = users.values().stream().filter(x -> mobile.equals(x.mobile)).findFirst().orElseGet(this::newUser);
                u.mobile = mobile;
                return login(u);
            }
            case "doCenterCheckMobileStatus": {
                String mobile = mobile(p);
                JsonObject o = new JsonObject();
                o.addProperty("isRegister", users.values().stream().anyMatch(x -> mobile.equals(x.mobile)) ? "1" : "0");
                return o;
            }
            case "doCenterCheckMobileVerifyCode":
                checkCode(mobile(p), p.get("verifyCode"), false);
                return new JsonObject();
            case "bindMobile": {
                User u = user(token, true);
                String mobile = mobile(p);
                checkCode(mobile, p.get("verifyCode"), true);
                if (users.values().stream().anyMatch(x -> x != u && mobile.equals(x.mobile))) throw new Fail(1002, "该手机号已注册");
                u.mobile = mobile;
                return new JsonObject();
            }
            case "doCenterCenterInfo": {
                User u = user(token, true);
                today(u);
                JsonObject info = new JsonObject();
                info.addProperty("nickname", u.nickname);
                info.addProperty("head_img_url", u.headImgUrl);
                info.addProperty("gender", u.gender);
                info.addProperty("mobile", u.mobile);
                info.addProperty("birth", u.birth);
                info.addProperty("constellation", u.constellation);
                info.addProperty("ring_recordings", u.ringRecordings);
                info.addProperty("daily_ring_recordings", u.dailyRecordings);
                JsonObject o = wrap("userInfo", info);
                o.addProperty("ringCollectCounts", String.valueOf(favs(u, 1).size()));
                o.addProperty("videoCollectCounts", String.valueOf(favs(u, 2).size()));
                return o;
            }
            case "doCenterUpdateInfo": {
                User u = user(token, true);
                if (p.containsKey("nickname")) u.nickname = p.get("nickname");
                if (p.containsKey("head_img_url")) u.headImgUrl = p.get("head_img_url");
                if (p.containsKey("gender")) u.gender = p.get("gender");
                if (p.containsKey("birth")) u.birth = p.get("birth");
                if (p.containsKey("constellation")) u.constellation = p.get("constellation");
                return new JsonObject();
            }
            case "doCenterUpdatePassword": {
                User u = user(token, true);
                String next = str(p, "newPassword");
                if (!u.password.isEmpty() && !u.password.equals(p.get("oldPassword"))) throw new Fail(1006, "原密码错误");
                if (next.length() < 6) throw new Fail(1007, "密码至少6位");
                if (!next.equals(p.get("confirmPassword"))) throw new Fail(1008, "两次密码不一致");
                u.password = next;
                return new JsonObject();
            }
            case "submitDeviceInfo": { // 注销账号
                User u = user(token, true);
                users.remove(u.id);
                tokens.values().removeIf(u.id::equals);
                return new JsonObject();
            }
            // 会员 (always unpaid)
            case "getMemberInfo": {
                user(token, true);
                JsonObject o = new JsonObject();
                o.addProperty("isVip", "0");
                o.addProperty("isForeverVip", 0);
                return o;
            }
            case "getVipList":
                return arr("vipCombos");
            case "buyVipWechat": {
                JsonObject order = order(user(token, true), p, "wechat");
                JsonObject o = new JsonObject();
                o.addProperty("appid", "wx-stand-in");
                o.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
                o.addProperty("package", "Sign=WXPay");
                o.addProperty("partnerid", "1000000000");
                o.addProperty("prepayid", order.get("orderId").getAsString());
                o.addProperty("sign", "stand-in");
                o.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                return o;
            }
            case "buyVipAli": {
                JsonObject order = order(user(token, true), p, "alipay");
                JsonObject o = new JsonObject();
                o.addProperty("applyPayStr", "out_trade_no=" + order.get("orderId").getAsString() + "&total_amount=" + order.get("price").getAsString());
                return o;
            }
            case "fetchPayStatus": {
                JsonObject o = new JsonObject();
                o.addProperty("orderId", p.getOrDefault("orderId", ""));
                o.addProperty("paid", false);
                return o;
            }
            // 录音上传
            case "checkCount": {
                User u = user(token, true);
                today(u);
                if (u.dailyRecordings >= DAILY_UPLOADS) throw new Fail(1003, "今日免费次数已用完");
                u.dailyRecordings++;
                u.ringRecordings++;
                JsonObject o = new JsonObject();
                o.addProperty("ring_recordings", u.ringRecordings);
                return o;
            }
            case "doCommonGetPutObjectSts": {
                user(token, true);
                JsonObject o = new JsonObject();
                o.addProperty("accessKeyId", "stand-in");
                o.addProperty("accessKeySecret", "stand-in");
                o.addProperty("securityToken", UUID.randomUUID().toString());
                o.addProperty("endpoint", base);
                o.addProperty("cname", base + "/oss");
                o.addProperty("expiration", OffsetDateTime.now().plusHours(1).toString());
                return o;
            }
            case "getRecords": { // 新增一条录音
                User u = user(token, true);
                if (u.ringRecordings <= 0) throw new Fail(1009, "上传次数不足");
                u.ringRecordings--;
                JsonObject r = new JsonObject();
                r.addProperty("id", nextId++);
                r.addProperty("user_id", u.id);
                r.addProperty("name", str(p, "name"));
                r.addProperty("url", str(p, "url"));
                r.addProperty("time", str(p, "time"));
                r.addProperty("create_time", now());
                u.records.add(r);
                JsonObject o = new JsonObject();
                o.addProperty("msg", "上传成功");
                return o;
            }
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Wallpaper API

    private JsonElement wallpaper(String op, Map<String, String> p) {
        JsonObject w = cat.getAsJsonObject("wallpaper");
        String classId = p.getOrDefault("classId", "");
        Map<String, String> paging = new HashMap<>(p);
        if (p.containsKey("pageNo")) paging.put("page", p.get("pageNo"));
        switch (op) {
            case "getWallpaperTabs":
                return wrap("tabs", w.getAsJsonArray("tabs"));
            case "getWallpaperList":
                return wrap("list", absolute(page(filter(w.getAsJsonArray("items"), o -> classId.equals(s(o, "classId"))), paging)));
            case "getVideoList":
                return wrap("list", absolute(page(filter(w.getAsJsonArray("videos"), o -> classId.equals(s(o, "videoClassId"))), paging)));
            case "getHotRecommendList":
                return wrap("records", records(page(w.getAsJsonArray("hot"), paging)));
            case "getTrendsList":
                return wrap("records", records(page(w.getAsJsonArray("trends"), paging)));
            default:
                return null;
        }
    }

    private JsonArray records(JsonArray page) {
        JsonArray out = new JsonArray();
        for (JsonElement e : absolute(page)) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("hasLike", false);
            o.addProperty("has_like", 0);
            o.add("collect_num", o.get("collectNum"));
            out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------------------------------------
    // Catalogue helpers

    private JsonArray arr(String name) {
        return cat.getAsJsonArray(name).deepCopy();
    }

    private static String s(JsonElement o, String field) {
        JsonElement v = o.getAsJsonObject().get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static String str(Map<String, String> p, String name) {
        return p.getOrDefault(name, "");
    }

    private static int integer(Map<String, String> p, String name, int dflt) {
        try { return Integer.parseInt(p.get(name)); } catch (RuntimeException e) { return dflt; }
    }

    private static boolean has(JsonArray a, String value) {
        if (a != null) for (JsonElement e : a) if (e.getAsString().equals(value)) return true;
        return false;
    }

    private static boolean matches(JsonElement o, String keyword, String... fields) {
        if (keyword.isEmpty()) return false;
        for (String f : fields) if (s(o, f).toLowerCase(Locale.ROOT).contains(keyword)) return true;
        return false;
    }

    private static JsonObject wrap(String name, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(name, value);
        return o;
    }

    private static JsonObject without(JsonObject o, String field) {
        JsonObject c = o.deepCopy();
        c.remove(field);
        return c;
    }

    private static JsonArray filter(JsonArray a, Predicate<JsonElement> keep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : a) if (keep.test(e)) out.add(e);
        return out;
    }

    private static JsonObject find(JsonArray a, String field, String value, String notFound) {
        for (JsonElement e : a) if (s(e, field).equals(value)) return e.getAsJsonObject();
        throw new Fail(404, notFound);
    }

    /** page starts at 1 (0 counts as 1), pageSize defaults to 20; past the end gives []. */
    private static JsonArray page(JsonArray all, Map<String, String> p) {
        int page = Math.max(1, integer(p, "page", 1));
        int size = Math.max(1, integer(p, "pageSize", 20));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) out.add(all.get(i));
        return out;
    }

    /** Catalogue media paths ("/media/…", "/pages/…") become URLs of this server. */
    private JsonArray absolute(JsonArray a) {
        JsonArray out = new JsonArray();
        for (JsonElement e : a) out.add(e.isJsonObject() ? absolute(e.getAsJsonObject()) : e);
        return out;
    }

    private JsonObject absolute(JsonObject o) {
        JsonObject c = o.deepCopy();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().startsWith("/media/")) {
                c.addProperty(e.getKey(), base + v.getAsString());
            }
        }
        return c;
    }

    private JsonArray rings(Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : cat.getAsJsonArray("rings")) if (keep.test(e.getAsJsonObject())) out.add(ringItem(e.getAsJsonObject()));
        return out;
    }

    private JsonArray ringsOf(JsonObject owner) {
        return ringsByIds(owner.getAsJsonArray("ringIds"));
    }

    private JsonArray ringsByIds(JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) out.add(ringItem(ring(id.getAsString())));
        return out;
    }

    private JsonObject ring(String id) {
        for (JsonElement e : cat.getAsJsonArray("rings")) if (s(e, "id").equals(id)) return e.getAsJsonObject();
        throw new Fail(404, "铃声不存在");
    }

    /** A ring as the list replies send it. */
    private JsonObject ringItem(JsonObject r) {
        JsonObject o = new JsonObject();
        for (String f : new String[] {"id", "title", "singer", "audiourl", "imgurl", "duration", "listencount", "aword", "update_time"}) {
            o.add(f, r.get(f));
        }
        return absolute(o);
    }

    private JsonObject ringInfo(JsonObject r, User u) {
        JsonObject d = new JsonObject();
        d.add("id", r.get("id"));
        d.add("title", r.get("title"));
        d.add("singer", r.get("singer"));
        d.add("song_url", r.get("audiourl"));
        d.add("img", r.get("imgurl"));
        d.add("icon", r.get("imgurl"));
        d.add("duration", r.get("duration"));
        d.add("listencount", r.get("listencount"));
        d.add("aword", r.get("aword"));
        d.addProperty("lyric_url", "");
        d.add("lyric_content", r.get("lyric"));
        d.addProperty("isCollect", u != null && favs(u, 1).contains(s(r, "id")) ? "1" : "0");
        d.addProperty("charge", "0");
        d.addProperty("mp3sz", "");
        d.addProperty("tfns", "");
        JsonObject o = wrap("data", absolute(d));
        o.addProperty("total", "1");
        return o;
    }

    private JsonArray videos(Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : cat.getAsJsonArray("videos")) if (keep.test(e.getAsJsonObject())) out.add(e);
        return out;
    }

    private JsonObject videoById(String id) {
        for (JsonElement e : cat.getAsJsonArray("videos")) if (s(e, "id").equals(id)) return e.getAsJsonObject();
        throw new Fail(404, "视频不存在");
    }

    private JsonObject videoPage(JsonArray all, Map<String, String> p, User u) {
        JsonArray out = new JsonArray();
        for (JsonElement v : page(all, p)) out.add(video(v.getAsJsonObject(), u));
        return wrap("data", out);
    }

    /** A video under both spellings the app reads (list and search replies). */
    private JsonObject video(JsonObject v, User u) {
        JsonObject o = new JsonObject();
        String id = s(v, "id");
        int count = collectCount(2, id);
        o.addProperty("id", id);
        o.add("title", v.get("title"));
        o.add("nm", v.get("title"));
        o.add("coverImgUrl", v.get("coverImgUrl"));
        o.add("pvurl", v.get("coverImgUrl"));
        o.add("videoUrl", v.get("videoUrl"));
        o.add("url", v.get("videoUrl"));
        o.add("listencount", v.get("listencount"));
        o.addProperty("collectCount", String.valueOf(count));
        o.addProperty("collects_count", count);
        o.addProperty("isCollect", u != null && favs(u, 2).contains(id) ? "1" : "0");
        return absolute(o);
    }

    private JsonObject favorite(int type, String id) {
        JsonObject o = new JsonObject();
        o.addProperty("media_id", id);
        if (type == 2) {
            JsonObject v = videoById(id);
            o.add("title", v.get("title"));
            o.addProperty("singer", "");
            o.add("audio_url", v.get("videoUrl"));
            o.add("img_url", v.get("coverImgUrl"));
            o.addProperty("duration", "");
            o.add("listen_count", v.get("listencount"));
            o.addProperty("desc", "");
        } else {
            ringFields(o, ring(id));
        }
        return absolute(o);
    }

    /** A catalogue ring's fields under the names the favourite and song-sheet records use. */
    private static void ringFields(JsonObject o, JsonObject r) {
        o.add("title", r.get("title"));
        o.add("singer", r.get("singer"));
        o.add("audio_url", r.get("audiourl"));
        o.add("img_url", r.get("imgurl"));
        o.add("duration", r.get("duration"));
        o.add("listen_count", r.get("listencount"));
        o.add("desc", r.get("aword"));
    }

    private int collectCount(int type, String id) {
        int n = 0;
        for (User u : users.values()) if (favs(u, type).contains(id)) n++;
        return n;
    }

    // ---------------------------------------------------------------------------------------------
    // Users

    private User user(String token, boolean required) {
        User u = users.get(tokens.get(token));
        if (u == null && required) throw new Fail(401, "请先登录");
        return u;
    }

    private User newUser() {
        User u = new User();
        u.id = String.valueOf(nextId++);
        u.nickname = "用户" + u.id;
        users.put(u.id, u);
        return u;
    }

    /** A fresh token for {@code u}, as LoginInfoModel. */
    private JsonObject login(User u) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, u.id);
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("token", token);
        o.addProperty("mobile", u.mobile);
        o.addProperty("nickname", u.nickname);
        o.addProperty("headImgUrl", u.headImgUrl);
        o.addProperty("head_img_url", u.headImgUrl);
        o.addProperty("openid", u.openid);
        o.addProperty("isVip", "0");
        return o;
    }

    private static String mobile(Map<String, String> p) {
        String m = str(p, "mobile");
        if (!m.matches("1\\d{10}")) throw new Fail(1001, "请输入正确的手机号");
        return m;
    }

    private void checkCode(String mobile, String code, boolean consume) {
        Code c = codes.get(mobile);
        if (c == null || c.expires < System.currentTimeMillis() || !c.code.equals(code)) throw new Fail(1001, "验证码错误");
        if (consume) codes.remove(mobile);
    }

    private static Set<String> favs(User u, int type) {
        return u.favorites.computeIfAbsent(type, t -> new LinkedHashSet<>());
    }

    private static Sheet sheetOf(User u, String id) {
        for (Sheet s : u.sheets) if (s.id.equals(id)) return s;
        throw new Fail(403, "铃单不存在");
    }

    private JsonObject sheet(Sheet s) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s.id);
        o.addProperty("sheet_name", s.name);
        o.addProperty("ring_sheet_items_count", String.valueOf(s.ringIds.size()));
        String cover = s.cover.isEmpty() && !s.ringIds.isEmpty() ? s(ring(s.ringIds.get(0)), "imgurl") : s.cover;
        o.addProperty("cover_img", cover);
        o.addProperty("desc", s.desc);
        return absolute(o);
    }

    private JsonObject sheetRing(User u, Sheet s, JsonObject r) {
        JsonObject o = new JsonObject();
        o.add("id", r.get("id"));
        o.addProperty("user_id", u.id);
        o.addProperty("sheet_id", s.id);
        o.add("ring_id", r.get("id"));
        ringFields(o, r);
        return absolute(o);
    }

    private JsonObject order(User u, Map<String, String> p, String channel) {
        JsonObject combo = find(arr("vipCombos"), "id", str(p, "vipConfigId"), "套餐不存在");
        JsonObject o = new JsonObject();
        o.addProperty("orderId", "D" + System.currentTimeMillis() + nextId++);
        o.addProperty("userId", u.id);
        o.addProperty("channel", channel);
        o.addProperty("price", ("1".equals(p.get("isLimitTimePrice")) ? s(combo, "limit_time_price") : s(combo, "price")).replace("¥", ""));
        o.addProperty("paid", false);
        orders.add(o);
        return o;
    }

    private static void today(User u) {
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        if (!day.equals(u.dailyDay)) {
            u.dailyDay = day;
            u.dailyRecordings = 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
