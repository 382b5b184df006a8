/*
 * Maps bank union numbers to bank names as a flat list under data. A lookup has to scan the list
 * and compare bankUnionNo strings, and the list is null until it is set.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

/**
 * 银行联行号与银行名称对照表(assets/bankname.json)
 */
public class BankNameBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * BankUnionBean has the same bankUnionNo field, so a card prefix can be resolved to a name
         * by matching entries across the two lists.
         */
        private String bankUnionNo;
        private String bankUnionName;

        public String getBankUnionNo() {
            return bankUnionNo;
        }

        public void setBankUnionNo(String bankUnionNo) {
            this.bankUnionNo = bankUnionNo;
        }

        public String getBankUnionName() {
            return bankUnionName;
        }

        public void setBankUnionName(String bankUnionName) {
            this.bankUnionName = bankUnionName;
        }
    }
}
