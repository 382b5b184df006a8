/*
 * Drives the workbench tab for a manager viewing all shops. GongZuoTaiFragment's view pager holds
 * the in-shop page (pending / in progress) at fragmentList index 0, the service page (waiting /
 * done) at 1 and the delivery page at 2. Choosing a shop from the title dropdown writes the static
 * GongZuoTaiFragment.shopId and refreshes the page in view. Accepting an order or answering a call
 * moves its row from one child page to the other. Rows are found with listedIn, which lays out
 * whole lists before searching, so rows off screen still count.
 */
package selraro.npay.com.tunionbase.mainfragment.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenroren.selraro.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import selraro.npay.com.tunionbase.activity.activity.ChooseShopsActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.DingDanTestBase;
import selraro.npay.com.tunionbase.fragment.DaiChuLiFragment;
import selraro.npay.com.tunionbase.fragment.FuWuDaiChuLiFragment;
import selraro.npay.com.tunionbase.fragment.FuWuYiWanChengFragment;
import selraro.npay.com.tunionbase.fragment.HouDianDanFragment;
import selraro.npay.com.tunionbase.fragment.JingXingZhongFragment;
import selraro.npay.com.tunionbase.fragment.WaiMaiFragment;
import selraro.npay.com.tunionbase.fragment.WaiMaiJingXingZhongFragment;
import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static selraro.npay.com.tunionbase.mainfragment.fragment.KongZhiTaiTestBase.listedIn;
import static selraro.npay.com.tunionbase.mainfragment.fragment.KongZhiTaiTestBase.openWorkbench;

/**
 * 工作台: 店长的角色布局第二个 tab 是工作台; 选店铺, 外送页和店内页按店铺刷新, 店内页选店铺的结果
 */
public class GongZuoTaiFragmentTest extends DingDanTestBase {

    @Test
    public void workbenchShopsAndDelivery() {
        MyActivity main = openWorkbench();
        // For this role the workbench is the fragment under tag "tab1"; openWorkbench has already
        // waited for it.
        GongZuoTaiFragment work = (GongZuoTaiFragment) main.getSupportFragmentManager().findFragmentByTag("tab1");
        // Waits for the dropdown list lin to be filled with three rows before the title and pages
        // are checked.
        waitFor(() -> work.lin != null && work.lin.getChildCount() == 3);
        assertEquals("全部店铺", main.titletext.getText().toString());
        assertEquals("店内", work.tabLayout.getTitleView(0).getText().toString());
        HouDianDanFragment houDianDan = (HouDianDanFragment) work.fragmentList.get(0);
        waitFor(() -> listedIn(houDianDan.getView(), "C1/2人") != null // 全部店铺 待处理: C1 待接单; 进行中: C3 在用餐, 江边小馆的 J1
                && listedIn(houDianDan.getView(), "C3/4人") != null && listedIn(houDianDan.getView(), "J1/3人") != null);

        // Page 2 is the delivery page; its first tab title carries the count of in-progress
        // delivery orders.
        work.viewPager.setCurrentItem(2);
        WaiMaiFragment waiMai = (WaiMaiFragment) work.fragmentList.get(2);
        waitFor(() -> "进行中(2)".equals(waiMai.tabLayout.getTitleView(0).getText().toString()));
        WaiMaiJingXingZhongFragment page = null;
        // The in-progress delivery page is a child fragment of WaiMaiFragment, found by type among
        // its children.
        for (android.support.v4.app.Fragment f : waiMai.getChildFragmentManager().getFragments()) {
            if (f instanceof WaiMaiJingXingZhongFragment) {
                page = (WaiMaiJingXingZhongFragment) f;
            }
        }
        // tv7 shows which shop the delivery page is filtering by.
        assertEquals("全部店铺", page.tv7.getText().toString());

        // 停在外送页时换店铺, 外送页跟着换
        main.titletext.performClick();
        // The title tap must open the dropdown, which the fragment flags in chooseShopIsOpen.
        assertTrue(work.chooseShopIsOpen);
        click(work.lin, "江边小馆");
        // Picking a shop writes the static shopId the pages read, and retitles both the activity
        // and the delivery page.
        assertEquals("2002", GongZuoTaiFragment.shopId);
        assertEquals("江边小馆", main.titletext.getText().toString());
        assertEquals("江边小馆", page.tv7.getText().toString());
        waitFor(() -> "进行中(1)".equals(waiMai.tabLayout.getTitleView(0).getText().toString())); //只数江边小馆的 J1

        // 店内页只剩江边小馆的单: 湖畔小馆的 C1, C3 走了
        work.viewPager.setCurrentItem(0);
        // Back on page 0, the in-shop lists must reload with shop 2002's orders only.
        waitFor(() -> listedIn(houDianDan.getView(), "J1/3人") != null
                && listedIn(houDianDan.getView(), "C1/2人") == null && listedIn(houDianDan.getView(), "C3/4人") == null);

        // 店内页选店铺 (753 回到 MyActivity), 选中的店铺交到店内页
        click(houDianDan.getView().findViewById(R.id.lin4));
        // The shop chooser is started from the activity, so waitForStarted looks at main.
        Intent pick = waitForStarted(main, ChooseShopsActivity.class);
        // The result is delivered to main, which must pass the chosen name on to
        // houDianDan.showShopName.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("selectIds", "2001").putExtra("showShopName", "湖畔小馆"));
        assertEquals("湖畔小馆", houDianDan.showShopName);
    }

