// Stand-in for com.iflytek.cloud.SpeechUtility (the iFlytek MSC SDK is a vendor download, not on Maven
// Central). Only the member the app calls: it keeps the "key=value,key=value" parameters (the appid)
// of the one utility instance. Speech itself is done by Android's TextToSpeech in the app's Tts class.
package com.iflytek.cloud;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class SpeechUtility {
    private static SpeechUtility utility;

    private final Context context;
    private final Map<String, String> params = new LinkedHashMap<>();

    private SpeechUtility(Context context, String params) {
        this.context = context.getApplicationContext();
        for (String pair : params.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) this.params.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
        }
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(context, params);
        return utility;
    }
}
