/*
 * Lists the shops of the current boss and opens the service settings of whichever one is tapped.
 * initView creates the inflater and starts GetShopIdAsync, which posts the signed bossId request.
 * When the reply parses, AfterTask clears the container and inflates one row per shop. Each row
 * starts FuWuSettingActivity with that shop's name and id as the "shopname" and "shopid" extras.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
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

public class FuWuChooseShopsActivity extends BaseActivity {


    @BindView(R.id.lin)
    LinearLayout lin;
    ShopBean shopBeanBean;
    LayoutInflater layoutInflater;

    @Override
    public int setLayout() {
        return R.layout.activity_choose_shops_fuwu;
    }

    @Override
    public void initView() {
        titletext.setText("服务设置");
        tv_left.setVisibility(View.VISIBLE);
        // Must be set before the task finishes, because AfterTask calls addItemView, which uses
        // this inflater.
        layoutInflater = LayoutInflater.from(FuWuChooseShopsActivity.this);
        new GetShopIdAsync(this).execute();


    }


    /**
     * The row is inflated with a null parent, so the layout_* attributes on the row's root are
     * ignored; addView then gives it the LinearLayout's default wrap_content params. name and id
     * are captured by the click listener, so each row opens its own shop.
     */
    private void addItemView(String name, String id) {
        View vi = layoutInflater.inflate(R.layout.choose_shop_item, null);
        TextView tv1 = vi.findViewById(R.id.tv1);
        tv1.setText(name);
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent in = new Intent(FuWuChooseShopsActivity.this, FuWuSettingActivity.class);
                in.putExtra("shopname", name);
                in.putExtra("shopid", id);
                startActivity(in);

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

    class GetShopIdAsync extends BaseAsyncTask {

        public GetShopIdAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            // The request carries only the logged-in user's id from BaseApplication, plus the
            // signature added below.
            httpArgs.put("bossId", BaseApplication.userID);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/ShopList", httpArgs, context);
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("result:" + result);
            // An empty string skips parsing entirely, so the list keeps whatever rows it had.
            if (!result.equals("")) {
                shopBeanBean = JsonUtils.parseObject(context, result, ShopBean.class);
                if (shopBeanBean != null) {
                    // Clears old rows first so a repeated load does not show duplicates. Rows are
                    // then added in the order of the reply's data list.
                    lin.removeAllViews();

                    for (int i = 0; i < shopBeanBean.getData().size(); i++) {
                        addItemView(shopBeanBean.getData().get(i).getShopName(), shopBeanBean.getData().get(i).getShopId());
                    }

                } else {
                    L.e("数据为空");
                }

            }

        }


    }


}
