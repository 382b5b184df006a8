/*
 * Shows a coupon share page. initView fills tv2 to tv5 from Intent extras, starts
 * BusinessShowAsync to fetch merchant display data, and draws a QR code for a share link built
 * from the "id" extra. The parsed response is kept in shopShowBean, and btn2 needs it before it
 * can share, so tapping share does nothing until that request has succeeded. btn1 asks for the
 * storage write permission. doSomeThings renders the whole ScrollView as one image and inserts it
 * into the media store.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.fenroren.selraro.R;

import java.util.Hashtable;
import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.ShopShowBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.ShareUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

public class YouHuiQuanFenXiangActivity extends BaseActivity {
    @BindView(R.id.sc)
    ScrollView sc;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.btn1)
    TextView btn1;
    @BindView(R.id.btn2)
    TextView btn2;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.img_head)
    SimpleDraweeView imgHead;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;


    @Override
    public void setClick() {
       
    }

    @Override
    public int setLayout() {
        return R.layout.activity_youhuiquan_fenxiang;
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

    @Override
    public void initView() {
        titletext.setText("分享");
        tv_left.setVisibility(View.VISIBLE);
        tv2.setText(getIntent().getStringExtra("tv2"));
        tv3.setText(getIntent().getStringExtra("tv3"));
        tv4.setText(getIntent().getStringExtra("tv4"));
        tv5.setText(getIntent().getStringExtra("tv5"));
        // The request runs in the background, and its result is handled later in AfterTask. Until
        // then, shopShowBean stays null.
        new BusinessShowAsync(this).execute();
        String url = "http://as.shop.example/index.php?r=brower/shareQuan&bcaId=" + getIntent().getStringExtra("id");
        createQRImage(url);

    }

    /**
     * These two values set both the ZXing matrix size and the bitmap size. At 800×800 the pixel
     * array holds 640,000 ints.
     */
    int QR_WIDTH = 800;
    int QR_HEIGHT = 800;

    public void createQRImage(String url) {

        try {

            //判断URL合法性

            if (url == null || "".equals(url) || url.length() < 1) {
                return;
            }
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            // The UTF-8 hint lets non-ASCII characters in the content be encoded as UTF-8 bytes.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //图像数据转换，使用了矩阵转换
            BitMatrix bitMatrix = new QRCodeWriter().encode(url,
                    BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);
            // The pixels are stored row by row at index y * QR_WIDTH + x. For example, x = 3 and y
            // = 2 lands at 2 * 800 + 3 = 1603.
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
            //下面这里按照二维码的算法，逐个生成二维码的图片，
            //两个for循环是图片横列扫描的结果
            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Set modules become opaque black and all other cells become opaque white,
                        // so the code reads on any background.
                        pixels[y * QR_WIDTH + x] = 0xff000000;
                    } else {
                        pixels[y * QR_WIDTH + x] = 0xffffffff;
                    }

                }
            }
            //生成二维码图片的格式。使用ARGB_8888
            Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);
            // The stride equals QR_WIDTH because each row in the array is exactly one bitmap row
            // wide.
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
            img.setImageBitmap(bitmap);
        } catch (WriterException e) {
            // If encoding fails, only the stack trace is printed and no image is set.
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    //保存图片到相册
    @OnClick(R.id.btn1)
    void btn1() {
        getPermissionAndDoSomeThingsIfAgree(666, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    //分享
    @OnClick(R.id.btn2)
    void btn2() {
        // Sharing needs the merchant name and photo from the response, so it returns silently
        // before the response has been parsed.
        if (shopShowBean == null) {
            return;
        }
        // The link prefix has its scheme switched to https by replace. The title is the merchant
        // name, the description combines that name with the coupon text in tv3, and the image URL
        // is the host plus the returned photo path.
        ShareUtils.ShareByUrl(context, "http://a.shop.example/".replace("http", "https") + "index.php?r=brower/shareQuan&bcaId=" + getIntent().getStringExtra("id"),
                shopShowBean.getData().getJituan_info().getJituan(),
                shopShowBean.getData().getJituan_info().getJituan() + "邀你领取" + tv3.getText().toString() + "！使用星付付款即可抵用。",
                "http://as.shop.example/" + shopShowBean.getData().getJituan_info().getJituan_photo());
    }

    @Override
    public void doSomeThings(int requestCodes) {
        super.doSomeThings(requestCodes);
        // The title is "tv1--tv2" and the description is "tv3--tv4". requestCodes is not checked,
        // so any code leads to a save.
        String saved = MediaStore.Images.Media.insertImage(this.getContentResolver(), getScrollViewBitmap(sc), tv1.getText().toString() + "--" + tv2.getText().toString(), tv3.getText().toString() + "--" + tv4.getText().toString());
        // insertImage returns null when the insert fails, and in that case no toast is shown.
        if (saved != null) {
            selraro.npay.com.tunionbase.mybaseapp.utils.T.showLong(getApplicationContext(), "已保存到相册");
        }
    }

    /*
     * 把ScrollView的全部内容画成一张白底长图
     */
    private Bitmap getScrollViewBitmap(ScrollView scrollView) {
        // The children's heights are summed to get the full content height, including any part
        // scrolled off screen.
        int h = 0;
        Bitmap bitmap;
        // 获取ScrollView实际高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        // The canvas is filled with white first, so transparent areas of the views come out white
        // in the saved image instead of transparent.
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);
        return bitmap;
    }

    //保存数据
    ShopShowBean shopShowBean;

    class BusinessShowAsync extends BaseAsyncTask {
        public BusinessShowAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            // The base map from HttpsUtils is sent as is, with no parameters added.
            LinkedHashMap<String, String> postHashMap = HttpsUtils.getNewHashMap();
            String url = "?r=merchant/BusinessShow";
            String result = HttpsUtils.postAsyn(url, postHashMap, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty result is treated as a failed request, and the views keep their layout
            // defaults.
            if (!result.equals("")) {
                shopShowBean = JsonUtils.parseObject(context, result, ShopShowBean.class);
                if (shopShowBean != null) {
                    // An empty merchant name shows the placeholder "未设置" instead of a blank.
                    if (shopShowBean.getData().getJituan_info().getJituan().isEmpty()) {
                        tv1.setText("未设置");
                    } else {
                        tv1.setText(shopShowBean.getData().getJituan_info().getJituan());
                    }
                    //头像
                    if (!StringUtils.isEmpty(shopShowBean.getData().getJituan_info().getJituan_photo())) {
                        imgHead.setImageURI("http://as.shop.example/" + shopShowBean.getData().getJituan_info().getJituan_photo());
                    }
                }
            }

        }
    }

}
