package selraro.npay.com.tunionbase.activity.activity;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.alibaba.fastjson.JSON;
import com.nex3z.flowlayout.FlowLayout;
import com.fenroren.selraro.R;
import java.util.Iterator;
import java.util.List;

import selraro.npay.com.tunionbase.activity.activitysecond.DaZheZengSongActivity;
import selraro.npay.com.tunionbase.activity.bean.CaiDanBean;
import selraro.npay.com.tunionbase.activity.bean.CaiPingBean;
import selraro.npay.com.tunionbase.activity.bean.CaiPingBeanSecond;
import selraro.npay.com.tunionbase.activity.bean.HuiYuanLoginBean;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

public class DianDanSecondActivity extends BaseActivity {

    @BindView(R.id.lin)
    LinearLayout lin;


    LayoutInflater layoutInflater;
    @BindView(R.id.price)
    TextView price;
    /**
     * When this is null, haveHuiYuanPrice always returns "", so no member prices are used.
     */
    HuiYuanLoginBean huiYuanLoginBean;

    /**
     * count and allMoney only ever grow in addViewHeBin, and nothing shown here resets them, so
     * they accumulate across calls.
     */
    int count = 0;
    Double allMoney =0D;

    @Override
    public void setClick() {}

    @Override
    public void requestOnce() {}

    @Override
    public void refreshAlways() {}

    @Override
    public void requestAlways() {}

    /**
     * This adds a header and one row per shown menu item of bb to lin. The shown and total amounts
     * are added to allMoney, and count grows only through the catch fallback. layoutInflater must
     * be assigned before this is called.
     */
    private void addViewHeBin(CaiPingBeanSecond bb) {
        // Because this is inflated with a null parent, the layout parameters from the root of the
        // layout file are not applied.
        View vii = layoutInflater.inflate(R.layout.item_xiangqing_1, null);
        TextView tv = (TextView) vii.findViewById(R.id.tv);
        tv.setTextColor(getResources().getColor(R.color.ziti_2));
        // An 11-character value is shown as the customer's mobile number; anything else falls back
        // to the room name.
        if(bb.getMobile().length() == 11){
            tv.setText("客户: " + bb.getMobile());
        }else{
            tv.setText("客户: " + bb.getHuoomname());
        }
        // A room name of "-1" means the header row is left out. The grey separator at line 71 is
        // added instead.
        if(!bb.getHuoomname().equals("-1")){
            lin.addView(vii);
        }
        for (CaiPingBean caiPingBean : bb.getCaiPingBeanList()) {

            for (int i = 0; i < caiPingBean.getMenuList().size(); i++) {
                // Rows that were never re-counted and have a count of "0" are not shown and add
                // nothing to the totals.
                if(caiPingBean.getMenuList().get(i).getOldFenshu() == null && caiPingBean.getMenuList().get(i).getMenuFenshu().equals("0")){
                    continue;
                }

                // With no header, a grey separator is placed before the first item of each group.
                // It is added only when item 0 is itself shown, because a skipped item 0 never
                // reaches this line.
                if(bb.getHuoomname().equals("-1") && i ==0){
                    vii = layoutInflater.inflate(R.layout.line_huise, null);
                    lin.addView(vii);
                }
                // This is a copy of i that the click listeners below can capture, since they need
                // an effectively final index.
                int ii = i;
                View vi = layoutInflater.inflate(R.layout.item_xiangqing_2, null);
                TextView tv1 =(TextView) vi.findViewById(R.id.tv1);
                TextView tv2 =(TextView) vi.findViewById(R.id.tv2);
                TextView tv3 =(TextView) vi.findViewById(R.id.tv3);

                TextView tv_del = (TextView) vi.findViewById(R.id.tv_del);
                TextView tv_fenshu = (TextView) vi.findViewById(R.id.tv_fenshu);

                LinearLayout tuidan_lin = (LinearLayout) vi.findViewById(R.id.tuidan_lin);
                TextView view1 = (TextView) vi.findViewById(R.id.tuidan_tv1);
                TextView tuidan_tv2 = (TextView) vi.findViewById(R.id.tuidan_tv2);


                LinearLayout gaijia_lin = (LinearLayout) vi.findViewById(R.id.gaijia_lin);
                TextView gaijia_tv1 = (TextView) vi.findViewById(R.id.gaijia_tv1);
                TextView gaijia_tv2 = (TextView) vi.findViewById(R.id.gaijia_tv2);
                TextView tv_del_gaijia = (TextView) vi.findViewById(R.id.tv_del_gaijia);

                vi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogCaiBeiZhu(v,caiPingBean.getMenuList().get(ii));
                    }
                });

