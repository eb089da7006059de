// Stand-in for the app's backend server (stubs/server): answers every endpoint the app calls from its own state.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Start: {@link #start()} (tests; a free port unless -Dledati.port is given) or {@link #main} (the port is the first
 * argument or -Dledati.port, default 8086). Both bind 127.0.0.1 and set the system property ledati.server, from which
 * MyApplication takes baseUrl and httpsBaseUrl.
 * <p>
 * Requests: POST form fields and GET query parameters (multipart for the avatar upload); the field token names the
 * user. Replies: JSON {errcode, errmsg, data}; an unknown or expired token answers errcode "1001". A GET of any other
 * path serves a file of stubs/server/static (a leading "static/" is optional) or an uploaded avatar; a missing image
 * is static/placeholder.png.
 * <p>
 * Payment: the create*Order routes answer with the order string that the app hands to PayTask.payV2:
 * {@code out_trade_no=<order number>&total_amount=<yuan, two decimals>}. An order is credited only when the payment
 * provider's notice arrives; a test route stands in for that notice.
 * <p>
 * Test-only routes (stand-ins for the SMS gateway and the payment provider; GET or POST):
 * /test/smsCode?phone=P        data = the last code sent to P (each code is also printed, as a gateway would send it)
 * /test/payNotify?outTradeNo=N marks order N paid and credits it
 * The WeChat sign-in service (plain stand-in): /sns/oauth2/access_token?code=C answers {access_token, openid}.
 * <p>
 * More routes, with their parameters and answers: /user/userWxLogin (openId, accessToken,
 * channel), /user/refreshToken (token), /user/userOpenApp (token, openTime), /homeAdvert/getHomeAdvert,
 * /appVersion/getNewVersion (versionCode; "300" = up to date), /gradeRecord/getUserDayGradeList (token),
 * /pdQuestion/pdNextQuestion (token, questionId, answer 1 true / 0 false, reId; "200" next question, "300" wrong,
 * "330" time up or round of 10 done), /pdQuestion/getChangePdQuestion and /pdQuestion/pdTimeOut (token, reId),
 * /dayTask/getUserDayTask, receiveQuestionGrade, receivePdTaskGrade, getDayRecharge ("200" = recharged today) and
 * createAlipayDayOrder (token; like /gradeOrder/createAlipayGradeOrder, gradeId optional).
 */
public final class StubServer {

    interface Route {
        Object run(Req r) throws Exception;
    }

    static final class Fail extends Exception {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class User {
        int id, grade, money, inviteGrade, streak;
        final int[] cards = new int[4]; // 1 revive, 2 change, 3 time
        String phone = "", openId = "", unionid = "", nickName, account, avatar = "avatar/default.png", channel, inviteCode;
        User inviter;
        boolean deleted, withdrawn, reviveReady, changeReady, signDoubled, inviteTaskClaimed;
        LocalDate signDate, dayOf = LocalDate.now();
        final Set<User> helpers = new LinkedHashSet<>();
        final List<JSONObject> redBatch = new ArrayList<>();
        final Map<String, Integer> day = new HashMap<>(); // today's counters and claims

        int day(String key) {
            if (!LocalDate.now().equals(dayOf)) {
                day.clear();
                dayOf = LocalDate.now();
            }
            return day.getOrDefault(key, 0);
        }

        void addDay(String key, int n) {
            day.put(key, day(key) + n);
        }
    }

    static final class Round {
        int id, kind, question, correct; // kind 0 true/false, 1-3 choice level
        User user;
        String status = "active";
        long deadline;
        final Set<Integer> asked = new HashSet<>();
    }

    static final String[] LEVEL = {"", "Easy", "Medium", "High"};
    static final String[] BALL = {"判断题", "选择初级", "选择中级", "选择高级", "邀请x1", "每日任务", "首赠积分", "邀请x5", "判断*10"};
    static final int[] TASK_TARGET = {0, 5, 10, 200, 100, 50}, TASK_REWARD = {0, 100, 50, 200, 150, 100};
    static final int START_COST = 100, ROUND_SIZE = 10, HELPERS = 5, RED_ROUNDS = 20;
    static final String CAMPAIGN_MONEY = "5";
    static final long ANSWER_MS = 32000, TOKEN_MS = 30L * 24 * 3600 * 1000, CODE_MS = 5 * 60 * 1000;
    static final Random random = new Random();
    static final Map<String, Route> routes = new HashMap<>();

    // State. One thread (the server's dispatcher) handles every request, so it needs no locks.
    static File dir;
    static JSONObject data;
    static int seq;
    static final List<User> users = new ArrayList<>();
    static final Map<String, Object[]> tokens = new HashMap<>(), smsCodes = new HashMap<>(); // {user, expiry} / {code, expiry}
    static final Map<String, String> wxTokens = new HashMap<>(); // WeChat access token -> openid
    static final Map<Integer, Round> rounds = new LinkedHashMap<>();
    static final Map<String, JSONObject> orders = new LinkedHashMap<>();
    static final Map<String, byte[]> uploads = new HashMap<>();
    static final List<JSONObject> ledger = new ArrayList<>(), balls = new ArrayList<>(), redRecords = new ArrayList<>(),
            exchanges = new ArrayList<>(), exOrders = new ArrayList<>(), welfareOrders = new ArrayList<>(),
            madeQuestions = new ArrayList<>(), messages = new ArrayList<>(), ideas = new ArrayList<>(), openLog = new ArrayList<>();
    static int advertClicks;

    static void on(Route route, String... paths) {
        for (String p : paths) {
            routes.put(p, route);
        }
    }

