/*
 * Speaks text by fetching base64 audio from the textToVoice API, or from a DbStore cache keyed by
 * normalized text, then decoding it. Audio whose header matches a known container goes to
 * MediaPlayer through a temp file; anything else plays on a static AudioTrack as raw PCM. play()
 * stops any current clip first, loads and decodes on Dispatchers.IO, then switches to Main to
 * build the player and report LOADING, PLAYING, IDLE or ERROR. The mediaPlayer and audioTrack
 * fields are shared state guarded by lock, so only one clip is tracked at a time. init should run
 * first so audio attributes can follow the AudioManager mode.
 */
package com.lorrizo.voca.model.manager

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.media.MediaPlayer
import android.util.Base64

import com.lorrizo.helper.db.DbStore
import com.lorrizo.helper.utils.Logger
import com.lorrizo.request.data.TextToVoiceBody
import com.lorrizo.voca.model.network.AppGraph

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File
import java.io.FileOutputStream
import java.util.Locale

/**
 * 云端 TTS 播放器：调用 textToVoice API 获取 base64 音频，解码后播放。
 * 支持 MP3/WAV/OGG 等完整文件格式，以及 PCM（24kHz, 16bit, mono）原始音频。
 *
 * 使用方式：
 *   1. 调用 TtsApiPlayer.init(context)
 *   2. 调用 play(text, cacheDir, scope, onState) 触发朗读
 */
object TtsApiPlayer {

    private const val TAG = "TtsApiPlayer"
    /**
     * Format assumed for payloads without a recognized header; playPcm builds its AudioTrack at
     * this sample rate.
     */
    private const val PCM_SAMPLE_RATE = 24000
    private const val PCM_CHANNELS = 1
    private const val PCM_BITS_PER_SAMPLE = 16

    /**
     * Guards assignment and teardown of mediaPlayer and audioTrack between stop() and the playback
     * setup on Main.
     */
    private val lock = Any()
    private var mediaPlayer: MediaPlayer? = null
    private var audioTrack: AudioTrack? = null
    /** The load of the current clip, which stop() cancels so a stopped clip never starts. */
    private var playJob: Job? = null
    /**
     * Holds the application context, so this singleton never retains an Activity; while null,
     * isInCommunicationMode reports false.
     */
    private var appContext: Context? = null

    /** 缓存 key 前缀 */
    private const val CACHE_PREFIX = "tts_audio:"

    enum class State { LOADING, PLAYING, IDLE, ERROR }

    /**
     * 注入全局 Context。
     */
    fun init(context: Context) {
        appContext = context.applicationContext
    }

    /**
     * @param text    要朗读的文本
     * @param cacheDir 应用缓存目录，用于存放临时音频文件
     * @param scope    协程作用域（由调用方管理生命周期）
     * @param onState  状态回调
     */
    fun play(
        text: String,
        cacheDir: File,
        scope: CoroutineScope,
        onState: (State) -> Unit
    ) {
        // Blank text returns before any callback, so the caller's state is left unchanged.
        if (text.isBlank()) return

        // Releasing the previous clip first means a new request never overlaps the old one.
        stop()
        onState(State.LOADING)

        playJob = scope.launch(Dispatchers.IO) {
            // Null comes from an API exception; otherwise this is cached or freshly returned
            // base64.
            val audioBase64 = loadAudio(text)
            if (audioBase64 == null) {
                withContext(Dispatchers.Main) { onState(State.ERROR) }
                return@launch
            }
            try {
                val audioBytes = Base64.decode(audioBase64, Base64.DEFAULT)
                if (isKnownAudioFormat(audioBytes)) {
                    // The name comes from text.hashCode(), so repeating the same text overwrites
                    // one file in cacheDir instead of adding new ones.
                    val tempFile = File(cacheDir, "tts_${text.hashCode()}.audio")
                    FileOutputStream(tempFile).use { it.write(audioBytes) }
                    withContext(Dispatchers.Main) { playFile(tempFile, onState) }
                } else {
                    withContext(Dispatchers.Main) { playPcm(audioBytes, onState) }
                }
            } catch (e: Exception) {
                Logger.e(TAG, "decode/play failed", e)
                withContext(Dispatchers.Main) { onState(State.ERROR) }
            }
        }
    }

    /**
     * Can be called when nothing is playing, and both fields end null. Exceptions from stop() on a
     * player in the wrong state are swallowed so release() still runs.
     */
    fun stop() {
        synchronized(lock) {
            playJob?.cancel()
            playJob = null
            mediaPlayer?.let { mp ->
                try { if (mp.isPlaying) mp.stop() } catch (_: Exception) {}
                mp.release()
            }
            mediaPlayer = null
            audioTrack?.let { at ->
                try { at.stop() } catch (_: Exception) {}
                at.release()
            }
            audioTrack = null
        }
    }

    // ── 内部方法 ────────────────────────────────────────────────

