/*
 * Checks that a new void-reason tag is saved and read back. The test opens the tag screen for
 * TuiCai, feeds the edit screen's result back with new text and waits for the save request. It
 * then starts the screen again with the same intent and expects four tags instead of three.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import selraro.npay.com.tunionbase.activity.activity.EditTextActivity;
import selraro.npay.com.tunionbase.mainfragment.fragment.KongZhiTaiTestBase;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class BiaoQianBaoCunTest extends KongZhiTaiTestBase {

    // 退菜原因标签加一个 (userh/setcash), 再打开标签界面时从服务器读回来 (userh/getcash)
    @Test
    public void savedTagComesBack() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), DianDanCaiPinBeiZhuActivity.class)
                .putExtra("shopId", "2001").putExtra("action", "TuiCai");
        DianDanCaiPinBeiZhuActivity tags = start(DianDanCaiPinBeiZhuActivity.class, in);
        // Three tags load from the server before anything is added.
        waitFor(() -> tags.fl_biaoqian.getChildCount() == 3);
        tags.tv_right.performClick();
        Intent editIn = waitForStarted(tags, EditTextActivity.class);
        // The editor's result is delivered by hand, and the tag screen's save request is awaited
        // before reopening, so the reload cannot race the save.
        shadowOf(tags).receiveResult(editIn, Activity.RESULT_OK, new Intent().putExtra("text", "菜凉了"));
        waitFor(() -> requested("userh/setcash"));

        DianDanCaiPinBeiZhuActivity again = start(DianDanCaiPinBeiZhuActivity.class, in);
        // A fourth tag, 菜凉了, shows the saved tag came back from the server.
        waitFor(() -> again.fl_biaoqian.getChildCount() == 4);
        assertNotNull(find(again.fl_biaoqian, "菜凉了"));
    }
}
