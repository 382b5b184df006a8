/*
 * Settings page with three reminder switches whose states are stored through SPUtils under yuyin1,
 * yuyin2 and yuyin3 as "1" or "0". initView attaches the listeners and restores each switch from
 * its stored value. Only after that does it clear isFirst, so the restore itself writes nothing. A
 * user toggle swaps the track drawable and posts a message to handler numbered after the switch;
 * handler reads that switch's current state and stores it. requestOnce separately checks whether
 * system notifications are enabled and offers a dialog leading to the app's settings. SetAsync
 * posts a signed noPush value to the miniapps/closepush endpoint.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.NotificationsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.SPUtils;

/**
 * 需要权限的设置页面
 */
public class YuYinTiXingSettingActivity extends BaseActivity {

    @BindView(R.id.switch_btn_1)
    SwitchCompat switch_btn_1;
    @BindView(R.id.switch_btn_2)
    SwitchCompat switch_btn_2;
    @BindView(R.id.switch_btn_3)
    SwitchCompat switch_btn_3;


    /**
     * Built with the no-argument Handler constructor during field initialisation, so it is tied to
     * the looper of the thread constructing the activity. It stores the state it reads when
     * handling the message, not the state at posting time, so two quick toggles of one switch both
     * save its final state. what 1 and 2 select the first two switches, and any other value,
     * including the 3 from the third listener, saves switch_btn_3.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (switch_btn_1.isChecked() == true) {
                    SPUtils.put(context, "yuyin1", "1");
                } else {
                    SPUtils.put(context, "yuyin1", "0");
                }
            } else if (msg.what == 2) {
                if (switch_btn_2.isChecked() == true) {
                    SPUtils.put(context, "yuyin2", "1");
                } else {
                    SPUtils.put(context, "yuyin2", "0");
                }
            } else {
                if (switch_btn_3.isChecked() == true) {
                    SPUtils.put(context, "yuyin3", "1");
                } else {
                    SPUtils.put(context, "yuyin3", "0");
                }
            }
        }
    };
    /**
     * Stays true until initView finishes the restore. While it is true, the listeners neither swap
     * tracks nor post messages, which keeps setChecked during the restore from writing back the
     * value just read.
     */
    Boolean isFirst = true;

    @Override
    public int setLayout() {
        return R.layout.activity_yuyintixing_setting;
    }

