/*
 * Drives the table-booking screens under Robolectric. Each activity starts from the Intent the
 * previous screen launched, and chooser results are handed back with receiveResult. Bookings
 * created, accepted, cancelled or seated change server data that later steps read, so settle()
 * lets earlier requests answer before a page switch, which keeps a late reply from overwriting a
 * newer list. newBooking and pickDay fill the form and turn its date wheels, and bookedTimes reads
 * the time a table row shows in the accept chooser.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.jzxiang.pickerview2.TimePickerDialog;
import com.jzxiang.pickerview2.wheel.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import selraro.npay.com.tunionbase.mainfragment.fragment.KongZhiTaiFragment;
import selraro.npay.com.tunionbase.mainfragment.fragment.KongZhiTaiTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 工作 67: 预约 — 新建预约 (时间, 桌台; 在它那天的已预约里, 桌台上记着那个时间), 接受待处理的预约并安排桌台 (桌台记着它),
 * 取消预约 (列表、每天的数和桌台跟着变), 入座 (订的桌台或另选的, 控制台上那桌已入座), 预约记录.
 */
public class YuYueActivityTest extends SheBeiTestBase {

    @Test
    public void bookAcceptAndHistory() {
        // Built with a controller so the test can later pause and resume this same instance to
        // reload its lists.
        ActivityController<YuYueActivity> c = Robolectric.buildActivity(YuYueActivity.class, intent(YuYueActivity.class)).setup();
        YuYueActivity bookings = c.get();
        waitFor(() -> find(bookings.recyclerView, "王(先生) 13900000011") != null);
        // Two pending bookings exist at the start.
        assertEquals(2, bookings.yueYueAdapter.getAllData().size());

        click(bookings.quhaoBtn);
        YuYueYuYueActivity form = start(YuYueYuYueActivity.class, waitForStarted(bookings, YuYueYuYueActivity.class));
        form.ed1.setText("刘");
        form.ed2.setText("1390000");
        click(form.sureBtn);
        // A seven-digit phone number is rejected with a toast, and the form stays open for
        // correction.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        form.ed2.setText("13900000021");
        form.ed3.setText("4");
        click(form.ct2);
        click(form.tv1);
        waitFor(() -> form.getSupportFragmentManager().findFragmentByTag("all") != null);
        TimePickerDialog picker = (TimePickerDialog) form.getSupportFragmentManager().findFragmentByTag("all");
        // Confirms the picker's default time; tv1 must then show something.
        click(find(picker.getView(), "确定"));
        assertFalse(form.tv1.getText().toString().isEmpty());

        click(form.yuYueZhuoTaiBtn);
        // The table chooser is started for a result, and this intent is reused to hand its result
        // back to the form.
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        YuYueChooseZhuoTaiActivity tables = start(YuYueChooseZhuoTaiActivity.class, pick.intent);
        waitFor(() -> tables.linlin.getChildCount() == 3);
        click(find(tables.linlin, "A2　3-4人"));
        click(tables.sureBtn);
        waitFor(tables::isFinishing);
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(tables).getResultIntent());
        assertEquals("A2　3-4人", form.yuYueZhuoTaiBtn.getText().toString());
        click(form.sureBtn);
        waitFor(form::isFinishing);
        // tv1's tag holds the chosen time in seconds, which is why it is multiplied by 1000
        // wherever it becomes a Date.
        long bookedAt = (Long) form.tv1.getTag();
        // Compares the yyyy-MM-dd prefix of the shown time with today; newToday counts 1 only when
        // the new booking fell on today.
        boolean bookedToday = new SimpleDateFormat("yyyy-MM-dd").format(new Date()).equals(form.tv1.getText().toString().substring(0, 10));
        int newToday = bookedToday ? 1 : 0; // 过了 23:30 新建的算明天

