/*
 * Walks the electronic-invoice screens: the list refuses a second profile, then the existing
 * profile is edited and the edit is read back. DianZiFaPiaoActivity hands over to
 * AddDianZiFaPiaoActivity through the Intent returned by waitForStarted. The saved value is
 * checked by starting a new list and a new editor.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.view.View;

import com.fenroren.selraro.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import selraro.npay.com.tunionbase.activity.activity.DianPuTestBase;

import static org.junit.Assert.assertEquals;

/**
 * 工作 53: 电子发票资料 — 已有一种时不能再加, 编辑时开票密钥必填; 再进时是改过的资料.
 */
public class DianZiFaPiaoActivityTest extends DianPuTestBase {

    @Test
    public void editInvoiceData() {
        DianZiFaPiaoActivity list = start(DianZiFaPiaoActivity.class, intent(DianZiFaPiaoActivity.class));
        // The list fills in asynchronously, so the assertions wait until the first label has any
        // text.
        waitFor(() -> list.tv1.getText().length() > 0);
        assertEquals("税号: 91310000MA1K00000X", list.tv1.getText().toString());
        assertEquals(View.GONE, list.lin_empty.getVisibility());
        // A profile is already shown and the empty view is hidden, so the add button must only
        // raise the refusal toast.
        list.tv_right.performClick();
        assertEquals("只可添加一种电子发票", ShadowToast.getTextOfLatestToast());

        // Opening the editor is done by taking the Intent the list fired and starting the target
        // activity from it.
        list.tv_edit.performClick();
        AddDianZiFaPiaoActivity edit = start(AddDianZiFaPiaoActivity.class, waitForStarted(list, AddDianZiFaPiaoActivity.class));
        assertEquals("湖畔小馆餐饮有限公司", edit.ed_2.getText().toString());
        edit.ed_4.setText("021-55551111");
        // Only the phone is set and the key field is still empty, so saving is rejected with the
        // incomplete-form toast.
        click(edit.findViewById(R.id.sure_btn));
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        edit.ed_appsecret.setText("k-2048");
        click(edit.findViewById(R.id.sure_btn));
        // A successful save finishes the editor; settle lets pending work drain before a fresh
        // list is started for the read-back.
        waitFor(edit::isFinishing);
        settle();

        // 再进电子发票, 编辑: 带着新电话
        DianZiFaPiaoActivity again = start(DianZiFaPiaoActivity.class, intent(DianZiFaPiaoActivity.class));
        waitFor(() -> again.tv1.getText().length() > 0);
        again.tv_edit.performClick();
        AddDianZiFaPiaoActivity reopened = start(AddDianZiFaPiaoActivity.class, waitForStarted(again, AddDianZiFaPiaoActivity.class));
        assertEquals("021-55551111", reopened.ed_4.getText().toString());
    }
}
