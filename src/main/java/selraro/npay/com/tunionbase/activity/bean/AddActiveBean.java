/*
 * Holds the reply for recharge promotions as a wrapper around one data object, which carries two
 * summary strings and the list of recharge tiers. Every value is a String, so callers parse
 * amounts themselves, and any field that was never set stays null.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

/**
 * 储值卡充值活动(充多少送多少)列表及会员储值汇总
 */
public class AddActiveBean {

    /**
     * Stays null until setData is called; getData returns this same object, not a copy.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * sum and weixiaofen are summary strings next to the tier list; this class does not
         * compute them from the tiers.
         */
        private String sum;
        private String weixiaofen;
        /**
         * Each element is one tier that pairs recharge with return_money. The getter returns the
         * stored list itself, so a caller that edits the list changes this bean.
         */
        private List<RechargeInfoBean> rechargeInfo;

        public String getSum() {
            return sum;
        }

        public void setSum(String sum) {
            this.sum = sum;
        }

        public String getWeixiaofen() {
            return weixiaofen;
        }

        public void setWeixiaofen(String weixiaofen) {
            this.weixiaofen = weixiaofen;
        }

        public List<RechargeInfoBean> getRechargeInfo() {
            return rechargeInfo;
        }

        public void setRechargeInfo(List<RechargeInfoBean> rechargeInfo) {
            this.rechargeInfo = rechargeInfo;
        }

        /**
         * One tier, with its id kept as text next to its two amount strings.
         */
        public static class RechargeInfoBean {

            private String id;
            private String recharge;
            /**
             * This is text, like recharge, so both must be parsed before they are compared or
             * added; for example, "100" and "20" give 120 only after conversion.
             */
            private String return_money;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getRecharge() {
                return recharge;
            }

            public void setRecharge(String recharge) {
                this.recharge = recharge;
            }

            public String getReturn_money() {
                return return_money;
            }

            public void setReturn_money(String return_money) {
                this.return_money = return_money;
            }
        }
    }
}
