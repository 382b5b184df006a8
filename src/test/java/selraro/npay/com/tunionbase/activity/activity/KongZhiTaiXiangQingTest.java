package selraro.npay.com.tunionbase.activity.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.fenroren.selraro.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import selraro.npay.com.tunionbase.mainfragment.fragment.KongZhiTaiTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class KongZhiTaiXiangQingTest extends KongZhiTaiTestBase {

    // job 10 (查看): 待起菜的菜品, 去掉一份再起菜, 加菜进点单
    @Test
    public void dishesWaitingRemoveAndAdd() {
        QiCaiXiangQingActivity wait = start(QiCaiXiangQingActivity.class, table(QiCaiXiangQingActivity.class, "C4", "306", "2"));
        waitFor(() -> "共 2 份".equals(wait.fenshu.getText().toString()));
        assertEquals("¥ 30.00", wait.totle_money.getText().toString());
        rowButton(wait.lin, "米饭", R.id.tuicai_tv);
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
        waitFor(() -> requested("qicai/doqicai"));

        wait.tv_right.performClick();
        Intent add = waitForStarted(wait, DianDanActivity.class);
        assertTrue(add.getBooleanExtra("isJiaCaiSecond", false));
        assertEquals("306", add.getStringExtra("pointId"));
    }

    // job 11: 退菜: 选份数, 不写原因不行, 写了原因提交
    @Test
    public void voidDishWithReason() {
        XiangQingActivity detail = start(XiangQingActivity.class, table(XiangQingActivity.class, "A3", "301", "4"));
        waitFor(() -> "共 6 份".equals(detail.fenshu.getText().toString()));
        assertTrue(find(detail.lin, "上错菜") != null); //已退的可乐, 账单上也是
        rowButton(detail.lin, "宫保鸡丁", R.id.tuicai_tv);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.jia_btn).performClick();
        dialog.findViewById(R.id.jia_btn).performClick(); //最多 2 份
        assertEquals("2", ((android.widget.TextView) dialog.findViewById(R.id.shuliang)).getText().toString());
        dialog.findViewById(R.id.sure_btn).performClick();
        waitForToast("退单原因不能为空");
        ((EditText) dialog.findViewById(R.id.ed1)).setText("客人不要了");
        dialog.findViewById(R.id.sure_btn).performClick();
        waitFor(() -> requested("red/CaipinDel"));
        assertTrue(!dialog.isShowing());
    }
}
