/*
 * Lists the coupons attached to a payment method, and each entry holds only a zacId and a
 * couponName. Both data and list are null until they are set, so a reader should check both before
 * iterating.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

/**
 * 收银方式下挂的抵用券列表
 */
public class ShouYingFangSHiYouHuiListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * Uses the same field name as the coupon entries in ShouYinFangShiBean, so the two
             * lists can be matched on zacId with string equals.
             */
            private String zacId;
            private String couponName;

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
        }
    }
}
