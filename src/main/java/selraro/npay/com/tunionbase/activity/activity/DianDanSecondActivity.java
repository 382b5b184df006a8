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

/**
 * Order screen. It shows the dishes with their prices, the member login, the coupon and the manual
 * price change, then submits the order or passes the computed totals on to DianDanThirdActivity.
 */
public class DianDanSecondActivity extends BaseActivity {


    /**
     * Static, so the note outlives this activity and is still there when the screen is opened
     * again.
     */
    public static String beizhuStr = "";

    /**
     * Static, so initView can restore the entered number plate on the next visit. An empty string
     * means no plate is linked.
     */
    public static String haopaiStr = "";

    static List<DianDanYiDian> dianDanYiDiansTmp = null;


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
    @BindView(R.id.price_before)
    TextView price_before;
    @BindView(R.id.price)
    TextView price;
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
    @BindView(R.id.chang_price_btn)
    ImageView chang_price_btn;
    @BindView(R.id.qicai_btn)
    TextView qicai_btn;
    @BindView(R.id.sure_btn)
    TextView sure_btn;
    @BindView(R.id.fl_beizhu)
    FlowLayout fl_beizhu;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.lin_11)
    LinearLayout lin_11;
    @BindView(R.id.haopai_tv)
    TextView haopai_tv;
    @BindView(R.id.haopai_str_tv)
    TextView haopai_str_tv;
    @BindView(R.id.beizhu_tv)
    TextView beizhu_tv;

    HuiYuanLoginBean huiYuanLoginBean;


    /**
     * -1 means the discounted price is not computed yet. The coupon button refuses to open while
     * it is negative.
     */
    private double dazhehoudjiaqian = -1;

    /**
     * -1 means no price after coupon has been computed yet.
     */
    private double youhuihoudjiaqian = -1;

    private double changePrice = 0;
    private double changePrice_tmp_tmp = 0;

    private double changePrice_tmp = 0;


    private boolean vipIsLogin = false;
    private boolean isQrCodeLogin = false;

    private boolean isMoLingSecond = false;


    LayoutInflater layoutInflater;


    String shopId = "";


    YouHuiBean selectYouHuiBean = null;
    boolean isSelectYouHui = false;
    int selectType = 0; //type=0不使用优惠，type=1优惠

    int count = 0;

    Double allMoney = 0.0d;
    Double allMoneyFirst = 0.0d;
    String phone = "";

    String qrCode = "";

    private boolean isSureDissMiss = false;
    private int changePriceType = 0;
    private int changePriceType_tmp = 0;


    DingDanXiangQingBeanSecond dingDanXiangQingBeanSecond;


    /**
     * Every message, whatever its what, does the same thing: it closes the keyboard of close_ed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            KeyBoardUtils.closeKeybord(close_ed, DianDanSecondActivity.this);
        }
    };

    List<YouHuiBean> canUseList = new ArrayList<>();
    List<YouHuiBean> dontUseList = new ArrayList<>();
    String zheKouNum = "100";
    double jiaPrice = 0.0;
    double jianPrice = 0.0;
    String caiBeiZhu = "";
    int actionType = 0;


    private Dialog dialog;

    @OnClick(R.id.beizhu_tv)
    void beizhu_tv() {
        dialogCaiBeiZhuSecond(null, null, true);
    }


    MaterialDialog materialDialog;


    /**
     * Number plate dialog. Confirming an empty input hides the plate text and resets the button to
     * "关联号牌". Any other input shows it and the button reads "修改".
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

        // Set after show() because the input field is reached through the built dialog. Input is
        // limited to digits, at most 5 characters.
        materialDialog.getInputEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        materialDialog.getInputEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
    }

    @OnClick(R.id.qicai_btn)
    void qicai_btn() {
        new QiCaiAsync(DianDanSecondActivity.this, dingDanXiangQingBeanSecond)
                .execute();
    }


    @OnClick(R.id.youhui_btn)
    void youhui_btn() {
        // Coupons are priced against the discounted amount, so they cannot be chosen until that
        // amount exists.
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

        // 678 must match the request code checked in onActivityResult.
        startActivityForResult(in, 678);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 678: coupon selection result
        if (requestCode == 678 && resultCode == RESULT_OK) {
            isSelectYouHui = true;
            selectType = data.getIntExtra("selectType", 0);

            selectYouHuiBean = (YouHuiBean) data.getSerializableExtra("selectYouHuiBean");

            // selectType 0 means no coupon, so the price after coupon equals the discounted price
            // and the coupon label is cleared.
            if (selectType == 0) {
                youhuihoudjiaqian = dazhehoudjiaqian;
                bigThenZero(youhuihoudjiaqian);
                vip_price_5.setText("");
            } else {
                // With selectType other than 0, selectYouHuiBean is dereferenced without a null
                // check. Type 1 subtracts getResult(), for example 100 - 15 = 85. Any other type
                // subtracts getRed_money().
                if (selectYouHuiBean.getYouhuitype() == 1) {
                    youhuihoudjiaqian = dazhehoudjiaqian - selectYouHuiBean.getResult();

                    // Label order: a coupon tied to menu ids shows its own name. With no offset
                    // amount it shows "spend X get Y off in discount". Otherwise it shows "spend X
                    // minus Y".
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


            flushJiaQian();
        }
        // 789: member login result
        if (requestCode == 789 && resultCode == RESULT_OK) {
            // The login task takes (phone, qrCode). A QR login passes an empty phone, and a phone
            // login passes an empty code.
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


    @OnClick(R.id.huiyuantuichu_btn)
    void huiyuantuichu_btn() {
        // Logout rebuilds the dish list at non-member prices and restores the total captured in
        // allMoneyFirst.
        huiyuandenglu_btn.setText("会员登录");
        huiYuanLoginBean = null;
        lin.removeAllViews();
        changNoVipPrice();
        for (CaiPingBeanSecond item : hebingBean(dingDanXiangQingBeanSecond)) {
            addViewHeBin(item);
        }
        dingDanXiangQingBeanSecond.getData().setAllMoney(allMoneyFirst);
        bigThenZero(dingDanXiangQingBeanSecond.getData().getAllMoney());
        // Back to "not computed", so the coupon button is blocked until a new login prices the
        // order again.
        dazhehoudjiaqian = -1;
        youhuihoudjiaqian = -1;
        vipIsLogin = false;
        isQrCodeLogin = false;

        selectYouHuiBean = null;

        lin_11.setVisibility(View.GONE);
        huiyuantuichu_btn.setVisibility(View.GONE);
        flushJiaQian();
        // The third argument logs in as the guest account right after the member leaves.
        new HuiYuanLoginAsync(DianDanSecondActivity.this)
                .execute("", "", MyActivity.guestId);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A logged-in member is logged in again so the prices are recalculated
        if (vipIsLogin) {
            // Any manual price change and the rounding flag are dropped, so they are not applied
            // on top of the freshly computed member prices.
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


    @Override
    public void initView() {
        titletext.setText("点单");
        tv_left.setVisibility(View.VISIBLE);

        layoutInflater = LayoutInflater.from(context);
        beizhu_tv.setVisibility(View.VISIBLE);
        haopai_tv.setVisibility(View.VISIBLE);

        addBeiZhu();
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
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Disabled against double taps. Only the branch that opens DianDanThirdActivity
                // re-enables it here.
                sure_btn.setEnabled(false);
                // A pointId means an existing order. isJiaCaiSecond adds dishes through
                // QiCaiAsync, and otherwise GuaDanAsync is run.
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
                    // Any negative value is passed on as exactly -1, the "not computed" marker.
                    // For example, -3.5 becomes -1.
                    if (dazhehoudjiaqian < 0) {
                        dazhehoudjiaqian = -1;
                    }
                    if (youhuihoudjiaqian < 0) {
                        youhuihoudjiaqian = -1;
                    }
                    // A negative manual change is sent as 0.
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
                    // Whether a price change applies is taken from whether the original price is
                    // shown.
                    in.putExtra("haveChange", price_before.getVisibility() == View.VISIBLE);
                    in.putExtra("renshu", getIntent().getStringExtra("renshu"));
                    // Type and dish count travel as strings, for example 2 becomes "2".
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


        // For an existing order, member login is hidden. The price change button is INVISIBLE
        // rather than GONE, so it keeps its space in the layout.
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
        // Checked after the pointId block, so this flag hides the button even when that block
        // showed it.
        if (getIntent().getBooleanExtra("doNodNeedQiCai", false)) {
            qicai_btn.setVisibility(View.GONE);
        }
        // Role checks apply only to a new order: no pointId, and neither isJiaCai nor
        // isJiaCaiSecond.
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

    private void initData() {
        shopId = getIntent().getStringExtra("shopId");
        initData2(null);
    }

}
