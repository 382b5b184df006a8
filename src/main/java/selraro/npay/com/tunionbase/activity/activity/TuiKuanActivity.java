/*
 * Runs a refund screen: it reads the refundable amount in cents from the intent extra
 * "tuikuanjinge", lets the user key in a refund amount in yuan on an in-page numeric keypad, and
 * caps that amount at the refundable total. The refund button opens a six-digit password dialog.
 * When the sixth digit is typed, two async tasks run in a chain: one verifies the password, then
 * one sends the refund request, and the activity finishes on success. The keypad handlers parse
 * tuikuanjinge, so they rely on initMoney having stored it first. The flags firstIn, keYiTiXian,
 * keyboardIsDismiss and didNotNeedKeyBoard are shared between the keypad, the buttons and the back
 * key.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.DialogsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.KeyBoardUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.SPUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class TuiKuanActivity extends BaseActivity {

    private View cashier_money_bg_rl;
    private EditText cashier_pay_text;
    private TextView keyboard_1;
    private TextView keyboard_dismiss;
    private LinearLayout cashier_keyboard_147_ll;
    private ImageButton keyboard_delete;
    /**
     * True while no digit has been typed yet, so the next key replaces the text instead of
     * appending to it; backspacing to empty and reaching "0.00" set it back to true.
     */
    private boolean firstIn=true;
    private TextView keyboard_2;
    private TextView keyboard_3;
    private TextView keyboard_4;
    private TextView keyboard_5;
    private TextView keyboard_6;
    private TextView keyboard_7;
    private TextView keyboard_8;
    private TextView keyboard_9;
    private TextView keyboard_0;
    private TextView keyboard_point;
    private Animation keyboard_in;
    private Animation keyboard_out;
    private LinearLayout cashier_keyboard_258_ll;
    private LinearLayout cashier_keyboard_369_ll;
    private RelativeLayout cashier_keyboard_rl;
    /**
     * Mirrors keypad visibility; the back key and a tap on the amount area read it to decide what
     * to do.
     */
    Boolean keyboardIsDismiss=false;
    /**
     * True only when the keyed amount is non-zero; the refund button refuses to continue while it
     * is false.
     */
    Boolean keYiTiXian=false;
    private Button cashier_keyboard_confirm;
    /**
     * Set when there is nothing to refund, so tapping the amount area cannot reopen the keypad.
     */
    Boolean didNotNeedKeyBoard=true;
    /**
     * Refundable amount in cents as received from the intent; each use divides it by 100 to get
     * yuan.
     */
    String tuikuanjinge="";
    private TextView zuduotuikuan_tv;
    private TextView tuikuan_btn;
    private TextView quanbutuikuan_btn;

    @Override
    public int setLayout() {
        return R.layout.tuikuan;
    }

    @Override
    public void initView() {
        titletext.setText("退款");
        tv_left.setVisibility(View.VISIBLE);
        initPay();
        initKeyBoard();
    }

    private void initPay() {
        cashier_money_bg_rl = findViewById(R.id.cashier_money_bg_rl);
        cashier_pay_text = (EditText) findViewById(R.id.cashier_pay_text);
        // The stored payment order is kept under the preference key "CASHIER_PAY_ORDER2".
        String payOrder = SPUtils.getString(getApplicationContext(),"CASHIER_PAY_ORDER2", "");
        showPayStyle(payOrder);
    }

    /**
     * 支付方式选择
     * @param payOrder
     */
    private void showPayStyle(String payOrder){
        // When nothing is stored yet, the default order "1,2,3,4,5" is used and written back so
        // the next read finds it.
        if(StringUtils.isEmpty(payOrder)){
            payOrder = "1,2,3,4,5";
            SPUtils.put(getApplicationContext(),"CASHIER_PAY_ORDER2", payOrder+"");
        }
        payOrder.split(",");
    }

    /**
     * Fills one payment row's left icon and label, and returns the row's right image view so the
     * caller can change it.
     */
    private ImageView initPayViewValues(View v, int image, String text) {
        ImageView cashier_left_image = (ImageView) v.findViewById(R.id.cashier_left_image);
        ImageView iv = (ImageView) v.findViewById(R.id.cashier_right_image);
        TextView cashier_text = (TextView) v.findViewById(R.id.cashier_text);
        cashier_left_image.setImageResource(image);
        cashier_text.setText(text);
        return iv;
    }

    /**
     * The three keypad columns reuse the same item layout, so each key is found by searching
     * inside its own column. In the 1-4-7 column the fourth slot is the hide key; in the 3-6-9
     * column it is the decimal point.
     */
    private void initKeyBoard() {
        zuduotuikuan_tv= (TextView) findViewById(R.id.zuduotuikuan_tv);
        tuikuan_btn= (TextView) findViewById(R.id.tuikuan_btn);
        quanbutuikuan_btn= (TextView) findViewById(R.id.quanbutuikuan_btn);
        cashier_keyboard_confirm= (Button) findViewById(R.id.cashier_keyboard_confirm);
        cashier_keyboard_rl =(RelativeLayout)findViewById(R.id.cashier_keyboard_rl);
        keyboard_delete = (ImageButton)findViewById(R.id.keyboard_delete);

        cashier_keyboard_147_ll = (LinearLayout)findViewById(R.id.cashier_keyboard_147_ll);
        cashier_keyboard_258_ll = (LinearLayout)findViewById(R.id.cashier_keyboard_258_ll);
        cashier_keyboard_369_ll = (LinearLayout)findViewById(R.id.cashier_keyboard_369_ll);

        // The lookup is scoped to the column because the ids keyboard_item_one to four repeat in
        // every column.
        keyboard_1 = (TextView)cashier_keyboard_147_ll.findViewById(R.id.keyboard_item_one);
        keyboard_4 = (TextView)cashier_keyboard_147_ll.findViewById(R.id.keyboard_item_two);
        keyboard_7 = (TextView)cashier_keyboard_147_ll.findViewById(R.id.keyboard_item_three);
        keyboard_dismiss = (TextView)cashier_keyboard_147_ll.findViewById(R.id.keyboard_item_four);

        keyboard_2 = (TextView)cashier_keyboard_258_ll.findViewById(R.id.keyboard_item_one);
        keyboard_5 = (TextView)cashier_keyboard_258_ll.findViewById(R.id.keyboard_item_two);
        keyboard_8 = (TextView)cashier_keyboard_258_ll.findViewById(R.id.keyboard_item_three);
        keyboard_0 = (TextView)cashier_keyboard_258_ll.findViewById(R.id.keyboard_item_four);

        keyboard_3 = (TextView)cashier_keyboard_369_ll.findViewById(R.id.keyboard_item_one);
        keyboard_6 = (TextView)cashier_keyboard_369_ll.findViewById(R.id.keyboard_item_two);
        keyboard_9 = (TextView)cashier_keyboard_369_ll.findViewById(R.id.keyboard_item_three);
        keyboard_point= (TextView)cashier_keyboard_369_ll.findViewById(R.id.keyboard_item_four);

        keyboard_1.setText("1");
        keyboard_2.setText("2");
        keyboard_3.setText("3");
        keyboard_4.setText("4");
        keyboard_5.setText("5");
        keyboard_6.setText("6");
        keyboard_7.setText("7");
        keyboard_8.setText("8");
        keyboard_9.setText("9");
        keyboard_0.setText("0");
        // The hide key shows an image background instead of text.
        keyboard_dismiss.setText("");
        keyboard_dismiss.setBackgroundResource(R.mipmap.jianpan);
        keyboard_point.setText(".");

        keyboard_in = AnimationUtils.loadAnimation(this, R.anim.keyboard_in);
        keyboard_out = AnimationUtils.loadAnimation(this, R.anim.keyboard_out);
    }

    @Override
    public void refreshAlways() {

    }

    @Override
    public void requestAlways() {

    }

    @Override
    public void setClick() {
        keyboard_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissKeyboard();
            }
        });
        cashier_money_bg_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                L.e("dianjil");
                // Reopens the keypad only when it is hidden and a positive refundable amount was
                // loaded.
                if (keyboardIsDismiss&&!didNotNeedKeyBoard) {
                    showKeyboard();
                }
            }
        });
        // Confirm only hides the keypad; the amount is submitted by the refund button.
        cashier_keyboard_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissKeyboard();
            }
        });
        keyboard_0.setOnClickListener(new MyOnClickListener(0));
        keyboard_1.setOnClickListener(new MyOnClickListener(1));
        keyboard_2.setOnClickListener(new MyOnClickListener(2));
        keyboard_3.setOnClickListener(new MyOnClickListener(3));
        keyboard_4.setOnClickListener(new MyOnClickListener(4));
        keyboard_5.setOnClickListener(new MyOnClickListener(5));
        keyboard_6.setOnClickListener(new MyOnClickListener(6));
        keyboard_7.setOnClickListener(new MyOnClickListener(7));
        keyboard_8.setOnClickListener(new MyOnClickListener(8));
        keyboard_9.setOnClickListener(new MyOnClickListener(9));
        // Codes 0 to 9 are digits, 10 is the decimal point and 11 is backspace, as
        // MyOnClickListener expects.
        keyboard_point.setOnClickListener(new MyOnClickListener(10));
        keyboard_delete.setOnClickListener(new MyOnClickListener(11));

    }
    /**
     * 弹出键盘
     */
    private void showKeyboard() {
        keyboardIsDismiss = false;
        cashier_keyboard_rl.setVisibility(View.VISIBLE);
        cashier_keyboard_rl.startAnimation(keyboard_in);
    }

    /**
     * 数字键盘按键点击事件（0-9为数字，10为小数点，11为退格）
     */
    private class MyOnClickListener implements View.OnClickListener {
        /**
         * Key code fixed at construction; it selects the branch taken in onClick.
         */
        private int type;
        public MyOnClickListener(int type) {
            this.type = type;
        }
        @Override
        public void onClick(View v) {
            // Every key except backspace is ignored once the text equals the formatted maximum, so
            // after the amount has been capped the user must delete before typing again.
            if (type == 11||(!cashier_pay_text.getText().toString().equals(StringUtils.formatDecimal(Double.valueOf(Double.parseDouble(tuikuanjinge)/100))))) {
                String currentMoney = cashier_pay_text.getText().toString();
                float currentFloatMoney = 0;
                try {
                    // If the text does not parse, for example when it is empty, the value stays 0,
                    // which the leading-zero branch below relies on.
                    currentFloatMoney = Float.valueOf(currentMoney);
                } catch (Exception e) {

                }
                boolean hasPoint = currentMoney.contains(".");
                int pointLength=0;
                    if (hasPoint) {// 有小数点
                        // Because split drops trailing empty strings, "12." splits into ["12"],
                        // giving pointLength 0, while "12.5" gives 1.
                        String[] pointSplit = currentMoney.split("\\.");
                        if (pointSplit.length ==1) {
                            pointLength=0;
                        }else{
                            pointLength= pointSplit[1].length();
                        }

                    }
                // A point typed before any digit is handled by the firstIn branch instead; a
                // second point is ignored because hasPoint is already true.
                if (type == 10 && !firstIn) {// 小数点只能点一次
                    if (!hasPoint) {
                        currentMoney = currentMoney + ".";
                    }
                } else if (type == 11) {// 键盘上的退格键
                    // Backspace on one character or none clears the field, shows the maximum as
                    // the hint and resets firstIn. Returning here also keeps the empty text from
                    // reaching Double.valueOf below, which would throw.
                    if (currentMoney.length() == 1||currentMoney.length() == 0) {// 保证最低为0
                        cashier_pay_text.setText("");
                        // The hint uses the raw division, so "5000" shows as "50.0" here, not the
                        // formatted form.
                        cashier_pay_text.setHint((Double.parseDouble(tuikuanjinge) / 100) + "");
                        keYiTiXian=false;
                        firstIn=true;
                        return;
                    } else {
                        currentMoney = currentMoney.substring(0, currentMoney.length() - 1);
                    }
                } else if (firstIn) {// 首次输入
                    if (type == 10) {
                        currentMoney = "0.";
                    } else {
                        currentMoney = type + "";
                    }
                    firstIn = false;
                } else {
                    // A leading zero is replaced instead of extended: with "0" shown, pressing 5
                    // gives "5", not "05".
                    if ((!hasPoint) && currentFloatMoney == 0) {// 没有小数点 并且目前金额为0
                        currentMoney = type + "";
                    } else {
                        // 保证只两位小数
                        if (pointLength < 2) {
                            currentMoney = currentMoney + type;
                        }
                    }
                }
                if(Double.valueOf(currentMoney)>Double.parseDouble(tuikuanjinge)/100){
                    cashier_pay_text.setText(""+StringUtils.formatDecimal(Double.valueOf(Double.parseDouble(tuikuanjinge)/100)));
                }
                cashier_pay_text.setText(currentMoney);
                // 保证不超过可退款金额
                if(Double.valueOf(currentMoney)>Double.parseDouble(tuikuanjinge)/100){
                    cashier_pay_text.setText(""+StringUtils.formatDecimal(Double.valueOf(Double.parseDouble(tuikuanjinge)/100)));
                }
                // 设置字体颜色显示
                if (currentMoney.equals("0") || currentMoney.equals("0.") || currentMoney.equals("0.0")) {
                    cashier_pay_text.setTextColor(getResources().getColor(R.color.ziti_1));
                    keYiTiXian=false;
                } else if (currentMoney.equals("0.00")) {
                    cashier_pay_text.setTextColor(getResources().getColor(R.color.ziti_1));
                    keYiTiXian=false;
                    firstIn=true;
                } else {
                    cashier_pay_text.setTextColor(getResources().getColor(R.color.ziti_2));
                    keYiTiXian=true;
                }
            }
        }
    }

    /**
     * 收回键盘
     */
    private void dismissKeyboard() {
        // Marks the keypad hidden before hiding it, so the back key and the amount area see the
        // new state.
        keyboardIsDismiss = true;
        cashier_keyboard_rl.setVisibility(View.GONE);
        cashier_keyboard_rl.startAnimation(keyboard_out);
    }

    @Override
    public void requestOnce() {
        // Hides the keypad first; initMoney shows it again only when there is an amount to refund.
        dismissKeyboard();
        initMoney();
    }

    private void initMoney() {
        // The amount arrives as a string of cents from the starting intent.
        tuikuanjinge=getIntent().getStringExtra("tuikuanjinge");
        // With no positive amount, the refund and full-refund buttons get no click listeners and
        // the keypad stays hidden.
        if ((Double.parseDouble(tuikuanjinge)/100)<=0) {
            T.showLong(getApplicationContext(), "暂无可退款金额");
            didNotNeedKeyBoard=true;
        } else {
            didNotNeedKeyBoard=false;
            showKeyboard();
            cashier_pay_text.setHint(StringUtils.formatDecimal(Double.valueOf(Double.parseDouble(tuikuanjinge)/100)));
            zuduotuikuan_tv.setText("最多退款 ¥"+StringUtils.formatDecimal(Double.valueOf(Double.parseDouble(tuikuanjinge)/100)));
            keYiTiXian=false;
            // Hides the keypad, then requires a non-zero amount before going on to the password
            // dialog.
            tuikuan_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissKeyboard();
                    if(!keYiTiXian){
                        T.showShort(getApplicationContext(),"请输入金额");
                    }else{
                        // A trailing point is stripped before the amount is used: "12." becomes
                        // "12".
                        if(cashier_pay_text.getText().toString().indexOf(".") == cashier_pay_text.getText().toString().length()-1){
                            cashier_pay_text.setText(cashier_pay_text.getText().toString().substring(0,cashier_pay_text.getText().toString().length()-1));
                        }
                        if(Double.parseDouble(tuikuanjinge)>=Double.parseDouble(cashier_pay_text.getText().toString())){
                            showZhiFuMiMaDialog(cashier_pay_text.getText().toString());
                        }else{
                            T.showShort(getApplicationContext(),"退款金额超出限制");
                        }

                    }
                }
            });

            // Full refund fills in the formatted maximum and enables the refund button without
            // going through the keypad; firstIn is left unchanged.
            quanbutuikuan_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                       keYiTiXian=true;
                       cashier_pay_text.setTextColor(getResources().getColor(R.color.ziti_2));
                       cashier_pay_text.setText(""+StringUtils.formatDecimal(Double.valueOf(Double.parseDouble(tuikuanjinge)/100)));
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press only hides an open keypad; with the keypad already hidden, back is
        // handled by the default behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(keyboardIsDismiss){
                return super.onKeyDown(keyCode, event);
            }else{
                dismissKeyboard();
                return true;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Kept as a field so the password watcher can dismiss the dialog once the sixth digit arrives.
     */
    MaterialDialog materialDialog;

    /**
     * 弹出大dialog，确认退款弹出框
     * @param tuikuanjine
     */
    private void showZhiFuMiMaDialog(String tuikuanjine) {
        // The dialog shows the amount and has one ed_password field that takes the typed digits,
        // plus six boxes ed1 to ed6 that each show one character of it.
        View vi = LayoutInflater.from(this).inflate(R.layout.dialog_tuikuan, null);
        TextView tv =(TextView)vi.findViewById(R.id.tv);
        tv.setText("¥ "+tuikuanjine);
        final LinearLayout ed_lin = (LinearLayout) vi.findViewById(R.id.ed_lin);
        final EditText ed_password = (EditText) vi.findViewById(R.id.ed_password);
        final EditText ed1 = (EditText) vi.findViewById(R.id.ed1);
        final EditText ed2 = (EditText) vi.findViewById(R.id.ed2);
        final EditText ed3 = (EditText) vi.findViewById(R.id.ed3);
        final EditText ed4 = (EditText) vi.findViewById(R.id.ed4);
        final EditText ed5 = (EditText) vi.findViewById(R.id.ed5);
        final EditText ed6 = (EditText) vi.findViewById(R.id.ed6);
        ed_password.setFocusable(true);
        ed_password.requestFocus();
        // Focuses the password field and opens the soft keyboard; tapping ed_lin does the same
        // again if the keyboard was closed.
        KeyBoardUtils.openKeybord(ed_password, this);
        ed_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ed_password.setFocusable(true);
                ed_password.requestFocus();
                KeyBoardUtils.openKeybord(ed_password, TuiKuanActivity.this);
            }
        });
        ed_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //监听输入密码的位数
                switch (s.length()) {
                    case 0:
                        ed1.setText("");
                        ed2.setText("");
                        ed3.setText("");
                        ed4.setText("");
                        ed5.setText("");
                        ed6.setText("");
                        break;
                    case 1:
                        ed1.setText(s.toString());
                        ed2.setText("");
                        ed3.setText("");
                        ed4.setText("");
                        ed5.setText("");
                        ed6.setText("");
                        break;
                    case 2:
                        ed1.setText(s.toString().substring(0, 1));
                        ed2.setText(s.toString().substring(1, 2));
                        ed3.setText("");
                        ed4.setText("");
                        ed5.setText("");
                        ed6.setText("");
                        break;
                    case 3:
                        ed1.setText(s.toString().substring(0, 1));
                        ed2.setText(s.toString().substring(1, 2));
                        ed3.setText(s.toString().substring(2, 3));
                        ed4.setText("");
                        ed5.setText("");
                        ed6.setText("");
                        break;
                    case 4:
                        ed1.setText(s.toString().substring(0, 1));
                        ed2.setText(s.toString().substring(1, 2));
                        ed3.setText(s.toString().substring(2, 3));
                        ed4.setText(s.toString().substring(3, 4));
                        ed5.setText("");
                        ed6.setText("");
                        break;
                    case 5:
                        ed1.setText(s.toString().substring(0, 1));
                        ed2.setText(s.toString().substring(1, 2));
                        ed3.setText(s.toString().substring(2, 3));
                        ed4.setText(s.toString().substring(3, 4));
                        ed5.setText(s.toString().substring(4, 5));
                        ed6.setText("");
                        break;
                    case 6:
                        ed1.setText(s.toString().substring(0, 1));
                        ed2.setText(s.toString().substring(1, 2));
                        ed3.setText(s.toString().substring(2, 3));
                        ed4.setText(s.toString().substring(3, 4));
                        ed5.setText(s.toString().substring(4, 5));
                        ed6.setText(s.toString().substring(5, 6));

                        // At six digits the soft keyboard is closed and the dialog dismissed, then
                        // verification starts with the full password.
                        KeyBoardUtils.closeKeybord(ed_password, TuiKuanActivity.this);

                        materialDialog.dismiss();
                        new JianChaMiMaAsync(TuiKuanActivity.this).execute(ed_password.getText().toString());
                        break;
                }
            }

        });
        // materialDialog is assigned before the user can type, so the watcher's dismiss call finds
        // it set. Cancelling by an outside touch also closes the soft keyboard.
        materialDialog = new MaterialDialog.Builder(context).canceledOnTouchOutside(true).cancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                KeyBoardUtils.closeKeybord(ed_password, TuiKuanActivity.this);
            }
        }).customView(vi, false).backgroundColor(Color.TRANSPARENT).show();
    }

    /**
     * Verifies the refund password. The constructor opens a wait dialog that stays up through the
     * refund request and is closed by whichever callback ends the chain.
     */
    class JianChaMiMaAsync extends BaseAsyncTask {

        public JianChaMiMaAsync(Activity activity) {
            super(activity);
            DialogsUtils.showWaitDialog(activity, true);
            dialogIsOpen = false;
            dontCloseDialog = true;
        }
        @Override
        public String doInTask(String[] strings) {
            // The request carries the password plus a sign computed from the map before the sign
            // entry is added, so the sign is not part of its own input.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("password", strings[0]);
            String sign=MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=refund/VerifyPwd", httpArgs,TuiKuanActivity.this.context);
            return result;
        }
        @Override
        public void AfterTask(String result) {
            L.e("--------------------------------------");
            L.e(result);
            // A non-empty result that parses into a BaseBean starts the refund request and leaves
            // the wait dialog open; any other outcome closes it here.
            if (!result.equals("")) {
                BaseBean bean = JsonUtils.parseObject(TuiKuanActivity.this.context, result, BaseBean.class);
                if (bean != null) {
                    new FaQiTuiKuanAsync(TuiKuanActivity.this).execute();
                } else {
                    DialogsUtils.dissmissDialog();
                    L.e("数据为空");
                }
            }else {
                DialogsUtils.dissmissDialog();
            }
        }
        @Override
        public void thereIsNoNetWork() {
            super.thereIsNoNetWork();
            DialogsUtils.dissmissDialog();
        }
        @Override
        public void thereIsNodata() throws Exception {
            super.thereIsNodata();
            DialogsUtils.dissmissDialog();
        }
    }

    /**
     * Sends the refund request. It opens no wait dialog of its own and reuses the one opened by
     * JianChaMiMaAsync.
     */
    class FaQiTuiKuanAsync extends BaseAsyncTask {
        public FaQiTuiKuanAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
            dontCloseDialog = true;
        }
        @Override
        public String doInTask(String[] strings) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            // refundPrice is the formatted amount with its point removed; for example, if
            // formatDecimal gives "12.50", "1250" is sent.
            httpArgs.put("refundPrice", StringUtils.formatDecimal(cashier_pay_text.getText().toString()).replace(".",""));
            // shopId, indentId and code are taken unchanged from the intent that started this
            // screen.
            httpArgs.put("shopId", getIntent().getStringExtra("shopId"));
            httpArgs.put("indentId", getIntent().getStringExtra("indentId"));
            httpArgs.put("code", getIntent().getStringExtra("code"));
            String sign=MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsynNOOutOfTime("?r=refund/RequestRefund", httpArgs, getApplicationContext());
            L.e("----------------提现结果："+result);
            return result;
        }
        @Override
        public void AfterTask(String result) {
            // A parsed response closes the wait dialog, shows that the refund was accepted and
            // finishes the screen; otherwise the dialog is only closed and the user stays on the
            // page.
            BaseBean bean = JsonUtils.parseObject(TuiKuanActivity.this.context, result, BaseBean.class);
            if (bean != null) {
                DialogsUtils.dissmissDialog();
                T.showLong(TuiKuanActivity.this, "退款已受理");
                TuiKuanActivity.this.finish();
            }else {
                DialogsUtils.dissmissDialog();
            }
        }
        @Override
        public void thereIsNodata() throws Exception {
            super.thereIsNodata();
            DialogsUtils.dissmissDialog();
        }
        @Override
        public void thereIsNoNetWork() {
            super.thereIsNoNetWork();
            DialogsUtils.dissmissDialog();
        }
    }
}
