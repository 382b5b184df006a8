/*
 * Shows the amount to collect for an order under one payment method, sends that payment to the
 * server and prints a receipt. initView reads the order, member, coupon and price extras from the
 * launching Intent and works out payMoney. The once-click button calls startPay, which runs
 * FirstAsync with the order id. FirstAsync builds and signs the DoPay request in the background.
 * Its AfterTask opens MyActivity and, when the reply parses, passes it to daYin. Both later steps
 * read the fields that initView fills, so initView must run before either of them.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.DingDanXiangQingBeanSecond;
import selraro.npay.com.tunionbase.activity.bean.DoPayBean;
import selraro.npay.com.tunionbase.activity.bean.HuiYuanLoginBean;
import selraro.npay.com.tunionbase.activity.bean.YouHuiBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.DaYinUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.views.OnceClickTextView;

public class ShouQianZiDingYiActivity extends BaseActivity {
    @BindView(R.id.price)
    TextView price;
    private final String JIFEN = "7";
    String payMoney = "0.00";
    @BindView(R.id.xianjingzhifu_btn)
    OnceClickTextView xianjingzhifu_btn;
    HuiYuanLoginBean huiYuanLoginBean;
    DingDanXiangQingBeanSecond dingDanXiangQingBeanSecond;
    /**
     * These are prices after the member discount, after the coupon, and after a manual change. A
     * value of -1.0 marks a step that did not apply, and the code then falls through to the next
     * price. A missing extra reads as 0.00, not -1.0, so it is still chosen.
     */
    double dazhehoudjiaqian, youhuihoudjiaqian, changePrice;
    @BindView(R.id.tvtvtv11)
    TextView tvtvtv11;
    /**
     * Passed straight to DaYinUtils.daYin. It stays false unless other code sets it.
     */
    public Boolean needZhenDan = false;
    YouHuiBean selectYouHuiBean = null;
    /**
     * Decides whether FirstAsync sends the member fields or the fixed non-member values.
     */
    boolean vipIsLogin = false;

    public void startPay() {
        // Uses the menu order id of the first old-data entry. The order bean must have at least
        // one such entry, or get(0) throws.
        new FirstAsync(this).execute(dingDanXiangQingBeanSecond.getData().getOldData().get(0).getMenuOrderId());
    }

    @Override
    public int setLayout() {
        return R.layout.activity_shouqian_zidingyi;
    }

    @Override
    public void initView() {
        xianjingzhifu_btn.setOnOnceClick(new OnceClickTextView.OnOnceClickListener() {
            @Override
            public void onOnceClick(View view) {
                startPay();
            }
        });
        // The title extra must be present. The text before its first colon becomes the title bar
        // text, so "Cash:Paid" gives "Cash", and tvtvtv11 shows the full string.
        titletext.setText(getIntent().getStringExtra("title").split(":")[0]);
        tvtvtv11.setText(getIntent().getStringExtra("title"));
        tv_left.setText("取消");
        tv_left.setCompoundDrawables(null, null, null, null);
        tv_left.setVisibility(View.VISIBLE);
        huiYuanLoginBean = (HuiYuanLoginBean) getIntent().getSerializableExtra("huiYuanLoginBean");
        selectYouHuiBean = (YouHuiBean) getIntent().getSerializableExtra("selectYouHuiBean");
        dingDanXiangQingBeanSecond = (DingDanXiangQingBeanSecond) getIntent().getSerializableExtra("dingDanXiangQingBeanSecond");
        dazhehoudjiaqian = getIntent().getDoubleExtra("dazhehoudjiaqian", 0.00);
        youhuihoudjiaqian = getIntent().getDoubleExtra("youhuihoudjiaqian", 0.00);
        vipIsLogin = getIntent().getBooleanExtra("vipIsLogin", false);
        changePrice = getIntent().getDoubleExtra("changePrice", 0.00);
        // The priority is the changed price, then the coupon price, then the discount price, then
        // the order total. For example, with haveChange false, youhuihoudjiaqian -1.0 and
        // dazhehoudjiaqian 88.0, payMoney is formatted from 88.0.
        if (getIntent().getBooleanExtra("haveChange", false)) {
            payMoney = StringUtils.formatDecimal("" + changePrice);
        } else if (youhuihoudjiaqian != -1.0) {
            payMoney = StringUtils.formatDecimal("" + youhuihoudjiaqian);
        } else if (dazhehoudjiaqian != -1.0) {
            payMoney = StringUtils.formatDecimal("" + dazhehoudjiaqian);
        } else {
            payMoney = StringUtils.formatDecimal("" + dingDanXiangQingBeanSecond.getData().getAllMoney());
        }
        //如果是抹零2
        if (getIntent().getBooleanExtra("isMoLingSecond", false)) {
            // Math.floor drops the fraction, so 23.60 becomes 23 before it is formatted again.
            payMoney = StringUtils.formatDecimal(Math.floor(Double.parseDouble(payMoney)));
        }
        price.setText("¥" + payMoney);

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

    public void paySuccexx() {
        Intent in = new Intent(context, MyActivity.class);
        startActivity(in);
    }

    class FirstAsync extends BaseAsyncTask {

        public FirstAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] param) {
            // Members send their own discount, no-VIP price, coupon and guest id. Non-members send
            // fixed values: a discount of "100", zero coupon fields and the guest id held in
            // MyActivity.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            if (vipIsLogin) {
                httpArgs.put("zhifu_attr", getIntent().getStringExtra("zhifu_attr"));
                httpArgs.put("menuOrderId", param[0]);
                httpArgs.put("total_price", StringUtils.formatDecimal(dingDanXiangQingBeanSecond.getData().getAllMoney()));
                // The discount is sent with its dot removed, so a discount of 8.5 is sent as "85".
                httpArgs.put("zhekou", (huiYuanLoginBean.getData().getDiscount().getDiscount() + "").replace(".", ""));
                httpArgs.put("no_vip_price", StringUtils.formatDecimal(dingDanXiangQingBeanSecond.getData().getNoVipPrice()));
                // With no coupon, type 1 is sent with a zero id and zero thresholds. A type 1
                // coupon sends its condition and result. Any other type sends the red packet id
                // and red_money.
                if (selectYouHuiBean == null) {
                    httpArgs.put("youhuitype", "1");
                    httpArgs.put("youhuiid", "0");
                    httpArgs.put("man", "0");
                    httpArgs.put("jian", "0");
                } else if (selectYouHuiBean.getYouhuitype() == 1) {
                    httpArgs.put("youhuitype", "1");
                    httpArgs.put("youhuiid", selectYouHuiBean.getGuest_coupon_id());
                    httpArgs.put("man", StringUtils.formatDecimal(selectYouHuiBean.getCondition()));
                    httpArgs.put("jian", StringUtils.formatDecimal(selectYouHuiBean.getResult()));
                } else {
                    httpArgs.put("youhuitype", "2");
                    httpArgs.put("youhuiid", selectYouHuiBean.getRed_guest_id());
                    httpArgs.put("man", StringUtils.formatDecimal(selectYouHuiBean.getRed_money()));
                    httpArgs.put("jian", StringUtils.formatDecimal(selectYouHuiBean.getRed_money()));
                }
                httpArgs.put("diyong", "0");
                // Uses the same fallback as initView without the changed price. It does not apply
                // the isMoLingSecond rounding that payMoney gets.
                double memberPrice = youhuihoudjiaqian != -1.0 ? youhuihoudjiaqian
                        : (dazhehoudjiaqian != -1.0 ? dazhehoudjiaqian : dingDanXiangQingBeanSecond.getData().getAllMoney());
                if (getIntent().getBooleanExtra("haveChange", false)) {
                    // Difference between the changed price and the member price before the change,
                    // e.g. 95.00 - 100.00 gives -5.00.
                    httpArgs.put("before_actually", StringUtils.formatDecimal(changePrice - memberPrice));
                    httpArgs.put("actually_pay", StringUtils.formatDecimal(changePrice));
                } else {
                    httpArgs.put("before_actually", "0.00");
                    httpArgs.put("actually_pay", StringUtils.formatDecimal(memberPrice));
                }
                httpArgs.put("guest_id", huiYuanLoginBean.getData().getGuestId());
            } else {
                httpArgs.put("zhifu_attr", getIntent().getStringExtra("zhifu_attr"));
                httpArgs.put("menuOrderId", param[0]);
                httpArgs.put("total_price", StringUtils.formatDecimal(dingDanXiangQingBeanSecond.getData().getAllMoney()));
                httpArgs.put("zhekou", "100");
                httpArgs.put("no_vip_price", "0");
                httpArgs.put("youhuitype", "1");
                httpArgs.put("youhuiid", "0");
                httpArgs.put("man", "0");
                httpArgs.put("jian", "0");
                httpArgs.put("diyong", "0");
                if (getIntent().getBooleanExtra("haveChange", false)) {
                    // For non-members, the difference is taken against the order total rather than
                    // a member price.
                    httpArgs.put("before_actually", StringUtils.formatDecimal(changePrice - dingDanXiangQingBeanSecond.getData().getAllMoney()));
                    httpArgs.put("actually_pay", StringUtils.formatDecimal(changePrice));
                } else {
                    httpArgs.put("before_actually", "0.00");
                    httpArgs.put("actually_pay", StringUtils.formatDecimal(dingDanXiangQingBeanSecond.getData().getAllMoney()));
                }
                httpArgs.put("guest_id", MyActivity.guestId);
            }

            //抹零有参数2
            if (getIntent().getBooleanExtra("isMoLingSecond", false)) {
                httpArgs.put("molin", "1");
            } else {
                httpArgs.put("molin", "0");
            }

            // Sent even when the changePriceType extra is absent, in which case the value is
            // whatever getStringExtra returns.
            httpArgs.put("actionType", getIntent().getStringExtra("changePriceType"));

            // zacNum is sent only together with zacId, and only when a zacId extra exists.
            if (getIntent().getStringExtra("zacId") != null) {
                httpArgs.put("zacId", getIntent().getStringExtra("zacId"));
                httpArgs.put("zacNum", getIntent().getStringExtra("zacNum"));
            }

            // The sign is computed over every parameter added so far. It must therefore come last,
            // because any parameter put after this line would not be covered by it.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            // The raw reply string is passed on to AfterTask.
            String result = HttpsUtils.postAsyn("?r=miniapps/DoPay", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty reply does nothing, so the user stays on this screen. A reply that does not
            // parse still opens MyActivity, but shows no toast and prints no receipt.
            if (!result.equals("")) {
                DoPayBean doPayBean = JsonUtils.parseObject(context, result, DoPayBean.class);
                if (doPayBean != null) {
                    selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, getIntent().getStringExtra("title"));
                    // MyActivity is opened before printing starts, and this activity is not
                    // finished here.
                    paySuccexx();
                    daYin(doPayBean);
                } else {
                    paySuccexx();
                }
            }

        }
    }

    /**
     * 打印小票
     */
    private void daYin(DoPayBean doPayBean) {
        // Stores the remark and number plate in DianDanSecondActivity's static fields for receipt
        // code to read.
        DianDanSecondActivity.beizhuStr = doPayBean.getData().getRemark();
        DianDanSecondActivity.haopaiStr = doPayBean.getData().getHaopai();
        String zongjine = StringUtils.formatDecimal(dingDanXiangQingBeanSecond.getData().getAllMoney());
        String huiyuanyouhui = "";
        // For a member, the label is the discount value followed by 折, for example "8.5折". For
        // non-members it stays empty.
        if (vipIsLogin) {
            if (dingDanXiangQingBeanSecond.getData().getNoVipFont().isEmpty()) {
                huiyuanyouhui = huiYuanLoginBean.getData().getDiscount().getDiscount() + "折";
            } else {
                huiyuanyouhui = huiYuanLoginBean.getData().getDiscount().getDiscount() + "折";
            }
        }
        String yixuanyouhui = "";
        // A type 1 coupon limited to menu items shows the first word of its display name.
        // Otherwise it shows 满X打Y折 when the offset amount is 0.0, and 满X减Y when it is not. Other
        // coupon types build the label from red_money.
        if (selectYouHuiBean != null) {
            if (selectYouHuiBean.getYouhuitype() == 1) {
                if (selectYouHuiBean.getMenu_ids().length() > 0) {
                    yixuanyouhui = selectYouHuiBean.getCoupon_name_show().split(" ")[0];
                } else {
                    if (selectYouHuiBean.getOffset_amount() == 0.0) {
                        yixuanyouhui = "满" + StringUtils.formatDecimal(selectYouHuiBean.getCondition())
                                + "打" + StringUtils.formatDecimalTwo(selectYouHuiBean.getDiscount()) + "折";
                    } else {
                        yixuanyouhui = "满" + StringUtils.formatDecimal(selectYouHuiBean.getCondition())
                                + "减" + StringUtils.formatDecimal(selectYouHuiBean.getOffset_amount());
                    }
                }
            } else {
                yixuanyouhui = "满" + StringUtils.formatDecimal(selectYouHuiBean.getRed_money())
                        + "减" + StringUtils.formatDecimal(selectYouHuiBean.getRed_money());
            }
        }
        ArrayList<String> ss = new ArrayList();
        // The receipt's payment list holds one line made of the title and the amount, for example
        // "Cash:20.00".
        ss.add(getIntent().getStringExtra("title") + ":" + payMoney);
        Boolean isTakeOut = false;
        // Only the exact string "1" marks the order as takeout.
        if (doPayBean.getData().getIs_takeout().equals("1")) {
            isTakeOut = true;
        }

        String afterScore = "";
        // The zhifu_attr extra must be non-null here, or equals throws.
        if (getIntent().getStringExtra("zhifu_attr").equals("7")) {//积分支付
            // Points left after paying = score - payMoney / jiFenBiLv (yuan per point), with ".00" stripped. E.g.
            // 500 - 20.00 / 0.1 gives "300". This needs huiYuanLoginBean set and a numeric score.
            afterScore = StringUtils.formatDecimal(Double.parseDouble(huiYuanLoginBean.getData().getScore()) - (Double.parseDouble(payMoney) / BaseApplication.jiFenBiLv)).
                    replace(".00", "");
        }

        // Everything gathered above, together with the server's order codes, table, guest and
        // people count, is passed to DaYinUtils.daYin for printing.
        DaYinUtils.daYin(this, dingDanXiangQingBeanSecond, zongjine, huiyuanyouhui, yixuanyouhui, payMoney, doPayBean.getData().getCode(),
                doPayBean.getData().getDoCode(), doPayBean.getData().getZhuohao(), ss, dazhehoudjiaqian, youhuihoudjiaqian,
                isTakeOut, doPayBean.getData().getGuestName(), doPayBean.getData().getAfter(),
                doPayBean.getData().getPeopleNum(), needZhenDan, huiYuanLoginBean, afterScore);
    }
}
