/*
 * Collects the bank-account step of a merchant registration. initView reads the earlier steps'
 * values from the launching Intent, picks the account type from the business type, and starts a
 * background bank data load. The user fills in the account name, card number, bank, bank city and
 * branch; three picker screens return their values through onActivityResult under request codes
 * 111, 222 and 333. sure_btn checks the fields in a fixed order and, only when all are filled,
 * runs RegisterAsync. RegisterAsync signs and posts every collected value and, on a parsed reply,
 * stores the session in SPUtils and BaseApplication before routing to the login screen.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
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
import selraro.npay.com.tunionbase.mybaseapp.utils.T;
import selraro.npay.com.tunionbase.mybaseapp.utils.VersionUtils;
import selraro.npay.com.tunionbase.mybaseapp.views.LastInputEditText;

public class RegisterFourthActivity extends BaseActivity {
    /**
     * Bank name and id are set only by the 333 picker result; only the id is sent, as "bank".
     */
    String kaihuhangName = "";
    String kaihuhangId = "";
    /**
     * The city ids stay empty until the 222 picker returns; sure_btn treats an empty second id as
     * "no city chosen".
     */
    String kaihuhangChengShiFirstId = "";
    String kaihuhangChengShiSecondId = "";
    /**
     * -1 means unset, and sure_btn rejects it; initView and the 111 result set 1 or 2, and
     * RegisterAsync sends 1 as accountType "2" and anything else as "1".
     */
    int zhanghuleixing = -1;

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    LastInputEditText tv2;
    @BindView(R.id.tv3)
    LastInputEditText tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    LastInputEditText tv6;
    @BindView(R.id.sure_btn)
    TextView sureBtn;
    /**
     * Values from the earlier registration steps, copied from the Intent in initView; any extra
     * that is absent stays null.
     */
    String shanghujiancheng, jingyingleixing, lianxiren, lianxirenshengfenzheng, menpaihao, lat, longg, province, city, address, jingyingleimuFirstId, jingyingleimuSecondId, imgPath1, imgPath2, imgPath3, imgPath4, imgPath5, imgPath6, phone, vertify, password, sale_code, youxiang;


    @Override
    public int setLayout() {
        return R.layout.activity_register_fourth;
    }

    @Override
    public void initView() {
        titletext.setText("账户信息");
        tv_left.setVisibility(View.VISIBLE);
        shanghujiancheng = getIntent().getStringExtra("shanghujiancheng");
        jingyingleixing = getIntent().getStringExtra("jingyingleixing");
        lianxiren = getIntent().getStringExtra("lianxiren");
        lianxirenshengfenzheng = getIntent().getStringExtra("lianxirenshengfenzheng");
        menpaihao = getIntent().getStringExtra("menpaihao");
        lat = getIntent().getStringExtra("lat");
        longg = getIntent().getStringExtra("longg");
        province = getIntent().getStringExtra("province");
        city = getIntent().getStringExtra("city");
        address = getIntent().getStringExtra("address");
        jingyingleimuFirstId = getIntent().getStringExtra("jingyingleimuFirstId");
        jingyingleimuSecondId = getIntent().getStringExtra("jingyingleimuSecondId");
        imgPath1 = getIntent().getStringExtra("imgPath1");
        imgPath2 = getIntent().getStringExtra("imgPath2");
        imgPath3 = getIntent().getStringExtra("imgPath3");
        imgPath4 = getIntent().getStringExtra("imgPath4");
        imgPath5 = getIntent().getStringExtra("imgPath5");
        imgPath6 = getIntent().getStringExtra("imgPath6");
        phone = getIntent().getStringExtra("phone");
        vertify = getIntent().getStringExtra("vertify");
        password = getIntent().getStringExtra("password");
        sale_code = getIntent().getStringExtra("sale_code");
        youxiang = getIntent().getStringExtra("youxiang");

        // toStringString masks the identity, phone, verification and password values, so the log
        // shows only whether each one is null.
        L.e("参数---" + toStringString());
//个体/法人
        if (jingyingleixing.equals("1")) {
            // jingyingleixing must be present, since equals is called on it; "1" preselects type
            // 1, fills the name with the contact name and locks it, and any other value selects
            // type 2 with no picker and an editable empty name.
            zhanghuleixing = 1;
            tv1.setText("法人账户");

            tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(context, ChooseZhangHuLeiXingActivity.class);
                    in.putExtra("zhanghuleixing", "1");
                    // The picker receives the current type and answers under request code 111,
                    // which onActivityResult handles.
                    startActivityForResult(in, 111);
                }
            });
            tv2.setText(lianxiren);
            tv2.setEnabled(false);
        } else {

            zhanghuleixing = 2;
            tv1.setText("对公账户");
            // With the drawables removed and an empty click listener, the type row for type 2
            // can't be changed.
            tv1.setCompoundDrawables(null, null, null, null);
            tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            tv2.setText("");
            tv2.setEnabled(true);
        }

        // BankUtils.initBean runs on a background thread and its result is discarded.
        new InitBankBeanAsync().execute();
    }

    @Override
    public void setClick() {
        // Regroups the card number into blocks of four as the user types. beforeTextChanged
        // records the old length and space count, onTextChanged copies the new text and decides
        // whether to regroup, and afterTextChanged rebuilds the text and moves the cursor.
        // Example: going from "1234" to "12345" yields "1234 5" with the cursor moved from 5 to 6.
        tv3.addTextChangedListener(new TextWatcher() {

            private char[] tempChar;

            int beforeTextLength = 0;

            int onTextLength = 0;

            boolean isChanged = false;

            int location = 0;// 记录光标的位置

            private StringBuffer buffer = new StringBuffer();

            // Number of spaces in the text before the edit, compared after regrouping to see how
            // far the cursor must move.
            int konggeNumberB = 0;

            @Override

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                onTextLength = s.length();

                buffer.append(s.toString());

                // No regrouping when the length did not change or is 3 or less, since the first
                // space goes at index 4; when isChanged is already true this call is the re-entry
                // caused by setText below, so it only resets the flag.
                if (onTextLength == beforeTextLength || onTextLength <= 3

                        || isChanged) {

                    isChanged = false;

                    return;
                } else
                    isChanged = true;
            }

            @Override

            public void beforeTextChanged(CharSequence s, int start, int count,

                                          int after) {

                beforeTextLength = s.length();

                if (buffer.length() > 0) {

                    buffer.delete(0, buffer.length());

                }
                konggeNumberB = 0;

                for (int i = 0; i < s.length(); i++) {

                    if (s.charAt(i) == ' ')
                        konggeNumberB++;
                }
            }

            @Override

            public void afterTextChanged(Editable s) {

                if (isChanged) {

                    String bankNos = tv3.getText().toString();
                    BankUtils.getBankNameByNo(context, bankNos);

                    // Cursor position after the user's edit, taken before the text is rebuilt.
                    location = tv3.getSelectionEnd();

                    int index = 0;

                    // Strips every existing space, so the grouping is rebuilt from bare digits
                    // whatever the user typed or deleted.
                    while (index < buffer.length()) {

                        if (buffer.charAt(index) == ' ')

                            buffer.deleteCharAt(index);

                        else

                            index++;

                    }

                    index = 0;

                    int konggeNumberC = 0;

                    while (index < buffer.length()) {

                        // Spaces go at indices 4, 9, 14 and 19, so 16 digits become "1234 5678
                        // 9012 3456" and a 17th digit starts a fifth group; digits past the fifth
                        // group get no more spaces.
                        if ((index == 4 || index == 9 || index == 14 || index == 19)) {

                            buffer.insert(index, ' ');

                            konggeNumberC++;

                        }

                        index++;

                    }

                    // The cursor moves right only by spaces that were added; when regrouping
                    // leaves fewer spaces than before, it keeps its position.
                    if (konggeNumberC > konggeNumberB) {

                        location += (konggeNumberC - konggeNumberB);

                    }

                    tempChar = new char[buffer.length()];

                    buffer.getChars(0, buffer.length(), tempChar, 0);

                    String str = buffer.toString();

                    // Clamped so Selection.setSelection always gets an index inside the new text.
                    if (location > str.length()) {

                        location = str.length();

                    } else if (location < 0) {

                        location = 0;

                    }

                    // setText fires the watcher again while isChanged is still true, so the nested
                    // onTextChanged clears the flag and the nested afterTextChanged does nothing.
                    tv3.setText(str);

                    Editable etable = tv3.getText();

                    Selection.setSelection(etable, location);

                    isChanged = false;

                }

            }

        });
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

    //开户银行省市
    @OnClick(R.id.tv5)
    void tv5() {
        Intent in = new Intent(context, KaiHuYinHangShengShiSelectActivity.class);
        startActivityForResult(in, 222);
    }

    //银行
    @OnClick(R.id.tv4)
    void tv4() {
        Intent in = new Intent(context, ChooseYinHangActivity.class);
        startActivityForResult(in, 333);
    }

    //提交
    @OnClick(R.id.sure_btn)
    void sure_btn() {
        // Checks run in order, and only the first missing field is reported; spaces are ignored in
        // the text fields, and the bank city is checked by its stored id, not by the text in tv5.
        if (zhanghuleixing == -1) {
            T.showShort(context, "请选择账户类型");
        } else if ("".equals(tv2.getText().toString().replace(" ", ""))) {
            T.showShort(context, "请输入开户名称");
        } else if ("".equals(tv3.getText().toString().replace(" ", ""))) {
            T.showShort(context, "请输入银行账号");
        } else if ("".equals(tv4.getText().toString().replace(" ", ""))) {
            T.showShort(context, "请选择开户银行");
        } else if (kaihuhangChengShiSecondId.equals("")) {
            T.showShort(context, "请选择开户银行城市");
        } else if ("".equals(tv6.getText().toString().replace(" ", ""))) {
            T.showShort(context, "请输入开户支行");
        } else {

            // Only reached when every field is filled; the task's reply is handled in
            // RegisterAsync.AfterTask.
            new RegisterAsync(this).execute();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read without a null check, so each picker must return an Intent with RESULT_OK.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            // "1" restores the legal-person setup made in initView, with the name locked to the
            // contact name; any other value clears the name and makes it editable.
            if (data.getStringExtra("zhanghuleixing").equals("1")) {
                tv1.setText("法人账户");
                zhanghuleixing = 1;
                tv2.setText(lianxiren);
                tv2.setEnabled(false);
            } else {
                tv1.setText("对公账户");
                zhanghuleixing = 2;
                tv2.setText("");
                tv2.setEnabled(true);
            }

        }
        if (requestCode == 222 && resultCode == RESULT_OK) {
            tv5.setText(data.getStringExtra("kaihuyinghangshengshi"));
            kaihuhangChengShiFirstId = data.getStringExtra("id1");
            // Only id2 is checked by sure_btn and sent as bankCity.
            kaihuhangChengShiSecondId = data.getStringExtra("id2");
        }

        if (requestCode == 333 && resultCode == RESULT_OK) {
            tv4.setText(data.getStringExtra("kaihuyinghang"));
            kaihuhangName = data.getStringExtra("kaihuyinghang");
            // The bank id is sent as "bank"; tv4's text is checked by sure_btn only for being
            // non-empty.
            kaihuhangId = data.getStringExtra("kaihuyinghangId");
        }
    }

    /**
     * Builds the log string used in initView; phone, verification, password and identity number
     * become "******" when present and stay null when absent, and the category ids are left out.
     */
    public String toStringString() {
        return "RegisterFourthActivity{" +
                "shanghujiancheng='" + shanghujiancheng + '\'' +
                ", jingyingleixing='" + jingyingleixing + '\'' +
                ", lianxiren='" + lianxiren + '\'' +
                ", lianxirenshengfenzheng='" + (lianxirenshengfenzheng == null ? null : "******") + '\'' +
                ", menpaihao='" + menpaihao + '\'' +
                ", lat='" + lat + '\'' +
                ", longg='" + longg + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", address='" + address + '\'' +
                ", imgPath1='" + imgPath1 + '\'' +
                ", imgPath2='" + imgPath2 + '\'' +
                ", imgPath3='" + imgPath3 + '\'' +
                ", imgPath4='" + imgPath4 + '\'' +
                ", imgPath5='" + imgPath5 + '\'' +
                ", imgPath6='" + imgPath6 + '\'' +
                ", phone='" + (phone == null ? null : "******") + '\'' +
                ", vertify='" + (vertify == null ? null : "******") + '\'' +
                // 密码不写入日志
                ", password='" + (password == null ? null : "******") + '\'' +
                ", sale_code='" + sale_code + '\'' +
                ", youxiang='" + youxiang + '\'' +
                ", zhanghuleixing=" + zhanghuleixing +
                '}';
    }

    //注册提交
    class RegisterAsync extends BaseAsyncTask {

        public RegisterAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            // Builds the request from the Intent values, the picker results and the current field
            // text; tv2 and tv6 are sent with all spaces removed.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bank", kaihuhangId); // 开户银行ID
            // Sends the number through BankUtils.trimBankno rather than the grouped text shown in
            // tv3.
            httpArgs.put("bankAccount", BankUtils.trimBankno(tv3.getText().toString()));
            // phone must be non-null here, since toString is called on it.
            httpArgs.put("mobile", phone.toString().replace(" ", "")); // 手机号 ----商户手机号，注册登录帐号
            httpArgs.put("idCard", lianxirenshengfenzheng); // 身份证
            httpArgs.put("cname", lianxiren);// 商户姓名
            httpArgs.put("bname", lianxiren);// 营业执照名称
            httpArgs.put("jituan", shanghujiancheng);// 商户简称
            httpArgs.put("saleCode", sale_code);// 推荐码
            httpArgs.put("email", youxiang); // 电子邮箱
            if ("0".equals("0")) {
                httpArgs.put("token", phone); // NPAY账号
            } else {
                httpArgs.put("token", phone + "0");
            }
            httpArgs.put("iosToken", "android"); // 设备标识
            httpArgs.put("password", password);// 密码
            httpArgs.put("versionCode", "" + VersionUtils.getVersionCode(context));
            // The mapping is inverted: business type "1" is sent as managementType "2", and every
            // other value as "1".
            if (jingyingleixing.equals("1")) {
                httpArgs.put("managementType", "2");
            } else {
                httpArgs.put("managementType", "1");
            }
            httpArgs.put("categoryFirstId", jingyingleimuFirstId);
            httpArgs.put("categorySecondId", jingyingleimuSecondId);
            httpArgs.put("province", province);// 省
            httpArgs.put("city", city);// 市
            httpArgs.put("address", address); // 经营详细地址--- 隶属于某省市区--
            httpArgs.put("houseNum", menpaihao); // 门牌号---经营地址所在门牌号，用于填写支付宝的地址--
            httpArgs.put("longitude", longg); // 经度
            httpArgs.put("latitude", lat); // 纬度
            httpArgs.put("businessLicense", imgPath1);
            // Paths are joined with ';' in a fixed order: images 2 to 4 as business images and 5
            // to 6 as identity images.
            httpArgs.put("businessImgs", imgPath2 + ";" + imgPath3 + ";" + imgPath4);
            httpArgs.put("idCardImgs", imgPath5 + ";" + imgPath6);
            // Account type 1 is sent as "2" and type 2 as "1", the same inversion as
            // managementType.
            if (zhanghuleixing == 1) {
                httpArgs.put("accountType", "2");
            } else {
                httpArgs.put("accountType", "1");
            }
            httpArgs.put("accountName", tv2.getText().toString().replace(" ", ""));
            httpArgs.put("bankCity", kaihuhangChengShiSecondId);
            httpArgs.put("bankBranch", tv6.getText().toString().replace(" ", ""));
            httpArgs.put("oemId", "0");


            // The signature is computed over every parameter added so far and then added itself,
            // so "sign" is not part of its own input.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/RegisterStepDone", httpArgs,
                    getApplicationContext());
            L.e("" + result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            // When parsing gives null, nothing is stored and the screen stays open.
            LoginBean loginBean = JsonUtils.parseObject(context, result,
                    LoginBean.class);
            if (loginBean != null) {
                T.showShort(getApplicationContext(),
                        "登录成功");
                // getData must be non-null for a parsed reply, since each of these reads calls it.
                SPUtils.put(getApplicationContext(), "user_id", "" + loginBean.getData().getBossId());
                SPUtils.put(getApplicationContext(), "UserPhone", phone);
                SPUtils.put(getApplicationContext(), "user_role", "1");
                SPUtils.put(getApplicationContext(), "managerId", "");
                SPUtils.put(getApplicationContext(), "guoqi", "1");
                SPUtils.put(getApplicationContext(), "UserImg", loginBean.getData().getPhoto());
                // An empty or missing saas_mch_id list only clears this key. The other values are
                // still saved.
                try {
                    SPUtils.put(getApplicationContext(), "saas_mch_id", loginBean.getData().getSaas_mch_id().get(0) + "");
                } catch (Exception e) {
                    SPUtils.put(getApplicationContext(), "saas_mch_id", "");
                }


                SPUtils.put(getApplicationContext(), "UserName", loginBean.getData().getCname() + "");
                SPUtils.put(getApplicationContext(), "isbank", loginBean.getData().getOemId() + "");

                // The BaseApplication values are read back from SPUtils, so they match the values
                // just stored.
                BaseApplication.userID = SPUtils.getString(getApplicationContext(),
                        "user_id", "");
                BaseApplication.managerID = SPUtils.getString(getApplicationContext(),
                        "managerId", "");
                BaseApplication.role = SPUtils.getString(getApplicationContext(),
                        "user_role", "");
                // Runs only after the session values are stored.
                registSuccess();



            }
        }
    }

    /**
     * Runs BankUtils.initBean off the UI thread and does no work on completion.
     */
    class InitBankBeanAsync extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String[] params) {
            BankUtils.initBean(context);
            return null;
        }

    }

    /**
     * Opens the login screen through RouteUtils with the flag "gotomyactivity" set to true.
     */
    protected void registSuccess() {
        Bundle bu = new Bundle();
        bu.putBoolean("gotomyactivity",true);
        RouteUtils.gotoLoginActivity(this, bu);
    }
}
