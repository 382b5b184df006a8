/*
 * Drives the account tab of MyActivity through one long story: the role rows are filled from the
 * server, a withdrawal is made in GetMoneyActivity, and the withdrawal and income records in
 * MoneyRecordsActivitySecond are narrowed with the calendar picker. value reads a row through the
 * static ZhangHuFragment.hashMapView, so it only works once the tab has built its rows. tapDay
 * turns a day count into a month position on the picker. The steps depend on each other in order:
 * the withdrawal empties the balance that later starts of GetMoneyActivity check. The records
 * activity is kept in one controller so it can be paused and resumed after each filter change.
 */
package selraro.npay.com.tunionbase.mainfragment.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenroren.selraro.R;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import selraro.npay.com.tunionbase.activity.activity.ChooseMoneyRecordsActivity;
import selraro.npay.com.tunionbase.activity.activity.GetMoneyActivity;
import selraro.npay.com.tunionbase.activity.activity.MoneyRecordsActivitySecond;
import selraro.npay.com.tunionbase.activity.activity.MyTimePickerActivity;
import selraro.npay.com.tunionbase.activity.activity.WoDeTestBase;
import selraro.npay.com.tunionbase.activity.bean.MoneyRecordsThreeBean;
import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ZhangHuFragmentTest extends WoDeTestBase {

    /** 行 (role_layout) 右边的值 */
    static String value(String key) {
        // Looks the row up by its key and reads its role_tv3 text. A key with no row gives null
        // from the map and a NullPointerException here.
        return ((TextView) ZhangHuFragment.hashMapView.get(key).findViewById(R.id.role_tv3)).getText().toString();
    }

    /** 在日历上点 daysAgo 天前那一天 (月份从 2017 年 1 月排起) */
    static void tapDay(MyTimePickerActivity picker, int daysAgo) {
        Calendar c = Calendar.getInstance();
        // Calendar rolls the month and year back by itself when the subtraction crosses a
        // boundary, so the month position below is worked out from the real target day.
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        RecyclerView months = (RecyclerView) picker.findViewById(R.id.recyclerview);
        // The picker lists months from January 2017, and MONTH counts from 0. For a day in March
        // 2018 this gives (2018 - 2017) * 12 + 2 = 14.
        int position = (c.get(Calendar.YEAR) - 2017) * 12 + c.get(Calendar.MONTH);
        months.scrollToPosition(position); //排出来的只是那一月前后几个月 (row() 会把 120 个月都排一遍, 很慢)
        // Scrolling only posts the layout. Idling the main looper binds the month's holder;
        // without it, findViewHolderForAdapterPosition returns null and the next line throws.
        shadowOf(Looper.getMainLooper()).idle();
        View month = months.findViewHolderForAdapterPosition(position).itemView;
        // The day cell is found by its unpadded number, so the 5th is "5".
        click(month, String.valueOf(c.get(Calendar.DAY_OF_MONTH)));
    }

    // 我的 → 账户概况 → 提现 (加急手续费 1‰ 至少 1 元, 普通 0 元) → 提现记录
    @Test
    public void overviewWithdrawAndRecords() {
        // setup() takes the activity through create, start and resume, so the tab bar is ready for
        // selectTab.
        ActivityController<MyActivity> c = Robolectric.buildActivity(MyActivity.class).setup();
        MyActivity main = c.get();
        main.selectTab(MyActivity.FRAGMENT3);
        View tab = main.getSupportFragmentManager().findFragmentByTag("tab" + MyActivity.FRAGMENT3).getView();
        waitForText(tab, "商户号申请");  //角色布局的行
        // The first wait makes sure the rows exist before the resume fetches their values again.
        // The values are then awaited, because they arrive asynchronously.
        c.pause().resume();  //从别的界面回来: onResume 重新取各行的数据
        waitForText(tab, "3280.50");
        waitFor(() -> "已获取".equals(value("shanghuhaoshenqing")) && "湖畔餐饮".equals(value("shanghumingcheng")));
        assertEquals("13800000001", value("shouji"));
        assertEquals("已设置", value("mima"));
        waitForText(tab, "1000");  //营销短信 10000 条按 /10 显示

        click(tab, "提现");
        Intent in = waitForStarted(main, GetMoneyActivity.class);
        assertEquals("招商银行 (5678)", in.getStringExtra("bankname"));
        GetMoneyActivity get = start(GetMoneyActivity.class, in);
        // Before anything is typed, the available balance is shown as the hint of the amount
        // field.
        waitFor(() -> "3280.50".equals(((TextView) get.findViewById(R.id.cashier_pay_text)).getHint().toString()));
        // The screen drops the space that the extra carries (compare the bankname checked above).
        assertEquals("招商银行(5678)", text(get, R.id.daozhang_yinhangka));

        // Confirming with no amount is refused with a toast, and the keyboard goes away, so the
        // next step taps the amount to bring it back.
        get.findViewById(R.id.cashier_keyboard_confirm).performClick();
        waitForToast("请输入金额");

        get.findViewById(R.id.cashier_money_bg_rl).performClick();  //点金额处, 键盘再出来
        View keys = get.findViewById(R.id.cashier_keyboard_rl);
        for (String k : new String[]{"1", "2", "0", "0"}) {
            click(keys, k);
        }
        assertEquals("1200", text(get, R.id.cashier_pay_text));
        // The urgent fee is 1200 × 0.001 = 1.20, above the 1 yuan minimum.
        assertEquals("提现手续费(元)：1.20", text(get, R.id.jiaji_shouxufei));
        // The extra key would make 12000, which is more than 3280.50, so the field is capped at
        // the balance.
        click(keys, "0");  //超过余额就按余额
        assertEquals("3280.50", text(get, R.id.cashier_pay_text));
        get.findViewById(R.id.putong_rl).performClick();
        assertEquals("提现手续费(元)：0.00", text(get, R.id.jiaji_shouxufei));
        get.findViewById(R.id.cashier_keyboard_confirm).performClick();
        waitForToast("已提交申请");
        // The request to bank/Cash must have gone out, and the screen must close itself after
        // submitting.
        assertTrue(requested("bank/Cash") && get.isFinishing());

        get.tv_right.performClick();
        // The started intent is copied and given an explicit class so the screen can be built
        // through a controller, which is later paused and resumed to reload it.
        ActivityController<MoneyRecordsActivitySecond> rc = Robolectric.buildActivity(MoneyRecordsActivitySecond.class,
                new Intent(waitForStarted(get, MoneyRecordsActivitySecond.class)).setClass(main, MoneyRecordsActivitySecond.class)).setup();
        MoneyRecordsActivitySecond records = rc.get();
        waitForText(records, "1200.00");
        waitForText(records, "500.00");
        assertEquals("提现记录", text(records, R.id.tv7));
        assertEquals(null, find(list(records), "800.00"));  //15 天前的提现不在近 7 天里
        View first = row(list(records), 0);  //刚提交的提现排在最前, 处理中
        assertEquals("3280.50", ((TextView) first.findViewById(R.id.shouyi_shuzhi)).getText().toString());
        assertEquals("处理中", ((TextView) first.findViewById(R.id.shouyi_zhuangtai)).getText().toString());
        // The list's first bean carries the balance before this withdrawal, which matches the
        // 3280.50 just taken out.
        assertEquals("3280.50", ((MoneyRecordsThreeBean.DataBean.ResultBean) ((RecyclerArrayAdapter<?>) list(records).getAdapter()).getItem(0))
                .getAccount_before());  //提现前的余额 (加载更多时按它和时间认出重复的)
        // The same intent `in` is reused; with the balance now zero, the screen refuses to open
        // the withdrawal.
        start(GetMoneyActivity.class, in);  //余额已全部提出
        waitForToast("暂无余额");

        click(records, R.id.lin4);  //改看收入记录: 下一页 (最后一条的 indentId 之后) 是空的, 不再重复这一页
        // -1 is Activity.RESULT_OK; the chooser's reply switches the list to income before the
        // refresh.
        shadowOf(records).receiveResult(waitForStarted(records, ChooseMoneyRecordsActivity.class), -1, new Intent().putExtra("isfendan", "0"));
        records.onRefresh();
        waitForText(records, "+56.50");
        // After the second row shows, the test waits at least one more second so that a load-more
        // pass has time to add rows, then checks that exactly two remain.
        long t = System.currentTimeMillis() + 1000;
        waitFor(() -> row(list(records), 1) != null && System.currentTimeMillis() > t);
        assertEquals(2, ((RecyclerArrayAdapter<?>) list(records).getAdapter()).getAllData().size());  //12 天前的收入不在近 7 天里

        click(records, R.id.selectBtn);  //改选 16 天前到 10 天前: 只有那几天的收入
        MyTimePickerActivity picker = start(MyTimePickerActivity.class, waitForStarted(records, MyTimePickerActivity.class));
        tapDay(picker, 16);
        tapDay(picker, 10);
        // tv_right confirms the 16-to-10-days-ago range. The resume of the records screen is what
        // reloads the list with that range.
        picker.tv_right.performClick();
        rc.pause().resume();
        waitForText(records, "+230.00");
        assertEquals(null, find(list(records), "+56.50"));

        login("1002", "13800000003");  //王老板的账户是他自己的: 没有余额
        // This clears the earlier "暂无余额" toast, so the wait below can only pass on a toast raised
        // for the new account.
        ShadowToast.reset();
        start(GetMoneyActivity.class, in);
        waitForToast("暂无余额");
    }
}