                tv_del.setVisibility(View.GONE);
                tv_del.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tv_del.getPaint().setAntiAlias(true);//抗锯齿

                tv_del_gaijia.setVisibility(View.GONE);
                tv_del_gaijia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tv_del_gaijia.getPaint().setAntiAlias(true);//抗锯齿

                if (caiPingBean.getMenuList().get(i).getMenuRequire() != null && !""
                        .equals(caiPingBean.getMenuList().get(i).getMenuRequire())) {
                    tv3.setText(caiPingBean.getMenuList().get(i).getMenuRequire());
                    tv3.setVisibility(View.VISIBLE);
                } else {
                    tv3.setVisibility(View.GONE);
                }
                LinearLayout shangchu_line = (LinearLayout) vi.findViewById(R.id.shangchu_line);

                tv1.setText(caiPingBean.getMenuList().get(i).getMenuName());
                tv_fenshu.setText("x" + caiPingBean.getMenuList().get(i).getMenuFenshu());
                if (caiPingBean.getMenuList().get(i).getWeight() != null && !caiPingBean.getMenuList().get(i).getWeight().isEmpty()) {
                    // The weight is divided by 1000 before formatting, so "1500" becomes 1.5 and
                    // is shown with a "kg" suffix in place of the "x" count.
                    String weight = StringUtils.formatDecimalThree(Double.parseDouble(caiPingBean.getMenuList().get(i).getWeight()) / 1000 + "") + "kg";
                    tv_fenshu.setText(weight);
                }

