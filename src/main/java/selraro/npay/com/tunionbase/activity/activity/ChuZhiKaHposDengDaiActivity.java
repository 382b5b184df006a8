/*
 * Runs the wait screen for a stored-value card recharge paid through an HPOS terminal. initView
 * posts the recharge order through FirstAsync and stores the reply. Then either ZhiFuAsync pays at
 * once with a scanned code (the isHposBenJi extra), or SendTask asks the device over the shared
 * socket to scan, and a later socket barcode message starts ZhiFuAsync. Pay, query and reverse
 * replies end in getXml or getXmlCheXiao, which succeed, fail, query again or reverse. timer
 * bounds the wait before a pay reply and timer2 the wait after it, and cancelAll stops both before
 * a result screen opens.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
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
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.XmlTool;
import selraro.npay.com.tunionbase.mybaseapp.utils.socketListener;

public class ChuZhiKaHposDengDaiActivity extends BaseActivity {

    @BindView(R.id.price)
    TextView price;
    /**
     * Read from the intent in initView; its code and apikey go into every HPOS request.
     */
    PadLoginBean padLoginBean;
    /**
     * Order returned by FirstAsync, null until that reply arrives; quxiao, needCheXiao and the
     * first timeout test for null to know whether an order exists yet.
     */
    ChuZhiKaZhongZhiXiaDanBean chuZhiKaZhongZhiXiaDanBean;
    @BindView(R.id.anim_img)
    ImageView anim_img;
    /**
     * Fires 30 s after initView; timer2 is armed by ZhiFuAsync for 30 s after a pay reply.
     */
    Timer timer = new Timer();
    Timer timer2 = new Timer();
    /**
     * Cleared once a pay reply arrives, so the first timeout then does nothing.
     */
    boolean notZhiFu = true;
    /**
     * Formatted "chong" amount, sent as total_fee and over the socket.
     */
    String payMoney = "";

    @Override
    public int setLayout() {
        return R.layout.activity_shouqian_hpos_dengdai;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Back press cancels the same way as the left button, and the key is consumed so the
        // default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            quxiao();
            needCheXiao();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    private void quxiao() {
        // In isHposBenJi mode the screen finishes here, but the rest still runs. Without an order
        // it only shows a toast; with one, SendEndTask tells the device to stop scanning and
        // finishes the screen once sent.
        if (getIntent().getBooleanExtra("isHposBenJi", false))
            finish();
        if (chuZhiKaZhongZhiXiaDanBean == null)
            selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "数据获取中");
        else
            new SendEndTask().execute(chuZhiKaZhongZhiXiaDanBean.getData().getIndentId(), payMoney, padLoginBean.getData().getCode(), getIntent().getStringExtra("hposDevice"));
    }

    private void anim() {
        // 36000 degrees over 200 s is 180 degrees a second; with the linear interpolator and
        // infinite repeat the image spins at that steady speed.
        RotateAnimation animation = new RotateAnimation(0, 36000, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000 * 200);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        anim_img.setAnimation(animation);
    }

    @Override
    public void initView() {
        titletext.setText("HPOS支付");
        tv_left.setText("取消");
        tv_left.setCompoundDrawables(null, null, null, null);
        tv_left.setVisibility(View.VISIBLE);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quxiao();
                needCheXiao();
            }
        });
        padLoginBean = (PadLoginBean) getIntent().getSerializableExtra("padLoginBean");
        price.setText("¥" + StringUtils.formatDecimal(getIntent().getStringExtra("chong")));
        // Same formatting as the price label, so the shown and charged amounts agree.
        payMoney = StringUtils.formatDecimal(getIntent().getStringExtra("chong"));
        startPay();
        // Socket messages carry XML whose "data" entry holds JSON; only action "barcode" is acted
        // on.
        BaseApplication.socketUtilNew.setOnSocketListenerShouQian(new socketListener() {
            @Override
            public void connectionSuccess() {

            }

            @Override
            public void getXiaoXi9(String s) {
                L.e("getXiaoXi9--" + s);
            }

            @Override
            public void getXiaoXi4(String s) {
                L.e("getXiaoXi4--" + s);
                try {
                    HashMap<String, String> info = XmlTool.pull2xml(s);
                    String data = info.get("data");
                    SocketResultBean socketResultBean = JSON.parseObject(data, SocketResultBean.class);
                    if ("barcode".equals(socketResultBean.getAction())) {
                        // Type 4 only acknowledges the barcode message; payment starts from type
                        // 5.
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
                    HashMap<String, String> info = XmlTool.pull2xml(s);
                    String data = info.get("data");
                    SocketResultBean socketResultBean = JSON.parseObject(data, SocketResultBean.class);
                    if ("barcode".equals(socketResultBean.getAction())) {
                        // The device's scan result becomes the auth code for the pay request.
                        String socket_result = socketResultBean.getResult();
                        new ZhiFuAsync(ChuZhiKaHposDengDaiActivity.this).execute(padLoginBean.getData().getCode(), chuZhiKaZhongZhiXiaDanBean.getData().getIndentId(), getIntent().getStringExtra("hposDevice"), socket_result, payMoney, padLoginBean.getData().getApikey());

                    }
                } catch (Exception e) {
                    Log.e("baocuo", Log.getStackTraceString(e));
                }
            }
        });

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only acts if no pay reply came within 30 s; runOnUiThread moves the work
                        // off the Timer thread.
                        if (notZhiFu) {
                            quxiao();
                            needCheXiao();
                            //已下单时由撤销的回复报失败 (getXmlCheXiao)
                            if (chuZhiKaZhongZhiXiaDanBean == null)
                                payFaild();
                        }
                    }
                });
            }
        }, 1000 * 30);
        anim();
    }

    public void startPay() {
        new FirstAsync(this).execute();
    }

    @Override
    public void refreshAlways() {

    }

    @Override
    public void requestOnce() {

    }

    @Override
    public void setClick() {

    }

    @Override
    public void requestAlways() {

    }

    /**
     * Acts only when return_code is "1": status "1" succeeds, "3" reverses, "0" fails, and "2" or
     * any other status queries again. Any other return_code changes nothing, so the timers end the
     * wait. A missing trade_status makes the switch throw a NullPointerException, which lands in
     * the catch and also queries again.
     */
    private void getXml(String s) {
        L.e("HPOS——XML——" + s);
        try {
            HashMap<String, String> info = XmlTool.pull2xml(s);
            String return_code = info.get("return_code");
            String trade_status = info.get("trade_status");
            if ("1".equals(return_code)) {
                switch (trade_status) {
                    case "1":
                        paySuccess();
                        break;
                    case "3":
                        needCheXiao();
                        break;
                    case "2":
                        needChaXun();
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


    public void paySuccess() {
        // Timers are cancelled before the next screen opens, so no timeout can reverse a paid
        // order later; the raw "chong" extra, not payMoney, is passed on.
        new SendSuccessTask().execute();
        cancelAll();
        L.e("支付成功");
        Intent in = new Intent(this, ShouQianHposSuccessActivity.class);
        in.putExtra("payMoney", getIntent().getStringExtra("chong"));
        in.putExtra("isChuZhiKa", true);
        in.putExtra("shopId", getIntent().getStringExtra("shopId"));
        startActivity(in);
        finish();
    }

    private void needCheXiao() {
        L.e("支付撤销");
        // Without an order there is nothing to reverse; the reply goes to getXmlCheXiao, not
        // getXml.
        if (chuZhiKaZhongZhiXiaDanBean != null)
            new CheXiaoAsync(this).execute(padLoginBean.getData().getCode(), chuZhiKaZhongZhiXiaDanBean.getData().getIndentId(), getIntent().getStringExtra("hposDevice"), padLoginBean.getData().getApikey());

    }


    private void payFaild() {
        new SendFaildTask().execute();
        cancelAll();
        L.e("支付失败");
        Intent in = new Intent(this, ShouQianHposFailedActivity.class);
        in.putExtra("payMoney", getIntent().getStringExtra("chong"));
        in.putExtra("isChuZhiKa", true);
        startActivity(in);
        finish();
    }

    private void needChaXun() {
        L.e("支付查询");
        // ChaXunAsync waits 3 s before querying and its reply re-enters getXml, so status "2"
        // repeats the query about every 3 s plus request time.
        new ChaXunAsync(this).execute(padLoginBean.getData().getCode(), chuZhiKaZhongZhiXiaDanBean.getData().getIndentId(), getIntent().getStringExtra("hposDevice"), padLoginBean.getData().getApikey());

    }

    /**
     * Unlike getXml, status "1" counts as a failure here, and statuses without a case are ignored.
     */
    private void getXmlCheXiao(String s) {
        L.e("HPOS——XML——" + s);
        try {
            HashMap<String, String> info = XmlTool.pull2xml(s);
            String return_code = info.get("return_code");
            String trade_status = info.get("trade_status");
            if ("1".equals(return_code)) {
                switch (trade_status) {
                    case "1":
                        payFaild();
                        break;
                    case "3":
                        needCheXiao();
                        break;
                    case "2":
                        needChaXun();
                        break;
                    case "0":
                        payFaild();
                        break;
                }
            }
        } catch (Exception e) {
            needChaXun();
            L.e(Log.getStackTraceString(e));
        }
    }

    /**
     * Each cancel has its own try so that one failing still lets the other run.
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

    @Override
    protected void onDestroy() {
        // Stops both timers so their tasks do not run against a finished activity.
        super.onDestroy();
        cancelAll();
    }

    /**
     * Creates the recharge order on the server and hands it on to the payment step.
     */
    class FirstAsync extends BaseAsyncTask {

        public FirstAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("guestId", getIntent().getStringExtra("guestId"));
            httpArgs.put("shopId", getIntent().getStringExtra("shopId"));
            httpArgs.put("price", getIntent().getStringExtra("chong"));
            httpArgs.put("return", getIntent().getStringExtra("song"));
            // The sign is computed over guestId, shopId, price and return before it is added, so
            // it is not part of its own input.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=miniapps/rechargemoney", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String s) {
            L.e(s);
            // An empty reply is ignored; the first timeout then fails the payment, since no order
            // was stored.
            if (!s.equals("")) {
                chuZhiKaZhongZhiXiaDanBean = JsonUtils.parseObject(context, s, ChuZhiKaZhongZhiXiaDanBean.class);
                if (chuZhiKaZhongZhiXiaDanBean != null) {
                    // Local mode pays directly with terminal code "001" and the "erweima" extra as
                    // auth code; otherwise the device is asked to scan over the socket.
                    if (getIntent().getBooleanExtra("isHposBenJi", false))
                        new ZhiFuAsync(ChuZhiKaHposDengDaiActivity.this).execute(padLoginBean.getData().getCode(), chuZhiKaZhongZhiXiaDanBean.getData().getIndentId(), "001", getIntent().getStringExtra("erweima"), payMoney, padLoginBean.getData().getApikey());
                    else
                        new SendTask().execute(chuZhiKaZhongZhiXiaDanBean.getData().getIndentId(), payMoney, padLoginBean.getData().getCode(), getIntent().getStringExtra("hposDevice"));
                } else {
                    L.e("数据为空");
                }
            }

        }
    }

    class CheXiaoAsync extends BaseAsyncTask {

        /**
         * Parameter order: terminal code from the login, order id, device, apikey. The reply is
         * XML, so the JSON check and the dialog are off.
         */
        public CheXiaoAsync(Activity activity) {
            super(activity);
            this.dialogIsOpen = false;
            this.doNotCheckJson = true;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("action", "reverse");
            httpArgs.put("terminal_id", params[0]);
            httpArgs.put("menu_order_id", "0");
            httpArgs.put("indent_id", params[1]);
            httpArgs.put("terminal_code", params[2]);
            String result = HttpsUtils.postAsynXml("http://api.hpos.example/hpos.php", httpArgs, params[3]);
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
            this.dialogIsOpen = false;
            this.doNotCheckJson = true;
        }

        @Override
        public String doInTask(String[] params) {
//隔三秒
            try {
                Thread.sleep(3000);
            } catch (Exception e) {
            }
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("action", "query");
            httpArgs.put("terminal_id", params[0]);
            httpArgs.put("menu_order_id", "0");
            httpArgs.put("indent_id", params[1]);
            httpArgs.put("terminal_code", params[2]);
            String result = HttpsUtils.postAsynXml("http://api.hpos.example/hpos.php", httpArgs, params[3]);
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
     * Parameters: login code, order id, terminal code, auth code, amount, apikey; the last signs
     * the XML request.
     */
    class ZhiFuAsync extends BaseAsyncTask {

        public ZhiFuAsync(Activity activity) {
            super(activity);
            this.dialogIsOpen = false;
            this.doNotCheckJson = true;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("action", "pay");
            httpArgs.put("terminal_id", params[0]);
            httpArgs.put("menu_order_id", "0");
            httpArgs.put("indent_id", params[1]);
            httpArgs.put("terminal_code", params[2]);
            httpArgs.put("auth_code", params[3]);
            httpArgs.put("total_fee", params[4]);//给这个额度支付
            String result = HttpsUtils.postAsynXml("http://api.hpos.example/hpos.php", httpArgs, params[5]);
            return result;
        }

        @Override
        public void AfterTask(String s) {
            // Runs on any reply, even an empty one: the first timeout is disarmed and timer2 takes
            // over.
            notZhiFu = false;
            try {
                // Timer.schedule throws IllegalStateException if cancelAll already ran, so the try
                // lets getXml still run.
                timer2.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        quxiao();
                        needCheXiao();
                    }
                }, 1000 * 30);
            } catch (Exception e) {
            }
            getXml(s);
        }
    }

    /**
     * Socket sends run in the background; parameters are order id, amount, login code and device.
     */
    class SendTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            BaseApplication.socketUtilNew.sendStartErWeiMa2(params[0], params[1], params[2], params[3]);
            return "";
        }

        @Override
        protected void onPostExecute(String s) {

        }
    }

    class SendEndTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            BaseApplication.socketUtilNew.sendEndErWeiMa2(params[0], params[1], params[2], params[3]);
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            // The screen closes only after the end-scan message has been sent.
            finish();
        }
    }

    class SendSuccessTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            // The device id comes from the "hposDevice" extra, not from the task's parameters.
            BaseApplication.socketUtilNew.sendSuccess(getIntent().getStringExtra("hposDevice"));
            return "";
        }
    }

    class SendFaildTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            BaseApplication.socketUtilNew.sendFaild(getIntent().getStringExtra("hposDevice"));
            return "";
        }
    }
}
