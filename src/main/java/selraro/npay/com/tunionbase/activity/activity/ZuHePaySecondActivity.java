/*
 * Runs the second step of a split payment for one order, where several payment items each pay part
 * of the total. initView reads the order, the discount and coupon data and the split items from
 * the Intent. It shows the split, works out payMoney and starts a chain of server calls: DoPay,
 * then setindents, which gives each item its own sub-indent id. For an item with id "2" it fetches
 * a menu order id and pays through the HPOS gateway, either directly with a scanned code or by
 * asking a socket-connected device to show a code, whose barcode result arrives through the socket
 * listener. Gateway XML replies are routed to success, query, reverse or failure. On success each
 * item is closed with subindentdone, and once all are finished indentdone returns the screen to
 * MyActivity and prints a receipt.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

import selraro.npay.com.tunionbase.activity.bean.DingDanXiangQingBeanSecond;
import selraro.npay.com.tunionbase.activity.bean.DoPayBean;
import selraro.npay.com.tunionbase.activity.bean.GetMenuorderidBean;
import selraro.npay.com.tunionbase.activity.bean.HuiYuanLoginBean;
import selraro.npay.com.tunionbase.activity.bean.PadLoginBean;
import selraro.npay.com.tunionbase.activity.bean.SocketResultBean;
import selraro.npay.com.tunionbase.activity.bean.YouHuiBean;
import selraro.npay.com.tunionbase.activity.bean.ZuHePayBean;
import selraro.npay.com.tunionbase.activity.bean.ZuHeSetIndentsBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.DaYinUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;
import selraro.npay.com.tunionbase.mybaseapp.utils.XmlTool;
import selraro.npay.com.tunionbase.mybaseapp.utils.socketListener;
import selraro.npay.com.tunionbase.mybaseapp.views.OnceClickTextView;

/**
 * BaseActivity calls setLayout for the layout and initView to set up the screen; the four empty
 * request and refresh hooks are left unused by this screen.
 */
