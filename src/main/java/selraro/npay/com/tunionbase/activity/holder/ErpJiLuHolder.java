/*
 * Fills one row of a log list from a LogsBean and picks its layout by the static
 * ErpJiLuActivity.type. With "1", it shows a code, an amount, a cost marked by priceWay and a
 * note. Any other value shows an item name with before and after amounts and hides tv6. The search
 * word is wrapped in a red font tag and rendered through Html.fromHtml, and amounts pass through
 * ErpActivity.baoLiuYouXiaoShuZi before display.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.activity.activitysecond.ErpActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.ErpJiLuActivity;
import selraro.npay.com.tunionbase.activity.bean.RuKuJiLuBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

public class ErpJiLuHolder extends BaseViewHolder<RuKuJiLuBean.DataBean.LogsBean> {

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
    Activity activity;

    @Override
    public void setData(RuKuJiLuBean.DataBean.LogsBean bean) {

        tv1.setText(bean.getCreateTime() + " " + bean.getCname() + "(" + StringUtils.formatPhoneEnd(bean.getMobile()) + ")");
        tv2.setText("店铺: " + bean.getShopName());
        if (ErpJiLuActivity.type.equals("1")) {
            tv3.setText("入库编号:" + bean.getCode());
            String str1 = "入库: " + bean.getName() + " " + ErpActivity.baoLiuYouXiaoShuZi(bean.getShowPrice()) + bean.getShowUnit();
            tv4.setText(Html.fromHtml(str1.replace(bean.getSearchWord(), "<font color='#EB3232'>" + bean.getSearchWord() + "</font>")));
            // priceWay "0" marks the cost 现结; every other value, not just one specific code, marks
            // it 赊账.
            if (bean.getPriceWay().equals("0")) {
                tv5.setText("原材料成本: " + ErpActivity.baoLiuYouXiaoShuZi(bean.getPrice()) + "元(现结)");
            } else {
                tv5.setText("原材料成本: " + ErpActivity.baoLiuYouXiaoShuZi(bean.getPrice()) + "元(赊账)");
            }
            tv6.setText("备注: " + bean.getBeizhu());
            // tv6 visibility is set in both branches, so a reused row does not keep the state from
            // the other type.
            tv6.setVisibility(View.VISIBLE);
        } else {
            String str1 = "盘点项目:" + bean.getName();
            tv3.setText(Html.fromHtml(str1.replace(bean.getSearchWord(), "<font color='#EB3232'>" + bean.getSearchWord() + "</font>")));
            // Before and after values go through danwei2gOrml with the display unit, so they are
            // scaled before being shown next to that unit.
            tv4.setText("盘点内容: " + ErpActivity.baoLiuYouXiaoShuZi(danwei2gOrml(bean.getShowUnit(), bean.getBefore())) + bean.getShowUnit() + " 改为 " + ErpActivity.baoLiuYouXiaoShuZi(danwei2gOrml(bean.getShowUnit(), bean.getAfter())) + bean.getShowUnit());
            tv5.setText("备注: " + bean.getBeizhu());
            tv6.setVisibility(View.GONE);
        }


    }


    /**
     * Divides the amount by 1000 only when the unit is "kg" or "L", then formats it with
     * formatDecimalThree; for example, "kg" with "2500" passes 2.5 to the formatter. Any other
     * unit returns the input unchanged. A non-numeric amount with those units throws
     * NumberFormatException.
     */
    public static String danwei2gOrml(String danwei, String shuliang) {
        if (danwei.equals("kg") || danwei.equals("L"))
            return StringUtils.formatDecimalThree("" + Double.parseDouble(shuliang) / 1000d);
        else return shuliang;
    }


    public ErpJiLuHolder(ViewGroup parent, Activity activity) {
        super(parent, R.layout.item_erp_jilu);
        ButterKnife.bind(this, itemView);
        this.activity = activity;

    }
}
