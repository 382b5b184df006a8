/*
 * Shows one money record row with pay method, pay time and an arrival amount marked with "+".
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.activity.bean.MoneyRecordsOneBeanBank;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

public class MoneyRcordsRecycleVireHolderOne extends BaseViewHolder<MoneyRecordsOneBeanBank.DataBean> {

    @BindView(R.id.shouyi_zhuangtai)
     TextView shouyiZhuangtai;
    @BindView(R.id.shouyi_shijian)
    TextView shouyiShijian;
    @BindView(R.id.shouyi_shuzhi)
    TextView shouyiShuzhi;
    public MoneyRcordsRecycleVireHolderOne(ViewGroup parent) {
        super(parent, R.layout.activity_money_records_item_1);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(MoneyRecordsOneBeanBank.DataBean bean) {
        // Concatenation with "" turns whatever getPay_method returns into text.
        shouyiZhuangtai.setText(""+bean.getPay_method());
        shouyiShijian.setText(DateUtils.getDate(bean.getPay_time(),"yyyy-MM-dd HH:mm:ss"));
        // Double.valueOf throws NumberFormatException on non-numeric arrival text, so the row
        // needs a numeric string such as "12.5", shown as "+" followed by the formatted 12.5.
        shouyiShuzhi.setText("+"+ StringUtils.formatDecimal(Double.valueOf(bean.getArrival())));
        shouyiShuzhi.setTextColor(getContext().getResources().getColor(R.color.tab_yellow));
    }
}
