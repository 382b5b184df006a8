/*
 * Pays a menu order from a member's stored-value card. initView reads the order, member, coupon
 * and price extras from the launching intent, picks the amount due and shows it. The pay button
 * checks that amount against the member balance before startPay runs FirstAsync, which signs and
 * posts the order details to the pay endpoint; on success paySuccexx opens MyActivity. The
 * "haveChange" extra switches both the balance check and the posted amounts to changePrice.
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
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class ShouQianChuZhiKaActivity extends BaseActivity {
    @BindView(R.id.price)
    TextView price;
    /**
     * Coupon chosen on the previous screen; null means no coupon, and the vip request then sends
     * zero values.
     */
    YouHuiBean selectYouHuiBean = null;
    HuiYuanLoginBean huiYuanLoginBean;
    DingDanXiangQingBeanSecond dingDanXiangQingBeanSecond;
    /**
     * A value of -1 in either price field means it is not set; the amount due falls back through
     * coupon price, then discounted price, then order total.
     */
    double dazhehoudjiaqian;
    double youhuihoudjiaqian;
    boolean vipIsLogin = false;
    double changePrice;
    /**
     * Amount due as formatted text, set in initView and later parsed for the balance check.
     */
    String payMoney = "0.00";

    @OnClick(R.id.xianjingzhifu_btn)
    void xianjingzhifu_btn() {
        try {
            if (getIntent().getBooleanExtra("haveChange",false)){
                // With "haveChange" set, the balance is compared with changePrice instead of
                // payMoney, e.g. a changePrice of 50 and a balance of "30.00" shows the
                // insufficient-balance toast.
                if (changePrice > Double.parseDouble(huiYuanLoginBean.getData().getBalance())) {
                    T.showShort(context, "会员余额不足");
                } else {
                    startPay();
                }
            }else {
                if (Double.parseDouble(payMoney) > Double.parseDouble(huiYuanLoginBean.getData().getBalance())) {
                    T.showShort(context, "会员余额不足");
                } else {
                    startPay();
                }
            }

        }catch (Exception e){
            // Any exception in the check, such as a missing member or a balance that fails to
            // parse, shows the same insufficient-balance toast and does not pay.
            T.showShort(context, "会员余额不足");
        }

    }

    public void startPay(){
        // Only the first old-data entry's order id is sent; the order details must hold at least
        // one entry.
        new FirstAsync(ShouQianChuZhiKaActivity.this).execute(dingDanXiangQingBeanSecond.getData().getOldData().get(0).getMenuOrderId());
    }
    @Override
    public int setLayout() {
        return R.layout.activity_shouqian_chuzhika;
    }

    @Override
    public void initView() {
        titletext.setText("储值卡支付");
        tv_left.setText("取消");
        tv_left.setCompoundDrawables(null, null, null, null);
        tv_left.setVisibility(View.VISIBLE);
        // All inputs arrive as intent extras; the three beans may be null if the caller did not
        // put them.
        huiYuanLoginBean = (HuiYuanLoginBean) getIntent().getSerializableExtra("huiYuanLoginBean");
        selectYouHuiBean = (YouHuiBean) getIntent().getSerializableExtra("selectYouHuiBean");
        dingDanXiangQingBeanSecond = (DingDanXiangQingBeanSecond) getIntent().getSerializableExtra("dingDanXiangQingBeanSecond");
        dazhehoudjiaqian = getIntent().getDoubleExtra("dazhehoudjiaqian", 0);
        youhuihoudjiaqian = getIntent().getDoubleExtra("youhuihoudjiaqian", 0);
        vipIsLogin = getIntent().getBooleanExtra("vipIsLogin", false);
        changePrice = getIntent().getDoubleExtra("changePrice", 0);
        if (getIntent().getBooleanExtra("haveChange",false)){
            payMoney = StringUtils.formatDecimal(changePrice + "");

        }else {
            // Example: coupon price -1 and discounted price 85.5 give payMoney from 85.5; both -1
            // falls back to the order total.
            if (youhuihoudjiaqian != -1) {
                payMoney = StringUtils.formatDecimal(youhuihoudjiaqian + "");

            } else if (dazhehoudjiaqian != -1) {
                payMoney = StringUtils.formatDecimal(dazhehoudjiaqian + "");

            } else {
                payMoney = StringUtils.formatDecimal(dingDanXiangQingBeanSecond.getData().getAllMoney()  + "");

            }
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

    /**
     * Posts the payment, with params[0] holding the menu order id passed from startPay.
     */
    class FirstAsync extends BaseAsyncTask {

        public FirstAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            // The member branch sends the card amount as "diyong" and "actually_pay" as zero; the
            // non-member branch sends the reverse, with a discount of "100" and no coupon.
            if (vipIsLogin) {
                httpArgs.put("zhifu_attr", "4");
                httpArgs.put("menuOrderId", params[0]);
                httpArgs.put("total_price", StringUtils.formatDecimal(dingDanXiangQingBeanSecond.getData().getAllMoney()));
                // Removes the decimal point from the discount's string form, so a discount of 8.5
                // is sent as "85".
                httpArgs.put("zhekou", (huiYuanLoginBean.getData().getDiscount().getDiscount() + "").replace(".", ""));
                httpArgs.put("no_vip_price", StringUtils.formatDecimal(dingDanXiangQingBeanSecond.getData().getNoVipPrice()));
                if (selectYouHuiBean == null){
                    httpArgs.put("youhuitype", "1");
                    httpArgs.put("youhuiid", "0");
                    httpArgs.put("man", "0");
                    httpArgs.put("jian", "0");
                }else {
                    // Coupon type 1 sends its condition and result as "man" and "jian"; any other
                    // type sends the red-packet amount in both.
                    if (selectYouHuiBean.getYouhuitype()==1) {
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
                }

                if (getIntent().getBooleanExtra("haveChange",false)){
                    // The difference between changePrice and the price chosen by the same fallback
                    // as initView, e.g. changePrice 80 against a discounted price of 85.5 gives
                    // -5.5.
                    httpArgs.put("before_actually", StringUtils.formatDecimal(changePrice - (youhuihoudjiaqian != -1 ? youhuihoudjiaqian
                            : dazhehoudjiaqian != -1 ? dazhehoudjiaqian : dingDanXiangQingBeanSecond.getData().getAllMoney())));
                    httpArgs.put("diyong", StringUtils.formatDecimal(changePrice));
                }else {
                    httpArgs.put("before_actually", "0.00");
                    httpArgs.put("diyong", payMoney);
                }
                httpArgs.put("actually_pay", "0.00");
                httpArgs.put("guest_id", huiYuanLoginBean.getData().getGuestId());
            } else {
                httpArgs.put("zhifu_attr", "4");
                httpArgs.put("menuOrderId", params[0]);
                httpArgs.put("total_price", StringUtils.formatDecimal(dingDanXiangQingBeanSecond.getData().getAllMoney()));
                httpArgs.put("zhekou", "100");
                httpArgs.put("no_vip_price", "0");
                httpArgs.put("youhuitype", "1");
                httpArgs.put("youhuiid", "0");
                httpArgs.put("man", "0");
                httpArgs.put("jian", "0");
                httpArgs.put("diyong", "0");
                if (getIntent().getBooleanExtra("haveChange",false)){
                    httpArgs.put("before_actually", StringUtils.formatDecimal(changePrice - dingDanXiangQingBeanSecond.getData().getAllMoney()));
                    httpArgs.put("actually_pay", StringUtils.formatDecimal(changePrice));
                }else {
                    httpArgs.put("before_actually","0.00");
                    httpArgs.put("actually_pay", StringUtils.formatDecimal(dingDanXiangQingBeanSecond.getData().getAllMoney()));
                }
                httpArgs.put("guest_id", MyActivity.guestId);
            }
            // "molin" is "1" only when the caller set the "isMoLingSecond" extra.
            if (getIntent().getBooleanExtra("isMoLingSecond",false)){
                httpArgs.put("molin","1");
            }else {
                httpArgs.put("molin","0");
            }
            httpArgs.put("actionType",getIntent().getStringExtra("changePriceType"));
            // The sign is computed from the map as it stands, so it must come after every other
            // parameter.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);

            String result = HttpsUtils.postAsyn("?r=miniapps/DoPay", httpArgs, ShouQianChuZhiKaActivity.this.context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (result.equals("")) {
                return;
            }
            BaseBean bean = JsonUtils.parseObject(context, result, BaseBean.class);
            // Any reply that parses as a BaseBean is treated as a successful payment.
            if (bean != null) {

                T.showShort(context, "储值卡支付");
                paySuccexx();
            } else {
                L.e("数据为空");
            }
        }
    }

    /**
     * Opens MyActivity after payment; this screen is not finished here.
     */
    public void paySuccexx() {
        Intent in = new Intent(ShouQianChuZhiKaActivity.this.context, MyActivity.class);
        startActivity(in);
    }
}