                tv2.setText("¥" + StringUtils.formatDecimal((caiPingBean.getMenuList().get(i).getMenuPrice() * Double.parseDouble(
                        caiPingBean.getMenuList().get(i).getMenuFenshu()))));


//                    计算改价逻辑
                double menuPrice = caiPingBean
                        .getMenuList().get(i).getMenuPrice();
                // This local String shadows the price TextView field for the rest of the loop
                // body. menuFenshu must hold an integer here: this parse sits outside the try, so
                // a value like "1.5" throws out of the whole method, not into the catch below.
                String price = StringUtils.formatDecimal(Double.valueOf((Integer
                        .parseInt(
                                caiPingBean.getMenuList().get(i)
                                        .getMenuFenshu())
                        * menuPrice)));
                // A non-empty result from haveGaiJia means a discount or price change applies. The
                // original total is then shown struck through, and tv2 shows the changed amount.
                if (!DaZheZengSongActivity
                        .haveGaiJia(caiPingBean
                                .getMenuList().get(i)
                                .getMenuPriceDiscount(), caiPingBean
                                .getMenuList().get(i)
                                .getMenuPriceChange(), price)
                        .isEmpty()) {
                    tv_del_gaijia
                            .setVisibility(View.VISIBLE);
                    tv_del_gaijia
                            .setText("¥" + price);
                    tv2.setText("¥"
                            + DaZheZengSongActivity
                            .haveGaiJia(caiPingBean
                                    .getMenuList().get(i)
                                    .getMenuPriceDiscount(), caiPingBean
                                    .getMenuList().get(i)
                                    .getMenuPriceChange(), price));

                    gaijia_lin.setVisibility(View.VISIBLE);
                    gaijia_tv1.setText(DaZheZengSongActivity
                            .haveGaiJiaName(caiPingBean
                                    .getMenuList().get(i)
                                    .getMenuPriceDiscount(), caiPingBean
                                    .getMenuList().get(i)
                                    .getMenuPriceChange()));
                    gaijia_tv2.setText(DaZheZengSongActivity.haveGaiJiaNum(caiPingBean
                                    .getMenuList().get(i)
                                    .getMenuPriceDiscount(), caiPingBean
                                    .getMenuList().get(i)
                                    .getMenuPriceChange())+caiPingBean
                            .getMenuList().get(i).getMenuPriceRemark());
                }
                try {
                    // A count of 0 marks a withdrawn item. It is greyed out, shows the old count
                    // (or the weight), shows the withdrawal remark and hides the price-change row.
                    if (Integer
                            .parseInt(
                                    caiPingBean
                                            .getMenuList().get(i)
                                            .getMenuFenshu()) == 0) {
                        tv1.setTextColor(getResources()
                                .getColor(R.color.ziti_1));
                        tv_fenshu.setTextColor(getResources()
                                .getColor(R.color.ziti_1));
                        tv2.setTextColor(getResources()
                                .getColor(R.color.ziti_1));
                        shangchu_line.setVisibility(View.VISIBLE);
                        tuidan_lin.setVisibility(View.VISIBLE);
                        tuidan_tv2.setText(caiPingBean
                                .getMenuList().get(i)
                                .getMenuPriceRemarkDel());

                        tv_fenshu.setText("x"
                                + caiPingBean
                                .getMenuList().get(i)
                                .getOldFenshu());
                        if (caiPingBean.getMenuList().get(i).getWeight() != null && !caiPingBean.getMenuList().get(i).getWeight().isEmpty()) {
                            String weight = StringUtils.formatDecimalThree(Double.parseDouble(caiPingBean.getMenuList().get(i).getWeight()) / 1000 + "") + "kg";
                            tv_fenshu.setText(weight);
                        }



                        gaijia_lin.setVisibility(View.GONE);
                        tv_del_gaijia
                                .setVisibility(View.GONE);

                    } else if (caiPingBean
                            .getMenuList().get(i)
                            .getOldFenshu() != null
                            && (Integer
                            .parseInt(caiPingBean
                                    .getMenuList().get(i)
                                    .getMenuFenshu()) != Integer
                            .parseInt(caiPingBean
                                    .getMenuList().get(i)
                                    .getOldFenshu()))) {
                        tv_del.setVisibility(View.VISIBLE);
                        tv_del.setText("x"
                                + caiPingBean
                                .getMenuList().get(i)
                                .getOldFenshu());
                        tuidan_lin.setVisibility(View.VISIBLE);
                        tuidan_tv2.setText(caiPingBean
                                .getMenuList().get(i)
                                .getMenuPriceRemarkDel());

                    }

                    // Totals use the same precedence as the display: a price change first, then
                    // the member price (only for a non-zero count), then checkGaiJia on price ×
                    // count.
                    if (!DaZheZengSongActivity
                            .haveGaiJia(caiPingBean
                                    .getMenuList().get(i)
                                    .getMenuPriceDiscount(), caiPingBean
                                    .getMenuList().get(i)
                                    .getMenuPriceChange(), price)
                            .isEmpty()) {
                        allMoney += DaZheZengSongActivity.checkGaiJia(caiPingBean
                                        .getMenuList().get(i), caiPingBean
                                        .getMenuList().get(i)
                                        .getMenuPrice()
                                        * Integer
                                        .parseInt(caiPingBean
                                                .getMenuList().get(i)
                                                .getMenuFenshu()));

                    } else if (!haveHuiYuanPrice(
                            caiPingBean.getMenuList().get(i)
                                    .getVipInfo()).isEmpty()
                            && Integer
                            .parseInt(caiPingBean
                                    .getMenuList().get(i)
                                    .getMenuFenshu()) != 0) {
                        double menuPrice1 = caiPingBean.getMenuList().get(i)
                                .getMenuPrice();
                        String price2  = StringUtils.formatDecimal(Double.valueOf((Integer
                                .parseInt(
                                        caiPingBean.getMenuList().get(i)
                                                .getMenuFenshu())
                                * menuPrice1)));
                        tv_del_gaijia
                                .setVisibility(View.VISIBLE);
                        tv_del_gaijia
                                .setText("¥" + price2);

                        // The member icon is sized explicitly, because setCompoundDrawables draws
                        // nothing for a drawable whose bounds were never set.
                        Drawable drawable = getResources().getDrawable(R.drawable.ic_huiyuan);
                        drawable.setBounds(0, 0, (int)getResources().getDimension(R.dimen.dimen_50_dip), (int)getResources().getDimension(R.dimen.dimen_26_dip));
                        tv2.setCompoundDrawables(drawable ,null, null, null);
                        if (caiPingBean.getMenuList().get(i).getWeight() != null && !caiPingBean.getMenuList().get(i).getWeight().isEmpty()) {
                            tv2.setText(
                                    "¥"
                                            + StringUtils.formatDecimal(Double.valueOf((double) (
                                            Double.parseDouble(caiPingBean.getMenuList().get(i).getWeight()) / 1000.0
                                                    * Double.parseDouble(haveHuiYuanPrice(
                                                    caiPingBean.getMenuList().get(i)
                                                            .getVipInfo())) * Integer
                                                    .parseInt(caiPingBean
                                                            .getMenuList().get(i)
                                                            .getMenuFenshu())))));

                            // The weighed member total adds the rounded figure that was just
                            // displayed, not the raw product. For example, weight "500", vip price
                            // "30" and count 1 give 0.5 × 30 × 1 = 15.
                            allMoney += Double.parseDouble(StringUtils.formatDecimal(Double.valueOf((double) (
                                    Double.parseDouble(caiPingBean.getMenuList().get(i).getWeight()) / 1000.0
                                            * Double.parseDouble(haveHuiYuanPrice(
                                            caiPingBean.getMenuList().get(i)
                                                    .getVipInfo())) * Integer
                                            .parseInt(caiPingBean
                                                    .getMenuList().get(i)
                                                    .getMenuFenshu())))));
                        }else {
                            double taocanJia = 0.0;

                            tv2.setText(
                                    "¥"
                                            + StringUtils.formatDecimal((Double.valueOf(Double.parseDouble(haveHuiYuanPrice(
                                            caiPingBean.getMenuList().get(i)
                                                    .getVipInfo()))*Integer
                                            .parseInt(caiPingBean
                                                    .getMenuList().get(i)
                                                    .getMenuFenshu()) + taocanJia))));

                            // The unweighed member total adds count × vip price without rounding,
                            // plus taocanJia, which is always 0.0 here.
                            allMoney += Integer
                                    .parseInt(caiPingBean
                                            .getMenuList().get(i)
                                            .getMenuFenshu()) * Double.parseDouble(haveHuiYuanPrice(
                                    caiPingBean.getMenuList().get(i)
                                            .getVipInfo())) +taocanJia;
                        }
                    } else {
                        allMoney += DaZheZengSongActivity.checkGaiJia(caiPingBean
                                        .getMenuList().get(i), caiPingBean
                                        .getMenuList().get(i)
                                        .getMenuPrice()
                                        * Integer
                                        .parseInt(caiPingBean
                                                .getMenuList().get(i)
                                                .getMenuFenshu()));
                    }

                } catch (Exception e1) {
                    // This catch is the only place count grows. It takes any failure in the
                    // styling or total code above, such as a non-numeric vip price or oldFenshu,
                    // and falls back to the plain price times the count. It parses menuFenshu
                    // again, so a bad count still escapes from here.
                    count += Integer
                            .parseInt(caiPingBean
                                    .getMenuList().get(i)
                                    .getMenuFenshu());
                    allMoney +=
                            caiPingBean.getMenuList().get(i)
                                    .getMenuPrice()
                                    * Integer.parseInt(caiPingBean
                                    .getMenuList().get(i)
                                    .getMenuFenshu());

                }

