/*
 * Stand-in for the app's backend (issue 3): an HTTP server on 127.0.0.1 answering every ApiService
 * endpoint in the BaseResponse envelope {result, rmsg, requestId, data}, result 0 on success, each
 * answer computed from what the app sent. Accounts, completions and realtime keys live in memory;
 * topics come from catalog.json beside this file; language work is in LanguageTools. free/code, like
 * a licence server, refuses every preview code. Callers are identified by the uid and token headers.
 * In-process: BackendServer().start(port) and baseUrl; standalone: main with the port as args[0].
 */
package backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

class BackendServer(private val zone: ZoneId = ZoneId.systemDefault()) {

    class Account(
        val uid: String,
        val identity: String,
        val username: String?,
        val mail: String?,
        val provider: String?,
        val openId: String?,
        @Volatile var setting: JsonElement?
    ) {
        @Volatile var token: String? = null
        @Volatile var onlineAt: Long = 0
    }

    /** One completed call; also the ActivityItem the progress endpoints return. */
    class Completion(
        @SerializedName("id") val id: String,
        @SerializedName("uid") val uid: String,
        @SerializedName("topic_id") val topicId: String,
        @SerializedName("active_type") val activeType: String,
        @SerializedName("title") val title: String,
        @SerializedName("emoji") val emoji: String,
        @SerializedName("seconds") val seconds: Long,
        @SerializedName("create_time") val createTime: Long
    )

    class Call(val path: String, val uid: String?, val body: String)

    companion object {
        /** The practice time that the call screen counts down (timer.ProgressCountdown). */
        const val PRACTICE_SECONDS = 180L
    }

    private class Reply(val result: Int, val rmsg: String, val data: Any?) {
        val requestId = UUID.randomUUID().toString()
    }

    /** Accounts by sign-in identity (mail, else openId). */
    val accounts = ConcurrentHashMap<String, Account>()
    val completions = CopyOnWriteArrayList<Completion>()
    val calls = CopyOnWriteArrayList<Call>()
    /** Every endpoint answers HTTP 500 while set; failPaths does the same for single paths. */
    @Volatile var failing = false
    val failPaths: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /** While set, every reply waits for it, so a test can act while a request is under way. */
    @Volatile var holdReplies: CountDownLatch? = null
    /** is_tourist of the tourist config. */
    @Volatile var tourist = false

    private val gson = Gson()
    private val catalog = gson.fromJson(read("catalog.json"), JsonObject::class.java)
    private val issuedKeys = ConcurrentHashMap<String, Long>()
    private val nextUid = AtomicInteger(100000)
    private var server: HttpServer? = null

    var port = 0
        private set
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    fun start(port: Int = 0): Int {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        s.executor = Executors.newCachedThreadPool { r -> Thread(r, "backend-stub").apply { isDaemon = true } }
        s.createContext("/") { exchange -> exchange.use { handle(it) } }
        s.start()
        server = s
        this.port = s.address.port
        return this.port
    }

    fun stop() {
        server?.let {
            it.stop(0)
            (it.executor as ExecutorService).shutdownNow()
        }
        server = null
    }

    /** True for an unexpired ephemeral key that realtime/session/create issued. */
    fun isIssuedKey(key: String): Boolean = (issuedKeys[key] ?: 0L) > now()

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/")
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        calls += Call(path, exchange.requestHeaders.getFirst("uid"), body)
        holdReplies?.await()
        val (status, reply) = when {
            failing || path in failPaths -> 500 to Reply(500, "failing on purpose", null)
            else -> try {
                val json = if (body.isBlank()) JsonObject() else JsonParser.parseString(body).asJsonObject
                answer(path, exchange.requestHeaders, json)?.let { 200 to it } ?: (404 to Reply(404, "no such endpoint: $path", null))
            } catch (e: Exception) {
                e.printStackTrace()
                500 to Reply(500, e.toString(), null)
            }
        }
        val bytes = gson.toJson(reply).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun answer(path: String, headers: Headers, b: JsonObject): Reply? {
        val me = accounts.values.firstOrNull {
            it.uid == headers.getFirst("uid") && it.token != null && it.token == headers.getFirst("token")
        }
        val signedIn = { block: (Account) -> Any? -> if (me == null) Reply(10001, "not signed in", null) else ok(block(me)) }
        return when (path) {
            "user/login" -> login(b)
            "user/logout" -> signedIn { it.token = null; null }
            "user/online" -> signedIn { it.onlineAt = now(); null }
            "user/delete" -> signedIn { acc -> accounts.remove(acc.identity); completions.removeIf { it.uid == acc.uid }; null }
            "tourist" -> ok(mapOf("version" to headers.getFirst("version").orEmpty(), "is_tourist" to tourist))
            "tools/openai/realtime/session/create" -> ok(session(b, me))
            "tools/chat/grammar/check" -> ok(LanguageTools.grammar(b.str("text").orEmpty()))
            "progress/streak_info" -> signedIn { streakInfo(it, b.long("timestamp")) }
            "progress/get_today_streak" -> signedIn { acc ->
                val days = activeDays(acc)
                val today = LocalDate.now(zone)
                mapOf("current_streak" to streak(days)["today_active"], "is_restored" to (today !in days && today.minusDays(1) !in days))
            }
            "progress/active_list" -> signedIn { activities(it, b.str("cookie").orEmpty()) }
            "progress/info" -> signedIn { acc ->
                val days = activeDays(acc)
                val monday = LocalDate.now(zone).with(DayOfWeek.MONDAY)
                val week = (0L..6L).map { monday.plusDays(it) }.map { mapOf("day" to it.dayOfMonth, "is_streak" to (it in days)) }
                mapOf("streak" to streak(days), "week_streak" to week, "active_list" to activities(acc, "")["list"])
            }
            "talkAi/cate/list" -> ok(categories("role_play"))
            "talkAi/topic/list" -> ok(topics("role_play", b.long("cate_id").toInt(), me))
            "talkAi/topic/complete" -> signedIn { complete(it, b, "role play") }
            "talkAi/tutor/cate/list" -> ok(categories("tutor"))
            "talkAi/learning/outcomes/list" -> ok(topics("tutor", b.long("cate_id").toInt(), me))
            "talkAi/tutor/complete" -> signedIn { complete(it, b, "tutor") }
            "word/participle" -> ok(mapOf("tokens" to LanguageTools.tokens(b.str("sentence").orEmpty())))
            "word/participle/translate" -> ok(mapOf("item" to LanguageTools.lookup(b.str("word").orEmpty())))
            "talkify/text_to_voice" -> ok(mapOf("audio" to LanguageTools.speak(b.str("text").orEmpty())))
            "free/code" -> ok(mapOf("is_free" to false))
            else -> null
        }
    }

