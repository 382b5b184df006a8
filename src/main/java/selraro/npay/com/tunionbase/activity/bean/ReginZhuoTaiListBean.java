/*
 * Wraps a points list in a DataBean, with one PointsBean per entry holding a key and a display
 * name, both Strings. All three classes are Serializable, so the beans can be passed whole.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 区域下的桌台, ?r=region/pointlist 的返回.
 */
public class ReginZhuoTaiListBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * The getter returns this list itself, so callers share it; it is null until set.
         */
        private List<PointsBean> points;

        public List<PointsBean> getPoints() {
            return points;
        }

        public void setPoints(List<PointsBean> points) {
            this.points = points;
        }

        public static class PointsBean implements Serializable {
            /**
             * pointKey is a String, so comparisons must use equals rather than ==.
             */
            private String pointKey;
            private String pointName;

            public String getPointKey() {
                return pointKey;
            }

            public void setPointKey(String pointKey) {
                this.pointKey = pointKey;
            }

            public String getPointName() {
                return pointName;
            }

            public void setPointName(String pointName) {
                this.pointName = pointName;
            }
        }
    }
}
