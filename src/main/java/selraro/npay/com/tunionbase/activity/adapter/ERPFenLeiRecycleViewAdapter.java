/*
 * Lists ERP categories from an ERPBean as selectable rows, and lets the user rename or delete them
 * in edit mode. The state lives in two static fields, so every adapter instance shares it: isEdit
 * chooses how onBindViewHolder sets up a row, and whickPositionIsCheck holds the selected or
 * edited row. In normal mode a tap moves the selection and asks ErpActivity to reload its goods.
 * In edit mode a name tap opens the editor, and the delete button confirms before DeleAsync posts
 * the removal.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.activitysecond.AddERPFenLeiActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.ErpActivity;
import selraro.npay.com.tunionbase.activity.bean.ERPBean;
import selraro.npay.com.tunionbase.activity.holder.FenLeiRecycleViewHolder;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class ERPFenLeiRecycleViewAdapter extends RecyclerView.Adapter<FenLeiRecycleViewHolder> {

	ErpActivity activity;
	public static  boolean isEdit = false;
	ERPBean erpBean;
	/**
	 * Holds the most recently created holder, which getHolder returns; every onCreateViewHolder
	 * call replaces it.
	 */
	FenLeiRecycleViewHolder holder;
	public static int whickPositionIsCheck = 0;


	public void setErpBean(ERPBean erpBean) {
		this.erpBean = erpBean;
	}

	public ERPBean getErpBean() {
		return erpBean;
	}
	public FenLeiRecycleViewHolder getHolder() {
		return holder;
	}
	public ERPFenLeiRecycleViewAdapter(ErpActivity activity, ERPBean erpBean) {
		this.activity = activity;
		this.erpBean = erpBean;
	}

	@Override
	public FenLeiRecycleViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		holder = new FenLeiRecycleViewHolder(LayoutInflater.from(activity).inflate(R.layout.activity_store_management_fenlei_item, parent, false));
		return holder;
	}

	@Override
	public void onBindViewHolder(FenLeiRecycleViewHolder holder, final int position) {
		// The row's data is looked up by getAdapterPosition, while the selection check below uses
		// the position argument.
		final ERPBean.DataBean bean = erpBean.getData().get(holder.getAdapterPosition());
		holder.fenleiName.setText(bean.getClassName());
		if(isEdit){
			holder.leftIcon.setVisibility(View.VISIBLE);
			holder.deleBtn.setVisibility(View.VISIBLE);
			holder.fenleiName.setTextColor(activity.getResources().getColor(R.color.ziti_2));
			holder.fenleiLine.setVisibility(View.INVISIBLE);
			holder.deleBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new MaterialDialog.Builder(activity)
							.content("请确认删除")
							.positiveText("删除")
							.positiveColor(activity.getResources().getColor(R.color.tab_yellow))
							.negativeText("取消")
							.negativeColor(activity.getResources().getColor(R.color.ziti_2))
							.onPositive(new MaterialDialog.SingleButtonCallback() {
								@Override
								public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
									// Both arguments travel as strings. The first is the row's
									// position at confirm time, which DeleAsync parses back to an
									// int; the second is the category id sent to the server.
									new DeleAsync(activity).execute(holder.getAdapterPosition()+"",bean.getCid() + "");
								}
							}).show();

				}
			});
			holder.fenleiName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Records which row is being edited before the editor opens; request code 777
					// tags the result that comes back to the activity.
					whickPositionIsCheck = holder.getAdapterPosition();
					Intent in = new Intent(activity, AddERPFenLeiActivity.class);
					in.putExtra("title","编辑分类");
					in.putExtra("hint","输入分类名称(限10字)");
					in.putExtra("text",bean.getClassName());
					activity.startActivityForResult(in,777);
				}
			});



		}else{
			holder.leftIcon.setVisibility(View.GONE);
			holder.deleBtn.setVisibility(View.GONE);
			// Only the stored position gets tab_yellow text and the back background; fenleiLine
			// stays invisible in both branches.
			if(whickPositionIsCheck == position){
				holder.fenleiName.setTextColor(activity.getResources().getColor(R.color.tab_yellow));
				holder.fenleiLine.setVisibility(View.INVISIBLE);
				holder.fenleiItem.setBackgroundColor(activity.getResources().getColor(R.color.back));

			}
			else{
				holder.fenleiName.setTextColor(activity.getResources().getColor(R.color.ziti_2));
				holder.fenleiLine.setVisibility(View.INVISIBLE);
				holder.fenleiItem.setBackgroundColor(Color.WHITE);

			}
			holder.fenleiName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					//商品管理分类列表，点击切换分类
					int perPosotion = whickPositionIsCheck;

					// The old row is redrawn before the stored position changes.
					// notifyDataSetChanged then redraws every row, and after that the activity
					// refreshes its goods list.
					ERPFenLeiRecycleViewAdapter.this.notifyItemChanged(perPosotion);
					whickPositionIsCheck = holder.getAdapterPosition();
					ERPFenLeiRecycleViewAdapter.this.notifyItemChanged(holder.getAdapterPosition());
					ERPFenLeiRecycleViewAdapter.this.notifyDataSetChanged();
					activity.changeGoodsList();
				}
			});

		}
	}

	@Override
	public int getItemCount() {
		return erpBean.getData().size();
	}

	class DeleAsync extends BaseAsyncTask{
		public DeleAsync(Activity ct) {
			super(ct);
		}
		/**
		 * Written in doInTask and read in AfterTask, so the position carries over from the
		 * background step to the result step.
		 */
		int positon = 0;

		@Override
		public String doInTask(String... params) {
			positon = Integer.parseInt(params[0]);
			LinkedHashMap<String, String> httpArgs = HttpsUtils
					.getNewHashMap();
			httpArgs.put("erpClassId", params[1]);
			// The sign is computed over the arguments before it is added, so it does not cover
			// itself.
			String sign = MD5Utils.getVerify(httpArgs);
			httpArgs.put("sign", sign);
			String result = HttpsUtils.postAsyn("?r=erp/itemclassremove", httpArgs,
					activity);


			return result;
		}

		@Override
		public void AfterTask(String result) {
			L.e(result);
			// An empty reply, or one that JsonUtils cannot parse into a BaseBean, leaves the list
			// as it was.
			if (!result.equals("")) {
				BaseBean bean = JsonUtils.parseObject(activity,result,
						BaseBean.class);
				if (bean != null) {
					L.e("positon--"+positon);
					// On success the selection falls back to the first row, then the removed row
					// is announced and taken out of the data.
					whickPositionIsCheck = 0 ;
					ERPFenLeiRecycleViewAdapter.this.notifyItemRemoved(positon);
					erpBean.getData().remove(positon);


				} else {
					L.e("数据为空");
				}

			}
		}

	}


}
