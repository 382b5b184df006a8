/*
 * Lets the user add a cash register or change an existing one, depending on the "isEdit" extra. In
 * add mode it binds a register using the sn and code parsed from the "url" extra plus the typed
 * name. In edit mode it prefills the name, rotation seconds and ad images from intent extras, then
 * posts updates or, after confirmation, an unbind. Every request builds an ordered argument map,
 * adds a "sign" computed from the earlier entries, and posts it. Ad images move from picker to
 * 16:9 crop to Luban compression to upload, and each upload lands in shouYinJiImageListBeans, the
 * list the grid adapter also reads.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenroren.selraro.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import selraro.npay.com.tunionbase.activity.adapter.ShouYinJiImgAdapter;
import selraro.npay.com.tunionbase.activity.bean.NoDataBean;
import selraro.npay.com.tunionbase.activity.bean.ShouYinJiImageListBean;
import selraro.npay.com.tunionbase.activity.bean.StoreManagementGoodsImgBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.DialogsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.KeyBoardUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

//设置收银机
public class ShouYinJiEditActivity extends BaseActivity {
    @BindView(R.id.ed_1)
    EditText ed1;
    @BindView(R.id.baocun_btn)
    TextView baocun_btn;
    @BindView(R.id.jiebang_btn)
    TextView jiebang_btn;
    @BindView(R.id.photo_recyclerview)
    RecyclerView photo_recyclerview;
    @BindView(R.id.lunboshijian_tv)
    TextView lunboshijian_tv;
    @BindView(R.id.edit_lin)
    LinearLayout edit_lin;
    /**
     * Picks the request baocun sends (update when true, bind when false); initView sets it from
     * the "isEdit" extra, which defaults to true.
     */
    boolean isEdit = false;
    ShouYinJiImgAdapter shouYinJiImgAdapter;
    /**
     * Rotation interval in seconds, kept as a string and sent as adTime; starts at "5" and is
     * replaced by a nonzero adTime extra or by the chooser's result.
     */
    String second = "5";


    /**
     * Passes the current interval to the chooser; the chosen value comes back through
     * onActivityResult under request code 666.
     */
    @OnClick(R.id.lunboshijian_tv)
    void lunboshijian_tv() {
        Intent in = new Intent(this, ChooseShouYinJiLunBoTimeActivity.class);
        in.putExtra("second", second);
        startActivityForResult(in, 666);
    }

    /**
     * Backslashes are stripped before the empty check, so a name made only of backslashes, e.g.
     * "\\", becomes "" and is rejected like a blank name.
     */
    @OnClick(R.id.baocun_btn)
    void baocun() {
        if (ed1.getText().toString().replace("\\", "").equals("")) {
            selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "请输入名称");
            return;
        }
        if (isEdit) {
            new BianjiShouyinmaAsync(this).execute();
        } else {
            new TianjiaShouyinmaAsync(this).execute();
        }
    }

    @OnClick(R.id.jiebang_btn)
    void jiebang() {
        // cancelable(false) means the dialog closes only through its buttons, and only the
        // positive one starts the unbind request.
        new MaterialDialog.Builder(this)
                .content("确定解绑此收银机？")
                .cancelable(false)
                .negativeText("取消")
                .positiveColor(getResources().getColor(R.color.tab_yellow))
                .positiveText("确定")
                .negativeColor(getResources().getColor(R.color.ziti_2))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        new JieBangAsync(ShouYinJiEditActivity.this).execute();
                    }
                })
                .show();


    }

    /**
     * Unbinds the register named by the "sn" extra; any response that parses into a non-null
     * NoDataBean counts as success and closes the screen.
     */
    class JieBangAsync extends BaseAsyncTask {
        public JieBangAsync(Activity fragment) {
            super(fragment);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            httpArgs.put("sn", getIntent().getStringExtra("sn"));

            // The sign is computed before it is put into the map, so it is not part of its own
            // input.
            String sign = MD5Utils.getVerify(httpArgs);
            L.e(sign);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/cashregisterunbind", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("--------------------------------------");
            L.e(result);
            // An empty response skips parsing, leaving the screen open with no message.
            if (!result.equals("")) {
                NoDataBean bean = JsonUtils.parseObject(context, result, NoDataBean.class);
                if (bean != null) {
                    KeyBoardUtils.closeKeybord(close_ed, context);
                    selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "解绑成功");
                    finish();

                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Binds a new register. Unlike the other two requests, success here also needs code 2000; any
     * other code leaves the screen open with no message from this method.
     */
    class TianjiaShouyinmaAsync extends BaseAsyncTask {

        public TianjiaShouyinmaAsync(Activity fragment) {
            super(fragment);
            this.dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            // The "url" extra must look like "sn,code", e.g. "A1,B2" gives sn "A1" and code "B2";
            // with no comma, index 1 is out of range.
            httpArgs.put("sn", getIntent().getStringExtra("url").split(",")[0]);
            httpArgs.put("code", getIntent().getStringExtra("url").split(",")[1]);
            httpArgs.put("tag", ed1.getText().toString());
            String sign = MD5Utils.getVerify(httpArgs);
            L.e(sign);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/cashregisterbind", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("--------------------------------------");
            L.e(result);
            if (!result.equals("")) {
                BaseBean bean = JsonUtils.parseObject(context, result, BaseBean.class);
                if (bean != null) {

                    if (bean.getCode() == 2000) {
                        KeyBoardUtils.closeKeybord(close_ed, context);
                        selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "添加成功");
                        finish();
                    }
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Sends the edited name, the rotation interval and the current image list for the register
     * given by the "sn" extra.
     */
    class BianjiShouyinmaAsync extends BaseAsyncTask {
        public BianjiShouyinmaAsync(Activity fragment) {
            super(fragment);
        }

        @Override
        public String doInTask(String[] params) {

            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            httpArgs.put("sn", getIntent().getStringExtra("sn"));
            httpArgs.put("tag", ed1.getText().toString());
            httpArgs.put("adTime", second);

            // Joins the URLs of real images with commas and skips the add placeholder, e.g.
            // [a.jpg, b.jpg, placeholder] gives "a.jpg,b.jpg"; a list holding only the placeholder
            // gives "".
            String s = "";
            for (ShouYinJiImageListBean shouYinJiImageListBean : shouYinJiImageListBeans) {
                if (!shouYinJiImageListBean.getAdd()) {
                    if (s.isEmpty()) {
                        s = shouYinJiImageListBean.getUrl();
                    } else {
                        s = s + "," + shouYinJiImageListBean.getUrl();
                    }
                }
            }
            httpArgs.put("adImgs", s);

            String sign = MD5Utils.getVerify(httpArgs);
            L.e(sign);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/cashregisterupdate", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("--------------------------------------");
            L.e(result);
            if (!result.equals("")) {
                NoDataBean bean = JsonUtils.parseObject(context, result, NoDataBean.class);
                if (bean != null) {
                    KeyBoardUtils.closeKeybord(close_ed, context);
                    selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "修改成功");
                    finish();

                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Image entries with add false hold uploaded paths; the last entry, with add true, is the
     * add-image placeholder. The adapter gets this same list, so changes appear after
     * notifyDataSetChanged.
     */
    List<ShouYinJiImageListBean> shouYinJiImageListBeans = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.activity_edit_shouyinji;
    }

    @Override
    public void initView() {
        layoutInflater = LayoutInflater.from(this);
        tv_left.setVisibility(View.VISIBLE);
        // A missing extra means edit mode, because the default is true.
        isEdit = getIntent().getBooleanExtra("isEdit", true);
        // The unbind button is hidden in both modes, so jiebang has no trigger from this screen.
        jiebang_btn.setVisibility(View.GONE);
        if (!isEdit) {
            titletext.setText("添加收银机");
            baocun_btn.setText("确定");
            edit_lin.setVisibility(View.GONE);
        } else {
            titletext.setText("设置收银机");
            edit_lin.setVisibility(View.VISIBLE);
            ed1.setText(getIntent().getStringExtra("tag"));
            // In edit mode the "adTime" extra must be present. A value of "0" keeps the default
            // "5" and leaves the label's text unchanged.
            if (!getIntent().getStringExtra("adTime").equals("0")) {
                second = getIntent().getStringExtra("adTime");
                lunboshijian_tv.setText(getIntent().getStringExtra("adTime") + "秒");
            }

            // Empty pieces are skipped, so an empty extra or a stray comma adds nothing, e.g.
            // "a.jpg,,b.jpg" gives two entries.
            for (String s1 : getIntent().getStringExtra("adImgs").split(",")) {
                if (!s1.isEmpty()) {
                    ShouYinJiImageListBean shouYinJiImageListBean = new ShouYinJiImageListBean();
                    shouYinJiImageListBean.setAdd(false);
                    shouYinJiImageListBean.setUrl(s1);
                    shouYinJiImageListBeans.add(shouYinJiImageListBean);
                }
            }
        }
        titletext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Four images per row; the placeholder is added after any prefilled images so it always
        // ends the grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        photo_recyclerview.setLayoutManager(gridLayoutManager);
        ShouYinJiImageListBean shouYinJiImageListBean = new ShouYinJiImageListBean();
        shouYinJiImageListBean.setAdd(true);
        shouYinJiImageListBean.setUrl("");
        shouYinJiImageListBeans.add(shouYinJiImageListBean);
        shouYinJiImgAdapter = new ShouYinJiImgAdapter(this, shouYinJiImageListBeans);
        photo_recyclerview.setAdapter(shouYinJiImgAdapter);
    }

    @Override
    public void setClick() {

    }

    /**
     * When the base class passes request code 666 here, the photo picker opens; code 666 is also
     * the chooser's result code in onActivityResult.
     */
    @Override
    public void doSomeThings(int requestCode) {
        super.doSomeThings(requestCode);
        if (requestCode == 666) {
            L.e("打开相册111");
            getPicture();

        }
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

    LayoutInflater layoutInflater;

    /**
     * Where the crop step writes its output; each pick replaces it with a file named from count.
     */
    Uri imageUri = Uri.parse("file:///sdcard/temp.jpg");

    /**
     * Each block checks its own request code, so one result runs at most one branch even though
     * the checks are not chained.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 666 && resultCode == RESULT_OK) {
            // The assignment runs before matching, so second takes any returned value; values
            // outside the six listed still update second but leave the label as it was.
            switch (second = data.getStringExtra("second")) {
                case "5":
                    lunboshijian_tv.setText("5秒");
                    break;
                case "10":
                    lunboshijian_tv.setText("10秒");
                    break;
                case "15":
                    lunboshijian_tv.setText("15秒");
                    break;
                case "20":
                    lunboshijian_tv.setText("20秒");
                    break;
                case "25":
                    lunboshijian_tv.setText("25秒");
                    break;
                case "30":
                    lunboshijian_tv.setText("30秒");
                    break;
            }
        }

        // Only the first selected path is used, which matches setPhotoCount(1).
        if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
            if (data != null) {
                // Each pick gets its own output file, e.g. count 2 gives temp2.jpg; count rises
                // only after a crop succeeds.
                imageUri = Uri.parse("file:///sdcard/temp" + count + ".jpg");
                ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                File file = new File(photos.get(0));
                // Requests a 16:9 crop written to imageUri rather than returned in the intent
                // ("return-data" false); the result comes back under code 987.
                Intent intent = new Intent("com.android.camera.action.CROP");
                intent.setDataAndType(getImageContentUri(context, file), "image/*");
                intent.putExtra("crop", "true");
                intent.putExtra("aspectX", 16);
                intent.putExtra("aspectY", 9);
                intent.putExtra("scale", true);
                intent.putExtra("return-data", false);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                intent.putExtra("noFaceDetection", true); // no face detection
                startActivityForResult(intent, 987);
            }
        }
        // Hands the cropped file to compression and upload, then advances count so the next crop
        // writes a new file.
        if (resultCode == RESULT_OK && requestCode == 987) {
            if (imageUri != null) {

                luBanYaSuo(new File(imageUri.getPath()));

            }
            count++;
        }


        // Replaces the whole list with the returned "photoStrList", removing a fixed host prefix
        // so entries stay relative like those from "adImgs", then puts the placeholder back at the
        // end.
        if (requestCode == 123 && resultCode == RESULT_OK) {

            List<String> list2 = data.getStringArrayListExtra("photoStrList");
            shouYinJiImageListBeans.clear();
            for (String s : list2) {
                ShouYinJiImageListBean shouYinJiImageListBean = new ShouYinJiImageListBean();
                shouYinJiImageListBean.setAdd(false);
                shouYinJiImageListBean.setUrl(s.replace("http://as.merchant.example/", ""));
                shouYinJiImageListBeans.add(shouYinJiImageListBean);
            }
            ShouYinJiImageListBean shouYinJiImageListBean = new ShouYinJiImageListBean();
            shouYinJiImageListBean.setAdd(true);
            shouYinJiImageListBean.setUrl("");
            shouYinJiImageListBeans.add(shouYinJiImageListBean);
            shouYinJiImgAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Suffix for crop output files, advanced after each successful crop.
     */
    int count = 0;


    /**
     * Compresses the cropped image with Luban, using ignoreBy(1024) as its size threshold. The
     * wait dialog opens in onStart; onSuccess passes the compressed path to upLoadImgAsync, which
     * closes the dialog, and onError closes it here.
     */
    private void luBanYaSuo(File file) {
        Luban.with(context)
                .ignoreBy(1024)
                .load(file)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        DialogsUtils.showWaitDialog(context, false);
                    }

                    @Override
                    public void onSuccess(File file) {
                        //上传图片
                        new upLoadImgAsync(ShouYinJiEditActivity.this).execute(file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogsUtils.dissmissDialog();
                        selraro.npay.com.tunionbase.mybaseapp.utils.T.showLong(getApplicationContext(), "图片处理出现错误，请重试");
                    }
                }).launch();
    }

    // 上传图片
    class upLoadImgAsync extends BaseAsyncTask {
        /**
         * The wait dialog from luBanYaSuo is closed by this task on each path shown: AfterTask, no
         * data and no network.
         */
        public upLoadImgAsync(Activity fragment) {
            super(fragment);
            this.dialogIsOpen = false;
            this.dontCloseDialog = true;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            // The route goes in the first map under the key "?r", the file path comes from
            // params[0], and the second map sends compress "0".
            httpArgs.put("?r", "merchant/UploadImg");
            LinkedHashMap<String, String> httpArgs2 = HttpsUtils.getNewHashMap();
            httpArgs2.put("compress", "0");
            String result = HttpsUtils.postAsynImg(httpArgs, params[0], httpArgs2);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("上传图片");
            L.e(result);
            if (!result.equals("")) {
                StoreManagementGoodsImgBean beann = JsonUtils.parseObject(context, result, StoreManagementGoodsImgBean.class);
                if (beann != null) {
                    ShouYinJiImageListBean shouYinJiImageListBean = new ShouYinJiImageListBean();
                    shouYinJiImageListBean.setAdd(false);
                    shouYinJiImageListBean.setUrl(beann.getData().getImg());
                    // Inserts before the placeholder so it stays last, e.g. [a, placeholder]
                    // becomes [a, new, placeholder].
                    shouYinJiImageListBeans.add(shouYinJiImageListBeans.size() - 1, shouYinJiImageListBean);
                    shouYinJiImgAdapter.notifyDataSetChanged();
                } else {
                    L.e("数据为空");
                }
            }
            DialogsUtils.dissmissDialog();
        }

        @Override
        public void thereIsNodata() throws Exception {
            super.thereIsNodata();
            DialogsUtils.dissmissDialog();
        }

        @Override
        public void thereIsNoNetWork() {
            super.thereIsNoNetWork();
            DialogsUtils.dissmissDialog();
        }
    }

    /**
     * One photo only, camera allowed, GIFs hidden; the result returns under
     * PhotoPicker.REQUEST_CODE, which onActivityResult forwards to cropping.
     */
    void getPicture() {
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(true)
                .start(this, PhotoPicker.REQUEST_CODE);
    }

    /**
     * Looks up the MediaStore row whose DATA column equals the file's absolute path and builds a
     * content URI ending in its _ID. With no row, it inserts one if the file exists, otherwise
     * returns null. The cursor is closed on both branches.
     */
    public Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ",
                new String[] { filePath }, null );

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID ));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) cursor.close();
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values );
            } else {
                return null;
            }
        }
    }
}
