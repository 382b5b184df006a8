/*
 * Shows the amount to pay for an order by bank card and, when the pay button is tapped, posts a
 * payment request. initView reads the order, member login, chosen coupon and several prices from
 * the launching intent, and picks which amount to display. Tapping the button runs FirstAsync with
 * the order's first menu order id. FirstAsync builds a signed parameter map through a member or a
 * non-member branch and posts it to a DoPay path. On a reply that parses, it shows a toast and
 * opens MyActivity. initView must run before startPay, because the task reads the fields it sets.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.DingDanXiangQingBeanSecond;
import selraro.npay.com.tunionbase.activity.bean.HuiYuanLoginBean;
import selraro.npay.com.tunionbase.activity.bean.YouHuiBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

/**
 * titletext, tv_left and context used here come from BaseActivity.
 */
public class ShouQianYingHangKaActivity extends BaseActivity {


    @BindView(R.id.xianjingzhifu_btn)
    TextView xianjingzhifu_btn;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.tvtvtv11)
    TextView tvtvtv11;

    /**
     * Called through the click listener that the generated view binding attaches.
     */
    @OnClick(R.id.xianjingzhifu_btn)
    void xianjingzhifu_btn() {
        startPay();
    }

    //这几个参数是额外从上个页面传过来的数据
    double dazhehoudjiaqian;//打折后价钱
    /**
     * A value of -1 here or in dazhehoudjiaqian marks that price as not applicable, and both
     * initView and FirstAsync then fall back to the next price; an absent extra gives 0.00, not
     * -1.
     */
    double youhuihoudjiaqian;//优惠后价钱
    boolean vipIsLogin;//会员是否登录过
    /**
     * Used only when the haveChange extra is true.
     */
    double changePrice;//改价钱钱
    HuiYuanLoginBean huiYuanLoginBean;
    /**
     * Null means no coupon, and FirstAsync then sends zeroed coupon fields.
     */
    YouHuiBean selectYouHuiBean = null;

    public void startPay() {
        // Only the first getOldData entry supplies the order id, which arrives as params[0]; an
        // empty list would throw here.
        new FirstAsync(this).execute(dingDanXiangQingBeanSecond.getData().getOldData().get(0).getMenuOrderId());
    }


    DingDanXiangQingBeanSecond dingDanXiangQingBeanSecond;
    /**
     * Replaced in initView; the member branch without a price change sends this string as
     * actually_pay.
     */
    String payMoney = "0.00";

    @Override
    public int setLayout() {
        return R.layout.activity_shouqian_xianjing;
    }

    @Override
    public void initView() {
        titletext.setText("银行卡支付");
        tv_left.setText("取消");
        tv_left.setCompoundDrawables(null, null, null, null);
        tv_left.setVisibility(View.VISIBLE);
        tvtvtv11.setText("银行卡支付");
        // All extras are read here, so calling startPay earlier would leave nulls and defaults.
        huiYuanLoginBean = (HuiYuanLoginBean) getIntent().getSerializableExtra("huiYuanLoginBean");
        selectYouHuiBean = (YouHuiBean) getIntent().getSerializableExtra("selectYouHuiBean");
        dingDanXiangQingBeanSecond = (DingDanXiangQingBeanSecond) getIntent().getSerializableExtra("dingDanXiangQingBeanSecond");
        dazhehoudjiaqian = getIntent().getDoubleExtra("dazhehoudjiaqian", 0.00);
        youhuihoudjiaqian = getIntent().getDoubleExtra("youhuihoudjiaqian", 0.00);
        vipIsLogin = getIntent().getBooleanExtra("vipIsLogin", false);
        changePrice = getIntent().getDoubleExtra("changePrice", 0.00);
        // The order of precedence is changed price, coupon price, discount price, then order
        // total. Example: haveChange false, youhuihoudjiaqian -1 and dazhehoudjiaqian 85 give a
        // payMoney formatted from 85.
        if (getIntent().getBooleanExtra("haveChange", false)) {
            payMoney = StringUtils.formatDecimal("" + changePrice);
        } else if (youhuihoudjiaqian != -1) {
            payMoney = StringUtils.formatDecimal("" + youhuihoudjiaqian);
        } else if (dazhehoudjiaqian != -1) {
            payMoney = StringUtils.formatDecimal("" + dazhehoudjiaqian);
        } else {
            payMoney = StringUtils.formatDecimal("" + dingDanXiangQingBeanSecond.getData().getAllMoney());
        }
        price.setText("¥" + payMoney);
    }

    /**
     * These BaseActivity hooks are left empty; the only request starts from the pay button.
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


    class FirstAsync extends BaseAsyncTask {

        public FirstAsync(Activity ctx) {
            super(ctx);
        }


        /**
         * Uses a LinkedHashMap so the keys keep insertion order, then signs and posts the map and
         * returns the raw response string.
         */
        @Override
        public String doInTask(String[] params) {

            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();

            // The member branch takes the discount and guest id from huiYuanLoginBean, so it must
            // be non-null when vipIsLogin is true. zhekou is the discount's text with dots
            // removed, e.g. 9.5 becomes "95".
            if (vipIsLogin) {
                httpArgs.put("zhifu_attr", "5");
                httpArgs.put("menuOrderId", params[0]);
                //消费金额
                httpArgs.put("total_price", StringUtils.formatDecimal(dingDanXiangQingBeanSecond.getData().getAllMoney()));
                //会员折扣
                httpArgs.put("zhekou", ("" + huiYuanLoginBean.getData().getDiscount().getDiscount()).replace(".", ""));
                //非会员折扣价
                httpArgs.put("no_vip_price", StringUtils.formatDecimal(dingDanXiangQingBeanSecond.getData().getNoVipPrice()));

                //优惠券类型 1为满x减y，2为红包
                if (selectYouHuiBean == null) {
                    // With no coupon selected, the request is sent as type 1 with id, threshold
                    // and amount all "0".
                    httpArgs.put("youhuitype", "1");
                    httpArgs.put("youhuiid", "0");
                    //满X
                    httpArgs.put("man", "0");
                    //优惠减y，红包金额
                    httpArgs.put("jian", "0");
                } else if (selectYouHuiBean.getYouhuitype() == 1) {
                    httpArgs.put("youhuitype", "1");//优惠券类型 1为满x减y，2为红包
                    httpArgs.put("youhuiid", selectYouHuiBean.getGuest_coupon_id());//如果是优惠券，代表优惠券id，如果是红包，代表红包id
                    httpArgs.put("man", StringUtils.formatDecimal(selectYouHuiBean.getCondition()));//满X
                    httpArgs.put("jian", StringUtils.formatDecimal(selectYouHuiBean.getResult()));//优惠减y，红包金额
                } else {
                    // Any type other than 1 is treated as a red packet, and its red_money fills
                    // both man and jian.
                    httpArgs.put("youhuitype", "2");
                    httpArgs.put("youhuiid", selectYouHuiBean.getRed_guest_id());
                    httpArgs.put("man", StringUtils.formatDecimal(selectYouHuiBean.getRed_money()));
                    httpArgs.put("jian", StringUtils.formatDecimal(selectYouHuiBean.getRed_money()));
                }
                // diyong is "0" in both branches.
                httpArgs.put("diyong", "0");
                // After a price change, before_actually is the changed price minus the coupon
                // price, else the discount price, else the order total. Example: 90 against 100
                // gives -10 before formatting.
                if (getIntent().getBooleanExtra("haveChange", false)) {//改完价之后
                    //抵用金额
                    httpArgs.put("before_actually", StringUtils.formatDecimal(changePrice - (youhuihoudjiaqian != -1 ? youhuihoudjiaqian
                            : dazhehoudjiaqian != -1 ? dazhehoudjiaqian : dingDanXiangQingBeanSecond.getData().getAllMoney())));
                    //实际支付
                    httpArgs.put("actually_pay", StringUtils.formatDecimal(changePrice));
                } else {
                    //抵用金额 传0
                    httpArgs.put("before_actually", "0.00");
                    //实际支付
                    httpArgs.put("actually_pay", payMoney);
                }


                // The member's own guest id; the non-member branch uses MyActivity.guestId
                // instead.
                httpArgs.put("guest_id", huiYuanLoginBean.getData().getGuestId());
            } else {
                // The non-member branch sends a fixed zhekou of 100, a no_vip_price of 0 and no
                // coupon.
                httpArgs.put("zhifu_attr", "5");
                httpArgs.put("menuOrderId", params[0]);
                //消费金额
                httpArgs.put("total_price", StringUtils.formatDecimal(dingDanXiangQingBeanSecond.getData().getAllMoney()));
                //会员折扣
                httpArgs.put("zhekou", "100");
                //非会员折扣价格
                httpArgs.put("no_vip_price", "0");

                //优惠券类型 1为满x减y，2为红包
                httpArgs.put("youhuitype", "1");
                //如果是优惠券，代表优惠券id，如果是红包，代表红包id
                httpArgs.put("youhuiid", "0");
                //满X
                httpArgs.put("man", "0");
                //优惠减y，红包金额
                httpArgs.put("jian", "0");
                httpArgs.put("diyong", "0");

                if (getIntent().getBooleanExtra("haveChange", false)) {
                    // before_actually is the changed price minus the order total, e.g. 90 against
                    // 100 gives -10 before formatting.
                    httpArgs.put("before_actually", StringUtils.formatDecimal(changePrice - dingDanXiangQingBeanSecond.getData().getAllMoney()));
                    httpArgs.put("actually_pay", StringUtils.formatDecimal(changePrice));
                } else {
                    //抵用金额 传0
                    httpArgs.put("before_actually", "0.00");
                    //实际支付
                    httpArgs.put("actually_pay", StringUtils.formatDecimal(dingDanXiangQingBeanSecond.getData().getAllMoney()));
                }

                httpArgs.put("guest_id", MyActivity.guestId);
            }

            // molin is "1" only when the isMoLingSecond extra is true.
            if (getIntent().getBooleanExtra("isMoLingSecond", false)) {
                httpArgs.put("molin", "1");
            } else {
                httpArgs.put("molin", "0");
            }

            // Passed through as the launching screen set it, and null when that extra is absent.
            httpArgs.put("actionType", getIntent().getStringExtra("changePriceType"));


            //sign
            String sign = MD5Utils.getVerify(httpArgs);
            // The sign covers only the parameters put so far, so any parameter added after this
            // line would be outside it.
            httpArgs.put("sign", sign);

            // The path is relative; HttpsUtils supplies the rest of the address.
            String result = HttpsUtils.postAsyn("?r=miniapps/DoPay", httpArgs, context);

            return result;
        }

        @Override
        public void AfterTask(String result) {

            L.e(result);

            // An empty response does nothing: no message and no navigation.
            if (!result.equals("")) {
                BaseBean baseBean = JsonUtils.parseObject(context, result, BaseBean.class);

                // Success only requires that the reply parses into a BaseBean; its fields are not
                // checked here.
                if (baseBean != null) {

                    selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "银行卡支付");
                    //支付成功之后跳转的页面
                    paySuccexx();
                } else {
                    L.e("数据为空");
                }

            }
        }
    }

    /**
     * Opens MyActivity with a plain intent; this activity is not finished here.
     */
    public void paySuccexx() {
        Intent in = new Intent(context, MyActivity.class);
        startActivity(in);
    }
}
