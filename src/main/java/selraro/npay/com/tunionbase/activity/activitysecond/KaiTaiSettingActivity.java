/*
 * Edits two lists of items saved for a shop and stores them on the server. Each list is shown as
 * removable rows in item_lin1 or item_lin2. On start, KaiTaiGoods loads the saved items and sends
 * each one to list 1 or list 2 by its getKaiTaiRenShuGuanLian flag. Each add button opens
 * KaiTaiChooseGoodsActivity with its list. The returned items replace that list and its rows, and
 * SaveKaiTaiGoodsAsync then posts both lists as one array. Both tasks use the shopId extra of the
 * launching intent.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import selraro.npay.com.tunionbase.activity.bean.CaiDanBean;
import selraro.npay.com.tunionbase.activity.bean.DianDanYiDian;
import selraro.npay.com.tunionbase.activity.bean.ShengHebaoCunBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class KaiTaiSettingActivity extends BaseActivity {

    @BindView(R.id.addBtn1)
    TextView addBtn1;
    @BindView(R.id.addBtn2)
    TextView addBtn2;
    LayoutInflater layoutInflater;

    /**
     * Opens the chooser for list 1. Request code 444 routes its result to dianDanYiDianArr1 and
     * item_lin1 in onActivityResult.
     */
    @OnClick(R.id.addBtn1)
    void addBtn1(){
        Intent in=new Intent(context, KaiTaiChooseGoodsActivity.class);
        in.putExtra("shopId",getIntent().getStringExtra("shopId"));
        in.putExtra("shopName",getIntent().getStringExtra("shopName"));
        in.putExtra("dianDanYiDianArr",dianDanYiDianArr1);
        startActivityForResult(in,444);
    }

    /**
     * Same as addBtn1, but request code 666 routes the result to list 2.
     */
    @OnClick(R.id.addBtn2)
    void addBtn2(){
        Intent in=new Intent(context, KaiTaiChooseGoodsActivity.class);
        in.putExtra("shopId",getIntent().getStringExtra("shopId"));
        in.putExtra("shopName",getIntent().getStringExtra("shopName"));
        in.putExtra("dianDanYiDianArr",dianDanYiDianArr2);
        startActivityForResult(in,666);
    }
    /**
     * Items shown in item_lin1 and item_lin2. On save they are sent with the flag set to true and
     * false respectively.
     */
    ArrayList<DianDanYiDian> dianDanYiDianArr1=new ArrayList<>();
    ArrayList<DianDanYiDian> dianDanYiDianArr2=new ArrayList<>();
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned array replaces the list as a whole. Both the list and its rows are cleared
        // first because addView appends to both. Saving runs once, after the list is rebuilt.
        if(resultCode==RESULT_OK&&requestCode==444){
            List<DianDanYiDian> dianDanYiDians= JSON.parseArray(data.getStringExtra("dianDanYiDians"),DianDanYiDian.class);
            dianDanYiDianArr1.clear();
            item_lin1.removeAllViews();
            for (DianDanYiDian dd:dianDanYiDians) {
                addView(item_lin1,dianDanYiDianArr1,dd);
            }
            new SaveKaiTaiGoodsAsync(this).execute();
        }
        if(resultCode==RESULT_OK&&requestCode==666){
            List<DianDanYiDian> dianDanYiDians= JSON.parseArray(data.getStringExtra("dianDanYiDians"),DianDanYiDian.class);
            dianDanYiDianArr2.clear();
            item_lin2.removeAllViews();
            for (DianDanYiDian dd:dianDanYiDians) {
                addView(item_lin2,dianDanYiDianArr2,dd);
            }
            new SaveKaiTaiGoodsAsync(this).execute();
        }
    }

    /**
     * Adds dd to the list and its row to the layout. The row's remove button undoes both and saves
     * again. The label is the name plus, in parentheses, the format item name and each required
     * feature name, joined by slashes. For example, Tea with item name Large and features Hot and
     * Iced gives Tea(Large/Hot/Iced).
     */
    private void addView(final LinearLayout linearLayout, final ArrayList<DianDanYiDian> dianDanYiDianArr, final DianDanYiDian dd) {
        final View vi= LayoutInflater.from(this).inflate(R.layout.activity_quyu_zhuotai_item,null);
        TextView tv1= vi.findViewById(R.id.tv1);
        TextView textView= vi.findViewById(R.id.yichu_btn);
        tv1.setText(dd.getName());
        // str can still end up empty, for instance when the format has no item name and no
        // features are required, and then no parentheses are added.
        if(dd.getFormat_info()!=null||(dd.getFormat_require()!=null&&dd.getFormat_require().size()!=0)){
            String str="";
            if(dd.getFormat_info()!=null&&dd.getFormat_info().getItemName()!=null){
                str+=dd.getFormat_info().getItemName();
            }
            if(dd.getFormat_require()!=null&&dd.getFormat_require().size()>0){
                for (CaiDanBean.Classify.CaiDanItemBean.FormatRequireBean.RequireBean.ListBean item : dd.getFormat_require()) {
                    // Without an item name, the first feature starts the text with no leading
                    // slash, so features Hot and Iced alone give (Hot/Iced).
                    if("".equals(str)){
                        str=item.getFeatureName();
                    }else{
                        str+="/"+item.getFeatureName();
                    }

                }
            }
            if(!str.isEmpty()){
                tv1.setText(tv1.getText().toString()+"("+str+")");
            }
        }

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove drops the first element equal to dd by equals.
                dianDanYiDianArr.remove(dd);
                linearLayout.removeView(vi);
                new SaveKaiTaiGoodsAsync(KaiTaiSettingActivity.this).execute();
            }
        });
        // List and layout are appended together, so list positions match row positions.
        dianDanYiDianArr.add(dd);
        linearLayout.addView(vi);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_kaitai_setting;
    }

    @BindView(R.id.item_lin1)
    LinearLayout item_lin1;
    @BindView(R.id.item_lin2)
    LinearLayout item_lin2;
    @Override
    public void initView() {
        titletext.setText("开台自动关联商品规则");
        tv_left.setVisibility(View.VISIBLE);
        layoutInflater=LayoutInflater.from(this);
        new KaiTaiGoods(this).execute();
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
     * Runs after every change made on this screen. AfterTask ignores the response.
     */
    class SaveKaiTaiGoodsAsync extends BaseAsyncTask {
        private final ArrayList<DianDanYiDian> snapshot1;
        private final ArrayList<DianDanYiDian> snapshot2;

        public SaveKaiTaiGoodsAsync(Activity activity) {
            super(activity);
            dialogIsOpen=false;
            // Copied on the UI thread so later row changes do not touch the lists being sent.
            snapshot1=new ArrayList<>(dianDanYiDianArr1);
            snapshot2=new ArrayList<>(dianDanYiDianArr2);
        }

        @Override
        public String doInTask(String[] params) {
            for (DianDanYiDian dd:snapshot1) {
                dd.setKaiTaiRenShuGuanLian(true);
            }
            for (DianDanYiDian dd:snapshot2) {
                dd.setKaiTaiRenShuGuanLian(false);
            }
            ArrayList<DianDanYiDian> dianDanYiDianArr=new ArrayList<>();
            dianDanYiDianArr.addAll(snapshot1);
            dianDanYiDianArr.addAll(snapshot2);
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("action", "KaiTaiGoods");
            httpArgs.put("dt", JSON.toJSONString(dianDanYiDianArr));
            httpArgs.put("shopIdCash",getIntent().getStringExtra("shopId"));
            // sign is computed from the arguments put before it.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=userh/setcash", httpArgs, KaiTaiSettingActivity.this);
            return result;
        }

        @Override
        public void AfterTask(String result) {

        }
    }

    class KaiTaiGoods extends BaseAsyncTask {
        public KaiTaiGoods(Activity activity) {
            super(activity);
            dialogIsOpen=false;
        }
        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("action", "KaiTaiGoods");
            httpArgs.put("shopIdCash",getIntent().getStringExtra("shopId"));
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=userh/getcash", httpArgs, KaiTaiSettingActivity.this);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty response, or an empty dt string, leaves both lists empty. Loaded items are
            // appended in server order.
            if(!result.equals("")){
                ShengHebaoCunBean shengHebaoCunBean= JsonUtils.parseObject(KaiTaiSettingActivity.this,result,ShengHebaoCunBean.class);
                if(shengHebaoCunBean!=null&&!shengHebaoCunBean.getData().getDt().isEmpty()){
                    List<DianDanYiDian> dianDanYiDians=JSON.parseArray(shengHebaoCunBean.getData().getDt(),DianDanYiDian.class);
                    for (DianDanYiDian dd:dianDanYiDians) {
                        if(dd.getKaiTaiRenShuGuanLian()){
                            addView(item_lin1,dianDanYiDianArr1,dd);
                        }else{
                            addView(item_lin2,dianDanYiDianArr2,dd);
                        }
                    }
                }
            }
        }
    }
}
