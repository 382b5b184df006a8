/*
 * Renders a list of month calendars, each drawn as six rows of seven day cells, and lets the user
 * pick a start day and an end day by tapping cells. A tap goes to MyOnClickListener, which updates
 * the static selection fields and then calls resetBeanList. resetBeanList rewrites every cell's
 * status (NO, FIRST, MIDDLE, LAST) and selectability across all months, then calls
 * notifyDataSetChanged. Rebinding reads those statuses in setStyle to choose backgrounds, colours
 * and start/end labels, and shows a "共N天" total in a slot chosen from currentSelectItem. The
 * selection is static, so all instances share it, and the constructor clears it; setInitDate
 * replays taps to preselect a range.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selraro.npay.com.tunionbase.activity.bean.MyTimePickerBean;
import selraro.npay.com.tunionbase.activity.holder.MyTimePickerViewHolder;
import selraro.npay.com.tunionbase.mybaseapp.utils.DatePickerUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

/**
 * Each adapter item is one month; its bean must carry at least 42 WeekBean cells, because
 * onBindViewHolder reads six rows of seven.
 */
public class MyTimePickerViewAdapter extends RecyclerView.Adapter<MyTimePickerViewHolder> {
    Context context;
    List<MyTimePickerBean> myTimePickerBeanList;
    /**
     * Start and end of a range still being picked. resetBeanList sets both to null once a range
     * with end after start is complete, so the next tap starts a new range.
     */
    public static Date selectFirstDate;
    public static Date selectLastDate;
    /**
     * Grid index of the last tapped cell, from 0 to 41 counted row by row; showTotalDays uses it
     * to place the total label, and -1 matches no slot.
     */
    public static int currentSelectItem;
    /**
     * Inclusive day count of the last completed range: the gap between start and end plus one, so
     * a gap of 4 gives 5.
     */
    public static int currentSelectDays;
    /**
     * Display strings of the chosen start and end, rebuilt on every reset; an empty
     * currentSelectLast tells setStyle that no end is chosen yet.
     */
    public static String currentSelectFirst = "";
    public static String currentSelectLast = "";

    /**
     * Because the selection fields are static, building a new adapter wipes any selection made
     * through an earlier instance.
     */
    public MyTimePickerViewAdapter(Context context, List<MyTimePickerBean> myTimePickerBeanList) {
        this.context = context;
        this.myTimePickerBeanList = myTimePickerBeanList;
        selectFirstDate = null;
        selectLastDate = null;
        currentSelectItem = -1;
        currentSelectDays = -1;
        currentSelectFirst = "";
        currentSelectLast = "";
    }

