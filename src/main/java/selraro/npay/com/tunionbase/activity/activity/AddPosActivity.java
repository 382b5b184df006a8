/*
 * Screen that sends three text entries, with the current user and shop ids, as one signed request.
 * surebtn validates the entries in order and starts TianjiaSheBeiAsync with them. Its doInTask
 * maps the entries to request fields and posts them, and AfterTask closes the screen once the
 * reply parses into a BaseBean. The other BaseActivity hooks supply the layout and title or are
 * left empty.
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

public class AddPosActivity extends BaseActivity {

    @BindView(R.id.ed_0)
    TextView ed_0;
    @BindView(R.id.ed_1)
    TextView ed_1;
    @BindView(R.id.ed_2)
    TextView ed_2;
    @BindView(R.id.sure_btn)
    TextView sure_btn;



    @OnClick(R.id.sure_btn)
    void surebtn(){
        // Each entry is tested for emptiness and then for emoji before the next entry is looked
        // at, so only the first problem is reported; e.g. ed_0 = "A1" with ed_1 empty shows the
        // incomplete-input message and ed_2 is never checked.
        if(ed_0.getText().toString().equals("")){
            selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(getApplicationContext(), "输入不完整");
        }else if(EmojiUtils.containsEmoji(ed_0.getText().toString())){
            selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(getApplicationContext(),"不要使用表情");
        }else if(ed_1.getText().toString().equals("")){
            selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(getApplicationContext(), "输入不完整");
        }else if(EmojiUtils.containsEmoji(ed_1.getText().toString())){
            selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(getApplicationContext(), "不要使用表情");
        }else if(ed_2.getText().toString().equals("")){
            selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(getApplicationContext(), "输入不完整");
        }else if(EmojiUtils.containsEmoji(ed_2.getText().toString())){
            selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(getApplicationContext(), "不要使用表情");
        }else {
            // Argument order matters: ed_0, ed_1 and ed_2 become params[0], params[1] and
            // params[2] in doInTask.
            new TianjiaSheBeiAsync(this).execute(ed_0.getText().toString(),ed_1.getText().toString(),ed_2.getText().toString());
        }
    }

    /**
     * 添加HPOS设备
     */
    class TianjiaSheBeiAsync extends BaseAsyncTask {
        public TianjiaSheBeiAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String... params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            // With entries "A1", "123" and "x", the map holds bossId, shop_id, tag=A1,
            // device_code=123 and password=x, in that insertion order, before sign is added.
            httpArgs.put("bossId", BaseApplication.userID);
            httpArgs.put("shop_id",BaseApplication.shopID);
            httpArgs.put("tag",params[0]);
            httpArgs.put("device_code",params[1]);
            httpArgs.put("password",params[2]);
            // getVerify is called before sign is put, so sign is not among the entries it
            // receives.
            String sign = MD5Utils.getVerify( httpArgs);
            httpArgs.put("sign",sign);
            String result = HttpsUtils.postAsyn("?r=merchant/addhpos", httpArgs, AddPosActivity.this.context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("--------------------------------------");
            L.e(result);
            // An empty reply leaves the screen open with no message; an unparsable one only logs,
            // so finish() runs only after a non-null BaseBean.
            if(!result.equals("")){
                BaseBean bean = JsonUtils.parseObject(AddPosActivity.this.context, result, BaseBean.class);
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
        return R.layout.activity_add_pos;
    }

    @Override
    public void initView() {
        titletext.setText("添加HPOS");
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
