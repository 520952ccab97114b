/*
 * Groups the AudioManager calls a call needs, each behind an SDK check: focus handling is skipped
 * below API 26, and routing falls back to the speakerphone flag below API 31. The focus request is
 * kept so the same object can be abandoned later, and the mode reset uses one shared Runnable so
 * repeated schedules never stack.
 */
package com.lorrizo.voca.model.realtime

import android.media.AudioAttributes
import android.media.AudioDeviceInfo
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import org.webrtc.AudioTrack

/**
 * Call audio for RealtimeClient: communication mode, speaker or earpiece route, audio focus and the
 * remote track's gain. The mode goes back to normal a moment after a call ends unless a new call
 * cancels that.
 */
class RtcAudioRouteManager(private val audioManager: AudioManager, private val mainHandler: Handler) {
    private var onFocusRegained: (() -> Unit)? = null
    private var focusRequest: AudioFocusRequest? = null
    private val resetMode = Runnable { audioManager.mode = AudioManager.MODE_NORMAL }

    fun setOnAudioFocusRegained(block: () -> Unit) { onFocusRegained = block }

    fun requestAudioFocus() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        // The listener runs on mainHandler and calls onFocusRegained only for AUDIOFOCUS_GAIN,
        // doing nothing if no callback has been set.
        val req = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
            .setAudioAttributes(AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build())
            .setOnAudioFocusChangeListener({ if (it == AudioManager.AUDIOFOCUS_GAIN) onFocusRegained?.invoke() }, mainHandler)
            .build()
        focusRequest = req
        audioManager.requestAudioFocus(req)
    }

    fun abandonAudioFocus() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        focusRequest?.let { audioManager.abandonAudioFocusRequest(it) }
        focusRequest = null
    }

    fun ensureCallAudioRoute(speakerEnabled: Boolean, remote: AudioTrack?) {
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val type = if (speakerEnabled) AudioDeviceInfo.TYPE_BUILTIN_SPEAKER else AudioDeviceInfo.TYPE_BUILTIN_EARPIECE
            // If no available device has the wanted type, the current route is left as it is.
            audioManager.availableCommunicationDevices.firstOrNull { it.type == type }
                ?.let { audioManager.setCommunicationDevice(it) }
        } else {
            @Suppress("DEPRECATION")
            audioManager.isSpeakerphoneOn = speakerEnabled
        }
    }

    fun applyRemoteGain(speakerEnabled: Boolean, remote: AudioTrack?) {
        // Volume 0.0 silences the remote track while the speaker is off; any exception from
        // setVolume is dropped.
        runCatching { remote?.setVolume(if (speakerEnabled) 1.0 else 0.0) }
    }

    fun clearCommunicationDevice() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) audioManager.clearCommunicationDevice()
    }

    fun cancelPendingAudioModeReset() = mainHandler.removeCallbacks(resetMode)

    fun scheduleResetAudioMode() {
        // Removing first restarts the one-second delay, so two quick calls reset the mode once,
        // 1000 ms after the later one.
        mainHandler.removeCallbacks(resetMode)
        mainHandler.postDelayed(resetMode, 1000L)
    }
}
