/*
 * On each resume, fetches the boss's shop list and keeps the shop with the numerically smallest
 * id. It then fetches that shop's recharge offers and renders one row per offer, along with two
 * formatted totals. The field shopid links the two tasks: FirstAsync is started only from
 * GetShopIdAsync.AfterTask, after shopid is assigned, and the Add button checks both shopid and
 * itemMun. Add opens AddActiveActivity with type "1", while a row's edit callback opens it with
 * type "2" and that offer's values.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.AddActiveBean;
import selraro.npay.com.tunionbase.activity.bean.NoDataBean;
import selraro.npay.com.tunionbase.activity.bean.ShopBean;
import selraro.npay.com.tunionbase.activity.holder.SalesManagementViewHolder;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

public class ChuZhiKaSecondActivity extends BaseActivity {
    @BindView(R.id.linear_group_view)
    LinearLayout linearGroupView;
    @BindView(R.id.chuzhika_tv)
    TextView chuzhika_tv;
    @BindView(R.id.weixiaofei_tv)
    TextView weixiaofei_tv;
    @BindView(R.id.sc)
    ScrollView sc;
    @BindView(R.id.lin)
    LinearLayout lin;
    // 定义一个布局
    LayoutInflater layoutInflater;
    NoDataBean noDataBean;
    /**
     * Holds the last parsed offer response; each FirstAsync result overwrites it.
     */
    AddActiveBean bean;
    /**
     * Stays empty until a shop-list response has at least one shop, and the Add button tests for
     * exactly this empty value to block adding.
     */
    String shopid="";
    /**
     * Number of offers in the last FirstAsync response; it starts at 0, so before any response the
     * limit never blocks Add.
     */
    int itemMun=0;
    @Override
    public int setLayout() {
        return R.layout.activity_chuzhika_second;
    }

    @Override
    public void initView() {
        tv_left.setVisibility(View.VISIBLE);
        titletext.setText("储值卡");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("添加");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty shopid means no shop has been found yet, either because the request has
                // not finished or because the list was empty.
                if(shopid.equals("")){
                    selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context,"请先设置店铺");
                }else{
                    // Example: with four offers loaded, itemMun is 4 and the toast is shown
                    // instead of opening the form.
                    if(itemMun>=4){
                        selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context,"最多4项活动");
                    }else{
                        Intent in=new Intent(context, AddActiveActivity.class);
                        // The Add path sends type "1" with the shop id, whereas rows send type "2"
                        // with the offer's own id and amounts.
                        in.putExtra("type","1");
                        in.putExtra("shopid",shopid);
                        startActivity(in);
                    }
                }

            }
        });



    }
    @Override
    protected void onResume() {
        super.onResume();
            //请求店铺
            new GetShopIdAsync(this).execute();

    }

    class GetShopIdAsync extends BaseAsyncTask {

        public GetShopIdAsync(Activity activity) {
            super(activity);
            this.dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            String result;

            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);

            //  生成sign
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);


            result = HttpsUtils.postAsyn("?r=merchant/ShopList", httpArgs, context);
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("result:"+result);
            // An empty response skips all updates, so the previous shopid and list stay on screen.
            if (!result.equals("")) {
                ShopBean shopBeanBean = JsonUtils.parseObject(context, result, ShopBean.class);
                if (shopBeanBean != null) {
                  if(shopBeanBean.getData().size()>0){
                      // Compares ids as integers rather than strings: for ids "12" and "9", 9 is
                      // kept, where a string comparison would keep "12".
                      String minShopis=shopBeanBean.getData().get(0).getShopId();
                      for (ShopBean.DataBean sp:shopBeanBean.getData()
                             ) {
                          if(Integer.parseInt(minShopis)>Integer.parseInt(sp.getShopId()))
                              minShopis=sp.getShopId();
                      }
                      shopid=minShopis;
                      // The offer request reads shopid, so it is started only after shopid has
                      // been set.
                      new FirstAsync(ChuZhiKaSecondActivity.this).execute();
                  }else{
                      // With an empty list, shopid keeps its previous value and no offer request
                      // is made.
                      selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context,"请先设置店铺");
                  }
                } else {
                    L.e("数据为空");
                }
            }
        }
    }
    class FirstAsync extends BaseAsyncTask {

        public FirstAsync(Activity activity) {
            super(activity);
            this.dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            String result;

            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();

            httpArgs.put("shopId", shopid);

            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            result = HttpsUtils.postAsyn("?r=merchant/FavourableListV0504", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("--------------------------------------");
            L.e(result);
            if (!result.equals("")) {
                bean = JsonUtils.parseObject(context, result, AddActiveBean.class);
                if(bean!=null){
                    // Refreshing the count from the server keeps the Add button's four-item limit
                    // in line with what is shown.
                    itemMun=bean.getData().getRechargeInfo().size();
                    // Shows the scroll list when there are offers, and the lin placeholder when
                    // there are none.
                    if(bean.getData().getRechargeInfo().size()>0){
                        sc.setVisibility(View.VISIBLE);
                        lin.setVisibility(View.GONE);
                    }else{
                        sc.setVisibility(View.GONE);
                        lin.setVisibility(View.VISIBLE);
                    }
                    // Clearing first prevents rows from a previous resume from being duplicated
                    // when the list is rebuilt.
                    clearItem();
                    for (final AddActiveBean.DataBean.RechargeInfoBean db :bean.getData().getRechargeInfo()){
                        addItemView(db);
                    }
                    // The numeric totals are turned into strings with "" before formatDecimal
                    // formats them.
                    chuzhika_tv.setText("¥ "+ StringUtils.formatDecimal(bean.getData().getSum()+""));
                    weixiaofei_tv.setText("¥ "+StringUtils.formatDecimal(bean.getData().getWeixiaofen()+""));
                }else {
                    L.e("数据为空");
                }
            }


        }

        @Override
        public void thereIsNodata() throws Exception {
            super.thereIsNodata();
            sc.setVisibility(View.GONE);
            lin.setVisibility(View.VISIBLE);
        }

    }
    private void clearItem() {
        linearGroupView.removeAllViews();

    }

    private void addItemView(final AddActiveBean.DataBean.RechargeInfoBean db) {
        layoutInflater = LayoutInflater.from(this);
        // Inflating with a null parent means the row root's layout_ attributes are not applied
        // against linearGroupView.
        View vi = layoutInflater.inflate(R.layout.activity_sales_management_item, null);
            // The holder binds db to the inflated row; getActive does nothing, and editActive
            // opens the editor for this offer.
            new SalesManagementViewHolder(this, vi, db, new SalesManagementViewHolder.CallBack() {
                @Override
                public void getActive() {

                }

                @Override
                public void editActive() {
                    Intent in=new Intent(context, AddActiveActivity.class);
                    in.putExtra("type","2");
                    // fvid, input1 and input2 carry the offer id, its recharge amount and its
                    // return amount into the editor.
                    in.putExtra("fvid",db.getId());
                    in.putExtra("input1",db.getRecharge());
                    in.putExtra("input2",db.getReturn_money());
                    startActivity(in);
                }
            });
        linearGroupView.addView(vi);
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
}
