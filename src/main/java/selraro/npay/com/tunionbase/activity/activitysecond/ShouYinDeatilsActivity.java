/*
 * Shows the details of one cashier order and lets the user reprint its receipt or start a refund.
 * Each onResume runs FirstAsync, which posts the order id from the launching intent to the server.
 * AfterTask splits the reply into bean (operator, order time) and dingDanBean (the order, parsed
 * from the reply's message string), keeps the refund data, then calls zhuopai to fill every view.
 * Reprinting reads those filled views back in daYin to print on the application's printer service.
 * When daYin returns false, XiaoPiaotAsync asks the server to print the receipt instead.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.DingDanBean;
import selraro.npay.com.tunionbase.activity.bean.IndentInfoBean;
import selraro.npay.com.tunionbase.mainfragment.bean.BFragmentBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

/**
 * 功能：
 * 1.右键 再次打印
 * 2.退款按钮 点击 退款
 * 3.点击行 查看退款详情
 */
public class ShouYinDeatilsActivity extends BaseActivity {


    @BindView(R.id.totle_price_tv)
    TextView totlePriceTv;
    @BindView(R.id.details_tv_1)
    TextView detailsTv1;
    @BindView(R.id.details_tv_2)
    TextView detailsTv2;
    @BindView(R.id.details_tv_4)
    TextView detailsTv4;
    @BindView(R.id.renshu_tv)
    TextView renshuTv;
    @BindView(R.id.lin_renshu)
    LinearLayout linRenshu;
    @BindView(R.id.textView_bbb)
    TextView textViewBbb;
    @BindView(R.id.zhifufangshi_bbb)
    LinearLayout zhifufangshiBbb;
    @BindView(R.id.details_tv_5)
    TextView detailsTv5;
    @BindView(R.id.lin_4)
    LinearLayout lin4;
    @BindView(R.id.lin_5)
    LinearLayout lin5;
    @BindView(R.id.details_tv_6)
    TextView detailsTv6;
    @BindView(R.id.details_tv_7)
    TextView detailsTv7;
    @BindView(R.id.textView5)
    TextView textView5;
    @BindView(R.id.details_tv_77)
    TextView detailsTv77;
    @BindView(R.id.zhifufangshi_aaa)
    LinearLayout zhifufangshiAaa;
    @BindView(R.id.details_tv_8)
    TextView detailsTv8;
    @BindView(R.id.details_tv_9)
    TextView detailsTv9;
    @BindView(R.id.details_tv_10)
    TextView detailsTv10;
    @BindView(R.id.caozuoyuan_tv)
    TextView caozuoyuanTv;
    @BindView(R.id.beizhu)
    TextView beizhu;
    @BindView(R.id.details_tv_youhui_tv)
    TextView detailsTvYouhuiTv;
    @BindView(R.id.details_tv_youhui_zhekou_tv)
    TextView detailsTvYouhuiZhekouTv;
    @BindView(R.id.xiugaihoujine_tv)
    TextView xiugaihoujineTv;
    @BindView(R.id.gaijiafangshi_tv)
    TextView gaijiafangshi_tv;
    @BindView(R.id.xiadanshijian_tv)
    TextView xiadanshijianTv;
    @BindView(R.id.cai_lin)
    LinearLayout cai_lin;
    /**
     * Created in initView and used by addView to inflate one row per log entry and per dish, so
     * addView must not run before initView.
     */
    LayoutInflater layoutInflater;
    @BindView(R.id.details_tv_9999)
    TextView detailsTv9999;
    @BindView(R.id.haopai_tv)
    TextView haopai_tv;
    @BindView(R.id.heji_tv)
    TextView heji_tv;
    @BindView(R.id.rere11)
    RelativeLayout rere11;
    @BindView(R.id.rere22)
    RelativeLayout rere22;
    @BindView(R.id.rere33)
    RelativeLayout rere33;

    @BindView(R.id.youhuihoujine_tv)
    TextView youhuihoujineTv;
    /**
     * Null until the first FirstAsync result arrives; the refund button and reprint handlers read
     * it, so they rely on zhuopai having run.
     */
    DingDanBean dingDanBean;
    /**
     * Built by FirstAsync.AfterTask from the reply's outer data; zhuopai reads the order time and
     * operator name from it instead of from dingDanBean.
     */
    BFragmentBean.DataBean bean;
    @BindView(R.id.sc)
    ScrollView sc;
    @BindView(R.id.details_tv_999)
    TextView detailsTv999;
    @BindView(R.id.details_tv_youhui)
    TextView detailsTvYouhui;
    @BindView(R.id.details_tv_youhui_zhekou)
    TextView detailsTvYouhuiZhekou;

    @BindView(R.id.huiyuan_re)
    RelativeLayout huiyuan_re;
    @BindView(R.id.huiyuan_tv)
    TextView huiyuan_tv;
    @BindView(R.id.chuzhika_re)
    RelativeLayout chuzhika_re;
    @BindView(R.id.chuzhika_tv)
    TextView chuzhika_tv;


