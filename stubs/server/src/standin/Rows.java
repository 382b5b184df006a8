package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 替身 (后台服务器的一部分): 规则表 data/_rules/*.json, 让回复随请求而变, 像真服务器那样.
 *   读规则 {"rows": 列表路径, "where": {参数: "字段[|字段] [运算] [全部值]"}, "count": {字段: "count" | "sum 字段[*字段]"}}
 *     列表只回请求的参数选中的行 (店铺、起止时间、搜索字、类型…), 计数和合计按留下的行算.
 *   改规则 {"change": [{"to": 动作, "op": "add|edit|delete|set", "id", "key", "where", "set": {字段: 来源}}], "answer": {…}}
 *     增删改和设置记在内存里 (按数据文件), 同一次运行里之后的请求都回改过的数据; reset() 忘掉.
 *   写法见项目 README 的 "Stand-ins" 一节.
 */
final class Rows {

    private final Map<String, JSONObject> rules = new HashMap<>();
    //改过的回复: 数据文件 -> data (占位符已填)
    private final Map<String, Object> changed = new HashMap<>();
    //这个请求刚加的行和它的 id (来源 "id" / "row.字段")
    private Object id;
    private final List<Object> ids = new ArrayList<>();
    private JSONObject added;
    //正在改的行 (来源里的 "@字段")
    private JSONObject current;
    //这个请求的数据文件和读法 (来源 "find …")
    private Function<String, File> fileOf;
    private Function<File, Object> load;