    /**
     * login_type 2 registers (or finds) the account, 1 finds it; 10004 when there is none. openId carries the
     * sign-in ID token, and the account keeps its sub; the sign-in stand-in signs nothing, so no signature is checked.
     */
    private fun login(b: JsonObject): Reply {
        val openId = b.str("openId")?.let { tokenSubject(it) ?: return Reply(10005, "sign-in token not readable", null) }
        val identity = b.str("mail") ?: openId ?: return Reply(10003, "mail or openId required", null)
        val register = b.long("login_type") == 2L
        var acc = accounts[identity]
        if (acc != null && acc.openId != null && openId != null && acc.openId != openId) {
            return Reply(10005, "sign-in does not match the account", null)
        }
        val isNew = acc == null
        if (acc == null) {
            if (!register) return Reply(10004, "no account", null)
            acc = Account(nextUid.incrementAndGet().toString(), identity, b.str("username"), b.str("mail"),
                b.str("provider"), openId, null)
            accounts[identity] = acc
        }
        if (register && b.get("setting")?.isJsonObject == true) acc.setting = b.get("setting")
        acc.token = UUID.randomUUID().toString()
        return ok(mapOf("uid" to acc.uid, "token" to acc.token, "is_new_user" to isNew, "username" to acc.username,
            "mail" to acc.mail, "provider" to acc.provider, "setting" to acc.setting))
    }

    private fun session(b: JsonObject, me: Account?): Map<String, Any> {
        val key = "ek_" + UUID.randomUUID().toString().replace("-", "")
        val expiresAt = now() + 600
        issuedKeys[key] = expiresAt
        val outcomes = b.get("learning_outcomes")?.takeIf { it.isJsonArray }?.asJsonArray?.joinToString("; ") { it.asString }
        val instructions = listOfNotNull(
            if (b.long("mode") == 0L) "Hold a spoken role play with an English learner." else "Give an English learner a spoken lesson.",
            b.str("title")?.let { "Topic: $it." }, b.str("scenario")?.let { "Scenario: ${it.trimEnd('.')}." },
            b.str("ai_role")?.let { "You play: $it." }, b.str("user_role")?.let { "The learner plays: $it." },
            outcomes?.let { "Learning outcomes: $it." }
        ).joinToString(" ")
        val language = (me?.setting as? JsonObject)?.str("target_lang")?.substringBefore('-')?.ifBlank { null } ?: "en"
        return mapOf(
            "id" to "sess_" + UUID.randomUUID().toString().replace("-", ""), "object" to "realtime.session",
            "model" to "gpt-realtime", "modalities" to listOf("audio", "text"), "instructions" to instructions,
            "voice" to "alloy", "input_audio_format" to "pcm16", "output_audio_format" to "pcm16",
            "input_audio_transcription" to mapOf("model" to "whisper-1", "language" to language),
            "turn_detection" to mapOf("type" to "server_vad", "threshold" to 0.5, "prefix_padding_ms" to 300,
                "silence_duration_ms" to 500, "create_response" to true, "interrupt_response" to true),
            "tool_choice" to "auto", "temperature" to 0.8, "max_response_output_tokens" to "inf",
            "client_secret" to mapOf("value" to key, "expires_at" to expiresAt)
        )
    }

    private fun categories(kind: String) = catalog[kind].asJsonArray.map { it.asJsonObject }.map {
        mapOf("cate_id" to it["cate_id"].asInt, "emoji" to it.str("emoji"), "cate_name" to it.str("cate_name"))
    }

