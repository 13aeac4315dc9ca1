/*
 * The engine calls onInit with its status. On success, English is set on the fragment's tts, which
 * must already hold the engine by then, and a missing-data or unsupported result is logged under
 * TTS.
 */
package app.livescore;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Locale;

/**
 * Sets the speech engine of the live board to English once it is ready; logs when it is not.
 */
public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final LiveScoreBoardFragment fragment;

    public TtsInitListener(LiveScoreBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onInit(int status) {
        if (status != TextToSpeech.SUCCESS) {
            Log.e("TTS", "Initialization Failed!");
        } else if (fragment.tts != null) {
            int result = fragment.tts.setLanguage(Locale.ENGLISH);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            }
        }
    }
}
