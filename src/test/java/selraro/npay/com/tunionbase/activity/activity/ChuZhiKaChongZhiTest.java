/*
 * Recharges a member's stored-value card in cash across three screens: the recharge screen with
 * preset offers, the tender list, and the cash payment screen, whose returned intent closes the
 * recharge screen. The effects are then checked elsewhere: the member's balance, the transaction
 * list and its detail, and the card recharge records. It also confirms that another merchant sees
 * none of those records. The test keeps the ActivityController so the returning intent can be
 * delivered to the same recharge instance.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.content.Intent;

import com.fenroren.selraro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import selraro.npay.com.tunionbase.activity.activitysecond.ChuZhiKaDeatilsActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ChuZhiKaChongZhiTest extends ShouQianTestBase {

    // 给会员的储值卡充值: 选充值活动 (充200送30), 选收银方式 (现金), 收款后回到充值界面关闭
    @Test
    public void rechargeStoredValueCard() {
        Intent in = intent(ChuZhiKaChongZhiActivity.class);
        in.putExtra("guestId", "6001");
        in.putExtra("phone", "13900000001");
        in.putExtra("shopId", "2001");
        in.putExtra("balance", "300");
        ActivityController<ChuZhiKaChongZhiActivity> c = Robolectric.buildActivity(ChuZhiKaChongZhiActivity.class, in).setup();
        ChuZhiKaChongZhiActivity recharge = c.get();
        // The balance extra "300" is shown with two decimals.
        assertEquals("储值卡余额: 300.00", recharge.chzhikayue_tv.getText().toString());
        // The offer buttons are filled in after loading; tv1 and tv2 hold the first two offers.
        waitFor(() -> "充200送30".equals(recharge.tv2.getText().toString()));
        assertEquals("充100送10", recharge.tv1.getText().toString());
        recharge.sureBtn.performClick(); //没填金额
        waitForToast("请输入充值金额");
        recharge.tv2.performClick();
        // Choosing an offer copies its amounts into ed1 (200) and ed2 (30).
        assertEquals("200", recharge.ed1.getText().toString());
        assertEquals("30", recharge.ed2.getText().toString());
        recharge.sureBtn.performClick();

        Intent toTenders = waitForStarted(recharge, ChuZhiKaChongZhiSecondActivity.class);
        ChuZhiKaChongZhiSecondActivity tenders = start(ChuZhiKaChongZhiSecondActivity.class, toTenders);
        waitFor(() -> tenders.linlin.getChildCount() > 0);
        // The stored-value card is not offered as a tender for its own recharge.
        assertTrue(find(tenders.linlin, "储值卡") == null); //不能用储值卡给储值卡充值
        row(tenders.linlin, "现金").performClick();
        ChuZhiKaChongZhiZiDingYiActivity pay = start(ChuZhiKaChongZhiZiDingYiActivity.class,
                waitForStarted(tenders, ChuZhiKaChongZhiZiDingYiActivity.class));
        // Only the paid 200 is charged here, not the 30 bonus.
        assertEquals("¥200.00", pay.price.getText().toString());
        pay.xianjingzhifu_btn.performClick();
        Intent back = waitForStarted(pay, ChuZhiKaChongZhiActivity.class);
        assertEquals("现金", ShadowToast.getTextOfLatestToast());
        assertTrue(back.getBooleanExtra("needFinish", false));
        // Delivers the needFinish intent to the existing instance, which is then expected to
        // finish.
        c.newIntent(back);
        assertTrue(recharge.isFinishing());

        Intent toDetails = intent(CoumsterDetailsActivity.class); //会员的储值卡余额: 300 + 充的 200 + 送的 30
        toDetails.putExtra("guestId", "6001");
        CoumsterDetailsActivity details = start(CoumsterDetailsActivity.class, toDetails);
        // Expected balance is 300 + 200 + 30 = 530.00.
        waitFor(() -> "530.00".equals(details.tv3.getText().toString()));

        //交易记录里有这笔现金充值
        JiaoYiActivity jy = start(JiaoYiActivity.class, intent(JiaoYiActivity.class));
        waitFor(() -> jy.adapter.getAllData().size() > 0);
        // The entry shows 200.00 paid and 30.00 bonus, and its row names the cash tender.
        assertTrue(JiaoYiShuJuTest.listed(jy, "储值卡充值 200.00送30.00") != null);
        assertTrue(find(row(list(jy), "储值卡充值 200.00送30.00"), "现金") != null);
        click(row(list(jy), "储值卡充值 200.00送30.00")); //打开是它的详情
        waitForText(startFor(ChuZhiKaDeatilsActivity.class, waitForStarted(jy, ChuZhiKaDeatilsActivity.class)), "充200送30");

        //储值卡的充值记录: 这笔排在最前 (五天前那笔也是充200送30), 详情是它的; 另一位老板看不到湖畔小馆的记录
        JiLuChuZhiKaActivity records = start(JiLuChuZhiKaActivity.class, intent(JiLuChuZhiKaActivity.class));
        waitForText(list(records), "充200.00送30.00");
        // Row 0 must be the new recharge. An older one with the same offer exists, and the CZ
        // prefix on the order number tells them apart.
        click(row(list(records), 0));
        ChuZhiKaXiangQingOneActivity made = start(ChuZhiKaXiangQingOneActivity.class, waitForStarted(records, ChuZhiKaXiangQingOneActivity.class));
        // tv14 shows the amount credited, 200 + 30 = 230.00.
        waitFor(() -> "¥230.00".equals(made.tv14.getText().toString()));
        assertTrue(made.tv12.getText().toString().startsWith("CZ")); //五天前那笔的单号是 C…0003
        assertEquals("13900000001 ¥ 200.00", made.tv4.getText() + " " + made.tv6.getText());
        // With userID switched to another merchant, the same records screen loads no entries.
        BaseApplication.userID = "1002";
        JiLuChuZhiKaActivity other = start(JiLuChuZhiKaActivity.class, intent(JiLuChuZhiKaActivity.class));
        settle();
        assertEquals(0, other.chuZhiKaAdapterOne.getAllData().size());
    }
}
