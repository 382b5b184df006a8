/*
 * Renders one recharge record row: the member's mobile or name, the formatted time, and a line
 * combining the paid and bonus amounts. Tapping the row opens a detail screen keyed by
 * recharge_id. The listener is set on every setData call, so recycled rows always open the record
 * they currently show.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.activity.activity.ChuZhiKaXiangQingOneActivity;
import selraro.npay.com.tunionbase.activity.bean.JiLuChuZhiKaOneBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;

public class ChuZhiKaViewHolderOne extends BaseViewHolder<JiLuChuZhiKaOneBean.DataBean> {
  @BindView(R.id.tv1)
  TextView tv1;
  @BindView(R.id.tv2)
  TextView tv2;
  @BindView(R.id.tv3)
  TextView tv3;

  public ChuZhiKaViewHolderOne(ViewGroup parent) {
    super(parent, R.layout.chuzhika_holder_one_item);
    ButterKnife.bind(this, itemView);
  }

  @Override public void setData(final JiLuChuZhiKaOneBean.DataBean bean) {
    // An 11-character mobile is shown as is; any other length, including empty, falls back to
    // getHuoomname, and a null mobile throws.
    if(bean.getMobile().length() == 11){
      tv1.setText(bean.getMobile());
    }else{
      tv1.setText(bean.getHuoomname());
    }

    tv2.setText(DateUtils.getDate(bean.getCreate_time(), "yyyy-MM-dd HH:mm:ss"));
    // Amounts are concatenated unformatted, unlike rows that use StringUtils.formatDecimal; for
    // price "100" and return_price "20" the text reads 充100送20.
    tv3.setText("充" + bean.getPrice() + "送" + bean.getReturn_price());

    itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent in = new Intent(getContext(), ChuZhiKaXiangQingOneActivity.class);
        in.putExtra("id", bean.getRecharge_id());
        getContext().startActivity(in);
      }
    });
  }
}
