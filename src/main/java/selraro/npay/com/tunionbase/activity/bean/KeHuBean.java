/*
 * Holds one response that drives two screen states, chosen by DataBean.type as the class comment
 * describes. One state is a questionList tree of questions with sub-questions; the other is a
 * single oldQuestion. Data flows from data to questionList and then each entry's sonQuestion, or
 * from data to oldQuestion. All references start null and need checks at every step. It also
 * carries max_submit and today_submit, which have different types.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 客服问题列表与当前工单, ?r=Shop/GetAllQuestion 的返回. type 为 1 时列出问题, 否则显示 oldQuestion.
 */
public class KeHuBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * type is a primitive int, so an unset value reads 0. Under the class rule, any value
         * other than 1, including that 0, takes the oldQuestion branch, where oldQuestion may
         * itself still be null.
         */
        private int type;
        /**
         * max_submit is an int but today_submit is a String, so comparing them needs
         * Integer.parseInt(today_submit) first. For max_submit 3 and today_submit "3" that gives 3
         * against 3. parseInt throws NumberFormatException on null or non-digit text.
         */
        private int max_submit;
        private String today_submit;
        private List<QuestionListBean> questionList;
        private OldQuestionBean oldQuestion;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getMax_submit() {
            return max_submit;
        }

        public void setMax_submit(int max_submit) {
            this.max_submit = max_submit;
        }

        public String getToday_submit() {
            return today_submit;
        }

        public void setToday_submit(String today_submit) {
            this.today_submit = today_submit;
        }

        public List<QuestionListBean> getQuestionList() {
            return questionList;
        }

        public void setQuestionList(List<QuestionListBean> questionList) {
            this.questionList = questionList;
        }

        public OldQuestionBean getOldQuestion() {
            return oldQuestion;
        }

        public void setOldQuestion(OldQuestionBean oldQuestion) {
            this.oldQuestion = oldQuestion;
        }

        /**
         * One top-level question with a string qid and its own int type, separate from the outer
         * DataBean.type. Its sonQuestion list holds the next level and may be null or empty.
         */
        public static class QuestionListBean implements Serializable {
            private String qid;
            private String question;
            private int type;
            private List<SonQuestionBean> sonQuestion;

            public String getQid() {
                return qid;
            }

            public void setQid(String qid) {
                this.qid = qid;
            }

            public String getQuestion() {
                return question;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public List<SonQuestionBean> getSonQuestion() {
                return sonQuestion;
            }

            public void setSonQuestion(List<SonQuestionBean> sonQuestion) {
                this.sonQuestion = sonQuestion;
            }

            /**
             * Has the same qid and question pair as its parent but no type and no further list, so
             * the tree stops at two levels.
             */
            public static class SonQuestionBean implements Serializable {
                private String qid;
                private String question;

                public String getQid() {
                    return qid;
                }

                public void setQid(String qid) {
                    this.qid = qid;
                }

                public String getQuestion() {
                    return question;
                }

                public void setQuestion(String question) {
                    this.question = question;
                }
            }
        }

        /**
         * The single record used when type is not 1. All four values, including the id
         * boss_question_id and create_time, are Strings as received.
         */
        public static class OldQuestionBean implements Serializable {
            private String boss_question_id;
            private String question;
            private String msg;
            private String create_time;

            public String getBoss_question_id() {
                return boss_question_id;
            }

            public void setBoss_question_id(String boss_question_id) {
                this.boss_question_id = boss_question_id;
            }

            public String getQuestion() {
                return question;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }
    }
}
