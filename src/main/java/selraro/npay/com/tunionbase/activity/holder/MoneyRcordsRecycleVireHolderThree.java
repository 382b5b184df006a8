/*
 * Shows one income record row inflated from activity_money_records_item_3. The constructor
 * inflates the layout under parent and binds three TextViews. setData then fills the type, the
 * formatted time and the formatted amount for each record it is given.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.activity.bean.MoneyRecordsThreeBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

public class MoneyRcordsRecycleVireHolderThree extends BaseViewHolder<MoneyRecordsThreeBean.DataBean.ResultBean> {
    @BindView(R.id.shouyi_zhuangtai)
    TextView shouyiZhuangtai;
    @BindView(R.id.shouyi_shijian)
    TextView shouyiShijian;
    @BindView(R.id.shouyi_shuzhi)
    TextView shouyiShuzhi;

    public MoneyRcordsRecycleVireHolderThree(ViewGroup parent) {
        super(parent, R.layout.activity_money_records_item_3);
        // ButterKnife.bind locates MoneyRcordsRecycleVireHolderThree_ViewBinding by this class's
        // name and fills the three fields, which are null until then.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(MoneyRecordsThreeBean.DataBean.ResultBean data) {
        shouyiZhuangtai.setText(data.getType());
        shouyiShijian.setText(DateUtils.getDate(data.getTime(), "yyyy-MM-dd HH:mm:ss"));
        shouyiShuzhi.setText(StringUtils.formatDecimal(data.getMoney()));
        // The amount color is reset on every bind, so a reused row never keeps a color set for an
        // earlier record.
        shouyiShuzhi.setTextColor(getContext().getResources().getColor(R.color.title_black));
    }
}
