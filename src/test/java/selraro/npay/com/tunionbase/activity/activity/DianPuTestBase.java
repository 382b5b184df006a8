package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.robolectric.shadows.ShadowActivity;

import selraro.npay.com.tunionbase.activity.activitysecond.SheBeiTestBase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 商品/店铺/桌台/员工测试共用 (登录与等待见 SheBeiTestBase): 列表的行, 子页面的返回.
 */
public abstract class DianPuTestBase extends SheBeiTestBase {

    /** 点一下, 再处理主线程消息 (ButterKnife 的点击在消息处理后才接受下一次点击) */
    public static void click(View v) {
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** 列表第 position 行 (先排版, 让行显示出来) */
    public static View item(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** 界面用 requestCode 打开了 next, 把 result 作为它的返回交回去 */
    public static void reply(Activity activity, Class<?> next, int requestCode, int resultCode, Intent result) {
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(next.getName(), opened.intent.getComponent().getClassName());
        assertEquals(requestCode, opened.requestCode);
        shadowOf(activity).receiveResult(opened.intent, resultCode, result);
    }

    /** 子页面结束时交回的结果 */
    public static Intent result(Activity child) {
        return shadowOf(child).getResultIntent();
    }
}
