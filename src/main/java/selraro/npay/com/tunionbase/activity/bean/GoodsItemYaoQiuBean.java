/*
 * Maps a goods item's requirement options. Each RequireBean names one requirement and lists its
 * ListBean choices, each an id and a label. Unlike the sibling beans, the root holds the require
 * list directly instead of under a data field.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

/**
 * 商品要求（formatRequire 的 json：要求名称及其各选项）
 */
public class GoodsItemYaoQiuBean {

    /**
     * Null until set; check for both null and empty before iterating.
     */
    private List<RequireBean> require;

    public List<RequireBean> getRequire() {
        return require;
    }

    public void setRequire(List<RequireBean> require) {
        this.require = require;
    }

    public static class RequireBean {

        /**
         * 要求名称
         */
        private String requireName;
        /**
         * The choices keep the order in which they were added, as any List does.
         */
        private List<ListBean> list;

        public String getRequireName() {
            return requireName;
        }

        public void setRequireName(String requireName) {
            this.requireName = requireName;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * 要求编号
             */
            private String featureId;
            /**
             * 要求内容
             */
            private String featureName;

            /**
             * featureId is a String, so ids such as "01" and "1" stay distinct and must be
             * compared with equals.
             */
            public String getFeatureId() {
                return featureId;
            }

            public void setFeatureId(String featureId) {
                this.featureId = featureId;
            }

            public String getFeatureName() {
                return featureName;
            }

            public void setFeatureName(String featureName) {
                this.featureName = featureName;
            }
        }
    }
}
