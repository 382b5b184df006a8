/*
 * Collects the remaining amount of a split (combined) payment for an order, after a first payment
 * method has already covered part of it. It computes the amount still owed from the launching
 * intent, shows it, and fetches the shop's payment types, points ratio, HPOS devices and pad login
 * data with async requests. Each row, dialog or scan result ends in one path: a second payment
 * item is appended to zuHePayBean and most incoming extras are forwarded to
 * ZuHePaySecondDianDanActivity. That screen is then started and this one finishes. Stored-card
 * payment can first require member verification by QR scan or SMS code.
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
import selraro.npay.com.tunionbase.activity.bean.GusetIdBean;
import selraro.npay.com.tunionbase.activity.bean.HuiYuanLoginBean;
import selraro.npay.com.tunionbase.activity.bean.JiFenBean;
import selraro.npay.com.tunionbase.activity.bean.NoDataBean;
import selraro.npay.com.tunionbase.activity.bean.PadLoginBean;
import selraro.npay.com.tunionbase.activity.bean.PointIdBean;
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
 * Screen for choosing how to pay the rest of an order; its fields are filled partly from the
 * intent in initView and partly by the async task callbacks.
 */
public class DianDanFourActivity extends BaseActivity {
    @BindView(R.id.linlin)
    LinearLayout linlin;

    DingDanXiangQingBeanSecond dingDanXiangQingBeanSecond;
    HuiYuanLoginBean huiYuanLoginBean;

    /**
     * Amounts read from the intent in initView. The value -1 means "not set" for the discounted
     * and coupon prices when choosing payMoney.
     */
    double youhuihoudjiaqian;
    double dazhehoudjiaqian;
    double changePrice;
    PadLoginBean padLoginBean;


    LayoutInflater layoutInflater;
    /**
     * Payment type id treated as points payment in addItem.
     */
    private final String JIFENID = "7";
    private final String HPOS = "2";

    String guestId = "";
    String pointId = "";
    String renshu = "";
    private String hposId = "";

    /**
     * Amount still owed, kept as a formatted string. It is parsed back with Double.parseDouble
     * wherever it is compared or re-formatted.
     */
    String payMoney = "0.00";
    /**
     * Starts with the already-paid item added in initView. Each exit path appends one more item
     * for payMoney before the bean is forwarded.
     */
    ZuHePayBean zuHePayBean = new ZuHePayBean();

    JiFenBean jiFenBean = null;
    /**
     * Points-to-money ratio. It stays at -1.0 until JiFenAsync parses a ratio, and JiFenAsync sets
     * it back to -1 when the shop's ratio is 0/0.
     */
    Double jiFenBiLv = -1.0;

    MaterialDialog materialDialog;
    /**
     * HPOS device list parsed by HposListAsync. It is null until that response arrives, which is
     * what lin1 checks.
     */
    WiFiListBean bean;

    /**
     * Opens the HPOS picker only once the device list has loaded; otherwise it just shows a
     * "loading" toast and the user must tap again.
     */
    void lin1() {
        if (bean == null) {
            T.showShort(context, "获取数据中");
        } else {
            showDialog();
        }
    }

