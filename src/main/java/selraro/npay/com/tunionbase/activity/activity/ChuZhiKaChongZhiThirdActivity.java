/*
 * Screen for paying what is left of a top-up (titled "充值"). It reads the top-up amount and an
 * already-paid part from the Intent, shows the difference, and lets the user pick a payment method
 * before handing everything to ZuHePaySecondChuZhiKaActivity. initView seeds zuHePayBean with the
 * earlier payment and starts two background requests, for pad login data and for the shop's HPOS
 * devices, while onResume fetches the payment types and rebuilds the rows in linlin. Type "2"
 * opens a dialog of HPOS devices plus a local QR scan, whose result returns through
 * onActivityResult. Each path appends one item for the remaining amount, forwards padLoginBean and
 * the shop, guest and amount extras, then closes this screen.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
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

import selraro.npay.com.tunionbase.activity.bean.HuiYuanLoginBean;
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

import zxing.surpoot.android.CaptureActivity;

/**
 * 收钱
 */
public class ChuZhiKaChongZhiThirdActivity extends BaseActivity {
    //wifi列表
    WiFiListBean wifibean;

    /**
     * Created in initView and used to inflate every method row and dialog row, so initView must
     * run before addItem or showDialog.
     */
    LayoutInflater layoutInflater;
    /**
     * Kept so the HPOS and local-scan rows can dismiss the dialog that holds them; replaced each
     * time showDialog runs.
     */
    MaterialDialog materialDialog;
    //hposID
    private String hposId = "";

    private final String JIFEN = "7";
    /**
     * Payment type id that opens the HPOS picker instead of going straight on; also the id given
     * to every HPOS item added to zuHePayBean.
     */
    private final String HPOS = "2";
    /**
     * Amount still to pay after the earlier payment; set in initView and used as the price of the
     * item each payment path appends.
     */
    String payMoney = "0.0";
    double changePrice;
    /**
     * Combined-payment data sent to the next screen: item 0 is the earlier payment from the
     * Intent, and the chosen method adds one more.
     */
    ZuHePayBean zuHePayBean = new ZuHePayBean();
    double youhuihoudjiaqian;

    /**
     * Filled by PadLoginAsync and forwarded unchanged; still null if that request has not finished
     * or returned nothing parseable.
     */
    PadLoginBean padLoginBean;
    HuiYuanLoginBean huiYuanLoginBean;

    @Override
    public int setLayout() {
        return R.layout.activity_shouqian;
    }

