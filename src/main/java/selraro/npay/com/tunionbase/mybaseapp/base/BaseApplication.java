/*
 * Starts app-wide libraries and keeps login and role data in static fields shared across the app.
 * onCreate restores the user and manager ids, then sets up image loading, crash reporting,
 * logging, speech, the OkGo HTTP client and a bind to the built-in printer service, whose
 * connected service lands in the static sunmiPrinterService. socketInitNew replaces the static
 * socket helper and registers this object as its listener. Incoming XML messages are parsed,
 * acknowledged and, by action, turned into local broadcasts and voice or text notices.
 */
package selraro.npay.com.tunionbase.mybaseapp.base;

import android.content.Intent;
import android.support.multidex.MultiDexApplication;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.iflytek.cloud.SpeechUtility;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.orhanobut.logger.Logger;
import com.sunmi.peripheral.printer.InnerPrinterCallback;
import com.sunmi.peripheral.printer.InnerPrinterManager;
import com.sunmi.peripheral.printer.SunmiPrinterService;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

import selraro.npay.com.tunionbase.activity.bean.SocketResultBean;
import selraro.npay.com.tunionbase.config.Global;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.SPUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.SocketUtilNew;
import selraro.npay.com.tunionbase.mybaseapp.utils.TuiSongUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.XmlTool;
import selraro.npay.com.tunionbase.mybaseapp.utils.socketListener;

/**
 * Application基类
 * 初始化第三方sdk
 */
public class BaseApplication extends MultiDexApplication implements socketListener {

    /**
     * Only userID and managerID are restored in onCreate; the other identity strings start empty.
     */
    public static String XGToken = "";
    public static String userID = "";
    public static String managerID = "";
    public static String shopID = "";
    public static String shopName = "";
    public static String role = "";
    public static Boolean needDeviceToken = true;
    //积分比例
    public static Double jiFenBiLv = -1d;

    //socket
    public static SocketUtilNew socketUtilNew;
    //推送声音的类
    TuiSongUtils tuiSongUtils = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // An empty default means that with no saved id the field stays empty, which the loginId
        // check in chuLiSocketResult then never matches.
        userID = SPUtils.getString(this, "user_id", "");
        managerID = SPUtils.getString(this, "managerId", "");
        // Must exist before chuLiSocketResult runs, since payment and service messages call
        // tuiSongUtils.start.
        tuiSongUtils = new TuiSongUtils(getApplicationContext());
        Fresco.initialize(this);
        if (Global.DEBUG) {
        }
        //腾讯bugly 初始化崩溃统计
        CrashReport.initCrashReport(getApplicationContext(), "BUGLY_APP_ID", Global.DEBUG);

        //格式化日志
        Logger.init("asd").hideThreadInfo().methodCount(0);

        //讯飞语音的初始化
        //语音appkey

        if ("0".equals("0")) {
            SpeechUtility.createUtility(this, "appid=IFLYTEK_APP_ID");
        } else {
            SpeechUtility.createUtility(this, "appid=IFLYTEK_APP_ID_ALT");
        }
        //okgo的初始化
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //log相关
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");       //log打印拦截器
        // Full request and response bodies are logged only when Global.DEBUG is on; otherwise this
        // interceptor logs nothing.
        loggingInterceptor.setPrintLevel(Global.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        loggingInterceptor.setColorLevel(Level.INFO);                               //log颜色级别，决定了log在控制台显示的颜色
        builder.addInterceptor(loggingInterceptor);

        OkGo.getInstance().init(this) //必须调用初始化
                .setOkHttpClient(builder.build())               //建议设置OkHttpClient，不设置将使用默认的
                .setRetryCount(0);                              //不进行超时重连
        // The printer bind comes last and its exceptions are swallowed, so a device without that
        // service still finishes startup.
        dayinService();
    }

    //清理缓存的用户信息
    public static void clearData() {
        // Only these six identity strings are reset; needDeviceToken, jiFenBiLv, socketUtilNew and
        // sunmiPrinterService keep their values.
        XGToken = "";
        userID = "";
        managerID = "";
        shopID = "";
        shopName = "";
        role = "";
    }

