/*
 * Holds the list of cashier devices bound to a shop inside a data object. Each HposBean has a
 * device code, a display name and a login mode, all as text. Only plain accessors are provided,
 * and the types are not Serializable.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

/**
 * 店铺绑定的 HPOS 收银设备列表
 */
public class WiFiListBean {
    /**
     * Null until set, so check it before calling getHpos().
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
         * Returned by reference and may be null when no list was set.
         */
        private List<HposBean> hpos;

        public List<HposBean> getHpos() {
            return hpos;
        }

        public void setHpos(List<HposBean> hpos) {
            this.hpos = hpos;
        }

        public static class HposBean {
            private String code; //设备编号
            private String tag; //设备名称
            /**
             * The login mode is free text here, and its allowed values are not checked.
             */
            private String login_action; //登录方式

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getLogin_action() {
                return login_action;
            }

            public void setLogin_action(String login_action) {
                this.login_action = login_action;
            }
        }
    }
}
