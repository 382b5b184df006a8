/*
 * Carries the id returned after a point is created, nested under data.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;

/**
 * 新建桌台, ?r=miniapps/CreatePoint 的返回.
 */
public class PointIdBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * A String id that is null when the response omits it, so check it before use.
         */
        private String pointId;

        public String getPointId() {
            return pointId;
        }

        public void setPointId(String pointId) {
            this.pointId = pointId;
        }
    }
}
