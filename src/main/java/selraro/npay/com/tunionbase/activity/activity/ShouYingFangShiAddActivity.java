/*
 * Adds, renames or deletes one cashier payment method, with the mode taken from the launching
 * intent. A "type" of "1" means add; anything else means editing the method named by the
 * "typeName" and "id" extras. The confirm button sends the space-stripped name through AddAsync or
 * EditAsync, and the delete-type button asks for confirmation before running DeleAsync. Each task
 * posts a signed request; once the response parses into BaseBean, it hides the keyboard and
 * finishes. Edit and delete also set RESULT_OK with an Intent describing the outcome for the
 * caller.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.KeyBoardUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class ShouYingFangShiAddActivity extends BaseActivity {
    @BindView(R.id.shouyingfangshi_name)
    EditText shouyingfangshi_name;

    @BindView(R.id.dele_btn_2)
    TextView dele_btn_2;

    /**
     * Every space is removed, not just leading and trailing ones, so " Pay  Card " becomes
     * "PayCard". A name made only of spaces shows a toast and sends nothing.
     */
    @OnClick(R.id.sure_btn)
        public void sure_btn(){
       if(shouyingfangshi_name.getText().toString().replace(" ","").isEmpty()){
           T.showShort(context,"请输入收银方式");
       }else{
           if("1".equals(getIntent().getStringExtra("type"))){
               new AddAsync(ShouYingFangShiAddActivity.this).execute(shouyingfangshi_name.getText().toString().replace(" ",""));
           }else{
               // The arguments follow the order EditAsync reads them in: id, new name, then "1" as
               // typeShow.
               new EditAsync(ShouYingFangShiAddActivity.this).execute(getIntent().getStringExtra("id"),shouyingfangshi_name.getText().toString().replace(" ",""),"1");
           }
       }
    }

    @OnClick(R.id.dele_btn_2)
        public void dele_btn_2(){
        // Deletion runs only on the dialog's positive button; cancelling does nothing.
        new MaterialDialog.Builder(context)
                .content("请确认删除")
                .positiveText("删除")
                .positiveColor(getResources().getColor(R.color.tab_yellow))
                .negativeText("取消")
                .negativeColor(getResources().getColor(R.color.ziti_2))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                           new DeleAsync(ShouYingFangShiAddActivity.this).execute(getIntent().getStringExtra("id"));
                    }
                }).show();
    }



    /**
     * Only clears the text field and sends no request, unlike dele_btn_2.
     */
    @OnClick(R.id.dele_btn)
    public void delete() {
        shouyingfangshi_name.setText("");
    }

    @Override
    public int setLayout() {
        return R.layout.activity_shouying_fangshi_add;
    }

    @Override
    public void initView() {
        tv_left.setVisibility(View.VISIBLE);
        // Uses the same "type" check as sure_btn, so the title, the prefilled name and the delete
        // button match the request that confirm will send.
        if("1".equals(getIntent().getStringExtra("type"))){
            titletext.setText("添加收银方式");
            dele_btn_2.setVisibility(View.GONE);
        }else{
            titletext.setText("设置"+getIntent().getStringExtra("typeName"));
            shouyingfangshi_name.setText(getIntent().getStringExtra("typeName"));
            dele_btn_2.setVisibility(View.VISIBLE);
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
    public void setClick() {

    }


    class AddAsync extends BaseAsyncTask{

        public AddAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("typeName",params[0]);
            // Signed before "sign" is added, so the signature covers only typeName.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign",sign);
            String result = HttpsUtils.postAsyn("?r=merchantAdd/AddPayType",httpArgs,ShouYingFangShiAddActivity.this.context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // On an empty response the screen stays open and nothing is shown; a response that
            // fails to parse is only logged.
            if(!result.equals("")){
                BaseBean bean = JsonUtils.parseObject(ShouYingFangShiAddActivity.this.context,result,BaseBean.class);
                if(bean!=null){
                    KeyBoardUtils.closeKeybord(shouyingfangshi_name,ShouYingFangShiAddActivity.this.context);
                    finish();
                }else{
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Renames a method; params must be the id, the new name and typeShow, in that order.
     */
    class EditAsync extends BaseAsyncTask{

        public EditAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("typeId",params[0]);
            httpArgs.put("newTypeName",params[1]);
            httpArgs.put("typeShow",params[2]);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign",sign);
            String result = HttpsUtils.postAsyn("?r=merchantAdd/EditPayType",httpArgs,ShouYingFangShiAddActivity.this.context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if(!result.equals("")){
                BaseBean bean = JsonUtils.parseObject(ShouYingFangShiAddActivity.this.context,result,BaseBean.class);
                if(bean!=null){

                    // Reads data.type_id from the raw JSON, so the returned id comes from the
                    // server response, not from the intent extra.
                    String id = JSON.parseObject(result).getJSONObject("data").getString("type_id");
                    KeyBoardUtils.closeKeybord(shouyingfangshi_name,ShouYingFangShiAddActivity.this.context);
                    Intent in = new Intent();
                    // The returned name is read again from the field with spaces stripped,
                    // matching what was sent.
                    in.putExtra("typeName",shouyingfangshi_name.getText().toString().replace(" ",""));
                    in.putExtra("id",id);
                    setResult(RESULT_OK,in);
                    finish();
                }else{
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Deletes the method whose id came in the intent extras; on success the result carries only
     * isDele set to true, with no name or id.
     */
    class DeleAsync extends BaseAsyncTask{

        public DeleAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("typeId",params[0]);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign",sign);
            String result = HttpsUtils.postAsyn("?r=merchantAdd/DelPayType",httpArgs,ShouYingFangShiAddActivity.this.context);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if(!result.equals("")){
                BaseBean bean = JsonUtils.parseObject(ShouYingFangShiAddActivity.this.context,result,BaseBean.class);
                if(bean!=null){
                    KeyBoardUtils.closeKeybord(shouyingfangshi_name,ShouYingFangShiAddActivity.this.context);
                    Intent in = new Intent();
                    in.putExtra("isDele",true);
                    setResult(RESULT_OK,in);
                    finish();
                }else{
                    L.e("数据为空");
                }
            }
        }
    }

}
