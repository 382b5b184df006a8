/*
 * Lets a cashier split one order's payment across two or more payment types and then hands off to
 * ZuHePaySecondActivity. initView works out the amount due from Intent extras and starts four
 * background requests. Their responses fill linlin with checkable rows and store padLoginBean, the
 * HPOS list and jiFenBiLv, which the rows, the device picker and the hand-off read later. Pressing
 * sure_btn can first run a member check (an SMS code or a scanned member QR code). It then opens a
 * dialog with one amount field per checked row, each tracked in zuHePayBean. When the amounts add
 * up to the amount due and the balance checks pass, payment goes through an HPOS picker or a local
 * scan if a type "2" row is checked, and goToPay forwards everything.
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

/**
 * context, titletext and tv_left used throughout come from BaseActivity; setLayout supplies the
 * screen layout.
 */
public class ZuHePayFirstActivity extends BaseActivity {


    /**
     * Container for the payment-type rows; ShouYingListAsync clears it before adding rows from its
     * response.
     */
    @BindView(R.id.linlin)
    LinearLayout linlin;
    @BindView(R.id.sure_btn)
    TextView sureBtn;

    LayoutInflater layoutInflater;
    /**
     * Holds whichever dialog was opened last, the member check from vaildHuiYuan or the amount
     * dialog from priceDialogBefore; it is null until one of them has been shown, and each new one
     * replaces the reference.
     */
    Dialog dialog;
    /**
     * Points at the saving label in the current amount dialog; flushYouHui writes to it, so it
     * must be assigned before any coupon row is built.
     */
    TextView tvYouHui;
    //当前选中的
    ArrayList<CheckedTextView> checkedTextViewArrayList_tmp = new ArrayList<>();

    //HPOS列表
    WiFiListBean bean;
    /**
     * The HPOS picker; row clicks close it through this field.
     */
    MaterialDialog materialDialog;
    /**
     * Device code passed to the next screen: empty when no device was picked, the HPOS code from a
     * picker row, or a fixed marker string after a local scan.
     */
    String hposDevice = "";

    //选中的支付
    ZuHePayBean zuHePayBean = new ZuHePayBean();

    //待付款的金钱
    String payMoney = "0.00";

    //最终选中的充值卡和Hpos
    private String hposId = "";
    /**
     * hposId becomes "2" and chuzhiId becomes "4" while those rows are checked, and both go back
     * to "" when the rows are unchecked; priceDialogBefore and its confirm button test them.
     */
    private String chuzhiId = "";

    /**
     * Set by PadLoginAsync and forwarded as is by goToPay; it stays null until that request
     * returns a body that parses.
     */
    PadLoginBean padLoginBean;

    /**
     * Entry point of the split flow; both the member check and the direct path end in
     * priceDialogBefore, and the count covers coupon rows as well as plain rows.
     */
    @OnClick(R.id.sure_btn)
    void sure()
    {
        //选中的类别必须大于1
        if (checkedTextViewArrayList_tmp.size()<2) {
            T.showShort(context,"请选择2个或2个以上");
        }else {

            //选了储值卡且非扫码登录时先校验会员
            if (checkChuZhiKa() && !getIntent().getBooleanExtra("isQrCodeLogin",false)) {
                vaildHuiYuan();
            }else {
                priceDialogBefore();
            }
        }


    }

    /**
     * Routes the next scan result in onActivityResult: true sends the code to HuiYuanLoginAsync as
     * a member QR code, false treats it as a payment code for goToPay.
     */
    private boolean isHuiYuanQrCode = false;

