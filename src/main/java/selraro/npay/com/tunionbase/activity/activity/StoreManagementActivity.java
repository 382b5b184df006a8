/*
 * Runs the shop menu screen: a left list of categories and a right list of the goods in the
 * selected category, both backed by the static bean that FirstAsync loads from merchant/IndexInfo.
 * Button handlers and adapter callbacks open helper activities with request codes.
 * onActivityResult routes each returning result to a check that starts one of the inner
 * BaseAsyncTask subclasses, most of which post form fields signed with MD5Utils.getVerify and, on
 * a parsed reply, patch bean in place and notify the adapters. Goods values are staged in activity
 * fields between the result and the task, and are reset after a successful add or edit. Category
 * edit mode switches on drag reordering, delete and rename; drag steps are tracked in weizhiarr
 * and collected into weizhijson, which is sent when edit mode ends.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.fenroren.selraro.R;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

import me.iwf.photopicker.PhotoPicker;

import selraro.npay.com.tunionbase.activity.activitysecond.DeviceChooseGood2Activity;
import selraro.npay.com.tunionbase.activity.adapter.FenLeiRecycleViewAdapter;
import selraro.npay.com.tunionbase.activity.adapter.GoodsRecycleViewAdapter;
import selraro.npay.com.tunionbase.activity.bean.GoodsItemGuiGeBean;
import selraro.npay.com.tunionbase.activity.bean.GoodsItemYaoQiuBean;
import selraro.npay.com.tunionbase.activity.bean.StoreManagementChangeNameBean;
import selraro.npay.com.tunionbase.activity.bean.StoreManagementChangeWeizhiBean;
import selraro.npay.com.tunionbase.activity.bean.StoreManagementFenleiAddBean;
import selraro.npay.com.tunionbase.activity.bean.StoreManagementGoodsImgBean;
import selraro.npay.com.tunionbase.activity.bean.StoreManagementGoodsItemAddBean;
import selraro.npay.com.tunionbase.activity.bean.StoreManagementServiceBean;
import selraro.npay.com.tunionbase.activity.bean.WeiSheZhiBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.DensityUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.DialogsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.EmojiUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.GuoqiUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.MyHandler;
import selraro.npay.com.tunionbase.mybaseapp.utils.NetUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;
import selraro.npay.com.tunionbase.mybaseapp.utils.Utils;
import selraro.npay.com.tunionbase.mybaseapp.views.upanddownrecycleview.helper.ItemTouchHelperAdapter;
import selraro.npay.com.tunionbase.mybaseapp.views.upanddownrecycleview.helper.SimpleItemTouchHelperCallback;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 类说明------------店铺管理
 */

public class StoreManagementActivity extends BaseActivity implements ItemTouchHelperAdapter {
    @BindView(R.id.fenlei_recycleView)
    RecyclerView fenleiRecycleView;
    @BindView(R.id.goods_recycleView)
    RecyclerView goodsRecycleView;
    @BindView(R.id.add_fenlei_btn)
    TextView addFenleiBtn;
    @BindView(R.id.edit_fenlei_btn)
    TextView editFenleiBtn;
    @BindView(R.id.add_goods_btn)
    TextView addGoodsBtn;
    /**
     * leftFrame's width is what the edit-mode animation changes; animationFramelayout replaces its
     * layout params on every tick.
     */
    @BindView(R.id.left_frame)
    View leftFrame;
    @BindView(R.id.right_frame)
    View rightFrame;
    /**
     * zhexiubu is shown when category edit mode is entered and hidden when it ends; editFenlei is
     * the only place that changes its visibility.
     */
    @BindView(R.id.zhexiubu)
    View zhexiubu;
    @BindView(R.id.paixu_btn)
    TextView paixu_btn;
    /**
     * Hidden when WeiSheZhiAsync reports a count of "0", otherwise shown with the count in
     * weishezhidapiao_tv; tapping it opens DeviceChooseGood2Activity with that reply.
     */
    @BindView(R.id.weishezhidapiao_btn)
    FrameLayout weishezhidapiao_btn;
    @BindView(R.id.weishezhidapiao_tv)
    TextView weishezhidapiao_tv;
    /**
     * Holds the whole menu: getData() is the category list, and each entry carries its own goods
     * list. It is public static, so it outlives this activity instance and is replaced whole by
     * each FirstAsync reply, while every adapter, task and result handler here edits this one
     * object in place.
     */
    public   static StoreManagementServiceBean bean;
    FenLeiRecycleViewAdapter fenLeiRecycleViewAdapter;
    GoodsRecycleViewAdapter goodsRecycleViewAdapter;
    /**
     * Carries the name typed for a new category from the 843 result into checkFenleiData and then
     * into AddFenLeiAsync.AfterTask, which reads the field again when building the new entry, so
     * it must not change while that request is running.
     */
    String fenleiname = "";
    /**
     * The fields from goods_item_name through shiduan stage one goods item between an
     * AddGoodsActivity result and the AddGoodsAsync or EditGoodsAsync request; the tasks read them
     * as fields rather than as arguments, and a successful reply resets most of them.
     */
    String goods_item_name = "";
    String miaoshu = "";
    String formatRequire = "";
    String goods_item_price = "";
    String  vipInfo = "";
    String takeoutPrice = "";
    String tiaoma = "";
    String zuiDiFenShu = "";
    String shiduan = "";
    /**
     * Stays -1 until an add or edit result sets it; the add overload of checkData refuses to send
     * while it is -1, and EditGoodsAsync compares it with each category id to find the item to
     * patch.
     */
    int fenleiid = -1;
    /**
     * Each startAnimation and endAnimation call cancels the previous timer before creating a new
     * one, so widening and narrowing never run at the same time.
     */
    Timer timerAnimation;
    /**
     * Milliseconds between animation ticks, used as both the first delay and the period of the
     * timer.
     */
    int timeInterval = 3;
    /**
     * Receives the compressed image preview in luBanYaSuo when it is set; addGoods and both
     * successful goods tasks set it back to null.
     */
    ImageView goods_item_img;
    String goods_item_path = "";
    /**
     * goods_fenshu, maxId and displayStandard are set back to these same defaults by addGoods and
     * after a successful add or edit reply.
     */
    String goods_fenshu = "-1";
    String isShowAll = "0";
    String shangpingleixing = "1";
    String displayStandard = "1";
    /**
     * Index of the selected category in bean.getData(); goods deletion, shelf changes, editing and
     * sorting all act on the goods list of this entry.
     */
    int fenLeiListPosition = 0;
    /**
     * Range of leftFrame's width for the edit-mode animation, stepped by 10 per tick: going from
     * 100 to 210 takes 11 ticks at the 3 ms interval.
     */
    int startAnimation = 100;
    int endAnimation = 210;
    /**
     * Current width value of the animation; it starts at the narrow end and the handler clamps it
     * to the range ends.
     */
    int animationCount = startAnimation;
    /**
     * Crop output target; the 999 branch of onActivityResult hands this same path to luBanYaSuo
     * once the crop returns.
     */
    private static final String IMAGE_FILE_LOCATION = "file:///sdcard/temp.jpg";//temp file
    /**
     * Read by the ItemTouchHelper callback, so long-press dragging of categories works only while
     * this is true, which editFenlei sets when entering edit mode.
     */
    boolean canMove = false;
    /**
     * Id of the goods item being edited, set by the edit callback and passed as the first argument
     * of the edit overload of checkData.
     */
    String menuid = "";
    /**
     * isVip and vipPrice are set back to these defaults at the start of addGoodsResult, before any
     * request code is checked.
     */
    String isVip = "0";
    String maxId = "0";
    String vipPrice = "-1";
    /**
     * Attached to fenleiRecycleView in setfenLeiRecycleViewAdapter; the category adapter's drag
     * callback calls startDrag through it.
     */
    private ItemTouchHelper mItemTouchHelper;
    GoodsRecycleViewAdapter.CallBackOperation callBackOperation = null;
    /**
     * Image URL either returned by upLoadImgAsync or carried back in the AddGoodsActivity result;
     * it is what both goods tasks send and store on the local item.
     */
    String goodsItem_imgurl = "";
    /**
     * JSON of the whole category list after a drag reorder; an empty string means nothing is
     * pending. editFenlei sends it when edit mode ends, and a rename clears it because that
     * request already carries every entry's current queue value.
     */
    String weizhijson = "";
    WeiSheZhiBean weiSheZhiBean;
    /**
     * Timer tasks run on the Timer's own thread, so they only post message codes and the layout
     * changes happen here: code 1 widens leftFrame by 10 per tick up to endAnimation, code 2
     * narrows it by 10 down to startAnimation, and each cancels its timer at the limit.
     */
    MyHandler handler = new MyHandler(this) {
        @Override
        public void handleMessageOverride(Message msg) {
            if (msg.what == 1) {
                animationCount = animationCount + 10;
                animationFramelayout(animationCount);
                // At the limit the count is reset to exactly endAnimation and applied again, so
                // the final width is the limit even if the count passed it.
                if (animationCount >= endAnimation) {
                    timerAnimation.cancel();
                    animationCount = endAnimation;
                    animationFramelayout(animationCount);
                }
            }
            if (msg.what == 2) {
                animationCount = animationCount - 10;
                animationFramelayout(animationCount);
                if (animationCount <= startAnimation) {
                    timerAnimation.cancel();
                    animationCount = startAnimation;
                    animationFramelayout(animationCount);
                }
            }
        }
    };
    /**
     * Slot i holds the index that the entry now at position i had when the list was last flushed;
     * flushWeizhiarrlist resets it to 0..n-1 and each drag step swaps two slots.
     */
    ArrayList<Integer> weizhiarr;
    /**
     * Built in onItemMove only to be serialized into weizhijson.
     */
    StoreManagementChangeWeizhiBean storeManagementChangeWeizhiBean = null;

