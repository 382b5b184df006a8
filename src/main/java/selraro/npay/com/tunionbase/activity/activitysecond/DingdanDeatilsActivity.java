/*
 * Shows the details of one order and lets staff print a receipt, ask for an electronic invoice or
 * start a refund. Each onResume starts FirstAsync, which parses the order into bean and
 * dingDanBean. It then starts DianZiFaPiaoCheckAsync and calls xiaDan, which fills the views,
 * rebuilds the log list and finally starts DaYinAsync to load the print data into
 * dingDanXiangQingBeanSecond. The menu dialog's print action calls daYin, which reads many values
 * back from the filled views and falls back to XiaoPiaotAsync when the local printer cannot be
 * used. xiaDan must therefore run before printing or refunding, and daYin waits for DaYinAsync to
 * finish.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.CaiPingBeanSecond;
import selraro.npay.com.tunionbase.activity.bean.DaYinBean;
import selraro.npay.com.tunionbase.activity.bean.DianZiFaPiaoBean;
import selraro.npay.com.tunionbase.activity.bean.DingDanBean;
import selraro.npay.com.tunionbase.activity.bean.DingDanXiangQingBeanSecond;
import selraro.npay.com.tunionbase.activity.bean.IndentInfoBean;
import selraro.npay.com.tunionbase.mainfragment.bean.BFragmentBean;
import selraro.npay.com.tunionbase.mainfragment.fragment.KongZhiTaiFragment;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.DaYinUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

/**
 * State is split between the bound views and the fields below, which are filled by the background
 * tasks. daYin and tuikuang_btn read amounts back from view text rather than from the parsed
 * order, so any change to how xiaDan formats a view also changes what gets printed or sent to the
 * refund screen.
 */
public class DingdanDeatilsActivity extends BaseActivity {
    @BindView(R.id.details_tv_1) TextView detailsTv1;
    @BindView(R.id.gaijiafangshi_tv) TextView gaijiafangshi_tv;
    @BindView(R.id.details_tv_2) TextView detailsTv2;
    @BindView(R.id.details_tv_5) TextView detailsTv5;
    @BindView(R.id.details_tv_4) TextView detailsTv4;
    @BindView(R.id.details_tv_6) TextView detailsTv6;
    @BindView(R.id.details_tv_7) TextView detailsTv7;
    @BindView(R.id.details_tv_8) TextView detailsTv8;
    @BindView(R.id.details_tv_9) TextView detailsTv9;
    @BindView(R.id.details_tv_10) TextView detailsTv10;
    @BindView(R.id.beizhu) TextView beizhu;
    @BindView(R.id.details_tv_9999) TextView detailsTv9999;
    @BindView(R.id.details_tv_999) TextView detailsTv999;
    @BindView(R.id.details_tv_77) TextView detailsTv77;
    @BindView(R.id.details_tv_youhui) TextView detailsTvYouhui;
    @BindView(R.id.details_tv_youhui_tv) TextView detailsTvYouhuiTv;
    @BindView(R.id.details_tv_youhui_zhekou) TextView detailsTvYouhuiZhekou;
    @BindView(R.id.details_tv_youhui_zhekou_tv) TextView detailsTvYouhuiZhekouTv;
    @BindView(R.id.chuzhika_tv) TextView chuzhika_tv;
    @BindView(R.id.jifen_tv) TextView jifen_tv;
    @BindView(R.id.huiyuan_tv) TextView huiyuan_tv;
    @BindView(R.id.huiyuan_re) RelativeLayout huiyuan_re;
    @BindView(R.id.chuzhika_re) RelativeLayout chuzhika_re;
    @BindView(R.id.jifen_re) RelativeLayout jifen_re;
    @BindView(R.id.caozuoyuan_tv) TextView caozuoyuan_tv;
    @BindView(R.id.xiadanshijian_tv) TextView xiadanshijian_tv;
    @BindView(R.id.cai_lin) LinearLayout cai_lin;
    @BindView(R.id.heji_tv) TextView heji_tv;
    @BindView(R.id.textView5) TextView textView5;
    @BindView(R.id.totle_price_tv) TextView totlePriceTv;
    @BindView(R.id.sc) ScrollView sc;
    @BindView(R.id.zhifufangshi_bbb) LinearLayout zhifufangshi_bbb;
    @BindView(R.id.zhifufangshi_aaa) LinearLayout zhifufangshi_lin;
    @BindView(R.id.textView_bbb) TextView textView_bbb;
    @BindView(R.id.haopai_tv) TextView haopai_tv;
    @BindView(R.id.tuikuang_tv) TextView tuikuang_tv;

    /**
     * These are receipt values that daYin copies from the views' text just before printing, with
     * the ¥ sign removed. They are display strings, not numbers parsed from the order.
     * tuikuang_btn also overwrites shishoujinge.
     */
    String zongjine = "";
    String huiyuanyouhui = "";
    String yixuanyouhui = "";
    String shishoujinge = "";
    String dingdanhao = "";
    String querenma = "";
    String zhuohao = "";
    /**
     * Holds the payment lines for the printed receipt, rebuilt on every daYin call. tuikuang_btn
     * declares a local list with the same name, so it never touches this field.
     */
    ArrayList<String> zhifufangshi = new ArrayList<>();
    /**
     * Column headers, relative widths and alignment codes passed to printColumnsString. daYin
     * reassigns all three for the item table and again for the two-column totals. The values
     * therefore carry over between print sections and between prints, which is why daYin resets
     * them at the start.
     */
    private String[] str1s = new String[]{"名称", "单价", "数量", "金额"};
    private int[] str2s = new int[]{4, 2, 2, 2};
    private int[] str3s = new int[]{0, 0, 0, 0};
    /**
     * These are the separator lines printed between receipt sections; each ends in a newline so
     * the next text starts on a fresh line.
     */
    private String divide1 = "================================\n";
    private String divide2 = "--------------------------------\n";

    @BindView(R.id.lin_4) LinearLayout lin_4;
    @BindView(R.id.lin_5) LinearLayout lin_5;
    @BindView(R.id.lin_renshu) LinearLayout lin_renshu;
    @BindView(R.id.xiugaihoujine_tv) TextView xiugaihoujine_tv;
    @BindView(R.id.youhuihoujine_tv) TextView youhuihoujine_tv;
    @BindView(R.id.rere11) RelativeLayout rere11;
    @BindView(R.id.rere22) RelativeLayout rere22;
    @BindView(R.id.rere33) RelativeLayout rere33;
    @BindView(R.id.tuikuang_btn) TextView tuikuang_btn;
    @BindView(R.id.tuikuang_rere) RelativeLayout tuikuang_rere;
    private final static String JIFEN = "7";
    /**
     * Built by FirstAsync from the response's top-level data. xiaDan reads its order time and
     * operator name, so it must be set before xiaDan runs.
     */
    BFragmentBean.DataBean bean;
    @BindView(R.id.renshu_tv) TextView renshuTv;

    /**
     * Print data loaded by DaYinAsync. It stays null until that request parses successfully, and
     * daYin refuses to print while it is null.
     */
    DingDanXiangQingBeanSecond dingDanXiangQingBeanSecond = null;


