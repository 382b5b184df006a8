package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenroren.selraro.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import selraro.npay.com.tunionbase.activity.activity.EditTextActivity;
import selraro.npay.com.tunionbase.activity.activity.KongZhiTaiYiTaiActivity;
import selraro.npay.com.tunionbase.activity.activity.ShouQianFirstActivity;
import selraro.npay.com.tunionbase.mainfragment.fragment.KongZhiTaiTestBase;
import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class KongZhiTaiCaoZuoTest extends KongZhiTaiTestBase {

    // job 12: 移桌: 不选菜不能下一步, 选部分菜, 选目标桌台 (不选不行), 移完回主界面
    @Test
    public void moveDishesToAnotherTable() {
        Intent in = table(YiZhuoChooseGoodsActivity.class, "C3", "305", "4").putExtra("point_name", "C3").putExtra("shop_id", "2001")
                .putExtra("point_key", "pk305").putExtra("jindu", "0");
        YiZhuoChooseGoodsActivity pick = start(YiZhuoChooseGoodsActivity.class, in);
        waitFor(() -> pick.lin.getChildCount() > 0);
        pick.tv_right.performClick();
        waitForToast("请选择移桌菜品");
        rowButton(pick.lin, "宫保鸡丁", R.id.jia_btn);
        rowButton(pick.lin, "酸梅汤", R.id.jia_btn);
        pick.tv_right.performClick();
        Intent next = waitForStarted(pick, KongZhiTaiYiTaiActivity.class);
        assertTrue(next.getStringExtra("strArr"), next.getStringExtra("strArr").contains("\"50002\":{"));
        assertEquals(false, next.getBooleanExtra("isZhenDan", true));

        KongZhiTaiYiTaiActivity move = start(KongZhiTaiYiTaiActivity.class, next);
        View grid = move.findViewById(R.id.recyclerView);
        waitFor(() -> find(grid, "A1") != null);
        move.tv_right.performClick();
        waitForToast("请选择桌号");
        click(grid, "A1");
        move.tv_right.performClick();
        waitForToast("移桌成功");
        waitForStarted(move, MyActivity.class);
        assertTrue(requested("miniapps/menuOrderMove"));
    }

    // job 13: 赠送/优惠: 打折要填原因, 宫保鸡丁打 8.5 折, 米饭赠送, 重新拉到的订单和账单都按优惠后的算
    @Test
    public void discountDishThenCheckout() {
        DaZheZengSongActivity give = start(DaZheZengSongActivity.class, table(DaZheZengSongActivity.class, "C3", "305", "4"));
        waitFor(() -> find(give.lin, "米饭 x3") != null);
        assertEquals("¥ 74.50", give.totle_money.getText().toString());
        rowButton(give.lin, "宫保鸡丁", R.id.tuicai_tv);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.zhekou_btn).performClick();
        ((TextView) dialog.findViewById(R.id.ed4)).setText("8.5");
        dialog.findViewById(R.id.sure_btn).performClick();
        waitForToast("原因不能为空");
        ((EditText) dialog.findViewById(R.id.ed1)).setText("老顾客");
        dialog.findViewById(R.id.sure_btn).performClick();
        waitFor(() -> "¥ 66.10".equals(give.totle_money.getText().toString())); // 56 × 0.85 + 6 + 12.50
        rowButton(give.lin, "米饭", R.id.tuicai_tv);
        dialog = ShadowDialog.getLatestDialog(); //默认赠送
        ((EditText) dialog.findViewById(R.id.ed1)).setText("老顾客");
        dialog.findViewById(R.id.sure_btn).performClick();
        waitFor(() -> "¥ 60.10".equals(give.totle_money.getText().toString()));
        assertTrue(find(give.lin, "(8.50折)老顾客") != null);

        give.jiezhangBtn.performClick();
        Intent in = waitForStarted(give, ShouQianFirstActivity.class);
        assertEquals("C3", in.getStringExtra("pointName"));
        ShouQianFirstActivity bill = start(ShouQianFirstActivity.class, in);
        waitFor(() -> "¥ 60.10".equals(text(bill, R.id.price)));
    }

    // job 9 (整店): 经营方式从后付款切换为先付款
    @Test
    public void switchShopToPayFirst() {
        JingYingFangShiActivity mode = start(JingYingFangShiActivity.class, new Intent());
        waitFor(() -> mode.jingyingfangshi_2.getVisibility() == View.VISIBLE && mode.jingyingfangshi_1.getVisibility() == View.GONE);
        mode.tv_right.performClick();
        assertEquals("切换经营方式", mode.titletext.getText().toString());
        mode.jingyingfangshi_1.performClick();
        mode.tv_right.performClick();
        waitForToast("设置成功");
        assertEquals("经营方式", mode.titletext.getText().toString());
    }

    // job 15: 整单备注的快捷标签: 看, 加 (空的不行), 删
    @Test
    public void editRemarkTags() {
        Intent in = intent(DianDanCaiPinBeiZhuActivity.class)
                .putExtra("shopId", "2001").putExtra("action", "BeiZhu");
        DianDanCaiPinBeiZhuActivity tags = start(DianDanCaiPinBeiZhuActivity.class, in);
        waitFor(() -> tags.fl_biaoqian.getChildCount() == 3);
        tags.tv_right.performClick();
        Intent editIn = waitForStarted(tags, EditTextActivity.class);
        EditTextActivity edit = start(EditTextActivity.class, editIn);
        edit.tv_right.performClick();
        waitForToast("请输入内容");
        ((EditText) edit.findViewById(R.id.ed_1)).setText("不要葱");
        edit.tv_right.performClick();
        assertTrue(edit.isFinishing());
        shadowOf(tags).receiveResult(editIn, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals(4, tags.fl_biaoqian.getChildCount());
        waitFor(() -> requested("userh/setcash"));

        View shengri = (View) find(tags.fl_biaoqian, "生日").getParent();
        shengri.findViewById(R.id.dele_btn).performClick();
        assertEquals(3, tags.fl_biaoqian.getChildCount());
        assertTrue(find(tags.fl_biaoqian, "不要葱") != null);
    }
}
