/*
 * Main-thread Handler that forwards messages to handleMessageOverride only while its activity is
 * still reachable and not finishing.
 */
package selraro.npay.com.tunionbase.mybaseapp.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 弱引用界面的Handler, 界面关闭后不再处理消息
 */
public abstract class MyHandler extends Handler {

    private final WeakReference<Activity> mActivity;

    public MyHandler(Activity activity) {
        // Bound to the main looper, so messages run on the UI thread whichever thread builds the
        // handler.
        super(Looper.getMainLooper());
        mActivity = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        Activity activity = mActivity.get();
        if (activity != null && !activity.isFinishing()) {
            handleMessageOverride(msg);
        }
    }

    public abstract void handleMessageOverride(Message msg);
}
