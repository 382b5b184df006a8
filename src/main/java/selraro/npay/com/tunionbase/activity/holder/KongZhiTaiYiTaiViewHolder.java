/*
 * Shows one device point name as a selectable chip. setData swaps the background and text colour
 * by the bean's checked flag.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.activity.bean.DeviceListBean;

public class KongZhiTaiYiTaiViewHolder extends BaseViewHolder<DeviceListBean.DataBean> {

    @BindView(R.id.tv1)
    TextView tv1;

    public KongZhiTaiYiTaiViewHolder(ViewGroup parent) {
        super(parent, R.layout.kongzhitai_yitai_holder_item);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(DeviceListBean.DataBean bean) {
        tv1.setText(bean.getPoint_name());
        // Both branches set background and colour, so a recycled row never keeps the previous
        // item's selected look.
        if (bean.isChecked()){
            tv1.setBackgroundResource(R.drawable.kongzhitai_yellow_2);
            tv1.setTextColor(getContext().getResources().getColor(R.color.white));
        }else {
            tv1.setBackgroundResource(R.drawable.kongzhitai_white_2);
            tv1.setTextColor(getContext().getResources().getColor(R.color.ziti_2));
        }
    }
}
