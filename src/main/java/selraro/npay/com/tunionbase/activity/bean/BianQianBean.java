/*
 * Holds a flat list of customer tags. Each tag is a DataBean with two ids, a display name, several
 * values whose names end in Money, Num or Days, and two description lines, all of them Strings.
 * Nothing is checked or converted here, so a blank or null value reaches the caller unchanged, and
 * the list and its entries are returned by reference.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

/**
 * 客户标签(高质/沉默)列表
 */
public class BianQianBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * fb_id and flag_id are two separate ids that nothing in this type links, so keep both
         * when passing a tag on.
         */
        private String fb_id;
        private String flag_id;
        private String flag_name;
        /**
         * Held as text; new BigDecimal(leijiMoney) throws on null or on an empty string, so check
         * the value before converting it.
         */
        private String leijiMoney;
        private String danci;
        /**
         * leijiNum and peopleNum are Strings as well; parse them before any arithmetic, for
         * example "12" becomes 12.
         */
        private String leijiNum;
        private String peopleNum;
        /**
         * A value of "0" and a null value are different here: null means nothing was set.
         */
        private String chenmoDays;
        /**
         * The two description lines are separate fields; joining them for display is left to the
         * caller.
         */
        private String flag_descript1;
        private String flag_descript2;

        public String getFb_id() {
            return fb_id;
        }

        public void setFb_id(String fb_id) {
            this.fb_id = fb_id;
        }

        public String getFlag_id() {
            return flag_id;
        }

        public void setFlag_id(String flag_id) {
            this.flag_id = flag_id;
        }

        public String getFlag_name() {
            return flag_name;
        }

        public void setFlag_name(String flag_name) {
            this.flag_name = flag_name;
        }

        public String getLeijiMoney() {
            return leijiMoney;
        }

        public void setLeijiMoney(String leijiMoney) {
            this.leijiMoney = leijiMoney;
        }

        public String getDanci() {
            return danci;
        }

        public void setDanci(String danci) {
            this.danci = danci;
        }

        public String getLeijiNum() {
            return leijiNum;
        }

        public void setLeijiNum(String leijiNum) {
            this.leijiNum = leijiNum;
        }

        public String getPeopleNum() {
            return peopleNum;
        }

        public void setPeopleNum(String peopleNum) {
            this.peopleNum = peopleNum;
        }

        public String getChenmoDays() {
            return chenmoDays;
        }

        public void setChenmoDays(String chenmoDays) {
            this.chenmoDays = chenmoDays;
        }

        public String getFlag_descript1() {
            return flag_descript1;
        }

        public void setFlag_descript1(String flag_descript1) {
            this.flag_descript1 = flag_descript1;
        }

        public String getFlag_descript2() {
            return flag_descript2;
        }

        public void setFlag_descript2(String flag_descript2) {
            this.flag_descript2 = flag_descript2;
        }
    }
}
