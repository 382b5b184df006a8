/*
 * Shows a two-column picker of business categories loaded from the server. lin1 lists the
 * first-level entries, and lin2 lists the second-level entries of whichever first-level entry is
 * selected. initView starts FirstAsync, whose AfterTask parses the reply and calls addLiemuItem1
 * for each entry, and that method calls addLiemuItem2 for each child. The click handlers write the
 * shared fields selectleimu_1, id1, selectleimu_2 and id2. The confirm button returns them to the
 * caller only when both names are non-empty.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import selraro.npay.com.tunionbase.activity.bean.JingYinLeiMuBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.SPUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

/**
 * 经营类目
 */
public class JingYingLeiMuSelectActivity extends BaseActivity {

    @BindView(R.id.lin_1)
    LinearLayout lin1;
    @BindView(R.id.lin_2)
    LinearLayout lin2;
    /**
     * Parsed server reply; it stays null until AfterTask parses a non-null result.
     */
    JingYinLeiMuBean bean;
    LayoutInflater layoutInflater;

    /**
     * Parts of every first-level row that addLiemuItem1 adds, kept so that a click can reset all
     * rows to the unselected look before it highlights one.
     */
    List<TextView> leimuTextViewList = new ArrayList<>();
    List<LinearLayout> leimuLinList = new ArrayList<>();
    List<View> leimuViewList = new ArrayList<>();
    /**
     * Text views of the second-level rows, appended by addLiemuItem2 and recolored together
     * whenever a second-level row is clicked.
     */
    List<TextView> leimuTextViewList2 = new ArrayList<>();
    List<LinearLayout> leimuLinList2 = new ArrayList<>();
    /**
     * Current selection at each level; an empty string means nothing is chosen, which the confirm
     * button checks.
     */
    String selectleimu_1 = "";
    String selectleimu_2 = "";
    String id1 = "";
    String id2 = "";

    @Override
    public int setLayout() {
        return R.layout.activity_jingyingleimu_select;
    }

