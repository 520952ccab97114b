package app.profile

/** One-off events from ProfileVM to the profile screen. */
sealed class ProfileEvent {
    /** The account is gone (logged out or deleted) and the guide was started: close the host screen. */
    object Finish : ProfileEvent()
}
