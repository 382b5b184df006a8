/*
 * Shows the details of one order, identified by the indentId intent extra. Each onResume posts a
 * signed request for it and fills the shop name and six text fields from the reply. The reply's
 * data message is parsed a second time into a DingDanBean, and the screen title comes from the
 * title extra, not from the response.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.DingDanBean;
import selraro.npay.com.tunionbase.activity.bean.IndentInfoBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

public class GouMaiHuiYuanDeatilsActivity extends BaseActivity {
    @BindView(R.id.shop_name)
    TextView shopName;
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
    /**
     * Set only after a response parses; it stays null until then.
     */
    DingDanBean dingDanBean;
    @Override
    public int setLayout() {
        return R.layout.activity_goumaihuiyuan_details;
    }

    @Override
    public void initView() {
        tv_left.setVisibility(View.VISIBLE);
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
    protected void onResume() {
        super.onResume();
        new FirstAsync(this).execute();
    }

    @Override
    public void requestAlways() {

    }

    class FirstAsync extends BaseAsyncTask {

        public FirstAsync(Activity activity) {
            super(activity);
            // Sets dialogIsOpen to false for this load, which runs on every resume.
            this.dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            synchronized (this) {
                LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
                // The order id comes only from the launching intent, and nothing in this screen
                // changes it.
                httpArgs.put("indentId", getIntent().getStringExtra("indentId"));
                String sign = MD5Utils.getVerify(httpArgs);
                httpArgs.put("sign", sign);
                String result = HttpsUtils.postAsyn("?r=merchantAdd/IndentInfo", httpArgs, context);
                L.e(result);
                return result;
            }
        }

        @Override
        public void AfterTask(String result) {
            // A null bean leaves every field as it was, including the title.
            IndentInfoBean beann = JsonUtils.parseObject(context, result, IndentInfoBean.class);
            if (beann != null) {
                // The message field holds a string that parseObjectNative turns into the order
                // itself.
                dingDanBean = JsonUtils.parseObjectNative(context, beann.getData().getMessage(), DingDanBean.class);
                titletext.setText(getIntent().getStringExtra("title"));
                shopName.setText(dingDanBean.getShop_name());
                // The price is run through StringUtils.formatDecimal and prefixed with the yen
                // sign.
                tv1.setText("\u00a5"+StringUtils.formatDecimal(dingDanBean.getTotal_price()));
                tv2.setText(dingDanBean.getTypeName());
                try {
                    // Takes the first vip name of the first log's menu list. If any step of that
                    // chain throws, for example on an empty log list, the catch falls back to
                    // zhuohao with 购买 removed.
                    tv3.setText(dingDanBean.getLogs().get(0).getMenuList().getVipList().get(0).getVipName());
                }catch (Exception e){
                    tv3.setText(dingDanBean.getZhuohao().replace("购买",""));
                }

                tv4.setText(dingDanBean.getGuestName());
                tv5.setText(dingDanBean.getUpdate_time());
                tv6.setText(dingDanBean.getCode());
            }
        }
    }
}
