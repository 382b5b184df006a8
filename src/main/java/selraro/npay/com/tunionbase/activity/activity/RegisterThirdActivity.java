/*
 * Collects a merchant's business details on one screen and forwards them, together with values
 * received from the previous screen, to RegisterFourthActivity. Text comes from the edit fields.
 * The type, category and map location come back through onActivityResult. Each of the six photos
 * goes through the same path: a click sets imgType and asks for permissions with flag 666,
 * doSomeThings opens the picker, onActivityResult hands the file to luBanYaSuo, the compressed
 * file is posted by upLoadImgAsync, and AfterTask stores the returned path by imgType. Because
 * imgType is shared, it is read when the upload finishes, not when the photo was clicked.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenroren.selraro.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import selraro.npay.com.tunionbase.activity.bean.StoreManagementGoodsImgBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.DialogsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;
import selraro.npay.com.tunionbase.mybaseapp.views.LastInputEditText;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class RegisterThirdActivity extends BaseActivity {
    //商户简称
    //经营类型
    //经营类目
    //门店地址
    //门牌号
    //联系人名称
    //联系人身份证
    @BindView(R.id.tv1)
    LastInputEditText tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    LastInputEditText tv5;
    @BindView(R.id.tv6)
    LastInputEditText tv6;
    @BindView(R.id.tv7)
    LastInputEditText tv7;
    /**
     * Set only by a successful map result (request 222). An empty address means no location has
     * been chosen, and sureBtn rejects it.
     */
    String lat = "";
    String longg = "";
    String province = "";
    String city = "";
    String address = "";
    //上传营业执照和店铺照片
    @BindView(R.id.img1)
    SimpleDraweeView img1;
    @BindView(R.id.img2)
    SimpleDraweeView img2;
    @BindView(R.id.img3)
    SimpleDraweeView img3;
    @BindView(R.id.img4)
    SimpleDraweeView img4;
    //上传身份证
    @BindView(R.id.img5)
    SimpleDraweeView img5;
    @BindView(R.id.img6)
    SimpleDraweeView img6;
    /**
     * Selects which of the six photo slots (1 to 6) the current pick and upload belong to, and
     * stays -1 until the first image click. upLoadImgAsync reads it twice: to choose the subname
     * and to decide where to store the result.
     */
    private int imgType = -1;
    /**
     * Each imgPathN holds the server path returned for that slot, and an empty string means
     * nothing is uploaded. These paths drive the delete icons, the visibility of frames 3 and 4,
     * the validation in sureBtn and the extras sent to the next screen.
     */
    private String imgPath1 = "";
    private String imgPath2 = "";
    private String imgPath3 = "";
    private String imgPath4 = "";
    private String imgPath5 = "";
    private String imgPath6 = "";
    /**
     * Stays -1 until request 111 returns, then becomes 1 or 2, and is sent on as that digit in
     * string form.
     */
    private int jingyingleixing = -1;
    /**
     * Both ids are filled by request 888, but sureBtn checks only the second one.
     */
    String jingyingleimuFirstId = "";
    String jingyingleimuSecondId = "";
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
    @BindView(R.id.sure_btn)
    TextView sureBtn;
    /**
     * Uploads one compressed image for the slot named by imgType and writes the result back into
     * that slot. It closes the wait dialog opened by luBanYaSuo on success, on no network and on
     * no data.
     */
    private class upLoadImgAsync extends BaseAsyncTask {

        public upLoadImgAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
            dontCloseDialog = true;
        }

        @Override
        public String doInTask(String[] arg0) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("?r", "merchant/UploadImg");
            LinkedHashMap<String, String> httpArgs2 = HttpsUtils.getNewHashMap();
            httpArgs2.put("compress", "0");
            if (imgType == 1 || imgType == 2 || imgType == 3 || imgType == 4) {
                httpArgs2.put("subname", "businesslicense");
            } else {
                httpArgs2.put("subname", "idcardimgs");
            }

            String result = HttpsUtils.postAsynImg(httpArgs, arg0[0], httpArgs2);
            return result;
        }

        @Override

        public void AfterTask(String result) {
            L.e("上传图片返回--" + result);
            if (!result.equals("")) {
                StoreManagementGoodsImgBean beann = JsonUtils.parseObject(context, result, StoreManagementGoodsImgBean.class);
                if (beann != null) {

                    switch (imgType) {
                        case 1:
                            img1.setImageURI(Uri.parse("http://img.example/" + beann.getData().getImg()));
                            imgPath1 = beann.getData().getImg();
                            break;
                        case 2:
                            img2.setImageURI(Uri.parse("http://img.example/" + beann.getData().getImg()));
                            imgPath2 = beann.getData().getImg();
                            break;
                        case 3:
                            img3.setImageURI(Uri.parse("http://img.example/" + beann.getData().getImg()));
                            imgPath3 = beann.getData().getImg();
                            break;
                        case 4:
                            img4.setImageURI(Uri.parse("http://img.example/" + beann.getData().getImg()));
                            imgPath4 = beann.getData().getImg();
                            break;
                        case 5:
                            img5.setImageURI(Uri.parse("http://img.example/" + beann.getData().getImg()));
                            imgPath5 = beann.getData().getImg();
                            break;
                        case 6:
                            img6.setImageURI(Uri.parse("http://img.example/" + beann.getData().getImg()));
                            imgPath6 = beann.getData().getImg();
                            break;
                    }
                } else {
                    L.e("数据为空");
                }
                // Refreshing here makes the new slot's delete icon appear, and after slot 2 or 3
                // is filled it reveals the next shop frame.
                panduanXXXianShiBuXianShi();
            }

            // Runs on every path through AfterTask, so the dialog from luBanYaSuo closes even when
            // the response is empty or unparsable.
            DialogsUtils.dissmissDialog();

        }

        @Override
        public void thereIsNoNetWork() {
            super.thereIsNoNetWork();
            DialogsUtils.dissmissDialog();
        }

        @Override
        public void thereIsNodata() throws Exception {
            super.thereIsNodata();
            DialogsUtils.dissmissDialog();
        }
    }

    @OnClick(R.id.tv2)
    void tv2() {
        Intent in = new Intent(this, ChooseJingYingLeiXingActivity.class);
        in.putExtra("jingyingleixing", "1");
        startActivityForResult(in, 111);
    }

    @OnClick(R.id.tv4)
    void selectShopAddress() {
        getPermissionAndDoSomeThingsIfAgree(777, Manifest.permission.ACCESS_COARSE_LOCATION);
    }


    @OnClick(R.id.img1)
    void img1() {
        // imgType must be set before the permission request, because the upload started much later
        // reads it to pick the slot.
        imgType = 1;
        getPermissionAndDoSomeThingsIfAgree(666, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @OnClick(R.id.img2)
    void img2() {
        imgType = 2;
        getPermissionAndDoSomeThingsIfAgree(666, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @OnClick(R.id.img3)
    void img3() {
        imgType = 3;
        getPermissionAndDoSomeThingsIfAgree(666, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @OnClick(R.id.img4)
    void img4() {
        imgType = 4;
        getPermissionAndDoSomeThingsIfAgree(666, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @OnClick(R.id.img5)
    void img5() {
        imgType = 5;
        getPermissionAndDoSomeThingsIfAgree(666, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @OnClick(R.id.img6)
    void img6() {
        imgType = 6;
        getPermissionAndDoSomeThingsIfAgree(666, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @OnClick(R.id.dele1)
    void dele1() {
        // Slots 1, 5 and 6 stand alone, so clearing them only resets the image to the placeholder
        // resource and empties the path, with no shifting.
        img1.setImageURI("res://" + context.getResources().getString(R.string.appbaoming) + "/" + R.mipmap.shangchuan_tupian);
        imgPath1 = "";
        panduanXXXianShiBuXianShi();
    }

    @OnClick(R.id.dele2)
    void dele2() {
        // Shop slots 2 to 4 are compacted by tupianyidong, which also redraws all three images, so
        // no placeholder is set here. For example, deleting slot 2 when slots 2, 3 and 4 are a, b
        // and c leaves b, c and empty.
        imgPath2 = "";
        tupianyidong();
        panduanXXXianShiBuXianShi();
    }

    @OnClick(R.id.dele3)
    void dele3() {
        imgPath3 = "";
        tupianyidong();
        panduanXXXianShiBuXianShi();
    }

    @OnClick(R.id.dele4)
    void dele4() {
        imgPath4 = "";
        tupianyidong();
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

    @OnClick(R.id.tv3)
    void tv3() {
        // The result comes back under request code 888, carrying the display text and two ids.
        Intent in = new Intent(context, JingYingLeiMuSelectActivity.class);
        startActivityForResult(in, 888);
    }

    @OnClick(R.id.sure_btn)
    void sureBtn() {
        if (tv1.getText().toString().replace(" ", "").equals("")) {
            T.showLong(context, "请输入商户简称");
        } else if (tv1.getText().toString().replace(" ", "").length() <= 1) {
            T.showLong(context, "商户简称长度不够");
        } else if (jingyingleixing == -1) {
            T.showLong(context, "请选择经营类型");
        } else if (jingyingleimuSecondId.equals("")) {
            T.showLong(context, "请选择经营类目");
        } else if (address.equals("")) {
            T.showLong(context, "请选择门店地址");
        } else if (tv5.getText().toString().replace(" ", "").equals("")) {
            T.showLong(context, "门牌号");
        } else if (tv6.getText().toString().replace(" ", "").equals("")) {
            T.showLong(context, "请输入联系人名称");
        } else if (tv7.getText().toString().replace(" ", "").equals("")) {
            T.showLong(context, "请输入身份证");
        } else if (imgPath1.equals("")) {
            T.showLong(context, "请上传营业执照彩色照片");
        } else if ((imgPath2.equals("") || imgPath3.equals("") || imgPath4.equals(""))) {
            T.showLong(context, "请上传实体店铺的三张彩色图片");
        } else if (imgPath5.equals("")) {
            T.showLong(context, "请上传联系人身份证正面照");
        } else if (imgPath6.equals("")) {
            T.showLong(context, "请上传联系人身份证反面照");
        } else {
            // Text values are sent with spaces stripped, exactly as validated. The five values
            // from the previous screen pass through as received, and getStringExtra gives null for
            // any that were absent.
            Intent in = new Intent(this, RegisterFourthActivity.class);
            in.putExtra("shanghujiancheng", tv1.getText().toString().replace(" ", ""));
            in.putExtra("jingyingleixing", "" + jingyingleixing);
            in.putExtra("lianxiren", tv6.getText().toString().replace(" ", ""));
            in.putExtra("lianxirenshengfenzheng", tv7.getText().toString().replace(" ", ""));
            in.putExtra("menpaihao", tv5.getText().toString().replace(" ", ""));
            in.putExtra("lat", lat);
            in.putExtra("longg", longg);
            in.putExtra("province", province);
            in.putExtra("city", city);
            in.putExtra("address", address);
            in.putExtra("jingyingleimuFirstId", jingyingleimuFirstId);
            in.putExtra("jingyingleimuSecondId", jingyingleimuSecondId);

            in.putExtra("imgPath1", imgPath1);
            in.putExtra("imgPath2", imgPath2);
            in.putExtra("imgPath3", imgPath3);
            in.putExtra("imgPath4", imgPath4);
            in.putExtra("imgPath5", imgPath5);
            in.putExtra("imgPath6", imgPath6);

            in.putExtra("phone", phone);
            in.putExtra("vertify", vertify);
            in.putExtra("password", password);
            in.putExtra("sale_code", sale_code);
            in.putExtra("youxiang", youxiang);
            startActivity(in);
        }
    }

    /**
     * Read from the launching Intent in initView and used only as extras in sureBtn.
     */
    String phone;
    String vertify;
    String password;
    String sale_code;
    String youxiang;

    @Override
    public int setLayout() {
        return R.layout.activity_register_third;
    }

    @Override
    public void initView() {
        titletext.setText("经营信息");
        tv_left.setVisibility(View.VISIBLE);
        phone = getIntent().getStringExtra("phone");
        vertify = getIntent().getStringExtra("vertify");
        password = getIntent().getStringExtra("password");
        sale_code = getIntent().getStringExtra("sale_code");
        youxiang = getIntent().getStringExtra("youxiang");
        panduanXXXianShiBuXianShi();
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

    @Override
    public void doSomeThings(int flag) {
        super.doSomeThings(flag);
        if (flag == 777) {
            startActivityForResult(new Intent(context, MapAvtivity.class), 222);
        }
        if (flag == 666) {
            getPicture();
        }
    }

    void getPicture() {
        // Allows a single gallery photo with no camera, GIFs or preview, and the selection returns
        // under PhotoPicker.REQUEST_CODE.
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(false)
                .setShowGif(false)
                .setPreviewEnabled(false)
                .start(this, PhotoPicker.REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111 && resultCode == RESULT_OK) {
            // Any value other than "1" is treated as type 2.
            if (data.getStringExtra("jingyingleixing").equals("1")) {
                tv2.setText("个体工商户");
                jingyingleixing = 1;
            } else {
                tv2.setText("企业");
                jingyingleixing = 2;
            }
        }
        //选择地址
        if (requestCode == 222 && resultCode == RESULT_OK) {
            tv4.setText(data.getStringExtra("address"));
            lat = data.getStringExtra("lat");
            // The longitude arrives under the key "long" and is kept in longg.
            longg = data.getStringExtra("long");
            province = data.getStringExtra("province");
            city = data.getStringExtra("city");
            address = data.getStringExtra("address");
        }
        //照片选择器回调
        if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
            if (data != null) {
                ArrayList<String> photos =
                        data.getStringArrayListExtra("SELECTED_PHOTOS");
                // Only the first entry is used, matching setPhotoCount(1). The slot is decided
                // later by the current imgType.
                File file = new File(photos.get(0));
                luBanYaSuo(file);
            }

        }
        if (requestCode == 888 && resultCode == RESULT_OK) {
            tv3.setText(data.getStringExtra("jingyingleimu"));
            jingyingleimuFirstId = data.getStringExtra("id1");
            jingyingleimuSecondId = data.getStringExtra("id2");
        }

    }

    /**
     * Shows the wait dialog, which stays open through compression and upload until upLoadImgAsync
     * or onError closes it. ignoreBy(500) is the threshold below which Luban leaves a file
     * uncompressed.
     */
    private void luBanYaSuo(File file) {
        DialogsUtils.showWaitDialog(this, false);
        Luban.with(this)
                .ignoreBy(500)
                .load(file)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // Uploads the compressed file rather than the original picked one.
                        new upLoadImgAsync(RegisterThirdActivity.this).execute(file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No upload will follow a compression error, so the dialog has to be
                        // closed here.
                        DialogsUtils.dissmissDialog();
                        T.showLong(getApplicationContext(), "图片处理出现错误，请重试");
                    }
                }).launch();
    }

    /**
     * Shows each delete icon only for a filled slot and reveals the shop frames step by step:
     * frame3 once slot 2 is filled, and frame4 once slots 2 and 3 are filled. For example, slot 2
     * set to "a" and slot 3 empty shows frame3 and hides frame4. INVISIBLE keeps the layout space.
     */
    private void panduanXXXianShiBuXianShi() {
        panduanXianShi(imgPath1, dele1);
        panduanXianShi(imgPath2, dele2);
        panduanXianShi(imgPath3, dele3);
        panduanXianShi(imgPath4, dele4);
        panduanXianShi(imgPath5, dele5);
        panduanXianShi(imgPath6, dele6);
        if (!imgPath2.equals("")) {
            frame3.setVisibility(View.VISIBLE);
            if (!imgPath3.equals("")) {
                frame4.setVisibility(View.VISIBLE);
            } else {
                frame4.setVisibility(View.INVISIBLE);
            }
        } else {
            frame3.setVisibility(View.INVISIBLE);
            frame4.setVisibility(View.INVISIBLE);
        }
    }

    private void panduanXianShi(String path, ImageView dele) {
        // An empty path hides the icon but keeps its space in the layout.
        if (path.equals("")) {
            dele.setVisibility(View.INVISIBLE);
        } else {
            dele.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shown or hidden only by panduanXXXianShiBuXianShi, based on imgPath2 and imgPath3.
     */
    @BindView(R.id.frame3)
    FrameLayout frame3;
    @BindView(R.id.frame4)
    FrameLayout frame4;

    // Moves the remaining shop photos forward so they fill img2..img4 without gaps
    private void tupianyidong() {
        // Collects the non-empty shop paths in slot order. For example, slot 2 set to "a", slot 3
        // emptied and slot 4 set to "c" gives [a, c].
        List<String> list = new ArrayList<>();
        if (!imgPath2.equals("")) {
            list.add(imgPath2);
        }
        if (!imgPath3.equals("")) {
            list.add(imgPath3);
        }
        if (!imgPath4.equals("")) {
            list.add(imgPath4);
        }
        // Refills slots 2 to 4 from the front of the list and empties the rest. The list [a, c]
        // becomes slot 2 = a, slot 3 = c and slot 4 empty.
        if (list.size() == 0) {
            imgPath2 = "";
            imgPath3 = "";
            imgPath4 = "";
        } else if (list.size() == 1) {
            imgPath2 = list.get(0);
            imgPath3 = "";
            imgPath4 = "";
        } else if (list.size() == 2) {
            imgPath2 = list.get(0);
            imgPath3 = list.get(1);
            imgPath4 = "";
        } else if (list.size() == 3) {
            imgPath2 = list.get(0);
            imgPath3 = list.get(1);
            imgPath4 = list.get(2);
        }
        L.e("img2--" + imgPath2);
        L.e("img3--" + imgPath3);
        L.e("img4--" + imgPath4);
        // Redraws every shop slot after the shift: an empty path shows the placeholder resource,
        // and any other path is loaded from the image host.
        if (imgPath2.equals("")) {
            img2.setImageURI("res://" + context.getResources().getString(R.string.appbaoming) + "/" + R.mipmap.shangchuan_tupian);
        } else {
            img2.setImageURI(Uri.parse("http://img.example/" + imgPath2));
        }
        if (imgPath3.equals("")) {
            img3.setImageURI("res://" + context.getResources().getString(R.string.appbaoming) + "/" + R.mipmap.shangchuan_tupian);
        } else {
            img3.setImageURI(Uri.parse("http://img.example/" + imgPath3));
        }
        if (imgPath4.equals("")) {
            img4.setImageURI("res://" + context.getResources().getString(R.string.appbaoming) + "/" + R.mipmap.shangchuan_tupian);
        } else {
            img4.setImageURI(Uri.parse("http://img.example/" + imgPath4));
        }
    }
}
