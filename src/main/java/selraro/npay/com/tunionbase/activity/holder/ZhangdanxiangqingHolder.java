/*
 * Binds one row of a bill list. It divides stored amounts by 100 and shows them after a ¥ sign,
 * picks a payment label and a title from the trade type and indent type, and shows a refund note.
 * A click on the row starts a FirstAsync task. That task posts the row's indentId to the
 * IndentInfo endpoint. Its AfterTask opens one of four detail activities, chosen by the takeout
 * flag and the returned role. setData passes seven bean values as positional task parameters, and
 * doInTask reads them back by index.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.fenroren.selraro.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.activitysecond.ChuZhiKaDeatilsActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.DingdanDeatilsActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.GouMaiHuiYuanDeatilsActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.WaiMaiDeatilsActivity;
import selraro.npay.com.tunionbase.activity.bean.IndentInfoBean;
import selraro.npay.com.tunionbase.activity.bean.ZhangDanXiangQingBean;
import selraro.npay.com.tunionbase.mainfragment.bean.BFragmentBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

public class ZhangdanxiangqingHolder extends BaseViewHolder<ZhangDanXiangQingBean.DataBean.IndentsBean> {

    @BindView(R.id.tv1)
    TextView tv1;

    @BindView(R.id.tv2)
    TextView tv2;

    @BindView(R.id.tv3)
    TextView tv3;

    @BindView(R.id.tv33)
    TextView tv33;

    @BindView(R.id.tv4)
    TextView tv4;

    @BindView(R.id.tv44)
    TextView tv44;

    @BindView(R.id.swipe_layout)
    SwipeMenuLayout swipe_layout;

    Activity activity;

    /**
     * Inflates item_zhangdanxingqing and binds the views. The activity is kept so that each click
     * can build a new FirstAsync from it.
     */
    public ZhangdanxiangqingHolder(ViewGroup parent, Activity activity) {
        super(parent, R.layout.item_zhangdanxingqing);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
    }

    @Override
    public void setData(final ZhangDanXiangQingBean.DataBean.IndentsBean bean) {
        tv4.setVisibility(View.VISIBLE);
        // The base amount comes from the price text. A null or non-numeric price throws here and
        // shows ¥ 0.00. For example, "1250" becomes 12.5 before StringUtils.formatDecimal formats
        // it.
        try {
            tv2.setText("¥ " + StringUtils.formatDecimal(Double.parseDouble(bean.getPrice()) / 100));
        } catch (Exception e) {
            tv2.setText("¥ 0.00");
        }
        // The trade type must not be null, because equals is called on it. The chain below sets
        // the payment label in tv4 and usually the "<zhuohao>收银" title in tv1.
        if (bean.getTradeType().equals("huoomqr")) {
            tv4.setText("二维码");
            tv1.setText(bean.getZhuohao() + "收银");
            // For QR trades, the three checks below split on the signs of the stored-value
            // deduction and the actual pay. When both are positive, tv2 shows their sum. For
            // example, actually_pay 800 and diyong 200 give (800+200)/100 = 10. When both are zero
            // or less, no branch runs, and tv2 keeps the price set above.
            if (bean.getInfo().getDiyong() > 0 && bean.getInfo().getActually_pay() > 0) {
                //Diyong 储值卡抵用
                //Actually_pay  实付
                String actually_pay = "¥ " + StringUtils.formatDecimal(Double.parseDouble(bean.getInfo().getActually_pay() + "") / 100);
                String diyong = "¥ " + StringUtils.formatDecimal(Double.parseDouble(bean.getInfo().getDiyong() + "") / 100);
                tv4.setText("二维码 " + actually_pay + "丨储值卡 " + diyong);
                try {
                    String s = "¥ " + StringUtils.formatDecimal((Double.parseDouble(bean.getInfo().getActually_pay() + "") + Double.parseDouble(bean.getInfo().getDiyong() + "")) / 100);
                    tv2.setText(s);
                } catch (Exception e) {
                    tv2.setText("¥ 0.00");
                }
            }
            // Deduction only: the label is the stored-value text, and the amount shown is just the
            // deduction.
            if (bean.getInfo().getDiyong() > 0 && bean.getInfo().getActually_pay() <= 0) {
                tv4.setText("储值卡");
                try {
                    String diyong = "¥ " + StringUtils.formatDecimal(Double.parseDouble(bean.getInfo().getDiyong() + "") / 100);
                    tv2.setText(diyong);
                } catch (Exception e) {
                    tv2.setText("¥ 0.00");
                }
            }
            // Actual pay only: the label is the QR text, and the amount shown is just the actual
            // pay.
            if (bean.getInfo().getDiyong() <= 0 && bean.getInfo().getActually_pay() > 0) {
                tv4.setText("二维码");
                try {
                    String actually_pay = "¥ " + StringUtils.formatDecimal(Double.parseDouble(bean.getInfo().getActually_pay() + "") / 100);
                    tv2.setText(actually_pay);
                } catch (Exception e) {
                    tv2.setText("¥ 0.00");
                }
            }
        } else if (bean.getTradeType().equals("cash")) {
            tv4.setText("现金");
            tv1.setText(bean.getZhuohao() + "收银");
        } else if (bean.getTradeType().equals("recharge")) {
            tv4.setText("二维码");
            // Recharge rows use the charged and bonus amounts, each divided by 100, as the title
            // instead of the table number.
            String chong = StringUtils.formatDecimal(Double.parseDouble(bean.getInfo().getChong() + "") / 100) + "";
            String song = StringUtils.formatDecimal(Double.parseDouble(bean.getInfo().getSong() + "") / 100) + "";
            tv1.setText("储值卡充值 " + chong + "送" + song);
        } else if (bean.getTradeType().equals("hpos")) {
            tv4.setText("HPOS");
            tv1.setText(bean.getZhuohao() + "收银");
        } else if (bean.getTradeType().equals("bank")) {
            tv4.setText("银行卡");
            tv1.setText(bean.getZhuohao() + "收银");
        } else {
            // Trade types not listed above show their raw value as the label.
            tv4.setText(bean.getTradeType());
            tv1.setText(bean.getZhuohao() + "收银");
        }

        // An indent type of "recharge" overrides whatever the trade-type chain set in tv1 and tv4,
        // and uses zhifu_attr as the label. The indent type must also not be null.
        if (bean.getIndent_type().equals("recharge")) {
            String chong = StringUtils.formatDecimal(Double.parseDouble(bean.getInfo().getChong() + "") / 100) + "";
            String song = StringUtils.formatDecimal(Double.parseDouble(bean.getInfo().getSong() + "") / 100) + "";
            tv1.setText("储值卡充值 " + chong + "送" + song);
            tv4.setText(bean.getZhifu_attr());
        }

        // When the table-number text contains 购买, the 收银 suffix added above is stripped from the
        // title. This also applies to the recharge title, where the replace has no effect.
        if (bean.getZhuohao().contains("购买")) {
            tv1.setText(tv1.getText().toString().replace("收银", ""));
        }
        tv3.setText(bean.getPay_time());
        tv33.setText(bean.getShop_name());
        // Swiping is turned off, so the SwipeMenuLayout row behaves like a plain clickable item.
        swipe_layout.setSwipeEnable(false);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The argument order must match the indexes 0 to 6 that doInTask reads: indentId,
                // menu_order_belong, pointKey, zhifu_attr, takeout, motId, motJindu.
                new FirstAsync(activity).execute(bean.getIndentId(), bean.getMenu_order_belong() + "", bean.getPointKey(), bean.getZhifu_attr(), bean.getTakeout(), bean.getMotId(), bean.getMotJindu());
            }
        });
        // The refund text appears only for a non-empty refund price above zero. Every other case
        // sets an empty string, so a reused holder does not keep an earlier row's refund note. A
        // non-numeric price would throw from parseDouble.
        if (bean.getRefundData() != null) {
            if (!bean.getRefundData().getPrice().isEmpty() && Double.parseDouble(bean.getRefundData().getPrice()) > 0) {
                tv44.setText("退款(¥" + bean.getRefundData().getPrice() + ")");
            } else {
                tv44.setText("");
            }
        } else {
            tv44.setText("");
        }
    }

    /**
     * Runs a single IndentInfo request for one clicked row, then opens the matching detail screen
     * using the values captured at click time.
     */
    class FirstAsync extends BaseAsyncTask {
        private String menu_order_belong = "";
        private String pointKey = "";
        private String indentId = "";
        private String zhifu_attr = "";
        private String takeout = "";
        private String motId = "";
        private String motJindu = "";

        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            // The parameters are copied into fields because AfterTask receives only the result
            // string, but it still needs these values for the intent extras.
            indentId = params[0];
            menu_order_belong = params[1];
            pointKey = params[2];
            zhifu_attr = params[3];
            takeout = params[4];
            motId = params[5];
            motJindu = params[6];
            synchronized (this) {
                // The sign is computed over the map while it holds only the indentId and whatever
                // getNewHashMap supplies. It is added after that, so it is never part of its own
                // input.
                LinkedHashMap<String, String> map1 = HttpsUtils.getNewHashMap();
                map1.put("indentId", params[0]);
                String result = MD5Utils.getVerify(map1);
                map1.put("sign", result);
                result = HttpsUtils.postAsyn("?r=merchantAdd/IndentInfo", map1, ZhangdanxiangqingHolder.this.getContext());
                L.e(result);
                return result;
            }
        }

        @Override
        public void AfterTask(String result) {
            // If parsing yields null, nothing opens and the click has no visible effect.
            IndentInfoBean bean = JsonUtils.parseObject(ZhangdanxiangqingHolder.this.getContext(), result, IndentInfoBean.class);
            if (bean != null) {
                // Only role is read back for routing here. The message, name and order time are
                // carried only in the bean passed to the stored-value card screen.
                BFragmentBean.DataBean be = new BFragmentBean.DataBean();
                be.setMessage(bean.getData().getMessage());
                be.setRole(bean.getData().getRole() + "");
                be.setCname(bean.getData().getCname());
                be.setOrderTime(bean.getData().getOrderTime());
                // A takeout flag of "1" takes precedence over role and always opens the takeout
                // detail screen with progress and motId.
                if (takeout.equals("1")) {
                    Intent in = new Intent(ZhangdanxiangqingHolder.this.getContext(), WaiMaiDeatilsActivity.class);
                    in.putExtra("title", "订单详情");
                    in.putExtra("menu_order_belong", menu_order_belong);
                    in.putExtra("pointKey", pointKey);
                    in.putExtra("indentId", indentId);
                    in.putExtra("jindu", motJindu);
                    in.putExtra("motId", motId);
                    ZhangdanxiangqingHolder.this.getContext().startActivity(in);
                } else {
                    // Role "1" and any unmatched role both open DingdanDeatilsActivity with the
                    // refund data. They differ only in the title extra. Role "5" passes the whole
                    // DataBean plus zhifu_attr, and role "9" needs only the indentId.
                    if (be.getRole().equals("1")) {
                        Intent in = new Intent(ZhangdanxiangqingHolder.this.getContext(), DingdanDeatilsActivity.class);
                        in.putExtra("title", "订单详情");
                        in.putExtra("menu_order_belong", menu_order_belong);
                        in.putExtra("indentId", indentId);
                        in.putExtra("pointKey", pointKey);
                        in.putExtra("refundData", bean.getData().getRefundData());
                        L.e(be.toString());
                        ZhangdanxiangqingHolder.this.getContext().startActivity(in);
                    } else if (be.getRole().equals("5")) {
                        Intent in = new Intent(ZhangdanxiangqingHolder.this.getContext(), ChuZhiKaDeatilsActivity.class);
                        in.putExtra("bean", be);
                        in.putExtra("menu_order_belong", menu_order_belong);
                        in.putExtra("indentId", indentId);
                        in.putExtra("pointKey", pointKey);
                        in.putExtra("zhifu_attr", zhifu_attr);
                        L.e(be.toString());
                        ZhangdanxiangqingHolder.this.getContext().startActivity(in);
                    } else if (be.getRole().equals("9")) {
                        Intent in = new Intent(ZhangdanxiangqingHolder.this.getContext(), GouMaiHuiYuanDeatilsActivity.class);
                        in.putExtra("title", "订单详情");
                        in.putExtra("indentId", indentId);
                        ZhangdanxiangqingHolder.this.getContext().startActivity(in);
                    } else {
                        Intent in = new Intent(ZhangdanxiangqingHolder.this.getContext(), DingdanDeatilsActivity.class);
                        in.putExtra("title", "收银详情");
                        in.putExtra("menu_order_belong", menu_order_belong);
                        in.putExtra("indentId", indentId);
                        in.putExtra("pointKey", pointKey);
                        in.putExtra("refundData", bean.getData().getRefundData());
                        L.e(be.toString());
                        ZhangdanxiangqingHolder.this.getContext().startActivity(in);
                    }
                }
            }
        }
    }
}
