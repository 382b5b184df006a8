package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenroren.selraro.R;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import selraro.npay.com.tunionbase.activity.bean.CaiPingBeanSecond;
import selraro.npay.com.tunionbase.activity.bean.DingDanXiangQingBeanSecond;
import selraro.npay.com.tunionbase.activity.bean.HuiYuanLoginBean;
import selraro.npay.com.tunionbase.activity.bean.YouHuiBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.KeyBoardUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

public class DianDanSecondActivity extends BaseActivity {

    @BindView(R.id.huiyuandenglu_btn)
    TextView huiyuandenglu_btn;
    @BindView(R.id.huiyuantuichu_btn)
    TextView huiyuantuichu_btn;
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
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.lin_11)
    LinearLayout lin_11;

    /**
     * Both prices start at -1 until a member login computes them.
     */
    private double dazhehoudjiaqian = -1; // 会员折扣后的价钱
    private double youhuihoudjiaqian = -1; // 优惠后的价钱

    private boolean vipIsLogin = false;

    String shopId = "";

    DingDanXiangQingBeanSecond dingDanXiangQingBeanSecond;

    YouHuiBean selectYouHuiBean = null;
    boolean isSelectYouHui = false;
    int selectType = 0;
    int count = 0;
    Double allMoney = 0.0; // 总金额
    String phone = ""; // 登录手机号
    String qrCode = "";

    class busHuiYuanLoginAsync extends BaseAsyncTask {


        public busHuiYuanLoginAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] strings) {
            // phone is set on the background thread and read later when the result is shown.
            phone = strings[0];
            String result = "";
            LinkedHashMap<String, String> raw_signature = HttpsUtils.getNewHashMap();
            raw_signature.put("mobile", strings[0]);
            raw_signature.put("shop_id", shopId);//门店id
            // The shop id is sent under both key spellings.
            raw_signature.put("shopId", shopId);//门店id


            // The signature is computed over the parameters in insertion order, before "sign"
            // itself is added, so "sign" must stay the last entry.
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
                // If anything in this block throws, the price shows "¥ --" and dazhehoudjiaqian
                // keeps its earlier value, yet the member is still marked as logged in below.
                try {
                    vip_price_3.setText(dingDanXiangQingBeanSecond.getData().getNoVipFont());
                    // The member discount applies only to the part above getNoVipPrice(); a
                    // discount of 8.5 becomes the factor 0.85. With total 100 and non-discountable
                    // 20: 8.5 × 0.1 × 80 = 68.
                    dazhehoudjiaqian = huiYuanLoginBean.getData().getDiscount().getDiscount() * 0.1 * (dingDanXiangQingBeanSecond.getData().getAllMoney() - dingDanXiangQingBeanSecond.getData().getNoVipPrice());
                    // The discounted part goes through formatDecimalNoQuWei before the
                    // non-discountable amount is added back undiscounted, so 68 + 20 = 88 in that
                    // example.
                    dazhehoudjiaqian = StringUtils.formatDecimalNoQuWei("" + dazhehoudjiaqian) + dingDanXiangQingBeanSecond.getData().getNoVipPrice();
                    vip_price_4.setText("¥ " + StringUtils.formatDecimal("" + dazhehoudjiaqian));
                    // Before any coupon, the price after coupons equals the member price.
                    youhuihoudjiaqian = dazhehoudjiaqian;
                    bigThenZero(youhuihoudjiaqian);
                } catch (Exception e) {
                    vip_price_4.setText("¥ --");
                    L.e(Log.getStackTraceString(e));
                }
                lin_11.setVisibility(View.VISIBLE);
                vipIsLogin = true;

                huiyuantuichu_btn.setVisibility(View.VISIBLE);


                getYouHuiList();
                flushJiaQian();
            }
        }
    }


    HuiYuanLoginBean huiYuanLoginBean;

    MaterialDialog materialDialog;


    class HuiYuanLoginAsync extends BaseAsyncTask {
        /**
         * Stays true unless a guest id is passed; when false, AfterTask ignores the server reply
         * completely.
         */
        Boolean chuli = true;

        public HuiYuanLoginAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] strings) {
            // phone and qrCode are kept in fields so AfterTask and the registration dialog can
            // reuse them.
            phone = strings[0];
            qrCode = strings[1];
            String result = "";
            LinkedHashMap<String, String> raw_signature = HttpsUtils.getNewHashMap();
            raw_signature.put("mobile", strings[0]);
            raw_signature.put("qrcode", strings[1]);
            raw_signature.put("shopId", shopId);
            raw_signature.put("overTime", "0");
            raw_signature.put("pointKey", getIntent().getStringExtra("pointKey"));

            // A third argument sends guestId and turns off all handling of the response.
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
                    // "0" means the phone already belongs to a member. Any other value asks
                    // whether to register it as a member.
                    if ("0".equals(huiYuanLoginBean.getData().getNeedBullet())) {
                        // 已是会员，按会员价重新计算
                        lin.removeAllViews();
                        // The counters are reset before the rows are re-added. After the loop,
                        // allMoney is written back as the order total, so both steps must stay in
                        // this order.
                        count = 0;
                        allMoney = 0.0;
                        changNoVipPrice();
                        ArrayList<CaiPingBeanSecond> mData_data = hebingBean(dingDanXiangQingBeanSecond);
                        for (CaiPingBeanSecond b : mData_data) {
                            addViewHeBin(b);
                        }
                        dingDanXiangQingBeanSecond.getData().setAllMoney(allMoney);

                        phone = huiYuanLoginBean.getData().getMobile();
                        huiyuandenglu_btn.setText(phone);
                        vip_price_1.setText("¥ " + StringUtils.formatDecimal("" + dingDanXiangQingBeanSecond.getData().getAllMoney()));
                        vip_price_2.setText(huiYuanLoginBean.getData().getDiscount().getVip_user() + "再享" + huiYuanLoginBean.getData().getDiscount().getDiscount() + "折");
                        try {
                            vip_price_3.setText(dingDanXiangQingBeanSecond.getData().getNoVipFont());
                            // Same rule as at registration: only the total minus getNoVipPrice()
                            // gets the member discount, and the non-discountable amount is added
                            // after formatting.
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


                        // A coupon chosen before login is applied again to the new member price
                        // instead of loading the coupon list again. The flag is cleared so this
                        // happens once.
                        if (isSelectYouHui) {
                            // 如果选择了一种优惠
                            isSelectYouHui = false;

                            // A selectType of 0 means no coupon, so the payable amount equals the
                            // member price.
                            if (selectType == 0) {
                                youhuihoudjiaqian = dazhehoudjiaqian;
                                bigThenZero(youhuihoudjiaqian);
                                vip_price_5.setText("");
                            } else {
                                // Type 1 subtracts getResult(). Any other type subtracts
                                // getRed_money().
                                if (selectYouHuiBean.getYouhuitype() == 1) {
                                    youhuihoudjiaqian = dazhehoudjiaqian - selectYouHuiBean.getResult();
                                    if (selectYouHuiBean.getMenu_ids().length() > 0) {
                                        // 指定了菜品
                                        vip_price_5.setText(selectYouHuiBean.getCoupon_name_show());
                                    } else {
                                        // A zero offset amount means a percentage coupon, so it is
                                        // shown as a discount rather than an amount off.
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
                                        // Registration reuses the phone that the login request
                                        // stored.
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
