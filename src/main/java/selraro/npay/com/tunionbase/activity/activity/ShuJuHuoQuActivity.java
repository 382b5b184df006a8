/*
 * Shows one switch that mirrors a per-shop flag on the server and writes changes back. At start,
 * FirstAsync reads the flag for BaseApplication.shopID and sets the switch. After that, each user
 * toggle recolours the track and posts to handler, which starts ChangeAsync to send the new state;
 * if that update fails, the switch is flipped back. The isFirst flag is shared by the listener,
 * the handler and both tasks, so switch changes made by code do not trigger another update.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.ShuJuHuoQuBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

/**
 * 数据获取开关页面
 */
public class ShuJuHuoQuActivity extends BaseActivity {

    @BindView(R.id.switch_btn)
    SwitchCompat switch_btn;

    @Override
    public int setLayout() {
        return R.layout.activity_shujuhuoqu;
    }

    @Override
    public void initView() {

        titletext.setText("客户数据获取");
        tv_left.setVisibility(View.VISIBLE);

        // The track starts in the on style; FirstAsync replaces it once the server value arrives.
        switch_btn.setTrackResource(R.drawable.switch_btn);

        switch_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changes made while isFirst is true are ignored, so they neither recolour nor
                // send a request. This covers code-driven changes and also any user taps before
                // the first load ends.
                if(!isFirst) {
                    if (isChecked) {
                        switch_btn.setTrackResource(R.drawable.switch_btn);
                    } else {
                        switch_btn.setTrackResource(R.drawable.switch_btn_off);
                    }
                    // handleMessage does not read the message code, so any message starts an
                    // update request.
                    handler.sendEmptyMessage(11);
                }
            }
        });

        // Loads the current flag. isFirst stays true until this task ends through one of its three
        // completion paths.
        new FirstAsync(this).execute();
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
     * True while the switch is being set by code. It starts true and becomes false when FirstAsync
     * completes.
     */
    Boolean isFirst = true;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(!isFirst) {
                // A new ChangeAsync is started per message, so each accepted toggle sends its own
                // request.
                new ChangeAsync(ShuJuHuoQuActivity.this).execute();
            }
        }
    };


    //初始化开关状态
    class FirstAsync extends BaseAsyncTask {
        public FirstAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] arr) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            // The sign is computed from the map as it stands, so it is put only after every other
            // parameter.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/GetMobileInfo", httpArgs, getApplicationContext());
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {

            // If parsing yields null, the switch keeps whatever state the layout gave it.
            ShuJuHuoQuBean bean = JsonUtils.parseObject(ShuJuHuoQuActivity.this.context, result, ShuJuHuoQuBean.class);
            if (bean != null) {
                // Only the string "0" means off; any other value, for example "1", turns the
                // switch on.
                if(bean.getData().getGet_mobile().equals("0")){
                    switch_btn.setTrackResource(R.drawable.switch_btn_off);
                    switch_btn.setChecked(false);
                }else {
                    switch_btn.setTrackResource(R.drawable.switch_btn);
                    switch_btn.setChecked(true);
                }
            }
            // Cleared only after setChecked, so the listener ignored the programmatic change made
            // above.
            isFirst = false;
        }

        /**
         * The empty-data and no-network paths also clear isFirst, so the switch responds to the
         * user even when the initial load fails.
         */
        @Override
        public void thereIsNodata() throws Exception {
            super.thereIsNodata();
            isFirst = false;
        }

        @Override
        public void thereIsNoNetWork() {
            super.thereIsNoNetWork();
            isFirst = false;
        }
    }

    class ChangeAsync extends BaseAsyncTask {
        public ChangeAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] arr) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            // Read when the task runs, so it sends the state the switch has at that moment: "1" if
            // checked, "0" if not.
            if(switch_btn.isChecked()) {
                httpArgs.put("get_mobile", "1");
            } else {
                httpArgs.put("get_mobile", "0");
            }
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/AletMobileInfo", httpArgs, getApplicationContext());
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            // A null parse result counts as failure. The switch is flipped back to its previous
            // state, and isFirst is set around the flip so the revert sends no second request.
            BaseBean bean = JsonUtils.parseObject(ShuJuHuoQuActivity.this.context, result, BaseBean.class);
            if (bean == null){
                isFirst = true;
                if (switch_btn.isChecked()) {
                    switch_btn.setTrackResource(R.drawable.switch_btn_off);
                    switch_btn.setChecked(false);
                } else {
                    switch_btn.setTrackResource(R.drawable.switch_btn);
                    switch_btn.setChecked(true);
                }
                isFirst = false;
            }
        }

        @Override
        public void thereIsNodata() throws Exception {
            super.thereIsNodata();
            // Same revert as a failed parse: the user's toggle is undone when the server reports
            // no data.
            isFirst = true;
            if (switch_btn.isChecked()) {
                switch_btn.setTrackResource(R.drawable.switch_btn_off);
                switch_btn.setChecked(false);
            } else {
                switch_btn.setTrackResource(R.drawable.switch_btn);
                switch_btn.setChecked(true);
            }
            isFirst = false;
        }

        @Override
        public void thereIsNoNetWork() {
            super.thereIsNoNetWork();
            // Without network, the toggle is likewise undone, with isFirst guarding the
            // programmatic flip.
            isFirst = true;
            if (switch_btn.isChecked()) {
                switch_btn.setTrackResource(R.drawable.switch_btn_off);
                switch_btn.setChecked(false);
            } else {
                switch_btn.setTrackResource(R.drawable.switch_btn);
                switch_btn.setChecked(true);
            }
            isFirst = false;
        }
    }
}
