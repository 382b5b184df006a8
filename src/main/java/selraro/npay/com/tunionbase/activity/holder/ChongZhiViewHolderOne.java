/*
 * Renders one top-up record row: an icon by payment method, a fixed success label, the formatted
 * time and the amount with a "+" sign. Tapping the row opens a detail screen with the record id,
 * price, shown time and code. setData sets every view and the listener on each call, so a recycled
 * row keeps nothing from its previous item.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.activity.activity.ChongZhiXiangQingOneActivity;
import selraro.npay.com.tunionbase.activity.bean.JiLuChongZhiOneBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

public class ChongZhiViewHolderOne extends BaseViewHolder<JiLuChongZhiOneBean.DataBean> {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv1)
    TextView  tv1;
    @BindView(R.id.tv2)
    TextView  tv2;
    @BindView(R.id.tv3)
    TextView  tv3;

    public ChongZhiViewHolderOne(ViewGroup parent) {
        super(parent, R.layout.chongzhi_holder_one_item);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(final JiLuChongZhiOneBean.DataBean bean) {
        // Same mapping as the purchase row: "0" and "1" get their own icons, and anything else,
        // including an unknown code, gets the wallet icon.
        if (bean.getPay_method().equals("0")) {
            img.setImageResource(R.mipmap.cashier_weixin_icon);
        } else if (bean.getPay_method().equals("1")) {
            img.setImageResource(R.mipmap.cashier_alipay_icon);
        } else {
            img.setImageResource(R.mipmap.cashier_qianbao_icon);
        }
        tv1.setText("充值成功");
        tv2.setText(DateUtils.getDate(bean.getCreate_time(), "yyyy-MM-dd HH:mm:ss"));
        // "+" marks money coming in, the opposite of the "-" used for purchases and spending rows.
        tv3.setText("+" + StringUtils.formatDecimal("" + bean.getPrice()));

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getContext(), ChongZhiXiangQingOneActivity.class);
                in.putExtra("id", bean.getId());
                // The detail screen receives the formatted price without the sign shown in the
                // row.
                in.putExtra("price", StringUtils.formatDecimal("" + bean.getPrice()));
                // Reads the time back from tv2, so the detail screen shows exactly the text set
                // above in this same setData call.
                in.putExtra("time", tv2.getText().toString());
                in.putExtra("code", bean.getCode());
                getContext().startActivity(in);
            }
        });
    }
}
