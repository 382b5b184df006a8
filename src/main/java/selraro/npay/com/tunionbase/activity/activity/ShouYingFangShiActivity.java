/*
 * Shows the merchant's cashier payment methods as a vertical list of inflated rows, and lets the
 * user add a method or open one. Each onResume starts ShouYingListAsync, which posts a signed
 * request. In AfterTask it clears linlin and calls addItem for every universal entry, then for
 * every customize entry, so the list is rebuilt each time the user returns from the add or detail
 * screens. addItem depends on layoutInflater, which initView sets.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.activitysecond.ShouYinFangShiFirstActivity;
import selraro.npay.com.tunionbase.activity.bean.ShouYinFangShiBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class ShouYingFangShiActivity extends BaseActivity {

    @BindView(R.id.tianjia_btn)
    TextView tianjia_btn;
    @BindView(R.id.linlin)
    LinearLayout linlin;

    LayoutInflater layoutInflater;

    /**
     * Opens the add/edit screen in add mode; that screen treats a "type" extra of "1" as adding a
     * new method.
     */
    @OnClick(R.id.tianjia_btn)
    void tianjia_btn() {
        Intent in = new Intent(context, ShouYingFangShiAddActivity.class);
        in.putExtra("type", "1");
        startActivity(in);

    }

    @Override
    public int setLayout() {
        return R.layout.activity_shouying_fangshi;
    }

    @Override
    public void initView() {
        titletext.setText("收银方式设置");
        tv_left.setVisibility(View.VISIBLE);
        // Cached here because addItem inflates one row per payment method with it.
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public void requestOnce() {

    }

    @Override
    public void refreshAlways() {

    }

    /**
     * Fetching in onResume rather than requestOnce reloads the list each time this screen returns
     * to the front, so it picks up methods added, renamed or deleted on other screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        new ShouYingListAsync(this).execute();
    }

    @Override
    public void requestAlways() {

    }

    @Override
    public void setClick() {

    }

    class ShouYingListAsync extends BaseAsyncTask {

        public ShouYingListAsync(Activity activity) {
            super(activity);
            // Clears the inherited dialogIsOpen flag before this task runs.
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("empty", "");
            httpArgs.put("showScore", "1");
            // The signature is computed before "sign" itself is added, so it covers only the other
            // keys; adding "sign" first would change what is signed.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchantAdd/GetPayType", httpArgs,
                    ShouYingFangShiActivity.this.context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty response is ignored and the current rows stay on screen.
            if (!result.equals("")) {
                ShouYinFangShiBean bean = JsonUtils.parseObject(ShouYingFangShiActivity.this.context, result,
                        ShouYinFangShiBean.class);
                if (bean != null) {
                    // Removing the old rows first stops repeated onResume calls from stacking
                    // duplicate rows.
                    linlin.removeAllViews();
                    for (ShouYinFangShiBean.DataBean.UniversalBean universalBean : bean.getData().getUniversal()) {
                        addItem(universalBean.getType_name(), universalBean.getType_id());
                    }

                    for (ShouYinFangShiBean.DataBean.CustomizeBean customizeBean : bean.getData().getCustomize()) {
                        addItem(customizeBean.getType_name(), customizeBean.getType_id());
                    }
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Builds one row for a payment method and appends it to linlin; a method whose id is "1" gets
     * no row. Ids "2" to "7" get a fixed icon and lose the letter badge and the edit label, and
     * "2" also shows an extra caption. Any other id keeps the badge and the edit label; for
     * example, name "Card" with id "9" shows badge "C" and the edit label.
     */
    private void addItem(String name, String id) {
        if (!id.equals("1")) {
            View vi = layoutInflater.inflate(R.layout.activity_shouying_fangshi_item, null);
            TextView tv = (TextView) vi.findViewById(R.id.tv);
            TextView bianji_btn = (TextView) vi.findViewById(R.id.bianji_btn);
            TextView beijingzi_tv = (TextView) vi.findViewById(R.id.beijingzi_tv);
            ImageView img = (ImageView) vi.findViewById(R.id.img);
            TextView tv_tmp = (TextView) vi.findViewById(R.id.tv_tmp);
            LinearLayout itemView = (LinearLayout) vi.findViewById(R.id.itemView);
            // This guard keeps substring from throwing on an empty name; the badge is then left
            // blank.
            if (name.length() >= 1) {
                beijingzi_tv.setText(name.substring(0, 1));
            }
            tv.setText(name);

            // The listener captures this row's name and id, so each row opens the detail screen
            // for its own method with "type" set to "2".
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(context, ShouYinFangShiFirstActivity.class);
                    in.putExtra("type", "2");
                    in.putExtra("typeName", name);
                    in.putExtra("id", id);
                    startActivity(in);
                }
            });

            linlin.addView(vi);

            // These icon changes still take effect after addView because they act on the same
            // inflated views.
            if (id.equals("2")) {
                img.setImageResource(R.mipmap.shouqian_3);
                beijingzi_tv.setVisibility(View.GONE);
                bianji_btn.setVisibility(View.GONE);
                tv_tmp.setText("支持微信,支付宝");
                tv_tmp.setVisibility(View.VISIBLE);
            }

            if (id.equals("3")) {
                img.setImageResource(R.mipmap.shouqian_2);
                beijingzi_tv.setVisibility(View.GONE);
                bianji_btn.setVisibility(View.GONE);
            }

            if (id.equals("5")) {
                img.setImageResource(R.mipmap.yinghangka);
                beijingzi_tv.setVisibility(View.GONE);
                bianji_btn.setVisibility(View.GONE);
            }

            if (id.equals("4")) {
                img.setImageResource(R.mipmap.shouqian_1);
                beijingzi_tv.setVisibility(View.GONE);
                bianji_btn.setVisibility(View.GONE);
            }

            if (id.equals("6")) {
                img.setImageResource(R.mipmap.zuhezhifu);
                beijingzi_tv.setVisibility(View.GONE);
                bianji_btn.setVisibility(View.GONE);
            }

            if (id.equals("7")) {
                img.setImageResource(R.mipmap.jifen_liangse);
                beijingzi_tv.setVisibility(View.GONE);
                bianji_btn.setVisibility(View.GONE);
            }

        }
    }

}
