/*
 * Drives a RecyclerView of menu rows for taking orders: title rows, and dish rows with plus, minus
 * and a count. A tap changes the count on the dish bean and on its linked twin row, whose index
 * sits in the bean's position. It re-binds both rows with a payload, and adds to or takes from the
 * adapter's list of ordered lines. Dishes with specs or requirement groups, set menus with option
 * choices and weighed dishes first open a dialog, whose picks set the line's spec, requirements,
 * price and weight. A pinyin search swaps the shown list for a filtered, sorted one, and
 * ItemClickListener reports each change to the host.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nex3z.flowlayout.FlowLayout;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import selraro.npay.com.tunionbase.activity.activitysecond.ErpActivity;
import selraro.npay.com.tunionbase.activity.bean.CaiDanBean;
import selraro.npay.com.tunionbase.activity.bean.DianDanYiDian;
import selraro.npay.com.tunionbase.activity.bean.MeunListBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.KeyBoardUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.SPUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

/**
 * Holds two menu lists: caiDanItemBeanList_all is the full list and caiDanItemBeanList is what is
 * shown. Both start as the same list and differ only while a search result is shown.
 */
public class DianDanCaiPingAdapter extends RecyclerView.Adapter<DianDanCaiPingAdapter.FenLeiRecycleViewHolder> {
    Context context;
    /**
     * Ordered lines built from taps. A line holds an item id, its chosen spec and requirements or
     * set-menu picks, and a count in fenshu. Plain taps merge into a matching line instead of
     * adding a second one.
     */
    ArrayList<DianDanYiDian> dianDanYiDians = new ArrayList<>();
    /**
     * The dialog currently open. Each dialog method replaces it, and each confirm button dismisses
     * whatever it holds when clicked.
     */
    Dialog dialog = null;
    LayoutInflater layoutInflater;

    /**
     * Option views of the open spec dialog: guigeList has one view per spec, and kouwei has one
     * per requirement choice across all groups. Confirm reads their selected state and tags, so
     * both are cleared whenever a new spec dialog opens.
     */
    List<TextView> guigeList = new ArrayList<TextView>();
    List<TextView> kouwei = new ArrayList<TextView>();

    /**
     * Replaces the list object itself, so caller and adapter then share it, and merges and
     * removals act on the caller's list.
     */
    public void setDianDanYiDians(ArrayList<DianDanYiDian> dianDanYiDians) {
        this.dianDanYiDians = dianDanYiDians;
    }

    /**
     * Returns the live list the adapter keeps editing.
     */
    public ArrayList<DianDanYiDian> getDianDanYiDians() {
        return dianDanYiDians;
    }

    /**
     * Points both lists at the same object, which ends any search view. It neither recomputes
     * linked positions nor notifies the view.
     */
    public void setCaiDanItemBeanList(ArrayList<CaiDanBean.Classify.CaiDanItemBean> caiDanItemBeanList) {
        this.caiDanItemBeanList_all = caiDanItemBeanList;
        this.caiDanItemBeanList = caiDanItemBeanList;
    }

    private ArrayList<CaiDanBean.Classify.CaiDanItemBean> caiDanItemBeanList_all;

