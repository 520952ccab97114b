/*
 * Builds the JSON client events for a Realtime voice session and passes each one to eventSender.
 * JSONException from the two public builders goes to errorReporter. sessionConfig is the shared
 * state: when it is null, configureContinuousVoiceSession sends a fixed default session, and
 * otherwise it maps the config's fields. sendResponseCreate and the turn-detection patch also read
 * sessionConfig, and the patch methods send nothing until it has a turnDetection.
 */
package com.lorrizo.voca.model.realtime

import com.lorrizo.request.data.RealtimeSession
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal class RtcSessionConfigurator(
    private val eventSender: (JSONObject) -> Unit,
    private val errorReporter: (Throwable) -> Unit,
) {
    /** 为空表示未配置，此时发送 [buildDefaultSession] 的默认配置。 */
    var sessionConfig: RealtimeSession? = null

    /**
     * 未配置会话时使用的默认 JSON（ shimmer + server VAD 等）。
     * 若有注入的 [RealtimeSession]，请使用 [buildSessionFromRealtimeSession]。
     */
    private fun buildDefaultSession(systemInstructions: String?): JSONObject {
        // These fixed values are used whenever no RealtimeSession is set, and the instructions are
        // the only part a caller can vary.
        val turnDetection = JSONObject()
            .put("type", "server_vad")
            .put("silence_duration_ms", 1000)

        val inputAudioTranscription = JSONObject()
            .put("language", "en")
            .put("model", "gpt-4o-transcribe")
            .put("prompt", "")

        val session = JSONObject()
            .put("modalities", JSONArray().put("audio").put("text"))
            .put("voice", "shimmer")
            .put("input_audio_format", "pcm16")
            .put("output_audio_format", "pcm16")
            .put("turn_detection", turnDetection)
            .put("input_audio_transcription", inputAudioTranscription)
            .put("input_audio_noise_reduction", JSONObject().put("type", "near_field"))

        if (!systemInstructions.isNullOrEmpty()) {
            session.put("instructions", systemInstructions)
        }
        return session
    }

    /** 将 [RealtimeSession] 字段映射为 Realtime `session` 对象；字段为 null 时省略。 */
    private fun buildSessionFromRealtimeSession(
        cfg: RealtimeSession?,
        systemInstructions: String?,
    ): JSONObject {
        val session = JSONObject()
        // A null config yields an empty object, so systemInstructions is dropped in that case too.
        if (cfg == null) return session

        // An empty list leaves modalities out entirely, while empty strings inside a non-empty
        // list are skipped, so ["audio", ""] becomes ["audio"].
        cfg.modalities?.takeIf { it.isNotEmpty() }?.let { list ->
            val ja = JSONArray()
            for (m in list) {
                if (m.isNotEmpty()) ja.put(m)
            }
            session.put("modalities", ja)
        }
        cfg.model?.let { session.put("model", it) }
        cfg.voice?.let { session.put("voice", it) }
        cfg.inputAudioFormat?.let { session.put("input_audio_format", it) }
        cfg.outputAudioFormat?.let { session.put("output_audio_format", it) }

        cfg.inputAudioTranscription?.let { t ->
            val o = JSONObject()
            t.model?.let { o.put("model", it) }
            t.language?.let { o.put("language", it) }
            t.prompt?.let { o.put("prompt", it) }
            session.put("input_audio_transcription", o)
        }

        cfg.turnDetection?.let { td ->
            val o = JSONObject()
            // These fields are written unconditionally, and only type is skipped when it is null.
            o.put("create_response", td.createResponse)
            o.put("interrupt_response", td.interruptResponse)
            o.put("prefix_padding_ms", td.prefixPaddingMs)
            o.put("silence_duration_ms", td.silenceDurationMs)
            o.put("threshold", td.threshold)
            td.type?.let { o.put("type", it) }
            session.put("turn_detection", o)
        }

        // Noise reduction and the logprobs include are added to every configured session, whatever
        // cfg holds.
        session.put("input_audio_noise_reduction", JSONObject().put("type", "near_field"))
        session.put("include", JSONArray().put("item.input_audio_transcription.logprobs"))

        cfg.tools?.takeIf { it.isNotEmpty() }?.let { tools ->
            session.put("tools", toolsToJsonArray(tools))
        }
        cfg.toolChoice?.let { session.put("tool_choice", it) }

        cfg.temperature?.let { session.put("temperature", it.toDouble()) }
        cfg.maxResponseOutputTokens?.let {
            session.put("max_response_output_tokens", it)
        }

        // speed is sent only when it is positive, so 0 or below leaves the key out.
        cfg.speed?.let { if (it > 0) session.put("speed", it) }

        // tracing goes through wrapJsonValue, so a Map or List becomes a JSON object or array and
        // any other unknown object becomes its toString.
        cfg.tracing?.let { t ->
            session.put("tracing", wrapJsonValue(t))
        }

        // A non-empty systemInstructions wins over cfg.instructions: ("Be brief", cfg "Be formal")
        // sends "Be brief", while ("", cfg "Be formal") sends "Be formal".
        val instr = systemInstructions?.takeIf { it.isNotEmpty() } ?: cfg.instructions
        if (!instr.isNullOrEmpty()) {
            session.put("instructions", instr)
        }

        return session
    }

    /** 仅覆盖 turn_detection 中的 create_response / interrupt_response，其余用 [sessionConfig]。 */
    private fun sendTurnDetectionPatch(createResponse: Boolean?, interruptResponse: Boolean?) {
        // Everything runs inside runCatching, so any failure here is discarded and never reaches
        // errorReporter.
        runCatching {
            // With no config, or no turnDetection in it, nothing is sent at all.
            val cfg = sessionConfig ?: return@runCatching
            val td = cfg.turnDetection ?: return@runCatching
            val turnDetection = JSONObject()
            td.type?.let { turnDetection.put("type", it) }
            turnDetection.put("prefix_padding_ms", td.prefixPaddingMs)
            turnDetection.put("silence_duration_ms", td.silenceDurationMs)
            turnDetection.put("threshold", td.threshold)
            // A null argument keeps the configured value: (true, null) with configured (false,
            // true) sends create_response true and interrupt_response true.
            turnDetection.put("create_response", createResponse ?: td.createResponse)
            turnDetection.put("interrupt_response", interruptResponse ?: td.interruptResponse)
            val session = JSONObject().put("turn_detection", turnDetection)
            eventSender(
                JSONObject()
                    .put("type", "session.update")
                    .put("session", session),
            )
        }
    }

    private fun toolsToJsonArray(tools: List<Any?>): JSONArray {
        val a = JSONArray()
        for (t in tools) {
            a.put(wrapJsonValue(t))
        }
        return a
    }

    /**
     * Converts any value into a type JSONObject.put accepts: null becomes JSONObject.NULL, maps
     * and lists are wrapped, JSON types and primitives pass through, and anything else becomes its
     * toString.
     */
    private fun wrapJsonValue(v: Any?): Any = when (v) {
        null -> JSONObject.NULL
        is JSONObject, is JSONArray -> v
        is Map<*, *> -> JSONObject(v)
        is List<*> -> JSONArray(v)
        is String, is Number, is Boolean -> v
        else -> v.toString()
    }

    /**
     * Sends a turn_detection patch with both flags forced to the given values and the other fields
     * taken from sessionConfig, and does nothing without a configured turnDetection.
     */
    fun applyOpeningTurnDetectionOverride(createResponse: Boolean, interruptResponse: Boolean) {
        sendTurnDetectionPatch(createResponse, interruptResponse)
    }

    /** 发送 session.update：有 [sessionConfig] 时据此配置，否则用 [buildDefaultSession]。 */
    fun configureContinuousVoiceSession(systemPrompt: String?) {
        // Only JSONException is caught, so an exception thrown by eventSender itself propagates to
        // the caller.
        try {
            val session = if (sessionConfig != null) {
                buildSessionFromRealtimeSession(sessionConfig, systemPrompt)
            } else {
                buildDefaultSession(systemPrompt)
            }
            eventSender(
                JSONObject()
                    .put("type", "session.update")
                    .put("session", session),
            )
        } catch (e: JSONException) {
            errorReporter(e)
        }
    }

    fun clearInputAudioBuffer() {
        eventSender(JSONObject().put("type", "input_audio_buffer.clear"))
    }

    /**
     * Builds a response.create whose modalities come from sessionConfig with empty entries
     * dropped, or default to audio and text when the list is missing or empty.
     */
    fun sendResponseCreate(extraInstructions: String?) {
        try {
            val response = JSONObject()
            val modalities = sessionConfig?.modalities
            if (modalities != null && modalities.isNotEmpty()) {
                val ja = JSONArray()
                for (m in modalities) {
                    if (m.isNotEmpty()) ja.put(m)
                }
                response.put("modalities", ja)
            } else {
                response.put("modalities", JSONArray().put("audio").put("text"))
            }

            // A non-empty extraInstructions takes precedence, then non-empty configured
            // instructions; with neither, the response carries no instructions.
            val instr = extraInstructions?.takeIf { it.isNotEmpty() }
                ?: sessionConfig?.instructions?.takeIf { it.isNotEmpty() }
            if (!instr.isNullOrEmpty()) {
                response.put("instructions", instr)
            }

            eventSender(
                JSONObject()
                    .put("type", "response.create")
                    .put("response", response),
            )
        } catch (e: JSONException) {
            errorReporter(e)
        }
    }

    /** 按 [sessionConfig] 恢复 turn_detection 参数（不覆盖 create_response / interrupt_response）。 */
    fun restoreTurnDetectionFromSessionConfig() {
        // Passing nulls resends the configured create_response and interrupt_response as well,
        // which undoes an earlier applyOpeningTurnDetectionOverride.
        sendTurnDetectionPatch(null, null)
    }
}
