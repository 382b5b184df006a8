/*
 * Drives the official-account flow for a shop that has no bound account yet. The empty layout
 * shows first. The right button opens the account list with a login-page url for shop 2001. The
 * single listed account is picked and bound. A fresh launch then shows the bound account's name
 * and ID.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import selraro.npay.com.tunionbase.activity.activity.DianPuTestBase;

import static org.junit.Assert.assertEquals;

/**
 * 工作 54: 公众号 — 本店还没有, 把江边小馆已授权的公众号绑定到本店; 再进时本店有它.
 */
public class GongZhongHaoActivityTest extends DianPuTestBase {

    @Test
    public void bindOfficialAccountOfOtherShop() {
        GongZhongHaoActivity mine = start(GongZhongHaoActivity.class, intent(GongZhongHaoActivity.class));
        // The bean field is set only once the account query has answered, so waiting on it orders
        // the visibility check after the load.
        waitFor(() -> mine.gongZhongHaoListBean != null);
        assertEquals(View.VISIBLE, mine.no_date_lin.getVisibility());

        mine.tv_right.performClick();
        Intent in = waitForStarted(mine, GongZhongHaoListActivity.class);
        assertEquals("http://open.weixin.example/componentloginpage?shop=2001", in.getStringExtra("url"));
        GongZhongHaoListActivity list = start(GongZhongHaoListActivity.class, in);
        waitFor(() -> list.lin.getChildCount() == 1);
        list.tv_right.performClick();
        // Confirming with no row picked is refused at once with a toast, before any request.
        assertEquals("请选择公众号", ShadowToast.getTextOfLatestToast());
        list.lin.getChildAt(0).performClick();
        list.tv_right.performClick();
        waitForToast("绑定成功");
        waitFor(list::isFinishing);
        settle();

        // 再进公众号: 本店已绑定这个公众号
        GongZhongHaoActivity again = start(GongZhongHaoActivity.class, intent(GongZhongHaoActivity.class));
        waitFor(() -> again.gongZhongHaoListBean != null);
        // The shop now has an account, so the filled layout shows instead of the empty one.
        assertEquals(View.VISIBLE, again.lin.getVisibility());
        assertEquals("湖畔小馆服务号 公众号ID: wx5f0a1c2d3e4b6a70", again.tv1.getText() + " " + again.tv2.getText());
    }
}
