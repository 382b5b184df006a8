/*
 * Shows one finished FuWuDaiChuLiBean entry as a read-only row in the shared item_fuwu_daichuli
 * layout. It hides the linlin1 container and shows the entry's update time instead of its creation
 * time.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.activity.bean.FuWuDaiChuLiBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;

public class FuWuYiWanChengHolder extends BaseViewHolder<FuWuDaiChuLiBean.DataBean> {

    @BindView(R.id.textView13)
    TextView textView13;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.zhuohao)
    TextView zhuohao;
    @BindView(R.id.shopname)
    TextView shopname;
    @BindView(R.id.jiedan_btn)
    TextView jiedanBtn;
    @BindView(R.id.linlin1)
    LinearLayout linlin1;

    public FuWuYiWanChengHolder(ViewGroup parent) {
        super(parent, R.layout.item_fuwu_daichuli);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(FuWuDaiChuLiBean.DataBean bean) {
        // linlin1 is hidden on every bind, so a recycled row never shows it for this holder.
        linlin1.setVisibility(View.GONE);
        // Appending "" turns update_time into the String that getDate takes, whatever type the
        // bean uses for it.
        time.setText(DateUtils.getDate( bean.getUpdate_time() + "", "MM/dd HH:mm"));
        shopname.setText(bean.getShopName());
        zhuohao.setText(bean.getZhuohao());
    }
}
