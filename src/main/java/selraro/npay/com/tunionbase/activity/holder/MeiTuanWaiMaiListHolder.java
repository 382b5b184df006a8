/*
 * Shows one food-delivery order row with its day sequence, items, total and recipient. A row tap
 * opens the order detail screen with the bean. The again button posts the order id and the
 * activity's shopId to a print-again endpoint. On a parsed reply it shows a short confirmation
 * toast.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.activitysecond.MeiTuanDingdanDeatilsActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.MeiTuanWaiMaiXiangQingActivity;
import selraro.npay.com.tunionbase.activity.bean.MeiTuanWaiMaiBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class MeiTuanWaiMaiListHolder extends BaseViewHolder<MeiTuanWaiMaiBean.DataBean.ListBean> {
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
    @BindView(R.id.wancheng_tv1)
    TextView wanchengTv1;
    @BindView(R.id.wancheng_lin)
    RelativeLayout wanchengLin;
    @BindView(R.id.btn_lin)
    LinearLayout btnLin;
    @BindView(R.id.again_btn)
    TextView again_btn;

    /**
     * Typed as this activity: it is the context for the intent and toast, and its launch intent
     * supplies shopId.
     */
    MeiTuanWaiMaiXiangQingActivity ac;

    public MeiTuanWaiMaiListHolder(ViewGroup parent, MeiTuanWaiMaiXiangQingActivity ac) {
        super(parent, R.layout.meituan_waimai_list_item);
        ButterKnife.bind(this, itemView);
        this.ac=ac;
    }

    @Override
    public void setData(final MeiTuanWaiMaiBean.DataBean.ListBean itemBean) {
        wanchengTv1.setText("#"+itemBean.getDaySeq());
        // With an empty detail list tv1 is cleared, so a recycled row does not keep the text it
        // showed before.
        if (itemBean.getDetail().size()>=1){
            tv1.setText(itemBean.getDetail().get(0).getFood_name()+" 等商品");
        }else {
            tv1.setText("");
        }

        // The count is the number of detail entries, not the sum of their quantities.
        tv2.setText("共"+itemBean.getDetail().size()+"件 "+StringUtils.formatDecimal(itemBean.getTotal())+"元");
        tv3.setText(itemBean.getRecipientName()+" 手机尾号("+StringUtils.formatPhoneEnd(itemBean.getRecipientPhone()) +")");
        // Only the text before the first "@#" is shown. For example "Road 1@#Room 2" shows "Road
        // 1"; an address without "@#" is shown whole.
        tv4.setText(itemBean.getRecipientAddress().split("@#")[0]);
        // Hidden on every bind, since this row type never fills them.
        tv5.setVisibility(View.GONE);
        tv6.setVisibility(View.GONE);
        tv7.setVisibility(View.GONE);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in=new Intent(ac, MeiTuanDingdanDeatilsActivity.class);
                // The whole list bean goes into the intent, so the detail screen needs no second
                // request.
                in.putExtra("bean",itemBean);
                ac.startActivity(in);
            }
        });
        again_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes only the order id; shopId is read later inside the task.
                new FirstAsync(ac).execute(itemBean.getOrderId());
            }
        });



    }

    class FirstAsync extends BaseAsyncTask {

        public FirstAsync(Activity activity){
            super(activity);
            this.dialogIsOpen=false;
        }
        @Override
        public String doInTask(String[] args) {
            synchronized (this){
                LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
                // Read from the activity's launching intent, so that activity must have been
                // started with a "shopId" extra.
                httpArgs.put("shopId",ac.getIntent().getStringExtra("shopId"));
                httpArgs.put("orderId", args[0]);
                // The signature covers shopId and orderId but not itself, because it is added
                // afterwards.
                String sign= MD5Utils.getVerify(httpArgs);
                httpArgs.put("sign", sign);
                String result= HttpsUtils.postAsyn("?r=meituan/printagain", httpArgs,ac);
                L.e(result);
                return result;
            }

        }

        @Override
        public void AfterTask(String result) {
            BaseBean bean= JsonUtils.parseObject(ac,result,BaseBean.class);
            // Any reply that parses as BaseBean counts as sent; the toast shows no field of the
            // bean.
            if (bean!=null) {
                T.showShort(ac,"已发送至收银发票机");
            }
        }
    }
}
