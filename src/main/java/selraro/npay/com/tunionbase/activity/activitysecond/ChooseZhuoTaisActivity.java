/*
 * Shows a multi-select list of the current shop's table points and returns the chosen keys and
 * names as two parallel string lists. initView reads the current selection and the earlier points
 * from the intent, then starts FirstAsync. FirstAsync posts the shop id and a sign to the
 * point-list endpoint. AfterTask puts the earlier points at the front of the fetched list and
 * builds one row per point with addItemView. Tapping a row toggles it and adds or removes its key
 * and name. The right title button returns selectIds and selectNames with RESULT_OK and finishes.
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

import selraro.npay.com.tunionbase.activity.bean.ReginZhuoTaiListBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class ChooseZhuoTaisActivity extends BaseActivity {


    @BindView(R.id.lin)
    LinearLayout lin;
    private LayoutInflater layoutInflater;

    /**
     * Keys and names of the checked rows, kept in matching order. The confirm button hands both
     * lists back as they stand.
     */
    private ArrayList<String> selectIds = new ArrayList<>();
    private ArrayList<String> selectNames = new ArrayList<>();
    /**
     * Earlier points read from the intent and shown ahead of the fetched ones. AfterTask reads the
     * name list by each index of the key list, so it needs at least as many names as keys.
     */
    private ArrayList<String> selectIdsOld = new ArrayList<>();
    private ArrayList<String> selectNamesOld = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.activity_choose_zhuotais;
    }

    @Override
    public void initView() {

        titletext.setText("选择桌台");
        tv_left.setVisibility(View.VISIBLE);
        tv_left.setCompoundDrawables(null, null, null, null);
        tv_left.setText("取消");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                in.putStringArrayListExtra("selectIds", selectIds);
                in.putStringArrayListExtra("selectNames", selectNames);
                setResult(RESULT_OK, in);
                finish();
            }
        });

        // These calls replace the empty lists created with the fields, so rows are checked in
        // advance, and the result is built, against whatever lists the caller passed.
        selectIds = getIntent().getStringArrayListExtra("selectIds");
        selectNames = getIntent().getStringArrayListExtra("selectNames");

        selectIdsOld = getIntent().getStringArrayListExtra("selectIdsOld");
        selectNamesOld = getIntent().getStringArrayListExtra("selectNamesOld");

        new FirstAsync(this).execute();


    }


    private void addItemView(String name, final String id) {
        layoutInflater = LayoutInflater.from(this);
        View vi = layoutInflater.inflate(R.layout.choose_fenlei_item, null);
        final CheckedTextView ctv = (CheckedTextView) vi.findViewById(R.id.checktv_title);
        ctv.setText(name);
        final String finalName = name;
        // toggle() runs first, so isChecked() already reports the new state. Going from unchecked
        // to checked appends the key and the name. Going back removes the first equal key and the
        // first equal name.
        ctv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ctv.toggle();
                if (ctv.isChecked()) {
                    selectIds.add(id);
                    selectNames.add(finalName);
                } else {
                    selectIds.remove(id);
                    selectNames.remove(finalName);
                }
            }
        });

        // A row starts checked when its key is already in selectIds. The key isn't added again
        // here, so checking in advance creates no duplicate entries.
        for (String id0 : selectIds) {
            if (id0.equals(id)) {
                ctv.setChecked(true);
            }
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
        public String doInTask(String[] param) {

            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            // The sign is computed over the arguments already in the map, so it must be added
            // last.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=region/pointlist", httpArgs, ChooseZhuoTaisActivity.this);
            return result;
        }

        @Override
        public void AfterTask(String result) {

            L.e(result);
            // An empty reply skips building entirely, and the screen shows no rows.
            if (!result.equals("")) {
                ReginZhuoTaiListBean reginZhuoTaiListBean = JsonUtils.parseObject(ChooseZhuoTaisActivity.this, result, ReginZhuoTaiListBean.class);
                if (reginZhuoTaiListBean != null) {

                    // Walking the old lists backwards while inserting at index 0 keeps their
                    // order: for old keys A, B, the loop inserts B first and then A, which gives
                    // A, B followed by the fetched points.
                    for (int i = selectIdsOld.size() - 1; i >= 0; i--) {
                        ReginZhuoTaiListBean.DataBean.PointsBean pointsBean = new ReginZhuoTaiListBean.DataBean.PointsBean();
                        pointsBean.setPointKey(selectIdsOld.get(i));
                        pointsBean.setPointName(selectNamesOld.get(i));
                        reginZhuoTaiListBean.getData().getPoints().add(0, pointsBean);

                    }

                    for (ReginZhuoTaiListBean.DataBean.PointsBean dataBean : reginZhuoTaiListBean.getData().getPoints()) {
                        addItemView(dataBean.getPointName(), dataBean.getPointKey());
                    }

                } else {
                    L.e("数据为空");
                }
            }
        }
    }
}
