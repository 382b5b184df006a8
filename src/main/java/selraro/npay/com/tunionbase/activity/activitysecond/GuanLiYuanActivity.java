/*
 * Shows the manager list and lets the user add, edit or delete managers. Every onResume runs
 * flush, which starts FirstAsync to reload the list, so the list refreshes on returning from the
 * add or edit screens. FirstAsync chooses between the scroll list and the empty view lin3, and
 * addShoponerItem rebuilds the rows from the shared bean field. Deleting goes through a
 * confirmation dialog and DeleShopownerAsync, which calls flush again on success.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.GuanLiYuanListBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class GuanLiYuanActivity extends BaseActivity {
    LayoutInflater layoutInflater;
    /**
     * Last parsed list response; addShoponerItem reads it, so it must be set before that call.
     */
    GuanLiYuanListBean bean;
    @BindView(R.id.shopowner_group)
    LinearLayout shopownerGroup;
    @BindView(R.id.lin3)
    LinearLayout lin3;
    @BindView(R.id.sc)
    ScrollView sc;

    @Override
    public int setLayout() {
        return R.layout.activity_guanliyuan;
    }

    @Override
    public void initView() {
        layoutInflater = LayoutInflater.from(this);
        titletext.setText("管理员列表");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("添加管理员");
        tv_right.setTextColor(getResources().getColor(R.color.tab_yellow));
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in=new Intent(context,AddGuanLiYuanActivity.class);
                in.putExtra("type","1");
                in.putExtra("name","");
                in.putExtra("phone","");
                in.putExtra("id","");
                startActivity(in);

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        flush();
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

    void flush(){
        new FirstAsync(this).execute();

    }

    class FirstAsync extends BaseAsyncTask {


        public FirstAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            // Only the base arguments and their sign are sent; no user id is added here.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=right/getrightuser", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                bean = JsonUtils.parseObject(context, result, GuanLiYuanListBean.class);
                if (bean != null) {
                    // An empty user list shows lin3 in place of the scroll view.
                    if (bean.getData().getUsers().size()==0){
                        sc.setVisibility(View.GONE);
                        lin3.setVisibility(View.VISIBLE);

                    }else {
                        sc.setVisibility(View.VISIBLE);
                        lin3.setVisibility(View.GONE);
                        addShoponerItem();
                    }

                } else L.e("数据为空");
            }
        }
        /**
         * Also shows the empty view when the base task reports no data.
         */
        @Override
        public void thereIsNodata() throws Exception {
            super.thereIsNodata();
            sc.setVisibility(View.GONE);
            lin3.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Rebuilds the rows from bean, skipping the user whose id equals BaseApplication.managerID.
     * Clearing first keeps repeated flushes from stacking duplicate rows.
     */
    private void addShoponerItem(){

        shopownerGroup.removeAllViews();
        for(GuanLiYuanListBean.DataBean.UsersBean bb:bean.getData().getUsers()){
            if (!bb.getId().equals(BaseApplication.managerID)){
                View vi =layoutInflater.inflate(R.layout.guanliyuan_item, null);
                TextView tv1=(TextView)vi.findViewById(R.id.tv1);
                TextView tv2=(TextView)vi.findViewById(R.id.tv2);
                TextView editBtn=(TextView)vi.findViewById(R.id.edit_btn);
                TextView deleBtn=(TextView) vi.findViewById(R.id.dele_btn);
                tv1.setText(bb.getRoleName());
                tv2.setText(bb.getCname()+" "+bb.getMobile());
                // Each listener captures its own bb, so edit and delete act on that row's user.
                editBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent in=new Intent(context,EditGuanLiYuanActivity.class);
                        in.putExtra("managerId",bb.getId());
                        startActivity(in);

                    }
                });
                deleBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Deletion runs only from the dialog's positive button; the negative
                        // button starts nothing.
                        new MaterialDialog.Builder(context)
                                .content("请确认删除管理员")
                                .positiveText("删除")
                                .positiveColor(getResources().getColor(R.color.tab_yellow))
                                .negativeText("取消")
                                .negativeColor(getResources().getColor(R.color.ziti_2))
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                            // The id is turned into a string to match execute's
                                            // String parameters.
                                            new DeleShopownerAsync(GuanLiYuanActivity.this).execute(bb.getId()+"");


                                    }
                                })
                                .show();

                    }
                });


                shopownerGroup.addView(vi);
            }

        }

    }
    class DeleShopownerAsync extends BaseAsyncTask {


        public DeleShopownerAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            // The request names both the boss and the manager; the sign covers both but not
            // itself.
            httpArgs.put("bossId", BaseApplication.userID );
            httpArgs.put("managerId",params[0]);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/ManagerDel", httpArgs, getApplicationContext(),params[0]);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                BaseBean bean = JsonUtils.parseObject(context, result, BaseBean.class);
                // A parsed response reloads the list, so the removed row disappears.
                if (bean != null) {
                    L.e("删除成功");
                    flush();

                } else L.e("数据为空");
            }
        }
    }
}
