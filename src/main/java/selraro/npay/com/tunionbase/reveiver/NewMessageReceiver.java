/*
 * Broadcast receiver whose onReceive and badger have empty bodies, so a delivered broadcast or
 * badge call changes nothing.
 */
package selraro.npay.com.tunionbase.reveiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NewMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void badger(Context context, int badgeNumber) {
    }
}