    /**
     * Before returning the full list, links each row whose classifyId_parent is "0" to the row
     * with the same id whose classifyId_parent is some other non-null value. Each row gets the
     * other's index as its position. For example, a dish at index 2 under parent "0" that appears
     * again at index 9 ends with positions 9 and 2. Rows with a null parent are skipped, and the
     * catch swallows a null id.
     */
    public ArrayList<CaiDanBean.Classify.CaiDanItemBean> getCaiDanItemBeanList_all() {
        for (int j = 0; j < caiDanItemBeanList_all.size(); j++) {
            if (caiDanItemBeanList_all.get(j).getClassifyId_parent() != null) {
                if (caiDanItemBeanList_all.get(j).getClassifyId_parent().equals("0")) {
                    for (int i = 0; i < caiDanItemBeanList_all.size(); i++) {
                        if (caiDanItemBeanList_all.get(i).getClassifyId_parent() != null) {
                            try {
                                if (!caiDanItemBeanList_all.get(i).getClassifyId_parent().equals("0")) {
                                    if (caiDanItemBeanList_all.get(j).getId().equals(caiDanItemBeanList_all.get(i).getId())) {
                                        caiDanItemBeanList_all.get(j).setPosition(i);
                                        caiDanItemBeanList_all.get(i).setPosition(j);
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }
        }
        return caiDanItemBeanList_all;
    }

    /**
     * Static, so the shown list is shared by every instance of this adapter and by the static
     * getter. The latest constructor, setter or search sets it for all of them.
     */
    private static ArrayList<CaiDanBean.Classify.CaiDanItemBean> caiDanItemBeanList;

    public static List<CaiDanBean.Classify.CaiDanItemBean> getCaiDanItemBeanList() {
        return caiDanItemBeanList;
    }


    /**
     * Both lists start as the given list. Linked positions stay whatever the beans already hold
     * until notSearchStr, a search or getCaiDanItemBeanList_all computes them.
     */
    public DianDanCaiPingAdapter(Context context, ArrayList<CaiDanBean.Classify.CaiDanItemBean> caiDanItemBeanList) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.caiDanItemBeanList_all = caiDanItemBeanList;
        this.caiDanItemBeanList = caiDanItemBeanList;
    }

    @Override
    public FenLeiRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FenLeiRecycleViewHolder(LayoutInflater.from(context).inflate(R.layout.diandan_caiping_item, parent, false));
    }

    @Override
    public int getItemCount() {
        // Counts the shown list, so during a search only the matches become rows.
        return caiDanItemBeanList.size();
    }

    @Override
    public void onBindViewHolder(final FenLeiRecycleViewHolder holder, final int position) {
        // A bind without a payload also reloads the dish image.
        bind(holder, position, true);
    }

    @Override
    public void onBindViewHolder(FenLeiRecycleViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            bind(holder, position, false);
        }
    }

    /**
     * flushImg decides whether the image is reloaded. Listeners are set again on every bind and
     * capture this bean, holder and position, so a recycled holder acts on the row it shows now.
     */
    private void bind(final FenLeiRecycleViewHolder holder, final int position, Boolean flushImg) {
        final CaiDanBean.Classify.CaiDanItemBean caiDanItemBean = caiDanItemBeanList.get(position);

        // Title rows show only the title text and hide the whole dish frame.
        if (caiDanItemBean.getIstitle()) {
            holder.item_title.setText(caiDanItemBean.getTitle());
            holder.item_title.setVisibility(View.VISIBLE);
            holder.item_lin.setVisibility(View.GONE);
        } else {
            holder.item_title.setVisibility(View.GONE);
            holder.item_lin.setVisibility(View.VISIBLE);
            holder.item_name.setText(caiDanItemBean.getName());

            if (flushImg) {
                // The image path is appended to a fixed host prefix and loaded by the Fresco view.
                Uri uri = Uri.parse("http://img.menu.example/" + caiDanItemBean.getImg());
                holder.item_img.setImageURI(uri);
            }


            // The price text is decided in layers. First the base price, then a per-kilogram
            // suffix when need_weight is "1", and for dishes with spec info or requirement groups
            // the first spec's price replaces both.
            holder.item_pirce.setText("¥" + caiDanItemBean.getPrice());
            if (caiDanItemBean.getNeed_weight().equals("1")) {
                holder.item_pirce.setText("¥" + caiDanItemBean.getPrice() + "元/千克");
            }
            // If format_require is set but format_info is null, get(0) throws and the catch keeps
            // the base price text set above.
            try {
                if (caiDanItemBean.getFormat_info() != null || caiDanItemBean.getFormat_require() != null) {
                    holder.item_pirce.setText("¥ " + StringUtils.formatDecimal(caiDanItemBean.getFormat_info().get(0).getItemPrice()));
                    if (caiDanItemBean.getNeed_weight().equals("1")) {
                        holder.item_pirce.setText("¥" + StringUtils.formatDecimal(caiDanItemBean.getFormat_info().get(0).getItemPrice()) + "元/千克");
                    }
                } else {
                    holder.item_pirce.setText("¥" + caiDanItemBean.getPrice());
                    if (caiDanItemBean.getNeed_weight().equals("1")) {
                        holder.item_pirce.setText("¥" + caiDanItemBean.getPrice() + "元/千克");
                    }
                }

            } catch (Exception e) {
            }

            // Sold-out rows hide the count and both buttons and grey the text. Other rows show the
            // controls and use the normal text colour.
            if (caiDanItemBean.getShouqing().equals("1")) {
                holder.shouqing_tv.setVisibility(View.VISIBLE);
                holder.jian_btn.setClickable(false);
                holder.item_pirce.setTextColor(context.getResources().getColor(R.color.ziti_1));
                holder.jian_btn.setVisibility(View.GONE);
                holder.jia_btn.setVisibility(View.GONE);
                holder.shuliang_tv.setVisibility(View.GONE);
                holder.item_name.setTextColor(context.getResources().getColor(R.color.ziti_1));
            } else {
                holder.shouqing_tv.setVisibility(View.GONE);
                holder.jian_btn.setClickable(true);
                holder.item_pirce.setTextColor(context.getResources().getColor(R.color.ziti_2));
                holder.jian_btn.setVisibility(View.VISIBLE);
                holder.jia_btn.setVisibility(View.VISIBLE);
                holder.shuliang_tv.setVisibility(View.VISIBLE);
                holder.item_name.setTextColor(context.getResources().getColor(R.color.ziti_2));
                // With zero ordered, minus becomes INVISIBLE, which keeps its space, and the count
                // is hidden, so only plus shows.
                if (caiDanItemBean.getShuliang() > 0) {
                    holder.shuliang_tv.setText(caiDanItemBean.getShuliang() + "");
                    holder.shuliang_tv.setVisibility(View.VISIBLE);
                    holder.jian_btn.setVisibility(View.VISIBLE);
                } else {
                    holder.jian_btn.setVisibility(View.INVISIBLE);
                    holder.shuliang_tv.setText(caiDanItemBean.getShuliang() + "");
                    holder.shuliang_tv.setVisibility(View.GONE);
                }
            }


            // Minus does not decrement set menus that offer option choices, or dishes with specs
            // or requirements. For those it asks the listener to show the cart. Plain dishes drop
            // one unit here.
            holder.jian_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (caiDanItemBean.getId().contains("-") && checkTaoCanHaveOption(caiDanItemBean)) {
                        itemClickListener.needShowGouWuChe();
                    } else {

                        if (caiDanItemBean.getFormat_info() != null || caiDanItemBean.getFormat_require() != null) {
                            itemClickListener.needShowGouWuChe();
                        } else {
                            // The count is lowered first and clamped at zero. The views are hidden
                            // at once, so the row looks right before the payload re-bind runs.
                            caiDanItemBean.setShuliang(caiDanItemBean.getShuliang() - 1);
                            if (caiDanItemBean.getShuliang() <= 0) {
                                caiDanItemBean.setShuliang(0);
                                holder.shuliang_tv.setVisibility(View.GONE);
                                holder.jian_btn.setVisibility(View.GONE);
                            }

                            // Mirrors the change onto the linked twin row, also clamped at zero,
                            // and re-binds it with the payload that skips the image.
                            if (caiDanItemBean.getPosition() != -1) {
                                CaiDanBean.Classify.CaiDanItemBean caiDanItemBean_tmp = caiDanItemBeanList.get(caiDanItemBean.getPosition());
                                caiDanItemBean_tmp.setShuliang(caiDanItemBean_tmp.getShuliang() - 1);
                                if (caiDanItemBean_tmp.getShuliang() <= 0) {
                                    caiDanItemBean_tmp.setShuliang(0);
                                }
                                notifyItemChanged(caiDanItemBean.getPosition(), 66);
                            }

                            // The row re-binds after its twin. The listener, the ordered lines and
                            // the bottom bar are then updated in that order.
                            notifyItemChanged(position, 66);
                            itemClickListener.onItemJianListener(caiDanItemBean);

                            // Decrements the first same-id line whose count is above one. If there
                            // is none, removes the last same-id line.
                            jianToYiDian(caiDanItemBean.getId(), null, null);
                            itemClickListener.needFlushButtonBar();
                        }

                    }
                }
            });
            // Plus, shared by both plus views. The checks run in order: sold out (toast), then
            // specs or requirements (spec dialog), then unweighed set menus with option choices
            // (set dialog), then plain unweighed dishes (added here). Weighed dishes open the
            // weighing dialog. The catch drops any exception from the tap.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (caiDanItemBean.getShouqing().equals("1")) {
                            T.showShort(context, "已售罄");
                        } else {

                            if (caiDanItemBean.getFormat_info() != null || caiDanItemBean.getFormat_require() != null) {
                                dialog(caiDanItemBean, position, holder.shuliang_tv, holder.jian_btn);
                            } else {
                                if (caiDanItemBean.getNeed_weight().equals("0")) {
                                    if (caiDanItemBean.getId().contains("-") && checkTaoCanHaveOption(caiDanItemBean)) {
                                        dialogTaoCanChoose(caiDanItemBean, position, holder.shuliang_tv, holder.jian_btn);
                                    } else {
                                        // Bumps the row and its twin by one and tells the
                                        // listener. It then adds or merges an ordered line with no
                                        // spec, no requirement and need_weight "0".
                                        caiDanItemBean.setShuliang(caiDanItemBean.getShuliang() + 1);
                                        notifyItemChanged(position, 66);
                                        holder.shuliang_tv.setVisibility(View.VISIBLE);
                                        holder.jian_btn.setVisibility(View.VISIBLE);
                                        if (caiDanItemBean.getPosition() != -1) {
                                            CaiDanBean.Classify.CaiDanItemBean caiDanItemBean_tmp = caiDanItemBeanList.get(caiDanItemBean.getPosition());
                                            caiDanItemBean_tmp.setShuliang(caiDanItemBean_tmp.getShuliang() + 1);
                                            notifyItemChanged(caiDanItemBean.getPosition(), 66);
                                        }
                                        itemClickListener.onItemJiaListener(caiDanItemBean);
                                        addToYiDian(caiDanItemBean, null, null, null, "", "", "0", "");
                                        itemClickListener.needFlushButtonBar();
                                    }

                                } else {
                                    // A weighed dish without specs goes straight to weighing, with
                                    // the item price as the per-kilogram price and no spec or
                                    // requirement views.
                                    dialogChengZhong(caiDanItemBean, position, holder.shuliang_tv, holder.jian_btn, caiDanItemBean.getName(), caiDanItemBean.getPrice(), null, null);
                                }
                            }


                        }
                    } catch (Exception e) {
                    }
                }
            };
            // A long press on plus lets a plain unweighed dish take an exact typed count, and
            // every other kind gets a toast. Returning true consumes the press, so the click
            // listener does not also add one.
            View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (caiDanItemBean.getShouqing().equals("1")) {
                        T.showShort(context, "已售罄");
                    } else {
                        if (caiDanItemBean.getFormat_info() != null || caiDanItemBean.getFormat_require() != null) {
                            T.showShort(context, "请去购物车输入份数");
                        } else {
                            if (caiDanItemBean.getNeed_weight().equals("0")) {
                                if (caiDanItemBean.getId().contains("-") && checkTaoCanHaveOption(caiDanItemBean)) {
                                    T.showShort(context, "请去购物车输入份数");
                                } else {
                                    // Prefills the field with the shown count, and leaves it blank
                                    // when that count is "0".
                                    String s = "";
                                    s = holder.shuliang_tv.getText().toString();
                                    if (s.equals("0")) {
                                        s = "";
                                    }

                                    MaterialDialog materialDialog = new MaterialDialog.Builder(context)
                                            .cancelable(false)
                                            .canceledOnTouchOutside(true)
                                            .title(caiDanItemBean.getName())
                                            .input("输入数量", s, new MaterialDialog.InputCallback() {
                                                @Override
                                                public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {

                                                }
                                            })
                                            .titleGravity(GravityEnum.CENTER)
                                            .titleColorRes(R.color.ziti_2)
                                            .positiveText("确定")
                                            .negativeText("取消")
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    dialog.dismiss();

                                                    // Empty or non-integer text ends with a toast and no
                                                    // change. A valid value is an absolute count, not a
                                                    // step: the row, its twin and the ordered line are
                                                    // all set to it, so entering 3 on a row showing 5
                                                    // leaves 3.
                                                    Integer shuliang = 0;

                                                    try {
                                                        shuliang = Integer.parseInt(dialog.getInputEditText().getText().toString());
                                                    } catch (Exception e) {
                                                        T.showShort(context, "请输入数字");
                                                        return;
                                                    }
                                                    if (shuliang < 0) {
                                                        T.showShort(context, "请输入数字");
                                                    } else {
                                                        caiDanItemBean.setShuliang(shuliang);
                                                        notifyItemChanged(position, 66);
                                                        holder.shuliang_tv.setVisibility(View.VISIBLE);
                                                        holder.jian_btn.setVisibility(View.VISIBLE);
                                                        if (caiDanItemBean.getPosition() != -1) {
                                                            CaiDanBean.Classify.CaiDanItemBean caiDanItemBean_tmp = caiDanItemBeanList.get(caiDanItemBean.getPosition());
                                                            caiDanItemBean_tmp.setShuliang(shuliang);
                                                            notifyItemChanged(caiDanItemBean.getPosition(), 66);
                                                        }
                                                        itemClickListener.onItemJiaListener(caiDanItemBean, shuliang);
                                                        addToYiDian(caiDanItemBean, "", "", "0", "" ,shuliang);
                                                        itemClickListener.needFlushButtonBar();
                                                    }

                                                }
                                            }).show();

                                    // Number keyboard and at most five characters, so a parsed
                                    // value is at most 99999 and fits an Integer.
                                    materialDialog.getInputEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
                                    materialDialog.getInputEditText().setFilters(new InputFilter[]{
                                            new InputFilter.LengthFilter(5)
                                    });
                                }
                            } else {
                                T.showShort(context, "请去购物车输入份数");
                            }
                        }

                    }
                    return true;
                }
            };

            // Both plus views share one click listener and one long-click listener.
            holder.jia_btn.setOnClickListener(onClickListener);
            holder.jia_btn_second.setOnClickListener(onClickListener);
            holder.jia_btn.setOnLongClickListener(onLongClickListener);
            holder.jia_btn_second.setOnLongClickListener(onLongClickListener);
        }
    }


    /**
     * Must be set before any button is tapped, because every add and remove path calls
     * itemClickListener directly.
     */
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    ItemClickListener itemClickListener;

    /**
     * Callbacks to the host: minus and plus on a row, a request to show the cart, and a request to
     * refresh the bottom bar after any change of counts or selection. The two-argument plus
     * carries the typed absolute count.
     */
    public interface ItemClickListener {
        void onItemJianListener(CaiDanBean.Classify.CaiDanItemBean caiDanItemBean);

        void onItemJiaListener(CaiDanBean.Classify.CaiDanItemBean caiDanItemBean);

        void onItemJiaListener(CaiDanBean.Classify.CaiDanItemBean caiDanItemBean ,Integer shuliang);

        void needShowGouWuChe();

        void needFlushButtonBar();

    }

    /**
     * Spec-and-requirement dialog: one spec row built from format_info, then one row per
     * requirement group, and either part that throws is logged and left out. On confirm, an
     * unweighed dish gets a line from the selected spec and requirements, plus one on the row and
     * its twin. A weighed dish passes the selected spec price, or the item price when none is
     * selected, on to the weighing dialog.
     */
    private void dialog(CaiDanBean.Classify.CaiDanItemBean caiDanItemBean, int position, View tv1, View tv2) {
        guigeList.clear();
        kouwei.clear();

        View viewReplace = layoutInflater.inflate(R.layout.dialog_diandancaiping, null);
        LinearLayout linearLayout = (LinearLayout) viewReplace.findViewById(R.id.lin);
        TextView sure_btn = viewReplace.findViewById(R.id.sure_btn);
        TextView title_tv = viewReplace.findViewById(R.id.title_tv);
        title_tv.setText(caiDanItemBean.getName());
        try {
            // A null format_info throws inside addGuiGe before the spec row is attached, so the
            // dialog then has no spec row.
            addFl1(linearLayout, caiDanItemBean, sure_btn);
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }

        try {
            // A dish without format_require throws here, and the dialog simply has no requirement
            // rows.
            for (CaiDanBean.Classify.CaiDanItemBean.FormatRequireBean.RequireBean requireBean : caiDanItemBean.getFormat_require().getRequire()) {
                addFl2(linearLayout, requireBean);
            }
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }

        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before dialogChengZhong can replace the dialog field with the weighing
                // dialog. After that, this dialog would no longer be reachable through the field.
                dialog.dismiss();
                // The order is: the line first, then twin and row counts, then the listener calls.
                // tv1 and tv2 are the row's count and minus views, shown at once.
                if (caiDanItemBean.getNeed_weight().equals("0")) {
                    addToYiDian(caiDanItemBean, guigeList, kouwei, null, "", "", "0", "");
                    if (caiDanItemBean.getPosition() != -1) {
                        CaiDanBean.Classify.CaiDanItemBean caiDanItemBean_tmp = caiDanItemBeanList.get(caiDanItemBean.getPosition());
                        caiDanItemBean_tmp.setShuliang(caiDanItemBean_tmp.getShuliang() + 1);
                        notifyItemChanged(caiDanItemBean.getPosition(), 66);
                    }

                    caiDanItemBean.setShuliang(caiDanItemBean.getShuliang() + 1);
                    notifyItemChanged(position, 66);
                    itemClickListener.onItemJiaListener(caiDanItemBean);
                    itemClickListener.needFlushButtonBar();

                    tv1.setVisibility(View.VISIBLE);
                    tv2.setVisibility(View.VISIBLE);
                } else {
                    String price = "";
                    // If several views were selected the last would win, but addGuiGe keeps at
                    // most one selected.
                    if (guigeList != null) {
                        for (TextView t1 : guigeList) {
                            if (t1.isSelected()) {
                                CaiDanBean.Classify.CaiDanItemBean.FormatInfoBean f = (CaiDanBean.Classify.CaiDanItemBean.FormatInfoBean) t1.getTag();
                                price = StringUtils.formatDecimal(f.getItemPrice());
                            }
                        }
                    }

                    // Falls back to the item price when no spec is selected, as when every spec is
                    // sold out.
                    if (price.isEmpty()) {
                        price = caiDanItemBean.getPrice();
                    }

                    L.e("qqq--" + JSON.toJSONString(caiDanItemBean));

                    dialogChengZhong(caiDanItemBean, position, tv1, tv2, caiDanItemBean.getName(), price, guigeList, kouwei);
                }
            }
        });
        // Created and shown only after every row and the confirm listener are in place.
        dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(viewReplace);
        dialog.show();
    }


    /**
     * The spec row gets no title text, and its FlowLayout holds one chip per spec.
     */
    private void addFl1(LinearLayout linearLayout, CaiDanBean.Classify.CaiDanItemBean caiDanItemBean, TextView sureBtn) {
        View Viewi = layoutInflater.inflate(R.layout.dialog_diandancaiping_item, null);
        FlowLayout fl = Viewi.findViewById(R.id.fl1);
        addGuiGe(fl, caiDanItemBean, sureBtn);
        linearLayout.addView(Viewi);
    }

    /**
     * Each requirement group gets its own FlowLayout, so the single-choice rule in addKoWei
     * applies per group.
     */
    private void addFl2(LinearLayout linearLayout, CaiDanBean.Classify.CaiDanItemBean.FormatRequireBean.RequireBean requireBean) {
        View Viewi = layoutInflater.inflate(R.layout.dialog_diandancaiping_item, null);
        TextView tv = Viewi.findViewById(R.id.tv);
        FlowLayout fl = Viewi.findViewById(R.id.fl1);
        tv.setText(requireBean.getRequireName());
        addKoWei(fl, requireBean);
        linearLayout.addView(Viewi);
    }

    /**
     * ii tracks the first spec that is not sold out, which becomes the default choice and sets the
     * confirm label to its price. For specs [A sold out, B, C]: at i=0 A is sold out, so ii
     * becomes 1; at i=1 B is selected; C stays unselected. If every spec is sold out, none is
     * selected. The label ends in 确定 for unweighed dishes and 下一步 for weighed ones, where confirm
     * leads on to the weighing dialog.
     */
    private void addGuiGe(FlowLayout fl1, final CaiDanBean.Classify.CaiDanItemBean caiDanItemBean, final TextView sureBtn2) {
        int ii = 0;
        for (int i = 0; i < caiDanItemBean.getFormat_info().size(); i++) {
            final CaiDanBean.Classify.CaiDanItemBean.FormatInfoBean formatInfoBean = caiDanItemBean.getFormat_info().get(i);
            View Viewii = layoutInflater.inflate(R.layout.dialog_diandancaiping_item_item, null);
            final TextView tv = Viewii.findViewById(R.id.tv);

            // one_shouqing equal to 1 marks a sold-out spec: it is labelled and greyed, and
            // tapping it does nothing.
            if (formatInfoBean.getOne_shouqing() == 1.0) {
                tv.setText(formatInfoBean.getItemName() + "(售罄)");
                tv.setTextColor(context.getResources().getColor(R.color.ziti_1));
            } else {
                tv.setText(formatInfoBean.getItemName());
            }

            tv.setTag(formatInfoBean);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (formatInfoBean.getOne_shouqing() != 1) {
                        // Clearing every chip in this FlowLayout before selecting the tapped one
                        // keeps a single spec selected.
                        for (int i = 0; i < fl1.getChildCount(); i++) {
                            View view = fl1.getChildAt(i);
                            ((TextView) view.findViewById(R.id.tv)).setSelected(false);
                        }
                        tv.setSelected(true);
                        sureBtn2.setText("¥ " + StringUtils.formatDecimal(formatInfoBean.getItemPrice()) + " 确定");
                        if (caiDanItemBean.getNeed_weight().equals("1")) {
                            sureBtn2.setText("¥ " + StringUtils.formatDecimal(formatInfoBean.getItemPrice()) + " 下一步");
                        }
                        itemClickListener.needFlushButtonBar();
                    }

                }
            });
            // Sold-out specs are still added to guigeList, but they are never selected, so confirm
            // ignores them.
            guigeList.add(tv);

            if (i == ii) {
                if (formatInfoBean.getOne_shouqing() != 1) {
                    tv.setSelected(true);
                    sureBtn2.setText("¥ " + StringUtils.formatDecimal(formatInfoBean.getItemPrice()) + " 确定");
                    if (caiDanItemBean.getNeed_weight().equals("1")) {
                        sureBtn2.setText("¥ " + StringUtils.formatDecimal(formatInfoBean.getItemPrice()) + " 下一步");
                    }
                } else {
                    ii++;
                }

            }
            fl1.addView(Viewii);
        }
    }

    /**
     * The first choice of each group starts selected, sold out or not, and a tap clears its
     * siblings. So each non-empty group always has exactly one selected chip.
     */
    private void addKoWei(FlowLayout fl1, CaiDanBean.Classify.CaiDanItemBean.FormatRequireBean.RequireBean requireBean) {
        for (int i = 0; i < requireBean.getList().size(); i++) {
            CaiDanBean.Classify.CaiDanItemBean.FormatRequireBean.RequireBean.ListBean listBean = requireBean.getList().get(i);
            View Viewii = layoutInflater.inflate(R.layout.dialog_diandancaiping_item_item, null);
            final TextView tv = Viewii.findViewById(R.id.tv);
            tv.setText(listBean.getFeatureName());
            tv.setTag(listBean);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < fl1.getChildCount(); i++) {
                        View view = fl1.getChildAt(i);
                        ((TextView) view.findViewById(R.id.tv)).setSelected(false);
                    }
                    tv.setSelected(true);
                    itemClickListener.needFlushButtonBar();
                }
            });
            kouwei.add(tv);
            if (i == 0) {
                tv.setSelected(true);
            }


            fl1.addView(Viewii);
        }
    }

    /**
     * Adds one unit to the ordered lines. When either view list is given, it reads the selected
     * spec and requirements, and an unweighed line matching an existing same-id line gets
     * fenshu+1; otherwise a new line is added. With both lists null, it builds a plain or set-menu
     * line and merges it into a same-id line that has no spec or requirement. Weighed calls
     * (need_weight "1") always add a new line priced at weightPirce.
     */
    private void addToYiDian(CaiDanBean.Classify.CaiDanItemBean caiDanItemBean, List<TextView> guigeList, List<TextView> kouwei, List<TextView> taoCanListItem, String weight, String eachKgPrice, String need_weight, String weightPirce) {
        if (guigeList != null || kouwei != null) {
            CaiDanBean.Classify.CaiDanItemBean.FormatInfoBean formatInfoBean = null;
            List<CaiDanBean.Classify.CaiDanItemBean.FormatRequireBean.RequireBean.ListBean> requireBeanList = null;
            if (guigeList != null) {
                // The last selected spec view wins, and a dialog keeps at most one selected.
                for (TextView t1 : guigeList) {
                    if (t1.isSelected()) {
                        formatInfoBean = (CaiDanBean.Classify.CaiDanItemBean.FormatInfoBean) t1.getTag();
                    }
                }
            }

            if (kouwei != null) {
                for (TextView t2 : kouwei) {
                    if (t2.isSelected()) {
                        if (requireBeanList == null) {
                            requireBeanList = new ArrayList<>();
                        }
                        requireBeanList.add((CaiDanBean.Classify.CaiDanItemBean.FormatRequireBean.RequireBean.ListBean) t2.getTag());
                    }
                }
            }


            // The match key is the spec name followed by "/" and each requirement name in order.
            // For example, spec "L" with "hot" and "no ice" gives "L/hot/no ice". Lines with equal
            // keys count as the same order, so only the count grows.
            if (need_weight.equals("0")) {
                for (DianDanYiDian dianDanYiDian : dianDanYiDians) {
                    if (!dianDanYiDian.getId().equals(caiDanItemBean.getId())) {
                        continue;
                    }
                    String str1 = "";
                    if (dianDanYiDian.getFormat_info() != null) {
                        str1 = str1 + dianDanYiDian.getFormat_info().getItemName();
                    }
                    if (dianDanYiDian.getFormat_require() != null && dianDanYiDian.getFormat_require().size() > 0) {
                        for (CaiDanBean.Classify.CaiDanItemBean.FormatRequireBean.RequireBean.ListBean listBean : dianDanYiDian.getFormat_require()) {
                            str1 = str1 + "/" + listBean.getFeatureName();
                        }
                    }
                    String str2 = "";
                    if (formatInfoBean != null) {
                        str2 = str2 + formatInfoBean.getItemName();
                    }
                    if (requireBeanList != null && requireBeanList.size() > 0) {
                        for (CaiDanBean.Classify.CaiDanItemBean.FormatRequireBean.RequireBean.ListBean listBean : requireBeanList) {
                            str2 = str2 + "/" + listBean.getFeatureName();
                        }
                    }

                    if (str1.equals(str2)) {
                        dianDanYiDian.setFenshu(dianDanYiDian.getFenshu() + 1);
                        return;
                    }
                }
            }

            // No match: a new line with fenshu 1 that copies the item's fields. For a weighed
            // dish, the price is the computed total for the weight instead of the item price.
            DianDanYiDian dianDanYiDian1 = new DianDanYiDian();
            dianDanYiDian1.setClassifyId(caiDanItemBean.getClassifyId());
            dianDanYiDian1.setId(caiDanItemBean.getId());
            dianDanYiDian1.setName(caiDanItemBean.getName());
            dianDanYiDian1.setImg(caiDanItemBean.getImg());
            dianDanYiDian1.setPrice(caiDanItemBean.getPrice());
            if (need_weight.equals("1")) {
                dianDanYiDian1.setPrice(weightPirce);
            }


            dianDanYiDian1.setCapacity(caiDanItemBean.getCapacity());
            dianDanYiDian1.setVip(caiDanItemBean.getVip());
            dianDanYiDian1.setVip_price(caiDanItemBean.getVip());
            dianDanYiDian1.setDescript(caiDanItemBean.getDescript());
            dianDanYiDian1.setShouqing(caiDanItemBean.getShouqing());
            dianDanYiDian1.setNum(caiDanItemBean.getNum());
            dianDanYiDian1.setFenshu(1);
            dianDanYiDian1.setWeight(weight);
            dianDanYiDian1.setEachKgPrice(eachKgPrice);
            dianDanYiDian1.setNeed_weight(need_weight);


            // The line's vip list comes from the selected guige when that guige has one, otherwise
            // from the item. With no guige selected, the line takes the item's vip list.
            if (guigeList != null) {
                for (TextView t1 : guigeList) {
                    if (t1.isSelected()) {
                        dianDanYiDian1.setFormat_info((CaiDanBean.Classify.CaiDanItemBean.FormatInfoBean) t1.getTag());
                    }
                }
                //vip价格: 规格有单独的vip价格时用规格的
                try {
                    if (formatInfoBean == null || formatInfoBean.getVipInfo() == null) {
                        dianDanYiDian1.setVipInfo(caiDanItemBean.getVipInfo());
                    } else {
                        dianDanYiDian1.setVipInfo(formatInfoBean.getVipInfo());
                    }
                } catch (Exception e) {
                    dianDanYiDian1.setVipInfo(new ArrayList<>());
                }
            }

            // Requirements are stored in the order of the kouwei views, which follows the group
            // order of the dialog.
            if (kouwei != null) {
                for (TextView t2 : kouwei) {
                    if (t2.isSelected()) {
                        if (dianDanYiDian1.getFormat_require() == null) {
                            dianDanYiDian1.setFormat_require(new ArrayList<>());
                        }

                        dianDanYiDian1.getFormat_require().add((CaiDanBean.Classify.CaiDanItemBean.FormatRequireBean.RequireBean.ListBean) t2.getTag());
                    }
                }
            }

            dianDanYiDians.add(dianDanYiDian1);
        } else {
            // No spec or requirement views: a plain dish, or a set menu, either from the set
            // dialog (taoCanListItem non-null) or added directly (null).
            DianDanYiDian dianDanYiDian1 = new DianDanYiDian();
            dianDanYiDian1.setClassifyId(caiDanItemBean.getClassifyId());
            dianDanYiDian1.setId(caiDanItemBean.getId());
            dianDanYiDian1.setName(caiDanItemBean.getName());
            dianDanYiDian1.setImg(caiDanItemBean.getImg());
            dianDanYiDian1.setPrice(caiDanItemBean.getPrice());
            if (need_weight.equals("1")) {
                dianDanYiDian1.setPrice(weightPirce);
            }
            dianDanYiDian1.setCapacity(caiDanItemBean.getCapacity());
            dianDanYiDian1.setVip(caiDanItemBean.getVip());
            dianDanYiDian1.setVip_price(caiDanItemBean.getVip());
            dianDanYiDian1.setDescript(caiDanItemBean.getDescript());
            dianDanYiDian1.setShouqing(caiDanItemBean.getShouqing());
            dianDanYiDian1.setNum(caiDanItemBean.getNum());
            dianDanYiDian1.setFenshu(1);
            dianDanYiDian1.setWeight(weight);
            dianDanYiDian1.setEachKgPrice(eachKgPrice);
            dianDanYiDian1.setNeed_weight(need_weight);

            //vip价格
            try {
                // The vip tiers are rebuilt as new beans, so the surcharge added below changes
                // only this line's tiers.
                ArrayList<CaiDanBean.Classify.CaiDanItemBean.VipInfoBean> vipInfo = new ArrayList<>();
                for (CaiDanBean.Classify.CaiDanItemBean.VipInfoBean vipInfoBean : caiDanItemBean.getVipInfo()) {
                    CaiDanBean.Classify.CaiDanItemBean.VipInfoBean vipInfoBean1 = new CaiDanBean.Classify.CaiDanItemBean.VipInfoBean();
                    vipInfoBean1.setVip_price(vipInfoBean.getVip_price());
                    vipInfoBean1.setVip_level(vipInfoBean.getVip_level());
                    vipInfoBean1.setVip_price_takeout(vipInfoBean.getVip_price_takeout());
                    vipInfo.add(vipInfoBean1);
                }

                dianDanYiDian1.setVipInfo(vipInfo);
            } catch (Exception e) {

            }

            //taocan
            if (taoCanListItem != null) {
                // A set line's price is the base price plus the surcharges of every selected
                // option. Base "20" with picks "3" and "0" gives money 3 and a price of
                // formatDecimal(23.0). Each vip price gets the same surcharge, and so does each
                // takeout vip price when it parses.
                double money = 0;
                dianDanYiDian1.setMenuSetInfo(new ArrayList<MeunListBean.MenuListBean>());
                for (TextView textView : taoCanListItem) {
                    if (textView.isSelected()) {
                        MeunListBean.MenuListBean menuListBean = (MeunListBean.MenuListBean) textView.getTag();
                        money = money + Double.parseDouble(menuListBean.getMenuSetPrice());
                        dianDanYiDian1.getMenuSetInfo().add(menuListBean);
                    }
                }
                dianDanYiDian1.setPrice(StringUtils.formatDecimal(Double.parseDouble(dianDanYiDian1.getPrice()) + money));

                //vip价格加上套餐加价
                try {
                    ArrayList<CaiDanBean.Classify.CaiDanItemBean.VipInfoBean> vipInfo = new ArrayList<>();
                    for (CaiDanBean.Classify.CaiDanItemBean.VipInfoBean vipInfoBean : caiDanItemBean.getVipInfo()) {
                        CaiDanBean.Classify.CaiDanItemBean.VipInfoBean vipInfoBean1 = new CaiDanBean.Classify.CaiDanItemBean.VipInfoBean();
                        vipInfoBean1.setVip_price(StringUtils.formatDecimal(Double.parseDouble(vipInfoBean.getVip_price()) + money));
                        vipInfoBean1.setVip_level(vipInfoBean.getVip_level());
                        try {
                            vipInfoBean1.setVip_price_takeout(StringUtils.formatDecimal(Double.parseDouble(vipInfoBean.getVip_price_takeout()) + money));
                        } catch (Exception e) {

                        }
                        vipInfo.add(vipInfoBean1);
                    }

                    dianDanYiDian1.setVipInfo(vipInfo);
                } catch (Exception e) {

                }
            }

            // A set menu added without the dialog takes all of its menu entries as its picks.
            if (caiDanItemBean.getId().contains("-") && taoCanListItem == null) {
                try {
                    dianDanYiDian1.setMenuSetInfo(new ArrayList<MeunListBean.MenuListBean>());
                    for (MeunListBean.MenuListBean menuListBeanTmp : caiDanItemBean.getMeunList().getMenuList()) {
                        dianDanYiDian1.getMenuSetInfo().add(menuListBeanTmp);
                    }
                } catch (Exception e) {
                }
            }

            // Merges only into a line with the same id and no spec or requirement. For ids
            // containing "-", the picks must also match, compared by the toString of the two pick
            // lists. If that comparison throws, the line counts as a match.
            if (need_weight.equals("0")) {
                for (DianDanYiDian dianDanYiDian : dianDanYiDians) {
                    if (dianDanYiDian.getFormat_info() != null || dianDanYiDian.getFormat_require() != null) {
                        continue;
                    }
                    if (!dianDanYiDian.getId().equals(dianDanYiDian1.getId())) {
                        continue;
                    }

                    if (dianDanYiDian.getId().contains("-")) {
                        try {
                            if (!dianDanYiDian.getMenuSetInfo().toString().equals(dianDanYiDian1.getMenuSetInfo().toString())) {
                                continue;
                            }
                        } catch (Exception e) {
                        }
                    }
                    dianDanYiDian.setFenshu(dianDanYiDian.getFenshu() + 1);
                    return;
                }
            }

            dianDanYiDians.add(dianDanYiDian1);
            L.e("一点--" + JSON.toJSONString(dianDanYiDians));
        }
    }

    /**
     * Sets the count of a plain or set line to shuliang instead of adding one, for the long-press
     * input. It builds a fresh line with that count. If a same-id line without spec or requirement
     * exists, that line's fenshu is overwritten and the fresh one is dropped; otherwise the fresh
     * line is added.
     */
    private void addToYiDian(CaiDanBean.Classify.CaiDanItemBean caiDanItemBean, String weight, String eachKgPrice, String need_weight, String weightPirce,Integer shuliang) {
        DianDanYiDian dianDanYiDian1 = new DianDanYiDian();
        dianDanYiDian1.setClassifyId(caiDanItemBean.getClassifyId());
        dianDanYiDian1.setId(caiDanItemBean.getId());
        dianDanYiDian1.setName(caiDanItemBean.getName());
        dianDanYiDian1.setImg(caiDanItemBean.getImg());
        dianDanYiDian1.setPrice(caiDanItemBean.getPrice());
        dianDanYiDian1.setCapacity(caiDanItemBean.getCapacity());
        dianDanYiDian1.setVip(caiDanItemBean.getVip());
        dianDanYiDian1.setVip_price(caiDanItemBean.getVip());
        dianDanYiDian1.setDescript(caiDanItemBean.getDescript());
        dianDanYiDian1.setShouqing(caiDanItemBean.getShouqing());
        dianDanYiDian1.setNum(caiDanItemBean.getNum());
        dianDanYiDian1.setFenshu(shuliang);
        dianDanYiDian1.setWeight(weight);
        dianDanYiDian1.setEachKgPrice(eachKgPrice);
        dianDanYiDian1.setNeed_weight(need_weight);

        //vip价格
        try {
            ArrayList<CaiDanBean.Classify.CaiDanItemBean.VipInfoBean> vipInfo = new ArrayList<>();
            for (CaiDanBean.Classify.CaiDanItemBean.VipInfoBean vipInfoBean : caiDanItemBean.getVipInfo()) {
                CaiDanBean.Classify.CaiDanItemBean.VipInfoBean vipInfoBean1 = new CaiDanBean.Classify.CaiDanItemBean.VipInfoBean();
                vipInfoBean1.setVip_price(vipInfoBean.getVip_price());
                vipInfoBean1.setVip_level(vipInfoBean.getVip_level());
                vipInfoBean1.setVip_price_takeout(vipInfoBean.getVip_price_takeout());
                vipInfo.add(vipInfoBean1);
            }

            dianDanYiDian1.setVipInfo(vipInfo);
        } catch (Exception e) {

        }


        if (caiDanItemBean.getId().contains("-")) {
            if (taoCanListItem == null) {
                try {
                    dianDanYiDian1.setMenuSetInfo(new ArrayList<MeunListBean.MenuListBean>());
                    for (MeunListBean.MenuListBean menuListBeanTmp : caiDanItemBean.getMeunList().getMenuList()) {
                        dianDanYiDian1.getMenuSetInfo().add(menuListBeanTmp);
                    }
                } catch (Exception e) {
                }
            }
        }

        // The first matching line wins and the method returns, so only one line is changed.
        for (DianDanYiDian dianDanYiDian : dianDanYiDians) {
            if (dianDanYiDian.getFormat_info() != null || dianDanYiDian.getFormat_require() != null) {
                continue;
            }
            if (!dianDanYiDian.getId().equals(caiDanItemBean.getId())) {
                continue;
            }

            if (dianDanYiDian.getId().contains("-")) {
                try {
                    if (!dianDanYiDian.getMenuSetInfo().toString().equals(dianDanYiDian1.getMenuSetInfo().toString())) {
                        continue;
                    }
                } catch (Exception e) {
                }
            }
            dianDanYiDian.setFenshu(shuliang);
            return;

        }
        dianDanYiDians.add(dianDanYiDian1);

        L.e("一点--" + JSON.toJSONString(dianDanYiDians));
    }

    /**
     * Removes one unit for an id. The first same-id line with a count above one is decremented,
     * and the method returns. Otherwise the last same-id line with count one or less is removed.
     * With no same-id line at all, remove(null) leaves the list unchanged.
     */
    private void jianToYiDian(String caiDanItemBeanId, List<TextView> guigeList, List<TextView> kouwei) {
        DianDanYiDian dianDanYiDian_tmp = null;
        for (DianDanYiDian dianDanYiDian : dianDanYiDians) {
            if (!dianDanYiDian.getId().equals(caiDanItemBeanId)) {
                continue;
            }
            if (dianDanYiDian.getFenshu() > 1) {
                dianDanYiDian.setFenshu(dianDanYiDian.getFenshu() - 1);
                return;
            } else {
                dianDanYiDian_tmp = dianDanYiDian;
            }
        }
        dianDanYiDians.remove(dianDanYiDian_tmp);

    }


    /**
     * Weighing dialog: the user picks a unit and enters a weight, with price as the per-kilogram
     * price. Each of the four unit buttons highlights itself, relabels the unit fields, and stores
     * the unit under chengzhongdanwei. It also shows the unit price (per 斤 price/2, per 两
     * price/20, per 克 price/1000) and the total. On confirm, the row and its twin gain one, and a
     * line is added with the weight in grams, the per-kilogram price and the total.
     */
    private void dialogChengZhong(final CaiDanBean.Classify.CaiDanItemBean caiDanItemBean, final int position, final View tv1, final View tv2, final String title, final String price, final List<TextView> guigeList, final List<TextView> kouwei) {
        View viewReplace = layoutInflater.inflate(R.layout.dialog_diandan_chengzhong, null);
        TextView sure_btn = viewReplace.findViewById(R.id.sure_btn);
        TextView tv11 = viewReplace.findViewById(R.id.tv1);
        TextView tv111 = viewReplace.findViewById(R.id.tv11);
        TextView tv22 = viewReplace.findViewById(R.id.tv2);
        TextView tv33 = viewReplace.findViewById(R.id.tv3);
        EditText ed11 = viewReplace.findViewById(R.id.ed1);
        TextView btn1 = viewReplace.findViewById(R.id.btn1);
        TextView btn2 = viewReplace.findViewById(R.id.btn2);
        TextView btn3 = viewReplace.findViewById(R.id.btn3);
        TextView btn4 = viewReplace.findViewById(R.id.btn4);
        TextView tvshow_1 = viewReplace.findViewById(R.id.tvshow_1);
        TextView tvshow_2 = viewReplace.findViewById(R.id.tvshow_2);


        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn1.setActivated(true);
                btn1.setTextColor(context.getResources().getColor(R.color.tab_yellow));

                btn2.setActivated(false);
                btn2.setTextColor(context.getResources().getColor(R.color.ziti_2));
                btn3.setActivated(false);
                btn3.setTextColor(context.getResources().getColor(R.color.ziti_2));
                btn4.setActivated(false);
                btn4.setTextColor(context.getResources().getColor(R.color.ziti_2));

                tvshow_1.setText("千克");
                tvshow_2.setText("单价(元/千克)");
                SPUtils.put(context, "chengzhongdanwei", "千克");
                tv22.setText(price);
                try {
                    // Total = weight × per-kilogram price, so 1.5 at price 40 gives 60. The unit
                    // check matches the label set just above, so it holds here. An empty or
                    // non-numeric weight is ignored by the catch.
                    Double total = Double.parseDouble(ed11.getText().toString()) * Double.parseDouble(price);
                    if (tvshow_1.getText().toString().equals("千克")) {
                        tv33.setText(StringUtils.formatDecimal(total + ""));
                    }
                } catch (Exception e) {
                }
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn2.setActivated(true);
                btn2.setTextColor(context.getResources().getColor(R.color.tab_yellow));

                btn1.setActivated(false);
                btn1.setTextColor(context.getResources().getColor(R.color.ziti_2));
                btn3.setActivated(false);
                btn3.setTextColor(context.getResources().getColor(R.color.ziti_2));
                btn4.setActivated(false);
                btn4.setTextColor(context.getResources().getColor(R.color.ziti_2));

                tvshow_1.setText("斤");
                tvshow_2.setText("单价(元/斤)");
                SPUtils.put(context, "chengzhongdanwei", "斤");
                // Example: a price of 40 per 千克 shows 20 per 斤, and a weight of 3 斤 shows a total
                // of 3 × 40 / 2 = 60.
                tv22.setText(StringUtils.formatDecimal(Double.parseDouble(price) / 2));
                try {
                    Double total = Double.parseDouble(ed11.getText().toString()) * Double.parseDouble(price);
                    if (tvshow_1.getText().toString().equals("斤")) {
                        tv33.setText(StringUtils.formatDecimal(total / 2 + ""));
                    }
                } catch (Exception e) {
                }
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn3.setActivated(true);
                btn3.setTextColor(context.getResources().getColor(R.color.tab_yellow));

                btn2.setActivated(false);
                btn2.setTextColor(context.getResources().getColor(R.color.ziti_2));
                btn1.setActivated(false);
                btn1.setTextColor(context.getResources().getColor(R.color.ziti_2));
                btn4.setActivated(false);
                btn4.setTextColor(context.getResources().getColor(R.color.ziti_2));

                tvshow_1.setText("两");
                tvshow_2.setText("单价(元/两)");
                SPUtils.put(context, "chengzhongdanwei", "两");

                // Per 两 is price/2/10: 40 per 千克 gives 2, and 5 两 gives 5 × 40 / 20 = 10.
                tv22.setText(StringUtils.formatDecimal(Double.parseDouble(price) / 2 / 10));
                try {
                    Double total = Double.parseDouble(ed11.getText().toString()) * Double.parseDouble(price);
                    if (tvshow_1.getText().toString().equals("两")) {
                        tv33.setText(StringUtils.formatDecimal(total / 2 / 10 + ""));
                    }
                } catch (Exception e) {
                }
            }
        });

        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn4.setActivated(true);
                btn4.setTextColor(context.getResources().getColor(R.color.tab_yellow));

                btn2.setActivated(false);
                btn2.setTextColor(context.getResources().getColor(R.color.ziti_2));
                btn3.setActivated(false);
                btn3.setTextColor(context.getResources().getColor(R.color.ziti_2));
                btn1.setActivated(false);
                btn1.setTextColor(context.getResources().getColor(R.color.ziti_2));

                tvshow_1.setText("克");
                tvshow_2.setText("单价(元/克)");
                SPUtils.put(context, "chengzhongdanwei", "克");

                // Per 克 is price/1000: 40 per 千克 gives 0.04, and 250 克 gives 250 × 40 / 1000 = 10.
                tv22.setText(StringUtils.formatDecimal(Double.parseDouble(price) / 1000));
                try {
                    Double total = Double.parseDouble(ed11.getText().toString()) * Double.parseDouble(price);
                    if (tvshow_1.getText().toString().equals("克")) {
                        tv33.setText(StringUtils.formatDecimal(total / 1000 + ""));
                    }
                } catch (Exception e) {
                }
            }
        });


        // This unit price is shown first, and the unit click made after show overwrites it.
        tv11.setText(title);
        tv22.setText(price);
        // Shows the spec line only when a selected spec view is passed in. Otherwise tv111 keeps
        // its layout visibility.
        if (guigeList != null) {
            for (TextView t1 : guigeList) {
                if (t1.isSelected()) {
                    CaiDanBean.Classify.CaiDanItemBean.FormatInfoBean f = (CaiDanBean.Classify.CaiDanItemBean.FormatInfoBean) t1.getTag();
                    tv111.setText("规格: " + f.getItemName());
                    tv111.setVisibility(View.VISIBLE);
                }
            }
        }


        //限制三位小数
        ed11.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {


                String temp = s.toString();

                // Only one extra digit is deleted per change. Typing a fourth decimal into "1.234"
                // gives "1.2345", where posDot is 1 and 6 - 1 - 1 = 4 > 3, so delete(5, 6) removes
                // the 5.
                int posDot = temp.indexOf(".");
                if (posDot >= 0) {
                    // 删除小数点后多余位数
                    if (temp.length() - posDot - 1 > 3) {
                        s.delete(posDot + 4, posDot + 5);
                    }
                }

                // The total is recomputed for whichever unit label is showing. Text that does not
                // parse, such as "" or ".", leaves the previous total.
                try {
                    Double total = Double.parseDouble(s.toString()) * Double.parseDouble(price);

                    if (tvshow_1.getText().toString().equals("千克")) {
                        tv33.setText(StringUtils.formatDecimal(total + ""));
                    }

                    if (tvshow_1.getText().toString().equals("斤")) {
                        tv33.setText(StringUtils.formatDecimal(total / 2 + ""));
                    }

                    if (tvshow_1.getText().toString().equals("两")) {
                        tv33.setText(StringUtils.formatDecimal(total / 2 / 10 + ""));
                    }

                    if (tvshow_1.getText().toString().equals("克")) {
                        tv33.setText(StringUtils.formatDecimal(total / 1000 + ""));
                    }
                } catch (Exception e) {
                }
            }
        });


        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run in order: an empty weight first, then a total that does not parse
                // or is not above zero. Each shows a toast and keeps the dialog open.
                if (ed11.getText().toString().equals("")) {
                    T.showShort(context, "请输入重量");
                } else {

                    try {
                        if (Double.parseDouble(tv33.getText().toString()) <= 0) {
                            T.showShort(context, "价钱小于0");
                            return;
                        }
                    } catch (Exception e) {
                        T.showShort(context, "价钱不正确");
                        return;
                    }

                    // Closes the weight field's keyboard and then the dialog, then records one
                    // more unit on the row and its twin.
                    KeyBoardUtils.closeKeybord(ed11, context);
                    dialog.dismiss();
                    caiDanItemBean.setShuliang(caiDanItemBean.getShuliang() + 1);
                    notifyItemChanged(position, 66);
                    tv1.setVisibility(View.VISIBLE);
                    tv2.setVisibility(View.VISIBLE);

                    if (caiDanItemBean.getPosition() != -1) {
                        CaiDanBean.Classify.CaiDanItemBean caiDanItemBean_tmp = caiDanItemBeanList.get(caiDanItemBean.getPosition());
                        caiDanItemBean_tmp.setShuliang(caiDanItemBean_tmp.getShuliang() + 1);
                        notifyItemChanged(caiDanItemBean.getPosition(), 66);
                    }

                    itemClickListener.onItemJiaListener(caiDanItemBean);


                    // Converts the entry to kilograms, then to grams: 3 斤 → 1.5 → 1500, 5 两 → 0.25
                    // → 250, 250 克 → 0.25 → 250. A 千克 entry is left as is before the ×1000.
                    Double weight = Double.parseDouble(ed11.getText().toString());

                    if (tvshow_1.getText().toString().equals("千克")) {
                    }

                    if (tvshow_1.getText().toString().equals("斤")) {
                        weight = weight / 2;
                    }

                    if (tvshow_1.getText().toString().equals("两")) {
                        weight = weight / 2 / 10;
                    }

                    if (tvshow_1.getText().toString().equals("克")) {
                        weight = weight / 1000;
                    }


                    weight = weight * 1000;
                    String weightStr = StringUtils.formatDecimalThree(weight + "");
                    // The line stores the gram weight, the per-kilogram price as eachKgPrice, and
                    // the shown total as its price. Weighed lines never merge, so each weighing
                    // becomes its own line.
                    addToYiDian(caiDanItemBean, guigeList, kouwei, null, weightStr, price, "1", tv33.getText().toString());
                    itemClickListener.needFlushButtonBar();
                }
            }
        });

        // Replaces the dialog field, so confirm dismisses this weighing dialog.
        dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(viewReplace);
        dialog.show();

        //恢复上次选择的称重单位
        if (SPUtils.getString(context, "chengzhongdanwei", "千克").equals("千克")) {
            btn1.performClick();
        }

        if (SPUtils.getString(context, "chengzhongdanwei", "千克").equals("斤")) {
            btn2.performClick();
        }

        if (SPUtils.getString(context, "chengzhongdanwei", "千克").equals("两")) {
            btn3.performClick();
        }

        if (SPUtils.getString(context, "chengzhongdanwei", "千克").equals("克")) {
            btn4.performClick();
        }

    }

    /**
     * Ends a search: shows the full list again and relinks twin rows by their index in it. This is
     * needed because positions written during a search index into the filtered list. Then all rows
     * are redrawn.
     */
    public void notSearchStr() {
        caiDanItemBeanList = caiDanItemBeanList_all;

        for (int j = 0; j < caiDanItemBeanList.size(); j++) {
            if (caiDanItemBeanList.get(j).getClassifyId_parent() != null) {
                if (caiDanItemBeanList.get(j).getClassifyId_parent().equals("0")) {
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
        }
        notifyDataSetChanged();
    }

    /**
     * Filters dish rows whose pinyin matches str (title rows are dropped) and stores each match
     * index in indexWord. It sorts by that index, shows the result, and relinks twin rows by index
     * in the filtered list. An empty str changes nothing; notSearchStr goes back to the full list.
     */
    public void searchStr(String str) {
        if (!str.isEmpty()) {
            ArrayList<CaiDanBean.Classify.CaiDanItemBean> caiDanItemBeanList_str = new ArrayList<>();

            // Scans the full list, so each new search starts from the whole menu, not from the
            // previous result.
            for (CaiDanBean.Classify.CaiDanItemBean caiDanItemBean : caiDanItemBeanList_all) {
                if (!caiDanItemBean.getIstitle()) {
                    int index = checkWord(caiDanItemBean, str);
                    if (index != -1) {
                        caiDanItemBean.setIndexWord(index);
                        caiDanItemBeanList_str.add(caiDanItemBean);
                    }
                }
            }

            sortList(caiDanItemBeanList_str);

            caiDanItemBeanList = caiDanItemBeanList_str;

            for (int j = 0; j < caiDanItemBeanList.size(); j++) {
                if (caiDanItemBeanList.get(j).getClassifyId_parent() != null) {
                    if (caiDanItemBeanList.get(j).getClassifyId_parent().equals("0")) {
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
            }

            L.e("ppp--" + JSON.toJSONString(caiDanItemBeanList));

            notifyDataSetChanged();
        }

    }

    //-1为不对
    private int checkWord(CaiDanBean.Classify.CaiDanItemBean caiDanItemBean, String str) {
        // getPinyin holds one string per character of the name. The method finds the first index i
        // whose string contains the query's first character, then needs each next query character
        // in the next string in turn. For pinyin ["hong","shao","rou"], "hs" returns 0, since
        // "hong" has h and "shao" has s. A one-character query returns the first index containing
        // it. A start too near the end for the whole query never returns, and no match gives -1.
        char[] chars = str.toCharArray();
        if (chars.length == 0)
            return -1;
        if (String.valueOf(chars[0]).isEmpty()) {
            return -1;
        }
        int result_order_1 = -1;
        for (int i = 0; i < caiDanItemBean.getPinyin().size(); i++) {
            if (caiDanItemBean.getPinyin().get(i).contains(String.valueOf(chars[0]))) {
                if (chars.length == 1) {
                    return i;
                } else {
                    for (int i1 = 1; i1 < chars.length; i1++) {
                        if (i + i1 <= caiDanItemBean.getPinyin().size() - 1) {
                            if (caiDanItemBean.getPinyin().get(i + i1).contains(String.valueOf(chars[i1]))) {
                                if (i1 == chars.length - 1) {
                                    return i;
                                }
                            } else {
                                break;
                            }
                        }
                    }
                }
            }
        }
        return result_order_1;
    }


    /**
     * Sorts ascending by indexWord, so matches that start earlier in the name come first.
     * Collections.sort is stable, so ties keep their menu order.
     */
    private void sortList(ArrayList<CaiDanBean.Classify.CaiDanItemBean> caiDanItemBeanList_str) {
        Collections.sort(caiDanItemBeanList_str, new Comparator<CaiDanBean.Classify.CaiDanItemBean>() {
            @Override
            public int compare(CaiDanBean.Classify.CaiDanItemBean t0, CaiDanBean.Classify.CaiDanItemBean t1) {
                return t0.getIndexWord() - t1.getIndexWord();
            }
        });
    }

    /**
     * Set-menu dialog: one row per menu entry, each row single-choice. count is the number of rows
     * built, and taoCanListItem gathers every option view across rows. Confirm needs exactly count
     * selected views, one per row, so a row whose options are all sold out blocks confirm with a
     * toast.
     */
    private void dialogTaoCanChoose(final CaiDanBean.Classify.CaiDanItemBean caiDanItemBean, int position, View tv1, View tv2) {
        // Reset before rows are built, because these adapter fields are shared with addTaoCanItem,
        // getTaoCanPrice and confirm.
        count = 0;
        taoCanListItem.clear();

        View viewReplace = layoutInflater.inflate(R.layout.dialog_diandancaiping, null);
        LinearLayout linearLayout = (LinearLayout) viewReplace.findViewById(R.id.lin);
        TextView sure_btn = viewReplace.findViewById(R.id.sure_btn);
        TextView title_tv = viewReplace.findViewById(R.id.title_tv);
        title_tv.setText(caiDanItemBean.getName());
        try {
            for (MeunListBean.MenuListBean menuListBean : caiDanItemBean.getMeunList().getMenuList()) {
                addTaoCan(linearLayout, caiDanItemBean, menuListBean, sure_btn);
                // count grows only for rows built without an exception.
                count++;
            }
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }

        // The label is reset to the base price after the rows are built. Later option taps rewrite
        // it with the surcharges from getTaoCanPrice.
        sure_btn.setText("¥ " + StringUtils.formatDecimal(Double.parseDouble(caiDanItemBean.getPrice())) + " 确定");
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                int countTmp = 0;
                for (TextView textView : taoCanListItem) {
                    if (textView.isSelected()) {
                        countTmp++;
                    }
                }
                if (count != countTmp) {
                    T.showShort(context, "套餐已售罄");
                    return;
                }

                dialog.dismiss();

                // Adds the set line with the selected picks and surcharges, then bumps the twin
                // and the row by one.
                addToYiDian(caiDanItemBean, null, null, taoCanListItem, "", "", "0", "");
                if (caiDanItemBean.getPosition() != -1) {
                    CaiDanBean.Classify.CaiDanItemBean caiDanItemBean_tmp = caiDanItemBeanList.get(caiDanItemBean.getPosition());
                    caiDanItemBean_tmp.setShuliang(caiDanItemBean_tmp.getShuliang() + 1);
                    notifyItemChanged(caiDanItemBean.getPosition(), 66);
                }
                caiDanItemBean.setShuliang(caiDanItemBean.getShuliang() + 1);
                notifyItemChanged(position, 66);
                itemClickListener.onItemJiaListener(caiDanItemBean);
                itemClickListener.needFlushButtonBar();

                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.VISIBLE);
            }
        });

        dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(viewReplace);
        dialog.show();
    }

    /**
     * Entry rows hide the group title and show tvtv instead.
     */
    private void addTaoCan(LinearLayout linearLayout, CaiDanBean.Classify.CaiDanItemBean caiDanItemBean, MeunListBean.MenuListBean menuListBean, TextView sureBtn) {
        View Viewi = layoutInflater.inflate(R.layout.dialog_diandancaiping_item, null);
        TextView tv = Viewi.findViewById(R.id.tv);
        View tvtv = Viewi.findViewById(R.id.tvtv);
        tvtv.setVisibility(View.VISIBLE);
        FlowLayout fl = Viewi.findViewById(R.id.fl1);
        tv.setVisibility(View.GONE);
        addTaoCanItem(fl, caiDanItemBean, menuListBean, sureBtn);
        linearLayout.addView(Viewi);
    }

    /**
     * An entry without options is a fixed item: its surcharge is forced to "0", it starts selected
     * unless sold out, and tapping it only re-selects it. An entry with options works like
     * addGuiGe: the first option that is not sold out is the default, and each tap keeps one
     * selected. Labels read the name, then (requirement) when non-empty, then (N份) when the
     * portion is not "1", then " +surcharge" when above zero.
     */
    private void addTaoCanItem(FlowLayout fl1, final CaiDanBean.Classify.CaiDanItemBean caiDanItemBean, MeunListBean.MenuListBean RMenuListBean, TextView sureBtn2) {
        if (RMenuListBean.getOption() == null || RMenuListBean.getOption().size() == 0) {
            final MeunListBean.MenuListBean item = RMenuListBean;
            item.setMenuSetPrice("0");
            View Viewii = layoutInflater.inflate(R.layout.dialog_diandancaiping_item_item, null);
            final TextView tv = Viewii.findViewById(R.id.tv);


            StringBuilder sb = new StringBuilder();
            sb.append(item.getMenuName());
            if (!item.getMenuRequire().equals("")) {
                sb.append("(" + item.getMenuRequire() + ")");
            }
            if (!item.getMenuFenshu().equals("1")) {
                sb.append("(" + item.getMenuFenshu() + "份)");
            }

            // Always "0" at this point, so fixed items never get the surcharge suffix.
            if (Double.parseDouble(item.getMenuSetPrice()) > 0) {
                sb.append(" +" + ErpActivity.baoLiuYouXiaoShuZi(item.getMenuSetPrice()));
            }

            tv.setText(sb.toString());

            try {
                if (item.getShouqing().equals("1")) {
                    tv.setText(tv.getText().toString() + "(售罄)");
                    tv.setTextColor(context.getResources().getColor(R.color.ziti_1));
                } else {
                    // Fixed items start selected, so they count toward the one-per-row check on
                    // confirm. A sold-out fixed item stays unselected and blocks confirm.
                    tv.setSelected(true);
                }
            } catch (Exception e) {
            }
            tv.setTag(item);

            // The label shows the base price plus the surcharges of all options selected so far
            // across rows.
            sureBtn2.setText("¥ " + StringUtils.formatDecimal(Double.parseDouble(caiDanItemBean.getPrice()) + getTaoCanPrice()) + " 确定");
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!item.getShouqing().equals("1")) {
                        for (int i = 0; i < fl1.getChildCount(); i++) {
                            View view = fl1.getChildAt(i);
                            ((TextView) view.findViewById(R.id.tv)).setSelected(false);
                        }
                        tv.setSelected(true);
                        sureBtn2.setText("¥ " + StringUtils.formatDecimal(Double.parseDouble(caiDanItemBean.getPrice()) + getTaoCanPrice()) + " 确定");
                        itemClickListener.needFlushButtonBar();
                    }
                }
            });
            taoCanListItem.add(tv);
            fl1.addView(Viewii);


            return;
        }

        int ii = 0;
        for (int i = 0; i < RMenuListBean.getOption().size(); i++) {
            final MeunListBean.MenuListBean item = RMenuListBean.getOption().get(i);
            View Viewii = layoutInflater.inflate(R.layout.dialog_diandancaiping_item_item, null);
            final TextView tv = Viewii.findViewById(R.id.tv);

            StringBuilder sb = new StringBuilder();
            sb.append(item.getMenuName());
            if (!item.getMenuRequire().equals("")) {
                sb.append("(" + item.getMenuRequire() + ")");
            }
            if (!item.getMenuFenshu().equals("1")) {
                sb.append("(" + item.getMenuFenshu() + "份)");
            }


            if (Double.parseDouble(item.getMenuSetPrice()) > 0) {
                sb.append(" +" + ErpActivity.baoLiuYouXiaoShuZi(item.getMenuSetPrice()));
            }

            tv.setText(sb.toString());

            try {
                if (item.getShouqing().equals("1")) {
                    tv.setText(tv.getText().toString() + "(售罄)");
                    tv.setTextColor(context.getResources().getColor(R.color.ziti_1));
                }
            } catch (Exception e) {
            }
            tv.setTag(item);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!item.getShouqing().equals("1")) {
                        for (int i = 0; i < fl1.getChildCount(); i++) {
                            View view = fl1.getChildAt(i);
                            ((TextView) view.findViewById(R.id.tv)).setSelected(false);
                        }
                        tv.setSelected(true);
                        sureBtn2.setText("¥ " + StringUtils.formatDecimal(Double.parseDouble(caiDanItemBean.getPrice()) + getTaoCanPrice()) + " 确定");
                        itemClickListener.needFlushButtonBar();
                    }
                }
            });
            taoCanListItem.add(tv);

            // Same default rule as addGuiGe: ii moves past leading sold-out options, so options [X
            // sold out, Y] select Y. If all are sold out, none is selected and confirm is refused.
            if (i == ii) {
                if (item.getShouqing().equals("1")) {
                    ii++;
                } else {
                    tv.setSelected(true);
                    sureBtn2.setText("¥ " + StringUtils.formatDecimal(Double.parseDouble(caiDanItemBean.getPrice()) + getTaoCanPrice()) + " 确定");
                }
            }


            fl1.addView(Viewii);
        }
    }

    /**
     * Sums the surcharges of every selected option view in all rows, so picks of "2.5" and "0"
     * give 2.5.
     */
    private Double getTaoCanPrice() {
        double money = 0;
        for (TextView textView : taoCanListItem) {
            if (textView.isSelected()) {
                MeunListBean.MenuListBean menuListBean = (MeunListBean.MenuListBean) textView.getTag();
                money = money + Double.parseDouble(menuListBean.getMenuSetPrice());
            }
        }
        return money;
    }

    /**
     * Option views of the open set dialog across all rows, cleared when it opens. count is how
     * many rows that dialog built.
     */
    private List<TextView> taoCanListItem = new ArrayList<>();
    Integer count = 0;

    /**
     * True when some menu entry offers more than one option. That sends a set menu to the set
     * dialog on plus and to the cart on minus. An entry whose option list throws, such as a null
     * list, is skipped.
     */
    private boolean checkTaoCanHaveOption(CaiDanBean.Classify.CaiDanItemBean caiDanItemBean) {
        boolean flag = true;
        for (MeunListBean.MenuListBean menuListBean : caiDanItemBean.getMeunList().getMenuList()) {
            try {
                if (menuListBean.getOption().size() > 1) {
                    return flag;
                }
            } catch (Exception e) {
            }
        }

        return !flag;
    }


    /**
     * Row views bound by ButterKnife through the generated binding class, so the item layout must
     * provide all ten ids.
     */
    public class FenLeiRecycleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_img)
        public SimpleDraweeView item_img;
        @BindView(R.id.item_pirce)
        public TextView item_pirce;
        @BindView(R.id.item_name)
        public TextView item_name;
        @BindView(R.id.jian_btn)
        public ImageView jian_btn;
        @BindView(R.id.shuliang_tv)
        public TextView shuliang_tv;
        @BindView(R.id.jia_btn)
        public ImageView jia_btn;
        @BindView(R.id.item_title)
        public TextView item_title;
        @BindView(R.id.item_lin)
        public FrameLayout item_lin;
        @BindView(R.id.shouqing_tv)
        public TextView shouqing_tv;
        @BindView(R.id.jia_btn_second)
        public View jia_btn_second;

        public FenLeiRecycleViewHolder(View Root) {
            super(Root);
            // Binding in the constructor gives every holder its views before its first bind.
            ButterKnife.bind(this, Root);
        }
    }


}
