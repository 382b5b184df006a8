/*
 * Shows the details of one table's order. The table number and head count come from the "bean"
 * Intent extra, and then two background requests run side by side. One fetches the operation log
 * and builds a card per log entry into lin. Each card has a row per dish with its quantity or
 * weight, price, any price change, refund remarks and set-menu parts. The other fetches the order
 * lines, groups them by customer mobile and sums the portion count and total shown at the bottom.
 * The two tasks fill separate views, so the order in which they finish does not matter.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.graphics.Paint;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import selraro.npay.com.tunionbase.activity.activitysecond.DaZheZengSongActivity;
import selraro.npay.com.tunionbase.activity.bean.CaiPingBean;
import selraro.npay.com.tunionbase.activity.bean.CaiPingBeanSecond;
import selraro.npay.com.tunionbase.activity.bean.CaoZuoBean;
import selraro.npay.com.tunionbase.activity.bean.DaiChuLiBean;
import selraro.npay.com.tunionbase.activity.bean.DingDanXiangQingBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

public class CaoZuoXiangQingActivity extends BaseActivity {

    @BindView(R.id.lin)
    LinearLayout lin;

    /**
     * Created in initView because addView, run later from FirstAsync, inflates every card and dish
     * row with it.
     */
    LayoutInflater layoutInflater;

    @BindView(R.id.tvtvtv)
    TextView tvtvtv;

    /**
     * The order row passed in by the caller; both tasks read its point key in the background, so
     * it must be set before either task starts.
     */
    DaiChuLiBean.DataBean bean;

    @BindView(R.id.totle_money)
    TextView totle_money;
    @BindView(R.id.fenshu)
    TextView fenshu;
    /**
     * Running totals that addViewHeBin adds to and SecondAsync resets before each summation;
     * FirstAsync never touches them.
     */
    int count = 0;
    Double allMoney = 0.00;

    @Override
    public int setLayout() {
        return R.layout.activity_caozuo_xiangqing;
    }

    @Override
    public void initView() {
        titletext.setText("详情");
        tv_left.setVisibility(View.VISIBLE);
        layoutInflater = LayoutInflater.from(context);
        // The extra must be present, because the header reads it at once and both requests need
        // its point key.
        bean = (DaiChuLiBean.DataBean) getIntent().getSerializableExtra("bean");
        tvtvtv.setText(bean.getZhuohao() + "/" + bean.getPeople_num() + "人");
        // Both tasks start without waiting for each other; each writes only its own views when it
        // completes.
        new FirstAsync(this).execute();
        new SecondAsync(this).execute();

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


    private void addView(CaoZuoBean.DataBean.LogsBean bb) {
        // Inflated without a parent; it is attached to lin only at the end, after all its dish
        // rows are in place.
        View vi = layoutInflater.inflate(R.layout.caozuo_item, null);
        TextView tv1 = (TextView) vi.findViewById(R.id.tv1);
        TextView tv2 = (TextView) vi.findViewById(R.id.tv2);
        TextView tv3 = (TextView) vi.findViewById(R.id.tv3);
        LinearLayout item_lin = (LinearLayout) vi.findViewById(R.id.item_lin);
        TextView tv_all_beizhu = (TextView) vi.findViewById(R.id.tv_all_beizhu);
        tv1.setText(bb.getAction());
        // An entry whose action contains "撤销" gets a smaller heading at 2/3 of the current pixel
        // size, so a 30px title becomes 20px.
        if (bb.getAction().contains("撤销")) {
            tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv1.getTextSize() / 3 * 2);
        }
        tv2.setText(bb.getTime());
        // An operator entry shows the role, the name and only the last four digits of the mobile;
        // any other role is labelled as a customer with the full mobile.
        if (bb.getRole().equals("操作员")) {
            tv3.setText(bb.getRole() + ":" + bb.getCname() + " " + subPhone(bb.getMobile()));
        } else {
            tv3.setText("客户:" + bb.getMobile());
        }

        // The takeout marker is appended only when the action does not contain "退".
        if (bb.getAction().indexOf("退") == -1) {//判断是不是不是退款类型
            if (bb.getIs_takeout().equals("1"))
                tv3.setText(tv3.getText().toString() + " 外带");
        }
        for (CaoZuoBean.DataBean.LogsBean.MenuListBeanX.MenuListBean item : bb.getMenuList().getMenuList()) {
            View vii = layoutInflater.inflate(R.layout.caozuo_item_2, null);
            TextView tv1Item = (TextView) vii.findViewById(R.id.tv1);//菜单名称
            TextView tv2Item = (TextView) vii.findViewById(R.id.tv2);//规格
            TextView tv3Item = (TextView) vii.findViewById(R.id.tv3);//分数 乘\斤数
            TextView price = (TextView) vii.findViewById(R.id.price);//价钱（单价*分数）/斤数
            TextView tv_beizhu = (TextView) vii.findViewById(R.id.tv_beizhu);//备注
            TextView tv_taocan = (TextView) vii.findViewById(R.id.tv_taocan);//套餐组成
            TextView price_zhekou = (TextView) vii.findViewById(R.id.price_zhekou);//折扣价钱
            LinearLayout tuidan_lin = (LinearLayout) vii.findViewById(R.id.tuidan_lin);
            TextView tuidan_tv1 = (TextView) vii.findViewById(R.id.tuidan_tv1);
            TextView tuidan_tv2 = (TextView) vii.findViewById(R.id.tuidan_tv2);
            LinearLayout shangchu_line = (LinearLayout) vii.findViewById(R.id.shangchu_line);//红色划线


            // Only an exact match on "退单" marks every dish of the entry as removed, with the bar
            // shown, the price recoloured and the deletion remark filled in.
            if ("退单".equals(bb.getAction())) {
                //删除操作 标红划线
                shangchu_line.setVisibility(View.VISIBLE);
                price.setTextColor(getResources().getColor(R.color.ziti_1));
                tuidan_lin.setVisibility(View.VISIBLE);
                tuidan_tv2.setText(item.getMenuPriceRemarkDel());
            } else {
                shangchu_line.setVisibility(View.GONE);
            }
            tv1Item.setText(item.getMenuName());
            // An empty spec hides its view; a non-empty one is shown as it is.
            if ("".equals(item.getMenuRequire())) {
                tv2Item.setVisibility(View.GONE);
            } else {
                tv2Item.setText(item.getMenuRequire());
            }
            // The line price is portions times unit price, both parsed from strings; for example
            // "2" and "12.5" give 25.0 before formatting.
            price.setText("¥" + StringUtils.formatDecimal(Double.parseDouble(item.getMenuFenshu()) * Double.parseDouble(item.getMenuPrice())));
            tv3Item.setText("x " + item.getMenuFenshu());
            // For a weighed dish the "x n" quantity is replaced by the weight divided by 1000 and
            // labelled kg, so "1500" becomes 1.5 before three-decimal formatting.
            if (item.getWeight() != null && !item.getWeight().isEmpty()) {
                String weight = StringUtils.formatDecimalThree(Double.parseDouble(item.getWeight()) / 1000 + "") + "kg";
                tv3Item.setText(weight);
            }
            if (item.getBeizhuStr() != null && !item.getBeizhuStr().isEmpty()) {
                tv_beizhu.setVisibility(View.VISIBLE);
                tv_beizhu.setText("备注:" + item.getBeizhuStr());
            } else
                tv_beizhu.setVisibility(View.GONE);


            // A non-empty result from haveGaiJia, given the discount, the changed price and the
            // formatted original total, means the price was altered. In that case the original is
            // struck through, the returned amount is shown beside it, and the change's name,
            // amount and remark fill the remark row.
            if (!DaZheZengSongActivity.haveGaiJia(item.getMenuPriceDiscount(), item.getMenuPriceChange(), StringUtils.formatDecimal(Double.parseDouble(item.getMenuFenshu()) * Double.parseDouble(item.getMenuPrice()))).isEmpty()) {
                price.setTextColor(getResources().getColor(R.color.ziti_1));
                // setFlags replaces every paint flag with strike-through, so anti-aliasing has to
                // be switched back on after it.
                price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                price.getPaint().setAntiAlias(true);//抗锯齿
                price_zhekou.setVisibility(View.VISIBLE);
                price_zhekou.setText("¥" + DaZheZengSongActivity.haveGaiJia(item.getMenuPriceDiscount(), item.getMenuPriceChange(), StringUtils.formatDecimal(Double.parseDouble(item.getMenuFenshu()) * Double.parseDouble(item.getMenuPrice()))));
                tuidan_lin.setVisibility(View.VISIBLE);
                tuidan_tv1.setText(DaZheZengSongActivity.haveGaiJiaName(item.getMenuPriceDiscount(), item.getMenuPriceChange()));
                tuidan_tv2.setText(DaZheZengSongActivity.haveGaiJiaNum(item.getMenuPriceDiscount(), item.getMenuPriceChange()) + item.getMenuPriceRemark());
            }

            // 菜单套餐内容
            StringBuilder sb = new StringBuilder();
            for (CaoZuoBean.DataBean.LogsBean.MenuListBeanX.MenuListBean.MenuSetInfoBean menuSetInfoBean : item.getMenuSetInfo()) {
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
            // With no parts, the view keeps the visibility it has in the layout.
            if (!sb.toString().isEmpty()) {
                tv_taocan.setVisibility(View.VISIBLE);
                tv_taocan.setText(sb.toString());
            }

            item_lin.addView(vii);
        }

        //整单备注显示
        if (bb.getBeizhu() != null && !bb.getBeizhu().isEmpty()) {
            tv_all_beizhu.setVisibility(View.VISIBLE);
            tv_all_beizhu.setText("整单备注:" + bb.getBeizhu());
        } else tv_all_beizhu.setVisibility(View.GONE);

        lin.addView(vi);
    }

    /**
     * Keeps the last four characters when the string is longer than four, so "12345678" gives
     * "5678"; shorter strings are returned whole.
     */
    private String subPhone(String phone) {
        return phone.length() > 4 ? phone.substring(phone.length() - 4, phone.length()) : phone;
    }

    class FirstAsync extends BaseAsyncTask {

        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("pointId", bean.getPoint_key());
            // The signature is computed before "sign" is put in the map, so it covers the other
            // arguments but not itself.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String url_temp = "?r=merchantAdd/pointinfo";
            String result = HttpsUtils.postAsyn(url_temp, httpArgs, CaoZuoXiangQingActivity.this.context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty response is ignored and lin keeps whatever it already shows.
            if (!result.equals("")) {
                // This local bean shadows the activity's bean field for the rest of the method.
                CaoZuoBean bean = JsonUtils.parseObject(CaoZuoXiangQingActivity.this.context, result, CaoZuoBean.class);
                if (bean != null) {
                    // lin is emptied before rebuilding, so it holds exactly one card per log
                    // entry, in response order.
                    lin.removeAllViews();
                    for (CaoZuoBean.DataBean.LogsBean item : bean.getData().getLogs()) {
                        addView(item);
                    }

                } else L.e("数据为空");
            }
        }
    }

    class SecondAsync extends BaseAsyncTask {

        public SecondAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("pointKey", bean.getPoint_key());
            httpArgs.put("type", "4");
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String url_temp = "?r=red/getPointInfo";
            String result = HttpsUtils.postAsyn(url_temp, httpArgs, CaoZuoXiangQingActivity.this.context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                DingDanXiangQingBean bean = JsonUtils.parseObject(CaoZuoXiangQingActivity.this.context, result, DingDanXiangQingBean.class);
                if (bean != null) {
                    // The totals are reset before summing so that they reflect only this response.
                    allMoney = 0.00;
                    count = 0;
                    // hebingBean groups the lines first, and then addViewHeBin adds each group's
                    // portions and amounts into count and allMoney; no views are built here.
                    List<CaiPingBeanSecond> caiPingBeanSecondList = hebingBean(bean);
                    for (CaiPingBeanSecond item : caiPingBeanSecondList) {
                        addViewHeBin(item);
                    }
                    fenshu.setText("共 " + count + " 份");
                    totle_money.setText("¥ " + StringUtils.formatDecimal(allMoney));
                } else L.e("数据为空");
            }
        }
    }

    /**
     * Parses each row's menu_list JSON into a CaiPingBean and tags every dish with that row's menu
     * order id. It then groups the beans by mobile in the order each mobile is first seen,
     * dropping rows whose JSON parses to null. Rows with mobiles A, B, A give two groups: A holds
     * two beans and B holds one.
     */
    private ArrayList<CaiPingBeanSecond> hebingBean(DingDanXiangQingBean bean) {
        ArrayList<CaiPingBeanSecond> caiPingBeanSecondArrayList = new ArrayList<>();
        for (DingDanXiangQingBean.DataBean bb : bean.getData()) {
            CaiPingBean caiPingBean = JsonUtils.parseObjectNative(context, bb.getMenu_list(), CaiPingBean.class);
            if (caiPingBean != null) {
                for (CaiPingBean.MenuListBean item : caiPingBean.getMenuList()) {
                    item.setMenuOrderId(bb.getMenuOrderId());
                }
                // A group is created only when no match was found, so each mobile has at most one
                // group and the scan adds the bean at most once.
                Boolean bo = false;
                for (CaiPingBeanSecond caiPingBeanSecond : caiPingBeanSecondArrayList) {
                    if (caiPingBeanSecond.getMobile().equals(bb.getMobile())) {
                        bo = true;
                        caiPingBeanSecond.getCaiPingBeanList().add(caiPingBean);
                    }
                }
                if (!bo) {
                    CaiPingBeanSecond caiPingBeanSecond = new CaiPingBeanSecond();
                    caiPingBeanSecond.setCaiPingBeanList(new ArrayList<>());
                    caiPingBeanSecond.setMobile(bb.getMobile());
                    // A group's name comes from the first row seen for that mobile.
                    caiPingBeanSecond.setHuoomname(bb.getHuoomname());
                    caiPingBeanSecond.getCaiPingBeanList().add(caiPingBean);
                    caiPingBeanSecondArrayList.add(caiPingBeanSecond);
                }
            }
        }

        L.e(JSON.toJSONString(caiPingBeanSecondArrayList));
        return caiPingBeanSecondArrayList;
    }

    /**
     * For each dish whose portion string parses to a non-zero integer, adds the portions to count
     * and adds checkGaiJia of the dish and price times portions to allMoney.
     */
    private void addViewHeBin(CaiPingBeanSecond bb) {
        for (CaiPingBean caiPingBean : bb.getCaiPingBeanList()) {
            for (int i = 0; i < caiPingBean.getMenuList().size(); i++) {
                try {
                    // Dishes with zero portions add nothing to either total.
                    if (Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu()) != 0) {
                        if (caiPingBean.getMenuList().get(i).getOldFenshu() != null && Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu()) != Integer.parseInt(caiPingBean.getMenuList().get(i).getOldFenshu())) {
                            count += Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu());
                            allMoney += DaZheZengSongActivity.checkGaiJia(caiPingBean.getMenuList().get(i), (caiPingBean.getMenuList().get(i).getMenuPrice() * Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu())));
                        } else {
                            count += Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu());
                            allMoney += DaZheZengSongActivity.checkGaiJia(caiPingBean.getMenuList().get(i), (caiPingBean.getMenuList().get(i).getMenuPrice() * Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu())));
                        }
                    }
                } catch (Exception e) {
                    L.e(Log.getStackTraceString(e));
                    // A portion string that is not an integer, such as "1.5", lands here: count
                    // grows by the truncated 1, while allMoney gets checkGaiJia applied to price
                    // times 1.5 (30.0 for a price of 20).
                    count += (int) Double.parseDouble(caiPingBean.getMenuList().get(i).getMenuFenshu());
                    allMoney += DaZheZengSongActivity.checkGaiJia(caiPingBean.getMenuList().get(i), (caiPingBean.getMenuList().get(i).getMenuPrice() * Double.parseDouble(caiPingBean.getMenuList().get(i).getMenuFenshu())));
                }
            }
        }
    }

}
