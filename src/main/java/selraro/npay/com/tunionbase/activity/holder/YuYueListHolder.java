/*
 * Fills one reservation history row from a YuYueLiShiBean.DataBean with the party size and date,
 * who made the booking, the creation time, the remark, a status label, the last updater with their
 * update time, and a reason line shown only for rejected reservations.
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

import selraro.npay.com.tunionbase.activity.bean.YuYueLiShiBean;

public class YuYueListHolder extends BaseViewHolder<YuYueLiShiBean.DataBean> {
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.item)
    LinearLayout item;

    public YuYueListHolder(ViewGroup parent) {
        super(parent, R.layout.activity_yuyue_list_item);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(YuYueLiShiBean.DataBean bean) {
        tv1.setText(bean.getCome_people() + "人," + bean.getOrder_date());
        // The "9999" case is checked first, so an operator booking with that mobile shows no
        // number. An empty username with any other non-empty mobile shows the mobile after the
        // label.
        if (bean.getUsername().equals("")&&bean.getMobile().equals("9999")) {
            tv2.setText("操作员预约");
        } else if (bean.getUsername().equals("")&&!bean.getMobile().equals("")) {
            tv2.setText("操作员预约 "+bean.getMobile());
        } else {
            tv2.setText(bean.getUsername() + " " + bean.getMobile());
        }
        tv3.setText(bean.getCreate_date());
        tv4.setText("备注:"+bean.getRemark());
        // Visibility is reset on every bind before the status and updater checks change it,
        // because holders are reused across rows.
        tv6.setVisibility(View.VISIBLE);
        tv8.setVisibility(View.GONE);
        //0: 已取消, 1:待处理, 2:已拒绝, 3:确定预约, 4:已入座
        if(bean.getStatus().equals("0")){
            tv5.setText("已取消");
        }
        if(bean.getStatus().equals("1")){
            tv5.setText("待处理");
        }
        if(bean.getStatus().equals("2")){
            tv5.setText("已拒绝");
            // The reason line is revealed only for status "2".
            tv8.setVisibility(View.VISIBLE);
        }
        if(bean.getStatus().equals("3")){
            tv5.setText("确定预约");
        }
        if(bean.getStatus().equals("4")){
            tv5.setText("已入座("+bean.getPoint_name()+")");
        }

        tv6.setText(bean.getUpdate_username()+"("+bean.getUpdate_mobile_end()+")");
        // With no updater name, the updater line is hidden, even though its text was set just
        // above.
        if(bean.getUpdate_username().equals("")){
            tv6.setVisibility(View.GONE);
        }
        tv7.setText(bean.getUpdate_date());
        tv8.setText("原因:"+bean.getReason());

    }
}
