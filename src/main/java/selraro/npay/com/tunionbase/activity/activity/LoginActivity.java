/*
 * Drives a login screen that takes a phone number and a password. Text watchers on the two fields
 * call canLogin, which turns the login button on or off. A click runs LoginAsync, and
 * returnSuccess stores the parsed LoginBean field by field in SPUtils and BaseApplication. Users
 * for whom BaseApplication.isLaoBan() is false then go through RoleAsync, which fetches their
 * shops to set a role and current shop before loginSuccess picks the next screen. loginBean is
 * shared state read by returnSuccess and loginSuccess, so both must only run after LoginAsync has
 * parsed a non-null response.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.baidu.mobstat.StatService;
import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.LoginBean;
import selraro.npay.com.tunionbase.activity.bean.RoleBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.SPUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;
import selraro.npay.com.tunionbase.mybaseapp.utils.Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.Validator;
import selraro.npay.com.tunionbase.mybaseapp.utils.VersionUtils;

public class LoginActivity extends BaseActivity{
    @BindView(R.id.base_image)
    ImageView base_image;

    @BindView(R.id.login_phone_zhanghao)
    EditText loginPhoneZhanghao;
    @BindView(R.id.login_vertify_zhanghao)
    EditText loginVertifyZhanghao;
    @BindView(R.id.phone_call_btn_zhanghao)
    TextView phoneCallBtnZhanghao;
    @BindView(R.id.login_btn_zhanghao)
    TextView loginBtnZhanghao;
    @BindView(R.id.zhanghao_lin)
    LinearLayout zhanghaoLin;
    @BindView(R.id.register_btn_zhanghao)
    TextView register_btn_zhanghao;
    @BindView(R.id.eye_btn)
    ImageButton eye_btn;
    @BindView(R.id.btn_cancel)
    ImageButton btn_cancel;
    @BindView(R.id.img_top)
    ImageView img_top;
    @BindView(R.id.view_top)
    View view_top;

    /**
     * Login type sent as the type argument of the login request; loginZhanghao sets it back to "2"
     * before every attempt.
     */
    String type = "2";
    /**
     * Assigned in LoginAsync.AfterTask and read by returnSuccess and loginSuccess; it stays null
     * until a response parses.
     */
    LoginBean loginBean;

    /**
     * Tracks whether the password digits are shown; false means the next eye click reveals them.
     */
    Boolean isCanSee=false;




    @OnClick(R.id.phone_call_btn_zhanghao)
    void forget() {
        startActivity(new Intent(this, ForgetPasswordThird.class));
    }

    /**
     * Switches the password field between masked and plain number input and swaps the eye icon;
     * both branches keep TYPE_CLASS_NUMBER, so the keypad stays numeric either way.
     */
    @OnClick(R.id.eye_btn)
    void eyebtn() {
            if (isCanSee){
                eye_btn.setImageResource(R.mipmap.yanjiemao);
                loginVertifyZhanghao.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD|InputType.TYPE_CLASS_NUMBER);
                isCanSee=false;
            }else {
                eye_btn.setImageResource(R.mipmap.zhengyan);
                loginVertifyZhanghao.setInputType(InputType.TYPE_CLASS_NUMBER);
                isCanSee = true;
            }
    }



    @OnClick(R.id.register_btn_zhanghao)
    void register() {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    @OnClick(R.id.btn_cancel)
    void btn_cancel() {
        loginPhoneZhanghao.setText("");
    }

    /**
     * Runs after every edit of the phone field: the clear button shows only while there is text,
     * and focus jumps to the password field as soon as Validator.isMobile accepts the number.
     */
    @OnTextChanged(value = R.id.login_phone_zhanghao, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void login_phone_zhanghao(Editable editable) {
        if (editable.toString().length() > 0) {
            btn_cancel.setVisibility(View.VISIBLE);
        } else {
            btn_cancel.setVisibility(View.GONE);
        }
        if (Validator.isMobile(loginPhoneZhanghao.getText().toString())){
            loginVertifyZhanghao.requestFocus();
        }
        // Recomputed on each phone edit so the button state follows both fields, not just the
        // password.
        canLogin();
    }

    @OnTextChanged(value = R.id.login_vertify_zhanghao, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void login_vertify_zhanghao(Editable editable) {
        canLogin();
    }

    /**
     * Enables the login button only when Utils.isMobileNO accepts the phone and the password is
     * exactly six characters. For example "12345" keeps it grey and non-clickable, "123456" turns
     * it orange, and a seventh character disables it again.
     */
    void canLogin() {
        if (Utils.isMobileNO(loginPhoneZhanghao.getText().toString()) && loginVertifyZhanghao.getText().toString().length() == 6) {
            loginBtnZhanghao.setBackgroundResource(R.drawable.orange_zhijiao_shixin);
            loginBtnZhanghao.setClickable(true);
        } else {
            loginBtnZhanghao.setBackgroundResource(R.drawable.huise_zhijiao_huidi_bian_2);
            loginBtnZhanghao.setClickable(false);
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_login;
    }

    /**
     * When the activity is brought back with gotomyactivity=true, it opens MyActivity and finishes
     * itself so it leaves the back stack.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent.getBooleanExtra("gotomyactivity",false)){
            startActivity(new Intent(context,MyActivity.class));
            finish();
        }
    }

    /**
     * Checks again at click time with Validator.isMobile and a non-empty password, not with
     * canLogin's six-character rule, and only then starts LoginAsync.
     */
    @OnClick(R.id.login_btn_zhanghao)
    void loginZhanghao() {
        type = "2";
        if (!Validator.isMobile(loginPhoneZhanghao.getText().toString())) {
            T.showShort(getApplicationContext(), "手机号不正确");
        } else if (loginVertifyZhanghao.getText().toString().equals("")) {
            T.showShort(getApplicationContext(), "请输入密码");
        } else {
            new LoginAsync(this).execute();
        }
    }

    /**
     * The four push settings are read first because SPUtils.clear wipes every stored value; they
     * are written back right after. BaseApplication data, the static shop selection in
     * ShuJuZhongXinChooseShopActivity and the socket session are reset as well.
     */
    private void logOut(){
        String tuisong=SPUtils.getString(getApplicationContext(),"tuisong","");
        String tuisongshengying=SPUtils.getString(getApplicationContext(),"tuisongshengyin","");
        String tuisongzhendong=SPUtils.getString(getApplicationContext(),"tuisongzhendong","");
        String tuisongyuyin=SPUtils.getString(getApplicationContext(),"tuisongyuyin","");
        SPUtils.clear(getApplicationContext());
        SPUtils.put(getApplicationContext(),"tuisong",tuisong);
        SPUtils.put(getApplicationContext(),"tuisongshengyin",tuisongshengying);
        SPUtils.put(getApplicationContext(),"tuisongzhendong",tuisongzhendong);
        SPUtils.put(getApplicationContext(),"tuisongyuyin",tuisongyuyin);
        BaseApplication.clearData();
        ShuJuZhongXinChooseShopActivity.shopId = "";
        ShuJuZhongXinChooseShopActivity.shopName = "";
        BaseApplication.socketUtilNew.logOutSocket();
    }


    @Override
    public void initView() {
        /**百度统计分析**/
        StatService.start(this);
        StatService.setDebugOn(false);
        // Screen width, height and the resolved dimen value are only logged and affect nothing
        // else.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        L.e("width--" + dm.widthPixels);
        L.e("height--" + dm.heightPixels);

        L.e("使用的dimens---" + this.getResources().getDimension(R.dimen.dimen_99999_dip));
        img_top.setVisibility(View.GONE);
        view_top.setVisibility(View.VISIBLE);
        // getStringExtra returns null when no type extra was passed, so equals throws; the catch
        // just logs, logOut is skipped and the stored session data is kept.
        try {
        if(getIntent().getStringExtra("type").equals("gotologin")) {
            logOut();
        }
        }catch (Exception e){
            L.e("错误错误错误错误");
        }
        loadImage();
        titletext.setText("登录");
        // The button starts disabled to match canLogin's false state, because no text-change
        // callback has fired yet.
        loginBtnZhanghao.setClickable(false);
        loginBtnZhanghao.setBackgroundResource(R.drawable.huise_zhijiao_huidi_bian_2);
        // Hides the clear button whenever the phone field loses focus, and on regaining focus
        // shows it only if the field holds text.
        loginPhoneZhanghao.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    btn_cancel.setVisibility(View.GONE);
                } else {
                    if (loginPhoneZhanghao.getText().length() > 0) {
                        btn_cancel.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Acts only when the LOAD_IMAGE extra is true: it shows base_image with the loading drawable
     * and hides it once the alpha_scale_set animation ends; otherwise base_image keeps its layout
     * visibility.
     */
    private void loadImage() {
        Boolean loadImage = getIntent().getBooleanExtra("LOAD_IMAGE", false);
        if (loadImage) {
            base_image.setVisibility(View.VISIBLE);
            base_image.setImageResource(R.drawable.ic_loading);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.alpha_scale_set);
            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {

                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    base_image.setVisibility(View.GONE);
                }
            });
            base_image.startAnimation(animation);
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

    /**
     * The "" + prefix turns each LoginBean value into a string, so a null field is stored as
     * "null". The stored user_id, managerId and user_role are then read back into BaseApplication
     * statics before the role branch, which relies on BaseApplication.role.
     */
    private void returnSuccess(Boolean isRemembered) {
        if (isRemembered) {
            SPUtils.put(getApplicationContext(), "UserPhone", "" + loginPhoneZhanghao.getText().toString());
        }
        SPUtils.put(getApplicationContext(), "active", "" + loginBean.getData().getActive());
        SPUtils.put(getApplicationContext(), "user_id", "" + loginBean.getData().getBossId());
        SPUtils.put(getApplicationContext(), "user_role", "" + loginBean.getData().getUser_role());
        SPUtils.put(getApplicationContext(), "managerId", "" + loginBean.getData().getManagerId());
        SPUtils.put(getApplicationContext(), "guoqi", "" + loginBean.getData().getRole());
        SPUtils.put(getApplicationContext(), "UserName", "" + loginBean.getData().getCname());
        SPUtils.put(getApplicationContext(), "UserImg", loginBean.getData().getPhoto());
        try {
            // Stores only the first id. An empty or null list throws, and saas_mch_id is then
            // stored as "".
            SPUtils.put(getApplicationContext(), "saas_mch_id", "" + loginBean.getData().getSaas_mch_id().get(0));
        } catch (Exception e) {
            SPUtils.put(getApplicationContext(), "saas_mch_id", "");
        }
        SPUtils.put(getApplicationContext(), "isbank", "" + loginBean.getData().getOemId());


        BaseApplication.userID = SPUtils.getString(getApplicationContext(), "user_id", "");
        BaseApplication.managerID = SPUtils.getString(getApplicationContext(), "managerId", "");
        BaseApplication.role = SPUtils.getString(getApplicationContext(), "user_role", "");
        // isLaoBan users go straight to loginSuccess; the rest first need RoleAsync to learn their
        // shop and role.
        if (BaseApplication.isLaoBan()) {
            loginSuccess();
        } else {
            new RoleAsync(this).execute();
        }
    }

    /**
     * An empty shopId list opens AddShopRegisterActivity with login=true and keeps this screen on
     * the back stack; any other list opens MyActivity and finishes this activity.
     */
    protected void loginSuccess(){
        if (loginBean.getData().getShopId().size() == 0) {
            Intent in = new Intent(context, AddShopRegisterActivity.class);
            in.putExtra("login", true);
            startActivity(in);
        } else {
            Intent in = new Intent(context, MyActivity.class);
            startActivity(in);
            finish();
        }
    }

    /**
     * Fetches the shops for BaseApplication.managerID and takes role and current shop from the
     * first entry only.
     */
    class RoleAsync extends BaseAsyncTask {

        public RoleAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("loginId", BaseApplication.managerID);
            // The signature is computed before sign is put into the map, so it covers only loginId
            // and the entries that getNewHashMap supplied.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsynWithOutDeviceToken("?r=merchantAdd/getshops", httpArgs, getApplicationContext());
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            // The first shop's role code maps 0 to "2", 1 to "3" and anything else to "4". Only
            // "3" and "4" are written to user_role, so for 0 the value stored by returnSuccess
            // stays. A null roleBean or any exception leaves the user on this screen with just a
            // log line.
            RoleBean roleBean = JsonUtils.parseObject(context, result, RoleBean.class);
            try {
                if (roleBean != null) {
                    if(roleBean.getData().getShops().size()>0) {
                        if (roleBean.getData().getShops().get(0).getRole() == 0) {
                            BaseApplication.role = "2";
                        } else if (roleBean.getData().getShops().get(0).getRole() == 1) {
                            SPUtils.put(getApplicationContext(), "user_role", "3");
                            BaseApplication.role = "3";
                        } else {
                            SPUtils.put(getApplicationContext(), "user_role", "4");
                            BaseApplication.role = "4";
                        }
                        BaseApplication.shopID = roleBean.getData().getShops().get(0).getShop_id();
                        // Keeps only the first id of a comma list, for example "12,15" becomes
                        // "12".
                        if (BaseApplication.shopID.contains(",")) {
                            BaseApplication.shopID = (BaseApplication.shopID).split(",")[0];
                        }
                        BaseApplication.shopName = roleBean.getData().getShops().get(0).getShop_name();
                        loginSuccess();
                    }else {
                        // No shops means no access: the session is cleared on the UI thread and a
                        // toast is shown, and loginSuccess is not reached.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                logOut();
                                T.showLong(LoginActivity.this, "没有店铺权限");
                            }
                        });
                    }
                }
            } catch (Exception e) {
                L.e(Log.getStackTraceString(e));
            }
        }
    }



    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show it.
     */
    private long exitTime = 0;

    /**
     * A second back press within 1000 ms finishes the activity. Example: a press at t=5000 shows
     * the toast and stores 5000; a press at 5600 (600 ms later) finishes; a press at 6200 instead
     * (1200 ms later) shows the toast again. Returning true stops the default back handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 1000) {
                T.showShort(getApplicationContext(),
                        "再按一次关闭应用");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    class LoginAsync extends BaseAsyncTask {

        public LoginAsync(Activity activity) {
            super(activity);
        }

        /**
         * Sends the phone number as both mobile and token, plus the trimmed password, type and
         * version code. LinkedHashMap keeps put order, and the signature is computed before sign
         * is added, so it is not part of its own input.
         */
        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String,String> httpArgs= HttpsUtils.getNewHashMap();
            httpArgs.put("mobile",loginPhoneZhanghao.getText().toString());
            httpArgs.put("valid","");
            if ("0".equals("0")) {
                httpArgs.put("token", loginPhoneZhanghao.getText().toString());
            } else {
                httpArgs.put("token", loginPhoneZhanghao.getText().toString() + "0");
            }
            httpArgs.put("oemId","0");
            httpArgs.put("type",type);
            httpArgs.put("password",loginVertifyZhanghao.getText().toString().trim());
            httpArgs.put("iosToken","android");
            httpArgs.put("versionCode",""+ VersionUtils.getVersionCode(context));
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=user/Login", httpArgs,getApplicationContext());
            L.e(result);
            return result;
        }

        /**
         * Only a non-null parse shows the toast and continues with returnSuccess(true), which also
         * saves the phone number as UserPhone; a null result does nothing here.
         */
        @Override
        public void AfterTask(String result) {
            loginBean = JsonUtils.parseObject(context, result, LoginBean.class);
            if (loginBean != null) {
                T.showShort(getApplicationContext(),"登录成功");
               returnSuccess(true);
            }
        }
    }
}
