/*
 * Turns the WI-FI name and password passed in the Intent into a QR code and shows it, with the
 * name, when the screen opens. getLianWangMa builds the text, zhuanYi escapes each value inside
 * it, and createQRImage draws the matrix ZXing returns into a Bitmap. The bitmap is kept in a
 * field so onDestroy can recycle it.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenroren.selraro.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.DensityUtils;

/**
 * 功  能:
 * <p>
 * 联网码界面: 把生成联网码界面选的 WI-FI 名称 (wifiname) 和密码 (wifimima) 生成二维码, HPOS 扫码连网
 * </p>
 * -----------------------------------------------------------------
 */
public class LianWangMaActivity extends BaseActivity {

    ImageView img;
    TextView wifi_name_tv;

    Bitmap bitmap;

    @Override
    public int setLayout() {
        return R.layout.activity_lianwangma;
    }

    @Override
    public void initView() {
        titletext.setText("联网码");
        tv_left.setVisibility(View.VISIBLE);
        img = (ImageView) findViewById(R.id.img);
        wifi_name_tv = (TextView) findViewById(R.id.wifi_name_tv);
        String wifiname = getIntent().getStringExtra("wifiname");
        wifi_name_tv.setText("WI-FI: " + wifiname);
        int size = DensityUtils.dp2px(context, 300);
        bitmap = createQRImage(getLianWangMa(wifiname, getIntent().getStringExtra("wifimima")), size);
        img.setImageBitmap(bitmap);
    }

    /**
     * 联网码内容, 通用的 WI-FI 二维码格式: WIFI:T:WPA;S:名称;P:密码;;
     */
    public static String getLianWangMa(String wifiname, String wifimima) {
        // E.g. name Cafe:1 and password p;w give WIFI:T:WPA;S:Cafe\:1;P:p\;w;; and the security
        // type is always WPA.
        return "WIFI:T:WPA;S:" + zhuanYi(wifiname) + ";P:" + zhuanYi(wifimima) + ";;";
    }

    //名称和密码里的 \ ; , : " 前面加 \
    private static String zhuanYi(String str) {
        // The regex captures any one of \ ; , : " and the replacement writes a backslash before
        // it, so a;b becomes a\;b; null gives the empty string.
        return str == null ? "" : str.replaceAll("([\\\\;,:\"])", "\\\\$1");
    }

    /**
     * 根据内容生成二维码图片
     */
    private Bitmap createQRImage(String str, int size) {
        try {
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            // UTF-8 is named so that non-ASCII names and passwords are encoded as UTF-8 bytes in
            // the code.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            BitMatrix bitMatrix = new QRCodeWriter().encode(str, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            // The array is filled row by row, pixel (x, y) at y*size + x, e.g. with size 900 the
            // pixel (2, 1) is at 902; set modules become opaque black, the rest opaque white.
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = bitMatrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bm = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bm.setPixels(pixels, 0, size, 0, 0, size, size);
            return bm;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycled after super.onDestroy() and only if encoding produced a bitmap, then the field
        // is dropped.
        if (bitmap != null) {
            bitmap.recycle();
        }
        bitmap = null;
    }

    @Override
    public void setClick() {

    }

    @Override
    public void requestOnce() {

    }

    @Override
    public void refreshAlways() {

    }

    @Override
    public void requestAlways() {

    }
}
