/*
 * Runs an ordering screen for one shop. It first fetches a guest id and a point id in parallel,
 * then loads the menu, and shows it as a category list beside a flat dish list. Selections are
 * DianDanYiDian entries held by the dish adapter. Every plus, minus or quantity change must also
 * update each matching dish row's shuliang and its category's fenshu badge, and flushButtonBar
 * then recomputes the total. With a pointId extra, addKaiTaiGoods seeds the basket from
 * MyActivity.dianDanYiDians, and submitting passes the selection as JSON to DianDanSecondActivity.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.flyco.tablayout.utils.UnreadMsgUtils;
import com.flyco.tablayout.widget.MsgView;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import selraro.npay.com.tunionbase.activity.activitysecond.SearchDianDanActivity;
import selraro.npay.com.tunionbase.activity.adapter.DianDanCaiPingAdapter;
import selraro.npay.com.tunionbase.activity.adapter.DianDanFenLeiAdapter;
import selraro.npay.com.tunionbase.activity.bean.CaiDanBean;
import selraro.npay.com.tunionbase.activity.bean.CaiPingBean;
import selraro.npay.com.tunionbase.activity.bean.DianDanBean;
import selraro.npay.com.tunionbase.activity.bean.DianDanMenuBean;
import selraro.npay.com.tunionbase.activity.bean.DianDanMenuBean2;
import selraro.npay.com.tunionbase.activity.bean.DianDanYiDian;
import selraro.npay.com.tunionbase.activity.bean.DingDanXiangQingBeanSecond;
import selraro.npay.com.tunionbase.activity.bean.GusetIdBean;
import selraro.npay.com.tunionbase.activity.bean.MenuListBean;
import selraro.npay.com.tunionbase.activity.bean.MeunListBean;
import selraro.npay.com.tunionbase.activity.bean.PointIdBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.KeyBoardUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class DianDanActivity extends BaseActivity {
    /**
     * Static copy of the parsed menu, built by a second chuLiBean call in flushLayout. It is
     * therefore a separate object from caiDanBean, so counts changed on one do not show on the
     * other. onDestroy sets it back to null.
     */
    public static CaiDanBean caiDanBeanStatic;
    @BindView(R.id.fenlei_recycleView)
    RecyclerView fenlei_recycleView;
    @BindView(R.id.caiping_recycleView)
    RecyclerView caiping_recycleView;
    @BindView(R.id.renshu_btn)
    TextView renshu_btn;
    @BindView(R.id.zongjia_tv)
    TextView zongjia_tv;
    @BindView(R.id.xiadan_btn)
    TextView xiadan_btn;
    @BindView(R.id.message_point_2)
    MsgView message_point;

    @BindView(R.id.yixuan_lin)
    LinearLayout yixuan_lin;
    @BindView(R.id.yixuan_lin_lin)
    ScrollView yixuan_lin_lin;
    @BindView(R.id.zhexiubu)
    View zhexiubu;
    @BindView(R.id.title_tv)
    TextView title_tv;
    /**
     * Party size as text. flush(true) sets it from the pointPeoplenum extra, or to "1" without
     * that extra, and the size dialog also sets it. addKaiTaiGoods parses it with
     * Integer.parseInt, and dialog() switches on it to preselect a button, so it must hold digits
     * only.
     */
    String renshu = "1";
    DianDanFenLeiAdapter dianDanFenLeiAdapter;
    DianDanCaiPingAdapter dianDanCaiPingAdapter;
    /**
     * Target adapter position of the last category jump. The scroll listener reads it again when
     * move is set.
     */
    int caiping_position = 0;
    /**
     * Set by scrollerToPosition when the target lay below the visible rows. The next onScrolled
     * call then makes one extra pass that brings the target row to the top and clears the flag. It
     * starts true, so the first scroll event after launch runs that pass with position 0.
     */
    boolean move = true;
    LayoutInflater layoutInflater;
    MaterialDialog materialDialog;
    /**
     * True for 500 ms after a category tap. During that time the dish list's scroll listener does
     * not re-sync the highlighted category from the first visible row, which would override the
     * category just tapped.
     */
    boolean fenleiClick = false;
    /**
     * Total portions, recomputed by flushButtonBar on every change. GuaDanAsync also sends it as
     * the fenshu argument.
     */
    int count = 0;
    /**
     * Set by a preset size button just before it writes into ed1. The watcher's afterTextChanged,
     * which fires inside that setText, then keeps the highlight. The watcher resets the flag after
     * every change, so typed text clears all highlights.
     */
    boolean isSelectRenShu = false;
    /**
     * Both ids stay empty until their replies arrive. flush() asks for them again while either one
     * is empty, and xiadan_btn refuses to submit while guestId is empty.
     */
    String guestId = "";
    String pointId = "";
    /**
     * Last parsed menu reply. While it is non-null, flush() rebuilds the lists from it with no new
     * request, so a reset does not reload the menu.
     */
    DianDanBean resultBeanBean;
    CaiDanBean caiDanBean;
    /**
     * Ids of categories whose isvip_price is "2". flushLayout replaces the set on each rebuild,
     * and since it is static it can be read from other screens.
     */
    public static HashSet<String> noVipPriceHash = new HashSet<>();
    @BindView(R.id.gouwuche_re)
    LinearLayout gouwuche_re;

    @BindView(R.id.waidai_lin)
    LinearLayout waidai_lin;
    @BindView(R.id.waidai_tv)
    TextView waidai_tv;

    /**
     * Opens a dialog with two options whose first selection matches the current label of
     * waidai_tv. Confirming writes the chosen label back. xiadan_btn reads nothing but that label
     * text to choose isTakeOut.
     */
    @OnClick(R.id.waidai_tv)
    void waidai_tv() {
        View vi = layoutInflater.inflate(R.layout.dialog_tangshi_waidai, null);
        TextView sure_btn = (TextView) vi.findViewById(R.id.sure_btn);

        TextView tv1 = (TextView) vi.findViewById(R.id.tv1);
        TextView tv2 = (TextView) vi.findViewById(R.id.tv2);
        ImageView dele_btn = (ImageView) vi.findViewById(R.id.dele_btn);
        dele_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
            }
        });
        // A label equal to the first option preselects tv1. Any other text, including the second
        // option, preselects tv2.
        if (waidai_tv.getText().toString().equals("\u5802\u98df")) {
            tv1.setSelected(true);
            tv2.setSelected(false);
        } else {
            tv1.setSelected(false);
            tv2.setSelected(true);
        }

        // One shared listener clears both options and then selects the tapped view, so exactly one
        // stays selected.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv1.setSelected(false);
                tv2.setSelected(false);
                v.setSelected(true);
            }
        };
        tv1.setOnClickListener(clickListener);
        tv2.setOnClickListener(clickListener);

        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv1.isSelected()) {
                    // Confirming with tv1 selected writes the first label, and any other state
                    // writes the second.
                    waidai_tv.setText("\u5802\u98df");
                } else {
                    waidai_tv.setText("\u5916\u5e26");
                }
                materialDialog.dismiss();
            }
        });
        // The dialog is stored in the shared materialDialog field because the close and confirm
        // handlers dismiss it through that field. dialog() stores its own dialog in the same
        // field.
        materialDialog = new MaterialDialog.Builder(context)
                .canceledOnTouchOutside(false)
                .backgroundColor(Color.parseColor("#F7F7F7"))
                .customView(vi, false)
                .show();
    }

    /**
     * Submits the selection. The button is disabled first so a second tap cannot start a second
     * screen, and every exit path re-enables it, including the exception path.
     */
    @OnClick(R.id.xiadan_btn)
    void xiadan_btn() {
        try {
            xiadan_btn.setEnabled(false);
            // An empty selection list stops submission. flushButtonBar removes entries with zero
            // portions, so this list only holds real selections.
            if (dianDanCaiPingAdapter.getDianDanYiDians().size() <= 0) {
                T.showShort(context, "\u8bf7\u9009\u62e9\u83dc\u54c1");
                xiadan_btn.setEnabled(true);
            } else {
                // guestId is filled by GuestIdAsync, and submission waits until it has arrived.
                if (guestId.equals("")) {
                    T.showShort(context, "\u6570\u636e\u83b7\u53d6\u4e2d,\u8bf7\u7a0d\u7b49");
                    xiadan_btn.setEnabled(true);
                } else {
                    L.e("json--" + JSON.toJSONString(dianDanCaiPingAdapter.getDianDanYiDians(), SerializerFeature.DisableCircularReferenceDetect));
                    Intent in = new Intent(this, DianDanSecondActivity.class);
                    // DisableCircularReferenceDetect makes fastjson write an object that appears
                    // twice in full instead of as a "$ref" reference, so the receiving screen can
                    // parse every entry on its own.
                    in.putExtra("dianDanYiDian", JSON.toJSONString(dianDanCaiPingAdapter.getDianDanYiDians(), SerializerFeature.DisableCircularReferenceDetect));
                    in.putExtra("shopId", getIntent().getStringExtra("shopId"));
                    in.putExtra("shopName", getIntent().getStringExtra("shopName"));
                    in.putExtra("renshu", renshu);
                    in.putExtra("pointId", getIntent().getStringExtra("pointId"));
                    // pointId passes the intent's own extra through, while pointKey carries the id
                    // returned by the CreatePoint request. The two are different values.
                    in.putExtra("pointKey", pointId);
                    in.putExtra("pointName", getIntent().getStringExtra("pointName"));
                    in.putExtra("guestId", guestId);

                    in.putExtra("isJiaCai", getIntent().getBooleanExtra("isJiaCai", false));
                    in.putExtra("isJiaCaiSecond", getIntent().getBooleanExtra("isJiaCaiSecond", false));
                    in.putExtra("caiPingBean", getIntent().getSerializableExtra("caiPingBean"));

                    in.putExtra("isWaiMai", getIntent().getBooleanExtra("isWaiMai", false));
                    // isTakeOut is "0" when the label equals the first option. Otherwise it is
                    // "1", and doNodNeedQiCai is added as true.
                    if (waidai_tv.getText().toString().equals("\u5802\u98df")) {
                        in.putExtra("isTakeOut", "0");
                    } else {
                        in.putExtra("isTakeOut", "1");
                        in.putExtra("doNodNeedQiCai", true);
                    }
                    startActivity(in);
                    xiadan_btn.setEnabled(true);
                }
            }
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
            xiadan_btn.setEnabled(true);
        }
    }

    @OnClick(R.id.gouwuche_re)
    void gouwuche() {
        // The basket panel is rebuilt from the current selection on every open.
        showYiXuan();
    }

    @OnClick(R.id.zhexiubu)
    void zhexiubu() {
        // Tapping the shade hides the panel and the shade together.
        yixuan_lin_lin.setVisibility(View.GONE);
        zhexiubu.setVisibility(View.GONE);
    }

    @OnClick(R.id.qingkong_btn)
    void qingkong_btn() {
        // flush(false) keeps the party size and the label. When the ids and the menu are already
        // known, it reaches flushLayout, which builds new adapters with an empty selection.
        // addKaiTaiGoods then adds the opening goods again when a pointId extra exists.
        flush(false);
        yixuan_lin_lin.setVisibility(View.GONE);
        zhexiubu.setVisibility(View.GONE);
    }

    @OnClick(R.id.renshu_btn)
    void renshu_btn() {
        dialog();
    }

    /**
     * Fills the basket panel with one row per entry that has at least one portion. Each row's
     * handlers close over their entry and change it in place, then mirror the change into the dish
     * rows and category badges. flushButtonBar runs after every change.
     */
    private void showYiXuan() {
        yixuan_lin.removeAllViews();
        if (dianDanCaiPingAdapter != null) {
            for (final DianDanYiDian dianDanYiDian : dianDanCaiPingAdapter.getDianDanYiDians()) {
                if (dianDanYiDian.getFenshu() > 0) {
                    View vi = layoutInflater.inflate(R.layout.diandan_yixuan_item, null);
                    final TextView tv1 = (TextView) vi.findViewById(R.id.tv1);
                    final TextView tv2 = (TextView) vi.findViewById(R.id.tv2);
                    final TextView tv11 = (TextView) vi.findViewById(R.id.tv11);
                    final TextView price_tv = (TextView) vi.findViewById(R.id.price_tv);
                    final ImageView jian_btn = (ImageView) vi.findViewById(R.id.jian_btn);
                    final TextView shuliang_tv = (TextView) vi.findViewById(R.id.shuliang_tv);
                    LinearLayout jia_btn = (LinearLayout) vi.findViewById(R.id.jia_btn);
                    // A need_weight of "1" marks a weighed item. Its weight text is divided by
                    // 1000 and shown with a kg suffix, so "1500" gives 1.5 before formatting.
                    if (dianDanYiDian.getNeed_weight().equals("1")) {
                        tv11.setVisibility(View.VISIBLE);
                        String weight = StringUtils.formatDecimalThree(Double.parseDouble(dianDanYiDian.getWeight()) / 1000 + "") + "kg";
                        tv11.setText(weight);
                    }
                    // Plus button. Weighed items and items with shouqing "1" refuse the change.
                    // Otherwise one portion is added to the entry.
                    jia_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dianDanYiDian.getNeed_weight().equals("1")) {
                                T.showShort(context, "\u79f0\u91cd\u5546\u54c1\u4e0d\u53ef\u4fee\u6539\u4efd\u6570");
                            } else {
                                if (dianDanYiDian.getShouqing().equals("1")) {
                                    T.showShort(context, "\u5df2\u552e\u7f44");
                                } else {
                                    dianDanYiDian.setFenshu(dianDanYiDian.getFenshu() + 1);
                                    shuliang_tv.setText(dianDanYiDian.getFenshu() + "");
                                    // The loop does not stop at the first match, so every
                                    // non-title dish row with this id gets the new count and is
                                    // redrawn.
                                    for (int i = 0; i < dianDanCaiPingAdapter.getCaiDanItemBeanList().size(); i++) {
                                        CaiDanBean.Classify.CaiDanItemBean caiDanItemBean = dianDanCaiPingAdapter.getCaiDanItemBeanList().get(i);
                                        if (!caiDanItemBean.getIstitle()) {
                                            if (caiDanItemBean.getId().equals(dianDanYiDian.getId())) {
                                                caiDanItemBean.setShuliang(caiDanItemBean.getShuliang() + 1);
                                                dianDanCaiPingAdapter.notifyItemChanged(i);
                                            }
                                        }
                                    }

                                    // The category badge is matched on the entry's classifyId, not
                                    // on the category that holds the row.
                                    for (int i = 0; i < caiDanBean.getClassifyList().size(); i++) {
                                        if (caiDanBean.getClassifyList().get(i).getId().equals(dianDanYiDian.getClassifyId())) {
                                            caiDanBean.getClassifyList().get(i).setFenshu(caiDanBean.getClassifyList().get(i).getFenshu() + 1);
                                            dianDanFenLeiAdapter.notifyItemChanged(i);
                                        }
                                    }

                                    // Row price is the base price times portions: price "12" with
                                    // 3 portions gives ¥36. Only a non-null format_info replaces
                                    // this with its item price, so item price "15" gives ¥45. A
                                    // requirement list alone leaves the base price.
                                    price_tv.setText("\u00a5" + StringUtils.formatDecimal(Double.parseDouble(dianDanYiDian.getPrice()) * dianDanYiDian.getFenshu()));
                                    if ((dianDanYiDian.getFormat_info() != null ||
                                            dianDanYiDian.getFormat_require() != null && dianDanYiDian.getFormat_require().size() != 0)) {
                                        if (dianDanYiDian.getFormat_info() != null) {
                                            price_tv.setText("\u00a5" + StringUtils.formatDecimal(Double.parseDouble(dianDanYiDian.getFormat_info().getItemPrice()) * dianDanYiDian.getFenshu()));
                                        }
                                    }
                                    if (dianDanYiDian.getNeed_weight().equals("1")) {
                                        price_tv.setText("\u00a5" + StringUtils.formatDecimal(Double.parseDouble(dianDanYiDian.getPrice()) * dianDanYiDian.getFenshu()));
                                    }
                                    flushButtonBar();
                                }
                            }
                        }
                    });
                    // Minus button. The entry may reach zero, and then the row is hidden at once.
                    // flushButtonBar removes the entry from the selection, and the next rebuild of
                    // the panel leaves the row out.
                    jian_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dianDanYiDian.setFenshu(dianDanYiDian.getFenshu() - 1);
                            if (dianDanYiDian.getFenshu() <= 0) {
                                vi.setVisibility(View.GONE);
                            } else {
                                shuliang_tv.setText(dianDanYiDian.getFenshu() + "");
                            }
                            for (int i = 0; i < dianDanCaiPingAdapter.getCaiDanItemBeanList().size(); i++) {
                                CaiDanBean.Classify.CaiDanItemBean caiDanItemBean = dianDanCaiPingAdapter.getCaiDanItemBeanList().get(i);
                                if (!caiDanItemBean.getIstitle()) {
                                    if (caiDanItemBean.getId().equals(dianDanYiDian.getId())) {
                                        caiDanItemBean.setShuliang(caiDanItemBean.getShuliang() - 1);
                                        // Dish-row counts and category badges are clamped at zero,
                                        // so a mismatch between the entry and the rows cannot
                                        // leave a negative badge.
                                        if (caiDanItemBean.getShuliang() < 0) {
                                            caiDanItemBean.setShuliang(0);
                                        }
                                        dianDanCaiPingAdapter.notifyItemChanged(i);
                                    }
                                }
                            }

                            for (int i = 0; i < caiDanBean.getClassifyList().size(); i++) {
                                if (caiDanBean.getClassifyList().get(i).getId().equals(dianDanYiDian.getClassifyId())) {
                                    caiDanBean.getClassifyList().get(i).setFenshu(caiDanBean.getClassifyList().get(i).getFenshu() - 1);
                                    if (caiDanBean.getClassifyList().get(i).getFenshu() < 0) {
                                        caiDanBean.getClassifyList().get(i).setFenshu(0);
                                    }
                                    dianDanFenLeiAdapter.notifyItemChanged(i);
                                }
                            }

                            price_tv.setText("\u00a5" + StringUtils.formatDecimal(Double.parseDouble(dianDanYiDian.getPrice()) * dianDanYiDian.getFenshu()));
                            if ((dianDanYiDian.getFormat_info() != null ||
                                    dianDanYiDian.getFormat_require() != null && dianDanYiDian.getFormat_require().size() != 0)) {
                                if (dianDanYiDian.getFormat_info() != null) {
                                    price_tv.setText("\u00a5" + StringUtils.formatDecimal(Double.parseDouble(dianDanYiDian.getFormat_info().getItemPrice()) * dianDanYiDian.getFenshu()));
                                }
                            }

                            flushButtonBar();
                        }
                    });
                    // A long press on plus opens a dialog for typing the portion count directly.
                    // Weighed and sold-out items get the same refusals as a short press. Returning
                    // true consumes the press, so the plus click does not also fire.
                    jia_btn.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (dianDanYiDian.getNeed_weight().equals("1")) {
                                T.showShort(context, "\u79f0\u91cd\u5546\u54c1\u4e0d\u53ef\u4fee\u6539\u4efd\u6570");
                            } else {
                                if (dianDanYiDian.getShouqing().equals("1")) {
                                    T.showShort(context, "\u5df2\u552e\u7f44");
                                } else {
                                    // This local variable shadows the field, so materialDialog
                                    // still refers to the last custom dialog.
                                    MaterialDialog materialDialog = new MaterialDialog.Builder(context)
                                            .cancelable(false)
                                            .canceledOnTouchOutside(true)
                                            .title(dianDanYiDian.getName())
                                            .input("\u8f93\u5165\u6570\u91cf", dianDanYiDian.getFenshu() + "", new MaterialDialog.InputCallback() {
                                                @Override
                                                public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                                }
                                            })
                                            .titleGravity(GravityEnum.CENTER)
                                            .titleColorRes(R.color.ziti_2)
                                            .positiveText("\u786e\u5b9a")
                                            .negativeText("\u53d6\u6d88")
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    dialog.dismiss();
                                                    Integer shuliang;
                                                    try {
                                                        // The dialog is already dismissed when parsing
                                                        // happens. Text that is not a number shows a message
                                                        // and leaves every count unchanged.
                                                        shuliang = Integer.parseInt(dialog.getInputEditText().getText().toString());
                                                    } catch (Exception e) {
                                                        T.showShort(context, "\u8bf7\u8f93\u5165\u6570\u5b57");
                                                        return;
                                                    }
                                                    // Zero is accepted here, and flushButtonBar then
                                                    // drops the entry. The item rows are set to the
                                                    // typed value, and the category badge is adjusted
                                                    // by the change.
                                                    if (shuliang >= 0) {
                                                        int oldFenshu = dianDanYiDian.getFenshu();
                                                        dianDanYiDian.setFenshu(shuliang);
                                                        shuliang_tv.setText(dianDanYiDian.getFenshu() + "");
                                                        for (int i = 0; i < dianDanCaiPingAdapter.getCaiDanItemBeanList().size(); i++) {
                                                            CaiDanBean.Classify.CaiDanItemBean caiDanItemBean = dianDanCaiPingAdapter.getCaiDanItemBeanList().get(i);
                                                            if (!caiDanItemBean.getIstitle()) {
                                                                if (caiDanItemBean.getId().equals(dianDanYiDian.getId())) {
                                                                    caiDanItemBean.setShuliang(shuliang);
                                                                    dianDanCaiPingAdapter.notifyItemChanged(i);
                                                                }
                                                            }
                                                        }

                                                        for (int i = 0; i < caiDanBean.getClassifyList().size(); i++) {
                                                            if (caiDanBean.getClassifyList().get(i).getId().equals(dianDanYiDian.getClassifyId())) {
                                                                // The badge moves by the difference, not to the
                                                                // typed value. A badge of 5 with the old count 2 and
                                                                // new count 4 becomes 7.
                                                                caiDanBean.getClassifyList().get(i).setFenshu(caiDanBean.getClassifyList().get(i).getFenshu() + shuliang - oldFenshu);
                                                                dianDanFenLeiAdapter.notifyItemChanged(i);
                                                            }
                                                        }

                                                        price_tv.setText("\u00a5" + StringUtils.formatDecimal(Double.parseDouble(dianDanYiDian.getPrice()) * dianDanYiDian.getFenshu()));
                                                        if ((dianDanYiDian.getFormat_info() != null ||
                                                                dianDanYiDian.getFormat_require() != null && dianDanYiDian.getFormat_require().size() != 0)) {
                                                            if (dianDanYiDian.getFormat_info() != null) {
                                                                price_tv.setText("\u00a5" + StringUtils.formatDecimal(Double.parseDouble(dianDanYiDian.getFormat_info().getItemPrice()) * dianDanYiDian.getFenshu()));
                                                            }
                                                        }
                                                        if (dianDanYiDian.getNeed_weight().equals("1")) {
                                                            price_tv.setText("\u00a5" + StringUtils.formatDecimal(Double.parseDouble(dianDanYiDian.getPrice()) * dianDanYiDian.getFenshu()));
                                                        }
                                                        flushButtonBar();
                                                    } else {
                                                        T.showShort(context, "\u8bf7\u8f93\u5165\u6570\u5b57");
                                                    }
                                                }
                                            })
                                            .show();
                                    // The input box exists only once the dialog is built. It is
                                    // then limited to digits and five characters, so the largest
                                    // count is 99999.
                                    materialDialog.getInputEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
                                    materialDialog.getInputEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                                }
                            }
                            return true;
                        }
                    });
                    tv1.setText(dianDanYiDian.getName());
                    // Initial row price uses the same rule as the plus handler: base price times
                    // portions, replaced below by the format item price when format_info exists.
                    price_tv.setText("\u00a5" + StringUtils.formatDecimal(Double.parseDouble(dianDanYiDian.getPrice()) * dianDanYiDian.getFenshu()));
                    if (dianDanYiDian.getNeed_weight().equals("1")) {
                        price_tv.setText("\u00a5" + StringUtils.formatDecimal(Double.parseDouble(dianDanYiDian.getPrice()) * dianDanYiDian.getFenshu()));
                    }
                    shuliang_tv.setText(dianDanYiDian.getFenshu() + "");
                    // The spec line is hidden when the entry has neither a format nor
                    // requirements. Otherwise the format item name and the requirement feature
                    // names are joined with "/", for example "Large/Hot/No ice".
                    if (dianDanYiDian.getFormat_info() == null && (dianDanYiDian.getFormat_require() == null || dianDanYiDian.getFormat_require().size() == 0)) {
                        tv2.setVisibility(View.GONE);
                    } else {
                        String str = "";
                        if (dianDanYiDian.getFormat_info() != null) {
                            str = str + dianDanYiDian.getFormat_info().getItemName();
                            price_tv.setText("\u00a5" + StringUtils.formatDecimal(Double.parseDouble(dianDanYiDian.getFormat_info().getItemPrice()) * dianDanYiDian.getFenshu()));
                            // Weighed entries keep the base price even when they carry a format.
                            // This matches flushButtonBar, which also prices them that way.
                            if (dianDanYiDian.getNeed_weight().equals("1")) {
                                price_tv.setText("\u00a5" + StringUtils.formatDecimal(Double.parseDouble(dianDanYiDian.getPrice()) * dianDanYiDian.getFenshu()));
                            }
                        }
                        if (dianDanYiDian.getFormat_require() != null && dianDanYiDian.getFormat_require().size() > 0) {
                            for (CaiDanBean.Classify.CaiDanItemBean.FormatRequireBean.RequireBean.ListBean listBean : dianDanYiDian.getFormat_require()) {
                                if ("".equals(str)) {
                                    str = listBean.getFeatureName();
                                } else {
                                    str = str + "/" + listBean.getFeatureName();
                                }
                            }
                        }
                        tv2.setText(str);
                    }
                    yixuan_lin.addView(vi);
                }
            }
            // Panel and shade are shown even when no row was added. flushButtonBar hides them
            // again whenever the count drops to zero.
            zhexiubu.setVisibility(View.VISIBLE);
            yixuan_lin_lin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_diandan;
    }

    /**
     * Clears the note strings kept by DianDanSecondActivity and sets up the search, back and title
     * controls. It registers the reload receiver and then starts the first flush, which fetches
     * the ids.
     */
    @Override
    public void initView() {
        DianDanSecondActivity.beizhuStr = "";
        DianDanSecondActivity.haopaiStr = "";
        layoutInflater = LayoutInflater.from(this);
        titletext.setText("\u70b9\u5355");
        tv_right.setText("\u641c\u7d22");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search needs the dish adapter, its item list and its selection list, and shows a
                // waiting message until all three exist.
                if (dianDanCaiPingAdapter == null) {
                    T.showShort(context, "\u83b7\u53d6\u6570\u636e\u4e2d...");
                } else {
                    if (dianDanCaiPingAdapter.getCaiDanItemBeanList() == null) {
                        T.showShort(context, "\u83b7\u53d6\u6570\u636e\u4e2d...");
                    } else {
                        if (dianDanCaiPingAdapter.getDianDanYiDians() == null) {
                            T.showShort(context, "\u83b7\u53d6\u6570\u636e\u4e2d...");
                        } else {
                            Intent in = new Intent(DianDanActivity.this, SearchDianDanActivity.class);
                            // The selection list is sent as a Serializable. The returned list
                            // replaces it in onActivityResult under request code 456.
                            in.putExtra("dianDanYiDians", dianDanCaiPingAdapter.getDianDanYiDians());
                            startActivityForResult(in, 456);
                        }
                    }
                }
            }
        });
        // A pointId extra changes the title to pointName and the button text. When no
        // pointPeoplenum came with it, the party-size dialog opens at once.
        if (getIntent().getStringExtra("pointId") != null) {
            titletext.setText(getIntent().getStringExtra("pointName"));
            xiadan_btn.setText("\u4e0b\u5355");

            if (getIntent().getStringExtra("pointPeoplenum") == null) {
                dialog();
            }

        }

        // Both flows hide the option switch. The label then keeps the first option set by
        // flush(true), which xiadan_btn sends as isTakeOut "0".
        if (getIntent().getBooleanExtra("isWaiMai", false)) {
            waidai_lin.setVisibility(View.GONE);
        }
        if (getIntent().getBooleanExtra("isJiaCaiSecond", false)) {
            waidai_lin.setVisibility(View.GONE);
        }

        tv_left.setVisibility(View.VISIBLE);
        // The top-left control and the back key both ask for confirmation before finish().
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new MaterialDialog.Builder(context)
                        .title("\u63d0\u793a")
                        .content("\u786e\u5b9a\u9000\u51fa\u70b9\u5355?")
                        .positiveText("\u786e\u5b9a")
                        .positiveColor(getResources().getColor(R.color.tab_yellow))
                        .negativeText("\u53d6\u6d88")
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

        // The receiver is registered before the first flush, so a "flush" broadcast that arrives
        // during loading rebuilds the screen as well.
        registerReceiver();
        flush(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down event is consumed by the confirmation dialog. Every other key
        // goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            new MaterialDialog.Builder(context)
                    .title("\u63d0\u793a")
                    .content("\u786e\u5b9a\u9000\u51fa\u70b9\u5355?")
                    .positiveText("\u786e\u5b9a")
                    .positiveColor(getResources().getColor(R.color.tab_yellow))
                    .negativeText("\u53d6\u6d88")
                    .negativeColor(getResources().getColor(R.color.ziti_2))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            finish();
                        }
                    })
                    .show();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * With true, resets the party size from the intent, or to "1", and resets the label to the
     * first option. With false, both keep their current values. Both paths reinstall the layout
     * managers.
     */
    void flush(Boolean notQingKongRenShuTangShi) {
        if (notQingKongRenShuTangShi) {
            if (getIntent().getStringExtra("pointPeoplenum") != null) {
                renshu = getIntent().getStringExtra("pointPeoplenum");
                renshu_btn.setText("\u4eba\u6570 : " + renshu);
            } else {
                renshu = "1";
                renshu_btn.setText("\u4eba\u6570 : " + renshu);
            }
            waidai_tv.setText("\u5802\u98df");
        }
        initRecycleView();
        // Until both ids are known, both are requested again in parallel. Each reply calls
        // check(), and the reply that completes the pair calls flush(false), which keeps renshu and
        // then takes the branch below.
        if (guestId.equals("") || pointId.equals("")) {
            new GuestIdAsync(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            new PointIdAsync(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            if (resultBeanBean != null) {
                flushLayout();
            } else {
                new FirstAsync(this).execute();
            }
        }
    }

    /**
     * Installs fresh layout managers and a single scroll listener on every flush.
     * clearOnScrollListeners stops listeners from piling up across repeated flushes. Exceptions
     * thrown inside onLayoutChildren are caught and dropped, so a layout pass run on changing data
     * does not end the activity.
     */
    private void initRecycleView() {
        fenlei_recycleView.setHasFixedSize(true);
        fenlei_recycleView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (Exception e) {

                }
            }
        });

        caiping_recycleView.setHasFixedSize(true);
        caiping_recycleView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (Exception e) {

                }
            }
        });
        caiping_recycleView.clearOnScrollListeners();
        caiping_recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Second pass after a far jump. scrollToPosition only makes the target visible, so
                // its offset among the visible children is found and the list is scrolled by that
                // child's top. Target 20 with first visible 14 gives child 6, and a top of 480
                // scrolls 480 px.
                if (move) {
                    move = false;
                    int n = caiping_position - ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if (0 <= n && n < recyclerView.getChildCount()) {
                        int top = recyclerView.getChildAt(n).getTop();
                        recyclerView.scrollBy(0, top);
                    }
                } else {
                    // While no category tap is pending, the sticky title shows once row 0 is no
                    // longer fully visible. The category whose id equals the first visible row's
                    // classifyId_parent is highlighted through perClick, and its returned name
                    // becomes the title.
                    if (!fenleiClick) {
                        if (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() > 0) {
                            title_tv.setVisibility(View.VISIBLE);
                        } else {
                            title_tv.setVisibility(View.INVISIBLE);
                        }
                        try {
                            // An index out of range, or a null list before the adapters exist,
                            // throws here and the exception is dropped, so a scroll event can
                            // arrive before loading ends.
                            CaiDanBean.Classify.CaiDanItemBean caiDanItemBean = dianDanCaiPingAdapter.getCaiDanItemBeanList().get(((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
                            for (int i = 0; i < dianDanFenLeiAdapter.getCaiDanBean().getClassifyList().size(); i++) {
                                if (caiDanItemBean.getClassifyId_parent() != null && caiDanItemBean.getClassifyId_parent().equals(dianDanFenLeiAdapter.getCaiDanBean().getClassifyList().get(i).getId())) {
                                    String fenleiname = dianDanFenLeiAdapter.perClick(i);
                                    title_tv.setText(fenleiname);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent only clears the note strings kept by DianDanSecondActivity. The menu and
        // the selection stay as they are.
        DianDanSecondActivity.beizhuStr = "";
        DianDanSecondActivity.haopaiStr = "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 456 is the request code used by the search button. Only RESULT_OK replaces the
        // selection, with the list returned by the search screen.
        if (requestCode == 456) {
            if (resultCode == RESULT_OK) {
                dianDanFenLeiAdapter.setCaiDanBean(caiDanBean);
                // The returned list replaces the adapter's list object, and flushButtonBar then
                // recomputes the total and count from it.
                dianDanCaiPingAdapter.setDianDanYiDians((ArrayList<DianDanYiDian>) data.getSerializableExtra("dianDanYiDians"));
                dianDanCaiPingAdapter.notSearchStr();
                dianDanFenLeiAdapter.notifyDataSetChanged();
                dianDanCaiPingAdapter.notifyDataSetChanged();
                flushButtonBar();
            }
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
     * Turns the cached reply into the category and dish lists. It wires the category clicks and
     * dish callbacks, then adds the opening goods. If parsing throws, an empty menu is shown
     * instead, and the static copy keeps whatever it held before.
     */
    private void flushLayout() {

        noVipPriceHash = new HashSet<>();
        try {
            caiDanBean = chuLiBean(resultBeanBean);
            caiDanBeanStatic = chuLiBean(resultBeanBean);
        } catch (Exception e) {
            L.e("chuli--" + Log.getStackTraceString(e));
            caiDanBean = new CaiDanBean();
            caiDanBean.setClassifyList(new ArrayList<CaiDanBean.Classify>());
        }

        for (CaiDanBean.Classify classify : caiDanBean.getClassifyList()) {
            // Any category with isvip_price "2" goes into noVipPriceHash. initData lists the same
            // categories by name.
            if (classify.getIsvip_price().equals("2")) {
                noVipPriceHash.add(classify.getId());
            }
        }

        fenlei_recycleView.setAdapter(dianDanFenLeiAdapter = new DianDanFenLeiAdapter(context, caiDanBean));
        dianDanFenLeiAdapter.setOnItemClickListener(new DianDanFenLeiAdapter.ItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // Every category list starts with its title row, so the first dish of category k
                // sits at the sum of the earlier list sizes plus one. With lists of 4 and 6,
                // category 2 has its title at 10 and the jump goes to 11.
                fenleiClick = true;
                String fenleiname = dianDanFenLeiAdapter.perClick(position);
                title_tv.setText(fenleiname);

                // The listener's category sync is blocked for 500 ms while the jump scrolls, so
                // the tapped category stays highlighted.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fenleiClick = false;
                    }
                }, 500);

                int totleNum = 0;
                for (int i = 0; i < position; i++) {
                    totleNum = totleNum + caiDanBean.getClassifyList().get(i).getCaiDanItemBeanList().size();
                }

                totleNum++;

                scrollerToPosition(totleNum);
            }
        });

        ArrayList<CaiDanBean.Classify.CaiDanItemBean> caiDanItemBeanList = new ArrayList<>();
        // Concatenates every category's list, title rows included, into the flat list the dish
        // adapter shows. The first category's name becomes the initial sticky title.
        for (int i = 0; i < caiDanBean.getClassifyList().size(); i++) {
            if (i == 0) {
                title_tv.setText(caiDanBean.getClassifyList().get(i).getName());
            }
            caiDanItemBeanList.addAll(caiDanBean.getClassifyList().get(i).getCaiDanItemBeanList());
        }

        // Rows whose classifyId_parent is "0" are paired with rows of the same id under other
        // categories. Each row stores the other's flat index through setPosition, so a row at 3
        // and its match at 40 get 40 and 3. The nested loops cost n² comparisons.
        for (int j = 0; j < caiDanItemBeanList.size(); j++) {
            if (caiDanItemBeanList.get(j).getClassifyId_parent() != null && caiDanItemBeanList.get(j).getClassifyId_parent().equals("0")) {
                for (int i = 0; i < caiDanItemBeanList.size(); i++) {
                    if (caiDanItemBeanList.get(i).getClassifyId_parent() != null) {
                        try {
                            if (!caiDanItemBeanList.get(i).getClassifyId_parent().equals("0")) {

                                if (caiDanItemBeanList.get(j).getId().equals(caiDanItemBeanList.get(i).getId())) {
                                    caiDanItemBeanList.get(j).setPosition(i);
                                    caiDanItemBeanList.get(i).setPosition(j);
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            }
        }

        // A new adapter is built on each rebuild. Its selection list is then emptied, so every
        // rebuild starts with no selection before addKaiTaiGoods runs.
        caiping_recycleView.setAdapter(dianDanCaiPingAdapter = new DianDanCaiPingAdapter(context, caiDanItemBeanList));
        dianDanCaiPingAdapter.getDianDanYiDians().clear();
        dianDanCaiPingAdapter.setOnItemClickListener(new DianDanCaiPingAdapter.ItemClickListener() {
            @Override
            public void onItemJiaListener(CaiDanBean.Classify.CaiDanItemBean caiDanItemBean) {
                for (int i = 0; i < caiDanBean.getClassifyList().size(); i++) {
                    if (caiDanBean.getClassifyList().get(i).getId().equals(caiDanItemBean.getClassifyId())) {
                        caiDanBean.getClassifyList().get(i).setFenshu(caiDanBean.getClassifyList().get(i).getFenshu() + 1);
                        dianDanFenLeiAdapter.notifyItemChanged(i);
                    }
                }
            }

            @Override
            public void onItemJiaListener(CaiDanBean.Classify.CaiDanItemBean caiDanItemBean, Integer shuliang) {
                for (int i = 0; i < caiDanBean.getClassifyList().size(); i++) {
                    if (caiDanBean.getClassifyList().get(i).getId().equals(caiDanItemBean.getClassifyId())) {
                        caiDanBean.getClassifyList().get(i).setFenshu(shuliang);
                        dianDanFenLeiAdapter.notifyItemChanged(i);
                    }
                }
            }

            @Override
            public void onItemJianListener(CaiDanBean.Classify.CaiDanItemBean caiDanItemBean) {
                for (int i = 0; i < caiDanBean.getClassifyList().size(); i++) {
                    if (caiDanBean.getClassifyList().get(i).getId().equals(caiDanItemBean.getClassifyId())) {
                        caiDanBean.getClassifyList().get(i).setFenshu(caiDanBean.getClassifyList().get(i).getFenshu() - 1);
                        if (caiDanBean.getClassifyList().get(i).getFenshu() <= 0) {
                            caiDanBean.getClassifyList().get(i).setFenshu(0);
                        }
                        dianDanFenLeiAdapter.notifyItemChanged(i);
                    }
                }
            }

            @Override
            public void needShowGouWuChe() {
                showYiXuan();
            }

            @Override
            public void needFlushButtonBar() {
                flushButtonBar();
            }
        });
        // The bar is drawn for the empty selection first. addKaiTaiGoods redraws it when it adds
        // opening goods.
        flushButtonBar();
        addKaiTaiGoods();
    }

    /**
     * Runs only when a pointId extra exists and isJiaCai is false. It merges
     * MyActivity.dianDanYiDians into the selection and then rebuilds every dish-row count and
     * category badge from the selection. Any exception ends it silently.
     */
    private void addKaiTaiGoods() {
        try {
            L.e("\u5f00\u53f0--" + JSON.toJSONString(MyActivity.dianDanYiDians));
            if (getIntent().getStringExtra("pointId") != null && !getIntent().getBooleanExtra("isJiaCai", false)) {
                // Goods not tied to the party size are added below as the same objects, so a
                // repeated call, for example after a new size is confirmed, first finds them by
                // toString and sets them to zero. The pass below then counts each one again from
                // zero, so it stays at 1 portion.
                for (DianDanYiDian dianDanYiDian : MyActivity.dianDanYiDians) {
                    if (!dianDanYiDian.getKaiTaiRenShuGuanLian()) {
                        for (DianDanYiDian danYiDian : dianDanCaiPingAdapter.getDianDanYiDians()) {
                            if (dianDanYiDian.toString().equals(danYiDian.toString())) {
                                danYiDian.setFenshu(0);
                            }
                        }
                    }
                }

                for (DianDanYiDian dianDanYiDian : MyActivity.dianDanYiDians) {
                    // Goods tied to the party size get portions equal to renshu, so "4" gives 4.
                    // An entry matches on id plus format_info text when the good has a named
                    // format, and on id alone otherwise, in which case its format is cleared.
                    if (dianDanYiDian.getKaiTaiRenShuGuanLian()) {
                        Boolean isHas = false;
                        for (DianDanYiDian danYiDian : dianDanCaiPingAdapter.getDianDanYiDians()) {
                            if (dianDanYiDian.getFormat_info() != null && dianDanYiDian.getFormat_info().getItemName() != null) {
                                if (danYiDian.getId().equals(dianDanYiDian.getId()) && dianDanYiDian.getFormat_info().toString().equals(danYiDian.getFormat_info().toString())) {
                                    isHas = true;
                                    danYiDian.setFenshu(Integer.parseInt(renshu));
                                    break;
                                }
                            } else {
                                if (danYiDian.getId().equals(dianDanYiDian.getId())) {
                                    isHas = true;
                                    danYiDian.setFenshu(Integer.parseInt(renshu));
                                    danYiDian.setFormat_info(null);
                                    break;
                                }
                            }
                        }
                        if (!isHas) {
                            dianDanYiDian.setFenshu(Integer.parseInt(renshu));
                            if (dianDanYiDian.getFormat_info() == null || dianDanYiDian.getFormat_info().getItemName() == null) {
                                dianDanYiDian.setFormat_info(null);
                            }
                            // When a good has both vipInfo and a format, the format's vipInfo
                            // replaces the good's own.
                            if (dianDanYiDian.getVipInfo() != null) {
                                if (dianDanYiDian.getFormat_info() != null) {
                                    dianDanYiDian.setVipInfo(dianDanYiDian.getFormat_info().getVipInfo());
                                }
                            }
                            dianDanCaiPingAdapter.getDianDanYiDians().add(dianDanYiDian);
                        }
                    } else {
                        // Other goods add one portion to a matching entry, or join the selection
                        // with one portion.
                        Boolean isHas = false;
                        for (DianDanYiDian danYiDian : dianDanCaiPingAdapter.getDianDanYiDians()) {
                            if (dianDanYiDian.getFormat_info() != null && dianDanYiDian.getFormat_info().getItemName() != null) {
                                if (danYiDian.getId().equals(dianDanYiDian.getId()) && dianDanYiDian.getFormat_info().toString().equals(danYiDian.getFormat_info().toString())) {
                                    isHas = true;
                                    danYiDian.setFenshu(danYiDian.getFenshu() + 1);
                                    break;
                                }
                            } else {
                                if (danYiDian.getId().equals(dianDanYiDian.getId())) {
                                    isHas = true;
                                    danYiDian.setFenshu(danYiDian.getFenshu() + 1);
                                    break;
                                }
                            }
                        }
                        if (!isHas) {
                            dianDanYiDian.setFenshu(1);
                            if (dianDanYiDian.getFormat_info() == null || dianDanYiDian.getFormat_info().getItemName() == null) {
                                dianDanYiDian.setFormat_info(null);
                            }
                            if (dianDanYiDian.getVipInfo() != null) {
                                if (dianDanYiDian.getFormat_info() != null) {
                                    dianDanYiDian.setVipInfo(dianDanYiDian.getFormat_info().getVipInfo());
                                }
                            }
                            dianDanCaiPingAdapter.getDianDanYiDians().add(dianDanYiDian);
                        }
                    }
                }

                // Dish rows whose id is null are skipped here. The loop below sets the same counts
                // again and redraws each row.
                try {
                    for (DianDanYiDian dianDanYiDian : dianDanCaiPingAdapter.getDianDanYiDians()) {
                        for (CaiDanBean.Classify.CaiDanItemBean caiDanItemBean : dianDanCaiPingAdapter.getCaiDanItemBeanList()) {
                            if (caiDanItemBean.getId() != null && caiDanItemBean.getId().equals(dianDanYiDian.getId())) {
                                caiDanItemBean.setShuliang(dianDanYiDian.getFenshu());
                            }
                        }
                    }
                } catch (Exception e) {
                    L.e("\u62a5\u9519--" + Log.getStackTraceString(e));
                }

                // All badges are zeroed and then rebuilt as the sum of the entry portions in each
                // category, so entries of 2 and 4 in one category give 6.
                for (CaiDanBean.Classify classify : caiDanBean.getClassifyList()) {
                    classify.setFenshu(0);
                }
                dianDanFenLeiAdapter.notifyDataSetChanged();
                for (DianDanYiDian dianDanYiDian : dianDanCaiPingAdapter.getDianDanYiDians()) {
                    for (int i = 0; i < dianDanCaiPingAdapter.getCaiDanItemBeanList().size(); i++) {
                        CaiDanBean.Classify.CaiDanItemBean caiDanItemBean = dianDanCaiPingAdapter.getCaiDanItemBeanList().get(i);
                        if (!caiDanItemBean.getIstitle()) {
                            if (caiDanItemBean.getId().equals(dianDanYiDian.getId())) {
                                caiDanItemBean.setShuliang(dianDanYiDian.getFenshu());
                                dianDanCaiPingAdapter.notifyItemChanged(i);
                            }
                        }
                    }

                    for (int i = 0; i < caiDanBean.getClassifyList().size(); i++) {
                        if (caiDanBean.getClassifyList().get(i).getId().equals(dianDanYiDian.getClassifyId())) {
                            caiDanBean.getClassifyList().get(i).setFenshu(caiDanBean.getClassifyList().get(i).getFenshu() + dianDanYiDian.getFenshu());
                            dianDanFenLeiAdapter.notifyItemChanged(i);
                        }
                    }
                }
                flushButtonBar();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Both menu texts are JSON objects keyed by category id. A category with isMenuset "1" takes
     * its items from menuset, and any other category takes them from menu. A category id missing
     * from its map gives a null list, whose loop throws into flushLayout's catch.
     */
    private CaiDanBean chuLiBean(DianDanBean dianDanBean) {
        //分类和菜品之间的数据
        HashMap<String, List<DianDanMenuBean>> listHashMap = parseJsonString(dianDanBean.getData().getMenu());

        HashMap<String, List<DianDanMenuBean2>> listHashMap2 = parseJsonString2(dianDanBean.getData().getMenuset());

        CaiDanBean caiDanBean = new CaiDanBean();
        caiDanBean.setClassifyList(new ArrayList<CaiDanBean.Classify>());
        for (DianDanBean.DataBean.ClassifyBean fenleiItem : dianDanBean.getData().getClassify()) {
            if (fenleiItem.getIsMenuset().equals("1")) {
                CaiDanBean.Classify classify = new CaiDanBean.Classify();
                classify.setId(fenleiItem.getId());
                classify.setIs_required(fenleiItem.getIs_required());
                classify.setIsvip_price(fenleiItem.getIsvip_price());
                classify.setMenuCount(fenleiItem.getMenuCount());
                classify.setName(fenleiItem.getName());
                classify.setCaiDanItemBeanList(chuLiItemBean2(classify.getName(), classify.getId(), listHashMap2.get(classify.getId())));
                caiDanBean.getClassifyList().add(classify);
            } else {
                CaiDanBean.Classify classify = new CaiDanBean.Classify();
                classify.setId(fenleiItem.getId());
                classify.setIs_required(fenleiItem.getIs_required());
                classify.setIsvip_price(fenleiItem.getIsvip_price());
                classify.setMenuCount(fenleiItem.getMenuCount());
                classify.setName(fenleiItem.getName());
                classify.setCaiDanItemBeanList(chuLiItemBean(classify.getName(), classify.getId(), listHashMap.get(classify.getId())));
                caiDanBean.getClassifyList().add(classify);
            }
        }
        return caiDanBean;
    }

    /**
     * Builds one category's list as a title row followed by one row per dish. Each dish keeps its
     * own classify_id as classifyId, and the category id goes into classifyId_parent. The title
     * row's classifyId ends up equal to the last dish's value.
     */
    private ArrayList<CaiDanBean.Classify.CaiDanItemBean> chuLiItemBean(String classifyName, String classifyId, List<DianDanMenuBean> dianDanMenuBeanList) {
        ArrayList<CaiDanBean.Classify.CaiDanItemBean> caiDanItemBeanList = new ArrayList<>();
        CaiDanBean.Classify.CaiDanItemBean caiDanItemBeanTitle = new CaiDanBean.Classify.CaiDanItemBean();
        caiDanItemBeanTitle.setIstitle(true);
        caiDanItemBeanTitle.setTitle(classifyName);
        caiDanItemBeanList.add(caiDanItemBeanTitle);
        for (DianDanMenuBean dianDanMenuBean : dianDanMenuBeanList) {
            caiDanItemBeanTitle.setClassifyId(dianDanMenuBean.getClassify_id());
            CaiDanBean.Classify.CaiDanItemBean caiDanItemBean = new CaiDanBean.Classify.CaiDanItemBean();
            caiDanItemBean.setClassifyId(dianDanMenuBean.getClassify_id());

            caiDanItemBean.setId(dianDanMenuBean.getId());
            caiDanItemBean.setName(dianDanMenuBean.getName());
            caiDanItemBean.setImg(dianDanMenuBean.getImg());
            caiDanItemBean.setPrice(dianDanMenuBean.getPrice());
            caiDanItemBean.setCapacity(dianDanMenuBean.getCapacity());
            caiDanItemBean.setVip(dianDanMenuBean.getVip());
            caiDanItemBean.setVip_price(dianDanMenuBean.getVip_price());
            caiDanItemBean.setDescript(dianDanMenuBean.getDescript());
            caiDanItemBean.setShouqing(dianDanMenuBean.getShouqing());
            caiDanItemBean.setNum(dianDanMenuBean.getNum());

            caiDanItemBean.setNeed_weight(dianDanMenuBean.getNeed_weight());
            caiDanItemBean.setPinyin(dianDanMenuBean.getPinyin());

            // format_info is parsed as a JSON array and format_require as a single object, both
            // from the raw strings in the reply.
            List<CaiDanBean.Classify.CaiDanItemBean.FormatInfoBean> formatInfoBeanList = JSON.parseArray(dianDanMenuBean.getFormat_info(), CaiDanBean.Classify.CaiDanItemBean.FormatInfoBean.class);

            CaiDanBean.Classify.CaiDanItemBean.FormatRequireBean formatRequireBean = JSON.parseObject(dianDanMenuBean.getFormat_require(), CaiDanBean.Classify.CaiDanItemBean.FormatRequireBean.class);


            caiDanItemBean.setFormat_info(formatInfoBeanList);
            caiDanItemBean.setFormat_require(formatRequireBean);
            caiDanItemBean.setClassifyId_parent(classifyId);

            ArrayList<CaiDanBean.Classify.CaiDanItemBean.VipInfoBean> vipInfoBeans = (ArrayList<CaiDanBean.Classify.CaiDanItemBean.VipInfoBean>) JSON.parseArray(dianDanMenuBean.getVipInfo(), CaiDanBean.Classify.CaiDanItemBean.VipInfoBean.class);

            caiDanItemBean.setVipInfo(vipInfoBeans);
            caiDanItemBeanList.add(caiDanItemBean);

        }
        return caiDanItemBeanList;

    }

    /**
     * Each map value is turned back into JSON text and parsed as a list of dish beans, keeping the
     * category id as the key. Parse errors reach the caller.
     */
    private HashMap<String, List<DianDanMenuBean>> parseJsonString(String json) {
        HashMap<String, List<DianDanMenuBean>> listHashMap = new HashMap<>();
        LinkedHashMap<String, Object> jsonMap = JSON.parseObject(json, new TypeReference<LinkedHashMap<String, Object>>() {
        });
        for (Map.Entry<String, Object> entry : jsonMap.entrySet()) {
            List<DianDanMenuBean> listItem = JSON.parseArray(entry.getValue().toString(), DianDanMenuBean.class);
            listHashMap.put(entry.getKey(), listItem);
        }
        return listHashMap;
    }

    /**
     * Same shape as chuLiItemBean but for set items. Each id gets a "-" prefix so it cannot equal
     * a plain dish id in the shared list, and getMenuList later strips that prefix and marks the
     * item with isMenuset "1".
     */
    private ArrayList<CaiDanBean.Classify.CaiDanItemBean> chuLiItemBean2(String classifyName, String classifyId, List<DianDanMenuBean2> dianDanMenuBeanList) {
        ArrayList<CaiDanBean.Classify.CaiDanItemBean> caiDanItemBeanList = new ArrayList<>();
        CaiDanBean.Classify.CaiDanItemBean caiDanItemBeanTitle = new CaiDanBean.Classify.CaiDanItemBean();
        caiDanItemBeanTitle.setIstitle(true);
        caiDanItemBeanTitle.setTitle(classifyName);
        caiDanItemBeanList.add(caiDanItemBeanTitle);
        for (DianDanMenuBean2 dianDanMenuBean : dianDanMenuBeanList) {
            caiDanItemBeanTitle.setClassifyId(dianDanMenuBean.getClassifyId());
            CaiDanBean.Classify.CaiDanItemBean caiDanItemBean = new CaiDanBean.Classify.CaiDanItemBean();
            caiDanItemBean.setClassifyId(dianDanMenuBean.getClassifyId());

            caiDanItemBean.setId("-" + dianDanMenuBean.getId());
            caiDanItemBean.setName(dianDanMenuBean.getMenu_set_name());
            caiDanItemBean.setImg(dianDanMenuBean.getImg());
            caiDanItemBean.setPrice(dianDanMenuBean.getPrice());
            caiDanItemBean.setCapacity("");
            caiDanItemBean.setVip(dianDanMenuBean.getVip());
            caiDanItemBean.setVip_price(dianDanMenuBean.getVip_price());
            caiDanItemBean.setDescript(dianDanMenuBean.getDescript());
            caiDanItemBean.setShouqing(dianDanMenuBean.getShouqing());
            caiDanItemBean.setNum(dianDanMenuBean.getNum());

            caiDanItemBean.setNeed_weight(dianDanMenuBean.getNeed_weight());
            caiDanItemBean.setPinyin(dianDanMenuBean.getPinyin());

            List<CaiDanBean.Classify.CaiDanItemBean.FormatInfoBean> formatInfoBeanList = JSON.parseArray(dianDanMenuBean.getFormat_info(), CaiDanBean.Classify.CaiDanItemBean.FormatInfoBean.class);

            CaiDanBean.Classify.CaiDanItemBean.FormatRequireBean formatRequireBean = JSON.parseObject(dianDanMenuBean.getFormat_require(), CaiDanBean.Classify.CaiDanItemBean.FormatRequireBean.class);


            caiDanItemBean.setFormat_info(formatInfoBeanList);
            caiDanItemBean.setFormat_require(formatRequireBean);
            caiDanItemBean.setClassifyId_parent(classifyId);

            ArrayList<CaiDanBean.Classify.CaiDanItemBean.VipInfoBean> vipInfoBeans = (ArrayList<CaiDanBean.Classify.CaiDanItemBean.VipInfoBean>) JSON.parseArray(dianDanMenuBean.getVipInfo(), CaiDanBean.Classify.CaiDanItemBean.VipInfoBean.class);

            caiDanItemBean.setVipInfo(vipInfoBeans);

            if (dianDanMenuBean.getMenu_list() != null) {
                // The contents of a set are parsed only when menu_list is present. Otherwise that
                // field of the row is left unset.
                caiDanItemBean.setMeunList(JSON.parseObject(dianDanMenuBean.getMenu_list(), MeunListBean.class));
            }

            caiDanItemBeanList.add(caiDanItemBean);
        }
        return caiDanItemBeanList;
    }

    /**
     * Unlike parseJsonString, this catches a parse error, logs it and returns the categories
     * parsed before the failure.
     */
    private HashMap<String, List<DianDanMenuBean2>> parseJsonString2(String json) {
        HashMap<String, List<DianDanMenuBean2>> listHashMap = new HashMap<>();
        LinkedHashMap<String, Object> jsonMap = JSON.parseObject(json, new TypeReference<LinkedHashMap<String, Object>>() {
        });
        try {
            for (Map.Entry<String, Object> entry : jsonMap.entrySet()) {
                List<DianDanMenuBean2> listItem = JSON.parseArray(entry.getValue().toString(), DianDanMenuBean2.class);
                listHashMap.put(entry.getKey(), listItem);
            }
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }
        return listHashMap;
    }

    /**
     * Handles three cases, with first visible 5 and last visible 12. Targets 5 and above it are
     * scrolled straight to. A target of 8 is visible, so the list scrolls by the top of child 3. A
     * target of 20 is scrolled into view, and move is set so onScrolled lifts it to the top.
     */
    private void scrollerToPosition(int position) {
        caiping_position = position;
        int fir = ((LinearLayoutManager) caiping_recycleView.getLayoutManager()).findFirstVisibleItemPosition();
        int end = ((LinearLayoutManager) caiping_recycleView.getLayoutManager()).findLastVisibleItemPosition();
        if (caiping_position <= fir) {
            caiping_recycleView.scrollToPosition(caiping_position);
        } else if (caiping_position <= end) {
            int top = caiping_recycleView.getChildAt(caiping_position - fir).getTop();
            caiping_recycleView.scrollBy(0, top);
        } else {
            caiping_recycleView.scrollToPosition(caiping_position);
            move = true;
        }
    }

    /**
     * Recomputes the total and the portion count from the selection and removes entries at zero or
     * below. They are collected first and removed after the loop, because removing while iterating
     * would throw. Price "10" with 2 portions plus item price "18" with 1 portion gives ¥38 and a
     * count of 3.
     */
    private void flushButtonBar() {
        count = 0;
        Double zongjia = 0.0D;
        List<DianDanYiDian> emptyList = new ArrayList<>();
        for (DianDanYiDian dianDanYiDian : dianDanCaiPingAdapter.getDianDanYiDians()) {
            if (dianDanYiDian.getFenshu() <= 0) {
                emptyList.add(dianDanYiDian);
            } else {
                Double jiaqian = 0.0D;
                jiaqian = Double.parseDouble(dianDanYiDian.getPrice()) * dianDanYiDian.getFenshu();

                if ((dianDanYiDian.getFormat_info() != null ||
                        dianDanYiDian.getFormat_require() != null && dianDanYiDian.getFormat_require().size() != 0)) {
                    if (dianDanYiDian.getFormat_info() != null) {
                        // A format item price applies only when need_weight is "0". Weighed items
                        // with a format keep the base price.
                        if (dianDanYiDian.getNeed_weight().equals("0")) {
                            jiaqian = Double.parseDouble(dianDanYiDian.getFormat_info().getItemPrice()) * dianDanYiDian.getFenshu();
                        } else {
                            jiaqian = Double.parseDouble(dianDanYiDian.getPrice()) * dianDanYiDian.getFenshu();
                        }
                    }
                }
                count = count + dianDanYiDian.getFenshu();
                zongjia = zongjia + jiaqian;
            }
        }
        dianDanCaiPingAdapter.getDianDanYiDians().removeAll(emptyList);
        zongjia_tv.setText("\u00a5" + StringUtils.formatDecimal(zongjia));
        // With no portions left, the badge is hidden and the panel and shade are closed. With
        // portions, the badge shows the count.
        if (count <= 0) {
            message_point.setVisibility(View.INVISIBLE);
            yixuan_lin_lin.setVisibility(View.GONE);
            zhexiubu.setVisibility(View.GONE);
        } else {
            message_point.setVisibility(View.VISIBLE);
            UnreadMsgUtils.show(message_point, count);
        }
        if (count > 0) {
            xiadan_btn.setBackgroundResource(R.drawable.btn_1);
        } else {
            xiadan_btn.setBackgroundResource(R.drawable.btn_111);
        }
    }

    /**
     * Party-size dialog with twelve preset buttons and a text box. A preset writes its tag, "1" to
     * "12", into the box, and typing clears the highlights. Confirming stores a positive number
     * into renshu and the button label and runs addKaiTaiGoods again.
     */
    private void dialog() {
        View vi = layoutInflater.inflate(R.layout.dialog_xuanzerenshu, null);
        final TextView sure_btn = (TextView) vi.findViewById(R.id.sure_btn);

        final TextView tv1 = (TextView) vi.findViewById(R.id.tv1);
        final TextView tv2 = (TextView) vi.findViewById(R.id.tv2);
        final TextView tv3 = (TextView) vi.findViewById(R.id.tv3);
        final TextView tv4 = (TextView) vi.findViewById(R.id.tv4);
        final TextView tv5 = (TextView) vi.findViewById(R.id.tv5);
        final TextView tv6 = (TextView) vi.findViewById(R.id.tv6);
        final TextView tv7 = (TextView) vi.findViewById(R.id.tv7);
        final TextView tv8 = (TextView) vi.findViewById(R.id.tv8);
        final TextView tv9 = (TextView) vi.findViewById(R.id.tv9);
        final TextView tv10 = (TextView) vi.findViewById(R.id.tv10);
        final TextView tv11 = (TextView) vi.findViewById(R.id.tv11);
        final TextView tv12 = (TextView) vi.findViewById(R.id.tv12);

        final EditText ed1 = (EditText) vi.findViewById(R.id.ed1);

        ImageView dele_btn = (ImageView) vi.findViewById(R.id.dele_btn);
        dele_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
            }
        });

        // The tags hold the numbers the presets write into ed1, so the click handler needs no
        // per-button values.
        tv1.setTag("1");
        tv2.setTag("2");
        tv3.setTag("3");
        tv4.setTag("4");
        tv5.setTag("5");
        tv6.setTag("6");
        tv7.setTag("7");
        tv8.setTag("8");
        tv9.setTag("9");
        tv10.setTag("10");
        tv11.setTag("11");
        tv12.setTag("12");

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before setText, because afterTextChanged runs during that call
                // and would otherwise clear the selection just made.
                isSelectRenShu = true;

                tv1.setSelected(false);
                tv2.setSelected(false);
                tv3.setSelected(false);
                tv4.setSelected(false);
                tv5.setSelected(false);
                tv6.setSelected(false);
                tv7.setSelected(false);
                tv8.setSelected(false);
                tv9.setSelected(false);
                tv10.setSelected(false);
                tv11.setSelected(false);
                tv12.setSelected(false);

                v.setSelected(true);

                if (tv1.isSelected()) {
                    ed1.setText((String) tv1.getTag());
                }

                if (tv2.isSelected()) {
                    ed1.setText((String) tv2.getTag());
                }

                if (tv3.isSelected()) {
                    ed1.setText((String) tv3.getTag());
                }

                if (tv4.isSelected()) {
                    ed1.setText((String) tv4.getTag());
                }

                if (tv5.isSelected()) {
                    ed1.setText((String) tv5.getTag());
                }

                if (tv6.isSelected()) {
                    ed1.setText((String) tv6.getTag());
                }

                if (tv7.isSelected()) {
                    ed1.setText((String) tv7.getTag());
                }

                if (tv8.isSelected()) {
                    ed1.setText((String) tv8.getTag());
                }

                if (tv9.isSelected()) {
                    ed1.setText((String) tv9.getTag());
                }

                if (tv10.isSelected()) {
                    ed1.setText((String) tv10.getTag());
                }

                if (tv11.isSelected()) {
                    ed1.setText((String) tv11.getTag());
                }

                if (tv12.isSelected()) {
                    ed1.setText((String) tv12.getTag());
                }
            }
        };

        tv1.setOnClickListener(clickListener);
        tv2.setOnClickListener(clickListener);
        tv3.setOnClickListener(clickListener);
        tv4.setOnClickListener(clickListener);
        tv5.setOnClickListener(clickListener);
        tv6.setOnClickListener(clickListener);
        tv7.setOnClickListener(clickListener);
        tv8.setOnClickListener(clickListener);
        tv9.setOnClickListener(clickListener);
        tv10.setOnClickListener(clickListener);
        tv11.setOnClickListener(clickListener);
        tv12.setOnClickListener(clickListener);

        ed1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!isSelectRenShu) {
                    tv1.setSelected(false);
                    tv2.setSelected(false);
                    tv3.setSelected(false);
                    tv4.setSelected(false);
                    tv5.setSelected(false);
                    tv6.setSelected(false);
                    tv7.setSelected(false);
                    tv8.setSelected(false);
                    tv9.setSelected(false);
                    tv10.setSelected(false);
                    tv11.setSelected(false);
                    tv12.setSelected(false);
                }
                isSelectRenShu = false;
            }
        });
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Zero, negative numbers and text that is not a number leave the dialog open
                    // with a message, and renshu keeps its value.
                    Integer i = Integer.parseInt(ed1.getText().toString());
                    if (i <= 0) {
                        T.showLong(context, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u4eba\u6570");
                        return;
                    }
                    renshu_btn.setText("\u4eba\u6570 : " + ed1.getText().toString());
                    renshu = ed1.getText().toString();
                } catch (Exception e) {
                    T.showLong(context, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u4eba\u6570");
                    return;
                }
                // Reseeding after a size change also scales the goods tied to the party size. The
                // first pass in addKaiTaiGoods keeps the other goods at 1 portion each.
                addKaiTaiGoods();
                KeyBoardUtils.closeKeybord(ed1, context);
                materialDialog.dismiss();
            }
        });

        // Preselects the button matching the current size, which also fills ed1 through the click
        // handler. Sizes above 12 select no button.
        switch (renshu) {
            case "1":
                tv1.performClick();
                break;
            case "2":
                tv2.performClick();
                break;
            case "3":
                tv3.performClick();
                break;
            case "4":
                tv4.performClick();
                break;
            case "5":
                tv5.performClick();
                break;
            case "6":
                tv6.performClick();
                break;
            case "7":
                tv7.performClick();
                break;
            case "8":
                tv8.performClick();
                break;
            case "9":
                tv9.performClick();
                break;
            case "10":
                tv10.performClick();
                break;
            case "11":
                tv11.performClick();
                break;
            case "12":
                tv12.performClick();
                break;
        }

        // Shown only after the preselection, so the highlight and text are set before the dialog
        // appears.
        materialDialog = new MaterialDialog.Builder(context)
                .canceledOnTouchOutside(false)
                .backgroundColor(Color.parseColor("#F7F7F7"))
                .customView(vi, false)
                .show();
    }

    @Override
    protected void onDestroy() {
        // Besides the receiver, this clears the static menu copy and DianDanSecondActivity's
        // shared list and note strings, so the next ordering session starts empty.
        super.onDestroy();
        unRegisterReceiver();
        try {
            caiDanBeanStatic = null;
            DianDanSecondActivity.dianDanYiDiansTmp.clear();
            DianDanSecondActivity.beizhuStr = "";
            DianDanSecondActivity.haopaiStr = "";
        } catch (Exception e) {
        }
    }

    FlushReceiver flushReceiver;

    private void registerReceiver() {
        flushReceiver = new FlushReceiver();
        // Listens for the local "flush" action. Each broadcast runs flush(true), which resets the
        // party size and label as well as the lists.
        LocalBroadcastManager.getInstance(this).registerReceiver(flushReceiver, new IntentFilter("flush"));
    }

    private void unRegisterReceiver() {
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(flushReceiver);
        } catch (Exception e) {

        }
    }

    class FlushReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            flush(true);
        }
    }

    /**
     * Fetches the menu for shopId with the current guest and point ids, without showing a dialog.
     * A non-empty reply is cached in resultBeanBean and drawn by flushLayout.
     */
    class FirstAsync extends BaseAsyncTask {
        public FirstAsync(Activity activity) {
            super(activity);
            this.dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", getIntent().getStringExtra("shopId"));
            httpArgs.put("u", guestId);
            httpArgs.put("pointId", pointId);
            // The signature is computed over the arguments before sign is added, so it does not
            // cover itself. The other requests follow the same order.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=miniapps/GetMenu2", httpArgs, DianDanActivity.this);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);

            // An empty reply leaves the screen unchanged and caches nothing.
            if (!result.equals("")) {
                DianDanBean dianDanBean = JsonUtils.parseObject(DianDanActivity.this, result, DianDanBean.class);
                resultBeanBean = dianDanBean;
                flushLayout();
            }
        }
    }

    /**
     * Requests a point id for the shop. A parsed reply stores it and calls check(), and a null
     * parse is only logged, which leaves pointId empty.
     */
    class PointIdAsync extends BaseAsyncTask {
        public PointIdAsync(Activity activity) {
            super(activity);
            this.dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", getIntent().getStringExtra("shopId"));
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=miniapps/CreatePoint", httpArgs, DianDanActivity.this.context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);

            if (!result.equals("")) {
                PointIdBean pointIdBean = JsonUtils.parseObject(DianDanActivity.this.context, result, PointIdBean.class);
                if (pointIdBean != null) {
                    pointId = pointIdBean.getData().getPointId();
                    check();
                } else {
                    L.e("\u6570\u636e\u4e3a\u7a7a");
                }
            }
        }
    }

    /**
     * Registers this device with the StringUtils.getUniId value as appToken and stores the
     * returned guest id before calling check().
     */
    class GuestIdAsync extends BaseAsyncTask {
        public GuestIdAsync(Activity activity) {
            super(activity);
            this.dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("appToken", "" + StringUtils.getUniId());
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=miniapps/setAppInfo", httpArgs, DianDanActivity.this.context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);

            if (!result.equals("")) {
                GusetIdBean gusetIdBean = JsonUtils.parseObject(DianDanActivity.this.context, result, GusetIdBean.class);
                if (gusetIdBean != null) {
                    guestId = gusetIdBean.getData().getGuestId();
                    check();
                } else {
                    L.e("\u6570\u636e\u4e3a\u7a7a");
                }
            }
        }
    }

    /**
     * Both id replies call this. Only the reply that completes the pair reaches flush(false),
     * which then loads the menu.
     */
    private void check() {
        if (!pointId.equals("") && !guestId.equals("")) {
            flush(false);
        }
    }

    //获取菜品列表
    private DingDanXiangQingBeanSecond initData() {
        DingDanXiangQingBeanSecond dingDanXiangQingBeanSecond = new DingDanXiangQingBeanSecond();
        DingDanXiangQingBeanSecond.DataBean dataBean = new DingDanXiangQingBeanSecond.DataBean();

        //非会员下单
        Double noVip = 0.0D;
        for (CaiDanBean.Classify classify : caiDanBean.getClassifyList()) {
            for (DianDanYiDian dianDanYiDian : dianDanCaiPingAdapter.getDianDanYiDians()) {
                if (classify.getId().equals(dianDanYiDian.getClassifyId())) {
                    // Entries of categories with isvip_price "1" are left out. With a 20 entry in
                    // such a category and a 15 entry elsewhere, noVipPrice is 15.
                    if (!classify.getIsvip_price().equals("1")) {
                        if (dianDanYiDian.getFenshu() > 0) {
                            Double jiaqian = 0D;
                            jiaqian = Double.parseDouble(dianDanYiDian.getPrice()) * dianDanYiDian.getFenshu();
                            if ((dianDanYiDian.getFormat_info() != null ||
                                    dianDanYiDian.getFormat_require() != null && dianDanYiDian.getFormat_require().size() != 0)) {
                                if (dianDanYiDian.getFormat_info() != null) {
                                    jiaqian = Double.parseDouble(dianDanYiDian.getFormat_info().getItemPrice()) * dianDanYiDian.getFenshu();
                                }
                            }
                            noVip = noVip + jiaqian;
                        }
                    }
                }
            }
        }
        dataBean.setNoVipPrice(noVip);

        dataBean.setAllMoney(zongjia(dianDanCaiPingAdapter.getDianDanYiDians()));
        String s = "";
        for (CaiDanBean.Classify classify : caiDanBean.getClassifyList()) {
            if (classify.getIsvip_price().equals("2")) {
                if (s.isEmpty()) {
                    s = classify.getName();
                } else {
                    s = s + "," + classify.getName();
                }
            }
        }
        if (!s.isEmpty()) {
            // Category names are joined with commas, and the fixed suffix is added only when at
            // least one name was found.
            s = s + "\u5206\u7c7b\u4e0d\u53c2\u4e0e";
        }
        dataBean.setNoVipFont(s);

        dataBean.setOldData(new ArrayList<DingDanXiangQingBeanSecond.DataBean.OldDataBean>());
        for (DianDanYiDian dianDanYiDian : dianDanCaiPingAdapter.getDianDanYiDians()) {
            DingDanXiangQingBeanSecond.DataBean.OldDataBean oldDataBean = new DingDanXiangQingBeanSecond.DataBean.OldDataBean();
            //无用数据
            oldDataBean.setMenuOrderId("-1");
            oldDataBean.setMobile("-1");
            oldDataBean.setHuoomname("-1");
            oldDataBean.setGuestId("-1");
            //使用的数据
            //计算价格
            Double jiaqian = 0.0D;
            jiaqian = Double.parseDouble(dianDanYiDian.getPrice()) * dianDanYiDian.getFenshu();
            if ((dianDanYiDian.getFormat_info() != null ||
                    dianDanYiDian.getFormat_require() != null && dianDanYiDian.getFormat_require().size() != 0)) {
                if (dianDanYiDian.getFormat_info() != null) {
                    jiaqian = Double.parseDouble(dianDanYiDian.getFormat_info().getItemPrice()) * dianDanYiDian.getFenshu();
                }
            }
            oldDataBean.setTotal_price(jiaqian + "");


            CaiPingBean caiPingBean = new CaiPingBean();
            caiPingBean.setMenuList(new ArrayList<CaiPingBean.MenuListBean>());
            CaiPingBean.MenuListBean menuListBean = new CaiPingBean.MenuListBean();
            menuListBean.setMenuName(dianDanYiDian.getName());
            // A set id keeps its "-" prefix, so "-7" parses to -7. getMenuList uses that minus
            // sign to tell sets apart.
            menuListBean.setMenuId(Integer.parseInt(dianDanYiDian.getId()));
            menuListBean.setMenuFenshu(dianDanYiDian.getFenshu() + "");
            menuListBean.setMenuCaifenlei(dianDanYiDian.getClassifyId());
            if (dianDanYiDian.getFormat_info() != null) {
                menuListBean.setMenuRequire(dianDanYiDian.getFormat_info().getItemName());
                menuListBean.setMenuPrice(Double.parseDouble(dianDanYiDian.getFormat_info().getItemPrice()));
                // menuGuige is the dish id and format item id joined by "_", such as "12_3", or
                // "0" without a format.
                menuListBean.setMenuGuige(dianDanYiDian.getId() + "_" + dianDanYiDian.getFormat_info().getItemId());
            } else {
                menuListBean.setMenuPrice(Double.parseDouble(dianDanYiDian.getPrice()));
                menuListBean.setMenuGuige("0");
                menuListBean.setMenuRequire("");
            }
            if (dianDanYiDian.getFormat_require() != null) {
                for (CaiDanBean.Classify.CaiDanItemBean.FormatRequireBean.RequireBean.ListBean listBean : dianDanYiDian.getFormat_require()) {
                    // Requirement feature names are added to the format name with "/", or start
                    // the text when no format name exists.
                    if (menuListBean.getMenuRequire().isEmpty()) {
                        menuListBean.setMenuRequire(menuListBean.getMenuRequire() + listBean.getFeatureName());
                    } else {
                        menuListBean.setMenuRequire(menuListBean.getMenuRequire() + "/" + listBean.getFeatureName());
                    }
                }
            }
            caiPingBean.getMenuList().add(menuListBean);
            oldDataBean.setMenu_list(JSON.toJSONString(caiPingBean, SerializerFeature.DisableCircularReferenceDetect));

            dataBean.getOldData().add(oldDataBean);
        }

        dingDanXiangQingBeanSecond.setData(dataBean);
        return dingDanXiangQingBeanSecond;
    }

    /**
     * Same total as flushButtonBar, except that a format item price is used here whatever the
     * need_weight value.
     */
    private Double zongjia(List<DianDanYiDian> dianDanYiDians) {
        Double zongjia = 0.0D;
        for (DianDanYiDian dianDanYiDian : dianDanYiDians) {
            if (dianDanYiDian.getFenshu() > 0) {
                Double jiaqian = 0.0D;
                jiaqian = Double.parseDouble(dianDanYiDian.getPrice()) * dianDanYiDian.getFenshu();
                if ((dianDanYiDian.getFormat_info() != null ||
                        dianDanYiDian.getFormat_require() != null && dianDanYiDian.getFormat_require().size() != 0)) {
                    if (dianDanYiDian.getFormat_info() != null) {
                        jiaqian = Double.parseDouble(dianDanYiDian.getFormat_info().getItemPrice()) * dianDanYiDian.getFenshu();
                    }
                }
                zongjia = zongjia + jiaqian;
            }
        }
        return zongjia;
    }

    /**
     * Submits the order as pending with pendingOrder "1". It sends the party size, the portion
     * count and the note strings from DianDanSecondActivity, plus the menu list merged by
     * getMenuList.
     */
    class GuaDanAsync extends BaseAsyncTask {
        DingDanXiangQingBeanSecond dingDanXiangQingBeanSecond;

        public GuaDanAsync(Activity activity, DingDanXiangQingBeanSecond dingDanXiangQingBeanSecond) {
            super(activity);
            this.dingDanXiangQingBeanSecond = dingDanXiangQingBeanSecond;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", getIntent().getStringExtra("shopId"));
            httpArgs.put("guestId", guestId);
            httpArgs.put("allMoney", dingDanXiangQingBeanSecond.getData().getAllMoney() + "");
            httpArgs.put("fenshu", count + "");
            httpArgs.put("pointId", getIntent().getStringExtra("pointId"));
            httpArgs.put("beizhu", DianDanSecondActivity.beizhuStr);
            httpArgs.put("haopai", DianDanSecondActivity.haopaiStr);
            httpArgs.put("peopleNum", renshu);
            httpArgs.put("pendingOrder", "1");
            httpArgs.put("menuList", getMenuList(dingDanXiangQingBeanSecond.getData().getOldData()));

            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=miniapps/menuOrderInsert", httpArgs, context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            //挂单
            if (!result.equals("")) {
                try {
                    JsonUtils.parseObject(DianDanActivity.this.context, result, BaseBean.class);

                    LinkedHashMap<String, Object> jsonMap = JSON.parseObject(result, new TypeReference<LinkedHashMap<String, Object>>() {
                    });
                    // Code 2000 closes the screen, whether it matches as text or as a parsed
                    // integer. On any other code, 2002 first shows the server's dialog message and
                    // the screen closes anyway. A parse exception is logged and the screen stays
                    // open.
                    if (jsonMap.get("code").toString().equals("2000")) {
                        DianDanActivity.this.finish();
                    } else {
                        if (Integer.parseInt(jsonMap.get("code").toString()) == 2000) {
                            DianDanActivity.this.finish();
                        } else {
                            BaseBean baseBean = JsonUtils.parseObjectNative(DianDanActivity.this, result, BaseBean.class);
                            if (baseBean.getCode() == 2002) {
                                T.showLong(context, baseBean.getMsg().getDialog());
                            }
                            DianDanActivity.this.finish();
                        }
                    }

                } catch (Exception e) {
                    L.e(Log.getStackTraceString(e));
                }
            }
        }
    }

    /**
     * Joins the single-item lists into one. Each '{"menuList":[X]}' is stripped to X and the parts
     * are wrapped again, so two entries give '{"menuList":[A,B]}'. Every ']}' is removed, so an
     * item's own JSON must not contain that text.
     */
    public static String getMenuList(List<DingDanXiangQingBeanSecond.DataBean.OldDataBean> list) {
        String s = "";

        for (DingDanXiangQingBeanSecond.DataBean.OldDataBean oldDataBean : list) {
            if (s.equals("")) {
                s = s + "{\"menuList\":[" + oldDataBean.getMenu_list().replace("{\"menuList\":[", "").replace("]}", "");
            } else {
                s = s + "," + oldDataBean.getMenu_list().replace("{\"menuList\":[", "").replace("]}", "");
            }
        }
        s = s + "]}";
        L.e("\u603b\u7684--" + s);

        MenuListBean menuListBean = JSON.parseObject(s, MenuListBean.class);

        for (MenuListBean.MenuListBean2 menuListBean2 : menuListBean.getMenuList()) {
            // A "-" in menuId marks a set item from chuLiItemBean2. "-7" becomes "7" and isMenuset
            // is set to "1".
            if (menuListBean2.getMenuId().indexOf("-") != -1) {
                menuListBean2.setMenuId(menuListBean2.getMenuId().replace("-", ""));
                menuListBean2.setIsMenuset("1");
            }
        }
        //请求合并同样的
        hebinTongLeiXiang(menuListBean);
        L.e("\u603b\u7684--" + JSON.toJSONString(menuListBean, SerializerFeature.DisableCircularReferenceDetect));
        return JSON.toJSONString(menuListBean, SerializerFeature.DisableCircularReferenceDetect);
    }

    /**
     * Merges items whose toString text matches, with hashCode used to tell an item from itself.
     * The second item's portions are added to the first, and the second is listed for removal once
     * per distinct text.
     */
    public static void hebinTongLeiXiang(MenuListBean menuListBean) {
        List<MenuListBean.MenuListBean2> removeList = new ArrayList<>();
        for (MenuListBean.MenuListBean2 x1 : menuListBean.getMenuList()) {
            for (MenuListBean.MenuListBean2 x2 : menuListBean.getMenuList()) {
                if (x1.hashCode() != x2.hashCode()) {
                    if (x1.toString().equals(x2.toString())) {
                        try {
                            int fenshu = Integer.parseInt(x1.getMenuFenshu()) + Integer.parseInt(x2.getMenuFenshu());
                            x1.setMenuFenshu(fenshu + "");
                            Boolean isHas = true;
                            for (MenuListBean.MenuListBean2 removeItem : removeList) {
                                if (removeItem.toString().equals(x2.toString())) {
                                    isHas = false;
                                }
                            }
                            if (isHas) {
                                removeList.add(x2);
                            }

                        } catch (Exception e) {
                            L.e(Log.getStackTraceString(e));
                        }
                    }
                }
            }
        }
        // Removal uses the iterator, so items can be dropped while the list is traversed. An item
        // is removed when its hashCode equals that of a listed item.
        Iterator<MenuListBean.MenuListBean2> item = menuListBean.getMenuList().iterator();
        while (item.hasNext()) {
            MenuListBean.MenuListBean2 x2 = item.next();
            for (MenuListBean.MenuListBean2 removeItem : removeList) {
                if (removeItem.hashCode() == x2.hashCode()) {
                    item.remove();
                }
            }
        }
    }
}
