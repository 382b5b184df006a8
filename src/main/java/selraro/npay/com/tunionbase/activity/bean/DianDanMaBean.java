/*
 * Holds one point record as Strings (point_id, point_name, role, number_people, point_mobile,
 * pay_order and point_key), plus a list of DataBean entries. Each entry repeats point_id,
 * point_name and role and adds card_code, card_id and card_url. Both classes implement
 * Serializable and hold only Strings and a List, so an instance can be serialized when the list
 * assigned to data is itself serializable. Accessors only read or replace fields.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;
import java.util.List;

public class DianDanMaBean implements Serializable{

    /**
     *      * point_id : 65
     *      * point_name : 15团1
     *      * role : 客服
     *      * number_people : 2
     *      *  point_mobile[point_id]=has[point_key]
     *      * pay_order:0
     */

    private String number_people;
    private String point_id;
    private String point_name;
    private String role;
    private String point_mobile;
    private String pay_order;
    private String point_key;
    /**
     * Starts null. The setter keeps the caller's list object as it is, so passing null leaves
     * getData returning null.
     */
    private List<DataBean> data;

    public String getNumber_people() {
        return number_people;
    }

    public void setNumber_people(String number_people) {
        this.number_people = number_people;
    }

    public String getPoint_id() {
        return point_id;
    }

    public void setPoint_id(String point_id) {
        this.point_id = point_id;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }
    public String getPoint_name() {
        return point_name;
    }

    public void setPoint_name(String point_name) {
        this.point_name = point_name;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getPoint_mobile() {
        return point_mobile;
    }

    public void setPoint_mobile(String point_mobile) {
        this.point_mobile = point_mobile;
    }

    public String getPay_order() {
        return pay_order;
    }

    public void setPay_order(String pay_order) {
        this.pay_order = pay_order;
    }

    public String getPoint_key() {
        return point_key;
    }

    public void setPoint_key(String point_key) {
        this.point_key = point_key;
    }

    /**
     * Each entry keeps its own point_id, point_name and role, apart from the outer record's;
     * nothing here checks that they match.
     */
    public static class DataBean implements Serializable{

        private String point_name;
        private String role;
        private String point_id;

        public String getPoint_name() {
            return point_name;
        }

        public void setPoint_name(String point_name) {
            this.point_name = point_name;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getPoint_id() {
            return point_id;
        }

        public void setPoint_id(String point_id) {
            this.point_id = point_id;
        }

        /**
         * These card fields start null and are set independently of the point fields above.
         */
        private String card_code;
        private String card_id;
        private String card_url;

        public String getCard_code() {
            return card_code;
        }

        public void setCard_code(String card_code) {
            this.card_code = card_code;
        }

        public String getCard_id() {
            return card_id;
        }

        public void setCard_id(String card_id) {
            this.card_id = card_id;
        }

        public String getCard_url() {
            return card_url;
        }

        public void setCard_url(String card_url) {
            this.card_url = card_url;
        }
    }
}
