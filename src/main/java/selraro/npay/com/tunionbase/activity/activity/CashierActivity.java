/*
 * Runs a cashier screen where an amount is typed on an on-screen keypad and one of five payment
 * methods is chosen. initView builds five inflated payment rows and the keypad. setClick then
 * wires them, so it depends on the views initView assigns. The chosen method lives in the
 * shared-preferences string "CASHIER_PAY_ORDER". That string is a comma list of the codes 1 to 5,
 * and its first entry is the selected method. Tapping a row moves its code to the front, stores
 * the list, and showPayStyle redraws from it, while key presses edit the amount text directly.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.SPUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

/**
 * 收银台
 */
public class CashierActivity extends BaseActivity {

    private RelativeLayout cashier_money_bg_rl;
    /**
     * cashier_pay_text holds the amount as typed text, and the keypad reads it back and parses it
     * on every press, so it is the only place the amount is kept.
     */
    private TextView cashier_pay_text, cashier_pay_text_head;
    private RelativeLayout cashier_keyboard_rl;
    private Animation keyboard_in, keyboard_out;
    private TextView cashier_keyboard_confirm;
    private ImageButton keyboard_delete;
    private LinearLayout cashier_keyboard_147_ll, cashier_keyboard_258_ll, cashier_keyboard_369_ll;
    private TextView keyboard_1, keyboard_4, keyboard_7, keyboard_dismiss,
            keyboard_2, keyboard_5, keyboard_8, keyboard_0,
            keyboard_3, keyboard_6, keyboard_9, keyboard_point;

    /**
     * pay_head_style shows the selected method's row; pay_other_style is cleared on each redraw
     * and hidden after a row is tapped.
     */
    private LinearLayout pay_head_style, pay_other_style;

    /**
     * Each row is a separate inflation of the same item layout; a row's code from 1 to 5 is fixed
     * jointly by getPayView, showPaySelect and the listeners in setClick, which must agree.
     */
    private View cashier_weixin_pay_view, cashier_card_pay_view, cashier_alipay_pay_view,
            cashier_jingdong_pay_view,
            cashier_baidu_pay_view;

    private ImageView cashier_weixin_pay_image, cashier_card_pay_image,
            cashier_alipay_pay_image, cashier_jingdong_pay_image, cashier_baidu_pay_image;

    /**
     * Last order computed by a row tap, held between storing it and redrawing in
     * MyPayOnClickListener.
     */
    private String resultOrder = "";

    @Override
    public int setLayout() {
        return R.layout.cashier;
    }

    @Override
    public void initView() {
        titletext.setText("收银台");
        tv_left.setVisibility(View.VISIBLE);

        initPay();
        initKeyBoard();

        // The keypad starts open so the amount can be typed at once.
        showKeyboard();
    }

    private void initPay() {
        cashier_money_bg_rl = (RelativeLayout) findViewById(R.id.cashier_money_bg_rl);
        cashier_pay_text = (TextView) findViewById(R.id.cashier_pay_text);
        cashier_pay_text_head = (TextView) findViewById(R.id.cashier_pay_text_head);


        pay_head_style = (LinearLayout) findViewById(R.id.pay_head_style);
        pay_other_style = (LinearLayout) findViewById(R.id.pay_other_style);


        // Inflated without a parent so each row can be added to a container later; a view can have
        // only one parent at a time.
        cashier_weixin_pay_view = LayoutInflater.from(context).inflate(R.layout.cashier_item_with_line, null);
        cashier_card_pay_view = LayoutInflater.from(context).inflate(R.layout.cashier_item_with_line, null);
        cashier_alipay_pay_view = LayoutInflater.from(context).inflate(R.layout.cashier_item_with_line, null);
        cashier_jingdong_pay_view = LayoutInflater.from(context).inflate(R.layout.cashier_item_with_line, null);
        cashier_baidu_pay_view = LayoutInflater.from(context).inflate(R.layout.cashier_item_with_line, null);

        cashier_weixin_pay_image = initPayViewValues(cashier_weixin_pay_view, R.mipmap.cashier_weixin_icon, "微信收银");
        cashier_card_pay_image = initPayViewValues(cashier_card_pay_view, R.mipmap.cashier_card_icon, "刷卡收银");
        cashier_alipay_pay_image = initPayViewValues(cashier_alipay_pay_view, R.mipmap.cashier_alipay_icon, "支付宝收银");
        cashier_jingdong_pay_image = initPayViewValues(cashier_jingdong_pay_view, R.mipmap.cashier_jingdong_icon, "京东收银");
        cashier_baidu_pay_image = initPayViewValues(cashier_baidu_pay_view, R.mipmap.cashier_baidu_icon, "百度收银");

        // Empty when nothing is stored yet; showPayStyle then fills in and saves the default.
        String payOrder = SPUtils.getString(getApplicationContext(), "CASHIER_PAY_ORDER", "");
        showPayStyle(payOrder);

    }

