/*
 * Shows a menu list in which each entry is either a section title or a dish row with name, image,
 * price and a minus/plus counter, and keeps a separate list of picked dishes with portion counts.
 * Plus on a plain dish calls addToYiDian and raises the row's count. Plus on a dish with format
 * info or requirements opens a dialog; the chosen spec and option views go through guigeList and
 * kouwei into addToYiDian. Minus on a plain dish lowers the count and calls jianToYiDian; on a
 * formatted dish it asks the listener to show the cart. Count changes are redrawn with a payload
 * so images are not reloaded, and setOnItemClickListener must be called before any tap, since the
 * handlers call the listener directly.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nex3z.flowlayout.FlowLayout;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.List;

import selraro.npay.com.tunionbase.activity.bean.CaiDanBean;
import selraro.npay.com.tunionbase.activity.bean.DianDanYiDian;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class TaoCanCaiPingAdapter extends RecyclerView.Adapter<TaoCanCaiPingAdapter.FenLeiRecycleViewHolder> {
    Context context;
    /**
     * Menu entries held by reference; the per-row counts (shuliang) live on these beans, so
     * callers reading this list see every change made here.
     */
    List<CaiDanBean.Classify.CaiDanItemBean> caiDanItemBeanList;
    LayoutInflater layoutInflater;
    /**
     * Picked dishes; each entry carries its own portion count (fenshu) and, for formatted dishes,
     * the chosen spec and options.
     */
    List<DianDanYiDian> dianDanYiDians;
    /**
     * Last dialog created by dialog(); its confirm handler reads this field to dismiss it.
     */
    Dialog dialog = null;
    ItemClickListener itemClickListener;
    /**
     * Spec views of the dialog now open; cleared each time a dialog is built and read by
     * addToYiDian on confirm.
     */
    List<TextView> guigeList = new ArrayList<>();
    /**
     * Option views from every requirement group of the dialog now open, cleared and refilled
     * together with guigeList.
     */
    List<TextView> kouwei = new ArrayList<>();

    public TaoCanCaiPingAdapter(Context context, List<CaiDanBean.Classify.CaiDanItemBean> caiDanItemBeanList) {
        // The picked list always starts empty; the menu list is used as given.
        this.dianDanYiDians = new ArrayList<>();
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.caiDanItemBeanList = caiDanItemBeanList;
    }

    public List<DianDanYiDian> getDianDanYiDians() {
        return dianDanYiDians;
    }

    public List<CaiDanBean.Classify.CaiDanItemBean> getCaiDanItemBeanList() {
        return caiDanItemBeanList;
    }


    @Override
    public FenLeiRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FenLeiRecycleViewHolder(LayoutInflater.from(context).inflate(R.layout.taocan_caiping_item
                , parent, false));
    }

    @Override
    public int getItemCount() {
        // Title entries count as items too, so positions index the whole list including headers.
        return caiDanItemBeanList.size();
    }

    @Override
    public void onBindViewHolder(final FenLeiRecycleViewHolder holder, final int position) {
        bind(holder, position, true);
    }

    @Override
    public void onBindViewHolder(FenLeiRecycleViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.isEmpty()) {
            // 空内容，执行正常的更新
            onBindViewHolder(holder, position);
        } else {
            bind(holder, position, false);
        }
    }

    /**
     * Fills one row from the entry at position. Title entries show only the header text. Dish
     * entries show the row, and flushImg false leaves the current image in place. The price text
     * is first the base price, with the per-kg suffix when need_weight is "1", e.g. price 12 gives
     * "¥12元/kg". The try block then rewrites it: the same text for a plain dish, or the first
     * spec's formatted price for a formatted one. If that lookup throws, for example on an empty
     * spec list, the error is logged and the earlier text stays.
     */
    private void bind(final FenLeiRecycleViewHolder holder, final int position, Boolean flushImg) {
        final CaiDanBean.Classify.CaiDanItemBean caiDanItemBean = caiDanItemBeanList.get(position);
        if (caiDanItemBean.getIstitle()) {
            holder.item_title.setText(caiDanItemBean.getTitle());
            holder.item_title.setVisibility(View.VISIBLE);
            holder.item_lin.setVisibility(View.GONE);
        } else {
            holder.item_title.setVisibility(View.GONE);
            holder.item_lin.setVisibility(View.VISIBLE);
            holder.item_name.setText(caiDanItemBean.getName());
            if (flushImg) {
                Uri uri = Uri.parse("http://photos.example/" + caiDanItemBean.getImg());
                holder.item_img.setImageURI(uri);
            }
            holder.item_pirce.setText("¥" + caiDanItemBean.getPrice());
            if (caiDanItemBean.getNeed_weight().equals("1")) {
                holder.item_pirce.setText("¥" + caiDanItemBean.getPrice() + "元/kg");
            }
            try {
                if (caiDanItemBean.getFormat_info() == null && caiDanItemBean.getFormat_require() == null) {
                    holder.item_pirce.setText("¥" + caiDanItemBean.getPrice());
                    if (caiDanItemBean.getNeed_weight().equals("1")) {
                        holder.item_pirce.setText("¥" + caiDanItemBean.getPrice() + "元/kg");
                    }
                } else {
                    holder.item_pirce.setText("¥ " + StringUtils.formatDecimal(caiDanItemBean.getFormat_info().get(0).getItemPrice()));
                    if (caiDanItemBean.getNeed_weight().equals("1")) {
                        holder.item_pirce.setText("¥" + StringUtils.formatDecimal(caiDanItemBean.getFormat_info().get(0).getItemPrice()) + "元/kg");
                    }
                }
            } catch (Exception e) {
                L.e(Log.getStackTraceString(e));
            }
            // Rows are recycled, so the sold-out label, colours and button states are reset for
            // every bind rather than left from a previous entry.
            holder.shouqing_tv.setVisibility(View.GONE);
            holder.jian_btn.setClickable(true);
            holder.item_pirce.setTextColor(context.getResources().getColor(R.color.ziti_2));
            holder.jian_btn.setVisibility(View.VISIBLE);
            holder.jia_btn.setVisibility(View.VISIBLE);
            holder.shuliang_tv.setVisibility(View.VISIBLE);
            holder.item_name.setTextColor(context.getResources().getColor(R.color.ziti_2));

            // With no portions picked, the count is hidden and minus is made INVISIBLE, which
            // keeps its space in the row; plus stays visible.
            if (caiDanItemBean.getShuliang() <= 0) {
                holder.jian_btn.setVisibility(View.INVISIBLE);
                holder.shuliang_tv.setText("" + caiDanItemBean.getShuliang());
                holder.shuliang_tv.setVisibility(View.GONE);
            } else {
                holder.shuliang_tv.setText("" + caiDanItemBean.getShuliang());
                holder.shuliang_tv.setVisibility(View.VISIBLE);
                holder.jian_btn.setVisibility(View.VISIBLE);
            }
            // Handlers capture this entry and position at bind time; each notifyItemChanged
            // rebinds the row and replaces them.
            holder.jian_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (caiDanItemBean.getFormat_info() == null && caiDanItemBean.getFormat_require() == null) {
                        caiDanItemBean.setShuliang(caiDanItemBean.getShuliang() - 1);
                        // The count never drops below zero; on reaching zero the count and minus
                        // disappear at once, before the redraw.
                        if (caiDanItemBean.getShuliang() <= 0) {
                            caiDanItemBean.setShuliang(0);
                            holder.shuliang_tv.setVisibility(View.GONE);
                            holder.jian_btn.setVisibility(View.GONE);
                        }
                        // An entry whose getPosition is not -1 is linked to another index in the
                        // same list; that entry's count is lowered and floored too and it is
                        // redrawn, e.g. an entry at 5 linked to 2 updates rows 5 and 2.
                        if (caiDanItemBean.getPosition() != -1) {
                            CaiDanBean.Classify.CaiDanItemBean caiDanItemBean_tmp = caiDanItemBeanList.get(caiDanItemBean.getPosition());
                            caiDanItemBean_tmp.setShuliang(caiDanItemBean_tmp.getShuliang() - 1);
                            if (caiDanItemBean_tmp.getShuliang() <= 0) {
                                caiDanItemBean_tmp.setShuliang(0);
                            }
                            notifyItemChanged(caiDanItemBean.getPosition(), 0x42);
                        }
                        notifyItemChanged(position, 0x42);
                        itemClickListener.onItemJianListener(caiDanItemBean);
                        //点菜一点
                        jianToYiDian(caiDanItemBean.getId(), null, null);
                        itemClickListener.needFlushButtonBar();
                    } else {
                        // Formatted dishes are not reduced here, since the row cannot tell which
                        // spec/option combination to take away.
                        itemClickListener.needShowGouWuChe();
                    }
                }
            });
            holder.jia_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Weighed dishes are refused before any count changes.
                    if (caiDanItemBean.getNeed_weight().equals("1")) {
                        T.showShort(context, "称重商品不可添加到套餐");
                    } else if (caiDanItemBean.getFormat_info() == null && caiDanItemBean.getFormat_require() == null) {
                        // The picked list is updated first; the row count and the linked entry
                        // follow only when addToYiDian reports success.
                        if (addToYiDian(caiDanItemBean, null, null)) {
                            caiDanItemBean.setShuliang(caiDanItemBean.getShuliang() + 1);
                            notifyItemChanged(position, 0x42);
                            holder.shuliang_tv.setVisibility(View.VISIBLE);
                            holder.jian_btn.setVisibility(View.VISIBLE);
                            if (caiDanItemBean.getPosition() != -1) {
                                CaiDanBean.Classify.CaiDanItemBean caiDanItemBean_tmp = caiDanItemBeanList.get(caiDanItemBean.getPosition());
                                caiDanItemBean_tmp.setShuliang(caiDanItemBean_tmp.getShuliang() + 1);
                                notifyItemChanged(caiDanItemBean.getPosition(), 0x42);
                            }
                            itemClickListener.onItemJiaListener(caiDanItemBean);
                            itemClickListener.needFlushButtonBar();
                        }
                    } else {
                        // Formatted dishes go through the selection dialog, which receives the
                        // row's count and minus views to show them after confirm.
                        dialog(caiDanItemBean, position, holder.shuliang_tv, holder.jian_btn);
                    }
                }
            });
            // Weighed dishes get the grey plus icon to match the refusal above.
            if(caiDanItemBean.getNeed_weight().equals("1")){
                holder.jia_btn.setImageResource(R.mipmap.jia_huise);
            }else{
                holder.jia_btn.setImageResource(R.drawable.ic_jia_svg);
            }
        }

    }

    /**
     * Row views; ButterKnife.bind in the constructor fills these fields through the generated
     * binding class.
     */
    public class FenLeiRecycleViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.item_name)
        public TextView item_name;
        @BindView(R.id.item_pirce)
        public TextView item_pirce;
        @BindView(R.id.item_img)
        public SimpleDraweeView item_img;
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

        public FenLeiRecycleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Callbacks raised after counts change: plus and minus report the entry, needFlushButtonBar
     * asks the host to refresh its bar, and needShowGouWuChe is used when minus cannot act on a
     * formatted dish.
     */
    public interface ItemClickListener {
        public void onItemJiaListener(CaiDanBean.Classify.CaiDanItemBean caiDanItemBean);

        public void onItemJianListener(CaiDanBean.Classify.CaiDanItemBean caiDanItemBean);

        public void needShowGouWuChe();

        public void needFlushButtonBar();
    }


    /**
     * 选择规格dialog
     *
     * @param caiDanItemBean
     */
    private void dialog(final CaiDanBean.Classify.CaiDanItemBean caiDanItemBean, final int position, final View shuliangTv, final View jianBtn) {
        // Clearing first makes sure confirm reads only the views of this dialog.
        guigeList.clear();
        kouwei.clear();
        View vi = layoutInflater.inflate(R.layout.dialog_diandancaiping, null);
        LinearLayout linearLayout = (LinearLayout) vi.findViewById(R.id.lin);
        TextView sure_btn = (TextView) vi.findViewById(R.id.sure_btn);
        TextView title_tv = (TextView) vi.findViewById(R.id.title_tv);
        title_tv.setText(caiDanItemBean.getName());
        try {
            // Builds the spec group; a dish with no format info makes this throw, which is logged
            // and leaves the group out.
            addFl1(linearLayout, caiDanItemBean, sure_btn);
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }
        try {
            // One option group per requirement; a null requirement block throws, is logged, and
            // the dialog shows only the spec group.
            for (CaiDanBean.Classify.CaiDanItemBean.FormatRequireBean.RequireBean requireBean : caiDanItemBean.getFormat_require().getRequire()) {
                addFl2(linearLayout, requireBean);
            }
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Both lists are non-null here, even when empty, so addToYiDian takes its
                // merge-by-selection path.
                if (addToYiDian(caiDanItemBean, guigeList, kouwei)) {
                    if (caiDanItemBean.getPosition() != -1) {
                        CaiDanBean.Classify.CaiDanItemBean caiDanItemBean_tmp = caiDanItemBeanList.get(caiDanItemBean.getPosition());
                        caiDanItemBean_tmp.setShuliang(caiDanItemBean_tmp.getShuliang() + 1);
                        notifyItemChanged(caiDanItemBean.getPosition(), 0x42);
                    }
                    // The row count rises only after the picked list has the new portion; the
                    // linked entry, if any, is raised as well.
                    caiDanItemBean.setShuliang(caiDanItemBean.getShuliang() + 1);
                    notifyItemChanged(position, 0x42);
                    itemClickListener.onItemJiaListener(caiDanItemBean);
                    itemClickListener.needFlushButtonBar();
                    // These views belong to the row that opened the dialog and are shown directly,
                    // ahead of the redraw.
                    shuliangTv.setVisibility(View.VISIBLE);
                    jianBtn.setVisibility(View.VISIBLE);
                }
            }
        });
        // Assigned before show so the confirm handler above dismisses this dialog when tapped.
        dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(vi);
        dialog.show();
    }

    private void addFl1(LinearLayout linearLayout, final CaiDanBean.Classify.CaiDanItemBean caiDanItemBean, final TextView sureBtn) {
        // Spec group row; unlike addFl2 its label view is left as inflated.
        View vii = layoutInflater.inflate(R.layout.dialog_diandancaiping_item, null);
        final FlowLayout fl = (FlowLayout) vii.findViewById(R.id.fl1);
        addGuiGe(fl, caiDanItemBean, sureBtn);
        linearLayout.addView(vii);
    }

    /**
     * One group row per requirement, labelled with the requirement name.
     */
    private void addFl2(LinearLayout linearLayout, final CaiDanBean.Classify.CaiDanItemBean.FormatRequireBean.RequireBean requireBean) {
        View vii = layoutInflater.inflate(R.layout.dialog_diandancaiping_item, null);
        final TextView tv = (TextView) vii.findViewById(R.id.tv);
        final FlowLayout fl = (FlowLayout) vii.findViewById(R.id.fl1);
        tv.setText(requireBean.getRequireName());
        addKoWei(fl, requireBean);
        linearLayout.addView(vii);
    }

    /**
     * Adds one selectable view per spec, tagging each with its spec bean so addToYiDian can read
     * the choice back. Tapping a view deselects every view in this flow and selects it, so one
     * spec is chosen at a time, and puts that spec's price on the confirm button. ii is 0, so the
     * first spec starts selected and its price is shown before any tap.
     */
    private void addGuiGe(final FlowLayout fl1, final CaiDanBean.Classify.CaiDanItemBean caiDanItemBean, final TextView sureBtn) {
        int ii = 0;
        for (int i = 0; i < caiDanItemBean.getFormat_info().size(); i++) {
            final CaiDanBean.Classify.CaiDanItemBean.FormatInfoBean formatInfoBean = caiDanItemBean.getFormat_info().get(i);
            View vii = layoutInflater.inflate(R.layout.dialog_diandancaiping_item_item, null);
            final TextView tv = (TextView) vii.findViewById(R.id.tv);
            tv.setText(formatInfoBean.getItemName());
            tv.setTag(formatInfoBean);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < fl1.getChildCount(); i++) {
                        TextView child = (TextView) fl1.getChildAt(i).findViewById(R.id.tv);
                        child.setSelected(false);
                    }
                    tv.setSelected(true);
                    sureBtn.setText("¥ " + StringUtils.formatDecimal(formatInfoBean.getItemPrice()) + " 确定");
                    itemClickListener.needFlushButtonBar();
                }
            });
            // Every spec view is kept, selected or not; addToYiDian picks the selected ones by
            // checking isSelected.
            guigeList.add(tv);

            if (i == ii) {
                tv.setSelected(true);
                sureBtn.setText("¥ " + StringUtils.formatDecimal(formatInfoBean.getItemPrice()) + " 确定");
            }
            fl1.addView(vii);
        }

    }

    /**
     * Like addGuiGe but for one requirement: single choice inside this flow, first option
     * preselected, and no price change on the confirm button.
     */
    private void addKoWei(final FlowLayout fl1, final CaiDanBean.Classify.CaiDanItemBean.FormatRequireBean.RequireBean requireBean) {
        for (int i = 0; i < requireBean.getList().size(); i++) {
            final CaiDanBean.Classify.CaiDanItemBean.FormatRequireBean.RequireBean.ListBean listBean = requireBean.getList().get(i);
            View vii = layoutInflater.inflate(R.layout.dialog_diandancaiping_item_item, null);
            final TextView tv = (TextView) vii.findViewById(R.id.tv);
            tv.setText(listBean.getFeatureName());
            tv.setTag(listBean);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < fl1.getChildCount(); i++) {
                        TextView child = (TextView) fl1.getChildAt(i).findViewById(R.id.tv);
                        child.setSelected(false);
                    }
                    tv.setSelected(true);
                    itemClickListener.needFlushButtonBar();
                }
            });
            // All groups share kouwei, so one option per requirement ends up selected and
            // addToYiDian collects them all.
            kouwei.add(tv);
            if (i == 0) {
                tv.setSelected(true);
            }
            fl1.addView(vii);
        }
    }

    /**
     * 添加到点餐一点，规格与口味都相同时合并份数
     *
     * @param caiDanItemBean
     * @param guigeList
     * @param kouwei
     */
    private boolean addToYiDian(CaiDanBean.Classify.CaiDanItemBean caiDanItemBean, List<TextView> guigeList, List<TextView> kouwei) {
        if (guigeList != null || kouwei != null) {
            CaiDanBean.Classify.CaiDanItemBean.FormatInfoBean formatInfoBean = null;
            List<CaiDanBean.Classify.CaiDanItemBean.FormatRequireBean.RequireBean.ListBean> requireBeanList = null;
            if (guigeList != null) {
                for (TextView t1 : guigeList) {
                    if (t1.isSelected()) {
                        formatInfoBean = (CaiDanBean.Classify.CaiDanItemBean.FormatInfoBean) t1.getTag();
                    }
                }
            }
            if (kouwei != null) {
                for (TextView t2 : kouwei) {
                    if (t2.isSelected()) {
                        if (requireBeanList == null){
                            requireBeanList = new ArrayList<>();
                        }
                        requireBeanList.add((CaiDanBean.Classify.CaiDanItemBean.FormatRequireBean.RequireBean.ListBean) t2.getTag());
                    }
                }
            }
            // Only entries with this dish id are compared; the first matching key wins and ends
            // the search.
            for (DianDanYiDian dianDanYiDian : dianDanYiDians) {
                if (dianDanYiDian.getId().equals(caiDanItemBean.getId())){
                    // Keys start empty, so an entry with no spec and no options matches a
                    // selection that also has neither.
                    String str1 = "";
                    String str2 = "";
                    if (dianDanYiDian.getFormat_info() != null){
                        str1 += dianDanYiDian.getFormat_info().getItemName();
                    }
                    if (dianDanYiDian.getFormat_require() != null && dianDanYiDian.getFormat_require().size() > 0){
                        for (CaiDanBean.Classify.CaiDanItemBean.FormatRequireBean.RequireBean.ListBean listBean : dianDanYiDian.getFormat_require()) {
                            str1 += "/"+listBean.getFeatureName();
                        }
                    }
                    if (formatInfoBean != null){
                        str2 += formatInfoBean.getItemName();
                    }
                    if (requireBeanList != null && requireBeanList.size() > 0){
                        for (CaiDanBean.Classify.CaiDanItemBean.FormatRequireBean.RequireBean.ListBean listBean : requireBeanList) {
                            str2 += "/"+listBean.getFeatureName();
                        }
                    }
                    if (str1.equals(str2)){
                        dianDanYiDian.setFenshu(dianDanYiDian.getFenshu() + 1);
                        return true;
                    }
                }
            }
            DianDanYiDian dianDanYiDian = new DianDanYiDian();
            dianDanYiDian.setClassifyId(caiDanItemBean.getClassifyId());
            dianDanYiDian.setId(caiDanItemBean.getId());
            dianDanYiDian.setName(caiDanItemBean.getName());
            dianDanYiDian.setImg(caiDanItemBean.getImg());
            dianDanYiDian.setPrice(caiDanItemBean.getPrice());
            dianDanYiDian.setCapacity(caiDanItemBean.getCapacity());
            dianDanYiDian.setVip(caiDanItemBean.getVip());
            dianDanYiDian.setVip_price(caiDanItemBean.getVip());
            dianDanYiDian.setDescript(caiDanItemBean.getDescript());
            dianDanYiDian.setShouqing(caiDanItemBean.getShouqing());
            dianDanYiDian.setNum(caiDanItemBean.getNum());
            dianDanYiDian.setFenshu(1);
            // The new entry takes the selected spec and its price in place of the dish's base
            // price.
            if (guigeList != null) {
                for (TextView t1 : guigeList) {
                    if (t1.isSelected()) {
                        dianDanYiDian.setFormat_info((CaiDanBean.Classify.CaiDanItemBean.FormatInfoBean) t1.getTag());
                        dianDanYiDian.setPrice(dianDanYiDian.getFormat_info().getItemPrice());
                    }
                }
            }
            if (kouwei != null) {
                for (TextView t2 : kouwei) {
                    if (t2.isSelected()) {
                        // The options list is created only when at least one option is selected,
                        // so an entry without options keeps it null.
                        if (dianDanYiDian.getFormat_require() == null) {
                            dianDanYiDian.setFormat_require(new ArrayList<CaiDanBean.Classify.CaiDanItemBean.FormatRequireBean.RequireBean.ListBean>());
                        }
                        dianDanYiDian.getFormat_require().add((CaiDanBean.Classify.CaiDanItemBean.FormatRequireBean.RequireBean.ListBean) t2.getTag());
                    }
                }
            }
            dianDanYiDians.add(dianDanYiDian);
            return true;
        } else {
            // Plain-dish path: merges only with an entry of the same id that has neither spec nor
            // options.
            for (DianDanYiDian dianDanYiDian : dianDanYiDians) {
                if (dianDanYiDian.getFormat_info() == null && dianDanYiDian.getFormat_require() == null
                        && dianDanYiDian.getId().equals(caiDanItemBean.getId())) {
                    dianDanYiDian.setFenshu(dianDanYiDian.getFenshu() + 1);
                    return true;
                }
            }
            DianDanYiDian dianDanYiDian = new DianDanYiDian();
            dianDanYiDian.setClassifyId(caiDanItemBean.getClassifyId());
            dianDanYiDian.setId(caiDanItemBean.getId());
            dianDanYiDian.setName(caiDanItemBean.getName());
            dianDanYiDian.setImg(caiDanItemBean.getImg());
            dianDanYiDian.setPrice(caiDanItemBean.getPrice());
            dianDanYiDian.setCapacity(caiDanItemBean.getCapacity());
            dianDanYiDian.setVip(caiDanItemBean.getVip());
            dianDanYiDian.setVip_price(caiDanItemBean.getVip());
            dianDanYiDian.setDescript(caiDanItemBean.getDescript());
            dianDanYiDian.setShouqing(caiDanItemBean.getShouqing());
            dianDanYiDian.setNum(caiDanItemBean.getNum());
            dianDanYiDian.setFenshu(1);
            dianDanYiDians.add(dianDanYiDian);
            return true;
        }

    }

    /**
     * 从点餐一点中去掉一个  caiDanItemBeanId
     *
     * @param caiDanItemBeanId
     * @param guigeList
     * @param kouwei
     */
    private void jianToYiDian(String caiDanItemBeanId, List<TextView> guigeList, List<TextView> kouwei) {
        // Removes one portion of the dish by id only. If any entry with this id has more than one
        // portion, the first such entry is lowered by one and the method returns. Otherwise the
        // last matching entry is removed, e.g. entries with fenshu 1 and 3 give 1 and 2. With no
        // match the value stays null and removing it leaves the list unchanged.
        DianDanYiDian dianDanYiDian_tmp = null;
        for (DianDanYiDian dianDanYiDian : dianDanYiDians) {
            if (dianDanYiDian.getId().equals(caiDanItemBeanId)) {
                if (dianDanYiDian.getFenshu() > 1) {
                    dianDanYiDian.setFenshu(dianDanYiDian.getFenshu() - 1);
                    return;
                } else {
                    dianDanYiDian_tmp = dianDanYiDian;
                }
            }
        }
        dianDanYiDians.remove(dianDanYiDian_tmp);
    }

}
