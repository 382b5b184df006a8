/*
 * Shows one coupon in a single-select list, turning the coupon bean's string fields into display
 * text for its name, type, validity period, shops, eligibility and claim limit. setData also
 * compares the end time with the current clock, and expired coupons are greyed, get a suffix on
 * their name and cannot be selected. Selection works as in the other list holders: a tap clears
 * the clicked flag on all adapter items, sets it on this one and redraws the list, while the
 * expired field decides whether the tap counts.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.fenroren.selraro.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import selraro.npay.com.tunionbase.activity.adapter.XuanZeYouHuiQuanActivityAdapter;
import selraro.npay.com.tunionbase.activity.bean.YouHuiQuanBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

public class XuanZeYouHuiQuanActivityViewHolder extends BaseViewHolder<YouHuiQuanBean.DataBean> {


    @BindView(R.id.img)
    public ImageView img;
    @BindView(R.id.tv1)
    public TextView tv1;
    @BindView(R.id.tv2)
    public TextView tv2;
    @BindView(R.id.tv3)
    public TextView tv3;
    @BindView(R.id.tv4)
    public TextView tv4;
    @BindView(R.id.tv5)
    public TextView tv5;
    @BindView(R.id.tv6)
    public TextView tv6;
    @BindView(R.id.tv7)
    public TextView tv7;
    @BindView(R.id.fasong_btn)
    public TextView fasong_btn;
    @BindView(R.id.setting_btn)
    public TextView setting_btn;
    @BindView(R.id.fenxiang_btn)
    public TextView fenxiang_btn;

    public XuanZeYouHuiQuanActivityViewHolder(ViewGroup parent, XuanZeYouHuiQuanActivityAdapter adapter) {
        super(parent, R.layout.youhui_item);
        ButterKnife.bind(this, itemView);
        this.adapter = adapter;
    }

    List<ImageView> imgList = new ArrayList<>();
    XuanZeYouHuiQuanActivityAdapter adapter;
    /**
     * Each setData sets this for the coupon now shown, and the image listener reads it at tap time
     * to ignore taps on an expired coupon.
     */
    boolean expired;

    @Override
    public void setData(final YouHuiQuanBean.DataBean bean) {
        // Visibilities are reset on every bind because a recycled holder may still carry changes
        // from a previous coupon, such as tv4 hidden below.
        setting_btn.setVisibility(View.INVISIBLE);
        fasong_btn.setVisibility(View.GONE);
        fenxiang_btn.setVisibility(View.GONE);
        img.setVisibility(View.VISIBLE);
        tv4.setVisibility(View.VISIBLE);
        // getCoupon_name must be non-null because isEmpty is called on it; an empty name shows a
        // fixed placeholder instead.
        if (bean.getCoupon_name().isEmpty()) {
            tv1.setText("未命名");
        } else {
            tv1.setText(bean.getCoupon_name());
        }

        // An empty or "0" discount gives the full-reduction form built from offset_amount and
        // condition_money, and any other value gives the discount form. The discount is parsed
        // with Double.parseDouble and turned back into text, so "8" reaches formatDecimalTwo as
        // "8.0", and a non-numeric value throws here, outside the try below.
        if(bean.getDiscount().isEmpty()||bean.getDiscount().equals("0")){
            tv2.setText("满减券¥"+StringUtils.formatDecimal(bean.getOffset_amount()));
            tv4.setText("满"+StringUtils.formatDecimal(bean.getCondition_money())+"减¥"+StringUtils.formatDecimal(bean.getOffset_amount()));
        }else {
            tv2.setText("折扣券 "+StringUtils.formatDecimalTwo(""+Double.parseDouble(bean.getDiscount()))+"折");
            tv4.setText("满"+StringUtils.formatDecimal(bean.getCondition_money())+"可用");
        }
        //兑换卷
        if(bean.getMenu_ids().length()>0){
            tv2.setText("抵用券");
            tv4.setVisibility(View.GONE);
        }

        String startTime = bean.getStart_time();
        String endTime = bean.getEnd_time();

        // Only this exact pair of strings gets the fixed open-ended label. Any other pair goes
        // through getStrTime, which throws on non-numeric text before the try below is reached.
        if (startTime.equals("0") && endTime.equals("4294967295")) {
            tv3.setText("长期有效");
        } else {
            tv3.setText(getStrTime(startTime) + "-" + getStrTime(endTime));
        }

        // An empty value or "-1" means every shop. Otherwise the number of comma-separated ids
        // decides: "3,7,9" shows a count of 3, while "5" shows shop_names.
        if (bean.getShop_ids().isEmpty() || bean.getShop_ids().equals("-1")) {
            tv5.setText("适用店铺:全部店铺");
        } else {
            if ((bean.getShop_ids().split(",")).length > 1) {
                tv5.setText("适用店铺:" + (bean.getShop_ids().split(",")).length + "个店铺");
            } else {
                tv5.setText("适用店铺:" + bean.getShop_names());
            }
        }


        if (bean.getNew_customer().equals("1")) {
            tv6.setText("新用户可领取");
        } else {
            tv6.setText("所有人可领取");
        }


        // A max_take_num of "0" is shown as a limit of one claim; any other value is shown as
        // given.
        if (bean.getMax_take_num().equals("0")) {
            tv7.setText("限领取1次");
        } else {
            tv7.setText("限领取" + bean.getMax_take_num() + "次");
        }

        if (bean.getClicked()) {
            img.setImageResource(R.mipmap.xuanzhong_2);
        } else {
            img.setImageResource(R.mipmap.weixuanzhong_2);
        }

        expired = false;
        try {
            // End time is in seconds, so it is compared with the current milliseconds divided by
            // 1000. For example, an end time of 1000 is long past and marks the coupon expired.
            if (Double.parseDouble(endTime) < (Calendar.getInstance().getTimeInMillis() / 1000)) {
                fasong_btn.setBackgroundResource(R.drawable.huise_zhijiao_huidi_bian_3);
                fasong_btn.setTextColor(getContext().getResources().getColor(R.color.white));
                fasong_btn.setEnabled(false);

                fenxiang_btn.setBackgroundResource(R.drawable.huise_zhijiao_huidi_bian_3);
                fenxiang_btn.setTextColor(getContext().getResources().getColor(R.color.white));
                fenxiang_btn.setEnabled(false);

                tv1.setTextColor(getContext().getResources().getColor(R.color.huise_ziti));
                // Appending to the current text keeps whichever name or placeholder was set above.
                tv1.setText(tv1.getText().toString()+"(已过期)");
                img.setImageResource(R.mipmap.xuanzhong_notclick);
                expired = true;
            } else {
                fasong_btn.setEnabled(true);
                fasong_btn.setBackgroundResource(R.drawable.btn_3);
                fasong_btn.setTextColor(getContext().getResources().getColor(R.color.btn_textcolor));

                fenxiang_btn.setEnabled(true);
                fenxiang_btn.setBackgroundResource(R.drawable.btn_3);
                fenxiang_btn.setTextColor(getContext().getResources().getColor(R.color.btn_textcolor));

                tv1.setTextColor(getContext().getResources().getColor(R.color.tab_yellow));
                // Only unexpired rows join imgList, so a selection tap never resets an expired
                // row's grey icon.
                imgList.add(img);
            }
        } catch (Exception e) {
            fasong_btn.setEnabled(true);
            setting_btn.setEnabled(true);
            tv1.setTextColor(getContext().getResources().getColor(R.color.tab_yellow));
        }

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expired coupons ignore taps, so neither the icons nor any clicked flags change.
                if (expired) {
                    return;
                }
                for (ImageView view : imgList) {
                    view.setImageResource(R.mipmap.weixuanzhong_2);
                }
                for (YouHuiQuanBean.DataBean b : adapter.getAllData()) {
                    b.setClicked(false);
                }
                img.setImageResource(R.mipmap.xuanzhong_2);
                bean.setClicked(true);
                adapter.notifyDataSetChanged();
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img.performClick();
            }
        });
    }

    /**
     * Converts a Unix time in seconds, given as a decimal string, into text in the device's
     * default time zone. Multiplying by 1000L gives Date its milliseconds, and Long.valueOf throws
     * NumberFormatException on non-numeric input.
     */
    private static String getStrTime(String cc_time) {
        String re_StrTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        // 例如：cc_time=1291778220
        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time * 1000L));
        return re_StrTime;

    }


}