    Rows(File dir) throws IOException {
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        for (File file : files == null ? new File[0] : files) {
            JSONObject table = JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), Feature.OrderedField);
            for (String action : table.keySet()) {
                rules.put(action, table.getJSONObject(action));
            }
        }
    }

    synchronized void reset() {
        changed.clear();
        generation++;
    }

    //reset() 的次数: reset 之前收到、之后才处理的请求 (上一个测试的) 不再改数据
    private int generation;

    synchronized int generation() {
        return generation;
    }

    /**
     * 这个数据文件改过的 data (一份拷贝), 没改过则 null
     */
    synchronized Object changed(File file) {
        Object data = changed.get(file.getPath());
        return data == null ? null : copy(data);
    }

    /**
     * 按 action 的改规则改别的动作的数据, 再按 answer 填这次的回复 data. fileOf 给出某动作对这个请求的数据文件,
     * load 读出它的 data (占位符已填)
     */
    synchronized void change(int since, String action, Map<String, String> params, Object answer, Function<String, File> fileOf, Function<File, Object> load) {
        JSONObject rule = rules.get(action);
        if (rule == null || since != generation) {
            return;
        }
        id = null;
        ids.clear();
        added = null;
        this.fileOf = fileOf;
        this.load = load;
        params = let(rule.getJSONObject("let"), params);
        JSONArray changes = rule.getJSONArray("change");
        for (int i = 0; changes != null && i < changes.size(); i++) {
            JSONObject c = changes.getJSONObject(i);
            //"each": 参数里的 JSON 列表 (参数.路径) 每个元素一次, 元素的字段当作参数;
            //参数不是 JSON 时是以 , ; | 分隔的列表 (如扫到的几个码 "a;b"), 每一项一次, 参数读作那一项
            String name = c.containsKey("each") ? c.getString("each").split("\\.")[0] : null;
            String text = name == null ? "" : params.getOrDefault(name, "").trim();
            Object each = name == null ? null : text.startsWith("[") || text.startsWith("{")
                    ? at(JSON.parse(text), c.getString("each").replaceFirst("^[^.]*\\.?", ""))
                    : new JSONArray(new ArrayList<>(c.containsKey("split") ? pieces(text, c.getString("split")) : list(text.replace(';', ','))));
            if (each instanceof JSONArray) {
                for (Object e : (JSONArray) each) {
                    Map<String, String> one = new HashMap<>(params);
                    for (Map.Entry<String, Object> f : e instanceof JSONObject ? ((JSONObject) e).entrySet() : new JSONObject().entrySet()) {
                        one.put(f.getKey(), String.valueOf(f.getValue()));
                    }
                    if (!(e instanceof JSONObject)) {
                        one.put(name, String.valueOf(e));
                        //"fields": 这一项以 | 分开的各段的参数名 (如 组合支付的一种方式 "方式|金额(分)|券|张数")
                        String[] names = c.containsKey("fields") ? c.getString("fields").split("\\|") : new String[0];
                        String[] parts = String.valueOf(e).split("\\|", -1);
                        for (int k = 0; k < names.length && k < parts.length; k++) {
                            one.put(names[k], parts[k]);
                        }
                    }
                    apply(c, one);
                }
            } else if (each == null) {
                apply(c, params);
            }
        }
        //"fresh": 回复的是这个请求改过之后的数据 (规则改了它自己的动作, 如 付过的订单)
        Object fresh = Boolean.TRUE.equals(rule.getBoolean("fresh")) ? changed.get(fileOf.apply(action).getPath()) : null;
        if (fresh instanceof JSONObject && answer instanceof JSONObject) {
            ((JSONObject) answer).clear();
            ((JSONObject) answer).putAll((JSONObject) copy(fresh));
        }
        answer(rule.getJSONObject("answer"), params, answer);
    }

    //一条改动
    private void apply(JSONObject c, Map<String, String> params) {
        params = let(c.getJSONObject("let"), params);
        String to = c.getString("to");
        File file = fileOf.apply(to);
        if (!file.isFile() || !when(c.getJSONObject("when"), params)) {
            return;
        }
        Object data = data(file, load);
        String rows = rowsPath(c, to);
        String op = c.getString("op");
        JSONObject set = c.getJSONObject("set");
        if (op.equals("set")) {
            //带 where 时改那个动作的数据文件里 (<动作>.json 和 <动作>@….json) 符合的那一个, 如按单号找订单详情
            Object target = at(data, rows);
            JSONObject where = c.getJSONObject("where");
            File[] near = file.getParentFile().listFiles((d, name) -> name.equals(new File(to).getName() + ".json") || name.startsWith(new File(to).getName() + "@"));
            for (int k = 0; where != null && k <= (near == null ? 0 : near.length); k++) {
                target = k == 0 ? at(data, rows) : at(data(near[k - 1], load), rows);
                if (target instanceof JSONObject && matches((JSONObject) target, where, params, true)) {
                    break;
                }
                target = null;
            }
            if (target instanceof JSONObject) {
                put((JSONObject) target, set, params);
            }
            return;
        }
        List<Slot> slots = slots(data, rows);
        if (op.equals("add")) {
            if (slots.isEmpty()) {
                return;
            }
            Slot slot = group(slots, c.getJSONObject("group"), params, path(rows));
            if (slot == null) {
                return;
            }
            JSONArray list = slot.rows;
            int at = "last".equals(c.getString("at")) ? list.size() : 0;
            if (c.containsKey("value")) {
                list.add(at, source(c.getString("value"), params, null));
                return;
            }
            JSONObject row = template(c.getJSONObject("from"), list.isEmpty() ? slots.get(0).rows : list, params);
            if (row == null) {
                return;
            }
            put(row, set, params);
            if (c.containsKey("id")) {
                id = nextId(slots, c.getString("id"), row, c.containsKey("number") ? null : c.getString("per"));
                ids.add(id);
                row.put(c.getString("id"), id);
            }
            //"number": 另外编号的字段 (几个以 , 分隔, 如 订单号和取餐号)
            for (String number : c.containsKey("number") ? c.getString("number").split(",") : new String[0]) {
                row.put(number.trim(), nextId(slots, number.trim(), row, c.getString("per")));
            }
            put(row, set, params);
            added = row;
            list.add(at, row);
            return;
        }
        JSONObject where = c.getJSONObject("where");
        String idField = c.getString("id");
        List<String> keys = list(params.get(c.containsKey("key") ? c.getString("key") : idField));
        for (Slot slot : slots) {
            for (Object o : new ArrayList<>(slot.rows)) {
                boolean hit = where != null ? o instanceof JSONObject && matches((JSONObject) o, where, params, true)
                        : keys.stream().anyMatch(k -> same(idField == null ? o : ((JSONObject) o).get(idField), k));
                if (hit && op.equals("delete")) {
                    slot.rows.remove(o);
                } else if (hit && o instanceof JSONObject) {
                    put((JSONObject) o, set, params);
                }
            }
        }
    }

    //"let": {参数: 来源} 先算出这些参数 (如 按单号找到的桌台), 规则 (改动之前) 或这条改动用它们选行、取值
    private Map<String, String> let(JSONObject let, Map<String, String> params) {
        if (let == null) {
            return params;
        }
        Map<String, String> more = new HashMap<>(params);
        for (String name : let.keySet()) {
            Object value = source(let.getString(name), more, null);
            more.put(name, value == null ? null : String.valueOf(value));
        }
        return more;
    }

    //回复里的字段
    private void answer(JSONObject own, Map<String, String> params, Object answer) {
        for (String field : own == null ? new ArrayList<String>() : own.keySet()) {
            String[] p = path(field);
            String last = p[p.length - 1];
            Object holder = at(answer, String.join(".", Arrays.copyOf(p, p.length - 1)));
            Object value = source(own.getString(field), params, at(holder, last));
            if (value != null && holder instanceof JSONObject) {
                ((JSONObject) holder).put(last, value);
            } else if (value != null && holder instanceof JSONArray && last.matches("\\d+") && Integer.parseInt(last) < ((JSONArray) holder).size()) {
                ((JSONArray) holder).set(Integer.parseInt(last), value);
            }
        }
    }

    //这个数据文件现在的 data (改过的, 否则读出来记下)
    private Object data(File file, Function<File, Object> load) {
        return changed.computeIfAbsent(file.getPath(), k -> load.apply(file));
    }

    //"when": {参数: "[运算] 值"} 都成立时这条改动才做
    private static boolean when(JSONObject when, Map<String, String> params) {
        for (String param : when == null ? new ArrayList<String>() : when.keySet()) {
            String[] spec = when.getString(param).trim().split("\\s+", 2);
            String value = params.get(param);
            boolean op = spec.length > 1 && spec[0].matches("=|in|has|like|>=|<=");
            if (value == null || !test(value, op ? spec[0] : "=", op ? spec[1] : when.getString(param).trim())) {
                return false;
            }
        }
        return true;
    }

    //新行加在哪个组: "group" 的字段 (组对象的) 都等于来源的那个组; 没有这样的组就照第一个组新开一个 (列表为空)
    private Slot group(List<Slot> slots, JSONObject group, Map<String, String> params, String[] path) {
        if (group == null || slots.isEmpty()) {
            return slots.isEmpty() ? null : slots.get(0);
        }
        for (Slot slot : slots) {
            boolean hit = slot.holder != null;
            for (String f : group.keySet()) {
                hit = hit && same(slot.holder.get(f), source(group.getString(f), params, null));
            }
            if (hit) {
                return slot;
            }
        }
        Slot first = slots.get(0);
        int star = Arrays.asList(path).lastIndexOf("*");
        if (first.group == null || star < 0) {
            return first;
        }
        Object element = copy(first.element);
        String[] rest = Arrays.copyOfRange(path, star + 1, path.length);
        Object holder = at(element, String.join(".", Arrays.copyOf(rest, rest.length - 1)));
        if (!(element instanceof JSONObject) || !(holder instanceof JSONObject)) {
            return first;
        }
        JSONArray list = new JSONArray();
        ((JSONObject) holder).put(rest[rest.length - 1], list);
        put((JSONObject) element, group, params);
        first.group.add(element);
        return new Slot((JSONObject) holder, list, first.group, element);
    }

    //新行的样子: "from" 指的另一个动作的那一行 (如 完成 的单子), 否则列表的第一行; 都没有则空行
    private JSONObject template(JSONObject from, JSONArray list, Map<String, String> params) {
        if (from == null) {
            return list.isEmpty() || !(list.get(0) instanceof JSONObject) ? new JSONObject(true) : (JSONObject) copy(list.get(0));
        }
        String key = params.get(from.containsKey("key") ? from.getString("key") : from.getString("id"));
        JSONObject row = first(from.getString("to"), rowsPath(from, from.getString("to")), r -> key != null && same(r.get(from.getString("id")), key));
        return row == null ? null : (JSONObject) copy(row);
    }

    //一条改动 (或 from、refuse) 说的列表路径: 它自己的 rows, 否则那个动作读规则的
    private String rowsPath(JSONObject entry, String action) {
        return entry != null && entry.containsKey("rows") ? entry.getString("rows") : rules.containsKey(action) ? rules.get(action).getString("rows") : "";
    }

    //另一个动作 (对这个请求选的数据文件) 的列表里第一条符合的行, 没有则 null
    private JSONObject first(String action, String rows, Predicate<JSONObject> test) {
        File file = fileOf.apply(action);
        for (Slot slot : slots(file.isFile() ? data(file, load) : null, rows)) {
            for (Object row : slot.rows) {
                if (row instanceof JSONObject && test.test((JSONObject) row)) {
                    return (JSONObject) row;
                }
            }
        }
        return null;
    }

    /**
     * "refuse": [{"to", "rows", "where", "msg"}]: to 的数据 (这个请求读到的, 未筛选) 里有符合 where 的行时拒绝这个请求,
     * 返回 msg (如已绑在桌台上的码); 否则 null
     */
    synchronized String refused(String action, Map<String, String> params, Function<String, File> fileOf, Function<File, Object> load) {
        JSONObject rule = rules.get(action);
        JSONArray refuse = rule == null ? null : rule.getJSONArray("refuse");
        this.fileOf = fileOf;
        this.load = load;
        for (int i = 0; refuse != null && i < refuse.size(); i++) {
            JSONObject r = refuse.getJSONObject(i);
            if (first(r.getString("to"), rowsPath(r, r.getString("to")), row -> matches(row, r.getJSONObject("where"), params, true)) != null) {
                return r.getString("msg");
            }
        }
        return null;
    }

    /**
     * 按 action 的读规则筛选 data 里的行, 再算计数和合计
     */
    void read(String action, Map<String, String> params, Object data) {
        JSONObject rule = rules.get(action);
        if (rule == null) {
            return;
        }
        List<Slot> slots = slots(data, rule.getString("rows"));
        JSONObject where = rule.getJSONObject("where");
        JSONArray all = new JSONArray();
        for (Slot slot : slots) {
            all.addAll(slot.rows);
        }
        JSONArray kept = new JSONArray();
        for (Slot slot : slots) {
            if (where != null) {
                slot.rows.removeIf(row -> !(row instanceof JSONObject) || !matches((JSONObject) row, where, params, false));
            }
            kept.addAll(slot.rows);
            if (slot.group != null && slot.rows.isEmpty() && !Boolean.FALSE.equals(rule.getBoolean("drop"))) {
                slot.group.remove(slot.element);
            }
        }
        //"order": {路径: 字段} 按这个字段排 (数按数), 没有这个字段的行排在后面
        JSONObject order = rule.getJSONObject("order");
        for (String at : order == null ? new ArrayList<String>() : order.keySet()) {
            for (Slot slot : slots(data, at)) {
                slot.rows.sort(Comparator.comparing(row -> row instanceof JSONObject ? number(String.valueOf(((JSONObject) row).get(order.getString(at)))) : null,
                        Comparator.nullsLast(Comparator.naturalOrder())));
            }
        }
        JSONObject count = rule.getJSONObject("count");
        for (String field : count == null ? new ArrayList<String>() : count.keySet()) {
            if (field.startsWith("/")) {
                String[] p = path(field.substring(1));
                Object holder = at(data, String.join(".", Arrays.copyOf(p, p.length - 1)));
                //"/data2.0": 数组的第几个也可以
                String last = p[p.length - 1];
                if (holder instanceof JSONObject || (holder instanceof JSONArray && at(holder, last) != null)) {
                    //"all:" 在 where 之前的所有行上算, "all-参数,参数:" 只不按这些参数筛
                    String how = count.getString(field);
                    Matcher m = Pattern.compile("^all(?:-([^:]*))?:").matcher(how);
                    List<Object> rows = kept;
                    if (m.find()) {
                        JSONObject w = new JSONObject(where == null || m.group(1) == null ? new HashMap<>() : new HashMap<>(where));
                        for (String x : m.group(1) == null ? new String[0] : m.group(1).split(",")) {
                            w.remove(x.trim());
                        }
                        rows = new ArrayList<>();
                        for (Object row : all) {
                            if (row instanceof JSONObject && matches((JSONObject) row, w, params, false)) {
                                rows.add(row);
                            }
                        }
                    }
                    Object value = counted(how.substring(m.find(0) ? m.end() : 0), at(holder, last), rows);
                    if (holder instanceof JSONObject) {
                        ((JSONObject) holder).put(last, value);
                    } else {
                        ((JSONArray) holder).set(Integer.parseInt(last), value);
                    }
                }
            } else {
                for (Slot slot : slots) {
                    if (slot.holder != null) {
                        slot.holder.put(field, counted(count.getString(field), slot.holder.get(field), slot.rows));
                    } else {
                        //列表就是 data: 每一行带上这个计数
                        for (Object row : slot.rows) {
                            if (row instanceof JSONObject) {
                                ((JSONObject) row).put(field, counted(count.getString(field), ((JSONObject) row).get(field), slot.rows));
                            }
                        }
                    }
                }
            }
        }
    }

    //之后的页: action 有读规则时清空它的行, 返回 true (计数已按全部行算过)
    boolean emptyRows(String action, Object data) {
        JSONObject rule = rules.get(action);
        if (rule == null || !rule.containsKey("rows") && !rule.containsKey("where")) {
            return false;
        }
        for (Slot slot : slots(data, rule.getString("rows"))) {
            (slot.group != null ? slot.group : slot.rows).clear(); //分组的列表连组一起清空
        }
        return true;
    }

    //一行是否符合 where 的每一条; strict (改规则选行) 时参数没给就不选
    private static boolean matches(JSONObject row, JSONObject where, Map<String, String> params, boolean strict) {
        for (String param : where.keySet()) {
            String[] spec = where.getString(param).trim().split("\\s+");
            String value = params.get(param);
            String op = spec.length > 1 ? spec[1] : "=";
            if (value == null || value.isEmpty() || (spec.length > 2 && spec[2].equals(value))) {
                if (strict) {
                    return false;
                }
                continue;
            }
            boolean any = false;
            for (String field : spec[0].split("\\|")) {
                Object v = at(row, field);
                if (v != null && test(v, op, value)) {
                    any = true;
                    break;
                }
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    private static boolean test(Object v, String op, String value) {
        switch (op) {
            case "in":
                return list(value).stream().anyMatch(x -> same(v, x));
            case "has":
                return list(v).stream().anyMatch(x -> list(value).stream().anyMatch(y -> same(x, y)));
            case "like":
                return String.valueOf(v).toLowerCase().contains(value.toLowerCase());
            case ">=":
                return compare(v, value, false) >= 0;
            case "<=":
                return compare(v, value, true) <= 0;
            default:
                return same(v, value);
        }
    }

    //相等: 字符串相同, 或都是数而数值相等
    private static boolean same(Object a, Object b) {
        String x = String.valueOf(a);
        String y = String.valueOf(b);
        BigDecimal m = number(x);
        BigDecimal n = number(y);
        return x.equals(y) || (m != null && n != null && m.compareTo(n) == 0);
    }

    //行里的值和参数比: 都是时间按时间 (参数在 <= 一边时, 一天或一月算到它的末尾), 都是数按数, 否则按字符串
    private static int compare(Object v, String value, boolean end) {
        Long a = time(String.valueOf(v), false);
        Long b = time(value, end);
        if (a != null && b != null) {
            return a.compareTo(b);
        }
        BigDecimal m = number(String.valueOf(v));
        BigDecimal n = number(value);
        return m != null && n != null ? m.compareTo(n) : String.valueOf(v).compareTo(value);
    }

    private static final Pattern DAY = Pattern.compile("(\\d{4})[-/]?(\\d{2})[-/]?(\\d{2})(?:[ T](\\d{1,2}):(\\d{2})(?::(\\d{2}))?)?");

    //时间 (秒): 10 位秒数, 13 位毫秒数, yyyy-MM-dd[ HH:mm[:ss]], yyyy/MM/dd, yyyyMMdd, yyyy-MM; 不是时间则 null
    static Long time(String s, boolean end) {
        ZoneId zone = ZoneId.systemDefault();
        try {
            if (s.matches("\\d{10}")) {
                return Long.parseLong(s);
            }
            if (s.matches("\\d{13}")) {
                return Long.parseLong(s) / 1000;
            }
            if (s.matches("\\d{4}-\\d{2}")) {
                YearMonth month = YearMonth.parse(s);
                return end ? month.plusMonths(1).atDay(1).atStartOfDay(zone).toEpochSecond() - 1 : month.atDay(1).atStartOfDay(zone).toEpochSecond();
            }
            Matcher m = DAY.matcher(s);
            if (!m.matches()) {
                return null;
            }
            LocalDate day = LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
            if (m.group(4) == null) {
                return day.atStartOfDay(zone).toEpochSecond() + (end ? 86399 : 0);
            }
            LocalDateTime at = day.atTime(Integer.parseInt(m.group(4)), Integer.parseInt(m.group(5)), m.group(6) == null ? 0 : Integer.parseInt(m.group(6)));
            return at.atZone(zone).toEpochSecond() + (end && m.group(6) == null ? 59 : 0);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static BigDecimal number(String s) {
        try {
            return s == null || s.isEmpty() ? null : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    //以 sep 分开的各项 (空的不算), 如 组合支付的 "3|5000||||2|2450||" 按 "||"
    private static List<String> pieces(String text, String sep) {
        List<String> items = new ArrayList<>();
        for (String s : text.split(Pattern.quote(sep))) {
            if (!s.trim().isEmpty()) {
                items.add(s.trim());
            }
        }
        return items;
    }

    //列表参数: 1,2 / 1|2 / [1,2] / ["1","2"] / JSON 数组
    private static List<String> list(Object value) {
        List<String> items = new ArrayList<>();
        if (value instanceof JSONArray) {
            for (Object o : (JSONArray) value) {
                items.add(String.valueOf(o));
            }
            return items;
        }
        for (String s : String.valueOf(value == null ? "" : value).replaceAll("[\\[\\]\"]", "").split("[,|]")) {
            if (!s.trim().isEmpty()) {
                items.add(s.trim());
            }
        }
        return items;
    }

    //"list 字段" 各行这个字段的值 (原来是字符串则以 "," 连接), 其余见 total
    private static Object counted(String how, Object old, List<Object> rows) {
        if (how.startsWith("first ")) {
            //"first 字段" 第一行的这个字段 (对象、列表照原样), 没有行时原值不变
            Object value = rows.isEmpty() ? null : at(rows.get(0), how.substring(6).trim());
            return value == null ? old : copy(value);
        }
        if (!how.startsWith("list ")) {
            return form(old, total(how, rows));
        }
        JSONArray values = new JSONArray();
        for (Object row : rows) {
            values.add(at(row, how.substring(5).trim()));
        }
        return old instanceof String ? String.join(",", values.toJavaList(String.class)) : values;
    }

    //"count" 行数, "count 字段=值" 这样的行数, "sum 字段" / "sum 字段*字段" 各行之和
    private static BigDecimal total(String how, List<Object> rows) {
        if (how.equals("count")) {
            return BigDecimal.valueOf(rows.size());
        }
        if (how.startsWith("count ")) {
            String[] kv = how.substring(6).trim().split("=", 2);
            return BigDecimal.valueOf(rows.stream().filter(r -> r instanceof JSONObject && kv.length == 2 && same(((JSONObject) r).get(kv[0]), kv[1])).count());
        }
        BigDecimal sum = BigDecimal.ZERO;
        for (Object row : rows) {
            for (String term : how.replaceFirst("^sum\\s+", "").split("\\+")) {
                BigDecimal product = BigDecimal.ONE;
                for (String field : term.split("\\*")) {
                    BigDecimal n = row instanceof JSONObject ? number(String.valueOf(at(row, field.trim()))) : null;
                    product = n == null ? BigDecimal.ZERO : product.multiply(n);
                }
                sum = sum.add(product);
            }
        }
        return sum;
    }

    //数写成它替换的值的样子: 字符串仍是字符串, "1288.00" 保留两位小数
    private static Object form(Object old, BigDecimal n) {
        if (old instanceof String) {
            String s = (String) old;
            int scale = s.contains(".") ? s.length() - s.indexOf('.') - 1 : Math.max(0, n.stripTrailingZeros().scale());
            return n.setScale(scale, RoundingMode.HALF_UP).toPlainString();
        }
        if (old instanceof Integer || old instanceof Long || old == null) {
            BigDecimal whole = n.stripTrailingZeros();
            return whole.scale() <= 0 ? (Object) whole.longValue() : n;
        }
        return n;
    }

    //改规则的来源: 参数名, "=文字", "+参数" / "-参数", "count 参数", "id", "row.字段" (刚加的行的),
    //"参数:格式" (时间参数按格式写成日期); 可以跟 " * 数"
    private Object source(String src, Map<String, String> params, Object old) {
        Matcher times = Pattern.compile("(.*\\S)\\s+\\*\\s+([0-9.]+)").matcher(src);
        if (src.startsWith("+") || src.startsWith("-")) {
            //"+参数" / "+数" / "+sum 参数" / "+find …" / "+row.字段" 加到原值上, 带 " * 数" 时那个量先乘上数
            String name = times.matches() ? times.group(1).substring(1) : src.substring(1);
            Object amount = params.containsKey(name) ? params.get(name) : name.matches("(sum|find) .*|row\\..*") ? source(name, params, null) : name;
            BigDecimal base = number(String.valueOf(old));
            BigDecimal n = amount == null ? null : number(String.valueOf(amount));
            if (base == null || n == null) {
                return null;
            }
            n = times.matches() ? n.multiply(new BigDecimal(times.group(2))) : n;
            return form(old, src.startsWith("+") ? base.add(n) : base.subtract(n));
        }
        if (times.matches()) {
            Object inner = source(times.group(1), params, old);
            BigDecimal n = inner == null ? null : number(String.valueOf(inner));
            return n == null ? null : form(old == null ? inner : old, n.multiply(new BigDecimal(times.group(2))));
        }
        if (src.startsWith("=")) {
            String text = StandInServer.now(src.substring(1));
            return text.startsWith("[") ? JSON.parseArray(text) : text;
        }
        if (src.equals("id")) {
            return id;
        }
        if (src.equals("ids")) {
            //这个请求给的各个 id, 以 , 连接
            List<String> given = new ArrayList<>();
            for (Object one : ids) {
                given.add(String.valueOf(one));
            }
            return String.join(",", given);
        }
        if (src.startsWith("find ")) {
            return find(src.substring(5).trim().split("\\s+"), params);
        }
        if (src.startsWith("join ")) {
            //"join 动作 id字段=参数 字段 分隔": 列表参数的每一项各找一行, 字段以分隔连起来 (桌台键 -> "A1、A2")
            String[] spec = src.substring(5).trim().split("\\s+");
            String[] key = spec.length < 4 ? new String[]{"", ""} : spec[1].split("=", 2);
            List<String> found = new ArrayList<>();
            String from = key.length < 2 ? "" : key[1];
            for (String item : list(from.startsWith("@") && current != null ? current.get(from.substring(1)) : params.get(from))) {
                Map<String, String> one = new HashMap<>(params);
                one.put(key[1], item);
                Object value = find(new String[]{spec[0], spec[1], spec[2]}, one);
                if (value != null) {
                    found.add(String.valueOf(value));
                }
            }
            return spec.length < 4 ? null : String.join(spec[3], found);
        }
        if (src.startsWith("row.")) {
            return added == null ? null : added.get(src.substring(4));
        }
        int colon = src.indexOf(':');
        if (colon > 0 && params.containsKey(src.substring(0, colon))) {
            Long t = time(params.get(src.substring(0, colon)), false);
            return t == null ? null : new SimpleDateFormat(src.substring(colon + 1)).format(new Date(t * 1000));
        }
        if (src.startsWith("without ")) {
            //"without 参数": 原值 (a,b 列表) 去掉参数里的各项
            List<String> drop = list(params.get(src.substring(8).trim()));
            List<String> keep = new ArrayList<>();
            for (String item : list(old)) {
                if (drop.stream().noneMatch(d -> same(d, item))) {
                    keep.add(item);
                }
            }
            return old instanceof JSONArray ? new JSONArray(new ArrayList<>(keep)) : String.join(",", keep);
        }
        if (src.startsWith("count ")) {
            return list(params.get(src.substring(6).trim())).size();
        }
        if (src.startsWith("json ")) {
            //"json 参数": 参数里的 JSON 照原样 (对象、列表), 不是 JSON 则 null
            try {
                return JSON.parse(params.get(src.substring(5).trim()), Feature.OrderedField);
            } catch (RuntimeException e) {
                return null;
            }
        }
        if (src.startsWith("sum ")) {
            BigDecimal sum = BigDecimal.ZERO;
            for (String item : list(params.get(src.substring(4).trim()))) {
                BigDecimal n = number(item);
                sum = n == null ? sum : sum.add(n);
            }
            return form(old == null ? "" : old, sum);
        }
        return params.get(src);
    }

    //"find 动作 id字段=参数 字段": 那个动作的列表里 id 等于参数的行的字段 (如 桌台名)
    private Object find(String[] spec, Map<String, String> params) {
        if (spec.length < 3 || !spec[1].contains("=") || fileOf == null) {
            return null;
        }
        String[] key = spec[1].split("=", 2);
        //"字段=id": 这个请求刚给的 id
        String want = key[1].equals("id") && id != null ? String.valueOf(id) : params.get(key[1]);
        JSONObject row = first(spec[0], rowsPath(null, spec[0]), r -> want != null && same(r.get(key[0]), want));
        return row == null ? null : row.get(spec[2]);
    }

    //字段可以是路径 (refundData.price)
    private void put(JSONObject row, JSONObject set, Map<String, String> params) {
        for (String field : set == null ? new ArrayList<String>() : set.keySet()) {
            String[] p = path(field);
            Object holder = at(row, String.join(".", Arrays.copyOf(p, p.length - 1)));
            current = row;
            Object value = holder instanceof JSONObject ? source(set.getString(field), params, ((JSONObject) holder).get(p[p.length - 1])) : null;
            if (value != null) {
                ((JSONObject) holder).put(p[p.length - 1], value);
            }
        }
    }

    //新行的 id: 最大的 id 加 1 ("per" 给出字段时只比这些字段和新行相同的行); 带前缀的 (K20240004, B007)
    //保留前缀和位数; 数字 id 仍是数字
    private static Object nextId(List<Slot> slots, String field, JSONObject added, String per) {
        Object max = null;
        BigDecimal top = null;
        for (Slot slot : slots) {
            for (Object row : slot.rows) {
                boolean peer = row instanceof JSONObject;
                for (String f : per == null ? new String[0] : per.split(",")) {
                    peer = peer && same(((JSONObject) row).get(f.trim()), added.get(f.trim()));
                }
                Object v = peer ? ((JSONObject) row).get(field) : null;
                Matcher m = Pattern.compile("(\\d+)$").matcher(String.valueOf(v));
                if (v != null && m.find() && (top == null || new BigDecimal(m.group(1)).compareTo(top) > 0)) {
                    top = new BigDecimal(m.group(1));
                    max = v;
                }
            }
        }
        if (max == null) {
            //同类里还没有: 照任一行的样子 (前缀、位数) 从 1 开始
            for (Slot slot : slots) {
                for (Object row : slot.rows) {
                    Object v = row instanceof JSONObject ? ((JSONObject) row).get(field) : null;
                    Matcher m = Pattern.compile("(\\d+)$").matcher(String.valueOf(v));
                    if (v != null && m.find()) {
                        String one = String.format("%0" + m.group(1).length() + "d", 1);
                        return v instanceof Number ? (Object) 1L : String.valueOf(v).substring(0, m.start()) + one;
                    }
                }
            }
            return "1";
        }
        String s = String.valueOf(max);
        Matcher m = Pattern.compile("(\\d+)$").matcher(s);
        m.find();
        String digits = m.group(1);
        String next = top.add(BigDecimal.ONE).toPlainString();
        while (next.length() < digits.length()) {
            next = "0" + next;
        }
        return max instanceof Number ? (Object) Long.parseLong(next) : s.substring(0, m.start()) + next;
    }

    private static String[] path(String rows) {
        return rows == null || rows.isEmpty() ? new String[0] : rows.split("\\.");
    }

    //按点分的路径取值 ("" 是它自己; 数组按下标)
    private static Object at(Object node, String path) {
        for (String key : path(path)) {
            if (node instanceof JSONArray && key.matches("\\d+")) {
                node = Integer.parseInt(key) < ((JSONArray) node).size() ? ((JSONArray) node).get(Integer.parseInt(key)) : null;
            } else {
                node = node instanceof JSONObject ? ((JSONObject) node).get(key) : null;
            }
        }
        return node;
    }

    //列表所在的位置: 持有它的对象 (算计数), 它所在的组 (* 的元素) 和组所在的数组
    private static final class Slot {
        final JSONObject holder;
        final JSONArray rows;
        final JSONArray group;
        final Object element;

        Slot(JSONObject holder, JSONArray rows, JSONArray group, Object element) {
            this.holder = holder;
            this.rows = rows;
            this.group = group;
            this.element = element;
        }
    }

    //data 里路径上的各个列表
    private static List<Slot> slots(Object data, String rows) {
        List<Slot> out = new ArrayList<>();
        slots(data, path(rows), 0, null, null, null, out);
        return out;
    }

    private static void slots(Object node, String[] path, int i, JSONObject holder, JSONArray group, Object element, List<Slot> out) {
        if (i == path.length) {
            if (node instanceof JSONArray) {
                out.add(new Slot(holder, (JSONArray) node, group, element));
            }
        } else if (path[i].equals("*")) {
            if (node instanceof JSONArray) {
                for (Object e : new ArrayList<>((JSONArray) node)) {
                    slots(e, path, i + 1, e instanceof JSONObject ? (JSONObject) e : holder, (JSONArray) node, e, out);
                }
            }
        } else if (node instanceof JSONObject) {
            slots(((JSONObject) node).get(path[i]), path, i + 1, (JSONObject) node, group, element, out);
        }
    }

    private static Object copy(Object data) {
        return JSON.parse(JSON.toJSONString(data), Feature.OrderedField);
    }
}