    /**
     * Builds the amount dialog afresh each time it runs, with one row per checked view in the
     * order the views were checked; the last checked view becomes the last item, which the shared
     * textWatcher fills with the remainder.
     */
    private void priceDialogBefore() {

        // dialog is null before any dialog has been shown, so the exception is ignored; when
        // coming from vaildHuiYuan, this dismiss also fires that dialog's listener, which cancels
        // its countdown timer.
        try {
            dialog.dismiss();
        }catch (Exception e)
        {

        }

        //显示实际付款金钱的
        View vi = layoutInflater.inflate(R.layout.zuhepay_dialog, null);
        LinearLayout lin = (LinearLayout) vi.findViewById(R.id.lin);
        TextView queren_btn = (TextView) vi.findViewById(R.id.queren_btn);
        TextView tvtvtv = (TextView) vi.findViewById(R.id.tvtvtv);
        // Assigned before the rows below are built, because priceDialog2 calls flushYouHui, which
        // writes to tvYouHui.
        tvYouHui = (TextView) vi.findViewById(R.id.tv4);

        tvtvtv.setText("" + payMoney);

        queren_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sums every row with addDouble so decimal inputs add exactly; any empty,
                // unparsable, zero or negative amount stops with a toast before anything else is
                // checked.
                Double dou = 0.00;
                for (ZuHePayBean.ZuHePayItemBean zuHePayItemBean : zuHePayBean.getZuHePayItemBeanList())
                {
                    try {
                        // Amounts must be strictly positive; empty text throws in the parse and
                        // lands in the catch, which shows the same toast.
                        if (!(Double.parseDouble(zuHePayItemBean.getEditText().getText().toString())<=0)) {
                            dou =  addDouble(dou,Double.parseDouble(zuHePayItemBean.getEditText().getText().toString()));
                        }else {
                            T.showShort(context,"请输入正确金额");
                            return;
                        }
                    } catch (Exception e) {
                        L.e(Log.getStackTraceString(e));
                        T.showShort(context,"请输入正确金额");
                        return;
                    }
                }

                L.e("金额--"+dou);
                // The sum must match payMoney exactly: with payMoney 100.00, rows of 60.50 and
                // 39.50 leave a difference of 0 and the balance checks run, while 60.50 and 39.00
                // only show a toast.
                if (Double.parseDouble(payMoney)-dou==0) {
                    //校验充值卡余额
                    for (ZuHePayBean.ZuHePayItemBean zuHePayItemBean : zuHePayBean.getZuHePayItemBeanList())
                    {
                        //充值卡校验余额
                        if (zuHePayItemBean.getId().equals(chuzhiId) && getIntent().getBooleanExtra("vipIsLogin", false)) {
                            HuiYuanLoginBean huiYuanLoginBean = (HuiYuanLoginBean) getIntent().getSerializableExtra("huiYuanLoginBean");
                            try {
                                if (Double.parseDouble(zuHePayItemBean.getEditText().getText().toString()) > Double.parseDouble(huiYuanLoginBean.getData().getBalance())) {
                                    T.showShort(context,"储值卡余额不足");
                                    return;
                                }
                            }catch (Exception e)
                            {
                                T.showShort(context,"储值卡余额不足");
                                return;
                            }
                        }
                        //积分校验余额
                        if (zuHePayItemBean.getId().equals(JIFENID) && jiFenBiLv!=-1 && getIntent().getBooleanExtra("vipIsLogin", false)) {
                            HuiYuanLoginBean huiYuanLoginBean = (HuiYuanLoginBean) getIntent().getSerializableExtra("huiYuanLoginBean");
                            try {
                                if (Double.parseDouble(zuHePayItemBean.getEditText().getText().toString()) > Double.parseDouble(huiYuanLoginBean.getData().getScore())*jiFenBiLv) {
                                    T.showShort(context,"积分不足");
                                    return;
                                }

                            }catch (Exception e)
                            {
                                T.showShort(context,"积分不足");
                                return;
                            }
                        }

                    }
                    // With a type "2" row checked, the device picker decides where to pay;
                    // otherwise the device fields are cleared so no value left from an earlier
                    // scan reaches goToPay.
                    dialog.dismiss();
                    if (!hposId.equals("")) {
                        showDialog();
                    }else {

                        hposDevice = "";
                        isHposBenJi = false;
                        erweima = "";
                        goToPay();

                    }

                }else {
                    T.showShort(context,"金额不正确");
                }


            }
        });
        // A new list, so items from a previously opened dialog are not carried over.
        zuHePayBean.setZuHePayItemBeanList(new ArrayList<ZuHePayBean.ZuHePayItemBean>());
        for (int i = 0; i < checkedTextViewArrayList_tmp.size(); i++) {
            // A semicolon marks a coupon row whose tag holds six fields: type id, zacId,
            // couponType, price, value and discount, in the order addItem writes them; split with
            // -1 keeps trailing empty fields, so strs still has six entries when discount is
            // empty.
            if (checkedTextViewArrayList_tmp.get(i).getTag().toString().contains(";")) {
                //是优惠券
                String[] strs = checkedTextViewArrayList_tmp.get(i).getTag().toString().split(";", -1);
                lin.addView(priceDialog2(checkedTextViewArrayList_tmp.get(i).getText().toString(), strs[0],strs[1],strs[2],strs[3],strs[4],strs[5]));
            }else {
                // This call always passes false for isLastOne, so every plain field stays editable
                // and gets the shared textWatcher.
                lin.addView(priceDialog(checkedTextViewArrayList_tmp.get(i).getText().toString(), checkedTextViewArrayList_tmp.get(i).getTag().toString(), false));
            }
        }


        //显示dialog
        dialog = new Dialog(context, R.style.Dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(vi);
        dialog.show();
    }

    //输入金额的设置
    private View priceDialog(String name, String id, Boolean isLastOne) {
        // Builds one editable amount row and records it in zuHePayBean; the caller adds the
        // returned view to the dialog.
        View vi = layoutInflater.inflate(R.layout.zuhepay_dialog_item, null);
        TextView tv = (TextView) vi.findViewById(R.id.tv);
        TextView tvtv = (TextView) vi.findViewById(R.id.tvtv);
        // Only a logged-in member's card row shows the formatted balance next to its name.
        if (getIntent().getBooleanExtra("vipIsLogin",false)) {
            HuiYuanLoginBean huiYuanLoginBean = (HuiYuanLoginBean) getIntent().getSerializableExtra("huiYuanLoginBean");
            //校验是否需要显示储值卡余额
            if(id.equals(chuzhiId))
            {

                tvtv.setText("(" + StringUtils.formatDecimal(huiYuanLoginBean.getData().getBalance()) + ")" );
            }
        }

        EditText price_ed = (EditText)vi.findViewById(R.id.price_ed);

        // The shared textWatcher is registered before the per-field watcher below, so on each edit
        // it runs first.
        if (isLastOne) {
            //最后一项不可改
            price_ed.setEnabled(false);
        }else {
            price_ed.addTextChangedListener(textWatcher);
        }


        // Caps the field at payMoney and cuts input to two decimals; setText and s.delete fire the
        // watchers again, so trimming repeats until the text passes.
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
                    // An entry above the amount due, such as 150 against 100.00, is replaced by
                    // the formatted payMoney; empty or partial text that will not parse is left
                    // alone.
                    if (Double.parseDouble(s.toString())>Double.parseDouble(payMoney))
                    {
                        price_ed.setText(StringUtils.formatDecimal(payMoney));
                    }
                }catch (Exception e)
                {

                }
                String temp = s.toString();
                // posDot is -1 without a dot and 0 for a leading dot, and both cases are left
                // alone; for "12.345" posDot is 2 and three digits follow, so the character at
                // index 5 is deleted, giving "12.34".
                int posDot = temp.indexOf(".");
                if (posDot <= 0)
                {

                } else {
                    if (temp.length() - posDot - 1 > 2)
                    {
                        s.delete(posDot + 3, posDot + 4);
                    }
                }
            }
        });

        //记录
        ZuHePayBean.ZuHePayItemBean zuHePayItemBean = new ZuHePayBean.ZuHePayItemBean();
        zuHePayItemBean.setName(name);
        zuHePayItemBean.setId(id);
        zuHePayItemBean.setEditText(price_ed);
        // The item keeps a live reference to the EditText; the confirm button and textWatcher read
        // amounts through it until goToPay replaces it with the text.
        zuHePayBean.getZuHePayItemBeanList().add(zuHePayItemBean);

        tv.setText(name);
        tv.setTag(id);
        return vi;
    }

    //输入优惠之后的
    private View priceDialog2(String name, String id,final String zacId,String couponType, String price, final String value, String discount) {
        // Builds a coupon row. For couponType "1" the cashier types an amount and the saving is a
        // percentage of it; any other type is a count of fixed-value coupons changed only with the
        // minus and plus buttons.
        View vi = layoutInflater.inflate(R.layout.zuhepay_dialog_item, null);
        TextView tv = (TextView) vi.findViewById(R.id.tv);

        final EditText price_ed = (EditText) vi.findViewById(R.id.price_ed);
        LinearLayout lin_jiajian = (LinearLayout) vi.findViewById(R.id.lin_jiajian);
        ImageView jian_btn = (ImageView) vi.findViewById(R.id.jian_btn);
        ImageView jia_btn = (ImageView) vi.findViewById(R.id.jia_btn);
        final TextView shuliang = (TextView) vi.findViewById(R.id.shuliang);


        tv.setText(name);
        tv.setTag(id);

        //记录
        final ZuHePayBean.ZuHePayItemBean zuHePayItemBean = new ZuHePayBean.ZuHePayItemBean();
        zuHePayItemBean.setName(name);
        zuHePayItemBean.setId(id);

        //优惠券里添加了优惠券Id
        zuHePayItemBean.setCouponType(couponType);
        zuHePayItemBean.setZacId(zacId);
        zuHePayItemBean.setZacprice(price);//满足的金额
        zuHePayItemBean.setZacvalue(value);//抵扣的金额
        zuHePayItemBean.setZacdiscount(discount);//打折的金额
        // One coupon is assumed until the stepper changes the count.
        zuHePayItemBean.setZacnum("1");

        zuHePayItemBean.setEditText(price_ed);

        // With discount 80, typing 50 records a saving of 50 × (1 − 80/100), about 10; the saving
        // is recomputed after each edit and flushYouHui refreshes the label.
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
                        if (Double.parseDouble(s.toString())>Double.parseDouble(payMoney))
                        {
                            price_ed.setText(StringUtils.formatDecimal(payMoney));
                        }
                    }catch (Exception e)
                    {

                    }
                    String temp = s.toString();
                    int posDot = temp.indexOf(".");
                    if (posDot <= 0)
                    {
                        try {
                            // Reached for text without a decimal point; an empty field throws in
                            // the parse and the saving keeps its previous value.
                            zuHePayItemBean.setZacYouHui(Double.parseDouble(price_ed.getText().toString())*(1-Double.parseDouble(zuHePayItemBean.getZacdiscount())/100));
                            flushYouHui();
                        }catch (Exception e)
                        {

                        }
                    } else {
                        // Trims a third decimal before recomputing; after s.delete the watcher
                        // runs again on the shorter text.
                        if (temp.length() - posDot - 1 > 2)
                        {
                            s.delete(posDot + 3, posDot + 4);
                        }
                        try {
                            zuHePayItemBean.setZacYouHui(Double.parseDouble(price_ed.getText().toString())*(1-Double.parseDouble(zuHePayItemBean.getZacdiscount())/100));
                            flushYouHui();
                        }catch (Exception e)
                        {

                        }
                    }
                }
            });

        }else {
            //抵用券
            lin_jiajian.setVisibility(View.VISIBLE);
            // Minus never goes below 1, so pressing it at a count of 1 or 2 leaves 1.
            jian_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Integer jianquShuLiang = Integer.parseInt(shuliang.getText().toString()) -1;
                    if(jianquShuLiang <= 1 )
                    {
                        jianquShuLiang = 1;
                    }
                    shuliang.setText("" + jianquShuLiang);
                    // With value 10 and price 8, a count of 2 sets the amount to 20.00 and the
                    // saving to 2 × (10 − 8) = 4.
                    price_ed.setText(StringUtils.formatDecimal(jianquShuLiang * Double.parseDouble(value)));
                    zuHePayItemBean.setZacnum("" + jianquShuLiang);
                    zuHePayItemBean.setZacYouHui(jianquShuLiang *(Double.parseDouble(value)-Double.parseDouble(price)));
                    flushYouHui();

                }
            });
            // Plus has no upper limit here; the new amount still passes through the watchers on
            // price_ed.
            jia_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Integer jianquShuLiang = Integer.parseInt(shuliang.getText().toString()) + 1;
                    shuliang.setText("" + jianquShuLiang);
                    price_ed.setText(StringUtils.formatDecimal(jianquShuLiang * Double.parseDouble(value)));
                    zuHePayItemBean.setZacnum(""+jianquShuLiang);
                    zuHePayItemBean.setZacYouHui(jianquShuLiang * (Double.parseDouble(value)-Double.parseDouble(price)));
                    flushYouHui();
                }
            });
            // Seeds the row with one coupon; the field is then disabled so only the buttons change
            // it.
            price_ed.setText(StringUtils.formatDecimal((1 * Double.parseDouble(value))));
            zuHePayItemBean.setZacYouHui(1 *(Double.parseDouble(value)-Double.parseDouble(price)));
            price_ed.setEnabled(false);

        }
        // Every coupon row, of either type, also feeds the shared remainder logic.
        price_ed.addTextChangedListener(textWatcher);

        zuHePayBean.getZuHePayItemBeanList().add(zuHePayItemBean);


        // Refreshes the total saving label now that this row's saving is in the list.
        flushYouHui();
        return vi;
    }

    /**
     * Registered on plain rows and coupon rows alike; each run reads all fields afresh from
     * zuHePayBean, so it works with whichever item is last in the list at that moment.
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

            //最后一项的类型不是"0"时，用剩余金额自动填写最后一项
            if (!zuHePayBean.getZuHePayItemBeanList().get(zuHePayBean.getZuHePayItemBeanList().size() - 1).getCouponType().equals("0")) {
                Double dou = 0.00;
                // Sums every item except the last; any empty or unparsable field ends the pass
                // without touching the last one.
                for (int i = 0; i < zuHePayBean.getZuHePayItemBeanList().size()-1; i++)
                {
                    String ss = zuHePayBean.getZuHePayItemBeanList().get(i).getEditText().getText().toString();
                    if (ss.isEmpty()) {
                        return;
                    }else {
                        try {
                            dou +=  Double.parseDouble(ss);
                        } catch (Exception e) {
                            return;
                        }
                    }

                }
                // Edits made in the last field itself are never overwritten.
                if (zuHePayBean.getZuHePayItemBeanList().get(zuHePayBean.getZuHePayItemBeanList().size() - 1).getEditText().getEditableText() != s) {
                    // Example: payMoney 100.00 with the other fields at 30 and 20 sets the last to
                    // 50.00; if they add up to 120, the last becomes 0.00.
                    if (Double.parseDouble(payMoney)-dou>0)
                    {
                        // Compares first because setText fires this watcher again; writing only
                        // when the text differs ends the cycle.
                        if (!zuHePayBean.getZuHePayItemBeanList().get(zuHePayBean.getZuHePayItemBeanList().size() - 1).getEditText().getText().toString().equals(StringUtils.formatDecimal("" + (Double.parseDouble(payMoney) - dou)))) {
                            zuHePayBean.getZuHePayItemBeanList().get(zuHePayBean.getZuHePayItemBeanList().size() - 1).getEditText().setText(StringUtils.formatDecimal("" +(Double.parseDouble(payMoney)-dou)));
                        }

                    }else {
                        if (!zuHePayBean.getZuHePayItemBeanList().get(zuHePayBean.getZuHePayItemBeanList().size() - 1).getEditText().getText().toString().equals(StringUtils.formatDecimal("0"))) {
                            zuHePayBean.getZuHePayItemBeanList().get(zuHePayBean.getZuHePayItemBeanList().size() - 1).getEditText().setText(StringUtils.formatDecimal("0"));
                        }
                    }

                }

            }


        }
    };

    /**
     * Adds up the zacYouHui of every item; the label is hidden when the total is zero or less,
     * otherwise it shows the formatted total.
     */
    private void flushYouHui() {
        Double youhui = 0.00;
        for (ZuHePayBean.ZuHePayItemBean hePayItemBean : zuHePayBean.getZuHePayItemBeanList())
        {
            youhui+=hePayItemBean.getZacYouHui();
        }
        if (youhui<=0) {
            tvYouHui.setVisibility(View.INVISIBLE);
        }else {
            tvYouHui.setVisibility(View.VISIBLE);
            tvYouHui.setText(StringUtils.formatDecimal(youhui) + "计入优惠");
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_zuhepay_first;
    }

    /**
     * Type id of the points row, matched against row tags and item ids.
     */
    private final String JIFENID = "7";
    JiFenBean jiFenBean = null;
    /**
     * -1 marks points as unusable; JiFenAsync replaces it with payPrice / payScore.
     */
    Double jiFenBiLv = -1.0;

    @Override
    public void initView() {
        titletext.setText("选择组合支付方式");
        tv_left.setVisibility(View.VISIBLE);

        layoutInflater = LayoutInflater.from(context);

        //计算待付金额
        DingDanXiangQingBeanSecond dingDanXiangQingBeanSecond = (DingDanXiangQingBeanSecond) getIntent().getSerializableExtra("dingDanXiangQingBeanSecond");
        Double dazhehoudjiaqian = getIntent().getDoubleExtra("dazhehoudjiaqian", 0);
        Double youhuihoudjiaqian = getIntent().getDoubleExtra("youhuihoudjiaqian", 0);
        Double changePrice = getIntent().getDoubleExtra("changePrice", 0.00);
        if(getIntent().getBooleanExtra("haveChange", false))
        {
            payMoney = StringUtils.formatDecimal(""+changePrice);
        }else {
            if (youhuihoudjiaqian != -1) {
                payMoney = StringUtils.formatDecimal("" + (youhuihoudjiaqian));
            }else if (dazhehoudjiaqian != -1)
            {
                payMoney = StringUtils.formatDecimal("" + (dazhehoudjiaqian));
            }else {
                payMoney = StringUtils.formatDecimal("" + (dingDanXiangQingBeanSecond.getData().getAllMoney()));
            }
        }

        // Rounds down to whole units, so 123.45 becomes the formatted form of 123.
        if(getIntent().getBooleanExtra("isMoLingSecond", false))
        {
            payMoney = StringUtils.formatDecimal(Math.floor(Double.parseDouble(payMoney)));
        }

        //登录pad
        new PadLoginAsync(this).execute();
        //获取HPOS列表
        new HposListAsync(this).execute();
        // Empties the selection before the row-building response arrives; the tasks started here
        // fill padLoginBean, bean, jiFenBiLv and linlin when they finish.
        initArrList();
        //获取积分兑换率
        new JiFenAsync(this).execute();
        //获取商户支持
        new ShouYingListAsync(this).execute();
    }

    /**
     * Called wherever rows are rebuilt, so no view that has left the screen stays selected.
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
     * Lists each HPOS from the last HposListAsync response (none when that response is absent) and
     * always ends with a local-scan entry.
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
        if (bean != null && bean.getData() != null && bean.getData().getHpos() != null) {
            for (WiFiListBean.DataBean.HposBean hposBean : bean.getData().getHpos())
            {
                addDialogItem(lin, hposBean.getTag(),hposBean.getCode(),hposBean.getLogin_action());
            }
        }
        addDialogItemBenJi(lin);

        materialDialog.show();
    }

    /**
     * Clicking a row closes the picker and pays through that device code, unless its login action
     * is "0", "2" or "3".
     */
    private void addDialogItem(LinearLayout lin, String name, final String id,final String loginAction) {
        View vi = layoutInflater.inflate(R.layout.shouqian_dialog_item_item, null);
        TextView tv = (TextView) vi.findViewById(R.id.tv);
        tv.setText(name);
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //                登录状态,0：未登录，1：在线，2：离线
                if (loginAction.equals("0")) {
                    T.showShort(context, "HPOS未登录");
                }else if (loginAction.equals("2")) {
                    T.showShort(context, "HPOS离线");
                }else if (loginAction.equals("3")) {
                    T.showShort(context, "HPOS离线");
                }else {
                    materialDialog.dismiss();
                    shouQianHposDengDai(id);
                }

            }
        });
        //                登录状态,0：未登录，1：在线，2：离线
        if (loginAction.equals("0")) {
            tv.setText(name+"(离线)");
            tv.setTextColor(Color.parseColor("#d5d5d5"));
            vi.setClickable(false);
        }else if (loginAction.equals("2")) {
            tv.setText(name+"(离线)");
            tv.setTextColor(Color.parseColor("#d5d5d5"));
            vi.setClickable(false);
        }else if (loginAction.equals("3")) {
            tv.setText(name+"(离线)");
            tv.setTextColor(Color.parseColor("#d5d5d5"));
            vi.setClickable(false);
        }




        lin.addView(vi);
    }

    /**
     * Local scan: opens the ZXing capture screen for all code formats and clears isHuiYuanQrCode
     * so the result goes to goToPay.
     */
    private void addDialogItemBenJi(LinearLayout lin) {
        View vi = layoutInflater.inflate(R.layout.shouqian_dialog_item_item, null);
        TextView tv = (TextView) vi.findViewById(R.id.tv);
        tv.setText("本机扫码");
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
                new IntentIntegrator(ZuHePayFirstActivity.this)
                        .setCaptureActivity(CaptureActivity.class)
                        .setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                        .setPrompt("请对准二维码")
                        .setCameraId(0)
                        .setBeepEnabled(false)
                        .setBarcodeImageEnabled(false)
                        .setOrientationLocked(false)
                        .initiateScan();
                isHuiYuanQrCode = false;
            }
        });
        lin.addView(vi);
    }
    //选择设备
    private void shouQianHposDengDai(String id) {

        // The chosen device code is forwarded by goToPay; the local-scan flags are reset so only
        // the device route applies.
        hposDevice = id;
        //其他Hpos
        isHposBenJi = false;
        erweima = "";
        goToPay();
    }

    //是否选择了储值卡
    private boolean checkChuZhiKa() {
        // Only a tag of exactly "4" matches; coupon tags contain semicolons and so never equal
        // "4".
        for (CheckedTextView checkedTextView : checkedTextViewArrayList_tmp)
        {
            if (checkedTextView.getTag().toString().equals("4")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies each amount into the item's price and drops the EditText reference before the bean
     * goes into the Intent; after this the items cannot be read through getEditText, and a new
     * check needs priceDialogBefore, which builds a fresh list.
     */
    private void goToPay() {
        for (ZuHePayBean.ZuHePayItemBean zuHePayItemBean : zuHePayBean.getZuHePayItemBeanList())
        {
            zuHePayItemBean.setPrice(zuHePayItemBean.getEditText().getText().toString());
            zuHePayItemBean.setEditText(null);
        }

        L.e(zuHePayBean.toString());
        Intent in = new Intent(context,ZuHePaySecondActivity.class);
        in.putExtra("huiYuanLoginBean",getIntent().getSerializableExtra("huiYuanLoginBean"));
        in.putExtra("selectYouHuiBean",getIntent().getSerializableExtra("selectYouHuiBean"));
        in.putExtra("dingDanXiangQingBeanSecond",getIntent().getSerializableExtra("dingDanXiangQingBeanSecond"));
        // Forwards the incoming price extras unchanged, so the next screen can derive the same
        // amount due.
        in.putExtra("dazhehoudjiaqian",getIntent().getDoubleExtra("dazhehoudjiaqian",0));
        in.putExtra("youhuihoudjiaqian",getIntent().getDoubleExtra("youhuihoudjiaqian",0));
        in.putExtra("vipIsLogin",getIntent().getBooleanExtra("vipIsLogin",false));
        in.putExtra("padLoginBean",padLoginBean);
        in.putExtra("hposDevice",hposDevice);
        in.putExtra("changePrice",getIntent().getDoubleExtra("changePrice",0.00));
        in.putExtra("haveChange",getIntent().getBooleanExtra("haveChange",false));
        in.putExtra("changePriceType",getIntent().getStringExtra("changePriceType"));
        in.putExtra("zuHePayBean",zuHePayBean);
        in.putExtra("isHposBenJi",isHposBenJi);
        in.putExtra("erweima",erweima);
        in.putExtra("isMoLingSecond",getIntent().getBooleanExtra("isMoLingSecond",false));
        startActivity(in);

    }

    private void noChuZhiKa(View vi) {
        vi.setVisibility(View.GONE);
    }

    private void noJiFen(View vi) {
        vi.setVisibility(View.GONE);
    }

    /**
     * Leaves the card row visible but greyed out and not clickable, with its label replaced.
     */
    private void chuZhiKaBuZu(View vi, CheckedTextView ct) {
        ct.setTextColor(getResources().getColor(R.color.ziti_1));
        ct.setText("储值卡(余额不足)");
        ct.setCheckMarkDrawable(R.mipmap.xuanzhong_notclick);
        vi.setEnabled(false);
        ct.setClickable(false);
    }

    private void jiFenBuZu(View vi, CheckedTextView ct) {
        ct.setTextColor(getResources().getColor(R.color.ziti_1));
        ct.setText("积分(积分不足)");
        ct.setCheckMarkDrawable(R.mipmap.xuanzhong_notclick);
        vi.setEnabled(false);
        ct.setClickable(false);
    }

    //放进支付样式中
    private void addItem(String name, final String id) {

        // Type ids "1" and "6" get no row on this screen.
        if (!id.equals("1") && !id.equals("6")) {
            View vi = layoutInflater.inflate(R.layout.activity_zuhepay_first_item, null);
            final CheckedTextView ct = (CheckedTextView) vi.findViewById(R.id.ct);
            ct.setText(name);
            ct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // toggle runs first so isChecked reports the new state; the selection list,
                    // hposId and chuzhiId all follow that state.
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
            // The tag holds just the type id; checkChuZhiKa and priceDialogBefore read it.
            ct.setTag(id);
            linlin.addView(vi);

            // Card row: hidden without a member login, disabled when the balance is zero, negative
            // or unreadable.
            if (id.equals("4")) {
                if (!getIntent().getBooleanExtra("vipIsLogin", false)) {
                    noChuZhiKa(vi);
                }else {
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

            //积分支付是否可用
            if (id.equals(JIFENID)) {
            if (jiFenBiLv==-1)
            {
                noJiFen(vi);
            }
                if ( !getIntent().getBooleanExtra("vipIsLogin", false)) {
                        noJiFen(vi);
                }else {
                    HuiYuanLoginBean huiYuanLoginBean = (HuiYuanLoginBean) getIntent().getSerializableExtra("huiYuanLoginBean");
                    try {
                        // Shows the money value of the points next to the name, e.g. 500 points at
                        // 0.01 show 5.00; a value of zero or less shows the bare name.
                        if (Double.parseDouble(huiYuanLoginBean.getData().getScore())*jiFenBiLv<=0) {
                            ct.setText(name);
                        }else {
                            ct.setText(name+"("+StringUtils.formatDecimal(Double.parseDouble(huiYuanLoginBean.getData().getScore())*jiFenBiLv)+")");

                        }
                        // A zero points value disables the row only when the price was changed.
                        if (getIntent().getBooleanExtra("haveChange", false)) {
                            if (Double.parseDouble(huiYuanLoginBean.getData().getScore())*jiFenBiLv<=0) {
                                jiFenBuZu(vi, ct);
                            }
                        }
                    }catch (Exception e)
                    {
                        jiFenBuZu(vi,ct);
                    }

                }
            }

        }
    }

    //优惠券样式
    private void addItem(String name, final String id, ShouYinFangShiBean.DataBean.CustomizeBean.ListBean coupon) {
        // Coupon rows only take part in the selection; unlike plain rows they never set hposId or
        // chuzhiId.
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

        // The fields are joined in the same order that priceDialogBefore splits them back out.
        ct.setTag(id+";"+coupon.getZacId()+";"+coupon.getCouponType()+";"+coupon.getPrice()+";"+coupon.getValue()+";"+coupon.getDiscount());
        linlin.addView(vi);
    }

    //扫码本机成功
    Boolean isHposBenJi = false;
    /**
     * Set by the last successful scan and forwarded with isHposBenJi by goToPay; both are reset
     * whenever payment goes ahead without a scan.
     */
    String erweima = "";
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // parseActivityResult returns null for results that are not ZXing scans; null contents
            // mean the scan was cancelled and nothing changes.
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null) {
                if (result.getContents() == null) {
                    //扫码取消
                } else {
                    //扫码有结果
                    erweima = result.getContents();
                    // A member scan is sent with an empty mobile and the scanned code; a payment
                    // scan sets the marker device and goes straight to goToPay.
                    if (isHuiYuanQrCode)
                    {
                        new HuiYuanLoginAsync(this).execute("",erweima);
                    }else {
                        isHposBenJi = true;
                        hposDevice = "这是扫描二维码";
                        goToPay();
                    }

                }
            }
        }catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }
    }

    /**
     * 校验会员：扫会员二维码或输入短信验证码，也可跳过
     */
    private void vaildHuiYuan() {

        // Read from the intent; its mobile fills phone_tv and is the number the code is sent to.
        final HuiYuanLoginBean huiYuanLoginBean = (HuiYuanLoginBean) getIntent().getSerializableExtra("huiYuanLoginBean");
        //请输入验证码,二维码扫码等
        View vi = layoutInflater.inflate(R.layout.dialog_vaild_huiyuan,null);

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
        final TextView benji_btn = (TextView) vi.findViewById(R.id.benji_btn);

        TextView tiaoguo_btn1 = (TextView) vi.findViewById(R.id.tiaoguo_btn1);
        TextView tiaoguo_btn2 = (TextView) vi.findViewById(R.id.tiaoguo_btn2);

        // Both skip buttons bypass verification and open the amount dialog, which also closes this
        // one.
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

        // Ticks once a second and moves to the UI thread because views may only change there;
        // while yanzheng_btn shows a number it counts down, e.g. from 60 to 0, and the tick after
        // 0 restores the prompt text. The dismiss listener below cancels it.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (yanzheng_btn.getText().toString().equals("获取验证码")) {

                        }else {
                            int count = Integer.parseInt(yanzheng_btn.getText().toString());

                            if(Integer.parseInt(yanzheng_btn.getText().toString())-1>=0) {
                                yanzheng_btn.setText(""+(count-1));
                            }else {
                                yanzheng_btn.setText("获取验证码");
                            }
                        }


                    }
                });
            }
        }, 1000, 1000);

        phone_tv.setText(huiYuanLoginBean.getData().getMobile());
        // btn1 shows the QR panel and closes the keyboard, btn2 shows the code panel and opens it;
        // both clear the four digit boxes and erweima_ed.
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
                KeyBoardUtils.closeKeybord(erweima_ed,context);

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
                KeyBoardUtils.openKeybord(erweima_ed,context);
                erweima_ed.setText("");
            }
        });

        // Touching the boxes opens the keyboard on erweima_ed; returning false lets the touch
        // carry on.
        ed_lin.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                KeyBoardUtils.openKeybord(erweima_ed,context);
                return false;
            }
        });

        erweima_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
               // Splits the text into single characters from strs[1] on, with strs[0] as a
               // placeholder, so strs.length is the character count plus one; for "12", num1 and
               // num2 show 1 and 2, num3 is marked active and num4 is cleared, and characters
               // after the fourth are not shown.
               String str = s.toString();
               String[] strs = new String[str.length() + 1];
               strs[0] = "";
               for (int i = 0; i < str.length(); i++) {
                   strs[i + 1] = str.substring(i, i + 1);
               }

                num1.setActivated(true);
                num2.setActivated(false);
                num3.setActivated(false);
                num4.setActivated(false);

                if (strs.length>=2) {
                    num1.setText(strs[1]);
                    num1.setActivated(false);
                    num2.setActivated(true);
                }else {
                    num1.setText("");
                    num1.setActivated(true);
                }
                if (strs.length>=3) {
                    num2.setText(strs[2]);
                    num2.setActivated(false);
                    num3.setActivated(true);
                }else {
                    num2.setText("");
                }
                if (strs.length>=4) {
                    num3.setText(strs[3]);
                    num3.setActivated(false);
                    num4.setActivated(true);
                }else {
                    num3.setText("");
                }
                if (strs.length>=5) {
                    num4.setText(strs[4]);
                    num4.setActivated(false);
                }else {
                    num4.setText("");
                }

            }
        });

        yanzheng_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting "60" starts the countdown on the next tick and marks that a code was
                // requested, which queren_btn checks.
                yanzheng_btn.setText("60");
                new VerifyAsync(ZuHePayFirstActivity.this).execute(phone_tv.getText().toString());
            }
        });

        queren_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs a requested code and at least four typed characters before the check is
                // sent.
                if (yanzheng_btn.getText().toString().equals("获取验证码")) {
                    T.showShort(context,"请先获取验证码");
                }else {
                    if (erweima_ed.getText().toString().length()<4) {
                        T.showShort(context,"请输入验证码");
                    }else {
                        //调用验证
                        new CheckVerifyAsync(ZuHePayFirstActivity.this).execute(phone_tv.getText().toString(),erweima_ed.getText().toString());
                    }
                }
            }
        });

        // Member QR scan: sets isHuiYuanQrCode so onActivityResult sends the code to
        // HuiYuanLoginAsync, and closes the dialog, which also cancels the timer.
        benji_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new IntentIntegrator(ZuHePayFirstActivity.this)
                        .setCaptureActivity(CaptureActivity.class)
                        .setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                        .setPrompt("请对准二维码")
                        .setCameraId(0)
                        .setBeepEnabled(false)
                        .setBarcodeImageEnabled(false)
                        .setOrientationLocked(false)
                        .initiateScan();
                isHuiYuanQrCode = true;
                dialog.dismiss();
            }
        });

        btn1.setActivated(true);
        btn1.setTextColor(getResources().getColor(R.color.tab_yellow));
        btn2.setActivated(false);
        btn2.setTextColor(getResources().getColor(R.color.ziti_2));
        // Replaces the dialog field, so a later priceDialogBefore closes this dialog.
        dialog = new Dialog(context, R.style.ChangePriceDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(vi);
        dialog.show();

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                try {
                    timer.cancel();
                }catch (Exception e)
                {

                }
            }
        });

    }

    /**
     * Looks a member up by mobile or QR code and continues only if it is the member passed in the
     * intent.
     */
    class HuiYuanLoginAsync extends BaseAsyncTask
    {
        String phone = "";
        String qrCode = "";

        public HuiYuanLoginAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            phone = params[0];
            qrCode = params[1];

            java.util.LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("mobile", params[0]);
            httpArgs.put("qrcode", params[1]);
            httpArgs.put("shopId", getIntent().getStringExtra("shopId"));
            httpArgs.put("overTime", "0");
            // The sign is computed over the arguments before it is added itself; every request in
            // this screen follows the same order.
            String sign = MD5Utils.getVerify(httpArgs);

            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=miniapps/loginPad", httpArgs, getApplicationContext());
            L.e(result);

            return result;
        }

        /**
         * 扫到的会员手机号与当前会员一致时进入金额输入
         * @param result
         */
        @Override
        public void AfterTask(String result) {
            HuiYuanLoginBean huiYuanLoginBean2 = JsonUtils.parseObject(context, result, HuiYuanLoginBean.class);
            if (huiYuanLoginBean2 != null) {
                //是会员
                if ("0".equals(huiYuanLoginBean2.getData().getNeedBullet())) {
               final HuiYuanLoginBean huiYuanLoginBean = (HuiYuanLoginBean) getIntent().getSerializableExtra("huiYuanLoginBean");
                    if (huiYuanLoginBean2.getData().getMobile().equals(huiYuanLoginBean.getData().getMobile())) {


                        priceDialogBefore();


                    }else {
                        T.showShort(context,"手机号与会员卡不匹配");
                    }

                }else {
                    T.showShort(context,"不是会员");
                }
            }

        }

    }

    /**
     * Checks the code typed in the member dialog; any response that parses to a non-null bean
     * opens the amount dialog.
     */
    class CheckVerifyAsync extends BaseAsyncTask
    {
        public CheckVerifyAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            java.util.LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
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
            NoDataBean noDataBean = JsonUtils.parseObject(ZuHePayFirstActivity.this, result, NoDataBean.class);
            if (noDataBean != null) {
               priceDialogBefore();
            }else {
                L.e("数据为空");
            }
        }
    }

    /**
     * Asks the server to send a code to the mobile; the response is not used, and the countdown is
     * already running by then.
     */
    class VerifyAsync extends BaseAsyncTask
    {
        public VerifyAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            java.util.LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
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


    class JiFenAsync extends BaseAsyncTask
    {
        public JiFenAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            java.util.LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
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

                    // Both values "0" leave points unusable; otherwise the rate is money per
                    // point, so payPrice "1" with payScore "100" gives 0.01.
                    if (jiFenBean.getData().getPayPrice().equals("0") && jiFenBean.getData().getPayScore().equals("0")) {
                        jiFenBiLv = -1.0;
                    }else {
                        jiFenBiLv = Double.parseDouble(jiFenBean.getData().getPayPrice())/ Double.parseDouble(jiFenBean.getData().getPayScore());
                    }

                    // Also copied to BaseApplication.jiFenBiLv.
                    BaseApplication.jiFenBiLv = jiFenBiLv;
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    //获取该商户支持的支付方式
    class ShouYingListAsync extends BaseAsyncTask {

        public ShouYingListAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            java.util.LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("empty", "");
            //显示积分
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

                    // Clears the old rows and the selection together, so no checked view outside
                    // linlin stays in the list.
                    linlin.removeAllViews();
                    initArrList();
                    // Only entries whose type_show is "1" appear; each shown custom type gets a
                    // plain row followed by one row per coupon.
                    for (ShouYinFangShiBean.DataBean.UniversalBean universalBean : bean.getData().getUniversal()) {
                        if ("1".equals(universalBean.getType_show())) {
                            addItem(universalBean.getType_name(), universalBean.getType_id());
                        }
                    }
                    for (ShouYinFangShiBean.DataBean.CustomizeBean customizeBean : bean.getData().getCustomize()) {
                        if ("1".equals(customizeBean.getType_show())) {
                            addItem(customizeBean.getType_name(), customizeBean.getType_id());

                            for (ShouYinFangShiBean.DataBean.CustomizeBean.ListBean coupon : customizeBean.getCoupons())
                            {
                                addItem(customizeBean.getType_name(),customizeBean.getType_id(), coupon);
                            }


                        }
                    }
                } else {
                    L.e("数据为空");
                }
            }
        }
    }


    //登录pad
    class PadLoginAsync extends BaseAsyncTask {
        public PadLoginAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            java.util.LinkedHashMap httpArgs = HttpsUtils.getNewHashMap();
            // The token comes from StringUtils.getUniId and devicetype is sent as "2".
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
                // An empty body leaves padLoginBean as it was.
                padLoginBean = JsonUtils.parseObject(context, result, PadLoginBean.class);
                if (padLoginBean != null) {

                } else {
                    L.e("数据为空");
                }
            }
        }
    }


    //获取HPOS列表
    class HposListAsync extends BaseAsyncTask {

        public HposListAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            java.util.LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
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
                // Stored in bean for showDialog, which checks for null before listing devices.
                bean = JsonUtils.parseObject(context, result, WiFiListBean.class);
                if (bean != null) {

                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Goes through Double.toString and BigDecimal so the sum is decimal: 0.1 + 0.2 gives 0.3
     * instead of 0.30000000000000004.
     */
    public double addDouble(double m1,double m2)
    {
        BigDecimal p1 = new BigDecimal(Double.toString(m1));
        BigDecimal p2 = new BigDecimal(Double.toString(m2));
        return p1.add(p2).doubleValue();
    }

}
