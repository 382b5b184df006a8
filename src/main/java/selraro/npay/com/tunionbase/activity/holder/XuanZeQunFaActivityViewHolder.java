/*
 * Shows one message item in a selectable list: its title and content text, a selection icon, and
 * two buttons that each open another screen carrying that message's data. setData rebinds
 * everything for whichever item the recycled holder now shows, including new click listeners that
 * capture that item. Selection lives in each item's clicked flag across the adapter's data. A tap
 * clears every flag, sets this item's flag and asks the adapter to redraw, and each row's icon is
 * then set from its own flag when it is rebound.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.List;

import selraro.npay.com.tunionbase.activity.activity.QunFaSettingActivity;
import selraro.npay.com.tunionbase.activity.activity.ShaiXuanKeHuActivity;
import selraro.npay.com.tunionbase.activity.adapter.XuanZeQunFaActivityAdapter;
import selraro.npay.com.tunionbase.activity.bean.QunFaBean;
import selraro.npay.com.tunionbase.activity.bean.YiJianQunFaBean;

public class XuanZeQunFaActivityViewHolder extends BaseViewHolder<YiJianQunFaBean.DataBean.MsgListBean> {

    @BindView(R.id.lll)
    public LinearLayout lll;
    @BindView(R.id.tv_1)
    public TextView tv1;
    @BindView(R.id.tv_2)
    public TextView tv2;
    @BindView(R.id.img)
    public ImageView img;
    @BindView(R.id.setting_btn)
    public TextView setting_btn;
    @BindView(R.id.fasong_btn)
    public TextView fasong_btn;
    @BindView(R.id.lin_btn)
    public LinearLayout lin_btn;
    /**
     * Taken from the parent in the constructor and used to start both target activities.
     */
    Context context;

    public XuanZeQunFaActivityViewHolder(ViewGroup parent, XuanZeQunFaActivityAdapter adapter) {
        super(parent, R.layout.qunfa_item);
        // Binding has to follow the super call, because itemView exists only after the layout has
        // been inflated there.
        ButterKnife.bind(this, itemView);
        this.adapter = adapter;
        this.context = parent.getContext();
    }

    /**
     * Gets this holder's img appended on every setData call; a selection tap resets every entry to
     * the unselected icon.
     */
    List<ImageView> imgList = new ArrayList<>();
    XuanZeQunFaActivityAdapter adapter;

    @Override
    public void setData(final YiJianQunFaBean.DataBean.MsgListBean bean) {
        // Every row bound here hides the lll container and shows the selection image.
        lll.setVisibility(View.GONE);
        img.setVisibility(View.VISIBLE);
        // Listeners are replaced on each bind, so they always capture the bean this recycled
        // holder currently shows.
        setting_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(context, QunFaSettingActivity.class);
                // Sends the message id, title and content as extras along with the literal type
                // "2".
                in.putExtra("type", "2");
                in.putExtra("msg_id", bean.getMsg_id());
                in.putExtra("title", bean.getMsg_title());
                in.putExtra("con", bean.getMsg_context());
                context.startActivity(in);
            }
        });

        fasong_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the row's message fields into a new QunFaBean.QunfaB tagged with type
                // "qunfa", and passes that wrapper to the next screen rather than the list item
                // itself.
                QunFaBean qunFaBean = new QunFaBean();
                qunFaBean.setQunfaB(new QunFaBean.QunfaB());
                qunFaBean.getQunfaB().setMsg_context(bean.getMsg_context());
                qunFaBean.getQunfaB().setCreate_time(bean.getCreate_time());
                qunFaBean.getQunfaB().setMsg_id(bean.getMsg_id());
                qunFaBean.getQunfaB().setMsg_title(bean.getMsg_title());
                qunFaBean.setType("qunfa");
                Intent in = new Intent(context, ShaiXuanKeHuActivity.class);
                in.putExtra("bean", qunFaBean);
                context.startActivity(in);
            }
        });

        tv1.setText(bean.getMsg_title());
        tv2.setText(bean.getMsg_context());
        // The icon follows the bean's clicked flag, so after notifyDataSetChanged each row redraws
        // its own selected state.
        if (bean.getClicked()) {
            img.setImageResource(R.mipmap.xuanzhong_2);
        } else {
            img.setImageResource(R.mipmap.weixuanzhong_2);
        }
        imgList.add(img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the icons in imgList and the clicked flag on every adapter item before
                // marking this one, which leaves at most one item selected.
                for (ImageView view : imgList) {
                    view.setImageResource(R.mipmap.weixuanzhong_2);
                }
                for (YiJianQunFaBean.DataBean.MsgListBean b : adapter.getAllData()) {
                    b.setClicked(false);
                }
                img.setImageResource(R.mipmap.xuanzhong_2);
                bean.setClicked(true);
                // Rebinding all rows repaints the rows outside this holder's imgList from their
                // now-false flags.
                adapter.notifyDataSetChanged();
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the row goes through the image's listener, so both paths
                // select in the same way.
                img.performClick();
            }
        });
    }
}
