/*
 * Asks the server about the app version and drives the update prompt. startCheckVersion runs a
 * task that posts the version name and code with an MD5 sign, then parses the reply's mustUpdata
 * value. "1" shows an optional update dialog, "2" a maintenance dialog that closes the activity,
 * and "3" an update dialog with no cancel button; anything else reports no new version. Choosing
 * update checks unknown-source install permission on Android 8+, then storage write permission.
 * Once granted, message 66 on a main-looper handler starts the download through UpdataHelper. A
 * runtime permission request only completes when the host forwards its result to
 * gotPermissionsinterface.
 */
package selraro.npay.com.tunionbase.updatehelper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.bean.VersionBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.VersionUtils;

public class CheckVersion implements GotPermissionsinterface{
    private VersionListener versionListener;
    private Activity activity;
    /**
     * updataurl and updataNote are written in AfterTask before a dialog shows and read later by
     * the handler, so they must be set before message 66 is sent.
     */
    private String updataurl;
    private String updataNote;
    /**
     * Bound to the activity's main looper, so the download always starts on the UI thread,
     * whichever thread sends message 66.
     */
    private Handler upHandler;

    public CheckVersion(Activity ac,@NonNull VersionListener versionListener) {
        this.activity = ac;
        this.versionListener = versionListener;
        upHandler= new Handler(ac.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    //更新
                    case 66:
                        // 66 is the request code passed to the storage permission request, so the
                        // same number routes both the permission result and this message; any
                        // other code is ignored here.
                        new UpdataHelper(activity,updataNote).downFileOkGo(updataurl);
                        break;
                }
            }
        };
    }


    /**
     * 检查版本
     */
    public void startCheckVersion() {
        // A fresh task is built on every call, because a single task instance can only be executed
        // once.
        new VersionAsync(activity).execute();
    }


    public void endCheckVersion() {
    }

    private class VersionAsync extends BaseAsyncTask{

        VersionAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap hashMap = HttpsUtils.getNewHashMap();
            hashMap.put("version", "" + VersionUtils.getVersion(activity));
            hashMap.put("versionCode", "" + VersionUtils.getVersionCode(activity));
            String sign = MD5Utils.getVerify(hashMap);
            hashMap.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=user/test", hashMap, activity);
            L.e(result);
            return result;
        }

        @Override
        public void thereIsNoNetWork() {
            super.thereIsNoNetWork();
            // No network is reported as no new version, so the caller proceeds as though the app
            // were current.
            versionListener.noNewVersion();
        }

        @Override
        public void thereIsNodata() throws Exception {
            super.thereIsNodata();
            // An empty reply is treated the same way, through noNewVersion.
            versionListener.noNewVersion();
        }

        @Override
        public void AfterTask(String result) {
            // A null parse result falls through to noNewVersion in the outer else branch.
            VersionBean bean = JsonUtils.parseObject(activity, result, VersionBean.class);
            if (bean != null) {
                if (bean.getData().getMustUpdata().equals("1")) {
                    updataurl = bean.getData().getUrl();
                    updataNote = bean.getData().getNote();
                    // The dialog cannot be dismissed by back or an outside tap, so the user must
                    // press a button, and onAny receives every button.
                    new MaterialDialog.Builder(activity)
                            .title("有新的版本")
                            .content("当前版本:" + VersionUtils.getVersion(activity) + ",最新版本:" + bean.getData().getVersion()
                                    + "\r\n" + bean.getData().getNote())
                            .cancelable(false)
                            .negativeText("取消")
                            .positiveText("更新")
                            .onAny(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Matching the enum name "POSITIVE" sends negative and any
                                    // other action to NewVersionButCancel.
                                    if (which.name().equals("POSITIVE")) {
                                            //8.0应用权限
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                boolean haveInstallPermission = activity.getPackageManager()
                                                        .canRequestPackageInstalls();
                                                // Without install permission it opens this app's
                                                // settings page and finishes the activity, so
                                                // NewVersion is never called and no download starts
                                                // during this run.
                                                if (!haveInstallPermission) {// 没有权限
                                                    startInstallPermissionSettingActivity(activity);
                                                    activity.finish();
                                                    return;
                                                }
                                            }
                                            // The listener hears NewVersion before storage
                                            // permission is requested, so it fires even if that
                                            // permission is then denied.
                                            versionListener.NewVersion(updataurl,updataNote);
                                            getPermissionAndDoSomeThingsIfAgree(Manifest.permission.WRITE_EXTERNAL_STORAGE, 66);
                                    } else {
                                        versionListener.NewVersionButCancel();
                                    }
                                }
                            })
                            .show();
                } else if (bean.getData().getMustUpdata().equals("2")) {
                    // For maintenance, either button finishes the activity, and no VersionListener
                    // callback is fired.
                    new MaterialDialog.Builder(activity)
                            .title("系统维护中")
                            .content("请稍后登录...")
                            .cancelable(false)
                            .negativeText("取消")
                            .positiveText("确定")
                            .onAny(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    activity.finish();
                                }
                            })
                            .show();
                } else if (bean.getData().getMustUpdata().equals("3")) {
                    updataurl = bean.getData().getUrl();
                    updataNote = bean.getData().getNote();
                    // Same flow as "1", but only the positive button exists, so the user cannot
                    // decline and NewVersionButCancel is never called.
                    new MaterialDialog.Builder(activity)
                            .title("有新的版本")
                            .content("当前版本:" + VersionUtils.getVersion(activity) + ",最新版本:" + bean.getData().getVersion()
                                    + "\r\n" + bean.getData().getNote())
                            .cancelable(false)
                            .positiveText("更新")
                            .onAny(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    if (which.name().equals("POSITIVE")) {
                                            //8.0应用权限
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                boolean haveInstallPermission = activity.getPackageManager()
                                                        .canRequestPackageInstalls();
                                                if (!haveInstallPermission) {// 没有权限
                                                    startInstallPermissionSettingActivity(activity);
                                                    activity.finish();
                                                    return;
                                                }
                                            }
                                            versionListener.NewVersion(updataurl,updataNote);
                                        getPermissionAndDoSomeThingsIfAgree(Manifest.permission.WRITE_EXTERNAL_STORAGE, 66);
                                    }
                                }
                            })
                            .show();
                } else {
                    // Any other mustUpdata value counts as up to date.
                    versionListener.noNewVersion();
                }
            } else {
                versionListener.noNewVersion();
            }
        }
    }

    /**
     * 6.0权限
     */
    private void getPermissionAndDoSomeThingsIfAgree(String permission, int requestCode) {
        L.e("开始授权");
        // Below API 23 permissions are granted at install time, so the download message is sent
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // The answer arrives asynchronously through the activity's permission callback
                // with requestCode 66, which must be relayed to gotPermissionsinterface.
                ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
            } else {
                L.e("已经授权");
                doSomeThings(requestCode);
            }
        } else {
            L.e("不用授权");
            doSomeThings(requestCode);
        }
    }

    @Override
    public void gotPermissionsinterface(int requestCode, @NonNull String[] permissions,
                                        @NonNull int[] grantResults) {
        //handle the result.
        try {
            // The platform delivers empty arrays when the permission dialog is interrupted; only
            // the first result is read because exactly one permission was requested.
            if (grantResults.length > 0) {
                // now, you have permission go ahead
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    L.e("同意授权");
                    doSomeThings(requestCode);
                } else {
                    // On denial nothing further happens, and the listener has already received
                    // NewVersion.
                    L.e("拒绝授权");
                }
            } else {
                L.e("数组下标错误");
            }
        } catch (Exception e) {
            L.e("更新报错---" + grantResults[0]);
            L.e(Log.getStackTraceString(e));
        }
    }

    private void doSomeThings(int requestCode) {
        // The request code becomes the message's what value, so only 66 leads anywhere in
        // upHandler.
        upHandler.sendEmptyMessage(requestCode);
    }

    /**
     * 8.0 更新权限 打开安装应用的回调
     *
     * @param context
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity(Context context) {
        // A "package:" URI opens the unknown-sources setting for this app alone rather than the
        // general list.
        Uri packageURI = Uri.parse("package:" + context.getPackageName());
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        // FLAG_ACTIVITY_NEW_TASK lets the intent start even when the context passed in is not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
