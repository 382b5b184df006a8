/*
 * Runs a grid screen of points for the selected shop. It has a three-column drag-sortable
 * RecyclerView of DeviceListBean.DataBean tiles, a slide-down shop chooser, shortcut buttons and
 * an action dialog for each tile. onResume starts GetShopIdAsync, which rebuilds the shop rows
 * and, while no shopId is held, picks the first shop and calls flushData; that runs FirstAsync,
 * whose result setData sorts into three bands, plus KaiTaiGoods. Tapping a tile maps its status
 * fields to a dialog type whose buttons open activities or start BaseAsyncTask subclasses that
 * post signed requests, several of which reload the grid via flushData. Dragging renumbers
 * point_queue and posts the new order, and the static groupsBeanList decides through checkRole
 * which buttons appear.
 */
package selraro.npay.com.tunionbase.mainfragment.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.utils.UnreadMsgUtils;
import com.flyco.tablayout.widget.MsgView;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import selraro.npay.com.tunionbase.activity.activity.CaoZuoXiangQingActivity;
import selraro.npay.com.tunionbase.activity.activity.DianDanActivity;
import selraro.npay.com.tunionbase.activity.activity.DianDanMaActivity;
import selraro.npay.com.tunionbase.activity.activity.LiShiJiLuActivity;
import selraro.npay.com.tunionbase.activity.activity.QiCaiXiangQingActivity;
import selraro.npay.com.tunionbase.activity.activity.ShouQianFirstActivity;
import selraro.npay.com.tunionbase.activity.activity.XiangQingActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.DaZheZengSongActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.MeiTuanWaiMaiXiangQingActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.ShuJuZhongXinJingRiShuJuActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.WaiMaiListActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.YiZhuoChooseGoodsActivity;
import selraro.npay.com.tunionbase.activity.bean.CaiPingBean;
import selraro.npay.com.tunionbase.activity.bean.DaiChuLiBean;
import selraro.npay.com.tunionbase.activity.bean.DeviceListBean;
import selraro.npay.com.tunionbase.activity.bean.DianDanBean;
import selraro.npay.com.tunionbase.activity.bean.DianDanYiDian;
import selraro.npay.com.tunionbase.activity.bean.DingDanXiangQingBean;
import selraro.npay.com.tunionbase.activity.bean.DingDanXiangQingBeanSecond;
import selraro.npay.com.tunionbase.activity.bean.MenuorderInsertBean;
import selraro.npay.com.tunionbase.activity.bean.RedPointBean;
import selraro.npay.com.tunionbase.activity.bean.RoleLayoutBean;
import selraro.npay.com.tunionbase.activity.bean.ShengHebaoCunBean;
import selraro.npay.com.tunionbase.mainfragment.adapter.KongZhiTaiAdapterSecond;
import selraro.npay.com.tunionbase.mainfragment.bean.AFragmentSecondBean;
import selraro.npay.com.tunionbase.mainfragment.helper.MyItemTouchCallback;
import selraro.npay.com.tunionbase.mainfragment.helper.OnRecyclerItemClickListener;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.DaYinUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

/**
 * Implements MyItemTouchCallback.OnDragListener so that the drag callback built in setRecyclerView
 * can report a finished drag to onFinishDrag, which persists the new tile order.
 */
public class KongZhiTaiFragment extends Fragment implements MyItemTouchCallback.OnDragListener {

    /**
     * Scroll container for the shop rows that addItemView fills. openChooseShop and
     * closeChooseShop slide it in and out by animating translationY, not by toggling its
     * visibility on close.
     */
    @BindView(R.id.sc)
    ScrollView sc;
    /**
     * Parent of the shop rows. GetShopIdAsync empties it with removeAllViews before re-adding one
     * row per shop, and the click handler in addItemView walks its children to reset their
     * styling.
     */
    @BindView(R.id.lin)
    LinearLayout lin;
    /**
     * Backdrop shown while the shop chooser is open; openChooseShop gives it a click listener that
     * closes the chooser, and closeChooseShop hides it again.
     */
    @BindView(R.id.beijing)
    FrameLayout beijing;
    @BindView(R.id.waimai_btn)
    TextView waimai_btn;

    /**
     * Uses a throwaway bean whose only field is the point name, because dialog reads the name for
     * the title and case 8 of addDialogView reads nothing else from the bean.
     */
    @OnClick(R.id.waimai_btn)
    void waimai_btn() {
        DeviceListBean.DataBean dataBean = new DeviceListBean.DataBean();
        dataBean.setPoint_name("外卖");
        checkDialog(dataBean, 8);
    }

    /**
     * Opens the ordering screen with only the shop extras and no point extras, unlike the tile
     * dialog buttons, which also pass pointId and pointName.
     */
    @OnClick(R.id.diandan_btn)
    void diandan() {
        Intent in = new Intent(getContext(), DianDanActivity.class);
        in.putExtra("shopId", shopId);
        in.putExtra("shopName", shopname);
        startActivity(in);
    }

    /**
     * Passes the same shop extras as the ordering button, read from the currently selected shopId
     * and the static shopname.
     */
    @OnClick(R.id.lishi_btn)
    void lishi_btn() {
        Intent in = new Intent(getContext(), LiShiJiLuActivity.class);
        in.putExtra("shopId", shopId);
        in.putExtra("shopName", shopname);
        startActivity(in);
    }

    /**
     * Placeholder that FirstAsync shows instead of the grid when the adapter holds no points after
     * setData.
     */
    @BindView(R.id.no_date_lin)
    LinearLayout no_date_lin;
    /**
     * DianDanMaActivity gets no intent extras, so the selected shop is handed over through the
     * global BaseApplication.shopID, which must be set before startActivity.
     */
    @OnClick(R.id.no_date_lin)
    void no_date_lin() {
        BaseApplication.shopID = shopId;
        Intent in = new Intent(getActivity(), DianDanMaActivity.class);
        startActivity(in);
    }

    /**
     * Sets the global BaseApplication.shopID and also passes shopId as an extra, so the launched
     * screen sees the current shop either way.
     */
    @OnClick(R.id.jinri_btn)
    void jinri_btn() {
        BaseApplication.shopID = shopId;
        Intent in = new Intent(getActivity(), ShuJuZhongXinJingRiShuJuActivity.class);
        in.putExtra("shopId", shopId);
        startActivity(in);
    }

    @BindView(R.id.waimai_lin)
    RelativeLayout waimai_lin;
    @BindView(R.id.waimai_message_point)
    MsgView waimai_message_point;
    /**
     * Kept in a field so that unregisterReceiverDaiChuLi can pass the very instance that
     * registerReceiverDaiChuLi registered.
     */
    NewMessageReceiverDaiChuLi newMessageReceiverDaiChuLi;

    /**
     * Its getAllData list is the one list behind the grid: setData refills it, onItemClick indexes
     * it by adapter position and onFinishDrag renumbers it after a drag.
     */
    KongZhiTaiAdapterSecond kongZhiTaiAdapterSecond;
    /**
     * Shop-level payment mode taken from the shop list's payOrder ("1" gives true). Only case 4 of
     * addDialogView reads it, to decide whether to offer the switch to pay-first.
     */
    Boolean isHouFuKuan = false;
    /**
     * An empty string means no shop has been chosen yet; flushData does nothing until
     * GetShopIdAsync or a shop row click sets it.
     */
    public String shopId = "";
    /**
     * Public so outside callers can see whether the chooser is open; openChooseShop sets it and
     * closeChooseShop clears it.
     */
    public Boolean chooseShopIsOpen = false;
    /**
     * Static, so every instance of this fragment shares one selected shop name; it is passed as
     * the "shopName" extra and printed at the top of receipts by qiCaiDaYin.
     */
    public static String shopname = "";
    RecyclerView recyclerView;
    /**
     * Created once in setRecyclerView and used by the long-click handler to start dragging a tile.
     */
    private ItemTouchHelper itemTouchHelper;

    public KongZhiTaiFragment() {
    }

