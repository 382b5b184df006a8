/*
 * Shows the raw materials linked to one production item, identified by the "id" intent extra, and
 * lets the user add, edit or remove those links. FirstAsync posts a query, stores the parsed reply
 * in bean and rebuilds item_lin with one row per entry through addCaiPing. A chooser screen
 * started with request code 444 feeds AddAsync, and the edit dialog feeds EditAsync; both reload
 * the list through flush after a reply that parses. Every request builds its arguments, signs them
 * with MD5Utils.getVerify and then adds the result as "sign".
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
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

import selraro.npay.com.tunionbase.activity.bean.ERPGuanLianBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class ERPGuanLianYuanCaiLiaoActivity extends BaseActivity {
    @BindView(R.id.item_lin)
    LinearLayout item_lin;
    @BindView(R.id.name_tv)
    TextView name_tv;//关联物料名称
    @BindView(R.id.guanlian_btn)
    TextView guanlian_btn;


    /**
     * Passes the shop, item id, unit, item name and the current bean to the chooser; bean is still
     * null if no query reply has parsed yet.
     */
    @OnClick(R.id.guanlian_btn)
    void add_goods_btn(){
        Intent in = new Intent(this,ERPGuanLianChoosYuanCaiLiaoActivity.class);
        in.putExtra("shopId",BaseApplication.shopID);
        in.putExtra("itemId",getIntent().getStringExtra("id"));
        in.putExtra("danwei",getIntent().getStringExtra("danwei"));
        in.putExtra("itemName",getIntent().getStringExtra("itemName"));
        in.putExtra("erpGuanLianBean",bean);
        // Request code 444 must match the check in onActivityResult, or the chosen material is
        // never added.
        startActivityForResult(in,444);
    }

    /**
     * Last parsed query reply, replaced by each successful FirstAsync; removal edits its list in
     * place.
     */
    ERPGuanLianBean bean = null;


    @Override
    public int setLayout() {
        return R.layout.activity_erp_guanlian_yuancailiao;
    }

    @Override
    public void initView() {
        titletext.setText("关联生产原材料");
        tv_left.setVisibility(View.VISIBLE);
        name_tv.setText(getIntent().getStringExtra("itemName"));
        // Loads the linked materials as soon as the screen is built.
        flush();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        if (resultCode == RESULT_OK){
            // The chooser's "rawId" and "value" extras become params[0] and params[1] of AddAsync,
            // in that order.
            if (requestCode==444){
                //关联原材料
                new  AddAsync(this).execute(data.getStringExtra("rawId"),
                        data.getStringExtra("value"));
            }
        }
    }

    @Override
    public void setClick() {

    }

    @Override
    protected void onResume() {
        super.onResume();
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

    private void flush(){
        new FirstAsync(this).execute();
    }


    /**
     * Each row's remove and edit buttons capture their own itemBean, so they act on that entry
     * even after other rows are removed.
     */
    private void addCaiPing(final ERPGuanLianBean.DataBean.ErpMenusBean  itemBean){//添加菜品
        View vi = LayoutInflater.from(this).inflate(R.layout.activity_guanlian_item,null);
        TextView tv1 = vi.findViewById(R.id.tv1);
        TextView tv2 = vi.findViewById(R.id.tv2);
        TextView yichu_btn = vi.findViewById(R.id.yichu_btn);
        TextView bianji_btn = vi.findViewById(R.id.bianji_btn);
        // Built from the intent extras; with danwei "kg" and itemName "X" the text reads
        // "每生产1kgX".
        tv1.setText("每生产1"+getIntent().getStringExtra("danwei")+ getIntent().getStringExtra("itemName"));
        // Only the label is greyed by the font tag; the value goes through
        // ErpActivity.baoLiuYouXiaoShuZi before the unit is appended.
        tv2.setText(Html.fromHtml ("<font color='#999999'>消耗:</font> "+
                itemBean.getRawName()+" "+ErpActivity.baoLiuYouXiaoShuZi(itemBean.getValue())+itemBean.getUnit()));


        yichu_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(ERPGuanLianYuanCaiLiaoActivity.this)
                        .content("确认移除"+itemBean.getRawName())
                        .positiveText("确定")
                        .positiveColor(getResources().getColor(R.color.tab_yellow))
                        .negativeText("取消")
                        .negativeColor(getResources().getColor(R.color.ziti_2))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The row and bean entry are removed before the request is sent.
                                // DeleAsync reloads the list from the server only when the
                                // removal fails.
                                item_lin.removeView(vi);
                                // Shrinks the list held by bean, so a later chooser launch
                                // receives the list without this material.
                                bean.getData().getErp_menus().remove(itemBean);
                                //移除
                                new DeleAsync(ERPGuanLianYuanCaiLiaoActivity.this).execute(itemBean.getRawId());

                            }
                        })
                        .show();
            }
        });
        bianji_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 dialogBianJi(itemBean.getRawId(),itemBean.getRawName(),itemBean.getUnit(),itemBean.getValue());
            }
        });
        item_lin.addView(vi);
    }


    /**
     * Holds the most recently opened edit dialog; each dialogBianJi call replaces it, and the sure
     * button dismisses whatever it holds.
     */
    Dialog dialog = null;

    /**
     * menuId carries the raw material id and showPrice its current consumption value, which
     * pre-fills the input.
     */
    private void dialogBianJi(final String menuId,final String menuName,final String showUnit,final String showPrice ){//编辑
        View vi = LayoutInflater.from(this).inflate(R.layout.dialog_erp_shuliang,null);
        TextView sure_btn = vi.findViewById(R.id.sure_btn);
        TextView tv22 = vi.findViewById(R.id.tv22);
        TextView tv3 = vi.findViewById(R.id.tv3);
        TextView tv4 = vi.findViewById(R.id.tv4);
        final EditText ed1 = vi.findViewById(R.id.ed1);
        ed1.setText(ErpActivity.baoLiuYouXiaoShuZi(showPrice));
        ed1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Called again after each s.delete, because deleting edits the Editable; every pass
            // removes at most one character.
            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot;
                // For "g" and "ml" the dot is removed, so only whole numbers remain: typing "12."
                // leaves "12", and a following "5" gives "125".
                if (showUnit.equals("g")||showUnit.equals("ml")){
                    posDot = temp.indexOf(".");
                    if (posDot >= 0) {
                        s.delete(posDot, posDot + 1);
                    }
                } else {
                    posDot = temp.indexOf(".");
                    // A missing dot or a dot in the first position skips the limit, so ".12345" is
                    // left as typed.
                    if (posDot <= 0) return;
                    // Limits the value to three decimals: for "1.2345" posDot is 1, 6-1-1 = 4 > 3,
                    // so the character at index 5 is deleted, giving "1.234".
                    if (temp.length() - posDot - 1 > 3) {
                        s.delete(posDot + 4, posDot + 5);
                    }
                }
            }
        });
        tv22.setText("每生产1"+getIntent().getStringExtra("danwei")+ getIntent().getStringExtra("itemName"));
        tv3.setText("消耗:"+menuName);

        tv4.setText(showUnit);
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text that is not a number, or a value of zero or less, shows a toast and leaves
                // the dialog open; otherwise the raw text, not d, is sent.
                double d = 0;
                try {
                    d = Double.parseDouble(ed1.getText().toString());
                    if (d<=0){//没有输入份数或者份数为零
                        T.showShort(context,"请输入消耗");
                        return;
                    }
                } catch (Exception e) {
                    T.showShort(context,"请输入消耗");
                    return;
                }
                dialog.dismiss();
                new EditAsync(ERPGuanLianYuanCaiLiaoActivity.this).execute(menuId,ed1.getText().toString());
            }
        });
        dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(vi);
        dialog.show();
    }

    /**
     * params are the raw material id and the new consumption value.
     */
    class EditAsync extends BaseAsyncTask {

        public EditAsync(Activity activity) {
            super(activity);
        }
        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            httpArgs.put("itemId", getIntent().getStringExtra("id"));
            httpArgs.put("rawId", params[0]);
            httpArgs.put("value", params[1]);
            // The LinkedHashMap keeps the order the fields were put in; the signature covers only
            // shopId, itemId, rawId and value, since sign is added afterwards.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=erp/produceedit", httpArgs,getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty reply does nothing; a reply that parses into BaseBean counts as success and
            // triggers a reload, and one that does not is only logged.
            if (!result.equals("")) {
                BaseBean  bean = JsonUtils.parseObject(context,result,BaseBean.class);
                if (bean != null) {
                    T.showShort(context,"编辑成功");
                    //更新
                    flush();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }


      /**
       * Works like EditAsync with the same shopId, itemId, rawId and value fields, but posts to
       * produceadd.
       */
      class AddAsync extends BaseAsyncTask {

        public AddAsync(Activity activity) {
            super(activity);
        }
        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            httpArgs.put("itemId", getIntent().getStringExtra("id"));
              httpArgs.put("rawId", params[0]);
              httpArgs.put("value", params[1]);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=erp/produceadd", httpArgs,getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                BaseBean  bean = JsonUtils.parseObject(context,result,BaseBean.class);
                if (bean != null) {
                    T.showShort(context,"添加成功");
                    flush();//更新
                } else {
                    L.e("数据为空");
                }
            }
        }
    }


    /**
     * Sends only itemId and rawId, with no shopId. Both a reply that fails to parse and the
     * thereIsNodata callback reload the list, restoring the row removed before the request.
     */
    class  DeleAsync extends BaseAsyncTask {

        public DeleAsync(Activity activity) {
            super(activity);
        }
        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("itemId", getIntent().getStringExtra("id")  );
            httpArgs.put("rawId", params[0] );
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=erp/produceremove", httpArgs,getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                BaseBean  bean = JsonUtils.parseObject(context,result,BaseBean.class);
                if (bean != null) {
                    T.showShort(context,"移除成功");
                } else {
                    L.e("数据为空");
                    flush();
                }
            }
        }

        @Override
        public void thereIsNodata() throws Exception {
            super.thereIsNodata();
            flush();
        }
    }




    /**
     * Takes no params; only itemId is sent and signed.
     */
    class  FirstAsync extends BaseAsyncTask {

        public FirstAsync(Activity activity) {
            super(activity);
        }
        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("itemId", getIntent().getStringExtra("id"));
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=erp/producequery", httpArgs,getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                // Every "raws" in the reply text becomes "erp_menus" so it maps onto
                // ERPGuanLianBean's erp_menus list; String.replace applies to the whole text,
                // values included.
                String s = result.replace("raws","erp_menus");
                bean = JsonUtils.parseObject(context,s,ERPGuanLianBean.class);
                if (bean != null) {
                    // Clears the old rows first, so reloading after an add, edit or failed removal
                    // does not duplicate rows.
                    item_lin.removeAllViews();
                    for (ERPGuanLianBean.DataBean.ErpMenusBean erpMenusBean:bean.getData().getErp_menus()){
                        addCaiPing(erpMenusBean);
                    }
                } else {
                    L.e("数据为空");
                }
            }
        }
    }








}
