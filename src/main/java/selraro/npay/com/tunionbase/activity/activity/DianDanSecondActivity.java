/*
 * Builds and shows the order summary for a list of ordered dishes. Staff can attach notes, a
 * number plate, per-dish gifts or price changes and a whole-order price change, and can log a
 * member in to apply member prices, the member discount and coupons. The order is then either
 * submitted to the server or its computed amounts are forwarded to DianDanThirdActivity. initData2
 * turns the intent extra "dianDanYiDian" and DianDanActivity.caiDanBeanStatic into
 * dingDanXiangQingBeanSecond, whose oldData entries hold each dish as a JSON menu_list; hebingBean
 * parses them back and addViewHeBin renders rows into lin. Login results set dazhehoudjiaqian and
 * youhuihoudjiaqian, which the coupon, price-change and submit paths read, while the static
 * beizhuStr, haopaiStr and dianDanYiDiansTmp carry notes, plate and per-dish edits over to the
 * next instance.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.nex3z.flowlayout.FlowLayout;
import com.fenroren.selraro.R;
import java.util.ArrayList;
import java.util.List;
import selraro.npay.com.tunionbase.activity.activitysecond.HuiYuanDengLuActivity;
import selraro.npay.com.tunionbase.activity.bean.CaiPingBeanSecond;
import selraro.npay.com.tunionbase.activity.bean.DianDanYiDian;
import selraro.npay.com.tunionbase.activity.bean.DingDanXiangQingBeanSecond;
import selraro.npay.com.tunionbase.activity.bean.HuiYuanLoginBean;
import selraro.npay.com.tunionbase.activity.bean.YouHuiBean;
import selraro.npay.com.tunionbase.mainfragment.fragment.KongZhiTaiFragment;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.KeyBoardUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;
import selraro.npay.com.tunionbase.activity.activitysecond.DaZheZengSongActivity;
import selraro.npay.com.tunionbase.activity.bean.CaiDanBean;
import selraro.npay.com.tunionbase.activity.bean.CaiPingBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import java.util.Iterator;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import selraro.npay.com.tunionbase.mybaseapp.views.LastInputEditText;
import java.util.Collections;
import java.util.Comparator;
import selraro.npay.com.tunionbase.activity.bean.YouHuiQuanGoodsBean;
import android.graphics.Color;
import android.widget.EditText;
import selraro.npay.com.tunionbase.activity.activitysecond.DianDanCaiPinBeiZhuActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.DaYinUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.EmojiUtils;
import java.text.DecimalFormat;
import selraro.npay.com.tunionbase.mybaseapp.utils.EditTextUtils;
import android.app.Activity;
import android.widget.Toast;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;
import java.util.LinkedHashMap;
import selraro.npay.com.tunionbase.activity.bean.ShengHebaoCunBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class DianDanSecondActivity extends BaseActivity {


    /**
     * Whole-order notes joined with ";". Being static, it outlives this activity and is shown
     * again by addBeiZhu in the next instance. Both order tasks send it as "beizhu", and
     * dianDanDaYin prints it.
     */
    public static String beizhuStr = "";

    /**
     * Number plate entered through haopai_tv, at most five digits because of the input filter on
     * that dialog. It is static like beizhuStr, is sent with both order requests as "haopai" and
     * is printed only when not empty.
     */
    public static String haopaiStr = "";

    /**
     * List last returned by baoCun. It is null until the first baoCun call in the process. After
     * that, each new parse copies notes and price changes from the matching entries kept here, so
     * per-dish edits carry over to a new instance of this screen.
     */
    static List<DianDanYiDian> dianDanYiDiansTmp = null;


    /**
     * Member login area. initView shows it only in plain ordering mode (no pointId, no isJiaCai,
     * no isJiaCaiSecond) and only when the huiyuandenglu role is granted.
     */
    @BindView(R.id.denglu_lin)
    FrameLayout denglu_lin;
    @BindView(R.id.youhui_btn)
    FrameLayout youhui_btn;
    @BindView(R.id.huiyuandenglu_btn)
    TextView huiyuandenglu_btn;
    @BindView(R.id.huiyuantuichu_btn)
    TextView huiyuantuichu_btn;


    @BindView(R.id.jinge_tvtv)
    TextView jinge_tvtv;
    /**
     * Holds the total before a whole-order price change. changePriceDialog strikes it through, and
     * it is visible only while such a change is applied. Its visibility is forwarded to the next
     * screen as haveChange.
     */
    @BindView(R.id.price_before)
    TextView price_before;
    @BindView(R.id.price)
    TextView price;
    /**
     * vip_price_1 to vip_price_5 show, in order: the total before the member discount, the member
     * level with its discount, the names of categories excluded from it, the member total, and the
     * label of the chosen coupon.
     */
    @BindView(R.id.vip_price_1)
    TextView vip_price_1;
    @BindView(R.id.vip_price_2)
    TextView vip_price_2;
    @BindView(R.id.vip_price_3)
    TextView vip_price_3;
    @BindView(R.id.vip_price_4)
    TextView vip_price_4;
    @BindView(R.id.vip_price_5)
    TextView vip_price_5;
    /**
     * Opens the whole-order price change dialog. It is made INVISIBLE, keeping its space, when a
     * pointId is present or, in plain mode, when the gaijia role is missing.
     */
    @BindView(R.id.chang_price_btn)
    ImageView chang_price_btn;
    /**
     * Submits the order through QiCaiAsync. initView shows it with a pointId unless isJiaCai is
     * set, and hides it whenever doNodNeedQiCai is set.
     */
    @BindView(R.id.qicai_btn)
    TextView qicai_btn;
    @BindView(R.id.sure_btn)
    TextView sure_btn;
    /**
     * Chips for the whole-order notes, filled from beizhuStr by addBeiZhu.
     */
    @BindView(R.id.fl_beizhu)
    FlowLayout fl_beizhu;
    /**
     * Container for the dish rows. addViewHeBin only appends, so every rebuild clears it first.
     */
    @BindView(R.id.lin)
    LinearLayout lin;
    /**
     * Member price block, made visible by a member login response and hidden again on logout.
     */
    @BindView(R.id.lin_11)
    LinearLayout lin_11;
    @BindView(R.id.haopai_tv)
    TextView haopai_tv;
    @BindView(R.id.haopai_str_tv)
    TextView haopai_str_tv;
    @BindView(R.id.beizhu_tv)
    TextView beizhu_tv;

    /**
     * Null while no member is logged in and set from the login responses. Without it
     * haveHuiYuanPrice returns "", so rows fall back to normal prices. heBinData and getResult
     * read its coupons and discount and need it to be set.
     */
    HuiYuanLoginBean huiYuanLoginBean;


    /**
     * Total after the member discount. Only the part outside noVipPrice is discounted, and
     * noVipPrice is then added back. -1 means no member total is known: youhui_btn then refuses to
     * open the coupon list, and -1 is what gets forwarded.
     */
    private double dazhehoudjiaqian = -1;

    /**
     * Member total after the chosen coupon or red envelope is subtracted. It equals
     * dazhehoudjiaqian when none is used and is -1 when unknown. While a member is logged in it is
     * the base for the whole-order price change.
     */
    private double youhuihoudjiaqian = -1;

    /**
     * Final amount from the whole-order price change dialog, or 0 when no change is applied.
     * changePrice_tmp_tmp keeps the value from before the dialog opened, so that cancelling the
     * dialog can restore it.
     */
    private double changePrice = 0;
    private double changePrice_tmp_tmp = 0;

    /**
     * Raw value last handed to chuLiChangePrice: a discount out of 10, an amount to subtract or
     * add, or the cents removed in round-down mode. The dismiss listener reads it to decide
     * whether any change is left.
     */
    private double changePrice_tmp = 0;


    /**
     * vipIsLogin becomes true only after a member response was applied. onResume and the per-dish
     * edit paths use it to log the same mobile in again. isQrCodeLogin records that the last login
     * came from a QR code and is forwarded.
     */
    private boolean vipIsLogin = false;
    private boolean isQrCodeLogin = false;

    /**
     * When true, the displayed total is rounded down to a whole unit with Math.floor, so 87.65
     * shows as 87. changePrice itself stays unrounded and is forwarded together with this flag.
     */
    private boolean isMoLingSecond = false;


    LayoutInflater layoutInflater;


    /**
     * Shop id read from the intent in initData. The login, member-register and coupon requests
     * send it.
     */
    String shopId = "";


    /**
     * Coupon state set by ShouQianYouHuiListActivity or by getYouHuiList. isSelectYouHui marks a
     * choice made by hand, which the next member response applies again. selectType 0 means the
     * member chose no coupon.
     */
    YouHuiBean selectYouHuiBean = null;
    boolean isSelectYouHui = false;
    int selectType = 0; //type=0不使用优惠，type=1优惠

    /**
     * Sum of the portion counts of the rendered rows, added to by addViewHeBin. Every rebuild
     * resets it to 0 first, and both order tasks send it as fenshu.
     */
    int count = 0;

    /**
     * allMoney is summed by addViewHeBin and is reset only by HuiYuanLoginAsync before it
     * re-renders with member prices. allMoneyFirst keeps the total that initData2 computed without
     * a member; logout restores it and it is forwarded.
     */
    Double allMoney = 0.0d;
    Double allMoneyFirst = 0.0d;
    String phone = "";

    /**
     * Mobile and QR code of the last login request, set in HuiYuanLoginAsync.doInTask. phone is
     * replaced by the member's own mobile when a member response is applied.
     */
    String qrCode = "";

    /**
     * Set by the confirm button of the change dialog so that its dismiss listener keeps the new
     * price instead of restoring the old one. The listener clears it again.
     */
    private boolean isSureDissMiss = false;
    /**
     * Kind of whole-order change, as jutiChuLiChangePrice reads it: 1 round down, 2 discount out
     * of 10, 3 subtract, 4 add, 0 none yet. changePriceType_tmp holds the type from when the
     * dialog opened and is restored when the input is left empty.
     */
    private int changePriceType = 0;
    private int changePriceType_tmp = 0;

    // The order bean that already holds the dishes added through QiCaiAsync.
    private DingDanXiangQingBeanSecond jiaCaiBean = null;


    /**
     * Order bean built by initData2 and replaced on every rebuild. The tasks and dialogs read it
     * through this field, so they always see the latest build.
     */
    DingDanXiangQingBeanSecond dingDanXiangQingBeanSecond;


    /**
     * Closes the soft keyboard for close_ed. The change dialog's dismiss listener posts a message
     * here rather than closing the keyboard directly, so the close runs on a later pass of the
     * main thread's queue, after the dismiss has finished.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            KeyBoardUtils.closeKeybord(close_ed, DianDanSecondActivity.this);
        }
    };

    /**
     * Filled by heBinData on each getYouHuiList call: the coupons and red envelopes that can be
     * used now, and all the others.
     */
    List<YouHuiBean> canUseList = new ArrayList<>();
    List<YouHuiBean> dontUseList = new ArrayList<>();
    /**
     * Values of the per-dish gift/discount dialog. zheKouNum is the entered discount times ten as
     * text, where "100" means no discount. jiaPrice and jianPrice are the amounts to add or
     * subtract, and caiBeiZhu is the reason text. actionType is 0 gift, 1 discount, 2 subtract, 3
     * add.
     */
    String zheKouNum = "100";
    double jiaPrice = 0.0;
    double jianPrice = 0.0;
    String caiBeiZhu = "";
    int actionType = 0;


    /**
     * Whole-order change dialog; its confirm button dismisses it through this field.
     */
    private Dialog dialog;

    /**
     * Opens the note dialog in whole-order mode, so no row or dish bean is passed.
     */
    @OnClick(R.id.beizhu_tv)
    void beizhu_tv() {
        dialogCaiBeiZhuSecond(null, null, true);
    }


    /**
     * Shared by every MaterialDialog in this activity. Each new dialog overwrites it, so a dismiss
     * call always targets the dialog opened last.
     */
    MaterialDialog materialDialog;


    /**
     * Edits the number plate, starting from the text currently shown.
     */
    @OnClick(R.id.haopai_tv)
    void haopai_tv() {
        String haopaistr = haopai_str_tv.getText().toString();
        materialDialog = new MaterialDialog.Builder(context)
                .cancelable(false)
                .canceledOnTouchOutside(true)
                .title("关联号牌")
                .input("关联号牌", haopaistr, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                    }
                }).titleGravity(GravityEnum.CENTER)//设置标题居中
                .titleColorRes(R.color.ziti_2)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        // The plate is stored in the static field before the labels are updated,
                        // so the order requests and a later instance see it.
                        haopaiStr = dialog.getInputEditText().getText().toString();
                        haopai_str_tv.setText(haopaiStr);
                        if (haopaiStr.isEmpty()) {
                            haopai_str_tv.setVisibility(View.GONE);
                            haopai_tv.setText("关联号牌");
                        } else {
                            haopai_str_tv.setVisibility(View.VISIBLE);
                            haopai_tv.setText("修改");
                        }
                        dialog.dismiss();
                    }
                })
                .show();

        // These restrictions go on the input field of the dialog that show() returned: digits
        // only, at most five characters.
        materialDialog.getInputEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        materialDialog.getInputEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
    }

    /**
     * Submits the current order directly with the same task that the confirm button uses in the
     * add-dish flow.
     */
    @OnClick(R.id.qicai_btn)
    void qicai_btn() {
        new QiCaiAsync(DianDanSecondActivity.this, dingDanXiangQingBeanSecond)
                .execute();
    }


    /**
     * Opens the coupon list, which needs the member total. Without a member login dazhehoudjiaqian
     * is -1 and only a toast is shown. The result comes back to onActivityResult under request
     * code 678.
     */
    @OnClick(R.id.youhui_btn)
    void youhui_btn() {
        if (dazhehoudjiaqian < 0) {
            T.showShort(context, "金额出错");
            return;
        }
        Intent in = new Intent(DianDanSecondActivity.this, ShouQianYouHuiListActivity.class);

        in.putExtra("bean", huiYuanLoginBean);
        in.putExtra("dazhehoudjiaqian", dazhehoudjiaqian);
        in.putExtra("shopId", shopId);
        in.putExtra("phone", phone);
        in.putExtra("pointKey", getIntent().getStringExtra("pointKey"));
        in.putExtra("selectYouHuiBean", selectYouHuiBean);
        in.putExtra("dingDanXiangQingBeanSecond", dingDanXiangQingBeanSecond);

        startActivityForResult(in, 678);
    }

    /**
     * Applies the results of two child screens: 678 from the coupon list and 789 from the member
     * login screen. Other request codes and cancelled results change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 678: coupon selection result
        if (requestCode == 678 && resultCode == RESULT_OK) {
            // isSelectYouHui stays true until the next member response applies this choice again
            // on the recomputed member total.
            isSelectYouHui = true;
            selectType = data.getIntExtra("selectType", 0);

            selectYouHuiBean = (YouHuiBean) data.getSerializableExtra("selectYouHuiBean");

            // Type 0 means no coupon, so the member total is used unchanged and the coupon label
            // is cleared.
            if (selectType == 0) {
                youhuihoudjiaqian = dazhehoudjiaqian;
                bigThenZero(youhuihoudjiaqian);
                vip_price_5.setText("");
            } else {
                // Youhuitype 1 is a coupon whose value was computed into result; any other type
                // subtracts red_money. For example, a member total of 90 with a result of 10 gives
                // 80. bigThenZero shows 0.00 when the difference is not positive.
                if (selectYouHuiBean.getYouhuitype() == 1) {
                    youhuihoudjiaqian = dazhehoudjiaqian - selectYouHuiBean.getResult();

                    // The label depends on the coupon. One tied to dishes shows its built name,
                    // one with no offset amount shows its condition and discount, and any other
                    // shows its condition and offset amount.
                    if (selectYouHuiBean.getMenu_ids().length() > 0) {
                        vip_price_5.setText(selectYouHuiBean.getCoupon_name_show());
                    } else if (selectYouHuiBean.getOffset_amount() == 0d) {
                        vip_price_5.setText("满" + StringUtils.formatDecimal(selectYouHuiBean.getCondition()) + "打" + StringUtils.formatDecimalTwo(selectYouHuiBean.getDiscount()) + "折");
                    } else {
                        vip_price_5.setText("满" + StringUtils.formatDecimal(selectYouHuiBean.getCondition()) + "减" + StringUtils.formatDecimal(selectYouHuiBean.getOffset_amount()));
                    }
                } else {
                    youhuihoudjiaqian = dazhehoudjiaqian - selectYouHuiBean.getRed_money();
                    vip_price_5.setText("满" + StringUtils.formatDecimal(selectYouHuiBean.getRed_money()) + "减" + StringUtils.formatDecimal(selectYouHuiBean.getRed_money()));
                }
                bigThenZero(youhuihoudjiaqian);
            }


            // flushJiaQian drops any whole-order price change and shows the new coupon total,
            // because a change computed on the old total would no longer match it.
            flushJiaQian();
        }
        // 789: member login result
        if (requestCode == 789 && resultCode == RESULT_OK) {
            // The login task takes mobile and QR code as its first two arguments, so exactly one
            // of them is filled here.
            if (data.getBooleanExtra("isQrCodeLogin", false)) {
                isQrCodeLogin = true;
                new HuiYuanLoginAsync(DianDanSecondActivity.this)
                        .execute("", data.getStringExtra("qrCode"));
            } else {
                new HuiYuanLoginAsync(DianDanSecondActivity.this)
                        .execute(data.getStringExtra("phone"), "");
            }

        }
    }


    @OnClick(R.id.huiyuandenglu_btn)
    void huiyuandenglu_btn() {
        Intent in = new Intent(DianDanSecondActivity.this, HuiYuanDengLuActivity.class);
        in.putExtra("shopId", shopId);
        startActivityForResult(in, 789);
    }


    /**
     * Returns the order to guest prices. The rows are re-rendered without a member, the total goes
     * back to allMoneyFirst, and all member, coupon and whole-order change state is cleared.
     */
    @OnClick(R.id.huiyuantuichu_btn)
    void huiyuantuichu_btn() {
        huiyuandenglu_btn.setText("会员登录");
        huiYuanLoginBean = null;
        lin.removeAllViews();
        count = 0;
        // huiYuanLoginBean is already null at this point, so changNoVipPrice and addViewHeBin use
        // normal prices only.
        changNoVipPrice();
        for (CaiPingBeanSecond item : hebingBean(dingDanXiangQingBeanSecond)) {
            addViewHeBin(item);
        }
        // The total is taken from allMoneyFirst, the guest total that initData2 saved, rather than
        // from the rows just rendered.
        dingDanXiangQingBeanSecond.getData().setAllMoney(allMoneyFirst);
        bigThenZero(dingDanXiangQingBeanSecond.getData().getAllMoney());
        dazhehoudjiaqian = -1;
        youhuihoudjiaqian = -1;
        vipIsLogin = false;
        isQrCodeLogin = false;

        selectYouHuiBean = null;

        lin_11.setVisibility(View.GONE);
        huiyuantuichu_btn.setVisibility(View.GONE);
        flushJiaQian();
        // A third argument, the guest id, sets chuli to false in HuiYuanLoginAsync. The request is
        // still sent, but its response is not applied.
        new HuiYuanLoginAsync(DianDanSecondActivity.this)
                .execute("", "", MyActivity.guestId);
    }


    /**
     * Runs on the first start and on every return from another screen, such as the tag editor or
     * DianDanThirdActivity. With a member logged in, it clears any whole-order change and the
     * rounding, then logs the same mobile in again so the member total is rebuilt from the current
     * rows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // A logged-in member is logged in again so the prices are recalculated
        if (vipIsLogin) {
            changePriceType = 0;
            changePriceType_tmp = 0;
            changePrice = 0;
            changePrice_tmp_tmp = 0;
            changePrice_tmp = 0;
            isMoLingSecond = false;
            new HuiYuanLoginAsync(DianDanSecondActivity.this)
                    .execute(huiYuanLoginBean.getData().getMobile(), "");
        }
    }


    @Override
    public int setLayout() {
        return R.layout.activity_shouqian_first;
    }


    /**
     * layoutInflater must be assigned before addBeiZhu and initData, because both inflate views.
     * initData renders the rows and totals before any button is wired.
     */
    @Override
    public void initView() {
        titletext.setText("点单");
        tv_left.setVisibility(View.VISIBLE);

        layoutInflater = LayoutInflater.from(context);
        beizhu_tv.setVisibility(View.VISIBLE);
        haopai_tv.setVisibility(View.VISIBLE);

        addBeiZhu();
        // The plate from an earlier instance is shown again, because haopaiStr is static.
        haopai_str_tv.setText(haopaiStr);
        if (haopaiStr.isEmpty()) {
            haopai_str_tv.setVisibility(View.GONE);
            haopai_tv.setText("关联号牌");
        } else {
            haopai_str_tv.setVisibility(View.VISIBLE);
            haopai_tv.setText("修改");
        }


        initData();


        sure_btn.setText("确定");
        // The button is disabled first so that a second tap cannot submit twice. The order tasks
        // enable it again in AfterTask, on no network and on no data; the forward path enables it
        // right after starting DianDanThirdActivity.
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sure_btn.setEnabled(false);
                // With a pointId the order is submitted from here: QiCaiAsync in the add-dish
                // flow, GuaDanAsync otherwise. Without a pointId, the computed amounts go on to
                // DianDanThirdActivity.
                if (getIntent().getStringExtra("pointId") != null) {
                    if (getIntent().getBooleanExtra("isJiaCaiSecond", false)) {
                        new QiCaiAsync(DianDanSecondActivity.this, dingDanXiangQingBeanSecond)
                                .execute();
                    } else {
                        new GuaDanAsync(DianDanSecondActivity.this, dingDanXiangQingBeanSecond)
                                .execute();
                    }
                } else {

                    L.e("dazhe--" + dazhehoudjiaqian);
                    L.e("youhui--" + youhuihoudjiaqian);
                    L.e("changePrice--" + changePrice);
                    L.e("dingDanXiangQingBeanSecond--" + JSON.toJSONString(dingDanXiangQingBeanSecond, SerializerFeature.DisableCircularReferenceDetect
                    ));
                    // Negative totals are forwarded as -1, the value that already means no member
                    // total, and a negative change as 0, meaning no change.
                    if (dazhehoudjiaqian < 0) {
                        dazhehoudjiaqian = -1;
                    }
                    if (youhuihoudjiaqian < 0) {
                        youhuihoudjiaqian = -1;
                    }
                    if (changePrice < 0) {

                        changePrice = 0;
                    }
                    Intent in = new Intent(DianDanSecondActivity.this, DianDanThirdActivity.class);
                    in.putExtra("huiYuanLoginBean", huiYuanLoginBean);
                    in.putExtra("selectYouHuiBean", selectYouHuiBean);
                    in.putExtra("dingDanXiangQingBeanSecond", dingDanXiangQingBeanSecond);
                    in.putExtra("dazhehoudjiaqian", dazhehoudjiaqian);
                    in.putExtra("youhuihoudjiaqian", youhuihoudjiaqian);
                    in.putExtra("vipIsLogin", vipIsLogin);
                    in.putExtra("isQrCodeLogin", isQrCodeLogin);
                    in.putExtra("shopId", shopId);
                    in.putExtra("changePrice", changePrice);
                    // price_before is visible only while a whole-order change is applied, so its
                    // visibility tells the next screen whether changePrice counts.
                    in.putExtra("haveChange", price_before.getVisibility() == View.VISIBLE);
                    in.putExtra("renshu", getIntent().getStringExtra("renshu"));
                    // The change type and the portion count are sent as strings, so the receiving
                    // screen has to parse them.
                    in.putExtra("changePriceType", changePriceType + "");
                    in.putExtra("fenshu", count + "");
                    in.putExtra("isMoLingSecond", isMoLingSecond);
                    in.putExtra("isWaiMai", getIntent().getBooleanExtra("isWaiMai", false));
                    in.putExtra("isTakeOut", getIntent().getStringExtra("isTakeOut"));
                    in.putExtra("allMoneyFirst", allMoneyFirst);
                    startActivity(in);
                    sure_btn.setEnabled(true);
                }
            }
        });


        chang_price_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePriceDialog();

            }
        });


        // A pointId switches to order mode. Member login is hidden, the price change button is
        // hidden but keeps its space, and the confirm text changes.
        if (getIntent().getStringExtra("pointId") != null) {
            jinge_tvtv.setText("订单金额:");
            denglu_lin.setVisibility(View.GONE);
            chang_price_btn.setVisibility(View.INVISIBLE);
            sure_btn.setText("确定下单");


            if (getIntent().getBooleanExtra("isJiaCai", false)) {
                qicai_btn.setVisibility(View.GONE);
            } else {
                qicai_btn.setVisibility(View.VISIBLE);
            }
        }
        if (getIntent().getBooleanExtra("doNodNeedQiCai", false)) {
            qicai_btn.setVisibility(View.GONE);
        }
        // Role checks apply only in plain ordering mode, without pointId, isJiaCai or
        // isJiaCaiSecond. In the other modes the visibility set above stays.
        if (!(getIntent().getStringExtra("pointId") != null || getIntent().getBooleanExtra("isJiaCai", false)) && !getIntent().getBooleanExtra("isJiaCaiSecond", false)) {
            if (KongZhiTaiFragment.checkRole("huiyuandenglu")) {
                denglu_lin.setVisibility(View.VISIBLE);
            } else {
                denglu_lin.setVisibility(View.GONE);
            }
            if (KongZhiTaiFragment.checkRole("gaijia")) {
                chang_price_btn.setVisibility(View.VISIBLE);
            } else {
                chang_price_btn.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * shopId must be read before any request is made; initData2(null) then builds the order with
     * no dish edit to apply.
     */
    private void initData() {
        shopId = getIntent().getStringExtra("shopId");
        initData2(null);
    }


 
    /**
     * Decides whether an edited row bean describes this dish. The set-menu info must match as
     * JSON, or the bean has none. The format name followed by the feature names must also equal
     * the bean's menuRequire split on "/": format "L" with feature "hot" gives [L, hot], which
     * matches "L/hot". A dish without format or features matches "", because "".split("/") yields
     * one empty string and that list prints as "[]", like an empty list.
     */
    private Boolean compare(DianDanYiDian dianDanYiDian, CaiPingBean.MenuListBean menuListBeanTmp) {

        ArrayList<String> cp1 = new ArrayList<>();
        ArrayList<String> cp2 = new ArrayList<>();

        Boolean isSame;
        if (menuListBeanTmp.getMenuSetInfo() == null || JSON.toJSONString(dianDanYiDian.getMenuSetInfo()).equals(JSON.toJSONString(menuListBeanTmp.getMenuSetInfo()))){

            if (dianDanYiDian.getFormat_info() != null) {
                cp1.add(dianDanYiDian.getFormat_info().getItemName());
            }

            if (dianDanYiDian.getFormat_require() != null) {
                for (CaiDanBean.Classify.CaiDanItemBean.FormatRequireBean.RequireBean.ListBean listBean : dianDanYiDian.getFormat_require()) {
                    cp1.add(listBean.getFeatureName());
                }
            }
            // initData2 builds menuRequire in this same order, format name first and then features
            // joined with "/", so a row built from a dish compares equal to that dish.
            String[] table = menuListBeanTmp.getMenuRequire().split("/");
            for (String str : table) {
                cp2.add(str);
            }
            isSame = cp1.toString().equals(cp2.toString());
        }else{
            isSame = false;
        }
        return isSame;
    }


    /**
     * Rebuilds the whole order from the dish list. If menuListBeanTmp is given, its discount,
     * price change, remark and note are copied onto every dish it matches, and the list is written
     * back into the intent. The method then computes the total and the part excluded from member
     * discounts, creates one oldData entry per dish, resets count and re-renders every row. It
     * clears lin itself, even when the caller already did.
     */
    private void initData2(CaiPingBean.MenuListBean menuListBeanTmp) {

        List<DianDanYiDian> dianDanYiDians = baoCun();

        for (DianDanYiDian dianDanYiDian : dianDanYiDians){
            // A dish matches when its id equals the row's menu id and compare finds the same set
            // menu and spec. Every matching dish gets the row's edits.
            if (menuListBeanTmp != null && dianDanYiDian.getId().equals(menuListBeanTmp.getMenuId() + "") && compare(dianDanYiDian,menuListBeanTmp)) {
                //所要修改的属性放在此处
                dianDanYiDian.setMenuPriceDiscount(menuListBeanTmp.getMenuPriceDiscount());
                dianDanYiDian.setMenuPriceChange(menuListBeanTmp.getMenuPriceChange());
                dianDanYiDian.setMenuPriceRemark(menuListBeanTmp.getMenuPriceRemark());

                dianDanYiDian.setBeizhuStr(menuListBeanTmp.getBeizhuStr());

            }
        }

        // baoCun parses this extra on its next call, so the edits made here survive the next
        // rebuild.
        getIntent().putExtra("dianDanYiDian", JSON.toJSONString(dianDanYiDians, SerializerFeature.DisableCircularReferenceDetect));

        // The menu from DianDanActivity supplies each category's isvip_price flag. It must be set
        // before this activity opens, or the loop below throws.
        CaiDanBean caiDanBean = DianDanActivity.caiDanBeanStatic;


        L.e("dianDanYiDians--" + JSON.toJSONString(dianDanYiDians, SerializerFeature.DisableCircularReferenceDetect));
        L.e("caiDanBean--" + JSON.toJSONString(caiDanBean, SerializerFeature.DisableCircularReferenceDetect));
        dingDanXiangQingBeanSecond = new DingDanXiangQingBeanSecond();
        DingDanXiangQingBeanSecond.DataBean dataBean = new DingDanXiangQingBeanSecond.DataBean();//外面

        // noVipPrice sums the adjusted subtotals of dishes with more than zero portions in
        // categories whose isvip_price is "2". changNoVipPrice replaces this value below with one
        // computed from the rendered rows.
        Double noVipPrice = 0.00;
        for (CaiDanBean.Classify classify : caiDanBean.getClassifyList()) {
            if (classify.getIsvip_price().equals("2")) {

                for (DianDanYiDian dianDanYiDian : dianDanYiDians) {

                    if (classify.getId().equals(dianDanYiDian.getClassifyId())) {
                        for (CaiDanBean.Classify.CaiDanItemBean caiDanItemBean : classify.getCaiDanItemBeanList()) {
                            if (caiDanItemBean.getId() != null && caiDanItemBean.getId().equals(dianDanYiDian.getId()) && dianDanYiDian.getFenshu() > 0) {
                                Double saveDouble = 0d;
                                // Price source: a dish without format or features uses price. A
                                // dish with a format uses the format's item price when need_weight
                                // is "0" and price otherwise. Anything else uses price. Each
                                // subtotal goes through checkGaiJia with the dish's discount and
                                // price change.
                                if (dianDanYiDian.getFormat_info() == null && (dianDanYiDian.getFormat_require() == null || dianDanYiDian.getFormat_require().size() == 0)) {
                                    saveDouble = DaZheZengSongActivity.checkGaiJia(dianDanYiDian.getMenuPriceDiscount(), dianDanYiDian.getMenuPriceChange(), Double.parseDouble(dianDanYiDian.getPrice()) * dianDanYiDian.getFenshu());


                                } else if (dianDanYiDian.getFormat_info() != null && dianDanYiDian.getFormat_info() != null) {

                                    if (dianDanYiDian.getNeed_weight().equals("0")) {
                                        saveDouble = DaZheZengSongActivity.checkGaiJia(dianDanYiDian.getMenuPriceDiscount(), dianDanYiDian.getMenuPriceChange(), Double.parseDouble(dianDanYiDian.getFormat_info().getItemPrice()) * dianDanYiDian.getFenshu());

                                    } else {

                                        saveDouble = DaZheZengSongActivity.checkGaiJia(dianDanYiDian.getMenuPriceDiscount(), dianDanYiDian.getMenuPriceChange(), Double.parseDouble(dianDanYiDian.getPrice()) * dianDanYiDian.getFenshu());

                                    }

                                } else {
                                    saveDouble = DaZheZengSongActivity.checkGaiJia(dianDanYiDian.getMenuPriceDiscount(), dianDanYiDian.getMenuPriceChange(), Double.parseDouble(dianDanYiDian.getPrice()) * dianDanYiDian.getFenshu());
                                }
                                noVipPrice += saveDouble;

                            }
                        }
                    }
                }
            }
        }
        dataBean.setNoVipPrice(noVipPrice);//不受会员折扣的价格
        dataBean.setAllMoney(zongjia(dianDanYiDians));

        // Builds the note about excluded categories. For example, categories A and B give
        // "A,B分类不参与"; with no excluded category it stays empty.
        String noVipFont = "";
        for (CaiDanBean.Classify classify : caiDanBean.getClassifyList()) {
            if (classify.getIsvip_price().equals("2")) {
                if (noVipFont.isEmpty()) {
                    noVipFont = classify.getName();
                } else {
                    noVipFont = noVipFont + "," + classify.getName();
                }
            }
        }
        if (!noVipFont.isEmpty()) {
            noVipFont = noVipFont + "分类不参与";
        }
        dataBean.setNoVipFont(noVipFont);


        // One oldData entry per dish, each holding a one-item CaiPingBean serialized into
        // menu_list.
        dataBean.setOldData(new ArrayList<DingDanXiangQingBeanSecond.DataBean.OldDataBean>());

        for (DianDanYiDian dianDanYiDian : dianDanYiDians) {
            DingDanXiangQingBeanSecond.DataBean.OldDataBean oldDataBean = new DingDanXiangQingBeanSecond.DataBean.OldDataBean();
            // The "-1" values put every local entry into one group in hebingBean, and a huoomname
            // of "-1" makes addViewHeBin skip the customer header.
            oldDataBean.setMenuOrderId("-1");
            oldDataBean.setMobile("-1");
            oldDataBean.setHuoomname("-1");
            oldDataBean.setGuestId("-1");

            Double saveDouble = 0d;
            // total_price is the subtotal before any discount or price change. It uses the
            // format's item price whenever a format is set, without the weight case used above.
            if (dianDanYiDian.getFormat_info() == null && (dianDanYiDian.getFormat_require() == null || dianDanYiDian.getFormat_require().size() == 0)) {
                saveDouble = Double.parseDouble(dianDanYiDian.getPrice()) * dianDanYiDian.getFenshu();
            } else if (dianDanYiDian.getFormat_info() != null && dianDanYiDian.getFormat_info() != null) {
                saveDouble = Double.parseDouble(dianDanYiDian.getFormat_info().getItemPrice()) * dianDanYiDian.getFenshu();
            } else {
                saveDouble = Double.parseDouble(dianDanYiDian.getPrice()) * dianDanYiDian.getFenshu();
            }
            oldDataBean.setTotal_price(saveDouble + "");


            CaiPingBean caiPingBean = new CaiPingBean();
            caiPingBean.setMenuList(new ArrayList<CaiPingBean.MenuListBean>());
            CaiPingBean.MenuListBean menuListBean = new CaiPingBean.MenuListBean();


            menuListBean.setMenuName(dianDanYiDian.getName());

            // The dish id must be numeric; otherwise parseInt throws and the rebuild stops.
            menuListBean.setMenuId(Integer.parseInt(dianDanYiDian.getId()));
            menuListBean.setMenuFenshu(dianDanYiDian.getFenshu() + "");
            menuListBean.setMenuCaifenlei(dianDanYiDian.getClassifyId());
            if (dianDanYiDian.getFormat_info() != null) {
                menuListBean.setMenuRequire(dianDanYiDian.getFormat_info().getItemName());
                menuListBean.setMenuPrice(Double.parseDouble(dianDanYiDian.getFormat_info().getItemPrice()));
                // Weighed dishes (need_weight "1") always use price, even when a format is set.
                if (dianDanYiDian.getNeed_weight().equals("1")) {
                    menuListBean.setMenuPrice(Double.parseDouble(dianDanYiDian.getPrice()));
                }
                //组合起来就是唯一的key值
                menuListBean.setMenuGuige(dianDanYiDian.getId() + "_" + dianDanYiDian.getFormat_info().getItemId());
            } else {
                menuListBean.setMenuPrice(Double.parseDouble(dianDanYiDian.getPrice()));
                if (dianDanYiDian.getNeed_weight().equals("1")) {
                    menuListBean.setMenuPrice(Double.parseDouble(dianDanYiDian.getPrice()));
                }
                // Dishes without a format get "0" as their key and an empty menuRequire, which the
                // feature loop below may then fill. haveDiYong compares coupon goods against this
                // key.
                menuListBean.setMenuGuige("0");
                menuListBean.setMenuRequire("");
            }
            // Features are appended after the format name with "/", or become the first entry when
            // there is no format; compare relies on this order.
            if (dianDanYiDian.getFormat_require() != null) {
                for (CaiDanBean.Classify.CaiDanItemBean.FormatRequireBean.RequireBean.ListBean listBean : dianDanYiDian.getFormat_require()) {
                    if (menuListBean.getMenuRequire().isEmpty()) {
                        menuListBean.setMenuRequire(menuListBean.getMenuRequire() + listBean.getFeatureName());
                    } else {
                        menuListBean.setMenuRequire(menuListBean.getMenuRequire() + "/" + listBean.getFeatureName());
                    }
                }
            }

            menuListBean.setNeed_weight(dianDanYiDian.getNeed_weight());
            menuListBean.setWeight(dianDanYiDian.getWeight());
            menuListBean.setEachKgPrice(dianDanYiDian.getEachKgPrice());

            menuListBean.setMenuPriceDiscount(dianDanYiDian.getMenuPriceDiscount());
            menuListBean.setMenuPriceChange(dianDanYiDian.getMenuPriceChange());
            menuListBean.setMenuPriceRemark(dianDanYiDian.getMenuPriceRemark());


            menuListBean.setBeizhuStr(dianDanYiDian.getBeizhuStr());

            // Member prices are kept as a JSON string, and haveHuiYuanPrice parses it again for
            // each row.
            menuListBean.setVipInfo(JSON.toJSONString(dianDanYiDian.getVipInfo(), SerializerFeature.DisableCircularReferenceDetect));
            menuListBean.setMenuSetInfo(dianDanYiDian.getMenuSetInfo());

            caiPingBean.getMenuList().add(menuListBean);
            oldDataBean.setMenu_list(JSON.toJSONString(caiPingBean, SerializerFeature.DisableCircularReferenceDetect));
            dataBean.getOldData().add(oldDataBean);
        }


        dingDanXiangQingBeanSecond.setData(dataBean);
        // The rows are rebuilt from scratch: count restarts at 0, and changNoVipPrice runs first
        // over the same grouped rows.
        lin.removeAllViews();
        count = 0;
        changNoVipPrice();
        ArrayList<CaiPingBeanSecond> caiPingBeanSeconds = hebingBean(dingDanXiangQingBeanSecond);
        for (CaiPingBeanSecond bb : caiPingBeanSeconds) {
            addViewHeBin(bb);
        }


        // allMoneyFirst keeps this guest total; logout restores it, and it is forwarded to the
        // next screen.
        allMoneyFirst = dingDanXiangQingBeanSecond.getData().getAllMoney();

        bigThenZero(allMoneyFirst);
    }


    /**
     * Sums the adjusted subtotals of all dishes with more than zero portions, using the same price
     * source rule as the excluded-category sum in initData2. Each subtotal is price times portions
     * passed through checkGaiJia with the dish's discount and price change. An empty list gives 0.
     */
    private Double zongjia(List<DianDanYiDian> dianDanYiDians) {

        Double saveDouble = 0d;
        Double oneMianPrice;
        for(DianDanYiDian dianDanYiDian :dianDanYiDians ){
            if(dianDanYiDian.getFenshu() > 0){
                if(dianDanYiDian.getFormat_info() == null && (dianDanYiDian.getFormat_require() == null || dianDanYiDian.getFormat_require().size() == 0)){
                    oneMianPrice = DaZheZengSongActivity.checkGaiJia(dianDanYiDian.getMenuPriceDiscount(),dianDanYiDian.getMenuPriceChange(),Double.parseDouble(dianDanYiDian.getPrice()) * dianDanYiDian.getFenshu());


                }else {
                    //格式
                    if(dianDanYiDian.getFormat_info() != null ){
                        if(dianDanYiDian.getNeed_weight().equals("0")){
                            oneMianPrice = DaZheZengSongActivity.checkGaiJia(dianDanYiDian.getMenuPriceDiscount(),dianDanYiDian.getMenuPriceChange(),Double.parseDouble(dianDanYiDian.getFormat_info().getItemPrice()) * dianDanYiDian.getFenshu());


                        }else{
                            oneMianPrice =  DaZheZengSongActivity.checkGaiJia(dianDanYiDian.getMenuPriceDiscount(),dianDanYiDian.getMenuPriceChange(),Double.parseDouble(dianDanYiDian.getPrice()) * dianDanYiDian.getFenshu());

                        }
                    }else {
                        oneMianPrice = DaZheZengSongActivity.checkGaiJia(dianDanYiDian.getMenuPriceDiscount(),dianDanYiDian.getMenuPriceChange(),Double.parseDouble(dianDanYiDian.getPrice()) * dianDanYiDian.getFenshu());
                    }

                }
                saveDouble = saveDouble + oneMianPrice;
            }
        }
        return saveDouble;
    }



    /**
     * Shows money as the total. A positive amount is formatted; when rounding is on, price shows
     * Math.floor of it (23.6 becomes 23.0 before formatting) while price_before keeps the
     * unrounded amount. Zero or a negative amount shows 0.00 in both views.
     */
    private void bigThenZero(double money){
        if(money > 0){
            price.setText("¥ " + StringUtils.formatDecimal(money+""));
            if(isMoLingSecond){
                price.setText("¥ " + StringUtils.formatDecimal(Math.floor(money)+""));

            }
            price_before.setText("¥ " + StringUtils.formatDecimal(money+""));
        }else{
            price.setText("¥ 0.00");
            price_before.setText("¥ 0.00");
        }
    }


    /**
     * Recomputes noVipPrice from the rendered rows, counting only dishes whose category is in
     * DianDanActivity.noVipPriceHash. A dish with a price change goes through checkGaiJia.
     * Otherwise a member price for the logged-in level, with a non-zero count, replaces the normal
     * price, and any other dish goes through checkGaiJia too. Since the member price depends on
     * huiYuanLoginBean, callers must set or clear the member before calling.
     */
    private void changNoVipPrice() {
        double noVipPricel = 0d;
 
        for (CaiPingBeanSecond caiPingBeanSecond : hebingBean(dingDanXiangQingBeanSecond)) {
            for (CaiPingBean caiPingBean : caiPingBeanSecond.getCaiPingBeanList()) {
                for (int i = 0; i < caiPingBean.getMenuList().size(); i++) {
                    if (DianDanActivity.noVipPriceHash.contains(caiPingBean.getMenuList().get(i).getMenuCaifenlei())) {
                        try {
                            // haveGaiJia serves here only as a test for a discount or price change
                            // on the dish; its returned text is not used.
                            if(!DaZheZengSongActivity.haveGaiJia(caiPingBean.getMenuList().get(i).getMenuPriceDiscount(),caiPingBean.getMenuList().get(i).getMenuPriceChange(),"0.01").isEmpty()){
                                noVipPricel += DaZheZengSongActivity.checkGaiJia(caiPingBean.getMenuList().get(i),caiPingBean.getMenuList().get(i).getMenuPrice() * Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu()));

                            }else if(!haveHuiYuanPrice(caiPingBean.getMenuList().get(i).getVipInfo()).isEmpty() && Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu()) != 0){

                                // For weighed dishes the member price is per kilogram: weight in
                                // grams divided by 1000, times the member price, times the count.
                                // For example, 500 g at 40 with count 1 adds 20.
                                if(caiPingBean.getMenuList().get(i).getWeight() != null && !caiPingBean.getMenuList().get(i).getWeight().isEmpty()){
                                    double priceKg = Double.parseDouble(caiPingBean.getMenuList().get(i).getWeight()) / 1000 * Double.parseDouble(haveHuiYuanPrice(caiPingBean.getMenuList().get(i).getVipInfo()));
                                    noVipPricel += Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu()) * priceKg;

                                }else{
                                    double onePrice = Double.parseDouble(haveHuiYuanPrice(caiPingBean.getMenuList().get(i).getVipInfo()));
                                    noVipPricel += Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu()) * onePrice;
                                }
                            }else{
                                noVipPricel += DaZheZengSongActivity.checkGaiJia(caiPingBean.getMenuList().get(i),caiPingBean.getMenuList().get(i).getMenuPrice() * Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu()));

                            }

                        }catch (Exception e){
                            // Fallback when a price or count fails to parse. The count is parsed
                            // again here, so a count that cannot be parsed throws from this branch
                            // as well.
                            double just = caiPingBean.getMenuList().get(i).getMenuPrice();
                            just = just * Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu());
                            noVipPricel += just;
                        }


                    }
                }
            }
        }


        L.e("不享受会员折扣的价钱---" + noVipPricel);
        // This replaces the value that initData2 set, so the excluded part now follows the member
        // prices.
        dingDanXiangQingBeanSecond.getData().setNoVipPrice(noVipPricel);
    }



    /**
     * Parses each oldData menu_list into new CaiPingBean objects and groups them by mobile in the
     * order first seen. Entries whose JSON does not parse are left out. The beans are new on every
     * call, so edits to them reach oldData only when initData2 rebuilds it from an edited bean.
     */
    private ArrayList<CaiPingBeanSecond> hebingBean(DingDanXiangQingBeanSecond data) {
        ArrayList<CaiPingBeanSecond> caiPingBeanSeconds = new ArrayList<>();
        for (DingDanXiangQingBeanSecond.DataBean.OldDataBean bb : data.getData().getOldData()) {
            CaiPingBean caiPingBean = JsonUtils.parseObjectNative(context, bb.getMenu_list(), CaiPingBean.class);
            if (caiPingBean != null) {
                for (CaiPingBean.MenuListBean item : caiPingBean.getMenuList()) {
                    // Every parsed dish gets the entry's menuOrderId, which is "-1" for locally
                    // built entries.
                    item.setMenuOrderId(bb.getMenuOrderId());
                }
                Boolean bo = false;
                for (CaiPingBeanSecond caiPingBeanSecond : caiPingBeanSeconds) {
                    // At most one group per mobile can exist, because a new group is created only
                    // when none matched.
                    if (caiPingBeanSecond.getMobile().equals(bb.getMobile())) {
                        bo = true;
                        caiPingBeanSecond.getCaiPingBeanList().add(caiPingBean);
                    }
                }
                if (!bo) {
                    CaiPingBeanSecond newCaiPingBeanSecond = new CaiPingBeanSecond();
                    newCaiPingBeanSecond.setCaiPingBeanList(new ArrayList<CaiPingBean>());
                    newCaiPingBeanSecond.setMobile(bb.getMobile());
                    newCaiPingBeanSecond.setHuoomname(bb.getHuoomname());
                    newCaiPingBeanSecond.getCaiPingBeanList().add(caiPingBean);
                    caiPingBeanSeconds.add(newCaiPingBeanSecond);
                }
            }

        }
        L.e(JSON.toJSONString(caiPingBeanSeconds, SerializerFeature.DisableCircularReferenceDetect));
        return caiPingBeanSeconds;
    }


    /**
     * Hooks required by BaseActivity; this screen wires its clicks in initView and loads its data
     * in initData, so they stay empty.
     */
    @Override
    public void setClick() {}


    @Override
    public void requestOnce() {}


    @Override
    public void refreshAlways() {}


    @Override
    public void requestAlways() {}


    /**
     * This adds a header and one row per shown menu item of bb to lin. The shown and total amounts
     * are added to allMoney, and count grows by each shown row's count. layoutInflater must
     * be assigned before this is called.
     */
    private void addViewHeBin(CaiPingBeanSecond bb) {
        View vii = layoutInflater.inflate(R.layout.item_xiangqing_1, null);
        TextView tv = (TextView) vii.findViewById(R.id.tv);
        tv.setTextColor(getResources().getColor(R.color.ziti_2));
        // An 11-character mobile is shown as the customer; otherwise the stored name is shown.
        if(bb.getMobile().length() == 11){
            tv.setText("客户: " + bb.getMobile());
        }else{
            tv.setText("客户: " + bb.getHuoomname());
        }
        // Locally built orders have huoomname "-1" and get no customer header.
        if(!bb.getHuoomname().equals("-1")){
            lin.addView(vii);
        }
        for (CaiPingBean caiPingBean : bb.getCaiPingBeanList()) {

            for (int i = 0; i < caiPingBean.getMenuList().size(); i++) {
                // A dish with 0 portions and no old count was never ordered and is not shown. One
                // with an old count is shown as withdrawn.
                if(caiPingBean.getMenuList().get(i).getOldFenshu() == null && caiPingBean.getMenuList().get(i).getMenuFenshu().equals("0")){
                    continue;
                }

                // In a headerless group a grey divider goes before the first dish of each
                // CaiPingBean, and only when that first dish is shown.
                if(bb.getHuoomname().equals("-1") && i ==0){
                    vii = layoutInflater.inflate(R.layout.line_huise, null);
                    lin.addView(vii);
                }
                // ii is the copy of i that the click listeners below capture.
                int ii = i;
                View vi = layoutInflater.inflate(R.layout.item_xiangqing_2, null);
                TextView tv1 =(TextView) vi.findViewById(R.id.tv1);
                TextView tv2 =(TextView) vi.findViewById(R.id.tv2);
                TextView tv3 =(TextView) vi.findViewById(R.id.tv3);

                TextView tv_del = (TextView) vi.findViewById(R.id.tv_del);
                TextView tv_fenshu = (TextView) vi.findViewById(R.id.tv_fenshu);

                LinearLayout tuidan_lin = (LinearLayout) vi.findViewById(R.id.tuidan_lin);
                TextView tuidan_tv2 = (TextView) vi.findViewById(R.id.tuidan_tv2);


                LinearLayout gaijia_lin = (LinearLayout) vi.findViewById(R.id.gaijia_lin);
                TextView gaijia_tv1 = (TextView) vi.findViewById(R.id.gaijia_tv1);
                TextView gaijia_tv2 = (TextView) vi.findViewById(R.id.gaijia_tv2);
                TextView tv_del_gaijia = (TextView) vi.findViewById(R.id.tv_del_gaijia);

                // Tapping a row opens the per-dish action dialog for that dish.
                vi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogCaiBeiZhu(v,caiPingBean.getMenuList().get(ii));
                    }
                });

                tv_del.setVisibility(View.GONE);
                tv_del.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tv_del.getPaint().setAntiAlias(true);//抗锯齿

                tv_del_gaijia.setVisibility(View.GONE);
                tv_del_gaijia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tv_del_gaijia.getPaint().setAntiAlias(true);//抗锯齿

                if (caiPingBean.getMenuList().get(i).getMenuRequire() != null && !""
                        .equals(caiPingBean.getMenuList().get(i).getMenuRequire())) {
                    tv3.setText(caiPingBean.getMenuList().get(i).getMenuRequire());
                    tv3.setVisibility(View.VISIBLE);
                } else {
                    tv3.setVisibility(View.GONE);
                }
                LinearLayout shangchu_line = (LinearLayout) vi.findViewById(R.id.shangchu_line);

                tv1.setText(caiPingBean.getMenuList().get(i).getMenuName());
                tv_fenshu.setText("x" + caiPingBean.getMenuList().get(i).getMenuFenshu());
                if (caiPingBean.getMenuList().get(i).getWeight() != null && !caiPingBean.getMenuList().get(i).getWeight().isEmpty()) {
                    String weight = StringUtils.formatDecimalThree(Double.parseDouble(caiPingBean.getMenuList().get(i).getWeight()) / 1000 + "") + "kg";
                    tv_fenshu.setText(weight);
                }

                // The default amount is price times count; a price change or a member price below
                // replaces it.
                tv2.setText("¥" + StringUtils.formatDecimal((caiPingBean.getMenuList().get(i).getMenuPrice() * Double.parseDouble(
                        caiPingBean.getMenuList().get(i).getMenuFenshu()))));


