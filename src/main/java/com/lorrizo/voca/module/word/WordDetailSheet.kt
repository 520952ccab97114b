/*
 * Shows a saved word in a bottom sheet and holds the speaking helpers the word book shares. The
 * item travels as JSON in the fragment arguments, which are kept when the fragment is re-created.
 * onViewCreated fills each field and hides the blank ones. speakWithFallback tries the TTS engine
 * and falls back to playBackendAudio when the engine doesn't start or reports an error.
 * playBackendAudio drives a spinner and a pulsing icon from TtsApiPlayer's state.
 */
package com.lorrizo.voca.module.word

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lorrizo.helper.utils.GsonUtil
import com.lorrizo.voca.ai.R
import com.lorrizo.voca.databinding.SheetWordDetailBinding
import com.lorrizo.voca.model.manager.TtsApiPlayer
import com.lorrizo.voca.model.manager.TtsManager
import com.lorrizo.voca.model.vo.WordItem
import com.lorrizo.voca.module.call.startPulse
import com.lorrizo.voca.module.call.stopPulse

/** A saved word's detail from the word book: word, pronunciation, explanation, example and their speakers. */
class WordDetailSheet : BottomSheetDialogFragment() {

    /**
     * This is non-null only between onCreateView and onDestroyView.
     */
    private var _binding: SheetWordDetailBinding? = null

    companion object {
        const val TAG = "WordDetailSheet"
        private const val ARG_ITEM = "arg_word_item"

        fun newInstance(item: WordItem) = WordDetailSheet().apply { arguments = Bundle().apply { putString(ARG_ITEM, GsonUtil.toJson(item)) } }
    }

    override fun getTheme(): Int = R.style.Theme_Voca_BottomSheet

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SheetWordDetailBinding.inflate(inflater, container, false).also { _binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // TtsApiPlayer is stopped when the view goes, so its audio doesn't outlive the sheet's
        // view.
        TtsApiPlayer.stop()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = _binding ?: return
        // Missing or unparsable arguments close the sheet instead of showing empty fields.
        val item = GsonUtil.fromString(arguments?.getString(ARG_ITEM), WordItem::class.java) ?: return dismissAllowingStateLoss()
        b.tvWord.text = item.word
        b.tvPronunciation.text = item.pronunciation.orEmpty()
        b.tvPronunciation.show(!item.pronunciation.isNullOrBlank())
        b.tvExplanation.text = item.explanation.orEmpty()
        b.tvExplanation.show(!item.explanation.isNullOrBlank())
        // The example block is hidden as a whole when there's no sentence, and its translation is
        // also hidden on its own when blank.
        b.layoutExample.show(!item.exampleSentence.isNullOrBlank())
        b.tvExampleSentence.text = item.exampleSentence.orEmpty()
        b.tvExampleTranslation.text = item.exampleTranslation.orEmpty()
        b.tvExampleTranslation.show(!item.exampleTranslation.isNullOrBlank())
        // The word tries the device engine first, while the example goes straight to the backend
        // audio.
        b.flWordSpeaker.setOnClickListener { speakWithFallback(item.word, b.ivWordSpeaker, b.spinnerWordSpeaker) }
        b.flExampleSpeaker.setOnClickListener {
            item.exampleSentence?.let { playBackendAudio(it, b.ivExampleSpeaker, b.spinnerExampleSpeaker) }
        }
    }
}

/** Speaks with the TTS engine; when the engine can't (no offline voice, not ready) or fails, plays the backend audio. */
internal fun Fragment.speakWithFallback(text: String, icon: View, spinner: View?) {
    // The pulse starts before the engine reports anything, so the icon reacts at once.
    startPulse(icon)
    // On Done the pulse stops. On Error it stops and the same text is retried through the backend.
    // Other events change nothing.
    val started = TtsManager.speak(text) { event ->
        when (event) {
            is TtsManager.SpeakEvent.Done -> stopPulse(icon)
            is TtsManager.SpeakEvent.Error -> { stopPulse(icon); playBackendAudio(text, icon, spinner) }
            else -> Unit
        }
    }
    // A null result means the engine didn't start. The pulse is stopped first so that
    // playBackendAudio's states take over the icon.
    if (started == null) {
        stopPulse(icon)
        playBackendAudio(text, icon, spinner)
    }
}

/** Plays text through TtsApiPlayer: a spinner (if any) while loading, a pulsing icon while playing. */
internal fun Fragment.playBackendAudio(text: String, icon: View, spinner: View?) {
    // This does nothing once the fragment has no view, for example after onDestroyView. Otherwise
    // playback is tied to the view's lifecycle scope.
    val owner = viewLifecycleOwnerLiveData.value ?: return
    TtsApiPlayer.play(text, requireContext().cacheDir, owner.lifecycleScope) { state ->
        val loading = state == TtsApiPlayer.State.LOADING && spinner != null
        // The spinner replaces the icon only while loading and only when a spinner was given.
        // WordFragment passes null, so its row icon stays visible while loading.
        spinner?.show(loading)
        icon.show(!loading)
        // Any state other than PLAYING stops the pulse.
        if (state == TtsApiPlayer.State.PLAYING) startPulse(icon) else stopPulse(icon)
    }
}

internal fun View.show(on: Boolean) {
    // GONE also removes the view from layout, so hidden fields take no space.
    visibility = if (on) View.VISIBLE else View.GONE
}
