/*
 * Maps a region list nested as data, then region, in which each entry is a code and a name kept as
 * strings.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 区县列表, ?r=city/getregion 的返回.
 */
public class QuXianBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Null when region is absent, and empty when the response lists no regions.
         */
        private List<RegionBean> region;

        public List<RegionBean> getRegion() {
            return region;
        }

        public void setRegion(List<RegionBean> region) {
            this.region = region;
        }

        public static class RegionBean implements Serializable {
            /**
             * Kept as a String so that codes keep any leading zeros; parsing one to a number would
             * drop them, for example "0101" would become 101.
             */
            private String regionCode;
            private String regionName;

            public String getRegionCode() {
                return regionCode;
            }

            public void setRegionCode(String regionCode) {
                this.regionCode = regionCode;
            }

            public String getRegionName() {
                return regionName;
            }

            public void setRegionName(String regionName) {
                this.regionName = regionName;
            }
        }
    }
}
