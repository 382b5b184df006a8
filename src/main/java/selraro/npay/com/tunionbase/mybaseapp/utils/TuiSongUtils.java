/*
 * Turns pushed JSON messages into a system notification and, optionally, a spoken announcement.
 * The constructor registers the notification channel on API 26+ before any notification can be
 * sent. start parses the JSON into DaiChuLiMessageBean, drops messages older than 60 seconds and
 * hands the text to daichuli. daichuli posts the notification at once and, one second later on the
 * main thread, lazily creates the shared tts and queues the text. sendNotifiction checks whether
 * tts is speaking to decide whether the notification plays its default sound.
 */
package selraro.npay.com.tunionbase.mybaseapp.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.fenroren.selraro.R;

import five.npay.com.xunfei.Tts;

import selraro.npay.com.tunionbase.mybaseapp.bean.DaiChuLiMessageBean;

public class TuiSongUtils {
    /**
     * Stays null until the first delayed runnable runs; sendNotifiction treats null the same as
     * "not speaking".
     */
    Tts tts;
    private Context context;
    /**
     * Bound to the context's main looper, so tts creation and addItem run on the UI thread
     * whatever thread calls start.
     */
    private Handler m_mainHandler;

    public TuiSongUtils(Context context) {
        this.context = context;
        m_mainHandler = new Handler(context.getMainLooper());
        // On API 26+ the "3369" channel must exist before sendNotifiction posts to it.
        NotifyManager(context);
    }

    /**
     * haveYuyin is unboxed inside the delayed runnable, so it must not be null.
     */
    public void start(String json, Boolean haveYuyin) {

        L.e("start语音--" + json + "---语音播放---" + haveYuyin);
        try {
            // Timestamp is in seconds: with now = 1000 s, a timestamp of 950 passes (940 ≤ 950)
            // and 930 is silently dropped. A future timestamp always passes. Any parse failure
            // goes to the catch and shows the fallback text instead.
            DaiChuLiMessageBean daiChuLiMessageBean = JsonUtils.parseObjectNative(context, json, DaiChuLiMessageBean.class);
            // 只处理60秒内的消息
            if (System.currentTimeMillis() / 1000 - 60 <= Integer.parseInt(daiChuLiMessageBean.getTimestamp())) {
                if (daiChuLiMessageBean != null) {

                    daichuli(daiChuLiMessageBean.getMsg(), haveYuyin);
                } else {
                    daichuli("新的消息", haveYuyin);
                }
            }
        } catch (Exception e) {
            daichuli("新的消息", haveYuyin);
        }


    }


