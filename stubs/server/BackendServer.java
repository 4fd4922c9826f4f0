// Stand-in for the app's backend: an in-memory HTTP JSON server answering every endpoint the app calls.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Serves every path at the root of {@link #baseUrl()}. Answers are HTTP 200 with
 * {@code {code, msg, data, success}}: code "000000" on success, "000001" for a refused request,
 * "000009" for a login that needs the forced update. A missing or unknown Bearer token on an
 * endpoint that needs one gives HTTP 401 with code "000401"; a body without a Content-Type gives HTTP 415 with
 * code "000415".
 * <p>
 * Seed data: company {@value #SEED_COMPANY_ID} with user {@value #SEED_USER_ID}, mobile
 * {@value #SEED_MOBILE}, password {@value #SEED_PASSWORD} (company user, phone bound); one
 * address and one bank account of the company, a bank list, 17 messages (company notices,
 * system notices, business messages), app version 2.1.22 with its package, hotline
 * {@value #HOTLINE}, a 3-page help manual PDF, channel codes LQ001/LQ002, version codes
 * CYKJ01/CYKJ02, partner company P001.
 * <p>
 * SMS codes are random, 6 digits, valid 5 minutes, tied to the kind of request that asked for
 * them, and written to standard output as {@code [sms] to <mobile>: <code>}.
 */
public final class BackendServer {

    public static final String SEED_MOBILE = "13800000000";
    public static final String SEED_PASSWORD = "Abc123456";
    public static final String SEED_USER_ID = "U1001";
    public static final String SEED_COMPANY_ID = "C1001";
    public static final String HOTLINE = "4008201234";
    /** Path of uploaded and seeded files: {@code <baseUrl>commodity/goods/downloadFile?filePath=<path>}. */
    public static final String DOWNLOAD = "commodity/goods/downloadFile";
    /** Sample export for the page's data export: POST {"type":"address"|"account"|"message"}, answers a CSV. */
    public static final String EXPORT = "cykjoperation/export/exportData";

    private static final long CODE_TTL_MS = 5 * 60_000L;
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private interface Handler {
        Object run(Wire r) throws Exception;
    }

    private record Route(String method, boolean auth, Handler handler) {
    }

    private record Sms(String mobile, String code, String kind, long at) {
    }

    private record Raw(int status, String type, byte[] data, String name) {
    }

    /** A refused request: answered as code 000001 with this message. */
    private static final class Refused extends RuntimeException {
        Refused(String msg) {
            super(msg, null, false, false);
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    private final Map<String, Route> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int seq = 10000, answered;

    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, JsonObject> companies = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Sms> codes = new HashMap<>();
    private final List<String> smsLog = new ArrayList<>();
    private final List<JsonObject> addresses = new ArrayList<>();
    private final List<JsonObject> accounts = new ArrayList<>();
    private final Map<String, List<JsonObject>> messages = new HashMap<>();
    private final List<JsonObject> versions = new ArrayList<>();
    private final JsonArray banks = new JsonArray();
    private final Map<String, JsonArray> dict = new HashMap<>();
    private final Map<String, String> channels = new LinkedHashMap<>();
    private final Map<String, List<String>> searchHistory = new HashMap<>();
    private final Set<String> versionCodes = new LinkedHashSet<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final List<String> frontLogs = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();

    private BackendServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        routes();
        seed();
    }

    /** Starts a seeded server on a free port of 127.0.0.1. */
    public static BackendServer start() {
        try {
            BackendServer s = new BackendServer();
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the server until the process ends, printing its base URL. */
    public static void main(String[] args) throws InterruptedException {
        System.out.println("backend stand-in at " + start().baseUrl());
        Thread.currentThread().join();
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- for tests: read the SMS gateway log and the server state ----

    /** The code in the latest SMS the gateway log shows for this plain mobile, or null. */
    public synchronized String lastSmsCode(String mobile) {
        String prefix = "[sms] to " + mobile + ": ";
        for (int i = smsLog.size() - 1; i >= 0; i--) {
            if (smsLog.get(i).startsWith(prefix)) {
                return smsLog.get(i).substring(prefix.length());
            }
        }
        return null;
    }

    /** Logs in the first user with this plain mobile, as the login does, and gives its access token. */
    public synchronized String issueToken(String mobile) {
        List<JsonObject> found = byMobile(mobile);
        return found.isEmpty() ? null : token(found.get(0));
    }

    /** The live record of the first user with this plain mobile (keys as in the app's User), or null. */
    public synchronized JsonObject user(String mobile) {
        List<JsonObject> found = byMobile(mobile);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Copies of the addresses of a company (merchantsId null) or of its merchant's temporary list. */
    public synchronized List<JsonObject> addresses(String companyId, String merchantsId) {
        return scoped(addresses, scope(companyId, merchantsId));
    }

    /** Copies of the bank accounts of a company (merchantsId null) or of its merchant's temporary list. */
    public synchronized List<JsonObject> accounts(String companyId, String merchantsId) {
        return scoped(accounts, scope(companyId, merchantsId));
    }

    /** The messages of a user (live records). */
    public synchronized List<JsonObject> messages(String userId) {
        return new ArrayList<>(messages.getOrDefault(userId, List.of()));
    }

    /** Feedback received: {userId, companyId, content, time}. */
    public synchronized List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    /** Front-end log bodies received, as sent. */
    public synchronized List<String> frontLogs() {
        return new ArrayList<>(frontLogs);
    }

    /** The bytes stored under a file path (uploads and seeded files), or null. */
    public synchronized byte[] file(String filePath) {
        return files.get(filePath);
    }

    /** How many requests the server has answered so far. */
    public synchronized int answered() {
        return answered;
    }

    /** Makes every SMS code sent so far older than its 5 minutes of validity. */
    public synchronized void expireCodes() {
        codes.replaceAll((id, s) -> new Sms(s.mobile, s.code, s.kind, s.at - CODE_TTL_MS - 1));
    }

    /** Publishes a new app version with its package; a forced one makes older apps fail login with 000009. */
    public synchronized void publishVersion(String version, boolean forced) {
        String path = "apk/fsszt-" + version + ".apk";
        files.put(path, SeedFiles.apk(version));
        versions.add(obj("appName", "fssztTec", "appVersion", version, "platForm", "1", "releaseTitle", "发现新版本 " + version,
                "releaseContent", "1. 优化使用体验\n2. 修复已知问题", "releasePath", fileUrl(path),
                "releaseSize", files.get(path).length + "B", "createTime", now(), "update", forced ? "1" : "0", "appRemark", ""));
    }

    /** Withdraws every published version, so no app is older than the newest one. */
    public synchronized void withdrawVersions() {
        versions.clear();
    }

    // ---- routing ----

    private void on(String method, String path, boolean auth, Handler handler) {
        routes.put(path.startsWith("/") ? path.substring(1) : path, new Route(method, auth, handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Route route = routes.get(ex.getRequestURI().getRawPath().replaceFirst("^/+", ""));
            Object out;
            int status = 200;
            if (route == null || !route.method.equals(ex.getRequestMethod())) {
                status = route == null ? 404 : 405;
                out = answer(status == 404 ? "000404" : "000405", "接口不存在", null, false);
            } else {
                Wire r = new Wire(ex);
                synchronized (this) {
                    String uid = route.auth ? tokens.get(String.valueOf(r.bearer())) : null;
                    r.user = uid == null ? null : users.get(uid);
                    if (route.auth && r.user == null) {
                        status = 401;
                        out = answer("000401", "登录已失效，请重新登录", null, false);
                    } else if (r.body.length > 0 && r.header("Content-Type") == null) {
                        status = 415;
                        out = answer("000415", "不支持的媒体类型", null, false);
                    } else {
                        try {
                            out = route.handler.run(r);
                        } catch (Refused e) {
                            out = fail(e.getMessage());
                        }
                    }
                }
            }
            if (out instanceof Raw raw) {
                if (raw.name != null) {
                    ex.getResponseHeaders().add("Content-Disposition",
                            "attachment;filename=" + URLEncoder.encode(raw.name, UTF_8));
                }
                send(ex, raw.status, raw.type, raw.data);
            } else {
                send(ex, status, "application/json;charset=UTF-8", GSON.toJson((JsonElement) out).getBytes(UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=UTF-8",
                    GSON.toJson(answer("000500", "服务器内部错误", null, false)).getBytes(UTF_8));
        } finally {
            ex.close();
            synchronized (this) {
                answered++;
            }
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    private static JsonObject answer(String code, String msg, Object data, boolean success) {
        return obj("code", code, "msg", msg, "data", data, "success", success);
    }

    private static JsonObject ok(String msg, Object data) {
        return answer("000000", msg, data, true);
    }

    private static JsonObject ok(Object data) {
        return ok("操作成功", data);
    }

    private static JsonObject fail(String msg) {
        return answer("000001", msg, null, false);
    }

    private static void need(boolean cond, String msg) {
        if (!cond) {
            throw new Refused(msg);
        }
    }

    private void routes() {
        // users, SMS codes, password and phone
        on("POST", "cykjusercenter/enter/web/login", false, this::login);
        on("GET", "cykjusercenter/register/web/getSmsCode", false, r -> {
            String m = Wire.mobile(r.q("mobile"));
            need(byMobile(m).isEmpty(), "该手机号已注册");
            return sendSms(m, "register");
        });
        on("GET", "cykjusercenter/enter/web/getSmsCodeByforgetPassword", false,
                r -> sendSms(Wire.mobile(r.q("mobile")), "forget"));
        on("POST", "cykjusercenter/register/web/registphone", false, this::register);
        on("POST", "cykjusercenter/enter/web/forgetPasswordReset", false, r -> {
            Sms s = checkCode(r.json(), "forget");
            need(!byMobile(s.mobile).isEmpty(), "该手机号未注册");
            return ok("验证成功", null);
        });
        on("PUT", "cykjusercenter/enter/web/forgetPasswordConfirm", false, r -> {
            Sms s = checkCode(r.json(), "forget");
            need(!byMobile(s.mobile).isEmpty(), "该手机号未注册");
            setPassword(r.json(), s);
            return ok("密码重置成功", null);
        });
        on("POST", "cykjusercenter/usermanagement/web/getSmsCodeByChangePassword", true,
                r -> sendSms(ownMobile(r), "changePwd"));
        on("POST", "cykjusercenter/usermanagement/web/changePassword", true, r -> {
            need(checkCode(r.json(), "changePwd").mobile.equals(str(r.user, "mobile")), "手机号与当前账号不一致");
            return ok("验证成功", null);
        });
        on("PUT", "cykjusercenter/usermanagement/web/changePasswordConfirm", true, this::changePassword);
        on("POST", "cykjusercenter/usermanagement/web/getSmsCodeByChangeMobile", true,
                r -> sendSms(ownMobile(r), "changeMobile"));
        on("PUT", "cykjusercenter/usermanagement/web/ChangeMobileConfirm", true, r -> {
            Sms s = checkCode(r.json(), "changeMobile");
            need(s.mobile.equals(str(r.user, "mobile")), "手机号与当前账号不一致");
            codes.values().remove(s);
            return ok("验证成功", null);
        });
        on("POST", "cykjusercenter/usermanagement/web/getSmsCodeByBindNewMobile", true,
                r -> sendSms(freeMobile(r, false), "bindNew"));
        on("POST", "cykjusercenter/usermanagement/web/bindMobile", true, r -> {
            Sms s = checkCode(r.json(), "bindNew");
            String old = Wire.mobile(str(r.json(), "oldMobile"));
            need(old == null || old.equals(str(r.user, "mobile")), "原手机号不正确");
            bind(r, s);
            return ok("换绑成功", null);
        });
        on("POST", "cykjusercenter/usermanagement/web/getSmsCodeByBindMobile", true,
                r -> sendSms(freeMobile(r, true), "bind"));
        on("POST", "cykjusercenter/usermanagement/web/bindMobileConfirm", true, r -> {
            Sms s = checkCode(r.json(), "bind");
            String uid = str(r.json(), "userId");
            need(uid == null || uid.equals(str(r.user, "userId")), "用户不一致");
            bind(r, s);
            return ok("绑定成功", null);
        });
        on("DELETE", "ucenter/oauth/logout", false, r -> {
            tokens.remove(String.valueOf(r.bearer()));
            return ok("退出成功", null);
        });
        on("POST", "cykjusercenter/usermanagement/web/getAccountInfo", true, r -> {
            JsonObject u = r.user;
            return ok(obj("userId", u.get("userId"), "employeeName", String.valueOf(str(u, "employeeName")),
                    "userName", u.get("userName"), "mobilePhone", u.get("mobile"), "orgName", u.get("orgName"),
                    "positionName", u.get("positionName")));
        });
        on("GET", "cykjoperation/companyManage/getAccountInfo", true, r -> {
            JsonObject u = users.getOrDefault(String.valueOf(r.q("employeeId")), r.user);
            JsonObject c = companies.get(str(u, "companyId"));
            need(c != null, "该用户未加入企业");
            return ok(obj("companyName", c.get("companyName"), "legalPerson", c.get("legalPerson"),
                    "estiblishTime", c.get("estiblishTime"), "regLocation", c.get("regLocation"),
                    "orgName", u.get("orgName"), "userType", u.get("role").getAsInt()));
        });
        on("GET", "cykjAuthentication/PersonalAttestation/getIDCard", true, r -> {
            String id = r.q("companyId");
            JsonObject c = companies.get(id == null ? str(r.user, "companyId") : id);
            return ok(obj("success", c != null && "1".equals(str(c, "isIdentification")) ? 1 : 0,
                    "userName", r.user.get("employeeName")));
        });
        // companies and the user's company choice
        on("POST", "cykjoperation/companyQuery/getCompanyList", true, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject u : byMobile(Wire.mobile(str(r.json(), "registMobile")))) {
                if (companies.containsKey(str(u, "companyId"))) {
                    list.add(companyInfo(u));
                }
            }
            return ok(page(list, num(r.json(), "pageIndex", 1), num(r.json(), "pageSize", 1000)));
        });
        on("POST", "cykjusercenter/Company/server/chooseUserType", true, r -> {
            JsonObject target = users.get(String.valueOf(str(r.json(), "userId")));
            need(target != null, "用户不存在");
            need(str(target, "mobile").equals(str(r.user, "mobile")), "无权切换到该用户");
            return ok("切换成功", userData(target, token(target)));
        });
        on("POST", "cykjoperation/companyQuery/getCompanyDtl", true, r -> {
            JsonObject c = company(r), details = c.deepCopy();
            String id = str(c, "companyId");
            details.add("addressList", GSON.toJsonTree(scoped(addresses, scope(id, null))));
            details.add("accountList", GSON.toJsonTree(scoped(accounts, scope(id, null))));
            return ok(details);
        });
        on("POST", "cykjoperation/companyQuery/getCompanyLine", true, r -> ok(company(r).get("serviceLineList")));
        on("POST", "cykjoperation/companyQuery/getPartnerCompanyList", true, r -> {
            String pid = str(r.json(), "partnerCompanyId");
            JsonArray list = new JsonArray();
            for (JsonObject c : companies.values()) {
                if (pid != null && pid.equals(str(c, "partnerCompanyId"))) {
                    list.add(obj("companyId", c.get("companyId"), "companyName", c.get("companyName")));
                }
            }
            return ok(obj("partnerCompanyId", pid, "companyList", list));
        });
        // addresses: the company's fixed list and a merchant's temporary list
        on("POST", "cykjoperation/companyQuery/getCompanyAddressInfo", true, r -> list(addresses, r, false, "addressList", "merchantsId"));
        on("POST", "cykjoperation/companyQuery/getMerchantsTempAddressInfo", true, r -> list(addresses, r, true, "addressList", "merchantsId"));
        on("POST", "cykjoperation/companyManage/addCompanyAddressInfo", true, r -> add(addresses, r, false, "addressList"));
        on("POST", "cykjoperation/companyManage/addMerchantsTempAddressInfo", true, r -> add(addresses, r, true, "addressList"));
        on("POST", "cykjoperation/companyManage/modfiyCompanyAddressInfo", true, r -> modify(addresses, r, false));
        on("POST", "cykjoperation/companyManage/modfiyMerchantsTempAddressInfo", true, r -> modify(addresses, r, true));
        on("POST", "cykjoperation/companyManage/delCompanyAddressInfo", true, r -> delete(addresses, r, false));
        on("POST", "cykjoperation/companyManage/delMerchantsTempAddressInfo", true, r -> delete(addresses, r, true));
        // bank accounts, same two scopes
        on("POST", "cykjoperation/companyQuery/getCompanyAccountInfo", true, r -> list(accounts, r, false, "accountList", "merChantsId"));
        on("POST", "cykjoperation/companyQuery/getMerchantsTempAccountInfo", true, r -> list(accounts, r, true, "accountList", "merChantsId"));
        on("POST", "cykjoperation/companyManage/addCompanyAccountInfo", true, r -> add(accounts, r, false, "accountList"));
        on("POST", "cykjoperation/companyManage/addMerchantsTempAccountInfo", true, r -> add(accounts, r, true, "accountList"));
        on("POST", "cykjoperation/companyManage/modfiyCompanyAccountInfo", true, r -> modify(accounts, r, false));
        on("POST", "cykjoperation/companyManage/modfiyMerchantsTempAccountInfo", true, r -> modify(accounts, r, true));
        on("POST", "cykjoperation/companyManage/delCompanyAccountInfo", true, r -> delete(accounts, r, false));
        on("POST", "cykjoperation/companyManage/delMerchantsTempAccountInfo", true, r -> delete(accounts, r, true));
        on("GET", "cykjoperation/companyQuery/getBankListInfo", true, r -> ok(banks));
        // messages
        on("GET", "cykjmessage/messageCenter/getMessageList", true, r -> {
            List<JsonObject> all = category(r.user, r.qi("msgType", 0));
            int index = r.qi("pageIndex", 1), size = r.qi("pageSize", 10);
            return ok(obj("records", page(all, index, size), "totalRecords", all.size(), "pageIndex", index, "pageSize", size));
        });
        on("GET", "cykjmessage/messageCenter/getUnreadInfoCount", true, r -> ok(obj("unreadCount",
                category(r.user, r.qi("msgType", 0)).stream().filter(m -> "0".equals(str(m, "status"))).count())));
        on("GET", "cykjmessage/messageCenter/readMessage", true, r -> {
            JsonObject message = messages.getOrDefault(str(r.user, "userId"), List.of()).stream()
                    .filter(x -> str(x, "msgId").equals(r.q("msgId"))).findFirst().orElse(null);
            need(message != null, "消息不存在");
            message.addProperty("status", "1");
            return ok(null);
        });
        on("GET", "cykjmessage/messageCenter/readAllMessages", true, r -> {
            messages.getOrDefault(str(r.user, "userId"), List.of()).forEach(m -> m.addProperty("status", "1"));
            return ok(null);
        });
        // versions, dictionary, channel and version codes, feedback, logs
        on("POST", "cykjusercenter/VI/getAppVersionOrReleasePath", false, r -> {
            List<JsonObject> newer = newer(r.header("appVersion"));
            return ok(newer.isEmpty() ? null : newer);
        });
        on("GET", "/cykjorder/OS/getSyDictDataInfo", false, r -> ok(dict.getOrDefault(String.valueOf(r.q("dictTypeId")), new JsonArray())));
        on("GET", "/cykjbusiness/LQ/getSearchCodeHistoryList", true, r -> {
            JsonArray list = new JsonArray();
            for (String code : searchHistory.getOrDefault(str(r.user, "userId"), List.of())) {
                list.add(channel(code));
            }
            return ok(list);
        });
        on("GET", "/cykjmerchantsborrower/myModule/getSearchCodeConfigInfo", true, r -> {
            String code = String.valueOf(r.q("searchCode")).trim();
            need(channels.containsKey(code), "渠道码不存在");
            List<String> history = searchHistory.computeIfAbsent(str(r.user, "userId"), k -> new ArrayList<>());
            history.remove(code);
            history.add(0, code);
            JsonArray list = new JsonArray();
            list.add(channel(code));
            return ok(list);
        });
        on("GET", "cykjoperation/versionCode/getCompareCode", true, r -> {
            need(versionCodes.contains(String.valueOf(r.q("versionCode")).trim()), "渠道码不存在");
            return ok("校验通过", null);
        });
        on("POST", "cykjoperation/versionCode/bindingVersionCode", true, r -> {
            String code = first(r.json(), "versionCode", "channelCode", "code");
            need(code != null && versionCodes.contains(code.trim()), "渠道码不存在");
            company(r).addProperty("versionCode", code.trim());
            return ok("绑定成功", null);
        });
        on("POST", "cykjenterprise/AdviceFeedback/addAdviceFeedbackInfo", true, r -> {
            String content = str(r.json(), "content");
            need(content != null && !content.isBlank(), "请输入反馈内容");
            feedback.add(obj("userId", r.user.get("userId"), "companyId", r.json().get("companyId"),
                    "content", content, "time", now()));
            return ok("提交成功，感谢您的反馈", null);
        });
        on("POST", "cykjLog/log/frontlog", false, r -> {
            frontLogs.add(r.text());
            return ok(null);
        });
        // files
        on("POST", "cykjcommodity/goodsGM/upFile", true, this::upload);
        on("POST", "ccxApolet/GG/upFileSftp", true, this::upload);
        on("GET", DOWNLOAD, false, r -> {
            String path = String.valueOf(r.q("filePath"));
            byte[] data = files.get(path);
            return data == null ? new Raw(404, "text/plain", "no such file".getBytes(UTF_8), null)
                    : new Raw(200, mime(path), data, path.substring(path.lastIndexOf('/') + 1));
        });
        on("POST", EXPORT, true, this::export);
    }

    // ---- users ----

    private Object login(Wire r) {
        JsonObject body = r.json();
        List<JsonObject> found = byMobile(Wire.mobile(first(body, "mobile", "userName", "loginName", "account")));
        String pwd = Wire.plain(first(body, "password", "passWord"));
        need(!found.isEmpty() && str(found.get(0), "password").equals(pwd), "账号或密码错误");
        List<JsonObject> newer = newer(r.header("appVersion"));
        JsonObject forced = newer.stream().filter(v -> "1".equals(str(v, "update"))).findFirst().orElse(null);
        if (forced != null) {
            return answer("000009", "当前版本过低，请升级后使用", forced.deepCopy(), false);
        }
        return ok("登录成功", userData(found.get(0), token(found.get(0))));
    }

    private Object register(Wire r) {
        Sms s = checkCode(r.json(), "register");
        need(byMobile(s.mobile).isEmpty(), "该手机号已注册");
        JsonObject u = newUser("U" + (++seq), s.mobile, s.mobile.substring(s.mobile.length() - 6), "1", null);
        u.addProperty("employeeName", "用户" + s.mobile.substring(7));
        codes.values().remove(s);
        return ok("注册成功", userData(u, null));
    }

    private Object changePassword(Wire r) {
        Sms s = checkCode(r.json(), "changePwd");
        need(s.mobile.equals(str(r.user, "mobile")), "手机号与当前账号不一致");
        setPassword(r.json(), s);
        return ok("密码修改成功", null);
    }

    private void setPassword(JsonObject body, Sms s) {
        String pwd = Wire.plain(str(body, "password"));
        need(pwd != null && pwd.length() >= 6, "请输入6位以上新密码");
        for (JsonObject u : byMobile(s.mobile)) {
            u.addProperty("password", pwd);
            revoke(u);
        }
        codes.values().remove(s);
    }

    /** Moves the user (and the user's other records with the same phone) to the code's mobile. */
    private void bind(Wire r, Sms s) {
        need(byMobile(s.mobile).stream().allMatch(u -> u == r.user), "该手机号已被其他账号绑定");
        String old = str(r.user, "mobile");
        for (JsonObject u : new ArrayList<>(users.values())) {
            if (u == r.user || old != null && old.equals(str(u, "mobile"))) {
                if (old != null && old.equals(str(u, "userName"))) {
                    u.addProperty("userName", s.mobile);
                }
                u.addProperty("mobile", s.mobile);
                u.addProperty("isBindMobile", "1");
                revoke(u);
            }
        }
        codes.values().remove(s);
    }

    private String ownMobile(Wire r) {
        String mobile = Wire.mobile(str(r.json(), "mobile"));
        need(mobile != null && mobile.equals(str(r.user, "mobile")), "请输入当前账号绑定的手机号");
        return mobile;
    }

    private String freeMobile(Wire r, boolean ownAllowed) {
        String mobile = Wire.mobile(str(r.json(), "mobile"));
        need(ownAllowed || mobile == null || !mobile.equals(str(r.user, "mobile")), "新手机号不能与原手机号相同");
        need(byMobile(mobile).stream().allMatch(u -> u == r.user), "该手机号已被其他账号绑定");
        return mobile;
    }

    private JsonObject sendSms(String mobile, String kind) {
        need(mobile != null && mobile.matches("1\\d{10}"), "手机号格式不正确");
        codes.values().removeIf(s -> s.mobile.equals(mobile) && s.kind.equals(kind));
        String code = String.format("%06d", random.nextInt(1_000_000));
        String id = UUID.randomUUID().toString().replace("-", "");
        codes.put(id, new Sms(mobile, code, kind, System.currentTimeMillis()));
        String line = "[sms] to " + mobile + ": " + code;
        smsLog.add(line);
        System.out.println(line);
        return ok("验证码发送成功", obj("businessId", id));
    }

    /** The code named by businessId, if it is of one of these kinds, unexpired, equal to smsCode and for the mobile sent. */
    private Sms checkCode(JsonObject body, String... kinds) {
        String code = str(body, "smsCode"), id = str(body, "businessId");
        need(code != null && !code.isBlank(), "请输入验证码");
        Sms s = id == null ? null : codes.get(id);
        need(s != null && Arrays.asList(kinds).contains(s.kind), "请先获取验证码");
        if (System.currentTimeMillis() - s.at > CODE_TTL_MS) {
            codes.remove(id);
            need(false, "验证码已过期，请重新获取");
        }
        need(s.code.equals(code.trim()), "验证码错误");
        String mobile = Wire.mobile(str(body, "mobile"));
        need(mobile == null || mobile.equals(s.mobile), "手机号与验证码不匹配");
        return s;
    }

    private List<JsonObject> byMobile(String mobile) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : users.values()) {
            if (mobile != null && mobile.equals(str(u, "mobile"))) {
                out.add(u);
            }
        }
        return out;
    }

    private String token(JsonObject u) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, str(u, "userId"));
        return token;
    }

    private void revoke(JsonObject u) {
        tokens.values().removeIf(id -> id.equals(str(u, "userId")));
    }

    private JsonObject newUser(String id, String mobile, String password, String type, String companyId) {
        JsonObject u = obj("userId", id, "userType", type, "mobile", mobile, "password", password, "userName", mobile,
                "companyId", companyId, "isBindMobile", "1", "userOtherType", "1", "role", 0);
        users.put(id, u);
        return u;
    }

    /** The User the app caches: the user's own fields, its company's and the session's. */
    private JsonObject userData(JsonObject u, String token) {
        JsonObject o = new JsonObject();
        for (String k : List.of("userId", "userType", "isBindMobile", "mobile", "companyId", "userName", "userOtherType")) {
            o.add(k, u.get(k));
        }
        JsonObject c = companies.get(str(u, "companyId"));
        if (c != null) {
            companyFields(c, o);
            o.add("partnerCompanyName", c.get("partnerCompanyName"));
        }
        o.addProperty("tenantCount", String.valueOf(byMobile(str(u, "mobile")).stream()
                .filter(x -> companies.containsKey(str(x, "companyId"))).count()));
        o.addProperty("haveAuditPermission", u.has("haveAuditPermission") && u.get("haveAuditPermission").getAsBoolean());
        if (token != null) {
            for (Map.Entry<String, JsonElement> e : obj("access_token", token, "token_type", "bearer", "refresh_token",
                    UUID.randomUUID().toString(), "expires_in", "43199", "scope", "server").entrySet()) {
                o.add(e.getKey(), e.getValue());
            }
        }
        return o;
    }

    /** One entry of the company list: the company as the user sees it. */
    private JsonObject companyInfo(JsonObject u) {
        JsonObject o = new JsonObject();
        companyFields(companies.get(str(u, "companyId")), o);
        o.add("userId", u.get("userId"));
        o.add("loginName", u.get("userName"));
        o.add("userOtherType", u.get("userOtherType"));
        return o;
    }

    private static void companyFields(JsonObject c, JsonObject o) {
        for (String k : List.of("companyId", "companyName", "companyCode", "isIdentification", "expirationTime",
                "logoUrl", "partnerCompanyId")) {
            o.add(k, c.get(k));
        }
        long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(str(c, "expirationTime")));
        o.addProperty("isExpiration", days < 0 ? "1" : "0");
        o.addProperty("trial", String.valueOf(Math.max(0, days)));
        o.add("currentVersionCode", c.get("versionCode"));
    }

    /** The company named in the body, else the user's own. */
    private JsonObject company(Wire r) {
        String id = str(r.json(), "companyId");
        JsonObject c = companies.get(id == null ? str(r.user, "companyId") : id);
        need(c != null, "企业不存在");
        return c;
    }

    // ---- addresses and bank accounts: records carry their scope ----

    private static String scope(String companyId, String merchantsId) {
        return merchantsId == null ? "F|" + companyId : "T|" + companyId + "|" + merchantsId;
    }

    private static List<JsonObject> scoped(List<JsonObject> store, String scope) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store) {
            if (scope.equals(str(o, "scope"))) {
                JsonObject c = o.deepCopy();
                c.remove("scope");
                out.add(c);
            }
        }
        return out;
    }

    private static String scopeOf(Wire r, boolean temp) {
        String c = str(r.json(), "companyId"), m = str(r.json(), "merchantsId");
        need(c != null && !c.isEmpty(), "缺少企业编号");
        need(!temp || m != null && !m.isEmpty(), "缺少客户编号");
        return scope(c, temp ? m : null);
    }

    private Object list(List<JsonObject> store, Wire r, boolean temp, String listKey, String merchantKey) {
        String sc = scopeOf(r, temp);
        return ok(obj("companyId", str(r.json(), "companyId"), merchantKey, temp ? str(r.json(), "merchantsId") : null,
                listKey, scoped(store, sc)));
    }

    private Object add(List<JsonObject> store, Wire r, boolean temp, String listKey) {
        String sc = scopeOf(r, temp);
        JsonElement items = r.json().get(listKey);
        need(items != null && items.isJsonArray() && items.getAsJsonArray().size() > 0, "请填写完整信息");
        List<String> required = listKey.equals("addressList") ? List.of("receiveMan", "receiveMobile", "addressDtl")
                : List.of("accountName", "accountBank", "accountId");
        for (JsonElement e : items.getAsJsonArray()) {
            for (String k : required) {
                String v = e.isJsonObject() ? str(e.getAsJsonObject(), k) : null;
                need(v != null && !v.isBlank(), "请填写完整信息");
            }
        }
        for (JsonElement e : items.getAsJsonArray()) {
            JsonObject o = obj("autoId", String.valueOf(++seq), "companyId", str(r.json(), "companyId"), "isDefault", 0,
                    "createTime", now());
            copy(e.getAsJsonObject(), o);
            o.addProperty("scope", sc);
            store.add(o);
            oneDefault(store, o);
        }
        return ok("保存成功", null);
    }

    private Object modify(List<JsonObject> store, Wire r, boolean temp) {
        JsonObject o = find(store, str(r.json(), "autoId"), temp, str(r.json(), "merchantsId"));
        JsonObject b = r.json().deepCopy();
        b.remove("companyId");
        b.remove("merchantsId");
        copy(b, o);
        oneDefault(store, o);
        return ok("修改成功", null);
    }

    private Object delete(List<JsonObject> store, Wire r, boolean temp) {
        List<String> ids = new ArrayList<>();
        JsonElement list = r.json().get("autoIdList");
        if (list != null && list.isJsonArray()) {
            list.getAsJsonArray().forEach(e -> ids.add(e.isJsonObject() ? str(e.getAsJsonObject(), "autoId") : null));
        } else {
            ids.add(str(r.json(), "autoId"));
        }
        List<JsonObject> found = new ArrayList<>();
        ids.forEach(id -> found.add(find(store, id, temp, str(r.json(), "merchantsId"))));
        store.removeAll(found);
        return ok("删除成功", null);
    }

    /** A record of the company's scope; the merchant endpoints (temp) reach the customer's own records too. */
    private static JsonObject find(List<JsonObject> store, String autoId, boolean temp, String merchantsId) {
        for (JsonObject o : store) {
            String sc = str(o, "scope");
            if (str(o, "autoId").equals(autoId) && (sc.startsWith(temp ? "T|" : "F|") || temp && sc.equals(scope(merchantsId, null)))) {
                return o;
            }
        }
        throw new Refused("记录不存在");
    }

    /** Copies the non-null fields sent; zero coordinates count as not sent; JRaddress is kept as jraddress. */
    private static void copy(JsonObject from, JsonObject to) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            String k = e.getKey();
            JsonElement v = e.getValue();
            boolean zeroCoord = (k.equals("latitude") || k.equals("longitude")) && v.isJsonPrimitive()
                    && v.getAsJsonPrimitive().isNumber() && v.getAsDouble() == 0;
            if (!v.isJsonNull() && !zeroCoord && !k.equals("autoId") && !k.equals("scope")) {
                to.add(k.equals("JRaddress") ? "jraddress" : k, v);
            }
        }
    }

    /** A record made default clears the default of the others in its scope. */
    private static void oneDefault(List<JsonObject> store, JsonObject o) {
        if (o.get("isDefault").getAsInt() == 1) {
            for (JsonObject x : store) {
                if (x != o && str(x, "scope").equals(str(o, "scope"))) {
                    x.addProperty("isDefault", 0);
                }
            }
        }
    }

    // ---- messages, versions, channels, files ----

    /** The user's messages of a list type: 1 company notices, 2 system notices, 3 (and 0) business. */
    private List<JsonObject> category(JsonObject u, int msgType) {
        String cat = String.valueOf(msgType == 0 ? 3 : msgType);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : messages.getOrDefault(str(u, "userId"), List.of())) {
            if (cat.equals(str(m, "msgType"))) {
                out.add(m);
            }
        }
        return out;
    }

    /** Versions newer than the one the app names, newest first. */
    private List<JsonObject> newer(String appVersion) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : versions) {
            if (compare(str(v, "appVersion"), appVersion == null ? "0" : appVersion) > 0) {
                out.add(v);
            }
        }
        out.sort((a, b) -> compare(str(b, "appVersion"), str(a, "appVersion")));
        return out;
    }

    /** Compares dotted versions number by number. */
    private static int compare(String a, String b) {
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Long.compare(i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0,
                    i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private JsonObject channel(String code) {
        return obj("searchCode", code, "gotoH5Url", channels.get(code));
    }

    private Object upload(Wire r) {
        Map<String, Wire.Part> parts = r.parts();
        Wire.Part f = parts.get("fileStream");
        need(f != null && f.data().length > 0, "请选择要上传的文件");
        String company = parts.containsKey("companyId") ? parts.get("companyId").text() : str(r.user, "companyId");
        String name = f.filename() == null || f.filename().isBlank() ? "file" : f.filename().replaceAll(".*[/\\\\]", "");
        String path = "upload/" + company + "/" + (++seq) + "/" + name;
        files.put(path, f.data());
        return ok("上传成功", obj("filePath", path, "fileSize", f.data().length));
    }

    /** A CSV of the company's addresses or accounts, or of the user's messages. */
    private Object export(Wire r) {
        String type = String.valueOf(str(r.json(), "type"));
        String id = str(company(r), "companyId");
        List<JsonObject> rows = switch (type) {
            case "address" -> scoped(addresses, scope(id, null));
            case "account" -> scoped(accounts, scope(id, null));
            default -> messages(str(r.user, "userId"));
        };
        String name = switch (type) {
            case "address" -> "收货地址.csv";
            case "account" -> "收款账户.csv";
            default -> "消息.csv";
        };
        StringBuilder csv = new StringBuilder();
        List<String> keys = rows.isEmpty() ? List.of() : new ArrayList<>(rows.get(0).keySet());
        csv.append(String.join(",", keys)).append('\n');
        for (JsonObject o : rows) {
            List<String> cells = new ArrayList<>();
            for (String k : keys) {
                String v = o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
                cells.add('"' + v.replace("\"", "\"\"") + '"');
            }
            csv.append(String.join(",", cells)).append('\n');
        }
        return new Raw(200, "text/csv;charset=UTF-8", csv.toString().getBytes(UTF_8), name);
    }

    private static String mime(String path) {
        String p = path.toLowerCase();
        return p.endsWith(".pdf") ? "application/pdf" : p.endsWith(".png") ? "image/png"
                : p.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
    }

    private String fileUrl(String path) {
        return base + DOWNLOAD + "?filePath=" + URLEncoder.encode(path, UTF_8);
    }

    // ---- JSON helpers ----

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Page index (1-based) of the given size. */
    private static List<JsonObject> page(List<JsonObject> all, int index, int size) {
        int from = Math.min(all.size(), (Math.max(1, index) - 1) * Math.max(1, size));
        return all.subList(from, Math.min(all.size(), from + Math.max(1, size)));
    }

    /** A JSON object from key, value pairs. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement e ? e : GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String first(JsonObject o, String... keys) {
        for (String k : keys) {
            if (str(o, k) != null) {
                return str(o, k);
            }
        }
        return null;
    }

    private static int num(JsonObject o, String key, int def) {
        try {
            return Integer.parseInt(str(o, key).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    // ---- seed data ----

    private void seed() {
        String companyId = SEED_COMPANY_ID, logo = "logo/" + companyId + ".png";
        companies.put(companyId, obj("companyId", companyId, "companyName", "示例科技有限公司", "companyCode", "91310115MA1K4XXX01",
                "taxpayerNo", "91310115MA1K4XXX01", "legalPerson", "张三", "estiblishTime", "2018-06-01",
                "regLocation", "上海市浦东新区张江路100号", "industryName", "批发和零售业", "isIdentification", "1",
                "expirationTime", LocalDate.now().plusDays(365).toString(), "logoUrl", logo, "partnerCompanyId", "P001",
                "partnerCompanyName", "示例合作伙伴有限公司", "versionCode", "", "inviteCode", "INV1001",
                "serviceLineList", List.of(obj("autoId", "1", "companyId", companyId, "lineName", "客服专线", "linePhone", "02160001234"))));
        files.put(logo, SeedFiles.png(64, 64, 0x2E7D32));
        JsonObject u = newUser(SEED_USER_ID, SEED_MOBILE, SEED_PASSWORD, "2", companyId);
        for (Map.Entry<String, JsonElement> e : obj("userName", "zhangsan", "employeeName", "张三", "orgName", "总经办",
                "positionName", "总经理", "role", 1).entrySet()) {
            u.add(e.getKey(), e.getValue());
        }
        addresses.add(obj("autoId", "1", "companyId", companyId, "addressId", "310115", "address", "上海市浦东新区张江路100号",
                "jraddress", "上海市上海市浦东新区", "addressDtl", "1号楼501室", "latitude", 31.2035, "longitude", 121.5908,
                "receiveMan", "李四", "receiveMobile", "13900000001", "isDefault", 1, "scope", scope(companyId, null)));
        accounts.add(obj("autoId", "2", "companyId", companyId, "accountName", "示例科技有限公司", "accountBank", "中国工商银行",
                "accountId", "6222020200112233445", "accountPhone", "", "isDefault", 1, "scope", scope(companyId, null)));
        String[] bankList = {"102", "中国工商银行", "103", "中国农业银行", "104", "中国银行", "105", "中国建设银行",
                "301", "交通银行", "308", "招商银行"};
        for (int i = 0; i < bankList.length; i += 2) {
            banks.add(obj("bankId", bankList[i], "bankName", bankList[i + 1]));
        }
        // 3 company notices (the oldest read), 2 system notices, 12 business messages, newest first
        List<JsonObject> ms = new ArrayList<>();
        String[] names = {"", "公司公告", "系统通知", "业务消息"};
        int[] counts = {0, 3, 2, 12}, businessTypes = {1, 2, 4, 5};
        LocalDateTime t = LocalDateTime.now().withNano(0);
        for (int cat = 1; cat <= 3; cat++) {
            for (int i = 1; i <= counts[cat]; i++) {
                int type = cat == 1 ? 3 : cat == 2 ? 6 : businessTypes[i % 4];
                ms.add(obj("msgId", "M" + (cat * 100 + i), "msgType", String.valueOf(cat), "type", type,
                        "msgContent", names[cat] + "：第" + i + "条", "msgSendTime", t.minusHours(cat * 100L + i).format(TIME),
                        "msgSendPerson", cat == 1 ? "示例科技有限公司" : "系统", "gotoUrl", type == 6 ? "" : "id=" + (cat * 100 + i),
                        "status", cat == 1 && i == counts[cat] ? "1" : "0"));
            }
        }
        messages.put(SEED_USER_ID, ms);
        publishVersion("2.1.22", false);
        files.put("manual/help.pdf", SeedFiles.pdf("Help manual", 3));
        dict.put("fileCZSC", dictEntry("fileCZSC", "帮助手册", "帮助手册.pdf", fileUrl("manual/help.pdf")));
        dict.put("dorlatroPhone", dictEntry("dorlatroPhone", "客服热线", "客服热线", HOTLINE));
        channels.put("LQ001", "https://h5.example/industrialFinance?searchCode=LQ001");
        channels.put("LQ002", "https://h5.example/industrialFinance?searchCode=LQ002");
        versionCodes.addAll(List.of("CYKJ01", "CYKJ02"));
    }

    private static JsonArray dictEntry(String type, String typeName, String name, String id) {
        JsonArray a = new JsonArray();
        a.add(obj("dictTypeId", type, "dictTypeName", typeName, "dataName", name, "dataId", id, "sortId", 1, "isUse", "1"));
        return a;
    }
}
