/*
 * Holds a shop's points rule as four strings. For example, consume 10 with score 1 earns 5 points
 * on a 50 yuan bill, and payScore 100 with payPrice 1 turns 300 points into 3 yuan. All four must
 * be parsed before such arithmetic.
 */
package selraro.npay.com.tunionbase.activity.bean;

/**
 * 店铺积分规则（score/shopinfo）：每消费 consume 元奖励 score 积分；payScore 积分抵用 payPrice 元
 */
public class JiFenBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String consume;
        private String score;
        private String payPrice;
        private String payScore;

        public String getConsume() {
            return consume;
        }

        public void setConsume(String consume) {
            this.consume = consume;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public void setPayPrice(String payPrice) {
            this.payPrice = payPrice;
        }

        public String getPayScore() {
            return payScore;
        }

        public void setPayScore(String payScore) {
            this.payScore = payScore;
        }
    }
}
