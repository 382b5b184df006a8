/*
 * Builds month-by-month calendar grids for a date picker, from the base month up to the current
 * month, and counts whole days between two dates. The constructor's init reads today's year, month
 * and day in GMT+8 into fields. getTimePickerBean then walks each month, using getWeek for the
 * weekday of the 1st and getDaysByYearMonth for the month length, and lays out 42 cells. getWeek
 * and getDaysByYearMonth both move the shared calendar field, so after any call it no longer holds
 * today; only the year, month and day fields keep today's date.
 */
package selraro.npay.com.tunionbase.mybaseapp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import selraro.npay.com.tunionbase.activity.bean.MyTimePickerBean;

public class DatePickerUtils {

    /**
     * Shared by init, getWeek and getDaysByYearMonth. It carries the GMT+8 zone set in init, and
     * each helper call overwrites its time.
     */
    private Calendar calendar;
    /**
     * Today's date as read in init, with month 1-based. These fields bound the last month built
     * and decide which of its days count as after today.
     */
    private int year,month,day;
    /**
     * First year and month of the generated list; with baseMonth 1 the list starts at January
     * 2017.
     */
    private static int baseYear=2017;
    private static int baseMonth=1;
    /**
     * Returns one bean per month, in order from baseYear/baseMonth to the current month, or null
     * if any step throws. If today is before the base year, the loop runs zero times and an empty
     * list comes back. Example: with today in March 2019 the list holds 12 + 12 + 3 = 27 months.
     */
    public List<MyTimePickerBean> getTimePickerBean(){
        List<MyTimePickerBean> myTimePickerBeenList=null;
        try {
            myTimePickerBeenList= new ArrayList<>();
            for(int y=0;y<=year-baseYear;y++){
                int currentSetYear=baseYear+y;
                // Only the final year stops at the current month and checks days against today.
                if(y==year-baseYear){
                    for(int m=0;m<=month-baseMonth;m++){
                        MyTimePickerBean myTimePickerBean=new MyTimePickerBean();
                        int currentSetMonth=baseMonth+m;
                        myTimePickerBean.setMonth(currentSetMonth);
                        myTimePickerBean.setYear(currentSetYear);
                        myTimePickerBean.setMonthTxt(currentSetYear+"年"+currentSetMonth+"月");

                        String currentMonthFirstWeekStr=currentSetYear+"-"+currentSetMonth+"-01";
                        // The number of leading blank cells equals the weekday of the 1st,
                        // counting Sunday as 0, so a month starting on Wednesday begins at cell 3.
                        int currentMonthFirstWeekInt=getWeek(currentMonthFirstWeekStr);
                        int currentMonthDays=getDaysByYearMonth(currentSetYear,currentSetMonth);
                        L.e("月份："+currentMonthFirstWeekStr+"--星期："+currentMonthFirstWeekInt+"--天数："+currentMonthDays);

                        List<MyTimePickerBean.WeekBean> weekBeanList=new ArrayList<>();
                        // 42 cells give six rows of seven, enough for a 31-day month that starts
                        // on Saturday (6 + 31 = 37 cells).
                        for(int i=0;i<42;i++){
                            MyTimePickerBean.WeekBean weekBean=new MyTimePickerBean.WeekBean();
                            if(i>=currentMonthFirstWeekInt&&i<currentMonthFirstWeekInt+currentMonthDays){//能显示的天
                                weekBean.setDay(true);
                                // Cell index minus the offset, plus one, gives the day; with
                                // offset 3, cell 3 is day 1 and cell 33 is day 31.
                                int dayText=i-currentMonthFirstWeekInt+1;
                                weekBean.setDayText(dayText+"");

                                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                                // Month and day get a leading zero only when the month is below
                                // 10; for example, March 5, 2017 gives 20170305.
                                String strDate=""+currentSetYear+""+currentSetMonth+""+dayText;
                                if(currentSetMonth<10){
                                    if(dayText<10){
                                        strDate=""+currentSetYear+"0"+currentSetMonth+"0"+dayText;
                                    }else{
                                        strDate=""+currentSetYear+"0"+currentSetMonth+""+dayText;
                                    }
                                }
                                L.e("---strDate:"+strDate);
                                weekBean.setDate(sdf.parse(strDate));
                                // Only days later than today in the current month are locked. This
                                // branch only covers the current year, so checking the month is
                                // enough.
                                if(currentSetMonth==month&&dayText>day){
                                    weekBean.setCanSelect(false);
                                    weekBean.setAfterToday(true);
                                }else{
                                    weekBean.setCanSelect(true);
                                    weekBean.setAfterToday(false);
                                }
                            }else{
                                weekBean.setDay(false);
                                weekBean.setDayText("");
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                                // Padding cells get a fixed placeholder date and cannot be
                                // selected; afterToday is not set on them.
                                weekBean.setDate(sdf.parse("19900101"));
                                weekBean.setCanSelect(false);
                            }
                            weekBeanList.add(weekBean);
                        }
                        myTimePickerBean.setWeekBeanList(weekBeanList);
                        myTimePickerBeenList.add(myTimePickerBean);
                    }

                }else{
                    // Earlier years produce every month from baseMonth through 12, and all their
                    // days are selectable.
                    for(int m=0;m<=12-baseMonth;m++){
                        MyTimePickerBean myTimePickerBean=new MyTimePickerBean();
                        int currentSetMonth=baseMonth+m;
                        myTimePickerBean.setMonth(currentSetMonth);
                        myTimePickerBean.setYear(currentSetYear);
                        myTimePickerBean.setMonthTxt(currentSetYear+"年"+currentSetMonth+"月");

                        String currentMonthFirstWeekStr=currentSetYear+"-"+currentSetMonth+"-01";
                        int currentMonthFirstWeekInt=getWeek(currentMonthFirstWeekStr);
                        int currentMonthDays=getDaysByYearMonth(currentSetYear,currentSetMonth);
                        L.e("月份："+currentMonthFirstWeekStr+"--星期："+currentMonthFirstWeekInt+"--天数："+currentMonthDays);

                        List<MyTimePickerBean.WeekBean> weekBeanList=new ArrayList<>();
                        for(int i=0;i<42;i++){
                            MyTimePickerBean.WeekBean weekBean=new MyTimePickerBean.WeekBean();
                            if(i>=currentMonthFirstWeekInt&&i<currentMonthFirstWeekInt+currentMonthDays){//能显示的天
                                weekBean.setDay(true);
                                int dayText=i-currentMonthFirstWeekInt+1;
                                weekBean.setDayText(dayText+"");

                                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                                String strDate=""+currentSetYear+""+currentSetMonth+""+dayText;
                                if(currentSetMonth<10){
                                    if(dayText<10){
                                        strDate=""+currentSetYear+"0"+currentSetMonth+"0"+dayText;
                                    }else{
                                        strDate=""+currentSetYear+"0"+currentSetMonth+""+dayText;
                                    }
                                }
                                L.e("---strDate:"+strDate);
                                weekBean.setDate(sdf.parse(strDate));
                                weekBean.setCanSelect(true);
                                weekBean.setAfterToday(false);
                            }else{
                                weekBean.setDay(false);
                                weekBean.setDayText("");
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                                weekBean.setDate(sdf.parse("19900101"));
                                weekBean.setCanSelect(false);
                            }
                            weekBeanList.add(weekBean);
                        }
                        myTimePickerBean.setWeekBeanList(weekBeanList);
                        myTimePickerBeenList.add(myTimePickerBean);
                    }
                }
            }
        } catch (Exception e) {
            L.e("getTimePickerBean出错了");
            e.printStackTrace();
            // Any failure discards the partly built list, so callers get null rather than a
            // partial picker.
            myTimePickerBeenList=null;
        }
        return myTimePickerBeenList;
    }