        // 接受待处理的预约: 4 人选了 1-2 人桌, 要确认
        click(find(bookings.recyclerView, "接受"));
        Intent acceptIn = waitForStarted(bookings, YuYueChooseZhuoTaiActivity.class);
        // Accepting a pending booking opens the same chooser, with "mapper" set to true.
        assertTrue(acceptIn.getBooleanExtra("mapper", false));
        YuYueChooseZhuoTaiActivity accept = start(YuYueChooseZhuoTaiActivity.class, acceptIn);
        waitFor(() -> accept.linlin.getChildCount() == 3);
        click(find(accept.linlin, "A1　1-2人"));
        click(accept.sureBtn);
        // Four guests on a 1-2 seat table asks for confirmation. dialogClick presses the positive
        // button and returns the dialog, so its message can still be checked.
        assertEquals("你选择的是1-2人位,确定预约?", dialogClick(DialogAction.POSITIVE).getContentView().getText().toString());
        waitFor(accept::isFinishing);
        settle();
        c.pause().resume(); // 回到预约: 接受了的不再待处理
        waitFor(() -> bookings.yueYueAdapter.getAllData().size() == 1 && find(bookings.recyclerView, "赵(女士) 13900000012") != null);
        // 再接受赵的预约时, A1 上记着刚接受的 18:30
        assertEquals("18:30", bookedTimes(bookings, "A1　1-2人"));
        click(bookings.q2);  //已预约: 刚接受的排在今天, 带着安排的桌台, 今天的数跟着变 (加上今天新建的那个)
        // Today's tab counts 3 + newToday, for example (4) when the new booking fell on today.
        waitFor(() -> find(bookings.recyclerView, "王(先生) 13900000011") != null && find(bookings.dateViewList.get(0), "(" + (3 + newToday) + ")") != null);
        assertNotNull(find(row(bookings.recyclerView.getRecyclerView(), 0), "4人," + new SimpleDateFormat("MM月dd日").format(new Date()) + " 18:30(A1)"));
        settle(); // 已预约这一页的请求 (列表和各天的数) 都答完了再取消, 免得晚到的盖了取消后的
        click(find(row(bookings.recyclerView.getRecyclerView(), 0), "取消预约"));
        dialogClick(DialogAction.POSITIVE);
        // Cancelling removes the row and lowers today's count by one, for example from (4) to (3).
        waitFor(() -> find(bookings.recyclerView, "王(先生) 13900000011") == null && find(bookings.dateViewList.get(0), "(" + (2 + newToday) + ")") != null);
        assertNotNull(find(bookings.recyclerView, "孙(先生) 13900000013"));
        click(bookings.q1); // 取消了的不再占着 A1
        settle(); // 列表还是先前的: 等这一页的请求答完, 免得它晚到盖了下一页
        waitFor(() -> find(bookings.recyclerView, "赵(女士) 13900000012") != null);
        // The cancelled booking no longer holds A1, so its row shows no time and bookedTimes
        // returns "".
        assertEquals("", bookedTimes(bookings, "A1　1-2人"));
        click(bookings.q2);
        settle();
        waitFor(() -> find(bookings.recyclerView, "孙(先生) 13900000013") != null);
        // 新建的预约在它那天的已预约里, 带着时间和桌台
        if (!bookedToday) {
            // A new booking that is not on today sits on tomorrow's tab.
            click(bookings.dateViewList.get(1));
        }
        waitFor(() -> bookings.recyclerView.getRecyclerView().getAdapter().getItemCount() > 0 && row(bookings.recyclerView.getRecyclerView(), 0) != null
                && find(bookings.recyclerView, "刘(女士) 13900000021") != null);
        // The row formats bookedAt as MM月dd日 HH:mm and names table A2.
        assertNotNull(find(bookings.recyclerView, "4人," + new SimpleDateFormat("MM月dd日 HH:mm").format(new Date(bookedAt * 1000)) + "(A2)"));
        click(bookings.dateViewList.get(1)); //明天: 只列明天的预约
        // Tomorrow's count is 2 - newToday: (1) if the new booking fell on today, (2) if it fell
        // tomorrow.
        waitFor(() -> find(bookings.dateViewList.get(1), "(" + (2 - newToday) + ")") != null && find(bookings.recyclerView, "吴(先生) 13900000015") != null);

