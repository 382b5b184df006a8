/*
 * Shared Robolectric test helpers built around StandInServer and StandInSocket. Lifecycle hooks
 * start the server once per class and reset it before each test; after each test they wait for
 * background AsyncTask work and close push connections. Tests open screens, type and click, then
 * poll with waitFor and its variants, which advance the main looper between checks so posted
 * results arrive. Requests are recorded by teeing standard output into a shared buffer once
 * recordRequests runs, and views are found by recursive text search over the view tree.
 */
package selraro.npay.com.tunionbase;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenroren.selraro.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.sunmi.peripheral.printer.ReceiptPrinter;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import butterknife.internal.DebouncingOnClickListener;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.DialogsUtils;
import standin.StandInServer;
import standin.StandInSocket;

/**
 * 测试共用: 替身服务器, 等待异步请求 (HttpsUtils 在后台线程), 像用户一样打开界面, 填写和点击, 找界面上的字.
 * 各区的测试基类继承它 (登录的人, 店铺, 数据留在基类里), 单独的测试 import static 它.
 */
public abstract class TestSupport {

    /** 替身服务器打印的请求 ("[stand-in] POST 动作"), recordRequests() 之后才记 */
    private static final ByteArrayOutputStream requests = new ByteArrayOutputStream();

    protected TestSupport() {
    }

    /** 继承它的测试类在第一个测试前启动替身服务器 */
    @BeforeClass
    public static void startStandIn() {
        StandInServer.start();
    }

    /** 每个测试对着刚启动的替身服务器: 上一个测试存下的表单数据不带过来 */
    @Before
    public void freshStandIn() {
        StandInServer.reset();
    }

    /**
     * 测试结束前等后台的请求做完: 晚到的结果落在这个测试里 (随它清掉), 不在下一个测试准备时改界面.
     * 推送连接也断开: 下一个测试等的新连接不会被这个测试留下的旧连接冒充
     */
    @After
    public void finishBackground() throws InterruptedException {
        // Gives up after 10 seconds without failing, so a stuck request does not fail a test that
        // has already passed.
        long end = System.currentTimeMillis() + 10000;
        while (!backgroundDone() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // Runs after the wait, so in-flight results land before the push connection is dropped.
        closeSockets();
    }

    /**
     * 后台的 AsyncTask 都做完了 (请求都答了, 结果已交给主线程). 线程池刚接手的任务还不算 active,
     * execute() 的任务在做完之前一直是 SERIAL_EXECUTOR 的 mActive
     */
    private static boolean backgroundDone() {
        // SerialExecutor's execute and scheduleNext are synchronized on the executor, so holding
        // its monitor gives a consistent read of mActive.
        synchronized (AsyncTask.SERIAL_EXECUTOR) {
            if (ReflectionHelpers.getField(AsyncTask.SERIAL_EXECUTOR, "mActive") != null) {
                return false;
            }
        }
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Both checks are needed: a task only just handed over sits in the queue before it counts
        // as active.
        return pool.getActiveCount() == 0 && pool.getQueue().isEmpty();
    }

    /** 不继承它的测试在 @Before 里调用 */
    public static void startServer() {
        startStandIn();
        StandInServer.reset();
        // Also clears toasts, so waitForToast cannot match one left by an earlier test.
        ShadowToast.reset();
    }

    /** 从现在起记下替身服务器收到的请求 (标准输出照常输出) */
    public static void recordRequests() {
        // Standard output is wrapped only once; later calls keep the same Tee and just empty the
        // buffer.
        if (!(System.out instanceof Tee)) {
            System.setOut(new Tee(System.out));
        }
        // requests is guarded by its own monitor because Tee writes to it from whichever thread
        // prints.
        synchronized (requests) {
            requests.reset();
        }
    }

    /** recordRequests() 之后替身服务器收到过这个动作的请求 */
    public static boolean requested(String action) {
        synchronized (requests) {
            // The action must sit between a space and a line end: a line ending in "
            // recharge/unifiedorderhm" matches, one ending in " recharge/unifiedorderhm2" does
            // not.
            return requests.toString().contains(" " + action + "\n");
        }
    }

    /** ButterKnife 的防连点开关靠主线程消息复位; 点在已离开的界面上, 或上一个测试结束时丢掉的消息, 会让它一直关着 */
    public static void resetDebounce() {
        // Setting the static field reopens clicks for every view at once.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** 上一个测试留下的等待框属于已经结束的环境 */
    public static void clearWaitDialog() {
        ReflectionHelpers.setStaticField(DialogsUtils.class, "materialDialog", null);
    }

    /** 最多等 10 秒, 期间处理主线程消息 (时钟跟着走), 直到条件成立 */
    public static void waitFor(Callable<Boolean> done) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                // idleFor advances the main looper clock by 20 ms and runs whatever falls due,
                // including delayed messages. The real sleep lets background threads progress.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                if (done.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // fail below also throws AssertionError; waitForStarted catches both kinds.
            throw new AssertionError(e);
        }
        // The latest toast often shows the error the screen reported.
        fail("等待超时, 最后的提示: " + ShadowToast.getTextOfLatestToast());
    }

