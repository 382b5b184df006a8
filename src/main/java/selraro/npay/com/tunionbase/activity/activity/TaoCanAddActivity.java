/*
 * Lets a merchant create a set meal or edit an existing one. The form collects a name, price,
 * takeout option and price, visibility, picture display mode, description, picture, VIP pricing
 * and a list of menu items, then posts them as signed parameters to an insert or update endpoint.
 * Each picker screen is started with its own request code, and onActivityResult writes the
 * returned data back into the views and fields. The picture goes through a permission request,
 * PhotoPicker, the system crop screen, Luban compression and an upload, and
 * addGoodsSureBtnCanClcik blocks submission until that chain ends. flushCaiPingList redraws the
 * item rows from meunListBean and recomputes zongjia, which the confirm check compares with the
 * entered price.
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
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fenroren.selraro.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import selraro.npay.com.tunionbase.activity.baseactivity.ChooseBaseActivity;
import selraro.npay.com.tunionbase.activity.bean.DingDanXiangQingBeanSecond;
import selraro.npay.com.tunionbase.activity.bean.GoodsItemGuiGeBean;
import selraro.npay.com.tunionbase.activity.bean.MeunListBean;
import selraro.npay.com.tunionbase.activity.bean.StoreManagementGoodsImgBean;
import selraro.npay.com.tunionbase.activity.bean.TaoCanListBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.EditTextUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;
import selraro.npay.com.tunionbase.mybaseapp.views.LastInputEditText;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Form state lives in plain fields and in view text or tags, shared by the click handlers,
 * onActivityResult and the inner AsyncTask classes, which read the views directly when they build
 * request parameters.
 */
public class TaoCanAddActivity extends BaseActivity {
    @BindView(R.id.tupian_biaozhun_ct)
    CheckedTextView tupian_biaozhun_ct;
    @BindView(R.id.tupian_datu_ct)
    CheckedTextView tupian_datu_ct;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;//创建加载条
    @BindView(R.id.taocan_name_tv)
    EditText taocan_name_tv;
    @BindView(R.id.taocai_price)
    EditText taocai_price;

    /**
     * Takeout price input, inside waimaiLin; that row is shown or hidden together with the 支持 /
     * 不支持 label in waimaiTv.
     */
    @BindView(R.id.waimai_price)
    LastInputEditText waimaiPrice;

    @BindView(R.id.waimai_lin)
    LinearLayout waimaiLin;

    @BindView(R.id.quanxian_tv)
    TextView quanxian_tv;
    @BindView(R.id.goods_miaoshu)
    TextView goods_miaoshu;
    @BindView(R.id.add_img)
    FrameLayout add_img;
    @BindView(R.id.img)
    SimpleDraweeView img;
    @BindView(R.id.item_lin)
    LinearLayout item_lin;
    @BindView(R.id.quanxian_btn)
    LinearLayout quanxian_btn;
    @BindView(R.id.more_tv)
    TextView more_tv;
    @BindView(R.id.waimai_btn)
    LinearLayout waimaiBtn;
    @BindView(R.id.waimai_tv)
    TextView waimaiTv;
    @BindView(R.id.goods_miaoshu_btn)
    LinearLayout goods_miaoshu_btn;
    /**
     * Server-relative image path sent as imgUrl; edit mode fills it from the existing set with
     * "_150_150" removed, and a finished upload replaces it with the path from the response.
     */
    String goodsItem_imgurl = "";
    /**
     * Set to false when Luban compression starts and back to true on compression error or when the
     * upload task finishes, so the confirm button only shows a wait message while a picture is in
     * flight.
     */
    Boolean addGoodsSureBtnCanClcik = true;
    /**
     * "1" is shown as 所有人可见 and any other value as 仅管理员可见; it is sent unchanged as the isShowAll
     * parameter.
     */
    String isShowAll = "1";
    /**
     * "1" matches the checked standard-picture option and "0" the large-picture option; the two
     * CheckedTextView listeners keep it in step with the checks.
     */
    String displayStandard = "1";
    /**
     * Fixed target the crop screen writes its output to, through imageUri; the compressor later
     * reads the same path back.
     */
    private static final String IMAGE_FILE_LOCATION = "file:///sdcard/temp.jpg";//剪切后图片的保存位置
    DingDanXiangQingBeanSecond dingDanXiangQingBeanSecond = null;
    /**
     * Items of the set; it stays null until the goods chooser returns or edit mode prefills it.
     * New selections are appended to it, and it is serialized as the menuList parameter.
     */
    MeunListBean meunListBean = null;
    /**
     * Its text is not meant for display as a price: it holds a JSON array of VipInfoBean, written
     * on result 555 and parsed again by more_tv, checkVipPrice and the submit tasks.
     */
    @BindView(R.id.taocai_price_vip)
    TextView taocai_price_vip;

