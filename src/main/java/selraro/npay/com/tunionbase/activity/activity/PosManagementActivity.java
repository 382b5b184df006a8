/*
 * Shows the shop's HPOS devices as rows that are inflated by hand into a LinearLayout. Each
 * refreshAlways call starts SheBeiListAsync, which posts the shop id and a sign to
 * merchant/gethpos. The task parses the reply into WiFiListBean and rebuilds the rows through
 * addItemView, then shows either the scroll frame or the empty-state frame. Tapping a row's button
 * opens HposSettingActivity with that row's code and tag. The title bar's right button opens
 * AddPosActivity, and sure_btn opens ShengChengLianWangMaActivity.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.WiFiListBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class PosManagementActivity extends BaseActivity {
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.nodata_re)
    FrameLayout nodata_re;
    @BindView(R.id.sc)
    FrameLayout sc;
    /**
     * Reassigned on every addItemView call and used only there.
     */
    LayoutInflater layoutInflater;

    @BindView(R.id.sure_btn)
    TextView sure_btn;

    /**
     * Wired by the generated binding through a debouncing listener, so fast repeated taps do not
     * start several screens.
     */
    @OnClick(R.id.sure_btn)
    void sure_btn() {
        Intent in = new Intent(context, ShengChengLianWangMaActivity.class);
        startActivity(in);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_pos_management;
    }

    @Override
    public void initView() {
        titletext.setText("HPOS");

        tv_left.setVisibility(View.VISIBLE);
        tv_right.setText("添加");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(context, AddPosActivity.class);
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

    /**
     * AfterTask clears the rows before adding new ones, so each call replaces the list instead of
     * appending to it.
     */
    @Override
    public void refreshAlways() {
        new SheBeiListAsync(this).execute();
    }

    /**
     * Builds one row. The tag goes into bianhao_tv, and the code goes into cishu after a fixed
     * label. With code "A1" and tag "Front", bianhao_tv shows Front and cishu shows the label
     * followed by A1. The row is inflated with a null parent, so layout params on the root of the
     * row XML are not applied.
     */
    private void addItemView(String bianhao, final String tag) {
        layoutInflater = LayoutInflater.from(this);
        View vi = layoutInflater.inflate(R.layout.activity_pos_management_item, null);
        TextView dele = (TextView) vi.findViewById(R.id.dele_btn);
        TextView cishuu = (TextView) vi.findViewById(R.id.cishu);
        TextView bianhao_tv = (TextView) vi.findViewById(R.id.bianhao_tv);

        bianhao_tv.setText(tag);
        cishuu.setText("编号: " + bianhao);

        // The view with id dele_btn opens HposSettingActivity. Each row's listener captures its
        // own code and tag, but the shop id is read from BaseApplication when the click happens.
        dele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(PosManagementActivity.this, HposSettingActivity.class);
                in.putExtra("bianhao", bianhao);
                in.putExtra("shop_id", BaseApplication.shopID);
                in.putExtra("tag", tag);
                startActivity(in);
            }
        });

        // The row is added before its separator, so every row, including the last, is followed by
        // a line_huise view.
        lin.addView(vi);
        vi = layoutInflater.inflate(R.layout.line_huise, null);
        lin.addView(vi);
    }

    @Override
    public void requestAlways() {
    }

    /**
     * Fetches the device list off the UI thread and applies it to the views in AfterTask.
     */
    class SheBeiListAsync extends BaseAsyncTask {

        public SheBeiListAsync(Activity activity) {
            super(activity);
            // Set after the super constructor, so this task's flag is false whatever the base
            // class assigned.
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shop_id", BaseApplication.shopID);
            // The sign is computed before "sign" is added, so it covers only the entries already
            // in the map.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/gethpos", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty reply changes nothing on screen, and the previous rows stay.
            if (!result.equals("")) {
                WiFiListBean bean = JsonUtils.parseObject(context, result, WiFiListBean.class);
                if (bean != null) {
                    // Rows are cleared only after a successful parse, so a reply that cannot be
                    // parsed leaves the old list in place.
                    lin.removeAllViews();
                    if (bean.getData().getHpos().size() > 0) {
                        nodata_re.setVisibility(View.GONE);
                        sc.setVisibility(View.VISIBLE);
                        for (WiFiListBean.DataBean.HposBean hpos : bean.getData().getHpos()) {
                            addItemView(hpos.getCode(), hpos.getTag());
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
