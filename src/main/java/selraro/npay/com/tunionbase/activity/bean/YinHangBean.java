/*
 * Holds a list of bank names for the account-bank picker. Each ListBean holds only a name, and the
 * accessors do nothing but store and return it.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

/**
 * 开户银行列表
 */
public class YinHangBean {
    /**
     * Null until set, and list can be null as well.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
