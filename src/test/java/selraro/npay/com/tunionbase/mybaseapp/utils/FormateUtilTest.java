/*
 * Checks how FormateUtil.formateIp cuts typed addresses.
 */
package selraro.npay.com.tunionbase.mybaseapp.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** 输入的 IP: 只留数字和点, 连着两个点或开头的点处没有数字, 地址到此为止 */
@RunWith(RobolectricTestRunner.class)
public class FormateUtilTest {

    @Test
    public void emptySegmentEndsTheAddress() {
        assertEquals("192.168.1.20", FormateUtil.formateIp("192.168.1.20"));
        // The third segment between the two dots is empty, so only "192.168" is kept.
        assertEquals("192.168", FormateUtil.formateIp("192.168..1"));
        // A leading dot leaves nothing before it, so the result is empty.
        assertEquals("", FormateUtil.formateIp(".1.2"));
    }
}
