/*
 * Carries a merchant's settlement rates and allowed settlement choices as plain Strings, reached
 * through getData(); any conversion or splitting is left to the caller.
 */
package selraro.npay.com.tunionbase.activity.bean;

/**
 * 结算费率: 按笔/按比例/按时间的费率(百分数的一百倍)和可选结算方式(逗号分隔)
 */
public class FeiLvBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * All three rates are Strings that stay null until set, so each needs a null check and a
         * parse before any arithmetic.
         */
        private String indent_fee;
        private String fee_cost;
        private String time_cost;
        /**
         * split(",") turns "1,2" into the two entries "1" and "2"; an empty string yields one
         * empty entry, and an unset null value throws.
         */
        private String liquidation_type;

        public String getIndent_fee() {
            return indent_fee;
        }

        public void setIndent_fee(String indent_fee) {
            this.indent_fee = indent_fee;
        }

        public String getFee_cost() {
            return fee_cost;
        }

        public void setFee_cost(String fee_cost) {
            this.fee_cost = fee_cost;
        }

        public String getTime_cost() {
            return time_cost;
        }

        public void setTime_cost(String time_cost) {
            this.time_cost = time_cost;
        }

        public String getLiquidation_type() {
            return liquidation_type;
        }

        public void setLiquidation_type(String liquidation_type) {
            this.liquidation_type = liquidation_type;
        }
    }
}