                FlowLayout fl = (FlowLayout) vi.findViewById(R.id.fl);
                // The flow layout is cleared first so that earlier chips are not doubled.
                fl.removeAllViews();
                // Notes are stored as one ";"-separated string, and empty pieces are skipped. For
                // example, "a;;b;" gives two chips, a and b.
                for (final String s :
                        caiPingBean.getMenuList().get(i).getBeizhuStr().split(";")) {
                    if(!s.isEmpty()){
                        View vii2 = layoutInflater.inflate(R.layout.beizhu_item2,null);

                        final TextView tvtv =(TextView) vii2.findViewById(R.id.tv1);
                        final ImageView dele_btn = (ImageView) vii2.findViewById(R.id.dele_btn);
                        tvtv.setText(s);
                        dele_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This removes the note with its trailing ";", then any bare copy
                                // of it, and then collapses a left-over ";;". After that, the row
                                // is passed to addCaiBeiZhu.
                                caiPingBean.getMenuList().get(ii).setBeizhuStr(caiPingBean.getMenuList().get(ii).getBeizhuStr().replace(s+";","").replace(s,"").replace(";;",";"));
                                addCaiBeiZhu(vi,caiPingBean.getMenuList().get(ii));
                            }
                        });
                        fl.addView(vii2);
                    }
                }

                // The note area is hidden when no non-empty note produced a chip.
                if(fl.getChildCount()==0){
                    fl.setVisibility(View.GONE);
                }else {
                    fl.setVisibility(View.VISIBLE);
                }

                lin.addView(vi);
            }
        }
        // Every call ends with a grey separator, so consecutive groups stay visually apart.
        vii = layoutInflater.inflate(R.layout.line_huise, null);
        lin.addView(vii);
    }

    // Returns the member price matching the logged-in member's level, or "" if none applies
    private String haveHuiYuanPrice(String vipInfo){
        List<CaiDanBean.Classify.CaiDanItemBean.VipInfoBean> vipInfoBeanList = JSON.parseArray(vipInfo,CaiDanBean.Classify.CaiDanItemBean.VipInfoBean.class);
        // A null parse result means the item has no member price list, so "" is returned.
        if(vipInfoBeanList == null){
            return "";
        }

        if(huiYuanLoginBean != null){
            // The first entry whose level matches the member's level and whose price is non-empty
            // wins. A null vip price would throw here.
            for (CaiDanBean.Classify.CaiDanItemBean.VipInfoBean vipInfoBean : vipInfoBeanList) {
                if(huiYuanLoginBean.getData().getVipLevel().equals(vipInfoBean.getVip_level()) && !vipInfoBean.getVip_price().isEmpty()){
                    return vipInfoBean.getVip_price();
                }
            }
        }
        return "";
    }
}
