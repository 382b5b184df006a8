/*
 * Holds daily and monthly report lists that share one row type, DailyListBean. Each row has a
 * timestamp, a date value to pass to the detail request, and the amounts before and after
 * discount, all as strings. Only one of the two lists may be filled for a given report, so each
 * list needs its own null check.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

/**
 * 数据中心日报/月报列表; 日报 dailyList, 月报 monthList, 行的结构相同
 */
public class ShuJuZhongXinRiYueBaoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<DailyListBean> dailyList;
        /**
         * Reuses DailyListBean, so a month row has exactly the same fields as a day row.
         */
        private List<DailyListBean> monthList;

        public List<DailyListBean> getDailyList() {
            return dailyList;
        }

        public void setDailyList(List<DailyListBean> dailyList) {
            this.dailyList = dailyList;
        }

        public List<DailyListBean> getMonthList() {
            return monthList;
        }

        public void setMonthList(List<DailyListBean> monthList) {
            this.monthList = monthList;
        }

        public static class DailyListBean {
            /**
             * In seconds, while java.util.Date takes milliseconds, so the parsed value must be
             * multiplied by 1000 first; for example 86400 becomes 86400000.
             */
            private String todayTimeStamp; //当天(当月)的时间戳(秒)
            private String date; //详情接口的日期参数
            /**
             * Both amounts are text, so a difference such as before minus after needs parsing
             * first; for example "100.00" and "85.00" give 15.00.
             */
            private String discount_after; //折后金额
            private String discount_before; //折前金额

            public String getTodayTimeStamp() {
                return todayTimeStamp;
            }

            public void setTodayTimeStamp(String todayTimeStamp) {
                this.todayTimeStamp = todayTimeStamp;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getDiscount_after() {
                return discount_after;
            }

            public void setDiscount_after(String discount_after) {
                this.discount_after = discount_after;
            }

            public String getDiscount_before() {
                return discount_before;
            }

            public void setDiscount_before(String discount_before) {
                this.discount_before = discount_before;
            }
        }
    }
}
