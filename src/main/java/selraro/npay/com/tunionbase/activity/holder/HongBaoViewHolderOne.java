/*
 * Binds one red-packet record to a three-line row and opens its detail screen when the row is
 * tapped. setData picks a label from the red type and shows either the mobile or the getHuoomname
 * value. It then formats the creation time and prints the amount. The click listener is replaced
 * on each bind, so it always carries the current record's id.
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

import selraro.npay.com.tunionbase.activity.activity.HongBaoXiangQingOneActivity;
import selraro.npay.com.tunionbase.activity.bean.JiLuHongBaoOneBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;

public class HongBaoViewHolderOne extends BaseViewHolder<JiLuHongBaoOneBean.DataBean> {

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;

    public HongBaoViewHolderOne(ViewGroup view) {
        super(view, R.layout.hongbao_holder_one_item);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(final JiLuHongBaoOneBean.DataBean bean) {

        // Red type "1" gets the payment label, and any other value gets the WIFI label. A mobile
        // of exactly 11 characters is shown; any other length, even an empty one, falls back to
        // getHuoomname.
        if (bean.getRed_type().equals("1")){
            if (bean.getMobile().length()==11){
                tv1.setText("支付红包: "+bean.getMobile());
            }else{
                tv1.setText("支付红包: "+bean.getHuoomname());
            }
        }else{
            if (bean.getMobile().length()==11){
                tv1.setText("WIFI红包: "+bean.getMobile());
            }else{
                tv1.setText("WIFI红包: "+bean.getHuoomname());
            }
        }

        tv2.setText("触发时间: "+ DateUtils.getDate(bean.getCreate_time(),"yyyy-MM-dd HH:mm:ss"));

        tv3.setText("¥ "+bean.getMoney());

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in=new Intent(getContext(), HongBaoXiangQingOneActivity.class);
                in.putExtra("id",bean.getRg_id());
                getContext().startActivity(in);
            }
        });
    }
}