    /** 店内 (或服务) 的一页 (待处理 / 进行中, 待应答 / 已完成) 的视图 */
    static View page(android.support.v4.app.Fragment houDianDan, Class<?> kind) {
        // Returns the view of the first child fragment of the given class, or null while the pager
        // has not created it or its view yet.
        for (android.support.v4.app.Fragment f : houDianDan.getChildFragmentManager().getFragments()) {
            if (kind.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    // 工作台 店内 › 待处理: 接 C1 的单 (先确认), 它从待处理到了进行中
    @Test
    public void acceptSelfOrderInWorkbench() {
        MyActivity main = openWorkbench();
        GongZuoTaiFragment work = (GongZuoTaiFragment) main.getSupportFragmentManager().findFragmentByTag("tab1");
        // fragmentList and page 0's view must exist before its child fragments can be searched.
        waitFor(() -> work.fragmentList != null && work.fragmentList.get(0).getView() != null);
        HouDianDanFragment houDianDan = (HouDianDanFragment) work.fragmentList.get(0);
        waitFor(() -> page(houDianDan, DaiChuLiFragment.class) != null && page(houDianDan, JingXingZhongFragment.class) != null);
        View pending = page(houDianDan, DaiChuLiFragment.class);
        View going = page(houDianDan, JingXingZhongFragment.class);
        waitFor(() -> listedIn(going, "C3/4人") != null && listedIn(pending, "C1/2人") != null);
        // Walks up from the label to the nearest ancestor holding jiedan_btn, which is the whole
        // order row, so the button pressed belongs to C1.
        View c1 = (View) listedIn(pending, "C1/2人").getParent();
        while (c1.findViewById(R.id.jiedan_btn) == null) {
            c1 = (View) c1.getParent();
        }
        // Before accepting, C1 appears only in the pending list.
        assertNull(listedIn(going, "C1/2人"));

        click(c1.findViewById(R.id.jiedan_btn));
        // Accepting asks for confirmation first; only the positive button goes on to send the
        // request.
        assertEquals("确认接单?", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitForToast("接单成功");
        // Both lists reload: C1 leaves pending and shows up in progress.
        waitFor(() -> listedIn(pending, "C1/2人") == null && listedIn(going, "C1/2人") != null);
    }

    // 工作台 服务 › 待应答: C2 呼叫服务; 去服务 (先确认) 后它从待应答到了已完成
    @Test
    public void serveCallInWorkbench() {
        MyActivity main = openWorkbench();
        GongZuoTaiFragment work = (GongZuoTaiFragment) main.getSupportFragmentManager().findFragmentByTag("tab1");
        // fragmentList entry 1 is the service page; the pager is moved to it before waiting for
        // its child pages.
        waitFor(() -> work.fragmentList != null && work.fragmentList.get(1) != null);
        work.viewPager.setCurrentItem(1);
        android.support.v4.app.Fragment fuWu = work.fragmentList.get(1);
        waitFor(() -> page(fuWu, FuWuDaiChuLiFragment.class) != null && page(fuWu, FuWuYiWanChengFragment.class) != null);
        View pending = page(fuWu, FuWuDaiChuLiFragment.class);
        View done = page(fuWu, FuWuYiWanChengFragment.class);
        // Start state: C2 is waiting to be answered and A1 is already done.
        waitFor(() -> listedIn(pending, "C2") != null && listedIn(done, "A1") != null);
        assertNull(listedIn(done, "C2"));
        settle(); //列表的请求都回来了, 晚到的旧回复不会再盖过去服务之后的
        // Same walk-up as for C1: the row is the nearest ancestor holding jiedan_btn.
        View c2 = (View) listedIn(pending, "C2").getParent();
        while (c2.findViewById(R.id.jiedan_btn) == null) {
            c2 = (View) c2.getParent();
        }
        click(c2.findViewById(R.id.jiedan_btn));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // After the confirmed serve, C2 must move from waiting to done.
        waitFor(() -> listedIn(pending, "C2") == null && listedIn(done, "C2") != null);
    }
}
