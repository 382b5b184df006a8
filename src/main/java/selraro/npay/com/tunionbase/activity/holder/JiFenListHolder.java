/*
 * Shows one points-ledger entry: the date, the shop name, a signed score and a label. The sign and
 * the label are chosen separately, both from the same deal type code; the label also depends on
 * the consume amount.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.activity.bean.JiFenListBean;

public class JiFenListHolder extends BaseViewHolder<JiFenListBean.DataBean.ListBean> {

    @BindView(R.id.item)
    LinearLayout item;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;

    public JiFenListHolder(ViewGroup view) {
        super(view, R.layout.activity_jifen_list_item);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(JiFenListBean.DataBean.ListBean bean) {
        tv2.setText(bean.getDate());
        tv3.setText(bean.getShopName());

        // Codes "0" and "3" add points, while "1" and any other code subtract them. For example,
        // dealType "3" with score 20 shows "+20".
        if (bean.getDealType().equals("1")){
            tv4.setText("-"+bean.getScore());
        }else if (bean.getDealType().equals("0")){
            tv4.setText("+"+bean.getScore());
        }else if (bean.getDealType().equals("3")){
            tv4.setText("+"+bean.getScore());
        } else{
            tv4.setText("-" + bean.getScore());
        }

        // If Consume is null or not numeric, the exception is caught and tv1 is cleared so the
        // recycled view does not keep the previous record's text.
        try {
            // Only a consume amount above zero selects a label by deal type; zero or a negative
            // amount shows the plain consume label. For example, consume "12.5" with dealType "1"
            // gives the refund-returned label, while consume "0" gives the plain label for every
            // code.
            if (Double.parseDouble(bean.getConsume()) >0){
                if (bean.getDealType().equals("1")){
                    tv1.setText("退款退回");
                }else if (bean.getDealType().equals("0")){
                    tv1.setText("交易奖励积分");
                }else if (bean.getDealType().equals("3")){
                    tv1.setText("积分退款");
                }else{
                    tv1.setText("消费扣除");
                }
            }else{
                tv1.setText("消费");
            }
        } catch (Exception ex) {
            tv1.setText("");
        }
    }
}
