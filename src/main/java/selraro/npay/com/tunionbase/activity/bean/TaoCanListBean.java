/*
 * Holds a list of meal sets in three nested levels: a wrapper with a data object, a DataBean with
 * the set list, and one MenuSetListBean per set. Every accessor reads or writes its field
 * directly, with no defaults, copies or checks. Callers walk data, then menuSetList, then each
 * set, and each link can be null. Only the innermost set type is Serializable, so a single set can
 * be written out on its own but the wrapper and DataBean cannot.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 套餐列表
 */
public class TaoCanListBean {
    /**
     * Stays null until setData is called, so getData().getMenuSetList() throws if the data object
     * is absent.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The getter hands back this same list object, so a caller that adds or removes sets
         * changes the bean's own list.
         */
        private List<MenuSetListBean> menuSetList;

        public List<MenuSetListBean> getMenuSetList() {
            return menuSetList;
        }

        public void setMenuSetList(List<MenuSetListBean> menuSetList) {
            this.menuSetList = menuSetList;
        }

        /**
         * 一个套餐, 编辑时整个传给 TaoCanAddActivity
         */
        public static class MenuSetListBean implements Serializable {
            private String menuSetId;
            private String menuSetName;
            /**
             * Money is kept as text, so arithmetic needs parsing first. A null value or a value
             * like "" makes Double.parseDouble throw.
             */
            private String price;
            private String imgUrl;
            /**
             * These flags are strings, not booleans. Testing "1".equals(shangjia) makes a null
             * flag read as not set instead of throwing.
             */
            private String shangjia; //"1" 下架 "0" 上架
            private String takeout; //"1" 支持外卖
            /**
             * Has the same parsing rule as price. It only matters when takeout is "1".
             */
            private String takeoutPrice;
            private String isShowAll; //"1" 所有人可见
            private String displayStandard; //"1" 标准图 "0" 大图
            private String descript;
            /**
             * The set's dishes arrive as one unparsed string, not a typed list, so reading them
             * needs a separate parse step.
             */
            private String menuList; //套餐内的菜品(json, MeunListBean)
            private String code; //条码
            /**
             * A count kept as text. Integer.parseInt("2") gives 2, while a null or blank value
             * throws.
             */
            private String minNum; //最低份数
            private String vipInfo;

            public String getMenuSetId() {
                return menuSetId;
            }

            public void setMenuSetId(String menuSetId) {
                this.menuSetId = menuSetId;
            }

            public String getMenuSetName() {
                return menuSetName;
            }

            public void setMenuSetName(String menuSetName) {
                this.menuSetName = menuSetName;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getShangjia() {
                return shangjia;
            }

            public void setShangjia(String shangjia) {
                this.shangjia = shangjia;
            }

            public String getTakeout() {
                return takeout;
            }

            public void setTakeout(String takeout) {
                this.takeout = takeout;
            }

            public String getTakeoutPrice() {
                return takeoutPrice;
            }

            public void setTakeoutPrice(String takeoutPrice) {
                this.takeoutPrice = takeoutPrice;
            }

            public String getIsShowAll() {
                return isShowAll;
            }

            public void setIsShowAll(String isShowAll) {
                this.isShowAll = isShowAll;
            }

            public String getDisplayStandard() {
                return displayStandard;
            }

            public void setDisplayStandard(String displayStandard) {
                this.displayStandard = displayStandard;
            }

            public String getDescript() {
                return descript;
            }

            public void setDescript(String descript) {
                this.descript = descript;
            }

            public String getMenuList() {
                return menuList;
            }

            public void setMenuList(String menuList) {
                this.menuList = menuList;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getMinNum() {
                return minNum;
            }

            public void setMinNum(String minNum) {
                this.minNum = minNum;
            }

            public String getVipInfo() {
                return vipInfo;
            }

            public void setVipInfo(String vipInfo) {
                this.vipInfo = vipInfo;
            }
        }
    }
}
