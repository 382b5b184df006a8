/*
 * Screen with one confirm button that reports an item as sent. A tap on sure_btn starts an
 * UpDateJinduAsync with the motId taken from the launching intent and the fixed value "3". The
 * task signs those two arguments and posts them to takeout/updatejindu. If the reply parses into a
 * BaseBean, it shows a short toast, hands motId back with RESULT_OK and closes the screen.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class WaiMaiFaHuoActivity extends BaseActivity {


    @Override
    public int setLayout() {
        return R.layout.activity_waimai_fahuo;
    }

    @Override
    public void initView() {
        // titletext and tv_left are inherited from BaseActivity. Here the left view is made
        // visible alongside the title.
        titletext.setText("发货");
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
    public void requestAlways() {

    }


    /**
     * This is an inner class rather than a static one, so AfterTask can use the activity's
     * getIntent(), setResult() and finish().
     */
    class UpDateJinduAsync extends BaseAsyncTask {

        public UpDateJinduAsync(Activity context) {
            super(context);
            // This is set after super(context), so it replaces whatever value the base constructor
            // left in the inherited flag.
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String... params) {

            // The task needs two params, in order motId then jindu; fewer throws
            // ArrayIndexOutOfBoundsException. The sign is computed before it is put into the map,
            // so it covers only motId and jindu in insertion order.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("motId", params[0]);
            httpArgs.put("jindu", params[1]);
            String sign=MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=takeout/updatejindu",httpArgs,WaiMaiFaHuoActivity.this);

            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty reply ends the task without feedback. A null reply would throw here,
            // because equals is called on result.
            if (!result.equals("")) {
                BaseBean bean = JsonUtils.parseObject(WaiMaiFaHuoActivity.this, result, BaseBean.class);
                // A successful parse is treated as success, since no field of the bean is
                // inspected. When parsing yields null, the failure is only logged and the screen
                // stays open.
                if (bean != null) {

                    selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(WaiMaiFaHuoActivity.this,"已发货");
                    Intent in=new Intent();
                    // The motId this screen was started with is echoed back, so the caller's
                    // result handler can tell which item was updated.
                    in.putExtra("motId",getIntent().getStringExtra("motId"));
                    setResult(RESULT_OK,in);
                    finish();
                } else {

                    L.e("数据为空");
                }
            }
        }
    }


    @OnClick(R.id.sure_btn)
    void sure_btn() {
        // Each tap creates a new task, because an AsyncTask instance can only be executed once.
        // The second argument is the fixed jindu value.
        new UpDateJinduAsync(this).execute(getIntent().getStringExtra("motId"),"3");
    }


}
