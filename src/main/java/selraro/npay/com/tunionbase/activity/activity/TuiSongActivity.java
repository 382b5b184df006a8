/*
 * Lets the user turn push messages on or off, with three sub-switches under a master switch. Each
 * switch mirrors a string flag stored through SPUtils: tuisong for switch_btn, and
 * tuisongshengyin, tuisongzhendong and tuisongyuyin for the others, where "0" means checked and
 * "1" unchecked. initView attaches a listener to each switch and then restores its state from the
 * flag. Once isFirst is false, a listener recolors the track and posts to a per-switch Handler,
 * and that Handler writes the flag. Turning the master off unchecks, disables and clears all three
 * sub-switches. requestOnce separately checks the system notification permission.
 */
package selraro.npay.com.tunionbase.activity.activity;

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

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.NotificationsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.SPUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class TuiSongActivity extends BaseActivity {


    @BindView(R.id.switch_btn)
    SwitchCompat switch_btn;
    @BindView(R.id.switch_btn_shengyin)
    SwitchCompat switch_btn_shengyin;
    @BindView(R.id.switch_btn_yuyin)
    SwitchCompat switch_btn_yuyin;
    @BindView(R.id.switch_btn_zhendong)
    SwitchCompat switch_btn_zhendong;


    /**
     * Guards the listeners during initView. Restoring each switch with setChecked fires its
     * listener, and while this is true the listener neither recolors the track nor posts a
     * message, so restoring does not rewrite the stored flags.
     */
    Boolean isFirst = true;

    /**
     * Bound to the looper of the thread that constructs the activity. It ignores the message and
     * reads switch_btn when the message is handled. Checking or unchecking the sub-switches here
     * fires their own listeners, which post to their handlers and write the same "0" or "1" again
     * after these direct writes.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);


            // Example: the user turns the master off, so this is false, tuisong becomes "1", and
            // all three sub-switches end up unchecked and disabled with their flags at "1".
            if (switch_btn.isChecked()) {

                SPUtils.put(context, "tuisong", "0");

                switch_btn_zhendong.setChecked(true);

                switch_btn_shengyin.setChecked(true);

                switch_btn_yuyin.setChecked(true);
                switch_btn_zhendong.setEnabled(true);
                switch_btn_shengyin.setEnabled(true);
                switch_btn_yuyin.setEnabled(true);

                SPUtils.put(context, "tuisongshengyin", "0");

                SPUtils.put(context, "tuisongzhendong", "0");

                SPUtils.put(context, "tuisongyuyin", "0");
            } else {


                SPUtils.put(context, "tuisong", "1");//关闭推送
                switch_btn_zhendong.setChecked(false);

                switch_btn_shengyin.setChecked(false);

                switch_btn_yuyin.setChecked(false);

                switch_btn_zhendong.setEnabled(false);
                switch_btn_shengyin.setEnabled(false);
                switch_btn_yuyin.setEnabled(false);

                SPUtils.put(context, "tuisongshengyin", "1");

                SPUtils.put(context, "tuisongzhendong", "1");

                SPUtils.put(context, "tuisongyuyin", "1");
            }


        }
    };
    /**
     * Same pattern for a single switch: reads switch_btn_shengyin when the message is handled and
     * stores "0" if it is checked, "1" otherwise.
     */
    Handler handler_shenying = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (switch_btn_shengyin.isChecked()) {

                SPUtils.put(context, "tuisongshengyin", "0");
            } else {


                SPUtils.put(context, "tuisongshengyin", "1");
            }


        }
    };
    /**
     * Same rule for switch_btn_zhendong under the tuisongzhendong key.
     */
    Handler handler_zhendong = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (switch_btn_zhendong.isChecked()) {

                SPUtils.put(context, "tuisongzhendong", "0");
            } else {


                SPUtils.put(context, "tuisongzhendong", "1");
            }


        }
    };

    /**
     * Same rule for switch_btn_yuyin under the tuisongyuyin key.
     */
    Handler handler_yuyin = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (switch_btn_yuyin.isChecked()) {

                SPUtils.put(context, "tuisongyuyin", "0");
            } else {


                SPUtils.put(context, "tuisongyuyin", "1");
            }


        }
    };


    @Override
    public int setLayout() {
        return R.layout.activity_tuisong;
    }

    @Override
    public void initView() {


        titletext.setText("消息设置");
        tv_left.setVisibility(View.VISIBLE);

        // The on drawable is the default track; the restore block below swaps it to switch_btn_off
        // when the stored flag is "1".
        switch_btn.setTrackResource(R.drawable.switch_btn);

        switch_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                // Skipped while isFirst is true, so the restoring setChecked calls do not reach
                // handler; the restore block sets the track itself.
                if (!isFirst) {

                    if (isChecked) {
                        switch_btn.setTrackResource(R.drawable.switch_btn);

                    } else {
                        switch_btn.setTrackResource(R.drawable.switch_btn_off);
                    }

                    // Posting, rather than calling directly, defers the flag writes and the
                    // sub-switch changes until this listener has returned; handleMessage never
                    // reads the value 11.
                    handler.sendEmptyMessage(11);
                }


            }
        });

        L.e("开关--" + SPUtils.getString(context, "tuisong", "").equals("1"));

        // Only "1" counts as off. Any other value, including the empty default for a key never
        // written, counts as on, so a fresh install shows the master checked and the sub-switches
        // enabled.
        if (SPUtils.getString(context, "tuisong", "").equals("1")) {//关闭了推送


            switch_btn.setTrackResource(R.drawable.switch_btn_off);

            switch_btn.setChecked(false);

            // Only the enabled state of the sub-switches depends on the master flag; their checked
            // state comes from their own keys below.
            switch_btn_shengyin.setEnabled(false);
            switch_btn_zhendong.setEnabled(false);
            switch_btn_yuyin.setEnabled(false);


        } else {
            switch_btn.setTrackResource(R.drawable.switch_btn);

            switch_btn.setChecked(true);

            switch_btn_shengyin.setEnabled(true);
            switch_btn_zhendong.setEnabled(true);
            switch_btn_yuyin.setEnabled(true);

        }


        // Each sub-switch repeats the master's sequence: set the default track, attach the
        // listener, then restore from its own key.
        switch_btn_shengyin.setTrackResource(R.drawable.switch_btn);

        switch_btn_shengyin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                if (!isFirst) {
                    if (isChecked) {
                        switch_btn_shengyin.setTrackResource(R.drawable.switch_btn);
                    } else {
                        switch_btn_shengyin.setTrackResource(R.drawable.switch_btn_off);
                    }

                    handler_shenying.sendEmptyMessage(11);
                }


            }
        });

        // Same rule as the master flag: only "1" means unchecked.
        if (SPUtils.getString(context, "tuisongshengyin", "").equals("1")) {

            switch_btn_shengyin.setTrackResource(R.drawable.switch_btn_off);

            switch_btn_shengyin.setChecked(false);
        } else {
            switch_btn_shengyin.setTrackResource(R.drawable.switch_btn);

            switch_btn_shengyin.setChecked(true);

        }

        switch_btn_zhendong.setTrackResource(R.drawable.switch_btn);

        switch_btn_zhendong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                if (!isFirst) {
                    if (isChecked) {
                        switch_btn_zhendong.setTrackResource(R.drawable.switch_btn);
                    } else {
                        switch_btn_zhendong.setTrackResource(R.drawable.switch_btn_off);
                    }

                    handler_zhendong.sendEmptyMessage(11);
                }


            }
        });

        if (SPUtils.getString(context, "tuisongzhendong", "").equals("1")) {

            switch_btn_zhendong.setTrackResource(R.drawable.switch_btn_off);

            switch_btn_zhendong.setChecked(false);
        } else {
            switch_btn_zhendong.setTrackResource(R.drawable.switch_btn);

            switch_btn_zhendong.setChecked(true);

        }

        switch_btn_yuyin.setTrackResource(R.drawable.switch_btn);

        switch_btn_yuyin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                if (!isFirst) {
                    if (isChecked) {
                        switch_btn_yuyin.setTrackResource(R.drawable.switch_btn);
                    } else {
                        switch_btn_yuyin.setTrackResource(R.drawable.switch_btn_off);
                    }

                    handler_yuyin.sendEmptyMessage(11);
                }


            }
        });

        if (SPUtils.getString(context, "tuisongyuyin", "").equals("1")) {

            switch_btn_yuyin.setTrackResource(R.drawable.switch_btn_off);

            switch_btn_yuyin.setChecked(false);
        } else {
            switch_btn_yuyin.setTrackResource(R.drawable.switch_btn);

            switch_btn_yuyin.setChecked(true);

        }

        // Cleared only after all four switches are restored, so from here on user toggles and the
        // master handler's setChecked calls go through the listeners.
        isFirst = false;

    }

    @Override
    public void setClick() {

    }

    @Override
    public void requestOnce() {

        try {
            // This check does not depend on the tuisong flags. Only when NotificationsUtils
            // reports notifications disabled is a dialog built; its negative button has no
            // callback attached.
            if (!NotificationsUtils.isNotificationEnabled(context)) {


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

                                // A failure in getAppDetailSettingIntent is caught here, so the
                                // exception does not propagate out of the dialog click.
                                try {
                                    NotificationsUtils.getAppDetailSettingIntent(context);

                                } catch (Exception e) {

                                    T.showShort(context, "未知错误,请在手机设置页面自行开启通知");
                                    L.e("未知错误,请在手机设置页面自行开启通知");
                                    L.e(Log.getStackTraceString(e));
                                }
                            }
                        })
                        .show();

            }
        } catch (Exception e) {
            // Any exception from the permission check or from building the dialog stops here, and
            // the screen stays open without the dialog.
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

}
