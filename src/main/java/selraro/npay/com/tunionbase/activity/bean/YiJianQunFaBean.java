/*
 * Holds the mass-message templates under data, in a list of MsgListBean. Each template has an id,
 * title, body and creation time from the data source, plus a local selection flag.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

/**
 * 一键群发的消息模板列表
 */
public class YiJianQunFaBean {
    /**
     * Null until set.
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
         * The getter returns the same list, so toggling clicked on its items changes this bean
         * directly.
         */
        private List<MsgListBean> msg_list;

        public List<MsgListBean> getMsg_list() {
            return msg_list;
        }

        public void setMsg_list(List<MsgListBean> msg_list) {
            this.msg_list = msg_list;
        }

        public static class MsgListBean {
            private String msg_id;
            private String msg_title;
            private String msg_context;
            private String create_time;
            /**
             * A primitive boolean, so it starts false. Replacing the list with new objects drops
             * any selection.
             */
            private boolean clicked; //列表中是否选中(本地状态)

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

            /**
             * Uses the getClicked naming, not isClicked, so code looking for either name must use
             * this one.
             */
            public boolean getClicked() {
                return clicked;
            }

            public void setClicked(boolean clicked) {
                this.clicked = clicked;
            }
        }
    }
}
