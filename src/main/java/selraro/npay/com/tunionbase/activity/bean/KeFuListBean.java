/*
 * Holds a flat list of submitted tickets, each a DataBean of four Strings: the question text, a
 * confirmation status, a creation time and an order string. The list is null until set, so callers
 * must guard it before reading its size or items.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我提交的工单列表, ?r=Shop/GetMyQuestion 的返回.
 */
public class KeFuListBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String question;
        /**
         * The status is text, so compare it with equals on a literal rather than ==.
         */
        private String boss_confirm_status;
        /**
         * create_time is a String, so sorting on it is lexical: "9" comes after "10" unless every
         * value has the same width.
         */
        private String create_time;
        private String question_order;

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getBoss_confirm_status() {
            return boss_confirm_status;
        }

        public void setBoss_confirm_status(String boss_confirm_status) {
            this.boss_confirm_status = boss_confirm_status;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getQuestion_order() {
            return question_order;
        }

        public void setQuestion_order(String question_order) {
            this.question_order = question_order;
        }
    }
}
