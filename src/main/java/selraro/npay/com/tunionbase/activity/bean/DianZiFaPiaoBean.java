/*
 * Wraps invoice details in three levels, DianZiFaPiaoBean, DataBean and TexInfoBean. Each level is
 * Serializable so the whole chain survives Java serialization; a non-serializable level would
 * raise NotSerializableException when the object is written.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;

/**
 * 店铺的电子发票开票信息(税号, 名称, 地址, 电话, 账号), 可放进 Intent
 */
public class DianZiFaPiaoBean implements Serializable {

    /**
     * Reaching a field takes getData().getTexInfo(), and either step can return null, so both need
     * a check.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * No level declares a serialVersionUID. Changing any fields changes the computed id, and forms
     * serialized under the old shape stop reading back.
     */
    public static class DataBean implements Serializable {

        private TexInfoBean texInfo;

        public TexInfoBean getTexInfo() {
            return texInfo;
        }

        public void setTexInfo(TexInfoBean texInfo) {
            this.texInfo = texInfo;
        }

        public static class TexInfoBean implements Serializable {

            /**
             * All five values are plain Strings with no format checks. Each is stored exactly as
             * given, including spaces or an empty value.
             */
            private String tex;
            private String identity;
            private String saleaddress;
            private String salephone;
            private String saleaccount;

            public String getTex() {
                return tex;
            }

            public void setTex(String tex) {
                this.tex = tex;
            }

            public String getIdentity() {
                return identity;
            }

            public void setIdentity(String identity) {
                this.identity = identity;
            }

            public String getSaleaddress() {
                return saleaddress;
            }

            public void setSaleaddress(String saleaddress) {
                this.saleaddress = saleaddress;
            }

            public String getSalephone() {
                return salephone;
            }

            public void setSalephone(String salephone) {
                this.salephone = salephone;
            }

            public String getSaleaccount() {
                return saleaccount;
            }

            public void setSaleaccount(String saleaccount) {
                this.saleaccount = saleaccount;
            }
        }
    }
}
