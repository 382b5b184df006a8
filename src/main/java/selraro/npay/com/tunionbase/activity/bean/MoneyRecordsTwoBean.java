/*
 * Defines only the row type for a money-record list, and the outer classes carry no fields of
 * their own, so the row is named MoneyRecordsTwoBean.DataBean.ResultBean. Each row holds one money
 * movement with its before and after balances as strings, plus a sameMonth flag.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;

/**
 * 资金记录; 每一行 ResultBean 由 MoneyRcordsRecycleVireHolderTwo 显示.
 */
public class MoneyRecordsTwoBean implements Serializable {

    public static class DataBean implements Serializable {

        public static class ResultBean implements Serializable {
            /**
             * A primitive boolean, so it is false unless it is set; nothing in this class derives
             * it from time, so whoever builds the list must set it on each row.
             */
            private boolean sameMonth;
            private String type;
            private String time;
            private String money;
            private String account_before;
            /**
             * Paired with account_before; this class does not check either balance against money.
             */
            private String account_after;

            public boolean getSameMonth() {
                return sameMonth;
            }

            public void setSameMonth(boolean sameMonth) {
                this.sameMonth = sameMonth;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getAccount_before() {
                return account_before;
            }

            public void setAccount_before(String account_before) {
                this.account_before = account_before;
            }

            public String getAccount_after() {
                return account_after;
            }

            public void setAccount_after(String account_after) {
                this.account_after = account_after;
            }
        }
    }
}
