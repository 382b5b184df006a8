/*
 * Edits a list of menu entries for one option group and hands the edited list back to the activity
 * that started this one. initView reads the group's name, require text and optionBean from the
 * intent, drops the first option, and keeps the rest in meunListBean. That object is the one
 * shared list that every method reads and changes. add_goods_btn opens TaoCanChooseGoodsActivity
 * with request code 444, and onActivityResult merges the returned entries with their set price
 * reset to "0". Each row can have an extra price set through a dialog or be removed, and
 * flushCaiPingList redraws all rows after each change. Pressing tv_left returns name, require, the
 * list and index with RESULT_OK.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.fenroren.selraro.R;

import java.util.List;

import selraro.npay.com.tunionbase.activity.bean.DingDanXiangQingBeanSecond;
import selraro.npay.com.tunionbase.activity.bean.MeunListBean;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.KeyBoardUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

/**
 * Layout and title come from BaseActivity hooks; setClick, requestOnce, requestAlways and
 * refreshAlways do nothing here.
 */
public class TaoCanAddZiXuanActivity extends BaseActivity {

    @BindView(R.id.item_lin)
    LinearLayout item_lin;
    @BindView(R.id.item_name)
    TextView item_name;
    @BindView(R.id.item_require)
    TextView item_require;
    /**
     * The group as passed in by the caller; it is also forwarded unchanged to the goods chooser.
     */
    MeunListBean.MenuListBean optionBean;

    @Override
    public int setLayout() {
        return R.layout.activity_taocan_add_zixuan;
    }

    /**
     * Last result received from the chooser, kept only to read its old data.
     */
    DingDanXiangQingBeanSecond dingDanXiangQingBeanSecond = null;
    /**
     * Stays null when no optionBean was passed and nothing has been added yet, so every reader
     * checks for null first.
     */
    MeunListBean meunListBean = null;
    /**
     * Holds the most recently opened price dialog; the confirm button dismisses whatever this
     * field points to.
     */
    Dialog dialog = null;

    @Override
    public void initView() {
        titletext.setText("设置");
        tv_left.setVisibility(View.VISIBLE);
        item_name.setText(getIntent().getStringExtra("name"));
        // The require line is shown only for a non-null, non-empty extra; otherwise item_require
        // keeps its layout visibility.
        if (getIntent().getStringExtra("require") != null && !getIntent().getStringExtra("require").isEmpty()) {
            item_require.setVisibility(View.VISIBLE);
            item_require.setText(getIntent().getStringExtra("require"));
        }

        optionBean = (MeunListBean.MenuListBean) getIntent().getSerializableExtra("optionBean");
        if (optionBean != null) {
            meunListBean = new MeunListBean();
            // Removes element 0 of the passed option list when it has one, e.g. options [a, b, c]
            // leave [b, c] and a single option leaves an empty list; this changes the bean taken
            // from the intent.
            if (optionBean.getOption() != null && optionBean.getOption().size() >= 1) {
                optionBean.getOption().remove(0);
            }

            meunListBean.setMenuList(optionBean.getOption());
        }
        // Draws the initial rows; with meunListBean null it just clears item_lin.
        flushCaiPingList();
    }

    @Override
    public void setClick() {

    }

