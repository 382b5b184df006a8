/*
 * Binds one stock-log entry to the same jisun_item layout as JiSunHolder and fills the same
 * fields. The only difference is that the quantity carries a plus sign instead of a minus.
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

public class JiYiHolder extends BaseViewHolder<RuKuJiLuBean.DataBean.LogsBean> {

	@BindView(R.id.tv1)
	TextView tv1;
	@BindView(R.id.tv2)
	TextView tv2;
	@BindView(R.id.tv3)
	TextView tv3;
	@BindView(R.id.tv11)
	TextView tv11;

	public JiYiHolder(ViewGroup view) {
		super(view, R.layout.jisun_item);
		ButterKnife.bind(this, itemView);
	}

	@Override
	public void setData(RuKuJiLuBean.DataBean.LogsBean bean) {
		tv1.setText(bean.getCname()+"("+ StringUtils.formatPhoneEnd(bean.getMobile())+")");
		// The plus sign is always prefixed. The price passes through
		// ErpActivity.baoLiuYouXiaoShuZi, then the unit is appended.
		tv11.setText("+"+ ErpActivity.baoLiuYouXiaoShuZi(bean.getShowPrice())+bean.getShowUnit());
		tv2.setText(bean.getCreateTime());
		tv3.setText("备注:"+bean.getBeizhu());
	}
}
