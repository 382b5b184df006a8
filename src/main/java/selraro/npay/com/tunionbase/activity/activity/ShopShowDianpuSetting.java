/*
 * Reuses DianPuSettingActivity for the shop-show flow. It takes the shop id and name from intent
 * extras and announces completion with a local broadcast.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public class ShopShowDianpuSetting extends DianPuSettingActivity {
    public static final String SHOP_SHOW_DIANPU_ID = "SHOP_SHOW_DIANPU_ID";
    public static final String SHOP_SHOW_DIANPU_NAME = "SHOP_SHOW_DIANPU_NAME";

    @Override
    protected String getShopId(){
        // The base result is discarded. The value comes only from the SHOP_SHOW_DIANPU_ID extra
        // and is null when that extra is absent.
        super.getShopId();
        String result =  getIntent().getStringExtra(SHOP_SHOW_DIANPU_ID);
        return result;
    }
    @Override
    protected String getShopName(){
        super.getShopName();
        String result =  getIntent().getStringExtra(SHOP_SHOW_DIANPU_NAME);
        return result;
    }
    @Override
    public void shopShowFinish() {
        super.shopShowFinish();
        Intent intent = new Intent();
        intent.setAction("SHOP_SHOW_CHANGE_FLAG");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
