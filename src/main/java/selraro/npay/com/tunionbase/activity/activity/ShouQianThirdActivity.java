/*
 * Lets the cashier pick a payment method for what is left of a split payment once a first method
 * has covered part of the order. initView works out the remaining amount (payMoney) from the
 * intent extras and stores the first method as the first entry of zuHePayBean. It then starts the
 * pad-login and HPOS-list requests, and onResume starts the points-ratio and payment-type
 * requests. Choosing a row appends one more entry for the full remaining amount, either directly,
 * after stored-value-card verification, or via an HPOS device or a local scan. It then forwards
 * everything to ZuHePaySecondActivity and finishes this screen.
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

public class ShouQianThirdActivity extends BaseActivity {
    /**
     * Filled by PadLoginAsync and passed on as an extra; it stays null until that request returns
     * and parses.
     */
    PadLoginBean padLoginBean;
    /**
     * Created only in vaildHuiYuan; overPay dismisses it inside a try, so the null case when that
     * dialog was never shown is absorbed.
     */
    private Dialog dialog;
    @BindView(R.id.linlin)
    LinearLayout linlin;
    private String hposId = "";
    /**
     * Read from the intent in initView and read again in addItem for the stored-value-card and
     * points rows.
     */
    double changePrice;
    HuiYuanLoginBean huiYuanLoginBean;
    MaterialDialog materialDialog;
    LayoutInflater layoutInflater;
    WiFiListBean wifibean;
    /**
     * Discount and coupon prices from the intent; -1 marks a price as not applied in initView's
     * choice of base amount.
     */
    double dazhehoudjiaqian;
    double youhuihoudjiaqian;
    DingDanXiangQingBeanSecond dingDanXiangQingBeanSecond;
    private final String JIFENID = "7";
    private final String HPOS = "2";
    /**
     * The payment items to forward: initView adds the first method, and exactly one more item is
     * appended just before each forward.
     */
    ZuHePayBean zuHePayBean = new ZuHePayBean();
    /**
     * Remaining amount kept as a formatted string and parsed back to double wherever it is
     * compared or adjusted.
     */
    String payMoney = "0.00";

    JiFenBean jiFenBean = null;
    /**
     * Money value of one point; -1.00 means no points rule, and JiFenAsync overwrites it.
     */
    Double jiFenBiLv = -1.00;
    /**
     * One CheckedTextView per displayed row, in display order; used to keep a single selection and
     * by sure_btn to find the checked row.
     */
    private ArrayList<CheckedTextView> checkedTextViewArrayList = new ArrayList<>();
    /**
     * Set each time the scanner is launched so onActivityResult knows whether the scan is a member
     * QR code or an HPOS local payment.
     */
    private boolean isHuiYuanQrCode = false;

    @Override
    public int setLayout() {
        return R.layout.activity_shouqian;
    }

    @Override
    public void initView() {
        titletext.setText("选择剩余收银方式");
        tv_left.setVisibility(View.VISIBLE);
        layoutInflater = LayoutInflater.from(context);
        huiYuanLoginBean = (HuiYuanLoginBean) getIntent().getSerializableExtra("huiYuanLoginBean");
        dingDanXiangQingBeanSecond = (DingDanXiangQingBeanSecond) getIntent().getSerializableExtra("dingDanXiangQingBeanSecond");
        // getDoubleExtra falls back to 0 when an extra is missing, and 0 is not -1, so an absent
        // coupon price is still chosen below as the base amount.
        dazhehoudjiaqian = getIntent().getDoubleExtra("dazhehoudjiaqian", 0);
        youhuihoudjiaqian = getIntent().getDoubleExtra("youhuihoudjiaqian", 0);
        changePrice = getIntent().getDoubleExtra("changePrice", 0);
        // Base amount priority: the changed price when haveChange is set, else the coupon price,
        // else the discount price, else the order's total. For example, with haveChange false,
        // coupon -1 and discount 88.5, the base is 88.5.
        if (getIntent().getBooleanExtra("haveChange", false)) {
            payMoney = StringUtils.formatDecimal("" + changePrice);
        } else {
            if (youhuihoudjiaqian != -1) {
                payMoney = StringUtils.formatDecimal("" + youhuihoudjiaqian);
            } else if (dazhehoudjiaqian != -1) {
                payMoney = StringUtils.formatDecimal("" + dazhehoudjiaqian);
            } else {
                payMoney = StringUtils.formatDecimal("" + dingDanXiangQingBeanSecond.getData().getAllMoney());
            }
        }

        // Rounds down to a whole amount when isMoLingSecond is set, so 88.5 becomes 88.
        if (getIntent().getBooleanExtra("isMoLingSecond",false)){
            payMoney = StringUtils.formatDecimal(Math.floor(Double.parseDouble(payMoney)));
        }

        // Subtracts shifu, the amount the first method already covers: a base of 88 with shifu 30
        // leaves 58 to pay here.
        payMoney = StringUtils.formatDecimal(Double.parseDouble(payMoney) - getIntent().getDoubleExtra("shifu",0));

        findViewById(R.id.biaoti_tv).setVisibility(View.GONE);
        findViewById(R.id.biaoti_tv2).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.biaoti_tv2)).setText(payMoney);
        findViewById(R.id.sure_btn).setVisibility(View.VISIBLE);
        // The list is replaced, not appended to, so the first method's item built from the extras
        // is always its first entry.
        zuHePayBean.setZuHePayItemBeanList(new ArrayList<ZuHePayBean.ZuHePayItemBean>());
        ZuHePayBean.ZuHePayItemBean zuHePayItemBean = new ZuHePayBean.ZuHePayItemBean();
        zuHePayItemBean.setName(getIntent().getStringExtra("title"));
        zuHePayItemBean.setId(getIntent().getStringExtra("zhifu_attr"));
        zuHePayItemBean.setPrice(StringUtils.formatDecimal(getIntent().getDoubleExtra("shifu",0)));
        zuHePayItemBean.setZacId(getIntent().getStringExtra("zacId"));
        zuHePayItemBean.setZacnum(getIntent().getStringExtra("zacNum"));
        zuHePayBean.getZuHePayItemBeanList().add(zuHePayItemBean);
        // Both requests start once per creation; their results land in padLoginBean and wifibean,
        // which the HPOS paths read later.
        new PadLoginAsync(this).execute();
        new HposListAsync(this).execute();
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
     * Opens the HPOS picker only after HposListAsync has stored wifibean; until then it just shows
     * a loading toast.
     */
    void lin1() {
        if (wifibean == null) {
            T.showShort(context, "获取数据中");
            return;
        }
        showDialog();
    }

    private void showDialog() {
        // Back cannot close the dialog, but a touch outside it can; one row per HPOS device goes
        // into the custom view's container, followed by a local-scan row.
        materialDialog = new MaterialDialog.Builder(context)
                .cancelable(false)
                .canceledOnTouchOutside(true)
                .title("选择HPOS")
                .titleGravity(GravityEnum.CENTER)
                .titleColorRes(R.color.ziti_2)
                .customView(R.layout.shouqian_dialog_item, true)
                .build();
        LinearLayout lin = (LinearLayout) materialDialog.getCustomView().findViewById(R.id.lin);
        for (WiFiListBean.DataBean.HposBean hposBean : wifibean.getData().getHpos()) {
            addDialogItem(lin, hposBean.getTag(), hposBean.getCode(), hposBean.getLogin_action());
        }
        addDialogItemBenJi(lin);
        materialDialog.show();
    }

    /**
     * Builds one HPOS row. loginAction "0", "2" and "3" mark the device as unusable; any other
     * value dismisses the picker and pays through the device code given as id.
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
        // setClickable(false) comes after setOnClickListener because registering a listener makes
        // an Android view clickable again; the reverse order would leave offline rows tappable.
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
     * Adds the row that scans a payment code with this device's camera through ZXing's
     * IntentIntegrator using CaptureActivity; the result comes back in onActivityResult.
     */
    private void addDialogItemBenJi(LinearLayout lin) {
        View vi = layoutInflater.inflate(R.layout.shouqian_dialog_item_item, null);
        TextView tv = (TextView) vi.findViewById(R.id.tv);
        tv.setText("本机扫码");
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
                new IntentIntegrator(ShouQianThirdActivity.this).setCaptureActivity(CaptureActivity.class)
                        .setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES).setPrompt("请对准二维码").setCameraId(0).setBeepEnabled(false).setBarcodeImageEnabled(false).setOrientationLocked(false).initiateScan();//开始扫码
                // False routes the scanned code to the HPOS local-payment branch rather than
                // member login.
                isHuiYuanQrCode = false;
            }
        });
        lin.addView(vi);
    }

    @OnClick(R.id.chongzhi_btn)
    void chongzhi_btn() {
        Intent in = new Intent(this, ChuZhiKaChongZhiActivity.class);
        in.putExtra("guestId", huiYuanLoginBean.getData().getGuestId());
        in.putExtra("phone", huiYuanLoginBean.getData().getMobile());
        in.putExtra("shopId", getIntent().getStringExtra("shopId"));
        in.putExtra("balance", huiYuanLoginBean.getData().getBalance());
        startActivityForResult(in, 753);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 753 && resultCode == RESULT_OK) {
            finish();
        } else {
            try {
                IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                // null contents means the scan was cancelled
                if (result != null && result.getContents() != null) {
                    String erweima = result.getContents();
                    // With the member flag set, the code is sent as a member QR login with an
                    // empty phone; otherwise it becomes an HPOS item and is forwarded with
                    // isHposBenJi true and the code in erweima.
                    if (isHuiYuanQrCode) {
                        new HuiYuanLoginAsync(this).execute("", erweima);
                    } else {
                        ZuHePayBean.ZuHePayItemBean zuHePayItemBean = new ZuHePayBean.ZuHePayItemBean();
                        zuHePayItemBean.setName("HPOS");
                        zuHePayItemBean.setId(HPOS);
                        zuHePayItemBean.setPrice(StringUtils.formatDecimal(payMoney));
                        zuHePayItemBean.setZacId("0");
                        zuHePayItemBean.setZacnum("0");
                        zuHePayBean.getZuHePayItemBeanList().add(zuHePayItemBean);
                        Intent in = new Intent(context, ZuHePaySecondActivity.class);
                        in.putExtra("huiYuanLoginBean", getIntent().getSerializableExtra("huiYuanLoginBean"));
                        in.putExtra("selectYouHuiBean", getIntent().getSerializableExtra("selectYouHuiBean"));
                        in.putExtra("dingDanXiangQingBeanSecond", getIntent().getSerializableExtra("dingDanXiangQingBeanSecond"));
                        in.putExtra("dazhehoudjiaqian", getIntent().getDoubleExtra("dazhehoudjiaqian", 0));
                        in.putExtra("youhuihoudjiaqian", getIntent().getDoubleExtra("youhuihoudjiaqian", 0));
                        in.putExtra("vipIsLogin", getIntent().getBooleanExtra("vipIsLogin", false));
                        in.putExtra("padLoginBean", padLoginBean);
                        in.putExtra("hposDevice", "");
                        in.putExtra("changePrice", getIntent().getDoubleExtra("changePrice", 0));
                        in.putExtra("haveChange", getIntent().getBooleanExtra("haveChange", false));
                        in.putExtra("changePriceType", getIntent().getStringExtra("changePriceType"));
                        in.putExtra("zuHePayBean", zuHePayBean);
                        in.putExtra("isHposBenJi", true);
                        in.putExtra("erweima", erweima);
                        in.putExtra("isMoLingSecond",getIntent().getBooleanExtra("isMoLingSecond",false));
                        startActivity(in);
                        finish();
                    }
                }
            } catch (Exception e) {
                // Any failure while handling the result is only logged, so the screen stays open
                // with nothing appended.
                L.e(Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Same forwarding as the local-scan branch, but with the chosen HPOS device code in
     * hposDevice, isHposBenJi false and an empty erweima.
     */
    private void shouQianHposDengDai(String id) {
        ZuHePayBean.ZuHePayItemBean zuHePayItemBean = new ZuHePayBean.ZuHePayItemBean();
        zuHePayItemBean.setName("HPOS");
        zuHePayItemBean.setId(HPOS);
        zuHePayItemBean.setPrice(StringUtils.formatDecimal(payMoney));
        zuHePayItemBean.setZacId("0");
        zuHePayItemBean.setZacnum("0");
        zuHePayBean.getZuHePayItemBeanList().add(zuHePayItemBean);
        Intent in = new Intent(context, ZuHePaySecondActivity.class);
        in.putExtra("huiYuanLoginBean", getIntent().getSerializableExtra("huiYuanLoginBean"));
        in.putExtra("selectYouHuiBean", getIntent().getSerializableExtra("selectYouHuiBean"));
        in.putExtra("dingDanXiangQingBeanSecond", getIntent().getSerializableExtra("dingDanXiangQingBeanSecond"));
        in.putExtra("dazhehoudjiaqian", getIntent().getDoubleExtra("dazhehoudjiaqian", 0));
        in.putExtra("youhuihoudjiaqian", getIntent().getDoubleExtra("youhuihoudjiaqian", 0));
        in.putExtra("vipIsLogin", getIntent().getBooleanExtra("vipIsLogin", false));
        in.putExtra("padLoginBean", padLoginBean);
        in.putExtra("hposDevice", id);
        in.putExtra("changePrice", getIntent().getDoubleExtra("changePrice", 0));
        in.putExtra("haveChange", getIntent().getBooleanExtra("haveChange", false));
        in.putExtra("changePriceType", getIntent().getStringExtra("changePriceType"));
        in.putExtra("zuHePayBean", zuHePayBean);
        in.putExtra("isHposBenJi", false);
        in.putExtra("erweima", "");
        in.putExtra("isMoLingSecond",getIntent().getBooleanExtra("isMoLingSecond",false));
        startActivity(in);
        finish();
    }

    /**
     * Loads the shop's payment types and rebuilds the rows in linlin.
     */
    class ShouYingListAsync extends BaseAsyncTask {

        public ShouYingListAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            // The signature is computed over the map before "sign" is added, so every signed
            // argument must be put ahead of that step.
            httpArgs.put("empty", "");
            httpArgs.put("showScore", "1");
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchantAdd/GetPayType", httpArgs, ShouQianThirdActivity.this.context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                ShouYinFangShiBean bean = JsonUtils.parseObject(ShouQianThirdActivity.this.context, result, ShouYinFangShiBean.class);
                if (bean != null) {
                    // onResume reruns this task, so old rows and their CheckedTextViews are
                    // cleared first to avoid duplicates.
                    linlin.removeAllViews();
                    checkedTextViewArrayList.clear();
                    // Universal types come first, then custom ones, and only entries whose
                    // type_show is "1" get a row.
                    for (ShouYinFangShiBean.DataBean.UniversalBean customizeBean : bean.getData().getUniversal()) {
                        if ("1".equals(customizeBean.getType_show())) {
                            addItem(customizeBean.getType_name(), customizeBean.getType_id());
                        }
                    }
                    for (ShouYinFangShiBean.DataBean.CustomizeBean customizeBean : bean.getData().getCustomize()) {
                        if ("1".equals(customizeBean.getType_show())) {
                            addItem(customizeBean.getType_name(), customizeBean.getType_id());
                        }
                    }
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Hides the stored-value-card row when no member is logged in.
     */
    private void noChuZhiKa(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * Hides the points row when no member is logged in.
     */
    private void noJiFen(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * Greys out the points row when no points rule is set. It is made unclickable and unchecked so
     * sure_btn can never pick it, and marked activated. The label reads the same as jiFenBuZu.
     */
    private void weiSheZhiJiFen(View view, CheckedTextView checktv) {
        checktv.setTextColor(getResources().getColor(R.color.ziti_1));
        checktv.setText("积分(积分不足)");
        view.setClickable(false);
        checktv.setClickable(false);
        checktv.setChecked(false);
        checktv.setActivated(true);
    }

    /**
     * Disables the stored-value-card row in the same way when the balance is too low or cannot be
     * read.
     */
    private void chuZhiKaBuZu(View view, CheckedTextView checktv) {
        checktv.setTextColor(getResources().getColor(R.color.ziti_1));
        checktv.setText("储值卡(余额不足)");
        view.setClickable(false);
        checktv.setClickable(false);
        checktv.setChecked(false);
        checktv.setActivated(true);
    }

    /**
     * Disables the points row in the same way when the member's points cannot cover payMoney.
     */
    private void jiFenBuZu(View view, CheckedTextView checktv) {
        checktv.setTextColor(getResources().getColor(R.color.ziti_1));
        checktv.setText("积分(积分不足)");
        view.setClickable(false);
        checktv.setClickable(false);
        checktv.setChecked(false);
        checktv.setActivated(true);
    }

    /**
     * Adds one payment row. ids "1" and "6" are skipped outright, and only ids "4" and JIFENID get
     * extra handling.
     */
    private void addItem(final String name, final String id) {
        if (id.equals("1") || id.equals("6")) {
            return;
        }
        View vi = layoutInflater.inflate(R.layout.activity_shouying_fangshi_item_3, null);
        final CheckedTextView checktv = (CheckedTextView) vi.findViewById(R.id.checktv_title);
        // Single selection: tapping a label unchecks every row in the list and then checks this
        // one.
        checktv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (CheckedTextView checkedView : checkedTextViewArrayList) {
                    checkedView.setChecked(false);
                }
                checktv.setChecked(true);
            }
        });
        checktv.setText(name);
        // Row tap dispatch: HPOS opens the device picker. Id "4" opens member verification unless
        // the member logged in by QR code. Every other id pays the whole remainder at once.
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (id.equals(HPOS)) {
                    hposId = id;
                    lin1();
                } else if (id.equals("4") && !getIntent().getBooleanExtra("isQrCodeLogin", false)) {
                    vaildHuiYuan();
                } else {
                    overPay(name, id);
                }
            }
        });
        // The tag links the label to its row so sure_btn can trigger the row's click from the
        // checked label.
        checktv.setTag(vi);
        checkedTextViewArrayList.add(checktv);
        linlin.addView(vi);
        // Stored-value card: hidden without a logged-in member; otherwise the recharge button
        // appears and the label shows the balance. The row is disabled if payMoney exceeds the
        // balance or the balance fails to parse. For example, balance "50" against payMoney 58
        // disables it.
        if (id.equals("4")) {
            if (!getIntent().getBooleanExtra("vipIsLogin", false)) {
                noChuZhiKa(vi);
            } else {
                findViewById(R.id.chongzhi_btn).setVisibility(View.VISIBLE);
                youhuihoudjiaqian = getIntent().getDoubleExtra("youhuihoudjiaqian", 0);
                changePrice = getIntent().getDoubleExtra("changePrice", 0);
                try {
                    checktv.setText(name + "(" + StringUtils.formatDecimal(Double.parseDouble(huiYuanLoginBean.getData().getBalance())) + ")");
                    if (Double.parseDouble(payMoney) > Double.parseDouble(huiYuanLoginBean.getData().getBalance())) {
                        chuZhiKaBuZu(vi, checktv);
                    }
                } catch (Exception e) {
                    chuZhiKaBuZu(vi, checktv);
                }
            }
        }
        // Points: the label shows the points' money value, score times jiFenBiLv; the row is
        // disabled when that is below payMoney. For example, 1000 points at 0.01 gives 10, below
        // 58. With jiFenBiLv still -1.00 the value is -1000, so the row stays disabled.
        if (id.equals(JIFENID)) {
            // addItem uses whatever jiFenBiLv JiFenAsync has stored by the time the payment-type
            // list arrives.
            if (jiFenBiLv == -1.00) {
                weiSheZhiJiFen(vi, checktv);
            }
            if (getIntent().getBooleanExtra("vipIsLogin", false)) {
                youhuihoudjiaqian = getIntent().getDoubleExtra("youhuihoudjiaqian", 0);
                changePrice = getIntent().getDoubleExtra("changePrice", 0);
                try {
                    checktv.setText(name + "(" + StringUtils.formatDecimal(Double.parseDouble(huiYuanLoginBean.getData().getScore()) * jiFenBiLv) + ")");
                    if ((Double.parseDouble(payMoney)) > Double.parseDouble(huiYuanLoginBean.getData().getScore()) * jiFenBiLv) {
                        jiFenBuZu(vi, checktv);
                    }
                } catch (Exception e) {
                    jiFenBuZu(vi, checktv);
                }
            } else {
                // Without a logged-in member the points row is hidden.
                noJiFen(vi);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        huiYuanLoginBean = (HuiYuanLoginBean) getIntent().getSerializableExtra("huiYuanLoginBean");
        new JiFenAsync(this).execute();
        new ShouYingListAsync(this).execute();
    }

    /**
     * Fetches the shop's points rule and turns it into jiFenBiLv.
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
                jiFenBean = JsonUtils.parseObject(ShouQianThirdActivity.this.context, result, JiFenBean.class);
                if (jiFenBean != null) {
                    // Both values "0" means no rule, stored as -1.00. Otherwise the ratio is
                    // payPrice divided by payScore, so "1" over "100" gives 0.01 per point. The
                    // result is also copied to BaseApplication.jiFenBiLv.
                    if (jiFenBean.getData().getPayPrice().equals("0") && jiFenBean.getData().getPayScore().equals("0")) {
                        jiFenBiLv = -1.00;
                    } else {
                        jiFenBiLv = Double.parseDouble(jiFenBean.getData().getPayPrice()) / Double.parseDouble(jiFenBean.getData().getPayScore());
                    }
                    BaseApplication.jiFenBiLv = jiFenBiLv;
                } else {

                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Logs this pad in with its unique id as token, the shop id and devicetype "2"; the parsed
     * result is forwarded with every payment.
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
            String result = HttpsUtils.postAsyn("?r=miniapps/padlogin", httpArgs, ShouQianThirdActivity.this.context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                padLoginBean = JsonUtils.parseObject(ShouQianThirdActivity.this.context, result, PadLoginBean.class);
                if (padLoginBean == null) {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Fetches the shop's HPOS devices into wifibean, which lin1 and showDialog need before the
     * picker can open.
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
            String result = HttpsUtils.postAsyn("?r=merchant/gethpos", httpArgs, ShouQianThirdActivity.this.context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                wifibean = JsonUtils.parseObject(ShouQianThirdActivity.this.context, result, WiFiListBean.class);
                if (wifibean == null) {
                    L.e("数据为空");
                }
            }
        }
    }

    @OnClick(R.id.sure_btn)
    void sure_btn() {
        for (CheckedTextView checkedTextView : checkedTextViewArrayList) {
            if (checkedTextView.isChecked()) {
                ((View) checkedTextView.getTag()).performClick();
                break;
            }
        }
    }

    /**
     * Appends the chosen method for the full remaining amount and forwards every relevant extra
     * plus the updated zuHePayBean to ZuHePaySecondActivity. It then closes this screen, so the
     * list is never appended twice from here.
     */
    private void overPay(String name, String id) {
        ZuHePayBean.ZuHePayItemBean zuHePayItemBean = new ZuHePayBean.ZuHePayItemBean();
        zuHePayItemBean.setName(name);
        zuHePayItemBean.setId(id);
        zuHePayItemBean.setPrice(StringUtils.formatDecimal(payMoney));
        zuHePayItemBean.setZacId("0");
        zuHePayItemBean.setZacnum("0");
        zuHePayBean.getZuHePayItemBeanList().add(zuHePayItemBean);
        try {
            dialog.dismiss();
        } catch (Exception e) {

        }
        Intent in = new Intent(context, ZuHePaySecondActivity.class);
        in.putExtra("huiYuanLoginBean", getIntent().getSerializableExtra("huiYuanLoginBean"));
        in.putExtra("selectYouHuiBean", getIntent().getSerializableExtra("selectYouHuiBean"));
        in.putExtra("dingDanXiangQingBeanSecond", getIntent().getSerializableExtra("dingDanXiangQingBeanSecond"));
        in.putExtra("dazhehoudjiaqian", getIntent().getDoubleExtra("dazhehoudjiaqian", 0));
        in.putExtra("youhuihoudjiaqian", getIntent().getDoubleExtra("youhuihoudjiaqian", 0));
        in.putExtra("vipIsLogin", getIntent().getBooleanExtra("vipIsLogin", false));
        in.putExtra("padLoginBean", padLoginBean);
        in.putExtra("hposDevice", "");
        in.putExtra("changePrice", getIntent().getDoubleExtra("changePrice", 0));
        in.putExtra("haveChange", getIntent().getBooleanExtra("haveChange", false));
        in.putExtra("changePriceType", getIntent().getStringExtra("changePriceType"));
        in.putExtra("zuHePayBean", zuHePayBean);
        in.putExtra("isHposBenJi", false);
        in.putExtra("erweima", "");
        in.putExtra("isMoLingSecond",getIntent().getBooleanExtra("isMoLingSecond",false));
        startActivity(in);
        finish();
    }

    /**
     * Shows the member-verification dialog for the stored-value card. It has a QR mode
     * (erweima_lin) and an SMS-code mode (yanzheng_lin), and both skip buttons pay directly with
     * the card.
     */
    private void vaildHuiYuan() {
        View vi = layoutInflater.inflate(R.layout.dialog_vaild_huiyuan, null);
        TextView queren_btn = (TextView) vi.findViewById(R.id.queren_btn);
        final TextView btn1 = (TextView) vi.findViewById(R.id.btn1);
        final TextView btn2 = (TextView) vi.findViewById(R.id.btn2);
        final LinearLayout erweima_lin = (LinearLayout) vi.findViewById(R.id.erweima_lin);
        final LinearLayout yanzheng_lin = (LinearLayout) vi.findViewById(R.id.yanzheng_lin);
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
                overPay("储值卡", "4");
            }
        });
        tiaoguo_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overPay("储值卡", "4");
            }
        });
        // Ticks once per second after a one-second delay, on the UI thread. While yanzheng_btn
        // shows a number it counts down, for example "60" to "59", and after "0" it shows the
        // request label again. The timer is cancelled when the dialog is dismissed.
        final Timer timer = new Timer();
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
        // Switches to QR mode: highlights btn1, clears the code boxes, hides the keyboard and
        // empties the hidden input.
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
        // Switches to SMS-code mode and opens the keyboard on the hidden input that feeds the four
        // boxes.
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
        // Touching the box area reopens the keyboard; returning false lets the touch continue to
        // normal handling.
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
            public void afterTextChanged(Editable s) {
                // Digit k is read from strs[k], so strs[0] is always a leading empty element.
                // For example, "1234" becomes ["", "1", "2", "3", "4"],
                // length 5. Empty input becomes [""], length 1, which blanks all four boxes and
                // marks num1 as the active one.
                String str = s.toString();
                String[] strs = new String[str.length() + 1];
                strs[0] = "";
                for (int k = 0; k < str.length(); k++) {
                    strs[k + 1] = String.valueOf(str.charAt(k));
                }
                // Each filled box passes the active state to the next. For "12", num1 shows "1",
                // num2 shows "2" and num3 is active. Characters beyond the fourth are not shown.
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
        // Starts the countdown at 60, which the timer then decrements, and requests an SMS code
        // for the member's phone.
        yanzheng_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yanzheng_btn.setText("60");
                new VerifyAsync(ShouQianThirdActivity.this).execute(phone_tv.getText().toString());
            }
        });
        // Confirming needs a started countdown, meaning the button no longer shows the request
        // label, and at least four entered characters before the code is checked on the server.
        queren_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (yanzheng_btn.getText().toString().equals("获取验证码")) {
                    T.showShort(context, "请先获取验证码");
                } else {
                    if (erweima_ed.getText().toString().length() < 4) {
                        T.showShort(context, "请输入验证码");
                    } else {
                        new CheckVerifyAsync(ShouQianThirdActivity.this).execute(phone_tv.getText().toString(), erweima_ed.getText().toString());
                    }
                }
            }
        });
        // Scans the member's QR code; the flag is set to true so the result goes to
        // HuiYuanLoginAsync. Dismissing the dialog also stops the timer.
        benji_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new IntentIntegrator(ShouQianThirdActivity.this).setCaptureActivity(CaptureActivity.class)
                        .setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES).setPrompt("请对准二维码").setCameraId(0).setBeepEnabled(false).setBarcodeImageEnabled(false).setOrientationLocked(false).initiateScan();//开始扫码
                isHuiYuanQrCode = true;
                dialog.dismiss();
            }
        });
        // The dialog opens in QR mode.
        btn1.setActivated(true);
        btn1.setTextColor(getResources().getColor(R.color.tab_yellow));
        btn2.setActivated(false);
        btn2.setTextColor(getResources().getColor(R.color.ziti_2));
        dialog = new Dialog(context, R.style.ChangePriceDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(vi);
        dialog.show();
        // Cancelling on dismiss stops the countdown from ticking after the dialog is gone.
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
     * Checks the SMS code; a non-null parse of the reply pays the remainder with the stored-value
     * card.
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
            NoDataBean noDataBean = JsonUtils.parseObject(ShouQianThirdActivity.this, result, NoDataBean.class);
            if (noDataBean != null) {
                overPay("储值卡", "4");
            } else {
                L.e("数据为空");
            }
        }
    }

    /**
     * Logs a member in by scanned QR code. It pays with the stored-value card only when the
     * reply's needBullet is "0" and its mobile equals the member already on this screen; otherwise
     * it shows a toast.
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
            HuiYuanLoginBean huiYuanLoginBean = JsonUtils.parseObject(ShouQianThirdActivity.this.context, result, HuiYuanLoginBean.class);
            if (huiYuanLoginBean != null) {
                if ("0".equals(huiYuanLoginBean.getData().getNeedBullet())) {
                    if (huiYuanLoginBean.getData().getMobile().equals(ShouQianThirdActivity.this.huiYuanLoginBean.getData().getMobile())) {
                        overPay("储值卡", "4");
                    } else {
                        T.showShort(ShouQianThirdActivity.this.context, "手机号与会员卡不匹配");
                    }
                } else {
                    T.showShort(ShouQianThirdActivity.this.context, "不是会员");
                }
            }
        }
    }

    /**
     * Asks the server to send an SMS code to the given phone; the reply is only logged, since
     * AfterTask does nothing.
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
}
