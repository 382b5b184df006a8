/*
 * Lets the user edit one red-packet setup passed in as a serialized bean, then posts it to the
 * server. initValue fills the form from the bean and picks fixed ("1") or random ("2") amount
 * mode. The type-chooser screen and the day/hour wheel overlay then change that mode and the
 * delay. Confirming writes the amounts (in hundredths), note, condition and delay back into the
 * same bean. EditAsync signs and posts the bean's fields, and the activity finishes once the reply
 * parses. State shared between handlers: bean, redtype, day_int and hour_int.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lvfq.pickerview.adapter.NumericWheelAdapter;
import com.lvfq.pickerview.lib.WheelView;
import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.HongBaoBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.EditTextUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class RedWifiSettingActivity extends BaseActivity {
    //-----------------------------------------------首次WIFI
    @BindView(R.id.tv1)
    TextView tv1;
    /**
     * Read as the payment condition only when the bean's own red type is "1"; for other types
     * initValue hides lin1.
     */
    @BindView(R.id.ed_1)
    EditText ed1;
    @BindView(R.id.tv2)
    TextView tv2;
    /**
     * ed2 holds the fixed amount or the random minimum; ed3 holds the random maximum, and in fixed
     * mode it mirrors ed2 so both bounds come out equal.
     */
    @BindView(R.id.ed_2)
    EditText ed2;
    @BindView(R.id.ed_3)
    EditText ed3;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.sure_btn)
    TextView sureBtn;

    /**
     * Overlay shown together with timeChooseLin; the touch listener set in initView consumes every
     * touch on it while the picker is open.
     */
    @BindView(R.id.zhexiubu)
    View zhexiubu;


    @BindView(R.id.wancheng_btn)
    TextView wanchengBtn;
    @BindView(R.id.day)
    WheelView day;
    @BindView(R.id.hour)
    WheelView hour;
    @BindView(R.id.time_choose_lin)
    LinearLayout timeChooseLin;


    @BindView(R.id.lin1)
    LinearLayout lin1;
    @BindView(R.id.lin2)
    LinearLayout lin2;

    @BindView(R.id.tv7)
    TextView tv7;

    @BindView(R.id.ed_beizhu)
    EditText ed_beizhu;
    /**
     * Taken from the launching intent in initView and changed in place by wancheng_btn and
     * sure_btn. EditAsync sends every field from this object, so anything not written back here
     * goes out unchanged.
     */
    HongBaoBean.DataBean bean;

    @OnClick(R.id.tv2)
    void redtype() {
        Intent in = new Intent(this, ChooseRedTypeActivity.class);
        in.putExtra("redtype", redtype);
        // Request code 66 must match the check in onActivityResult; the current mode is passed so
        // the chooser can show it.
        startActivityForResult(in, 66);
    }

    @OnClick(R.id.tv3)
    void choostime() {
        // Wheels cover 0–99 days and 0–23 hours, so the largest delay is 99 days 23 hours.
        day.setAdapter(new NumericWheelAdapter(0, 99));
        hour.setAdapter(new NumericWheelAdapter(0, 23));
        // Restores the last chosen or loaded position; any exception here is ignored and the
        // overlay still opens.
        try {
            day.setCurrentItem(day_int);
            hour.setCurrentItem(hour_int);
        } catch (Exception e) {
        }
        zhexiubu.setVisibility(View.VISIBLE);
        timeChooseLin.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.wancheng_btn)
    void wancheng_btn() {
        zhexiubu.setVisibility(View.GONE);
        timeChooseLin.setVisibility(View.GONE);
        // Zero days and zero hours shows the "立刻" label and stores a delay of 0.
        if (day.getCurrentItem() == 0 && hour.getCurrentItem() == 0) {
            tv3.setText("立刻");
        } else {
            tv3.setText(day.getCurrentItem() + "天" + hour.getCurrentItem() + "小时");
        }
        day_int = day.getCurrentItem();
        hour_int = hour.getCurrentItem();
        // Delay is stored in seconds, e.g. 2 days 3 hours gives 2*86400 + 3*3600 = 183600.
        bean.setDelay_time("" + (day_int * 60 * 60 * 24 + hour_int * 60 * 60));
    }

    @OnClick(R.id.sure_btn)
    void sure_btn() {
        // Every parse below may throw NumberFormatException; the catch turns that into the same
        // amount message and stops the submit.
        try {
            if (ed2.getText().toString().equals("")) {
                T.showShort(context, "金额不正确");
                return;
            }
            if (Double.parseDouble(ed2.getText().toString()) <= 0) {
                T.showShort(context, "金额不正确");
                return;
            }
            if (ed3.getText().toString().equals("")) {
                T.showShort(context, "金额不正确");
                return;
            }

            // A positive ed3 is only required in random mode; in fixed mode ed3 is a copy of ed2.
            if (redtype.equals("2") && Double.parseDouble(ed3.getText().toString()) <= 0) {
                T.showShort(context, "金额不正确");
                return;
            }
        } catch (Exception e) {
            T.showShort(context, "金额不正确");
            return;
        }
        // Random mode needs a strict min < max, so 5 and 5 is rejected; parsing outside the try is
        // safe because both values already parsed above.
        if (redtype.equals("2") && (Double.parseDouble(ed2.getText().toString()) >= Double.parseDouble(ed3.getText().toString()))) {
            T.showShort(context, "红包金额必须从小到大");
            return;
        }
        if (redtype.equals("1")) {
            // Amounts go to the server in hundredths as a double string, e.g. "12.34" becomes
            // Math.round(1234.0) = 1234, stored as "1234.0". Fixed mode uses ed2 for both bounds.
            bean.setMoney_min("" + (double) Math.round(Double.parseDouble(ed2.getText().toString()) * 100));
            bean.setMoney_max("" + (double) Math.round(Double.parseDouble((ed2.getText().toString())) * 100));
        } else {
            bean.setMoney_min("" + (double) Math.round(Double.parseDouble(ed2.getText().toString()) * 100));
            bean.setMoney_max("" + (double) Math.round(Double.parseDouble(ed3.getText().toString()) * 100));
        }
        bean.setContent(ed_beizhu.getText().toString());
        // Tests the bean's red type, not the redtype field: the bean type decides whether a
        // condition exists, while redtype only picks fixed or random amounts.
        if (bean.getRed_type().equals("1")) {
            if (ed1.getText().toString().equals("")) {
                // An empty condition is sent as "0"; otherwise it is scaled by 100 like the
                // amounts.
                bean.setCondition("0");
            } else {
                try {
                    bean.setCondition("" + (double) Math.round(Double.parseDouble(ed1.getText().toString()) * 100));
                } catch (Exception e) {
                    T.showShort(context, "金额不正确");
                    return;
                }
            }
        }
        new EditAsync(this).execute();
    }

    /**
     * Wheel positions last confirmed or loaded from the bean's delay_time by getDayAndHour;
     * choostime uses them to reopen the picker where it was.
     */
    int day_int = 0;
    int hour_int = 0;
    /**
     * "1" means fixed amount (lin2 hidden), "2" random range (lin2 shown); set by initValue and
     * onActivityResult.
     */
    String redtype = "1";

    @Override
    public int setLayout() {
        return R.layout.activity_red_wifi_setting;
    }

    @Override
    public void initView() {

        titletext.setText("设置红包");
        tv_left.setVisibility(View.VISIBLE);
        tv1.setText("成功完成付款");
        // Must be non-null, because initValue calls its getters straight away.
        bean = (HongBaoBean.DataBean) getIntent().getSerializableExtra("bean");
        zhexiubu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        initValue();
        // Added after initValue, so the setText calls made while loading don't fire it. In fixed
        // mode each non-empty edit of ed2 is copied into ed3; clearing ed2 leaves ed3 as it was.
        ed2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (redtype.equals("1") && s.toString().length() > 0) {
                    ed3.setText(s.toString());
                }
            }
        });

    }


    @Override
    public void setClick() {

        ed1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Applies EditTextUtils.noBigerThen100000, then keeps at most two decimals.
                // Example: "1.234" has posDot 1 and 3 digits after it, so the character at index 4
                // is deleted, giving "1.23". Only text whose dot is not the first character is
                // trimmed.
                EditTextUtils.noBigerThen100000(ed1, s);
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot > 0) {
                    if (temp.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4);
                    }
                }
            }
        });
        ed2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same limit and two-decimal trim as ed1; this is a second watcher on ed2, besides
                // the mirroring one added in initView.
                EditTextUtils.noBigerThen100000(ed2, s);
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot > 0) {
                    if (temp.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4);
                    }
                }
            }
        });
        ed3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same limit and trim for the maximum field.
                EditTextUtils.noBigerThen100000(ed3, s);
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

    private void initValue() {
        // Type "1" keeps lin1 and loads the condition; any other type hides lin1 and changes tv1's
        // label. Both branches then choose the mode the same way.
        if (bean.getRed_type().equals("1")) {
            tv1.setText("成功完成付款");
            try {
                // The condition is stored in hundredths, e.g. "1500" is shown as
                // formatDecimal(15.0). A zero, negative or non-numeric value leaves ed1 empty.
                if (Double.parseDouble(bean.getCondition()) > 0) {
                    ed1.setText(StringUtils.formatDecimal(Double.parseDouble(bean.getCondition()) / 100));
                }
            } catch (Exception e) {
            }
            ed_beizhu.setText(bean.getContent());
            // Equal min and max mean fixed mode, otherwise random. A non-positive min still sets
            // the mode but leaves the amount fields empty. If parsing fails, the mode is not set
            // and redtype stays "1".
            if (bean.getMoney_min().equals(bean.getMoney_max())) {
                try {
                    if (Double.parseDouble(bean.getMoney_min()) > 0) {
                        String money = (StringUtils.formatDecimal(Double.parseDouble(bean.getMoney_min()) / 100));
                        ed2.setText(money);
                        ed3.setText(money);
                        lin2.setVisibility(View.GONE);
                        tv7.setText("红包金额");
                        redtype = "1";
                        tv2.setText("固定金额");
                    } else {
                        lin2.setVisibility(View.GONE);
                        tv7.setText("红包金额");
                        redtype = "1";
                        tv2.setText("固定金额");
                    }
                } catch (Exception e) {
                }
            } else {
                // Random range: ed2 gets the minimum, ed3 the maximum, both divided by 100 for
                // display.
                try {
                    if (Double.parseDouble(bean.getMoney_min()) > 0) {
                        String moneymin = (StringUtils.formatDecimal(Double.parseDouble(bean.getMoney_min()) / 100));
                        String moneymax = (StringUtils.formatDecimal(Double.parseDouble(bean.getMoney_max()) / 100));
                        ed2.setText(moneymin);
                        ed3.setText(moneymax);
                        lin2.setVisibility(View.VISIBLE);
                        redtype = "2";
                        tv7.setText("最低金额");
                        tv2.setText("随机金额");
                    } else {
                        lin2.setVisibility(View.VISIBLE);
                        redtype = "2";
                        tv7.setText("最低金额");
                        tv2.setText("随机金额");
                    }
                } catch (Exception e) {
                }
            }
        } else {
            // Same mode selection as the type "1" branch, but with no condition row.
            tv1.setText("首次连接" + getResources().getString(R.string.app_name_huoom) + "WIFI");
            lin1.setVisibility(View.GONE);
            ed_beizhu.setText(bean.getContent());
            if (bean.getMoney_min().equals(bean.getMoney_max())) {
                try {
                    if (Double.parseDouble(bean.getMoney_min()) > 0) {
                        String money = (StringUtils.formatDecimal(Double.parseDouble(bean.getMoney_min()) / 100));
                        ed2.setText(money);
                        ed3.setText(money);
                        lin2.setVisibility(View.GONE);
                        tv7.setText("红包金额");
                        redtype = "1";
                        tv2.setText("固定金额");
                    } else {
                        lin2.setVisibility(View.GONE);
                        tv7.setText("红包金额");
                        redtype = "1";
                        tv2.setText("固定金额");
                    }
                } catch (Exception e) {
                }
            } else {
                try {
                    if (Double.parseDouble(bean.getMoney_min()) > 0) {
                        String moneymin = (StringUtils.formatDecimal(Double.parseDouble(bean.getMoney_min()) / 100));
                        String moneymax = (StringUtils.formatDecimal(Double.parseDouble(bean.getMoney_max()) / 100));
                        ed2.setText(moneymin);
                        ed3.setText(moneymax);
                        lin2.setVisibility(View.VISIBLE);
                        redtype = "2";
                        tv2.setText("随机金额");
                        tv7.setText("最低金额");
                    } else {
                        lin2.setVisibility(View.VISIBLE);
                        redtype = "2";
                        tv2.setText("随机金额");
                        tv7.setText("最低金额");
                    }
                } catch (Exception e) {
                }
            }
        }
        // Only the exact string "0" counts as immediate. Other values go through getDayAndHour,
        // which also seeds day_int and hour_int for the picker.
        if (bean.getDelay_time().equals("0")) {
            tv3.setText("立刻");

        } else {
            tv3.setText(getDayAndHour(bean.getDelay_time()));
        }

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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reached only when the chooser returns RESULT_OK for request 66; cancelling keeps the
        // current mode.
        if (requestCode == 66 && resultCode == RESULT_OK) {
            redtype = data.getStringExtra("redtype");
            if (redtype.equals("1")) {
                lin2.setVisibility(View.GONE);
                tv2.setText("固定金额");
                tv7.setText("红包金额");
                // ed2 is copied into ed3 in both modes. After switching to random, min therefore
                // equals max, which sure_btn rejects until ed3 is raised.
                ed3.setText(ed2.getText().toString());
            } else {
                lin2.setVisibility(View.VISIBLE);
                tv7.setText("最低金额");
                tv2.setText("随机金额");
                ed3.setText(ed2.getText().toString());
            }
        }
    }

    /**
     * Splits seconds into whole days and leftover hours, e.g. "183600" gives 183600/86400 = 2 days
     * and (183600 % 86400)/3600 = 3 hours; minutes are dropped. Non-numeric input returns "点击设置"
     * and leaves day_int and hour_int unchanged.
     */
    private String getDayAndHour(String seconds) {
        String s = "点击设置";
        try {
            Integer s1 = Integer.parseInt(seconds);
            int day = s1 / 60 / 60 / 24;
            int hour = s1 % (60 * 60 * 24) / 60 / 60;
            day_int = day;
            hour_int = hour;
            if (day_int == 0 && hour_int == 0) {
                s = "立刻";
            } else {
                s = day + "天" + hour + "小时";
            }
        } catch (Exception e) {
        }
        return s;
    }


    class EditAsync extends BaseAsyncTask {

        public EditAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            // LinkedHashMap keeps the insertion order of the fields below.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("red_id", bean.getRed_id());
            httpArgs.put("red_type", bean.getRed_type());
            httpArgs.put("red_open", bean.getRed_open());
            httpArgs.put("money_min", bean.getMoney_min());
            httpArgs.put("money_max", bean.getMoney_max());
            httpArgs.put("time_start", bean.getTime_start());
            httpArgs.put("time_end", bean.getTime_end());
            httpArgs.put("condition", bean.getCondition());
            httpArgs.put("delay_type", bean.getDelay_type());
            httpArgs.put("delay_time", bean.getDelay_time());
            httpArgs.put("content", bean.getContent());
            // The signature is computed before "sign" is added, so it covers only the data fields.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            // Runs in the task's background step; the returned string is handed to AfterTask.
            String result = HttpsUtils.postAsyn("?r=red/RedEdit", httpArgs, getApplicationContext());
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            // This local BaseBean shadows the activity's bean field. The screen closes only when
            // JsonUtils returns a non-null object; otherwise it stays open with the edits kept.
            BaseBean bean = JsonUtils.parseObject(RedWifiSettingActivity.this.context, result, BaseBean.class);
            if (bean != null) {
                finish();
            }
        }
    }

}
