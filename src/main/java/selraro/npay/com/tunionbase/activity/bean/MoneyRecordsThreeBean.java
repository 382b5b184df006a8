/*
 * Maps a paged response in which the paging cursor and the page's rows are siblings inside data,
 * so one call yields both. Each row keeps its values as text, and the caller sends the cursor back
 * to fetch the following page.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 提现记录, ?r=weixin/Tixianrecord 的返回; lastCashTime 是下一页的起点.
 */
public class MoneyRecordsThreeBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Null when the key is absent, which leaves a caller with no cursor for a further request;
         * it is kept as an opaque string and is never parsed here.
         */
        private String lastCashTime;
        /**
         * A null list and an empty list both mean this page has no rows, but only the empty list
         * is safe to iterate.
         */
        private List<ResultBean> result;

        public String getLastCashTime() {
            return lastCashTime;
        }

        public void setLastCashTime(String lastCashTime) {
            this.lastCashTime = lastCashTime;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public static class ResultBean implements Serializable {
            private String type;
            private String time;
            private String money;
            /**
             * Holds the balance text as sent; this row type has no after-balance field, unlike the
             * row in MoneyRecordsTwoBean.
             */
            private String account_before;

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
        }
    }
}