    /**
     * Builds the payment breakdown sent to the refund screen, with each entry written as
     * "name:amount:attr". Later steps clear the list, so precedence runs from lowest to highest:
     * the single type name, then the sub-payments, then the attr 2 or 3 override. For example, a
     * type name containing 储值卡 with a displayed total of ¥30.00 gives one entry ending in
     * ":30.00:4".
     */
    @OnClick({R.id.tuikuang_btn})
    void tuikuang_btn() {
        ArrayList<String> zhifufangshi = new ArrayList<>();
        // The amount comes from the displayed total with the ¥ sign stripped, so xiaDan must
        // already have filled totlePriceTv. This line also overwrites the shared shishoujinge
        // field.
        shishoujinge = totlePriceTv.getText().toString().replace("¥", "");
        if (dingDanBean.getTypeName() != null) {
            // Stored-value card payments are tagged with attr 4 whatever the order's own
            // zhifu_attr is.
            if (dingDanBean.getTypeName().contains("储值卡")) {
                zhifufangshi.add(dingDanBean.getTypeName() + ":" + shishoujinge+":4");
            } else {
                zhifufangshi.add(dingDanBean.getTypeName() + ":" + shishoujinge+":"+dingDanBean.getZhifu_attr());

            }
            // For a split payment, the sub-payments replace the single entry, each with its own
            // formatted price and attr. The same card rule applies to each of them.
            if (dingDanBean.getSubIndents().size() > 0) {
                zhifufangshi.clear();
                for (DingDanBean.SubIndentsBean subIndentsBean : dingDanBean.getSubIndents()) {

                    if (subIndentsBean.getType_name().contains("储值卡")) {
                        zhifufangshi.add(subIndentsBean.getType_name() + ":" +
                                StringUtils.formatDecimal(subIndentsBean.getPrice())+":4");

                    } else {
                        zhifufangshi.add(subIndentsBean.getType_name() + ":" +
                                StringUtils.formatDecimal(subIndentsBean.getPrice())+":"+subIndentsBean.getZhifu_attr());

                    }


                }
            }
        }
        // Attr values "2" and "3" discard everything above and leave one fixed-label entry for the
        // full amount. This check runs even when the type name is null.
        if ("2".equals(dingDanBean.getZhifu_attr())) {
            zhifufangshi.clear();
            zhifufangshi.add("HPOS支付:" + shishoujinge+":2");
        } else if ("3".equals(dingDanBean.getZhifu_attr())) {
            zhifufangshi.clear();
            zhifufangshi.add("现金支付:" + shishoujinge+":3");
        }

        // The refundable amount sent is the displayed total, which is the same value as
        // shishoujinge at this point.
        Intent in = new Intent(this, TuiKuangActivity.class);
        in.putExtra("code", dingDanBean.getCode());
        in.putExtra("ketuikuangjine", totlePriceTv.getText().toString().replace("¥", ""));
        in.putExtra("zhifufangshiList", zhifufangshi);
        in.putExtra("indentId", getIntent().getStringExtra("indentId"));

        startActivity(in);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_dingdan_details;
    }

