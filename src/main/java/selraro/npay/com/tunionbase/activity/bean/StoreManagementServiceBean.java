/*
 * Models a response tree: an int code, api and timestamp, a MsgBean holding the texts dialog and
 * str, and a list of DataBean groups, each nesting a list of GoodsItemListBean items. Every type
 * in the tree implements Serializable, so the whole object can be written with Java object
 * serialization. The beans hold values only, and callers reach the items by walking data and then
 * each group's goodsItemList.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization succeeds only if each List put into data or goodsItemList is itself a serializable
 * implementation, because the List interface does not guarantee that.
 */
public class StoreManagementServiceBean implements Serializable{

    /**
     * msg and data stay null until their setters run, and code, api and timestamp default to 0.
     */
    private MsgBean msg;
    private int code;
    private int api;
    /**
     * Stored as an int, so it holds at most 2147483647.
     */
    private int timestamp;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getApi() {
        return api;
    }

    public void setApi(int api) {
        this.api = api;
    }

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Pairs the two texts dialog and str; nothing here decides which one a caller shows.
     */
    public static class MsgBean implements Serializable{
        private String dialog;
        private String str;

        public String getDialog() {
            return dialog;
        }

        public void setDialog(String dialog) {
            this.dialog = dialog;
        }

        public String getStr() {
            return str;
        }

        public void setStr(String str) {
            this.str = str;
        }
    }

    /**
     * One group: name, id, queue, vip and require are all strings here, and fenlei_isClick is a
     * boxed Boolean with no initializer, so it is null until set.
     */
    public static class DataBean implements Serializable{
        private String fenlei_name;
        private String fenlei_id;
        private Boolean fenlei_isClick;
        private String fenlei_queue;
        private String fenlei_vip;
        private String fenlei_require;
        private List<GoodsItemListBean> goodsItemList;

        public String getFenlei_require() {
            return fenlei_require;
        }

        public void setFenlei_require(String fenlei_require) {
            this.fenlei_require = fenlei_require;
        }

        public String getFenlei_vip() {
            return fenlei_vip;
        }

        public void setFenlei_vip(String fenlei_vip) {
            this.fenlei_vip = fenlei_vip;
        }

        /**
         * Returns the boxed value; assigning it to a primitive boolean before setFenlei_isClick
         * has run throws NullPointerException on unboxing.
         */
        public Boolean getFenlei_isClick() {
            return fenlei_isClick;
        }

        public void setFenlei_isClick(Boolean fenlei_isClick) {
            this.fenlei_isClick = fenlei_isClick;
        }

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

        public String getFenlei_queue() {
            return fenlei_queue;
        }

        public void setFenlei_queue(String fenlei_queue) {
            this.fenlei_queue = fenlei_queue;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing items through it
         * changes this group.
         */
        public List<GoodsItemListBean> getGoodsItemList() {
            return goodsItemList;
        }

        public void setGoodsItemList(List<GoodsItemListBean> goodsItemList) {
            this.goodsItemList = goodsItemList;
        }

        /**
         * One item in a group. need_weight, isCheck and the six takeout, vip, code and time
         * strings have initializers, so a new object returns "0", false or an empty string for
         * them instead of null, while the rest, including goods_id, goods_price and minNum, start
         * null.
         */
        public static class GoodsItemListBean implements Serializable{
            /**
             * Starts as the string "0", not a number, so callers that compare or parse it must
             * treat it as text.
             */
            private String need_weight = "0";
            /**
             * A boxed Boolean initialised to false, but setCheck(null) still makes getCheck return
             * null.
             */
            private Boolean isCheck = false;
            private String goods_displayStandard;
            private String goods_isShowAll;
            private String goods_require;
            private String max_itemid;
            private String vipPrice;
            private String vip;
            private String goods_guige;
            private String goods_shangjia;
            private String goods_price;
            private String goods_imgurl;
            private String goods_descript;
            private String goods_name;
            private String goods_capacity;
            private String goods_id;
            /**
             * These six start as empty strings rather than null, but a setter given null
             * overwrites that, so the non-null starting value is not kept afterwards.
             */
            private String takeoutPrice="";
            private String takeout="";
            private String vipInfo="";
            private String code="";
            private String beginTime="";
            private String endTime="";
            /**
             * Has no initializer and is a string, so it stays null until setMinNum is called.
             */
            private String minNum;

            public String getMinNum() {
                return minNum;
            }

            public void setMinNum(String minNum) {
                this.minNum = minNum;
            }

            public String getBeginTime() {
                return beginTime;
            }

            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getVipInfo() {
                return vipInfo;
            }

            public void setVipInfo(String vipInfo) {
                this.vipInfo = vipInfo;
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

            public String getNeed_weight() {
                return need_weight;
            }

            public void setNeed_weight(String need_weight) {
                this.need_weight = need_weight;
            }

            /**
             * The accessors for isCheck use get/set with the name Check because the type is the
             * wrapper Boolean, and JavaBeans treats is-prefixed getters as accessors only for
             * primitive boolean.
             */
            public Boolean getCheck() {
                return isCheck;
            }

            public void setCheck(Boolean check) {
                isCheck = check;
            }

            public String getGoods_displayStandard() {
                return goods_displayStandard;
            }

            public void setGoods_displayStandard(String goods_displayStandard) {
                this.goods_displayStandard = goods_displayStandard;
            }

            public String getGoods_isShowAll() {
                return goods_isShowAll;
            }

            public void setGoods_isShowAll(String goods_isShowAll) {
                this.goods_isShowAll = goods_isShowAll;
            }

            public String getGoods_require() {
                return goods_require;
            }

            public void setGoods_require(String goods_require) {
                this.goods_require = goods_require;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_capacity() {
                return goods_capacity;
            }

            public void setGoods_capacity(String goods_capacity) {
                this.goods_capacity = goods_capacity;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_descript() {
                return goods_descript;
            }

            public void setGoods_descript(String goods_descript) {
                this.goods_descript = goods_descript;
            }

            public String getGoods_imgurl() {
                return goods_imgurl;
            }

            public void setGoods_imgurl(String goods_imgurl) {
                this.goods_imgurl = goods_imgurl;
            }

            /**
             * goods_price, vipPrice and takeoutPrice are all strings, so any sum or comparison
             * between them needs parsing first, and a value that is not a number fails at that
             * step rather than here.
             */
            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getGoods_shangjia() {
                return goods_shangjia;
            }

            public void setGoods_shangjia(String goods_shangjia) {
                this.goods_shangjia = goods_shangjia;
            }

            public String getGoods_guige() {
                return goods_guige;
            }

            public void setGoods_guige(String goods_guige) {
                this.goods_guige = goods_guige;
            }

            public String getVipPrice() {
                return vipPrice;
            }

            public void setVipPrice(String vipPrice) {
                this.vipPrice = vipPrice;
            }

            public String getVip() {
                return vip;
            }

            public void setVip(String vip) {
                this.vip = vip;
            }

            /**
             * Kept as a string like the other item ids, so a numeric comparison needs it parsed
             * first.
             */
            public String getMax_itemid() {
                return max_itemid;
            }

            public void setMax_itemid(String max_itemid) {
                this.max_itemid = max_itemid;
            }
        }
    }
}
