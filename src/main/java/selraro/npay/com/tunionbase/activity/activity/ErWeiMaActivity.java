/*
 * Shows a QR code built from the "url" intent extra, with the card code and point name beneath it,
 * and lets a long press save the image to the gallery. initView reads the extras and sets the
 * labels and title. onResume encodes the url into the shared bitmap field and shows it in the
 * ImageView. A confirmed long press asks for camera and storage permissions with request code 666;
 * doSomeThings then writes that same bitmap to the media store, and onDestroy recycles it. The
 * "type" extra picks the wording: "1" gives the order-code label and orange badge, and any other
 * value gives the cashier-code label.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.fenroren.selraro.R;

import java.util.Hashtable;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.DensityUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class ErWeiMaActivity extends BaseActivity {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.card_code)
    TextView cardCode;
    @BindView(R.id.point_name)
    TextView pointName;
    String url = "";
    @BindView(R.id.changan_re)
    RelativeLayout changanRe;
    /**
     * These start at 800, but initView replaces both with the pixel size of 300 dp before the
     * first onResume uses them, so the image is square.
     */
    int QR_WIDTH = 800, QR_HEIGHT = 800;
    /**
     * Written by createQRImage and read by doSomeThings and onDestroy; it stays null while the url
     * extra is null or empty.
     */
    Bitmap bitmap;
    @BindView(R.id.type_tv)
    TextView typeTv;
    String role = "";

    @Override
    public int setLayout() {
        return R.layout.activity_erweima;
    }

    @Override
    public void initView() {
        // Sizing from 300 dp gives the code the same physical size on screens of any density.
        QR_WIDTH = DensityUtils.dp2px(context, 300);
        QR_HEIGHT = QR_WIDTH;
        // This is overwritten below once the type extra is read, since both branches set the title
        // again.
        titletext.setText("点单码详情");
        tv_left.setVisibility(View.VISIBLE);
        url = getIntent().getStringExtra("url");
        cardCode.setText(getIntent().getStringExtra("card_code"));
        pointName.setText(getIntent().getStringExtra("point_name"));
        changanRe.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new MaterialDialog.Builder(context).cancelable(false).canceledOnTouchOutside(false)
                        .content("保存二维码到相册?").positiveText("确定").negativeText("取消").onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The dialog only triggers the permission request; the save itself happens
                        // in doSomeThings, which this class overrides.
                        getPermissionAndDoSomeThingsIfAgree(666, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    }
                }).build().show();
                return false;
            }
        });
        role = getIntent().getStringExtra("type");
        if (role.equals("1")) {
            typeTv.setText("点单码");
            typeTv.setBackgroundResource(R.drawable.orange_zhijiao_shixin);
            titletext.setText("点单码详情");
        } else {
            typeTv.setText("收银码");
            typeTv.setBackgroundResource(R.drawable.orange2_zhijiao_shixin);
            titletext.setText("收银码详情");
        }
    }

    @Override
    public void doSomeThings(int requestCode) {
        super.doSomeThings(requestCode);
        // Title and description are both "pointName--cardCode", for example "Shop A--1234".
        // insertImage returns the new image's URI string, or null when the insert fails, and the
        // null case becomes the failure toast below.
        String saved = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, pointName.getText() + "--" + cardCode.getText(), pointName.getText() + "--" + cardCode.getText());
        if (saved == null) {
            T.showLong(getApplicationContext(), "保存失败");
            return;
        }
        T.showLong(getApplicationContext(), "已保存到相册");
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
    protected void onResume() {
        super.onResume();
        // Because the code is built here rather than in initView, it is encoded again on each
        // return to the screen, and the bitmap field is replaced each time.
        createQRImage(url);
    }

    @Override
    public void requestAlways() {

    }

    /**
     * 根据传入的链接生成对应的二维码
     */
    public void createQRImage(String url) {
        try {
            // 判断URL合法性
            if (url == null || "".equals(url) || url.length() < 1) {
                return;
            }
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            // Without the UTF-8 hint, non-ASCII characters in the url would be encoded in the
            // writer's default character set.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 图像数据转换，使用了矩阵转换
            BitMatrix bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, QR_WIDTH,
                    QR_HEIGHT, hints);
            // One ARGB int per pixel in row-major order. With a width of 900 the array holds
            // 810000 entries, and cell (x=3, y=2) lands at index 2*900+3 = 1803.
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
            // 逐行逐列把矩阵转换为黑白像素
            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Set modules become opaque black and all others opaque white, so the
                        // image has no transparent areas.
                        pixels[y * QR_WIDTH + x] = 0xff000000;
                    } else {
                        pixels[y * QR_WIDTH + x] = 0xffffffff;
                    }
                }
            }
            // 生成二维码图片的格式，使用ARGB_8888
            bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);
            // The stride equals the width, which matches the y * QR_WIDTH + x layout used to fill
            // the array.
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
            // 显示到一个ImageView上面
            img.setImageBitmap(bitmap);
        } catch (WriterException e) {
            // An encoding failure leaves the previous bitmap and the image view unchanged.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmap != null) {
            // Frees the pixel memory now instead of waiting for garbage collection; the field is
            // then nulled so nothing later touches the recycled bitmap.
            bitmap.recycle();
        }
        bitmap = null;
    }
}
