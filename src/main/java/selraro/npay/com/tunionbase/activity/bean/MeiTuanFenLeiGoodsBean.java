/*
 * Holds dishes grouped by category. Each DataBean is one category name, a click flag and a flat
 * list of items. Each GoodsItemListBean has the same fields as a WaiMaiDishSkuBasesBean in
 * MeiTuanGoodsBean plus the dishId of its dish, so an item can be used without its parent dish.
 * The click flag has no counterpart in the goods response and lives only in these objects.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 美团菜品按分类整理后的列表, 由 MeiTuanGoodsBean 在本地生成.
 */
public class MeiTuanFenLeiGoodsBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String categoryName;
        /**
         * A primitive boolean, so every category starts as false until set; nothing from the goods
         * response fills it.
         */
        private boolean fenlei_isClick;
        private List<GoodsItemListBean> goodsItemList;

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public boolean getFenlei_isClick() {
            return fenlei_isClick;
        }

        public void setFenlei_isClick(boolean fenlei_isClick) {
            this.fenlei_isClick = fenlei_isClick;
        }

        public List<GoodsItemListBean> getGoodsItemList() {
            return goodsItemList;
        }

        public void setGoodsItemList(List<GoodsItemListBean> goodsItemList) {
            this.goodsItemList = goodsItemList;
        }

        public static class GoodsItemListBean implements Serializable {
            /**
             * Several items may share one dishId when a dish has more than one SKU; dishSkuId
             * tells them apart.
             */
            private String dishId;
            private String dishSkuId;
            private String dishSkuName;
            private String eDishSkuCode;
            private String spec;
            private String hmname;

            public String getDishId() {
                return dishId;
            }

            public void setDishId(String dishId) {
                this.dishId = dishId;
            }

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
