/*
 * Shows one Meituan takeaway order passed in as the Serializable extra "bean": header fields, a
 * status label, discount rows parsed from the extras JSON, dish rows with a bound or unbound
 * marker, a packing-box total, and a refund row. The refund row can be set twice. The status-9
 * branch shows the full order total, and the partial-refund block after it then overrides the
 * amount and the click target when cancelPart lists food. The discount section, the dish section
 * and the refund section each run in their own try block, so a parse failure in one leaves the
 * others shown. Each resume scrolls back to the top.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.fenroren.selraro.R;

import java.util.List;

import selraro.npay.com.tunionbase.activity.bean.MeiTuanWaiMaiBean;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

public class MeiTuanDingdanDeatilsActivity extends BaseActivity {
    @BindView(R.id.sc)
    ScrollView sc;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.cai_lin)
    LinearLayout cai_lin;
    @BindView(R.id.youhui_lin)
    LinearLayout youhui_lin;
    @BindView(R.id.shouhuodizhi_1)
    TextView shouhuodizhi_1;
    @BindView(R.id.shouhuodizhi_2)
    TextView shouhuodizhi_2;
    @BindView(R.id.canhe_tv)
    TextView canhe_tv;
    @BindView(R.id.peisong_tv)
    TextView peisong_tv;
    @BindView(R.id.tvstatus)
    TextView tvstatus;
    @BindView(R.id.shouhuodizhi_3)
    TextView shouhuodizhi_3;

    MeiTuanWaiMaiBean.DataBean.ListBean itemBean;
    @BindView(R.id.tvtuikuang)
    TextView tvtuikuang;
    LayoutInflater layoutInflater;
    @BindView(R.id.tuikuang_rere)
    RelativeLayout tuikuang_rere;


    @Override
    public int setLayout() {
        return R.layout.activity_meituan_dingdan_details;
    }

    @Override
    public void initView() {
        titletext.setText("订单详情");
        tv_left.setVisibility(View.VISIBLE);
        layoutInflater = LayoutInflater.from(this);
        // The extra must be present; every line after this reads itemBean without a null check.
        itemBean = (MeiTuanWaiMaiBean.DataBean.ListBean) getIntent().getSerializableExtra("bean");

        tv1.setText("#" + itemBean.getDaySeq());
        tv5.setText("¥" + StringUtils.formatDecimal(itemBean.getTotal()));
        tv6.setText(DateUtils.getDate(itemBean.getOrderSendTime(), "yyyy-MM-dd HH:mm:ss"));
        tv7.setText(itemBean.getOrderId());
        tv8.setText(itemBean.getCaution());
        shouhuodizhi_1.setText(itemBean.getRecipientName());
        shouhuodizhi_2.setText(itemBean.getRecipientPhone());
        // Only the text before the first "@#" is shown; an address without that separator is shown
        // whole.
        shouhuodizhi_3.setText(itemBean.getRecipientAddress().split("@#")[0]);
        peisong_tv.setText("¥" + StringUtils.formatDecimal(itemBean.getShippingFee()));

        // Compares the status as a string; any code not listed falls to the default label.
        switch (itemBean.getOrderStatus()) {
            case "1":
                tvstatus.setText("用户已提交订单");
                break;
            case "2":
                tvstatus.setText("可推送到App方平台也可推送到商家");
                break;
            case "4":
                tvstatus.setText("商家已确认");
                break;
            case "6":
                tvstatus.setText("已配送");
                break;
            case "8":
                tvstatus.setText("已完成");
                break;
            case "9":
                tvstatus.setText("已取消");
                // A status-9 order shows the refund row with the full order total. Its click opens
                // the refund details with the whole order and that total.
                tuikuang_rere.setVisibility(View.VISIBLE);
                tvtuikuang.setText("¥" + StringUtils.formatDecimal(itemBean.getTotal()));
                //添加额外的，退款字段的东西
                //如果有退款订单就添加
                tuikuang_rere.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent in = new Intent(MeiTuanDingdanDeatilsActivity.this, MeiTuanDingdanTuiKuangDeatilsActivity.class);
                        in.putExtra("bean", itemBean);
                        in.putExtra("total", itemBean.getTotal());
                        startActivity(in);
                    }
                });
                break;
            default:
                tvstatus.setText("未知状态");
                break;
        }


        try {
            // A parse failure here, or a bad reduce_fee, stops the remaining discount rows; rows
            // already added stay.
            List<MeiTuanWaiMaiBean.DataBean.ListBean.ExtrasBean> extras = JSON.parseArray(itemBean.getExtras(), MeiTuanWaiMaiBean.DataBean.ListBean.ExtrasBean.class);
            for (MeiTuanWaiMaiBean.DataBean.ListBean.ExtrasBean extrasBean : extras) {
                View vii = layoutInflater.inflate(R.layout.dingdan_item_4, null);
                // These locals shadow the tv1 field, so the header view is not touched.
                TextView tv1 = (TextView) vii.findViewById(R.id.tv1);
                TextView tv2 = (TextView) vii.findViewById(R.id.tv2);
                tv1.setText("[" + extrasBean.getRemark() + "]");
                // reduce_fee is shown negated: "5" becomes -5 before formatting.
                tv2.setText("" + StringUtils.formatDecimal(Double.parseDouble(extrasBean.getReduce_fee()) * -1d));
                youhui_lin.addView(vii);
            }

        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }


        // Running sum of box_num × box_price over all dishes.
        Double canhe = 0.0;
        try {
            // A dish is marked bound when any menu entry's smmId equals its sku_id, or its
            // app_food_code when sku_id is null or empty. The flag is only ever set to true here,
            // never cleared.
            for (MeiTuanWaiMaiBean.DataBean.ListBean.DetailBean detailBean : itemBean.getDetail()) {
                //开始进行绑定
                for (MeiTuanWaiMaiBean.DataBean.ListBean.MenuListBean.MenuListBean2 en : itemBean.getMenuList().getMenuList()) {

                    if (detailBean.getSku_id() == null || detailBean.getSku_id().isEmpty()) {
                        //没有sku 的话就是单规格的
                        if (detailBean.getApp_food_code().equals(en.getSmmId())) {

                            detailBean.setBangDing(true);
                        }
                        // Single-spec dishes must not fall through to the sku_id comparison below.
                        continue;
                    }
                    if (detailBean.getSku_id().equals(en.getSmmId())) {
                        detailBean.setBangDing(true);

                    }

                }
            }
            // The binding pass must finish first so that every row reads its final bound flag.
            for (MeiTuanWaiMaiBean.DataBean.ListBean.DetailBean detailBean : itemBean.getDetail()) {
                View vii = layoutInflater.inflate(R.layout.dingdan_item_3, null);
                TextView tv1Item = (TextView) vii.findViewById(R.id.tv1);
                TextView tv2Item = (TextView) vii.findViewById(R.id.tv2);
                TextView tv3Item = (TextView) vii.findViewById(R.id.tv3);
                TextView price = (TextView) vii.findViewById(R.id.price);

                if (detailBean.getBangDing()) {
                    tv1Item.setText(detailBean.getFood_name());
                } else {
                    tv1Item.setText(detailBean.getFood_name() + "(未关联)");
                }
                tv2Item.setText(detailBean.getFood_property());
                tv3Item.setText("x" + detailBean.getQuantity());
                // The line price is unit price × quantity: "12.5" × "2" shows ¥25.
                price.setText("¥" + StringUtils.formatDecimal(Double.parseDouble(detailBean.getPrice()) * Double.parseDouble(detailBean.getQuantity())));
                // A dish whose box fields fail to parse adds nothing to the box total, and the
                // other dishes still count.
                try {
                    canhe = canhe + Double.parseDouble(detailBean.getBox_num()) * Double.parseDouble(detailBean.getBox_price());
                } catch (Exception e) {

                }

                cai_lin.addView(vii);
            }
            // If anything above in this block throws, the box total is never set.
            canhe_tv.setText("¥" + StringUtils.formatDecimal(canhe));


        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }


        //总订单需要添加部分订单的退款项目
        try {
            // A null cancelPart skips this block, so the refund row keeps whatever the status
            // branch set.
            if (itemBean.getCancelPart() != null && itemBean.getCancelPart().getFood() != null && itemBean.getCancelPart().getFood().length() > 0) {
                //如果有退款订单就添加
                tuikuang_rere.setVisibility(View.VISIBLE);
                // The refund shown is the sum of refund_price over the refunded foods, for example
                // 3 + 4.5 = 7.5. Any exception in this block hides the refund row, including one
                // the status-9 branch made visible.
                List<MeiTuanWaiMaiBean.DataBean.ListBean.FoodBean> refundBeans = JSON.parseArray(itemBean.getCancelPart().getFood(), MeiTuanWaiMaiBean.DataBean.ListBean.FoodBean.class);
                Double tui = 0.0;
                for (MeiTuanWaiMaiBean.DataBean.ListBean.FoodBean foodBean : refundBeans) {
                    tui = tui + Double.parseDouble(foodBean.getRefund_price());
                }
                tvtuikuang.setText("¥" + StringUtils.formatDecimal(tui));
                tuikuang_rere.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent in = new Intent(MeiTuanDingdanDeatilsActivity.this, MeiTuanDingdanTuiKuangDeatilsActivity.class);
                        in.putExtra("bean", itemBean);
                        // Passes the partial-refund money as "total", replacing the full-total
                        // listener set by the status-9 branch.
                        in.putExtra("total", itemBean.getCancelPart().getMoney());

                        startActivity(in);
                    }
                });
            }
        } catch (Exception e) {
            //如果没有退款订单就不需要显示
            tuikuang_rere.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scrolls to the top on every resume, including a return from the refund details screen.
        sc.fullScroll(View.FOCUS_UP);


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

}
