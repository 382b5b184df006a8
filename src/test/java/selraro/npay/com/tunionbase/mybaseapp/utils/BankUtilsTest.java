/*
 * Checks that BankUtils maps a card number's prefix to a bank name, and that getCurrentUnionNo
 * then gives that bank's union number.
 */
package selraro.npay.com.tunionbase.mybaseapp.utils;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** 卡号 → 银行 (assets 的 bankunion1…8 / bankname): 认证和改结算卡都靠它填银行和联行号 */
@RunWith(RobolectricTestRunner.class)
public class BankUtilsTest {

    @Test
    public void cardPrefixGivesBankAndUnionNo() {
        Context c = RuntimeEnvironment.getApplication();
        // Spaces inside the card number are accepted.
        assertEquals("中国工商银行", BankUtils.getBankNameByNo(c, "6222 0212 0200 1234 567"));
        // The union number comes from the most recent getBankNameByNo call, so it must be read
        // right after the lookup.
        assertEquals("102100099996", BankUtils.getCurrentUnionNo());
        assertEquals("招商银行", BankUtils.getBankNameByNo(c, "6225880212345678"));
        // An unknown prefix gives an empty bank name and also resets the remembered union number
        // to "".
        assertEquals("", BankUtils.getBankNameByNo(c, "9999000011112222"));
        assertEquals("", BankUtils.getCurrentUnionNo());
        assertEquals("62220212", BankUtils.trimBankno("6222 0212"));
    }
}