    static {
        on(StubServer::phoneCode, "/user/getPhoneCode");
        on(StubServer::phoneLogin, "/user/userPhoneLogin");
        on(StubServer::wxLogin, "/user/userWxLogin");
        on(StubServer::wxAccessToken, "/sns/oauth2/access_token");
        on(r -> ok(r.token()), "/user/refreshToken");
        on(r -> ok(r.user().nickName = r.need("name")), "/user/userChangeNickName");
        on(StubServer::changeAvatar, "/user/userChangeAvatar");
        on(StubServer::deleteAccount, "/user/accountDel");
        on(r -> {
            openLog.add(new JSONObject().put("token", r.param("token")).put("openTime", r.param("openTime")));
            return ok(null);
        }, "/user/userOpenApp");
        on(r -> ok(new JSONObject().put("grade", r.user().grade).put("money", r.user().money)), "/userGrade/getUserGrade");
        on(StubServer::dayTotal, "/userGrade/getUserDayAllGrade");
        on(StubServer::dayGradeList, "/gradeRecord/getUserDayGradeList");
        on(r -> ok(pick(balls, mine(r.user()).and(b -> !b.optBoolean("collected")), false)), "/unReceiveGrade/getUnReceiveGrade");
        on(StubServer::receiveBall, "/unReceiveGrade/receiveGrade");
        on(StubServer::sign, "/sign/userSign");
        on(StubServer::signList, "/sign/getUserSignList");
        on(StubServer::signDouble, "/sign/signAdDouble");
        for (int i = 1; i <= 3; i++) {
            final int level = i;
            String n = LEVEL[i], c = "/select" + n + "Question/";
            on(r -> startRound(r, level, true), c + "startSelect" + n + "Question");
            on(r -> startRound(r, level, false), c + "startAd" + n + "Question");
            on(r -> answer(r, level), c + "selectNext" + n + "Question");
            on(r -> change(r, level), c + "getChangeSelect" + n + "Question");
            on(r -> revive(r, level), c + "useReviveCradGet" + n + "Question");
            on(r -> endRound(r, level), c + (level == 3 ? "selectHighmTimeOut" : "select" + n + "TimeOut"));
            on(r -> taskStatus(r, level + 2), c + "select" + n + "Task");
            on(r -> taskClaim(r, level + 2), c + "receiveSelect" + n + "TaskGrade");
        }
        on(r -> startRound(r, 0, true), "/pdQuestion/startPdQuestion");
        on(r -> startRound(r, 0, false), "/pdQuestion/adPdStartQue");
        on(r -> answer(r, 0), "/pdQuestion/pdNextQuestion");
        on(r -> change(r, 0), "/pdQuestion/getChangePdQuestion");
        on(r -> endRound(r, 0), "/pdQuestion/pdTimeOut");
        on(r -> taskStatus(r, 2), "/pdQuestion/pdQuestionTask");
        on(r -> taskClaim(r, 2), "/pdQuestion/receivePdTaskGrad");
        on(r -> taskStatus(r, 1), "/userInviteList/taskInviteUserComplete");
        on(r -> taskClaim(r, 1), "/userInviteList/receiveInviteTaskGrade");
        on(r -> ok(cards(r.user())), "/userProp/getUesrPropCount");
        on(StubServer::useProp, "/userProp/useProp");
        on(r -> ok(data.getJSONArray("props")), "/prop/getPropList");
        on(r -> order(r, "props", r.num("propId"), "price"), "/propOrder/createAlipayPropOrder");
        on(r -> ok(data.getJSONArray("gradePrices")), "/gradePrice/getGradePriceList");
        on(r -> order(r, "gradePrices", r.has("gradeId") ? r.num("gradeId") : 1, "nowPrice"),
                "/gradeOrder/createAlipayGradeOrder", "/dayTask/createAlipayDayOrder");
        on(r -> ok(pick(new ArrayList<>(orders.values()), mine(r.user()).and(o -> o.optBoolean("paid")
                && o.has("gnumber")), true)), "/gradeOrder/getUserRechargeRecord");
        on(StubServer::dayTask, "/dayTask/getUserDayTask");
        on(r -> dayClaim(r, "answered", 1, "claimQuestion", 50), "/dayTask/receiveQuestionGrade");
        on(r -> dayClaim(r, "pdRounds", 2, "claimPd", 100), "/dayTask/receivePdTaskGrade");
        on(r -> r.user().day("recharge") > 0 ? ok(null) : reply("300", "今日未充值", null), "/dayTask/getDayRecharge");
        on(StubServer::redIssue, "/redPIssue/getRedPacke");
        on(StubServer::redReceive, "/redReceiveRecord/userRedReceive");
        on(StubServer::redDouble, "/redReceiveRecord/userRedDouble");
        on(r -> ok(new JSONObject().put("code", r.user().inviteCode).put("userCount", invitees(r.user()))
                .put("grade", r.user().inviteGrade)), "/userInviteCode/getUserInviteCode");
        on(StubServer::inviteUser, "/userInviteList/inviteUser");
        on(r -> ok(campaign(r.user())), "/userInviteList/getUserInviteList");
        on(StubServer::campaignWithdraw, "/inviteExchangeOrder/createExOrder");
        on(StubServer::helpFriendData, "/inviteAppHelp/getHelpFriendData");
        on(StubServer::helpFriend, "/inviteAppHelp/inviteAppHelp");
        on(r -> ok(data.getJSONArray("exchangePrices")), "/exchangePrice/getexchangePriceList");
        on(StubServer::exchange, "/exchangeOrder/createAlipayExchangeOrder");
        on(r -> ok(pick(exchanges, mine(r.user()), true)), "/exchangeOrder/getUserExchangeRecord");
        on(r -> ok(data.getJSONArray("welfare")), "/welfareList/getWelfareList");
        on(StubServer::welfareOrder, "/welfareOrder/createAlipayWelfareOrder");
        on(r -> makeQuestion(r, "pd"), "/userMakePd/createPdQuestion");
        on(r -> makeQuestion(r, "select"), "/makeselQuestion/createSeleQuestion");
        on(r -> ok(pick(messages, mine(r.user()), true)), "/systemMsg/getSystemMsg");
        on(r -> {
            ideas.add(new JSONObject().put("userId", r.user().id).put("content", r.need("content")).put("time", now()));
            return ok(null);
        }, "/userIdea/createIdea");
        on(StubServer::banners, "/banner/getBannerList");
        on(StubServer::advert, "/homeAdvert/getHomeAdvert");
        on(r -> ok(++advertClicks), "/homeAdvert/advertStatistics");
        on(StubServer::version, "/appVersion/getNewVersion");
        on(StubServer::smsCodeForTest, "/test/smsCode");
        on(StubServer::payNotify, "/test/payNotify");
    }

