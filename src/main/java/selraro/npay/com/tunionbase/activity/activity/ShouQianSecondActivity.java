/*
 * Lets the cashier choose how to collect payment for an order. The due amount (payMoney) comes
 * from the price extras in the starting intent. Creation starts PadLoginAsync and HposListAsync.
 * Every resume starts JiFenAsync, for the points rule, and ShouYingListAsync, which rebuilds the
 * payment rows in linlin through addItem. A tap on a row goes by its type id: combined pay, the
 * HPOS picker, member verification for the stored-value card, the coupon dialog or a direct
 * hand-off to a payment screen. The shared state these paths read and write is payMoney,
 * jiFenBiLv, the current dialog and its checkedTextViews, hposId/hposName and isHuiYuanQrCode.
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
 * The ButterKnife-bound views below are the fixed panels of activity_shouqian_second; each payment
 * row is inflated at runtime into linlin.
 */
public class ShouQianSecondActivity extends BaseActivity {
    /**
     * Stored-value card balance panel. It is made visible for a logged-in member when the type "4"
     * row is built, and hidden by noChuZhiKa otherwise.
     */
    @BindView(R.id.lin0)
    LinearLayout lin0;
    /**
     * Shows the member's balance, formatted from the balance string of huiYuanLoginBean.
     */
    @BindView(R.id.chuzhika_tv_tv)
    TextView chuzhika_tv_tv;
    /**
     * Points panel. JiFenAsync, weiSheZhiJiFen, noJiFen and the points branch of addItem all
     * switch its visibility, so the last of them to run decides.
     */
    @BindView(R.id.lin1)
    LinearLayout lin1;
    /**
     * Shows the member's score, plus the yuan it can cover once a rule is known.
     */
    @BindView(R.id.jifen_tv)
    TextView jifen_tv;
    /**
     * Shows the shop's points rule, or "未设置抵用规则" when jiFenBiLv is -1.
     */
    @BindView(R.id.jifen_tv2)
    TextView jifen_tv2;
    /**
     * Container of payment-type rows; ShouYingListAsync empties it before adding rows, so each
     * successful reload replaces the whole list.
     */
    @BindView(R.id.linlin)
    LinearLayout linlin;

    /**
     * Created in initView and used to inflate every dynamic row and dialog body on this screen.
     */
    LayoutInflater layoutInflater;
    /**
     * Member passed in by the caller and reloaded from the intent on each onResume; its balance,
     * score and mobile feed the stored-value row, the points row and the verification dialog.
     */
    HuiYuanLoginBean huiYuanLoginBean;

    /**
     * Order details; the allMoney field is the last fallback for payMoney in initView.
     */
    DingDanXiangQingBeanSecond dingDanXiangQingBeanSecond;
    /**
     * Price after discount. The value -1 marks it as unused when initView picks the amount due.
     */
    double dazhehoudjiaqian;
    /**
     * Price after offers. addItem re-reads it from the intent and compares it with the card
     * balance and the points value.
     */
    double youhuihoudjiaqian;
    /**
     * Manually changed price. It is used whenever the intent's haveChange flag is true.
     */
    double changePrice;

    /**
     * HPOS picker built by showDialog; a tap on a usable device or on the local-scan row dismisses
     * it.
     */
    MaterialDialog materialDialog;
    /**
     * Result of PadLoginAsync; stays null until that task parses a response, and is forwarded to
     * the HPOS waiting screen.
     */
    PadLoginBean padLoginBean;
    /**
     * HPOS device list from HposListAsync; lin1 refuses to open the picker while it is null.
     */
    WiFiListBean wifibean;
    /**
     * Type id and name of the tapped HPOS payment row ("2"). They are forwarded as zhifu_attr and
     * title to the waiting screen.
     */
    private String hposId = "";
    private String hposName = "";

    @Override
    public int setLayout() {
        return R.layout.activity_shouqian_second;
    }


    @Override
    public void initView() {
        this.titletext.setText("选择收银方式");
        this.tv_left.setVisibility(View.VISIBLE);
        layoutInflater = LayoutInflater.from(context);
        huiYuanLoginBean = (HuiYuanLoginBean) getIntent().getSerializableExtra("huiYuanLoginBean");
        dingDanXiangQingBeanSecond = (DingDanXiangQingBeanSecond) getIntent().getSerializableExtra("dingDanXiangQingBeanSecond");
        dazhehoudjiaqian = getIntent().getDoubleExtra("dazhehoudjiaqian", 0.0);
        youhuihoudjiaqian = getIntent().getDoubleExtra("youhuihoudjiaqian", 0.0);
        changePrice = getIntent().getDoubleExtra("changePrice", 0.0);
        if (getIntent().getBooleanExtra("haveChange", false)) {
            payMoney = StringUtils.formatDecimal("" + changePrice);
        } else {
            // Only an explicit -1 skips a price; a missing extra reads as 0.0, so it is chosen and
            // payMoney becomes zero.
            if (youhuihoudjiaqian != -1) {
                payMoney = StringUtils.formatDecimal("" + youhuihoudjiaqian);
            } else if (dazhehoudjiaqian != -1) {
                payMoney = StringUtils.formatDecimal("" + dazhehoudjiaqian);

            } else {
                payMoney = StringUtils.formatDecimal("" + dingDanXiangQingBeanSecond.getData().getAllMoney());
            }
        }
        // Rounding off change drops the fractional yuan: 88.5 floors to 88.0 before formatting.
        // This applies after whichever price was chosen above.
        if (getIntent().getBooleanExtra("isMoLingSecond", false)) {//如果是抹零过来的 计算抹零后的金额
            payMoney = StringUtils.formatDecimal(Math.floor(Double.parseDouble(payMoney)));
        }


        // Both lookups only store their parsed result in a field, padLoginBean and wifibean;
        // nothing here waits for them.
        new PadLoginAsync(this).execute();
        new HposListAsync(this).execute();

    }


    /**
     * BaseActivity hooks left empty; loading happens in initView and onResume instead.
     */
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
     * Entered from the HPOS row. Until HposListAsync has stored a list, the tap only shows a toast
     * and the cashier must tap again.
     */
    void lin1() {
        if (wifibean == null) {
            T.showShort(context, "获取数据中");
        } else {
            showDialog();
        }
    }