    /**
     * Running init here makes the calendar and today's fields ready before any other method uses
     * them.
     */
    public DatePickerUtils(){
        init();
    }

    private void init() {
        calendar=Calendar.getInstance();
        // The zone is set before the fields are read, so year, month and day are today in GMT+8
        // rather than in the device's zone.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        year = calendar.get(Calendar.YEAR);//获取年月日
        month = calendar.get(Calendar.MONTH)+1;//获取到的月份是从0开始计数
        day = calendar.get(Calendar.DAY_OF_MONTH);
        L.e("年月日："+year+month+day);
    }

    /**
     * 获取日期中的星期
     *
     * @param pTime
     *            2017-10-30
     * @return
     */
    private int getWeek(String pTime)
    {
        // Maps DAY_OF_WEEK (SUNDAY 1 through SATURDAY 7) to 0 through 6, so the result is
        // DAY_OF_WEEK minus 1; exactly one branch below matches.
        int Week = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Parsing in the calendar's own GMT+8 zone keeps the parsed midnight on the intended day.
        // Number parsing also accepts one-digit months, such as 2017-3-01.
        format.setTimeZone(calendar.getTimeZone());

        try
        {
            // If parsing fails, the calendar keeps its previous time, and the weekday of that time
            // is returned.
            calendar.setTime(format.parse(pTime));
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY)
        {
            Week=0;
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY)
        {
            Week=1;
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY)
        {
            Week=2;
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY)
        {
            Week=3;
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY)
        {
            Week=4;
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY)
        {
            Week=5;
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY)
        {
            Week=6;
        }
        return Week;
    }


    /**
     * Returns the number of days in a 1-based month by moving the shared calendar to the 1st of
     * that month.
     */
    public int getDaysByYearMonth(int year, int month) {
        // 把当前时间设置成给出的日期
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        // 设置为1号,当前日期既为本月第一天
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // 将年月日减一天，得到本月的最后一天
        calendar.roll(Calendar.DAY_OF_MONTH, -1);
        // Rolling day 1 back by one wraps to the last day of the month without changing the month
        // or year; February 2020 gives 29 and April gives 30.
        int maxDate = calendar.get(Calendar.DAY_OF_MONTH);

        return maxDate;
    }

    /**
     * 计算两个日期相差天数
     */

    public static int getGapCount(Date startDate, Date endDate) {
        // Counts whole calendar days from startDate to endDate in the default time zone; the
        // result is negative when endDate is earlier.
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(startDate);
        // Clearing the time of day makes 23:00 on one day and 01:00 two days later count as 2.
        fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
        fromCalendar.set(Calendar.MINUTE, 0);
        fromCalendar.set(Calendar.SECOND, 0);
        fromCalendar.set(Calendar.MILLISECOND, 0);

        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(endDate);
        toCalendar.set(Calendar.HOUR_OF_DAY, 0);
        toCalendar.set(Calendar.MINUTE, 0);
        toCalendar.set(Calendar.SECOND, 0);
        toCalendar.set(Calendar.MILLISECOND, 0);
        // Dividing by 86,400,000 ms and rounding absorbs 23-hour or 25-hour days around
        // daylight-saving changes, which truncation would turn into an off-by-one result.
        return (int) Math.round((double) (toCalendar.getTime().getTime() - fromCalendar.getTime()
                .getTime()) / (1000 * 60 * 60 * 24));
    }
}
