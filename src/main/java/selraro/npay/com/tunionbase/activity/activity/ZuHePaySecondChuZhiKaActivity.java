/*
 * Runs a combined stored-value recharge: it places a recharge order on the server, splits it into
 * one sub-order per payment item, and takes the share of item id "2" through an HPOS gateway when
 * a device is given. FirstAsync leads to ZuHeFirstAsync, which starts either a device socket
 * session (SendTask) or a direct gateway pay (ZhiFuAsync). Gateway replies go through getXml,
 * which loops queries and reversals or ends in success or failure. On success each sub-order is
 * marked done, and once check() passes, ZuHeFourAsync closes the order and paySuccexx opens the
 * next screen.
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

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

import selraro.npay.com.tunionbase.activity.bean.ChuZhiKaZhongZhiXiaDanBean;
import selraro.npay.com.tunionbase.activity.bean.PadLoginBean;
import selraro.npay.com.tunionbase.activity.bean.SocketResultBean;
import selraro.npay.com.tunionbase.activity.bean.ZuHePayBean;
import selraro.npay.com.tunionbase.activity.bean.ZuHeSetIndentsBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;
import selraro.npay.com.tunionbase.mybaseapp.utils.XmlTool;
import selraro.npay.com.tunionbase.mybaseapp.utils.socketListener;
import selraro.npay.com.tunionbase.mybaseapp.views.OnceClickTextView;

public class ZuHePaySecondChuZhiKaActivity extends BaseActivity {

    @BindView(R.id.zhifuzhong_tv)
    TextView zhifuzhong_tv;
    @BindView(R.id.zuhe_tv)
    TextView zuhe_tv;
    @BindView(R.id.price)
    TextView price;

    @BindView(R.id.xianjingzhifu_btn)
    OnceClickTextView xianjingzhifu_btn;
    @BindView(R.id.anim_img)
    ImageView anim_img;

    /**
     * Whole recharge amount formatted with two decimals; it stays "0.00" until initView reads the
     * "chong" extra.
     */
    String payMoney = "0.00";

    /**
     * Arms the 30-second no-reply guard in initView; cancelAll stops it along with timer2.
     */
    Timer timer = new Timer();
    /**
     * Scheduled in ZhiFuAsync.AfterTask after a pay reply arrives. Its task ends the device
     * session and requests a reversal 30 s later unless cancelAll has run first.
     */
    Timer timer2 = new Timer();
    /**
     * Cleared by ZhiFuAsync.AfterTask, so the 30-second guard in initView does nothing once any
     * pay reply has come back.
     */
    boolean notZhiFu = true;
    /**
     * Payment split sent to setindents, built in initView as "id|cents|zacId|zacnum" per item,
     * with "||" between items.
     */
    String zhifu_attr = "";
    PadLoginBean padLoginBean;
    /**
     * Set only by paySuccess; it gates xianjingzhifu_btn when the split contains item id "2".
     */
    Boolean hopsPay = false;
    /**
     * Share paid through HPOS, taken from the item whose name contains "HPOS"; stays "0.00" if no
     * such item exists.
     */
    String hposPayMoney = "0.00";
    /**
     * Sub-order id of item "2", filled from the setindents reply; empty until then, which quxiao
     * checks before ending the device session.
     */
    String hposIndentId = "";
    /**
     * Recharge order returned by FirstAsync; its indent id is reused by ZuHeFirstAsync and
     * ZuHeFourAsync.
     */
    ChuZhiKaZhongZhiXiaDanBean chuZhiKaZhongZhiXiaDanBean;

    /**
     * Marks every sub-order as done on the server, one ZuHeThirdAsync per item. It refuses with a
     * toast while item "2" is present and hopsPay is still false. The break exits the scan at the
     * first "2" item once HPOS has succeeded. Each request uses the newIndent that ZuHeFirstAsync
     * assigned, so this must run after the setindents reply.
     */
    void xianjingzhifu_btn() {
        for (int i = 0; i < zuHePayBean.getZuHePayItemBeanList().size(); i++) {
            if (zuHePayBean.getZuHePayItemBeanList().get(i).getId().equals("2")) {
                if (hopsPay) {
                    break;
                } else {
                    T.showShort(context, "HPOS未支付成功,请重试");
                    return;
                }
            }
        }
        // Requests run in parallel; each ZuHeThirdAsync sets its own item's finish flag, and the
        // last one to find every flag set triggers ZuHeFourAsync.
        for (int i = 0; i < zuHePayBean.getZuHePayItemBeanList().size(); i++) {
            new ZuHeThirdAsync(ZuHePaySecondChuZhiKaActivity.this, zuHePayBean.getZuHePayItemBeanList().get(i)).execute(zuHePayBean.getZuHePayItemBeanList().get(i).getId(), zuHePayBean.getZuHePayItemBeanList().get(i).getNewIndent());
        }
    }

    FlushReceiver flushReceiver;

    @Override
    public int setLayout() {
        return R.layout.activity_zuhepay_second;
    }

    /**
     * Back is consumed and treated like the cancel button: it ends the device session and asks the
     * gateway to reverse the HPOS payment.
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            quxiao();
            needCheXiao();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Local-device mode finishes at once but still falls through to the device check below. With a
     * remote device, the socket end message is sent first and SendEndTask finishes the screen when
     * it completes. If the sub-order id has not arrived yet, only a toast is shown and the screen
     * stays open.
     */
    private void quxiao() {
        if (getIntent().getBooleanExtra("isHposBenJi", false)) {
            finish();
        }
        if (!getIntent().getStringExtra("hposDevice").equals("")) {
            if (!"".equals(hposIndentId)) {
                new SendEndTask().execute(hposIndentId, payMoney, padLoginBean.getData().getCode(), getIntent().getStringExtra("hposDevice"));
            } else {
                T.showShort(context, "数据获取中");
            }
        } else {
            finish();
        }
    }

    /**
     * 36000 degrees over 200000 ms is 100 turns in 200 s, one turn every 2 s, repeated without end
     * at constant speed.
     */
    private void anim() {
        RotateAnimation animation = new RotateAnimation(0f, 36000f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200000);//设置动画持续时间
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());//不停顿
        anim_img.setAnimation(animation);
    }

    @Override
    public void initView() {
        // The once-click view keeps a repeated tap from starting a second set of subindentdone
        // requests.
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
        // Registered before any request starts, so a "flush" broadcast can close the screen at any
        // point; onDestroy unregisters it.
        registerReceiver();
        // With a device, the customer pays on the device, so the manual confirm button is hidden
        // and paySuccess drives completion instead.
        if (!getIntent().getStringExtra("hposDevice").equals("")) {
            xianjingzhifu_btn.setVisibility(View.GONE);
        }
        padLoginBean = (PadLoginBean) getIntent().getSerializableExtra("padLoginBean");
        zuHePayBean = (ZuHePayBean) getIntent().getSerializableExtra("zuHePayBean");
        StringBuilder stringBuilder = new StringBuilder();
        // Builds the display line and zhifu_attr in one pass. Example: items (1, "Cash", 10) and
        // (2, "HPOS", 12.5) give "Cash:10.00 | HPOS:12.50", and zhifu_attr
        // "1|1000|zacId|zacnum||2|1250|zacId|zacnum". Amounts are sent in cents with the dot
        // removed.
        for (ZuHePayBean.ZuHePayItemBean zuHePayItemBean : zuHePayBean.getZuHePayItemBeanList()) {
            if (zuHePayItemBean.getName().indexOf("HPOS") != -1) {
                hposPayMoney = StringUtils.formatDecimal(zuHePayItemBean.getPrice());
            }
            // An empty builder marks the first item, which gets no separator in either string.
            if (stringBuilder.toString().isEmpty()) {
                stringBuilder.append(zuHePayItemBean.getName() + ":" + StringUtils.formatDecimal(zuHePayItemBean.getPrice()));
                zhifu_attr = zuHePayItemBean.getId() + "|" + StringUtils.formatDecimal(zuHePayItemBean.getPrice()).replace(".", "") + "|" + zuHePayItemBean.getZacId() + "|" + zuHePayItemBean.getZacnum();
            } else {
                stringBuilder.append(" | " + zuHePayItemBean.getName() + ":" + StringUtils.formatDecimal(zuHePayItemBean.getPrice()));
                zhifu_attr += "||" + zuHePayItemBean.getId() + "|" + StringUtils.formatDecimal(zuHePayItemBean.getPrice()).replace(".", "") + "|" + zuHePayItemBean.getZacId() + "|" + zuHePayItemBean.getZacnum();

            }
        }
        zuhe_tv.setText(stringBuilder.toString());
        price.setText("¥" + StringUtils.formatDecimal(getIntent().getStringExtra("chong")));
        // payMoney is the whole recharge amount. It is used for the device end message, while
        // hposPayMoney is used for the device start and for the payments.
        payMoney = StringUtils.formatDecimal(getIntent().getStringExtra("chong"));
        // Started before the socket listener is set. A barcode reply can only be used after
        // hposIndentId is known, which happens later in ZuHeFirstAsync.
        startPay();
        BaseApplication.socketUtilNew.setOnSocketListenerShouQian(new socketListener() {
            @Override
            public void connectionSuccess() {

            }

            // Answers a barcode message with gotXiaoXi; any parse failure is only logged.
            @Override
            public void getXiaoXi4(String xml) {
                L.e("getXiaoXi4--" + xml);
                try {
                    HashMap<String, String> data = XmlTool.pull2xml(xml);
                    String message = data.get("data");
                    SocketResultBean socketResultBean = JSON.parseObject(message, SocketResultBean.class);
                    if ("barcode".equals(socketResultBean.getAction())) {
                        BaseApplication.socketUtilNew.gotXiaoXi();
                    }
                } catch (Exception e) {
                    L.e(Log.getStackTraceString(e));
                }
            }

            @Override
            public void getXiaoXi5(String xml) {
                L.e("getXiaoXi5--" + xml);
                //付款确认，收款机扫描收款码后，通知ipad上ws确定
                try {
                    HashMap<String, String> data = XmlTool.pull2xml(xml);
                    String message = data.get("data");
                    SocketResultBean socketResultBean = JSON.parseObject(message, SocketResultBean.class);
                    // The device's scan result becomes the auth code of the gateway pay request,
                    // charged for hposPayMoney against hposIndentId.
                    if ("barcode".equals(socketResultBean.getAction())) {
                        String socket_result = socketResultBean.getResult();
                        new ZhiFuAsync(ZuHePaySecondChuZhiKaActivity.this).execute(padLoginBean.getData().getCode(), hposIndentId, getIntent().getStringExtra("hposDevice"), socket_result, hposPayMoney, padLoginBean.getData().getApikey());
                    }
                } catch (Exception e) {
                    Log.e("baocuo", Log.getStackTraceString(e));
                }
            }

            @Override
            public void getXiaoXi9(String xml) {
                L.e("getXiaoXi9--" + xml);
            }
        });
        // With a device, if no pay reply comes within 30 s, the device session is ended, the
        // payment reversed and failure reported. The Timer posts this to the UI thread.
        if (!getIntent().getStringExtra("hposDevice").equals("")) {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Acts only if no pay reply came in 30 s; otherwise ZhiFuAsync has
                            // already armed timer2 for the later stage.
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
            // Without a device nothing is in progress on a terminal, so the spinner and status
            // text are hidden and the cashier confirms with the button.
            anim_img.setVisibility(View.INVISIBLE);
            zhifuzhong_tv.setVisibility(View.INVISIBLE);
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

    /**
     * First step of the chain; each later request is started from the AfterTask of the one before
     * it.
     */
    public void startPay() {//正式--组合支付。第一步提交服务器
        new FirstAsync(ZuHePaySecondChuZhiKaActivity.this).execute();
    }

    @Override
    public void requestAlways() {

    }

    ZuHePayBean zuHePayBean;

    /**
     * Hands control to ChuZhiKaChongZhiActivity with needFinish set and the same shopId. It does
     * not finish this screen itself; a "flush" broadcast is what closes it here.
     */
    public void paySuccexx() {
        Intent in = new Intent(context, ChuZhiKaChongZhiActivity.class);
        in.putExtra("needFinish", true);
        in.putExtra("shopId", getIntent().getStringExtra("shopId"));
        startActivity(in);
    }

    /**
     * Closes this screen on the local "flush" broadcast.
     */
    class FlushReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    /**
     * Splits the recharge order into sub-orders for zhifu_attr. The reply's comma-separated
     * indents are matched to items by position, so the server must return them in the order the
     * items were listed. Example: "A,B" gives the first item A and the second B. Each finish flag
     * is reset so check() waits for every subindentdone reply.
     */
    class ZuHeFirstAsync extends BaseAsyncTask {
        public ZuHeFirstAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String... strings) {
            LinkedHashMap<String, String> values = HttpsUtils.getNewHashMap();
            values.put("menuOrderId", strings[0]);
            values.put("indentId", strings[1]);
            values.put("zhifu_attr", strings[2]);
            // The sign is computed from the parameters before "sign" itself is added; the
            // LinkedHashMap keeps the insertion order.
            String sign = MD5Utils.getVerify(values);
            values.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=zhifuattr/setindents", values, context);
            return result;
        }

        @Override
        public void AfterTask(String s) {
            L.e(s);
            // An empty reply ends the chain silently; nothing further is started.
            if (!s.equals("")) {
                ZuHeSetIndentsBean zuHeSetIndentsBean = JsonUtils.parseObject(context, s, ZuHeSetIndentsBean.class);
                if (zuHeSetIndentsBean != null) {
                    String[] strs = zuHeSetIndentsBean.getData().getIndents().split(",");
                    for (int i = 0; i < strs.length; i++) {
                        zuHePayBean.getZuHePayItemBeanList().get(i).setNewIndent(strs[i]);
                        zuHePayBean.getZuHePayItemBeanList().get(i).setFinish(false);
                        // Only item "2" in device mode starts a gateway payment; other items wait
                        // for xianjingzhifu_btn.
                        if (zuHePayBean.getZuHePayItemBeanList().get(i).getId().equals("2") && !getIntent().getStringExtra("hposDevice").equals("")) {
                            hposIndentId = strs[i];
                            // Local-device mode skips the socket session and pays at once with
                            // terminal code "001" and the scanned code passed in the "erweima"
                            // extra.
                            if (getIntent().getBooleanExtra("isHposBenJi", false)) {
                                new ZhiFuAsync(ZuHePaySecondChuZhiKaActivity.this).execute(padLoginBean.getData().getCode(), hposIndentId, "001", getIntent().getStringExtra("erweima"), hposPayMoney, padLoginBean.getData().getApikey());
                            } else {
                                // Remote device: the socket start message tells the device which
                                // sub-order and amount to collect. The pay request follows from
                                // getXiaoXi5 once the device reports the scan.
                                new SendTask().execute(hposIndentId, hposPayMoney, padLoginBean.getData().getCode(), getIntent().getStringExtra("hposDevice"));
                            }
                        }
                    }
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    class ZuHeSecondAsync extends BaseAsyncTask {
        public ZuHeSecondAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String... strings) {
            LinkedHashMap<String, String> values = HttpsUtils.getNewHashMap();
            values.put("menuOrderId", strings[0]);
            values.put("indentId", strings[1]);
            String sign = MD5Utils.getVerify(values);
            values.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=zhifuattr/getindents", values, context);
            return result;
        }

        @Override
        public void AfterTask(String s) {
            L.e(s);
            if (!s.equals("")) {
                BaseBean baseBean = JsonUtils.parseObject(context, s, BaseBean.class);
                if (baseBean == null) {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Reports one sub-order as done and keeps a reference to its item, so the reply can set that
     * item's finish flag.
     */
    class ZuHeThirdAsync extends BaseAsyncTask {
        ZuHePayBean.ZuHePayItemBean zuHePayItemBean;

        public ZuHeThirdAsync(Activity activity, ZuHePayBean.ZuHePayItemBean zuHePayItemBean) {
            super(activity);
            this.zuHePayItemBean = zuHePayItemBean;
        }

        @Override
        public String doInTask(String... strings) {
            LinkedHashMap<String, String> values = HttpsUtils.getNewHashMap();
            values.put("zhifuAttr", strings[0]);
            values.put("subIndentId", strings[1]);
            String sign = MD5Utils.getVerify(values);
            values.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=zhifuattr/subindentdone", values, context);
            return result;
        }

        @Override
        public void AfterTask(String s) {
            L.e(s);
            L.e("subindentdone---" + zuHePayItemBean.getNewIndent());
            if (!s.equals("")) {
                BaseBean baseBean = JsonUtils.parseObject(context, s, BaseBean.class);
                if (baseBean != null) {
                    zuHePayItemBean.setFinish(true);
                    // Only the reply that completes the set sees check() pass. With three items,
                    // the first two replies find an unfinished flag and stop; the third starts
                    // ZuHeFourAsync.
                    if (check()) {
                        new ZuHeFourAsync(ZuHePaySecondChuZhiKaActivity.this).execute("", chuZhiKaZhongZhiXiaDanBean.getData().getIndentId());
                    }
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Closes the whole recharge order with an empty menuOrderId; a parsed reply leads to
     * paySuccexx.
     */
    class ZuHeFourAsync extends BaseAsyncTask {
        public ZuHeFourAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String... strings) {
            LinkedHashMap<String, String> values = HttpsUtils.getNewHashMap();
            values.put("menuOrderId", strings[0]);
            values.put("indentId", strings[1]);
            String sign = MD5Utils.getVerify(values);
            values.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=zhifuattr/indentdone", values, context);
            return result;
        }

        @Override
        public void AfterTask(String s) {
            L.e(s);
            if (!s.equals("")) {
                BaseBean baseBean = JsonUtils.parseObject(context, s, BaseBean.class);
                if (baseBean != null) {
                    paySuccexx();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Asks the gateway to reverse the HPOS sub-order; CheXiaoAsync sends the reply to
     * getXmlCheXiao.
     */
    private void needCheXiao() {
        L.e("支付撤销");
        new CheXiaoAsync(ZuHePaySecondChuZhiKaActivity.this).execute(padLoginBean.getData().getCode(), hposIndentId, getIntent().getStringExtra("hposDevice"), padLoginBean.getData().getApikey());
    }

    /**
     * Queries the gateway after a 3 s pause in ChaXunAsync; the reply goes back through getXml, so
     * this loops while the status stays pending.
     */
    private void needChaXun() {
        L.e("支付查询");
        new ChaXunAsync(ZuHePaySecondChuZhiKaActivity.this).execute(padLoginBean.getData().getCode(), hposIndentId, getIntent().getStringExtra("hposDevice"), padLoginBean.getData().getApikey());
    }

    /**
     * Tells the device the payment failed, then stops both timers and shows the failure.
     * runOnUiThread runs at once when already on the UI thread and posts otherwise.
     */
    private void payFaild() {
        new SendFaildTask().execute();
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
     * Tells the device the payment succeeded and stops both timers so no late reversal runs. If
     * item "2" is present it sets hopsPay and starts the subindentdone requests.
     */
    public void paySuccess() {
        new SendSuccessTask().execute();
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
    }

    /**
     * After cancel, a Timer rejects further schedule calls with IllegalStateException; the try
     * around timer2.schedule in ZhiFuAsync absorbs that.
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
     * Sends the gateway pay request: terminal id, sub-order id, device code, auth code, amount,
     * and the API key as the last argument. The XML reply is read by getXml.
     */
    class ZhiFuAsync extends BaseAsyncTask {
        public ZhiFuAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
            doNotCheckJson = true;
        }

        @Override
        public String doInTask(String... strings) {
            LinkedHashMap<String, String> values = HttpsUtils.getNewHashMap();
            values.put("action", "pay");
            values.put("terminal_id", strings[0]);
            values.put("menu_order_id", "0");
            values.put("indent_id", strings[1]);
            values.put("terminal_code", strings[2]);
            values.put("auth_code", strings[3]);
            values.put("total_fee", strings[4]);
            String result = HttpsUtils.postAsynXml("https://as.hpos-gateway.example/hpos.php", values, strings[5]);
            return result;
        }

        @Override
        public void AfterTask(String s) {
            L.e(s);
            // Any reply, even an empty one, counts as an answer and disarms the first 30-second
            // guard.
            notZhiFu = false;
            try {
                timer2.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the Timer's own thread, 30 s after the pay reply, unless
                        // paySuccess or payFaild cancel it first.
                        quxiao();
                        needCheXiao();
                    }
                }, 30000);
            } catch (Exception e) {

            }
            getXml(s);
        }
    }

    /**
     * Sends a gateway reversal for the HPOS sub-order; empty replies are ignored.
     */
    class CheXiaoAsync extends BaseAsyncTask {
        public CheXiaoAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
            doNotCheckJson = true;
        }

        @Override
        public String doInTask(String... strings) {
            LinkedHashMap<String, String> values = HttpsUtils.getNewHashMap();
            values.put("action", "reverse");
            values.put("terminal_id", strings[0]);
            values.put("menu_order_id", "0");
            values.put("indent_id", strings[1]);
            values.put("terminal_code", strings[2]);
            String result = HttpsUtils.postAsynXml("https://as.hpos-gateway.example/hpos.php", values, strings[3]);
            return result;
        }

        @Override
        public void AfterTask(String s) {
            L.e(s);
            if (!s.equals("")) {
                getXmlCheXiao(s);
            }
        }
    }

    class ChaXunAsync extends BaseAsyncTask {
        public ChaXunAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
            doNotCheckJson = true;
        }

        /**
         * The 3 s sleep runs on the background thread and spaces out repeated queries; an
         * interrupt just skips the wait.
         */
        @Override
        public String doInTask(String... strings) {
            try {
                Thread.sleep(3000);
            } catch (Exception e) {

            }
            LinkedHashMap<String, String> values = HttpsUtils.getNewHashMap();
            values.put("action", "query");
            values.put("terminal_id", strings[0]);
            values.put("menu_order_id", "0");
            values.put("indent_id", strings[1]);
            values.put("terminal_code", strings[2]);
            String result = HttpsUtils.postAsynXml("https://as.hpos-gateway.example/hpos.php", values, strings[3]);
            return result;
        }

        @Override
        public void AfterTask(String s) {
            L.e(s);
            if (!s.equals("")) {
                getXml(s);
            }
        }
    }

    /**
     * Maps the gateway's trade_status to the next step when return_code is "1": 1 success, 0
     * failure, 3 reversal, and 2 or any other value another query. Other return codes do nothing.
     * A missing trade_status makes the switch throw NullPointerException, which the catch turns
     * into another query.
     */
    private void getXml(String xml) {
        L.e("HPOS——XML——" + xml);
        try {
            HashMap<String, String> hashMap = XmlTool.pull2xml(xml);
            String return_code = hashMap.get("return_code");
            String trade_status = hashMap.get("trade_status");
            if ("1".equals(return_code)) {
                switch (trade_status) {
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
                }
            }
        } catch (Exception e) {
            needChaXun();
            L.e(Log.getStackTraceString(e));
        }
    }

    /**
     * Interprets a reversal reply. Status 1 or 0 ends as failure, 3 repeats the reversal, 2
     * queries, and other values do nothing. The query reply is handled by getXml, where status 1
     * counts as success.
     */
    private void getXmlCheXiao(String xml) {
        L.e("HPOS——XML——" + xml);
        try {
            HashMap<String, String> hashMap = XmlTool.pull2xml(xml);
            String return_code = hashMap.get("return_code");
            String trade_status = hashMap.get("trade_status");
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
                }
            }
        } catch (Exception e) {
            needChaXun();
            L.e(Log.getStackTraceString(e));
        }
    }

    /**
     * Stops pending timers so their tasks cannot run against a destroyed screen, then drops the
     * broadcast receiver.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelAll();
        unRegisterReceiver();
    }


    private void registerReceiver() {
        flushReceiver = new FlushReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(flushReceiver, new IntentFilter("flush"));
    }

    /**
     * The catch covers an unregister when registerReceiver never ran.
     */
    private void unRegisterReceiver() {
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(flushReceiver);
        } catch (Exception e) {

        }
    }

    /**
     * True only when every item's finish flag is set; an empty list also gives true.
     */
    private Boolean check() {
        Boolean isFinish = true;

        for (int i = 0; i < zuHePayBean.getZuHePayItemBeanList().size(); i++) {
            if (!zuHePayBean.getZuHePayItemBeanList().get(i).getFinish()) {
                isFinish = false;
                break;
            }
        }
        return isFinish;
    }


    /**
     * Places the recharge order from the "guestId", "shopId", "chong" and "song" extras. On a
     * parsed reply it starts the split.
     */
    class FirstAsync extends BaseAsyncTask {
        public FirstAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String... strings) {
            LinkedHashMap<String, String> values = HttpsUtils.getNewHashMap();
            values.put("guestId", getIntent().getStringExtra("guestId"));
            values.put("shopId", getIntent().getStringExtra("shopId"));
            values.put("price", getIntent().getStringExtra("chong"));
            values.put("return", getIntent().getStringExtra("song"));
            String sign = MD5Utils.getVerify(values);
            values.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=miniapps/rechargemoney", values, context);
            return result;
        }

        @Override
        public void AfterTask(String s) {
            L.e(s);
            if (!s.equals("")) {
                chuZhiKaZhongZhiXiaDanBean = JsonUtils.parseObject(context, s, ChuZhiKaZhongZhiXiaDanBean.class);
                if (chuZhiKaZhongZhiXiaDanBean != null) {
                    new ZuHeFirstAsync(ZuHePaySecondChuZhiKaActivity.this).execute("", chuZhiKaZhongZhiXiaDanBean.getData().getIndentId(), zhifu_attr);
                } else {
                    // An unparsable reply also calls paySuccexx and skips the split and HPOS
                    // payment.
                    L.e("数据为空");
                    paySuccexx();
                }
            }
        }
    }

    /**
     * Socket sends run off the UI thread; SendTask starts the device session for the sub-order and
     * amount.
     */
    class SendTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            BaseApplication.socketUtilNew.sendStartErWeiMa2(strings[0], strings[1], strings[2], strings[3]);
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
        }
    }

    /**
     * Ends the device session with the full recharge amount and finishes the screen once the send
     * returns.
     */
    class SendEndTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            BaseApplication.socketUtilNew.sendEndErWeiMa2(strings[0], strings[1], strings[2], strings[3]);
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            finish();
        }
    }

    /**
     * Reports success to the device named in the "hposDevice" extra.
     */
    class SendSuccessTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            BaseApplication.socketUtilNew.sendSuccess(getIntent().getStringExtra("hposDevice"));
            return "";
        }
    }

    /**
     * Reports failure to the device named in the "hposDevice" extra.
     */
    class SendFaildTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            BaseApplication.socketUtilNew.sendFaild(getIntent().getStringExtra("hposDevice"));
            return "";
        }
    }
}
