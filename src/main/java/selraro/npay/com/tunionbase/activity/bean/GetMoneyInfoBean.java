/*
 * Carries the balance and bank-card summary for the withdrawal page, reached through getData().
 */
package selraro.npay.com.tunionbase.activity.bean;

/**
 * 提现页商户余额信息（weixin/Tixian）
 */
public class GetMoneyInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * shopAccount : 余额（分）
         * bank : 开户银行
         * bankcodefour : 银行卡后四位
         */
        private String shopAccount;
        private String bank;
        /**
         * Kept as a String so a last-four value such as "0123" keeps its leading zero, which an
         * int would drop.
         */
        private String bankcodefour;

        /**
         * Returns the raw amount in fen as text; "12345" is 123.45 yuan after parsing and dividing
         * by 100.
         */
        public String getShopAccount() {
            return shopAccount;
        }

        public void setShopAccount(String shopAccount) {
            this.shopAccount = shopAccount;
        }

        public String getBank() {
            return bank;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        public String getBankcodefour() {
            return bankcodefour;
        }

        public void setBankcodefour(String bankcodefour) {
            this.bankcodefour = bankcodefour;
        }
    }
}
