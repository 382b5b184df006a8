/*
 * Runs the second registration step: it collects merchant, identity and bank-card details and
 * submits them with the phone number and password passed in through the launching intent. As the
 * user types, the card-number field is regrouped into blocks of four, and each regroup looks up a
 * bank name into tv8. A bank chooser started with request code 666 can fill tv8 and the chosen
 * bank number instead, but any later card edit clears that choice. Submitting checks the fields in
 * order, runs a checksum on the card number, then posts a signed parameter map through
 * RegisterAsync. A parsed reply is saved to preferences and BaseApplication statics before routing
 * to login.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.LoginBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.BankUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.RouteUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.SPUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.VersionUtils;

public class RegisterSecondActivity extends BaseActivity {
    @BindView(R.id.tv_1)//商户名称
    EditText tv1;
    @BindView(R.id.tv_2)//商户地址
    EditText tv2;
    @BindView(R.id.tv_3)//姓名
    EditText tv3;
    @BindView(R.id.tv_4)//手机号
    EditText tv4;
    @BindView(R.id.tv_5)//业务码
    EditText tv5;
    @BindView(R.id.tv_6)//户名
    EditText tv6;
    @BindView(R.id.tv_7)//银行卡号
    EditText tv7;
    @BindView(R.id.radio_1)//是否是银行卡
    TextView radio1;
    @BindView(R.id.tv_8)//银行卡类型
    EditText tv8;
    @BindView(R.id.sure_btn)//提交
    TextView sureBtn;
    @BindView(R.id.tv_33)//身份证号
    EditText tv33;
    @BindView(R.id.tv_55)
    TextView tv55;
    @BindView(R.id.select_bank_btn)
    View select_bank_btn;

/**
 * Selected state of radio1; radio() flips it and swaps the icon to match.
 */
