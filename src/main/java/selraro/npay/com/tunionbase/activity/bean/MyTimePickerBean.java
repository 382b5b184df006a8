/*
 * Holds one month for a picker: a year, a month number, a display text and a list of WeekBean
 * cells, each with its own date, label, position, flags and status string. The class only stores
 * values; callers build the cell list, set the flags and choose a status, and nothing here checks
 * that month or position fall in any range.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.Date;
import java.util.List;

public class MyTimePickerBean {
    /**
     * Plain string constants that the class never reads itself; a status built elsewhere need not
     * be the same String object, so compare against these with equals.
     */
    public static final String MID_SELECT = "MIDDLE";
    public static final String FIRST_SELECT = "FIRST";
    public static final String LAST_SELECT = "LAST";
    public static final String NO_SELECT = "NO";

    private int year;
    private int month;
    private List<WeekBean> weekBeanList;
    private String monthTxt;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public List<WeekBean> getWeekBeanList() {
        return weekBeanList;
    }

    public void setWeekBeanList(List<WeekBean> weekBeanList) {
        this.weekBeanList = weekBeanList;
    }

    public String getMonthTxt() {
        return monthTxt;
    }

    public void setMonthTxt(String monthTxt) {
        this.monthTxt = monthTxt;
    }

    /**
     * One cell of the month; setDate stores the given Date reference as is, so later changes the
     * caller makes to that Date show up here.
     */
    public static class WeekBean {
        private String dayText;
        private Date date;
        private int position;
        private boolean afterToday;
        private boolean canSelect;
        private boolean isDay;
        private String status;

        public Date getDate() {
            return date;
        }

        public void setDate(Date date) {
            this.date = date;
        }

        public boolean isAfterToday() {
            return afterToday;
        }

        public void setAfterToday(boolean afterToday) {
            this.afterToday = afterToday;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getDayText() {
            return dayText;
        }

        public void setDayText(String dayText) {
            this.dayText = dayText;
        }

        public boolean isCanSelect() {
            return canSelect;
        }

        public void setCanSelect(boolean canSelect) {
            this.canSelect = canSelect;
        }

        public boolean isDay() {
            return isDay;
        }

        /**
         * The field is named isDay, but the isDay/setDay pair forms a JavaBeans property named
         * day.
         */
        public void setDay(boolean day) {
            isDay = day;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
