/*
 * Edits a merchant's homepage in one Robolectric test: the name through an edit screen, one shop's
 * phone through its settings screen, and the photo order through the drag callback. Child screens
 * are started by hand from the intents the homepage records. Fresh homepage and account-tab
 * instances then show that the changes were saved. Deleting a photo in the full-size viewer must
 * shrink the homepage album.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenroren.selraro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import selraro.npay.com.tunionbase.activity.adapter.ShopShowPhotoAdapter;
import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 工作 55: 商户主页 — 改商户名称, 改一家店的电话, 调整相册顺序; 再进主页看到的是存下的.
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
        // The toast is checked without waiting, so the empty name is rejected synchronously on the
        // click.
        assertEquals("请输入商户名称", ShadowToast.getTextOfLatestToast());
        edit.shop_show_setting_edit.setText("湖畔餐饮集团");
        edit.tv_right.performClick();
        waitFor(edit::isFinishing);
        // The new name is read after pause and resume, and the test relies on the homepage
        // refreshing its name in that lifecycle step.
        c.pause().resume();
        assertEquals("湖畔餐饮集团", show.shop_show_setting_name_tv.getText().toString());

        // 江边小馆的店铺设置: 载入这家店, 改电话后主页上这家店跟着改
        click(row(shops, 1).findViewById(R.id.re));
        ShopShowDianpuSetting shop = start(ShopShowDianpuSetting.class, waitForStarted(show, ShopShowDianpuSetting.class));
        waitFor(() -> shop.bean != null);
        assertEquals("江边小馆", shop.ed1.getText().toString());
        click(shop.phone);
        EditTextActivity phone = start(EditTextActivity.class, shadowOf(shop).peekNextStartedActivity());
        phone.ed_1.setText("057188880002");
        phone.tv_right.performClick();
        // The edited number is handed to the settings screen under request code 77 with RESULT_OK.
        reply(shop, EditTextActivity.class, 77, Activity.RESULT_OK, result(phone));
        // The homepage row for the second shop updates without the homepage being reopened.
        waitFor(() -> "057188880002".equals(((TextView) row(shops, 1).findViewById(R.id.shop_item_phone)).getText().toString()));

        // 再进商户主页: 新名称
        ShopShowActivity again = start(ShopShowActivity.class, intent(ShopShowActivity.class));
        waitFor(() -> "湖畔餐饮集团".equals(again.shop_show_setting_name_tv.getText().toString()));
        // 我的 的商户名称也是新名称
        ActivityController<MyActivity> m = Robolectric.buildActivity(MyActivity.class).setup();
        m.get().selectTab(MyActivity.FRAGMENT3);
        View mine = m.get().getSupportFragmentManager().findFragmentByTag("tab" + MyActivity.FRAGMENT3).getView();
        waitForText(mine, "商户号申请");
        // Pausing and resuming the account screen makes it reload, after which the new name must
        // appear.
        m.pause().resume();
        waitForText(mine, "湖畔餐饮集团");

        // 拖动第二张到最前 (拖动时 ItemTouchHelper 调用 onItemMove)
        RecyclerView photos = (RecyclerView) show.findViewById(com.fenroren.selraro.R.id.photo_recyclerview);
        // onItemMove is called directly in place of a drag gesture; moving index 1 to 0 puts the
        // second photo first in the adapter's list.
        show.onItemMove(1, 0);
        assertEquals("http://img.shop-portal.example/p/2.jpg", ((ShopShowPhotoAdapter) photos.getAdapter()).getPhotoStrList().get(0));

        // 看大图时删掉一张: 看图页的广播让主页的相册少一张
        click(row(photos, 0).findViewById(R.id.shop_photo_image));
        ShopShowPhotoActivity big = start(ShopShowPhotoActivity.class, waitForStarted(show, ShopShowPhotoActivity.class));
        big.tv_right.performClick();
        clickInDialog("删除");
        // The count falls from 2 to 1 on the original homepage, which was never restarted.
        waitFor(() -> "相册(1张)".equals(show.photoCount.getText().toString()));
    }
}
