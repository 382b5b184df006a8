/*
 * Shows the shop's staff list and lets permitted users add, edit or delete staff. Each onResume
 * calls flush, which runs FirstAsync to post the boss and shop ids; the parsed reply is stored in
 * bean, and addShoponerItem rebuilds one row per entry, or an empty-state panel is shown if there
 * are none. Edit and add both open AddShopownerActivity, told apart by the "type" extra. Delete
 * asks for confirmation, then runs DeleShopownerAsync, whose success calls flush again so the list
 * reloads from the server.
 */
package selraro.npay.com.tunionbase.activity.activity;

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

import selraro.npay.com.tunionbase.activity.bean.ShopownerBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class ShopownerActivity extends BaseActivity {
    @BindView(R.id.shopowner_group)
    LinearLayout shopownerGroup;
    @BindView(R.id.lin3)
    LinearLayout lin3;
    @BindView(R.id.sc)
    ScrollView sc;
    /**
     * Created in initView and reused to inflate every row, so initView must run before the first
     * list build.
     */
    LayoutInflater layoutInflater;
    /**
     * Last staff reply parsed by FirstAsync; addShoponerItem reads its data list, so it is
     * replaced on every reload.
     */
    ShopownerBean bean;

    @Override
    public int setLayout() {
        return R.layout.activity_shopowner;
    }

    @Override
    public void initView() {
        titletext.setText("员工管理");
        tv_left.setVisibility(View.VISIBLE);
        // The add button shows only when isLaoBan, isDianZhang or isGuanLiYuan holds; any other
        // role gets it hidden with GONE, so it takes no space.
        if (BaseApplication.isLaoBan()) {
            tv_right.setVisibility(View.VISIBLE);
        } else if (BaseApplication.isDianZhang()) {
            tv_right.setVisibility(View.VISIBLE);
        } else if (BaseApplication.isGuanLiYuan()) {
            tv_right.setVisibility(View.VISIBLE);
        } else {
            tv_right.setVisibility(View.GONE);
        }
        tv_right.setText("添加");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "1" with empty name, phone and id opens the form for a new staff member;
                // the edit button sends "2" with the row's values instead.
                Intent in = new Intent(context, AddShopownerActivity.class);
                in.putExtra("type", "1");
                in.putExtra("name", "");
                in.putExtra("phone", "");
                in.putExtra("id", "");
                startActivity(in);
            }
        });
        layoutInflater = LayoutInflater.from(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here means the list refreshes whenever the screen returns to the front, such
        // as after AddShopownerActivity closes, so edits need no extra callback.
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

    /**
     * Starts a new FirstAsync each call; the earlier task is not cancelled, so two quick calls can
     * both rebuild the list.
     */
    void flush() {
        new FirstAsync(ShopownerActivity.this).execute();
    }

    /**
     * Rebuilds the row views from bean; it expects bean and its data list to be non-null, which
     * the caller checks first.
     */
    private void addShoponerItem() {

        // Clearing first stops repeated flushes from stacking duplicate rows.
        shopownerGroup.removeAllViews();
        for (final ShopownerBean.DataBean bb : bean.getData()) {
            View vi = layoutInflater.inflate(R.layout.shopowner_item, null);
            TextView shopownerName = (TextView) vi.findViewById(R.id.dianzhang_name);
            TextView shopownerPhone = (TextView) vi.findViewById(R.id.dianzhang_phone);
            TextView editBtn = (TextView) vi.findViewById(R.id.edit_btn);
            TextView deleBtn = (TextView) vi.findViewById(R.id.dele_btn);
            TextView dianyuanleixing = (TextView) vi.findViewById(R.id.dianyuanleixing);
            // Role "0" is labelled as a shop manager; every other value, including null, falls to
            // the staff label.
            if ("0".equals(bb.getRole())) {
                dianyuanleixing.setText("店长");
            } else {
                dianyuanleixing.setText("店员");
            }
            // For the three roles named in the checks, the buttons stay as the layout defines
            // them; for anyone else they are hidden and disabled, and INVISIBLE keeps their space
            // so rows stay aligned.
            if (BaseApplication.isLaoBan()) {

            } else if (BaseApplication.isDianZhang()) {

            } else if (BaseApplication.isGuanLiYuan()) {

            } else {
                editBtn.setVisibility(View.INVISIBLE);
                deleBtn.setVisibility(View.INVISIBLE);
                editBtn.setEnabled(false);
                deleBtn.setEnabled(false);
            }
            shopownerName.setText(bb.getName());
            shopownerPhone.setText(bb.getMobile());
            editBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(context, AddShopownerActivity.class);
                    in.putExtra("type", "2");
                    in.putExtra("name", bb.getName());
                    in.putExtra("phone", bb.getMobile());
                    // The id and role are sent as strings; concatenating with "" turns a null into
                    // the text "null" rather than failing.
                    in.putExtra("id", bb.getManageId() + "");
                    in.putExtra("role",  bb.getRole() + "");
                    startActivity(in);
                }
            });
            deleBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion runs only from the positive button, so cancelling or dismissing the
                    // dialog leaves the staff member untouched.
                    new MaterialDialog.Builder(context)
                            .content("请确认删除员工")
                            .positiveText("删除")
                            .positiveColor(getResources().getColor(R.color.tab_yellow))
                            .negativeText("取消")
                            .negativeColor(getResources().getColor(R.color.ziti_2))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    new DeleShopownerAsync(ShopownerActivity.this).execute(bb.getManageId() + "");
                                }
                            })
                            .show();
                }
            });
            shopownerGroup.addView(vi);
        }
    }

    /**
     * Fetches the staff list; the ids come from BaseApplication, so they must be set before this
     * screen opens.
     */
    class FirstAsync extends BaseAsyncTask {

        public FirstAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            httpArgs.put("shopId", BaseApplication.shopID);
            // The sign is computed from the map passed in, so every parameter must be put before
            // this call and sign added last.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/ManagerInfo", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty reply leaves the current rows and panels as they are.
            if (result.equals("")) {
                return;
            }
            bean = JsonUtils.parseObject(context, result, ShopownerBean.class);
            if (bean != null) {

                // An empty list hides the scroll view and shows lin3 as the empty state; otherwise
                // the rows are rebuilt.
                if (bean.getData().size() == 0) {
                    sc.setVisibility(View.GONE);
                    lin3.setVisibility(View.VISIBLE);
                } else {
                    sc.setVisibility(View.VISIBLE);
                    lin3.setVisibility(View.GONE);
                    addShoponerItem();
                }

            } else {
                L.e("数据为空");
            }
        }

        @Override
        public void thereIsNodata() throws Exception {
            super.thereIsNodata();

            sc.setVisibility(View.GONE);
            lin3.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Deletes one staff member, with params[0] holding the manage id passed from the dialog.
     */
    class DeleShopownerAsync extends BaseAsyncTask {


        public DeleShopownerAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            httpArgs.put("managerId", params[0]);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/ManagerDel", httpArgs, getApplicationContext(),params[0]);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (result.equals("")) {
                return;
            }
            // This local bean shadows the activity's field, so the list data is only replaced by
            // the flush below.
            BaseBean bean = JsonUtils.parseObject(context, result, BaseBean.class);
            if (bean != null) {

                L.e("删除成功");
                // Reloading after a delete removes the deleted row, since the list is always
                // rebuilt from the server reply.
                flush();
            } else {
                L.e("数据为空");
            }
        }
    }
}
