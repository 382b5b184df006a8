/*
 * Shows the refund details of one takeaway order without any network call. The order bean passed
 * in the intent supplies, in its cancelled part, a JSON list of refunded dishes, and each dish is
 * rendered as a row in cai_lin. The refund total comes straight from the intent. The request hooks
 * of the base activity are left empty.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.fenroren.selraro.R;

import java.util.List;

import selraro.npay.com.tunionbase.activity.bean.MeiTuanWaiMaiBean;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

public class MeiTuanDingdanTuiKuangDeatilsActivity extends BaseActivity {


    @BindView(R.id.canhe_tv)
    TextView canhe_tv;
    @BindView(R.id.cai_lin)
    LinearLayout cai_lin;
    @BindView(R.id.cai_lin_empty)
    LinearLayout cai_lin_empty;

    @BindView(R.id.sc)
    ScrollView sc;
    LayoutInflater layoutInflater;
    /**
     * Order passed in the intent under "bean"; only its cancelled part is read.
     */
    MeiTuanWaiMaiBean.DataBean.ListBean itemBean;

    @Override
    public int setLayout() {
        return R.layout.activity_meituan_tuikuang_dingdan_details;
    }

    @Override
    public void initView() {
        titletext.setText("退款详情");
        tv_left.setVisibility(View.VISIBLE);
        layoutInflater = LayoutInflater.from(this);
        itemBean = (MeiTuanWaiMaiBean.DataBean.ListBean) getIntent().getSerializableExtra("bean");

        // The total extra is shown as given, prefixed with a yuan sign; it is not recomputed from
        // the dish rows.
        canhe_tv.setText("¥" + StringUtils.formatDecimal(getIntent().getStringExtra("total")));
        try {

            // Any exception in parsing or while building a row is swallowed, for example a missing
            // bean, unparsable JSON or a non-numeric price or count; rows already added stay and
            // the rest are skipped.
            List<MeiTuanWaiMaiBean.DataBean.ListBean.FoodBean> foodBeans = JSON.parseArray(itemBean.getCancelPart().getFood(), MeiTuanWaiMaiBean.DataBean.ListBean.FoodBean.class);
            for (MeiTuanWaiMaiBean.DataBean.ListBean.FoodBean foodBean : foodBeans) {
                // Inflated with a null parent, so the layout params of the row's root in XML are
                // not applied when it is added to cai_lin.
                View vii = layoutInflater.inflate(R.layout.dingdan_item_3, null);
                TextView tv1Item = (TextView) vii.findViewById(R.id.tv1);
                TextView tv2Item = (TextView) vii.findViewById(R.id.tv2);
                TextView tv3Item = (TextView) vii.findViewById(R.id.tv3);
                TextView price = (TextView) vii.findViewById(R.id.price);
                tv1Item.setText(foodBean.getFood_name());
                tv2Item.setText(foodBean.getSpec());
                tv3Item.setText("x" + foodBean.getCount());
                // Row price is the unit refund price times the count, both parsed from strings:
                // refund_price "12.5" and count "2" give 25.0 before formatting.
                price.setText("¥" + StringUtils.formatDecimal(Double.parseDouble(foodBean.getRefund_price()) * Double.parseDouble(foodBean.getCount())));
                cai_lin.addView(vii);
            }
        } catch (Exception e) {

        }
        // When no row was added, whether from an empty list or an early failure, cai_lin_empty is
        // hidden.
        if (cai_lin.getChildCount() <= 0) {
            cai_lin_empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void setClick() {

    }


    @Override
    public void requestOnce() {

    }

    @Override
    public void refreshAlways() {

    }

    @Override
    public void requestAlways() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scrolls back to the top on every resume.
        sc.fullScroll(View.FOCUS_UP);
    }
}
