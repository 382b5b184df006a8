/*
 * Binds one guest-list row of type GuestListBean into the fragment_b_second_item layout: a
 * selection icon, a title line chosen from name and mobile, five stat lines and a strip of tag
 * views. The constructor inflates and binds the views once and caches an inflater. setData then
 * runs on every bind and rewrites each view from the bean. Selection lives in the bean's click
 * flag, not in the view, so a reused holder shows the right icon.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.activity.bean.ShuaiXuanJieGuoBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

/**
 * The type argument fixes the bean that setData receives from the adapter.
 */
public class ShuaiXuanListActivityViewHolder extends BaseViewHolder<ShuaiXuanJieGuoBean.DataBean.GuestListBean> {
    @BindView(R.id.img)
    ImageView img;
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
    @BindView(R.id.lin)
    LinearLayout lin;
    //添加店铺
    @BindView(R.id.adddianpu)
    TextView adddianpu;
    //箭头
    @BindView(R.id.jiantou_right)
    ImageView jiantou_right;
    /**
     * Cached once per holder so each bind can reuse it to inflate tag views.
     */
    LayoutInflater layoutInflater;
    public ShuaiXuanListActivityViewHolder(ViewGroup parent) {
        super(parent, R.layout.fragment_b_second_item);
        // Binding must follow super, which supplies itemView; before this the view fields are
        // null.
        ButterKnife.bind(this, itemView);
        layoutInflater = LayoutInflater.from(getContext());
    }

    @Override
    public void setData(final ShuaiXuanJieGuoBean.DataBean.GuestListBean  dataBean) {
        //会员列表
        img.setVisibility(View.GONE);
        jiantou_right.setVisibility(View.VISIBLE);
        // An 11-character mobile is the only case that makes the row selectable; for example, a
        // 7-character mobile gets the non-toggling listener. Name and mobile must be non-null here
        // and below, since length() is called on them.
        if(dataBean.getMobile().length()!=11){
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    T.showShort(getContext(),"尚未获取手机号");
                }
            });
            // Forcing the flag off means a row without a full mobile is never left marked as
            // selected by an earlier state of the bean.
            dataBean.setClick(false);
        }else{
            // The listener captures the final bean, so a click writes the new state into the bean
            // itself and it outlasts this holder's reuse.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dataBean.getClick()){
                        img.setImageResource(R.mipmap.weixuanzhong_2);
                        dataBean.setClick(false);
                    }else{
                        img.setImageResource(R.mipmap.xuanzhong_2);
                        dataBean.setClick(true);
                    }
                }
            });
        }

        // The icon is redrawn from the bean on each bind, because a recycled holder may still show
        // the icon of the previous row.
        if (dataBean.getClick()){
            img.setImageResource(R.mipmap.xuanzhong_2);
        }else {
            img.setImageResource(R.mipmap.weixuanzhong_2);
        }
        // Title rules: name "Li" with an 11-digit mobile gives "Li 138…"; the same name with a
        // 12-character or empty mobile gives "Li". An empty name with a mobile of 1–11 characters
        // shows the mobile alone. An empty name with an empty or over-long mobile falls through to
        // getHuoomName.
        if (dataBean.getName().length()>=1&&dataBean.getMobile().length()<=11&&dataBean.getMobile().length()>=1){
            tv1.setText(dataBean.getName()+" "+dataBean.getMobile());
        }else if(dataBean.getName().length()>=1&&(dataBean.getMobile().length()>11||dataBean.getMobile().length()<=0)){
            tv1.setText(dataBean.getName());
        }else if(dataBean.getName().length()<1&&dataBean.getMobile().length()<=11&&dataBean.getMobile().length()>=1){
            tv1.setText(dataBean.getMobile());
        }else{
            tv1.setText(dataBean.getHuoomName());
        }

        // The empty-string prefix turns the value into text; if a getter returns an int,
        // setText(int) would otherwise read it as a resource id.
        tv2.setText(""+dataBean.getTotal_consumer());
        tv3.setText(""+dataBean.getTotal_times());
        tv4.setText(""+dataBean.getBalance());
        tv5.setText(dataBean.getCoupon());
        tv6.setText("首次更新:"+dataBean.getFirst_consumer());
        tv7.setText("最近更新:"+dataBean.getUpdate_consumer());
        // Tags are cleared first, or a recycled row would keep adding tag views on top of those
        // from earlier binds.
        lin.removeAllViews();

        for (ShuaiXuanJieGuoBean.DataBean.GuestListBean.FlagIdsBean bean:dataBean.getFlag_ids()){
            // With a null root, the root layout_ attributes of biaoqian_item are dropped, so
            // addView gives each tag the LinearLayout's default params.
            View vi=layoutInflater.inflate(R.layout.biaoqian_item,null);
            TextView tv_name=vi.findViewById(R.id.tv_name);
            tv_name.setText(bean.getFlag_name());
            lin.addView(vi);
        }
    }

}
