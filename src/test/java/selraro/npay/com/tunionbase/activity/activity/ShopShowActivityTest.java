package selraro.npay.com.tunionbase.activity.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import selraro.npay.com.tunionbase.activity.adapter.ShopShowPhotoAdapter;

import static org.junit.Assert.assertEquals;

/**
 * 工作 55: 商户主页 — 改商户名称, 调整相册顺序.
 */
public class ShopShowActivityTest extends DianPuTestBase {

    @Test
    public void renameHomepageAndReorderPhotos() {
        ActivityController<ShopShowActivity> c = Robolectric.buildActivity(ShopShowActivity.class, intent(ShopShowActivity.class)).setup();
        ShopShowActivity show = c.get();
        waitFor(() -> "湖畔餐饮".equals(show.shop_show_setting_name_tv.getText().toString()));
        assertEquals("共 2 家店", show.shopCount.getText().toString());
        assertEquals("相册(2张)", show.photoCount.getText().toString());
        RecyclerView shops = (RecyclerView) show.findViewById(com.fenroren.selraro.R.id.shop_recyclerview);
        assertEquals(2, shops.getAdapter().getItemCount());

        click(show.shop_show_setting_name);
        Intent in = waitForStarted(show, ShopShowSettingEditActivity.class);
        ShopShowSettingEditActivity edit = start(ShopShowSettingEditActivity.class, in);
        click(edit.shop_setting_edit_delete);
        edit.tv_right.performClick();
        assertEquals("请输入商户名称", ShadowToast.getTextOfLatestToast());
        edit.shop_show_setting_edit.setText("湖畔餐饮集团");
        edit.tv_right.performClick();
        waitFor(edit::isFinishing);
        c.pause().resume();
        assertEquals("湖畔餐饮集团", show.shop_show_setting_name_tv.getText().toString());

        // 拖动第二张到最前 (拖动时 ItemTouchHelper 调用 onItemMove)
        RecyclerView photos = (RecyclerView) show.findViewById(com.fenroren.selraro.R.id.photo_recyclerview);
        show.onItemMove(1, 0);
        assertEquals("http://img.shop-portal.example/p/2.jpg", ((ShopShowPhotoAdapter) photos.getAdapter()).getPhotoStrList().get(0));
    }
}
