/*
 * Maps an order-creation response in which data carries out_trade_no and a nested pay_info block.
 * The field names in that block match the parameters of a WeChat Pay app request. fastjson fills
 * the whole tree, and one field is renamed by an annotation because its JSON key cannot be a Java
 * identifier.
 */
package selraro.npay.com.tunionbase.activity.bean;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;

/**
 * 微信下单, ?r=recharge/unifiedorder 与 ?r=recharge/rechargeshop 的返回; pay_info 是调起微信支付的参数.
 */
public class PayBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Separate from pay_info, so it can still be read when pay_info is null.
         */
        private String out_trade_no;
        private Pay_infoBean pay_info;

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public void setOut_trade_no(String out_trade_no) {
            this.out_trade_no = out_trade_no;
        }

        public Pay_infoBean getPay_info() {
            return pay_info;
        }

        public void setPay_info(Pay_infoBean pay_info) {
            this.pay_info = pay_info;
        }

        public static class Pay_infoBean implements Serializable {
            private String partnerid;
            private String prepayid;
            /**
             * package is a Java keyword and cannot name a field, so this annotation binds the JSON
             * key "package" to package1; without it, package1 stays null after parsing.
             */
            @JSONField(name = "package")
            private String package1;
            private String noncestr;
            /**
             * timestamp and noncestr stay strings so they pass through unchanged, with no numeric
             * conversion that could alter their form.
             */
            private String timestamp;
            /**
             * The signature covers the other values as they were sent, so changing any of them
             * before use makes it fail to match.
             */
            private String sign;

            public String getPartnerid() {
                return partnerid;
            }

            public void setPartnerid(String partnerid) {
                this.partnerid = partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public void setPrepayid(String prepayid) {
                this.prepayid = prepayid;
            }

            public String getPackage1() {
                return package1;
            }

            public void setPackage1(String package1) {
                this.package1 = package1;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public void setNoncestr(String noncestr) {
                this.noncestr = noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }
        }
    }
}
