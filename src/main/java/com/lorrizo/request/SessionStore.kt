/*
 * Source of the current SessionState, queried again on every headerParams() call.
 */
package com.lorrizo.request

interface SessionStore {
    fun current(): SessionState
}
