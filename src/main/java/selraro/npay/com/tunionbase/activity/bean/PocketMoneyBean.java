/*
 * Reads one balance value nested under data.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;

/**
 * 可提现余额, ?r=merchant/UserInfo 的返回.
 */
public class PocketMoneyBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Kept as text, so a value such as "12.50" must be parsed before it is compared with an
         * amount; it is null when the key is missing.
         */
        private String balance;

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }
    }
}