    @Override
    public void initView() {
        // Shows the back button on the left of the title bar.
        tv_left.setVisibility(View.VISIBLE);

        // The inflater must exist before addView and showRightDialog use it. Both are reached only
        // after a network response, so setting it here is early enough.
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
     * Reloads the order every time the screen comes back, for example after returning from the
     * refund screen. Refund state, logs and totals are therefore rebuilt from fresh data each
     * time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        new FirstAsync(this).execute();
        // Scrolls to the top right away. The request above is still pending at this point, so the
        // scroll happens before the views are refilled.
        sc.fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * The parsed order, set by FirstAsync. It is null until the first response parses, so the
     * refund button, the dialog actions and xiaDan all depend on that response having arrived.
     */
    DingDanBean dingDanBean;
    /**
     * Refund info from the same response. It is passed unchanged as an extra to the refund detail
     * screen, and FirstAsync uses it to decide whether the refund row is visible.
     */
    IndentInfoBean.DataBean.RefundDataBean refundDataBean = null;

    /**
     * Fills every view from dingDanBean and bean, rebuilds the log list, wires the menu and
     * refund-detail clicks, then starts DaYinAsync. cai_lin is cleared before logs are added, so
     * repeated resumes do not duplicate entries.
     */
    void xiaDan() {


        // The screen title comes from the launching intent's "title" extra.
        titletext.setText(getIntent().getStringExtra("title"));
//会员优惠 折扣优惠
        try {
            if (Double.parseDouble(dingDanBean.getDiscount()) <= 0 ||
                    Double.parseDouble(dingDanBean.getDiscount()) >= 100) {
                detailsTvYouhuiZhekouTv.setText("无折扣");
            } else {
                detailsTvYouhuiZhekouTv.setText(StringUtils.formatDecimalTwo(dingDanBean.getDiscount()) + "折");
            }
//已选优惠
            if (Double.parseDouble(dingDanBean.getYouhui()) > 0) {
                L.e(dingDanBean.getDiscount());
                L.e(dingDanBean.getMan());
                // When discount equals man, only the offer amount is shown. Otherwise a threshold
                // offer is worded either as a rate (when offset_amount is "0") or as an amount
                // off; for example, man 100 and youhui 10 gives "满100减10".
                if (dingDanBean.getDiscount().equals(dingDanBean.getMan())) {
                    detailsTvYouhuiTv.setText("¥" + dingDanBean.getYouhui());

                } else {
                    if (dingDanBean.getBcInfo() != null &&
                            dingDanBean.getBcInfo().getOffset_amount() != null &&
                            dingDanBean.getBcInfo().getOffset_amount().equals("0"))
                        detailsTvYouhuiTv.setText("满" + dingDanBean.getMan() + "打" + StringUtils.formatDecimalTwo(dingDanBean.getBcInfo().getDiscount()) + "折");
                    else
                        detailsTvYouhuiTv.setText("满" + dingDanBean.getMan() + "减" + dingDanBean.getYouhui());
                }

            } else {
                detailsTvYouhuiTv.setText("无优惠");
            }
            // A gcId other than "0" whose menu id list is non-empty replaces the offer text with
            // the diyong data's name followed by its offset.
            if (!dingDanBean.getGcId().equals("0")) {

                if (dingDanBean.getBcInfo().getMenu_ids().length() > 0)
                    detailsTvYouhuiTv.setText(dingDanBean.getBcInfo().getDiyongData().getName()
                            + dingDanBean.getBcInfo().getDiyongData().getOffset());
            }
        } catch (Exception e) {
            detailsTvYouhui.setVisibility(View.GONE);
            detailsTvYouhuiTv.setVisibility(View.GONE);
            detailsTvYouhuiZhekou.setVisibility(View.GONE);
            detailsTvYouhuiZhekouTv.setVisibility(View.GONE);
        }
//会员名称
        if (dingDanBean.getGuestName() != null && !dingDanBean.getGuestName().isEmpty()) {
            huiyuan_re.setVisibility(View.VISIBLE);
            huiyuan_tv.setText(dingDanBean.getGuestName());
        }

//        储值卡余额
        if (dingDanBean.getAfter() != null && !dingDanBean.getAfter().isEmpty()) {
            chuzhika_re.setVisibility(View.VISIBLE);
            chuzhika_tv.setText("¥" + StringUtils.formatDecimal("" + dingDanBean.getAfter()) + "(消费后)");
        }
//        积分
        if (dingDanBean.getAfterScore() != null && !dingDanBean.getAfterScore().isEmpty()) {
            jifen_re.setVisibility(View.VISIBLE);
            jifen_tv.setText(dingDanBean.getAfterScore() + "(消费后)");
        }


        // The amount receivable is actually_pay plus diyong; if either fails to parse, total_price
        // is used instead. For example, actually_pay 45 and diyong 5 display as ¥50 after
        // formatDecimal.
        Double s = 0.0;
        //应收金额
        try {
            s = Double.parseDouble(dingDanBean.getActually_pay()) + Double.parseDouble(dingDanBean.getDiyong());
        } catch (Exception e) {
            s = Double.parseDouble(dingDanBean.getTotal_price());
        }
        totlePriceTv.setText("¥" + StringUtils.formatDecimal("" + s));


        detailsTv1.setText(dingDanBean.getShop_name());
        // daYin later reads this view back as zongjine, the receipt's total amount.
        detailsTv7.setText("¥" + StringUtils.formatDecimal(dingDanBean.getTotal_price()));
        heji_tv.setText("合计: ¥" + StringUtils.formatDecimal(dingDanBean.getTotal_price()));

        detailsTv8.setText(dingDanBean.getZhuohao());
        detailsTv9.setText("" + dingDanBean.getDo_code());
        detailsTv10.setText(dingDanBean.getUpdate_time());
        detailsTv77.setVisibility(View.INVISIBLE);
        // Both branches set the same label: pay_method "0" picks the first label and any other
        // value picks the second. Only the amount row's visibility and text differ between them.
        if (Double.parseDouble(dingDanBean.getActually_pay()) > 0) {

            textView5.setText("0".equals(dingDanBean.getPay_method()) ? "微信　" : "支付宝　");
            detailsTv77.setVisibility(View.VISIBLE);
            detailsTv77.setText("¥" + StringUtils.formatDecimal(dingDanBean.getActually_pay()));

        } else {
            textView5.setText("0".equals(dingDanBean.getPay_method()) ? "微信　" : "支付宝　");
            detailsTv77.setVisibility(View.GONE);
            detailsTv77.setText("¥0.0");
        }

        // A non-null type name overrides that label. With sub-payments the label becomes a joined
        // list such as "name 20.00|name 10.00", and the separate amount row is hidden.
        if (dingDanBean.getTypeName() != null) {
            textView5.setText(dingDanBean.getTypeName());
            if (dingDanBean.getSubIndents().size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (DingDanBean.SubIndentsBean subIndentsBean :
                        dingDanBean.getSubIndents()) {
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

        // A negative actually_pay hides both the payment label and the amount row.
        if (Double.parseDouble(dingDanBean.getActually_pay()) < 0) {

            textView5.setVisibility(View.GONE);
            detailsTv77.setVisibility(View.GONE);
        }

        // The try covers orders that have no zhifu_attr, which only logs. Attr 2 or 3 swaps the
        // normal payment row for a single fixed label.
        try {
            if (dingDanBean.getZhifu_attr().equals("2")) {
                textView_bbb.setText("HPOS支付");
                zhifufangshi_lin.setVisibility(View.GONE);
                zhifufangshi_bbb.setVisibility(View.VISIBLE);
            } else if (dingDanBean.getZhifu_attr().equals("3")) {
                textView_bbb.setText("现金支付");
                zhifufangshi_lin.setVisibility(View.GONE);
                zhifufangshi_bbb.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            L.e("老数据 没有这个字段");

        }
        // An empty remark shows as 无.
        beizhu.setText(dingDanBean.getRemark().equals("") ? "无" : dingDanBean.getRemark());
        detailsTv9999.setText(dingDanBean.getCode());


        // The people row is shown first and hidden again when the count is null or empty. daYin
        // prints the count only while this row is visible.
        try {
            lin_renshu.setVisibility(View.VISIBLE);
            renshuTv.setText(dingDanBean.getPeopleNum()+"人");
            if(dingDanBean.getPeopleNum() == null || "".equals(dingDanBean.getPeopleNum())){
                lin_renshu.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            lin_renshu.setVisibility(View.GONE);
        }
//显示改价方式
        try {


            // The price-change row appears when discount or youhui is positive. A discount of
            // exactly 100 with youhui 0 hides it again, matching the full-price case above.
            if (Double.parseDouble(dingDanBean.getDiscount()) > 0 ||
                    Double.parseDouble(dingDanBean.getYouhui()) > 0) {

                rere11.setVisibility(View.VISIBLE);
            } else {
                rere11.setVisibility(View.GONE);

            }
            if (Double.parseDouble(dingDanBean.getDiscount()) == 100
                    && Double.parseDouble(dingDanBean.getYouhui()) == 0) {
                rere11.setVisibility(View.GONE);
            }


            // A non-zero before_actually shows both amount rows. daYin prints its price-change
            // section only while rere33 is visible, so this check also controls the receipt.
            if (Double.parseDouble(dingDanBean.getBefore_actually()) != 0) {
                rere22.setVisibility(View.VISIBLE);
                rere33.setVisibility(View.VISIBLE);
            } else {
                rere22.setVisibility(View.GONE);
                rere33.setVisibility(View.GONE);

            }
            // d is actually_pay + diyong + molin. The after-offer amount is d minus
            // before_actually, and the after-change amount is d minus molin. For example,
            // actually_pay 80, diyong 0, molin 0.5 and before_actually −10 give d 80.5,
            // after-offer 90.5 and after-change 80.
            Double d = Double.parseDouble(dingDanBean.getActually_pay())
                    + Double.parseDouble(dingDanBean.getDiyong())
                    + Double.parseDouble(dingDanBean.getMolin());
            youhuihoujine_tv.setText("¥" + StringUtils.formatDecimal(d - Double.parseDouble(dingDanBean.getBefore_actually())));
            xiugaihoujine_tv.setText("¥" + StringUtils.formatDecimal(d - Double.parseDouble(dingDanBean.getMolin())));
            StringBuilder sb = new StringBuilder();
            // Action type 1 and type 3 show before_actually negated, type 4 shows it as is, and
            // type 2 shows a rate. Any other type leaves the text empty unless molin adds to it.
            if (dingDanBean.getActionType().equals("1")) {
                sb.append("抹零" + StringUtils.formatDecimal(Double.parseDouble(dingDanBean.getBefore_actually()) * -1));
            } else if (dingDanBean.getActionType().equals("2")) {
                L.e("折扣--" + d / (d - Double.parseDouble(dingDanBean.getBefore_actually())) * 10);

                // For type 2 the no_vip_price part is left out of the rate: (d − noVip) / (d −
                // before_actually − noVip) × 10. For example, d 80, noVip 0 and before_actually
                // −20 give 80 / 100 × 10 = 8折. A missing or unparsable no_vip_price counts as 0.
                double noVipPrice = 0.0;
                try {
                    noVipPrice = Double.parseDouble(dingDanBean.getNo_vip_price());
                } catch (Exception e) {
                }
                sb.append(StringUtils.formatDecimalZheKou((d - noVipPrice)
                        / (d - Double.parseDouble(dingDanBean.getBefore_actually()) - noVipPrice) * 10 + "") + "折");
            } else if (dingDanBean.getActionType().equals("3")) {
                sb.append("减" + StringUtils.formatDecimal(Double.parseDouble(dingDanBean.getBefore_actually()) * -1));
            } else if (dingDanBean.getActionType().equals("4")) {
                sb.append("加" +
                        StringUtils.formatDecimal(Double.parseDouble(dingDanBean.getBefore_actually())));
            }
            // A positive molin is appended after a "|" when the text already has content, or
            // stands alone otherwise.
            if (Double.parseDouble(dingDanBean.getMolin()) > 0) {
                if (!sb.toString().isEmpty()) {
                    sb.append("|");
                }
                sb.append("抹零" + dingDanBean.getMolin());
            }
            gaijiafangshi_tv.setText(sb.toString());
        } catch (Exception e) {
            // Any parse failure in this block hides all three change rows, so daYin's price-change
            // section is skipped as well.
            L.e(Log.getStackTraceString(e));
            rere11.setVisibility(View.GONE);
            rere22.setVisibility(View.GONE);
            rere33.setVisibility(View.GONE);
        }

        // Order time comes from bean, with dingDanBean's update_time as the fallback when it is
        // null or empty.
        if (bean.getOrderTime() != null && !bean.getOrderTime().isEmpty()) {
            xiadanshijian_tv.setText(bean.getOrderTime());
        } else {
            xiadanshijian_tv.setText(dingDanBean.getUpdate_time());
        }
        if (bean.getCname() == null) {
            caozuoyuan_tv.setText("");
        } else {
            caozuoyuan_tv.setText(bean.getCname());
        }

        // Old log views are cleared first. haoPaiStrs is reset here because it is rebuilt by
        // joining every log's haopai with commas, and daYin prints it.
        cai_lin.removeAllViews();
        haoPaiStrs = "";
        for (DingDanBean.LogsBean bb : dingDanBean.getLogs()) {
            addView(bb);
            if (!bb.getHaopai().isEmpty()) {
                if (haoPaiStrs.isEmpty()) {
                    haoPaiStrs = bb.getHaopai();
                } else {
                    haoPaiStrs = haoPaiStrs + "," + bb.getHaopai();

                }
            }
        }

        if (haoPaiStrs.isEmpty()) {
            haopai_tv.setText("无");
        } else {
            haopai_tv.setText(haoPaiStrs);
        }


        // Shows the "···" button that opens the action dialog. The listener is reassigned on every
        // xiaDan call.
        tv_right.setText("···");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRightDialog();

            }
        });


        // Opens the refund detail screen with the refund data, shop name and order id. The row
        // itself is shown or hidden by FirstAsync after this method returns.
        tuikuang_rere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(context, TuiKuangDeatilsActivity.class);
                in.putExtra("refundData", refundDataBean);

                in.putExtra("shopName", dingDanBean.getShop_name());
                in.putExtra("indentId", getIntent().getStringExtra("indentId"));

                startActivity(in);
            }
        });

        // Refund button visibility follows the "tuikuan" role check. FirstAsync may change it
        // again right after xiaDan returns, depending on the refund status.
        if (KongZhiTaiFragment.checkRole("tuikuan")) {
            tuikuang_btn.setVisibility(View.VISIBLE);
        } else {
            tuikuang_btn.setVisibility(View.GONE);
        }
        // Print data is requested only after the views are filled, so printing stays unavailable
        // until this second request completes.
        new DaYinAsync(this).execute();

    }

