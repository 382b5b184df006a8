/*
 * Holds the dish menu four levels deep: data, then meituanResult, then a list of dishes, each with
 * a dishId, a categoryName and a list of SKUs. Category is stored per dish, so the same
 * categoryName repeats across dishes. Grouping dishes by it gives the category-first shape that
 * MeiTuanFenLeiGoodsBean holds. Each level starts null and needs a check before the next step.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 美团菜品, ?r=meituan/menuget 的返回.
 */
public class MeiTuanGoodsBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private MeituanResultBean meituanResult;

        public MeituanResultBean getMeituanResult() {
            return meituanResult;
        }

        public void setMeituanResult(MeituanResultBean meituanResult) {
            this.meituanResult = meituanResult;
        }

        /**
         * getData() here returns the dish list, not this object's parent, even though the outer
         * class has a getData() of the same name.
         */
        public static class MeituanResultBean implements Serializable {
            private List<DataBean2> data;

            public List<DataBean2> getData() {
                return data;
            }

            public void setData(List<DataBean2> data) {
                this.data = data;
            }

            /**
             * Named DataBean2 because Java forbids a nested class from sharing the simple name of
             * an enclosing class, and DataBean already encloses it.
             */
            public static class DataBean2 implements Serializable {
                private String dishId;
                private String categoryName;
                private List<WaiMaiDishSkuBasesBean> waiMaiDishSkuBases;

                public String getDishId() {
                    return dishId;
                }

                public void setDishId(String dishId) {
                    this.dishId = dishId;
                }

                public String getCategoryName() {
                    return categoryName;
                }

                public void setCategoryName(String categoryName) {
                    this.categoryName = categoryName;
                }

                public List<WaiMaiDishSkuBasesBean> getWaiMaiDishSkuBases() {
                    return waiMaiDishSkuBases;
                }

                public void setWaiMaiDishSkuBases(List<WaiMaiDishSkuBasesBean> waiMaiDishSkuBases) {
                    this.waiMaiDishSkuBases = waiMaiDishSkuBases;
                }

                /**
                 * One SKU of the dish: dishSkuId, dishSkuName, eDishSkuCode, spec and hmname, all
                 * Strings. When a dish has several entries here, they all sit under its one
                 * dishId.
                 */
                public static class WaiMaiDishSkuBasesBean implements Serializable {
                    private String dishSkuId;
                    private String dishSkuName;
                    private String eDishSkuCode;
                    private String spec;
                    private String hmname;

                    public String getDishSkuId() {
                        return dishSkuId;
                    }

                    public void setDishSkuId(String dishSkuId) {
                        this.dishSkuId = dishSkuId;
                    }

                    public String getDishSkuName() {
                        return dishSkuName;
                    }

                    public void setDishSkuName(String dishSkuName) {
                        this.dishSkuName = dishSkuName;
                    }

                    /**
                     * The lower-case e after get is part of the accessor name and matches the
                     * field eDishSkuCode; keep the field and both accessors in step when renaming.
                     */
                    public String geteDishSkuCode() {
                        return eDishSkuCode;
                    }

                    public void seteDishSkuCode(String eDishSkuCode) {
                        this.eDishSkuCode = eDishSkuCode;
                    }

                    public String getSpec() {
                        return spec;
                    }

                    public void setSpec(String spec) {
                        this.spec = spec;
                    }

                    public String getHmname() {
                        return hmname;
                    }

                    public void setHmname(String hmname) {
                        this.hmname = hmname;
                    }
                }
            }
        }
    }
}
