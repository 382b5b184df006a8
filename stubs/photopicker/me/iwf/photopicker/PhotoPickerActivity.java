// Stand-in for me.iwf.photopicker.PhotoPickerActivity (the PhotoPicker library is not on Maven Central).
// Opens the system image picker, copies the chosen images into the cache dir and returns their paths
// as an ArrayList<String> under PhotoPicker.KEY_SELECTED_PHOTOS. No layout: it shows nothing itself.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class PhotoPickerActivity extends Activity {
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        if (!getIntent().getBooleanExtra(PhotoPicker.EXTRA_SHOW_GIF, false)) {
            pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png", "image/webp", "image/bmp"});
        }
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9) > 1);
        startActivityForResult(pick, PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK) return;
        ArrayList<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        int max = getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9);
        if (uris.size() > max) {
            // Picks past the limit are dropped afterwards and the first ones are kept, unlike the
            // library's own picker grid, which refuses any selection beyond the maximum as it is
            // tapped.
            Toast.makeText(this, "最多选择" + max + "张", Toast.LENGTH_SHORT).show();
            while (uris.size() > max) uris.remove(uris.size() - 1);
        }
        ArrayList<String> paths = new ArrayList<>();
        try {
            for (Uri uri : uris) paths.add(copyToCache(uri));
        } catch (IOException e) {
            Toast.makeText(this, "读取图片失败", Toast.LENGTH_SHORT).show();
            paths.clear();
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, paths));
        }
        finish();
    }

    // 调用方要的是文件路径，系统给的是 content:// 地址，所以复制一份到缓存目录
    private String copyToCache(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        // The copy is named .jpg whatever the picked type is, unlike the library, which returns
        // the original files' paths from the media store rather than copies.
        File out = File.createTempFile("picked_", ".jpg", getCacheDir());
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("cannot open " + uri);
        OutputStream os = new FileOutputStream(out);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) os.write(buffer, 0, n);
        } finally {
            in.close();
            os.close();
        }
        return out.getPath();
    }
}
