/*
 * Binds one red-packet record to a row in the second list, showing the party, the creation time
 * and the amount with a leading minus. Tapping the row opens HongBaoXiangQingTwoActivity with the
 * record id. Unlike the first holder, it adds no type label.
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

import selraro.npay.com.tunionbase.activity.activity.HongBaoXiangQingTwoActivity;
import selraro.npay.com.tunionbase.activity.bean.JiLuHongBaoTwoBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;

public class HongBaoViewHolderTwo extends BaseViewHolder<JiLuHongBaoTwoBean.DataBean> {

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;

    public HongBaoViewHolderTwo(ViewGroup view) {
        super(view, R.layout.hongbao_holder_two_item);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(final JiLuHongBaoTwoBean.DataBean bean) {

        // An 11-character mobile is shown; any other length, including empty, shows getHuoomname
        // instead.
        if (bean.getMobile().length()==11){
            tv1.setText(bean.getMobile());
        }else{
            tv1.setText(bean.getHuoomname());
        }
        tv2.setText(DateUtils.getDate(bean.getCreate_time(),"yyyy-MM-dd HH:mm:ss"));
        tv3.setText("-¥" + bean.getMoney());

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set again on every bind, so a recycled row opens the record it
                // currently shows.
                Intent in=new Intent(getContext(), HongBaoXiangQingTwoActivity.class);
                in.putExtra("id",bean.getRg_id());
                getContext().startActivity(in);
            }
        });
    }
}
