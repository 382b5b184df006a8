/*
 * Holds permission options as a list of lists inside a DataBean. options.get(g) is group g, and
 * options.get(g).get(i) is one OptionsBean with name, cname and beizhu Strings. All classes are
 * Serializable.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 可选的角色权限, ?r=right/getrightoption 的返回, 按组排列.
 */
public class RoleListBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Inner lists may differ in length, and an empty inner list is a group with no options.
         * Both levels are returned by reference, so edits by a caller change the bean.
         */
        private List<List<OptionsBean>> options;

        public List<List<OptionsBean>> getOptions() {
            return options;
        }

        public void setOptions(List<List<OptionsBean>> options) {
            this.options = options;
        }

        public static class OptionsBean implements Serializable {
            private String name;
            private String cname;
            private String beizhu;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCname() {
                return cname;
            }

            public void setCname(String cname) {
                this.cname = cname;
            }

            public String getBeizhu() {
                return beizhu;
            }

            public void setBeizhu(String beizhu) {
                this.beizhu = beizhu;
            }
        }
    }
}
