/*
 * Shows one manager's role name and name, and lets the user edit them. onResume loads the record
 * through InfoAsync using the "managerId" extra and stores it in guanLiYuanInfoBean. Clicking a
 * row opens an editor, under request 66 for the role name or 77 for the name, or opens the shop
 * chooser. When an editor returns, onActivityResult writes the new value into the bean, and
 * EditShopownerAsync posts the whole record. A successful post triggers another InfoAsync, so the
 * screen shows the stored values.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.GuanLiYuanInfoBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class EditGuanLiYuanActivity extends BaseActivity {

    @BindView(R.id.bianjiyuangongleixing_btn)
    LinearLayout bianjiyuangongleixing_btn;
    @BindView(R.id.yuangong_leixing)
    TextView yuangong_leixing;

    @BindView(R.id.bianjiname_btn)
    LinearLayout bianjiname_btn;
    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.bianjiquanxian_btn)
    LinearLayout bianjiquanxian_btn;
    /**
     * Set only by InfoAsync. The click handlers below do nothing while it is null, that is until a
     * load has succeeded.
     */
    GuanLiYuanInfoBean guanLiYuanInfoBean;

    @Override
    public int setLayout() {
        return R.layout.activity_edit_guanliyuan;
    }

    @Override
    public void initView() {
        titletext.setText("编辑管理员");
        tv_left.setVisibility(View.VISIBLE);
        // Opens the text editor prefilled with the current role name. The result returns under
        // request code 66.
        bianjiyuangongleixing_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (guanLiYuanInfoBean == null) {
                    return;
                }
                Intent in = new Intent(EditGuanLiYuanActivity.this,EditGuanLiYuanNameActivity.class);
                in.putExtra("title","管理员名称");
                in.putExtra("hint","管理员名称");

                in.putExtra("text",guanLiYuanInfoBean.getData().getRoleName());
                startActivityForResult(in,66);
            }
        });
        // The text views forward their clicks to their rows, so both paths share the same null
        // guard and launch.
        yuangong_leixing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bianjiyuangongleixing_btn.performClick();
            }
        });
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bianjiname_btn.performClick();
            }
        });
        // Same flow as the role-name row, but for cname, under request code 77.
        bianjiname_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (guanLiYuanInfoBean == null) {
                    return;
                }
                Intent in = new Intent(EditGuanLiYuanActivity.this,EditGuanLiYuanNameActivity.class);
                in.putExtra("title","姓名");
                in.putExtra("hint","姓名");

                in.putExtra("text",guanLiYuanInfoBean.getData().getCname());
                startActivityForResult(in,77);
            }
        });
        // Opens the shop chooser with the record's shopId and id. No result is awaited; onResume
        // reloads the record when this screen comes back.
        bianjiquanxian_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (guanLiYuanInfoBean == null) {
                    return;
                }
                Intent in = new Intent(EditGuanLiYuanActivity.this,GuanLiChooseShopsActivity.class);
                in.putExtra("selectShops",guanLiYuanInfoBean.getData().getShopId());
                in.putExtra("mangerId",guanLiYuanInfoBean.getData().getId());
                startActivity(in);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The new value goes into the bean first, because EditShopownerAsync builds its request
        // entirely from the bean. The editors are only launched while the bean is non-null.
        if (requestCode == 66 && resultCode == RESULT_OK) {
            guanLiYuanInfoBean.getData().setRoleName(data.getStringExtra("text"));
//          修改信息
            new EditShopownerAsync(this).execute();
        }
        if (requestCode == 77 && resultCode == RESULT_OK) {
            guanLiYuanInfoBean.getData().setCname(data.getStringExtra("text"));
//          修改信息
            new EditShopownerAsync(this).execute();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including returns from the editors and the chooser, so the
        // displayed data is refreshed each time.
        new InfoAsync(this).execute(getIntent().getStringExtra("managerId"));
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

    class InfoAsync extends BaseAsyncTask {

        public InfoAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("managerId", params[0]);

            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            // managerId is passed both as a signed argument and as an extra parameter to postAsyn.
            String result = HttpsUtils.postAsyn("?r=right/getrightinfo", httpArgs, getApplicationContext(), params[0]);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                // The field is assigned before the null check, so a reply that fails to parse
                // clears the bean and disables the row clicks again.
                guanLiYuanInfoBean = JsonUtils.parseObject(context, result, GuanLiYuanInfoBean.class);
                if (guanLiYuanInfoBean != null) {
                    yuangong_leixing.setText(guanLiYuanInfoBean.getData().getRoleName());
                    name.setText(guanLiYuanInfoBean.getData().getCname());
                } else {
                    L.e("数据为空");
                }


            }
        }
    }

    class EditShopownerAsync extends BaseAsyncTask {
        public EditShopownerAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            // Sends the full record rather than only the changed field: bossId from
            // BaseApplication.userID, shopId, roleName, managerName, managerMobile and managerId,
            // plus an empty password and role "2". The sign is added last.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            httpArgs.put("shopId", guanLiYuanInfoBean.getData().getShopId());

            httpArgs.put("roleName", guanLiYuanInfoBean.getData().getRoleName());

            httpArgs.put("managerName", guanLiYuanInfoBean.getData().getCname());
            httpArgs.put("managerMobile", guanLiYuanInfoBean.getData().getMobile());
            httpArgs.put("managerId", guanLiYuanInfoBean.getData().getId());
            httpArgs.put("password", "");
            httpArgs.put("role", "2");

            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsynSecond("?r=merchant/ManagerEdit", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // On success the record is reloaded from the server. An empty result or an unparsed
            // reply only logs, leaving the edited value in the bean while the text views still
            // show the old one.
            if (!result.equals("")) {
                BaseBean bean = JsonUtils.parseObject(context, result, BaseBean.class);
                if (bean != null) {
                    new InfoAsync(EditGuanLiYuanActivity.this).execute(getIntent().getStringExtra("managerId"));
                    L.e("编辑成功");
                } else {
                    L.e("数据为空");
                }
            }
        }
    }
}