    LayoutInflater layoutInflater;

    Dialog dialog;
    String haoPaiStrs;

    /**
     * Inflates one log entry, adds a row for each of its items, and appends the entry to cai_lin.
     * An exception in the item loop is logged and stops the remaining items, but the entry is
     * still added with the rows built so far.
     */
    private void addView(DingDanBean.LogsBean bb) {
        View vi = layoutInflater.inflate(R.layout.dingdan_item, null);
        TextView tv1 = vi.findViewById(R.id.tv1);
        TextView tv2 = vi.findViewById(R.id.tv2);
        TextView tv3 = vi.findViewById(R.id.tv3);
        TextView tv_all_beizhu = vi.findViewById(R.id.tv_all_beizhu);
        LinearLayout item_lin = vi.findViewById(R.id.item_lin);
        FrameLayout heji_fr = vi.findViewById(R.id.heji_fr);
        TextView heji_tv = vi.findViewById(R.id.heji_tv);
        FrameLayout jiezhang_fr = vi.findViewById(R.id.jiezhang_fr);
        TextView jiezhang_tv = vi.findViewById(R.id.jiezhang_tv);

        // A checkout log shows the order's total price in its total frame.
        if (bb.getAction().contains("结账")) {
            heji_fr.setVisibility(View.VISIBLE);
            heji_tv.setText("¥" + StringUtils.formatDecimal(dingDanBean.getTotal_price()));
        }
        tv1.setText(bb.getAction());
        // A cancelled action's title is shrunk to two thirds of its current pixel size; for
        // example, 36px becomes 24px.
        if (bb.getAction().contains("撤销")) {
            tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv1.getTextSize() / 3 * 2);
        }
        tv2.setText(bb.getTime());

        // An operator log shows role, name and a formatted mobile. Any other role shows the
        // customer's mobile, and falls back to their name when the mobile is empty.
        if (bb.getRole().equals("操作员")) {
            tv3.setText(bb.getRole() + ":" + bb.getCname() + " " + StringUtils.formatPhoneEnd(bb.getMobile()));
        } else {
            tv3.setText("客户:" + bb.getMobile());

            if (bb.getMobile().isEmpty()) {
                tv3.setText("客户:" + bb.getCname() + " " + StringUtils.formatPhoneEnd(bb.getMobile()));
            }
        }
        // The 外带 tag is added only to logs whose action has no 退 in it, and only when is_takeout
        // is "1".
        if (bb.getAction().indexOf("退") == -1) {
            if (bb.getIs_takeout().equals("1")) {
                tv3.setText(tv3.getText().toString() + " 外带");
            }
        }


