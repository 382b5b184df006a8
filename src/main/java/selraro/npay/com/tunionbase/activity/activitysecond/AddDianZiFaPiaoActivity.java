/*
 * Collects six text values for the shop's tex info (tex, identity, appsecret, sale address, sale
 * phone, sale account) and posts them with BaseApplication.shopID to "?r=miniapps/settexinfo".
 * When the intent carries isEdit=true, initView prefills five of the fields from a serialized
 * DianZiFaPiaoBean. Pressing sure_btn checks that every field is non-empty, then runs FirstAsync.
 * FirstAsync builds and signs the request on its background step and closes the screen once the
 * reply parses.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.DianZiFaPiaoBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class AddDianZiFaPiaoActivity extends BaseActivity {
    @BindView(R.id.ed_1)
    EditText ed_1;
    @BindView(R.id.ed_2)
    EditText ed_2;
    @BindView(R.id.ed_3)
    EditText ed_3;
    @BindView(R.id.ed_4)
    EditText ed_4;
    @BindView(R.id.ed_5)
    EditText ed_5;
    @BindView(R.id.ed_appsecret)
    EditText ed_appsecret;
    @Override
    public int setLayout() {
        return R.layout.activity_add_dianzifapiao;
    }

    @Override
    public void initView() {
        titletext.setText("添加");
        tv_left.setVisibility(View.VISIBLE);
        // Edit mode expects a "dianZiFaPiaoBean" extra whose getData().getTexInfo() chain is
        // non-null, because every getter below is dereferenced without a check.
        if (getIntent().getBooleanExtra("isEdit",false)){
            titletext.setText("编辑");
            DianZiFaPiaoBean dianZiFaPiaoBean = (DianZiFaPiaoBean) getIntent().getSerializableExtra("dianZiFaPiaoBean");
            // ed_appsecret is never prefilled, so in edit mode the user must type it again before
            // sure_btn will submit.
            ed_1.setText(dianZiFaPiaoBean.getData().getTexInfo().getTex());
            ed_2.setText(dianZiFaPiaoBean.getData().getTexInfo().getIdentity());
            ed_3.setText(dianZiFaPiaoBean.getData().getTexInfo().getSaleaddress());
            ed_4.setText(dianZiFaPiaoBean.getData().getTexInfo().getSalephone());
            ed_5.setText(dianZiFaPiaoBean.getData().getTexInfo().getSaleaccount());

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

    @OnClick(R.id.sure_btn)
    void sure_btn() {
        // Fields are checked in the order ed_1, ed_2, ed_appsecret, ed_3, ed_4, ed_5, and the
        // first empty one shows the shared toast. isEmpty only tests length, so a field holding
        // just spaces passes.
        if (ed_1.getText().toString().isEmpty()){
            T.showShort(context,"请填写完整");
        }else if (ed_2.getText().toString().isEmpty()){
            T.showShort(context,"请填写完整");
        }else if (ed_appsecret.getText().toString().isEmpty()){
            T.showShort(context,"请填写完整");
        }else if (ed_3.getText().toString().isEmpty()){
            T.showShort(context,"请填写完整");
        }else if (ed_4.getText().toString().isEmpty()){
            T.showShort(context,"请填写完整");
        }else if (ed_5.getText().toString().isEmpty()){
            T.showShort(context,"请填写完整");
        }else {
            new FirstAsync(this).execute();
        }
    }

    class FirstAsync extends BaseAsyncTask {

        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen=false;
        }

        @Override
        public String doInTask(String[] params) {
            // The lock is this task instance, and each tap on sure_btn creates a new FirstAsync.
            synchronized (this){
                // LinkedHashMap keeps insertion order, which fixes the order in which the
                // arguments reach MD5Utils.getVerify. The sign is computed before "sign" is added,
                // so it is not part of its own input.
                LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
                httpArgs.put("shopId", BaseApplication.shopID);
                httpArgs.put("tex", ed_1.getText().toString());
                httpArgs.put("identity", ed_2.getText().toString());
                httpArgs.put("appsecret", ed_appsecret.getText().toString());
                httpArgs.put("saleaddress", ed_3.getText().toString());
                httpArgs.put("salephone", ed_4.getText().toString());
                httpArgs.put("saleaccount", ed_5.getText().toString());
                String sign = MD5Utils.getVerify(httpArgs);
                httpArgs.put("sign", sign);
                String result = HttpsUtils.postAsyn("?r=miniapps/settexinfo", httpArgs, AddDianZiFaPiaoActivity.this.context);
                L.e(result);
                return result;
            }
        }

        @Override
        public void AfterTask(String result) {
            // Only a non-null parsed BaseBean closes the screen, and finish() sets no result. A
            // null parse leaves the form open with its values intact.
            BaseBean baseBean =JsonUtils.parseObject(AddDianZiFaPiaoActivity.this.context, result, BaseBean.class);
            if( baseBean!= null){
                finish();
            }
        }
    }


}
