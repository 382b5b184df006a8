/*
 * Date picker screen that records one or two calendar days as zero-padded year, month and day
 * strings. The confirm button packs them into an Intent and either forwards it to one of four
 * report screens or returns it to the caller. The calendar library calls onDayOfMonthSelected,
 * onDateRangeSelected and onOneDateSelected, which write the shared year1/month1/date1 and
 * year2/month2/date2 fields that the confirm listener later reads. Launch extras set the mode:
 * onlyOneClick returns on the first picked day, canOneClick accepts a single day as a range, and
 * the goTo flags pick the destination and whether today can be tapped.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.andexert.calendarlistview.library.DatePickerController;
import com.andexert.calendarlistview.library.DayPickerView;
import com.andexert.calendarlistview.library.SimpleMonthAdapter;
import com.andexert.calendarlistview.library.SimpleMonthView;
import com.fenroren.selraro.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import selraro.npay.com.tunionbase.activity.activitysecond.ShuJuZhongXinCaiWuDuiZhangActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.ShuJuZhongXinJieDuanBaoGaoActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.ShuJuZhongXinJieDuoDianBaoGaoActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.ShuJuZhongXinRuKuBaoBiaoActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class SelectRiQiActivity extends BaseActivity implements DatePickerController {

    @BindView(R.id.pickerView)
    DayPickerView pickerView;

    /**
     * These start empty, and the confirm listener treats an empty year1 as no selection. Once set,
     * month and day always hold two digits through addZero.
     */
    private String year1 = "", month1 = "", date1 = "";
    private String year2 = "", month2 = "", date2 = "";
    /**
     * Counts calls to onDayOfMonthSelected starting from -1. The first call makes it 0 and the
     * second makes it 1, so an odd value means an even number of taps. The confirm listener reads
     * that as a finished two-day range.
     */
    private int count = -1;
    /**
     * Read from the launch extra in initView. When true, the confirm button accepts a single
     * tapped day and reports it as both range ends.
     */
    private Boolean canOneClick = false;

    @Override
    public void setClick() {

    }

    @Override
    public void requestOnce() {

    }

    @Override
    public void refreshAlways() {

    }

    @Override
    public void requestAlways() {

    }

    @Override
    public void initView() {
        canOneClick = getIntent().getBooleanExtra("canOneClick", false);
        titletext.setText("选择日期");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setTextColor(getResources().getColor(R.color.tab_yellow));
        if (getIntent().getBooleanExtra("onlyOneClick", false)) {
            tv_left.setVisibility(View.GONE);
        }
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                L.e("year1--" + year1);
                L.e("year2--" + year2);
                if (year1.isEmpty()) {
                    T.showShort(context, "请选择日期");
                } else {
                    Intent inn = new Intent();
                    // An odd count means two taps were made, so each end comes from its own
                    // fields. An even count, including the untouched -1 start since -1 % 2 is -1
                    // in Java, leaves only one day pending.
                    if (count % 2 == 1) {
                        inn.putExtra("year1", year1);
                        inn.putExtra("month1", month1);
                        inn.putExtra("date1", date1);
                        inn.putExtra("riqi1", year1 + "-" + month1 + "-" + date1);
                        inn.putExtra("year2", year2);
                        inn.putExtra("month2", month2);
                        inn.putExtra("date2", date2);
                        inn.putExtra("riqi2", year2 + "-" + month2 + "-" + date2);
                    } else {
                        // Without canOneClick a lone day is rejected. With it, the single day is
                        // copied into both the start and end extras.
                        if (!canOneClick) {
                            T.showShort(context, "请选择日期");
                            return;
                        }
                        inn.putExtra("year1", year1);
                        inn.putExtra("month1", month1);
                        inn.putExtra("date1", date1);
                        inn.putExtra("riqi1", year1 + "-" + month1 + "-" + date1);
                        inn.putExtra("year2", year1);
                        inn.putExtra("month2", month1);
                        inn.putExtra("date2", date1);
                        inn.putExtra("riqi2", year1 + "-" + month1 + "-" + date1);
                    }
                    // Re-parses the riqi strings in the same yyyy-MM-dd shape they were built in
                    // and rejects a span whose DateUtils interval is beyond 30 in either
                    // direction, so 30 or -30 passes while 31 or -31 does not. If parsing throws,
                    // the error is logged, the span check is skipped and routing still runs.
                    try {
                        Date date1 = new SimpleDateFormat("yyyy-MM-dd").parse(inn.getStringExtra("riqi1"));
                        Date date2 = new SimpleDateFormat("yyyy-MM-dd").parse(inn.getStringExtra("riqi2"));
                        if (DateUtils.getIntervalDays(date1, date2) > 30 || DateUtils.getIntervalDays(date1, date2) < -30) {
                            T.showShort(context, "最多可选31天");
                            return;
                        }
                    } catch (Exception e) {
                        L.e(Log.getStackTraceString(e));
                    }
                    // The goTo extras are checked in this order and the first true one wins. The
                    // last three also forward selectIds and showShopName from the launch Intent.
                    // With no flag set, the Intent becomes this activity's result for the caller.
                    if (getIntent().getBooleanExtra("goToJieDuanBaoGao", false)) {
                        inn.setClass(context, ShuJuZhongXinJieDuanBaoGaoActivity.class);
                        startActivity(inn);
                        finish();
                    } else if (getIntent().getBooleanExtra("goToDuoDianBaoGao", false)) {
                        inn.setClass(context, ShuJuZhongXinJieDuoDianBaoGaoActivity.class);
                        inn.putExtra("selectIds", getIntent().getStringExtra("selectIds"));
                        inn.putExtra("showShopName", getIntent().getStringExtra("showShopName"));
                        startActivity(inn);
                        finish();
                    } else if (getIntent().getBooleanExtra("goToCaiWuDuiZhang", false)) {
                        inn.setClass(context, ShuJuZhongXinCaiWuDuiZhangActivity.class);
                        inn.putExtra("selectIds", getIntent().getStringExtra("selectIds"));
                        inn.putExtra("showShopName", getIntent().getStringExtra("showShopName"));
                        startActivity(inn);
                        finish();
                    } else if (getIntent().getBooleanExtra("goToRuKuBaoBiao", false)) {
                        inn.setClass(context, ShuJuZhongXinRuKuBaoBiaoActivity.class);
                        inn.putExtra("selectIds", getIntent().getStringExtra("selectIds"));
                        inn.putExtra("showShopName", getIntent().getStringExtra("showShopName"));
                        startActivity(inn);
                        finish();
                    } else {
                        setResult(RESULT_OK, inn);
                        finish();
                    }

                }
            }
        });
        // Registers this activity as the DatePickerController, so the library sends its selection
        // callbacks here and asks getMaxYear for the year bound.
        pickerView.setController(this);
        //处理不同情况总日历今天是否可以点击
        if (getIntent().getBooleanExtra("goToJieDuanBaoGao", false)) {
            // todayCanClick is a static field on SimpleMonthView, so it is shared by every month
            // view and keeps its value between launches. Each branch therefore writes it
            // explicitly. Today is clickable only when none of goToJieDuanBaoGao,
            // goToDuoDianBaoGao or goToCaiWuDuiZhang is set.
            SimpleMonthView.todayCanClick = false;
        } else if (getIntent().getBooleanExtra("goToDuoDianBaoGao", false)) {
            SimpleMonthView.todayCanClick = false;
        } else if (getIntent().getBooleanExtra("goToCaiWuDuiZhang", false)) {
            SimpleMonthView.todayCanClick = false;
        } else {
            SimpleMonthView.todayCanClick = true;
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_select_riqi;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scrolls to the adapter's last position every time the screen resumes.
        pickerView.scrollToPosition(pickerView.getAdapter().getItemCount() - 1);
    }

    @Override
    public int getMaxYear() {
        // Gives the picker the current year from the device clock as its upper year bound.
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    @Override
    public void onDayOfMonthSelected(int year, int month, int day) {
        // month arrives zero-based like Calendar.MONTH, so it is shifted by one before padding: 0
        // becomes "01" and 11 becomes "12". Only the first-date fields are written here, while
        // count advances on every call.
        year1 = year + "";
        month1 = addZero((month + 1) + "");
        date1 = addZero(day + "");
        count++;
    }

    @Override
    public void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays) {
        Calendar calendar = Calendar.getInstance();
        try {
            // Orders the two days by their millisecond times so the 1 fields always hold the
            // earlier date, whichever was tapped first. Equal times take the else branch, which
            // gives both field sets the same day.
            if (selectedDays.getFirst().getDate().getTime() < selectedDays.getLast().getDate().getTime()) {
                calendar.setTime(selectedDays.getFirst().getDate());
                year1 = calendar.get(Calendar.YEAR) + "";
                month1 = addZero((calendar.get(Calendar.MONTH) + 1) + "");
                date1 = addZero(calendar.get(Calendar.DATE) + "");
                calendar.setTime(selectedDays.getLast().getDate());
                year2 = calendar.get(Calendar.YEAR) + "";
                month2 = addZero((calendar.get(Calendar.MONTH) + 1) + "");
                date2 = addZero(calendar.get(Calendar.DATE) + "");
            } else {
                calendar.setTime(selectedDays.getFirst().getDate());
                year2 = calendar.get(Calendar.YEAR) + "";
                month2 = addZero((calendar.get(Calendar.MONTH) + 1) + "");
                date2 = addZero(calendar.get(Calendar.DATE) + "");
                calendar.setTime(selectedDays.getLast().getDate());
                year1 = calendar.get(Calendar.YEAR) + "";
                month1 = addZero((calendar.get(Calendar.MONTH) + 1) + "");
                date1 = addZero(calendar.get(Calendar.DATE) + "");
            }
        } catch (Exception e) {
            // On any exception the days are copied in the order given, first into the 1 fields and
            // last into the 2 fields, without comparing them.
            calendar.setTime(selectedDays.getFirst().getDate());
            year1 = calendar.get(Calendar.YEAR) + "";
            month1 = addZero((calendar.get(Calendar.MONTH) + 1) + "");
            date1 = addZero(calendar.get(Calendar.DATE) + "");
            calendar.setTime(selectedDays.getLast().getDate());
            year2 = calendar.get(Calendar.YEAR) + "";
            month2 = addZero((calendar.get(Calendar.MONTH) + 1) + "");
            date2 = addZero(calendar.get(Calendar.DATE) + "");
        }
    }

    /**
     * Left-pads a one-character number with a zero: "7" gives "07", "12" stays as it is, and an
     * empty string is returned unchanged.
     */
    private String addZero(String i) {
        return i.length() == 1 ? "0" + i : i;
    }

    @Override
    public void onOneDateSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays) {
        //只需单击时，选中一天即返回
        if (getIntent().getBooleanExtra("onlyOneClick", false)) {
            // Only in onlyOneClick mode, the picked day is written as both range ends and returned
            // to the caller at once. This skips the confirm button, the 30-day check and the goTo
            // routing, and count is not touched.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(selectedDays.getFirst().getDate());
            year1 = calendar.get(Calendar.YEAR) + "";
            month1 = addZero((calendar.get(Calendar.MONTH) + 1) + "");
            date1 = addZero(calendar.get(Calendar.DATE) + "");
            Intent inn = new Intent();
            inn.putExtra("year1", year1);
            inn.putExtra("month1", month1);
            inn.putExtra("date1", date1);
            inn.putExtra("riqi1", year1 + "-" + month1 + "-" + date1);
            inn.putExtra("year2", year1);
            inn.putExtra("month2", month1);
            inn.putExtra("date2", date1);
            inn.putExtra("riqi2", year1 + "-" + month1 + "-" + date1);
            setResult(RESULT_OK, inn);
            finish();
        }
    }


}
