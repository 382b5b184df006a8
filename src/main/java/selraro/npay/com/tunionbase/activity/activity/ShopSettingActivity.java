/*
 * Shop settings screen that loads the shop's manager info when it opens and lets the owner add a
 * manager by name and mobile number. initView() starts FirstAsync, and a click on sure_btn checks
 * the two inputs and starts AddShopownerAsync. Each task builds a parameter map from the user and
 * shop ids held in BaseApplication, signs it with MD5Utils and posts it through HttpsUtils in
 * doInTask(). AfterTask() then handles the reply, and a successful add hides line and shows sc.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.ShopownerBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;
import selraro.npay.com.tunionbase.mybaseapp.utils.Utils;

public class ShopSettingActivity extends BaseActivity {
    @BindView(R.id.name_ed)
    EditText name_ed;
    @BindView(R.id.phone_ed)
    EditText phone_ed;
    @BindView(R.id.sure_btn)
    Button sure_btn;
    @BindView(R.id.sc)
    ScrollView sc;
    @Override
    public int setLayout() {
        return R.layout.activity_shop_setting;
    }

    @BindView(R.id.setting_shoppner)
    RelativeLayout settingShoppner;
 /**
  * Opens ShopownerActivity on top of this screen without finishing it, so pressing back returns
  * here.
  */
 @OnClick(R.id.setting_shoppner)
  void settingShoppner() {
      Intent in = new Intent(this, ShopownerActivity.class);
      startActivity(in);
 }
    @Override
    public void initView() {
        titletext.setText("店铺设置");
        tv_left.setVisibility(View.VISIBLE);
        // The manager info request starts each time initView() runs.
        new FirstAsync(this).execute();
    }
    /**
     * An empty name is reported first; otherwise the number must pass Utils.isMobileNO. For
     * example, name "A" with a valid number sends "A" and the number as params[0] and params[1],
     * while a filled-in name with a bad number shows the phone error.
     */
    @OnClick(R.id.sure_btn)
    void add(){
        if(name_ed.getText().toString().equals("")){
            T.showLong(context,"请输入姓名");
        }else if(Utils.isMobileNO(phone_ed.getText().toString())&&!name_ed.getText().toString().equals("")){
            new AddShopownerAsync(this).execute(name_ed.getText().toString(),phone_ed.getText().toString());
        }else{
            T.showLong(context,"手机号不正确");
        }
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
     * Fetches the current manager info for the user and shop ids stored in BaseApplication.
     */
    class FirstAsync extends BaseAsyncTask {

        public FirstAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            httpArgs.put("shopId", BaseApplication.shopID);
            // The signature is computed from bossId and shopId before "sign" is put, so it does
            // not cover itself; a field put after this line would be left out of the signature.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/ManagerInfo", httpArgs, ShopSettingActivity.this.getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty reply skips parsing, and a reply that parses to null is only logged.
            if (!result.equals("")) {
                ShopownerBean bean = JsonUtils.parseObject(ShopSettingActivity.this.context, result, ShopownerBean.class);
                if (bean == null) {
                    L.e("数据为空");
                }
            }
        }
    }
    class AddShopownerAsync extends BaseAsyncTask {

        public AddShopownerAsync(Activity activity) {
            super(activity);
        }

        /**
         * params[0] is the manager name and params[1] the mobile number, in the order add() passes
         * them.
         */
        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            httpArgs.put("shopId",BaseApplication.shopID);
            httpArgs.put("managerName",params[0]);
            httpArgs.put("managerMobile",params[1]);
            // Signed after all four request fields are in the map, so the signature covers the new
            // manager's name and number.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/ManagerAdd",httpArgs,ShopSettingActivity.this.getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                ShopownerBean bean= JsonUtils.parseObject(ShopSettingActivity.this.context,result,ShopownerBean.class);
                // Only a non-null parse counts as success: the title is reset, line is hidden and
                // the ScrollView sc is shown.
                if(bean!=null){
                    L.e("添加成功");
                    titletext.setText("店铺设置");
                    line.setVisibility(View.GONE);
                    sc.setVisibility(View.VISIBLE);
                }else{
                    L.e("数据为空");
                }
            }
        }
    }
   /**
    * Bound like the other fields even though it is declared last; AddShopownerAsync hides it after
    * a successful add.
    */
   @BindView(R.id.line)
    LinearLayout line;

}
