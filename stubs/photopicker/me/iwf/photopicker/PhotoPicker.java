// Stand-in for me.iwf.photopicker.PhotoPicker (the PhotoPicker library is not on Maven Central). Only the
// members the app calls: start() opens PhotoPickerActivity, which asks the system image picker and
// returns the chosen images as file paths under KEY_SELECTED_PHOTOS.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

public class PhotoPicker {
    public static final int REQUEST_CODE = 233;
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    static final String EXTRA_SHOW_GIF = "SHOW_GIF";
    static final String EXTRA_PREVIEW_ENABLED = "PREVIEW_ENABLED";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {
        private final Intent intent = new Intent();

        public PhotoPickerBuilder setPhotoCount(int count) {
            intent.putExtra(EXTRA_MAX_COUNT, count);
            return this;
        }

        /** 系统选图界面自己决定是否能拍照，这里只记下 */
        public PhotoPickerBuilder setShowCamera(boolean show) {
            intent.putExtra(EXTRA_SHOW_CAMERA, show);
            return this;
        }

        public PhotoPickerBuilder setShowGif(boolean show) {
            intent.putExtra(EXTRA_SHOW_GIF, show);
            return this;
        }

        /** 系统选图界面自己决定能否预览，这里只记下 */
        public PhotoPickerBuilder setPreviewEnabled(boolean enabled) {
            intent.putExtra(EXTRA_PREVIEW_ENABLED, enabled);
            return this;
        }

        public void start(Activity activity, int requestCode) {
            intent.setClass(activity, PhotoPickerActivity.class);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
