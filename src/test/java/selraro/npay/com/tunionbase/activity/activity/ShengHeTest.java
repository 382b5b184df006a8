/*
 * Walks a merchant whose certification was rejected through resubmitting it, all in one
 * Robolectric test. The status screen shows the reason, the first form reloads the saved data, the
 * business type and district come from picker screens, and the second form submits. Robolectric
 * only records started intents, so each step starts the next screen from the intent the previous
 * one recorded, and returnResult carries picker results back. The test ends on the account tab,
 * which must show the application as under review.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.fenroren.selraro.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShengHeTest extends WoDeTestBase {

    // 认证未通过 → 重新认证 (第一步资料, 选区县) → 第二步结算账户 → 提交审核
    @Test
    public void resubmitCertification() {
        login("1002", "13800000003");  //王老板: 认证未通过, 存着上次填的资料 (userh/getcash@1002)
        Intent in = intent(ShengHeZhuangTaiActivity.class);  //我的 → 商户号申请 (未通过) 这样打开
        in.putExtra("zizhirenzheng", "1");
        in.putExtra("wxinfo", "营业执照照片不清晰, 请重新上传");
        ShengHeZhuangTaiActivity status = start(ShengHeZhuangTaiActivity.class, in);
        assertEquals("营业执照照片不清晰, 请重新上传", text(status, R.id.fail_tv));
        click(status, "重新认证");

        ShengHeFirstActivity first = start(ShengHeFirstActivity.class, waitForStarted(status, ShengHeFirstActivity.class));
        // The saved record loads asynchronously, so the name is awaited before the other prefilled
        // fields are read.
        waitFor(() -> "王记面馆".equals(text(first, R.id.tv1)));
        assertEquals("浙江省>杭州市", text(first, R.id.shengfenchengshi_tv));
        assertEquals("个体工商户", text(first, R.id.jingyingleixing_tv));
        first.findViewById(R.id.jingyingleixing_tv).performClick();
        Intent type = waitForStarted(first, ChooseJingYingLeiXingActivity.class);
        ChooseJingYingLeiXingActivity leiXing = start(ChooseJingYingLeiXingActivity.class, type);
        click(leiXing, "个体工商户");
        leiXing.tv_right.performClick();
        returnResult(first, type, leiXing);
        assertEquals("个体工商户", text(first, R.id.jingyingleixing_tv));

        first.findViewById(R.id.quxian_tv).performClick();
        Intent pick = waitForStarted(first, ShengHeChooseQuXianActivity.class);
        // The district picker gets the saved city's id, so the districts it lists depend on the
        // city that was prefilled.
        assertEquals("330100", pick.getStringExtra("shanHuChengShiSecondId"));
        ShengHeChooseQuXianActivity quXian = start(ShengHeChooseQuXianActivity.class, pick);
        waitForText(quXian, "西湖区");
        click(quXian, "拱墅区");
        returnResult(first, pick, quXian);
        assertEquals("拱墅区", text(first, R.id.quxian_tv));

        ((EditText) first.findViewById(R.id.youxiang_ed)).setText("wang@");
        first.findViewById(R.id.sure_btn).performClick();
        // The address "wang@" is refused with this toast, so the form has to be submitted again.
        waitForToast("请输入邮箱地址");
        ((EditText) first.findViewById(R.id.youxiang_ed)).setText("wang@example.com");
        first.findViewById(R.id.sure_btn).performClick();
        Intent next = waitForStarted(first, ShengHeSecondActivity.class);
        assertTrue(requested("userh/setcash"));
        // The district id is the picked district's, not the saved one, which shows the picker's
        // result reached the form before submission.
        assertEquals("330105", next.getStringExtra("regionId"));
        // The ID-card image path is carried over from the saved record, so nothing has to be
        // uploaded again.
        assertEquals("idcardimgs/wang_front.jpg", next.getStringExtra("imgPath5"));

        ShengHeSecondActivity second = start(ShengHeSecondActivity.class, next);
        assertEquals("法人账户", text(second, R.id.tv1));
        assertEquals("王建国", text(second, R.id.tv2));
        assertEquals("中国工商银行杭州西湖支行", text(second, R.id.tv6));
        second.findViewById(R.id.sure_btn).performClick();
        waitForStarted(second, MyActivity.class);
        assertTrue(requested("city/UpdateBoss"));

        MyActivity main = Robolectric.buildActivity(MyActivity.class).setup().get();  //我的: 提交了的认证在审核中
        main.selectTab(MyActivity.FRAGMENT3);
        waitForText(main.getSupportFragmentManager().findFragmentByTag("tab" + MyActivity.FRAGMENT3).getView(), "商户号申请");
        waitFor(() -> "审核中".equals(ChangePhoneTest.row("shanghuhaoshenqing")));
    }

    /** picker 用 setResult 结束后, 把结果交回打开它的界面 */
    static void returnResult(Activity caller, Intent request, Activity picker) {
        // The picker calls setResult before finishing, so once it is finishing, its result code
        // and intent can be read.
        waitFor(picker::isFinishing);
        // receiveResult looks up the request code the caller used for this intent, so the caller's
        // onActivityResult runs as if the picker had returned normally.
        shadowOf(caller).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
