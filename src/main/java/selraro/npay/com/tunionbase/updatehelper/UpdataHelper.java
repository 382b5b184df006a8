/*
 * Downloads an update package over HTTP on a worker thread, shows percent progress in a modal
 * dialog, then hands the saved file to the system installer through a FileProvider content URI.
 * downFileOkGo is the entry point: it shows the dialog, and download then runs off the main thread
 * and posts progress back. The outcome is handled on the UI thread: failure shows a toast and
 * success calls install. The activity and dialog fields are shared between both threads, and the
 * dialog exists before the first progress post.
 */
package selraro.npay.com.tunionbase.updatehelper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

/**
 * 下载新版本安装包并打开安装界面
 * 安装包存在 getExternalFilesDir(null)/apk/ 下, 通过 FileProvider(包名 + ".fileprovider") 交给安装程序
 */
public class UpdataHelper {

    /**
     * Used for the dialog, the storage directory, the UI-thread posts and starting the installer.
     */
    private Activity activity;
    /**
     * Shown as the dialog content; null becomes empty content.
     */
    private String note;
    /**
     * Created in downFileOkGo before the thread starts, so progress posts and the final dismiss
     * find it.
     */
    private MaterialDialog progressDialog;

    public UpdataHelper(Activity activity, String note) {
        this.activity = activity;
        this.note = note;
    }

    /**
     * 下载url的安装包, 显示进度, 完成后安装
     */
    public void downFileOkGo(final String url) {
        // A determinate bar with max 100 matches the percent values that download posts. Not
        // cancelable, so the user waits for the result.
        progressDialog = new MaterialDialog.Builder(activity)
                .title("正在下载新版本")
                .content(note == null ? "" : note)
                .progress(false, 100)
                .cancelable(false)
                .show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File apk = download(url);
                // The outcome is posted back because the dialog and toasts are touched on the main
                // thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        if (apk == null) {
                            T.showLong(activity, "下载失败，请稍后再试");
                        } else {
                            install(apk);
                        }
                    }
                });
            }
        }).start();
    }

    //下载到本地文件, 失败返回null
    private File download(String url) {
        try {
            // execute() blocks until the response arrives, which is why the whole download runs on
            // the worker thread.
            Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            // A non-2xx status closes the body to release the connection and reports failure like
            // any other error.
            if (!response.isSuccessful()) {
                response.body().close();
                return null;
            }
            File dir = new File(activity.getExternalFilesDir(null), "apk");
            dir.mkdirs();
            // Always the same name, so each download overwrites the previous package.
            File apk = new File(dir, "update.apk");
            // contentLength is -1 when the server sends no length; then no progress is posted and
            // the bar stays at 0.
            long total = response.body().contentLength();
            long got = 0;
            InputStream in = response.body().byteStream();
            FileOutputStream out = new FileOutputStream(apk);
            try {
                byte[] buf = new byte[8192];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                    got += len;
                    if (total > 0) {
                        // For example, 3,000,000 of 12,000,000 bytes gives 25. The long arithmetic
                        // avoids overflow on large files, and one post is made per 8 KB chunk.
                        final int percent = (int) (got * 100 / total);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.setProgress(percent);
                            }
                        });
                    }
                }
            } finally {
                // Streams are closed even when a read or write fails; the exception then reaches
                // the outer catch and the method returns null.
                out.close();
                in.close();
            }
            return apk;
        } catch (Exception e) {
            L.e(Log.getStackTraceString(e));
            return null;
        }
    }

    //打开安装界面
    private void install(File apk) {
        // getUriForFile throws IllegalArgumentException unless a FileProvider with this authority
        // covers the apk directory.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI; NEW_TASK starts it as a task of
        // its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
