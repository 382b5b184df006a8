/*
 * Fills a RecyclerView with one row per item of a single ERPBean.DataBean, showing each item's
 * stock and a daily-consumption line, and opens a menu dialog when a row's btn0 is tapped.
 * onBindViewHolder fills the row and wires btn0 to dialog. dialog inflates dialog_kongzhitai, lets
 * addDialogView append two entries through addView, then shows the dialog and keeps it in
 * materialDialog. Each entry dismisses that dialog and starts another screen for a result on the
 * hosting ErpYuJingActivity.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.activity.activitysecond.ERPGuanLianGoodsActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.ErpActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.ErpYuJingActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.ErpYuJingSettingActivity;
import selraro.npay.com.tunionbase.activity.bean.ERPBean;
import selraro.npay.com.tunionbase.activity.holder.ErpGoodsRecycleViewHolder;

public class ERPGoodsYuJingRecycleViewAdapter extends RecyclerView.Adapter<ErpGoodsRecycleViewHolder> {

    /**
     * Category whose getItems list is the row source; its cid and className are also passed to the
     * screens launched from the dialog.
     */
    ERPBean.DataBean itemsBean;
    ErpYuJingActivity activity;
    /**
     * Holds the most recently shown dialog; the entry handlers dismiss whatever it points to, and
     * it is assigned when the dialog is shown, before any entry can be tapped.
     */
    MaterialDialog materialDialog;
    LayoutInflater layoutInflater;
    public ERPGoodsYuJingRecycleViewAdapter(ErpYuJingActivity activity, ERPBean.DataBean itemsBean) {
        this.activity=activity;
        this.itemsBean=itemsBean;
        layoutInflater = LayoutInflater.from(activity);
    }

    @Override
    public ErpGoodsRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ErpGoodsRecycleViewHolder holder = new ErpGoodsRecycleViewHolder(LayoutInflater.from(activity).inflate(R.layout.activity_erp_goods_item, parent, false));
        return holder;
    }

    @Override
    public int getItemCount() {
        // The row count reads the items list directly, so the adapter must be notified after that
        // list is changed in place.
        return itemsBean.getItems().size();
    }

    @Override
    public void onBindViewHolder(ErpGoodsRecycleViewHolder holder, int position) {
        final ERPBean.DataBean.ItemsBean bean=itemsBean.getItems().get(position);
        // An isProduce value of exactly "1" puts the ic_ban drawable left of the name; any other
        // value clears it, because a recycled holder may still carry the icon from an earlier row.
        if (bean.getIsProduce().equals("1")) {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_ban);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
            holder.itemName.setCompoundDrawables(drawable, null, null, null);
        }else {
            holder.itemName.setCompoundDrawables(null,null,null,null);
        }
        holder.back_view.setVisibility(View.VISIBLE);
        holder.itemName.setText(bean.getItemName());
        // The stock and unit go through ErpActivity.danwei2LOrKg, that result through
        // ErpActivity.baoLiuYouXiaoShuZi, and the unit is appended after a space.
        holder.tv1.setText("库存: "+ErpActivity.baoLiuYouXiaoShuZi(ErpActivity.danwei2LOrKg(bean.getUnit(),bean.getStock()))+" "+bean.getUnit());
        holder.tv1.setTextColor(activity.getResources().getColor(R.color.viewfinder_laser));
        // avg7 is joined with an empty string to pass it as text, then converted and formatted the
        // same way as the stock.
        String s1=" "+ErpActivity.baoLiuYouXiaoShuZi(ErpActivity.danwei2LOrKg(bean.getUnit(),""+bean.getAvg7()))+ " "+bean.getUnit();
        // Only the fixed labels are wrapped in grey font tags, so the average and leftDays7 values
        // keep the view's own text colour.
        holder.tv2.setText(Html.fromHtml("<font color='#999999'>日均消耗</font>"+s1+"<font color='#999999'>,预计支撑</font>"+bean.getLeftDays7()+"<font color='#999999'>天</font>"));
        holder.btn0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog(bean);
            }
        });
    }

    private void dialog(final ERPBean.DataBean.ItemsBean bean) {
        View vi=layoutInflater.inflate(R.layout.dialog_kongzhitai,null);
        addDialogView((LinearLayout) vi.findViewById(R.id.lin),bean);
        // customView with false adds the layout without a scroll wrapper, under a centred title of
        // the item name; the reference is kept so the entry handlers can dismiss it.
        materialDialog=new MaterialDialog.Builder(activity).backgroundColor(Color.parseColor("#F7F7F7")).title(bean.getItemName()).customView(vi,false).titleGravity(GravityEnum.CENTER).show();
    }

    /**
     * Adds two tappable entries to lin in this order. Both dismiss the dialog first and start a
     * screen for a result with request code 888, so the host's result handling sees the same code
     * for either one.
     */
    private void addDialogView(LinearLayout lin, final ERPBean.DataBean.ItemsBean bean) {
        View v11=addView(lin,"关联商品");
        v11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
                Intent in=new Intent(activity,ERPGuanLianGoodsActivity.class);
                // cid is sent as a String and role comes from the item's tag; the second entry
                // sends these same extras plus more.
                in.putExtra("cid",""+itemsBean.getCid());
                in.putExtra("id",bean.getItemId());
                in.putExtra("role",bean.getTag());
                in.putExtra("danwei",bean.getUnit());
                in.putExtra("itemName",bean.getItemName());
                activity.startActivityForResult(in,888);
            }
        });
        View v=addView(lin,"库存预警");
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
                Intent in=new Intent(activity,ErpYuJingSettingActivity.class);
                // Besides the item fields, this entry passes the activity's whole bean, the
                // category name, the current alert, shopIds and cost, with isAdd false and leixing
                // "1".
                in.putExtra("erpBean",activity.bean);
                in.putExtra("cid",itemsBean.getCid()+"");
                in.putExtra("cname",itemsBean.getClassName());
                in.putExtra("id",bean.getItemId());
                in.putExtra("role",bean.getTag());
                in.putExtra("danwei",bean.getUnit());
                in.putExtra("itemName",bean.getItemName());
                in.putExtra("alert",bean.getAlert());
                in.putExtra("isAdd",false);
                in.putExtra("leixing","1");
                in.putExtra("shopIds",bean.getShopIds());
                in.putExtra("cost",bean.getCost());
                activity.startActivityForResult(in,888);
            }
        });
    }

    /**
     * Inflates one entry row, sets its title, appends it to lin and returns the row so the caller
     * can attach a listener; inflating with a null parent drops the row's own XML layout params,
     * so lin supplies default ones.
     */
    private View addView(LinearLayout lin,String title) {
        View v=layoutInflater.inflate(R.layout.dialog_kongzhitai_item,null);
        TextView tv=(TextView)v.findViewById(R.id.tvtv);
        tv.setText(title);
        lin.addView(v);
        return v;
    }
}