    private suspend fun loadAudio(text: String): String? {
        // Example: "  Hello " gives the key "tts_audio:hello".
        val cacheKey = buildCacheKey(text)
        val cached = DbStore.getString(cacheKey)
        // Only non-blank cached values count as hits.
        if (!cached.isNullOrBlank()) {
            Logger.i(TAG, "loadAudio: cache hit for \"$text\"")
            return cached
        }
        Logger.i(TAG, "loadAudio: no cache, requesting API for \"$text\"")
        return try {
            val resp = AppGraph.api.textToVoice(TextToVoiceBody(text))
            val audio = resp.data?.audio
            // Empty audio is not cached, so the next call for the same text asks the API again.
            if (audio.isNullOrBlank()) {
                Logger.w(TAG, "loadAudio: API returned empty audio")
                return null
            }
            Logger.i(TAG, "loadAudio: API success, audio size=${audio.length}, caching")
            // Stores the base64 string rather than decoded bytes, so cached and fresh audio go
            // through the same decode in play.
            DbStore.putString(cacheKey, audio)
            audio
        } catch (e: Exception) {
            Logger.e(TAG, "loadAudio: textToVoice API failed", e)
            null
        }
    }

    /**
     * Trimming and lowercasing with Locale.ROOT let case and whitespace variants share one cache
     * entry.
     */
    private fun buildCacheKey(text: String): String =
        "$CACHE_PREFIX${text.trim().lowercase(Locale.ROOT)}"

    /**
     * Read each time attributes are built, so usage follows the current mode, for example during a
     * call.
     */
    private val isInCommunicationMode: Boolean
        get() {
            val ctx = appContext ?: return false
            val audioManager = ctx.getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return false
            return audioManager.mode == AudioManager.MODE_IN_COMMUNICATION
        }

    private fun buildAudioAttributes(): AudioAttributes {
        return if (isInCommunicationMode) {
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build()
        } else {
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build()
        }
    }

    /** 常见音频格式魔数：WAV(RIFF)、OGG、MP3(ID3 / 帧同步)、FLAC */
    private fun isKnownAudioFormat(data: ByteArray): Boolean {
        // Data under 4 bytes cannot be checked and goes to the PCM path.
        if (data.size < 4) return false
        // Masking with 0xFF maps signed bytes to 0..255 so comparisons against values such as 0xFF
        // can match.
        val header = data.copyOfRange(0, 4).map { it.toInt() and 0xFF }
        if (header[0] == 0x52 && header[1] == 0x49 && header[2] == 0x46 && header[3] == 0x46) return true
        if (header[0] == 0x4F && header[1] == 0x67 && header[2] == 0x67 && header[3] == 0x53) return true
        if (header[0] == 0x49 && header[1] == 0x44 && header[2] == 0x33) return true
        // Checks that the first byte is all ones and the top three bits of the second are set.
        if (header[0] == 0xFF && (header[1] and 0xE0) == 0xE0) return true
        if (header[0] == 0x66 && header[1] == 0x4C && header[2] == 0x61 && header[3] == 0x43) return true
        return false
    }

    private fun playFile(file: File, onState: (State) -> Unit) {
        try {
            // start() runs in the prepared callback, so PLAYING is reported only after
            // asynchronous preparation finishes.
            val mp = MediaPlayer().apply {
                setAudioAttributes(buildAudioAttributes())
                setDataSource(file.absolutePath)
                setOnPreparedListener {
                    onState(State.PLAYING)
                    it.start()
                }
                setOnCompletionListener {
                    onState(State.IDLE)
                    it.release()
                    // Clears the shared field only if it still points at this player, so a newer
                    // player set by a later play is kept.
                    if (mediaPlayer == it) mediaPlayer = null
                }
                setOnErrorListener { _, _, _ ->
                    onState(State.ERROR)
                    release()
                    if (mediaPlayer == this) mediaPlayer = null
                    true
                }
            }
            // Published before prepareAsync so that stop() during preparation releases it.
            synchronized(lock) { mediaPlayer = mp }
            mp.prepareAsync()
        } catch (e: Exception) {
            Logger.e(TAG, "playFile failed", e)
            onState(State.ERROR)
        }
    }

    private fun playPcm(pcm: ByteArray, onState: (State) -> Unit) {
        try {
            // MODE_STATIC needs the whole clip in the buffer. For example, 2 s is 24000 × 2 × 2 =
            // 96000 bytes, above the minimum, so 96000 is used.
            val bufferSize = maxOf(
                AudioTrack.getMinBufferSize(
                    PCM_SAMPLE_RATE,
                    AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT
                ),
                pcm.size
            )
            val track = AudioTrack.Builder()
                .setAudioAttributes(buildAudioAttributes())
                .setAudioFormat(
                    AudioFormat.Builder()
                        .setSampleRate(PCM_SAMPLE_RATE)
                        .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                        .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                        .build()
                )
                .setBufferSizeInBytes(bufferSize)
                .setTransferMode(AudioTrack.MODE_STATIC)
                .build()

            track.write(pcm, 0, pcm.size)
            // The marker counts frames, so 96000 bytes gives 48000, the clip's end, and
            // onMarkerReached signals completion.
            track.setNotificationMarkerPosition(pcm.size / 2) // 16-bit = 2 bytes/sample
            track.setPlaybackPositionUpdateListener(object : AudioTrack.OnPlaybackPositionUpdateListener {
                override fun onMarkerReached(t: AudioTrack?) {
                    onState(State.IDLE)
                    t?.release()
                    if (audioTrack == t) audioTrack = null
                }
                override fun onPeriodicNotification(t: AudioTrack?) {}
            })
            // Published before play() so that stop() can halt and release it.
            synchronized(lock) { audioTrack = track }
            onState(State.PLAYING)
            track.play()
        } catch (e: Exception) {
            Logger.e(TAG, "playPcm failed", e)
            onState(State.ERROR)
        }
    }
}
