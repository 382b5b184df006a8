/*
 * Shows and edits a shop's setting for whether the cashier receipt prints the invoice QR code,
 * kept as the 打印 (print) or 不打印 (do not print) text of tv1. When the screen opens, GetSettingAsync
 * reads the stored value from the server. Tapping lin1 runs FirstAsync, which asks the server
 * whether electronic invoicing is set up and, only if it is, opens a two-option chooser with
 * request code 111. The chooser's result sets tv1, then SettingAsync posts the value derived from
 * tv1 and re-renders tv1 from the server's reply. tv1's text is therefore the shared state that
 * the chooser, the requests and their replies read from or write to.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.baseactivity.ChooseBaseActivity;
import selraro.npay.com.tunionbase.activity.bean.DianDanMaSettingBean;
import selraro.npay.com.tunionbase.activity.bean.DianZiFaPiaoBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class XiaoPianSettingActivity extends BaseActivity {

    /**
     * Holds the current setting as text; both the chooser's preselection and SettingAsync's
     * scanPrice are derived from this label rather than from a separate field.
     */
    @BindView(R.id.tv1)
    TextView tv1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 is the request code FirstAsync passes to startActivityForResult for the print
        // chooser; other results and cancelled choices change nothing.
        if (requestCode == 111) {
            if (resultCode == RESULT_OK) {
                // An istype of "0" or empty maps to 不打印, and any other value maps to 打印.
                if (data.getStringExtra("istype").equals("0") || data.getStringExtra("istype").equals("")) {
                    tv1.setText("不打印");
                } else {
                    tv1.setText("打印");
                }
                // tv1 must be updated before this call because SettingAsync builds scanPrice from
                // its text; for example, istype "1" sets 打印 and posts scanPrice "1".
                new SettingAsync(this).execute();

            }
        }
    }

    /**
     * Tapping lin1 does not open the chooser directly; FirstAsync must first confirm from the
     * server that electronic invoicing is available.
     */
    @OnClick(R.id.lin1)
    void tv2() {
        new FirstAsync(this).execute();
    }

    class FirstAsync extends BaseAsyncTask {
        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            synchronized (this) {
                LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
                httpArgs.put("shopId", BaseApplication.shopID);
                // The sign is computed from the map as filled so far and then added, so any
                // parameter meant to be covered by it has to be put before this line.
                String sign = MD5Utils.getVerify(httpArgs);
                httpArgs.put("sign", sign);
                String result = HttpsUtils.postAsyn("?r=miniapps/gettexinfo", httpArgs, XiaoPianSettingActivity.this.context);
                L.e(result);
                return result;
            }
        }

        @Override
        public void AfterTask(String result) {
            DianZiFaPiaoBean dianZiFaPiaoBean = JsonUtils.parseObject(XiaoPianSettingActivity.this.context, result, DianZiFaPiaoBean.class);
            if (dianZiFaPiaoBean != null) {
                // An empty tex value is treated as invoicing not enabled, so a toast is shown and
                // no chooser opens; a reply that does not parse does nothing at all.
                if (dianZiFaPiaoBean.getData().getTexInfo().getTex().equals("")) {
                    T.showShort(XiaoPianSettingActivity.this.context, "尚未开通电子发票");
                } else {
                    Intent in = new Intent(XiaoPianSettingActivity.this, ChooseBaseActivity.class);
                    in.putExtra("titlename", "收银小票自动打印发票二维码");
                    in.putExtra("type_1_name", "不打印");
                    in.putExtra("type_2_name", "打印");
                    // The chooser is preselected with 0 when tv1 shows 不打印 and with 1 otherwise,
                    // so it opens on the setting currently displayed.
                    if (tv1.getText().toString().equals("不打印"))
                        in.putExtra("type", 0);
                    else
                        in.putExtra("type", 1);
                    XiaoPianSettingActivity.this.startActivityForResult(in, 111);
                }
            }
        }
    }

    /**
     * Saves tv1's setting to merchant/scanconfig, then shows whatever scanPrice the server
     * returns, so the label ends up matching the reply rather than the chooser.
     */
    class SettingAsync extends BaseAsyncTask {
        public SettingAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            httpArgs.put("shopId", BaseApplication.shopID);
            if(tv1.getText().toString().equals("不打印"))
                httpArgs.put("scanPrice", "0");
            else
                httpArgs.put("scanPrice", "1");
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/scanconfig", httpArgs, XiaoPianSettingActivity.this.context);
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("result:" + result);
            // An empty result is ignored and leaves the label as the chooser set it; only
            // scanPrice "0" means 不打印, and any other value shows 打印.
            if (!result.equals("")) {
                DianDanMaSettingBean bean = JsonUtils.parseObject(XiaoPianSettingActivity.this.context, result, DianDanMaSettingBean.class);
                if (bean != null) {
                    if(bean.getData().getScanPrice().equals("0"))
                    {
                        tv1.setText("不打印");
                    }
                    else
                    {
                        tv1.setText("打印");
                    }
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Builds the same request as SettingAsync without scanPrice and posts it to
     * merchant/scanconfigquery to read the stored value; its reply is rendered the same way.
     */
    class GetSettingAsync extends BaseAsyncTask {
        public GetSettingAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            httpArgs.put("shopId", BaseApplication.shopID);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/scanconfigquery", httpArgs, XiaoPianSettingActivity.this.context);
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("result:" + result);
            if (!result.equals("")) {
                DianDanMaSettingBean bean = JsonUtils.parseObject(XiaoPianSettingActivity.this.context, result, DianDanMaSettingBean.class);
                if (bean != null) {
                    if(bean.getData().getScanPrice().equals("0"))
                    {
                        tv1.setText("不打印");
                    }
                    else
                    {
                        tv1.setText("打印");
                    }
                } else {
                    L.e("数据为空");
                }
            }
        }
    }



    @Override
    public int setLayout() {
        return R.layout.activity_xiaopiao_setting;
    }

    @Override
    public void initView() {
        titletext.setText("小票设置");
        tv_left.setVisibility(View.VISIBLE);
        // Loads the current setting each time initView runs, so tv1 starts from the server's value
        // instead of the layout's default text.
        new GetSettingAsync(this).execute();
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