    /**
     * Null until onConnected of the printer callback runs.
     */
    public static SunmiPrinterService sunmiPrinterService;
    //打印机相关
    InnerPrinterCallback innerPrinterCallback = new InnerPrinterCallback() {

        @Override
        protected void onConnected(SunmiPrinterService service) {
            L.e("打印机连接成功");
            sunmiPrinterService = service;
        }

        @Override
        protected void onDisconnected() {
            L.e("打印机连接失败");
        }
    };

    //socket相关
    public void socketInitNew() {
        // The old helper is logged out first; on the first call socketUtilNew is null and the
        // resulting exception is ignored, so this works for both a first connect and a reconnect.
        try {
            socketUtilNew.logOutSocket();
        } catch (Exception e) {

        }
        // The fresh instance reports to this application, so its messages reach getXiaoXi4,
        // getXiaoXi5 and getXiaoXi9.
        socketUtilNew = new SocketUtilNew();
        //监听socket
        socketUtilNew.setOnSocketListener(this);
    }


    /**
     * True for every role other than "2", "3" and "4", including the empty role left by clearData.
     */
    public static Boolean isLaoBan() {
        if ("2".equals(role)) {
            //店长
            return false;
        } else if ("3".equals(role)) {
            return false;
        } else if ("4".equals(role)) {
            //管理员
            return false;
        } else {
            return true;
        }
    }

    /**
     * True only when role is "2".
     */
    public static Boolean isDianZhang() {
        if ("2".equals(role)) {
            //店长
            return true;
        } else if ("3".equals(role)) {
            return false;
        } else if ("4".equals(role)) {
            //管理员
            return false;
        } else {
            return false;
        }
    }

