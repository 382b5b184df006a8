/*
 * Displays the usage rules for one coupon or red packet passed in as the youHuiBean extra.
 * initView sets the title and calls addView, which looks up views by id and fills them by coupon
 * type. Type 1 shows a name and the validity period, plus either a voucher with its applicable
 * shops or a discount or amount-off with its condition. Any other type is shown as a red packet.
 * getDiYonMenDian turns the voucher's menu_ids JSON into a per-shop list.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fenroren.selraro.R;

import java.util.HashMap;
import java.util.List;

import selraro.npay.com.tunionbase.activity.bean.HuiYuanLoginBean;
import selraro.npay.com.tunionbase.activity.bean.YouHuiBean;
import selraro.npay.com.tunionbase.activity.bean.YouHuiQuanGoodsBean;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

public class ShouQianYouHuiDetailActivity extends BaseActivity {


    HuiYuanLoginBean huiYuanLoginBean;
    /**
     * Must arrive through the intent, since addView dereferences it without a null check.
     */
    YouHuiBean youHuiBean = null;

    TextView tv33;

    @Override
    public int setLayout() {
        return R.layout.activity_shouqian_youhuiquan_detail;
    }

    @Override
    public void initView() {
        titletext.setText("使用规则");
        tv_left.setVisibility(View.VISIBLE);
        youHuiBean = (YouHuiBean) getIntent().getSerializableExtra("youHuiBean");
        addView();
    }

    private void addView() {
        LinearLayout lin_btn = (LinearLayout) findViewById(R.id.lin_btn);
        LinearLayout lin2 = (LinearLayout) findViewById(R.id.lin2);
        LinearLayout lin11 = (LinearLayout) findViewById(R.id.lin11);
        TextView tv1 = (TextView) findViewById(R.id.tv1);
        TextView tv11 = (TextView) findViewById(R.id.tv11);
        TextView tv2 = (TextView) findViewById(R.id.tv2);
        TextView tv22 = (TextView) findViewById(R.id.tv22);
        TextView tv3 = (TextView) findViewById(R.id.tv3);
        tv33 = (TextView) findViewById(R.id.tv33);
        TextView tv4 = (TextView) findViewById(R.id.tv4);
        LinearLayout title_lin = (LinearLayout) findViewById(R.id.title_lin);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        TextView tv_guize = (TextView) findViewById(R.id.tv_guize);
        ImageView img = (ImageView) findViewById(R.id.img);

        // The rules link and the image are hidden in every case.
        tv_guize.setVisibility(View.GONE);
        img.setVisibility(View.INVISIBLE);

        // The same background is used for both coupon types.
        lin_btn.setBackgroundResource(R.mipmap.shouqian_list_1);

        // Type 1 is a coupon; every other value falls into the red-packet branch.
        if (youHuiBean.getYouhuitype() == 1) {


            title_lin.setVisibility(View.VISIBLE);
            // An empty name is shown as a placeholder, while a null name would throw.
            if (youHuiBean.getCoupon_name().isEmpty()) {
                tv_title.setText("未命名");
            } else {
                tv_title.setText(youHuiBean.getCoupon_name());
            }


            // Non-empty menu_ids marks a voucher tied to specific dishes, so the condition rows
            // are hidden and the shop list comes from getDiYonMenDian.
            if (youHuiBean.getMenu_ids().length() > 0) {
                tv1.setText("抵用券");
                tv3.setVisibility(View.GONE);
                lin11.setVisibility(View.GONE);
                lin2.setVisibility(View.GONE);
                tv33.setText("适用门店:" + getDiYonMenDian());
            } else {
                // A zero offset means a discount-rate coupon; otherwise the coupon takes a fixed
                // amount off once the condition is met.
                if (youHuiBean.getOffset_amount() == 0) {
                    tv1.setText(StringUtils.formatDecimalTwo(youHuiBean.getDiscount()) + "折");
                    tv3.setText("满" + StringUtils.formatDecimal(youHuiBean.getCondition()) + "元使用");
                    tv11.setText("满" + StringUtils.formatDecimal(youHuiBean.getCondition()) + "元打" + StringUtils.formatDecimalTwo(youHuiBean.getDiscount()) + "折");//lin11
                } else {
                    tv1.setText("¥" + StringUtils.formatDecimal(youHuiBean.getOffset_amount()));
                    tv3.setText("满" + StringUtils.formatDecimal(youHuiBean.getCondition()) + "元使用");
                    tv11.setText("满" + StringUtils.formatDecimal(youHuiBean.getCondition()) + "元减" + StringUtils.formatDecimal(youHuiBean.getOffset_amount()) + "元");//lin11
                }

                tv33.setText("适用门店:" + youHuiBean.getShopStr());

            }

            // Only this exact pair of timestamp strings counts as long-term; any other pair shows
            // the start and end times.
            if (youHuiBean.getStart_timestamp().equals("0") && youHuiBean.getEnd_timestamp().equals("4294967295")) {
                tv2.setText("长期有效");
                tv22.setText("有效期:长期有效");
            } else {
                tv2.setText(youHuiBean.getStart_time() + "-" + youHuiBean.getEnd_time());
                tv22.setText("有效期:" + youHuiBean.getStart_time() + "-" + youHuiBean.getEnd_time());
            }

            tv4.setVisibility(View.GONE);
        } else {
            // A red packet uses red_money as both threshold and amount, and always shows all shops
            // and long-term validity.
            title_lin.setVisibility(View.GONE);

            tv4.setVisibility(View.VISIBLE);
            lin2.setVisibility(View.GONE);
            tv1.setText("¥" + StringUtils.formatDecimal(youHuiBean.getRed_money()));
            tv2.setText("支付满" + StringUtils.formatDecimal(youHuiBean.getRed_money()) + "元使用");//lin2
            tv4.setText("支付红包");
            tv11.setText("支付满" + StringUtils.formatDecimal(youHuiBean.getRed_money()) + "元减" + StringUtils.formatDecimal(youHuiBean.getRed_money()) + "元");//lin11
            tv22.setText("有效期:长期有效");
            tv33.setText("适用门店:全部门店");
        }
    }


    /**
     * Groups dish names by shop name. Example: entries (A,x), (A,y), (B,z) map A to "x、y" and B to
     * "z", giving "A(仅限x、y),B(仅限z)". HashMap does not fix the order of the shops.
     */
    private String getDiYonMenDian() {
        List<YouHuiQuanGoodsBean> tempAllList = JSON.parseArray(youHuiBean.getMenu_ids(), YouHuiQuanGoodsBean.class);
        HashMap<String, String> hashMap = new HashMap<>();

        for (YouHuiQuanGoodsBean youHuiQuanGoodsBean : tempAllList) {
            // The first dish of a shop starts its entry, and later dishes of that shop are joined
            // with "、".
            if (hashMap.get(youHuiQuanGoodsBean.getShopName()) == null) {
                hashMap.put(youHuiQuanGoodsBean.getShopName(), youHuiQuanGoodsBean.getMenuName());
            } else {
                String names = hashMap.get(youHuiQuanGoodsBean.getShopName()) + "、" + youHuiQuanGoodsBean.getMenuName();
                hashMap.put(youHuiQuanGoodsBean.getShopName(), names);
            }
        }

        StringBuilder sb = new StringBuilder();

        for (String key : hashMap.keySet()) {
            // The comma goes only between shops, never before the first one.
            if (sb.length() > 0) {
                sb.append(",");
            }

            sb.append(key);
            sb.append("(仅限" + hashMap.get(key) + ")");
        }

        return sb.toString();
    }


    /**
     * These BaseActivity hooks are left empty; this screen makes no requests.
     */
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
}
