/*
 * Bundles one outgoing send: type says which of the three content fields applies, and guestIdList
 * names the recipients. The whole object passes between screens through Java serialization, so
 * every non-null field value must be serializable. Nothing here ties type to the field that is
 * filled, so readers pick the field to read from type, and the unused ones stay null.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 要发送的内容 (群发消息 qunfa / 优惠券 youhuiquan / 会员卡 huiyuan) 与接收的客户, 在界面之间用 Intent 传递.
 */
public class QunFaBean implements Serializable {
    /**
     * A free string rather than an enum, so a misspelled value still compiles and is only caught
     * where it is compared.
     */
    private String type;
    /**
     * Holds the ids as strings in the order given; duplicates are not removed here.
     */
    private List<String> guestIdList;
    private QunfaB qunfaB;
    private HuiYuanBean huiYuanBean;
    /**
     * Declared as YouHuiQuanBean.DataBean; serializing a QunFaBean throws NotSerializableException
     * if a non-null value here is not Serializable.
     */
    private YouHuiQuanBean.DataBean youHuiQuanBean;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getGuestIdList() {
        return guestIdList;
    }

    public void setGuestIdList(List<String> guestIdList) {
        this.guestIdList = guestIdList;
    }

    public QunfaB getQunfaB() {
        return qunfaB;
    }

    public void setQunfaB(QunfaB qunfaB) {
        this.qunfaB = qunfaB;
    }

    public HuiYuanBean getHuiYuanBean() {
        return huiYuanBean;
    }

    public void setHuiYuanBean(HuiYuanBean huiYuanBean) {
        this.huiYuanBean = huiYuanBean;
    }

    public YouHuiQuanBean.DataBean getYouHuiQuanBean() {
        return youHuiQuanBean;
    }

    public void setYouHuiQuanBean(YouHuiQuanBean.DataBean youHuiQuanBean) {
        this.youHuiQuanBean = youHuiQuanBean;
    }

    /**
     * Message content made up of id, title, body and creation time, all strings, with no check
     * here that the title or body is filled.
     */
    public static class QunfaB implements Serializable {
        private String msg_id;
        private String msg_title;
        private String msg_context;
        private String create_time;

        public String getMsg_id() {
            return msg_id;
        }

        public void setMsg_id(String msg_id) {
            this.msg_id = msg_id;
        }

        public String getMsg_title() {
            return msg_title;
        }

        public void setMsg_title(String msg_title) {
            this.msg_title = msg_title;
        }

        public String getMsg_context() {
            return msg_context;
        }

        public void setMsg_context(String msg_context) {
            this.msg_context = msg_context;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }

    /**
     * Membership-card content; every field is a String except the int i, which is 0 when never
     * set.
     */
    public static class HuiYuanBean implements Serializable {
        private int i;
        private String vip_level;
        private String vip_name;
        /**
         * discount, leiji, danci and bishu are kept as text and never parsed here, so a
         * non-numeric value only fails where a caller parses it.
         */
        private String discount;
        private String leiji;
        private String danci;
        private String bishu;

        public int getI() {
            return i;
        }

        public void setI(int i) {
            this.i = i;
        }

        public String getVip_level() {
            return vip_level;
        }

        public void setVip_level(String vip_level) {
            this.vip_level = vip_level;
        }

        public String getVip_name() {
            return vip_name;
        }

        public void setVip_name(String vip_name) {
            this.vip_name = vip_name;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getLeiji() {
            return leiji;
        }

        public void setLeiji(String leiji) {
            this.leiji = leiji;
        }

        public String getDanci() {
            return danci;
        }

        public void setDanci(String danci) {
            this.danci = danci;
        }

        public String getBishu() {
            return bishu;
        }

        public void setBishu(String bishu) {
            this.bishu = bishu;
        }
    }
}
