// Stand-in for cn.sharesdk.framework.ShareSDK (MobSDK ShareSDK is a vendor SDK, not on Maven Central).
// Nothing to set up: sharing goes through Android's own share sheet (see OnekeyShare).
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    public static void initSDK(Context context) {
    }
}