    private void showPayStyle(String payOrder) {

        // Example: nothing saved gives "1,2,3,4,5", so the code-1 row becomes the selected one,
        // and the default is stored for MyPayOnClickListener to reorder.
        if (StringUtils.isEmpty(payOrder)) {
            payOrder = "1,2,3,4,5";
            SPUtils.put(getApplicationContext(), "CASHIER_PAY_ORDER", payOrder + "");
        }
        String[] strings = payOrder.split(",");
        // Both containers are cleared before adding because the row views are reused across
        // redraws, and adding a view that still has a parent throws IllegalStateException. Only
        // the first code's row is added back.
        pay_head_style.removeAllViews();
        pay_other_style.removeAllViews();
        showPaySelect(strings[0]);
        pay_head_style.addView(getPayView(strings[0]));
    }

    private void showPaySelect(String headOrder) {
        // All five markers are reset first, so at most one ends up selected; a code outside 1 to 5
        // leaves none selected.
        cashier_weixin_pay_image.setImageResource(R.mipmap.cashier_payment_type_def);
        cashier_card_pay_image.setImageResource(R.mipmap.cashier_payment_type_def);
        cashier_alipay_pay_image.setImageResource(R.mipmap.cashier_payment_type_def);
        cashier_jingdong_pay_image.setImageResource(R.mipmap.cashier_payment_type_def);
        cashier_baidu_pay_image.setImageResource(R.mipmap.cashier_payment_type_def);

        if (StringUtils.equals("1", headOrder)) {
            cashier_weixin_pay_image.setImageResource(R.mipmap.cashier_payment_type_select);
        } else if (StringUtils.equals("2", headOrder)) {
            cashier_card_pay_image.setImageResource(R.mipmap.cashier_payment_type_select);
        } else if (StringUtils.equals("3", headOrder)) {
            cashier_alipay_pay_image.setImageResource(R.mipmap.cashier_payment_type_select);
        } else if (StringUtils.equals("4", headOrder)) {
            cashier_jingdong_pay_image.setImageResource(R.mipmap.cashier_payment_type_select);
        } else if (StringUtils.equals("5", headOrder)) {
            cashier_baidu_pay_image.setImageResource(R.mipmap.cashier_payment_type_select);
        }

    }


    private View getPayView(String order) {
        // Any unknown code falls back to the code-1 row, so the head container is never left
        // empty, though showPaySelect then marks no row.
        return StringUtils.equals("1", order) ? cashier_weixin_pay_view :
                StringUtils.equals("2", order) ? cashier_card_pay_view :
                        StringUtils.equals("3", order) ? cashier_alipay_pay_view :
                                StringUtils.equals("4", order) ? cashier_jingdong_pay_view :
                                        StringUtils.equals("5", order) ? cashier_baidu_pay_view : cashier_weixin_pay_view;
    }

    /**
     * Sets the row's icon and label and returns its right-hand image, which serves as the
     * selection marker that showPaySelect toggles.
     */
    private ImageView initPayViewValues(View v, int image, String text) {
        ImageView cashier_left_image = (ImageView) v.findViewById(R.id.cashier_left_image);
        ImageView iv = (ImageView) v.findViewById(R.id.cashier_right_image);
        TextView cashier_text = (TextView) v.findViewById(R.id.cashier_text);
        cashier_left_image.setImageResource(image);
        cashier_text.setText(text);

        return iv;
    }


