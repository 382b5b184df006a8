/*
 * Shows one record per list row in three text views and opens a detail screen for that record when
 * the row is tapped. The constructor inflates the row and binds its views once, and setData
 * refills them each time the row is shown.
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

import selraro.npay.com.tunionbase.activity.activity.ChuZhiKaXiangQingTwoActivity;
import selraro.npay.com.tunionbase.activity.bean.JiLuChuZhiKaTwoBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;

public class ChuZhiKaViewHolderTwo extends BaseViewHolder<JiLuChuZhiKaTwoBean.DataBean> {
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;

    public ChuZhiKaViewHolderTwo(ViewGroup parent) {
        super(parent, R.layout.chuzhika_holder_two_item);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(final JiLuChuZhiKaTwoBean.DataBean bean) {
        // A mobile value of exactly 11 characters is shown as it is, and any other length,
        // including empty, shows the name field instead.
        if(bean.getMobile().length() == 11) {
            tv1.setText(bean.getMobile());
        }else {
            tv1.setText(bean.getHuoomname());
        }
        tv2.setText(DateUtils.getDate(bean.getCreate_time(),"yyyy-MM-dd HH:mm:ss"));
        // The amount is shown with a leading "- ", so 5 shows as "- 5".
        tv3.setText("- "+bean.getDiyong());
        // The listener is set again on each bind, so a reused row always opens the id of the bean
        // it shows now.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getContext(), ChuZhiKaXiangQingTwoActivity.class);
                in.putExtra("id",bean.getId());
                getContext().startActivity(in);
            }
        });
    }
}
