/*
 * Runs the table-code and cashier-code screens end to end in one Robolectric test. It views a
 * table's QR code, then adds, renames, deletes and unbinds tables and codes, checks the region
 * list, binds a public account, adds a cashier code and finishes on the order-code detail screen.
 * Each step starts the next screen from the Intent the previous one launched, and scanned feeds
 * scan results back. After a change the test pauses and resumes a list's ActivityController and
 * expects the list to show the change. The steps share the same shop's data, so their order
 * matters: later checks assume the earlier additions and deletions have already happened.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenroren.selraro.R;
import com.google.zxing.integration.android.IntentIntegrator;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import selraro.npay.com.tunionbase.activity.activitysecond.GongZhongHaoActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.GongZhongHaoListActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.QuYuActivity;
import selraro.npay.com.tunionbase.activity.bean.DianDanMaBean;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 工作 56: 桌台和收银码 — 看 A1 的点单码二维码, 添加桌台 C5 并扫码加点单码, 改名, 删除, 解绑 A1 的点单码,
 * 包间的 B1 改名再删除 (区域里的桌台跟着变), 给 A2 绑两张点单码和公众号点单码 (先去授权), 看收银码, 添加一个收银码,
 * 在点单码详情里扫码加一张再解绑一张; 每一步回到列表都看得到改动. 扫到的是码上的短网址.
 */
public class DianDanMaActivityTest extends DianPuTestBase {

    /** 扫码界面返回 code */
    static void scanned(Activity screen, String code) {
        // Takes the pending startActivityForResult queued by the scan click, so each call consumes
        // one scan request; if no scan was started the shadow returns null and the next line
        // throws.
        ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        // Only a request started through the ZXing IntentIntegrator carries this request code, so
        // the result is fed back only to a screen that opened the scanner that way.
        assertEquals(IntentIntegrator.REQUEST_CODE, scan.requestCode);
        // Delivers RESULT_OK with the code under SCAN_RESULT, the extra the integrator reads,
        // against the same intent so the screen matches it to its pending request.
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
    }