    /**
     * Does nothing until WeiSheZhiAsync has parsed a reply, since weiSheZhiBean is null before
     * then.
     */
    @OnClick(R.id.weishezhidapiao_btn)
    void weishezhidapiao_btn() {
        if (weiSheZhiBean != null) {
            Intent in = new Intent(StoreManagementActivity.this, DeviceChooseGood2Activity.class);
            in.putExtra("bean", weiSheZhiBean);
            startActivity(in);
        }
    }

    @OnClick(R.id.paixu_btn)
    void startPaiXu() {
        // Sorting needs at least one goods item in the selected category; a null bean, an empty
        // category list or an index out of range throws inside the try and gets the same message
        // as an empty goods list.
        try{
            if (bean.getData().get(fenLeiListPosition).getGoodsItemList().size()==0){
                T.showShort(StoreManagementActivity.this,"该分类下没有商品,无法排序");
                return;
            }
        }catch (Exception e){
            T.showShort(StoreManagementActivity.this,"该分类下没有商品,无法排序");
            return;
        }
        // The category entry is passed as Serializable; the 469 result brings back a reordered
        // copy whose goods list then replaces the one in bean.
        Intent in = new Intent(this, PaiXuGoodsActivity.class);
        in.putExtra("bean", (Serializable) bean.getData().get(fenLeiListPosition));
        startActivityForResult(in, 469);

    }

    @OnClick(R.id.add_fenlei_btn) // 添加分类
    void addFenlei() {
        // Nothing happens when GuoqiUtils.isGuoqi returns true or there is no connection. Adding
        // is refused while edit mode is on, and the name comes back in the 843 result.
        if (!GuoqiUtils.isGuoqi(this) && NetUtils.isConnected(getApplicationContext())) {
            try {
                if (!fenLeiRecycleViewAdapter.getIsEdit()) {
                    fenleiname = "";
                    Intent in = new Intent(this, AddShopFenLeiActivity.class);
                    startActivityForResult(in, 843);
                } else {
                    T.showShort(getApplicationContext(), "编辑中不可添加");
                }

            } catch (Exception e) {
                // The catch covers the time before FirstAsync's reply, when
                // fenLeiRecycleViewAdapter is still null.
                L.e("StoreManagementActivity报错");
            }
        }
    }

    @OnClick(R.id.edit_fenlei_btn) // 编辑分类
    void editFenlei() {
        // Toggles category edit mode. Leaving it restores item clicks, switches delete and rename
        // off, hides zhexiubu, stops dragging, narrows leftFrame and sends any pending reorder;
        // entering it does the reverse and widens leftFrame. Both branches then select entry 0
        // through performClick.
        if (!GuoqiUtils.isGuoqi(this) && NetUtils.isConnected(this)) {
            try {
                if (fenLeiRecycleViewAdapter.getIsEdit()) {
                    fenLeiRecycleViewAdapter.setIsEdit(false);
                    fenleiadapterClickAble(true);
                    fenleiadapterDeleClickAble(false);
                    fenleiadapterChangeNameClickAble(false);
                    fenLeiRecycleViewAdapter.notifyDataSetChanged();
                    editFenleiBtn.setText("编辑分类");
                    zhexiubu.setVisibility(View.GONE);
                    canMove = false;
                    endAnimation();
                    // weizhijson is cleared right after the request starts, so leaving edit mode
                    // again without a new drag sends nothing.
                    if (!weizhijson.equals("")) {
                        new fenleiChangeNameAsync(this).execute(weizhijson);
                        weizhijson = "";
                    }
                    fenLeiRecycleViewAdapter.performClick(0);

                } else {
                    fenLeiRecycleViewAdapter.setIsEdit(true);
                    fenleiadapterClickAble(false);
                    fenleiadapterDeleClickAble(true);
                    fenleiadapterChangeNameClickAble(true);
                    fenLeiRecycleViewAdapter.notifyDataSetChanged();
                    editFenleiBtn.setText("编辑完成");
                    zhexiubu.setVisibility(View.VISIBLE);
                    canMove = true;
                    startAnimation();
                    fenLeiRecycleViewAdapter.performClick(0);
                }
            }catch (Exception e){
                // Reached when any step throws, for example while fenLeiRecycleViewAdapter is
                // still null before the first load.
                T.showShort(context,"请先设置分类");
            }
        }
    }

    @OnClick(R.id.add_goods_btn) // 添加商品
    void addGoods() {
        if (!GuoqiUtils.isGuoqi(this) && NetUtils.isConnected(this)) {
            // Three conditions must hold before AddGoodsActivity opens: the adapter exists, edit
            // mode is off and at least one category exists; a null bean throws inside the try and
            // is reported the same way.
            if (fenLeiRecycleViewAdapter == null) {
                L.e("1111");
                T.showShort(getApplicationContext(), "请先设置分类");
            } else {
                try{
                    if (fenLeiRecycleViewAdapter.getIsEdit() == true || bean.getData().size()  < 1) {
                        L.e("2222");
                        T.showShort(context, "请先设置分类");
                        return;
                    }
                }catch (Exception e){
                    L.e("33333");
                    T.showShort(context, "请先设置分类");
                        return;
                    }


                // The staged goods fields are reset here so that values left from an earlier add
                // or edit are not carried into the new item.
                if (fenLeiRecycleViewAdapter.getIsEdit() == false && bean.getData().size() >= 1) {
                    goods_item_name = "";
                    goods_item_price = "";
                        vipInfo = "";
                    takeoutPrice = "";
                    goods_item_img = null;
                    goodsItem_imgurl = "";
                    fenleiid = -1;
                    goods_fenshu = "-1";
                    displayStandard = "1";
                    maxId = "0";

                    Intent in = new Intent(this, AddGoodsActivity.class);
                    // Unlike the edit callback, this passes itemposition -1 and no tianjia extra;
                    // addGoodsResult treats request 777 with result code 123 as a new item.
                    in.putExtra("position", fenLeiListPosition);
                    in.putExtra("itemposition", -1);
                    startActivityForResult(in, 777);
                } else {
                    T.showShort(getApplicationContext(), "请先添加分类");
                }
            }
        }
    }

    /**
     * Code 666 opens the photo picker after the superclass has handled the code.
     */
    @Override
    public void doSomeThings(int code) {
        super.doSomeThings(code);
        if (code == 666) {
            getPicture();
        }
    }

    /**
     * Asks for one photo, camera allowed, no GIFs and no preview; the choice returns to
     * onActivityResult under PhotoPicker.REQUEST_CODE, which then starts a square crop.
     */
    void getPicture() {
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(false)
                .start(this, PhotoPicker.REQUEST_CODE);
    }

