/*
 * Shows and edits a merchant's home page: it fetches the merchant record, then fills the name,
 * intro, head image, store list, store count, album grid and four copyable link buttons.
 * `BusinessShowAsync` loads the data into `shopShowBean`, and `setInitData` rebuilds the lists
 * from it; until that has happened, `checkDataGet` blocks the share, setting and add-photo
 * actions. New album photos go from the picker to a 3:2 crop, then `lubanyasuo` compression, then
 * `upLoadImgAsync` per file, and `PhotoUpAsync` sends the whole `photoList` as one ";"-joined
 * string. A new head image goes from the picker to a 1:1 crop, then `luBanYaSuo`, then
 * `upLoadShopImgAsync`, then `ShopPhotoUpAsync`. `isUpdate`, `selectPhotoCount`, `photoList` and
 * the static shop fields are the state these paths share, and local broadcasts from other screens
 * trigger deletes and refetches.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fenroren.selraro.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import selraro.npay.com.tunionbase.activity.adapter.ShopShowAdapter;
import selraro.npay.com.tunionbase.activity.adapter.ShopShowPhotoAdapter;
import selraro.npay.com.tunionbase.activity.bean.ShopShowBean;
import selraro.npay.com.tunionbase.activity.bean.StoreManagementGoodsImgBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MyHandler;
import selraro.npay.com.tunionbase.mybaseapp.utils.ShareUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;
import selraro.npay.com.tunionbase.mybaseapp.utils.Utils;
import selraro.npay.com.tunionbase.mybaseapp.views.upanddownrecycleview.helper.ItemTouchHelperAdapter;
import selraro.npay.com.tunionbase.mybaseapp.views.upanddownrecycleview.helper.PhotoItemTouchHelperCallback;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ShopShowActivity extends BaseActivity implements ItemTouchHelperAdapter {
    /**
     * Both crop flows write their output to this one fixed file, so each crop replaces the
     * previous result before it is compressed and uploaded.
     */
    private static final String IMAGE_FILE_LOCATION = "file:///sdcard/temp.jpg";

    private RecyclerView recyclerView;

    private RecyclerView photoRecyclerView;

    /**
     * Extra key under which a delete broadcast carries the full path of the photo to remove.
     */
    public static final String SHOP_SHOW_PHOTO_DELETE_STRING = "SHOP_SHOW_PHOTO_DELETE_STRING"; //删除照片广播中图片地址的key
    /**
     * Action that `PhotoDeleteReceiver` is registered for in `registerReceiver`.
     */
    public static final String SHOP_SHOW_PHOTO_FLAG = "SHOP_SHOW_PHOTO_FLAG";

    /**
     * Action that makes `ShopShowChangeReceiver` refetch the whole merchant record.
     */
    public static final String SHOP_SHOW_CHANGE_FLAG = "SHOP_SHOW_CHANGE_FLAG"; //商户主页修改
    /**
     * Action that `ShopEditReceiver` is registered for.
     */
    public static final String SHOP_SHOW_EDIT_FLAG = "SHOP_SHOW_EDIT_FLAG"; //商户主页修改


    @BindView(R.id.shop_name_edit)//商户名称
            TextView shopNameEdit;

    @BindView(R.id.shop_introduction_commit)//商户简介
            TextView shopIntroductionCommit;

    @BindView(R.id.shop_count)//门店数量
            TextView shopCount;

    @BindView(R.id.shop_image_new)//商户头像
            SimpleDraweeView shopImage;

    @BindView(R.id.add_photo)//添加图片
            TextView addPhoto;

    @BindView(R.id.photo_count)//获取到的相册张数
            TextView photoCount;

    @BindView(R.id.shop_show_setting_name)
    RelativeLayout shop_show_setting_name;//设置商户名称
    @BindView(R.id.shop_show_setting_intro)
    RelativeLayout shop_show_setting_intro;//设置商户简介
    @BindView(R.id.shop_show_setting_head)
    RelativeLayout shop_show_setting_head;//设置商户头像

    @BindView(R.id.shop_show_setting_rl)
    LinearLayout shop_show_setting_rl;//设置商户主页设置

    @BindView(R.id.shop_show_setting_name_tv)
    TextView shop_show_setting_name_tv;//商户名字
    @BindView(R.id.shop_show_setting_intro_tv)
    TextView shop_show_setting_intro_tv;//商户简介

    /**
     * The tags of these four buttons hold the link strings set in `BusinessShowAsync.AfterTask`; a
     * button whose link comes back empty is hidden there instead.
     */
    @BindView(R.id.btn1)
    public TextView btn1;
    @BindView(R.id.btn2)
    public TextView btn2;
    @BindView(R.id.btn3)
    public TextView btn3;
    @BindView(R.id.btn4)
    public TextView btn4;


    private ShopShowAdapter adapter;

    private ShopShowPhotoAdapter shopPhotoAdapter;

    private ShopShowBean shopShowBean;

    private PhotoDeleteReceiver photoDeleteReceiver;
    private ShopShowChangeReceiver shopShowChangeReceiver;
    private ShopEditReceiver shopEditReceiver;

    /**
     * The first `onResume` runs before any data has arrived, so it is skipped; later resumes copy
     * the static name and intro fields back into the labels.
     */
    private boolean isFirstIn = true; //是否第一次进入


    /**
     * Puts the order link stored in the button tag on the clipboard through `fuzhi`, then tells
     * the user it can be configured in the official account's custom menu.
     */
    @OnClick(R.id.btn1)
    void btn1() {
        fuzhi(btn1.getTag().toString());
        new MaterialDialog.Builder(context).content("点单链接已复制,可在公众号自定义菜单中配置").positiveText("确认").positiveColor(getResources().getColor(R.color.tab_yellow)).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

            }
        }).show();
    }

    /**
     * Same as `btn1`, for the member link.
     */
    @OnClick(R.id.btn2)
    void btn2() {
        fuzhi(btn2.getTag().toString());
        new MaterialDialog.Builder(context).content("会员链接已复制,可在公众号自定义菜单中配置").positiveText("确认").positiveColor(getResources().getColor(R.color.tab_yellow)).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

            }
        }).show();
    }

    /**
     * Same as `btn1`, for the booking link.
     */
    @OnClick(R.id.btn3)
    void btn3() {
        fuzhi(btn3.getTag().toString());
        new MaterialDialog.Builder(context).content("预约链接已复制,可在公众号自定义菜单中配置").positiveText("确认").positiveColor(getResources().getColor(R.color.tab_yellow)).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

            }
        }).show();
    }


    /**
     * Same as `btn1`, for the queue-number link.
     */
    @OnClick(R.id.btn4)
    void btn4() {
        fuzhi(btn4.getTag().toString());
        new MaterialDialog.Builder(context).content("排号链接已复制,可在公众号自定义菜单中配置").positiveText("确认").positiveColor(getResources().getColor(R.color.tab_yellow)).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

            }
        }).show();
    }


    @Override
    public int setLayout() {
        return R.layout.activity_shop_show;
    }

    /**
     * Registers the local receivers here, so broadcasts from screens opened on top of this one
     * reach it for its whole lifetime; `onDestroy` undoes this.
     */
    @Override
    public void initView() {
        titletext.setText("商户主页");
        tv_left.setVisibility(View.VISIBLE);


        registerReceiver();

        if ("0".equals("0")) {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText("分享");
        } else {
            tv_right.setVisibility(View.GONE);
        }


    }

    /**
     * On a return from the edit screens, the labels are refreshed from the static fields rather
     * than refetched, and "未设置" is shown when the intro is empty.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstIn){
            isFirstIn = false;
        }else {
            try {
                if (StringUtils.isEmpty(shopShopIntro)) {
                    shop_show_setting_intro_tv.setText("未设置");
                } else {
                    shop_show_setting_intro_tv.setText(shopShopIntro);
                }
                shop_show_setting_name_tv.setText(shopShopName);
            } catch (Exception e) {
                L.e("eee" + e.getMessage());
            }
        }
    }

    /**
     * Back goes through `finishThisActivity` so that a running upload is confirmed first.
     */
    @Override
    public void setClick() {
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishThisActivity();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkDataGet()) {
                    // The replace swaps the base's "http" scheme for "https" before the path and
                    // `bossId` (`BaseApplication.userID`) are appended; the title and text come
                    // from the labels as currently shown, and the image is the stored head path
                    // under the image host.
                    ShareUtils.ShareByUrl(context, "http://app.shop-portal.example/".replace("http", "https") + "index.php?r=brower/BusinessShow&bossId=" + BaseApplication.userID, shop_show_setting_name_tv.getText().toString(), shop_show_setting_intro_tv.getText().toString(), "http://img.shop-portal.example/" + shopShopHeadUrl);
                }
            }
        });
    }

    /**
     * While `isUpdate` is set, exit needs an explicit choice in a dialog that cannot be dismissed
     * by back or an outside tap; "取消" just closes it and stays on the page.
     */
    private void finishThisActivity() {
        if (isUpdate) {
            new MaterialDialog.Builder(context).cancelable(false).canceledOnTouchOutside(false).content("图片上传中，是否退出？").positiveText("确定").negativeText("取消").onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    finish();
                }
            }).build().show();
        } else {
            finish();
        }
    }

    /**
     * Starts the one merchant-record fetch that the rest of the screen depends on.
     */
    @Override
    public void requestOnce() {
        new BusinessShowAsync(ShopShowActivity.this).execute();
    }


    @Override
    public void refreshAlways() {

    }

    @Override
    public void requestAlways() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each unregister has its own try, so a failure for one receiver does not leave the later
        // ones registered.
        try {
            if (photoDeleteReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(photoDeleteReceiver);
            }
        } catch (Exception e) {
            L.e("注销receiver失败");
        }


        try {
            if (shopShowChangeReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(shopShowChangeReceiver);
            }
        } catch (Exception e) {
            L.e("注销receiver失败");
        }

        try {
            if (shopEditReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(shopEditReceiver);
            }
        } catch (Exception e) {
            L.e("注销receiver失败");
        }
    }

    /**
     * All three receivers use `LocalBroadcastManager`, so only broadcasts sent through it inside
     * this app reach them.
     */
    private void registerReceiver() {
        photoDeleteReceiver = new PhotoDeleteReceiver();
        IntentFilter photo_filter = new IntentFilter();//创建IntentFilter对象
        photo_filter.addAction(SHOP_SHOW_PHOTO_FLAG);
        LocalBroadcastManager.getInstance(this).registerReceiver(photoDeleteReceiver, photo_filter);

        shopShowChangeReceiver = new ShopShowChangeReceiver();
        IntentFilter shop_change_filter = new IntentFilter();//创建IntentFilter对象
        shop_change_filter.addAction(SHOP_SHOW_CHANGE_FLAG);
        LocalBroadcastManager.getInstance(this).registerReceiver(shopShowChangeReceiver, shop_change_filter);

        shopEditReceiver = new ShopEditReceiver();
        IntentFilter shop_edit_filter = new IntentFilter();//创建IntentFilter对象
        shop_edit_filter.addAction(SHOP_SHOW_EDIT_FLAG);
        LocalBroadcastManager.getInstance(this).registerReceiver(shopEditReceiver, shop_edit_filter);
    }

    /**
     * Removes the named photo from the adapter, frees one slot (`selectPhotoCount++`), updates the
     * counter and grid visibility, then resubmits the album built from `photoList` so the server
     * order matches.
     */
    class PhotoDeleteReceiver extends BroadcastReceiver { //这里接受photoAdapter中删除图片的回调
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String deletePhoto = intent.getStringExtra(SHOP_SHOW_PHOTO_DELETE_STRING);
                shopPhotoAdapter.deleteItem(deletePhoto);
                selectPhotoCount++;
                resetPhotoCountTv();
                new PhotoUpAsync(ShopShowActivity.this).execute();
            } catch (Exception e) {
                L.e("删除失败");
            }
        }
    }

    /**
     * Refetching reruns `setInitData`, which resets `photoList`, the slot count and both adapters
     * from the fresh record.
     */
    class ShopShowChangeReceiver extends BroadcastReceiver { //商户主页修改后重新获取商户信息
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                new BusinessShowAsync(ShopShowActivity.this).execute();
            } catch (Exception e) {
                L.e("修改失败"+e.getMessage());
            }
        }
    }

    class ShopEditReceiver extends BroadcastReceiver { //这里接受shopedit的修改
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    /**
     * Fetches the merchant record with only the base arguments from `HttpsUtils.getNewHashMap`; on
     * a parsed result it configures the link buttons and then calls `setInitData`.
     */
    class BusinessShowAsync extends BaseAsyncTask { //获取商户信息
        public BusinessShowAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            String result = HttpsUtils.postAsyn("?r=merchant/BusinessShow", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("获取商户主页数据");
            L.e(result);
            // An empty response changes nothing, so on the first load `shopShowBean` stays null
            // and `checkDataGet` keeps refusing actions.
            if (!result.equals("")) {
                shopShowBean = JsonUtils.parseObject(context, result, ShopShowBean.class);
                if (shopShowBean != null) {

                    if (!shopShowBean.getData().getLink_copy().getOrderHref().isEmpty()) {
                        btn1.setTag(shopShowBean.getData().getLink_copy().getOrderHref());
                    } else {
                        btn1.setVisibility(View.GONE);
                    }

                    if (!shopShowBean.getData().getLink_copy().getGuestHref().isEmpty()) {
                        btn2.setTag(shopShowBean.getData().getLink_copy().getGuestHref());
                    } else {
                        btn2.setVisibility(View.GONE);
                    }

                    if (!shopShowBean.getData().getLink_copy().getYuyueHref().isEmpty()) {
                        btn3.setTag(shopShowBean.getData().getLink_copy().getYuyueHref());
                    } else {
                        btn3.setVisibility(View.GONE);
                    }

                    if (!shopShowBean.getData().getLink_copy().getPaihaoHref().isEmpty()) {
                        btn4.setTag(shopShowBean.getData().getLink_copy().getPaihaoHref());
                    } else {
                        btn4.setVisibility(View.GONE);
                    }

                    setInitData();
                }
            }
        }
    }

    /**
     * These fields are static, so they hold the last loaded or uploaded values independent of any
     * one instance; `onResume` and the share action read them back.
     */
    public static String shopShopHeadUrl; //商户头像
    public static String shopShopName; //商户名称
    public static String shopShopIntro; //商户简介


    /**
     * Free album slots; `totalPhotoCount - selectPhotoCount` is the number shown. With 3 server
     * photos, `setInitData` leaves 8 - 3 = 5 and the label reads "相册(3张)"; at 0, adding is
     * refused.
     */
    private int selectPhotoCount = 8;  //可选相册数量，最大为8
    private int totalPhotoCount = 8;  //最大为8


    /**
     * Holds full image URLs (host prefix plus stored path); `getUploadImageList` strips the prefix
     * again before sending.
     */
    private ArrayList<String> photoList = new ArrayList<>(); //相册路径的集合

    Uri imageUri = Uri.parse(IMAGE_FILE_LOCATION); //裁剪后生成图片的存放地址
    String goodsItem_imgurl = "";
    /**
     * Path of the compressed head image, written by `luBanYaSuo` and read by `upLoadShopImgAsync`.
     */
    String goods_item_path = "";
    /**
     * Set by `startUpdate` and cleared by `endUpdate`; it blocks adding more photos and makes exit
     * ask for confirmation. Only the album flow sets it.
     */
    private boolean isUpdate = false; //标识是否有图片正在上传

    /**
     * Created anew in each `setRecyclerView`; the adapter's drag-start callback starts drags
     * through it.
     */
    private ItemTouchHelper mItemTouchHelper;

    private boolean introductionHasUploaded = false;


    private String tempIntroduction;

    /**
     * Rebuilds all page content from `shopShowBean`. The list and the slot count are reset first,
     * so a refetch never adds photos on top of old ones.
     */
    protected void setInitData() {
        photoList.clear();
        selectPhotoCount = totalPhotoCount;
        shop_show_setting_name_tv.setText(shopShowBean.getData().getJituan_info().getJituan());
        shopCount.setText("共 " + shopShowBean.getData().getShopCount() + " 家店");

        // The head image and `shopShopHeadUrl` are updated only when the server has a photo path,
        // so an empty path keeps the previous value.
        if (!StringUtils.isEmpty(shopShowBean.getData().getJituan_info().getJituan_photo())) {
            shopImage.setImageURI("http://img.shop-portal.example/" + shopShowBean.getData().getJituan_info().getJituan_photo());
            shopShopHeadUrl = shopShowBean.getData().getJituan_info().getJituan_photo();
        }

        if (StringUtils.isEmpty(shopShowBean.getData().getJituan_info().getJituan_descri())) {
            shop_show_setting_intro_tv.setText("未设置");
        } else {
            shop_show_setting_intro_tv.setText(shopShowBean.getData().getJituan_info().getJituan_descri());
        }


        String photoStr = shopShowBean.getData().getJituan_info().getJituan_img();


        // The server stores album paths as one ";"-separated string. For example, "a.jpg;b.jpg"
        // becomes two entries, each with the image host prefixed; a null or empty string leaves
        // the list empty.
        if (!StringUtils.isEmpty(photoStr)) {
            String[] photoStrL = photoStr.split(";");
            for (String str : photoStrL) {
                photoList.add("http://img.shop-portal.example/" + str);
            }
        }
        // The slot count is reduced only after the list is filled, so it reflects the loaded
        // photos before `resetPhotoCountTv` shows it.
        selectPhotoCount -= photoList.size();
        setRecyclerView();
        resetPhotoCountTv();

        // The static fields are updated last, from the same record, so a later `onResume` shows
        // these values.
        shopShopName = shopShowBean.getData().getJituan_info().getJituan();
        shopShopIntro = shopShowBean.getData().getJituan_info().getJituan_descri();
        tempIntroduction = shopShowBean.getData().getJituan_info().getJituan_descri();
    }

    /**
     * Recomputes the "相册(n张)" label from the slot count, then shows or hides the grid depending on
     * whether `photoList` is empty.
     */
    private void resetPhotoCountTv() {
        photoCount.setText("相册(" + (totalPhotoCount - selectPhotoCount) + "张)");
        setPhotoRecyclerView();

    }

    /**
     * Each call replaces both adapters and attaches a fresh `ItemTouchHelper`. The photo grid has
     * 4 columns, and the adapter's drag listener hands the view holder to `mItemTouchHelper`.
     */
    private void setRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.shop_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new ShopShowAdapter(this, shopShowBean.getData().getShops_info()));

        photoRecyclerView = (RecyclerView) findViewById(R.id.photo_recyclerview);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        photoRecyclerView.setLayoutManager(gridLayoutManager);
        photoRecyclerView.setAdapter(shopPhotoAdapter = new ShopShowPhotoAdapter(this, photoList, new ShopShowPhotoAdapter.OnDragStartListener() {
            @Override
            public void onDragStarted(RecyclerView.ViewHolder viewHolder) {
                mItemTouchHelper.startDrag(viewHolder);
            }

        }));

        // The callback receives this activity as its `ItemTouchHelperAdapter`, whose `onItemMove`
        // reorders `photoList`; long-press dragging is switched on.
        ItemTouchHelper.Callback callback = new PhotoItemTouchHelperCallback(this) {
            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // `clearView` runs each time an interaction with a grid item ends, moved or not;
                // the handler message refreshes the grid and resubmits the current order.
                handler.sendEmptyMessage(1);
            }
        };

        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(photoRecyclerView);


    }

    private void setPhotoRecyclerView() {
        // The try covers calls made while `photoRecyclerView` is still unset, before the first
        // `setRecyclerView`.
        try {
            if (photoList.size() == 0) {
                photoRecyclerView.setVisibility(View.GONE);
            } else {
                photoRecyclerView.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            L.e("setPhotoRecyclerView 出错");
        }


    }


    /**
     * Checks run in order: data loaded, no upload running, a free slot. Only then is permission
     * asked, with code 666, which `doSomeThings` maps to the album picker.
     */
    @OnClick(R.id.add_photo)
    public void onClick() { //点击添加照片
        if (checkDataGet()) {
            if (isUpdate) {
                T.showShort(context,"图片上传中，请稍后。");
            } else if (selectPhotoCount <= 0) {
                T.showShort(context,"最多上传" + totalPhotoCount + "张照片");
            } else {
                L.e("打开相册");
                getPermissionAndDoSomeThingsIfAgree(666, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }

    }

    @OnClick(R.id.shop_image_new)
    public void shopimage() {
    }

    /**
     * Opens the settings screen only after the merchant record has been loaded.
     */
    @OnClick(R.id.shop_show_setting_rl)
    public void shopshopsetting() {
        if (checkDataGet()) {
            Utils.startActivity(context, ShopShowSettingActivity.class);
        }
    }

    /**
     * Asks for permission with code 888, which `doSomeThings` maps to the head-image picker.
     */
    @OnClick(R.id.shop_show_setting_head)
    public void headsetting() {
        if (checkDataGet()) {

            getPermissionAndDoSomeThingsIfAgree(888, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);

        }
    }

    /**
     * `SETTING_TYPE` "0" opens the edit screen for the name, and "1" (below) for the intro.
     */
    @OnClick(R.id.shop_show_setting_name)
    public void namesetting() {
        if (checkDataGet()) {
            Bundle bundle = new Bundle();
            bundle.putString("SETTING_TYPE", "0");
            Utils.startActivity(context, ShopShowSettingEditActivity.class, bundle);
        }
    }

    @OnClick(R.id.shop_show_setting_intro)
    public void introsetting() {
        if (checkDataGet()) {
            Bundle bundle = new Bundle();
            bundle.putString("SETTING_TYPE", "1");
            Utils.startActivity(context, ShopShowSettingEditActivity.class, bundle);
        }
    }

    /**
     * 检测商户信息是否已获取
     */
    private boolean checkDataGet() {
        // Returns false and shows a toast while no merchant record has been parsed; every user
        // action that needs the record checks this first.
        boolean result = true;
        if (shopShowBean == null) {
            result = false;
            T.showLong(context,"未获取到商户信息");
        }
        return result;
    }

    /**
     * 666 leads to the album picker (result code 233) and 888 to the head picker (result code
     * 433).
     */
    @Override
    public void doSomeThings(int requestCode) {
        super.doSomeThings(requestCode);

        if (requestCode == 666) {
            L.e("打开相册111");
            getPicture();
        } else if (requestCode == 888) {
            L.e("打开相册111");
            getShopPicture();
        }
    }

    /**
     * Picks one image, camera allowed, no GIFs; the result comes back in `onActivityResult` with
     * code 233.
     */
    void getPicture() {
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(true)
                .start(this, 233);
    }

    /**
     * Same picker settings as `getPicture`, but returns with code 433 so the result is routed to
     * the head-image crop.
     */
    void getShopPicture() {
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(true)
                .start(this, 433);
    }

    /**
     * Results move through two chains: 233 leads to a 3:2 crop that returns as 987, then batch
     * compression and album upload; 433 leads to a 1:1 crop that returns as 999, then single
     * compression and head upload. Results other than `RESULT_OK` are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == 233) {
            if (data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                // Only the first selected path is used, matching the picker's count of 1.
                File file = new File(photos.get(0));

                Intent intent = new Intent("com.android.camera.action.CROP");
                intent.setDataAndType(getImageContentUri(context, file), "image/*"); // 已选择图片的Uri
                intent.putExtra("crop", "true"); // 开启裁剪
                intent.putExtra("aspectX", 3); // 裁剪宽高比
                intent.putExtra("aspectY", 2); // 裁剪宽高比
                intent.putExtra("scale", true);
                // With return-data false, the cropped image is not taken from the result intent;
                // it is read from the `imageUri` file passed as `EXTRA_OUTPUT`.
                intent.putExtra("return-data", false); // 裁剪返回数据
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);  //返回（生成）文件的存放地址
                intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString()); // 格式
                intent.putExtra("noFaceDetection", true); // 人脸识别参数
                startActivityForResult(intent, 987); // 打开系统裁剪图片的界面
            }
        } else if (resultCode == RESULT_OK && requestCode == 433) {
            ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            File file = new File(photos.get(0));

            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(getImageContentUri(context, file), "image/*"); // 已选择图片的Uri
            intent.putExtra("crop", "true"); // 开启裁剪
            intent.putExtra("aspectX", 1); // 裁剪宽高比
            intent.putExtra("aspectY", 1); // 裁剪宽高比
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false); // 裁剪返回数据
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);  //返回（生成）文件的存放地址
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString()); // 格式
            intent.putExtra("noFaceDetection", true); // 人脸识别参数
            startActivityForResult(intent, 999); // 打开系统裁剪图片的界面
        } else if (resultCode == RESULT_OK && requestCode == 999) {
            if (imageUri != null) {
                // Crop code 999 (head image) goes through single compression, which then uploads
                // through `upLoadShopImgAsync`.
                luBanYaSuo(new File(imageUri.getPath()));
            }
        } else if (resultCode == RESULT_OK && requestCode == 987) {
            if (imageUri != null) {

                // The album flow wraps the single cropped file in a list because the batch
                // compressor and uploader work by index over a list.
                List<String> photos = new ArrayList<>();
                photos.add(imageUri.getPath());
                luBanPiliangYaSuo(photos);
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
     * The only sender is the drag `clearView` above, so the message contents are not inspected; it
     * redraws the grid from the reordered list and resubmits the order.
     */
    MyHandler handler = new MyHandler(this) {
        @Override
        public void handleMessageOverride(Message msg) {
            try {
                shopPhotoAdapter.notifyDataSetChanged();
                new PhotoUpAsync(ShopShowActivity.this).execute();
            } catch (Exception e) {
                L.e("图片调整失败" + e.getMessage());
                L.e("图片调整失败" + e.getStackTrace());
                e.printStackTrace();
            }
        }
    };

    /**
     * Compresses the cropped head image, stores the result path in `goods_item_path` and starts
     * its upload. A failure only shows a toast, since this flow never sets `isUpdate`.
     */
    private void luBanYaSuo(File file) {
        Luban.with(this).ignoreBy(1024).load(file).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                goods_item_path = file.getPath();
                L.e("goodsItemPath:" + goods_item_path);
                new upLoadShopImgAsync(ShopShowActivity.this).execute();
            }

            @Override
            public void onError(Throwable e) {
                T.showLong(context,"图片处理出现错误，请重试");
            }
        }).launch();
    }

    /**
     * Compressed file paths in input order; `upLoadImgAsync` reads them by index.
     */
    final List<String> yaSuoResult = new ArrayList<>();//鲁班 压缩的结果集

    /**
     * Marks the upload as running before compression starts, so the add button and exit are
     * guarded for the whole chain; results from an earlier run are cleared first.
     */
    private void luBanPiliangYaSuo(final List<String> photos) {
        startUpdate();
        yaSuoResult.clear();
        lubanyasuo(0, photos);
    }

    /**
     * 图片上传标识开始
     */
    private void startUpdate() {
        photo_upload.setVisibility(View.VISIBLE);
        isUpdate = true;
    }

    /**
     * 图片上传标识结束
     */
    private void endUpdate() {
        photo_upload.setVisibility(View.GONE);
        isUpdate = false;
    }

    /**
     * Compresses one file at a time by recursing with `i + 1` from the success callback. With 3
     * inputs, indexes 0, 1 and 2 run in turn, and `startUpload` begins when `yaSuoResult` reaches
     * 3. An error stops the chain and ends the upload state.
     */
    private void lubanyasuo(final int i, final List<String> photos) {
        Luban.with(this).ignoreBy(1024).load(new File(photos.get(i))).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                yaSuoResult.add(file.getPath());
                if (yaSuoResult.size() == photos.size()) {
                    startUpload();
                } else {
                    lubanyasuo(i + 1, photos);
                }
            }

            @Override
            public void onError(Throwable e) {
                T.showLong(context,"图片处理出现错误，请重试");
                endUpdate();
            }
        }).launch();
    }

    @BindView(R.id.photo_upload)
    LinearLayout photo_upload;

    /**
     * Uploads start at index 0, and each task starts the next one.
     */
    protected void startUpload() {
        L.e("开始上传图片：" + yaSuoResult.size());
        new upLoadImgAsync(ShopShowActivity.this, 0).execute();
    }

    /**
     * Uploads `yaSuoResult.get(i)`, then chains to `i + 1` until the last index, after which
     * `PhotoUpAsync` submits the full list. A parsed reply adds the image's full URL to the grid
     * and uses one slot; an unparsed one is logged and the chain still continues.
     */
    class upLoadImgAsync extends BaseAsyncTask {
        private int i = 0;

        public upLoadImgAsync(Activity activity, int i) {
            super(activity);
            dialogIsOpen = false;
            this.i = i;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("?r", "merchant/UploadImg");
            String result = HttpsUtils.postAsynImg(httpArgs, yaSuoResult.get(i), null);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("上传图片");
            L.e(result);
            if (!result.equals("")) {
                StoreManagementGoodsImgBean beann = JsonUtils.parseObject(context, result, StoreManagementGoodsImgBean.class);
                if (beann != null) {
                    shopPhotoAdapter.addItem("http://img.shop-portal.example/" + beann.getData().getImg());
                    selectPhotoCount--;
                } else {
                    L.e("数据为空");
                }

                // Example: with 2 compressed files, index 0 starts index 1, and index 1 (= size -
                // 1) submits the list instead.
                if (i < yaSuoResult.size() - 1) {
                    new upLoadImgAsync(ShopShowActivity.this, i + 1).execute();
                } else {
                    L.e("上传完毕,上传数量：" + yaSuoResult.size());
                    new PhotoUpAsync(ShopShowActivity.this).execute();
                }
            }
        }

        /**
         * When `BaseAsyncTask` calls this, the list is still submitted, which also clears the
         * upload state through `PhotoUpAsync`.
         */
        @Override
        public void thereIsNodata() throws Exception {
            L.e("22上传完毕,上传数量：" + yaSuoResult.size());
            new PhotoUpAsync(ShopShowActivity.this).execute();
        }
    }

    class upLoadImgWithoutLubanAsync extends BaseAsyncTask {

        public upLoadImgWithoutLubanAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("?r", "merchant/UploadImg");
            String result = HttpsUtils.postAsynImg(httpArgs, imageUri.getPath(), null);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("上传图片");
            L.e(result);
            if (!result.equals("")) {
                StoreManagementGoodsImgBean beann = JsonUtils.parseObject(context, result, StoreManagementGoodsImgBean.class);
                if (beann != null) {
                    shopPhotoAdapter.addItem("http://img.shop-portal.example/" + beann.getData().getImg());
                } else {
                    L.e("数据为空");
                }
                new PhotoUpAsync(ShopShowActivity.this).execute();
            }
        }

        @Override
        public void thereIsNodata() throws Exception {

            L.e("22上传完毕,上传数量：" + yaSuoResult.size());
            new PhotoUpAsync(ShopShowActivity.this).execute();
        }
    }

    /**
     * Uploads the compressed head image; the returned path is stored in `shopShopHeadUrl` and
     * passed as `params[0]` to `ShopPhotoUpAsync`, which saves it as the merchant photo.
     */
    class upLoadShopImgAsync extends BaseAsyncTask {

        public upLoadShopImgAsync(Activity activity) {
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
            if (!result.equals("")) {
                StoreManagementGoodsImgBean beann = JsonUtils.parseObject(context, result, StoreManagementGoodsImgBean.class);
                if (beann != null) {
                    shopShopHeadUrl = beann.getData().getImg();
                    new ShopPhotoUpAsync(ShopShowActivity.this).execute(beann.getData().getImg());
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Sends the whole album as one ";"-joined string of paths without the host, so the server list
     * follows the grid's current order and contents.
     */
    class PhotoUpAsync extends BaseAsyncTask {

        public PhotoUpAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("jituanImgs", getUploadImageList());
            String result = HttpsUtils.postAsyn("?r=merchant/JituanImgsEdit", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("上传完毕");
            L.e(result);
            // A parse failure is only logged; the upload state is ended and the counter refreshed
            // whatever the server replied.
            try {
                BaseBean baseBean = JsonUtils.parseObject(context, result, BaseBean.class);
            } catch (Exception e) {
                L.e("错误---" + Log.getStackTraceString(e));
            }
            endUpdate();
            resetPhotoCountTv();
        }

        /**
         * Ends the upload state here too, so the page never stays locked in uploading mode.
         */
        @Override
        public void thereIsNodata() throws Exception { //没有数据时也结束上传状态
            endUpdate();
            resetPhotoCountTv();
        }
    }

    /**
     * Saves the uploaded head path (`params[0]`) as the merchant photo, then reloads the head view
     * from `shopShopHeadUrl` once the reply parses.
     */
    class ShopPhotoUpAsync extends BaseAsyncTask {

        public ShopPhotoUpAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("image", params[0]);
            String result = HttpsUtils.postAsyn("?r=merchant/UpdateJituanPhoto", httpArgs, context);

            return result;
        }

        @Override
        public void AfterTask(String result) {
            BaseBean baseBean = JsonUtils.parseObject(context, result, BaseBean.class);
            if (baseBean != null) {
                shopImage.setImageURI("http://img.shop-portal.example/" + shopShopHeadUrl);
            }
        }
    }


    /**
     * 获取图片分号分割字段
     */
    private String getUploadImageList() {

        // The inverse of the split in `setInitData`: the host prefix is removed from each entry
        // and the rest joined with ";". For example, two entries ending in "a.jpg" and "b.jpg"
        // give "a.jpg;b.jpg", and an empty list gives "".
        String result = "";
        for (String str : photoList) {
            if (StringUtils.isEmpty(result)) {
                result = str.replace("http://img.shop-portal.example/", "");
            } else {
                result += ";" + str.replace("http://img.shop-portal.example/", "");
            }
        }

        return result;
    }

    /**
     * Removing and then inserting shifts the items in between. Moving from 0 to 2 in [a, b, c]
     * gives [b, c, a]. The server receives the new order when the drag's `clearView` posts to the
     * handler.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        L.e("从" + fromPosition + "到" + toPosition);
        String photo = photoList.remove(fromPosition);
        photoList.add(toPosition, photo);
        shopPhotoAdapter.notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Only logs, so a swipe leaves `photoList` unchanged.
     */
    @Override
    public void onItemDismiss(int position) {
        L.e("------onItemDismiss:" + position);
    }


    /**
     * A back key-down is consumed and sent through `finishThisActivity`, which confirms while an
     * upload is running; all other keys, and back key-ups, go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    finishThisActivity();
                } else {
                    result = super.onKeyDown(keyCode, event);
                }
                break;
            default:
                result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    /**
     * Puts the string on the system clipboard as plain text, through the
     * `android.text.ClipboardManager` API.
     */
    private void fuzhi(String str) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
        clipboard.setText(str);
    }
}
