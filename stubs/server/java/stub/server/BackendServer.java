/*
 * Stand-in for the app's backend server (every endpoint of app/api/ApiService.java, api/upload/img,
 * the news page api/news/news and the files it names), which can't be had here. Users, codes, tokens,
 * points, draws, favourites and history live in memory; catalogues, media, tasks, prizes and the rest
 * come from stubs/server/data.json, where "@/" stands for the base URL.
 * All requests run on the server's one dispatcher thread.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    /**
     * Page size for every paged list: page n, counted from 0, covers items n*10 to n*10+9 (see
     * page()).
     */
    static final int PAGE = 10;
    /**
     * Format of every create_time the server writes.
     */
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /**
     * Body served for every .png file named in data.json, whatever its name.
     */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR42mPYcOQeAAR6AlNkNpUKAAAAAElFTkSuQmCC");
    /**
     * Index is the content kind used across the server: 1 video, 2 audio, 3 news. Each name is
     * also the data.json array holding that kind, and slot 0 is unused so kinds index arrays
     * directly.
     */
    static final String[] KIND = {"", "video", "audio", "news"};

    /**
     * Thrown by handlers to answer with HTTP 200 and an envelope carrying this code and message
     * instead of data. handle() catches it, so a failing API call never gives an HTTP error
     * status.
     */
    static final class Err extends RuntimeException {
        final int code;

        Err(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /**
     * One in-memory account, created on the first login of a mobile number and kept until the
     * server stops.
     */
    static final class User {
        /**
         * signed holds the ISO date of the last sign-in and stays empty until the first one; token
         * is the current session token, null before login.
         */
        String id, mobile, name, photo, token, signed = "";
        /**
         * integral is the points total, signDay the count of all sign-ins ever made, and change
         * the draws left.
         */
        int team, type, integral, signDay, change;
        /**
         * balance is money in cents; created is in seconds since the epoch.
         */
        long balance, created = System.currentTimeMillis() / 1000;
        /**
         * Study time per kind 1..3, summed from the reported end_time minus start_time; slot 0
         * stays 0.
         */
        long[] study = new long[4];
        /**
         * Completion counts keyed "date:taskId" for daily tasks and ":taskId" for tasks marked
         * once; see done().
         */
        Map<String, Integer> done = new HashMap<>();
        /**
         * Favourite and history ids per kind, newest first.
         */
        List<Integer>[] favs = lists(), hist = lists();
        /**
         * Points and cash records, newest first, as the list endpoints page them.
         */
        LinkedList<JsonObject> points = new LinkedList<>(), cash = new LinkedList<>();
    }

    @SuppressWarnings("unchecked")
    static List<Integer>[] lists() {
        // kind() keeps callers to 1..3, so the null slot 0 is never read.
        return new List[]{null, new LinkedList<>(), new LinkedList<>(), new LinkedList<>()};
    }

    private final HttpServer http;
    private final String base;
    private final JsonObject data;
    /**
     * File names from the "@/f/..." references in data.json; only these are served under f/.
     */
    private final Set<String> files = new HashSet<>();
    /**
     * Uploaded images keyed by their path "u/<n>.jpg" and served back as image/jpeg.
     */
    private final Map<String, byte[]> uploads = new HashMap<>();
    /**
     * Categories by id, in data.json order.
     */
    private final Map<Integer, JsonObject> cats = new LinkedHashMap<>();
    /**
     * Head items of each category (the first entry of each group), in data.json order.
     */
    private final Map<Integer, List<JsonObject>> byCat = new HashMap<>();
    @SuppressWarnings("unchecked")
    private final Map<Integer, JsonObject>[] items = new Map[]{null, new HashMap<>(), new HashMap<>(), new HashMap<>()};
    @SuppressWarnings("unchecked")
    private final Map<Integer, List<JsonObject>>[] groups = new Map[]{null, new HashMap<>(), new HashMap<>(), new HashMap<>()};
    private final Map<String, User> users = new LinkedHashMap<>();
    /**
     * Live token to user; a login replaces that user's old token.
     */
    private final Map<String, User> tokens = new HashMap<>();
    /**
     * Tokens displaced by a newer login, so user() can answer 40021 rather than 999.
     */
    private final Set<String> replaced = new HashSet<>();
    /**
     * Pending login code per mobile number; a new getCode overwrites it and a successful login
     * removes it.
     */
    private final Map<String, Integer> codes = new HashMap<>();
    /**
     * Team id to its leader, the first user to join that team through editInfo.
     */
    private final Map<Integer, User> leaders = new HashMap<>();
    /**
     * Broadcast lines shown on the index pages, newest first; seeded from data.json, with draw
     * wins added in front.
     */
    private final LinkedList<JsonObject> broadcast = new LinkedList<>();
    private final Random random = new Random();
    /**
     * Reset by handle() for each request: form holds the query and urlencoded body parameters,
     * token holds the token header. Helpers read these fields instead of taking parameters.
     */
    private Map<String, String> form;
    private String token;
    /**
     * One counter shared by upload names and points record ids, so both keep rising across the
     * two.
     */
    private int seq;

    private BackendServer(int port) throws IOException {
        // Binds to the loopback address only; with port 0 the system picks a free port, which is
        // read back for base.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        String text = Files.readString(Path.of("stubs/server/data.json"));
        // Collects the names referenced as @/f/<name> before @/ is replaced, so handle() can tell
        // served files from unknown paths.
        Matcher m = Pattern.compile("@/f/([\\w.-]+)").matcher(text);
        while (m.find()) files.add(m.group(1));
        data = JsonParser.parseString(text.replace("@/", base)).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("cats")) cats.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        // Each top-level entry is a head whose optional list holds further items; the head and its
        // list items form one group, and each item gets count set to the group size. For example,
        // a video with a two-entry list makes a group of 3, all with count 3.
        for (int k = 1; k <= 3; k++) {
            for (JsonElement e : data.getAsJsonArray(KIND[k])) {
                JsonObject src = e.getAsJsonObject(), head = media(src, null);
                // Only heads are listed under their category.
                byCat.computeIfAbsent(head.get("cate_id").getAsInt(), c -> new ArrayList<>()).add(head);
                List<JsonObject> group = new ArrayList<>(List.of(head));
                if (src.has("list")) for (JsonElement t : src.getAsJsonArray("list")) group.add(media(t.getAsJsonObject(), src));
                for (JsonObject item : group) {
                    item.addProperty("count", group.size());
                    items[k].put(item.get("id").getAsInt(), item);
                    groups[k].put(item.get("id").getAsInt(), group);
                }
            }
        }
        for (JsonElement e : data.getAsJsonArray("broadcast")) broadcast.add(e.getAsJsonObject());
        // Err is caught inside handle(), so only other runtime failures reach here and get an
        // empty 500. Closing in finally ends every exchange, including failed ones.
        http.createContext("/", x -> {
            try {
                handle(x);
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(x, 500, "text/plain", new byte[0]);
            } finally {
                x.close();
            }
        });
        http.start();
    }

    /** Starts a fresh server on 127.0.0.1; port 0 takes any free port. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The base URL the app's Retrofit needs, ending in "/". */
    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
    }

    /**
     * Builds a served item: the parent's fields go in first and the item's own fields override
     * them, both leaving out list. Each item then gets status 1, hits 0 and a create_time id hours
     * before a fixed base time, so higher ids look older.
     */
    private JsonObject media(JsonObject src, JsonObject parent) {
        JsonObject m = new JsonObject();
        for (JsonObject o : new JsonObject[]{parent, src}) {
            if (o != null) o.entrySet().forEach(x -> {
                if (!x.getKey().equals("list")) m.add(x.getKey(), x.getValue());
            });
        }
        int id = m.get("id").getAsInt();
        m.addProperty("status", 1);
        m.addProperty("hits", 0);
        m.addProperty("create_time", LocalDateTime.of(2021, 6, 1, 8, 0).minusHours(id).format(TIME));
        return m;
    }

    private void handle(HttpExchange x) throws IOException {
        // Path without the leading slash: "/api/user/login" becomes "api/user/login".
        String path = x.getRequestURI().getPath().substring(1);
        // The body is read before any branch, so it is drained even for file requests.
        byte[] body = x.getRequestBody().readAllBytes();
        // Only names collected from data.json are served; other f/ paths fall through to api(),
        // which returns null, so they get a 404.
        if (path.startsWith("f/") && files.contains(path.substring(2))) {
            // ext is the text after the last dot, or the whole name if the name has no dot.
            String name = path.substring(2), ext = name.substring(name.lastIndexOf('.') + 1);
            switch (ext) {
                case "png": send(x, 200, "image/png", PNG); return;
                case "html": send(x, 200, "text/html; charset=utf-8", html(name, "<p>" + name + "</p>")); return;
                case "apk": send(x, 200, "application/vnd.android.package-archive", new byte[4096]); return;
                // Any other extension is served as mp3 audio or mp4 video whose body is just the
                // bytes of the name.
                default: send(x, 200, ext.equals("mp3") ? "audio/mpeg" : "video/mp4", name.getBytes(StandardCharsets.UTF_8)); return;
            }
        }
        if (uploads.containsKey(path)) {
            send(x, 200, "image/jpeg", uploads.get(path));
            return;
        }
        // Query parameters go in first, so a urlencoded body parameter of the same name overrides
        // them.
        form = new HashMap<>();
        parse(x.getRequestURI().getRawQuery());
        String type = x.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) parse(new String(body, StandardCharsets.UTF_8));
        token = x.getRequestHeaders().getFirst("token");
        // The news page is HTML rather than a JSON envelope. The id must be 1 to 9 digits,
        // anything else gives a 404, and each page served adds one hit.
        if (path.equals("api/news/news")) {
            String id = form.getOrDefault("id", "");
            JsonObject n = id.matches("\\d{1,9}") ? items[3].get(Integer.valueOf(id)) : null;
            if (n == null) {
                send(x, 404, "text/html; charset=utf-8", html("404", "<p>文章不存在</p>"));
            } else {
                n.addProperty("hits", n.get("hits").getAsInt() + 1);
                send(x, 200, "text/html; charset=utf-8", html(str(n, "title"), content(n)));
            }
            return;
        }
        // On success the envelope holds code 0, msg success and data; an Err gives its code and
        // message with no data. A null from api() means an unknown path and gets an empty 404.
        JsonObject env = new JsonObject();
        try {
            JsonElement result = api(path, type, body);
            if (result == null) {
                send(x, 404, "text/plain", new byte[0]);
                return;
            }
            env.addProperty("code", 0);
            env.addProperty("msg", "success");
            env.add("data", result);
        } catch (Err e) {
            env.addProperty("code", e.code);
            env.addProperty("msg", e.getMessage());
        }
        send(x, 200, "application/json; charset=utf-8", env.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Dispatches on the exact path, which is case-sensitive (note api/Study/reported). Returns the
     * data for the envelope, returns null for an unknown path, or throws Err.
     */
    private JsonElement api(String path, String type, byte[] body) {
        User u;
        JsonObject o = new JsonObject();
        switch (path) {
            case "api/user/getCode": {
                String mobile = phone();
                // Six digits, from 100000 to 999999.
                int code = 100000 + random.nextInt(900000);
                codes.put(mobile, code);
                SmsGateway.send(mobile, "您的验证码是" + code + "。");
                return new JsonArray();
            }
            case "api/user/login": {
                String mobile = phone();
                Integer code = codes.get(mobile);
                // A missing code and a wrong code both fail; num() also throws Err if the code
                // parameter is absent or not a number.
                if (code == null || code != num("code")) throw new Err(1, "验证码错误");
                // Each code works only once.
                codes.remove(mobile);
                // The first login creates the user from the data.json defaults.
                u = users.computeIfAbsent(mobile, this::newUser);
                // The previous session's token stops working and is remembered, so its next use
                // gets 40021.
                if (u.token != null) {
                    tokens.remove(u.token);
                    replaced.add(u.token);
                }
                // The token is random hex followed by the hex of nanoTime.
                u.token = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
                tokens.put(u.token, u);
                o.addProperty("token", u.token);
                return o;
            }
            case "api/user/userinfo":
                return info(user());
            case "api/user/banner": {
                // The banner is looked up by the type parameter as text; a missing type becomes
                // "null", which matches no key and gives the error.
                JsonElement b = data.getAsJsonObject("banners").get(String.valueOf(form.get("type")));
                if (b == null) throw new Err(1, "类型不存在");
                o.add("banner", b);
                return o;
            }
            case "api/user/editInfo": {
                u = user();
                // Only name is trimmed; photo is kept unless the parameter is missing or empty.
                String name = form.getOrDefault("name", "").trim(), photo = form.get("photo");
                int team = num("team_id"), kind = num("type_id");
                if (name.isEmpty()) throw new Err(1, "昵称不能为空");
                // type_id must lie in 1..size of the data.json types array, because info() reads
                // types[type - 1].
                if (kind < 1 || kind > data.getAsJsonArray("types").size()) throw new Err(1, "会员类型不存在");
                // team 0 means no team.
                if (team != 0 && team(team) == null) throw new Err(1, "团队不存在");
                u.name = name;
                u.type = kind;
                if (photo != null && !photo.isEmpty()) u.photo = photo;
                // The first user to join a team becomes its leader; leaders is never cleared, so
                // that user stays leader even after leaving.
                if (team != 0) leaders.putIfAbsent(team, u);
                u.team = team;
                return new JsonArray();
            }
            case "api/user/myTeam": {
                u = user();
                if (u.team == 0) throw new Err(1, "尚未加入团队");
                // Counts every user in the caller's team and those who signed in today, and sums
                // their study time, which is sent as a string.
                int all = 0, signed = 0;
                long time = 0;
                for (User t : users.values()) {
                    if (t.team != u.team) continue;
                    all++;
                    if (t.signed.equals(today())) signed++;
                    time += t.study[1] + t.study[2] + t.study[3];
                }
                o.addProperty("user_num", all);
                o.addProperty("sign_num", signed);
                o.addProperty("study_time", String.valueOf(time));
                return o;
            }
            case "api/user/teamsList":
                return data.get("teams");
            case "api/activity/integralList":
                return page(user().points, num("page"));
            case "api/activity/cashList":
                return page(user().cash, num("page"));
            case "api/user/cashConfig":
                return data.get("cash");
            case "api/activity/doDraw": {
                u = user();
                // Each draw uses one chance, and it is spent before the prize is chosen.
                if (u.change <= 0) throw new Err(1, "抽奖次数已用完");
                u.change--;
                // Weighted pick: pick is uniform in [0, total) and each prize takes a slice the
                // size of its chance. With chances 1, 3 and 6 the total is 10; pick 2 passes the
                // first prize (2-1=1 >= 0) and lands in the second (1-3 < 0).
                int total = 0;
                for (JsonElement p : data.getAsJsonArray("prizes")) total += p.getAsJsonObject().get("chance").getAsInt();
                int pick = random.nextInt(total);
                for (JsonElement e : data.getAsJsonArray("prizes")) {
                    JsonObject p = e.getAsJsonObject();
                    if ((pick -= p.get("chance").getAsInt()) >= 0) continue;
                    award(u, p.getAsJsonObject("award"), 0, 0, "抽奖：" + str(p, "name"));
                    // Prizes of type 4 are not broadcast; any other prize adds a line with the
                    // mobile masked to its first 3 and last 4 digits.
                    if (p.get("type").getAsInt() != 4) {
                        JsonObject b = new JsonObject();
                        b.addProperty("content", u.mobile.substring(0, 3) + "****" + u.mobile.substring(7) + " 抽中 " + str(p, "name"));
                        broadcast.addFirst(b);
                    }
                    return p;
                }
                return null;
            }
            case "api/activity/draw":
                return data.get("prizes");
            case "api/activity/index": {
                // Works without a login: with no token, counts and sign_day are 0 and once tasks
                // are hidden. A token that is set but unknown still fails in user().
                u = token == null || token.isEmpty() ? null : user();
                JsonArray tasks = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("tasks")) {
                    // Copied so that the added fields leave the data.json tasks unchanged.
                    JsonObject t = e.getAsJsonObject().deepCopy();
                    int id = t.get("id").getAsInt(), count = u == null ? 0 : done(u, t);
                    // A once task is listed only to a logged-in user who has not done it yet.
                    if (t.has("once") && (u == null || count > 0)) continue;
                    t.addProperty("is_count", count);
                    t.addProperty("sign_day", u == null ? "0" : String.valueOf(cycle(u)));
                    t.addProperty("status", 1);
                    t.addProperty("sort", id);
                    if (!t.has("remark")) t.add("remark", new JsonArray());
                    tasks.add(t);
                }
                o.add("broadcast", list(broadcast));
                o.add("task", tasks);
                return o;
            }
            case "api/user/withdrawal": {
                u = user();
                JsonObject c = null;
                for (JsonElement e : data.getAsJsonArray("cash")) {
                    // The cash option's id is compared as text with the id parameter; the last
                    // match wins.
                    if (str(e.getAsJsonObject(), "id").equals(form.get("id"))) c = e.getAsJsonObject();
                }
                if (c == null) throw new Err(1, "提现金额不存在");
                if (form.getOrDefault("mobile", "").trim().isEmpty() || form.getOrDefault("name", "").trim().isEmpty()) {
                    throw new Err(1, "请填写账号和姓名");
                }
                // signDay counts all sign-ins, not a streak, and must reach the option's
                // condition.
                if (u.signDay < c.get("condition").getAsInt()) throw new Err(1, "签到天数不足");
                // Amounts are checked and stored in cents: "0.30" yuan becomes 30.
                long cents = cents(str(c, "cash"));
                if (u.balance < cents) throw new Err(1, "余额不足");
                u.balance -= cents;
                // Cash record type 4 marks a withdrawal; award() writes type 1.
                cash(u, 4, "提现", cents);
                return new JsonArray();
            }
            case "api/activity/record": {
                u = user();
                int id = num("id");
                JsonObject t = null;
                for (JsonElement e : data.getAsJsonArray("tasks")) {
                    if (e.getAsJsonObject().get("id").getAsInt() == id) t = e.getAsJsonObject();
                }
                if (t == null) throw new Err(1, "任务不存在");
                int count = done(u, t), extra = 0;
                // Daily tasks count per day and once tasks for good; can_count caps the
                // completions. Task 1 is the sign-in.
                if (count >= t.get("can_count").getAsInt()) throw new Err(1, id == 1 ? "今日已签到" : "任务已完成");
                if (id == 1) {
                    // The sign-in bonus comes from remark[signDay % 7], so it repeats weekly: the
                    // 8th sign-in (signDay 7 before it) uses remark[0] again.
                    extra = t.getAsJsonArray("remark").get(u.signDay % 7).getAsJsonObject().get("num").getAsInt();
                    u.signDay++;
                    u.signed = today();
                }
                // Uses the same key as done(), so the count read above goes up by one.
                u.done.put((t.has("once") ? "" : today()) + ":" + id, count + 1);
                // The points returned include the sign-in extra.
                o.addProperty("num", award(u, t.getAsJsonObject("award"), extra, id, str(t, "name")));
                return o;
            }
            case "api/user/collection":
            case "api/user/cancelCollection": {
                u = user();
                int kind = kind(form.get("type")), id = num("collect_id");
                if (!items[kind].containsKey(id)) throw new Err(1, "内容不存在");
                List<Integer> favs = u.favs[kind];
                // collection adds the id to the front of the list; cancelCollection removes it by
                // value, and the Integer cast selects remove(Object) rather than remove(int
                // index).
                if (path.endsWith("/collection")) {
                    if (favs.contains(id)) throw new Err(40028, "已收藏");
                    favs.add(0, id);
                } else if (!favs.remove((Integer) id)) {
                    throw new Err(40029, "未收藏");
                }
                return new JsonArray();
            }
            case "api/user/collectionList": {
                u = user();
                int kind = kind(form.get("type"));
                // The favourites are paged newest first.
                return ids(kind, u.favs[kind], num("page"));
            }
            case "api/index/news":
                // News lists take cate_id, while the audio and video centres take id.
                return page(category(3, "cate_id"), num("page"));
            case "api/index/newsDetail": {
                JsonObject n = item(3, num("id"));
                o.addProperty("content", content(n));
                // Counts a hit and reports whether the caller has the item as a favourite.
                o.addProperty("is_collect", view(3, n));
                return o;
            }
            case "api/index/category": {
                int kind = kind(form.get("type"));
                JsonArray a = new JsonArray();
                for (JsonObject c : cats.values()) {
                    if (c.get("type").getAsInt() == kind) a.add(c);
                }
                return a;
            }
            case "api/index/audioCenter":
                return page(category(2, "id"), num("page"));
            case "api/index/videoCenter":
                return page(category(1, "id"), num("page"));
            case "api/index/audio":
            case "api/index/video": {
                // The id may be any member of a group; the reply describes the group head and
                // pages the whole group.
                int kind = path.endsWith("audio") ? 2 : 1;
                JsonObject m = item(kind, num("id"));
                List<JsonObject> group = groups[kind].get(m.get("id").getAsInt());
                JsonObject head = group.get(0), info = new JsonObject();
                info.add("id", head.get("id"));
                info.add("cate_name", head.get("title"));
                // The description is the head's description, or its title if it has none, wrapped
                // in a paragraph.
                info.addProperty("description", "<p>" + (head.has("description") ? str(head, "description") : str(head, "title")) + "</p>");
                o.add("cateInfo", info);
                o.addProperty("is_collect", view(kind, m));
                o.addProperty("count", group.size());
                o.add("list", page(group, num("page")));
                return o;
            }
            case "api/index/index": {
                o.add("ad", new JsonArray());
                // The home page always uses banner type 1.
                o.add("banner", data.getAsJsonObject("banners").get("1"));
                o.add("broadcast", list(broadcast));
                // The first 3 news heads and the first 4 audio heads, in data.json order.
                o.add("news", top(3, 3));
                o.add("audio", top(2, 4));
                return o;
            }
            case "api/user/customer":
                o.add("qrcode", data.get("qrcode"));
                return o;
            case "api/setting/version": {
                // type is parsed only so that it is required. is_new is 1 when the version code in
                // data.json is above the client's.
                int version = num("version");
                num("type");
                o = data.getAsJsonObject("version").deepCopy();
                o.addProperty("is_new", o.get("code").getAsInt() > version ? 1 : 0);
                return o;
            }
            case "api/study/historyVideo":
                return ids(1, user().hist[1], num("page"));
            case "api/study/historyAudio":
                return ids(2, user().hist[2], num("page"));
            // Adds end_time minus start_time to the study total of that kind and refuses an end
            // before the start. Video and audio items also move to the front of the history, with
            // no duplicates.
            case "api/Study/reported": {
                u = user();
                int kind = kind(form.get("type"));
                JsonObject m = item(kind, num("study_id"));
                long start = toLong(form.get("start_time")), end = toLong(form.get("end_time"));
                if (end < start) throw new Err(1, "时间错误");
                u.study[kind] += end - start;
                if (kind < 3) {
                    // Boxed so that remove takes the value, not an index.
                    Integer id = m.get("id").getAsInt();
                    u.hist[kind].remove(id);
                    u.hist[kind].add(0, id);
                }
                return o;
            }
            case "api/upload/img": {
                // Uploading needs a login; the image is kept in memory and served at base +
                // "u/<n>.jpg".
                user();
                byte[] image = part(type, body);
                String name = "u/" + (++seq) + ".jpg";
                uploads.put(name, image);
                o.addProperty("url", base + name);
                return o;
            }
            default:
                return null;
        }
    }

    private User newUser(String mobile) {
        JsonObject d = data.getAsJsonObject("user");
        User u = new User();
        // Ids start at 1001 and follow the order of first logins.
        u.id = String.valueOf(1001 + users.size());
        u.mobile = mobile;
        // The default name plus the last 4 digits of the mobile number.
        u.name = str(d, "name") + mobile.substring(7);
        u.photo = str(d, "photo");
        u.team = d.get("team_id").getAsInt();
        u.type = d.get("type_id").getAsInt();
        u.integral = d.get("integral").getAsInt();
        u.balance = cents(str(d, "balance"));
        u.change = d.get("change").getAsInt();
        return u;
    }

    /**
     * Builds the userinfo data: money as a yuan string, team fields as strings, study totals per
     * kind with their sum, and type_name taken from types[type - 1].
     */
    private JsonObject info(User u) {
        JsonObject o = new JsonObject();
        JsonObject team = team(u.team);
        o.addProperty("status", 1);
        o.addProperty("id", u.id);
        o.addProperty("balance", money(u.balance));
        o.addProperty("name", u.name);
        o.addProperty("mobile", u.mobile);
        o.addProperty("photo", u.photo);
        o.addProperty("sex", 0);
        o.addProperty("create_time", u.created);
        o.addProperty("integral", u.integral);
        o.addProperty("team_id", String.valueOf(u.team));
        o.addProperty("team_name", team == null ? "" : str(team, "name"));
        o.addProperty("sign_day", u.signDay);
        // is_leader compares this user by identity with the team's leader.
        o.addProperty("is_leader", leaders.get(u.team) == u ? "1" : "0");
        o.addProperty("all_study_time", u.study[1] + u.study[2] + u.study[3]);
        o.addProperty("change", u.change);
        o.addProperty("study_video", u.study[1]);
        o.addProperty("study_audio", u.study[2]);
        o.addProperty("study_news", u.study[3]);
        o.addProperty("type_id", u.type);
        o.addProperty("type_name", data.getAsJsonArray("types").get(u.type - 1).getAsString());
        return o;
    }

    /** Applies an award (integral, balance, change) plus extra points; returns the points given. */
    private int award(User u, JsonObject a, int extra, int task, String title) {
        int points = extra + (a.has("integral") ? a.get("integral").getAsInt() : 0);
        // A points record is written only when points > 0, with type 2 for draws (task 0) and type
        // 1 for tasks. A balance award also writes a cash record of type 1.
        if (points > 0) {
            u.integral += points;
            JsonObject r = new JsonObject();
            r.addProperty("id", ++seq);
            r.addProperty("uid", Integer.parseInt(u.id));
            r.addProperty("task_id", task);
            r.addProperty("type", task == 0 ? 2 : 1);
            r.addProperty("integral", points);
            r.addProperty("history_integral", u.integral);
            r.addProperty("title", title);
            r.addProperty("remark", "");
            r.addProperty("create_time", LocalDateTime.now().format(TIME));
            u.points.addFirst(r);
        }
        if (a.has("balance")) {
            long cents = cents(str(a, "balance"));
            u.balance += cents;
            cash(u, 1, title, cents);
        }
        if (a.has("change")) u.change += a.get("change").getAsInt();
        return points;
    }

    /**
     * Adds a cash record at the front, with the amount shown in yuan: 150 cents shows as "1.50".
     */
    private void cash(User u, int type, String title, long cents) {
        JsonObject r = new JsonObject();
        r.addProperty("title", title);
        r.addProperty("create_time", LocalDateTime.now().format(TIME));
        r.addProperty("type", type);
        r.addProperty("balance", money(cents));
        u.cash.addFirst(r);
    }

    /**
     * How many times the task was done: today for daily tasks, ever for once tasks, 0 if never.
     */
    private int done(User u, JsonObject task) {
        return u.done.getOrDefault((task.has("once") ? "" : today()) + ":" + task.get("id").getAsInt(), 0);
    }

    /** Days signed in the current 7-day round, as the sign grid shows them. */
    private int cycle(User u) {
        // If the user signed in today, the count includes today: signDay 7 gives 7, and signDay 9
        // gives (8 % 7) + 1 = 2. If not, signDay 7 gives 0, a fresh round.
        return u.signed.equals(today()) ? (u.signDay - 1) % 7 + 1 : u.signDay % 7;
    }

    /**
     * A missing token gives 401, a token displaced by a later login gives 40021, and any other
     * unknown token gives 999.
     */
    private User user() {
        if (token == null || token.isEmpty()) throw new Err(401, "请先登录");
        User u = tokens.get(token);
        if (u == null) throw replaced.contains(token) ? new Err(40021, "账号已在其他设备登录") : new Err(999, "登录已失效");
        return u;
    }

    /** Counts a view of the item; 1 if the caller (if logged in) has it among the favourites. */
    private int view(int kind, JsonObject m) {
        // Counts the hit even for anonymous callers; an unknown token is not an error here.
        m.addProperty("hits", m.get("hits").getAsInt() + 1);
        User u = tokens.get(token);
        return u != null && u.favs[kind].contains(m.get("id").getAsInt()) ? 1 : 0;
    }

    private String phone() {
        String mobile = form.getOrDefault("mobile", "").trim();
        if (!mobile.matches("1\\d{10}")) throw new Err(1, "手机号码格式不正确");
        return mobile;
    }

    private int kind(String s) {
        int kind = toInt(s);
        if (kind < 1 || kind > 3) throw new Err(1, "类型不存在");
        return kind;
    }

    private JsonObject item(int kind, int id) {
        JsonObject m = items[kind].get(id);
        if (m == null) throw new Err(1, "内容不存在");
        return m;
    }

    private List<JsonObject> category(int kind, String key) {
        JsonObject c = cats.get(num(key));
        if (c == null || c.get("type").getAsInt() != kind) throw new Err(1, "分类不存在");
        // A category with no heads gives an empty list.
        return byCat.getOrDefault(c.get("id").getAsInt(), List.of());
    }

    private JsonObject team(int id) {
        for (JsonElement e : data.getAsJsonArray("teams")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * The first n heads of the kind in data.json order, taken from items so that hit counts are
     * current.
     */
    private JsonArray top(int kind, int n) {
        JsonArray a = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(KIND[kind])) {
            if (a.size() < n) a.add(items[kind].get(e.getAsJsonObject().get("id").getAsInt()));
        }
        return a;
    }

    private JsonArray ids(int kind, List<Integer> ids, int page) {
        List<JsonObject> all = new ArrayList<>();
        // Every id is in items, because collection and reported checked it before it was stored.
        for (int id : ids) all.add(items[kind].get(id));
        return page(all, page);
    }

    private static JsonArray page(List<JsonObject> all, int page) {
        if (page < 0) throw new Err(1, "页码错误");
        // With 25 items, page 2 gives items 20..24 and page 3 an empty list.
        return list(all.subList(Math.min(all.size(), page * PAGE), Math.min(all.size(), page * PAGE + PAGE)));
    }

    private static JsonArray list(List<JsonObject> all) {
        JsonArray a = new JsonArray();
        all.forEach(a::add);
        return a;
    }

    /** The bytes of the multipart part named "file". */
    private static byte[] part(String type, byte[] body) {
        // ISO-8859-1 maps each byte to one char, so string offsets equal byte offsets and the
        // slice copied from body holds the exact file bytes.
        String s = new String(body, StandardCharsets.ISO_8859_1);
        int at = type == null ? -1 : type.indexOf("boundary=");
        // Finds the part whose header names it file; without a boundary in Content-Type the upload
        // is refused.
        int head = at < 0 ? -1 : s.indexOf("name=\"file\"");
        if (head < 0) throw new Err(1, "请上传文件");
        // The data starts after the blank line that ends the part headers. If there is none,
        // indexOf gives -1 and start becomes 3, which the check below catches.
        int start = s.indexOf("\r\n\r\n", head) + 4;
        // The data ends at CRLF, then --, then the boundary with its quotes removed: boundary=abc
        // ends the data at "\r\n--abc".
        int end = s.indexOf("\r\n--" + type.substring(at + 9).replace("\"", ""), start);
        if (start < 4 || end <= start) throw new Err(1, "文件为空");
        return java.util.Arrays.copyOfRange(body, start, end);
    }

    private int num(String key) {
        return toInt(form.get(key));
    }

    /**
     * A missing (null) or non-numeric value becomes Err code 1 through the caught exception.
     */
    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            throw new Err(1, "参数错误");
        }
    }

    private static long toLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            throw new Err(1, "参数错误");
        }
    }

    private static long cents(String yuan) {
        // Yuan text to cents, cutting off anything past two decimals: "12.345" becomes 1234.
        return new BigDecimal(yuan).movePointRight(2).longValue();
    }

    private static String money(long cents) {
        // Cents to a yuan string with two decimals: 1234 becomes "12.34".
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    private static String today() {
        // The local date in ISO form, the key used for daily tasks and sign-ins.
        return LocalDate.now().toString();
    }

    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    private static String content(JsonObject n) {
        return "<h3>" + str(n, "title") + "</h3><p>" + str(n, "description") + "</p>";
    }

    private static byte[] html(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Pairs without = or with an empty name are skipped. Names and values are URL-decoded as
     * UTF-8, and a repeated name keeps the last value.
     */
    private void parse(String query) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void send(HttpExchange x, int status, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        // An empty body sends length -1, which the JDK server takes as no body; any other body
        // sends its exact length.
        x.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) x.getResponseBody().write(body);
    }
}