    @Override
    public void initView() {

        titletext.setText("经营类目");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both levels must be chosen. A first-level click clears the second-level fields,
                // so after one the user must pick a second-level row before confirming.
                if (!selectleimu_1.equals("") && !selectleimu_2.equals("")) {

                    Intent in = new Intent();
                    // Example: first name A and second name B give "A>B"; the ids are returned
                    // separately as id1 and id2.
                    in.putExtra("jingyingleimu", selectleimu_1 + ">" + selectleimu_2);
                    in.putExtra("id1", id1);
                    in.putExtra("id2", id2);
                    JingYingLeiMuSelectActivity.this.setResult(RESULT_OK, in);
                    JingYingLeiMuSelectActivity.this.finish();

                } else {
                    T.showShort(context, "请选择开户城市");
                }
            }
        });

        // The inflater must be set before FirstAsync is started, because AfterTask builds every
        // row through addLiemuItem1 and addLiemuItem2, which use it.
        layoutInflater = LayoutInflater.from(context);
        new FirstAsync(JingYingLeiMuSelectActivity.this).execute();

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
     * Inflates one first-level row, registers its parts in the three reset lists and appends it to
     * lin1. i is the entry's position in the reply; position 0 is preselected so that lin2 starts
     * filled with that entry's children.
     */
    private void addLiemuItem1(final JingYinLeiMuBean.DataBean bean, final int i) {

        final View vi = layoutInflater.inflate(R.layout.selet_leimu_item_1, null);
        final TextView leimu_name = (TextView) vi.findViewById(R.id.leimu_name);
        final LinearLayout leimu_lin = (LinearLayout) vi.findViewById(R.id.leimu_lin);
        final View viewview = vi.findViewById(R.id.viewview);

        leimu_name.setText(bean.getUser_first_name());

        leimuTextViewList.add(leimu_name);
        leimuLinList.add(leimu_lin);
        leimuViewList.add(viewview);

        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectleimu_1 = bean.getUser_first_name();
                id1 = bean.getUser_first_id();
                // A new first-level choice invalidates any earlier second-level choice.
                selectleimu_2 = "";
                id2 = "";

                // Resets every recorded first-level row to the plain look, then marks this one
                // with yellow text, a white background and its visible marker view.
                for (TextView tv : leimuTextViewList) {
                    tv.setTextColor(getResources().getColor(R.color.ziti_1));
                }
                for (View view : leimuViewList) {
                    view.setVisibility(View.INVISIBLE);
                }
                for (LinearLayout lin : leimuLinList) {
                    lin.setBackgroundResource(R.drawable.click_effect_back);
                }
                leimu_name.setTextColor(getResources().getColor(R.color.tab_yellow));
                leimu_lin.setBackgroundColor(Color.WHITE);
                viewview.setVisibility(View.VISIBLE);

                // Replaces the right column with this entry's children; getSecondInfo must not
                // return null here.
                lin2.removeAllViews();
                for (int i = 0; i < bean.getSecondInfo().size(); i++) {
                    addLiemuItem2(bean.getSecondInfo().get(i));
                }
            }
        });

        // Preselects the first entry with the same highlight and child list as a click, but
        // without the reset loops. Only the first-level fields are set, so selectleimu_2 stays
        // empty until a child is clicked.
        if (i == 0) {
            selectleimu_1 = bean.getUser_first_name();
            id1 = bean.getUser_first_id();
            leimu_name.setTextColor(getResources().getColor(R.color.tab_yellow));
            leimu_lin.setBackgroundColor(Color.WHITE);
            viewview.setVisibility(View.VISIBLE);

            lin2.removeAllViews();
            for (int ii = 0; ii < bean.getSecondInfo().size(); ii++) {
                addLiemuItem2(bean.getSecondInfo().get(ii));
            }
        }
        lin1.addView(vi);
    }

    /**
     * Inflates one second-level row into lin2. A click stores its name and id as the second-level
     * choice, resets every recorded second-level text to ziti_2, then turns this one yellow.
     */
    private void addLiemuItem2(final JingYinLeiMuBean.DataBean.SecondInfoBean bean) {

        final View vi = layoutInflater.inflate(R.layout.selet_leimu_item_2, null);
        final TextView leimu_name = (TextView) vi.findViewById(R.id.leimu_name);
        final LinearLayout leimu_lin = (LinearLayout) vi.findViewById(R.id.leimu_lin);

        leimu_name.setText(bean.getUser_second_name());

        leimuTextViewList2.add(leimu_name);
        leimuLinList2.add(leimu_lin);

        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectleimu_2 = bean.getUser_second_name();
                id2 = bean.getUser_second_id();
                for (TextView tv : leimuTextViewList2) {
                    tv.setTextColor(getResources().getColor(R.color.ziti_2));
                }
                leimu_name.setTextColor(getResources().getColor(R.color.tab_yellow));
            }
        });

        lin2.addView(vi);
    }

    /**
     * Loads the category tree for the stored user and fills both columns from the reply.
     */
    class FirstAsync extends BaseAsyncTask {
        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {

            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            // bossId is read from the user_id preference and defaults to an empty string.
            httpArgs.put("bossId", SPUtils.getString(JingYingLeiMuSelectActivity.this.context, "user_id", ""));
            // The signature is computed over the arguments before sign is added, so sign is not
            // part of its own input.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=city/GetCategory",
                    httpArgs, getApplicationContext());
            L.e(result);

            return result;
        }

        @Override
        public void AfterTask(String result) {
            // A null parse result leaves both columns as they were. Otherwise both are cleared and
            // rebuilt in reply order, and entry 0 is preselected by addLiemuItem1.
            bean = JsonUtils.parseObject(JingYingLeiMuSelectActivity.this.context, result, JingYinLeiMuBean.class);

            if (bean != null) {
                lin1.removeAllViews();
                lin2.removeAllViews();
                for (int i = 0; i < bean.getData().size(); i++) {
                    addLiemuItem1(bean.getData().get(i), i);
                }
            }
        }

    }
}
