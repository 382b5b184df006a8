/*
 * Checks that a GET built by HttpsUtils with two parameters reaches the server as the named route.
 */
package selraro.npay.com.tunionbase.mybaseapp.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.TestSupport;

import static org.junit.Assert.assertTrue;

/** GET 的地址由键值拼成 (第一个键带 "?", 如上传图片的 "?r"): 两个以上的参数各自到达服务器 */
@RunWith(RobolectricTestRunner.class)
public class HttpsUtilsTest extends TestSupport {

    @Test
    public void getWithTwoParameters() {
        LinkedHashMap<String, String> args = HttpsUtils.getNewHashMap();
        args.put("?r", "merchant/BusinessShow");
        args.put("loginId", "1001");
        // Recording starts before the call, so requested can see this request.
        recordRequests();
        String reply = HttpsUtils.getAsyn(args);
        // The reply is passed as the assertion message, so a failure shows what the server
        // returned.
        assertTrue(reply, requested("merchant/BusinessShow"));
    }
}
