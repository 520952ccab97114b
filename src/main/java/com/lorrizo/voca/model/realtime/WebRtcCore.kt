/*
 * Keeps one process-wide PeerConnectionFactory and its JavaAudioDeviceModule so that every user
 * shares the same audio stack. get creates the instance lazily. Construction initializes WebRTC
 * once, builds the audio module with voice-communication attributes, adds hardware echo
 * cancellation and noise suppression where the device supports them, and then builds the factory
 * on that module. Microphone samples and audio device changes are forwarded to listeners that
 * callers may set or replace at any time. release tears everything down and clears the singleton,
 * so a later get builds a fresh one.
 */
package com.lorrizo.voca.model.realtime

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import org.webrtc.PeerConnectionFactory
import org.webrtc.audio.AudioDeviceModule
import org.webrtc.audio.JavaAudioDeviceModule

/**
 * App 级 WebRTC 单例：复用 [PeerConnectionFactory] 与 [JavaAudioDeviceModule]。
 */
class WebRtcCore private constructor(ctx: Context) {

    companion object {
        @Volatile
        private var sInstance: WebRtcCore? = null

        @Volatile
        private var sInited: Boolean = false

        /**
         * Double-checked locking: the fast path reads the volatile field without a lock, and ctx
         * is used only when the first instance is created.
         */
        fun get(ctx: Context): WebRtcCore {
            sInstance?.let { return it }
            return synchronized(WebRtcCore::class.java) {
                sInstance ?: WebRtcCore(ctx).also { sInstance = it }
            }
        }

        /**
         * PeerConnectionFactory.initialize runs at most once until release resets sInited.
         */
        private fun ensureInitialized(ctx: Context) {
            if (sInited) return
            synchronized(WebRtcCore::class.java) {
                if (sInited) return
                PeerConnectionFactory.initialize(
                    PeerConnectionFactory.InitializationOptions.builder(ctx)
                        .createInitializationOptions(),
                )
                sInited = true
            }
        }
    }

    val factory: PeerConnectionFactory
    val adm: AudioDeviceModule
    /**
     * Only the application context is kept, so the singleton holds no shorter-lived context.
     */
    private val appContext: Context = ctx.applicationContext

    /** 音频设备增减时回调；由持有方注册，[release] 时置 null。 */
    @Volatile
    private var audioDeviceChangeListener: AudioDeviceChangeListener? = null

    /** [JavaAudioDeviceModule] 采集到的麦克风样本回调。 */
    fun interface MicSamplesListener {
        fun onSamples(samples: JavaAudioDeviceModule.AudioSamples)
    }

    /**
     * Volatile because callers set it while the audio module's samples callback reads it from
     * another thread.
     */
    @Volatile
    private var micSamplesListener: MicSamplesListener? = null

    /** 注册后由本类管理的 listener；[release] 时置 null。 */
    fun interface AudioDeviceChangeListener {
        fun onAudioDeviceChanged()
    }

    private val audioManager: AudioManager = appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    // 插拔耳机/蓝牙时系统会回调
    private val deviceCallback = object : AudioDeviceCallback() {
        override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>?) {
            audioDeviceChangeListener?.onAudioDeviceChanged()
        }

        override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>?) {
            audioDeviceChangeListener?.onAudioDeviceChanged()
        }
    }

    /**
     * WebRTC must be initialized before the audio module and factory are built, and the factory is
     * created last because it takes adm.
     */
    init {
        ensureInitialized(appContext)

        val attrs = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
            .build()

        // 设备支持时启用硬件 AEC / NS
        val hwAec = JavaAudioDeviceModule.isBuiltInAcousticEchoCancelerSupported()
        val hwNs = JavaAudioDeviceModule.isBuiltInNoiseSuppressorSupported()

        adm = JavaAudioDeviceModule.builder(appContext)
            .setAudioAttributes(attrs)
            .setUseHardwareAcousticEchoCanceler(hwAec)
            .setUseHardwareNoiseSuppressor(hwNs)
            .setSamplesReadyCallback(
                JavaAudioDeviceModule.SamplesReadyCallback { samples ->
                    micSamplesListener?.onSamples(samples)
                },
            )
            .createAudioDeviceModule()

        factory = PeerConnectionFactory.builder()
            .setAudioDeviceModule(adm)
            .createPeerConnectionFactory()

        // Device add and remove events are delivered on the main thread, and they are ignored
        // while no listener is set.
        audioManager.registerAudioDeviceCallback(
            deviceCallback,
            Handler(Looper.getMainLooper()),
        )
    }

    fun setAudioDeviceChangeListener(listener: AudioDeviceChangeListener?) {
        audioDeviceChangeListener = listener
    }

    fun setMicSamplesListener(listener: MicSamplesListener?) {
        micSamplesListener = listener
    }

    /**
     * Each teardown step is wrapped in runCatching, so a failure in one still lets the rest run.
     */
    fun release() {
        // 先注销设备回调
        runCatching {
            audioManager.unregisterAudioDeviceCallback(deviceCallback)
        }
        runCatching { factory.dispose() }
        runCatching { adm.release() }
        micSamplesListener = null
        audioDeviceChangeListener = null
        // Resetting both fields makes the next get build a new instance and initialize WebRTC
        // again.
        synchronized(WebRtcCore::class.java) {
            sInstance = null
            sInited = false
        }
    }

}
