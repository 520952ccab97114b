package com.lorrizo.voca.module.call

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lorrizo.helper.db.DbStore
import com.lorrizo.helper.utils.GsonUtil
import com.lorrizo.helper.utils.Logger
import com.lorrizo.request.data.Setting
import com.lorrizo.request.data.TranslateWordBody
import com.lorrizo.request.data.WordDetail
import com.lorrizo.voca.ai.R
import com.lorrizo.voca.databinding.SheetCallWordDetailBinding
import com.lorrizo.voca.model.manager.TtsApiPlayer
import com.lorrizo.voca.model.manager.TtsManager
import com.lorrizo.voca.model.manager.WordItemStoreManager
import com.lorrizo.voca.model.network.AppGraph
import com.lorrizo.voca.model.vo.WordItem
import java.util.HashMap
import kotlinx.coroutines.launch

/**
 * Bottom Sheet fragment for showing detailed word explanation info during a call.
 *
 * Two-phase rendering strategy:
 * 1. Shows a loading spinner immediately on creation (user taps word -> sheet appears instantly).
 * 2. Fetches the translation in the background. Once data arrives, populates fields and
 *    transitions to the content view.
 *
 * Supports:
 * - TTS pronunciation playback, with fallback to the TTS API.
 * - Example voice playback via the TTS API with loading spinner and pulse animation.
 * - "Save Vocabulary" button to save the word to the vocabulary.
 *
 * Pass the tapped word token as the [ARG_TOKEN] fragment argument.
 */
class CallWordDetailSheet : BottomSheetDialogFragment() {

    private var _binding: SheetCallWordDetailBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Async callbacks read _binding instead and
     * bail out when it is null.
     */
    private val binding get() = _binding!!

    /** The word detail data once loaded. */
    var wordDetail: WordDetail? = null
        private set

    /** Whether this word has been saved to vocab. */
    var isSaved: Boolean = false
        private set

    companion object {
        const val TAG = "CallWordDetailSheet"
        private const val ARG_TOKEN = "arg_token"

        /** Static cache for word translations, shared across Fragment instances. */
        private val translateCache = HashMap<String, WordDetail>()
    }

    var onDismissed: (() -> Unit)? = null

    private var bottomSheetContainer: FrameLayout? = null