    // ---------------------------------------------------------------- start and HTTP

    /** Starts the server once per JVM and returns its base URL (also the system property ledati.server). */
    public static synchronized String start() {
        String url = System.getProperty("ledati.server");
        if (url != null) {
            return url;
        }
        try {
            dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
            while (!new File(dir, "stubs/server/data.json").exists() && dir.getParentFile() != null) {
                dir = dir.getParentFile();
            }
            dir = new File(dir, "stubs/server");
            data = new JSONObject(new String(Files.readAllBytes(new File(dir, "data.json").toPath()), UTF_8));
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                    Integer.getInteger("ledati.port", 0)), 0);
            server.createContext("/", StubServer::handle);
            server.start();
            url = "http://127.0.0.1:" + server.getAddress().getPort();
            System.setProperty("ledati.server", url);
            return url;
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    /** Serves until stopped, on the port given as the first argument or by -Dledati.port (default 8086). */
    public static void main(String[] args) throws InterruptedException {
        System.setProperty("ledati.port", args.length > 0 ? args[0] : System.getProperty("ledati.port", "8086"));
        System.out.println("Stand-in server listening at " + start());
        Thread.currentThread().join();
    }

    static void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            String path = ex.getRequestURI().getPath();
            Route route = routes.get(path);
            if (route != null) {
                Object reply;
                try {
                    reply = route.run(new Req(ex));
                } catch (Fail f) {
                    reply = reply(f.code, f.getMessage(), null);
                }
                out = reply.toString().getBytes(UTF_8);
            } else {
                String rel = path.replaceFirst("^/(static/)?", "");
                File file = new File(dir, "static/" + rel);
                if (rel.contains("..") || !file.isFile() && !uploads.containsKey(rel)) {
                    file = rel.matches("(?i).*\\.(png|jpe?g|gif|webp)") ? new File(dir, "static/placeholder.png") : null;
                }
                if (uploads.containsKey(rel)) {
                    out = uploads.get(rel);
                    type = "image/jpeg";
                } else if (file != null) {
                    out = Files.readAllBytes(file.toPath());
                    type = file.getName().endsWith(".png") ? "image/png" : file.getName().endsWith(".apk")
                            ? "application/vnd.android.package-archive" : "text/html; charset=utf-8";
                } else {
                    status = 404;
                    out = reply("404", "no such route: " + path, null).toString().getBytes(UTF_8);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = String.valueOf(e).getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /** One request: its parameters (query, form or multipart), uploaded files and the server's own base URL. */
    static final class Req {
        final Map<String, List<String>> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final String base;

        Req(HttpExchange ex) throws IOException {
            base = "http://" + ex.getRequestHeaders().getFirst("Host");
            form(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) {
                multipart(new String(body, ISO_8859_1), type.replaceFirst(".*boundary=\"?([^\";]+).*", "$1"));
            } else {
                form(new String(body, UTF_8));
            }
        }

        void form(String text) {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                int i = pair.indexOf('=');
                add(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
            }
        }

        static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        void multipart(String body, String boundary) {
            Pattern name = Pattern.compile("(?<![a-z])name=\"([^\"]*)\"");
            for (String part : body.split("--" + Pattern.quote(boundary))) {
                int h = part.indexOf("\r\n\r\n");
                Matcher m = name.matcher(h < 0 ? "" : part.substring(0, h));
                if (m.find()) {
                    byte[] value = part.substring(h + 4, Math.max(h + 4, part.length() - 2)).getBytes(ISO_8859_1);
                    if (part.substring(0, h).contains("filename=")) {
                        files.put(m.group(1), value);
                    } else {
                        add(m.group(1), new String(value, UTF_8));
                    }
                }
            }
        }

        void add(String key, String value) {
            params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }

        boolean has(String key) {
            return !param(key).isEmpty();
        }

        String param(String key) {
            List<String> v = params.get(key);
            return v == null ? "" : v.get(0).trim();
        }

        String need(String key) throws Fail {
            if (!has(key)) {
                throw new Fail("400", "缺少参数" + key);
            }
            return param(key);
        }

        int num(String key) {
            try {
                return Integer.parseInt(param(key));
            } catch (NumberFormatException e) {
                return -1;
            }
        }

        /** The token's user; an unknown or expired token (or a deleted user) fails with "1001". */
        User user() throws Fail {
            Object[] t = tokens.get(param("token"));
            if (t == null || (long) t[1] < System.currentTimeMillis() || ((User) t[0]).deleted) {
                throw new Fail("1001", "登录状态过期请重新登录");
            }
            return (User) t[0];
        }

        /** Checks the token and keeps it valid for another full term. */
        String token() throws Fail {
            tokens.put(param("token"), new Object[]{user(), System.currentTimeMillis() + TOKEN_MS});
            return param("token");
        }
    }

    // ---------------------------------------------------------------- helpers

    static JSONObject reply(String code, String message, Object data) throws Exception {
        JSONObject reply = new JSONObject().put("errcode", code).put("errmsg", message);
        return data == null ? reply : reply.put("data", data);
    }

    static JSONObject ok(Object data) throws Exception {
        return reply("200", "成功", data);
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    static Predicate<JSONObject> mine(User u) {
        return o -> o.optInt("userId") == u.id;
    }

    static JSONArray pick(List<JSONObject> list, Predicate<JSONObject> which, boolean newestFirst) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject o : list) {
            if (which.test(o)) {
                found.add(o);
            }
        }
        if (newestFirst) {
            Collections.reverse(found);
        }
        return new JSONArray(found);
    }

    static JSONObject find(JSONArray list, String inner, int id) throws Exception {
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            if ((inner == null ? item : item.getJSONObject(inner)).getInt("id") == id) {
                return item;
            }
        }
        throw new Fail("400", "商品不存在");
    }

