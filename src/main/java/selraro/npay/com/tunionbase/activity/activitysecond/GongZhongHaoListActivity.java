/*
 * Lists accounts fetched from the server that are not yet bound to the current shop, lets the user
 * pick one, and posts that choice to bind it. Every onResume runs FirstAsync, whose result clears
 * the rows and the selection and rebuilds them through addView. Tapping a row resets all check
 * images via clearAll and records the row's id in gongZhongHaoId. The title-bar confirm button
 * starts SureAsync only once an id is chosen, and the lin1 row opens a web page whose URL comes
 * from this activity's own intent.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import java.util.ArrayList;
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
 * Des:授权
 */

public class GongZhongHaoListActivity extends BaseActivity {
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.lin1)
    LinearLayout lin1;
    /**
     * Every row view added to lin, kept so clearAll can reset their check images; it is cleared
     * together with lin on each reload.
     */
    ArrayList<View> list = new ArrayList<>();
    /**
     * Id of the chosen row, where empty means nothing is chosen. It is reset on every reload
     * because the previously chosen row is removed.
     */
    String gongZhongHaoId = "";

    @Override
    public int setLayout() {
        return R.layout.activity_gongzhonghao_list;
    }

    @Override
    public void initView() {
        tv_left.setVisibility(View.VISIBLE);
        titletext.setText("授权公众号");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty id means no row was tapped since the last reload, so a toast is shown
                // instead of sending a request.
                if (gongZhongHaoId.isEmpty())
                    selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "请选择公众号");
                else
                    new SureAsync(GongZhongHaoListActivity.this).execute();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the web page, and each run discards the
        // previous rows and selection.
        new FirstAsync(this).execute();
    }

    @Override
    public void setClick() {

    }

    @Override
    public void requestOnce() {

    }

    private void addView(String name, String appId, final String id) {
        View view = getLayoutInflater().inflate(R.layout.activity_gongzhonghao_item, null);
        TextView tv1 = (TextView) view.findViewById(R.id.tv1);
        TextView tv2 = (TextView) view.findViewById(R.id.tv2);
        final ImageView checkImg = (ImageView) view.findViewById(R.id.checkImg);
        tv1.setText(name);
        tv2.setText("公众号ID: " + appId);
        checkImg.setVisibility(View.VISIBLE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing every row first leaves at most one selected image. The tapped row then
                // gets the selected image, and its id replaces any earlier choice.
                clearAll();
                checkImg.setImageResource(R.mipmap.xuanzhong);
                gongZhongHaoId = id;
            }
        });
        // Added both to list and to lin, so clearAll can reach it later.
        list.add(view);
        lin.addView(view);
    }

    /**
     * Sets the unselected image on every row in list but leaves gongZhongHaoId alone; the click
     * handler overwrites it right after.
     */
    private void clearAll() {
        for (View view : list) {
            ImageView img = (ImageView) view.findViewById(R.id.checkImg);
            img.setImageResource(R.mipmap.weixuanzhong);
        }
    }

    @Override
    public void refreshAlways() {

    }

    @Override
    public void requestAlways() {

    }

    @OnClick(R.id.lin1)
    void lin1() {
        // The URL is passed on from whatever launched this screen; if that extra is absent, the
        // web activity receives null.
        Intent in = new Intent(GongZhongHaoListActivity.this, WebViewActivity.class);
        in.putExtra("title", "美团外卖授权");
        in.putExtra("url", getIntent().getStringExtra("url"));
        startActivity(in);
    }

    class SureAsync extends BaseAsyncTask {

        public SureAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            // The bind request carries the shop id and the chosen id. The sign is computed over
            // those two entries and added afterwards, so it is not part of its own input.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            httpArgs.put("wxopenId", gongZhongHaoId);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=wxopen/bindshop", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("--------------------------------------");
            L.e(result);
            // An empty result gives neither a toast nor finish. The screen closes only when the
            // response parses into a non-null BaseBean.
            if (!result.equals("")) {
                BaseBean bean = JsonUtils.parseObject(context, result, BaseBean.class);
                if (bean != null) {
                    selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "绑定成功");
                    finish();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    class FirstAsync extends BaseAsyncTask {

        public FirstAsync(Activity activity) {
            super(activity);
            // Sets dialogIsOpen to false for the list load; SureAsync keeps the base default.
            this.dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            // Signed the same way as the bind request, with the shop id as the only input.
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
                GongZhongHaoListBean bean = JsonUtils.parseObject(context, result, GongZhongHaoListBean.class);
                if (bean != null) {
                    // Clearing list, the id and lin together keeps them in step, so no id can
                    // remain for a row that is no longer shown.
                    list.clear();
                    gongZhongHaoId = "";
                    lin.removeAllViews();
                    for (GongZhongHaoListBean.DataBean.ListBean listBean : bean.getData().getList()) {
                        // A row is added once for each account not already linked to the
                        // current shop, however many other shops it is linked to.
                        boolean boundHere = false;
                        // Checks every shop of the account. For example, with shops A and B and
                        // current shop B, boundHere becomes true and no row is added.
                        for (GongZhongHaoListBean.DataBean.ListBean.ShopsBean shop : listBean.getShops()) {
                            if (shop.getShopId().equals(BaseApplication.shopID))
                                boundHere = true;
                        }
                        if (!boundHere)
                            addView(listBean.getName(), listBean.getAppid(), listBean.getWxopenId());
                    }
                } else {
                    L.e("数据为空");
                }
            }
        }
    }
}
