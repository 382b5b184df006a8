/*
 * Runs a screen that adds, edits or deletes one shop employee account, picked by the "type" intent
 * extra read in initView: "1" means add, and any other value means edit an existing employee whose
 * id, name, phone and role also come from the intent. The confirm button checks the form and
 * starts an async task. That task builds a signed parameter map from the view fields plus
 * BaseApplication's user and shop ids, posts it, and finishes the activity when the reply parses.
 * The role field feeds the label text, takes the result of the role picker, and goes into both the
 * add and the edit request. Asking for a verification code starts a 60-second countdown, with a
 * Timer posting to a handler once per second.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenroren.selraro.R;

import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

import selraro.npay.com.tunionbase.activity.activitysecond.GuanLiChooseRoleActivity;
import selraro.npay.com.tunionbase.activity.bean.GuanLiYuanRolesBean;
import selraro.npay.com.tunionbase.activity.bean.LoginVerfityBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.MyHandler;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;
import selraro.npay.com.tunionbase.mybaseapp.utils.Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.Validator;

public class AddShopownerActivity extends BaseActivity {


    @BindView(R.id.name)
    EditText nameEdit;
    @BindView(R.id.phone)
    EditText phoneEdit;
    @BindView(R.id.pass)
    EditText pass;
    @BindView(R.id.pass_second)
    EditText passSecond;
    @BindView(R.id.sure_btn)
    TextView sureBtn;


    /**
     * In add mode the checks run in the order written, and only the first failure is reported.
     * Edit mode checks the name alone. Example: name filled, phone valid, both passwords "123456"
     * but the code empty stops at the code prompt, before the length check.
     */
    @OnClick(R.id.sure_btn)
    void sure()
    {
        if("1".equals(type)) {
            if (nameEdit.getText().toString().equals("")) {
                T.showLong(context,"请输入姓名");
            } else if (!Utils.isMobileNO(phoneEdit.getText().toString())) {
                T.showLong(context,"手机号不正确");
            }  else if (StringUtils.isEmpty(pass.getText().toString())||
                    StringUtils.isEmpty(passSecond.getText().toString())) {
                T.showLong(context,"请输入密码");
            } else if (StringUtils.isEmpty(yanzhengma.getText().toString())) {
                T.showLong(context,"请输入验证码");
            }
            else if (pass.getText().toString().length() != 6) {
                T.showLong(context,"密码长度不正确");
            } else if (!pass.getText().toString().equals(passSecond.getText().toString())) {
                T.showLong(context,"两次密码不一样");
            } else {
                new AddShopownerAsync(this).execute();
            }
        }
        else
        {
            if (nameEdit.getText().toString().equals("")) {
                T.showLong(context,"请输入姓名");
            } else {
                new EditShopownerAsync(this).execute();
            }
        }

    }

    /**
     * Mode flag: "1" selects add behaviour in sure() and initView(). initView overwrites it from
     * the intent.
     */
    String type = "1";
    /**
     * Employee id taken from the intent in edit mode. It is sent by the edit, delete and rights
     * requests, and stays empty in add mode.
     */
    String id = "";
    String name = "";
    String phone = "";
    String valid = "";
    @BindView(R.id.dele_btn)
    TextView dele_btn;



    @Override
    public int setLayout() {
        return R.layout.activity_add_shopwoner;
    }

    @Override
    public void initView() {
        // The title, field visibility and prefilled values all follow from this extra. In add mode
        // nothing else is read from the intent.
        type = getIntent().getStringExtra("type");
        if(type.equals("1"))
        {
            titletext.setText("添加员工");
            tv_left.setVisibility(View.VISIBLE);
            dele_btn.setVisibility(View.GONE);
            lll.setVisibility(View.VISIBLE);
            bianjiquanxian_btn.setVisibility(View.GONE);
        }
        else
        {
            titletext.setText("编辑员工");
            tv_left.setVisibility(View.VISIBLE);
            id = getIntent().getStringExtra("id");
            phone = getIntent().getStringExtra("phone");
            name = getIntent().getStringExtra("name");
            // This overwrites the default "0". The label shows 店长 only for "0"; any other value,
            // including null, shows 店员.
            role = getIntent().getStringExtra("role");
            nameEdit.setText(name);
            phoneEdit.setText(phone);
            if("0".equals(role))
            {
                yuangong_leixing.setText("店长");
            }
            else
            {
                yuangong_leixing.setText("店员");
            }
            // Edit mode hides lll and shows the delete button, while bianjiquanxian_btn keeps
            // whatever visibility the layout gives it.
            lll.setVisibility(View.GONE);
            dele_btn.setVisibility(View.VISIBLE);


        }
    }

    /**
     * Deletion runs only after the positive dialog button is pressed; cancelling does nothing. The
     * id held at that moment becomes the task parameter.
     */
    @OnClick(R.id.dele_btn)
    void dele_btn(){
        new MaterialDialog.Builder(context)
                .content("请确认删除员工")
                .positiveText("删除")
                .positiveColor(getResources().getColor(R.color.tab_yellow))
                .negativeText("取消")
                .negativeColor(getResources().getColor(R.color.ziti_2))
                .onPositive(new MaterialDialog.SingleButtonCallback()
                {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which)
                    {
                        // Concatenating with "" means the task always receives a non-null String.
                        new DeleShopownerAsync(AddShopownerActivity.this).execute(id+"");

                    }
                }).show();

    }

    /**
     * These base-class hooks stay empty; clicks are wired through the binding annotations instead.
     */
    @Override
    public void setClick() {

    }

    @Override
    public void requestOnce() {

    }

    @Override
    public void requestAlways() {

    }

    @Override
    public void refreshAlways() {

    }


    /**
     * Posts the add request. It is the only request that sends a password under managerPwd
     * together with the verification code from yanzhengma.
     */
    class AddShopownerAsync extends BaseAsyncTask {
        public AddShopownerAsync(Activity context) {
            super(context);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            httpArgs.put("shopId", BaseApplication.shopID);
            httpArgs.put("managerName", nameEdit.getText().toString());
            httpArgs.put("managerMobile", phoneEdit.getText().toString());
            httpArgs.put("managerPwd", pass.getText().toString());
            httpArgs.put("role",role);
            httpArgs.put("valid", yanzhengma.getText().toString());
            // The sign is computed over every entry put so far, so it has to be added last, and
            // any new parameter must go above this line to be covered.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            // Add and delete go through postAsyn, while edit uses postAsynSecond.
            String result = HttpsUtils.postAsyn(
                    "?r=merchant/ManagerAdd", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty reply is ignored and the screen stays open. A reply that parses into a
            // BaseBean closes it, and a null parse only logs.
            if (!result.equals("")) {
                BaseBean bean = JsonUtils.parseObject(context, result,
                        BaseBean.class);
                if (bean != null) {
                    L.e("编辑成功");

                    finish();

                } else {

                    L.e("数据为空");

                }
            }
        }

    }


    /**
     * The edit request differs from the add request: it sends managerId, uses the key password
     * instead of managerPwd, and sends no verification code.
     */
    class EditShopownerAsync extends BaseAsyncTask {
        public EditShopownerAsync(Activity context) {
            super(context);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            httpArgs.put("shopId", BaseApplication.shopID);
            httpArgs.put("managerName", nameEdit.getText().toString());
            httpArgs.put("managerMobile", phoneEdit.getText().toString());
            httpArgs.put("managerId", id);
            httpArgs.put("password", pass.getText().toString());
            httpArgs.put("role",role);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsynSecond(
                    "?r=merchant/ManagerEdit", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                BaseBean bean = JsonUtils.parseObject(context, result,
                        BaseBean.class);
                if (bean != null) {
                    L.e("编辑成功");

                    finish();

                } else {

                    L.e("数据为空");

                }
            }
        }

    }


    /**
     * Deletes by the managerId given in params[0]; the only other entry in the map is bossId.
     */
    class DeleShopownerAsync extends BaseAsyncTask {
        public DeleShopownerAsync(Activity context) {
            super(context);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            httpArgs.put("managerId", params[0]);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            // The same id is also passed as an extra argument to postAsyn.
            String result = HttpsUtils.postAsyn(
                    "?r=merchant/ManagerDel", httpArgs, getApplicationContext(),params[0]);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                BaseBean bean = JsonUtils.parseObject(context, result,
                        BaseBean.class);
                if (bean != null) {
                    L.e("删除成功");

                    finish();

                } else {

                    L.e("数据为空");

                }
            }
        }

    }


    @BindView(R.id.yuangong_leixing)
    TextView yuangong_leixing;
    @BindView(R.id.leixing_btn)
    LinearLayout leixing_btn;
    /**
     * Current role code. It starts at "0", so add mode sends "0" and shows 店长 unless the picker
     * returns something else.
     */
    String role = "0";
    @OnClick(R.id.leixing_btn)
    void leixing_btn()
    {
        Intent in = new Intent(this,ChooseYuanGongLeiXingActivity.class);
        in.putExtra("role",role);
        // Request code 456 must match the check in onActivityResult, which is the only place the
        // picked role comes back.
        startActivityForResult(in,456);
    }
    @BindView(R.id.bianjiquanxian_btn)
    LinearLayout bianjiquanxian_btn;


    @BindView(R.id.yanzhengma)
    EditText yanzhengma;
    @BindView(R.id.get_vertify)
    TextView getVertify;
    /**
     * Countdown timer. It is null whenever no countdown is running, and canClick relies on that to
     * decide whether the code button may be enabled again.
     */
    Timer timer ;

    @BindView(R.id.lll)
    LinearLayout lll;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker keeps the previous role and label, because data is read only on
        // RESULT_OK.
        if(requestCode == 456&&resultCode == Activity.RESULT_OK)
        {
            role = data.getStringExtra("role");
            if("0".equals(role))
            {
                yuangong_leixing.setText("店长");
            }
            else
            {
                yuangong_leixing.setText("店员");
            }
        }
    }

    @OnClick(R.id.bianjiquanxian_btn)
    void bianjiquanxian_btn()
    {
        // Passes the employee id and the shop id as params[0] and params[1] of GetRolesAsync, in
        // that order.
        new GetRolesAsync(this).execute(id,BaseApplication.shopID);
    }

    @OnClick(R.id.get_vertify)
    void getvertify() {

        // The number is checked here, but VerifyAsync reads the field again when the task runs, so
        // it sends whatever the field holds at that point.
        if (Validator.isMobile(phoneEdit.getText().toString())) {
            // "0" becomes the type parameter of the code request.
            new VerifyAsync(this).execute("0");
        } else {
            T.showShort(getApplicationContext(),
                    "手机号不正确");
        }
    }
    /**
     * The constructor runs before execute and disables the code button at once, so repeated taps
     * cannot start a second request. Each result handler below ends in canClick.
     */
    class VerifyAsync extends BaseAsyncTask {
        public VerifyAsync(Activity context) {
            super(context);
            dialogIsOpen = false;
            getVertify.setTextColor(getResources().getColor(R.color.tab_yellow));
            getVertify.setClickable(false);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("mobile", phoneEdit.getText().toString());
            httpArgs.put("type", params[0]);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn(
                    "?r=user/RegVerify", httpArgs, getApplicationContext());
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            LoginVerfityBean loginVerfityBean = JsonUtils.parseObject(context, result,
                    LoginVerfityBean.class);
            // On success the countdown starts first, so timer is non-null when canClick runs and
            // the button stays disabled. On failure timer is still null, so the button comes back
            // at once if time is 60 and the number is valid.
            if (loginVerfityBean != null) {
                T.showLong(getApplicationContext(),
                        "验证码已发送");
                getingVertify();
                canClick();

            } else {
                canClick();
            }
        }

        @Override
        public void thereIsNodata() throws Exception {
            super.thereIsNodata();
            canClick();
        }

        @Override
        public void thereIsNoNetWork() {
            super.thereIsNoNetWork();
            canClick();
        }
    }
    /**
     * Seconds left on the countdown. 60 means idle, and canClick requires exactly 60.
     */
    int time = 60;

    /**
     * Re-enables the button only while the phone number is valid, time is 60 and no countdown
     * timer is running. With an invalid number the button stays unclickable whatever time is.
     */
    void canClick(){
        if (Validator.isMobile(phoneEdit.getText().toString())) {
            if(time == 60 && timer == null) {
                getVertify.setClickable(true);
                getVertify.setTextColor(getResources().getColor(R.color.tab_yellow));
            }
        } else {
            getVertify.setClickable(false);
            getVertify.setTextColor(getResources().getColor(R.color.tab_yellow));
        }
    }

    /**
     * Ticks immediately (delay 0) and then every 1000 ms. Each tick only posts message 1, so all
     * UI changes happen in the handler.
     */
    public void getingVertify() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        }, 0, 1000);
    }
    /**
     * Each tick shows the current value and then decrements it. The first tick shows 60秒 and the
     * sixtieth shows 1秒 and brings time to 0. That cancels the timer, restores the button text,
     * resets time to 60 and calls canClick. The message contents are never inspected.
     */
    MyHandler handler = new MyHandler(this) {
        @Override
        public void handleMessageOverride(Message msg) {

            getVertify.setText(time+"秒");
            getVertify.setTextColor(getResources().getColor(R.color.tab_yellow));
            time--;
            if (time <= 0) {
                timer.cancel();
                // timer is set to null before canClick, so the idle check there can pass.
                timer = null;
                getVertify.setText("获取验证码");
                time = 60;
                canClick();
            }
        }

    };

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from posting to the handler once the screen is gone. The
        // null check covers the case where no countdown ever ran or it already finished.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Fetches the rights for this employee and shop, then opens GuanLiChooseRoleActivity with
     * them. That screen is started without a result request, so nothing comes back here.
     */
    class GetRolesAsync extends BaseAsyncTask
    {
        public GetRolesAsync(Activity context) {
            super(context);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> dd = HttpsUtils.getNewHashMap();
            dd.put("manageId", params[0]);
            dd.put("shopId", params[1]);
            dd.put("rightVersion", "12");
            String sign = MD5Utils.getVerify(dd);
            dd.put("sign", sign);
            String str = HttpsUtils.postAsyn("?r=right/getrightselect", dd, context);
            L.e(str);
            return str;


        }
        @Override
        public void AfterTask(String result) {
            L.e("result:"+result);
            if (!result.equals("")) {
                GuanLiYuanRolesBean bean = JsonUtils.parseObject(context,
                        result, GuanLiYuanRolesBean.class);
                if (bean != null) {



                    Intent in = new Intent(context, GuanLiChooseRoleActivity.class);
                    in.putExtra("isYuanGong",true);
                    // The shop id goes out under the selectIds key and the employee id under
                    // mangerId.
                    in.putExtra("selectIds", BaseApplication.shopID);
                    in.putExtra("mangerId", id);
                    in.putExtra("selectRoles",bean.getData().getRightStr());
                    startActivity(in);


                } else {

                    L.e("数据为空");

                }
            }
        }
    }
}