    private void initKeyBoard() {

        cashier_keyboard_confirm = (Button) findViewById(R.id.cashier_keyboard_confirm);
        cashier_keyboard_rl = (RelativeLayout) findViewById(R.id.cashier_keyboard_rl);
        keyboard_delete = (ImageButton) findViewById(R.id.keyboard_delete);

        // Each column layout reuses the same four item ids, so items are looked up inside their
        // column; the columns hold 1-4-7-hide, 2-5-8-0 and 3-6-9-point.
        cashier_keyboard_147_ll = (LinearLayout) findViewById(R.id.cashier_keyboard_147_ll);
        cashier_keyboard_258_ll = (LinearLayout) findViewById(R.id.cashier_keyboard_258_ll);
        cashier_keyboard_369_ll = (LinearLayout) findViewById(R.id.cashier_keyboard_369_ll);

        keyboard_1 = (TextView) cashier_keyboard_147_ll.findViewById(R.id.keyboard_item_one);
        keyboard_4 = (TextView) cashier_keyboard_147_ll.findViewById(R.id.keyboard_item_two);
        keyboard_7 = (TextView) cashier_keyboard_147_ll.findViewById(R.id.keyboard_item_three);
        keyboard_dismiss = (TextView) cashier_keyboard_147_ll.findViewById(R.id.keyboard_item_four);


        keyboard_2 = (TextView) cashier_keyboard_258_ll.findViewById(R.id.keyboard_item_one);
        keyboard_5 = (TextView) cashier_keyboard_258_ll.findViewById(R.id.keyboard_item_two);
        keyboard_8 = (TextView) cashier_keyboard_258_ll.findViewById(R.id.keyboard_item_three);
        keyboard_0 = (TextView) cashier_keyboard_258_ll.findViewById(R.id.keyboard_item_four);

        keyboard_3 = (TextView) cashier_keyboard_369_ll.findViewById(R.id.keyboard_item_one);
        keyboard_6 = (TextView) cashier_keyboard_369_ll.findViewById(R.id.keyboard_item_two);
        keyboard_9 = (TextView) cashier_keyboard_369_ll.findViewById(R.id.keyboard_item_three);
        keyboard_point = (TextView) cashier_keyboard_369_ll.findViewById(R.id.keyboard_item_four);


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
        keyboard_dismiss.setText("");
        // The hide key shows an image instead of text.
        keyboard_dismiss.setBackgroundResource(R.mipmap.jianpan);
        keyboard_point.setText(".");


        keyboard_in = AnimationUtils.loadAnimation(this, R.anim.keyboard_in);
        keyboard_out = AnimationUtils.loadAnimation(this, R.anim.keyboard_out);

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
                // Tapping the amount area reopens a hidden keypad; the visibility check keeps the
                // in-animation from replaying when the keypad is already open.
                if (cashier_keyboard_rl.getVisibility() != View.VISIBLE) {
                    showKeyboard();
                }
            }
        });

        cashier_keyboard_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissKeyboard();
            }
        });

        // Codes 0 to 9 are digits, 10 is the point and 11 is delete; MyOnClickListener branches on
        // these values.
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
        keyboard_point.setOnClickListener(new MyOnClickListener(10));
        keyboard_delete.setOnClickListener(new MyOnClickListener(11));


        // These codes must match the codes used in the stored order and in getPayView.
        cashier_weixin_pay_view.setOnClickListener(new MyPayOnClickListener(1));
        cashier_card_pay_view.setOnClickListener(new MyPayOnClickListener(2));
        cashier_alipay_pay_view.setOnClickListener(new MyPayOnClickListener(3));
        cashier_jingdong_pay_view.setOnClickListener(new MyPayOnClickListener(4));
        cashier_baidu_pay_view.setOnClickListener(new MyPayOnClickListener(5));

    }

    /**
     * The first digit press replaces the displayed text whatever it holds. The delete key does not
     * clear this flag, and the point key clears it when it adds a point.
     */
    private boolean firstIn = true;

    /**
     * Edits the amount text for one key press. The point key adds a point only when there is none,
     * delete drops the last character, and digits replace or append under the rules below.
     */
    private class MyOnClickListener implements View.OnClickListener {

        private int type;

        public MyOnClickListener(int type) {
            this.type = type;
        }

        @Override
        public void onClick(View v) {

            String currentMoney = cashier_pay_text.getText().toString();

            // The text must parse as a float or valueOf throws; the value is used only to test for
            // zero.
            float currentFloatMoney = Float.valueOf(currentMoney);


            boolean hasPoint = currentMoney.contains(".");
            int pointLength = 0;
            if (hasPoint) {
                // split drops trailing empty strings, so "12." yields one part and zero decimals,
                // while "12.5" yields one decimal.
                String[] pointSplit = currentMoney.split("\\.");
                if (pointSplit.length == 1) {
                    pointLength = 0;
                } else {
                    pointLength = pointSplit[1].length();
                }
            }

            if (type == 10) {
                if (!hasPoint) {
                    currentMoney += ".";
                    firstIn = false;
                }
            } else if (type == 11) {//删除

                // Deleting the only character leaves "0" rather than empty text, so the next parse
                // still succeeds; "5" becomes "0" and "12." becomes "12".
                if (currentMoney.length() == 1) {
                    currentMoney = "0";
                } else {
                    currentMoney = currentMoney.substring(0, currentMoney.length() - 1);
                }

            } else {

                if (firstIn) {
                    currentMoney = "" + type;
                    firstIn = false;
                } else {

                    // With no point and a zero value, a digit replaces the text so no leading zero
                    // builds up: "0" then 7 gives "7", not "07".
                    if (!hasPoint && currentFloatMoney == 0) {//没点
                        currentMoney = "" + type;
                    } else if (pointLength < 2) {
                        currentMoney += type;
                    }

                }

            }
            cashier_pay_text.setText(currentMoney);

            // Zero-like text, including a bare trailing point, colors the amount and its head
            // label with ziti_1; any other amount uses ziti_2.
            if (currentMoney.equals("0") || currentMoney.equals("0.") || currentMoney.equals("0.0") || currentMoney.equals("0.00")) {
                cashier_pay_text.setTextColor(getResources().getColor(R.color.ziti_1));
                cashier_pay_text_head.setTextColor(getResources().getColor(R.color.ziti_1));
            } else {
                cashier_pay_text.setTextColor(getResources().getColor(R.color.ziti_2));
                cashier_pay_text_head.setTextColor(getResources().getColor(R.color.ziti_2));
            }
        }
    }

    /**
     * Moves the tapped method's code to the front of the stored order, saves it and redraws.
     * initPay stores the default order when none is saved, so the read here normally finds a full
     * list.
     */
    private class MyPayOnClickListener implements View.OnClickListener {
        private String type;

        public MyPayOnClickListener(int type) {
            this.type = type + "";
        }

        @Override
        public void onClick(View v) {

            String payOrder = SPUtils.getString(getApplicationContext(), "CASHIER_PAY_ORDER", "");

            resultOrder = "";
            // A code already first keeps the order. With "1,2,3,4,5", tapping 5 trims the trailing
            // ",5" to give "5,1,2,3,4", and tapping 3 removes ",3" to give "3,1,2,4,5". The
            // two-character trim and the prefix tests rely on every code being a single character.
            if (payOrder.startsWith(type)) {
                resultOrder = payOrder;
            } else if (payOrder.endsWith(type)) {
                resultOrder = type + "," + payOrder.substring(0, payOrder.length() - 2);
            } else {

                resultOrder = type + "," + payOrder.replace("," + type, "");
            }

            SPUtils.put(getApplicationContext(), "CASHIER_PAY_ORDER", resultOrder + "");


            // After a choice, the other-methods container stays hidden and the keypad is brought
            // back for the amount.
            pay_other_style.setVisibility(View.GONE);


            if (cashier_keyboard_rl.getVisibility() != View.VISIBLE) {
                showKeyboard();
            }

            showPayStyle(resultOrder);
        }
    }


    /**
     * Shows the keypad with its in-animation and switches the amount area to its selected
     * background.
     */
    private void showKeyboard() {
        cashier_keyboard_rl.setVisibility(View.VISIBLE);
        cashier_keyboard_rl.startAnimation(keyboard_in);
        cashier_money_bg_rl.setBackgroundResource(R.drawable.cashier_pay_select_bg);

    }

    /**
     * Used by both the hide key and the confirm button; it restores the amount area's normal
     * background along with hiding the keypad.
     */
    private void dismissKeyboard() {
        cashier_keyboard_rl.setVisibility(View.GONE);
        cashier_keyboard_rl.startAnimation(keyboard_out);
        cashier_money_bg_rl.setBackgroundResource(R.drawable.cashier_pay_bg);
    }

    /**
     * The three request hooks are empty: this screen loads nothing remotely and works only from
     * the stored order and the amount text.
     */
    @Override
    public void requestOnce() {

    }

    @Override
    public void refreshAlways() {

    }

    @Override
    public void requestAlways() {

    }
}
