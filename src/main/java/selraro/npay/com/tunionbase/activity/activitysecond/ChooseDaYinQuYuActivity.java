/*
 * Shows the shop's print regions as checkable rows and returns the chosen region ids and names to
 * the caller. The caller's "selectIds" and "selectNames" extras seed the selection, and FirstAsync
 * loads the regions from region/list. FirstAsync's AfterTask calls addItemView once per region,
 * which pre-checks rows whose id is already selected, and then syncs the "all" row. Region id "0"
 * is that "all" row: it checks or clears every other row at once. Confirming returns selectIds and
 * selectNames, or two empty lists when "all" is checked.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.ReginBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class ChooseDaYinQuYuActivity extends BaseActivity {
    @BindView(R.id.lin)
    LinearLayout lin;
    ReginBean reginBean;
    private LayoutInflater layoutInflater;
    /**
     * The initial empty lists are replaced in initView by the caller's lists. selectIds and
     * selectNames stay parallel because each row click adds or removes its id and name together.
     */
    private ArrayList<String> selectIds = new ArrayList<>();
    private ArrayList<String> selectNames = new ArrayList<>();
    /**
     * ctvList holds every row except id "0"; allCtv is the id "0" row.
     */
    private ArrayList<CheckedTextView> ctvList = new ArrayList<>();
    private CheckedTextView allCtv = null;

    @Override
    public int setLayout() {
        return R.layout.activity_choose_zhuotais;
    }

    @Override
    public void initView() {
        titletext.setText("选择打印区域");
        tv_left.setVisibility(View.VISIBLE);
        tv_left.setCompoundDrawables(null, null, null, null);
        tv_left.setText("取消");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // allCtv is null until the region list has delivered id "0".
                // Returning empty lists is how "all regions" reaches the caller.
                if (allCtv != null && allCtv.isChecked()) {
                    selectIds.clear();
                    selectNames.clear();
                }
                Intent in = new Intent();
                in.putStringArrayListExtra("selectIds", selectIds);
                in.putStringArrayListExtra("selectNames", selectNames);
                setResult(RESULT_OK, in);
                finish();
            }
        });

        // This has to happen before FirstAsync starts, because addItemView reads selectIds to
        // decide which rows start checked.
        selectIds = getIntent().getStringArrayListExtra("selectIds");
        selectNames = getIntent().getStringArrayListExtra("selectNames");

        new ChooseDaYinQuYuActivity.FirstAsync(this).execute();
    }

    private void addItemView(final String name, final String id) {
        layoutInflater = LayoutInflater.from(this);

        View vi = layoutInflater.inflate(R.layout.choose_fenlei_item, null);
        final CheckedTextView ctv = (CheckedTextView) vi.findViewById(R.id.checktv_title);
        ctv.setText(name);
        ctv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is toggled first, so the isChecked() reads below see the new state.
                ctv.toggle();
                // For an ordinary row, its id and name are added or removed by value, and then the
                // "all" row is recomputed.
                if (!id.equals("0")) {
                    if (ctv.isChecked()) {
                        selectIds.add(id);
                        selectNames.add(name);
                    } else {
                        selectIds.remove(id);
                        selectNames.remove(name);
                    }
                    // allCtv is set true after each checked row until an unchecked one sets it
                    // false and stops the loop. It ends true only if every row is checked: for
                    // checked, checked, unchecked it goes true, true, false. With an empty ctvList
                    // it is left unchanged.
                    for (CheckedTextView checkedTextView : ctvList) {
                        if (checkedTextView.isChecked() == false) {
                            allCtv.setChecked(false);
                            break;
                        }
                        allCtv.setChecked(true);
                    }
                } else {
                    // Checking "all" checks every row and rebuilds both lists from reginBean in
                    // server order, skipping id 0. Rebuilding instead of appending keeps rows that
                    // were already selected from appearing twice.
                    if (ctv.isChecked()) {
                        for (CheckedTextView checkedTextView : ctvList) {
                            checkedTextView.setChecked(true);
                        }
                        selectIds.clear();
                        selectNames.clear();
                        for (ReginBean.DataBean.RegionsBean regionsBean : reginBean.getData().getRegions()) {
                            if (regionsBean.getRegionId() != 0) {
                                selectIds.add(regionsBean.getRegionId() + "");
                                selectNames.add(regionsBean.getRegionName());
                            }
                        }
                    } else {
                        for (CheckedTextView checkedTextView : ctvList) {
                            checkedTextView.setChecked(false);
                        }
                        selectIds.clear();
                        selectNames.clear();
                    }
                }
            }
        });
        // The row starts checked when its id is among the ids the caller passed in.
        for (String selectId : selectIds) {
            if (selectId.equals(id)) {
                ctv.setChecked(true);
            }
        }
        if (!id.equals("0")) {
            ctvList.add(ctv);
        } else {
            allCtv = ctv;
        }

        lin.addView(vi);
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

    class FirstAsync extends BaseAsyncTask {

        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=region/list", httpArgs, ChooseDaYinQuYuActivity.this);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")) {
                reginBean = JsonUtils.parseObject(ChooseDaYinQuYuActivity.this, result, ReginBean.class);
                if (reginBean != null) {
                    // Rows are added in the order the server lists the regions.
                    for (ReginBean.DataBean.RegionsBean dataBean : reginBean.getData().getRegions()) {
                        addItemView(dataBean.getRegionName(), dataBean.getRegionId()+"");
                    }

                    // This is the same sync as in the click handler, so the "all" row starts
                    // checked only when every incoming row was pre-checked.
                    for (CheckedTextView checkedTextView : ctvList) {
                        if (checkedTextView.isChecked() == false) {
                            allCtv.setChecked(false);
                            break;
                        }
                        allCtv.setChecked(true);
                    }

                } else {
                    L.e("数据为空");
                }
            }

        }
    }

}
