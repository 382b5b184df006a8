/*
 * Shows one table's order dishes grouped by customer, lets staff put a gift, discount, price cut
 * or surcharge on a dish line or remove one, and then moves on to checkout. initView starts
 * FirstAsync, which fetches the order. hebingBean groups its records by mobile, and addViewHeBin
 * builds the rows while adding up the count and allMoney totals. A row button either opens
 * changePriceDialog, whose confirmation runs DeleCaiPingAsync, or runs CheXiaoAsync directly; both
 * reload through FirstAsync. The dialog and DeleCaiPingAsync share the fields actionType,
 * zheKouNum, jianPrice, jiaPrice and caiBeiZhu, which the dialog must set before its sure()
 * callback starts the request.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.nex3z.flowlayout.FlowLayout;
import com.fenroren.selraro.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.activity.ShouQianFirstActivity;
import selraro.npay.com.tunionbase.activity.bean.CaiPingBean;
import selraro.npay.com.tunionbase.activity.bean.CaiPingBeanSecond;
import selraro.npay.com.tunionbase.activity.bean.DaiChuLiBean;
import selraro.npay.com.tunionbase.activity.bean.DingDanXiangQingBean;
import selraro.npay.com.tunionbase.activity.bean.DingDanXiangQingBeanSecond;
import selraro.npay.com.tunionbase.activity.bean.ShengHebaoCunBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.EditTextUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.EmojiUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

/**
 * Requires the launching Intent to carry a DaiChuLiBean.DataBean under "bean", which initView
 * dereferences at once, and reads a "shopId" string extra for the tag request and the
 * remark-editing screen.
 */
