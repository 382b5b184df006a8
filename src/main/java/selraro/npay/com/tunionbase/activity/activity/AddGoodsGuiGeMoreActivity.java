/*
 * Lets the user edit per-level prices for one goods spec, plus a barcode and a minimum value, and
 * hands them back to the caller through setResult. initView loads the earlier values from the
 * intent extras and starts FirstAsync, which posts the signed bossId to merchant/uservip. Its
 * AfterTask builds one input row per returned level in huiyuan_price_lin, and in waimai_price_lin
 * only when the "waimai_tv" extra is "支持". Each row is prefilled from vipInfoBeanArrayList and
 * tagged with its level. Tapping tv_left merges both row sets by tag into a VipInfoBean list and
 * finishes with RESULT_OK; tapping tiaoma_img starts a barcode scan whose text lands in tiaoma_ed.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.GoodsItemGuiGeBean;
import selraro.npay.com.tunionbase.activity.bean.HuiYuanBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

import zxing.surpoot.android.CaptureActivity;

public class AddGoodsGuiGeMoreActivity extends BaseActivity {
    @BindView(R.id.waimai_price_lin)
    LinearLayout waimai_price_lin;
    @BindView(R.id.huiyuan_price_lin)
    LinearLayout huiyuan_price_lin;
    @BindView(R.id.waimai_tvtv)
    TextView waimai_tvtv;
    @BindView(R.id.tiaoma_ed)
    EditText tiaoma_ed;
    @BindView(R.id.tiaoma_img)
    ImageView tiaoma_img;
    @BindView(R.id.zuidi_ed)
    EditText zuidi_ed;
    LayoutInflater layoutInflater;
    /**
     * Prices passed in under the "bean" extra; read only by cheeckVipPrice to prefill rows, and
     * stays null when the extra is absent, so every row then starts empty.
     */
    ArrayList<GoodsItemGuiGeBean.GuigeBean.VipInfoBean> vipInfoBeanArrayList;

    @OnClick(R.id.tiaoma_img)
    void tiaoma_img() {

        T.showShort(context, "扫描二维码");
        // The scan result comes back through onActivityResult, which copies its contents into
        // tiaoma_ed.
        new IntentIntegrator(AddGoodsGuiGeMoreActivity.this)
                .setCaptureActivity(CaptureActivity.class)
                .setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES) // 扫描的类型,可选：一维码，二维码，一/二维码
                .setPrompt("请对准二维码") // 设置提示语
                .setCameraId(0) // 选择摄像头,可使用前置或者后置
                .setBeepEnabled(false)// 是否开启声音,扫完码之后会“哔”的一声
                .setBarcodeImageEnabled(false) // 扫完码之后生成二维码的图片
                .setOrientationLocked(false)
                .initiateScan(); // 初始化扫码窗口
    }

    @Override
    public int setLayout() {
        return R.layout.activity_add_goods_guige_more;
    }

    @Override
    public void initView() {
        titletext.setText(getIntent().getStringExtra("title"));
        tv_left.setVisibility(View.VISIBLE);
        layoutInflater = LayoutInflater.from(this);
        if (getIntent().getSerializableExtra("bean") != null) {
            vipInfoBeanArrayList = (ArrayList<GoodsItemGuiGeBean.GuigeBean.VipInfoBean>) getIntent().
                    getSerializableExtra("bean");
        }
        if (getIntent().getStringExtra("tiaoma") != null) {
            tiaoma_ed.setText(getIntent().getStringExtra("tiaoma"));
        }
        if (getIntent().getStringExtra("zuiDiFenShu") != null) {
            zuidi_ed.setText(getIntent().getStringExtra("zuiDiFenShu"));
        }

        // Replaces the back action: rebuilds the price list from the current rows instead of
        // returning vipInfoBeanArrayList. Rows with empty text are left out, so clearing a field
        // drops that level's price from the result.
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<GoodsItemGuiGeBean.GuigeBean.VipInfoBean> vipInfoBeanArrayListTmp = new ArrayList<>();
                for (int i = 0; i < huiyuan_price_lin.getChildCount(); i++) {
                    EditText ed = huiyuan_price_lin.getChildAt(i).findViewById(R.id.ed);
                    if (!ed.getText().toString().isEmpty()) {
                        GoodsItemGuiGeBean.GuigeBean.VipInfoBean vipInfoBean = new GoodsItemGuiGeBean.GuigeBean.VipInfoBean();
                        vipInfoBean.setVip_level(ed.getTag().toString());
                        vipInfoBean.setVip_price(ed.getText().toString());
                        vipInfoBeanArrayListTmp.add(vipInfoBean);
                    }
                }
                // Merges takeout prices into the beans from the first loop by level tag. For
                // example, level "2" with 10 above and 12 here gives one bean (price 10, takeout
                // 12). Level "3" with only 8 here gives a new bean holding just the takeout price.
                for (int ii = 0; ii < waimai_price_lin.getChildCount(); ii++) {
                    EditText waimaiEd = waimai_price_lin.getChildAt(ii).findViewById(R.id.ed);
                    if (!waimaiEd.getText().toString().isEmpty()) {
                        boolean haveSet = false;
                        for (GoodsItemGuiGeBean.GuigeBean.VipInfoBean vipInfoBean : vipInfoBeanArrayListTmp) {
                            if (vipInfoBean.getVip_level().equals(waimaiEd.getTag().toString())) {
                                vipInfoBean.setVip_price_takeout(waimaiEd.getText().toString());
                                haveSet = true;
                            }
                        }
                        if (!haveSet) {
                            GoodsItemGuiGeBean.GuigeBean.VipInfoBean vipInfoBean = new GoodsItemGuiGeBean.GuigeBean.VipInfoBean();
                            vipInfoBean.setVip_level(waimaiEd.getTag().toString());
                            vipInfoBean.setVip_price_takeout(waimaiEd.getText().toString());
                            vipInfoBeanArrayListTmp.add(vipInfoBean);
                        }
                    }
                }
                Intent in = new Intent();
                in.putExtra("bean", vipInfoBeanArrayListTmp);
                in.putExtra("tiaoma", tiaoma_ed.getText().toString());
                in.putExtra("zuiDiFenShu", zuidi_ed.getText().toString());
                setResult(RESULT_OK, in);
                finish();
            }
        });

        // Runs after the extras were applied, so for any type other than "0" the prefilled minimum
        // is wiped and the result carries "" under "zuiDiFenShu".
        if (getIntent().getStringExtra("shangpingleixing").equals("0")) {
            findViewById(R.id.zuidifenshu_lin).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.zuidifenshu_lin).setVisibility(View.INVISIBLE);
            zuidi_ed.setText("");
        }
        new FirstAsync(this).execute();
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
    protected void onResume() {
        super.onResume();
    }

    /**
     * Rows are added only for i of 1 and above, so the first entry of user_vip never gets a row.
     * The EditText tag holds the level string that the tv_left handler later reads back as
     * vip_level.
     */
    void addView(int i, HuiYuanBean.DataBean.UserVipBean bean, LinearLayout linearLayout) {
        if (i >= 1) {
            View vi = layoutInflater.inflate(R.layout.activity_add_goods_guige_more_item, null);
            TextView tv = vi.findViewById(R.id.tv);
            EditText ed = vi.findViewById(R.id.ed);
            ed.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String temp = s.toString();
                    // 删除.后面超过2位后的数据
                    int posDot = temp.indexOf(".");
                    // No dot, or a dot in first position (e.g. ".5"), is left untouched.
                    if (posDot <= 0) return;
                    if (temp.length() - posDot - 1 > 2) {
                        // Removes one digit past the second decimal: "12.345" has posDot 2 and 3
                        // decimals, so index 5 goes and "12.34" remains. Editing s calls this
                        // watcher again, so a pasted "1.2345" is trimmed a digit at a time down to
                        // "1.23".
                        s.delete(posDot + 3, posDot + 4);
                    }
                }
            });
            tv.setText(bean.getVip_name());
            ed.setText(cheeckVipPrice(linearLayout, bean.getVip_level()));
            ed.setTag(bean.getVip_level());
            linearLayout.addView(vi);
        }
    }

    //检测vip的外卖或者是会员是否有值，有的话就返回出去
    private String cheeckVipPrice(LinearLayout linearLayout, String vipLevel) {
        if (vipInfoBeanArrayList != null) {
            for (GoodsItemGuiGeBean.GuigeBean.VipInfoBean vipInfoBean : vipInfoBeanArrayList) {
                if (vipInfoBean.getVip_level().equals(vipLevel)) {
                    if (linearLayout.getId() == R.id.huiyuan_price_lin && vipInfoBean.getVip_price() != null) {
                        return StringUtils.formatDecimal(vipInfoBean.getVip_price());
                    } else if (linearLayout.getId() == R.id.waimai_price_lin &&
                            vipInfoBean.getVip_price_takeout() != null) {
                        return StringUtils.formatDecimal(vipInfoBean.getVip_price_takeout());
                    }
                }
            }
            return "";
        } else {
            return "";
        }
    }

    class FirstAsync extends BaseAsyncTask {
        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            // The signature is computed over the map before "sign" is put, so the signature never
            // covers itself.
            String sign = MD5Utils.getVerify(httpArgs);// MD5签名加密信息
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/uservip", httpArgs,
                    getApplicationContext());
            L.e(result);
            return result;
        }

        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public void AfterTask(String result) {
            HuiYuanBean bean = JsonUtils.parseObject(AddGoodsGuiGeMoreActivity.this.context, result, HuiYuanBean.class);
            if (bean != null) {
                // Rows are only ever appended, so each call adds another set of rows to the
                // containers.
                for (int i = 0; i < bean.getData().getUser_vip().size(); i++) {//下面这段代表是规格的名字y一直加载进去
                    addView(i, bean.getData().getUser_vip().get(i), huiyuan_price_lin);
                }
                // When the extra is anything other than "支持", no takeout rows are built, so the
                // tv_left handler returns only vip_price values.
                if (getIntent().getStringExtra("waimai_tv").equals("支持")) {
                    for (int i = 0; i < bean.getData().getUser_vip().size(); i++) {//下面这段代表是规格的名字y一直加载进去
                        addView(i, bean.getData().getUser_vip().get(i), waimai_price_lin);
                    }
                } else {
                    waimai_tvtv.setVisibility(View.GONE);
                }


            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            //处理扫描结果（在界面上显示）
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null) {
                if (result.getContents() == null) {
                    return;
                } else {
                    String erweima = result.getContents();
                    tiaoma_ed.setText(erweima);
                }

            }
        } catch (Exception e) {

        }
    }
}
