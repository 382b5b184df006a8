/*
 * Shows the entries linked to one item, whose id comes from the launching intent's "id" extra, and
 * lets the user add, edit or remove those links. Each change is a signed POST to an erp endpoint.
 * flush() runs FirstAsync, whose result replaces the shared bean field and rebuilds item_lin
 * through addCaiPing. AddAsync and EditAsync call flush() after success, while DeleAsync edits
 * bean and item_lin in place. Adding goes out to ERPGuanLianChoosGoodsActivity and comes back
 * through onActivityResult; editing goes through the dialog built by dialogBianJi.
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

public class ERPGuanLianGoodsActivity extends BaseActivity {
    /**
     * Holds the last successfully parsed query result. It is null until FirstAsync succeeds, and
     * it is handed to the chooser as the "erpGuanLianBean" extra.
     */
    ERPGuanLianBean bean = null;

    @BindView(R.id.item_lin)
    LinearLayout item_lin;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.guanlian_btn)
    TextView guanlian_btn;

    @OnClick(R.id.guanlian_btn)
    void add_goods_btn() {
        // Forwards this screen's id, danwei and itemName extras plus the current bean; request
        // code 444 is what onActivityResult matches before starting AddAsync.
        Intent in = new Intent(this, ERPGuanLianChoosGoodsActivity.class);
        in.putExtra("shopId", BaseApplication.shopID);
        in.putExtra("itemId", getIntent().getStringExtra("id"));
        in.putExtra("danwei", getIntent().getStringExtra("danwei"));
        in.putExtra("itemName", getIntent().getStringExtra("itemName"));
        in.putExtra("erpGuanLianBean", bean);
        startActivityForResult(in, 444);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_erp_guanlian_goods;
    }

    @Override
    public void initView() {
        titletext.setText("关联商品");
        tv_left.setVisibility(View.VISIBLE);

        name_tv.setText(getIntent().getStringExtra("itemName"));

        // Loads the current links as soon as the views are set up.
        flush();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 444 is acted on. The seven extras go in the order AddAsync
        // reads them, params[0] menuId through params[6] showPrice.
        if (resultCode == RESULT_OK) {
            if (requestCode == 444) {
                new AddAsync(this).execute(data.getStringExtra("menuId"), data.getStringExtra("menuName"), data.getStringExtra("guigeId"), data.getStringExtra("guigeName"), data.getStringExtra("value"), data.getStringExtra("showUnit"), data.getStringExtra("showPrice"));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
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


    private void flush() {
        new FirstAsync(this).execute();
    }

    /**
     * Holds only the most recently opened edit dialog; the confirm button in dialogBianJi
     * dismisses whatever this field holds at that moment.
     */
    Dialog dialog = null;

    /**
     * Inflates one row for a linked entry, fills its two labels, wires its remove and edit
     * buttons, and appends it to item_lin, so rows appear in the order FirstAsync passes them.
     */
    private void addCaiPing(final ERPGuanLianBean.DataBean.ErpMenusBean itemBean) {
        final View vi = LayoutInflater.from(this).inflate(R.layout.activity_guanlian_item, null);
        TextView tv1 = (TextView) vi.findViewById(R.id.tv1);
        TextView tv2 = (TextView) vi.findViewById(R.id.tv2);

        TextView yichu_btn = (TextView) vi.findViewById(R.id.yichu_btn);
        TextView bianji_btn = (TextView) vi.findViewById(R.id.bianji_btn);

        // Any needWeight other than "0" picks the kg label. A non-empty guigeName is appended in
        // parentheses, so menuName A with guigeName B gives "每1kgA (B)".
        if (!itemBean.getNeedWeight().equals("0")) {
            tv1.setText("每1kg" + itemBean.getMenuName());
            if (!"".equals(itemBean.getGuigeName())) {
                tv1.setText("每1kg" + itemBean.getMenuName() + " (" + itemBean.getGuigeName() + ")");
            }
        } else {
            tv1.setText("每1份" + itemBean.getMenuName());
            if (!"".equals(itemBean.getGuigeName())) {
                tv1.setText("每1份" + itemBean.getMenuName() + " (" + itemBean.getGuigeName() + ")");
            }
        }

        // The amount is formatted by ErpActivity.baoLiuYouXiaoShuZi and followed by the unit with
        // no space, after a gray label.
        tv2.setText(Html.fromHtml("<font color='#999999'>消耗:</font> " + ErpActivity.baoLiuYouXiaoShuZi(itemBean.getShowPrice()) + itemBean.getShowUnit()));

        yichu_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(ERPGuanLianGoodsActivity.this)
                        .content("确认移除" + itemBean.getMenuName())
                        .positiveText("确定")
                        .positiveColor(getResources().getColor(R.color.tab_yellow))
                        .negativeText("取消")
                        .negativeColor(getResources().getColor(R.color.ziti_2))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The row and the bean entry go once the request succeeds. DeleAsync
                                // does not call flush(), so this local removal is what keeps the screen
                                // in step.
                                DeleAsync task = new DeleAsync(ERPGuanLianGoodsActivity.this);
                                // Both fields are set before execute so they are in place when
                                // AfterTask runs.
                                task.row = vi;
                                task.rowBean = itemBean;
                                task.execute(itemBean.getMenuId(), itemBean.getGuigeId());
                            }
                        })
                        .show();
            }
        });


        bianji_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last argument is true when needWeight is not "0", the same rule the row
                // label uses.
                dialogBianJi(itemBean.getMenuId(), itemBean.getMenuName(), itemBean.getGuigeId(), itemBean.getGuigeName(), itemBean.getShowUnit(), itemBean.getShowPrice(), !itemBean.getNeedWeight().equals("0"));
            }
        });

        item_lin.addView(vi);
    }


    /**
     * Opens a dialog to change the amount of one link, prefilled with the formatted current
     * showPrice. On a valid positive amount it dismisses itself and sends EditAsync with the same
     * identifiers, using the new amount as both value and showPrice.
     */
    private void dialogBianJi(final String menuId, final String menuName, final String guigeId, final String guigeName, final String showUnit, final String showPrice, Boolean isChengZhong) {
        View vi = LayoutInflater.from(this).inflate(R.layout.dialog_erp_shuliang, null);
        TextView sure_btn = (TextView) vi.findViewById(R.id.sure_btn);
        TextView tv22 = (TextView) vi.findViewById(R.id.tv22);
        TextView tv3 = (TextView) vi.findViewById(R.id.tv3);
        TextView tv4 = (TextView) vi.findViewById(R.id.tv4);
        final EditText ed1 = (EditText) vi.findViewById(R.id.ed1);
        ed1.setText(ErpActivity.baoLiuYouXiaoShuZi(showPrice));

        ed1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();

                // g and ml take whole numbers only; other units allow up to three decimals
                if (showUnit.equals("g") || showUnit.equals("ml")) {
                    int posDot = temp.indexOf(".");
                    if (posDot >= 0) {
                        // Deleting the dot edits s again, so the watcher runs once more on the
                        // result. For example, typing "12.5" with unit g leaves "125".
                        s.delete(posDot, posDot + 1);
                    }
                } else {
                    int posDot = temp.indexOf(".");
                    if (posDot > 0) {
                        // Trims a fourth decimal digit: "1.2345" has posDot 1 and four decimals,
                        // so index 5 is deleted, giving "1.234". A leading dot (posDot 0) is not
                        // checked by this branch.
                        if (temp.length() - posDot - 1 > 3) {
                            s.delete(posDot + 4, posDot + 5);
                        }
                    }
                }
            }
        });


        // The dialog names the item from the launching intent, while tv22 names the linked entry
        // using the same kg rule as the row.
        tv3.setText("消耗:" + getIntent().getStringExtra("itemName"));
        tv4.setText(showUnit);
        if (isChengZhong) {
            if (guigeName.isEmpty()) {
                tv22.setText("每1kg" + menuName);
            } else {
                tv22.setText("每1kg" + menuName + "(" + guigeName + ")");
            }
        } else {
            if (guigeName.isEmpty()) {
                tv22.setText("每1份" + menuName);
            } else {
                tv22.setText("每1份" + menuName + "(" + guigeName + ")");
            }
        }

        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Empty, non-numeric, zero or negative input shows the same toast and leaves
                    // the dialog open.
                    double temp = Double.parseDouble(ed1.getText().toString());
                    if (temp <= 0) {
                        T.showShort(context, "请输入消耗");
                        return;
                    }
                } catch (Exception e) {
                    T.showShort(context, "请输入消耗");
                    return;
                }

                dialog.dismiss();
                Intent in = new Intent();
                in.putExtra("menuId", menuId);
                in.putExtra("menuName", menuName);
                in.putExtra("guigeId", guigeId);
                in.putExtra("guigeName", guigeName);
                in.putExtra("value", ed1.getText().toString());
                in.putExtra("showUnit", showUnit);
                in.putExtra("showPrice", ed1.getText().toString());
                // value and showPrice both carry the raw typed text; EditAsync converts value
                // together with the unit.
                new EditAsync(ERPGuanLianGoodsActivity.this).execute(menuId, menuName, guigeId, guigeName, ed1.getText().toString(), showUnit, ed1.getText().toString());
            }
        });

        // Stored in the field so the confirm button can dismiss it.
        dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(vi);
        dialog.show();
    }

    /**
     * Queries the links for the item id. On a parsable response it replaces bean and rebuilds all
     * rows; on an empty string or a parse failure it leaves the screen and bean as they were.
     */
    class FirstAsync extends BaseAsyncTask {

        public FirstAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();

            httpArgs.put("itemId", getIntent().getStringExtra("id"));
            // The signature is computed from the map as filled so far. It must come after every
            // other field and before sign itself is added, since a field put later is not part of
            // its input.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=erp/relatemenuquery", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                ERPGuanLianBean parsed = JsonUtils.parseObject(context, result, ERPGuanLianBean.class);
                if (parsed != null) {
                    bean = parsed;
                    // Clearing first keeps repeated flush() calls from stacking duplicate rows.
                    item_lin.removeAllViews();
                    for (ERPGuanLianBean.DataBean.ErpMenusBean erpMenusBean : bean.getData().getErp_menus()) {
                        addCaiPing(erpMenusBean);
                    }
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Expects params[0] = menuId and params[1] = guigeId. On success it removes row and rowBean
     * locally and shows a toast; the list is not reloaded.
     */
    class DeleAsync extends BaseAsyncTask {
        View row;
        ERPGuanLianBean.DataBean.ErpMenusBean rowBean;

        public DeleAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("itemId", getIntent().getStringExtra("id"));
            httpArgs.put("menuId", params[0]);
            httpArgs.put("guigeId", params[1]);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=erp/relatemenuremove", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                BaseBean bean = JsonUtils.parseObject(context, result, BaseBean.class);
                if (bean != null) {
                    item_lin.removeView(row);
                    // Keeps bean in step with the rows, so the bean later passed to the chooser no
                    // longer lists the removed entry.
                    ERPGuanLianGoodsActivity.this.bean.getData().getErp_menus().remove(rowBean);
                    T.showShort(context,"移除成功");
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Posts a new link from seven params (menuId, menuName, guigeId, guigeName, value, showUnit,
     * showPrice) and reloads the list with flush() on success.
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
            httpArgs.put("menuId", params[0]);
            httpArgs.put("menuName", params[1]);
            httpArgs.put("guigeId", params[2]);
            httpArgs.put("guigeName", params[3]);
            // value is sent after ErpActivity.danwei2gOrml is applied to the unit (params[5]) and
            // the typed amount (params[4]), while showPrice keeps the amount as entered.
            httpArgs.put("value", ErpActivity.danwei2gOrml(params[5], params[4]));
            httpArgs.put("showUnit", params[5]);
            httpArgs.put("showPrice", params[6]);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=erp/relatemenuadd", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                BaseBean bean = JsonUtils.parseObject(context, result, BaseBean.class);
                if (bean != null) {
                    T.showShort(context,"添加成功");
                    flush();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Uses the same parameter layout and conversion as AddAsync but posts to the edit endpoint; a
     * successful response triggers flush() to redraw every row.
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
            httpArgs.put("menuId", params[0]);
            httpArgs.put("menuName", params[1]);
            httpArgs.put("guigeId", params[2]);
            httpArgs.put("guigeName", params[3]);
            httpArgs.put("value", ErpActivity.danwei2gOrml(params[5], params[4]));
            httpArgs.put("showUnit", params[5]);
            httpArgs.put("showPrice", params[6]);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=erp/relatemenuedit", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                BaseBean bean = JsonUtils.parseObject(context, result, BaseBean.class);
                if (bean != null) {
                    T.showShort(context,"编辑成功");
                    flush();
                } else {
                    L.e("数据为空");
                }
            }
        }
    }
}
