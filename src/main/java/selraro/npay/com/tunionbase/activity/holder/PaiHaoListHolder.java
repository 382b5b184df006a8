/*
 * Fills one row of the queue history list from a bean: entry and party size, who took it, when,
 * its status, who last changed it and when. The holder only displays; it sets no listeners and
 * keeps no state between binds.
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

import selraro.npay.com.tunionbase.activity.bean.PaiHaoListBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;

public class PaiHaoListHolder extends BaseViewHolder<PaiHaoListBean.DataBean> {
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.item)
    LinearLayout item;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;

    public PaiHaoListHolder(ViewGroup parent) {
        super(parent, R.layout.activity_paihao_list_item);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(PaiHaoListBean.DataBean bean) {

        tv1.setText(bean.getCode_first() + bean.getCode_number() + "　" + bean.getCome_people_number() + "人");

//        0表示已取消 1表示等待叫号 2表示叫号中 3表示已过号 4表示已入座

        if (bean.getUsername().equals("") && bean.getMobile().equals("9999")) {
            tv2.setText("操作员取号");
        } else if (bean.getUsername().equals("") && !bean.getMobile().equals("")) {
            tv2.setText("操作员取号 " + bean.getMobile());
        } else {
            tv2.setText(bean.getUsername() + " " + bean.getMobile());
        }
        tv3.setText(DateUtils.getDate(bean.getCreate_time(), "MM/dd HH:mm:ss"));
        // Reset on each bind because only status 0 hides it; without this a recycled row would
        // stay hidden.
        tv5.setVisibility(View.VISIBLE);
        // The status checks are separate ifs. A status outside 0 to 4 leaves tv4 with the text of
        // whatever row this holder showed last.
        if (bean.getStatus().equals("0")) {
            tv4.setText("已取消");
            tv5.setVisibility(View.GONE);
        }
        if (bean.getStatus().equals("1")) {
            tv4.setText("等待叫号");
        }
        if (bean.getStatus().equals("2")) {
            tv4.setText("叫号中");
        }
        if (bean.getStatus().equals("3")) {
            tv4.setText("已过号");
        }
        if (bean.getStatus().equals("4")) {
            tv4.setText("已入座(" + bean.getPoint_name() + ")");
        }
        // isEmpty is called on both update fields, so neither may be null. A phone with no name
        // gives an empty name before the parentheses.
        if (bean.getUpdate_username().isEmpty() && bean.getUpdate_mobile_end().isEmpty()) {//都为空
            tv5.setText("");
        } else if (bean.getUpdate_mobile_end().isEmpty()) {//有名字没电话
            tv5.setText(bean.getUpdate_username());
        } else {
            tv5.setText(bean.getUpdate_username() + "(" + bean.getUpdate_mobile_end() + ")");
        }

        tv6.setText(DateUtils.getDate(bean.getUpdate_time(), "MM/dd HH:mm:ss"));

    }
}
