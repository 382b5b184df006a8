/*
 * Returns true only when SPUtils.getString(context, "guoqi", "") is "0", and in that case
 * T.showLong gets a fixed message first; "3" and every other value give false.
 */
package selraro.npay.com.tunionbase.mybaseapp.utils;

import android.content.Context;

public class GuoqiUtils {

    public static Boolean isGuoqi(Context context){
        Boolean tiaozhuan;
        if(SPUtils.getString(context,"guoqi","").equals("0")){
            T.showLong(context,"您的账号已过期，请联系服务商");
            tiaozhuan=true;
        }else if(SPUtils.getString(context,"guoqi","").equals("3")){
            tiaozhuan=false;
        }else {
            tiaozhuan=false;
        }
        return tiaozhuan;
    }
}
