/*
 * Models a page response in three parts held by DataBean: a JituanInfoBean with group-wide text
 * and images, a LinkCopyBean of four link Strings, and a list of ShopsInfoBean entries, one per
 * shop. LinkCopyBean is used twice, once in DataBean and once inside each ShopsInfoBean, so the
 * same four fields appear at both levels. No class here implements Serializable, so as they stand
 * these beans cannot go through ObjectOutputStream or a Serializable extra.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

/**
 * 商户主页: 集团信息、各门店信息和分享链接
 */
public class ShopShowBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * shopCount is a String separate from shops_info, so nothing forces it to match
         * shops_info.size(). Code that needs the number of entries actually present should use the
         * list.
         */
        private String shopCount; //门店数量
        /**
         * The accessors keep the underscore, as in getJituan_info, so JavaBeans introspection
         * reports the property as jituan_info.
         */
        private JituanInfoBean jituan_info;
        private LinkCopyBean link_copy;
        /**
         * The list is null until set, and getShops_info returns the stored list itself.
         */
        private List<ShopsInfoBean> shops_info;

        public String getShopCount() {
            return shopCount;
        }

        public void setShopCount(String shopCount) {
            this.shopCount = shopCount;
        }

        public JituanInfoBean getJituan_info() {
            return jituan_info;
        }

        public void setJituan_info(JituanInfoBean jituan_info) {
            this.jituan_info = jituan_info;
        }

        public LinkCopyBean getLink_copy() {
            return link_copy;
        }

        public void setLink_copy(LinkCopyBean link_copy) {
            this.link_copy = link_copy;
        }

        public List<ShopsInfoBean> getShops_info() {
            return shops_info;
        }

        public void setShops_info(List<ShopsInfoBean> shops_info) {
            this.shops_info = shops_info;
        }

        public static class JituanInfoBean {
            private String jituan;
            /**
             * jituan_photo and jituan_img are separate fields; setting one leaves the other
             * unchanged.
             */
            private String jituan_photo;
            private String jituan_descri;
            /**
             * String.split(";") drops trailing empty strings, so "a;b;" gives two paths.
             */
            private String jituan_img; //图片路径, 分号分隔

            public String getJituan() {
                return jituan;
            }

            public void setJituan(String jituan) {
                this.jituan = jituan;
            }

            public String getJituan_photo() {
                return jituan_photo;
            }

            public void setJituan_photo(String jituan_photo) {
                this.jituan_photo = jituan_photo;
            }

            public String getJituan_descri() {
                return jituan_descri;
            }

            public void setJituan_descri(String jituan_descri) {
                this.jituan_descri = jituan_descri;
            }

            public String getJituan_img() {
                return jituan_img;
            }

            public void setJituan_img(String jituan_img) {
                this.jituan_img = jituan_img;
            }
        }

        /**
         * 点单/客户/预约/排号的链接
         */
        public static class LinkCopyBean {
            /**
             * The four links are independent Strings, and any of them is null when not set, so
             * code that copies or opens one checks it first.
             */
            private String orderHref;
            private String guestHref;
            private String yuyueHref;
            private String paihaoHref;

            public String getOrderHref() {
                return orderHref;
            }

            public void setOrderHref(String orderHref) {
                this.orderHref = orderHref;
            }

            public String getGuestHref() {
                return guestHref;
            }

            public void setGuestHref(String guestHref) {
                this.guestHref = guestHref;
            }

            public String getYuyueHref() {
                return yuyueHref;
            }

            public void setYuyueHref(String yuyueHref) {
                this.yuyueHref = yuyueHref;
            }

            public String getPaihaoHref() {
                return paihaoHref;
            }

            public void setPaihaoHref(String paihaoHref) {
                this.paihaoHref = paihaoHref;
            }
        }

        /**
         * ShopsInfoBean can refer to LinkCopyBean by its simple name because both are nested in
         * DataBean.
         */
        public static class ShopsInfoBean {
            private String shop_id;
            private String shop_name;
            /**
             * per_capita_consumption is text, so averaging or sorting shops by it needs parsing; a
             * String sort puts "100" before "50".
             */
            private String per_capita_consumption;
            private String address;
            private String contact_mobile;
            private String start_time;
            private String end_time;
            /**
             * Each shop carries its own LinkCopyBean, separate from DataBean.link_copy; changing
             * one does not change the other.
             */
            private LinkCopyBean link_copy;

            public String getShop_id() {
                return shop_id;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getPer_capita_consumption() {
                return per_capita_consumption;
            }

            public void setPer_capita_consumption(String per_capita_consumption) {
                this.per_capita_consumption = per_capita_consumption;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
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

            public LinkCopyBean getLink_copy() {
                return link_copy;
            }

            public void setLink_copy(LinkCopyBean link_copy) {
                this.link_copy = link_copy;
            }
        }
    }
}
