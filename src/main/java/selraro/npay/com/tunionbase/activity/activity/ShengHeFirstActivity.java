/*
 * Runs the first step of merchant certification: it loads a saved draft, lets the user fill in
 * text fields, pick options on child screens and upload eight photos, then saves the draft and
 * opens the second step. GetAsync fetches the saved draft, and getInfo copies it into the views
 * and fields. The picker screens report back through onActivityResult, matched by request code. A
 * photo goes through getPicture, then luBanYaSuo for compression, then upLoadImgAsync for upload,
 * which stores the returned server path in the slot named by imgType. sureBtn validates everything
 * in order and runs SaveAsync, which serialises saveInfo's bean and then calls startNext.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fenroren.selraro.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import me.iwf.photopicker.PhotoPagerActivity;
import me.iwf.photopicker.PhotoPicker;

import selraro.npay.com.tunionbase.activity.bean.JiTuanBean;
import selraro.npay.com.tunionbase.activity.bean.ShengHeBean;
import selraro.npay.com.tunionbase.activity.bean.ShengHebaoCunBean;
import selraro.npay.com.tunionbase.activity.bean.StoreManagementGoodsImgBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.DialogsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;
import selraro.npay.com.tunionbase.mybaseapp.utils.Validator;
import selraro.npay.com.tunionbase.mybaseapp.views.LastInputEditText;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 商户认证的第一步
 */
public class ShengHeFirstActivity extends BaseActivity {
    @BindView(R.id.tv1)
    LastInputEditText tv1;
    @BindView(R.id.gongsi_mingcheng)
    EditText gongsi_mingcheng;
    @BindView(R.id.faren_name)
    TextView faren_name;
    @BindView(R.id.shengfenzhenghao)
    TextView shengfenzhenghao;
    @BindView(R.id.img1)
    SimpleDraweeView img1;
    @BindView(R.id.img2)
    SimpleDraweeView img2;
    @BindView(R.id.img3)
    SimpleDraweeView img3;
    @BindView(R.id.img4)
    SimpleDraweeView img4;
    @BindView(R.id.img5)
    SimpleDraweeView img5;
    @BindView(R.id.img6)
    SimpleDraweeView img6;
    @BindView(R.id.img7)
    SimpleDraweeView img7;
    @BindView(R.id.img8)
    SimpleDraweeView img8;
    @BindView(R.id.dele1)
    ImageView dele1;
    @BindView(R.id.dele2)
    ImageView dele2;
    @BindView(R.id.dele3)
    ImageView dele3;
    @BindView(R.id.dele4)
    ImageView dele4;
    @BindView(R.id.dele5)
    ImageView dele5;
    @BindView(R.id.dele6)
    ImageView dele6;
    @BindView(R.id.dele7)
    ImageView dele7;
    @BindView(R.id.dele8)
    ImageView dele8;
    @BindView(R.id.youxiang_ed)
    LastInputEditText youxiang_ed;
    @BindView(R.id.shengfenchengshi_tv)
    TextView shengfenchengshi_tv;
    @BindView(R.id.xingyongdaima_tv)
    EditText xingyongdaima_tv;
    @BindView(R.id.quxian_tv)
    TextView quxian_tv;
    /**
     * Number of the photo slot the user last tapped, from 1 to 8, or -1 before any tap. It is set
     * when the picker is opened and read only when the upload finishes, so the result lands in
     * whichever slot was tapped last.
     */
    private int imgType = -1;
    /**
     * Each path holds the server-relative image path from the upload or the draft, and an empty
     * string means no photo. The same test decides whether a tap picks or previews, whether the
     * delete icon shows, and whether sureBtn passes.
     */
    private String imgPath1 = "";
    private String imgPath2 = "";
    private String imgPath3 = "";
    private String imgPath4 = "";
    private String imgPath5 = "";
    private String imgPath6 = "";
    private String imgPath7 = "";
    private String imgPath8 = "";
    String shanHuChengShiFirstId = "";    // 省份的第一级ID
    String shanHuChengShiSecondId = "";    // 省份的第二级ID
    String shanHuChengShiFirstName = "";
    String shanHuChengShiSecondName = "";
    String regionId = "";// 区县编号
    @BindView(R.id.jingyingleixing_tv)
    TextView jingyingleixing_tv;
    /**
     * -1 means no business type is chosen yet; 1 goes with the enterprise label and 2 with the
     * individual-business label, as set in onActivityResult and getInfo.
     */
    private int jingyingleixing = -1;
    @BindView(R.id.jingyingleimu_tv)
    TextView jingyingleimu_tv;
    /**
     * Category id returned by the category screen as id2; empty until one is chosen, which blocks
     * sureBtn.
     */
    private String jingyingleimu = "";
    /**
     * Stays null until a draft is parsed or saveInfo creates one. The instance is reused, so
     * fields that saveInfo never sets keep the values loaded from the draft.
     */
    ShengHeBean shengHeBean = null;
    @BindView(R.id.sure_btn)
    TextView sureBtn;

