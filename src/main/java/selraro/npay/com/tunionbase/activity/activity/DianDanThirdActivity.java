/*
 * Lets the user pick a payment method for an order, then hands the order on to the screen that
 * handles that method. initView works out the amount due from intent extras and starts background
 * requests that fill guestId, pointId, padLoginBean and the HPOS list. onResume reloads the points
 * ratio and the list of payment types, and ShouYingListAsync turns that list into rows through
 * addItem. Tapping a row routes by type id: to overPay, a coupon dialog, a stored-value card check
 * dialog, the HPOS picker or combined payment. Each forward to a payment screen copies the order
 * extras from the incoming intent and adds the ids fetched here, so those ids are only set once
 * their requests have returned. Scan results and the recharge screen report back through
 * onActivityResult.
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
import selraro.npay.com.tunionbase.activity.bean.GusetIdBean;
import selraro.npay.com.tunionbase.activity.bean.HuiYuanLoginBean;
import selraro.npay.com.tunionbase.activity.bean.JiFenBean;
import selraro.npay.com.tunionbase.activity.bean.NoDataBean;
import selraro.npay.com.tunionbase.activity.bean.PadLoginBean;
import selraro.npay.com.tunionbase.activity.bean.PointIdBean;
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

public class DianDanThirdActivity extends BaseActivity {
    /**
     * Type id of the points payment method. addItem compares ids against this constant to build
     * the points panel and icon, while the other type ids appear as literals.
     */
    private final String JIFENID = "7";
    @BindView(R.id.linlin)
    LinearLayout linlin;
    @BindView(R.id.chuzhika_tv_tv)
    TextView chuzhika_tv_tv;
    @BindView(R.id.lin0)
    LinearLayout lin0;
    @BindView(R.id.lin1)
    LinearLayout lin1;
    @BindView(R.id.jifen_tv)
    TextView jifen_tv;
    @BindView(R.id.jifen_tv2)
    TextView jifen_tv2;
    /**
     * Amount after the discount step, taken from the intent. A value of -1 makes initView skip it;
     * because getDoubleExtra defaults to 0, the caller must pass -1 explicitly to reach the next
     * fallback.
     */
    double dazhehoudjiaqian;
    /**
     * Amount after coupons, checked first in initView. addItem reads it again from the intent
     * before comparing it with the card balance or the points value.
     */
    double youhuihoudjiaqian;
    /**
     * Manually changed price. It wins over the other amounts only when the haveChange extra is
     * true.
     */
    double changePrice;
    LayoutInflater layoutInflater;
    String guestId = "";
    String pointId = "";
    String renshu = "";
    private String hposId = "";
    /**
     * Amount due, kept as a formatted string and set once in initView. The coupon dialog parses it
     * back with Double.parseDouble, so it must stay numeric.
     */
    String payMoney = "0.00";
    JiFenBean jiFenBean = null;
    /**
     * Money per point, set by JiFenAsync; -1.0 means no redemption rule. Rows built by addItem
     * before JiFenAsync returns still see this initial -1.
     */
    Double jiFenBiLv = -1.0;
    //当前登录信息
    HuiYuanLoginBean huiYuanLoginBean;
    /**
     * Shared by the card check dialog and the coupon dialog. overPay and priceDialogBeforeYouHui
     * dismiss whichever one is current; before either has been built the field is null, so those
     * dismiss calls sit in try blocks.
     */
    private Dialog dialog;
    /**
     * HPOS device list from HposListAsync. It stays null until that request succeeds, and lin1
     * refuses to open the picker while it is null.
     */
    WiFiListBean bean;
    /**
     * Result of PadLoginAsync, forwarded unchanged to DianDanHPOSActivity by both HPOS paths.
     */
    PadLoginBean padLoginBean;
    /**
     * Tells onActivityResult what a scan was for: true sends the code to member login for the card
     * check, false forwards it as a local HPOS payment code.
     */
    private boolean isHuiYuanQrCode = false;
    DingDanXiangQingBeanSecond dingDanXiangQingBeanSecond;


    @Override
    public int setLayout() {
        return R.layout.activity_diandan_select;
    }

    @Override
    public void initView() {
        // Sets the title and starts every request this screen needs; the amount derivation below
        // reads only intent extras.
        titletext.setText("选择支付方式");
        tv_left.setVisibility(View.VISIBLE);
        layoutInflater = LayoutInflater.from(context);
        renshu = getIntent().getStringExtra("renshu");
        // The requests run independently and fill guestId, pointId, padLoginBean and bean whenever
        // each returns. A tap made before then forwards the initial empty string or null.
        new GuestIdAsync(this).execute();
        // The isWaiMai extra selects which of the two point-creation requests runs; both write the
        // same pointId field.
        if (getIntent().getBooleanExtra("isWaiMai", false)) {
            new PointId2Async(this).execute();
        } else {
            new PointIdAsync(this).execute();
        }
        huiYuanLoginBean = (HuiYuanLoginBean) getIntent().getSerializableExtra("huiYuanLoginBean");
        dingDanXiangQingBeanSecond = (DingDanXiangQingBeanSecond) getIntent().getSerializableExtra("dingDanXiangQingBeanSecond");
        dazhehoudjiaqian = getIntent().getDoubleExtra("dazhehoudjiaqian", 0);
        youhuihoudjiaqian = getIntent().getDoubleExtra("youhuihoudjiaqian", 0);
        changePrice = getIntent().getDoubleExtra("changePrice", 0);
        // Sets the amount due with this precedence: changePrice if haveChange, else
        // youhuihoudjiaqian unless -1, else dazhehoudjiaqian unless -1, else the order's allMoney.
        // Example: haveChange false, youhui -1, dazhe 88.5 gives payMoney from 88.5.
        if (getIntent().getBooleanExtra("haveChange", false)) {
            payMoney = StringUtils.formatDecimal("" + changePrice);
        } else {
            if (youhuihoudjiaqian != -1) {
                payMoney = StringUtils.formatDecimal("" + youhuihoudjiaqian);
            } else {
                if (dazhehoudjiaqian != -1) {
                    payMoney = StringUtils.formatDecimal("" + dazhehoudjiaqian);
                } else {
                    payMoney = StringUtils.formatDecimal("" + dingDanXiangQingBeanSecond.getData().getAllMoney());
                }
            }
        }
        // Rounds the amount down to a whole unit when isMoLingSecond is set. Example: "88.50"
        // parses to 88.5, Math.floor gives 88.0, and that is formatted again.
        if (getIntent().getBooleanExtra("isMoLingSecond", false)) {
            payMoney = StringUtils.formatDecimal(Math.floor(Double.parseDouble(payMoney)));
        }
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
     * Hides both the stored-value card row and its balance panel lin0; used when no member is
     * logged in.
     */
    private void noChuZhiKa(View vi) {
        vi.setVisibility(View.GONE);
        lin0.setVisibility(View.GONE);
    }

    /**
     * Hides both the points row and its panel lin1; used when no member is logged in.
     */
    private void noJiFen(View vi) {
        vi.setVisibility(View.GONE);
        lin1.setVisibility(View.GONE);
    }

    /**
     * Greys out and disables the points row when the shop has no redemption rule. lin1 stays
     * visible only for a logged-in member, showing the raw score and the no-rule text.
     */
    private void weiSheZhiJiFen(View vi, TextView tv, ImageView img) {
        tv.setTextColor(getResources().getColor(R.color.ziti_1));
        img.setImageResource(R.mipmap.jifen_huise);
        tv.setText("积分(积分不足)");
        // Has effect because addItem sets the click listener first; setOnClickListener makes a
        // view clickable again, so reversing the order would re-enable the row.
        vi.setClickable(false);
        lin1.setVisibility(View.VISIBLE);
        if (getIntent().getBooleanExtra("vipIsLogin", false)) {
            jifen_tv.setText("积分: " + huiYuanLoginBean.getData().getScore());
            jifen_tv2.setText("未设置抵用规则");
        } else {
            lin1.setVisibility(View.GONE);
        }
    }

    /**
     * Greys out and disables the stored-value card row when the balance cannot cover the amount or
     * cannot be parsed.
     */
    private void chuZhiKaBuZu(View vi, TextView tv, ImageView img) {
        tv.setTextColor(getResources().getColor(R.color.ziti_1));
        img.setImageResource(R.mipmap.chuzhika_huise);
        tv.setText("储值卡(余额不足)");
        vi.setClickable(false);
    }

    /**
     * Greys out and disables the points row when the points value cannot cover the amount or the
     * score cannot be parsed.
     */
    private void jiFenBuZu(View vi, TextView tv, ImageView img) {
        tv.setTextColor(getResources().getColor(R.color.ziti_1));
        img.setImageResource(R.mipmap.jifen_huise);
        tv.setText("积分(积分不足)");
        vi.setClickable(false);
    }


    /**
     * Opens the recharge screen for the logged-in member, passing guest id, mobile, shop id and
     * balance. It reads huiYuanLoginBean, so it needs a member bean in the intent.
     */
    @OnClick(R.id.chongzhi_btn)
    void chongzhi_btn() {
        Intent in = new Intent(this, ChuZhiKaChongZhiActivity.class);
        in.putExtra("guestId", huiYuanLoginBean.getData().getGuestId());
        in.putExtra("phone", huiYuanLoginBean.getData().getMobile());
        in.putExtra("shopId", getIntent().getStringExtra("shopId"));
        in.putExtra("balance", huiYuanLoginBean.getData().getBalance());
        // onActivityResult closes this screen when this request code comes back with RESULT_OK.
        startActivityForResult(in, 753);
    }

    /**
     * Forwards to combined payment with the same order extras. Unlike the other forwards, it reads
     * dingDanXiangQingBeanSecond straight from the intent instead of the field.
     */
    void lin_zuhe() {
        Intent in = new Intent(context, ZuHePayFirstDianDanActivity.class);
        in.putExtra("huiYuanLoginBean", huiYuanLoginBean);
        in.putExtra("selectYouHuiBean", getIntent().getSerializableExtra("selectYouHuiBean"));
        in.putExtra("dingDanXiangQingBeanSecond", getIntent().getSerializableExtra("dingDanXiangQingBeanSecond"));
        in.putExtra("dazhehoudjiaqian", getIntent().getDoubleExtra("dazhehoudjiaqian", 0));
        in.putExtra("youhuihoudjiaqian", getIntent().getDoubleExtra("youhuihoudjiaqian", 0));
        in.putExtra("vipIsLogin", getIntent().getBooleanExtra("vipIsLogin", false));
        in.putExtra("isQrCodeLogin", getIntent().getBooleanExtra("isQrCodeLogin", false));
        in.putExtra("changePrice", getIntent().getDoubleExtra("changePrice", 0));
        in.putExtra("haveChange", getIntent().getBooleanExtra("haveChange", false));
        in.putExtra("changePriceType", getIntent().getStringExtra("changePriceType"));
        in.putExtra("pointId", pointId);
        // A logged-in member pays under their own guest id; otherwise the anonymous id from
        // GuestIdAsync is used, which is still empty if that request has not returned.
        if (getIntent().getBooleanExtra("vipIsLogin", false)) {
            in.putExtra("guestId", huiYuanLoginBean.getData().getGuestId());
        } else {
            in.putExtra("guestId", guestId);
        }
        in.putExtra("renshu", renshu);
        in.putExtra("shopId", getIntent().getStringExtra("shopId"));
        in.putExtra("fenshu", getIntent().getStringExtra("fenshu"));
        in.putExtra("isMoLingSecond", getIntent().getBooleanExtra("isMoLingSecond", false));
        in.putExtra("isTakeOut",getIntent().getStringExtra("isTakeOut"));
        in.putExtra("isWaiMai",getIntent().getBooleanExtra("isWaiMai",false));
        in.putExtra("allMoneyFirst",getIntent().getDoubleExtra("allMoneyFirst",0));
        startActivity(in);

    }

    /**
     * Entry for the HPOS-type row. It shows a toast instead of the picker until HposListAsync has
     * filled bean.
     */
    void lin1() {
        if (bean == null) {
            T.showShort(context, "获取数据中");
        } else {
            showDialog();
        }
    }

    /**
     * Builds the HPOS picker: one row per device in bean, then a local-scan row. The dialog cannot
     * be cancelled with back but closes on an outside touch.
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
        // Each device passes its tag as the label, its code as the id given to
        // shouQianHposDengDai, and its login_action as the state that decides whether the row is
        // usable.
        for (WiFiListBean.DataBean.HposBean hposBean : bean.getData().getHpos()) {
            addDialogItem(lin, hposBean.getTag(), hposBean.getCode(), hposBean.getLogin_action());
        }
        addDialogItemBenJi(lin);
        materialDialog.show();
    }

    /**
     * Adds one device row. A login_action of "0", "2" or "3" gets the offline suffix, a grey
     * colour and a disabled row; any other value opens the waiting screen for that device code.
     */
    private void addDialogItem(LinearLayout lin, String name, String id, String loginAction) {
        View vi = layoutInflater.inflate(R.layout.shouqian_dialog_item_item, null);
        TextView tv = (TextView) vi.findViewById(R.id.tv);
        tv.setText(name);
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toasts repeat the offline states, but the rows for those states are made
                // non-clickable below, so the dismiss-and-forward branch is what runs on a tap.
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
        // These checks come after setOnClickListener because that call makes the view clickable
        // again; run earlier, setClickable(false) would be undone.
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
     * HPOS picker from showDialog; the row listeners dismiss it through this field before leaving.
     */
    MaterialDialog materialDialog;

    /**
     * Adds the row that scans a payment code with this device's camera instead of choosing a
     * listed HPOS.
     */
    private void addDialogItemBenJi(LinearLayout lin) {
        View vi = layoutInflater.inflate(R.layout.shouqian_dialog_item_item, null);
        TextView tv = (TextView) vi.findViewById(R.id.tv);
        tv.setText("本机扫码");
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
                // Starts a ZXing scan in the app's CaptureActivity, accepting every code type,
                // back camera, no beep, no saved image, rotation unlocked.
                new IntentIntegrator(DianDanThirdActivity.this).setCaptureActivity(CaptureActivity.class)
                        .setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                        .setPrompt("请对准二维码").setCameraId(0).setBeepEnabled(false).
                        setBarcodeImageEnabled(false).setOrientationLocked(false).
                        initiateScan();
                // Setting the flag after initiateScan is enough because the result only arrives
                // later in onActivityResult; false marks the code as a payment code, not a member
                // code.
                isHuiYuanQrCode = false;
            }
        });
        lin.addView(vi);
    }

    /**
     * Forwards to DianDanHPOSActivity to wait for the chosen device. hposDevice carries the device
     * code, zhifu_attr carries hposId, which addItem set to the HPOS type id before opening the
     * picker.
     */
    private void shouQianHposDengDai(String id) {
        Intent in = new Intent(context, DianDanHPOSActivity.class);
        in.putExtra("huiYuanLoginBean", huiYuanLoginBean);
        in.putExtra("selectYouHuiBean", getIntent().getSerializableExtra("selectYouHuiBean"));
        in.putExtra("dingDanXiangQingBeanSecond", getIntent().getSerializableExtra("dingDanXiangQingBeanSecond"));
        in.putExtra("dazhehoudjiaqian", getIntent().getDoubleExtra("dazhehoudjiaqian", 0));
        in.putExtra("youhuihoudjiaqian", getIntent().getDoubleExtra("youhuihoudjiaqian", 0));
        in.putExtra("vipIsLogin", getIntent().getBooleanExtra("vipIsLogin", false));
        in.putExtra("padLoginBean", padLoginBean);
        in.putExtra("hposDevice", id);
        in.putExtra("changePrice", getIntent().getDoubleExtra("changePrice", 0));
        in.putExtra("haveChange", getIntent().getBooleanExtra("haveChange", false));
        in.putExtra("pointId", pointId);
        if (getIntent().getBooleanExtra("vipIsLogin", false)) {
            in.putExtra("guestId", huiYuanLoginBean.getData().getGuestId());
        } else {
            in.putExtra("guestId", guestId);
        }
        in.putExtra("renshu", renshu);
        in.putExtra("shopId", getIntent().getStringExtra("shopId"));
        in.putExtra("fenshu", getIntent().getStringExtra("fenshu"));
        in.putExtra("changePriceType", getIntent().getStringExtra("changePriceType"));
        in.putExtra("zhifu_attr", hposId);
        in.putExtra("isMoLingSecond", getIntent().getBooleanExtra("isMoLingSecond", false));
        in.putExtra("isTakeOut",getIntent().getStringExtra("isTakeOut"));
        in.putExtra("isWaiMai",getIntent().getBooleanExtra("isWaiMai",false));
        in.putExtra("allMoneyFirst",getIntent().getDoubleExtra("allMoneyFirst",0));
        startActivity(in);
    }

    /**
     * Handles two kinds of result: the recharge screen, which closes this screen when it succeeds,
     * and ZXing scans, which go to member login or to local HPOS payment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A recharge that comes back without RESULT_OK falls through to the scan parsing, which
        // gives null for a request code that is not ZXing's, so nothing happens.
        if (requestCode == 753 && resultCode == RESULT_OK) {
            finish();
        } else {
            try {
                IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                if (result != null) {
                    // Null contents means the scan was cancelled; the screen simply stays open.
                    if (result.getContents() == null) {

                    } else {
                        final String erweima = result.getContents();//处理扫码结果
                        if (isHuiYuanQrCode) {
                            // Member path: the phone argument is empty and only the scanned code
                            // is sent; HuiYuanLoginAsync then compares the returned mobile with
                            // the current member.
                            new HuiYuanLoginAsync(this).execute("", erweima);
                        } else {
                            Intent in = new Intent(context, DianDanHPOSActivity.class);
                            in.putExtra("huiYuanLoginBean", huiYuanLoginBean);
                            in.putExtra("selectYouHuiBean", getIntent().getSerializableExtra("selectYouHuiBean"));
                            in.putExtra("dingDanXiangQingBeanSecond", getIntent().getSerializableExtra("dingDanXiangQingBeanSecond"));
                            in.putExtra("dazhehoudjiaqian", getIntent().getDoubleExtra("dazhehoudjiaqian", 0));
                            in.putExtra("youhuihoudjiaqian", getIntent().getDoubleExtra("youhuihoudjiaqian", 0));
                            in.putExtra("vipIsLogin", getIntent().getBooleanExtra("vipIsLogin", false));
                            in.putExtra("padLoginBean", padLoginBean);
                            // Local scanning path: a fixed device code "001" stands in for a
                            // listed device, and isHposBenJi plus erweima carry the scanned
                            // payment code to the HPOS screen.
                            in.putExtra("hposDevice", "001");
                            in.putExtra("changePrice", getIntent().getDoubleExtra("changePrice", 0));
                            in.putExtra("haveChange", getIntent().getBooleanExtra("haveChange", false));
                            in.putExtra("pointId", pointId);
                            if (getIntent().getBooleanExtra("vipIsLogin", false)) {
                                in.putExtra("guestId", huiYuanLoginBean.getData().getGuestId());
                            } else {
                                in.putExtra("guestId", guestId);
                            }
                            in.putExtra("renshu", renshu);
                            in.putExtra("shopId", getIntent().getStringExtra("shopId"));
                            in.putExtra("fenshu", getIntent().getStringExtra("fenshu"));
                            in.putExtra("changePriceType", getIntent().getStringExtra("changePriceType"));
                            in.putExtra("zhifu_attr", hposId);
                            in.putExtra("isHposBenJi", true);
                            in.putExtra("erweima", erweima);
                            in.putExtra("isMoLingSecond", getIntent().getBooleanExtra("isMoLingSecond", false));
                            in.putExtra("isTakeOut",getIntent().getStringExtra("isTakeOut"));
                            in.putExtra("isWaiMai",getIntent().getBooleanExtra("isWaiMai",false));
                            in.putExtra("allMoneyFirst",getIntent().getDoubleExtra("allMoneyFirst",0));
                            startActivity(in);

                        }
                    }
                }
            } catch (Exception e) {
                // Any exception from parsing or forwarding is logged and the screen stays as it
                // was.
                L.e(Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Runs on every return to this screen, so the points ratio and the payment list are fetched
     * again each time; ShouYingListAsync clears linlin before rebuilding, which prevents duplicate
     * rows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the member bean from the launching intent, replacing any value the field held.
        huiYuanLoginBean = (HuiYuanLoginBean) getIntent().getSerializableExtra("huiYuanLoginBean");
        // These two requests run in parallel. If the payment list arrives before the points ratio,
        // the points row is built with the older jiFenBiLv, which is -1 on the first visit.
        new JiFenAsync(this).execute();
        new ShouYingListAsync(this).execute();
    }

    /**
     * Builds one payment-method row in linlin and wires its click by type id. Rows with universal
     * types get an empty coupon list, so their click goes straight to overPay unless the id needs
     * a special route.
     */
    private void addItem(String name, String id, final ArrayList<ShouYinFangShiBean.DataBean.CustomizeBean.ListBean> listBeans) {
        // Type id "1" gets no row at all.
        if (!id.equals("1")) {
            View vi = layoutInflater.inflate(R.layout.activity_shouying_fangshi_item_2, null);
            TextView tv = (TextView) vi.findViewById(R.id.tv);
            TextView beijingzi_tv = (TextView) vi.findViewById(R.id.beijingzi_tv);
            TextView tv_tmp = (TextView) vi.findViewById(R.id.tv_tmp);
            ImageView img = (ImageView) vi.findViewById(R.id.img);
            // Shows the first character of the name as a badge; the known type ids below hide it
            // and show an icon instead.
            if (name.length() >= 1) {
                beijingzi_tv.setText(name.substring(0, 1));
            }
            tv.setText(name);
            vi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Click routing: "6" goes to combined payment, "2" records the HPOS type and
                    // opens the picker, "4" opens the card check dialog unless the member logged
                    // in by QR code, and any other id pays directly or through the coupon dialog.
                    if (id.equals("6")) {
                        lin_zuhe();
                    } else if (id.equals("2")) {
                        hposId = id;
                        lin1();
                    } else if (id.equals("4") && !getIntent().getBooleanExtra("isQrCodeLogin", false)) {
                        //储值卡扫码支付要验证
                        vaildHuiYuan();
                    } else {
                        if (listBeans.size() == 0) {
                            overPay(name, id);
                        } else {
                            priceDialogBeforeYouHui(name, id, listBeans);
                        }
                    }
                }
            });
            // The row is added before its state is adjusted; greying, disabling and hiding below
            // act on the view already in the list.
            linlin.addView(vi);
            // Stored-value card row: hidden without a member login, otherwise lin0 shows the
            // balance and the row is disabled when the amount due exceeds it.
            if (id.equals("4")) {
                if (!getIntent().getBooleanExtra("vipIsLogin", false)) {
                    noChuZhiKa(vi);
                } else {
                    lin0.setVisibility(View.VISIBLE);
                    youhuihoudjiaqian = getIntent().getDoubleExtra("youhuihoudjiaqian", 0);
                    changePrice = getIntent().getDoubleExtra("changePrice", 0);
                    try {
                        chuzhika_tv_tv.setText("储值卡余额: " + StringUtils.formatDecimal(Double.parseDouble(huiYuanLoginBean.getData().getBalance())));
                        // Compares changePrice when haveChange is set, else youhuihoudjiaqian.
                        // Example: youhui 50 with balance "30" gives 50 > 30, so the row is greyed
                        // out; balance "80" leaves it usable.
                        if (getIntent().getBooleanExtra("haveChange", false)) {
                            if (changePrice > Double.parseDouble(huiYuanLoginBean.getData().getBalance())) {
                                chuZhiKaBuZu(vi, tv, img);
                            }
                        } else {
                            if (youhuihoudjiaqian > Double.parseDouble(huiYuanLoginBean.getData().getBalance())) {
                                chuZhiKaBuZu(vi, tv, img);
                            }
                        }
                    } catch (Exception e) {
                        // A balance that fails to parse, or a missing member bean, also greys out
                        // the row.
                        chuZhiKaBuZu(vi, tv, img);
                    }
                }
            }
            // Points row. It is greyed first if there is no rule, hidden without a member login,
            // and otherwise lin1 shows the score and what it is worth.
            if (id.equals(JIFENID)) {
                if (jiFenBiLv == -1) {
                    weiSheZhiJiFen(vi, tv, img);
                }
                if (!getIntent().getBooleanExtra("vipIsLogin", false)) {
                    noJiFen(vi);
                } else {
                    lin1.setVisibility(View.VISIBLE);
                    youhuihoudjiaqian = getIntent().getDoubleExtra("youhuihoudjiaqian", 0);
                    changePrice = getIntent().getDoubleExtra("changePrice", 0);
                    try {
                        // Money value is score times jiFenBiLv, shown as 0.00 when negative.
                        // Example: score "200" at 0.01 gives 2.00; with the -1 sentinel, 200 × -1
                        // = -200, so 0.00 is shown and then replaced by the no-rule text below.
                        if (Double.parseDouble(huiYuanLoginBean.getData().getScore()) * jiFenBiLv < 0) {
                            jifen_tv.setText("积分: " + huiYuanLoginBean.getData().getScore() + " (可抵用0.00元)");
                        } else {
                            jifen_tv.setText("积分: " + huiYuanLoginBean.getData().getScore() + " (可抵用" + StringUtils.formatDecimal(Double.parseDouble(huiYuanLoginBean.getData().getScore()) * jiFenBiLv) + "元)");
                        }
                        if (jiFenBiLv == -1 && getIntent().getBooleanExtra("vipIsLogin", false)) {
                            jifen_tv.setText("积分: " + huiYuanLoginBean.getData().getScore());
                            jifen_tv2.setText("未设置抵用规则");
                        }
                        // Disables the row when the amount due exceeds the points value. Example:
                        // youhui 50 against 2.00 of points disables it.
                        if (getIntent().getBooleanExtra("haveChange", false)) {
                            if (changePrice > Double.parseDouble(huiYuanLoginBean.getData().getScore()) * jiFenBiLv) {
                                jiFenBuZu(vi, tv, img);
                            }
                        } else {
                            if (youhuihoudjiaqian > Double.parseDouble(huiYuanLoginBean.getData().getScore()) * jiFenBiLv) {
                                jiFenBuZu(vi, tv, img);
                            }
                        }

                    } catch (Exception e) {
                        jiFenBuZu(vi, tv, img);
                    }
                }
            }
            // Icon and badge per known type id; id "2" also shows a subtitle under its name.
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
            if (id.equals("6")) {
                img.setImageResource(R.mipmap.zuhezhifu);
                beijingzi_tv.setVisibility(View.GONE);
            }

        }
    }


    /**
     * Direct payment with no coupon: zacId and zacNum are both "0".
     */
    private void overPay(String name, String id) {
        overPay(name, id, "0", "0");
    }

    /**
     * Closes any open dialog and forwards to the screen for this payment type. Type "3" goes to
     * DianDanXianJingActivity without coupon extras; every other type goes to
     * DianDanZiDingYiActivity with zacId and zacNum.
     */
    private void overPay(String name, String id, String zacId, String zacNum) {
        // dialog is null until a dialog has been built, so the exception from dismissing it is
        // swallowed here.
        try {
            dialog.dismiss();
        } catch (Exception e) {

        }
        if (id.equals("3")) {
            Intent in = new Intent(context, DianDanXianJingActivity.class);
            in.putExtra("huiYuanLoginBean", huiYuanLoginBean);
            in.putExtra("selectYouHuiBean", getIntent().getSerializableExtra("selectYouHuiBean"));
            in.putExtra("dingDanXiangQingBeanSecond", getIntent().getSerializableExtra("dingDanXiangQingBeanSecond"));
            in.putExtra("dazhehoudjiaqian", getIntent().getDoubleExtra("dazhehoudjiaqian", 0));
            in.putExtra("youhuihoudjiaqian", getIntent().getDoubleExtra("youhuihoudjiaqian", 0));
            in.putExtra("vipIsLogin", getIntent().getBooleanExtra("vipIsLogin", false));
            in.putExtra("changePrice", getIntent().getDoubleExtra("changePrice", 0));
            in.putExtra("haveChange", getIntent().getBooleanExtra("haveChange", false));
            in.putExtra("pointId", pointId);
            if (getIntent().getBooleanExtra("vipIsLogin", false)) {
                in.putExtra("guestId", huiYuanLoginBean.getData().getGuestId());
            } else {
                in.putExtra("guestId", guestId);
            }
            in.putExtra("renshu", renshu);
            in.putExtra("shopId", getIntent().getStringExtra("shopId"));
            in.putExtra("fenshu", getIntent().getStringExtra("fenshu"));
            in.putExtra("changePriceType", getIntent().getStringExtra("changePriceType"));
            in.putExtra("title", name);
            in.putExtra("zhifu_attr", id);
            in.putExtra("isMoLingSecond", getIntent().getBooleanExtra("isMoLingSecond", false));
            in.putExtra("isTakeOut",getIntent().getStringExtra("isTakeOut"));
            in.putExtra("isWaiMai",getIntent().getBooleanExtra("isWaiMai",false));
            in.putExtra("allMoneyFirst",getIntent().getDoubleExtra("allMoneyFirst",0));
            startActivity(in);
        } else {
            Intent in = new Intent(context, DianDanZiDingYiActivity.class);
            in.putExtra("huiYuanLoginBean", huiYuanLoginBean);
            in.putExtra("selectYouHuiBean", getIntent().getSerializableExtra("selectYouHuiBean"));
            in.putExtra("dingDanXiangQingBeanSecond", getIntent().getSerializableExtra("dingDanXiangQingBeanSecond"));
            in.putExtra("dazhehoudjiaqian", getIntent().getDoubleExtra("dazhehoudjiaqian", 0));
            in.putExtra("youhuihoudjiaqian", getIntent().getDoubleExtra("youhuihoudjiaqian", 0));
            in.putExtra("vipIsLogin", getIntent().getBooleanExtra("vipIsLogin", false));
            in.putExtra("changePrice", getIntent().getDoubleExtra("changePrice", 0));
            in.putExtra("haveChange", getIntent().getBooleanExtra("haveChange", false));
            in.putExtra("pointId", pointId);
            if (getIntent().getBooleanExtra("vipIsLogin", false)) {
                in.putExtra("guestId", huiYuanLoginBean.getData().getGuestId());
            } else {
                in.putExtra("guestId", guestId);
            }
            in.putExtra("renshu", renshu);
            in.putExtra("shopId", getIntent().getStringExtra("shopId"));
            in.putExtra("fenshu", getIntent().getStringExtra("fenshu"));
            in.putExtra("changePriceType", getIntent().getStringExtra("changePriceType"));
            in.putExtra("title", name);
            in.putExtra("zhifu_attr", id);
            in.putExtra("isMoLingSecond", getIntent().getBooleanExtra("isMoLingSecond", false));
            in.putExtra("isTakeOut",getIntent().getStringExtra("isTakeOut"));
            in.putExtra("isWaiMai",getIntent().getBooleanExtra("isWaiMai",false));
            in.putExtra("allMoneyFirst",getIntent().getDoubleExtra("allMoneyFirst",0));
            // Coupon id and count chosen in the coupon dialog; "0" and "0" when no coupon was
            // picked.
            in.putExtra("zacId", zacId);
            in.putExtra("zacNum", zacNum);
            startActivity(in);
        }
    }

    /**
     * Dialog that checks the member before a stored-value card payment. btn1 shows the scan pane
     * and btn2 the SMS code pane; a member scan, a matching code or a skip button each end in
     * overPay for the card type.
     */
    private void vaildHuiYuan() {
        View vi = layoutInflater.inflate(R.layout.dialog_vaild_huiyuan, null);
        final TextView queren_btn = (TextView) vi.findViewById(R.id.queren_btn);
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
        final LinearLayout ed_lin = (LinearLayout) vi.findViewById(R.id.ed_lin);
        TextView benji_btn = (TextView) vi.findViewById(R.id.benji_btn);
        TextView tiaoguo_btn1 = (TextView) vi.findViewById(R.id.tiaoguo_btn1);
        TextView tiaoguo_btn2 = (TextView) vi.findViewById(R.id.tiaoguo_btn2);
        // Both skip buttons pay by card at once without checking the member.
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
        // Starts ticking after 1 second, then once a second, for the life of the dialog; the
        // dismiss listener below cancels it. Text is changed through runOnUiThread because
        // TimerTask runs on the Timer's own thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                DianDanThirdActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Counts down only while the button shows a number. Example: "60" goes 59
                        // … 0, and the next tick computes -1, which puts back the label "获取验证码".
                        if (!yanzheng_btn.getText().toString().equals("获取验证码")) {
                            int count = Integer.parseInt(yanzheng_btn.getText().toString());
                            count = count - 1;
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
        // Reads the member bean, so this dialog needs a logged-in member.
        phone_tv.setText(huiYuanLoginBean.getData().getMobile());
        // Scan tab: shows erweima_lin, keeps the code pane's space with INVISIBLE, clears the four
        // digit boxes and the input, and closes the keyboard.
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
        // Code tab: hides the scan pane with GONE, shows the code pane, clears the digits and
        // opens the keyboard on the hidden input.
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
        // Touching the digit boxes opens the keyboard for erweima_ed; returning false lets the
        // touch continue to other handlers.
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
                // Splits between characters; the leading space makes strs[0] a filler so
                // strs[1..4] are the typed characters and an empty field gives length 1. Example:
                // "12" becomes [" ","1","2"], filling num1 and num2, clearing num3 and num4, and
                // marking num3 as next.
                String[] strs = (" " + editable).split("(?!^)");
                num1.setActivated(true);
                num2.setActivated(false);
                num3.setActivated(false);
                num4.setActivated(false);
                // setActivated marks the box that takes the next digit. Characters past the fourth
                // are not shown, but they stay in erweima_ed and are sent.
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
                // Writing "60" both starts the countdown shown by the timer and enables the
                // confirm button's check. VerifyAsync then asks the server to send a code to the
                // member's mobile.
                yanzheng_btn.setText("60");
                new VerifyAsync(DianDanThirdActivity.this).execute(phone_tv.getText().toString());
            }
        });
        queren_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm needs a running countdown and at least four characters. After the
                // countdown ends, the label returns and confirm is refused until a new code is
                // requested.
                if (yanzheng_btn.getText().toString().equals("获取验证码")) {
                    T.showShort(context, "请先获取验证码");
                } else {
                    if (erweima_ed.getText().toString().length() < 4) {
                        T.showShort(context, "请输入验证码");
                    } else {
                        new CheckVerifyAsync(DianDanThirdActivity.this).execute(phone_tv.getText().toString(), erweima_ed.getText().toString());
                    }
                }
            }
        });
        // Local scan of a member code: the flag routes the result to HuiYuanLoginAsync, and
        // dismissing the dialog also stops the countdown timer.
        benji_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new IntentIntegrator(DianDanThirdActivity.this).setCaptureActivity(CaptureActivity.class)
                        .setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                        .setPrompt("请对准二维码").setCameraId(0).setBeepEnabled(false).
                        setBarcodeImageEnabled(false).setOrientationLocked(false).
                        initiateScan();
                isHuiYuanQrCode = true;
                dialog.dismiss();
            }
        });
        // The dialog opens on the scan tab.
        btn1.setActivated(true);
        btn1.setTextColor(getResources().getColor(R.color.tab_yellow));
        btn2.setActivated(false);
        btn2.setTextColor(getResources().getColor(R.color.ziti_2));
        dialog = new Dialog(context, R.style.ChangePriceDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(vi);
        dialog.show();
        // Attached after show(); it cancels the countdown timer whichever way the dialog closes.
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
     * Works like a radio group for the coupon dialog. The untagged first entry means pay without a
     * coupon, and each other entry is tagged with its coupon bean.
     */
    ArrayList<CheckedTextView> checkedTextViews = new ArrayList<>();

    /**
     * Coupon picker for a payment type with coupons. The user can pay plainly or pick a coupon;
     * amount coupons also get a quantity from jian_btn and jia_btn, and flushJiaQian keeps the
     * totals and discount text current.
     */
    private void priceDialogBeforeYouHui(final String name, final String id, final ArrayList<ShouYinFangShiBean.DataBean.CustomizeBean.ListBean> listBeans) {
        // Cleared so views from an earlier dialog do not stay in the group.
        checkedTextViews.clear();
        try {
            dialog.dismiss();
        } catch (Exception e) {

        }
        View vi = layoutInflater.inflate(R.layout.shouyinfangshi_youhui_dialog, null);
        LinearLayout lin = (LinearLayout) vi.findViewById(R.id.lin);
        TextView queren_btn = (TextView) vi.findViewById(R.id.queren_btn);
        final TextView tv1 = (TextView) vi.findViewById(R.id.tv1);
        final TextView tv3 = (TextView) vi.findViewById(R.id.tv3);
        final TextView tv4 = (TextView) vi.findViewById(R.id.tv4);
        ImageView jian_btn = (ImageView) vi.findViewById(R.id.jian_btn);
        ImageView jia_btn = (ImageView) vi.findViewById(R.id.jia_btn);
        final TextView shuliang = (TextView) vi.findViewById(R.id.shuliang);
        final LinearLayout lin2 = (LinearLayout) vi.findViewById(R.id.lin2);
        // tv1 shows the amount due; payMoney is formatted again here.
        tv1.setText("" + StringUtils.formatDecimal(payMoney));
        queren_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the last checked entry. Each click listener unchecks all others first, so
                // one entry is checked at a time.
                ShouYinFangShiBean.DataBean.CustomizeBean.ListBean listBean = null;
                for (CheckedTextView checkedTextView : checkedTextViews) {
                    if (checkedTextView.isChecked()) {
                        if (checkedTextView.getTag() == null) {
                            overPay(name, id);
                            return;
                        }
                        listBean = (ShouYinFangShiBean.DataBean.CustomizeBean.ListBean) checkedTextView.getTag();
                    }
                }
                // A discount coupon (type "1") is paid through overPay with a count of "1".
                if (listBean.getCouponType().equals("1")) {//折扣
                    overPay(name + ":" + listBean.getCouponName(), id, listBean.getZacId(), "1");
                } else {
                    // Amount coupon: shifu is count times value. Example: payMoney 100, value 30,
                    // count 3 gives 90, so it opens DianDanFourActivity with shifu 90.0; count 4
                    // gives 120 and only a toast.
                    double shifu = Integer.parseInt(shuliang.getText().toString()) * Double.parseDouble(listBean.getValue());
                    if (Double.parseDouble(payMoney) < shifu) {
                        T.showShort(context, "金额不正确");
                    } else {
                        // An exact match pays straight through overPay with the chosen count; a
                        // smaller coupon total goes to DianDanFourActivity, which gets shifu as
                        // well.
                        if (Double.parseDouble(payMoney) == shifu) {
                            overPay(name + ":" + listBean.getCouponName(), id, listBean.getZacId(), shuliang.getText().toString());
                        }
                        if (Double.parseDouble(payMoney) > shifu) {
                            Intent in = new Intent(context, DianDanFourActivity.class);
                            in.putExtra("huiYuanLoginBean", huiYuanLoginBean);
                            in.putExtra("selectYouHuiBean", getIntent().getSerializableExtra("selectYouHuiBean"));
                            in.putExtra("dingDanXiangQingBeanSecond", getIntent().getSerializableExtra("dingDanXiangQingBeanSecond"));
                            in.putExtra("dazhehoudjiaqian", getIntent().getDoubleExtra("dazhehoudjiaqian", 0));
                            in.putExtra("youhuihoudjiaqian", getIntent().getDoubleExtra("youhuihoudjiaqian", 0));
                            in.putExtra("vipIsLogin", getIntent().getBooleanExtra("vipIsLogin", false));
                            in.putExtra("changePrice", getIntent().getDoubleExtra("changePrice", 0));
                            in.putExtra("haveChange", getIntent().getBooleanExtra("haveChange", false));
                            in.putExtra("pointId", pointId);
                            if (getIntent().getBooleanExtra("vipIsLogin", false)) {
                                in.putExtra("guestId", huiYuanLoginBean.getData().getGuestId());
                            } else {
                                in.putExtra("guestId", guestId);
                            }
                            in.putExtra("renshu", renshu);
                            in.putExtra("shopId", getIntent().getStringExtra("shopId"));
                            in.putExtra("fenshu", getIntent().getStringExtra("fenshu"));
                            in.putExtra("changePriceType", getIntent().getStringExtra("changePriceType"));
                            in.putExtra("title", name + ":" + listBean.getCouponName());
                            in.putExtra("zhifu_attr", id);
                            in.putExtra("isMoLingSecond", getIntent().getBooleanExtra("isMoLingSecond", false));
                            in.putExtra("isTakeOut",getIntent().getStringExtra("isTakeOut"));
                            in.putExtra("isWaiMai",getIntent().getBooleanExtra("isWaiMai",false));
                            in.putExtra("allMoneyFirst",getIntent().getDoubleExtra("allMoneyFirst",0));
                            in.putExtra("zacId", listBean.getZacId());
                            in.putExtra("zacNum", shuliang.getText().toString());
                            in.putExtra("shifu", shifu);
                            in.putExtra("shopId", getIntent().getStringExtra("shopId"));
                            startActivity(in);
                        }
                    }
                }
            }
        });
        // The plain entry with no tag; choosing it hides the quantity controls and the discount
        // text.
        View viItem1 = layoutInflater.inflate(R.layout.shouyinfangshi_youhui_dialog_item, null);
        final CheckedTextView plainCt = (CheckedTextView) viItem1.findViewById(R.id.ct);
        plainCt.setText(name);
        plainCt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (CheckedTextView view2 : checkedTextViews) {
                    view2.setChecked(false);
                }
                plainCt.setChecked(true);
                lin2.setVisibility(View.INVISIBLE);
                flushJiaQian(shuliang, tv3, tv4);
            }
        });
        // Checked at start, so confirming without a choice pays with no coupon.
        plainCt.setChecked(true);
        checkedTextViews.add(plainCt);
        lin.addView(viItem1);
        for (final ShouYinFangShiBean.DataBean.CustomizeBean.ListBean listBean : listBeans) {
            View viItem = layoutInflater.inflate(R.layout.shouyinfangshi_youhui_dialog_item, null);
            final CheckedTextView ct = (CheckedTextView) viItem.findViewById(R.id.ct);
            ct.setText(name + ":" + listBean.getCouponName());
            ct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (CheckedTextView checkedTextView : checkedTextViews) {
                        checkedTextView.setChecked(false);
                    }
                    ct.setChecked(true);
                    // Quantity controls are shown only for amount coupons. Picking one resets the
                    // count to 1.
                    if (listBean.getCouponType().equals("1")) {//  1折扣   0金额
                        lin2.setVisibility(View.INVISIBLE);
                    } else {
                        lin2.setVisibility(View.VISIBLE);
                    }
                    shuliang.setText("1");
                    flushJiaQian(shuliang, tv3, tv4);
                }
            });
            // An amount coupon worth more than the whole amount is disabled and cannot be chosen.
            if (listBean.getCouponType().equals("0")) {//  1折扣   0金额
                if (Double.parseDouble(listBean.getValue()) > Double.parseDouble(payMoney)) {
                    ct.setActivated(true);
                    ct.setChecked(false);
                    ct.setEnabled(false);
                }
            }
            ct.setTag(listBean);
            checkedTextViews.add(ct);
            lin.addView(viItem);
        }
        // Minus button; the count does not go below 1.
        jian_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer jianquShuLiang = Integer.parseInt(shuliang.getText().toString()) - 1;
                if (jianquShuLiang <= 1) {
                    jianquShuLiang = 1;
                }
                shuliang.setText(jianquShuLiang + "");
                flushJiaQian(shuliang, tv3, tv4);
            }
        });
        // Plus button with no limit of its own; flushJiaQian steps the count back by one when the
        // coupon total would pass the amount due.
        jia_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer jianquShuLiang = Integer.parseInt(shuliang.getText().toString()) + 1;
                shuliang.setText(jianquShuLiang + "");
                flushJiaQian(shuliang, tv3, tv4);
            }
        });
        // This dialog replaces the card check dialog in the shared dialog field.
        dialog = new Dialog(context, R.style.Dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(vi);
        dialog.show();
    }

    /**
     * Recomputes the discount text tv4 and the coupon total tv3 for the checked entry and the
     * count in shuliang. With the plain entry checked it hides tv4 and stops.
     */
    private void flushJiaQian(TextView shuliang, TextView tv3, TextView tv4) {
        ShouYinFangShiBean.DataBean.CustomizeBean.ListBean listBean = null;
        for (CheckedTextView checkedTextView : checkedTextViews) {
            if (checkedTextView.isChecked()) {
                if (checkedTextView.getTag() == null) {
                    tv4.setText("0.00计入优惠");
                    tv4.setVisibility(View.INVISIBLE);
                    return;
                }
                listBean = (ShouYinFangShiBean.DataBean.CustomizeBean.ListBean) checkedTextView.getTag();
            }
        }
        if (listBean.getCouponType().equals("1")) {//折扣
            // Discount is a percentage. Example: payMoney 100 with discount "85" gives shifu 85
            // and shows 15 as the discount.
            double shifu = Double.parseDouble(payMoney) * Double.parseDouble(listBean.getDiscount()) / 100.0;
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
            // Over the limit: the count steps back by one, floored at 1, and tv3 and tv4 keep
            // their earlier values. Example: payMoney 100, value 30, count 4 gives -20, so the
            // count returns to 3.
            if ((Double.parseDouble(payMoney) - Integer.parseInt(shuliang.getText().toString()) * Double.parseDouble(listBean.getValue())) < 0) { // 判断优惠是否超额
                Integer jianquShuLiang = Integer.parseInt(shuliang.getText().toString()) - 1;
                if (jianquShuLiang <= 1) {
                    jianquShuLiang = 1;
                }
                shuliang.setText(jianquShuLiang + "");
            } else {
                // Discount is count times (value − price). Example: count 2, value 50, price 40
                // gives 20, and tv3 shows 100.
                double youhui = Integer.parseInt(shuliang.getText().toString()) * (Double.parseDouble(listBean.getValue()) - Double.parseDouble(listBean.getPrice()));
                if (youhui <= 0) {
                    tv4.setVisibility(View.INVISIBLE);
                } else {
                    tv4.setText(StringUtils.formatDecimal(youhui) + "计入优惠");
                    tv4.setVisibility(View.VISIBLE);
                }
                tv3.setText(StringUtils.formatDecimal(Integer.parseInt(shuliang.getText().toString()) * Double.parseDouble(listBean.getValue())));
            }
        }
    }

    /**
     * Logs the member in by mobile or scanned code and, if the returned member has the same mobile
     * as the one on this screen, pays by stored-value card.
     */
    class HuiYuanLoginAsync extends BaseAsyncTask {
        String phone = "";
        String qrCode = "";

        public HuiYuanLoginAsync(Activity context) {
            super(context);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            // params[0] is the mobile and params[1] the code; the scan path passes an empty
            // mobile.
            phone = params[0];
            qrCode = params[1];
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("mobile", params[0]);
            httpArgs.put("qrcode", params[1]);
            httpArgs.put("shopId", getIntent().getStringExtra("shopId"));
            httpArgs.put("overTime", "0");
            // The sign is computed over the map before it is added, so it does not cover itself.
            // LinkedHashMap keeps insertion order, so the fields reach getVerify in the order they
            // were put.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=miniapps/loginPad", httpArgs, getApplicationContext());
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            // The local bean shadows the field, which is why the current member is read through
            // DianDanThirdActivity.this below.
            HuiYuanLoginBean huiYuanLoginBean = JsonUtils.parseObject(DianDanThirdActivity.this.context, result, HuiYuanLoginBean.class);
            if (huiYuanLoginBean != null) {
                // A needBullet of "0" is the only case that goes on to the mobile check; any other
                // value shows the not-a-member toast.
                if ("0".equals(huiYuanLoginBean.getData().getNeedBullet())) {
                    if (huiYuanLoginBean.getData().getMobile().equals(DianDanThirdActivity.this.huiYuanLoginBean.getData().getMobile())) {
                        overPay("储值卡", "4");
                    } else {
                        T.showShort(DianDanThirdActivity.this.context, "手机号与会员卡不匹配");
                    }
                } else {
                    T.showShort(DianDanThirdActivity.this.context, "不是会员");
                }
            }
        }
    }

    /**
     * Checks the SMS code that was typed against the mobile and pays by stored-value card when the
     * response parses into a NoDataBean.
     */
    class CheckVerifyAsync extends BaseAsyncTask {

        public CheckVerifyAsync(Activity context) {
            super(context);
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
            NoDataBean noDataBean = JsonUtils.parseObject(DianDanThirdActivity.this, result, NoDataBean.class);

            if (noDataBean != null) {
                overPay("储值卡", "4");
            } else {
                L.e("数据为空");
            }
        }

    }

    /**
     * Asks the server to send a code to the given mobile. The response is not used, because the
     * countdown was already started by the button.
     */
    class VerifyAsync extends BaseAsyncTask {

        public VerifyAsync(Activity context) {
            super(context);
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
     * Loads the payment types and rebuilds the rows. showScore "1" is sent with the request, and
     * "empty" is sent as an empty value.
     */
    class ShouYingListAsync extends BaseAsyncTask {

        public ShouYingListAsync(Activity context) {
            super(context);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("empty", "");
            httpArgs.put("showScore", "1");
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchantAdd/GetPayType", httpArgs, DianDanThirdActivity.this.context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                ShouYinFangShiBean bean = JsonUtils.parseObject(DianDanThirdActivity.this.context, result, ShouYinFangShiBean.class);

                if (bean != null) {
                    // Cleared before rebuilding because onResume repeats this request on each
                    // return to the screen.
                    linlin.removeAllViews();
                    for (ShouYinFangShiBean.DataBean.UniversalBean universalBean : bean.getData().getUniversal()
                            ) {
                        // Only types with type_show "1" get a row. Universal types come first with
                        // no coupons, then custom types with their coupon lists.
                        if ("1".equals(universalBean.getType_show())) {
                            addItem(universalBean.getType_name(), universalBean.getType_id(), new ArrayList<ShouYinFangShiBean.DataBean.CustomizeBean.ListBean>());
                        }
                    }
                    for (ShouYinFangShiBean.DataBean.CustomizeBean customizeBean : bean.getData().getCustomize()
                            ) {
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
     * Loads the shop's points rule and sets jiFenBiLv, and the lin1 texts when a rule exists.
     */
    class JiFenAsync extends BaseAsyncTask {

        public JiFenAsync(Activity context) {
            super(context);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", getIntent().getStringExtra("shopId"));
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            final String result = HttpsUtils.postAsyn("?r=score/shopinfo", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("--------------------------------------");
            L.e(result);
            if (!result.equals("")) {
                jiFenBean = JsonUtils.parseObject(DianDanThirdActivity.this.context, result, JiFenBean.class);

                if (jiFenBean != null) {
                    // A payPrice and payScore of "0" and "0" means no rule: the -1 sentinel is set
                    // and the points panel is hidden.
                    if (jiFenBean.getData().getPayPrice().equals("0") && jiFenBean.getData().getPayScore().equals("0")) {
                        jiFenBiLv = -1.0;
                        lin1.setVisibility(View.GONE);
                    } else {
                        // Ratio is money per point. Example: payPrice "1" and payScore "100" give
                        // 0.01, so a score of 250 shows 2.50.
                        jiFenBiLv = Double.parseDouble(jiFenBean.getData().getPayPrice()) / Double.parseDouble(jiFenBean.getData().getPayScore());
                        if (Double.parseDouble(huiYuanLoginBean.getData().getScore()) * jiFenBiLv < 0) {
                            jifen_tv.setText("积分: " + huiYuanLoginBean.getData().getScore() + " (可抵用0.00元)");
                        } else {
                            jifen_tv.setText("积分: " + huiYuanLoginBean.getData().getScore() + " (可抵用" + StringUtils.formatDecimal(Double.parseDouble(huiYuanLoginBean.getData().getScore()) * jiFenBiLv) + "元)");
                        }
                        jifen_tv2.setText(jiFenBean.getData().getPayScore() + "积分抵用" + StringUtils.formatDecimal(jiFenBean.getData().getPayPrice()) + "元");
                    }
                    // The ratio, including the -1 sentinel, is also written to the static
                    // BaseApplication.jiFenBiLv.
                    BaseApplication.jiFenBiLv = jiFenBiLv;
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Chosen over PointIdAsync when isWaiMai is set. It posts the shop id to the second point
     * route and stores the returned pointId.
     */
    class PointId2Async extends BaseAsyncTask {

        public PointId2Async(Activity context) {
            super(context);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", getIntent().getStringExtra("shopId"));
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            final String result = HttpsUtils.postAsyn("?r=miniapps/CreatePoint2", httpArgs, DianDanThirdActivity.this.context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                PointIdBean pointIdBean = JsonUtils.parseObject(DianDanThirdActivity.this.context, result, PointIdBean.class);

                if (pointIdBean != null) {
                    pointId = pointIdBean.getData().getPointId();

                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Posts the shop id to the point route and stores the returned pointId, which every payment
     * forward passes on.
     */
    class PointIdAsync extends BaseAsyncTask {

        public PointIdAsync(Activity context) {
            super(context);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", getIntent().getStringExtra("shopId"));
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            final String result = HttpsUtils.postAsyn("?r=miniapps/CreatePoint", httpArgs, DianDanThirdActivity.this.context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                PointIdBean pointIdBean = JsonUtils.parseObject(DianDanThirdActivity.this.context, result, PointIdBean.class);

                if (pointIdBean != null) {
                    pointId = pointIdBean.getData().getPointId();

                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Registers this device's id from StringUtils.getUniId and stores the returned guestId.
     * Forwards use it when no member is logged in.
     */
    class GuestIdAsync extends BaseAsyncTask {

        public GuestIdAsync(Activity context) {
            super(context);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("appToken", "" + StringUtils.getUniId());
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            final String result = HttpsUtils.postAsyn("?r=miniapps/setAppInfo", httpArgs, DianDanThirdActivity.this.context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                GusetIdBean gusetIdBean = JsonUtils.parseObject(DianDanThirdActivity.this.context, result, GusetIdBean.class);

                if (gusetIdBean != null) {
                    guestId = gusetIdBean.getData().getGuestId();

                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Logs this device in for the shop; the parsed padLoginBean is forwarded to the HPOS screen
     * and stays null if the response is empty or does not parse.
     */
    class PadLoginAsync extends BaseAsyncTask {

        public PadLoginAsync(Activity context) {
            super(context);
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
            final String result = HttpsUtils.postAsyn("?r=miniapps/padlogin", httpArgs, DianDanThirdActivity.this.context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                padLoginBean = JsonUtils.parseObject(DianDanThirdActivity.this.context, result, PadLoginBean.class);

                if (padLoginBean == null) {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Fetches the shop's HPOS devices into bean for the picker; the request uses the key shop_id,
     * not shopId as the other requests here do.
     */
    class HposListAsync extends BaseAsyncTask {

        public HposListAsync(Activity context) {
            super(context);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shop_id", getIntent().getStringExtra("shopId"));
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            final String result = HttpsUtils.postAsyn("?r=merchant/gethpos", httpArgs, DianDanThirdActivity.this.context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                bean = JsonUtils.parseObject(DianDanThirdActivity.this.context, result, WiFiListBean.class);
                if (bean == null) {
                    L.e("数据为空");
                }
            }
        }
    }
}
