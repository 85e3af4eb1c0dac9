// Stand-in for the app's backend server, which can't be had here. A small HTTP server on the loopback
// interface that answers the POST endpoints the app's jobs call (paths as ConfigService / ApiPath write
// them, quirks included, plus the stand-in names of the missing Retrofit interfaces). Every reply is
// {"status", "data"} computed from in-memory state, which starts from seed.json next to this file.
// A request names its user by the "token" header; the token comes from the Login reply.
// JDK (com.sun.net.httpserver) and Gson only.
package server;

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
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class StubServer {

    /** Request header that carries the token handed out by Login. */
    public static final String TOKEN_HEADER = "token";
    /** Prefix of a sign-in code or token that names the account: "acct:<name>[:<sex>[:<age>]]". */
    public static final String ACCOUNT_PREFIX = "acct:";

    private static final long MIN = 60_000L, DAY = 24 * 60 * MIN;
    private static final double NEARBY_KM = 100;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault());
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd").withZone(ZoneId.systemDefault());
    private static final DateTimeFormatter TRADE = DateTimeFormatter.ofPattern("yyyyMMddHHmmss").withZone(ZoneId.systemDefault());
    /** A 1x1 PNG served for every GET under /img/, so seeded pictures load. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    private static final List<String> NOTICE_KINDS = Arrays.asList("systemNotify", "newsComment", "praise", "like", "userNews", "sign", "unlockAlbum");

    private final HttpServer http;
    private final String baseUrl;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, BiFunction<JsonObject, User, Object>> routes = new HashMap<>();
    /** Paths answered without a login. */
    private final Set<String> open = new HashSet<>(Arrays.asList("Login", "activeReport", "loadCities", "loadAdPosition"));

    private Seed seed;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<Integer, News> news = new LinkedHashMap<>();
    private final Map<Integer, Comment> comments = new LinkedHashMap<>();
    private final Map<Integer, Topic> topics = new LinkedHashMap<>();
    private final Map<Integer, Media> medias = new LinkedHashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final List<Event> events = new ArrayList<>();
    /** "Fav:a:b", "Dialog:a:b", "Invite:a:b": relations from user a to user b. */
    private final Set<String> relations = new HashSet<>();
    /** Last feed refresh per "user:tag", for the "N new posts" count. */
    private final Map<String, Long> feedSeen = new HashMap<>();
    private final List<JsonObject> reports = new ArrayList<>();
    /** Uploaded files by relative path (UploadMedia), served by GET /<path>. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** The file part of the multipart request being answered. */
    private byte[] upload;
    private int nextUser = 10001, nextNews = 1, nextComment = 1, nextTopic = 1, nextOrder = 1;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String host = http.getAddress().getAddress().getHostAddress();
        baseUrl = "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + http.getAddress().getPort() + "/";
        loadSeed();
        routes();
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server with fresh state on the loopback interface; port 0 picks a free port. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start on port " + port, e);
        }
    }

    /** Base URL for Retrofit, ending in "/". */
    public String baseUrl() {
        return baseUrl;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8787);
        System.out.println("Stub backend listening at " + server.baseUrl());
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] stored = files.get(path.substring(1));
            if ("GET".equals(ex.getRequestMethod()) && stored != null) {
                send(ex, 200, "application/octet-stream", stored);
                return;
            }
            if ("GET".equals(ex.getRequestMethod())) {
                boolean img = path.startsWith("/img/");
                send(ex, 200, img ? "image/png" : "text/html;charset=UTF-8",
                        img ? PNG : "<html><body>stub page</body></html>".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String name = path.startsWith("/") ? path.substring(1) : path;
            BiFunction<JsonObject, User, Object> route = routes.get(name);
            if (route == null || !"POST".equals(ex.getRequestMethod())) {
                send(ex, 404, "text/plain;charset=UTF-8", ("no endpoint " + name).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject body = new JsonObject();
            byte[] file = null;
            try {
                byte[] raw = ex.getRequestBody().readAllBytes();
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("multipart/form-data")) {
                    file = multipart(raw, type, body);
                } else {
                    String text = new String(raw, StandardCharsets.UTF_8);
                    JsonElement e = text.isBlank() ? new JsonObject() : JsonParser.parseString(text);
                    body = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                }
            } catch (RuntimeException bad) {
                reply(ex, "Fail", m("succ", false, "msg", "请求格式错误", "needDone", ""));
                return;
            }
            String status = "Succ";
            Object data;
            synchronized (this) {
                User me = users.get(tokens.get(ex.getRequestHeaders().getFirst(TOKEN_HEADER)));
                if (me == null && !open.contains(name)) {
                    status = "NoLogin";
                    data = m("succ", false, "msg", "请先登录", "needDone", "");
                } else {
                    if (me != null) me.lastActive = now();
                    upload = file;
                    try {
                        data = route.apply(body, me);
                    } catch (Status s) {
                        status = s.status;
                        data = s.data;
                    }
                }
            }
            reply(ex, status, data);
        } finally {
            ex.close();
        }
    }

    private void reply(HttpExchange ex, String status, Object data) throws IOException {
        send(ex, 200, "application/json;charset=UTF-8", gson.toJson(m("status", status, "data", data)).getBytes(StandardCharsets.UTF_8));
    }

    /** Puts the text parts of a multipart/form-data body into body; returns the file part (null when none). */
    private static byte[] multipart(byte[] raw, String type, JsonObject body) {
        String boundary = "--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] file = null;
        for (String part : new String(raw, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
            if (!name.find()) continue;
            byte[] value = part.substring(head + 4, Math.max(head + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, head).contains("filename=")) file = value;
            else body.addProperty(name.group(1), new String(value, StandardCharsets.UTF_8));
        }
        return file;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void routes() {
        routes.put("Login", this::login);
        routes.put("activeReport", (b, me) -> {
            reports.add(b);
            return res(true, "", "");
        });
        routes.put("LoadUserDetailSelf", (b, me) -> self(me));
        routes.put("addWxUnionid", (b, me) -> {
            me.wxUnionid = nz(s(b, "wxUnionId"));
            return self(me);
        });
        routes.put("audit/result", (b, me) -> audit(me));
        routes.put("loadAlbumSettings", (b, me) -> m("mediasBarAudit", me.mediasBarAudit));
        routes.put("loadFavNumTipsg", this::favTips);
        routes.put("loadUsersByIndexFirst", this::indexUsers);
        routes.put("loadUsersByRecommend", this::indexUsers);
        routes.put("loadAdPosition", this::adverts);
        routes.put("openDialog/M2F", (b, me) -> openDialog(b, me, true));
        routes.put("openDialog/F2M", (b, me) -> openDialog(b, me, false));
        routes.put("rights/check", (b, me) -> {
            String need = gate(me, s(b, "rights"));
            return res(need == null, need == null ? "" : gateMsg(need), nz(need));
        });
        routes.put("likeMedias", this::likeMedia);
        routes.put("UnlockMedia", this::unlockMedia);
        routes.put("TryReadBarMedia", this::readBarMedia);
        routes.put("OperUponUser", this::operUser);
        routes.put("SyncRefUsers", (b, me) -> m("favs", users.keySet().stream().filter(id -> relations.contains("Fav:" + me.id + ":" + id)).collect(Collectors.toList())));
        routes.put("closeUserNewsSign", this::closeSign);
        routes.put("delUserNews", this::delNews);
        routes.put("loadUserNewsAndPlay", this::feed);
        routes.put("getUserNewsAndPlay", this::oneNews);
        routes.put("listOuterComments", (b, me) -> listComments(b, true));
        routes.put("listInnerComments", (b, me) -> listComments(b, false));
        routes.put("publishComments", this::comment);
        routes.put("publishNewsComments", this::comment);
        routes.put("delComments", this::delComment);
        routes.put("likeUserNews", this::likeNews);
        routes.put("publishUserNews", this::publish);
        routes.put("UploadMedia", this::uploadMedia);
        routes.put("loadUserNews", this::userNews);
        routes.put("loadUserNewsList", this::userNews);
        routes.put("loadTopicNewsList", this::topicNews);
        routes.put("searchTopic", this::searchTopic);
        routes.put("loadCities", (b, me) -> m("cities", seed.provinces));
        routes.put("inviteUserPhotoNews", this::invite);
        routes.put("messageOverview", (b, me) -> overview(me));
        routes.put("loadPriceBySceneConfigs", this::prices);
        routes.put("CreateAlipayOrder", (b, me) -> order(b, me, false));
        routes.put("CreateWxpayOrder", (b, me) -> order(b, me, true));
        routes.put("loadOrder ", this::loadOrder);
        routes.put("hotRanking", this::ranking);
        routes.put("loadMyRightsCardGroup", (b, me) -> cards(me));
        routes.put("ExchangeRight", this::exchangeRight);
        routes.put("loadUserBasicInfo", this::userInfo);
        routes.put("fetchWeixinNew/M2F", (b, me) -> weixin(b, me, true));
        routes.put("fetchWeixin/F2M", (b, me) -> weixin(b, me, false));
        routes.put("collect/newUserBehavior", (b, me) -> {
            reports.add(b);
            return res(true, "", "");
        });
    }

    // ---------------------------------------------------------------- login and self

    /** Finds or creates the account named by the sign-in code/token and hands out a token. */
    private Object login(JsonObject b, User ignored) {
        JsonObject third = obj(b, "thirdLogin");
        List<String> found = new ArrayList<>();
        for (String param : new String[]{"wxLoginParam", "qqLoginParam", "shanyanLoginParam"}) {
            for (String field : new String[]{"code", "accessToken", "openId", "token"}) {
                String v = s(obj(third, param), field);
                if (v != null && !v.isBlank()) found.add(v.trim());
            }
        }
        String code = found.stream().filter(v -> v.startsWith(ACCOUNT_PREFIX)).findFirst().orElse(found.isEmpty() ? null : found.get(0));
        if (code == null) throw new Status("Fail", m("succ", false, "msg", "登录参数缺失"));
        String[] parts = (code.startsWith(ACCOUNT_PREFIX) ? code.substring(ACCOUNT_PREFIX.length()) : code).split(":");
        User u = account(parts[0]);
        boolean created = u == null;
        if (created) {
            u = copy(seed.newUser);
            u.account = parts[0];
            u.nick = parts[0];
            u.sex = parts.length > 1 && "Famale".equals(parts[1]) ? "Famale" : "Male";
            u.age = parts.length > 2 ? num(parts[2], 0) : 0;
            u.cities = new ArrayList<>(Collections.singletonList(u.city));
            addUser(u, now());
        }
        if (u.frozen) throw new Status("Fail", m("succ", false, "msg", "用户已被冻结"));
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        u.lastActive = now();
        return m("token", token, "newUser", created, "userId", u.id, "user", self(u));
    }

    private Map<String, Object> self(User u) {
        Map<String, Object> r = slim(u);
        r.putAll(m("iconThumbnail", u.icon, "hasFace", u.hasFace, "wxUnionid", nz(u.wxUnionid), "cities", u.cities,
                "city", u.city, "cityCode", u.cityCode, "coins", u.coins, "astro", nz(u.astro), "height", u.height,
                "career", nz(u.career), "desc", nz(u.desc)));
        return r;
    }

    private Object audit(User me) {
        List<String> items = new ArrayList<>();
        if (me.age <= 0) items.add("UserDetail");
        String banner = "Famale".equals(me.sex) && !me.realMan ? "GoToReal" : "";
        if (banner.isEmpty() && "Famale".equals(me.sex) && !"Pass".equals(me.overallStatus)) banner = "AuditResult";
        return m("mustModifyItems", items, "sexError", me.sexError, "portraitNoPass", me.portraitNoPass, "banner", banner, "overallStatus", me.overallStatus);
    }

    private Object favTips(JsonObject b, User me) {
        long since = now() - DAY;
        int all = 0, recent = 0;
        for (User u : users.values()) {
            if (relations.contains("Fav:" + u.id + ":" + me.id)) all++;
        }
        for (Event e : events) if ("like".equals(e.kind) && e.userId == me.id && e.time >= since) recent++;
        return m("favNum", all, "newFavNum", recent);
    }

    // ---------------------------------------------------------------- home users, adverts, rankings

    /** Home user list: opposite sex of the listType prefix, filtered by listType and prefer, paged by filterIds. */
    private Object indexUsers(JsonObject b, User me) {
        JsonObject p = obj(b, "prefer");
        String type = s(b, "listType");
        if (type == null || type.isEmpty()) type = ("Famale".equals(me.sex) ? "Famale" : "Male") + "Reco";
        String target = type.startsWith("Famale") ? "Male" : "Famale";
        int minAge = i(p, "minAge", 0), maxAge = i(p, "maxAge", 0);
        JsonObject geo = obj(p, "geo");
        double lat = dbl(geo, "lat"), lon = dbl(geo, "lon");
        boolean hasGeo = lat != 0 || lon != 0, nearby = type.endsWith("Nearby");
        String city = s(p, "cityCode");
        List<User> list = new ArrayList<>();
        for (User u : users.values()) {
            if (u.id == me.id || u.frozen || !target.equals(u.sex) || relations.contains("Hate:" + me.id + ":" + u.id)) continue;
            if (minAge > 0 && u.age < minAge || maxAge > 0 && u.age > maxAge) continue;
            if ((bool(p, "femaleGoddess") || type.endsWith("Goddess")) && !u.goddess) continue;
            if ((bool(p, "maleVip") || type.endsWith("Vip")) && !u.vip) continue;
            if ((bool(p, "femaleNew") || bool(p, "maleNew") || type.endsWith("New")) && !isNew(u)) continue;
            if (nearby && (hasGeo ? km(lat, lon, u.lat, u.lon) > NEARBY_KM : !sameCity(city, u.cityCode))) continue;
            list.add(u);
        }
        Comparator<User> order = nearby
                ? Comparator.comparingDouble(u -> km(lat, lon, u.lat, u.lon))
                : Comparator.<User>comparingInt(u -> sameCity(city, u.cityCode) ? 0 : 1).thenComparingLong(u -> -u.lastActive);
        list.sort(order.thenComparingInt(u -> u.id));
        Set<Integer> seen = bool(b, "oper") ? new LinkedHashSet<>() : ints(b, "filterIds");
        list.removeIf(u -> seen.contains(u.id));
        List<User> out = list.subList(0, Math.min(pageSize(b, 20), list.size()));
        List<Object> rows = new ArrayList<>();
        for (User u : out) {
            seen.add(u.id);
            Map<String, Object> r = slim(u);
            r.putAll(m("iconThumbnail", u.icon, "fav", relations.contains("Fav:" + me.id + ":" + u.id),
                    "ageInfo", m("age", u.age, "astro", nz(u.astro)), "lastNews", lastNews(u), "desc", nz(u.desc),
                    "height", u.height, "career", nz(u.career), "hideDist", u.hideDist, "geo", m("lat", u.lat, "lon", u.lon),
                    "city", u.city, "cityCode", u.cityCode, "distance", hasGeo ? Math.round(km(lat, lon, u.lat, u.lon) * 10) / 10.0 : null));
            rows.add(r);
        }
        List<Object> sort = new ArrayList<>();
        if (!out.isEmpty()) {
            User last = out.get(out.size() - 1);
            sort.add(nearby ? km(lat, lon, last.lat, last.lon) : last.lastActive);
            sort.add(last.id);
        }
        return m("users", rows, "sortValues", sort, "filterIds", new ArrayList<>(seen));
    }

    private Object lastNews(User u) {
        News last = null;
        for (News n : news.values()) if (n.userId == u.id && !n.removed && (last == null || n.created >= last.created)) last = n;
        return last == null ? null : m("content", last.content,
                "mediaUrls", last.media.stream().map(md -> md.urlThumbnail).collect(Collectors.toList()));
    }

    private Object adverts(JsonObject b, User me) {
        String position = nz(s(b, "position"));
        List<Object> list = new ArrayList<>();
        for (Advert a : seed.adverts) {
            if (position.equals(a.position) && (a.sex == null || me == null || a.sex.equals(me.sex))) {
                list.add(m("url", a.url, "jumpTypeId", a.jumpTypeId, "jumpTarget", a.jumpTarget, "hideSysTitle", a.hideSysTitle, "name", a.name));
            }
        }
        return m("data", list);
    }

    /** Charm ("M", women: likes and favourites received) or wealth ("H", men: beans spent) over a timeline. */
    private Object ranking(JsonObject b, User me) {
        boolean wealth = "H".equals(s(b, "type"));
        String timeline = nz(s(b, "timeline"));
        long since = "Last".equals(timeline) ? now() - 7 * DAY : "Curr".equals(timeline) ? now() - 30 * DAY : 0;
        String city = nz(s(b, "cityCode"));
        boolean province = "true".equals(s(b, "isProvince"));
        Map<Integer, Integer> sums = new HashMap<>();
        for (Event e : events) {
            if (e.kind.equals(wealth ? "wealth" : "charm") && e.time >= since) sums.merge(e.userId, e.val, Integer::sum);
        }
        List<User> all = new ArrayList<>();
        for (User u : users.values()) {
            if (!u.frozen && u.sex.equals(wealth ? "Male" : "Famale") && sums.getOrDefault(u.id, 0) > 0) all.add(u);
        }
        all.sort(Comparator.<User>comparingInt(u -> -sums.get(u.id)).thenComparingInt(u -> u.id));
        List<User> local = all.stream().filter(u -> city.isEmpty()
                || (province ? u.cityCode.startsWith(city.substring(0, Math.min(2, city.length()))) : sameCity(city, u.cityCode)))
                .collect(Collectors.toList());
        boolean cut = !city.isEmpty() && local.size() <= 3;
        List<Object> list = new ArrayList<>();
        for (User u : (cut ? all : local).subList(0, Math.min(50, (cut ? all : local).size()))) {
            list.add(m("userId", u.id, "nick", u.nick, "icon", u.icon, "val", sums.get(u.id)));
        }
        return m("isCut", cut, "list", list);
    }

    // ---------------------------------------------------------------- gates, chat, favourites, invitations

    /** The needDone a user lacks for an action, or null when allowed. */
    private static String gate(User me, String rights) {
        boolean male = "Male".equals(me.sex);
        switch (nz(rights)) {
            case "News":
                return me.realMan || me.vip ? null : "RealOrVip";
            case "Play":
            case "Comment":
                return male ? (me.vip ? null : "Vip") : (me.realMan ? null : "Real");
            case "Like":
                return me.realMan ? null : "Real";
            default:
                return null;
        }
    }

    private static String gateMsg(String need) {
        switch (need) {
            case "Real":
                return "完成真人认证后才能进行此操作";
            case "Vip":
                return "开通会员后才能进行此操作";
            default:
                return "完成真人认证或开通会员后才能进行此操作";
        }
    }

    /** M2F needs a VIP man, F2M a verified woman; a chat rights card opens it otherwise when asked to. */
    private Object openDialog(JsonObject b, User me, boolean m2f) {
        User u = users.get(i(b, "uponUserId", 0));
        int cards = me.cards.getOrDefault("Chat", 0);
        if (u == null) return chat(false, "用户不存在", "", cards);
        if (u.frozen) return chat(false, "用户已被冻结", "", cards);
        if (u.id == me.id) return chat(false, "不能和自己聊天", "", cards);
        if (u.sex.equals(me.sex)) return chat(false, "同性之间不能发起聊天", "", cards);
        String key = "Dialog:" + Math.min(me.id, u.id) + ":" + Math.max(me.id, u.id);
        if (relations.contains(key)) return chat(true, "", "", cards);
        boolean allowed = m2f ? me.vip : me.realMan;
        if (!allowed && bool(b, "useRightsCard") && cards > 0) {
            me.cards.put("Chat", --cards);
            allowed = true;
        }
        if (!allowed) {
            String need = m2f ? "Vip" : "Real";
            return chat(false, cards > 0 ? "可使用畅聊卡开启聊天" : gateMsg(need), need, cards);
        }
        relations.add(key);
        return chat(true, "", "", cards);
    }

    private static Object chat(boolean succ, String msg, String needDone, int rightsNum) {
        return m("succ", succ, "msg", msg, "needDone", needDone, "rightsNum", rightsNum);
    }

    private Object operUser(JsonObject b, User me) {
        User u = users.get(i(b, "uponUserId", 0));
        if (u == null) return done(false, "用户不存在");
        if (u.id == me.id) return done(false, "不能对自己操作");
        String type = nz(s(b, "operType"));
        boolean doIt = !"Cancel".equals(s(b, "direction"));
        String key = type + ":" + me.id + ":" + u.id;
        if (doIt ? relations.add(key) : relations.remove(key)) {
            if ("Fav".equals(type)) {
                event("charm", u.id, me.id, doIt ? 1 : -1, "");
                if (doIt) event("like", u.id, me.id, 0, me.nick + "喜欢了你");
            }
        }
        return done(true, doIt ? "操作成功" : "已取消");
    }

    private Object invite(JsonObject b, User me) {
        User u = users.get(i(b, "toUserId", 0));
        if (u == null || u.id == me.id) return res(false, "用户不存在", "");
        if (!relations.add("Invite:" + me.id + ":" + u.id)) return res(false, "已经邀请过TA了", "");
        event("systemNotify", u.id, me.id, 0, me.nick + "邀请你发布动态");
        return res(true, "邀请成功", "");
    }

    private Object overview(User me) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (String kind : NOTICE_KINDS) {
            Event last = null;
            int count = 0;
            for (Event e : events) {
                if (e.kind.equals(kind) && e.userId == me.id) {
                    count++;
                    last = e;
                }
            }
            r.put(kind, m("content", last == null ? "" : last.content, "num", count, "createTime", last == null ? 0 : last.time));
        }
        return m("overview", r);
    }

    private List<Object> cards(User me) {
        List<Object> list = new ArrayList<>();
        for (Card c : seed.rightsCards) {
            list.add(m("rights", c.rights, "name", c.name, "desc", c.desc, "num", me.cards.getOrDefault(c.rights, 0), "coins", c.coins));
        }
        return list;
    }

    /** Buys one rights card with beans. */
    private Object exchangeRight(JsonObject b, User me) {
        Card c = seed.rightsCards.stream().filter(x -> x.rights.equals(s(b, "rights"))).findFirst().orElse(null);
        if (c == null) return m("succ", false, "msg", "权益卡不存在", "needCoins", false);
        if (me.coins < c.coins) return m("succ", false, "msg", "颜豆不足", "needCoins", true);
        me.coins -= c.coins;
        me.cards.merge(c.rights, 1, Integer::sum);
        return m("succ", true, "msg", "兑换成功", "needCoins", false);
    }

    /** A user's page; a visit paid with a rights card takes a ViewHomePage card from a non-VIP viewer. */
    private Object userInfo(JsonObject b, User me) {
        User u = users.get(i(b, "userId", 0));
        if (u == null || u.frozen) throw new Status("NoFound", m("succ", false, "msg", "用户不存在"));
        if (bool(b, "useRightsCard") && !me.vip && u.id != me.id) {
            int cards = me.cards.getOrDefault("ViewHomePage", 0);
            if (cards <= 0) throw new Status("Fail", m("succ", false, "msg", "查看卡不足"));
            me.cards.put("ViewHomePage", cards - 1);
        }
        Map<String, Object> r = slim(u);
        r.putAll(m("iconThumbnail", u.icon, "fav", relations.contains("Fav:" + me.id + ":" + u.id),
                "invitePublishNews", relations.contains("Invite:" + me.id + ":" + u.id)));
        return r;
    }

    /** A user's WeChat: M2F needs a VIP man, F2M a verified woman, as the chat does. */
    private Object weixin(JsonObject b, User me, boolean m2f) {
        User u = users.get(i(b, "uponUserId", 0));
        if (u == null || u.frozen || u.id == me.id) return m("succ", false, "msg", "用户不存在", "needDone", "");
        if (u.sex.equals(me.sex)) return m("succ", false, "msg", "同性之间不能获取微信", "needDone", "");
        if (!(m2f ? me.vip : me.realMan)) {
            String need = m2f ? "Vip" : "Real";
            return m("succ", false, "msg", gateMsg(need), "needDone", need);
        }
        if (u.weixin == null || u.weixin.isEmpty()) return m("succ", false, "msg", "TA还没有填写微信", "needDone", "");
        return m("succ", true, "msg", "", "needDone", "", "weixin", u.weixin);
    }

    // ---------------------------------------------------------------- album media

    private Object likeMedia(JsonObject b, User me) {
        Media md = medias.get(i(b, "mediasId", 0));
        String op = nz(s(b, "operation"));
        if (md == null) return m("succ", false, "like", 0, "needDone", "", "msg", "照片不存在");
        String need = md.userId == me.id ? null : gate(me, "Like");
        if (need != null) return m("succ", false, "like", md.likes(), "needDone", need, "msg", gateMsg(need));
        String before = md.status.get(me.id);
        if (op.startsWith("Cancel")) md.status.remove(me.id);
        else md.status.put(me.id, op);
        int delta = ("Like".equals(md.status.get(me.id)) ? 1 : 0) - ("Like".equals(before) ? 1 : 0);
        if (delta != 0) event("charm", md.userId, me.id, delta, "");
        return m("succ", true, "like", md.likes(), "needDone", "", "msg", "");
    }

    /** Red-packet media cost coinNum beans of the viewer, paid to the owner. */
    private Object unlockMedia(JsonObject b, User me) {
        Media md = medias.get(i(b, "uponMediaId", 0));
        if (md == null) return m("succ", false, "msg", "照片不存在", "needCoins", false);
        if (!"RedPacket".equals(md.cdt) || md.userId == me.id || md.unlocked.contains(me.id)) {
            return m("succ", true, "msg", "已解锁", "needCoins", false);
        }
        if (me.coins < md.coinNum) return m("succ", false, "msg", "颜豆不足", "needCoins", true);
        me.coins -= md.coinNum;
        users.get(md.userId).coins += md.coinNum;
        md.unlocked.add(me.id);
        event("wealth", me.id, md.userId, md.coinNum, "");
        event("unlockAlbum", md.userId, me.id, md.coinNum, me.nick + "解锁了你的照片，获得" + md.coinNum + "颜豆");
        return m("succ", true, "msg", "解锁成功，花费" + md.coinNum + "颜豆", "needCoins", false);
    }

    /** A burn-after-reading media item can be opened once per viewer. */
    private Object readBarMedia(JsonObject b, User me) {
        Media md = medias.get(i(b, "mediaId", 0));
        if (md == null || md.userId != i(b, "uponUserId", md == null ? 0 : md.userId)) return done(false, "照片不存在");
        if (!"Bar".equals(md.cdt)) return done(false, "不是阅后即焚照片");
        if (md.userId != me.id && !md.burned.add(me.id)) return done(false, "照片已焚毁");
        return done(true, "");
    }

    // ---------------------------------------------------------------- news

    private Object feed(JsonObject b, User me) {
        JsonObject p = obj(b, "prefer");
        String tag = nz(s(b, "tag")), sex = s(p, "sex");
        String viewerCity = first(s(b, "currCityCode"), s(p, "cityCode"), me.cityCode);
        String city = first(s(p, "cityCode"), s(b, "currCityCode"), me.cityCode);
        int userId = i(b, "userId", 0);
        List<News> list = new ArrayList<>();
        for (News n : news.values()) {
            if (!visible(n, me, viewerCity)) continue;
            User a = users.get(n.userId);
            if (sex != null && !sex.isEmpty() && !sex.equals(a.sex)) continue;
            if (userId > 0 && n.userId != userId) continue;
            if ("Play".equals(n.newsType) != "Play".equals(s(b, "funType"))) continue;
            if ("City".equals(tag) && !sameCity(city, n.cityCode)) continue;
            if ("Liked".equals(tag) && !relations.contains("Fav:" + me.id + ":" + n.userId)) continue;
            list.add(n);
        }
        boolean recommend = "Recommend".equals(tag);
        list.sort(recommend ? Comparator.<News>comparingInt(n -> -(n.likes.size() + commentCount(n))).thenComparingLong(n -> -n.created)
                : Comparator.<News>comparingLong(n -> -n.created));
        int fresh = 0;
        if (pageIndex(b) == 1) {
            Long seen = feedSeen.put(me.id + ":" + tag, now());
            if (seen != null) fresh = (int) list.stream().filter(n -> n.created > seen).count();
        }
        Map<String, Object> r = listPage(list, b, me, recommend);
        r.put("newsCount", fresh);
        return r;
    }

    /** A user's own news (loadUserNews, loadUserNewsList): userId, else the caller. */
    private Object userNews(JsonObject b, User me) {
        int userId = i(b, "userId", 0) > 0 ? i(b, "userId", 0) : me.id;
        String viewerCity = first(s(obj(b, "prefer"), "cityCode"), me.cityCode);
        List<News> list = news.values().stream().filter(n -> n.userId == userId && visible(n, me, viewerCity))
                .sorted(Comparator.comparingLong(n -> -n.created)).collect(Collectors.toList());
        return listPage(list, b, me, false);
    }

    private Object topicNews(JsonObject b, User me) {
        Topic t = topics.get(i(b, "topicId", 0));
        List<News> list = news.values().stream().filter(n -> t != null && n.topicIds.contains(t.id) && visible(n, me, me.cityCode))
                .sorted(Comparator.comparingLong(n -> -n.created)).collect(Collectors.toList());
        Map<String, Object> r = listPage(list, b, me, false);
        if (t != null) {
            r.put("topic", m("id", t.id, "topic", t.topic, "particNum", participants(t), "topicDesc", nz(t.topicDesc), "bigImg", nz(t.bigImg)));
            r.put("isPublish", t.open);
        }
        return r;
    }

    private Object searchTopic(JsonObject b, User me) {
        String key = first(s(b, "keyword"), s(b, "topic"), s(b, "name"), "").replaceFirst("^#", "").trim();
        return topics.values().stream().filter(t -> t.topic.contains(key))
                .sorted(Comparator.<Topic>comparingInt(t -> -participants(t)).thenComparingInt(t -> t.id)).limit(20)
                .map(t -> m("id", t.id, "topic", t.topic, "particNum", participants(t), "smallImg", nz(t.smallImg)))
                .collect(Collectors.toList());
    }

    /**
     * One page of an ordered news list as ActionListResultBean. byFilter pages by filterIds (reset on oper);
     * otherwise past page 1 by page.sortValues [createTime, id] of the last row, else by page index. excludeNewsIds and
     * flagVideo (true: videos only, false: any media) narrow the list first.
     * page.end marks the last page; page.isEnd a page past the end (nothing on it), as the full-screen feed reads it.
     */
    private Map<String, Object> listPage(List<News> ordered, JsonObject b, User me, boolean byFilter) {
        JsonObject pg = obj(b, "page");
        int size = pageSize(b, 20);
        Set<Integer> exclude = ints(b, "excludeNewsIds");
        Boolean video = el(b, "flagVideo") == null ? null : bool(b, "flagVideo");
        List<News> list = new ArrayList<>();
        for (News n : ordered) {
            if (!exclude.contains(n.id) && (video == null || (video ? isVideo(n) : !n.media.isEmpty()))) list.add(n);
        }
        // excludes are the posts the full-screen pager was handed; it then asks for the next page as page 2 (pictures) or 1 (videos)
        int first = !exclude.isEmpty() && Boolean.FALSE.equals(video) ? 2 : 1;
        int total = list.size(), from = Math.max(0, pageIndex(b) - first) * size;
        Set<Integer> seen = new LinkedHashSet<>();
        if (byFilter) {
            if (!bool(b, "oper")) seen.addAll(ints(b, "filterIds"));
            list.removeIf(n -> seen.contains(n.id));
            from = 0;
        } else {
            List<String> sort = strs(pg, "sortValues");
            if (sort.size() >= 2 && pageIndex(b) > 1) {
                // rows after the cursor in (createTime desc, id) order, also when the cursor row itself is excluded
                BigDecimal time = new BigDecimal(sort.get(0));
                int id = num(sort.get(1), 0);
                from = (int) list.stream().filter(n -> time.compareTo(BigDecimal.valueOf(n.created)) < 0
                        || time.compareTo(BigDecimal.valueOf(n.created)) == 0 && n.id <= id).count();
            }
        }
        from = Math.min(from, list.size());
        List<News> out = list.subList(from, Math.min(from + size, list.size()));
        boolean end = from + out.size() >= list.size();
        List<Object> rows = new ArrayList<>(), likes = new ArrayList<>();
        Map<Integer, Object> authors = new LinkedHashMap<>();
        for (News n : out) {
            rows.add(newsJson(n, me));
            authors.putIfAbsent(n.userId, slim(users.get(n.userId)));
            if (n.likes.contains(me.id)) likes.add(String.valueOf(n.id));
            if (byFilter) seen.add(n.id);
        }
        return m("page", m("recordCount", total, "count", out.size(), "end", end, "isEnd", out.isEmpty()),
                "userNewses", rows, "slimUsers", new ArrayList<>(authors.values()), "hotTopic", hotTopics(),
                "newsCount", 0, "sortValues", out.isEmpty() ? new ArrayList<>() : sortValues(out.get(out.size() - 1)),
                "filterIds", new ArrayList<>(seen), "likeNews", likes, "signPlays", new ArrayList<>(), "isPublish", false);
    }

    private List<Object> hotTopics() {
        return topics.values().stream().sorted(Comparator.<Topic>comparingInt(t -> -participants(t)).thenComparingInt(t -> t.id))
                .limit(6).map(t -> m("id", t.id, "topic", t.topic, "smallImg", nz(t.smallImg))).collect(Collectors.toList());
    }

    private int participants(Topic t) {
        return (int) news.values().stream().filter(n -> !n.removed && n.topicIds.contains(t.id)).map(n -> n.userId).distinct().count();
    }

    private Object oneNews(JsonObject b, User me) {
        News n = news.get(i(b, "id", 0));
        if (n == null || !visible(n, me, null)) throw new Status("NoFound", m("succ", false, "msg", "动态不存在"));
        return m("succ", true, "userNewses", newsJson(n, me), "slimUsers", slim(users.get(n.userId)));
    }

    private boolean visible(News n, User me, String viewerCity) {
        if (n.removed) return false;
        if (n.userId == me.id) return true;
        User a = users.get(n.userId);
        if (a.frozen || n.hideToSameSex && a.sex.equals(me.sex)) return false;
        return viewerCity == null || n.visibleCityCodes.isEmpty() || n.visibleCityCodes.stream().anyMatch(c -> sameCity(c, viewerCity));
    }

    private Map<String, Object> newsJson(News n, User me) {
        User a = users.get(n.userId);
        int comments = commentCount(n), likes = n.likes.size();
        List<Object> topicList = new ArrayList<>();
        for (int id : n.topicIds) topicList.add(m("id", id, "topic", topics.get(id).topic));
        List<Object> preview = this.comments.values().stream().filter(c -> c.newsId == n.id && c.pid == 0 && !c.removed)
                .sorted(Comparator.comparingLong(c -> -c.created)).limit(2).map(this::commentJson).collect(Collectors.toList());
        return m("id", n.id, "userId", n.userId, "content", n.content, "geo", m("lat", n.lat, "lon", n.lon),
                "geoAddress", nz(n.geoAddress), "cityCode", nz(n.cityCode), "commentNum", comments, "commentNumDisplay", "" + comments,
                "likeNum", likes, "likeNumDisplay", "" + likes, "removed", false, "createTime", fmt(n.created),
                "releaseTime", ago(n.created), "sex", a.sex, "funType", "News", "status", n.status,
                "visibleCityCodes", n.visibleCityCodes, "mediaUrls", n.media, "commentForbidden", n.commentForbidden,
                "liked", n.likes.contains(me.id), "newsType", n.newsType, "jumpValue", "Play".equals(n.newsType) ? "" + n.id : "", "playDesc", nz(n.playDesc), "isRealMan", a.realMan,
                "sortValues", sortValues(n), "commentsUser", slim(a), "topics", topicList, "shareAble", n.shareAble,
                "hideToSameSex", n.hideToSameSex, "news2Comments", preview, "signNum", 0);
    }

    private static List<Object> sortValues(News n) {
        return Arrays.asList(n.created, n.id);
    }

    /** Publishing needs News rights (verified or VIP) and text or media. */
    private Object publish(JsonObject b, User me) {
        String need = gate(me, "News");
        if (need != null) return m("succ", false, "msg", gateMsg(need), "needDone", need, "msgStyle", "Modal");
        List<MediaUrl> media = new ArrayList<>();
        JsonElement raw = el(b, "userNewsMedia");
        if (raw != null && raw.isJsonArray()) {
            for (JsonElement e : raw.getAsJsonArray()) if (e.isJsonObject()) media.add(mediaUrl(gson.fromJson(e, MediaUrl.class)));
        }
        for (MediaUrl md : media) {
            if (!nz(md.url).contains("://") && !files.containsKey(nz(md.url))) return m("succ", false, "msg", "图片或视频还未上传", "needDone", "", "msgStyle", "Toast");
            md.url = abs(md.url);
            md.urlThumbnail = abs(md.urlThumbnail);
        }
        String content = nz(s(b, "content")).trim();
        if (content.isEmpty() && media.isEmpty()) return m("succ", false, "msg", "请输入内容", "needDone", "", "msgStyle", "Toast");
        News n = new News();
        n.userId = me.id;
        n.content = content;
        n.cityCode = first(s(b, "cityCode"), me.cityCode);
        n.geoAddress = s(b, "geoAddress");
        n.lat = dbl(obj(b, "geo"), "lat");
        n.lon = dbl(obj(b, "geo"), "lon");
        n.visibleCityCodes = strs(b, "visibleCityCodes");
        n.shareAble = el(b, "shareAble") == null || bool(b, "shareAble");
        n.commentForbidden = bool(b, "commentForbidden");
        n.hideToSameSex = bool(b, "hideToSameSex");
        n.media = media;
        n.topicIds = topicIds(strs(b, "topicNames"));
        addNews(n, now());
        for (User u : users.values()) {
            if (relations.contains("Fav:" + u.id + ":" + me.id)) event("userNews", u.id, me.id, 0, me.nick + "发布了新动态");
        }
        return m("succ", true, "msg", "发布成功", "needDone", "", "msgStyle", "Toast", "userNews", newsJson(n, me));
    }

    /** Stores the uploaded file under aliRelativePath; the media url of a post points there. */
    private Object uploadMedia(JsonObject b, User me) {
        String path = nz(s(b, "aliRelativePath")).replaceFirst("^/+", "");
        if (path.isEmpty() || upload == null) throw new Status("Fail", m("succ", false, "msg", "上传内容缺失"));
        files.put(path, upload);
        return m("aliRelativePath", path, "url", abs(path));
    }

    private Object likeNews(JsonObject b, User me) {
        News n = news.get(i(b, "newsId", 0));
        if (n == null || !visible(n, me, null)) return res(false, "动态不存在", "");
        boolean like = !"DisLike".equals(s(b, "operation"));
        if (like) {
            String need = gate(me, "Like");
            if (need != null) return res(false, gateMsg(need), need);
            if (n.likes.add(me.id)) {
                event("charm", n.userId, me.id, 1, "");
                event("praise", n.userId, me.id, 0, me.nick + "赞了你的动态");
            }
        } else if (n.likes.remove(me.id)) {
            event("charm", n.userId, me.id, -1, "");
        }
        return res(true, like ? "点赞成功" : "已取消点赞", "");
    }

    private Object closeSign(JsonObject b, User me) {
        News n = news.get(i(b, "newsId", 0));
        if (n == null || n.removed || n.userId != me.id) return done(false, "只能操作自己的动态");
        n.status = first(s(b, "status"), "Signed");
        return done(true, "已结束报名");
    }

    private Object delNews(JsonObject b, User me) {
        News n = news.get(i(b, "id", 0));
        if (n == null || n.removed || n.userId != me.id) return done(false, "只能删除自己的动态");
        n.removed = true;
        return done(true, "删除成功");
    }

    // ---------------------------------------------------------------- comments

    /** Top-level comments newest first (outer), or one comment's replies oldest first (all of them when no page is sent). */
    private Object listComments(JsonObject b, boolean outer) {
        int newsId = i(b, "newsId", 0), pid = i(b, "pid", 0);
        List<Comment> list = comments.values().stream()
                .filter(c -> !c.removed && c.newsId == newsId && (outer ? c.pid == 0 : c.pid == pid)).collect(Collectors.toList());
        if (outer) Collections.reverse(list);
        boolean all = !outer && el(b, "page") == null;
        int size = all ? Math.max(1, list.size()) : pageSize(b, outer ? 20 : 10);
        int from = Math.min((pageIndex(b) - 1) * size, list.size()), to = Math.min(from + size, list.size());
        List<Object> rows = new ArrayList<>();
        Map<Integer, Object> people = new LinkedHashMap<>();
        for (Comment c : list.subList(from, to)) {
            rows.add(commentJson(c));
            people.putIfAbsent(c.userId, slim(users.get(c.userId)));
            if (users.containsKey(c.refUserId)) people.putIfAbsent(c.refUserId, slim(users.get(c.refUserId)));
        }
        boolean end = to >= list.size();
        return m("page", m("recordCount", list.size(), "count", rows.size(), "end", end, "isEnd", end, "newsId", "" + newsId),
                "comments", rows, "users", new ArrayList<>(people.values()));
    }

    private Map<String, Object> commentJson(Comment c) {
        long replies = c.pid != 0 ? 0 : comments.values().stream().filter(x -> !x.removed && x.pid == c.id).count();
        return m("id", c.id, "userId", c.userId, "newsId", c.newsId, "pid", c.pid, "content", c.content,
                "createTime", fmt(c.created), "commentUser", slim(users.get(c.userId)), "refUserId", c.refUserId,
                "refUser", users.containsKey(c.refUserId) ? slim(users.get(c.refUserId)) : null,
                "sonComments", new ArrayList<>(), "sonNum", replies);
    }

    /** A reply to a reply is filed under the top-level comment (pid), addressed to refUserId. */
    private Object comment(JsonObject b, User me) {
        News n = news.get(i(b, "newsId", 0));
        if (n == null || !visible(n, me, null)) return res(false, "动态不存在", "");
        if (n.commentForbidden && n.userId != me.id) return res(false, "当前用户设置为不能评论", "");
        String need = n.userId == me.id ? null : gate(me, "Comment");
        if (need != null) return res(false, gateMsg(need), need);
        String content = nz(s(b, "content")).trim();
        if (content.isEmpty()) return res(false, "请输入评论内容", "");
        Comment parent = comments.get(i(b, "pid", 0));
        if (i(b, "pid", 0) != 0 && (parent == null || parent.removed || parent.newsId != n.id)) return res(false, "评论不存在", "");
        Comment c = new Comment();
        c.id = nextComment++;
        c.newsId = n.id;
        c.userId = me.id;
        c.pid = parent == null ? 0 : parent.pid != 0 ? parent.pid : parent.id;
        c.refUserId = parent == null ? 0 : i(b, "refUserId", parent.userId);
        c.content = content;
        c.created = now();
        comments.put(c.id, c);
        event("newsComment", n.userId, me.id, 0, me.nick + "评论了你的动态：" + content);
        if (c.refUserId != n.userId) event("newsComment", c.refUserId, me.id, 0, me.nick + "回复了你：" + content);
        Map<String, Object> r = res(true, "评论成功", "");
        r.put("userId", "" + me.id);
        r.put("newsId", "" + n.id);
        return r;
    }

    private Object delComment(JsonObject b, User me) {
        Comment c = comments.get(i(b, "id", 0));
        if (c == null || c.removed || c.userId != me.id) return res(false, "只能删除自己的评论", "");
        c.removed = true;
        if (c.pid == 0) comments.values().stream().filter(x -> x.pid == c.id).forEach(x -> x.removed = true);
        return res(true, "删除成功", "");
    }

    private int commentCount(News n) {
        return (int) comments.values().stream().filter(c -> c.newsId == n.id && !c.removed).count();
    }

    // ---------------------------------------------------------------- prices and orders (orders stay unpaid)

    private Object prices(JsonObject b, User me) {
        String scene = first(s(b, "sceneCate"), s(b, "scene"), "");
        List<Price> list = seed.prices.prices.stream().filter(p -> scene.isEmpty() || scene.equals(p.sceneCate)).collect(Collectors.toList());
        return m("barPersist", seed.prices.barPersist, "openDialog", seed.prices.openDialog,
                "prices", list.isEmpty() ? seed.prices.prices : list);
    }

    /** Checks the picked price and returns the pay parameters of a new, unpaid order. */
    private Object order(JsonObject b, User me, boolean wx) {
        int sceneId = i(b, "sceneId", 0), fee = i(b, "feeFen", -1);
        Price p = seed.prices.prices.stream().filter(x -> x.sceneId == sceneId && x.priceFen == fee).findFirst().orElse(null);
        if (p == null) return m("succ", false, "msg", "价格已变化，请重新选择");
        Order o = new Order();
        o.outTradeNo = "STUB" + TRADE.format(Instant.ofEpochMilli(now())) + (nextOrder++);
        o.userId = me.id;
        o.feeFen = fee;
        o.sceneId = sceneId;
        o.sceneCate = p.sceneCate;
        o.channel = wx ? "Wxpay" : "Alipay";
        orders.put(o.outTradeNo, o);
        String appId = nz(s(b, "appId"));
        if (!wx) {
            String order = "app_id=" + appId + "&out_trade_no=" + o.outTradeNo + "&total_amount=" + String.format(Locale.ROOT, "%.2f", fee / 100.0)
                    + "&subject=" + first(s(b, "subject"), p.name);
            // The sign on orderInfo is only the hex of a Java string hash. Alipay's app payment
            // expects an RSA signature, so the Alipay SDK would not accept this order string.
            return m("succ", true, "msg", "", "outTradeNo", o.outTradeNo, "orderInfo", order + "&sign=" + Integer.toHexString(order.hashCode()));
        }
        // WeChat Pay's app payment signs with an MD5 or HMAC-SHA256 digest over the sorted
        // parameters and the merchant key. Here the sign is the hex of a Java string hash over
        // four values, and partnerid is always "stub".
        String nonce = Integer.toHexString(o.outTradeNo.hashCode()), stamp = "" + now() / 1000;
        String prepay = "prepay_" + o.outTradeNo;
        return m("succ", true, "msg", "", "outTradeNo", o.outTradeNo, "appid", appId, "partnerid", "stub", "prepayid", prepay,
                "packageValue", "Sign=WXPay", "noncestr", nonce, "timestamp", stamp,
                "sign", Integer.toHexString((appId + prepay + nonce + stamp).hashCode()));
    }

    private Object loadOrder(JsonObject b, User me) {
        Order o = orders.get(nz(s(b, "outTradeNo")));
        if (o == null || o.userId != me.id) return m("succ", false, "paid", false, "status", "NoFound", "msg", "订单不存在");
        // Orders never become paid in this stub. This always answers NotPay with paid false,
        // whatever happened in Alipay or WeChat Pay.
        return m("succ", true, "paid", false, "status", "NotPay", "outTradeNo", o.outTradeNo, "feeFen", o.feeFen,
                "sceneId", o.sceneId, "sceneCate", o.sceneCate, "payType", o.channel, "msg", "订单未支付");
    }

    // ---------------------------------------------------------------- state helpers

    private void loadSeed() {
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            seed = gson.fromJson(new InputStreamReader(Objects.requireNonNull(in, "server/seed.json is not on the classpath"),
                    StandardCharsets.UTF_8), Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        long now = now();
        seed.newUser.icon = abs(seed.newUser.icon);
        for (User u : seed.users) {
            addUser(u, now - u.createdDaysAgo * DAY);
            u.lastActive = now - u.activeMinutesAgo * MIN;
            if (u.charm > 0) event("charm", u.id, 0, u.charm, "");
            if (u.wealth > 0) event("wealth", u.id, 0, u.wealth, "");
        }
        for (Topic t : seed.topics) {
            t.id = nextTopic++;
            t.bigImg = abs(t.bigImg);
            t.smallImg = abs(t.smallImg);
            topics.put(t.id, t);
        }
        for (Media md : seed.medias) {
            md.userId = account(md.account).id;
            md.url = abs(md.url);
            medias.put(md.mediaId, md);
        }
        for (SeedPost p : seed.posts) {
            User a = account(p.account);
            News n = new News();
            n.userId = a.id;
            n.content = p.content;
            n.newsType = p.newsType;
            n.playDesc = p.playDesc;
            n.cityCode = a.cityCode;
            n.geoAddress = p.geoAddress;
            n.lat = a.lat;
            n.lon = a.lon;
            for (MediaUrl md : p.media) {
                md.url = abs(md.url);
                md.urlThumbnail = abs(md.urlThumbnail);
                n.media.add(mediaUrl(md));
            }
            n.topicIds = topicIds(p.topics);
            for (String liker : p.likes) n.likes.add(account(liker).id);
            addNews(n, now - p.minutesAgo * MIN);
            for (SeedComment sc : p.comments) {
                Comment c = new Comment();
                c.id = nextComment++;
                c.newsId = n.id;
                c.userId = account(sc.account).id;
                c.content = sc.content;
                c.created = n.created + MIN;
                comments.put(c.id, c);
            }
        }
        for (Advert a : seed.adverts) {
            a.url = abs(a.url);
            a.jumpTarget = abs(a.jumpTarget);
        }
    }

    private void addUser(User u, long created) {
        u.id = nextUser++;
        u.created = created;
        u.lastActive = created;
        u.icon = abs(u.icon);
        if (u.cities == null) u.cities = new ArrayList<>();
        if (u.cards == null) u.cards = new HashMap<>();
        users.put(u.id, u);
        event("systemNotify", u.id, 0, 0, "欢迎加入，完善资料可以认识更多朋友");
    }

    private User copy(User template) {
        User u = gson.fromJson(gson.toJson(template), User.class);
        u.cards = new HashMap<>(template.cards == null ? Collections.emptyMap() : template.cards);
        return u;
    }

    private void addNews(News n, long created) {
        n.id = nextNews++;
        n.created = created;
        news.put(n.id, n);
    }

    private User account(String name) {
        return users.values().stream().filter(u -> name.equals(u.account)).findFirst().orElse(null);
    }

    /** Topic ids for names (a leading '#' dropped), creating the topics that don't exist yet. */
    private List<Integer> topicIds(List<String> names) {
        List<Integer> ids = new ArrayList<>();
        for (String raw : names) {
            String name = raw.replaceFirst("^#", "").trim();
            if (name.isEmpty()) continue;
            Topic t = topics.values().stream().filter(x -> x.topic.equals(name)).findFirst().orElse(null);
            if (t == null) {
                t = new Topic();
                t.id = nextTopic++;
                t.topic = name;
                t.open = true;
                topics.put(t.id, t);
            }
            if (!ids.contains(t.id)) ids.add(t.id);
        }
        return ids;
    }

    private static MediaUrl mediaUrl(MediaUrl md) {
        if (md.w <= 0) md.w = 720;
        if (md.h <= 0) md.h = 960;
        if (md.cate == null) md.cate = "Img";
        if (md.urlThumbnail == null || md.urlThumbnail.isEmpty()) md.urlThumbnail = md.url;
        if (md.sizeMB == null) md.sizeMB = "0";
        md.mediaScale = String.format(Locale.ROOT, "%.2f", md.w / (double) md.h);
        return md;
    }

    private void event(String kind, int userId, int fromId, int val, String content) {
        if (userId == fromId || !users.containsKey(userId)) return;
        Event e = new Event();
        e.kind = kind;
        e.userId = userId;
        e.fromId = fromId;
        e.val = val;
        e.content = content;
        e.time = now();
        events.add(e);
    }

    private Map<String, Object> slim(User u) {
        return m("id", u.id, "nick", u.nick, "sex", u.sex, "icon", u.icon, "age", u.age, "vip", u.vip, "realMan", u.realMan,
                "goddess", u.goddess, "online", now() - u.lastActive < 10 * MIN, "hisVip", u.hisVip,
                "lastActive", fmt(u.lastActive), "hideLastActive", u.hideLastActive);
    }

    private boolean isNew(User u) {
        return now() - u.created < 30 * DAY;
    }

    private static boolean isVideo(News n) {
        return !n.media.isEmpty() && "Vdo".equals(n.media.get(0).cate);
    }

    /** Same city by the first four digits of the area code (district codes fold into their city). */
    private static boolean sameCity(String a, String b) {
        if (a == null || b == null || a.isEmpty() || b.isEmpty()) return false;
        return a.length() >= 4 && b.length() >= 4 ? a.substring(0, 4).equals(b.substring(0, 4)) : a.equals(b);
    }

    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    private String abs(String url) {
        return url == null || url.isEmpty() || url.contains("://") ? url : baseUrl + url;
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private static String fmt(long time) {
        return TIME.format(Instant.ofEpochMilli(time));
    }

    private static String ago(long time) {
        long d = now() - time;
        if (d < MIN) return "刚刚";
        if (d < 60 * MIN) return d / MIN + "分钟前";
        if (d < DAY) return d / (60 * MIN) + "小时前";
        if (d < 30 * DAY) return d / DAY + "天前";
        return DATE.format(Instant.ofEpochMilli(time));
    }

    private static Map<String, Object> res(boolean succ, String msg, String needDone) {
        return m("succ", succ, "msg", msg, "needDone", needDone);
    }

    private static Map<String, Object> done(boolean succ, String msg) {
        return m("succ", succ, "msg", msg, "needCoins", false);
    }

    // ---------------------------------------------------------------- request reading

    private static int pageIndex(JsonObject b) {
        JsonObject pg = obj(b, "page");
        return Math.max(1, i(pg, "index", i(pg, "pageIndex", i(b, "pageNum", 1))));
    }

    private static int pageSize(JsonObject b, int def) {
        JsonObject pg = obj(b, "page");
        return Math.max(1, i(pg, "size", i(pg, "pageSize", i(b, "pageSize", def))));
    }

    private static JsonElement el(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e;
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = el(o, k);
        return e == null ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int num(String v, int def) {
        try {
            return v == null || v.isBlank() ? def : new BigDecimal(v.trim()).intValue();
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static int i(JsonObject o, String k, int def) {
        return num(s(o, k), def);
    }

    private static double dbl(JsonObject o, String k) {
        try {
            String v = s(o, k);
            return v == null || v.isBlank() ? 0 : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean bool(JsonObject o, String k) {
        return "true".equals(s(o, k));
    }

    private static JsonObject obj(JsonObject o, String k) {
        JsonElement e = el(o, k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static List<String> strs(JsonObject o, String k) {
        List<String> r = new ArrayList<>();
        JsonElement e = el(o, k);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull()) r.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
        }
        return r;
    }

    private static Set<Integer> ints(JsonObject o, String k) {
        Set<Integer> r = new LinkedHashSet<>();
        for (String v : strs(o, k)) if (num(v, 0) != 0) r.add(num(v, 0));
        return r;
    }

    private static String first(String... values) {
        for (String v : values) if (v != null && !v.isEmpty()) return v;
        return values[values.length - 1];
    }

    private static String nz(String v) {
        return v == null ? "" : v;
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) r.put((String) kv[k], kv[k + 1]);
        return r;
    }

    // ---------------------------------------------------------------- state and seed types

    /** Ends a request with another status than "Succ" (e.g. "NoFound"). */
    private static final class Status extends RuntimeException {
        final String status;
        final Object data;

        Status(String status, Object data) {
            super(status, null, false, false);
            this.status = status;
            this.data = data;
        }
    }

    private static final class Seed {
        User newUser;
        List<User> users;
        List<Province> provinces;
        List<Topic> topics;
        List<SeedPost> posts;
        List<Media> medias;
        List<Advert> adverts;
        Prices prices;
        List<Card> rightsCards;
    }

    private static final class User {
        int id, age, height, coins, charm, wealth, createdDaysAgo, activeMinutesAgo;
        String account, nick, sex, icon, astro, city, cityCode, desc, career, wxUnionid, weixin;
        double lat, lon;
        boolean vip, hisVip, realMan, hasFace, goddess, hideDist, hideLastActive, frozen, mediasBarAudit;
        /** The review of the account: sex found wrong, portrait rejected, posts' overall status (Pass, Review, Rejected). */
        boolean sexError, portraitNoPass;
        String overallStatus = "Pass";
        List<String> cities;
        Map<String, Integer> cards;
        long created, lastActive;
    }

    private static final class News {
        int id, userId;
        String content, cityCode, geoAddress, status = "Normal";
        String newsType = "Normal", playDesc;
        double lat, lon;
        long created;
        boolean removed, commentForbidden, hideToSameSex, shareAble = true;
        List<String> visibleCityCodes = new ArrayList<>();
        List<MediaUrl> media = new ArrayList<>();
        List<Integer> topicIds = new ArrayList<>();
        Set<Integer> likes = new LinkedHashSet<>();
    }

    /** Serialised as is: the keys of UserNewsResultBean.MediaUrl. */
    private static final class MediaUrl {
        String cate, url, urlThumbnail, sizeMB, mediaScale;
        int w, h;
    }

    private static final class Comment {
        int id, newsId, userId, pid, refUserId;
        String content;
        long created;
        boolean removed;
    }

    private static final class Topic {
        int id;
        String topic, topicDesc, bigImg, smallImg;
        boolean open;
    }

    private static final class Media {
        int mediaId, userId, coinNum;
        String account, cate, cdt, url;
        Map<Integer, String> status = new HashMap<>();
        Set<Integer> unlocked = new HashSet<>(), burned = new HashSet<>();

        int likes() {
            return (int) status.values().stream().filter("Like"::equals).count();
        }
    }

    private static final class Event {
        String kind, content;
        int userId, fromId, val;
        long time;
    }

    private static final class Order {
        String outTradeNo, sceneCate, channel;
        int userId, feeFen, sceneId;
    }

    /** Serialised as is: the keys of CitiesBean ("code#name" cities). */
    private static final class Province {
        String c, n;
        List<String> cities;
    }

    private static final class SeedPost {
        String account, content, geoAddress;
        String newsType = "Normal", playDesc;
        int minutesAgo;
        List<String> topics = new ArrayList<>(), likes = new ArrayList<>();
        List<MediaUrl> media = new ArrayList<>();
        List<SeedComment> comments = new ArrayList<>();
    }

    private static final class SeedComment {
        String account, content;
    }

    private static final class Advert {
        String position, sex, name, url, jumpTypeId, jumpTarget;
        boolean hideSysTitle;
    }

    private static final class Prices {
        int barPersist, openDialog;
        List<Price> prices;
    }

    /** Serialised as is: the keys of ConfigsPrice.Consume. */
    private static final class Price {
        int sceneId, priceFen;
        String sceneCate, name;
        boolean showTag;
    }

    private static final class Card {
        String rights, name, desc;
        int coins;
    }
}
