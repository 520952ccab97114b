package com.lorrizo.voca.model.realtime

import android.os.Handler
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.sqrt
import org.webrtc.audio.JavaAudioDeviceModule

/**
 * Turns 16-bit PCM (microphone samples and decoded remote audio) into a 0..1 level and posts it
 * to the user or AI listener on the main thread. The user level is 0 while the mic is off or the
 * server reports no speech.
 */
class RtcAudioLevelProcessor(private val mainHandler: Handler) {
    @Volatile private var userListener: RealtimeClient.AudioLevelListener? = null
    @Volatile private var aiListener: RealtimeClient.AudioLevelListener? = null
    @Volatile private var userSpeaking = false

    fun setUserAudioLevelListener(listener: RealtimeClient.AudioLevelListener?) { userListener = listener }
    fun setAiAudioLevelListener(listener: RealtimeClient.AudioLevelListener?) { aiListener = listener }
    fun setUserSpeaking(speaking: Boolean) { userSpeaking = speaking }

    fun handleMicSamples(samples: JavaAudioDeviceModule.AudioSamples, micEnabled: Boolean) {
        val l = userListener ?: return
        val level = if (micEnabled && userSpeaking) level(ByteBuffer.wrap(samples.data)) else 0f
        mainHandler.post { l.onAudioLevel(level) }
    }

    fun handleRemoteAudioData(data: ByteBuffer, bitsPerSample: Int, speakerEnabled: Boolean) {
        val l = aiListener ?: return
        val level = if (speakerEnabled && bitsPerSample == 16) level(data.duplicate()) else 0f
        mainHandler.post { l.onAudioLevel(level) }
    }

    /** RMS of little-endian 16-bit samples, scaled to 0..1. */
    private fun level(buf: ByteBuffer): Float {
        val s = buf.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
        if (!s.hasRemaining()) return 0f
        var sum = 0.0
        val n = s.remaining()
        while (s.hasRemaining()) { val v = s.get() / 32768.0; sum += v * v }
        return sqrt(sum / n).toFloat().coerceIn(0f, 1f)
    }
}
