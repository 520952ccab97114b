/*
 * Picks role-play or tutor mode; Serializable so it can be written in serialized form.
 */
package com.lorrizo.voca.model.vo

import java.io.Serializable

enum class TopicMode: Serializable {
    ROLE_PLAY,
    TUTOR
}
