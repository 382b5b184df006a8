/*
 * Models a two-level category tree. DataBean.list holds ListBean entries, each with a sortName and
 * a subSorts list of SubSortsBean leaves that carry a subSortName and an industryId. All levels
 * are Serializable, and the lists are returned by reference.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 认证用的经营类目, ?r=userh/getcategory 的返回.
 */
public class ShengHeJingYingLeiMuBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {
            private String sortName;
            /**
             * Nothing here guarantees subSorts is non-null or non-empty, so code that calls
             * subSorts.get(i) has to check for both first.
             */
            private List<SubSortsBean> subSorts;

            public String getSortName() {
                return sortName;
            }

            public void setSortName(String sortName) {
                this.sortName = sortName;
            }

            public List<SubSortsBean> getSubSorts() {
                return subSorts;
            }

            public void setSubSorts(List<SubSortsBean> subSorts) {
                this.subSorts = subSorts;
            }

            public static class SubSortsBean implements Serializable {
                private String subSortName;
                /**
                 * industryId is the only id in the tree; ListBean carries a name only.
                 */
                private String industryId;

                public String getSubSortName() {
                    return subSortName;
                }

                public void setSubSortName(String subSortName) {
                    this.subSortName = subSortName;
                }

                public String getIndustryId() {
                    return industryId;
                }

                public void setIndustryId(String industryId) {
                    this.industryId = industryId;
                }
            }
        }
    }
}
