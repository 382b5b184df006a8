package selraro.npay.com.tunionbase.activity.activity;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import com.alibaba.fastjson.JSON;
import com.fenroren.selraro.R;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import selraro.npay.com.tunionbase.activity.activitysecond.DaZheZengSongActivity;
import selraro.npay.com.tunionbase.activity.bean.CaiPingBean;
import selraro.npay.com.tunionbase.activity.bean.CaiPingBeanSecond;
import selraro.npay.com.tunionbase.activity.bean.DingDanXiangQingBeanSecond;
import selraro.npay.com.tunionbase.activity.bean.HuiYuanLoginBean;
import selraro.npay.com.tunionbase.activity.bean.YouHuiBean;
import selraro.npay.com.tunionbase.activity.bean.YouHuiQuanGoodsBean;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

public class DianDanSecondActivity extends BaseActivity {
    DingDanXiangQingBeanSecond dingDanXiangQingBeanSecond;
    HuiYuanLoginBean huiYuanLoginBean;
    @BindView(R.id.price)              TextView price;
    @BindView(R.id.price_before)       TextView price_before;
    @BindView(R.id.vip_price_5)        TextView vip_price_5;
    private double dazhehoudjiaqian=-1.0d;
    private double youhuihoudjiaqian=-1.0d;
    private double changePrice=0.00d;
    private double changePrice_tmp=0.00d;
    private boolean vipIsLogin=false;
    private boolean isMoLingSecond=false;
    YouHuiBean selectYouHuiBean=null;
    private int changePriceType=0;
    List<YouHuiBean> canUseList=new ArrayList<>();
    List<YouHuiBean> dontUseList=new ArrayList<>();