    /**
     * Opens the type chooser with the current type in the form that screen takes: 1 is sent as
     * "0", 2 as "1", and unset as "-1". Its reply comes back under request code 111.
     */
    @OnClick(R.id.jingyingleixing)
    void jingyingleixing() {
        Intent in = new Intent(context, ChooseJingYingLeiXingActivity.class);
        if (jingyingleixing == 1) {
            in.putExtra("jingyingleixing", "0");
        } else if (jingyingleixing == 2) {
            in.putExtra("jingyingleixing", "1");
        } else {
            in.putExtra("jingyingleixing", "-1");
        }
        startActivityForResult(in, 111);
    }

    /**
     * The category list depends on the business type, so the type must be chosen first. The type
     * is passed as "1" or "2", and the reply comes back under code 333.
     */
    @OnClick(R.id.jingyingleimu_tv)
    void jingyingleimu_tv() {
        if (jingyingleixing == -1) {
            T.showLong(context, "请先选择经营类型");
        } else {
            Intent in = new Intent(context, ShengHeJingYingLeiMuActivity.class);
            in.putExtra("jingyingleixing", jingyingleixing + "");
            startActivityForResult(in, 333);
        }
    }

    @OnClick(R.id.shengfenchengshi_tv)
    void shengfenchengshi_tv() {
        Intent in = new Intent(context, KaiHuYinHangShengShiSelectActivity.class);
        startActivityForResult(in, 222);
    }

