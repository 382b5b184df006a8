/*
 * Screen for adding or editing one ordering-code table of the current shop, chosen by the isEdit
 * extra read in initView. Three picker screens return the phone-capture switch, the payment type
 * and the party size through onActivityResult, which stores each in a string field and updates its
 * label. The scan button opens a camera scanner; each scanned text goes to YanzhengAsync, which
 * verifies it with the server and appends it to strUrl, codeList and the list on screen. Saving
 * posts AddPoint or EditPoint from these fields, and the delete button posts DelPoint. Each task
 * signs its map with MD5Utils.getVerify before adding sign and posting.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import selraro.npay.com.tunionbase.activity.bean.NoDataBean;
import selraro.npay.com.tunionbase.activity.bean.ShortCodeVerifyBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

import zxing.surpoot.android.CaptureActivity;

/**
 * 编辑点单码
 */
public class EditDianDanMaActivity extends BaseActivity {

    @BindView(R.id.ed_1)
    EditText ed1;//名称
    @BindView(R.id.baocun_btn)
    TextView baocun_btn;//保存
    @BindView(R.id.huoquxiaofeizheshoujihao)
    TextView huoquxiaofeizheshoujihao;//获取消费者手机号  开 / 关
    @BindView(R.id.leixing_tv)
    TextView leixing_tv;//点单码类型  先付款点单码 || 后付款点单码
    @BindView(R.id.tv7)
    TextView tv7;//桌台名称标签
    @BindView(R.id.zhuotaileixing_tv)
    TextView zhuotaileixing_tv;//就餐人数
    @BindView(R.id.erweima_lin)
    LinearLayout erweima_lin;//编号二维码列表
    @BindView(R.id.add_lin)
    LinearLayout add_lin;//添加按钮布局
    @BindView(R.id.shanchu_btn)
    TextView shanchu_btn;//删除按钮

    /**
     * Set only in edit mode from the pointId extra and sent by the edit and delete tasks, so it
     * stays empty when adding.
     */
    String pointId = "";//点单码ID
    String pointname = "";//名称
    /**
     * Chooses both the save path and the screen layout. initView overwrites it from the isEdit
     * extra, which defaults to true.
     */
    boolean isEdit = false;
    String isOpen = "1";//是否开启  1 开启  0 关闭
    String pay_order = "0";//点单码类型(0:先付款点单码 1:后付款点单码)
    String type = "1";
    /**
     * Sent by the add and edit tasks under both numberType and number_type.
     */
    String people_number = "1";//就餐人数（1：1-2人）（2：3-4人）（3：5-8人）（4：8人以上）
    public static final int CASH_REQUERT_CODE = 123;
    /**
     * Request code handed to the camera permission request; doSomeThings does not check it.
     */
    public static final int CASH_PERMISSION_CODE = 333;//申请相机权限

    /**
     * Grows by one scanned string per accepted code in YanzhengAsync, e.g. "A" after one scan and
     * "A;B" after two. Only the AddPoint request sends it.
     */
    String strUrl = "";//短码核销后返回的二维码  多个以分号隔开
    /**
     * Card codes already added, one per entry in strUrl; used to refuse a repeated scan.
     */
    List<String> codeList = new ArrayList<>();



    @Override
    public int setLayout() {
        return R.layout.activity_edit_diandanma;
    }

    @OnClick(R.id.baocun_btn)
    void baocun() {

        // Backslashes are stripped before the empty check and before sending, so a name made only
        // of backslashes counts as empty and is refused.
        if (ed1.getText().toString().replace("\\", "").equals("")) {
            T.showShort(context, "请输入名称");
            return;
        }

        // Edit posts EditPoint for pointId, and add posts AddPoint with the scanned codes. The
        // cleaned name is param[0] in both.
        if (isEdit) {
            new BianjiShouyinmaAsync(EditDianDanMaActivity.this, ed1.getText().toString().replace("\\", "")).execute(ed1.getText().toString().replace("\\", ""));
        } else {
            new TianjiaShouyinmaAsync(EditDianDanMaActivity.this).execute(ed1.getText().toString().replace("\\", ""));
        }
    }

    /**
     * Asks for CAMERA with code 333. The scanner is opened from doSomeThings, the base-class
     * callback this class overrides.
     */
    @OnClick(R.id.tianjia_btn)
    void tianjia_btn() {

        //申请相机权限
        getPermissionAndDoSomeThingsIfAgree(CASH_PERMISSION_CODE, Manifest.permission.CAMERA);

    }

