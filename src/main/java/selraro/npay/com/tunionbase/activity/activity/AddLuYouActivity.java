/*
 * Screen that takes one text entry and sends it, as mac, with the current shop id. surebtn checks
 * the entry and starts TianjiaSheBeiAsync with the text. Its doInTask builds, signs and posts the
 * request, and AfterTask reads the reply and closes the screen once it parses. The remaining
 * BaseActivity hooks supply the layout and title or are left empty.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.EmojiUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class AddLuYouActivity extends BaseActivity {

    @BindView(R.id.ed_1)
    TextView ed_1;
    @BindView(R.id.sure_btn)
    TextView sure_btn;



    @OnClick(R.id.sure_btn)
    void surebtn(){
        // Checks run in order and stop at the first failure, so an empty entry shows the
        // incomplete-input message without the emoji test; only text passing both starts a
        // request.
        if(ed_1.getText().toString().equals("")){
            selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(getApplicationContext(), "输入不完整");
        }else if(EmojiUtils.containsEmoji(ed_1.getText().toString())){
            selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(getApplicationContext(),"不要使用表情");
        }else {
            // The text arrives in doInTask as params[0].
            new TianjiaSheBeiAsync(this).execute(ed_1.getText().toString());
        }
    }

    /**
     * 绑定路由设备
     */
    class TianjiaSheBeiAsync extends BaseAsyncTask {
        public TianjiaSheBeiAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String... params) {
            // The map is a LinkedHashMap, so its iteration order is the order of these puts:
            // shop_id, mac, then sign.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shop_id", BaseApplication.shopID);
            httpArgs.put("mac",params[0]);
            // The sign is computed before it is put, so the map handed to getVerify holds only
            // shop_id and mac.
            String sign = MD5Utils.getVerify( httpArgs);
            httpArgs.put("sign",sign);
            String result = HttpsUtils.postAsynLuYou("http://203.0.113.10/api/api_sms/index.php","?s=Home/Api/bangdingLuyou", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("--------------------------------------");
            L.e(result);
            // An empty reply does nothing and leaves the screen open; a reply JsonUtils cannot
            // turn into a BaseBean only logs, so finish() runs only on a parsed reply.
            if(!result.equals("")){
                BaseBean bean = JsonUtils.parseObject(AddLuYouActivity.this.context, result, BaseBean.class);
                if(bean != null){
                    selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(getApplicationContext(), "添加成功");
                    finish();
                }else {
                    L.e("数据为空");
                }
            }
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_add_luyou;
    }

    @Override
    public void initView() {
        titletext.setText("添加路由");
        tv_left.setVisibility(View.VISIBLE);
    }

    @Override
    public void requestOnce() {

    }

    @Override
    public void setClick() {

    }

    @Override
    public void refreshAlways() {

    }

    @Override
    public void requestAlways() {

    }
}