    /**
     * Only filled in edit mode, where it identifies the set for the update call.
     */
    String menuSetId = "";

    @Override
    public int setLayout() {
        return R.layout.activity_taocan_add;
    }

    /**
     * The chosen goods come back under request code 444 and are merged into meunListBean.
     */
    @OnClick(R.id.add_goods_btn)
    void add_goods_btn() {
        Intent in = new Intent(this, TaoCanChooseGoodsActivity.class);
        in.putExtra("shopId", BaseApplication.shopID);
        startActivityForResult(in, 444);
    }

    /**
     * The current visibility value is passed along so the chooser can preselect it; the answer
     * returns under 723.
     */
    @OnClick(R.id.quanxian_btn)
    void quanxian_btn() {
        Intent in = new Intent(this, ChooseShangPingQaunXianActivity.class);
        in.putExtra("isShowAll", isShowAll);
        startActivityForResult(in, 723);
    }

    /**
     * Sends the current VIP list, the takeout label and the two values kept in view tags (the code
     * as tiaoma and minNum as zuiDiFenShu). The tags are seeded with "" in initView, so
     * getTag().toString() does not fail before the first edit; the result returns under 555.
     */
    @OnClick(R.id.more_tv)
    void more_tv() {
        ArrayList<GoodsItemGuiGeBean.GuigeBean.VipInfoBean> vipInfoBeanArrayList = new ArrayList<>();
        // Empty text means no VIP data yet, so an empty list is sent instead of parsing an empty
        // string.
        if (!taocai_price_vip.getText().toString().isEmpty()) {
            vipInfoBeanArrayList = (ArrayList<GoodsItemGuiGeBean.GuigeBean.VipInfoBean>) JSON.parseArray(taocai_price_vip.getText().toString(), GoodsItemGuiGeBean.GuigeBean.VipInfoBean.class);
        }

        Intent in = new Intent(this, AddGoodsGuiGeMoreActivity.class);
        in.putExtra("title", "更多设置");

        in.putExtra("bean", vipInfoBeanArrayList);
        in.putExtra("waimai_tv", waimaiTv.getText().toString());
        in.putExtra("tiaoma", more_tv.getTag().toString());
        in.putExtra("zuiDiFenShu", taocai_price.getTag().toString());
        in.putExtra("shangpingleixing", "0");
        startActivityForResult(in, 555);
    }


    @OnClick(R.id.goods_miaoshu_btn)
    void goods_miaoshu_btn() {
        Intent in = new Intent(this, GoosMiaoShuActivity.class);
        in.putExtra("miaoshu", goods_miaoshu.getText().toString());
        in.putExtra("title", "添加套餐描述");
        startActivityForResult(in, 456);


    }


    /**
     * type 0 preselects the first option (支持) and 1 the second, based on the current label; the
     * choice returns under 111.
     */
    @OnClick(R.id.waimai_btn)
    void waimai_btn() {
        Intent in = new Intent(this, ChooseBaseActivity.class);
        in.putExtra("type_1_name", "支持");
        in.putExtra("type_2_name", "不支持");
        in.putExtra("titlename", "外卖");
        if (waimaiTv.getText().toString().equals("支持")) {
            in.putExtra("type", 0);
        } else {
            in.putExtra("type", 1);

        }
        startActivityForResult(in, 111);


    }

