/*
 * Lists the goods (items) of one category, a single ERPBean.DataBean, in the activity's goods
 * pane. Each row shows the item name, with a ban icon when isProduce is "1", and a price line per
 * unit whose label depends on the unit. The row's button opens AddYuanCaiLiaoActivity in edit mode
 * with request code 888, passing the item fields plus the parent category's id and name.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.activity.activitysecond.AddYuanCaiLiaoActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.ErpActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.ZongBuErpActivity;
import selraro.npay.com.tunionbase.activity.bean.ERPBean;
import selraro.npay.com.tunionbase.activity.holder.ZongBuErpGoodsRecycleViewHolder;

public class ZongBuERPGoodsRecycleViewAdapter extends RecyclerView.Adapter<ZongBuErpGoodsRecycleViewHolder> {

	LayoutInflater layoutInflater;
	ZongBuErpActivity activity;
	/**
	 * The category whose getItems() list backs this adapter; a new category needs a new adapter or
	 * a replaced field.
	 */
	ERPBean.DataBean itemsBean;

	public ZongBuERPGoodsRecycleViewAdapter(ZongBuErpActivity activity, ERPBean.DataBean itemsBean) {
		this.activity = activity;
		this.itemsBean = itemsBean;
		layoutInflater = LayoutInflater.from(activity);
	}

	@Override
	public ZongBuErpGoodsRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ZongBuErpGoodsRecycleViewHolder holder = new ZongBuErpGoodsRecycleViewHolder(
				LayoutInflater.from(activity).inflate(R.layout.activity_zongbu_erp_goods_item, parent, false));
		return holder;
	}

	@Override
	public int getItemCount() {
		return itemsBean.getItems().size();
	}

	@Override
	public void onBindViewHolder(ZongBuErpGoodsRecycleViewHolder holder, final int position) {

		final ERPBean.DataBean.ItemsBean bean = itemsBean.getItems().get(position);
		// isProduce is compared to "1" with equals on the bean value, so a null isProduce throws
		// here. setBounds is required because setCompoundDrawables draws the drawable using its
		// existing bounds.
		if (bean.getIsProduce().equals("1")) {
			Drawable drawableRight = activity.getResources().getDrawable(R.drawable.ic_ban);
			drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
			holder.itemName.setCompoundDrawables(drawableRight, null, null, null);
		} else {
			// Clearing is needed because holders are recycled and may still carry the icon from
			// another item.
			holder.itemName.setCompoundDrawables(null, null, null, null);
		}
		holder.itemName.setText(bean.getItemName());

		// The label is first built with "计数" and then reworded by unit, using case-sensitive
		// matches. For example, unit "kg" gives "计重: ¥…/kg", unit "L" gives "计量: ¥…/L", and unit
		// "pcs" keeps "计数".
		holder.tv1.setText("计数: ¥" + ErpActivity.baoLiuYouXiaoShuZi(bean.getCost()) + "/" + bean.getUnit());
		if (bean.getUnit().equals("kg") || bean.getUnit().equals("g")) {
			holder.tv1.setText(holder.tv1.getText().toString().replace("计数", "计重"));
		} else if (bean.getUnit().equals("ml") || bean.getUnit().equals("L")) {
			holder.tv1.setText(holder.tv1.getText().toString().replace("计数", "计量"));
		}
		holder.btn0.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog(bean);
			}
		});
	}

	/**
	 * Despite the name, it shows no dialog; it starts the edit screen. isAdd false marks an edit.
	 * leixing is "2" for items with isProduce "1" and "1" for all others. cid and cname come from
	 * the category, not the item.
	 */
	private void dialog(ERPBean.DataBean.ItemsBean bean) {
		Intent in = new Intent(activity, AddYuanCaiLiaoActivity.class);
		in.putExtra("erpBean", activity.bean);
		in.putExtra("cid", itemsBean.getCid()+"");
		in.putExtra("cname", itemsBean.getClassName());
		in.putExtra("id", bean.getItemId());
		in.putExtra("role", bean.getTag());
		in.putExtra("danwei", bean.getUnit());
		in.putExtra("itemName", bean.getItemName());
		in.putExtra("alert", bean.getAlert());
		in.putExtra("isAdd", false);
		in.putExtra("leixing", bean.getIsProduce().equals("1") ? "2" : "1");
		in.putExtra("shopIds", bean.getShopIds());
		in.putExtra("cost", bean.getCost());
		activity.startActivityForResult(in, 888);
	}

}
