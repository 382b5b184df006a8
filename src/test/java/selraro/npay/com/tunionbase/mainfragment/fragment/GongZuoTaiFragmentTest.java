package selraro.npay.com.tunionbase.mainfragment.fragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import selraro.npay.com.tunionbase.activity.activitysecond.DingDanTestBase;
import selraro.npay.com.tunionbase.fragment.WaiMaiFragment;
import selraro.npay.com.tunionbase.fragment.WaiMaiJingXingZhongFragment;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 工作台 (job 22 的入口): 店长的角色布局第二个 tab 是工作台; 选店铺, 外送页按店铺刷新
 */
public class GongZuoTaiFragmentTest extends DingDanTestBase {

    // job 22
    @Test
    public void workbenchShopsAndDelivery() {
        BaseApplication.managerID = "3001";
        BaseApplication.role = "2";
        GongZuoTaiFragment.shopId = "-1";
        GongZuoTaiFragment.shopname = "全部店铺";
        MyActivity main = Robolectric.buildActivity(MyActivity.class).setup().get();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("tab1") instanceof GongZuoTaiFragment);
        main.selectTab(MyActivity.FRAGMENT1);
        GongZuoTaiFragment work = (GongZuoTaiFragment) main.getSupportFragmentManager().findFragmentByTag("tab1");
        waitFor(() -> work.lin != null && work.lin.getChildCount() == 3);
        assertEquals("全部店铺", main.titletext.getText().toString());
        assertEquals("店内", work.tabLayout.getTitleView(0).getText().toString());

        main.titletext.performClick();
        assertTrue(work.chooseShopIsOpen);
        click(work.lin, "江边小馆");
        assertEquals("2002", GongZuoTaiFragment.shopId);
        assertEquals("江边小馆", main.titletext.getText().toString());

        work.viewPager.setCurrentItem(2);
        WaiMaiFragment waiMai = (WaiMaiFragment) work.fragmentList.get(2);
        waitFor(() -> "进行中(2)".equals(waiMai.tabLayout.getTitleView(0).getText().toString()));
        WaiMaiJingXingZhongFragment page = null;
        for (android.support.v4.app.Fragment f : waiMai.getChildFragmentManager().getFragments()) {
            if (f instanceof WaiMaiJingXingZhongFragment) {
                page = (WaiMaiJingXingZhongFragment) f;
            }
        }
        assertEquals("江边小馆", page.tv7.getText().toString());
    }
}
