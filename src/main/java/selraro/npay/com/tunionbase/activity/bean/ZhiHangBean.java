/*
 * Wraps a list of bank branches under data.list, each pairing a branch name with its code, both as
 * text.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

/**
 * 开户支行列表
 */
public class ZhiHangBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until set; check it before iterating branches.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String bankBranch; //支行名称
            /**
             * Kept as a String so any leading zeros survive; parsing it to a number would drop
             * them.
             */
            private String bankCode; //联行号

            public String getBankBranch() {
                return bankBranch;
            }

            public void setBankBranch(String bankBranch) {
                this.bankBranch = bankBranch;
            }

            public String getBankCode() {
                return bankCode;
            }

            public void setBankCode(String bankCode) {
                this.bankCode = bankCode;
            }
        }
    }
}
