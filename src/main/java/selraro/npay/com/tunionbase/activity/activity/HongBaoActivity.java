/*
 * Lists the merchant's red packet campaigns and lets each be switched on or off. On every resume
 * FirstAsync posts the stored user_id as bossId to red/RedShow, parses the reply into HongBaoBean
 * and rebuilds lin with one row per entry. Flipping a row's switch runs EditAsync, which resends
 * all of that entry's settings with the new open flag and then reloads the list. The inAddView
 * flag blocks this while rows are being built, and tapping a row's tv2 opens
 * RedWifiSettingActivity with that entry.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.HongBaoBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.SPUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

public class HongBaoActivity extends BaseActivity {


    LayoutInflater layoutInflater;
    @BindView(R.id.lin)
    LinearLayout lin;


    @Override
    public int setLayout() {
        return R.layout.activity_hongbao;

    }

    @Override
    public void initView() {

        titletext.setText("红包");
        tv_left.setVisibility(View.VISIBLE);

        // The inflater is created once here and reused by addView for every row.
        layoutInflater = LayoutInflater.from(HongBaoActivity.this);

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

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on each resume, so returning from RedWifiSettingActivity shows current data.
        new FirstAsync(this).execute();
    }

    /**
     * Loads all campaigns for the logged-in user and rebuilds the row list.
     */
    class FirstAsync extends BaseAsyncTask {
        public FirstAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {

            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", SPUtils.getString(context, "user_id", ""));


            // The signature is computed before "sign" is added, so it covers only bossId.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=red/RedShow", httpArgs, getApplicationContext());
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {

            HongBaoBean bean = JsonUtils.parseObject(context, result, HongBaoBean.class);

            // A reply that fails to parse leaves the current rows on screen.
            if (bean != null) {
                lin.removeAllViews();
                // Set around the loop because addView calls setChecked after attaching the
                // listener, and a state change would otherwise fire EditAsync for every row being
                // drawn.
                inAddView = true;
                for (  int i = 0; i < bean.getData().size() ; i++){
                    addView(bean.getData().get(i));
                }
                inAddView = false;
            }
        }
    }

    /**
     * True only while FirstAsync is adding rows; the switch listener ignores changes while it is
     * set.
     */
    Boolean inAddView = false;

    /**
     * Sends one campaign's full settings back with a new open flag, given as the first parameter
     * ("1" or "0"). Whatever the outcome, the list is reloaded afterwards.
     */
    class EditAsync extends BaseAsyncTask {
        HongBaoBean.DataBean bean;

        public EditAsync(Activity context, HongBaoBean.DataBean bean) {
            super(context);
            dialogIsOpen = false;
            // Each task keeps the row's own entry, so the edit carries that campaign's current
            // values apart from red_open.
            this.bean = bean;
        }

        @Override
        public String doInTask(String[] params) {

            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("red_id", bean.getRed_id());
            httpArgs.put("red_type", bean.getRed_type());
            httpArgs.put("red_open", params[0]);//1开启，0关闭
            httpArgs.put("money_min", bean.getMoney_min());
            httpArgs.put("money_max", bean.getMoney_max());
            httpArgs.put("time_start", bean.getTime_start());
            httpArgs.put("time_end", bean.getTime_end());
            httpArgs.put("condition", bean.getCondition());
            httpArgs.put("delay_type", bean.getDelay_type());
            httpArgs.put("delay_time", bean.getDelay_time());
            httpArgs.put("content", bean.getContent());
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=red/RedEdit", httpArgs, getApplicationContext());
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            // The parsed result is not checked, and the list is reloaded in every case, so the
            // switch is redrawn from the server's state.
            BaseBean bean = JsonUtils.parseObject(context, result, BaseBean.class);

            new FirstAsync(HongBaoActivity.this).execute();
        }

        @Override
        public void thereIsNodata() throws Exception {
            super.thereIsNodata();
            // On empty or failed responses the list is also reloaded, which puts a switch the
            // server did not accept back to its stored state.
            new FirstAsync(HongBaoActivity.this).execute();
        }

        @Override
        public void thereIsNoNetWork() {
            super.thereIsNoNetWork();
            new FirstAsync(HongBaoActivity.this).execute();
        }
    }

    /**
     * Inflates one campaign row, wires its switch and tv2, and fills the text by type. Amounts are
     * stored in cents and divided by 100 for display, e.g. money_min "150" is formatted from 1.5.
     */
    private void addView(HongBaoBean.DataBean bean){

        View vi = layoutInflater.inflate(R.layout.hongbao_item, null);
        TextView tv1 = (TextView) vi.findViewById(R.id.tv1);
        TextView tv2 = (TextView) vi.findViewById(R.id.tv2);
        TextView tv3 = (TextView) vi.findViewById(R.id.tv3);
        TextView tv4 = (TextView) vi.findViewById(R.id.tv4);
        TextView tv5 = (TextView) vi.findViewById(R.id.tv5);

        LinearLayout lin5 = (LinearLayout)vi.findViewById(R.id.lin5);

        SwitchCompat switchBtn = (SwitchCompat) vi.findViewById(R.id.switch_btn);
        switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Only user changes reach the server; programmatic setChecked during a rebuild is
                // skipped by the flag.
                if (!inAddView) {
                    if (isChecked) {
                        switchBtn.setTrackResource(R.drawable.switch_btn);

                        new EditAsync(HongBaoActivity.this, bean).execute("1");
                    } else {
                        switchBtn.setTrackResource(R.drawable.switch_btn_off);
                        new EditAsync(HongBaoActivity.this, bean).execute("0");
                    }
                }
            }
        });


        // The stored flag "0" means off; any other value is shown as on.
        if (bean.getRed_open().equals("0")) {

            switchBtn.setTrackResource(R.drawable.switch_btn_off);
            switchBtn.setChecked(false);

        } else {

            switchBtn.setTrackResource(R.drawable.switch_btn);
            switchBtn.setChecked(true);

        }


        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent in = new Intent(HongBaoActivity.this.context, RedWifiSettingActivity.class);
                in.putExtra("bean", bean);
                startActivity(in);


            }
        });

        // Type "1" is a payment packet with a purchase condition in tv4 and the amount in tv5; any
        // other type is a WiFi packet with the amount in tv4.
        if (bean.getRed_type().equals("1")) {
            tv1.setText("支付红包");
            tv3.setText("触发条件: 成功完成付款");
            // A condition of "0" is shown as not set; e.g. "5000" shows "> " followed by the
            // formatted 50.0.
            if (bean.getCondition().equals("0")) {
                tv4.setText("单笔购买金额:未设置");
            } else {
                tv4.setText("单笔购买金额 > " + StringUtils.formatDecimal(Double.parseDouble(bean.getCondition()) / 100));
            }

            // Equal bounds show one amount, or "not set" when it is zero; different bounds show a
            // range, e.g. "100" and "300" show 1 to 3 yuan as formatted.
            if (bean.getMoney_min().equals(bean.getMoney_max())) {
                String money = StringUtils.formatDecimal(Double.parseDouble(bean.getMoney_min()) / 100);
                if (Double.parseDouble(bean.getMoney_min())==0){
                    tv5.setText("红包金额: 未设置");
                }else {
                    tv5.setText("红包金额: " + money + "元");
                }

            }else{
                String moneymin = StringUtils.formatDecimal(Double.parseDouble(bean.getMoney_min()) / 100);
                String moneymax = StringUtils.formatDecimal(Double.parseDouble(bean.getMoney_max()) / 100);

                tv5.setText("红包金额: " +moneymin+ "元 - "+ moneymax+"元" );
            }



        } else {
            tv1.setText("WIFI红包");
            tv3.setText("触发条件: 首次连接" + getResources().getString(R.string.app_name_huoom)+"WIFI");

            if (bean.getMoney_min().equals(bean.getMoney_max())) {
                String money = StringUtils.formatDecimal(Double.parseDouble(bean.getMoney_min()) / 100);
                if (Double.parseDouble(bean.getMoney_min())==0){
                    tv4.setText("红包金额: 未设置");
                }else {
                    tv4.setText("红包金额: " + money + "元");
                }

            }else{
                String moneymin = StringUtils.formatDecimal(Double.parseDouble(bean.getMoney_min()) / 100);
                String moneymax = StringUtils.formatDecimal(Double.parseDouble(bean.getMoney_max()) / 100);

                tv4.setText("红包金额: " +moneymin+ "元 - "+ moneymax+" 元" );
            }
            // WiFi rows put the amount in tv4, so the fifth line is hidden.
            lin5.setVisibility(View.GONE);

        }

        lin.addView(vi);

    }

}
