/*
 * Runs the wait screen for a payment taken on an HPOS terminal, from posting the order to opening
 * the success or failure screen. initView picks the amount from the intent extras and starts
 * FirstAsync, which posts the order to DoPay. When DoPay answers, either ZhiFuAsync pays at once
 * with a code from the intent, or SendTask asks the device to scan, and a barcode socket message
 * then starts ZhiFuAsync. getXml reads each pay or query answer and goes on to paySuccess, a query
 * (ChaXunAsync), a reverse (CheXiaoAsync) or payFaild, while two 30-second Timers bound the wait.
 * socket_menu_order_id gates every query and reverse, notZhiFu gates the first timeout, and
 * cancelAll must run before leaving so that neither Timer fires later.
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
import selraro.npay.com.tunionbase.activity.bean.HuiYuanLoginBean;
import selraro.npay.com.tunionbase.activity.bean.PadLoginBean;
import selraro.npay.com.tunionbase.activity.bean.SocketResultBean;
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
import selraro.npay.com.tunionbase.mybaseapp.utils.T;
import selraro.npay.com.tunionbase.mybaseapp.utils.XmlTool;
import selraro.npay.com.tunionbase.mybaseapp.utils.socketListener;

public class ShouQianHposDengDaiActivity extends BaseActivity {
    HuiYuanLoginBean huiYuanLoginBean;
    DingDanXiangQingBeanSecond dingDanXiangQingBeanSecond;
    /**
     * -1 in either field means that price is not used, and both initView and FirstAsync then fall
     * through to the next source. A missing extra reads as 0, not -1, so 0 counts as a real price.
     */
    double dazhehoudjiaqian,youhuihoudjiaqian;
    DoPayBean doPayBean;
    YouHuiBean selectYouHuiBean = null;
    boolean vipIsLogin = false;
    PadLoginBean padLoginBean;
    /**
     * The amount shown on screen, sent as total_fee, and handed to the result screens and the
     * receipt. initView sets it once and nothing changes it afterwards.
     */
    String payMoney="0.00";
    double changePrice;
    /**
     * timer bounds the wait for the first pay answer, and timer2 is armed after each pay answer. A
     * Timer that cancelAll has cancelled cannot be scheduled again.
     */
    Timer timer=new Timer();
    Timer timer2=new Timer();
    /**
     * Stays true until a pay answer arrives in ZhiFuAsync.AfterTask, and the 30-second timeout
     * acts only while it is true.
     */
    boolean notZhiFu=true;
    public Boolean needZhenDan = false;
    FlushReceiver flushReceiver;
    @BindView(R.id.anim_img)
    ImageView anim_img;
    @BindView(R.id.price)
    TextView price;
    /**
     * Set from the socket barcode message, or from the DoPay answer in local mode. While it is
     * null no pay has gone out, so needChaXun and needCheXiao do nothing.
     */
    String socket_menu_order_id;

    @Override
    public int setLayout() {
        return R.layout.activity_shouqian_hpos_dengdai;
    }

    /**
     * Back is taken over so that leaving always tries to cancel on the device and reverse the
     * payment. Returning true consumes the key, so the default back handling never closes the
     * screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        //重新定义按键事件
        if(keyCode==KeyEvent.KEYCODE_BACK && event.getAction()==KeyEvent.ACTION_DOWN)
        {
            quxiao();
            needCheXiao();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * In local mode the screen closes at once, but the code below still runs. If DoPay has not
     * answered yet there is nothing to end on the device, so only a toast shows. Otherwise
     * SendEndTask sends the end message with the same four values SendTask sent, and finishes once
     * it is done.
     */
    private void quxiao() {
        if(getIntent().getBooleanExtra("isHposBenJi",false)){
            finish();
        }
        if(doPayBean==null){
           T.showShort(context,"数据获取中");
        }else {
            new SendEndTask().execute(doPayBean.getData().getMenuOrderId(), payMoney, padLoginBean.getData().getCode(), getIntent().getStringExtra("hposDevice"));
        }
    }
    /**
     * 36000 degrees over 200 s is 180 degrees per second. Linear keeps the speed even, and repeat
     * INFINITE spins until the view goes away.
     */
    private void anim() {
        // Pivots 0.5 RELATIVE_TO_SELF on both axes put the centre of rotation at the middle of the
        // image.
        RotateAnimation rotateAnimation =new RotateAnimation(0, 3600*10,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000*200);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        anim_img.setAnimation(rotateAnimation);
    }

    @Override
    public void initView() {
        // Replaces the left title button with a plain "取消" text that runs the same cancel and
        // reverse as the back key.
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
        // Registered before any request starts, so a "flush" broadcast can close the screen at any
        // point. onDestroy unregisters it.
        registerReceiver();
        huiYuanLoginBean = (HuiYuanLoginBean) getIntent().getSerializableExtra("huiYuanLoginBean");
        selectYouHuiBean = (YouHuiBean) getIntent().getSerializableExtra("selectYouHuiBean");
        dingDanXiangQingBeanSecond = (DingDanXiangQingBeanSecond) getIntent().getSerializableExtra("dingDanXiangQingBeanSecond");
        dazhehoudjiaqian = getIntent().getDoubleExtra("dazhehoudjiaqian", 0);
        youhuihoudjiaqian = getIntent().getDoubleExtra("youhuihoudjiaqian", 0);
        vipIsLogin = getIntent().getBooleanExtra("vipIsLogin", false);
        padLoginBean = (PadLoginBean) getIntent().getSerializableExtra("padLoginBean");
        changePrice=getIntent().getDoubleExtra("changePrice",0);
        // Precedence is a changed price, then the coupon price, then the discount price, then the
        // order total. For example, haveChange false, youhuihoudjiaqian -1 and dazhehoudjiaqian
        // 45.5 gives payMoney from 45.5.
        if(getIntent().getBooleanExtra("haveChange",false)){
            payMoney=StringUtils.formatDecimal(""+changePrice);
        }else if(youhuihoudjiaqian != -1){
            payMoney=StringUtils.formatDecimal(""+youhuihoudjiaqian);
        }else if(dazhehoudjiaqian != -1){
            payMoney=StringUtils.formatDecimal(""+dazhehoudjiaqian);
        }else {
            payMoney=StringUtils.formatDecimal(""+dingDanXiangQingBeanSecond.getData().getAllMoney());
        }
        // Drops the fraction after the choice above: 45.80 becomes Math.floor 45.0 before
        // formatting. FirstAsync sends molin 1 in this case.
        if(getIntent().getBooleanExtra("isMoLingSecond",false)){
            payMoney=StringUtils.formatDecimal(Math.floor(Double.parseDouble(payMoney)));
        }
        price.setText("¥"+payMoney);
        startPay();
        // Both message handlers read the XML into a map, parse its "data" entry as JSON into
        // SocketResultBean, and act only on action "barcode". A parse error is only logged, so a
        // malformed message leaves the screen waiting for the timeout.
        BaseApplication.socketUtilNew.setOnSocketListenerShouQian(new socketListener() {
            @Override
            public void connectionSuccess() {

            }

            @Override
            public void getXiaoXi4(String xml) {
                L.e("getXiaoXi4--"+xml);
                try {
                    HashMap<String, String> info = XmlTool.pull2xml(xml);
                    String data = info.get("data");
                    SocketResultBean socketResultBean = JSON.parseObject(data, SocketResultBean.class);
                    String action = socketResultBean.getAction();
                    if ("barcode".equals(action)) {
                            // Called on a barcode message 4, with nothing else done here, so the
                            // scan is only passed to the device and no payment starts from this
                            // message.
                            BaseApplication.socketUtilNew.gotXiaoXi();
                    }
                }catch (Exception e){
                    L.e(Log.getStackTraceString(e));
                }
            }

            @Override
            public void getXiaoXi5(String xml) {
                L.e("getXiaoXi5--" + xml);
                try {
                    HashMap<String, String> info = XmlTool.pull2xml(xml);
                    String data = info.get("data");
                    SocketResultBean socketResultBean = JSON.parseObject(data, SocketResultBean.class);
                    String action = socketResultBean.getAction();
                    if ("barcode".equals(action)) {
                        // The order id is taken from the socket message rather than from
                        // doPayBean. The later query and reverse calls use this id.
                        socket_menu_order_id=socketResultBean.getMenu_order_id();
                        String ErWeiMa = socketResultBean.getResult();
                        // Argument order is terminal_id (pad code), menu_order_id, terminal_code
                        // (a fresh unique id), auth_code (the scanned code), total_fee, then the
                        // apikey that ZhiFuAsync passes to postAsynXml.
                        new ZhiFuAsync(ShouQianHposDengDaiActivity.this).execute(padLoginBean.getData().getCode(), socket_menu_order_id, "" + StringUtils.getUniId(), ErWeiMa, payMoney, padLoginBean.getData().getApikey());
                    }

                } catch (Exception e) {
                    Log.e("baocuo",Log.getStackTraceString(e));
                }
            }

            @Override
            public void getXiaoXi9(String xml) {
                L.e("getXiaoXi9--"+xml);

            }
        });
        // After 30 s the Timer posts this to the UI thread. If no pay response has come yet, it
        // cancels on the device and reverses if an order id is known, and the reverse answer then
        // shows failure. With no order id to reverse it shows failure at once.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // socket_menu_order_id null here means no pay was sent. needCheXiao then
                        // does nothing, so payFaild is called directly to leave the screen.
                        if(notZhiFu){
                            quxiao();
                            needCheXiao();
                            if(socket_menu_order_id==null)
                                payFaild();
                        }
                    }
                });
            }
        },30000);
        anim();
    }
    public void startPay(){
        // Only the first entry of getOldData supplies the order id posted to DoPay.
        new FirstAsync(ShouQianHposDengDaiActivity.this).execute(dingDanXiangQingBeanSecond.getData().getOldData().get(0).getMenuOrderId());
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
     * Used when the DoPay reply does not parse. It opens MyActivity without finishing this screen
     * or cancelling the timers.
     */
    public void paySuccexx() {
        Intent in =new Intent(context, MyActivity.class);
        startActivity(in);
    }

    /**
     * Writes the start message to the device socket off the UI thread. The arguments are order id,
     * amount, pad code and device id.
     */
    class SendTask extends AsyncTask<String,String,String> {

        @Override
        protected String doInBackground(String... args) {
            BaseApplication.socketUtilNew.sendStartErWeiMa(args[0],args[1],args[2],args[3]);
            return "";
        }

        @Override
        protected void onPostExecute(String xml) {
        }
    }
    /**
     * Sends the end message off the UI thread, and onPostExecute closes the screen on the UI
     * thread once the send returns.
     */
    class SendEndTask extends AsyncTask<String,String,String> {

        @Override
        protected String doInBackground(String... args) {
            BaseApplication.socketUtilNew.sendEndErWeiMa(args[0],args[1],args[2],args[3]);
            return "";
        }

        @Override
        protected void onPostExecute(String xml) {
            finish();
        }
    }
    /**
     * Sends the pay request with the scanned code. Both flags are set, and the XML reply goes to
     * getXml.
     */
    class ZhiFuAsync extends BaseAsyncTask {
        public ZhiFuAsync(Activity cxt) {
            super(cxt);
            this.dialogIsOpen = false;
            this.doNotCheckJson = true;
        }

        @Override
        public String doInTask(String[] req) {
            LinkedHashMap<String, String> requestMap = HttpsUtils.getNewHashMap();
            requestMap.put("action", "pay");
            requestMap.put("terminal_id", req[0]);
            requestMap.put("menu_order_id", req[1]);
            requestMap.put("terminal_code", req[2]);
            requestMap.put("auth_code", req[3]);
            requestMap.put("total_fee", req[4]);
            String xml = HttpsUtils.postAsynXml("https://pay.example/hpos.php", requestMap,req[5]);
            return xml;
        }


        @Override
        public void AfterTask(String xml) {
            L.e(xml);
            // Marks that an answer has come, which turns off the first timeout. timer2 then gives
            // a second 30-second limit, after which it cancels and reverses unless paySuccess or
            // payFaild has already run cancelAll. Its task runs on the Timer thread. If timer2 is
            // already cancelled, schedule throws IllegalStateException, and the empty catch
            // swallows it.
            notZhiFu=false;
            try {
                timer2.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        quxiao();
                        needCheXiao();
                    }
                },30000);
            }catch (Exception e){
            }
            getXml(xml);
        }
    }
    /**
     * Queries the trade status after sleeping 3 s on the worker thread. Each status 2 answer comes
     * back through getXml to needChaXun, so polling repeats about every 3 s plus the round trip
     * until another status arrives or a timer ends the wait.
     */
    class ChaXunAsync extends BaseAsyncTask {
        public ChaXunAsync(Activity cxt) {
            super(cxt);
            this.dialogIsOpen = false;
            this.doNotCheckJson = true;
        }

        @Override
        public String doInTask(String[] req) {
            try {
                Thread.sleep(3000);
            }catch (Exception e){}
            LinkedHashMap<String, String> requestMap = HttpsUtils.getNewHashMap();
            requestMap.put("action", "query");
            requestMap.put("terminal_id", req[0]);
            requestMap.put("menu_order_id", req[1]);
            requestMap.put("terminal_code", req[2]);
            String xml = HttpsUtils.postAsynXml("https://pay.example/hpos.php", requestMap,req[3]);
            return xml;
        }


        @Override
        public void AfterTask(String xml) {
            L.e(xml);
            // An empty reply stops the polling, since nothing calls needChaXun again.
            if(!xml.equals(""))
            getXml(xml);
        }
    }

    /**
     * Acts only when return_code is "1". Any other return_code, or a missing one, does nothing and
     * leaves the timers to end the wait. Status 1 is success, 0 is failure, 3 reverses, and 2 or
     * any other value queries again. A missing trade_status makes the switch on a null String
     * throw NullPointerException, which the catch turns into another query, just as an XML parse
     * error does.
     */
    private void getXml(String xml) {
        L.e("HPOS——XML——"+xml);
        try {
            HashMap<String, String> info = XmlTool.pull2xml(xml);
            String return_code = info.get("return_code");
            String trade_status = info.get("trade_status");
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
                        break;
                }
            }
        }catch (Exception e){
            L.e(Log.getStackTraceString(e));
            needChaXun();
        }
    }
    /**
     * cancelAll runs first so that neither Timer cancels or reverses a payment that succeeded.
     * daYin runs after finish() and still reads doPayBean and the intent, so it needs a DoPay
     * reply to have been parsed.
     */
    public void paySuccess() {
        cancelAll();
        L.e("支付成功");
        Intent in =new Intent(ShouQianHposDengDaiActivity.this, ShouQianHposSuccessActivity.class);
        in.putExtra("payMoney",payMoney);
        in.putExtra("shopId",getIntent().getStringExtra("shopId"));
        startActivity(in);
       finish();
       daYin();
    }

    /**
     * Asks the server to reverse the payment for socket_menu_order_id, and its XML reply goes to
     * getXmlCheXiao.
     */
    class CheXiaoAsync extends BaseAsyncTask {
        public CheXiaoAsync(Activity cxt) {
            super(cxt);
            this.dialogIsOpen = false;
            this.doNotCheckJson = true;
        }

        @Override
        public String doInTask(String[] req) {
            LinkedHashMap<String, String> requestMap = HttpsUtils.getNewHashMap();
            requestMap.put("action", "reverse");
            requestMap.put("terminal_id", req[0]);
            requestMap.put("menu_order_id", req[1]);
            requestMap.put("terminal_code", req[2]);
            String xml = HttpsUtils.postAsynXml("https://pay.example/hpos.php", requestMap,req[3]);
            return xml;
        }


        @Override
        public void AfterTask(String xml) {
            L.e(xml);
            if(!xml.equals(""))
            getXmlCheXiao(xml);
        }
    }
    /**
     * Each call sends a new unique terminal_code. Without an order id there is nothing to reverse,
     * so it is a no-op.
     */
    private void needCheXiao() {
        L.e("支付撤销");
        if(socket_menu_order_id!=null)
            new CheXiaoAsync(ShouQianHposDengDaiActivity.this).execute(padLoginBean.getData().getCode(), socket_menu_order_id, "" + StringUtils.getUniId(),padLoginBean.getData().getApikey());
    }

    /**
     * Cancels both timers before opening the failure screen, so that no late timeout runs on a
     * finished screen.
     */
    private void payFaild() {
        cancelAll();
        L.e("支付失败");
        Intent in =new Intent(ShouQianHposDengDaiActivity.this, ShouQianHposFailedActivity.class);
        in.putExtra("payMoney",payMoney);
        startActivity(in);
        finish();
    }

    /**
     * With no order id yet, no query is sent and only the timers can end the wait.
     */
    private void needChaXun() {
        L.e("支付查询");
        if(socket_menu_order_id!=null)
        new ChaXunAsync(ShouQianHposDengDaiActivity.this).execute(padLoginBean.getData().getCode(),socket_menu_order_id,""+StringUtils.getUniId(),padLoginBean.getData().getApikey());
    }

    /**
     * After a reverse, trade_status 1 or 0 both end on the failure screen, 2 queries, and 3 sends
     * another reverse. There is no default, so any other status does nothing. A parse error or a
     * null trade_status throws, and the catch falls back to a query.
     */
    private void getXmlCheXiao(String xml) {
        L.e("HPOS——XML——"+xml);
        try {
            HashMap<String, String> info = XmlTool.pull2xml(xml);
            String return_code = info.get("return_code");
            String trade_status = info.get("trade_status");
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
                }
            }
        }catch (Exception e){
            needChaXun();
            L.e(Log.getStackTraceString(e));
        }
    }
    /**
     * Posts the order to DoPay before any payment starts. The dialog flags are left at their
     * BaseAsyncTask defaults, and the reply is JSON.
     */
    class FirstAsync extends BaseAsyncTask {
        public FirstAsync(Activity cxt) {
            super(cxt);
        }

        @Override
        public String doInTask(String[] req) {
            LinkedHashMap<String, String> requestMap = HttpsUtils.getNewHashMap();
            if(vipIsLogin){
                requestMap.put("zhifu_attr",getIntent().getStringExtra("zhifu_attr"));
                requestMap.put("menuOrderId",req[0]);
                requestMap.put("total_price", StringUtils.formatDecimal(dingDanXiangQingBeanSecond.getData().getAllMoney()));
                // The member discount is sent with its decimal point removed: a discount of 8.5
                // becomes "8.5" and then "85". The non-member branch sends a fixed "100".
                requestMap.put("zhekou",(new String(""+huiYuanLoginBean.getData().getDiscount().getDiscount())).replace(".",""));
                requestMap.put("no_vip_price", StringUtils.formatDecimal(dingDanXiangQingBeanSecond.getData().getNoVipPrice()));
                // With no coupon, type 1, id 0 and zero man/jian are sent. A type 1 coupon sends
                // its condition and result. Any other type sends red_money as both man and jian.
                if (selectYouHuiBean == null) {
                    requestMap.put("youhuitype", "1");
                    requestMap.put("youhuiid", "0");
                    requestMap.put("man", "0");
                    requestMap.put("jian", "0");
                }else{
                    if(selectYouHuiBean.getYouhuitype()==1){
                        requestMap.put("youhuitype", "1");
                        requestMap.put("youhuiid", selectYouHuiBean.getGuest_coupon_id());
                        requestMap.put("man", StringUtils.formatDecimal(selectYouHuiBean.getCondition()));
                        requestMap.put("jian", StringUtils.formatDecimal(selectYouHuiBean.getResult()));
                    }else {
                        requestMap.put("youhuitype", "2");
                        requestMap.put("youhuiid", selectYouHuiBean.getRed_guest_id());
                        requestMap.put("man", StringUtils.formatDecimal(selectYouHuiBean.getRed_money()));
                        requestMap.put("jian", StringUtils.formatDecimal(selectYouHuiBean.getRed_money()));

                    }
                }
                requestMap.put("diyong", "0");
                // Uses the same precedence as payMoney, minus the changed price. before_actually
                // is changePrice minus this amount: a change to 40 on a member price of 45.5 sends
                // -5.5 formatted.
                double memberPrice = youhuihoudjiaqian != -1 ? youhuihoudjiaqian
                        : (dazhehoudjiaqian != -1 ? dazhehoudjiaqian : dingDanXiangQingBeanSecond.getData().getAllMoney());
                if(getIntent().getBooleanExtra("haveChange",false)){
                    requestMap.put("before_actually", StringUtils.formatDecimal(changePrice-memberPrice));
                    requestMap.put("actually_pay",StringUtils.formatDecimal(changePrice));
                }else{
                    requestMap.put("before_actually","0.00");
                    requestMap.put("actually_pay",StringUtils.formatDecimal(memberPrice));
                }
                requestMap.put("guest_id", huiYuanLoginBean.getData().getGuestId());
            }else {
                requestMap.put("zhifu_attr",getIntent().getStringExtra("zhifu_attr"));
                requestMap.put("menuOrderId",req[0]);
                requestMap.put("total_price",StringUtils.formatDecimal(dingDanXiangQingBeanSecond.getData().getAllMoney()));
                requestMap.put("zhekou","100");
                requestMap.put("no_vip_price", "0");
                requestMap.put("youhuitype", "1");
                requestMap.put("youhuiid", "0");
                requestMap.put("man","0");
                requestMap.put("jian", "0");
                requestMap.put("diyong", "0");
                if(getIntent().getBooleanExtra("haveChange",false)){
                    // Here the difference is taken from the plain order total, since a non-member
                    // gets no discount or coupon.
                    requestMap.put("before_actually", StringUtils.formatDecimal(changePrice-dingDanXiangQingBeanSecond.getData().getAllMoney()));
                    requestMap.put("actually_pay",StringUtils.formatDecimal(changePrice));
                }else{
                    requestMap.put("before_actually","0");
                    requestMap.put("actually_pay",StringUtils.formatDecimal(dingDanXiangQingBeanSecond.getData().getAllMoney()));
                }
                requestMap.put("guest_id", MyActivity.guestId);
            }
            if(getIntent().getBooleanExtra("isMoLingSecond",false)){
                requestMap.put("molin", "1");
            }else {
                requestMap.put("molin", "0");
            }
            requestMap.put("actionType", getIntent().getStringExtra("changePriceType"));
            // The signature covers only the entries put so far, so any new field must be added
            // above this line or it goes out unsigned.
            String verify = MD5Utils.getVerify(requestMap);
            requestMap.put("sign", verify);
            String json = HttpsUtils.postAsyn("?r=miniapps/DoPay", requestMap, context);
            return json;
        }

        @Override
        public void AfterTask(String json) {
            L.e(json);
            // An empty reply starts nothing. The 30-second timeout then finds no order id, does
            // not reverse, and calls payFaild.
            if(!json.equals("")){
                doPayBean = JsonUtils.parseObject(context, json, DoPayBean.class);
                if (doPayBean != null) {
                    // In local mode the order id is known right away, and the pay goes out with
                    // terminal_code "001" and the code from the "erweima" extra. Otherwise
                    // SendTask asks the device to scan, and the order id comes later with the
                    // socket message.
                    if(getIntent().getBooleanExtra("isHposBenJi",false)){
                        socket_menu_order_id=doPayBean.getData().getMenuOrderId();
                        new ZhiFuAsync(ShouQianHposDengDaiActivity.this).execute(padLoginBean.getData().getCode(), doPayBean.getData().getMenuOrderId(), "001", getIntent().getStringExtra("erweima"), payMoney, padLoginBean.getData().getApikey());
                    }else {
                        new SendTask().execute(doPayBean.getData().getMenuOrderId(), payMoney, padLoginBean.getData().getCode(), getIntent().getStringExtra("hposDevice"));
                    }

                } else {
                    // A reply that did not parse into DoPayBean leads to MyActivity through
                    // paySuccexx.
                    L.e("数据为空");
                    paySuccexx();
                }
            }
        }
    }
    /**
     * Each cancel has its own try, so a failure on one still lets the other Timer be cancelled.
     */
    public void cancelAll(){
        try {
            timer.cancel();
        }catch (Exception e){
            L.e(Log.getStackTraceString(e));
        }
        try {
            timer2.cancel();
        }catch (Exception e){
            L.e(Log.getStackTraceString(e));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a pending timeout from calling quxiao, needCheXiao or payFaild
        // after the screen is gone.
        cancelAll();
        unRegisterReceiver();
    }
    /**
     * Any local broadcast with action "flush" closes this screen, whatever state the payment is
     * in.
     */
    class FlushReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }
    private void registerReceiver() {
        flushReceiver = new FlushReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(flushReceiver, new IntentFilter("flush"));
    }
    private void unRegisterReceiver() {
        try {
            // Errors from unregistering are ignored, so onDestroy still finishes.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(flushReceiver);
        } catch (Exception e) {
        }
    }
    /**
     * Builds the receipt from the DoPay reply and the intent. It stores the remark and haopai in
     * static fields of DianDanSecondActivity, makes a member discount label such as "8.5折" for a
     * discount of 8.5, and makes a coupon label, before handing everything to DaYinUtils.
     */
    public void daYin(){
        DianDanSecondActivity.beizhuStr = doPayBean.getData().getRemark();
        DianDanSecondActivity.haopaiStr = doPayBean.getData().getHaopai();
        String zongjine = StringUtils.formatDecimal(dingDanXiangQingBeanSecond.getData().getAllMoney());;
        String huiyuanyouhui = "";
        if (vipIsLogin) {
            if (dingDanXiangQingBeanSecond.getData().getNoVipFont().isEmpty()) {
                huiyuanyouhui = huiYuanLoginBean.getData().getDiscount().getDiscount() + "折";
            } else {
                huiyuanyouhui = huiYuanLoginBean.getData().getDiscount().getDiscount() + "折";
            }
        }
        String yixuanyouhui="";
        if (selectYouHuiBean == null) {
            //没有选定的优惠
        } else {
            // A type 1 coupon with menu_ids uses the first word of its display name. Without
            // menu_ids, an offset_amount of 0 gives a condition-and-discount label, and any other
            // offset gives "满" plus the condition plus "减" plus the offset. Other types repeat
            // red_money on both sides.
            if(selectYouHuiBean.getYouhuitype() == 1) {
                if (selectYouHuiBean.getMenu_ids().length() > 0) {
                    yixuanyouhui=selectYouHuiBean.getCoupon_name_show().split(" ")[0];
                } else {
                    if(selectYouHuiBean.getOffset_amount() == 0){
                        yixuanyouhui="满"+StringUtils.formatDecimal(selectYouHuiBean.getCondition())+"打"+ StringUtils.formatDecimalTwo(selectYouHuiBean.getDiscount())+"折";
                    }else{
                        yixuanyouhui="满"+StringUtils.formatDecimal(selectYouHuiBean.getCondition())+"减"+StringUtils.formatDecimal(selectYouHuiBean.getOffset_amount());
                    }
                }
            }else{
                yixuanyouhui="满"+StringUtils.formatDecimal(selectYouHuiBean.getRed_money())+"减"+StringUtils.formatDecimal(selectYouHuiBean.getRed_money());
            }
        }
        ArrayList<String> ss = new ArrayList<>();
        // The only extra line on the receipt is the intent's "title", a colon and the paid amount.
        ss.add(getIntent().getStringExtra("title")+":"+payMoney);
        Boolean isTakeOut = false;
        // Takeout is true only when is_takeout is exactly "1".
        if (doPayBean.getData().getIs_takeout().equals("1")) {
            isTakeOut = true;
        }
        String afterScore = "";
        DaYinUtils.daYin(ShouQianHposDengDaiActivity.this,dingDanXiangQingBeanSecond,zongjine, huiyuanyouhui, yixuanyouhui,payMoney, doPayBean.getData().getCode(), doPayBean.getData().getDoCode()
                , doPayBean.getData().getZhuohao(),ss, dazhehoudjiaqian, youhuihoudjiaqian, isTakeOut, doPayBean.getData().getGuestName(),doPayBean.getData().getAfter(),doPayBean.getData().getPeopleNum(),needZhenDan,huiYuanLoginBean,afterScore);
    }
}
