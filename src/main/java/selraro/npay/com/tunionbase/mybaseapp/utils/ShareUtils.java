/*
 * Initialises ShareSDK on each call and then shows the OnekeyShare panel for one link. The panel
 * title comes from shareGoods and its text from shareTitle. The image is shareIcon, or the default
 * from RouteUtils when that is empty.
 */
package selraro.npay.com.tunionbase.mybaseapp.utils;

import android.content.Context;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

public class ShareUtils {

    public static void ShareByUrl(Context context, String shareUrl, String shareGoods, String shareTitle, String shareIcon) {
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(shareGoods);
        oks.setText(shareTitle);
        L.e("shop head shareUrl:" + shareIcon);
        // When StringUtils.isEmpty reports the icon empty, RouteUtils.getShareIcon() supplies the
        // image, and it is called once for the log and once for the setter.
        if (StringUtils.isEmpty(shareIcon)) {
            L.e("shop head url:" + RouteUtils.getShareIcon());
            oks.setImageUrl(RouteUtils.getShareIcon());
        } else {
            L.e("shop head url:" + shareIcon);
            oks.setImageUrl(shareIcon);
        }
        oks.setUrl(shareUrl);
        oks.show(context);
    }
}
