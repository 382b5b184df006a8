/*
 * Binds one in-progress order to an item_daichuli row. The accept and reject buttons are hidden
 * and a total line is shown instead. Tapping the row passes the whole bean to XiangQingActivity as
 * the "bean" extra. A one-off elapsed time since taking and a read or unread icon complete the
 * row.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.activity.activity.XiangQingActivity;
import selraro.npay.com.tunionbase.activity.bean.DaiChuLiBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;

public class JingXingZhongHolder extends BaseViewHolder<DaiChuLiBean.DataBean> {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.zhuohao)
    TextView zhuohao;
    @BindView(R.id.time_1)
    TextView time1;
    @BindView(R.id.shopname)
    TextView shopname;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.jujue_btn)
    TextView jujueBtn;
    @BindView(R.id.jiedan_btn)
    TextView jiedanBtn;
    @BindView(R.id.linlin1)
    LinearLayout linlin1;
    @BindView(R.id.price_2)
    TextView price_2;

    public JingXingZhongHolder(ViewGroup view) {
        super(view, R.layout.item_daichuli);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(final DaiChuLiBean.DataBean bean) {
        time.setText(DateUtils.getDate(bean.getCreate_time(),"MM/dd HH:mm"));
        // The price view holds the table and head count, so table 8 with 4 people shows "8/4人".
        // The total amount goes to price_2.
        price.setText(bean.getZhuohao() + "/" + bean.getPeople_num() + "人");
        price_2.setVisibility(View.VISIBLE);
        shopname.setText(bean.getShopname());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in=new Intent(getContext(),XiangQingActivity.class);
                in.putExtra("bean",bean);
                getContext().startActivity(in);
            }
        });
        // Taking_time is epoch seconds. The elapsed time is computed only once per bind and never
        // ticks. If the value is missing or not numeric, it is logged and time1 is cleared.
        try {
            Long l=System.currentTimeMillis()-Long.parseLong(bean.getTaking_time())*1000;
            // For example, an order taken 3700 s ago gives l of about 3700000 ms, so 3700 seconds
            // are passed to secToTime.
            time1.setText("进行中: "+DateUtils.secToTime(Integer.parseInt(""+l/1000)));
        }catch (Exception ex){
            time1.setText("");
            L.e(Log.getStackTraceString(ex));
        }

        // Both action buttons are hidden on every bind, so this row never offers accept or reject.
        jiedanBtn.setVisibility(View.GONE);
        jujueBtn.setVisibility(View.GONE);
        price_2.setText("合计: ¥ " + bean.getAllmoney());

        // Is_read "0" shows the red-dot icon. Any other value, including null, shows the plain
        // icon, because the constant is the receiver of equals.
        if ("0".equals(bean.getIs_read())) {
            img.setImageResource(R.mipmap.dianneidingda_hongdian);
        } else {
            img.setImageResource(R.mipmap.dianneidingda);
        }
    }
}
