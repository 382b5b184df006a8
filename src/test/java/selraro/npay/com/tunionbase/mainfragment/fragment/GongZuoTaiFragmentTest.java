package selraro.npay.com.tunionbase.mainfragment.fragment;

import android.app.Activity;
import android.content.Intent;

import com.fenroren.selraro.R;

import org.junit.Test;

import selraro.npay.com.tunionbase.activity.activity.ChooseShopsActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.DingDanTestBase;
import selraro.npay.com.tunionbase.fragment.HouDianDanFragment;
import selraro.npay.com.tunionbase.fragment.WaiMaiFragment;
import selraro.npay.com.tunionbase.fragment.WaiMaiJingXingZhongFragment;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 工作台 (job 22 的入口): 店长的角色布局第二个 tab 是工作台; 选店铺, 外送页按店铺刷新, 店内页选店铺的结果
 */
public class GongZuoTaiFragmentTest extends DingDanTestBase {

    // job 22
    @Test
    public void workbenchShopsAndDelivery() {
        BaseApplication.managerID = "3001";
        BaseApplication.role = "2";
        GongZuoTaiFragment.shopId = "-1";
        GongZuoTaiFragment.shopname = "全部店铺";
        MyActivity main = start(MyActivity.class, intent(MyActivity.class));
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("tab1") instanceof GongZuoTaiFragment);
        main.selectTab(MyActivity.FRAGMENT1);
        GongZuoTaiFragment work = (GongZuoTaiFragment) main.getSupportFragmentManager().findFragmentByTag("tab1");
        waitFor(() -> work.lin != null && work.lin.getChildCount() == 3);
        assertEquals("全部店铺", main.titletext.getText().toString());
        assertEquals("店内", work.tabLayout.getTitleView(0).getText().toString());

        work.viewPager.setCurrentItem(2);
        WaiMaiFragment waiMai = (WaiMaiFragment) work.fragmentList.get(2);
        waitFor(() -> "进行中(2)".equals(waiMai.tabLayout.getTitleView(0).getText().toString()));
        WaiMaiJingXingZhongFragment page = null;
        for (android.support.v4.app.Fragment f : waiMai.getChildFragmentManager().getFragments()) {
            if (f instanceof WaiMaiJingXingZhongFragment) {
                page = (WaiMaiJingXingZhongFragment) f;
            }
        }
        assertEquals("全部店铺", page.tv7.getText().toString());

        // 停在外送页时换店铺, 外送页跟着换
        main.titletext.performClick();
        assertTrue(work.chooseShopIsOpen);
        click(work.lin, "江边小馆");
        assertEquals("2002", GongZuoTaiFragment.shopId);
        assertEquals("江边小馆", main.titletext.getText().toString());
        assertEquals("江边小馆", page.tv7.getText().toString());

        // 店内页选店铺 (753 回到 MyActivity), 选中的店铺交到店内页
        work.viewPager.setCurrentItem(0);
        HouDianDanFragment houDianDan = (HouDianDanFragment) work.fragmentList.get(0);
        waitForText(houDianDan.getView(), "C1/2人"); // 待处理: C1 待接单; 进行中: C3 在用餐
        waitForText(houDianDan.getView(), "C3/4人");
        click(houDianDan.getView().findViewById(R.id.lin4));
        Intent pick = waitForStarted(main, ChooseShopsActivity.class);
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("selectIds", "2001").putExtra("showShopName", "湖畔小馆"));
        assertEquals("湖畔小馆", houDianDan.showShopName);
    }
}