    /** Changes the user's points and writes the change to today's record. */
    static void credit(User u, int delta, String body) throws Exception {
        u.grade += delta;
        ledger.add(new JSONObject().put("userId", u.id).put("date", LocalDate.now().toString()).put("bodyStr", body)
                .put("state", delta >= 0 ? 0 : 1).put("gradeNumber", Math.abs(delta)));
    }

    /** A reward the user collects later by tapping its ball on the home screen. */
    static void ball(User u, int grade, int type) throws Exception {
        balls.add(new JSONObject().put("id", String.valueOf(++seq)).put("userId", u.id).put("grade", grade)
                .put("gradeType", type).put("collected", false));
    }

    static void message(User u, String title, String content) throws Exception {
        messages.add(new JSONObject().put("userId", u.id).put("msgTitle", title).put("msgContent", content)
                .put("imgurl", "static/placeholder.png").put("createTime", now()));
    }

    static String hex() {
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
    }

    // ---------------------------------------------------------------- users

    static User newUser(String channel) throws Exception {
        User u = new User();
        u.id = ++seq;
        u.account = String.valueOf(100000 + u.id);
        u.channel = channel;
        do {
            u.inviteCode = String.valueOf(10000 + random.nextInt(90000));
        } while (byInviteCode(u.inviteCode) != null);
        users.add(u);
        ball(u, 200, 6);
        message(u, "欢迎", "欢迎加入，首赠积分已放入首页，点击领取。");
        return u;
    }

    static User byInviteCode(String code) {
        for (User u : users) {
            if (!u.deleted && u.inviteCode.equals(code)) {
                return u;
            }
        }
        return null;
    }

    static int invitees(User inviter) {
        int n = 0;
        for (User u : users) {
            n += u.inviter == inviter ? 1 : 0;
        }
        return n;
    }

    /** The login reply; "" repeats id and jrtt for the WeChat login's reader. */
    static JSONObject login(User u) throws Exception {
        String token = hex();
        tokens.put(token, new Object[]{u, System.currentTimeMillis() + TOKEN_MS});
        JSONObject user = new JSONObject().put("id", String.valueOf(u.id))
                .put("phone", u.phone).put("nickName", u.nickName).put("account", u.account).put("avatar", u.avatar)
                .put("isvip", 0).put("state", 0).put("channel", u.channel).put("vipEnd", "")
                .put("openId", u.openId).put("unionid", u.unionid);
        int jrtt = "jrtt".equals(u.channel) ? 1 : 0;
        return ok(new JSONObject().put("user", user).put("token", token).put("grade", u.grade).put("money", u.money)
                .put("jrtt", jrtt));
    }

    static Object phoneCode(Req r) throws Exception {
        String phone = r.param("phone");
        if (!phone.matches("1\\d{10}")) {
            return reply("400", "手机号格式错误", null);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, new Object[]{code, System.currentTimeMillis() + CODE_MS});
        System.out.println("[SMS to " + phone + "] 验证码 " + code + "，5分钟内有效。");
        return ok(null);
    }

    static Object smsCodeForTest(Req r) throws Exception {
        Object[] sent = smsCodes.get(r.param("phone"));
        return sent == null ? reply("400", "no code sent", null) : ok(sent[0]);
    }

    static Object phoneLogin(Req r) throws Exception {
        String phone = r.param("phone");
        Object[] sent = smsCodes.get(phone);
        if (sent == null || !sent[0].equals(r.param("code"))) {
            return reply("300", "验证码错误", null);
        }
        if ((long) sent[1] < System.currentTimeMillis()) {
            return reply("300", "验证码已过期", null);
        }
        smsCodes.remove(phone);
        for (User u : users) {
            if (!u.deleted && phone.equals(u.phone)) {
                return login(u);
            }
        }
        User u = newUser(r.param("channel"));
        u.phone = phone;
        u.nickName = "用户" + phone.substring(7);
        return login(u);
    }

