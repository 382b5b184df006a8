/*
 * Exercises screens that no menu reaches by opening each one directly with intent extras: the
 * customer-mobile switch, a password-confirmed refund, a customer's record list with its recharge
 * detail, the city picker and the print-category chooser. Steps wait on toasts, requested
 * endpoints or visible text. Server effects are confirmed by endpoint name.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.fenroren.selraro.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import selraro.npay.com.tunionbase.activity.bean.DevicesBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DormantExtrasTest extends WoDeTestBase {

    // 没有入口的几个界面: 客户手机号获取开关, 凭密码退款, 客户明细, 选城市
    @Test
    public void mobileSwitchRefundGuestLogAndCity() {
        ShuJuHuoQuActivity phone = start(ShuJuHuoQuActivity.class, intent(ShuJuHuoQuActivity.class));
        SwitchCompat sw = phone.findViewById(R.id.switch_btn);
        // The switch becomes checked once the current setting loads. Clicking it must post
        // merchant/AletMobileInfo, and settle lets that request finish before a second instance
        // reads the setting back.
        waitFor(sw::isChecked);
        sw.performClick();
        waitFor(() -> requested("merchant/AletMobileInfo"));
        settle();
        SwitchCompat again = start(ShuJuHuoQuActivity.class, intent(ShuJuHuoQuActivity.class)).findViewById(R.id.switch_btn);
        settle();
        assertFalse(again.isChecked());  //再打开: 开关还是关着的

        Intent in = intent(TuiKuanActivity.class);
        // The amount extra is in fen: 3800 fen shows as ¥38.00 on the limit line and in the
        // full-refund field.
        in.putExtra("tuikuanjinge", "3800");  //分
        in.putExtra("shopId", "2001");
        in.putExtra("indentId", "1001");
        in.putExtra("code", "D202406060001");
        TuiKuanActivity refund = start(TuiKuanActivity.class, in);
        assertEquals("最多退款 ¥38.00", text(refund, R.id.zuduotuikuan_tv));
        refund.findViewById(R.id.tuikuan_btn).performClick();
        waitForToast("请输入金额");
        click(refund, "全部退款");
        assertEquals("38.00", text(refund, R.id.cashier_pay_text));
        refund.findViewById(R.id.tuikuan_btn).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ed_password)).setText("654321");
        // Typing the password into the dialog field is enough to submit it. A wrong password stops
        // with a toast before any refund/RequestRefund request is made.
        waitForToast("支付密码错误");
        assertFalse(requested("refund/RequestRefund"));
        refund.findViewById(R.id.tuikuan_btn).performClick();
        Dialog pwd = ShadowDialog.getLatestDialog();
        assertEquals("¥ 38.00", ((android.widget.TextView) pwd.findViewById(R.id.tv)).getText().toString());
        ((EditText) pwd.findViewById(R.id.ed_password)).setText("123456");
        waitForToast("退款已受理");
        // Both refund/VerifyPwd and refund/RequestRefund must have been requested, and the screen
        // must be closing.
        assertTrue(requested("refund/VerifyPwd") && requested("refund/RequestRefund") && refund.isFinishing());

        Intent guest = intent(JiLuKeHuActivity.class);
        guest.putExtra("guestId", "6001");
        JiLuKeHuActivity log = start(JiLuKeHuActivity.class, guest);
        waitForText(log, "余额: ¥0.00 | 微信 ¥108.00");
        // The recharge row is the second item. Scrolling to it makes the list bind that row before
        // its text is searched.
        log.recyclerView.getRecyclerView().scrollToPosition(1);
        waitForText(log, "充200.00送30.00");
        waitForText(log, "¥ 230.00");  //客户到账
        click(log, "充200.00送30.00");
        NoticeDeatilsActivity detail = start(NoticeDeatilsActivity.class, waitForStarted(log, NoticeDeatilsActivity.class));
        assertEquals("客户充值详情", detail.titletext.getText().toString());
        assertEquals("¥230.00", text(detail, R.id.chongzhi_tv_7));

        CitySelectActivity city = start(CitySelectActivity.class, intent(CitySelectActivity.class));
        waitForText(city, "杭州市");
        click(city, "宁波市");
        // Picking a city finishes the screen at once and returns the province and the city as
        // extras.
        assertTrue(city.isFinishing());
        assertEquals("浙江省", shadowOf(city).getResultIntent().getStringExtra("province"));
        assertEquals("宁波市", shadowOf(city).getResultIntent().getStringExtra("city"));
    }

    // 小票打印分类 (没有入口): 全部取消后确定, 不能当成 "全部分类" 返回
    @Test
    public void clearingEveryPrintCategory() {
        // The bean is parsed from JSON with two categories, ids 3 and 7. An empty fenlei extra
        // means nothing was preselected, which shows as the all-categories box being checked.
        DevicesBean bean = JSON.parseObject("{\"data\":{\"classify_ids\":[{\"classify_id\":\"3\",\"name\":\"热菜\"},{\"classify_id\":\"7\",\"name\":\"凉菜\"}]}}", DevicesBean.class);
        ChooseFenLeiActivity fenlei = start(ChooseFenLeiActivity.class, intent(ChooseFenLeiActivity.class).putExtra("bean", bean).putExtra("fenlei", ""));
        assertTrue(fenlei.checktvTitle.isChecked());
        click(fenlei.checktvTitle);
        click(fenlei.tv_right);
        // Unchecking the all box leaves no category chosen. Confirming must then refuse with a
        // toast instead of returning an empty or all value.
        assertFalse(fenlei.isFinishing());
        waitForToast("请选择分类");
        click(fenlei, "凉菜");
        click(fenlei.tv_right);
        // With only 凉菜 chosen, the result is its id alone, 7.
        assertEquals("7", shadowOf(fenlei).getResultIntent().getStringExtra("fenlei"));
    }
}
