package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 替身: 后台接口服务器 (HttpsUtils 发往 http://…/index.php?r=动作, postAsynLuYou 发往路由器地址 ?s=动作),
 * 真服务器在这台机器上拿不到. 同时启动推送替身 {@link StandInSocket} (SocketUtilNew 的 203.0.113.23:8886).
 *
 * 启动: StandInServer.start() 返回端口 (同一个类加载器里只启动一次), 并设置系统属性
 *   http.proxyHost/http.proxyPort = 127.0.0.1:端口. okhttp 走 ProxySelector.getDefault(), 所以 JVM 里每个
 *   http:// 请求都以代理形式 (绝对地址) 到这里, 不会连到代码里写死的地址.
 *   HPOS 网关 (…/hpos.php, HttpsUtils.postAsynXml) 也到这里, 动作就是路径 hpos.php; https:// 的经
 *   {@link StandInHttps} (https.proxyHost/https.proxyPort) 的隧道到达.
 *   推送替身设置 socket.host/socket.port, SocketUtilNew 连接时读取.
 *   命令行: java -cp <test-classes + fastjson> standin.StandInServer [数据目录], 之后每行输入推送一条消息.
 *
 * 数据文件: stubs/server/data/<动作>.json (系统属性 standin.data 可改目录), <动作> 就是 r (没有 r 时是 s)
 *   参数的原样, 例如 ?r=user/test -> data/user/test.json, ?s=Home/Api/bangdingLuyou -> data/Home/Api/bangdingLuyou.json.
 *   <动作>@<loginId>.json 只给这个登录账号 (HttpsUtils 发的 loginId), 先于 <动作>.json 使用;
 *   再是 <动作>@<参数>=<值>.json (如 merchantAdd/IndentInfo@indentId=9101.json 只回 indentId 为 9101 的请求, 一条记录的详情),
 *   值里可以有下面的时间占位符 (如 …@date={today-172800:yyyy-MM-dd}.json).
 *   文件内容是回复的 data; 若是带 "code" 和 "msg" 键的对象, 就是整个回复 (不是 2000 的原样发出). 没有文件的动作回 4004, 提示里写着动作名.
 *   文件只是第一页: page 大于 0 或带非零 bookMark 的请求, data 里的列表 (顶层或第一层) 为空, 表示没有更多.
 *   回复形如 {"code":2000,"msg":{"dialog":"…"},"data":…} (JsonUtils/BaseBean 的格式).
 *   文件里的 "{now}", "{now-120}", "{now+3600}" 换成回复时的时间 (秒) 加减秒数, 界面从它计时的时间就在现在附近;
 *   "{today+66600}" 从今天零点算; 带格式的 "{now-86400:yyyy-MM-dd}" 换成那个格式的日期, 记录落在界面默认的日期范围里.
 *   规则表 data/_rules/*.json ({@link Rows}): 列表只回请求的参数选中的行, 计数合计按这些行算; 增删改和设置改变之后的回复.
 *   平台收费的动作 (短信、再开一家店) 的文件都回未付款; 只有测试代码能往 answers 里放自己的回复 (例如已付款).
 *
 * 内置的逻辑:
 *   - 表单请求都校验 sign: 按收到的顺序拼 k=v& (不含 sign), 末尾接 key=密钥, MD5 32位小写 (MD5Utils.getVerify 的规则).
 *     文件上传 (multipart) 和 GET 不带签名, 不校验.
 *   - 账号表 data/_accounts.json: [{"mobile","password","data":{LoginBean 的 data}}]; 规则表按动作 _accounts 读它现在的样子.
 *     user/Login 按 mobile + password 登录; red/LoginIdShow 按 loginId (非老板用 managerId, 老板用 bossId) 免登录.
 *   - 短信验证码: user/verify, user/RegVerify, user/MobileVerify 给 mobile 发码 (打印到标准输出, smsCode() 可读);
 *     已注册的手机号 user/RegVerify 不发码.
 *     任何带非空 valid 的请求都按 newMobile / managerMobile / mobile 对码 (user/verifyCode 只对码).
 *     merchant/QuickRegister 注册新账号; merchant/ResetPwd 给对过码的手机号重设密码;
 *     merchant/ChangePwd 把账号换绑到对过码的 newMobile, merchant/setPwd 设登录密码 (reset() 都忘掉).
 *     merchant/ManagerAdd 带密码时给新员工、管理员建账号 (ManagerEdit 改, ManagerDel 删), 角色和店在 merchantAdd/getshops.
 *     老板登录时的 shopId 加上 merchant/ShopList 里他的别的店: merchant/ShopAddV0503 新加的店 (规则表加在
 *     ShopList、getshops 等列表里) 之后登录也有它.
 *   - 保存的表单数据: userh/setcash 把 dt (字符串: 以 ";" 分隔的标签, JSON 数组或对象) 存在内存里, 键是
 *     <action 种类>@<shopIdCash, 没有则 loginIdCash>; userh/getcash 回 {"dt":存下的}, 没存过则用
 *     data/userh/getcash/<种类>@<id>.json 或 <种类>.json (内容形如 {"dt":"…"}), 都没有则 {"dt":""}.
 *   - HPOS 网关 hpos.php: 收 <xml><k>v</k>…<sign/></xml>, sign 按 MD5Utils.getVerifyKey 校验 (k=v&…key=终端密钥, MD5
 *     大写; 终端号/密钥是 data/miniapps/padlogin.json 发出的 code/apikey). 订单号是 indent_id (储值充值), 否则
 *     menu_order_id. action=pay 带付款码即付款成功 (已撤销的订单失败), reverse 撤销订单, query 查结果: 已付 1,
 *     已撤销 0, 未付而推送替身收到过给终端的 pay 指令 (类型5) 为 2 支付中, 否则 0.
 *     回 <xml><return_code>1</return_code><trade_status>1成功/0失败/2支付中</trade_status>…</xml>.
 */
public class StandInServer implements HttpHandler {

    //服务器自己的签名密钥 (与 app 的 Global.signKey 相同)
    private static final String SIGN_KEY = "key=YOUR_SIGN_KEY";

    private static HttpServer server;
    private static File dataDir;
    private static JSONArray accounts;
    //账号表的原样: reset() 忘掉注册、换手机号、设密码
    private static String accountsText;
    //规则表 data/_rules: 列表按请求筛选, 增删改记在内存里
    private static Rows rows;
    private static final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private static final Set<String> verified = ConcurrentHashMap.newKeySet();
    private static final Random random = new Random();
    //HPOS 网关的订单结果: 订单号 -> "1" 已付 / "0" 已撤销
    private static final Map<String, String> hposOrders = new ConcurrentHashMap<>();
    //userh/setcash 存下的 dt: 种类@店铺或账号 -> dt
    private static final Map<String, String> cash = new ConcurrentHashMap<>();
    //测试自己的回复: 动作 -> 数据文件那样的内容, 先于数据文件. 只由 src/test 的测试代码放入和清除
    public static final Map<String, String> answers = new ConcurrentHashMap<>();
    //每个动作最近收到的表单 (HPOS 网关按 hpos.php/<action>), 测试看 app 发了什么
    private static final Map<String, Map<String, String>> lastForms = new ConcurrentHashMap<>();

    /**
     * 测试用: 忘掉存下的表单数据、收到的表单和测试自己的回复, 每个测试像对着刚启动的服务器
     */
    public static void reset() {
        cash.clear();
        accounts = JSON.parseArray(accountsText);
        rows.reset();
        lastForms.clear();
        answers.clear();
    }

    /**
     * 启动 (已启动则只重新设置代理属性), 返回 HTTP 端口
     */
    public static synchronized int start() {
        if (server == null) {
            try {
                dataDir = new File(System.getProperty("standin.data", "stubs/server/data"));
                accountsText = read(new File(dataDir, "_accounts.json"));
                accounts = JSON.parseArray(accountsText);
                rows = new Rows(new File(dataDir, "_rules"));
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                server.createContext("/", new StandInServer());
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "stand-in-http");
                    t.setDaemon(true);
                    return t;
                }));
                //在守护线程里启动, 分发线程随之是守护线程, 不拦着 JVM 退出
                Thread starter = new Thread(server::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException("替身服务器启动失败", e);
            }
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        StandInSocket.start();
        StandInHttps.start(new StandInServer());
        return server.getAddress().getPort();
    }

    /**
     * 最近一次发给该手机号的短信验证码, 没有则 null
     */
    public static String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /**
     * 这个动作最近一次收到的表单, 没有则 null
     */
    public static Map<String, String> lastForm(String action) {
        return lastForms.get(action);
    }

    public static void main(String[] args) throws IOException {
        if (args.length > 0) {
            System.setProperty("standin.data", args[0]);
        }
        System.out.println("[stand-in] http 端口 " + start() + ", socket 端口 " + System.getProperty("socket.port"));
        System.out.println("[stand-in] 每行输入推送一条消息: [4|5|9 ]{\"action\":\"frontPay\",…}");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.matches("[459] .*")) {
                StandInSocket.push(line.substring(0, 1), line.substring(2));
            } else if (!line.isEmpty()) {
                StandInSocket.push("5", line);
            }
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String reply;
        try {
            reply = answer(exchange);
        } catch (Exception e) {
            reply = reply(5000, "替身服务器出错: " + e, "");
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (reply.startsWith("<xml>") ? "text/xml" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String answer(HttpExchange exchange) throws IOException {
        int since = rows.generation();
        URI uri = exchange.getRequestURI();
        Map<String, String> query = parse(uri.getRawQuery());
        String action = query.containsKey("r") ? query.get("r")
                : query.containsKey("s") ? query.get("s") : String.valueOf(uri.getPath()).replaceFirst("^/", "");
        LinkedHashMap<String, String> form = new LinkedHashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            form = parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            String sign = form.remove("sign");
            if (sign == null || !sign.equals(sign(form))) {
                return reply(4001, "签名错误: " + action, "");
            }
        }
        System.out.println("[stand-in] " + exchange.getRequestMethod() + " " + action);
        lastForms.put(action, form);

        //对短信验证码
        String valid = form.get("valid");
        if (valid != null && !valid.isEmpty()) {
            String phone = firstOf(form, "newMobile", "managerMobile", "mobile");
            if (!valid.equals(smsCodes.get(phone))) {
                return reply(2001, "验证码错误", "");
            }
            verified.add(phone);
        }

        //特别处理过的回复, 之后照常过规则表 (注册)
        String special = null;
        switch (action) {
            case "user/verify":
            case "user/RegVerify":
            case "user/MobileVerify": {
                if (action.equals("user/RegVerify") && findAccount(form.get("mobile"), null) != null) {
                    return reply(2001, "该手机号已注册", "");
                }
                String code = String.format("%04d", random.nextInt(10000));
                smsCodes.put(form.get("mobile"), code);
                System.out.println("[stand-in] 短信验证码 " + form.get("mobile") + ": " + code);
                return reply(2000, "验证码已发送", "");
            }
            case "user/verifyCode":
                return reply(2000, "验证成功", "");
            case "user/Login": {
                JSONObject account = findAccount(form.get("mobile"), null);
                if (account == null || !account.getString("password").equals(form.get("password"))) {
                    return reply(2001, "账号或密码错误", "");
                }
                return reply(2000, "登录成功", withShops(account));
            }
            case "red/LoginIdShow": {
                JSONObject account = findAccount(null, form.get("loginId"));
                if (account == null) {
                    return reply(2001, "账号不存在,请重新登录", "");
                }
                return reply(2000, "", withShops(account));
            }
            case "hpos.php":
                return hpos(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            case "merchant/QuickRegister": {
                //注册成功后规则表照常改别的动作 (如给新老板一行 我的), 请求的 loginId 是他的新账号
                special = register(form);
                JSONObject made = JSON.parseObject(special);
                if (made.getIntValue("code") != 2000) {
                    return special;
                }
                form = new LinkedHashMap<>(form);
                form.put("loginId", made.getJSONObject("data").getString("bossId"));
                break;
            }
            case "merchant/ResetPwd": {
                JSONObject account = findAccount(form.get("mobile"), null);
                if (account == null || !verified.remove(form.get("mobile"))) {
                    return reply(2001, "请先验证手机号", "");
                }
                account.put("password", form.get("pwd"));
                return reply(2000, "密码已重置", "");
            }
            case "merchant/ChangePwd":
            case "merchant/setPwd": {
                //换绑手机号 (已对过码) 或设登录密码: 之后按新手机号 / 新密码登录; 规则表再改 我的 的行
                JSONObject account = findAccount(null, form.get("loginId"));
                String mobile = form.get("newMobile");
                if (account == null || mobile != null && findAccount(mobile, null) != null) {
                    return reply(2001, account == null ? "账号不存在" : "该手机号已注册", "");
                }
                if (mobile != null && !verified.remove(mobile)) {
                    return reply(2001, "请先验证手机号", "");
                }
                account.put(mobile != null ? "mobile" : "password", mobile != null ? mobile : form.get("password"));
                break;
            }
            case "merchant/ManagerAdd":
            case "merchant/ManagerEdit": {
                //带密码的新员工、改手机号: 手机号已是别人的账号则不行; 账号在规则表改过之后由 staff(…) 改
                JSONObject other = findAccount(form.get("managerMobile"), null);
                if (other != null && (action.endsWith("Add") ? !firstOf(form, "managerPwd").isEmpty()
                        : !other.getJSONObject("data").getString("managerId").equals(form.get("managerId")))) {
                    return reply(2001, "该手机号已注册", "");
                }
                break;
            }
            case "userh/setcash":
                cash.put(cashKey(form), firstOf(form, "dt"));
                return reply(2000, "", "");
            case "userh/getcash": {
                String key = cashKey(form);
                String dt = cash.get(key);
                if (dt == null) {
                    File file = new File(dataDir, "userh/getcash/" + key + ".json");
                    if (!file.isFile()) {
                        file = new File(dataDir, "userh/getcash/" + form.get("action") + ".json");
                    }
                    dt = file.isFile() ? JSON.parseObject(read(file)).getString("dt") : "";
                }
                JSONObject data = new JSONObject();
                data.put("dt", dt);
                return reply(2000, "", data);
            }
            default:
                break;
        }

        File file = file(action, form);
        String text = special != null ? special : answers.containsKey(action) ? answers.get(action) : file.isFile() ? read(file) : null;
        if (text == null) {
            return reply(4004, "替身服务器没有这个接口的数据: " + action, "");
        }
        Object kept = special != null || answers.containsKey(action) ? null : rows.changed(file);
        Object data = kept != null ? kept : JSON.parse(now(text), Feature.OrderedField);
        //带 code 和 msg 的是整个回复: 不是 2000 的原样发出, 2000 的取出 data 照常处理
        String dialog = "";
        if (data instanceof JSONObject && ((JSONObject) data).containsKey("code") && ((JSONObject) data).containsKey("msg")) {
            if (((JSONObject) data).getIntValue("code") != 2000) {
                return JSON.toJSONString(data);
            }
            dialog = ((JSONObject) data).getJSONObject("msg").getString("dialog");
            data = ((JSONObject) data).get("data");
        }
        //规则表: 先按这个请求改别的动作的数据 (增删改), 再按请求的参数筛选这个回复的行
        Map<String, String> params = new LinkedHashMap<>(form);
        JSONObject account = findAccount(null, form.get("loginId"));
        params.put("_loginId", firstOf(form, "loginId"));
        params.put("_bossId", account == null ? "" : account.getJSONObject("data").getString("bossId"));
        params.put("_mobile", account == null ? "" : account.getString("mobile"));
        params.put("_cname", account == null ? "" : account.getJSONObject("data").getString("cname"));
        //规则读别的动作的数据: 整个回复取它的 data; 账号表 (_accounts) 是登录比对的那份 (注册、设密码、员工改过的)
        Function<File, Object> load = f -> {
            if (f.equals(new File(dataDir, "_accounts.json"))) {
                return accounts;
            }
            try {
                Object whole = JSON.parse(now(read(f)), Feature.OrderedField);
                return whole instanceof JSONObject && ((JSONObject) whole).containsKey("code") && ((JSONObject) whole).containsKey("msg") ? ((JSONObject) whole).get("data") : whole;
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        };
        String refused = rows.refused(action, params, a -> file(a, params), load);
        if (refused != null) {
            return reply(2001, refused, "");
        }
        data = rows.change(since, action, params, data, a -> file(a, params), load);
        if (action.matches("merchant/Manager(Add|Edit|Del)")) {
            staff(action, form, data, account);
        }
        rows.read(action, params, data, a -> file(a, params), load);
        //数据文件只有第一页: 之后的页 (page 大于 0, 或带着上一页的 bookMark、pageStartId) 的列表是空的;
        //有读规则的只清它的行 (由行算出的 id 列表、计数照旧)
        String page = form.get("page");
        String bookMark = form.containsKey("bookMark") ? form.get("bookMark") : form.get("pageStartId");
        if ((page != null && page.matches("[1-9][0-9]*")) || (bookMark != null && !bookMark.isEmpty() && !"0".equals(bookMark))) {
            if (rows.emptyRows(action, data)) {
                return reply(2000, dialog, data);
            } else if (data instanceof JSONArray) {
                data = new JSONArray();
            } else if (data instanceof JSONObject) {
                for (Map.Entry<String, Object> e : ((JSONObject) data).entrySet()) {
                    if (e.getValue() instanceof JSONArray) {
                        e.setValue(new JSONArray());
                    }
                }
            }
        }
        return reply(2000, dialog, data);
    }

    //先找这个登录账号专用的文件, 再找请求里某个参数值 (如 menuId=501) 专用的文件;
    //文件名里的时间占位符 (如 …@date={today-172800:yyyy-MM-dd}.json) 换算后再比
    private static File file(String action, Map<String, String> form) {
        File file = new File(dataDir, action + "@" + form.get("loginId") + ".json");
        Map<String, File> near = new HashMap<>();
        File[] files = new File(dataDir, action).getParentFile().listFiles();
        for (File f : files == null ? new File[0] : files) {
            near.put(now(f.getName()), f);
        }
        String base = new File(action).getName() + "@";
        for (Map.Entry<String, String> e : form.entrySet()) {
            if (!file.isFile()) {
                file = near.getOrDefault(base + e.getKey() + "=" + e.getValue() + ".json", file);
            }
        }
        return file.isFile() ? file : new File(dataDir, action + ".json");
    }

    //{now} / {now-秒数} / {now+秒数} 换成现在的时间 (秒), {today+秒数} 从今天零点算;
    //带 ":格式" 的 (如 {now-3600:yyyy-MM-dd HH:mm}) 换成那个格式的日期
    private static final Pattern TIME = Pattern.compile("\\{(now|today)([+-][0-9]+)?(?::([^}]+))?\\}");

    static String now(String text) {
        Matcher m = TIME.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            long t = (m.group(1).equals("now") ? System.currentTimeMillis() / 1000 : LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond())
                    + (m.group(2) == null ? 0 : Long.parseLong(m.group(2)));
            m.appendReplacement(sb, m.group(3) == null ? String.valueOf(t) : new SimpleDateFormat(m.group(3)).format(new Date(t * 1000)));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    //账号的 data, 老板账号的 shopId 加上他新加的店 (规则表把它加在 merchant/ShopList 的行里)
    private static JSONObject withShops(JSONObject account) {
        JSONObject data = account.getJSONObject("data").clone();
        JSONArray ids = new JSONArray(new ArrayList<>(data.getJSONArray("shopId")));
        Object kept = data.getString("managerId").isEmpty() ? rows.changed(new File(dataDir, "merchant/ShopList.json")) : null;
        for (Object shop : kept instanceof JSONArray ? (JSONArray) kept : new JSONArray()) {
            String id = ((JSONObject) shop).getString("shopId");
            if (data.getString("bossId").equals(((JSONObject) shop).getString("bossId")) && !ids.contains(id)) {
                ids.add(id);
            }
        }
        data.put("shopId", ids);
        return data;
    }

    //注册: 手机号没注册过就新建老板账号 (还没有店铺)
    private static synchronized String register(Map<String, String> form) {
        if (findAccount(form.get("mobile"), null) != null) {
            return reply(2001, "该手机号已注册", "");
        }
        int bossId = 1000;
        for (int i = 0; i < accounts.size(); i++) {
            bossId = Math.max(bossId, accounts.getJSONObject(i).getJSONObject("data").getIntValue("bossId"));
        }
        JSONObject data = new JSONObject(true);
        data.put("bossId", String.valueOf(bossId + 1));
        data.put("managerId", "");
        data.put("user_role", "1");
        data.put("role", "1");
        data.put("active", "1");
        data.put("cname", form.get("cname"));
        data.put("photo", "");
        data.put("saas_mch_id", new JSONArray());
        data.put("oemId", "0");
        data.put("shopId", new JSONArray());
        JSONObject account = new JSONObject(true);
        account.put("mobile", form.get("mobile"));
        account.put("password", form.get("password"));
        account.put("data", data);
        accounts.add(account);
        return reply(2000, "注册成功", data);
    }

    //员工、管理员的账号: merchant/ManagerAdd 带密码时建 (managerId 是规则表给的 manageId, 老板的 bossId 等照抄),
    //ManagerEdit 改手机号、密码 (非空时)、名字、角色、店, ManagerDel 删; 之后按手机号和密码登录,
    //角色和店由规则表的 merchantAdd/getshops 行给出 (role 0 店长, 1 店员, 2 管理员)
    private static synchronized void staff(String action, Map<String, String> form, Object data, JSONObject boss) {
        String role = firstOf(form, "role");
        JSONObject account = findAccount(null, form.get("managerId"));
        if (action.endsWith("Add")) {
            Object id = data instanceof JSONObject ? ((JSONObject) data).get("manageId") : null;
            if (firstOf(form, "managerPwd").isEmpty() || id == null || boss == null) {
                return;
            }
            JSONObject made = boss.getJSONObject("data").clone();
            made.put("managerId", String.valueOf(id));
            made.put("user_role", "2");
            made.put("photo", "");
            account = new JSONObject(true);
            account.put("mobile", form.get("managerMobile"));
            account.put("password", form.get("managerPwd"));
            account.put("data", made);
            accounts.add(account);
        }
        if (account == null || account.getJSONObject("data").getString("managerId").isEmpty()) {
            return;
        }
        if (action.endsWith("Del")) {
            accounts.remove(account);
            return;
        }
        JSONObject d = account.getJSONObject("data");
        if (!firstOf(form, "managerMobile").isEmpty()) {
            account.put("mobile", form.get("managerMobile"));
        }
        if (!firstOf(form, "password").isEmpty()) {
            account.put("password", form.get("password"));
        }
        if (!firstOf(form, "managerName").isEmpty()) {
            d.put("cname", form.get("managerName"));
        }
        if (role.matches("[0-9]")) {
            //登录后 app 按 getshops 的 role 定: 0 店长 "2", 1 店员 "3", 其余 管理员 "4"
            d.put("user_role", String.valueOf(Math.min(Integer.parseInt(role), 2) + 2));
        }
        if (!firstOf(form, "shopId").isEmpty()) {
            d.put("shopId", new JSONArray(new ArrayList<>(Arrays.asList(form.get("shopId").split(",")))));
        }
    }

    //保存的表单数据的键: 种类@店铺 (shopIdCash) 或 种类@账号 (loginIdCash)
    private static String cashKey(Map<String, String> form) {
        return form.get("action") + "@" + firstOf(form, "shopIdCash", "loginIdCash", "loginId");
    }

    //HPOS 网关: 付款 / 撤销 / 查询
    private static String hpos(String body) throws IOException {
        LinkedHashMap<String, String> xml = new LinkedHashMap<>();
        Matcher m = Pattern.compile("<(\\w+)>([^<]*)</\\1>").matcher(body);
        while (m.find()) {
            xml.put(m.group(1), m.group(2));
        }
        String sign = xml.remove("sign");
        lastForms.put("hpos.php/" + xml.get("action"), xml);
        JSONObject terminal = JSON.parseObject(read(new File(dataDir, "miniapps/padlogin.json"))).getJSONObject("data");
        if (!terminal.getString("code").equals(xml.get("terminal_id"))
                || !md5(join(xml) + "key=" + terminal.getString("apikey")).toUpperCase().equals(sign)) {
            return hposReply("0", "", "SIGN_ERROR", "签名错误");
        }
        String order = hposOrder(xml);
        String status = hposOrders.get(order);
        switch (String.valueOf(xml.get("action"))) {
            case "pay":
                if ("0".equals(status) || firstOf(xml, "auth_code").isEmpty()) {
                    return hposReply("1", "0", "TRADE_ERROR", "0".equals(status) ? "订单已撤销" : "付款码无效");
                }
                hposOrders.put(order, "1");
                hposPaid(xml);
                return hposReply("1", "1", "", "");
            case "reverse":
                hposOrders.put(order, "0");
                return hposReply("1", "1", "", "");
            case "query":
                if (status == null) {
                    status = "0";
                    for (String sent : StandInSocket.received) {
                        String data = StandInSocket.tag(sent, "data");
                        JSONObject cmd = data == null ? null : JSON.parseObject(data);
                        if (cmd != null && "pay".equals(cmd.get("action")) && order.equals(hposOrder(cmd))) {
                            status = "2";
                        }
                    }
                }
                return hposReply("1", status, "", "");
            default:
                return hposReply("0", "", "PARAM_ERROR", "action 错误");
        }
    }

    //网关收到的储值充值 (menu_order_id 为 0): 像真网关通知服务器那样, 按 miniapps/dopayrecharge 的规则记下这次充值
    //(HPOS 收款, 付的 total_fee 交给规则; 规则只记一次, 只记整笔付清的)
    private static void hposPaid(Map<String, String> xml) {
        String indent = firstOf(xml, "indent_id");
        if (indent.isEmpty() || indent.equals("0") || !"0".equals(firstOf(xml, "menu_order_id"))) {
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        params.put("indentId", indent);
        params.put("zhifuAttr", "2");
        params.put("paidFee", firstOf(xml, "total_fee"));
        Function<File, Object> load = f -> {
            try {
                Object whole = JSON.parse(now(read(f)), Feature.OrderedField);
                return whole instanceof JSONObject && ((JSONObject) whole).containsKey("msg") ? ((JSONObject) whole).get("data") : whole;
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        };
        int since = rows.generation();
        File file = file("miniapps/dopayrecharge", params);
        if (rows.refused("miniapps/dopayrecharge", params, a -> file(a, params), load) == null) {
            rows.change(since, "miniapps/dopayrecharge", params, file.isFile() ? load.apply(file) : "", a -> file(a, params), load);
        }
    }

    //订单号: 储值充值用 indent_id (menu_order_id 为 0), 点单用 menu_order_id
    private static String hposOrder(Map<String, ?> fields) {
        Object indent = fields.get("indent_id");
        return indent == null || "".equals(indent) || "0".equals(indent) ? String.valueOf(fields.get("menu_order_id")) : indent.toString();
    }

    private static String hposReply(String returnCode, String tradeStatus, String errCode, String errMsg) {
        return "<xml><return_code><![CDATA[" + returnCode + "]]></return_code><trade_status><![CDATA[" + tradeStatus
                + "]]></trade_status><err_code><![CDATA[" + errCode + "]]></err_code><err_msg><![CDATA[" + errMsg
                + "]]></err_msg></xml>";
    }

    //按手机号, 或按 loginId (非老板账号比 managerId, 老板账号比 bossId) 找账号
    private static JSONObject findAccount(String mobile, String loginId) {
        for (int i = 0; i < accounts.size(); i++) {
            JSONObject account = accounts.getJSONObject(i);
            JSONObject data = account.getJSONObject("data");
            String managerId = data.getString("managerId");
            String id = managerId == null || managerId.isEmpty() ? data.getString("bossId") : managerId;
            if (mobile != null ? mobile.equals(account.getString("mobile")) : id.equals(loginId)) {
                return account;
            }
        }
        return null;
    }

    static String reply(int code, String dialog, Object data) {
        JSONObject msg = new JSONObject();
        msg.put("dialog", dialog);
        JSONObject reply = new JSONObject(true);
        reply.put("code", code);
        reply.put("msg", msg);
        reply.put("data", data);
        return JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue);
    }

    static String sign(Map<String, String> form) {
        return md5(join(form) + SIGN_KEY);
    }

    //按顺序拼 k=v&
    private static String join(Map<String, String> form) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : form.entrySet()) {
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        return sb.toString();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String firstOf(Map<String, String> form, String... keys) {
        for (String key : keys) {
            if (form.get(key) != null && !form.get(key).isEmpty()) {
                return form.get(key);
            }
        }
        return "";
    }

    //解析 a=1&b=2, 保持顺序
    private static LinkedHashMap<String, String> parse(String encoded) throws IOException {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
