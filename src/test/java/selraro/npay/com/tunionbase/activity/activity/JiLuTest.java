/*
 * Browses the record screens for red packets, coupons, stored-value cards, group messages and one
 * customer's history. Detail screens are opened from clicked rows and must show that row's data. A
 * list is switched from issue records to usage records by returning istype "1" from the chooser
 * with receiveResult. Each test ends by setting the static userID to another boss and checking
 * that the same lists come back empty, which shows the records are filtered by owner.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.fenroren.selraro.R;

import org.junit.Test;

import selraro.npay.com.tunionbase.activity.baseactivity.ChooseBaseActivity;
import selraro.npay.com.tunionbase.mainfragment.bean.BFragmentBean;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class JiLuTest extends KeHuTestBase {

    // 红包 / 优惠券 / 储值卡记录 (近 7 天), 切换记录类型, 打开一条看详情 (单号和时间是同一天)
    @Test
    public void reviewRedPacketCouponAndStoredValueRecords() {
        JiLuHongBaoActivity red = start(JiLuHongBaoActivity.class, intent(JiLuHongBaoActivity.class));
        // The range label defaults to 近7天 before any date is picked.
        assertEquals("近7天", ((android.widget.TextView) red.findViewById(R.id.time_1)).getText().toString());
        click(red.findViewById(R.id.selectBtn)); //选日期: 日历的月份要画得出来
        MyTimePickerActivity picker = start(MyTimePickerActivity.class, waitForStarted(red, MyTimePickerActivity.class));
        waitForText(picker, "今天");
        // Cancelling the date picker must keep the 7-day range, so the list below still loads.
        click(picker.tv_left); //不选, 返回: 还是近7天
        waitForText(list(red), "WIFI红包: 微信用户小周"); //没有手机号的显示微信昵称
        // row finds the list row that contains the text. Its detail must show that packet's amount
        // and type.
        click(row(list(red), "支付红包: 13900000001"));
        HongBaoXiangQingOneActivity redDetail = start(HongBaoXiangQingOneActivity.class, waitForStarted(red, HongBaoXiangQingOneActivity.class));
        waitFor(() -> "¥ 2.50".equals(redDetail.tv6.getText().toString()));
        assertEquals("支付红包", redDetail.tv4.getText().toString());
        // The WIFI row must open its own detail with ¥1.00 and not reuse the previous row's data.
        click(row(list(red), "WIFI红包: 微信用户小周")); //902 是它自己的红包
        HongBaoXiangQingOneActivity wifi = start(HongBaoXiangQingOneActivity.class, waitForStarted(red, HongBaoXiangQingOneActivity.class));
        waitFor(() -> "¥ 1.00".equals(wifi.tv6.getText().toString()));
        assertEquals("微信用户小周 WIFI红包", wifi.tv2.getText() + " " + wifi.tv4.getText());
        //使用记录 (useStatus 1) 只有用过的 901, 详情是用它的那一单
        click(red.findViewById(R.id.lin4));
        // The missing 微信用户小周 row after this result confirms that the list was replaced with usage
        // records.
        shadowOf(red).receiveResult(waitForStarted(red, ChooseBaseActivity.class), Activity.RESULT_OK, new Intent().putExtra("istype", "1"));
        waitForText(list(red), "-¥2.50");
        assertNull(find(list(red), "微信用户小周"));
        click(row(list(red), "13900000001"));
        HongBaoXiangQingTwoActivity use = start(HongBaoXiangQingTwoActivity.class, waitForStarted(red, HongBaoXiangQingTwoActivity.class));
        waitFor(() -> "¥ 2.50".equals(use.tv8.getText().toString()));
        // The usage detail shows the payer's phone and the order total 128.00, together with the
        // 2.50 packet.
        assertEquals("13900000001 ¥ 128.00", use.tv4.getText() + " " + use.tv6.getText());

        JiLuYouHuiQuanActivity coupons = start(JiLuYouHuiQuanActivity.class, intent(JiLuYouHuiQuanActivity.class));
        waitForText(list(coupons), "发优惠券: 13900000002");
        waitForText(list(coupons), "群发优惠券");
        click(coupons.findViewById(R.id.lin4));
        Intent choose = waitForStarted(coupons, ChooseBaseActivity.class);
        // The coupon screen labels the second record type 使用记录 in the extra it passes to the
        // chooser.
        assertEquals("使用记录", choose.getStringExtra("type_2_name"));
        shadowOf(coupons).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("istype", "1"));
        waitForText(list(coupons), "-¥20.00");
        click(row(list(coupons), "13900000001"));
        YouHuiQuanXiangQingTwoActivity used = start(YouHuiQuanXiangQingTwoActivity.class, waitForStarted(coupons, YouHuiQuanXiangQingTwoActivity.class));
        waitFor(() -> "满100减20.00".equals(used.tv8.getText().toString()));
        assertEquals("¥ 108.00", used.tv12.getText().toString());
        // orderNo builds the expected number from the time shown on the same detail, so the check
        // holds whatever day the data carries.
        assertEquals(orderNo("D", used.tv14, "0001"), used.tv16.getText().toString()); //单号带着下单那天的日期

        JiLuChuZhiKaActivity cards = start(JiLuChuZhiKaActivity.class, intent(JiLuChuZhiKaActivity.class));
        waitForText(list(cards), "充200.00送30.00");
        click(row(list(cards), "充200.00送30.00"));
        ChuZhiKaXiangQingOneActivity card = start(ChuZhiKaXiangQingOneActivity.class, waitForStarted(cards, ChuZhiKaXiangQingOneActivity.class));
        waitFor(() -> "湖畔小馆".equals(card.tv2.getText().toString()));
        assertEquals("微信支付:", card.tv5.getText().toString());
        // Stored-value orders use the prefix C and the sequence 0003.
        assertEquals(orderNo("C", card.tv10, "0003"), card.tv12.getText().toString());

        //群发记录: 11 位手机号是发给一个人的 (详情一), 否则是群发 (详情二, 人数来自记录)
        JiLuQunFaActivity sms = start(JiLuQunFaActivity.class, intent(JiLuQunFaActivity.class));
        waitForText(list(sms), "群发:会员日");
        click(row(list(sms), "发消息:13900000001"));
        QunFaXiangQingOneActivity one = startFor(QunFaXiangQingOneActivity.class, waitForStarted(sms, QunFaXiangQingOneActivity.class));
        waitFor(() -> "¥0.10".equals(one.tv8.getText().toString()));
        // A message to one recipient shows 1位, and the message body is in ed2.
        assertEquals("13900000001 1位 本店夏季新品上市，凭短信到店享9折。", one.tv2.getText() + " " + one.tv6.getText() + " " + one.ed2.getText());
        click(row(list(sms), "群发:会员日"));
        QunFaXiangQingTwoActivity all = startFor(QunFaXiangQingTwoActivity.class, waitForStarted(sms, QunFaXiangQingTwoActivity.class));
        waitFor(() -> "3位".equals(all.tv6.getText().toString()));
        assertEquals("会员日 ¥0.30", all.tv2.getText() + " " + all.tv8.getText());

        //ChongZhiXiangQingTwoActivity: 红包详情 (和 HongBaoXiangQingOneActivity 一样读 recording/RedRecordInfo)
        ChongZhiXiangQingTwoActivity packet = start(ChongZhiXiangQingTwoActivity.class, intent(ChongZhiXiangQingTwoActivity.class).putExtra("id", "902"));
        // Id 902 is the same WIFI packet opened from the red-packet list above.
        waitFor(() -> "微信用户小周".equals(packet.tv2.getText().toString()));
        assertEquals("WIFI红包 ¥ 1.00", packet.tv4.getText() + " " + packet.tv6.getText());

        //王老板 (1002) 看不到湖畔小馆的红包和群发记录
        BaseApplication.userID = "1002";
        // Screens created after userID changes load as boss 1002. settle lets both loads finish
        // before the adapters are counted.
        JiLuHongBaoActivity otherRed = start(JiLuHongBaoActivity.class, intent(JiLuHongBaoActivity.class));
        JiLuQunFaActivity otherSms = start(JiLuQunFaActivity.class, intent(JiLuQunFaActivity.class));
        settle();
        // The sizes are summed, so one assertion shows that both lists are empty.
        assertEquals(0, otherRed.hongBaoAdapterOne.getAllData().size() + otherSms.qunFaAdapterOne.getAllData().size());
    }

    // 优惠券和客户的记录, 详情是所点那一行的; 别的老板看不到湖畔小馆的记录
    @Test
    public void couponAndGuestRecordsOpenTheirOwnRows() {
        JiLuYouHuiQuanActivity coupons = start(JiLuYouHuiQuanActivity.class, intent(JiLuYouHuiQuanActivity.class));
        waitForText(list(coupons), "群发优惠券");
        // The group coupon row opens detail one, which has a recipient count of 3.
        click(row(list(coupons), "群发优惠券"));
        YouHuiQuanXiangQingOneActivity all = start(YouHuiQuanXiangQingOneActivity.class, waitForStarted(coupons, YouHuiQuanXiangQingOneActivity.class));
        waitFor(() -> "3位".equals(all.tv6.getText().toString()));
        assertEquals("¥ 10.00 满50.00元使用", all.tv11.getText() + " " + all.tv33.getText());
        click(row(list(coupons), "发优惠券: 13900000002"));
        YouHuiQuanXiangQingOneActivity one = start(YouHuiQuanXiangQingOneActivity.class, waitForStarted(coupons, YouHuiQuanXiangQingOneActivity.class));
        waitFor(() -> "1位".equals(one.tv6.getText().toString()));
        assertEquals("13900000002 ¥ 20.00 长期有效", one.tv2.getText() + " " + one.tv11.getText() + " " + one.tv22.getText());
        click(coupons.findViewById(R.id.lin4)); //使用记录: 钱多多在江边小馆用的那张
        shadowOf(coupons).receiveResult(waitForStarted(coupons, ChooseBaseActivity.class), Activity.RESULT_OK, new Intent().putExtra("istype", "1"));
        waitForText(list(coupons), "13900000002");
        click(row(list(coupons), "13900000002"));
        YouHuiQuanXiangQingTwoActivity used = start(YouHuiQuanXiangQingTwoActivity.class, waitForStarted(coupons, YouHuiQuanXiangQingTwoActivity.class));
        waitFor(() -> "江边小馆".equals(used.tv2.getText().toString()));
        // This coupon was used at another shop, 江边小馆, for 136.00, shown with J2.
        assertEquals("13900000002 ¥ 136.00 J2", used.tv4.getText() + " " + used.tv12.getText() + " " + used.tv18.getText());

        //客户明细: 下单一行的详情是那一单, 充值一行的是那次充值
        JiLuKeHuActivity log = start(JiLuKeHuActivity.class, intent(JiLuKeHuActivity.class).putExtra("guestId", "6001"));
        waitForText(list(log), "充200.00送30.00");
        click(row(list(log), "余额: ¥0.00 | 微信 ¥108.00"));
        // The order row passes its record as a serialized bean. Its message is JSON that holds
        // zhuohao and actually_pay.
        BFragmentBean.DataBean order = (BFragmentBean.DataBean) waitForStarted(log, NoticeDeatilsActivity.class).getSerializableExtra("bean");
        assertEquals("1 A3 108.00", order.getRole() + " " + JSON.parseObject(order.getMessage()).getString("zhuohao") + " " + JSON.parseObject(order.getMessage()).getString("actually_pay"));
        click(row(list(log), "充200.00送30.00"));
        NoticeDeatilsActivity recharge = start(NoticeDeatilsActivity.class, waitForStarted(log, NoticeDeatilsActivity.class));
        assertEquals("¥230.00 13900000001", text(recharge, R.id.chongzhi_tv_7) + " " + text(recharge, R.id.chongzhi_tv_8));

        BaseApplication.userID = "1002"; //王老板
        // Requests are recorded from this point, so the waits below rely on calls made after the
        // switch to boss 1002.
        recordRequests();
        JiLuKeHuActivity otherLog = start(JiLuKeHuActivity.class, intent(JiLuKeHuActivity.class).putExtra("guestId", "6001"));
        JiLuYouHuiQuanActivity other = start(JiLuYouHuiQuanActivity.class, intent(JiLuYouHuiQuanActivity.class));
        waitFor(() -> requested("recording/GuestDetails") && requested("recording/CouponRecord"));
        settle();
        // Both adapters must be empty for boss 1002.
        assertEquals(0, otherLog.adapter.getAllData().size() + other.youHuiQuanAdapterOne.getAllData().size());
        click(other.findViewById(R.id.lin4));
        shadowOf(other).receiveResult(waitForStarted(other, ChooseBaseActivity.class), Activity.RESULT_OK, new Intent().putExtra("istype", "1"));
        // Switching to usage records calls recording/GuestUsed, and that list must also be empty.
        waitFor(() -> requested("recording/GuestUsed"));
        settle();
        assertEquals(0, other.youHuiQuanAdapterTwo.getAllData().size());
    }

    /** 单号: 前缀 + 旁边显示的时间 (yyyy-MM-dd HH:mm:ss) 那天的 yyyyMMdd + 序号 */
    private static String orderNo(String prefix, android.widget.TextView time, String number) {
        // The time view must already show the full date, because substring(0, 10) throws if the
        // text is shorter than ten characters.
        return prefix + time.getText().toString().substring(0, 10).replace("-", "") + number;
    }
}
