package selraro.npay.com.tunionbase.mybaseapp.base;

import android.support.v4.content.LocalBroadcastManager;

import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyActivity;

/**
 * The app as the tests run it (application= in robolectric.properties). Bugly's crash handler ends the process on
 * an uncaught exception in any thread, which would end the whole test JVM: here such an exception is printed, and
 * the test that caused it goes on to fail on what it checks. Each test gets a new application, so the static
 * LocalBroadcastManager of the test before (its receivers: every main screen it opened) is dropped, and the table
 * board's opening dishes start empty, as in a new process.
 */
public class TestApp extends BaseApplication {
    @Override
    public void onCreate() {
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        MyActivity.dianDanYiDians = new ArrayList<>();
        super.onCreate();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.err.println("Uncaught in " + thread.getName());
            e.printStackTrace();
        });
    }
}
