/*
 * Receives the TextToSpeech engine's initialization status and passes it straight to
 * TtsManager.handleInit, keeping no state of its own.
 */
package com.lorrizo.voca.model.manager;

import android.speech.tts.TextToSpeech;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    @Override
    public final void onInit(int status) {
        TtsManager.handleInit(status);
    }
}