public class ZuHePaySecondActivity extends BaseActivity {

    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.zuhe_tv)
    TextView zuhe_tv;
    @BindView(R.id.anim_img)
    ImageView anim_img;
    @BindView(R.id.zhifuzhong_tv)
    TextView zhifuzhong_tv;
    @BindView(R.id.xianjingzhifu_btn)
    OnceClickTextView xianjingzhifu_btn;
    /**
     * Price entered by hand on the previous screen; it overrides every computed amount when the
     * Intent flag haveChange is true.
     */
    double changePrice;
    ZuHePayBean zuHePayBean;
    /**
     * Price after the member discount; -1 means no such price, and the fallback chains skip it.
     */
    double dazhehoudjiaqian;
    /**
     * Price after the chosen coupon; -1 means none, and it is checked before dazhehoudjiaqian in
     * each fallback chain.
     */
    double youhuihoudjiaqian;
    YouHuiBean selectYouHuiBean = null;
    boolean vipIsLogin = false;
    /**
     * Amount shown on screen and printed on the receipt; initView sets it from the first price
     * that applies.
     */
    String payMoney = "0.00";
    /**
     * Gives the remote HPOS device 30 seconds to produce a pay reply before the payment is
     * cancelled and reversed.
     */
    Timer timer = new Timer();
    /**
     * Scheduled after a gateway pay reply; 30 seconds later it cancels and reverses unless
     * cancelAll stopped it first.
     */
    Timer timer2 = new Timer();
    /**
     * Stays true until ZhiFuAsync gets any gateway reply; the 30-second timer only cancels the
     * payment while it is still true.
     */
    boolean notZhiFu = true;
    GetMenuorderidBean getMenuorderidBean;
    /**
     * Order id used for gateway pay, query and reverse. It is set from a socket barcode message
     * or, in on-device mode, from getmenuorderid, and stays null until then.
     */
    String socket_menu_order_id;
    /**
     * Per-item split sent to setindents, built as id|amount without its dot|zacId|zacnum, with
     * entries joined by "||"; for example, an amount formatted as 12.50 is sent as 1250.
     */
    String zhifu_attr = "";
    DoPayBean doPayBean;
    FlushReceiver flushReceiver;
    DingDanXiangQingBeanSecond dingDanXiangQingBeanSecond;
    HuiYuanLoginBean huiYuanLoginBean;
    PadLoginBean padLoginBean;
    /**
     * Becomes true only in paySuccess; xianjingzhifu_btn refuses to close the sub-indents while an
     * item with id "2" exists and this is false.
     */
    Boolean hopsPay = false;
    /**
     * Amount of the item whose name contains HPOS; it is sent to the gateway as total_fee and to
     * the device as the code amount.
     */
    String hposPayMoney = "0.00";
    /**
     * Passed unchanged to DaYinUtils.daYin; nothing in this class sets it.
     */
    public  Boolean needZhenDan=false;

    /**
     * Items with this id have their price taken off the member's score when the receipt line
     * afterScore is built.
     */
    final private String JIFEN = "7";

    /**
     * Closes every split item on the server. An item with id "2" blocks this until the HPOS
     * payment has succeeded. The item ids and newIndent values set by ZuHeFirstAsync are sent as
     * zhifuAttr and subIndentId.
     */
    void xianjingzhifu_btn() {
        for (int i = 0; i < zuHePayBean.getZuHePayItemBeanList().size(); i++) {
            if (zuHePayBean.getZuHePayItemBeanList().get(i).getId().equals("2")) {
                if (hopsPay) {

                } else {
                    T.showShort(context, "HPOS未支付成功,请重试");
                    return;
                }
            }
        }
        // Each item gets its own request running in parallel; ZuHeThirdAsync marks that item
        // finished and check() decides when all are done.
        for (int i = 0; i < zuHePayBean.getZuHePayItemBeanList().size(); i++) {
            new ZuHeThirdAsync(this, zuHePayBean.getZuHePayItemBeanList().get(i)).execute(zuHePayBean.getZuHePayItemBeanList().get(i).getId(),
                    zuHePayBean.getZuHePayItemBeanList().get(i).getNewIndent()
            );
        }
    }


    @Override
    public int setLayout() {
        return R.layout.activity_zuhepay_second;
    }

    /**
     * Back pressed down cancels the screen and sends a gateway reverse instead of the default back
     * action; the key is then reported as handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            quxiao();
            needCheXiao();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Closes the screen. With a remote HPOS device it first tells the device to end its code
     * display, and SendEndTask finishes the screen after sending that message.
     */
    private void quxiao() {
        // finish() only asks for the screen to close, so the hposDevice check below still runs in
        // on-device mode.
        if (getIntent().getBooleanExtra("isHposBenJi", false)) {
            finish();
        }
        // An empty hposDevice extra means no remote HPOS device; the Intent must carry this extra,
        // because it is read without a null check.
        if (!getIntent().getStringExtra("hposDevice").equals("")) {
            // The end message needs the menu order id from getmenuorderid, so cancelling before
            // that reply only shows a toast and keeps the screen open.
            if (getMenuorderidBean == null) {
                T.showShort(context, "数据获取中");
                return;
            }
            new SendEndTask().execute(getMenuorderidBean.getData().getMenu_order_id(), payMoney, padLoginBean.getData().getCode(), getIntent().getStringExtra("hposDevice"));
        } else {
            finish();
        }
    }

    /**
     * Spinner for the "paying" state; 100 turns over 200 seconds is one turn every 2 seconds,
     * repeated without end.
     */
    private void anim() {
        RotateAnimation animation = new RotateAnimation(0, 360 * 100, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);//以自身中心为轴心旋转100圈
        animation.setDuration(200000);//200秒转完100圈
        animation.setRepeatCount(Animation.INFINITE);//动画循环次数，INFINITE为无限次
        animation.setInterpolator(new LinearInterpolator());//匀速旋转
        anim_img.setAnimation(animation);
    }

    /**
     * Wires the buttons and the broadcast receiver, reads all Intent extras, builds the split text
     * and zhifu_attr, sets payMoney, starts DoPay, then installs the socket callbacks and the HPOS
     * timeout.
     */
    @Override
    public void initView() {

        xianjingzhifu_btn.setOnOnceClick(new OnceClickTextView.OnOnceClickListener() {
            @Override
            public void onOnceClick(View view) {
                xianjingzhifu_btn();
            }
        });
        titletext.setText("组合支付");
        tv_left.setText("取消");
        tv_left.setCompoundDrawables(null, null, null, null);
        tv_left.setVisibility(View.VISIBLE);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                quxiao();
                needCheXiao();
            }
        });
        // The receiver registered here is removed in onDestroy.
        registerReceiver();

        // In remote-device mode the cash button is hidden, and the sub-indents are closed by
        // paySuccess once HPOS succeeds.
        if (!getIntent().getStringExtra("hposDevice").equals("")) {
            xianjingzhifu_btn.setVisibility(View.GONE);
        }


        huiYuanLoginBean = (HuiYuanLoginBean) getIntent().getSerializableExtra("huiYuanLoginBean");
        selectYouHuiBean = (YouHuiBean) getIntent().getSerializableExtra("selectYouHuiBean");
        dingDanXiangQingBeanSecond = (DingDanXiangQingBeanSecond) getIntent().getSerializableExtra("dingDanXiangQingBeanSecond");
        dazhehoudjiaqian = getIntent().getDoubleExtra("dazhehoudjiaqian", 0);
        youhuihoudjiaqian = getIntent().getDoubleExtra("youhuihoudjiaqian", 0);
        vipIsLogin = getIntent().getBooleanExtra("vipIsLogin", false);
        padLoginBean = (PadLoginBean) getIntent().getSerializableExtra("padLoginBean");

        changePrice = getIntent().getDoubleExtra("changePrice", 0);

        // Every split item is read once in list order, and that order later pairs with the comma
        // list from setindents.
        zuHePayBean = (ZuHePayBean) getIntent().getSerializableExtra("zuHePayBean");
        double zuiHoupayMoney = 0;
        StringBuilder stringBuilder = new StringBuilder();
        for (ZuHePayBean.ZuHePayItemBean zuHePayItemBean : zuHePayBean.getZuHePayItemBeanList()) {
            // Only the name is checked, so if several items contain HPOS the last one sets the
            // amount.
            if (zuHePayItemBean.getName().indexOf("HPOS") != -1) {
                hposPayMoney = StringUtils.formatDecimal(zuHePayItemBean.getPrice());
            }
            // The first item is written without a separator; each later one gets " | " in the text
            // and "||" in zhifu_attr.
            if (stringBuilder.toString().isEmpty()) {
                stringBuilder.append(zuHePayItemBean.getName() + ":" + StringUtils.formatDecimal(zuHePayItemBean.getPrice()));
                zhifu_attr = zuHePayItemBean.getId() + "|" + StringUtils.formatDecimal(zuHePayItemBean.getPrice()).replace(".", "") + "|" + zuHePayItemBean.getZacId() + "|" + zuHePayItemBean.getZacnum();
            } else {
                stringBuilder.append(" | " + zuHePayItemBean.getName() + ":" + StringUtils.formatDecimal(zuHePayItemBean.getPrice()));
                zhifu_attr = zhifu_attr + "||" + zuHePayItemBean.getId() + "|" + StringUtils.formatDecimal(zuHePayItemBean.getPrice()).replace(".", "") + "|" + zuHePayItemBean.getZacId() + "|" + zuHePayItemBean.getZacnum();
            }
        }
        zuhe_tv.setText(stringBuilder.toString());
        // payMoney falls back in this order: hand-entered price, coupon price, discounted price,
        // order total. For example, with haveChange false, youhui -1 and dazhe 88.5, payMoney
        // comes from 88.5.
        if (getIntent().getBooleanExtra("haveChange", false)) {
            payMoney = StringUtils.formatDecimal("" + changePrice);
        } else if (youhuihoudjiaqian != -1) {
            payMoney = StringUtils.formatDecimal("" + youhuihoudjiaqian);
        } else if (dazhehoudjiaqian != -1) {
            payMoney = StringUtils.formatDecimal("" + dazhehoudjiaqian);
        } else {
            payMoney = StringUtils.formatDecimal("" + dingDanXiangQingBeanSecond.getData().getAllMoney());
        }
        // The floor drops the fraction, so 88.5 becomes 88.
        if (getIntent().getBooleanExtra("isMoLingSecond", false)) {
            payMoney = StringUtils.formatDecimal(Math.floor(Double.parseDouble(payMoney)));
        }
        // zuiHoupayMoney stays 0 here, so the label shows payMoney itself.
        price.setText("¥" + StringUtils.formatDecimal(Double.parseDouble(payMoney) - zuiHoupayMoney));
        startPay();

        // Each callback parses the socket message as XML, reads its data field as JSON into
        // SocketResultBean, and acts only on the action barcode; a parse error is logged and
        // ignored.
        BaseApplication.socketUtilNew.setOnSocketListenerShouQian(new socketListener() {
            @Override
            public void connectionSuccess() {

            }

            @Override
            public void getXiaoXi4(String s) {
                L.e("getXiaoXi4--" + s);
                try {
                    HashMap<String, String> strings = XmlTool.pull2xml(s);
                    String data = strings.get("data");
                    SocketResultBean socketResultBean = JSON.parseObject(data, SocketResultBean.class);
                    if ("barcode".equals(socketResultBean.getAction())) {
                        BaseApplication.socketUtilNew.gotXiaoXi();
                    }

                } catch (Exception e) {
                    L.e(Log.getStackTraceString(e));
                }
            }

            @Override
            public void getXiaoXi5(String s) {
                L.e("getXiaoXi5--" + s);
                try {
                    HashMap<String, String> strings = XmlTool.pull2xml(s);
                    String data = strings.get("data");
                    SocketResultBean socketResultBean = JSON.parseObject(data, SocketResultBean.class);
                    // A barcode message carries the device's menu order id and the scanned result,
                    // which go to the gateway as auth_code with a new terminal code from getUniId.
                    if ("barcode".equals(socketResultBean.getAction())) {
                        socket_menu_order_id = socketResultBean.getMenu_order_id();
                        String socket_result = socketResultBean.getResult();
                        new ZhiFuAsync(ZuHePaySecondActivity.this).execute(padLoginBean.getData().getCode(), socket_menu_order_id, "" + StringUtils.getUniId(), socket_result, hposPayMoney, padLoginBean.getData().getApikey());
                    }

                } catch (Exception e) {
                    Log.e("baocuo", Log.getStackTraceString(e));
                }
            }

            @Override
            public void getXiaoXi9(String s) {
                L.e("getXiaoXi9--" + s);
            }
        });

        // The timeout only applies in remote-device mode. TimerTask runs off the UI thread, so the
        // work is posted back to the UI thread before it touches views.
        if (!getIntent().getStringExtra("hposDevice").equals("")) {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (notZhiFu) {
                                quxiao();
                                needCheXiao();
                                payFaild();
                            }
                        }
                    });
                }
            }, 30000);
            anim();
        } else {
            // Without a device there is nothing to wait for, so the spinner and status text are
            // hidden.
            anim_img.setVisibility(View.INVISIBLE);
            zhifuzhong_tv.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Uses the menu order id of the first oldData entry, so the order must have at least one.
     */
    public void startPay() {
        new FirstAsync(this).execute(dingDanXiangQingBeanSecond.getData().getOldData().get(0).getMenuOrderId());
    }

    /**
     * Posts DoPay with the full price breakdown; on success it passes the returned menu order id
     * and zhifu_attr on to setindents.
     */
    class FirstAsync extends BaseAsyncTask {
        public FirstAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] param) {
            LinkedHashMap<String, String> hashMap = HttpsUtils.getNewHashMap();
            // Member branch. The discount is sent with its dot removed, so a value printing as 8.5
            // is sent as 85.
            if (vipIsLogin) {
                hashMap.put("zhifu_attr", "6");
                hashMap.put("menuOrderId", param[0]);
                hashMap.put("total_price", StringUtils.formatDecimal(dingDanXiangQingBeanSecond.getData().getAllMoney()));
                hashMap.put("zhekou", ("" + huiYuanLoginBean.getData().getDiscount().getDiscount()).replace(".", ""));
                hashMap.put("no_vip_price", StringUtils.formatDecimal(dingDanXiangQingBeanSecond.getData().getNoVipPrice()));

                // With no coupon, type 1 is sent with all zeros. Type 1 sends the coupon id,
                // condition and result. Any other type sends the red packet id and red_money.
                if (selectYouHuiBean == null) {
                    hashMap.put("youhuitype", "1");
                    hashMap.put("youhuiid", "0");
                    hashMap.put("man", "0");
                    hashMap.put("jian", "0");
                } else if (selectYouHuiBean.getYouhuitype() == 1) {//折扣
                    hashMap.put("youhuitype", "1");
                    hashMap.put("youhuiid", selectYouHuiBean.getGuest_coupon_id());
                    hashMap.put("man", StringUtils.formatDecimal(selectYouHuiBean.getCondition()));
                    hashMap.put("jian", StringUtils.formatDecimal(selectYouHuiBean.getResult()));
                } else {
                    hashMap.put("youhuitype", "2");
                    hashMap.put("youhuiid", selectYouHuiBean.getRed_guest_id());
                    hashMap.put("man", StringUtils.formatDecimal(selectYouHuiBean.getRed_money()));
                    hashMap.put("jian", StringUtils.formatDecimal(selectYouHuiBean.getResult()));
                }

                hashMap.put("diyong", "0");
                // Same fallback as payMoney, except the hand-entered price, which is handled just
                // below.
                double memberPrice = youhuihoudjiaqian != -1 ? youhuihoudjiaqian
                        : (dazhehoudjiaqian != -1 ? dazhehoudjiaqian : dingDanXiangQingBeanSecond.getData().getAllMoney());

                // before_actually is the hand-entered price minus the computed price; for example,
                // changePrice 80 and memberPrice 88.5 give -8.5 before formatting.
                if (getIntent().getBooleanExtra("haveChange", false)) {
                    hashMap.put("before_actually", StringUtils.formatDecimal(changePrice - memberPrice));
                    hashMap.put("actually_pay", StringUtils.formatDecimal(changePrice));
                } else {
                    hashMap.put("before_actually", "0.00");
                    hashMap.put("actually_pay", StringUtils.formatDecimal(memberPrice));
                }

                hashMap.put("guest_id", huiYuanLoginBean.getData().getGuestId());
            } else {
                // Non-member branch: no discount (100), no coupon, and the amounts are based on
                // the order total and the guest id kept by MyActivity.
                hashMap.put("zhifu_attr", "6");
                hashMap.put("menuOrderId", param[0]);
                hashMap.put("total_price", StringUtils.formatDecimal(dingDanXiangQingBeanSecond.getData().getAllMoney()));
                hashMap.put("zhekou", "100");
                hashMap.put("no_vip_price", "0");

                hashMap.put("youhuitype", "1");
                hashMap.put("youhuiid", "0");
                hashMap.put("man", "0");
                hashMap.put("jian", "0");

                hashMap.put("diyong", "0");

                if (getIntent().getBooleanExtra("haveChange", false)) {
                    hashMap.put("before_actually", StringUtils.formatDecimal(changePrice - dingDanXiangQingBeanSecond.getData().getAllMoney()));
                    hashMap.put("actually_pay", StringUtils.formatDecimal(changePrice));
                } else {
                    hashMap.put("before_actually", "0");
                    hashMap.put("actually_pay", StringUtils.formatDecimal(dingDanXiangQingBeanSecond.getData().getAllMoney()));
                }

                hashMap.put("guest_id", MyActivity.guestId);
            }
            if (getIntent().getBooleanExtra("isMoLingSecond", false)) {
                hashMap.put("molin", "1");
            } else {
                hashMap.put("molin", "0");
            }
            hashMap.put("actionType", getIntent().getStringExtra("changePriceType"));

            // The sign is computed over every field put so far and added last, so any field added
            // after this line would not be covered by it.
            String veryfy = MD5Utils.getVerify(hashMap);
            hashMap.put("sign", veryfy);
            String string = HttpsUtils.postAsyn("?r=miniapps/DoPay", hashMap, context);
            return string;
        }

        @Override
        public void AfterTask(String string) {
            L.e(string);
            // An empty reply ends the chain here, leaving the screen waiting for the user to
            // cancel.
            if (string.equals("")) {
                return;
            }
            doPayBean = JsonUtils.parseObject(context, string, DoPayBean.class);
            if (doPayBean != null) {

                new ZuHeFirstAsync(ZuHePaySecondActivity.this).execute(doPayBean.getData().getMenuOrderId(), "", zhifu_attr);
            } else {
                // If the reply does not parse, the user goes back to MyActivity and the rest of
                // the chain is skipped.
                L.e("数据为空");
                Intent in = new Intent(context, MyActivity.class);
                startActivity(in);
            }
        }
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
     * Final step after indentdone: it returns to MyActivity and prints a receipt from the DoPay
     * reply.
     */
    public void paySuccexx() {
        L.e("paySuccexxpaySuccexxpaySuccexx");
        Intent in = new Intent(context, MyActivity.class);
        startActivity(in);
        daYin(doPayBean);

    }


    /**
     * Runs the socket send off the UI thread. Its parameters are order id, amount, terminal code
     * and device, which ask the device to show a payment code.
     */
    class SendTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            BaseApplication.socketUtilNew.sendStartErWeiMa(params[0], params[1], params[2], params[3]);
            return "";
        }

        @Override
        protected void onPostExecute(String s) {

        }
    }


    /**
     * Tells the device to stop its code display, then closes the screen once the send returns.
     */
    class SendEndTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            BaseApplication.socketUtilNew.sendEndErWeiMa(params[0], params[1], params[2], params[3]);
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            finish();
        }
    }

    /**
     * Acts only when return_code is "1". A reply with any other return_code is only logged. An
     * unknown status or a parse error leads to another query, so the chain goes getXml, then
     * ChaXunAsync about 3 seconds later, then getXml again, until a final status arrives.
     */
    private void getXml(String s) {
        L.e("HPOS——XML——" + s);
        try {
            HashMap<String, String> strings = XmlTool.pull2xml(s);
            String return_code = strings.get("return_code");
            String trade_status = strings.get("trade_status");

//return_code	1 成功，0	失败
//trade_status	1 / 0	支付成功/支付失败
//2系统支付状态未知（即时到账过程中状态为支付中）
//3 转入撤销

            if ("1".equals(return_code)) {
                switch (trade_status) {
//                    1 / 0	支付成功/支付失败
                    case "1":
                        paySuccess();
                        break;
                    case "2":
                        needChaXun();
                        break;
                    case "3":
                        needCheXiao();
                        break;
                    case "0":
                        payFaild();
                        break;
                    default:
                        needChaXun();
                        break;
                }
            }


        } catch (Exception e) {
            needChaXun();
            L.e(Log.getStackTraceString(e));
        }
    }


    /**
     * Stops both timeouts and marks HPOS paid before closing the sub-indents. It calls
     * xianjingzhifu_btn once for each item with id "2", then prints.
     */
    public void paySuccess() {
        cancelAll();
        L.e("支付成功");
        zhifuzhong_tv.setText("支付成功");
        T.showShort(context, "HPOS支付成功");
        for (ZuHePayBean.ZuHePayItemBean zuHePayItemBean : zuHePayBean.getZuHePayItemBeanList()) {
            if (zuHePayItemBean.getId().equals("2")) {
                hopsPay = true;
                xianjingzhifu_btn();
            }
        }
        daYin(doPayBean);
    }

    /**
     * Asks the gateway to reverse the payment for socket_menu_order_id; the reply goes through
     * getXmlCheXiao.
     */
    private void needCheXiao() {
        L.e("支付撤销");
        new CheXiaoAsync(this).execute(padLoginBean.getData().getCode(), socket_menu_order_id, "" + StringUtils.getUniId(), padLoginBean.getData().getApikey());

    }

    /**
     * runOnUiThread lets this be called from any thread. It stops the timers and shows the failure
     * but does not close the screen.
     */
    private void payFaild() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cancelAll();
                L.e("支付失败");
                zhifuzhong_tv.setText("支付失败");
            }
        });

    }

    /**
     * Starts a delayed gateway query for the same order; the reply goes back through getXml.
     */
    private void needChaXun() {
        L.e("支付查询");
        new ChaXunAsync(this).execute(padLoginBean.getData().getCode(), socket_menu_order_id, "" + StringUtils.getUniId(), padLoginBean.getData().getApikey());
    }

    /**
     * Gateway status query; the reply is XML, so it is handled by getXml.
     */
    class ChaXunAsync extends BaseAsyncTask {
        public ChaXunAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
            doNotCheckJson = true;
        }

        @Override
        public String doInTask(String[] param) {
            try {
                // This 3-second pause spaces out repeated queries; an interruption just skips the
                // rest of the wait.
                Thread.sleep(3000);
            } catch (Exception e) {

            }
            LinkedHashMap<String, String> hashMap = HttpsUtils.getNewHashMap();
            hashMap.put("action", "query");
            hashMap.put("terminal_id", param[0]);
            hashMap.put("menu_order_id", param[1]);
            hashMap.put("terminal_code", param[2]);

            // The apikey goes to postAsynXml on its own, not inside the form map.
            final String string = HttpsUtils.postAsynXml("http://hpos-gateway.example/hpos.php", hashMap, param[3]);
            return string;
        }

        @Override
        public void AfterTask(String string) {
            L.e(string);
            if (string.equals("")) {
                return;
            }
            getXml(string);
        }
    }

    /**
     * Status mapping after a reverse: "1" and "0" both end in the failed state, "2" queries, "3"
     * sends another reverse, and any other status does nothing; a parse error leads to a query.
     */
    private void getXmlCheXiao(String s) {
        L.e("HPOS——XML——" + s);
        try {
            HashMap<String, String> strings = XmlTool.pull2xml(s);
            String return_code = strings.get("return_code");
            String trade_status = strings.get("trade_status");

            if ("1".equals(return_code)) {
                switch (trade_status) {
                    case "1":
                        payFaild();
                        break;
                    case "2":
                        needChaXun();
                        break;
                    case "3":
                        needCheXiao();
                        break;
                    case "0":
                        payFaild();
                        break;
                    default:
                        break;
                }
            }


        } catch (Exception e) {
            needChaXun();
            L.e(Log.getStackTraceString(e));
        }
    }

    /**
     * Sends the gateway reverse action for the order; its reply is handled by getXmlCheXiao.
     */
    class CheXiaoAsync extends BaseAsyncTask {
        public CheXiaoAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
            doNotCheckJson = true;
        }

        @Override
        public String doInTask(String[] param) {
            LinkedHashMap<String, String> hashMap = HttpsUtils.getNewHashMap();
            hashMap.put("action", "reverse");
            hashMap.put("terminal_id", param[0]);
            hashMap.put("menu_order_id", param[1]);
            hashMap.put("terminal_code", param[2]);

            final String string = HttpsUtils.postAsynXml("http://hpos-gateway.example/hpos.php", hashMap, param[3]);
            return string;
        }

        @Override
        public void AfterTask(String string) {
            L.e(string);
            if (string.equals("")) {
                return;
            }
            getXmlCheXiao(string);
        }
    }

    /**
     * Each cancel has its own try, so an error on one timer does not skip the other; calling
     * Timer.cancel again has no further effect.
     */
    public void cancelAll() {
        try {
            timer.cancel();
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }
        try {
            timer2.cancel();
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }
    }


    /**
     * Stops the timeouts so they cannot act on a closed screen, and removes the flush receiver.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelAll();
        unRegisterReceiver();
    }

    /**
     * Gateway pay request. Its parameters are terminal id, menu order id, terminal code, auth
     * code, amount and apikey.
     */
    class ZhiFuAsync extends BaseAsyncTask {
        public ZhiFuAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
            doNotCheckJson = true;
        }

        @Override
        public String doInTask(String[] param) {
            LinkedHashMap<String, String> hashMap = HttpsUtils.getNewHashMap();
            hashMap.put("action", "pay");
            hashMap.put("terminal_id", param[0]);
            hashMap.put("menu_order_id", param[1]);
            hashMap.put("terminal_code", param[2]);
            hashMap.put("auth_code", param[3]);
            hashMap.put("total_fee", param[4]);

            final String string = HttpsUtils.postAsynXml("http://hpos-gateway.example/hpos.php", hashMap, param[5]);
            return string;
        }

        @Override
        public void AfterTask(String string) {
            L.e(string);
            // Any reply, including a failure, clears notZhiFu, so the first timeout will no longer
            // cancel the payment.
            notZhiFu = false;
            try {
                // The task runs on the Timer thread. Scheduling on a Timer that cancelAll already
                // stopped throws IllegalStateException, and that is swallowed here.
                timer2.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        quxiao();
                        needCheXiao();
                    }
                }, 30000);
            } catch (Exception e) {

            }
            getXml(string);
        }
    }

    /**
     * Fetches the menu order id for the HPOS sub-indent, then starts the HPOS payment in whichever
     * mode the Intent selects.
     */
    class ZuHeGetGetmenuorderid extends BaseAsyncTask {
        public ZuHeGetGetmenuorderid(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] param) {
            LinkedHashMap<String, String> hashMap = HttpsUtils.getNewHashMap();
            hashMap.put("indentId", param[0]);
            String veryfy = MD5Utils.getVerify(hashMap);
            hashMap.put("sign", veryfy);
            String string = HttpsUtils.postAsyn("?r=zhifuattr/getmenuorderid", hashMap, context);
            return string;
        }

        @Override
        public void AfterTask(String string) {
            L.e(string);
            if (string.equals("")) {
            } else {
                getMenuorderidBean = JsonUtils.parseObject(context, string, GetMenuorderidBean.class);
                if (getMenuorderidBean != null) {
                    if (!getIntent().getStringExtra("hposDevice").equals("")) {
                        // In on-device mode the code scanned earlier (extra erweima) is paid at
                        // once with terminal code "001"; otherwise the remote device is asked to
                        // show a code, and the socket listener takes it from there.
                        if (getIntent().getBooleanExtra("isHposBenJi", false)) {
                            socket_menu_order_id = getMenuorderidBean.getData().getMenu_order_id();
                            new ZhiFuAsync(ZuHePaySecondActivity.this).execute(padLoginBean.getData().getCode(), getMenuorderidBean.getData().getMenu_order_id(), "001", getIntent().getStringExtra("erweima"), hposPayMoney, padLoginBean.getData().getApikey());
                        } else {
                            new SendTask().execute(getMenuorderidBean.getData().getMenu_order_id(), hposPayMoney, padLoginBean.getData().getCode(), getIntent().getStringExtra("hposDevice"));
                        }
                    }

                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Posts setindents, which returns one new sub-indent id per split item as a comma-separated
     * list.
     */
    class ZuHeFirstAsync extends BaseAsyncTask {
        public ZuHeFirstAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] param) {
            LinkedHashMap<String, String> hashMap = HttpsUtils.getNewHashMap();
            hashMap.put("menuOrderId", param[0]);
            hashMap.put("indentId", param[1]);
            hashMap.put("zhifu_attr", param[2]);
            String veryfy = MD5Utils.getVerify(hashMap);
            hashMap.put("sign", veryfy);
            String string = HttpsUtils.postAsyn("?r=zhifuattr/setindents", hashMap, context);
            return string;
        }

        @Override
        public void AfterTask(String string) {
            L.e(string);
            if (string.equals("")) {
                return;
            }
            ZuHeSetIndentsBean zuHeSetIndentsBean = JsonUtils.parseObject(context, string, ZuHeSetIndentsBean.class);
            if (zuHeSetIndentsBean != null) {
                // Ids are matched to items by position, for example "a,b" gives item 0 a and item
                // 1 b. The list must not be longer than the item list, and each matched item's
                // finished flag is reset.
                String[] indents = zuHeSetIndentsBean.getData().getIndents().split(",");
                for (int i = 0; i < indents.length; i++) {
                    zuHePayBean.getZuHePayItemBeanList().get(i).setNewIndent(indents[i]);
                    zuHePayBean.getZuHePayItemBeanList().get(i).setFinish(false);
                    // Only the item with id "2" goes on to the HPOS payment path.
                    if (zuHePayBean.getZuHePayItemBeanList().get(i).getId().equals("2")) {
                        new ZuHeGetGetmenuorderid(ZuHePaySecondActivity.this).execute(indents[i]);
                    }

                }
            } else {
                L.e("数据为空");
            }
        }
    }


    /**
     * Posts getindents for an order and indent; a reply is only parsed, and only a failed parse is
     * logged.
     */
    class ZuHeSecondAsync extends BaseAsyncTask {
        public ZuHeSecondAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] param) {
            LinkedHashMap<String, String> hashMap = HttpsUtils.getNewHashMap();
            hashMap.put("menuOrderId", param[0]);
            hashMap.put("indentId", param[1]);
            String veryfy = MD5Utils.getVerify(hashMap);
            hashMap.put("sign", veryfy);
            String string = HttpsUtils.postAsyn("?r=zhifuattr/getindents", hashMap, context);
            return string;
        }

        @Override
        public void AfterTask(String string) {
            L.e(string);
            if (string.equals("")) {
                return;
            }
            BaseBean baseBean = JsonUtils.parseObject(context, string, BaseBean.class);
            if (baseBean != null) {
            } else {
                L.e("数据为空");
            }
        }
    }


    /**
     * Keeps its own item so the reply can mark exactly that item finished.
     */
    class ZuHeThirdAsync extends BaseAsyncTask {
        ZuHePayBean.ZuHePayItemBean zuHePayItemBean;

        public ZuHeThirdAsync(Activity activity, ZuHePayBean.ZuHePayItemBean zuHePayItemBean) {
            super(activity);
            this.zuHePayItemBean = zuHePayItemBean;
        }

        @Override
        public String doInTask(String[] param) {
            LinkedHashMap<String, String> hashMap = HttpsUtils.getNewHashMap();
            hashMap.put("zhifuAttr", param[0]);
            hashMap.put("subIndentId", param[1]);
            String veryfy = MD5Utils.getVerify(hashMap);
            hashMap.put("sign", veryfy);
            String string = HttpsUtils.postAsyn("?r=zhifuattr/subindentdone", hashMap, context);
            return string;
        }

        @Override
        public void AfterTask(String string) {
            L.e(string);
            L.e("subindentdone---" + zuHePayItemBean.getNewIndent());
            if (string.equals("")) {
                return;
            }
            BaseBean baseBean = JsonUtils.parseObject(context, string, BaseBean.class);
            if (baseBean != null) {
                zuHePayItemBean.setFinish(true);
                // Replies can arrive in any order, so completion is checked after each one, and
                // indentdone is sent once all items are finished.
                if (check()) {
                    new ZuHeFourAsync(ZuHePaySecondActivity.this).execute(doPayBean.getData().getMenuOrderId(), "");
                }
            } else {
                L.e("数据为空");
            }
        }
    }

    /**
     * A local "flush" broadcast from elsewhere in the app closes this screen.
     */
    private void registerReceiver() {
        flushReceiver = new FlushReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(flushReceiver,
                new IntentFilter("flush"));
    }

    private void unRegisterReceiver() {
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(flushReceiver);
        } catch (Exception e) {

        }
    }

    class FlushReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    /**
     * True only when every item is finished; an empty list also gives true.
     */
    private Boolean check() {
        Boolean flag = true;
        for (int i = 0; i < zuHePayBean.getZuHePayItemBeanList().size(); i++) {
            if (!zuHePayBean.getZuHePayItemBeanList().get(i).getFinish()) {
                flag = false;
                break;
            }
        }
        return flag;
    }

    /**
     * Posts indentdone for the whole order; a parsed reply leads to paySuccexx.
     */
    class ZuHeFourAsync extends BaseAsyncTask {
        public ZuHeFourAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] param) {
            LinkedHashMap<String, String> hashMap = HttpsUtils.getNewHashMap();
            hashMap.put("menuOrderId", param[0]);
            hashMap.put("indentId", param[1]);
            String veryfy = MD5Utils.getVerify(hashMap);
            hashMap.put("sign", veryfy);
            String string = HttpsUtils.postAsyn("?r=zhifuattr/indentdone", hashMap, context);
            return string;
        }

        @Override
        public void AfterTask(String string) {
            L.e(string);
            if (string.equals("")) {
                return;
            }
            BaseBean baseBean = JsonUtils.parseObject(context, string, BaseBean.class);
            if (baseBean != null) {
                paySuccexx();
            } else {
                L.e("数据为空");
            }
        }
    }

    /**
     * Sets the remark and number on DianDanSecondActivity's static fields, builds the receipt
     * strings and hands everything to DaYinUtils.daYin.
     */
    public void daYin(DoPayBean doPayBean) {
        DianDanSecondActivity.beizhuStr = doPayBean.getData().getRemark();
        DianDanSecondActivity.haopaiStr = doPayBean.getData().getHaopai();
        String zongjine = StringUtils.formatDecimal(dingDanXiangQingBeanSecond.getData().getAllMoney());
        String huiyuanyouhui = "";
        // Both branches produce the same discount text.
        if (vipIsLogin) {
            if (dingDanXiangQingBeanSecond.getData().getNoVipFont().isEmpty()) {
                huiyuanyouhui = huiYuanLoginBean.getData().getDiscount().getDiscount() + "折";
            } else {
                huiyuanyouhui = huiYuanLoginBean.getData().getDiscount().getDiscount() + "折";
            }
        }
        String yixuanyouhui = "";
        // For type 1 coupons limited to menu ids, the first word of the display name is used.
        // Otherwise it shows "满X打Y折" when offset_amount is 0, or "满X减Y" when it is not. Other
        // types show red_money for both numbers.
        if (selectYouHuiBean != null) {
            if (selectYouHuiBean.getYouhuitype() == 1) {//折扣
                if (selectYouHuiBean.getMenu_ids().length() > 0) {
                    yixuanyouhui = selectYouHuiBean.getCoupon_name_show().split(" ")[0];
                } else {
                    if (selectYouHuiBean.getOffset_amount() == 0) {
                        yixuanyouhui = "满" + StringUtils.formatDecimal(selectYouHuiBean.getCondition()) + "打" + StringUtils.formatDecimalTwo(selectYouHuiBean.getDiscount()) + "折";
                    } else {
                        yixuanyouhui = "满" + StringUtils.formatDecimal(selectYouHuiBean.getCondition()) + "减" + StringUtils.formatDecimal(selectYouHuiBean.getOffset_amount());
                    }
                }
            } else {
                yixuanyouhui = "满" + StringUtils.formatDecimal(selectYouHuiBean.getRed_money()) + "减" + StringUtils.formatDecimal(selectYouHuiBean.getRed_money());
            }
        }
        String fukuanjine = "";
        if (getIntent().getBooleanExtra("haveChange", false)) {
            fukuanjine = StringUtils.formatDecimal(changePrice);
        } else {
            if (vipIsLogin) {
                fukuanjine = StringUtils.formatDecimal(youhuihoudjiaqian);
            } else {
                fukuanjine = StringUtils.formatDecimal(dingDanXiangQingBeanSecond.getData().getAllMoney());
            }
        }
        String afterScore = "";
        ArrayList<String> ss = new ArrayList<>();
        for (ZuHePayBean.ZuHePayItemBean zuHePayItemBean : zuHePayBean.getZuHePayItemBeanList()) {
            // The score left is the member's score minus price / jiFenBiLv; for example, score
            // 500, price 2 and a rate of 0.1 give 480, and a trailing ".00" is removed.
            if (zuHePayItemBean.getId().equals(JIFEN)) {//积分
                afterScore = "" + StringUtils.formatDecimal(Double.parseDouble(huiYuanLoginBean.getData().getScore()) - Double.parseDouble(zuHePayItemBean.getPrice()) / BaseApplication.jiFenBiLv).replace(".00", "");
            }
            ss.add(zuHePayItemBean.getName() + ":" + StringUtils.formatDecimal(zuHePayItemBean.getPrice()));
        }
        Boolean isTakeOut = false;
        // Only the exact string "1" marks the order as takeout.
        if (doPayBean.getData().getIs_takeout().equals("1")) {
            isTakeOut = true;
        }
        DaYinUtils.daYin(this, dingDanXiangQingBeanSecond, zongjine, huiyuanyouhui, yixuanyouhui, payMoney
                , doPayBean.getData().getCode(), doPayBean.getData().getDoCode(), doPayBean.getData().getZhuohao(), ss
                , dazhehoudjiaqian, youhuihoudjiaqian, isTakeOut, doPayBean.getData().getGuestName(), doPayBean.getData().getAfter()
                , doPayBean.getData().getPeopleNum(), needZhenDan,huiYuanLoginBean,afterScore);
    }
}
