/*
 * Recharge entry screen for one member. The screen reads guestId, phone and balance from the
 * launching Intent and shopId on each resume, then fetches that shop's offers from the
 * FavourableListV0504 route. Up to four offers appear as preset buttons. Tapping a preset
 * highlights it and fills ed1 with the recharge amount and ed2 with the bonus, while typing in
 * either field removes the highlight and trims extra decimals. sureBtn validates both fields and
 * starts ChuZhiKaChongZhiSecondActivity. A later Intent carrying needFinish, delivered to
 * onNewIntent, either opens MyActivity or finishes with RESULT_OK, depending on
 * isComeFromeAddKeHu.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;
import java.util.List;

import selraro.npay.com.tunionbase.activity.bean.AddActiveBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.EditTextUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

public class ChuZhiKaChongZhiActivity extends BaseActivity {

    @BindView(R.id.huiyuan_tv)
    TextView huiyuanTv;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.huodong_lin_1)
    LinearLayout huodongLin1;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.huodong_lin_2)
    LinearLayout huodongLin2;
    @BindView(R.id.nohuodong_lin)
    LinearLayout nohuodongLin;
    @BindView(R.id.sure_btn)
    TextView sureBtn;
    @BindView(R.id.chzhikayue_tv)
    TextView chzhikayue_tv;
    @BindView(R.id.ed1)
    EditText ed1;
    @BindView(R.id.ed2)
    EditText ed2;


    /**
     * Read from the launching Intent in onResume rather than in initView, then sent as shopId both
     * in FirstAsync and to the second screen.
     */
    String shopid = "";
    /**
     * Set in initView from the launching Intent and forwarded unchanged to
     * ChuZhiKaChongZhiSecondActivity.
     */
    String guestId = "";
    /**
     * Gate for the two text watchers. A preset click sets it false while writing ed1 and ed2, so
     * the watchers neither call clear(), which would undo the highlight the click just applied,
     * nor trim those values.
     */
    Boolean isEdit = true;

    /**
     * Chooses what onNewIntent does when needFinish arrives; it stays false when the extra is
     * absent.
     */
    Boolean isComeFromeAddKeHu = false;

    @OnTextChanged(value = R.id.ed1, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void ed1(Editable editable) {
        if (isEdit) {
            clear();
            // Runs before the decimal trimming, so it sees the text as typed.
            EditTextUtils.noBigerThen100000(ed1, editable);
            String temp = editable.toString();
            int posDot = temp.indexOf(".");
            // Keeps at most two digits after the first dot by deleting the third one. Editing the
            // Editable here fires this watcher again, so a longer tail shrinks one character per
            // pass: "1.2345" becomes "1.235", then "1.23". A leading dot gives posDot 0 and is
            // left untrimmed.
            if (posDot > 0) {
                if (temp.length() - posDot - 1 > 2) {
                    editable.delete(posDot + 3, posDot + 4);//删除
                }
            }
        }
    }

    @OnTextChanged(value = R.id.ed2, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void ed2(Editable editable) {
        if (isEdit) {
            // Typing in either field removes the preset highlight, the same as for ed1.
            clear();
            EditTextUtils.noBigerThen100000(ed2, editable);
            String temp = editable.toString();
            int posDot = temp.indexOf(".");
            if (posDot > 0) {
                if (temp.length() - posDot - 1 > 2) {
                    editable.delete(posDot + 3, posDot + 4);//删除
                }
            }
        }

    }

    @OnClick(R.id.sure_btn)
    void sureBtn() {
        // The recharge amount must be non-empty and parse to a number above zero; text such as "."
        // throws in parseDouble and gets the same prompt.
        if (ed1.getText().toString().length() <= 0) {
            selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "请输入充值金额");
            return;
        } else {
            try {
                if (Double.parseDouble(ed1.getText().toString()) <= 0) {
                    selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "请输入充值金额");
                    return;
                }
            } catch (Exception e) {
                selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "请输入充值金额");
                return;
            }
        }

        // The bonus amount is only checked for being non-empty, so "0" passes.
        if (ed2.getText().toString().length() <= 0) {
            selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "请输入赠送金额");
            return;
        }
        // Both amounts are sent as the typed strings, not as parsed numbers.
        Intent in = new Intent(this,ChuZhiKaChongZhiSecondActivity.class);
        in.putExtra("shopId",shopid);
        in.putExtra("guestId",guestId);
        in.putExtra("chong",ed1.getText().toString());
        in.putExtra("song",ed2.getText().toString());
        startActivity(in);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_chuzhika_chongzhi;
    }

    @Override
    public void initView() {
        tv_left.setVisibility(View.VISIBLE);
        titletext.setText("储值卡充值");

        // guestId, phone and balance are read once here, and a later Intent delivered to
        // onNewIntent does not change them.
        guestId = getIntent().getStringExtra("guestId");
        huiyuanTv.setText("会员:" + getIntent().getStringExtra("phone"));
        chzhikayue_tv.setText("储值卡余额: " + StringUtils.formatDecimal(getIntent().getStringExtra("balance")));
        isComeFromeAddKeHu = getIntent().getBooleanExtra("isComeFromeAddKeHu", false);
    }

    /**
     * setIntent is never called, so getIntent() is not replaced here and onResume keeps reading
     * shopId from the first launching Intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // needFinish arrives through onNewIntent, so this instance is reused rather than
        // recreated. From the add-customer flow it opens MyActivity without finishing. Otherwise
        // it returns RESULT_OK and finishes.
        if (intent.getBooleanExtra("needFinish", false)) {
            if(isComeFromeAddKeHu){
                Intent in = new Intent(context, MyActivity.class);
                startActivity(in);
            }else{
                Intent in = new Intent();
                setResult(RESULT_OK, in);
                finish();
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        shopid = getIntent().getStringExtra("shopId");
        // Refetches the offers on every resume, and each reply rebinds the preset labels and
        // listeners.
        new FirstAsync(ChuZhiKaChongZhiActivity.this).execute();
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
     * Fetches the recharge offers for shopid; dialogIsOpen is set to false in the constructor,
     * before execute is called.
     */
    class FirstAsync extends BaseAsyncTask {
        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", shopid);
            String sign = MD5Utils.getVerify(httpArgs);
            // The sign covers only shopId and is added after it is computed.
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/FavourableListV0504", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("--------------------------------------");
            L.e(result);
            if (!result.equals("")) {
                AddActiveBean bean = JsonUtils.parseObject(context, result, AddActiveBean.class);
                if (bean != null) {
                    // nohuodongLin is shown when at least one offer came back and hidden when the
                    // list is empty; an empty reply string changes nothing.
                    if (bean.getData().getRechargeInfo().size() > 0) {
                        nohuodongLin.setVisibility(View.VISIBLE);
                        addHuoDong(bean.getData().getRechargeInfo());
                    } else {
                        nohuodongLin.setVisibility(View.GONE);
                    }
                } else {
                    L.e("数据为空");
                }
            }
        }

        @Override
        public void thereIsNodata() throws Exception {
            super.thereIsNodata();
            nohuodongLin.setVisibility(View.GONE);
        }
    }

    /**
     * Fills four fixed slots. Offers 1 and 2 go to tv1 and tv2 in huodongLin1, offers 3 and 4 to
     * tv3 and tv4 in huodongLin2, and anything past the fourth is ignored. The second slot of each
     * row starts INVISIBLE, keeping its space, and shows only if its offer exists, so three offers
     * leave tv1, tv2 and tv3 visible and tv4 invisible.
     */
    private void addHuoDong(List<AddActiveBean.DataBean.RechargeInfoBean> bean) {
        // Final so the click listeners can capture it; each listener reads its entry when clicked.
        final List<AddActiveBean.DataBean.RechargeInfoBean> beanList = bean;

        if (beanList.size() >= 1) {
            huodongLin1.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.INVISIBLE);
            try {
                // Only the first slot drops the bonus part when it is zero: recharge "100" with
                // return "0" shows "充100", while "100" with "20" shows "充100送20". If return_money
                // cannot be parsed, the catch falls back to the full label.
                if (Double.parseDouble(beanList.get(0).getReturn_money()) == 0) {
                    tv1.setText("充" + beanList.get(0).getRecharge());
                } else {
                    tv1.setText("充" + beanList.get(0).getRecharge() + "送" + beanList.get(0).getReturn_money());
                }
            } catch (Exception e) {
                tv1.setText("充" + beanList.get(0).getRecharge() + "送" + beanList.get(0).getReturn_money());
            }
            tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The order matters. isEdit goes false before setText so the watchers skip
                    // clear(). clear() then resets all slots before this one is highlighted and
                    // the fields are filled. isEdit is restored last so that later typing clears
                    // the highlight again.
                    isEdit = false;
                    clear();
                    tv1.setTextColor(getResources().getColor(R.color.white));
                    tv1.setBackgroundResource(R.drawable.btn_9);
                    ed1.setText(beanList.get(0).getRecharge());
                    ed2.setText(beanList.get(0).getReturn_money());
                    isEdit = true;
                }
            });

        }
        if (beanList.size() >= 2) {
            tv2.setVisibility(View.VISIBLE);
            tv2.setText("充" + beanList.get(1).getRecharge() + "送" + beanList.get(1).getReturn_money());
            tv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isEdit = false;
                    clear();
                    tv2.setTextColor(getResources().getColor(R.color.white));
                    tv2.setBackgroundResource(R.drawable.btn_9);
                    ed1.setText(beanList.get(1).getRecharge());
                    ed2.setText(beanList.get(1).getReturn_money());
                    isEdit = true;
                }
            });
        }
        if (beanList.size() >= 3) {
            huodongLin2.setVisibility(View.VISIBLE);
            tv4.setVisibility(View.INVISIBLE);

            tv3.setText("充" + beanList.get(2).getRecharge() + "送" + beanList.get(2).getReturn_money());
            tv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isEdit = false;
                    clear();
                    tv3.setTextColor(getResources().getColor(R.color.white));
                    tv3.setBackgroundResource(R.drawable.btn_9);
                    ed1.setText(beanList.get(2).getRecharge());
                    ed2.setText(beanList.get(2).getReturn_money());
                    isEdit = true;
                }
            });
        }
        if (beanList.size() >= 4) {
            tv4.setVisibility(View.VISIBLE);
            tv4.setText("充" + beanList.get(3).getRecharge() + "送" + beanList.get(3).getReturn_money());
            tv4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isEdit = false;
                    clear();
                    tv4.setTextColor(getResources().getColor(R.color.white));
                    tv4.setBackgroundResource(R.drawable.btn_9);
                    ed1.setText(beanList.get(3).getRecharge());
                    ed2.setText(beanList.get(3).getReturn_money());
                    isEdit = true;
                }
            });
        }
    }

    /**
     * Puts all four preset slots back in the unselected look. A preset click calls it before
     * highlighting its own slot, so at most one slot stays selected, and both text watchers call
     * it too.
     */
    private void clear() {
        tv1.setTextColor(getResources().getColor(R.color.ziti_1));
        tv1.setBackgroundResource(R.drawable.huise_yuanjiao_huidi_2);

        tv2.setTextColor(getResources().getColor(R.color.ziti_1));
        tv2.setBackgroundResource(R.drawable.huise_yuanjiao_huidi_2);

        tv3.setTextColor(getResources().getColor(R.color.ziti_1));
        tv3.setBackgroundResource(R.drawable.huise_yuanjiao_huidi_2);

        tv4.setTextColor(getResources().getColor(R.color.ziti_1));
        tv4.setBackgroundResource(R.drawable.huise_yuanjiao_huidi_2);
    }
}
