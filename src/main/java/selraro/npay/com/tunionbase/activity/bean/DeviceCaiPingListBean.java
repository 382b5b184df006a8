/*
 * Stores a name and an id and overrides equals and hashCode together over those same two fields,
 * so the two stay consistent in hash-based collections.
 */
package selraro.npay.com.tunionbase.activity.bean;

/**
 * 打印机绑定的菜品, printer_goods 里的 json 数组元素: {"name":"...","id":"..."}
 * 按 id 和 name 判断相等, 这样重新解析出来的列表也能从已选列表里 remove 掉.
 */
public class DeviceCaiPingListBean {

    private String name;
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DeviceCaiPingListBean)) return false;
        DeviceCaiPingListBean that = (DeviceCaiPingListBean) o;
        // Null-safe on both fields: two beans both with a null id and name "x" are equal. Because
        // the check uses instanceof, a subclass instance can also compare equal.
        return (id == null ? that.id == null : id.equals(that.id))
                && (name == null ? that.name == null : name.equals(that.name));
    }

    @Override
    public int hashCode() {
        // Takes the id hash times 31 plus the name hash, with null counted as 0. For example, null
        // id and null name give 0.
        return 31 * (id == null ? 0 : id.hashCode()) + (name == null ? 0 : name.hashCode());
    }
}
