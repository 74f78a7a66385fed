/*
 * Lazily creates one TextToSpeech engine behind a process-wide instance and speaks either prompt
 * through it. play starts the engine on first use and parks the text. onInit, called back by the
 * engine, marks it ready and speaks the parked text. If initialisation fails, onInit discards the
 * engine so the next play starts over.
 */
package unnamed;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Speaks the meter's prompts through the platform text-to-speech engine. A prompt asked for before
 * the engine is ready is spoken once it is.
 */
public class VoicePlayer implements TextToSpeech.OnInitListener {
    public static final String BEGIN_TEXT = "开始计价";
    public static final String END_TEXT = "结束计价";

    private static VoicePlayer instance;

    private TextToSpeech textToSpeech;
    private boolean ready = false;
    private String pendingText;

    private VoicePlayer() {
    }

    /**
     * synchronized so concurrent first callers share one instance.
     */
    public static synchronized VoicePlayer getInstance() {
        if (instance == null) {
            instance = new VoicePlayer();
        }
        return instance;
    }

    public void playBeginVoice() {
        play(BEGIN_TEXT);
    }

    public void playEndVoice() {
        play(END_TEXT);
    }

    private synchronized void play(String text) {
        if (textToSpeech == null) {
            // Only the latest text is kept: two prompts before init leave just the second to be
            // spoken.
            pendingText = text;
            textToSpeech = new TextToSpeech(AppUtils.getContext(), this);
            return;
        }
        if (!ready) {
            pendingText = text;
            return;
        }
        // QUEUE_FLUSH cuts off a prompt still playing; the text doubles as the utterance id.
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, text);
    }

    @Override
    public synchronized void onInit(int status) {
        if (status != TextToSpeech.SUCCESS) {
            LogUtil.d("VoicePlayer", "text to speech init failed: " + status);
            // The next prompt tries a fresh engine.
            textToSpeech.shutdown();
            textToSpeech = null;
            pendingText = null;
            return;
        }
        textToSpeech.setLanguage(Locale.CHINA);
        ready = true;
        if (pendingText != null) {
            textToSpeech.speak(pendingText, TextToSpeech.QUEUE_FLUSH, null, pendingText);
            pendingText = null;
        }
    }
}
