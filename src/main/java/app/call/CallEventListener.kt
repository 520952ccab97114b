/*
 * Turns realtime client callbacks into call state on the shared CallVM. A connected peer shows the
 * call view, records the start time and starts timers. A failed peer is reported as a start
 * failure. A closed or disconnected peer tears the call down and ends it once. Client errors go to
 * the same failure path, and server events are handed to the VM along with the opening prompt
 * text.
 */
package app.call

import com.lorrizo.helper.utils.Logger
import com.lorrizo.voca.model.realtime.RealtimeClient
import com.lorrizo.voca.module.call.CallVM
import org.json.JSONObject
import org.webrtc.PeerConnection

class CallEventListener(
    private val callVM: CallVM,
    /**
     * The opening prompt text, passed along with every server event.
     */
    private val fakeUserText: String?,
) : RealtimeClient.EventListener {
    override fun onConnectionStateChanged(state: PeerConnection.PeerConnectionState) {
        Logger.d("UI", "connection state=$state")
        when (state) {
            PeerConnection.PeerConnectionState.CONNECTED -> {
                callVM.suppressDisconnectErrorToast = false
                callVM.startViewVisible.value = false
                callVM.callViewVisible.value = true
                callVM.callStartTimeMs = System.currentTimeMillis()
                // Re-apply the preferred output route after the connection is up.
                callVM.realtimeClient?.refreshOutputRouteAndGain()
                callVM.setSystemMicMute(true)
                // While the guide is showing, only a flag is set here, and neither the countdown
                // nor the progress is started.
                if (callVM.waitingForGuide) {
                    callVM.connectedWhileGuide = true
                } else {
                    callVM.startCountdown()
                    // Progress starts only when a topic is loaded and not already completed; a
                    // null isCompleted counts as not completed.
                    callVM.dataTA?.let {
                        if (it.isCompleted != true) {
                            callVM.startProgress()
                        }
                    }
                }
            }

            PeerConnection.PeerConnectionState.FAILED -> {
                callVM.aiSpeaking.postValue(false)
                callVM.failStartRealtime("PeerConnection disconnected: $state")
            }

            PeerConnection.PeerConnectionState.CLOSED,
            PeerConnection.PeerConnectionState.DISCONNECTED -> {
                // Snapshot-and-clear the suppression flag so it is reset for the next call.
                val intentional = callVM.suppressDisconnectErrorToast
                callVM.suppressDisconnectErrorToast = false

                callVM.aiSpeaking.postValue(false)
                callVM.cleanupMicMute()
                callVM.countdown?.cancel()
                callVM.progressCountDown?.cancel()
                callVM.realtimeClient = null
                callVM.emitEndCallOnce()
                // The connection error is shown only when the suppression flag was not set before
                // this disconnect.
                if (!intentional) {
                    callVM.showConnectionError()
                }
            }

            else -> {}
        }
    }

    override fun onError(t: Throwable) {
        callVM.failStartRealtime("Realtime client error", t)
    }

    override fun onServerEvent(event: JSONObject) {
        callVM.handleServerEvent(event, fakeUserText)
    }
}
