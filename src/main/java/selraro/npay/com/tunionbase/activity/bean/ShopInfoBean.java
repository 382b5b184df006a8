/*
 * Holds one shop's details as a flat DataBean of Strings: name, location parts, coordinates, two
 * category Id/Name pairs, a contact number, opening times and doCodeConfig. The outer class and
 * DataBean are Serializable. Because the JVM derives a serialVersionUID from the fields, changing
 * any field breaks reading previously serialized copies. Field names mix camel case and
 * underscores, and the JavaBeans property name comes from the accessor, so getHouse_num yields
 * house_num.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;

/**
 * 店铺信息, ?r=merchant/ShopShow 的返回.
 */
public class ShopInfoBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String shopName;
        /**
         * province, city and address are independent Strings; nothing here joins them into one
         * address.
         */
        private String province;
        private String city;
        private String address;
        private String house_num;
        /**
         * Longitude and latitude are Strings, so map or distance code needs Double.parseDouble. It
         * throws NumberFormatException on empty or non-numeric text and NullPointerException on
         * null.
         */
        private String shop_longitude;
        private String shop_latitude;
        /**
         * The sort fields form first and second Id/Name pairs, each set on its own, so changing
         * sort_first_id does not clear the second pair.
         */
        private String sort_first_id;
        private String sort_first_name;
        private String sort_second_id;
        private String sort_second_name;
        private String contact_mobile;
        /**
         * start_time and end_time are plain text. Any comparison of the two, including a range
         * that crosses midnight, needs parsing outside this class.
         */
        private String start_time;
        private String end_time;
        /**
         * doCodeConfig is a String with no parsing in this class.
         */
        private String doCodeConfig;

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getHouse_num() {
            return house_num;
        }

        public void setHouse_num(String house_num) {
            this.house_num = house_num;
        }

        public String getShop_longitude() {
            return shop_longitude;
        }

        public void setShop_longitude(String shop_longitude) {
            this.shop_longitude = shop_longitude;
        }

        public String getShop_latitude() {
            return shop_latitude;
        }

        public void setShop_latitude(String shop_latitude) {
            this.shop_latitude = shop_latitude;
        }

        public String getSort_first_id() {
            return sort_first_id;
        }

        public void setSort_first_id(String sort_first_id) {
            this.sort_first_id = sort_first_id;
        }

        public String getSort_first_name() {
            return sort_first_name;
        }

        public void setSort_first_name(String sort_first_name) {
            this.sort_first_name = sort_first_name;
        }

        public String getSort_second_id() {
            return sort_second_id;
        }

        public void setSort_second_id(String sort_second_id) {
            this.sort_second_id = sort_second_id;
        }

        public String getSort_second_name() {
            return sort_second_name;
        }

        public void setSort_second_name(String sort_second_name) {
            this.sort_second_name = sort_second_name;
        }

        public String getContact_mobile() {
            return contact_mobile;
        }

        public void setContact_mobile(String contact_mobile) {
            this.contact_mobile = contact_mobile;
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

        public String getDoCodeConfig() {
            return doCodeConfig;
        }

        public void setDoCodeConfig(String doCodeConfig) {
            this.doCodeConfig = doCodeConfig;
        }
    }
}
