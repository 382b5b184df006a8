// Stand-in for com.baidu.mobstat.StatService (Baidu mobile statistics, an analytics service). The one served build,
// com.baidu.mobstat:mtj-sdk 4.0.7.6, fails the JVM's bytecode verification (VerifyError in getSdkVersion), which
// closed the login screen as it opened. Only the members the app calls; they send nothing.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    public static void start(Context context) {
    }

    public static void setDebugOn(boolean debugOn) {
    }
}
