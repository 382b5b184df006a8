/*
 * Lets the cashier split one order's payment across two or more payment methods and coupons, then
 * passes the split to ZuHePaySecondDianDanActivity. initView works out the amount due from intent
 * extras and starts four background requests: device login, HPOS terminal list, points rate and
 * payment-type list. The payment-type result builds one checkable row per method or coupon.
 * Confirming needs at least two checked rows. When the stored-value card is among them, the member
 * may first have to verify by SMS code or by scanning a QR code. The amount dialog then requires
 * entries that add up exactly to the amount due. The last entry is refilled with the remainder as
 * the others change. A valid split goes either through the HPOS picker or straight to goToPay. The
 * selection list, zuHePayBean, hposId, chuzhiId, jiFenBiLv and the single dialog field are shared
 * by the dialogs and the async callbacks.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import java.util.Timer;
import java.util.TimerTask;

import selraro.npay.com.tunionbase.activity.bean.DingDanXiangQingBeanSecond;
import selraro.npay.com.tunionbase.activity.bean.HuiYuanLoginBean;
import selraro.npay.com.tunionbase.activity.bean.JiFenBean;
import selraro.npay.com.tunionbase.activity.bean.NoDataBean;
import selraro.npay.com.tunionbase.activity.bean.PadLoginBean;
import selraro.npay.com.tunionbase.activity.bean.ShouYinFangShiBean;
import selraro.npay.com.tunionbase.activity.bean.WiFiListBean;
import selraro.npay.com.tunionbase.activity.bean.ZuHePayBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.KeyBoardUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

import zxing.surpoot.android.CaptureActivity;

public class ZuHePayFirstDianDanActivity extends BaseActivity {
    /**
     * One field holds whichever dialog is open, either the member-verification dialog or the
     * amount dialog. priceDialogBefore dismisses the current one before replacing it, and the
     * verification dialog's scan button dismisses it through this field.
     */
    Dialog dialog;
    LayoutInflater layoutInflater;
    @BindView(R.id.linlin)
    LinearLayout linlin;
    @BindView(R.id.sure_btn)
    TextView sureBtn;
    /**
     * Rows in the order they were checked. Each tag is either a plain payment-type id or the
     * semicolon-joined coupon fields set by the three-argument addItem. priceDialogBefore builds
     * one amount row per entry in this order, so the last row checked becomes the item that
     * receives the remainder.
     */
    ArrayList<CheckedTextView> checkedTextViewArrayList_tmp = new ArrayList<>();
    MaterialDialog materialDialog;
    /**
     * Stays empty when paying without a terminal. It holds the chosen terminal's code after HPOS
     * selection, or a fixed marker string after a local scan, and is forwarded as the "hposDevice"
     * extra.
     */
    String hposDevice = "";
    /**
     * The item list is rebuilt every time the amount dialog opens. Each item keeps its EditText
     * until goToPay copies the text into the price and clears the reference, before the bean is
     * put into the intent.
     */
    ZuHePayBean zuHePayBean = new ZuHePayBean();
    WiFiListBean bean;
    /**
     * Amount due as a formatted string, set once in initView. It is the upper limit for each entry
     * and the exact total the entries must reach.
     */
    String payMoney = "0.00";
    private final String JIFENID = "7";
    /**
     * Points at the discount label of the amount dialog that is currently open. It is reassigned
     * each time the dialog is built and is written only by flushYouHui.
     */
    TextView tvYouHui;
    /**
     * Member read from the intent in initView; goToPay takes the forwarded guestId from it when
     * the member is logged in.
     */
    HuiYuanLoginBean huiYuanLoginBean;

    /**
     * Builds each BigDecimal from Double.toString, so the decimal forms are added exactly before
     * converting back. For example, 0.1 and 0.2 give 0.3 instead of 0.30000000000000004. This
     * keeps the exact-equality check on the confirm button reliable.
     */
    public double addDouble(double m1, double m2) {
        BigDecimal p1 = new BigDecimal(Double.toString(m1));
        BigDecimal p2 = new BigDecimal(Double.toString(m2));
        return p1.add(p2).doubleValue();
    }

    /**
     * Shared watcher attached to every amount field built by priceDialog and priceDialog2. After
     * any edit it recomputes what is still unpaid and writes it into the last item of zuHePayBean.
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
            // The list is filled in build order, so the last item is the row for the last checked
            // payment method or coupon.
            ZuHePayBean.ZuHePayItemBean lastItem = zuHePayBean.getZuHePayItemBeanList().get(zuHePayBean.getZuHePayItemBeanList().size() - 1);
            // A last row whose coupon type is "0" gets its amount from its quantity buttons, so
            // the remainder is not written into it.
            if (lastItem.getCouponType().equals("0")) {
                return;
            }
            // Sums every entry except the last. An empty or non-numeric entry stops the update, so
            // partial input leaves the last field untouched.
            Double dou = 0.0;
            for (int i = 0; i < zuHePayBean.getZuHePayItemBeanList().size() - 1; i++) {
                String itemMoney = zuHePayBean.getZuHePayItemBeanList().get(i).getEditText().getText().toString();
                if (itemMoney.isEmpty()) {
                    return;
                }
                try {
                    dou = dou + Double.parseDouble(itemMoney);
                } catch (Exception e) {
                    return;
                }
            }
            // 最后一个输入框自动填入剩余金额（正在编辑的就是最后一个时不处理）
            if (lastItem.getEditText().getEditableText() == s) {
                return;
            }
            // Example: payMoney "100.00" with entries 30 and 25.5 gives dou 55.5, so the last
            // field is set to formatDecimal("44.5"). A zero or negative remainder writes a
            // formatted zero. The equality check skips setText when the text already matches,
            // which avoids extra watcher calls.
            if (Double.parseDouble(payMoney) - dou > 0) {
                if (!lastItem.getEditText().getText().toString()
                        .equals(StringUtils.formatDecimal("" + (Double.parseDouble(payMoney) - dou)))) {
                    lastItem.getEditText().setText(StringUtils.formatDecimal("" + (Double.parseDouble(payMoney) - dou)));
                }
            } else {
                if (!lastItem.getEditText().getText().toString().equals(StringUtils.formatDecimal("0"))) {
                    lastItem.getEditText().setText(StringUtils.formatDecimal("0"));
                }
            }
        }
    };


    /**
     * Requires two or more checked rows. When the stored-value card row is checked and the member
     * did not arrive through QR-code login, verification comes first and opens the amount dialog
     * on success. Otherwise the amount dialog opens directly.
     */
    @OnClick(R.id.sure_btn)
    void sure() {
        if (checkedTextViewArrayList_tmp.size() < 2) {
            T.showShort(context, "请选择2个或2个以上");
            return;
        }
        if (checkChuZhiKa() && !getIntent().getBooleanExtra("isQrCodeLogin", false)) {
            vaildHuiYuan();
            return;
        }
        priceDialogBefore();
    }

    /**
     * A first call has no dialog yet, so the dismiss is wrapped to swallow that failure. The view
     * is rebuilt from scratch each time, so amounts typed in an earlier opening are discarded.
     */
    private void priceDialogBefore() {
        try {
            dialog.dismiss();
        } catch (Exception e) {
        }
        View vi = layoutInflater.inflate(R.layout.zuhepay_dialog, null);
        LinearLayout lin = (LinearLayout) vi.findViewById(R.id.lin);
        TextView queren_btn = (TextView) vi.findViewById(R.id.queren_btn);
        TextView tvtvtv = (TextView) vi.findViewById(R.id.tvtvtv);
        tvYouHui = (TextView) vi.findViewById(R.id.tv4);
        tvtvtv.setText("" + payMoney);
        // Validation runs in three stages: every entry must parse and be positive, the sum must
        // equal payMoney exactly, and the stored-value and points entries must fit the member's
        // balance. Any failure shows a toast and leaves the dialog open.
        queren_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Double dou = 0.0;
                for (ZuHePayBean.ZuHePayItemBean zuHePayItemBean : zuHePayBean.getZuHePayItemBeanList()) {
                    try {
                        // The negated test accepts only amounts above zero. Empty or non-numeric
                        // text throws and is reported the same way as a zero or negative amount.
                        if (!(Double.parseDouble(zuHePayItemBean.getEditText().getText().toString()) <= 0)) {
                            L.e("editText--" + zuHePayItemBean.getEditText().getText().toString());
                            L.e("dou1--" + dou);
                            L.e("dou2--" + Double.parseDouble(zuHePayItemBean.getEditText().getText().toString()));
                            dou = addDouble(dou, Double.parseDouble(zuHePayItemBean.getEditText().getText().toString()));
                        } else {
                            T.showShort(context, "请输入正确金额");
                            return;
                        }
                    } catch (Exception e) {
                        L.e(Log.getStackTraceString(e));
                        T.showShort(context, "请输入正确金额");
                        return;
                    }
                }
                // Example: payMoney "100.00" with entries "60.10" and "39.90" sums through
                // addDouble to 100.0, so the difference is exactly 0 and the split is accepted.
                if (Double.parseDouble(payMoney) - dou == 0) {
                    for (ZuHePayBean.ZuHePayItemBean zuHePayItemBean : zuHePayBean.getZuHePayItemBeanList()) {
                        // chuzhiId equals the item id only while the stored-value card row is
                        // checked. Its entry may not exceed the member's balance, and a balance
                        // that is missing or unparsable counts as insufficient.
                        if (zuHePayItemBean.getId().equals(chuzhiId) && getIntent().getBooleanExtra("vipIsLogin", false)) {
                            HuiYuanLoginBean huiYuanLoginBean = (HuiYuanLoginBean) getIntent().getSerializableExtra("huiYuanLoginBean");
                            try {
                                if (Double.parseDouble(zuHePayItemBean.getEditText().getText().toString()) >
                                        Double.parseDouble(huiYuanLoginBean.getData().getBalance())) {
                                    T.showShort(context, "储值卡余额不足");
                                    return;
                                }
                            } catch (Exception e) {
                                T.showShort(context, "储值卡余额不足");
                                return;
                            }
                        }
                        // The points limit is score × jiFenBiLv, the points converted to money.
                        // Example: rate 0.01 and score "500" give 5.00, so an entry of 6 is
                        // rejected. The check is skipped while the rate is -1.
                        if (zuHePayItemBean.getId().equals(JIFENID) && jiFenBiLv != -1 && getIntent().getBooleanExtra("vipIsLogin", false)) {
                            HuiYuanLoginBean huiYuanLoginBean = (HuiYuanLoginBean) getIntent().getSerializableExtra("huiYuanLoginBean");
                            try {
                                if (Double.parseDouble(zuHePayItemBean.getEditText().getText().toString()) >
                                        Double.parseDouble(huiYuanLoginBean.getData().getScore()) * jiFenBiLv) {
                                    T.showShort(context, "积分不足");
                                    return;
                                }
                            } catch (Exception e) {
                                T.showShort(context, "积分不足");
                                return;
                            }
                        }
                    }

                    // A non-empty hposId means payment type "2" is checked, so a terminal must be
                    // chosen first. Otherwise the HPOS and scan state is reset and the order goes
                    // straight to goToPay.
                    dialog.dismiss();
                    if (!hposId.equals("")) {
                        showDialog();
                    } else {
                        hposDevice = "";
                        isHposBenJi = false;
                        erweima = "";
                        goToPay();
                    }
                } else {
                    T.showShort(context, "金额不正确");
                }
            }
        });

        // priceDialog and priceDialog2 both append to this list, so it must be emptied before the
        // rows are rebuilt.
        zuHePayBean.setZuHePayItemBeanList(new ArrayList<ZuHePayBean.ZuHePayItemBean>());
        for (int i = 0; i < checkedTextViewArrayList_tmp.size(); i++) {
            // A semicolon marks a coupon row. Splitting with limit -1 keeps trailing empty fields,
            // so the six joined fields (type id, zacId, couponType, price, value, discount) always
            // give indices 0 to 5, even when, for example, the discount is empty.
            if (checkedTextViewArrayList_tmp.get(i).getTag().toString().contains(";")) {
                String[] strs = checkedTextViewArrayList_tmp.get(i).getTag().toString().split(";", -1);
                lin.addView(priceDialog2(checkedTextViewArrayList_tmp.get(i).getText().toString(), strs[0], strs[1], strs[2], strs[3], strs[4], strs[5]));
            } else {
                // Plain rows are always built with isLastOne false, so every plain field is
                // editable and carries the shared remainder watcher.
                lin.addView(priceDialog(checkedTextViewArrayList_tmp.get(i).getText().toString(), checkedTextViewArrayList_tmp.get(i).getTag().toString(), false));
            }
        }
        dialog = new Dialog(context, R.style.Dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(vi);
        dialog.show();
    }

    /**
     * Builds one amount row for a plain payment method and registers it in zuHePayBean. For the
     * stored-value card it shows the member's balance in brackets when the member is logged in. A
     * second watcher caps the amount and trims the decimals.
     */
    private View priceDialog(String name, final String id, Boolean isLastOne) {
        View vi = layoutInflater.inflate(R.layout.zuhepay_dialog_item, null);
        TextView tv = (TextView) vi.findViewById(R.id.tv);
        TextView tvtv = (TextView) vi.findViewById(R.id.tvtv);
        if (getIntent().getBooleanExtra("vipIsLogin", false)) {
            HuiYuanLoginBean huiYuanLoginBean = (HuiYuanLoginBean) getIntent().getSerializableExtra("huiYuanLoginBean");
            if (id.equals(chuzhiId)) {
                tvtv.setText("(" + StringUtils.formatDecimal(huiYuanLoginBean.getData().getBalance()) + ")");
            }
        }
        final EditText price_ed = (EditText) vi.findViewById(R.id.price_ed);
        // A disabled last row gets no shared watcher, so edits elsewhere still fill it but it
        // never triggers a refill itself.
        if (isLastOne) {
            price_ed.setEnabled(false);
        } else {
            price_ed.addTextChangedListener(textWatcher);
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
                // Example: typing 150 with payMoney "100.00" replaces the text with the formatted
                // payMoney. Text that does not parse is left as it is.
                try {
                    if (Double.parseDouble(s.toString()) > Double.parseDouble(payMoney)) {
                        price_ed.setText(StringUtils.formatDecimal(payMoney));
                    }
                } catch (Exception e) {

                }

                // Keeps at most two decimals. Example: "12.345" has the dot at 2 and three digits
                // after it, so the character at 5 is deleted, giving "12.34". Editing s here calls
                // the watcher again, so a pasted "1.2345" is cut one digit per pass down to
                // "1.23". No dot, or a leading dot, skips the trim.
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0) return;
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
     * Builds an amount row for a coupon and appends it to zuHePayBean. Type "1" takes a free
     * amount whose discount is amount × (1 − discount/100). Any other type is a fixed value per
     * unit, changed only by the quantity buttons, with a discount of quantity × (value − price).
     * Both kinds get the shared remainder watcher.
     */
    private View priceDialog2(String name, final String id, final String zacId, final String couponType, final String price,
                              final String value, final String discount) {
        View vi = layoutInflater.inflate(R.layout.zuhepay_dialog_item, null);
        TextView tv = (TextView) vi.findViewById(R.id.tv);
        final EditText price_ed = (EditText) vi.findViewById(R.id.price_ed);
        LinearLayout lin_jiajian = (LinearLayout) vi.findViewById(R.id.lin_jiajian);
        ImageView jian_btn = (ImageView) vi.findViewById(R.id.jian_btn);
        ImageView jia_btn = (ImageView) vi.findViewById(R.id.jia_btn);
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
        // Every coupon row starts at quantity 1; the quantity buttons update this and the shuliang
        // label together.
        zuHePayItemBean.setZacnum("1");
        zuHePayItemBean.setEditText(price_ed);
        // Example for type "1": an amount of 50 with discount "80" records 50 × (1 − 0.8) = 10 as
        // this item's discount.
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
                    // Whole numbers, or text with a leading dot, need no trimming. The discount is
                    // recomputed at once and the method returns. Unparsable text leaves the
                    // previous discount in place.
                    if (posDot <= 0) {
                        try {
                            zuHePayItemBean.setZacYouHui(Double.parseDouble(price_ed.getText().toString()) * (1 - Double.parseDouble(zuHePayItemBean.getZacdiscount()) / 100));
                            flushYouHui();
                        } catch (Exception e) {

                        }
                        return;
                    }
                    // Same two-decimal trim as in priceDialog, followed by the discount
                    // recomputation on the trimmed text.
                    if (temp.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4);
                    }
                    try {
                        zuHePayItemBean.setZacYouHui(Double.parseDouble(price_ed.getText().toString()) * (1 - Double.parseDouble(zuHePayItemBean.getZacdiscount()) / 100));
                        flushYouHui();
                    } catch (Exception e) {

                    }
                }
            });
        } else {
            // Fixed-value coupons show the quantity controls instead of taking typed amounts.
            lin_jiajian.setVisibility(View.VISIBLE);
            jian_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Decreasing stops at 1. Example with value "20" and price "15": going from 3
                    // to 2 sets the field to the formatted 40 and the discount to 2 × (20 − 15) =
                    // 10.
                    Integer jianquShuLiang = Integer.parseInt(shuliang.getText().toString()) - 1;
                    if (jianquShuLiang <= 1) {
                        jianquShuLiang = 1;
                    }
                    shuliang.setText("" + jianquShuLiang);
                    price_ed.setText(StringUtils.formatDecimal(jianquShuLiang * Double.parseDouble(value)));
                    zuHePayItemBean.setZacnum("" + jianquShuLiang);
                    zuHePayItemBean.setZacYouHui(jianquShuLiang * ((Double.parseDouble(value) - Double.parseDouble(price))));
                    flushYouHui();
                }
            });
            jia_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adds one unit and recomputes the amount, quantity and discount the same way
                    // as the minus button.
                    Integer jianquShuLiang = Integer.parseInt(shuliang.getText().toString()) + 1;
                    shuliang.setText("" + jianquShuLiang);
                    price_ed.setText(StringUtils.formatDecimal(jianquShuLiang * Double.parseDouble(value)));
                    zuHePayItemBean.setZacnum("" + jianquShuLiang);
                    zuHePayItemBean.setZacYouHui(jianquShuLiang * ((Double.parseDouble(value) - Double.parseDouble(price))));
                    flushYouHui();
                }
            });
            // The initial amount is one unit's value, and the field is disabled so only the
            // buttons change it. The shared watcher is attached only after this setText, so this
            // first fill does not run the remainder logic.
            price_ed.setText(StringUtils.formatDecimal(1 * Double.parseDouble(value)));
            zuHePayItemBean.setZacYouHui(1 * ((Double.parseDouble(value) - Double.parseDouble(price))));
            price_ed.setEnabled(false);
        }
        price_ed.addTextChangedListener(textWatcher);
        flushYouHui();
        zuHePayBean.getZuHePayItemBeanList().add(zuHePayItemBean);
        return vi;
    }

    /**
     * Adds up each item's getZacYouHui across the current list. Example: coupons worth 10 and 5.5
     * show a formatted 15.5 followed by "计入优惠" ("counted as discount"). A total of zero or less
     * hides the label but keeps its space.
     */
    private void flushYouHui() {
        Double youhui = 0.0;
        for (ZuHePayBean.ZuHePayItemBean hePayItemBean : zuHePayBean.getZuHePayItemBeanList()) {
            youhui += hePayItemBean.getZacYouHui();
        }
        if (youhui <= 0) {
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

    /**
     * The amount due is chosen in this order: changePrice when haveChange is set, then
     * youhuihoudjiaqian unless it is -1, then dazhehoudjiaqian unless it is -1, then the order's
     * total. An absent double extra reads as 0, not -1, so it is taken as the amount.
     */
    @Override
    public void initView() {
        titletext.setText("选择组合支付方式");
        tv_left.setVisibility(View.VISIBLE);
        layoutInflater = LayoutInflater.from(context);
        huiYuanLoginBean = (HuiYuanLoginBean) getIntent().getSerializableExtra("huiYuanLoginBean");
        DingDanXiangQingBeanSecond dingDanXiangQingBeanSecond = (DingDanXiangQingBeanSecond) getIntent().getSerializableExtra("dingDanXiangQingBeanSecond");
        Double dazhehoudjiaqian = getIntent().getDoubleExtra("dazhehoudjiaqian", 0);
        Double youhuihoudjiaqian = getIntent().getDoubleExtra("youhuihoudjiaqian", 0);
        Double changePrice = getIntent().getDoubleExtra("changePrice", 0);
        if (getIntent().getBooleanExtra("haveChange", false)) {
            payMoney = StringUtils.formatDecimal(changePrice + "");
        } else {
            if (youhuihoudjiaqian != -1) {
                payMoney = StringUtils.formatDecimal(youhuihoudjiaqian + "");
            } else {
                if (dazhehoudjiaqian != -1) {
                    payMoney = StringUtils.formatDecimal(dazhehoudjiaqian + "");
                } else {
                    payMoney = StringUtils.formatDecimal(dingDanXiangQingBeanSecond.getData().getAllMoney() + "");
                }
            }
        }
        // Rounds the amount down to whole units; for example 123.45 becomes 123.
        if (getIntent().getBooleanExtra("isMoLingSecond", false)) {
            payMoney = StringUtils.formatDecimal(Math.floor(Double.parseDouble(payMoney)));
        }
        // The four requests run independently. addItem reads jiFenBiLv when it builds the points
        // row, so that row reflects whatever rate JiFenAsync has stored when ShouYingListAsync's
        // result arrives, and -1 if none has been stored yet.
        new PadLoginAsync(this).execute();
        new HposListAsync(this).execute();
        initArrList();
        new JiFenAsync(this).execute();
        new ShouYingListAsync(this).execute();
    }

    /**
     * Called before the rows are rebuilt, so CheckedTextViews from removed rows do not stay
     * selected.
     */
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

    /**
     * Terminal picker. It lists the HPOS entries from bean only if HposListAsync has already
     * stored a result, and always ends with the local-scan entry. The back button cannot cancel
     * it, but a touch outside can.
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
            for (WiFiListBean.DataBean.HposBean hposBean : bean.getData().getHpos()
            ) {
                addDialogItem(lin, hposBean.getTag(), hposBean.getCode(), hposBean.getLogin_action());
            }
        }
        addDialogItemBenJi(lin);
        materialDialog.show();
    }

    /**
     * Holds "2" while the HPOS payment row is checked and is empty otherwise. The confirm button
     * uses it to decide whether the terminal picker appears.
     */
    private String hposId = "";

    /**
     * login_action "0" is shown as not logged in, and "2" and "3" as offline. Such rows are greyed
     * with "(离线)" ("offline"), and a click on them only shows a toast. Any other value closes the
     * picker and pays through this terminal's code.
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
        if (loginAction.equals("0")) {
            tv.setText(name + "(离线)");
            tv.setTextColor(Color.parseColor("#d5d5d5"));
            // setOnClickListener makes a view clickable, so clickability has to be turned off
            // after the listener is set.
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
     * Adds the "本机扫码" ("scan on this device") entry, which starts a zxing scan with the project's
     * CaptureActivity. Setting isHuiYuanQrCode to false makes onActivityResult treat the scanned
     * content as a payment code.
     */
    private void addDialogItemBenJi(LinearLayout lin) {
        View vi = layoutInflater.inflate(R.layout.shouqian_dialog_item_item, null);
        TextView tv = (TextView) vi.findViewById(R.id.tv);
        tv.setText("本机扫码");
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
                new IntentIntegrator(ZuHePayFirstDianDanActivity.this)
                        .setCaptureActivity(CaptureActivity.class)
                        .setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                        .setPrompt("请对准二维码") // 设置提示语
                        .setCameraId(0) // 选择摄像头,可使用前置或者后置
                        .setBeepEnabled(false) // 是否开启声音,扫完码之后会"哔"的一声
                        .setBarcodeImageEnabled(false) // 扫完码之后生成二维码的图片
                        .setOrientationLocked(false)
                        .initiateScan(); // 初始化扫码
                isHuiYuanQrCode = false;
            }
        });
        lin.addView(vi);
    }

    /**
     * Set to true only by a local payment scan in onActivityResult; erweima then holds the scanned
     * content. Both are forwarded to the next screen.
     */
    Boolean isHposBenJi = false;
    String erweima = "";

    /**
     * Pays through the chosen terminal and clears any local-scan state left from an earlier
     * attempt.
     */
    private void shouQianHposDengDai(String id) {
        hposDevice = id;
        isHposBenJi = false;
        erweima = "";
        goToPay();
    }

    /**
     * True when any checked row's tag is exactly "4", the stored-value card. Coupon tags contain
     * semicolons, so they cannot match.
     */
    private boolean checkChuZhiKa() {
        for (CheckedTextView checkedTextView : checkedTextViewArrayList_tmp) {
            if (checkedTextView.getTag().toString().equals("4")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies each field's text into the item's price and drops the EditText reference, so the bean
     * carries no views when it is put into the intent. Most incoming extras are forwarded
     * unchanged, together with padLoginBean, the HPOS or scan state and zuHePayBean.
     */
    private void goToPay() {
        for (ZuHePayBean.ZuHePayItemBean zuHePayItemBean : zuHePayBean.getZuHePayItemBeanList()) {
            zuHePayItemBean.setPrice(zuHePayItemBean.getEditText().getText().toString());
            zuHePayItemBean.setEditText(null);
        }
        L.e(zuHePayBean.toString());
        Intent in = new Intent(context, ZuHePaySecondDianDanActivity.class);
        in.putExtra("huiYuanLoginBean", getIntent().getSerializableExtra("huiYuanLoginBean"));
        in.putExtra("selectYouHuiBean", getIntent().getSerializableExtra("selectYouHuiBean"));
        in.putExtra("dingDanXiangQingBeanSecond", getIntent().getSerializableExtra("dingDanXiangQingBeanSecond"));
        in.putExtra("dazhehoudjiaqian", getIntent().getDoubleExtra("dazhehoudjiaqian", 0));
        in.putExtra("youhuihoudjiaqian", getIntent().getDoubleExtra("youhuihoudjiaqian", 0));
        in.putExtra("vipIsLogin", getIntent().getBooleanExtra("vipIsLogin", false));
        in.putExtra("padLoginBean", padLoginBean);
        in.putExtra("hposDevice", hposDevice);
        in.putExtra("changePrice", getIntent().getDoubleExtra("changePrice", 0));
        in.putExtra("haveChange", getIntent().getBooleanExtra("haveChange", false));
        in.putExtra("changePriceType", getIntent().getStringExtra("changePriceType"));
        in.putExtra("zuHePayBean", zuHePayBean);
        in.putExtra("pointId", getIntent().getStringExtra("pointId"));
        // A logged-in member supplies the guestId from the member bean; otherwise the incoming
        // "guestId" extra is passed on.
        if (getIntent().getBooleanExtra("vipIsLogin", false)) {
            in.putExtra("guestId", huiYuanLoginBean.getData().getGuestId());
        } else {
            in.putExtra("guestId", getIntent().getStringExtra("guestId"));
        }
        in.putExtra("renshu", getIntent().getStringExtra("renshu"));
        in.putExtra("shopId", getIntent().getStringExtra("shopId"));
        in.putExtra("fenshu", getIntent().getStringExtra("fenshu"));
        in.putExtra("isHposBenJi", isHposBenJi);
        in.putExtra("erweima", erweima);
        in.putExtra("isMoLingSecond", getIntent().getBooleanExtra("isMoLingSecond", false));
        in.putExtra("isTakeOut", getIntent().getStringExtra("isTakeOut"));
        in.putExtra("isWaiMai", getIntent().getBooleanExtra("isWaiMai", false));
        in.putExtra("allMoneyFirst", getIntent().getDoubleExtra("allMoneyFirst", 0));
        startActivity(in);
    }

    private void noChuZhiKa(View vi) {
        vi.setVisibility(View.GONE);
    }

    private void noJiFen(View vi) {
        vi.setVisibility(View.GONE);
    }

    /**
     * Greys out the stored-value card row and blocks it. Clickability is turned off after addItem
     * set the click listener, so the row can no longer be checked.
     */
    private void chuZhiKaBuZu(View vi, CheckedTextView ct) {
        ct.setTextColor(getResources().getColor(R.color.ziti_1));
        ct.setText("储值卡(余额不足)");
        ct.setCheckMarkDrawable(R.mipmap.xuanzhong_notclick);
        vi.setEnabled(false);
        ct.setClickable(false);
    }

    /**
     * Same disabling as for the stored-value card, applied to the points row with the "(积分不足)"
     * ("insufficient points") label.
     */
    private void jiFenBuZu(View vi, CheckedTextView ct) {
        ct.setTextColor(getResources().getColor(R.color.ziti_1));
        ct.setText("积分(积分不足)");
        ct.setCheckMarkDrawable(R.mipmap.xuanzhong_notclick);
        vi.setEnabled(false);
        ct.setClickable(false);
    }

    /**
     * Holds "4" while the stored-value card row is checked and is empty otherwise. The confirm
     * button and priceDialog compare item ids against it.
     */
    private String chuzhiId = "";

    /**
     * Builds a checkable row for a plain payment type. Types "1" and "6" are not shown. Clicking
     * toggles the row, updates hposId for "2" and chuzhiId for "4", and adds the row to or removes
     * it from the selection list.
     */
    private void addItem(String name, final String id) {
        if (id.equals("1") || id.equals("6")) return;
        View vi = layoutInflater.inflate(R.layout.activity_zuhepay_first_item, null);
        final CheckedTextView ct = (CheckedTextView) vi.findViewById(R.id.ct);
        ct.setText(name);
        ct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ct.toggle();
                if (id.equals("2")) {
                    if (ct.isChecked()) {
                        hposId = id;
                    } else {
                        hposId = "";
                    }
                }
                if (id.equals("4")) {
                    if (ct.isChecked()) {
                        chuzhiId = id;
                    } else {
                        chuzhiId = "";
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
        // The stored-value card is hidden when no member is logged in. It is disabled when the
        // balance is zero or less, or cannot be parsed.
        if (id.equals("4")) {
            if (!getIntent().getBooleanExtra("vipIsLogin", false)) {
                noChuZhiKa(vi);
            } else {
                try {
                    HuiYuanLoginBean huiYuanLoginBean = (HuiYuanLoginBean) getIntent().getSerializableExtra("huiYuanLoginBean");
                    if (Double.parseDouble(huiYuanLoginBean.getData().getBalance()) <= 0) {
                        chuZhiKaBuZu(vi, ct);
                    }
                } catch (Exception e) {
                    chuZhiKaBuZu(vi, ct);
                }
            }
        }
        // The points row is hidden when the rate is -1 or no member is logged in. Otherwise its
        // label shows the points converted to money, for example score 500 at rate 0.01 shows 5. A
        // zero value disables it only when haveChange is set, and a parse failure always disables
        // it.
        if (id.equals(JIFENID)) {
            if (jiFenBiLv == -1) {
                noJiFen(vi);
            }
            if (!getIntent().getBooleanExtra("vipIsLogin", false)) {
                noJiFen(vi);
            } else {

                HuiYuanLoginBean huiYuanLoginBean = (HuiYuanLoginBean) getIntent().getSerializableExtra("huiYuanLoginBean");
                try {
                    if (Double.parseDouble(huiYuanLoginBean.getData().getScore()) * jiFenBiLv <= 0) {
                        ct.setText(name);
                    } else {
                        ct.setText(name + "(" + StringUtils.formatDecimal(Double.parseDouble(huiYuanLoginBean.getData().getScore()) * jiFenBiLv) + ")");
                    }
                    if (getIntent().getBooleanExtra("haveChange", false)) {
                        if (Double.parseDouble(huiYuanLoginBean.getData().getScore()) * jiFenBiLv <= 0) {
                            jiFenBuZu(vi, ct);
                        }
                    }
                } catch (Exception e) {
                    jiFenBuZu(vi, ct);
                }
            }
        }
    }

    /**
     * Builds a coupon row labelled "type:coupon name". Its tag joins six fields in the order that
     * priceDialogBefore splits them. Unlike the plain rows it does not touch hposId or chuzhiId.
     */
    private void addItem(String name, final String id, final ShouYinFangShiBean.DataBean.CustomizeBean.ListBean coupon) {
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
        ct.setTag(id + ";" + coupon.getZacId() + ";" + coupon.getCouponType() + ";" + coupon.getPrice() + ";" + coupon.getValue() + ";" + coupon.getDiscount());
        linlin.addView(vi);
    }

    /**
     * zxing returns a result only for its own request, and null contents mean the scan was
     * cancelled. A member scan starts QR login with an empty phone number. A payment scan marks
     * local scanning, stores the marker in hposDevice and goes to pay.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null) {
                if (result.getContents() == null) {
                    return;
                }
                erweima = result.getContents();
                if (isHuiYuanQrCode) {
                    new HuiYuanLoginAsync(this).execute("", erweima);
                } else {
                    isHposBenJi = true;
                    hposDevice = "这是扫描二维码";
                    goToPay();
                }
            }
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }
    }

    /*-----------------------------------------------------------------------------会员验证-------------------------------------------------------------*/
    private boolean isHuiYuanQrCode = false;

    /**
     * Logs the member in by phone number or QR code and continues to the amount dialog only when
     * the scanned member is the one already on the order.
     */
    class HuiYuanLoginAsync extends BaseAsyncTask {
        String phone = "", qrCode = "";

        public HuiYuanLoginAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            phone = params[0];
            qrCode = params[1];
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("mobile", params[0]);
            httpArgs.put("qrcode", params[1]);
            httpArgs.put("shopId", getIntent().getStringExtra("shopId"));
            httpArgs.put("overTime", "0");
            // The signature covers every argument put so far, so "sign" must be added last.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=miniapps/loginPad", httpArgs, getApplicationContext());
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            HuiYuanLoginBean huiYuanLoginBean = JsonUtils.parseObject(context, result, HuiYuanLoginBean.class);
            if (huiYuanLoginBean != null) {
                // needBullet "0" is the accepted case. The scanned member's mobile must match the
                // member passed in the intent; otherwise a mismatch toast is shown.
                if ("0".equals(huiYuanLoginBean.getData().getNeedBullet())) {

                    HuiYuanLoginBean huiYuanLoginBean2 = (HuiYuanLoginBean) getIntent().getSerializableExtra("huiYuanLoginBean");
                    if (huiYuanLoginBean.getData().getMobile().equals(huiYuanLoginBean2.getData().getMobile())) {
                        priceDialogBefore();
                    } else {
                        T.showShort(context, "手机号与会员卡不匹配");
                    }
                } else {
                    T.showShort(context, "不是会员");
                }
            }
        }
    }

    /**
     * Checks the SMS code typed in the verification dialog. When JsonUtils yields a bean, the
     * amount dialog opens.
     */
    class CheckVerifyAsync extends BaseAsyncTask {
        public CheckVerifyAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("mobile", params[0]);
            httpArgs.put("valid", params[1]);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=user/verifyCode", httpArgs, getApplicationContext());
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            NoDataBean noDataBean = JsonUtils.parseObject(ZuHePayFirstDianDanActivity.this, result, NoDataBean.class);
            if (noDataBean != null) {
                priceDialogBefore();
            } else {
                L.e("数据为空");
            }
        }
    }

    /**
     * Asks the server to send a code to the member's mobile. The response is not used.
     */
    class VerifyAsync extends BaseAsyncTask {
        public VerifyAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("mobile", params[0]);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=user/MobileVerify", httpArgs, getApplicationContext());
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
        }
    }

    /**
     * Verification dialog with a QR tab (btn1, shown first) and an SMS-code tab (btn2). Both skip
     * buttons go straight to the amount dialog, and success in either path opens it too.
     */
    private void vaildHuiYuan() {
        HuiYuanLoginBean huiYuanLoginBean = (HuiYuanLoginBean) getIntent().getSerializableExtra("huiYuanLoginBean");
        View vi = layoutInflater.inflate(R.layout.dialog_vaild_huiyuan, null);
        TextView queren_btn = (TextView) vi.findViewById(R.id.queren_btn);
        TextView btn1 = (TextView) vi.findViewById(R.id.btn1);
        TextView btn2 = (TextView) vi.findViewById(R.id.btn2);
        LinearLayout erweima_lin = (LinearLayout) vi.findViewById(R.id.erweima_lin);
        LinearLayout yanzheng_lin = (LinearLayout) vi.findViewById(R.id.yanzheng_lin);
        final TextView phone_tv = (TextView) vi.findViewById(R.id.phone_tv);
        final TextView yanzheng_btn = (TextView) vi.findViewById(R.id.yanzheng_btn);
        final TextView num1 = (TextView) vi.findViewById(R.id.num1);
        final TextView num2 = (TextView) vi.findViewById(R.id.num2);
        final TextView num3 = (TextView) vi.findViewById(R.id.num3);
        final TextView num4 = (TextView) vi.findViewById(R.id.num4);

        final EditText erweima_ed = (EditText) vi.findViewById(R.id.erweima_ed);
        LinearLayout ed_lin = (LinearLayout) vi.findViewById(R.id.ed_lin);
        TextView benji_btn = (TextView) vi.findViewById(R.id.benji_btn);
        TextView tiaoguo_btn1 = (TextView) vi.findViewById(R.id.tiaoguo_btn1);
        TextView tiaoguo_btn2 = (TextView) vi.findViewById(R.id.tiaoguo_btn2);

        tiaoguo_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                priceDialogBefore();
            }
        });
        tiaoguo_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                priceDialogBefore();
            }
        });

        // The Timer runs on its own thread, so each tick posts to the UI thread. Sending a code
        // sets the button to "60". Each second lowers it until 0, and the next tick restores
        // "获取验证码" ("get code"), so one countdown lasts about 61 seconds. While the label is
        // showing, ticks do nothing.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!yanzheng_btn.getText().toString().equals("获取验证码")) {
                            int count = Integer.parseInt(yanzheng_btn.getText().toString()) - 1;
                            if (count >= 0) {
                                yanzheng_btn.setText(count + "");
                            } else {
                                yanzheng_btn.setText("获取验证码");
                            }
                        }
                    }
                });
            }
        }, 1000, 1000);

        phone_tv.setText(huiYuanLoginBean.getData().getMobile());
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn1.setActivated(true);
                btn1.setTextColor(getResources().getColor(R.color.tab_yellow));
                btn2.setActivated(false);
                btn2.setTextColor(getResources().getColor(R.color.ziti_2));
                erweima_lin.setVisibility(View.VISIBLE);
                yanzheng_lin.setVisibility(View.INVISIBLE);
                num1.setText("");
                num2.setText("");
                num3.setText("");
                num4.setText("");
                KeyBoardUtils.closeKeybord(erweima_ed, context);
                erweima_ed.setText("");
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn1.setActivated(false);
                btn1.setTextColor(getResources().getColor(R.color.ziti_2));
                btn2.setActivated(true);
                btn2.setTextColor(getResources().getColor(R.color.tab_yellow));
                erweima_lin.setVisibility(View.GONE);
                yanzheng_lin.setVisibility(View.VISIBLE);
                num1.setText("");
                num2.setText("");
                num3.setText("");
                num4.setText("");
                KeyBoardUtils.openKeybord(erweima_ed, context);
                erweima_ed.setText("");
            }
        });
        // Returns false so the touch still reaches the layout after the keyboard is opened for the
        // hidden code field.
        ed_lin.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                KeyBoardUtils.openKeybord(erweima_ed, context);
                return false;
            }
        });
        erweima_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The lookahead splits between every character. The leading space keeps index 0 as
                // filler, so strs[1] to strs[4] are the first four typed characters. Empty input
                // still gives one element. Example: "12" becomes [" ", "1", "2"], filling num1 and
                // num2 and marking num3 as the next box. Characters after the fourth are not
                // shown.
                String[] strs = (" " + s).split("(?!^)");
                num1.setActivated(true);
                num2.setActivated(false);
                num3.setActivated(false);
                num4.setActivated(false);
                if (strs.length >= 2) {
                    num1.setText(strs[1]);
                    num1.setActivated(false);
                    num2.setActivated(true);
                } else {
                    num1.setText("");
                    num1.setActivated(true);
                }
                if (strs.length >= 3) {
                    num2.setText(strs[2]);
                    num2.setActivated(false);
                    num3.setActivated(true);
                } else {
                    num2.setText("");
                }
                if (strs.length >= 4) {
                    num3.setText(strs[3]);
                    num3.setActivated(false);
                    num4.setActivated(true);
                } else {
                    num3.setText("");
                }
                if (strs.length >= 5) {
                    num4.setText(strs[4]);
                    num4.setActivated(false);
                } else {
                    num4.setText("");
                }
            }
        });
        yanzheng_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the countdown and requests a code for the shown mobile number.
                yanzheng_btn.setText("60");
                new VerifyAsync(ZuHePayFirstDianDanActivity.this).execute(phone_tv.getText().toString());
            }
        });
        queren_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A code must have been requested, which means the countdown is running, and at
                // least four characters must be typed before the check is sent.
                if (yanzheng_btn.getText().toString().equals("获取验证码")) {
                    T.showShort(context, "请先获取验证码");
                    return;
                }
                if (erweima_ed.getText().toString().length() < 4) {
                    T.showShort(context, "请输入验证码");
                    return;
                }
                new CheckVerifyAsync(ZuHePayFirstDianDanActivity.this).execute(phone_tv.getText().toString(), erweima_ed.getText().toString());
            }
        });
        // Scans the member's QR code. The flag routes the result to HuiYuanLoginAsync in
        // onActivityResult, and dismissing the dialog also stops the countdown timer.
        benji_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new IntentIntegrator(ZuHePayFirstDianDanActivity.this)
                        .setCaptureActivity(CaptureActivity.class)
                        .setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                        .setPrompt("请对准二维码") // 设置提示语
                        .setCameraId(0) // 选择摄像头,可使用前置或者后置
                        .setBeepEnabled(false) // 是否开启声音,扫完码之后会"哔"的一声
                        .setBarcodeImageEnabled(false) // 扫完码之后生成二维码的图片
                        .setOrientationLocked(false)
                        .initiateScan(); // 初始化扫码
                isHuiYuanQrCode = true;
                dialog.dismiss();
            }
        });

        btn1.setActivated(true);
        btn1.setTextColor(getResources().getColor(R.color.tab_yellow));
        btn2.setActivated(false);
        btn2.setTextColor(getResources().getColor(R.color.ziti_2));


        dialog = new Dialog(context, R.style.ChangePriceDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(vi);
        dialog.show();
        // The listener is set after show but still runs on every later dismiss, including the one
        // from priceDialogBefore, so the countdown timer stops with the dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                try {
                    timer.cancel();
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Registers this device for the shop with a unique device token and device type "2". The
     * parsed padLoginBean is forwarded by goToPay and stays null if the request has not returned.
     */
    class PadLoginAsync extends BaseAsyncTask {
        public PadLoginAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("token", "" + StringUtils.getUniId());
            httpArgs.put("shopId", getIntent().getStringExtra("shopId"));
            httpArgs.put("devicetype", "2");
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=miniapps/padlogin", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                padLoginBean = JsonUtils.parseObject(context, result, PadLoginBean.class);
                if (padLoginBean == null) {
                    L.e("数据为空");
                }
            }
        }
    }

    PadLoginBean padLoginBean;

    /**
     * The rate is payPrice / payScore, money per point. For example, "1" and "100" give 0.01. Both
     * being "0" stores -1, which hides the points row and skips the points check. The rate is also
     * copied to BaseApplication.jiFenBiLv.
     */
    class JiFenAsync extends BaseAsyncTask {
        public JiFenAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", getIntent().getStringExtra("shopId"));
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=score/shopinfo", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("--------------------------------------");
            L.e(result);
            if (!result.equals("")) {
                jiFenBean = JsonUtils.parseObject(context, result, JiFenBean.class);
                if (jiFenBean != null) {
                    if (jiFenBean.getData().getPayPrice().equals("0") && jiFenBean.getData().getPayScore().equals("0")) {
                        jiFenBiLv = -1D;
                    } else {
                        jiFenBiLv = Double.parseDouble(jiFenBean.getData().getPayPrice())
                                / Double.parseDouble(jiFenBean.getData().getPayScore());
                    }
                    BaseApplication.jiFenBiLv = jiFenBiLv;
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    JiFenBean jiFenBean;
    /**
     * -1 means no rate is known or points payment is off.
     */
    Double jiFenBiLv = -1D;

    /**
     * Requests the payment types with showScore "1". On success it clears the rows and the
     * selection, then adds a row for each universal type with type_show "1". Each customize type
     * with type_show "1" gets a plain row followed by one row per coupon.
     */
    class ShouYingListAsync extends BaseAsyncTask {
        public ShouYingListAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("empty", "");
            httpArgs.put("showScore", "1");
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchantAdd/GetPayType", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                ShouYinFangShiBean bean = JsonUtils.parseObject(context, result, ShouYinFangShiBean.class);
                if (bean != null) {
                    linlin.removeAllViews();
                    initArrList();
                    for (ShouYinFangShiBean.DataBean.UniversalBean universalBean : bean.getData().getUniversal()
                    ) {
                        if ("1".equals(universalBean.getType_show())) {
                            addItem(universalBean.getType_name(), universalBean.getType_id());
                        }
                    }
                    for (ShouYinFangShiBean.DataBean.CustomizeBean customizeBean : bean.getData().getCustomize()
                    ) {
                        if ("1".equals(customizeBean.getType_show())) {
                            addItem(customizeBean.getType_name(), customizeBean.getType_id());
                            for (ShouYinFangShiBean.DataBean.CustomizeBean.ListBean coupon : customizeBean.getCoupons()
                            ) {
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

    /**
     * Stores the terminal list in bean for showDialog. If the request has not returned, the picker
     * shows only the local-scan entry.
     */
    class HposListAsync extends BaseAsyncTask {
        public HposListAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shop_id", getIntent().getStringExtra("shopId"));
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);

            String result = HttpsUtils.postAsyn("?r=merchant/gethpos", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                bean = JsonUtils.parseObject(context, result, WiFiListBean.class);
                if (bean == null) {
                    L.e("数据为空");
                }
            }
        }
    }
}
