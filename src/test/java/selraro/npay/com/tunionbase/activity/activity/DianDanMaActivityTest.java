package selraro.npay.com.tunionbase.activity.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.LinearLayout;

import com.fenroren.selraro.R;
import com.google.zxing.integration.android.IntentIntegrator;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 工作 56: 桌台和收银码 — 看 A1 的点单码二维码, 添加桌台 C1 并扫码绑定, 看收银码.
 */
public class DianDanMaActivityTest extends DianPuTestBase {

    @Test
    public void showQrCodeAddTableWithCodeAndShowCashierCode() {
        DianDanMaActivity tables = start(DianDanMaActivity.class, intent(DianDanMaActivity.class));
        waitForText(tables.linearGroupView, "A1");
        LinearLayout codes = (LinearLayout) row(tables.linearGroupView, "A1").findViewById(R.id.linlin);
        click(codes, "云链: HP0001");
        ErWeiMaActivity qr = start(ErWeiMaActivity.class, waitForStarted(tables, ErWeiMaActivity.class));
        assertEquals("点单码", qr.typeTv.getText().toString());
        Bitmap code = ((BitmapDrawable) qr.img.getDrawable()).getBitmap();
        assertEquals(Color.WHITE, code.getPixel(0, 0)); // 四周留白
        int d = 0;
        while (d < code.getWidth() / 2 && code.getPixel(d, d) != Color.BLACK) {
            d++;
        }
        assertTrue(d > 0 && d < code.getWidth() / 4); // 左上角的定位块

        // 添加桌台: 名称不能空, 扫码加一个点单码
        tables.tv_right.performClick();
        EditDianDanMaActivity add = start(EditDianDanMaActivity.class, waitForStarted(tables, EditDianDanMaActivity.class));
        click(add.baocun_btn);
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        assertEquals("先付款点单码 开", text(add, R.id.leixing_tv) + " " + text(add, R.id.huoquxiaofeizheshoujihao)); // 代码里的默认值
        add.ed1.setText("C1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(add, R.id.tianjia_btn);
        ShadowActivity.IntentForResult scan = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(IntentIntegrator.REQUEST_CODE, scan.requestCode);
        shadowOf(add).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "http://s.example/HP0002"));
        waitForText(add.erweima_lin, "编号: HP0002");
        click(add.baocun_btn);
        waitForToast("添加成功");
        assertEquals("http://s.example/HP0002", StandInServer.lastForm("Merchant/AddPoint").get("strUrl"));

        // 收银码
        CashManagementActivity cash = start(CashManagementActivity.class, intent(CashManagementActivity.class));
        waitFor(() -> cash.linearGroupView.getChildCount() == 1);
        View row = cash.linearGroupView.getChildAt(0);
        assertEquals("编号: HP0101", ((android.widget.TextView) row.findViewById(R.id.shouyingma_tv)).getText().toString());
        click(row.findViewById(R.id.item));
        Intent in = waitForStarted(cash, ErWeiMaActivity.class);
        assertEquals("http://s.example/HP0101", in.getStringExtra("url"));
        assertTrue(start(ErWeiMaActivity.class, in).typeTv.getText().toString().equals("收银码"));

        // A2 的 添加短码: 弹框里扫码绑定
        click(row(tables.linearGroupView, "A2").findViewById(R.id.tianjia_btn));
        click(tables.quickPopup.getContentView(), "扫码绑定短码");
        scan = shadowOf(tables).getNextStartedActivityForResult();
        shadowOf(tables).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "http://s.example/HP0003"));
        waitFor(() -> StandInServer.lastForm("Merchant/BindPointCode") != null);
        assertEquals("pk300", StandInServer.lastForm("Merchant/BindPointCode").get("point"));
    }
}
