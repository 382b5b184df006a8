/*
 * Form for adding, editing or deleting one item through the erp/item endpoints. The intent's isAdd
 * extra (default true) picks the mode, and in edit mode initView fills the fields from intent
 * extras. Type, unit, category and shop pickers open with startActivityForResult, and
 * onActivityResult writes their answers into the shared fields role, danwei, cid, cname and
 * selectIds. sure_btn validates the form and starts a chain of posts: add mode runs AddAsync and
 * then SecondAsync with the returned itemId, while edit mode runs EditAsync and then SecondAsync
 * with the intent's id. SecondAsync and DeleAsync close the screen with RESULT_OK once a non-empty
 * reply arrives.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.activity.ChooseShopsThirdActivity;
import selraro.npay.com.tunionbase.activity.bean.AddErpBean;
import selraro.npay.com.tunionbase.activity.bean.ERPBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class AddYuanCaiLiaoActivity extends BaseActivity {
    @BindView(R.id.switch_btn_1)
    SwitchCompat switch_btn_1;
    @BindView(R.id.linlin)
    LinearLayout linlin;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv33)
    TextView tv33;
    @BindView(R.id.tv333)
    TextView tv333;
    @BindView(R.id.danweileixing_lin)
    LinearLayout danweileixing_lin;
    @BindView(R.id.fenlei_lin)
    LinearLayout fenlei_lin;
    @BindView(R.id.menDianTv)
    TextView menDianTv;
    @BindView(R.id.ed2)
    EditText ed2;
    @BindView(R.id.ed4)
    EditText ed4;
    @BindView(R.id.dele_btn)
    TextView dele_btn;
    @BindView(R.id.chengBenEd)
    EditText chengBenEd;
    /**
     * Read from the "erpBean" extra in initView and used only by the category picker click, which
     * requires its data list to be non-empty.
     */
    ERPBean erpBean;

    @OnClick(R.id.menDianTv)
    void menDianTv() {
        Intent in = new Intent(AddYuanCaiLiaoActivity.this, ChooseShopsThirdActivity.class);
        in.putExtra("title", "分配门店");
        in.putExtra("selectIds", selectIds);//-1代表全部门店  1232,1234,1235
        startActivityForResult(in, 753);
    }

    /**
     * Shared by the click handlers, onActivityResult and the async tasks, and all start non-null.
     * leixing "1" and selectIds "-1" are add-mode defaults, which edit mode overwrites from
     * extras.
     */
    String role = "", danwei = "", cid = "", cname = "", leixing = "1", selectIds = "-1";

    @OnClick(R.id.tv333)
    void tv333() {
        // A type can be chosen only when adding, so in edit mode this click does nothing; the
        // answer returns under 666.
        if (getIntent().getBooleanExtra("isAdd", true)) {
            Intent in = new Intent(context, ChooseYuanCaiLiaoLeiXingActivity.class);
            in.putExtra("role", role);
            startActivityForResult(in, 666);
        }
    }

    @OnClick(R.id.dele_btn)
    void dele_btn() {
        // Only the positive button starts DeleAsync; cancelling just closes the dialog.
        new MaterialDialog.Builder(AddYuanCaiLiaoActivity.this)
                .content("请确认删除")
                .positiveText("删除")
                .positiveColor(getResources().getColor(R.color.tab_yellow))
                .negativeText("取消")
                .negativeColor(getResources().getColor(R.color.ziti_2))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        new DeleAsync(AddYuanCaiLiaoActivity.this).execute();
                    }
                }).show();
    }

    @OnClick(R.id.sure_btn)
    void sure_btn() {
        // Checks run in this order and stop at the first failure, so each tap shows at most one
        // toast.
        if (ed2.getText().toString().length() == 0) {
            T.showShort(context, "请输入名称");
            return;
        }
        if (danwei.isEmpty()) {
            T.showShort(context, "请选择单位");
            return;
        }
        if (chengBenEd.getText().toString().isEmpty()) {
            T.showShort(context, "请输入成本");
            return;
        }
        // Only a cost that parses as a negative number is rejected here; a parse failure is
        // swallowed and validation goes on.
        try {
            if (Double.parseDouble(chengBenEd.getText().toString()) < 0) {
                T.showShort(context, "请输入成本");
                return;
            }
        } catch (Exception e) {

        }
        // A warning value is needed only while the switch is on; with it off, "0" is sent as the
        // alert.
        if (switch_btn_1.isChecked() && ed4.getText().toString().length() == 0) {
            T.showShort(context, "请输入库存预警");
            return;
        }
        // Only add mode also needs a category, because edit mode already loaded cid from the
        // extras.
        if (getIntent().getBooleanExtra("isAdd", true)) {
            if (cid != null && !cid.isEmpty()) {
                if (switch_btn_1.isChecked()) {
                    // The execute arguments become doInTask's params: params[0] is the alert
                    // value, and for EditAsync params[1] is the item id.
                    new AddAsync(this).execute(ErpActivity.danwei2gOrml(danwei, ed4.getText().toString()));
                } else {
                    new AddAsync(this).execute("0");
                }
            } else {
                T.showShort(context, "请选择分类");
                return;
            }
        } else {
            if (switch_btn_1.isChecked()) {
                new EditAsync(this).execute(ErpActivity.danwei2gOrml(danwei, ed4.getText().toString()), getIntent().getStringExtra("id"));
            } else {
                new EditAsync(this).execute("0", getIntent().getStringExtra("id"));
            }
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_add_yuancailiao;
    }

    @Override
    public void initView() {
        titletext.setText("添加");
        tv_left.setVisibility(View.VISIBLE);
        tv_left.setCompoundDrawables(null, null, null, null);
        tv_left.setText("取消");
        // May be null in edit mode, which is harmless because the category click is guarded by
        // isAdd.
        erpBean = (ERPBean) getIntent().getSerializableExtra("erpBean");
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getIntent().getBooleanExtra("isAdd", true)) {
                    // A unit can be picked only after a type, and role decides which of the three
                    // unit pickers opens; a role matching none of them opens nothing. Every picker
                    // gets the current danwei and answers under 777.
                    if (role.equals("")) {
                        T.showShort(context, "请先选择单位类型");
                        return;
                    }
                    if (role.equals("计数")) {
                        Intent in = new Intent(context, ChooseYuanCaiLiaoDanWeiActivity.class);
                        in.putExtra("danwei", danwei);
                        startActivityForResult(in, 777);
                    }
                    if (role.equals("计重")) {
                        Intent in = new Intent(context, ChooseYuanCaiLiaoDanWei2Activity.class);
                        in.putExtra("danwei", danwei);
                        startActivityForResult(in, 777);
                    }
                    if (role.equals("计量")) {
                        Intent in = new Intent(context, ChooseYuanCaiLiaoDanWei3Activity.class);
                        in.putExtra("danwei", danwei);
                        startActivityForResult(in, 777);
                    }
                }
            }
        });
        tv33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getIntent().getBooleanExtra("isAdd", true)) {
                    // Launching the category picker with an empty list would offer nothing to
                    // choose, so the user is sent to add categories first; the answer returns
                    // under 888.
                    if (erpBean.getData().size() <= 0) {
                        T.showShort(context, "请先添加分类");
                        return;
                    } else {
                        Intent in = new Intent(context, ChooseYuanCaiLiaoFenLeiActivity.class);
                        in.putExtra("erpBean", erpBean);
                        startActivityForResult(in, 888);
                    }
                }
            }
        });
        chengBenEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Limits cost to two decimals by deleting the third digit after the dot. For
                // example "12.345" has the dot at 2 and 6-2-1=3 digits after it, so index 5 is
                // removed, giving "12.34". The delete fires this watcher again, and that call
                // stops because only 2 digits remain. A leading dot (posDot 0) is not limited.
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot > 0) {
                    if (temp.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4);

                    }
                }
            }
        });
        // The switch starts off with linlin hidden, and the listener below keeps the track
        // drawable and linlin visibility in step with it.
        switch_btn_1.setTrackResource(R.drawable.switch_btn_off);
        linlin.setVisibility(View.GONE);
        switch_btn_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    linlin.setVisibility(View.VISIBLE);
                    switch_btn_1.setTrackResource(R.drawable.switch_btn);
                } else {
                    linlin.setVisibility(View.GONE);
                    switch_btn_1.setTrackResource(R.drawable.switch_btn_off);
                }
            }
        });

        // Edit mode shows delete, locks the unit and category fields, hides their rows and loads
        // every value from the extras.
        if (!getIntent().getBooleanExtra("isAdd", true)) {
            dele_btn.setVisibility(View.VISIBLE);
            titletext.setText("设置");
            tv3.setClickable(false);
            tv3.setCompoundDrawables(null, null, null, null);
            tv33.setClickable(false);
            tv33.setCompoundDrawables(null, null, null, null);
            danwei = getIntent().getStringExtra("danwei");
            leixing = getIntent().getStringExtra("leixing");
            selectIds = getIntent().getStringExtra("shopIds");
            // An empty shopIds is normalized to "-1" so that the all-shops label and the posted
            // shopId agree.
            if (selectIds.equals("")) {
                selectIds = "-1";
            }
            if (selectIds.equals("-1")) {
                menDianTv.setText("全部店铺");
            } else {
                // Counts the shops by splitting on commas, so "1232,1234,1235" shows 3.
                menDianTv.setText(selectIds.split(",").length + "个店铺");
            }
            chengBenEd.setText(getIntent().getStringExtra("cost"));
            tv3.setText(danwei);
            tv4.setText(danwei);
            ed2.setText(getIntent().getStringExtra("itemName"));
            // A positive alert is converted back for display and turns the switch on. A missing or
            // unparsable alert lands in the catch, which leaves both ed4 and the switch untouched.
            try {
                if (Double.parseDouble(getIntent().getStringExtra("alert")) > 0) {
                    ed4.setText(ErpActivity.baoLiuYouXiaoShuZi(ErpActivity.danwei2LOrKg(danwei, getIntent().getStringExtra("alert"))));
                    // The switch listener is already registered here, so this also shows linlin.
                    switch_btn_1.setChecked(true);
                } else {
                    ed4.setText("");
                    switch_btn_1.setChecked(false);
                }
            } catch (Exception e) {

            }

            cid = getIntent().getStringExtra("cid");
            cname = getIntent().getStringExtra("cname");
            tv33.setText(cname);
            fenlei_lin.setVisibility(View.GONE);
            danweileixing_lin.setVisibility(View.GONE);
            // A leixing of "2" is also what makes the tasks send isProduce "1".
            if (leixing.equals("2")) {
                tv333.setText("半成品");
            } else {
                tv333.setText("常规原材料");
            }
        }

        // This watcher is added after the edit-mode block, so the loaded warning value is not
        // trimmed by it.
        ed4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                // For g or ml the warning value is a whole number, and any dot is removed, so
                // typing "1.5" gives "15".
                if (danwei.equals("g") || danwei.equals("ml")) {
                    int posDot = temp.indexOf(".");
                    if (posDot >= 0) {
                        s.delete(posDot, posDot + 1);
                    }
                } else {
                    // Other units keep at most three decimals: "2.0005" has 4 digits after the dot
                    // at 1, so index 5 is removed, giving "2.000".
                    int posDot = temp.indexOf(".");
                    if (posDot > 0) {
                        if (temp.length() - posDot - 1 > 3) {
                            s.delete(posDot + 4, posDot + 5);
                        }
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
        // A new type invalidates the chosen unit, so the unit labels and the warning value are
        // cleared.
        if (requestCode == 666 && resultCode == RESULT_OK) {
            role = data.getStringExtra("role");
            tv333.setText(role);
            danwei = "";
            tv3.setText(danwei);
            ed4.setText("");
            tv4.setText(danwei);
        }
        // The warning value is cleared because the decimal rule in ed4's watcher depends on the
        // unit.
        if (requestCode == 777 && resultCode == RESULT_OK) {
            danwei = data.getStringExtra("danwei");
            tv3.setText(danwei);
            tv4.setText(danwei);
            ed4.setText("");
        }
        if (requestCode == 888 && resultCode == RESULT_OK) {
            cid = data.getStringExtra("cid");
            cname = data.getStringExtra("cname");
            tv33.setText(cname);
        }
        // Both "-1" and an empty answer are labelled as all shops, but selectIds keeps the empty
        // value if that is what came back.
        if (requestCode == 753 && resultCode == RESULT_OK) {
            selectIds = data.getStringExtra("selectIds");
            if (selectIds.equals("-1") || selectIds.equals("")) {
                menDianTv.setText("全部店铺");
            } else {
                menDianTv.setText(selectIds.split(",").length + "个店铺");
            }
        }

    }

    //添加原材料
    class AddAsync extends BaseAsyncTask {

        public AddAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String... params) {
            // Creates the item with shopId "0" and the chosen cid; shop assignment is left to
            // SecondAsync.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", "0");
            httpArgs.put("cid", AddYuanCaiLiaoActivity.this.cid);
            httpArgs.put("erpName", ed2.getText().toString());
            httpArgs.put("tag", role);
            httpArgs.put("unit", danwei);
            httpArgs.put("alert", params[0]);//预警以g或者ml传入
            httpArgs.put("isProduce", leixing.equals("2") ? "1" : "0");
            httpArgs.put("cost", chengBenEd.getText().toString());
            // kg and L get a divider of 1000, and every other unit gets 1.
            if (danwei.equals("kg") || danwei.equals("L")) {
                httpArgs.put("costDivider", "1000");
            } else {
                httpArgs.put("costDivider", "1");
            }
            // The signature covers every field put before it, so a field added after this line
            // would go unsigned.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=erp/itemadd", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty reply does nothing, and the screen stays open.
            if (!result.equals("")) {
                AddErpBean bean = JsonUtils.parseObject(context, result, AddErpBean.class);
                if (bean != null) {
                    // The new itemId becomes SecondAsync's params[1]. The switch and ed4 are read
                    // again at this point, not taken from the first request.
                    String itemId = bean.getData().getItemId();
                    if (switch_btn_1.isChecked()) {
                        new SecondAsync(AddYuanCaiLiaoActivity.this).execute(ErpActivity.danwei2gOrml(danwei, ed4.getText().toString()), itemId);
                    } else {
                        new SecondAsync(AddYuanCaiLiaoActivity.this).execute("0", itemId);
                    }
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    //添加原材料2
    class SecondAsync extends BaseAsyncTask {

        public SecondAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String... params) {
            // Posts to the same endpoint as AddAsync, but with the existing itemId and the chosen
            // selectIds as shopId. In both modes it is the last step of the chain.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("erpName", ed2.getText().toString());
            httpArgs.put("tag", role);
            httpArgs.put("unit", danwei);
            httpArgs.put("alert", params[0]);//预警以g或者ml传入
            httpArgs.put("itemId", params[1]);
            httpArgs.put("isProduce", leixing.equals("2") ? "1" : "0");
            httpArgs.put("shopId", selectIds);
            httpArgs.put("cost", chengBenEd.getText().toString());
            if (danwei.equals("kg") || danwei.equals("L")) {
                httpArgs.put("costDivider", "1000");
            } else {
                httpArgs.put("costDivider", "1");
            }
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=erp/itemadd", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                // The same task ends both flows, so the toast text follows the isAdd mode.
                if (getIntent().getBooleanExtra("isAdd", true)) {
                    T.showShort(context, "添加成功");
                } else {
                    T.showShort(context, "设置成功");
                }
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    //设置原材料
    class EditAsync extends BaseAsyncTask {

        public EditAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String... params) {
            // Sends the edited fields to erp/itemedit; the shop assignment still goes through
            // SecondAsync afterwards.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("erpName", ed2.getText().toString());
            httpArgs.put("tag", role);
            httpArgs.put("unit", danwei);
            httpArgs.put("alert", params[0]);//预警以g或者ml传入
            httpArgs.put("itemId", params[1]);
            httpArgs.put("isProduce", leixing.equals("2") ? "1" : "0");
            httpArgs.put("shopId", selectIds);
            httpArgs.put("cost", chengBenEd.getText().toString());
            if (danwei.equals("kg") || danwei.equals("L")) {
                httpArgs.put("costDivider", "1000");
            } else {
                httpArgs.put("costDivider", "1");
            }
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=erp/itemedit", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                BaseBean bean = JsonUtils.parseObject(context, result, BaseBean.class);
                if (bean != null) {
                    // As in AddAsync, the alert is recomputed from the current switch and ed4
                    // before SecondAsync runs, this time with the intent's id.
                    if (switch_btn_1.isChecked()) {
                        new SecondAsync(AddYuanCaiLiaoActivity.this).execute(ErpActivity.danwei2gOrml(danwei, ed4.getText().toString()), getIntent().getStringExtra("id"));
                    } else {
                        new SecondAsync(AddYuanCaiLiaoActivity.this).execute("0", getIntent().getStringExtra("id"));
                    }
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    //删除原材料
    class DeleAsync extends BaseAsyncTask {

        public DeleAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String... params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            // Only the item id from the intent is sent, and it is signed the same way as the other
            // requests.
            httpArgs.put("itemId", getIntent().getStringExtra("id"));
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=erp/itemremove", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                BaseBean bean = JsonUtils.parseObject(context, result, BaseBean.class);
                // The screen closes with RESULT_OK only when the reply parses; otherwise it is
                // only logged.
                if (bean != null) {
                    T.showShort(context, "删除成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

}
