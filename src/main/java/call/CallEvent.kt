package call

/** One-off events from CallVM to the call screen. */
sealed class CallEvent {
    object EndCall : CallEvent()
}