    @BindView(R.id.diandan_btn)
    TextView diandan_btn;
    @BindView(R.id.jinri_btn)
    TextView jinri_btn;
    @BindView(R.id.lishi_btn)
    TextView lishi_btn;
    LayoutInflater layoutInflater;
    /**
     * Holds the most recently shown tile dialog. The button handlers dismiss it through this
     * field, and JieZhangAsync dismisses it only after its request succeeds.
     */
    MaterialDialog materialDialog = null;
    /**
     * Written by PointInfoAsync and read by qiCaiDaYin, which takes the menu list from its first
     * data entry.
     */
    DingDanXiangQingBean dingDanXiangQingBean;
    /**
     * Written by QiCaiAsync before it chains to PointInfoAsync; qiCaiDaYin later reads entries 6,
     * 7 and 8 of its data list.
     */
    MenuorderInsertBean menuorderInsertBean;
    View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates with attachToRoot false because the fragment framework attaches the returned
        // view to the container itself.
        view = inflater.inflate(R.layout.fragment_kongzhitai, container, false);
        // All @BindView fields and @OnClick handlers stay unbound until this call, so anything
        // touching the views, such as setRoleHidden, needs onCreateView to have run first.
        ButterKnife.bind(this, view);
        // Shared inflater for the shop rows, the dialog layout and the dialog buttons. It is
        // created from the fragment's context, so it is only valid while the fragment is attached.
        layoutInflater = LayoutInflater.from(getContext());
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The receiver registered here lives until onDestroy, so a "flushRedPoint" local broadcast
        // can reload the grid even while the fragment is not resumed.
        registerReceiverDaiChuLi();
        // Must run before any task result arrives, because setData and onFinishDrag assume the
        // adapter already exists.
        setRecyclerView();
    }

    /**
     * Builds the grid and its gestures: a long press starts a drag through the ItemTouchHelper, a
     * tap opens the action dialog, and the drag callback reports back to this fragment through
     * onFinishDrag.
     */
    private void setRecyclerView() {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Three tiles per row; moving tiles between rows while dragging only changes their
        // positions in the adapter list.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(kongZhiTaiAdapterSecond = new KongZhiTaiAdapterSecond());
        //拖动插件相关
        itemTouchHelper = new ItemTouchHelper(new MyItemTouchCallback(kongZhiTaiAdapterSecond).setOnDragListener(this));
        // Attaching is what lets itemTouchHelper.startDrag work in the long-click handler below;
        // without it startDrag has no RecyclerView to act on.
        itemTouchHelper.attachToRecyclerView(recyclerView);
        // Item touch listener that reports taps and long presses on a row as ViewHolder callbacks.
        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                // Starts the drag on the pressed holder, then vibrates for 70 ms as feedback; the
                // system vibrator service is looked up on each long press.
                itemTouchHelper.startDrag(vh);
                Vibrator vib = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                vib.vibrate(70);
            }

            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                try {
                    // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the holder is
                    // not bound, so get throws here and the catch below only logs.
                    DeviceListBean.DataBean bean = kongZhiTaiAdapterSecond.getAllData().get(vh.getAdapterPosition());
                    // pay_order "0" points only ever get type 2 or type 21, whatever their other
                    // status fields are.
                    if (bean.getPay_order().equals("0")) {
                        if (bean.getHas_service() == 1) {
                            checkDialog(bean, 2);
                        } else {
                            checkDialog(bean, 21);
                        }
                    } else {
                        // jindu "3" takes priority over has_service, so a point that is waiting to
                        // be accepted shows the accept and reject dialog even if it also has a
                        // pending service.
                        if ("3".equals(bean.getJindu())) {
                            checkDialog(bean, 1);
                        } else {
                            if (bean.getHas_service() == 1) {
                                checkDialog(bean, 2);
                            } else {
                                // After has_service, point_status "1" wins over qicai_status "1",
                                // which in turn wins over people_point_status.
                                if ("1".equals(bean.getPoint_status())) {
                                    checkDialog(bean, 3);
                                } else if ("1".equals(bean.getQicai_status())) {
                                    checkDialog(bean, 7);
                                } else {
                                    // people_point_status "1" gives type 5, "2" gives type 6, and
                                    // any other value gives type 4. A null value throws and lands
                                    // in the catch.
                                    if (bean.getPeople_point_status().equals("1")) {
                                        checkDialog(bean, 5);
                                    } else if (bean.getPeople_point_status().equals("2")) {
                                        checkDialog(bean, 6);
                                    } else {
                                        checkDialog(bean, 4);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure in the lookup or the field checks is only logged together with
                    // the adapter size; no dialog opens for that tap.
                    L.e("点击报错--kongZhiTaiAdapterSecond.getAllData()::" + kongZhiTaiAdapterSecond.getAllData().size());
                }
            }
        });

    }

    /**
     * Splits the server list into three bands: jindu "3" points, then has_service == 1 points,
     * then the rest. It sorts each band on its own, refills the adapter in band order and
     * renumbers point_queue from 0.
     */
    void setData(DeviceListBean bean) {
        List<DeviceListBean.DataBean> listDaiJieDan = new ArrayList<>();
        List<DeviceListBean.DataBean> listFuwu = new ArrayList<>();
        List<DeviceListBean.DataBean> listDingDanHeKongXian = new ArrayList<>();
        DeviceListBean.DataBean tempBean;
        for (int i = 0; i < bean.getData().size(); i++) {
            tempBean = bean.getData().get(i);
            // Only role "1" points with pay_order "1" are banded here. A point whose role is not
            // "1" and whose pay_order is "1" matches neither this check nor the one below and is
            // left out.
            if (tempBean.getRole().equals("1")) {
                if (tempBean.getPay_order().equals("1")) {
                    if ("3".equals(tempBean.getJindu())) {
                        listDaiJieDan.add(tempBean);
                    } else {
                        if (tempBean.getHas_service() == 1) {
                            listFuwu.add(tempBean);
                        } else {
                            listDingDanHeKongXian.add(tempBean);
                        }
                    }
                }
            }
            // pay_order "0" points are banded without looking at role or jindu. For example, role
            // "2", pay_order "0" and has_service 0 puts the point in the third band.
            if (tempBean.getPay_order().equals("0")) {
                if (tempBean.getHas_service() == 1) {
                    listFuwu.add(tempBean);
                } else {
                    listDingDanHeKongXian.add(tempBean);
                }
            }
        }
        // Collections.sort needs DataBean to be Comparable; its compareTo sets the order inside a
        // band, while the band order itself stays fixed by the addAllData calls.
        Collections.sort(listDaiJieDan);
        Collections.sort(listFuwu);
        Collections.sort(listDingDanHeKongXian);
        // Clears the adapter list in place instead of replacing it, so any other holder of
        // getAllData sees the refill.
        kongZhiTaiAdapterSecond.getAllData().clear();
        kongZhiTaiAdapterSecond.addAllData(listDaiJieDan);
        kongZhiTaiAdapterSecond.addAllData(listFuwu);
        kongZhiTaiAdapterSecond.addAllData(listDingDanHeKongXian);
        // Renumbers point_queue to match display order, e.g. three points become "0", "1" and "2"
        // top-left first. onFinishDrag depends on this numbering.
        for (int i = 0; i < kongZhiTaiAdapterSecond.getAllData().size(); i++) {
            (kongZhiTaiAdapterSecond.getAllData().get(i)).setPoint_queue("" + i);
        }
        // A single full refresh after the list is rebuilt, since bands and sorting can move any
        // tile.
        kongZhiTaiAdapterSecond.notifyDataSetChanged();
    }

    List<DeviceListBean.DataBean> list;

    private void move(List<DeviceListBean.DataBean> listDaiJieDan, List<DeviceListBean.DataBean> listFuwu, List<DeviceListBean.DataBean> listDingDanHeKongXian) {
        list = new ArrayList<>();

        list.addAll(listDaiJieDan);
        list.addAll(listFuwu);
        list.addAll(listDingDanHeKongXian);

        for (int i = 0; i < kongZhiTaiAdapterSecond.getAllData().size(); i++) {
            (kongZhiTaiAdapterSecond.getAllData().get(i)).setPoint_queue("" + i);
        }

        for (int i = 0; i < list.size(); i++) {
            list.get(i).setPoint_queue("" + i);
        }
        kongZhiTaiAdapterSecond.notifyDataSetChanged();
    }

    /**
     * GetShopIdAsync runs asynchronously, so on the first resume shopId is still empty and
     * flushData does nothing; the first load then comes from GetShopIdAsync.AfterTask.
     */
    @Override
    public void onResume() {
        super.onResume();
        flushRedPiont();
        new GetShopIdAsync(getActivity()).execute();
        flushData();
        // Applied again on every resume so that role changes stored in the static groupsBeanList
        // show up when returning to this screen.
        setRoleHidden();
    }

    /**
     * Shows or hides the shortcut buttons from the roles. When any of the three role checks fails,
     * the remaining today and history buttons get weight 21, bold text and the ordering button's
     * text size.
     */
    private void setRoleHidden() {
        // Without the "diandan" role, both the ordering button and the delivery row are hidden,
        // since both lead to order creation.
        if (checkRole("diandan")) {
            diandan_btn.setVisibility(View.VISIBLE);
            waimai_lin.setVisibility(View.VISIBLE);
        } else {
            diandan_btn.setVisibility(View.GONE);
            waimai_lin.setVisibility(View.GONE);
            weight(jinri_btn);
            weight(lishi_btn);
            jinri_btn.setText("今日数据");
            jinri_btn.getPaint().setFakeBoldText(true);
            // getTextSize returns pixels, so passing it back with COMPLEX_UNIT_PX keeps the
            // ordering button's exact size even while that button is GONE.
            jinri_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, diandan_btn.getTextSize());
            lishi_btn.setText("历史订单");
            lishi_btn.getPaint().setFakeBoldText(true);
            lishi_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, diandan_btn.getTextSize());
        }

        // Each failing check applies the same restyle. Applying it two or three times gives the
        // same result, so the checks need no combined condition.
        if (checkRole("jinrishuju")) {
            jinri_btn.setVisibility(View.VISIBLE);
        } else {
            jinri_btn.setVisibility(View.GONE);
            weight(jinri_btn);
            weight(lishi_btn);
            jinri_btn.setText("今日数据");
            jinri_btn.getPaint().setFakeBoldText(true);
            jinri_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, diandan_btn.getTextSize());
            lishi_btn.setText("历史订单");
            lishi_btn.getPaint().setFakeBoldText(true);
            lishi_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, diandan_btn.getTextSize());
        }

        if (checkRole("lishidingdan")) {
            lishi_btn.setVisibility(View.VISIBLE);
        } else {
            lishi_btn.setVisibility(View.GONE);
            weight(jinri_btn);
            weight(lishi_btn);
            jinri_btn.setText("今日数据");
            jinri_btn.getPaint().setFakeBoldText(true);
            jinri_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, diandan_btn.getTextSize());
            lishi_btn.setText("历史订单");
            lishi_btn.getPaint().setFakeBoldText(true);
            lishi_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, diandan_btn.getTextSize());
        }
    }

    /**
     * Requires the view's layout params to be LinearLayout.LayoutParams, so the buttons must sit
     * directly in a LinearLayout; otherwise the cast throws ClassCastException.
     */
    private void weight(View vi) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vi.getLayoutParams();
        layoutParams.weight = 21;
        vi.setLayoutParams(layoutParams);
    }

    /**
     * Adds one tappable shop row. The click handler switches the whole screen to that shop: it
     * closes the chooser, resets state, reloads the grid and menu flags, and highlights the row.
     */
    private void addItemView(String name, String id, String payOrder) {
        // Inflating with a null parent drops the layout params of the row's root tag, and the row
        // then takes LinearLayout defaults when added to lin.
        View vi = layoutInflater.inflate(R.layout.choose_shop_item_2, null);
        vi.setBackgroundResource(R.color.common_back);
        TextView tv1 = (TextView) vi.findViewById(R.id.tv1);
        tv1.setText(name);
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the chooser with animation before switching state, so the slide-out runs
                // while the new data loads.
                closeChooseShop(true);
                // shopId and shopname are set before flushData and NoVipPriceAsync, because both
                // tasks read shopId when they build their requests.
                shopId = id;
                shopname = name;
                // payOrder "1" means post-pay for the shop; any other value, including an empty
                // one, counts as pre-pay.
                if (payOrder.equals("1")) {
                    isHouFuKuan = true;
                } else {
                    isHouFuKuan = false;
                }
                ((MyActivity) getActivity()).tabLayout.hideMsg(MyActivity.FRAGMENT1);
                // Empties the old shop's tiles right away so they are not tapped while FirstAsync
                // loads the new shop's list.
                kongZhiTaiAdapterSecond.getAllData().clear();
                flushData();
                flushRedPiont();

                // Resets every row to the normal colour and weight before highlighting the clicked
                // one, so only one row stays highlighted.
                for (int i = 0; i < lin.getChildCount(); i++) {
                    TextView tv = (TextView)
                            (lin.getChildAt(i)).findViewById(R.id.tv1);
                    tv.setTextColor(getResources().getColor(R.color.ziti_2));
                    TextPaint tp = tv.getPaint();
                    tp.setFakeBoldText(false);
                }


                // v is the clicked row itself, so its tv1 is highlighted in the yellow colour and
                // bold.
                TextView tv = (TextView)
                        (v).findViewById(R.id.tv1);
                tv.setTextColor(getResources().getColor(R.color.tab_yellow));
                TextPaint tp = tv.getPaint();
                tp.setFakeBoldText(true);
                ((MyActivity) getActivity()).titletext.setText(name);
                // Reloads the per-classify VIP price flags for the new shop into
                // DianDanActivity.noVipPriceHash.
                new NoVipPriceAsync(getActivity()).execute();
            }
        });
        lin.addView(vi);
    }

    /**
     * Opens the shop chooser: it shows the list and backdrop, makes the host's tab spacer a close
     * target, darkens the split line, rotates the arrow and slides the list down.
     */
    public void openChooseShop() {
        sc.setVisibility(View.VISIBLE);
        beijing.setVisibility(View.VISIBLE);
        // Both this backdrop and the host activity's tabspace close the chooser with animation
        // when tapped.
        beijing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeChooseShop(true);
            }
        });
        ((MyActivity) getActivity()).tabspace.setVisibility(View.VISIBLE);
        ((MyActivity) getActivity()).tabspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeChooseShop(true);
            }
        });

        ((MyActivity) getActivity()).split_line.setBackgroundResource(R.color.transparent_black3);
        // The arrow rotation and the list slide both last 200 ms, so they run in step.
        startPropertyAnim();
        startYiDong();
        chooseShopIsOpen = true;
    }

    /**
     * Hides the backdrop and tab spacer and restores the split line. sc's visibility is not
     * changed here: with needAnim true it slides up by its own height, with false it keeps its
     * current translation.
     */
    public void closeChooseShop(Boolean needAnim) {
        beijing.setVisibility(View.GONE);
        ((MyActivity) getActivity()).tabspace.setVisibility(View.GONE);
        ((MyActivity) getActivity()).split_line.setBackgroundResource(R.color.bian_3);
        if (needAnim) {
            endPropertyAnim();
            endYiDong();
        }
        chooseShopIsOpen = false;
    }

    /**
     * Turns the host's xiala_view from 0 to 180 degrees; endPropertyAnim plays the same turn
     * backwards.
     */
    private void startPropertyAnim() {
        ObjectAnimator anim = ObjectAnimator.ofFloat(((MyActivity) getActivity()).xiala_view, "rotation", new float[]{0.0F, 180.0F});
        anim.setDuration(200);
        anim.start();
    }

    private void endPropertyAnim() {
        ObjectAnimator anim = ObjectAnimator.ofFloat(((MyActivity) getActivity()).xiala_view, "rotation", new float[]{180.0F, 0.0F});
        anim.setDuration(200);
        anim.start();
    }

    /**
     * Slides sc from one full height above its resting place down to 0. The distance comes from
     * getHeight at call time, so it is 0 if sc has not been laid out.
     */
    private void startYiDong() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(sc, "translationY", new float[]{-sc.getHeight(), 0.0F});
        animator.setDuration(200);
        animator.start();
    }

    /**
     * The reverse of startYiDong: it moves sc from its resting place up by its own height.
     */
    private void endYiDong() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(sc, "translationY", new float[]{0.0F, -sc.getHeight()});
        animator.setDuration(200);
        animator.start();
    }

    /**
     * The receiver is unregistered here rather than in onDestroyView, matching its use while the
     * fragment is not resumed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiverDaiChuLi();
    }

    /**
     * Listens only on LocalBroadcastManager, so only broadcasts sent in this app's process with
     * action "flushRedPoint" trigger a reload.
     */
    void registerReceiverDaiChuLi() {
        newMessageReceiverDaiChuLi = new NewMessageReceiverDaiChuLi();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                newMessageReceiverDaiChuLi, new IntentFilter("flushRedPoint"));
    }

    void unregisterReceiverDaiChuLi() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
                newMessageReceiverDaiChuLi);
    }

    /**
     * Reloads the current shop's data when a "flushRedPoint" broadcast arrives; with no shop
     * chosen, flushData does nothing.
     */
    class NewMessageReceiverDaiChuLi extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, Intent intent) {
            // Exceptions during the reload are only logged, so a failing broadcast never crashes
            // the app.
            try {
                L.e("刷新消息");
                flushRedPiont();
                flushData();
            } catch (Exception e) {
                L.e("刷新消息失败");
            }
        }
    }

    public void flushRedPiont() {
    }

    /**
     * Starts the point list and KaiTaiGoods requests for the current shop. The empty check keeps
     * requests from going out before a shop is chosen.
     */
    public void flushData() {
        if (!shopId.equals("")) {
            // executeOnExecutor with THREAD_POOL_EXECUTOR lets the two requests run in parallel
            // instead of queuing behind other AsyncTasks on the default serial executor.
            new FirstAsync(getActivity()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            new KaiTaiGoods(getActivity()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * 使用方法
     * 如果直接传一个0，就是清空tab显示的消息
     * showRedPoing(MyActivity.tabLayout,FRAGMENT1,a,b,c);
     *
     * @param tabLayout tabLayout
     * @param which     第几个View就传几
     * @param numStr    红点的数字
     */
    private void showRedPoing(CommonTabLayout tabLayout, int which, String... numStr) {
        try {
            int allNum = 0;
            for (String str : numStr) {
                allNum += Integer.parseInt(str);
            }
            if (allNum > 0) {
                tabLayout.getMsgView(which).setVisibility(View.VISIBLE);
                tabLayout.showMsg(which, allNum);
            } else {
                tabLayout.getMsgView(which).setVisibility(View.GONE);
            }
            tabLayout.setMsgMargin(which, -5, 5);
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }
    }

    /**
     * Forwards straight to dialog; type selects the buttons built by addDialogView.
     */
    private void checkDialog(DeviceListBean.DataBean bean, int type) {
        dialog(bean, type);
    }

    /**
     * Builds a fresh button column for each tap and shows it in a dialog titled with the point
     * name. The new dialog replaces materialDialog, so the button handlers dismiss this one.
     */
    private void dialog(DeviceListBean.DataBean bean, int type) {
        View vi = layoutInflater.inflate(R.layout.dialog_kongzhitai, null);
        final LinearLayout lin = (LinearLayout) vi.findViewById(R.id.lin);
        addDialogView(lin, type, bean);
        // customView(vi, false) tells the MaterialDialog library not to wrap the button column in
        // a ScrollView.
        materialDialog = new MaterialDialog.Builder(getActivity())
                .backgroundColor(Color.parseColor("#F7F7F7"))
                .title(bean.getPoint_name())
                .customView(vi, false)
                .titleGravity(GravityEnum.CENTER)
                .show();
    }

    /**
     * Adds the buttons for one dialog type. Most buttons are built whatever the roles are; the
     * ones wrapped in checkRole appear only for roles that allow them. An unknown type adds no
     * buttons.
     */
    private void addDialogView(LinearLayout lin, int type, DeviceListBean.DataBean bean) {
        switch (type) {
            case 1://待接单
                // Accepting posts the point key and then closes the dialog; JieDanAsync does not
                // reload the grid itself.
                addView(lin, "接单").setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new JieDanAsync(getActivity()).execute(bean.getPoint_key());
                        materialDialog.dismiss();
                    }
                });
                // Rejecting asks for confirmation first, in a dialog that cannot be cancelled by
                // back or outside touch, so the user has to press one of the two buttons.
                addView(lin, "拒绝").setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        materialDialog.dismiss();
                        new MaterialDialog.Builder(getContext())
                                .cancelable(false)
                                .canceledOnTouchOutside(false)
                                .content("确定拒绝订单")
                                .positiveText("确定")
                                .positiveColor(getResources().getColor(R.color.tab_yellow))
                                .negativeText("取消")
                                .negativeColor(getResources().getColor(R.color.ziti_2))
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // JuJueAsync reloads the grid after a successful reject,
                                        // so the tile leaves the pending band.
                                        new JuJueAsync(getActivity()).execute(bean.getPoint_key());
                                        materialDialog.dismiss();
                                    }
                                })
                                .build()
                                .show();
                    }
                });
                break;
            case 2://点完单就可以确认完成服务
                // One button that posts the point key to finish the service and closes the dialog;
                // the grid is not reloaded here.
                addView(lin, "去服务").setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new FuWuWanChengAsync(getActivity()).execute(bean.getPoint_key());
                        materialDialog.dismiss();
                    }
                });
                break;
            case 21://先付款去服务
                // Sends payOrder "1" for this pay_order "0" point; ChangeHouFuKuanAsync then
                // reloads, and the tile moves to a band chosen by its new fields.
                addView(lin, "切换至后付款模式").setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ChangeHouFuKuanAsync(getActivity()).execute(bean.getPoint_key(), "1");
                        materialDialog.dismiss();
                    }
                });
                break;
            case 3://点完单
                // Details view for a point with an order. The bean copied for the next screen
                // reuses create_time as taking_time.
                addView(lin, "详情").setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DaiChuLiBean.DataBean b = new DaiChuLiBean.DataBean();
                        b.setZhuohao(bean.getPoint_name());
                        b.setPeople_num(bean.getPoint_peoplenum());
                        b.setCreate_time(bean.getCreate_time());
                        b.setTaking_time(bean.getCreate_time());
                        b.setShopname(bean.getShop_name());
                        b.setPoint_id(bean.getPoint_id());
                        b.setPoint_key(bean.getPoint_key());
                        b.setShop_id(bean.getShop_id());
                        Intent in = new Intent(getContext(), CaoZuoXiangQingActivity.class);
                        in.putExtra("bean", b);
                        getContext().startActivity(in);
                        materialDialog.dismiss();
                    }
                });
                // Each of the following buttons appears only when checkRole allows its role key.
                if (checkRole("diandan")) {
                    addView(lin, "加").setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent in = new Intent(getContext(), DianDanActivity.class);
                            in.putExtra("shopId", shopId);
                            in.putExtra("shopName", shopname);
                            in.putExtra("pointId", bean.getPoint_id());
                            in.putExtra("pointName", bean.getPoint_name());
                            in.putExtra("pointPeoplenum", bean.getPoint_peoplenum());
                            // isJiaCai together with the point extras opens the ordering screen
                            // for adding items to this point's existing order.
                            in.putExtra("isJiaCai", true);
                            getContext().startActivity(in);
                            materialDialog.dismiss();
                        }
                    });
                }
                if (checkRole("tuicai")) {
                    addView(lin, "退").setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DaiChuLiBean.DataBean b = new DaiChuLiBean.DataBean();
                            b.setZhuohao(bean.getPoint_name());
                            b.setPeople_num(bean.getPoint_peoplenum());
                            b.setCreate_time(bean.getCreate_time());
                            b.setTaking_time(bean.getCreate_time());
                            b.setShopname(bean.getShop_name());
                            b.setPoint_id(bean.getPoint_id());
                            b.setPoint_key(bean.getPoint_key());
                            b.setShop_id(bean.getShop_id());
                            Intent in = new Intent(getContext(), XiangQingActivity.class);
                            in.putExtra("bean", b);
                            in.putExtra("shopId", shopId);
                            getContext().startActivity(in);
                            materialDialog.dismiss();
                        }
                    });
                }
                // Besides the copied bean, the move screen also gets point_name, shop_id,
                // point_key and jindu as separate extras.
                if (checkRole("yizhuo")) {
                    addView(lin, "移").setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DaiChuLiBean.DataBean b = new DaiChuLiBean.DataBean();
                            b.setZhuohao(bean.getPoint_name());
                            b.setPeople_num(bean.getPoint_peoplenum());
                            b.setCreate_time(bean.getCreate_time());
                            b.setTaking_time(bean.getCreate_time());
                            b.setShopname(bean.getShop_name());
                            b.setPoint_id(bean.getPoint_id());
                            b.setPoint_key(bean.getPoint_key());
                            b.setShop_id(bean.getShop_id());
                            b.setZhuohao(bean.getPoint_name());
                            Intent in = new Intent(getContext(), YiZhuoChooseGoodsActivity.class);
                            in.putExtra("bean", b);
                            in.putExtra("point_name", bean.getPoint_name());
                            in.putExtra("shop_id", bean.getShop_id());
                            in.putExtra("point_key", bean.getPoint_key());
                            in.putExtra("jindu", bean.getJindu());
                            getContext().startActivity(in);
                            materialDialog.dismiss();
                        }
                    });
                }
                if (checkRole("zengsongdazhe")) {
                    addView(lin, "赠送/优惠").setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DaiChuLiBean.DataBean b = new DaiChuLiBean.DataBean();
                            b.setZhuohao(bean.getPoint_name());
                            b.setPeople_num(bean.getPoint_peoplenum());
                            b.setCreate_time(bean.getCreate_time());
                            b.setTaking_time(bean.getCreate_time());
                            b.setShopname(bean.getShop_name());
                            b.setPoint_id(bean.getPoint_id());
                            b.setPoint_key(bean.getPoint_key());
                            b.setShop_id(bean.getShop_id());
                            b.setZhuohao(bean.getPoint_name());
                            Intent in = new Intent(getContext(), DaZheZengSongActivity.class);
                            in.putExtra("bean", b);
                            in.putExtra("shopId", shopId);
                            getContext().startActivity(in);
                            materialDialog.dismiss();
                        }
                    });
                }

                // Unlike the other buttons, this one leaves the dialog open; JieZhangAsync
                // dismisses it only after its request parses, so after a failure the dialog stays
                // up.
                if (checkRole("jiezhang")) {
                    addView(lin, "结账").setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The five values are passed in the order point_id, point_key,
                            // shop_id, point_name, point_peoplenum, which JieZhangAsync.doInTask
                            // reads by index.
                            new JieZhangAsync(getActivity()).execute(bean.getPoint_id(), bean.getPoint_key(), bean.getShop_id(), bean.getPoint_name(), bean.getPoint_peoplenum());
                        }
                    });
                }
                break;
            case 4://未点单
                // For a point without an order, the order button is gated by role. The switch to
                // pay-first is offered only while the shop flag isHouFuKuan is false.
                if (checkRole("diandan")) {
                    addView(lin, "点单").setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent in = new Intent(getContext(), DianDanActivity.class);
                            in.putExtra("shopId", shopId);
                            in.putExtra("shopName", shopname);
                            in.putExtra("pointId", bean.getPoint_id());
                            in.putExtra("pointName", bean.getPoint_name());
                            getContext().startActivity(in);
                            materialDialog.dismiss();
                        }
                    });
                }
                if (!isHouFuKuan) {
                    addView(lin, "切换至先付款模式").setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends payOrder "0"; ChangeHouFuKuanAsync reloads the grid on
                            // success.
                            new ChangeHouFuKuanAsync(getActivity()).execute(bean.getPoint_key(), "0");
                            materialDialog.dismiss();
                        }
                    });
                }
                break;
            case 5://空闲点单
                // Same order button as in case 4, plus a button that resets the point's people
                // status through GaiWeiKongXianAsync.
                if (checkRole("diandan")) {
                    addView(lin, "点单").setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent in = new Intent(getContext(), DianDanActivity.class);
                            in.putExtra("shopId", shopId);
                            in.putExtra("shopName", shopname);
                            in.putExtra("pointId", bean.getPoint_id());
                            in.putExtra("pointName", bean.getPoint_name());
                            getContext().startActivity(in);
                            materialDialog.dismiss();
                        }
                    });
                }
                addView(lin, "改为空闲").setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new GaiWeiKongXianAsync(getActivity()).execute(bean.getPoint_key());
                        materialDialog.dismiss();
                    }
                });
                break;
            case 6://改为空闲
                // Offers only the people-status reset.
                addView(lin, "改为空闲").setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new GaiWeiKongXianAsync(getActivity()).execute(bean.getPoint_key());
                        materialDialog.dismiss();
                    }
                });
                break;
            case 7://待起菜
                // Status view for a qicai_status "1" point, then a confirmed action that starts
                // QiCaiAsync, then the same people-status reset.
                addView(lin, "查看").setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DaiChuLiBean.DataBean b = new DaiChuLiBean.DataBean();
                        b.setZhuohao(bean.getPoint_name());
                        b.setPeople_num(bean.getPoint_peoplenum());
                        b.setCreate_time(bean.getCreate_time());
                        b.setTaking_time(bean.getCreate_time());
                        b.setShopname(bean.getShop_name());
                        b.setPoint_id(bean.getPoint_id());
                        b.setPoint_key(bean.getPoint_key());
                        b.setShop_id(bean.getShop_id());
                        Intent in = new Intent(getContext(), QiCaiXiangQingActivity.class);
                        in.putExtra("bean", b);
                        in.putExtra("shopId", shopId);
                        getContext().startActivity(in);
                        materialDialog.dismiss();
                    }
                });
                addView(lin, "起菜").setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        materialDialog.dismiss();
                        new MaterialDialog.Builder(getContext())
                                .content("确定起菜")
                                .negativeText("取消")
                                .positiveColor(getResources().getColor(R.color.tab_yellow))
                                .positiveText("确定")
                                .negativeColor(getResources().getColor(R.color.ziti_2))
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // QiCaiAsync reads these by index as pointId, pointName,
                                        // renshu, pointKey, which is not the order PointInfoAsync
                                        // later takes.
                                        new QiCaiAsync(getActivity()).execute(bean.getPoint_id(), bean.getPoint_name(), bean.getPoint_peoplenum(), bean.getPoint_key());
                                    }
                                }).show();
                    }
                });
                addView(lin, "改为空闲").setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new GaiWeiKongXianAsync(getActivity()).execute(bean.getPoint_key());
                        materialDialog.dismiss();
                    }
                });
                break;
            case 8:
                // Delivery menu built from the synthetic bean of waimai_btn. Creating an order
                // needs the "diandan" role, while the two list buttons are always added.
                if (checkRole("diandan")) {
                    addView(lin, "创建外卖单").setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            materialDialog.dismiss();
                            Intent in = new Intent(getContext(), DianDanActivity.class);
                            in.putExtra("shopId", shopId);
                            in.putExtra("shopName", shopname);
                            in.putExtra("isWaiMai", true);
                            startActivity(in);
                        }
                    });
                }

                // takeout1 is either an integer string or empty, so the label gets a count in
                // brackets only when it holds one, e.g. "3" becomes "(3)".
                String s1 = "";
                if (!takeout1.isEmpty()) {
                    s1 = "(" + takeout1 + ")";
                }
                addView(lin, "云帆外卖" + s1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        materialDialog.dismiss();
                        // Opens the delivery list with jindu "1" for the current shop.
                        Intent in = new Intent(getContext(), WaiMaiListActivity.class);
                        in.putExtra("shopId", shopId);
                        in.putExtra("jindu", "1");
                        startActivity(in);
                    }
                });
                addView(lin, "美团外卖").setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        materialDialog.dismiss();
                        Intent in = new Intent(getContext(), MeiTuanWaiMaiXiangQingActivity.class);
                        in.putExtra("shopId", shopId);
                        in.putExtra("shopName", shopname);
                        startActivity(in);
                    }
                });
                break;
        }
    }

    /**
     * Inflates one dialog_kongzhitai_item row titled with the given text, appends it to lin and
     * returns it so the caller can attach its click handler.
     */
    private View addView(LinearLayout lin, String title) {
        View v = layoutInflater.inflate(R.layout.dialog_kongzhitai_item, null);
        TextView tv = (TextView) v.findViewById(R.id.tvtv);
        tv.setText(title);
        lin.addView(v);
        return v;
    }

    /**
     * Runs when a drag ends. It renumbers point_queue in the adapter's new order and posts all
     * keys with their positions as one JSON string through PaiXuAsync.
     */
    @Override
    public void onFinishDrag() {
        //重排从小到大的序号
        String s = "";
        // The numbering must come before the JSON is built, because the loop below reads
        // getPoint_queue from each bean.
        for (int i = 0; i < kongZhiTaiAdapterSecond.getAllData().size(); i++) {
            (kongZhiTaiAdapterSecond.getAllData().get(i)).setPoint_queue("" + i);
        }
        // Builds the JSON by hand. For keys "a" and "b" it gives
        // {"data":[{"point_key":"a","point_queue":"0"},{"point_key":"b","point_queue":"1"}]}; the
        // prefix is written only with the first item.
        for (DeviceListBean.DataBean b : kongZhiTaiAdapterSecond.getAllData()) {
            if (s.equals("")) {
                s = s + "{\"data\":[" + "{\"point_key\":\"" + b.getPoint_key() + "\",\"point_queue\":\"" + b.getPoint_queue() + "\"}";
            } else {
                s = s + ",{\"point_key\":\"" + b.getPoint_key() + "\",\"point_queue\":\"" + b.getPoint_queue() + "\"}";
            }
        }
        s = s + "]}";
        // The whole list is sent each time, so the server gets every position and not just the
        // moved tile.
        new PaiXuAsync(getActivity()).execute(s);
    }

    /**
     * Prints the order sheet after a successful QiCai. It reads dingDanXiangQingBean and
     * menuorderInsertBean, so both must have been filled by the QiCaiAsync then PointInfoAsync
     * chain first.
     */
    private void qiCaiDaYin(String pointName, String renshu) {
        try {


            // These three arrays go to printColumnsString together, one entry per column; str1s is
            // first the header and is then overwritten for each item row.
            int[] str3s = {0, 0, 0, 0,};
            int[] str2s = {4, 2, 2, 2};
            String[] str1s = {"名称", "单价", "数量", "金额"};


            String divide1 = "================================\n";

            // The menu list is parsed from the first data entry only; an empty data list throws
            // and the catch ends the print.
            CaiPingBean caiPingBean = JsonUtils.parseObjectNative(getActivity(), dingDanXiangQingBean.getData().get(0).getMenu_list(), CaiPingBean.class);


            BaseApplication.sunmiPrinterService.setAlignment(1, null);
            BaseApplication.sunmiPrinterService.printTextWithFont(shopname, "", 60, null);
            BaseApplication.sunmiPrinterService.lineWrap(2, null);
            BaseApplication.sunmiPrinterService.setAlignment(0, null);
            // With a non-empty renshu the point line reads pointName(renshu人), e.g. "A1" and "4"
            // print "A1(4人)".
            if (renshu.isEmpty()) {
                BaseApplication.sunmiPrinterService.printTextWithFont(pointName, "", 60, null);
            } else {
                BaseApplication.sunmiPrinterService.printTextWithFont(pointName + "(" + renshu + "人)", "", 60, null);
            }
            BaseApplication.sunmiPrinterService.lineWrap(1, null);


            // The header must be printed before the loop, because the loop reuses str1s and
            // overwrites the header texts.
            BaseApplication.sunmiPrinterService.printColumnsString(str1s, str2s, str3s, null);
            BaseApplication.sunmiPrinterService.printText(divide1, null);
            // Each item prints its columns, then any requirement text, then set contents for items
            // whose getMenuCaifenlei contains "m", then any remark.
            for (CaiPingBean.MenuListBean menuListBean : caiPingBean.getMenuList()) {
                str1s[0] = menuListBean.getMenuName();
                str1s[1] = StringUtils.formatDecimal("" + menuListBean.getMenuPrice());
                str1s[2] = menuListBean.getMenuFenshu();

                // For need_weight "1" items the price column shows the per-kg price and the
                // quantity column shows the weight instead of the portion count.
                if (menuListBean.getNeed_weight().equals("1")) {
                    str1s[1] = StringUtils.formatDecimal("" + menuListBean.getEachKgPrice()) + "元/kg";
                    // The stored weight is divided by 1000 before formatting and gets "kg"
                    // appended; "1500" becomes 1.5. A non-numeric weight throws and stops the
                    // print.
                    String weight = StringUtils.formatDecimalThree("" + Double.parseDouble((menuListBean.getWeight())) / 1000) + "kg";
                    str1s[2] = weight;
                }

                // The amount is menuPrice times the portion count, even for weighed items;
                // menuPrice 12.5 with fenshu "2" gives 25.0 before formatDecimal.
                str1s[3] = StringUtils.formatDecimal("" + menuListBean.getMenuPrice() * Integer.parseInt(menuListBean.getMenuFenshu()));
                BaseApplication.sunmiPrinterService.printColumnsString(str1s, str2s, str3s, null);
                if (menuListBean.getMenuRequire() != null && !"".equals(menuListBean.getMenuRequire())) {
                    BaseApplication.sunmiPrinterService.printText("[" + menuListBean.getMenuRequire() + "]", null);
                    BaseApplication.sunmiPrinterService.lineWrap(1, null);
                }

                if (menuListBean.getMenuCaifenlei().indexOf("m") != -1) {
                    DaYinUtils.daYinTaoCan(menuListBean);
                }

                if (menuListBean.getBeizhuStr() != null && !menuListBean.getBeizhuStr().isEmpty()) {
                    BaseApplication.sunmiPrinterService.printText("备注:" + menuListBean.getBeizhuStr(), null);
                    BaseApplication.sunmiPrinterService.lineWrap(1, null);

                }
            }

            // Entries 6 and 7 of the QiCai response fill the whole-order note and the total line.
            BaseApplication.sunmiPrinterService.printText("整单备注:" + menuorderInsertBean.getData().get(6), null);
            BaseApplication.sunmiPrinterService.lineWrap(1, null);
            BaseApplication.sunmiPrinterService.printText(divide1, null);
            BaseApplication.sunmiPrinterService.printText("总金额:" + StringUtils.formatDecimal("" + menuorderInsertBean.getData().get(7)), null);
            BaseApplication.sunmiPrinterService.lineWrap(1, null);

            // The printed order time is the device clock at print time, not a time from either
            // response.
            BaseApplication.sunmiPrinterService.printText("下单时间:" + DateUtils.getDate("" + System.currentTimeMillis(), "yyyy-MM-dd HH:mm"), null);
            BaseApplication.sunmiPrinterService.lineWrap(1, null);

            // Entry 8 is printed in the large font only when it is non-empty.
            if (!menuorderInsertBean.getData().get(8).isEmpty()) {
                BaseApplication.sunmiPrinterService.lineWrap(2, null);
                BaseApplication.sunmiPrinterService.printTextWithFont("号牌:" + menuorderInsertBean.getData().get(8), "", 60, null);
            }
            // Feeds four blank lines after the sheet.
            BaseApplication.sunmiPrinterService.lineWrap(4, null);

        } catch (Exception e) {

            // Any exception stops printing at that point and is only logged; lines already sent
            // stay on the paper.
            L.e(Log.getStackTraceString(e));
        }

    }

    //****************************************Async*******************************************************

    class GetShopIdAsync extends BaseAsyncTask {
        /**
         * Loads the boss's shop list for the chooser and, on first load, picks the initial shop.
         */
        public GetShopIdAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            // The sign is computed over the fields already in the map and added last, so it does
            // not sign itself; any field added after this line is not covered.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            // postAsyn is called from doInTask, so it runs on the AsyncTask's background thread
            // and its result string goes to AfterTask.
            String result = HttpsUtils.postAsyn(
                    "?r=merchant/NewIndex",
                    httpArgs, getContext());
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("result:" + result);
            // An empty result means nothing came back, and the chooser rows are left untouched.
            if (!result.equals("")) {

                AFragmentSecondBean shopBeanBean = JsonUtils.parseObject(getContext(), result, AFragmentSecondBean.class);
                if (shopBeanBean != null) {
                    // Rows are rebuilt from scratch on each load, so the chooser always matches
                    // the latest list.
                    lin.removeAllViews();
                    for (int i = 0; i < shopBeanBean.getData().getShoplist().size(); i++) {
                        // Runs only while no shop is held. Since i == 0 sets shopId, the later
                        // loop turns skip this block, so flushData runs once; an empty shop list
                        // selects nothing.
                        if (shopId.isEmpty()) {
                            if (i == 0) {
                                shopId = shopBeanBean.getData().getShoplist().get(i).getShop_id();
                                shopname = shopBeanBean.getData().getShoplist().get(i).getShop_name();
                                if (shopBeanBean.getData().getShoplist().get(i).getPayOrder().equals("1")) {
                                    isHouFuKuan = true;
                                } else {
                                    isHouFuKuan = false;
                                }
                                // The host title is changed only while this fragment's tab is
                                // shown, so a background load does not overwrite another tab's
                                // title.
                                if (((MyActivity) getActivity()).tabLayout.getCurrentTab() == MyActivity.FRAGMENT1) {
                                    ((MyActivity) getActivity()).titletext.setText(shopname);
                                }
                                new NoVipPriceAsync(getActivity()).execute();
                            }
                            flushRedPiont();
                            flushData();
                        }
                        // Every shop gets a row, including the one just selected.
                        addItemView(shopBeanBean.getData().getShoplist().get(i).getShop_name(), shopBeanBean.getData().getShoplist().get(i).getShop_id(), shopBeanBean.getData().getShoplist().get(i).getPayOrder());
                    }
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * takeout1 holds an integer string or ""; case 8 of addDialogView appends it to a delivery
     * button label.
     */
    String takeout1 = "";
    String takeout2 = "";
    String takeout3 = "";

    class RedPointAsync extends BaseAsyncTask {
        public RedPointAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            httpArgs.put("shopIds", shopId);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn(
                    "?r=red/redPoint",
                    httpArgs, getActivity());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {

                RedPointBean bean = JsonUtils.parseObject(getActivity(), result, RedPointBean.class);
                if (bean != null) {


                    try {
                        Integer.parseInt(bean.getData().getTakeout1());
                        takeout1 = bean.getData().getTakeout1();
                    } catch (Exception e) {
                        takeout1 = "";
                    }

                    try {
                        Integer.parseInt(bean.getData().getTakeout2());
                        takeout2 = bean.getData().getTakeout2();
                    } catch (Exception e) {
                        takeout2 = "";
                    }

                    try {
                        Integer.parseInt(bean.getData().getTakeout3());
                        takeout3 = bean.getData().getTakeout3();
                    } catch (Exception e) {
                        takeout3 = "";
                    }

                    try {
                        if (Integer.parseInt(bean.getData().getTakeout1()) <= 0) {
                            waimai_message_point.setVisibility(View.INVISIBLE);
                        } else {
                            waimai_message_point.setVisibility(View.VISIBLE);
                            UnreadMsgUtils.show(waimai_message_point, Integer.parseInt(bean.getData().getTakeout1()));
                        }
                    } catch (Exception e) {
                        waimai_message_point.setVisibility(View.INVISIBLE);
                    }
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    class RedPointAllAsync extends BaseAsyncTask {
        public RedPointAllAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            httpArgs.put("shopIds", "-1");
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn(
                    "?r=red/redPoint",
                    httpArgs, getActivity());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {

                RedPointBean bean = JsonUtils.parseObject(getActivity(), result, RedPointBean.class);
                if (bean == null) {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Fetches the point list of the current shop and hands it to setData.
     */
    class FirstAsync extends BaseAsyncTask {
        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            // This request carries only shopId.
            httpArgs.put("shopId", shopId);
            String result = HttpsUtils.postAsyn(
                    "?r=Merchant/GetPointList",
                    httpArgs, getActivity());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {

                DeviceListBean deviceListBean = JsonUtils.parseObject(getContext(), result, DeviceListBean.class);
                if (deviceListBean != null) {
                    setData(deviceListBean);
                    // The grid and the placeholder swap based on the adapter after setData, so a
                    // shop whose points are all filtered out also shows the placeholder.
                    if (kongZhiTaiAdapterSecond.getAllData().size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                        no_date_lin.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        no_date_lin.setVisibility(View.GONE);
                    }
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Posts a people-status change for one point key and only shows a toast on success; it does
     * not reload the grid.
     */
    class GaiWeiKongXianAsync extends BaseAsyncTask {
        public GaiWeiKongXianAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            // The same point key and shop id are each sent under two field names.
            httpArgs.put("point_key", params[0]);
            httpArgs.put("pointKey", params[0]);
            httpArgs.put("shopId", shopId);
            httpArgs.put("shop_id", shopId);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn(
                    "?r=TakeNumbers/ChangePeoplePointStatus",
                    httpArgs, getContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {

                BaseBean bean = JsonUtils.parseObject(getContext(), result, BaseBean.class);
                if (bean != null) {
                    T.showShort(getContext(), "修改成功");
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Posts the JSON order string built by onFinishDrag for the current shop.
     */
    class PaiXuAsync extends BaseAsyncTask {
        public PaiXuAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", shopId);
            // editInfo goes into the map before the sign is computed, so the order JSON is covered
            // by the sign.
            httpArgs.put("editInfo", params[0]);   //加签
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn(
                    "?r=miniapps/PointQueue",
                    httpArgs, getContext());
            return result;
        }


        @Override
        public void AfterTask(String result) {
        }
    }

    /**
     * Posts a payOrder change for one point: params[0] is the point key and params[1] the new
     * payOrder value.
     */
    class ChangeHouFuKuanAsync extends BaseAsyncTask {
        public ChangeHouFuKuanAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();

            httpArgs.put("pointKey", params[0]);
            httpArgs.put("shopId", shopId);
            // is_retail is always sent as "0".
            httpArgs.put("payOrder", params[1]);//加签  参数:是否后付款,先付完是0,后付完是1
            httpArgs.put("is_retail", "0");
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn(
                    "?r=merchant/payorderupdate",
                    httpArgs, getContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {

                BaseBean baseBean = JsonUtils.parseObject(getContext(), result, BaseBean.class);
                if (baseBean != null) {
                    // A parsed reply reloads the grid so the tile moves to the band its new
                    // pay_order selects.
                    flushData();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Posts the reject for one point key and reloads the grid when the reply parses.
     */
    class JuJueAsync extends BaseAsyncTask {
        public JuJueAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("pointKey", params[0]);  //餐位的key，参数为pointKey    加签
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn(
                    "?r=red/RefuseMenuOrder",
                    httpArgs, getContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {

                BaseBean bean = JsonUtils.parseObject(getContext(), result, BaseBean.class);
                if (bean != null) {
                    T.showShort(getContext(), "已拒绝");
                    flushRedPiont();
                    flushData();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Posts the accept for one point key; on success it only shows a toast.
     */
    class JieDanAsync extends BaseAsyncTask {
        public JieDanAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("pointKey", params[0]);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn(
                    "?r=red/ChangeMenuOrder",
                    httpArgs, getContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {

                BaseBean bean = JsonUtils.parseObject(getContext(), result, BaseBean.class);
                if (bean != null) {
                    T.showShort(getContext(), "接单成功");
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Posts service completion for one point key. The parsed reply is only checked for null and
     * logged, and nothing on screen changes.
     */
    class FuWuWanChengAsync extends BaseAsyncTask {
        public FuWuWanChengAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("pointKey", params[0]);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=recording/DoneService", httpArgs, getContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {

                DaiChuLiBean bean = JsonUtils.parseObject(getContext(), result, DaiChuLiBean.class);
                if (bean == null) {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Fetches point info to check that checkout can start, then opens ShouQianFirstActivity with
     * the point's ids, name and people count.
     */
    class JieZhangAsync extends BaseAsyncTask {
        private String point_id = "";
        private String point_key = "";
        private String shop_id = "";
        private String point_name = "";
        private String renshu = "";

        public JieZhangAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            // The fields carry the params from doInTask into AfterTask, because AfterTask gets
            // only the result string.
            point_id = params[0];
            point_key = params[1];
            shop_id = params[2];
            point_name = params[3];
            renshu = params[4];
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("pointId", point_id);
            httpArgs.put("shopId", shop_id);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=miniapps/GetPointInfo", httpArgs, getContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {

                // The parsed reply only decides whether to go on; none of its fields is passed to
                // the checkout screen.
                DingDanXiangQingBeanSecond dingDanXiangQingBeanSecond = JsonUtils.parseObject(getContext(), result, DingDanXiangQingBeanSecond.class);
                if (dingDanXiangQingBeanSecond != null) {

                    DaiChuLiBean.DataBean b = new DaiChuLiBean.DataBean();
                    b.setPoint_id(point_id);
                    b.setPoint_key(point_key);
                    b.setShop_id(shop_id);

                    Intent intent = new Intent(getContext(), ShouQianFirstActivity.class);
                    intent.putExtra("bean", b);
                    intent.putExtra("pointName", point_name);
                    intent.putExtra("renshu", renshu);
                    startActivity(intent);
                    // Dismisses the tile dialog that the checkout button left open.
                    materialDialog.dismiss();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Posts the QiCai request for one point, stores the reply in menuorderInsertBean and chains to
     * PointInfoAsync, which ends in qiCaiDaYin.
     */
    class QiCaiAsync extends BaseAsyncTask {
        public QiCaiAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        String pointId = "";
        String pointKey = "";
        String pointName = "";
        String renshu = "";

        @Override
        public String doInTask(String[] params) {
            // params order is pointId, pointName, renshu, pointKey, matching the call in case 7.
            pointId = params[0];
            pointName = params[1];
            renshu = params[2];
            pointKey = params[3];
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("pointId", pointId);
            httpArgs.put("shopId", shopId);
            httpArgs.put("shop_id", shopId);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=qicai/menuorderinsert", httpArgs, getContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {

                // Stored in the fragment field, because qiCaiDaYin reads it later from another
                // task's callback.
                menuorderInsertBean = JsonUtils.parseObject(getContext(), result, MenuorderInsertBean.class);
                if (menuorderInsertBean != null) {

                    T.showShort(getContext(), "起菜成功");
                    // Passes pointKey, pointName, renshu in the order PointInfoAsync.doInTask
                    // reads by index.
                    new PointInfoAsync(getActivity()).execute(pointKey, pointName, renshu);
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Fetches the point's order details and prints them; params are pointKey, pointName, renshu.
     */
    class PointInfoAsync extends BaseAsyncTask {
        public PointInfoAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        String pointName = "";
        String renshu = "";

        @Override
        public String doInTask(String[] params) {

            pointName = params[1];
            renshu = params[2];
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("pointKey", params[0]);
            // type is sent as the fixed value "4" for this request.
            httpArgs.put("type", "4");
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=red/getPointInfo", httpArgs, getActivity());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {

                // Stored in the fragment field before qiCaiDaYin runs, since the print reads the
                // menu list from it.
                dingDanXiangQingBean = JsonUtils.parseObject(getActivity(), result, DingDanXiangQingBean.class);
                if (dingDanXiangQingBean != null) {
                    qiCaiDaYin(pointName, renshu);
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Loads the shop's KaiTaiGoods list into the static MyActivity.dianDanYiDians for other
     * screens to read.
     */
    class KaiTaiGoods extends BaseAsyncTask {
        public KaiTaiGoods(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {

            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("action", "KaiTaiGoods");
            httpArgs.put("shopIdCash", shopId);

            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=userh/getcash", httpArgs, getContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                ShengHebaoCunBean shengHebaoCunBean = JsonUtils.parseObject(getContext(), result, ShengHebaoCunBean.class);
                if (shengHebaoCunBean != null) {
                    // An empty dt string gives an empty list rather than a parse call. If the
                    // reply does not parse, the previous static list is kept.
                    if (!shengHebaoCunBean.getData().getDt().isEmpty()) {
                        MyActivity.dianDanYiDians = JSON.parseArray(shengHebaoCunBean.getData().getDt(), DianDanYiDian.class);
                    } else {
                        MyActivity.dianDanYiDians = new ArrayList<>();
                    }
                }
            }
        }
    }

    /**
     * Rebuilds DianDanActivity.noVipPriceHash from the shop's menu classifies, keeping the ids of
     * classifies whose isvip_price is "2".
     */
    class NoVipPriceAsync extends BaseAsyncTask {
        public NoVipPriceAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", shopId);
            // u and pointId are sent empty, so the menu is requested for the shop alone.
            httpArgs.put("u", "");
            httpArgs.put("pointId", "");
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=miniapps/GetMenu2", httpArgs, getContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                try {
                    DianDanBean dianDanBean = JsonUtils.parseObject(getContext(), result, DianDanBean.class);
                    // The set is cleared after parsing but before the loop. If parsing yields
                    // null, the next line throws after the clear and the set ends up empty.
                    DianDanActivity.noVipPriceHash.clear();
                    for (DianDanBean.DataBean.ClassifyBean classifyBean : dianDanBean.getData().getClassify()) {
                        // Any exception in this block is caught silently; ids added before the
                        // failure stay in the set.
                        if (classifyBean.getIsvip_price().equals("2")) {
                            DianDanActivity.noVipPriceHash.add(classifyBean.getId());
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Replaces the shared role list and reapplies the button rules. If it is called before the
     * views are bound, the exception is swallowed and the roles take effect on the next onResume.
     */
    public void setGroupsBeanList(List<RoleLayoutBean.GroupsBean> groupsBeanList) {
        KongZhiTaiFragment.groupsBeanList = groupsBeanList;
        try {
            setRoleHidden();
        } catch (Exception e) {

        }
    }

    /**
     * Static, so one role list is shared by every instance of this fragment and by other callers
     * of checkRole.
     */
    private static List<RoleLayoutBean.GroupsBean> groupsBeanList = new ArrayList<>();

    /**
     * Returns true when no roles are loaded. Otherwise it returns true only if some entry has img
     * equal to the key and show == 1, so an entry "tuicai" with show 0 alone gives false.
     */
    public static Boolean checkRole(String img) {
        if (groupsBeanList.size() == 0) {
            return true;
        } else {
            for (RoleLayoutBean.GroupsBean groupsBean : groupsBeanList) {
                for (RoleLayoutBean.ListBean listBean : groupsBean.getList()) {
                    // The scan returns on the first match, so duplicate entries do not matter as
                    // long as one of them has show == 1.
                    if (listBean.getImg().equals(img) && listBean.getShow() == 1) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

}
