/*
 * Lists dishes that have no order-ticket printer assigned, grouped by category: data holds a count
 * and a list of categories, and each category holds its goods. Every level, from the outer class
 * down to GoodsItemListBean, implements Serializable, so the whole tree can be written out as one
 * object. The accessors only store and return references.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 未设置点单打印机出票的菜品, 按分类分组; 整个传给 DeviceChooseGood2Activity
 */
public class WeiSheZhiBean implements Serializable {
    /**
     * Serialization covers the whole graph. If any nested type lost Serializable, writing would
     * throw NotSerializableException.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The list fields must also hold a serializable List implementation at runtime, such as
     * ArrayList, for writing to succeed.
     */
    public static class DataBean implements Serializable {
        /**
         * count is stored separately and is never computed from menuData, so the two are not kept
         * in step here.
         */
        private String count; //未设置的菜品数
        /**
         * Returned by reference, so removing a category through the getter changes this bean.
         */
        private List<MenuDataBean> menuData;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<MenuDataBean> getMenuData() {
            return menuData;
        }

        public void setMenuData(List<MenuDataBean> menuData) {
            this.menuData = menuData;
        }

        public static class MenuDataBean implements Serializable {
            /**
             * The category id and name are both text, stored as given.
             */
            private String fenlei_id;
            private String fenlei_name;
            private List<GoodsItemListBean> goodsItemList;

            public String getFenlei_id() {
                return fenlei_id;
            }

            public void setFenlei_id(String fenlei_id) {
                this.fenlei_id = fenlei_id;
            }

            public String getFenlei_name() {
                return fenlei_name;
            }

            public void setFenlei_name(String fenlei_name) {
                this.fenlei_name = fenlei_name;
            }

            public List<GoodsItemListBean> getGoodsItemList() {
                return goodsItemList;
            }

            public void setGoodsItemList(List<GoodsItemListBean> goodsItemList) {
                this.goodsItemList = goodsItemList;
            }

            /**
             * Each entry names one dish by id and name only.
             */
            public static class GoodsItemListBean implements Serializable {
                private String goods_id;
                private String goods_name;

                public String getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(String goods_id) {
                    this.goods_id = goods_id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }
            }
        }
    }
}
