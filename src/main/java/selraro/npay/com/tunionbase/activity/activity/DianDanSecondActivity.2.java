package selraro.npay.com.tunionbase.activity.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.fenroren.selraro.R;
import java.util.ArrayList;
import java.util.List;

import selraro.npay.com.tunionbase.activity.activitysecond.DaZheZengSongActivity;
import selraro.npay.com.tunionbase.activity.bean.CaiDanBean;
import selraro.npay.com.tunionbase.activity.bean.CaiPingBean;
import selraro.npay.com.tunionbase.activity.bean.CaiPingBeanSecond;
import selraro.npay.com.tunionbase.activity.bean.DianDanYiDian;
import selraro.npay.com.tunionbase.activity.bean.DingDanXiangQingBeanSecond;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

public class DianDanSecondActivity extends BaseActivity {

    DingDanXiangQingBeanSecond dingDanXiangQingBeanSecond;
    @BindView(R.id.lin)
    LinearLayout lin;

    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.price_before)
    TextView price_before;

    private boolean isMoLingSecond = false;

    Double allMoneyFirst =  0.0;

 
    /**
     * A line matches only if the set-meal info serializes to the same JSON, or the candidate has
     * none, and the requirement names agree in order. The format item name comes first, then each
     * feature name, which is how menuRequire is built below. With no format and no features,
     * "".split("/") gives [""], whose toString "[]" equals the empty list's.
     */
    private Boolean compare(DianDanYiDian dianDanYiDian, CaiPingBean.MenuListBean menuListBeanTmp) {

        ArrayList<String> cp1 = new ArrayList<>();
        ArrayList<String> cp2 = new ArrayList<>();

        Boolean isSame;
        if (menuListBeanTmp.getMenuSetInfo() == null || JSON.toJSONString(dianDanYiDian.getMenuSetInfo()).equals(JSON.toJSONString(menuListBeanTmp.getMenuSetInfo()))){

            if (dianDanYiDian.getFormat_info() != null) {
                cp1.add(dianDanYiDian.getFormat_info().getItemName());
            }

            if (dianDanYiDian.getFormat_require() != null) {
                for (CaiDanBean.Classify.CaiDanItemBean.FormatRequireBean.RequireBean.ListBean listBean : dianDanYiDian.getFormat_require()) {
                    cp1.add(listBean.getFeatureName());
                }
            }
            // Splitting on "/" undoes the joining at the setMenuRequire loop below, so the two
            // must keep the same separator and order.
            String[] table = menuListBeanTmp.getMenuRequire().split("/");
            for (String str : table) {
                cp2.add(str);
            }
            isSame = cp1.toString().equals(cp2.toString());
        }else{
            isSame = false;
        }
        return isSame;
    }

    private void initData2(CaiPingBean.MenuListBean menuListBeanTmp) {

        List<DianDanYiDian> dianDanYiDians = baoCun();

        for (DianDanYiDian dianDanYiDian : dianDanYiDians){
            // menuId is an int while getId() is a String, so it is concatenated with "" before
            // comparing.
            if (menuListBeanTmp != null && dianDanYiDian.getId().equals(menuListBeanTmp.getMenuId() + "") && compare(dianDanYiDian,menuListBeanTmp)) {
                //所要修改的属性放在此处
                dianDanYiDian.setMenuPriceDiscount(menuListBeanTmp.getMenuPriceDiscount());
                dianDanYiDian.setMenuPriceChange(menuListBeanTmp.getMenuPriceChange());
                dianDanYiDian.setMenuPriceRemark(menuListBeanTmp.getMenuPriceRemark());

                dianDanYiDian.setBeizhuStr(menuListBeanTmp.getBeizhuStr());

            }
        }

        // The edited lines are stored back on this activity's intent.
        // DisableCircularReferenceDetect writes repeated objects in full instead of as fastjson
        // "$ref" entries.
        getIntent().putExtra("dianDanYiDian", JSON.toJSONString(dianDanYiDians, SerializerFeature.DisableCircularReferenceDetect));

        CaiDanBean caiDanBean = DianDanActivity.caiDanBeanStatic;


        L.e("dianDanYiDians--" + JSON.toJSONString(dianDanYiDians, SerializerFeature.DisableCircularReferenceDetect));
        L.e("caiDanBean--" + JSON.toJSONString(caiDanBean, SerializerFeature.DisableCircularReferenceDetect));
        dingDanXiangQingBeanSecond = new DingDanXiangQingBeanSecond();
        DingDanXiangQingBeanSecond.DataBean dataBean = new DingDanXiangQingBeanSecond.DataBean();//外面

        Double noVipPrice = 0.00;
        // Only categories with isvip_price "2" and lines with a positive count count here. The
        // price is the format item price when there is a format and need_weight is "0", otherwise
        // getPrice(). For example, "12.5" × 2 gives 25.0 before checkGaiJia.
        for (CaiDanBean.Classify classify : caiDanBean.getClassifyList()) {
            if (classify.getIsvip_price().equals("2")) {

                for (DianDanYiDian dianDanYiDian : dianDanYiDians) {

                    if (classify.getId().equals(dianDanYiDian.getClassifyId())) {
                        for (CaiDanBean.Classify.CaiDanItemBean caiDanItemBean : classify.getCaiDanItemBeanList()) {
                            if (caiDanItemBean.getId() != null && caiDanItemBean.getId().equals(dianDanYiDian.getId()) && dianDanYiDian.getFenshu() > 0) {
                                Double saveDouble = 0d;
                                if (dianDanYiDian.getFormat_info() == null && (dianDanYiDian.getFormat_require() == null || dianDanYiDian.getFormat_require().size() == 0)) {
                                    saveDouble = DaZheZengSongActivity.checkGaiJia(dianDanYiDian.getMenuPriceDiscount(), dianDanYiDian.getMenuPriceChange(), Double.parseDouble(dianDanYiDian.getPrice()) * dianDanYiDian.getFenshu());


                                } else if (dianDanYiDian.getFormat_info() != null && dianDanYiDian.getFormat_info() != null) {

                                    if (dianDanYiDian.getNeed_weight().equals("0")) {
                                        saveDouble = DaZheZengSongActivity.checkGaiJia(dianDanYiDian.getMenuPriceDiscount(), dianDanYiDian.getMenuPriceChange(), Double.parseDouble(dianDanYiDian.getFormat_info().getItemPrice()) * dianDanYiDian.getFenshu());

                                    } else {

                                        saveDouble = DaZheZengSongActivity.checkGaiJia(dianDanYiDian.getMenuPriceDiscount(), dianDanYiDian.getMenuPriceChange(), Double.parseDouble(dianDanYiDian.getPrice()) * dianDanYiDian.getFenshu());

                                    }

                                } else {
                                    saveDouble = DaZheZengSongActivity.checkGaiJia(dianDanYiDian.getMenuPriceDiscount(), dianDanYiDian.getMenuPriceChange(), Double.parseDouble(dianDanYiDian.getPrice()) * dianDanYiDian.getFenshu());
                                }
                                noVipPrice += saveDouble;

                            }
                        }
                    }
                }
            }
        }
        dataBean.setNoVipPrice(noVipPrice);//不受会员折扣的价格
        dataBean.setAllMoney(zongjia(dianDanYiDians));

        // Names are joined with commas, for example "A,B分类不参与". The text stays "" when no category
        // is excluded.
        String noVipFont = "";
        for (CaiDanBean.Classify classify : caiDanBean.getClassifyList()) {
            if (classify.getIsvip_price().equals("2")) {
                if (noVipFont.isEmpty()) {
                    noVipFont = classify.getName();
                } else {
                    noVipFont = noVipFont + "," + classify.getName();
                }
            }
        }
        if (!noVipFont.isEmpty()) {
            noVipFont = noVipFont + "分类不参与";
        }
        dataBean.setNoVipFont(noVipFont);


        dataBean.setOldData(new ArrayList<DingDanXiangQingBeanSecond.DataBean.OldDataBean>());

        for (DianDanYiDian dianDanYiDian : dianDanYiDians) {
            DingDanXiangQingBeanSecond.DataBean.OldDataBean oldDataBean = new DingDanXiangQingBeanSecond.DataBean.OldDataBean();
            // Every line gets mobile "-1", so hebingBean puts all of them into a single
            // CaiPingBeanSecond group.
            oldDataBean.setMenuOrderId("-1");
            oldDataBean.setMobile("-1");
            oldDataBean.setHuoomname("-1");
            oldDataBean.setGuestId("-1");

            Double saveDouble = 0d;
            if (dianDanYiDian.getFormat_info() == null && (dianDanYiDian.getFormat_require() == null || dianDanYiDian.getFormat_require().size() == 0)) {
                // total_price is the raw price × count, with no discount or price change applied.
                // Unlike zongjia it uses the format item price even for weighed items.
                saveDouble = Double.parseDouble(dianDanYiDian.getPrice()) * dianDanYiDian.getFenshu();
            } else if (dianDanYiDian.getFormat_info() != null && dianDanYiDian.getFormat_info() != null) {
                saveDouble = Double.parseDouble(dianDanYiDian.getFormat_info().getItemPrice()) * dianDanYiDian.getFenshu();
            } else {
                saveDouble = Double.parseDouble(dianDanYiDian.getPrice()) * dianDanYiDian.getFenshu();
            }
            oldDataBean.setTotal_price(saveDouble + "");


            CaiPingBean caiPingBean = new CaiPingBean();
            caiPingBean.setMenuList(new ArrayList<CaiPingBean.MenuListBean>());
            CaiPingBean.MenuListBean menuListBean = new CaiPingBean.MenuListBean();


            menuListBean.setMenuName(dianDanYiDian.getName());

            // The id must parse as an int, or NumberFormatException stops the whole build.
            menuListBean.setMenuId(Integer.parseInt(dianDanYiDian.getId()));
            menuListBean.setMenuFenshu(dianDanYiDian.getFenshu() + "");
            menuListBean.setMenuCaifenlei(dianDanYiDian.getClassifyId());
            if (dianDanYiDian.getFormat_info() != null) {
                menuListBean.setMenuRequire(dianDanYiDian.getFormat_info().getItemName());
                menuListBean.setMenuPrice(Double.parseDouble(dianDanYiDian.getFormat_info().getItemPrice()));
                // Weighed items keep getPrice() instead of the format item price.
                if (dianDanYiDian.getNeed_weight().equals("1")) {
                    menuListBean.setMenuPrice(Double.parseDouble(dianDanYiDian.getPrice()));
                }
                //组合起来就是唯一的key值
                menuListBean.setMenuGuige(dianDanYiDian.getId() + "_" + dianDanYiDian.getFormat_info().getItemId());
            } else {
                menuListBean.setMenuPrice(Double.parseDouble(dianDanYiDian.getPrice()));
                if (dianDanYiDian.getNeed_weight().equals("1")) {
                    menuListBean.setMenuPrice(Double.parseDouble(dianDanYiDian.getPrice()));
                }
                menuListBean.setMenuGuige("0");
                // Starting from "" lets the isEmpty check below decide whether a "/" is needed.
                // The result reads like "Large/Spicy".
                menuListBean.setMenuRequire("");
            }
            if (dianDanYiDian.getFormat_require() != null) {
                for (CaiDanBean.Classify.CaiDanItemBean.FormatRequireBean.RequireBean.ListBean listBean : dianDanYiDian.getFormat_require()) {
                    if (menuListBean.getMenuRequire().isEmpty()) {
                        menuListBean.setMenuRequire(menuListBean.getMenuRequire() + listBean.getFeatureName());
                    } else {
                        menuListBean.setMenuRequire(menuListBean.getMenuRequire() + "/" + listBean.getFeatureName());
                    }
                }
            }

            menuListBean.setNeed_weight(dianDanYiDian.getNeed_weight());
            menuListBean.setWeight(dianDanYiDian.getWeight());
            menuListBean.setEachKgPrice(dianDanYiDian.getEachKgPrice());

            menuListBean.setMenuPriceDiscount(dianDanYiDian.getMenuPriceDiscount());
            menuListBean.setMenuPriceChange(dianDanYiDian.getMenuPriceChange());
            menuListBean.setMenuPriceRemark(dianDanYiDian.getMenuPriceRemark());


            menuListBean.setBeizhuStr(dianDanYiDian.getBeizhuStr());

            // vipInfo is kept as a JSON string, and haveHuiYuanPrice reads it later.
            menuListBean.setVipInfo(JSON.toJSONString(dianDanYiDian.getVipInfo(), SerializerFeature.DisableCircularReferenceDetect));
            menuListBean.setMenuSetInfo(dianDanYiDian.getMenuSetInfo());

            caiPingBean.getMenuList().add(menuListBean);
            // Each OldDataBean carries exactly one menu wrapped in its own CaiPingBean as JSON.
            // hebingBean parses it back.
            oldDataBean.setMenu_list(JSON.toJSONString(caiPingBean, SerializerFeature.DisableCircularReferenceDetect));
            dataBean.getOldData().add(oldDataBean);
        }


        dingDanXiangQingBeanSecond.setData(dataBean);
        // Old rows are cleared first so that repeated calls do not stack duplicate views.
        lin.removeAllViews();
        // This must run after setData, because it reads getData(). It overwrites the noVipPrice
        // summed above with a value computed from the serialized menus.
        changNoVipPrice();
        ArrayList<CaiPingBeanSecond> caiPingBeanSeconds = hebingBean(dingDanXiangQingBeanSecond);
        for (CaiPingBeanSecond bb : caiPingBeanSeconds) {
            addViewHeBin(bb);
        }


        // allMoneyFirst holds the zongjia total and does not include the noVipPrice figure.
        allMoneyFirst = dingDanXiangQingBeanSecond.getData().getAllMoney();

        bigThenZero(allMoneyFirst);
    }

    /**
     * Sums the discounted line prices of items with a positive count, choosing the price in the
     * same way as the noVipPrice loop. An empty list returns 0.0.
     */
    private Double zongjia(List<DianDanYiDian> dianDanYiDians) {

        Double saveDouble = 0d;
        Double oneMianPrice;
        for(DianDanYiDian dianDanYiDian :dianDanYiDians ){
            if(dianDanYiDian.getFenshu() > 0){
                if(dianDanYiDian.getFormat_info() == null && (dianDanYiDian.getFormat_require() == null || dianDanYiDian.getFormat_require().size() == 0)){
                    oneMianPrice = DaZheZengSongActivity.checkGaiJia(dianDanYiDian.getMenuPriceDiscount(),dianDanYiDian.getMenuPriceChange(),Double.parseDouble(dianDanYiDian.getPrice()) * dianDanYiDian.getFenshu());


                }else {
                    //格式
                    if(dianDanYiDian.getFormat_info() != null ){
                        if(dianDanYiDian.getNeed_weight().equals("0")){
                            oneMianPrice = DaZheZengSongActivity.checkGaiJia(dianDanYiDian.getMenuPriceDiscount(),dianDanYiDian.getMenuPriceChange(),Double.parseDouble(dianDanYiDian.getFormat_info().getItemPrice()) * dianDanYiDian.getFenshu());


                        }else{
                            oneMianPrice =  DaZheZengSongActivity.checkGaiJia(dianDanYiDian.getMenuPriceDiscount(),dianDanYiDian.getMenuPriceChange(),Double.parseDouble(dianDanYiDian.getPrice()) * dianDanYiDian.getFenshu());

                        }
                    }else {
                        oneMianPrice = DaZheZengSongActivity.checkGaiJia(dianDanYiDian.getMenuPriceDiscount(),dianDanYiDian.getMenuPriceChange(),Double.parseDouble(dianDanYiDian.getPrice()) * dianDanYiDian.getFenshu());
                    }

                }
                saveDouble = saveDouble + oneMianPrice;
            }
        }
        return saveDouble;
    }


    /**
     * When isMoLingSecond is set, price shows the floored amount, for example 25.8 → 25, while
     * price_before keeps the full amount. Zero or negative shows "¥ 0.00" in both.
     */
    private void bigThenZero(double money){
        if(money > 0){
            price.setText("¥ " + StringUtils.formatDecimal(money+""));
            if(isMoLingSecond){
                price.setText("¥ " + StringUtils.formatDecimal(Math.floor(money)+""));

            }
            price_before.setText("¥ " + StringUtils.formatDecimal(money+""));
        }else{
            price.setText("¥ 0.00");
            price_before.setText("¥ 0.00");
        }
    }

    /**
     * Recomputes the price outside the member discount, covering only items whose category is in
     * DianDanActivity.noVipPriceHash. A price change takes precedence; then a member price with a
     * non-zero count; otherwise the changed-price rule on menuPrice × count. Any exception falls
     * back to plain menuPrice × count.
     */
    private void changNoVipPrice() {
        double noVipPricel = 0d;
 
        // hebingBean parses fresh objects on each call, so nothing here changes the beans used to
        // build the views.
        for (CaiPingBeanSecond caiPingBeanSecond : hebingBean(dingDanXiangQingBeanSecond)) {
            for (CaiPingBean caiPingBean : caiPingBeanSecond.getCaiPingBeanList()) {
                for (int i = 0; i < caiPingBean.getMenuList().size(); i++) {
                    if (DianDanActivity.noVipPriceHash.contains(caiPingBean.getMenuList().get(i).getMenuCaifenlei())) {
                        try {
                            if(!DaZheZengSongActivity.haveGaiJia(caiPingBean.getMenuList().get(i).getMenuPriceDiscount(),caiPingBean.getMenuList().get(i).getMenuPriceChange(),"0.01").isEmpty()){
                                noVipPricel += DaZheZengSongActivity.checkGaiJia(caiPingBean.getMenuList().get(i),caiPingBean.getMenuList().get(i).getMenuPrice() * Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu()));

                            }else if(!haveHuiYuanPrice(caiPingBean.getMenuList().get(i).getVipInfo()).isEmpty() && Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu()) != 0){

                                if(caiPingBean.getMenuList().get(i).getWeight() != null && !caiPingBean.getMenuList().get(i).getWeight().isEmpty()){
                                    // Weight is divided by 1000 before the member price is
                                    // applied. Weight "1500" at price "40" gives 1.5 × 40 = 60 per
                                    // portion, or 120 for a count of 2.
                                    double priceKg = Double.parseDouble(caiPingBean.getMenuList().get(i).getWeight()) / 1000 * Double.parseDouble(haveHuiYuanPrice(caiPingBean.getMenuList().get(i).getVipInfo()));
                                    noVipPricel += Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu()) * priceKg;

                                }else{
                                    double onePrice = Double.parseDouble(haveHuiYuanPrice(caiPingBean.getMenuList().get(i).getVipInfo()));
                                    noVipPricel += Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu()) * onePrice;
                                }
                            }else{
                                noVipPricel += DaZheZengSongActivity.checkGaiJia(caiPingBean.getMenuList().get(i),caiPingBean.getMenuList().get(i).getMenuPrice() * Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu()));

                            }

                        }catch (Exception e){
                            double just = caiPingBean.getMenuList().get(i).getMenuPrice();
                            just = just * Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu());
                            noVipPricel += just;
                        }


                    }
                }
            }
        }


        L.e("不享受会员折扣的价钱---" + noVipPricel);
        dingDanXiangQingBeanSecond.getData().setNoVipPrice(noVipPricel);
    }


    /**
     * Groups the order lines by mobile, keeping first-seen order. A new group is created only when
     * no existing one matches, so mobiles stay unique. A menu_list that fails to parse is skipped.
     */
    private ArrayList<CaiPingBeanSecond> hebingBean(DingDanXiangQingBeanSecond data) {
        ArrayList<CaiPingBeanSecond> caiPingBeanSeconds = new ArrayList<>();
        for (DingDanXiangQingBeanSecond.DataBean.OldDataBean bb : data.getData().getOldData()) {
            CaiPingBean caiPingBean = JsonUtils.parseObjectNative(context, bb.getMenu_list(), CaiPingBean.class);
            if (caiPingBean != null) {
                for (CaiPingBean.MenuListBean item : caiPingBean.getMenuList()) {
                    // Each item takes its order id from the enclosing OldDataBean, since the menu
                    // JSON does not carry it.
                    item.setMenuOrderId(bb.getMenuOrderId());
                }
                Boolean bo = false;
                for (CaiPingBeanSecond caiPingBeanSecond : caiPingBeanSeconds) {
                    if (caiPingBeanSecond.getMobile().equals(bb.getMobile())) {
                        bo = true;
                        caiPingBeanSecond.getCaiPingBeanList().add(caiPingBean);
                    }
                }
                if (!bo) {
                    CaiPingBeanSecond newCaiPingBeanSecond = new CaiPingBeanSecond();
                    newCaiPingBeanSecond.setCaiPingBeanList(new ArrayList<CaiPingBean>());
                    newCaiPingBeanSecond.setMobile(bb.getMobile());
                    newCaiPingBeanSecond.setHuoomname(bb.getHuoomname());
                    newCaiPingBeanSecond.getCaiPingBeanList().add(caiPingBean);
                    caiPingBeanSeconds.add(newCaiPingBeanSecond);
                }
            }

        }
        L.e(JSON.toJSONString(caiPingBeanSeconds, SerializerFeature.DisableCircularReferenceDetect));
        return caiPingBeanSeconds;
    }

}
