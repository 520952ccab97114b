/*
 * Tells who sent a chat message: the user or the AI.
 */
package com.lorrizo.voca.model.vo

enum class ChatRole { USER, AI }
