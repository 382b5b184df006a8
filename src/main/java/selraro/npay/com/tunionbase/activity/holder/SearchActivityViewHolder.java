/*
 * Fills one guest row in a search result list. setData hides the selection image and shows the
 * right arrow. It picks a title from the name and mobile, writes the totals and the two visit
 * dates, and rebuilds the tag chips. A tap on the row opens CoumsterDetailsActivity with the guest
 * id. setData runs again each time the holder is recycled, so every view it changes is set anew
 * there.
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

public class SearchActivityViewHolder extends BaseViewHolder<ShuaiXuanJieGuoBean.DataBean.GuestListBean> {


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
  @BindView(R.id.jiantou_right)
  ImageView jiantou_right;
  @BindView(R.id.img)
  ImageView img;
  @BindView(R.id.adddianpu)
  TextView adddianpu;
  LayoutInflater layoutInflater;

  public SearchActivityViewHolder(ViewGroup parent) {
    super(parent, R.layout.fragment_b_second_item);
    ButterKnife.bind(this, itemView);
    // The inflater is created once per holder and reused for each tag chip in setData.
    layoutInflater= LayoutInflater.from(getContext());

  }
  @Override
  public void setData(ShuaiXuanJieGuoBean.DataBean.GuestListBean dataBean) {
  img.setVisibility(View.GONE);
    jiantou_right.setVisibility(View.VISIBLE);
    // getName and getMobile must be non-null. Title rule: name "Wang" with an 11-character mobile
    // shows both. With a 12-character or empty mobile it shows the name only. An empty name with a
    // mobile of 1 to 11 characters shows the mobile. An empty name with an unusable mobile falls
    // back to getHuoomName.
    if (dataBean.getName().length()>=1&&dataBean.getMobile().length()<=11&&dataBean.getMobile().length()>=1){
      tv1.setText(dataBean.getName()+" "+dataBean.getMobile());
    }else if (dataBean.getName().length()>=1&&(dataBean.getMobile().length()>11||dataBean.getMobile().length()<=0)){
      tv1.setText(dataBean.getName());
    }else if (dataBean.getName().length()<1&&dataBean.getMobile().length()<=11&&dataBean.getMobile().length()>=1){
      tv1.setText(dataBean.getMobile());
    }else {
      tv1.setText(dataBean.getHuoomName());
    }
    // Prefixing "" turns each value into a String, so if these getters return numbers the
    // setText(int) resource-id overload is not picked.
    tv2.setText(""+dataBean.getTotal_consumer());
    tv3.setText(""+dataBean.getTotal_times());
    tv4.setText(""+dataBean.getBalance());
    tv5.setText(dataBean.getCoupon());
    tv6.setText("初次到店:"+dataBean.getFirst_consumer());
    tv7.setText("最近到店:"+dataBean.getUpdate_consumer());
    // Clearing first keeps a recycled holder from stacking the previous guest's tags on top of
    // this one's.
    lin.removeAllViews();
    for (ShuaiXuanJieGuoBean.DataBean.GuestListBean.FlagIdsBean flagIdsBean : dataBean.getFlag_ids()) {
      // Inflating with a null parent drops the layout params of biaoqian_item's root, so the
      // LinearLayout applies its own defaults.
      View v= layoutInflater.inflate(R.layout.biaoqian_item,null);
      TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
      tv_name.setText(flagIdsBean.getFlag_name());
      lin.addView(v);
    }
    // The listener is replaced on every bind so that it captures the current dataBean and not a
    // recycled one.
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
