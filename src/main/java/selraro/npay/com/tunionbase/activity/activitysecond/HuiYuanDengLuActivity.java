/*
 * Lets the user identify a customer for the calling screen, either by phone number or by scanning
 * a code, and returns the choice as an activity result. Typing in the phone field is debounced by
 * 500 ms, and each settled non-empty value is posted to a search endpoint whose matches become
 * tappable rows in lin. A tapped row, the confirm button with a valid number, and a scan result
 * all start HuiYuanLoginAsync, which posts to a login endpoint with the shopId extra from the
 * launching intent. When needBullet is "0" the activity finishes with RESULT_OK and a "phone" or
 * "qrCode" extra. Otherwise a phone login can go through a confirmation dialog and
 * busHuiYuanLoginAsync before finishing the same way.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.fenroren.selraro.R;

import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import selraro.npay.com.tunionbase.activity.bean.HuiYuanListBean;
import selraro.npay.com.tunionbase.activity.bean.HuiYuanLoginBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.KeyBoardUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

import zxing.surpoot.android.CaptureActivity;

public class HuiYuanDengLuActivity extends BaseActivity {
    @BindView(R.id.shoujihao_ed)
    EditText shoujihao_ed;
    @BindView(R.id.sure_btn)
    TextView sure_btn;
    @BindView(R.id.lin)
    LinearLayout lin;
    LayoutInflater layoutInflater;

    /**
     * Starts true so that the empty event emitted when the debounced stream is subscribed is
     * skipped without a search, and it is cleared by the first event of any kind.
     */
    Boolean isFirstisFirst = true;
    /**
     * Kept so onDestroy can stop the debounced text stream.
     */
    private Subscription textChangeSubscription;

    @BindView(R.id.huiyuan_saoma_btn)
    TextView huiyuan_saoma_btn;

    @OnClick(R.id.huiyuan_saoma_btn)
    void huiyuansaoma() {
        // Launches the scanner through the custom CaptureActivity with every barcode format,
        // camera id 0, no beep, no saved barcode image and rotation left unlocked. The scanned
        // content comes back through onActivityResult.
        new IntentIntegrator(this)
                .setCaptureActivity(CaptureActivity.class)
                .setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                .setPrompt("请对准二维码")
                .setCameraId(0)
                .setBeepEnabled(false)// 描码后音乐提示
                .setBarcodeImageEnabled(false)
                .setOrientationLocked(false)
                .initiateScan();
    }

    @OnClick(R.id.sure_btn)
    void sure_btn() {
        // These checks run in this order so the substring below never sees an empty string. Input
        // must be non-empty, start with "1" and have at least 11 characters: "13800001111" passes,
        // while "23800001111" and "1380" are rejected.
        if ("".equals(shoujihao_ed.getText().toString())) {
            T.showShort(context, "请输入会员手机号");
            return;
        }
        if (!shoujihao_ed.getText().toString().substring(0, 1).equals("1")) {
            T.showShort(context, "请输入会员手机号");
            return;
        }
        if (shoujihao_ed.getText().toString().length() < 11) {
            T.showShort(context, "请输入会员手机号");
            return;
        }
        KeyBoardUtils.closeKeybord(shoujihao_ed, context);
        // The empty second argument is the qrCode, which makes HuiYuanLoginAsync treat this as a
        // phone login.
        new HuiYuanLoginAsync(HuiYuanDengLuActivity.this).execute(shoujihao_ed.getText().toString(), "");
    }

    @Override
    public int setLayout() {
        return R.layout.activity_huiyuan_denglu;
    }

    @Override
    public void setClick() {

    }

    @Override
    public void initView() {
        top_view.setBackgroundColor(Color.parseColor("#F4F4F4"));
        layoutInflater = LayoutInflater.from(this);
        titletext.setText("会员登录");
        bian.setVisibility(View.GONE);
        tv_left.setVisibility(View.VISIBLE);
        tv_left.setText("取消");
        // Removing the compound drawables leaves the left header view showing only its text.
        tv_left.setCompoundDrawables(null, null, null, null);
        huiyuan_saoma_btn.setActivated(true);
        // The 500 ms debounce means one search runs per pause in typing, so typing "138" quickly
        // posts a single search for "138". Delivery on the main thread lets onNext read the field
        // and start tasks.
        textChangeSubscription = RxTextView.textChangeEvents(shoujihao_ed)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TextViewTextChangeEvent>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(TextViewTextChangeEvent onTextChangeEvent) {
                        L.e("onNext");
                        // isFirstisFirst is cleared in both branches, so every later settled
                        // non-empty value triggers a search. Clearing the field starts no search
                        // and leaves the previous rows in place.
                        if (isFirstisFirst && onTextChangeEvent.text().length() == 0) {
                            isFirstisFirst = false;
                        } else {
                            isFirstisFirst = false;
                            if (!shoujihao_ed.getText().toString().isEmpty()) {
                                new GuestAsync(HuiYuanDengLuActivity.this).execute(shoujihao_ed.getText().toString());
                            }
                        }

                    }
                });
        // Separate from the debounced search, this watcher enables and colours the confirm button
        // only at exactly 11 characters; any other length greys it and makes it unclickable. It
        // reacts only to edits, so before the first edit the button keeps its layout state.
        shoujihao_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 11) {
                    sure_btn.setTextColor(getResources().getColor(R.color.tab_yellow));
                    sure_btn.setClickable(true);
                } else {
                    sure_btn.setTextColor(Color.parseColor("#ffc4a3"));
                    sure_btn.setClickable(false);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the return from the scanner, refocusing the field and
        // forcing the soft keyboard visible.
        super.onResume();
        //获取焦点
        shoujihao_ed.setFocusable(true);
        shoujihao_ed.setFocusableInTouchMode(true);
        shoujihao_ed.requestFocus();
        //获取焦点 光标出现
        shoujihao_ed.findFocus();
        //弹出键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    class GuestAsync extends BaseAsyncTask {
        public GuestAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] param) {
            // The sign is computed from the entries already in the map, so every parameter must be
            // put before it and sign goes in last.
            LinkedHashMap<String, String> map = HttpsUtils.getNewHashMap();
            map.put("mobile", param[0]);
            String sign = MD5Utils.getVerify(map);
            map.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchantAdd/searchmobile", map, getApplicationContext());
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            // A null parse leaves the old rows untouched. A successful parse clears lin and adds
            // one row per guest in response order, passing the index so addView can treat the
            // first row differently.
            HuiYuanListBean huiYuanListBean = JsonUtils.parseObject(context, result, HuiYuanListBean.class);
            if (huiYuanListBean != null) {
                lin.removeAllViews();
                for (int i = 0; i < huiYuanListBean.getData().getGuests().size(); i++) {
                    addView(i, huiYuanListBean.getData().getGuests().get(i).getCname(), huiYuanListBean.getData().getGuests().get(i).getMobile());
                }
            }
        }
    }

    /**
     * Builds one result row, hiding its line view only for index 0. With an empty name the label
     * is just the phone; otherwise it is name, two spaces, then phone, so name "A" and phone
     * "13800001111" give "A  13800001111". Tapping the row starts a phone login with an empty
     * qrCode.
     */
    private void addView(int i, String name, final String phone) {
        View vi = layoutInflater.inflate(R.layout.activity_huiyuandenglu_item, null);
        TextView tv = (TextView) vi.findViewById(R.id.tv);
        View line = vi.findViewById(R.id.line);
        if (i == 0) {
            line.setVisibility(View.GONE);
        }
        if (name.equals("")) {
            tv.setText(phone);
        } else {
            tv.setText(name + "  " + phone);
        }
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new HuiYuanLoginAsync(HuiYuanDengLuActivity.this).execute(phone, "");
            }
        });
        lin.addView(vi);
    }

    /**
     * Sends the phone with the launching intent's shopId under both shop_id and shopId to the
     * BecomeClientAndMember endpoint. Any response that parses finishes the activity through
     * success with that phone; a null parse leaves the screen open.
     */
    class busHuiYuanLoginAsync extends BaseAsyncTask {

        String phone = "";

        public busHuiYuanLoginAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] param) {
            // Stored in a field because AfterTask only receives the response string, but it needs
            // the phone for success.
            phone = param[0];
            LinkedHashMap<String, String> map = HttpsUtils.getNewHashMap();
            map.put("mobile", param[0]);
            map.put("shop_id", getIntent().getStringExtra("shopId"));
            map.put("shopId", getIntent().getStringExtra("shopId"));
            String sign = MD5Utils.getVerify(map);
            map.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=miniapps/BecomeClientAndMember", map, getApplicationContext());
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            HuiYuanLoginBean huiYuanLoginBean = JsonUtils.parseObject(context, result, HuiYuanLoginBean.class);
            if (huiYuanLoginBean != null) {
                success(phone);
            }
        }
    }

    /**
     * Returns RESULT_OK, and the caller reads the number from the "phone" extra.
     */
    private void success(String phone) {
        Intent in = new Intent();
        in.putExtra("phone", phone);
        setResult(RESULT_OK, in);
        finish();
    }


    /**
     * Unlike success, this result carries no phone, only the scanned content and isQrCodeLogin set
     * to true, so a scan login can be told apart from a phone login.
     */
    private void successQrCode(String qrcode) {
        Intent in = new Intent();
        in.putExtra("qrCode", qrcode);
        in.putExtra("isQrCodeLogin", true);
        setResult(RESULT_OK, in);
        finish();
    }

    /**
     * Takes two parameters, phone then qrCode. The callers in this activity always pass exactly
     * one of them non-empty: (phone, "") or ("", scanned content). overTime is always sent as "0".
     */
    class HuiYuanLoginAsync extends BaseAsyncTask {

        String phone = "";
        String qrCode = "";

        public HuiYuanLoginAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] param) {
            // Both are kept for AfterTask, where an empty qrCode decides between the phone path
            // and the scan path.
            phone = param[0];
            qrCode = param[1];
            LinkedHashMap<String, String> map = HttpsUtils.getNewHashMap();
            map.put("mobile", param[0]);
            map.put("qrcode", param[1]);
            map.put("shopId", getIntent().getStringExtra("shopId"));
            map.put("overTime", "0");
            String sign = MD5Utils.getVerify(map);
            map.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=miniapps/loginPad", map, getApplicationContext());
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            HuiYuanLoginBean huiYuanLoginBean = JsonUtils.parseObject(context, result, HuiYuanLoginBean.class);
            if (huiYuanLoginBean != null) {
                // needBullet "0" finishes at once with the phone or scan result. Any other value
                // opens the join dialog for a phone login, while for a scan login it only shows a
                // message and the screen stays open.
                if ("0".equals(huiYuanLoginBean.getData().getNeedBullet())) {
                    if (qrCode.isEmpty()) {
                        success(phone);
                    } else {
                        successQrCode(qrCode);
                    }
                } else {
                    if (qrCode.isEmpty()) {
                        // The positive button starts busHuiYuanLoginAsync with the same phone. The
                        // negative button has no callback, so choosing it sends no request and the
                        // screen stays open.
                        MaterialDialog materialDialog = new MaterialDialog.Builder(context)
                                .cancelable(false)
                                .canceledOnTouchOutside(true)
                                .content(phone + "还不是会员,是否添加成为会员?")
                                .positiveText("确定")
                                .positiveColor(getResources().getColor(R.color.tab_yellow))
                                .negativeText("取消")
                                .negativeColor(getResources().getColor(R.color.ziti_2))
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        new busHuiYuanLoginAsync(HuiYuanDengLuActivity.this).execute(phone);
                                    }
                                })
                                .build();
                        materialDialog.show();
                    } else {
                        //不是会员
                        T.showShort(context, "不是会员");
                    }
                }
            }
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
        try {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null) {
                if (result.getContents() == null) {
                } else {
                    String erweima = result.getContents();
                    new HuiYuanLoginAsync(this).execute("", erweima);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before super.onDestroy stops late debounced events from reaching views or
        // starting searches once the activity is gone.
        if (textChangeSubscription != null) {
            textChangeSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
