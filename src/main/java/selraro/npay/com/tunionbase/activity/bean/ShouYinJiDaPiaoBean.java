/*
 * Holds a cash register's receipt printing settings: copy count, category name and the goods to
 * print, all as strings.
 */
package selraro.npay.com.tunionbase.activity.bean;

/**
 * 收银机打票设置
 */
public class ShouYinJiDaPiaoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Kept as text; Integer.parseInt throws on null or non-numeric content, so a caller must
         * guard against both before parsing it.
         */
        private String printerTimes; //打印份数
        private String printerClass; //打印的分类名称
        /**
         * Goods arrive as one JSON string, not as objects, so a caller must parse this text itself
         * to reach the items.
         */
        private String printerGoods; //打印的商品(json)

        public String getPrinterTimes() {
            return printerTimes;
        }

        public void setPrinterTimes(String printerTimes) {
            this.printerTimes = printerTimes;
        }

        public String getPrinterClass() {
            return printerClass;
        }

        public void setPrinterClass(String printerClass) {
            this.printerClass = printerClass;
        }

        public String getPrinterGoods() {
            return printerGoods;
        }

        public void setPrinterGoods(String printerGoods) {
            this.printerGoods = printerGoods;
        }
    }
}