        try {


            // An item with a zero count and no old count is skipped. A zero count that has an old
            // count still renders, and in checkout logs it is later styled as removed.
            for (DingDanBean.LogsBean.MenuListBeanX.MenuListBean item : bb.getMenuList().getMenuList()) {
                if (item.getOldFenshu() == null) {
                    if (item.getMenuFenshu().equals("0")) {
                        continue;
                    }
                }

                View vii = layoutInflater.inflate(R.layout.dingdan_item_2, null);
                TextView tv1Item = vii.findViewById(R.id.tv1);
                TextView tv2Item = vii.findViewById(R.id.tv2);
                TextView tv3Item = vii.findViewById(R.id.tv3);
                TextView price = vii.findViewById(R.id.price);
                TextView tv_beizhu = vii.findViewById(R.id.tv_beizhu);
                TextView tv_taocan = vii.findViewById(R.id.tv_taocan);
                TextView price_zhekou = vii.findViewById(R.id.price_zhekou);
                //退单
                LinearLayout tuidan_lin = vii.findViewById(R.id.tuidan_lin);
                TextView tuidan_tv2 = vii.findViewById(R.id.tuidan_tv2);
                //改价

                LinearLayout gaijia_lin = vii.findViewById(R.id.gaijia_lin);
                TextView gaijia_tv1 = vii.findViewById(R.id.gaijia_tv1);
                TextView gaijia_tv2 = vii.findViewById(R.id.gaijia_tv2);

                LinearLayout shangchu_line = vii.findViewById(R.id.shangchu_line);


                // Items in a refund log get the removed-line mark, a muted price colour and the
                // refund reason.
                if ("退单".equals(bb.getAction())) {
                    shangchu_line.setVisibility(View.VISIBLE);
                    price.setTextColor(getResources().getColor(R.color.ziti_1));

                    tuidan_lin.setVisibility(View.VISIBLE);
                    tuidan_tv2.setText(item.getMenuPriceRemarkDel());
                } else {
                    shangchu_line.setVisibility(View.GONE);
                }

                tv1Item.setText(item.getMenuName());


                // An empty requirement hides its text view. A null requirement does not equal ""
                // here, so it is set as the text instead.
                if ("".equals(item.getMenuRequire())) {
                    tv2Item.setVisibility(View.GONE);
                } else {
                    tv2Item.setText(item.getMenuRequire());
                }
                // The line price is count × unit price; for example, 2 × 12.5 gives ¥25 after
                // formatDecimal. A count that is not a number throws and ends this log's item
                // loop.
                price.setText("¥" + StringUtils.formatDecimal(Double.parseDouble(item.getMenuFenshu()) * item.getMenuPrice()));
                tv3Item.setText("x " + item.getMenuFenshu());


                // A weight, when present, replaces the count text: it is divided by 1000 and shown
                // with a kg suffix. For example, 1500 becomes 1.5 before formatDecimalThree
                // formats it.
                if (item.getWeight() != null && !item.getWeight().isEmpty()) {
                    String weight = StringUtils.formatDecimalThree((Double.parseDouble(item.getWeight()) / 1000) + "") + "kg";
                    tv3Item.setText(weight);
                }


                //备注
                if (item.getBeizhuStr() != null && !item.getBeizhuStr().isEmpty()) {
                    tv_beizhu.setVisibility(View.VISIBLE);
                    tv_beizhu.setText("备注:" + item.getBeizhuStr());
                } else {
                    tv_beizhu.setVisibility(View.GONE);
                }
                //改价逻辑===============================
                if (!DaZheZengSongActivity.haveGaiJia
                        (item.getMenuPriceDiscount(), item.getMenuPriceChange()
                                , StringUtils.formatDecimal(Double.parseDouble(item.getMenuFenshu()) * item.getMenuPrice())
                        )
                        .isEmpty()) {

                    price.setTextColor(getResources().getColor(R.color.ziti_1));
                    price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    price.getPaint().setAntiAlias(true);//防止锯齿
                    price_zhekou.setVisibility(View.VISIBLE);
                    price_zhekou.setText("¥" + DaZheZengSongActivity.haveGaiJia(item.getMenuPriceDiscount(), item.getMenuPriceChange(), StringUtils.formatDecimal(Double.parseDouble(item.getMenuFenshu()) * item.getMenuPrice())));

                    gaijia_lin.setVisibility(View.VISIBLE);
                    gaijia_tv1.setText(DaZheZengSongActivity.haveGaiJiaName(item.getMenuPriceDiscount(), item.getMenuPriceChange()));
                    gaijia_tv2.setText(DaZheZengSongActivity.haveGaiJiaNum(item.getMenuPriceDiscount(), item.getMenuPriceChange())
                            + item.getMenuPriceRemark());
                }

                // A zero-count item never shows change details, even if haveGaiJia returned a
                // value.
                if (item.getMenuFenshu().equals("0")) {
                    gaijia_lin.setVisibility(View.GONE);
                    price_zhekou.setVisibility(View.GONE);
                }
                //改价逻辑===============================


                //处理会员价
                if (bb.getAction().contains("结账")) {
                    jiezhang_fr.setVisibility(View.VISIBLE);
                    if (item.getMenuFenshu().equals("0")) {
                        shangchu_line.setVisibility(View.VISIBLE);
                        price.setTextColor(getResources().getColor(R.color.ziti_1));

                        tuidan_lin.setVisibility(View.VISIBLE);

                        tuidan_tv2.setText(item.getMenuPriceRemarkDel());
                    }
                    if (bb.getRole().equals("操作员") && bb.getGuestInfo().getGuestMobile().isEmpty()) {
                        jiezhang_tv.setText("结账会员: 未登录");
                    } else {
                        jiezhang_tv.setText("结账会员: " + bb.getGuestInfo().getGuestMobile() + "  " + bb.getGuestInfo().getGuestLevelName());
                    }

                    // Member pricing applies only when no item-level change exists and
                    // menuPriceVip is set. The original total is struck through and VIP price ×
                    // count is shown with the member icon; for example, price 20, VIP 18 and count
                    // 2 show ¥40 struck and ¥36. Here the count must parse as an integer,
                    // otherwise the exception ends this log's item loop.
                    if (DaZheZengSongActivity.haveGaiJia
                            (item.getMenuPriceDiscount(), item.getMenuPriceChange(), StringUtils.formatDecimal(Double.parseDouble(item.getMenuFenshu()) * item.getMenuPrice())
                            ).isEmpty()) {
                        if (item.getMenuPriceVip() != null && !item.getMenuPriceVip().isEmpty()) {
                            if (Integer.parseInt(item.getMenuFenshu()) != 0) {
                                String price2 = StringUtils.formatDecimal(item.getMenuPrice() * Integer.parseInt(item.getMenuFenshu()));
                                price.setTextColor(getResources().getColor(R.color.ziti_1));
                                price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                price.getPaint().setAntiAlias(true);//防止锯齿
                                price.setVisibility(View.VISIBLE);
                                price.setText("¥" + price2);


                                //会员价处理
                                Drawable drawable = getResources().getDrawable(R.drawable.ic_huiyuan);
                                // setCompoundDrawables draws nothing unless the drawable has
                                // bounds, so they are set here to the two dimension resources.
                                drawable.setBounds(0,
                                        0,
                                        (int) getResources().getDimension(R.dimen.dimen_50_dip),
                                        (int) getResources().getDimension(R.dimen.dimen_26_dip));

                                price_zhekou.setCompoundDrawables(drawable, null, null, null);
                                price_zhekou.setVisibility(View.VISIBLE);
                                price_zhekou.setText("¥" + StringUtils.formatDecimal(Double.parseDouble(item.getMenuPriceVip()) * Integer.parseInt(item.getMenuFenshu())));
                            }
                        }
                    }
                }


                //获取套餐内容

                try {
                    StringBuilder sb = new StringBuilder();
                    for (DingDanBean.LogsBean.MenuListBeanX.MenuListBean.MenuSetInfoBean menuSetInfoBean :
                            item.getMenuSetInfo()
                    ) {
                        if (!sb.toString().isEmpty()) {
                            sb.append("\n");
                        }
                        sb.append("　-");
                        sb.append(menuSetInfoBean.getMenuName());
                        if (!menuSetInfoBean.getMenuRequire().isEmpty()) {
                            sb.append("(" + menuSetInfoBean.getMenuRequire() + ")");
                        }
                        sb.append("  x" + menuSetInfoBean.getMenuFenshu());
                    }

                    if (!sb.toString().isEmpty()) {
                        tv_taocan.setVisibility(View.VISIBLE);
                        tv_taocan.setText(sb.toString());

                    }
                } catch (Exception e) {

                }


                // Each item row goes inside this log entry's own layout, not directly into
                // cai_lin.
                item_lin.addView(vii);

            }
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }
        // A whole-order remark shows only when non-empty; otherwise its view is hidden.
        if (bb.getBeizhu() != null && !bb.getBeizhu().isEmpty()) {
            tv_all_beizhu.setVisibility(View.VISIBLE);
            tv_all_beizhu.setText("整单备注:" + bb.getBeizhu());
        } else {
            tv_all_beizhu.setVisibility(View.GONE);
        }