    override fun getTheme(): Int = R.style.Theme_Voca_BottomSheet

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = SheetCallWordDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops any API playback started by either speaker so audio does not outlive the sheet.
        TtsApiPlayer.stop()
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This also fires for the automatic dismiss on a blank token or a failed fetch, not only
        // for a user dismiss.
        onDismissed?.invoke()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog as? BottomSheetDialog ?: return
        val sheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                ?: return
        bottomSheetContainer = sheet
        // The sheet is pinned to a fixed height while the spinner shows, and showContent later
        // switches it to WRAP_CONTENT. If the dialog or sheet view is not found,
        // bottomSheetContainer stays null and showContent only swaps visibility.
        val fixedHeightPx = resources.getDimensionPixelSize(R.dimen.dp_360)
        sheet.layoutParams.height = fixedHeightPx
        // Reassigning the same params object makes the view request a layout, so the new fixed
        // height takes effect.
        sheet.layoutParams = sheet.layoutParams
        val behavior = BottomSheetBehavior.from(sheet)
        behavior.peekHeight = fixedHeightPx
        behavior.isFitToContents = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing argument becomes an empty string, so a missing or blank token closes the sheet
        // without a request.
        val token = requireArguments().getString(ARG_TOKEN).orEmpty()
        if (token.isBlank()) {
            dismissAllowingStateLoss()
            return
        }
        fetchTranslation(token)
    }

    /**
     * Switches from loading state to content state and expands the sheet to its full height.
     */
    fun showContent() {
        binding.layoutLoading.visibility = View.GONE
        binding.layoutContent.visibility = View.VISIBLE
        bottomSheetContainer?.let { sheet ->
            val params = sheet.layoutParams
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            sheet.layoutParams = params
            sheet.requestLayout()
            BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Fetches word detail by token. Checks the static translateCache first to avoid
     * redundant network requests.
     */
    private fun fetchTranslation(token: String) {
        // Check cache first - avoids re-fetching words already seen
        val cached = translateCache[token]
        if (cached != null) {
            wordDetail = cached
            bindDetail(cached)
            checkSavedState(cached.word)
            // Posted rather than run inline because this path runs from onViewCreated, before
            // onStart sets bottomSheetContainer. If it is still null when this runs, showContent
            // skips the resize.
            binding.root.post { showContent() }
            return
        }

        lifecycleScope.launch {
            try {
                val response = AppGraph.api.translateWord(TranslateWordBody(token))
                // Success requires result 0 and a non-null item. Any other response, or an
                // exception, closes the sheet instead of leaving the spinner up.
                val detail = response.data?.item
                if (response.result == 0 && detail != null) {
                    // Store in cache for future CallWordDetailSheet instances
                    translateCache[token] = detail
                    wordDetail = detail
                    bindDetail(detail)
                    checkSavedState(detail.word)
                    binding.root.post { showContent() }
                } else {
                    dismissAllowingStateLoss()
                }
            } catch (e: Exception) {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Binds word detail data to the view fields.
     * Hides the example translation when the target language is English.
     */
    fun bindDetail(detail: WordDetail) {
        binding.tvWord.text = detail.word
        binding.tvExplanation.text = detail.explanation ?: ""
        binding.tvExplanation.visibility = if (detail.explanation.isNullOrBlank()) View.GONE else View.VISIBLE

        binding.tvPronunciation.text = detail.pronunciation ?: ""
        binding.tvPronunciation.visibility = if (detail.pronunciation.isNullOrBlank()) View.GONE else View.VISIBLE

        val hasExample = !detail.exampleSentence.isNullOrBlank()
        binding.tvExampleLabel.visibility = if (hasExample) View.VISIBLE else View.GONE
        binding.cardExample.visibility = if (hasExample) View.VISIBLE else View.GONE

        if (hasExample) {
            binding.tvExampleSentence.text = detail.exampleSentence
            // Hide example translation when target language is English
            val hasExampleTranslation = !detail.exampleTranslation.isNullOrBlank() && !isTargetEnglish()
            binding.tvExampleTranslation.text = detail.exampleTranslation ?: ""
            binding.tvExampleTranslation.visibility = if (hasExampleTranslation) View.VISIBLE else View.GONE
        }

        // Click word speaker to play TTS
        binding.flWordSpeaker.setOnClickListener {
            speakText(detail.word)
        }

        // Click example speaker to play example sentence voice
        binding.flExampleSpeaker.setOnClickListener {
            // hasExample is captured at bind time and guards the non-null assertion below.
            if (hasExample) {
                playExampleVoice(detail.exampleSentence!!)
            }
        }

        // Click save button to save word
        binding.btnSaveVocab.setOnClickListener {
            toggleSave()
        }
    }

    /**
     * Checks whether this word is already saved, then updates the button state.
     */
    fun checkSavedState(word: String) {
        lifecycleScope.launch {
            try {
                // On failure isSaved keeps its last value and the button keeps its current look.
                isSaved = WordItemStoreManager.contains(word)
                updateSaveButton()
            } catch (e: Exception) {
                // Leave button as default outline state
            }
        }
    }

    /**
     * Speaks the word with the TTS engine, falling back to the TTS API when the engine
     * is unavailable or fails.
     */
    private fun speakText(text: String) {
        // Returns silently if the view is already destroyed.
        val b = _binding ?: return

        // Show speaker icon pulsing immediately (no spinner for engine path)
        startPulse(b.ivWordSpeaker)

        val options = TtsManager.SpeakOptions()
        val started = TtsManager.speak(text, options) { event ->
            val binding = _binding ?: return@speak
            when (event) {
                is TtsManager.SpeakEvent.Done -> {
                    stopPulse(binding.ivWordSpeaker)
                }
                is TtsManager.SpeakEvent.Error -> {
                    Logger.e("TTS", "play error, code: ${event.errorCode}, fallback to API")
                    stopPulse(binding.ivWordSpeaker)
                    // A mid-playback engine error also falls back to the API, so the same text is
                    // fetched and played again.
                    fallbackApiSpeak(text)
                }
                else -> Unit
            }
        }

        // A null return means the engine never started, so no event will stop the pulse started
        // above.
        if (started == null) {
            Logger.w("TTS", "engine unavailable, fallback to API")
            stopPulse(b.ivWordSpeaker)
            fallbackApiSpeak(text)
        }
    }

    /**
     * Fallback: plays via TtsApiPlayer when the engine fails.
     * Shows loading spinner during fetch, then pulse animation during playback.
     */
    private fun fallbackApiSpeak(text: String) {
        val cacheDir = context?.cacheDir ?: return
        TtsApiPlayer.play(
            text = text,
            cacheDir = cacheDir,
            scope = lifecycleScope,
        ) { state ->
            val binding = _binding ?: return@play
            when (state) {
                TtsApiPlayer.State.LOADING -> {
                    binding.ivWordSpeaker.visibility = View.GONE
                    binding.spinnerWordSpeaker.visibility = View.VISIBLE
                }
                TtsApiPlayer.State.PLAYING -> {
                    binding.spinnerWordSpeaker.visibility = View.GONE
                    binding.ivWordSpeaker.visibility = View.VISIBLE
                    startPulse(binding.ivWordSpeaker)
                }
                // Both end states restore the icon and stop the pulse, so a failed fetch never
                // leaves the spinner visible.
                TtsApiPlayer.State.IDLE,
                TtsApiPlayer.State.ERROR -> {
                    binding.spinnerWordSpeaker.visibility = View.GONE
                    binding.ivWordSpeaker.visibility = View.VISIBLE
                    stopPulse(binding.ivWordSpeaker)
                }
            }
        }
    }

    /**
     * Plays example sentence voice via TtsApiPlayer.
     * Shows loading spinner during fetch, then pulse animation during playback.
     */
    private fun playExampleVoice(text: String) {
        val cacheDir = context?.cacheDir ?: return
        TtsApiPlayer.play(
            text = text,
            cacheDir = cacheDir,
            scope = lifecycleScope,
        ) { state ->
            val binding = _binding ?: return@play
            when (state) {
                TtsApiPlayer.State.LOADING -> {
                    binding.ivExampleSpeaker.visibility = View.GONE
                    binding.spinnerExampleSpeaker.visibility = View.VISIBLE
                }
                TtsApiPlayer.State.PLAYING -> {
                    binding.spinnerExampleSpeaker.visibility = View.GONE
                    binding.ivExampleSpeaker.visibility = View.VISIBLE
                    startPulse(binding.ivExampleSpeaker)
                }
                TtsApiPlayer.State.IDLE -> {
                    binding.spinnerExampleSpeaker.visibility = View.GONE
                    binding.ivExampleSpeaker.visibility = View.VISIBLE
                    stopPulse(binding.ivExampleSpeaker)
                }
                TtsApiPlayer.State.ERROR -> {
                    binding.spinnerExampleSpeaker.visibility = View.GONE
                    binding.ivExampleSpeaker.visibility = View.VISIBLE
                    stopPulse(binding.ivExampleSpeaker)
                }
            }
        }
    }

    /**
     * Toggles the saved state of the word.
     */
    private fun toggleSave() {
        // Does nothing until a detail has loaded.
        val word = wordDetail ?: return
        lifecycleScope.launch {
            try {
                if (isSaved) {
                    WordItemStoreManager.remove(word.word)
                } else {
                    WordItemStoreManager.add(WordItem(word = word.word, explanation = word.explanation,
                        pronunciation = word.pronunciation, exampleSentence = word.exampleSentence,
                        exampleTranslation = word.exampleTranslation))
                }
                isSaved = !isSaved
                updateSaveButton()
            } catch (e: Exception) {
                Logger.e(TAG, "toggleSave failed: ${e.message}")
            }
        }
    }

    /**
     * Updates the save button appearance based on [isSaved].
     */
    fun updateSaveButton() {
        val b = _binding ?: return
        if (isSaved) {
            b.btnSaveVocab.setBackgroundResource(R.drawable.bg_btn_save_vocab_filled)
            b.ivBookmark.setImageResource(R.drawable.ic_bookmark_filled)
            b.tvSaveLabel.setText(R.string.saved_to_vocab)
        } else {
            b.btnSaveVocab.setBackgroundResource(R.drawable.bg_btn_save_vocab_outline)
            b.ivBookmark.setImageResource(R.drawable.ic_bookmark_outline)
            b.tvSaveLabel.setText(R.string.save_to_vocab)
        }
    }

    /**
     * Returns true if the user's target learning language is English.
     * Reads the saved user answers via DbStore.
     */
    private fun isTargetEnglish(): Boolean {
        return try {
            // A missing record, unparsable JSON or any error yields false, so the example
            // translation stays visible.
            val answerDataJson = DbStore.getStringBlocking("user_answers") ?: return false
            val answerData = GsonUtil.fromString(answerDataJson, Setting::class.java)
            // Matches "en" case-insensitively, e.g. "EN" or "En". It does not match region forms
            // such as "en-US".
            answerData?.targetLang?.lowercase() == "en"
        } catch (e: Throwable) {
            false
        }
    }
}

/** Pulses a speaker icon until stopPulse; the running animator is kept in the view's tag. */
internal fun startPulse(view: View) {
    stopPulse(view)
    view.setTag(R.id.ivWordSpeaker, ObjectAnimator.ofPropertyValuesHolder(view,
        PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.2f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.2f)).apply {
        duration = 400L
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.REVERSE
        start()
    })
}

internal fun stopPulse(view: View) {
    (view.getTag(R.id.ivWordSpeaker) as? Animator)?.cancel()
    view.setTag(R.id.ivWordSpeaker, null)
    view.scaleX = 1f
    view.scaleY = 1f
}
