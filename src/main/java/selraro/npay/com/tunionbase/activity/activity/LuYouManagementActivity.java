/*
 * Shows the router MAC addresses bound to the current shop and lets the user bind new ones.
 * refreshAlways starts SheBeiListAsync, which posts shop_id plus an MD5 sign to the luyouList
 * endpoint. Its AfterTask either rebuilds the rows in lin, one row and one gray divider per MAC,
 * or swaps in the empty-state layout. The title-bar "添加" button opens AddLuYouActivity.
 * showInputDialog collects a MAC and runs TianjiaSheBeiAsync, which posts it to bangdingLuyou and,
 * on a parsed reply, runs the list task again so the new entry appears.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.YunLuYouBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.EmojiUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.KeyBoardUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class LuYouManagementActivity extends BaseActivity {

    /**
     * Container for the inflated MAC rows; it is emptied before each list result is drawn.
     */
    @BindView(R.id.lin)
    LinearLayout lin;
    /**
     * Empty-state layout, shown instead of the ScrollView sc when the server returns zero MACs.
     */
    @BindView(R.id.nodata_re)
    RelativeLayout nodata_re;
    @BindView(R.id.sc)
    ScrollView sc;
    /**
     * Reassigned on every addItemView call, so it only lives here to be reused by that method.
     */
    LayoutInflater layoutInflater;

    @Override
    public int setLayout() {
        return R.layout.activity_luyou_management;
    }

    @Override
    public void initView() {
        // titletext, tv_left and tv_right are title-bar views inherited from BaseActivity.
        titletext.setText("路由");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setText("添加");
        tv_right.setVisibility(View.VISIBLE);

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(context, AddLuYouActivity.class);
                startActivity(in);
            }
        });
    }

    @Override
    public void setClick() {

    }

    @Override
    public void requestOnce() {
    }

    @Override
    public void refreshAlways() {
//每次刷新 数据
        new SheBeiListAsync(this).execute();
    }

    @Override
    public void requestAlways() {
    }

    //动态加载视图
    private void addItemView(String bianhao) {
        // Each MAC adds two children to lin, a row and a divider, so three MACs give six children.
        layoutInflater = LayoutInflater.from(this);
        View vi;
        // Inflated without a parent; lin.addView then gives the view lin's default layout params.
        vi = layoutInflater.inflate(R.layout.activity_luyou_management_item, null);

        TextView cishuu = (TextView) vi.findViewById(R.id.cishu);

        cishuu.setText("MAC: " + bianhao);

        lin.addView(vi);
        vi = layoutInflater.inflate(R.layout.line_huise, null);
        lin.addView(vi);
    }

    MaterialDialog materialDialog;

    /**
     * Builds a dialog that cannot be dismissed by back or outside touch, so it only closes through
     * its own buttons.
     */
    public void showInputDialog(final String title) {
        {
            materialDialog = new MaterialDialog.Builder(context)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .title(title)
                    .titleGravity(GravityEnum.CENTER)
                    .titleColorRes(R.color.ziti_2)
                    .customView(R.layout.dialog_input6, true)
                    .build();

            final EditText bianhao_ed = (EditText) materialDialog.getCustomView().findViewById(R.id.bianhao_ed);
            // Raises the soft keyboard on the MAC field as soon as the dialog is built.
            KeyBoardUtils.openKeybord(bianhao_ed, context);
            //键盘弹起！！！
            final Button btn_cancel = (Button) materialDialog.getCustomView().findViewById(R.id.btn_cancel);
            final Button btn_sure = (Button) materialDialog.getCustomView().findViewById(R.id.btn_sure);

            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    KeyBoardUtils.closeKeybord(bianhao_ed, context);
                    materialDialog.dismiss();
                }
            });

            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    KeyBoardUtils.closeKeybord(bianhao_ed, context);
                    //此处加入网络操作
                    if (bianhao_ed.getText().toString().equals("")) {
                        T.showShort(getApplicationContext(), "输入不完整");
                    } else if (EmojiUtils.containsEmoji(bianhao_ed.getText().toString())) {
                        T.showShort(getApplicationContext(), "不要使用表情");
                    } else {
                        // The typed text becomes params[0] of the task, which sends it as the mac
                        // field.
                        new TianjiaSheBeiAsync(LuYouManagementActivity.this).execute(bianhao_ed.getText().toString());
                        materialDialog.dismiss();
                    }
                }
            });

            materialDialog.show();
        }
    }

    class TianjiaSheBeiAsync extends BaseAsyncTask {
        String bianhao = "";

        public TianjiaSheBeiAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            bianhao = params[0];
            // LinkedHashMap keeps insertion order; the sign is computed over shop_id and mac
            // before "sign" itself is added, so it is not part of its own input.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();

            httpArgs.put("shop_id", BaseApplication.shopID);
            httpArgs.put("mac", params[0]);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsynLuYou(
                    "http://203.0.113.10/api/api_sms/index.php"
                    , "?s=Home/Api/bangdingLuyou", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("--------------------------------------");
            L.e(result);
            // An empty result gives no toast and no reload.
            if (!result.equals("")) {
                BaseBean bean = JsonUtils.parseObject(LuYouManagementActivity.this.context, result, BaseBean.class);
                // Success is judged only by the reply parsing into a BaseBean; the list is then
                // requested again to show the new MAC.
                if (bean != null) {
                    T.showShort(getApplicationContext(), "添加成功");
                    new SheBeiListAsync(LuYouManagementActivity.this).execute();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    class SheBeiListAsync extends BaseAsyncTask {

        public SheBeiListAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();

            httpArgs.put("shop_id", BaseApplication.shopID);
            // The list request is signed over shop_id alone.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsynLuYou(
                    "http://203.0.113.10/api/api_sms/index.php"
                    , "?s=Home/Api/luyouList", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);

            if (!result.equals("")) {
                YunLuYouBean bean = JsonUtils.parseObject(LuYouManagementActivity.this.context, result, YunLuYouBean.class);

                if (bean != null) {
                    // Old rows are removed only after a reply has parsed, so a failed request
                    // leaves the previous list on screen.
                    lin.removeAllViews();
                    // A non-empty list shows the ScrollView and hides the empty state; zero
                    // entries do the reverse.
                    if (bean.getData().size() > 0) {
                        nodata_re.setVisibility(View.GONE);
                        sc.setVisibility(View.VISIBLE);
                        for (String mac :
                                bean.getData()) {
                            addItemView(mac);
                        }
                    } else {
                        nodata_re.setVisibility(View.VISIBLE);
                        sc.setVisibility(View.GONE);
                    }
                } else {
                    L.e("数据为空");
                }
            }
        }
    }
}