//                    计算改价逻辑
                double menuPrice = caiPingBean
                        .getMenuList().get(i).getMenuPrice();
                // price is the formatted subtotal passed to haveGaiJia, which returns the changed
                // amount, or "" when the dish has no change.
                String price = StringUtils.formatDecimal(Double.valueOf((Integer
                        .parseInt(
                                caiPingBean.getMenuList().get(i)
                                        .getMenuFenshu())
                        * menuPrice)));
                if (!DaZheZengSongActivity
                        .haveGaiJia(caiPingBean
                                .getMenuList().get(i)
                                .getMenuPriceDiscount(), caiPingBean
                                .getMenuList().get(i)
                                .getMenuPriceChange(), price)
                        .isEmpty()) {
                    // The original subtotal is shown struck through beside the changed one,
                    // together with the change name, its amount and its remark.
                    tv_del_gaijia
                            .setVisibility(View.VISIBLE);
                    tv_del_gaijia
                            .setText("¥" + price);
                    tv2.setText("¥"
                            + DaZheZengSongActivity
                            .haveGaiJia(caiPingBean
                                    .getMenuList().get(i)
                                    .getMenuPriceDiscount(), caiPingBean
                                    .getMenuList().get(i)
                                    .getMenuPriceChange(), price));

                    gaijia_lin.setVisibility(View.VISIBLE);
                    gaijia_tv1.setText(DaZheZengSongActivity
                            .haveGaiJiaName(caiPingBean
                                    .getMenuList().get(i)
                                    .getMenuPriceDiscount(), caiPingBean
                                    .getMenuList().get(i)
                                    .getMenuPriceChange()));
                    gaijia_tv2.setText(DaZheZengSongActivity.haveGaiJiaNum(caiPingBean
                                    .getMenuList().get(i)
                                    .getMenuPriceDiscount(), caiPingBean
                                    .getMenuList().get(i)
                                    .getMenuPriceChange())+caiPingBean
                            .getMenuList().get(i).getMenuPriceRemark());
                }
                // count grows by the portions of every shown dish, so a withdrawn dish adds 0.
                count += Integer
                        .parseInt(caiPingBean
                                .getMenuList().get(i)
                                .getMenuFenshu());
                try {
                    // A withdrawn dish (count 0) is greyed out, shows its old count and withdrawal
                    // remark, and hides any price change display. A dish whose count differs from
                    // its old count shows the old count struck through.
                    if (Integer
                            .parseInt(
                                    caiPingBean
                                            .getMenuList().get(i)
                                            .getMenuFenshu()) == 0) {
                        tv1.setTextColor(getResources()
                                .getColor(R.color.ziti_1));
                        tv_fenshu.setTextColor(getResources()
                                .getColor(R.color.ziti_1));
                        tv2.setTextColor(getResources()
                                .getColor(R.color.ziti_1));
                        shangchu_line.setVisibility(View.VISIBLE);
                        tuidan_lin.setVisibility(View.VISIBLE);
                        tuidan_tv2.setText(caiPingBean
                                .getMenuList().get(i)
                                .getMenuPriceRemarkDel());

                        tv_fenshu.setText("x"
                                + caiPingBean
                                .getMenuList().get(i)
                                .getOldFenshu());
                        if (caiPingBean.getMenuList().get(i).getWeight() != null && !caiPingBean.getMenuList().get(i).getWeight().isEmpty()) {
                            String weight = StringUtils.formatDecimalThree(Double.parseDouble(caiPingBean.getMenuList().get(i).getWeight()) / 1000 + "") + "kg";
                            tv_fenshu.setText(weight);
                        }



                        gaijia_lin.setVisibility(View.GONE);
                        tv_del_gaijia
                                .setVisibility(View.GONE);

                    } else if (caiPingBean
                            .getMenuList().get(i)
                            .getOldFenshu() != null
                            && (Integer
                            .parseInt(caiPingBean
                                    .getMenuList().get(i)
                                    .getMenuFenshu()) != Integer
                            .parseInt(caiPingBean
                                    .getMenuList().get(i)
                                    .getOldFenshu()))) {
                        tv_del.setVisibility(View.VISIBLE);
                        tv_del.setText("x"
                                + caiPingBean
                                .getMenuList().get(i)
                                .getOldFenshu());
                        tuidan_lin.setVisibility(View.VISIBLE);
                        tuidan_tv2.setText(caiPingBean
                                .getMenuList().get(i)
                                .getMenuPriceRemarkDel());

                    }

                    // Adds this dish to allMoney: a changed dish through checkGaiJia, a dish with
                    // a member price and non-zero count at that member price, and any other dish
                    // through checkGaiJia.
                    if (!DaZheZengSongActivity
                            .haveGaiJia(caiPingBean
                                    .getMenuList().get(i)
                                    .getMenuPriceDiscount(), caiPingBean
                                    .getMenuList().get(i)
                                    .getMenuPriceChange(), price)
                            .isEmpty()) {
                        allMoney += DaZheZengSongActivity.checkGaiJia(caiPingBean
                                        .getMenuList().get(i), caiPingBean
                                        .getMenuList().get(i)
                                        .getMenuPrice()
                                        * Integer
                                        .parseInt(caiPingBean
                                                .getMenuList().get(i)
                                                .getMenuFenshu()));

                    } else if (!haveHuiYuanPrice(
                            caiPingBean.getMenuList().get(i)
                                    .getVipInfo()).isEmpty()
                            && Integer
                            .parseInt(caiPingBean
                                    .getMenuList().get(i)
                                    .getMenuFenshu()) != 0) {
                        double menuPrice1 = caiPingBean.getMenuList().get(i)
                                .getMenuPrice();
                        String price2  = StringUtils.formatDecimal(Double.valueOf((Integer
                                .parseInt(
                                        caiPingBean.getMenuList().get(i)
                                                .getMenuFenshu())
                                * menuPrice1)));
                        // The normal subtotal is struck through, and the member icon is placed
                        // before the member amount.
                        tv_del_gaijia
                                .setVisibility(View.VISIBLE);
                        tv_del_gaijia
                                .setText("¥" + price2);

                        Drawable drawable = getResources().getDrawable(R.drawable.ic_huiyuan);
                        drawable.setBounds(0, 0, (int)getResources().getDimension(R.dimen.dimen_50_dip), (int)getResources().getDimension(R.dimen.dimen_26_dip));
                        tv2.setCompoundDrawables(drawable ,null, null, null);
                        // Weighed dishes: weight in grams divided by 1000, times member price,
                        // times count, rounded by formatDecimal before it is added. For example,
                        // 1500 g at a member price of 20 with count 2 gives 60.
                        if (caiPingBean.getMenuList().get(i).getWeight() != null && !caiPingBean.getMenuList().get(i).getWeight().isEmpty()) {
                            tv2.setText(
                                    "¥"
                                            + StringUtils.formatDecimal(Double.valueOf(
                                            Double.parseDouble(caiPingBean.getMenuList().get(i).getWeight()) / 1000.0
                                                    * Double.parseDouble(haveHuiYuanPrice(
                                                    caiPingBean.getMenuList().get(i)
                                                            .getVipInfo())) * Integer
                                                    .parseInt(caiPingBean
                                                            .getMenuList().get(i)
                                                            .getMenuFenshu()))));

                            allMoney += Double.parseDouble(StringUtils.formatDecimal(Double.valueOf(
                                    Double.parseDouble(caiPingBean.getMenuList().get(i).getWeight()) / 1000.0
                                            * Double.parseDouble(haveHuiYuanPrice(
                                            caiPingBean.getMenuList().get(i)
                                                    .getVipInfo())) * Integer
                                            .parseInt(caiPingBean
                                                    .getMenuList().get(i)
                                                    .getMenuFenshu()))));
                        }else {
                            // taocanJia stays 0.0, so the total here is the member price times the
                            // count.
                            double taocanJia = 0.0;

                            tv2.setText(
                                    "¥"
                                            + StringUtils.formatDecimal((Double.valueOf(Double.parseDouble(haveHuiYuanPrice(
                                            caiPingBean.getMenuList().get(i)
                                                    .getVipInfo()))*Integer
                                            .parseInt(caiPingBean
                                                    .getMenuList().get(i)
                                                    .getMenuFenshu()) + taocanJia))));

                            allMoney += Integer
                                    .parseInt(caiPingBean
                                            .getMenuList().get(i)
                                            .getMenuFenshu()) * Double.parseDouble(haveHuiYuanPrice(
                                    caiPingBean.getMenuList().get(i)
                                            .getVipInfo())) +taocanJia;
                        }
                    } else {
                        allMoney += DaZheZengSongActivity.checkGaiJia(caiPingBean
                                        .getMenuList().get(i), caiPingBean
                                        .getMenuList().get(i)
                                        .getMenuPrice()
                                        * Integer
                                        .parseInt(caiPingBean
                                                .getMenuList().get(i)
                                                .getMenuFenshu()));
                    }

                } catch (Exception e1) {
                    // This catch takes any failure in the
                    // styling or total code above, such as a non-numeric vip price or oldFenshu,
                    // and falls back to the plain price times the count. It parses menuFenshu
                    // again, so a bad count still escapes from here.
                    allMoney +=
                            caiPingBean.getMenuList().get(i)
                                    .getMenuPrice()
                                    * Integer.parseInt(caiPingBean
                                    .getMenuList().get(i)
                                    .getMenuFenshu());

                }

                // Note chips for the dish, split on ";". Empty parts are skipped, and the chip
                // area is hidden when no chip is left.
                FlowLayout fl = (FlowLayout) vi.findViewById(R.id.fl);
                fl.removeAllViews();
                for (final String s :
                        caiPingBean.getMenuList().get(i).getBeizhuStr().split(";")) {
                    if(!s.isEmpty()){
                        View vii2 = layoutInflater.inflate(R.layout.beizhu_item2,null);

                        final TextView beizhuTv =(TextView) vii2.findViewById(R.id.tv1);
                        final ImageView dele_btn = (ImageView) vii2.findViewById(R.id.dele_btn);
                        beizhuTv.setText(s);
                        dele_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This removes every entry equal to the note, keeping the others
                                // whole. After that, the row is passed to addCaiBeiZhu.
                                caiPingBean.getMenuList().get(ii).setBeizhuStr(removeBeiZhu(caiPingBean.getMenuList().get(ii).getBeizhuStr(), s));
                                addCaiBeiZhu(vi,caiPingBean.getMenuList().get(ii));
                            }
                        });
                        fl.addView(vii2);
                    }
                }

                if(fl.getChildCount()==0){
                    fl.setVisibility(View.GONE);
                }else {
                    fl.setVisibility(View.VISIBLE);
                }

                lin.addView(vi);
            }
        }
        // Each group ends with a grey divider.
        vii = layoutInflater.inflate(R.layout.line_huise, null);
        lin.addView(vii);
    }


    // Returns the member price matching the logged-in member's level, or "" if none applies
    private String haveHuiYuanPrice(String vipInfo){
        // When vipInfo parses to no list, "" is returned. Otherwise the first entry with the
        // member's level and a non-empty price wins; without a member nothing matches.
        List<CaiDanBean.Classify.CaiDanItemBean.VipInfoBean> vipInfoBeanList = JSON.parseArray(vipInfo,CaiDanBean.Classify.CaiDanItemBean.VipInfoBean.class);
        if(vipInfoBeanList == null){
            return "";
        }

        if(huiYuanLoginBean != null){
            for (CaiDanBean.Classify.CaiDanItemBean.VipInfoBean vipInfoBean : vipInfoBeanList) {
                if(huiYuanLoginBean.getData().getVipLevel().equals(vipInfoBean.getVip_level()) && !vipInfoBean.getVip_price().isEmpty()){
                    return vipInfoBean.getVip_price();
                }
            }
        }
        return "";
    }



    /**
     * 改价块
     */
    private void changePriceDialog() {
        // Remember the previous values so they can be restored when the dialog is cancelled
        changePrice_tmp_tmp = changePrice;

        // The first opening starts in round-down mode; later openings keep the last type used.
        if (changePriceType == 0) {
            changePriceType = 1;
        }

        changePriceType_tmp = changePriceType;

        // changePrice is cleared while the dialog is open. If the dialog is not confirmed, the
        // dismiss listener restores changePrice_tmp_tmp.
        changePrice = 0.00;
        // price_before is struck through now, but it becomes visible only when a change is
        // confirmed.
        price_before.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        price_before.getPaint().setAntiAlias(true);

        View vi = layoutInflater.inflate(R.layout.dialog_shouqian_changprice,
                null);




        TextView zhekou_btn = (TextView) vi
                .findViewById(R.id.zhekou_btn);
        TextView jian_btn = (TextView) vi
                .findViewById(R.id.jian_btn);
        TextView jia_btn = (TextView) vi
                .findViewById(R.id.jia_btn);

        final TextView yuanjia_tv = (TextView) vi
                .findViewById(R.id.yuanjia_tv);



        final LastInputEditText change_price_ed = (LastInputEditText) vi
                .findViewById(R.id.change_price_ed);
        final TextView shifu_tv = (TextView) vi
                .findViewById(R.id.shifu_tv);
        TextView queren_btn = (TextView) vi
                .findViewById(R.id.queren_btn);
        final ImageView img_img = (ImageView) vi
                .findViewById(R.id.img_img);


        final TextView moling_btn = (TextView) vi
                .findViewById(R.id.moling_btn);
        final TextView yuanjia_tv_tmp = (TextView) vi
                .findViewById(R.id.yuanjia_tv_tmp);
        final TextView shifu_tv_tmp = (TextView) vi
                .findViewById(R.id.shifu_tv_tmp);
        final TextView moling_btn_second = (TextView) vi
                .findViewById(R.id.moling_btn_second);

        shifu_tv_tmp.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        shifu_tv_tmp.getPaint().setAntiAlias(true);
        shifu_tv_tmp.setVisibility(View.GONE);

        // The excluded-categories line is hidden when their total formats to 0.00, since that part
        // is never changed.
        if (StringUtils.formatDecimal(Double.valueOf(dingDanXiangQingBeanSecond.getData().getNoVipPrice())).equals("0.00")) {
            yuanjia_tv_tmp.setVisibility(View.INVISIBLE);
        }
        yuanjia_tv_tmp.setText(dingDanXiangQingBeanSecond.getData().getNoVipFont() + ":"
                + StringUtils.formatDecimal(Double.valueOf(dingDanXiangQingBeanSecond.getData().getNoVipPrice())));


        // Both amounts start at the current base total, and rounding stays off until the second
        // round-down button is used.
        initChangePrice(yuanjia_tv, shifu_tv);
        isMoLingSecond = false;

        // Second round-down, shown only outside round-down mode. It floors the computed actual
        // amount after a discount, subtract or add change, so 87.65 becomes 87. It needs a
        // non-empty, non-zero input, and in discount mode 10 counts as no change. The first use
        // keeps the unrounded amount, struck through.
        moling_btn_second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (change_price_ed.getText().toString().length() == 0
                            || Double.parseDouble(change_price_ed.getText()
                            .toString()) == 0.0) {
                        selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "请先输入改价内容");
                        return;
                    }

                    if (changePriceType == 2) {
                        if (Double.parseDouble(change_price_ed.getText()
                                .toString()) == 10.0) {
                            selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "请先输入改价内容");
                            return;
                        }
                    }
                } catch (Exception e) {
                    selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "请先输入改价内容");
                    return;
                }

                isMoLingSecond = true;

                if (shifu_tv_tmp.getVisibility() == View.GONE) {
                    shifu_tv_tmp.setText(shifu_tv.getText().toString());
                    shifu_tv_tmp.setVisibility(View.VISIBLE);
                }

                shifu_tv.setText(StringUtils.formatDecimal(Math.floor(Double.parseDouble(shifu_tv.getText().toString())) + ""));
            }
        });

        // Round-down mode. The input is disabled and filled by code: changePrice becomes the floor
        // of the base, and the removed cents go to chuLiChangePrice. For example, a base of 87.65
        // with noVipPrice 10 gives cents of 0.65 and (77.65 - 0.65) + 10 = 87.00.
        moling_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isMoLingSecond = false;
                moling_btn_second.setVisibility(View.GONE);
                shifu_tv_tmp.setVisibility(View.GONE);
                img_img.setImageResource(R.mipmap.moling);
                moling_btn
                        .setBackgroundResource(R.drawable.orange_yuanjiao_shixin_shouqian);
                moling_btn.setTextColor(getResources().getColor(R.color.white));
                zhekou_btn
                        .setBackgroundResource(R.drawable.click_effect_white_yuanjiao_shouqian);
                zhekou_btn.setTextColor(getResources()
                        .getColor(R.color.ziti_1));
                jian_btn
                        .setBackgroundResource(R.drawable.click_effect_white_yuanjiao_shouqian);
                jian_btn.setTextColor(getResources()
                        .getColor(R.color.ziti_1));
                jia_btn
                        .setBackgroundResource(R.drawable.click_effect_white_yuanjiao_shouqian);
                jia_btn.setTextColor(getResources()
                        .getColor(R.color.ziti_1));

                // changePriceType is set to 1 before the cents are written, so the text watcher,
                // which ignores type 1, does not treat them as typed input.
                change_price_ed.setHint("");
                change_price_ed.setEnabled(false);
                change_price_ed.setText("");
                initChangePrice(yuanjia_tv, shifu_tv);
                changePriceType = 1;
                changePrice = 0.00;
                if (vipIsLogin) {
                    yuanjia_tv.setText("原价: "
                            + StringUtils.formatDecimal(youhuihoudjiaqian + ""));
                    changePrice = Math.floor(youhuihoudjiaqian);
                    change_price_ed.setText(StringUtils.formatDecimal((youhuihoudjiaqian - changePrice) + ""));
                    chuLiChangePrice(shifu_tv, youhuihoudjiaqian - changePrice);
                } else {
                    yuanjia_tv.setText("原价: "
                            + StringUtils.formatDecimal(dingDanXiangQingBeanSecond.getData().getAllMoney() + ""));
                    changePrice = Math.floor(dingDanXiangQingBeanSecond.getData().getAllMoney());
                    change_price_ed.setText(StringUtils.formatDecimal((dingDanXiangQingBeanSecond.getData().getAllMoney() - changePrice) + ""));
                    chuLiChangePrice(shifu_tv, dingDanXiangQingBeanSecond.getData().getAllMoney() - changePrice);
                }
            }
        });

        // Discount mode, type 2. The input takes a value out of 10, and the text watcher applies
        // it on every edit.
        zhekou_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each mode switch clears changePrice_tmp and changePrice, so nothing from the
                // previous mode is kept.
                changePrice_tmp = 0.00;

                isMoLingSecond = false;
                moling_btn_second.setVisibility(View.VISIBLE);
                shifu_tv_tmp.setVisibility(View.GONE);
                img_img.setImageResource(R.mipmap.zhe);
                zhekou_btn
                        .setBackgroundResource(R.drawable.orange_yuanjiao_shixin_shouqian);
                zhekou_btn.setTextColor(getResources().getColor(R.color.white));
                jian_btn
                        .setBackgroundResource(R.drawable.click_effect_white_yuanjiao_shouqian);
                jian_btn.setTextColor(getResources()
                        .getColor(R.color.ziti_1));
                jia_btn
                        .setBackgroundResource(R.drawable.click_effect_white_yuanjiao_shouqian);
                jia_btn.setTextColor(getResources()
                        .getColor(R.color.ziti_1));
                moling_btn
                        .setBackgroundResource(R.drawable.click_effect_white_yuanjiao_shouqian);
                moling_btn.setTextColor(getResources()
                        .getColor(R.color.ziti_1));
                change_price_ed.setHint("输入0-10折扣");
                change_price_ed.setText("");
                change_price_ed.setEnabled(true);

                initChangePrice(yuanjia_tv, shifu_tv);
                changePriceType = 2;
                changePrice = 0.00;

            }
        });

        // Subtract mode, type 3. A result below 0 is clamped to 0 by jutiChuLiChangePrice.
        jian_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                changePrice_tmp = 0.00;

                isMoLingSecond = false;
                moling_btn_second.setVisibility(View.VISIBLE);
                shifu_tv_tmp.setVisibility(View.GONE);

                img_img.setImageResource(R.mipmap.jian);
                jian_btn
                        .setBackgroundResource(R.drawable.orange_yuanjiao_shixin_shouqian);
                jian_btn.setTextColor(getResources().getColor(R.color.white));
                zhekou_btn
                        .setBackgroundResource(R.drawable.click_effect_white_yuanjiao_shouqian);
                zhekou_btn.setTextColor(getResources()
                        .getColor(R.color.ziti_1));
                jia_btn
                        .setBackgroundResource(R.drawable.click_effect_white_yuanjiao_shouqian);
                jia_btn.setTextColor(getResources()
                        .getColor(R.color.ziti_1));
                moling_btn
                        .setBackgroundResource(R.drawable.click_effect_white_yuanjiao_shouqian);
                moling_btn.setTextColor(getResources()
                        .getColor(R.color.ziti_1));

                change_price_ed.setHint("输入减少金额");
                change_price_ed.setText("");
                change_price_ed.setEnabled(true);
                initChangePrice(yuanjia_tv, shifu_tv);

                changePriceType = 3;
                changePrice = 0.00;

            }
        });

        // Add mode, type 4. The entered amount is added to the part outside the excluded
        // categories.
        jia_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                changePrice_tmp = 0.00;

                isMoLingSecond = false;
                moling_btn_second.setVisibility(View.VISIBLE);
                shifu_tv_tmp.setVisibility(View.GONE);

                img_img.setImageResource(R.mipmap.jia_1);
                jia_btn
                        .setBackgroundResource(R.drawable.orange_yuanjiao_shixin_shouqian);
                jia_btn.setTextColor(getResources().getColor(R.color.white));
                zhekou_btn
                        .setBackgroundResource(R.drawable.click_effect_white_yuanjiao_shouqian);
                zhekou_btn.setTextColor(getResources()
                        .getColor(R.color.ziti_1));
                jian_btn
                        .setBackgroundResource(R.drawable.click_effect_white_yuanjiao_shouqian);
                jian_btn.setTextColor(getResources()
                        .getColor(R.color.ziti_1));
                moling_btn
                        .setBackgroundResource(R.drawable.click_effect_white_yuanjiao_shouqian);
                moling_btn.setTextColor(getResources()
                        .getColor(R.color.ziti_1));

                change_price_ed.setHint("输入增加金额");
                change_price_ed.setText("");
                change_price_ed.setEnabled(true);
                initChangePrice(yuanjia_tv, shifu_tv);

                changePriceType = 4;
                changePrice = 0.00;
            }
        });

        // Normalises the input as it is typed. More than two decimals are cut ("0.123" becomes
        // "0.12"), a lone "." becomes "0.", and a leading 0 followed by a digit cuts the text to
        // "0" ("05" becomes "0"). Each setText here runs the watcher again on the new text.
        change_price_ed.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // At most two decimal places
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        change_price_ed.setText(s);
                        change_price_ed.setSelection(s.length());
                    }
                }
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    change_price_ed.setText(s);
                    change_price_ed.setSelection(2);
                }

                // No leading zeros before other digits
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        change_price_ed.setText(s.subSequence(0, 1));
                        change_price_ed.setSelection(1);
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // In round-down mode the text is written by code, so only the other modes react.
                // Empty input resets to the base, and unparsable input is ignored. A negative
                // value becomes "0" and a discount above 10 becomes "10"; those setText calls come
                // back here with the corrected text, which then reaches chuLiChangePrice.
                if (changePriceType != 1) {
                    isMoLingSecond = false;

                    shifu_tv_tmp.setVisibility(View.GONE);

                    if ("".equals(change_price_ed.getText().toString())) {
                        changePrice = 0D;
                        initChangePrice(yuanjia_tv, shifu_tv);
                    } else {
                        Double dou = 0.00;
                        try {
                            dou = Double.parseDouble(change_price_ed.getText()
                                    .toString());
                        } catch (Exception e) {
                            L.e(Log.getStackTraceString(e));
                            return;
                        }

                        if (dou < 0) {
                            change_price_ed.setText("0");
                        } else if (changePriceType == 2 && dou > 10) {
                            change_price_ed.setText("10");
                        } else {
                            chuLiChangePrice(shifu_tv, dou);
                        }
                    }

                }
            }
        });

        // Confirms the change. A discount of 10 is refused with a toast and the dialog stays open.
        // Empty input restores the type the dialog opened with; otherwise the new price is shown
        // and isSureDissMiss tells the dismiss listener to keep it. Any exception also restores
        // that type.
        queren_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    if (changePriceType == 2) {
                        if (Double.parseDouble(change_price_ed.getText()
                                .toString()) == 10.0) {
                            selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "请先输入改价内容");
                            return;
                        }
                    }

                    if (changePriceType == 2 || changePriceType == 3) {
                        // The shown base, without its "原价: " prefix, is compared with noVipPrice.
                        // If they are equal, nothing is left for a discount or a subtraction to
                        // change, so the confirm is refused.
                        if (yuanjia_tv.getText().toString().replace("原价: ", "").equals("" + StringUtils.formatDecimal(Double.valueOf(dingDanXiangQingBeanSecond.getData().getNoVipPrice())))) {
                            selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "请先输入改价内容");
                            return;
                        }
                    }

                    if (change_price_ed.getText().toString().length() == 0) {
                        changePriceType = changePriceType_tmp;
                    } else {
                        price_before.setVisibility(View.VISIBLE);
                        price.setText(StringUtils.formatDecimal(changePrice + ""));
                        if (isMoLingSecond) {
                            price.setText("¥ " + StringUtils.formatDecimal(Math.floor(changePrice) + ""));
                        }
                        isSureDissMiss = true;
                    }
                } catch (Exception e) {
                    changePriceType = changePriceType_tmp;
                }

                dialog.dismiss();
            }
        });


        // The dismiss listener is attached right after show(), before the user can act, so every
        // later dismiss reaches it.
        dialog = new Dialog(context, R.style.ChangePriceDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(vi);
        dialog.show();
        // A cancel restores the earlier changePrice and turns rounding off. A confirm drops the
        // change again when it alters nothing, that is a discount of 10 or round-down or subtract
        // with 0 as the entered value; otherwise price_before stays visible.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                handler.sendEmptyMessage(1);
                if (!isSureDissMiss) {
                    changePrice_tmp = 0.00;
                    isMoLingSecond = false;
                    changePrice = changePrice_tmp_tmp;
                } else {
                    isSureDissMiss = false;
                    L.e("changePriceType--" + changePriceType);
                    L.e("changePrice_tmp--" + changePrice_tmp);
                    L.e("changePrice--" + changePrice);
                    if (changePriceType == 2 && changePrice_tmp == 10) {
                        price_before.setVisibility(View.GONE);
                        changePrice = 0.00;
                    } else if ((changePriceType == 1
                            || changePriceType == 3) && changePrice_tmp == 0.00) {
                        price_before.setVisibility(View.GONE);
                        changePrice = 0.00;
                    } else {
                        price_before.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // The dialog opens in round-down mode, with the cents of the base already filled in.
        moling_btn.performClick();

    }



    /**
     * Sets both the original and the actual amount to the base: youhuihoudjiaqian for a member,
     * the order total otherwise, and 0.00 when that base is not positive.
     */
    private void initChangePrice(TextView yuanjia_tv,TextView shifu_tv){

        if(vipIsLogin){
            if(youhuihoudjiaqian>0) {
                yuanjia_tv.setText("原价: " + StringUtils.formatDecimal("" + youhuihoudjiaqian));
                shifu_tv.setText(StringUtils.formatDecimal("" + youhuihoudjiaqian));
            }else{
                yuanjia_tv.setText("原价: "+ " 0.00");
                shifu_tv.setText("" + "0.00");
            }
        }else{
            if(dingDanXiangQingBeanSecond.getData().getAllMoney()>0) {
                yuanjia_tv.setText("原价: " + StringUtils.formatDecimal("" + dingDanXiangQingBeanSecond.getData().getAllMoney()));
                shifu_tv.setText(StringUtils.formatDecimal("" + dingDanXiangQingBeanSecond.getData().getAllMoney()));
            }else{
                yuanjia_tv.setText("原价: 0.00");
                shifu_tv.setText("" + "0.00");
            }
        }

    }

    /*
    处理改价
     */
    private void chuLiChangePrice(TextView shifu_tv,Double dou){
        // The change applies only to the part outside the excluded categories; noVipPrice is added
        // back unchanged. For example, a guest total of 100 with noVipPrice 20 and a discount of 8
        // gives 80 × 0.8 + 20 = 84.
        changePrice_tmp=dou;
        L.e("changePrice_tmp--"+changePrice_tmp);
        // A member base of 0 or less means the member total is not ready, so a toast is shown and
        // changePrice is left as it was. For guests a total of exactly 0 is still processed.
        if(vipIsLogin){
            if(youhuihoudjiaqian>0) {
                changePrice = jutiChuLiChangePrice(changePrice_tmp,youhuihoudjiaqian-dingDanXiangQingBeanSecond.getData().getNoVipPrice())+dingDanXiangQingBeanSecond.getData().getNoVipPrice();
                shifu_tv.setText("" + StringUtils.formatDecimal("" + changePrice));
            }else{
                selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "数据获取中...");
            }
        }else{
            if(dingDanXiangQingBeanSecond.getData().getAllMoney()>=0) {
                changePrice = jutiChuLiChangePrice(changePrice_tmp,dingDanXiangQingBeanSecond.getData().getAllMoney()-dingDanXiangQingBeanSecond.getData().getNoVipPrice())+dingDanXiangQingBeanSecond.getData().getNoVipPrice();
                shifu_tv.setText("" + StringUtils.formatDecimal("" + changePrice));
            }else{
                selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "数据获取中...");
            }
        }
    }

    /**
     * Applies changePriceType to allmoney: types 1 and 3 subtract d, 2 multiplies by d/10, 4 adds
     * d, and any other type gives 0. For example, subtracting 60 from 50 gives -10, which is
     * clamped to 0; round-down (type 1) is not clamped.
     */
    private double jutiChuLiChangePrice(double d,double allmoney){
        double dou=0.0d;
        if (changePriceType == 1) {
            dou=allmoney-d;
        } else if (changePriceType == 2) {
            dou =  allmoney*d/10.00d;
        } else if (changePriceType == 3) {
            dou = allmoney-d;
        } else if (changePriceType == 4) {
            dou = allmoney+d;
        }
        if(changePriceType!=1){
            if(dou<0)dou=0.0d;
        }


        return dou;
    }

    /*
    刷新优惠劵的金额
     */
    private void flushJiaQian(){
        // Drops any whole-order change and shows the current total: the coupon total for a member,
        // the order total otherwise, rounded down when isMoLingSecond is set. A base of 0 or less
        // shows "0.00" without the currency sign.
        price_before.setVisibility(View.GONE);
        changePrice = 0.00d;
        if(vipIsLogin){
            if(youhuihoudjiaqian>0) {
                price.setText("¥ " + StringUtils.formatDecimal("" + youhuihoudjiaqian));
                if(isMoLingSecond) {
                    price.setText("¥ " + StringUtils.formatDecimal("" + Math.floor(youhuihoudjiaqian)));
                }
            }else{
                price.setText("0.00");
            }
        }else{
            if(dingDanXiangQingBeanSecond.getData().getAllMoney()>0) {
                price.setText("¥ " + StringUtils.formatDecimal("" + dingDanXiangQingBeanSecond.getData().getAllMoney()));
                if(isMoLingSecond) {
                    price.setText("¥ " + StringUtils.formatDecimal("" + Math.floor(dingDanXiangQingBeanSecond.getData().getAllMoney())));
                }
            }else{
                price.setText("0.00");
            }
        }
    }

    /*
    根据优惠劵 计算得出取用金额

     */
    private void getYouHuiList(){
        // Picks the best coupon again for the current member total. heBinData sorts the member's
        // coupons and red envelopes into usable and unusable, sortList orders the usable ones by
        // value, highest first, and the first is applied. For example, a member total of 100 with
        // usable values 20 and 15 picks 20 and gives 80. It needs huiYuanLoginBean and
        // dazhehoudjiaqian to be set.
        canUseList.clear();
        dontUseList.clear();
        heBinData();
        sortList();
        if(canUseList.size()>0){
            selectYouHuiBean=canUseList.get(0);
            if(selectYouHuiBean.getYouhuitype()==1){
                youhuihoudjiaqian=(dazhehoudjiaqian-selectYouHuiBean.getResult());
                if(selectYouHuiBean.getMenu_ids().length()>0) {
                    vip_price_5.setText( selectYouHuiBean.getCoupon_name_show());
                }else {
                    if (selectYouHuiBean.getOffset_amount() == 0) {
                        vip_price_5.setText("满" + StringUtils.formatDecimal(Double.valueOf(selectYouHuiBean.getCondition())) + "打" + StringUtils.formatDecimalTwo(selectYouHuiBean.getDiscount()) + "折");
                    } else {
                        vip_price_5.setText("满" + StringUtils.formatDecimal(Double.valueOf(selectYouHuiBean.getCondition())) + "减" + StringUtils.formatDecimal(Double.valueOf(selectYouHuiBean.getOffset_amount())));
                    }
                }
            }else{
                youhuihoudjiaqian=(dazhehoudjiaqian-selectYouHuiBean.getRed_money());
                vip_price_5.setText("满" + StringUtils.formatDecimal(Double.valueOf(selectYouHuiBean.getRed_money())) + "减" + StringUtils.formatDecimal(Double.valueOf(selectYouHuiBean.getRed_money())));
            }
            bigThenZero(youhuihoudjiaqian);
            flushJiaQian();
        }else{
            // With nothing usable the coupon is cleared, and the total shown is youhuihoudjiaqian
            // as the login set it.
            selectYouHuiBean=null;
            vip_price_5.setText("");
            bigThenZero(youhuihoudjiaqian);
        }
    }


    /*
    按从大到小的顺序比较
     */
    private int compareTo(double a1, double a2) {

        // Orders values from high to low: comparing 10 with 5 returns -1, so 10 sorts first.
        if (a1-a2 > 0) {
            return -1;
        } else if (a1-a2==0) {
            return 0;
        } else {
            return 1;
        }
    }


    /*
    列表排序
     */
    private void sortList() {

        // Sorts only canUseList, by result. Collections.sort is stable, so equal values keep the
        // order from heBinData, with coupons before red envelopes.
        Collections.sort(canUseList, new Comparator<YouHuiBean>() {

            @Override
            public int compare(YouHuiBean arg0, YouHuiBean arg1) {
                return compareTo(arg0.getResult(),arg1.getResult());
            }
        });

    }


    /*
    根据优惠劵数据结合个个情况 筛选出可用优惠劵列表
     */
    private void heBinData(){
        // Turns every coupon and red envelope of the logged-in member into a YouHuiBean and files
        // it as usable or not against the current time in seconds. A coupon counts only strictly
        // between its start and end timestamps and only with a non-zero value; without dish ids,
        // its condition must also be at most the member total minus noVipPrice. An unparsable
        // timestamp files it as unusable.
        Long nowTime=System.currentTimeMillis() / 1000l;
        for(HuiYuanLoginBean.DataBean.CouponBean couponBean:huiYuanLoginBean.getData().getCoupon()){
            YouHuiBean youHuiBean=new YouHuiBean();
            youHuiBean.setType(couponBean.getType());
            youHuiBean.setGuest_coupon_id(couponBean.getGuest_coupon_id());
            youHuiBean.setShiyong(couponBean.getShiyong());
            youHuiBean.setYouhui_id(couponBean.getYouhui_id());
            youHuiBean.setStart_time(couponBean.getStart_time());
            youHuiBean.setStart_timestamp(couponBean.getStart_timestamp());
            youHuiBean.setEnd_time(couponBean.getEnd_time());
            youHuiBean.setEnd_timestamp(couponBean.getEnd_timestamp());
            youHuiBean.setCondition(couponBean.getCondition());
            youHuiBean.setOffset_amount(couponBean.getOffset_amount());
            youHuiBean.setDiscount(couponBean.getDiscount());
            youHuiBean.setCoupon_name(couponBean.getCoupon_name());
            youHuiBean.setYouhuitype(1);
            youHuiBean.setMenu_ids(couponBean.getMenuIds());
            // Coupons tied to dishes get their value from getResult. A coupon without an offset
            // amount is a percentage discount on the discountable part: a member total of 110,
            // noVipPrice 10 and a discount of 80 give 100 × (1 - 0.8) = 20. Otherwise the value is
            // the offset amount.
            if(youHuiBean.getMenu_ids().length()>0){
                getResult(youHuiBean);
            }else {
                if (youHuiBean.getOffset_amount() == 0) {
                    youHuiBean.setResult(dazhehoudjiaqian-((dazhehoudjiaqian-dingDanXiangQingBeanSecond.getData().getNoVipPrice()) * Double.parseDouble(youHuiBean.getDiscount()) / 100.00d)-dingDanXiangQingBeanSecond.getData().getNoVipPrice());
                } else {
                    youHuiBean.setResult(youHuiBean.getOffset_amount());
                }
            }
            try {
                if (Long.parseLong(youHuiBean.getEnd_timestamp()) > nowTime&& Long.parseLong(youHuiBean.getStart_timestamp())<nowTime) {
                    if(youHuiBean.getMenu_ids().length()>0){
                        if(youHuiBean.getResult()!=0) {
                            canUseList.add(youHuiBean);
                        }else{
                            dontUseList.add(youHuiBean);
                        }
                    }else {
                        if (youHuiBean.getCondition() <= (dazhehoudjiaqian-dingDanXiangQingBeanSecond.getData().getNoVipPrice())&&youHuiBean.getResult()!=0) {
                            canUseList.add(youHuiBean);
                        } else {
                            dontUseList.add(youHuiBean);
                        }
                    }
                } else {
                    dontUseList.add(youHuiBean);
                }
            }catch (Exception e){
                dontUseList.add(youHuiBean);
            }

        }
        // Red envelopes are worth red_money. They are usable when not expired and red_money is at
        // most the member total minus noVipPrice; their start time is not checked.
        for(HuiYuanLoginBean.DataBean.RedEnvelopeBean redEnvelopeBean:huiYuanLoginBean.getData().getRed_envelope()) {
            YouHuiBean youHuiBean=new YouHuiBean();
            youHuiBean.setRed_type(redEnvelopeBean.getType());
            youHuiBean.setRed_guest_id(redEnvelopeBean.getRed_guest_id());
            youHuiBean.setRed_money(redEnvelopeBean.getRed_money());
            youHuiBean.setRed_start_timestamp(redEnvelopeBean.getRed_start_timestamp());
            youHuiBean.setRed_end_timestamp(redEnvelopeBean.getRed_end_timestamp());
            youHuiBean.setResult(youHuiBean.getRed_money());
            youHuiBean.setYouhuitype(2);
            try {
                // 已过期的红包不进入任何列表
                if (Long.parseLong(youHuiBean.getRed_end_timestamp()) > nowTime) {
                    if(youHuiBean.getRed_money()<=(dazhehoudjiaqian-dingDanXiangQingBeanSecond.getData().getNoVipPrice())){
                        canUseList.add(youHuiBean);
                    }else{
                        dontUseList.add(youHuiBean);
                    }
                }
            }catch (Exception e){
                dontUseList.add(youHuiBean);
            }
        }

    }



    /**
     * Sets the value of a coupon tied to dishes to the highest single-portion price among matching
     * dishes with a non-zero count. A dish with a price change counts as 0. Otherwise its member
     * price is used when one exists, and checkGaiJia of the unit price when not. Unless the dish's
     * category is excluded, the member discount applies, so 30 with a discount of 9 gives 27.
     * coupon_name_show names the winning dish.
     */
    private void getResult(YouHuiBean youHuiBean) {
        double zuiGaoJia=0;
        youHuiBean.setResult(zuiGaoJia);
        for(CaiPingBeanSecond caiPingBeanSecond:hebingBean(dingDanXiangQingBeanSecond)) {
            for(CaiPingBean caiPingBean:caiPingBeanSecond.getCaiPingBeanList()){
                for(int i=0;i<caiPingBean.getMenuList().size();i++){
                    if(haveDiYong(youHuiBean.getMenu_ids(),caiPingBean.getMenuList().get(i).getMenuId()+"",caiPingBean.getMenuList().get(i).getMenuGuige())){
                        try {
                            if(Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu())==0)continue;
                        }catch (Exception e){
                            continue;
                        }
                        String xiaoJi=StringUtils.formatDecimal(caiPingBean.getMenuList().get(i).getMenuPrice() * Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu()));
                        double money=0.0d;
                        try {
                            if (!DaZheZengSongActivity.haveGaiJia(caiPingBean.getMenuList().get(i).getMenuPriceDiscount(), caiPingBean.getMenuList().get(i).getMenuPriceChange(), xiaoJi).isEmpty()) {
                                money = 0;
                            } else {
                                if (haveHuiYuanPrice(caiPingBean.getMenuList().get(i).getVipInfo()).isEmpty() || (Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu()) == 0)) {
                                    money=DaZheZengSongActivity.checkGaiJia(caiPingBean.getMenuList().get(i), caiPingBean.getMenuList().get(i).getMenuPrice());
                                } else {
                                    money = Double.parseDouble(haveHuiYuanPrice(caiPingBean.getMenuList().get(i).getVipInfo()));
                                }
                            }
                        }catch (Exception e){
                            money=caiPingBean.getMenuList().get(i).getMenuPrice();
                        }
                        if(DianDanActivity.noVipPriceHash==null||!DianDanActivity.noVipPriceHash.contains(caiPingBean.getMenuList().get(i).getMenuCaifenlei())) {
                            money = money * (huiYuanLoginBean.getData().getDiscount().getDiscount() * 0.1);
                        }
                        if(zuiGaoJia<money) {
                            zuiGaoJia = money;
                            youHuiBean.setResult(money);
                            youHuiBean.setCoupon_name_show("抵用"+caiPingBean.getMenuList().get(i).getMenuName()+" "+StringUtils.formatDecimal(youHuiBean.getResult()));
                        }
                    }
                }
            }
        }
    }

    /**
     * The coupon's goods are a JSON list. An entry with an empty guige id matches any spec of the
     * dish; otherwise menuId + "_" + guigeId must equal the dish's menuGuige key as initData2
     * builds it. A parse failure or a missing list counts as no match.
     */
    private Boolean haveDiYong(String menuString,String menuId,String menuGuige){
        try {
            List<YouHuiQuanGoodsBean> goodsBeanList = JSON.parseArray(menuString, YouHuiQuanGoodsBean.class);
            for(YouHuiQuanGoodsBean bean:goodsBeanList){
                if((bean.getMenuId().equals(menuId))&&(bean.getGuigeId().isEmpty())){
                    return true;
                }else if((bean.getMenuId().equals(menuId))&&((bean.getMenuId()+"_"+bean.getGuigeId()).equals(menuGuige))){
                    return true;
                }
            }
        }catch (Exception e){
            return false;
        }
        return false;
    }


    /**
     * Sums price times count over dishes whose count is not 0; both branches add the same amount.
     * A dish whose count cannot be parsed is logged and skipped.
     */
    private Double getQiCaiAllMoney(CaiPingBean caiPingBean){
        Double allMoney=0.0d;
        for(int i=0;i<caiPingBean.getMenuList().size();i++){

            try {
                if(Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu())!=0) {
                    if(caiPingBean.getMenuList().get(i).getOldFenshu() != null&&(Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu())!=Integer.parseInt(caiPingBean.getMenuList().get(i).getOldFenshu()))){
                        allMoney = allMoney + caiPingBean.getMenuList().get(i).getMenuPrice() * Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu());
                    }else{
                        allMoney = allMoney + caiPingBean.getMenuList().get(i).getMenuPrice() * Integer.parseInt(caiPingBean.getMenuList().get(i).getMenuFenshu());
                    }
                }
            }catch (Exception e){
                L.e(Log.getStackTraceString(e));
            }

        }
        return allMoney;
    }


    /**
     * Prints the order receipt through BaseApplication.sunmiPrinterService: shop name, table name
     * with people count and take-out mark, a four-column header, the items and their discounts via
     * DaYinUtils, the whole-order notes, the total, the current time and, when set, the number
     * plate. Any exception is logged and ends the printing at that point.
     */
    private void dianDanDaYin(String querenma) {
        try {


            String str1s[] = new String[]{"名称", "单价", "数量", "金额"};
            // Widths and alignments for the header columns, one entry per title.
            int str2s[] = new int[]{4, 2, 2, 2};
            int str3s[] = new int[]{0, 0, 0, 0};
            String divide1 = "================================\n";
            String divide2 = "--------------------------------\n";

            BaseApplication.sunmiPrinterService.setAlignment(1, null);
            BaseApplication.sunmiPrinterService.printTextWithFont(getIntent().getStringExtra("shopName"), "", 60, null);
            BaseApplication.sunmiPrinterService.lineWrap(1, null);
            BaseApplication.sunmiPrinterService.setAlignment(0, null);
            StringBuilder sb = new StringBuilder();
            // renshu and isTakeOut must be present in the intent; a missing one throws, and the
            // catch below ends the printing.
            if (!getIntent().getStringExtra("renshu").isEmpty()) {
                sb.append("(" + getIntent().getStringExtra("renshu") + "人)");
            }
            if (getIntent().getStringExtra("isTakeOut").equals("1")) {
                sb.append("(外带)");
            }
            BaseApplication.sunmiPrinterService.printTextWithFont(getIntent().getStringExtra("pointName") + sb.toString(), "", 60, null);

            BaseApplication.sunmiPrinterService.lineWrap(1, null);
            BaseApplication.sunmiPrinterService.printColumnsString(str1s, str2s, str3s, null);
            BaseApplication.sunmiPrinterService.printText(divide1, null);

            for (CaiPingBeanSecond caiPingBeanSecond : DaYinUtils.hebingBean(context, dingDanXiangQingBeanSecond)
                    ) {
                DaYinUtils.addViewHeBin2(caiPingBeanSecond, true, null);
            }
            for (CaiPingBeanSecond caiPingBeanSecond : DaYinUtils.hebingBean(context, dingDanXiangQingBeanSecond)
                    ) {

                DaYinUtils.addViewHeBinZheKou(caiPingBeanSecond, true);
            }


            BaseApplication.sunmiPrinterService.printText("整单备注:" + beizhuStr, null);
            BaseApplication.sunmiPrinterService.lineWrap(1, null);
            BaseApplication.sunmiPrinterService.printText(divide1, null);
            BaseApplication.sunmiPrinterService.printText("金额:" + StringUtils.formatDecimal(dingDanXiangQingBeanSecond.getData().getAllMoney() + ""), null);
            BaseApplication.sunmiPrinterService.lineWrap(1, null);
            BaseApplication.sunmiPrinterService.printText("下单时间:" + DateUtils.getDate(System.currentTimeMillis() + "", "yyyy-MM-dd HH:mm"), null);
            BaseApplication.sunmiPrinterService.lineWrap(2, null);
            if (!haopaiStr.isEmpty()) {
                BaseApplication.sunmiPrinterService.printText(divide2, null);
                BaseApplication.sunmiPrinterService.lineWrap(1, null);
                BaseApplication.sunmiPrinterService.printTextWithFont("号牌:" + haopaiStr, "", 60, null);
            }
            BaseApplication.sunmiPrinterService.lineWrap(4, null);
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }
    }



    /**
     * Per-dish action dialog. It always offers a note. With the zengsongdazhe role and no pointId,
     * it also offers a gift or price change when the dish has none (both fields empty, or discount
     * "100" with change "0"), and otherwise a way to cancel the existing one.
     */
    private void dialogCaiBeiZhu(final View parent, final CaiPingBean.MenuListBean menuListBean) {

        View vi = layoutInflater.inflate(R.layout.dialog_kongzhitai, null);
        View view1 = addView((LinearLayout) vi.findViewById(R.id.lin), "添加备注");
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list dialog is dismissed before the note dialog replaces it in
                // materialDialog.
                materialDialog.dismiss();
                dialogCaiBeiZhuSecond(parent, menuListBean, false);
            }
        });

        if (KongZhiTaiFragment.checkRole("zengsongdazhe") && getIntent().getStringExtra("pointId") == null) {
            if (menuListBean.getMenuPriceDiscount().isEmpty() && menuListBean.getMenuPriceChange().isEmpty() || (menuListBean.getMenuPriceDiscount().equals("100") && menuListBean.getMenuPriceChange().equals("0"))) {
                View view2 = addView((LinearLayout) vi.findViewById(R.id.lin), "赠送/优惠");
                view2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        materialDialog.dismiss();

                        changePriceDialog(menuListBean.getMenuName(), StringUtils.formatDecimal((menuListBean.getMenuPrice() * Integer.parseInt(menuListBean.getMenuFenshu()))),new DialogListener(){
                            @Override
                            public void sure() {

                                // Maps the chosen action onto the dish. A gift sets discount and
                                // change to "0". A discount stores zheKouNum with change "0". A
                                // subtract stores "100" with the negated amount, so 5 gives "-"
                                // plus the formatted 5. An add stores "100" with the amount.
                                if(actionType==0){
                                    menuListBean.setMenuPriceDiscount("0");
                                    menuListBean.setMenuPriceChange("0");
                                }

                                if(actionType==1){
                                    menuListBean.setMenuPriceDiscount(zheKouNum);
                                    menuListBean.setMenuPriceChange("0");
                                }
                                if(actionType==2){
                                    menuListBean.setMenuPriceDiscount("100");
                                    menuListBean.setMenuPriceChange("-"+StringUtils.formatDecimal(jianPrice));
                                }
                                if(actionType==3){
                                    menuListBean.setMenuPriceDiscount("100");
                                    menuListBean.setMenuPriceChange(""+StringUtils.formatDecimal(jiaPrice));
                                }
                                menuListBean.setMenuPriceRemark(caiBeiZhu);

                                // initData2 copies the edited fields onto the matching dish and
                                // rebuilds everything. A logged-in member is then fetched again so
                                // that the member totals use the new dish price.
                                lin.removeAllViews();

                                initData2(menuListBean);

                                if (vipIsLogin) {
                                    changePriceType = 0;
                                    changePriceType_tmp = 0;
                                    changePrice = 0.00;
                                    changePrice_tmp_tmp = 0.00;
                                    changePrice_tmp = 0.00;
                                    new HuiYuanLoginAsync(DianDanSecondActivity.this).execute(huiYuanLoginBean.getData().getMobile(),"");
                                }

                            }
                        });



                    }
                });

            } else {
                View view2 = addView((LinearLayout) vi.findViewById(R.id.lin), "取消优惠");

                view2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        materialDialog.dismiss();
                        // Cancelling resets the dish to discount "100", change "0" and an empty
                        // remark, the values that count as no change.
                        menuListBean.setMenuPriceDiscount("100");
                        menuListBean.setMenuPriceChange("0");
                        menuListBean.setMenuPriceRemark("");
                        lin.removeAllViews();

                        initData2(menuListBean);
                        if (vipIsLogin) {
                            changePriceType = 0;
                            changePriceType_tmp = 0;
                            changePrice = 0.00;
                            changePrice_tmp_tmp = 0.00;
                            changePrice_tmp = 0.00;
                            new HuiYuanLoginAsync(DianDanSecondActivity.this).execute(huiYuanLoginBean.getData().getMobile(), "");
                        }

                    }
                });
            }
        }


        materialDialog = new MaterialDialog.Builder(this).
                backgroundColor(Color.parseColor("#F7F7F7")).
                title(menuListBean.getMenuName()).customView(vi, false).titleGravity(GravityEnum.CENTER).
                show();

    }



    /**
     * Callback for the per-dish change dialog, run only after its input has passed validation.
     */
    interface DialogListener {
        void sure();
    }



    /**
     * Appends one text item to the action list and returns it so that the caller can attach the
     * click.
     */
    private View addView(LinearLayout lin, String title) {
        View v = layoutInflater.inflate(R.layout.dialog_kongzhitai_item, null);
        TextView tv = (TextView) v.findViewById(R.id.tvtv);

        tv.setText(title);

        lin.addView(v);
        return v;
    }


    /**
     * Note dialog for the whole order (isZhengDan true; parent and menuListBean may then be null)
     * or for one dish. On confirm, the free text and then each selected tag are appended with ";"
     * to the existing notes. Text containing emoji restores the old whole-order notes or clears
     * the dish's notes, and the dialog stays open.
     */
    private void dialogCaiBeiZhuSecond(final View parent, final CaiPingBean.MenuListBean menuListBean, final Boolean isZhengDan) {

        final View vi = layoutInflater.inflate(R.layout.dialog_caiping_beizhu, null);

        TextView title_tv = (TextView) vi.findViewById(R.id.title_tv);
        TextView sure_btn = (TextView) vi.findViewById(R.id.sure_btn);
        TextView edit_btn = (TextView) vi.findViewById(R.id.edit_btn);
        ImageView dele_btn = (ImageView) vi.findViewById(R.id.dele_btn);
        FlowLayout fl_biaoqian = (FlowLayout) vi.findViewById(R.id.fl_biaoqian);
        final FlowLayout fl_yixuan = (FlowLayout) vi.findViewById(R.id.fl_yixuan);
        final EditText ed1 = (EditText) vi.findViewById(R.id.ed1);

        if (isZhengDan) {
            title_tv.setText("备注");
        } else {
            title_tv.setText(menuListBean.getMenuName());
        }


        dele_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
            }
        });
        edit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag editor opens as its own screen. onResume runs when it returns, and the
                // tags are loaded again the next time this dialog opens.
                materialDialog.dismiss();
                Intent in = new Intent(DianDanSecondActivity.this, DianDanCaiPinBeiZhuActivity.class);
                in.putExtra("shopId", getIntent().getStringExtra("shopId"));
                in.putExtra("action", "BeiZhu");
                startActivity(in);
            }
        });
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isZhengDan) {

                    final String oldBeizhuStr = beizhuStr;
                    if (beizhuStr.isEmpty()) {
                        beizhuStr = ed1.getText().toString();
                    } else {
                        if (!ed1.getText().toString().isEmpty()) {
                            beizhuStr = beizhuStr + ";" + ed1.getText().toString();
                        }
                    }

                    for (int i = 0; i < fl_yixuan.getChildCount(); i++) {
                        TextView tv1 = (TextView) fl_yixuan.getChildAt(i).findViewById(R.id.tv1);

                        if (!tv1.getText().toString().isEmpty()) {

                            if (beizhuStr.isEmpty()) {
                                beizhuStr = tv1.getText().toString();
                            } else {
                                if (!tv1.getText().toString().isEmpty()) {
                                    beizhuStr = beizhuStr + ";" + tv1.getText().toString();
                                }
                            }

                        }
                    }

                    if (EmojiUtils.containsEmoji(beizhuStr)) {
                        beizhuStr = oldBeizhuStr;
                        T.showShort(getApplicationContext(), "不要使用表情");
                        return;
                    }

                    // addBeiZhu redraws the whole-order chips from the updated static field.
                    addBeiZhu();

                } else {


                    if (menuListBean.getBeizhuStr().isEmpty()) {
                        menuListBean.setBeizhuStr(ed1.getText().toString());
                    } else {
                        if (!ed1.getText().toString().isEmpty()) {
                            menuListBean.setBeizhuStr(menuListBean.getBeizhuStr() + ";" + ed1.getText().toString());
                        }
                    }

                    for (int i = 0; i < fl_yixuan.getChildCount(); i++) {
                        TextView tv1 = (TextView) fl_yixuan.getChildAt(i).findViewById(R.id.tv1);

                        if (!tv1.getText().toString().isEmpty()) {

                            if (menuListBean.getBeizhuStr().isEmpty()) {
                                menuListBean.setBeizhuStr(tv1.getText().toString());
                            } else {
                                if (!tv1.getText().toString().isEmpty()) {
                                    menuListBean.setBeizhuStr(menuListBean.getBeizhuStr() + ";" + tv1.getText().toString());
                                }
                            }

                        }
                    }

                    if (EmojiUtils.containsEmoji(menuListBean.getBeizhuStr())) {
                        menuListBean.setBeizhuStr("");
                        T.showShort(getApplicationContext(), "不要使用表情");
                        return;
                    }

                    // addCaiBeiZhu redraws the dish's chips and then rebuilds the order from the
                    // edited bean.
                    addCaiBeiZhu(parent, menuListBean);

                }

                materialDialog.dismiss();

            }
        });

        materialDialog = new MaterialDialog.Builder(context).
                canceledOnTouchOutside(false).customView(vi, false).
                show();

        // The tags load after the dialog is shown and fill fl_biaoqian when the response arrives.
        new  BiaoQianAsync(DianDanSecondActivity.this,fl_biaoqian,fl_yixuan).execute();

    }


    /**
     * Redraws the note chips inside the given row, then rebuilds the whole order from the edited
     * bean, which also replaces this row.
     */
    private void addCaiBeiZhu(final View parent, final CaiPingBean.MenuListBean menuListBean) {
        FlowLayout fl = (FlowLayout) parent.findViewById(R.id.fl);
        fl.removeAllViews();
        String str[] = menuListBean.getBeizhuStr().split(";");
        for (final String s : str) {
            if (!s.isEmpty()) {
                View vii = layoutInflater.inflate(R.layout.beizhu_item2, null);
                TextView tv = (TextView) vii.findViewById(R.id.tv1);
                ImageView dele_btn = (ImageView) vii.findViewById(R.id.dele_btn);
                tv.setText(s);
                dele_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Removes every entry equal to s and joins the rest with ";". For
                        // example, "a;b;c" with s = "b" becomes "a;c". Other entries are kept whole.
                        menuListBean.setBeizhuStr(removeBeiZhu(menuListBean.getBeizhuStr(), s));

                        addCaiBeiZhu(parent, menuListBean);
                    }
                });
                fl.addView(vii);
            }
        }

        if (fl.getChildCount() == 0) {
            fl.setVisibility(View.GONE);
        } else {
            fl.setVisibility(View.VISIBLE);
        }

        addDingDanXiangQingBeanSecond(menuListBean);

    }


    /**
     * Splits on ";", drops empty parts and every part equal to s, and joins the rest with ";". For
     * example, "a;;b;a" without "a" gives "b".
     */
    private String removeBeiZhu(String all, String s) {
        StringBuilder sb = new StringBuilder();
        for (String part : all.split(";")) {
            if (!part.isEmpty() && !part.equals(s)) {
                if (sb.length() > 0) {
                    sb.append(";");
                }
                sb.append(part);
            }
        }
        return sb.toString();
    }


    /**
     * Rebuild after a note edit. An exception from initData2 is only logged.
     */
    private void addDingDanXiangQingBeanSecond(final CaiPingBean.MenuListBean menuListBean) {
        try {

            lin.removeAllViews();

            initData2(menuListBean);
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }
    }


    /**
     * Redraws the whole-order note chips from beizhuStr, each with a delete button, and sets the
     * entry button text by whether any chip exists.
     */
    private void addBeiZhu() {
        fl_beizhu.removeAllViews();
        String str[] = beizhuStr.split(";");
        for (final String s : str) {
            if (!s.isEmpty()) {
                View vii = layoutInflater.inflate(R.layout.beizhu_item, null);
                TextView tv = (TextView) vii.findViewById(R.id.tv1);
                ImageView dele_btn = (ImageView) vii.findViewById(R.id.dele_btn);
                tv.setText(s);
                dele_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        beizhuStr = removeBeiZhu(beizhuStr, s);

                        addBeiZhu();
                    }
                });
                fl_beizhu.addView(vii);
            }
        }

        if (fl_beizhu.getChildCount() > 0) {
            beizhu_tv.setText("添加备注");
        } else {
            beizhu_tv.setText("整单备注");
        }

    }


    /**
     * Adds the tag beishus to the selected area. Its delete button removes the chip and reloads
     * the tag list, which drops the highlight of the removed tag. beiZhuOrDaZhe picks whether the
     * note tags or the discount reason tags are reloaded.
     */
    private void addCaiBeiZhu(boolean beiZhuOrDaZhe, FlowLayout fl_biaoqian, FlowLayout fl_yixuan, String beishus) {

        //在已选中的里面添加
        View vii = layoutInflater.inflate(R.layout.beizhu_item2, null);
        final TextView tv = (TextView) vii.findViewById(R.id.tv1);
        ImageView dele_btn = (ImageView) vii.findViewById(R.id.dele_btn);
        tv.setText(beishus);

        dele_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fl_yixuan.removeView(vii);
                //刷新未选列表
                if (beiZhuOrDaZhe) {
                    new BiaoQianAsync(DianDanSecondActivity.this, fl_biaoqian, fl_yixuan).execute();
                } else {
                    new DaZheBiaoQianAsync(DianDanSecondActivity.this, fl_biaoqian, fl_yixuan).execute();
                }
            }
        });

        fl_yixuan.addView(vii);
    }


    /**
     * 另一个弹出Dialog
     */
    private void changePriceDialog(String caipingStr, final String price, DialogListener dialogListener) {
        //初始化
        zheKouNum = "100";
        // These fields are shared with dialogCaiBeiZhu's callback, so they are reset on every
        // opening; otherwise values from the last dialog would be applied to this dish.
        jiaPrice = 0.0;
        jianPrice = 0.0;
        caiBeiZhu = "";

        // Dialog for a gift, discount, subtract or add on one dish, where price is the dish's
        // formatted subtotal. dialogListener.sure runs only after the checks in the confirm button
        // pass.
        final View vi = layoutInflater.inflate(R.layout.dialog_zengsong_dazhe, null);
        TextView title_tv = (TextView) vi.findViewById(R.id.title_tv);
        ImageView dele_btn = (ImageView) vi.findViewById(R.id.dele_btn);
        TextView sure_btn = (TextView) vi.findViewById(R.id.sure_btn);

        final FlowLayout fl_biaoqian = (FlowLayout) vi.findViewById(R.id.fl_biaoqian);
        final FlowLayout fl_yixuan = (FlowLayout) vi.findViewById(R.id.fl_yixuan);

        final EditText ed1 = (EditText) vi.findViewById(R.id.ed1);
        TextView edit_btn = (TextView) vi.findViewById(R.id.edit_btn);

        final TextView zengsong_btn = (TextView) vi.findViewById(R.id.zengsong_btn);
        final TextView zhekou_btn = (TextView) vi.findViewById(R.id.zhekou_btn);
        final TextView jian_btn = (TextView) vi.findViewById(R.id.jian_btn);
        final TextView jia_btn = (TextView) vi.findViewById(R.id.jia_btn);

        final TextView tv3 = (TextView) vi.findViewById(R.id.tv3);
        final TextView ed4 = (TextView) vi.findViewById(R.id.ed4);
        final TextView tv5 = (TextView) vi.findViewById(R.id.tv5);
        final TextView tv6 = (TextView) vi.findViewById(R.id.tv6);

        final LinearLayout lin1 = (LinearLayout) vi.findViewById(R.id.lin1);
        final LinearLayout lin2 = (LinearLayout) vi.findViewById(R.id.lin2);

        //菜品名
        title_tv.setText(caipingStr);

        // A discount may be neither 0 nor 10, and every mode except gift needs a positive value.
        // The reason is the free text plus the selected tags joined with ";", and it must be
        // non-empty and emoji-free; only then does the listener run and the dialog close.
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionType == 1) {//折扣 不能为0或10
                    try {
                        if (Double.parseDouble(ed4.getText().toString()) == 0) {
                            T.showShort(context, "优惠内容不合法");
                            return;
                        } else if (Double.parseDouble(ed4.getText().toString()) == 10) {
                            T.showShort(context, "优惠内容不合法");
                            return;
                        }
                    } catch (Exception e) {
                        T.showShort(context, "优惠内容不合法");
                        return;
                    }
                }

                if (!(actionType == 0)) {//不能等于赠送 确保金额大于0
                    try {
                        if (Double.parseDouble(ed4.getText().toString()) <= 0) {
                            T.showShort(context, "优惠内容不合法");
                            return;
                        }
                    } catch (Exception e) {
                        T.showShort(context, "优惠内容不合法");
                        return;
                    }
                }

                ///////备注的拼接

                if (caiBeiZhu.isEmpty()) {
                    caiBeiZhu = ed1.getText().toString();
                } else if (!ed1.getText().toString().isEmpty()) {
                    caiBeiZhu += ";" + ed1.getText().toString();
                }

                for (int i = 0;i < fl_yixuan.getChildCount();i ++) {
                    TextView tv1 = (TextView) fl_yixuan.getChildAt(i).findViewById(R.id.tv1);
                    if ( !tv1.getText().toString().isEmpty() ) {
                        if (caiBeiZhu.isEmpty()) {
                            caiBeiZhu = tv1.getText().toString();
                        } else if (!tv1.getText().toString().isEmpty()) {
                            caiBeiZhu += ";" + tv1.getText().toString();
                        }
                    }
                }

                if (caiBeiZhu.isEmpty()) {
                    T.showShort(context, "原因不能为空");
                } else {
                    if (EmojiUtils.containsEmoji(caiBeiZhu)) {
                        T.showShort(getApplicationContext(), "不要使用表情");
                    } else {
                        dialogListener.sure();
                        materialDialog.dismiss();
                    }
                }
            }
        });

        dele_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                caiBeiZhu = "";
                materialDialog.dismiss();
            }
        });

        edit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //编辑标签
                materialDialog.dismiss();
                Intent in = new Intent(DianDanSecondActivity.this, DianDanCaiPinBeiZhuActivity.class);
                in.putExtra("shopId", getIntent().getStringExtra("shopId"));
                in.putExtra("action", "DaZhe");
                startActivity(in);
            }
        });

        // Gift mode hides the input rows and shows the full subtotal.
        zengsong_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zengsong_btn.setSelected(true);
                zhekou_btn.setSelected(false);
                jian_btn.setSelected(false);
                jia_btn.setSelected(false);

                zengsong_btn.setTextColor(getResources().getColor(R.color.tab_yellow));
                zhekou_btn.setTextColor(getResources().getColor(R.color.ziti_1));
                jian_btn.setTextColor(getResources().getColor(R.color.ziti_1));
                jia_btn.setTextColor(getResources().getColor(R.color.ziti_1));

                lin1.setVisibility(View.GONE);
                lin2.setVisibility(View.GONE);
                actionType = 0;

                tv6.setText(price);
            }
        });

        zhekou_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zengsong_btn.setSelected(false);
                zhekou_btn.setSelected(true);
                jian_btn.setSelected(false);
                jia_btn.setSelected(false);

                zengsong_btn.setTextColor(getResources().getColor(R.color.ziti_1));
                zhekou_btn.setTextColor(getResources().getColor(R.color.tab_yellow));
                jian_btn.setTextColor(getResources().getColor(R.color.ziti_1));
                jia_btn.setTextColor(getResources().getColor(R.color.ziti_1));

                lin1.setVisibility(View.VISIBLE);
                lin2.setVisibility(View.VISIBLE);
                tv3.setText("折");
                tv5.setText("折后金额");
                ed4.setHint("输入折扣(0-10)");
                ed4.setText("");
                tv6.setText("0.0");
                actionType = 1;

                tv6.setText(price);
            }
        });

        jian_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zengsong_btn.setSelected(false);
                zhekou_btn.setSelected(false);
                jian_btn.setSelected(true);
                jia_btn.setSelected(false);

                zengsong_btn.setTextColor(getResources().getColor(R.color.ziti_1));
                zhekou_btn.setTextColor(getResources().getColor(R.color.ziti_1));
                jian_btn.setTextColor(getResources().getColor(R.color.tab_yellow));
                jia_btn.setTextColor(getResources().getColor(R.color.ziti_1));

                lin1.setVisibility(View.VISIBLE);
                lin2.setVisibility(View.VISIBLE);
                tv3.setText("减");
                tv5.setText("减价后金额");
                ed4.setHint("输入减价金额");
                ed4.setText("");
                tv6.setText("0.0");
                actionType = 2;

                tv6.setText(price);
            }
        });

        jia_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zengsong_btn.setSelected(false);
                zhekou_btn.setSelected(false);
                jian_btn.setSelected(false);
                jia_btn.setSelected(true);

                zengsong_btn.setTextColor(getResources().getColor(R.color.ziti_1));
                zhekou_btn.setTextColor(getResources().getColor(R.color.ziti_1));
                jian_btn.setTextColor(getResources().getColor(R.color.ziti_1));
                jia_btn.setTextColor(getResources().getColor(R.color.tab_yellow));

                lin1.setVisibility(View.VISIBLE);
                lin2.setVisibility(View.VISIBLE);
                tv3.setText("加");
                tv5.setText("加价后金额");
                ed4.setHint("输入加价金额");
                ed4.setText("");
                tv6.setText("0.0");
                actionType = 3;

                tv6.setText(price);
            }
        });

        //编辑框
        ed4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Discount mode. A value above 10 becomes "10" and a third decimal digit is
                // removed. zheKouNum becomes the value times ten with one decimal ("8.5" gives
                // "85.0"), and the result is price × value / 10, so 40 at 8.5 shows 34. Changing s
                // inside afterTextChanged runs the watcher again, so a longer tail is cut one
                // digit per pass.
                if (zhekou_btn.isSelected()) {

                    try {
                        if (Double.parseDouble(s.toString()) > 10) {
                            s.clear();
                            s.append("10");
                        }
                    } catch (Exception e) {
                        tv6.setText(price);
                    }

                    String temp = s.toString();
                    int posDot = temp.indexOf(".");
                    if (posDot > 0) {
                        if (temp.length() - posDot - 1 > 2) {
                            s.delete(posDot + 3, posDot + 4);
                        }
                    }
                    try {
                        DecimalFormat df = new DecimalFormat("#0.0");
                        zheKouNum = df.format(Double.valueOf(s.toString()) * 10);
                        double zheKouPrice = Double.parseDouble(price) * (Double.parseDouble(s.toString()) / 10);
                        tv6.setText(StringUtils.formatDecimal(zheKouPrice + ""));
                    } catch (Exception e) {
                        tv6.setText(price);
                    }
                }

                // Subtract mode. An amount above the subtotal is replaced by the subtotal, and the
                // result is the subtotal minus jianPrice. The local jianPrice shadows the field,
                // which is therefore read through DianDanSecondActivity.this.
                if (jian_btn.isSelected()) {

                    try {
                        if (Double.parseDouble(s.toString()) > Double.parseDouble(price)) {
                            s.clear();
                            s.append(price);
                        } else {
                            String temp = s.toString();
                            int posDot = temp.indexOf(".");
                            if (posDot > 0) {
                                if (temp.length() - posDot - 1 > 2) {
                                    s.delete(posDot + 3, posDot + 4);
                                }
                            }
                        }
                    } catch (Exception e) {
                        tv6.setText(price);
                    }

                    try {
                        jianPrice = Double.parseDouble(s.toString());
                        double jianPrice = Double.parseDouble(price) - DianDanSecondActivity.this.jianPrice;
                        tv6.setText(StringUtils.formatDecimal(jianPrice + ""));
                    } catch (Exception e) {
                        tv6.setText(price);
                    }
                }

                // Add mode. EditTextUtils.noBigerThen100000 processes the text first, decimals are
                // cut to two, and the result is the subtotal plus jiaPrice.
                if (jia_btn.isSelected()) {
                    try {
                        EditTextUtils.noBigerThen100000(s);

                        String s_temp = s.toString();

                        int posDot = s_temp.indexOf(".");

                        //最多保留两位小数
                        if (posDot > 0) {
                            if (s_temp.length() - posDot - 1 > 2) {
                                s.delete(posDot + 3, posDot + 4);
                            }
                        }

                        try {
                            jiaPrice = Double.parseDouble(s.toString());
                            double jiaPrice = Double.parseDouble(price) + DianDanSecondActivity.this.jiaPrice;
                            tv6.setText(StringUtils.formatDecimal(jiaPrice + ""));
                        } catch (Exception e) {
                            tv6.setText(price);
                        }

                    } catch (Exception e) {
                        tv6.setText(price);
                    }
                }
            }
        });

        materialDialog = new MaterialDialog.Builder(context)
                .canceledOnTouchOutside(false)
                .customView(vi, false)
                .show();

        //初始化
        zengsong_btn.setSelected(true);
        zhekou_btn.setSelected(false);
        jian_btn.setSelected(false);
        jia_btn.setSelected(false);

        zengsong_btn.setTextColor(getResources().getColor(R.color.tab_yellow));
        zhekou_btn.setTextColor(getResources().getColor(R.color.ziti_1));
        jian_btn.setTextColor(getResources().getColor(R.color.ziti_1));
        jia_btn.setTextColor(getResources().getColor(R.color.ziti_1));

        // The dialog opens in gift mode with the input rows hidden and the full subtotal shown.
        lin1.setVisibility(View.GONE);
        lin2.setVisibility(View.GONE);
        actionType = 0;

        tv6.setText(price);

        //折扣标签
        new DaZheBiaoQianAsync(this, fl_biaoqian, fl_yixuan).execute();

    }



    //把点单修改过后的数据 包括，备注，折数，改价 ...，添加到列表里面去
    private List<DianDanYiDian> baoCun() {

        // The intent extra is parsed again on every call, so each call gets new objects; initData2
        // writes its edits back into this extra.
        List<DianDanYiDian> dianDanYiDians = JSON.parseArray(getIntent().getStringExtra("dianDanYiDian"), DianDanYiDian.class);//从Intent传递过来的数据

        //如果是第一次添加，则获取点单菜单列表，之后是添加在这个列表里面的
        if (dianDanYiDiansTmp == null) {
            dianDanYiDiansTmp = dianDanYiDians;
        } else {//不是第一次添加，获取到已存在的点单菜单列表，对比找出相同的项，赋值
            for (DianDanYiDian item1 :  dianDanYiDians) {
                for (DianDanYiDian item2 :  dianDanYiDiansTmp) {
                    // Dishes are matched by equal toString() output, and the newer item takes the
                    // older one's note, discount, change and remark. The newer list then becomes
                    // the kept one, so dishes missing from it are dropped.
                    if ( item1.toString().equals(item2.toString()) ){
                        item1.setBeizhuStr(item2.getBeizhuStr());
                        item1.setMenuPriceDiscount(item2.getMenuPriceDiscount());
                        item1.setMenuPriceChange(item2.getMenuPriceChange());
                        item1.setMenuPriceRemark(item2.getMenuPriceRemark());
                    }
                }
            }
            dianDanYiDiansTmp = dianDanYiDians;//还回去到已添加的列表
        }

        // The returned list is the one now kept in the static field, so edits that initData2 makes
        // to its items are seen by the next call.
        return dianDanYiDiansTmp;
    }


    /**
     * Posts the order to the qicai/doqicai route with pendingOrder "1". When the response parses,
     * it opens QiCaiXiangQingActivity in the add-dish flow and MyActivity otherwise.
     */
    class QiCaiAsync extends BaseAsyncTask {
        DingDanXiangQingBeanSecond dingDanXiangQingBeanSecond;

        public QiCaiAsync(Activity activity, DingDanXiangQingBeanSecond dingDanXiangQingBeanSecond) {
            super(activity);
            this.dingDanXiangQingBeanSecond = dingDanXiangQingBeanSecond;
            // Constructing this task changes the bean it is given: when isJiaCaiSecond is set, the
            // caiPingBean extra is appended to oldData and its total is added to allMoney.
            // A bean that already received them is left as it is.
            if (getIntent().getBooleanExtra("isJiaCaiSecond", false) && jiaCaiBean != this.dingDanXiangQingBeanSecond) {
                CaiPingBean caiPingBean = (CaiPingBean) getIntent().getSerializableExtra("caiPingBean");
                if (caiPingBean != null) {
                    DingDanXiangQingBeanSecond.DataBean.OldDataBean oldDataBean = new DingDanXiangQingBeanSecond.DataBean.OldDataBean();
                    oldDataBean.setMenu_list(JSON.toJSONString(caiPingBean, SerializerFeature.DisableCircularReferenceDetect));
                    this.dingDanXiangQingBeanSecond.getData().getOldData().add(oldDataBean);
                    this.dingDanXiangQingBeanSecond.getData().setAllMoney(getQiCaiAllMoney(caiPingBean) + this.dingDanXiangQingBeanSecond.getData().getAllMoney());
                    jiaCaiBean = this.dingDanXiangQingBeanSecond;
                }
            }
        }

        @Override
        public String doInTask(String[] params) {
            // All fields are added before sign, because MD5Utils.getVerify signs the map as it
            // stands at that moment.
            LinkedHashMap hashMap =
                    HttpsUtils.getNewHashMap();
            hashMap.put("shopId", getIntent().
                    getStringExtra("shopId"));
            hashMap.put("guestId", getIntent().
                    getStringExtra("guestId"));
            hashMap.put("allMoney", dingDanXiangQingBeanSecond.getData().getAllMoney() + "");
            // fenshu is the portion count from the last render of this activity.
            hashMap.put("fenshu", DianDanSecondActivity.this.count + "");
            hashMap.put("pointId", getIntent().
                    getStringExtra("pointId"));
            hashMap.put("pointKey", getIntent().
                    getStringExtra("pointKey"));
            hashMap.put("beizhu", beizhuStr);
            hashMap.put("haopai", haopaiStr);
            hashMap.put("peopleNum", getIntent().
                    getStringExtra("renshu"));
            hashMap.put("pendingOrder", "1");

            // DianDanActivity.getMenuList turns the oldData list, including any added-dish entry,
            // into the menuList parameter.
            hashMap.put("menuList", DianDanActivity.getMenuList(dingDanXiangQingBeanSecond.getData().getOldData()));
            hashMap.put("isTakeOut", getIntent().
                    getStringExtra("isTakeOut"));
            String verify = MD5Utils.getVerify(hashMap);
            hashMap.put("sign", verify);
            String s = HttpsUtils.postAsyn("?r=qicai/doqicai", hashMap, DianDanSecondActivity.this.context);
            return s;
        }


        @Override
        public void AfterTask(String s) {
            L.e(s);
            // An empty response goes to thereIsNodata, which enables sure_btn again.
            if (!s.equals("")) {
                BaseBean baseBean = JsonUtils.parseObject(DianDanSecondActivity.this, s, BaseBean.class);
                if (baseBean != null) {
                    Intent in;
                    //加菜的意思
                    if (getIntent().getBooleanExtra("isJiaCaiSecond", false)) {
                        in = new Intent(DianDanSecondActivity.this.context, QiCaiXiangQingActivity.class);
                        startActivity(in);
                    } else {
                        in = new Intent(DianDanSecondActivity.this.context, MyActivity.class);
                        startActivity(in);
                    }
                }
                // The button is enabled again for any non-empty response, including one that did
                // not parse.
                sure_btn.setEnabled(true);
            }
        }

        @Override
        public void thereIsNoNetWork() {
            super.thereIsNoNetWork();
            sure_btn.setEnabled(true);
        }

        @Override
        public void thereIsNodata() throws Exception {
            super.thereIsNodata();
            sure_btn.setEnabled(true);
        }


    }


    //挂单
    class GuaDanAsync extends BaseAsyncTask {
        DingDanXiangQingBeanSecond dingDanXiangQingBeanSecond;

        public GuaDanAsync(Activity activity, DingDanXiangQingBeanSecond dingDanXiangQingBeanSecond) {
            super(activity);
            this.dingDanXiangQingBeanSecond = dingDanXiangQingBeanSecond;
        }

        /**
         * Same request as QiCaiAsync but without pointKey, posted to the miniapps/menuOrderInsert
         * route.
         */
        @Override
        public String doInTask(String[] params) {
            LinkedHashMap hashMap =
                    HttpsUtils.getNewHashMap();
            hashMap.put("shopId", getIntent().
                    getStringExtra("shopId"));
            hashMap.put("guestId", getIntent().
                    getStringExtra("guestId"));
            hashMap.put("allMoney", dingDanXiangQingBeanSecond.getData().getAllMoney() + "");
            hashMap.put("fenshu", DianDanSecondActivity.this.count + "");
            hashMap.put("pointId", getIntent().
                    getStringExtra("pointId"));
            hashMap.put("beizhu", beizhuStr);
            hashMap.put("haopai", haopaiStr);
            hashMap.put("peopleNum", getIntent().
                    getStringExtra("renshu"));
            hashMap.put("pendingOrder", "1");

            hashMap.put("menuList", DianDanActivity.getMenuList(dingDanXiangQingBeanSecond.getData().getOldData()));
            hashMap.put("isTakeOut", getIntent().
                    getStringExtra("isTakeOut"));
            String verify = MD5Utils.getVerify(hashMap);
            hashMap.put("sign", verify);
            String s = HttpsUtils.postAsyn("?r=miniapps/menuOrderInsert", hashMap, DianDanSecondActivity.this.context);
            return s;
        }


        @Override
        public void AfterTask(String s) {
            L.e(s);
            if (!s.equals("")) {
                try {
                    JsonUtils.parseObject(DianDanSecondActivity.this.context, s, BaseBean.class);
                    LinkedHashMap<String, Object> jsonMap = JSON.parseObject(s, new TypeReference<LinkedHashMap<String, Object>>() {
                    });
                    // Success is code 2000, either as that exact text or as text that parses to
                    // 2000, such as "02000". The fifth element of data goes to dianDanDaYin, the
                    // receipt is printed and MyActivity opens. Any other code shows msg.dialog in
                    // a toast and closes this screen.
                    if (jsonMap.get("code").toString().equals("2000")) {//成功
                        JSONArray jsonArray = JSON.parseArray(jsonMap.get("data").toString());
                        dianDanDaYin(jsonArray.get(4).toString());
                        Intent in = new Intent(DianDanSecondActivity.this.context, MyActivity.class);
                        startActivity(in);
                    } else if (Integer.parseInt(jsonMap.get("code").toString()) == 2000) {//成功
                        JSONArray jsonArray = JSON.parseArray(jsonMap.get("data").toString());
                        dianDanDaYin(jsonArray.get(4).toString());
                        Intent in = new Intent(DianDanSecondActivity.this.context, MyActivity.class);
                        startActivity(in);
                    } else {
                        L.e("下单失败--" + s);
                        Toast.makeText(DianDanSecondActivity.this.context, JSON.parseObject(jsonMap.get("msg").toString()).get("dialog").toString(), Toast.LENGTH_LONG).show();
                        finish();
                    }
                } catch (Exception e) {
                    L.e(Log.getStackTraceString(e));
                }
                // The button is enabled again after any non-empty response, whether or not it
                // succeeded.
                sure_btn.setEnabled(true);
            }
        }


        @Override
        public void thereIsNoNetWork() {
            super.thereIsNoNetWork();
            sure_btn.setEnabled(true);
        }

        @Override
        public void thereIsNodata() throws Exception {
            super.thereIsNodata();
            sure_btn.setEnabled(true);
        }
    }


    /**
     * Loads the shop's note tags (action "BeiZhu") into fl_biaoqian. Tapping a tag highlights it
     * and adds it to fl_yixuan through addCaiBeiZhu.
     */
    class BiaoQianAsync extends BaseAsyncTask {
        FlowLayout fl_biaoqian;
        FlowLayout fl_yixuan;

        public BiaoQianAsync(Activity activity, FlowLayout fl_biaoqian, FlowLayout fl_yixuan) {
            super(activity);
            dialogIsOpen = false;
            this.fl_biaoqian = fl_biaoqian;
            this.fl_yixuan = fl_yixuan;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> hashMap =
                    HttpsUtils.getNewHashMap();
            hashMap.put("action", "BeiZhu");
            hashMap.put("shopIdCash", getIntent().
                    getStringExtra("shopId"));
            String verify = MD5Utils.getVerify(hashMap);
            hashMap.put("sign", verify);
            String s = HttpsUtils.postAsyn("?r=userh/getcash", hashMap, getApplicationContext());
            return s;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                ShengHebaoCunBean shengHebaoCunBean = JsonUtils.parseObject(DianDanSecondActivity.this, result, ShengHebaoCunBean.class);
                if (shengHebaoCunBean != null) {
                    fl_biaoqian.removeAllViews();
                    String tags = shengHebaoCunBean.getData().getDt();
                    // Tags arrive as one ";"-joined string, and empty parts are skipped.
                    String[] strs = tags.split(";");
                    for (final String s : strs) {
                        if (!s.isEmpty()) {
                            View vii = layoutInflater.inflate(R.layout.beizhu_item3, null);
                            final TextView tv = (TextView) vii.findViewById(R.id.tv1);
                            tv.setText(s);
                            vii.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tv.setBackground(getResources().getDrawable(R.drawable.btn_3));
                                    tv.setTextColor(getResources().getColor(R.color.tab_yellow));
                                    addCaiBeiZhu(true, fl_biaoqian, fl_yixuan, s);
                                }
                            });
                            // This pre-highlights tags that are already chosen. Every fl_yixuan
                            // child must contain a tv1 TextView.
                            for (int i = 0; i < fl_yixuan.getChildCount(); i++) {
                                TextView tt = (TextView) fl_yixuan.getChildAt(i).findViewById(R.id.tv1);
                                if (tt.getText().toString().equals(s)) {
                                    tv.setBackground(getResources().getDrawable(R.drawable.btn_3));
                                    tv.setTextColor(getResources().getColor(R.color.tab_yellow));
                                }
                            }
                            fl_biaoqian.addView(vii);
                        }

                    }
                }
            }

        }
    }


    /**
     * Same as BiaoQianAsync for the discount reason tags (action "DaZhe"); removing one of these
     * selected chips reloads this list instead.
     */
    class DaZheBiaoQianAsync extends BaseAsyncTask {
        FlowLayout fl_biaoqian;
        FlowLayout fl_yixuan;

        public DaZheBiaoQianAsync(Activity activity, FlowLayout fl_biaoqian, FlowLayout fl_yixuan) {
            super(activity);
            dialogIsOpen = false;
            this.fl_biaoqian = fl_biaoqian;
            this.fl_yixuan = fl_yixuan;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> hashMap =
                    HttpsUtils.getNewHashMap();
            hashMap.put("action", "DaZhe");
            hashMap.put("shopIdCash", getIntent().
                    getStringExtra("shopId"));
            String verify = MD5Utils.getVerify(hashMap);
            hashMap.put("sign", verify);
            String s = HttpsUtils.postAsyn("?r=userh/getcash", hashMap, getApplicationContext());
            return s;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                ShengHebaoCunBean shengHebaoCunBean = JsonUtils.parseObject(DianDanSecondActivity.this, result, ShengHebaoCunBean.class);
                if (shengHebaoCunBean != null) {
                    fl_biaoqian.removeAllViews();
                    String tags = shengHebaoCunBean.getData().getDt();
                    String[] strs = tags.split(";");
                    for (final String s : strs) {
                        if (!s.isEmpty()) {
                            View vii = layoutInflater.inflate(R.layout.beizhu_item3, null);
                            final TextView tv = (TextView) vii.findViewById(R.id.tv1);
                            tv.setText(s);
                            vii.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tv.setBackground(getResources().getDrawable(R.drawable.btn_3));
                                    tv.setTextColor(getResources().getColor(R.color.tab_yellow));
                                    addCaiBeiZhu(false, fl_biaoqian, fl_yixuan, s);
                                }
                            });
                            for (int i = 0; i < fl_yixuan.getChildCount(); i++) {
                                TextView tt = (TextView) fl_yixuan.getChildAt(i).findViewById(R.id.tv1);
                                if (tt.getText().toString().equals(s)) {
                                    tv.setBackground(getResources().getDrawable(R.drawable.btn_3));
                                    tv.setTextColor(getResources().getColor(R.color.tab_yellow));
                                }
                            }
                            fl_biaoqian.addView(vii);
                        }

                    }
                }
            }

        }
    }


    /**
     * Registers the phone as a member through the BecomeClientAndMember route once the user
     * agreed. It then applies the returned member data to the totals without re-rendering the
     * rows.
     */
    class busHuiYuanLoginAsync extends BaseAsyncTask {


        public busHuiYuanLoginAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] strings) {
            phone = strings[0];
            String result = "";
            LinkedHashMap<String, String> raw_signature = HttpsUtils.getNewHashMap();
            raw_signature.put("mobile", strings[0]);
            // The shop id is sent under both key spellings.
            raw_signature.put("shop_id", shopId);//门店id
            raw_signature.put("shopId", shopId);//门店id


            String sign = MD5Utils.getVerify(raw_signature);

            raw_signature.put("sign", sign);
            result = HttpsUtils.postAsyn("?r=miniapps/BecomeClientAndMember", raw_signature, getApplicationContext());
            L.e(result);

            return result;
        }

        @Override
        public void AfterTask(String s) {
            huiYuanLoginBean = JsonUtils.parseObject(context, s, HuiYuanLoginBean.class);
            if (huiYuanLoginBean != null) {
                huiyuandenglu_btn.setText(phone);
                vip_price_1.setText("¥ " + StringUtils.formatDecimal("" + dingDanXiangQingBeanSecond.getData().getAllMoney()));
                vip_price_2.setText(huiYuanLoginBean.getData().getDiscount().getVip_user() + "再享" + huiYuanLoginBean.getData().getDiscount().getDiscount() + "折");
                try {
                    vip_price_3.setText(dingDanXiangQingBeanSecond.getData().getNoVipFont());
                    // Member total: the discount out of 10 applies only to the part outside
                    // noVipPrice, which is then added back. For example, a discount of 9, a total
                    // of 110 and noVipPrice 10 give 0.9 × 100 + 10 = 100. An exception keeps the
                    // earlier value and shows "¥ --".
                    dazhehoudjiaqian = huiYuanLoginBean.getData().getDiscount().getDiscount() * 0.1 * (dingDanXiangQingBeanSecond.getData().getAllMoney() - dingDanXiangQingBeanSecond.getData().getNoVipPrice());
                    dazhehoudjiaqian = StringUtils.formatDecimalNoQuWei("" + dazhehoudjiaqian) + dingDanXiangQingBeanSecond.getData().getNoVipPrice();
                    vip_price_4.setText("¥ " + StringUtils.formatDecimal("" + dazhehoudjiaqian));
                    youhuihoudjiaqian = dazhehoudjiaqian;
                    bigThenZero(youhuihoudjiaqian);
                } catch (Exception e) {
                    vip_price_4.setText("¥ --");
                    L.e(Log.getStackTraceString(e));
                }
                lin_11.setVisibility(View.VISIBLE);
                vipIsLogin = true;

                huiyuantuichu_btn.setVisibility(View.VISIBLE);


                // The best coupon is chosen automatically, then the total is shown without any
                // whole-order change.
                getYouHuiList();
                flushJiaQian();
            }
        }
    }



    /**
     * Logs a member in by mobile or QR code through the miniapps/loginPad route. A third argument,
     * the guest id, stops the response from being applied.
     */
    class HuiYuanLoginAsync extends BaseAsyncTask {
        Boolean chuli = true;

        public HuiYuanLoginAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] strings) {
            // phone and qrCode record this request; a member response replaces phone with the
            // member's own mobile.
            phone = strings[0];
            qrCode = strings[1];
            String result = "";
            LinkedHashMap<String, String> raw_signature = HttpsUtils.getNewHashMap();
            raw_signature.put("mobile", strings[0]);
            raw_signature.put("qrcode", strings[1]);
            raw_signature.put("shopId", shopId);
            raw_signature.put("overTime", "0");
            raw_signature.put("pointKey", getIntent().getStringExtra("pointKey"));

            // With a guest id, chuli becomes false, and AfterTask ignores the response.
            if (strings.length >= 3) {
                raw_signature.put("guestId", strings[2]);
                chuli = false;
            }


            String sign = MD5Utils.getVerify(raw_signature);

            raw_signature.put("sign", sign);
            result = HttpsUtils.postAsyn("?r=miniapps/loginPad", raw_signature, getApplicationContext());
            L.e(result);

            return result;
        }

        @Override
        public void AfterTask(String s) {
            if (chuli) {

                huiYuanLoginBean = JsonUtils.parseObject(context, s, HuiYuanLoginBean.class);
                if (huiYuanLoginBean != null) {
                    KeyBoardUtils.closeKeybord(close_ed, context);
                    // needBullet "0" means the number is already a member. Any other value asks
                    // whether to register it.
                    if ("0".equals(huiYuanLoginBean.getData().getNeedBullet())) {
                        // 已是会员，按会员价重新计算
                        lin.removeAllViews();
                        count = 0;
                        // allMoney is reset before the rows are re-rendered, because addViewHeBin
                        // adds to it. changNoVipPrice runs first with the new member, so the
                        // excluded part also uses member prices.
                        allMoney = 0.0;
                        changNoVipPrice();
                        ArrayList<CaiPingBeanSecond> mData_data = hebingBean(dingDanXiangQingBeanSecond);
                        for (CaiPingBeanSecond b : mData_data) {
                            addViewHeBin(b);
                        }
                        // The order total now holds the member-priced sum of the rows.
                        dingDanXiangQingBeanSecond.getData().setAllMoney(allMoney);

                        phone = huiYuanLoginBean.getData().getMobile();
                        huiyuandenglu_btn.setText(phone);
                        vip_price_1.setText("¥ " + StringUtils.formatDecimal("" + dingDanXiangQingBeanSecond.getData().getAllMoney()));
                        vip_price_2.setText(huiYuanLoginBean.getData().getDiscount().getVip_user() + "再享" + huiYuanLoginBean.getData().getDiscount().getDiscount() + "折");
                        try {
                            vip_price_3.setText(dingDanXiangQingBeanSecond.getData().getNoVipFont());
                            dazhehoudjiaqian = huiYuanLoginBean.getData().getDiscount().getDiscount() * 0.1 * (dingDanXiangQingBeanSecond.getData().getAllMoney() - dingDanXiangQingBeanSecond.getData().getNoVipPrice());
                            dazhehoudjiaqian = StringUtils.formatDecimalNoQuWei("" + dazhehoudjiaqian) + dingDanXiangQingBeanSecond.getData().getNoVipPrice();
                            vip_price_4.setText("¥ " + StringUtils.formatDecimal("" + dazhehoudjiaqian));
                            youhuihoudjiaqian = dazhehoudjiaqian;
                            bigThenZero(youhuihoudjiaqian);

                        } catch (Exception e) {
                            vip_price_4.setText("¥ --");
                            L.e(Log.getStackTraceString(e));
                        }
                        lin_11.setVisibility(View.VISIBLE);
                        vipIsLogin = true;

                        huiyuantuichu_btn.setVisibility(View.VISIBLE);


                        // A coupon picked by hand is applied again on the new member total;
                        // otherwise the best usable one is chosen.
                        if (isSelectYouHui) {
                            // 如果选择了一种优惠
                            isSelectYouHui = false;

                            if (selectType == 0) {
                                youhuihoudjiaqian = dazhehoudjiaqian;
                                bigThenZero(youhuihoudjiaqian);
                                vip_price_5.setText("");
                            } else {
                                if (selectYouHuiBean.getYouhuitype() == 1) {
                                    youhuihoudjiaqian = dazhehoudjiaqian - selectYouHuiBean.getResult();
                                    if (selectYouHuiBean.getMenu_ids().length() > 0) {
                                        // 指定了菜品
                                        vip_price_5.setText(selectYouHuiBean.getCoupon_name_show());
                                    } else {
                                        if (selectYouHuiBean.getOffset_amount() == 0.0) {
                                            // 抵扣金额为0时按折扣显示
                                            vip_price_5.setText("满" + StringUtils.formatDecimal(Double.valueOf(selectYouHuiBean.getCondition())) + "打" + StringUtils.formatDecimalTwo(selectYouHuiBean.getDiscount()) + "折");
                                        } else
                                            vip_price_5.setText("满" + StringUtils.formatDecimal(Double.valueOf(selectYouHuiBean.getCondition())) + "减" + StringUtils.formatDecimal(Double.valueOf(selectYouHuiBean.getOffset_amount())));
                                    }
                                } else {
                                    // 满减
                                    youhuihoudjiaqian = dazhehoudjiaqian - selectYouHuiBean.getRed_money();
                                    vip_price_5.setText("满" + StringUtils.formatDecimal(Double.valueOf(selectYouHuiBean.getRed_money())) + "减" + StringUtils.formatDecimal(Double.valueOf(selectYouHuiBean.getRed_money())));
                                }
                                bigThenZero(youhuihoudjiaqian);
                            }
                            flushJiaQian();
                        } else {
                            getYouHuiList();
                        }
                        flushJiaQian();


                    } else {
                        // 提示用户自己选择
                        MaterialDialog materialDialog = new MaterialDialog.Builder(context)
                                .cancelable(false)
                                .canceledOnTouchOutside(true)
                                .content(phone + "还不是会员,是否添加成为会员?")
                                .positiveText("确定")
                                .positiveColor(getResources().getColor(R.color.tab_yellow))
                                .negativeText("取消")
                                .negativeColor(getResources().getColor(R.color.ziti_2))
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // busHuiYuanLoginAsync registers phone, the mobile sent
                                        // with this login request.
                                        new busHuiYuanLoginAsync(DianDanSecondActivity.this).execute(phone);
                                    }
                                })
                                .build();
                        materialDialog.show();
                    }
                }
            }
        }


    }

}
