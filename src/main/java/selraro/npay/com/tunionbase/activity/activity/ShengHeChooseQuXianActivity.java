/*
 * Lists the regions for the city id passed in the "shanHuChengShiSecondId" extra and returns the
 * one the user taps. initView starts GetQuXianAsync, which posts a signed request. On a parsed
 * reply it fills lin with a line_huise view followed by one row per region. Tapping a row sets
 * RESULT_OK with the region name and code under the extras "kaihuyinghang" and "kaihuyinghangId",
 * then closes the screen. The caller must therefore start this screen for a result and read those
 * keys.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.QuXianBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class ShengHeChooseQuXianActivity extends BaseActivity {
    @BindView(R.id.lin)
    LinearLayout lin;
    /**
     * Holds the last parsed reply; it stays null until a response parses.
     */
    QuXianBean quXianBean;
    LayoutInflater layoutInflater;

    @Override
    public int setLayout() {
        return R.layout.activity_choose_quxian;
    }

    @Override
    public void initView() {
        titletext.setText("选择区县");
        tv_left.setVisibility(View.VISIBLE);
        // Must be set before the task's AfterTask runs, because addItemView inflates through it.
        layoutInflater = LayoutInflater.from(this);
        new GetQuXianAsync(this).execute();
    }

    /**
     * Each row captures its own name and id in its click listener, so a tap returns that row's
     * values.
     */
    private void addItemView(final String name, final String id) {
        View vi = layoutInflater.inflate(R.layout.choose_yinhang_item, null);
        TextView tv1 = (TextView) vi.findViewById(R.id.tv1);
        tv1.setText(name);
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                in.putExtra("kaihuyinghang", name);
                in.putExtra("kaihuyinghangId", id);
                setResult(RESULT_OK, in);
                finshActivity();
            }
        });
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

    class GetQuXianAsync extends BaseAsyncTask {
        public GetQuXianAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            // The sign is computed over the map before "sign" itself is added. The signature
            // therefore covers userSecondId plus whatever getNewHashMap supplies, in LinkedHashMap
            // insertion order.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("userSecondId", getIntent().getStringExtra("shanHuChengShiSecondId"));
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=city/getregion", httpArgs, context);
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("result:" + result);
            // An empty reply leaves the list untouched. A reply that JsonUtils cannot turn into a
            // bean only logs a message.
            if (!result.equals("")) {
                quXianBean = JsonUtils.parseObject(context, result, QuXianBean.class);
                if (quXianBean != null) {
                    // Clearing first keeps a repeated load from duplicating rows.
                    lin.removeAllViews();
                    View vi = layoutInflater.inflate(R.layout.line_huise, null);
                    lin.addView(vi);
                    for (int i = 0; i < quXianBean.getData().getRegion().size(); i++) {
                        addItemView(quXianBean.getData().getRegion().get(i).getRegionName(), quXianBean.getData().getRegion().get(i).getRegionCode());
                    }
                } else {
                    L.e("数据为空");
                }

            }
        }
    }
}
