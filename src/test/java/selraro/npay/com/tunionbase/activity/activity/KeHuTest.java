/*
 * Three tests over customer management: the list with sorting, the drawer filter and a debounced
 * search; the detail screen with editing, points, orders and recharge; and adding customers. Most
 * checks compare one screen with another or with the extras an intent carries. Examples are points
 * summed from the score rows against the detail's score, and order amounts summed as BigDecimal
 * against total spent. Screens are followed by taking the fired intent from waitForStarted and
 * starting it, so extras flow as in the app.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenroren.selraro.R;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import selraro.npay.com.tunionbase.activity.activitysecond.DingdanDeatilsActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.JiFenListActivity;
import selraro.npay.com.tunionbase.activity.bean.QunFaBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class KeHuTest extends KeHuTestBase {

    // 客户列表: 排序, 右侧抽屉筛选 (第二家店 + 消费金额; 结果只列选中的客户), 搜索; 筛掉和搜不到的客户不再列出
    @Test
    public void browseSortFilterAndSearchCustomers() {
        KeHuActivity kehu = start(KeHuActivity.class, intent(KeHuActivity.class));
        RecyclerView list = list(kehu);
        waitForText(list, "3位客户,1位客户未获取手机号");
        waitForText(list, "钱多多 13900000002");
        waitForText(list, "微信用户小周"); //没有姓名和手机号的客户显示微信昵称
        settle(); //打开时的几次加载都回来了, 再排序

        click(kehu.findViewById(R.id.shijianpaixu));
        click(kehu.findViewById(R.id.shengxu_tv_lin));
        assertEquals("时间升序", ((TextView) kehu.findViewById(R.id.shijianpaixu)).getText().toString());
        // After "时间升序" (ascending by time), column tv1 lists the customers oldest first, including
        // the one shown by WeChat nickname.
        waitFor(() -> "微信用户小周,钱多多 13900000002,赵敏 13900000001".equals(column(list, R.id.tv1))); //最早的在前
        click(kehu.findViewById(R.id.xiaofeipaixu));
        click(kehu.findViewById(R.id.shengxu_tv_xiaofei_lin));
        // Ascending by spend: 88.00, then 560.00, then 1280.50.
        waitFor(() -> "88.00,560.00,1280.50".equals(column(list, R.id.tv2)));

        click(kehu.findViewById(R.id.shuaixuan)); //打开筛选抽屉
        View drawer = kehu.findViewById(R.id.li);
        // waitForText returns the matching text view, and its parent cell is what gets clicked to
        // select the shop.
        click(((View) waitForText(drawer, "江边小馆").getParent())); //第二家店: 赵敏只在湖畔小馆消费过
        ((EditText) drawer.findViewById(R.id.zuidi_ed)).setText("abc"); //不是数字: 不作限制
        ((EditText) drawer.findViewById(R.id.zuigao_ed)).setText("600");
        click(drawer.findViewById(R.id.btn_sure));
        Intent toResult = waitForStarted(kehu, ShuaiXuanJieGuoActivity.class);
        assertEquals("2002", toResult.getStringExtra("dianpiId"));
        // The non-numeric minimum is sent as an empty string, so it sets no lower bound.
        assertEquals("", toResult.getStringExtra("zuidijia"));
        assertEquals("600", toResult.getStringExtra("zuigaojia"));
        ShuaiXuanJieGuoActivity result = start(ShuaiXuanJieGuoActivity.class, toResult);
        RecyclerView filtered = list(result);
        waitForText(filtered, "1位客户,0位客户未获取手机号"); //只有钱多多: 两家店都来过, 消费 560.00
        waitForText(filtered, "钱多多 13900000002");
        assertNull(find(filtered, "赵敏 13900000001"));

        click(kehu.findViewById(R.id.search_btn));
        SearchActivity search = start(SearchActivity.class, waitForStarted(kehu, SearchActivity.class));
        waitFor(() -> !search.isFirstisFirst); //输入框的第一次变化 (空) 不搜索: 等它过去再输入
        search.edSearch.setText("钱");
        RecyclerView found = list(search);
        waitForText(found, "1位客户,0位客户未获取手机号"); //停止输入 1 秒后才搜索
        assertNull(find(found, "赵敏 13900000001"));
        click(row(found, "钱多多 13900000002"));
        // Clicking the search result opens the detail screen with guestId 6002.
        assertEquals("6002", waitForStarted(search, CoumsterDetailsActivity.class).getStringExtra("guestId"));
    }

    // 客户详情: 编辑资料, 积分记录, 给客户储值 (两家店, 先选店)
    @Test
    public void viewEditAndActOnCustomer() {
        Intent in = intent(CoumsterDetailsActivity.class);
        // The same intent object is reopened after the edit and later has guestId overwritten for
        // another customer.
        in.putExtra("guestId", "6001");
        CoumsterDetailsActivity details = start(CoumsterDetailsActivity.class, in);
        View root = details.findViewById(R.id.sc);
        waitForText(root, "13900000001");
        assertEquals("ID:敏敏", details.tvId.getText().toString());
        assertEquals("女", details.xingbie_tv.getText().toString());
        assertEquals("金卡会员", details.tv_huiyuan.getText().toString());
        assertEquals("300.00", details.tv3.getText().toString());
        assertTrue(find(details.linlin1, "高质客户") != null);
        assertTrue(find(details.linlin2, "常客") != null);

        click(details.tv_right); //编辑
        assertEquals("完成", details.tv_right.getText().toString());
        assertTrue(details.edName.isEnabled());
        // 高质客户 is a system tag, so its minus button only shows a toast and removes nothing.
        click(row(details.linlin1, "高质客户").findViewById(R.id.jianhao));
        waitForToast("系统标签，不可修改");
        details.edName.setText("赵敏敏");
        details.edBeizhu.setText("爱吃辣");
        click(details.tv_right); //完成: 保存
        waitFor(() -> "编辑".equals(details.tv_right.getText().toString()));
        assertFalse(details.edName.isEnabled());
        // settle lets the save request finish before the detail and list screens are reopened.
        settle();
        CoumsterDetailsActivity again = start(CoumsterDetailsActivity.class, in); //再打开, 客户列表里也是改过的
        waitForText(again.findViewById(R.id.sc), "13900000001");
        assertEquals("赵敏敏", again.edName.getText().toString());
        assertEquals("爱吃辣", again.edBeizhu.getText().toString());
        waitForText(list(start(KeHuActivity.class, intent(KeHuActivity.class))), "赵敏敏 13900000001");

        click(details.findViewById(R.id.jifenjilu_btn));
        Intent toScores = waitForStarted(details, JiFenListActivity.class);
        assertEquals("6001", toScores.getStringExtra("guestId"));
        JiFenListActivity scores = start(JiFenListActivity.class, toScores);
        View scoreList = scores.findViewById(R.id.recyclerView);
        waitForText(scoreList, "交易奖励积分");
        waitForText(scoreList, "+128");
        RecyclerView scoreRows = list(scores); //积分记录加起来是详情里的积分
        int points = 0;
        // The loop runs over the adapter's data size, not the child count, so row lays out every
        // score row. Each tv4 text such as "+128" has its "+" stripped before parsing, and the sum
        // must equal 640.
        for (int i = 0; i < ((RecyclerArrayAdapter<?>) scoreRows.getAdapter()).getAllData().size(); i++) {
            points += Integer.parseInt(((TextView) row(scoreRows, i).findViewById(R.id.tv4)).getText().toString().replace("+", ""));
        }
        assertEquals("640", details.tv_score.getText().toString());
        assertEquals(640, points);
        click(details.findViewById(R.id.xiaofeijilu_btn)); //消费记录: 赵敏自己的订单, 笔数和金额是详情里的消费次数和累计消费; 点开是那一单
        JiaoYiActivity orders = start(JiaoYiActivity.class, waitForStarted(details, JiaoYiActivity.class));
        waitForText(list(orders), "¥ 128.00");
        assertEquals("12", details.tv2.getText().toString());
        assertEquals(12, orders.adapter.getAllData().size());
        BigDecimal spent = BigDecimal.ZERO;
        for (int i = 0; i < orders.adapter.getAllData().size(); i++) {
            // The "¥ " prefix is stripped and each amount is added as a BigDecimal. Values like
            // "128.00" keep scale 2, so toPlainString gives "1280.50" and not a rounded double.
            spent = spent.add(new BigDecimal(((TextView) row(list(orders), i).findViewById(R.id.tv2)).getText().toString().replace("¥ ", "")));
        }
        assertEquals("1280.50", details.tv1.getText().toString());
        assertEquals("1280.50", spent.toPlainString());
        click(row(list(orders), "¥ 128.00"));
        // The clicked row opens the detail of order 9201 through the indentId extra.
        assertEquals("9201", waitForStarted(orders, DingdanDeatilsActivity.class).getStringExtra("indentId"));

        click(details.findViewById(R.id.chuzhi_btn));
        // With two shops, a shop-choice dialog appears first; the test waits until it is showing
        // before picking from it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog shops = ShadowDialog.getLatestDialog();
        click(find(shops.getWindow().getDecorView(), "江边小馆"));
        Intent toRecharge = waitForStarted(details, ChuZhiKaChongZhiActivity.class);
        // The recharge intent carries the chosen shop 2002, plus the detail's phone and balance as
        // strings.
        assertEquals("2002", toRecharge.getStringExtra("shopId"));
        assertEquals("13900000001", toRecharge.getStringExtra("phone"));
        assertEquals("300.00", toRecharge.getStringExtra("balance"));

        in.putExtra("guestId", "6002"); //别的客户: 详情是他自己的
        CoumsterDetailsActivity other = start(CoumsterDetailsActivity.class, in);
        waitForText(other.findViewById(R.id.sc), "13900000002");
        assertEquals("普通会员", other.tv_huiyuan.getText().toString());
    }

    // 添加客户 (手机号必填), 添加完成后给新客户发优惠券; 再添加一位: 它有自己的编号和 guestId, 两位都在客户列表里, 详情是各自的
    @Test
    public void addCustomerAndFollowUp() {
        AddKeHuActivity add = start(AddKeHuActivity.class, intent(AddKeHuActivity.class));
        // The new customer number loads asynchronously. The next add gets K20240005, so each add
        // takes the next number.
        waitFor(() -> "ID:K20240004".equals(add.id_tv.getText().toString()));
        add.ed_1.setText("孙小圣");
        click(add.findViewById(R.id.sure_btn));
        // Submitting with only a name shows the phone-required toast and starts nothing.
        waitForToast("请输入手机号");
        add.ed_2.setText("13900000004");
        click(add.findViewById(R.id.sure_btn));
        Intent done = waitForStarted(add, AddSuccessActivity.class);
        assertEquals("6004", done.getStringExtra("gid"));
        assertEquals("13900000004", done.getStringExtra("phone"));

        AddSuccessActivity success = start(AddSuccessActivity.class, done);
        click(success.lin2); //发优惠券
        Intent toCoupons = waitForStarted(success, XuanZeYouHuiQuanActivity.class);
        QunFaBean bean = (QunFaBean) toCoupons.getSerializableExtra("bean");
        // The coupon bean's guest list holds only the new customer's gid.
        assertEquals("[6004]", bean.getGuestIdList().toString());
        click(success.tv_right); //返回首页
        waitForStarted(success, selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyActivity.class);

        AddKeHuActivity second = start(AddKeHuActivity.class, intent(AddKeHuActivity.class));
        waitFor(() -> "ID:K20240005".equals(second.id_tv.getText().toString()));
        second.ed_1.setText("周芷若");
        second.ed_2.setText("13900000005");
        click(second.findViewById(R.id.sure_btn));
        Intent secondDone = waitForStarted(second, AddSuccessActivity.class);
        assertEquals("6005", secondDone.getStringExtra("gid"));

        KeHuActivity kehu = start(KeHuActivity.class, intent(KeHuActivity.class));
        RecyclerView list = list(kehu);
        // There are five customers, and still only one without a phone, because both new customers
        // have one.
        waitForText(list, "5位客户,1位客户未获取手机号");
        waitForText(list, "孙小圣 13900000004");
        waitForText(list, "周芷若 13900000005");
        click(row(list, "孙小圣 13900000004")); //新客户的详情是他自己的
        CoumsterDetailsActivity details = start(CoumsterDetailsActivity.class, waitForStarted(kehu, CoumsterDetailsActivity.class));
        waitForText(details.findViewById(R.id.sc), "13900000004");
        assertEquals("ID:K20240004", details.tvId.getText().toString());
        assertEquals("孙小圣", details.edName.getText().toString());
    }

    /** 列表各行 (表头之后) 这一栏的字, 自上而下, 以 "," 连接 */
    private static String column(RecyclerView list, int id) {
        RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) list.getAdapter();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < adapter.getAllData().size(); i++) {
            sb.append(i > 0 ? "," : "").append(((TextView) row(list, adapter.getHeaderCount() + i).findViewById(id)).getText());
        }
        return sb.toString();
    }
}
