/*
 * Maps card-number prefixes to bank union numbers as a flat list under data. Lookups scan the list
 * with string tests, and the list is null until it is set.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

/**
 * 卡号前缀(卡BIN)与银行联行号对照表(assets/bankunion*.json)
 */
public class BankUnionBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * This is text, so leading zeros are kept and it is matched against the start of a card
         * number as a string, not as a number.
         */
        private String bankNo;
        private String bankUnionNo;

        public String getBankNo() {
            return bankNo;
        }

        public void setBankNo(String bankNo) {
            this.bankNo = bankNo;
        }

        public String getBankUnionNo() {
            return bankUnionNo;
        }

        public void setBankUnionNo(String bankUnionNo) {
            this.bankUnionNo = bankUnionNo;
        }
    }
}
