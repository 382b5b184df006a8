/*
 * Shows which WeChat official account, if any, is linked to the current shop, and starts
 * authorisation of one. On each resume FirstAsync fetches the account list, keeps it in
 * gongZhongHaoListBean, and shows the name and appid of an account whose shops include
 * BaseApplication.shopID; otherwise it shows the no-data layout. The right title button reads that
 * visibility. If the no-data layout is visible, it counts listed shops belonging to other shop ids
 * into count and runs GetUrlAsync. GetUrlAsync fetches an authorisation url and opens
 * GongZhongHaoListActivity when count is positive, or WebViewActivity otherwise. count and
 * gongZhongHaoListBean are shared state, so the click depends on a finished FirstAsync.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.activity.WebViewActivity;
import selraro.npay.com.tunionbase.activity.bean.GongZhongHaoListBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

/**
 * 微信公众号
 */

public class GongZhongHaoActivity extends BaseActivity {

    /**
     * Its visibility doubles as the bound flag: FirstAsync sets it to GONE only when a matching
     * account is found.
     */
    @BindView(R.id.no_date_lin)
    LinearLayout no_date_lin;
    @BindView(R.id.checkImg)
    ImageView checkImg;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;

    @Override
    public int setLayout() {
        return R.layout.activity_gongzhonghao;
    }

    @Override
    public void initView() {
        tv_left.setVisibility(View.VISIBLE);
        titletext.setText("微信公众号");
        tv_right.setText("授权");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The visibility last set by FirstAsync decides here: GONE means an account is
                // already shown for this shop, so authorisation is refused.
                if(no_date_lin.getVisibility()==View.GONE){
                    selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context,"只能绑定一个公众号");
                }else {
                    //获取链接去授权
                    count = 0;
                    // count was reset just above, so each tap recounts from zero. For example,
                    // with one account listing shops "5" and "8" and current shop "5", count
                    // becomes 1. If the list has not loaded yet, count stays 0.
                    if (gongZhongHaoListBean != null) {
                        //先检测链接里面有没有卖家另外一个店铺
                        for (GongZhongHaoListBean.DataBean.ListBean listBean : gongZhongHaoListBean.getData().getList()) {
                            for (GongZhongHaoListBean.DataBean.ListBean.ShopsBean shop : listBean.getShops()) {
                                if (!shop.getShopId().equals(BaseApplication.shopID)) {
                                    count = count + 1;
                                }
                            }
                        }
                    }
                    // The task starts only after count is computed, because its AfterTask reads
                    // count to choose which screen opens.
                    new GetUrlAsync(GongZhongHaoActivity.this).execute();

                }
            }
        });
        checkImg.setVisibility(View.GONE);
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

    /**
     * The number of shop entries, across all listed accounts, whose shop id differs from the
     * current one. It is recomputed on every authorise tap.
     */
    int count = 0;
    /**
     * Stays null until the first FirstAsync reply parses, and is replaced on each later resume.
     */
    GongZhongHaoListBean gongZhongHaoListBean = null;
    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the shown account after returning from the
        // authorisation screens.
        new FirstAsync(this).execute();
    }

    class FirstAsync extends BaseAsyncTask {
        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=wxopen/list", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                // Assigned before the null check, so a failed parse also clears the list the click
                // handler counts from.
                gongZhongHaoListBean = JsonUtils.parseObject(context,result, GongZhongHaoListBean.class);
                if (gongZhongHaoListBean != null) {
                    //赋值
                    no_date_lin.setVisibility(View.VISIBLE);
                    // The no-data state is set first, so a list with no account for this shop ends
                    // up showing the no-data layout.
                    lin.setVisibility(View.GONE);
                    //遍历找出符合的一个
                    for (GongZhongHaoListBean.DataBean.ListBean listBean : gongZhongHaoListBean.getData().getList()) {
                        for(GongZhongHaoListBean.DataBean.ListBean.ShopsBean shop:listBean.getShops()){
                            if(shop.getShopId().equals(BaseApplication.shopID)) {
                                tv1.setText(listBean.getName());
                                tv2.setText("公众号ID: " + listBean.getAppid());
                                no_date_lin.setVisibility(View.GONE);
                                lin.setVisibility(View.VISIBLE);
                                // break ends only the scan of this account's shops. Later accounts
                                // are still checked, so a later match overwrites tv1 and tv2.
                                break;
                            }
                        }
                    }
                }else{
                    L.e("数据为空");
                }
            }
        }
    }


    class GetUrlAsync extends BaseAsyncTask {
        public GetUrlAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=wxopen/auth", httpArgs, GongZhongHaoActivity.this);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("--------------------------------------");
            L.e(result);
            if (!result.equals("")) {
                // Parsing as BaseBean acts as the success gate. The url is then read separately
                // from the raw reply at data.url.
                BaseBean ye = JsonUtils.parseObject(context,result, BaseBean.class);
                if (ye != null) {
                    String url = JSON.parseObject(result).getJSONObject("data").getString("url");
                    L.e("url--"+url);
                    // With shops of other ids in the list, the url goes to
                    // GongZhongHaoListActivity; with none, it opens directly in WebViewActivity
                    // with a title.
                    if(count>0){
                        Intent in = new Intent(GongZhongHaoActivity.this, GongZhongHaoListActivity.class);
                        in.putExtra("url",url);
                        startActivity(in);

                    }else {
                        Intent in = new Intent(GongZhongHaoActivity.this, WebViewActivity.class);
                        in.putExtra("title", "微信公众号授权");
                        in.putExtra("url", url);
                        startActivity(in);

                    }
                }else{
                    L.e("数据为空");
                }
            }
        }
    }

}