    @Override
    public void requestOnce() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The back listener is set again on every resume, replacing the previous one, and it both
        // sets the result and finishes.
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent();
                in.putExtra("name", getIntent().getStringExtra("name"));
                in.putExtra("require", getIntent().getStringExtra("require"));
                in.putExtra("optionBean", meunListBean);
                // index is passed back unchanged so the caller can tell which group was edited; -1
                // when the caller sent none.
                in.putExtra("index", getIntent().getIntExtra("index", -1));
                setResult(RESULT_OK, in);
                finish();
            }
        });
    }

    @Override
    public void requestAlways() {

    }

    @Override
    public void refreshAlways() {

    }

    @OnClick({R.id.add_goods_btn})
    void add_goods_btn() {
        Intent in = new Intent(this, TaoCanChooseGoodsActivity.class);
        in.putExtra("shopId", BaseApplication.shopID);
        in.putExtra("meunListBean", meunListBean);
        in.putExtra("optionBean", optionBean);
        in.putExtra("isZiXuan", true);
        // minPrice defaults to 0 when the caller did not supply it; the same value is used in the
        // price check below.
        in.putExtra("minPrice", getIntent().getDoubleExtra("minPrice", 0));
        // Request code 444 must match the check in onActivityResult or the picked entries are
        // ignored.
        startActivityForResult(in, 444);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any failure, such as null data or JSON that does not parse, is logged and swallowed,
        // leaving the current list as it was or partly merged.
        try {

            if (resultCode == RESULT_OK && requestCode == 444) {
                dingDanXiangQingBeanSecond = (DingDanXiangQingBeanSecond) data.getSerializableExtra("oldData");
                // The chooser returns several menu_list JSON fragments; getMenuList joins them
                // into one object so fastjson can parse a single MeunListBean.
                String str = getMenuList(dingDanXiangQingBeanSecond.getData().getOldData());
                MeunListBean meunListBean_tmp = JSON.parseObject(str, MeunListBean.class);
                // With an existing list the new entries are appended, with no check for
                // duplicates, so picking the same dish twice gives two rows; otherwise the parsed
                // list becomes the list.
                if (meunListBean != null && meunListBean.getMenuList() != null) {
                    chuLiMenuListBean(meunListBean_tmp);
                } else {
                    for (MeunListBean.MenuListBean bean : meunListBean_tmp.getMenuList()) {
                        // Newly picked entries start with no extra price.
                        bean.setMenuSetPrice("0");
                    }
                    meunListBean = meunListBean_tmp;
                }
                flushCaiPingList();
            }

        } catch (Exception e) {
            L.e("出现错误了--" + Log.getStackTraceString(e));
        }
    }

    /**
     * Appends every parsed entry to meunListBean after setting its set price to "0"; callers must
     * first make sure meunListBean and its menu list are not null.
     */
    private void chuLiMenuListBean(MeunListBean meunListBean_tmp) {
        for (MeunListBean.MenuListBean menuListBean_item : meunListBean_tmp.getMenuList()) {
            menuListBean_item.setMenuSetPrice("0");
            meunListBean.getMenuList().add(menuListBean_item);
        }
    }

    /**
     * Rebuilds every row from meunListBean instead of patching views, so each add, edit or removal
     * only has to change the list and call this.
     */
    private void flushCaiPingList() {

        item_lin.removeAllViews();

        if (!(meunListBean == null || meunListBean.getMenuList() == null)) {
            for (final MeunListBean.MenuListBean menuListBean : meunListBean.getMenuList()) {
                addCaiPing(menuListBean);
            }
        }

    }

    /**
     * Inflates one row for an entry and wires its two buttons; the rows are appended to item_lin
     * in list order.
     */
    private void addCaiPing(final MeunListBean.MenuListBean menuListBean) {
        View vi = LayoutInflater.from(this).inflate(R.layout.activity_taocan_caiping_item, null);
        TextView tv1 = (TextView) vi.findViewById(R.id.tv1);
        TextView tv2 = (TextView) vi.findViewById(R.id.tv2);
        TextView tv3 = (TextView) vi.findViewById(R.id.tv3);
        TextView yichu_btn = (TextView) vi.findViewById(R.id.yichu_btn);
        TextView kexuan_btn = (TextView) vi.findViewById(R.id.kexuan_btn);
        // The layout's ids are reused with other roles: yichu_btn gets "设置" and opens the price
        // dialog, while kexuan_btn gets "移除" and removes the entry.
        yichu_btn.setText("设置");
        kexuan_btn.setText("移除");
        tv1.setText(menuListBean.getMenuName() + "　x" + menuListBean.getMenuFenshu());
        // Only an exactly empty require string hides tv2; a null require leaves it visible with no
        // text.
        if ("".equals(menuListBean.getMenuRequire())) {
            tv2.setVisibility(View.GONE);
        }

        tv2.setText(menuListBean.getMenuRequire());
        tv3.setVisibility(View.VISIBLE);
        // A price whose formatDecimal form is "0.00" shows nothing; any other shows the stored
        // string with a plus and 元, e.g. "1.5" gives "+1.5元".
        if (StringUtils.formatDecimal(menuListBean.getMenuSetPrice()).equals("0.00")) {
            tv3.setText("");
        } else {
            tv3.setText("+" + menuListBean.getMenuSetPrice() + "元");
        }

        yichu_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogChengZhong(menuListBean);
            }
        });

        kexuan_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new MaterialDialog.Builder(TaoCanAddZiXuanActivity.this)

                        .content("确认移除" + menuListBean.getMenuName())
                        .positiveText("确定")
                        .positiveColor(TaoCanAddZiXuanActivity.this.getResources().getColor(R.color.tab_yellow))
                        .negativeText("取消")
                        .negativeColor(TaoCanAddZiXuanActivity.this.getResources().getColor(R.color.ziti_2))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // List.remove(Object) drops the first entry equal to this bean,
                                // then the rows are redrawn from the list.
                                meunListBean.getMenuList().remove(menuListBean);
                                flushCaiPingList();
                            }
                        }).show();
            }
        });
        item_lin.addView(vi);
    }

    /**
     * Opens a dialog to set one entry's extra price and writes the result straight into that
     * entry.
     */
    private void dialogChengZhong(final MeunListBean.MenuListBean menuListBean) {
        View vi = getLayoutInflater().inflate(R.layout.dialog_taocan_zixuan, null);
        TextView sure_btn = (TextView) vi.findViewById(R.id.sure_btn);
        TextView tv1 = (TextView) vi.findViewById(R.id.tv1);
        TextView tv2 = (TextView) vi.findViewById(R.id.tv2);
        final EditText ed1 = (EditText) vi.findViewById(R.id.ed1);
        tv1.setText(menuListBean.getMenuName());
        if (menuListBean.getMenuRequire() != null && !menuListBean.getMenuRequire().isEmpty()) {
            tv2.setVisibility(View.VISIBLE);
            tv2.setText(menuListBean.getMenuRequire());
        }

        // A stored price of zero shows an empty field; a value that does not parse as a number is
        // shown as it is.
        try {
            double setPrice = Double.parseDouble(menuListBean.getMenuSetPrice());

            if (setPrice == 0) {
                ed1.setText("");
            } else {
                ed1.setText(menuListBean.getMenuSetPrice());
            }

        } catch (Exception e) {
            ed1.setText(menuListBean.getMenuSetPrice());
        }
        // Puts the cursor after any prefilled text so typing appends.
        ed1.setSelection(ed1.length());
        ed1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removes the third decimal digit, e.g. "1.234" has its dot at 1, 3 digits after
                // it, so delete(4, 5) leaves "1.23"; the edit fires the watcher again, so a longer
                // pasted tail is cut one digit per call.
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot >= 0) {
                    // 限制最多两位小数
                    if (temp.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4);
                    }
                }
            }
        });

        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The entered extra plus minPrice may not exceed menu price times count, e.g.
                    // price 10, count "2" allows 20, so an extra of 5 with minPrice 16 (21) is
                    // refused and the dialog stays open.
                    double money = Double.parseDouble(ed1.getText().toString());
                    money = money + getIntent().getDoubleExtra("minPrice", 0);
                    double purchasePrice = menuListBean.getMenuPrice() * Integer.parseInt(menuListBean.getMenuFenshu());
                    if (money > purchasePrice) {
                        T.showShort(context, "加价金额不得大于原价");
                        return;
                    }
                } catch (Exception e) {

                }
                // An empty field is stored as "0", which the row shows as no extra price.
                if (ed1.getText().toString().isEmpty()) {
                    menuListBean.setMenuSetPrice("0");
                } else {
                    menuListBean.setMenuSetPrice(StringUtils.formatDecimal(ed1.getText().toString()));
                }
                // Hides the keyboard before dismissing so it does not stay up over the list, then
                // redraws the rows with the new price.
                KeyBoardUtils.closeKeybord(ed1, TaoCanAddZiXuanActivity.this.context);
                dialog.dismiss();
                flushCaiPingList();
            }
        });

        // A new dialog is built on each call and replaces the field, so the confirm handler always
        // closes the latest one.
        dialog = new Dialog(context, R.style.Dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(vi);
        dialog.show();
    }

    /**
     * 用来把dingdanXiangQingBeanSecond 里的菜品字段拼接起来
     *
     * @param list
     * @return
     */
    public String getMenuList(List<DingDanXiangQingBeanSecond.DataBean.OldDataBean> list) {
        // Each fragment loses its {"menuList":[ prefix and ]} suffix and the bodies are joined by
        // commas inside one wrapper, e.g. {"menuList":[{"a":1}]} and {"menuList":[{"b":2}]} give
        // {"menuList":[{"a":1},{"b":2}]}.
        String s = "";
        for (DingDanXiangQingBeanSecond.DataBean.OldDataBean oldDataBean : list) {
            if (s.equals("")) {
                s = s + "{\"menuList\":[" + oldDataBean.getMenu_list().replace("{\"menuList\":[", "").replace("]}", "");
            } else {
                s = s + "," + oldDataBean.getMenu_list().replace("{\"menuList\":[", "").replace("]}", "");
            }
        }
        return s + "]}";
    }
}
