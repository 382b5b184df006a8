/*
 * Edits one customer tag's thresholds in one of two modes, chosen by the "type" extra. A type of
 * "0" shows the leiji_ed, danci_ed and bishu_ed fields, and any other value shows only tianshu_ed.
 * initView reads type and id from the intent, hides the other mode's views and prefills positive
 * values passed as input1 to input3. Pressing sure_btn turns bad entries in the visible fields
 * into "0", then starts the matching async task, which signs the values together with the stored
 * user_id and id and posts them. A reply that parses shows a success toast and closes the screen.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.EditTextUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.SPUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class BianQianSettingSecondActivity extends BaseActivity {

    /**
     * Mode switch read from the intent in initView; only the exact value "0" selects the
     * three-field mode, and every other value selects the days mode.
     */
    String type = "";
    /**
     * Record identifier from the intent, sent unchanged as fb_id by both tasks.
     */
    String id = "";
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.lin1)
    LinearLayout lin1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.lin2)
    LinearLayout lin2;
    @BindView(R.id.line_1)
    View line_1;
    @BindView(R.id.line_2)
    View line_2;
    @BindView(R.id.line_3)
    View line_3;
    @BindView(R.id.line_4)
    View line_4;

    @BindView(R.id.biaoqian_name)
    EditText biaoqian_name;

    @BindView(R.id.leiji_ed)
    EditText leiji_ed;

    @BindView(R.id.danci_ed)
    EditText danci_ed;

    @BindView(R.id.bishu_ed)
    EditText bishu_ed;

    @BindView(R.id.tianshu_ed)
    EditText tianshu_ed;

    @BindView(R.id.sure_btn)
    TextView sure_btn;

    @OnClick({R.id.sure_btn})
    void sureBtn(){
        if(type.equals("0")){
            if(leiji_ed.getText().equals("")){
                leiji_ed.setText("0");
            }

            if(danci_ed.getText().equals("")){
                danci_ed.setText("0");
            }
            if(bishu_ed.getText().equals("")){
                bishu_ed.setText("0");
            }

            // An empty field also lands in the catch, because parseDouble("") throws, so it
            // becomes "0"; for example "-5" becomes "0", "abc" becomes "0", and "12.5" stays as
            // typed.
            try{
                if(Double.parseDouble(leiji_ed.getText().toString()) < 0){
                    leiji_ed.setText("0");
                }
            }catch (Exception e){
                leiji_ed.setText("0");
            }
            try{
                if(Double.parseDouble(danci_ed.getText().toString()) < 0){
                    danci_ed.setText("0");
                }
            }catch (Exception e){
                danci_ed.setText("0");
            }
            try{
                if(Double.parseDouble(bishu_ed.getText().toString()) < 0){
                    bishu_ed.setText("0");
                }
            }catch (Exception e){
                bishu_ed.setText("0");
            }
            // The task reads the field texts after the normalization above, so these steps must
            // run before execute().
            new YouZhiKehuAsyncTask(this).execute();
        }else {
            if(tianshu_ed.getText().equals("")){
                tianshu_ed.setText("0");
            }
            try{
                if(Double.parseDouble(tianshu_ed.getText().toString()) < 0){
                    tianshu_ed.setText("0");
                }
            }catch (Exception e){
                tianshu_ed.setText("0");
            }
            new ChengmoKehuAsyncTask(this).execute();
        }



    }


    /**
     * Sends the three thresholds of the type "0" mode.
     */
    class  YouZhiKehuAsyncTask extends BaseAsyncTask {

        public YouZhiKehuAsyncTask(Activity context) {
            super(context);
        }

        @Override
        public String doInTask(String[] params) {
            // Values are taken straight from the EditText text as sureBtn left it.
            LinkedHashMap<String,String> httpArgs = HttpsUtils.getNewHashMap();

            httpArgs.put("bossId", SPUtils.getString(BianQianSettingSecondActivity.this.context,"user_id",""));
            httpArgs.put("fb_id",id);
            httpArgs.put("leijiMoney",leiji_ed.getText().toString());
            httpArgs.put("danci",danci_ed.getText().toString());
            httpArgs.put("leijiNum",bishu_ed.getText().toString());

            // The signature is computed before "sign" is added, so it covers only bossId, fb_id
            // and the three values; inserting "sign" first would feed it into its own digest.
            final String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String response_login = HttpsUtils.postAsyn("?r=merchant/GaozhiSet", httpArgs,getApplicationContext());
            L.e(response_login);
            return response_login;
        }

        @Override
        public void AfterTask(String result) {
            // A null parse result leaves the screen open with no toast so the user can try again;
            // any non-null result counts as success whatever it contains.
            BaseBean result_login =
                    JsonUtils.parseObject(BianQianSettingSecondActivity.this.context, result, BaseBean.class);
            if (result_login != null) {
                T.showLong(BianQianSettingSecondActivity.this.context,"设置成功");
                finish();
            }
        }
    }
    /**
     * Same flow as YouZhiKehuAsyncTask for the other mode, sending only the days value as
     * chenmoDays to a different endpoint.
     */
    class  ChengmoKehuAsyncTask extends BaseAsyncTask {

        public ChengmoKehuAsyncTask(Activity context) {
            super(context);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String,String> httpArgs = HttpsUtils.getNewHashMap();

            httpArgs.put("bossId", SPUtils.getString(BianQianSettingSecondActivity.this.context,"user_id",""));
            httpArgs.put("fb_id",id);
            httpArgs.put("chenmoDays",tianshu_ed.getText().toString());

            // Signed the same way, with the digest taken before "sign" is inserted.
            final String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String response_login = HttpsUtils.postAsyn("?r=merchant/ChenmoSet", httpArgs,getApplicationContext());
            L.e(response_login);
            return response_login;
        }

        @Override
        public void AfterTask(String result) {
            BaseBean result_login =
                    JsonUtils.parseObject(BianQianSettingSecondActivity.this.context, result, BaseBean.class);
            if (result_login != null) {
                T.showLong(BianQianSettingSecondActivity.this.context,"设置成功");
                finish();
            }
        }
    }





    /**
     * No request is made when the screen opens; all starting values come from intent extras in
     * initView.
     */
    @Override
    public void requestOnce() {

    }

    @Override
    public void requestAlways() {

    }

    @Override
    public void refreshAlways() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_bianqiansetting_second;
    }

    @Override
    public void setClick() {

    }

    @Override
    public void initView() {
        titletext.setText("设置标签");

        tv_left.setVisibility(View.VISIBLE);

        // Both extras are read here and type is compared with equals right away, so the caller
        // must supply it.
        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");

        if(type.equals("0")){
            //高质客户
            isType1();
        }else{
            isType2();
        }

        // Input limiting is attached only to the two amount fields; bishu_ed and tianshu_ed get no
        // watcher.
        leiji_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                EditTextUtils.noBigerThen100000(leiji_ed,s);

                String temp = s.toString();

                // Keeps at most two decimals: for "12.345" posDot is 2 and 6-2-1=3 digits follow,
                // so delete(5, 6) removes the third decimal, giving "12.34"; the edit re-enters
                // this callback, which then finds two decimals and stops. A dot at index 0 is not
                // checked.
                int posDot = temp.indexOf(".");
                if (posDot > 0) {
                    if (temp.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4);
                    }
                }
            }
        });
        danci_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                EditTextUtils.noBigerThen100000(danci_ed,s);

                String temp = s.toString();

                int posDot = temp.indexOf(".");
                if (posDot > 0) {
                    if (temp.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4);
                    }
                }
            }
        });
    }

    /**
     * Sets up the type "0" mode: hides tv2, lin2, line_3 and line_4, then prefills each field only
     * when its extra is non-empty and above zero.
     */
    private void isType1() {
        biaoqian_name.setText("高质客户");

        tv2.setVisibility(View.GONE);
        line_3.setVisibility(View.GONE);
        line_4.setVisibility(View.GONE);
        lin2.setVisibility(View.GONE);
        // The non-empty check comes first so parseDouble is not handed ""; an extra of "0" leaves
        // the field empty. Amounts go through StringUtils.formatDecimal, while the count from
        // input3 is shown as passed.
        if(!getIntent().getStringExtra("input1").equals("") && Double.parseDouble(getIntent().getStringExtra("input1")) > 0){//input1=累计
            leiji_ed.setText(StringUtils.formatDecimal(getIntent().getStringExtra("input1")));
        }
        if(!getIntent().getStringExtra("input2").equals("") && Double.parseDouble(getIntent().getStringExtra("input2")) > 0){//input2=单次
            danci_ed.setText(StringUtils.formatDecimal(getIntent().getStringExtra("input2")));
        }
        if(!getIntent().getStringExtra("input3").equals("") && Double.parseDouble(getIntent().getStringExtra("input3")) > 0){//input3=累计次数
            bishu_ed.setText(getIntent().getStringExtra("input3"));
        }
    }

    /**
     * Sets up the days mode: hides tv1, lin1, line_1 and line_2, and prefills tianshu_ed from
     * input1 under the same non-empty, above-zero rule.
     */
    private void isType2() {
        biaoqian_name.setText("沉默客户");

        tv1.setVisibility(View.GONE);
        line_1.setVisibility(View.GONE);
        line_2.setVisibility(View.GONE);
        lin1.setVisibility(View.GONE);
        if(!getIntent().getStringExtra("input1").equals("") && Double.parseDouble(getIntent().getStringExtra("input1")) > 0){//input1=天数
            tianshu_ed.setText(getIntent().getStringExtra("input1"));
        }
    }

}
