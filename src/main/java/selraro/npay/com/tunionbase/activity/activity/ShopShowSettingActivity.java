/*
 * Shows the shop's head image, name and introduction, and lets the user change each of them.
 * Tapping the head row asks for camera and storage permission under code 888. That opens a
 * one-photo picker (433), whose result goes to the system crop action (999), which writes a square
 * JPEG to imageUri. The crop is compressed with Luban, previewed and uploaded, and the returned
 * image path is then posted to the shop-photo endpoint. The name and introduction rows open
 * ShopShowSettingEditActivity, and onResume redraws all three values from the static fields on
 * ShopShowActivity that both screens write.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.fenroren.selraro.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import me.iwf.photopicker.PhotoPicker;

import selraro.npay.com.tunionbase.activity.bean.StoreManagementGoodsImgBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;
import selraro.npay.com.tunionbase.mybaseapp.utils.Utils;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ShopShowSettingActivity extends BaseActivity {

    /**
     * Receives the request code that was passed to getPermissionAndDoSomeThingsIfAgree. Only 888,
     * the code headsetting uses, leads on to the photo picker.
     */
    @Override
    public void doSomeThings(int requestCode) {
        super.doSomeThings(requestCode);
        if (requestCode == 888) {
            L.e("打开相册111");
            getShopPicture();
        }
    }

    /**
     * The picker allows one photo, offers the camera and hides GIFs, and its result comes back to
     * onActivityResult under request code 433.
     */
    void getShopPicture() {
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(true)
                .start(this, 433);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled in two stages: 433 is the picker and 999 is the crop started below.
        // A result that is not OK, or any other code, is ignored.
        if (resultCode == RESULT_OK && requestCode == 433) {
            ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            // Only the first path is read, which matches setPhotoCount(1).
            File file = new File(photos.get(0));

            //系统裁剪图片
            Intent intent = new Intent("com.android.camera.action.CROP");
            // The crop action is given a content Uri, so the file path is first resolved through
            // MediaStore by getImageContentUri.
            intent.setDataAndType(getImageContentUri(context,file), "image/*");
            intent.putExtra("crop", "true");
            // A 1:1 aspect ratio with a 180 by 180 output gives a square image.
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 180);
            intent.putExtra("outputY", 180);
            intent.putExtra("scale", true);
            // Because return-data is false, the crop is written to the EXTRA_OUTPUT location
            // instead of coming back as a bitmap, which is why the 999 branch reads imageUri.
            intent.putExtra("return-data", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true);
            startActivityForResult(intent, 999);
        } else if (resultCode == RESULT_OK && requestCode == 999) {
            // imageUri points at the fixed temp file, and its path part is turned back into a File
            // for compression.
            if (imageUri != null) {
                //压缩裁剪后的图片，再上传
                luBanYaSuo(new File(imageUri.getPath()));
            }
        }
    }


    public Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            // The cursor is closed on both branches before the method returns.
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }


    /**
     * ignoreBy(1024) sets Luban's size threshold below which a file is not compressed. Luban calls
     * onSuccess with the file to use either way.
     */
    private void luBanYaSuo(File file) {
        Luban.with(this)
                .ignoreBy(1024)
                .load(file)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // Stores the path in goods_item_path, which upLoadShopImgAsync.doInTask
                        // reads, so it is set before that task is executed.
                        goods_item_path = file.getPath();
                        L.e("goodsItemPath:" + goods_item_path);
                        ImagePipeline imagePipeline = Fresco.getImagePipeline();
                        Uri uri = Uri.parse("file://" + file.getAbsolutePath());
                        // Evicting this URI from Fresco's memory and disk caches before
                        // setImageURI makes the file decode again instead of showing a cached
                        // image for the same URI.
                        imagePipeline.evictFromMemoryCache(uri);
                        imagePipeline.evictFromDiskCache(uri);
                        shopImage.setImageURI(uri);
                        // The upload chain starts only after compression succeeds; on error only
                        // the toast below is shown.
                        new upLoadShopImgAsync(ShopShowSettingActivity.this).execute();
                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showLong(context, "图片处理出现错误，请重试");
                    }
                }).launch();
    }

    //上传店铺头像
    class upLoadShopImgAsync extends BaseAsyncTask {

        /**
         * Uploads the compressed file first, then hands the returned image path to
         * ShopPhotoUpAsync.
         */
        public upLoadShopImgAsync(Activity activity) {
            super(activity);
            // Sets the inherited dialogIsOpen flag to false for this task.
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] strings) {
            // The "?r" entry selects the merchant/UploadImg route, and the file at goods_item_path
            // is sent with these parameters.
            LinkedHashMap<String, String> hashMap = HttpsUtils.getNewHashMap();
            hashMap.put("?r", "merchant/UploadImg");
            String result = HttpsUtils.postAsynImg(hashMap, goods_item_path, null);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("上传图片");
            L.e(result);
            // An empty result skips parsing, and a bean that fails to parse is only logged.
            if (!result.equals("")) {
                //上传完成之后开始解析数据
                StoreManagementGoodsImgBean beann = JsonUtils.parseObject(context, result, StoreManagementGoodsImgBean.class);
                if (beann != null) {
                    // The uploaded image path is kept here and in ShopShowActivity's static field,
                    // so both screens show it. It is then passed as the single argument to
                    // ShopPhotoUpAsync.
                    shopShopHeadUrl = beann.getData().getImg();
                    ShopShowActivity.shopShopHeadUrl = beann.getData().getImg();
                    new ShopPhotoUpAsync(ShopShowSettingActivity.this).execute(beann.getData().getImg());
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    class ShopPhotoUpAsync extends BaseAsyncTask {

        /**
         * Second upload step: saves the uploaded image path as the shop photo. Its response is
         * only logged.
         */
        public ShopPhotoUpAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] strings) {
            LinkedHashMap<String, String> map = HttpsUtils.getNewHashMap();
            // strings[0] is the image path that upLoadShopImgAsync passed to execute.
            map.put("image", strings[0]);
            String result = HttpsUtils.postAsyn("?r=merchant/UpdateJituanPhoto", map, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("上传完毕");
            L.e(result);
        }
    }


    /**
     * IMAGE_FILE_LOCATION is a compile-time constant, so this field can use it even though the
     * constant is declared on a later line.
     */
    Uri imageUri = Uri.parse(IMAGE_FILE_LOCATION);
    private static final String IMAGE_FILE_LOCATION = "file:///sdcard/temp.jpg";//temp file
    @BindView(R.id.shop_show_setting_head)
    RelativeLayout shop_show_setting_head;
    @BindView(R.id.shop_show_setting_intro)
    RelativeLayout shop_show_setting_intro;
    @BindView(R.id.shop_show_setting_name)
    RelativeLayout shop_show_setting_name;
    /**
     * Path of the latest compressed image. It is empty until a compression succeeds.
     */
    String goods_item_path = "";
    @BindView(R.id.shop_show_setting_name_tv)
    TextView shop_show_setting_name_tv;
    @BindView(R.id.shop_show_setting_intro_tv)
    TextView shop_show_setting_intro_tv;
    @BindView(R.id.shop_image)
    SimpleDraweeView shopImage;
    /**
     * Image path returned by the most recent successful upload.
     */
    String shopShopHeadUrl = "";

    /**
     * Permission request code 888 routes back to doSomeThings, which opens the picker.
     */
    @OnClick(R.id.shop_show_setting_head)
    public void headsetting() {
        //添加权限检查
        getPermissionAndDoSomeThingsIfAgree(888, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @OnClick(R.id.shop_show_setting_name)
    public void namesetting() {
        Bundle bundle = new Bundle();
        // SETTING_TYPE "0" makes the edit screen edit the name, and "1" below makes it edit the
        // introduction.
        bundle.putString("SETTING_TYPE", "0");
        Utils.startActivity(context, ShopShowSettingEditActivity.class, bundle);
    }

    @OnClick(R.id.shop_show_setting_intro)
    public void introsetting() {
        Bundle bundle = new Bundle();
        bundle.putString("SETTING_TYPE", "1");
        Utils.startActivity(context, ShopShowSettingEditActivity.class, bundle);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_shopshow_setting;
    }

    @Override
    public void initView() {
        titletext.setText("商户信息");
        tv_left.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshAlways() {

    }

    @Override
    public void requestOnce() {

    }


    @Override
    public void setClick() {

    }


    @Override
    public void requestAlways() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Prefixes the stored head path with the media host. The edit screen writes these same
            // static fields before it finishes, so returning here shows the new values. Any
            // exception is only logged.
            shopImage.setImageURI("http://media.example/" + ShopShowActivity.shopShopHeadUrl);
            shop_show_setting_name_tv.setText(ShopShowActivity.shopShopName);
            shop_show_setting_intro_tv.setText(ShopShowActivity.shopShopIntro);
        } catch (Exception e) {
            L.e("eee" + e.getMessage());
        }
    }


}