    private fun topics(kind: String, cateId: Int, me: Account?) = catalog[kind].asJsonArray.map { it.asJsonObject }
        .filter { it["cate_id"].asInt == cateId }
        .flatMap { cate ->
            cate["topics"].asJsonArray.map { topic ->
                topic.asJsonObject.deepCopy().apply {
                    addProperty("cate_name", cate.str("cate_name"))
                    addProperty("is_completed", me != null && isCompleted(me, str("id")))
                }
            }
        }

    private fun findTopic(id: String): JsonObject? = listOf("role_play", "tutor").flatMap { kind ->
        catalog[kind].asJsonArray.flatMap { it.asJsonObject["topics"].asJsonArray.map { t -> t.asJsonObject } }
    }.firstOrNull { it.str("id") == id }

    private fun isCompleted(acc: Account, topicId: String?) = completions.any { it.uid == acc.uid && it.topicId == topicId && it.seconds >= PRACTICE_SECONDS }

    /**
     * Records the completion; is_completed once the account has a call of the practice time on the
     * topic; longest_time compares its length with the account's longest call so far.
     */
    private fun complete(acc: Account, b: JsonObject, type: String): Map<String, Any> {
        val topicId = b.str("topic_id").orEmpty()
        val topic = findTopic(topicId)
        val time = b.long("time")
        // CallVM sends the call's length in seconds; the call-end path sends its start in epoch ms.
        val seconds = if (time > 100_000_000_000L) maxOf(1L, (System.currentTimeMillis() - time) / 1000) else time
        val last = completions.filter { it.uid == acc.uid }.maxOfOrNull { it.seconds } ?: 0L
        completions += Completion(UUID.randomUUID().toString(), acc.uid, topicId, type,
            topic?.str("title") ?: b.str("scenario").orEmpty(),
            b.str("emoji")?.ifBlank { null } ?: topic?.str("emoji").orEmpty(), seconds, now())
        return mapOf("is_completed" to isCompleted(acc, topicId), "longest_time" to mapOf("last" to last, "current" to seconds, "is_refresh" to (seconds > last)))
    }

    /** Newest first, 20 a page; the cookie is the offset of the next page. */
    private fun activities(acc: Account, cookie: String): Map<String, Any> {
        val all = completions.filter { it.uid == acc.uid }.asReversed()
        val from = (cookie.toIntOrNull() ?: 0).coerceIn(0, all.size)
        val page = all.subList(from, minOf(all.size, from + 20))
        return mapOf("list" to page, "cookie" to (from + page.size).toString(), "is_end" to if (from + page.size >= all.size) 1 else 0)
    }

    private fun activeDays(acc: Account): Set<LocalDate> = completions.filter { it.uid == acc.uid }
        .map { Instant.ofEpochSecond(it.createTime).atZone(zone).toLocalDate() }.toSortedSet()

    /** today_active: the run of active days ending today, or yesterday while today is not active yet. */
    private fun streak(days: Set<LocalDate>): Map<String, Int> {
        val today = LocalDate.now(zone)
        var day = if (today in days) today else today.minusDays(1)
        var current = 0
        while (day in days) { current++; day = day.minusDays(1) }
        var best = 0
        var run = 0
        var previous: LocalDate? = null
        for (d in days.sorted()) {
            run = if (previous != null && d == previous.plusDays(1)) run + 1 else 1
            best = maxOf(best, run)
            previous = d
        }
        return mapOf("today_active" to current, "best_active" to best)
    }

    /** The month holding the epoch-second timestamp (this month for 0), a record per day. */
    private fun streakInfo(acc: Account, timestamp: Long): Map<String, Any> {
        val days = activeDays(acc)
        val month = YearMonth.from(if (timestamp > 0) Instant.ofEpochSecond(timestamp).atZone(zone) else LocalDate.now(zone))
        val record = (1..month.lengthOfMonth()).map { mapOf("day" to it, "is_streak" to (month.atDay(it) in days)) }
        return mapOf("streak_info" to streak(days), "record" to record)
    }

    private fun ok(data: Any?) = Reply(0, "", data)

    private fun now() = Instant.now().epochSecond

    private fun tokenSubject(idToken: String): String? = runCatching {
        JsonParser.parseString(String(Base64.getUrlDecoder().decode(idToken.split('.')[1]))).asJsonObject.str("sub")
    }.getOrNull()

    private fun JsonObject.str(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString

    private fun JsonObject.long(key: String): Long = get(key)?.takeIf { it.isJsonPrimitive }?.asLong ?: 0L

    private fun read(name: String): String =
        BackendServer::class.java.getResource(name)?.readText() ?: File("stubs/backend/backend/$name").readText()
}

/** Starts the backend on the port in args[0] (8080 if none) and blocks. */
fun main(args: Array<String>) {
    val server = BackendServer()
    server.start(args.firstOrNull()?.toInt() ?: 8080)
    println("backend stand-in listening on ${server.baseUrl}")
    Thread.currentThread().join()
}
