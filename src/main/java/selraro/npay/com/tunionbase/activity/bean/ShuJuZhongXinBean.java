/*
 * Holds data center report payloads: six chart data strings, data0 to data5, and dataDoing for the
 * current day. Each is kept as raw text rather than parsed objects, and the getters return the
 * strings unchanged, so any structure inside them is left to whatever consumes the text.
 */
package selraro.npay.com.tunionbase.activity.bean;

/**
 * 数据中心报表: data0~data5 为图表数据, 原样交给网页的 putData
 */
public class ShuJuZhongXinBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The six chart fields are separate and have no indexed accessor, so code that walks them
         * in order has to call each getter by name, from getData0 to getData5.
         */
        private String data0;
        private String data1;
        private String data2;
        private String data3;
        private String data4;
        private String data5;
        /**
         * Kept apart from the six chart strings, so today's figures need their own getter call.
         */
        private String dataDoing; //进行中的数据(今日数据)

        public String getData0() {
            return data0;
        }

        public void setData0(String data0) {
            this.data0 = data0;
        }

        public String getData1() {
            return data1;
        }

        public void setData1(String data1) {
            this.data1 = data1;
        }

        public String getData2() {
            return data2;
        }

        public void setData2(String data2) {
            this.data2 = data2;
        }

        public String getData3() {
            return data3;
        }

        public void setData3(String data3) {
            this.data3 = data3;
        }

        public String getData4() {
            return data4;
        }

        public void setData4(String data4) {
            this.data4 = data4;
        }

        public String getData5() {
            return data5;
        }

        public void setData5(String data5) {
            this.data5 = data5;
        }

        public String getDataDoing() {
            return dataDoing;
        }

        public void setDataDoing(String dataDoing) {
            this.dataDoing = dataDoing;
        }
    }
}
