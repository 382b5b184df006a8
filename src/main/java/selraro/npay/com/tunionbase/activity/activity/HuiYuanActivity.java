/*
 * Shows the merchant's membership levels as a list of rows and refreshes it every time the screen
 * resumes. FirstAsync posts the stored "user_id" as bossId to merchant/uservip, and AfterTask
 * clears the LinearLayout and calls addView once per level, in the order the server returns them.
 * The first level uses a short layout with a member count. Every later level uses a longer layout
 * listing its purchase thresholds. Each row's edit button opens HuiYuanSeetingActivity with the
 * level's values, and tapping a row opens ShuaiXuanListActivity filtered by that level. The title
 * bar's right text opens the same settings screen in add mode ("type" 1).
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

import selraro.npay.com.tunionbase.activity.bean.HuiYuanBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.SPUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

public class HuiYuanActivity extends BaseActivity {
    @BindView(R.id.lin)
    LinearLayout lin;

    @Override
    public int setLayout() {
        return R.layout.activity_huiyuan;
    }

    @Override
    public void setClick() {
    }
    /**
     * Type "1" marks add mode; edit rows send "2" for the first level and "3" for the rest.
     */
    void  addhuiyuan(){
        Intent in = new Intent(context, HuiYuanSeetingActivity.class);
        in.putExtra("type", "1");
        startActivity(in);
    }
    /**
     * Set in initView and used by addView, so rows can only be built after initView has run.
     */
    LayoutInflater layoutInflater;
    @Override
    public void initView() {
        titletext.setText("会员级别");
        tv_left.setVisibility(View.VISIBLE);
        layoutInflater = LayoutInflater.from(this);
        tv_right.setText("添加会员卡");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addhuiyuan();
            }
        });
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

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded on every resume, so changes made in HuiYuanSeetingActivity show
        // when the user comes back.
        new FirstAsync(this).execute();
    }

    class FirstAsync extends BaseAsyncTask {
        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] param) {

            LinkedHashMap<String, String> myNewArgs = HttpsUtils.getNewHashMap();
            // An empty default is sent if no "user_id" is stored.
            myNewArgs.put("bossId", SPUtils.getString(context, "user_id", ""));
            String pk_str = MD5Utils.getVerify(myNewArgs);
            myNewArgs.put("sign", pk_str);
            String url = "?r=merchant/uservip";
            String results = HttpsUtils.postAsyn(url, myNewArgs, getApplicationContext());
            L.e(results);
            return results;
        }

        @Override
        public void AfterTask(String result) {
            // 处理返回结果.
            HuiYuanBean bean = JsonUtils.parseObject(context, result, HuiYuanBean.class);
            // A null parse leaves the old rows on screen; otherwise all rows are removed first so
            // a reload does not duplicate them.
            if (bean != null) {
                lin.removeAllViews();
                // The loop index is passed along so addView can give position 0 its own layout.
                for (int i = 0; i < bean.getData().getUser_vip().size(); i++) {
                    final HuiYuanBean.DataBean.UserVipBean bean1 = bean.getData().getUser_vip().get(i);
                    addView(i,bean1);
                }
            }
        }
    }

    /**
     * Builds one row from a level and appends it to lin. Index 0 gets huiyuan_2 and every other
     * index gets huiyuan_1.
     */
    void addView(int i, final   HuiYuanBean.DataBean.UserVipBean bean) {
        if (i < 1) {
            View vi = layoutInflater.inflate(R.layout.huiyuan_2, null);
            TextView tv1 = (TextView) vi.findViewById(R.id.tv1);
            TextView tv2 = (TextView) vi.findViewById(R.id.tv2);
            TextView view = (TextView) vi.findViewById(R.id.tv3);
            TextView tv4 = (TextView) vi.findViewById(R.id.tv4);
            TextView tv5 = (TextView) vi.findViewById(R.id.tv5);
            TextView tv11 = (TextView) vi.findViewById(R.id.tv11);
            // A discount of 0 or less, or 100 or more, shows "无折扣"; for example 85 shows as a
            // formatted "85" followed by "折", while 100 shows "无折扣".
            if (Double.parseDouble(bean.getDiscount())<=0||Double.parseDouble(bean.getDiscount())>=100) {
                tv11.setText("无折扣");

            } else {
                tv11.setText(StringUtils.formatDecimalTwo(bean.getDiscount()) + "折");
            }
            tv1.setText(bean.getVip_name());
            // The first level's condition is always shown as "新注册", and its member count goes into
            // tv4 instead of a threshold.
            tv5.setText("新注册");
                tv4.setText("会员人数 " + bean.getNum());

            // The edit button starts HuiYuanSeetingActivity in type "2", sends canEditName false,
            // and passes the level's stored values unchanged as extras.
            tv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent in = new Intent(context, HuiYuanSeetingActivity.class);
                    in.putExtra("type", "2");
                    in.putExtra("uv_id", bean.getUv_id());
                    in.putExtra("vip_name", bean.getVip_name());
                    in.putExtra("discount", bean.getDiscount());
                    in.putExtra("leiji", bean.getLeiji());
                    in.putExtra("danci", bean.getDanci());
                    in.putExtra("bishu", bean.getBishu());
                    in.putExtra("canEditName", false);
                    in.putExtra("goumaijinge", bean.getPrice());

                    in.putExtra("img", bean.getImg());
                    startActivity(in);
                }
            });
            // Tapping anywhere else on the row opens ShuaiXuanListActivity filtered only by this
            // level's vip_level; the tag, shop and price filters are left empty.
            vi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent in = new Intent(context, ShuaiXuanListActivity.class);
                    in.putExtra("title", bean.getVip_name());
                    in.putExtra("biaoqianId", "");
                    in.putExtra("huiyuanId", bean.getVip_level());
                    in.putExtra("dianpiId", "");
                    in.putExtra("zuidijia", "");
                    in.putExtra("zuigaojia", "");
                    context.startActivity(in);
                }
            });
            lin.addView(vi);
        } else {
            View vi = layoutInflater.inflate(R.layout.huiyuan_1, null);
            TextView tv1 = (TextView) vi.findViewById(R.id.tv1);
            TextView tv2 = (TextView) vi.findViewById(R.id.tv2);
            TextView view = (TextView) vi.findViewById(R.id.tv3);
            TextView tv4 = (TextView) vi.findViewById(R.id.tv4);
            TextView tv5 = (TextView) vi.findViewById(R.id.tv5);
            TextView tv6 = (TextView) vi.findViewById(R.id.tv6);
            TextView tv66 = (TextView) vi.findViewById(R.id.tv66);
            TextView tv7 = (TextView) vi.findViewById(R.id.tv7);
            TextView tv11 = (TextView) vi.findViewById(R.id.tv11);
            if (Double.parseDouble(bean.getDiscount())<=0||Double.parseDouble(bean.getDiscount())>=100) {
                tv11.setText("无折扣");

            } else {
                tv11.setText(StringUtils.formatDecimalTwo(bean.getDiscount()) + "折");
            }
            tv1.setText(bean.getVip_name());
            // A stored "0" means the threshold is not set; the check compares the text exactly, so
            // "0.00" would not match.
            if (bean.getLeiji().equals("0")) {
                tv4.setText("累计购买金额:未设置");
            } else {
                // Amounts are divided by 100 before formatting, so a stored leiji of "5000"
                // becomes 50.0 and is shown in 元.
                tv4.setText("累计购买金额 > " + StringUtils.formatDecimal("" + Double.parseDouble(bean.getLeiji()) / 100) + "元");
            }
            if (bean.getDanci().equals("0")) {
                tv5.setText("单次购买金额:未设置");
            } else {
                tv5.setText("单次购买金额 > " + StringUtils.formatDecimal("" + Double.parseDouble(bean.getDanci()) / 100) + "元");
            }
            if (bean.getBishu().equals("0")) {
                tv6.setText("累计成交笔数:未设置");
            } else {
                // The trade count is shown as stored, with no division.
                tv6.setText("累计成交笔数 > " + bean.getBishu() + "笔");
            }
            if (bean.getPrice().equals("0")) {
                tv66.setText("固定金额购买:未设置");
            } else {
                // The fixed purchase price also goes through the divide-by-100 step, for example
                // "990" becomes 9.9.
                tv66.setText("固定金额购买:" + StringUtils.formatDecimal(Double.parseDouble(bean.getPrice()) /100) + "元");
            }
            // Later levels show the member count alone in tv7, while the first level uses tv4 with
            // a label.
            tv7.setText(bean.getNum());
            tv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent in = new Intent(context, HuiYuanSeetingActivity.class);
                    // Edit mode "3" leaves out the canEditName extra that the first level sends as
                    // false.
                    in.putExtra("type", "3");
                    in.putExtra("uv_id", bean.getUv_id());
                    in.putExtra("vip_name", bean.getVip_name());
                    in.putExtra("discount", bean.getDiscount());
                    in.putExtra("leiji", bean.getLeiji());
                    in.putExtra("danci", bean.getDanci());
                    in.putExtra("bishu", bean.getBishu());
                    in.putExtra("goumaijinge", bean.getPrice());
                    in.putExtra("img", bean.getImg());
                    startActivity(in);
                }
            });
            vi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent in = new Intent(context, ShuaiXuanListActivity.class);
                    in.putExtra("title", bean.getVip_name());
                    in.putExtra("biaoqianId", "");
                    in.putExtra("huiyuanId", bean.getVip_level());
                    in.putExtra("dianpiId", "");
                    in.putExtra("zuidijia", "");
                    in.putExtra("zuigaojia", "");
                    context.startActivity(in);
                }
            });
            lin.addView(vi);
        }
    }
}
