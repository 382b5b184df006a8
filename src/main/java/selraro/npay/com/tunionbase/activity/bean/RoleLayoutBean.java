/*
 * Describes a nested layout: a list of DataBean tabs, each holding GroupsBean groups, each holding
 * ListBean items, and every level has its own show value. GroupsBean and ListBean are declared
 * directly under RoleLayoutBean rather than inside DataBean. They are referenced as
 * RoleLayoutBean.GroupsBean and RoleLayoutBean.ListBean. No class here is Serializable.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

/**
 * 主界面的角色布局 right/getrightlayout
 * data按底部tab的顺序: 0=功能 1=控制台(img为gongzuotai时是工作台) 2=店铺 3=我的
 * 每个tab里是分组(GroupsBean), 分组里是条目(ListBean), show为1的才显示, img是条目的key
 */
public class RoleLayoutBean {
    /**
     * The top level is a List rather than a single wrapped DataBean, so getData().get(i) is one
     * tab. An empty list means no tabs, and null means the list was never set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String img;
        /**
         * tab的名称
         */
        private String cname;
        /**
         * An unset show is 0, so under the show-equals-1 rule a tab never given a value stays
         * hidden.
         */
        private int show;
        private List<GroupsBean> groups;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public int getShow() {
            return show;
        }

        public void setShow(int show) {
            this.show = show;
        }

        public List<GroupsBean> getGroups() {
            return groups;
        }

        public void setGroups(List<GroupsBean> groups) {
            this.groups = groups;
        }
    }

    public static class GroupsBean {
        /**
         * A group has its own show value, separate from those of its items; nothing in this class
         * links the two.
         */
        private int show;
        private List<ListBean> list;

        public int getShow() {
            return show;
        }

        public void setShow(int show) {
            this.show = show;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }

    public static class ListBean {
        /**
         * ListBean repeats DataBean's img, cname and show but has no groups, so it is the leaf
         * level.
         */
        private String img;
        private String cname;
        private int show;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public int getShow() {
            return show;
        }

        public void setShow(int show) {
            this.show = show;
        }
    }
}
