/*
 * Encrypts bytes with an RSA public key given as Base64 X.509 text, splitting the input into
 * PKCS#1 blocks and returning all the ciphertext as one unwrapped Base64 string.
 */
package selraro.npay.com.tunionbase.mybaseapp.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA公钥加密(pos接口用)
 */
public class RSAUtils {

    /**
     * 用Base64编码的X509公钥分段加密, 返回Base64字符串
     */
    public static String encryptByPublicKey(byte[] data, String publicKey) throws Exception {
        byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // PKCS1填充每段最多 密钥字节数-11
        int block = ((RSAPublicKey) key).getModulus().bitLength() / 8 - 11;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 2048-bit key gives 256 - 11 = 245 input bytes per block, each encrypted to 256 bytes,
        // so 500 bytes take three blocks.
        for (int offset = 0; offset < data.length; offset += block) {
            out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
