/*
 * Holds the current user's profile in a data object: account name, phone, merchant name, password
 * state, qualification review status, review remark and settlement bank details. Only plain
 * get/set pairs work on these fields, with no checks. hasPwd is the only numeric field, and every
 * other field is a String that may be null.
 */
package selraro.npay.com.tunionbase.activity.bean;

/**
 * 用户中心 merchant/MyInfo
 */
public class UserCenterBean {
    /**
     * Null until set, so every read of a profile field must first check getData().
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Plain text fields, stored exactly as set.
         */
        private String userName;
        private String mobile;
        /**
         * 商户名称
         */
        private String jituan;
        /**
         * 0=未设置密码
         */
        private int hasPwd;
        /**
         * 0,4=审核中 1=未申请 2=未通过 其他=已通过
         */
        private String zizhirenzheng;
        /**
         * 未通过的原因
         */
        private String wxinfo;
        /**
         * 结算银行
         */
        private String backName;
        /**
         * 结算卡号
         */
        private String backNum;

        /**
         * Returns the stored name as is, which may be null.
         */
        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getJituan() {
            return jituan;
        }

        public void setJituan(String jituan) {
            this.jituan = jituan;
        }

        /**
         * hasPwd is a primitive int, so it is 0 when it was never set, which is the same value
         * that marks no password.
         */
        public int getHasPwd() {
            return hasPwd;
        }

        public void setHasPwd(int hasPwd) {
            this.hasPwd = hasPwd;
        }

        /**
         * A status code kept as text, so compare it with equals, never with ==. Two different
         * codes, "0" and "4", share one meaning.
         */
        public String getZizhirenzheng() {
            return zizhirenzheng;
        }

        public void setZizhirenzheng(String zizhirenzheng) {
            this.zizhirenzheng = zizhirenzheng;
        }

        /**
         * Only meaningful when the review status is the rejected code.
         */
        public String getWxinfo() {
            return wxinfo;
        }

        public void setWxinfo(String wxinfo) {
            this.wxinfo = wxinfo;
        }

        public String getBackName() {
            return backName;
        }

        public void setBackName(String backName) {
            this.backName = backName;
        }

        /**
         * Returned exactly as stored, with no masking applied here.
         */
        public String getBackNum() {
            return backNum;
        }

        public void setBackNum(String backNum) {
            this.backNum = backNum;
        }
    }
}
