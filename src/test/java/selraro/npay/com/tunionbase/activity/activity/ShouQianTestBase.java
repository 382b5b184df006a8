package selraro.npay.com.tunionbase.activity.activity;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import selraro.npay.com.tunionbase.TestSupport;
import selraro.npay.com.tunionbase.activity.bean.DaiChuLiBean;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyActivity;

/**
 * 收银测试共用: 替身服务器, 已登录的老板 (张老板, 店铺 2001), 等待异步请求, 找界面上的行.
 * 桌台 A3 的账单见 stubs/server/data/miniapps/GetPointInfo.json (合计 74.50).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShouQianTestBase extends TestSupport {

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

    /** 推送连接 (HPOS 与组合支付的测试会建立) 测完断开 */
    @After
    public void closeSocket() {
        closeSockets();
    }

    /** 等 ms 毫秒 (主线程消息照常处理), 如等输入框的防抖过去 */
    static void pause(long ms) {
        long end = System.currentTimeMillis() + ms;
        waitFor(() -> System.currentTimeMillis() >= end);
    }

    /** 结账入口: 控制台桌台 A3 (4人) 的"结账", 像 KongZhiTaiFragment 那样打开收银第一个界面并等账单出来 */
    static ShouQianFirstActivity openBill() {
        DaiChuLiBean.DataBean b = new DaiChuLiBean.DataBean();
        b.setPoint_id("301");
        b.setPoint_key("pk301");
        b.setShop_id("2001");
        Intent in = intent(ShouQianFirstActivity.class);
        in.putExtra("bean", b);
        in.putExtra("pointName", "A3");
        in.putExtra("renshu", "4");
        ShouQianFirstActivity first = start(ShouQianFirstActivity.class, in);
        waitFor(() -> first.lin.getChildCount() > 0);
        return first;
    }

    static boolean hasText(View v, String text) {
        return find(v, text) != null;
    }
}
