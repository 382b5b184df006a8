package selraro.npay.com.tunionbase.activity.activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import com.fenroren.selraro.R;
import selraro.npay.com.tunionbase.activity.bean.DingDanXiangQingBeanSecond;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.KeyBoardUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.views.LastInputEditText;

public class DianDanSecondActivity extends BaseActivity {

    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.price_before)
    TextView price_before;
    LayoutInflater layoutInflater;

    private Dialog dialog;

    /**
     * Stays -1 until set. The flooring mode uses it as the base only when vipIsLogin is true.
     */
    private double youhuihoudjiaqian = -1;
    private double changePrice = 0.00;
    private double changePrice_tmp_tmp = 0.00;
    private double changePrice_tmp = 0.00;
    private boolean vipIsLogin = false;
    private boolean isMoLingSecond = false;
    private boolean isSureDissMiss = false;
    /**
     * 0 none chosen yet, 1 floors the total, 2 takes a value capped at 10, and 3 and 4 are set by
     * the jian and jia buttons.
     */
    private int changePriceType = 0;

    private int changePriceType_tmp = 0;

    DingDanXiangQingBeanSecond dingDanXiangQingBeanSecond;


    /**
     * 改价块
     */
    private void changePriceDialog() {
        // Remember the previous values so they can be restored when the dialog is cancelled
        changePrice_tmp_tmp = changePrice;

        // A type of 0 means none chosen yet. It becomes 1 so changePriceType_tmp, restored on an
        // empty or failed confirm, is never 0.
        if (changePriceType == 0) {
            changePriceType = 1;
        }

        changePriceType_tmp = changePriceType;

        // Cleared on every opening. The dismiss listener puts the saved value back if the dialog
        // closes without confirming.
        changePrice = 0.00;
        price_before.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        price_before.getPaint().setAntiAlias(true);

        View vi = layoutInflater.inflate(R.layout.dialog_shouqian_changprice,
                null);




        TextView zhekou_btn = (TextView) vi
                .findViewById(R.id.zhekou_btn);
        TextView jian_btn = (TextView) vi
                .findViewById(R.id.jian_btn);
        TextView jia_btn = (TextView) vi
                .findViewById(R.id.jia_btn);

        final TextView yuanjia_tv = (TextView) vi
                .findViewById(R.id.yuanjia_tv);



        final LastInputEditText change_price_ed = (LastInputEditText) vi
                .findViewById(R.id.change_price_ed);
        final TextView shifu_tv = (TextView) vi
                .findViewById(R.id.shifu_tv);
        TextView queren_btn = (TextView) vi
                .findViewById(R.id.queren_btn);
        final ImageView img_img = (ImageView) vi
                .findViewById(R.id.img_img);


        final TextView moling_btn = (TextView) vi
                .findViewById(R.id.moling_btn);
        final TextView yuanjia_tv_tmp = (TextView) vi
                .findViewById(R.id.yuanjia_tv_tmp);
        final TextView shifu_tv_tmp = (TextView) vi
                .findViewById(R.id.shifu_tv_tmp);
        final TextView moling_btn_second = (TextView) vi
                .findViewById(R.id.moling_btn_second);

        shifu_tv_tmp.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        shifu_tv_tmp.getPaint().setAntiAlias(true);
        shifu_tv_tmp.setVisibility(View.GONE);

        // Hides the no-VIP line when its price formats to "0.00". Double.valueOf throws if
        // getNoVipPrice is not numeric.
        if (StringUtils.formatDecimal(Double.valueOf(dingDanXiangQingBeanSecond.getData().getNoVipPrice())).equals("0.00")) {
            yuanjia_tv_tmp.setVisibility(View.INVISIBLE);
        }
        yuanjia_tv_tmp.setText(dingDanXiangQingBeanSecond.getData().getNoVipFont() + ":"
                + StringUtils.formatDecimal(Double.valueOf(dingDanXiangQingBeanSecond.getData().getNoVipPrice())));


        initChangePrice(yuanjia_tv, shifu_tv);
        isMoLingSecond = false;

        moling_btn_second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A parse failure, an empty or zero entry, or a type 2 entry of exactly 10 rejects
                // the click with the same prompt.
                try {
                    if (change_price_ed.getText().toString().length() == 0
                            || Double.parseDouble(change_price_ed.getText()
                            .toString()) == 0.0) {
                        selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "请先输入改价内容");
                        return;
                    }

                    if (changePriceType == 2) {
                        if (Double.parseDouble(change_price_ed.getText()
                                .toString()) == 10.0) {
                            selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "请先输入改价内容");
                            return;
                        }
                    }
                } catch (Exception e) {
                    selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "请先输入改价内容");
                    return;
                }

                isMoLingSecond = true;

                // Only the first click copies the unfloored total into the struck-through view, so
                // repeated clicks keep the original figure rather than an already floored one.
                if (shifu_tv_tmp.getVisibility() == View.GONE) {
                    shifu_tv_tmp.setText(shifu_tv.getText().toString());
                    shifu_tv_tmp.setVisibility(View.VISIBLE);
                }

                // Floors only the amount shown, e.g. 23.75 becomes 23. changePrice is left as is
                // and is floored at confirm only when isMoLingSecond is set.
                shifu_tv.setText(StringUtils.formatDecimal(Math.floor(Double.parseDouble(shifu_tv.getText().toString())) + ""));
            }
        });

        moling_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isMoLingSecond = false;
                moling_btn_second.setVisibility(View.GONE);
                shifu_tv_tmp.setVisibility(View.GONE);
                img_img.setImageResource(R.mipmap.moling);
                moling_btn
                        .setBackgroundResource(R.drawable.orange_yuanjiao_shixin_shouqian);
                moling_btn.setTextColor(getResources().getColor(R.color.white));
                zhekou_btn
                        .setBackgroundResource(R.drawable.click_effect_white_yuanjiao_shouqian);
                zhekou_btn.setTextColor(getResources()
                        .getColor(R.color.ziti_1));
                jian_btn
                        .setBackgroundResource(R.drawable.click_effect_white_yuanjiao_shouqian);
                jian_btn.setTextColor(getResources()
                        .getColor(R.color.ziti_1));
                jia_btn
                        .setBackgroundResource(R.drawable.click_effect_white_yuanjiao_shouqian);
                jia_btn.setTextColor(getResources()
                        .getColor(R.color.ziti_1));

                change_price_ed.setHint("");
                change_price_ed.setEnabled(false);
                // This clear still runs the watcher under the previous type, so a type 2-4 session
                // resets changePrice and the display before the values below are set.
                change_price_ed.setText("");
                initChangePrice(yuanjia_tv, shifu_tv);
                // The type must be 1 before the field is filled below, because the watcher skips
                // type 1; otherwise the fraction shown would be parsed as a typed amount and the
                // price recomputed.
                changePriceType = 1;
                changePrice = 0.00;
                if (vipIsLogin) {
                    yuanjia_tv.setText("原价: "
                            + StringUtils.formatDecimal(youhuihoudjiaqian + ""));
                    // Keeps the whole part as changePrice and shows the dropped fraction in the
                    // field, e.g. a base of 58.60 gives changePrice 58 and the field 0.60.
                    // youhuihoudjiaqian is still -1 here unless it was set elsewhere.
                    changePrice = Math.floor(youhuihoudjiaqian);
                    change_price_ed.setText(StringUtils.formatDecimal((youhuihoudjiaqian - changePrice) + ""));
                    chuLiChangePrice(shifu_tv, youhuihoudjiaqian - changePrice);
                } else {
                    yuanjia_tv.setText("原价: "
                            + StringUtils.formatDecimal(dingDanXiangQingBeanSecond.getData().getAllMoney() + ""));
                    changePrice = Math.floor(dingDanXiangQingBeanSecond.getData().getAllMoney());
                    change_price_ed.setText(StringUtils.formatDecimal((dingDanXiangQingBeanSecond.getData().getAllMoney() - changePrice) + ""));
                    chuLiChangePrice(shifu_tv, dingDanXiangQingBeanSecond.getData().getAllMoney() - changePrice);
                }
            }
        });

        zhekou_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each of the type 2-4 buttons clears changePrice_tmp, drops any second flooring,
                // and shows that button again.
                changePrice_tmp = 0.00;

                isMoLingSecond = false;
                moling_btn_second.setVisibility(View.VISIBLE);
                shifu_tv_tmp.setVisibility(View.GONE);
                img_img.setImageResource(R.mipmap.zhe);
                zhekou_btn
                        .setBackgroundResource(R.drawable.orange_yuanjiao_shixin_shouqian);
                zhekou_btn.setTextColor(getResources().getColor(R.color.white));
                jian_btn
                        .setBackgroundResource(R.drawable.click_effect_white_yuanjiao_shouqian);
                jian_btn.setTextColor(getResources()
                        .getColor(R.color.ziti_1));
                jia_btn
                        .setBackgroundResource(R.drawable.click_effect_white_yuanjiao_shouqian);
                jia_btn.setTextColor(getResources()
                        .getColor(R.color.ziti_1));
                moling_btn
                        .setBackgroundResource(R.drawable.click_effect_white_yuanjiao_shouqian);
                moling_btn.setTextColor(getResources()
                        .getColor(R.color.ziti_1));
                change_price_ed.setHint("输入0-10折扣");
                change_price_ed.setText("");
                change_price_ed.setEnabled(true);

                initChangePrice(yuanjia_tv, shifu_tv);
                changePriceType = 2;
                changePrice = 0.00;

            }
        });

        jian_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                changePrice_tmp = 0.00;

                isMoLingSecond = false;
                moling_btn_second.setVisibility(View.VISIBLE);
                shifu_tv_tmp.setVisibility(View.GONE);

                img_img.setImageResource(R.mipmap.jian);
                jian_btn
                        .setBackgroundResource(R.drawable.orange_yuanjiao_shixin_shouqian);
                jian_btn.setTextColor(getResources().getColor(R.color.white));
                zhekou_btn
                        .setBackgroundResource(R.drawable.click_effect_white_yuanjiao_shouqian);
                zhekou_btn.setTextColor(getResources()
                        .getColor(R.color.ziti_1));
                jia_btn
                        .setBackgroundResource(R.drawable.click_effect_white_yuanjiao_shouqian);
                jia_btn.setTextColor(getResources()
                        .getColor(R.color.ziti_1));
                moling_btn
                        .setBackgroundResource(R.drawable.click_effect_white_yuanjiao_shouqian);
                moling_btn.setTextColor(getResources()
                        .getColor(R.color.ziti_1));

                change_price_ed.setHint("输入减少金额");
                change_price_ed.setText("");
                change_price_ed.setEnabled(true);
                initChangePrice(yuanjia_tv, shifu_tv);

                changePriceType = 3;
                changePrice = 0.00;

            }
        });

        jia_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                changePrice_tmp = 0.00;

                isMoLingSecond = false;
                moling_btn_second.setVisibility(View.VISIBLE);
                shifu_tv_tmp.setVisibility(View.GONE);

                img_img.setImageResource(R.mipmap.jia_1);
                jia_btn
                        .setBackgroundResource(R.drawable.orange_yuanjiao_shixin_shouqian);
                jia_btn.setTextColor(getResources().getColor(R.color.white));
                zhekou_btn
                        .setBackgroundResource(R.drawable.click_effect_white_yuanjiao_shouqian);
                zhekou_btn.setTextColor(getResources()
                        .getColor(R.color.ziti_1));
                jian_btn
                        .setBackgroundResource(R.drawable.click_effect_white_yuanjiao_shouqian);
                jian_btn.setTextColor(getResources()
                        .getColor(R.color.ziti_1));
                moling_btn
                        .setBackgroundResource(R.drawable.click_effect_white_yuanjiao_shouqian);
                moling_btn.setTextColor(getResources()
                        .getColor(R.color.ziti_1));

                change_price_ed.setHint("输入增加金额");
                change_price_ed.setText("");
                change_price_ed.setEnabled(true);
                initChangePrice(yuanjia_tv, shifu_tv);

                changePriceType = 4;
                changePrice = 0.00;
            }
        });

        change_price_ed.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // At most two decimal places
                if (s.toString().contains(".")) {
                    // Cuts to two decimals, e.g. "12.345" becomes "12.34". setText re-enters this
                    // watcher with the shortened text.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        change_price_ed.setText(s);
                        change_price_ed.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the caret after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    change_price_ed.setText(s);
                    change_price_ed.setSelection(2);
                }

                // No leading zeros before other digits
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    // "05" collapses to "0". "0.5" is kept because the second character is the
                    // dot.
                    if (!s.toString().substring(1, 2).equals(".")) {
                        change_price_ed.setText(s.subSequence(0, 1));
                        change_price_ed.setSelection(1);
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Type 1 fills the field itself and disables it, so its text is never treated as
                // input here.
                if (changePriceType != 1) {
                    isMoLingSecond = false;

                    shifu_tv_tmp.setVisibility(View.GONE);

                    // An empty field means no change, so changePrice returns to 0 and the display
                    // is reset.
                    if ("".equals(change_price_ed.getText().toString())) {
                        changePrice = 0D;
                        initChangePrice(yuanjia_tv, shifu_tv);
                    } else {
                        Double dou = 0.00;
                        try {
                            dou = Double.parseDouble(change_price_ed.getText()
                                    .toString());
                        } catch (Exception e) {
                            L.e(Log.getStackTraceString(e));
                            // Unparsable text leaves changePrice and the display at their last
                            // values.
                            return;
                        }

                        // Rewriting the text re-enters this method with the clamped value, which
                        // then reaches chuLiChangePrice. Negatives become 0 and type 2 values
                        // above 10 become 10.
                        if (dou < 0) {
                            change_price_ed.setText("0");
                        } else if (changePriceType == 2 && dou > 10) {
                            change_price_ed.setText("10");
                        } else {
                            chuLiChangePrice(shifu_tv, dou);
                        }
                    }

                }
            }
        });

        queren_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // parseDouble throws on an empty field. The catch below then restores the
                    // saved type and the dialog still closes.
                    if (changePriceType == 2) {
                        if (Double.parseDouble(change_price_ed.getText()
                                .toString()) == 10.0) {
                            selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "请先输入改价内容");
                            return;
                        }
                    }

                    // For types 2 and 3, a shown base equal to the formatted no-VIP price is
                    // rejected with the prompt and the dialog stays open.
                    if (changePriceType == 2 || changePriceType == 3) {
                        if (yuanjia_tv.getText().toString().replace("原价: ", "").equals("" + StringUtils.formatDecimal(Double.valueOf(dingDanXiangQingBeanSecond.getData().getNoVipPrice())))) {
                            selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "请先输入改价内容");
                            return;
                        }
                    }

                    // An empty field confirms nothing. The type returns to its value at opening
                    // and isSureDissMiss stays false, so onDismiss restores changePrice.
                    if (change_price_ed.getText().toString().length() == 0) {
                        changePriceType = changePriceType_tmp;
                    } else {
                        price_before.setVisibility(View.VISIBLE);
                        price.setText(StringUtils.formatDecimal(changePrice + ""));
                        if (isMoLingSecond) {
                            // Replaces the text set just above, so only this case gets the "¥ "
                            // prefix.
                            price.setText("¥ " + StringUtils.formatDecimal(Math.floor(changePrice) + ""));
                        }
                        // Tells onDismiss to keep the new values instead of restoring
                        // changePrice_tmp_tmp.
                        isSureDissMiss = true;
                    }
                } catch (Exception e) {
                    changePriceType = changePriceType_tmp;
                }

                dialog.dismiss();
            }
        });


        dialog = new Dialog(context, R.style.ChangePriceDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(vi);
        dialog.show();
        // Runs for confirm, back and outside touch alike. Message 1 closes the keyboard.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                handler.sendEmptyMessage(1);
                if (!isSureDissMiss) {
                    changePrice_tmp = 0.00;
                    isMoLingSecond = false;
                    changePrice = changePrice_tmp_tmp;
                } else {
                    isSureDissMiss = false;
                    L.e("changePriceType--" + changePriceType);
                    L.e("changePrice_tmp--" + changePrice_tmp);
                    L.e("changePrice--" + changePrice);
                    // A type 2 value of 10, or a type 1 or 3 value of 0, in changePrice_tmp counts
                    // as no change. The struck-through old price is hidden and changePrice
                    // cleared.
                    if (changePriceType == 2 && changePrice_tmp == 10) {
                        price_before.setVisibility(View.GONE);
                        changePrice = 0.00;
                    } else if ((changePriceType == 1
                            || changePriceType == 3) && changePrice_tmp == 0.00) {
                        price_before.setVisibility(View.GONE);
                        changePrice = 0.00;
                    } else {
                        price_before.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Must run after all listeners are attached. Every opening starts in type 1 this way,
        // whatever type was saved above.
        moling_btn.performClick();

    }

    /**
     * Every message, whatever its what, closes the keyboard. It is posted from the dismiss
     * listener.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            KeyBoardUtils.closeKeybord(close_ed, DianDanSecondActivity.this);


        }
    };

}
