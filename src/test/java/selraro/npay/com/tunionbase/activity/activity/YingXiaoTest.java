/*
 * Covers three marketing screens: coupons, red packets and stored-value top-up offers. Each test
 * creates or changes entries through a setting screen, then starts the list again to check that
 * the change came back from the server. Every setting screen is started from the intent its parent
 * queued, so the assertions on extras check what the parent passes on: coupon type, red packet
 * bean and shop id. Validation toasts are first provoked with bad input; the input is then
 * corrected and the same button pressed again.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.fenroren.selraro.R;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import selraro.npay.com.tunionbase.activity.bean.HongBaoBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class YingXiaoTest extends KeHuTestBase {

    // 优惠券: 列表, 添加满减券 (名称必填, 减的不能比满的多), 分享一张券
    @Test
    public void createAndShareCoupons() {
        YouHuiQuanActivity coupons = start(YouHuiQuanActivity.class, intent(YouHuiQuanActivity.class));
        // The list loads asynchronously, so the test waits for one known coupon text before
        // searching for the others.
        waitForText(coupons.recyclerview, "满减券¥20.00");
        assertTrue(find(coupons.recyclerview, "折扣券 8.0折") != null);
        assertTrue(find(coupons.recyclerview, "满100.00减¥20.00") != null);

        click(coupons.tv_right);
        ChooseYouHuiQuanLeiXingActivity kind = start(ChooseYouHuiQuanLeiXingActivity.class,
                waitForStarted(coupons, ChooseYouHuiQuanLeiXingActivity.class));
        click(kind.checktv_2); //满减券
        click(kind.tv_right);
        Intent toSetting = waitForStarted(kind, YouHuiQuanSettingActivity.class);
        assertEquals("满减券", toSetting.getStringExtra("youHuiQuanLeiXing"));
        YouHuiQuanSettingActivity setting = start(YouHuiQuanSettingActivity.class, toSetting);
        assertEquals("添加满减券", setting.titletext.getText().toString());
        // The first press has an empty name, so the name check fires before any amount check.
        click(setting.sure_btn);
        waitForToast("请输入优惠券名称");
        setting.ed_name.setText("满50减80");
        setting.ed_1.setText("50");
        setting.ed_4.setText("80");
        setting.zhangshu_ed.setText("100");
        // A threshold of 50 with a reduction of 80 would take off more than the spend, so it is
        // rejected as 优惠券不合法; a reduction of 8 on 50 is accepted.
        click(setting.sure_btn);
        waitForToast("优惠券不合法");
        setting.ed_name.setText("满50减8");
        setting.ed_4.setText("8");
        click(setting.sure_btn);
        waitForToast("添加成功");
        assertTrue(setting.isFinishing());
        // The type chooser is still used after the first setting screen finishes, so a second
        // coupon is added from it without going back to the list.
        click(kind.checktv_1); //再加一张折扣券: 满30打85折
        click(kind.tv_right);
        YouHuiQuanSettingActivity discount = start(YouHuiQuanSettingActivity.class, waitForStarted(kind, YouHuiQuanSettingActivity.class));
        discount.ed_name.setText("满30打85折");
        discount.ed_1.setText("30");
        // For a discount coupon ed_4 holds the rate: 8.5 here is listed as 折扣券 8.5折 after
        // reopening.
        discount.ed_4.setText("8.5");
        discount.zhangshu_ed.setText("100");
        click(discount.sure_btn);
        waitForToast("添加成功");
        // Rows are looked up by coupon name in the first list screen, and that row's setting
        // button opens the existing coupon for delete.
        click(row(coupons.recyclerview, "新客8折").findViewById(R.id.setting_btn)); //删掉一张
        YouHuiQuanSettingActivity old = start(YouHuiQuanSettingActivity.class, waitForStarted(coupons, YouHuiQuanSettingActivity.class));
        click(old.dele_btn);
        // Deleting needs the confirmation dialog, so its positive action button is clicked
        // directly.
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        waitForToast("设置成功");
        click(row(coupons.recyclerview, "满100减20").findViewById(R.id.setting_btn)); //改一张
        YouHuiQuanSettingActivity change = start(YouHuiQuanSettingActivity.class, waitForStarted(coupons, YouHuiQuanSettingActivity.class));
        change.ed_name.setText("满100减25");
        change.ed_4.setText("25");
        click(change.sure_btn);
        waitForToast("设置成功");
        YouHuiQuanActivity reopened = start(YouHuiQuanActivity.class, intent(YouHuiQuanActivity.class)); //再打开: 新加的和改过的在, 删掉的不在
        waitForText(reopened.recyclerview, "满50减8");
        // Each amount is searched inside the row found by name, so the check ties amount to
        // coupon, not to any row in the list.
        assertTrue(find(row(reopened.recyclerview, "满100减25"), "满100.00减¥25.00") != null);
        assertTrue(find(row(reopened.recyclerview, "满50减8"), "满50.00减¥8.00") != null);
        assertTrue(find(row(reopened.recyclerview, "满30打85折"), "折扣券 8.5折") != null);
        assertNull(find(reopened.recyclerview, "新客8折"));

        // Sharing uses the first screen's row, which still carries the old name 满100减20, so the
        // share extra reads 20元优惠券, not 25.
        click(row(coupons.recyclerview, "满100减20").findViewById(R.id.fenxiang_btn));
        Intent toShare = waitForStarted(coupons, YouHuiQuanFenXiangActivity.class);
        assertEquals("20元优惠券", toShare.getStringExtra("tv3"));
        YouHuiQuanFenXiangActivity share = start(YouHuiQuanFenXiangActivity.class, toShare);
        // The share screen fills tv1 asynchronously, so the test waits for it before reading tv4.
        waitFor(() -> "湖畔餐饮".equals(share.tv1.getText().toString()));
        assertEquals("满100元", share.tv4.getText().toString());
    }

    // 红包: 开关 WIFI 红包, 把支付红包改成随机金额 (最小要小于最大); 再打开时是保存过的
    @Test
    public void switchAndConfigureRedPackets() {
        HongBaoActivity red = start(HongBaoActivity.class, intent(HongBaoActivity.class));
        // The list is ready when both packet rows, pay and WIFI, are present.
        waitFor(() -> red.lin.getChildCount() == 2);
        View pay = row(red.lin, "支付红包");
        assertTrue(find(pay, "红包金额: 1.00元 - 5.00元") != null);
        assertTrue(find(pay, "单笔购买金额 > 50.00") != null);
        assertTrue(findShown(row(red.lin, "WIFI红包"), "红包金额: 1.00元") != null);
        SwitchCompat wifi = (SwitchCompat) row(red.lin, "WIFI红包").findViewById(R.id.switch_btn);
        assertTrue(!wifi.isChecked());
        click(wifi); //打开, 保存后重新加载: 开关留在打开
        // Toggling saves and reloads, which rebuilds the rows. The test waits until the WIFI row
        // holds a switch other than the one clicked, then checks that the new switch is on; pay is
        // fetched again because the old row is gone.
        waitFor(() -> red.lin.getChildCount() == 2 && row(red.lin, "WIFI红包").findViewById(R.id.switch_btn) != wifi);
        assertTrue(((SwitchCompat) row(red.lin, "WIFI红包").findViewById(R.id.switch_btn)).isChecked());
        pay = row(red.lin, "支付红包");

        click(pay.findViewById(R.id.tv2)); //设置
        Intent toSetting = waitForStarted(red, RedWifiSettingActivity.class);
        // The row's bean travels as a serializable extra, and red_id 61 identifies the pay packet.
        assertEquals("61", ((HongBaoBean.DataBean) toSetting.getSerializableExtra("bean")).getRed_id());
        RedWifiSettingActivity setting = start(RedWifiSettingActivity.class, toSetting);
        assertEquals("随机金额", setting.tv2.getText().toString());
        assertEquals("1.00", setting.ed2.getText().toString());
        assertEquals("5.00", setting.ed3.getText().toString());
        click(setting.tv2);
        Intent toType = waitForStarted(setting, ChooseRedTypeActivity.class);
        ChooseRedTypeActivity type = start(ChooseRedTypeActivity.class, toType);
        assertTrue(type.checktv_2.isChecked());
        click(type.checktv_2);
        click(type.tv_right);
        // Robolectric does not deliver activity results by itself, so the chooser's result intent
        // is passed to the setting screen by hand.
        shadowOf(setting).receiveResult(toType, Activity.RESULT_OK, shadowOf(type).getResultIntent());
        setting.ed2.setText("6");
        // A minimum of 6 with a maximum of 3 breaks the small-to-large rule; raising the maximum
        // to 9 lets the save finish the screen.
        setting.ed3.setText("3");
        click(setting.sureBtn);
        waitForToast("红包金额必须从小到大");
        setting.ed3.setText("9");
        setting.ed_beizhu.setText("谢谢惠顾");
        click(setting.sureBtn);
        waitFor(setting::isFinishing);

        HongBaoActivity again = start(HongBaoActivity.class, intent(HongBaoActivity.class)); //再打开: 是保存过的
        waitFor(() -> again.lin.getChildCount() == 2);
        assertTrue(find(row(again.lin, "支付红包"), "红包金额: 6.00元 - 9.00元") != null);
        click(row(again.lin, "支付红包").findViewById(R.id.tv2)); //改过的备注也保存了
        // The note is read from the bean the reopened list passes on, which shows it was stored
        // and loaded back.
        assertEquals("谢谢惠顾", ((HongBaoBean.DataBean) waitForStarted(again, RedWifiSettingActivity.class).getSerializableExtra("bean")).getContent());
        assertTrue(((SwitchCompat) row(again.lin, "WIFI红包").findViewById(R.id.switch_btn)).isChecked());
    }

    // 储值卡充值活动: 列表 (充多少送多少), 添加 (金额必填), 修改
    @Test
    public void configureStoredValueOffers() {
        ChuZhiKaSecondActivity offers = start(ChuZhiKaSecondActivity.class, intent(ChuZhiKaSecondActivity.class));
        // Three offers are expected once the list has loaded.
        waitFor(() -> offers.linearGroupView.getChildCount() == 3);
        assertTrue(find(offers.linearGroupView, "充200送30") != null);
        assertEquals("¥ 310.00", offers.chuzhika_tv.getText().toString()); //储值卡总额, 未消费的是会员余额 300

        click(offers.tv_right); //添加
        Intent toAdd = waitForStarted(offers, AddActiveActivity.class);
        assertEquals("2001", toAdd.getStringExtra("shopid")); //两家店里编号最小的
        AddActiveActivity add = start(AddActiveActivity.class, toAdd);
        add.ed_chongzhi.setText("1000");
        click(add.btn_sure);
        // Only the top-up amount is filled, so the gift-amount check stops the save.
        waitForToast("请输入赠送金额");
        add.ed_fanli.setText("200");
        click(add.btn_sure);
        waitForToast("添加成功");
        assertTrue(add.isFinishing());

        click(row(offers.linearGroupView, "充100送10").findViewById(R.id.edit_btn));
        Intent toEdit = waitForStarted(offers, AddActiveActivity.class);
        AddActiveActivity edit = start(AddActiveActivity.class, toEdit);
        // Editing reuses AddActiveActivity with the row's data, so the title changes and the
        // top-up field shows the existing 100.
        assertEquals("编辑活动", edit.titletext.getText().toString());
        assertEquals("100", edit.ed_chongzhi.getText().toString());
        edit.ed_fanli.setText("15");
        click(edit.btn_sure);
        waitForToast("修改成功");
        ChuZhiKaSecondActivity reopened = start(ChuZhiKaSecondActivity.class, intent(ChuZhiKaSecondActivity.class)); //再打开: 新加的和改过的
        // Four rows now: the original three plus 1000 with 200; the edited 100 offer gives 15
        // instead of 10.
        waitFor(() -> reopened.linearGroupView.getChildCount() == 4);
        assertTrue(find(reopened.linearGroupView, "充1000送200") != null);
        assertTrue(find(reopened.linearGroupView, "充100送15") != null);
    }
}
