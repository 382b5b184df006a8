/*
 * Renders one purchase record in a recycler list: an icon chosen by payment method, a fixed title,
 * the formatted creation time and the price shown as a negative amount. Tapping the row opens a
 * detail screen that receives the same values as preformatted strings. The constructor inflates
 * the row layout and binds the four views before setData is called for any item. Rows are
 * recycled, so setData replaces the icon, every text and the click listener on each call, and no
 * value from a previously shown item survives.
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

import selraro.npay.com.tunionbase.activity.activity.BuyShopXiangQingActivity;
import selraro.npay.com.tunionbase.activity.bean.JiLuChongZhiOneBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

public class BuyShopViewHolder extends BaseViewHolder<JiLuChongZhiOneBean.DataBean> {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv1)
    TextView  tv1;
    @BindView(R.id.tv2)
    TextView  tv2;
    @BindView(R.id.tv3)
    TextView  tv3;

    public BuyShopViewHolder(ViewGroup parent) {
        super(parent, R.layout.buy_shop_holder_item);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(final JiLuChongZhiOneBean.DataBean bean) {

        // pay_method "0" selects the WeChat icon, "1" the Alipay icon, and any other value the
        // wallet icon; the comparison calls equals on the bean's value, so a null pay_method
        // throws here.
        if (bean.getPay_method().equals("0")) {
            img.setImageResource(R.mipmap.cashier_weixin_icon);
        } else if (bean.getPay_method().equals("1")) {
            img.setImageResource(R.mipmap.cashier_alipay_icon);
        } else {
            img.setImageResource(R.mipmap.cashier_qianbao_icon);
        }

        tv1.setText("添加店铺");
        tv2.setText(DateUtils.getDate(bean.getCreate_time(), "yyyy-MM-dd HH:mm:ss"));
        // The price is turned into a string by concatenation before formatting, and the leading
        // "-" marks it as money spent; for a price of 12.5 the string "12.5" is formatted and then
        // prefixed with "-".
        tv3.setText("-" + StringUtils.formatDecimal("" + bean.getPrice()));

        // The listener captures this call's final bean, so a recycled row always opens the record
        // it currently shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getContext(), BuyShopXiangQingActivity.class);
                in.putExtra("title", "添加店铺");
                // Same three-way mapping on pay_method as the icon above, here producing the
                // payment-method label sent to the detail screen.
                if (bean.getPay_method().equals("0")) {
                    in.putExtra("goumaifangshi", "微信支付");
                } else if (bean.getPay_method().equals("1")) {
                    in.putExtra("goumaifangshi", "支付宝支付");
                } else {
                    in.putExtra("goumaifangshi", "钱包账户");
                }

                // The detail screen gets ready-to-show strings (currency sign plus formatted
                // price, formatted time), not raw numbers.
                in.putExtra("price", "¥ " + StringUtils.formatDecimal("" + bean.getPrice()));
                in.putExtra("time", DateUtils.getDate(bean.getCreate_time(), "yyyy-MM-dd HH:mm:ss"));
                getContext().startActivity(in);
            }
        });
    }
}
