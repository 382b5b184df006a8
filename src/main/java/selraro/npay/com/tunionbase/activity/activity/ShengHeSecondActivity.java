/*
 * Second step of a form screen: it gathers an account type (zhanghuleixing 1, 2 or 3), an account
 * name, a card number, a bank, a bank city, a branch and one or two uploaded photos, on top of
 * values that earlier screens pass in through the Intent. The type, bank, city and branch are
 * picked in other activities started for result with codes 111, 333, 222 and 444, and
 * onActivityResult copies their answers into fields and views. Photos go through the picker, then
 * Luban compression, then upLoadImgAsync, which stores the returned server path in imgPath9 or
 * imgPath10 according to imgType. sure_btn validates the form, then RegisterAsync posts everything
 * to city/UpdateBoss; a reply that parses leads to SaveAsync, which posts the saveInfo snapshot to
 * userh/setcash and opens MyActivity.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import selraro.npay.com.tunionbase.activity.bean.ShengHeBean;
import selraro.npay.com.tunionbase.activity.bean.StoreManagementGoodsImgBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.BankUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.DialogsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.SPUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;
import selraro.npay.com.tunionbase.mybaseapp.views.LastInputEditText;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 商户认证
 */
public class ShengHeSecondActivity extends BaseActivity {
    /**
     * Filled by the result for code 333 or by getInfo; tv6 refuses to open its picker while this
     * is empty.
     */
    String kaihuhangName = "";
    /**
     * The four city fields below are filled together by the result for code 222 or by getInfo, and
     * are sent as bankCity and bankCityName.
     */
    String kaihuhangChengShiFirstId = "";
    String kaihuhangChengShiSecondId = "";
    String kaihuhangChengShiFirstName = "";
    String kaihuhangChengShiSecondName = "";
    @BindView(R.id.img9)
    SimpleDraweeView img9;
    @BindView(R.id.img10)
    SimpleDraweeView img10;
    @BindView(R.id.img9_tv)
    TextView img9_tv;
    /**
     * imgPath1 to imgPath8 arrive from the Intent and are only forwarded by RegisterAsync;
     * imgPath9 and imgPath10 hold server paths returned by uploads, with "" meaning no image.
     */
    String imgPath1;
    String imgPath2;
    String imgPath3;
    String imgPath4;
    String imgPath5;
    String imgPath6;
    String imgPath7;
    String imgPath8;
    String imgPath9;
    String imgPath10;
    /**
     * -1 until setClick picks 1 or 2; the picker result for code 111 or getInfo can later set 1, 2
     * or 3, and sure_btn rejects -1.
     */
    int zhanghuleixing = -1;
    /**
     * Records which slot (9 or 10) started the current pick, so the upload result, which arrives
     * asynchronously, is written to the right image.
     */
    private int imgType = -1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    LastInputEditText tv2;
    @BindView(R.id.tv3)
    LastInputEditText tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.sure_btn)
    TextView sureBtn;
    @BindView(R.id.img_lin_1)
    LinearLayout img_lin_1;
    @BindView(R.id.img_lin_2)
    LinearLayout img_lin_2;
    @BindView(R.id.dele9)
    ImageView dele9;
    @BindView(R.id.dele10)
    ImageView dele10;
    /**
     * Snapshot passed in as a Serializable extra; getInfo reads it back and saveInfo writes into
     * this same object before it is sent.
     */
    ShengHeBean shengHeBean;
    String shanghujiancheng;
    String youxiang;
    private String jingyingleixing = "";
    private String gongsimingcheng = "";
    private String lianxiren = "";
    private String lianxirenshengfenzheng = "";
    private String xingyongdaima = "";
    private String shanHuChengShiFirstId = "";
    private String shanHuChengShiFirstName = "";
    private String shanHuChengShiSecondId = "";
    private String shanHuChengShiSecondName = "";
    private String regionId = "";
    private String regionName = "";
    private String jingyingleimu = "";
    private String bankCode = "";

    /**
     * An empty slot starts a new pick; a filled slot opens the preview instead, so a user must
     * press dele9 before replacing the photo.
     */
    @OnClick(R.id.img9)
    void img9() {
        if (imgPath9.equals("")) {
            imgType = 9;
            // 666 is the code that doSomeThings checks before it opens the photo picker.
            getPermissionAndDoSomeThingsIfAgree(666, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            showImgPreview(imgPath9);
        }
    }

    @OnClick(R.id.img10)
    void img10() {
        if (imgPath10.equals("")) {
            imgType = 10;
            getPermissionAndDoSomeThingsIfAgree(666, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            showImgPreview(imgPath10);
        }
    }

    @OnClick(R.id.dele9)
    void dele9() {
        img9.setImageURI("res://" + context.getResources().getString(R.string.appbaoming) + "/" + R.mipmap.shangchuan_tupian);
        imgPath9 = "";
        panduanXianShi(imgPath9, dele9);
    }

    /**
     * Same reset for the second slot; onActivityResult also calls this when types 1 or 2 are
     * chosen, because only type 3 shows and requires this image.
     */
    @OnClick(R.id.dele10)
    void dele10() {
        img10.setImageURI("res://" + context.getResources().getString(R.string.appbaoming) + "/" + R.mipmap.shangchuan_tupian);
        imgPath10 = "";
        panduanXianShi(imgPath10, dele10);
    }

    /**
     * Opens a single-image pager at index 0 with deletion turned off; the stored value is a
     * server-relative path, so the file host prefix is added before it is shown.
     */
    private void showImgPreview(String imgPath) {
        Intent intent = new Intent(context, PhotoPagerActivity.class);
        intent.putExtra("current_item", 0);

        ArrayList<String> imgs = new ArrayList<>();
        imgs.add("http://files.example/" + imgPath);
        intent.putStringArrayListExtra("photos", imgs);

        intent.putExtra("show_delete", false);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }


    /**
     * INVISIBLE rather than GONE keeps the icon's space in the layout, so the image row does not
     * shift when a photo is added or removed.
     */
    private void panduanXianShi(String path, ImageView dele) {
        if (path.equals("")) {
            dele.setVisibility(View.INVISIBLE);
        } else {
            dele.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks run in this order and stop at the first failure with a toast: type, name, account
     * number, bank, city, branch, then photos. Spaces are stripped first, so a field holding only
     * blanks counts as empty.
     */
    @OnClick(R.id.sure_btn)
    void sure_btn() {
        if (zhanghuleixing == -1) {
            T.showShort(context, "请选择账户类型");
            return;
        }
        if ("".equals(tv2.getText().toString().replace(" ", ""))) {
            T.showShort(context, "请输入开户名称");
            return;
        }
        if ("".equals(tv3.getText().toString().replace(" ", ""))) {
            T.showShort(context, "请输入银行账号");
            return;
        }
        if ("".equals(tv4.getText().toString().replace(" ", ""))) {
            T.showShort(context, "请选择开户银行");
            return;
        }
        if (kaihuhangChengShiSecondId.equals("")) {
            T.showShort(context, "请选择开户银行城市");
            return;
        }

        if ("".equals(tv6.getText().toString().replace(" ", ""))) {
            T.showShort(context, "请选择开户支行");
            return;
        }
        // Every type needs imgPath9, and only type 3 also needs imgPath10; for example type 3 with
        // imgPath9 set but imgPath10 empty reaches the last branch.
        if (imgPath9.equals("") && zhanghuleixing == 1) {
            T.showLong(context, "请上传开户许可证照片");
            return;
        } else if (imgPath9.equals("") && zhanghuleixing == 2) {
            T.showLong(context, "请上传银行卡照片");
            return;
        } else if (imgPath9.equals("") && zhanghuleixing == 3) {
            T.showLong(context, "请上传银行卡照片");
            return;
        } else if (imgPath10.equals("") && zhanghuleixing == 3) {
            T.showLong(context, "请上传结算授权书");
            return;
        }

        new RegisterAsync(this).execute();
    }

    @OnClick(R.id.tv4)
    void tv4() {
        Intent in = new Intent(context, ChooseYinHangActivity.class);
        startActivityForResult(in, 333);
    }

    @OnClick(R.id.tv5)
    void tv5() {
        Intent in = new Intent(context, KaiHuYinHangShengShiSelectSecondActivity.class);
        startActivityForResult(in, 222);
    }

    /**
     * The branch picker is given the bank name and the second-level city name, so both must be
     * chosen first.
     */
    @OnClick(R.id.tv6)
    void tv6() {
        if (kaihuhangName.equals("")) {
            T.showLong(context, "请选择开户银行");
            return;
        }
        if (kaihuhangChengShiSecondName.equals("")) {
            T.showLong(context, "请选择开户银行城市");
            return;
        }

        Intent in = new Intent(context, ShengHeChooseZhiHangActivity.class);
        in.putExtra("city", kaihuhangChengShiSecondName);
        in.putExtra("bank", kaihuhangName);
        startActivityForResult(in, 444);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //账户类型选择
        if (requestCode == 111 && resultCode == RESULT_OK) {
            // switch on a String calls equals on the extra. Types 1 and 2 fill tv2 from values
            // passed in and lock it, while type 3 clears tv2 and makes it editable.
            switch (data.getStringExtra("zhanghuleixing")) {
                case "1":
                    tv1.setText("对公账户");
                    zhanghuleixing = 1;
                    tv2.setText(gongsimingcheng);
                    tv2.setEnabled(false);
                    duigong();
                    dele10();
                    break;
                case "2":
                    tv1.setText("法人账户");
                    zhanghuleixing = 2;
                    tv2.setText(lianxiren);
                    tv2.setEnabled(false);
                    faren();
                    dele10();
                    break;
                case "3":
                    tv1.setText("非法人账户");
                    zhanghuleixing = 3;
                    tv2.setText("");
                    tv2.setEnabled(true);
                    siren();
                    break;
            }
        }

        // A new city or a new bank (the next block) clears the branch text and bankCode, because a
        // branch picked earlier belongs to the previous bank and city pair.
        if (requestCode == 222 && resultCode == RESULT_OK) {
            tv5.setText(data.getStringExtra("kaihuyinghangshengshi"));
            kaihuhangChengShiFirstId = data.getStringExtra("id1");
            kaihuhangChengShiSecondId = data.getStringExtra("id2");

            kaihuhangChengShiFirstName = data.getStringExtra("name1");
            kaihuhangChengShiSecondName = data.getStringExtra("name2");

            tv6.setText("");
            bankCode = "";
        }
        if (requestCode == 333 && resultCode == RESULT_OK) {
            tv4.setText(data.getStringExtra("kaihuyinghang"));
            kaihuhangName = data.getStringExtra("kaihuyinghang");
            tv6.setText("");
            bankCode = "";
        }
        // The branch result is the only place here, apart from getInfo, that sets a non-empty
        // bankCode.
        if (requestCode == 444 && resultCode == RESULT_OK) {
            tv6.setText(data.getStringExtra("kaihuyinghang"));
            bankCode = data.getStringExtra("kaihuyinghangId");
        }
        //图片选择
        if (resultCode == Activity.RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
            if (data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                File file = new File(photos.get(0));
                luBanYaSuo(file);
            }
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_shenghe_second;
    }

    /**
     * Reads the fields that later steps depend on, including jingyingleixing, which setClick
     * compares against "1" when it chooses the starting account type.
     */
    @Override
    public void initView() {
        titletext.setText("商户认证");
        tv_left.setVisibility(View.VISIBLE);

        shanghujiancheng = getIntent().getStringExtra("shanghujiancheng");
        youxiang = getIntent().getStringExtra("youxiang");

        imgPath1 = getIntent().getStringExtra("imgPath1");
        imgPath2 = getIntent().getStringExtra("imgPath2");
        imgPath3 = getIntent().getStringExtra("imgPath3");
        imgPath4 = getIntent().getStringExtra("imgPath4");
        imgPath5 = getIntent().getStringExtra("imgPath5");
        imgPath6 = getIntent().getStringExtra("imgPath6");
        imgPath7 = getIntent().getStringExtra("imgPath7");
        imgPath8 = getIntent().getStringExtra("imgPath8");

        jingyingleixing = getIntent().getStringExtra("jingyingleixing");
        gongsimingcheng = getIntent().getStringExtra("gongsimingcheng");
        lianxiren = getIntent().getStringExtra("lianxiren");
        lianxirenshengfenzheng = getIntent().getStringExtra("lianxirenshengfenzheng");
        xingyongdaima = getIntent().getStringExtra("xingyongdaima");
        shanHuChengShiFirstId = getIntent().getStringExtra("shanHuChengShiFirstId");
        shanHuChengShiFirstName = getIntent().getStringExtra("shanHuChengShiFirstName");
        shanHuChengShiSecondId = getIntent().getStringExtra("shanHuChengShiSecondId");
        shanHuChengShiSecondName = getIntent().getStringExtra("shanHuChengShiSecondName");

        regionId = getIntent().getStringExtra("regionId");
        regionName = getIntent().getStringExtra("regionName");
        jingyingleimu = getIntent().getStringExtra("jingyingleimu");

        shengHeBean = (ShengHeBean) getIntent().getSerializableExtra("shengHeBean");

        // Runs BankUtils.initBean on a background thread so the main thread is not blocked.
        new InitBankBeanAsync().execute();
    }

    @Override
    public void setClick() {
        // Formats the card number as groups of four digits separated by single spaces, and keeps
        // the cursor in the right place after spaces are added.
        tv3.addTextChangedListener(new TextWatcher() {
            // State shared across the three callbacks: the text lengths before and during the
            // change, the number of spaces before it, the cursor position, and a buffer holding
            // the new text.
            private char[] tempChar;
            int beforeTextLength = 0;
            int onTextLength = 0;
            boolean isChanged = false;

            int location = 0;// 记录光标的位置
            private StringBuffer buffer = new StringBuffer();
            int konggeNumberB = 0;

            // isChanged becomes true only for a real edit that leaves more than 3 characters. When
            // afterTextChanged calls setText, isChanged is already true, so this branch resets it
            // and the nested call does nothing, which stops endless recursion.
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                onTextLength = s.length();
                buffer.append(s.toString());

                if (onTextLength == beforeTextLength || onTextLength <= 3
                        || isChanged) {
                    isChanged = false;
                    return;
                }
                isChanged = true;
            }

            // Clears the buffer so onTextChanged can refill it with the new text, and counts the
            // spaces already present; the cursor shift is then based on the difference.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                beforeTextLength = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                konggeNumberB = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ')
                        konggeNumberB++;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isChanged) {
                    BankUtils.getBankNameByNo(context, tv3.getText().toString());
                    location = tv3.getSelectionEnd();
                    int index = 0;
                    // Strips every space; the index only advances when no character is deleted, so
                    // two spaces in a row are both removed.
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }

                    int konggeNumberC = 0;
                    // Spaces go in at 4, 9, 14 and 19 of the growing buffer. For example, 16
                    // digits give "1234 5678 9012 3456": the loop ends at i=19 because the length
                    // is then 19, so there is no trailing space.
                    for (int i = 0; i < buffer.length(); i++) {
                        if (i == 4 || i == 9 || i == 14 || i == 19) {
                            buffer.insert(i, ' ');
                            konggeNumberC++;
                        }
                    }

                    // If the spaces go from 0 to 1, for example "1234" becoming "1234 5", the
                    // cursor moves from 5 to 6. It is only moved right, then clamped to the text
                    // bounds.
                    if (konggeNumberC > konggeNumberB) {
                        location += (konggeNumberC - konggeNumberB);
                    }

                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }
                    tv3.setText(str);
                    Editable etable = tv3.getText();
                    Selection.setSelection(etable, location);
                    isChanged = false;
                }
            }
        });

        // Both photo rows start hidden; duigong or faren below then shows the first row.
        img_lin_1.setVisibility(View.GONE);
        img_lin_2.setVisibility(View.GONE);


        // The chooser receives the current values as strings, and its answer comes back under
        // request code 111.
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(context, ChooseZhangHuLeiXingActivity.class);
                in.putExtra("jingyingleixing", "" + jingyingleixing);
                in.putExtra("zhanghuleixing", "" + zhanghuleixing);
                startActivityForResult(in, 111);
            }
        });
        // Sets imgPath9 and imgPath10 to "" so the later equals calls on them have a non-null
        // value; this must run before getInfo, which may restore real paths.
        clearImgPath();
        if (jingyingleixing.equals("1")) {
            tv1.setText("对公账户");
            zhanghuleixing = 1;
            duigong();
            tv2.setText(gongsimingcheng);
            tv2.setEnabled(false);
        } else {
            tv1.setText("法人账户");
            zhanghuleixing = 2;
            faren();
            tv2.setText(lianxiren);
            tv2.setEnabled(false);
        }

        // Runs last so that a saved snapshot can override the default type chosen just above.
        getInfo();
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
     * Writes into the incoming shengHeBean and marks it with second "1", which is the flag getInfo
     * tests when the screen is restored.
     */
    private ShengHeBean saveInfo() {
        shengHeBean.setSecond("1");
        shengHeBean.setImgPath9(imgPath9);
        shengHeBean.setImgPath10(imgPath10);
        shengHeBean.setZhanghuleixing(zhanghuleixing + "");
        shengHeBean.setAccountName(tv2.getText().toString().replace(" ", ""));
        // The stored account number has its formatting removed through BankUtils.trimBankno, so
        // the spaces added by the TextWatcher are not sent.
        shengHeBean.setYinghangzhanghao(BankUtils.trimBankno(tv3.getText().toString()));


        shengHeBean.setKaihuhangName(kaihuhangName);
        shengHeBean.setKaihuhangChengShiFirstId(kaihuhangChengShiFirstId);
        shengHeBean.setKaihuhangChengShiFirstName(kaihuhangChengShiFirstName);
        shengHeBean.setKaihuhangChengShiSecondId(kaihuhangChengShiSecondId);
        shengHeBean.setKaihuhangChengShiSecondName(kaihuhangChengShiSecondName);

        shengHeBean.setKaiHuZhiHangName(tv6.getText().toString().replace(" ", ""));

        shengHeBean.setBankCode(bankCode);
        return shengHeBean;
    }

    /**
     * Restores the form only when the snapshot's second flag equals "1"; any exception, such as a
     * non-numeric type, is logged and stops the rest of the restore.
     */
    private void getInfo() {
        try {
            if (shengHeBean != null && shengHeBean.getSecond().equals("1")) {
                zhanghuleixing = Integer.parseInt(shengHeBean.getZhanghuleixing());
                switch (zhanghuleixing) {
                    // A saved type 1 stays type 1 only if jingyingleixing is still "1"; otherwise
                    // it falls back to type 2.
                    case 1:
                        if (jingyingleixing.equals("1")) {
                            tv1.setText("对公账户");
                            zhanghuleixing = 1;
                            tv2.setText(gongsimingcheng);
                            tv2.setEnabled(false);
                            duigong();
                        } else {
                            tv1.setText("法人账户");
                            zhanghuleixing = 2;
                            tv2.setText(lianxiren);
                            tv2.setEnabled(false);
                            faren();
                        }
                        break;

                    case 2:
                        tv1.setText("法人账户");
                        zhanghuleixing = 2;
                        tv2.setText(lianxiren);
                        tv2.setEnabled(false);
                        faren();
                        break;
                    case 3:
                        tv1.setText("非法人账户");
                        tv2.setEnabled(true);
                        tv2.setText(shengHeBean.getAccountName());
                        zhanghuleixing = 3;
                        siren();
                        imgPath10 = shengHeBean.getImgPath10();
                        img10.setImageURI(Uri.parse("http://files.example/" + imgPath10));
                        break;

                }
                tv3.setText(shengHeBean.getYinghangzhanghao());
                tv4.setText(shengHeBean.getKaihuhangName());
                kaihuhangName = shengHeBean.getKaihuhangName();
                kaihuhangChengShiFirstId = shengHeBean.getKaihuhangChengShiFirstId();
                kaihuhangChengShiSecondId = shengHeBean.getKaihuhangChengShiSecondId();

                kaihuhangChengShiFirstName = shengHeBean.getKaihuhangChengShiFirstName();
                kaihuhangChengShiSecondName = shengHeBean.getKaihuhangChengShiSecondName();

                tv5.setText(shengHeBean.getKaihuhangChengShiFirstName() + ">" + shengHeBean.getKaihuhangChengShiSecondName());
                tv6.setText(shengHeBean.getKaiHuZhiHangName());

                // A saved empty path is replaced by the placeholder image and its delete icon is
                // hidden.
                imgPath9 = shengHeBean.getImgPath9();
                img9.setImageURI(Uri.parse("http://files.example/" + imgPath9));
                if (imgPath9.equals("")) {
                    img9.setImageURI("res://" + context.getResources().getString(R.string.appbaoming) + "/" + R.mipmap.shangchuan_tupian);
                    panduanXianShi(imgPath9, dele9);
                }
                imgPath10 = shengHeBean.getImgPath10();
                img10.setImageURI(Uri.parse("http://files.example/" + imgPath10));
                if (imgPath10.equals("")) {
                    img10.setImageURI("res://" + context.getResources().getString(R.string.appbaoming) + "/" + R.mipmap.shangchuan_tupian);
                    panduanXianShi(imgPath10, dele10);
                }
                panduanXianShi(imgPath9, dele9);
                panduanXianShi(imgPath10, dele10);

                bankCode = shengHeBean.getBankCode();
                tv6.setText(shengHeBean.getKaiHuZhiHangName());
            }
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }

    }

    /**
     * Request code 666 is the one that img9 and img10 use when they ask for permission.
     */
    @Override
    public void doSomeThings(int requestCode) {
        super.doSomeThings(requestCode);
        if (requestCode == 666)
            getPicture();
    }

    void getPicture() {
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(false)
                .start(ShengHeSecondActivity.this, PhotoPicker.REQUEST_CODE);
    }

    /**
     * Luban leaves files under 500 KB uncompressed. The wait dialog shown in onStart stays open
     * until the upload task closes it, or until onError closes it here.
     */
    private void luBanYaSuo(File file) {
        Luban.with(context)
                .load(file)
                .ignoreBy(500)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        DialogsUtils.showWaitDialog(context, false);
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        new upLoadImgAsync(ShengHeSecondActivity.this).execute(file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        DialogsUtils.dissmissDialog();
                        T.showLong(getApplicationContext(), "图片处理出现错误，请重试");
                    }
                }).launch();
    }

    /**
     * Types 1 and 2 share one visible photo row and differ only in the label; only siren shows the
     * second row.
     */
    private void faren() {
        img_lin_1.setVisibility(View.VISIBLE);
        img_lin_2.setVisibility(View.GONE);
        img9_tv.setText("上传银行卡照片");
    }

    private void duigong() {
        img_lin_1.setVisibility(View.VISIBLE);
        img_lin_2.setVisibility(View.GONE);
        img9_tv.setText("上传开户许可证照片");
    }

    /**
     * Type 3 shows both rows and puts the placeholder in an empty second slot.
     */
    private void siren() {
        img_lin_1.setVisibility(View.VISIBLE);
        img_lin_2.setVisibility(View.VISIBLE);
        img9_tv.setText("上传银行卡照片");
        if (imgPath10.equals("")) {
            img10.setImageURI("res://" + context.getResources().getString(R.string.appbaoming) + "/" + R.mipmap.shangchuan_tupian);
            panduanXianShi(imgPath10, dele10);
        }
    }

    /**
     * 清除imgPath里面的值
     */
    private void clearImgPath() {
        img9.setImageURI("res://" + context.getResources().getString(R.string.appbaoming) + "/" + R.mipmap.shangchuan_tupian);
        imgPath9 = "";
        panduanXianShi(imgPath9, dele9);

        img10.setImageURI("res://" + context.getResources().getString(R.string.appbaoming) + "/" + R.mipmap.shangchuan_tupian);
        imgPath10 = "";
        panduanXianShi(imgPath10, dele10);
    }


    /**
     * 请求网络获取图片路径
     */
    private class upLoadImgAsync extends BaseAsyncTask {

        /**
         * The wait dialog was already opened in the compression onStart, so every exit of this
         * task (result, no network, no data) dismisses it itself.
         */
        public upLoadImgAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
            dontCloseDialog = true;
        }

        @Override
        public String doInTask(String[] params) {
            // Files uploaded from slots 1 to 4 use the subname businesslicense; any other imgType,
            // including 9 and 10, uses idcardimgs.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();

            httpArgs.put("?r", "merchant/UploadImg");


            LinkedHashMap<String, String> httpArgs2 = HttpsUtils.getNewHashMap();
            httpArgs2.put("compress", "0");
            if (imgType == 1 || imgType == 2 || imgType == 3 || imgType == 4) {
                httpArgs2.put("subname", "businesslicense");
            } else {
                httpArgs2.put("subname", "idcardimgs");
            }

            String result = HttpsUtils.postAsynImg(httpArgs, params[0], httpArgs2);
            return result;

        }

        @Override
        public void AfterTask(String result) {
            L.e("上传图片返回--" + result);
            // An empty result skips parsing but still falls through to dismiss the dialog; the
            // uploaded path is written into the slot that imgType names.
            if (!result.equals("")) {
                StoreManagementGoodsImgBean beann = JsonUtils.parseObject(context, result, StoreManagementGoodsImgBean.class);
                if (beann != null) {
                    switch (imgType) {
                        case 9:
                            img9.setImageURI(Uri.parse("http://files.example/" + beann.getData().getImg()));
                            imgPath9 = beann.getData().getImg();
                            break;
                        case 10:
                            img10.setImageURI(Uri.parse("http://files.example/" + beann.getData().getImg()));
                            imgPath10 = beann.getData().getImg();
                            break;
                    }
                } else {
                    L.e("数据为空");
                }
                panduanXianShi(imgPath9, dele9);
                panduanXianShi(imgPath10, dele10);
            }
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


    class SaveAsync extends BaseAsyncTask {

        public SaveAsync(Activity activity) {
            super(activity);
        }

        /**
         * Sends the saveInfo snapshot as JSON in dt. loginIdCash is userID when isLaoBan is true
         * and managerID otherwise.
         */
        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();

            httpArgs.put("dt", JSON.toJSONString(saveInfo()));
            httpArgs.put("action", "ShengHe");


            if (BaseApplication.isLaoBan()) {
                httpArgs.put("loginIdCash", BaseApplication.userID);
            } else {
                httpArgs.put("loginIdCash", BaseApplication.managerID);
            }
            // The signature is computed over every argument already in the map, so any new
            // argument must be added before this line.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);

            String result = HttpsUtils.postAsyn("?r=userh/setcash", httpArgs, getApplicationContext());
            L.e("" + result);
            return result;

        }

        @Override
        public void AfterTask(String result) {
            // Opens MyActivity whatever the reply contains.
            Intent in = new Intent(context, MyActivity.class);
            startActivity(in);
        }
    }

    class RegisterAsync extends BaseAsyncTask {

        public RegisterAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();

            // Each value comes from a field or view of this screen or from the Intent extras;
            // empty strings are placeholders for keys this screen does not collect.
            httpArgs.put("bank", bankCode);
            httpArgs.put("bankAccount", BankUtils.trimBankno(tv3.getText().toString()));
            httpArgs.put("mobile", "");
            httpArgs.put("idCard", lianxirenshengfenzheng);
            httpArgs.put("cname", lianxiren);
            httpArgs.put("bname", "");
            httpArgs.put("jituan", shanghujiancheng);
            httpArgs.put("saleCode", "");
            httpArgs.put("email", youxiang);
            if ("0".equals("0")) {
                httpArgs.put("token", SPUtils.getString(context, "UserPhone", ""));
            } else {
                httpArgs.put("token", SPUtils.getString(context, "UserPhone", "") + "0");
            }
            httpArgs.put("password", "");

            httpArgs.put("managementType", jingyingleixing);
            httpArgs.put("categoryFirstId", "");
            httpArgs.put("categorySecondId", "");

            httpArgs.put("company", gongsimingcheng);
            httpArgs.put("province", "");
            httpArgs.put("city", "");
            httpArgs.put("address", "");
            httpArgs.put("houseNum", "");
            httpArgs.put("longitude", "");
            httpArgs.put("latitude", "");

            httpArgs.put("businessLicense", imgPath1);
            // The three business images are joined with ";", so paths "a", "b", "c" become
            // "a;b;c"; idCardImgs joins four paths the same way.
            httpArgs.put("businessImgs", imgPath2 + ";" + imgPath3 + ";" + imgPath4);
            httpArgs.put("idCardImgs", imgPath5 + ";" + imgPath6 + ";" + imgPath7 + ";" + imgPath8);


            // Types 2 and 3 both send accountType "2", and type 3 is told apart by its warrant
            // image; because of sure_btn, any other value never gets this far.
            switch (zhanghuleixing) {
                case 1:
                    httpArgs.put("accountType", "1");
                    break;
                case 2:
                    httpArgs.put("accountType", "2");
                    break;
                case 3:
                    httpArgs.put("accountType", "2");
                    break;
            }

            httpArgs.put("accountName", tv2.getText().toString().replace(" ", ""));
            httpArgs.put("bankCity", kaihuhangChengShiSecondId);
            httpArgs.put("bankBranch", tv6.getText().toString().replace(" ", ""));
            httpArgs.put("oemId", "0");
            httpArgs.put("bankImg", imgPath9);
            httpArgs.put("warrant", imgPath10);
            // Putting province and city a second time replaces their earlier empty values but
            // keeps their original position in the LinkedHashMap.
            httpArgs.put("province", shanHuChengShiFirstName);
            httpArgs.put("city", shanHuChengShiSecondName);
            httpArgs.put("region", regionName);
            httpArgs.put("provinceId", shanHuChengShiFirstId);
            httpArgs.put("cityId", shanHuChengShiSecondId);
            httpArgs.put("regionCode", regionId);
            httpArgs.put("business", xingyongdaima);
            httpArgs.put("bankCode", bankCode);
            httpArgs.put("industryId", jingyingleimu);

            // Joins the two city names with "-", for example first "A" and second "B" give "A-B".
            httpArgs.put("bankCityName", kaihuhangChengShiFirstName + "-" + kaihuhangChengShiSecondName);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);

            String result = HttpsUtils.postAsyn("?r=city/UpdateBoss", httpArgs, getApplicationContext());
            L.e("" + result);
            return result;

        }

        @Override
        public void AfterTask(String result) {
            // SaveAsync runs only when the reply parses into a BaseBean.
            BaseBean baseBean = JsonUtils.parseObject(context, result, BaseBean.class);
            if (baseBean != null) {
                new SaveAsync(ShengHeSecondActivity.this).execute();
            }
        }
    }

    /**
     * Loads the data BankUtils needs off the main thread and returns nothing to act on.
     */
    class InitBankBeanAsync extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String[] params) {
            BankUtils.initBean(context);
            return null;
        }

    }

}
