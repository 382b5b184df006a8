/*
 * Shared base for the cashier tests, run under Robolectric. login puts a logged-in owner in place
 * before each test, and the static helpers bring a test to the C3 bill, pay split parts and look
 * for text on screen.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.view.View;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import selraro.npay.com.tunionbase.TestSupport;
import selraro.npay.com.tunionbase.activity.activitysecond.HuiYuanDengLuActivity;
import selraro.npay.com.tunionbase.mainfragment.fragment.KongZhiTaiFragment;
import selraro.npay.com.tunionbase.mainfragment.fragment.KongZhiTaiTestBase;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyActivity;
import standin.StandInSocket;

/**
 * 收银测试共用: 替身服务器, 已登录的老板 (张老板, 店铺 2001), 等待异步请求, 找界面上的行.
 * 桌台 C3 的账单见 stubs/server/data/miniapps/GetPointInfo.json (合计 74.50, 其中酒水 12.50 不参加折扣).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShouQianTestBase extends TestSupport {

    /**
     * BaseApplication and the activities keep these values in static fields, which outlive a
     * single test. So before each test this resets the user, role, shop and guest ids, empties the
     * no-member price cache, and clears earlier toasts so that waitForToast cannot match one left
     * by a previous test.
     */
    @Before
    public void login() {
        BaseApplication.userID = "1001";
        BaseApplication.managerID = "";
        BaseApplication.role = "1";
        BaseApplication.shopID = "2001";
        BaseApplication.shopName = "湖畔小馆";
        MyActivity.guestId = "5000";
        DianDanActivity.noVipPriceHash.clear();
        ShadowToast.reset();
    }

    /** 等会员登录的手机号框打开时的第一个 (空的) 事件过了防抖: 它不搜索, 之后的输入才搜索 */
    static void firstInputPassed(HuiYuanDengLuActivity login) {
        waitFor(() -> !(Boolean) ReflectionHelpers.getField(login, "isFirstisFirst"));
    }

    /** 结账入口: 主界面控制台点桌台 C3 (4人), 弹框里点"结账", 等收银第一个界面的账单出来 (推送也已连上) */
    static ShouQianFirstActivity openBill() {
        KongZhiTaiFragment board = KongZhiTaiTestBase.openBoard();
        KongZhiTaiTestBase.tapTable(board, "C3");
        clickInDialog("结账");
        ShouQianFirstActivity first = start(ShouQianFirstActivity.class, waitForStarted(board.getActivity(), ShouQianFirstActivity.class));
        // The bill counts as loaded only when lin has rows and StandInSocket reports at least one
        // connected client.
        waitFor(() -> first.lin.getChildCount() > 0 && StandInSocket.clientCount() > 0);
        return first;
    }

    /** 组合支付: 下单和分单都答了 (每一份有了自己的分单号) 再按现金支付, 等回到首页 */
    static void payParts(ZuHePaySecondActivity pay) {
        // A part counts as answered only when getNewIndent is neither null nor empty; every part
        // must pass before payment.
        waitFor(() -> pay.zuHePayBean.getZuHePayItemBeanList().stream().allMatch(part -> part.getNewIndent() != null && !part.getNewIndent().isEmpty()));
        settle();
        click(pay.xianjingzhifu_btn);
        waitForStarted(pay, MyActivity.class);
    }

    static boolean hasText(View v, String text) {
        // True when some view under v shows the given text, as found by find.
        return find(v, text) != null;
    }
}
