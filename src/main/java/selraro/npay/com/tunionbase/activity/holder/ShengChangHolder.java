/*
 * Fills one production log row. It shows a header made of time, name and formatted phone, then the
 * quantity shaped by ErpActivity.baoLiuYouXiaoShuZi followed by the unit, then the remark. The
 * code line and the total-price line are filled but hidden.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.activity.activitysecond.ErpActivity;
import selraro.npay.com.tunionbase.activity.bean.RuKuJiLuBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

/** 生产流水*/
public class ShengChangHolder extends BaseViewHolder<RuKuJiLuBean.DataBean.LogsBean> {
  @BindView(R.id.tv1)
  TextView tv1;
  @BindView(R.id.tv2)
  TextView tv2;
  @BindView(R.id.tv3)
  TextView tv3;
  @BindView(R.id.tv4)
  TextView tv4;
  @BindView(R.id.tv5)
  TextView tv5;
  public ShengChangHolder(ViewGroup parent) {
    super(parent, R.layout.ruku_item);
    ButterKnife.bind(this, itemView);
  }
  @Override
  public void setData(RuKuJiLuBean.DataBean.LogsBean bean) {
    // The phone passes through StringUtils.formatPhoneEnd before it is wrapped in brackets after
    // the name.
    tv1.setText(bean.getCreateTime()+" "+bean.getCname()+"("+ StringUtils.formatPhoneEnd(bean.getMobile())+")");
    tv2.setText("生产编号:"+bean.getCode());
    tv3.setText("生产:"+ ErpActivity.baoLiuYouXiaoShuZi(bean.getShowPrice())+bean.getShowUnit());
    tv4.setText("生产总价:"+bean.getPrice()+"元");
    tv5.setText("备注:"+bean.getBeizhu());
    // tv2 and tv4 are hidden on every bind even though they were just filled, and nothing here
    // shows them again. Showing them means changing these two lines.
    tv2.setVisibility(View.GONE);
    tv4.setVisibility(View.GONE);
  }
}
