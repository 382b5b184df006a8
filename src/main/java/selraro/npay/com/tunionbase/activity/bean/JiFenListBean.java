/*
 * Wraps one page of a customer's points history. data holds a list of ListBean entries, each with
 * a date, shop name, deal type code, points and spending amount, all as strings. The class has no
 * parsing or paging logic of its own.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

/**
 * 客户积分记录（merchant/guestscore），分页
 */
public class JiFenListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until setList is called, so a missing list and an empty page are different states.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String date;
            private String shopName;
            /**
             * 0 消费奖励、1 抵用、3 赠送
             */
            private String dealType;
            private String score;
            /**
             * 消费金额
             */
            private String consume;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            /**
             * The codes are stored as text, so compare with string literals such as
             * "1".equals(getDealType()); an integer comparison would need parsing first.
             */
            public String getDealType() {
                return dealType;
            }

            public void setDealType(String dealType) {
                this.dealType = dealType;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getConsume() {
                return consume;
            }

            public void setConsume(String consume) {
                this.consume = consume;
            }
        }
    }
}
