/*
 * Speaks queued text in Chinese through the platform TextToSpeech, in the order it was added. Text
 * added before the engine reports a successful init waits in waitList and is spoken once init
 * succeeds.
 */
package five.npay.com.xunfei;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 语音播报: 用系统的TextToSpeech按顺序播报文字, 引擎没初始化好之前加入的文字初始化后再播
 */
public class Tts {

    public TextToSpeech mTts;
    private boolean ready = false;
    private List<String> waitList = new ArrayList<>();

    public Tts(Context context) {
        // Uses the application context, so the engine does not hold the caller's context.
        mTts = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    ready = true;
                    speakWaiting();
                }
            }
        });
        speakWaiting();
    }

    /**
     * 加入要播报的文字, 排在正在播报的后面
     */
    public void addItem(String text) {
        waitList.add(text);
        speakWaiting();
    }

    private void speakWaiting() {
        if (!ready || mTts == null) {
            return;
        }
        mTts.setLanguage(Locale.CHINA);
        for (String text : waitList) {
            // QUEUE_ADD appends each text behind whatever is already speaking instead of cutting
            // it off.
            mTts.speak(text, TextToSpeech.QUEUE_ADD, null);
        }
        waitList.clear();
    }
}
