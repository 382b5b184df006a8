/*
 * Shows the boss account's shops, fetched from the server, and lets the user pick one. The choice
 * is published through the static shopId and shopName fields, which stay readable after this
 * activity finishes. initView starts GetShopIdAsync, whose doInTask posts the signed request.
 * AfterTask then parses the reply into ShopBean, refills lin with one row per shop and preselects
 * the first shop. Tapping a row overwrites the static pair with that row's values and closes the
 * screen.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.ShopBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

/**
 * 选择门店的activity
 */
public class ShuJuZhongXinChooseShopActivity extends BaseActivity {
    @BindView(R.id.lin)
    LinearLayout lin;
    LayoutInflater layoutInflater;
    ShopBean shopBeanBean;

    // 门店信息
    public static String shopId = "";
    public static String shopName = "";

    @Override
    public int setLayout() {
        return R.layout.activity_choose_shops_fuwu;
    }

    @Override
    public void initView() {
        titletext.setText("选择店铺");
        tv_left.setVisibility(View.VISIBLE);
        layoutInflater = LayoutInflater.from(this);

        new GetShopIdAsync(this).execute();
    }

    /**
     * 添加到lin中
     */
    private void addItemView(final String name, final String id) {
        View vi = layoutInflater.inflate(R.layout.choose_shop_item, null);
        TextView tv1 = (TextView) vi.findViewById(R.id.tv1);
        tv1.setText(name);
        // Each row's listener captures its own name and id, so a tap publishes exactly the shop
        // shown on that row.
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shopId = id;
                shopName = name;
                ShuJuZhongXinChooseShopActivity.this.finish();
            }
        });
        lin.addView(vi);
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

    //------------获取门店信息
    class GetShopIdAsync extends BaseAsyncTask {

        public GetShopIdAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            // The sign is computed from the arguments before it is put into the map, so it is not
            // part of its own input.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String url = "?r=merchant/ShopList";
            String data = HttpsUtils.postAsyn(url, httpArgs, ShuJuZhongXinChooseShopActivity.this.context);
            L.e(data);
            return data;
        }

        @Override
        public void AfterTask(String result) {
            L.e("result:" + result);
            // An empty reply skips parsing and leaves the current rows and selection unchanged.
            if (!result.equals("")) {
                shopBeanBean = JsonUtils.parseObject(context, result, ShopBean.class);
                if (shopBeanBean != null) {
                    // Old rows are removed first so that a repeat load does not show shops twice.
                    lin.removeAllViews();
                    for (int i = 0; i < shopBeanBean.getData().size(); i++) {
                        // 默认选中第一个门店
                        if (i == 0) {
                            shopId = shopBeanBean.getData().get(i).getShopId();
                            shopName = shopBeanBean.getData().get(i).getShopName();
                        }
                        addItemView(shopBeanBean.getData().get(i).getShopName(), shopBeanBean.getData().get(i).getShopId());
                    }
                } else {
                    // A null result from parseObject leaves lin and the selection as they were.
                    L.e("数据为空");
                }

            }
        }
    }
}
