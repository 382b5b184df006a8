/*
 * Holds business categories as a two-level list. Each DataBean is a first-level category with
 * first_id and first_name, and second_data lists its second-level entries by sort_second_id and
 * sort_second_name. Callers walk data and then the picked entry's second_data, null-checking each
 * level. Neither class here implements Serializable, unlike most sibling beans, so these objects
 * cannot go through Java serialization as written.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

/**
 * 经营类目 一级类目下带二级类目
 */
public class LieMuBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String first_id;
        private String first_name;
        /**
         * Field prefixes differ by level, first_ at the top and sort_second_ below, so ids from
         * the two levels are separate strings held in separate fields.
         */
        private List<SecondDataBean> second_data;

        public String getFirst_id() {
            return first_id;
        }

        public void setFirst_id(String first_id) {
            this.first_id = first_id;
        }

        public String getFirst_name() {
            return first_name;
        }

        public void setFirst_name(String first_name) {
            this.first_name = first_name;
        }

        public List<SecondDataBean> getSecond_data() {
            return second_data;
        }

        public void setSecond_data(List<SecondDataBean> second_data) {
            this.second_data = second_data;
        }

        public static class SecondDataBean {
            private String sort_second_id;
            private String sort_second_name;

            public String getSort_second_id() {
                return sort_second_id;
            }

            public void setSort_second_id(String sort_second_id) {
                this.sort_second_id = sort_second_id;
            }

            public String getSort_second_name() {
                return sort_second_name;
            }

            public void setSort_second_name(String sort_second_name) {
                this.sort_second_name = sort_second_name;
            }
        }
    }
}
