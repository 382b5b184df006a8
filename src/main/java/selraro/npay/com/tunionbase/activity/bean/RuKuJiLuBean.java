/*
 * Carries a list of LogsBean records, each a flat set of Strings describing one entry. The getters
 * return stored references, so the list and its entries are shared with whoever holds the bean.
 * Every class is Serializable and declares no serialVersionUID, so the JVM derives one from the
 * class shape. Adding, removing or renaming a field therefore makes previously serialized
 * instances fail to read back with InvalidClassException.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * ERP 记录 (入库/盘点/生产/记损/记溢), ?r=erp/itemlog 的返回. searchWord 只在本地用于高亮.
 */
public class RuKuJiLuBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * The list is null until setLogs runs; an empty list and a null list are different states
         * that a caller must each handle.
         */
        private List<LogsBean> logs;

        public List<LogsBean> getLogs() {
            return logs;
        }

        public void setLogs(List<LogsBean> logs) {
            this.logs = logs;
        }

        public static class LogsBean implements Serializable {
            private String code;
            private String name;
            private String cname;
            private String mobile;
            private String shopName;
            /**
             * createTime is text; ordering records by it depends on its format, since this class
             * does no date parsing.
             */
            private String createTime;
            /**
             * The price and quantity values are all Strings here (showPrice, price, before,
             * after). Sums or comparisons need parsing first, because a string compare puts "10"
             * before "9".
             */
            private String showPrice;
            private String showUnit;
            private String price;
            /**
             * priceWay has no set of allowed values in this class, and its setter accepts any
             * String, including null.
             */
            private String priceWay;
            /**
             * before and after are separate values; nothing here checks or computes their
             * difference.
             */
            private String before;
            private String after;
            private String beizhu;
            /**
             * searchWord is a plain field like the others, so Java serialization writes it
             * together with the record.
             */
            private String searchWord;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCname() {
                return cname;
            }

            public void setCname(String cname) {
                this.cname = cname;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getShowPrice() {
                return showPrice;
            }

            public void setShowPrice(String showPrice) {
                this.showPrice = showPrice;
            }

            public String getShowUnit() {
                return showUnit;
            }

            public void setShowUnit(String showUnit) {
                this.showUnit = showUnit;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getPriceWay() {
                return priceWay;
            }

            public void setPriceWay(String priceWay) {
                this.priceWay = priceWay;
            }

            public String getBefore() {
                return before;
            }

            public void setBefore(String before) {
                this.before = before;
            }

            public String getAfter() {
                return after;
            }

            public void setAfter(String after) {
                this.after = after;
            }

            public String getBeizhu() {
                return beizhu;
            }

            public void setBeizhu(String beizhu) {
                this.beizhu = beizhu;
            }

            public String getSearchWord() {
                return searchWord;
            }

            public void setSearchWord(String searchWord) {
                this.searchWord = searchWord;
            }
        }
    }
}