    /**
     * Starts widening leftFrame: a Timer posts message 1 every timeInterval ms and the handler
     * cancels it once the width reaches endAnimation.
     */
    private void startAnimation() {// 分类编辑动画
        if (timerAnimation != null) {
            timerAnimation.cancel();
        }
        timerAnimation = new Timer();
        timerAnimation.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        }, timeInterval, timeInterval);
    }

    /**
     * Starts narrowing leftFrame with message 2 until the width is back at startAnimation; any
     * running timer is cancelled first.
     */
    private void endAnimation() {
        if (timerAnimation != null) {
            timerAnimation.cancel();
        }
        timerAnimation = new Timer();
        timerAnimation.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(2);
            }
        }, timeInterval, timeInterval);
    }

    /**
     * The value is converted by DensityUtils.dp2px and used as leftFrame's width with the height
     * matching the parent; a new LayoutParams object is set on every tick.
     */
    private void animationFramelayout(float weight) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(this, weight), LinearLayout.LayoutParams.MATCH_PARENT);
        leftFrame.setLayoutParams(params);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_store_management;
    }

    /**
     * The right title icon opens StoreManagerSearchActivity, and the title ends as
     * BaseApplication.shopName since it is set twice. FirstAsync is started last and builds both
     * lists when its reply arrives.
     */
    @Override
    public void initView() {
        ImageView img_right=(ImageView)findViewById(R.id.img_right);
        img_right.setVisibility(View.VISIBLE);
        img_right.setImageResource(R.mipmap.search);
        img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inn=new Intent(StoreManagementActivity.this,StoreManagerSearchActivity.class);
                startActivity(inn);
            }
        });
        titletext.setText("店铺");
        titletext.setText(BaseApplication.shopName);
        tv_left.setVisibility(View.VISIBLE);
        new FirstAsync(this).execute();
    }

    /**
     * Builds the category adapter over the current bean, routes its drag start to mItemTouchHelper
     * and attaches a touch helper whose long-press drag follows canMove. The callback is given
     * this activity as its ItemTouchHelperAdapter, which is how onItemMove and onItemDismiss are
     * reached. Item clicks are enabled last, after the adapter field has been assigned.
     */
    private void setfenLeiRecycleViewAdapter() {
        fenleiRecycleView.setAdapter(fenLeiRecycleViewAdapter = new FenLeiRecycleViewAdapter(this, bean, new FenLeiRecycleViewAdapter.OnDragStartListener() {
            @Override
            public void onDragStarted(RecyclerView.ViewHolder viewHolder) {
                mItemTouchHelper.startDrag(viewHolder);
            }
        }));
        ItemTouchHelper.Callback callback =
                new SimpleItemTouchHelperCallback(this) {
                    @Override
                    public boolean isLongPressDragEnabled() {
                        return canMove;
                    }
                };
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(fenleiRecycleView);
        fenleiadapterClickAble(true);
    }

    /**
     * Replaces the goods adapter with a new one over the category entry at position, each time
     * with a freshly built listener from getGoodsRecycleViewAdapterClickListener.
     */
    private void setGoodsRecycleViewAdapter(int position) {
        goodsRecycleViewAdapter = new GoodsRecycleViewAdapter(this,
                bean.getData().get(position),
                getGoodsRecycleViewAdapterClickListener());
        goodsRecycleView.setAdapter(goodsRecycleViewAdapter);

    }

    /**
     * Creates a new listener on every call and also stores it in callBackOperation. Each action is
     * ignored while category edit mode is on, and each acts on the goods list of
     * fenLeiListPosition.
     */
    private GoodsRecycleViewAdapter.CallBackOperation getGoodsRecycleViewAdapterClickListener() {

        return callBackOperation = new GoodsRecycleViewAdapter.CallBackOperation() {

            // Deletion waits for confirmation; the item leaves the local list only in
            // deleAsync.AfterTask after a parsed reply.
            @Override
            public void dele(final int position, final String id) { // 删除
                if (!fenLeiRecycleViewAdapter.getIsEdit()) {
                    new MaterialDialog.Builder(context)
                            .content("请确认删除")
                            .positiveText("删除")
                            .positiveColor(getResources().getColor(R.color.tab_yellow))
                            .negativeText("取消")
                            .negativeColor(getResources().getColor(R.color.ziti_2))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    new deleAsync(StoreManagementActivity.this).execute(id, position + "");
                                }
                            })
                            .show();
                }
            }

            // isshangjia "1" means the item is currently up, so the dialog offers to take it down,
            // and any other value offers to put it up. On confirm the local flag and the list
            // refresh happen right after the request starts, without waiting for its reply.
            @Override
            public void shangjia(final  int position, final String isshangjia, final  String id) { // 上架 / 下架
                if (!fenLeiRecycleViewAdapter.getIsEdit()) {
                    String shangjia;
                    if (isshangjia.equals("1")) {
                        shangjia = "下架";
                    } else {
                        shangjia = "上架";
                    }
                    new MaterialDialog.Builder(context)
                            .title(shangjia + "?")
                            .content("确定" + shangjia + "?")
                            .positiveText("确定")
                            .positiveColor(getResources().getColor(R.color.tab_yellow))
                            .negativeText("取消")
                            .negativeColor(getResources().getColor(R.color.ziti_2))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    if (isshangjia.equals("1")) {// 执行下架
                                        new xiajiaAsync(StoreManagementActivity.this).execute(id);
                                        bean.getData().get(fenLeiListPosition).getGoodsItemList().get(position).setGoods_shangjia("0");
                                        goodsRecycleViewAdapter.notifyDataSetChanged();
                                    } else {// 执行上架
                                        new shangjiaAsync(StoreManagementActivity.this).execute(id);
                                        bean.getData().get(fenLeiListPosition).getGoodsItemList().get(position).setGoods_shangjia("1");
                                        goodsRecycleViewAdapter.notifyDataSetChanged();
                                    }
                                }
                            })
                            .show();
                }

            }

            // Remembers the item's image URL and id, then opens AddGoodsActivity with tianjia true
            // and both positions; the result returns under request 666 and the edit overload of
            // checkData sends it with menuid.
            @Override
            public void edit(final int position, final String id) { // 编辑
                if (!fenLeiRecycleViewAdapter.getIsEdit()) {

                        goodsItem_imgurl = bean.getData().get(fenLeiListPosition).getGoodsItemList().get(position).getGoods_imgurl();
                        menuid = id;
                        Intent in = new Intent(StoreManagementActivity.this, AddGoodsActivity.class);
                        in.putExtra("tianjia", true);
                        in.putExtra("position", fenLeiListPosition);
                        in.putExtra("itemposition", position);

                        startActivityForResult(in, 666);
                }
            }
        };
    }

    /**
     * Marks only the entry at position as clicked. An index out of range leaves every flag false
     * and returns without refreshing the list.
     */
    private void invalidateFenLeiRecycleViewAdapter(int position) {
        for (StoreManagementServiceBean.DataBean a : bean.getData()) {
            a.setFenlei_isClick(false);
        }
        try{
            bean.getData().get(position).setFenlei_isClick(true);
        }catch (Exception e){
            L.e("这里数组是空的");
            return;
        }

        fenLeiRecycleViewAdapter.notifyDataSetChanged();
    }


    /**
     * setClick, requestOnce, refreshAlways and requestAlways override BaseActivity hooks with
     * empty bodies; loading starts from initView and onResume instead.
     */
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
     * An empty name or one containing emoji stops here; otherwise the name comes from the
     * fenleiname field, and shuxing and zhekou are passed on as isRequired and isvipPrice.
     */
    private void checkFenleiData(String shuxing , String zhekou) {
        if (fenleiname.equals("")) {
            T.showLong(getApplicationContext(), "请填写完整");
        } else if (EmojiUtils.containsEmoji(fenleiname)) {
            T.showLong(getApplicationContext(), "请不要使用表情");
        } else {
            new AddFenLeiAsync(this).execute(fenleiname,shuxing,zhekou);
        }
    }

    /**
     * Edit path: name and price must be non-empty, the price must pass Utils.isNumber, and name,
     * price and image URL must contain no emoji; fenleiid is not checked here. id is the goods id,
     * json the spec list and takeout the value sent as takeout.
     */
    private void checkData( String id , String json,String takeout) {

        if (!goods_item_name.equals("") && !goods_item_price.equals("")) {
            if (!Utils.isNumber(goods_item_price)) {
                T.showLong(getApplicationContext(), "价钱请输入数字");
            } else if (EmojiUtils.containsEmoji(goods_item_name) || EmojiUtils.containsEmoji(goods_item_price) || EmojiUtils.containsEmoji(goodsItem_imgurl)) {
                T.showLong(getApplicationContext(), "请不要使用表情");
            } else {
                new EditGoodsAsync(this).execute(id, json,takeout);
            }
        } else {
            T.showLong(getApplicationContext(), "请填写完整");
        }

    }

    /**
     * Add path: the same checks as the edit overload plus fenleiid != -1, and the emoji check
     * covers the local image path instead of the URL. A failed check leaves the staged fields as
     * they are.
     */
    private void checkData( String json,String takeout) {
        if (!goods_item_name.equals("") && !goods_item_price.equals("")&&fenleiid!=-1) {
            if (!Utils.isNumber(goods_item_price)) {
                T.showLong(getApplicationContext(), "价钱请输入数字");
            } else if (EmojiUtils.containsEmoji(goods_item_name) || EmojiUtils.containsEmoji(goods_item_price) || EmojiUtils.containsEmoji(goods_item_path)) {
                T.showLong(getApplicationContext(), "请不要使用表情");
            } else {
                new AddGoodsAsync(this).execute(json,takeout);
            }
        } else {
            T.showLong(getApplicationContext(), "请填写完整");
        }
    }

    /**
     * Appends the new category at the end of the list and refreshes it; AddFenLeiAsync then
     * selects that last entry.
     */
    private void addToDataBean(StoreManagementServiceBean.DataBean dataBean) {
        bean.getData().add(dataBean);
        fenLeiRecycleViewAdapter.notifyDataSetChanged();
    }

    private void addToGoodsBean(StoreManagementServiceBean.DataBean.GoodsItemListBean goodsBean) {
        // The target category index is read from DialogsUtils.ii rather than fenLeiListPosition,
        // so the new item is added to whichever entry that value points to.
        bean.getData().get(DialogsUtils.ii).getGoodsItemList().add(goodsBean);
        fenLeiRecycleViewAdapter.notifyDataSetChanged();
        goodsRecycleViewAdapter.notifyDataSetChanged();
    }

    /**
     * Compresses the cropped image with Luban and then uploads it.
     * DialogsUtils.addGoodsSureBtnCanClcik is set false and the progress shown when compression
     * starts, and both are restored either on a compression error here or after the upload reply
     * in upLoadImgAsync.
     */
    private void luBanYaSuo(File file) {
        Luban.with(this)
                .ignoreBy(500)
                .load(file)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        DialogsUtils.addGoodsSureBtnCanClcik = false;
                        DialogsUtils.showAddGoodsDialogProgress();
                    }

                    @Override
                    public void onSuccess(File file) {
                        // upLoadImgAsync sends goods_item_path, so it has to be set before that
                        // task starts.
                        goods_item_path = file.getPath();
                        Bitmap bitmap = BitmapFactory.decodeFile(goods_item_path);
                        if (goods_item_img != null) {
                            goods_item_img.setImageBitmap(bitmap);
                        }
                        new upLoadImgAsync(StoreManagementActivity.this).execute();
                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showLong(StoreManagementActivity.this, "图片处理出现错误，请重试");
                        DialogsUtils.hidiAddGoodsDialogProgress();
                        DialogsUtils.addGoodsSureBtnCanClcik = true;
                    }
                }).launch();
    }

    Uri imageUri = Uri.parse(IMAGE_FILE_LOCATION);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are tested in order: picker, crop (999), new category (843), rename (426) and
        // goods sort (469); everything else, including the 777 and 666 results and any cancelled
        // result, falls through to addGoodsResult.
        if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
            if (data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS); //此处是选中的图片的地址集合
                // Only the first selected path is used, matching the count of 1 set in getPicture.
                File file = new File(photos.get(0));
                // 准备裁剪
                Intent intent = new Intent("com.android.camera.action.CROP");
                // The system crop action is asked for a 1:1 JPEG written to imageUri instead of
                // returned bitmap data; its result returns under request 999.
                intent.setDataAndType(Uri.fromFile(file), "image/*");
                intent.putExtra("crop", "true");// 可裁剪
                // aspectX aspectY 是宽高的比例
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("scale", true);
                // 将剪切的图片保存到目标Uri中
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                intent.putExtra("return-data", false);
                intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                intent.putExtra("noFaceDetection", true);
                startActivityForResult(intent, 999);
            }
        }else if(resultCode == RESULT_OK && requestCode == 999){
            // imageUri is a fixed field, so this reads the same temp file the crop was told to
            // write.
            if (imageUri != null) {
                luBanYaSuo(new File(imageUri.getPath()));
            }
        }else if (resultCode == RESULT_OK && requestCode == 843) { //  添加分类
            // data is read without a null check, so this branch needs a non-null result Intent
            // carrying fenleiname, shuxing and zhekou.
            fenleiname = data.getStringExtra("fenleiname");
            checkFenleiData(data.getStringExtra("shuxing"),data.getStringExtra("zhekou"));
        } else if (resultCode == RESULT_OK && requestCode == 426) {// 修改分类
            // An empty name is rejected here; a missing fenleiname extra would be null and throw
            // on equals.
            if (data.getStringExtra("fenleiname").equals("")) {
                T.showShort(getApplicationContext(), "请输入分类名");
            } else {
                if (EmojiUtils.containsEmoji(data.getStringExtra("fenleiname"))) {
                    T.showShort(getApplicationContext(), "请不要使用表情");
                } else {
                    // position_tmp_tmp was stored by the rename listener, and getWeizhiJiLu maps
                    // it through weizhiarr. Example: after dragging entry 0 to 1, weizhiarr is
                    // [1,0,2], so position 0 maps to index 1.
                    int realyPosition = getWeizhiJiLu(position_tmp_tmp);
                    L.e(position_tmp_tmp + "");
                    L.e(bean.getData().get(realyPosition).getFenlei_name());
                    bean.getData().get(realyPosition).setFenlei_name(data.getStringExtra("fenleiname"));
                    bean.getData().get(realyPosition).setFenlei_require(data.getStringExtra("shuxing"));
                    bean.getData().get(realyPosition).setFenlei_vip(data.getStringExtra("zhekou"));
                    // The rename request carries every category, not only the renamed one, with
                    // id, queue, name, require and vip; ids and queues must parse as integers or
                    // parseInt throws.
                    StoreManagementChangeNameBean changnameBean = new StoreManagementChangeNameBean();
                    changnameBean.setData(new ArrayList<StoreManagementChangeNameBean.DataBean>());
                    for (StoreManagementServiceBean.DataBean a : bean.getData()) {
                        StoreManagementChangeNameBean.DataBean b = new StoreManagementChangeNameBean.DataBean();
                        b.setFenlei_name(a.getFenlei_name());
                        b.setFeilei_id(Integer.parseInt(a.getFenlei_id()));
                        b.setFenlei_queue(Integer.parseInt(a.getFenlei_queue()));
                        b.setFenlei_require(a.getFenlei_require());
                        b.setFenlei_vip(a.getFenlei_vip());
                        changnameBean.getData().add(b);
                    }
                    String changeNameJson = JSON.toJSONString(changnameBean);
                    new fenleiChangeNameAsync(this).execute(changeNameJson);
                    // Cleared because this request already carries every entry's current queue, so
                    // the editFenlei call below has no reorder left to send.
                    weizhijson = "";
                    // The goods list is rebuilt for entry 0 only when more than one category
                    // exists; with a single category the current goods adapter is kept.
                    if (bean.getData().size() > 1) {
                        setGoodsRecycleViewAdapter(0);
                    }
                    // The rename listener is installed when edit mode is entered, so this call
                    // normally takes editFenlei's leaving branch: clicks come back, leftFrame
                    // narrows and entry 0 is selected.
                    editFenlei();


                }
            }
        } else if (requestCode == 469 && resultCode == RESULT_OK) { // 排序商品返回
            // The sorted copy replaces only the goods list of the selected category and is also
            // handed to the goods adapter as its data.
            StoreManagementServiceBean.DataBean beanPaixu = (StoreManagementServiceBean.DataBean) data.getSerializableExtra("bean");
            bean.getData().get(fenLeiListPosition).setGoodsItemList(beanPaixu.getGoodsItemList());
            goodsRecycleViewAdapter.setDataBean(beanPaixu);
            goodsRecycleViewAdapter.notifyDataSetChanged();
        } else {
            addGoodsResult(requestCode, resultCode, data);
        }
    }

    private void addGoodsResult(int requestCode, int resultCode, Intent data) {
        // These two are reset for every result that reaches here, whether or not it matches 777 or
        // 666.
        isVip = "0";
        vipPrice = "-1";
        // New item: every staged field is loaded from the result, with fenleiid defaulting to 0
        // when the extra is missing, then the add overload of checkData validates them and starts
        // AddGoodsAsync with the spec JSON and the takeout value.
        if (requestCode == 777 && resultCode == 123) { // 添加商品
            goods_item_name = data.getStringExtra("goods_name");
            goods_item_price = data.getStringExtra("goods_price");
            vipInfo = data.getStringExtra("vipInfo");
            fenleiid = data.getIntExtra("fenleiid", 0);
            goodsItem_imgurl = data.getStringExtra("goodsItem_imgurl");
            L.e("分类::" + fenleiid);
            String fenshu = data.getStringExtra("fenshu");
            goods_fenshu = fenshu;
            isVip = data.getStringExtra("vip");
            vipPrice = data.getStringExtra("vipPrice");
            maxId = data.getStringExtra("maxId");
            miaoshu = data.getStringExtra("miaoshu");
            formatRequire = data.getStringExtra("formatRequire");
            isShowAll = data.getStringExtra("isShowAll");
            displayStandard = data.getStringExtra("displayStandard");
            shangpingleixing = data.getStringExtra("shangpingleixing");
            takeoutPrice = data.getStringExtra("takeoutPrice");
            tiaoma = data.getStringExtra("tiaoma");
            zuiDiFenShu = data.getStringExtra("zuiDiFenShu");
            shiduan = data.getStringExtra("shiduan");
            checkData( data.getStringExtra("guiGeBeanJson"),data.getStringExtra("takeout"));
        }
        // Edit: the same fields as the add branch are loaded, then the edit overload of checkData
        // sends them with menuid, the id remembered when the edit callback opened
        // AddGoodsActivity.
        if (requestCode == 666 && resultCode == 123) { // 编辑商品
            goods_item_name = data.getStringExtra("goods_name");
            goods_item_price = data.getStringExtra("goods_price");
            vipInfo = data.getStringExtra("vipInfo");
            fenleiid = data.getIntExtra("fenleiid", 0);
            goodsItem_imgurl = data.getStringExtra("goodsItem_imgurl");
            L.e("分类::" + fenleiid);
            String fenshu = data.getStringExtra("fenshu");
            goods_fenshu = fenshu;
            isVip = data.getStringExtra("vip");
            vipPrice = data.getStringExtra("vipPrice");
            maxId = data.getStringExtra("maxId");
            formatRequire = data.getStringExtra("formatRequire");
            miaoshu = data.getStringExtra("miaoshu");
            isShowAll = data.getStringExtra("isShowAll");
            displayStandard = data.getStringExtra("displayStandard");
            shangpingleixing = data.getStringExtra("shangpingleixing");
            takeoutPrice = data.getStringExtra("takeoutPrice");
            tiaoma = data.getStringExtra("tiaoma");
            zuiDiFenShu = data.getStringExtra("zuiDiFenShu");
            shiduan = data.getStringExtra("shiduan");
            L.e("77777777--" + formatRequire);
            checkData( menuid, data.getStringExtra("guiGeBeanJson"),data.getStringExtra("takeout"));
        }
    }

    /**
     * true makes a category click select that entry and load its goods, and shows the add button;
     * false installs a listener that does nothing and hides the button with INVISIBLE, so its
     * space in the layout is kept.
     */
    private void fenleiadapterClickAble(Boolean bo) {
        if (bo) {
            fenLeiRecycleViewAdapter.setOnItemClickListener(new FenLeiRecycleViewAdapter.ItemClickListener() {
                @Override
                public void onItemClickListener(int position) {
                    fenLeiListPosition = position;
                    invalidateFenLeiRecycleViewAdapter(position);
                    setGoodsRecycleViewAdapter(position);
                }
            });
            addFenleiBtn.setVisibility(View.VISIBLE);
        } else {
            fenLeiRecycleViewAdapter.setOnItemClickListener(new FenLeiRecycleViewAdapter.ItemClickListener() {
                @Override
                public void onItemClickListener(int position) {
                }
            });
            addFenleiBtn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * true installs a delete listener that asks for confirmation first; false installs one that
     * does nothing.
     */
    private void fenleiadapterDeleClickAble(Boolean bo) {
        if (bo) {
            fenLeiRecycleViewAdapter.setOnItemDeleListener(new FenLeiRecycleViewAdapter.ItemDeleListener() {
                @Override
                public void onItemDeleListener(final int position) {

                    new MaterialDialog.Builder(context)
                            .content("请确认删除")
                            .positiveText("删除")
                            .positiveColor(getResources().getColor(R.color.tab_yellow))
                            .negativeText("取消")
                            .negativeColor(getResources().getColor(R.color.ziti_2))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    L.e("点击的position：" + "：" + position);
                                    // The clicked position is mapped through weizhiarr before the
                                    // id is read, and the same mapped index goes to
                                    // deleFenleiAsync, which removes that entry after the reply.
                                    int realyPosition = getWeizhiJiLu(position);
                                    L.e("真实的positon" + realyPosition);
                                    L.e("删除的id" + bean.getData().get(realyPosition).getFenlei_id());
                                    new deleFenleiAsync(StoreManagementActivity.this).execute(bean.getData().get(realyPosition).getFenlei_id(), realyPosition + "");
                                    // Runs when the dialog is confirmed, before the delete reply
                                    // arrives, so the size still counts the category that is about
                                    // to be removed.
                                    if (bean.getData().size() > 1) {
                                        setGoodsRecycleViewAdapter(0);
                                    }
                                }
                            })
                            .show();
                }
            });
        } else {
            fenLeiRecycleViewAdapter.setOnItemDeleListener(new FenLeiRecycleViewAdapter.ItemDeleListener() {
                @Override
                public void onItemDeleListener(int position) {

                }
            });
        }
    }

    /**
     * true installs a rename listener that stores the clicked position in position_tmp_tmp and
     * opens AddShopFenLeiActivity with isEdit and the entry's current values; the result returns
     * under request 426. false installs one that does nothing.
     */
    private void fenleiadapterChangeNameClickAble(Boolean bo) {
        if (bo) {
            fenLeiRecycleViewAdapter.setOnItemChangeNameListener(new FenLeiRecycleViewAdapter.ItemChangeNameListener() {
                @Override
                public void onItemChangeNameListener(int position) {
                    L.e(bean.getData().get(getWeizhiJiLu(position)).getFenlei_name());
                    L.e(bean.getData().get(getWeizhiJiLu(position)).getFenlei_require());
                    L.e(bean.getData().get(getWeizhiJiLu(position)).getFenlei_vip());
                    position_tmp_tmp = position;
                    int realyPosition = getWeizhiJiLu(position_tmp_tmp);
                    Intent in = new Intent(StoreManagementActivity.this, AddShopFenLeiActivity.class);
                    in.putExtra("isEdit", true);
                    in.putExtra("fenleiname", bean.getData().get(realyPosition).getFenlei_name());
                    in.putExtra("shuxing", bean.getData().get(realyPosition).getFenlei_require());
                    in.putExtra("zhekou", bean.getData().get(realyPosition).getFenlei_vip());
                    startActivityForResult(in, 426);
                }
            });

        } else {
            fenLeiRecycleViewAdapter.setOnItemChangeNameListener(new FenLeiRecycleViewAdapter.ItemChangeNameListener() {
                @Override
                public void onItemChangeNameListener(int position) {

                }
            });
        }
    }

    /**
     * Set by the rename listener and read by the 426 branch of onActivityResult; it holds the
     * clicked position before mapping.
     */
    int position_tmp_tmp = 0; // 存储一个分类的位置，记录位置

    /**
     * Resets weizhiarr to 0..n-1 over the current bean; it runs after the first load, an added
     * category, a deleted category and a saved rename or reorder, each of which leaves list order
     * and indexes matching again.
     */
    void flushWeizhiarrlist() {
        weizhiarr = new ArrayList<Integer>();
        for (int i = 0; i < bean.getData().size(); i++) {
            weizhiarr.add(i);
        }
        L.e(weizhiarr.toString());
    }

    /**
     * Drops the category at position from bean without any server call and refreshes only that
     * row.
     */
    @Override
    public void onItemDismiss(int position) {
        bean.getData().remove(position);
        fenLeiRecycleViewAdapter.notifyItemRemoved(position);
    }

    /**
     * Called for each drag step: weizhiarr swaps the two slots, the entry moves in bean, and the
     * fenlei_queue values at from and to are swapped so queue numbers stay with the slots.
     * Example: [A,B,C] with queues 1,2,3, moving 0 to 1 gives [B,A,C], then B takes 1 and A takes
     * 2.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        L.e("从" + fromPosition + "到" + toPosition);
        setWeizhiJiLu(fromPosition, toPosition);
        StoreManagementServiceBean.DataBean prev = bean.getData().remove(fromPosition);
        bean.getData().add(toPosition, prev);
        for (StoreManagementServiceBean.DataBean a : bean.getData()) {
            L.e(a.getFenlei_id());
        }
        fenLeiRecycleViewAdapter.notifyItemMoved(fromPosition, toPosition);
        L.e("交换位置----bean也交换位置");
        String a = bean.getData().get(fromPosition).getFenlei_queue();
        bean.getData().get(fromPosition).setFenlei_queue(bean.getData().get(toPosition).getFenlei_queue());
        bean.getData().get(toPosition).setFenlei_queue(a);

        L.e("生成交换位置之后需要提交的json");
        // The full list is rebuilt into weizhijson after every step, so only the latest JSON is
        // kept and sent when edit mode ends; an id or queue that is not numeric makes parseInt
        // throw.
        storeManagementChangeWeizhiBean = new StoreManagementChangeWeizhiBean();
        storeManagementChangeWeizhiBean.setData(new ArrayList<StoreManagementChangeWeizhiBean.DataBean>());
        for (StoreManagementServiceBean.DataBean bb : bean.getData()) {
            StoreManagementChangeWeizhiBean.DataBean tt = new StoreManagementChangeWeizhiBean.DataBean();
            tt.setFeilei_id(Integer.parseInt(bb.getFenlei_id()));
            tt.setFenlei_queue(Integer.parseInt(bb.getFenlei_queue()));
            tt.setFenlei_name(bb.getFenlei_name());
            tt.setFenlei_required(bb.getFenlei_require());
            tt.setFenlei_vip(bb.getFenlei_vip());
            storeManagementChangeWeizhiBean.getData().add(tt);
        }
        weizhijson = JSON.toJSONString(storeManagementChangeWeizhiBean);

    }

    /**
     * Swaps the two slots, mirroring the step the drag makes. Example: [0,1,2] with from 2 and to
     * 1 becomes [0,2,1].
     */
    private void setWeizhiJiLu(int fromPosition, int toPosition) {
        int tmp = weizhiarr.get(fromPosition); // 存一份数据在tmp里面
        weizhiarr.set(fromPosition, weizhiarr.get(toPosition));
        weizhiarr.set(toPosition, tmp);
        L.e(weizhiarr.toString());

    }

    /**
     * Returns the first index whose slot holds position, or position itself if no slot does; the
     * Integer is unboxed, so the comparison is by value. Example: with weizhiarr [1,0,2], 0 maps
     * to 1 and 1 maps to 0, and after a flush every position maps to itself.
     */
    private int getWeizhiJiLu(int position) {
        for (int i = 0; i < weizhiarr.size(); i++) {
            if (weizhiarr.get(i) == position) {
                position = i;
                return position;
            }
        }
        return position;
    }


    /**
     * Every resume refreshes the count shown on weishezhidapiao_btn. The goods refresh is wrapped
     * because goodsRecycleViewAdapter is null until a category has been selected.
     */
    @Override
    protected void onResume() {
        super.onResume();
        new WeiSheZhiAsync(this).execute();
        try {
            goodsRecycleViewAdapter.notifyDataSetChanged();
        }catch (Exception e){

        }
    }

    /**
     * Posts shopId and the sign to miniapps/getmenunoprinter with dialogIsOpen set false in the
     * constructor; the reply's count decides whether the button is shown.
     */
    class WeiSheZhiAsync extends BaseAsyncTask {
        public WeiSheZhiAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=miniapps/getmenunoprinter", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            // An empty reply leaves the button as it was; a failed parse leaves weiSheZhiBean
            // null, which also makes the button click do nothing.
            if (!result.equals("")) {
                weiSheZhiBean = JsonUtils.parseObject(StoreManagementActivity.this.context, result, WeiSheZhiBean.class);
                if (weiSheZhiBean != null) {
                    if (weiSheZhiBean.getData().getCount().equals("0")) {
                        weishezhidapiao_btn.setVisibility(View.GONE);
                    } else {
                        weishezhidapiao_btn.setVisibility(View.VISIBLE);
                        weishezhidapiao_tv.setText("有" + weiSheZhiBean.getData().getCount() + "个菜品未设置点单打印机出票");
                    }
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    // 修改分类
    class fenleiChangeNameAsync extends BaseAsyncTask {
        /**
         * Posts shopId and a JSON list of every category as editInfo; it carries both renames from
         * the 426 branch and the reorder sent when edit mode ends.
         */
        public fenleiChangeNameAsync(Activity activity) {
            super(activity);

        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            httpArgs.put("editInfo", params[0]);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/CaipinEdit", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("修改分类名字");
            L.e(result);
            // After a parsed reply the category list is refreshed and weizhiarr reset, since the
            // list order and indexes now match again.
            if (!result.equals("")) {
                BaseBean beann = JsonUtils.parseObject(StoreManagementActivity.this.context, result, BaseBean.class);
                if (beann != null) {
                    T.showShort(getApplicationContext(), "修改成功");
                    fenLeiRecycleViewAdapter.notifyDataSetChanged();
                    flushWeizhiarrlist();

                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    // 排序分类
    class changWeiZhiAsync extends BaseAsyncTask {
        /**
         * Posts a category order as menuQ, without shopId, to merchant/MenuQueue; a parsed reply
         * clears weizhijson.
         */
        public changWeiZhiAsync(Activity activity) {
            super(activity);

        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("menuQ", params[0]);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/MenuQueue", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("排序分类");
            L.e(result);
            if (!result.equals("")) {
                BaseBean beann = JsonUtils.parseObject(StoreManagementActivity.this.context, result, BaseBean.class);
                if (beann != null) {
                    T.showShort(getApplicationContext(), "完成");
                    fenLeiRecycleViewAdapter.notifyDataSetChanged();
                    weizhijson = "";
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    // 编辑商品
    class EditGoodsAsync extends BaseAsyncTask {
        /**
         * The three arguments are kept in fields so that AfterTask can patch the local item with
         * the same id, spec JSON and takeout value that were sent.
         */
        String goodsid = "",json="",takeout = "";

        public EditGoodsAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            goodsid = params[0];
            json = params[1];
            takeout = params[2];
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("menuId", params[0]);
            httpArgs.put("menuName", goods_item_name);
            httpArgs.put("menuImg", goodsItem_imgurl);
            httpArgs.put("menuPrice", goods_item_price);
            httpArgs.put("vipInfo", vipInfo);
            httpArgs.put("takeoutPrice", takeoutPrice);
            httpArgs.put("capacity", goods_fenshu);// 份数
            httpArgs.put("descript", miaoshu);
            httpArgs.put("isShowAll", isShowAll);
            httpArgs.put("needWeight",shangpingleixing);
            httpArgs.put("takeout",takeout);
            httpArgs.put("displayStandard", displayStandard);
            // The spec JSON is sent as formatInfo only when it has more than one entry; with one
            // or none an empty string is sent instead.
            GoodsItemGuiGeBean goodsItemGuiGeBean = JsonUtils.parseObjectNative(StoreManagementActivity.this.context,json, GoodsItemGuiGeBean.class);

            if (goodsItemGuiGeBean.getGuige().size()>1) {
                httpArgs.put("formatInfo", json); // 规格

            }else{
                httpArgs.put("formatInfo", ""); // 规格
            }
            // A null value, a requirement list with no entries and a parse failure all send an
            // empty string.
            if (formatRequire == null) {
                httpArgs.put("formatRequire", "");
            } else {
                try {
                    GoodsItemYaoQiuBean goodsItemYaoQiuBean = JSON.parseObject(formatRequire,GoodsItemYaoQiuBean.class);
                    if (goodsItemYaoQiuBean.getRequire().size()>0) {
                        httpArgs.put("formatRequire", formatRequire); // 要求
                    }else{
                        httpArgs.put("formatRequire", ""); // 要求
                    }
                }catch (Exception e){
                    httpArgs.put("formatRequire","");
                    L.e(Log.getStackTraceString(e));
                }
            }
            httpArgs.put("vip", isVip);
            httpArgs.put("vipPrice", vipPrice);
            httpArgs.put("shopId", BaseApplication.shopID);
            httpArgs.put("code", tiaoma); // 商品条码
            httpArgs.put("minNum", zuiDiFenShu); //最低份数
            try{
                // shiduan is read as "begin-end" with colons removed from each half, so
                // "10:00-22:00" gives 1000 and 2200. A null value, or one without a dash such as
                // "", throws, and both keys fall back to 0000 and 2400, the later put replacing
                // any half already stored.
                httpArgs.put("beginTime", shiduan.split("-")[0].replace(":",""));
                httpArgs.put("endTime", shiduan.split("-")[1].replace(":",""));
            }catch (Exception e){
                httpArgs.put("beginTime", "0000");
                httpArgs.put("endTime", "2400");
            }

            // The sign is computed from the map as filled at this point and added last, after
            // every other field.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/MenuEdit", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("编辑商品");
            L.e(result);
            if (!result.equals("")) {
                BaseBean beann = JsonUtils.parseObject(StoreManagementActivity.this.context, result, BaseBean.class);
                if (beann != null) {
                    // The item is found by matching a category id to fenleiid and then a goods id
                    // to the one sent; if the item is not in the category fenleiid names, nothing
                    // is patched.
                    for (StoreManagementServiceBean.DataBean a : bean.getData()) {
                        if (Integer.parseInt(a.getFenlei_id()) == fenleiid) {
                            for (StoreManagementServiceBean.DataBean.GoodsItemListBean b : a.getGoodsItemList()) {
                                if (b.getGoods_id().equals(goodsid)) {
                                    b.setGoods_imgurl(goodsItem_imgurl);
                                    b.setGoods_price(goods_item_price);
                                    b.setVipInfo(vipInfo);
                                    b.setTakeoutPrice(takeoutPrice);
                                    b.setGoods_capacity(goods_fenshu);
                                    b.setGoods_name(goods_item_name);
                                    b.setGoods_guige(json);
                                    b.setGoods_require(formatRequire);
                                    b.setVip(isVip);
                                    b.setVipPrice(vipPrice);
                                    b.setGoods_isShowAll(isShowAll);
                                    b.setMax_itemid(maxId);
                                    b.setNeed_weight(shangpingleixing);
                                    b.setGoods_descript(miaoshu);
                                    b.setGoods_displayStandard(displayStandard);
                                    b.setTakeout(takeout);
                                    b.setCode(tiaoma); // 商品条码
                                    b.setMinNum(zuiDiFenShu); //最低份数
                                    try{
                                        b.setBeginTime(shiduan.split("-")[0].replace(":",""));
                                        b.setEndTime(shiduan.split("-")[1].replace(":",""));
                                    }catch (Exception e){
                                        b.setBeginTime("0000");
                                        b.setEndTime("2400");
                                    }
                                    goodsRecycleViewAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                    // Staged fields are reset only after a parsed reply; on an empty or unparsed
                    // reply they keep their values.
                    goods_item_name = "";
                    goods_item_price = "";
                        vipInfo = "";
                    takeoutPrice = "";
                    goods_item_img = null;
                    goodsItem_imgurl = "";
                    fenleiid = -1;
                    goods_fenshu = "-1";
                    maxId = "0";
                    formatRequire = "";
                    miaoshu = "";
                    displayStandard = "1";
                    tiaoma = "";
                    zuiDiFenShu = "";
                    shiduan = "";
                } else {
                    L.e("数据为空");
                }
            }
        }
    }


    /**
     * Deletes a category by classifyId; params[1] is the mapped list index, kept as a string until
     * AfterTask removes that entry.
     */
    class deleFenleiAsync extends BaseAsyncTask {
        String realyPosition = "0";

        deleFenleiAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            realyPosition = params[1];
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("classifyId", params[0]);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/CaipinDel", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("删除分类");
            L.e(result);
            if (!result.equals("")) {
                BaseBean beann = JsonUtils.parseObject(StoreManagementActivity.this.context, result, BaseBean.class);

                if (beann != null) {
                    T.showShort(getApplicationContext(), "删除成功");
                    // parseInt yields an int, so the remove-by-index overload is used rather than
                    // remove by object.
                    bean.getData().remove(Integer.parseInt(realyPosition));
                    fenLeiRecycleViewAdapter.notifyDataSetChanged();
                    flushWeizhiarrlist();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    // 删除商品
    class deleAsync extends BaseAsyncTask {
        /**
         * Goods index within the selected category, parsed from params[1] and used after the
         * reply, so fenLeiListPosition has to point at the same category when the reply arrives.
         */
        int position = 0;

        public deleAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            position = Integer.parseInt(params[1]);
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("menuId", params[0]);
            httpArgs.put("shopId", BaseApplication.shopID);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/MenuDel", httpArgs, getApplicationContext());

            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("删除商品");
            L.e(result);
            if (!result.equals("")) {
                BaseBean beann = JsonUtils.parseObject(StoreManagementActivity.this.context, result, BaseBean.class);

                if (beann != null) {
                    T.showShort(getApplicationContext(), "删除成功");
                    bean.getData().get(fenLeiListPosition).getGoodsItemList().remove(position);
                    goodsRecycleViewAdapter.notifyDataSetChanged();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    // 商品下架
    class xiajiaAsync extends BaseAsyncTask {
        /**
         * Takes a goods item down by menuId; the local flag was already changed by the caller, and
         * the reply only produces a message.
         */
        public xiajiaAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("menuId", params[0]);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);

            String result = HttpsUtils.postAsyn("?r=merchant/MenuCancle", httpArgs, getApplicationContext());

            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("下架");
            L.e(result);
            if (!result.equals("")) {
                BaseBean beann = JsonUtils.parseObject(StoreManagementActivity.this.context, result, BaseBean.class);

                if (beann != null) {
                    T.showShort(getApplicationContext(), "下架成功");
                } else {
                    L.e("数据为空");
                }
            }
        }

    }

    // 商品上架
    class shangjiaAsync extends BaseAsyncTask {
        /**
         * Puts a goods item up by menuId; as with the take-down task, the caller has already
         * changed the local flag and the reply only produces a message.
         */
        public shangjiaAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("menuId", params[0]);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);

            String result = HttpsUtils.postAsyn("?r=merchant/MenuUp", httpArgs, getApplicationContext());

            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("上架");
            L.e(result);
            if (!result.equals("")) {
                BaseBean beann = JsonUtils.parseObject(StoreManagementActivity.this.context, result, BaseBean.class);

                if (beann != null) {
                    T.showShort(getApplicationContext(), "上架成功");
                } else {
                    L.e("数据为空");
                }
            }
        }

    }

    // 添加商品
    class AddGoodsAsync extends BaseAsyncTask {
        /**
         * json and takeout are stored for AfterTask, which copies them onto the new local item.
         */
        String json;
        String takeout = "";
        public AddGoodsAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            json = params[0];
            takeout = params[1];
            // Raw LinkedHashMap; classifyId is the staged fenleiid converted to a string.
            LinkedHashMap httpArgs = HttpsUtils.getNewHashMap();
            L.e("分类11111::" + fenleiid);

            httpArgs.put("classifyId", "" + fenleiid);
            httpArgs.put("menuName", goods_item_name);
            httpArgs.put("imgUrl", goodsItem_imgurl);
            httpArgs.put("price", goods_item_price);
            httpArgs.put("vipInfo", vipInfo);
            httpArgs.put("takeoutPrice", takeoutPrice);
            httpArgs.put("capacity", goods_fenshu);

            httpArgs.put("descript", miaoshu);
            httpArgs.put("isShowAll", isShowAll);
            httpArgs.put("needWeight",shangpingleixing);
            httpArgs.put("takeout",takeout);
            httpArgs.put("displayStandard", displayStandard);
            GoodsItemGuiGeBean goodsItemGuiGeBean = JsonUtils.parseObjectNative(StoreManagementActivity.this.context,json, GoodsItemGuiGeBean.class);

            if (goodsItemGuiGeBean.getGuige().size()>1) {
                httpArgs.put("formatInfo", json); // 规格

            }else{
                httpArgs.put("formatInfo", ""); // 规格
            }
            // Unlike the edit task, an empty formatRequire is sent as an empty string without
            // parsing, and any exception from getRequire, such as on a null parse result, also
            // sends an empty string.
            if (formatRequire == null || "".equals(formatRequire)) {
                httpArgs.put("formatRequire", "");
            } else {
                GoodsItemYaoQiuBean goodsItemYaoQiuBean = JsonUtils.parseObjectNative(StoreManagementActivity.this.context,formatRequire, GoodsItemYaoQiuBean.class);
                try {
                    if (goodsItemYaoQiuBean.getRequire().size()>0) {
                        httpArgs.put("formatRequire", formatRequire); // 要求
                    }else{
                        httpArgs.put("formatRequire", ""); // 要求
                    }
                }catch (Exception e){
                    httpArgs.put("formatRequire","");
                    L.e(Log.getStackTraceString(e));
                }
            }
            httpArgs.put("vip", isVip);
            httpArgs.put("vipPrice", vipPrice);
            httpArgs.put("code", tiaoma); // 商品条码
            httpArgs.put("minNum", zuiDiFenShu); //最低份数
            try{
                httpArgs.put("beginTime", shiduan.split("-")[0].replace(":",""));
                httpArgs.put("endTime", shiduan.split("-")[1].replace(":",""));
            }catch (Exception e){
                httpArgs.put("beginTime", "0000");
                httpArgs.put("endTime", "2400");
            }

            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);

            String result = HttpsUtils.postAsyn("?r=merchant/MenuAdd", httpArgs, getApplicationContext());

            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("添加商品");
            L.e(result);
            if (!result.equals("")) {
                StoreManagementGoodsItemAddBean beann = JsonUtils.parseObject(StoreManagementActivity.this.context, result, StoreManagementGoodsItemAddBean.class);
                if (beann != null) {
                    // The new local item takes its id from the reply's menu_id, starts with
                    // goods_shangjia "1", and copies every staged field before they are reset
                    // below.
                    StoreManagementServiceBean.DataBean.GoodsItemListBean goodsItemListBean = new StoreManagementServiceBean.DataBean.GoodsItemListBean();
                    goodsItemListBean.setGoods_id(beann.getData().getMenu_id()); // 商品id
                    goodsItemListBean.setGoods_imgurl(goodsItem_imgurl);
                    goodsItemListBean.setGoods_name(goods_item_name);
                    goodsItemListBean.setGoods_price(goods_item_price);
                    goodsItemListBean.setTakeoutPrice(takeoutPrice);
                    goodsItemListBean.setGoods_capacity(goods_fenshu);
                    goodsItemListBean.setGoods_shangjia("1");
                    goodsItemListBean.setGoods_guige(json);
                    goodsItemListBean.setVip(isVip);
                    goodsItemListBean.setVipPrice(vipPrice);
                    goodsItemListBean.setGoods_require(formatRequire);
                    goodsItemListBean.setMax_itemid(maxId);
                    goodsItemListBean.setGoods_descript(miaoshu);
                    goodsItemListBean.setGoods_isShowAll(isShowAll);
                    goodsItemListBean.setNeed_weight(shangpingleixing);
                    goodsItemListBean.setGoods_displayStandard(displayStandard);
                    goodsItemListBean.setTakeout(takeout);
                    goodsItemListBean.setVipInfo(vipInfo);
                    goodsItemListBean.setCode(tiaoma); // 商品条码
                    goodsItemListBean.setMinNum(zuiDiFenShu); //最低份数
                    try{
                        goodsItemListBean.setBeginTime(shiduan.split("-")[0].replace(":",""));
                        goodsItemListBean.setEndTime(shiduan.split("-")[1].replace(":",""));
                    }catch (Exception e){
                        goodsItemListBean.setBeginTime("0000");
                        goodsItemListBean.setEndTime("2400");
                    }
                    // Goes to the category at DialogsUtils.ii, as addToGoodsBean reads that index.
                    addToGoodsBean(goodsItemListBean);
                    // 还原一下数值
                    goods_item_name = "";
                    goods_item_price = "";
                        vipInfo = "";
                    takeoutPrice = "";
                    goods_item_img = null;
                    goodsItem_imgurl = "";
                    fenleiid = -1;
                    goods_fenshu = "-1";
                    maxId = "0";
                    miaoshu = "";
                    formatRequire = "";
                    displayStandard = "1";
                    tiaoma = "";
                    zuiDiFenShu = "";
                    shiduan = "";
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    // 上传图片
    class upLoadImgAsync extends BaseAsyncTask {
        public upLoadImgAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            // The route is passed as a "?r" field and postAsynImg receives goods_item_path; no
            // sign is added to this request.
            httpArgs.put("?r", "merchant/UploadImg");

            String result = HttpsUtils.postAsynImg(httpArgs, goods_item_path,null);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("上传图片");
            L.e(result);
            if (!result.equals("")) {
                StoreManagementGoodsImgBean beann = JsonUtils.parseObject(StoreManagementActivity.this.context, result, StoreManagementGoodsImgBean.class);
                if (beann != null) {
                    // On a parsed reply the returned image URL replaces goodsItem_imgurl;
                    // otherwise the previous value is kept.
                    goodsItem_imgurl = beann.getData().getImg();
                } else {
                    L.e("数据为空");
                }
            }
            // The progress is hidden and the flag restored whatever the reply, ending the state
            // that luBanYaSuo began.
            DialogsUtils.hidiAddGoodsDialogProgress();
            DialogsUtils.addGoodsSureBtnCanClcik = true;
        }
    }

    // 添加分类
    class AddFenLeiAsync extends BaseAsyncTask {
        /**
         * isRequired and isvipPrice are kept for AfterTask, which stores them on the new local
         * entry.
         */
        String isRequired = "", isvipPrice = "";
        public AddFenLeiAsync(Activity activity) {
            super(activity);
        }
        @Override
        public String doInTask(String[] params) {
            isRequired = params[1];
            isvipPrice = params[2];
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            httpArgs.put("classifyName", params[0]);
            httpArgs.put("isRequired", params[1]);
            httpArgs.put("isvipPrice", params[2]);

            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);

            String result = HttpsUtils.postAsyn("?r=merchant/CaipinAdd", httpArgs, getApplicationContext());

            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("添加分类");
            L.e(result);
            if (!result.equals("")) {
                StoreManagementFenleiAddBean beann = JsonUtils.parseObject(StoreManagementActivity.this.context, result, StoreManagementFenleiAddBean.class);
                if (beann != null) {
                    StoreManagementServiceBean.DataBean dataBean = new StoreManagementServiceBean.DataBean();
                    // The new entry has an empty goods list and takes its id and queue from the
                    // reply; its name comes from the fenleiname field as it is when the reply
                    // arrives.
                    dataBean.setFenlei_isClick(false);
                    dataBean.setGoodsItemList(new ArrayList());
                    dataBean.setFenlei_name(fenleiname);
                    dataBean.setFenlei_id(beann.getData().getFenlei_id());
                    dataBean.setFenlei_queue(beann.getData().getFenlei_queue() + "");
                    dataBean.setFenlei_require(isRequired);
                    dataBean.setFenlei_vip(isvipPrice);
                    addToDataBean(dataBean);
                    fenLeiRecycleViewAdapter.notifyDataSetChanged();
                    // Selects and scrolls to the new last entry, then resets weizhiarr for the
                    // longer list.
                    fenLeiRecycleViewAdapter.performClick(fenLeiRecycleViewAdapter.getItemCount() - 1);
                    fenleiRecycleView.scrollToPosition(fenLeiRecycleViewAdapter.getItemCount() - 1);
                    flushWeizhiarrlist();
                } else {
                    L.e("数据为空");
                }
            }
        }

    }




    // 商家点餐菜单首页
    class FirstAsync extends BaseAsyncTask {
        /**
         * Loads the whole menu for shopId from merchant/IndexInfo; the reply replaces the static
         * bean and builds both lists.
         */
        public FirstAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/IndexInfo", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("222");
            L.e(result);
            if (!result.equals("")) {
                // The static bean is replaced even when the parse fails; a null result leaves both
                // lists unbuilt and fenLeiRecycleViewAdapter null.
                bean = JsonUtils.parseObject(StoreManagementActivity.this.context, result, StoreManagementServiceBean.class);
                if (bean != null) {
                    // Every click flag is cleared, the adapter is built, entry 0 is selected
                    // through performClick and weizhiarr is filled for the loaded size;
                    // setfenLeiRecycleViewAdapter has to run before performClick and before any
                    // handler that uses fenLeiRecycleViewAdapter.
                    for (StoreManagementServiceBean.DataBean a : bean.getData()) {
                        a.setFenlei_isClick(false);
                    }
                    fenleiRecycleView.setHasFixedSize(true);
                    fenleiRecycleView.setLayoutManager(new LinearLayoutManager(StoreManagementActivity.this.context));
                    goodsRecycleView.setLayoutManager(new LinearLayoutManager(StoreManagementActivity.this));
                    setfenLeiRecycleViewAdapter();
                    fenLeiRecycleViewAdapter.performClick(0);
                    flushWeizhiarrlist();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }
}