    @Override
    public MyTimePickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyTimePickerViewHolder holder = new MyTimePickerViewHolder
                (LayoutInflater.from(context).inflate(R.layout.activity_mytimepicker_item, parent, false));
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as no months, so the view shows nothing.
        return myTimePickerBeanList != null ? myTimePickerBeanList.size() : 0;
    }

    @Override
    public void onBindViewHolder(MyTimePickerViewHolder holder, int position) {
        MyTimePickerBean myTimePickerBean = myTimePickerBeanList.get(position);

        holder.month_tv.setText(myTimePickerBean.getMonthTxt());

        List<MyTimePickerBean.WeekBean> weekBeanLis = myTimePickerBean.getWeekBeanList();

        // All total labels are hidden before the rows are styled, because setStyle can show one
        // again through showTotalDays when it meets a LAST cell; this also clears labels left on a
        // recycled holder.
        initTotalDays(holder);

        // baseNum moves through the 42 cells. Java evaluates arguments left to right, so each
        // setValue call gets the row's first index (0, 7, 14, 21, 28, 35) before the seven
        // get(baseNum++) calls advance it by seven.
        int baseNum = 0;

        setValue(myTimePickerBean, holder, myTimePickerBean.getYear(), myTimePickerBean.getMonth(), baseNum, holder.week_ll_1,
                getWeekBeanList(weekBeanLis.get(baseNum++), weekBeanLis.get(baseNum++), weekBeanLis.get(baseNum++), weekBeanLis.get(baseNum++),
                        weekBeanLis.get(baseNum++), weekBeanLis.get(baseNum++), weekBeanLis.get(baseNum++)));

        setValue(myTimePickerBean, holder, myTimePickerBean.getYear(), myTimePickerBean.getMonth(), baseNum, holder.week_ll_2,
                getWeekBeanList(weekBeanLis.get(baseNum++), weekBeanLis.get(baseNum++), weekBeanLis.get(baseNum++), weekBeanLis.get(baseNum++),
                        weekBeanLis.get(baseNum++), weekBeanLis.get(baseNum++), weekBeanLis.get(baseNum++)));

        setValue(myTimePickerBean, holder, myTimePickerBean.getYear(), myTimePickerBean.getMonth(), baseNum, holder.week_ll_3,
                getWeekBeanList(weekBeanLis.get(baseNum++), weekBeanLis.get(baseNum++), weekBeanLis.get(baseNum++), weekBeanLis.get(baseNum++),
                        weekBeanLis.get(baseNum++), weekBeanLis.get(baseNum++), weekBeanLis.get(baseNum++)));

        setValue(myTimePickerBean, holder, myTimePickerBean.getYear(), myTimePickerBean.getMonth(), baseNum, holder.week_ll_4,
                getWeekBeanList(weekBeanLis.get(baseNum++), weekBeanLis.get(baseNum++), weekBeanLis.get(baseNum++), weekBeanLis.get(baseNum++),
                        weekBeanLis.get(baseNum++), weekBeanLis.get(baseNum++), weekBeanLis.get(baseNum++)));

        setValue(myTimePickerBean, holder, myTimePickerBean.getYear(), myTimePickerBean.getMonth(), baseNum, holder.week_ll_5,
                getWeekBeanList(weekBeanLis.get(baseNum++), weekBeanLis.get(baseNum++), weekBeanLis.get(baseNum++), weekBeanLis.get(baseNum++),
                        weekBeanLis.get(baseNum++), weekBeanLis.get(baseNum++), weekBeanLis.get(baseNum++)));

        setValue(myTimePickerBean, holder, myTimePickerBean.getYear(), myTimePickerBean.getMonth(), baseNum, holder.week_ll_6,
                getWeekBeanList(weekBeanLis.get(baseNum++), weekBeanLis.get(baseNum++), weekBeanLis.get(baseNum++), weekBeanLis.get(baseNum++),
                        weekBeanLis.get(baseNum++), weekBeanLis.get(baseNum++), weekBeanLis.get(baseNum++)));

        // Index 35 is the first cell of the sixth row. If it is not a real day, the month fits in
        // five rows and the sixth is hidden; otherwise it is shown again, because the holder may
        // be recycled.
        if (!weekBeanLis.get(36 - 1).isDay()) {
            holder.week_ll_6.setVisibility(View.GONE);
        } else {
            holder.week_ll_6.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Packs one row's seven cells, in column order, into a new list for setValue.
     */
    private List<MyTimePickerBean.WeekBean> getWeekBeanList(MyTimePickerBean.WeekBean item1, MyTimePickerBean.WeekBean item2,
                                                            MyTimePickerBean.WeekBean item3, MyTimePickerBean.WeekBean item4,
                                                            MyTimePickerBean.WeekBean item5, MyTimePickerBean.WeekBean item6,
                                                            MyTimePickerBean.WeekBean item7) {
        List<MyTimePickerBean.WeekBean> weekBeanListOne = new ArrayList<>();
        weekBeanListOne.add(item1);
        weekBeanListOne.add(item2);
        weekBeanListOne.add(item3);
        weekBeanListOne.add(item4);
        weekBeanListOne.add(item5);
        weekBeanListOne.add(item6);
        weekBeanListOne.add(item7);
        return weekBeanListOne;
    }

    /**
     * Styles one row. baseNum is the row's first grid index and is advanced locally, so the seven
     * listeners get consecutive indices. For example, the fourth row gets 21 to 27.
     */
    private void setValue(MyTimePickerBean myTimePickerBean, MyTimePickerViewHolder holder, int year, int month, int baseNum,
                          LinearLayout ll, List<MyTimePickerBean.WeekBean> weekBeanListOne) {
        RelativeLayout week_day_rl_1 = ll.findViewById(R.id.week_day_rl_1);
        RelativeLayout week_day_rl_2 = ll.findViewById(R.id.week_day_rl_2);
        RelativeLayout week_day_rl_3 = ll.findViewById(R.id.week_day_rl_3);
        RelativeLayout week_day_rl_4 = ll.findViewById(R.id.week_day_rl_4);
        RelativeLayout week_day_rl_5 = ll.findViewById(R.id.week_day_rl_5);
        RelativeLayout week_day_rl_6 = ll.findViewById(R.id.week_day_rl_6);
        RelativeLayout week_day_rl_7 = ll.findViewById(R.id.week_day_rl_7);

        TextView week_day_1 = ll.findViewById(R.id.week_day_1);
        TextView week_stu_1 = ll.findViewById(R.id.week_stu_1);

        TextView week_day_2 = ll.findViewById(R.id.week_day_2);
        TextView week_stu_2 = ll.findViewById(R.id.week_stu_2);

        TextView week_day_3 = ll.findViewById(R.id.week_day_3);
        TextView week_stu_3 = ll.findViewById(R.id.week_stu_3);

        TextView week_day_4 = ll.findViewById(R.id.week_day_4);
        TextView week_stu_4 = ll.findViewById(R.id.week_stu_4);

        TextView week_day_5 = ll.findViewById(R.id.week_day_5);
        TextView week_stu_5 = ll.findViewById(R.id.week_stu_5);

        TextView week_day_6 = ll.findViewById(R.id.week_day_6);
        TextView week_stu_6 = ll.findViewById(R.id.week_stu_6);

        TextView week_day_7 = ll.findViewById(R.id.week_day_7);
        TextView week_stu_7 = ll.findViewById(R.id.week_stu_7);

        // Day text is set before setStyle runs, so setStyle can overwrite it with "今天" when the
        // cell is today.
        week_day_1.setText(weekBeanListOne.get(0).getDayText());
        week_day_2.setText(weekBeanListOne.get(1).getDayText());
        week_day_3.setText(weekBeanListOne.get(2).getDayText());
        week_day_4.setText(weekBeanListOne.get(3).getDayText());
        week_day_5.setText(weekBeanListOne.get(4).getDayText());
        week_day_6.setText(weekBeanListOne.get(5).getDayText());
        week_day_7.setText(weekBeanListOne.get(6).getDayText());

        setStyle(weekBeanListOne.get(0), week_day_rl_1, week_day_1, week_stu_1, holder, myTimePickerBean);
        setStyle(weekBeanListOne.get(1), week_day_rl_2, week_day_2, week_stu_2, holder, myTimePickerBean);
        setStyle(weekBeanListOne.get(2), week_day_rl_3, week_day_3, week_stu_3, holder, myTimePickerBean);
        setStyle(weekBeanListOne.get(3), week_day_rl_4, week_day_4, week_stu_4, holder, myTimePickerBean);
        setStyle(weekBeanListOne.get(4), week_day_rl_5, week_day_5, week_stu_5, holder, myTimePickerBean);
        setStyle(weekBeanListOne.get(5), week_day_rl_6, week_day_6, week_stu_6, holder, myTimePickerBean);
        setStyle(weekBeanListOne.get(6), week_day_rl_7, week_day_7, week_stu_7, holder, myTimePickerBean);

        // Listeners are replaced on every bind, so a recycled row always points at the current
        // month's cells and indices.
        week_day_rl_1.setOnClickListener(new MyOnClickListener(weekBeanListOne.get(0), year, month, baseNum++));
        week_day_rl_2.setOnClickListener(new MyOnClickListener(weekBeanListOne.get(1), year, month, baseNum++));
        week_day_rl_3.setOnClickListener(new MyOnClickListener(weekBeanListOne.get(2), year, month, baseNum++));
        week_day_rl_4.setOnClickListener(new MyOnClickListener(weekBeanListOne.get(3), year, month, baseNum++));
        week_day_rl_5.setOnClickListener(new MyOnClickListener(weekBeanListOne.get(4), year, month, baseNum++));
        week_day_rl_6.setOnClickListener(new MyOnClickListener(weekBeanListOne.get(5), year, month, baseNum++));
        week_day_rl_7.setOnClickListener(new MyOnClickListener(weekBeanListOne.get(6), year, month, baseNum++));
    }

    /**
     * Handles a tap on one cell and holds the cell bean and grid index that were captured when the
     * row was bound.
     */
    class MyOnClickListener implements View.OnClickListener {
        int year;
        int month;
        int item;
        MyTimePickerBean.WeekBean selectWeekBean;

        public MyOnClickListener(MyTimePickerBean.WeekBean selectWeekBean, int year, int month, int item) {
            this.year = year;
            this.month = month;
            this.item = item;
            this.selectWeekBean = selectWeekBean;
        }

        @Override
        public void onClick(View v) {
            // Recorded before any check, so a tap on a disabled or blank cell still changes the
            // index that showTotalDays reads.
            currentSelectItem = item;
            // Only cells that are both selectable and real days change the selection; other taps
            // leave the dates alone.
            if (selectWeekBean.isCanSelect()) {
                if (selectWeekBean.isDay()) {
                    // No start yet: the tapped day becomes the start.
                    if (selectFirstDate == null) {
                        selectFirstDate = selectWeekBean.getDate();
                    } else if (selectLastDate == null) {
                        // A start exists but no end. A tapped day with gap zero or less from the
                        // start moves the start there. A later day becomes the end.
                        if (DatePickerUtils.getGapCount(selectFirstDate, selectWeekBean.getDate()) <= 0) {
                            selectFirstDate = selectWeekBean.getDate();
                        } else {
                            selectLastDate = selectWeekBean.getDate();
                        }
                    } else {
                        // Both dates are set: start over with the tapped day as the new start and
                        // no end.
                        selectFirstDate = selectWeekBean.getDate();
                        selectLastDate = null;
                    }
                    // Recomputes every cell and refreshes the list so the new selection is drawn.
                    resetBeanList();
                }
            }
        }
    }

    /**
     * Sets one cell's look from its bean: text colour from selectability, then background and
     * labels from the status that resetBeanList assigned.
     */
    private void setStyle(final MyTimePickerBean.WeekBean weekBean, RelativeLayout rl, TextView day, TextView stu,
                          final MyTimePickerViewHolder holder, final MyTimePickerBean myTimePickerBean) {
        // The start/end label is hidden first, so a recycled cell does not keep a label from its
        // earlier bind.
        stu.setVisibility(View.GONE);


        // Replaces the day number with "今天" when the cell's date is today.
        if (DateUtils.isToday(weekBean.getDate())) {
            day.setText("今天");
        }

        // Grey text for cells that cannot be picked. The selected states below overwrite the
        // colour with white.
        if (weekBean.isCanSelect()) {
            day.setTextColor(context.getResources().getColor(R.color.black_back));
        } else {
            day.setTextColor(context.getResources().getColor(R.color.bian_3));
        }

        // The start cell gets a fully rounded background when no end is chosen yet. Once
        // currentSelectLast is set, it gets a left-rounded background with the "开始" label so it
        // joins the range.
        if (StringUtils.equals(weekBean.getStatus(), "FIRST")) {
            if (StringUtils.isEmpty(currentSelectLast)) {
                rl.setBackground(context.getResources().getDrawable(R.drawable.corner));
                day.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                rl.setBackground(context.getResources().getDrawable(R.drawable.corner_left));
                stu.setText("开始");
                stu.setVisibility(View.VISIBLE);
                day.setTextColor(context.getResources().getColor(R.color.white));
            }
        } else if (StringUtils.equals(weekBean.getStatus(), "LAST")) {
            // The end cell gets a right-rounded background with "结束". The range total is shown
            // here, so it appears only while an end cell is being bound.
            rl.setBackground(context.getResources().getDrawable(R.drawable.corner_right));
            stu.setText("结束");
            stu.setVisibility(View.VISIBLE);
            day.setTextColor(context.getResources().getColor(R.color.white));
            showTotalDays(holder);
        } else if (StringUtils.equals(weekBean.getStatus(), "MIDDLE")) {
            // Days strictly between start and end get the range fill colour.
            rl.setBackgroundResource(R.color.calendar_selected_range_bg);
        } else {
            // Any other status clears the background, so a recycled cell loses earlier
            // highlighting.
            rl.setBackground(null);
        }
    }

    /**
     * Hides the seven holder-level total slots and the seven slots in each of the first five rows.
     * The sixth row's slots are not touched, and showTotalDays never uses them.
     */
    private void initTotalDays(MyTimePickerViewHolder holder) {
        holder.sunday_show.setVisibility(View.GONE);
        holder.monday_show.setVisibility(View.GONE);
        holder.tuesday_show.setVisibility(View.GONE);
        holder.wednesday_show.setVisibility(View.GONE);
        holder.thursday_show.setVisibility(View.GONE);
        holder.friday_show.setVisibility(View.GONE);
        holder.saturday_show.setVisibility(View.GONE);

        TextView week_ll_1_day_1 = holder.week_ll_1.findViewById(R.id.show_week_day_1);
        week_ll_1_day_1.setVisibility(View.GONE);
        TextView week_ll_1_day_2 = holder.week_ll_1.findViewById(R.id.show_week_day_2);
        week_ll_1_day_2.setVisibility(View.GONE);
        TextView week_ll_1_day_3 = holder.week_ll_1.findViewById(R.id.show_week_day_3);
        week_ll_1_day_3.setVisibility(View.GONE);
        TextView week_ll_1_day_4 = holder.week_ll_1.findViewById(R.id.show_week_day_4);
        week_ll_1_day_4.setVisibility(View.GONE);
        TextView week_ll_1_day_5 = holder.week_ll_1.findViewById(R.id.show_week_day_5);
        week_ll_1_day_5.setVisibility(View.GONE);
        TextView week_ll_1_day_6 = holder.week_ll_1.findViewById(R.id.show_week_day_6);
        week_ll_1_day_6.setVisibility(View.GONE);
        TextView week_ll_1_day_7 = holder.week_ll_1.findViewById(R.id.show_week_day_7);
        week_ll_1_day_7.setVisibility(View.GONE);

        TextView week_ll_2_day_1 = holder.week_ll_2.findViewById(R.id.show_week_day_1);
        week_ll_2_day_1.setVisibility(View.GONE);
        TextView week_ll_2_day_2 = holder.week_ll_2.findViewById(R.id.show_week_day_2);
        week_ll_2_day_2.setVisibility(View.GONE);
        TextView week_ll_2_day_3 = holder.week_ll_2.findViewById(R.id.show_week_day_3);
        week_ll_2_day_3.setVisibility(View.GONE);
        TextView week_ll_2_day_4 = holder.week_ll_2.findViewById(R.id.show_week_day_4);
        week_ll_2_day_4.setVisibility(View.GONE);
        TextView week_ll_2_day_5 = holder.week_ll_2.findViewById(R.id.show_week_day_5);
        week_ll_2_day_5.setVisibility(View.GONE);
        TextView week_ll_2_day_6 = holder.week_ll_2.findViewById(R.id.show_week_day_6);
        week_ll_2_day_6.setVisibility(View.GONE);
        TextView week_ll_2_day_7 = holder.week_ll_2.findViewById(R.id.show_week_day_7);
        week_ll_2_day_7.setVisibility(View.GONE);

        TextView week_ll_3_day_1 = holder.week_ll_3.findViewById(R.id.show_week_day_1);
        week_ll_3_day_1.setVisibility(View.GONE);
        TextView week_ll_3_day_2 = holder.week_ll_3.findViewById(R.id.show_week_day_2);
        week_ll_3_day_2.setVisibility(View.GONE);
        TextView week_ll_3_day_3 = holder.week_ll_3.findViewById(R.id.show_week_day_3);
        week_ll_3_day_3.setVisibility(View.GONE);
        TextView week_ll_3_day_4 = holder.week_ll_3.findViewById(R.id.show_week_day_4);
        week_ll_3_day_4.setVisibility(View.GONE);
        TextView week_ll_3_day_5 = holder.week_ll_3.findViewById(R.id.show_week_day_5);
        week_ll_3_day_5.setVisibility(View.GONE);
        TextView week_ll_3_day_6 = holder.week_ll_3.findViewById(R.id.show_week_day_6);
        week_ll_3_day_6.setVisibility(View.GONE);
        TextView week_ll_3_day_7 = holder.week_ll_3.findViewById(R.id.show_week_day_7);
        week_ll_3_day_7.setVisibility(View.GONE);

        TextView week_ll_4_day_1 = holder.week_ll_4.findViewById(R.id.show_week_day_1);
        week_ll_4_day_1.setVisibility(View.GONE);
        TextView week_ll_4_day_2 = holder.week_ll_4.findViewById(R.id.show_week_day_2);
        week_ll_4_day_2.setVisibility(View.GONE);
        TextView week_ll_4_day_3 = holder.week_ll_4.findViewById(R.id.show_week_day_3);
        week_ll_4_day_3.setVisibility(View.GONE);
        TextView week_ll_4_day_4 = holder.week_ll_4.findViewById(R.id.show_week_day_4);
        week_ll_4_day_4.setVisibility(View.GONE);
        TextView week_ll_4_day_5 = holder.week_ll_4.findViewById(R.id.show_week_day_5);
        week_ll_4_day_5.setVisibility(View.GONE);
        TextView week_ll_4_day_6 = holder.week_ll_4.findViewById(R.id.show_week_day_6);
        week_ll_4_day_6.setVisibility(View.GONE);
        TextView week_ll_4_day_7 = holder.week_ll_4.findViewById(R.id.show_week_day_7);
        week_ll_4_day_7.setVisibility(View.GONE);

        TextView week_ll_5_day_1 = holder.week_ll_5.findViewById(R.id.show_week_day_1);
        week_ll_5_day_1.setVisibility(View.GONE);
        TextView week_ll_5_day_2 = holder.week_ll_5.findViewById(R.id.show_week_day_2);
        week_ll_5_day_2.setVisibility(View.GONE);
        TextView week_ll_5_day_3 = holder.week_ll_5.findViewById(R.id.show_week_day_3);
        week_ll_5_day_3.setVisibility(View.GONE);
        TextView week_ll_5_day_4 = holder.week_ll_5.findViewById(R.id.show_week_day_4);
        week_ll_5_day_4.setVisibility(View.GONE);
        TextView week_ll_5_day_5 = holder.week_ll_5.findViewById(R.id.show_week_day_5);
        week_ll_5_day_5.setVisibility(View.GONE);
        TextView week_ll_5_day_6 = holder.week_ll_5.findViewById(R.id.show_week_day_6);
        week_ll_5_day_6.setVisibility(View.GONE);
        TextView week_ll_5_day_7 = holder.week_ll_5.findViewById(R.id.show_week_day_7);
        week_ll_5_day_7.setVisibility(View.GONE);
    }

    private void showTotalDays(MyTimePickerViewHolder holder) {
        //共几天  item
        if (currentSelectItem == 0) {
            // Indices 0 to 6 (first row) put the label in the holder's own weekday slot for that
            // column.
            holder.sunday_show.setVisibility(View.VISIBLE);
            holder.sunday_show.setText("共" + currentSelectDays + "天");
        } else if (currentSelectItem == 1) {
            holder.monday_show.setVisibility(View.VISIBLE);
            holder.monday_show.setText("共" + currentSelectDays + "天");
        } else if (currentSelectItem == 2) {
            holder.tuesday_show.setVisibility(View.VISIBLE);
            holder.tuesday_show.setText("共" + currentSelectDays + "天");
        } else if (currentSelectItem == 3) {
            holder.wednesday_show.setVisibility(View.VISIBLE);
            holder.wednesday_show.setText("共" + currentSelectDays + "天");
        } else if (currentSelectItem == 4) {
            holder.thursday_show.setVisibility(View.VISIBLE);
            holder.thursday_show.setText("共" + currentSelectDays + "天");
        } else if (currentSelectItem == 5) {
            holder.friday_show.setVisibility(View.VISIBLE);
            holder.friday_show.setText("共" + currentSelectDays + "天");
        } else if (currentSelectItem == 6) {
            holder.saturday_show.setVisibility(View.VISIBLE);
            holder.saturday_show.setText("共" + currentSelectDays + "天");
        } else if (currentSelectItem == 7) {
            // From index 7 on, a cell's label goes into the matching column slot of the row above.
            // For example, index 9 is the third cell of row two, and its label goes into
            // show_week_day_3 of week_ll_1.
            TextView week_ll_1_day_1 = holder.week_ll_1.findViewById(R.id.show_week_day_1);
            week_ll_1_day_1.setVisibility(View.VISIBLE);
            week_ll_1_day_1.setText("共" + currentSelectDays + "天");
        } else if (currentSelectItem == 8) {
            TextView week_ll_1_day_2 = holder.week_ll_1.findViewById(R.id.show_week_day_2);
            week_ll_1_day_2.setVisibility(View.VISIBLE);
            week_ll_1_day_2.setText("共" + currentSelectDays + "天");
        } else if (currentSelectItem == 9) {
            TextView week_ll_1_day_3 = holder.week_ll_1.findViewById(R.id.show_week_day_3);
            week_ll_1_day_3.setVisibility(View.VISIBLE);
            week_ll_1_day_3.setText("共" + currentSelectDays + "天");
        } else if (currentSelectItem == 10) {
            TextView week_ll_1_day_4 = holder.week_ll_1.findViewById(R.id.show_week_day_4);
            week_ll_1_day_4.setVisibility(View.VISIBLE);
            week_ll_1_day_4.setText("共" + currentSelectDays + "天");
        } else if (currentSelectItem == 11) {
            TextView week_ll_1_day_5 = holder.week_ll_1.findViewById(R.id.show_week_day_5);
            week_ll_1_day_5.setVisibility(View.VISIBLE);
            week_ll_1_day_5.setText("共" + currentSelectDays + "天");
        } else if (currentSelectItem == 12) {
            TextView week_ll_1_day_6 = holder.week_ll_1.findViewById(R.id.show_week_day_6);
            week_ll_1_day_6.setVisibility(View.VISIBLE);
            week_ll_1_day_6.setText("共" + currentSelectDays + "天");
        } else if (currentSelectItem == 13) {
            TextView week_ll_1_day_7 = holder.week_ll_1.findViewById(R.id.show_week_day_7);
            week_ll_1_day_7.setVisibility(View.VISIBLE);
            week_ll_1_day_7.setText("共" + currentSelectDays + "天");
        } else if (currentSelectItem == 14) {
            TextView week_ll_1_day_1 = holder.week_ll_2.findViewById(R.id.show_week_day_1);
            week_ll_1_day_1.setVisibility(View.VISIBLE);
            week_ll_1_day_1.setText("共" + currentSelectDays + "天");
        } else if (currentSelectItem == 15) {
            TextView week_ll_1_day_2 = holder.week_ll_2.findViewById(R.id.show_week_day_2);
            week_ll_1_day_2.setVisibility(View.VISIBLE);
            week_ll_1_day_2.setText("共" + currentSelectDays + "天");
        } else if (currentSelectItem == 16) {
            TextView week_ll_1_day_3 = holder.week_ll_2.findViewById(R.id.show_week_day_3);
            week_ll_1_day_3.setVisibility(View.VISIBLE);
            week_ll_1_day_3.setText("共" + currentSelectDays + "天");
        } else if (currentSelectItem == 17) {
            TextView week_ll_1_day_4 = holder.week_ll_2.findViewById(R.id.show_week_day_4);
            week_ll_1_day_4.setVisibility(View.VISIBLE);
            week_ll_1_day_4.setText("共" + currentSelectDays + "天");
        } else if (currentSelectItem == 18) {
            TextView week_ll_1_day_5 = holder.week_ll_2.findViewById(R.id.show_week_day_5);
            week_ll_1_day_5.setVisibility(View.VISIBLE);
            week_ll_1_day_5.setText("共" + currentSelectDays + "天");
        } else if (currentSelectItem == 19) {
            TextView week_ll_1_day_6 = holder.week_ll_2.findViewById(R.id.show_week_day_6);
            week_ll_1_day_6.setVisibility(View.VISIBLE);
            week_ll_1_day_6.setText("共" + currentSelectDays + "天");
        } else if (currentSelectItem == 20) {
            TextView week_ll_1_day_7 = holder.week_ll_2.findViewById(R.id.show_week_day_7);
            week_ll_1_day_7.setVisibility(View.VISIBLE);
            week_ll_1_day_7.setText("共" + currentSelectDays + "天");
        } else if (currentSelectItem == 21) {
            TextView week_ll_1_day_1 = holder.week_ll_3.findViewById(R.id.show_week_day_1);
            week_ll_1_day_1.setVisibility(View.VISIBLE);
            week_ll_1_day_1.setText("共" + currentSelectDays + "天");
        } else if (currentSelectItem == 22) {
            TextView week_ll_1_day_2 = holder.week_ll_3.findViewById(R.id.show_week_day_2);
            week_ll_1_day_2.setVisibility(View.VISIBLE);
            week_ll_1_day_2.setText("共" + currentSelectDays + "天");
        } else if (currentSelectItem == 23) {
            TextView week_ll_1_day_3 = holder.week_ll_3.findViewById(R.id.show_week_day_3);
            week_ll_1_day_3.setVisibility(View.VISIBLE);
            week_ll_1_day_3.setText("共" + currentSelectDays + "天");
        } else if (currentSelectItem == 24) {
            TextView week_ll_1_day_4 = holder.week_ll_3.findViewById(R.id.show_week_day_4);
            week_ll_1_day_4.setVisibility(View.VISIBLE);
            week_ll_1_day_4.setText("共" + currentSelectDays + "天");
        } else if (currentSelectItem == 25) {
            TextView week_ll_1_day_5 = holder.week_ll_3.findViewById(R.id.show_week_day_5);
            week_ll_1_day_5.setVisibility(View.VISIBLE);
            week_ll_1_day_5.setText("共" + currentSelectDays + "天");
        } else if (currentSelectItem == 26) {
            TextView week_ll_1_day_6 = holder.week_ll_3.findViewById(R.id.show_week_day_6);
            week_ll_1_day_6.setVisibility(View.VISIBLE);
            week_ll_1_day_6.setText("共" + currentSelectDays + "天");
        } else if (currentSelectItem == 27) {
            TextView week_ll_1_day_7 = holder.week_ll_3.findViewById(R.id.show_week_day_7);
            week_ll_1_day_7.setVisibility(View.VISIBLE);
            week_ll_1_day_7.setText("共" + currentSelectDays + "天");
        } else if (currentSelectItem == 28) {
            TextView week_ll_1_day_1 = holder.week_ll_4.findViewById(R.id.show_week_day_1);
            week_ll_1_day_1.setVisibility(View.VISIBLE);
            week_ll_1_day_1.setText("共" + currentSelectDays + "天");
        } else if (currentSelectItem == 29) {
            TextView week_ll_1_day_2 = holder.week_ll_4.findViewById(R.id.show_week_day_2);
            week_ll_1_day_2.setVisibility(View.VISIBLE);
            week_ll_1_day_2.setText("共" + currentSelectDays + "天");
        } else if (currentSelectItem == 30) {
            TextView week_ll_1_day_3 = holder.week_ll_4.findViewById(R.id.show_week_day_3);
            week_ll_1_day_3.setVisibility(View.VISIBLE);
            week_ll_1_day_3.setText("共" + currentSelectDays + "天");
        } else if (currentSelectItem == 31) {
            TextView week_ll_1_day_4 = holder.week_ll_4.findViewById(R.id.show_week_day_4);
            week_ll_1_day_4.setVisibility(View.VISIBLE);
            week_ll_1_day_4.setText("共" + currentSelectDays + "天");
        } else if (currentSelectItem == 32) {
            TextView week_ll_1_day_5 = holder.week_ll_4.findViewById(R.id.show_week_day_5);
            week_ll_1_day_5.setVisibility(View.VISIBLE);
            week_ll_1_day_5.setText("共" + currentSelectDays + "天");
        } else if (currentSelectItem == 33) {
            TextView week_ll_1_day_6 = holder.week_ll_4.findViewById(R.id.show_week_day_6);
            week_ll_1_day_6.setVisibility(View.VISIBLE);
            week_ll_1_day_6.setText("共" + currentSelectDays + "天");
        } else if (currentSelectItem == 34) {
            TextView week_ll_1_day_7 = holder.week_ll_4.findViewById(R.id.show_week_day_7);
            week_ll_1_day_7.setVisibility(View.VISIBLE);
            week_ll_1_day_7.setText("共" + currentSelectDays + "天");
        } else if (currentSelectItem == 35) {
            // Indices 35 to 41 (sixth row) use the fifth row's slots.
            TextView week_ll_1_day_1 = holder.week_ll_5.findViewById(R.id.show_week_day_1);
            week_ll_1_day_1.setVisibility(View.VISIBLE);
            week_ll_1_day_1.setText("共" + currentSelectDays + "天");
        } else if (currentSelectItem == 36) {
            TextView week_ll_1_day_2 = holder.week_ll_5.findViewById(R.id.show_week_day_2);
            week_ll_1_day_2.setVisibility(View.VISIBLE);
            week_ll_1_day_2.setText("共" + currentSelectDays + "天");
        } else if (currentSelectItem == 37) {
            TextView week_ll_1_day_3 = holder.week_ll_5.findViewById(R.id.show_week_day_3);
            week_ll_1_day_3.setVisibility(View.VISIBLE);
            week_ll_1_day_3.setText("共" + currentSelectDays + "天");
        } else if (currentSelectItem == 38) {
            TextView week_ll_1_day_4 = holder.week_ll_5.findViewById(R.id.show_week_day_4);
            week_ll_1_day_4.setVisibility(View.VISIBLE);
            week_ll_1_day_4.setText("共" + currentSelectDays + "天");
        } else if (currentSelectItem == 39) {
            TextView week_ll_1_day_5 = holder.week_ll_5.findViewById(R.id.show_week_day_5);
            week_ll_1_day_5.setVisibility(View.VISIBLE);
            week_ll_1_day_5.setText("共" + currentSelectDays + "天");
        } else if (currentSelectItem == 40) {
            TextView week_ll_1_day_6 = holder.week_ll_5.findViewById(R.id.show_week_day_6);
            week_ll_1_day_6.setVisibility(View.VISIBLE);
            week_ll_1_day_6.setText("共" + currentSelectDays + "天");
        } else if (currentSelectItem == 41) {
            TextView week_ll_1_day_7 = holder.week_ll_5.findViewById(R.id.show_week_day_7);
            week_ll_1_day_7.setVisibility(View.VISIBLE);
            week_ll_1_day_7.setText("共" + currentSelectDays + "天");
        }
    }

    /**
     * Preselects a range by building synthetic cells and passing them through the same click logic
     * a tap uses. Only isCanSelect, isDay and getDate are read by onClick, so the status set here
     * does not decide the outcome.
     */
    public void setInitDate(String time1, String time2) {
        MyTimePickerBean.WeekBean selectstartWeekBean = new MyTimePickerBean.WeekBean();
        selectstartWeekBean.setDay(true);
        selectstartWeekBean.setCanSelect(true);
        selectstartWeekBean.setStatus("FIRST");
        selectstartWeekBean.setDate(DateUtils.getDate1(time1));
        selectstartWeekBean.setAfterToday(false);
        try {
            // time1 must split on '-' into at least three parts, and the first two must parse as
            // integers. Otherwise the exception is logged and this click is skipped.
            String[] times = time1.split("-");
            selectstartWeekBean.setDayText(times[2]);
            // A throwaway View is enough, because onClick ignores its argument. Passing
            // currentSelectItem leaves that index unchanged. After the constructor it is -1, so no
            // total label is placed.
            new MyOnClickListener(selectstartWeekBean, Integer.valueOf(times[0]), Integer.valueOf(times[1]), currentSelectItem).onClick(new View(context));
        } catch (Exception e) {
            L.e("split error " + e.getMessage());
        }


        // The end is replayed only when it differs from the start and is not empty. With a start
        // already set, the second click makes it the end only if it comes after the start.
        if (!StringUtils.equals(time1, time2) && !StringUtils.isEmpty(time2)) {
            MyTimePickerBean.WeekBean selectendWeekBean = new MyTimePickerBean.WeekBean();
            selectendWeekBean.setDay(true);
            selectendWeekBean.setCanSelect(true);
            selectendWeekBean.setStatus("LAST");
            selectendWeekBean.setDate(DateUtils.getDate1(time2));
            selectendWeekBean.setAfterToday(false);
            try {
                String[] times = time2.split("-");
                selectendWeekBean.setDayText(times[2]);
                new MyOnClickListener(selectendWeekBean, Integer.valueOf(times[0]), Integer.valueOf(times[1]), currentSelectItem).onClick(new View(context));
            } catch (Exception e) {
                L.e("split error " + e.getMessage());
            }
        }
    }

    /**
     * Rebuilds every cell's status and selectability from the selected dates, converts the dates
     * into display strings and a day count, then refreshes the list.
     */
    private void resetBeanList() {
        // Logs the selected dates. When either date is null the call throws, and the empty catch
        // absorbs it so the reset still runs.
        try {
            L.e("selectFirst:" + selectFirstDate.getDate()
                    + "selectFirst:" + selectFirstDate.getYear()
                    + "selectFirst:" + selectFirstDate.getMonth()
                    + "selectFirst:" + selectFirstDate.getDate());
            L.e("selectend:" + selectLastDate.getDate()
                    + "selectend:" + selectLastDate.getYear()
                    + "selectend:" + selectLastDate.getMonth()
                    + "selectend:" + selectLastDate.getDate());
        } catch (Exception e) {
        }

        for (MyTimePickerBean myTimePickerBean : myTimePickerBeanList) {
            for (MyTimePickerBean.WeekBean weekBean : myTimePickerBean.getWeekBeanList()) {
                // Every cell is first set to NO, so statuses from an earlier selection never
                // survive.
                weekBean.setStatus("NO");
                //重置
                if (selectFirstDate != null) {
                    // Only a start is chosen. The start cell becomes FIRST. Cells with a gap of 30
                    // or less from the start (earlier days included) become selectable, and
                    // farther ones do not, which limits how far away the end can be.
                    if (selectLastDate == null) {
                        if (DatePickerUtils.getGapCount(selectFirstDate, weekBean.getDate()) == 0) {
                            weekBean.setStatus("FIRST");
                        } else if (DatePickerUtils.getGapCount(selectFirstDate, weekBean.getDate()) <= 30) {
                            weekBean.setCanSelect(true);
                        } else {
                            weekBean.setCanSelect(false);
                        }
                        // Cells flagged as after today stay unselectable whatever their distance
                        // from the start.
                        if (weekBean.isAfterToday()) {
                            weekBean.setCanSelect(false);
                        }
                    } else {
                        // Both dates are chosen: mark the start and end cells, and mark as MIDDLE
                        // those after the start and before the end.
                        if (DatePickerUtils.getGapCount(selectFirstDate, weekBean.getDate()) == 0) {
                            weekBean.setStatus("FIRST");
                        }
                        if (DatePickerUtils.getGapCount(selectLastDate, weekBean.getDate()) == 0) {
                            weekBean.setStatus("LAST");
                        }
                        if (DatePickerUtils.getGapCount(selectFirstDate, weekBean.getDate()) > 0
                                && DatePickerUtils.getGapCount(selectLastDate, weekBean.getDate()) < 0) {
                            weekBean.setStatus("MIDDLE");
                        }

                        // With a full range, every real day not after today becomes selectable
                        // again, undoing the distance limit set while only a start existed.
                        if (!weekBean.isAfterToday() && weekBean.isDay()) {
                            weekBean.setCanSelect(true);
                        }
                    }
                }
            }
        }

        // Display strings are cleared and then rebuilt below, so a missing date leaves its string
        // empty.
        currentSelectFirst = "";
        currentSelectLast = "";

        if (selectFirstDate != null) {
            currentSelectFirst = DateUtils.getShowDate(selectFirstDate);
        }

        if (selectFirstDate != null && selectLastDate != null) {
            // An end that is not after the start is dropped, which keeps the start and waits for a
            // new end.
            if (DatePickerUtils.getGapCount(selectFirstDate, selectLastDate) <= 0) {
                currentSelectFirst = DateUtils.getShowDate(selectFirstDate);
                selectLastDate = null;
            } else {
                // A valid range stores its inclusive length and display strings. For example, a
                // gap of 4 gives currentSelectDays 5.
                currentSelectDays = DatePickerUtils.getGapCount(selectFirstDate, selectLastDate) + 1;
                currentSelectFirst = DateUtils.getShowDate(selectFirstDate);
                currentSelectLast = DateUtils.getShowDate(selectLastDate);
                // Both dates are cleared after a full range, so the next tap starts a new
                // selection. The cells keep their FIRST/MIDDLE/LAST marks until the next reset.
                selectFirstDate = null;
                selectLastDate = null;
            }
        }

        // Rebinds every month, so the new statuses, colours and total label are drawn.
        notifyDataSetChanged();
    }
}
