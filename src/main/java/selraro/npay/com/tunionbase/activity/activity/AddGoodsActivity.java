/*
 * Lets a merchant add a goods item to a category or edit an existing one, reading the item from
 * the list shared by StoreManagementActivity via the "position" and "itemposition" extras. Each
 * spec (price variant) is an inflated row kept in goods_item_list and shown in item_lin.
 * Sub-screens are opened with request codes, and onActivityResult writes their answers back into
 * fields, labels or row tags. On confirm, the visible rows are checked and turned into JSON, the
 * first row is copied into the top-level price fields, and everything returns to the caller
 * through setResult(123). A picked photo goes through crop, Luban compression and an upload task,
 * and the static DialogsUtils.addGoodsSureBtnCanClcik flag blocks confirm until that work ends.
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
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fenroren.selraro.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import selraro.npay.com.tunionbase.activity.baseactivity.ChooseBaseActivity;
import selraro.npay.com.tunionbase.activity.bean.GoodsItemGuiGeBean;
import selraro.npay.com.tunionbase.activity.bean.GoodsItemYaoQiuBean;
import selraro.npay.com.tunionbase.activity.bean.StoreManagementGoodsImgBean;
import selraro.npay.com.tunionbase.activity.bean.StoreManagementServiceBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.DialogsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.EditTextUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.EmojiUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.SPUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

//有两个入口进来 1.添加商品 ，2.编辑商品（直接进入编辑商品)
public class AddGoodsActivity extends BaseActivity {

    TextView goods_miaoshu;
    /**
     * Barcode-like value copied from the first visible spec row's more_tv tag in
     * checkGuigeListAndGetJson and returned as the "tiaoma" extra.
     */
    String tiaoma = "";
    /**
     * Copied from the first visible row's guige_tv tag on confirm and returned as the
     * "zuiDiFenShu" extra; the tag itself comes from the row's data or from the 555 result.
     */
    String zuiDiFenShu = "";

    FrameLayout waimai_btn;
    TextView waimai_tv;
    ImageView waimai_img;

    FrameLayout shiduan_btn;
    TextView shiduan_tv;

    ImageView shangpingleixing_img;
    FrameLayout shangpingleixing_btn;
    TextView shangpingleixing_tv;

    CheckedTextView tupian_biaozhun_ct;
    CheckedTextView tupian_datu_ct;

    FrameLayout quanxian_btn;
    TextView quanxian_tv;

    FrameLayout yaoqiu_btn;
    TextView yaoqiu;

    FrameLayout goods_miaoshu_btn;


    String goods_item_path = "";//选择的这张照片的路径
    /**
     * Starts as the edited item's stored image path in setClick and is replaced by the path the
     * upload task receives, so an untouched image is returned unchanged.
     */
    String goodsItem_imgurl = "";//选择这张照片上传保存后返回的地址
    /**
     * goodsItemGuiGeBeanJson is rebuilt from the visible rows on every confirm attempt and is what
     * the emoji check and the "guiGeBeanJson" extra use.
     */
    String id = "", goodsItemGuiGeBeanJson = "";

    /**
     * Points at the same object as StoreManagementActivity.bean, so reads here see that screen's
     * loaded categories and items.
     */
    StoreManagementServiceBean bean;
    Spinner spinner;
    /**
     * position indexes bean.getData() (the category); fenleiid is that category's Fenlei_id parsed
     * to int and follows the spinner selection.
     */
    int position, fenleiid;
    /**
     * Index of the goods inside the category; setClick treats any value >= 0 as "prefill from this
     * item".
     */
    int itemposition;
    EditText goods_name, goods_price, goods_price_vip, takeoutPrice;
    ImageView img_xialajiantou;
    FrameLayout add_img;
    SimpleDraweeView img;
    //规格有关
    LinearLayout item_lin, addguige_lin;
    /**
     * Deleted rows are only set to GONE and never removed from this list, so every loop over it
     * filters on VISIBLE where deleted rows must not count.
     */
    List<View> goods_item_list = new ArrayList<>();//规格列表
    GoodsItemGuiGeBean goodsItemGuiGeBean;
    GoodsItemYaoQiuBean goodsItemYaoQiuBean;
    Boolean isMemberGoods = true;
    //最大id值
    int maxId = 0;
    /**
     * "1" shows 所有人可见, any other value shows 仅管理员可见; updated from request 723 and forced to "0"
     * when a non-"0" type is picked.
     */
    String isShowAll = "1";
    /**
     * "0" shows 常规 with takeout selectable; any other value shows 称重, forces takeout to 不支持 and
     * switches each row to the unit-price layout.
     */
    String shangpingleixing = "0";
    /**
     * "1" while tupian_biaozhun_ct is checked, "0" while tupian_datu_ct is checked; returned as
     * "displayStandard".
     */
    String displayStandard = "1";
    /**
     * Daily supply of the first visible row, written on confirm; "-1" stands for an empty supply
     * field.
     */
    String fenshu = "-1";

    @Override
    public int setLayout() {
        return R.layout.activity_add_goods;
    }

    @Override
    public void initView() {
        waimai_btn = (FrameLayout) findViewById(R.id.waimai_btn);
        waimai_tv = (TextView) findViewById(R.id.waimai_tv);
        waimai_img = (ImageView) findViewById(R.id.waimai_img);


        shiduan_btn = (FrameLayout) findViewById(R.id.shiduan_btn);
        shiduan_tv = (TextView) findViewById(R.id.shiduan_tv);


        shangpingleixing_img = (ImageView) findViewById(R.id.shangpingleixing_img);
        shangpingleixing_btn = (FrameLayout) findViewById(R.id.shangpingleixing_btn);
        shangpingleixing_tv = (TextView) findViewById(R.id.shangpingleixing_tv);


        tupian_biaozhun_ct = (CheckedTextView) findViewById(R.id.tupian_biaozhun_ct);
        tupian_datu_ct = (CheckedTextView) findViewById(R.id.tupian_datu_ct);

        // The two CheckedTextViews act as a radio pair: each click checks itself, unchecks the
        // other and sets displayStandard, which setClick later syncs from the edited item.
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


        quanxian_btn = (FrameLayout) findViewById(R.id.quanxian_btn);
        quanxian_tv = (TextView) findViewById(R.id.quanxian_tv);

        quanxian_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visibility can only be changed for type "0"; choosing any other type through
                // request 327 sets isShowAll to "0" and this guard keeps it there.
                if (shangpingleixing.equals("0")) {
                    Intent in = new Intent(AddGoodsActivity.this, ChooseShangPingQaunXianActivity.class);
                    in.putExtra("isShowAll", isShowAll);
                    startActivityForResult(in, 723);
                }

            }
        });


        shiduan_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(AddGoodsActivity.this, YingYeShiJianActivity.class);
                in.putExtra("title", "售卖时段");

                // Turns the label into start/end extras: 全天 becomes 00:00 and 24:00, "08:30-21:00"
                // becomes "08:30" and "21:00". A label without "-" throws on index 1, and the
                // catch falls back to the whole day.
                try {
                    if (shiduan_tv.getText().toString().equals("全天")) {
                        in.putExtra("start", "00:00");
                        in.putExtra("end", "24:00");
                    } else {
                        in.putExtra("start", shiduan_tv.getText().toString().split("-")[0]);
                        in.putExtra("end", shiduan_tv.getText().toString().split("-")[1]);

                    }
                } catch (Exception e) {
                    in.putExtra("start", "00:00");
                    in.putExtra("end", "24:00");
                }

                // Answered in onActivityResult, which sets shiduan_tv from the "kaishi" and
                // "jieshu" extras.
                startActivityForResult(in, 513);
            }
        });


        goods_miaoshu_btn = (FrameLayout) findViewById(R.id.goods_miaoshu_btn);
        goods_miaoshu = (TextView) findViewById(R.id.goods_miaoshu);
        goods_miaoshu_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current description is passed in so the editor opens with it; the edited
                // text returns under request 456.
                Intent in = new Intent(AddGoodsActivity.this, GoosMiaoShuActivity.class);
                in.putExtra("miaoshu", goods_miaoshu.getText().toString());
                startActivityForResult(in, 456);
            }
        });


        shangpingleixing_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type can only be chosen in the add flow; in the edit flow ("tianjia" true)
                // the arrow is hidden at setup and clicks do nothing.
                if (!getIntent().getBooleanExtra("tianjia", false)) {
                    Intent in = new Intent(AddGoodsActivity.this, ChooseShangLeiXingActivity.class);
                    in.putExtra("shangpingleixing", shangpingleixing);
                    startActivityForResult(in, 327);
                }
            }
        });


        waimai_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(AddGoodsActivity.this, ChooseBaseActivity.class);
                in.putExtra("type_1_name", "支持");
                in.putExtra("type_2_name", "不支持");
                in.putExtra("titlename", "外卖");
                // The chooser gets 0 when takeout is currently 支持 and 1 otherwise; result 111 maps
                // "istype" "0" or "" back to 支持 and anything else to 不支持.
                if (waimai_tv.getText().toString().equals("支持")) {
                    in.putExtra("type", 0);
                } else {
                    in.putExtra("type", 1);
                }
                startActivityForResult(in, 111);
            }
        });

        yaoqiu = (TextView) findViewById(R.id.yaoqiu);
        //初始化
        goodsItemGuiGeBean = new GoodsItemGuiGeBean();
        goodsItemGuiGeBean.setGuige(new ArrayList<GoodsItemGuiGeBean.GuigeBean>());


        // "tianjia" true marks the edit entry; the same flag also locks the type, sets the
        // requirement screen's "bianji" flag and loads the stored requirements in setClick.
        if (getIntent().getBooleanExtra("tianjia", false)) {
            titletext.setText("编辑商品");
            shangpingleixing_img.setVisibility(View.INVISIBLE);
        } else {
            titletext.setText("添加商品");
        }
        tv_left.setVisibility(View.VISIBLE);
        // Leaving by the title's left button asks for confirmation and only finishes on the
        // positive button, the same dialog the back key shows.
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

        bean = StoreManagementActivity.bean;
        // Both default to 0 when the extras are absent, so a caller that omits them edits the
        // first item of the first category.
        position = getIntent().getIntExtra("position", 0);
        itemposition = getIntent().getIntExtra("itemposition", 0);


        //要求事件
        yaoqiu_btn = (FrameLayout) findViewById(R.id.yaoqiu_btn);

        yaoqiu_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two branches differ only in the "bianji" flag; both send the current
                // requirement bean as JSON, and the result returns under request 753.
                if (getIntent().getBooleanExtra("tianjia", false)) {
                    Intent in = new Intent(AddGoodsActivity.this, YaoQiuAvtivity.class);
                    in.putExtra("bianji", true);
                    in.putExtra("beanStr", JSON.toJSONString(goodsItemYaoQiuBean));
                    startActivityForResult(in, 753);
                } else {
                    Intent in = new Intent(AddGoodsActivity.this, YaoQiuAvtivity.class);
                    in.putExtra("bianji", false);
                    in.putExtra("beanStr", JSON.toJSONString(goodsItemYaoQiuBean));
                    startActivityForResult(in, 753);
                }
            }
        });

        addguige_lin = (LinearLayout) findViewById(R.id.addguige_lin);
        item_lin = (LinearLayout) findViewById(R.id.item_lin);

        addguige_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows added by the user are neither first nor locked, so they get a delete button
                // and an editable name.
                addGoosGuiGe(false, false, null);
            }
        });


        try {
            // Any failure here, such as a missing item, a null or a non-numeric value, is
            // swallowed and leaves maxId at 0.
            maxId = Integer.valueOf(bean.getData().get(position).getGoodsItemList().get(itemposition).getMax_itemid());
        } catch (Exception e) {

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean is = false;
        // 是否触发按键为back键
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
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

            is = true;
        } else {
            is = super.onKeyDown(keyCode, event);
        }
        return is;
    }


    /**
     * Rebuilds goodsItemGuiGeBean from the visible rows and stores its JSON. It returns false at
     * the first row with an empty name or price, or an empty takeout price while takeout is 支持.
     * Otherwise it returns true. As a side effect, the first visible row's values are written into
     * goods_price, takeoutPrice, goods_price_vip, fenshu, tiaoma and zuiDiFenShu.
     */
    private Boolean checkGuigeListAndGetJson() {
        Boolean is = false;
        //初始化
        goodsItemGuiGeBean = new GoodsItemGuiGeBean();
        // A fresh bean each call keeps repeated confirm attempts from adding rows twice.
        goodsItemGuiGeBean.setGuige(new ArrayList<GoodsItemGuiGeBean.GuigeBean>());
        int count = 0;

        for (View vi : goods_item_list) {
            if (vi.getVisibility() == View.VISIBLE) {
                EditText ed_name = (EditText) vi.findViewById(R.id.guige_name);
                EditText ed_price = (EditText) vi.findViewById(R.id.guige_price);
                EditText waimai_price = (EditText) vi.findViewById(R.id.waimai_price);
                TextView more_tv = (TextView) vi.findViewById(R.id.more_tv);
                TextView zuiDiTv = (TextView) vi.findViewById(R.id.guige_tv);


                if (waimai_tv.getText().toString().equals("支持")) {
                    if (waimai_price.getText().toString().trim().equals("")) {
                        return is;
                    }
                }

                if (ed_name.getText().toString().trim().equals("") || ed_price.getText().toString().trim().equals("")) {
                    return is;
                }

                L.e("进来了" + count);
                GoodsItemGuiGeBean.GuigeBean guigebean = new GoodsItemGuiGeBean.GuigeBean();
                guigebean.setItemName(ed_name.getText().toString());
                guigebean.setItemPrice(ed_price.getText().toString());
                guigebean.setTakeoutInfo(waimai_price.getText().toString());
                guigebean.setVipPrice("-1");


                EditText meirigongying_ed = (EditText) vi.findViewById(R.id.meirigongying_ed);

                // An empty daily supply is stored as "-1"; addGoosGuiGe turns "-1" back into an
                // empty field when the item is loaded again.
                if (meirigongying_ed.getText().toString().equals("")) {
                    guigebean.setItemKucun("-1");//每日供货数量
                } else {
                    guigebean.setItemKucun(meirigongying_ed.getText().toString());//每日供货数量
                }

                // ed_name's tag is "" for rows created without an id and holds the stored item id
                // for loaded rows. For example, with maxId 5 and two new rows, they get ids "6"
                // and "7", and maxId ends at 7.
                if (((String) ed_name.getTag()).equals("")) {
                    //如果是新添加的,就继续+1
                    maxId = maxId + 1;
                    guigebean.setItemId(maxId + "");
                } else {
                    //不是新添加的,是以前有的,就不用+1
                    guigebean.setItemId((String) ed_name.getTag());
                }


                // The row's own tag holds its VIP list, set in addGoosGuiGe and replaced by
                // request 555.
                if (vi.getTag() != null) {
                    guigebean.setVipInfo((ArrayList<GoodsItemGuiGeBean.GuigeBean.VipInfoBean>) vi.getTag());
                }


                if (more_tv.getTag() != null) {
                    guigebean.setCode(more_tv.getTag().toString());
                } else {
                    guigebean.setCode("");
                }

                if (zuiDiTv.getTag() != null) {
                    guigebean.setMinNum(zuiDiTv.getTag().toString());
                } else {
                    guigebean.setMinNum("");
                }


                // Only the first visible row feeds the top-level fields; for example, a first row
                // priced "12.5" sets goods_price to "12.5" even if later rows differ.
                if (count == 0) {
                    L.e("设置价钱!!!");
                    goods_price.setText(ed_price.getText().toString());
                    fenshu = guigebean.getItemKucun();
                    takeoutPrice.setText(waimai_price.getText().toString());
                    goods_price_vip.setText(JSON.toJSONString(guigebean.getVipInfo()));
                    tiaoma = guigebean.getCode();
                    zuiDiFenShu = guigebean.getMinNum();
                }
                count = count + 1;
                goodsItemGuiGeBean.getGuige().add(guigebean);
            }
        }

        goodsItemGuiGeBeanJson = JSON.toJSONString(goodsItemGuiGeBean);
        return true;
    }

    /**
     * Returns a message for the first visible row whose VIP price is at least its price, or whose
     * takeout VIP price is at least its takeout price while takeout is 支持, and "" when none match.
     * For example, price "10" with VIP price "10" yields the message. A value that fails to parse
     * skips only that comparison, and a failure reading the list skips the rest of that row.
     */
    private String checkVipPrice() {

        for (View vi : goods_item_list) {
            if (vi.getVisibility() == View.VISIBLE) {
                EditText ed_name = (EditText) vi.findViewById(R.id.guige_name);
                EditText ed_price = (EditText) vi.findViewById(R.id.guige_price);
                EditText waimai_price = (EditText) vi.findViewById(R.id.waimai_price);
                try {
                    ArrayList<GoodsItemGuiGeBean.GuigeBean.VipInfoBean> list = (ArrayList<GoodsItemGuiGeBean.GuigeBean.VipInfoBean>) vi.getTag();
                    for (GoodsItemGuiGeBean.GuigeBean.VipInfoBean vipInfoBean : list) {
                        try {
                            if (Double.parseDouble(vipInfoBean.getVip_price()) >= Double.parseDouble(ed_price.getText().toString())) {
                                return ed_name.getText().toString() + "会员价设置不能大于或等于原价";
                            }
                        } catch (Exception e) {

                        }

                        try {
                            if (waimai_tv.getText().toString().equals("支持")) {
                                if (Double.parseDouble(vipInfoBean.getVip_price_takeout()) >= Double.parseDouble(waimai_price.getText().toString())) {
                                    return ed_name.getText().toString() + "外卖会员价设置不能大于或等于原价";
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                } catch (Exception e) {

                }
            }
        }
        return "";
    }

    /**
     * Inflates one spec row, lays it out for the current type, fills it from strs when at least
     * seven values are given, adds price watchers plus delete and "more" handlers, then appends it
     * to goods_item_list and item_lin. isFisrt hides the delete button; ff false greys out and
     * disables a filled name. The strs order is name, price, item id, daily supply, VIP price,
     * takeout price, code and minimum count, with the VIP price not read here. vipInfoStr is a
     * JSON array of VIP entries; null or empty gives an empty list.
     */
    private void addGoosGuiGe(Boolean isFisrt, Boolean ff, String vipInfoStr, String... strs) {

        List<GoodsItemGuiGeBean.GuigeBean.VipInfoBean> vipInfoBeanArrayList = new ArrayList<>();

        if (vipInfoStr != null && !vipInfoStr.isEmpty()) {
            vipInfoBeanArrayList = JSON.parseArray(vipInfoStr, GoodsItemGuiGeBean.GuigeBean.VipInfoBean.class);
        }

        final View vi = LayoutInflater.from(context).inflate(R.layout.dialog_add_goods_item, null);

        EditText ed_name = (EditText) vi.findViewById(R.id.guige_name);
        EditText ed_price = (EditText) vi.findViewById(R.id.guige_price);
        final TextView textView = (TextView) vi.findViewById(R.id.guige_tv);


        EditText meirigongying_ed = (EditText) vi.findViewById(R.id.meirigongying_ed);

        LinearLayout vip_lin = (LinearLayout) vi.findViewById(R.id.vip_lin);
        LinearLayout llllin = (LinearLayout) vi.findViewById(R.id.llllin);
        LinearLayout llllin2 = (LinearLayout) vi.findViewById(R.id.llllin2);

        TextView guige_tvtv = (TextView) vi.findViewById(R.id.guige_tvtv);

        LinearLayout waimai_lin = (LinearLayout) vi.findViewById(R.id.waimai_lin);
        EditText waimai_price = (EditText) vi.findViewById(R.id.waimai_price);
        final TextView more_tv = (TextView) vi.findViewById(R.id.more_tv);
        // Both tags start as "" so the "more" click can call toString() on them for rows that got
        // no data.
        more_tv.setTag("");//初始化

        textView.setTag("");//初始化一下


        // Type "0" shows llllin and the 标准价格 label; any other type shows llllin2 and the 单价 label.
        // Both clear the supply and price fields.
        if (shangpingleixing.equals("0")) {
            meirigongying_ed.setText("");
            llllin.setVisibility(View.VISIBLE);
            llllin2.setVisibility(View.GONE);
            guige_tvtv.setText("标准价格:");
            ed_price.setHint("输入价格");
            ed_price.setText("");
        } else {
            meirigongying_ed.setText("");
            llllin.setVisibility(View.GONE);
            llllin2.setVisibility(View.VISIBLE);
            guige_tvtv.setText("单价:");
            ed_price.setHint("添加单价");
            ed_price.setText("");
        }

        ed_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // After the shared limit, the text is trimmed to two decimals. For "12.345", the
                // dot is at index 2 and 6 - 2 - 1 = 3 > 2, so the character at index 5 is deleted,
                // giving "12.34". The nested change this triggers then finds nothing to trim.
                EditTextUtils.noBigerThen100000(ed_price, s);

                String temp = s.toString();
                int posDot = temp.indexOf(".");
                // posDot > 0 means a leading dot, as in ".123", is left untouched.
                if (posDot > 0) {
                    if (temp.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4);
                    }
                }
            }
        });

        // The takeout price gets the same cap and two-decimal trimming as the normal price.
        waimai_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                EditTextUtils.noBigerThen100000(waimai_price, s);

                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot > 0) {
                    if (temp.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4);
                    }
                }
            }
        });


        ImageView dele_btn = (ImageView) vi.findViewById(R.id.dele_btn);

        //新添加的item  id值默认为""  等到添加商品的时候再添加 maxid 的值
        //strs[0] 商品规格   strs[1]商品价格
        ed_name.setTag("");
        try {
            if (strs.length >= 7) {
                ed_name.setText(strs[0]);
                ed_name.setTag(strs[2]);
                ed_price.setText(strs[1]);

                try {
                    // A supply of "-1", a negative number or anything that is not an integer shows
                    // as an empty field.
                    if (strs[3].equals("-1")) {
                        meirigongying_ed.setText("");
                    } else if (Integer.valueOf(strs[3]) < 0) {
                        meirigongying_ed.setText("");
                    } else {
                        meirigongying_ed.setText(strs[3]);
                    }
                } catch (Exception e) {
                    meirigongying_ed.setText("");
                }

                // ff false keeps a filled name fixed and grey; loaded multi-spec rows pass true
                // and stay editable.
                if (!ff) {
                    ed_name.setEnabled(false);
                    ed_name.setTextColor(Color.parseColor("#999999"));
                }

                if (!strs[5].isEmpty()) {
                    waimai_price.setText(strs[5]);
                }


                // Empty code or minimum count is stored as "" rather than left unset, so later
                // toString() calls on these tags do not meet null.
                if (!strs[6].isEmpty()) {
                    more_tv.setTag(strs[6]);
                } else {
                    more_tv.setTag("");
                }


                if (!strs[7].isEmpty()) {
                    textView.setTag(strs[7]);
                } else {
                    textView.setTag("");
                }
            }
        } catch (Exception e) {
            L.e("报错了 ");
        }

        dele_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确认后删除该规格
                new MaterialDialog.Builder(context)
                        .content("请确认删除")
                        .positiveText("删除")
                        .positiveColor(getResources().getColor(R.color.tab_yellow))
                        .negativeText("取消")
                        .negativeColor(getResources().getColor(R.color.ziti_2))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Deleting only hides the row; checkList then relabels and locks
                                // the remaining single row if one is left.
                                vi.setVisibility(View.GONE);
                                checkList(false);
                            }
                        }).show();
            }

        });


        // The first row gets no working delete button, so the row at index 0 of goods_item_list
        // always stays visible.
        if (isFisrt) {
            dele_btn.setVisibility(View.INVISIBLE);
            dele_btn.setClickable(false);
        }
        // Counted before this row is added, so with two visible rows the new label is "规格3".
        textView.setText("规格" + (getGoodsItemListItemCount()));

        // Each new row's takeout block follows the current takeout label; later changes go through
        // showOrHiddenWaiMai.
        if (waimai_tv.getText().equals("支持")) {
            waimai_lin.setVisibility(View.VISIBLE);
        } else {
            waimai_lin.setVisibility(View.GONE);
        }

        // The VIP list lives in the row's tag and is read back by the "more" screen launch,
        // checkVipPrice and checkGuigeListAndGetJson.
        vi.setTag(vipInfoBeanArrayList);
        //跳转到规格的更多设置
        more_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(AddGoodsActivity.this, AddGoodsGuiGeMoreActivity.class);
                in.putExtra("title", textView.getText().toString());
                in.putExtra("bean", (ArrayList) vi.getTag());
                in.putExtra("waimai_tv", waimai_tv.getText().toString());
                in.putExtra("tiaoma", more_tv.getTag().toString());
                in.putExtra("zuiDiFenShu", textView.getTag().toString());
                in.putExtra("shangpingleixing", shangpingleixing);
                startActivityForResult(in, 555);
                guiGeVipView = vi;
                moreTv = view;
                zuiDiTv = textView;
            }
        });

        // The inline VIP block is always hidden; VIP prices are edited only through the "more"
        // screen.
        vip_lin.setVisibility(View.GONE);
        goods_item_list.add(vi);
        item_lin.addView(vi);

        checkList(isFisrt);
    }


    /**
     * Targets for request 555, set in the "more" click; they stay null until a row's "more" is
     * first clicked.
     */
    View guiGeVipView = null;
    View moreTv = null, zuiDiTv = null;


    /**
     * Shows each row's takeout block only while the label reads 支持; hidden (deleted) rows are
     * updated too.
     */
    private void showOrHiddenWaiMai() {
        for (View view : goods_item_list) {
            View waimai_lin = view.findViewById(R.id.waimai_lin);

            if (waimai_tv.getText().equals("支持")) {
                waimai_lin.setVisibility(View.VISIBLE);
            } else {
                waimai_lin.setVisibility(View.GONE);
            }
        }
    }

    /**
     * With exactly one visible row, and not during the first row's creation, the row at index 0 is
     * renamed 标准 and locked. With more rows its name is unlocked and recoloured. isFirst true
     * keeps a loaded first row's own name.
     */
    void checkList(Boolean isFirst) {
        int count = 0;
        for (View view : goods_item_list) {
            if (view.getVisibility() == View.VISIBLE) {
                count = count + 1;
            }
        }

        if (count == 1) {
            if (!isFirst) {
                EditText ed_name_tmp = (EditText) goods_item_list.get(0).findViewById(R.id.guige_name);
                ed_name_tmp.setText("标准");
                ed_name_tmp.setEnabled(false);
                ed_name_tmp.setTextColor(Color.parseColor("#999999"));
            }
        } else {
            EditText ed_name_tmp = (EditText) goods_item_list.get(0).findViewById(R.id.guige_name);
            ed_name_tmp.setEnabled(true);
            ed_name_tmp.setTextColor(getResources().getColor(R.color.ziti_2));
        }
    }


    //返回当前显示的规格数量 应为从1开始的   所以就是没view item+1
    private int getGoodsItemListItemCount() {
        // Starts at 1 so the result is the number for the next row: with no visible rows it
        // returns 1, with three it returns 4.
        int count = 1;
        for (View vi : goods_item_list) {
            if (vi.getVisibility() == View.VISIBLE) {
                count = count + 1;
            }
        }
        return count;
    }


    @Override
    public void setClick() {

        goods_name = (EditText) findViewById(R.id.goods_name);
        goods_price = (EditText) findViewById(R.id.goods_price);
        goods_price_vip = (EditText) findViewById(R.id.goods_price_vip);
        takeoutPrice = (EditText) findViewById(R.id.takeoutPrice);

        img_xialajiantou = (ImageView) findViewById(R.id.img_xialajiantou);

        add_img = (FrameLayout) findViewById(R.id.add_img);
        img = (SimpleDraweeView) findViewById(R.id.img);


        spinner = (Spinner) findViewById(R.id.goods_spinner);
        // Any non-negative index prefills from
        // bean.getData().get(position).getGoodsItemList().get(itemposition); the else branch only
        // adds a blank default row.
        if (itemposition >= 0) {
            goods_name.setText(bean.getData().get(position).getGoodsItemList().get(itemposition).getGoods_name());
            goods_price.setText(bean.getData().get(position).getGoodsItemList().get(itemposition).getGoods_price());
            goods_price_vip.setText(bean.getData().get(position).getGoodsItemList().get(itemposition).getVipInfo());//VipInfo字段是一个json
            takeoutPrice.setText(bean.getData().get(position).getGoodsItemList().get(itemposition).getTakeoutPrice());
            goods_miaoshu.setText(bean.getData().get(position).getGoodsItemList().get(itemposition).getGoods_descript());


            String imgurl = bean.getData().get(position).getGoodsItemList().get(itemposition).getGoods_imgurl();
            goodsItem_imgurl = bean.getData().get(position).getGoodsItemList().get(itemposition).getGoods_imgurl();
            isShowAll = bean.getData().get(position).getGoodsItemList().get(itemposition).getGoods_isShowAll();
            shangpingleixing = bean.getData().get(position).getGoodsItemList().get(itemposition).getNeed_weight();

                // Stored takeout "1" shows 支持, any other value 不支持.
                if (bean.getData().get(position).getGoodsItemList().get(itemposition).getTakeout().equals("1")) {
                    waimai_tv.setText("支持");
                } else {
                    waimai_tv.setText("不支持");
                }


                // Written with the literal first, so a null value selects the standard-image
                // option instead of throwing.
                if ("0".equals(bean.getData().get(position).getGoodsItemList().get(itemposition).getGoods_displayStandard())) {
                    tupian_datu_ct.setChecked(true);
                    tupian_biaozhun_ct.setChecked(false);

                    displayStandard = "0";
                } else {
                    tupian_biaozhun_ct.setChecked(true);
                    tupian_datu_ct.setChecked(false);

                    displayStandard = "1";
                }

                if (isShowAll.equals("1")) {
                    quanxian_tv.setText("所有人可见");
                } else {
                    quanxian_tv.setText("仅管理员可见");
                }


                // For a non-"0" type, takeout is forced to 不支持 here, overriding the value just
                // loaded, and the rows' takeout blocks are hidden.
                if (shangpingleixing.equals("0")) {
                    shangpingleixing_tv.setText("常规");
                    waimai_btn.setEnabled(true);
                    waimai_img.setVisibility(View.VISIBLE);
                    showOrHiddenWaiMai();
                } else {
                    shangpingleixing_tv.setText("称重");
                    waimai_btn.setEnabled(false);
                    waimai_tv.setText("不支持");
                    waimai_img.setVisibility(View.INVISIBLE);
                    showOrHiddenWaiMai();
                }


            L.e("有没有客户:" + bean.getData().get(position).getGoodsItemList().get(itemposition).getVip());


            // Only the exact string "0" marks the goods as having no member price.
            if (bean.getData().get(position).getGoodsItemList().get(itemposition).getVip().equals("0")) {
                L.e("没有客户价");
                isMemberGoods = false;
            } else {
                L.e("有客户价");
                isMemberGoods = true;
            }

                if (bean.getData().get(position).getGoodsItemList().get(itemposition).getGoods_capacity().equals("-1")) {
                }


            try {
                // Begin and end times are divided by 100 and formatted, with "." swapped for ":"
                // so each becomes an hour:minute label. A pair equal to "00:00-24:00", too short a
                // string or any parse failure shows 全天.
                String time = StringUtils.formatDecimal(Double.parseDouble(bean.getData().get(position).getGoodsItemList().get(itemposition).getBeginTime()) / 100).replace(".", ":")
                        + "-" + StringUtils.formatDecimal(Double.parseDouble(bean.getData().get(position).getGoodsItemList().get(itemposition).getEndTime()) / 100).replace(".", ":");
                if (time.length() > 1) {
                    if (time.equals("00:00-24:00")) {
                        shiduan_tv.setText("全天");
                    } else {
                        shiduan_tv.setText(time);
                    }
                } else {
                    shiduan_tv.setText("全天");
                }
            } catch (Exception e) {
                shiduan_tv.setText("全天");
            }


            // Removing "_150_150" from the stored path loads the image without that suffix.
            img.setImageURI(Uri.parse("http://img.shop.example/" + imgurl.replace("_150_150", "")));

            img_xialajiantou.setVisibility(View.INVISIBLE);


            //获取规格列表
            String json = bean.getData().get(position).getGoodsItemList().get(itemposition).getGoods_guige();
            // A non-empty spec JSON with at least one entry gives one row per spec; only the first
            // is marked first, and all pass ff true so names stay editable. An empty string or an
            // empty list gives a single 标准 row from the item's own fields with id "", so it counts
            // as new and gets maxId + 1 on save.
            if (!json.equals("")) {
                GoodsItemGuiGeBean goodsItemGuiGeBean = JsonUtils.parseObjectNative(this, json, GoodsItemGuiGeBean.class);

                Boolean isFisrt = true;

                if (goodsItemGuiGeBean.getGuige().size() >= 1) {
                    for (GoodsItemGuiGeBean.GuigeBean gg : goodsItemGuiGeBean.getGuige()) {
                        //getItemKucun     getVipPrice
                        String kucun = "", vipprice = "";
                        try {
                            // A supply of "-1" is passed as empty; if reading these fields fails,
                            // both stay "" and the row is still added.
                            if (gg.getItemKucun().equals("-1")) {
                                kucun = "";
                            } else {
                                kucun = gg.getItemKucun();
                            }
                            vipprice = gg.getVipPrice();
                        } catch (Exception e) {
                            //保险 解释这里的旧版本没有kucun/vipprice字段
                            L.e("出错了,这里的旧版本没有kucun,vipprice字段");
                        }
                        addGoosGuiGe(isFisrt, true, JSON.toJSONString(gg.getVipInfo()), gg.getItemName(), gg.getItemPrice(), gg.getItemId(), kucun, vipprice, gg.getTakeoutInfo(),gg.getCode(),gg.getMinNum());
                        isFisrt = false;
                    }
                } else {//可能只有一个标准规格,在item的guige字段中显示 "[]" 所以要特殊处理一下
                    StoreManagementServiceBean.DataBean.GoodsItemListBean bb = bean.getData().get(position).getGoodsItemList().get(itemposition);
                    addGoosGuiGe(true, false, bb.getVipInfo(), "标准", bb.getGoods_price(), "", bb.getGoods_capacity(), bb.getVipPrice(), bb.getTakeoutPrice(),bb.getCode(),bb.getMinNum());
                }
            } else {
                StoreManagementServiceBean.DataBean.GoodsItemListBean bb = bean.getData().get(position).getGoodsItemList().get(itemposition);
                addGoosGuiGe(true, false, bb.getVipInfo(), "标准", bb.getGoods_price(), "", bb.getGoods_capacity(), bb.getVipPrice(), bb.getTakeoutPrice(),bb.getCode(),bb.getMinNum());
            }

        } else {
            //添加一个默认规格项
            addGoosGuiGe(true, false, null, "标准", "", "", "", "", "", "", "", "");
        }
        SpinnerAdapter adapter = new SpinnerAdapter(context, bean);
        spinner.setAdapter(adapter);
        spinner.setSelection(position, true);

        // DialogsUtils.ii mirrors the selected category index in static state; both it and
        // fenleiid follow spinner selections.
        DialogsUtils.ii = position;
        // Integer.parseInt throws on a non-numeric Fenlei_id, which would stop setClick here.
        fenleiid = Integer.parseInt(bean.getData().get(position).getFenlei_id());
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                DialogsUtils.ii = i;
                fenleiid = Integer.parseInt(bean.getData().get(i).getFenlei_id());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        // In the edit flow the category cannot be changed; only the add flow leaves the spinner
        // enabled.
        if (itemposition >= 0) {
            spinner.setEnabled(false);
        } else {
            spinner.setEnabled(true);
        }

        if (getIntent().getBooleanExtra("tianjia", false)) {

            try {
                // Stored requirements are parsed into goodsItemYaoQiuBean and summarised by
                // joining names with "、", for example "A" and "B" give "A、B". A parse failure is
                // logged and leaves the summary empty.
                String require = bean.getData().get(position).getGoodsItemList().get(itemposition).getGoods_require();
                L.e("hhh---" + require);

                GoodsItemYaoQiuBean goodsItemYaoQiuBean = JSON.parseObject(require, GoodsItemYaoQiuBean.class);
                this.goodsItemYaoQiuBean = goodsItemYaoQiuBean;

                String s = "";
                for (GoodsItemYaoQiuBean.RequireBean requireBean : goodsItemYaoQiuBean.getRequire()) {
                    if (s.equals("")) {
                        s = s + requireBean.getRequireName();
                    } else {
                        s = s + "、" + requireBean.getRequireName();
                    }

                }
                yaoqiu.setText(s);

            } catch (Exception e) {
                L.e(Log.getStackTraceString(e));
            }
        }


        Button btn_cancel, btn_sure;
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_sure = (Button) findViewById(R.id.btn_sure);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks run in order: image work finished, spec rows complete, VIP prices below
                // base prices, name and price filled, takeout price filled when takeout is 支持, no
                // emoji in the spec JSON. The first failure shows a toast and keeps the screen
                // open.
                if (DialogsUtils.addGoodsSureBtnCanClcik) {
                    // This call also fills goods_price and takeoutPrice from the first row, so the
                    // name and price check below sees the first row's values.
                    if (checkGuigeListAndGetJson()) {
                        if (checkVipPrice().isEmpty()) {
                            if (!goods_name.getText().toString().equals("") && !goods_price.getText().toString().equals("")) {
                                if (waimai_tv.getText().toString().equals("支持")) {
                                    if (takeoutPrice.getText().toString().equals("") || takeoutPrice.getText().toString().equals("")) {
                                        T.showLong(context, "请填写完整");
                                        return;
                                    }
                                }

                                // Only the spec JSON is checked for emoji; name and description
                                // are sent as typed.
                                if (EmojiUtils.containsEmoji(goodsItemGuiGeBeanJson)) {
                                    T.showLong(context, "不要使用表情");
                                } else {
                                    Intent in = new Intent();


                                    in.putExtra("goods_name", goods_name.getText().toString());
                                    in.putExtra("goods_price", goods_price.getText().toString());
                                    in.putExtra("fenleiid", fenleiid);
                                    in.putExtra("fenshu", fenshu);
                                    in.putExtra("goodsItem_imgurl", goodsItem_imgurl);
                                    in.putExtra("guiGeBeanJson", goodsItemGuiGeBeanJson);
                                    // Both branches send the same requirement JSON.
                                    if (getIntent().getBooleanExtra("tianjia", false)) {
                                        in.putExtra("formatRequire", JSON.toJSONString(goodsItemYaoQiuBean));
                                    } else {
                                        in.putExtra("formatRequire", JSON.toJSONString(goodsItemYaoQiuBean));
                                    }
                                    in.putExtra("vipPrice", "-1");
                                    in.putExtra("maxId", maxId + "");
                                    in.putExtra("isShowAll", isShowAll + "");
                                    in.putExtra("miaoshu", goods_miaoshu.getText().toString());

                                    in.putExtra("displayStandard", displayStandard);
                                    in.putExtra("shangpingleixing", shangpingleixing);
                                    in.putExtra("takeoutPrice", takeoutPrice.getText().toString());

                                    // goods_price_vip holds the JSON of the first row's VIP list,
                                    // written in checkGuigeListAndGetJson.
                                    in.putExtra("vipInfo", goods_price_vip.getText().toString());


                                    in.putExtra("tiaoma", tiaoma);
                                    in.putExtra("zuiDiFenShu", zuiDiFenShu);


                                    // 全天 is sent in its explicit "00:00-24:00" form; other labels
                                    // are sent as shown.
                                    if (shiduan_tv.getText().toString().equals("全天")) {
                                        in.putExtra("shiduan", "00:00-24:00");
                                    } else {
                                        in.putExtra("shiduan", shiduan_tv.getText().toString());
                                    }

                                    if (waimai_tv.getText().toString().equals("支持")) {
                                        in.putExtra("takeout", "1");
                                    } else {
                                        in.putExtra("takeout", "0");
                                    }


                                    L.e("获得的json---" + goodsItemGuiGeBeanJson);

                                    L.e("获得的json222222---" + JSON.toJSONString(goodsItemYaoQiuBean));

                                    in.putExtra("vip", "0");


                                    // The caller receives result code 123, not RESULT_OK.
                                    setResult(123, in);
                                    finish();
                                }
                            } else {
                                T.showLong(context, "请填写完整");
                            }
                        } else {
                            T.showLong(context, checkVipPrice());
                        }
                    } else {
                        T.showLong(context, "请填写完整");
                        L.e("这里这里" + (goods_price.getText().toString().equals("")));
                    }
                } else {
                    T.showLong(context, "正在处理图片,请稍等 ");
                }
            }
        });

        add_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                L.e("打开相册");
                // The picker opens only through doSomeThings(666), after the camera and storage
                // permissions are granted.
                getPermissionAndDoSomeThingsIfAgree(666, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        });
    }

    @Override
    public void doSomeThings(int requestCode) {
        super.doSomeThings(requestCode);
        if (requestCode == 666) {
            L.e("打开相册111");
            getPicture();
        }
    }

    void getPicture() {
        // Allows one photo, with a camera entry, no GIFs and no preview; the result comes back
        // under PhotoPicker.REQUEST_CODE.
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(false)
                .start(AddGoodsActivity.this, PhotoPicker.REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 111 && resultCode == RESULT_OK) {
            // An "istype" of "0" or "" means 支持; rows' takeout blocks are then synced.
            if (data.getStringExtra("istype").equals("0") || data.getStringExtra("istype").equals("")) {
                waimai_tv.setText("支持");
                showOrHiddenWaiMai();
            } else {
                waimai_tv.setText("不支持");
                showOrHiddenWaiMai();
            }
        }

        // The picked photo goes to the system crop at a 5:4 ratio. The output is written to
        // imageUri as JPEG instead of returned as data, and it comes back as request 999.
        if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE && data != null) {
            ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            File file = new File(photos.get(0));

            //裁剪选中的图片
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(getImageContentUri(context, file), "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 5);
            intent.putExtra("aspectY", 4);
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true);
            startActivityForResult(intent, 999);
        }

        // After cropping, the file at imageUri's path is compressed and uploaded.
        if (resultCode == RESULT_OK && requestCode == 999 && imageUri != null) {
            luBanYaSuo(new File(imageUri.getPath()));
        }


        if (resultCode == RESULT_OK && requestCode == 723) {
            isShowAll = data.getStringExtra("isShowAll");
            if (isShowAll.equals("1")) {
                quanxian_tv.setText("所有人可见");
            } else {
                quanxian_tv.setText("仅管理员可见");
            }
        }

        // Changing the type also clears the price and daily supply of every row, hidden ones
        // included, and swaps each row's layout; the rest mirrors the prefill logic in setClick.
        if (resultCode == RESULT_OK && requestCode == 327) {
            shangpingleixing = data.getStringExtra("shangpingleixing");
            if (shangpingleixing.equals("0")) {
                shangpingleixing_tv.setText("常规");
                waimai_btn.setEnabled(true);
                waimai_img.setVisibility(View.VISIBLE);
                showOrHiddenWaiMai();
            } else {
                shangpingleixing_tv.setText("称重");
                isShowAll = "0";
                quanxian_tv.setText("仅管理员可见");
                waimai_btn.setEnabled(false);
                waimai_tv.setText("不支持");
                waimai_img.setVisibility(View.INVISIBLE);
                showOrHiddenWaiMai();
            }

            for (View vi : goods_item_list) {
                EditText ed_price = (EditText) vi.findViewById(R.id.guige_price);
                EditText meirigongying_ed = (EditText) vi.findViewById(R.id.meirigongying_ed);

                LinearLayout llllin = (LinearLayout) vi.findViewById(R.id.llllin);
                LinearLayout llllin2 = (LinearLayout) vi.findViewById(R.id.llllin2);

                TextView guige_tvtv = (TextView) vi.findViewById(R.id.guige_tvtv);


                if (shangpingleixing.equals("0")) {
                    meirigongying_ed.setText("");
                    llllin.setVisibility(View.VISIBLE);
                    llllin2.setVisibility(View.GONE);
                    guige_tvtv.setText("标准价格:");
                    ed_price.setHint("输入价格");
                    ed_price.setText("");
                } else {
                    meirigongying_ed.setText("");
                    llllin.setVisibility(View.GONE);
                    llllin2.setVisibility(View.VISIBLE);
                    guige_tvtv.setText("单价:");
                    ed_price.setHint("添加单价");
                    ed_price.setText("");
                }
            }
        }


        if (resultCode == RESULT_OK && requestCode == 456) {
            try {
                goods_miaoshu.setText(data.getStringExtra("miaoshu"));
            } catch (Exception e) {
                L.e("出现错误了");
            }
        }


        // The returned requirement list replaces goodsItemYaoQiuBean, is summarised with "、", and
        // is saved in SPUtils under "baocunshangpinyaoqiu"; a parse failure is only logged.
        if (resultCode == RESULT_OK && requestCode == 753) {
            try {
                String arr = data.getStringExtra("RequireBeanStrArr");
                L.e(arr);
                List<GoodsItemYaoQiuBean.RequireBean> requireBeanList = JSON.parseArray(arr, GoodsItemYaoQiuBean.RequireBean.class);


                String s = "";
                for (GoodsItemYaoQiuBean.RequireBean ii : requireBeanList) {
                    if (s.equals("")) {
                        s = s + ii.getRequireName();
                    } else {
                        s = s + "、" + ii.getRequireName();
                    }
                }

                yaoqiu.setText(s);
                //保存     用于编辑商品该要求事件时渲染
                goodsItemYaoQiuBean = new GoodsItemYaoQiuBean();
                goodsItemYaoQiuBean.setRequire(requireBeanList);
                String baocun = JSON.toJSONString(goodsItemYaoQiuBean);

                SPUtils.put(context, "baocunshangpinyaoqiu", baocun);

            } catch (Exception e) {
                L.e(Log.getStackTraceString(e));
            }
        }


        // Writes the VIP list, code and minimum count back to the row captured by the last "more"
        // click.
        if (resultCode == RESULT_OK && requestCode == 555) {
            try {
                guiGeVipView.setTag((ArrayList<GoodsItemGuiGeBean.GuigeBean.VipInfoBean>) data.getSerializableExtra("bean"));
                moreTv.setTag(data.getStringExtra("tiaoma"));
                zuiDiTv.setTag(data.getStringExtra("zuiDiFenShu"));
            } catch (Exception e) {
                L.e("出现错误了");
            }
        }

        if (requestCode == 513 && resultCode == RESULT_OK) {
            shiduan_tv.setText((data.getStringExtra("kaishi") + "-" + data.getStringExtra("jieshu")));
        }
    }


    /**
     * Returns a content Uri for the file. It uses the MediaStore row whose DATA column equals the
     * file's absolute path, or inserts a new row if the file exists, or returns null. The cursor
     * is closed in every branch that opened one.
     */
    public Uri getImageContentUri(Context context, File imageFile) {
        Uri uri = null;
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            uri = Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                uri = context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                uri = null;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return uri;
    }

    /**
     * Fixed crop output location; imageUri is passed to the crop intent and read back after
     * request 999.
     */
    private static final String IMAGE_FILE_LOCATION = "file:///sdcard/temp.jpg";
    Uri imageUri = Uri.parse(IMAGE_FILE_LOCATION);


    /**
     * Luban skips compression for files under the ignoreBy threshold (500 KB). onStart blocks
     * confirm and shows the progress bar. onSuccess shows the local bitmap and starts the upload,
     * which re-enables confirm when it ends. onError re-enables confirm at once.
     */
    private void luBanYaSuo(File file) {
        Luban.with(this)
                .ignoreBy(500)
                .load(file)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        DialogsUtils.addGoodsSureBtnCanClcik = false;
                        showAddGoodsDialogProgress();
                    }

                    @Override
                    public void onSuccess(File file) {
                        goods_item_path = file.getPath();
                        Bitmap bitmap = BitmapFactory.decodeFile(goods_item_path);
                        img.setImageBitmap(bitmap);
                        new upLoadImgAsync(AddGoodsActivity.this).execute();
                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showLong(getApplicationContext(), "图片处理出现错误，请重试");
                        hidiAddGoodsDialogProgress();
                        DialogsUtils.addGoodsSureBtnCanClcik = true;
                    }
                }).launch();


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
     * Uploads the file at goods_item_path on a background thread and stores the returned image
     * path. Whatever the result, it hides the progress bar and re-enables confirm.
     */
    class upLoadImgAsync extends BaseAsyncTask {

        public upLoadImgAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("?r", "merchant/UploadImg");
            String result = HttpsUtils.postAsynImg(httpArgs, goods_item_path, null);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("上传图片");
            L.e(result);

            // An empty result or a failed parse leaves goodsItem_imgurl unchanged, so the image
            // shown earlier stays but the stored path is the previous one.
            if (!result.equals("")) {
                StoreManagementGoodsImgBean beann = JsonUtils.parseObject(AddGoodsActivity.this.context, result, StoreManagementGoodsImgBean.class);
                if (beann != null) {
                    goodsItem_imgurl = beann.getData().getImg();
                    img.setImageURI("http://img.shop.example/" + goodsItem_imgurl.replace("_150_150", ""));
                } else {
                    L.e("数据为空");
                }
            }

            hidiAddGoodsDialogProgress();
            DialogsUtils.addGoodsSureBtnCanClcik = true;
        }
    }

    /**
     * Exceptions are swallowed, so a layout without the progress bar does not break the image
     * flow; the hide method below does the same.
     */
    private void showAddGoodsDialogProgress() {
        try {
            ((ProgressBar) findViewById(R.id.progress_bar)).setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }
    }

    private void hidiAddGoodsDialogProgress() {
        try {
            ((ProgressBar) findViewById(R.id.progress_bar)).setVisibility(View.INVISIBLE);
        } catch (Exception e) {

        }
    }


    /**
     * Lists every category in bean by its Fenlei_name; each call inflates a new view, and the item
     * id is simply the index.
     */
    class SpinnerAdapter extends BaseAdapter {


        LayoutInflater _LayoutInflater;
        StoreManagementServiceBean bean;

        public SpinnerAdapter(Context pContext, StoreManagementServiceBean bean) {
            _LayoutInflater = LayoutInflater.from(pContext);
            this.bean = bean;
        }

        @Override
        public int getCount() {
            return bean.getData().size();
        }

        @Override
        public Object getItem(int i) {

            return bean.getData().get(i);

        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            View vi = _LayoutInflater.inflate(R.layout.spinner_item, viewGroup, false);
            TextView tv = (TextView) vi.findViewById(R.id.spinner_tv);
            tv.setText(bean.getData().get(position).getFenlei_name());
            return vi;
        }
    }
}
