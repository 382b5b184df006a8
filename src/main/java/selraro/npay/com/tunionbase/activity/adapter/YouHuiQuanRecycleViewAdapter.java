/*
 * Shows the coupons held in one YouHuiQuanBean as RecyclerView rows, one youhui_item row per entry
 * of bean.getData(). onBindViewHolder reads the entry at the row's position and fills the text
 * views: the coupon kind (from discount and menu_ids), the validity range (from start and end
 * seconds, via getStrTime), the shop scope, who may claim it and the claim limit. It then enables
 * or greys the send and share buttons by comparing the end time with the clock. Last, it wires
 * three buttons that open other activities with the entry's fields as Intent extras; the edit
 * screen is started for a result with request code 666.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenroren.selraro.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import selraro.npay.com.tunionbase.activity.activity.ShaiXuanKeHuActivity;
import selraro.npay.com.tunionbase.activity.activity.YouHuiQuanFenXiangActivity;
import selraro.npay.com.tunionbase.activity.activity.YouHuiQuanSettingActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.ErpActivity;
import selraro.npay.com.tunionbase.activity.bean.QunFaBean;
import selraro.npay.com.tunionbase.activity.bean.YouHuiQuanBean;
import selraro.npay.com.tunionbase.activity.holder.YouHuiQuanRecycleViewHolder;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

public class YouHuiQuanRecycleViewAdapter extends RecyclerView.Adapter<YouHuiQuanRecycleViewHolder> {
    /**
     * Used to inflate rows, read colours and start activities. It is also the caller of
     * startActivityForResult, so it is the Activity that receives the edit screen's result.
     */
    Activity activity;
    /**
     * Every row reads bean.getData().get(position), and getItemCount returns the size of that
     * list, so getData() must not be null.
     */
    YouHuiQuanBean bean;

    public YouHuiQuanRecycleViewAdapter(Activity activity, YouHuiQuanBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public YouHuiQuanRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false lets RecyclerView add the row itself while the row still gets
        // parent's layout params.
        return new YouHuiQuanRecycleViewHolder(LayoutInflater.from(activity).inflate(R.layout.youhui_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final YouHuiQuanRecycleViewHolder holder, final int position) {
        // Holders are reused, so tv4 is made visible again here; otherwise a row bound earlier to
        // a menu_ids coupon would keep it hidden.
        holder.tv4.setVisibility(View.VISIBLE);
        // An empty coupon name shows fixed placeholder text instead.
        if (bean.getData().get(position).getCoupon_name().isEmpty()) {
            holder.tv1.setText("未命名");
        } else {
            holder.tv1.setText(bean.getData().get(position).getCoupon_name());
        }
        // An empty or "0" discount means an amount-off coupon, and tv4 shows both the threshold
        // and the amount. Any other discount is parsed with parseDouble, so a non-numeric value
        // throws NumberFormatException here, before the try block.
        if (bean.getData().get(position).getDiscount().isEmpty() || bean.getData().get(position).getDiscount().equals("0")) {
            holder.tv2.setText("满减券" + "¥" + StringUtils.formatDecimal(bean.getData().get(position).getOffset_amount()));
            holder.tv4.setText("满" + StringUtils.formatDecimal(bean.getData().get(position).getCondition_money()) + "减" + "¥" + StringUtils.formatDecimal(bean.getData().get(position).getOffset_amount()));
        } else {
            holder.tv2.setText("折扣券" + " " + StringUtils.formatDecimalTwo("" + Double.parseDouble(bean.getData().get(position).getDiscount())) + "折");
            holder.tv4.setText("满" + StringUtils.formatDecimal(bean.getData().get(position).getCondition_money()) + "可用");
        }

        // A non-empty menu_ids overrides the kind chosen above, whatever the discount: tv2 gets
        // the voucher label and tv4 is hidden.
        if (bean.getData().get(position).getMenu_ids().length() > 0) {

            holder.tv2.setText("抵用券");
            holder.tv4.setVisibility(View.GONE);
        }



        String startTime = bean.getData().get(position).getStart_time();
        String endTime = bean.getData().get(position).getEnd_time();
        // Only the exact pair of start "0" and end "4294967295" shows the long-term text. Any
        // other pair is shown as two formatted times joined by a dash.
        if (startTime.equals("0") && endTime.equals("4294967295")) {
            holder.tv3.setText("长期有效");
        } else {
            holder.tv3.setText(getStrTime(startTime) + "-" + getStrTime(endTime));
        }
        // An empty or "-1" shop_ids means all shops. Otherwise the ids are comma-separated:
        // "3,7,9" splits into 3 parts and the text shows a count of 3 shops, while a single id
        // such as "5" shows shop_names instead.
        if (bean.getData().get(position).getShop_ids().isEmpty() || bean.getData().get(position).getShop_ids().equals("-1")) {
            holder.tv5.setText("适用店铺:全部店铺");
        } else {
            if(bean.getData().get(position).getShop_ids().split(",").length>1){
                holder.tv5.setText("适用店铺:"+bean.getData().get(position).getShop_ids().split(",").length+"个店铺");
            }else{
                holder.tv5.setText("适用店铺:" + bean.getData().get(position).getShop_names());
            }

        }
        // Only the exact string "1" gives the new-customer text; any other value shows the
        // everyone text.
        if (bean.getData().get(position).getNew_customer().equals("1")) {
            holder.tv6.setText("新用户可领取");
        } else {
            holder.tv6.setText("所有人可领取");
        }
        // A max_take_num of "0" is shown as a limit of one claim; any other value is shown as it
        // stands.
        if (bean.getData().get(position).getMax_take_num().equals("0")) {
            holder.tv7.setText("限领取1次");
        } else {
            holder.tv7.setText("限领取" + bean.getData().get(position).getMax_take_num() + "次");

        }
        // All three buttons are reset before the expiry check, because a recycled holder may still
        // carry the disabled state of an expired row.
        holder.fasong_btn.setEnabled(true);
        holder.fenxiang_btn.setEnabled(true);
        holder.setting_btn.setEnabled(true);
        try {
            // end_time is in seconds, so the current millis are divided by 1000 first. With an end
            // of 1000, a clock at 1000500 ms gives 1000 s, which is not expired; a clock at
            // 1001000 ms gives 1001 s, which is. Expired rows disable and grey send and share
            // only; setting_btn stays enabled.
            if (Double.parseDouble(endTime) < (Calendar.getInstance().getTimeInMillis() / 1000)) {
                holder.fasong_btn.setEnabled(false);
                holder.fasong_btn.setBackgroundResource(R.drawable.huise_zhijiao_huidi_bian_3);
                holder.fasong_btn.setTextColor(activity.getResources().getColor(R.color.white));
                holder.fenxiang_btn.setEnabled(false);
                holder.fenxiang_btn.setBackgroundResource(R.drawable.huise_zhijiao_huidi_bian_3);
                holder.fenxiang_btn.setTextColor(activity.getResources().getColor(R.color.white));
                holder.tv1.setTextColor(activity.getResources().getColor(R.color.huise_ziti));
                // The suffix is appended to whatever name text was set above, either the coupon
                // name or the placeholder.
                holder.tv1.setText(holder.tv1.getText().toString() + "(已过期)");
            } else {
                holder.fasong_btn.setEnabled(true);
                holder.fasong_btn.setBackgroundResource(R.drawable.btn_3);
                holder.fasong_btn.setTextColor(activity.getResources().getColor(R.color.btn_textcolor));
                holder.fenxiang_btn.setEnabled(true);
                holder.fenxiang_btn.setBackgroundResource(R.drawable.btn_3);
                holder.fenxiang_btn.setTextColor(activity.getResources().getColor(R.color.btn_textcolor));
                holder.tv1.setTextColor(activity.getResources().getColor(R.color.huise_ziti));

                holder.tv1.setTextColor(activity.getResources().getColor(R.color.tab_yellow));
            }


        } catch (Exception e) {
            // Reached when parsing endTime fails. Send and setting are re-enabled and the title
            // gets the active colour.
            holder.fasong_btn.setEnabled(true);
            holder.setting_btn.setEnabled(true);
            holder.tv1.setTextColor(activity.getResources().getColor(R.color.tab_yellow));
        }
        // The listener captures the bind-time position. It wraps the whole entry in a QunFaBean
        // tagged "youhuiquan", so QunFaBean must be Serializable or Parcelable for this putExtra
        // call to compile.
        holder.fasong_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QunFaBean qunFaBean = new QunFaBean();
                qunFaBean.setYouHuiQuanBean(bean.getData().get(position));
                qunFaBean.setType("youhuiquan");
                Intent in = new Intent(activity, ShaiXuanKeHuActivity.class);
                in.putExtra("bean", qunFaBean);
                activity.startActivity(in);
            }
        });
        holder.fenxiang_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent in = new Intent(activity, YouHuiQuanFenXiangActivity.class);
                in.putExtra("id", bean.getData().get(position).getBc_id());
                // Voucher coupons (non-empty menu_ids) send empty tv2 and tv4 and the raw coupon
                // name as tv3. Other coupons send the row title, the value text and the threshold
                // text. Both cases reuse tv3's displayed validity range as tv5.
                if (bean.getData().get(position).getMenu_ids().length() > 0) {
                    in.putExtra("tv2", "");
                    in.putExtra("tv3", bean.getData().get(position).getCoupon_name());
                    in.putExtra("tv4", "");
                    in.putExtra("tv5", "使用时间:" + holder.tv3.getText().toString());
                } else {
                    in.putExtra("tv2", holder.tv1.getText().toString());

                    if (bean.getData().get(position).getDiscount().isEmpty() || bean.getData().get(position).getDiscount().equals("0")) {

                        // The offset amount is formatted by StringUtils.formatDecimal and then
                        // passed through ErpActivity.baoLiuYouXiaoShuZi before the unit text is
                        // appended.
                        in.putExtra("tv3", ErpActivity.baoLiuYouXiaoShuZi(StringUtils.formatDecimal(bean.getData().get(position).getOffset_amount())) + "元优惠券");
                    } else {
                        in.putExtra("tv3", StringUtils.formatDecimalTwo("" + Double.parseDouble(bean.getData().get(position).getDiscount())) + "折优惠券");


                    }

                    in.putExtra("tv4", "满" + ErpActivity.baoLiuYouXiaoShuZi(StringUtils.formatDecimal(bean.getData().get(position).getCondition_money())) + "元");
                    in.putExtra("tv5", "使用时间:" + holder.tv3.getText().toString());
                }


                activity.startActivity(in);

            }
        });
        holder.setting_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the entry's raw stored strings, not the display text, into extras, along
                // with isEdit true and the coupon id.
                Intent in = new Intent(activity, YouHuiQuanSettingActivity.class);
                in.putExtra("isEdit", true);
                in.putExtra("id", bean.getData().get(position).getBc_id());
                in.putExtra("starttime", bean.getData().get(position).getStart_time());
                in.putExtra("endtime", bean.getData().get(position).getEnd_time());
                in.putExtra("condition_money", bean.getData().get(position).getCondition_money());
                in.putExtra("offset_amount", bean.getData().get(position).getOffset_amount());

                in.putExtra("zhekouNum", bean.getData().get(position).getDiscount());
                in.putExtra("selectIds", bean.getData().get(position).getShop_ids());
                in.putExtra("showShopName", bean.getData().get(position).getShop_names());
                // duixiang is reduced to "1" or "0": any new_customer value other than "1" becomes
                // "0".
                if (bean.getData().get(position).getNew_customer().equals("1")) {
                    in.putExtra("duixiang", "1");
                } else {
                    in.putExtra("duixiang", "0");
                }
                in.putExtra("zhangshu", bean.getData().get(position).getMax_take_num());
                in.putExtra("yilinqu", bean.getData().get(position).getTake_num());
                in.putExtra("name", bean.getData().get(position).getCoupon_name());
                in.putExtra("zongzhangshu", bean.getData().get(position).getTotal_num());
                in.putExtra("needInfo", bean.getData().get(position).getNeedInfo());
                in.putExtra("menu_ids", bean.getData().get(position).getMenu_ids());

                // Here a non-empty menu_ids takes precedence over a non-zero discount, and
                // amount-off is the fallback.
                if (bean.getData().get(position).getMenu_ids().length() > 0) {
                    in.putExtra("youHuiQuanLeiXing", "抵用券");

                } else if (!bean.getData().get(position).getDiscount().isEmpty() && !bean.getData().get(position).getDiscount().equals("0")) {
                    in.putExtra("youHuiQuanLeiXing", "折扣券");
                } else {
                    in.putExtra("youHuiQuanLeiXing", "满减券");
                }

                // Request code 666 is the code the host Activity's onActivityResult receives when
                // the setting screen finishes.
                activity.startActivityForResult(in, 666);


            }
        });


    }

    @Override
    public int getItemCount() {
        // The row count is read from the bean's list each time, so changes to that list need a
        // notify call before the view reflects them.
        return bean.getData().size();
    }

    /**
     * Converts a seconds string to local time text. For example, "60" becomes 60000 ms after the
     * epoch and is formatted as yyyy.MM.dd HH:mm in the default time zone. Long.valueOf throws
     * NumberFormatException on non-numeric input.
     */
    private String getStrTime(String cc_time) {
        String re_StrTime = null;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time * 1000L));


        return re_StrTime;
    }


}
