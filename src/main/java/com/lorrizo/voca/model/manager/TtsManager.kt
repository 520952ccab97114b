/*
 * Wraps one Android TextToSpeech engine in a process-wide singleton that is initialized once and
 * then used to speak text, insert silences and set language, rate and pitch. init creates the
 * engine asynchronously, and every caller that asks before the engine reports back is answered
 * once through dispatchInit on the main thread. Each speak or silence gets a random UUID as its
 * utterance ID, and an optional per-utterance callback is stored under that ID. The engine's
 * progress listener sends Start, RangeStart, Done and Error through dispatchSpeakEvent, which
 * posts them to the main thread for that callback and then for the global listener. When
 * engine.speak fails, the engine is torn down, rebuilt and the same text is spoken again once the
 * new engine is ready. setLanguage records whether an offline voice exists for the language, and
 * speak refuses to run while none does.
 */
package com.lorrizo.voca.model.manager

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import com.lorrizo.helper.utils.Logger
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object TtsManager {

    private const val TAG = "TtsManager"

    // ==================== Result Types ====================

    sealed class InitResult {
        object Success : InitResult()
        /**
         * code is the status passed to the engine's OnInitListener; rebuild failures are not
         * reported through this type.
         */
        data class Failure(val code: Int, val message: String) : InitResult()
    }

    sealed class SpeakEvent {
        data class Start(val utteranceId: String) : SpeakEvent()
        data class RangeStart(
            val utteranceId: String, val start: Int, val end: Int, val frame: Int
        ) : SpeakEvent()

        data class Done(val utteranceId: String) : SpeakEvent()
        /**
         * errorCode is null when the single-argument onError fires. A failed rebuild also arrives
         * as this event, with utteranceId "rebuild_failed" and the init status as the code.
         */
        data class Error(val utteranceId: String, val errorCode: Int?) : SpeakEvent()
    }

    /**
     * A null field is left out of the params Bundle, so the engine's own default applies. The
     * default QUEUE_FLUSH drops anything still queued.
     */
    data class SpeakOptions(
        val queueMode: Int = TextToSpeech.QUEUE_FLUSH,
        val volume: Float? = null,
        val pan: Float? = null,
        val stream: Int? = null
    )

    // ==================== Internal State ====================

    @Volatile
    private var tts: TextToSpeech? = null
    /**
     * Holds the application context rather than the caller's, so rebuildAndRetry can create a new
     * engine later.
     */
    private var appContext: Context? = null
    /**
     * Every init result, speak event and language-unavailable callback is posted through this
     * handler, so callers always run on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Becomes true only after an OnInitListener reports SUCCESS; speak and playSilent return null
     * until then.
     */
    @Volatile
    private var isReady = false

    /**
     * Stops a second init call from creating another engine while the first is still pending.
     */
    @Volatile
    private var isInitializing = false

    /**
     * Kept across shutdown and reapplied to each new engine after init or rebuild.
     */
    @Volatile
    private var currentLocale: Locale? = null

    /**
     * Allows only one rebuild at a time; it is cleared when the new engine reports its status.
     */
    @Volatile
    private var isRebuildingEngine = false

    /** Whether the TTS engine has voice data for the currently set language. */
    @Volatile
    var isCurrentLanguageAvailable: Boolean = true
        /**
         * Starts true so speak works before any setLanguage call; shutdown resets it to true.
         */
        private set

    /** Global callback invoked when the current language is unavailable in TTS engine. */
    var onLanguageUnavailable: ((Locale, Int?) -> Unit)? = null

    /** Callbacks for pending init requests */
    private val initCallbacks: CopyOnWriteArrayList<(InitResult) -> Unit> = CopyOnWriteArrayList()

    /** Speak event callbacks keyed by utterance ID */
    private val utteranceCallbacks =
        ConcurrentHashMap<String, (SpeakEvent) -> Unit>()

    // ==================== Public API ====================

    val isInitialized: Boolean
        get() = isReady && tts != null

    val currentEngine: String?
        get() = tts?.defaultEngine

    /**
     * Synchronized, so the isInitializing check and engine creation cannot interleave with another
     * init or shutdown.
     */
    @Synchronized
    fun init(context: Context, onResult: ((InitResult) -> Unit)? = null) {
        if (isReady && tts != null) {
            onResult?.invoke(InitResult.Success)
            return
        }

        // The callback is queued even while another init is pending, so every caller still
        // receives a result.
        onResult?.let { initCallbacks.add(it) }

        if (isInitializing) return
        isInitializing = true

        appContext = context.applicationContext
        tts = TextToSpeech(appContext!!, TtsInitListener())
    }

    @JvmStatic
    fun handleInit(status: Int) {
            if (status == TextToSpeech.SUCCESS) {
                isReady = true
                isInitializing = false
                // The progress listener is attached only once the engine has reported SUCCESS.
                tts?.setOnUtteranceProgressListener(createProgressListener())
                currentLocale?.let { tts?.setLanguage(it) }
                dispatchInit(InitResult.Success)
            } else {
                isReady = false
                isInitializing = false
                dispatchInit(InitResult.Failure(status, "TTS init failed: $status"))
            }
    }

    // ==================== Speak ====================

    fun speak(
        text: String,
        options: SpeakOptions = SpeakOptions(),
        onEvent: ((SpeakEvent) -> Unit)? = null
    ): String? {
        // A null return means nothing was queued and no event will fire for this call.
        val engine = tts ?: run {
            return null
        }
        if (!isReady) {
            return null
        }
        if (text.isBlank()) {
            return null
        }

        // Skip TTS if the current language is not available in the engine
        if (!isCurrentLanguageAvailable) {
            Logger.w(TAG, "speak skipped: current language not available in TTS engine")
            return null
        }

        return doSpeak(engine, text, options, onEvent)
    }

    fun playSilent(
        durationMs: Long,
        queueMode: Int = TextToSpeech.QUEUE_ADD,
        onEvent: ((SpeakEvent) -> Unit)? = null
    ): String? {
        // Unlike speak, this ignores isCurrentLanguageAvailable, because a silence needs no voice.
        val engine = tts ?: return null
        if (!isReady) {
            return null
        }

        val utteranceId = UUID.randomUUID().toString()

        // The callback is registered before the engine call so that early events can find it; it
        // is removed again if the call fails.
        onEvent?.let { utteranceCallbacks[utteranceId] = it }

        val result = engine.playSilentUtterance(durationMs, queueMode, utteranceId)
        if (result != TextToSpeech.SUCCESS) {
            utteranceCallbacks.remove(utteranceId)
            return null
        }

        return utteranceId
    }

    fun stop(): Int {
        // Returns ERROR when there is no engine.
        val result = tts?.stop() ?: return TextToSpeech.ERROR
        // Clearing drops every per-utterance callback, so later events for flushed utterances
        // reach only the global listener.
        utteranceCallbacks.clear()
        return result
    }

    /**
     * After this, init must be called again before anything can be spoken. The global and
     * language-unavailable listeners are cleared, but currentLocale is kept.
     */
    @Synchronized
    fun shutdown() {
        utteranceCallbacks.clear()
        initCallbacks.clear()

        tts?.stop()
        tts?.shutdown()
        tts = null
        isReady = false
        isInitializing = false
        isRebuildingEngine = false
        isCurrentLanguageAvailable = true
        globalSpeakListener = null
        onLanguageUnavailable = null
    }

    // ==================== Language / Voice ====================

    fun setLanguage(locale: Locale): Int {
        val engine = tts ?: return TextToSpeech.ERROR
        // A locale with no country is completed from the table below. For example, Locale("ko")
        // becomes ko_KR, while an unmapped "sv" is used unchanged.
        val targetLocale = if (locale.country.isNullOrEmpty()) {
            val lang = locale.language
            resolveFullLocale(lang) ?: locale
        } else locale

        val lang = targetLocale.language
        // Availability is judged by the language alone, so the country chosen above does not
        // affect it.
        val voiceAvailable = hasVoiceForLanguage(engine, lang)
        // The flag is set before the engine call, so speak sees the new value right away.
        isCurrentLanguageAvailable = voiceAvailable
        currentLocale = targetLocale
        val result = engine.setLanguage(targetLocale)

        if (!voiceAvailable) {
            Logger.w(
                TAG,
                "setLanguage: locale=$targetLocale, voice available=false (will use API fallback), setLanguage result=$result"
            )
            // The engine still receives setLanguage. The listener gets the locale and that call's
            // return code on the main thread.
            mainHandler.post { onLanguageUnavailable?.invoke(targetLocale, result) }
        } else {
            Logger.i(
                TAG,
                "setLanguage: locale=$targetLocale, voice available=true, setLanguage result=$result"
            )
        }
        return result
    }

    fun setSpeechRate(rate: Float): Int {
        // Rates below 0.1 are raised to 0.1, so 0.0 becomes 0.1; there is no upper bound.
        return tts?.setSpeechRate(if (rate < 0.1f) 0.1f else rate)
            ?: TextToSpeech.ERROR
    }

    fun setPitch(pitch: Float): Int {
        // Pitch uses the same lower limit of 0.1 as the speech rate.
        return tts?.setPitch(if (pitch < 0.1f) 0.1f else pitch)
            ?: TextToSpeech.ERROR
    }

    // ==================== Global SpeakEvent Listener ====================

    private var globalSpeakListener: ((SpeakEvent) -> Unit)? = null

    /**
     * The listener gets every event for every utterance, including those without their own
     * callback, and always after that callback.
     */
    fun setGlobalSpeakListener(listener: ((SpeakEvent) -> Unit)?) {
        globalSpeakListener = listener
    }

    // ==================== Private Implementation ====================

    /**
     * Checks whether the TTS engine has an installed voice for the given [lang] (2-letter ISO 639-1 code).
     * Returns `true` if an offline voice matching [lang] is found, `false` otherwise.
     * Returns `true` if the voices cannot be queried.
     */
    private fun hasVoiceForLanguage(engine: TextToSpeech, lang: String): Boolean {
        return try {
            val voices = engine.voices ?: run {
                Logger.w(TAG, "getVoices() returned null")
                return true
            }
            Logger.i(TAG, "──── Available voices (${voices.size}) ────")
            voices.forEach { v ->
                val matched = v.locale.language == lang
                val offline = !v.isNetworkConnectionRequired
                Logger.i(
                    TAG,
                    "Voice: name=${v.name}, locale=${v.locale}, lang=${v.locale.language}, country=${v.locale.country}"
                            + ", quality=${v.quality}, networkRequired=${v.isNetworkConnectionRequired}"
                            + ", features=${v.features}"
                            + if (matched) " ← MATCH(offline=$offline)" else ""
                )
            }
            // Only the language code is compared, so lang "en" matches an offline en_GB voice.
            // Voices that need a network connection never count.
            val found = voices.any { v ->
                v.locale.language == lang && !v.isNetworkConnectionRequired
            }
            Logger.i(TAG, "──── Target lang=$lang, found=$found ────")
            found
        } catch (t: Throwable) {
            Logger.e(TAG, "getVoices() failed", t)
            // Assume the voice is available when voices can't be queried.
            true
        }
    }

    private fun rebuildAndRetry(
        text: String,
        options: SpeakOptions,
        onEvent: ((SpeakEvent) -> Unit)?
    ) {
        // While a rebuild is running, or before init has stored a context, the text is dropped
        // without a retry. The retry on the rebuilt engine runs before the flag clears, so a text
        // the new engine refuses too is dropped instead of rebuilding again.
        if (isRebuildingEngine || appContext == null) return
        isRebuildingEngine = true
        Logger.i(TAG, "Rebuilding TTS engine...")

        // Errors from the old engine are ignored because it is being replaced anyway.
        try {
            tts?.stop()
            tts?.shutdown()
        } catch (_: Throwable) {
        }

        tts = null
        isReady = false
        isInitializing = false

        // The retry calls doSpeak, which makes a new utterance ID and registers onEvent under it,
        // so the caller's events arrive under an ID it never received.
        tts = TextToSpeech(appContext!!, TextToSpeech.OnInitListener { status ->
            if (status == TextToSpeech.SUCCESS) {
                isReady = true
                tts?.setOnUtteranceProgressListener(createProgressListener())
                currentLocale?.let { tts?.setLanguage(it) }
                Logger.i(TAG, "TTS engine rebuilt, retrying speak")
                tts?.let { doSpeak(it, text, options, onEvent) }
            } else {
                isReady = false
                Logger.e(TAG, "TTS engine rebuild failed: $status")
                onEvent?.let {
                    // There is no utterance ID yet, so the failure is reported under the fixed ID
                    // "rebuild_failed".
                    mainHandler.post { it(SpeakEvent.Error("rebuild_failed", status)) }
                }
            }
            isRebuildingEngine = false
        })
    }

    private fun doSpeak(
        engine: TextToSpeech,
        text: String,
        options: SpeakOptions,
        onEvent: ((SpeakEvent) -> Unit)?
    ): String? {
        val utteranceId = UUID.randomUUID().toString()

        onEvent?.let { utteranceCallbacks[utteranceId] = it }

        // Only options that were set are added, so the engine's defaults apply to the rest.
        val params = Bundle().apply {
            options.volume?.let { putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, it) }
            options.pan?.let { putFloat(TextToSpeech.Engine.KEY_PARAM_PAN, it) }
            options.stream?.let { putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, it) }
        }

        val result = engine.speak(text, options.queueMode, params, utteranceId)

        // The caller gets null even though the rebuild may still speak the text later.
        if (result != TextToSpeech.SUCCESS) {
            utteranceCallbacks.remove(utteranceId)
            Logger.e(TAG, "engine.speak() returned error: $result, attempting rebuild")
            rebuildAndRetry(text, options, onEvent)
            return null
        }

        return utteranceId
    }

    private fun createProgressListener(): UtteranceProgressListener {
        return object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String) {
                dispatchSpeakEvent(utteranceId, SpeakEvent.Start(utteranceId))
            }

            override fun onRangeStart(
                utteranceId: String, start: Int, end: Int, frame: Int
            ) {
                dispatchSpeakEvent(utteranceId, SpeakEvent.RangeStart(utteranceId, start, end, frame))
            }

            override fun onDone(utteranceId: String) {
                // Done and Error are final, so they remove the callback after dispatch; Start and
                // RangeStart keep it.
                dispatchSpeakEvent(utteranceId, SpeakEvent.Done(utteranceId), removeAfterDispatch = true)
            }

            @Deprecated("Deprecated in Java")
            override fun onError(utteranceId: String) {
                dispatchSpeakEvent(utteranceId, SpeakEvent.Error(utteranceId, null), removeAfterDispatch = true)
            }

            override fun onError(utteranceId: String, errorCode: Int) {
                dispatchSpeakEvent(utteranceId, SpeakEvent.Error(utteranceId, errorCode), removeAfterDispatch = true)
            }
        }
    }

    private fun dispatchInit(result: InitResult) {
        // The list is copied, then cleared, so each queued callback receives exactly one result,
        // and a later init starts with an empty queue.
        val callbacks = initCallbacks.toList()
        initCallbacks.clear()
        for (cb in callbacks) {
            mainHandler.post { cb(result) }
        }
    }

    private fun dispatchSpeakEvent(
        utteranceId: String,
        event: SpeakEvent,
        removeAfterDispatch: Boolean = false
    ) {
        // Both callbacks are read on the listener's thread when the event arrives, not when the
        // posted block runs; removal happens inside the post, after both calls.
        val perUtterance = utteranceCallbacks[utteranceId]
        val global = globalSpeakListener
        mainHandler.post {
            perUtterance?.invoke(event)
            global?.invoke(event)
            if (removeAfterDispatch) {
                utteranceCallbacks.remove(utteranceId)
            }
        }
    }

    // ==================== Locale Mapping ====================

    /**
     * Returns the full [Locale] for a 2-letter language code when the country part is empty.
     * Returns null if no mapping is found.
     */
    private fun resolveFullLocale(lang: String): Locale? {
        // The code is lowercased with Locale.ROOT, so "EN" also maps. Each language gets one fixed
        // country, for example "pt" gives pt_PT.
        return when (lang.lowercase(Locale.ROOT)) {
            "en" -> Locale("en", "US")
            "ko" -> Locale("ko", "KR")
            "ja" -> Locale("ja", "JP")
            "zh" -> Locale("zh", "CN")
            "de" -> Locale("de", "DE")
            "es" -> Locale("es", "ES")
            "fr" -> Locale("fr", "FR")
            "ru" -> Locale("ru", "RU")
            "ar" -> Locale("ar", "SA")
            "pt" -> Locale("pt", "PT")
            "it" -> Locale("it", "IT")
            "nl" -> Locale("nl", "NL")
            "vi" -> Locale("vi", "VN")
            "pl" -> Locale("pl", "PL")
            "tr" -> Locale("tr", "TR")
            else -> null
        }
    }
}
