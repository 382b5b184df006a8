/*
 * Lets the user split one payment amount, read from the "chong" extra, across two or more selected
 * payment methods or coupons, then hands the split to ZuHePaySecondChuZhiKaActivity. initView
 * starts three requests: pad login fills padLoginBean, the HPOS list fills bean, and the pay-type
 * list builds checkable rows in linlin. Checked rows collect in checkedTextViewArrayList_tmp;
 * sure() turns each into an amount row in a dialog and one ZuHePayItemBean in zuHePayBean, with
 * the last row auto-filled with the remainder. On confirm, the flow either asks for an HPOS device
 * or local QR scan, or goes straight to goToPay, which copies the typed amounts into the beans and
 * starts the next screen.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.fenroren.selraro.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.PadLoginBean;
import selraro.npay.com.tunionbase.activity.bean.ShouYinFangShiBean;
import selraro.npay.com.tunionbase.activity.bean.WiFiListBean;
import selraro.npay.com.tunionbase.activity.bean.ZuHePayBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

import zxing.surpoot.android.CaptureActivity;

public class ZuHePayFirstChuZhiKaActivity extends BaseActivity {


    @BindView(R.id.sure_btn)
    TextView sureBtn;
    @BindView(R.id.linlin)
    LinearLayout linlin;
    /**
     * Holds the checked rows in click order; that order sets the row order in the amount dialog,
     * so the last one checked becomes the auto-filled remainder row.
     */
    ArrayList<CheckedTextView> checkedTextViewArrayList_tmp = new ArrayList<>();

    LayoutInflater layoutInflater;

    Dialog dialog;

    TextView tvYouHui;

    String hposDevice = "";//hpos设备id

    PadLoginBean padLoginBean;

    WiFiListBean bean;

    ZuHePayBean zuHePayBean = new ZuHePayBean();

    String payMoney = "0.00";

    private final String JIFEN = "7";

    /**
     * Shared watcher on every amount field; after any edit it writes payMoney minus the sum of all
     * other rows into the last row, or zero if the others already reach or pass payMoney.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // When the last row's coupon type is "0", its amount comes from the quantity buttons
            // in priceDialog2, so no remainder is written into it.
            if(zuHePayBean.getZuHePayItemBeanList().get(zuHePayBean.getZuHePayItemBeanList().size() - 1).getCouponType().equals("0")){
                return;
            }
            // Any empty or unparsable field among the other rows stops the update, leaving the
            // last row as it was until all others hold numbers.
            Double dou = 0.0;
            for (int i = 0; i < zuHePayBean.getZuHePayItemBeanList().size() - 1; i++) {
                String ss = zuHePayBean.getZuHePayItemBeanList().get(i).getEditText().getText().toString();
                if (ss.isEmpty()) {
                    return;
                }
                try {
                    dou += Double.parseDouble(ss);
                } catch (Exception e) {
                    return;
                }
            }
            // Edits made to the last row itself are skipped; setting its text below fires this
            // same watcher again, and this check ends that re-entry.
            if (zuHePayBean.getZuHePayItemBeanList().get(zuHePayBean.getZuHePayItemBeanList().size() - 1).getEditText().getEditableText() != s) {
                if (Double.parseDouble(payMoney) - dou > 0) {
                    // Example: payMoney "100.00", rows 30 and 50, so dou is 80 and the last row
                    // gets the formatted 20; the text is only set when it differs, avoiding a
                    // needless change event.
                    if (!zuHePayBean.getZuHePayItemBeanList().get(zuHePayBean.getZuHePayItemBeanList().size() - 1).getEditText().getText().toString().equals(StringUtils.formatDecimal("" + (Double.parseDouble(payMoney) - dou)))) {
                        zuHePayBean.getZuHePayItemBeanList().get(zuHePayBean.getZuHePayItemBeanList().size() - 1).getEditText().setText(StringUtils.formatDecimal("" + (Double.parseDouble(payMoney) - dou)));
                    }
                } else {
                    if (!zuHePayBean.getZuHePayItemBeanList().get(zuHePayBean.getZuHePayItemBeanList().size() - 1).getEditText().getText().toString().equals(StringUtils.formatDecimal("" + 0))) {
                        zuHePayBean.getZuHePayItemBeanList().get(zuHePayBean.getZuHePayItemBeanList().size() - 1).getEditText().setText(StringUtils.formatDecimal("" + 0));
                    }
                }
            }
        }
    };

    /**
     * Adds through BigDecimal built from Double.toString, so 0.1 plus 0.2 yields 0.3 instead of
     * 0.30000000000000004; the confirm check below compares the total to payMoney exactly and
     * relies on this.
     */
    public double addDouble(double m1, double m2) {
        BigDecimal p1 = new BigDecimal(Double.toString(m1));
        BigDecimal p2 = new BigDecimal(Double.toString(m2));
        return p1.add(p2).doubleValue();
    }

    @OnClick(R.id.sure_btn)
    void sure() {
        if (checkedTextViewArrayList_tmp.size() < 2) {
            T.showShort(context, "请选择2个或2个以上");
            return;
        }

        View vi = layoutInflater.inflate(R.layout.zuhepay_dialog, null);

        LinearLayout lin = (LinearLayout) vi.findViewById(R.id.lin);
        TextView queren_btn = (TextView) vi.findViewById(R.id.queren_btn);
        TextView tvtvtv = (TextView) vi.findViewById(R.id.tvtvtv);
        // tvYouHui must be assigned before the rows are built, because priceDialog2 calls
        // flushYouHui, which writes to it.
        tvYouHui = (TextView) vi.findViewById(R.id.tv4);

        tvtvtv.setText("" + payMoney);
        queren_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row must parse to an amount above zero; any failure shows a toast and
                // keeps the dialog open.
                Double dou = 0.0;
                for (ZuHePayBean.ZuHePayItemBean zuHePayItemBean : zuHePayBean.getZuHePayItemBeanList()) {
                    try {
                        if (Double.parseDouble(zuHePayItemBean.getEditText().getText().toString()) <= 0) {
                            T.showShort(context, "请输入正确金额");
                            return;
                        }
                        L.e("editText--" + zuHePayItemBean.getEditText().getText().toString());
                        L.e("dou1--" + dou);
                        L.e("dou2--" + Double.parseDouble(zuHePayItemBean.getEditText().getText().toString()));
                        dou = addDouble(dou, Double.parseDouble(zuHePayItemBean.getEditText().getText().toString()));
                    } catch (Exception e) {
                        L.e(Log.getStackTraceString(e));
                        T.showShort(context, "请输入正确金额");
                        return;
                    }
                }
                L.e("金额--" + dou);
                // The BigDecimal-based sum must equal payMoney exactly; for example payMoney
                // 100.00 with rows 30 and 60 fails with a toast.
                if (Double.parseDouble(payMoney) - dou != 0) {
                    T.showShort(context, "金额不正确");
                    return;
                }

                dialog.dismiss();

                // hposId is only non-empty while the row with id "2" is checked, and then the
                // device chooser is shown; otherwise the device and scan fields are reset before
                // paying.
                if (!hposId.equals("")) {
                    showDialog();
                } else {
                    hposDevice = "";
                    isHposBenJi = false;
                    erweima = "";
                    goToPay();
                }
            }
        });

        // A fresh list on every open, so reopening the dialog does not pile up beans from earlier
        // attempts; the rows added below refill it in selection order.
        zuHePayBean.setZuHePayItemBeanList(new ArrayList<ZuHePayBean.ZuHePayItemBean>());
        for (int i = 0; i < checkedTextViewArrayList_tmp.size(); i++) {
            // Coupon rows carry a tag of six ';'-joined fields set in the three-argument addItem;
            // split with limit -1 keeps trailing empty fields so strs always has six entries, in
            // the order id, zacId, couponType, price, value, discount.
            if (checkedTextViewArrayList_tmp.get(i).getTag().toString().contains(";")) {
                String[] strs = checkedTextViewArrayList_tmp.get(i).getTag().toString().split(";", -1);
                lin.addView(priceDialog2(checkedTextViewArrayList_tmp.get(i).getText().toString(), strs[0], strs[1], strs[2], strs[3], strs[4], strs[5]));
            } else {
                lin.addView(priceDialog(checkedTextViewArrayList_tmp.get(i).getText().toString(), checkedTextViewArrayList_tmp.get(i).getTag().toString(), false));
            }
        }

        dialog = new Dialog(context, R.style.Dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(vi);
        dialog.show();
    }

    /**
     * Inflates one plain amount row and registers its EditText in a new bean appended to
     * zuHePayBean; the shared remainder watcher is attached unless isLastOne, which disables the
     * field instead.
     */
    private View priceDialog(String name, String id, Boolean isLastOne) {
        View vi = layoutInflater.inflate(R.layout.zuhepay_dialog_item, null);
        TextView tv = (TextView) vi.findViewById(R.id.tv);
        EditText price_ed = (EditText) vi.findViewById(R.id.price_ed);
        if (isLastOne) {
            price_ed.setEnabled(false);
        } else {
            price_ed.addTextChangedListener(textWatcher);
        }
        // Second watcher on the same field: caps the entry at payMoney and trims input to two
        // decimals.
        price_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Values above payMoney are replaced by payMoney; text that does not parse, such
                // as "" or ".", is ignored here.
                try {
                    if (Double.parseDouble(s.toString()) > Double.parseDouble(payMoney)) {
                        price_ed.setText(StringUtils.formatDecimal(payMoney));
                    }
                } catch (Exception e) {
                }

                String temp = s.toString();
                // No dot, or a leading dot, means nothing to trim. Example: "12.345" has the dot
                // at 2 and three decimals, so the character at 5 is deleted, giving "12.34"; only
                // one character goes per change, which matches typing one at a time.
                int posDot = temp.indexOf(".");
                if (posDot <= 0)
                    return;
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
        ZuHePayBean.ZuHePayItemBean zuHePayItemBean = new ZuHePayBean.ZuHePayItemBean();
        zuHePayItemBean.setName(name);
        zuHePayItemBean.setId(id);
        zuHePayItemBean.setEditText(price_ed);
        zuHePayBean.getZuHePayItemBeanList().add(zuHePayItemBean);
        tv.setText(name);
        tv.setTag(id);
        return vi;
    }

    /**
     * Builds a coupon row whose bean also carries the coupon fields; type "1" gets a typed amount
     * with a percentage rebate, any other type gets a fixed face value times a quantity.
     */
    private View priceDialog2(String name, String id, String zacId, String couponType, String price, String value, String discount) {
        View vi = layoutInflater.inflate(R.layout.zuhepay_dialog_item, null);
        TextView tv = (TextView) vi.findViewById(R.id.tv);
        final EditText price_ed = (EditText) vi.findViewById(R.id.price_ed);
        final LinearLayout lin_jiajian = (LinearLayout) vi.findViewById(R.id.lin_jiajian);
        final ImageView jian_btn = (ImageView) vi.findViewById(R.id.jian_btn);
        final ImageView jia_btn = (ImageView) vi.findViewById(R.id.jia_btn);
        final TextView shuliang = (TextView) vi.findViewById(R.id.shuliang);
        tv.setText(name);
        tv.setTag(id);
        final ZuHePayBean.ZuHePayItemBean zuHePayItemBean = new ZuHePayBean.ZuHePayItemBean();
        zuHePayItemBean.setName(name);
        zuHePayItemBean.setId(id);
        zuHePayItemBean.setCouponType(couponType);
        zuHePayItemBean.setZacId(zacId);
        zuHePayItemBean.setZacprice(price);
        zuHePayItemBean.setZacvalue(value);
        zuHePayItemBean.setZacdiscount(discount);
        // Quantity starts at one, matching the face value written into the field further down.
        zuHePayItemBean.setZacnum("1");
        zuHePayItemBean.setEditText(price_ed);
        // For type "1", the rebate is amount times (1 - discount/100); for example 50 with
        // discount 80 gives 10. Both branches below recompute it after each edit and refresh the
        // total.
        if (couponType.equals("1")) {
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
                        if (Double.parseDouble(s.toString()) > Double.parseDouble(payMoney)) {
                            price_ed.setText(StringUtils.formatDecimal(payMoney));
                        }
                    } catch (Exception e) {
                    }

                    String temp = s.toString();
                    int posDot = temp.indexOf(".");
                    // Covers text with no dot or a leading dot, where no decimal trimming is
                    // needed.
                    if (posDot <= 0)  {
                        try {
                            zuHePayItemBean.setZacYouHui(Double.parseDouble(price_ed.getText().toString()) * (1 - Double.parseDouble(zuHePayItemBean.getZacdiscount()) / 100));
                            flushYouHui();
                        } catch (Exception e) {
                        }
                    }else {
                        if (temp.length() - posDot - 1 > 2) {
                            s.delete(posDot + 3, posDot + 4);
                        }
                        try {
                            zuHePayItemBean.setZacYouHui(Double.parseDouble(price_ed.getText().toString()) * (1 - Double.parseDouble(zuHePayItemBean.getZacdiscount()) / 100));
                            flushYouHui();
                        } catch (Exception e) {
                        }
                    }
                }
            });
        } else {
            // Non-"1" coupons show minus/plus buttons; each press sets the amount to count times
            // value and the rebate to count times (value - price).
            lin_jiajian.setVisibility(View.VISIBLE);
            jian_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Integer jianquShuLiang = (Integer.parseInt(shuliang.getText().toString()) - 1);
                    // The count never drops below one; pressing minus at 1 computes 0 and is
                    // clamped back to 1.
                    jianquShuLiang = jianquShuLiang <= 1 ? 1 : jianquShuLiang;
                    shuliang.setText("" + jianquShuLiang);
                    price_ed.setText(StringUtils.formatDecimal(jianquShuLiang * Double.parseDouble(value)));
                    zuHePayItemBean.setZacnum("" + jianquShuLiang);
                    // Example: value 100, price 80, count 2 gives amount 200 and rebate 40.
                    zuHePayItemBean.setZacYouHui(jianquShuLiang * (Double.parseDouble(value) - Double.parseDouble(price)));
                    flushYouHui();
                }
            });
            jia_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Integer jianquShuLiang = (Integer.parseInt(shuliang.getText().toString()) + 1);
                    shuliang.setText("" + jianquShuLiang);
                    price_ed.setText(StringUtils.formatDecimal(jianquShuLiang * Double.parseDouble(value)));
                    zuHePayItemBean.setZacnum("" + jianquShuLiang);
                    // Plus has no upper limit here; the amount it writes is still capped at
                    // payMoney by no watcher, so the confirm sum check is what rejects an
                    // oversized total.
                    zuHePayItemBean.setZacYouHui(jianquShuLiang * (Double.parseDouble(value) - Double.parseDouble(price)));
                    flushYouHui();
                }
            });
            // Starts at one unit and disables typing, so the amount can only change through the
            // buttons.
            price_ed.setText(StringUtils.formatDecimal(1 * Double.parseDouble(value)));
            zuHePayItemBean.setZacYouHui(1 * (Double.parseDouble(value) - Double.parseDouble(price)));
            price_ed.setEnabled(false);
        }
        // Attached after the setText above, so the initial face value does not trigger a remainder
        // update while this row is not yet in the list.
        price_ed.addTextChangedListener(textWatcher);
        zuHePayBean.getZuHePayItemBeanList().add(zuHePayItemBean);
        flushYouHui();
        return vi;
    }

    /**
     * Sums getZacYouHui over all beans and shows the total in tvYouHui, hiding it when the total
     * is zero or less.
     */
    private void flushYouHui() {
        Double youhui = 0.0;
        for (ZuHePayBean.ZuHePayItemBean hePayItemBean : zuHePayBean.getZuHePayItemBeanList()) {
            youhui += hePayItemBean.getZacYouHui();
        }
        if (youhui <= 0.0) {
            tvYouHui.setVisibility(View.INVISIBLE);
        } else {
            tvYouHui.setVisibility(View.VISIBLE);
            tvYouHui.setText(StringUtils.formatDecimal(youhui) + "计入优惠");
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_zuhepay_first;
    }

    @Override
    public void initView() {
        titletext.setText("选择组合支付方式");
        tv_left.setVisibility(View.VISIBLE);

        layoutInflater = LayoutInflater.from(context);

        // The amount to split; every cap, remainder and confirm check compares against this text.
        payMoney = getIntent().getStringExtra("chong");

        new PadLoginAsync(this).execute();

        new HposListAsync(this).execute();

        initArrList();

        new ShouYingListAsync(this).execute();
    }

    private void initArrList() {
        checkedTextViewArrayList_tmp.clear();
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


    Boolean isHposBenJi = false;
    String erweima = "";
    private String hposId = "";

    MaterialDialog materialDialog;

    /**
     * Lists every HPOS from the last loaded bean plus a local-scan row; if the HPOS list has not
     * arrived yet, only the local-scan row appears.
     */
    private void showDialog() {
        materialDialog = new MaterialDialog.Builder(context)
                .cancelable(false)
                .canceledOnTouchOutside(true)
                .title("选择HPOS")
                .titleGravity(GravityEnum.CENTER)
                .titleColorRes(R.color.ziti_2)
                .customView(R.layout.shouqian_dialog_item, true)
                .build();

        LinearLayout lin = (LinearLayout) materialDialog.getCustomView().findViewById(R.id.lin);

        if (bean != null) {
            for (WiFiListBean.DataBean.HposBean hposBean : bean.getData().getHpos()) {
                addDialogItem(lin, hposBean.getTag(), hposBean.getCode(), hposBean.getLogin_action());
            }
        }
        addDialogItemBenJi(lin);
        materialDialog.show();
    }

    /**
     * Adds one device row. Rows whose loginAction is "0", "2" or "3" are greyed with an offline
     * suffix; any other value dismisses the chooser and pays through that device code.
     */
    private void addDialogItem(LinearLayout lin, String name, final String id, final String loginAction) {
        View vi = layoutInflater.inflate(R.layout.shouqian_dialog_item_item, null);
        TextView tv = (TextView) vi.findViewById(R.id.tv);
        tv.setText(name);
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginAction.equals("0")) {
                    T.showShort(context, "HPOS未登录");
                } else if (loginAction.equals("2")) {
                    T.showShort(context, "HPOS离线");
                } else if (loginAction.equals("3")) {
                    T.showShort(context, "HPOS离线");
                } else {
                    materialDialog.dismiss();
                    shouQianHposDengDai(id);
                }
            }
        });
        // These setClickable(false) calls come after setOnClickListener because setting a listener
        // makes the view clickable again; the listener also rejects these codes with a toast.
        if (loginAction.equals("0")) {
            tv.setText(name + "(离线)");
            tv.setTextColor(Color.parseColor("#d5d5d5"));
            vi.setClickable(false);
        }
        if (loginAction.equals("2")) {
            tv.setText(name + "(离线)");
            tv.setTextColor(Color.parseColor("#d5d5d5"));
            vi.setClickable(false);
        }
        if (loginAction.equals("3")) {
            tv.setText(name + "(离线)");
            tv.setTextColor(Color.parseColor("#d5d5d5"));
            vi.setClickable(false);
        }
        lin.addView(vi);
    }

    /**
     * The local option starts a ZXing scan using CaptureActivity for all code types; the result
     * comes back through onActivityResult.
     */
    private void addDialogItemBenJi(LinearLayout lin) {
        View vi = layoutInflater.inflate(R.layout.shouqian_dialog_item_item, null);
        TextView tv = (TextView) vi.findViewById(R.id.tv);
        tv.setText("本机扫码");
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
                new IntentIntegrator(ZuHePayFirstChuZhiKaActivity.this).
                        setCaptureActivity(CaptureActivity.class).
                        setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES).
                        setPrompt("请对准二维码").
                        setCameraId(0).
                        setBeepEnabled(false).
                        setBarcodeImageEnabled(false).
                        setOrientationLocked(false).
                        initiateScan();
            }
        });
        lin.addView(vi);
    }

    /**
     * Records the chosen device and clears the scan fields, so a code from an earlier scan is not
     * sent along with a device choice.
     */
    private void shouQianHposDengDai(String id) {
        hposDevice = id;
        isHposBenJi = false;
        erweima = "";
        goToPay();
    }

    /**
     * Must run after the dialog's fields are filled: each bean's typed text is saved as its price
     * and its EditText reference is cleared, leaving only plain values in the bean placed in the
     * Intent.
     */
    private void goToPay() {
        for (ZuHePayBean.ZuHePayItemBean zuHePayItemBean : zuHePayBean.getZuHePayItemBeanList()) {
            zuHePayItemBean.setPrice(zuHePayItemBean.getEditText().getText().toString());
            zuHePayItemBean.setEditText(null);
        }
        L.e(zuHePayBean.toString());

        Intent in = new Intent(context, ZuHePaySecondChuZhiKaActivity.class);
        // padLoginBean is sent as loaded; if the login request has not returned or failed to
        // parse, it is null here.
        in.putExtra("padLoginBean", padLoginBean);
        in.putExtra("hposDevice", hposDevice);
        in.putExtra("zuHePayBean", zuHePayBean);
        in.putExtra("isHposBenJi", isHposBenJi);
        in.putExtra("erweima", erweima);
        // The shop, guest and amount extras received by this screen are passed on unchanged.
        in.putExtra("shopId", getIntent().getStringExtra("shopId"));
        in.putExtra("guestId", getIntent().getStringExtra("guestId"));
        in.putExtra("chong", getIntent().getStringExtra("chong"));
        in.putExtra("song", getIntent().getStringExtra("song"));
        startActivity(in);
    }

    /**
     * Fetches the pad login data for the shop; the parsed PadLoginBean is kept only to forward in
     * goToPay.
     */
    class PadLoginAsync extends BaseAsyncTask {

        public PadLoginAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;//dialog不打开
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("token", "" + StringUtils.getUniId());
            httpArgs.put("shopId", getIntent().getStringExtra("shopId"));
            httpArgs.put("devicetype", "2");
            // The sign is computed over the map before "sign" is added, so it covers only the
            // preceding arguments in their insertion order.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=miniapps/padlogin", httpArgs, ZuHePayFirstChuZhiKaActivity.this.context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty result leaves padLoginBean untouched; a parse failure sets it to null and
            // logs.
            if (!result.equals("")) {
                padLoginBean = JsonUtils.parseObject(ZuHePayFirstChuZhiKaActivity.this.context, result, PadLoginBean.class);
                if (padLoginBean == null) {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Loads the shop's HPOS devices into bean, which showDialog reads when the user opens the
     * device chooser.
     */
    class HposListAsync extends BaseAsyncTask {

        public HposListAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;//dialog不打开
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shop_id", getIntent().getStringExtra("shopId"));
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/gethpos", httpArgs, ZuHePayFirstChuZhiKaActivity.this.context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                bean = JsonUtils.parseObject(ZuHePayFirstChuZhiKaActivity.this.context, result, WiFiListBean.class);
                if (bean == null) {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Adds a checkable row for a general pay type; its tag is the bare id, without ';', so sure()
     * builds a plain priceDialog row for it.
     */
    private void addItem(final String name, final String id) {
        // Rows with these ids are never added, so they cannot be selected for a combined payment.
        if (id.equals("1") || id.equals("6") || id.equals("4") || id.equals("7")) {
            return;
        }

        View vi = layoutInflater.inflate(R.layout.activity_zuhepay_first_item, null);
        final CheckedTextView ct = (CheckedTextView) vi.findViewById(R.id.ct);
        ct.setText(name);
        ct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ct.toggle();
                // Only the row with id "2" drives hposId, which decides in the confirm step
                // whether a device must be chosen.
                if (id.equals("2")) {
                    if (ct.isChecked()) {
                        hposId = id;
                    } else {
                        hposId = "";
                    }
                }
                if (ct.isChecked()) {
                    checkedTextViewArrayList_tmp.add(ct);
                } else {
                    checkedTextViewArrayList_tmp.remove(ct);
                }
            }
        });
        ct.setTag(id);
        linlin.addView(vi);
    }

    /**
     * Adds a checkable row for one coupon of a custom pay type, labelled with the type name and
     * coupon name.
     */
    private void addItem(final String name, final String id, final ShouYinFangShiBean.DataBean.CustomizeBean.ListBean coupon) {
        View vi = layoutInflater.inflate(R.layout.activity_zuhepay_first_item, null);
        final CheckedTextView ct = (CheckedTextView) vi.findViewById(R.id.ct);
        ct.setText(name + ":" + coupon.getCouponName());
        ct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ct.toggle();
                if (ct.isChecked()) {
                    checkedTextViewArrayList_tmp.add(ct);
                } else {
                    checkedTextViewArrayList_tmp.remove(ct);
                }
            }
        });
        // Six fields joined by ';'; the order here must match the strs indices used in sure().
        ct.setTag(id + ";" + coupon.getZacId() + ";" + coupon.getCouponType() + ";" + coupon.getPrice() + ";" + coupon.getValue() + ";" + coupon.getDiscount());
        linlin.addView(vi);
    }

    /**
     * Loads the available pay types and rebuilds the selection list from them.
     */
    class ShouYingListAsync extends BaseAsyncTask {

        public ShouYingListAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;//dialog不打开
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("empty", "");
            httpArgs.put("showScore", "1");
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchantAdd/GetPayType", httpArgs, ZuHePayFirstChuZhiKaActivity.this.context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                ShouYinFangShiBean bean = JsonUtils.parseObject(ZuHePayFirstChuZhiKaActivity.this.context, result, ShouYinFangShiBean.class);
                if (bean != null) {
                    // Clears the old rows and the selection together, so the selection never
                    // points at removed views.
                    linlin.removeAllViews();
                    initArrList();
                    for (ShouYinFangShiBean.DataBean.UniversalBean universalBean : bean.getData().getUniversal()) {
                        // Only entries whose type_show is "1" are listed; general types come
                        // first, then each custom type followed by one row per coupon.
                        if ("1".equals(universalBean.getType_show())) {
                            addItem(universalBean.getType_name(), universalBean.getType_id());
                        }
                    }
                    for (ShouYinFangShiBean.DataBean.CustomizeBean customizeBean : bean.getData().getCustomize()) {
                        if ("1".equals(customizeBean.getType_show())) {
                            addItem(customizeBean.getType_name(), customizeBean.getType_id());
                            for (ShouYinFangShiBean.DataBean.CustomizeBean.ListBean coupon : customizeBean.getCoupons()) {
                                addItem(customizeBean.getType_name(), customizeBean.getType_id(), coupon);
                            }
                        }
                    }
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null && result.getContents() != null) {
                erweima = result.getContents();
                isHposBenJi = true;
                // hposDevice gets a fixed text instead of a device code, with isHposBenJi true and
                // erweima holding the scanned contents for the next screen.
                hposDevice = "这是扫描二维码";
                goToPay();
            }
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }
    }
}