        click(bookings.lishiBtn);
        YuYueListActivity history = start(YuYueListActivity.class, waitForStarted(bookings, YuYueListActivity.class));
        // 预约记录: 这家店的预约 (今明两天的 5 个, 早先的 2 个, 刚建的刘), 取消了的王记着处理人
        waitFor(() -> history.yuYueListAdapter.getAllData().size() == 8);
        // The new booking is the last of the eight rows, while the cancelled one comes first and
        // names its handler.
        View last = row(history.recyclerView.getRecyclerView(), 7);
        assertNotNull(find(last, "刘 13900000021"));
        assertNotNull(find(history.recyclerView, "原因:包间已满"));
        assertNotNull(find(history.recyclerView, "已入座(A2)"));
        View wang = row(history.recyclerView.getRecyclerView(), 0);
        assertNotNull(find(wang, "王 13900000011"));
        assertNotNull(find(wang, "已取消"));
        assertNotNull(find(wang, "张老板(0001)"));
    }

    @Test
    public void bookingForTomorrowTakesItsDayAndTable() {
        YuYueActivity bookings = start(YuYueActivity.class, intent(YuYueActivity.class));
        waitFor(() -> find(bookings.recyclerView, "王(先生) 13900000011") != null);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);

        // Books for tomorrow, so the table chooser must reflect tomorrow's bookings and not
        // today's.
        YuYueYuYueActivity form = newBooking(bookings, "刘", "13900000021", tomorrow);
        // 明天的桌台: B1 明天 12:10 有预约 (不在选时间的整点半点上, 不跟新建的撞), A2 今天 19:10 的那个不算
        click(form.yuYueZhuoTaiBtn);
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        YuYueChooseZhuoTaiActivity tables = start(YuYueChooseZhuoTaiActivity.class, pick.intent);
        waitFor(() -> tables.linlin.getChildCount() == 3);
        assertNotNull(find(row(tables.linlin, "B1　5-8人"), "12:10"));
        assertNull(find(row(tables.linlin, "A2　3-4人"), "19:10"));
        click(find(tables.linlin, "A2　3-4人"));
        click(tables.sureBtn);
        waitFor(tables::isFinishing);
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(tables).getResultIntent());
        click(form.sureBtn);
        waitFor(form::isFinishing);
        long bookedAt = (Long) form.tv1.getTag();
        // Formats the booked time, stored in seconds, as HH:mm so it matches the text on the
        // chooser row.
        String at = new SimpleDateFormat("HH:mm").format(new Date(bookedAt * 1000));

        // 下一个明天的预约: A2 上记着刚订的时间
        YuYueYuYueActivity second = newBooking(bookings, "钱", "13900000022", tomorrow);
        click(second.yuYueZhuoTaiBtn);
        YuYueChooseZhuoTaiActivity again = start(YuYueChooseZhuoTaiActivity.class, shadowOf(second).getNextStartedActivityForResult().intent);
        waitFor(() -> again.linlin.getChildCount() == 3);
        // A second booking for the same day sees A2 holding that time.
        assertNotNull(find(row(again.linlin, "A2　3-4人"), at));

        // 已预约: 明天有两个 (吴和刘), 今天的数不变; 刘带着时间和桌台
        click(bookings.q2);
        // Both tabs read (2): today's count is unchanged and tomorrow gains the new booking.
        waitFor(() -> find(bookings.dateViewList.get(0), "(2)") != null && find(bookings.dateViewList.get(1), "(2)") != null);
        settle(); // 今天的列表答完, 才换到明天
        click(bookings.dateViewList.get(1));
        // Waits for exactly two rows, with row 1 laid out, before searching their text.
        waitFor(() -> bookings.recyclerView.getRecyclerView().getAdapter().getItemCount() == 2 && row(bookings.recyclerView.getRecyclerView(), 1) != null
                && find(bookings.recyclerView, "刘(女士) 13900000021") != null && find(bookings.recyclerView, "吴(先生) 13900000015") != null);
        assertNotNull(find(bookings.recyclerView, "4人," + new SimpleDateFormat("MM月dd日 HH:mm").format(new Date(bookedAt * 1000)) + "(A2)"));
    }

    @Test
    public void seatBookingsTakeTheirTables() {
        YuYueActivity bookings = start(YuYueActivity.class, intent(YuYueActivity.class));
        waitFor(() -> find(bookings.recyclerView, "王(先生) 13900000011") != null);
        settle();
        click(bookings.q2); // 已预约: 周 6 人订的 B1 空着, 直接入座
        RecyclerView booked = bookings.recyclerView.getRecyclerView();
        // Two rows for today; row 1 is the six-guest booking on B1.
        waitFor(() -> booked.getAdapter().getItemCount() == 2 && find(row(booked, 1), "周(女士) 13900000014") != null);
        click(find(row(booked, 1), "入座"));
        // B1 is free, so seating succeeds at once with a toast.
        waitForToast("入座成功");
        settle();
        click(bookings.dateViewList.get(1)); // 明天吴 5 人也订了 B1: 它已入座, 另选桌台, 不再给 B1
        waitFor(() -> booked.getAdapter().getItemCount() == 1 && find(row(booked, 0), "吴(先生) 13900000015") != null);
        click(find(row(booked, 0), "入座"));
        BaoBiaoTestBase.latestDialog(); // 桌台列表答了才问
        // B1 is now occupied, and confirming this dialog leads on to the seat chooser.
        assertEquals("B1处于非空闲状态，不可入座", dialogClick(DialogAction.POSITIVE).getContentView().getText().toString());
        YuYueChooseRuZuoActivity seat = start(YuYueChooseRuZuoActivity.class, waitForStarted(bookings, YuYueChooseRuZuoActivity.class));
        // Only two tables are offered because the occupied B1 is left out.
        waitFor(() -> seat.linlin.getChildCount() == 2);
        assertNull(find(seat.linlin, "B1　5-8人"));
        click(find(seat.linlin, "A2　3-4人"));
        click(seat.sureBtn);
        // Choosing a 3-4 seat table asks for confirmation before seating.
        assertEquals("你选择的是3-4人位,确定入座?", dialogClick(DialogAction.POSITIVE).getContentView().getText().toString());
        waitFor(seat::isFinishing);

        // 控制台上两桌已入座, 各带着预约的人数; 改为空闲, A2 又空了
        KongZhiTaiFragment board = KongZhiTaiTestBase.openBoard();
        assertNotNull(find(KongZhiTaiCaoZuoTest.cell(board, "B1"), "已入座"));
        assertNotNull(find(KongZhiTaiCaoZuoTest.cell(board, "B1"), "6人"));
        assertNotNull(find(KongZhiTaiCaoZuoTest.cell(board, "A2"), "5人"));
        KongZhiTaiTestBase.tapTable(board, "A2");
        // Setting A2 back to idle through the board's dialog frees it again.
        clickInDialog("改为空闲");
        waitForToast("修改成功");
        assertNotNull(find(KongZhiTaiCaoZuoTest.cell(KongZhiTaiTestBase.openBoard(), "A2"), "空闲"));

        // 预约记录记着各自入座的桌台: 吴是另选的 A2, 不是订的 B1
        click(bookings.lishiBtn);
        YuYueListActivity history = start(YuYueListActivity.class, waitForStarted(bookings, YuYueListActivity.class));
        // Seven records, the two seated bookings among them.
        waitFor(() -> history.yuYueListAdapter.getAllData().size() == 7);
        RecyclerView records = history.recyclerView.getRecyclerView();
        row(records, 0); // 排出各行
        // History keeps the table each booking was actually seated at, not the one it booked.
        assertNotNull(find(row(records, "吴 13900000015"), "已入座(A2)"));
        assertNotNull(find(row(records, "周 13900000014"), "已入座(B1)"));
    }

    /** 新建预约: 4 人, 姓名、手机号, 时间选到 day 那天 */
    private static YuYueYuYueActivity newBooking(YuYueActivity bookings, String name, String phone, Calendar day) {
        // quhaoBtn opens the booking form, which is filled with a name, a phone number and 4
        // guests.
        click(bookings.quhaoBtn);
        YuYueYuYueActivity form = start(YuYueYuYueActivity.class, waitForStarted(bookings, YuYueYuYueActivity.class));
        form.ed1.setText(name);
        form.ed2.setText(phone);
        form.ed3.setText("4");
        pickDay(form, day);
        return form;
    }

    /** 预约时间选到 day 那天: 像用户一样依次拨年、月、日的滚轮 */
    private static void pickDay(YuYueYuYueActivity form, Calendar day) {
        click(form.tv1);
        waitFor(() -> form.getSupportFragmentManager().findFragmentByTag("all") != null);
        TimePickerDialog picker = (TimePickerDialog) form.getSupportFragmentManager().findFragmentByTag("all");
        List<WheelView> wheels = new ArrayList<>();
        // Wheels are gathered in view-tree order, and the loop takes the first three as year,
        // month and day.
        wheels(picker.getView(), wheels);
        // Calendar.MONTH is zero-based, so adding 1 gives the month as the wheel shows it.
        int[] values = {day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)};
        for (int i = 0; i < values.length; i++) {
            WheelView wheel = wheels.get(i);
            int old = wheel.getValue();
            // The position set is the wanted value minus the Integer in the wheel's tag: a value v
            // with tag t sets position v - t.
            wheel.setValue(values[i] - (Integer) wheel.getTag());
            // Calls the change listener with the old and new positions, as a drag would report
            // them.
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, wheel.getValue());
        }
        click(find(picker.getView(), "确定"));
        // Only the date prefix is checked; the time of day is left as the picker had it.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()), form.tv1.getText().toString().substring(0, 10));
    }

    /**
     * Depth-first: a WheelView is added without searching inside it, and other ViewGroups are
     * searched child by child in order, so the list follows layout order.
     */
    private static void wheels(View v, List<WheelView> out) {
        if (v instanceof WheelView) {
            out.add((WheelView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                wheels(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** 待处理里赵的预约点"接受", 桌台 table 那一行记着的预约时间 (没有则 "") */
    private static String bookedTimes(YuYueActivity bookings, String table) {
        // Acts on whichever pending booking is in row 0, and leaves the chooser open without
        // confirming it.
        click(find(row(bookings.recyclerView.getRecyclerView(), 0), "接受"));
        YuYueChooseZhuoTaiActivity accept = start(YuYueChooseZhuoTaiActivity.class, waitForStarted(bookings, YuYueChooseZhuoTaiActivity.class));
        waitFor(() -> accept.linlin.getChildCount() == 3);
        String shown = shown(row(accept.linlin, table));
        // Removes the table label from the row's text and trims it, so a row showing the label and
        // 18:30 yields "18:30", and a table with no booking yields "".
        return shown.replace(table, "").trim();
    }
}