    /** The WeChat sign-in service's code exchange (plain stand-in): each code stands for the WeChat user "o" + code. */
    static Object wxAccessToken(Req r) throws Exception {
        // Unlike WeChat's endpoint, appid, secret and grant_type are ignored here, and any
        // non-empty code is accepted any number of times.
        if (!r.has("code")) {
            return new JSONObject().put("errcode", 40029).put("errmsg", "invalid code");
        }
        String token = hex();
        wxTokens.put(token, "o" + r.param("code"));
        // The reply lacks WeChat's refresh_token, and although expires_in says 7200 seconds,
        // entries in wxTokens are never dropped, so wxLogin accepts the token at any later time.
        return new JSONObject().put("access_token", token).put("expires_in", 7200).put("openid", wxTokens.get(token))
                .put("scope", "snsapi_userinfo");
    }

    static Object wxLogin(Req r) throws Exception {
        String openId = r.has("openId") ? r.param("openId") : r.param("openid");
        String accessToken = r.has("accessToken") ? r.param("accessToken") : r.param("access_token");
        if (openId.isEmpty() || !openId.equals(wxTokens.get(accessToken))) {
            return reply("400", "微信授权失败", null);
        }
        for (User u : users) {
            if (!u.deleted && openId.equals(u.openId)) {
                return login(u);
            }
        }
        User u = newUser(r.param("channel"));
        u.openId = openId;
        u.unionid = "u" + hex();
        u.nickName = "微信用户" + u.account;
        return login(u);
    }

    static Object changeAvatar(Req r) throws Exception {
        User u = r.user();
        byte[] file = r.files.get("file");
        if (file == null || file.length == 0) {
            return reply("400", "未收到图片", null);
        }
        u.avatar = "avatar/" + u.id + "_" + (++seq) + ".jpg";
        uploads.put(u.avatar, file);
        return ok(u.avatar);
    }

    static Object deleteAccount(Req r) throws Exception {
        User u = r.user();
        u.deleted = true;
        tokens.values().removeIf(t -> t[0] == u);
        return ok(null);
    }

    // ---------------------------------------------------------------- points, balls, sign-in

    static Object dayTotal(Req r) throws Exception {
        int sum = 0;
        for (JSONObject e : ledger) {
            sum += today(r.user()).test(e) && e.getInt("state") == 0 ? e.getInt("gradeNumber") : 0;
        }
        return ok(sum);
    }

    static Predicate<JSONObject> today(User u) {
        return mine(u).and(e -> LocalDate.now().toString().equals(e.optString("date")));
    }

    static Object dayGradeList(Req r) throws Exception {
        return ok(pick(ledger, today(r.user()), true));
    }

    static Object receiveBall(Req r) throws Exception {
        User u = r.user();
        for (JSONObject b : balls) {
            if (b.getString("id").equals(r.param("receiveId")) && mine(u).test(b) && !b.getBoolean("collected")) {
                b.put("collected", true);
                int type = b.getInt("gradeType");
                credit(u, b.getInt("grade"), type < BALL.length ? BALL[type] : "积分");
                return ok(u.grade);
            }
        }
        return reply("400", "已领取", null);
    }

    static int signReward(int day) throws Exception {
        return data.getJSONArray("signRewards").getInt(day - 1);
    }

    static Object sign(Req r) throws Exception {
        User u = r.user();
        LocalDate today = LocalDate.now();
        if (today.equals(u.signDate)) {
            return reply("300", "今日已签到", null);
        }
        u.streak = today.minusDays(1).equals(u.signDate) ? u.streak % 7 + 1 : 1;
        u.signDate = today;
        u.signDoubled = false;
        credit(u, signReward(u.streak), "签到");
        return ok(u.grade);
    }

    static Object signList(Req r) throws Exception {
        User u = r.user();
        boolean current = u.signDate != null && !u.signDate.isBefore(LocalDate.now().minusDays(1));
        JSONArray list = new JSONArray();
        for (int d = 1; d <= 7; d++) {
            list.put(new JSONObject().put("day", d).put("grade", signReward(d)).put("flag", current && d <= u.streak ? 1 : 0));
        }
        return ok(new JSONObject().put("list", list));
    }

    static Object signDouble(Req r) throws Exception {
        User u = r.user();
        if (!LocalDate.now().equals(u.signDate) || u.signDoubled) {
            return reply("300", "今日无可翻倍的签到", null);
        }
        u.signDoubled = true;
        credit(u, signReward(u.streak), "签到翻倍");
        return ok(u.grade);
    }

    // ---------------------------------------------------------------- question rounds

    /** Starts a round (kind 0 true/false, 1-3 choice level); the paid start costs 100 points. */
    static Object startRound(Req r, int kind, boolean paid) throws Exception {
        User u = r.user();
        if (paid && u.grade < START_COST) {
            return reply(kind == 0 ? "300" : "400", "积分不足", null);
        }
        if (paid) {
            credit(u, -START_COST, "答题消耗");
        }
        for (Round o : rounds.values()) {
            if (o.user == u && o.status.equals("active")) {
                o.status = "ended";
            }
        }
        Round round = new Round();
        round.id = ++seq;
        round.kind = kind;
        round.user = u;
        rounds.put(round.id, round);
        return ok(serve(round));
    }