    @Override
    public void initView() {
        titletext.setText("提醒设置");
        tv_left.setVisibility(View.VISIBLE);
        switch_btn_1.setTrackResource(R.drawable.switch_btn);
        // Registered before the restore further down, so setChecked there can fire this listener
        // when the state changes; the isFirst check keeps it silent.
        switch_btn_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isFirst) {
                    if (isChecked) {
                        switch_btn_1.setTrackResource(R.drawable.switch_btn);
                    } else {
                        switch_btn_1.setTrackResource(R.drawable.switch_btn_off);
                    }
                    // The save is posted rather than done inline, and handler checks isChecked
                    // again when the message arrives.
                    handler.sendEmptyMessage(1);
                }
            }
        });

        switch_btn_2.setTrackResource(R.drawable.switch_btn);
        switch_btn_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isFirst) {
                    if (isChecked) {
                        switch_btn_2.setTrackResource(R.drawable.switch_btn);
                    } else {
                        switch_btn_2.setTrackResource(R.drawable.switch_btn_off);
                    }
                    handler.sendEmptyMessage(2);
                }
            }
        });

        switch_btn_3.setTrackResource(R.drawable.switch_btn);
        switch_btn_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isFirst) {
                    if (isChecked) {
                        switch_btn_3.setTrackResource(R.drawable.switch_btn);
                    } else {
                        switch_btn_3.setTrackResource(R.drawable.switch_btn_off);
                    }
                    handler.sendEmptyMessage(3);
                }
            }
        });

        // Only a stored "0" starts a switch off. A missing key, where getString returns its
        // default, or any other value such as "1" starts it on. The track is set here explicitly
        // because the listener skips that work while isFirst is true.
        if (SPUtils.getString(context, "yuyin1", "").equals("0")) {
            switch_btn_1.setTrackResource(R.drawable.switch_btn_off);
            switch_btn_1.setChecked(false);
        } else {
            switch_btn_1.setTrackResource(R.drawable.switch_btn);
            switch_btn_1.setChecked(true);
        }

        if (SPUtils.getString(context, "yuyin2", "").equals("0")) {
            switch_btn_2.setTrackResource(R.drawable.switch_btn_off);
            switch_btn_2.setChecked(false);
        } else {
            switch_btn_2.setTrackResource(R.drawable.switch_btn);
            switch_btn_2.setChecked(true);
        }
        if (SPUtils.getString(context, "yuyin3", "").equals("0")) {
            switch_btn_3.setTrackResource(R.drawable.switch_btn_off);
            switch_btn_3.setChecked(false);
        } else {
            switch_btn_3.setTrackResource(R.drawable.switch_btn);
            switch_btn_3.setChecked(true);
        }
        // From here on, every checked change passes through the listeners and gets saved.
        isFirst = false;
    }

    @Override
    public void setClick() {

    }

    @Override
    public void requestOnce() {
        try {
            // The dialog opens only when notifications are reported disabled; otherwise
            // requestOnce does nothing visible.
            if (NotificationsUtils.isNotificationEnabled(context) == false) {
                new MaterialDialog.Builder(context)
                        .title("推送通知")
                        .titleGravity(GravityEnum.CENTER)
                        .titleColor(getResources().getColor(R.color.ziti_2))
                        .content("系统通知未开启,请前往开启通知")
                        .contentColor(getResources().getColor(R.color.huise_ziti))
                        .contentGravity(GravityEnum.CENTER)
                        .positiveText("确定")
                        .positiveColor(getResources().getColor(R.color.tab_yellow))
                        .negativeText("取消")
                        .negativeColor(getResources().getColor(R.color.ziti_2))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // If opening the app settings throws, the fallback message is
                                // passed to T.showShort and logged together with the stack trace
                                // through L.
                                try {
                                    NotificationsUtils.getAppDetailSettingIntent(context);
                                } catch (Exception e) {
                                    selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context, "未知错误,请在手机设置页面自行开启通知");
                                    L.e("未知错误,请在手机设置页面自行开启通知");
                                    L.e(Log.getStackTraceString(e));
                                }

                            }
                        })
                        .show();
            }

        } catch (Exception e) {
            // An exception while checking the notification state or building the dialog is logged,
            // and the page carries on without the dialog.
            L.e("判断通知权限错误");
            L.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public void refreshAlways() {

    }

    @Override
    public void requestAlways() {

    }

    class SetAsync extends BaseAsyncTask {

        /**
         * Clears the inherited dialogIsOpen flag before the task is executed.
         */
        public SetAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;

        }

        @Override
        public String doInTask(String[] args) {
            LinkedHashMap<String, String> pars = HttpsUtils.getNewHashMap();
            // args[0] is read without a length check, so execute must be given at least one
            // argument; that text is sent as noPush.
            pars.put("noPush", args[0]);

            // The sign is computed before it is put into pars. It therefore covers noPush and
            // whatever getNewHashMap supplied, but not itself.
            String token = MD5Utils.getVerify(pars);
            pars.put("sign", token);

            String json = HttpsUtils.postAsyn("?r=miniapps/closepush", pars, YuYinTiXingSettingActivity.this.context);
            return json;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty reply is ignored. A non-empty one is only parsed to BaseBean, with a log
            // line when parsing yields null, and neither the switches nor the stored values
            // change.
            if (!result.equals("")) {
                BaseBean bean = JsonUtils.parseObject(YuYinTiXingSettingActivity.this.context, result, BaseBean.class);
                if (bean == null) {
                    L.e("数据为空");
                }

            }

        }
    }


}
