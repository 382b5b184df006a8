/*
 * Walks through group messaging, with QunFaBean carried as the serializable "bean" extra. The bean
 * holds the chosen guest ids, the template and the send type as one screen hands off to the next.
 * The first test selects two customers and sends them a coupon and then a member card. It follows
 * the SMS balance across sends, 998 and then 996, and checks the usage record, the customer detail
 * and the level counts. The second test creates, edits and deletes templates, then filters
 * customers by two tags and sends to one of them. StandInServer keeps state between screens, so
 * later steps see earlier sends and edits.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenroren.selraro.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

import standin.StandInServer;

import selraro.npay.com.tunionbase.activity.baseactivity.ChooseBaseActivity;
import selraro.npay.com.tunionbase.activity.bean.QunFaBean;
import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QunFaTest extends KeHuTestBase {

    // 从筛选结果里挑两位客户, 给他们发优惠券和会员卡 (短信内容带店名和折扣; 人数和费用按勾选的客户算), 发送后回首页
    @Test
    public void sendMemberCardToChosenCustomers() {
        // Every filter extra is put, each as an empty string. With these, the result screen lists
        // the three customers checked below.
        Intent in = intent(ShuaiXuanJieGuoActivity.class);
        in.putExtra("biaoqianId", "");
        in.putExtra("huiyuanId", "");
        in.putExtra("dianpiId", "");
        in.putExtra("zuidijia", "");
        in.putExtra("zuigaojia", "");
        ShuaiXuanJieGuoActivity result = start(ShuaiXuanJieGuoActivity.class, in);
        RecyclerView rows = list(result);
        waitForText(rows, "3位客户,1位客户未获取手机号");
        waitForText(rows, "钱多多 13900000002");
        // lin3 sends member cards, and with nobody ticked it shows a toast instead of starting a
        // screen.
        click(result.lin3); //还没勾选客户
        waitForToast("请先选择发送客户");
        click(row(rows, "赵敏 13900000001").findViewById(R.id.img));
        click(row(rows, "钱多多 13900000002").findViewById(R.id.img));
        assertTrue(result.adapter.getAllData().get(0).getClick()); //已勾选

        click(result.lin2); //发优惠券
        Intent toCoupons = waitForStarted(result, XuanZeYouHuiQuanActivity.class);
        // The bean holds the ids of the two ticked customers, 6001 and 6002.
        assertEquals("[6001, 6002]", ((QunFaBean) toCoupons.getSerializableExtra("bean")).getGuestIdList().toString());
        XuanZeYouHuiQuanActivity coupons = start(XuanZeYouHuiQuanActivity.class, toCoupons);
        RecyclerView couponRows = list(coupons);
        waitForText(couponRows, "满100减20");
        click(couponRows, "满100减20");
        click(coupons.tv_right);
        Intent toSendCoupon = waitForStarted(coupons, FaSongXiangQingActivity.class);
        FaSongXiangQingActivity sendCoupon = start(FaSongXiangQingActivity.class, toSendCoupon);
        // The counts fill in asynchronously, so the test waits for the customer total first.
        waitFor(() -> "2".equals(sendCoupon.send_total_cust.getText().toString()));
        // The cost is one SMS per customer, so two customers use 2.
        assertEquals("2", sendCoupon.bencixiaofei_tv.getText().toString()); //两位客户两条短信
        click(sendCoupon.commitBtn);
        waitForToast("发送成功");

        click(result.lin3); //发会员卡
        Intent toCards = waitForStarted(result, XuanZeHuiYuanActivity.class);
        assertEquals("[6001, 6002]", ((QunFaBean) toCards.getSerializableExtra("bean")).getGuestIdList().toString());
        XuanZeHuiYuanActivity cards = start(XuanZeHuiYuanActivity.class, toCards);
        waitFor(() -> cards.lin.getChildCount() == 3);
        click(cards.tv_right);
        // tv_right with no card chosen gives this toast.
        waitForToast("请选择会员卡");
        click(row(cards.lin, "金卡会员"));
        click(cards.tv_right);
        FaSongXiangQingActivity send = start(FaSongXiangQingActivity.class, waitForStarted(cards, FaSongXiangQingActivity.class));
        // The template text is filled in with the shop name, the chosen card's name and its
        // discount of 8.8.
        waitFor(() -> send.ed_2.getText().toString().equals("【湖畔小馆】恭喜您成为金卡会员，到店消费享8.8折优惠。"));
        assertEquals("2", send.send_total_cust.getText().toString());
        assertEquals("2", send.bencixiaofei_tv.getText().toString());
        // The available balance already reflects the coupon send, so a starting 1000 minus 2 gives
        // 998.
        assertEquals("998", send.kexiaofei_tv.getText().toString()); //发券用了两条
        click(send.chongzhi); //短信不够时去购买
        // The top-up button starts an intent by action only, not by component.
        assertEquals("chongzhiactivity", shadowOf(send).getNextStartedActivity().getAction());
        click(send.commitBtn);
        waitForToast("发送成功");
        // After a successful card send the screen goes to MyActivity.
        waitForStarted(send, MyActivity.class);
        // Reusing the earlier coupon intent shows the new balance, 998 minus the card send's 2,
        // which is 996.
        FaSongXiangQingActivity couponAgain = start(FaSongXiangQingActivity.class, toSendCoupon); //再发券: 可用的是两次发送后剩的
        waitFor(() -> "996".equals(couponAgain.kexiaofei_tv.getText().toString()));
        assertTrue(couponAgain.ed_2.getText().toString().startsWith("【湖畔小馆】"));
        JiLuChongZhiActivity used = start(JiLuChongZhiActivity.class, intent(JiLuChongZhiActivity.class)); //短信消费记录里有这两次发送
        RecyclerView usedRows = list(used);
        settle(); //购买记录先加载完, 再切到消费记录
        click(used.findViewById(R.id.lin4));
        // Answering the ChooseBaseActivity request with istype "1" switches the record list to the
        // usage records.
        shadowOf(used).receiveResult(waitForStarted(used, ChooseBaseActivity.class), Activity.RESULT_OK, new Intent().putExtra("istype", "1"));
        waitForText(usedRows, "发会员卡");
        View sentCoupons = null; //这次的群发券在最后 (前面是原有的一条群发券, 3位)
        for (int i = 0; i < usedRows.getChildCount(); i++) {
            if (find(usedRows.getChildAt(i), "群发优惠") != null) sentCoupons = usedRows.getChildAt(i);
        }
        // The last matching row is this test's coupon send, which the detail screen confirms by
        // showing 2 recipients.
        click(sentCoupons);
        YouHuiQuanXiangQingOneActivity couponSms = start(YouHuiQuanXiangQingOneActivity.class, waitForStarted(used, YouHuiQuanXiangQingOneActivity.class));
        waitForText(couponSms.getWindow().getDecorView(), "2位");

        Intent in2 = intent(CoumsterDetailsActivity.class); //收到的客户: 现在是金卡会员, 多了一张券
        in2.putExtra("guestId", "6002");
        CoumsterDetailsActivity details = start(CoumsterDetailsActivity.class, in2);
        waitForText(details.findViewById(R.id.sc), "13900000002");
        assertEquals("金卡会员", details.tv_huiyuan.getText().toString());
        // tv4 counts the customer's coupons, which is now 1 after the coupon send.
        assertEquals("1", details.tv4.getText().toString());
        HuiYuanActivity levels = start(HuiYuanActivity.class, intent(HuiYuanActivity.class)); //会员人数按客户的等级数: 金卡两位, 普通会员没有了
        waitFor(() -> levels.lin.getChildCount() == 3);
        assertEquals("2", ((TextView) row(levels.lin, "金卡会员").findViewById(R.id.tv7)).getText().toString());
        // The level list counts customers per level, so moving one customer to the gold card
        // leaves 普通会员 at 0.
        assertTrue(find(row(levels.lin, "普通会员"), "会员人数 0") != null);
    }

    // 消息模板: 新建 (标题必填), 修改, 删除, 用模板去筛选客户 (两个标签) 并挑人发送
    @Test
    public void manageMessageTemplates() {
        // Only rows is kept from this first list, and the later send step goes back to it.
        QunFaActivity templates = start(QunFaActivity.class, intent(QunFaActivity.class));
        RecyclerView rows = list(templates);
        waitForText(rows, "新品上市");
        click(templates.tv_right);
        QunFaSettingActivity add = start(QunFaSettingActivity.class, waitForStarted(templates, QunFaSettingActivity.class));
        add.ed_2.setText("周末到店送饮料");
        // The counter shows the characters left: 50 minus the 7 in "周末到店送饮料" gives 43.
        assertEquals("43", add.qunfa_zishu.getText().toString()); //最多50字, 还能写43字
        click(add.sure_btn);
        // With only the content filled in, the save is refused, because the title is also
        // required.
        waitForToast("请输入完整");
        add.ed_1.setText("周末活动");
        click(add.sure_btn);
        waitForToast("添加成功");
        assertTrue(add.isFinishing());

        click(row(rows, "会员日").findViewById(R.id.setting_btn));
        Intent toEdit = waitForStarted(templates, QunFaSettingActivity.class);
        // Opening a template for editing passes its id, 42 for 会员日, as msg_id.
        assertEquals("42", toEdit.getStringExtra("msg_id"));
        QunFaSettingActivity edit = start(QunFaSettingActivity.class, toEdit);
        assertEquals("每周三会员日，全场菜品8.8折。", edit.ed_2.getText().toString());
        click(edit.dele_btn);
        // The delete asks for confirmation in a MaterialDialog, and only its positive button
        // deletes.
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        click(ask.getActionButton(DialogAction.POSITIVE));
        waitForToast("删除成功");
        assertTrue(edit.isFinishing());

        // A new instance reloads from StandInServer, so it shows the template added above and not
        // the one just deleted.
        QunFaActivity reopened = start(QunFaActivity.class, intent(QunFaActivity.class)); //再打开: 新建的在, 删掉的不在
        RecyclerView now = list(reopened);
        waitForText(now, "周末活动");
        assertNull(find(now, "会员日"));
        click(row(now, "周末活动").findViewById(R.id.setting_btn));
        QunFaSettingActivity change = start(QunFaSettingActivity.class, waitForStarted(reopened, QunFaSettingActivity.class));
        assertEquals("周末到店送饮料", change.ed_2.getText().toString());
        change.ed_2.setText("周末到店送果汁");
        click(change.sure_btn);
        waitForToast("设置成功");
        // XuanZeQunFaActivity is opened directly with a bean holding guest 6002 to check which
        // templates the send flow offers.
        Intent toTemplates = intent(XuanZeQunFaActivity.class); //群发时可选的模板: 改过的, 没有删掉的
        QunFaBean chosenGuests = new QunFaBean();
        chosenGuests.setGuestIdList(new ArrayList<>(Collections.singletonList("6002")));
        toTemplates.putExtra("bean", chosenGuests);
        RecyclerView offered = list(start(XuanZeQunFaActivity.class, toTemplates));
        waitForText(offered, "周末到店送果汁");
        assertNull(find(offered, "会员日"));

        // The first list screen is still alive, so its 新品上市 row starts the send flow.
        click(row(rows, "新品上市").findViewById(R.id.fasong_btn));
        Intent toFilter = waitForStarted(templates, ShaiXuanKeHuActivity.class);
        assertEquals("新品上市", ((QunFaBean) toFilter.getSerializableExtra("bean")).getQunfaB().getMsg_title());
        ShaiXuanKeHuActivity filter = start(ShaiXuanKeHuActivity.class, toFilter);
        View panel = filter.findViewById(R.id.li);
        // waitForText returns the text view, and its parent is the tag row that toggles on a
        // click.
        click((View) waitForText(panel, "沉默客户").getParent()); //两个标签: 有其中一个的客户都算
        click((View) waitForText(panel, "高质客户").getParent());
        click(filter.findViewById(R.id.btn_sure));
        Intent toChosen = waitForStarted(filter, ShuaiXuanXiangQingActivity.class);
        // The bean's type is set to "qunfa" once the filter is confirmed.
        assertEquals("qunfa", ((QunFaBean) toChosen.getSerializableExtra("bean")).getType());
        ShuaiXuanXiangQingActivity chosen = start(ShuaiXuanXiangQingActivity.class, toChosen);
        RecyclerView found = list(chosen);
        // Three customers match, because anyone with either tag counts.
        waitFor(() -> "3位客户,1位客户未获取手机号".equals(chosen.kehu_num.getText().toString()));
        waitForText(found, "赵敏 13900000001");
        waitForText(found, "钱多多 13900000002");
        waitForText(found, "微信用户小周"); //沉默: 340 天没来
        click(row(found, "钱多多 13900000002").findViewById(R.id.img));
        click(chosen.sure_btn); //只发给勾选的钱多多, 不带筛选以外的客户
        Intent toSend = waitForStarted(chosen, FaSongXiangQingActivity.class);
        // Only the ticked customer's id goes on to the send screen.
        assertEquals("[6002]", ((QunFaBean) toSend.getSerializableExtra("bean")).getGuestIdList().toString());
        FaSongXiangQingActivity send = start(FaSongXiangQingActivity.class, toSend);
        waitFor(() -> send.ed_2.getText().toString().startsWith("【湖畔小馆】"));
        // The text is changed after it is prefilled, and the sent msg field must end with the
        // added words.
        send.ed_2.append("凭短信送饮料"); //改过的内容发出去
        click(send.commitBtn);
        waitForToast("发送成功");
        assertTrue(StandInServer.lastForm("merchant/sendtoall").get("msg").endsWith("凭短信送饮料"));
        JiLuChongZhiActivity used = start(JiLuChongZhiActivity.class, intent(JiLuChongZhiActivity.class)); //短信消费记录里有发给钱多多的这条
        RecyclerView usedRows = list(used);
        settle();
        click(used.findViewById(R.id.lin4));
        shadowOf(used).receiveResult(waitForStarted(used, ChooseBaseActivity.class), Activity.RESULT_OK, new Intent().putExtra("istype", "1"));
        // The usage record lists the single send by the recipient's phone number.
        waitForText(usedRows, "发消息:13900000002");
        waitForText(list(start(JiLuQunFaActivity.class, intent(JiLuQunFaActivity.class))), "发消息:13900000002"); //群发记录里也有
    }
}