    /**
     * True only when role is "4".
     */
    public static Boolean isGuanLiYuan() {
        if ("2".equals(role)) {
            //店长
            return false;
        } else if ("3".equals(role)) {
            return false;
        } else if ("4".equals(role)) {
            //管理员
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void connectionSuccess() {

    }

    @Override
    public void getXiaoXi4(String result) {
        // Messages of this type and of getXiaoXi5 share one handler; getXiaoXi9 and
        // connectionSuccess do nothing.
        chuLiSocketResult(result);
    }

    @Override
    public void getXiaoXi5(String result) {
        chuLiSocketResult(result);
    }

    @Override
    public void getXiaoXi9(String result) {


    }

    //处理socket推送的消息
    private void chuLiSocketResult(String result) {
        try {
            //通过xml pull将xml转化为HashMap
            HashMap<String, String> xml = XmlTool.pull2xml(result);
            // The XML carries a JSON payload under data and the message id under socket_id.
            String data = xml.get("data");
            String socketid = xml.get("socket_id");
            //告知socket已收到该消息
            socketUtilNew.gotXiaoXiTuiSong(socketid);
            // The acknowledgement is sent before the JSON is parsed, so a message whose payload
            // fails to parse is still marked received and only logged by the catch below.
            SocketResultBean socketResultBean = JSON.parseObject(data, SocketResultBean.class);
            L.e(socketResultBean.getAction());
            //收银通知
            if ("frontPay".equals(socketResultBean.getAction()) || "afterPay".equals(socketResultBean.getAction()) || "service".equals(socketResultBean.getAction())) {
                //验证loginId
                if (socketResultBean.getLoginId() != null && !socketResultBean.getLoginId().isEmpty()) {
                    // For payment and service actions, a non-empty loginId must match the user or
                    // manager id, or nothing happens; a missing or empty loginId takes the else
                    // branch and is handled without that check.
                    if (socketResultBean.getLoginId().equals(userID) || socketResultBean.getLoginId().equals(managerID)) {
                        LocalBroadcastManager.getInstance(BaseApplication.this).sendBroadcast(new Intent("flushRedPoint"));
                        //判断声音开关是否打开
                        if ("frontPay".equals(socketResultBean.getAction())) {
                            // Each action has its own voice switch: yuyin1 for frontPay, yuyin2
                            // for service, yuyin3 for afterPay. A stored "0" shows the text
                            // silently; any other value, including the empty default, speaks it.
                            // Example: yuyin1 unset gives start(data, true).
                            if (SPUtils.getString(getApplicationContext(), "yuyin1", "").equals("0")) {
                                //直接显示文字不播报
                                tuiSongUtils.start(data, false);
                            } else {
                                //播报后显示
                                tuiSongUtils.start(data, true);
                            }
                        }
                        if ("service".equals(socketResultBean.getAction())) {
                            if (SPUtils.getString(getApplicationContext(), "yuyin2", "").equals("0")) {
                                //直接显示文字不播报
                                tuiSongUtils.start(data, false);
                            } else {
                                //播报后显示
                                tuiSongUtils.start(data, true);
                            }
                        }
                        if ("afterPay".equals(socketResultBean.getAction())) {
                            if (SPUtils.getString(getApplicationContext(), "yuyin3", "").equals("0")) {
                                //直接显示文字不播报
                                tuiSongUtils.start(data, false);
                            } else {
                                //播报后显示
                                tuiSongUtils.start(data, true);
                            }
                        }
                    }
                } else {
                    // Same handling as the matched branch above, for messages with no loginId.
                    LocalBroadcastManager.getInstance(BaseApplication.this).sendBroadcast(new Intent("flushRedPoint"));
                    //判断声音开关是否打开
                    if ("frontPay".equals(socketResultBean.getAction())) {
                        if (SPUtils.getString(getApplicationContext(), "yuyin1", "").equals("0")) {
                            //直接显示文字不播报
                            tuiSongUtils.start(data, false);
                        } else {
                            //播报后显示
                            tuiSongUtils.start(data, true);
                        }
                    }
                    if ("service".equals(socketResultBean.getAction())) {
                        if (SPUtils.getString(getApplicationContext(), "yuyin2", "").equals("0")) {
                            //直接显示文字不播报
                            tuiSongUtils.start(data, false);
                        } else {
                            //播报后显示
                            tuiSongUtils.start(data, true);
                        }
                    }
                    if ("afterPay".equals(socketResultBean.getAction())) {
                        if (SPUtils.getString(getApplicationContext(), "yuyin3", "").equals("0")) {
                            //直接显示文字不播报
                            tuiSongUtils.start(data, false);
                        } else {
                            //播报后显示
                            tuiSongUtils.start(data, true);
                        }
                    }
                }
            } else if ("go2service".equals(socketResultBean.getAction())
                    || "pending2processing".equals(socketResultBean.getAction())
                    || "movepoint".equals(socketResultBean.getAction())) {
                // These actions only tell open screens to refresh their badge through the local
                // flushRedPoint broadcast, with no sound.
                LocalBroadcastManager.getInstance(BaseApplication.this).sendBroadcast(new Intent("flushRedPoint"));
            } else if ("takeNumber".equals(socketResultBean.getAction()) || "callNumber".equals(socketResultBean.getAction())) {
                LocalBroadcastManager.getInstance(BaseApplication.this).sendBroadcast(new Intent("flushRedPoint"));
            } else if ("orderNumber".equals(socketResultBean.getAction()) || "orderNumberCancel".equals(socketResultBean.getAction()) || "orderNumberOperate".equals(socketResultBean.getAction())) {
                // Order-number actions send a separate orderNumber broadcast instead of
                // flushRedPoint.
                LocalBroadcastManager.getInstance(BaseApplication.this).sendBroadcast(new Intent("orderNumber"));
            } else if ("qicai".equals(socketResultBean.getAction())) {
                LocalBroadcastManager.getInstance(BaseApplication.this).sendBroadcast(new Intent("flushRedPoint"));
            } else if ("callDocode".equals(socketResultBean.getAction())) {
                // callDocode sends both its own broadcast and flushRedPoint; an action matching
                // none of these branches sends nothing.
                LocalBroadcastManager.getInstance(BaseApplication.this).sendBroadcast(new Intent("callDocode"));
                LocalBroadcastManager.getInstance(BaseApplication.this).sendBroadcast(new Intent("flushRedPoint"));
            } else if ("takeoutJindu".equals(socketResultBean.getAction())) {
                LocalBroadcastManager.getInstance(BaseApplication.this).sendBroadcast(new Intent("flushRedPoint"));
            }
        } catch (Exception e) {
            // Any exception in parsing or dispatch is logged under the tag baocuo, and that
            // message is dropped.
            Log.e("baocuo", Log.getStackTraceString(e));
        }
    }

    //打印机的服务
    private void dayinService() {
        try {
            // Binding completes asynchronously; sunmiPrinterService is set only when the callback
            // above reports the connection.
            InnerPrinterManager.getInstance().bindService(this, innerPrinterCallback);
        } catch (Exception e) {

        }
    }
}
