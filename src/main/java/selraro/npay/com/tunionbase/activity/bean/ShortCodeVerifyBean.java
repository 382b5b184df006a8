/*
 * Carries the result of checking a redemption code, a single card_code string inside data, which
 * stays null until setData is called.
 */
package selraro.npay.com.tunionbase.activity.bean;

/**
 * 核销码校验结果
 */
public class ShortCodeVerifyBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String card_code;

        public String getCard_code() {
            return card_code;
        }

        public void setCard_code(String card_code) {
            this.card_code = card_code;
        }
    }
}
