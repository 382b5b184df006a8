/*
 * Screen for creating, renaming or deleting a region, with the mode chosen by the isEdit intent
 * extra. In add mode, the name and the comma-joined selected ids go to AddAsync. In edit mode,
 * initView first fills the name and the selection from intent extras and shows the delete button.
 * The save button then sends the data to EditAsync, and the delete button goes through a confirm
 * dialog to DeleAsync. Each task adds the shop id to the body, signs it, and posts it to a region
 * endpoint in the background; on a parsed reply it shows a toast and finishes the activity.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;
import selraro.npay.com.tunionbase.mybaseapp.views.LastInputEditText;

public class AddQuYuActivity extends BaseActivity{

    @BindView(R.id.quyu_name)
    LastInputEditText quyuName;
    @BindView(R.id.sure_btn)
    TextView sure_btn;
    @BindView(R.id.dele_btn)
    TextView dele_btn;
    /**
     * Ids that are joined into pointKeys; the list starts empty and is replaced by the "selectIds"
     * extra in edit mode.
     */
    private ArrayList<String> selectIds = new ArrayList<>();
    private ArrayList<String> selectNames = new ArrayList<>();
    @Override
    public int setLayout() {
        return R.layout.activity_quyu_add;
    }

    @Override
    public void initView() {
        titletext.setText("添加区域");
        tv_left.setVisibility(View.VISIBLE);
        tv_left.setText("取消");
        // Clears any left icon so the add screen shows only the "取消" text; the edit branch below
        // puts the back icon back.
        tv_left.setCompoundDrawables(null,null,null,null);
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank name stops here with a toast and sends no request; text made only of
                // spaces is not empty, so it still passes.
                if(quyuName.getText().toString().isEmpty()){
                    T.showLong(context,"请输入名称");
                    return;
                }
                // Joins the ids with commas and no trailing separator, e.g. ["3","7"] gives "3,7";
                // an empty list leaves "".
                String ids = "";
                for(String id:selectIds){
                    if(ids.isEmpty()){
                        ids = id;
                    }else {
                        ids = ids+","+id;
                    }
                }
                // isEdit is read again at click time; edit mode passes the "id" extra as a third
                // parameter, which EditAsync reads as params[2].
                if(getIntent().getBooleanExtra("isEdit", false)){
                    new EditAsync(AddQuYuActivity.this).execute(quyuName.getText().toString(),
                            ids,getIntent().getStringExtra("id"));
                }else {
                    new AddAsync(AddQuYuActivity.this).execute(quyuName.getText().toString(),
                            ids);
                }
            }
        });
        // Edit mode relabels the screen, shows the delete button and fills the name and the
        // selection from the title, selectIds and selectNames extras.
        if(getIntent().getBooleanExtra("isEdit", false)){
            titletext.setText("设置区域");
            tv_left.setText("");
            dele_btn.setVisibility(View.VISIBLE);
            Drawable drawable = getResources().getDrawable(R.mipmap.top_back_icon);
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_left.setCompoundDrawables(drawable,null,null,null);
            quyuName.setText(getIntent().getStringExtra("title"));
            selectIds = getIntent().getStringArrayListExtra("selectIds");
            selectNames = getIntent().getStringArrayListExtra("selectNames");
            dele_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting needs this confirmation; the request is sent only from the positive
                    // button, so cancelling the dialog sends nothing.
                    new MaterialDialog.Builder(context).content("请确认删除")
                            .positiveText("删除").positiveColor(getResources().getColor(R.color.tab_yellow)).negativeText("取消")
                            .negativeColor(getResources().getColor(R.color.ziti_2))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                    new DeleAsync(AddQuYuActivity.this).execute(getIntent().getStringExtra("id"));
                                }
                            }).show();
                }
            });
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
     * Posts a new region, with params[0] as the name and params[1] as the joined ids.
     */
    class AddAsync extends BaseAsyncTask {

        public AddAsync(Activity context) {
            super(context);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> body = HttpsUtils.getNewHashMap();
            body.put("shopId", BaseApplication.shopID);
            body.put("regionName", params[0]);
            body.put("pointKeys", params[1]);
            // The sign is computed before it is put in the body, so the map holds only shopId,
            // name and keys when getVerify runs; any field put after this call was not in the map
            // at signing time.
            String sign = MD5Utils.getVerify(body);
            body.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=region/add", body, getApplicationContext());
            return result;
        }

        /**
         * An empty reply does nothing; a reply that JsonUtils cannot turn into a BaseBean is only
         * logged, and the screen stays open so the user can retry.
         */
        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                BaseBean data = JsonUtils.parseObject(AddQuYuActivity.this.context, result, BaseBean.class);
                if (data != null) {
                    T.showLong(AddQuYuActivity.this.context, "添加成功");
                    finish();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }
    /**
     * Same flow as AddAsync, but it also sends regionId from params[2] and posts to the edit
     * endpoint.
     */
    class EditAsync extends BaseAsyncTask {

        public EditAsync(Activity context) {
            super(context);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> body = HttpsUtils.getNewHashMap();
            body.put("shopId", BaseApplication.shopID);
            body.put("regionName", params[0]);
            body.put("pointKeys", params[1]);
            body.put("regionId", params[2]);
            // As in AddAsync, the sign is taken before it is added, here over shopId, name, keys
            // and regionId.
            String sign = MD5Utils.getVerify(body);
            body.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=region/edit", body, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                BaseBean data = JsonUtils.parseObject(AddQuYuActivity.this.context, result, BaseBean.class);
                if (data != null) {
                    T.showLong(AddQuYuActivity.this.context, "编辑成功");
                    finish();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }
    /**
     * Takes only the region id in params[0], signs shopId and regionId, and posts them to the
     * remove endpoint.
     */
    class DeleAsync extends BaseAsyncTask {

        public DeleAsync(Activity context) {
            super(context);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> body = HttpsUtils.getNewHashMap();
            body.put("shopId", BaseApplication.shopID);
            body.put("regionId", params[0]);
            String sign = MD5Utils.getVerify(body);
            body.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=region/remove", body, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                BaseBean data = JsonUtils.parseObject(AddQuYuActivity.this.context, result, BaseBean.class);
                if (data != null) {
                    // The toast uses the application context, so it can still show after finish
                    // closes this screen.
                    T.showShort(getApplicationContext(), "删除成功");
                    finish();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }
}
