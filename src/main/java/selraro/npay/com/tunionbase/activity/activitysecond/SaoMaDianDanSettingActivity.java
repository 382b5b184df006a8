/*
 * Loads the shop's scan-to-order settings from the server, shows them in four tappable rows, and
 * saves the whole set back whenever one row changes. Tapping a row opens a chooser or time screen
 * with startActivityForResult. onActivityResult writes the chosen value into that row's label and
 * then posts every setting. The labels of tv2, tv3 and tv4 hold the state themselves: SettingAsync
 * builds its flags by reading their text, while the open and close times live in two string
 * fields. Each server reply that parses is written back into all four rows, so the screen ends up
 * showing what the server returned.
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

import selraro.npay.com.tunionbase.activity.activity.YingYeShiJianActivity;
import selraro.npay.com.tunionbase.activity.baseactivity.ChooseBaseActivity;
import selraro.npay.com.tunionbase.activity.bean.DianDanMaSettingBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class SaoMaDianDanSettingActivity extends BaseActivity {

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;

    /**
     * Open and close times, sent as scanStart and scanEnd and used to open the time screen. These
     * defaults stand until GetSettingAsync or the time screen replaces them.
     */
    String kaishishijian = "0:00";
    String jieshushijian = "24:00";

    /**
     * Opens the time screen with the current range under the "start" and "end" keys. Request code
     * 789 sends its reply to the branch in onActivityResult that reads "kaishi" and "jieshu".
     */
    @OnClick(R.id.tv1)
    void tv1(){
        Intent in = new Intent(SaoMaDianDanSettingActivity.this, YingYeShiJianActivity.class);
        in.putExtra("title","可用时间");
        in.putExtra("start",kaishishijian);
        in.putExtra("end",jieshushijian);
        startActivityForResult(in,789);
    }

    /**
     * Each request code maps to one row: 111 to tv2, 222 to tv3, 333 to tv4 and 789 to tv1.
     * Replies without RESULT_OK are ignored. The label is set before the save task starts because
     * SettingAsync builds its flags from the label text, not from the returned extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 111&&resultCode == RESULT_OK){
            // An "istype" of "0" or an empty string selects the chooser's first option, and
            // anything else selects the second. For example "1" sets tv2 to its second label, and
            // SettingAsync then sends scanPrice "0".
            if(data.getStringExtra("istype").equals("0")||data.getStringExtra("istype").equals("")){
                tv2.setText("显示");
            }else{
                tv2.setText("不显示");
            }
            new SettingAsync(this).execute();
        }
        if(requestCode == 222&&resultCode == RESULT_OK){
            if(data.getStringExtra("istype").equals("0")||data.getStringExtra("istype").equals("")){
                tv3.setText("支持买单");
            }else{
                tv3.setText("不支持买单");
            }
            new SettingAsync(this).execute();
        }
        if(requestCode == 789&&resultCode == RESULT_OK){
            // The label and the two fields come from the same two extras, so setting the label
            // first does not change the result.
            tv1.setText(data.getStringExtra("kaishi")+"-"+data.getStringExtra("jieshu"));
            kaishishijian = data.getStringExtra("kaishi");
            jieshushijian = data.getStringExtra("jieshu");
            new SettingAsync(this).execute();
        }
        if(requestCode == 333&&resultCode == RESULT_OK){
            if(data.getStringExtra("istype").equals("0")||data.getStringExtra("istype").equals("")){
                tv4.setText("手动接单");
            }else{
                tv4.setText("自动接单");
            }
            // This row is posted twice: once to its own endpoint with only shopId and autoConfirm,
            // then again inside the full settings save. Both tasks read tv4, which is already set
            // above.
            new AutoSettingAsync(this).execute();
            new SettingAsync(this).execute();
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_saomadiandan_setting;
    }

    @Override
    public void initView() {
        titletext.setText("扫码点单设置");
        tv_left.setVisibility(View.VISIBLE);

        // The initial fetch fills every row. Until it returns, the times keep their defaults and
        // the other rows keep whatever text they already had.
        new GetSettingAsync(this).execute();
    }

    /**
     * The chooser learns the current option by comparing the label with the first option's text. A
     * match sends type 0, and any other text sends type 1. The reply comes back under request code
     * 333.
     */
    @OnClick(R.id.tv4)
    void tv4(){
        Intent in = new Intent(SaoMaDianDanSettingActivity.this, ChooseBaseActivity.class);
        in.putExtra("titlename","后付款模式接单设置");
        in.putExtra("type_1_name","手动接单");
        in.putExtra("type_2_name","自动接单");
        if(tv4.getText().toString().equals("手动接单")){
            in.putExtra("type",0);
        }else{
            in.putExtra("type",1);
        }
        startActivityForResult(in,333);
    }

    /**
     * Same pattern as tv4(): type 0 when the label equals the first option, otherwise 1, with the
     * reply under request code 222.
     */
    @OnClick(R.id.tv3)
    void tv3(){
        Intent in = new Intent(SaoMaDianDanSettingActivity.this, ChooseBaseActivity.class);
        in.putExtra("titlename","后付款模式买单");
        in.putExtra("type_1_name","支持买单");
        in.putExtra("type_2_name","不支持买单");
        if(tv3.getText().toString().equals("支持买单")){
            in.putExtra("type",0);
        }else{
            in.putExtra("type",1);
        }
        startActivityForResult(in,222);
    }

    /**
     * Same pattern again, with the reply under request code 111.
     */
    @OnClick(R.id.tv2)
    void tv2(){
        Intent in = new Intent(SaoMaDianDanSettingActivity.this, ChooseBaseActivity.class);
        in.putExtra("titlename","点单时总计显示");
        in.putExtra("type_1_name","显示");
        in.putExtra("type_2_name","不显示");
        if(tv2.getText().toString().equals("显示")){
            in.putExtra("type",0);
        }else{
            in.putExtra("type",1);
        }
        startActivityForResult(in,111);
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
     * Posts every setting at once, so a change to one row also resends the other three as they
     * currently appear on screen.
     */
    class SettingAsync extends BaseAsyncTask {

        public SettingAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId",BaseApplication.userID);
            httpArgs.put("shopId",BaseApplication.shopID);
            // Flags are derived from label text. The first option becomes "1" for scanPrice and
            // scanPay, but for autoConfirm tv4's first option maps to "0".
            if(tv2.getText().toString().equals("显示")) {
                httpArgs.put("scanPrice", "1");
            }else{
                httpArgs.put("scanPrice", "0");
            }
            if(tv3.getText().toString().equals("支持买单")) {
                httpArgs.put("scanPay", "1");
            }else{
                httpArgs.put("scanPay", "0");
            }
            httpArgs.put("scanStart",kaishishijian);
            httpArgs.put("scanEnd",jieshushijian);
            if(tv4.getText().toString().equals("手动接单")) {
                httpArgs.put("autoConfirm", "0");
            }else{
                httpArgs.put("autoConfirm", "1");
            }
            // The signature is computed over the map before "sign" is added, so it covers only the
            // parameters put above it. A parameter added after this line would not be signed.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign",sign);
            String result = HttpsUtils.postAsyn("?r=merchant/scanconfig", httpArgs, SaoMaDianDanSettingActivity.this.context);
            L.e(result);
            return result;
        }

        /**
         * An empty result is skipped. A parsed reply overwrites all four rows and both time
         * fields, so the screen shows the server's stored values rather than the local choice. For
         * example, scanPrice "0" gives tv2 its second label, and any other value gives the first.
         */
        @Override
        public void AfterTask(String result) {
            L.e("result:"+result);
            if(!result.equals("")){
                DianDanMaSettingBean bean = JsonUtils.parseObject(SaoMaDianDanSettingActivity.this.context, result, DianDanMaSettingBean.class);
                if(bean!=null){
                    if(bean.getData().getScanPrice().equals("0")){
                        tv2.setText("不显示");
                    }else{
                        tv2.setText("显示");
                    }
                    if(bean.getData().getScanPay().equals("0")){
                        tv3.setText("不支持买单");
                    }else{
                        tv3.setText("支持买单");
                    }
                    // The times are stored before the label is rebuilt, so the next save and the
                    // next time-screen launch use the server's range.
                    kaishishijian = bean.getData().getScanStart();
                    jieshushijian = bean.getData().getScanEnd();
                    tv1.setText(kaishishijian+"-"+jieshushijian);
                    if(bean.getData().getAutoConfirm().equals("0")){
                        tv4.setText("手动接单");
                    }else{
                        tv4.setText("自动接单");
                    }
                }else{
                    L.e("数据为空");
                }
            }

        }
    }




    /**
     * Sends only the accept-mode flag. Its reply is only parsed as a BaseBean, and nothing on
     * screen changes.
     */
    class AutoSettingAsync extends BaseAsyncTask {

        public AutoSettingAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId",BaseApplication.shopID);
            if(tv4.getText().toString().equals("手动接单")) {
                httpArgs.put("autoConfirm", "0");
            }else{
                httpArgs.put("autoConfirm", "1");
            }
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign",sign);
            String result = HttpsUtils.postAsyn("?r=merchant/autoconfirmconfig", httpArgs, SaoMaDianDanSettingActivity.this.context);
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("result:"+result);
            if(!result.equals("")){
                BaseBean bean = JsonUtils.parseObject(SaoMaDianDanSettingActivity.this.context, result, BaseBean.class);
                if(bean==null){
                    L.e("数据为空");
                }
            }

        }
    }


    /**
     * Queries with only the boss and shop ids. Its AfterTask applies the reply to the rows the
     * same way SettingAsync.AfterTask does, so both must change together if the reply format
     * changes.
     */
    class GetSettingAsync extends BaseAsyncTask {

        public GetSettingAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId",BaseApplication.userID);
            httpArgs.put("shopId",BaseApplication.shopID);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign",sign);
            String result = HttpsUtils.postAsyn("?r=merchant/scanconfigquery", httpArgs, SaoMaDianDanSettingActivity.this.context);
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("result:"+result);
            if(!result.equals("")){
                DianDanMaSettingBean bean = JsonUtils.parseObject(SaoMaDianDanSettingActivity.this.context, result, DianDanMaSettingBean.class);
                if(bean!=null){
                    if(bean.getData().getScanPrice().equals("0")){
                        tv2.setText("不显示");
                    }else{
                        tv2.setText("显示");
                    }
                    if(bean.getData().getScanPay().equals("0")){
                        tv3.setText("不支持买单");
                    }else{
                        tv3.setText("支持买单");
                    }
                    kaishishijian = bean.getData().getScanStart();
                    jieshushijian = bean.getData().getScanEnd();
                    tv1.setText(kaishishijian+"-"+jieshushijian);
                    if(bean.getData().getAutoConfirm().equals("0")){
                        tv4.setText("手动接单");
                    }else{
                        tv4.setText("自动接单");
                    }
                }else{
                    L.e("数据为空");
                }
            }

        }
    }


}
