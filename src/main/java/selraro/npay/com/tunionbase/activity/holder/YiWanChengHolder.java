/*
 * Binds one finished or rejected order row in a list. It shows the table and people count and the
 * total, each with the current search word highlighted in red. It also shows the update time, the
 * shop name, a status label chosen from jindu, and a bracketed summary of refund, price-change,
 * rounding, free-item and per-dish discount flags. Tapping a rejected row opens a detail screen
 * straight from the bean. Tapping any other row runs FirstAsync, which posts the indent id to the
 * IndentInfo route in doInTask, and AfterTask then picks the detail screen from the takeout flag
 * and the returned role.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.activity.XiangQingThirdActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.ChuZhiKaDeatilsActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.DingdanDeatilsActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.GouMaiHuiYuanDeatilsActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.WaiMaiDeatilsActivity;
import selraro.npay.com.tunionbase.activity.bean.DaiChuLiBean;
import selraro.npay.com.tunionbase.activity.bean.IndentInfoBean;
import selraro.npay.com.tunionbase.mainfragment.bean.BFragmentBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

public class YiWanChengHolder extends BaseViewHolder<DaiChuLiBean.DataBean> {
    @BindView(R.id.textView13)
    TextView textView13;
    @BindView(com.wang.avi.R.id.time)
    TextView time;
    @BindView(R.id.zhuohao)
    TextView zhuohao;
    @BindView(R.id.time_1)
    TextView time1;
    @BindView(R.id.shopname)
    TextView shopname;
    @BindView(R.id.price)
    TextView price;

    /**
     * Activity handed to FirstAsync on each tap of a row that is not rejected.
     */
    Activity ac;

    /**
     * Inflates item_lishi through the base class, then binds the annotated fields to views inside
     * itemView; binding has to come after super so that itemView exists.
     */
    public YiWanChengHolder(ViewGroup parent, Activity activity) {
        super(parent, R.layout.item_lishi);
        ac = activity;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(final DaiChuLiBean.DataBean bean) {

        // Row headline is the table number, a slash, the people count and 人; for example, table A3
        // with 4 people gives A3/4人.
        String str = bean.getZhuohao() + "/" + bean.getPeople_num() + "人";
        // Every occurrence of the search word is wrapped in a red font tag and the string is
        // rendered with Html.fromHtml, so matches stand out; the total line below gets the same
        // treatment.
        textView13.setText(Html.fromHtml(str.replace(bean.getSearchWord(), "<font color='#EB3232'>" + bean.getSearchWord() + "</font>")));
        // update_time is turned into text before formatting because DateUtils.getDate is given a
        // string; the pattern shows month/day hour:minute.
        time.setText(DateUtils.getDate("" + bean.getUpdate_time(), "MM/dd HH:mm"));
        shopname.setText(bean.getShopname());
        // jindu 5 marks a rejected order (已拒绝, yellow); every other value shows as completed
        // (已完成). The click handler branches on the same value.
        if (bean.getJindu().equals("5")) {
            zhuohao.setText("已拒绝");
            zhuohao.setTextColor(getContext().getResources().getColor(R.color.tab_yellow));
        } else {
            zhuohao.setText("已完成");
            zhuohao.setTextColor(getContext().getResources().getColor(R.color.ziti_2));
        }


        // Total line: 合计: ¥ followed by paymoney as formatted by StringUtils.formatDecimal.
        String str2 = "合计: ¥ " + StringUtils.formatDecimal(bean.getPaymoney());
        time1.setText(Html.fromHtml(str2.replace(bean.getSearchWord(), "<font color='#EB3232'>" + bean.getSearchWord() + "</font>")));
        price.setText("");

        price.setVisibility(View.VISIBLE);
        // Collects summary segments, each ending in 、; the trailing separator is stripped before
        // display.
        StringBuilder sb = new StringBuilder();

        //退款的信息
        if ("1".equals(bean.getHas_tuidan())) {
            // The flag is compared as "1".equals(...), so a null has_tuidan simply adds nothing.
            sb.append("有退单");
            sb.append("、");
        }


        //点单改价的信息
        try {
            // actionType selects how the price change is described: 1 rounding only, 2 a discount
            // rate, 3 a reduction, 4 an increase. Any parse exception in these branches is caught
            // by the surrounding try, and the free-item and discount flags below are still added.
            if (bean.getActionType().equals("1")) {
                try {
                    // The rounding amount is before_actually with its minus sign removed; a zero
                    // or unparseable value adds nothing. For example, -0.5 shows 抹零:0.5.
                    if (Double.parseDouble(bean.getBefore_actually()) != 0) {
                        sb.append("抹零:" + bean.getBefore_actually().replace("-", ""));
                        sb.append("、");
                    }
                } catch (Exception e) {

                }

            }

            if (bean.getActionType().equals("2")) {
                // p1 is actually_pay plus diyong plus molin; p2, the no_vip_price, stays 0 when it
                // is missing or unparseable.
                double p1 = Double.parseDouble(bean.getActually_pay()) + Double.parseDouble(bean.getDiyong()) + Double.parseDouble(bean.getMolin());
                double p2 = 0;
                try {
                    p2 = Double.parseDouble(bean.getNo_vip_price());
                } catch (Exception e) {

                }

                // Discount in tenths is (p1 - p2) / (p1 - before_actually - p2) * 10. Example:
                // actually_pay 80, diyong 0, molin 0, no_vip_price 0 and before_actually -20 give
                // 80 / 100 * 10 = 8.0, which is passed as text to formatDecimalZheKou and shown as
                // 改价:…折.
                String p3 = StringUtils.formatDecimalZheKou((p1 - p2) / (p1 - Double.parseDouble(bean.getBefore_actually()) - p2) * 10 + "");
                sb.append("改价:" + p3 + "折");
                // A positive molin is added after a |, so it stays in the same 、-terminated
                // segment as the price change; otherwise the segment simply ends.
                if (Double.parseDouble(bean.getMolin()) > 0) {
                    if (!sb.toString().isEmpty()) {
                        sb.append("|");
                    }
                    sb.append("抹零" + bean.getMolin());
                    sb.append("、");
                } else {
                    sb.append("、");
                }


            }


            if (bean.getActionType().equals("3")) {
                // A reduction shows before_actually without its sign, so -5 becomes 改价:减5; molin
                // is handled as in the discount case.
                sb.append("改价:减" + bean.getBefore_actually().replace("-", ""));
                if (Double.parseDouble(bean.getMolin()) > 0) {
                    if (!sb.toString().isEmpty()) {
                        sb.append("|");
                    }
                    sb.append("抹零" + bean.getMolin());
                    sb.append("、");
                } else {
                    sb.append("、");
                }
            }

            if (bean.getActionType().equals("4")) {
                // Same layout as the reduction case, but labelled as an increase (加).
                sb.append("改价:加" + bean.getBefore_actually().replace("-", ""));
                if (Double.parseDouble(bean.getMolin()) > 0) {
                    if (!sb.toString().isEmpty()) {
                        sb.append("|");
                    }
                    sb.append("抹零" + bean.getMolin());
                    sb.append("、");
                } else {
                    sb.append("、");
                }
            }
        } catch (Exception e) {

        }


        //免费餐的信息
        if (bean.getMenuFree().equals("1")) {
            // Free items and per-dish discounts each add a fixed label when their flag is 1.
            sb.append("有赠送");
            sb.append("、");
        }

        //折扣的信息
        if (bean.getMenuDiscount().equals("1")) {
            sb.append("单菜优惠");
            sb.append("、");
        }

        // Deletes the final character, the trailing 、, and wraps the rest in brackets; for
        // example, 有退单、有赠送、 becomes (有退单、有赠送).
        if (! sb.toString().isEmpty()) {
            sb.delete(sb.length() - 1, sb.length());
            price.setText("(" + sb.toString() + ")");
        } else {
            price.setText("");
        }


        // Each setData call replaces the listener, so a recycled row opens the order it currently
        // shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejected orders skip the network call and open XiangQingThirdActivity with the
                // whole bean, type 56 and the indent id.
                if(bean.getJindu().equals("5")){
                    Intent in = new Intent(getContext(), XiangQingThirdActivity.class);
                    in.putExtra("title", "订单详情");
                    in.putExtra("bean", bean);
                    in.putExtra("type", "56");
                    in.putExtra("indentId",bean.getIndent_id());
                    getContext().startActivity(in);
                }else {
                    // Parameter order is fixed: indent id, menu_order_belong, point_key, takeout,
                    // motId, motJindu. doInTask reads them back by these indices.
                    new FirstAsync(ac).execute(new String[]{bean.getIndent_id(), bean.getMenu_order_belong() + "", bean.getPoint_key(), bean.getTakeout(), bean.getMotId(), bean.getMotJindu()});
                }

            }
        });
    }


    /**
     * Fetches order info for one indent id and opens the matching detail screen. Its fields carry
     * the click parameters from doInTask over to AfterTask.
     */
    class FirstAsync extends BaseAsyncTask {
        private String menu_order_belong = "";
        private String pointKey = "";
        private String indentId = "";//订单号
        private String takeout = "";
        private String motId = "";
        private String motJindu = "";


        /**
         * Sets the inherited dialogIsOpen flag to false before the task runs.
         */
        public FirstAsync(Activity activity) {
            super(activity);
            this.dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] param) {
            // The values are stored in fields because AfterTask receives only the response text
            // and needs them to fill the detail intents.
            indentId = param[0];
            menu_order_belong = param[1];
            pointKey = param[2];
            takeout = param[3];
            motId = param[4];
            motJindu = param[5];
            // Locks on this task instance while the request is built and sent.
            synchronized (this) {
                LinkedHashMap<String, String> hashMap = HttpsUtils.getNewHashMap();
                hashMap.put("indentId", param[0]);
                // The signature is computed over the map before sign itself is added, so the sign
                // entry is not part of its own input.
                String sign = MD5Utils.getVerify(hashMap);
                hashMap.put("sign", sign);
                // Posts to the merchantAdd/IndentInfo route and returns the raw response text to
                // AfterTask.
                String post = HttpsUtils.postAsyn("?r=merchantAdd/IndentInfo", hashMap, YiWanChengHolder.this.getContext());
                L.e(post);
                return post;


            }
        }

        @Override
        public void AfterTask(String result) {
            // If parsing yields null, the method ends without opening any screen.
            IndentInfoBean bean = JsonUtils.parseObject(YiWanChengHolder.this.getContext(), result, IndentInfoBean.class);
            if (bean != null) {
                // Copies message, role, cname and order time into a BFragmentBean.DataBean; role
                // is turned into a string so it can be compared with the role codes below.
                BFragmentBean.DataBean be = new BFragmentBean.DataBean();
                be.setMessage(bean.getData().getMessage());
                be.setRole("" + bean.getData().getRole());
                be.setCname(bean.getData().getCname());
                be.setOrderTime(bean.getData().getOrderTime());


                //跳转到外卖详情
                if (takeout.equals("1")) {
                    // takeout 1 is checked first, so a takeout order opens the takeout detail
                    // screen whatever its role.
                    Intent in = new Intent(YiWanChengHolder.this.getContext(), WaiMaiDeatilsActivity.class);
                    in.putExtra("title", "订单详情");
                    in.putExtra("menu_order_belong", menu_order_belong);
                    in.putExtra("pointKey", pointKey);
                    in.putExtra("indentId", indentId);
                    in.putExtra("jindu", motJindu);
                    in.putExtra("motId", motId);
                    YiWanChengHolder.this.getContext().startActivity(in);
                } else if (be.getRole().equals("1")) {//跳转到订单详情
                    // Role 1 opens the order detail titled 订单详情 and includes the refund data from
                    // the response.
                    Intent in = new Intent(YiWanChengHolder.this.getContext(), DingdanDeatilsActivity.class);
                    in.putExtra("title", "订单详情");
                    in.putExtra("menu_order_belong", menu_order_belong);
                    in.putExtra("pointKey", pointKey);
                    in.putExtra("indentId", indentId);
                    in.putExtra("refundData", bean.getData().getRefundData());
                    L.e(be.toString());
                    YiWanChengHolder.this.getContext().startActivity(in);
                } else if (be.getRole().equals("5")) {//跳转到储值卡收款页面。
                    // Role 5 passes the whole copied bean, plus the ids and an empty zhifu_attr.
                    Intent in = new Intent(YiWanChengHolder.this.getContext(), ChuZhiKaDeatilsActivity.class);
                    in.putExtra("bean", be);
                    in.putExtra("menu_order_belong", menu_order_belong);

                    in.putExtra("indentId", indentId);
                    in.putExtra("pointKey", pointKey);
                    in.putExtra("zhifu_attr", "");
                    L.e(be.toString());
                    YiWanChengHolder.this.getContext().startActivity(in);

                } else if (be.getRole().equals("9")) {//跳转到购买会员页面。
                    // Role 9 needs only the indent id.
                    Intent in = new Intent(YiWanChengHolder.this.getContext(), GouMaiHuiYuanDeatilsActivity.class);
                    in.putExtra("title", "订单详情");
                    in.putExtra("indentId", indentId);
                    YiWanChengHolder.this.getContext().startActivity(in);

                } else {

                    // Any other role opens the same order detail screen, but titled 收银详情.
                    Intent in = new Intent(YiWanChengHolder.this.getContext(), DingdanDeatilsActivity.class);
                    in.putExtra("title", "收银详情");
                    in.putExtra("menu_order_belong", menu_order_belong);
                    in.putExtra("pointKey", pointKey);
                    in.putExtra("indentId", indentId);
                    in.putExtra("refundData", bean.getData().getRefundData());
                    L.e(be.toString());
                    YiWanChengHolder.this.getContext().startActivity(in);

                }

            }
        }
    }
}
