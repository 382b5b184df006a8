/*
 * Maps the queue-number response shared by two calls. data holds the top-level ticket fields
 * (code, code_number and qrUrl), the per-class counts in count, and the ticket rows in list. Any
 * key that is absent from a response stays null, which lets one bean type serve both calls. Every
 * field in the tree is a String except ListBean.vip_level.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 排号, ?r=TakeNumbers/GetTodayNumbersRecord 与 ?r=TakeNumbers/TakeNumber 的返回. count 有四项, 依次对应四类桌.
 */
public class PaiHaoBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * The top-level code_number is a separate field from ListBean.code_number, because the
         * same JSON key at two depths fills two different fields.
         */
        private String code;
        private String code_number;
        /**
         * Kept as a plain string; nothing here turns it into an image.
         */
        private String qrUrl;
        /**
         * A positional list in which the index selects the table class: index 0 is the first class
         * and index 3 is the fourth. Calling get(3) on a shorter list throws
         * IndexOutOfBoundsException.
         */
        private List<CountBean> count;
        /**
         * Holds one ListBean for each JSON element, in order; it is null when the key is missing.
         */
        private List<ListBean> list;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCode_number() {
            return code_number;
        }

        public void setCode_number(String code_number) {
            this.code_number = code_number;
        }

        public String getQrUrl() {
            return qrUrl;
        }

        public void setQrUrl(String qrUrl) {
            this.qrUrl = qrUrl;
        }

        public List<CountBean> getCount() {
            return count;
        }

        public void setCount(List<CountBean> count) {
            this.count = count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {
            private String id;
            private String code_first;
            private String code_number;
            /**
             * A head count kept as text, so it must be parsed before any arithmetic; for example
             * "4" becomes 4.
             */
            private String come_people_number;
            /**
             * The only int in this bean, so a missing key yields 0 rather than null.
             */
            private int vip_level;
            /**
             * Sent alongside the level number, so the name does not have to be looked up from
             * vip_level here.
             */
            private String vip_level_name;
            private String username;
            private String mobile;
            private String create_time;
            /**
             * A String separate from code_number; this class never compares or combines the two.
             */
            private String call_number;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCode_first() {
                return code_first;
            }

            public void setCode_first(String code_first) {
                this.code_first = code_first;
            }

            public String getCode_number() {
                return code_number;
            }

            public void setCode_number(String code_number) {
                this.code_number = code_number;
            }

            public String getCome_people_number() {
                return come_people_number;
            }

            public void setCome_people_number(String come_people_number) {
                this.come_people_number = come_people_number;
            }

            public int getVip_level() {
                return vip_level;
            }

            public void setVip_level(int vip_level) {
                this.vip_level = vip_level;
            }

            public String getVip_level_name() {
                return vip_level_name;
            }

            public void setVip_level_name(String vip_level_name) {
                this.vip_level_name = vip_level_name;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getCall_number() {
                return call_number;
            }

            public void setCall_number(String call_number) {
                this.call_number = call_number;
            }
        }

        /**
         * There is one entry for each table class. Both values are strings, so counts must be
         * parsed before they are compared; as text, "12" sorts before "3".
         */
        public static class CountBean implements Serializable {
            private String leisure;
            private String wait_number;

            public String getLeisure() {
                return leisure;
            }

            public void setLeisure(String leisure) {
                this.leisure = leisure;
            }

            public String getWait_number() {
                return wait_number;
            }

            public void setWait_number(String wait_number) {
                this.wait_number = wait_number;
            }
        }
    }
}
