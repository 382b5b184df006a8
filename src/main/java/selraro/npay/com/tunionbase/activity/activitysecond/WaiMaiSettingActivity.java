/*
 * Loads the shop's takeout settings from the server into a row of labels and a switch, lets the
 * user edit each row in a child screen, and posts every row back after any change. requestOnce
 * starts FirstAsync, whose AfterTask fills the views and then clears firstIn. Until then, neither
 * the switch listener nor onActivityResult calls setSetting. SettingAsync rebuilds the full
 * request from the labels' current text, so the display formats written by FirstAsync and
 * onActivityResult must be ones SettingAsync can parse back.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.activity.ChooseWaiMaiChongFuActivity;
import selraro.npay.com.tunionbase.activity.activity.EditTextActivity;
import selraro.npay.com.tunionbase.activity.activity.YingYeShiJianActivity;
import selraro.npay.com.tunionbase.activity.baseactivity.ChooseBaseActivity;
import selraro.npay.com.tunionbase.activity.bean.WaiMaiSettingBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

public class WaiMaiSettingActivity extends BaseActivity {
    @BindView(R.id.switch_btn_1)
    SwitchCompat switchBtn1;
    @BindView(R.id.jiedan_btn)
    TextView jiedanBtn;
    @BindView(R.id.peisongfei_btn)
    TextView peisongfeiBtn;
    @BindView(R.id.qisongjia_btn)
    TextView qisongjiaBtn;
    @BindView(R.id.peisongjuli_btn)
    TextView peisongjuliBtn;
    @BindView(R.id.waimaishiduan_btn)
    TextView waimaishiduanBtn;
    @BindView(R.id.chongfu_btn)
    TextView chongfuBtn;
    @BindView(R.id.kaiqiwaimai_lin)
    LinearLayout kaiqiwaimaiLin;
    /**
     * Stays true until the first successful load, so the switch changes and label fills made by
     * that load do not trigger a save; if the load never parses, no save is ever sent.
     */
    Boolean firstIn=true;
    @OnClick(R.id.jiedan_btn)
    void jiedan_btn(){
        // The extras name the two choices and tell ChooseBaseActivity which one is selected, taken
        // from the row's current label: type 0 when it shows 开启, type 1 otherwise.
        Intent in = new Intent(this, ChooseBaseActivity.class);
        in.putExtra("type_1_name","开启");
        in.putExtra("type_2_name","关闭");
        in.putExtra("titlename","自动接单");
        if (jiedanBtn.getText().toString().equals("开启")){
            in.putExtra("type",0);
        }else {
            in.putExtra("type",1);
        }
        // Each row launches its own request code (111 to 666), which onActivityResult uses to
        // decide which label to update.
        startActivityForResult(in,111);
    }
    @OnClick(R.id.peisongfei_btn)
    void peisongfei_btn(){
        Intent in = new Intent(this, EditTextActivity.class);
        in.putExtra("type","4");
        // The unit suffix is stripped so the editor sees only the number; onActivityResult appends
        // it again on return.
        in.putExtra("text",peisongfeiBtn.getText().toString().replace("元",""));
        startActivityForResult(in,222);
    }
    @OnClick(R.id.qisongjia_btn)
    void qisongjia_btn(){
        Intent in = new Intent(this, EditTextActivity.class);
        in.putExtra("type","5");
        in.putExtra("text",qisongjiaBtn.getText().toString().replace("元",""));
        startActivityForResult(in,333);
    }
    @OnClick(R.id.peisongjuli_btn)
    void peisongjuli_btn(){
        Intent in = new Intent(this, EditTextActivity.class);
        in.putExtra("type","6");
        in.putExtra("text",peisongjuliBtn.getText().toString().replace("km",""));
        startActivityForResult(in,444);
    }
    @OnClick(R.id.waimaishiduan_btn)
    void waimaishiduan_btn(){
        Intent in = new Intent(this, YingYeShiJianActivity.class);
        in.putExtra("title","外卖时段");
        // Requires the label to hold two parts joined by a dash, as FirstAsync writes them; a
        // label without a dash makes the index 1 on the next line throw.
        in.putExtra("start",waimaishiduanBtn.getText().toString().split("-")[0]);
        in.putExtra("end",waimaishiduanBtn.getText().toString().split("-")[1]);
        startActivityForResult(in,555);
    }
    @OnClick(R.id.chongfu_btn)
    void chongfu_btn(){
        Intent in = new Intent(this, ChooseWaiMaiChongFuActivity.class);
        in.putExtra("title","重复");
        in.putExtra("text",chongfuBtn.getText().toString());
        startActivityForResult(in,666);
    }
    @Override
    public int setLayout() {
        return R.layout.activity_waimai_setting;
    }

    @Override
    public void initView() {
        // Sets the title and left button provided by BaseActivity and starts the switch in its off
        // look before any data arrives.
        titletext.setText("外卖设置");
        tv_left.setVisibility(View.VISIBLE);
        switchBtn1.setTrackResource(R.drawable.switch_btn_off);
        // Keeps the track drawable and the visibility of the settings block in step with the
        // switch, whether it is toggled by the user or by FirstAsync calling setChecked.
        switchBtn1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    switchBtn1.setTrackResource(R.drawable.switch_btn);
                    kaiqiwaimaiLin.setVisibility(View.VISIBLE);
                }else {
                    switchBtn1.setTrackResource(R.drawable.switch_btn_off);
                    kaiqiwaimaiLin.setVisibility(View.GONE);
                }
                // Only a change made after the first load is saved; the setChecked calls inside
                // FirstAsync run while firstIn is still true and so post nothing.
                if (!firstIn){
                    setSetting();
                }
            }
        });
    }

    @Override
    public void setClick() {

    }

    @Override
    public void requestOnce() {
        // The only call that fetches the settings; it is what eventually clears firstIn.
        new FirstAsync(this).execute();
    }

    @Override
    public void refreshAlways() {

    }

    @Override
    public void requestAlways() {

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // An istype of "0" or an empty string counts as 开启, and any other value as 关闭; a null
        // istype with RESULT_OK would throw here.
        if (requestCode==111&&resultCode==RESULT_OK){
            if (data.getStringExtra("istype").equals("0")|| data.getStringExtra("istype").equals("")){
                jiedanBtn.setText("开启");
            }else {
                jiedanBtn.setText("关闭");
            }
        }
        if (requestCode==222&&resultCode==RESULT_OK){
            // The returned number is passed through ErpActivity.baoLiuYouXiaoShuZi and the unit is
            // appended again so SettingAsync can strip it later.
            peisongfeiBtn.setText(ErpActivity.baoLiuYouXiaoShuZi(data.getStringExtra("text"))+"元");
        }
        if (requestCode==333&&resultCode==RESULT_OK){
            qisongjiaBtn.setText(ErpActivity.baoLiuYouXiaoShuZi(data.getStringExtra("text"))+"元");
        }
        if (requestCode==444&&resultCode==RESULT_OK){
            peisongjuliBtn.setText(ErpActivity.baoLiuYouXiaoShuZi(data.getStringExtra("text"))+"km");
        }
        if (requestCode==555&&resultCode==RESULT_OK){
            // Rebuilt as start-dash-end, the same shape waimaishiduan_btn and SettingAsync split
            // on.
            waimaishiduanBtn.setText(data.getStringExtra("kaishi")+"-"+data.getStringExtra("jieshu"));
        }
        if (requestCode==666&&resultCode==RESULT_OK){
            // SettingAsync matches only the weekday characters in this text, so the leading 每 is
            // ignored when posting.
            chongfuBtn.setText("每"+data.getStringExtra("text"));
        }
        // Runs after every return from any child screen, including cancelled ones, and posts the
        // current values of all rows once the first load has filled them.
        if (!firstIn){
            setSetting();
        }
    }
    /**
     * Fetches the current settings for BaseApplication.shopID. doInTask builds a signed request
     * and returns the raw response, and AfterTask parses it and writes every view.
     */
    class FirstAsync extends BaseAsyncTask {

        public FirstAsync(Activity context) {
            super(context);
            dialogIsOpen=false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);

            // The signature is computed over the map before sign itself is added, so every field
            // has to be put in first.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=takeout/setshopquery", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            WaiMaiSettingBean bean = JsonUtils.parseObject(WaiMaiSettingActivity.this.context, result, WaiMaiSettingBean.class);
            // When parsing fails, the views keep their defaults and firstIn stays true.
            if (bean != null) {
                if (bean.getData().getOpen().equals("1")){
                    switchBtn1.setTrackResource(R.drawable.switch_btn);
                    // setChecked fires the listener from initView, but firstIn is cleared only at
                    // the end of this method, so that call does not post a save.
                    switchBtn1.setChecked(true);
                    kaiqiwaimaiLin.setVisibility(View.VISIBLE);
                }else {
                    switchBtn1.setTrackResource(R.drawable.switch_btn_off);
                    switchBtn1.setChecked(false);
                    kaiqiwaimaiLin.setVisibility(View.GONE);
                }
                if (bean.getData().getAuto_accept().equals("1")){
                    jiedanBtn.setText("开启");
                }else {
                    jiedanBtn.setText("关闭");
                }
                // The server value is divided by 100 before formatting: for example, "500" becomes
                // 5.0, which is then shown with 元.
                peisongfeiBtn.setText(ErpActivity.baoLiuYouXiaoShuZi(StringUtils.formatDecimal(Double.parseDouble(bean.getData().getDistribution())/100))+"元");
                qisongjiaBtn.setText(ErpActivity.baoLiuYouXiaoShuZi(StringUtils.formatDecimal(Double.parseDouble(bean.getData().getMin_price())/100))+"元");
                // Distance is divided by 1000, so "3000" becomes 3.0 before it is shown with km.
                peisongjuliBtn.setText(ErpActivity.baoLiuYouXiaoShuZi(StringUtils.formatDecimal(Double.parseDouble(bean.getData().getMax_distance())/1000))+"km");
                // Each time is divided by 100 and the decimal point of the formatted text becomes
                // a colon; for example, 930 becomes 9.3 before formatting.
                waimaishiduanBtn.setText(StringUtils.formatDecimal(Double.parseDouble(bean.getData().getBegin_time())/100).replace(".",":") + "-" + StringUtils.formatDecimal(Double.parseDouble(bean.getData().getEnd_time())/100).replace(".",":"));
                StringBuilder sb = new StringBuilder();
                // Each digit found anywhere in the day string adds one weekday character, in
                // Monday-to-Sunday order with 0 last and slash separators; for example, "1,3,0"
                // yields 一/三/日.
                if (bean.getData().getDay().contains("1")){
                    if (!sb.toString().isEmpty()) {
                        sb.append("/");
                    }
                    sb.append("一");
                }
                if (bean.getData().getDay().contains("2")){
                    if (!sb.toString().isEmpty()) {
                        sb.append("/");
                    }
                    sb.append("二");
                }
                if (bean.getData().getDay().contains("3")){
                    if (!sb.toString().isEmpty()) {
                        sb.append("/");
                    }
                    sb.append("三");
                }
                if (bean.getData().getDay().contains("4")){
                    if (!sb.toString().isEmpty()) {
                        sb.append("/");
                    }
                    sb.append("四");
                }
                if (bean.getData().getDay().contains("5")){
                    if (!sb.toString().isEmpty()) {
                        sb.append("/");
                    }
                    sb.append("五");
                }
                if (bean.getData().getDay().contains("6")){
                    if (!sb.toString().isEmpty()) {
                        sb.append("/");
                    }
                    sb.append("六");
                }
                if (bean.getData().getDay().contains("0")){
                    if (!sb.toString().isEmpty()) {
                        sb.append("/");
                    }
                    sb.append("日");
                }
                // The prefix is added after the loop so it does not count toward the separator
                // checks; the example above ends as 周一/三/日.
                sb.insert(0, "周");
                chongfuBtn.setText(sb.toString());
                // Cleared last, after every view has been filled, so later edits trigger saves.
                firstIn=false;
            }
        }
    }
    /**
     * Sends the whole settings set each time, not just the changed row.
     */
    private void setSetting() {
        new SettingAsync(this).execute();
    }
    /**
     * Posts all settings back, reading each value from the views' current text and reversing the
     * display formats FirstAsync produced.
     */
    class SettingAsync extends BaseAsyncTask {

        public SettingAsync(Activity context) {
            super(context);
            dialogIsOpen=false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            // The open flag comes from the switch's checked state, not from its track drawable.
            if (switchBtn1.isChecked()){
                httpArgs.put("open","1");
            }else {
                httpArgs.put("open","0");
            }
            if (jiedanBtn.getText().toString().equals("开启")){
                httpArgs.put("auto_accept","1");
            }else {
                httpArgs.put("auto_accept","0");
            }
            // Removing the decimal point reverses the division by 100 only when the formatted text
            // has exactly two decimal places; for example, "5.00" becomes "500".
            httpArgs.put("distribution", StringUtils.formatDecimal(peisongfeiBtn.getText().toString().replace("元","")).replace(".",""));
            httpArgs.put("min_price", StringUtils.formatDecimal(qisongjiaBtn.getText().toString().replace("元","")).replace(".",""));
            // The appended zero completes the conversion back to the server's unit when two
            // decimals are kept; for example, "3.00" gives "300" and then "3000", matching the
            // division by 1000 on load.
            httpArgs.put("max_distance", StringUtils.formatDecimal(peisongjuliBtn.getText().toString().replace("km","")).replace(".","")+"0");
            // Dropping the colon reverses the load format; for example, 9:30 becomes "930".
            httpArgs.put("begin_time", waimaishiduanBtn.getText().toString().split("-")[0].replace(":",""));
            httpArgs.put("end_time", waimaishiduanBtn.getText().toString().split("-")[1].replace(":",""));
            StringBuilder sb = new StringBuilder();
            // Each weekday character maps back to its digit, with 日 sent as 0 and commas between
            // digits; for example, 周一/三/日 gives "1,3,0".
            if (chongfuBtn.getText().toString().contains("一")){
                if (!sb.toString().isEmpty()){
                    sb.append(",");
                }
                sb.append("1");
            }
            if (chongfuBtn.getText().toString().contains("二")){
                if (!sb.toString().isEmpty()){
                    sb.append(",");
                }
                sb.append("2");
            }
            if (chongfuBtn.getText().toString().contains("三")){
                if (!sb.toString().isEmpty()){
                    sb.append(",");
                }
                sb.append("3");
            }
            if (chongfuBtn.getText().toString().contains("四")){
                if (!sb.toString().isEmpty()){
                    sb.append(",");
                }
                sb.append("4");
            }
            if (chongfuBtn.getText().toString().contains("五")){
                if (!sb.toString().isEmpty()){
                    sb.append(",");
                }
                sb.append("5");
            }
            if (chongfuBtn.getText().toString().contains("六")){
                if (!sb.toString().isEmpty()){
                    sb.append(",");
                }
                sb.append("6");
            }
            if (chongfuBtn.getText().toString().contains("日")){
                if (!sb.toString().isEmpty()){
                    sb.append(",");
                }
                sb.append("0");
            }
            httpArgs.put("day", sb.toString());
            // The signature must come after day, the last field, for the same reason as in
            // FirstAsync.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=takeout/setshop", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            BaseBean bean = JsonUtils.parseObject(WaiMaiSettingActivity.this.context, result, BaseBean.class);
        }
    }
}