    /** Puts a question of the round's kind, not yet asked in it, as the round's current one. */
    static JSONObject serve(Round o) throws Exception {
        JSONArray bank = data.getJSONArray("questions");
        List<Integer> pool = new ArrayList<>();
        for (int i = 0; i < bank.length(); i++) {
            if (bank.getJSONArray(i).getInt(0) == o.kind && !o.asked.contains(i) && i != o.question) {
                pool.add(i);
            }
        }
        if (pool.isEmpty()) {
            o.asked.clear();
            return serve(o);
        }
        o.question = pool.get(random.nextInt(pool.size()));
        o.asked.add(o.question);
        o.deadline = System.currentTimeMillis() + ANSWER_MS;
        JSONArray q = bank.getJSONArray(o.question);
        JSONObject reply = new JSONObject().put("reId", o.id).put("queId", o.question + 1).put("question", q.getString(1));
        if (o.kind == 0) {
            return reply;
        }
        List<Integer> options = new ArrayList<>();
        for (int k = 2; k < q.length(); k++) {
            options.add(k);
        }
        Collections.shuffle(options, random);
        JSONArray answers = new JSONArray();
        for (int k : options) {
            answers.put(new JSONObject().put("id", (o.question + 1) * 10 + k - 2).put("answer", q.getString(k)));
        }
        return reply.put("queType", 0).put("answer", answers);
    }

    /** The round named by reId, or without one the user's active round of that kind. */
    static Round round(Req r, int kind) throws Exception {
        User u = r.user();
        Round found = rounds.get(r.num("reId"));
        if (!r.has("reId")) {
            for (Round o : rounds.values()) {
                found = o.user == u && o.kind == kind && o.status.equals("active") ? o : found;
            }
        }
        if (found == null || found.user != u || found.kind != kind) {
            throw new Fail("400", "答题记录不存在");
        }
        return found;
    }

    static Object answer(Req r, int kind) throws Exception {
        Round o = round(r, kind);
        User u = o.user;
        int queId = r.has("questionId") ? r.num("questionId") : r.num("queId");
        if (!o.status.equals("active") || queId != o.question + 1) {
            return reply("400", "本题已结束", null);
        }
        if (System.currentTimeMillis() > o.deadline) {
            o.status = kind == 0 ? "ended" : "failed";
            return reply(kind == 0 ? "330" : "300", "回答超时", null);
        }
        JSONArray q = data.getJSONArray("questions").getJSONArray(o.question);
        boolean right = kind == 0 ? r.num("answer") == q.getInt(2) : r.num("answerId") == queId * 10;
        if (!right) {
            o.status = "failed";
            return reply("300", "回答错误", null);
        }
        ball(u, kind == 0 ? 10 : 10 * kind, kind);
        u.addDay(kind == 0 ? "pd" : "select" + kind, 1);
        u.addDay("answered", 1);
        if (kind == 0 && ++o.correct >= ROUND_SIZE) {
            o.status = "ended";
            ball(u, 50, 8);
            u.addDay("pdRounds", 1);
            return reply("330", "本轮答题完成", null);
        }
        return ok(serve(o));
    }

    /** A new question in place of the current one, after a change card was used. */
    static Object change(Req r, int kind) throws Exception {
        Round o = round(r, kind);
        if (!o.user.changeReady || !o.status.equals("active")) {
            return reply("400", "请先使用换题卡", null);
        }
        o.user.changeReady = false;
        return ok(serve(o));
    }

    /** Continues a failed round, or one whose time ran out on the phone, after a revive card was used. */
    static Object revive(Req r, int kind) throws Exception {
        Round o = round(r, kind);
        if (!o.user.reviveReady || o.status.equals("ended")) {
            return reply("400", "无法复活", null);
        }
        o.user.reviveReady = false;
        o.status = "active";
        return ok(serve(o));
    }

    static Object endRound(Req r, int kind) throws Exception {
        round(r, kind).status = "ended";
        return kind == 0 ? reply("330", "回答超时", null) : ok(null); // the true/false screen shows its time-up popup on 330
    }

    static JSONObject cards(User u) throws Exception {
        return new JSONObject().put("reviveCard", u.cards[1]).put("changeCard", u.cards[2]).put("timeCard", u.cards[3]);
    }

    static Object useProp(Req r) throws Exception {
        User u = r.user();
        int type = r.num("type");
        if (type < 1 || type > 3 || u.cards[type] <= 0) {
            return reply("300", "道具不足", null);
        }
        u.cards[type]--;
        u.reviveReady |= type == 1;
        u.changeReady |= type == 2;
        for (Round o : rounds.values()) {
            o.deadline += type == 3 && o.user == u && o.status.equals("active") ? 6000 : 0;
        }
        return ok(cards(u));
    }

    // ---------------------------------------------------------------- tasks

    /** Task 1 invite (lifetime), 2 true/false, 3-5 choice levels (today's correct answers). */
    static int taskCount(User u, int task) {
        return task == 1 ? invitees(u) : u.day(task == 2 ? "pd" : "select" + (task - 2));
    }

    static Object taskStatus(Req r, int task) throws Exception {
        User u = r.user();
        int count = taskCount(u, task);
        if (task == 1 ? u.inviteTaskClaimed : u.day("task" + task) > 0) {
            return reply("200", "已完成", null);
        }
        return count >= TASK_TARGET[task] ? reply("300", "可领取", null) : reply("302", String.valueOf(count), null);
    }

    static Object taskClaim(Req r, int task) throws Exception {
        User u = r.user();
        if (taskCount(u, task) < TASK_TARGET[task] || (task == 1 ? u.inviteTaskClaimed : u.day("task" + task) > 0)) {
            return reply("300", "任务未完成", null);
        }
        u.addDay("task" + task, 1);
        u.inviteTaskClaimed |= task == 1;
        credit(u, TASK_REWARD[task], "任务奖励");
        return ok(u.grade);
    }

