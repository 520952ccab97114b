/*
 * Runs one realtime voice session over WebRTC. It builds a peer connection that carries a local
 * microphone track and an events data channel, trades the SDP offer for an answer over HTTP using
 * an ephemeral key, and then streams audio both ways while JSON events travel over the data
 * channel. Setup, teardown and reconnect scheduling all run on a dedicated high-priority handler
 * thread reached through runOnRtcThread. Listener callbacks are posted to the main thread and are
 * dropped once shuttingDown is set. Routing, focus and gain go to RtcAudioRouteManager, level
 * metering goes to RtcAudioLevelProcessor, and session events go to RtcSessionConfigurator.
 */
package com.lorrizo.voca.model.realtime

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import com.lorrizo.helper.utils.AppInstance
import com.lorrizo.helper.utils.Logger
import com.lorrizo.request.data.RealtimeSession
import java.nio.ByteBuffer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.AudioTrackSink
import org.webrtc.CandidatePairChangeEvent
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpReceiver
import org.webrtc.RtpTransceiver
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.audio.JavaAudioDeviceModule

/**
 * Constructing the client starts no thread and no connection; the RTC thread is created on the
 * first call that goes through runOnRtcThread.
 */
class RealtimeClient(
    context: Context,
    /**
     * Realtime model name.
     */
    private val model: String,
    /**
     * Ephemeral key provider.
     */
    private val keyProvider: EphemeralKeyProvider,
    /**
     * Optional event listener.
     */
    private val eventListener: EventListener?
) {
    /**
     * Audio level listener for real-time audio energy information.
     */
    interface AudioLevelListener {
        fun onAudioLevel(audioLevel: Float)
    }

    /**
     * Called on the RTC thread once per connect attempt, inside doSdpExchange; a thrown exception
     * fails that attempt, which is then reported through onError and retried by scheduleReconnect.
     */
    interface EphemeralKeyProvider {
        @Throws(Exception::class)
        fun getEphemeralKey(): String
    }

    /**
     * All three callbacks are posted to mainHandler and are skipped if shuttingDown is set by the
     * time the post runs.
     */
    interface EventListener {
        fun onServerEvent(event: JSONObject)
        fun onConnectionStateChanged(state: PeerConnection.PeerConnectionState)
        fun onError(t: Throwable)
    }

    /**
     * No-op base observer; subclasses override only the callbacks they need.
     */
    open class PeerConnectionObserver : PeerConnection.Observer {
        override fun onAddStream(stream: MediaStream) {}

        override fun onAddTrack(receiver: RtpReceiver, streams: Array<MediaStream>) {}

        override fun onConnectionChange(newState: PeerConnection.PeerConnectionState) {}

        override fun onDataChannel(channel: DataChannel) {}

        override fun onIceCandidate(candidate: IceCandidate) {}

        override fun onIceCandidatesRemoved(candidates: Array<IceCandidate>) {}

        override fun onIceConnectionChange(state: PeerConnection.IceConnectionState) {}

        override fun onIceConnectionReceivingChange(receiving: Boolean) {}

        override fun onIceGatheringChange(state: PeerConnection.IceGatheringState) {}

        override fun onRemoveStream(stream: MediaStream) {}

        override fun onRenegotiationNeeded() {}

        override fun onSelectedCandidatePairChanged(event: CandidatePairChangeEvent) {}

        override fun onSignalingChange(state: PeerConnection.SignalingState) {}

        override fun onTrack(transceiver: RtpTransceiver) {}
    }

    /**
     * Only the application context is kept, so the client does not hold on to the Context passed
     * in.
     */
    private val appContext: Context = context.applicationContext
    /**
     * Used to deliver every listener callback on the main thread; it is also handed to the audio
     * level processor and the route manager.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    private val audioManager = appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    // Audio level processor: responsible for processing mic samples and remote audio data
    private val audioLevel = RtcAudioLevelProcessor(mainHandler)
    /**
     * Same as setUserAudioLevelListener.
     */
    fun setAudioLevelListener(listener: AudioLevelListener?) = setUserAudioLevelListener(listener)
    fun setUserAudioLevelListener(listener: AudioLevelListener?) {
        audioLevel.setUserAudioLevelListener(listener)
    }
    fun setAiAudioLevelListener(listener: AudioLevelListener?) {
        audioLevel.setAiAudioLevelListener(listener)
    }

    // Audio route manager: responsible for routing, audio focus and MODE_* / communication device
    private val audioRoute = RtcAudioRouteManager(audioManager, mainHandler).apply {
        // This callback may arrive on any thread; refreshOutputRouteAndGain itself moves the work
        // onto the RTC thread.
        setOnAudioFocusRegained {
            // After regaining focus, re-apply output route+gain on RTC thread.
            refreshOutputRouteAndGain()
        }
    }

    /**
     * Created lazily by ensureRtcThread; cleared only by the quit task that a user disconnect
     * posts after its teardown tasks.
     */
    private var rtcThread: HandlerThread? = null
    private var rtcHandler: Handler? = null
    /**
     * core and factory are fetched from WebRtcCore.get and dropped without disposal on every
     * internalDisconnect, so each connect attempt fetches them again.
     */
    private var core: WebRtcCore? = null

    private var factory: PeerConnectionFactory? = null

    private var peerConnection: PeerConnection? = null

    private var dataChannel: DataChannel? = null

    private var localAudioTrack: AudioTrack? = null
    private var localAudioSource: AudioSource? = null

    /**
     * Microphone state. When false, the local audio track is disabled and
     * no user audio will be sent over WebRTC.
     */
    @Volatile
    private var microphoneEnabled: Boolean = true

    /**
     * Speaker state. Applied to the remote audio track and passed to the
     * audio level processing of incoming audio.
     */
    @Volatile
    private var speakerEnabled: Boolean = true

    /**
     * Set true by an explicit connect and false by an explicit disconnect; while false,
     * scheduleReconnect does nothing.
     */
    @Volatile
    private var allowAutoReconnect: Boolean = true

    /**
     * Counts the reconnects scheduled since the last explicit connect or CONNECTED state; it also
     * selects the delay in getRetryDelayMs and stops retries at MAX_RETRY.
     */
    private var retryCount = 0

    /**
     * At most one reconnect is pending at a time; cancelPendingRetry removes it from the handler
     * before a new one is posted.
     */
    private var retryRunnable: Runnable? = null

    /**
     * Paired with currentRemoteAudioTrack, because detaching removes this sink from whichever
     * track that field currently holds.
     */
    private var remoteAudioSink: AudioTrackSink? = null

    /** The currently remote audio track that we have attached the sink to. */
    private var currentRemoteAudioTrack: AudioTrack? = null

    /**
     * Kept so internalDisconnect can tell whether an observer was registered before it calls
     * unregisterObserver.
     */
    private var dataChannelObserver: DataChannel.Observer? = null

    /**
     * True from the CONNECTED state until FAILED, CLOSED or internalDisconnect; while true,
     * connectInternal returns immediately.
     */
    @Volatile
    private var connected = false

    /**
     * Set by internalDisconnect and cleared by connectInternal after the old pipeline is torn
     * down; it gates observer callbacks and listener posts that are already queued.
     */
    @Volatile
    private var shuttingDown = false

    /**
     * Makes the session configuration go out only once per data channel opening; both
     * connectInternal and internalDisconnect reset it.
     */
    private var sessionConfigured = false

    /**
     * The configurator sends through sendEvent, so anything it emits while the data channel is
     * missing or not open is silently dropped.
     */
    private val sessionConfigurator = RtcSessionConfigurator(
        eventSender = { evt -> sendEvent(evt) },
        errorReporter = { t -> notifyError(t) }
    )

    companion object {
        private const val TAG = "RealtimeClient"
        // Shared by all instances. callTimeout caps the whole SDP exchange at 60 seconds, and for
        // that whole time the RTC thread is blocked.
        private val HTTP = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .callTimeout(60, TimeUnit.SECONDS)
            .build()

        // After five scheduled reconnects without reaching CONNECTED, retrying stops until the
        // next explicit connect.
        private const val MAX_RETRY = 5
    }

    /**
     * Maps the zero-based retry index to a delay. For example, the first failure uses index 0 and
     * waits 2 s; the fifth uses index 4 and waits 30 s.
     */
    private fun getRetryDelayMs(attempt: Int): Long {
        return when (attempt) {
            0 -> 2000L
            1 -> 5000L
            2 -> 10000L
            3 -> 20000L
            else -> 30000L
        }
    }

    /**
     * Queued onto the RTC thread; it does nothing if a connection is already up.
     */
    fun connect() {
        runOnRtcThread {
            connectInternal(fromUser = true)
        }
    }

    /**
     * A user disconnect also turns off auto reconnect and quits the RTC thread once teardown is
     * done.
     */
    fun disconnect() {
        runOnRtcThread {
            internalDisconnect(fromUser = true)
        }
    }

    val isConnected: Boolean
        get() = connected

    /**
     * When enabled == false the local audio track is disabled (WebRTC input mute).
     */
    fun setMicrophoneEnable(enable: Boolean) {
        // The flag is stored before the track is touched, so a track created later by
        // createPeerConnection starts in this state; mic level metering reads the flag as well.
        microphoneEnabled = enable

        runCatching {
            localAudioTrack?.setEnabled(enable)
        }
    }

    val isMicrophoneEnabled: Boolean
        get() = microphoneEnabled

    val isSpeakerEnabled: Boolean
        get() = speakerEnabled

    /**
     * Stores the speaker state and re-applies the output route and remote gain
     * on the RTC thread.
     */
    fun setAudioSpeakerEnable(enable: Boolean) {
        // Stored immediately so the remote sink callback and later track handling see it before
        // the queued route update runs.
        speakerEnabled = enable

        runOnRtcThread {
            // Refresh output route first
            audioRoute.ensureCallAudioRoute(speakerEnabled, currentRemoteAudioTrack)
            // Ensure remote gain is always applied after any internal state update
            audioRoute.applyRemoteGain(speakerEnabled, currentRemoteAudioTrack)
        }
    }

    /**
     * Re-apply output route and remote gain on the RTC thread.
     */
    fun refreshOutputRouteAndGain() {
        runOnRtcThread {
            audioRoute.ensureCallAudioRoute(speakerEnabled, currentRemoteAudioTrack)
            audioRoute.applyRemoteGain(speakerEnabled, currentRemoteAudioTrack)
        }
    }

    /**
     * Events are dropped rather than queued when there is no channel or it is not OPEN; callers
     * get no signal of this.
     */
    fun sendEvent(event: JSONObject) {
        val dc = dataChannel ?: return
        if (dc.state() != DataChannel.State.OPEN) return

        val bytes = event.toString().toByteArray(Charsets.UTF_8)
        // binary=false makes the data channel deliver the payload as a text message.
        val buf = DataChannel.Buffer(ByteBuffer.wrap(bytes), false)
        dc.send(buf)
    }

    /**
     * Set the session configuration.
     */
    fun setSessionConfig(cfg: RealtimeSession?) {
        sessionConfigurator.sessionConfig = cfg
    }

    /**
     * Clear the input audio buffer on the server side.
     */
    fun clearInputAudioBuffer() {
        sessionConfigurator.clearInputAudioBuffer()
    }

    /**
     * Send a response.create event to trigger the AI to respond.
     *
     * @param extraInstructions Optional extra instructions for the response.
     */
    fun sendResponseCreate(extraInstructions: String?) {
        sessionConfigurator.sendResponseCreate(extraInstructions)
    }

    /**
     * Apply the opening-time turn detection override.
     *
     * Use [restoreTurnDetectionFromSessionConfig] to revert to the session configuration.
     */
    fun applyOpeningTurnDetectionOverride(createResponse: Boolean, interruptResponse: Boolean) {
        sessionConfigurator.applyOpeningTurnDetectionOverride(createResponse, interruptResponse)
    }

    /**
     * Restore realtime turn detection behaviour from the current session configuration.
     */
    fun restoreTurnDetectionFromSessionConfig() {
        sessionConfigurator.restoreTurnDetectionFromSessionConfig()
    }

    /**
     * One-shot setup/start for "always-on" voice capture.
     */
    fun configureContinuousVoiceSession(systemPrompt: String?) {
        sessionConfigurator.configureContinuousVoiceSession(systemPrompt)
    }

    /**
     * Runs the block inline when already on the RTC thread, so nested calls keep their order;
     * otherwise the block is posted. If no handler exists after ensureRtcThread, the block is
     * dropped.
     */
    private fun runOnRtcThread(block: () -> Unit) {
        ensureRtcThread()
        val h = rtcHandler ?: return
        if (Looper.myLooper() == h.looper) {
            block()
        } else {
            h.post { block() }
        }
    }

    /**
     * Uses THREAD_PRIORITY_URGENT_AUDIO, the priority meant for audio work. If a user disconnect
     * has quit the previous thread and cleared the handler, a new thread is created here.
     */
    @Synchronized
    private fun ensureRtcThread() {
        if (rtcHandler != null) return
        val hThread = HandlerThread(
            "rtc-client",
            Process.THREAD_PRIORITY_URGENT_AUDIO
        ).also {
            it.start()
        }

        rtcThread = hThread
        rtcHandler = Handler(hThread.looper)
    }

    /**
     * A reconnect attempt that finds connected already true does nothing, so an attempt that was
     * already queued cannot tear down a live session.
     */
    private fun connectInternal(fromUser: Boolean) {
        if (connected) {
            Logger.d(TAG, "Already connected, skip connectInternal()")
            return
        }

        // Only an explicit connect clears the retry state; an automatic attempt keeps retryCount
        // so the backoff keeps growing.
        if (fromUser) {
            // Explicit connect: allow auto reconnect and reset retry counters.
            allowAutoReconnect = true
            retryCount = 0
            cancelPendingRetry()
        }

        try {
            // Ensure old pipeline is cleaned
            internalDisconnect(fromUser = false)

            // internalDisconnect has just set shuttingDown, so it must be cleared here or every
            // callback of the new connection would be ignored.
            shuttingDown = false
            sessionConfigured = false

            // 1) factory
            initCoreIfNeeded()

            // 2) create PeerConnection + local audio + dataChannel
            createPeerConnection()

            // 3) SDP exchange (blocking)
            doSdpExchange()

        } catch (e: Exception) {
            notifyError(e)
            scheduleReconnect()
        }
    }

    /**
     * Example: retryCount 0 gives a 2000 ms delay, retryCount becomes 1 and attempt #1 is logged;
     * after five failures retryCount reaches 5 and no more attempts are made.
     */
    private fun scheduleReconnect() {
        if (!allowAutoReconnect) return
        if (retryCount >= MAX_RETRY) return

        val delay = getRetryDelayMs(retryCount)
        retryCount++

        val attempt = retryCount
        cancelPendingRetry()
        retryRunnable = Runnable {
            Logger.d(TAG, "Auto reconnect attempt #$attempt")
            connectInternal(fromUser = false)
        }
        // If the handler is already gone, nothing is posted and the retry is lost.
        rtcHandler?.postDelayed(retryRunnable!!, delay)
    }

    private fun cancelPendingRetry() {
        val r = retryRunnable ?: return
        rtcHandler?.removeCallbacks(r)
        retryRunnable = null
    }

    /**
     * The mic and device listeners are registered again each time the core is fetched, which
     * happens on every connect because internalDisconnect clears core and factory.
     */
    private fun initCoreIfNeeded() {
        if (core != null && factory != null) return

        val c = WebRtcCore.get(appContext)
        core = c
        factory = c.factory

        c.setMicSamplesListener(object : WebRtcCore.MicSamplesListener {
            override fun onSamples(samples: JavaAudioDeviceModule.AudioSamples) {
                // The mic state is passed along so the level processor can account for a muted
                // microphone.
                audioLevel.handleMicSamples(samples, microphoneEnabled)
            }
        })

        c.setAudioDeviceChangeListener(object : WebRtcCore.AudioDeviceChangeListener {
            override fun onAudioDeviceChanged() {
                // Re-apply routing/gain on live peers
                if (!connected) return
                refreshOutputRouteAndGain()
            }
        })
    }

    private fun createPeerConnection() {
        val f = factory ?: throw IllegalStateException("WebRTC Core not initialized")

        // Two STUN servers plus a TURN relay over TCP on port 443; with IceTransportsType.ALL,
        // both direct and relayed candidates may be used.
        val iceServers = mutableListOf<PeerConnection.IceServer>()

        iceServers.add(
            PeerConnection.IceServer
                .builder("stun:stun.l.google.com:19302")
                .createIceServer()
        )

        iceServers.add(
            PeerConnection.IceServer
                .builder("stun:stun1.l.google.com:19302")
                .createIceServer()
        )

        iceServers.add(
            PeerConnection.IceServer
                .builder("turn:relay.example:443?transport=tcp")
                .setUsername("TURN_USERNAME")
                .setPassword("TURN_PASSWORD")
                .createIceServer()
        )

        val rtcConfig = PeerConnection.RTCConfiguration(iceServers).apply {
            iceTransportsType = PeerConnection.IceTransportsType.ALL
        }

        // WebRTC invokes these callbacks on its own threads; track and state handling is moved to
        // the RTC thread, and callbacks that arrive after shuttingDown is set are ignored.
        val obs = object : PeerConnectionObserver() {
            // A channel opened by the remote side replaces dataChannel and gets the same observer
            // logic.
            override fun onDataChannel(dc: DataChannel) {
                if (shuttingDown) return
                setupDataChannel(dc)
            }

            override fun onTrack(transceiver: RtpTransceiver) {
                if (shuttingDown) return
                val track = transceiver.receiver.track()
                // Only audio tracks are handled; the cast relies on the audio kind check.
                if (track != null && track.kind() == "audio") {
                    val audioTrack = track as AudioTrack
                    runOnRtcThread { handleRemoteAudioTrackOnRtcThread(audioTrack) }
                }
            }

            override fun onConnectionChange(newState: PeerConnection.PeerConnectionState) {
                Logger.d(TAG, "PeerConnection state: $newState")
                runOnRtcThread { handleConnectionChangeOnRtcThread(newState) }
            }
        }

        val pc = f.createPeerConnection(rtcConfig, obs)
            ?: throw IllegalStateException("Failed to create PeerConnection")
        peerConnection = pc

        // These standard WebRTC constraints turn on echo cancellation, noise suppression,
        // automatic gain control and a high-pass filter for the microphone source.
        val constraints = MediaConstraints().apply {
            mandatory.add(MediaConstraints.KeyValuePair("googEchoCancellation", "true"))
            mandatory.add(MediaConstraints.KeyValuePair("googNoiseSuppression", "true"))
            mandatory.add(MediaConstraints.KeyValuePair("googAutoGainControl", "true"))
            mandatory.add(MediaConstraints.KeyValuePair("googHighpassFilter", "true"))
        }

        localAudioSource = f.createAudioSource(constraints)
        // Starts in the current microphoneEnabled state, so a mute set before connecting still
        // holds.
        localAudioTrack = f.createAudioTrack("audio0", localAudioSource).apply {
            setEnabled(microphoneEnabled)
        }
        pc.addTrack(localAudioTrack)

        // The data channel and the local track are created before the offer, so the offer
        // describes both; without this the SDP would carry no data channel.
        val dcInit = DataChannel.Init()
        // If creation returns null, the non-null assertion throws and connectInternal treats that
        // as a failed attempt.
        val dc = pc.createDataChannel("oai-events", dcInit)!!
        setupDataChannel(dc)
    }

    /**
     * The first transition to OPEN sends the session configuration; incoming messages are parsed
     * and forwarded to the listener on the main thread.
     */
    private fun setupDataChannel(dc: DataChannel) {
        dataChannel = dc
        val observer = object : DataChannel.Observer {
            override fun onBufferedAmountChange(previousAmount: Long) {}

            override fun onStateChange() {
                if (shuttingDown) return
                Logger.d(TAG, "DataChannel state: ${dc.state()}")

                Logger.i(TAG, "sessionConfig == null", sessionConfigurator.sessionConfig == null)
                // sessionConfigured makes this happen only once, even if onStateChange fires for
                // OPEN again.
                if (dc.state() == DataChannel.State.OPEN && !sessionConfigured) {
                    sessionConfigured = true
                    runOnRtcThread {
                        if (shuttingDown) return@runOnRtcThread
                        // Passes null when a session config has been set and an empty prompt
                        // otherwise, and leaves the rest to the configurator.
                        if (sessionConfigurator.sessionConfig != null) {
                            configureContinuousVoiceSession(null)
                        } else {
                            configureContinuousVoiceSession("")
                        }
                    }
                }
            }

            override fun onMessage(buffer: DataChannel.Buffer) {
                if (shuttingDown) return

                // Copies only the remaining bytes of the buffer and decodes them as UTF-8 before
                // parsing.
                val bytes = ByteArray(buffer.data.remaining())
                buffer.data.get(bytes)
                val text = String(bytes, Charsets.UTF_8)

                try {
                    val obj = JSONObject(text)
                    // With no listener, the parsed event is dropped entirely, and the speaking
                    // state is not updated either.
                    eventListener?.let {
                        mainHandler.post {
                            if (shuttingDown) return@post

                            val type = obj.optString("type")
                            // The speaking flag is updated before the listener sees the event, so
                            // level callbacks and the listener agree on the state.
                            if (type == "input_audio_buffer.speech_started") {
                                audioLevel.setUserSpeaking(true)
                            } else if (type == "input_audio_buffer.speech_stopped") {
                                audioLevel.setUserSpeaking(false)
                            }

                            it.onServerEvent(obj)
                        }
                    }
                } catch (e: JSONException) {
                    Logger.w(TAG, "Invalid JSON from server: $text", e)
                }
            }
        }
        dataChannelObserver = observer
        dc.registerObserver(observer)
    }

    /**
     * Gets the key, creates and applies the local offer (blocking), posts it and reads back the
     * answer. The remote description is applied asynchronously, so this method returns before it
     * succeeds. A failure there is only reported through onError and does not schedule a
     * reconnect.
     */
    private fun doSdpExchange() {
        val pc = peerConnection ?: throw IllegalStateException("PeerConnection not created")

        val ephemeralKey = keyProvider.getEphemeralKey()

        val offer = createOfferBlocking(pc) ?: throw RuntimeException("Failed to create SDP offer")
        val answerSdp = postOfferAndGetAnswerSdp(ephemeralKey, offer)

        val answer = SessionDescription(SessionDescription.Type.ANSWER, answerSdp)
        pc.setRemoteDescription(object : SdpObserver {
            override fun onCreateSuccess(sessionDescription: SessionDescription?) {}
            override fun onCreateFailure(error: String?) {}
            override fun onSetSuccess() {
                Logger.d(TAG, "setRemoteDescription success")
            }

            override fun onSetFailure(error: String?) {
                notifyError(RuntimeException("setRemoteDescription failed: $error"))
            }
        }, answer)
    }

    /**
     * Turns the callback API into a blocking call. The latch is counted down exactly once, on the
     * first success or failure. holder is filled only after the local description is set, so a
     * failure or a 10-second timeout returns null and the caller throws.
     */
    private fun createOfferBlocking(pc: PeerConnection): SessionDescription? {
        val latch = CountDownLatch(1)
        val holder = arrayOfNulls<SessionDescription>(1)

        pc.createOffer(object : SdpObserver {
            override fun onCreateSuccess(desc: SessionDescription) {
                pc.setLocalDescription(object : SdpObserver {
                    override fun onCreateSuccess(sessionDescription: SessionDescription?) {}
                    override fun onCreateFailure(error: String?) {
                        latch.countDown()
                    }

                    override fun onSetSuccess() {
                        holder[0] = desc
                        latch.countDown()
                    }

                    override fun onSetFailure(error: String?) {
                        latch.countDown()
                    }
                }, desc)
            }

            override fun onCreateFailure(error: String?) {
                latch.countDown()
            }

            override fun onSetSuccess() {}
            override fun onSetFailure(error: String?) {}
        }, MediaConstraints())

        // The result of await is ignored; on timeout holder[0] is still null unless success
        // arrived at the same moment.
        latch.await(10, TimeUnit.SECONDS)
        return holder[0]
    }

    /**
     * The offer SDP is the raw request body, and the ephemeral key is sent as a bearer token. A
     * non-2xx status or an empty body throws, which connectInternal turns into an error report and
     * a scheduled retry.
     */
    private fun postOfferAndGetAnswerSdp(ephemeralKey: String, offer: SessionDescription): String {
        val url = "${AppInstance.readMeta("REALTIME_URL")}?model=${model}"
        val body = offer.description.toRequestBody("application/sdp".toMediaType())

        val request = Request.Builder()
            .url(url)
            .post(body)
            .header("Authorization", "Bearer $ephemeralKey")
            .header("Content-Type", "application/sdp")
            .build()

        // use closes the response on every path. The body is read before the status check so that
        // the error message includes it.
        HTTP.newCall(request).execute().use { resp ->
            val txt = resp.body?.string().orEmpty()
            if (!resp.isSuccessful) {
                throw RuntimeException("SDP exchange failed: ${resp.code} body=$txt")
            }
            if (txt.isEmpty()) {
                throw RuntimeException("SDP exchange failed: empty body")
            }
            return txt
        }
    }

    /**
     * The sink receives decoded remote audio on a WebRTC audio thread and passes each buffer,
     * together with the current speaker state, to the level processor.
     */
    private fun attachRemoteAudioSinkOnRtcThread(track: AudioTrack) {
        val sink = object : AudioTrackSink {
            override fun onData(
                audioData: ByteBuffer,
                bitsPerSample: Int,
                sampleRate: Int,
                numberOfChannels: Int,
                numberOfFrames: Int,
                absoluteCaptureTimestampMs: Long
            ) {
                audioLevel.handleRemoteAudioData(audioData, bitsPerSample, speakerEnabled)
            }
        }
        remoteAudioSink = sink
        // If addSink fails, the stored sink is cleared so a later detach does not try to remove a
        // sink that was never added.
        runCatching { track.addSink(sink) }.onFailure { t ->
            remoteAudioSink = null
            Logger.w(TAG, "addSink failed", t)
        }
    }

    /**
     * Removes the sink from currentRemoteAudioTrack, so it must run before that field is replaced
     * or cleared.
     */
    private fun detachRemoteAudioSinkOnRtcThread() {
        val sink = remoteAudioSink ?: return
        currentRemoteAudioTrack?.let { track ->
            runCatching { track.removeSink(sink) }
        }
        remoteAudioSink = null
    }

    /**
     * CONNECTED resets the retry state and sets up the call audio, while FAILED and CLOSED mark
     * the session as down and try to reconnect. Every state, including the ones ignored here, is
     * then forwarded to the listener.
     */
    private fun handleConnectionChangeOnRtcThread(newState: PeerConnection.PeerConnectionState) {
        when (newState) {
            PeerConnection.PeerConnectionState.CONNECTED -> {
                connected = true
                retryCount = 0
                cancelPendingRetry()

                // Cancels whatever the last internalDisconnect scheduled through
                // scheduleResetAudioMode, so it cannot run after the new session's route has been
                // applied.
                audioRoute.cancelPendingAudioModeReset()
                audioRoute.requestAudioFocus()
                audioRoute.ensureCallAudioRoute(speakerEnabled, currentRemoteAudioTrack)
                audioRoute.applyRemoteGain(speakerEnabled, currentRemoteAudioTrack)
            }

            // scheduleReconnect still respects allowAutoReconnect and MAX_RETRY, so these states
            // after a user disconnect or after five retries change nothing.
            PeerConnection.PeerConnectionState.FAILED,
            PeerConnection.PeerConnectionState.CLOSED -> {
                connected = false
                scheduleReconnect()
            }

            else -> Unit
        }

        eventListener?.let { listener ->
            mainHandler.post {
                if (shuttingDown) return@post
                listener.onConnectionStateChanged(newState)
            }
        }
    }

    /**
     * The order matters: detach from the old track while currentRemoteAudioTrack still points at
     * it, then switch the field, apply the speaker state and gain, and attach the sink.
     */
    private fun handleRemoteAudioTrackOnRtcThread(newTrack: AudioTrack) {
        if (shuttingDown) return

        // Detach sink from the old track first.
        detachRemoteAudioSinkOnRtcThread()

        // Track current remote audio track.
        currentRemoteAudioTrack = newTrack

        // Enable or disable the remote audio track according to the speaker state.
        runCatching { newTrack.setEnabled(speakerEnabled) }

        // Apply gain on the new track.
        audioRoute.applyRemoteGain(speakerEnabled, currentRemoteAudioTrack)

        // Attach sink for audio level analysis.
        attachRemoteAudioSinkOnRtcThread(newTrack)
    }

    /**
     * The error is always logged, even during shutdown; the listener is skipped once shuttingDown
     * is set, whether at the call or when the post runs.
     */
    private fun notifyError(t: Throwable) {
        Logger.e(TAG, "Error", t)
        if (shuttingDown) return
        eventListener?.let { listener ->
            mainHandler.post {
                if (shuttingDown) return@post
                listener.onError(t)
            }
        }
    }

    /**
     * Called by a user disconnect and at the start of every connect attempt. It stops audio at
     * once, clears the fields, and queues the disposal of WebRTC objects on the RTC thread.
     */
    private fun internalDisconnect(fromUser: Boolean) {
        val h = rtcHandler
        // Re-dispatch to the RTC thread when called from the main thread
        if (Looper.myLooper() == Looper.getMainLooper() && h != null) {
            h.post {
                internalDisconnect(fromUser)
            }
            return
        }

        // End any active communication device
        audioRoute.clearCommunicationDevice()
        val start = SystemClock.uptimeMillis()
        shuttingDown = true
        sessionConfigured = false
        connected = false

        // Only a user disconnect stops auto reconnect; the internal call made by connectInternal
        // keeps the retry state.
        if (fromUser) {
            allowAutoReconnect = false
            retryCount = 0
            cancelPendingRetry()
        }

        // Stop remote audio immediately (muted and detached)
        runCatching {
            currentRemoteAudioTrack?.setEnabled(false)
        }
        // Detaching before currentRemoteAudioTrack is cleared matters, because detach finds the
        // track through that field.
        runCatching { detachRemoteAudioSinkOnRtcThread() }
        currentRemoteAudioTrack = null

        // Stop local mic immediately
        runCatching {
            localAudioTrack?.setEnabled(false)
        }

        // Capture references and null the fields first.
        val dc = dataChannel
        val observer = dataChannelObserver
        val pc = peerConnection
        val lat = localAudioTrack
        val las = localAudioSource

        dataChannel = null
        dataChannelObserver = null
        peerConnection = null
        localAudioTrack = null
        localAudioSource = null

        // Only the references are dropped here; neither the core nor the factory is disposed.
        core = null
        factory = null

        // WebRTC teardown: unregister/close/dispose run on the RTC thread.
        rtcHandler?.post {
            runCatching {
                // unregisterObserver is called only when an observer was recorded for this
                // channel.
                if (observer != null) {
                    dc?.unregisterObserver()
                }
            }
            runCatching {
                dc?.close()
                dc?.dispose()
            }
            runCatching { lat?.dispose() }
            runCatching { las?.dispose() }
        }

        rtcHandler?.post {
            runCatching {
                pc?.close()
                pc?.dispose()
            }
        }

        // Run quitSafely on the RTC thread after the teardown tasks
        if (fromUser) {
            rtcHandler?.post {
                rtcThread?.quitSafely()
                rtcThread = null
                rtcHandler = null
            }
        }

        // Focus is abandoned and the mode reset is scheduled from the calling thread, without
        // waiting for the queued WebRTC teardown.
        audioRoute.abandonAudioFocus()

        // Schedule the audio mode reset
        audioRoute.scheduleResetAudioMode()

        Logger.i(
            TAG,
            "internalDisconnect scheduled, fromUser=$fromUser "
                    + "cost=${SystemClock.uptimeMillis() - start}ms",
        )
    }
}
