/*
 * Shows the shop's single points rule and opens AddJiFenActivity to add or edit it. Every onResume
 * runs FirstAsync, which posts BaseApplication.shopID to the score info endpoint and rebuilds
 * linearGroupView. When consume and score are both "0" it shows the empty-state layout; otherwise
 * it shows one row with the spend amount and the points. The header's right button opens the add
 * screen only while no row is shown, and the row's edit button opens the same screen with the
 * current values and isEdit. Both paths pass the payScore and payPrice extras from the launching
 * intent through unchanged.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.JiFenBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class JiFenActivity extends BaseActivity {
    @BindView(R.id.linear_group_view)
    LinearLayout linearGroupView;
    @BindView(R.id.empty_tv)
    LinearLayout empty_tv;
    @BindView(R.id.empty_tv_tv)
    TextView empty_tv_tv;
    LayoutInflater layoutInflater;
    /**
     * Holds the last successfully parsed response; it is written only in FirstAsync.AfterTask.
     */
    JiFenBean bean;

    @Override
    public int setLayout() {
        return R.layout.activity_jifen;
    }

    @Override
    public void setClick() {

    }

    @Override
    public void initView() {
        tv_left.setVisibility(View.VISIBLE);
        titletext.setText("积分设置");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("添加");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty-state view sits outside linearGroupView, so a child count of 0 means
                // no rule row is shown. That includes the moment before the first load finishes,
                // when adding is still allowed.
                if(linearGroupView.getChildCount()>0){
                    T.showShort(context,"同种积分规则只能添加一种");
                }else{
                    Intent in = new Intent(JiFenActivity.this, AddJiFenActivity.class);
                    in.putExtra("title", "添加积分规则");
                    in.putExtra("title2", "添加成功");
                    in.putExtra("payScore",getIntent().getStringExtra("payScore"));
                    in.putExtra("payPrice",getIntent().getStringExtra("payPrice"));
                    startActivity(in);
                }

            }
        });
        empty_tv_tv.setText("尚未添加积分规则");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume is what shows a rule just saved in AddJiFenActivity once the
        // user returns.
        new FirstAsync(this).execute();
    }

    /**
     * Only the spend amount goes through StringUtils.formatDecimal for display; the edit screen
     * receives both values exactly as the server sent them, as chong and song.
     */
    private void addItemView(String xiaofei, String jifen) {
        layoutInflater = LayoutInflater.from(this);
        View vi = layoutInflater.inflate(R.layout.activity_jifen_item, null);
        TextView tv1 = (TextView) vi.findViewById(R.id.tv1);
        TextView edit_btn = (TextView) vi.findViewById(R.id.edit_btn);
        tv1.setText("每消费" + StringUtils.formatDecimal(xiaofei) + "元,奖励" + jifen + "积分");
        edit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(JiFenActivity.this, AddJiFenActivity.class);
                in.putExtra("title", "设置积分规则");
                in.putExtra("title2", "设置成功");
                in.putExtra("chong", xiaofei);
                in.putExtra("song", jifen);
                in.putExtra("payScore",getIntent().getStringExtra("payScore"));
                in.putExtra("payPrice",getIntent().getStringExtra("payPrice"));
                in.putExtra("isEdit", true);
                startActivity(in);
            }
        });
        linearGroupView.addView(vi);
    }

    class FirstAsync extends BaseAsyncTask {
        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] param) {
            LinkedHashMap<String, String> map = HttpsUtils.getNewHashMap();
            map.put("shopId", BaseApplication.shopID);
            String sign = MD5Utils.getVerify(map);
            map.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=score/shopinfo", map, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("--------------------------------------");
            L.e(result);
            // An empty response and a null parse both leave the current views as they were.
            if (!result.equals("")) {
                bean = JsonUtils.parseObject(context, result, JiFenBean.class);
                if (bean != null) {
                    // Rows are cleared before either branch, so the empty state never appears next
                    // to a stale row. Only both values being "0" counts as empty: consume "10"
                    // with score "0" still shows a row.
                    linearGroupView.removeAllViews();
                    if (bean.getData().getConsume().equals("0") && bean.getData().getScore().equals("0")) {
                        empty_tv.setVisibility(View.VISIBLE);
                    } else {
                        empty_tv.setVisibility(View.GONE);
                        addItemView(bean.getData().getConsume(), bean.getData().getScore());
                    }
                } else {
                    L.e("数据为空");
                }
            }
        }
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
}