    static Object dayTask(Req r) throws Exception {
        User u = r.user();
        int n = u.day("pdRounds");
        String succ = u.day("claimPd") > 0 ? "2" : n >= 2 ? "1" : n > 0 ? "3" : "0";
        return ok(new JSONObject().put("question", Math.min(1, u.day("answered"))).put("qsGrade", u.day("claimQuestion"))
                .put("recharge", Math.min(1, u.day("recharge"))).put("pdTask", new JSONObject().put("succ", succ).put("count", n)));
    }

    static Object dayClaim(Req r, String counter, int need, String flag, int reward) throws Exception {
        User u = r.user();
        if (u.day(counter) < need || u.day(flag) > 0) {
            return reply("300", "任务未完成", null);
        }
        u.addDay(flag, 1);
        credit(u, reward, "每日任务");
        return ok(u.grade);
    }

    // ---------------------------------------------------------------- red envelope rain

    static Object redIssue(Req r) throws Exception {
        User u = r.user();
        if (u.day("redRounds") >= RED_ROUNDS) {
            return reply("300", "今日红包已领完", null);
        }
        u.addDay("redRounds", 1);
        JSONArray table = data.getJSONArray("redPackets");
        u.redBatch.clear();
        for (int i = 0; i < 16; i++) {
            int w = random.nextInt(table.length() * (table.length() + 1) / 2), k = 0;
            while (w >= k + 1) { // entry k weighs k + 1: the small amounts at the end fall most often
                w -= ++k;
            }
            u.redBatch.add(table.getJSONObject(k));
        }
        return ok(new JSONArray(u.redBatch));
    }

    static Object redReceive(Req r) throws Exception {
        User u = r.user();
        for (JSONObject p : u.redBatch) {
            if (p.getInt("id") == r.num("listId")) {
                u.redBatch.clear();
                credit(u, p.getInt("number"), "红包雨");
                JSONObject record = new JSONObject().put("id", ++seq).put("userId", u.id).put("number", p.getInt("number"))
                        .put("doubled", false);
                redRecords.add(record);
                return ok(record.getInt("id"));
            }
        }
        return reply("400", "红包已失效", null);
    }

    static Object redDouble(Req r) throws Exception {
        User u = r.user();
        for (JSONObject record : redRecords) {
            if (record.getInt("id") == r.num("recordId") && mine(u).test(record) && !record.getBoolean("doubled")) {
                record.put("doubled", true);
                credit(u, record.getInt("number"), "红包翻倍");
                return ok(u.grade);
            }
        }
        return reply("400", "翻倍奖励已领取", null);
    }

    // ---------------------------------------------------------------- invites and help

    static Object inviteUser(Req r) throws Exception {
        User u = r.user(), inviter = byInviteCode(r.param("code"));
        if (inviter == null) {
            return reply("400", "邀请码不存在", null);
        }
        if (inviter == u || u.inviter != null) {
            return reply("400", inviter == u ? "不能填写自己的邀请码" : "已填写过邀请码", null);
        }
        u.inviter = inviter;
        boolean fifth = invitees(inviter) == 5;
        ball(inviter, fifth ? 500 : 100, fifth ? 7 : 4);
        inviter.inviteGrade += fifth ? 500 : 100;
        return ok(null);
    }

    /** The owner's help campaign: friends who helped, progress, reward; type 1 = complete and not yet withdrawn. */
    static JSONObject campaign(User owner) throws Exception {
        JSONArray list = new JSONArray();
        for (User h : owner.helpers) {
            list.put(new JSONObject().put("avatar", h.avatar).put("name", h.nickName));
        }
        int progress = Math.min(100, 100 * owner.helpers.size() / HELPERS);
        return new JSONObject().put("uList", list).put("progress", progress).put("money", CAMPAIGN_MONEY)
                .put("type", progress >= 100 && !owner.withdrawn ? 1 : 0);
    }

    static Object campaignWithdraw(Req r) throws Exception {
        User u = r.user();
        JSONObject order = new JSONObject().put("userId", u.id).put("account", r.need("account")).put("name", r.need("name"))
                .put("phone", r.need("phone")).put("money", CAMPAIGN_MONEY).put("status", "审核中").put("createTime", now());
        if (campaign(u).getInt("type") != 1) {
            return reply("300", "助力未完成", null);
        }
        u.withdrawn = true;
        exOrders.add(order);
        message(u, "提现申请", "助力奖励" + CAMPAIGN_MONEY + "元的提现申请已提交，三个工作日内审核完成。");
        return ok(null);
    }

    static Object helpFriendData(Req r) throws Exception {
        User inviter = r.user().inviter;
        return inviter == null ? reply("300", "暂无助力好友", null) : ok(campaign(inviter));
    }

    static Object helpFriend(Req r) throws Exception {
        User u = r.user(), inviter = u.inviter;
        String refusal = inviter == null ? "暂无助力好友" : inviter.helpers.contains(u) ? "已助力"
                : inviter.helpers.size() >= HELPERS ? "助力已满" : null;
        if (refusal != null) {
            return reply("400", refusal, null);
        }
        inviter.helpers.add(u);
        return ok(null);
    }

    // ---------------------------------------------------------------- exchange, orders, welfare

    static Object exchange(Req r) throws Exception {
        User u = r.user();
        JSONObject item = find(data.getJSONArray("exchangePrices"), null, r.num("exchangeId"));
        String account = r.need("account"), name = r.need("name");
        if (u.grade < item.getInt("grade")) {
            return reply("300", "积分不足", null);
        }
        credit(u, -item.getInt("grade"), "积分提现");
        u.money += item.getInt("money");
        exchanges.add(new JSONObject().put("userId", u.id).put("money", item.getInt("money")).put("account", account)
                .put("name", name).put("createTime", now()));
        message(u, "提现申请", item.getInt("money") + "元提现申请已提交。");
        return ok(new JSONObject().put("grade", u.grade).put("money", u.money));
    }