public class DaZheZengSongActivity extends BaseActivity {
    @BindView(R.id.fenshu)
    TextView fenshu;
    @BindView(R.id.totle_money)
    TextView totle_money;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.jiezhangBtn)
    TextView jiezhangBtn;
    @BindView(R.id.tvtvtv)
    TextView tvtvtv;
    /**
     * Created in initView; every row, separator, dialog body and tag chip is inflated through it,
     * so none of them can be built before initView runs.
     */
    LayoutInflater layoutInflater;

    /**
     * The table record passed in by the caller; its point key drives the order fetch and its id,
     * key, shop id, zhuohao and people_num feed checkout.
     */
    DaiChuLiBean.DataBean bean;
    /**
     * Running totals that addViewHeBin adds to for every shown row; FirstAsync resets both to zero
     * before each rebuild so a reload does not double them.
     */
    int count = 0;
    Double allMoney = 0.0;

    /**
     * Dialog input state. changePriceDialog resets all four each time it opens, and
     * DeleCaiPingAsync reads them later on its background thread, so they must hold the confirmed
     * values when sure() fires.
     */
    String zheKouNum = "100";
    double jiaPrice = 0.0;
    double jianPrice = 0.0;
    String caiBeiZhu = "";


    @Override
    public int setLayout() {
        return R.layout.activity_xiangqing;
    }

    @Override
    public void requestAlways() {

    }

    @Override
    public void requestOnce() {

    }

    @Override
    public void refreshAlways() {

    }

    @Override
    public void initView() {
        titletext.setText("赠送/优惠");
        tv_left.setVisibility(View.VISIBLE);
        layoutInflater = LayoutInflater.from(context);
        // A missing or differently typed "bean" extra makes this cast or the next line throw,
        // because the bean is used without a null check.
        bean = (DaiChuLiBean.DataBean) getIntent().getSerializableExtra("bean");
        // Shows zhuohao and people_num joined as "zhuohao/people_num人".
        tvtvtv.setText(bean.getZhuohao() + "/" + bean.getPeople_num() + "人");
        // Loads the order and builds the dish list once the screen's views exist.
        new FirstAsync(this).execute();
        jiezhangBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Argument order matters: JieZhangAsync reads params[0..4] as point id, point key,
                // shop id, name and people count.
                new JieZhangAsync(DaZheZengSongActivity.this).execute(bean.getPoint_id(), bean.getPoint_key(), bean.getShop_id(), bean.getZhuohao(), bean.getPeople_num());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen only for request code 741 combined with RESULT_OK; any other result
        // leaves it open.
        if (requestCode == 741 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void setClick() {
    }

    /*合并菜品*/
    private ArrayList<CaiPingBeanSecond> hebingBean(DingDanXiangQingBean bean) {
        // Each entry of the result is one customer group holding that customer's CaiPingBean menus
        // in the order the records arrived; groups appear in the order each mobile is first seen.
        ArrayList<CaiPingBeanSecond> caiPingBeanSecondArrayList = new ArrayList<>();
        for (DingDanXiangQingBean.DataBean bb : bean.getData()) {
            // Each record stores its dishes as a JSON string in menu_list. A record whose string
            // does not parse yields null and is dropped from every group.
            CaiPingBean caiPingBean = JsonUtils.parseObjectNative(context, bb.getMenu_list(), CaiPingBean.class);
            if (caiPingBean != null) {
                for (CaiPingBean.MenuListBean item : caiPingBean.getMenuList()) {
                    // Stamps each dish with its record's menuOrderId, because the price-change and
                    // revoke requests later identify a dish by that id plus its index in this menu
                    // list.
                    item.setMenuOrderId(bb.getMenuOrderId());
                }
                Boolean bo = false;
                // Linear search for an existing group with an equal mobile. For example, records
                // with mobiles A, B, A give two groups: A with two menus and B with one.
                for (CaiPingBeanSecond caiPingBeanSecond : caiPingBeanSecondArrayList) {
                    if (caiPingBeanSecond.getMobile().equals(bb.getMobile())) {
                        bo = true;
                        caiPingBeanSecond.getCaiPingBeanList().add(caiPingBean);
                    }
                }
                // No matching group was found, so a new one is started, named by this record's
                // mobile and huoomname.
                if (!bo) {
                    CaiPingBeanSecond caiPingBeanSecond = new CaiPingBeanSecond();
                    caiPingBeanSecond.setCaiPingBeanList(new ArrayList<CaiPingBean>());
                    caiPingBeanSecond.setMobile(bb.getMobile());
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
     * Returns the adjusted line price as a Double, or the given price unchanged when haveGaiJia
     * reports no adjustment. The price goes in as its Double string, so 20.0 becomes "20.0".
     */
    public static Double checkGaiJia(String menuPriceDiscount, String menuPriceChange, double price) {
        return haveGaiJia(menuPriceDiscount, menuPriceChange, price + "").isEmpty() ? price : Double.parseDouble(haveGaiJia(menuPriceDiscount, menuPriceChange, price + ""));
    }

    /**
     * Same rule as the String overload, reading the two adjustment codes from the dish itself.
     */
    public static Double checkGaiJia(CaiPingBean.MenuListBean item, double price) {
        return haveGaiJia(item.getMenuPriceDiscount(), item.getMenuPriceChange(), price + "").isEmpty() ? price : Double.parseDouble(haveGaiJia(item.getMenuPriceDiscount(), item.getMenuPriceChange(), price + ""));
    }

    /**
     * Turns the two adjustment codes into the adjusted line price, or "" when the codes match none
     * of the cases below. Callers treat "" as an unadjusted dish. The matching compares exact
     * strings, so "100.0" does not count as "100". A null code throws on equals.
     */
    public static String haveGaiJia(String menuPriceDiscount, String menuPriceChange, String price) {
        // Both codes "0" mark a gift, so the line costs "0.00" whatever the price.
        if (menuPriceDiscount.equals("0") && menuPriceChange.equals("0")) {
            return "0.00";
        } else if (!menuPriceDiscount.equals("0") && !menuPriceDiscount.equals("100") && menuPriceChange.equals("0")) {
            return StringUtils.formatDecimal(Double.parseDouble(price) * (Double.parseDouble(menuPriceDiscount) / 100.00));
        } else if (menuPriceDiscount.equals("100") && !menuPriceChange.equals("0")) {
            return StringUtils.formatDecimal(Double.parseDouble(price) + Double.parseDouble(menuPriceChange));
        } else {
            return "";
        }
    }

    /**
     * Gives the bracketed detail shown after the adjustment name. A gift gets "" here, although
     * haveGaiJiaName and haveGaiJiaPrinter return "赠送" for it.
     */
    public static String haveGaiJiaNum(String menuPriceDiscount, String menuPriceChange) {
        if (menuPriceDiscount.equals("0") && menuPriceChange.equals("0")) {
            return "";
        } else if (!menuPriceDiscount.equals("0") && !menuPriceDiscount.equals("100") && menuPriceChange.equals("0")) {
            return "(" + StringUtils.formatDecimalTwoTwo(menuPriceDiscount) + "折)";
        } else if (menuPriceDiscount.equals("100") && !menuPriceChange.equals("0")) {
            // A positive change gets an explicit "+". A negative change already carries its minus
            // sign from the number, so "-3" shows as "(-3…元)" after formatting.
            if (Double.parseDouble(menuPriceChange) > 0) {
                return "(+" + StringUtils.formatDecimal(Double.parseDouble(menuPriceChange)) + "元)";
            } else {
                return "(" + StringUtils.formatDecimal(Double.parseDouble(menuPriceChange)) + "元)";
            }
        } else {
            return "";
        }
    }

    /**
     * Gives the adjustment category label, using the same case split as haveGaiJia. A negative
     * change is "减价" and a positive change is "加价", so the sign of menuPriceChange alone picks
     * between them.
     */
    public static String haveGaiJiaName(String menuPriceDiscount, String menuPriceChange) {
        if (menuPriceDiscount.equals("0") && menuPriceChange.equals("0")) {
            return "赠送";
        } else if (!menuPriceDiscount.equals("0") && !menuPriceDiscount.equals("100") && menuPriceChange.equals("0")) {
            return "打折";
        } else if (menuPriceDiscount.equals("100") && !menuPriceChange.equals("0")) {
            if (Double.parseDouble(menuPriceChange) > 0) {
                return "加价";
            } else {
                return "减价";
            }
        } else {
            return "";
        }
    }

    /**
     * Same cases as haveGaiJiaNum without the brackets, and it names a gift "赠送" instead of
     * returning "".
     */
    public static String haveGaiJiaPrinter(String menuPriceDiscount, String menuPriceChange) {
        if (menuPriceDiscount.equals("0") && menuPriceChange.equals("0")) {
            return "赠送";
        } else if (!menuPriceDiscount.equals("0") && !menuPriceDiscount.equals("100") && menuPriceChange.equals("0")) {
            return StringUtils.formatDecimalTwoTwo(menuPriceDiscount) + "折";
        } else if (menuPriceDiscount.equals("100") && !menuPriceChange.equals("0")) {
            if (Double.parseDouble(menuPriceChange) > 0) {
                return "+" + StringUtils.formatDecimal(Double.parseDouble(menuPriceChange)) + "元";
            } else {
                return StringUtils.formatDecimal(Double.parseDouble(menuPriceChange)) + "元";
            }
        } else {
            return "";
        }
    }

    /**
     * Inflates one row per dish with a non-zero quantity into lin and adds each row's quantity and
     * effective price to count and allMoney. Callers must reset those totals first.
     */
    private void addViewHeBin(final CaiPingBeanSecond bb) {
        View vi = layoutInflater.inflate(R.layout.item_xiangqing_1, null);
        TextView tv = vi.findViewById(R.id.tv);
        // An 11-character mobile is shown as is; any other length falls back to huoomname for the
        // label.
        if (bb.getMobile().length() == 11) {
            tv.setText("客户: " + bb.getMobile());
        } else {
            tv.setText("客户: " + bb.getHuoomname());
        }
        for (final CaiPingBean caiPingBean : bb.getCaiPingBeanList()) {
            for (int i = 0; i < caiPingBean.getMenuList().size(); i++) {
                // Dishes with quantity 0 get no row and add nothing to the totals. The quantity
                // must be an integer string, because this parse sits outside the try below.
                if (Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu()) != 0) {
                    // Puts a grey separator before every shown dish except the one at index 0 of
                    // its menu list.
                    if (i != 0 && i < caiPingBean.getMenuList().size()) {
                        vi = layoutInflater.inflate(R.layout.huise_lin_padding, null);
                        lin.addView(vi);
                    }
                    vi = layoutInflater.inflate(R.layout.item_xiangqing_5, null);
                    final TextView tv1 = vi.findViewById(R.id.tv1);
                    final TextView tv2 = vi.findViewById(R.id.tv2);
                    TextView tv3 = vi.findViewById(R.id.tv3);
                    final TextView tv_del = vi.findViewById(R.id.tv_del);
                    final TextView tuicai_tv = vi.findViewById(R.id.tuicai_tv);
                    final LinearLayout tuidan_lin = vi.findViewById(R.id.tuidan_lin);
                    final TextView tuidan_tv1 = vi.findViewById(R.id.tuidan_tv1);
                    final TextView tuidan_tv2 = vi.findViewById(R.id.tuidan_tv2);
                    tuicai_tv.setVisibility(View.VISIBLE);
                    tv_del.setVisibility(View.GONE);
                    // The strike-through paint applies to tv_del, which only becomes visible for
                    // adjusted dishes and then shows the original price.
                    tv_del.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tv_del.getPaint().setAntiAlias(true);
                    if (caiPingBean.getMenuList().get(i).getMenuRequire() != null && !"".equals(caiPingBean.getMenuList().get(i).getMenuRequire())) {
                        tv3.setText(caiPingBean.getMenuList().get(i).getMenuRequire());
                        tv3.setVisibility(View.VISIBLE);
                    }
                    tv1.setText(caiPingBean.getMenuList().get(i).getMenuName() + " x" + caiPingBean.getMenuList().get(i).getMenuFenshu());
                    if (caiPingBean.getMenuList().get(i).getWeight() != null && !caiPingBean.getMenuList().get(i).getWeight().isEmpty()) {
                        // The weight string is divided by 1000 and labelled kg, and this replaces
                        // the "x quantity" text. For example, "1500" gives 1.5 passed to
                        // formatDecimalThree, then "kg" is appended.
                        String weight = StringUtils.formatDecimalThree(Double.parseDouble(caiPingBean.getMenuList().get(i).getWeight()) / 1000 + "") + "kg";
                        tv1.setText(caiPingBean.getMenuList().get(i).getMenuName() + " " + weight);
                    }
                    // Starting line price is unit price × quantity, for example 12.5 × 2 = 25. The
                    // adjusted branch below overwrites it.
                    tv2.setText("¥ " + StringUtils.formatDecimal(caiPingBean.getMenuList().get(i).getMenuPrice() * Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu()) + ""));
                    // The tag stores the dish index, and the click listener uses it to find the
                    // same dish in caiPingBean's list again.
                    tuicai_tv.setTag(i);
                    try {
                        final String price = StringUtils.formatDecimal(caiPingBean.getMenuList().get(i).getMenuPrice() * Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu()));
                        // The adjustment is decided from the price string just formatted. If that
                        // string does not parse back as a double, the catch below counts the dish
                        // at full price.
                        if (haveGaiJia(caiPingBean.getMenuList().get(i).getMenuPriceDiscount(), caiPingBean.getMenuList().get(i).getMenuPriceChange(), price).isEmpty()) {
                            tuicai_tv.setText("赠送/优惠");
                            tuicai_tv.setSelected(true);
                            // Unadjusted dish: the button offers a new adjustment and the full
                            // line price is added to the total.
                            count = count + Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu());
                            allMoney = allMoney + caiPingBean.getMenuList().get(i).getMenuPrice() * Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu());
                        } else {
                            // Adjusted dish: the original price is struck through, the adjusted
                            // price is shown, and the button changes to "取消优惠". Only the adjusted
                            // amount counts toward allMoney; for example, 20 at discount "80" adds
                            // 16.
                            tv_del.setVisibility(View.VISIBLE);
                            tv_del.setText("¥" + price);
                            tv2.setText("¥" + haveGaiJia(caiPingBean.getMenuList().get(i).getMenuPriceDiscount(), caiPingBean.getMenuList().get(i).getMenuPriceChange(), price));
                            tuicai_tv.setText("取消优惠");
                            tuicai_tv.setSelected(false);
                            tuidan_lin.setVisibility(View.VISIBLE);
                            tuidan_tv1.setText(haveGaiJiaName(caiPingBean.getMenuList().get(i).getMenuPriceDiscount(), caiPingBean.getMenuList().get(i).getMenuPriceChange()));
                            // The detail line joins the bracketed amount with the server's remark
                            // text, for example "(8.5折)" followed by the reason.
                            tuidan_tv2.setText(haveGaiJiaNum(caiPingBean.getMenuList().get(i).getMenuPriceDiscount(), caiPingBean.getMenuList().get(i).getMenuPriceChange()) + caiPingBean.getMenuList().get(i).getMenuPriceRemark());
                            count = count + Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu());
                            allMoney = allMoney + Double.parseDouble(haveGaiJia(caiPingBean.getMenuList().get(i).getMenuPriceDiscount(), caiPingBean.getMenuList().get(i).getMenuPriceChange(), price));
                        }
                        // The listener works from the data and price captured at render time. This
                        // holds because every change reloads the list through FirstAsync and
                        // rebuilds all rows.
                        tuicai_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // With no adjustment the button opens the dialog and waits for
                                // confirmation. With an existing adjustment it revokes it at once,
                                // without any dialog.
                                if (haveGaiJia(caiPingBean.getMenuList().get((Integer) v.getTag()).getMenuPriceDiscount(), caiPingBean.getMenuList().get((Integer) v.getTag()).getMenuPriceChange(), price).isEmpty()) {
                                    // The line price is recomputed as a double for the dialog and
                                    // shadows the captured string inside this branch only.
                                    double price = caiPingBean.getMenuList().get((Integer) v.getTag()).getMenuPrice() * Integer.parseInt(caiPingBean.getMenuList().get((int) (Integer) v.getTag()).getMenuFenshu());
                                    changePriceDialog(caiPingBean.getMenuList().get((Integer) v.getTag()).getMenuName(), StringUtils.formatDecimal(price + ""), new DialogListener() {
                                        @Override
                                        public void sure() {
                                            // Seven arguments in the order DeleCaiPingAsync
                                            // expects. The last is the dish's list index, which is
                                            // sent as menuKey.
                                            new DeleCaiPingAsync(DaZheZengSongActivity.this).execute(caiPingBean.getMenuList().get((int) (Integer) v.getTag()).getMenuOrderId(), "" + caiPingBean.getMenuList().get((int) (Integer) v.getTag()).getMenuId(),
                                                    caiPingBean.getMenuList().get((int) (Integer) v.getTag()).getMenuGuige(), caiPingBean.getMenuList().get((int) (Integer) v.getTag()).getMenuRequire(), caiPingBean.getMenuList().get((int) (Integer) v.getTag()).getMenuFenshu(), JSON.toJSONString(caiPingBean.getMenuList().get((int) (Integer) v.getTag()).getMenuSetInfo()), (Integer) v.getTag() + "");
                                        }
                                    });

                                } else {
                                    // Same seven arguments as the gift path. CheXiaoAsync adds the
                                    // neutral codes that clear the adjustment.
                                    new CheXiaoAsync(DaZheZengSongActivity.this).execute(caiPingBean.getMenuList().get((int) (Integer) v.getTag()).getMenuOrderId(), "" + caiPingBean.getMenuList().get((int) (Integer) v.getTag()).getMenuId(),
                                            caiPingBean.getMenuList().get((int) (Integer) v.getTag()).getMenuGuige(), caiPingBean.getMenuList().get((int) (Integer) v.getTag()).getMenuRequire(), caiPingBean.getMenuList().get((int) (Integer) v.getTag()).getMenuFenshu(), JSON.toJSONString(caiPingBean.getMenuList().get((int) (Integer) v.getTag()).getMenuSetInfo()), (Integer) v.getTag() + "");
                                }
                            }
                        });
                    } catch (Exception e) {
                        // On any failure while building the adjusted view, the dish still counts
                        // at full price, so the total stays defined.
                        L.e(Log.getStackTraceString(e));
                        count = count + Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu());
                        allMoney = allMoney + caiPingBean.getMenuList().get(i).getMenuPrice() * Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu());
                    }
                    lin.addView(vi);
                    // The closing line is added only when the list's last dish is itself shown; a
                    // zero-quantity last dish leaves it out.
                    if (i == caiPingBean.getMenuList().size() - 1) {
                        vi = layoutInflater.inflate(R.layout.line_huise, null);
                        lin.addView(vi);
                    }
                }
            }
        }
    }

    /**
     * Fetches the table's current order and rebuilds the whole dish list and totals. It runs at
     * start-up and after every successful adjust or revoke.
     */
    class FirstAsync extends BaseAsyncTask {
        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            // The sign is computed over the arguments before "sign" itself is added, so "sign" has
            // to be put last.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("pointKey", bean.getPoint_key());
            httpArgs.put("type", "4");
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=red/getPointInfo", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty response leaves the current list on screen unchanged.
            if (!result.equals("")) {
                // This local bean shadows the activity's bean field only inside this block; the
                // field keeps the table record.
                DingDanXiangQingBean bean = JsonUtils.parseObject(context, result, DingDanXiangQingBean.class);
                if (bean != null) {
                    // Clears the old rows and zeroes the totals before rebuilding, because
                    // addViewHeBin only ever adds to them.
                    lin.removeAllViews();
                    allMoney = 0.0;
                    count = 0;
                    for (CaiPingBeanSecond item : hebingBean(bean)) {
                        addViewHeBin(item);
                    }
                    fenshu.setText("共 " + count + " 份");
                    totle_money.setText("¥ " + StringUtils.formatDecimal(allMoney));
                } else {
                    L.e("数据为空");
                }
            }
        }
    }


    /*撤销*/
    class CheXiaoAsync extends BaseAsyncTask {
        /**
         * Removes a dish's adjustment and then reloads the list.
         */
        public CheXiaoAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            // Params 0–6 are menuOrderId, menuId, menuGuige, menuRequire, menuFenshu, the
            // menuSetInfo JSON and the list index sent as menuKey.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("menuOrderId", params[0]);
            httpArgs.put("menuId", params[1]);
            httpArgs.put("menuGuige", params[2]);
            httpArgs.put("menuRequire", params[3]);
            httpArgs.put("menuFenshu", params[4]);
            httpArgs.put("menuSetInfo", params[5]);
            httpArgs.put("menuKey", params[6]);
            // Discount "100" with change "0" is the pair that haveGaiJia maps to "", so after the
            // reload the row shows as unadjusted again.
            httpArgs.put("menuPriceDiscount", "100");
            httpArgs.put("menuPriceChange", "0");
            httpArgs.put("menuPriceRemark", "");

            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=red/discountmenu", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // The reload runs whenever the reply parses into a non-null BaseBean; nothing else in
            // the reply is checked here.
            BaseBean bean = JsonUtils.parseObject(context, result, BaseBean.class);
            if (bean != null) {
                new FirstAsync(DaZheZengSongActivity.this).execute();
            }
        }
    }

    /*赠送优惠*/
    class DeleCaiPingAsync extends BaseAsyncTask {
        /**
         * Sends the adjustment chosen in the dialog, then reloads the list. The codes come from
         * actionType and the shared dialog fields as they stand when doInTask runs.
         */
        public DeleCaiPingAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("menuOrderId", params[0]);
            httpArgs.put("menuId", params[1]);
            httpArgs.put("menuGuige", params[2]);
            httpArgs.put("menuRequire", params[3]);
            httpArgs.put("menuFenshu", params[4]);
            httpArgs.put("menuSetInfo", params[5]);
            httpArgs.put("menuKey", params[6]);
            // Gift sends 0/0, which haveGaiJia prices at "0.00".
            if (actionType == 0) {/*赠送*/
                httpArgs.put("menuPriceDiscount", "0");
                httpArgs.put("menuPriceChange", "0");
            }
            if (actionType == 1) {/*打折*/
                // zheKouNum is the discount entry times ten in "#0.0" form; for example, 8.5 gives
                // "85.0", which haveGaiJia applies as × 0.85.
                httpArgs.put("menuPriceDiscount", zheKouNum);
                httpArgs.put("menuPriceChange", "0");
            }
            if (actionType == 2) {/*减价*/
                httpArgs.put("menuPriceDiscount", "100");
                // Price cuts go out as a negative change string. jianPrice is positive here
                // because the dialog refuses values ≤ 0, so 3 is sent as "-" plus
                // formatDecimal(3).
                httpArgs.put("menuPriceChange", "-" + StringUtils.formatDecimal(jianPrice));
            }
            if (actionType == 3) {/*加价*/
                httpArgs.put("menuPriceDiscount", "100");
                httpArgs.put("menuPriceChange", "" + StringUtils.formatDecimal(jiaPrice));
            }
            // The reason text built from the typed note and the selected tags, joined with ";".
            httpArgs.put("menuPriceRemark", caiBeiZhu);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=red/discountmenu", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            BaseBean bean = JsonUtils.parseObject(context, result, BaseBean.class);
            if (bean != null) {
                new FirstAsync(DaZheZengSongActivity.this).execute();
            }
        }
    }

    /**
     * Callback that the dialog fires only after every input check passes.
     */
    interface DialogListener {
        void sure();
    }

    /**
     * Set by the dialog's mode buttons and read by the sure handler and DeleCaiPingAsync; it stays
     * in step with the button selected states.
     */
    int actionType = 0;/*活动类型 0赠送 1打折 2减价 3加价*/

    private void changePriceDialog(String caipingStr, final String price, final DialogListener dialogListener) {
        // Resets the shared state so values from an earlier dialog cannot reach this dish's
        // request.
        zheKouNum = "100";
        jiaPrice = 0.0;
        jianPrice = 0.0;
        caiBeiZhu = "";
        View vi = layoutInflater.inflate(R.layout.dialog_zengsong_dazhe, null);
        TextView title_tv = vi.findViewById(R.id.title_tv);
        final ImageView dele_btn = vi.findViewById(R.id.dele_btn);
        final TextView sure_btn = vi.findViewById(R.id.sure_btn);
        FlowLayout fl_biaoqian = vi.findViewById(R.id.fl_biaoqian);
        final FlowLayout fl_yixuan = vi.findViewById(R.id.fl_yixuan);
        final EditText ed1 = vi.findViewById(R.id.ed1);
        final TextView edit_btn = vi.findViewById(R.id.edit_btn);


        final TextView zengsong_btn = vi.findViewById(R.id.zengsong_btn);
        final TextView zhekou_btn = vi.findViewById(R.id.zhekou_btn);
        final TextView jian_btn = vi.findViewById(R.id.jian_btn);
        final TextView jia_btn = vi.findViewById(R.id.jia_btn);


        final TextView tv3 = vi.findViewById(R.id.tv3);
        final TextView ed4 = vi.findViewById(R.id.ed4);
        final TextView tv5 = vi.findViewById(R.id.tv5);
        final TextView tv6 = vi.findViewById(R.id.tv6);


        final LinearLayout lin1 = vi.findViewById(R.id.lin1);
        final LinearLayout lin2 = vi.findViewById(R.id.lin2);

        title_tv.setText(caipingStr);

        // Checks the input for the current mode, builds the reason, and only then calls sure() and
        // closes the dialog. Any failed check shows a toast and leaves the dialog open.
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionType == 1) {/*打折*/
                    try {
                        // Discount entries of exactly 0 or 10 are refused; 10 would make zheKouNum
                        // "100.0", the full price. Text that does not parse is refused as well.
                        if (Double.parseDouble(ed4.getText().toString()) == 0 || Double.parseDouble(ed4.getText().toString()) == 10) {
                            selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "优惠内容不合法");
                            return;
                        }
                    } catch (Exception e) {
                        selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "优惠内容不合法");
                        return;
                    }
                }
                // Covers discount, cut and surcharge: each needs a number above zero. Gift needs
                // no amount.
                if (actionType != 0) {/*打折 减价 加价*/
                    try {
                        if (Double.parseDouble(ed4.getText().toString()) <= 0) {
                            selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "优惠内容不合法");
                            return;
                        }
                    } catch (Exception e) {
                        selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "优惠内容不合法");
                        return;
                    }
                }
                // The reason starts from the typed note in ed1.
                caiBeiZhu = "";
                if (caiBeiZhu.isEmpty()) {
                    caiBeiZhu = ed1.getText().toString();
                } else {
                    if (!ed1.getText().toString().isEmpty()) {
                        caiBeiZhu = caiBeiZhu + ";" + ed1.getText().toString();
                    }
                }

                // Appends each selected tag chip's text with ";". For example, note "late" with
                // chips "A" and "B" gives "late;A;B"; with no note the first chip starts the
                // string.
                for (int i = 0; i < fl_yixuan.getChildCount(); i++) {
                    final View vii = fl_yixuan.getChildAt(i);
                    final TextView tv1 = vii.findViewById(R.id.tv1);
                    if (!tv1.getText().toString().isEmpty()) {
                        if (caiBeiZhu.isEmpty()) {
                            caiBeiZhu = tv1.getText().toString();
                        } else {
                            if (!tv1.getText().toString().isEmpty()) {
                                caiBeiZhu = caiBeiZhu + ";" + tv1.getText().toString();
                            }
                        }
                    }
                }
                // An empty reason or one containing emoji blocks the request.
                if (caiBeiZhu.isEmpty()) {
                    selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "原因不能为空");
                } else if (EmojiUtils.containsEmoji(caiBeiZhu)) {
                    selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(getApplicationContext(), "不要使用表情");
                } else {
                    // sure() runs before dismiss, and DeleCaiPingAsync reads the shared fields
                    // afterwards, so nothing may reset them between these calls.
                    dialogListener.sure();
                    materialDialog.dismiss();
                }
            }
        });
        // Closes without calling sure(), so no request is sent.
        dele_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                caiBeiZhu = "";
                materialDialog.dismiss();
            }
        });
        // Closes the dialog and opens the remark screen with this screen's shopId and the same
        // "DaZhe" action that BiaoQianAsync uses to fetch tags. The dialog is not reopened here.
        edit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
                Intent in = new Intent(DaZheZengSongActivity.this, DianDanCaiPinBeiZhuActivity.class);
                in.putExtra("shopId", getIntent().getStringExtra("shopId"));
                in.putExtra("action", "DaZhe");
                startActivity(in);
            }
        });

        // Gift mode hides the amount rows and shows the unchanged price as the preview.
        zengsong_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zengsong_btn.setSelected(true);
                zhekou_btn.setSelected(false);
                jian_btn.setSelected(false);
                jia_btn.setSelected(false);
                zengsong_btn.setTextColor(getResources().getColor(R.color.tab_yellow));
                zhekou_btn.setTextColor(getResources().getColor(R.color.ziti_1));
                jian_btn.setTextColor(getResources().getColor(R.color.ziti_1));
                jia_btn.setTextColor(getResources().getColor(R.color.ziti_1));

                lin1.setVisibility(View.GONE);
                lin2.setVisibility(View.GONE);

                actionType = 0;/*赠送*/
                tv6.setText(price);
            }
        });
        // Discount mode. Setting ed4 to "" fires the text watcher with the discount button already
        // selected; the parse fails there and the preview falls back to the price.
        zhekou_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zengsong_btn.setSelected(false);
                zhekou_btn.setSelected(true);
                jian_btn.setSelected(false);
                jia_btn.setSelected(false);
                zengsong_btn.setTextColor(getResources().getColor(R.color.ziti_1));
                zhekou_btn.setTextColor(getResources().getColor(R.color.tab_yellow));
                jian_btn.setTextColor(getResources().getColor(R.color.ziti_1));
                jia_btn.setTextColor(getResources().getColor(R.color.ziti_1));

                // lin1 and lin2 hold the amount input and the preview, which every mode except
                // gift shows.
                lin1.setVisibility(View.VISIBLE);
                lin2.setVisibility(View.VISIBLE);

                tv3.setText("折");
                tv5.setText("折后金额");
                ed4.setHint("输入折扣(0-10)");
                ed4.setText("");
                tv6.setText("0.0");

                actionType = 1;/*打折*/
                tv6.setText(price);

            }
        });
        // Price-cut mode, set up the same way as discount mode with its own labels.
        jian_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zengsong_btn.setSelected(false);
                zhekou_btn.setSelected(false);
                jian_btn.setSelected(true);
                jia_btn.setSelected(false);
                zengsong_btn.setTextColor(getResources().getColor(R.color.ziti_1));
                zhekou_btn.setTextColor(getResources().getColor(R.color.ziti_1));
                jian_btn.setTextColor(getResources().getColor(R.color.tab_yellow));
                jia_btn.setTextColor(getResources().getColor(R.color.ziti_1));

                lin1.setVisibility(View.VISIBLE);
                lin2.setVisibility(View.VISIBLE);

                tv3.setText("减");
                tv5.setText("减价后金额");
                ed4.setHint("输入减价金额");
                ed4.setText("");
                tv6.setText("0.0");

                actionType = 2;/*减价*/
                tv6.setText(price);
            }
        });
        // Surcharge mode, set up the same way with its own labels.
        jia_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zengsong_btn.setSelected(false);
                zhekou_btn.setSelected(false);
                jian_btn.setSelected(false);
                jia_btn.setSelected(true);
                zengsong_btn.setTextColor(getResources().getColor(R.color.ziti_1));
                zhekou_btn.setTextColor(getResources().getColor(R.color.ziti_1));
                jian_btn.setTextColor(getResources().getColor(R.color.ziti_1));
                jia_btn.setTextColor(getResources().getColor(R.color.tab_yellow));

                lin1.setVisibility(View.VISIBLE);
                lin2.setVisibility(View.VISIBLE);

                tv3.setText("加");
                tv5.setText("加价后金额");
                ed4.setHint("输入加价金额");
                ed4.setText("");
                tv6.setText("0.0");

                actionType = 3;/*加价*/
                tv6.setText(price);
            }
        });
        // Reacts to every edit of the amount field by clamping it, trimming it to two decimals,
        // and updating the preview tv6 and the matching shared field. The branch is chosen by
        // which mode button is selected.
        ed4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Replacing the text through s inside afterTextChanged triggers this watcher again
                // for the new text, so each clamp or trim is checked once more.
                if (zhekou_btn.isSelected()) {
                    try {
                        // Discount values above 10 are clamped to "10", which the sure handler
                        // then refuses.
                        if (Double.parseDouble(s.toString()) > 10) {
                            s.clear();
                            s.append("10");
                        }
                    } catch (Exception e) {
                        tv6.setText(price);
                    }

                    String temp = s.toString();
                    // Each edit adds one character, so deleting the third decimal digit keeps at
                    // most two. For example, "8.555" has posDot 1 and deleting index 4 gives
                    // "8.55". A leading "." has posDot 0 and is not trimmed.
                    int posDot = temp.indexOf(".");
                    if (posDot > 0) {
                        if (temp.length() - posDot - 1 > 2) {
                            s.delete(posDot + 3, posDot + 4);
                        }
                    }
                    try {
                        DecimalFormat df = new DecimalFormat("#0.0");
                        // Converts the entry into the server's percent code, for example 8.5 × 10
                        // gives "85.0". A failed parse leaves zheKouNum as it was.
                        zheKouNum = df.format(Double.parseDouble(s.toString()) * 10);
                        // The preview uses the same rule, for example price "20.00" at 8.5 gives
                        // 20 × 0.85 = 17.
                        double zheKouPrice = Double.parseDouble(price) * (Double.parseDouble(s.toString()) / 10);
                        tv6.setText(StringUtils.formatDecimal(zheKouPrice + ""));
                    } catch (Exception e) {
                        tv6.setText(price);
                    }

                }

                if (jian_btn.isSelected()) {
                    try {
                        // A cut larger than the line price is replaced by the price, for example
                        // 25 against "20.00" becomes "20.00". Trimming only runs in the else
                        // branch.
                        if (Double.parseDouble(s.toString()) > Double.parseDouble(price)) {
                            s.clear();
                            s.append(price);
                        } else {
                            String temp = s.toString();
                            int posDot = temp.indexOf(".");
                            if (posDot > 0) {
                                if (temp.length() - posDot - 1 > 2) {
                                    s.delete(posDot + 3, posDot + 4);
                                }
                            }
                        }
                    } catch (Exception e) {
                        tv6.setText(price);
                    }

                    try {
                        // Stores the cut and previews price minus cut. If the parse fails,
                        // jianPrice keeps its previous value.
                        jianPrice = Double.parseDouble(s.toString());
                        tv6.setText(StringUtils.formatDecimal((Double.parseDouble(price) - jianPrice) + ""));
                    } catch (Exception e) {
                        tv6.setText(price);
                    }
                }

                if (jia_btn.isSelected()) {
                    try {
                        // The text goes through EditTextUtils.noBigerThen100000 first, then gets
                        // the same two-decimal trim as the other modes.
                        EditTextUtils.noBigerThen100000(s);
                        String temp = s.toString();
                        int posDot = temp.indexOf(".");
                        if (posDot > 0) {
                            if (temp.length() - posDot - 1 > 2) {
                                s.delete(posDot + 3, posDot + 4);
                            }
                        }
                        try {
                            // Stores the surcharge and previews price plus surcharge, for example
                            // 20 + 3.5 = 23.5.
                            jiaPrice = Double.parseDouble(s.toString());
                            tv6.setText(StringUtils.formatDecimal((Double.parseDouble(price) + jiaPrice) + ""));
                        } catch (Exception e) {
                            tv6.setText(price);
                        }
                    } catch (Exception e) {
                        tv6.setText(price);
                    }
                }

            }
        });
        // Outside taps do not close the dialog. It closes through dele_btn, edit_btn or a sure()
        // that passes all checks.
        materialDialog = new MaterialDialog.Builder(context)
                .canceledOnTouchOutside(false).customView(vi, false).show();

        // Opens in gift mode with the same state zengsong_btn sets, and the watcher is not
        // involved.
        zengsong_btn.setSelected(true);
        zhekou_btn.setSelected(false);
        jian_btn.setSelected(false);
        jia_btn.setSelected(false);
        zengsong_btn.setTextColor(getResources().getColor(R.color.tab_yellow));
        zhekou_btn.setTextColor(getResources().getColor(R.color.ziti_1));
        jian_btn.setTextColor(getResources().getColor(R.color.ziti_1));
        jia_btn.setTextColor(getResources().getColor(R.color.ziti_1));

        lin1.setVisibility(View.GONE);
        lin2.setVisibility(View.GONE);

        actionType = 0;/*赠送*/
        tv6.setText(price);

        // Fetches the reason tags into fl_biaoqian. Selected chips go into fl_yixuan, which the
        // sure handler reads.
        new BiaoQianAsync(this, fl_biaoqian, fl_yixuan).execute();
    }

    /**
     * Holds the dialog that is showing now. The dialog's listeners dismiss whatever this field
     * holds when they are clicked.
     */
    MaterialDialog materialDialog;

    /**
     * Adds one selected-reason chip. Nothing checks for an existing chip with the same text, so
     * tapping a tag twice adds it twice and the reason then repeats it.
     */
    private void addCaiBeiZhu(boolean beiZhuOrDaZhe, final FlowLayout fl_biaoqian, final FlowLayout fl_yixuan, final String beishus) {
        final View vii = layoutInflater.inflate(R.layout.beizhu_item2, null);
        TextView tv = vii.findViewById(R.id.tv1);
        ImageView dele_btn = vii.findViewById(R.id.dele_btn);
        tv.setText(beishus);
        dele_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing a chip refetches the tags so their highlight is worked out again
                // against the remaining chips.
                fl_yixuan.removeView(vii);
                new BiaoQianAsync(DaZheZengSongActivity.this, fl_biaoqian, fl_yixuan).execute();
            }
        });
        fl_yixuan.addView(vii);
    }

    /**
     * Loads the shop's reason tags and draws them into fl_biaoqian, highlighting those that
     * already have a chip in fl_yixuan.
     */
    class BiaoQianAsync extends BaseAsyncTask {
        FlowLayout fl_biaoqian;
        FlowLayout fl_yixuan;

        public BiaoQianAsync(Activity activity, FlowLayout fl_biaoqian, FlowLayout fl_yixuan) {
            super(activity);
            dialogIsOpen = false;
            this.fl_biaoqian = fl_biaoqian;
            this.fl_yixuan = fl_yixuan;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("action", "DaZhe");
            // Uses the shopId extra from this screen's Intent, as edit_btn does.
            httpArgs.put("shopIdCash", getIntent().getStringExtra("shopId"));
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=userh/getcash", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                ShengHebaoCunBean shengHebaoCunBean = JsonUtils.parseObject(DaZheZengSongActivity.this, result, ShengHebaoCunBean.class);
                if (shengHebaoCunBean != null) {
                    fl_biaoqian.removeAllViews();
                    // The tags arrive as one ";"-joined string. Empty pieces are skipped, so
                    // "a;;b" gives the tags a and b.
                    String[] strs = shengHebaoCunBean.getData().getDt().split(";");
                    for (final String s : strs) {
                        if (!s.isEmpty()) {
                            View vii = layoutInflater.inflate(R.layout.beizhu_item3, null);
                            final TextView tv = vii.findViewById(R.id.tv1);
                            tv.setText(s);
                            // Tapping highlights the tag and adds a chip. The highlight is only
                            // cleared when a later reload redraws the tags.
                            vii.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tv.setBackground(getResources().getDrawable(R.drawable.btn_3));
                                    tv.setTextColor(getResources().getColor(R.color.tab_yellow));
                                    addCaiBeiZhu(true, fl_biaoqian, fl_yixuan, s);
                                }
                            });
                            // highlight tags that are already selected
                            for (int i = 0; i < fl_yixuan.getChildCount(); i++) {
                                final View vii2 = fl_yixuan.getChildAt(i);
                                final TextView tt = vii2.findViewById(R.id.tv1);
                                if (tt.getText().toString().equals(s)) {
                                    tv.setBackground(getResources().getDrawable(R.drawable.btn_3));
                                    tv.setTextColor(getResources().getColor(R.color.tab_yellow));
                                }
                            }
                            // fl_biaoqian was cleared above, so repeated reloads do not stack
                            // duplicate tags.
                            fl_biaoqian.addView(vii);
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks that the table's order can be fetched and then opens ShouQianFirstActivity with the
     * table's id, key, shop id, name and people count.
     */
    class JieZhangAsync extends BaseAsyncTask {

        private String point_id = "";
        private String point_key = "";
        private String shop_id = "";

        private String point_name = "";
        private String renshu = "";

        public JieZhangAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            // The params are copied into fields here on the background side so that AfterTask can
            // build the next screen's extras from them.
            point_id = params[0];
            point_key = params[1];
            shop_id = params[2];

            point_name = params[3];
            renshu = params[4];

            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("pointId", point_id);
            httpArgs.put("shopId", shop_id);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            // Only whether the reply parses is used; its content is not passed on.
            String result = HttpsUtils.postAsyn("?r=miniapps/GetPointInfo", httpArgs, DaZheZengSongActivity.this);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                DingDanXiangQingBeanSecond dingDanXiangQingBeanSecond = JsonUtils.parseObject(DaZheZengSongActivity.this, result, DingDanXiangQingBeanSecond.class);
                if (dingDanXiangQingBeanSecond != null) {
                    // A new record carries just the id, key and shop id. The name and people count
                    // travel as separate "pointName" and "renshu" extras.
                    DaiChuLiBean.DataBean b = new DaiChuLiBean.DataBean();
                    b.setPoint_id(point_id);
                    b.setPoint_key(point_key);
                    b.setShop_id(shop_id);
                    Intent intent = new Intent(DaZheZengSongActivity.this, ShouQianFirstActivity.class);
                    intent.putExtra("bean", b);
                    intent.putExtra("pointName", point_name);
                    intent.putExtra("renshu", renshu);
                    startActivity(intent);
                } else {
                    L.e("数据为空");
                }
            }

        }
    }
}
