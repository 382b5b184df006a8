/*
 * Shows one customer record row and, on tap, fetches that record's details and opens
 * NoticeDeatilsActivity. setData picks a layout by getRechargeOr: 0 and 2 show an order, anything
 * else shows a recharge. In each case it installs a click listener that starts FirstAsync or
 * SecondAsync with the record's indent id. Both tasks post to the same endpoint, copy the reply
 * into a BFragmentBean.DataBean and pass it to the activity; they differ in reply class, role
 * value and extras.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.activity.NoticeDeatilsActivity;
import selraro.npay.com.tunionbase.activity.bean.JiLuKeHuBean;
import selraro.npay.com.tunionbase.activity.bean.JiLuKeHuBeanItemChongZhi;
import selraro.npay.com.tunionbase.activity.bean.JiLuKeHuBeanItemXiaDan;
import selraro.npay.com.tunionbase.mainfragment.bean.BFragmentBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

public class KeHuViewHolderOne extends BaseViewHolder<JiLuKeHuBean.DataBean> {
    /**
     * Activity handed to the async tasks as their context, and so used to start the details
     * screen.
     */
    Activity ac;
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
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.tv9)
    TextView tv9;
    /**
     * The layout must contain tv1 to tv9, since ButterKnife binds them right after inflation.
     */
    public KeHuViewHolderOne(ViewGroup parent,Activity ac) {
        super(parent, R.layout.kehu_holder_one_item);
        ButterKnife.bind(this, itemView);
        this.ac=ac;
    }

    @Override
    public void setData(final JiLuKeHuBean.DataBean bean) {
        // Values 0 and 2 fill the same labels and fields; they differ only in the role string
        // passed to FirstAsync, "1" or "6".
        if (bean.getRechargeOr()==0){
            tv1.setText(bean.getShop_name());
            tv2.setText("下单时间:");
            tv4.setText("实付金额:");
            tv6.setText("支付方式:");
            tv8.setText("订单号:");

            tv3.setText(DateUtils.getDate(bean.getCreate_time(),"yyyy-MM-dd HH:mm"));
            // A string that fails to parse counts as 0.0. Example: diyong
            // "10.5" and actually_pay "20" give 30.5.
            Double total= parseAmount(bean.getDiyong())+parseAmount(bean.getActually_pay());
            tv5.setText("¥ "+ StringUtils.formatDecimal(total+""));
            String payM;
            // Only the exact string "0" shows the WeChat label; any other value shows the Alipay
            // label.
            if (bean.getPay_method().equals("0")){
                payM="微信";
            }else {
                payM="支付宝";
            }
            // Unlike the total above, the two amounts are shown as the raw strings, so "10.50"
            // stays "10.50" here.
            tv7.setText("余额: ¥"+bean.getDiyong()+" | "+payM+" ¥"+bean.getActually_pay());
            tv9.setText(bean.getCode());

            // The listener is set again on every bind, so a recycled row always fetches the indent
            // of its current bean.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new FirstAsync(ac).execute(bean.getIndent(),"1");
                }
            });
        }else if (bean.getRechargeOr()==2){
            tv1.setText(bean.getShop_name());
            tv2.setText("下单时间:");
            tv4.setText("实付金额:");
            tv6.setText("支付方式:");
            tv8.setText("订单号:");

            tv3.setText(DateUtils.getDate(bean.getCreate_time(),"yyyy-MM-dd HH:mm"));
            Double total= parseAmount(bean.getDiyong())+parseAmount(bean.getActually_pay());
            tv5.setText("¥ "+ StringUtils.formatDecimal(total+""));
            String payM;
            if (bean.getPay_method().equals("0")){
                payM="微信";
            }else {
                payM="支付宝";
            }
            tv7.setText("余额: ¥"+bean.getDiyong()+" | "+payM+" ¥"+bean.getActually_pay());
            tv9.setText(bean.getCode());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new FirstAsync(ac).execute(bean.getIndent(),"6");
                }
            });
        }else {
            tv1.setText(bean.getShop_name());
            tv2.setText("充值时间:");
            tv4.setText("充值活动:");
            tv6.setText("客户到账:");
            tv8.setText("订单号:");
            tv3.setText(DateUtils.getDate(bean.getCreate_time(),"yyyy-MM-dd HH:mm"));
            // Built from the recharge price and bonus strings as given. For example, price "100"
            // and return price "20" show 充100送20.
            tv5.setText("充"+bean.getPrice()+"送"+bean.getReturn_price());
            tv7.setText("¥ "+bean.getTotal_price());
            tv9.setText(bean.getCode());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new SecondAsync(ac).execute(bean.getIndent());
                }
            });
        }

    }

    /**
     * Double.parseDouble throws NullPointerException for null and NumberFormatException for
     * non-numeric text; catching Exception turns both into 0.0.
     */
    private static double parseAmount(String s) {
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            return 0.0;
        }
    }

    /**
     * Expects two arguments: the indent id, then the role string copied onto the details bean.
     */
    class FirstAsync extends BaseAsyncTask {
        /**
         * The "5" default is replaced in doInTask before AfterTask reads it, because execute is
         * always called here with a second argument.
         */
        String role="5";
        public FirstAsync(Activity activity) {
            super(activity);
            this.dialogIsOpen = false;
        }
        @Override
        public String doInTask(String[] args) {
            synchronized (this) {
                // Stored in a field because AfterTask receives only the result string, not the
                // arguments.
                role=args[1];
                LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
                httpArgs.put("indentId",args[0]);
                // The signature is computed over the map before "sign" is added, so it covers the
                // base parameters and indentId only.
                String sign = MD5Utils.getVerify(httpArgs);
                httpArgs.put("sign", sign);
                String result = HttpsUtils.postAsyn("?r=recording/guestIndentInfo", httpArgs, getContext());
                L.e(result);
                return result;
            }

        }

        @Override
        public void AfterTask(String result) {
            JiLuKeHuBeanItemXiaDan bean = JsonUtils.parseObject(getContext(), result, JiLuKeHuBeanItemXiaDan.class);
            // A null bean means the reply could not be parsed, and nothing is opened.
            if (bean != null) {
                // The reply fields are copied into the notice bean type because
                // NoticeDeatilsActivity reads its "bean" extra as that type.
                BFragmentBean.DataBean bb = new BFragmentBean.DataBean();
                bb.setRole(role);
                bb.setCreate_time(bean.getData().getCreate_time());
                bb.setMd(bean.getData().getMd());
                bb.setMessage(bean.getData().getMessage());
                bb.setTs_time(bean.getData().getTs_time());
                bb.setUser_id(bean.getData().getUser_id());
                Intent in = new Intent(getContext(), NoticeDeatilsActivity.class);
                in.putExtra("bean", bb);
                // Only order records pass needAgainBtn; SecondAsync leaves this extra out.
                in.putExtra("needAgainBtn","1");
                getContext().startActivity(in);
            }
        }
    }

    /**
     * Same request as FirstAsync, but the reply is parsed as JiLuKeHuBeanItemChongZhi and the role
     * is fixed at "5".
     */
    class SecondAsync extends BaseAsyncTask {
        public SecondAsync(Activity activity) {
            super(activity);
            this.dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] args) {
            synchronized (this) {
                LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
                httpArgs.put("indentId",args[0]);
                String sign = MD5Utils.getVerify(httpArgs);
                httpArgs.put("sign", sign);
                String result = HttpsUtils.postAsyn("?r=recording/guestIndentInfo", httpArgs, getContext());
                L.e(result);
                return result;
            }
        }

        @Override
        public void AfterTask(String result) {
            JiLuKeHuBeanItemChongZhi bean = JsonUtils.parseObject(getContext(), result, JiLuKeHuBeanItemChongZhi.class);
            if (bean != null) {
                BFragmentBean.DataBean bb = new BFragmentBean.DataBean();
                bb.setRole("5");
                bb.setCreate_time(bean.getData().getCreate_time());
                bb.setMd(bean.getData().getMd());
                bb.setMessage(bean.getData().getMessage());
                bb.setTs_time(bean.getData().getTs_time());
                bb.setUser_id(bean.getData().getUser_id());

                Intent in = new Intent(getContext(), NoticeDeatilsActivity.class);
                in.putExtra("bean", bb);
                getContext().startActivity(in);
            }
        }
    }
}
