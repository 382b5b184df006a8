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
import java.util.function.BiConsumer;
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
    //这个请求的回复 data (when 的 "/路径")
    private Object reply;
    //正在比的行在它的列表里的位置 (where 的字段 "#")
    private int position = -1;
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
     * load 读出它的 data (占位符已填); 返回回复的 data
     */
    synchronized Object change(int since, String action, Map<String, String> params, Object answer, Function<String, File> fileOf, Function<File, Object> load) {
        JSONObject rule = rules.get(action);
        if (rule == null || since != generation) {
            return answer;
        }
        id = null;
        ids.clear();
        added = null;
        reply = answer;
        this.fileOf = fileOf;
        this.load = load;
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
            //"keys": 参数是一层层的对象 ({"单号":{"菜":份数}}) 时, 每个叶子一次, 各层的键和叶子的值叫这些名字
            if (each instanceof JSONObject && c.containsKey("keys")) {
                each = entries((JSONObject) each, c.getJSONArray("keys").toJavaList(String.class), new JSONObject(true));
            }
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
        //"via": {路径: 动作} 回复里这个路径换成那个动作对这个请求的回复 (按它的读规则筛过), 如由菜品和打票机算出的未设置打票机的菜品
        JSONObject via = rule.getJSONObject("via");
        for (String at : via == null ? new ArrayList<String>() : via.keySet()) {
            String[] p = path(at);
            Object holder = p.length == 0 ? null : at(answer, String.join(".", Arrays.copyOf(p, p.length - 1)));
            Object other = answerOf(via.getString(at), params);
            if (holder instanceof JSONObject && p.length > 0 && other != null) {
                ((JSONObject) holder).put(p[p.length - 1], other);
            } else if (answer instanceof JSONArray && p.length == 0 && other instanceof JSONArray) {
                ((JSONArray) answer).clear();
                ((JSONArray) answer).addAll((JSONArray) other);
            }
        }
        //"from" 也可以是几个: 放进同一个列表的接在前一个后面
        Object from = rule.get("from");
        List<String> filled = new ArrayList<>();
        for (Object f : from instanceof JSONArray ? (JSONArray) from : from == null ? new JSONArray() : new JSONArray(Arrays.asList(from))) {
            gather((JSONObject) f, answer, filled, params);
        }
        //data 是 JSON 文字 (app 再解析的, 如重新打印的菜品) 时, answer 填进它写着的对象, 再写回文字
        Object held = rule.containsKey("answer") && answer instanceof String && ((String) answer).trim().startsWith("{") ? JSON.parse((String) answer, Feature.OrderedField) : answer;
        answer(rule.getJSONObject("answer"), params, held);
        return held == answer ? answer : JSON.toJSONString(held);
    }

    //另一个动作对这个请求的回复 data (一份拷贝, 按它的读规则筛过), 没有数据文件则 null
    private Object answerOf(String action, Map<String, String> params) {
        File file = fileOf.apply(action);
        if (!file.isFile()) {
            return null;
        }
        Object data = copy(data(file, load));
        read(action, params, data);
        return data;
    }

    //路径上的值 ("values" 读的, "money 参数 路径" 改写的): JSON 文字先解析, 列表的每个元素各给值; visit 拿到持有它的对象和值
    private static void values(Object node, String[] path, int i, JSONObject holder, BiConsumer<JSONObject, Object> visit) {
        if (node instanceof String && ((String) node).trim().matches("(?s)[\\[{].*")) {
            node = JSON.parse((String) node);
        }
        if (node instanceof JSONArray) {
            for (Object e : (JSONArray) node) {
                values(e, path, i, holder, visit);
            }
        } else if (i == path.length) {
            visit.accept(holder, node);
        } else if (node instanceof JSONObject) {
            values(((JSONObject) node).get(path[i]), path, i + 1, (JSONObject) node, visit);
        }
    }

    /**
     * 读规则的 "from": {"to": 动作, "into": 路径, "only": {字段: 值}, "by": 字段, "with": {字段: 值}}: 这个回复里 into 的列表
     * 换成 to 现在的行 (拷贝, only 的字段都相等的), 之后照常按 where 筛、按 count 算 (如日报由订单算出).
     * into 带 * 时 (data0.*.logs) 按 by 字段分组, 每组是 {by: 值, 列表} 加上 with 的字段; into "" 是 data 本身这个列表;
     * "map" 先把各行写成这个回复的样子
     */
    private void gather(JSONObject from, Object answer, List<String> filled, Map<String, String> params) {
        JSONArray rows = new JSONArray();
        JSONObject only = from.getJSONObject("only");
        File file = fileOf.apply(from.getString("to"));
        for (Slot slot : slots(file.isFile() ? data(file, load) : null, rowsPath(from, from.getString("to")))) {
            for (Object row : slot.rows) {
                if (row instanceof JSONObject && (only == null || only.keySet().stream().allMatch(f -> same(at(row, f), only.get(f))))) {
                    rows.add(copy(row));
                }
            }
        }
        //"shift": {新字段: ["字段[|字段]", 小时数的来源]}: 每行添一个字段, 是那个时间减去那么多小时 (日切点: N 点到次日 N 点算一天)
        JSONObject shift = from.getJSONObject("shift");
        for (String field : shift == null ? new ArrayList<String>() : shift.keySet()) {
            Object hours = source(shift.getJSONArray(field).getString(1), params, null);
            BigDecimal h = hours == null ? null : number(String.valueOf(hours));
            for (Object row : rows) {
                for (String f : shift.getJSONArray(field).getString(0).split("\\|")) {
                    Long t = at(row, f) == null ? null : time(String.valueOf(at(row, f)), false);
                    if (t != null) {
                        long s = t - (h == null ? 0 : h.multiply(BigDecimal.valueOf(3600)).longValue());
                        ((JSONObject) row).put(field, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(s * 1000)));
                        break;
                    }
                }
            }
        }
        //"map": {字段: 来源} 每行换成只有这些字段的新行 (来源同读规则的 map), 如订单写成储值卡记录的样子
        JSONObject map = from.getJSONObject("map");
        for (int i = 0; map != null && i < rows.size(); i++) {
            rows.set(i, remap(rows.get(i), null, map));
        }
        String[] p = path(from.getString("into"));
        //into "": 列表就是 data (如储值卡记录)
        if (p.length == 0 && answer instanceof JSONArray) {
            if (!filled.contains("")) {
                ((JSONArray) answer).clear();
            }
            ((JSONArray) answer).addAll(rows);
            filled.add("");
            return;
        }
        int star = Arrays.asList(p).indexOf("*");
        int end = star < 0 ? p.length : star;
        Object holder = at(answer, String.join(".", Arrays.copyOf(p, end - 1)));
        if (!(holder instanceof JSONObject)) {
            return;
        }
        if (star < 0) {
            if (filled.contains(from.getString("into")) && ((JSONObject) holder).get(p[end - 1]) instanceof JSONArray) {
                ((JSONObject) holder).getJSONArray(p[end - 1]).addAll(rows);
            } else {
                ((JSONObject) holder).put(p[end - 1], rows);
            }
            filled.add(from.getString("into"));
            return;
        }
        JSONArray groups = new JSONArray();
        Map<String, JSONArray> byValue = new HashMap<>();
        //by: 一个字段, 或 {组的字段: "行的字段[:格式]"} (时间按格式写, "day"/"month" 是那天/那月开始的秒数)
        Object by = from.get("by");
        JSONObject keys = by instanceof JSONObject ? (JSONObject) by : new JSONObject(true);
        if (by instanceof String) {
            keys.put((String) by, by);
        }
        for (Object row : rows) {
            JSONObject key = new JSONObject(true);
            for (String k : keys.keySet()) {
                key.put(k, keyOf(row, keys.getString(k)));
            }
            String v = key.toJSONString();
            if (!byValue.containsKey(v)) {
                JSONObject group = new JSONObject(true);
                group.putAll(key);
                group.putAll(from.getJSONObject("with") == null ? new JSONObject() : from.getJSONObject("with"));
                byValue.put(v, new JSONArray());
                group.put(p[p.length - 1], byValue.get(v));
                groups.add(group);
            }
            byValue.get(v).add(row);
        }
        ((JSONObject) holder).put(p[end - 1], groups);
    }

    //分组的键: 行的字段, "字段:格式" 时间写成那个格式, ":day" / ":month" 那天 / 那月开始的秒数, ":sec" 它自己的秒数
    private static Object keyOf(Object row, String spec) {
        int colon = spec.indexOf(':');
        Object v = at(row, colon < 0 ? spec : spec.substring(0, colon));
        Long t = colon < 0 || v == null ? null : time(String.valueOf(v), false);
        if (t == null) {
            return v;
        }
        ZoneId zone = ZoneId.systemDefault();
        LocalDate d = java.time.Instant.ofEpochSecond(t).atZone(zone).toLocalDate();
        String format = spec.substring(colon + 1);
        return format.equals("sec") ? String.valueOf(t) : format.equals("day") ? String.valueOf(d.atStartOfDay(zone).toEpochSecond())
                : format.equals("month") ? String.valueOf(d.withDayOfMonth(1).atStartOfDay(zone).toEpochSecond())
                : new SimpleDateFormat(format).format(new Date(t * 1000));
    }

    //"{参数}" 换成请求里这个参数的值 (按参数取的字段, 如 shops.{shopId}.stock)
    private static String fill(String text, Map<String, String> params) {
        Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, Matcher.quoteReplacement(params.getOrDefault(m.group(1), "")));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    //"with": {参数: 来源 | [来源, …]} 请求前先算出的参数 (列表里的来源依次算, 每个以上一个为原值), 拒绝、改动、回复和筛选都用;
    //"参数?": 只在请求没带这个参数 (或是空的) 时算
    private Map<String, String> with(JSONObject with, Map<String, String> params) {
        if (with == null) {
            return params;
        }
        Map<String, String> out = new HashMap<>(params);
        for (String key : with.keySet()) {
            String name = key.endsWith("?") ? key.substring(0, key.length() - 1) : key;
            if (!name.equals(key) && out.get(name) != null && !out.get(name).isEmpty()) {
                continue;
            }
            Object value = out.get(name);
            Object spec = with.get(key);
            for (Object src : spec instanceof JSONArray ? (JSONArray) spec : new JSONArray(new ArrayList<>(Arrays.asList(spec)))) {
                value = source(String.valueOf(src), out, value);
            }
            if (value != null) {
                out.put(name, String.valueOf(value));
            }
        }
        return out;
    }

    //一层层的对象的叶子: keys 是各层键的名字, 最后一个是叶子的值的名字
    private static JSONArray entries(JSONObject map, List<String> keys, JSONObject prefix) {
        JSONArray out = new JSONArray();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            JSONObject row = new JSONObject(true);
            row.putAll(prefix);
            row.put(keys.get(0), e.getKey());
            if (keys.size() > 2 && e.getValue() instanceof JSONObject) {
                out.addAll(entries((JSONObject) e.getValue(), keys.subList(1, keys.size()), row));
            } else if (keys.size() > 1) {
                row.put(keys.get(1), e.getValue());
                out.add(row);
            }
        }
        return out;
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
        //"key" 也可以是 "find …" (如付款的单号找到的那单的客户)
        String key = c.containsKey("key") ? c.getString("key") : idField;
        List<String> keys = list(key != null && key.startsWith("find ") ? source(key, params, null) : params.get(key));
        for (Slot slot : slots) {
            List<Object> before = new ArrayList<>(slot.rows);
            for (int at = 0; at < before.size(); at++) {
                Object o = before.get(at);
                position = at;
                boolean hit = where != null ? o instanceof JSONObject && matches((JSONObject) o, where, params, true)
                        : keys.stream().anyMatch(k -> same(idField == null ? o : ((JSONObject) o).get(idField), k));
                if (hit && op.equals("delete")) {
                    slot.rows.remove(o);
                } else if (hit && o instanceof JSONObject) {
                    put((JSONObject) o, set, params);
                }
            }
        }
        position = -1;
    }

    //一条改动的 "let": {参数: 来源} 这条改动做之前先算出这些参数 (如 按单号找到的桌台), 用它们选行、取值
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

    //"when": {参数: "[运算] 值"} 都成立时这条改动才做; "/路径" 比这个请求的回复 data 里的值 (如 "/trade_state": "SUCCESS")
    private boolean when(JSONObject when, Map<String, String> params) {
        for (String param : when == null ? new ArrayList<String>() : when.keySet()) {
            String[] spec = when.getString(param).trim().split("\\s+", 2);
            Object replied = param.startsWith("/") ? at(reply, param.substring(1)) : null;
            String value = param.startsWith("/") ? (replied == null ? null : String.valueOf(replied)) : params.get(param);
            //"": 参数没给或是空的
            if (when.getString(param).trim().isEmpty()) {
                if (value != null && !value.isEmpty()) {
                    return false;
                }
                continue;
            }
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
        JSONObject where = from.getJSONObject("where");
        JSONObject row = first(from.getString("to"), rowsPath(from, from.getString("to")),
                r -> where != null ? matches(r, where, params, true) : key != null && same(r.get(from.getString("id")), key));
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
            for (int k = 0; k < slot.rows.size(); k++) {
                position = k;
                Object row = slot.rows.get(k);
                if (row instanceof JSONObject && test.test((JSONObject) row)) {
                    position = -1;
                    return (JSONObject) row;
                }
            }
        }
        position = -1;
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
        //"with": 请求没带的参数先算出来 (如桌台所在的店), 拒绝、改动、回复和筛选都用它
        params.putAll(with(rule == null ? null : rule.getJSONObject("with"), params));
        for (int i = 0; refuse != null && i < refuse.size(); i++) {
            JSONObject r = refuse.getJSONObject(i);
            //"none": true 时反过来: 没有符合的行就拒绝 (如不是发出过的码)
            if ((first(r.getString("to"), rowsPath(r, r.getString("to")), row -> matches(row, r.getJSONObject("where"), params, true)) != null) != r.getBooleanValue("none")) {
                return r.getString("msg");
            }
        }
        return null;
    }

    /**
     * "of": 动作: 这个回复的行是那个动作现在的行 (一份名单几个界面读, 改一处都看得到); 这个请求自己的专用文件
     * (<动作>@….json) 照原样. 再按读规则筛选
     */
    synchronized void read(String action, Map<String, String> params, Object data, Function<String, File> fileOf, Function<File, Object> load) {
        JSONObject rule = rules.get(action);
        String of = rule == null ? null : rule.getString("of");
        if (of != null && fileOf.apply(action).getName().equals(new File(action).getName() + ".json")) {
            File file = fileOf.apply(of);
            JSONArray rows = new JSONArray();
            for (Slot slot : slots(file.isFile() ? data(file, load) : null, rowsPath(null, of))) {
                rows.addAll(slot.rows);
            }
            for (Slot slot : slots(data, rule.getString("rows"))) {
                slot.rows.clear();
                slot.rows.addAll((JSONArray) copy(rows));
            }
        }
        //"per": {字段: "count 动作 他的字段=@我的字段|参数 …"}: 每一行的这个字段是另一个动作的行里符合的行数 (如各会员等级的人数)
        JSONObject per = rule == null ? null : rule.getJSONObject("per");
        for (String field : per == null ? new ArrayList<String>() : per.keySet()) {
            String[] spec = per.getString(field).trim().split("\\s+");
            File file = fileOf.apply(spec[1]);
            List<Object> theirs = new ArrayList<>();
            for (Slot slot : slots(file.isFile() ? data(file, load) : null, rowsPath(null, spec[1]))) {
                theirs.addAll(slot.rows);
            }
            for (Slot slot : slots(data, rule.getString("rows"))) {
                for (Object row : slot.rows) {
                    List<Object> hit = new ArrayList<>();
                    for (Object t : theirs) {
                        boolean ok = t instanceof JSONObject && row instanceof JSONObject;
                        for (int i = 2; ok && i < spec.length; i++) {
                            String[] kv = spec[i].split("=", 2);
                            Object mine = kv.length < 2 ? null : kv[1].startsWith("@") ? ((JSONObject) row).get(kv[1].substring(1)) : params.get(kv[1]);
                            //"他的字段*=…": 他的这个字段是列表 (a,b), 里面有这个值 (如客户的标签)
                            ok = kv.length == 2 && (kv[0].endsWith("*") ? list(((JSONObject) t).get(kv[0].substring(0, kv[0].length() - 1))).stream().anyMatch(x -> same(x, mine))
                                    : same(((JSONObject) t).get(kv[0]), mine));
                        }
                        if (ok) {
                            hit.add(t);
                        }
                    }
                    if (row instanceof JSONObject) {
                        ((JSONObject) row).put(field, form(((JSONObject) row).get(field), total(spec[0], hit)));
                    }
                }
            }
        }
        read(action, params, data);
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
        //"fields": {字段: "路径"} 留下的行的字段取路径上的值 (路径里 {参数} 换成请求的值, 如各店自己的库存), 路径上没有则不变
        JSONObject fields = rule.getJSONObject("fields");
        for (Object row : fields == null ? new JSONArray() : kept) {
            for (String f : fields.keySet()) {
                Object v = row instanceof JSONObject ? at(row, fill(fields.getString(f), params)) : null;
                if (v != null) {
                    ((JSONObject) row).put(f, v);
                }
            }
        }
        //"collect": {"into": 数组路径, "as": {组的字段}, "list": 列表字段, "if": "字段 < 字段", "when"}: 留下的行里
        //满足 if 的, 作为一个新组放在那个数组的最前面 (如库存低于预警的原材料组成 "库存预警")
        JSONObject collect = rule.getJSONObject("collect");
        Object into = collect == null || !when(collect.getJSONObject("when"), params) ? null : at(data, collect.getString("into"));
        if (into instanceof JSONArray) {
            String[] test = collect.getString("if").trim().split("\\s+");
            JSONObject group = new JSONObject(true);
            group.putAll(collect.getJSONObject("as"));
            JSONArray list = new JSONArray();
            for (Object row : kept) {
                Object a = at(row, test[0]);
                Object b = at(row, test[2]);
                int c = a == null || b == null ? 0 : compare(a, String.valueOf(b), false);
                if (test[1].equals("<") ? c < 0 : test[1].equals(">") ? c > 0 : a != null && b != null && test(a, test[1], String.valueOf(b))) {
                    list.add(copy(row));
                }
            }
            group.put(collect.getString("list"), list);
            ((JSONArray) into).add(0, group);
        }
        //"one": 选中的第一行的字段放到持有列表的对象上 (按参数存的一条记录, 如一张桌台待起菜的菜)
        for (Slot slot : Boolean.TRUE.equals(rule.getBoolean("one")) ? slots : new ArrayList<Slot>()) {
            if (slot.holder != null && !slot.rows.isEmpty() && slot.rows.get(0) instanceof JSONObject) {
                slot.holder.putAll((JSONObject) slot.rows.get(0));
                break;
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
        //"sort": {参数: {值: "字段 [desc]"}} 按请求选的字段排 (时间按时间, 数按数), 没有这个字段的行排在后面
        JSONObject sort = rule.getJSONObject("sort");
        for (String param : sort == null ? new ArrayList<String>() : sort.keySet()) {
            String[] by = sort.getJSONObject(param).getString(String.valueOf(params.get(param))) == null ? new String[0]
                    : sort.getJSONObject(param).getString(params.get(param)).trim().split("\\s+");
            Comparator<Object> up = (a, b) -> compare(a, String.valueOf(b), false);
            for (Slot slot : by.length == 0 ? new ArrayList<Slot>() : slots) {
                slot.rows.sort(Comparator.comparing(row -> row instanceof JSONObject ? ((JSONObject) row).get(by[0]) : null,
                        Comparator.nullsLast(by.length > 1 && by[1].equals("desc") ? up.reversed() : up)));
            }
        }
        JSONObject count = rule.getJSONObject("count");
        for (String field : count == null ? new ArrayList<String>() : count.keySet()) {
            if (field.startsWith("/")) {
                String[] p = path(field.substring(1));
                Object holder = at(data, String.join(".", Arrays.copyOf(p, p.length - 1)));
                //"/data2.0": 数组的第几个也可以; "/data2.*": 数组的每一个, 算法里的 {#} 是它的位置
                String last = p[p.length - 1];
                boolean each = last.equals("*") && holder instanceof JSONArray;
                if (each || holder instanceof JSONObject || (holder instanceof JSONArray && at(holder, last) != null)) {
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
                    String algo = how.substring(m.find(0) ? m.end() : 0);
                    for (int i = each ? 0 : -1; i < (each ? ((JSONArray) holder).size() : 0); i++) {
                        String key = each ? String.valueOf(i) : last;
                        Object value = counted(algo.replace("{#}", key), at(holder, key), rows);
                        if (holder instanceof JSONObject) {
                            ((JSONObject) holder).put(key, value);
                        } else {
                            ((JSONArray) holder).set(Integer.parseInt(key), value);
                        }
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
        //"map": {列表路径: {字段: 来源}} 列表的每一行换成只有这些字段的新行 (别的动作的行写成这个界面的样子): 来源是行里的
        //路径 (可进到 JSON 文字里), "^路径" 持有这个列表的对象的, "count 路径" 那个列表的行数, "text 路径" 写成 JSON 文字, "=文字"
        JSONObject map = rule.getJSONObject("map");
        for (String at : map == null ? new ArrayList<String>() : map.keySet()) {
            JSONObject to = map.getJSONObject(at);
            for (Slot slot : slots(data, at)) {
                for (int i = 0; i < slot.rows.size(); i++) {
                    slot.rows.set(i, remap(slot.rows.get(i), slot.holder, to));
                }
            }
        }
        //"object": {路径: "键字段 值字段 [text]"} 那个列表换成 {各行的键: 各行的值} (带 text 写成 JSON 文字), 如按分类 id 放的菜
        JSONObject object = rule.getJSONObject("object");
        for (String at : object == null ? new ArrayList<String>() : object.keySet()) {
            String[] spec = object.getString(at).trim().split("\\s+");
            String[] p = path(at);
            Object holder = p.length == 0 ? null : at(data, String.join(".", Arrays.copyOf(p, p.length - 1)));
            Object list = holder == null ? null : at(holder, p[p.length - 1]);
            if (holder instanceof JSONObject && list instanceof JSONArray && spec.length > 1) {
                JSONObject o = new JSONObject(true);
                for (Object row : (JSONArray) list) {
                    o.put(String.valueOf(at(row, spec[0])), at(row, spec[1]));
                }
                ((JSONObject) holder).put(p[p.length - 1], spec.length > 2 && spec[2].equals("text") ? o.toJSONString() : o);
            }
        }
    }

    //一行按 map 写成只有这些字段的新行
    private static JSONObject remap(Object row, JSONObject holder, JSONObject to) {
        JSONObject out = new JSONObject(true);
        for (String f : to.keySet()) {
            out.put(f, mapped(row, holder, to.getString(f)));
        }
        return out;
    }

    //"map" 的一个来源 (见上); 还有 "money 来源" 两位小数的钱数, "来源 * n" / "来源 / n" 乘除一个数 (分 -> 元),
    //"路径:格式" 时间写成那个格式 (":sec" 秒数), "路径|路径" 第一个有的
    private static Object mapped(Object row, JSONObject holder, String spec) {
        if (spec.startsWith("=")) {
            return StandInServer.now(spec.substring(1));
        }
        if (spec.startsWith("money ")) {
            return money(mapped(row, holder, spec.substring(6).trim()));
        }
        Matcher times = Pattern.compile("(.*\\S)\\s+([*/])\\s+([0-9.]+)").matcher(spec);
        if (times.matches()) {
            Object v = mapped(row, holder, times.group(1));
            BigDecimal n = v == null ? null : scale(number(String.valueOf(v)), times, new HashMap<>());
            return n == null ? null : form(v, n);
        }
        if (spec.matches("[\\w.]+:.+")) {
            return keyOf(row, spec);
        }
        if (spec.contains("|")) {
            for (String one : spec.split("\\|")) {
                Object v = mapped(row, holder, one);
                if (v != null) {
                    return v;
                }
            }
            return null;
        }
        if (spec.startsWith("^")) {
            return at(holder, spec.substring(1));
        }
        if (spec.startsWith("count ")) {
            Object list = mapped(row, holder, spec.substring(6).trim());
            return list instanceof JSONArray ? ((JSONArray) list).size() : 0;
        }
        if (spec.startsWith("text ")) {
            Object v = mapped(row, holder, spec.substring(5).trim());
            return v == null ? "" : v instanceof String ? v : JSON.toJSONString(v);
        }
        Object node = row;
        for (String key : path(spec)) {
            if (node instanceof String && ((String) node).trim().matches("(?s)[\\[{].*")) {
                node = JSON.parse((String) node, Feature.OrderedField);
            }
            node = at(node, key);
        }
        return node;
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
    private boolean matches(JSONObject row, JSONObject where, Map<String, String> params, boolean strict) {
        for (String param : where.keySet()) {
            String[] spec = where.getString(param).trim().split("\\s+");
            String value = params.get(param);
            String op = spec.length > 1 ? spec[1] : "=";
            //"==": 相等, 空的参数配空的 (或没有的) 字段
            if (op.equals("==")) {
                Object v = at(row, spec[0]);
                if (!same(v == null ? "" : v, value == null ? "" : value)) {
                    return false;
                }
                continue;
            }
            if (value == null || value.isEmpty() || (spec.length > 2 && spec[2].equals(value))) {
                if (strict) {
                    return false;
                }
                continue;
            }
            boolean any = false;
            for (String field : spec[0].split("\\|")) {
                //"#": 行在它的列表里的位置 (从 0 数)
                Object v = field.equals("#") && position >= 0 ? (Object) position : at(row, field);
                //第四个词: 行里这个值配得上每个参数 (如原材料的 shopIds 为 -1: 每家店都有)
                if (v != null && (test(v, op, value) || (spec.length > 3 && same(v, spec[3])))) {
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
            case "notin":
                return list(value).stream().noneMatch(x -> same(v, x));
            case "like":
                return String.valueOf(v).toLowerCase().contains(value.toLowerCase());
            case "~":
                return Pattern.compile(value).matcher(String.valueOf(v)).find();
            case ">=day":
                return compare(v, day(value, false), false) >= 0;
            case "<=day":
                return compare(v, day(value, true), true) <= 0;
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

    //">=day" / "<=day": 参数那一天的开始 / 末尾 (秒), 如界面把现在的时间当作今天发来
    private static String day(String value, boolean end) {
        Long t = time(value, false);
        if (t == null) {
            return value;
        }
        ZoneId zone = ZoneId.systemDefault();
        LocalDate d = java.time.Instant.ofEpochSecond(t).atZone(zone).toLocalDate();
        return String.valueOf(end ? d.plusDays(1).atStartOfDay(zone).toEpochSecond() - 1 : d.atStartOfDay(zone).toEpochSecond());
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
        //"… if 字段 运算 值": 只算这样的行 (值里可以有时间占位符, 如 pay_time >= {today-518400})
        Matcher only = Pattern.compile("(.*)\\s+if\\s+(\\S+)\\s+(=|in|has|like|~|>=day|<=day|>=|<=)\\s+(.+)").matcher(how);
        if (only.matches()) {
            String value = StandInServer.now(only.group(4).trim());
            List<Object> some = new ArrayList<>();
            for (Object row : rows) {
                Object v = at(row, only.group(2));
                if (v != null && test(v, only.group(3), value)) {
                    some.add(row);
                }
            }
            return total(only.group(1).trim(), some);
        }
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
                    //字段或数 (price*0.01 分转元)
                    BigDecimal n = field.trim().matches("-?[0-9.]+") ? number(field.trim()) : row instanceof JSONObject ? number(String.valueOf(at(row, field.trim()))) : null;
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

    //" * n" / " / n": n 是数或参数 (如店的每元积分), 参数没有或除以 0 时 null
    private static BigDecimal scale(BigDecimal n, Matcher times, Map<String, String> params) {
        String by = times.group(3);
        BigDecimal f = number(by.matches("[0-9.]+") ? by : params.get(by));
        if (n == null || f == null || (times.group(2).equals("/") && f.signum() == 0)) {
            return null;
        }
        return times.group(2).equals("*") ? n.multiply(f) : n.divide(f, 10, RoundingMode.HALF_UP).stripTrailingZeros();
    }

    //改规则的来源: 参数名, "=文字", "+参数" / "-参数", "count 参数", "id", "row.字段" (刚加的行的),
    //"参数:格式" (时间参数按格式写成日期); 可以跟 " * 数"
    private Object source(String src, Map<String, String> params, Object old) {
        Matcher times = Pattern.compile("(.*\\S)\\s+([*/])\\s+([0-9.]+|[A-Za-z_]\\w*)").matcher(src);
        if (src.startsWith("+") || src.startsWith("-")) {
            //"+参数" / "+数" / "+sum 参数" / "+find …" / "+row.字段" 加到原值上, 带 " * 数" 时那个量先乘上数
            String name = times.matches() ? times.group(1).substring(1) : src.substring(1);
            Object amount = params.containsKey(name) ? params.get(name) : name.matches("(sum|find|count) .*|row\\..*") ? source(name, params, null) : name;
            BigDecimal base = number(String.valueOf(old));
            BigDecimal n = amount == null ? null : number(String.valueOf(amount));
            if (base == null || n == null) {
                return null;
            }
            n = times.matches() ? scale(n, times, params) : n;
            return n == null ? null : form(old, src.startsWith("+") ? base.add(n) : base.subtract(n));
        }
        if (times.matches()) {
            Object inner = source(times.group(1), params, old);
            BigDecimal n = inner == null ? null : scale(number(String.valueOf(inner)), times, params);
            return n == null ? null : form(old == null ? inner : old, n);
        }
        if (src.startsWith("#")) {
            //"#参数": 参数的数写成原值的样子 (分 "100000" 仍是整数字符串, "92.0" 写成 "92"); 不是数则原样
            BigDecimal n = number(params.get(src.substring(1)));
            return n == null ? params.get(src.substring(1)) : form(old == null ? "" : old, n);
        }
        if (src.startsWith("=")) {
            String text = StandInServer.now(src.substring(1));
            return text.startsWith("[") ? JSON.parseArray(text) : text.equals("{}") ? new JSONObject(true) : text;
        }
        if (src.equals("id")) {
            return id;
        }
        if (src.startsWith("@") && current != null) {
            //"@字段": 正在改的这一行的字段 (新行是照着的那一行的拷贝, 如 "from" 的行)
            return at(current, src.substring(1));
        }
        if (src.startsWith("total ")) {
            //"total 动作 字段=参数[,字段=参数] 算法": 那个动作的列表里字段等于参数的各行 (参数没给或空的不筛), 按算法
            //(count…, sum a*b+c, 见 total) 算; "flag 算法": 大于 0 为 "1", 否则 "0"; "rows": 这些行本身 (动作:列表路径, 如一桌各单的菜)
            String[] spec = src.substring(6).trim().split("\\s+", 3);
            if (spec.length < 3 || !spec[1].contains("=") || fileOf == null) {
                return null;
            }
            boolean flag = spec[2].startsWith("flag ");
            List<Object> rows = new ArrayList<>();
            String[] action = spec[0].split(":", 2);
            File file = fileOf.apply(action[0]);
            for (Slot slot : slots(file.isFile() ? data(file, load) : null, action.length > 1 ? action[1] : rowsPath(null, spec[0]))) {
                for (Object r : slot.rows) {
                    boolean hit = r instanceof JSONObject;
                    for (String filter : spec[1].split(",")) {
                        String[] key = filter.split("=", 2);
                        String value = key.length < 2 ? null : params.get(key[1]);
                        hit = hit && (value == null || value.isEmpty() || same(((JSONObject) r).get(key[0]), value));
                    }
                    if (hit) {
                        rows.add(r);
                    }
                }
            }
            if (spec[2].equals("rows")) {
                return copy(new JSONArray(rows));
            }
            BigDecimal n = total(flag ? spec[2].substring(5).trim() : spec[2], rows);
            return flag ? (n.signum() > 0 ? "1" : "0") : form(old, n.setScale(2, RoundingMode.HALF_UP));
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
        if (src.startsWith("rows ")) {
            //"rows 动作[:列表路径] id字段=参数|@字段 名=字段,名=字段": 列表参数的每一项找一行, 取这些字段成一个对象的列表
            //(原值是字符串时写成 JSON 文字, 没有则 ""), 如菜品 id -> [{"name":"回锅肉","id":"501"}]
            String[] spec = src.substring(5).trim().split("\\s+");
            if (spec.length < 3 || !spec[1].contains("=") || fileOf == null) {
                return null;
            }
            String[] action = spec[0].split(":", 2);
            String[] key = spec[1].split("=", 2);
            JSONArray out = new JSONArray();
            for (String item : list(key[1].startsWith("@") && current != null ? current.get(key[1].substring(1)) : params.get(key[1]))) {
                JSONObject row = first(action[0], action.length > 1 ? action[1] : rowsPath(null, action[0]), r -> same(r.get(key[0]), item));
                if (row == null) {
                    continue;
                }
                JSONObject o = new JSONObject(true);
                for (String pair : spec[2].split(",")) {
                    String[] nf = pair.split("=", 2);
                    o.put(nf[0], row.get(nf[nf.length - 1]));
                }
                out.add(o);
            }
            return !(old instanceof String) ? out : out.isEmpty() ? "" : out.toJSONString();
        }
        if (src.startsWith("values ")) {
            //"values 动作 路径": 那个动作对这个请求的回复里各行这个路径上的值, 以 "," 连接 (路径可以进到 JSON 文字和列表里)
            String[] spec = src.substring(7).trim().split("\\s+");
            List<String> out = new ArrayList<>();
            Object other = spec.length < 2 || fileOf == null ? null : answerOf(spec[0], params);
            for (Slot slot : slots(other, rowsPath(null, spec[0]))) {
                for (Object row : slot.rows) {
                    values(row, path(spec[1]), 0, null, (holder, v) -> {
                        if (v != null && !String.valueOf(v).isEmpty()) {
                            out.add(String.valueOf(v));
                        }
                    });
                }
            }
            return String.join(",", out);
        }
        int colon = src.indexOf(':');
        if (colon > 0 && params.containsKey(src.substring(0, colon)) && src.substring(colon + 1).matches("-\\d+")) {
            //"参数:-n": 参数的末 n 个字 (如手机尾号)
            String v = params.get(src.substring(0, colon));
            int n = Integer.parseInt(src.substring(colon + 2));
            return v == null ? null : v.substring(Math.max(0, v.length() - n));
        }
        if (colon > 0 && params.containsKey(src.substring(0, colon))) {
            Long t = time(params.get(src.substring(0, colon)), false);
            return t == null ? null : new SimpleDateFormat(src.substring(colon + 1)).format(new Date(t * 1000));
        }
        if (src.startsWith("mark ")) {
            //"mark 来源 if a 运算 b [or a 运算 b …]": 原值 (a,b 列表) 里有一条成立时放进来源的值 (已有则不动), 都不成立时去掉;
            //a、b 是来源 (如 "@字段"、参数), 运算 > < >= <=, 或 days> (a 那天到今天的整天数大于 b); b 是 0 或空的那条不算 (没设)
            String[] parts = src.substring(5).trim().split("\\s+if\\s+", 2);
            Object value = source(parts[0], params, null);
            if (value == null || parts.length < 2) {
                return old;
            }
            boolean hold = false;
            for (String t : parts[1].trim().split("\\s+or\\s+")) {
                String[] abc = t.trim().split("\\s+");
                Object a = abc.length == 3 ? source(abc[0], params, null) : null;
                Object b = abc.length == 3 ? source(abc[2], params, null) : null;
                BigDecimal limit = b == null ? null : number(String.valueOf(b));
                if (a == null || limit == null || limit.signum() == 0) {
                    continue;
                }
                Long since = abc[1].equals("days>") ? time(String.valueOf(a), false) : null;
                int c = since != null ? BigDecimal.valueOf(java.time.temporal.ChronoUnit.DAYS.between(java.time.Instant.ofEpochSecond(since).atZone(ZoneId.systemDefault()).toLocalDate(), LocalDate.now())).compareTo(limit)
                        : compare(a, String.valueOf(b), false);
                hold = hold || (abc[1].startsWith(">") || since != null ? c > 0 || (abc[1].equals(">=") && c == 0) : abc[1].startsWith("<") && (c < 0 || (abc[1].equals("<=") && c == 0)));
            }
            List<String> items = list(old);
            boolean has = items.stream().anyMatch(x -> same(x, value));
            if (hold && !has) {
                items.add(String.valueOf(value));
            } else if (!hold) {
                items.removeIf(x -> same(x, value));
            }
            return old instanceof JSONArray ? new JSONArray(new ArrayList<>(items)) : String.join(",", items);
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
            //"json 参数[.路径]": 参数里的 JSON 照原样 (对象、列表; 带路径取里面那一处, 如规格的列表), 不是 JSON 则 null
            try {
                String[] jp = src.substring(5).trim().split("\\.", 2);
                Object parsed = JSON.parse(params.get(jp[0]), Feature.OrderedField);
                return jp.length > 1 ? at(parsed, jp[1]) : parsed;
            } catch (RuntimeException e) {
                return null;
            }
        }
        if (src.startsWith("fill ")) {
            //"fill 文字": 文字里的 {参数} 换成参数的值 (如 "fill 充{price}送{return}")
            return fill(src.substring(5), params);
        }
        if (src.startsWith("text ")) {
            //"text 来源": 来源的值 (对象、列表) 写成 JSON 文字, 与 "json 参数" 相反 (如订单详情的 message); 没有则 null
            Object value = source(src.substring(5).trim(), params, null);
            return value instanceof JSON ? ((JSON) value).toJSONString() : value == null ? null : String.valueOf(value);
        }
        if (src.startsWith("sum ")) {
            BigDecimal sum = BigDecimal.ZERO;
            for (String item : list(params.get(src.substring(4).trim()))) {
                BigDecimal n = number(item);
                sum = n == null ? sum : sum.add(n);
            }
            return form(old == null ? "" : old, sum);
        }
        if (src.startsWith("floor ")) {
            //"floor 参数": 数向下取到整数, 写成参数的样子 (抹零: 62.10 -> "62.00"); 不是数则 null
            String value = params.get(src.substring(6).trim());
            BigDecimal n = number(value);
            return n == null ? null : form(value, n.setScale(0, RoundingMode.FLOOR));
        }
        if (src.startsWith("money ")) {
            //"money 参数": 钱数写成两位小数 (58 -> "58.00"), 不是数的 (空的) 原样;
            //"money 参数 路径": 参数是 JSON 文字时, 路径上 (经过列表) 的钱数都这样写 (如各规格的价), 仍是 JSON 文字
            String[] mp = src.substring(6).trim().split("\\s+", 2);
            String value = params.get(mp[0]);
            if (mp.length > 1 && value != null && value.trim().matches("(?s)[\\[{].*")) {
                Object parsed = JSON.parse(value, Feature.OrderedField);
                String[] p = path(mp[1]);
                values(parsed, p, 0, null, (holder, v) -> holder.put(p[p.length - 1], money(v)));
                return JSON.toJSONString(parsed);
            }
            return money(value);
        }
        return params.get(src);
    }

    //钱数写成两位小数 (58 -> "58.00"), 不是数的 (空的) 原样
    private static Object money(Object v) {
        BigDecimal n = v == null ? null : number(String.valueOf(v));
        return n == null ? v : n.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    //"find 动作 id字段=参数 字段": 那个动作的列表里 id 等于参数的行的字段 (如 桌台名);
    //"find 动作:路径|路径 …" 在这些列表里找 (如 一级问题和它们的子问题), 不用它读规则的 rows
    private Object find(String[] spec, Map<String, String> params) {
        if (spec.length < 3 || !spec[1].contains("=") || fileOf == null) {
            return null;
        }
        String[] key = spec[1].split("=", 2);
        String[] action = spec[0].split(":", 2);
        //"字段=id": 这个请求刚给的 id
        String want = key[1].equals("id") && id != null ? String.valueOf(id) : params.get(key[1]);
        for (String rows : action.length > 1 ? action[1].split("\\|") : new String[]{rowsPath(null, action[0])}) {
            JSONObject row = first(action[0], rows, r -> want != null && same(r.get(key[0]), want));
            if (row != null) {
                return at(row, fill(spec[2], params));
            }
        }
        return null;
    }

    //字段可以是路径 (refundData.price)
    private void put(JSONObject row, JSONObject set, Map<String, String> params) {
        for (String field : set == null ? new ArrayList<String>() : set.keySet()) {
            String[] p = path(fill(field, params));
            //按参数取的字段 (shops.{shopId}.stock): 路径上没有的对象新建, 没有的值从 "0" 算起
            for (int i = 0; field.contains("{") && i < p.length; i++) {
                Object parent = at(row, String.join(".", Arrays.copyOf(p, i)));
                if (parent instanceof JSONObject && !((JSONObject) parent).containsKey(p[i])) {
                    ((JSONObject) parent).put(p[i], i == p.length - 1 ? "0" : new JSONObject(true));
                }
            }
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