    /**
     * Consumes the back key-down by returning true, so the activity is not closed by the default
     * handling; it finishes only when the dialog's positive button is pressed.
     */
    @Override
    public boolean onKeyDown(int keyCode,
                             KeyEvent event) {
        boolean deal = false;

        if (keyCode == event.KEYCODE_BACK
                && event.getAction() == event.ACTION_DOWN) {

            new MaterialDialog.Builder(context)
                    .title("提示")
                    .content("本次商品编辑还没有保存,是否退出?")
                    .positiveText("确定")
                    .positiveColor(getResources().getColor(R.color.tab_yellow))
                    .negativeText("取消")
                    .negativeColor(getResources().getColor(R.color.ziti_2))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            finish();
                        }
                    })
                    .show();
            deal = true;
        } else {
            deal = super.onKeyDown(keyCode, event);
        }

        return deal;
    }

    /**
     * Returns an empty string when every VIP entry passes, otherwise the first error message. For
     * each entry the VIP price must be below the set price, and the takeout VIP price must be
     * below the takeout price only while takeout is 支持. Example: price 20 and vip_price 20 gives
     * 20 >= 20, so the message comes back. If the list itself cannot be parsed, the outer catch
     * also returns "".
     */
    private String checkVipPrice() {
        String s = "";
        try {
            ArrayList<GoodsItemGuiGeBean.GuigeBean.VipInfoBean> arrayList = (ArrayList<GoodsItemGuiGeBean.GuigeBean.VipInfoBean>) JSON.parseArray(taocai_price_vip.getText().toString(), GoodsItemGuiGeBean.GuigeBean.VipInfoBean.class);
            for (GoodsItemGuiGeBean.GuigeBean.VipInfoBean vipInfoBean : arrayList) {
                try {
                    // A number that fails to parse, such as an empty vip_price, throws into the
                    // empty catch, so that entry's check is skipped rather than reported.
                    if (Double.parseDouble(vipInfoBean.getVip_price()) >= Double.parseDouble(taocai_price.getText().toString())) {
                        return taocan_name_tv.getText().toString() + "会员价设置不能大于或等于原价";
                    }
                } catch (Exception e) {
                }
                try {
                    if (waimaiTv.getText().toString().equals("支持")) {
                        if (Double.parseDouble(vipInfoBean.getVip_price_takeout()) >= Double.parseDouble(waimaiPrice.getText().toString())) {
                            return taocan_name_tv.getText().toString() + "外卖会员价设置不能大于或等于原价";
                        }
                    }

                } catch (Exception e) {
                }

            }
        } catch (Exception e) {
            return s;
        }
        return s;
    }

    /**
     * Wires the title bar, the confirm validation, picture selection, price input limits and the
     * display-mode pair, and when isEdit is set prefills every field from the passed set.
     */
    @Override
    public void initView() {

        titletext.setText("添加套餐");
        tv_left.setVisibility(View.VISIBLE);
        // Same discard confirmation as the back key, so the left title button and back behave
        // alike.
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(context)
                        .title("提示")
                        .content("本次商品编辑还没有保存,是否退出?")
                        .positiveText("确定")
                        .positiveColor(getResources().getColor(R.color.tab_yellow))
                        .negativeText("取消")
                        .negativeColor(getResources().getColor(R.color.ziti_2))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                finish();
                            }
                        })
                        .show();
            }
        });


        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setTextColor(getResources().getColor(R.color.tab_yellow));
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order and the first failure shows a toast and stops: name,
                // price, takeout price when supported, VIP prices, at least one item, item total
                // against price. Only then does the isEdit extra choose the update or insert task.
                if (addGoodsSureBtnCanClcik) {
                    if (taocan_name_tv.getText().toString().isEmpty()) {
                        T.showShort(context, "请输入套餐名称");
                    } else if (taocai_price.getText().toString().isEmpty()) {
                        T.showShort(context, "请输入套餐价格");
                    } else if ((waimaiTv.getText().toString().equals("支持")) && (waimaiPrice.getText().toString().isEmpty())) {
                        T.showShort(context, "请输入套餐外卖价格");
                    } else if (!checkVipPrice().isEmpty()) {
                        T.showLong(context, checkVipPrice());
                    } else if (meunListBean == null || meunListBean.getMenuList().size() < 1) {
                        T.showShort(context, "请选择套餐商品");
                    } else if (zongjia < Double.parseDouble(taocai_price.getText().toString())) {
                        T.showShort(context, "菜总价需要大于价格");
                    } else if (getIntent().getBooleanExtra("isEdit", false)) {
                        new EditTaoCanAsync(TaoCanAddActivity.this).execute();
                    } else {
                        new AddTaoCanAsync(TaoCanAddActivity.this).execute();
                    }

                } else {
                    // Reached while addGoodsSureBtnCanClcik is false, that is, between compression
                    // start and upload end.
                    T.showLong(context, "正在处理图片,请稍等 ");
                }
            }
        });
        add_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /*
                 * 这里是动态获取照相机权限后才执行打开相册,第一个参数是requset 请求码 方法回调加载 doSomeThings 方法中，
				 * 后面参数可传递多个参数
				 */
                L.e("打开相册");
                // Request code 666 comes back through doSomeThings once both camera and storage
                // permissions are granted.
                getPermissionAndDoSomeThingsIfAgree(666,
                        Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        });

        taocai_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                EditTextUtils.noBigerThen100000(taocai_price, s);
                String temp = s.toString();
                // 小数点后最多保留两位
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {
                    return;
                }
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });

        waimaiPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                EditTextUtils.noBigerThen100000(waimaiPrice, s);
                String temp = s.toString();
                // 小数点后最多保留两位
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {
                    return;
                }
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
        // The two CheckedTextViews act as a radio pair: each click checks one, unchecks the other
        // and sets displayStandard.
        tupian_biaozhun_ct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayStandard = "1";
                tupian_biaozhun_ct.setChecked(true);
                tupian_datu_ct.setChecked(false);
            }
        });
        tupian_datu_ct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayStandard = "0";
                tupian_datu_ct.setChecked(true);
                tupian_biaozhun_ct.setChecked(false);
            }
        });

        // Seeds both tags so getTag().toString() in more_tv and in the submit tasks never sees a
        // null tag before the "more" screen returns values.
        more_tv.setTag("");
        taocai_price.setTag("");


        if (getIntent().getBooleanExtra("isEdit", false)) {
            titletext.setText("编辑套餐");
            // Edit mode expects the set as a Serializable extra named taocanBean.
            TaoCanListBean.DataBean.MenuSetListBean taocanBean = (TaoCanListBean.DataBean.MenuSetListBean) getIntent().getSerializableExtra("taocanBean");

            menuSetId = taocanBean.getMenuSetId();
            taocan_name_tv.setText(taocanBean.getMenuSetName());
            taocai_price.setText(StringUtils.formatDecimal(taocanBean.getPrice()));

            // The stored path has "_150_150" removed before display; this stripped path is also
            // what is resubmitted as imgUrl unless a new picture is uploaded.
            goodsItem_imgurl = taocanBean.getImgUrl().replace("_150_150", "");
            Uri uri = Uri.parse("http://static.example/" + goodsItem_imgurl);
            img.setImageURI(uri);


            if (taocanBean.getTakeout().equals("0")) {
                waimaiTv.setText("支持");
                waimaiLin.setVisibility(View.VISIBLE);
            } else {
                waimaiTv.setText("不支持");
                waimaiLin.setVisibility(View.GONE);
            }

            isShowAll = taocanBean.getIsShowAll();
            if (isShowAll.equals("1")) {
                quanxian_tv.setText("所有人可见");
            } else {
                quanxian_tv.setText("仅管理员可见");
            }

            displayStandard = taocanBean.getDisplayStandard();
            if (displayStandard.equals("0")) {
                tupian_datu_ct.setChecked(true);
                tupian_biaozhun_ct.setChecked(false);
            } else {
                tupian_datu_ct.setChecked(false);
                tupian_biaozhun_ct.setChecked(true);
            }

            goods_miaoshu.setText(taocanBean.getDescript());

            // The server keeps the item list as a JSON string. It becomes meunListBean when none
            // is loaded yet, otherwise its items are appended.
            MeunListBean meunListBean_tmp = JSON.parseObject(taocanBean.getMenuList(), MeunListBean.class);
            if (meunListBean == null || meunListBean.getMenuList() == null) {
                meunListBean = meunListBean_tmp;
            } else {
                chuLiMenuListBean(meunListBean_tmp);
            }


            // Decides the final takeout label and row visibility and fills the takeout price,
            // reading takeout "1" as supported, the same value the submit tasks send for 支持.
            if (taocanBean.getTakeout().equals("1")) {
                waimaiTv.setText("支持");
                waimaiLin.setVisibility(View.VISIBLE);
                waimaiPrice.setText(taocanBean.getTakeoutPrice());
            } else {
                waimaiTv.setText("不支持");
                waimaiLin.setVisibility(View.GONE);
            }

            // Restores the code and minNum into the tags, so they survive unchanged into the
            // update call unless the "more" screen changes them.
            more_tv.setTag(taocanBean.getCode());
            taocai_price.setTag(taocanBean.getMinNum());
            taocai_price_vip.setText(taocanBean.getVipInfo());

            // Draws the prefilled items and computes zongjia so the confirm check has a total in
            // edit mode.
            flushCaiPingList();
        }

    }

    @Override
    public void setClick() {

    }

    /**
     * Called after a permission request is granted; only code 666, the picture permission request,
     * leads to the photo picker.
     */
    @Override
    public void doSomeThings(int requestCode) {
        super.doSomeThings(requestCode);

        // 权限获取成功
        if (requestCode == 666) {
            L.e("打开相册111");
            //打开相册
            getPicture();
        }

    }

    /**
     * Allows exactly one photo, offers the camera, hides GIFs and skips preview; the result
     * arrives under PhotoPicker.REQUEST_CODE.
     */
    private void getPicture() {
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(false)
                .start(this, PhotoPicker.REQUEST_CODE);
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
     * Sum of menuPrice × menuFenshu over all items, rebuilt from 0.0 on every flushCaiPingList
     * call.
     */
    Double zongjia = 0.0;
    Uri imageUri = Uri.parse(IMAGE_FILE_LOCATION);//用于保存最后剪切的图像

    /**
     * Each request code has its own independent block; a block acts only when resultCode is
     * RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the optional-choice screen for one item. It carries optionBean and an index:
        // -1 means the item is found by its display text and require, otherwise the item is taken
        // by position.
        if (resultCode == RESULT_OK && requestCode == 654) {
            MeunListBean optionBean = (MeunListBean) data.getSerializableExtra("optionBean");
            Integer index = (Integer) data.getIntExtra("index", -1);
            // -1 is also the default when the extra is missing, which sends the lookup to the name
            // match.
            if (index == -1) {
                for (MeunListBean.MenuListBean menuListBean : meunListBean.getMenuList()) {
                    if ((menuListBean.getMenuName() + "　x" + menuListBean.getMenuFenshu()).equals(data.getStringExtra("name"))
                            && menuListBean.getMenuRequire().equals(data.getStringExtra("require"))) {
                        try {
                            MeunListBean.MenuListBean menuListBean1 = new MeunListBean.MenuListBean();
                            menuListBean1.setMenuCaifenlei(menuListBean.getMenuCaifenlei());
                            menuListBean1.setMenuFenshu(menuListBean.getMenuFenshu());
                            menuListBean1.setMenuGuige(menuListBean.getMenuGuige());
                            menuListBean1.setMenuId(menuListBean.getMenuId());
                            menuListBean1.setMenuName(menuListBean.getMenuName());
                            menuListBean1.setMenuPrice(menuListBean.getMenuPrice());
                            menuListBean1.setMenuRequire(menuListBean.getMenuRequire());
                            // The copy is the item itself, with menuSetPrice set to "0".
                            menuListBean1.setMenuSetPrice("0");
                            // Prepending puts the base item at position 0, ahead of the chosen
                            // alternatives, before the list becomes the item's options.
                            optionBean.getMenuList().add(0, menuListBean1);
                            menuListBean.setOption(optionBean.getMenuList());
                        } catch (Exception e) {

                        }
                    }
                }


            } else {
                // The index is the row position captured by addCaiPing at the last redraw, which
                // matches meunListBean's order because rows are rebuilt from it.
                MeunListBean.MenuListBean menuListBean = meunListBean.getMenuList().get(index);

                try {
                    MeunListBean.MenuListBean menuListBean1 = new MeunListBean.MenuListBean();
                    menuListBean1.setMenuCaifenlei(menuListBean.getMenuCaifenlei());
                    menuListBean1.setMenuFenshu(menuListBean.getMenuFenshu());
                    menuListBean1.setMenuGuige(menuListBean.getMenuGuige());
                    menuListBean1.setMenuId(menuListBean.getMenuId());
                    menuListBean1.setMenuName(menuListBean.getMenuName());
                    menuListBean1.setMenuPrice(menuListBean.getMenuPrice());
                    menuListBean1.setMenuRequire(menuListBean.getMenuRequire());
                    menuListBean1.setMenuSetPrice("0");
                    optionBean.getMenuList().add(0, menuListBean1);
                    menuListBean.setOption(optionBean.getMenuList());
                } catch (Exception e) {

                }
            }
        }


        if (requestCode == 111 && resultCode == RESULT_OK) {
            // "0" or an empty istype both mean the first option, 支持; any other value means 不支持.
            if (data.getStringExtra("istype").equals("0") || data.getStringExtra("istype").equals("")) {
                waimaiTv.setText("支持");
                waimaiLin.setVisibility(View.VISIBLE);
            } else {
                waimaiTv.setText("不支持");
                waimaiLin.setVisibility(View.GONE);
            }
        }


        if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
            if (data != null) {
                // Only the first selected path is used, matching the picker's photo count of 1.
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                File file = new File(photos.get(0));
                // Sends the picture to the system crop activity at a 5:4 aspect, writing JPEG to
                // imageUri instead of returning bitmap data; the crop result returns under 999.
                Intent intent = new Intent("com.android.camera.action.CROP"); // 调用Android系统自带的一个图片剪裁页面,
                // The crop screen is given a MediaStore content Uri built from the file path.
                intent.setDataAndType(getImageContentUri(context, file), "image/*"); // 下面这个crop=true是设置在开启的Intent中设置显示的VIEW可裁剪
                intent.putExtra("crop", "true");// aspectX aspectY 是宽高的比例
                intent.putExtra("aspectX", 5);
                intent.putExtra("aspectY", 4);

                intent.putExtra("scale", true);
                intent.putExtra("return-data", false);
                //保存到指定位置
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                intent.putExtra("noFaceDetection", true); // no face detection
                startActivityForResult(intent, 999);
            }
        }
        if (resultCode == RESULT_OK && requestCode == 999) {////剪切返回
            if (imageUri != null) {
                // The crop output at imageUri's path goes to compression and then upload.
                luBanYaSuo(new File(imageUri.getPath()));
            }
        }
        if (resultCode == RESULT_OK && requestCode == 723) {
            isShowAll = data.getStringExtra("isShowAll");
            if (isShowAll.equals("1")) {
                quanxian_tv.setText("所有人可见");
            } else {
                quanxian_tv.setText("仅管理员可见");
            }
        }

        if (resultCode == RESULT_OK && requestCode == 456) {
            try {
                // A missing or failing description extra is logged and the old text kept.
                goods_miaoshu.setText(data.getStringExtra("miaoshu"));
            } catch (Exception e) {
                L.e("出现错误了");
            }
        }

        // Result of the goods chooser. getMenuList joins each returned block's menu JSON into one
        // object, which is parsed and then either becomes meunListBean or is appended to it, and
        // the rows are redrawn. Any exception is only logged.
        if (resultCode == RESULT_OK && requestCode == 444) {
            try {
                dingDanXiangQingBeanSecond = (DingDanXiangQingBeanSecond) data.getSerializableExtra("oldData");
                String menuListJson = getMenuList(dingDanXiangQingBeanSecond.getData().getOldData());
                MeunListBean meunListBean_tmp = JSON.parseObject(menuListJson, MeunListBean.class);
                if (meunListBean == null) {
                    meunListBean = meunListBean_tmp;
                } else {
                    chuLiMenuListBean(meunListBean_tmp);
                }
                flushCaiPingList();
            } catch (Exception e) {
                L.e("出现错误了");
            }
        }


        if (resultCode == RESULT_OK && requestCode == 555) {
            try {
                // The returned VIP list is stored back as JSON text, and the code and minimum
                // count go back into the two tags that more_tv and the submit tasks read.
                taocai_price_vip.setText(JSON.toJSONString((ArrayList<GoodsItemGuiGeBean.GuigeBean.VipInfoBean>) data.getSerializableExtra("bean")));
                more_tv.setTag(data.getStringExtra("tiaoma"));
                taocai_price.setTag(data.getStringExtra("zuiDiFenShu"));
            } catch (Exception e) {
                L.e("出现错误了");
            }
        }
    }

    /**
     * Appends every item from the parsed list to meunListBean in order; nothing is merged, so the
     * same item chosen twice becomes two rows.
     */
    private void chuLiMenuListBean(MeunListBean meunListBean_tmp) {
        for (MeunListBean.MenuListBean menuListBean_item : meunListBean_tmp.getMenuList()) {
            meunListBean.getMenuList().add(menuListBean_item);
        }
    }

    /**
     * Rebuilds item_lin from scratch: one row per item, then a summary row. Example: items (12,
     * "2") and (8, "1") give zongjia 32.0 and fenshu 3, shown as 共3份 and ¥ 32 after formatDecimal.
     * menuFenshu must be integer text, because it is parsed by both Double.parseDouble and
     * Integer.parseInt.
     */
    private void flushCaiPingList() {
        item_lin.removeAllViews();
        zongjia = 0.0;
        Integer fenshu = 0;

        for (int i = 0; i < meunListBean.getMenuList().size(); i++) {
            MeunListBean.MenuListBean menuListBean = meunListBean.getMenuList().get(i);
            addCaiPing(menuListBean, i);
            zongjia += menuListBean.getMenuPrice()
                    * Double.parseDouble(menuListBean.getMenuFenshu());

            fenshu += Integer.parseInt(menuListBean.getMenuFenshu());
        }
        L.e("总价---" + zongjia);
        L.e("分数---" + fenshu);
        // Added after the loop so the summary row always sits below the item rows.
        View vi = LayoutInflater.from(this).inflate(R.layout.activity_taocan_caiping_jiaqian_item, null);

        TextView tv1 = vi.findViewById(R.id.tv1);
        TextView tv2 = vi.findViewById(R.id.tv2);
        tv1.setText("共" + fenshu + "份");
        tv2.setText("¥ " + StringUtils.formatDecimal(zongjia));

        item_lin.addView(vi);


    }


    private void addCaiPing(final MeunListBean.MenuListBean menuListBean, final Integer index) {
        View vi = LayoutInflater.from(this).inflate(R.layout.activity_taocan_caiping_item, null);

        TextView tv1 = vi.findViewById(R.id.tv1);
        TextView tv2 = vi.findViewById(R.id.tv2);
        TextView yichu_btn = vi.findViewById(R.id.yichu_btn);
        TextView kexuan_btn = vi.findViewById(R.id.kexuan_btn);
        tv1.setText(menuListBean.getMenuName() + "　x" + menuListBean.getMenuFenshu());
        // An empty require hides the second line, while its text is still set.
        if ("".equals(menuListBean.getMenuRequire())) {
            tv2.setVisibility(View.GONE);
        }
        tv2.setText(menuListBean.getMenuRequire());
        yichu_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(TaoCanAddActivity.this).
                        content("确认移除" + menuListBean.getMenuName()).
                        positiveText("确定").positiveColor(getResources().getColor(R.color.tab_yellow)).
                        negativeText("取消").negativeColor(getResources().getColor(R.color.ziti_2)).
                        onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // remove(Object) drops the first element equal to this item; the
                                // redraw then recomputes zongjia and the row indexes.
                                meunListBean.getMenuList().remove(menuListBean);
                                flushCaiPingList();
                            }
                        }).show();
            }
        });
        kexuan_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(TaoCanAddActivity.this, TaoCanAddZiXuanActivity.class);
                // This label is the name that onActivityResult matches when the index comes back
                // as -1.
                in.putExtra("name", tv1.getText().toString());
                in.putExtra("require", menuListBean.getMenuRequire());
                in.putExtra("optionBean", menuListBean);
                in.putExtra("shopId", BaseApplication.shopID);
                in.putExtra("minPrice", menuListBean.getMenuPrice());
                in.putExtra("index", index);
                startActivityForResult(in, 654);
            }
        });

        item_lin.addView(vi);
    }

    private Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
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
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }


    private void luBanYaSuo(File file) {

        // ignoreBy(500) sets Luban's size threshold in KB below which a file is passed through
        // without compression.
        Luban.with(this)
                .ignoreBy(500)
                .load(file)
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {
                        // Blocks submission and shows the progress bar from compression start
                        // until the upload task or onError resets it.
                        addGoodsSureBtnCanClcik = false;
                        showAddGoodsDialogProgress();
                    }

                    @Override
                    public void onSuccess(File file) {
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                        // Shows the local compressed bitmap at once, and the upload then replaces
                        // it with the server image.
                        img.setImageBitmap(bitmap);
                        new upLoadImgAsync(TaoCanAddActivity.this).execute(file.getPath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the progress bar is hidden and submission re-enabled, so the
                        // user can pick again.
                        T.showLong(getApplicationContext(), "图片处理出现错误，请重试");
                        hidiAddGoodsDialogProgress();
                        addGoodsSureBtnCanClcik = true;
                    }
                }).launch();

    }

    private void showAddGoodsDialogProgress() {
        try {
            // Looks the bar up by id instead of using the bound field; any exception is swallowed.
            ProgressBar progress = (ProgressBar) this.findViewById(R.id.progress_bar);
            progress.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }
    }

    private void hidiAddGoodsDialogProgress() {
        try {
            ProgressBar progress = (ProgressBar) this.findViewById(R.id.progress_bar);
            // INVISIBLE rather than GONE, so the bar keeps its layout space.
            progress.setVisibility(View.INVISIBLE);
        } catch (Exception e) {

        }
    }


    /**
     * Uploads the compressed file on the background step, then stores the server path and
     * refreshes the preview on the result step.
     */
    class upLoadImgAsync extends BaseAsyncTask {
        public upLoadImgAsync(Activity context) {
            super(context);
            dialogIsOpen = false;
        }

        String goods_item_path = "";

        @Override
        public String doInTask(String[] params) {
            goods_item_path = params[0];
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            // The route goes in as a parameter under the "?r" key, not as part of a URL.
            httpArgs.put("?r", "merchant/UploadImg");
            String result = HttpsUtils.postAsynImg(httpArgs, goods_item_path, null);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("上传图片");
            L.e(result);


            // An empty result skips parsing, but the progress bar is hidden and submission
            // re-enabled on every path, success or not.
            if (!result.equals("")) {
                StoreManagementGoodsImgBean beann = JsonUtils.parseObject(TaoCanAddActivity.this.context, result,
                        StoreManagementGoodsImgBean.class);
                if (beann != null) {
                    goodsItem_imgurl = beann.getData().getImg();
                    // The preview uses the full-size path ("_150_150" removed), while
                    // goodsItem_imgurl keeps the path as returned.
                    img.setImageURI("http://static.example/" + goodsItem_imgurl.replace("_150_150", ""));
                } else {
                    L.e("数据为空");
                }
            }

            hidiAddGoodsDialogProgress();
            addGoodsSureBtnCanClcik = true;
        }
    }


    /**
     * Builds the insert request from the current view state on the background step and finishes
     * the activity once a response parses as BaseBean.
     */
    class AddTaoCanAsync extends BaseAsyncTask {
        public AddTaoCanAsync(Activity context) {
            super(context);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();


            httpArgs.put("shopId", BaseApplication.shopID);
            httpArgs.put("menuSetName", taocan_name_tv.getText().toString());


            // DisableCircularReferenceDetect makes fastjson write repeated objects in full instead
            // of as "$ref" references, so the menu list JSON is self-contained.
            httpArgs.put("menuList", JSON.toJSONString(meunListBean, SerializerFeature.DisableCircularReferenceDetect));

            httpArgs.put("price", StringUtils.formatDecimal(taocai_price.getText().toString()));

            httpArgs.put("isShowAll", isShowAll);
            httpArgs.put("descript", goods_miaoshu.getText().toString());
            httpArgs.put("imgUrl", goodsItem_imgurl);
            httpArgs.put("displayStandard", displayStandard);
            // Supported takeout sends "1" with the entered takeout price; otherwise "0" and an
            // empty price.
            if (waimaiTv.getText().toString().equals("支持")) {
                httpArgs.put("takeout", "1");
                httpArgs.put("takeoutPrice", waimaiPrice.getText().toString());

            } else {
                httpArgs.put("takeout", "0");
                httpArgs.put("takeoutPrice", "");
            }

            httpArgs.put("vipInfo", taocai_price_vip.getText().toString());
            // Code and minNum come from the view tags, "" unless the "more" screen or edit prefill
            // set them.
            httpArgs.put("code", more_tv.getTag().toString());
            httpArgs.put("minNum", taocai_price.getTag().toString());

            // The signature is computed over every parameter put so far; a parameter added after
            // this line would not be part of it.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);

            String result = HttpsUtils.postAsyn("?r=menuset/insertmenuset", httpArgs,
                    getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("添加商品");
            L.e(result);

            // On an empty or unparsed response the activity stays open with the form intact, so
            // the user can retry.
            if (!result.equals("")) {
                BaseBean beann = JsonUtils.parseObject(TaoCanAddActivity.this.context, result,
                        BaseBean.class);
                if (beann != null) {
                    T.showShort(TaoCanAddActivity.this.context, "添加成功");
                    finish();
                } else {
                    L.e("数据为空");
                }
            }
        }

    }

    /**
     * Same parameters and signing as AddTaoCanAsync, plus menuSetId, posted to the update route.
     */
    class EditTaoCanAsync extends BaseAsyncTask {
        public EditTaoCanAsync(Activity context) {
            super(context);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("menuSetId", menuSetId);

            httpArgs.put("shopId", BaseApplication.shopID);
            httpArgs.put("menuSetName", taocan_name_tv.getText().toString());


            httpArgs.put("menuList", JSON.toJSONString(meunListBean, SerializerFeature.DisableCircularReferenceDetect));

            httpArgs.put("price", StringUtils.formatDecimal(taocai_price.getText().toString()));

            httpArgs.put("isShowAll", isShowAll);

            httpArgs.put("descript", goods_miaoshu.getText().toString());
            httpArgs.put("imgUrl", goodsItem_imgurl);
            httpArgs.put("displayStandard", displayStandard);
            if (waimaiTv.getText().toString().equals("支持")) {
                httpArgs.put("takeout", "1");
                httpArgs.put("takeoutPrice", waimaiPrice.getText().toString());

            } else {
                httpArgs.put("takeout", "0");
                httpArgs.put("takeoutPrice", "");
            }

            httpArgs.put("vipInfo", taocai_price_vip.getText().toString());
            httpArgs.put("code", more_tv.getTag().toString());
            httpArgs.put("minNum", taocai_price.getTag().toString());

            // As in the insert task, sign is added last so the signature covers menuSetId and all
            // other fields.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);

            String result = HttpsUtils.postAsyn("?r=menuset/updatemenuset", httpArgs,
                    getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);

            if (!result.equals("")) {
                BaseBean beann = JsonUtils.parseObject(TaoCanAddActivity.this.context, result,
                        BaseBean.class);
                // A parsed response shows the success toast and closes the form; otherwise only a
                // log line is written.
                if (beann != null) {
                    T.showShort(TaoCanAddActivity.this.context, "编辑成功");
                    finish();
                } else {
                    L.e("数据为空");
                }
            }
        }

    }

    // 把多段 {"menuList":[...]} 合并成一个 menuList
    public String getMenuList(List<DingDanXiangQingBeanSecond.DataBean.OldDataBean> list) {
        // Strips the wrapper from each block's menu_list and joins the inner items with commas,
        // then closes once. Example: {"menuList":[A]} and {"menuList":[B,C]} give
        // {"menuList":[A,B,C]}. An empty list yields just "]}".
        String s = "";
        for (DingDanXiangQingBeanSecond.DataBean.OldDataBean oldDataBean : list) {
            if (s.equals("")) {
                s += "{\"menuList\":["
                        + oldDataBean.getMenu_list().replace("{\"menuList\":[", "").replace("]}", "");
            } else {
                s += ","
                        + oldDataBean.getMenu_list().replace("{\"menuList\":[", "").replace("]}", "");
            }
        }
        s += "]}";
        return s;
    }
}
