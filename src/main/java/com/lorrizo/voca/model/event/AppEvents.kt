package com.lorrizo.voca.model.event

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * App-wide events: a screen posts one, every collector of events receives it.
 */
object AppEvents {
    sealed class Event {
        object WordDataCleared : Event()
        object UserSettingChanged : Event()
        data class TACompletedSuccess(val callId: String) : Event()
    }

    private val _events = MutableSharedFlow<Event>(extraBufferCapacity = 16)
    val events: SharedFlow<Event> = _events

    fun post(event: Event) {
        _events.tryEmit(event)
    }
}