    /**
     * Shows the original and payable price before any change. A logged-in member sees the price
     * after coupons; anyone else sees the order total.
     */
    private void initChangePrice(TextView yuanjia_tv,TextView shifu_tv){

        if(vipIsLogin){
            if(youhuihoudjiaqian>0) {
                yuanjia_tv.setText("原价: " + StringUtils.formatDecimal("" + youhuihoudjiaqian));
                shifu_tv.setText(StringUtils.formatDecimal("" + youhuihoudjiaqian));
            }else{
                yuanjia_tv.setText("原价: "+ " 0.00");
                shifu_tv.setText("" + "0.00");
            }
        }else{
            if(dingDanXiangQingBeanSecond.getData().getAllMoney()>0) {
                yuanjia_tv.setText("原价: " + StringUtils.formatDecimal("" + dingDanXiangQingBeanSecond.getData().getAllMoney()));
                shifu_tv.setText(StringUtils.formatDecimal("" + dingDanXiangQingBeanSecond.getData().getAllMoney()));
            }else{
                yuanjia_tv.setText("原价: 0.00");
                shifu_tv.setText("" + "0.00");
            }
        }

    }
    /*
    处理改价
     */
    private void chuLiChangePrice(TextView shifu_tv,Double dou){
        changePrice_tmp=dou;
        L.e("changePrice_tmp--"+changePrice_tmp);
        if(vipIsLogin){
            if(youhuihoudjiaqian>0) {
                // The change applies only to the part without the non-member price, which is then
                // added back unchanged. With 100.00 after coupons, 20.00 non-member, type 2 and
                // d=9, this gives 80.00*0.9+20.00 = 92.00.
                changePrice = jutiChuLiChangePrice(changePrice_tmp,youhuihoudjiaqian-dingDanXiangQingBeanSecond.getData().getNoVipPrice())+dingDanXiangQingBeanSecond.getData().getNoVipPrice();
                shifu_tv.setText("" + StringUtils.formatDecimal("" + changePrice));
            }else{
                // youhuihoudjiaqian starts at -1, so a value of 0 or less is taken to mean the
                // member price has not been worked out yet.
                selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "数据获取中...");
            }
        }else{
            if(dingDanXiangQingBeanSecond.getData().getAllMoney()>=0) {
                changePrice = jutiChuLiChangePrice(changePrice_tmp,dingDanXiangQingBeanSecond.getData().getAllMoney()-dingDanXiangQingBeanSecond.getData().getNoVipPrice())+dingDanXiangQingBeanSecond.getData().getNoVipPrice();
                shifu_tv.setText("" + StringUtils.formatDecimal("" + changePrice));
            }else{
                selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "数据获取中...");
            }
        }
    }
    /**
     * Applies the price-change mode to the amount d. Type 1 and type 3 subtract d, type 2 takes d
     * tenths (d=8 on 50.00 gives 40.00), type 4 adds d, and any other type returns 0.
     */
    private double jutiChuLiChangePrice(double d,double allmoney){
        double dou=0.0d;
        if (changePriceType == 1) {
            dou=allmoney-d;
        } else if (changePriceType == 2) {
            dou =  allmoney*d/10.00d;
        } else if (changePriceType == 3) {
            dou = allmoney-d;
        } else if (changePriceType == 4) {
            dou = allmoney+d;
        }
        // Every type except 1 is floored at 0, so only type 1 can return a negative amount.
        if(changePriceType!=1){
            if(dou<0)dou=0.0d;
        }


        return dou;
    }
    /*
    刷新优惠劵的金额
     */
    private void flushJiaQian(){
        price_before.setVisibility(View.GONE);
        changePrice = 0.00d;
        if(vipIsLogin){
            if(youhuihoudjiaqian>0) {
                price.setText("¥ " + StringUtils.formatDecimal("" + youhuihoudjiaqian));
                // Rounding off (moling) drops the fraction, so 23.75 is shown as 23.
                if(isMoLingSecond) {
                    price.setText("¥ " + StringUtils.formatDecimal("" + Math.floor(youhuihoudjiaqian)));
                }
            }else{
                price.setText("0.00");
            }
        }else{
            if(dingDanXiangQingBeanSecond.getData().getAllMoney()>0) {
                price.setText("¥ " + StringUtils.formatDecimal("" + dingDanXiangQingBeanSecond.getData().getAllMoney()));
                if(isMoLingSecond) {
                    price.setText("¥ " + StringUtils.formatDecimal("" + Math.floor(dingDanXiangQingBeanSecond.getData().getAllMoney())));
                }
            }else{
                price.setText("0.00");
            }
        }
    }
    /*
    根据优惠劵 计算得出取用金额

     */
    private void getYouHuiList(){
        // Both lists are cleared first because heBinData only appends to them. Sorting must come
        // after merging so that index 0 is the largest saving.
        canUseList.clear();
        dontUseList.clear();
        heBinData();
        sortList();
        if(canUseList.size()>0){
            selectYouHuiBean=canUseList.get(0);
            // Type 1 is a coupon and its saving is getResult(). Any other type is a red envelope
            // and its saving is red_money.
            if(selectYouHuiBean.getYouhuitype()==1){
                youhuihoudjiaqian=(dazhehoudjiaqian-selectYouHuiBean.getResult());
                if(selectYouHuiBean.getMenu_ids().length()>0) {
                    vip_price_5.setText( selectYouHuiBean.getCoupon_name_show());
                }else {
                    if (selectYouHuiBean.getOffset_amount() == 0) {
                        vip_price_5.setText("满" + StringUtils.formatDecimal(Double.valueOf(selectYouHuiBean.getCondition())) + "打" + StringUtils.formatDecimalTwo(selectYouHuiBean.getDiscount()) + "折");
                    } else {
                        vip_price_5.setText("满" + StringUtils.formatDecimal(Double.valueOf(selectYouHuiBean.getCondition())) + "减" + StringUtils.formatDecimal(Double.valueOf(selectYouHuiBean.getOffset_amount())));
                    }
                }
            }else{
                youhuihoudjiaqian=(dazhehoudjiaqian-selectYouHuiBean.getRed_money());
                vip_price_5.setText("满" + StringUtils.formatDecimal(Double.valueOf(selectYouHuiBean.getRed_money())) + "减" + StringUtils.formatDecimal(Double.valueOf(selectYouHuiBean.getRed_money())));
            }
            bigThenZero(youhuihoudjiaqian);
            flushJiaQian();
        }else{
            // With nothing usable, youhuihoudjiaqian keeps whatever value it had before.
            selectYouHuiBean=null;
            vip_price_5.setText("");
            bigThenZero(youhuihoudjiaqian);
        }
    }

    /*
    按从大到小的顺序比较
     */
    private int compareTo(double a1, double a2) {

        // The order is reversed so that sorting puts the larger value first: (5, 3) gives -1.
        if (a1-a2 > 0) {
            return -1;
        } else if (a1-a2==0) {
            return 0;
        } else {
            return 1;
        }
    }

    /*
    列表排序
     */
    private void sortList() {

        Collections.sort(canUseList, new Comparator<YouHuiBean>() {

            @Override
            public int compare(YouHuiBean arg0, YouHuiBean arg1) {
                return compareTo(arg0.getResult(),arg1.getResult());
            }
        });

    }

    /*
    根据优惠劵数据结合个个情况 筛选出可用优惠劵列表
     */
    private void heBinData(){
        // Coupon timestamps are compared in seconds.
        Long nowTime=System.currentTimeMillis() / 1000l;
        for(HuiYuanLoginBean.DataBean.CouponBean couponBean:huiYuanLoginBean.getData().getCoupon()){
            YouHuiBean youHuiBean=new YouHuiBean();
            youHuiBean.setType(couponBean.getType());
            youHuiBean.setGuest_coupon_id(couponBean.getGuest_coupon_id());
            youHuiBean.setShiyong(couponBean.getShiyong());
            youHuiBean.setYouhui_id(couponBean.getYouhui_id());
            youHuiBean.setStart_time(couponBean.getStart_time());
            youHuiBean.setStart_timestamp(couponBean.getStart_timestamp());
            youHuiBean.setEnd_time(couponBean.getEnd_time());
            youHuiBean.setEnd_timestamp(couponBean.getEnd_timestamp());
            youHuiBean.setCondition(couponBean.getCondition());
            youHuiBean.setOffset_amount(couponBean.getOffset_amount());
            youHuiBean.setDiscount(couponBean.getDiscount());
            youHuiBean.setCoupon_name(couponBean.getCoupon_name());
            youHuiBean.setYouhuitype(1);
            // A coupon with menu ids pays for one matching dish. A coupon without them is a
            // whole-order discount or a fixed amount off.
            youHuiBean.setMenu_ids(couponBean.getMenuIds());
            if(youHuiBean.getMenu_ids().length()>0){
                getResult(youHuiBean);
            }else {
                if (youHuiBean.getOffset_amount() == 0) {
                    // The saving is the discountable part times (1 - discount/100). With 120.00
                    // after discount, 20.00 non-member and discount "80", this gives 100.00*0.20 =
                    // 20.00.
                    youHuiBean.setResult(dazhehoudjiaqian-((dazhehoudjiaqian-dingDanXiangQingBeanSecond.getData().getNoVipPrice()) * Double.parseDouble(youHuiBean.getDiscount()) / 100.00d)-dingDanXiangQingBeanSecond.getData().getNoVipPrice());
                } else {
                    youHuiBean.setResult(youHuiBean.getOffset_amount());
                }
            }
            try {
                // A coupon is valid only strictly between its start and end. Any timestamp that
                // cannot be parsed sends it to dontUseList.
                if (Long.parseLong(youHuiBean.getEnd_timestamp()) > nowTime&& Long.parseLong(youHuiBean.getStart_timestamp())<nowTime) {
                    // A coupon tied to dishes skips the minimum spend and needs only a matching
                    // dish with a price above zero.
                    if(youHuiBean.getMenu_ids().length()>0){
                        if(youHuiBean.getResult()!=0) {
                            canUseList.add(youHuiBean);
                        }else{
                            dontUseList.add(youHuiBean);
                        }
                    }else {
                        // The minimum spend is checked against the amount without the non-member
                        // price.
                        if (youHuiBean.getCondition() <= (dazhehoudjiaqian-dingDanXiangQingBeanSecond.getData().getNoVipPrice())&&youHuiBean.getResult()!=0) {
                            canUseList.add(youHuiBean);
                        } else {
                            dontUseList.add(youHuiBean);
                        }
                    }
                } else {
                    dontUseList.add(youHuiBean);
                }
            }catch (Exception e){
                dontUseList.add(youHuiBean);
            }

        }
        for(HuiYuanLoginBean.DataBean.RedEnvelopeBean redEnvelopeBean:huiYuanLoginBean.getData().getRed_envelope()) {
            YouHuiBean youHuiBean=new YouHuiBean();
            youHuiBean.setRed_type(redEnvelopeBean.getType());
            youHuiBean.setRed_guest_id(redEnvelopeBean.getRed_guest_id());
            youHuiBean.setRed_money(redEnvelopeBean.getRed_money());
            youHuiBean.setRed_start_timestamp(redEnvelopeBean.getRed_start_timestamp());
            youHuiBean.setRed_end_timestamp(redEnvelopeBean.getRed_end_timestamp());
            youHuiBean.setResult(youHuiBean.getRed_money());
            youHuiBean.setYouhuitype(2);
            try {
                // 已过期的红包不进入任何列表
                if (Long.parseLong(youHuiBean.getRed_end_timestamp()) > nowTime) {
                    // A red envelope is usable only when its value is no more than the
                    // discountable amount.
                    if(youHuiBean.getRed_money()<=(dazhehoudjiaqian-dingDanXiangQingBeanSecond.getData().getNoVipPrice())){
                        canUseList.add(youHuiBean);
                    }else{
                        dontUseList.add(youHuiBean);
                    }
                }
            }catch (Exception e){
                dontUseList.add(youHuiBean);
            }
        }

    }


    /**
     * The saving is the highest single-unit price among the order's dishes listed in the coupon.
     * It stays 0 if none match.
     */
    private void getResult(YouHuiBean youHuiBean) {
        double zuiGaoJia=0;
        youHuiBean.setResult(zuiGaoJia);
        for(CaiPingBeanSecond caiPingBeanSecond:hebingBean(dingDanXiangQingBeanSecond)) {
            for(CaiPingBean caiPingBean:caiPingBeanSecond.getCaiPingBeanList()){
                for(int i=0;i<caiPingBean.getMenuList().size();i++){
                    if(haveDiYong(youHuiBean.getMenu_ids(),caiPingBean.getMenuList().get(i).getMenuId()+"",caiPingBean.getMenuList().get(i).getMenuGuige())){
                        try {
                            // Dishes with a quantity of zero, or one that cannot be parsed, are
                            // skipped.
                            if(Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu())==0)continue;
                        }catch (Exception e){
                            continue;
                        }
                        String sss=StringUtils.formatDecimal(caiPingBean.getMenuList().get(i).getMenuPrice() * Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu()));
                        double money=0.0d;
                        try {
                            // A dish with a price change or discount gives 0. Otherwise the member
                            // price is used if one exists, and if not, the price from checkGaiJia.
                            // On any parse error the list price is used.
                            if (!DaZheZengSongActivity.haveGaiJia(caiPingBean.getMenuList().get(i).getMenuPriceDiscount(), caiPingBean.getMenuList().get(i).getMenuPriceChange(), sss).isEmpty()) {
                                money = 0;
                            } else {
                                if (haveHuiYuanPrice(caiPingBean.getMenuList().get(i).getVipInfo()).isEmpty() || (Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu()) == 0)) {
                                    money=DaZheZengSongActivity.checkGaiJia(caiPingBean.getMenuList().get(i), caiPingBean.getMenuList().get(i).getMenuPrice());
                                } else {
                                    money = Double.parseDouble(haveHuiYuanPrice(caiPingBean.getMenuList().get(i).getVipInfo()));
                                }
                            }
                        }catch (Exception e){
                            money=caiPingBean.getMenuList().get(i).getMenuPrice();
                        }
                        // The member discount is in tenths (9 means 90%). It is not applied to
                        // categories listed in noVipPriceHash.
                        if(DianDanActivity.noVipPriceHash==null||!DianDanActivity.noVipPriceHash.contains(caiPingBean.getMenuList().get(i).getMenuCaifenlei())) {
                            money = money * (huiYuanLoginBean.getData().getDiscount().getDiscount() * 0.1);
                        }
                        // Only a strictly higher price replaces the current best, so on a tie the
                        // first dish found names the coupon.
                        if(zuiGaoJia<money) {
                            zuiGaoJia = money;
                            youHuiBean.setResult(money);
                            youHuiBean.setCoupon_name_show("抵用"+caiPingBean.getMenuList().get(i).getMenuName()+" "+StringUtils.formatDecimal(youHuiBean.getResult()));
                        }
                    }
                }
            }
        }
    }
    /**
     * menuString is a JSON array of menuId and guigeId entries. An empty guigeId matches every
     * spec of that dish; otherwise menuGuige must equal "menuId_guigeId". Any parse or null error
     * counts as no match.
     */
    private Boolean haveDiYong(String menuString,String menuId,String menuGuige){
        try {
            List<YouHuiQuanGoodsBean> goodsBeanList = JSON.parseArray(menuString, YouHuiQuanGoodsBean.class);
            for(YouHuiQuanGoodsBean bean:goodsBeanList){
                if((bean.getMenuId().equals(menuId))&&(bean.getGuigeId().isEmpty())){
                    return true;
                }else if((bean.getMenuId().equals(menuId))&&((bean.getMenuId()+"_"+bean.getGuigeId()).equals(menuGuige))){
                    return true;
                }
            }
        }catch (Exception e){
            return false;
        }
        return false;
    }

    /**
     * Adds price times quantity for each dish with a quantity other than zero. A dish whose
     * quantity cannot be parsed is logged and left out.
     */
    private Double getQiCaiAllMoney(CaiPingBean caiPingBean){
        Double allMoney=0.0d;
        for(int i=0;i<caiPingBean.getMenuList().size();i++){

            try {
                if(Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu())!=0) {
                    if(caiPingBean.getMenuList().get(i).getOldFenshu() != null&&(Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu())!=Integer.parseInt(caiPingBean.getMenuList().get(i).getOldFenshu()))){
                        allMoney = allMoney + caiPingBean.getMenuList().get(i).getMenuPrice() * Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu());
                    }else{
                        allMoney = allMoney + caiPingBean.getMenuList().get(i).getMenuPrice() * Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu());
                    }
                }
            }catch (Exception e){
                L.e(Log.getStackTraceString(e));
            }

        }
        return allMoney;
    }
}
