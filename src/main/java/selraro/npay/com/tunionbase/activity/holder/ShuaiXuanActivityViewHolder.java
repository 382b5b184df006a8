/*
 * Fills the same guest row layout as the search holder, but in selectable mode. It shows the
 * selection image and hides adddianpu, and lets the user toggle the bean's click flag only when
 * the mobile has exactly 11 characters. The selection lives in the bean, not the holder, so it
 * survives recycling and the list owner can read it from the data. The remaining fields mirror the
 * search row, except the dates are labelled 初次更新 and 最近更新. A tap on the row opens
 * CoumsterDetailsActivity with the guest id.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.content.Intent;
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

import selraro.npay.com.tunionbase.activity.activity.CoumsterDetailsActivity;
import selraro.npay.com.tunionbase.activity.bean.ShuaiXuanJieGuoBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class ShuaiXuanActivityViewHolder extends BaseViewHolder<ShuaiXuanJieGuoBean.DataBean.GuestListBean> {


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
  @BindView(R.id.img)
  ImageView img;
  @BindView(R.id.adddianpu)
  TextView adddianpu;
  LayoutInflater layoutInflater;

  public ShuaiXuanActivityViewHolder(ViewGroup parent) {
    super(parent, R.layout.fragment_b_second_item);
    ButterKnife.bind(this, itemView);
    layoutInflater= LayoutInflater.from(getContext());

  }
  @Override
  public void setData(final ShuaiXuanJieGuoBean.DataBean.GuestListBean dataBean) {
    img.setVisibility(View.VISIBLE);
    adddianpu.setVisibility(View.GONE);

    // Exactly 11 characters enables toggling. For example, a 10- or 12-character mobile gets the
    // toast listener instead.
    if (dataBean.getMobile().length()==11){
      img.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Each tap flips the bean flag and swaps the image directly, without asking the adapter
          // to rebind the row.
          if (dataBean.getClick()){
            img.setImageResource(R.mipmap.weixuanzhong_2);
            dataBean.setClick(false);
          }else {
            img.setImageResource(R.mipmap.xuanzhong_2);
            dataBean.setClick(true);
          }
        }
      });
    }else {
      img.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          T.showShort(getContext(),"尚未获取手机号");
        }
      });
      // Forcing the flag to false ensures that a guest without a usable mobile never counts as
      // selected, even if the flag was set earlier.
      dataBean.setClick(false);
    }
  // The image is set from the flag on every bind, so a recycled holder shows the current bean's
  // state and not the previous row's.
  if (dataBean.getClick()){ img.setImageResource(R.mipmap.xuanzhong_2);}else {img.setImageResource(R.mipmap.weixuanzhong_2);}

    // Same title rule as the search row: a non-empty name with an 11-character mobile shows both,
    // and an empty name with an empty mobile falls back to getHuoomName.
    if (dataBean.getName().length()>=1&&dataBean.getMobile().length()<=11&&dataBean.getMobile().length()>=1){
      tv1.setText(dataBean.getName()+" "+dataBean.getMobile());
    }else if (dataBean.getName().length()>=1&&(dataBean.getMobile().length()>11||dataBean.getMobile().length()<=0)){
      tv1.setText(dataBean.getName());
    }else if (dataBean.getName().length()<1&&dataBean.getMobile().length()<=11&&dataBean.getMobile().length()>=1){
      tv1.setText(dataBean.getMobile());
    }else {
      tv1.setText(dataBean.getHuoomName());
    }
    tv2.setText(""+dataBean.getTotal_consumer());
    tv3.setText(""+dataBean.getTotal_times());
    tv4.setText(""+dataBean.getBalance());
    tv5.setText(dataBean.getCoupon());
    tv6.setText("初次更新:"+dataBean.getFirst_consumer());
    tv7.setText("最近更新:"+dataBean.getUpdate_consumer());
    // Tags are cleared before rebuilding, so chips from a recycled row do not accumulate.
    lin.removeAllViews();
    for (ShuaiXuanJieGuoBean.DataBean.GuestListBean.FlagIdsBean flagIdsBean : dataBean.getFlag_ids()) {
      View v= layoutInflater.inflate(R.layout.biaoqian_item,null);
      TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
      tv_name.setText(flagIdsBean.getFlag_name());
      lin.addView(v);
    }
    // The listener is set again on each bind so that it opens details for the current dataBean's
    // guest id.
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent in = new Intent(getContext(),CoumsterDetailsActivity.class);
        in.putExtra("guestId", dataBean.getGuestId());
        getContext().startActivity(in);
      }
    });
  }
}
