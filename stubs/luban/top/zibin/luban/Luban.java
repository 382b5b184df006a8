// Stand-in for top.zibin.luban.Luban (the Luban library is not on Maven Central). Only the members the app
// calls: compresses one image on a background thread to a JPEG in the cache dir (longest side at most
// 1280 px) and reports on the main thread. Files under ignoreBy KB are passed back as they are.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int ignoreKb = 100;
    private File file;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban ignoreBy(int kb) {
        ignoreKb = kb;
        return this;
    }

    public Luban load(File file) {
        this.file = file;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        if (listener != null) listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File result = compress();
                    post(result, null);
                } catch (final Throwable e) {
                    post(null, e);
                }
            }
        }).start();
    }

    private void post(final File result, final Throwable error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (error != null) listener.onError(error);
                else listener.onSuccess(result);
            }
        });
    }

    private File compress() throws IOException {
        if (file == null || !file.exists()) throw new IOException("no such image: " + file);
        if (file.length() <= ignoreKb * 1024L) return file;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) sample *= 2;
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        // The bitmap is written as decoded, without the EXIF rotation that Luban applies to JPEG
        // photos, and its size comes only from halving the sample until the longest side is at
        // most 1280 px, not from Luban's own scale rule.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) throw new IOException("not an image: " + file);
        File out = File.createTempFile("luban_", ".jpg", context.getCacheDir());
        FileOutputStream stream = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        } finally {
            stream.close();
            bitmap.recycle();
        }
        return out;
    }
}
