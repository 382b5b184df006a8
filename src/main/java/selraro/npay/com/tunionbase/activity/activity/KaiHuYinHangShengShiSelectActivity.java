/*
 * Lets the user choose a province and city for the account's bank from two columns filled by the
 * server. FirstAsync fetches the list, and its AfterTask adds one lin1 row per first-level entry
 * through addLiemuItem1. A selected first-level row fills lin2 with its children through
 * addLiemuItem2. Clicks write the shared fields selectleimu_1, id1, selectleimu_2 and id2. The
 * confirm button returns the names and ids only once both levels are chosen.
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

import selraro.npay.com.tunionbase.activity.bean.KaiHuYinHangShengShiBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.SPUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

/**
 * 开户银行省市
 */
public class KaiHuYinHangShengShiSelectActivity extends BaseActivity {

    @BindView(R.id.lin_1)
    LinearLayout lin1;
    @BindView(R.id.lin_2)
    LinearLayout lin2;
    /**
     * Parsed reply; it remains null until AfterTask receives something that parses.
     */
    KaiHuYinHangShengShiBean bean;
    LayoutInflater layoutInflater;

    /**
     * Text, background and marker views of every first-level row added, kept so that one click can
     * reset them all before highlighting the chosen row.
     */
    List<TextView> leimuTextViewList = new ArrayList<>();
    List<LinearLayout> leimuLinList = new ArrayList<>();
    List<View> leimuViewList = new ArrayList<>();
    /**
     * Second-level text views, appended by addLiemuItem2 and all recolored on any second-level
     * click.
     */
    List<TextView> leimuTextViewList2 = new ArrayList<>();
    List<LinearLayout> leimuLinList2 = new ArrayList<>();
    /**
     * Chosen names and ids; an empty string marks an unchosen level, which the confirm check
     * relies on.
     */
    String selectleimu_1 = "";
    String selectleimu_2 = "";
    String id1 = "";
    String id2 = "";

    @Override
    public int setLayout() {
        return R.layout.activity_kaihuyinhangshengshi_select;
    }

    @Override
    public void initView() {

        titletext.setText("选择城市");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Requires both levels. Because a first-level click empties the second-level
                // fields, a new first-level pick always needs a fresh second-level pick before
                // this passes.
                if (!selectleimu_1.equals("") && !selectleimu_2.equals("")) {

                    Intent in = new Intent();
                    // Example: names P and C are returned as "P>C", and separately as name1 P and
                    // name2 C, alongside id1 and id2.
                    in.putExtra("kaihuyinghangshengshi", selectleimu_1 + ">" + selectleimu_2);
                    in.putExtra("name1", selectleimu_1);
                    in.putExtra("name2", selectleimu_2);
                    in.putExtra("id1", id1);
                    in.putExtra("id2", id2);
                    KaiHuYinHangShengShiSelectActivity.this.setResult(RESULT_OK, in);
                    KaiHuYinHangShengShiSelectActivity.this.finish();

                } else {
                    T.showShort(context, "请选择开户城市");
                }
            }
        });

        // Must be assigned before FirstAsync is started, since the row builders called from
        // AfterTask inflate through it.
        layoutInflater = LayoutInflater.from(context);
        new FirstAsync(KaiHuYinHangShengShiSelectActivity.this).execute();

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
     * Builds one first-level row, records its parts in the reset lists and appends it to lin1.
     * When i is 0 the entry is selected immediately, so lin2 is filled with its children as soon
     * as the list loads.
     */
    private void addLiemuItem1(final KaiHuYinHangShengShiBean.DataBean bean, final int i) {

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
                // A different first-level entry makes the earlier second-level choice meaningless,
                // so it is cleared.
                selectleimu_2 = "";
                id2 = "";

                // Returns every recorded first-level row to the plain style, then gives this row
                // yellow text, a white background and a visible marker.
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

                // Rebuilds the right column from this entry's children; getSecondInfo must not be
                // null.
                lin2.removeAllViews();
                for (int i = 0; i < bean.getSecondInfo().size(); i++) {
                    addLiemuItem2(bean.getSecondInfo().get(i));
                }
            }
        });

        // Applies the selected look to entry 0 and lists its children without running the reset
        // loops. Only the first-level fields are filled, so confirming still needs a second-level
        // click.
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
     * Adds one second-level row to lin2. Its click stores the row's name and id as the
     * second-level choice, resets all recorded second-level texts to ziti_2 and highlights this
     * one in yellow.
     */
    private void addLiemuItem2(final KaiHuYinHangShengShiBean.DataBean.SecondInfoBean bean) {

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
     * Fetches the two-level list for the current user and fills the columns from the reply.
     */
    class FirstAsync extends BaseAsyncTask {
        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {

            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            // bossId comes from the stored user_id preference, or an empty string if that
            // preference is absent.
            httpArgs.put("bossId", SPUtils.getString(KaiHuYinHangShengShiSelectActivity.this.context, "user_id", ""));
            // The signature covers only the arguments present at this point, so it must be
            // computed before sign is put into the map.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=city/GetBankCity",
                    httpArgs, getApplicationContext());
            L.e(result);

            return result;
        }

        @Override
        public void AfterTask(String result) {
            // If parsing yields null, the columns are left untouched. Otherwise both are emptied
            // and refilled in reply order, and addLiemuItem1 preselects entry 0.
            bean = JsonUtils.parseObject(KaiHuYinHangShengShiSelectActivity.this.context, result, KaiHuYinHangShengShiBean.class);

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
