// Stand-in for com.wang.avi.R, the resource class of AVLoadingIndicatorView (not on Maven Central). In an
// Android build a library's R ids are merged into the app's, so these two equal the app's ids; being
// constant expressions they also work in @BindView.
package com.wang.avi;

public final class R {
    public static final class id {
        public static final int time = com.fenroren.selraro.R.id.time;
        public static final int title = com.fenroren.selraro.R.id.title;
    }
}
