package com.lorrizo.request.impl

import com.lorrizo.request.SessionState
import com.lorrizo.request.SessionStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Keeps the session in memory; update is atomic, so concurrent writers don't lose changes.
 */
class MemorySessionStore : SessionStore {
    private val state = MutableStateFlow(SessionState())

    override fun current(): SessionState = state.value

    fun update(transform: (SessionState) -> SessionState) {
        state.update(transform)
    }
}
