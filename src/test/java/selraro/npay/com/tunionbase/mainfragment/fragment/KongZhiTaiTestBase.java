/*
 * Shared base for console and ordering tests. Before each test it resets the static login and
 * order state kept in BaseApplication, MyActivity and the DianDan activities, plus toasts and
 * request recording, because static fields outlive a single test. The helpers open the board or
 * the workbench, tap cells with real touch events, build the table intent other screens expect and
 * find rows in lists. Row searches lay out every list row first, so rows off screen can be found.
 */
package selraro.npay.com.tunionbase.mainfragment.fragment;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenroren.selraro.R;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import selraro.npay.com.tunionbase.TestSupport;
import selraro.npay.com.tunionbase.activity.activity.DianDanActivity;
import selraro.npay.com.tunionbase.activity.activity.DianDanSecondActivity;
import selraro.npay.com.tunionbase.activity.bean.DaiChuLiBean;
import selraro.npay.com.tunionbase.fragment.JingXingZhongFragment;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * 控制台/点单测试共用: 替身服务器, 已登录的老板 (张老板, 店铺 2001 湖畔小馆), 等待异步请求, 点界面上的行.
 * 桌台见 stubs/server/data/Merchant/GetPointList.json, 菜单见 miniapps/GetMenu2.json.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class KongZhiTaiTestBase extends TestSupport {

    /**
     * Every field here is static, so values set by an earlier test, such as the manager role from
     * openWorkbench, would otherwise carry over.
     */
    @Before
    public void login() {
        BaseApplication.userID = "1001";
        BaseApplication.managerID = "";
        BaseApplication.role = "1";
        BaseApplication.shopID = "2001";
        BaseApplication.shopName = "湖畔小馆";
        MyActivity.guestId = "5000";
        DianDanSecondActivity.beizhuStr = "";
        DianDanSecondActivity.haopaiStr = "";
        // Clears the shared no-VIP price map so prices from an earlier order don't carry over.
        DianDanActivity.noVipPriceHash.clear();
        // Tests assert on the latest toast, so toasts from earlier tests are dropped.
        ShadowToast.reset();
        recordRequests();
    }

    /** 主界面, 控制台 tab, 等桌台格子出来 */
    public static KongZhiTaiFragment openBoard() {
        MyActivity main = Robolectric.buildActivity(MyActivity.class).setup().get();
        main.selectTab(MyActivity.FRAGMENT1);
        KongZhiTaiFragment board = (KongZhiTaiFragment) main.getSupportFragmentManager().findFragmentByTag("tab" + MyActivity.FRAGMENT1);
        // Nine adapter items are shop 2001's tables; at least one bound child means cells are laid
        // out and can be tapped.
        waitFor(() -> board.kongZhiTaiAdapterSecond.getItemCount() == 9 && board.recyclerView.getChildCount() > 0);
        return board;
    }

    /** 像手指一样点一下桌台格子 (按下再抬起) */
    public static void tapTable(KongZhiTaiFragment board, String name) {
        settle(); // 格子按刚答完的桌台排好, 点的位置才是它
        // 跟上一下隔开双击的时间, 像人一样: 隔得近的第二下算双击, 格子不响应
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout()));
        // Touch coordinates are relative to the RecyclerView, and a child's left and top are in
        // its parent's coordinates, so the cell centre comes straight from them.
        RecyclerView rv = board.recyclerView;
        View cell = row(rv, name);
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down and up share the down time t; the up event 50 ms later keeps it a short tap.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Running the main looper delivers the click and shows the cell's dialog before the caller
        // looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 控制台桌台弹框传给下一个界面的桌台 */
    public static Intent table(Class<?> screen, String name, String id, String people) {
        DaiChuLiBean.DataBean b = new DaiChuLiBean.DataBean();
        b.setZhuohao(name);
        b.setPeople_num(people);
        b.setPoint_id(id);
        // The point key is derived from the id, e.g. id "302" gives "pk302"; the shop is fixed to
        // 2001 both in the bean and as an extra.
        b.setPoint_key("pk" + id);
        b.setShop_id("2001");
        return intent(screen).putExtra("bean", b).putExtra("shopId", "2001");
    }

    /** 菜品那一行 (lin 的直接子视图, 名称以 dish 开头) 里 id 为 button 的按钮 */
    public static void rowButton(ViewGroup lin, String dish, int button) {
        // Only direct children of lin are checked; the first row whose name starts with dish and
        // has the button gets clicked, so a prefix also matches longer names.
        for (int i = 0; i < lin.getChildCount(); i++) {
            View row = lin.getChildAt(i);
            TextView name = row.findViewById(R.id.tv1);
            if (name != null && name.getText().toString().startsWith(dish) && row.findViewById(button) != null) {
                row.findViewById(button).performClick();
                return;
            }
        }
        // No matching row fails the test with the dish name.
        throw new AssertionError("没有 " + dish);
    }

    /** 店长 (3001) 登录, 全部店铺, 打开工作台 tab */
    static MyActivity openWorkbench() {
        BaseApplication.managerID = "3001";
        BaseApplication.role = "2";
        // "-1" together with 全部店铺 makes the workbench start on all shops before the activity is
        // created.
        GongZuoTaiFragment.shopId = "-1";
        GongZuoTaiFragment.shopname = "全部店铺";
        MyActivity main = start(MyActivity.class, intent(MyActivity.class));
        // In this role tab1 holds the workbench; waiting for it ensures it exists before
        // selectTab.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("tab1") instanceof GongZuoTaiFragment);
        main.selectTab(MyActivity.FRAGMENT1);
        return main;
    }

    /** 店长 (3001) 打开工作台 店内 › 进行中 (全部店铺), 等它的列表答完, 回这一页的视图 */
    public static View inProgress() {
        return shopPage(JingXingZhongFragment.class);
    }

    /** 店长 (3001) 打开工作台 店内的一页 (kind: 待处理 / 进行中 / 已完成), 等它的列表答完, 回这一页的视图 */
    public static View shopPage(Class<?> kind) {
        MyActivity main = openWorkbench();
        GongZuoTaiFragment work = (GongZuoTaiFragment) main.getSupportFragmentManager().findFragmentByTag("tab1");
        // A one-element array lets the lambda store the page, since captured locals must be
        // effectively final.
        View[] page = new View[1];
        waitFor(() -> {
            if (work.fragmentList != null && work.fragmentList.get(0).getView() != null) {
                for (android.support.v4.app.Fragment f : work.fragmentList.get(0).getChildFragmentManager().getFragments()) {
                    if (kind.isInstance(f)) {
                        page[0] = f.getView();
                    }
                }
            }
            // The page counts as ready only once its first list has rows, so a page with an empty
            // list keeps the wait going until it gives up.
            return page[0] != null && rows(page[0]) > 0;
        });
        // Settles after the first rows appear so later replies don't change the list under the
        // caller.
        settle();
        return page[0];
    }

    /** root 里第一个有行的列表的行数 */
    static int rows(View root) {
        // Depth-first: a RecyclerView with an adapter returns its count, even zero, and the loop
        // below moves on while n stays 0, so the first non-empty list wins.
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() != null) {
            return ((RecyclerView) root).getAdapter().getItemCount();
        }
        int n = 0;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount() && n == 0; i++) {
            n = rows(((ViewGroup) root).getChildAt(i));
        }
        return n;
    }

    /** 把 root 里的每个列表整个排出来, 再找 text */
    public static TextView listedIn(View root, String text) {
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() != null && ((RecyclerView) root).getAdapter().getItemCount() > 0) {
            // row(rv, 0) lays out the list before searching; this only happens for non-empty
            // adapters, and a RecyclerView's own children are not recursed into.
            row((RecyclerView) root, 0);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                listedIn(((ViewGroup) root).getChildAt(i), text);
            }
        }
        // Searches the whole subtree once the lists are laid out; returns null when the text is
        // absent.
        return find(root, text);
    }
}
