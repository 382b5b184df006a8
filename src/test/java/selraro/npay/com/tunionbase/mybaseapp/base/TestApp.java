package selraro.npay.com.tunionbase.mybaseapp.base;

/**
 * The app as the tests run it (application= in robolectric.properties). Bugly's crash handler ends the process on
 * an uncaught exception in any thread, which would end the whole test JVM: here such an exception is printed, and
 * the test that caused it goes on to fail on what it checks.
 */
public class TestApp extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.err.println("Uncaught in " + thread.getName());
            e.printStackTrace();
        });
    }
}
