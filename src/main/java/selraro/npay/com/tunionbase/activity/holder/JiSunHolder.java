/*
 * Binds one stock-log entry to a jisun_item row. It shows the operator name with a formatted
 * phone, a quantity with a minus sign and its unit, the creation time and the remark.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.activity.activitysecond.ErpActivity;
import selraro.npay.com.tunionbase.activity.bean.RuKuJiLuBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

public class JiSunHolder extends BaseViewHolder<RuKuJiLuBean.DataBean.LogsBean> {

	@BindView(R.id.tv1)
	TextView tv1;
	@BindView(R.id.tv2)
	TextView tv2;
	@BindView(R.id.tv3)
	TextView tv3;
	@BindView(R.id.tv11)
	TextView tv11;

	public JiSunHolder(ViewGroup view) {
		super(view, R.layout.jisun_item);
		ButterKnife.bind(this, itemView);
	}

	@Override
	public void setData(RuKuJiLuBean.DataBean.LogsBean bean) {
		tv1.setText(bean.getCname()+"("+ StringUtils.formatPhoneEnd(bean.getMobile())+")");
		// The minus sign is always prefixed. The price passes through
		// ErpActivity.baoLiuYouXiaoShuZi before the unit is appended.
		tv11.setText("-"+ ErpActivity.baoLiuYouXiaoShuZi(bean.getShowPrice())+bean.getShowUnit());
		tv2.setText(bean.getCreateTime());
		tv3.setText("备注:"+bean.getBeizhu());
	}
}