    /**
     * Opens stored-card recharge for the logged-in member with request code 753. onActivityResult
     * finishes this screen when that returns RESULT_OK. Assumes huiYuanLoginBean is non-null,
     * which holds because the button is only made visible for a logged-in member.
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
     * The confirm button replays the click of the row whose check box is ticked. addItem stores
     * each row view as its CheckedTextView's tag. Only the first checked entry is used, and
     * nothing happens if none is checked.
     */
    @OnClick(R.id.sure_btn)
    void sure_btn() {
        for (CheckedTextView checkedTextView : checkedTextViewArrayList) {
            if (checkedTextView.isChecked()) {
                ((View) checkedTextView.getTag()).performClick();
                break;
            }
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_shouqian;
    }

    @Override
    public void initView() {
        titletext.setText("选择剩余支付方式");
        tv_left.setVisibility(View.VISIBLE);
        layoutInflater = LayoutInflater.from(context);
        renshu = getIntent().getStringExtra("renshu");
        // These requests are fired without waiting. Their callbacks fill guestId and pointId
        // later, and the choice of endpoint depends on the isWaiMai extra.
        new GuestIdAsync(this).execute();

        if (getIntent().getBooleanExtra("isWaiMai", false)) {
            new PointId2Async(this).execute();
        } else {
            new PointIdAsync(this).execute();
        }
        huiYuanLoginBean = (HuiYuanLoginBean) getIntent().getSerializableExtra("huiYuanLoginBean");
        dingDanXiangQingBeanSecond = (DingDanXiangQingBeanSecond) getIntent().getSerializableExtra("dingDanXiangQingBeanSecond");
        dazhehoudjiaqian = getIntent().getDoubleExtra("dazhehoudjiaqian", 0);
        youhuihoudjiaqian = getIntent().getDoubleExtra("youhuihoudjiaqian", 0);
        changePrice = getIntent().getDoubleExtra("changePrice", 0.00);
        // Picks the base amount in priority order: changed price, coupon price, discounted price,
        // then the order total. Example: haveChange false, youhuihoudjiaqian -1, dazhehoudjiaqian
        // 88.5 gives 88.5. An absent coupon extra defaults to 0, which is not -1, so the amount
        // becomes 0.
        if (getIntent().getBooleanExtra("haveChange", false)) {
            payMoney = StringUtils.formatDecimal("" + changePrice);
        } else if (youhuihoudjiaqian != -1) {//有优惠金额
            payMoney = StringUtils.formatDecimal("" + youhuihoudjiaqian);
        } else {//无优惠金额
            if (dazhehoudjiaqian != -1) {//有打折金额
                payMoney = StringUtils.formatDecimal("" + dazhehoudjiaqian);
            } else {//无打折金额
                payMoney = StringUtils.formatDecimal("" + dingDanXiangQingBeanSecond.getData().getAllMoney());
            }
        }
        // Rounding down ("moling") drops the fractional part. Example: 88.5 becomes 88.
        if (getIntent().getBooleanExtra("isMoLingSecond", false)) {
            payMoney = StringUtils.formatDecimal(Math.floor(Double.parseDouble(payMoney)));
        }
        // Subtracts what the first method already paid ("shifu"). Example: 88 - 30 leaves 58 owed.
        payMoney = StringUtils.formatDecimal(Double.parseDouble(payMoney) - getIntent().getDoubleExtra("shifu", 0));

        findViewById(R.id.biaoti_tv).setVisibility(View.GONE);
        findViewById(R.id.biaoti_tv2).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.biaoti_tv2)).setText(payMoney);
        findViewById(R.id.sure_btn).setVisibility(View.VISIBLE);
        // Records the first, already-chosen payment (name, type id, paid amount and the zac
        // fields) as the first entry of the combined payment.
        zuHePayBean.setZuHePayItemBeanList(new ArrayList<>());
        ZuHePayBean.ZuHePayItemBean zuHePayItemBean = new ZuHePayBean.ZuHePayItemBean();
        zuHePayItemBean.setName(getIntent().getStringExtra("title"));
        zuHePayItemBean.setId(getIntent().getStringExtra("zhifu_attr"));
        zuHePayItemBean.setPrice(StringUtils.formatDecimal(getIntent().getDoubleExtra("shifu", 0)));
        zuHePayItemBean.setZacId(getIntent().getStringExtra("zacId"));
        zuHePayItemBean.setZacnum(getIntent().getStringExtra("zacNum"));
        zuHePayBean.getZuHePayItemBeanList().add(zuHePayItemBean);
        // padLoginBean and the HPOS list arrive asynchronously. Until then, forwarding passes null
        // and the HPOS row only toasts.
        new PadLoginAsync(this).execute();
        new HposListAsync(this).execute();
    }

    /**
     * Hides the stored-card row when no member is logged in.
     */
    private void noChuZhiKa(View view) {
        view.setVisibility(View.GONE);
    }

    private void noJiFen(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * Greys out the points row and makes it unclickable when no ratio is configured. If a member
     * is logged in, addItem later overwrites the label text.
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
     * Marks the stored-card row as insufficient: text greyed, unchecked, and both the row and the
     * check box made unclickable, so a tap cannot select it.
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
     * Same disabling as chuZhiKaBuZu, applied to the points row when the converted points value is
     * below the amount owed.
     */
    private void jiFenBuZu(View view, CheckedTextView checktv) {
        checktv.setTextColor(getResources().getColor(R.color.ziti_1));
        checktv.setText("积分(积分不足)");
        view.setClickable(false);
        checktv.setClickable(false);
        checktv.setChecked(false);
        checktv.setActivated(true);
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
     * Builds the HPOS picker. There is one entry per device from the HPOS list, followed by a
     * final entry for scanning on this device.
     */
    private void showDialog() {
        materialDialog = new MaterialDialog.Builder(context)
                .cancelable(false)//不可取消
                .canceledOnTouchOutside(true)//点击对话框以外区域可取消
                .title("选择HPOS")
                .titleGravity(GravityEnum.CENTER)//标题居中
                .titleColorRes(R.color.ziti_2)
                .customView(R.layout.shouqian_dialog_item, true).build();
        LinearLayout lin = materialDialog.getCustomView().findViewById(R.id.lin);
        for (WiFiListBean.DataBean.HposBean hposBean : bean.getData().getHpos()) {
            addDialogItem(lin, hposBean.getTag(), hposBean.getCode(), hposBean.getLogin_action());
        }
        addDialogItemBenJi(lin);
        materialDialog.show();
    }

    /**
     * A device with login_action "0", "2" or "3" is shown greyed with an offline suffix and only
     * toasts when clicked. Any other value dismisses the picker and pays through that device's
     * code.
     */
    private void addDialogItem(LinearLayout lin, String name, String id, String loginAction) {
        View vi = layoutInflater.inflate(R.layout.shouqian_dialog_item_item, null);
        TextView tv = vi.findViewById(R.id.tv);
        tv.setText(name);
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginAction.equals("0")) {//未登录
                    T.showShort(context, "HPOS未登录");
                } else if (loginAction.equals("2")) {//离线
                    T.showShort(context, "HPOS离线");
                } else if (loginAction.equals("3")) {
                    T.showShort(context, "HPOS离线");
                } else {
                    materialDialog.dismiss();
                    shouQianHposDengDai(id);
                }
            }
        });
        // The row's listener was set above, so setClickable(false) here takes effect after it, and
        // the offline states are not tappable.
        if (loginAction.equals("0")) {//未登录
            tv.setText(name + "(离线)");
            tv.setTextColor(Color.parseColor("#d5d5d5"));
            vi.setClickable(false);
        }
        if (loginAction.equals("2")) {//离线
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
     * Adds the "scan on this device" entry. It starts the embedded ZXing scanner, and the result
     * is handled in onActivityResult as an HPOS payment.
     */
    private void addDialogItemBenJi(LinearLayout lin) {
        View vi = layoutInflater.inflate(R.layout.shouqian_dialog_item_item, null);
        TextView tv = vi.findViewById(R.id.tv);
        tv.setText("本机扫码");
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
                new IntentIntegrator(DianDanFourActivity.this).setCaptureActivity(CaptureActivity.class)
                        .setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                        .setPrompt("请对准二维码")
                        .setCameraId(0)
                        .setBeepEnabled(false)
                        .setBarcodeImageEnabled(false)
                        .setOrientationLocked(false)
                        .initiateScan();
                // Marks the coming scan as a payment code rather than a member QR.
                // onActivityResult reads this flag when the scanner returns.
                isHuiYuanQrCode = false;
            }
        });
        lin.addView(vi);
    }

    /**
     * Appends an HPOS item for the full remaining amount and hands off to
     * ZuHePaySecondDianDanActivity with the chosen device code. isHposBenJi is false and the
     * scanned code is empty.
     */
    private void shouQianHposDengDai(String id) {
        ZuHePayBean.ZuHePayItemBean zuHePayItemBean = new ZuHePayBean.ZuHePayItemBean();
        zuHePayItemBean.setName("HPOS");
        // "2" is the HPOS payment type id, matching the id check in addItem.
        zuHePayItemBean.setId("2");
        zuHePayItemBean.setPrice(StringUtils.formatDecimal(payMoney));
        zuHePayItemBean.setZacId("0");
        zuHePayItemBean.setZacnum("0");
        zuHePayBean.getZuHePayItemBeanList().add(zuHePayItemBean);

        Intent in = new Intent(context, ZuHePaySecondDianDanActivity.class);
        in.putExtra("huiYuanLoginBean", getIntent().getSerializableExtra("huiYuanLoginBean"));
        in.putExtra("selectYouHuiBean", getIntent().getSerializableExtra("selectYouHuiBean"));
        in.putExtra("dingDanXiangQingBeanSecond", getIntent().getSerializableExtra("dingDanXiangQingBeanSecond"));
        in.putExtra("dazhehoudjiaqian", getIntent().getDoubleExtra("dazhehoudjiaqian", 0));
        in.putExtra("youhuihoudjiaqian", getIntent().getDoubleExtra("youhuihoudjiaqian", 0));
        in.putExtra("vipIsLogin", getIntent().getBooleanExtra("vipIsLogin", false));
        in.putExtra("padLoginBean", padLoginBean);
        in.putExtra("hposDevice", id);
        in.putExtra("changePrice", getIntent().getDoubleExtra("changePrice", 0.00));
        in.putExtra("haveChange", getIntent().getBooleanExtra("haveChange", false));
        in.putExtra("changePriceType", getIntent().getStringExtra("changePriceType"));


        in.putExtra("zuHePayBean", zuHePayBean);
        in.putExtra("pointId", getIntent().getStringExtra("pointId"));
        // A logged-in member's own guestId takes precedence over the guestId extra passed in.
        if (getIntent().getBooleanExtra("vipIsLogin", false)) {
            in.putExtra("guestId", huiYuanLoginBean.getData().getGuestId());
        } else {
            in.putExtra("guestId", getIntent().getStringExtra("guestId"));
        }
        in.putExtra("renshu", getIntent().getStringExtra("renshu"));
        in.putExtra("shopId", getIntent().getStringExtra("shopId"));
        in.putExtra("fenshu", getIntent().getStringExtra("fenshu"));
        in.putExtra("isHposBenJi", false);
        in.putExtra("erweima", "");
        in.putExtra("isMoLingSecond", getIntent().getBooleanExtra("isMoLingSecond", false));
        in.putExtra("isTakeOut", getIntent().getStringExtra("isTakeOut"));
        in.putExtra("isWaiMai", getIntent().getBooleanExtra("isWaiMai", false));
        in.putExtra("allMoneyFirst", getIntent().getDoubleExtra("allMoneyFirst", 0.00));
        startActivity(in);
        finish();
    }

    /**
     * Set just before a scan is launched so onActivityResult can tell a member-login QR (true)
     * from a local HPOS payment code (false).
     */
    private boolean isHuiYuanQrCode = false;

    /**
     * Handles two kinds of results: a successful recharge (request 753) closes the screen.
     * Anything else is passed to the ZXing parser, which returns null for request codes that are
     * not its own. Exceptions are only logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 753 && resultCode == RESULT_OK) {
            finish();
        } else {
            try {
                final IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                if (result != null && result.getContents() != null) {
                    String erweima = result.getContents();
                    // A member QR goes to the login endpoint with an empty phone. A payment code
                    // becomes an HPOS item paid on this device.
                    if (isHuiYuanQrCode) {
                        new HuiYuanLoginAsync(this).execute("", erweima);
                    } else {
                        ZuHePayBean.ZuHePayItemBean zuHePayItemBean = new ZuHePayBean.ZuHePayItemBean();
                        zuHePayItemBean.setName("HPOS");
                        zuHePayItemBean.setId("2");
                        zuHePayItemBean.setPrice(StringUtils.formatDecimal(payMoney));
                        zuHePayItemBean.setZacId("0");
                        zuHePayItemBean.setZacnum("0");
                        zuHePayBean.getZuHePayItemBeanList().add(zuHePayItemBean);
                        Intent in = new Intent(context, ZuHePaySecondDianDanActivity.class);
                        in.putExtra("huiYuanLoginBean", getIntent().getSerializableExtra("huiYuanLoginBean"));
                        in.putExtra("selectYouHuiBean", getIntent().getSerializableExtra("selectYouHuiBean"));
                        in.putExtra("dingDanXiangQingBeanSecond", getIntent().getSerializableExtra("dingDanXiangQingBeanSecond"));
                        in.putExtra("dazhehoudjiaqian", getIntent().getDoubleExtra("dazhehoudjiaqian", 0));
                        in.putExtra("youhuihoudjiaqian", getIntent().getDoubleExtra("youhuihoudjiaqian", 0));
                        in.putExtra("vipIsLogin", getIntent().getBooleanExtra("vipIsLogin", false));
                        in.putExtra("padLoginBean", padLoginBean);
                        // The local-scan branch uses the fixed device code "001", sets isHposBenJi
                        // to true and forwards the scanned code as erweima. Everything else
                        // mirrors shouQianHposDengDai.
                        in.putExtra("hposDevice", "001");
                        in.putExtra("changePrice", getIntent().getDoubleExtra("changePrice", 0.00));
                        in.putExtra("haveChange", getIntent().getBooleanExtra("haveChange", false));
                        in.putExtra("changePriceType", getIntent().getStringExtra("changePriceType"));


                        in.putExtra("zuHePayBean", zuHePayBean);
                        in.putExtra("pointId", getIntent().getStringExtra("pointId"));
                        if (getIntent().getBooleanExtra("vipIsLogin", false)) {
                            in.putExtra("guestId", huiYuanLoginBean.getData().getGuestId());
                        } else {
                            in.putExtra("guestId", getIntent().getStringExtra("guestId"));
                        }
                        in.putExtra("renshu", getIntent().getStringExtra("renshu"));
                        in.putExtra("shopId", getIntent().getStringExtra("shopId"));
                        in.putExtra("fenshu", getIntent().getStringExtra("fenshu"));
                        in.putExtra("isHposBenJi", true);
                        in.putExtra("erweima", erweima);
                        in.putExtra("isMoLingSecond", getIntent().getBooleanExtra("isMoLingSecond", false));
                        in.putExtra("isTakeOut", getIntent().getStringExtra("isTakeOut"));
                        in.putExtra("isWaiMai", getIntent().getBooleanExtra("isWaiMai", false));
                        in.putExtra("allMoneyFirst", getIntent().getDoubleExtra("allMoneyFirst", 0.00));
                        startActivity(in);
                        finish();
                    }
                }
            } catch (Exception e) {
                L.e(Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Reloads the member from the intent and refetches the points ratio and payment types on every
     * resume. The payment list is therefore rebuilt after returning from recharge or scanning.
     */
    @Override
    protected void onResume() {
        super.onResume();

        huiYuanLoginBean = (HuiYuanLoginBean) getIntent().getSerializableExtra("huiYuanLoginBean");
        new JiFenAsync(this).execute();
        new ShouYingListAsync(this).execute();
    }

    /**
     * Check boxes of the rows currently shown, used for single selection and by sure_btn. It is
     * cleared together with linlin before each rebuild.
     */
    private ArrayList<CheckedTextView> checkedTextViewArrayList = new ArrayList<>();

    /**
     * Adds one payment-type row to linlin, wiring selection, the pay action, and the balance or
     * points availability checks.
     */
    private void addItem(String name, String id) {
        // Type ids "1" and "6" produce no row.
        if (id.equals("1")) {//类型1、6不在此列出
        } else if (id.equals("6")) {
        } else {
            View vi = layoutInflater.inflate(R.layout.activity_shouying_fangshi_item_3, null);
            CheckedTextView checktv = vi.findViewById(R.id.checktv_title);
            // Makes the check boxes behave as a single-choice group: every box is cleared, then
            // the tapped one is checked.
            checktv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (CheckedTextView checkedTextView : checkedTextViewArrayList) {
                        checkedTextView.setChecked(false);
                    }
                    checktv.setChecked(true);
                }
            });
            checktv.setText(name);
            // Row click chooses the flow: HPOS opens the device picker. A stored card needs member
            // verification unless the member logged in by QR code. Every other type pays the full
            // remainder at once.
            vi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (id.equals("2")) {//hpos
                        hposId = id;
                        lin1();
                    } else if (id.equals("4") && !getIntent().getBooleanExtra("isQrCodeLogin", false)) {//储值卡
                        vaildHuiYuan();
                    } else {
                        overPay(name, id);
                    }
                }
            });
            // The row view is kept as the tag so sure_btn can trigger this same click handler.
            checktv.setTag(vi);
            checkedTextViewArrayList.add(checktv);
            linlin.addView(vi);

            // The stored-card row is only shown for a logged-in member, together with the recharge
            // button.
            if (id.equals("4")) {//储值卡
                if (!getIntent().getBooleanExtra("vipIsLogin", false)) {
                    noChuZhiKa(vi);//未登录会员
                } else {
                    findViewById(R.id.chongzhi_btn).setVisibility(View.VISIBLE);
                    youhuihoudjiaqian = getIntent().getDoubleExtra("youhuihoudjiaqian", 0);
                    changePrice = getIntent().getDoubleExtra("changePrice", 0.00);

                    try {
                        // Shows the balance next to the name. Example: balance "50" and payMoney
                        // "58.00" gives 58 > 50, so the row is disabled. An unparsable or missing
                        // balance also disables it through the catch.
                        checktv.setText(name + "(" + StringUtils.formatDecimal(Double.parseDouble(huiYuanLoginBean.getData().getBalance())) + ")");
                        if (Double.parseDouble(payMoney) > Double.parseDouble(huiYuanLoginBean.getData().getBalance())) {
                            chuZhiKaBuZu(vi, checktv);
                        }
                    } catch (Exception e) {
                        chuZhiKaBuZu(vi, checktv);
                    }
                }
            }

            //积分
            if (id.equals(JIFENID)) {
                // This reads jiFenBiLv as set so far by JiFenAsync. If the payment list arrives
                // first on the initial load, the value is still -1.
                if (jiFenBiLv == -1) {//未设置积分兑换比例
                    weiSheZhiJiFen(vi, checktv);
                }
                if (!getIntent().getBooleanExtra("vipIsLogin", false)) {
                    noJiFen(vi);//未登录会员
                } else {
                    youhuihoudjiaqian = getIntent().getDoubleExtra("youhuihoudjiaqian", 0);
                    changePrice = getIntent().getDoubleExtra("changePrice", 0.00);
                    try {
                        // Converts points to money with the ratio. Example: ratio 0.01 and score
                        // "3000" shows 30.00; with 58.00 owed, the row is disabled.
                        checktv.setText(name + "(" + StringUtils.formatDecimal(Double.parseDouble(huiYuanLoginBean.getData().getScore()) * jiFenBiLv) + ")");
                        if (Double.parseDouble(payMoney) > Double.parseDouble(huiYuanLoginBean.getData().getScore()) * jiFenBiLv) {
                            jiFenBuZu(vi, checktv);
                        }
                    } catch (Exception e) {
                        jiFenBuZu(vi, checktv);
                    }
                }
            }
        }
    }

    /**
     * Created only by vaildHuiYuan; it stays null until that dialog has been shown once.
     */
    private Dialog dialog;

    /**
     * Final hand-off for a non-HPOS method: appends an item for the full remaining amount and
     * opens the next screen with hposDevice "". The dismiss is wrapped because dialog can be null
     * when this is reached straight from a row.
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

        Intent in = new Intent(context, ZuHePaySecondDianDanActivity.class);
        in.putExtra("huiYuanLoginBean", getIntent().getSerializableExtra("huiYuanLoginBean"));
        in.putExtra("selectYouHuiBean", getIntent().getSerializableExtra("selectYouHuiBean"));
        in.putExtra("dingDanXiangQingBeanSecond", getIntent().getSerializableExtra("dingDanXiangQingBeanSecond"));
        in.putExtra("dazhehoudjiaqian", getIntent().getDoubleExtra("dazhehoudjiaqian", 0));
        in.putExtra("youhuihoudjiaqian", getIntent().getDoubleExtra("youhuihoudjiaqian", 0));
        in.putExtra("vipIsLogin", getIntent().getBooleanExtra("vipIsLogin", false));
        in.putExtra("padLoginBean", padLoginBean);
        in.putExtra("hposDevice", "");
        in.putExtra("changePrice", getIntent().getDoubleExtra("changePrice", 0.00));
        in.putExtra("haveChange", getIntent().getBooleanExtra("haveChange", false));
        in.putExtra("changePriceType", getIntent().getStringExtra("changePriceType"));


        in.putExtra("zuHePayBean", zuHePayBean);
        in.putExtra("pointId", getIntent().getStringExtra("pointId"));
        if (getIntent().getBooleanExtra("vipIsLogin", false)) {
            in.putExtra("guestId", huiYuanLoginBean.getData().getGuestId());
        } else {
            in.putExtra("guestId", getIntent().getStringExtra("guestId"));
        }
        in.putExtra("renshu", getIntent().getStringExtra("renshu"));
        in.putExtra("shopId", getIntent().getStringExtra("shopId"));
        in.putExtra("fenshu", getIntent().getStringExtra("fenshu"));
        in.putExtra("isHposBenJi", false);
        in.putExtra("erweima", "");
        in.putExtra("isMoLingSecond", getIntent().getBooleanExtra("isMoLingSecond", false));
        in.putExtra("isTakeOut", getIntent().getStringExtra("isTakeOut"));
        in.putExtra("isWaiMai", getIntent().getBooleanExtra("isWaiMai", false));
        in.putExtra("allMoneyFirst", getIntent().getDoubleExtra("allMoneyFirst", 0.00));
        startActivity(in);
        finish();
    }

    /**
     * Builds the member check shown before a stored-card payment, with two tabs: scanning the
     * member's QR or an SMS code sent to the member's phone. Either the skip buttons or a
     * successful check leads to overPay with type "4".
     */
    private void vaildHuiYuan() {
        View vi = layoutInflater.inflate(R.layout.dialog_vaild_huiyuan, null);
        TextView queren_btn = vi.findViewById(R.id.queren_btn);
        TextView btn1 = vi.findViewById(R.id.btn1);
        TextView btn2 = vi.findViewById(R.id.btn2);
        LinearLayout erweima_lin = vi.findViewById(R.id.erweima_lin);
        LinearLayout yanzheng_lin = vi.findViewById(R.id.yanzheng_lin);
        TextView phone_tv = vi.findViewById(R.id.phone_tv);
        TextView yanzheng_btn = vi.findViewById(R.id.yanzheng_btn);
        TextView num1 = vi.findViewById(R.id.num1);
        TextView num2 = vi.findViewById(R.id.num2);
        TextView num3 = vi.findViewById(R.id.num3);
        TextView num4 = vi.findViewById(R.id.num4);
        EditText erweima_ed = vi.findViewById(R.id.erweima_ed);
        LinearLayout ed_lin = vi.findViewById(R.id.ed_lin);
        TextView benji_btn = vi.findViewById(R.id.benji_btn);
        TextView tiaoguo_btn1 = vi.findViewById(R.id.tiaoguo_btn1);
        TextView tiaoguo_btn2 = vi.findViewById(R.id.tiaoguo_btn2);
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
        // Countdown for the SMS button. It ticks every second after a one-second delay on the UI
        // thread and only counts while the label is a number. Example: after a tap sets "60", it
        // shows 59 down to 0, and the next tick restores the label. It is cancelled when the
        // dialog is dismissed.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!yanzheng_btn.getText().toString().equals("获取验证码")) {
                            int count = Integer.parseInt(yanzheng_btn.getText().toString()) - 1;
                            if (count >= 0) {
                                yanzheng_btn.setText("" + count);
                            } else {
                                yanzheng_btn.setText("获取验证码");
                            }
                        }
                    }
                });
            }
        }, 1000, 1000);
        phone_tv.setText(huiYuanLoginBean.getData().getMobile());
        // QR tab: shows the scan area, clears the four digit boxes and the hidden input, and
        // closes the keyboard.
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
        // SMS tab: shows the code area and opens the keyboard on the hidden input that feeds the
        // four digit boxes.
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
        // Touching the digit area reopens the keyboard for the hidden input. Returning false lets
        // the touch continue to other handlers.
        ed_lin.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                KeyBoardUtils.openKeybord(erweima_ed, context);
                return false;
            }
        });
        // Mirrors the hidden input into four single-character boxes. The activated box marks the
        // next one to be filled.
        erweima_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The leading space makes strs[0] a placeholder so strs[1..4] are the first four
                // characters. Example: "12" gives [" ","1","2"]: num1 shows 1, num2 shows 2, and
                // num3 is activated. Empty input gives length 1 and clears all boxes.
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
        // Starts the 60-second countdown immediately and requests an SMS code for the displayed
        // mobile. The countdown does not depend on the response.
        yanzheng_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yanzheng_btn.setText("60");
                new VerifyAsync(DianDanFourActivity.this).execute(phone_tv.getText().toString());
            }
        });
        // Requires that a code was requested (the label is not the default) and that at least four
        // characters were typed before checking the code on the server.
        queren_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (yanzheng_btn.getText().toString().equals("获取验证码")) {
                    T.showShort(context, "请先获取验证码");
                } else if (erweima_ed.getText().toString().length() < 4) {
                    T.showShort(context, "请输入验证码");
                } else {
                    new CheckVerifyAsync(DianDanFourActivity.this).execute(phone_tv.getText().toString(), erweima_ed.getText().toString());
                }
            }
        });
        // Starts a member QR scan. The flag routes the result to HuiYuanLoginAsync, and the dialog
        // is dismissed, which also stops the countdown.
        benji_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new IntentIntegrator(DianDanFourActivity.this).setCaptureActivity(CaptureActivity.class)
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

        // The QR tab is selected when the dialog opens.
        btn1.setActivated(true);
        btn1.setTextColor(getResources().getColor(R.color.tab_yellow));
        btn2.setActivated(false);
        btn2.setTextColor(getResources().getColor(R.color.ziti_2));


        dialog = new Dialog(context, R.style.ChangePriceDialog);
        dialog.setCanceledOnTouchOutside(true);// 点击外部区域关闭
        dialog.setContentView(vi);
        dialog.show();
        // The listener is attached after show(), and dismissal by any means cancels the countdown
        // timer.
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
     * Logs in a member by phone or QR code and only proceeds to stored-card payment if that member
     * is the one already logged in.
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
            // The signature is computed over the parameters added so far. It must come after all
            // of them and before "sign" itself is added, as in every request in this class.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=miniapps/loginPad", httpArgs, getApplicationContext());
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            HuiYuanLoginBean loginBean = JsonUtils.parseObject(DianDanFourActivity.this.context, result, HuiYuanLoginBean.class);
            if (loginBean != null) {
                // needBullet "0" is treated as a member. Example: the scanned member's mobile must
                // equal huiYuanLoginBean's mobile, otherwise a mismatch toast is shown and nothing
                // is paid.
                if ("0".equals(loginBean.getData().getNeedBullet())) {
                    if (loginBean.getData().getMobile().equals(huiYuanLoginBean.getData().getMobile())) {
                        overPay("储值卡", "4");
                    } else {
                        T.showShort(DianDanFourActivity.this.context, "手机号与会员卡不匹配");
                    }
                } else {
                    T.showShort(DianDanFourActivity.this.context, "不是会员");
                }
            }
        }
    }

    /**
     * Checks the typed SMS code for the mobile. Whenever JsonUtils.parseObject yields a bean, the
     * stored-card payment goes ahead.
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
            NoDataBean noDataBean = JsonUtils.parseObject(DianDanFourActivity.this, result, NoDataBean.class);
            if (noDataBean != null) {
                overPay("储值卡", "4");
            } else {
                L.e("数据为空");
            }
        }
    }

    /**
     * Requests an SMS code for a mobile. The response is not used.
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
     * Loads the shop's payment types, requesting points types with showScore "1", and rebuilds the
     * rows.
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
            String result = HttpsUtils.postAsyn("?r=merchantAdd/GetPayType", httpArgs, DianDanFourActivity.this.context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                ShouYinFangShiBean bean = JsonUtils.parseObject(DianDanFourActivity.this.context, result, ShouYinFangShiBean.class);
                if (bean != null) {
                    // Clearing both the layout and the list first keeps repeated onResume calls
                    // from duplicating rows or leaving stale check boxes.
                    linlin.removeAllViews();
                    checkedTextViewArrayList.clear();
                    // Universal types are added before customized ones, and only those with
                    // type_show "1".
                    for (ShouYinFangShiBean.DataBean.UniversalBean universalBean : bean.getData().getUniversal()) {
                        if ("1".equals(universalBean.getType_show())) {//1显示
                            addItem(universalBean.getType_name(), universalBean.getType_id());
                        }
                    }
                    for (ShouYinFangShiBean.DataBean.CustomizeBean customizeBean : bean.getData().getCustomize()) {
                        if ("1".equals(customizeBean.getType_show())) {//1显示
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
     * Loads the shop's points rules and turns them into the money-per-point ratio used by addItem.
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
                jiFenBean = JsonUtils.parseObject(DianDanFourActivity.this.context, result, JiFenBean.class);
                if (jiFenBean != null) {
                    // Both values "0" mean no points exchange is configured. Otherwise ratio =
                    // payPrice / payScore. Example: "1" / "100" gives 0.01 money per point.
                    if (jiFenBean.getData().getPayPrice().equals("0") && jiFenBean.getData().getPayScore().equals("0")) {
                        jiFenBiLv = -1d;
                    } else {
                        jiFenBiLv = Double.parseDouble(jiFenBean.getData().getPayPrice()) / Double.parseDouble(jiFenBean.getData().getPayScore());
                    }
                    // Also published to BaseApplication so the ratio is available outside this
                    // screen.
                    BaseApplication.jiFenBiLv = jiFenBiLv;
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Creates a point id for a takeout (waimai) order; the result is stored in pointId.
     */
    class PointId2Async extends BaseAsyncTask {
        public PointId2Async(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", getIntent().getStringExtra("shopId"));
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=miniapps/CreatePoint2", httpArgs, DianDanFourActivity.this.context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                PointIdBean pointIdBean = JsonUtils.parseObject(DianDanFourActivity.this.context, result, PointIdBean.class);
                if (pointIdBean != null) {
                    pointId = pointIdBean.getData().getPointId();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Creates a point id for a non-takeout order; the result is stored in pointId.
     */
    class PointIdAsync extends BaseAsyncTask {
        public PointIdAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", getIntent().getStringExtra("shopId"));
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=miniapps/CreatePoint", httpArgs, DianDanFourActivity.this.context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                PointIdBean pointIdBean = JsonUtils.parseObject(DianDanFourActivity.this.context, result, PointIdBean.class);
                if (pointIdBean != null) {
                    pointId = pointIdBean.getData().getPointId();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Registers this device token and stores the returned guest id in guestId.
     */
    class GuestIdAsync extends BaseAsyncTask {
        public GuestIdAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("appToken", "" + StringUtils.getUniId());
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=miniapps/setAppInfo", httpArgs, DianDanFourActivity.this.context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                GusetIdBean gusetIdBean = JsonUtils.parseObject(DianDanFourActivity.this.context, result, GusetIdBean.class);
                if (gusetIdBean != null) {
                    guestId = gusetIdBean.getData().getGuestId();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Logs the pad in for the shop with devicetype "2". The parsed bean is forwarded to the next
     * screen as padLoginBean.
     */
    class PadLoginAsync extends BaseAsyncTask {
        public PadLoginAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("token", "" + StringUtils.getUniId());
            httpArgs.put("shopId", getIntent().getStringExtra("shopId"));
            httpArgs.put("devicetype", "2");
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=miniapps/padlogin", httpArgs, DianDanFourActivity.this.context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                // Assigned even when parsing yields null, so forwarding then passes null.
                padLoginBean = JsonUtils.parseObject(DianDanFourActivity.this.context, result, PadLoginBean.class);
                if (padLoginBean != null) {
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Loads the shop's HPOS devices into bean, which lin1 and showDialog depend on.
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
            String result = HttpsUtils.postAsyn("?r=merchant/gethpos", httpArgs, DianDanFourActivity.this.context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                // Until this assignment succeeds, choosing HPOS only shows the "loading" toast.
                bean = JsonUtils.parseObject(DianDanFourActivity.this.context, result, WiFiListBean.class);
                if (bean != null) {
                } else {
                    L.e("数据为空");
                }
            }
        }
    }
}
