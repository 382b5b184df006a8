/*
 * Collects a coupon of one of two kinds for a payment attribute and posts it to the server. The
 * tv1 label holds the current kind. Tapping it opens ChooseBaseActivity, and onActivityResult
 * writes the chosen label back and shows lin1 for the two amount fields or lin2 for the discount
 * field. sure_btn() checks the fields that belong to the shown label, then runs AddAsync, which
 * reads the same label and fields again to build a signed request and closes the activity when the
 * reply parses.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;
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

import selraro.npay.com.tunionbase.activity.baseactivity.ChooseBaseActivity;
import selraro.npay.com.tunionbase.activity.bean.LoginVerfityBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class ShouYinFangShiYouHuiQuanActivity extends BaseActivity {
    @BindView(R.id.ed1)
    EditText ed_1;
    @BindView(R.id.ed2)
    EditText ed_2;
    @BindView(R.id.ed3)
    EditText ed_3;
    @BindView(R.id.sure_btn)
    TextView sure_btn;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.lin1)
    LinearLayout lin1;
    @BindView(R.id.lin2)
    LinearLayout lin2;
    /**
     * Every branch compares tv1's text against these two labels, so the form's kind is decided by
     * the text shown, not by a separate flag.
     */
    private final String DAIJING = "代金券";
    private final String ZHEKOU = "折扣券";

    @OnClick(R.id.tv1)
    void tv1() {
        Intent in = new Intent(this, ChooseBaseActivity.class);
        in.putExtra("type_1_name", DAIJING);
        in.putExtra("type_2_name", ZHEKOU);
        in.putExtra("titlename", "优惠券类型");
        // Sends the current kind as 0 or 1 so the chooser can mark it; onActivityResult only
        // handles request code 678.
        if (tv1.getText().toString().equals(DAIJING)) {
            in.putExtra("type", 0);
        } else {
            in.putExtra("type", 1);
        }
        startActivityForResult(in, 678);
    }

    @OnClick(R.id.sure_btn)
    void sure_btn() {
        // For the first kind, both amounts must be present and numeric, and ed_1 must not exceed
        // ed_2: 5 and 10 pass, 10 and 10 pass, 12 and 10 are rejected. A non-numeric entry lands
        // in the catch and shows the same prompt as an empty one.
        if (tv1.getText().toString().equals(DAIJING)) {
            if (ed_1.getText().toString().isEmpty()) {
                T.showShort(context, "请输入金额");
                return;
            }
            if (ed_2.getText().toString().isEmpty()) {
                T.showShort(context, "请输入金额");
                return;
            }
            try {
                if (Double.parseDouble(ed_1.getText().toString()) > Double.parseDouble(ed_2.getText()
                        .toString())) {
                    T.showShort(context, "实付金额需要大于抵用金额");
                    return;
                }
            } catch (Exception e) {
                T.showShort(context, "请输入金额");
                return;
            }
        }
        // For the discount kind only a parseable number is required, since the watcher in initView
        // already caps it. A label that matches neither constant skips both checks.
        if (tv1.getText().toString().equals(ZHEKOU)) {
            if (ed_3.getText().toString().isEmpty()) {
                T.showShort(context, "请输入金额");
                return;
            }
            try {
                Double.parseDouble(ed_3.getText().toString());
            } catch (Exception e) {
                T.showShort(context, "请输入金额");
                return;
            }
        }
        new AddAsync(this).execute();

    }

    @Override
    public int setLayout() {
        return R.layout.activity_shouyinfangshi_youhui;
    }


    Boolean isEdit = false;

    @Override
    public void initView() {
        titletext.setText("添加优惠券");
        tv_left.setVisibility(View.VISIBLE);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        // A new coupon starts on the amount fields; in edit mode only the title changes and
        // visibility stays as the layout sets it.
        if (!isEdit) {
            lin1.setVisibility(View.VISIBLE);
            lin2.setVisibility(View.GONE);
        } else {
            titletext.setText("设置优惠券");
        }
        ed_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Values above 10 are replaced by 10; text that does not parse, such as empty text
                // or a lone dot, skips this cap.
                try {
                    if (Double.parseDouble(editable.toString()) > 10) {
                        editable.clear();
                        editable.append("10");
                    }
                } catch (Exception e) {

                }
                String temp = editable.toString();
                // 小数点后只保留一位
                int posDot = temp.indexOf(".");
                // Deletes the character two places after the dot: 8.55 has the dot at index 1 and
                // two trailing digits, so index 3 goes, giving 8.5. Each edit re-enters
                // afterTextChanged, which stops changing the text once it is within both limits. A
                // leading dot at index 0 is not trimmed.
                if (posDot > 0) {
                    if (temp.length() - posDot - 1 > 1) {
                        editable.delete(posDot + 2, posDot + 3);
                    }
                }
            }
        });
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 678:
                if (resultCode == RESULT_OK) {
                    // An istype of 0 or empty selects the first kind; any other value selects the
                    // discount kind and swaps the visible field group.
                    if (data.getStringExtra("istype").equals("0") || data.getStringExtra("istype")
                            .equals("")) {
                        tv1.setText(DAIJING);
                        lin1.setVisibility(View.VISIBLE);
                        lin2.setVisibility(View.GONE);
                    } else {
                        tv1.setText(ZHEKOU);
                        lin1.setVisibility(View.GONE);
                        lin2.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    class AddAsync extends BaseAsyncTask {
        public AddAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] strings) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("zhifuAttr", getIntent().getStringExtra("zhifuAttr"));
            // First kind: 5 and 10 go out as price 5, value 10 and name 5元代10元. Discount: 8.5 is
            // named 8.5折 and sent as discount 85.0, the input times ten formatted by
            // String.valueOf.
            if (tv1.getText().toString().equals(DAIJING)) {
                httpArgs.put("couponType", "0");
                httpArgs.put("couponName", ed_1.getText().toString() + "元代" + ed_2.getText()
                        .toString() + "元");
                httpArgs.put("price", ed_1.getText().toString());
                httpArgs.put("value", ed_2.getText().toString());
            } else {
                httpArgs.put("couponType", "1");
                httpArgs.put("couponName", ed_3.getText().toString() + "折");
                httpArgs.put("discount", String.valueOf(Double.parseDouble(ed_3.getText()
                        .toString()) * 10));
            }
            // The sign is computed over the arguments gathered so far and added last, so it is not
            // part of its own input.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=zhifuattr/couponadd", httpArgs, ShouYinFangShiYouHuiQuanActivity.this
                    .getApplicationContext());
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String s) {
            // Only a non-null parse counts as success: it shows a toast and closes the activity,
            // while a null result leaves the form open.
            LoginVerfityBean loginVerfityBean = JsonUtils.parseObject(ShouYinFangShiYouHuiQuanActivity.this.context, s, LoginVerfityBean.class);
            if (null != loginVerfityBean) {
                T.showLong(ShouYinFangShiYouHuiQuanActivity.this.context, "添加成功");
                ShouYinFangShiYouHuiQuanActivity.this.finish();
            }
        }
    }
}
