/*
 * Runs the refund screen for one order. initView reads the refundable ceiling and the payment
 * entries from the intent, then DaYinAsync fetches the order lines; they are merged into
 * caiPingBeanSecondArrayList and drawn by flushView as one row per ordered item, each with plus
 * and minus buttons. Changing a row's count or the refund-all toggle writes tmpMenuFenshu on that
 * item, and sumTuiKuan turns the selected counts into the amount in cashier_pay_text. sure_btn
 * checks that amount and picks cash, a single original route or a split across payments;
 * TuiKuangAsync then posts the amount, route codes, remark and selected items, and closes the
 * screen once a response parses.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.CaiPingBean;
import selraro.npay.com.tunionbase.activity.bean.CaiPingBeanSecond;
import selraro.npay.com.tunionbase.activity.bean.DaYinBean;
import selraro.npay.com.tunionbase.activity.bean.DingDanXiangQingBeanSecond;
import selraro.npay.com.tunionbase.activity.bean.MeunListBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.DaYinUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.KeyBoardUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class TuiKuangActivity extends BaseActivity {

    @BindView(R.id.xianjing_tuikuang_img)
    ImageView xianjingTuikuangImg;
    @BindView(R.id.xianjing_tuikuang_btn)
    RelativeLayout xianjingTuikuangBtn;
    @BindView(R.id.yuanlu_tuikuang_img)
    ImageView yuanluTuikuangImg;
    @BindView(R.id.yuanlu_tuikuang_btn)
    RelativeLayout yuanluTuikuangBtn;
    @BindView(R.id.groupLin)
    LinearLayout groupLin;
    @BindView(R.id.quanbutuikuang_img)
    ImageView quanbutuikuang_img;

    private TextView zuiduotuikuang_tv;
    private EditText beizhu_ed;
    private TextView cashier_pay_text;
    private LinearLayout quanbutuikuang_btn;
    /**
     * Most that may be refunded, as a decimal string from the intent extra. The amount watcher,
     * sure_btn, requestOnce, the split dialog and changePrice all compare against it.
     */
    String ketuikuangjine = "0.0";
    /**
     * Refund route chosen on screen: "0" for the original route (the default) and "1" for cash.
     * The two route click handlers set it and sure_btn reads it.
     */
    String tuiKuangFangShi = "0";
    /**
     * Payment entries from the intent, each split on ":" into display name, per-payment cap and
     * route id, as priceDialog reads them at indexes 0, 1 and 2.
     */
    ArrayList<String> zhifufangshi = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.activity_tuikuang;
    }

    @Override
    public void initView() {
        ketuikuangjine = getIntent().getStringExtra("ketuikuangjine");
        titletext.setText("退款");
        zhifufangshi = getIntent().getStringArrayListExtra("zhifufangshiList");
        tv_left.setVisibility(View.VISIBLE);


        beizhu_ed = (EditText) findViewById(R.id.beizhu_ed);
        cashier_pay_text = (TextView) findViewById(R.id.cashier_pay_text);
        zuiduotuikuang_tv = (TextView) findViewById(R.id.zuiduotuikuang_tv);
        quanbutuikuang_btn = (LinearLayout) findViewById(R.id.quanbutuikuang_btn);
        // Shows the ceiling beside the input, e.g. "(最多退款 50.00)" if the formatter gives two
        // decimals.
        zuiduotuikuang_tv.setText("(最多退款 " + StringUtils.formatDecimal(ketuikuangjine) + ")");
        // Toggles refund-all. flushView must run before sumTuiKuan: rebuilding the rows sets every
        // item's tmpMenuFenshu to its full count or to 0, and sumTuiKuan reads those values. Any
        // counts set by hand are lost.
        quanbutuikuang_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (quanbutuikuang_btn.isSelected()) {
                    quanbutuikuang_btn.setSelected(false);
                    quanbutuikuang_img.setImageResource(R.mipmap.weixuanzhong);
                    flushView();
                } else {
                    quanbutuikuang_btn.setSelected(true);
                    quanbutuikuang_img.setImageResource(R.mipmap.xuanzhong);
                    flushView();
                }
                sumTuiKuan();
            }
        });
        // Starts unselected, so the first rendering of rows gives every item a count of 0.
        quanbutuikuang_btn.setSelected(false);
        // Keeps the amount within the ceiling and colours it: above the ceiling the text is
        // replaced by the formatted ceiling; equal shows in yellow; below uses the normal colour.
        // Replacing the text inside afterTextChanged fires this watcher again, and that pass finds
        // the value equal and colours it yellow.
        cashier_pay_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // An empty or non-numeric value throws here; the empty catch leaves the text
                    // and colour as they were.
                    if (Double.parseDouble(s.toString()) > Double.parseDouble(ketuikuangjine)) {
                        s.clear();
                        s.append(StringUtils.formatDecimal(ketuikuangjine));
                        cashier_pay_text.setTextColor(getResources().getColor(R.color.tab_yellow));
                    } else if (Double.parseDouble(s.toString()) == Double.parseDouble(ketuikuangjine)) {
                        cashier_pay_text.setTextColor(getResources().getColor(R.color.tab_yellow));
                    } else {
                        cashier_pay_text.setTextColor(getResources().getColor(R.color.ziti_1));
                    }
                } catch (Exception e) {

                }

                //删除多余输入的字（不会显示出来）
                String temp = s.toString();
                // Keeps at most two digits after the point, removing one extra digit per call.
                // E.g. "12.345": posDot is 2 and 6-2-1 = 3 > 2, so index 5 goes and "12.34"
                // remains. Each delete fires the watcher again until two digits are left. No
                // point, or a leading point, skips this.
                int posDot = temp.indexOf(".");
                if (posDot <= 0) return;
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }

            }
        });
        // Starts the order-line fetch; rows appear only when its AfterTask runs.
        new DaYinAsync(TuiKuangActivity.this).execute();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void setClick() {

    }

    @Override
    public void requestOnce() {
        // A ceiling of zero or less only shows a toast; otherwise the ceiling becomes the input
        // hint.
        if (Double.parseDouble(ketuikuangjine) <= 0) {
            T.showLong(getApplicationContext(), "暂无退款");
        } else {
            cashier_pay_text.setHint(StringUtils.formatDecimal(Double.valueOf(Double.parseDouble(ketuikuangjine))));
        }
    }

    @Override
    public void refreshAlways() {

    }

    @Override
    public void requestAlways() {

    }


    /**
     * Picks the original route and swaps the selected icon to this option.
     */
    @OnClick(R.id.yuanlu_tuikuang_btn)
    void yuanlu_tuikuang_btn() {
        tuiKuangFangShi = "0";
        yuanluTuikuangImg.setImageResource(R.mipmap.cashier_payment_type_select);
        xianjingTuikuangImg.setImageResource(R.mipmap.cashier_payment_type_def);
    }

    /**
     * Picks cash refund and moves the selected icon to it.
     */
    @OnClick(R.id.xianjing_tuikuang_btn)
    void xianjing_tuikuang_btn() {
        tuiKuangFangShi = "1";
        yuanluTuikuangImg.setImageResource(R.mipmap.cashier_payment_type_def);
        xianjingTuikuangImg.setImageResource(R.mipmap.cashier_payment_type_select);

    }

    @OnClick(R.id.sure_btn)
    void sure_btn() {
        try {
            // Drops a trailing point, so "12." becomes "12". For empty text indexOf and length-1
            // are both -1, so substring(0, -1) throws and the outer catch shows the enter-amount
            // toast.
            if (cashier_pay_text.getText().toString().indexOf(".") == cashier_pay_text.getText().toString().length() - 1) {
                cashier_pay_text.setText(cashier_pay_text.getText().toString().substring(0, cashier_pay_text.getText().toString().length() - 1));
            }
            try {
                // Stops on an amount above the ceiling, at or below zero, or not parseable, all
                // with the same enter-amount toast.
                if (Double.parseDouble(cashier_pay_text.getText().toString()) > Double.parseDouble(ketuikuangjine)) {
                    T.showShort(getApplicationContext(), "请输入金额");
                    return;
                } else if (Double.parseDouble(cashier_pay_text.getText().toString()) <= 0) {
                    T.showShort(getApplicationContext(), "请输入金额");
                    return;
                }
            } catch (Exception e) {
                T.showShort(getApplicationContext(), "请输入金额");
                return;
            }


            if (Double.parseDouble(ketuikuangjine) >= Double.parseDouble(cashier_pay_text.getText().toString())) {

                //现金退款
                if (tuiKuangFangShi.equals("1")) {
                    // Cash refunds send route code "3". The amount goes as its formatted string
                    // with the point removed, e.g. "12.50" is sent as "1250".
                    new TuiKuangAsync(TuiKuangActivity.this).execute(StringUtils.formatDecimal(cashier_pay_text.getText().toString()).replace(".", ""), "3");
                } else {
                    //原路退款
                    if (zhifufangshi.size() == 1) {
                        // A single payment refunds in full to its own route, the third ":" field
                        // of the entry.
                        new TuiKuangAsync(TuiKuangActivity.this).execute(StringUtils.formatDecimal(cashier_pay_text.getText().toString()).replace(".", ""), zhifufangshi.get(0).split(":")[2]);
                    } else {
                        // With more than one payment entry, the amount has to be split by the
                        // user.
                        zuHeTuiKuang();
                    }
                }
            } else {
                T.showShort(getApplicationContext(), "退款金额超出范围");
            }
        } catch (Exception e) {
            T.showShort(getApplicationContext(), "请输入金额");
        }

    }

    /**
     * Split dialog; the confirm handler dismisses it before sending.
     */
    Dialog dialog;
    /**
     * Edit box of the split dialog's last row. priceDialog assigns it and it is disabled there;
     * the other rows' watchers fill it with the remainder.
     */
    EditText lastEd = null;

    /**
     * Builds the split dialog: one row per payment entry, the last row filled automatically, and a
     * confirm button that sends all rows in one request.
     */
    private void zuHeTuiKuang() {
        View vi = getLayoutInflater().inflate(R.layout.zuhepay_dialog, null);
        final LinearLayout lin = (LinearLayout) vi.findViewById(R.id.lin);
        TextView queren_btn = (TextView) vi.findViewById(R.id.queren_btn);

        TextView tvtvtv = (TextView) vi.findViewById(R.id.tvtvtv);
        TextView tv4 = (TextView) vi.findViewById(R.id.tv4);
        tv4.setVisibility(View.GONE);
        // Header shows the total as a Double string, e.g. "原路退回:25.0".
        tvtvtv.setText("原路退回:" + Double.parseDouble(cashier_pay_text.getText().toString()));
        queren_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins each row's route id and amount with "|" in row order, e.g. tags a and b
                // with 10 and 15.5 give ids "a|b" and prices "1000|1550" if the formatter gives
                // two decimals. A row at or below zero aborts with a toast. A row that does not
                // parse is skipped by the catch, so it adds to neither list nor the sum.
                StringBuilder ids = new StringBuilder();
                StringBuilder prices = new StringBuilder();
                Double d = 0.0;
                for (int i = 0; i < lin.getChildCount(); i++) {
                    TextView tv = (TextView) lin.getChildAt(i).findViewById(R.id.tv);
                    EditText price_ed = (EditText) lin.getChildAt(i).findViewById(R.id.price_ed);
                    try {
                        L.e("退款--" + tv.getText().toString() + "---金额---" + price_ed.getText().toString());
                        if (Double.parseDouble(price_ed.getText().toString()) <= 0) {
                            T.showShort(context, "金额需要大于0");
                            return;
                        }
                        d += Double.parseDouble(price_ed.getText().toString());

                        if (ids.toString().isEmpty()) {
                            ids.append(lin.getChildAt(i).getTag().toString());
                        } else {
                            ids.append("|" + lin.getChildAt(i).getTag().toString());
                        }
                        if (prices.toString().isEmpty()) {
                            prices.append(StringUtils.formatDecimal(price_ed.getText().toString()).replace(".", ""));
                        } else {
                            prices.append("|" + StringUtils.formatDecimal(price_ed.getText().toString()).replace(".", ""));
                        }
                    } catch (Exception e) {

                    }

                }
                // The parsed rows must add up to the refund amount, compared after formatting.
                if (!StringUtils.formatDecimal(d.doubleValue()).equals(StringUtils.formatDecimal(Double.parseDouble(cashier_pay_text.getText().toString())))) {
                    T.showShort(context, "金额不正确");
                    return;
                }
                KeyBoardUtils.closeKeybord(close_ed, context);

                dialog.dismiss();

                //退款
                new TuiKuangAsync(TuiKuangActivity.this).execute(prices.toString(), ids.toString());
            }
        });
        // Rows must be added before the watcher loop below, which walks lin's children. Flagging
        // the last entry makes priceDialog disable it and store it in lastEd.
        for (int i = 0; i < zhifufangshi.size(); i++) {
            if (i == zhifufangshi.size() - 1) {
                lin.addView(priceDialog(zhifufangshi.get(i), true));
            } else {
                lin.addView(priceDialog(zhifufangshi.get(i), false));
            }
        }

        // Every row but the last gets a watcher that sums the editable rows and writes total minus
        // that sum into lastEd. E.g. total 30 and first row 12 gives 18. A sum above the total
        // clears lastEd. Any empty or unparseable row returns early and leaves lastEd unchanged.
        for (int i = 0; i < lin.getChildCount(); i++) {
            if (i != lin.getChildCount() - 1) {
                EditText price_ed = (EditText) lin.getChildAt(i).findViewById(R.id.price_ed);
                price_ed.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        Double d = 0.0;
                        for (int i = 0; i < lin.getChildCount(); i++) {
                            if (i != lin.getChildCount() - 1) {
                                TextView tv = (TextView) lin.getChildAt(i).findViewById(R.id.tv);
                                EditText price_ed = (EditText) lin.getChildAt(i).findViewById(R.id.price_ed);
                                try {
                                    L.e("退款--" + tv.getText().toString() + "---金额---" + price_ed.getText().toString());

                                    d += Double.parseDouble(price_ed.getText().toString());

                                } catch (Exception e) {
                                    return;
                                }
                            }

                        }
                        if (Double.parseDouble(cashier_pay_text.getText().toString()) - d < 0.0) {
                            lastEd.setText("");
                            return;
                        }
                        // Setting lastEd fires its own cap watcher from priceDialog, so the
                        // remainder is also cut down to that payment's cap.
                        lastEd.setText(StringUtils.formatDecimal("" + (Double.parseDouble(cashier_pay_text.getText().toString()) - d)));
                    }
                });
            }
        }

        // Closing by touching outside dismisses the dialog and sends nothing.
        dialog = new Dialog(context, R.style.Dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(vi);
        dialog.show();

    }


    /**
     * Builds one split row from a "name:cap:routeId" entry. The name is the label, the cap is
     * shown in brackets and enforced by the watcher, and the route id is stored as the view tag
     * for the confirm handler.
     */
    private View priceDialog(String str, Boolean isLastOne) {
        final String[] strs = str.split(":");
        View vi = getLayoutInflater().inflate(R.layout.zuhepay_dialog_item, null);
        final TextView tv = (TextView) vi.findViewById(R.id.tv);
        TextView tvtv = (TextView) vi.findViewById(R.id.tvtv);
        tvtv.setVisibility(View.VISIBLE);
        final EditText price_ed = (EditText) vi.findViewById(R.id.price_ed);
        if (isLastOne) {
            price_ed.setEnabled(false);
            lastEd = price_ed;
        }
        price_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Any entry above this payment's cap is replaced by the formatted cap. setText
                    // fires the watcher again, and that pass finds no excess.
                    if (Double.parseDouble(s.toString()) > Double.parseDouble(strs[1])) {
                        price_ed.setText(StringUtils.formatDecimal(strs[1]));
                    }
                } catch (Exception e) {

                }
                //删除多余输入的字（不会显示出来）
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0) return;
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
        // The tag is how the confirm handler learns each row's route id.
        vi.setTag(strs[2]);
        tv.setText(strs[0]);
        tvtv.setText("(" + strs[1] + ")");
        return vi;
    }


    /**
     * Merged order lines from DaYinAsync. Rows are drawn from it, amounts summed and items sent
     * from it; tmpMenuFenshu on its items holds the count chosen for refund.
     */
    ArrayList<CaiPingBeanSecond> caiPingBeanSecondArrayList = new ArrayList<>();


    /**
     * Clears and rebuilds every row, so each row's count resets from the refund-all toggle.
     */
    private void flushView() {
        groupLin.removeAllViews();
        for (CaiPingBeanSecond caiPingBeanSecond : caiPingBeanSecondArrayList) {
            addViewHeBin(caiPingBeanSecond);
        }
    }


    /**
     * Adds one row per item whose ordered count is not "0". The row shows the name, requirement,
     * line total, count or weight, note, price adjustment or member price, and set contents. Plus
     * and minus buttons write the chosen count back onto the item.
     */
    private void addViewHeBin(CaiPingBeanSecond bb) {
        try {
            for (CaiPingBean item1 : bb.getCaiPingBeanList()) {
                for (final CaiPingBean.MenuListBean item : item1.getMenuList()) {
                    if (item.getMenuFenshu().equals("0")) {
                        continue;
                    }
                    View vii = getLayoutInflater().inflate(R.layout.dingdan_item_5, null);
                    TextView tv1Item = (TextView) vii.findViewById(R.id.tv1);
                    TextView tv2Item = (TextView) vii.findViewById(R.id.tv2);
                    TextView tv3Item = (TextView) vii.findViewById(R.id.tv3);
                    TextView price = (TextView) vii.findViewById(R.id.price);
                    TextView tv_beizhu = (TextView) vii.findViewById(R.id.tv_beizhu);
                    TextView tv_taocan = (TextView) vii.findViewById(R.id.tv_taocan);
                    TextView price_zhekou = (TextView) vii.findViewById(R.id.price_zhekou);

                    LinearLayout tuidan_lin = (LinearLayout) vii.findViewById(R.id.tuidan_lin);
                    TextView tuidan_tv2 = (TextView) vii.findViewById(R.id.tuidan_tv2);

                    LinearLayout gaijia_lin = (LinearLayout) vii.findViewById(R.id.gaijia_lin);
                    TextView gaijia_tv1 = (TextView) vii.findViewById(R.id.gaijia_tv1);
                    TextView gaijia_tv2 = (TextView) vii.findViewById(R.id.gaijia_tv2);

                    LinearLayout shangchu_line = (LinearLayout) vii.findViewById(R.id.shangchu_line);

                    shangchu_line.setVisibility(View.GONE);


                    tv1Item.setText(item.getMenuName());


                    // The requirement line is hidden only when it is exactly the empty string.
                    if ("".equals(item.getMenuRequire())) {
                        tv2Item.setVisibility(View.GONE);
                    } else {
                        tv2Item.setText(item.getMenuRequire());
                    }
                    // Line total is ordered count × unit price, e.g. "2" × 12.5 shows ¥25 in
                    // formatted form.
                    price.setText("¥" + StringUtils.formatDecimal(Double.parseDouble(item.getMenuFenshu()) * item.getMenuPrice()));
                    tv3Item.setText("x " + item.getMenuFenshu());
                    // A non-empty weight is divided by 1000, shown with three decimals and "kg",
                    // and replaces the count, e.g. "1500" shows as 1.5 kg.
                    if (item.getWeight() != null && !item.getWeight().isEmpty()) {
                        String weight = StringUtils.formatDecimalThree("" + Double.parseDouble(item.getWeight()) / 1000) + "kg";
                        tv3Item.setText(weight);
                    }
                    //备注
                    if (item.getBeizhuStr() != null && !item.getBeizhuStr().isEmpty()) {
                        tv_beizhu.setVisibility(View.VISIBLE);
                        tv_beizhu.setText("备注:" + item.getBeizhuStr());
                    } else {
                        tv_beizhu.setVisibility(View.GONE);
                    }
                    // A non-empty result from haveGaiJia counts as an adjusted line total. The
                    // original is struck through, the adjusted total goes in price_zhekou, and the
                    // adjustment name and amount plus remark fill the gaijia row.
                    if (!DaZheZengSongActivity.haveGaiJia(item.getMenuPriceDiscount(), item.getMenuPriceChange(), StringUtils.formatDecimal(Double.parseDouble(item.getMenuFenshu()) * item.getMenuPrice())).isEmpty()) {
                        price.setTextColor(getResources().getColor(R.color.ziti_1));
                        price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
                        price.getPaint().setAntiAlias(true);//抗锯齿

                        price_zhekou.setVisibility(View.VISIBLE);
                        price_zhekou.setText("¥" + DaZheZengSongActivity.haveGaiJia(item.getMenuPriceDiscount(), item.getMenuPriceChange(), StringUtils.formatDecimal(Double.parseDouble(item.getMenuFenshu()) * item.getMenuPrice())));

                        gaijia_lin.setVisibility(View.VISIBLE);
                        gaijia_tv1.setText(DaZheZengSongActivity.haveGaiJiaName(item.getMenuPriceDiscount(), item.getMenuPriceChange()));
                        gaijia_tv2.setText(DaZheZengSongActivity.haveGaiJiaNum(item.getMenuPriceDiscount(), item.getMenuPriceChange()) + item.getMenuPriceRemark());
                    }
                    if (item.getMenuFenshu().equals("0")) {
                        gaijia_lin.setVisibility(View.GONE);
                        price_zhekou.setVisibility(View.GONE);
                    }

                    if (item.getMenuFenshu().equals("0")) {
                        shangchu_line.setVisibility(View.VISIBLE);
                        price.setTextColor(getResources().getColor(R.color.ziti_1));
                        tuidan_lin.setVisibility(View.VISIBLE);
                        tuidan_tv2.setText(item.getMenuPriceRemarkDel());
                    }

                    // Member price is shown only when no adjustment applies: the original total is
                    // struck through, and member price × count appears beside the badge.
                    if (DaZheZengSongActivity.haveGaiJia(item.getMenuPriceDiscount(), item.getMenuPriceChange(), StringUtils.formatDecimal(Double.parseDouble(item.getMenuFenshu()) * item.getMenuPrice())).isEmpty()) {
                        if (item.getMenuPriceVip() != null && !item.getMenuPriceVip().isEmpty()) {
                            //会员价显示
                            if (Integer.parseInt(item.getMenuFenshu()) != 0) {
                                final String price2 = StringUtils.formatDecimal(item.getMenuPrice() * Integer.parseInt(item.getMenuFenshu()));
                                price.setTextColor(getResources().getColor(R.color.ziti_1));
                                price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
                                price.getPaint().setAntiAlias(true);//抗锯齿
                                price.setVisibility(View.VISIBLE);
                                price.setText("¥" + price2);

                                Drawable drawable = getResources().getDrawable(R.drawable.ic_huiyuan);
                                // setCompoundDrawables draws using the drawable's own bounds, so
                                // they must be set here (50 by 26 dip) for the badge to show.
                                drawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dimen_50_dip), (int) getResources().getDimension(R.dimen.dimen_26_dip));
                                price_zhekou.setCompoundDrawables(drawable, null, null, null);
                                price_zhekou.setVisibility(View.VISIBLE);
                                price_zhekou.setText("¥" + StringUtils.formatDecimal(Double.parseDouble(item.getMenuPriceVip()) * Integer.parseInt(item.getMenuFenshu())));
                            }
                        }
                    }

                    // Lists set contents one per line, each as an ideographic space, a dash, the
                    // name, an optional requirement in brackets and "  x" with the count. If the
                    // set list fails to read, the catch skips it and the row is still added.
                    try {
                        StringBuilder sb = new StringBuilder();
                        for (MeunListBean.MenuListBean menuSetInfoBean : item.getMenuSetInfo()) {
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

                    ImageView jian_btn = (ImageView) vii.findViewById(R.id.jian_btn);
                    final LinearLayout jia_btn = (LinearLayout) vii.findViewById(R.id.jia_btn);
                    final TextView shuliang_tv = (TextView) vii.findViewById(R.id.shuliang_tv);

                    // Raises the chosen count by one, capped at the ordered count, e.g. with 3
                    // ordered a fourth press stays at 3. It then recomputes the amount,
                    // overwriting any amount typed by hand.
                    jia_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            shuliang_tv.setText(String.valueOf(Integer.parseInt(shuliang_tv.getText().toString()) + 1));
                            if (Integer.parseInt(shuliang_tv.getText().toString()) > Integer.parseInt(item.getMenuFenshu())) {
                                shuliang_tv.setText(item.getMenuFenshu());
                            }

                            item.setTmpMenuFenshu(shuliang_tv.getText().toString());
                            sumTuiKuan();
                        }
                    });
                    // Lowers the chosen count, never below 0, then recomputes the amount.
                    jian_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            shuliang_tv.setText(String.valueOf(Integer.parseInt(shuliang_tv.getText().toString()) - 1));
                            if (Integer.parseInt(shuliang_tv.getText().toString()) < 0) {
                                shuliang_tv.setText("0");
                            }
                            item.setTmpMenuFenshu(shuliang_tv.getText().toString());
                            sumTuiKuan();
                        }
                    });
                    // Starting count follows the toggle: the full ordered count when refund-all is
                    // on, otherwise 0.
                    if (quanbutuikuang_btn.isSelected()) {
                        shuliang_tv.setText(item.getMenuFenshu());
                        item.setTmpMenuFenshu(shuliang_tv.getText().toString());
                    } else {
                        shuliang_tv.setText("0");
                        item.setTmpMenuFenshu("0");
                    }

                    groupLin.addView(vii);
                }

            }
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }

    }

    /**
     * Recomputes the refund amount from the selected counts. Each line is the unit price paid ×
     * selected count, formatted and parsed back before adding, e.g. 12.5 × 2 adds 25.00. The unit
     * price paid follows the row: an adjusted line total shared out per item, else the member
     * price, else the plain unit price.
     */
    private void sumTuiKuan() {
        double all = 0;
        for (CaiPingBeanSecond caiPingBeanSecond : caiPingBeanSecondArrayList) {
            for (CaiPingBean caiPingBean : caiPingBeanSecond.getCaiPingBeanList()) {
                for (CaiPingBean.MenuListBean menuListBean : caiPingBean.getMenuList()) {
                    // Skips items ordered or chosen at 0; getMenuListJson uses the same test, so
                    // the items sent match the ones summed here.
                    if (Integer.parseInt(menuListBean.getMenuFenshu()) != 0 && Integer.parseInt(menuListBean.getTmpMenuFenshu()) != 0) {
                        String gaiJia = DaZheZengSongActivity.haveGaiJia(menuListBean.getMenuPriceDiscount(), menuListBean.getMenuPriceChange(), StringUtils.formatDecimal(Double.parseDouble(menuListBean.getMenuFenshu()) * menuListBean.getMenuPrice()));
                        // An adjusted total is divided by the ordered count, e.g. 30 over 3 gives
                        // 10 each, so choosing 2 adds 20.
                        double danJia = !gaiJia.isEmpty() ? Double.parseDouble(gaiJia) / Integer.parseInt(menuListBean.getMenuFenshu())
                                : menuListBean.getMenuPriceVip() != null && !menuListBean.getMenuPriceVip().isEmpty() ? Double.parseDouble(menuListBean.getMenuPriceVip()) : menuListBean.getMenuPrice();
                        all += Double.parseDouble(StringUtils.formatDecimal(danJia * Integer.parseInt(menuListBean.getTmpMenuFenshu())));
                    }
                }
            }
        }
        // Setting the text runs the amount watcher, which cuts a sum above the ceiling down to the
        // ceiling.
        cashier_pay_text.setText("" + StringUtils.formatDecimal(all));
    }

    class DaYinAsync extends BaseAsyncTask {

        public DaYinAsync(Activity context) {
            super(context);
            this.dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            // The signature is computed over the arguments before "sign" itself is added, so the
            // signed set is indexed only by indentId.
            synchronized (this) {
                //联网
                LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
                httpArgs.put("indentId", getIntent().getStringExtra("indentId"));
                String sign = MD5Utils.getVerify(httpArgs);
                httpArgs.put("sign", sign);
                String result = HttpsUtils.postAsyn("?r=miniapps/getIndentInfo", httpArgs, TuiKuangActivity.this.context);
                L.e(result);
                return result;
            }

        }

        /**
         * If the result does not parse, nothing is drawn. Otherwise the fetched list is wrapped as
         * the menu_list of a single OldDataBean inside a new DingDanXiangQingBeanSecond, the input
         * shape hebingBean takes, and the merged result replaces the list before redrawing.
         */
        @Override
        public void AfterTask(String result) {

            DaYinBean daYinBean = JsonUtils.parseObject(TuiKuangActivity.this.context, result, DaYinBean.class);
            if (daYinBean == null) {
                return;
            }
            DingDanXiangQingBeanSecond.DataBean.OldDataBean oldDataBean = new DingDanXiangQingBeanSecond.DataBean.OldDataBean();
            oldDataBean.setMenu_list(daYinBean.getData());
            DingDanXiangQingBeanSecond dingDanXiangQingBeanSecond = new DingDanXiangQingBeanSecond();
            dingDanXiangQingBeanSecond.setData(new DingDanXiangQingBeanSecond.DataBean());
            dingDanXiangQingBeanSecond.getData().setOldData(new ArrayList<DingDanXiangQingBeanSecond.DataBean.OldDataBean>());
            dingDanXiangQingBeanSecond.getData().getOldData().add(oldDataBean);
            caiPingBeanSecondArrayList = DaYinUtils.hebingBean(TuiKuangActivity.this.context, dingDanXiangQingBeanSecond);
            flushView();
        }


    }


    /**
     * Posts the refund. params[0] is the refundFee amount string and params[1] the route code(s),
     * with "|" separators for a split.
     */
    class TuiKuangAsync extends BaseAsyncTask {

        public TuiKuangAsync(Activity context) {
            super(context);
        }

        @Override
        public String doInTask(String[] params) {

            //联网
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", "0");
            httpArgs.put("code", getIntent().getStringExtra("code"));
            httpArgs.put("refundFee", params[0]);
            httpArgs.put("zhifuAttr", params[1]);
            httpArgs.put("remark", beizhu_ed.getText().toString());
            httpArgs.put("menuList", getMenuListJson());
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=refund/dorefund", httpArgs, getApplicationContext());
            return result;
        }

        /**
         * Only a null parse keeps the screen open; any other parsed result shows the success toast
         * and closes the activity.
         */
        @Override
        public void AfterTask(String result) {

            BaseBean bean = JsonUtils.parseObject(TuiKuangActivity.this.context, result, BaseBean.class);
            if (bean == null) {

                return;
            }
            T.showLong(getApplicationContext(), "退款成功");
            finish();


        }

    }

    /**
     * Collects the items with both ordered and chosen counts above 0 and wraps them under the key
     * "menuList", e.g. {"menuList":[...]}.
     */
    private String getMenuListJson() {

        ArrayList<CaiPingBean.MenuListBean> menuList = new ArrayList<>();
        for (CaiPingBeanSecond caiPingBeanSecond : caiPingBeanSecondArrayList) {
            for (CaiPingBean caiPingBean : caiPingBeanSecond.getCaiPingBeanList()) {
                for (CaiPingBean.MenuListBean menuListBean : caiPingBean.getMenuList()) {
                    if (Integer.parseInt(menuListBean.getMenuFenshu()) != 0 && Integer.parseInt(menuListBean.getTmpMenuFenshu()) != 0) {
                        // Each included item is sent with its selected count, so selecting 1 of 3
                        // sends 1.
                        menuList.add(menuListBean);
                    }
                }
            }
        }

        return "{\"menuList\":" + JSON.toJSONString(menuList) + "}";
    }

    /**
     * Opens a dialog for typing the refund amount directly.
     */
    @OnClick(R.id.edit_btn)
    void editBtn() {
        changePrice();
    }

    /**
     * Held as a field so the input callback and the watcher can reach its edit box.
     */
    MaterialDialog materialDialog;

    /**
     * Amount input dialog: the formatted ceiling is the hint and the current amount is prefilled.
     * The input callback copies the text into cashier_pay_text, which then passes through that
     * field's own ceiling watcher.
     */
    void changePrice() {
        materialDialog = new MaterialDialog.Builder(context)
                .cancelable(false)
                .canceledOnTouchOutside(true)
                .title("退款金额")
                .input(StringUtils.formatDecimal(ketuikuangjine), cashier_pay_text.getText().toString(), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        cashier_pay_text.setText(materialDialog.getInputEditText().getText().toString());
                        dialog.dismiss();
                    }
                })
                .titleGravity(GravityEnum.CENTER)
                .titleColorRes(R.color.ziti_2)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
        // Numeric keyboard that allows a decimal point; the cursor starts at the end of the
        // prefilled text.
        materialDialog.getInputEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        materialDialog.getInputEditText().setSelection(cashier_pay_text.getText().toString().length());
        materialDialog.getInputEditText().addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // An amount above the ceiling is replaced by the formatted ceiling. The cursor
                    // is then moved to the end again, since replacing the text moves it.
                    if (Double.parseDouble(s.toString()) > Double.parseDouble(ketuikuangjine)) {
                        materialDialog.getInputEditText().setText(StringUtils.formatDecimal(ketuikuangjine));
                        materialDialog.getInputEditText().setSelection(materialDialog.getInputEditText().getText().toString().length());
                    }
                } catch (Exception e) {

                }

                //删除多余输入的字（不会显示出来）
                String temp = s.toString();
                // Trims to two decimals one digit per pass, the same way as the main amount field.
                int posDot = temp.indexOf(".");
                if (posDot <= 0) return;
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }

            }
        });
    }
}
