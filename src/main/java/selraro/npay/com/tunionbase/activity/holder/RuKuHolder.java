/*
 * Renders one log entry as five text lines from its bean. They are: the time with a name and a
 * phone ending from StringUtils.formatPhoneEnd, the code, a quantity with its unit, the total
 * price, and a note.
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

public class RuKuHolder extends BaseViewHolder<RuKuJiLuBean.DataBean.LogsBean> {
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

    public RuKuHolder(ViewGroup parent) {
        super(parent, R.layout.ruku_item);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(RuKuJiLuBean.DataBean.LogsBean bean) {
        tv1.setText(bean.getCreateTime()+" "+bean.getCname()+"("+StringUtils.formatPhoneEnd(bean.getMobile())+")");
        tv2.setText("入库编号:"+bean.getCode());
        // The quantity goes through ErpActivity.baoLiuYouXiaoShuZi before the unit is appended,
        // while the total price on the next line is shown as received.
        tv3.setText("入库:　　"+ErpActivity.baoLiuYouXiaoShuZi(bean.getShowPrice())+bean.getShowUnit());
        tv4.setText("入库总价:"+bean.getPrice()+"元");
        tv5.setText("备注:　　"+bean.getBeizhu());
    }
}