    static Object order(Req r, String catalogue, int id, String priceKey) throws Exception {
        User u = r.user();
        JSONObject item = find(data.getJSONArray(catalogue), null, id);
        return ok(pending(u, catalogue, item, Double.parseDouble(item.getString(priceKey))).getString("orderString"));
    }

    /** A payment order; nothing is credited until its payment notice (/test/payNotify). */
    static JSONObject pending(User u, String kind, JSONObject item, double amount) throws Exception {
        String no = "LD" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + (++seq);
        String total = String.format(Locale.ROOT, "%.2f", amount);
        // An Alipay order string for PayTask.payV2 also needs app_id, method, biz_content and a
        // signature; this one carries only the trade number and the amount.
        JSONObject o = new JSONObject().put("outTradeNo", no).put("userId", u.id).put("kind", kind).put("item", item)
                .put("totalAmount", total).put("paid", false).put("orderString", "out_trade_no=" + no + "&total_amount=" + total);
        if (kind.equals("gradePrices")) {
            o.put("gnumber", item.getInt("grade")).put("payCategory", 2);
        }
        orders.put(no, o);
        return o;
    }

    /**
     * Alipay's own notice is a signed POST carrying the trade status and amount; this route checks
     * no signature or amount and acts on the trade number alone.
     */
    static Object payNotify(Req r) throws Exception {
        JSONObject o = orders.get(r.param("outTradeNo"));
        if (o == null || o.getBoolean("paid")) {
            return reply("400", "订单不存在或已支付", null);
        }
        o.put("paid", true);
        User u = null;
        for (User each : users) {
            u = each.id == o.getInt("userId") ? each : u;
        }
        JSONObject item = o.getJSONObject("item");
        if (o.getString("kind").equals("props")) {
            u.cards[item.getInt("type")] += item.getInt("count");
        } else if (o.getString("kind").equals("gradePrices")) {
            credit(u, item.getInt("grade"), "充值积分");
            u.addDay("recharge", 1);
        } else {
            JSONObject w = item.getJSONObject("welfare");
            w.put("count", w.getInt("count") - 1);
            if (w.getInt("payCategory") == 3) {
                credit(u, -Math.min(u.grade, w.getInt("integral")), "兑换" + w.getString("title"));
            }
            welfareOrders.add(o);
        }
        message(u, "支付成功", "订单" + o.getString("outTradeNo") + "已支付" + o.getString("totalAmount") + "元。");
        return ok(null);
    }

    static Object welfareOrder(Req r) throws Exception {
        User u = r.user();
        JSONObject item = find(data.getJSONArray("welfare"), "welfare", r.num("goodsId")), w = item.getJSONObject("welfare");
        JSONObject receiver = new JSONObject().put("userId", u.id).put("goodsId", w.getInt("id")).put("name", r.need("name"))
                .put("phone", r.need("phone")).put("address", r.need("address")).put("createTime", now());
        int category = w.getInt("payCategory"), integral = w.getInt("integral");
        if (w.getInt("count") <= 0) {
            return reply("400", "库存不足", null);
        }
        if (category % 2 == 1 && u.grade < integral) {
            return reply("300", "积分不足", null);
        }
        if (category >= 2) {
            JSONObject o = pending(u, "welfare", item, w.getInt("money") + w.getInt("espPrice"));
            return ok(o.put("receiver", receiver).getString("orderString"));
        }
        w.put("count", w.getInt("count") - 1);
        if (category == 1) {
            credit(u, -integral, "兑换" + w.getString("title"));
        }
        welfareOrders.add(receiver);
        return reply("201", "提交兑换成功", null);
    }

    // ---------------------------------------------------------------- made questions, banner, advert, version

    /** A user's question waits for review; a true/false one has answer 1 or 0, a choice one its right answer first. */
    static Object makeQuestion(Req r, String kind) throws Exception {
        User u = r.user();
        List<String> answers = r.params.getOrDefault("answer", Collections.emptyList());
        if (!r.has("question") || (kind.equals("pd") ? !r.param("answer").matches("[01]") : answers.size() < 2)) {
            return reply("400", "题目不完整", null);
        }
        madeQuestions.add(new JSONObject().put("userId", u.id).put("kind", kind).put("question", r.param("question"))
                .put("answers", new JSONArray(answers)).put("status", "审核中"));
        return ok(null);
    }

    static Object banners(Req r) throws Exception {
        JSONArray list = new JSONArray(), banners = data.getJSONArray("banners");
        for (int i = 0; i < banners.length(); i++) {
            JSONObject b = banners.getJSONObject(i);
            list.put(new JSONObject().put("title", b.getString("title")).put("path", r.base + "/" + b.getString("path")));
        }
        return ok(list);
    }

    static Object advert(Req r) throws Exception {
        JSONObject a = data.getJSONObject("advert");
        return ok(new JSONObject().put("image", r.base + "/" + a.getString("image")).put("itype", a.getInt("itype"))
                .put("pathstr", r.base + "/" + a.getString("pathstr")));
    }

    /** The latest version, if the caller's versionCode is older. */
    static Object version(Req r) throws Exception {
        JSONObject v = data.getJSONObject("version");
        if (r.num("versionCode") >= v.getInt("versionCode")) {
            return reply("300", "已是最新版本", null);
        }
        return ok(new JSONObject(v.toString()).put("url", r.base + "/" + v.getString("url")));
    }
}
