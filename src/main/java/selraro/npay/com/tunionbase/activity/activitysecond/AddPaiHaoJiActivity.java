/*
 * Screen for adding or editing a device bound to the current shop, with the mode chosen by the
 * "type" intent extra. initView copies the extras into the type, id and tv_mac fields. sure()
 * starts a bind or edit task, and dele_btn() starts an unbind after confirmation. Every task takes
 * the shop id from BaseApplication.shopID and sends type "0". After a non-empty response parses
 * into a BaseBean, the activity finishes.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenroren.selraro.R;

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

public class AddPaiHaoJiActivity extends BaseActivity {

    /**
     * Name input, prefilled from the "name" extra in edit mode and read by the add and edit tasks.
     */
    @BindView(R.id.name)
    TextView name;
    /**
     * An empty name gets a short toast and nothing is sent. Type "1" binds and every other value
     * edits, so type "0" with name "B" runs EditShopownerAsync.
     */
    @OnClick(R.id.sure_btn)
    void sure() {
        if (name.getText().toString().length() > 0) {
            if ("1".equals(type)) {
                new AddShopownerAsync(AddPaiHaoJiActivity.this).execute();
            } else {
                new EditShopownerAsync(AddPaiHaoJiActivity.this).execute();
            }
        } else {
            T.showShort(context, "请输入名称");
        }
    }

    /**
     * Shown only in edit mode by initView.
     */
    @BindView(R.id.dele_btn)
    TextView dele_btn;

    /**
     * Only the positive button has a callback, so the request is sent only after confirmation.
     */
    @OnClick(R.id.dele_btn)
    void dele_btn() {
        new MaterialDialog.Builder(context)
                .content("请确认解绑")
                .positiveText("确认")
                .positiveColor(getResources().getColor(R.color.tab_yellow))
                .negativeText("取消")
                .negativeColor(getResources().getColor(R.color.ziti_2))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        new DeleAsync(AddPaiHaoJiActivity.this).execute();
                    }
                })
                .show();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_add_paihaoji;
    }

    @Override
    public void initView() {
        // The intent's extra decides the mode and overrides the field default.
        type = this.getIntent().getStringExtra("type");
        if (type.equals("1")) {
            titletext.setText("添加排号机");
            tv_left.setVisibility(View.VISIBLE);
            // The mac comes from the intent only when adding; the edit task never sends it.
            tv_mac = this.getIntent().getStringExtra("tv_mac");
        } else {
            titletext.setText("编辑排号机");
            tv_left.setVisibility(View.VISIBLE);
            dele_btn.setVisibility(View.VISIBLE);
            name.setText(this.getIntent().getStringExtra("name"));
            // id is set only in edit mode; the unbind task sends it as "id" and the edit task as
            // "tvId".
            id = this.getIntent().getStringExtra("id");
        }
    }

    @Override
    public void setClick() {

    }


    String type = "1";//1添加0修改
    String id = "";
    String tv_mac = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Nothing is loaded on start or refresh; every request begins with a click.
     */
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
     * Unbinds device id from the shop held in BaseApplication.shopID, not from an intent extra.
     */
    class DeleAsync extends BaseAsyncTask {
        public DeleAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            // Insertion order is kept by the LinkedHashMap, so these puts reach the signer in this
            // order.
            LinkedHashMap<String, String> map = HttpsUtils.getNewHashMap();
            map.put("id", id);
            map.put("shopId", BaseApplication.shopID);
            map.put("shop_id", BaseApplication.shopID);
            map.put("type", "0");
            // Signing comes after all other puts and before "sign" itself is added, so the
            // signature covers exactly the entries above.
            String sign = MD5Utils.getVerify(map);
            map.put("sign", sign);
            String str = HttpsUtils.postAsyn("?r=TakeNumbers/UnbindShopTV", map, getApplicationContext());
            return str;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty response leaves the screen open. A parsed bean of any content finishes it,
            // and a null parse is only logged.
            if (!result.equals("")) {
                BaseBean baseBean = JsonUtils.parseObject(context, result, BaseBean.class);
                if (null != baseBean) {
                    L.e("删除成功");
                    finish();
                } else {
                    L.e("数据为空");
                }
            }

        }
    }

    /**
     * Binds a device, sending both key spellings for the mac, the name and the shop id.
     */
    class AddShopownerAsync extends BaseAsyncTask {
        public AddShopownerAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> map = HttpsUtils.getNewHashMap();
            map.put("tv_mac", tv_mac);
            map.put("tvMac", tv_mac);
            map.put("tv_name", name.getText().toString());
            map.put("tvName", name.getText().toString());
            map.put("shopId", BaseApplication.shopID);
            map.put("shop_id", BaseApplication.shopID);
            map.put("type", "0");
            String sign = MD5Utils.getVerify(map);
            map.put("sign", sign);
            String str = HttpsUtils.postAsyn("?r=TakeNumbers/BindShopTV", map, getApplicationContext());
            return str;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                BaseBean baseBean = JsonUtils.parseObject(context, result, BaseBean.class);
                if (null != baseBean) {
                    L.e("添加成功");
                    finish();
                } else {
                    L.e("数据为空");
                }
            }

        }
    }

    /**
     * Edits only the name of device id; no mac is sent.
     */
    class EditShopownerAsync extends BaseAsyncTask {
        public EditShopownerAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> map = HttpsUtils.getNewHashMap();
            map.put("tvName", name.getText().toString());
            map.put("shopId", BaseApplication.shopID);
            map.put("shop_id", BaseApplication.shopID);
            map.put("tvId", id);
            map.put("type", "0");
            String sign = MD5Utils.getVerify(map);
            map.put("sign", sign);
            String str = HttpsUtils.postAsyn("?r=TakeNumbers/EditShopTV", map, getApplicationContext());
            return str;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // As with the other tasks, only a non-empty response that parses into a BaseBean
            // closes the screen.
            if (!result.equals("")) {
                BaseBean baseBean = JsonUtils.parseObject(context, result, BaseBean.class);
                if (null != baseBean) {
                    L.e("编辑成功");
                    finish();
                } else {
                    L.e("数据为空");
                }
            }

        }
    }


}
