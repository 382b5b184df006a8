/*
 * Shows one GuestListBean as a list row. The constructor inflates fragment_b_second_item and binds
 * its views. setData picks a display line for tv1, writes the totals and dates, and rebuilds a
 * strip of tag views from getFlag_ids. The holder is reused across positions, so setData sets
 * every view it touches each time.
 */
package selraro.npay.com.tunionbase.mainfragment.holder;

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

public class BFragmentSecondViewHolder extends BaseViewHolder<selraro.npay.com.tunionbase.activity.bean.ShuaiXuanJieGuoBean.DataBean.GuestListBean> {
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
  @BindView(R.id.adddianpu)
  TextView adddianpu;
  @BindView(R.id.jiantou_right)
  ImageView jiantou_right;
    LayoutInflater infalter;
    /**
     * getContext is read after super has inflated itemView. infalter is then reused for every tag
     * in every setData call.
     */
    public BFragmentSecondViewHolder(ViewGroup parent) {
    super(parent, R.layout.fragment_b_second_item);
    ButterKnife.bind(this, itemView);
    infalter= LayoutInflater.from(getContext());

  }

  @Override
  public void setData(ShuaiXuanJieGuoBean.DataBean.GuestListBean listBean) {
      img.setVisibility(View.GONE);
        jiantou_right.setVisibility(View.VISIBLE);
        // tv1 shows name plus mobile when the name is non-empty and the mobile has 1 to 11
        // characters. It shows the name alone when the mobile is empty or longer than 11, and the
        // mobile alone when the name is empty. Otherwise it shows getHuoomName. For example, an
        // empty name with a 12-character mobile falls to getHuoomName. Both getters must return
        // non-null.
        if (listBean.getName().length() >= 1 && listBean.getMobile().length() <= 11 && listBean.getMobile().length() >= 1) {
            tv1.setText(listBean.getName() + " " + listBean.getMobile());
        } else if (listBean.getName().length() >= 1 && (listBean.getMobile().length() > 11 || listBean.getMobile().length() <= 0)) {
            tv1.setText(listBean.getName());
        } else if (listBean.getName().length() < 1 && listBean.getMobile().length() <= 11 && listBean.getMobile().length() >= 1) {
            tv1.setText(listBean.getMobile());
        } else {
            tv1.setText(listBean.getHuoomName());
        }
        tv2.setText(listBean.getTotal_consumer() + "");
        tv3.setText(listBean.getTotal_times() + "");
        tv4.setText(listBean.getBalance()+"");
        tv5.setText(listBean.getCoupon());
        tv6.setText("首次更新:" + listBean.getFirst_consumer());
        tv7.setText("最近更新:" + listBean.getUpdate_consumer());
        // Clearing lin first stops tags from an earlier position piling up when the holder is
        // recycled. An empty getFlag_ids leaves the strip blank.
        lin.removeAllViews();
        for (ShuaiXuanJieGuoBean.DataBean.GuestListBean.FlagIdsBean  BiaoQian : listBean.getFlag_ids()) {


            // Inflating with a null parent means the root layout params of biaoqian_item are not
            // applied, so addView gives each tag the default params of lin.
            View vi = infalter.inflate(R.layout.biaoqian_item, null);
            TextView name = (TextView) vi.findViewById(R.id.tv_name);
            name.setText(BiaoQian.getFlag_name());
            lin.addView(vi);


        }



  }





  }
