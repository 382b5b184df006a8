/*
 * Shows the stock items of one ERP category as rows with a ban flag, stock, linked-goods count and
 * daily use. Each row's btn0 opens a dialog, and addDialogView fills it with two entries. Both
 * entries dismiss the dialog kept in materialDialog and start an activity for result with request
 * code 888: one for linking goods, one for stock alert settings. The intent values come from the
 * tapped item and from the category the adapter holds.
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
import selraro.npay.com.tunionbase.activity.activitysecond.ErpYuJingSettingActivity;
import selraro.npay.com.tunionbase.activity.bean.ERPBean;
import selraro.npay.com.tunionbase.activity.holder.ErpGoodsRecycleViewHolder;

public class ERPGoodsRecycleViewAdapter extends RecyclerView.Adapter<ErpGoodsRecycleViewHolder>{
	
	ERPBean.DataBean itemsBean;
	ErpActivity activity;
	LayoutInflater layoutInflater;
	/**
	 * Set by dialog and read by the entry click handlers, so an entry closes the dialog that was
	 * shown last.
	 */
	MaterialDialog materialDialog;

	
	public ERPGoodsRecycleViewAdapter(ErpActivity activity, ERPBean.DataBean itemsBean) {
		this.activity = activity;
		this.itemsBean = itemsBean;
		this.layoutInflater = LayoutInflater.from(activity);
	}

	@Override
	public ErpGoodsRecycleViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		ErpGoodsRecycleViewHolder holder = new ErpGoodsRecycleViewHolder(LayoutInflater.from(activity).inflate(R.layout.activity_erp_goods_item, parent, false));
		return holder;
	}
	
	@Override
	public int getItemCount() {
		return itemsBean.getItems().size();
	}

	@Override
	public void onBindViewHolder(ErpGoodsRecycleViewHolder holder, int position) {
		final ERPBean.DataBean.ItemsBean itemsBean2 = itemsBean.getItems().get(position);
		//设根据禁售状态置小旗子
		if(itemsBean2.getIsProduce().equals("1")){
			//禁售的旗子
			Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_ban);
			// / 这一步必须要做,否则不会显示.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
			holder.itemName.setCompoundDrawables(drawable, null, null, null);
		}else{
			//正常的旗子
			holder.itemName.setCompoundDrawables(null, null, null, null);
		}
		holder.itemName.setText(itemsBean2.getItemName());
		// Stock goes through ErpActivity.danwei2LOrKg with the item's unit, then through
		// baoLiuYouXiaoShuZi, and the unit is appended after a space.
		holder.tv1.setText("库存: " +ErpActivity.baoLiuYouXiaoShuZi(ErpActivity.danwei2LOrKg(itemsBean2.getUnit(), itemsBean2.getStock()))+" "+itemsBean2.getUnit());
		// A menuNum of "" or "0" counts as no linked goods, so the row shows a red notice and
		// dashes for daily use and days left. Otherwise it shows the count (3 gives "已关联 3 个商品")
		// with avg7 and leftDays7.
		if(itemsBean2.getMenuNum().equals("")||itemsBean2.getMenuNum().equals("0")){
			holder.tvGuanLian.setText("暂无关联商品，无法统计消耗");
			holder.tvGuanLian.setTextColor(Color.parseColor("#F12424"));
			String zhi = " --";
			// Html.fromHtml makes the labels grey while the values keep the view's own text color.
			holder.tv2.setText(Html.fromHtml("<font color='#999999'>"+"日均消耗"+"</font>"+zhi+"<font color='#999999'>"+",预计支撑"+"</font>"+"--"+"<font color='#999999'>"+"天"+"</font>"));
		}else{
			holder.tvGuanLian.setText("已关联 "+itemsBean2.getMenuNum()+" 个商品");
			holder.tvGuanLian.setTextColor(activity.getResources().getColor(R.color.ziti_2));
			String zhi = " " + ErpActivity.baoLiuYouXiaoShuZi(ErpActivity.danwei2LOrKg(itemsBean2.getUnit(), itemsBean2.getAvg7()+"")) + " "+ itemsBean2.getUnit();
			holder.tv2.setText(Html.fromHtml("<font color='#999999'>"+"日均消耗"+"</font>"+zhi+"<font color='#999999'>"+",预计支撑"+"</font>"+itemsBean2.getLeftDays7()+"<font color='#999999'>"+"天"+"</font>"));
		}
		holder.btn0.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog(itemsBean2);
			}
		});
		
	}

	/**
	 * Fills the lin container before the dialog is shown, then keeps the shown dialog so the
	 * entries can dismiss it.
	 */
	private void dialog(final ERPBean.DataBean.ItemsBean bean) {
		View vi = layoutInflater.inflate(R.layout.dialog_kongzhitai, null);
		LinearLayout lin = (LinearLayout)vi.findViewById(R.id.lin);
		addDialogView(lin,bean);
		materialDialog = new MaterialDialog.Builder(activity)
				.backgroundColor(Color.parseColor("#F7F7F7"))
		.title(bean.getItemName())
		.customView(vi, false)
		.titleGravity(GravityEnum.CENTER)
		.show();
	}

	private void addDialogView(LinearLayout lin,final ERPBean.DataBean.ItemsBean bean ) {
		View v1 = addView(lin, "关联商品");
		v1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				materialDialog.dismiss();
				Intent in = new Intent(activity,ERPGuanLianGoodsActivity.class);
				in.putExtra("cid",itemsBean.getCid()+"");
				in.putExtra("id",bean.getItemId());
				in.putExtra("role",bean.getTag());
				in.putExtra("danwei",bean.getUnit());
				in.putExtra("itemName",bean.getItemName());
				activity.startActivityForResult(in,888);
			}
		});
		View v2 = addView(lin, "库存预警");
		v2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				materialDialog.dismiss();
				Intent in = new Intent(activity,ErpYuJingSettingActivity.class);
                // Unlike the linking entry, this one also sends the activity's bean, the category
                // name, alert, shop ids, cost, isAdd false and leixing "1".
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
	 * Inflates one entry with no parent, sets its label and appends it to lin. The row is returned
	 * so the caller can attach a click handler.
	 */
	private View addView(LinearLayout lin, String title) {
		View v = layoutInflater.inflate(R.layout.dialog_kongzhitai_item, null);
		TextView tv = (TextView)v.findViewById(R.id.tvtv);
		tv.setText(title);
		lin.addView(v);
		return v;
	}

	
}
