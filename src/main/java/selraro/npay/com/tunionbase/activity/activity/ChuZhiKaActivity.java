/*
 * Lists the current boss's shops as tappable rows and opens ChuZhiKaSecondActivity for the one
 * tapped. Every onResume starts GetShopIdAsync, which posts bossId from BaseApplication.userID
 * plus an MD5Utils sign to the ShopList route. Its AfterTask parses the reply into ShopBean,
 * empties lin, adds a grey separator and then one row per DataBean through addShopItem. Both
 * AfterTask and addShopItem inflate through layoutInflater, which initView sets.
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

public class ChuZhiKaActivity extends BaseActivity {

    /**
     * Holds the separator and the shop rows; it is emptied before each refill so rows from an
     * earlier resume are not kept.
     */
    @BindView(R.id.lin)
    LinearLayout lin;

    LayoutInflater layoutInflater;

    @Override
    public int setLayout() {
        return R.layout.activity_chuzhika;
    }

    @Override
    public void initView() {
        titletext.setText("储值卡");
        tv_left.setVisibility(View.VISIBLE);
        // Rows and the separator are inflated through this, so it stays null until initView runs.
        layoutInflater = LayoutInflater.from(context);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so coming back from ChuZhiKaSecondActivity reloads
        // the list.
        new GetShopIdAsync(ChuZhiKaActivity.this).execute();
    }

    @Override
    public void setClick() {

    }

    /**
     * The parameter is final because the click listener captures it. Inflating with a null parent
     * drops the row root's own layout params, and lin gives it default ones when the row is added.
     */
    private void addShopItem(final ShopBean.DataBean shopitembean) {
        View vi = layoutInflater.inflate(R.layout.chuzhika_item, null);
        TextView shopname = (TextView) vi.findViewById(R.id.shopname);

        shopname.setText(shopitembean.getShopName());
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(context, ChuZhiKaSecondActivity.class);
                // The keys are the lowercase shopid and shopname, so the receiving screen has to
                // read them by these exact names.
                in.putExtra("shopid",shopitembean.getShopId());
                in.putExtra("shopname",shopitembean.getShopName());
                startActivity(in);
            }
        });
        lin.addView(vi);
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

    class GetShopIdAsync extends BaseAsyncTask{
        public GetShopIdAsync(Activity activity) {
            super(activity);
            dialogIsOpen=false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            // The sign is computed over bossId alone and only then added, so it is never part of
            // its own input.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/ShopList", httpArgs, context);
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("result:"+result);
            // An empty reply skips the update, leaving the previously shown rows in place.
            if(!result.equals("")) {
                ShopBean shopBeanBean = JsonUtils.parseObject(context, result, ShopBean.class);
                if(shopBeanBean != null){
                    lin.removeAllViews();
                    View line = layoutInflater.inflate(R.layout.line_huise,null);
                    lin.addView(line);
                    if(shopBeanBean.getData().size() == 0){
                    }
                    // Rows are added in the order the server returned them, below the separator.
                    for(int i = 0; i < shopBeanBean.getData().size(); i++){
                        addShopItem(shopBeanBean.getData().get(i));
                    }
                }else {
                    L.e("数据为空");
                }
            }
        }
    }
}
