/*
 * Holds one entry with a wider property set than DianDanMenuBean, adding shop and boss ids, start,
 * end, create and update times, three image fields, two menu_set fields and an isMenuset int.
 * Every field is private with a getter and setter that copy the value straight in or out, with no
 * checks or derived values, and no method touches more than one field. Apart from need_weight
 * starting as "0" and the ints num and isMenuset starting at 0, every field is null until set.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.ArrayList;

public class DianDanMenuBean2 {
    /**
     * Declared with the default "0" as in the other two beans, so a fresh instance returns "0"
     * here unless setNeed_weight(null) is called.
     */
    private String need_weight="0";
    private String id;

    /**
     * Stored independently of isMenuset; nothing here keeps them in step, so a set name can be
     * present while isMenuset still reads 0.
     */
    private String menu_set_cid ;
    private String menu_set_name ;

    private String shop_id;
    private String boss_id;
    private String menu_list;
    /**
     * Both this and price_before are Strings, so ordering them needs numeric parsing first:
     * compared as text, "10" sorts before "9.5".
     */
    private String price;
    private String price_before;
    /**
     * Times are plain Strings with no format check, and nothing here ensures start_time comes
     * before end_time.
     */
    private String start_time;
    private String end_time;
    /**
     * Separate from vip_price below; setting one never updates the other, so the two can disagree.
     */
    private String isvip_price;
    private String status;
    private String create_time;
    private String update_time;
    private String img;
    private String img_medium;
    private String img_big;
    private String is_showall;
    private String queue;
    /**
     * Named classifyId here but classify_id in DianDanMenuBean, so copying between the two by
     * property name would skip this value unless it is mapped by hand.
     */
    private String classifyId;
    private String shangjia;
    private String shouqing ;
    private String display_standard;
    private String descript ;
    private String vip ;
    private int num;

    private String vip_price ;
    private String format_info;
    private String format_require ;
    /**
     * An int, so an instance that was never set reads 0; this class gives no meaning to any value
     * and accepts any number.
     */
    private int isMenuset ;
    /**
     * The setter keeps the caller's list and getPinyin returns that same instance, so edits made
     * on either side show in both.
     */
    private ArrayList<String> pinyin;
    /**
     * Held as one String here, while DianDanYiDian keeps vip info as a list of VipInfoBean
     * objects, so moving it between them needs a conversion step.
     */
    private String vipInfo;
    public ArrayList<String> getPinyin() {
        return pinyin;
    }

    public String getVipInfo() {
        return vipInfo;
    }

    public void setVipInfo(String vipInfo) {
        this.vipInfo = vipInfo;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMenu_set_cid() {
        return menu_set_cid;
    }

    public void setMenu_set_cid(String menu_set_cid) {
        this.menu_set_cid = menu_set_cid;
    }

    public String getMenu_set_name() {
        return menu_set_name;
    }

    public void setMenu_set_name(String menu_set_name) {
        this.menu_set_name = menu_set_name;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getBoss_id() {
        return boss_id;
    }

    public void setBoss_id(String boss_id) {
        this.boss_id = boss_id;
    }

    public String getMenu_list() {
        return menu_list;
    }

    public void setMenu_list(String menu_list) {
        this.menu_list = menu_list;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice_before() {
        return price_before;
    }

    public void setPrice_before(String price_before) {
        this.price_before = price_before;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getIsvip_price() {
        return isvip_price;
    }

    public void setIsvip_price(String isvip_price) {
        this.isvip_price = isvip_price;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg_medium() {
        return img_medium;
    }

    public void setImg_medium(String img_medium) {
        this.img_medium = img_medium;
    }

    public String getImg_big() {
        return img_big;
    }

    public void setImg_big(String img_big) {
        this.img_big = img_big;
    }

    public String getIs_showall() {
        return is_showall;
    }

    public void setIs_showall(String is_showall) {
        this.is_showall = is_showall;
    }

    public String getQueue() {
        return queue;
    }

    public void setQueue(String queue) {
        this.queue = queue;
    }

    public String getShangjia() {
        return shangjia;
    }

    public void setShangjia(String shangjia) {
        this.shangjia = shangjia;
    }

    public String getDisplay_standard() {
        return display_standard;
    }

    public void setDisplay_standard(String display_standard) {
        this.display_standard = display_standard;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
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

    public String getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public int getIsMenuset() {
        return isMenuset;
    }

    public void setIsMenuset(int isMenuset) {
        this.isMenuset = isMenuset;
    }


    public String getShouqing() {
        return shouqing;
    }

    public void setShouqing(String shouqing) {
        this.shouqing = shouqing;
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

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
