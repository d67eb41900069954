// Stand-in for the app's backend (BuildConfig.DOMAIN_NAME, not available): a small HTTP server on 127.0.0.1
// that answers every APIService call (POST /api/<name>, JSON body, "token" header, reply {"code","msg","data"})
// from the data in resources/stubserver/data.json and the state it keeps (users, codes, shelves, read records).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class StubServer {
    /** The salt the app's reader puts into a chapter request's signature: md5(bookId + salt + now). */
    public static final String SIGN_SALT = "YOUR_SIGNATURE_SALT";
    private static final long CODE_VALID_MS = 5 * 60_000L;

    private final HttpServer http;
    private final ExecutorService pool;
    private final String url;
    private final JsonObject data;
    private final Map<Long, JsonObject> books = new LinkedHashMap<>();
    private final Map<Long, List<JsonObject>> chapters = new HashMap<>();
    private final Map<Long, JsonObject> categories = new LinkedHashMap<>();
    private final Map<Long, JsonObject> sections = new LinkedHashMap<>();
    private final long started = System.currentTimeMillis();
    private final Random random = new SecureRandom();
    private Reader guest = new Reader();
    private final Map<String, User> byToken = new HashMap<>();
    private final Map<String, User> byAccount = new LinkedHashMap<>();
    private final Map<String, String[]> codes = new HashMap<>(); // phone -> {code, expiry ms}
    private JsonObject version;
    private String signSalt = SIGN_SALT;
    private long nextUserId = 10001;
    private boolean down;
    private boolean welfareWithdrawn;

    /** What the server keeps per reader: the signed-out visitor (token "") or a signed-in user. */
    static class Reader {
        final LinkedHashSet<Long> shelf = new LinkedHashSet<>();
        final LinkedHashMap<Long, long[]> records = new LinkedHashMap<>(); // bookId -> {chapterId, sortNum}
        boolean shelfInit;
        int channel;
        long readSeconds;
    }

    static final class User extends Reader {
        long id, created;
        String name, phone, token, uuid;
        int newBagSign, inviteNum;
        boolean invited;
        double bagMoney;
    }

    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private StubServer() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("/stubserver/data.json");
        if (in == null) throw new IllegalStateException("stubserver/data.json is not on the class path");
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(r).getAsJsonObject();
        }
        version = data.getAsJsonObject("version");
        for (JsonElement e : data.getAsJsonArray("categories")) categories.put(id(e), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("sections")) sections.put(id(e), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("books")) {
            JsonObject b = e.getAsJsonObject();
            b.addProperty("updateTime", LocalDate.parse(b.get("updated").getAsString())
                    .atStartOfDay(ZoneId.of("Asia/Shanghai")).toInstant().toEpochMilli());
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement c : b.getAsJsonArray("chapters")) list.add(c.getAsJsonObject());
            list.sort(Comparator.comparingInt(c -> c.get("sortNum").getAsInt()));
            books.put(id(b), b);
            chapters.put(id(b), list);
        }
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/api/", this::handle);
        http.createContext("/download/", ex -> { // the update apk named by api/version's downUrl
            byte[] apk = new byte[256 * 1024];
            ex.sendResponseHeaders(200, apk.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(apk);
            }
        });
        http.setExecutor(pool);
        http.start();
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Starts a server with fresh state on a free port of 127.0.0.1. */
    public static StubServer start() {
        try {
            return new StubServer();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The base URL to give the app, "http://127.0.0.1:<port>/". */
    public String url() {
        return url;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The code last "sent" by SMS to this phone and not used yet, or null (tests read it as a user reads the SMS). */
    public synchronized String lastCodeFor(String phone) {
        String[] c = codes.get(phone);
        return c == null ? null : c[0];
    }

    /** Forgets every reader, user and code, and the published version: the state of a fresh start (one server serves a whole test run). */
    public synchronized void reset() {
        guest = new Reader();
        byToken.clear();
        byAccount.clear();
        codes.clear();
        version = data.getAsJsonObject("version");
        signSalt = SIGN_SALT;
        nextUserId = 10001;
        down = false;
        welfareWithdrawn = false;
    }

    /** Takes the service down for maintenance (every call answers 503) or brings it back, as the operators would. */
    public synchronized void setDown(boolean down) {
        this.down = down;
    }

    /** Seconds of reading the app has reported for the reader with this token ("" = signed out). */
    public synchronized long readSecondsOf(String token) {
        return (byToken.containsKey(token) ? byToken.get(token) : guest).readSeconds;
    }

    /** Changes the salt chapter signatures are checked with, as operators rotating it would (reset() restores the app's). */
    public synchronized void setSignSalt(String salt) {
        signSalt = salt;
    }

    /** Takes every welfare item off the welfare tab (an empty list), as the operators would. */
    public synchronized void withdrawWelfare() {
        welfareWithdrawn = true;
    }

    /** Publishes a new app version (isImpose 1 = forced update), as the operators would. */
    public synchronized void setAppVersion(String newVersion, int isImpose) {
        version = version.deepCopy();
        version.addProperty("version", newVersion);
        version.addProperty("isImpose", isImpose);
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start();
        System.out.println("Stand-in backend listening at " + s.url());
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        JsonObject reply = new JsonObject();
        String name = ex.getRequestURI().getPath().substring("/api/".length());
        try {
            JsonElement parsed;
            try (InputStreamReader r = new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)) {
                parsed = new JsonParser().parse(r);
            }
            JsonObject body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            String token = ex.getRequestHeaders().getFirst("token");
            JsonElement out;
            synchronized (this) {
                if (down) throw new ApiError(503, "服务维护中，请稍后再试");
                out = answer(name, body, token == null ? "" : token);
            }
            reply.addProperty("code", 0);
            reply.addProperty("msg", "ok");
            reply.add("data", out);
        } catch (ApiError e) {
            reply.addProperty("code", e.code);
            reply.addProperty("msg", e.getMessage());
        } catch (RuntimeException e) {
            reply.addProperty("code", 400);
            reply.addProperty("msg", "请求格式错误");
        }
        byte[] bytes = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private JsonElement answer(String name, JsonObject q, String token) {
        Reader r = byToken.containsKey(token) ? byToken.get(token) : guest;
        switch (name) {
            case "version": {
                JsonObject v = version.deepCopy();
                v.addProperty("downUrl", url + "download/alpaca-" + v.get("version").getAsString()
                        + "-" + str(q, "platForm") + ".apk");
                return v;
            }
            case "getChannelInfo":
                return channelInfo(r.channel);
            case "channelSetting": {
                long type = num(q, "type");
                if (type != 1 && type != 2) throw new ApiError(400, "频道类型错误");
                r.channel = (int) type;
                return new JsonPrimitive("已设置为" + (type == 1 ? "男频" : "女频"));
            }
            case "getBookInfo":
                return book(find(num(q, "bookId")), r);
            case "addBookShelf": {
                JsonObject b = find(num(q, "bookId"));
                r.shelf.add(id(b));
                return book(b, r);
            }
            case "relateRecomBooks": {
                JsonObject src = find(num(q, "bookId"));
                List<JsonObject> list = filter(x -> x.get("channelType").equals(src.get("channelType")) && x != src);
                Comparator<JsonObject> hot = byDesc("readCount");
                if (num(q, "flag") == 1) {
                    hot = Comparator.comparingInt((JsonObject x) -> x.get("cateId").equals(src.get("cateId")) ? 0 : 1)
                            .thenComparing(Comparator.comparingLong((JsonObject x) -> sharedTags(x, src)).reversed())
                            .thenComparing(hot);
                }
                list.sort(hot);
                return bookList(page(list, q), r);
            }
            case "getChapterInfo": {
                JsonObject b = find(num(q, "bookId"));
                if (!md5(id(b) + signSalt + num(q, "now")).equalsIgnoreCase(str(q, "source")))
                    throw new ApiError(403, "签名校验失败");
                List<JsonObject> list = chapters.get(id(b));
                long n = num(q, "chapterNumber");
                if (n < 1 || n > list.size()) throw new ApiError(404, "章节不存在");
                return chapter(list.get((int) n - 1), id(b), true);
            }
            case "getBookChapterList": {
                JsonObject b = find(num(q, "bookId"));
                List<JsonObject> list = new ArrayList<>(chapters.get(id(b)));
                if (q.has("orderType") && !q.get("orderType").isJsonNull() && q.get("orderType").getAsInt() == 2)
                    Collections.reverse(list); // the catalogue's toggle: 2 shows the last chapter first
                JsonArray out = new JsonArray();
                for (JsonObject c : page(list, num(q, "currentPage"), num(q, "totalNumber"))) out.add(chapter(c, id(b), false));
                return out;
            }
            case "updateReadInfo": {
                JsonObject b = find(num(q, "bookId"));
                long chapterId = num(q, "chapterId"), seconds = num(q, "readTim");
                JsonObject c = chapters.get(id(b)).stream().filter(x -> chapterId(id(b), x) == chapterId)
                        .findFirst().orElseThrow(() -> new ApiError(404, "章节不存在"));
                if (seconds < 0) throw new ApiError(400, "阅读时长错误");
                r.records.remove(id(b));
                r.records.put(id(b), new long[]{chapterId, c.get("sortNum").getAsLong()});
                r.readSeconds += seconds;
                return new JsonPrimitive("已记录阅读" + seconds + "秒");
            }
            case "bookViewRecords": {
                List<Long> ids = new ArrayList<>(r.records.keySet());
                Collections.reverse(ids);
                JsonArray out = new JsonArray();
                for (long id : page(ids, q)) {
                    JsonObject b = books.get(id), h = new JsonObject();
                    h.addProperty("bookId", id);
                    h.add("bookName", b.get("bookName"));
                    h.addProperty("coverImage", absoluteUrl(b.get("cover").getAsString()));
                    h.add("chapterVO", chapter(chapters.get(id).get((int) r.records.get(id)[1] - 1), id, false));
                    out.add(h);
                }
                return out;
            }
            case "getCataList": {
                long type = num(q, "cateType"), channel = num(q, "channelType");
                JsonArray out = new JsonArray();
                for (JsonObject c : categories.values()) {
                    if (c.get("cateType").getAsLong() != type || !inChannel(c, channel)) continue;
                    JsonObject o = new JsonObject();
                    o.add("id", c.get("id"));
                    o.add("name", c.get("name"));
                    out.add(o);
                }
                return out;
            }
            case "getRecomMoreBooks": {
                JsonObject s = sections.get(num(q, "classifyId"));
                if (s == null) throw new ApiError(404, "栏目不存在");
                return bookList(page(sectionBooks(s), q), r);
            }
            case "getCateBooks": {
                JsonObject c = categories.get(num(q, "cateId"));
                if (c == null || c.get("cateType").getAsLong() != num(q, "cateType")) throw new ApiError(404, "分类不存在");
                List<JsonObject> list;
                if (c.get("cateType").getAsInt() == 1) {
                    list = filter(b -> b.get("cateId").equals(c.get("id")));
                    list.sort(byDesc("readCount"));
                } else {
                    list = filter(b -> inChannel(b, c.get("channelType").getAsLong()));
                    list.sort(byDesc(c.get("sort").getAsString()));
                }
                return bookList(page(list, q), r);
            }
            case "getNewsBooks": {
                List<JsonObject> list = filter(b -> inChannel(b, num(q, "channelType")));
                list.sort(byDesc("updateTime"));
                return bookList(page(list, q), r);
            }
            case "getCompleteBooks": {
                List<JsonObject> list = filter(b -> inChannel(b, num(q, "channelType")) && b.get("isFinish").getAsInt() == 1);
                list.sort(byDesc("readCount"));
                return bookList(page(list, q), r);
            }
            case "searchList": {
                String kw = str(q, "keyWord").trim().toLowerCase();
                List<JsonObject> list = filter(b -> !kw.isEmpty() && (b.get("bookName").getAsString().toLowerCase().contains(kw)
                        || b.get("author").getAsString().toLowerCase().contains(kw)));
                list.sort(byDesc("readCount"));
                return bookList(page(list, q), r);
            }
            case "searchRecomBooks": {
                List<JsonObject> list = filter(b -> true);
                list.sort(Comparator.comparingInt((JsonObject b) -> b.get("channelType").getAsInt() == r.channel ? 0 : 1)
                        .thenComparing(byDesc("isSystem")).thenComparing(byDesc("readCount")));
                return bookList(page(list, q), r);
            }
            case "getPhoneCode": {
                String phone = str(q, "phone");
                if (!phone.matches("1\\d{10}")) throw new ApiError(400, "手机号格式不正确");
                String code = String.format("%06d", random.nextInt(1_000_000));
                codes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_VALID_MS)});
                System.out.println("[StubServer SMS] to " + phone + ": 您的验证码是" + code + "，5分钟内有效");
                return new JsonPrimitive("验证码已发送至" + phone.substring(0, 3) + "****" + phone.substring(7));
            }
            case "login":
                return login(q);
            case "getUserInfo":
                return user(user(token));
            case "openNewBag": {
                User u = user(token);
                if (u.newBagSign == 1) throw new ApiError(409, "你已领取过新手红包");
                u.newBagSign = 1;
                u.bagMoney += data.get("newBagMoney").getAsDouble();
                return new JsonPrimitive("已领取新手红包" + data.get("newBagMoney").getAsInt() + "元");
            }
            case "newBagInfo": {
                JsonObject o = new JsonObject();
                boolean taken = r instanceof User && ((User) r).newBagSign == 1;
                o.addProperty("money", String.valueOf(taken ? 0 : data.get("newBagMoney").getAsInt()));
                return o;
            }
            case "wallet": {
                User u = user(token);
                JsonObject o = new JsonObject();
                o.addProperty("uuid", u.uuid);
                o.addProperty("unTxMoney", Math.round(u.readSeconds / 60.0 * data.get("readRewardPerMinute").getAsDouble() * 100) / 100.0);
                o.addProperty("canTxMoney", Math.round(u.bagMoney * 100) / 100.0);
                o.addProperty("inviteNum", u.inviteNum);
                return o;
            }
            case "recommendClassifies": {
                long channel = num(q, "channelType");
                List<JsonObject> list = sections.values().stream().filter(s -> inChannel(s, channel)).collect(Collectors.toList());
                JsonArray out = new JsonArray();
                for (JsonObject s : page(list, q)) {
                    JsonObject o = new JsonObject();
                    o.add("id", s.get("id"));
                    o.add("title", s.get("title"));
                    o.add("type", s.get("type"));
                    List<JsonObject> all = sectionBooks(s);
                    int show = s.get("type").getAsInt() == 3 ? 4 : 3;
                    o.add("bookList", bookList(all.subList(0, Math.min(show, all.size())), r));
                    if (s.has("countdownHours")) { // time left until the section's current period ends
                        long period = s.get("countdownHours").getAsLong() * 3_600_000L;
                        long left = period - System.currentTimeMillis() % period;
                        o.addProperty("downTime", left);
                        if (s.has("endTimeToo")) o.addProperty("finishTime", System.currentTimeMillis() + left); // the end as a time
                    }
                    o.addProperty("hasMore", all.size() > show ? 1 : 0);
                    out.add(o);
                }
                return out;
            }
            case "bannerInfos": {
                long channel = num(q, "channelType");
                JsonArray out = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("banners")) {
                    JsonObject b = e.getAsJsonObject();
                    if (!inChannel(b, channel)) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("image", absoluteUrl(b.get("image").getAsString()));
                    String info = b.get("typeInfo").getAsString();
                    o.addProperty("typeInfo", b.get("bannerType").getAsInt() == 0 ? absoluteUrl(info) : info);
                    o.add("bannerType", b.get("bannerType"));
                    out.add(o);
                }
                return out;
            }
            case "welfareList": {
                JsonArray out = new JsonArray();
                if (!welfareWithdrawn) for (JsonElement e : data.getAsJsonArray("welfare")) {
                    JsonObject w = e.getAsJsonObject().deepCopy();
                    w.addProperty("coverImg", absoluteUrl(w.get("coverImg").getAsString()));
                    w.addProperty("url", absoluteUrl(w.get("url").getAsString()));
                    out.add(w);
                }
                return out;
            }
            case "masterLog": {
                long now = System.currentTimeMillis();
                JsonArray out = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("masterLog")) {
                    JsonObject m = e.getAsJsonObject(), o = new JsonObject();
                    long at = started - m.get("minutesAgo").getAsLong() * 60_000L;
                    o.add("userName", m.get("userName"));
                    o.addProperty("coverImg", absoluteUrl(m.get("coverImg").getAsString()));
                    o.add("money", m.get("money"));
                    o.addProperty("createTime", at);
                    o.addProperty("minute", (now - at) / 60_000L);
                    out.add(o);
                }
                return out;
            }
            case "initBookShelf": {
                if (!r.shelfInit) {
                    for (JsonObject b : filter(x -> x.get("isSystem").getAsInt() == 1 && inChannel(x, r.channel))) r.shelf.add(id(b));
                    r.shelfInit = true;
                }
                return new JsonPrimitive("书架共" + r.shelf.size() + "本");
            }
            case "getBookShelfList": {
                List<JsonObject> list = r.shelf.stream().map(books::get).collect(Collectors.toList());
                Collections.reverse(list);
                return bookList(page(list, q), r);
            }
            case "removeBookShelf": {
                if (!q.has("bookIds")) throw new ApiError(400, "缺少参数 bookIds");
                int n = 0;
                for (JsonElement e : q.getAsJsonArray("bookIds")) if (r.shelf.remove(e.getAsLong())) n++;
                return new JsonPrimitive("已移出" + n + "本");
            }
            default:
                throw new ApiError(404, "接口不存在: " + name);
        }
    }

    private JsonObject login(JsonObject q) {
        long type = num(q, "loginType");
        String account, phone = null;
        if (type == 5) {
            phone = str(q, "phone");
            String[] c = codes.get(phone);
            if (c == null || !c[0].equals(q.has("phoneCode") ? q.get("phoneCode").getAsString() : null))
                throw new ApiError(1002, "验证码错误");
            if (Long.parseLong(c[1]) < System.currentTimeMillis()) throw new ApiError(1003, "验证码已过期");
            codes.remove(phone);
            account = "phone:" + phone;
        } else if (type >= 2 && type <= 4) {
            account = type + ":" + str(q, "uid");
        } else {
            throw new ApiError(400, "不支持的登录方式");
        }
        User u = byAccount.get(account);
        if (u == null) {
            u = new User();
            u.id = nextUserId++;
            u.created = System.currentTimeMillis();
            u.phone = phone;
            u.uuid = Long.toString(u.id * 7919 + 1_000_000, 36).toUpperCase();
            u.name = phone != null ? "书友" + phone.substring(7) : new String[]{"微信用户", "微博用户", "QQ用户"}[(int) type - 2] + u.id;
            String invite = q.has("invitationCode") ? q.get("invitationCode").getAsString() : null;
            for (User other : byAccount.values()) {
                if (other.uuid.equalsIgnoreCase(String.valueOf(invite))) {
                    other.inviteNum++;
                    u.invited = true;
                }
            }
            byAccount.put(account, u);
        }
        byToken.remove(u.token);
        u.token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(u.token, u);
        return user(u);
    }

    // ---- helpers ----

    private User user(String token) {
        User u = byToken.get(token);
        if (u == null) throw new ApiError(401, "请先登录");
        return u;
    }

    private JsonObject user(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("name", u.name);
        o.addProperty("image", absoluteUrl("static/avatar/default.png"));
        o.addProperty("phone", u.phone);
        o.addProperty("accessToken", u.token);
        o.addProperty("uuid", u.uuid);
        o.addProperty("create_time", u.created);
        o.add("userChannelVO", channelInfo(u.channel));
        o.addProperty("newBagSign", u.newBagSign);
        o.addProperty("inviteSign", u.invited ? 1 : 0);
        return o;
    }

    private static JsonObject channelInfo(int channel) {
        JsonObject o = new JsonObject();
        o.addProperty("channelType", channel);
        return o;
    }

    private JsonObject find(long bookId) {
        JsonObject b = books.get(bookId);
        if (b == null) throw new ApiError(404, "书籍不存在");
        return b;
    }

    private JsonArray bookList(List<JsonObject> list, Reader r) {
        JsonArray out = new JsonArray();
        for (JsonObject b : list) out.add(book(b, r));
        return out;
    }

    private JsonObject book(JsonObject b, Reader r) {
        long id = id(b);
        JsonObject o = new JsonObject(), cate = categories.get(b.get("cateId").getAsLong());
        o.addProperty("id", id);
        for (String k : new String[]{"bookName", "author", "bookDesc", "wordCount", "isFinish", "money", "isSystem", "updateTime"})
            o.add(k, b.get(k));
        o.addProperty("coverImage", absoluteUrl(b.get("cover").getAsString()));
        JsonArray tags = new JsonArray();
        JsonObject label = new JsonObject();
        label.add("text", cate.get("name"));
        label.add("color", cate.get("color"));
        label.addProperty("type", 2);
        tags.add(label);
        tags.addAll(b.getAsJsonArray("tags"));
        o.add("tags", tags);
        o.addProperty("chapterCount", chapters.get(id).size());
        o.addProperty("time", Math.max(1, Math.round(b.get("wordCount").getAsLong() / 30000.0)));
        long[] rec = r.records.get(id);
        if (rec != null) o.addProperty("chapterNumber", rec[1]); // none for a book not read yet
        o.addProperty("chapterId", rec == null ? chapterId(id, chapters.get(id).get(0)) : rec[0]);
        o.addProperty("inShelf", r.shelf.contains(id) ? 1 : 0);
        o.addProperty("copyRight", String.format(data.get("copyRight").getAsString(),
                b.get("bookName").getAsString(), b.get("author").getAsString()));
        JsonObject share = new JsonObject();
        share.add("shareTitle", b.get("bookName"));
        share.add("shareContent", b.get("bookDesc"));
        share.add("shareImg", o.get("coverImage"));
        share.addProperty("shareUrl", url + "share/book/" + id);
        o.add("shareMsgVO", share);
        return o;
    }

    private static JsonObject chapter(JsonObject c, long bookId, boolean withContent) {
        JsonObject o = new JsonObject();
        o.addProperty("chapterId", chapterId(bookId, c));
        o.addProperty("bookId", bookId);
        o.add("sortNum", c.get("sortNum"));
        o.add("chapterNum", c.get("sortNum"));
        o.add("chapterName", c.get("chapterName"));
        if (withContent) o.add("content", c.get("content"));
        return o;
    }

    private static long chapterId(long bookId, JsonObject c) {
        return bookId * 1000 + c.get("sortNum").getAsLong();
    }

    private List<JsonObject> sectionBooks(JsonObject s) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.getAsJsonArray("books")) list.add(books.get(e.getAsLong()));
        return list;
    }

    private List<JsonObject> filter(Predicate<JsonObject> p) {
        return books.values().stream().filter(p).collect(Collectors.toList());
    }

    /** Channel 1 male / 2 female filters; 0 (not chosen yet) means every channel. */
    private static boolean inChannel(JsonObject o, long channel) {
        return channel == 0 || o.get("channelType").getAsLong() == channel;
    }

    private static long sharedTags(JsonObject a, JsonObject b) {
        List<JsonElement> texts = new ArrayList<>();
        for (JsonElement t : b.getAsJsonArray("tags")) texts.add(t.getAsJsonObject().get("text"));
        long n = 0;
        for (JsonElement t : a.getAsJsonArray("tags")) if (texts.contains(t.getAsJsonObject().get("text"))) n++;
        return n;
    }

    private static Comparator<JsonObject> byDesc(String key) {
        return Comparator.comparingDouble((JsonObject b) -> b.get(key).getAsDouble()).reversed();
    }

    private static <T> List<T> page(List<T> all, JsonObject q) {
        return page(all, num(q, "currentPage"), num(q, "pageLimit"));
    }

    /** Page numbers start at 1; a page past the end is empty. */
    private static <T> List<T> page(List<T> all, long page, long limit) {
        long from = (page - 1) * limit;
        if (page < 1 || limit < 1 || from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + limit)));
    }

    private String absoluteUrl(String path) {
        return path.startsWith("http") ? path : url + path;
    }

    private static long id(JsonElement e) {
        return e.getAsJsonObject().get("id").getAsLong();
    }

    private static long num(JsonObject q, String key) {
        if (!q.has(key) || q.get(key).isJsonNull()) throw new ApiError(400, "缺少参数 " + key);
        return q.get(key).getAsLong();
    }

    private static String str(JsonObject q, String key) {
        if (!q.has(key) || q.get(key).isJsonNull()) throw new ApiError(400, "缺少参数 " + key);
        return q.get(key).getAsString();
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