Boolean checkYinghangka=false;
    @OnClick(R.id.select_bank_btn)
    void Select_bank_btn(){//选择银行
        // 666 must match the request code checked in onActivityResult.
        startActivityForResult(new Intent(this,ChooseBankActivity.class),666);
 }
    /**
     * Both are set together by the chooser result and cleared together by the card formatter; both
     * empty makes RegisterAsync send BankUtils.getCurrentUnionNo() as the bank.
     */
    String choosBank="";
    String  choosBankNo="";
    /**
     * Filled from intent extras in initView; phone must be present, since RegisterAsync calls
     * phone.trim().
     */
    String phone="";
    String vertify="";
    String password="";
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or unrelated result leaves the earlier bank choice and tv8 unchanged.
        if(requestCode==666){
            if(resultCode==RESULT_OK){
                choosBank=data.getStringExtra("choosBank");
                choosBankNo=data.getStringExtra("choosBankNo");
                tv8.setText(choosBank);
            }
        }
    }

    @OnClick(R.id.sure_btn)
    void click() {
        // The first empty field shows its toast and stops the chain, so at most one message
        // appears per tap. The phone field tv4 is not checked because initView fills it. An empty
        // tv8 means no bank name was found for the card, hence the unsupported-card message. Only
        // an exactly empty string fails, so text made only of spaces passes.
        if (tv1.getText().toString().equals(""))
            selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(getApplicationContext(), "请填写商户名称");
        else if (tv2.getText().toString().equals(""))
            selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(getApplicationContext(), "请填写商户地址");
        else if (tv5.getText().toString().equals(""))
            selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(getApplicationContext(), "请填写业务码");
        else if (tv7.getText().toString().equals(""))
            selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(getApplicationContext(), "请填写银行卡号");
        else if (tv8.getText().toString().equals(""))
            selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(getApplicationContext(), "暂不支持该类型银行卡");
        else if (tv33.getText().toString().equals(""))
            selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(getApplicationContext(), "请填写身份证");
        else if (tv3.getText().toString().equals(""))
            selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(getApplicationContext(), "请填写姓名");
        else if (tv6.getText().toString().equals(""))
            selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(getApplicationContext(), "请填写户名");
        else if (BankUtils.luhmCheck(getApplicationContext(), BankUtils.trimBankno(tv7.getText().toString()))) {
            // Reached only when every field is filled and luhmCheck returns true for the card
            // number with its formatting removed.
            new RegisterAsync(this).execute();
        }
    }
    //判断是否是银行卡
    @OnClick(R.id.radio_1)
    void radio() {
        // Each tap alternates between the notselect and select icons.
        if (checkYinghangka) {
            Drawable image = getResources().getDrawable(R.mipmap.notselect);
            // setCompoundDrawables draws only within the bounds already set on the drawable, so
            // the bounds are sized to the image first.
            image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
            radio1.setCompoundDrawables(image, null, null, null);
            checkYinghangka = false;
        } else {
            Drawable image = getResources().getDrawable(R.mipmap.select);
            image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
            radio1.setCompoundDrawables(image, null, null, null);
            checkYinghangka = true;
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_register_second;
    }

    @Override
    public void initView() {
        titletext.setText("注册");
        tv_left.setVisibility(View.VISIBLE);

        phone= getIntent().getStringExtra("phone");
        vertify= getIntent().getStringExtra("vertify");
        password= getIntent().getStringExtra("password");
        tv4.setText(phone);
        tv3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });

   // Loads the bank data in the background so the card watcher's setBankName lookups have
   // something to match against.
   new    InitBankBeanAsync().execute();

    }

    class InitBankBeanAsync extends AsyncTask<String,String,String>{
        @Override
        protected String doInBackground(String[] params) {
            BankUtils.initBean(context);
            return null;
        }
    }

    /**
     * An empty lookup result clears tv8, which later blocks submission in click().
     */
    private void setBankName(Context context, String bankNo, EditText bankNameTv){
        String bankName = BankUtils.getBankNameByNo(context, bankNo);

        if (!StringUtils.isEmpty(bankName)) {
            bankNameTv.setText(bankName);
        } else {
            bankNameTv.setText("");
        }
    }



    @Override
    public void setClick() {
        // Inserts a space before digit positions 5, 9, 13 and 17 and keeps the cursor beside the
        // digit just typed. beforeTextChanged records the old length and space count and empties
        // buffer, onTextChanged copies the new text into buffer, and afterTextChanged rebuilds it.
        // Calling setText from afterTextChanged starts these callbacks again, so isChanged is what
        // stops the loop.
        tv7.addTextChangedListener(new TextWatcher() {
            private char[] tempChar;
            int beforeTextLength = 0;
            int onTextLength = 0;
            boolean isChanged = false;

            int location = 0;//记录光标的位置
            private StringBuffer buffer = new StringBuffer();
            int konggeNumberB = 0;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onTextLength = s.length();
                buffer.append(s.toString());
                // Nothing is done for unchanged length or for three characters or fewer, since the
                // first space belongs at index 4. When isChanged is already true, the call comes
                // from this watcher's own setText, so it resets the flag and returns instead of
                // reformatting again.
                if (onTextLength == beforeTextLength || onTextLength <= 3 || isChanged) {
                    isChanged = false;
                    return;
                } else {
                    isChanged = true;
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeTextLength = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                konggeNumberB = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ') {
                        konggeNumberB++;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isChanged) {
                    // The bank-name lookup receives the text as typed, before it is regrouped.
                    setBankName(context, tv7.getText().toString(), tv8);
                    location = tv7.getSelectionEnd();
                    int index = 0;
                    // All spaces are removed before regrouping, so a deleted or pasted space
                    // cannot shift the groups.
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }
                    index = 0;
                    int konggeNumberC = 0;
                    while (index < buffer.length()) {
                        // Each insert pushes the next group right by one, so the spaces land at 4,
                        // 9, 14 and 19. At most four are added, and any digits after the fifth
                        // group's start stay together. Example: "12345" becomes "1234 5".
                        if (index == 4 || index == 9||index == 14 ||index == 19) {
                            buffer.insert(index, ' ');
                            konggeNumberC++;
                        }
                        index++;
                    }
                    // Typing "5" after "1234" has B=0 and C=1, so the cursor moves from 5 to 6 and
                    // lands after the new space. Deleting never moves it back here.
                    if (konggeNumberC > konggeNumberB) {
                        location += konggeNumberC - konggeNumberB;
                    }

                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    // Example: deleting "5" from "1234 5" leaves "1234 ". That regroups to "1234",
                    // and the cursor at 5 is clamped to 4.
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }

                    tv7.setText(str);
                    Editable etable = tv7.getText();
                    // A typed card number replaces any bank picked in the chooser, so the request
                    // falls back to the default bank number.
                    choosBank="";
                    choosBankNo="";
                    Selection.setSelection(etable, location);
                    isChanged = false;
                }
            }
        });
    }

    protected void registSuccess() {
            // The login screen receives gotomyactivity=true in its bundle.
            Bundle bu=new Bundle();
            bu.putBoolean("gotomyactivity",true);
            RouteUtils.gotoLoginActivity(this,bu);
    }

    /**
     * doInTask builds and posts the request and returns the raw reply. AfterTask receives a
     * String, which it parses as the reply.
     */
    class RegisterAsync extends BaseAsyncTask {
        public RegisterAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap map = HttpsUtils.getNewHashMap();
            // The chooser's bank number is used only when a choice survives. Either way, the
            // account is the card number with its formatting removed.
            if (choosBankNo.equals("")&&choosBank.equals("")){
                map.put("bank",BankUtils.getCurrentUnionNo());
                map.put("bankAccount",BankUtils.trimBankno(tv7.getText().toString()));
            }else{
                map.put("bank",choosBankNo);
                map.put("bankAccount",BankUtils.trimBankno(tv7.getText().toString()));
            }
            map.put("mobile",phone.trim());
            // Only space characters are removed from these fields; other whitespace stays.
            map.put("id_card",tv33.getText().toString().replace(" ",""));
            map.put("address",tv2.getText().toString().replace(" ",""));
            map.put("cname",tv3.getText().toString().replace(" ",""));
            map.put("bname",tv6.getText().toString().replace(" ",""));
            map.put("jituan",tv1.getText().toString().replace(" ",""));
            map.put("sale_code",tv5.getText().toString().replace(" ",""));
            map.put("versionCode",""+ VersionUtils.getVersionCode(context));
            if ("0".equals("0")) {
                map.put("token", phone);
            } else {
                map.put("token", phone + "0");
            }
            map.put("iosToken", "android");
            map.put("oemId", "0");
            map.put("password", password);

            // The sign is computed over every parameter put so far and added only afterwards, so
            // it is never part of its own input. Any parameter added after this line would be sent
            // unsigned.
            String verify = MD5Utils.getVerify(map);
            map.put("sign", verify);
            String str = HttpsUtils.postAsyn("?r=merchant/BossRegister", map, getApplicationContext());
            L.e(str + "");
            return str;
        }

        @Override
        public void AfterTask(String s) {
            // When parsing yields null, nothing is stored and the user stays on this screen.
            LoginBean loginBean = JsonUtils.parseObject(context, s, LoginBean.class);
            if (loginBean != null) {
                selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(getApplicationContext(), "登录成功");
                // Role is stored as "1", managerId is cleared, and guoqi is set to "1" for the new
                // account.
                SPUtils.put(getApplicationContext(), "user_id", loginBean.getData().getBossId() + "");//用户id
                SPUtils.put(getApplicationContext(), "UserPhone", phone);//手机号
                SPUtils.put(getApplicationContext(), "user_role", "1");//角色
                SPUtils.put(getApplicationContext(), "managerId", "");
                SPUtils.put(getApplicationContext(), "guoqi", "1");
                SPUtils.put(getApplicationContext(), "UserImg", loginBean.getData().getPhoto());
                // Any exception reading the first saas_mch_id clears only this key.
                try {
                    SPUtils.put(getApplicationContext(), "saas_mch_id", loginBean.getData().getSaas_mch_id().get(0) + "");
                } catch (Exception e) {
                    SPUtils.put(getApplicationContext(), "saas_mch_id", "");
                }
                SPUtils.put(getApplicationContext(), "UserName", loginBean.getData().getCname() + "");
                SPUtils.put(getApplicationContext(), "isbank", loginBean.getData().getOemId() + "");
                // The statics are read back from the values stored just above, so these lines must
                // stay after the puts.
                BaseApplication.userID = SPUtils.getString(getApplicationContext(), "user_id", "");
                BaseApplication.managerID = SPUtils.getString(getApplicationContext(), "managerId", "");
                BaseApplication.role = SPUtils.getString(getApplicationContext(), "user_role", "");
                registSuccess();

            }
        }
    }


    /**
     * BaseActivity hooks that have no work to do on this screen.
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
}
