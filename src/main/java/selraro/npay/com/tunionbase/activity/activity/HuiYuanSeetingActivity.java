/*
 * Lets a merchant add or edit a membership card level, with a name, a discount, spending
 * thresholds and an image. initView reads the mode from the intent "type" extra. "1" adds, "2"
 * edits the ordinary tier with its thresholds hidden and forced to 0, and other values edit with
 * all fields; when editing, the boxes are filled from intent extras. Tapping the image asks for
 * camera and storage permission, then runs a picker, the system crop into a fixed file, Luban
 * compression and an upload, and the returned path is kept as the image view's tag. The confirm
 * button normalises the field strings and starts AddAsyncTask or EditAsyncTask, which post them
 * signed and close the screen once a reply parses.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenroren.selraro.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import me.iwf.photopicker.PhotoPicker;

import selraro.npay.com.tunionbase.activity.bean.StoreManagementGoodsImgBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.EditTextUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.KeyBoardUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.SPUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 商家端 会员设置
 */
public class HuiYuanSeetingActivity extends BaseActivity {
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.lin1)
    LinearLayout lin1;
    @BindView(R.id.line_1)
    View line_1;
    @BindView(R.id.line_2)
    View line_2;
    @BindView(R.id.mingcheng)
    EditText mingcheng;
    @BindView(R.id.zhekou)
    EditText zhekou;
    @BindView(R.id.leiji)
    EditText leiji;
    @BindView(R.id.danci)
    EditText danci;
    @BindView(R.id.bishu)
    EditText bishu;
    @BindView(R.id.goumaijinge)
    EditText goumaijinge;
    @BindView(R.id.sure_btn)
    TextView sureBtn;
    @BindView(R.id.img)
    SimpleDraweeView img;
    /**
     * Only "1" selects the add request; every other value goes to EditAsyncTask and loads existing
     * values from the intent.
     */
    String type = "";//1 是添加 2 是设置普通会员
    String uv_id_str = "";//id
    /**
     * These strings are written by initView and sureBtn and read by the async tasks. Amounts hold
     * hundredths as loaded from the intent, but entered units once sureBtn has run.
     */
    String vip_name_str = ""; //会员名称
    String discount_str = "";//会员折扣
    String leiji_str = "";//累计消费
    String danci_str = "";//单次消费
    String bishu_str = "";//消费笔数
    String goumaijinge_str = "";//消费金额

    /**
     * The discount box takes a value out of 10 and sends it out of 100, so "8.5" becomes "85.0";
     * an empty or unparsable box becomes "100". A missing name, or a discount outside 0 to 100,
     * only shows a toast and sends nothing.
     */
    @OnClick(R.id.sure_btn)
    void sureBtn() {
        vip_name_str = mingcheng.getText().toString();
        try{
            discount_str = ""+Double.parseDouble(zhekou.getText().toString())*10;
        }catch (Exception e){
            discount_str = "";
        }
        // For the ordinary tier the threshold boxes are hidden, so all four are sent as zero
        // whatever they hold.
        if (type.equals("2")){//普通会员默认0
            leiji_str = "0";
            danci_str = "0";
            bishu_str = "0";
            goumaijinge_str = "0";
        }else{
            leiji_str = leiji.getText().toString();
            danci_str = danci.getText().toString();
            bishu_str = bishu.getText().toString();
            goumaijinge_str = goumaijinge.getText().toString();
        }
        if (vip_name_str.equals("")) {
            T.showLong(context, "请填入名称");
        } else {
            if (discount_str.equals("")){
                discount_str = "100";
            }
            if (Double.parseDouble(discount_str) > 100 || Double.parseDouble(discount_str) < 0) {
                T.showLong(context, "请填入1到10之间的折扣");
            } else {
                // A blank or lone "." amount becomes "0" so that the Double.parseDouble calls in
                // the tasks get a number; bishu is parsed there as an integer.
                if (leiji_str.equals("") || leiji_str.equals(".")){
                    leiji_str = "0";
                }
                if (danci_str.equals("") || danci_str.equals(".")){
                    danci_str = "0";
                }
                if (bishu_str.equals("")){
                    bishu_str = "0";
                }
                if (goumaijinge_str.equals("") || goumaijinge_str.equals(".")){
                    goumaijinge_str = "0";
                }

                // Every type other than "1" edits the level identified by uv_id_str.
                if (type.equals("1")){//添加
                    new AddAsyncTask(this).execute();
                }else {//设置
                    new EditAsyncTask(this).execute();
                }
            }
        }
    }

    /**
     * 重写权限处理
     *
     * @param requestCode
     */
    @Override
    public void doSomeThings(int requestCode) {
        // 666 is the request code img() passes when asking for camera and storage permission, so
        // only that request opens the picker.
        super.doSomeThings(requestCode);
        if (requestCode == 666) {
            getPicture();
        }
    }

    /**
     * 打开图片选择
     */
    void getPicture() {
        // Allows one photo, with the camera, without GIFs and without preview; the result arrives
        // in onActivityResult under PhotoPicker.REQUEST_CODE.
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(false)
                .start(HuiYuanSeetingActivity.this, PhotoPicker.REQUEST_CODE);

    }

    @OnClick(R.id.img)
    void img() {
        getPermissionAndDoSomeThingsIfAgree(666, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);//获取相机和文件 读写 权限
    }

    @Override
    public int setLayout() {
        return R.layout.activity_huiyuan_setting;
    }

    @Override
    public void initView() {
        // The tag starts empty, so a submit with no existing or newly uploaded image sends an
        // empty img value.
        img.setTag("");
        tv_left.setVisibility(View.VISIBLE);
        type = getIntent().getStringExtra("type");
        if (type.equals("1")){
            titletext.setText("添加会员卡");
        }else{
            titletext.setText("设置会员卡");
        }
        // The ordinary tier has no thresholds, so their label, row and divider lines are hidden.
        if (type.equals("2")){
            tv1.setVisibility(View.GONE);
            lin1.setVisibility(View.GONE);
            line_1.setVisibility(View.GONE);
            line_2.setVisibility(View.GONE);
        }
        if (!type.equals("1")){

            // When editing, values come from intent extras; amounts arrive in hundredths and the
            // discount out of 100.
            uv_id_str = getIntent().getStringExtra("uv_id");
            vip_name_str = getIntent().getStringExtra("vip_name");
            discount_str = getIntent().getStringExtra("discount");
            leiji_str = getIntent().getStringExtra("leiji");
            danci_str = getIntent().getStringExtra("danci");
            bishu_str = getIntent().getStringExtra("bishu");
            goumaijinge_str = getIntent().getStringExtra("goumaijinge");
            // The stored path is kept in the tag for resubmission, while the displayed image drops
            // "_150_150" from the path before loading.
            if (getIntent().getStringExtra("img")!=null && !getIntent().getStringExtra("img").isEmpty()){
                img.setTag(getIntent().getStringExtra("img"));
                img.setImageURI("http://assets.example/" + getIntent().getStringExtra("img").replace("_150_150",""));
            }
            mingcheng.setText(vip_name_str);
            try{
                // A discount of 100 or 0 leaves the box empty, which sureBtn turns back into
                // "100". Any parse failure also leaves the box empty and is logged.
                if (Double.parseDouble(discount_str)==100 || Double.parseDouble(discount_str)==0){
                    zhekou.setText("");
                }else{
                    zhekou.setText(StringUtils.formatDecimalTwo(""+Double.parseDouble(discount_str)));
                }
            }catch (Exception e){
                zhekou.setText("");
                L.e("设置zhekou出错"+e.getMessage());
            }
            // A "0" amount shows an empty box; other amounts are divided by 100 before formatting,
            // so "1250" is displayed from 12.5.
            if (leiji_str.equals("0")){
                leiji.setText("");
            }else{
                leiji.setText(StringUtils.formatDecimal(""+Double.parseDouble(leiji_str) /100.0));
            }
            if (danci_str.equals("0")){
                danci.setText("");
            }else{
                danci.setText(StringUtils.formatDecimal(""+Double.parseDouble(danci_str) /100.0));
            }
            if (bishu_str.equals("0")){
                bishu.setText("");
            }else{
                bishu.setText(""+bishu_str);
            }
            if (goumaijinge_str.equals("0")){
                goumaijinge.setText("");
            }else{
                goumaijinge.setText(StringUtils.formatDecimal(""+Double.parseDouble(goumaijinge_str) /100.0));
            }
        }
        // The name stays editable unless the caller passes canEditName as false.
        if (!getIntent().getBooleanExtra("canEditName",true)){
            mingcheng.setEnabled(false);
        }
        zhekou.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Once the edit starts past the second character, a value above MAX_MARK is
                // replaced with "10".
                if (start > 1) {
                    if (MIN_MARK != -1 && MAX_MARK != -1) {
                        Double num = Double.parseDouble(s.toString());
                        if (num > MAX_MARK) {
                            String str = String.valueOf(MAX_MARK);
                            zhekou.setText(str);
                        }else if (num < MIN_MARK) {
                            String str = String.valueOf(MIN_MARK);
                        }
                    }
                }
            }


            @Override
            public void afterTextChanged(Editable s) {
                // Caps the discount at MAX_MARK; unparsable text leaves markVal at 0, so nothing
                // changes. Setting "10" fires the watcher again, but 10 is not above the cap, so
                // it stops there.
                if (s != null && !s.equals("") && MIN_MARK != -1 && MAX_MARK != -1) {
                    double markVal = 0;
                    try {
                        markVal = Double.parseDouble(s.toString());
                    } catch (NumberFormatException e) {
                    }
                    if (markVal > MAX_MARK) {
                        zhekou.setText(String.valueOf(MAX_MARK));
                    }
                }

            }

        });
        leiji.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs the shared EditTextUtils limit on this box first, then trims extra
                // decimals.
                EditTextUtils.noBigerThen100000(leiji, s);

                String temp = s.toString();

                // 控制输入金额只有两位小数
                int posDot = temp.indexOf(".");
                // Returns when there is no dot or the dot is first. Otherwise a third decimal
                // digit is deleted: in "12.345" the dot is at index 2 and three digits follow, so
                // index 5 is removed, leaving "12.34". Only one character is removed per change,
                // which matches one typed digit.
                if (posDot <= 0) return;
                if (temp.length() - posDot - 1 > 2) {
                    //如果 . 后面超过了两位
                    s.delete(posDot + 3, posDot + 4);
                }

            }
        });
        danci.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same limit and two-decimal rule as the accumulated-spend box.
                EditTextUtils.noBigerThen100000(danci, s);

                String temp = s.toString();

                // 控制输入金额只有两位小数
                int posDot = temp.indexOf(".");
                if (posDot <= 0) return;
                if (temp.length() - posDot - 1 > 2) {
                    //如果 . 后面超过了两位
                    s.delete(posDot + 3, posDot + 4);
                }

            }
        });
        goumaijinge.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same limit and two-decimal rule as the accumulated-spend box.
                EditTextUtils.noBigerThen100000(goumaijinge, s);

                String temp = s.toString();

                // 控制输入金额只有两位小数
                int posDot = temp.indexOf(".");
                if (posDot <= 0) return;
                if (temp.length() - posDot - 1 > 2) {
                    //如果 . 后面超过了两位
                    s.delete(posDot + 3, posDot + 4);
                }

            }
        });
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

    /**
     * Fixed file the crop activity writes to; onActivityResult reads it back under request code
     * 999.
     */
    private static final String IMAGE_FILE_LOCATION = "file:///sdcard/temp.jpg";//temp file
    Uri imageUri = Uri.parse(IMAGE_FILE_LOCATION);
    /**
     * Bounds, out of 10, checked by the discount box's watcher.
     */
    private int MIN_MARK = 0;
    private int MAX_MARK = 10;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // First stage: the single picked photo goes to the system crop activity at a 67:36 aspect
        // ratio, which writes a JPEG to imageUri rather than returning the data.
        if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
            if (data != null) {
                ArrayList<String> photos =
                        data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                File file = new File(photos.get(0));

                Intent intent = new Intent("com.android.camera.action.CROP");
                intent.setDataAndType(getImageContentUri(context, file), "image/*");
                intent.putExtra("crop", "true");
                intent.putExtra("aspectX", 67);
                intent.putExtra("aspectY", 3 * 12);
                intent.putExtra("scale", true);
                intent.putExtra("return-data", false);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                intent.putExtra("noFaceDetection", true); // no face detection
                startActivityForResult(intent, 999);
            }
        }
        // Second stage: the cropped file at imageUri is compressed and then uploaded.
        if (resultCode == RESULT_OK && requestCode == 999) {
            if (imageUri != null) {
                File file = new File(imageUri.getPath());
                luBanYaSuo(file);
            }

        }
    }


    /**
     * 文件转content uri
     *
     * @param context
     * @param imageFile
     * @return
     */
    public Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            // Builds the content URI by appending the found row id to the external images base
            // URI.
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * 接收一张图片进行鲁班压缩
     *
     * @param file
     */
    private void luBanYaSuo(File file) {
        Luban.with(this)
                .ignoreBy(500)
                .load(file)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                        //上传图像
                        img.setImageBitmap(bitmap);
                        new upLoadImgAsync(HuiYuanSeetingActivity.this).execute(file.getPath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showLong(getApplicationContext(), "图片处理出现错误，请重试");
                    }
                }).launch();
    }

    /**
     * 上传图片
     */
    class upLoadImgAsync extends BaseAsyncTask {
        public upLoadImgAsync(Activity activity) {
            super(activity);
            this.dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] strings) {
            // Posts the file at strings[0] to merchant/UploadImg with compress set to "0".
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("?r", "merchant/UploadImg");
            LinkedHashMap<String, String> httpArgs2 = HttpsUtils.getNewHashMap();
            httpArgs2.put("compress", "0");
            String result = HttpsUtils.postAsynImg(httpArgs, strings[0], httpArgs2);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("上传图片");
            L.e(result);
            // An empty reply is ignored. A parsed reply sets both the displayed image and the tag
            // that the add and edit requests send.
            if (!result.equals("")) {
                StoreManagementGoodsImgBean beann = JsonUtils.parseObject(HuiYuanSeetingActivity.this.context, result, StoreManagementGoodsImgBean.class);
                if (beann != null) {
                    //上传返回图片路径
                    img.setImageURI("http://assets.example/" + beann.getData().getImg());
                    img.setTag(beann.getData().getImg());
                } else {
                    L.e("数据为空");
                }
            }

        }

    }

    class AddAsyncTask extends BaseAsyncTask {
        public AddAsyncTask(Activity activity) {
            super(activity);
            this.dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] strings) {
            // Amounts go out in hundredths as double strings, so "12.5" sends "1250.0"; the
            // discount was already scaled by sureBtn.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", SPUtils.getString(HuiYuanSeetingActivity.this.context, "user_id", ""));
            httpArgs.put("vipName",vip_name_str);
            httpArgs.put("discount", discount_str);
            httpArgs.put("leiji", ""+Double.parseDouble(leiji_str)*100);
            httpArgs.put("danci", ""+Double.parseDouble(danci_str)*100);
            httpArgs.put("bishu", ""+Integer.parseInt(bishu_str));
            httpArgs.put("price", ""+Double.parseDouble(goumaijinge_str)*100);
            httpArgs.put("img", ""+ img.getTag().toString());
            // The sign is computed over the map before the sign itself is added, so any new
            // parameter must be put before this call to be covered.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=uservip/leveladd", httpArgs,
                    getApplicationContext());
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            // A non-null parse counts as success: it shows a toast, hides the keyboard and closes
            // the screen. A null result leaves the form open for another try.
            BaseBean bean = JsonUtils.parseObject(HuiYuanSeetingActivity.this.context, result, BaseBean.class);
            if (bean != null) {
                T.showLong(HuiYuanSeetingActivity.this.context,"添加成功");
                KeyBoardUtils.closeKeybord(zhekou, HuiYuanSeetingActivity.this.context);
                finish();
            }

        }

    }
    class EditAsyncTask extends BaseAsyncTask {
        public EditAsyncTask(Activity activity) {
            super(activity);
            this.dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] strings) {
            // Same parameters as the add request plus uv_id_str, posted to the edit route with the
            // same signing order.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", SPUtils.getString(HuiYuanSeetingActivity.this.context, "user_id", ""));
            httpArgs.put("uv_id",uv_id_str);
            httpArgs.put("vipName",vip_name_str);
            httpArgs.put("discount", discount_str);
            httpArgs.put("leiji", ""+Double.parseDouble(leiji_str)*100);
            httpArgs.put("danci", ""+Double.parseDouble(danci_str)*100);
            httpArgs.put("bishu", ""+Integer.parseInt(bishu_str));
            httpArgs.put("price", ""+Double.parseDouble(goumaijinge_str)*100);
            httpArgs.put("img", ""+ img.getTag().toString());
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=uservip/leveledit", httpArgs,
                    getApplicationContext());
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            BaseBean bean = JsonUtils.parseObject(HuiYuanSeetingActivity.this.context, result, BaseBean.class);
            if (bean != null) {
                T.showLong(HuiYuanSeetingActivity.this.context,"设置成功");
                KeyBoardUtils.closeKeybord(zhekou, HuiYuanSeetingActivity.this.context);
                finish();
            }

        }

    }
}
