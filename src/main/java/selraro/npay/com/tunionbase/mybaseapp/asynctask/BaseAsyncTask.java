/*
 * Runs a request off the main thread and routes its result to subclass hooks, with a shared wait
 * dialog and a connectivity check around it. onPreExecute closes any dialog, may open a new one,
 * and cancels the task when offline. doInBackground calls doInTask unless the task was cancelled.
 * onPostExecute rejects null, empty or invalid-JSON results through thereIsNodata, and otherwise
 * passes the raw string to AfterTask. The public flags must be set before execute.
 */
package selraro.npay.com.tunionbase.mybaseapp.asynctask;

import android.app.Activity;
import android.os.AsyncTask;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.utils.DialogsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonValidator;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.NetUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public abstract class BaseAsyncTask extends AsyncTask<String, String, String> {

    private Activity activity;
    public Boolean dialogIsOpen = true;

    public Boolean closeNetCheck = false;
    public Boolean dontCloseDialog = false;
    public Boolean doNotCheckJson = false;
    public Boolean doNotCheckEmpty = false;

    public BaseAsyncTask () {
        // Without an activity no wait dialog is shown, but later steps still receive the null
        // activity.
        dialogIsOpen = false;
    }

    public BaseAsyncTask (Activity activity) {
        this.activity = activity;
    }

    /**
     * 请求成功后，解析接口数据
     */
    public abstract void AfterTask(String result) throws Exception;

    /**
     * 在子线程执行
     */
    public abstract String doInTask(String[] arg0);

    /**
     * 开启任务
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (!dontCloseDialog) DialogsUtils.dissmissDialog();

        try {
            if (dialogIsOpen) DialogsUtils.showWaitDialog(activity, true); // 加载框

            if (!closeNetCheck && !NetUtils.isConnected(activity)) {
                // cancel(true) here makes doInBackground skip doInTask, and AsyncTask then calls
                // onCancelled instead of onPostExecute.
                cancel(true);
                NoNetWork();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 子线程执行接口请求数据
     */
    @Override
    protected String doInBackground(String... arg0) {
        String result = null;

        if (isCancelled()) {
            if (!dontCloseDialog) DialogsUtils.dissmissDialog();
        } else {
            result = doInTask(arg0);
        }

        return result;
    }

    /**
     * 任务完成后，校验返回数据并交给子类处理
     */
    @Override
    protected void onPostExecute(String result) {
        L.e("返回数据--" + result);

        if (isCancelled()) {
            if (!dontCloseDialog) DialogsUtils.dissmissDialog();
        } else {
            try {
                // Example: null always fails. "" fails unless doNotCheckEmpty is set, in which
                // case it goes on to JsonValidator. " {}" is validated trimmed, but AfterTask
                // receives it untrimmed.
                if (result == null || (result.equals("") && !doNotCheckEmpty) || !JsonValidator.valid(result.trim(), doNotCheckJson)) {
                    if (result != null && result.equals("")) T.showShort(activity, "请求超时，请稍后再试");

                    L.e("网络请求失败");
                    thereIsNodata();

                    if (!dontCloseDialog) {
                        DialogsUtils.dissmissDialog();
                    }
                } else {
                    AfterTask(result);

                    if (!dontCloseDialog) {
                        DialogsUtils.dissmissDialog();
                    }
                    super.onPostExecute(result);
                }
            } catch (Exception e) {
                // Errors from AfterTask or thereIsNodata land here, and the dialog is closed even
                // when dontCloseDialog is set.
                DialogsUtils.dissmissDialog();
                L.e("发生错误");
                L.e(Log.getStackTraceString(e));
            }
        }
    }

    /**
     * 提示无网络
     */
    private void NoNetWork() {
        if (!dontCloseDialog) {
            DialogsUtils.dissmissDialog();
        }
        // The activity's layout must contain a view with id top_view for the Snackbar to attach
        // to.
        Snackbar.make(activity.findViewById(R.id.top_view), "网络连接不可用", Snackbar.LENGTH_SHORT)
                .setAction("检查", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NetUtils.openSetting(activity);
                    }
                }).show();

        thereIsNoNetWork();
    }

    /**
     * 实现无网子类操作
     */
    public void thereIsNoNetWork() {

    }


    /**
     * 实现无数据操作
     */
    public void thereIsNodata() throws Exception {

    }
}
