/*
 * Displays one customer top-up record and offers to issue an electronic invoice for it. initView
 * takes a BFragmentBean.DataBean from the intent and parses its message text as a ChongZhiBean. It
 * fills eight text views from that parsed bean, the "zhifu_attr" extra and the record's cname. It
 * then starts DianZiFaPiaoCheckAsync, which asks the server for the shop's tax info and shows the
 * right title button only when a tax value comes back. Tapping that button runs DianZiFaPiaoAsync
 * with the record's pay code, and a parsed reply shows a short toast.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.ChongZhiBean;
import selraro.npay.com.tunionbase.activity.bean.DianZiFaPiaoBean;
import selraro.npay.com.tunionbase.mainfragment.bean.BFragmentBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class ChuZhiKaDeatilsActivity extends BaseActivity {


    @BindView(R.id.tv0)
    TextView tv0;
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
    BFragmentBean.DataBean bean;
    LayoutInflater layoutInflater;
    /**
     * Set together with the right button's visibility by the check task's result.
     */
    Boolean haveDianZiFaPiao = false;

    @Override
    public int setLayout() {

        return R.layout.activity_chuzhika_details;
    }

    @Override
    public void initView() {
        tv_left.setVisibility(View.VISIBLE);
        layoutInflater = LayoutInflater.from(this);
        bean = (BFragmentBean.DataBean) getIntent().getSerializableExtra("bean");
        L.e(JSON.toJSONString(bean));

        titletext.setText("客户充值详情");


        // The record's details come from the message string inside the passed bean, not from the
        // bean's own fields. The result is final so the click listener below can read its pay
        // code.
        final ChongZhiBean chongZhiBean = JsonUtils.parseObjectNative(context, bean.getMessage(), ChongZhiBean.class);
        tv0.setText(chongZhiBean.getShopName());
        tv1.setText(chongZhiBean.getShifu());
        tv2.setText(getIntent().getStringExtra("zhifu_attr"));
        tv3.setText(chongZhiBean.getChongzhi());
        tv4.setText(chongZhiBean.getUsermobile());

        tv5.setText(DateUtils.getDate(chongZhiBean.getPaytime(), "yyyy-MM-dd HH:mm") );
        tv6.setText(chongZhiBean.getPaycode());
        // Unlike the other fields, this name comes from the outer bean and not from the parsed
        // message.
        tv7.setText(bean.getCname());

        // The invoice button stays hidden until the shop's invoice info is confirmed
        tv_right.setText("打印发票");
        tv_right.setVisibility(View.INVISIBLE);

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap starts a new task with the pay code as its only parameter, which
                // doInTask reads as param[0].
                new DianZiFaPiaoAsync(ChuZhiKaDeatilsActivity.this).execute(chongZhiBean.getPaycode());
            }
        });
        // The check runs each time initView runs. Until its reply arrives the button keeps its
        // INVISIBLE state, which still reserves its space in the title bar.
        new DianZiFaPiaoCheckAsync(this).execute();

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


    class DianZiFaPiaoAsync extends BaseAsyncTask {

        public DianZiFaPiaoAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] param) {
            synchronized (this) {
                LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
                // The request carries only the pay code and the sign. The sign is computed over
                // the arguments already in the map, so it is added after them.
                httpArgs.put("code", param[0]);
                String sign = MD5Utils.getVerify(httpArgs);
                httpArgs.put("sign", sign);
                String result = HttpsUtils.postAsyn("?r=miniapps/kaipiao", httpArgs, ChuZhiKaDeatilsActivity.this.context);
                L.e(result);
                return result;
            }
        }

        @Override
        public void AfterTask(String result) {

            // The toast shows only when the reply parses to a non-null bean. Otherwise nothing is
            // shown here.
            BaseBean dianZiFaPiaoBean = JsonUtils.parseObject(ChuZhiKaDeatilsActivity.this.context, result, BaseBean.class);
            if (dianZiFaPiaoBean != null) {
                selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(ChuZhiKaDeatilsActivity.this.context, "已打印电子发票");
            }
        }
    }

    class DianZiFaPiaoCheckAsync extends BaseAsyncTask {

        public DianZiFaPiaoCheckAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] param) {
            synchronized (this) {
                LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
                // The check is made per shop through BaseApplication.shopID, so whether the button
                // appears depends on the current shop and not on this record.
                httpArgs.put("shopId", BaseApplication.shopID);
                String sign = MD5Utils.getVerify(httpArgs);
                httpArgs.put("sign", sign);
                String result = HttpsUtils.postAsyn("?r=miniapps/gettexinfo", httpArgs, ChuZhiKaDeatilsActivity.this.context);
                L.e(result);
                return result;
            }
        }

        @Override
        public void AfterTask(String result) {

            DianZiFaPiaoBean dianZiFaPiaoBean = JsonUtils.parseObject(ChuZhiKaDeatilsActivity.this.context, result, DianZiFaPiaoBean.class);
            if (dianZiFaPiaoBean != null) {
                // A tax value of exactly "" keeps the button hidden. Any other value makes it
                // visible and tappable.
                if(dianZiFaPiaoBean.getData().getTexInfo().getTex().equals("")){
                    haveDianZiFaPiao = false;
                    tv_right.setVisibility(View.INVISIBLE);
                }else {
                    haveDianZiFaPiao = true;

                    tv_right.setVisibility(View.VISIBLE);

                }
            }
        }
    }

}
