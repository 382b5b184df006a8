/*
 * Carries one offer record as a plain serializable value. Amounts are kept as doubles, while
 * identifiers and all times are kept as unparsed strings. Code outside the class reaches each
 * field only through its own getter and setter pair. No method here validates, converts or links
 * fields, so any meaning tied to type, red_type or youhuitype is applied by callers.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class's structure. Adding,
 * removing or retyping a field therefore makes previously serialized instances unreadable.
 */
public class YouHuiBean implements Serializable {

    /**
     * Primitive doubles and ints such as this one read as 0 until a setter runs, so an unset
     * amount cannot be told apart from a real zero.
     */
    private double condition;
    private double offset_amount;
    private String youhui_id;
    private String start_time;
    private String end_time;
    /**
     * Timestamps are plain strings. Nothing here parses them or checks them against end_timestamp,
     * so a start later than the end is accepted as is.
     */
    private String start_timestamp;
    private String end_timestamp;
    private String shiyong;

    private int red_type;
    private String red_guest_id;
    private double red_money;
    private String red_start_timestamp;//红包领取开始时间
    private String red_end_timestamp;//红包领取结束时间

    private String guest_coupon_id;
    private int type;

    //折扣类型优惠券折扣
    private String discount;
    /**
     * Unlike the other amounts this one is boxed, so it stays null until set. getResult can then
     * return null, and unboxing that into a double throws NullPointerException.
     */
    private Double result;//现金类型优惠券减免金额

    //菜品类型优惠券菜品名称
    private String coupon_name;
    /**
     * Stored as a single string and never split into separate ids here, so any delimiter format is
     * set by whoever fills it.
     */
    private String menu_ids;

    private String coupon_name_show;

    private int youhuitype;

    public int getYouhuitype() {
        return youhuitype;
    }

    public void setYouhuitype(int youhuitype) {
        this.youhuitype = youhuitype;
    }

    public String getShopStr() {
        return shopStr;
    }

    public void setShopStr(String shopStr) {
        this.shopStr = shopStr;
    }

    /**
     * Declared after its accessors, which Java field order does not affect. Like the other
     * reference fields, it is null until set.
     */
    private String shopStr;

    public String getCoupon_name_show() {
        return coupon_name_show;
    }

    public void setCoupon_name_show(String coupon_name_show) {
        this.coupon_name_show = coupon_name_show;
    }

    public String getMenu_ids() {
        return menu_ids;
    }

    public void setMenu_ids(String menu_ids) {
        this.menu_ids = menu_ids;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public Double getResult() {
        return result;
    }

    public void setResult(Double result) {
        this.result = result;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGuest_coupon_id() {
        return guest_coupon_id;
    }

    public void setGuest_coupon_id(String guest_coupon_id) {
        this.guest_coupon_id = guest_coupon_id;
    }

    public String getShiyong() {
        return shiyong;
    }

    public void setShiyong(String shiyong) {
        this.shiyong = shiyong;
    }

    public String getYouhui_id() {
        return youhui_id;
    }

    public void setYouhui_id(String youhui_id) {
        this.youhui_id = youhui_id;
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

    public String getStart_timestamp() {
        return start_timestamp;
    }

    public void setStart_timestamp(String start_timestamp) {
        this.start_timestamp = start_timestamp;
    }

    public String getEnd_timestamp() {
        return end_timestamp;
    }

    public void setEnd_timestamp(String end_timestamp) {
        this.end_timestamp = end_timestamp;
    }

    public double getCondition() {
        return condition;
    }

    public void setCondition(double condition) {
        this.condition = condition;
    }

    public double getOffset_amount() {
        return offset_amount;
    }

    public void setOffset_amount(double offset_amount) {
        this.offset_amount = offset_amount;
    }

    public int getRed_type() {
        return red_type;
    }

    public void setRed_type(int red_type) {
        this.red_type = red_type;
    }

    public String getRed_guest_id() {
        return red_guest_id;
    }

    public void setRed_guest_id(String red_guest_id) {
        this.red_guest_id = red_guest_id;
    }

    public double getRed_money() {
        return red_money;
    }

    public void setRed_money(double red_money) {
        this.red_money = red_money;
    }

    public String getRed_start_timestamp() {
        return red_start_timestamp;
    }

    public void setRed_start_timestamp(String red_start_timestamp) {
        this.red_start_timestamp = red_start_timestamp;
    }

    public String getRed_end_timestamp() {
        return red_end_timestamp;
    }

    public void setRed_end_timestamp(String red_end_timestamp) {
        this.red_end_timestamp = red_end_timestamp;
    }

    @Override
    public String toString() {
        // Reports only offset_amount and red_money, so two instances that differ in any other
        // field print identically. For example, offset 5.0 with red money unset gives "offset=5.0,
        // red_money=0.0".
        return "offset=" + offset_amount + ", red_money=" + red_money;
    }
}
