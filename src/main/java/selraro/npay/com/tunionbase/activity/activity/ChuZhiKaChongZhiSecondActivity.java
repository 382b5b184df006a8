/*
 * Shows the payment-method choices for a stored-value card top-up and routes the cashier to the
 * next screen for the chosen method. initView reads the amount from the "chong" extra and starts
 * two server requests, one storing the pad login result and one storing the shop's HPOS device
 * list. onResume reloads the payment types every time and rebuilds one row per shown type. Tapping
 * a row opens the combined-payment screen, an HPOS chooser that also offers scanning with this
 * device's camera, a custom-entry screen, or a coupon dialog whose quantity and saving figures
 * flushJiaQian recomputes. Every next screen gets the shopId, guestId, chong and song extras
 * passed through from this screen's intent.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.fenroren.selraro.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.HuiYuanLoginBean;
import selraro.npay.com.tunionbase.activity.bean.PadLoginBean;
import selraro.npay.com.tunionbase.activity.bean.ShouYinFangShiBean;
import selraro.npay.com.tunionbase.activity.bean.ShouYinFangShiBean.DataBean.CustomizeBean.ListBean;
import selraro.npay.com.tunionbase.activity.bean.WiFiListBean;
import selraro.npay.com.tunionbase.activity.bean.WiFiListBean.DataBean.HposBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

import zxing.surpoot.android.CaptureActivity;

public class ChuZhiKaChongZhiSecondActivity extends BaseActivity {
    /**
     * The coupon dialog built by priceDialogBeforeYouHui. It is null until the first one opens,
     * and it is dismissed before a new one replaces it.
     */
    private Dialog dialog;
    /**
     * Payment type id recorded when the HPOS row is tapped. lin1 is only reached from the type-2
     * branch, so this is "2" whenever either HPOS path forwards it as zhifu_attr; until then it is
     * empty.
     */
    private String hposId = "";
    /**
     * Payment type id that addItem leaves out of the list, along with ids 1 and 4.
     */
    private final String JIFEN = "7";

    /**
     * Container that holds one row per shown payment type; it is cleared and refilled on every
     * successful pay-type response.
     */
    @BindView(R.id.linlin)
    LinearLayout linlin;

    LayoutInflater layoutInflater;
    /**
     * Amount to charge, kept as a decimal string. initView replaces it with the "chong" extra, and
     * it is the base for coupon limits and discount maths.
     */
    String payMoney = "0.0";
    /**
     * HPOS list from the server. It stays null until HposListAsync gets a parsable response, and
     * lin1 checks that before opening the chooser.
     */
    WiFiListBean wifibean;
    /**
     * HPOS chooser dialog; each of its active rows dismisses it before moving on.
     */
    MaterialDialog materialDialog;
    /**
     * Pad login result, forwarded as the "padLoginBean" extra to the HPOS waiting screen. It is
     * null if that request has not finished or did not parse.
     */
    PadLoginBean padLoginBean;
    HuiYuanLoginBean huiYuanLoginBean;
    double changePrice;
    double youhuihoudjiaqian;

    /**
     * Both requests start here once. Their results land in padLoginBean and wifibean, which the
     * HPOS paths read later, so a tap made before they return still finds them null.
     */
    @Override
    public void initView() {
        titletext.setText("充值");
        tv_left.setVisibility(View.VISIBLE);
        layoutInflater = LayoutInflater.from(context);
        payMoney = getIntent().getStringExtra("chong");
        new PadLoginAsync(ChuZhiKaChongZhiSecondActivity.this).execute();
        new HposListAsync(ChuZhiKaChongZhiSecondActivity.this).execute();
    }

    /**
     * Opens the HPOS chooser only once the device list has arrived; before that it only shows a
     * short toast.
     */
    void lin1() {
        if (wifibean == null)
            selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "获取数据中");
        else
            showDialog();

    }

    /**
     * Hands the four pass-through extras, read again from this screen's intent, to the
     * combined-payment screen. This screen stays open behind it.
     */
    void lin_zuhe() {
        Intent in = new Intent(context, ZuHePayFirstChuZhiKaActivity.class);
        in.putExtra("shopId", getIntent().getStringExtra("shopId"));
        in.putExtra("guestId", getIntent().getStringExtra("guestId"));
        in.putExtra("chong", getIntent().getStringExtra("chong"));
        in.putExtra("song", getIntent().getStringExtra("song"));
        startActivity(in);
    }


    @Override
    public void setClick() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_chuzhikachongzhi_second;
    }

    /**
     * Left empty: the requests start in initView, and the pay-type list reloads in onResume.
     */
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
     * Builds the chooser with one row per HPOS device in server order, then a final row for
     * scanning with this device's camera.
     */
    private void showDialog() {
        materialDialog = new MaterialDialog.Builder(context).cancelable(false).canceledOnTouchOutside(true)
                .title("选择HPOS").titleGravity(GravityEnum.CENTER).titleColorRes(R.color.ziti_2)
                .customView(R.layout.shouqian_dialog_item, true)
                .build();
        LinearLayout lin = (LinearLayout) materialDialog.getCustomView().findViewById(R.id.lin);

        // Each device contributes its tag as the row label, its code as the id forwarded on tap,
        // and its login state, which decides whether the row is usable.
        for (final HposBean hposBean : wifibean.getData().getHpos()) {
            addDialogItem(lin, hposBean.getTag(), hposBean.getCode(),hposBean.getLogin_action());
        }
        addDialogItemBenJi(lin);

        materialDialog.show();
    }

    /**
     * Adds one device row. Login states "0", "2" and "3" mark the device as offline: the label
     * gets "(离线)" and a grey colour, and the row is made unclickable. A tap on a row in any other
     * state dismisses the chooser and opens the waiting screen with that device code.
     */
    private void addDialogItem(LinearLayout lin, final String name, final String id ,final String loginAction) {
        View vi = layoutInflater.inflate(R.layout.shouqian_dialog_item_item, null);
        TextView tv = (TextView) vi.findViewById(R.id.tv);
        tv.setText(name);
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginAction.equals("0")) {
                    selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "HPOS未登录");
                }else if(loginAction.equals("2")){
                    selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "HPOS离线");
                } else if(loginAction.equals("3")){
                    selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "HPOS离线");
                }
                else {
                    materialDialog.dismiss();
                    shouQianHposDengDai(id);
                }
            }
        });
        // This runs after setOnClickListener, which itself makes the view clickable, so this
        // setClickable(false) is the setting that holds.
        if (loginAction.equals("0")){
            tv.setText(name+"(离线)");
            tv.setTextColor(Color.parseColor("#d5d5d5"));
            vi.setClickable(false);
        }
        if (loginAction.equals("2")){
            tv.setText(name+"(离线)");
            tv.setTextColor(Color.parseColor("#d5d5d5"));
            vi.setClickable(false);
        }
        if (loginAction.equals("3")){
            tv.setText(name+"(离线)");
            tv.setTextColor(Color.parseColor("#d5d5d5"));
            vi.setClickable(false);
        }
        lin.addView(vi);
    }

    /**
     * Adds the last chooser row. It closes the chooser and starts a ZXing scan through the bundled
     * CaptureActivity, accepting every barcode format, using camera 0, with no beep, no saved
     * barcode image and orientation unlocked.
     */
    private void addDialogItemBenJi(LinearLayout lin) {
        View vi = layoutInflater.inflate(R.layout.shouqian_dialog_item_item, null);
        TextView tv = (TextView) vi.findViewById(R.id.tv);
        tv.setText("本机扫码");
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
                new IntentIntegrator(ChuZhiKaChongZhiSecondActivity.this).setCaptureActivity(CaptureActivity.class).setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES).setPrompt("请对准二维码").setCameraId(0).setBeepEnabled(false).setBarcodeImageEnabled(false).setOrientationLocked(false).initiateScan();
            }
        });
        lin.addView(vi);
    }

    /**
     * Receives the scan started from the chooser. parseActivityResult returns null for request
     * codes that are not the scanner's, and getContents is null when the scan was cancelled, so
     * only a real code opens the waiting screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null) {
                if (result.getContents() != null) {
                    String erweima = result.getContents();
                    Intent in = new Intent(context, ChuZhiKaHposDengDaiActivity.class);
                    in.putExtra("padLoginBean", padLoginBean);
                    // Instead of a device code, this path sends the fixed value "001", isHposBenJi
                    // set to true, and the scanned text as "erweima". The other extras match
                    // shouQianHposDengDai.
                    in.putExtra("hposDevice", "001");
                    in.putExtra("zhifu_attr", hposId);
                    in.putExtra("isHposBenJi", true);
                    in.putExtra("erweima", erweima);
                    in.putExtra("shopId", getIntent().getStringExtra("shopId"));
                    in.putExtra("guestId", getIntent().getStringExtra("guestId"));
                    in.putExtra("chong", getIntent().getStringExtra("chong"));
                    in.putExtra("song", getIntent().getStringExtra("song"));
                    startActivity(in);
                }
            }
        } catch (Exception e) {
            // Any failure while reading the result or starting the screen is logged and dropped,
            // and the user stays on this screen.
            L.e(Log.getStackTraceString(e));
        }
    }

    /**
     * Opens the waiting screen for one HPOS device; id is the device code taken from the chooser
     * row.
     */
    private void shouQianHposDengDai(String id) {
        Intent in = new Intent(context, ChuZhiKaHposDengDaiActivity.class);
        in.putExtra("padLoginBean", padLoginBean);
        in.putExtra("hposDevice", id);
        in.putExtra("zhifu_attr", hposId);
        in.putExtra("shopId", getIntent().getStringExtra("shopId"));
        in.putExtra("guestId", getIntent().getStringExtra("guestId"));
        in.putExtra("chong", getIntent().getStringExtra("chong"));
        in.putExtra("song", getIntent().getStringExtra("song"));
        startActivity(in);
    }

    /**
     * Reloads the payment types each time the screen comes back, so the rows follow the server's
     * latest list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        new ShouYingListAsync(ChuZhiKaChongZhiSecondActivity.this).execute();
    }

    /**
     * Adds one payment-type row unless its id is 1, 4 or JIFEN. On tap, id 6 opens the
     * combined-payment screen, and id 2 records hposId and opens the HPOS chooser. Any other id
     * opens the custom-entry screen when it has no coupons, or the coupon dialog when it has some.
     * Ids 2, 3, 5 and 6 replace the letter badge with a fixed icon.
     */
    private void addItem(final String name, final String id, final ArrayList<ListBean> listBeans) {
        if (id.equals("1") ||
                id.equals("4") ||
                id.equals(JIFEN)) {
            return;
        }
        View vi = layoutInflater.inflate(R.layout.activity_shouying_fangshi_item_2, null);
        TextView tv = (TextView) vi.findViewById(R.id.tv);
        TextView beijingzi_tv = (TextView) vi.findViewById(R.id.beijingzi_tv);
        ImageView img = (ImageView) vi.findViewById(R.id.img);
        TextView tv_tmp = (TextView) vi.findViewById(R.id.tv_tmp);

        // The badge shows the first character of the name; an empty name leaves the badge as the
        // layout defines it.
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
                    lin1();
                } else {
                    // Universal types are always added with an empty list, so they land here; only
                    // customize types can carry coupons.
                    if (listBeans.size() == 0) {
                        Intent in = new Intent(context, ChuZhiKaChongZhiZiDingYiActivity.class);
                        in.putExtra("shopId", getIntent().getStringExtra("shopId"));
                        in.putExtra("guestId", getIntent().getStringExtra("guestId"));
                        in.putExtra("chong", getIntent().getStringExtra("chong"));
                        in.putExtra("song", getIntent().getStringExtra("song"));
                        in.putExtra("title", name);
                        in.putExtra("zhifu_attr", id);
                        startActivity(in);
                    } else {
                        priceDialogBeforeYouHui(name, id, listBeans);
                    }
                }
            }
        });
        linlin.addView(vi);
        // Type 2 also shows a caption naming WeChat and Alipay support.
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
        if (id.equals("6")) {
            img.setImageResource(R.mipmap.zuhezhifu);
            beijingzi_tv.setVisibility(View.GONE);
        }
    }


    /**
     * Check boxes of the open coupon dialog. Index 0 is the plain row with no tag, and the others
     * carry their ListBean as tag. Each row click unchecks every entry before checking its own,
     * and both confirm and flushJiaQian read the selection from this list.
     */
    ArrayList<CheckedTextView> checkedTextViews = new ArrayList<>();

    /**
     * Opens the coupon dialog for one payment type. It holds the plain row (pre-selected), one row
     * per coupon, a quantity stepper in lin2 and a confirm button. The shared list is cleared
     * first because it is rebuilt for each dialog.
     */
    private void priceDialogBeforeYouHui(final String name, final String id, final ArrayList<ListBean> listBeans) {
        checkedTextViews.clear();
        // On the first open, dialog is still null and the exception is swallowed, so this dismiss
        // only matters when an older dialog exists.
        try {
            dialog.dismiss();
        } catch (Exception e) {
        }
        View vi = layoutInflater.inflate(R.layout.shouyinfangshi_youhui_dialog, null);
        LinearLayout lin = (LinearLayout) vi.findViewById(R.id.lin);
        TextView queren_btn = (TextView) vi.findViewById(R.id.queren_btn);
        TextView tv1 = (TextView) vi.findViewById(R.id.tv1);
        final TextView view1 = (TextView) vi.findViewById(R.id.tv2);
        final TextView tv3 = (TextView) vi.findViewById(R.id.tv3);
        final TextView tv4 = (TextView) vi.findViewById(R.id.tv4);
        final ImageView jian_btn = (ImageView) vi.findViewById(R.id.jian_btn);
        final ImageView jia_btn = (ImageView) vi.findViewById(R.id.jia_btn);
        final TextView shuliang = (TextView) vi.findViewById(R.id.shuliang);
        final LinearLayout lin2 = (LinearLayout) vi.findViewById(R.id.lin2);
        // tv1 shows the full amount to pay.
        tv1.setText("" + StringUtils.formatDecimal(payMoney));

        queren_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Walks every row and keeps the last checked one. A checked plain row leaves at
                // once for the custom-entry screen with no coupon.
                ListBean listBean = null;
                for (CheckedTextView checkedTextView : checkedTextViews) {
                    if (checkedTextView.isChecked()) {
                        if (checkedTextView.getTag() == null) {
                            Intent in = new Intent(context, ChuZhiKaChongZhiZiDingYiActivity.class);
                            in.putExtra("shopId", getIntent().getStringExtra("shopId"));
                            in.putExtra("guestId", getIntent().getStringExtra("guestId"));
                            in.putExtra("chong", getIntent().getStringExtra("chong"));
                            in.putExtra("song", getIntent().getStringExtra("song"));
                            in.putExtra("title", name);
                            in.putExtra("zhifu_attr", id);
                            startActivity(in);
                            return;
                        } else {
                            listBean = (ListBean) checkedTextView.getTag();
                        }
                    }
                }

                // Discount coupons (type "1") skip the quantity check and go to the custom-entry
                // screen with a quantity of one.
                if (listBean.getCouponType().equals("1")) {
                    Intent in = new Intent(context, ChuZhiKaChongZhiZiDingYiActivity.class);
                    in.putExtra("shopId", getIntent().getStringExtra("shopId"));
                    in.putExtra("guestId", getIntent().getStringExtra("guestId"));
                    in.putExtra("chong", getIntent().getStringExtra("chong"));
                    in.putExtra("song", getIntent().getStringExtra("song"));
                    in.putExtra("title", name + ":" + listBean.getCouponName());
                    in.putExtra("zhifu_attr", id);
                    in.putExtra("zacId", listBean.getZacId());
                    in.putExtra("zacNum", "1");

                    startActivity(in);
                } else {
                    // Total = quantity × value, compared exactly as decimals. With payMoney 100 and
                    // value 30: quantity 3 gives 90, so the third screen opens with shifu 90 and
                    // this screen finishes. Quantity 4 gives 120 and shows the toast. An exact 100
                    // goes to the custom screen.
                    double shifu = new BigDecimal(shuliang.getText().toString()).multiply(new BigDecimal(listBean.getValue())).doubleValue();
                    // This is the sign of payMoney compared with the coupon total, not the other
                    // way round: a negative value means the coupons exceed the amount.
                    int cmp = compareToPay(shuliang.getText().toString(), listBean.getValue());
                    if (cmp < 0) {
                        selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "金额不正确");
                    } else if (cmp == 0) {
                        Intent in = new Intent(context, ChuZhiKaChongZhiZiDingYiActivity.class);
                        in.putExtra("shopId", getIntent().getStringExtra("shopId"));
                        in.putExtra("guestId", getIntent().getStringExtra("guestId"));
                        in.putExtra("chong", getIntent().getStringExtra("chong"));
                        in.putExtra("song", getIntent().getStringExtra("song"));
                        in.putExtra("title", name + ":" + listBean.getCouponName());
                        in.putExtra("zhifu_attr", id);
                        in.putExtra("zacId", listBean.getZacId());
                        in.putExtra("zacNum", shuliang.getText().toString());
                        startActivity(in);
                    } else if (cmp > 0) {
                        Intent in = new Intent(context, ChuZhiKaChongZhiThirdActivity.class);
                        in.putExtra("shopId", getIntent().getStringExtra("shopId"));
                        in.putExtra("guestId", getIntent().getStringExtra("guestId"));
                        in.putExtra("chong", getIntent().getStringExtra("chong"));
                        in.putExtra("song", getIntent().getStringExtra("song"));
                        in.putExtra("title", name + ":" + listBean.getCouponName());
                        in.putExtra("zhifu_attr", id);
                        in.putExtra("zacId", listBean.getZacId());
                        in.putExtra("zacNum", shuliang.getText().toString());
                        in.putExtra("shifu", shifu);
                        startActivity(in);
                        // Only this branch also closes the dialog and finishes this screen; the
                        // other two branches leave both open behind the new screen.
                        dialog.dismiss();
                        finish();
                    }
                }
            }
        });

        // The plain row picks the payment type without a coupon. It hides the quantity controls,
        // and flushJiaQian then only hides the saving label.
        final View viItem1 = layoutInflater.inflate(R.layout.shouyinfangshi_youhui_dialog_item, null);
        final CheckedTextView plainCt = (CheckedTextView) viItem1.findViewById(R.id.ct);
        plainCt.setText(name);
        plainCt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (final CheckedTextView view1 : checkedTextViews) {
                    view1.setChecked(false);
                }
                plainCt.setChecked(true);
                lin2.setVisibility(View.INVISIBLE);
                flushJiaQian(shuliang, tv3, tv4);
            }
        });
        // Pre-selected, so pressing confirm straight away goes to the custom-entry screen.
        plainCt.setChecked(true);
        checkedTextViews.add(plainCt);
        lin.addView(viItem1);

        for (final ListBean listBean : listBeans) {
            final View viItem = layoutInflater.inflate(R.layout.shouyinfangshi_youhui_dialog_item, null);
            final CheckedTextView ct = (CheckedTextView) viItem.findViewById(R.id.ct);
            ct.setText(name + ":" + listBean.getCouponName());
            // Picking a coupon resets the quantity to 1 and shows the stepper only for
            // non-discount coupons, then refreshes the totals.
            ct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (final CheckedTextView checkedTextView : checkedTextViews) {
                        checkedTextView.setChecked(false);
                    }
                    ct.setChecked(true);
                    if (listBean.getCouponType().equals("1")) {
                        lin2.setVisibility(View.INVISIBLE);
                    } else {
                        lin2.setVisibility(View.VISIBLE);
                    }
                    shuliang.setText("1");
                    flushJiaQian(shuliang, tv3, tv4);
                }
            });
            // A type "0" coupon whose single value already exceeds payMoney is shown disabled and
            // unchecked, because even quantity 1 would be over; for example, a value of 150
            // against an amount of 100.
            if (listBean.getCouponType().equals("0")) {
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
        // Minus never takes the quantity below 1: pressing it at 1 or 2 both leave 1.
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

        // Plus has no cap of its own; flushJiaQian steps the quantity back when the new total
        // would exceed payMoney.
        jia_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer jianquShuLiang = Integer.parseInt(shuliang.getText().toString()) + 1;
                shuliang.setText("" + jianquShuLiang);
                flushJiaQian(shuliang, tv3, tv4);
            }
        });


        // Custom-styled dialog holding the whole view; a touch outside closes it.
        dialog = new Dialog(context, R.style.Dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(vi);
        dialog.show();
    }

    /**
     * Refreshes the saving label tv4 and, for value coupons, the total tv3, based on the checked
     * row. With the plain row checked it only hides tv4. Discount coupons take their saving from
     * payMoney and the discount percentage. Other coupons first check that quantity × value still
     * fits in payMoney, and if not they undo one step of quantity.
     */
    private void flushJiaQian(TextView shuliang, TextView tv3, TextView tv4) {
        ListBean listBean = null;
        for (CheckedTextView checkedTextView : checkedTextViews) {
            if (checkedTextView.isChecked()) {
                if (checkedTextView.getTag() == null) {
                    tv4.setText("0.00计入优惠");
                    tv4.setVisibility(View.INVISIBLE);
                    return;
                } else {
                    listBean = (ListBean) checkedTextView.getTag();
                }
            }
        }
        if (listBean.getCouponType().equals("1")) {
            // Discount is a percentage of the amount: payMoney 200 with discount 85 gives shifu
            // 170 and a saving of 30.
            double shifu = Double.parseDouble(payMoney) * Double.parseDouble(listBean.getDiscount()) / 100;
            if (shifu < 0)
                shifu = 0.0;
            double youhui = Double.parseDouble(payMoney) - shifu;
            if (youhui <= 0) {
                tv4.setVisibility(View.INVISIBLE);
            } else {
                tv4.setVisibility(View.VISIBLE);
                tv4.setText(StringUtils.formatDecimal(youhui) + "计入优惠");
            }
        } else {
            // When the total is over the amount, the quantity goes back one (never below 1) and
            // tv3 and tv4 keep their previous figures. With payMoney 100 and value 30, plus from 3
            // to 4 gives 120, so the quantity returns to 3.
            if (compareToPay(shuliang.getText().toString(), listBean.getValue()) < 0) {
                Integer jianquShuLiang = Integer.parseInt(shuliang.getText().toString()) - 1;
                if (jianquShuLiang <= 1) {
                    jianquShuLiang = 1;
                }
                shuliang.setText("" + jianquShuLiang);
            } else {
                // The saving per coupon is value minus price. With value 30 and price 25 at
                // quantity 3, the saving is 15 and tv3 shows 90.
                double youhui = Integer.parseInt(shuliang.getText().toString()) * (Double.parseDouble(listBean.getValue()) - Double.parseDouble(listBean.getPrice()));
                if (youhui <= 0) {
                    tv4.setVisibility(View.INVISIBLE);
                } else {
                    tv4.setVisibility(View.VISIBLE);
                    tv4.setText(StringUtils.formatDecimal(youhui) + "计入优惠");
                }
                tv3.setText(StringUtils.formatDecimal(Integer.parseInt(shuliang.getText().toString()) * Double.parseDouble(listBean.getValue())));
            }
        }
    }


    /**
     * Compares payMoney with qty × value using BigDecimals built from the strings, so decimals
     * compare exactly: payMoney "0.3", qty "3" and value "0.1" give 0, which double arithmetic
     * would miss. A negative result means the coupons exceed the amount.
     */
    private int compareToPay(String qty, String value) {
        return new BigDecimal(payMoney).compareTo(new BigDecimal(qty).multiply(new BigDecimal(value)));
    }

    /**
     * Fetches the payment types and rebuilds the rows in linlin; it runs on every onResume.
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
            // The sign is computed over the arguments gathered so far, so it does not cover itself
            // or any entry added after it.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchantAdd/GetPayType", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty result leaves the existing rows untouched, and so does an unparsable one,
            // which returns before removeAllViews.
            if (!result.equals("")) {
                ShouYinFangShiBean bean = JsonUtils.parseObject(context, result, ShouYinFangShiBean.class);
                if (bean == null) {
                    L.e("数据为空");
                    return;
                }
                // The rows are cleared only after a good parse, so repeated onResume calls replace
                // them instead of adding more.
                linlin.removeAllViews();
                // Universal types come first and get no coupons, then customize types follow with
                // their coupons. Either kind is shown only when type_show is "1".
                for (final ShouYinFangShiBean.DataBean.UniversalBean universalBean : bean.getData().getUniversal()) {
                    if ("1".equals(universalBean.getType_show())) {
                        addItem(universalBean.getType_name(), universalBean.getType_id(), new ArrayList<ListBean>());
                    }
                }

                for (final ShouYinFangShiBean.DataBean.CustomizeBean customizeBean : bean.getData().getCustomize()) {
                    if ("1".equals(customizeBean.getType_show())) {
                        addItem(customizeBean.getType_name(), customizeBean.getType_id(), customizeBean.getCoupons());
                    }
                }

            }
        }
    }

    /**
     * Logs in as this pad for the shop, with the device's unique id as token and devicetype "2",
     * and stores the parsed result in padLoginBean.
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
            String result = HttpsUtils.postAsyn("?r=miniapps/padlogin", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                // A failed parse leaves padLoginBean null, and that null is what the HPOS paths
                // then forward.
                padLoginBean = JsonUtils.parseObject(context, result, PadLoginBean.class);
                if (padLoginBean == null) {
                    L.e("数据为空");
                    return;
                }
            }
        }
    }


    /**
     * Loads the shop's HPOS devices into wifibean for the chooser.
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
                // On an empty result wifibean keeps its old value, which is null at first, so lin1
                // keeps showing the toast instead of the chooser.
                wifibean = JsonUtils.parseObject(context, result, WiFiListBean.class);
                if (wifibean == null) {
                    L.e("数据为空");
                    return;
                }
            }
        }
    }
}