    @Override
    public void initView() {
        titletext.setText("充值");
        tv_left.setVisibility(View.VISIBLE);
        layoutInflater = LayoutInflater.from(context);

        // Remaining amount = extra "chong" parsed as a double minus extra "shifu" (0 when absent),
        // e.g. chong "100" and shifu 30.0 give 70.0, then passed through
        // StringUtils.formatDecimal; a missing or non-numeric "chong" makes parseDouble throw
        // here.
        payMoney = getIntent().getStringExtra("chong");
        payMoney = StringUtils.formatDecimal(Double.valueOf(Double.parseDouble(payMoney) - getIntent().getDoubleExtra("shifu", 0)));
        // The second title view shows the remaining amount in place of the first.
        findViewById(R.id.biaoti_tv).setVisibility(View.GONE);
        findViewById(R.id.biaoti_tv2).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.biaoti_tv2)).setText(payMoney);

        findViewById(R.id.sure_btn).setVisibility(View.VISIBLE);

        // Starts a fresh item list holding the earlier payment: its name, type id, amount shifu,
        // and the coupon id and number passed in.
        zuHePayBean.setZuHePayItemBeanList(new ArrayList<ZuHePayBean.ZuHePayItemBean>());
        ZuHePayBean.ZuHePayItemBean zuHePayItemBean = new ZuHePayBean.ZuHePayItemBean();
        zuHePayItemBean.setName(getIntent().getStringExtra("title"));
        zuHePayItemBean.setId(getIntent().getStringExtra("zhifu_attr"));
        zuHePayItemBean.setPrice(StringUtils.formatDecimal(Double.valueOf(getIntent().getDoubleExtra("shifu", 0))));//支付金额
        zuHePayItemBean.setZacId(getIntent().getStringExtra("zacId"));//优惠券id
        zuHePayItemBean.setZacnum(getIntent().getStringExtra("zacNum"));//优惠券number
        zuHePayBean.getZuHePayItemBeanList().add(zuHePayItemBean);
        // Both requests run in the background, and their results land later in padLoginBean and
        // wifibean, which lin1 and the payment paths read.
        new PadLoginAsync(this).execute();
        new HposListAsync(this).execute();

    }


    @Override
    public void setClick() {
    }

    /**
     * Finds the first checked method in list order and clicks its row view (stored as the tag in
     * addItem), so confirming takes the same path as tapping the row; with nothing checked it does
     * nothing.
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
    public void requestOnce() {

    }

    @Override
    public void requestAlways() {

    }

    @Override
    public void refreshAlways() {

    }

    //hpos选择弹出框
    void lin1() {
        // wifibean stays null until HposListAsync gets a non-empty, parseable reply, so until then
        // only a "fetching data" toast appears.
        if (wifibean == null) {
            selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "获取数据中");
        } else {
            showDialog();
        }
    }

    private void showDialog() {
        // Built fresh on every call, with one row per HPOS device followed by the local-scan row.
        materialDialog = new MaterialDialog.Builder(context).cancelable(false).canceledOnTouchOutside(true)
                .title("选择HPOS")
                .titleGravity(GravityEnum.CENTER).titleColorRes(R.color.ziti_2)
                .customView(R.layout.shouqian_dialog_item, true)
                .build();
        LinearLayout lin = (LinearLayout) materialDialog.getCustomView().findViewById(R.id.lin);
        // Rows follow the order of the server's hpos list, and addDialogItemBenJi then adds the
        // local-scan row last.
        for (WiFiListBean.DataBean.HposBean hposBean : wifibean.getData().getHpos()) {
            addDialogItem(lin, hposBean.getTag(), hposBean.getCode(), hposBean.getLogin_action());
        }
        addDialogItemBenJi(lin);
        materialDialog.show();
    }

    /**
     * 增加HPOS
     */
    private void addDialogItem(LinearLayout lin, String name, final String id, final String loginAction) {
        View vi = layoutInflater.inflate(R.layout.shouqian_dialog_item_item, null);
        TextView tv = (TextView) vi.findViewById(R.id.tv);
        tv.setText(name);
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toasts instead of proceeding for states "0", "2" and "3"; any other state
                // dismisses the dialog and pays through that device's code.
                if (loginAction.equals("0")) {
                    //0：未登录
                    selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "HPOS未登录");
                } else if (loginAction.equals("2")) {
                    selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "HPOS离线");
                } else if (loginAction.equals("3")) {
                    selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "HPOS离线");
                } else {
                    materialDialog.dismiss();
                    shouQianHposDengDai(id);
                }


            }
        });

        // These checks run after setOnClickListener, which makes a view clickable, so
        // setClickable(false) here leaves offline rows inert; e.g. tag "A" with state "2" shows as
        // "A(离线)" in grey.
        if (loginAction.equals("0")) {
            //0：未登录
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
     * 增加本机扫码
     */
    private void addDialogItemBenJi(LinearLayout lin) {
        View vi = layoutInflater.inflate(R.layout.shouqian_dialog_item_item, null);
        TextView tv = (TextView) vi.findViewById(R.id.tv);
        tv.setText("本机扫码");

        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the dialog and starts a scan with the app's CaptureActivity: any code
                // format, camera 0, no beep, no saved image, free orientation. The result comes
                // back in onActivityResult.
                materialDialog.dismiss();
                //二维码
                new IntentIntegrator(ChuZhiKaChongZhiThirdActivity.this).setCaptureActivity(CaptureActivity.class)
                        .setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES).setPrompt("请对准二维码").setCameraId(0)// 前置或者后置摄像头
                        .setBeepEnabled(false).setBarcodeImageEnabled(false).setOrientationLocked(false).initiateScan();
            }
        });

        lin.addView(vi);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // parseActivityResult returns null for request codes IntentIntegrator did not start,
            // and getContents is null when the scan is cancelled; in both cases nothing happens
            // and the user stays here.
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null) {
                if (result.getContents() != null) {
                    String erweima = result.getContents();

                    //hpos本机支付
                    ZuHePayBean.ZuHePayItemBean zuHePayItemBean = new ZuHePayBean.ZuHePayItemBean();
                    // Local HPOS: device "001", isHposBenJi true and the scanned text as erweima,
                    // priced at the remaining amount.
                    zuHePayItemBean.setName("HPOS");
                    zuHePayItemBean.setId(HPOS);
                    zuHePayItemBean.setPrice(StringUtils.formatDecimal(payMoney));//支付金额
                    zuHePayItemBean.setZacId("0");//优惠券id
                    zuHePayItemBean.setZacnum("0");
                    zuHePayBean.getZuHePayItemBeanList().add(zuHePayItemBean);
                    Intent in = new Intent(context, ZuHePaySecondChuZhiKaActivity.class);
                    in.putExtra("padLoginBean", padLoginBean);
                    in.putExtra("hposDevice", "001");
                    in.putExtra("zuHePayBean", zuHePayBean);
                    in.putExtra("isHposBenJi", true);//本机hpos标记
                    in.putExtra("erweima", erweima);
                    in.putExtra("shopId", getIntent().getStringExtra("shopId"));
                    in.putExtra("guestId", getIntent().getStringExtra("guestId"));
                    in.putExtra("chong", getIntent().getStringExtra("chong"));
                    in.putExtra("song", getIntent().getStringExtra("song"));

                    startActivity(in);
                    // This path leaves through the base class's finshActivity, while the other
                    // paths call finish().
                    finshActivity();

                }
            }
        } catch (Exception e) {
            // Any exception while building or starting the next screen is only logged, so the user
            // stays on this screen.
            L.e(Log.getStackTraceString(e));
        }

    }

    //hpos等待
    private void shouQianHposDengDai(String id) {
        //hpos支付

        ZuHePayBean.ZuHePayItemBean zuHePayItemBean = new ZuHePayBean.ZuHePayItemBean();
        // Remote HPOS: the same item as the scan path, but hposDevice is the chosen device code,
        // isHposBenJi is false and erweima is empty.
        zuHePayItemBean.setName("HPOS");
        zuHePayItemBean.setId(HPOS);
        zuHePayItemBean.setPrice(StringUtils.formatDecimal(payMoney));//支付金额
        zuHePayItemBean.setZacId("0");//优惠券id
        zuHePayItemBean.setZacnum("0");
        zuHePayBean.getZuHePayItemBeanList().add(zuHePayItemBean);
        Intent in = new Intent(context, ZuHePaySecondChuZhiKaActivity.class);

        in.putExtra("padLoginBean", padLoginBean);
        in.putExtra("hposDevice", id);
        in.putExtra("zuHePayBean", zuHePayBean);
        in.putExtra("isHposBenJi", false);//非本机hpos标记
        in.putExtra("erweima", "");
        in.putExtra("shopId", getIntent().getStringExtra("shopId"));
        in.putExtra("guestId", getIntent().getStringExtra("guestId"));
        in.putExtra("chong", getIntent().getStringExtra("chong"));
        in.putExtra("song", getIntent().getStringExtra("song"));
        startActivity(in);
        finish();
    }

    /**
     * Fetches pad login data for the shop from miniapps/padlogin with devicetype "2"; the result
     * is only stored, for forwarding to the next screen.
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
            // The sign is computed over the arguments before "sign" is added, so it never covers
            // itself; the LinkedHashMap keeps the arguments in insertion order.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=miniapps/padlogin", httpArgs,
                    context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty reply leaves padLoginBean unchanged, and a reply JsonUtils cannot parse
            // leaves it null and is only logged.
            if (!result.equals("")) {
                padLoginBean = JsonUtils.parseObject(context, result, PadLoginBean.class);
                if (padLoginBean == null) {
                    //数据为空
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * hpos列表
     */

    class HposListAsync extends BaseAsyncTask {

        public HposListAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            // Asks merchant/gethpos for the shop's HPOS devices, signed the same way; the key here
            // is shop_id rather than shopId.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shop_id", getIntent().getStringExtra("shopId"));
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/gethpos", httpArgs,
                    context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                // Sets wifibean, which lin1 checks before opening the device dialog.
                wifibean = JsonUtils.parseObject(context, result, WiFiListBean.class);
                if (wifibean == null) {
                    //数据为空
                    L.e("数据为空");
                }
            }
        }
    }


    /**
     * 支付方式
     */
    class ShouYingListAsync extends BaseAsyncTask {

        public ShouYingListAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            // Requests merchantAdd/GetPayType with showScore "1" and an empty "empty" argument,
            // signed like the other requests.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("empty", "");
            httpArgs.put("showScore", "1");
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchantAdd/GetPayType", httpArgs,
                    context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                ShouYinFangShiBean bean = JsonUtils.parseObject(context, result, ShouYinFangShiBean.class);
                if (bean != null) {
                    // Clears the old rows and checkable views first, because this runs on every
                    // onResume and would otherwise add each method again.
                    linlin.removeAllViews();
                    checkedTextViewArrayList.clear();
                    // Universal types come first with no coupons, then customize types with their
                    // coupon lists. A type is kept only when type_show is exactly "1", and addItem
                    // filters by id further.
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
                    //数据为空
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Bound by the generated view binding; addItem fills it with method rows.
     */
    @BindView(R.id.linlin)
    LinearLayout linlin;

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads the method list on every resume, the first one included.
        new ShouYingListAsync(this).execute();
    }

    /**
     * The checkable title of every row added, in display order; each one's tag is its row view,
     * which sure_btn clicks.
     */
    private ArrayList<CheckedTextView> checkedTextViewArrayList = new ArrayList<>();

    /**
     * Adds one selectable row for a payment type, except ids 1, 4, 6 and 7, which get no row (7 is
     * also JIFEN's value).
     */
    private void addItem(final String name, final String id, final ArrayList<ShouYinFangShiBean.DataBean.CustomizeBean.ListBean> listBeans) {
        // 类型 1、4、6、7 不在此页显示
        if (id.equals("1") || id.equals("4") || id.equals("6") || id.equals("7"))
            return;
        View vi = layoutInflater.inflate(R.layout.activity_shouying_fangshi_item_3, null);
        final CheckedTextView checktv = (CheckedTextView) vi.findViewById(R.id.checktv_title);
        // Tapping the title only selects it: it unchecks every row and checks this one, so at most
        // one stays checked. Moving on needs the row click or sure_btn.
        checktv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (CheckedTextView view1 : checkedTextViewArrayList) {
                    view1.setChecked(false);
                }
                checktv.setChecked(true);
            }
        });

        checktv.setText(name);
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "2" opens the HPOS picker; its amount item is added only once a device or a
                // scan is chosen.
                if (id.equals(HPOS)) {
                    hposId = id;
                    lin1();
                } else {
                    //其他支付方式直接跳转组合支付

                    ZuHePayBean.ZuHePayItemBean zuHePayItemBean = new ZuHePayBean.ZuHePayItemBean();
                    // Any other method adds one item for the remaining amount with no coupon, then
                    // sends hposDevice empty, isHposBenJi true and erweima empty, and this screen
                    // closes.
                    zuHePayItemBean.setName(name);
                    zuHePayItemBean.setId(id);
                    zuHePayItemBean.setPrice(StringUtils.formatDecimal(payMoney));//支付金额
                    zuHePayItemBean.setZacId("0");//优惠券id
                    zuHePayItemBean.setZacnum("0");
                    zuHePayBean.getZuHePayItemBeanList().add(zuHePayItemBean);
                    Intent in = new Intent(context, ZuHePaySecondChuZhiKaActivity.class);
                    in.putExtra("padLoginBean", padLoginBean);
                    in.putExtra("hposDevice", "");
                    in.putExtra("zuHePayBean", zuHePayBean);
                    in.putExtra("isHposBenJi", true);//本机hpos标记
                    in.putExtra("erweima", "");
                    in.putExtra("shopId", getIntent().getStringExtra("shopId"));
                    in.putExtra("guestId", getIntent().getStringExtra("guestId"));
                    in.putExtra("chong", getIntent().getStringExtra("chong"));
                    in.putExtra("song", getIntent().getStringExtra("song"));

                    startActivity(in);
                    finish();


                }
            }
        });

        // The tag links the title back to its row, so sure_btn can trigger the row's listener.
        checktv.setTag(vi);
        checkedTextViewArrayList.add(checktv);
        linlin.addView(vi);
    }
}