    /**
     * Districts are looked up by the second-level city id, so the province/city must be chosen
     * first. The reply comes back under code 444 with the district name and id.
     */
    @OnClick(R.id.quxian_tv)
    void quxian_tv() {
        if (shanHuChengShiSecondId.equals("")) {
            T.showLong(context, "请选择省份/城市");
        } else {
            Intent in = new Intent(context, ShengHeChooseQuXianActivity.class);
            in.putExtra("shanHuChengShiSecondId", shanHuChengShiSecondId);
            startActivityForResult(in, 444);
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_shenghe_first;
    }

    /**
     * panduanXXXianShiBuXianShi runs before the draft loads, so every delete icon starts hidden
     * while all paths are empty. GetAsync then fills the form if a draft exists.
     */
    @Override
    public void initView() {
        titletext.setText("商户认证");
        tv_left.setVisibility(View.VISIBLE);
        panduanXXXianShiBuXianShi();
        new GetAsync(ShengHeFirstActivity.this).execute();
    }

    /**
     * The same pattern holds for all eight slots. An empty slot records its number in imgType and
     * asks for camera and storage permission with code 666, which doSomeThings checks before it
     * opens the picker. A filled slot opens the preview instead.
     */
    @OnClick(R.id.img1)
    void img1() {
        if (imgPath1.equals("")) {
            imgType = 1;
            getPermissionAndDoSomeThingsIfAgree(666, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            showImgPreview(imgPath1);
        }
    }

    @OnClick(R.id.img2)
    void img2() {
        if (imgPath2.equals("")) {
            imgType = 2;
            getPermissionAndDoSomeThingsIfAgree(666, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            showImgPreview(imgPath2);
        }
    }

    @OnClick(R.id.img3)
    void img3() {
        if (imgPath3.equals("")) {
            imgType = 3;
            getPermissionAndDoSomeThingsIfAgree(666, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            showImgPreview(imgPath3);
        }
    }

    @OnClick(R.id.img4)
    void img4() {
        if (imgPath4.equals("")) {
            imgType = 4;
            getPermissionAndDoSomeThingsIfAgree(666, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            showImgPreview(imgPath4);
        }
    }

    @OnClick(R.id.img5)
    void img5() {
        if (imgPath5.equals("")) {
            imgType = 5;
            getPermissionAndDoSomeThingsIfAgree(666, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            showImgPreview(imgPath5);
        }
    }

    @OnClick(R.id.img6)
    void img6() {
        if (imgPath6.equals("")) {
            imgType = 6;
            getPermissionAndDoSomeThingsIfAgree(666, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            showImgPreview(imgPath6);
        }
    }

    @OnClick(R.id.img7)
    void img7() {
        if (imgPath7.equals("")) {
            imgType = 7;
            getPermissionAndDoSomeThingsIfAgree(666, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            showImgPreview(imgPath7);
        }
    }

    @OnClick(R.id.img8)
    void img8() {
        if (imgPath8.equals("")) {
            imgType = 8;
            getPermissionAndDoSomeThingsIfAgree(666, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            showImgPreview(imgPath8);
        }
    }

    /**
     * Shows one uploaded image full screen: the single path is wrapped in a one-item list, the
     * pager starts on it, and its delete button is hidden.
     */
    private void showImgPreview(String imgPath) {
        Intent intent = new Intent(context, PhotoPagerActivity.class);
        // 默认选择第一张
        intent.putExtra("current_item", 0);
        ArrayList<String> imgs = new ArrayList<String>();
        // The stored path is relative, so the image host prefix is added here, just as getInfo and
        // upLoadImgAsync do before they display an image.
        imgs.add("http://images.example/" + imgPath);
        intent.putStringArrayListExtra("photos", imgs);
        // 隐藏删除键
        intent.putExtra("show_delete", false);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @OnClick(R.id.dele1)
    void dele1() {
        img1.setImageURI("res://" + context.getResources().getString(R.string.appbaoming) + "/" + R.mipmap.shangchuan_tupian);
        imgPath1 = "";
        panduanXXXianShiBuXianShi();
    }

    @OnClick(R.id.dele2)
    void dele2() {
        img2.setImageURI("res://" + context.getResources().getString(R.string.appbaoming) + "/" + R.mipmap.shangchuan_tupian);
        imgPath2 = "";
        panduanXXXianShiBuXianShi();
    }

    @OnClick(R.id.dele3)
    void dele3() {
        img3.setImageURI("res://" + context.getResources().getString(R.string.appbaoming) + "/" + R.mipmap.shangchuan_tupian);
        imgPath3 = "";
        panduanXXXianShiBuXianShi();
    }

    @OnClick(R.id.dele4)
    void dele4() {
        img4.setImageURI("res://" + context.getResources().getString(R.string.appbaoming) + "/" + R.mipmap.shangchuan_tupian);
        imgPath4 = "";
        panduanXXXianShiBuXianShi();
    }

    @OnClick(R.id.dele5)
    void dele5() {
        img5.setImageURI("res://" + context.getResources().getString(R.string.appbaoming) + "/" + R.mipmap.shangchuan_tupian);
        imgPath5 = "";
        panduanXXXianShiBuXianShi();
    }

    @OnClick(R.id.dele6)
    void dele6() {
        img6.setImageURI("res://" + context.getResources().getString(R.string.appbaoming) + "/" + R.mipmap.shangchuan_tupian);
        imgPath6 = "";
        panduanXXXianShiBuXianShi();
    }

    @OnClick(R.id.dele7)
    void dele7() {
        img7.setImageURI("res://" + context.getResources().getString(R.string.appbaoming) + "/" + R.mipmap.shangchuan_tupian);
        imgPath7 = "";
        panduanXXXianShiBuXianShi();
    }

    @OnClick(R.id.dele8)
    void dele8() {
        img8.setImageURI("res://" + context.getResources().getString(R.string.appbaoming) + "/" + R.mipmap.shangchuan_tupian);
        imgPath8 = "";
        panduanXXXianShiBuXianShi();
    }

    // 完成按钮
    @OnClick(R.id.sure_btn)
    void sureBtn() {
        // Each check runs in order and the first that fails shows its toast and stops; SaveAsync
        // starts only when every check passes. Spaces are stripped before each text check, so a
        // field with only spaces counts as empty.
        if (!Validator.isEmail(youxiang_ed.getText().toString().replace(" ", ""))) {
            T.showShort(context, "请输入邮箱地址");
        } else if (tv1.getText().toString().replace(" ", "").equals("")) {
            T.showLong(context, "请输入商户简称");
        } else if (tv1.getText().toString().replace(" ", "").length() <= 1) {
            T.showLong(context, "商户简称长度不够");
        } else if (jingyingleixing == -1) {
            T.showLong(context, "请选择经营类型");
        } else if (jingyingleimu.equals("")) {
            T.showLong(context, "请选择经营类目");
        } else if (gongsi_mingcheng.getText().toString().replace(" ", "").equals("")) {
            T.showLong(context, "请输入公司名称");
        } else if (shanHuChengShiSecondId.equals("")) {
            T.showLong(context, "请选择省份/城市");
        } else if (regionId.equals("")) {
            T.showLong(context, "请选择区/县");
        } else if (xingyongdaima_tv.getText().toString().replace(" ", "").equals("")) {
            T.showLong(context, "请输入社会信用代码");
        } else if (imgPath1.equals("")) {
            T.showLong(context, "请上传营业执照彩色照片");
        } else if (imgPath2.equals("")) {
            T.showLong(context, "请上传门头彩色照片");
        } else if (imgPath3.equals("")) {
            T.showLong(context, "请上传室内彩色照片");
        } else if (imgPath4.equals("")) {
            T.showLong(context, "请上传收银台彩色照片");
        } else if (faren_name.getText().toString().replace(" ", "").equals("")) {
            T.showLong(context, "请输入公司法人名称");
        } else if (shengfenzhenghao.getText().toString().replace(" ", "").equals("")) {
            T.showLong(context, "请输入公司法人身份证号");
        } else if (imgPath5.equals("")) {
            T.showLong(context, "请上传法人身份证正面照");
        } else if (imgPath6.equals("")) {
            T.showLong(context, "请上传法人身份证反面照");
        } else if (imgPath7.equals("")) {
            T.showLong(context, "请上传法人手持身份证正面照");
        } else if (imgPath8.equals("")) {
            T.showLong(context, "请上传法人手持身份证反面照");
        } else {
            // Photos 1–4 are checked before the legal-person name and ID number, and photos 5–8
            // after them, which follows the order of fields on the form.
            new SaveAsync(ShengHeFirstActivity.this).execute();
        }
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
     * Called with the permission request code. Only 666, the photo-slot code, has an action here.
     */
    @Override
    public void doSomeThings(int requestCode) {
        super.doSomeThings(requestCode);
        if (requestCode == 666) {
            getPicture();
        }
    }

    /**
     * 获取图片
     */
    void getPicture() {
        // One photo at a time, with a camera option and no GIFs. The result comes back to
        // onActivityResult under PhotoPicker.REQUEST_CODE.
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(false)
                .start(ShengHeFirstActivity.this, PhotoPicker.REQUEST_CODE);
    }

    /**
     * Every branch needs both its own request code and RESULT_OK, so a cancelled child screen
     * leaves the form as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((resultCode == RESULT_OK) && (requestCode == PhotoPicker.REQUEST_CODE)) {
            if (data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                // The picker is limited to one photo, so only the first entry is used. It is
                // compressed before upload.
                File file = new File(photos.get(0));
                luBanYaSuo(file);
            }
        }
        // A returned "1" maps to type 2 (individual business); any other value maps to type 1
        // (enterprise). This is the reverse of the mapping used when the chooser is opened.
        if (resultCode == RESULT_OK && requestCode == 111) {
            if ("1".equals(data.getStringExtra("jingyingleixing"))) {
                jingyingleixing = 2;
                jingyingleixing_tv.setText("个体工商户");
            } else {
                jingyingleixing = 1;
                jingyingleixing_tv.setText("企业");
            }
        }
        // Stores both levels of the chosen province/city. The display text is the composed label
        // returned by the picker.
        if (requestCode == 222 && resultCode == RESULT_OK) {
            shengfenchengshi_tv.setText(data.getStringExtra("kaihuyinghangshengshi"));
            shanHuChengShiFirstId = data.getStringExtra("id1");
            shanHuChengShiFirstName = data.getStringExtra("name1");
            shanHuChengShiSecondId = data.getStringExtra("id2");
            shanHuChengShiSecondName = data.getStringExtra("name2");
            // A district belongs to the city chosen before it, so a new city throws away the old
            // district. The user has to pick one again before sureBtn passes.
            quxian_tv.setText("");     //区县信息清空
            regionId = "";
        }
        // The category screen answers with the same extra keys as the province/city picker: the
        // label under kaihuyinghangshengshi and the id under id2.
        if (requestCode == 333 && resultCode == RESULT_OK) {
            jingyingleimu_tv.setText(data.getStringExtra("kaihuyinghangshengshi"));
            jingyingleimu = data.getStringExtra("id2");
        }
        if (requestCode == 444 && resultCode == RESULT_OK) {
            quxian_tv.setText(data.getStringExtra("kaihuyinghang"));
            regionId = data.getStringExtra("kaihuyinghangId");
        }
    }

    /**
     * 压缩图片
     *
     * @param file
     */
    private void luBanYaSuo(final File file) {
        // The wait dialog opened in onStart stays up through the upload. It is closed by
        // upLoadImgAsync, or here in onError if compression fails.
        Luban.with(context)
                .load(file)                                   // 传入要压缩的图片
                .ignoreBy(500)                                 // 忽略不压缩图片的大小
                .setCompressListener(new OnCompressListener() { //设置回调

                    @Override
                    public void onStart() {
                        // 压缩开始前显示等待框
                        DialogsUtils.showWaitDialog(context, false);
                    }

                    // The compressed file's path is passed as params[0] of the upload task, which
                    // runs while the dialog is still shown.
                    @Override
                    public void onSuccess(File file1) {
                        // 上传压缩后的图片文件
                        new upLoadImgAsync(ShengHeFirstActivity.this).execute(file1.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogsUtils.dissmissDialog();
                        T.showLong(getApplicationContext(), "图片处理出现错误，请重试");
                    }
                }).launch();
    }

    /**
     * Syncs the eight delete icons with the eight paths. Call it after any path changes.
     */
    private void panduanXXXianShiBuXianShi() {
        panduanXianShi(imgPath1, dele1);
        panduanXianShi(imgPath2, dele2);
        panduanXianShi(imgPath3, dele3);
        panduanXianShi(imgPath4, dele4);
        panduanXianShi(imgPath5, dele5);
        panduanXianShi(imgPath6, dele6);
        panduanXianShi(imgPath7, dele7);
        panduanXianShi(imgPath8, dele8);
    }

    /**
     * INVISIBLE keeps the icon's layout space, so the image grid does not shift when a photo is
     * added or removed.
     */
    private void panduanXianShi(String path, ImageView dele) {
        if (path.equals("")) {
            dele.setVisibility(View.INVISIBLE);
        } else {
            dele.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the form from a draft stored as a JSON string. An empty string means no draft and
     * changes nothing, and any parsing or view error is only logged, so the form may be left
     * partly filled.
     */
    private void getInfo(String beanStr) {
        try {
            if (!"".equals(beanStr)) {
                shengHeBean = JSON.parseObject(beanStr, ShengHeBean.class);
                tv1.setText(shengHeBean.getShanghujiancheng());
                youxiang_ed.setText(shengHeBean.getYouxiang());
                imgPath1 = shengHeBean.getImgPath1();
                imgPath2 = shengHeBean.getImgPath2();
                imgPath3 = shengHeBean.getImgPath3();
                imgPath4 = shengHeBean.getImgPath4();
                imgPath5 = shengHeBean.getImgPath5();
                imgPath6 = shengHeBean.getImgPath6();
                imgPath7 = shengHeBean.getImgPath7();
                imgPath8 = shengHeBean.getImgPath8();
                // The images are shown from the server paths, and the delete icons are then synced
                // with the loaded paths.
                img1.setImageURI(Uri.parse("http://images.example/" + imgPath1));
                img2.setImageURI(Uri.parse("http://images.example/" + imgPath2));
                img3.setImageURI(Uri.parse("http://images.example/" + imgPath3));
                img4.setImageURI(Uri.parse("http://images.example/" + imgPath4));
                img5.setImageURI(Uri.parse("http://images.example/" + imgPath5));
                img6.setImageURI(Uri.parse("http://images.example/" + imgPath6));
                img7.setImageURI(Uri.parse("http://images.example/" + imgPath7));
                img8.setImageURI(Uri.parse("http://images.example/" + imgPath8));
                panduanXXXianShiBuXianShi();
                // A stored "1" restores type 1 (enterprise); any other value, including a missing
                // one, restores type 2.
                if ("1".equals(shengHeBean.getJingyingleixing())) {
                    jingyingleixing = 1;
                    jingyingleixing_tv.setText("企业");
                } else {
                    jingyingleixing = 2;
                    jingyingleixing_tv.setText("个体工商户");
                }
                gongsi_mingcheng.setText(shengHeBean.getGongsiname());
                faren_name.setText(shengHeBean.getLianxiren());
                shengfenzhenghao.setText(shengHeBean.getLianxirenshengfenzheng());
                jingyingleimu_tv.setText(shengHeBean.getJingyingleimuShow());
                jingyingleimu = shengHeBean.getJingyingleimu();
                shanHuChengShiFirstId = shengHeBean.getShanHuChengShiFirstId();
                shanHuChengShiFirstName = shengHeBean.getShanHuChengShiFirstName();
                shanHuChengShiSecondId = shengHeBean.getShanHuChengShiSecondId();
                shanHuChengShiSecondName = shengHeBean.getShanHuChengShiSecondName();
                // The label is rebuilt from the two stored names joined by ">", since the composed
                // label from the picker is not part of the bean.
                shengfenchengshi_tv.setText(shanHuChengShiFirstName + ">" + shanHuChengShiSecondName);
                regionId = shengHeBean.getRegionId();
                quxian_tv.setText(shengHeBean.getRegionName());
                xingyongdaima_tv.setText(shengHeBean.getXingyongdaima());
            }
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }
    }

    /**
     * Copies the form into shengHeBean, creating it if no draft was loaded, and returns that same
     * instance. The instance is then both sent to the server and passed to the next step.
     */
    private ShengHeBean saveInfo() {
        if (shengHeBean == null) {
            shengHeBean = new ShengHeBean();
        }
        shengHeBean.setFirst("1");
        shengHeBean.setYouxiang(youxiang_ed.getText().toString().replace(" ", ""));
        shengHeBean.setShanghujiancheng(tv1.getText().toString().replace(" ", ""));
        shengHeBean.setJingyingleixing(jingyingleixing + "");
        shengHeBean.setJingyingleimu(jingyingleimu);
        shengHeBean.setJingyingleimuShow(jingyingleimu_tv.getText().toString());
        shengHeBean.setGongsiname(gongsi_mingcheng.getText().toString().replace(" ", ""));
        shengHeBean.setShanHuChengShiFirstId(shanHuChengShiFirstId);
        shengHeBean.setShanHuChengShiFirstName(shanHuChengShiFirstName);
        shengHeBean.setShanHuChengShiSecondId(shanHuChengShiSecondId);
        shengHeBean.setShanHuChengShiSecondName(shanHuChengShiSecondName);
        shengHeBean.setRegionName(quxian_tv.getText().toString());
        shengHeBean.setRegionId(regionId);
        shengHeBean.setXingyongdaima(xingyongdaima_tv.getText().toString());
        shengHeBean.setLianxiren(faren_name.getText().toString().replace(" ", ""));
        shengHeBean.setLianxirenshengfenzheng(shengfenzhenghao.getText().toString().replace(" ", ""));
        shengHeBean.setImgPath1(imgPath1);
        shengHeBean.setImgPath2(imgPath2);
        shengHeBean.setImgPath3(imgPath3);
        shengHeBean.setImgPath4(imgPath4);
        shengHeBean.setImgPath5(imgPath5);
        shengHeBean.setImgPath6(imgPath6);
        shengHeBean.setImgPath7(imgPath7);
        shengHeBean.setImgPath8(imgPath8);
        return shengHeBean;
    }

    /**
     * Carries every first-step value to the second step as separate extras, and also the whole
     * bean. SaveAsync has already run saveInfo, so the bean holds the current form values.
     */
    private void startNext() {
        Intent in = new Intent(ShengHeFirstActivity.this, ShengHeSecondActivity.class);
        in.putExtra("shanghujiancheng", tv1.getText().toString().replace(" ", ""));
        in.putExtra("jingyingleixing", jingyingleixing + "");
        in.putExtra("gongsimingcheng", gongsi_mingcheng.getText().toString().replace(" ", ""));
        in.putExtra("lianxiren", faren_name.getText().toString().replace(" ", ""));
        in.putExtra("lianxirenshengfenzheng", shengfenzhenghao.getText().toString().replace(" ", ""));
        in.putExtra("youxiang", youxiang_ed.getText().toString().replace(" ", ""));
        in.putExtra("xingyongdaima", xingyongdaima_tv.getText().toString().replace(" ", ""));
        in.putExtra("shanHuChengShiFirstId", shanHuChengShiFirstId);
        in.putExtra("shanHuChengShiFirstName", shanHuChengShiFirstName);
        in.putExtra("shanHuChengShiSecondId", shanHuChengShiSecondId);
        in.putExtra("shanHuChengShiSecondName", shanHuChengShiSecondName);
        in.putExtra("regionId", regionId);
        in.putExtra("regionName", quxian_tv.getText().toString());
        in.putExtra("jingyingleimu", jingyingleimu);
        in.putExtra("imgPath1", imgPath1);
        in.putExtra("imgPath2", imgPath2);
        in.putExtra("imgPath3", imgPath3);
        in.putExtra("imgPath4", imgPath4);
        in.putExtra("imgPath5", imgPath5);
        in.putExtra("imgPath6", imgPath6);
        in.putExtra("imgPath7", imgPath7);
        in.putExtra("imgPath8", imgPath8);
        // 对象传递
        in.putExtra("shengHeBean", shengHeBean);
        // This screen stays in the back stack, so returning from the second step shows the form as
        // the user left it.
        startActivity(in);
    }

    /**
     * Loads the saved certification draft for the current login. The request goes to the same
     * action as SaveAsync, but to the getcash route.
     */
    class GetAsync extends BaseAsyncTask {

        public GetAsync(Activity context) {
            super(context);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("action", "ShengHe");
            // A boss account is identified by userID and any other account by managerID. SaveAsync
            // chooses the same way, so the draft is read and written under one id.
            if (BaseApplication.isLaoBan()) {
                httpArgs.put("loginIdCash", BaseApplication.userID);
            } else {
                httpArgs.put("loginIdCash", BaseApplication.managerID);
            }
            // The sign is computed over the arguments present at this point, so any argument added
            // after this line would not be covered by it.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=userh/getcash", httpArgs, ShengHeFirstActivity.this.getApplicationContext());
            L.e("" + result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            // The response's data.dt is itself a JSON string of ShengHeBean, which getInfo parses
            // a second time. If the response parses to null, the form stays empty.
            ShengHebaoCunBean baseBean = JsonUtils.parseObject(ShengHeFirstActivity.this.context, result, ShengHebaoCunBean.class);
            if (baseBean != null) {
                getInfo(baseBean.getData().getDt());
            }
        }
    }

    /**
     * Saves the draft and moves on to the second step. The bean is serialised in doInTask, so the
     * values are read from the form when the task runs.
     */
    class SaveAsync extends BaseAsyncTask {

        public SaveAsync(Activity context) {
            super(context);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            // dt is put in before the sign is computed, so the signature covers the serialised
            // bean as well.
            httpArgs.put("dt", JSON.toJSONString(saveInfo()));
            httpArgs.put("action", "ShengHe");
            if (BaseApplication.isLaoBan()) {
                httpArgs.put("loginIdCash", BaseApplication.userID);
            } else {
                httpArgs.put("loginIdCash", BaseApplication.managerID);
            }
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=userh/setcash", httpArgs, ShengHeFirstActivity.this.getApplicationContext());
            L.e("" + result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            // The second step is opened without reading the response text.
            startNext();
        }
    }

    /**
     * 获取集团名称
     */
    class FirstAsync extends BaseAsyncTask {

        /**
         * Fetches a group name from the OldBossShow route and writes it into the merchant
         * short-name field. It turns off the base task's dialog flag.
         */
        public FirstAsync(Activity context) {
            super(context);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("empty", "");
            // The only argument is an empty value under the key empty; the request is sent with no
            // sign.
            String result = HttpsUtils.postAsyn("?r=city/OldBossShow", httpArgs, ShengHeFirstActivity.this.getApplicationContext());
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            // A missing data object or field throws inside the try, and the error is only logged,
            // so tv1 keeps its text.
            JiTuanBean bean = JsonUtils.parseObject(ShengHeFirstActivity.this.context, result, JiTuanBean.class);
            if (bean != null) {
                try {
                    tv1.setText(bean.getData().getJituan());
                } catch (Exception e) {
                    L.e(Log.getStackTraceString(e));
                }
            }
        }

        @Override
        public void thereIsNodata() throws Exception {
            super.thereIsNodata();
        }
    }

    /**
     * 上传图片
     */
    private class upLoadImgAsync extends BaseAsyncTask {

        /**
         * Uploads one compressed image file and stores the returned path in the slot named by
         * imgType.
         */
        public upLoadImgAsync(Activity context) {
            super(context);
            // The wait dialog was opened by luBanYaSuo. These flags are read by BaseAsyncTask, and
            // this class closes the dialog itself in AfterTask, thereIsNoNetWork and
            // thereIsNodata.
            dialogIsOpen = false;
            dontCloseDialog = true;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("?r", "merchant/UploadImg");

            LinkedHashMap<String, String> map = HttpsUtils.getNewHashMap();
            map.put("compress", "0");
            // Slots 1–4 (business licence, storefront, interior, cashier) go to the
            // businesslicense folder. Slots 5–8 (ID card photos) go to the idcardimgs folder.
            if (imgType == 1 || imgType == 2 || imgType == 3 || imgType == 4) {
                map.put("subname", "businesslicense");   // 图片上传文件夹
            } else {
                map.put("subname", "idcardimgs");   // 图片上传文件夹
            }
            // params[0] is the compressed file path from the compress listener. The route travels
            // in httpArgs and the upload options in map.
            String result = HttpsUtils.postAsynImg(httpArgs, params[0], map);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("上传图片返回--" + result);
            // An empty result leaves every slot unchanged, but the dialog below is still closed.
            if (!result.equals("")) {
                StoreManagementGoodsImgBean beann = JsonUtils.parseObject(ShengHeFirstActivity.this.context, result, StoreManagementGoodsImgBean.class);
                if (beann != null) {
                    // The slot is chosen by imgType as it stands now. If imgType is -1 or outside
                    // 1–8, no case matches and the uploaded path is dropped.
                    switch (imgType) {
                        case 1:
                            img1.setImageURI(Uri.parse("http://images.example/" + beann.getData().getImg()));
                            imgPath1 = beann.getData().getImg();
                            break;
                        case 2:
                            img2.setImageURI(Uri.parse("http://images.example/" + beann.getData().getImg()));
                            imgPath2 = beann.getData().getImg();
                            break;
                        case 3:
                            img3.setImageURI(Uri.parse("http://images.example/" + beann.getData().getImg()));
                            imgPath3 = beann.getData().getImg();
                            break;
                        case 4:
                            img4.setImageURI(Uri.parse("http://images.example/" + beann.getData().getImg()));
                            imgPath4 = beann.getData().getImg();
                            break;
                        case 5:
                            img5.setImageURI(Uri.parse("http://images.example/" + beann.getData().getImg()));
                            imgPath5 = beann.getData().getImg();
                            break;
                        case 6:
                            img6.setImageURI(Uri.parse("http://images.example/" + beann.getData().getImg()));
                            imgPath6 = beann.getData().getImg();
                            break;
                        case 7:
                            img7.setImageURI(Uri.parse("http://images.example/" + beann.getData().getImg()));
                            imgPath7 = beann.getData().getImg();
                            break;
                        case 8:
                            img8.setImageURI(Uri.parse("http://images.example/" + beann.getData().getImg()));
                            imgPath8 = beann.getData().getImg();
                            break;
                    }
                } else {
                    L.e("数据为空");
                }
                // Refreshes the delete icons even when parsing failed, since no path changed in
                // that case.
                panduanXXXianShiBuXianShi();
            }
            // Closes the dialog opened at the start of compression, whatever the outcome of the
            // upload.
            DialogsUtils.dissmissDialog();
        }

        /**
         * A network failure has to close the dialog too, or it would stay open, since the
         * constructor asked the base task to leave it.
         */
        @Override
        public void thereIsNoNetWork() {
            super.thereIsNoNetWork();
            DialogsUtils.dissmissDialog();
        }

        /**
         * This runs when there is no data; it closes the dialog after the base handling.
         */
        @Override
        public void thereIsNodata() throws Exception {
            super.thereIsNodata();
            DialogsUtils.dissmissDialog();
        }
    }
}
