/*
 * Exercises the self-run takeout screens under Robolectric. The order list is switched between the
 * tabs btn1 to btn4 and its rows and detail buttons are clicked, while results between activities
 * are passed back by hand with receiveResult. Orders change state on the server between steps, so
 * each tab waits on the adapter's data rather than on views. The settings test checks that edits
 * survive reopening the activity, and the role test narrows the control-board groups inside a
 * try/finally.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenroren.selraro.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import java.util.ArrayList;
import java.util.Collections;

import selraro.npay.com.tunionbase.activity.activity.EditTextActivity;
import selraro.npay.com.tunionbase.activity.bean.RoleLayoutBean;
import selraro.npay.com.tunionbase.mainfragment.fragment.KongZhiTaiFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 外卖: 处理自营外卖单, 外卖设置
 */
public class WaiMaiTest extends DingDanTestBase {

    // 控制台 "外卖" -> 云帆外卖 -> 外卖列表: 每个 tab 只列它那一步的单; 接 2 分钟前的新单 (详情里和列表里),
    // 接了的单到了待发货; 完成配送中的单, 它到了已完成 (已完成的单没有接单/发货); 待发货的单看详情去发货
    @Test
    public void handleTakeoutOrders() {
        // jindu "1" opens the list on the waiting-for-acceptance tab.
        WaiMaiListActivity list = start(WaiMaiListActivity.class,
                intent(WaiMaiListActivity.class).putExtra("shopId", "2001").putExtra("jindu", "1"));
        waitFor(() -> list.adapter.getAllData().size() == 1); //待接单只有 801, 江边小馆的 805 不在
        // row(rv, i) below reads laid-out rows from this RecyclerView.
        RecyclerView rv = list(list);

        View daiJieDan = row(rv, 0);
        assertEquals("801", list.adapter.getAllData().get(0).getMotId());
        assertTrue(((TextView) daiJieDan.findViewById(R.id.daijiedan_tv2)).getText().toString().startsWith("0")); //剩下不到 10 分钟
        assertEquals("共3件   47.00元", ((TextView) daiJieDan.findViewById(R.id.tv2)).getText().toString());
        click(daiJieDan);
        // Starts the detail from the intent the list launched for a result, so the accept there
        // acts on order 801.
        WaiMaiDeatilsActivity xin = start(WaiMaiDeatilsActivity.class, shadowOf(list).getNextStartedActivityForResult().intent);
        waitForText(xin.you_btn, "接单");
        click(xin.you_btn);
        waitFor(xin::isFinishing); //详情里也没超时, 能接单
        // The detail's result is never delivered to the list, so the row stays until its own
        // accept button is pressed; the list then empties.
        click(daiJieDan.findViewById(R.id.jiedan_btn));
        waitFor(() -> list.adapter.getAllData().size() == 0);

        click(list.findViewById(R.id.btn3)); //待送达: 803, 完成它
        waitFor(() -> list.adapter.getAllData().size() == 1 && "803".equals(list.adapter.getAllData().get(0).getMotId()));
        // Completing from the row removes 803 from the in-delivery tab.
        row(rv, 0).findViewById(R.id.wancheng_btn).performClick();
        waitFor(() -> list.adapter.getAllData().size() == 0);

        click(list.findViewById(R.id.btn4)); //已完成: 刚完成的 803 和早先的 804, 没有接单和发货
        waitFor(() -> list.adapter.getAllData().size() == 2);
        for (int i = 0; i < 2; i++) {
            // Every completed order hides both the accept button and the ship button.
            assertEquals(View.GONE, row(rv, i).findViewById(R.id.jiedan_btn).getVisibility());
            assertEquals(View.GONE, row(rv, i).findViewById(R.id.fahuo_btn).getVisibility());
        }

        click(list.findViewById(R.id.btn2)); //待发货: 刚接的 801 和 802
        // Waits until the order just accepted (801) is first, ahead of 802.
        waitFor(() -> list.adapter.getAllData().size() == 2 && "801".equals(list.adapter.getAllData().get(0).getMotId()));
        assertEquals("802", list.adapter.getAllData().get(1).getMotId());
        click(row(rv, 1));
        ShadowActivity.IntentForResult toDetail = shadowOf(list).getNextStartedActivityForResult();
        // The list starts the detail with request code 789; the same intent is used below to
        // return the detail's result to the list.
        assertEquals(789, toDetail.requestCode);
        assertEquals("802", toDetail.intent.getStringExtra("motId"));

        WaiMaiDeatilsActivity detail = start(WaiMaiDeatilsActivity.class, toDetail.intent);
        waitForText(detail.shouhuodizhi_3, "江边路12号");
        assertEquals("待发货", detail.detailsTv2.getText().toString());
        assertEquals("¥47.00", detail.totlePriceTv.getText().toString());
        assertEquals("¥5.00", detail.peisongfei_tv.getText().toString());
        assertEquals("发货", detail.you_btn.getText().toString());
        click(detail.you_btn);
        ShadowActivity.IntentForResult toFaHuo = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(WaiMaiFaHuoActivity.class.getName(), toFaHuo.intent.getComponent().getClassName());
        // Returns RESULT_OK with motId 802 as if the ship screen had run; the detail must finish
        // on receiving it.
        shadowOf(detail).receiveResult(toFaHuo.intent, Activity.RESULT_OK, new Intent().putExtra("motId", "802"));
        assertTrue(detail.isFinishing());

        // Forwards the detail's result to the list, which drops 802 from the pending-shipment tab
        // and leaves only 801.
        shadowOf(list).receiveResult(toDetail.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals(1, list.adapter.getAllData().size());
        assertEquals("801", list.adapter.getAllData().get(0).getMotId());
    }

    // 店铺 "外卖设置" -> 改配送费 (先空着点确定)
    @Test
    public void changeDeliveryFee() {
        WaiMaiSettingActivity setting = start(WaiMaiSettingActivity.class, intent(WaiMaiSettingActivity.class));
        // Waits for the server's settings. Fee, minimum order, range and repeat days are all shown
        // before any edit.
        waitForText(setting.peisongfeiBtn, "5元");
        assertEquals("20元", setting.qisongjiaBtn.getText().toString());
        assertEquals("3km", setting.peisongjuliBtn.getText().toString());
        assertEquals("周一/二/三/四/五", setting.chongfuBtn.getText().toString());

        click(setting.peisongfeiBtn);
        Intent toEdit = shadowOf(setting).getNextStartedActivity();
        // The settings screen asks the shared EditTextActivity for the fee with type "4", and the
        // edit screen titles itself 配送费 from that.
        assertEquals("4", toEdit.getStringExtra("type"));
        EditTextActivity edit = start(EditTextActivity.class, toEdit);
        assertEquals("配送费", edit.titletext.getText().toString());

        ((TextView) edit.findViewById(R.id.ed_1)).setText("");
        // An empty value raises "请输入内容" and keeps the edit screen open.
        edit.tv_right.performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(!edit.isFinishing());

        ((TextView) edit.findViewById(R.id.ed_1)).setText("6");
        edit.tv_right.performClick();
        assertTrue(edit.isFinishing());
        // With the result delivered by hand, the fee button shows the new "6元".
        shadowOf(setting).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("6元", setting.peisongfeiBtn.getText().toString());

        // 自动接单选开启, 重开读回存下的 (这家店的)
        click(setting.jiedanBtn);
        // Returning istype "0" from the auto-accept chooser makes the screen post auto_accept=1 to
        // takeout/setshop, which the wait checks.
        shadowOf(setting).receiveResult(shadowOf(setting).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("istype", "0"));
        waitFor(() -> StandInServer.lastForm("takeout/setshop") != null && "1".equals(StandInServer.lastForm("takeout/setshop").get("auto_accept")));
        // A fresh settings activity must read the saved values back: fee 6元 and auto-accept 开启,
        // with the repeat days unchanged.
        WaiMaiSettingActivity again = start(WaiMaiSettingActivity.class, intent(WaiMaiSettingActivity.class));
        waitForText(again.peisongfeiBtn, "6元");
        assertEquals("开启", again.jiedanBtn.getText().toString());
        assertEquals("周一/二/三/四/五", again.chongfuBtn.getText().toString());
    }

    // 规则: 没有 "tuikuan" 权限的账号在外卖详情里看不到退款, 仍能完成配送
    @Test
    public void refundNeedsRole() {
        // Builds a one-group role layout whose only visible entry is "diandan", so the account has
        // no "tuikuan" entry.
        RoleLayoutBean.ListBean diandan = new RoleLayoutBean.ListBean();
        diandan.setImg("diandan");
        diandan.setShow(1);
        RoleLayoutBean.GroupsBean group = new RoleLayoutBean.GroupsBean();
        group.setShow(1);
        group.setList(Collections.singletonList(diandan));
        // Installed through a new KongZhiTaiFragment. The finally block resets it to an empty list
        // the same way, so later tests do not run with this narrowed layout.
        new KongZhiTaiFragment().setGroupsBeanList(Collections.singletonList(group));
        try {
            WaiMaiDeatilsActivity detail = start(WaiMaiDeatilsActivity.class, intent(WaiMaiDeatilsActivity.class)
                    .putExtra("title", "订单详情").putExtra("indentId", "71003").putExtra("jindu", "3").putExtra("motId", "803"));
            waitForText(detail.you_btn, "完成");
            assertEquals(View.GONE, detail.zuo_btn.getVisibility());
            assertEquals("配送中", detail.detailsTv2.getText().toString());
        } finally {
            new KongZhiTaiFragment().setGroupsBeanList(new ArrayList<RoleLayoutBean.GroupsBean>());
        }
    }
}