    /**
     * 等到后台的 AsyncTask 都做完, 它们的结果都交给了界面. 点了切换之后界面上还是先前的数据时用: 晚到的先前请求会盖掉新的
     */
    public static void settle() {
        waitFor(TestSupport::backgroundDone);
        // The extra idle runs the result messages the finished tasks posted to the main thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    public static void waitForToast(String text) {
        // String.valueOf turns a missing toast into "null", so equals never throws.
        waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * 等到 activity 最近启动的界面是 next, 返回那个 Intent. 异步请求之后才启动的界面可能还没到,
     * 最近的那个还是先前 (例如 startActivityForResult, 两个列表里都记着) 的: 等它被 next 盖过, 10 秒不到就失败
     */
    public static Intent waitForStarted(Activity activity, Class<?> next) {
        // The one-element array lets the lambda keep the last intent seen, which the failure
        // message then shows.
        Intent[] found = new Intent[1];
        try {
            // peek leaves the intent in the started list, so polling does not consume it.
            waitFor(() -> (found[0] = shadowOf(activity).peekNextStartedActivity()) != null
                    && found[0].getComponent() != null && next.getName().equals(found[0].getComponent().getClassName()));
        } catch (AssertionError e) {
            // Replaces the timeout message with the intent that was actually started.
            fail("启动的是 " + found[0]);
        }
        // Removes and returns the same intent that peek matched.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** 等到 root 里有显示 text 的 TextView, 返回它 */
    public static TextView waitForText(View root, String text) {
        TextView[] found = new TextView[1];
        waitFor(() -> (found[0] = find(root, text)) != null);
        return found[0];
    }

    public static TextView waitForText(Activity a, String text) {
        return waitForText(a.getWindow().getDecorView(), text);
    }

    public static Intent intent(Class<?> screen) {
        // Addressed from the application, since the target screen does not exist yet.
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** 按调用方给的 Intent 打开界面 */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs create, start, resume and makes the screen visible, so its views are laid
        // out.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** 打开界面, 它不能一打开就关闭 */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = open(screen, intent);
        // A screen that calls finish() during setup fails the test here, with its name.
        if (activity.isFinishing()) {
            fail(screen.getSimpleName() + " 打开后就关闭了");
        }
        return activity;
    }

    /** 用别的界面发出的 Intent (带着它的 extras) 打开 screen */
    public static <T extends Activity> T startFor(Class<T> screen, Intent in) {
        // Copies the source intent, keeping action and extras, and points it at screen.
        return start(screen, new Intent(in).setClass(RuntimeEnvironment.getApplication(), screen));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** 点一下, 再处理主线程消息, 像下一帧那样放开 ButterKnife 的防连点 */
    public static void click(View v) {
        v.performClick();
        // Idling runs what the click posted before the debounce reopens, so a later click in the
        // same test is not swallowed.
        shadowOf(Looper.getMainLooper()).idle();
        resetDebounce();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** 点 root 里看得见的显示 text 的控件 (或接着点击事件的那一层父控件) */
    public static void click(View root, String text) {
        View v = findShown(root, text);
        if (v == null) {
            fail("没有 " + text);
        }
        // Climbs to the first ancestor with a click listener, for rows whose text view is not
        // clickable itself. If none has one, the topmost view is clicked.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        click(v);
    }

    public static void click(Activity a, String text) {
        click(a.getWindow().getDecorView(), text);
    }

    /** 最新弹框里点 text */
    public static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The click goes to the most recently created dialog, even if it is no longer showing.
        assertNotNull("没有弹框", dialog);
        click(dialog.getWindow().getDecorView(), text);
    }

    /** v 或它里面显示 text 的 TextView (看不见的也算), 没有则 null */
    public static TextView find(View v, String text) {
        return find(v, text, false);
    }

    /** v 或它里面显示 text 且看得见的 TextView, 没有则 null */
    public static TextView findShown(View v, String text) {
        return find(v, text, true);
    }

    private static TextView find(View v, String text, boolean shownOnly) {
        // Text is compared whole, so "2000.00" does not match "¥ 2000.00". isShown also checks
        // every ancestor's visibility.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text) && (!shownOnly || v.isShown())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            // Depth-first, so the first match in child order wins.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text, shownOnly);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** text 所在的那一行: parent 的直接子视图 */
    public static View row(ViewGroup parent, String text) {
        // Returns the direct child, the row item, rather than the inner text view.
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (find(parent.getChildAt(i), text) != null) {
                return parent.getChildAt(i);
            }
        }
        // fail throws, so the return after it is never reached.
        fail("没有 " + text);
        return null;
    }

    /** 界面上 EasyRecyclerView 列表 (id recyclerView) 里的 RecyclerView */
    public static RecyclerView list(Activity screen) {
        return ((EasyRecyclerView) screen.findViewById(R.id.recyclerView)).getRecyclerView();
    }

    /** 列表第 position 行 (先把列表撑高, 每行都排出来) */
    public static View row(RecyclerView rv, int position) {
        // An exact 480 by 20000 layout lets the RecyclerView bind every row at once, since only
        // laid-out positions have a holder. A position past the items gives a null holder and the
        // .itemView access throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 20000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** 界面上看得见的文字, 一行一个 */
    public static String shown(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // Invisible and gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty EditText contributes its hint instead, so placeholders appear in the
            // result; the hint may be null.
            if (text.length() == 0 && view instanceof EditText) {
                text = ((EditText) view).getHint();
            }
            if (text != null && text.length() > 0) {
                sb.append(text).append('\n');
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** 打印机替身上已打出的小票 */
    public static String receipt() {
        // Asserts the application holds a printer service, then reads it as a ReceiptPrinter.
        assertNotNull("打印机未连接", BaseApplication.sunmiPrinterService);
        return ((ReceiptPrinter) BaseApplication.sunmiPrinterService).getReceipt();
    }

    /** 标准输出照常输出, 同时记下替身服务器收到的请求 */
    private static class Tee extends PrintStream {
        Tee(OutputStream out) {
            // Autoflush keeps console output immediate.
            super(out, true);
        }

        @Override
        public void write(byte[] buf, int off, int len) {
            // Each chunk goes to the console first and is then copied into the request buffer
            // under its lock.
            super.write(buf, off, len);
            synchronized (requests) {
                requests.write(buf, off, len);
            }
        }
    }

    /** 退出旧的推送连接: 推一条不处理的 9 类消息让它读完后断开, 等替身上没有连接 */
    public static void closeSockets() {
        if (BaseApplication.socketUtilNew != null) {
            BaseApplication.socketUtilNew.logOutSocket();
            StandInSocket.push("9", "{}");
            // Fails after 10 seconds if a client is still connected, so the next test never
            // inherits an old connection.
            waitFor(() -> StandInSocket.clientCount() == 0);
        }
    }
}
