/*
 * Lets the user edit the bank card on record. initView starts a MyInfo request that fills the card
 * number and bank name, and a background BankUtils.initBean call. A TextWatcher regroups the card
 * digits in fours as they are typed and looks up the bank name from the number. Editing the number
 * also clears any bank picked in ChooseBankActivity (request code 666); otherwise a pick comes
 * back through onActivityResult into choosBank and choosBankNo. The confirm button posts the
 * number to merchant/ChangeBank, using the picked bank's number or BankUtils.getCurrentUnionNo()
 * as bankFlag, and closes the screen once the reply parses.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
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

import selraro.npay.com.tunionbase.activity.bean.NoDataBean;
import selraro.npay.com.tunionbase.activity.bean.UserCenterBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.BankUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.KeyBoardUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;
import selraro.npay.com.tunionbase.mybaseapp.views.LastInputEditText;

public class EditBankActivity extends BaseActivity {
    @BindView(R.id.yinghang_kahao)
    LastInputEditText yinghang_kahao;
    @BindView(R.id.yinghang_mingzi)
    EditText yinghang_mingzi;
    @BindView(R.id.sure_btn)
    TextView sure_btn;
    @BindView(R.id.select_bank_btn)
    View select_bank_btn;
    /**
     * Name and number of the bank picked in ChooseBankActivity; empty means none was picked, and
     * both are reset whenever the watcher regroups the card number.
     */
    String choosBank = "";
    String choosBankNo = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the chooser started with code 666 is handled; setting the name field here keeps the
        // choice, because that field's own watcher does nothing.
        if (requestCode == 666 && resultCode == RESULT_OK) {
            choosBank = data.getStringExtra("choosBank");
            choosBankNo = data.getStringExtra("choosBankNo");
            yinghang_mingzi.setText(choosBank);
        }
    }

    @OnClick(R.id.select_bank_btn)
    void Select_bank_btn() {
        startActivityForResult(new Intent(this, ChooseBankActivity.class), 666);
    }

    @OnClick(R.id.sure_btn)
    void sure() {
        // Either field being empty blocks the request; the number is passed with its grouping
        // spaces, trimmed only at the ends.
        if (yinghang_mingzi.getText().toString().equals("") || yinghang_kahao.getText().toString().equals("")) {
            T.showShort(getApplicationContext(), "请输入正确的银行卡号");
        } else {
            KeyBoardUtils.closeKeybord(yinghang_kahao, context);
            new BianjiYInhangkaAsync(this, yinghang_kahao.getText().toString().trim()).execute();
        }
    }


    @Override
    public int setLayout() {
        return R.layout.activity_edit_bank;
    }

    @Override
    public void setClick() {

    }

    @Override
    public void initView() {
        tv_left.setVisibility(View.VISIBLE);
        titletext.setText("编辑银行卡");
        yinghang_kahao.addTextChangedListener(new TextWatcher() {
            int beforeTextLength = 0;
            int onTextLength = 0;
            // isChanged is set in onTextChanged and read in afterTextChanged; it also stops the
            // setText inside afterTextChanged from regrouping a second time.
            boolean isChanged = false;

            int location = 0;// 记录光标的位置

            private char[] tempChar;
            private StringBuffer buffer = new StringBuffer();
            // Spaces in the text before the edit, compared later with the spaces added by
            // regrouping to decide how far the cursor moves.
            int konggeNumberB = 0;

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                onTextLength = s.length();
                //添加字符
                buffer.append(s.toString());
                // Regrouping runs only when the length changed and is above 3. In the nested pass
                // caused by setText, isChanged is still true, so this branch resets it and the
                // nested afterTextChanged does nothing.
                if (onTextLength != beforeTextLength && onTextLength > 3 && !isChanged) {
                    isChanged = true;
                } else {
                    isChanged = false;
                }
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
                    if (s.charAt(i) == ' ') {
                        konggeNumberB++;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                //空格位置
                if (isChanged) {

                    setBankName(context, yinghang_kahao.getText().toString(), yinghang_mingzi);
                    location = yinghang_kahao.getSelectionEnd();
                    int index = 0;
                    // Every space is stripped first so the groups are rebuilt from bare digits.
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
                        // Because the index is checked again after each insertion, a space lands
                        // after every four digits, e.g. 12345678 becomes 1234 5678; only four
                        // positions are listed, so digits after the twentieth run together.
                        if (index == 4 || index == 9 || index == 14 || index == 19) {
                            buffer.insert(index, ' ');
                            konggeNumberC++;
                        }
                        index++;
                    }

                    // The cursor moves right by the extra spaces: typing 5 after 1234 leaves it at
                    // 5, one space is added, so it moves to 6, just after the 5.
                    if (konggeNumberC > konggeNumberB) {
                        location += (konggeNumberC - konggeNumberB);
                    }

                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    // Clamp so setSelection gets a position inside the new text.
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }
                    yinghang_kahao.setText(str);
                    Editable etable = yinghang_kahao.getText();
                    // A hand-edited number drops any picked bank, so the submit falls back to
                    // BankUtils.getCurrentUnionNo().
                    choosBank = "";
                    choosBankNo = "";
                    Selection.setSelection(etable, location);
                    // Cleared only after setText has run its nested pass, so the next real edit is
                    // judged afresh.
                    isChanged = false;
                }
            }
        });
        new InitBankBeanAsync().execute();
        new YonghuzhongxinAsync(EditBankActivity.this).execute();
        yinghang_mingzi.addTextChangedListener(new TextWatcher() {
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
    }

    /**
     * Only calls BankUtils.initBean in the background; it returns nothing and has no
     * onPostExecute.
     */
    class InitBankBeanAsync extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            BankUtils.initBean(context);
            return null;
        }
    }

    /**
     * Writes the looked-up name into the field, or empties it when the lookup gives nothing, so a
     * name from an earlier number does not stay.
     */
    private static void setBankName(Context context, String bankNo, EditText bankNameTv) {
        String bankName = BankUtils.getBankNameByNo(context, bankNo);
        if (!StringUtils.isEmpty(bankName)) {

            bankNameTv.setText(bankName);
        } else {

            bankNameTv.setText("");
        }
    }

    @Override
    public void requestOnce() {

    }

    @Override
    public void requestAlways() {

    }

    @Override
    public void refreshAlways() {

    }

    class BianjiYInhangkaAsync extends BaseAsyncTask {
        String bankNum;

        public BianjiYInhangkaAsync(Activity activity, String bankNum) {
            super(activity);
            this.dialogIsOpen = false;
            this.bankNum = bankNum;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("userId", BaseApplication.userID);
            // Both empty means no bank was picked; otherwise choosBankNo is sent, even when only
            // choosBank was set.
            if (choosBankNo.equals("") && choosBank.equals("")) {
                httpArgs.put("bankFlag", BankUtils.getCurrentUnionNo());

                httpArgs.put("bankNum", BankUtils.trimBankno(bankNum));
            } else {
                httpArgs.put("bankFlag", choosBankNo);

                httpArgs.put("bankNum", BankUtils.trimBankno(bankNum));
            }
            // The signature is taken over userId, bankFlag and bankNum before sign itself is
            // added, so sign is not part of its own input.
            String sign = MD5Utils.getVerify(httpArgs);

            L.e(sign);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/ChangeBank", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("--------------------------------------");
            L.e(result);
            // An empty reply does nothing and leaves the screen open; any reply that parses to a
            // NoDataBean counts as success and closes it.
            if (result.equals("")) {

            } else {
                NoDataBean bean = JsonUtils.parseObject(context, result, NoDataBean.class);
                if (bean != null) {
                    T.showShort(context, "修改成功");
                    finish();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * 用户中心
     */
    class YonghuzhongxinAsync extends BaseAsyncTask {
        public YonghuzhongxinAsync(Activity activity) {
            super(activity);
            this.dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {

            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("userId", BaseApplication.userID);
            // Signed over userId alone, before sign is put into the same map.
            String sign = MD5Utils.getVerify(httpArgs);
            L.e(sign);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/MyInfo", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (result.equals("")) {
            } else {
                UserCenterBean userCenterBean = JsonUtils.parseObject(context, result, UserCenterBean.class);
                if (userCenterBean != null) {
                    // Setting the number fires the watcher, which regroups it, clears any picked
                    // bank and looks up a bank name; the next line then replaces that name with
                    // the server's.
                    yinghang_kahao.setText(userCenterBean.getData().getBackNum());
                    yinghang_mingzi.setText(userCenterBean.getData().getBackName());
                } else {
                    L.e("数据为空");
                }
            }
        }
    }
}
