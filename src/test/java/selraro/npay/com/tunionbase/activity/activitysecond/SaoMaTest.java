/*
 * Tests the member-login scan button: it starts CaptureActivity with the zxing scan action. The
 * test then feeds back scanner results the way the capture screen returns them. A cancelled scan
 * leaves the login screen open. A successful one makes it finish with RESULT_OK and return the
 * scanned text as qrCode, with isQrCodeLogin set. The capture screen is also opened on its own to
 * check its layout inflates.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static selraro.npay.com.tunionbase.TestSupport.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.fenroren.selraro.R;
import com.google.zxing.client.android.Intents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import zxing.surpoot.android.CaptureActivity;

/**
 * 扫码 (会员登录页的"扫码"): IntentIntegrator 打开 CaptureActivity, 扫到的文字回到界面发出登录请求;
 * 取消扫码什么都不变. 摄像头是设备, 结果按扫码界面返回的样子交回.
 */
@RunWith(RobolectricTestRunner.class)
public class SaoMaTest {

    @Test
    public void scanMemberCodeLogsIn() {
        startServer();
        BaseApplication.userID = "1001";
        // The login screen gets a shopId extra and a logged-in user, set just above, so it can
        // run.
        HuiYuanDengLuActivity login = open(HuiYuanDengLuActivity.class, new Intent().putExtra("shopId", "101"));
        click(login, R.id.huiyuan_saoma_btn);
        Intent scan = waitForStarted(login, CaptureActivity.class);
        assertEquals(Intents.Scan.ACTION, scan.getAction());

        //取消: 不发请求, 界面不变
        shadowOf(login).receiveResult(scan, Activity.RESULT_CANCELED, null);
        assertFalse(login.isFinishing());

        shadowOf(login).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, "HY6001A"));
        // The login screen finishes and hands the code back to whatever started it.
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("HY6001A", shadowOf(login).getResultIntent().getStringExtra("qrCode"));
        assertTrue(shadowOf(login).getResultIntent().getBooleanExtra("isQrCodeLogin", false));

        //扫码界面本身能打开 (没有摄像头也不崩)
        CaptureActivity capture = open(CaptureActivity.class, scan);
        assertNotNull(capture.findViewById(R.id.dbv_custom));
        assertEquals("扫一扫", ((TextView) capture.findViewById(R.id.titletext)).getText().toString());
        assertNotNull(find(capture.getWindow().getDecorView(), "请对准二维码"));
    }
}
