/*
 * Holds a flat list of codes. Each DataBean pairs point fields (id, key, name, mobile) with card
 * fields (id, code, url), plus pay_order and role strings. The list is returned exactly as stored,
 * and every field is independent text that may be null.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

/**
 * 收银码/点单码列表, 每条是一个桌台上的一张码
 */
public class CashManagementBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String point_id;
        /**
         * point_key is kept apart from point_id and nothing here ties one to the other, so pass
         * whichever one the receiving call expects.
         */
        private String point_key;
        private String point_name;
        private String point_mobile;
        /**
         * This is text, so compare it with equals rather than ==, which compares references.
         */
        private String pay_order;
        private String role;
        /**
         * card_id and card_code are two separate strings for the same card entry; neither is
         * derived from the other here.
         */
        private String card_id;
        private String card_code;
        /**
         * Stored as received; the caller must check it for null before building an image or link
         * from it.
         */
        private String card_url;

        public String getPoint_id() {
            return point_id;
        }

        public void setPoint_id(String point_id) {
            this.point_id = point_id;
        }

        public String getPoint_key() {
            return point_key;
        }

        public void setPoint_key(String point_key) {
            this.point_key = point_key;
        }

        public String getPoint_name() {
            return point_name;
        }

        public void setPoint_name(String point_name) {
            this.point_name = point_name;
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

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getCard_id() {
            return card_id;
        }

        public void setCard_id(String card_id) {
            this.card_id = card_id;
        }

        public String getCard_code() {
            return card_code;
        }

        public void setCard_code(String card_code) {
            this.card_code = card_code;
        }

        public String getCard_url() {
            return card_url;
        }

        public void setCard_url(String card_url) {
            this.card_url = card_url;
        }
    }
}
