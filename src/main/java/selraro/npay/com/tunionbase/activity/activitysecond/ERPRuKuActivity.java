/*
 * A stock-movement form. The quantity is typed in ed1, the unit is picked through tv2, and the
 * settlement way is picked through jiZhangTv; when title is "入库" a cost in ed2 is also shown and
 * sent. initView reads the intent extras and installs listeners. Each edit to ed1 recomputes ed2
 * from itemPrice, the quantity and the unit factor from chuShu(). onActivityResult applies the
 * choices made in the unit and settlement pickers. sure_btn validates the input and starts
 * RuKuAsync, which posts a signed request and, on a parsed reply, opens ErpActivity and finishes.
 * danwei holds the incoming unit, and danwei2 holds the unit currently chosen.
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
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class ERPRuKuActivity extends BaseActivity {

    @BindView(R.id.jiZhangTv)
    TextView jiZhangTv;
    /**
     * Unit passed in through the "danwei" extra. It is set once in initView, and chuShu() compares
     * it with danwei2.
     */
    String danwei = "";
    /**
     * Unit chosen for display and input. It starts equal to danwei and is replaced by the result
     * of request 777. It is sent as showUnit and is used to convert the quantity.
     */
    String danwei2 = "";
    @BindView(R.id.ed1)
    EditText ed1;
    @BindView(R.id.ed2)
    EditText ed2;
    @BindView(R.id.ed3)
    EditText ed3;

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.danwei_tv_2)
    TextView danwei_tv_2;

    /**
     * Taken from the "title" extra. Only the value "入库" shows the cost row, requires a cost and
     * sends a price.
     */
    String title = "";

    /**
     * Kept at 10.0 when the "chenBean" extra is absent or does not parse.
     */
    Double itemPrice = 10.0;//原料成本

    /**
     * Opens the two-option chooser with the current choice preselected: type 0 when the text is
     * "现结", otherwise 1. Its answer comes back under request code 678.
     */
    @OnClick(R.id.jiZhangTv)
    void jiZhangTv() {
        Intent in = new Intent(this, ChooseBaseActivity.class);
        in.putExtra("type_1_name", "现结");
        in.putExtra("type_2_name", "赊账");
        in.putExtra("titlename", "记账方式");
        if (jiZhangTv.getText().toString().equals("现结")) {
            in.putExtra("type", 0);
        } else {
            in.putExtra("type", 1);
        }
        startActivityForResult(in, 678);
    }

    @OnClick(R.id.sure_btn)
    void sure_btn() {

        // The quantity must be non-empty, must parse as a double and must be greater than zero.
        // "0" and "-2" get the toast, and "abc" throws NumberFormatException, which is caught and
        // gets the same toast.
        if (ed1.getText().toString().length() == 0) {
            T.showShort(context, "请输入" + title + "数量");
            return;
        } else {
            try {
                if (Double.parseDouble(ed1.getText().toString()) <= 0) {
                    T.showShort(context, "请输入" + title + "数量");
                    return;
                }
            } catch (Exception e) {
                T.showShort(context, "请输入" + title + "数量");
                return;
            }
            if (title.equals("入库")) {

                // For "入库" the cost must be non-empty and must parse. Only parsing is checked
                // here, not the sign.
                if (ed2.getText().toString().length() == 0) {
                    T.showShort(context, "请输入本次原材料成本");
                    return;
                } else {
                    try {
                        Double.parseDouble(ed2.getText().toString());
                    } catch (Exception e) {
                        T.showShort(context, "请输入本次原材料成本");
                        return;
                    }
                }
            }
        }
        // Reached only when every check above has passed.
        new RuKuAsync(this).execute();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_erp_ruku;
    }

    @Override
    public void initView() {
        title = getIntent().getStringExtra("title");
        titletext.setText(title);
        tv3.setText(title);
        ed1.setHint("输入" + title + "数量");
        tv_left.setVisibility(View.VISIBLE);
        // For any other title, lin is hidden, and RuKuAsync later sends an empty price.
        if (!title.equals("入库")) {
            lin.setVisibility(View.GONE);
        }
        tv1.setText(getIntent().getStringExtra("itemName"));
        tv11.setText(getIntent().getStringExtra("itemName2"));

        danwei = getIntent().getStringExtra("danwei");
        // Both fields are read from the same "danwei" extra, so chuShu() returns 1.0 until another
        // unit is picked.
        danwei2 = getIntent().getStringExtra("danwei");

        tv2.setText(danwei);
        danwei_tv_2.setText(danwei);

        try {
            itemPrice = Double.parseDouble(getIntent().getStringExtra("chenBean"));
        } catch (Exception e) {
        }

        // Only kg, g, ml and L can be converted. For any other unit, tv2 loses its drawable and
        // the click handler below does nothing.
        if (!danwei.equals("kg") && !danwei.equals("g") && !danwei.equals("ml") && !danwei.equals("L")) {
            tv2.setCompoundDrawables(null, null, null, null);
        }

        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // kg and g open the DanWei2 chooser, while ml and L open the DanWei3 chooser. Both
                // pass the current danwei2 and share request code 777.
                if (danwei.equals("kg") || danwei.equals("g") || danwei.equals("ml") || danwei.equals("L")) {
                    if (danwei.equals("kg") || danwei.equals("g")) {
                        Intent in = new Intent(context, ChooseYuanCaiLiaoDanWei2Activity.class);
                        in.putExtra("danwei", danwei2);
                        startActivityForResult(in, 777);
                    } else if (danwei.equals("ml") || danwei.equals("L")) {
                        Intent in = new Intent(context, ChooseYuanCaiLiaoDanWei3Activity.class);
                        in.putExtra("danwei", danwei2);
                        startActivityForResult(in, 777);
                    }
                }
            }
        });


        ed1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String temp = s.toString();
                // With g or ml the decimal point is deleted, so only whole numbers remain; for
                // example "12." becomes "12". Editing the Editable re-fires this watcher, and the
                // repeat ends once no dot is left.
                if (danwei2.equals("g") || danwei2.equals("ml")) {

                    int posDot = temp.indexOf(".");
                    if (posDot >= 0) {
                        s.delete(posDot, posDot + 1);
                    }

                } else {
                    int posDot = temp.indexOf(".");
                    // Other units keep at most three decimals. For "1.2345", posDot is 1 and 6 - 1
                    // - 1 = 4, which is more than 3, so the character at index 5 is deleted,
                    // giving "1.234". A leading dot (posDot 0) is not trimmed.
                    if (posDot > 0 && temp.length() - posDot - 1 > 3) {
                        s.delete(posDot + 3 + 1, posDot + 3 + 2);
                    }

                }

                try {
                    // The cost is itemPrice × chuShu() × quantity. For example, itemPrice 10 with
                    // danwei "g", danwei2 "kg" and quantity 2 gives 10 × 1000 × 2 = 20000.0. The
                    // result overwrites any cost typed by hand. An empty or unparsable quantity
                    // throws, and ed2 is left unchanged.
                    Double chengBen = itemPrice * chuShu() * Double.parseDouble(ed1.getText().toString());
                    ed2.setText(ErpActivity.baoLiuYouXiaoShuZi(StringUtils.formatDecimalThree("" + chengBen)));

                } catch (Exception e) {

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
                String temp = s.toString();

                int posDot = temp.indexOf(".");
                // No dot, or a leading dot, leaves the text as is. Otherwise ed2 is cut to three
                // decimals in the same way as ed1.
                if (posDot <= 0) return;
                if (temp.length() - posDot - 1 > 3) {
                    s.delete(posDot + 3 + 1, posDot + 3 + 2);
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A new unit clears both fields, so values entered in the old unit are not carried over.
        // Clearing ed1 re-fires its watcher, which fails to parse "" and leaves ed2 empty.
        if (requestCode == 777 && resultCode == RESULT_OK) {
            danwei2 = data.getStringExtra("danwei");
            tv2.setText(danwei2);
            ed1.setText("");
            ed2.setText("");
            danwei_tv_2.setText(danwei2);
        }

        if (requestCode == 678 && resultCode == RESULT_OK) {
            // An "istype" of "0" or empty maps to "现结"; any other value maps to "赊账".
            if (data.getStringExtra("istype").equals("0") || data.getStringExtra("istype").equals("")) {
                jiZhangTv.setText("现结");
            } else {
                jiZhangTv.setText("赊账");
            }
        }

    }


    /**
     * Returns the factor that turns a quantity in danwei2 into danwei. For example, danwei "g"
     * with danwei2 "kg" gives 1000, and "kg" with "g" gives 0.001. Any other pair, including the
     * same unit twice, gives 1.0.
     */
    private Double chuShu() {
        if (danwei.equals("g")) {
            if (danwei2.equals("kg")) {
                return 1000.0;
            }
        } else if (danwei.equals("kg")) {
            if (danwei2.equals("g")) {
                return 0.001;
            }

        } else if (danwei.equals("ml")) {
            if (danwei2.equals("L")) {
                return 1000.0;
            }

        } else if (danwei.equals("L")) {
            if (danwei2.equals("ml")) {
                return 0.001;
            }
        }

        return 1.0;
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

    /**
     * Sends the movement using the current field values and the intent's "id" and "type" extras.
     */
    class RuKuAsync extends BaseAsyncTask {
        public RuKuAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("itemId", getIntent().getStringExtra("id"));
            httpArgs.put("shopId", BaseApplication.shopID);
            // value is the quantity converted by ErpActivity.danwei2gOrml from danwei2, while
            // showUnit and showPrice carry the unit and the raw ed1 text as entered.
            httpArgs.put("value", ErpActivity.danwei2gOrml(danwei2, ed1.getText().toString()));
            httpArgs.put("type", getIntent().getStringExtra("type"));
            if (title.equals("入库")) {
                httpArgs.put("price", StringUtils.formatDecimal(ed2.getText().toString()));
            } else {
                httpArgs.put("price", "");
            }
            httpArgs.put("beizhu", ed3.getText().toString());

            httpArgs.put("showUnit", danwei2);
            httpArgs.put("showPrice", ed1.getText().toString());


            // priceWay is "0" when jiZhangTv reads "现结", otherwise "1".
            if (jiZhangTv.getText().toString().equals("现结")) {
                httpArgs.put("priceWay", "0");
            } else {
                httpArgs.put("priceWay", "1");
            }

            // The signature covers every argument put so far and is added last, so any new
            // argument must be put before this line.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=erp/itemaction", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty result does nothing. Any reply that parses to a BaseBean counts as success
            // and returns to ErpActivity.
            if (!result.equals("")) {
                BaseBean bean = JsonUtils.parseObject(context, result, BaseBean.class);
                if (bean != null) {
                    T.showShort(context, title + "成功");
                    Intent in = new Intent(ERPRuKuActivity.this, ErpActivity.class);
                    startActivity(in);
                    finish();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }
}