        cai_lin.addView(vi);
    }

    /**
     * Prints the receipt on the local printer. It returns true when it handled the request, which
     * includes the case where print data is not loaded yet (it shows a toast instead). It returns
     * false when the printer state is not 1 or any call throws, and showRightDialog then sends the
     * job to the server.
     */
    private boolean daYin() {
        if (dingDanXiangQingBeanSecond == null) {
            T.showShort(this, "获取数据中,请稍后重试");
            return true;
        }
        // Values are copied from the views' current text. yixuanyouhui keeps only the part before
        // the first space.
        zhifufangshi.clear();
        zongjine = detailsTv7.getText().toString().replace("¥", "");
        huiyuanyouhui = detailsTvYouhuiZhekouTv.getText().toString().replace("¥", "");
        yixuanyouhui = detailsTvYouhuiTv.getText().toString().replace("¥", "").split(" ")[0];
        shishoujinge = totlePriceTv.getText().toString().replace("¥", "");
        dingdanhao = detailsTv9999.getText().toString();
        zhuohao = detailsTv8.getText().toString();
        querenma = dingDanBean.getDo_code();

        // This builds the same payment precedence as tuikuang_btn, but without the attr suffix.
        // The attr 2/3 override is applied below, only once the printer is ready.
        if (dingDanBean.getTypeName() != null) {
            zhifufangshi.add(dingDanBean.getTypeName() + ":" + shishoujinge);
            if (dingDanBean.getSubIndents().size() > 0) {
                zhifufangshi.clear();
                for (DingDanBean.SubIndentsBean subIndentsBean : dingDanBean.getSubIndents()) {
                    zhifufangshi.add(subIndentsBean.getType_name() + ":" +
                            StringUtils.formatDecimal(subIndentsBean.getPrice()));
                }
            }
        }
        int p = 0;
        try {
            // Only state 1 leads to printing; any other state falls through to return false.
            p = BaseApplication.sunmiPrinterService.updatePrinterState();
            if (p == 1) {
                //----------获取支付方式---------
                if ("2".equals(dingDanBean.getZhifu_attr())) {
                    zhifufangshi.clear();
                    zhifufangshi.add("HPOS支付:" + shishoujinge);
                } else if ("3".equals(dingDanBean.getZhifu_attr())) {
                    zhifufangshi.clear();
                    zhifufangshi.add("现金支付:" + shishoujinge);
                }
                //----------获取支付方式end---------

                str1s = new String[]{"名称", "单价", "数量", "金额"};
                str2s = new int[]{4, 2, 2, 2};
                str3s = new int[]{0, 2, 2, 2};
                divide1 = "================================\n";
                divide2 = "--------------------------------\n";
                // 标题
                BaseApplication.sunmiPrinterService.setAlignment(1, null);
                BaseApplication.sunmiPrinterService.printTextWithFont(BaseApplication.shopName, "", 60, null);
                BaseApplication.sunmiPrinterService.lineWrap(2, null);
                //桌号

                BaseApplication.sunmiPrinterService.setAlignment(0, null);

                // The people count is appended in parentheses only while its row is visible and
                // its text is neither 无 nor empty. An empty table number prints 直接点单 instead.
                StringBuilder sb = new StringBuilder();
                if (!renshuTv.getText().toString().equals("无")
                        && !renshuTv.getText().toString().isEmpty()
                        && lin_renshu.getVisibility() == View.VISIBLE)
                    sb.append("(" + renshuTv.getText().toString() + ")");
                if (zhuohao.isEmpty()) {
                    BaseApplication.sunmiPrinterService.printTextWithFont("直接点单" + sb.toString(), "", 60, null);
                } else {
                    BaseApplication.sunmiPrinterService.printTextWithFont(zhuohao + sb.toString(), "", 60, null);
                }

                BaseApplication.sunmiPrinterService.lineWrap(1, null);

                BaseApplication.sunmiPrinterService.printColumnsString(str1s, str2s, str3s, null);
                BaseApplication.sunmiPrinterService.printText(divide1, null);


                {
                    // hebingBean is called three times over the same data, once for each
                    // DaYinUtils print pass. The order of these loops sets the order of the
                    // sections on paper.
                    for (CaiPingBeanSecond caiPingBeanSecond : DaYinUtils.hebingBean(context, dingDanXiangQingBeanSecond)) {
                        DaYinUtils.addViewHeBin2(caiPingBeanSecond, false, null);
                    }
                    for (CaiPingBeanSecond caiPingBeanSecond : DaYinUtils.hebingBean(context, dingDanXiangQingBeanSecond)) {
                        DaYinUtils.addViewHeBinZheKou(caiPingBeanSecond, false);
                    }
                    for (CaiPingBeanSecond caiPingBeanSecond : DaYinUtils.hebingBean(context, dingDanXiangQingBeanSecond)) {
                        DaYinUtils.addViewHeBin3(caiPingBeanSecond, false);
                    }
                }

                BaseApplication.sunmiPrinterService.printText(divide1, null);


                // Switches to a two-column layout for the totals, and str1s is reused for every
                // row.
                str1s = new String[]{"", ""};
                str2s = new int[]{3, 2};
                str3s = new int[]{0, 2};
                str1s[0] = "总金额:";
                str1s[1] = StringUtils.formatDecimal("" + zongjine);
                BaseApplication.sunmiPrinterService.printColumnsString(str1s, str2s, str3s, null);

                str1s[0] = "不参与优惠:" + dingDanXiangQingBeanSecond.getData().getNoVipFont();
                str1s[1] = StringUtils.formatDecimal("" + dingDanXiangQingBeanSecond.getData().getNoVipPrice());
                BaseApplication.sunmiPrinterService.printColumnsString(str1s, str2s, str3s, null);


                // The member saving is (total − noVip) × rate / 10 − total + noVip, which is
                // negative. For example, total 100, noVip 20 and 8.5折 give 80 × 0.85 − 100 + 20 =
                // −12.
                if (!huiyuanyouhui.isEmpty() && !huiyuanyouhui.equals("无折扣")) {
                    Double changeMoney = (Double.parseDouble(zongjine) - dingDanXiangQingBeanSecond.getData().getNoVipPrice()) * Double.parseDouble(huiyuanyouhui.replace("折", "")) / 10 -
                            Double.parseDouble(zongjine) + dingDanXiangQingBeanSecond.getData().getNoVipPrice();
                    str1s[0] = "会员优惠:" + huiyuanyouhui;
                    str1s[1] = StringUtils.formatDecimal(" " + changeMoney);
                    BaseApplication.sunmiPrinterService.printColumnsString(str1s, str2s, str3s, null);
                }

                if (!yixuanyouhui.isEmpty() && !yixuanyouhui.equals("无优惠")) {
                    str1s[0] = "已选优惠:" + yixuanyouhui;

                    // The selected offer amount is the post-offer total minus the
                    // member-discounted base. With no member discount the base is taken at full
                    // price.
                    Double yixuanYouhuiMoney = Double.parseDouble(youhuihoujine_tv.getText().toString().replace("¥", "")) -
                            (Double.parseDouble(zongjine) - dingDanXiangQingBeanSecond.getData().getNoVipPrice()) *
                                    Double.parseDouble(huiyuanyouhui.isEmpty() || huiyuanyouhui.equals("无折扣")
                                            ? "10" : huiyuanyouhui.replace("折", "")) / 10;

                    // For example, an after-offer amount of 60 with total 100, noVip 20 and 8.5折
                    // gives 60 − 68 = −8.
                    str1s[1] = StringUtils.formatDecimal(yixuanYouhuiMoney + "");
                    BaseApplication.sunmiPrinterService.printColumnsString(str1s, str2s, str3s, null);
                }
                // This section prints only when before_actually is non-zero, because xiaDan shows
                // rere33 only then. Here the type 2 rate is d / (d − before_actually) × 10,
                // without the no-VIP part used on screen.
                if (rere33.getVisibility() == View.VISIBLE) {
                    Double d = Double.parseDouble(dingDanBean.getActually_pay())
                            + Double.parseDouble(dingDanBean.getDiyong())
                            + Double.parseDouble(dingDanBean.getMolin());


                    StringBuilder sb1 = new StringBuilder();
                    if (dingDanBean.getActionType().equals("1")) {
                        sb1.append("抹零" + StringUtils.formatDecimal(Double.parseDouble(dingDanBean.getBefore_actually()) * -1));
                    } else if (dingDanBean.getActionType().equals("2")) {
                        sb1.append(StringUtils.formatDecimalZheKou
                                (d / (d - Double.parseDouble(dingDanBean.getBefore_actually())) * 10 + "") + "折");
                    } else if (dingDanBean.getActionType().equals("3")) {
                        sb1.append("减" + StringUtils.formatDecimal(Double.parseDouble(dingDanBean.getBefore_actually()) * -1));
                    } else if (dingDanBean.getActionType().equals("4")) {
                        sb1.append("加" +
                                StringUtils.formatDecimal(Double.parseDouble(dingDanBean.getBefore_actually())));
                    }
                    str1s[0] = "改价方式:" + sb1.toString();
                    str1s[1] = StringUtils.formatDecimal(dingDanBean.getBefore_actually());
                    BaseApplication.sunmiPrinterService.printColumnsString(str1s, str2s, str3s, null);

                    // Molin prints on its own line with a minus sign, separate from the
                    // price-change line above.
                    if (Double.parseDouble(dingDanBean.getMolin()) > 0) {
                        str1s[0] = "抹零:";
                        str1s[1] = "-" + dingDanBean.getMolin();
                        BaseApplication.sunmiPrinterService.printColumnsString(str1s, str2s, str3s, null);
                    }
                    str1s[0] = "顾客实付:";
                    str1s[1] = shishoujinge;
                    BaseApplication.sunmiPrinterService.printColumnsString(str1s, str2s, str3s, null);
                }

                BaseApplication.sunmiPrinterService.printText(divide2, null);

                // The paid amount is the same displayed total that was copied into shishoujinge.
                BaseApplication.sunmiPrinterService.printText("实收金额:" + shishoujinge + "元", null);
                BaseApplication.sunmiPrinterService.lineWrap(2, null);

                BaseApplication.sunmiPrinterService.printText("支付方式:", null);
                BaseApplication.sunmiPrinterService.lineWrap(1, null);
                // With more than one payment line, a combined-payment header showing the full
                // amount is printed before the individual lines.
                if (zhifufangshi.size() > 1) {
                    BaseApplication.sunmiPrinterService.printText("　组合支付:" + shishoujinge + "元", null);
                    BaseApplication.sunmiPrinterService.lineWrap(1, null);

                }
                for (String s :
                        zhifufangshi) {

                    BaseApplication.sunmiPrinterService.printText("　|-" + s + "元", null);
                    BaseApplication.sunmiPrinterService.lineWrap(1, null);
                }


                // The member line is printed only when its row is visible and the name does not
                // contain "HM".
                if (huiyuan_re.getVisibility() == View.VISIBLE) {
                    if (!huiyuan_tv.getText().toString().contains("HM")) {

                        BaseApplication.sunmiPrinterService.printText("会员:" + StringUtils.formatPhone(huiyuan_tv.getText().toString()), null);
                        BaseApplication.sunmiPrinterService.lineWrap(1, null);
                    }
                }
                if (chuzhika_re.getVisibility() == View.VISIBLE) {
                    BaseApplication.sunmiPrinterService.printText("储值卡余额:" + chuzhika_tv.getText().toString(), null);
                    BaseApplication.sunmiPrinterService.lineWrap(1, null);
                }
                BaseApplication.sunmiPrinterService.printText("订单号:" + dingdanhao, null);
                BaseApplication.sunmiPrinterService.lineWrap(1, null);
                BaseApplication.sunmiPrinterService.printText("支付时间:" + detailsTv10.getText().toString(), null);
                BaseApplication.sunmiPrinterService.lineWrap(2, null);
                // haoPaiStrs prints in the large font after a separator, and only when at least
                // one log had a haopai.
                if (!haoPaiStrs.isEmpty()) {
                    BaseApplication.sunmiPrinterService.printText(divide2, null);

                    BaseApplication.sunmiPrinterService.lineWrap(2, null);

                    BaseApplication.sunmiPrinterService.printTextWithFont("号牌:" + haoPaiStrs, "", 60, null);
                }

                // Feeds four lines after the last text.
                BaseApplication.sunmiPrinterService.lineWrap(4, null);
                return true;
            }

        } catch (Exception e) {
        }

        // Reached when the printer state is not 1 or any print call threw, including part-way
        // through a receipt.
        return false;
    }

    /**
     * Opens a full-screen action dialog. The print option tries daYin and falls back to
     * XiaoPiaotAsync. The invoice option gets its text, colour and listener only when
     * haveDianZiFaPiao is already true at open time; otherwise it keeps its layout state with no
     * listener. The dialog field is replaced on each open, and every handler dismisses whatever it
     * holds when clicked.
     */
    private void showRightDialog() {
        View vi = layoutInflater.inflate(R.layout.dialog_dingdan_details, null);
        TextView tv1 = vi.findViewById(R.id.tv1);
        TextView tv2 = vi.findViewById(R.id.tv2);
        TextView tv3 = vi.findViewById(R.id.tv3);
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (!daYin()) {
                    new XiaoPiaotAsync(DingdanDeatilsActivity.this).execute();

                }
            }
        });


        if (haveDianZiFaPiao) {
            tv2.setText("打印发票");
            tv2.setTextColor(getResources().getColor(R.color.ziti_2));
            tv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    new DianZiFaPiaoAsync(DingdanDeatilsActivity.this).execute();


                }
            });
        }
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(this, R.style.WaitDailog);
        dialog.setContentView(vi);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * Asks the server to issue an electronic invoice for the order's code, and shows a toast when
     * the response parses.
     */
    class DianZiFaPiaoAsync extends BaseAsyncTask {


        public DianZiFaPiaoAsync(Activity activity) {
            super(activity);
            this.dialogIsOpen = false;

        }

        @Override
        public String doInTask(String... params) {
            synchronized (this) {
                // The sign is computed over the arguments before it is added, so it never covers
                // itself. The same order applies in every task below.
                LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
                httpArgs.put("code", dingDanBean.getCode());
                String sign = MD5Utils.getVerify(httpArgs);
                httpArgs.put("sign", sign);
                String result = HttpsUtils.postAsyn("?r=miniapps/kaipiao", httpArgs, context);
                L.e(result);
                return result;
            }

        }

        @Override
        public void AfterTask(String result) {
            BaseBean dianZiFaPiaoBean = JsonUtils.parseObject(context, result, BaseBean.class);
            if (dianZiFaPiaoBean != null) {
                T.showShort(context, "已打印电子发票");
            }
        }
    }

    /**
     * Loads the print data for the order id; the result is kept in dingDanXiangQingBeanSecond.
     */
    class DaYinAsync extends BaseAsyncTask {


        public DaYinAsync(Activity activity) {
            super(activity);
            this.dialogIsOpen = false;

        }

        @Override
        public String doInTask(String... params) {
            synchronized (this) {
                LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
                httpArgs.put("indentId", getIntent().getStringExtra("indentId"));

                String sign = MD5Utils.getVerify(httpArgs);
                httpArgs.put("sign", sign);
                String result = HttpsUtils.postAsyn("?r=miniapps/getIndentInfo", httpArgs, context);
                L.e(result);
                return result;
            }

        }

        @Override
        public void AfterTask(String result) {
            // data is a JSON string. It becomes the menu list of a single OldDataBean and is also
            // parsed for noVipPrice and noVipFont. A missing noVipPrice makes parseDouble throw,
            // which leaves dingDanXiangQingBeanSecond null, so printing stays refused.
            DaYinBean daYinBean = JsonUtils.parseObject(context, result, DaYinBean.class);
            if (daYinBean != null) {
                DingDanXiangQingBeanSecond.DataBean.OldDataBean oldDataBean = new DingDanXiangQingBeanSecond.DataBean.OldDataBean();
                oldDataBean.setMenu_list(daYinBean.getData());
                JSONObject jsonObject = JSON.parseObject(daYinBean.getData());
                L.e("noVipPRice" + jsonObject.getString("noVipPrice"));

                dingDanXiangQingBeanSecond = new DingDanXiangQingBeanSecond();
                dingDanXiangQingBeanSecond.setData(new DingDanXiangQingBeanSecond.DataBean());
                dingDanXiangQingBeanSecond.getData().setNoVipPrice(Double.parseDouble(jsonObject.getString("noVipPrice")));
                dingDanXiangQingBeanSecond.getData().setNoVipFont(jsonObject.getString("noVipFont"));
                dingDanXiangQingBeanSecond.getData().setOldData(new ArrayList<>());
                dingDanXiangQingBeanSecond.getData().getOldData().add(oldDataBean);
            }
        }
    }

    /**
     * Asks the server to print the receipt remotely. It reads the pointKey, indentId and
     * menu_order_belong extras, and sends the last one under the key menuOrderBelong.
     */
    class XiaoPiaotAsync extends BaseAsyncTask {


        public XiaoPiaotAsync(Activity activity) {
            super(activity);
            this.dialogIsOpen = false;

        }

        @Override
        public String doInTask(String... params) {

            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("pointKey", getIntent().getStringExtra("pointKey"));
            httpArgs.put("indentId", getIntent().getStringExtra("indentId"));
            httpArgs.put("menuOrderBelong", getIntent().getStringExtra("menu_order_belong"));
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=red/PrinterDone", httpArgs, context);
            return result;

        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty response is ignored. Otherwise a parsed response shows a confirmation
            // toast, and a failed parse only logs.
            if (!result.equals("")) {
                BaseBean xiaoPiaoBean = JsonUtils.parseObject(context, result, BaseBean.class);
                if (xiaoPiaoBean != null) {

                    T.showShort(context, "已发送至收银打票机");
                } else {
                    L.e("数据为空");
                }
            }
        }


    }

    /**
     * Fetches the order and drives the rest of the screen: it parses the order, starts the invoice
     * check, calls xiaDan, and then sets the refund row.
     */
    class FirstAsync extends BaseAsyncTask {


        public FirstAsync(Activity activity) {
            super(activity);
            this.dialogIsOpen = false;

        }

        @Override
        public String doInTask(String... params) {
            synchronized (this) {
                LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
                httpArgs.put("indentId", getIntent().getStringExtra("indentId"));
                String sign = MD5Utils.getVerify(httpArgs);
                httpArgs.put("sign", sign);
                String result = HttpsUtils.postAsyn("?r=merchantAdd/IndentInfo", httpArgs, context);
                L.e(result);
                return result;
            }

        }

        @Override
        public void AfterTask(String result) {
            // The message field is itself JSON for the order and is parsed as DingDanBean. bean
            // keeps message, role, cname and order time for xiaDan.
            IndentInfoBean beann = JsonUtils.parseObject(context, result, IndentInfoBean.class);
            if (beann != null) {
                bean = new BFragmentBean.DataBean();
                bean.setMessage(beann.getData().getMessage());
                bean.setRole("" + beann.getData().getRole());
                bean.setCname(beann.getData().getCname());
                bean.setOrderTime(beann.getData().getOrderTime());
                dingDanBean = JsonUtils.parseObjectNative(context, bean.getMessage(), DingDanBean.class);

                // The invoice check starts before xiaDan. Its result matters only when the action
                // dialog is opened later.
                new DianZiFaPiaoCheckAsync(DingdanDeatilsActivity.this).execute();
                refundDataBean = beann.getData().getRefundData();
                xiaDan();
                try {
                    // The refund row shows only when refund data exists and its price is above 0.
                    // The amount is then replaced by the sum of the refundNew prices when they all
                    // parse; for example, 10 and 5.5 show ¥15.5.
                    if (refundDataBean != null && Double.parseDouble(refundDataBean.getPrice()) > 0.0) {

                        tuikuang_rere.setVisibility(View.VISIBLE);

                        tuikuang_tv.setText("(¥" + refundDataBean.getPrice() + ")");
                        try {
                            Double aDouble = 0.0;
                            for (IndentInfoBean.DataBean.RefundDataBean.RefundNewBean bean :
                                    refundDataBean.getRefundNew()
                            ) {
                                aDouble += Double.parseDouble(bean.getPrice());
                            }
                            tuikuang_tv.setText("¥" + StringUtils.formatDecimal(aDouble + ""));
                        } catch (Exception e) {

                        }
                        // Any refund hides the refund button. Status 10 adds 退款中 and 11 adds 退款成功;
                        // 13 adds 退款失败 and shows the button again with retry text.
                        tuikuang_btn.setVisibility(View.GONE);
                        if (refundDataBean.getPay_status().equals("10")) {

                            tuikuang_tv.setText(tuikuang_tv.getText().toString() + "(退款中)");
                        }
                        if (refundDataBean.getPay_status().equals("11")) {
                            tuikuang_tv.setText(tuikuang_tv.getText().toString() + "(退款成功)");
                        }
                        if (refundDataBean.getPay_status().equals("13")) {
                            tuikuang_tv.setText(tuikuang_tv.getText().toString() + "(退款失败)");
                            tuikuang_btn.setVisibility(View.VISIBLE);
                            tuikuang_btn.setText("重新退款");
                        }

                    } else {
                        tuikuang_rere.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    tuikuang_rere.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Stays false until DianZiFaPiaoCheckAsync returns and is never reset on resume, so an earlier
     * true result persists.
     */
    Boolean haveDianZiFaPiao = false;

    /**
     * Checks the shop, by shop_id, for invoice settings. An empty tex value means no invoice
     * option, and any other value enables it.
     */
    class DianZiFaPiaoCheckAsync extends BaseAsyncTask {


        public DianZiFaPiaoCheckAsync(Activity activity) {
            super(activity);
            this.dialogIsOpen = false;

        }

        @Override
        public String doInTask(String... params) {
            synchronized (this) {
                LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
                httpArgs.put("shopId", dingDanBean.getShop_id());
                String sign = MD5Utils.getVerify(httpArgs);
                httpArgs.put("sign", sign);
                String result = HttpsUtils.postAsyn("?r=miniapps/gettexinfo", httpArgs, context);
                L.e(result);
                return result;
            }

        }

        @Override
        public void AfterTask(String result) {
            DianZiFaPiaoBean dianZiFaPiaoBean = JsonUtils.parseObject(context, result, DianZiFaPiaoBean.class);
            if (dianZiFaPiaoBean != null) {
                if (dianZiFaPiaoBean.getData().getTexInfo().getTex().equals("")) {

                    haveDianZiFaPiao = false;
                } else {

                    haveDianZiFaPiao = true;
                }
            }
        }
    }


}
