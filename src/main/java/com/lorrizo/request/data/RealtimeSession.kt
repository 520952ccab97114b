/*
 * Maps a realtime session JSON object to Kotlin through Gson, with snake_case keys bound by
 * SerializedName and nested classes for transcription, turn detection and the client secret. Every
 * constructor parameter has a default, so a key missing from the JSON keeps that default instead
 * of failing.
 */
package com.lorrizo.request.data

import com.google.gson.annotations.SerializedName

/**
 * Only instructions is a var, so it alone can be changed after parsing; tools and tracing stay
 * untyped, leaving their shape to the caller.
 */
data class RealtimeSession(
    @SerializedName("id") val id: String? = null,
    @SerializedName("object") val obj: String? = null,
    @SerializedName("model") val model: String? = null,
    @SerializedName("modalities") val modalities: List<String>? = null,
    @SerializedName("instructions") var instructions: String? = null,
    @SerializedName("voice") val voice: String? = null,
    @SerializedName("input_audio_format") val inputAudioFormat: String? = null,
    @SerializedName("output_audio_format") val outputAudioFormat: String? = null,
    @SerializedName("input_audio_transcription") val inputAudioTranscription: InputAudioTranscription? = null,
    @SerializedName("turn_detection") val turnDetection: TurnDetection? = null,
    @SerializedName("tools") val tools: List<Any?>? = null,
    @SerializedName("tool_choice") val toolChoice: String? = null,
    @SerializedName("temperature") val temperature: Double? = null,
    @SerializedName("max_response_output_tokens") val maxResponseOutputTokens: String? = null,
    @SerializedName("speed") val speed: Double? = null,
    @SerializedName("tracing") val tracing: Any? = null,
    @SerializedName("client_secret") val clientSecret: ClientSecret? = null
) {
    /**
     * Language is mutable, unlike model and prompt.
     */
    data class InputAudioTranscription(
        @SerializedName("model") val model: String? = null,
        @SerializedName("language") var language: String? = null,
        @SerializedName("prompt") val prompt: String? = null
    )

    /**
     * Its fields are non-null primitives, so an absent key reads as false, 0 or 0.0 and cannot be
     * told apart from an explicit zero.
     */
    data class TurnDetection(
        @SerializedName("create_response") val createResponse: Boolean = false,
        @SerializedName("interrupt_response") val interruptResponse: Boolean = false,
        @SerializedName("prefix_padding_ms") val prefixPaddingMs: Int = 0,
        @SerializedName("silence_duration_ms") val silenceDurationMs: Int = 0,
        @SerializedName("threshold") val threshold: Double = 0.0,
        @SerializedName("type") val type: String? = null
    )

    /**
     * Both fields are nullable, so a secret can arrive without an expiry.
     */
    data class ClientSecret(
        @SerializedName("value") val value: String? = null,
        @SerializedName("expires_at") val expiresAt: Long? = null
    )
}