    @Override
    public void doSomeThings(int requestCode) {
        super.doSomeThings(requestCode);
        startCapActivity();
    }

    private void startCapActivity() {
        // Uses the app's own CaptureActivity, accepts every barcode format, uses camera id 0, with
        // no beep, no saved image and unlocked rotation. The scanned text comes back through
        // onActivityResult and IntentIntegrator.parseActivityResult.
        new IntentIntegrator(EditDianDanMaActivity.this).
                setCaptureActivity(CaptureActivity.class).
                setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES).
                setPrompt("请对准二维码").
                setCameraId(0).setBeepEnabled(false).
                setBarcodeImageEnabled(false).
                setOrientationLocked(false)
                .initiateScan();
    }

    @OnClick(R.id.huoquxiaofeizheshoujihao)
    void huoquxiaofeizheshoujihao() {
        Intent in = new Intent(context, ChooseGetMobileActivity.class);
        // The picker gets the inverse of isOpen: "1" (on) is sent as "0". The value it returns
        // under the same key is stored into isOpen as is.
        in.putExtra("isfendan", isOpen.equals("1") ? "0" : "1");
        startActivityForResult(in, 666);
    }

    @OnClick(R.id.leixing_tv)
    void leixing_tv() {
        Intent in = new Intent(context, ChooseFuKuanLeiXingActivity.class);
        // Shares the "isfendan" key with the phone picker; request codes 666, 777 and 888 keep the
        // three results apart.
        in.putExtra("isfendan", pay_order);
        startActivityForResult(in, 777);
    }

    @OnClick(R.id.zhuotaileixing_tv)
    void zhuotaileixing_tv() {

        Intent in = new Intent(context, ChooseRenShuActivity.class);
        in.putExtra("renshu", people_number);
        startActivityForResult(in, 888);
    }

    @OnClick(R.id.shanchu_btn)
    void shanchu_btn() {
        new MaterialDialog.Builder(context)
                .content("请确认删除?")

                .positiveText("删除")
                .positiveColor(getResources().getColor(R.color.tab_yellow))

                .negativeText("取消")
                .negativeColor(getResources().getColor(R.color.ziti_2))

                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Deletes by pointId, which is set only in edit mode, where initView shows
                        // this button.
                        new JieBangAsync(EditDianDanMaActivity.this).execute(pointId);
                    }
                })
                .show();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 666 && resultCode == RESULT_OK) {

            isOpen = data.getStringExtra("isfendan");
            if (isOpen.equals("0")) {
                huoquxiaofeizheshoujihao.setText("关");
            } else {
                huoquxiaofeizheshoujihao.setText("开");
            }
        }

        if (requestCode == 777 && resultCode == RESULT_OK) {
            pay_order = data.getStringExtra("isfendan");
            if (pay_order.equals("0")) {
                leixing_tv.setText("先付款点单码");
            } else {
                leixing_tv.setText("后付款点单码");
            }
        }

        if (requestCode == 888 && resultCode == RESULT_OK) {
            people_number = data.getStringExtra("renshu");

            // Values outside 1–4 fall back to the 1-2人 label, while people_number keeps the
            // returned value.
            switch (people_number){
                case "1":
                    zhuotaileixing_tv.setText("1-2人");
                    break;
                case "2":
                    zhuotaileixing_tv.setText("3-4人");
                    break;
                case "3":
                    zhuotaileixing_tv.setText("5-8人");
                    break;
                case "4":
                    zhuotaileixing_tv.setText("8人以上");
                    break;
                default:
                    zhuotaileixing_tv.setText("1-2人");
                    break;
            }
        }

        // Runs for every result, including the three pickers. parseActivityResult returns null for
        // request codes other than the scanner's, and contents are null when a scan is cancelled,
        // so only a real scan starts verification. Exceptions are caught and logged so that a bad
        // result does not end the screen.
        try {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null && result.getContents() != null) {
                String erweima = result.getContents();
                new YanzhengAsync(EditDianDanMaActivity.this, erweima).execute();
            }
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public void initView() {

        tv_left.setVisibility(View.VISIBLE);

        // Defaults to true, so a launch without the extra is treated as editing.
        isEdit = getIntent().getBooleanExtra("isEdit", true);
        if (isEdit) {
            // Edit mode hides the add row and shows delete. Add mode hides delete and leaves the
            // add row as laid out.
            add_lin.setVisibility(View.GONE);
            shanchu_btn.setVisibility(View.VISIBLE);
            // Edit mode needs the pointId, pointname, isOpen, pay_order and people_number extras.
            // The last three are compared with equals or switched on below, so they may not be
            // null.
            pointId = getIntent().getStringExtra("pointId");
            pointname = getIntent().getStringExtra("pointname");
            isOpen = getIntent().getStringExtra("isOpen");
            pay_order = getIntent().getStringExtra("pay_order");
            people_number = getIntent().getStringExtra("people_number");

            if (pay_order.equals("0")) {
                leixing_tv.setText("先付款点单码");
            } else {
                leixing_tv.setText("后付款点单码");
            }

            titletext.setText(pointname);
            tv7.setText("桌台名称");

            if (isOpen.equals("0")) {
                huoquxiaofeizheshoujihao.setText("关");
            } else {
                huoquxiaofeizheshoujihao.setText("开");
            }
            ed1.setText(pointname);

            // Same mapping as the 888 result; unknown values show 1-2人.
            switch (people_number){
                case "1":
                    zhuotaileixing_tv.setText("1-2人");
                    break;
                case "2":
                    zhuotaileixing_tv.setText("3-4人");
                    break;
                case "3":
                    zhuotaileixing_tv.setText("5-8人");
                    break;
                case "4":
                    zhuotaileixing_tv.setText("8人以上");
                    break;
                default:
                    zhuotaileixing_tv.setText("1-2人");
                    break;
            }
        } else {
            titletext.setText("添加桌台");
            shanchu_btn.setVisibility(View.GONE);
            tv7.setText("桌台名称");
            baocun_btn.setText("确定");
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

    //添加二维码布局
    private void addView(String bianhao) {

        // A grey divider line goes above each row. Inflating with a null root drops the root
        // layout params from the rows' XML.
        View vi = LayoutInflater.from(context).inflate(R.layout.line_huise, null);
        erweima_lin.addView(vi);

        //编号
        vi = LayoutInflater.from(this).inflate(R.layout.activity_diandanma_item, null);
        TextView bianhao_tv = (TextView) vi.findViewById(R.id.bianhao_tv);
        TextView jiebang_btn = (TextView) vi.findViewById(R.id.jiebang_btn);
        // INVISIBLE rather than GONE, so the row keeps the button's space while offering no unbind
        // action.
        jiebang_btn.setVisibility(View.INVISIBLE);
        bianhao_tv.setText("编号: " + bianhao);
        erweima_lin.addView(vi);

    }

    //删除
    class JieBangAsync extends BaseAsyncTask {

        public JieBangAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] param) {
            // The sign is computed over the fields put so far and added last, so it never covers
            // itself. The add, edit and verify tasks use the same order.
            LinkedHashMap<String, String> m = HttpsUtils.getNewHashMap();
            m.put("pointId", param[0]);
            String sign = MD5Utils.getVerify(m);
            L.e(sign);
            m.put("sign", sign);
            String s = HttpsUtils.postAsyn("?r=merchant/DelPoint", m, EditDianDanMaActivity.this.context);
            return s;
        }


        @Override
        public void AfterTask(String result) {
            L.e("--------------------------------------");
            L.e(result);
            // An empty response is ignored. Any response that parses to a bean counts as deleted,
            // with no code check, and finish closes the screen.
            if (!result.equals("")) {
                NoDataBean bean = JsonUtils.parseObject(EditDianDanMaActivity.this.context, result, NoDataBean.class);
                if (bean != null) {
                    T.showShort(EditDianDanMaActivity.this.context, "删除成功");
                    finish();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    //添加
    class TianjiaShouyinmaAsync extends BaseAsyncTask {

        public TianjiaShouyinmaAsync(Activity activity) {
            super(activity);
            // Sets the inherited dialogIsOpen flag to false for this task only; the other tasks
            // keep the base value.
            this.dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] param) {
            LinkedHashMap<String, String> m = HttpsUtils.getNewHashMap();
            m.put("shopId", BaseApplication.shopID);
            m.put("pointName", param[0]);
            m.put("numberType", people_number);
            m.put("number_type", people_number);
            m.put("strUrl", strUrl);
            String sign = MD5Utils.getVerify(m);
            L.e(sign);
            m.put("sign", sign);
            String s = HttpsUtils.postAsyn("?r=Merchant/AddPoint", m, getApplicationContext());
            return s;
        }


        @Override
        public void AfterTask(String result) {
            L.e("--------------------------------------");
            L.e(result);
            if (!result.equals("")) {
                BaseBean bean = JsonUtils.parseObject(EditDianDanMaActivity.this.context, result, BaseBean.class);

                if (bean != null) {
                    // Only code 2000 shows success and closes the screen. Any other code leaves
                    // the screen open with no message.
                    if (bean.getCode() == 2000) {
                        T.showShort(EditDianDanMaActivity.this.context, "添加成功");
                        finshActivity();
                    }
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    //编辑
    class BianjiShouyinmaAsync extends BaseAsyncTask {
        String zhuohao;

        public BianjiShouyinmaAsync(Activity activity, String zhuohao) {
            super(activity);
            this.zhuohao = zhuohao;
        }

        @Override
        public String doInTask(String[] param) {
            // Same field set as AddPoint without strUrl, plus pointId, signed the same way.
            LinkedHashMap<String, String> m = HttpsUtils.getNewHashMap();
            m.put("pointId", pointId);
            m.put("shopId", BaseApplication.shopID);
            m.put("pointName", param[0]);
            m.put("numberType", people_number);
            m.put("number_type", people_number);
            String sign = MD5Utils.getVerify(m);
            L.e(sign);
            m.put("sign", sign);
            String s = HttpsUtils.postAsyn("?r=merchant/EditPoint", m, EditDianDanMaActivity.this.context);
            return s;
        }


        @Override
        public void AfterTask(String result) {
            L.e("--------------------------------------");
            L.e(result);
            if (!result.equals("")) {
                NoDataBean bean = JsonUtils.parseObject(EditDianDanMaActivity.this.context, result, NoDataBean.class);
                // As in the delete task, any parsed bean counts as success, with no code check.
                if (bean != null) {

                    T.showShort(EditDianDanMaActivity.this.context, "修改成功");
                    finshActivity();

                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    //短码核销
    class YanzhengAsync extends BaseAsyncTask {
        /**
         * Holds the scanned text and hides the activity's strUrl, which is why the code below
         * writes EditDianDanMaActivity.this.strUrl.
         */
        String strUrl;

        public YanzhengAsync(Activity activity, String strUrl) {
            super(activity);
            this.strUrl = strUrl;
        }

        @Override
        public String doInTask(String[] param) {
            LinkedHashMap<String, String> m = HttpsUtils.getNewHashMap();
            m.put("strUrl", strUrl);
            String sign = MD5Utils.getVerify(m);
            L.e(sign);
            m.put("sign", sign);
            String s = HttpsUtils.postAsyn("?r=merchant/ShortCodeVerify", m, getApplicationContext());
            return s;
        }


        @Override
        public void AfterTask(String result) {
            L.e("--------------------------------------");
            L.e(result);
            if (!result.equals("")) {
                ShortCodeVerifyBean shortCodeVerifyBean = JsonUtils.parseObject(EditDianDanMaActivity.this.context, result, ShortCodeVerifyBean.class);
                if (shortCodeVerifyBean != null) {


                    // Duplicates are judged by the card code the server returns, not by the
                    // scanned text, so two different scans that resolve to the same card are
                    // refused. The loop walks the whole list with no early exit.
                    boolean flag = false;
                    for (String code : codeList) {
                        if (code.equals(shortCodeVerifyBean.getData().getCard_code())) {
                            flag = true;
                        }
                    }

                    if (flag) {
                        T.showShort(EditDianDanMaActivity.this.context, "请勿重复添加二维码");
                    } else {
                        // Only a code that is listed is sent with the table.
                        if (EditDianDanMaActivity.this.strUrl.isEmpty()) {
                            // The first code is stored bare and later ones are joined with ";",
                            // e.g. "A" and then "A;B".
                            EditDianDanMaActivity.this.strUrl = strUrl;
                        } else {
                            EditDianDanMaActivity.this.strUrl = EditDianDanMaActivity.this.strUrl + ";" + strUrl;
                        }
                        // Appended together with strUrl so that both hold one entry per accepted
                        // code.
                        codeList.add(shortCodeVerifyBean.getData().getCard_code());
                        addView(shortCodeVerifyBean.getData().getCard_code());
                    }
                } else {
                    L.e("数据为空");
                }
            }
        }
    }


}
