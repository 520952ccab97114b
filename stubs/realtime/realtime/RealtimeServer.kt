/*
 * Stand-in for the realtime voice-model server, on 127.0.0.1 (test scope). POST {url}?model=M takes
 * an SDP offer with a Bearer key that isKey accepts (401 otherwise) and answers 201 with an SDP
 * whose "a=x-ws:" line names this session's WebSocket. There, text frames are the data channel's
 * JSON events, and a binary frame is a line the stand-in microphone heard (UTF-8). It answers each
 * session.update with session.updated; each response.create with an AI turn; each heard line with
 * speech_started/stopped, its transcription and, if the turn detection creates responses, an AI
 * turn; conversation.item.delete with conversation.item.deleted. The AI's reply is computed from
 * the conversation: the scene named by the prompt (or instructions), or what the user last said.
 */
package realtime

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import org.json.JSONArray
import org.json.JSONObject

class RealtimeServer(private val isKey: (String) -> Boolean) {
    private var http: HttpServer? = null
    private var ws: WebSocketServer? = null
    private val sessions = ConcurrentHashMap<String, Session>()
    private val ids = AtomicInteger()

    val url: String get() = "http://127.0.0.1:${http!!.address.port}/v1/realtime"

    fun start(port: Int = 0): Int {
        val started = CountDownLatch(1)
        val w = object : WebSocketServer(InetSocketAddress("127.0.0.1", 0)) {
            override fun onStart() = started.countDown()
            override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {
                val s = sessions[conn.resourceDescriptor.substringAfterLast('/')]
                if (s == null) conn.close(1008, "unknown session") else conn.setAttachment(s.also { it.conn = conn })
            }
            override fun onMessage(conn: WebSocket, message: String) {
                conn.getAttachment<Session>()?.onEvent(JSONObject(message))
            }
            override fun onMessage(conn: WebSocket, message: ByteBuffer) {
                conn.getAttachment<Session>()?.onHeard(Charsets.UTF_8.decode(message).toString())
            }
            override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {
                conn.getAttachment<Session>()?.let { sessions.remove(it.id) }
            }
            override fun onError(conn: WebSocket?, ex: Exception) {
                if (conn == null) started.countDown()
            }
        }
        w.isDaemon = true
        w.start()
        started.await()
        ws = w
        http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/v1/realtime") { ex ->
                val key = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim().orEmpty()
                val offer = ex.requestBody.readBytes().toString(Charsets.UTF_8)
                val (code, body) = when {
                    ex.requestMethod != "POST" -> 405 to "method not allowed"
                    !isKey(key) -> 401 to JSONObject().put("error", JSONObject()
                        .put("type", "invalid_request_error").put("message", "Invalid ephemeral key")).toString()
                    !offer.startsWith("v=0") || "m=application" !in offer -> 400 to "offer has no data channel"
                    else -> {
                        val model = ex.requestURI.query.orEmpty().split('&')
                            .firstOrNull { it.startsWith("model=") }?.substringAfter('=').orEmpty()
                        val s = Session("sess_${ids.incrementAndGet()}", model).also { sessions[it.id] = it }
                        201 to answer(offer, "ws://127.0.0.1:${w.port}/rt/${s.id}")
                    }
                }
                val bytes = body.toByteArray()
                ex.responseHeaders.add("Content-Type", if (code == 201) "application/sdp" else "application/json")
                ex.sendResponseHeaders(code, bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
            }
            start()
        }
        return http!!.address.port
    }

    fun stop() {
        ws?.stop(1000)
        http?.stop(0)
        ws = null
        http = null
        sessions.clear()
    }

    /** One answer section per offer section (same mid), plus this session's WebSocket address. */
    private fun answer(offer: String, wsUrl: String): String {
        // The answer has no ICE credentials, DTLS fingerprint or candidates, which a real answer
        // carries; its a=x-ws line instead names the WebSocket that takes the place of the media
        // and data transport.
        val sb = StringBuilder("v=0\r\no=- ${System.nanoTime()} 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\na=x-ws:$wsUrl\r\n")
        offer.split("\r\nm=").drop(1).forEach { section ->
            val mLine = section.lineSequence().first()
            val mid = Regex("a=mid:(\\S+)").find(section)?.groupValues?.get(1)
            sb.append("m=$mLine\r\nc=IN IP4 127.0.0.1\r\n")
            mid?.let { sb.append("a=mid:$it\r\n") }
            sb.append(if (mLine.startsWith("audio")) "a=sendrecv\r\na=rtpmap:111 opus/48000/2\r\n" else "a=sctp-port:5000\r\n")
        }
        return sb.toString()
    }

    private class Item(val role: String, val text: String, val heard: Boolean)

    private inner class Session(val id: String, model: String) {
        @Volatile var conn: WebSocket? = null
        private val session = JSONObject().put("id", id).put("object", "realtime.session").put("model", model)
        private val items = LinkedHashMap<String, Item>()
        private var audioMs = 0L

        @Synchronized
        fun onEvent(e: JSONObject) {
            // An input_audio_buffer.clear gets no reply here, while the real service answers it
            // with input_audio_buffer.cleared.
            when (e.optString("type")) {
                "session.update" -> {
                    val u = e.optJSONObject("session") ?: JSONObject()
                    u.keys().forEach { session.put(it, u.get(it)) }
                    send("session.updated", "session" to session)
                }
                "conversation.item.create" -> {
                    val item = e.optJSONObject("item") ?: JSONObject()
                    val content = item.optJSONArray("content") ?: JSONArray()
                    val text = (0 until content.length()).joinToString(" ") { content.optJSONObject(it)?.optString("text").orEmpty() }
                    // The item is stored without any reply, while the real service confirms it
                    // with conversation.item.created.
                    items[item.optString("id").ifEmpty { nextId("item") }] = Item(item.optString("role"), text, false)
                }
                "response.create" -> aiTurn()
                "conversation.item.delete" -> {
                    val itemId = e.optString("item_id")
                    if (items.remove(itemId) != null) send("conversation.item.deleted", "item_id" to itemId)
                    else error("Item $itemId does not exist")
                }
                "input_audio_buffer.clear" -> Unit
                else -> error("Unknown event type ${e.optString("type")}")
            }
        }

        @Synchronized
        fun onHeard(text: String) {
            // The real service also sends input_audio_buffer.committed and
            // conversation.item.created for the user's turn before its transcription; here the
            // transcript follows speech_stopped directly.
            val itemId = nextId("item")
            send("input_audio_buffer.speech_started", "item_id" to itemId, "audio_start_ms" to audioMs)
            audioMs += 400L * text.split(' ').size
            send("input_audio_buffer.speech_stopped", "item_id" to itemId, "audio_end_ms" to audioMs)
            items[itemId] = Item("user", text, true)
            // The stand-in hears the words exactly, so each is certain; a null value leaves the key out.
            val logprobs = JSONArray(text.split(' ').filter { it.isNotEmpty() }
                .map { JSONObject().put("token", it).put("logprob", 0.0).put("bytes", JSONArray()) })
            val include = session.optJSONArray("include")?.toString().orEmpty()
            send("conversation.item.input_audio_transcription.completed", "item_id" to itemId, "content_index" to 0,
                "transcript" to text, "logprobs" to logprobs.takeIf { "item.input_audio_transcription.logprobs" in include })
            if (session.optJSONObject("turn_detection")?.optBoolean("create_response", true) != false) aiTurn()
        }

        /**
         * A response here is only these three events with the whole transcript; the real service
         * also sends response.created, output item and content part events, transcript deltas and
         * response.done.
         */
        private fun aiTurn() {
            val responseId = nextId("resp")
            val itemId = nextId("item")
            val reply = reply()
            items[itemId] = Item("assistant", reply, false)
            send("output_audio_buffer.started", "response_id" to responseId)
            send("response.audio_transcript.done", "response_id" to responseId, "item_id" to itemId,
                "output_index" to 0, "content_index" to 0, "transcript" to reply)
            send("output_audio_buffer.stopped", "response_id" to responseId)
        }

        /** Greets with the scene the prompt (or instructions) names, or answers the last heard line. */
        private fun reply(): String {
            val last = items.values.lastOrNull { it.role == "user" }
            if (last == null || !last.heard) {
                val sentences = (last?.text ?: session.optString("instructions"))
                    .split(Regex("(?<=[.!?])\\s+|\\n")).map { it.trim() }.filter { it.isNotEmpty() }
                val scene = sentences.firstOrNull { it.contains("scen", true) } ?: sentences.firstOrNull() ?: "a conversation."
                return "Hello! Let's practise: ${scene.take(200)} What would you like to say first?"
            }
            val word = last.text.split(Regex("[^\\p{L}']+")).maxByOrNull { it.length }.orEmpty()
            return "I heard you say \"${last.text}\"." + if (word.length > 3) " Tell me more about $word." else " Please go on."
        }

        private fun error(message: String) =
            send("error", "error" to JSONObject().put("type", "invalid_request_error").put("message", message))

        private fun send(type: String, vararg fields: Pair<String, Any?>) {
            val e = JSONObject().put("type", type).put("event_id", nextId("event"))
            fields.forEach { e.put(it.first, it.second) }
            conn?.send(e.toString())
        }

        private fun nextId(prefix: String) = "${prefix}_${ids.incrementAndGet()}"
    }
}
