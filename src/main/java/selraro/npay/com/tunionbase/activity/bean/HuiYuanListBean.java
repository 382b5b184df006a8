/*
 * Holds a shop's member list: data wraps a list of guests, and each guest carries only a display
 * name and a mobile number. The getters and setters read and replace references, with no copying
 * or validation.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

/**
 * 店铺会员列表（手机号登录会员时选择）
 */
public class HuiYuanListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Has no initializer, so it stays null until setGuests is called.
         */
        private List<GuestsBean> guests;

        public List<GuestsBean> getGuests() {
            return guests;
        }

        public void setGuests(List<GuestsBean> guests) {
            this.guests = guests;
        }

        public static class GuestsBean {

            private String cname;
            private String mobile;

            public String getCname() {
                return cname;
            }

            public void setCname(String cname) {
                this.cname = cname;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }
    }
}