    @Test
    public void showQrCodeAddRenameDeleteTableAndCashierCode() {
        // setup() runs the activity through create, start and resume; the controller is kept so
        // later steps can pause and resume the table list.
        ActivityController<DianDanMaActivity> back = Robolectric.buildActivity(DianDanMaActivity.class, intent(DianDanMaActivity.class)).setup();
        DianDanMaActivity tables = back.get();
        // The table list arrives asynchronously, so wait for a known table before inspecting any
        // row.
        waitForText(tables.linearGroupView, "A1");
        // Another shop's tables must not show up in this shop's list.
        assertNull(find(tables.linearGroupView, "J1")); // 江边小馆的桌台
        // codes holds A1's code rows and is reused much later for the unbind step.
        LinearLayout codes = (LinearLayout) row(tables.linearGroupView, "A1").findViewById(R.id.linlin);
        click(codes, "云链: HP0001");
        ErWeiMaActivity qr = start(ErWeiMaActivity.class, waitForStarted(tables, ErWeiMaActivity.class));
        assertEquals("点单码", qr.typeTv.getText().toString());
        Bitmap code = ((BitmapDrawable) qr.img.getDrawable()).getBitmap();
        assertEquals(Color.WHITE, code.getPixel(0, 0)); // 四周留白
        // Walks down the diagonal from the corner to the first black pixel; d must be above 0
        // because of the white margin and below a quarter of the width where the top-left finder
        // pattern sits, e.g. on a 400-pixel bitmap the first black must appear at 1..99.
        int d = 0;
        while (d < code.getWidth() / 2 && code.getPixel(d, d) != Color.BLACK) {
            d++;
        }
        assertTrue(d > 0 && d < code.getWidth() / 4); // 左上角的定位块

        // 添加桌台: 名称不能空, 扫码加点单码 (显示码的编号; 同一张不能加两次, 没发出过的码不收)
        tables.tv_right.performClick();
        EditDianDanMaActivity add = start(EditDianDanMaActivity.class, waitForStarted(tables, EditDianDanMaActivity.class));
        // Saving with an empty name is refused with a toast before anything is sent.
        click(add.baocun_btn);
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        assertEquals("先付款点单码 开", text(add, R.id.leixing_tv) + " " + text(add, R.id.huoquxiaofeizheshoujihao)); // 代码里的默认值
        // The phone-number option screen opens with "on" checked, and confirming without a change
        // must leave it on.
        click(add, R.id.huoquxiaofeizheshoujihao); // 获取手机号: 显示勾着 "开", 不改就确定, 还是开
        Intent toMobile = waitForStarted(add, ChooseGetMobileActivity.class);
        ChooseGetMobileActivity mobile = start(ChooseGetMobileActivity.class, toMobile);
        assertTrue(mobile.checktv_2.isChecked());
        click(mobile.tv_right);
        // The chooser's result is handed back to the edit screen by hand so the edit screen's
        // result handling runs.
        shadowOf(add).receiveResult(toMobile, Activity.RESULT_OK, shadowOf(mobile).getResultIntent());
        assertEquals("开", text(add, R.id.huoquxiaofeizheshoujihao));
        add.ed1.setText("C5");
        // With camera permission granted, the add button goes straight to the scanner rather than
        // asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(add, R.id.tianjia_btn);
        // A code already bound to another table is rejected.
        scanned(add, "http://s.example/HP0001"); // 已绑在 A1 上
        waitForToast("该二维码已绑定桌台");
        click(add, R.id.tianjia_btn);
        // A code that was never issued is rejected.
        scanned(add, "http://s.example/ZZ9999"); // 不是发出过的码
        waitForToast("无效的二维码");
        // Neither rejected scan left a row behind.
        assertEquals(0, add.erweima_lin.getChildCount());
        click(add, R.id.tianjia_btn);
        scanned(add, "http://s.example/HP0005");
        waitForText(add.erweima_lin, "编号: HP0005");
        click(add, R.id.tianjia_btn);
        scanned(add, "http://s.example/HP0006");
        waitForText(add.erweima_lin, "编号: HP0006");
        click(add, R.id.tianjia_btn);
        scanned(add, "http://s.example/HP0005");
        waitForToast("请勿重复添加二维码");
        // Two accepted codes, each followed by a divider, make four children; the repeated HP0005
        // added nothing.
        assertEquals(4, add.erweima_lin.getChildCount()); // 两个码, 各带一条分割线
        click(add.baocun_btn);
        waitForToast("添加成功");
        // The saved codes go out as one strUrl value, joined by ';' in scan order.
        assertEquals("http://s.example/HP0005;http://s.example/HP0006", StandInServer.lastForm("Merchant/AddPoint").get("strUrl"));
        // Pausing and resuming the list screen is what brings the new table into view.
        back.pause().resume(); // 回到桌台管理: 新桌台带着它的点单码
        waitForText(tables.linearGroupView, "C5");
        assertNotNull(find(row(tables.linearGroupView, "C5"), "云链: HP0005"));
        assertNotNull(find(row(tables.linearGroupView, "C5"), "云链: HP0006"));

        // 改名: C5 -> C6
        click(row(tables.linearGroupView, "C5").findViewById(R.id.edit_btn));
        EditDianDanMaActivity edit = start(EditDianDanMaActivity.class, waitForStarted(tables, EditDianDanMaActivity.class));
        assertEquals("C5", edit.ed1.getText().toString());
        edit.ed1.setText("C6");
        click(edit.baocun_btn);
        waitForToast("修改成功");
        back.pause().resume();
        waitForText(tables.linearGroupView, "C6");
        assertNull(find(tables.linearGroupView, "C5"));

        // 删除 C6
        click(row(tables.linearGroupView, "C6").findViewById(R.id.edit_btn));
        EditDianDanMaActivity del = start(EditDianDanMaActivity.class, waitForStarted(tables, EditDianDanMaActivity.class));
        click(del.shanchu_btn);
        // Delete first asks for confirmation in a dialog.
        clickInDialog("删除");
        waitForToast("删除成功");
        back.pause().resume();
        // Also waiting for A1 keeps a list that is still reloading and empty from passing the
        // check that C6 is gone.
        waitFor(() -> find(tables.linearGroupView, "C6") == null && find(tables.linearGroupView, "A1") != null);

        // 包间的 B1 改名 B6, 再删除: 区域管理里包间列的桌台跟着变, 删掉的也不再关联
        ActivityController<QuYuActivity> regionsBack = Robolectric.buildActivity(QuYuActivity.class, intent(QuYuActivity.class)).setup();
        ViewGroup regions = (ViewGroup) regionsBack.get().findViewById(R.id.lin);
        waitFor(() -> find(regions, "包间") != null && find(row(regions, "包间"), "B1") != null); // 区域列表是异步取回的
        click(row(tables.linearGroupView, "B1").findViewById(R.id.edit_btn));
        EditDianDanMaActivity renameB1 = start(EditDianDanMaActivity.class, waitForStarted(tables, EditDianDanMaActivity.class));
        renameB1.ed1.setText("B6");
        click(renameB1.baocun_btn);
        waitForToast("修改成功");
        // The region list is reloaded after the rename, and the renamed table must replace B1
        // there.
        regionsBack.pause().resume();
        waitForText(regions, "B6");
        assertNull(find(regions, "B1"));
        back.pause().resume();
        waitForText(tables.linearGroupView, "B6");
        click(row(tables.linearGroupView, "B6").findViewById(R.id.edit_btn));
        EditDianDanMaActivity delB6 = start(EditDianDanMaActivity.class, waitForStarted(tables, EditDianDanMaActivity.class));
        click(delB6.shanchu_btn);
        clickInDialog("删除");
        waitForToast("删除成功");
        regionsBack.pause().resume();
        // Requiring the region row as well keeps an unloaded list from passing.
        waitFor(() -> find(regions, "B6") == null && find(regions, "包间") != null);
        click(row(regions, "包间").findViewById(R.id.guanlian_btn));
        Intent chosen = shadowOf(regionsBack.get()).peekNextStartedActivity();
        // The association picker opens with no preselected ids, so the deleted table is no longer
        // linked to the region.
        assertTrue(chosen.getStringArrayListExtra("selectIds").isEmpty());
        back.pause().resume();
        waitFor(() -> find(tables.linearGroupView, "B6") == null && find(tables.linearGroupView, "A1") != null);

        // 解绑 A1 的点单码, 列表重新载入后它不见了
        View a1code = row(codes, "云链: HP0001");
        click(a1code.findViewById(R.id.jiebang_btn));
        clickInDialog("确定");
        waitForToast("解绑成功");
        // After unbinding, the list reloads without HP0001, while A1 itself stays.
        waitFor(() -> find(tables.linearGroupView, "云链: HP0001") == null && find(tables.linearGroupView, "A1") != null);

        // A2 的 添加短码: 弹框里扫码绑定, 再绑一张不同的码; 两张都列在 A2 下
        click(row(tables.linearGroupView, "A2").findViewById(R.id.tianjia_btn));
        // This popup entry starts the scanner from the list screen itself, so scanned is called on
        // tables.
        click(tables.quickPopup.getContentView(), "扫码绑定短码");
        scanned(tables, "http://s.example/HP0003");
        waitForToast("添加成功");
        // The bind request names A2 by its point key.
        assertEquals("pk300", StandInServer.lastForm("Merchant/BindPointCode").get("point"));
        waitFor(() -> find(row(tables.linearGroupView, "A2"), "云链: HP0003") != null);
        // Clears earlier toasts so the next waitForToast cannot be satisfied by the previous
        // success message.
        ShadowToast.reset();
        click(row(tables.linearGroupView, "A2").findViewById(R.id.tianjia_btn));
        click(tables.quickPopup.getContentView(), "扫码绑定短码");
        scanned(tables, "http://s.example/HP0004");
        waitForToast("添加成功");
        waitFor(() -> find(row(tables.linearGroupView, "A2"), "云链: HP0004") != null);
        assertNotNull(find(row(tables.linearGroupView, "A2"), "云链: HP0003"));
        // The second code was bound only to A2.
        assertNull(find(row(tables.linearGroupView, "A1"), "云链: HP0004"));

        // A2 的 生成公众号点单码: 本店还没有公众号, 去授权 (绑定江边小馆的), 再生成时 A2 下有它
        click(row(tables.linearGroupView, "A2").findViewById(R.id.tianjia_btn));
        click(tables.quickPopup.getContentView(), "生成公众号点单码");
        // With no account bound, generating opens an authorisation dialog instead of a code.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信公众号尚未授权") != null);
        clickInDialog("去授权");
        GongZhongHaoActivity account = start(GongZhongHaoActivity.class, waitForStarted(tables, GongZhongHaoActivity.class));
        settle();
        click(account.tv_right);
        GongZhongHaoListActivity accounts = start(GongZhongHaoListActivity.class, waitForStarted(account, GongZhongHaoListActivity.class));
        waitForText(accounts, "湖畔小馆服务号");
        click(accounts, "湖畔小馆服务号");
        click(accounts.tv_right);
        waitForToast("绑定成功");
        click(row(tables.linearGroupView, "A2").findViewById(R.id.tianjia_btn));
        click(tables.quickPopup.getContentView(), "生成公众号点单码");
        // Once an account is bound, generating again adds the public-account code row under A2.
        waitFor(() -> find(row(tables.linearGroupView, "A2"), "微信公众号") != null);

        // 收银码: 只有本店的; 扫码添加一个, 回来列表里有它
        ActivityController<CashManagementActivity> cashBack = Robolectric.buildActivity(CashManagementActivity.class, intent(CashManagementActivity.class)).setup();
        CashManagementActivity cash = cashBack.get();
        // Only the current shop's cashier code is listed, so exactly one row is expected.
        waitFor(() -> cash.linearGroupView.getChildCount() == 1);
        View row = cash.linearGroupView.getChildAt(0);
        assertEquals("编号: HP0101", ((android.widget.TextView) row.findViewById(R.id.shouyingma_tv)).getText().toString());
        click(row.findViewById(R.id.item));
        Intent in = waitForStarted(cash, ErWeiMaActivity.class);
        // The row opens the QR screen with the full scanned string for HP0101 as its url extra.
        assertEquals("http://s.example/HP0101", in.getStringExtra("url"));
        assertTrue(start(ErWeiMaActivity.class, in).typeTv.getText().toString().equals("收银码"));

        // The right button starts the scanner directly; the scan result then opens
        // EditPointActivity to name the new code.
        cash.tv_right.performClick();
        scanned(cash, "http://s.example/HP0107");
        EditPointActivity point = start(EditPointActivity.class, waitForStarted(cash, EditPointActivity.class));
        point.ed1.setText("吧台收银");
        click(point, R.id.baocun_btn);
        waitForToast("添加成功");
        // Resuming the cashier list reloads it, and it must grow from one row to two.
        cashBack.pause().resume();
        waitFor(() -> cash.linearGroupView.getChildCount() == 2);
        assertNotNull(find(cash.linearGroupView, "吧台收银"));
        assertNotNull(find(cash.linearGroupView, "编号: HP0107"));

        // 点单码详情 (没有界面打开它, 按它读的 "bean" 打开): 外带点单 的点单码; 扫码加一张 (已绑的不收), 重新载入后列着; 解绑一张, 它不见了
        DianDanMaBean.DataBean card = new DianDanMaBean.DataBean();
        card.setCard_code("HP0103");
        card.setPoint_id("403");
        DianDanMaBean group = new DianDanMaBean();
        group.setPoint_key("pk403");
        group.setPoint_name("外带点单");
        group.setData(new ArrayList<>(Collections.singletonList(card)));
        DianDanMaXiangQingActivity detail = start(DianDanMaXiangQingActivity.class, intent(DianDanMaXiangQingActivity.class).putExtra("bean", group));
        assertEquals("详情 外带点单 编号: HP0103", detail.titletext.getText() + " " + detail.diandanma_name.getText() + " " + text(detail, R.id.bianhao_tv));
        ShadowToast.reset();
        click(detail.tianjia_btn);
        scanned(detail, "http://s.example/HP0103");
        // A code already bound to a table is rejected on the detail screen as well.
        waitForToast("该二维码已绑定桌台");
        click(detail.tianjia_btn);
        scanned(detail, "http://s.example/HP0108");
        waitForText(detail.lin, "编号: HP0108");
        assertNotNull(find(detail.lin, "编号: HP0103"));
        click(row(detail.lin, "编号: HP0103").findViewById(R.id.jiebang_btn));
        clickInDialog("确定");
        waitForToast("解绑成功");
        // Waiting for HP0108 as well keeps a half-reloaded list from passing the check that HP0103
        // is gone.
        waitFor(() -> find(detail.lin, "编号: HP0103") == null && find(detail.lin, "编号: HP0108") != null);
    }
}
