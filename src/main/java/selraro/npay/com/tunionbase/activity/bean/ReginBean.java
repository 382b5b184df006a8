/*
 * Holds a region list response: the outer object wraps a DataBean whose regions list carries one
 * RegionsBean per region, each with an int id, a name, an int canEdit and two String fields. Every
 * level implements Serializable, so a whole bean or a single RegionsBean can go through Java
 * serialization. A field added later must also be of a serializable type, or writeObject throws
 * NotSerializableException at runtime.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 区域列表, ?r=region/list 的返回.
 */
public class ReginBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * getRegions returns this same list reference, not a copy, so a caller that edits it
         * changes the bean. The list is null until setRegions runs.
         */
        private List<RegionsBean> regions;

        public List<RegionsBean> getRegions() {
            return regions;
        }

        public void setRegions(List<RegionsBean> regions) {
            this.regions = regions;
        }

        public static class RegionsBean implements Serializable {
            /**
             * Both ints default to 0 when never set, so a bean that was never filled reads
             * regionId 0 and canEdit 0.
             */
            private int regionId;
            private String regionName;
            /**
             * zhuohaoIds and zhuohaoStr are two independent Strings; setting one never updates the
             * other.
             */
            private String zhuohaoIds;
            private String zhuohaoStr;
            private int canEdit;

            public int getRegionId() {
                return regionId;
            }

            public void setRegionId(int regionId) {
                this.regionId = regionId;
            }

            public String getRegionName() {
                return regionName;
            }

            public void setRegionName(String regionName) {
                this.regionName = regionName;
            }

            public String getZhuohaoIds() {
                return zhuohaoIds;
            }

            public void setZhuohaoIds(String zhuohaoIds) {
                this.zhuohaoIds = zhuohaoIds;
            }

            public String getZhuohaoStr() {
                return zhuohaoStr;
            }

            public void setZhuohaoStr(String zhuohaoStr) {
                this.zhuohaoStr = zhuohaoStr;
            }

            public int getCanEdit() {
                return canEdit;
            }

            public void setCanEdit(int canEdit) {
                this.canEdit = canEdit;
            }
        }
    }
}
