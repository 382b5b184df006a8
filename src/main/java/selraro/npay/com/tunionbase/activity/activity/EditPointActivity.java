/*
 * Adds, renames or unbinds one point-order or cashier code. The role extra picks the wording: "1"
 * gives point-order labels, and any other value gives cashier labels. initView copies the intent
 * extras into the role, pointId, pointname and isOpen fields, which the click handlers and the
 * three inner BaseAsyncTask subclasses read later. Save starts the edit task or the add task, and
 * unbind starts the delete task after a confirmation dialog. Each task signs its request map with
 * MD5Utils.getVerify, posts it through HttpsUtils and closes the screen once the reply parses. The
 * customer-phone row opens ChooseGetMobileActivity with request code 666 and shows the on/off
 * state that comes back.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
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

import selraro.npay.com.tunionbase.activity.bean.NoDataBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

//点单码修改
public class EditPointActivity extends BaseActivity {
//点单码名称
    @BindView(R.id.ed_1)
    EditText ed1;
    @BindView(R.id.baocun_btn)
    TextView baocun_btn;//保存
    @BindView(R.id.jiebang_btn)
    TextView jiebang_btn;//解绑
    @BindView(R.id.huoquxiaofeizheshoujihao)
    TextView huoquxiaofeizheshoujihao;//获取顾客手机号
    @BindView(R.id.lin)
    LinearLayout lin;//获取顾客手机号 线

    /**
     * Caption above the name field; initView sets it to the point-order or cashier name label
     * according to role.
     */
    @BindView(R.id.tv7)
    TextView tv7;

    /**
     * Backslashes are stripped from the name before both the empty check and the request, so a
     * name like "\\" counts as empty and only shows the enter-a-name toast.
     */
    @OnClick(R.id.baocun_btn)
    void baocun() {
        if ((ed1.getText().toString().replace("\\","")).equals("")) {
            T.showShort(context, "请输入名称");
        } else {
                // In edit mode the cleaned name goes to the edit task's constructor and role is
                // its execute argument. In add mode the add task gets the url extra, the name and
                // role as params[0], [1] and [2], in that order.
                if (isEdit) {//点单码的编辑
                    new BianjiShouyinmaAsync(this, ed1.getText().toString().replace("\\","")).execute(role);

                } else {//点单码的添加
                    new TianjiaShouyinmaAsync(this).execute(getIntent().getStringExtra("url"), ed1.getText().toString().replace("\\",""), role);
                }
        }
    }

    /**
     * The prompt wording follows role. The dialog is built with cancelable(false), so only its two
     * buttons close it.
     */
    @OnClick(R.id.jiebang_btn)
    void jiebang() {
        String str="";
        if(role.equals("1")){
             str="确定解绑此点单码？";
        }else{
             str="确定解绑此收银码？";
        }
        new MaterialDialog.Builder(this)
                .content(str)
                .cancelable(false)
                .negativeText("取消")
                .positiveColor(getResources().getColor(R.color.tab_yellow))
                .positiveText("确定")
                .negativeColor(getResources().getColor(R.color.ziti_2))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Only the positive button starts the unbind request; no callback is
                        // attached to the negative button.
                        new JieBangAsync(EditPointActivity.this).execute();
                    }
                }).show();
    }

    /**
     * 解绑码
     */
    class JieBangAsync extends BaseAsyncTask {

        public JieBangAsync(Activity activity) {
            super(activity);
        }

        /**
         * Builds the request on a fresh map from HttpsUtils.getNewHashMap, using pointId from the
         * outer activity. The signature is computed over the map before "sign" is added, so the
         * signature does not cover itself.
         */
        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> map = HttpsUtils.getNewHashMap();
            map.put("pointId", pointId);
            String verify = MD5Utils.getVerify(map);
            L.e(verify);
            map.put("sign", verify);
            String result = HttpsUtils.postAsyn("?r=merchant/pointDel", map, context);
            return result;
        }


        /**
         * An empty reply does nothing and the screen stays open. A reply that parses into a
         * NoDataBean shows the unbind-success toast and closes the activity, while a null parse is
         * only logged. No response code is checked here.
         */
        @Override
        public void AfterTask(String s) {
            L.e("--------------------------------------");
            L.e(s);
            if (s.equals("")) {
            } else {
                NoDataBean bean = JsonUtils.parseObject(context, s, NoDataBean.class);
                if (bean != null) {
                    T.showShort(context, "解绑成功");
                    finish();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Sends isfendan as the inverse of the current isOpen: "1" sends "0", and any other value
     * sends "1". The answer arrives in onActivityResult under request code 666.
     */
    @OnClick(R.id.huoquxiaofeizheshoujihao)
    void huoquxiaofeizheshoujihao() {
        Intent in =new Intent(context,ChooseGetMobileActivity.class);
        in.putExtra("isfendan",isOpen.equals("1")?"0":"1");
        startActivityForResult(in,666);
    }



    /**
     * 添加码
     */
    class TianjiaShouyinmaAsync extends BaseAsyncTask {

        public TianjiaShouyinmaAsync(Activity activity) {
            super(activity);
            // Sets the dialogIsOpen flag inherited from BaseAsyncTask to false for the add request
            // only; the other two tasks leave it as the base class sets it.
            dialogIsOpen = false;
        }

        /**
         * Reads the target url, the typed name (sent as zhuohao) and the role from params in the
         * order the save handler passes them. It adds the shop and boss ids from BaseApplication,
         * then signs the map before appending sign.
         */
        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> map = HttpsUtils.getNewHashMap();
            map.put("shopId", BaseApplication.shopID);
            map.put("strUrl", params[0]);
            map.put("zhuohao", params[1]);
            map.put("bossId", BaseApplication.userID);
            map.put("pointRole",params[2]);

            String verify = MD5Utils.getVerify(map);
            L.e(verify);
            map.put("sign", verify);
            String result = HttpsUtils.postAsyn("?r=merchant/ShortCodeAdd", map, getApplicationContext());
            return result;
        }


        /**
         * The screen closes only when the parsed BaseBean carries code 2000. Any other code leaves
         * it open with no message, and an empty reply is ignored.
         */
        @Override
        public void AfterTask(String s) {
            L.e("--------------------------------------");
            L.e(s);
            if (s.equals("")) {
            } else {
                BaseBean bean = JsonUtils.parseObject(context, s, BaseBean.class);
                if (bean != null) {
                    if(bean.getCode()==2000){
                        T.showShort(context,"添加成功");
                        finish();
                    }
                } else {
                    L.e("数据为空");
                }

            }
        }
    }

    /**
     * These defaults hold until initView overwrites them from the intent. pointId stays empty in
     * add mode, where the unbind button is hidden and only the add task can run.
     */
    String role="1";
    String pointId = "";
    String pointname = "";
    boolean isEdit = false;

    @Override
    public int setLayout() {
        return R.layout.activity_edit_point;
    }

    /**
     * Customer-phone option: "0" means off and anything else means on. It comes from the intent in
     * edit mode and is replaced by the result of request 666.
     */
    String isOpen="1";
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply to request 666 is handled. The returned isfendan becomes isOpen,
        // and the row shows off for "0" and on otherwise.
        if (requestCode == 666 && resultCode == RESULT_OK) {
            isOpen=data.getStringExtra("isfendan");

            if(isOpen.equals("0")){
                huoquxiaofeizheshoujihao.setText("关");
            }else{
                huoquxiaofeizheshoujihao.setText("开");
            }
        }
    }

    @Override
    public void initView() {
        tv_left.setVisibility(View.VISIBLE);
        role=getIntent().getStringExtra("role");
        // A missing isEdit extra counts as edit mode, so callers opening the add screen must pass
        // false explicitly.
        isEdit = getIntent().getBooleanExtra("isEdit", true);
        if (isEdit) {
            pointId = getIntent().getStringExtra("pointId");
            pointname = getIntent().getStringExtra("pointname");
            isOpen = getIntent().getStringExtra("isOpen");

            if(role.equals("1")){
                titletext.setText("设置点单码");
                tv7.setText("点单码名称");
                // The customer-phone row is hidden for point-order codes and stays visible for
                // cashier codes.
                lin.setVisibility(View.GONE);
            }else{
                titletext.setText("设置收银码");
                tv7.setText("收银码名称");
            }

            if(isOpen.equals("0")){
                huoquxiaofeizheshoujihao.setText("关");
            }else{
                huoquxiaofeizheshoujihao.setText("开");
            }
            ed1.setText(pointname);
        } else {
            if(role.equals("1")){
                titletext.setText("添加点单码");
                tv7.setText("点单码名称");
                lin.setVisibility(View.GONE);
            }else{
                titletext.setText("添加收银码");
                tv7.setText("收银码名称");
            }
            // In add mode the save button is relabelled as confirm and the unbind button is
            // hidden, because there is no existing code to unbind.
            baocun_btn.setText("确定");
            jiebang_btn.setVisibility(View.GONE);
        }

    }




    /**
     * These BaseActivity hooks are left empty: clicks are bound through annotations, and no
     * request runs on entry.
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

    /**
     * Renames an existing code. It sends pointId and role from the outer activity with the new
     * name given to the constructor, signed like the other requests. Once the reply parses into a
     * NoDataBean it shows the modify-success toast and finishes.
     */
    class BianjiShouyinmaAsync extends BaseAsyncTask {

        String zhuohao;

        public BianjiShouyinmaAsync(Activity activity, String zhuohao) {
            super(activity);
            this.zhuohao = zhuohao;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> map = HttpsUtils.getNewHashMap();
            map.put("shopId", BaseApplication.shopID);
            map.put("pointId", pointId);
            map.put("pointName", zhuohao);
            map.put("pointRole",role);

            String verify = MD5Utils.getVerify(map);
            L.e(verify);
            map.put("sign", verify);
            String result = HttpsUtils.postAsyn("?r=merchant/PointEdit", map, context);
            return result;
        }


        @Override
        public void AfterTask(String s) {
            L.e("--------------------------------------");
            L.e(s);
            if (s.equals("")) {
            } else {
                NoDataBean bean = JsonUtils.parseObject(context, s, NoDataBean.class);
                if (bean != null) {
                    T.showShort(context, "修改成功");
                    finish();
                } else {
                    L.e("数据为空");
                }

            }
        }
    }

}
