/*
 * Screen for choosing a settlement method. On start it loads the user's fee rates and allowed
 * settlement types and reveals the matching options. On confirm it posts the chosen type and
 * closes. The choice lives in the string field type: clicks on lin1, lin2 and lin3 set it to "0",
 * "2" and "1" through the three selelct methods, and each of these also swaps the check icons.
 * GetFeiLvAsync fills the fee texts and frames, and ChangeFeiLvAsync sends type and calls finish()
 * when the reply parses.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.FeiLvBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.SPUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

public class ChooseJieSuanActivity extends BaseActivity {

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.lin1)
    LinearLayout lin1;
    /**
     * Sent as liquidation_self. After initView it is only "0", "1" or "2", because every branch
     * there ends in a selelct call that assigns it.
     */
    String type = "0";
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.lin2)
    LinearLayout lin2;
    @BindView(R.id.lin3)
    LinearLayout lin3;
    @BindView(R.id.fram1)
    LinearLayout fram1;
    @BindView(R.id.fram2)
    LinearLayout fram2;
    @BindView(R.id.fram3)
    LinearLayout fram3;

    @OnClick(R.id.lin1)
    void lin1() {
        selelct1();
    }

    @OnClick(R.id.lin2)
    void lin2() {
        selelct2();
    }

    @OnClick(R.id.lin3)
    void lin3() {
        selelct3();
    }

    /**
     * Each selelct method sets type and marks exactly one icon as selected. The second row stores
     * "2" and the third stores "1", which matches fram2 and fram3 in GetFeiLvAsync.
     */
    private void selelct1() {
        type = "0";
        img1.setImageResource(R.mipmap.choose_select);
        img2.setImageResource(R.mipmap.choose_select_un);
        img3.setImageResource(R.mipmap.choose_select_un);

    }

    private void selelct2() {
        type = "2";
        img1.setImageResource(R.mipmap.choose_select_un);
        img2.setImageResource(R.mipmap.choose_select);
        img3.setImageResource(R.mipmap.choose_select_un);
    }

    private void selelct3() {
        type = "1";
        img1.setImageResource(R.mipmap.choose_select_un);
        img2.setImageResource(R.mipmap.choose_select_un);
        img3.setImageResource(R.mipmap.choose_select);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_choose_jiesuan;
    }

    @Override
    public void initView() {
        titletext.setText("结算方式");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setVisibility(View.VISIBLE);
        // Confirm starts ChangeFeiLvAsync, and the type it sends is read when the task's
        // background step runs.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ChangeFeiLvAsync(ChooseJieSuanActivity.this).execute();
            }
        });
        try {
            // A missing extra gives null, which fails every equals check and falls through to
            // selelct1, so type becomes "0"; any unknown value is normalised the same way.
            type = getIntent().getStringExtra("type");
            if ("2".equals(type))
                selelct2();
            else if ("1".equals(type))
                selelct3();
            else selelct1();
        } catch (Exception e) {
            selelct1();
        }
        new GetFeiLvAsync(this).execute();
    }

    class GetFeiLvAsync extends BaseAsyncTask {

        public GetFeiLvAsync(Activity activity) {
            super(activity);
            super.dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            // user_id comes from SPUtils and is an empty string if none is stored; oem_id is fixed
            // at "0".
            httpArgs.put("user_id", SPUtils.getString(ChooseJieSuanActivity.this.context, "user_id", ""));
            //提交的数据
            httpArgs.put("oem_id", "0");
            String result = HttpsUtils.postAsyn("?r=paychannel/userliquidationfee", httpArgs, ChooseJieSuanActivity.this);
            L.e("result:" + result);

            return result;
        }

        @Override
        public void AfterTask(String result) {
            // An empty reply or a null parse result leaves the texts and frames as they were.
            if (!result.equals("")) {
                FeiLvBean bean = JsonUtils.parseObject(ChooseJieSuanActivity.this.context, result, FeiLvBean.class);
                if (bean != null) {
                    // Fees are divided by 100. For example, indent_fee "60" gives b = 0.6, so tv1
                    // and tv3 show formatDecimal("0.6") followed by "%", and a zero or negative
                    // value shows "0.00%". A non-numeric string makes parseDouble throw.
                    Double b = Double.parseDouble(bean.getData().getIndent_fee()) / 100;
                    String str = "";
                    if (b > 0) {
                        str += StringUtils.formatDecimal(b + "") + "%";
                    } else {
                        str += "0.00%";
                    }
                    tv1.setText("费率: " + str);
                    tv3.setText("费率: " + str);

                    b = Double.parseDouble(bean.getData().getFee_cost()) / 100;
                    if (b > 0) {
                        // str already holds the indent fee here, so " + " is always inserted.
                        // Indent 60 and fee_cost 50 give the indent part, " + ",
                        // formatDecimal("0.5") and "%".
                        if (!"".equals(str))
                            str += " + ";
                        str += StringUtils.formatDecimal(b + "") + "%";
                    } else {
                        str += " + 0.00%";
                    }


                    // time_cost is appended only when positive and has no percent sign, so a zero
                    // value leaves tv2 with just the two rates.
                    b = Double.parseDouble(bean.getData().getTime_cost()) / 100;
                    if (b > 0) {
                        if (!"".equals(str))
                            str += " + ";
                        str += StringUtils.formatDecimal(b + "");
                    }


                    tv2.setText("费率: " + str);
                    // liquidation_type is a comma list such as "0, 2", and spaces are stripped
                    // from each entry. "0" shows fram1, "2" shows fram2 and "1" shows fram3, the
                    // same codes the rows store. Frames are only made visible here, never hidden.
                    String[] strs = bean.getData().getLiquidation_type().split(",");
                    for (String s : strs) {
                        s = s.replace(" ", "");
                        if ("0".equals(s))
                            fram1.setVisibility(View.VISIBLE);
                        if ("1".equals(s))
                            fram3.setVisibility(View.VISIBLE);
                        if ("2".equals(s))
                            fram2.setVisibility(View.VISIBLE);

                    }
                } else {
                    L.e("数据为空");
                }
            }

        }
    }

    class ChangeFeiLvAsync extends BaseAsyncTask {

        public ChangeFeiLvAsync(Activity activity) {
            super(activity);
            super.dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("user_id", SPUtils.getString(ChooseJieSuanActivity.this.context, "user_id", ""));
            //提交的数据
            httpArgs.put("oem_id", "0");
            // Sends whichever code the row clicks or initView last set.
            httpArgs.put("liquidation_self", ChooseJieSuanActivity.this.type);
            String result = HttpsUtils.postAsyn("?r=paychannel/changeliquidation", httpArgs, ChooseJieSuanActivity.this);

            return result;
        }

        @Override
        public void AfterTask(String result) {
            if (!result.equals("")) {
                BaseBean bean = JsonUtils.parseObject(ChooseJieSuanActivity.this, result, BaseBean.class);
                // Any reply that parses into a BaseBean closes the screen; none of its fields are
                // checked.
                if (bean != null) {
                    finish();
                } else {
                    L.e("数据为空");
                }
            }

        }
    }

    /**
     * These base hooks are left empty because all loading happens in initView.
     */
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
}
