/*
 * Describes the cashier payment methods in two lists: universal methods and customized methods.
 * Both entry types share type_id, type_name and a type_show flag kept as text, but only customized
 * entries carry coupons. Each coupon holds its id, name, type, price, face value and discount, all
 * as strings, so a caller must parse them before doing any arithmetic. Getters return the stored
 * lists themselves, so changes a caller makes to a returned list show up in this bean.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 收银方式: 通用方式和自定义方式(自定义方式可带抵用券)
 */
public class ShouYinFangShiBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Universal entries have no coupon field; a method that offers coupons must come from the
         * customize list.
         */
        private List<UniversalBean> universal;
        /**
         * Null until set, as is universal, so each list needs its own null check before it is
         * iterated.
         */
        private List<CustomizeBean> customize;

        public List<UniversalBean> getUniversal() {
            return universal;
        }

        public void setUniversal(List<UniversalBean> universal) {
            this.universal = universal;
        }

        public List<CustomizeBean> getCustomize() {
            return customize;
        }

        public void setCustomize(List<CustomizeBean> customize) {
            this.customize = customize;
        }

        public static class UniversalBean {
            private String type_id;
            private String type_name;
            /**
             * Matched as text: only the exact string "1" means shown, and any other value, null
             * included, does not.
             */
            private String type_show; //"1" 显示

            public String getType_id() {
                return type_id;
            }

            public void setType_id(String type_id) {
                this.type_id = type_id;
            }

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public String getType_show() {
                return type_show;
            }

            public void setType_show(String type_show) {
                this.type_show = type_show;
            }
        }

        public static class CustomizeBean {
            private String type_id;
            private String type_name;
            private String type_show; //"1" 显示
            /**
             * Declared as an ArrayList rather than a List, so setCoupons needs a concrete
             * ArrayList; the field is null until it is set.
             */
            private ArrayList<ListBean> coupons;

            public String getType_id() {
                return type_id;
            }

            public void setType_id(String type_id) {
                this.type_id = type_id;
            }

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public String getType_show() {
                return type_show;
            }

            public void setType_show(String type_show) {
                this.type_show = type_show;
            }

            public ArrayList<ListBean> getCoupons() {
                return coupons;
            }

            public void setCoupons(ArrayList<ListBean> coupons) {
                this.coupons = coupons;
            }

            /**
             * One coupon; it has the same zacId and couponName fields as entries of
             * ShouYingFangSHiYouHuiListBean, plus a type and its amounts.
             */
            public static class ListBean {
                private String zacId;
                private String couponName;
                private String couponType; //"1" 折扣券 "0" 金额券
                /**
                 * Text, so price and value must be parsed before they are compared; as strings
                 * "10" sorts before "9".
                 */
                private String price; //券的售价
                private String value; //券的面值
                /**
                 * Kept as a percentage in text form, so using it as a rate needs parsing and
                 * dividing by 100, for example "85" gives 0.85.
                 */
                private String discount; //折扣(百分数)

                public String getZacId() {
                    return zacId;
                }

                public void setZacId(String zacId) {
                    this.zacId = zacId;
                }

                public String getCouponName() {
                    return couponName;
                }

                public void setCouponName(String couponName) {
                    this.couponName = couponName;
                }

                public String getCouponType() {
                    return couponType;
                }

                public void setCouponType(String couponType) {
                    this.couponType = couponType;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public String getDiscount() {
                    return discount;
                }

                public void setDiscount(String discount) {
                    this.discount = discount;
                }
            }
        }
    }
}
