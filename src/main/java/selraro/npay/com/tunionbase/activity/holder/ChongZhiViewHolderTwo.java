/*
 * Renders one spending record row and chooses its title and click target from sms_type. Codes "1"
 * and "2" split again on whether mobile has exactly 11 characters: one recipient shows the number,
 * any other length shows a bulk title. Types 1 and 2 open their detail screens with sms_id. Types
 * 5 and 6 open the same red-packet screen with rg_id instead. Types 3, 4 and any unknown code
 * still get an empty listener, because that replaces the listener a recycled row may carry from
 * its previous item. Null sms_type or mobile values throw, since equals and length are called on
 * them.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.activity.activity.HongBaoXiangQingOneActivity;
import selraro.npay.com.tunionbase.activity.activity.QunFaXiangQingOneActivity;
import selraro.npay.com.tunionbase.activity.activity.QunFaXiangQingTwoActivity;
import selraro.npay.com.tunionbase.activity.activity.YouHuiQuanXiangQingOneActivity;
import selraro.npay.com.tunionbase.activity.bean.JiLuChongZhiTwoBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

public class ChongZhiViewHolderTwo extends BaseViewHolder<JiLuChongZhiTwoBean.DataBean> {

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;

    public ChongZhiViewHolderTwo(ViewGroup parent) {
        super(parent, R.layout.chongzhi_holder_two_item);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(final JiLuChongZhiTwoBean.DataBean bean) {

        // Time and amount are set before branching, so they are filled the same way for every
        // sms_type.
        tv2.setText(DateUtils.getDate(bean.getCreate_time(), "yyyy-MM-dd HH:mm:ss"));
        // sms_money is formatted like other amounts and prefixed "-" because this list shows money
        // spent.
        tv3.setText("-" + StringUtils.formatDecimal("" + bean.getSms_money()));


        if(bean.getSms_type().equals("1")){
            // Only the character count is tested: a mobile of exactly 11 characters is treated as
            // one recipient, while an empty string or a comma-joined list falls into the bulk
            // branch.
            if(bean.getMobile().length() ==11){
                tv1.setText("发消息:"+bean.getMobile());
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent in = new Intent(getContext(), QunFaXiangQingOneActivity.class);
                        in.putExtra("id",bean.getSms_id());
                        getContext().startActivity(in);
                    }
                });
            }else{
                // Bulk sends show the message's content_title instead of a number.
                tv1.setText("群发:"+bean.getContent_title());
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent in = new Intent(getContext(), QunFaXiangQingTwoActivity.class);
                        in.putExtra("id",bean.getSms_id());
                        getContext().startActivity(in);
                    }
                });
            }
        }else if(bean.getSms_type().equals("2")){
            if(bean.getMobile().length() ==11){
                tv1.setText("发优惠券:"+bean.getMobile());
            }else{
                tv1.setText("群发优惠");
            }

            // Both type-2 sub-cases open the same coupon detail screen, so one listener is set
            // after the title is chosen.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(getContext(), YouHuiQuanXiangQingOneActivity.class);
                    in.putExtra("id",bean.getSms_id());
                    getContext().startActivity(in);
                }
            });
        }else if(bean.getSms_type().equals("3")){
            tv1.setText("发会员卡");
            // Deliberately empty rather than absent, so tapping does nothing and a listener left
            // over from a recycled row's earlier item is overwritten.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }else if(bean.getSms_type().equals("4")){
            tv1.setText("城市数据导出");
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }else if(bean.getSms_type().equals("5")){
            tv1.setText("支付红包");
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(getContext(), HongBaoXiangQingOneActivity.class);
                    // Red-packet types pass rg_id under the "id" key, not sms_id as the message
                    // and coupon types do.
                    in.putExtra("id",bean.getRg_id());
                    getContext().startActivity(in);
                }
            });
        }else if(bean.getSms_type().equals("6")){
            tv1.setText("WIFI红包");
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(getContext(), HongBaoXiangQingOneActivity.class);
                    in.putExtra("id",bean.getRg_id());
                    getContext().startActivity(in);
                }
            });
        }else {
            // Placeholder for any sms_type outside "1" to "6"; its empty listener has the same
            // purpose as the ones above.
            tv1.setText( "- -");
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }
}