    //退款金额 和布局
    IndentInfoBean.DataBean.RefundDataBean refundDataBean=null;
    /**
     * The refund row and its amount text are shown only when the reply carries refund data with a
     * price above zero, and tapping the row opens the refund details screen.
     */
    @BindView(R.id.tuikuang_tv)
    TextView tuikuang_tv;
    @BindView(R.id.tuikuang_rere)
    RelativeLayout tuikuang_rere;
    @BindView(R.id.tuikuang_btn)
    TextView tuikuang_btn;
    @Override
    public int setLayout() {
        return R.layout.activity_shouying_details;
    }

    /**
     * The inflater is kept in a field because addView reuses it for every order and dish row.
     */
    @Override
    public void initView() {
        tv_left.setVisibility(View.VISIBLE);
        layoutInflater = LayoutInflater.from(this);
    }

    @Override
    public void setClick() {
    }

    @Override
    public void requestOnce() {

    }

    @Override
    public void refreshAlways() {
    }

    @Override
    public void requestAlways() {
    }

    /**
     * The order is reloaded on every resume, so coming back to this screen rebuilds all rows from
     * fresh server data. The scroll to the top happens right away, before the task result has
     * filled the views.
     */
    @Override
    protected void onResume() {
        super.onResume();
        new FirstAsync(this).execute();
        sc.fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * Fills every view from dingDanBean and bean, so it may only run after both are set. It also
     * wires the reprint and refund-detail click handlers. Several amounts are parsed with
     * Double.parseDouble, and failures in guarded blocks hide the matching rows instead of showing
     * partial values.
     */
    private void zhuopai() {
        titletext.setText("收银详情");
        detailsTv4.setVisibility(View.VISIBLE);
        detailsTv8.setVisibility(View.VISIBLE);
        detailsTv4.setText("收银点");
        /** 优惠**/
        try {
            // A discount is compared with the threshold as strings: man "100" with youhui "10"
            // shows "满100减10", while equal strings such as "5" and "5" show "¥5". A missing or
            // non-numeric value lands in the catch below and hides both discount rows.
            if (Double.parseDouble(dingDanBean.getYouhui()) > 0) {
                if ((dingDanBean.getYouhui()).equals(dingDanBean.getMan())) {
                    detailsTvYouhuiTv.setText("¥" + dingDanBean.getYouhui());
                } else {
                    detailsTvYouhuiTv.setText("满" + dingDanBean.getMan() + "减" + dingDanBean.getYouhui());
                }
            } else {
                detailsTvYouhuiTv.setText("无优惠");
            }
            // Only values strictly between 0 and 100 are shown as a discount followed by 折; 0, 100
            // or anything outside that range reads as no discount.
            if ((Double.parseDouble(dingDanBean.getDiscount()) <= 0) || (Double.parseDouble(dingDanBean.getDiscount()) >= 100)) {
                detailsTvYouhuiZhekouTv.setText("无折扣");
            } else {
                detailsTvYouhuiZhekouTv.setText(StringUtils.formatDecimalTwo(dingDanBean.getDiscount()) + "折");
            }
        } catch (Exception e) {
            detailsTvYouhui.setVisibility(View.GONE);
            detailsTvYouhuiTv.setVisibility(View.GONE);
            detailsTvYouhuiZhekou.setVisibility(View.GONE);
            detailsTvYouhuiZhekouTv.setVisibility(View.GONE);
        }
        //会员
        if (dingDanBean.getGuestName() != null && !dingDanBean.getGuestName().isEmpty()) {
            huiyuan_re.setVisibility(View.VISIBLE);
            huiyuan_tv.setText(dingDanBean.getGuestName());
        }
        //储值卡余额
        if (dingDanBean.getAfter() != null && !dingDanBean.getAfter().isEmpty()) {
            chuzhika_re.setVisibility(View.VISIBLE);
            chuzhika_tv.setText("¥" + StringUtils.formatDecimal(dingDanBean.getAfter()+"")+"(消费后)");
        }
        /**实收金额**/
        Double s=Double.valueOf(0);
        try {
            // The amount received is the real payment plus the deducted amount, e.g. 45.5 + 4.5
            // shows ¥50. When either value cannot be parsed, total_price is used instead. The
            // refund button and the printed receipt both read this figure back from the view.
            s = Double.parseDouble(dingDanBean.getActually_pay()) + Double.parseDouble(dingDanBean.getDiyong());
        } catch (Exception e) {
            s =Double.parseDouble(dingDanBean.getTotal_price());
        }
        totlePriceTv.setText("¥" + StringUtils.formatDecimal(s+""));
        /** 桌台 , 支付方法 , 订单号 时间 **/
        detailsTv1.setText(dingDanBean.getShop_name());
        detailsTv7.setText("¥" + StringUtils.formatDecimal(dingDanBean.getTotal_price()));
        heji_tv.setText("合计: ¥" + StringUtils.formatDecimal(dingDanBean.getTotal_price()));
        detailsTv8.setText(dingDanBean.getZhuohao());
        detailsTv9.setText(dingDanBean.getDo_code()+"");

        detailsTv10.setText(dingDanBean.getUpdate_time());
        detailsTv77.setVisibility(View.INVISIBLE);
        // pay_method "0" is labelled WeChat and any other value Alipay. The amount beside it shows
        // only when the payment is above zero.
        if (Double.parseDouble(dingDanBean.getActually_pay()) > 0) {
            textView5.setText("0".equals(dingDanBean.getPay_method()) ? "微信　" : "支付宝　");
            detailsTv77.setVisibility(View.VISIBLE);

            detailsTv77.setText("¥" + StringUtils.formatDecimal(dingDanBean.getActually_pay()));
        } else {
            textView5.setText("0".equals(dingDanBean.getPay_method()) ? "微信　" : "支付宝　");
            detailsTv77.setVisibility(View.GONE);
            detailsTv77.setText("¥0.0");
        }
        // A type name from the server overrides the WeChat/Alipay label. With sub-payments, the
        // labels are joined as "name price" pieces separated by "|", e.g. two entries give "储值卡
        // 30|微信 20", and the separate amount view is hidden.
        if (dingDanBean.getTypeName() != null) {
            textView5.setText(dingDanBean.getTypeName());
            if (dingDanBean.getSubIndents().size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (DingDanBean.SubIndentsBean subIndentsBean : dingDanBean.getSubIndents()) {
                    if (sb.toString().isEmpty()) {
                        sb.append(subIndentsBean.getType_name() + " " + StringUtils.formatDecimal(subIndentsBean.getPrice()));
                    } else {
                        sb.append("|" + subIndentsBean.getType_name() + " " + StringUtils.formatDecimal(subIndentsBean.getPrice()));
                    }
                }
                textView5.setText(sb.toString());
                detailsTv77.setVisibility(View.GONE);
            }
        }
        // A negative payment hides the payment label and amount entirely.
        if (Double.parseDouble(dingDanBean.getActually_pay()) < 0) {
            textView5.setVisibility(View.GONE);
            detailsTv77.setVisibility(View.GONE);
        }
        /** 支付属性 **/
        try {
            // zhifu_attr "2" or "3" swaps the payment section for a single HPOS or cash line, and
            // any other value leaves it unchanged. When the field is absent, the null comparison
            // throws and is only logged.
            if (dingDanBean.getZhifu_attr().equals("2")) {
                textViewBbb.setText("HPOS支付");
                zhifufangshiAaa.setVisibility(View.GONE);
                zhifufangshiBbb.setVisibility(View.VISIBLE);
            } else if (dingDanBean.getZhifu_attr().equals("3")) {
                textViewBbb.setText("现金支付");
                zhifufangshiAaa.setVisibility(View.GONE);
                zhifufangshiBbb.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            L.e("老数据 没有这个字段");
        }
        /** 订单号 **/
        detailsTv9999.setText(dingDanBean.getCode());
        beizhu.setText(dingDanBean.getRemark().equals("") ? "无" : dingDanBean.getRemark());

        try {
            /** 优惠金额 **/
            if ((Double.parseDouble(dingDanBean.getDiscount()) > 0) || (Double.parseDouble(dingDanBean.getYouhui()) > 0)) {
                rere11.setVisibility(View.VISIBLE);
            } else {
                rere11.setVisibility(View.GONE);
            }
            if (Double.parseDouble(dingDanBean.getDiscount()) == 100 && Double.parseDouble(dingDanBean.getYouhui()) == 0) {
                rere11.setVisibility(View.GONE);
            }
            // The modified-amount rows show only when before_actually, the price change, is
            // non-zero.
            if (Double.parseDouble(dingDanBean.getBefore_actually()) != 0) {
                rere22.setVisibility(View.VISIBLE);
                rere33.setVisibility(View.VISIBLE);
            } else {
                rere22.setVisibility(View.GONE);
                rere33.setVisibility(View.GONE);
            }
            /**优惠后金额**/
            double d = (Double.parseDouble(dingDanBean.getActually_pay()) + Double.parseDouble(dingDanBean.getDiyong()) + Double.parseDouble(dingDanBean.getMolin()));
            youhuihoujineTv.setText("¥" + StringUtils.formatDecimal(Double.valueOf(d - Double.parseDouble(dingDanBean.getBefore_actually()))));
            xiugaihoujineTv.setText("¥" + StringUtils.formatDecimal(Double.valueOf(d - Double.parseDouble(dingDanBean.getMolin()))));
            StringBuilder sb = new StringBuilder();
            // actionType picks how the price change is described. "1" and "3" show the negated
            // change after 抹零 or 减. "2" shows d divided by the pre-change amount times ten as 折,
            // e.g. 80.5 / 90.5 * 10 ≈ 8.9. "4" shows 加 plus the change.
            if (dingDanBean.getActionType().equals("1")) {
                sb.append("抹零" + StringUtils.formatDecimal(Double.valueOf(Double.parseDouble(dingDanBean.getBefore_actually()) * -1)));
            } else if (dingDanBean.getActionType().equals("2")) {
                L.e("折扣--" + d / (d - Double.parseDouble(dingDanBean.getBefore_actually())) * 10);
                sb.append(StringUtils.formatDecimalZheKou(d / (d - Double.parseDouble(dingDanBean.getBefore_actually())) * 10 + "") + "折");
            } else if (dingDanBean.getActionType().equals("3")) {
                sb.append("减" + StringUtils.formatDecimal(Double.valueOf(Double.parseDouble(dingDanBean.getBefore_actually()) * -1)));
            } else if (dingDanBean.getActionType().equals("4")) {
                sb.append("加" + StringUtils.formatDecimal(Double.valueOf(Double.parseDouble(dingDanBean.getBefore_actually()))));
            }
            // A positive molin is appended after a "|" separator when a change description already
            // exists, so both appear on one line.
            if (Double.parseDouble(dingDanBean.getMolin()) > 0) {
                if (!sb.toString().isEmpty()) {
                    sb.append("|");
                }
                StringUtils.formatDecimal((Double.parseDouble(dingDanBean.getBefore_actually()) + d - Math.floor(Double.parseDouble(dingDanBean.getBefore_actually()) + d)) + "");
                sb.append("抹零" + dingDanBean.getMolin());
            }
            gaijiafangshi_tv.setText(sb.toString());
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
            rere11.setVisibility(View.GONE);
            rere22.setVisibility(View.GONE);
            rere33.setVisibility(View.GONE);

        }
        // The order time from the outer reply wins, and the last update time is used only when it
        // is null or empty.
        if (bean.getOrderTime() != null && !bean.getOrderTime().isEmpty()) {
            xiadanshijianTv.setText(bean.getOrderTime());
        } else {
            xiadanshijianTv.setText(dingDanBean.getUpdate_time());
        }
        //人数
        try {
            // The row is shown first and then hidden for a null or empty people count. A failure
            // while reading the count also hides it.
            linRenshu.setVisibility(View.VISIBLE);
            renshuTv.setText(dingDanBean.getPeopleNum() + "人");
            if (dingDanBean.getPeopleNum() == null || "".equals(dingDanBean.getPeopleNum())) {
                linRenshu.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            linRenshu.setVisibility(View.GONE);
        }

        caozuoyuanTv.setText(bean.getCname());
        /** 主表 **/
        cai_lin.removeAllViews();
        haoPaiStrs = "";
        // Each log becomes one row, and its non-empty plate numbers are joined with commas, e.g.
        // "A1" and "B2" give "A1,B2". daYin reads the same field for the receipt.
        for (DingDanBean.LogsBean logsBean : dingDanBean.getLogs()) {
            addView(logsBean);
            if (!logsBean.getHaopai().isEmpty()) {
                if (haoPaiStrs.isEmpty()) {
                    haoPaiStrs = logsBean.getHaopai();
                } else {
                    haoPaiStrs = haoPaiStrs + "," + logsBean.getHaopai();
                }
            }
        }
        if (haoPaiStrs.isEmpty()) {
            haopai_tv.setText("无");
        } else {
            haopai_tv.setText(haoPaiStrs);
        }
        tv_right.setText("再次打印");
        tv_right.setVisibility(View.VISIBLE);
        // Reprint first tries the local printer via daYin. Only when that returns false is the
        // server asked to print through XiaoPiaotAsync.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(context)
                        .content("确认再次打印?")
                        .positiveText("打印")
                        .positiveColor( getResources().getColor( R.color.tab_yellow ) )
                        .negativeText("取消")
                        .negativeColor( getResources().getColor( R.color.ziti_2 ) )
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                if (!daYin()) {
                                    new XiaoPiaotAsync(ShouYinDeatilsActivity.this).execute();
                                }
                            }
                        })
                        .show();

            }
        });

        //有退款金额 跳转到 退款详情
        tuikuang_rere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // putExtra accepts refundDataBean only because its type is Serializable or
                // Parcelable. The shop name goes along for the details screen.
                Intent in=new Intent(context,TuiKuangDeatilsActivity.class);
                in.putExtra("refundData",refundDataBean);
                in.putExtra("shopName",dingDanBean.getShop_name());
                startActivity(in);
            }
        });
        //判断支付方式是否是储值卡---是的话 不能退款了
        if(textView5.getText().toString().indexOf("储值")!=-1){
            tuikuang_btn.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates one log entry with its action, time and actor, then one child row per dish into
     * that entry's item_lin, and appends it to cai_lin. An operator shows name and formatted phone
     * ending. Anyone else shows the customer mobile, or the name when the mobile is empty.
     */
    private void addView(DingDanBean.LogsBean logsBean) {
        View view = layoutInflater.inflate(R.layout.dingdan_item, null);
        TextView tv1 = (TextView) view.findViewById(R.id.tv1);
        TextView tv2 = (TextView) view.findViewById(R.id.tv2);
        TextView tv3 = (TextView) view.findViewById(R.id.tv3);
        TextView tv_all_beizhu = (TextView) view.findViewById(R.id.tv_all_beizhu);
        LinearLayout item_lin = (LinearLayout) view.findViewById(R.id.item_lin);
        tv1.setText(logsBean.getAction());
        tv2.setText(logsBean.getTime());
        if(logsBean.getRole().equals("操作员")){
            tv3.setText(logsBean.getRole() + ":" + logsBean.getCname() + " " +StringUtils.formatPhoneEnd(logsBean.getMobile()));
        }else{
            //客户下单
            tv3.setText("客户"+ ":" + logsBean.getMobile());
            if(logsBean.getMobile().isEmpty()){
                tv3.setText("客户" + ":" + logsBean.getCname() + " " +StringUtils.formatPhoneEnd(logsBean.getMobile()));
            }
        }
        // The takeout suffix is added only for actions that contain no 退, so refund entries never
        // show it.
        if (logsBean.getAction().indexOf("退") == -1) {
            if (logsBean.getIs_takeout().equals("1")) {
                tv3.setText(tv3.getText().toString()+" "+"外带");
            }
        }
        /** logs  menuList  **/
        for (DingDanBean.LogsBean.MenuListBeanX.MenuListBean item : logsBean.getMenuList().getMenuList()) {
            View view2 = layoutInflater.inflate(R.layout.dingdan_item_2, null);
            TextView tv1_2 = (TextView) view2.findViewById(R.id.tv1);
            TextView tv2_2 = (TextView) view2.findViewById(R.id.tv2);
            TextView tv3_2 = (TextView) view2.findViewById(R.id.tv3);
            TextView price = (TextView) view2.findViewById(R.id.price);
            TextView tv_beizhu = (TextView) view2.findViewById(R.id.tv_beizhu);
            LinearLayout shangchu_line = (LinearLayout) view2.findViewById(R.id.shangchu_line);
            // The strike line is shown only when the action is exactly 退单.
            if("退单".equals(logsBean.getAction())){
                shangchu_line.setVisibility(View.VISIBLE);
            }else{
                shangchu_line.setVisibility(View.GONE);
            }
            tv1_2.setText(item.getMenuName());
            // An empty requirement hides its view, but the text is still set; a null requirement
            // leaves the view visible.
            if ("".equals(item.getMenuRequire())) {
                tv2_2.setVisibility(View.GONE);
            }
            tv2_2.setText(item.getMenuRequire());
            // The line price is quantity times unit price, e.g. "2" × 12.5 gives ¥25.
            price.setText("¥" + StringUtils.formatDecimal(Double.valueOf(Double.parseDouble(item.getMenuFenshu()) * item.getMenuPrice())));
            tv3_2.setText("x " + item.getMenuFenshu());
            // The weight is taken as grams and shown in kg, replacing the count, e.g. "1500"
            // becomes 1.5kg after formatDecimalThree.
            if (item.getWeight() != null && !item.getWeight().isEmpty()) {
                String s = StringUtils.formatDecimalThree(Double.parseDouble(item.getWeight()) / 1000 + "") + "kg";
                tv3_2.setText(s);
            }
            if(item.getBeizhuStr()!=null&&!item.getBeizhuStr().isEmpty()){
                tv_beizhu.setVisibility(View.VISIBLE);
                tv_beizhu.setText("备注:"+item.getBeizhuStr());
            }else{
                tv_beizhu.setVisibility(View.GONE);
            }
            item_lin.addView(view2);
        }
        if(logsBean.getBeizhu()!=null&&!logsBean.getBeizhu().isEmpty()){
            tv_all_beizhu.setVisibility(View.VISIBLE);
            tv_all_beizhu.setText("整单备注:"+logsBean.getBeizhu());
        }else{
            tv_all_beizhu.setVisibility(View.GONE);
        }
        cai_lin.addView(view);
    }


    /**
     * Rebuilt by zhuopai from the log entries and read by daYin to print the plate numbers at the
     * bottom of the receipt.
     */
    String haoPaiStrs = "";

    /**
     * Bound by Butter Knife to the refund button. The refundable amount passed on is the received
     * amount shown in totlePriceTv with the ¥ sign stripped.
     */
    @OnClick(R.id.tuikuang_btn)
    void tuikuang_btn(){
        Intent in=new Intent(this,TuiKuangActivity.class);
        in.putExtra("code",dingDanBean.getCode());
        in.putExtra("ketuikuangjine",totlePriceTv.getText().toString().replace("¥",""));
        startActivity(in);
    }






    //---小票---start----
    String zongjine = "";
    /**
     * These receipt values are copied from the on-screen texts each time daYin runs, so the
     * receipt matches what zhuopai displayed.
     */
    String huiyuanyouhui = "";
    String yixuanyouhui = "";
    String shishoujinge = "";
    String dingdanhao = "";
    String querenma="";
    String zhuohao="";
    /**
     * Payment lines for the receipt, each in "label:amount" form. More than one entry makes the
     * receipt print a combined-payment header.
     */
    ArrayList<String> zhifufangshi = new ArrayList<>();


    /**
     * Builds and prints the receipt through the printer service held on BaseApplication. It
     * returns true once every call finishes, and false when any exception is thrown while building
     * or sending it, which makes the caller fall back to server printing. Lines already sent
     * before a failure stay printed.
     */
    private boolean daYin() {
        zongjine = detailsTv7.getText().toString().replace("¥", "");
        huiyuanyouhui = detailsTvYouhuiZhekouTv.getText().toString().replace("¥", "");
        yixuanyouhui = detailsTvYouhuiTv.getText().toString().replace("¥", "");
        shishoujinge = totlePriceTv.getText().toString().replace("¥", "");
        dingdanhao = detailsTv9999.getText().toString();
        zhuohao=detailsTv8.getText().toString();
        // A null confirmation code throws at the isEmpty check further down and so leads to the
        // server fallback.
        querenma=dingDanBean.getDo_code();
        // 每次打印重新收集支付方式
        zhifufangshi.clear();
        /** 支付方式 **/
        if (dingDanBean.getTypeName() != null) {
            //单支付
            zhifufangshi.add(dingDanBean.getTypeName() + ":" + shishoujinge);
            //组合支付
            if (dingDanBean.getSubIndents().size() > 0) {
                // Sub-payments replace the single type-name entry with one line per part, each
                // formatted the same way as on screen.
                zhifufangshi.clear();
                for (DingDanBean.SubIndentsBean subIndentsBean : dingDanBean.getSubIndents()) {
                    zhifufangshi.add(subIndentsBean.getType_name() + ":" + StringUtils.formatDecimal(subIndentsBean.getPrice()));
                }
            }
        } else {
            // Without a type name, the label follows pay_method exactly as on screen: "0" gives
            // WeChat and anything else Alipay.
            zhifufangshi.add(("0".equals(dingDanBean.getPay_method()) ? "微信" : "支付宝") + ":" + shishoujinge);
        }

        try {
            // An HPOS or cash attribute overrides any collected payment lines with one line
            // carrying the whole received amount.
            if ("2".equals(dingDanBean.getZhifu_attr())) {
                zhifufangshi.clear();
                zhifufangshi.add("HPOS支付" + ":" + shishoujinge);
            } else if ("3".equals(dingDanBean.getZhifu_attr())) {
                zhifufangshi.clear();
                zhifufangshi.add("现金支付" + ":" + shishoujinge);
            }


            //文本打字打印小票
            columnTexts = new String[]{"名称", "单价", "数量", "金额"};
            columnWidths = new int[]{4, 2, 2, 2};
            columnAligns = new int[]{0, 0, 0, 0};
            divide1 = "================================\n";
            divide2 = "--------------------------------\n";

            // The column arrays are rebuilt just above because the dish loop below writes dish
            // values into columnTexts; without that, a second print would start with the last dish
            // as its header. The shop name and confirmation code are printed at size 60 before the
            // alignment changes for the columns.
            BaseApplication.sunmiPrinterService.setAlignment(1, null);
            BaseApplication.sunmiPrinterService.printTextWithFont(BaseApplication.shopName, "", 60, null);
            BaseApplication.sunmiPrinterService.lineWrap(2, null);


            if(!querenma.isEmpty()){
                BaseApplication.sunmiPrinterService.printTextWithFont(querenma, "", 60, null);
                BaseApplication.sunmiPrinterService.lineWrap(2, null);
            }

            BaseApplication.sunmiPrinterService.setAlignment(0, null);
            BaseApplication.sunmiPrinterService.printColumnsString(columnTexts, columnWidths, columnAligns, null);
            BaseApplication.sunmiPrinterService.printText(divide1, null);


            //for循环打印菜品信息和金额
            for (DingDanBean.LogsBean logsBean : dingDanBean.getLogs()) {
                for (DingDanBean.LogsBean.MenuListBeanX.MenuListBean bean : logsBean.getMenuList().getMenuList()) {
                    if (logsBean.getAction().equals("下单")) {
                        columnTexts[0] = bean.getMenuName();
                        columnTexts[1] = StringUtils.formatDecimal(bean.getMenuPrice()+"");
                        columnTexts[2] = bean.getMenuFenshu();
                        if(bean.getWeight()!=null&&!bean.getWeight().isEmpty()){
                            // Weighed dishes print the per-kg price and the weight in kg in place
                            // of the unit price and count.
                            columnTexts[1] = StringUtils.formatDecimal(bean.getEachKgPrice()+"") + "元/kg";
                            String s = StringUtils.formatDecimalThree(Double.parseDouble(bean.getWeight()) / 1000 + "") + "kg";
                            columnTexts[2] = s;
                        }
                        // menu_fenshu is parsed as a double, so a value such as "1.5" is accepted,
                        // the same way the on-screen row at 448 parses it.
                        columnTexts[3] = StringUtils.formatDecimal(bean.getMenuPrice() * Double.parseDouble(bean.getMenuFenshu()) + "");
                        BaseApplication.sunmiPrinterService.printColumnsString(columnTexts, columnWidths, columnAligns, null);
                        // The requirement and the dish note each get their own line, and only when
                        // they are non-empty, followed by a separator after every dish.
                        if (bean.getMenuRequire() != null && !"".equals(bean.getMenuRequire())) {
                            BaseApplication.sunmiPrinterService.printText(bean.getMenuRequire(), null);
                            BaseApplication.sunmiPrinterService.lineWrap(1, null);
                        }
                        if(bean.getBeizhuStr()!=null&&!bean.getBeizhuStr().isEmpty()){
                            BaseApplication.sunmiPrinterService.printText("备注:"+bean.getBeizhuStr(), null);
                            BaseApplication.sunmiPrinterService.lineWrap(1, null);
                        }
                        BaseApplication.sunmiPrinterService.printText(divide2, null);
                    }
                }
            }
            //备注
            BaseApplication.sunmiPrinterService.printText("备注:" + dingDanBean.getRemark(), null);
            BaseApplication.sunmiPrinterService.lineWrap(1, null);

            BaseApplication.sunmiPrinterService.printText(divide1, null);
            BaseApplication.sunmiPrinterService.printText("总金额:" + zongjine + "元", null);
            BaseApplication.sunmiPrinterService.lineWrap(1, null);
            //会员有折扣 才打印折扣
            if ((!huiyuanyouhui.isEmpty()) && (!huiyuanyouhui.equals("无折扣"))) {
                BaseApplication.sunmiPrinterService.printText("会员优惠:" + huiyuanyouhui, null);
                BaseApplication.sunmiPrinterService.lineWrap(1, null);
            }
            //优惠有满减 才打印满减
            if ((!yixuanyouhui.isEmpty()) && (!yixuanyouhui.equals("无优惠"))) {
                BaseApplication.sunmiPrinterService.printText("已选优惠:" + yixuanyouhui, null);
                BaseApplication.sunmiPrinterService.lineWrap(1, null);
            }
            //优惠后金额
            if(rere11.getVisibility()==View.VISIBLE){
                BaseApplication.sunmiPrinterService.printText("优惠后金额:" + youhuihoujineTv.getText().toString().replace("¥", "") + "元", null);
                BaseApplication.sunmiPrinterService.lineWrap(1, null);
            }
            //修改后金额
            if(rere22.getVisibility()==View.VISIBLE){
                BaseApplication.sunmiPrinterService.printText("修改后金额:" + xiugaihoujineTv.getText().toString().replace("¥", "") + "元", null);
                BaseApplication.sunmiPrinterService.lineWrap(1, null);
            }

            BaseApplication.sunmiPrinterService.printText(divide2, null);
            BaseApplication.sunmiPrinterService.printText("实收金额:" + shishoujinge + "元", null);
            BaseApplication.sunmiPrinterService.lineWrap(2, null);
            BaseApplication.sunmiPrinterService.printText("支付方式:", null);
            BaseApplication.sunmiPrinterService.lineWrap(1, null);
            // More than one payment line means a combined payment, so the total is printed first
            // and each part is listed beneath it.
            if (zhifufangshi.size() > 1) {
                BaseApplication.sunmiPrinterService.printText("　组合支付:" + shishoujinge + "元", null);
                BaseApplication.sunmiPrinterService.lineWrap(1, null);
            }
            for (String s : zhifufangshi) {
                BaseApplication.sunmiPrinterService.printText("　|-" + s + "元", null);
                BaseApplication.sunmiPrinterService.lineWrap(1, null);
            }

            if(huiyuan_re.getVisibility()==View.VISIBLE){
                // The member line takes the displayed member name text and passes it through
                // formatPhone before printing.
                BaseApplication.sunmiPrinterService.printText("会员"+StringUtils.formatPhone(huiyuan_tv.getText().toString()), null);
                BaseApplication.sunmiPrinterService.lineWrap(1, null);
            }
            //储值卡余额
            if(chuzhika_re.getVisibility()==View.VISIBLE){
                BaseApplication.sunmiPrinterService.printText("储值卡余额:" + chuzhika_tv.getText().toString(), null);
                BaseApplication.sunmiPrinterService.lineWrap(1, null);
            }
            //订单号
            BaseApplication.sunmiPrinterService.printText("订单号:" + dingdanhao, null);
            BaseApplication.sunmiPrinterService.lineWrap(1, null);
            // The printed payment time is the device clock at reprint time, not a time taken from
            // the order.
            BaseApplication.sunmiPrinterService.printText("支付时间:" + DateUtils.getDate(System.currentTimeMillis() + "", "yyyy-MM-dd HH:mm"), null);
            BaseApplication.sunmiPrinterService.lineWrap(2, null);

            BaseApplication.sunmiPrinterService.printText(divide2, null);
            //桌号
            if(zhuohao.isEmpty()){
                BaseApplication.sunmiPrinterService.printTextWithFont("直接点单", "", 60, null);
            }else{
                BaseApplication.sunmiPrinterService.printTextWithFont(zhuohao, "", 60, null);
            }
        //号牌
        if(!haoPaiStrs.isEmpty()){
            BaseApplication.sunmiPrinterService.lineWrap(2, null);
            BaseApplication.sunmiPrinterService.printTextWithFont("号牌:"+haoPaiStrs, "", 60, null);
        }
        BaseApplication.sunmiPrinterService.lineWrap(4, null);
            return true;
        } catch (Exception e) {

        }
        return false;
    }


    private String[] columnTexts = {"名称", "单价", "数量", "金额"};
    private int[] columnWidths = {4, 2, 2, 2};
    private int[] columnAligns = {0, 0, 0, 0};
    private String divide1 = "================================\n";
    private String divide2 = "--------------------------------\n";


    /**
     * Loads the order for the indentId extra and hands the reply to zhuopai. It is started anew
     * from every onResume.
     */
    class FirstAsync extends BaseAsyncTask {

        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            synchronized (this) {
                // The signature is computed over the map before sign is added, so the signed
                // fields are exactly the base map plus indentId.
                LinkedHashMap<String, String> maps = HttpsUtils.getNewHashMap();
                maps.put("indentId", getIntent().getStringExtra("indentId"));
                String sign = MD5Utils.getVerify(maps);
                maps.put("sign", sign);
                String json = HttpsUtils.postAsyn("?r=merchantAdd/IndentInfo", maps, ShouYinDeatilsActivity.this.context);
                L.e(json);
                return json;

            }
        }

        @Override
        public void AfterTask(String data) {
            // A null parse result leaves the screen unchanged. The reply's message is itself a
            // JSON string, which is parsed a second time into DingDanBean.
            IndentInfoBean firstBean = JsonUtils.parseObject(ShouYinDeatilsActivity.this.context, data, IndentInfoBean.class);
            if (firstBean != null) {
                bean = new BFragmentBean.DataBean();
                bean.setMessage(firstBean.getData().getMessage());
                bean.setRole(firstBean.getData().getRole()+"");
                bean.setCname(firstBean.getData().getCname());
                bean.setOrderTime(firstBean.getData().getOrderTime());
                L.e(firstBean.getData().getMessage());
                dingDanBean = JsonUtils.parseObjectNative(ShouYinDeatilsActivity.this.context, firstBean.getData().getMessage(), DingDanBean.class);
                refundDataBean=firstBean.getData().getRefundData();
                // zhuopai runs only after both beans are assigned, because it reads both of them.
                zhuopai();
                try {
                    // A refund priced above zero shows its type and amount and hides the refund
                    // button, so an order can be refunded only once from here. A missing or
                    // unparseable price hides the row.
                    if(refundDataBean!=null&&Double.parseDouble(refundDataBean.getPrice())>0){
                        tuikuang_rere.setVisibility(View.VISIBLE);
                        tuikuang_tv.setText(refundDataBean.getType_name()+"(¥"+refundDataBean.getPrice()+")");
                        tuikuang_btn.setVisibility(View.GONE);
                    }else{
                        tuikuang_rere.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    tuikuang_rere.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Asks the server to print the receipt, used only when local printing in daYin fails. It sends
     * pointKey, indentId and the menu_order_belong extra under the name menuOrderBelong, signed
     * like FirstAsync.
     */
    class XiaoPiaotAsync extends BaseAsyncTask {
        public XiaoPiaotAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> maps = HttpsUtils.getNewHashMap();
            maps.put("pointKey", getIntent().getStringExtra("pointKey"));
            maps.put("indentId", getIntent().getStringExtra("indentId"));
            maps.put("menuOrderBelong", getIntent().getStringExtra("menu_order_belong"));
            String sign = MD5Utils.getVerify(maps);
            maps.put("sign", sign);
            String json = HttpsUtils.postAsyn("?r=red/PrinterDone", maps, ShouYinDeatilsActivity.this.context);
            return json;
        }

        @Override
        public void AfterTask(String data) {
            L.e(data);
            // An empty reply is only logged. A reply that parses as a BaseBean shows a toast
            // saying it was sent to the cashier printer, and anything else logs 数据为空.
            if (!data.equals("")) {
                BaseBean bean = JsonUtils.parseObject(ShouYinDeatilsActivity.this.context, data, BaseBean.class);
                if (bean != null) {
                    T.showShort(ShouYinDeatilsActivity.this.context, "已发送至收银打票机");
                } else {
                    L.e("数据为空");
                }
            }
        }
    }
    //---小票---end----
}
