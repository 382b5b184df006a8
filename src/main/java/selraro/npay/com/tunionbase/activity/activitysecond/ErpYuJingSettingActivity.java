/*
 * Edits one stock item's settings. initView fills the form from intent extras, and the switch
 * shows or hides the warning-value row. sure_btn validates the input and starts EditAsync, which
 * posts the form plus the warning value and item id to the item-edit endpoint. On any parsed reply
 * it shows a toast, sets RESULT_OK and finishes. The fields role, danwei, leixing and selectIds
 * are read from the intent in initView and reused when the request is built, so initView must have
 * run before EditAsync.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class ErpYuJingSettingActivity extends BaseActivity{

    @BindView(R.id.ed2)
    EditText ed2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.ed4)
    EditText ed4;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.chengBenEd)
    EditText chengBenEd;
    @BindView(R.id.tv33)
    TextView tv33;
    @BindView(R.id.tv333)
    TextView tv333;
    @BindView(R.id.menDianTv)
    TextView menDianTv;
    @BindView(R.id.linlin)
    LinearLayout linlin;
    @BindView(R.id.fenlei_lin)
    LinearLayout fenlei_lin;
    @BindView(R.id.danweileixing_lin)
    LinearLayout danweileixing_lin;
    @BindView(R.id.switch_btn_1)
    SwitchCompat switch_btn_1;

    /**
     * These defaults are overwritten from intent extras in initView.
     */
    String role = "";
    String danwei = "";
    String cid = "";
    String cname = "";
    String leixing = "1";
    /**
     * "-1" is the value shown as all shops and sent as shopId when no shop list is given.
     */
    String selectIds = "-1";

    @OnClick(R.id.sure_btn)
    void sure_btn(){
        // With the switch on and the warning field empty, only a toast appears and no request is
        // sent.
        if(switch_btn_1.isChecked()&&ed4.getText().toString().length()==0){
            selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context,"请输入库存预警");
        }else {
            if(switch_btn_1.isChecked())
            {
                // params[0] is the entered warning value passed through ErpActivity.danwei2gOrml
                // with danwei; params[1] is the "id" extra, which is sent as itemId.
                new EditAsync(this).execute(ErpActivity.danwei2gOrml(danwei,ed4.getText().toString()),getIntent().getStringExtra("id"));
            }else {
                // With the switch off, "0" is sent as the warning value whatever ed4 contains.
                new EditAsync(this).execute("0", getIntent().getStringExtra("id"));
            }
        }
    }



    @Override
    public int setLayout() {
        return R.layout.activity_erp_yujing_setting;
    }

    @Override
    public void initView() {
        titletext.setText("设置");
        tv_left.setVisibility(View.VISIBLE);
        tv_left.setCompoundDrawables(null,null,null,null);
        tv_left.setText("取消");
        // The initial off track matches the unchecked state. The listener below keeps linlin's
        // visibility and the track drawable in step with later changes.
        switch_btn_1.setTrackResource(R.drawable.switch_btn_off);
        linlin.setVisibility(View.GONE);
        // The listener is registered before the setChecked calls further down, so loading a
        // positive alert also reveals linlin and switches the track.
        switch_btn_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    linlin.setVisibility(View.VISIBLE);
                    switch_btn_1.setTrackResource(R.drawable.switch_btn);
                }else{
                    linlin.setVisibility(View.GONE);
                    switch_btn_1.setTrackResource(R.drawable.switch_btn_off);
                }
            }
        });
        role = getIntent().getStringExtra("role");
        danwei = getIntent().getStringExtra("danwei");
        leixing = getIntent().getStringExtra("leixing");
        selectIds = getIntent().getStringExtra("shopIds");
        // An empty extra is normalised to "-1", so "" and "-1" both show the all-shops label and
        // both send "-1" as shopId.
        if(selectIds.equals("")){
            selectIds = "-1";
        }
        if(selectIds.equals("-1")){
            menDianTv.setText("全部店铺");
        }else{
            // The shop count comes from splitting on commas. For example, "3,7,9" splits into 3
            // parts and shows 3个店铺.
            menDianTv.setText(selectIds.split(",").length+"个店铺");
        }
        chengBenEd.setText(getIntent().getStringExtra("cost"));
        tv3.setText(danwei);
        tv4.setText(danwei);
        ed2.setText(getIntent().getStringExtra("itemName"));
        try {
            // A positive alert is converted with danwei2LOrKg and baoLiuYouXiaoShuZi, then shown
            // with the switch on; zero or a negative value clears the field and turns the switch
            // off. A non-numeric or missing alert makes parseDouble throw, and the catch leaves
            // the switch in its initial off state.
            if(Double.parseDouble(getIntent().getStringExtra("alert"))>0)
            {
                ed4.setText(ErpActivity.baoLiuYouXiaoShuZi(ErpActivity.danwei2LOrKg(danwei,getIntent().getStringExtra("alert"))));
                switch_btn_1.setChecked(true);
            }else{
                ed4.setText("");
                switch_btn_1.setChecked(false);
            }
        }catch (Exception e){

        }
        cid = getIntent().getStringExtra("cid");
        cname = getIntent().getStringExtra("cname");

        tv33.setText(cname);

        // The category row and the unit-type row are never shown on this screen.
        fenlei_lin.setVisibility(View.GONE);
        danweileixing_lin.setVisibility(View.GONE);

        // Only leixing "2" selects the 半成品 label; any other value shows 常规原材料.
        if(leixing.equals("2")){
            tv333.setText("半成品");
        }else{
            tv333.setText("常规原材料");
        }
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

    class EditAsync extends BaseAsyncTask {
        public EditAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            // The request combines live form text (erpName, cost) with values taken from the
            // intent in initView.
            httpArgs.put("erpName", ed2.getText().toString());
            httpArgs.put("tag", role);
            httpArgs.put("unit", danwei);
            httpArgs.put("alert", params[0]);
            httpArgs.put("itemId", params[1]);
            // isProduce is "1" only when leixing is "2", the same test that picks the label in
            // initView.
            httpArgs.put("isProduce", leixing.equals("2")?"1":"0");
            httpArgs.put("shopId", selectIds);
            httpArgs.put("cost", chengBenEd.getText().toString());
            // costDivider is "1000" only for danwei exactly "kg" or "L"; any other unit, including
            // "g", sends "1".
            if(!(danwei.equals("kg")||danwei.equals("L"))) {
                httpArgs.put("costDivider", "1");
            }else{
                httpArgs.put("costDivider", "1000");
            }
            // The signature is computed over every argument above and appended last, so it must
            // stay after all other puts.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=erp/itemedit", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                BaseBean bean = JsonUtils.parseObject(context,result, BaseBean.class);
                // Any reply that parses as a BaseBean is treated as success. RESULT_OK tells the
                // starting activity, through its onActivityResult, that the edit was saved.
                if (bean != null) {
                    selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context,"设置成功");
                    setResult(RESULT_OK);
                    finish();
                }else{
                    L.e("数据为空");
                }
            }
        }
    }
}
