/*
 * Renders one row of a daily or monthly report list. On every bind it reads the owning activity's
 * type field to choose the date format. It shows the after-discount amount with a currency sign
 * and the before-discount amount in brackets. A tap opens ShuJuZhongXinRiYueBaoXiangQingActivity
 * with type, title, week and date extras. Because the holder keeps the activity, type must be set
 * before rows bind, and a later change affects the next bind or tap.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.activity.activitysecond.ShuJuZhongXinRiYueBaoActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.ShuJuZhongXinRiYueBaoXiangQingActivity;
import selraro.npay.com.tunionbase.activity.bean.ShuJuZhongXinRiYueBaoBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

/**
 * 数据中心日报月报
 */

public class ShuJuZhongXinRiYueBaoHolder extends BaseViewHolder<ShuJuZhongXinRiYueBaoBean.DataBean.DailyListBean> {
  @BindView(R.id.tv1)
  TextView tv1;
  @BindView(R.id.tv2)
  TextView tv2;
  @BindView(R.id.tv3)
  TextView tv3;
  @BindView(R.id.item)
  LinearLayout item;

  /**
   * type is read at bind time and again when the row is tapped. If it changes in between, the row
   * label and the detail title can use different formats.
   */
  ShuJuZhongXinRiYueBaoActivity shuJuZhongXinRiYueBaoActivity;

  public ShuJuZhongXinRiYueBaoHolder(ViewGroup parent, ShuJuZhongXinRiYueBaoActivity shuJuZhongXinRiYueBaoActivity) {
    super(parent, R.layout.riyue_bao_list_item);
    ButterKnife.bind(this, itemView);
    this.shuJuZhongXinRiYueBaoActivity = shuJuZhongXinRiYueBaoActivity;
  }

  @Override
  public void setData(final ShuJuZhongXinRiYueBaoBean.DataBean.DailyListBean bean) {
    // Only the exact string "ribao" selects the day format, and any other value takes the month
    // branch. A null type throws here.
    if (shuJuZhongXinRiYueBaoActivity.type.equals("ribao")){
      // The timestamp is turned into a String with + "" before being passed to DateUtils. The day
      // form adds the weekday after a space.
      tv1.setText(DateUtils.getDate(bean.getTodayTimeStamp() + "", "MM月dd日") + " " + DateUtils.getWeek(bean.getTodayTimeStamp() + ""));
    }else {
      tv1.setText(DateUtils.getDate(bean.getTodayTimeStamp() + "", "yyyy年MM月"));
    }

    tv2.setText("¥" + StringUtils.formatDecimal(bean.getDiscount_after()));
    // The before-discount value is shown as it comes, without the formatDecimal step used for the
    // after-discount value.
    tv3.setText("(折前" + bean.getDiscount_before() + ")");
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent in = new Intent(getContext(), ShuJuZhongXinRiYueBaoXiangQingActivity.class);
        in.putExtra("type", shuJuZhongXinRiYueBaoActivity.type);
        if (shuJuZhongXinRiYueBaoActivity.type.equals("ribao")) {
          in.putExtra("title", DateUtils.getDate(bean.getTodayTimeStamp() + "", "MM月dd日")+"(日报)");
          in.putExtra("week", DateUtils.getWeek(bean.getTodayTimeStamp() + ""));
        } else {
          in.putExtra("title", DateUtils.getDate(bean.getTodayTimeStamp() + "", "yyyy年MM月")+"(月报)");
          // The month branch still puts an empty week, so the detail screen always receives the
          // extra.
          in.putExtra("week", "");
        }
        // The date extra comes from getDate, which is separate from the timestamp used to build
        // the title.
        in.putExtra("date", bean.getDate());
        getContext().startActivity(in);
      }
    });
  }
}
