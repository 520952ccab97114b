/*
 * Stand-in for org.webrtc.audio.JavaAudioDeviceModule (no native code, no hardware effects). Its
 * microphone is a stand-in device that "hears" the lines of text a run or a test hands to
 * hear(text): while the system microphone is not muted, each live module reports one 10 ms buffer
 * of PCM to its samples callback and gives the line to its audio sources, whose enabled local
 * tracks send it to their peer connections (a binary WebSocket frame to the realtime stand-in).
 */
package org.webrtc.audio;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.webrtc.AudioSource;

public class JavaAudioDeviceModule implements AudioDeviceModule {
    public interface SamplesReadyCallback {
        void onWebRtcAudioRecordSamplesReady(AudioSamples samples);
    }

    public static class AudioSamples {
        private final int audioFormat;
        private final int channelCount;
        private final int sampleRate;
        private final byte[] data;

        public AudioSamples(int audioFormat, int channelCount, int sampleRate, byte[] data) {
            this.audioFormat = audioFormat;
            this.channelCount = channelCount;
            this.sampleRate = sampleRate;
            this.data = data;
        }

        public int getAudioFormat() {
            return audioFormat;
        }

        public int getChannelCount() {
            return channelCount;
        }

        public int getSampleRate() {
            return sampleRate;
        }

        public byte[] getData() {
            return data;
        }
    }

    public static class Builder {
        private final Context context;
        private SamplesReadyCallback samplesReadyCallback;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setAudioAttributes(AudioAttributes audioAttributes) {
            return this;
        }

        public Builder setUseHardwareAcousticEchoCanceler(boolean useHardwareAcousticEchoCanceler) {
            return this;
        }

        public Builder setUseHardwareNoiseSuppressor(boolean useHardwareNoiseSuppressor) {
            return this;
        }

        public Builder setSamplesReadyCallback(SamplesReadyCallback samplesReadyCallback) {
            this.samplesReadyCallback = samplesReadyCallback;
            return this;
        }

        public AudioDeviceModule createAudioDeviceModule() {
            return new JavaAudioDeviceModule(context, samplesReadyCallback);
        }
    }

    private static final List<JavaAudioDeviceModule> LIVE = new CopyOnWriteArrayList<>();

    public static boolean isBuiltInAcousticEchoCancelerSupported() {
        return false;
    }

    public static boolean isBuiltInNoiseSuppressorSupported() {
        return false;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    /** The stand-in microphone hears text; true when some connection took it. */
    public static boolean hear(String text) {
        boolean sent = false;
        for (JavaAudioDeviceModule adm : LIVE) sent |= adm.record(text);
        return sent;
    }

    private final Context context;
    private final SamplesReadyCallback samplesReadyCallback;
    private final List<AudioSource> sources = new CopyOnWriteArrayList<>();

    private JavaAudioDeviceModule(Context context, SamplesReadyCallback samplesReadyCallback) {
        this.context = context;
        this.samplesReadyCallback = samplesReadyCallback;
        LIVE.add(this);
    }

    public void addSource(AudioSource source) {
        sources.add(source);
    }

    public void removeSource(AudioSource source) {
        sources.remove(source);
    }

    private boolean record(String text) {
        // The system mute is global: ask the running application, as this module may outlive the
        // context it was built with.
        Application app = ActivityThread.currentApplication();
        AudioManager am = (AudioManager) (app != null ? app : context).getSystemService(Context.AUDIO_SERVICE);
        if (am.isMicrophoneMute()) return false;
        if (samplesReadyCallback != null) {
            // 10 ms of a 1 kHz square wave at 48 kHz mono, 16-bit little-endian.
            byte[] pcm = new byte[960];
            for (int i = 0; i < 480; i++) {
                short v = (short) ((i / 24) % 2 == 0 ? 8000 : -8000);
                pcm[2 * i] = (byte) v;
                pcm[2 * i + 1] = (byte) (v >> 8);
            }
            samplesReadyCallback.onWebRtcAudioRecordSamplesReady(
                    new AudioSamples(AudioFormat.ENCODING_PCM_16BIT, 1, 48000, pcm));
        }
        boolean sent = false;
        for (AudioSource s : sources) sent |= s.capture(text);
        return sent;
    }

    @Override
    public void release() {
        LIVE.remove(this);
        sources.clear();
    }
}