    /**
     * Builds a fresh picker on each call: one row per HPOS device in server order, then the
     * local-scan row last.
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
        // The custom layout must contain a LinearLayout with id lin; all picker rows are appended
        // to it.
        LinearLayout lin = (LinearLayout) materialDialog.getCustomView().findViewById(R.id.lin);

        // An empty device list still leaves the local-scan row, so the picker is never blank.
        for (WiFiListBean.DataBean.HposBean hposBean : wifibean.getData().getHpos()) {
            addDialogItem(lin, hposBean.getTag(), hposBean.getCode(), hposBean.getLogin_action());
        }
        addDialogItemBenJi(lin);
        materialDialog.show();
    }

    /**
     * Adds one device row. Login codes "0", "2" and "3" render greyed with "(离线)"; any other code
     * dismisses the picker and opens the waiting screen with this device code.
     */
    private void addDialogItem(LinearLayout lin, String name, String id, String loginAction) {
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
                } else if(loginAction.equals("3")){
                    T.showShort(context, "HPOS离线");
                }else {

                    materialDialog.dismiss();
                    shouQianHposDengDai(id);
                }
            }
        });
        // setOnClickListener marks the view clickable, so setClickable(false) has to come after it
        // for greyed rows to stay untappable.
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
     * Adds the row that scans with this device's camera instead of an HPOS; the result comes back
     * through onActivityResult.
     */
    private void addDialogItemBenJi(LinearLayout lin) {
        View vi = layoutInflater.inflate(R.layout.shouqian_dialog_item_item, null);
        TextView tv = (TextView) vi.findViewById(R.id.tv);
        tv.setText("本机扫码");
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
                new IntentIntegrator(ShouQianSecondActivity.this)
                        .setCaptureActivity(CaptureActivity.class)
                        .setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                        .setPrompt("请对准二维码")
                        .setCameraId(0)
                        .setBeepEnabled(false)
                        .setBarcodeImageEnabled(false)
                        .setOrientationLocked(false)
                        .initiateScan();
                // Setting the flag right after initiateScan still works, because the scan result
                // only arrives later in onActivityResult, which reads it to treat the code as a
                // payment code.
                isHuiYuanQrCode = false;
            }
        });

        lin.addView(vi);
    }

    /**
     * Type id of the points payment row; addItem gives it the extra rule and score handling.
     */
    private final String JIFENID = "7";
    /**
     * Amount due as a formatted string, fixed in initView. The coupon dialog parses it back with
     * Double.parseDouble for every comparison.
     */
    String payMoney = "0.00";
    /**
     * Points rule from JiFenAsync; null until a response is parsed.
     */
    JiFenBean jiFenBean = null;
    /**
     * Yuan per point, payPrice / payScore. -1 means the shop has no rule yet, and that is also its
     * value before JiFenAsync finishes.
     */
    Double jiFenBiLv = -1.0;
    /**
     * Tells onActivityResult which scan it receives: true for the member's code from vaildHuiYuan,
     * false for a payment code from the local-scan row.
     */
    private boolean isHuiYuanQrCode = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 753 && resultCode == Activity.RESULT_OK) {
            finish();
        } else {
            try {
                // IntentIntegrator.parseActivityResult returns null for request codes other than
                // its own, so unrelated results fall through silently. A cancelled scan gives null
                // contents and is ignored too.
                IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                if (result != null) {
                    String erweima = result.getContents();
                    if (erweima != null) {
                        if (isHuiYuanQrCode) {
                            // Member verification by QR: the phone argument is passed as an empty
                            // string and only the scanned code identifies the member.
                            new HuiYuanLoginAsync(this).execute("", erweima);
                        } else {
                            Intent in = new Intent(context, ShouQianHposDengDaiActivity.class);
                            in.putExtra("huiYuanLoginBean", huiYuanLoginBean);
                            in.putExtra("selectYouHuiBean", getIntent().getSerializableExtra("selectYouHuiBean"));
                            in.putExtra("dingDanXiangQingBeanSecond", getIntent().getSerializableExtra("dingDanXiangQingBeanSecond"));
                            in.putExtra("dazhehoudjiaqian", getIntent().getDoubleExtra("dazhehoudjiaqian", 0.0));
                            in.putExtra("youhuihoudjiaqian", getIntent().getDoubleExtra("youhuihoudjiaqian", 0.0));
                            in.putExtra("vipIsLogin", getIntent().getBooleanExtra("vipIsLogin", false));
                            in.putExtra("padLoginBean", padLoginBean);
                            // For the local scan, hposDevice is the fixed value "001", while
                            // isHposBenJi and erweima carry the scanned code. The HPOS path puts
                            // the selected device code here instead.
                            in.putExtra("hposDevice", "001");
                            in.putExtra("changePrice", getIntent().getDoubleExtra("changePrice", 0.0));
                            in.putExtra("haveChange", getIntent().getBooleanExtra("haveChange", false));
                            in.putExtra("changePriceType", getIntent().getStringExtra("changePriceType"));
                            in.putExtra("title", hposName);
                            in.putExtra("zhifu_attr", hposId);
                            in.putExtra("isHposBenJi", true);
                            in.putExtra("erweima", erweima);
                            in.putExtra("isMoLingSecond", getIntent().getBooleanExtra("isMoLingSecond", false));


                            startActivity(in);
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception during scan handling is only logged; the user stays on this
                // screen.
                L.e(Log.getStackTraceString(e));
            }
        }

    }

    /**
     * Opens the HPOS waiting screen for device code id. It forwards the raw price extras, not
     * payMoney, plus hposId/hposName from the last tapped HPOS row.
     */
    private void shouQianHposDengDai(String id) {
        Intent in = new Intent(context, ShouQianHposDengDaiActivity.class);
        in.putExtra("huiYuanLoginBean", huiYuanLoginBean);
        in.putExtra("selectYouHuiBean", getIntent().getSerializableExtra("selectYouHuiBean"));
        in.putExtra("dingDanXiangQingBeanSecond", getIntent().getSerializableExtra("dingDanXiangQingBeanSecond"));
        in.putExtra("dazhehoudjiaqian", getIntent().getDoubleExtra("dazhehoudjiaqian", 0.0));
        in.putExtra("youhuihoudjiaqian", getIntent().getDoubleExtra("youhuihoudjiaqian", 0.0));
        in.putExtra("vipIsLogin", getIntent().getBooleanExtra("vipIsLogin", false));
        in.putExtra("padLoginBean", padLoginBean);
        in.putExtra("hposDevice", id);
        in.putExtra("changePrice", getIntent().getDoubleExtra("changePrice", 0.0));
        in.putExtra("haveChange", getIntent().getBooleanExtra("haveChange", false));
        in.putExtra("changePriceType", getIntent().getStringExtra("changePriceType"));
        in.putExtra("title", hposName);
        in.putExtra("zhifu_attr", hposId);
        in.putExtra("isMoLingSecond", getIntent().getBooleanExtra("isMoLingSecond", false));
        startActivity(in);
    }

    /**
     * Used when no member is logged in: removes the stored-value row and its balance panel.
     */
    private void noChuZhiKa(View view) {
        view.setVisibility(View.GONE);
        lin0.setVisibility(View.GONE);
    }

    /**
     * Used when no member is logged in: removes the points row and its panel.
     */
    private void noJiFen(View view) {
        view.setVisibility(View.GONE);
        lin1.setVisibility(View.GONE);
    }

    /**
     * Greys the points row when the shop has no rule. For a logged-in member the panel stays and
     * shows the bare score; otherwise it is hidden.
     */
    private void weiSheZhiJiFen(View view, TextView tv, ImageView imgView) {
        tv.setTextColor(getResources().getColor(R.color.ziti_1));
        imgView.setImageResource(R.mipmap.jifen_huise);
        tv.setText("积分(积分不足)");
        view.setClickable(false);
        lin1.setVisibility(View.VISIBLE);
        if (getIntent().getBooleanExtra("vipIsLogin", false)) {
            jifen_tv.setText("积分: " + huiYuanLoginBean.getData().getScore());
            jifen_tv2.setText("未设置抵用规则");
        } else {
            lin1.setVisibility(View.GONE);
        }
    }

    /**
     * Greys and disables the stored-value row. It is used both when the balance is short and when
     * the balance cannot be parsed.
     */
    private void chuZhiKaBuZu(View view, TextView tv, ImageView imgView) {
        tv.setTextColor(getResources().getColor(R.color.ziti_1));
        imgView.setImageResource(R.mipmap.chuzhika_huise);
        tv.setText("储值卡(余额不足)");
        view.setClickable(false);
    }

    /**
     * Greys and disables the points row. It is used both when points cannot cover the price and
     * when the score cannot be parsed.
     */
    private void jiFenBuZu(View view, TextView tv, ImageView imgView) {
        tv.setTextColor(getResources().getColor(R.color.ziti_1));
        imgView.setImageResource(R.mipmap.jifen_huise);
        tv.setText("积分(积分不足)");
        view.setClickable(false);
    }


    @Override
    protected void onResume() {
        super.onResume();
        huiYuanLoginBean = (HuiYuanLoginBean) getIntent().getSerializableExtra("huiYuanLoginBean");
        new JiFenAsync(this).execute();
        new ShouYingListAsync(this).execute();
    }

    /**
     * Builds one payment-type row and appends it to linlin; type "1" gets no row at all. A click
     * routes by id. The stored-value card ("4") and points (JIFENID) are checked against the
     * member's balance or score, and known ids get a fixed icon.
     */
    private void addItem(String name, String id, ArrayList<ShouYinFangShiBean.DataBean.CustomizeBean.ListBean> listBeans) {
        if (id.equals("1")) {
            return;
        }
        View vi = layoutInflater.inflate(R.layout.activity_shouying_fangshi_item_2, null);
        TextView tv = (TextView) vi.findViewById(R.id.tv);
        TextView beijingzi_tv = (TextView) vi.findViewById(R.id.beijingzi_tv);
        ImageView img = (ImageView) vi.findViewById(R.id.img);
        TextView tv_tmp = (TextView) vi.findViewById(R.id.tv_tmp);

        // The badge shows the name's first character; the guard keeps substring from throwing on
        // an empty name.
        if (name.length() >= 1) {
            beijingzi_tv.setText(name.substring(0, 1));
        }
        tv.setText(name);
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (id.equals("6")) {
                    lin_zuhe();
                } else if (id.equals("2")) {
                    hposId = id;
                    hposName = name;
                    lin1();
                } else if (id.equals("4") && !getIntent().getBooleanExtra("isQrCodeLogin", false)) {
                    vaildHuiYuan();
                } else {
                    // Universal types always arrive with an empty list from ShouYingListAsync, so
                    // they pay directly; only customized types with coupons open the coupon
                    // dialog.
                    if (listBeans.size() == 0) {
                        //直接支付
                        overPay(name, id);
                    } else {
                        //显示优惠
                        priceDialogBeforeYouHui(name, id, listBeans);
                    }
                }
            }
        });
        linlin.addView(vi);
        // The stored-value row stays usable only if the balance covers the price. Example:
        // youhuihoudjiaqian 120 against balance "100" gives 120 > 100, so the row is greyed.
        if (id.equals("4")) {//储值卡
            if (!getIntent().getBooleanExtra("vipIsLogin", false)) {
                noChuZhiKa(vi);
            } else {
                lin0.setVisibility(View.VISIBLE);
                youhuihoudjiaqian = getIntent().getDoubleExtra("youhuihoudjiaqian", 0.0);
                changePrice = getIntent().getDoubleExtra("changePrice", 0.0);
                try {
                    chuzhika_tv_tv.setText("储值卡余额: " + StringUtils.formatDecimal(Double.parseDouble(huiYuanLoginBean.getData().getBalance())));
                    if (getIntent().getBooleanExtra("haveChange", false)) {
                        if (changePrice > Double.parseDouble(huiYuanLoginBean.getData().getBalance())) {
                            chuZhiKaBuZu(vi, tv, img);
                        }
                    } else {
                        if (youhuihoudjiaqian > Double.parseDouble(huiYuanLoginBean.getData().getBalance())) {
                            chuZhiKaBuZu(vi, tv, img);
                        }
                    }
                } catch (Exception e) {//余额无法解析时置灰
                    chuZhiKaBuZu(vi, tv, img);
                }
            }
        }
        // jiFenBiLv is read at the moment this row is built, so the row reflects whatever rule
        // JiFenAsync has stored by then, which may still be -1.
        if (id.equals(JIFENID)) {//积分需要额外先去取值
            if (jiFenBiLv == -1) {//未设置规则需要在显示麻烦的积分的时候也把状态灰掉
                weiSheZhiJiFen(vi, tv, img);
            }
            if (!getIntent().getBooleanExtra("vipIsLogin", false)) {
                noJiFen(vi);
            } else {
                lin1.setVisibility(View.VISIBLE);
                youhuihoudjiaqian = getIntent().getDoubleExtra("youhuihoudjiaqian", 0.0);
                changePrice = getIntent().getDoubleExtra("changePrice", 0.0);
                try {
                    // Redeemable value is score × rate, for example 500 × 0.01 = 5.00 yuan. With
                    // the -1 marker the product is negative, so "0.00" is shown before the no-rule
                    // text replaces it.
                    if (Double.parseDouble(huiYuanLoginBean.getData().getScore()) * jiFenBiLv < 0) {
                        jifen_tv.setText("积分: " + huiYuanLoginBean.getData().getScore() + " (可抵用0.00元)");
                    } else {
                        jifen_tv.setText("积分: " + huiYuanLoginBean.getData().getScore() + " " + "(可抵用" + StringUtils.formatDecimal(Double.parseDouble(huiYuanLoginBean.getData().getScore()) * jiFenBiLv) + "元)");
                    }
                    if (jiFenBiLv == -1 && getIntent().getBooleanExtra("vipIsLogin", false)) {
                        jifen_tv.setText("积分: " + huiYuanLoginBean.getData().getScore());
                        jifen_tv2.setText("未设置抵用规则");
                    }
                    if (getIntent().getBooleanExtra("haveChange", false)) {
                        // Points must cover the whole price. Example: score 500 at 0.01 covers
                        // 5.00, and a price of 20 > 5 greys the row. With rate -1 the product is
                        // negative, so any non-negative price greys it.
                        if (changePrice > Double.parseDouble(huiYuanLoginBean.getData().getScore()) * jiFenBiLv) {
                            jiFenBuZu(vi, tv, img);
                        }
                    } else {
                        if (youhuihoudjiaqian > Double.parseDouble(huiYuanLoginBean.getData().getScore()) * jiFenBiLv) {
                            jiFenBuZu(vi, tv, img);
                        }
                    }

                } catch (Exception e) {//积分无法解析时置灰
                    jiFenBuZu(vi, tv, img);
                }
            }
        }
        // Known ids get a fixed icon in place of the first-letter badge; HPOS also shows the
        // supported wallets line.
        if (id.equals("2")) {
            img.setImageResource(R.mipmap.shouqian_3);
            beijingzi_tv.setVisibility(View.GONE);
            tv_tmp.setText("支持微信,支付宝");
            tv_tmp.setVisibility(View.VISIBLE);
        }
        if (id.equals("3")) {
            img.setImageResource(R.mipmap.shouqian_2);
            beijingzi_tv.setVisibility(View.GONE);
        }
        if (id.equals("5")) {
            img.setImageResource(R.mipmap.yinghangka);
            beijingzi_tv.setVisibility(View.GONE);
        }
        if (id.equals("4")) {
            img.setImageResource(R.mipmap.shouqian_1);
            beijingzi_tv.setVisibility(View.GONE);
        }
        if (id.equals(JIFENID)) {
            img.setImageResource(R.mipmap.jifen_liangse);
            beijingzi_tv.setVisibility(View.GONE);
        }
        if (id.equals("6")) {//组合支付
            img.setImageResource(R.mipmap.zuhezhifu);
            beijingzi_tv.setVisibility(View.GONE);
        }

    }

    /**
     * Payment with no coupon; "0" is passed as both coupon id and quantity.
     */
    private void overPay(String name, String id) {
        overPay(name, id, "0", "0");
    }

    /**
     * Hands off to the cash screen for type "3", or to the generic screen for any other type; only
     * the generic screen receives zacId/zacNum.
     */
    private void overPay(String name, String id, String zacId, String zacNum) {
        try {
            // dialog is null until vaildHuiYuan or priceDialogBeforeYouHui first runs, and the
            // catch absorbs that case as well as an already closed dialog.
            dialog.dismiss();
        } catch (Exception e) {

        }
        if (id.equals("3")) {
            Intent in = new Intent(context, ShouQianXianJingActivity.class);
            in.putExtra("huiYuanLoginBean", huiYuanLoginBean);
            in.putExtra("selectYouHuiBean", getIntent().getSerializableExtra("selectYouHuiBean"));
            in.putExtra("dingDanXiangQingBeanSecond", getIntent().getSerializableExtra("dingDanXiangQingBeanSecond"));
            in.putExtra("dazhehoudjiaqian", getIntent().getDoubleExtra("dazhehoudjiaqian", 0.0));
            in.putExtra("youhuihoudjiaqian", getIntent().getDoubleExtra("youhuihoudjiaqian", 0.0));
            in.putExtra("vipIsLogin", getIntent().getBooleanExtra("vipIsLogin", false));
            in.putExtra("changePrice", getIntent().getDoubleExtra("changePrice", 0.0));
            in.putExtra("haveChange", getIntent().getBooleanExtra("haveChange", false));
            in.putExtra("changePriceType", getIntent().getStringExtra("changePriceType"));


            in.putExtra("title", name);
            in.putExtra("zhifu_attr", id);
            in.putExtra("isMoLingSecond", getIntent().getBooleanExtra("isMoLingSecond", false));

            startActivity(in);
        } else {


            Intent in = new Intent(context, ShouQianZiDingYiActivity.class);
            in.putExtra("huiYuanLoginBean", huiYuanLoginBean);
            in.putExtra("selectYouHuiBean", getIntent().getSerializableExtra("selectYouHuiBean"));
            in.putExtra("dingDanXiangQingBeanSecond", getIntent().getSerializableExtra("dingDanXiangQingBeanSecond"));
            in.putExtra("dazhehoudjiaqian", getIntent().getDoubleExtra("dazhehoudjiaqian", 0.0));
            in.putExtra("youhuihoudjiaqian", getIntent().getDoubleExtra("youhuihoudjiaqian", 0.0));
            in.putExtra("vipIsLogin", getIntent().getBooleanExtra("vipIsLogin", false));
            in.putExtra("changePrice", getIntent().getDoubleExtra("changePrice", 0.0));
            in.putExtra("haveChange", getIntent().getBooleanExtra("haveChange", false));
            in.putExtra("changePriceType", getIntent().getStringExtra("changePriceType"));


            in.putExtra("title", name);
            in.putExtra("zhifu_attr", id);
            in.putExtra("isMoLingSecond", getIntent().getBooleanExtra("isMoLingSecond", false));
            in.putExtra("zacId", zacId);
            in.putExtra("zacNum", zacNum);

            startActivity(in);
        }

    }

    /**
     * The most recently built dialog, either member verification or coupons; overPay and
     * priceDialogBeforeYouHui dismiss whichever one it holds.
     */
    private Dialog dialog;

    /**
     * Member check before stored-value payment. One tab takes a scanned member code, the other an
     * SMS code typed into a hidden field and mirrored into four boxes. Either skip button goes
     * straight to stored-value payment.
     */
    private void vaildHuiYuan() {
        View vi = layoutInflater.inflate(R.layout.dialog_vaild_huiyuan, null);
        TextView queren_btn = (TextView) vi.findViewById(R.id.queren_btn);
        TextView btn1 = (TextView) vi.findViewById(R.id.btn1);
        TextView btn2 = (TextView) vi.findViewById(R.id.btn2);
        LinearLayout erweima_lin = (LinearLayout) vi.findViewById(R.id.erweima_lin);
        LinearLayout yanzheng_lin = (LinearLayout) vi.findViewById(R.id.yanzheng_lin);
        TextView phone_tv = (TextView) vi.findViewById(R.id.phone_tv);
        TextView yanzheng_btn = (TextView) vi.findViewById(R.id.yanzheng_btn);
        TextView num1 = (TextView) vi.findViewById(R.id.num1);
        TextView num2 = (TextView) vi.findViewById(R.id.num2);
        TextView num3 = (TextView) vi.findViewById(R.id.num3);
        TextView num4 = (TextView) vi.findViewById(R.id.num4);
        EditText erweima_ed = (EditText) vi.findViewById(R.id.erweima_ed);
        LinearLayout ed_lin = (LinearLayout) vi.findViewById(R.id.ed_lin);
        TextView benji_btn = (TextView) vi.findViewById(R.id.benji_btn);
        TextView tiaoguo_btn1 = (TextView) vi.findViewById(R.id.tiaoguo_btn1);
        TextView tiaoguo_btn2 = (TextView) vi.findViewById(R.id.tiaoguo_btn2);

        tiaoguo_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overPay("储值卡", "4");
            }
        });
        tiaoguo_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overPay("储值卡", "4");
            }
        });
        // Countdown on the SMS button, ticking every 1000 ms after a 1000 ms delay on the UI
        // thread. Starting at "60", the label reaches "0" after 60 ticks and shows "获取验证码" again
        // on the next one. The timer runs until the dialog is dismissed.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!yanzheng_btn.getText().toString().equals("获取验证码")) {
                            int count = Integer.parseInt(yanzheng_btn.getText().toString());
                            count--;
                            if (count >= 0) {
                                yanzheng_btn.setText("" + (count));
                            } else {
                                yanzheng_btn.setText("获取验证码");
                            }

                        }
                    }
                });
            }
        }, 1000, 1000);

        // The mobile shown here is also the mobile sent to both SMS requests, read back from this
        // view.
        phone_tv.setText(huiYuanLoginBean.getData().getMobile());
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn1.setActivated(true);
                btn1.setTextColor(getResources().getColor(R.color.tab_yellow));
                btn2.setActivated(false);
                btn2.setTextColor(getResources().getColor(R.color.ziti_2));
                erweima_lin.setVisibility(View.VISIBLE);
                // The QR tab leaves the SMS panel INVISIBLE, keeping its space, while the SMS tab
                // removes the QR panel with GONE.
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
        // Returns false so ed_lin still gets its normal touch handling after the keyboard is asked
        // to open.
        ed_lin.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                KeyBoardUtils.openKeybord(erweima_ed, context);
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
            public void afterTextChanged(Editable editable) {
                // The pattern splits between characters but not before the first one, so the
                // leading space becomes strs[0] and the digits start at index 1. Example: "12"
                // gives [" ","1","2"], filling num1 and num2 and highlighting num3. Characters
                // past the fourth are not displayed.
                String[] strs = (" " + editable).split("(?!^)");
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
                // The label is set to "60" before the request so the countdown starts at once, and
                // the confirm button stops asking for a code.
                yanzheng_btn.setText("60");
                new VerifyAsync(ShouQianSecondActivity.this).execute(phone_tv.getText().toString());
            }
        });
        queren_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The placeholder label means no code has been requested, or the countdown has
                // already run out.
                if (yanzheng_btn.getText().toString().equals("获取验证码")) {
                    T.showShort(context, "请先获取验证码");
                } else {
                    // Codes shorter than four characters are rejected here; longer input is sent
                    // unchanged.
                    if (erweima_ed.getText().toString().length() < 4) {
                        T.showShort(context, "请输入验证码");
                    } else {
                        new CheckVerifyAsync(ShouQianSecondActivity.this).execute(phone_tv.getText().toString(), erweima_ed.getText().toString());

                    }
                }
            }
        });
        benji_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new IntentIntegrator(ShouQianSecondActivity.this)
                        .setCaptureActivity(CaptureActivity.class)
                        .setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                        .setPrompt("请对准二维码")
                        .setCameraId(0)
                        .setBeepEnabled(false)
                        .setBarcodeImageEnabled(false)
                        .setOrientationLocked(false)
                        .initiateScan();
                // Marks the coming scan result as a member code. Dismissing the dialog also stops
                // its timer through the dismiss listener.
                isHuiYuanQrCode = true;
                dialog.dismiss();
            }
        });

        // The dialog opens on the QR tab.
        btn1.setActivated(true);
        btn1.setTextColor(getResources().getColor(R.color.tab_yellow));
        btn2.setActivated(false);
        btn2.setTextColor(getResources().getColor(R.color.ziti_2));
        dialog = new Dialog(context, R.style.ChangePriceDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(vi);
        dialog.show();
        // Cancels the countdown when the dialog closes, so no ticks keep updating a closed dialog.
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
     * Choices of the current coupon dialog, cleared each time one is built. The first entry is the
     * no-coupon choice with a null tag; the others carry their ListBean as tag.
     */
    ArrayList<CheckedTextView> checkedTextViews = new ArrayList<>();

    /**
     * Opens the recharge screen; request code 753 makes onActivityResult close this screen after a
     * successful recharge.
     */
    @OnClick(R.id.chongzhi_btn)
    void chongzhi_btn() {
        Intent in = new Intent(this, ChuZhiKaChongZhiActivity.class);
        in.putExtra("guestId", huiYuanLoginBean.getData().getGuestId());
        in.putExtra("phone", huiYuanLoginBean.getData().getMobile());
        in.putExtra("shopId", getIntent().getStringExtra("shopId"));
        in.putExtra("balance", huiYuanLoginBean.getData().getBalance());
        startActivityForResult(in, 753);
    }

    /**
     * Coupon dialog for a customized payment type. It shows payMoney and preselects the no-coupon
     * choice. The quantity stepper (lin2) is shown only while a non-discount coupon is selected.
     */
    private void priceDialogBeforeYouHui(String name, String id, ArrayList<ShouYinFangShiBean.DataBean.CustomizeBean.ListBean> listBeans) {
        checkedTextViews.clear();
        try {
            dialog.dismiss();
        } catch (Exception e) {

        }
        View vi = layoutInflater.inflate(R.layout.shouyinfangshi_youhui_dialog, null);
        LinearLayout lin = (LinearLayout) vi.findViewById(R.id.lin);

        TextView queren_btn = (TextView) vi.findViewById(R.id.queren_btn);
        TextView tv1 = (TextView) vi.findViewById(R.id.tv1);
        TextView view1 = (TextView) vi.findViewById(R.id.tv2);
        TextView tv3 = (TextView) vi.findViewById(R.id.tv3);
        TextView tv4 = (TextView) vi.findViewById(R.id.tv4);
        ImageView jian_btn = (ImageView) vi.findViewById(R.id.jian_btn);
        ImageView jia_btn = (ImageView) vi.findViewById(R.id.jia_btn);
        TextView shuliang = (TextView) vi.findViewById(R.id.shuliang);
        LinearLayout lin2 = (LinearLayout) vi.findViewById(R.id.lin2);

        tv1.setText("" + StringUtils.formatDecimal(payMoney));

        queren_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm reads the checked choice. No coupon pays directly; discount type "1"
                // pays with quantity "1". Otherwise face value × quantity is compared with
                // payMoney: for 100 due and a coupon worth 30, quantity 3 (90) opens the third
                // screen with shifu 90, and quantity 4 (120) is refused.
                ShouYinFangShiBean.DataBean.CustomizeBean.ListBean listBean = null;
                for (CheckedTextView checkedTextView : checkedTextViews) {
                    if (checkedTextView.isChecked()) {
                        if (checkedTextView.getTag() == null) {//不使用优惠券支付
                            overPay(name, id);
                            return;
                        } else {
                            listBean = (ShouYinFangShiBean.DataBean.CustomizeBean.ListBean) checkedTextView.getTag();
                        }
                    }
                }
                if (listBean.getCouponType().equals("1")) {//折扣券
                    overPay(name + ":" + listBean.getCouponName(), id, listBean.getZacId(), "1");
                } else {
                    double shifu = Integer.parseInt(shuliang.getText().toString()) * Double.parseDouble(listBean.getValue());
                    if (Double.parseDouble(payMoney) < shifu) {//支付金额不正确
                        T.showShort(context, "金额不正确");
                    } else {

                        // An exact match needs no further step, so payment goes straight through
                        // with the chosen quantity.
                        if (Double.parseDouble(payMoney) == shifu) {//支付金额正确 满减券
                            overPay(name + ":" + listBean.getCouponName(), id, listBean.getZacId(), shuliang.getText().toString());
                        }
                        if (Double.parseDouble(payMoney) > shifu) {//可用优惠券
                            Intent in = new Intent(context, ShouQianThirdActivity.class);
                            in.putExtra("huiYuanLoginBean", huiYuanLoginBean);
                            in.putExtra("selectYouHuiBean", getIntent().getSerializableExtra("selectYouHuiBean"));
                            in.putExtra("dingDanXiangQingBeanSecond", getIntent().getSerializableExtra("dingDanXiangQingBeanSecond"));
                            in.putExtra("dazhehoudjiaqian", getIntent().getDoubleExtra("dazhehoudjiaqian", 0.0));
                            in.putExtra("youhuihoudjiaqian", getIntent().getDoubleExtra("youhuihoudjiaqian", 0.0));
                            in.putExtra("vipIsLogin", getIntent().getBooleanExtra("vipIsLogin", false));
                            in.putExtra("changePrice", getIntent().getDoubleExtra("changePrice", 0.0));
                            in.putExtra("haveChange", getIntent().getBooleanExtra("haveChange", false));
                            in.putExtra("changePriceType", getIntent().getStringExtra("changePriceType"));
                            in.putExtra("title", name + ":" + listBean.getCouponName());
                            in.putExtra("zhifu_attr", id);
                            in.putExtra("isMoLingSecond", getIntent().getBooleanExtra("isMoLingSecond", false));
                            in.putExtra("zacId", listBean.getZacId());
                            in.putExtra("zacNum", shuliang.getText().toString());
                            in.putExtra("shifu", shifu);
                            in.putExtra("shopId",getIntent().getStringExtra("shopId"));


                            startActivity(in);
                        }


                    }
                }
            }
        });
        // The plain choice carries no tag, which confirm and flushJiaQian read as paying without a
        // coupon.
        View viItem1 = layoutInflater.inflate(R.layout.shouyinfangshi_youhui_dialog_item, null);
        CheckedTextView plainCt = (CheckedTextView) viItem1.findViewById(R.id.ct);
        plainCt.setText("" + name);
        plainCt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (CheckedTextView view1 : checkedTextViews) {
                    view1.setChecked(false);
                }
                plainCt.setChecked(true);
                lin2.setVisibility(View.INVISIBLE);
                flushJiaQian(shuliang, tv3, tv4);
            }
        });
        plainCt.setChecked(true);
        checkedTextViews.add(plainCt);
        lin.addView(viItem1);


        for (ShouYinFangShiBean.DataBean.CustomizeBean.ListBean listBean : listBeans) {
            View viItem = layoutInflater.inflate(R.layout.shouyinfangshi_youhui_dialog_item, null);
            CheckedTextView ct = (CheckedTextView) viItem.findViewById(R.id.ct);
            ct.setText(name + ":" + listBean.getCouponName());
            ct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (CheckedTextView checkedTextView : checkedTextViews) {
                        checkedTextView.setChecked(false);
                    }
                    ct.setChecked(true);
                    if (listBean.getCouponType().equals("1")) {
                        lin2.setVisibility(View.INVISIBLE);
                    } else {
                        lin2.setVisibility(View.VISIBLE);
                    }
                    // Choosing a coupon resets the quantity to 1 before the preview is recomputed.
                    shuliang.setText("1");
                    flushJiaQian(shuliang, tv3, tv4);
                }
            });
            // A type "0" coupon whose face value exceeds the amount due is disabled. Example:
            // value 150 against 100 due.
            if (listBean.getCouponType().equals("0")) {
                if (Double.parseDouble(listBean.getValue()) > Double.parseDouble(payMoney)) {//不满足
                    ct.setActivated(true);
                    ct.setChecked(false);
                    ct.setEnabled(false);
                }
            }
            ct.setTag(listBean);
            checkedTextViews.add(ct);
            lin.addView(viItem);
        }

        // The minus button never goes below 1. Plus has no bound here, but flushJiaQian steps the
        // quantity back when it would exceed the amount due.
        jian_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer jianquShuLiang = Integer.parseInt(shuliang.getText().toString()) - 1;
                if (jianquShuLiang <= 1) {
                    jianquShuLiang = 1;
                }
                shuliang.setText("" + jianquShuLiang);
                flushJiaQian(shuliang, tv3, tv4);
            }
        });
        jia_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer jianquShuLiang = Integer.parseInt(shuliang.getText().toString()) + 1;

                shuliang.setText("" + jianquShuLiang);
                flushJiaQian(shuliang, tv3, tv4);
            }
        });

        // Replaces dialog only after the earlier one was dismissed at the top, so overPay later
        // closes this coupon dialog.
        dialog = new Dialog(context, R.style.Dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(vi);
        dialog.show();
    }

    /**
     * Refreshes the preview for the checked choice. For a discount coupon, payMoney 100 with
     * discount "85" pays 85 and shows 15 "计入优惠". For a cash coupon, savings are quantity × (value
     * − price): 2 × (50 − 45) shows 10, and tv3 shows 2 × 50 = 100.
     */
    private void flushJiaQian(TextView shuliang, TextView tv3, TextView tv4) {
        ShouYinFangShiBean.DataBean.CustomizeBean.ListBean listBean = null;
        for (CheckedTextView checkedTextView : checkedTextViews) {
            if (checkedTextView.isChecked()) {
                if (checkedTextView.getTag() == null) {//不使用优惠券支付
                    tv4.setText("0.00计入优惠");
                    tv4.setVisibility(View.INVISIBLE);
                    return;
                } else {
                    listBean = (ShouYinFangShiBean.DataBean.CustomizeBean.ListBean) checkedTextView.getTag();
                }
            }
        }
        if (listBean.getCouponType().equals("1")) {//折扣券
            double shifu = Double.parseDouble(payMoney) * Double.parseDouble(listBean.getDiscount()) / 100;
            if (shifu < 0) {
                shifu = 0;
            }
            double youhui = Double.parseDouble(payMoney) - shifu;
            if (youhui <= 0) {
                tv4.setVisibility(View.INVISIBLE);
            } else {
                tv4.setText(StringUtils.formatDecimal(youhui) + "计入优惠");
                tv4.setVisibility(View.VISIBLE);
            }
        } else {
            double shifu = Double.parseDouble(payMoney) - Integer.parseInt(shuliang.getText().toString()) * Double.parseDouble(listBean.getValue());
            // A quantity whose total exceeds the amount due is stepped back by one, to no less
            // than 1, and tv3/tv4 keep their earlier text.
            if (shifu < 0) {
                Integer jianquShuLiang = Integer.parseInt(shuliang.getText().toString()) - 1;
                if (jianquShuLiang <= 1) {
                    jianquShuLiang = 1;
                }
                shuliang.setText("" + jianquShuLiang);
            } else {//正确
                double youhui = Integer.parseInt(shuliang.getText().toString()) * (Double.parseDouble(listBean.getValue()) - Double.parseDouble(listBean.getPrice()));
                if (youhui <= 0) {
                    tv4.setVisibility(View.INVISIBLE);
                } else {
                    tv4.setText (StringUtils.formatDecimal(youhui) + "计入优惠");
                    tv4.setVisibility(View.VISIBLE);
                }
                tv3.setText(StringUtils.formatDecimal(Integer.parseInt(shuliang.getText().toString()) * Double.parseDouble(listBean.getValue())));
            }
        }
    }

    /**
     * Logs the member in by scanned code. Its signature comes from MD5Utils.getVerify over the
     * other arguments, computed before "sign" is added. Stored-value payment continues only when
     * needBullet is "0" and the mobile matches the member already on this screen.
     */
    class HuiYuanLoginAsync extends BaseAsyncTask {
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
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("mobile", params[0]);
            httpArgs.put("qrcode", params[1]);
            httpArgs.put("shopId", getIntent().getStringExtra("shopId"));
            httpArgs.put("overTime", "0");
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=miniapps/loginPad", httpArgs, getApplicationContext());
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            HuiYuanLoginBean huiYuanLoginBean2 = JsonUtils.parseObject(context, result, HuiYuanLoginBean.class);
            if (huiYuanLoginBean2 != null) {
                if ("0".equals(huiYuanLoginBean2.getData().getNeedBullet())) {
                    if (huiYuanLoginBean2.getData().getMobile().equals(huiYuanLoginBean.getData().getMobile())) {
                        overPay("储值卡", "4");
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
     * Checks the SMS code for the member's mobile; any non-null parse result is treated as success
     * and goes to stored-value payment.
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
            NoDataBean noDataBean = JsonUtils.parseObject(ShouQianSecondActivity.this, result, NoDataBean.class);
            if (noDataBean != null) {
                overPay("储值卡", "4");
            } else {
                L.e("数据为空");
            }
        }
    }

    /**
     * Asks the server to send an SMS code. The reply is ignored, because the click handler has
     * already started the countdown.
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
     * Loads the shop's payment types. Visible (type_show "1") universal types are added first with
     * empty coupon lists, then visible customized types with their coupons, each in server order.
     * An empty response leaves the existing rows untouched.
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
            String result = HttpsUtils.postAsyn("?r=merchantAdd/GetPayType",
                    httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                ShouYinFangShiBean bean = JsonUtils.parseObject(context, result, ShouYinFangShiBean.class);
                if (bean != null) {
                    linlin.removeAllViews();

                    for (ShouYinFangShiBean.DataBean.UniversalBean customizeBean : bean.getData().getUniversal()) {
                        if ("1".equals(customizeBean.getType_show())) {
                            addItem(customizeBean.getType_name(), customizeBean.getType_id(), new ArrayList<ShouYinFangShiBean.DataBean.CustomizeBean.ListBean>());
                        }
                    }


                    for (ShouYinFangShiBean.DataBean.CustomizeBean customizeBean : bean.getData().getCustomize()) {
                        if ("1".equals(customizeBean.getType_show())) {
                            addItem(customizeBean.getType_name(), customizeBean.getType_id(), customizeBean.getCoupons());
                        }
                    }
                } else {
                    L.e("数据为空");
                }
            }

        }
    }

    /**
     * Loads the shop's points rule. Both values "0" means no rule (-1); otherwise the rate is
     * payPrice / payScore, so "1" yuan per "100" points gives 0.01. A payScore of "0" with a
     * non-zero payPrice gives Infinity under double division.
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
            String result = HttpsUtils.postAsyn("?r=score/shopinfo",
                    httpArgs, getApplicationContext());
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
                        jiFenBiLv = -1.0;
                        lin1.setVisibility(View.GONE);
                    } else {
                        jiFenBiLv = Double.parseDouble(jiFenBean.getData().getPayPrice()) / Double.parseDouble(jiFenBean.getData().getPayScore());
                        if (Double.parseDouble(huiYuanLoginBean.getData().getScore()) * jiFenBiLv < 0) {
                            jifen_tv.setText("积分: " + huiYuanLoginBean.getData().getScore() + " (可抵用0.00元)");
                        } else {
                            jifen_tv.setText("积分: " + huiYuanLoginBean.getData().getScore() + " " + "(可抵用" + StringUtils.formatDecimal(Double.parseDouble(huiYuanLoginBean.getData().getScore()) * jiFenBiLv) + "元)");
                        }
                        jifen_tv2.setText("" + jiFenBean.getData().getPayScore() + "积分抵用" + StringUtils.formatDecimal(jiFenBean.getData().getPayPrice()) + "元");

                    }
                    // Publishes the rate application-wide so other screens can read the same rule,
                    // including the -1 marker.
                    BaseApplication.jiFenBiLv = jiFenBiLv;
                } else {
                    L.e("数据为空");
                }
            }

        }
    }


    /**
     * Registers this pad with a token from StringUtils.getUniId and device type "2". The parsed
     * result is kept only for forwarding to the HPOS waiting screen.
     */
    class PadLoginAsync extends BaseAsyncTask {

        public PadLoginAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }


        @Override
        public String doInTask(String[] params) {

            LinkedHashMap httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("token", StringUtils.getUniId() + "");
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

    /**
     * Loads the shop's HPOS devices; note that this call names the shop key "shop_id", unlike the
     * other requests.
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
                wifibean = JsonUtils.parseObject(context, result, WiFiListBean.class);
                if (wifibean == null) {
                    L.e("数据为空");
                }
            }
        }
    }


    /**
     * Opens combined payment with the raw price extras plus isQrCodeLogin and shopId, which the
     * single-method screens do not receive.
     */
    void lin_zuhe(){
        Intent in = new Intent(context, ZuHePayFirstActivity.class);
        in.putExtra("huiYuanLoginBean", huiYuanLoginBean);
        in.putExtra("selectYouHuiBean", getIntent().getSerializableExtra("selectYouHuiBean"));
        in.putExtra("dingDanXiangQingBeanSecond", getIntent().getSerializableExtra("dingDanXiangQingBeanSecond"));
        in.putExtra("dazhehoudjiaqian", getIntent().getDoubleExtra("dazhehoudjiaqian", 0.0));
        in.putExtra("youhuihoudjiaqian", getIntent().getDoubleExtra("youhuihoudjiaqian", 0.0));
        in.putExtra("vipIsLogin", getIntent().getBooleanExtra("vipIsLogin", false));
        in.putExtra("isQrCodeLogin", getIntent().getBooleanExtra("isQrCodeLogin", false));
        in.putExtra("changePrice", getIntent().getDoubleExtra("changePrice", 0.0));
        in.putExtra("haveChange", getIntent().getBooleanExtra("haveChange", false));
        in.putExtra("changePriceType", getIntent().getStringExtra("changePriceType"));
        in.putExtra("shopId", getIntent().getStringExtra("shopId"));
        in.putExtra("isMoLingSecond", getIntent().getBooleanExtra("isMoLingSecond", false));
        startActivity(in);
    }
}