    private void daichuli(final String strYuyin, final Boolean haveYuyin) {
        // The notification is posted before the runnable creates tts, so the first message always
        // sees tts as null.
        sendNotifiction(context, strYuyin);
        //播报语音
        L.e("语音播放---" + haveYuyin);
        // Runs 1000 ms later on the main thread.
        m_mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // tts is created even when haveYuyin is false, so later speaking checks have an
                // engine to query.
                if (tts == null) {

                    tts = new Tts(context);
                }
                if (haveYuyin) {
                    L.e("语音内容---" + strYuyin);
                    tts.addItem(strYuyin);
                }
            }
        }, 1000);


    }

    private void NotifyManager(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The id must match the one given to Notification.Builder. Calling this again with the
            // same id keeps the user's existing channel settings.
            NotificationChannel mChannel = new NotificationChannel("3369", "虎盟商户", NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.enableVibration(true);
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.createNotificationChannel(mChannel);
        }

    }


    private void sendNotifiction(Context context, String msg) {
        //获取通知管理者
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // The builder is tied to the channel registered in the constructor.
            Notification.Builder builder = new Notification.Builder(context, "3369");

            //创建图片
            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon);
            BitmapDrawable bd = (BitmapDrawable) drawable;
            Bitmap bitmap = bd.getBitmap();

            String info = msg;
            String info_small = "您有新的消息";
            //点击之后跳转的界面
            Intent intent = RouteUtils.gotoLoginActivityIntent(context, null);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//android 5.0

                builder.setLargeIcon(bitmap)
                        .setSmallIcon(R.mipmap.wakong).setContentInfo(info_small)
                        .setContentTitle(context.getResources().getString(R.string.app_name_huoom))
                        .setContentText(info).setTicker(info).
                        setCategory(Notification.CATEGORY_MESSAGE)
                        .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE));

            } else {
                builder.setLargeIcon(bitmap)
                        .setSmallIcon(R.mipmap.icon).setContentInfo(info_small)
                        .setContentTitle(context.getResources().getString(R.string.app_name_huoom))
                        .setContentText(info).setTicker(info)
                        .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE));
            }
            try {
                if (tts == null) {
                    builder.setDefaults(Notification.DEFAULT_SOUND);
                } else if (!tts.mTts.isSpeaking()) {
                    builder.setDefaults(Notification.DEFAULT_SOUND);

                }
            } catch (Exception e) {
                L.e(Log.getStackTraceString(e));
                builder.setDefaults(Notification.DEFAULT_SOUND);
            }

            builder.setDefaults(Notification.DEFAULT_VIBRATE);

            // Each setDefaults call replaces the previous value, so this block decides the
            // outcome. The result is DEFAULT_ALL when tts is null or idle, and DEFAULT_VIBRATE
            // when it is speaking or the check throws, so the default sound does not play over
            // speech.
            try {
                if (tts == null) {
                    L.e("讯飞没说话");
                    builder.setDefaults(Notification.DEFAULT_ALL);
                } else if (tts.mTts.isSpeaking()) {
                    L.e("讯飞在说话");
                } else {
                    L.e("讯飞没说话");
                    builder.setDefaults(Notification.DEFAULT_ALL);
                }
            } catch (Exception e) {
                L.e(Log.getStackTraceString(e));
                builder.setDefaults(Notification.DEFAULT_VIBRATE);
            }

            Notification n = builder.getNotification();
            // The notification is removed once the user taps it.
            n.flags |= Notification.FLAG_AUTO_CANCEL;
            // The fixed id 111 makes each new message replace the previous notification rather
            // than add another.
            nm.notify(111, n);
        } else {

            // The pre-API-26 path uses NotificationCompat without a channel; its content and
            // defaults rules match the branch above, and PendingIntent flags are 0.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            //创建图片
            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon);
            BitmapDrawable bd = (BitmapDrawable) drawable;
            Bitmap bitmap = bd.getBitmap();

            String info = msg;
            String info_small = "您有新的消息";
            //点击之后跳转的界面
            Intent intent = RouteUtils.gotoLoginActivityIntent(context, null);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//android 5.0

                builder.setLargeIcon(bitmap)
                        .setSmallIcon(R.mipmap.wakong).setContentInfo(info_small)
                        .setContentTitle(context.getResources().getString(R.string.app_name_huoom))
                        .setContentText(info).setTicker(info).
                        setCategory(Notification.CATEGORY_MESSAGE)
                        .setContentIntent(PendingIntent.getActivity(context, 0, intent, 0));

            } else {
                builder.setLargeIcon(bitmap)
                        .setSmallIcon(R.mipmap.icon).setContentInfo(info_small)
                        .setContentTitle(context.getResources().getString(R.string.app_name_huoom))
                        .setContentText(info).setTicker(info)
                        .setContentIntent(PendingIntent.getActivity(context, 0, intent, 0));
            }
            try {
                if (tts == null) {
                    builder.setDefaults(Notification.DEFAULT_SOUND);
                } else if (!tts.mTts.isSpeaking()) {
                    builder.setDefaults(Notification.DEFAULT_SOUND);
                }
            } catch (Exception e) {
                L.e(Log.getStackTraceString(e));
                builder.setDefaults(Notification.DEFAULT_SOUND);
            }
            builder.setDefaults(Notification.DEFAULT_VIBRATE);
            // As above, this last setDefaults decides: DEFAULT_ALL unless tts is speaking or the
            // check throws.
            try {
                if (tts == null) {
                    L.e("讯飞没说话");
                    builder.setDefaults(Notification.DEFAULT_ALL);
                } else if (tts.mTts.isSpeaking()) {
                    L.e("讯飞在说话");
                } else {
                    L.e("讯飞没说话");
                    builder.setDefaults(Notification.DEFAULT_ALL);
                }
            } catch (Exception e) {
                L.e(Log.getStackTraceString(e));
                builder.setDefaults(Notification.DEFAULT_VIBRATE);
            }

            Notification n = builder.getNotification();
            n.flags |= Notification.FLAG_AUTO_CANCEL;
            // The same id 111 replaces any earlier notification.
            nm.notify(111, n);
        }
    }
}
