/*
 * Holds a two-level list of regions. Each DataBean is a first-level entry with a name and a string
 * id, and its secondInfo list holds second-level entries that have their own name and id. A picker
 * walks data, then the chosen entry's secondInfo. Every list and field starts null, so each level
 * needs a null check before iterating. All nested classes implement Serializable, which Java
 * requires of every object reachable from one being serialized.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 开户银行所在省市(一级/二级), ?r=city/GetBankCity 的返回.
 */
public class KaiHuYinHangShengShiBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String user_first_name;
        /**
         * Ids are Strings, so match them with equals; "01" and "1" count as different ids.
         */
        private String user_first_id;
        private List<SecondInfoBean> secondInfo;

        public String getUser_first_name() {
            return user_first_name;
        }

        public void setUser_first_name(String user_first_name) {
            this.user_first_name = user_first_name;
        }

        public String getUser_first_id() {
            return user_first_id;
        }

        public void setUser_first_id(String user_first_id) {
            this.user_first_id = user_first_id;
        }

        public List<SecondInfoBean> getSecondInfo() {
            return secondInfo;
        }

        public void setSecondInfo(List<SecondInfoBean> secondInfo) {
            this.secondInfo = secondInfo;
        }

        public static class SecondInfoBean implements Serializable {
            private String user_second_name;
            private String user_second_id;

            public String getUser_second_name() {
                return user_second_name;
            }

            public void setUser_second_name(String user_second_name) {
                this.user_second_name = user_second_name;
            }

            public String getUser_second_id() {
                return user_second_id;
            }

            public void setUser_second_id(String user_second_id) {
                this.user_second_id = user_second_id;
            }
        }
    }
}
