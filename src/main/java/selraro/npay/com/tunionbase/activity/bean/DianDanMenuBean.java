/*
 * Holds one menu entry as plain mutable state: every private field has a getter and setter that
 * read or write it directly, with no checks, conversion or derived values. Apart from need_weight,
 * which starts as the text "0", and num, which as an int starts at 0, every field stays null until
 * its setter runs, so any read may return null.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.ArrayList;

public class DianDanMenuBean {

    /**
     * Despite the name this is a single String, and this class never splits or parses it, so
     * whatever it encodes passes through untouched.
     */
    private String menu_list;

    private String id;
    private String name;
    private String capacity;
    private String shouqing;
    /**
     * The setter keeps the caller's list and the getter hands back that same instance, so adding
     * to the returned list changes this bean and the caller's list alike.
     */
    private ArrayList<String> pinyin;
    /**
     * A primitive int, so it reads 0 before any set and can never be null, unlike the String
     * fields around it.
     */
    private int num;
    private String vip_price;
    private String format_require;
    private String vip;
    private String classify_id;
    private String img;
    private String descript;
    private String format_info;
    /**
     * Prices are kept as text and nothing here parses them, so a value like "abc" is stored and
     * returned as given.
     */
    private String price;
    /**
     * Defaults to "0" rather than null, so a fresh bean returns "0"; setNeed_weight(null) drops
     * that default and later reads return null.
     */
    private String need_weight="0";
    private String vipInfo;

    public String getMenu_list() {
        return menu_list;
    }

    public void setMenu_list(String menu_list) {
        this.menu_list = menu_list;
    }

    public String getVipInfo() {
        return vipInfo;
    }

    public void setVipInfo(String vipInfo) {
        this.vipInfo = vipInfo;
    }

    public ArrayList<String> getPinyin() {
        return pinyin;
    }

    public void setPinyin(ArrayList<String> pinyin) {
        this.pinyin = pinyin;
    }

    public String getNeed_weight() {
        return need_weight;
    }

    public void setNeed_weight(String need_weight) {
        this.need_weight = need_weight;
    }

    public String getClassify_id() {
        return classify_id;
    }

    public void setClassify_id(String classify_id) {
        this.classify_id = classify_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getFormat_info() {
        return format_info;
    }

    public void setFormat_info(String format_info) {
        this.format_info = format_info;
    }

    public String getFormat_require() {
        return format_require;
    }

    public void setFormat_require(String format_require) {
        this.format_require = format_require;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getVip_price() {
        return vip_price;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public String getShouqing() {
        return shouqing;
    }

    public void setShouqing(String shouqing) {
        this.shouqing = shouqing;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
