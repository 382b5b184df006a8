/*
 * Holds one customer top-up detail as a single DataBean under data. Its message field carries the
 * record as a JSON string, which this class keeps unparsed.
 */
package selraro.npay.com.tunionbase.activity.bean;

/**
 * 客户储值卡充值记录详情（recording/guestIndentInfo），交给 NoticeDeatilsActivity 显示
 */
public class JiLuKeHuBeanItemChongZhi {

    /**
     * Null until setData is called, so check it before reading message.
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
         * create_time and ts_time are separate strings; neither is derived from the other.
         */
        private String create_time;
        /**
         * md, ts_time and user_id are plain strings, stored and returned as set, with nothing here
         * checking their content.
         */
        private String md;
        /**
         * 充值记录 json
         */
        private String message;
        private String ts_time;
        private String user_id;

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getMd() {
            return md;
        }

        public void setMd(String md) {
            this.md = md;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getTs_time() {
            return ts_time;
        }

        public void setTs_time(String ts_time) {
            this.ts_time = ts_time;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
