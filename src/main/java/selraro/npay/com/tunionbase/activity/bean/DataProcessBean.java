/*
 * Groups business statistics into five PeriodBean values that share one field layout, reached
 * through getData() and then one getter per period. Nothing is computed here: every number is
 * stored as set, and a period that was never set reads back as null, while the numbers inside a
 * set period default to zero.
 */
package selraro.npay.com.tunionbase.activity.bean;

/**
 * 经营数据: 今日/7天/30天/90天/365天各一组统计, 每组字段相同
 */
public class DataProcessBean {

    /**
     * Null until setData is called, so callers must check it before reading any period.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built without an outer DataProcessBean; it only holds references
     * to the five periods and does not check that they differ.
     */
    public static class DataBean {

        /**
         * Each period field may be null on its own. The number in the name is the only thing
         * telling them apart, so code that picks a period must map it explicitly, for example 7 to
         * getData7().
         */
        private PeriodBean data1;
        private PeriodBean data7;
        private PeriodBean data30;
        private PeriodBean data90;
        private PeriodBean data365;

        public PeriodBean getData1() {
            return data1;
        }

        public void setData1(PeriodBean data1) {
            this.data1 = data1;
        }

        public PeriodBean getData7() {
            return data7;
        }

        public void setData7(PeriodBean data7) {
            this.data7 = data7;
        }

        public PeriodBean getData30() {
            return data30;
        }

        public void setData30(PeriodBean data30) {
            this.data30 = data30;
        }

        public PeriodBean getData90() {
            return data90;
        }

        public void setData90(PeriodBean data90) {
            this.data90 = data90;
        }

        public PeriodBean getData365() {
            return data365;
        }

        public void setData365(PeriodBean data365) {
            this.data365 = data365;
        }

        /**
         * One period's figures. All five fields use this type, so code written against PeriodBean
         * works for any period.
         */
        public static class PeriodBean {

            /**
             * Amounts are double and counts are int. Unset values read as 0.0 and 0, so a missing
             * field and a real zero look the same.
             */
            private double yuePay;
            private double normalPay;
            private int newGuestNum;
            private int oldGuestNum;
            private double newMoney;
            private double oldMoey;
            private double dingdanzonge;
            private int dingdanshu;
            private double recharge;

            public double getYuePay() {
                return yuePay;
            }

            public void setYuePay(double yuePay) {
                this.yuePay = yuePay;
            }

            public double getNormalPay() {
                return normalPay;
            }

            public void setNormalPay(double normalPay) {
                this.normalPay = normalPay;
            }

            public int getNewGuestNum() {
                return newGuestNum;
            }

            public void setNewGuestNum(int newGuestNum) {
                this.newGuestNum = newGuestNum;
            }

            public int getOldGuestNum() {
                return oldGuestNum;
            }

            public void setOldGuestNum(int oldGuestNum) {
                this.oldGuestNum = oldGuestNum;
            }

            public double getNewMoney() {
                return newMoney;
            }

            public void setNewMoney(double newMoney) {
                this.newMoney = newMoney;
            }

            public double getOldMoey() {
                return oldMoey;
            }

            public void setOldMoey(double oldMoey) {
                this.oldMoey = oldMoey;
            }

            public double getDingdanzonge() {
                return dingdanzonge;
            }

            public void setDingdanzonge(double dingdanzonge) {
                this.dingdanzonge = dingdanzonge;
            }

            public int getDingdanshu() {
                return dingdanshu;
            }

            public void setDingdanshu(int dingdanshu) {
                this.dingdanshu = dingdanshu;
            }

            public double getRecharge() {
                return recharge;
            }

            public void setRecharge(double recharge) {
                this.recharge = recharge;
            }
        }
    }
}
