/*
 * Holds the state and control flow of one realtime voice call and exposes it to the UI as LiveData
 * and a one-shot event flow. startRealtime stores the task and mode, tears down any previous
 * client and hands off to RealtimeStarter; initializeRealtimeClient then builds and connects a
 * RealtimeClient whose server events come back through handleServerEvent. That handler runs the
 * opening-turn handshake, keeps the transcript in msgList/msgIndex, and toggles the speaking and
 * interrupt flags. The guide dialog state (waitingForGuide, connectedWhileGuide,
 * pendingFakeUserText) delays the countdown and the opening reply until onCallGuideCompleted.
 * endCall, failStartRealtime and the countdown finish all funnel into emitEndCallOnce.
 */
package com.lorrizo.voca.module.call

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import call.CallEvent
import com.android.appfw.BaseVM
import com.android.appfw.CenterToast
import com.lorrizo.helper.utils.Logger
import com.lorrizo.request.data.RealtimeSession
import com.lorrizo.request.data.TAList
import com.lorrizo.request.data.TopicStats
import com.lorrizo.voca.ai.R
import app.call.CallCompletionReporter
import app.call.CallEventListener
import app.call.CallVMAudioLevelListener
import app.call.ConstantEphemeralKeyProvider
import app.call.RealtimeStarter
import app.call.StreakInfoLoader
import app.call.loadGrammar
import app.call.loadTokens
import com.lorrizo.helper.db.DbStore
import com.lorrizo.voca.model.realtime.RealtimeClient
import com.lorrizo.voca.model.vo.ChatMessage
import com.lorrizo.voca.model.vo.ChatRole
import com.lorrizo.voca.model.vo.TopicMode
import com.lorrizo.voca.module.call.action.CallEnum
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONArray
import org.json.JSONObject
import timer.CountdownTimer
import timer.ProgressCountdown
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

class CallVM(application: Application) : BaseVM<CallEnum>(application) {
    /**
     * tryEmit never suspends; the one-slot buffer lets it succeed while a collector is busy, but
     * with replay 0 an EndCall emitted while nothing is collecting is not kept.
     */
    private val _events = MutableSharedFlow<CallEvent>(extraBufferCapacity = 1)
    val events: SharedFlow<CallEvent> = _events.asSharedFlow()

    val startViewVisible = MutableLiveData(true)

    fun hasAudioPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) ==
            PackageManager.PERMISSION_GRANTED
    }

    /**
     * Both buttons dismiss the dialog first; only the positive one continues to openAppSettings.
     */
    fun showGoToSettingsDialog(context: Context) {
        AlertDialog.Builder(context)
            .setTitle("Microphone permission required")
            .setMessage("You have denied microphone permission. Please enable it in Settings to continue.")
            .setNegativeButton("Cancel") { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton("Go to Settings") { dialog, _ ->
                dialog.dismiss()
                openAppSettings(context)
            }
            .show()
    }

    fun openAppSettings(context: Context) {
        // Opens this app's own details page in system settings; NEW_TASK is added because the
        // context passed in is not required to be an Activity.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", context.packageName, null)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    val callViewVisible = MutableLiveData(false)
    val userSpeaking = MutableLiveData(false)
    /**
     * Starts true so the UI shows the AI side as active before the first audio event; failures and
     * endCall post false.
     */
    val aiSpeaking = MutableLiveData(true)
    val interruptVisible = MutableLiveData(false)
    val userAudioLevel = MutableLiveData<Float>()
    val microEnable = MutableLiveData(true)

    val timeLeftVisible = MutableLiveData(false)
    val timeLeftText = MutableLiveData("")
    val timeProgressText = MutableLiveData("")
    val progressCompleted = MutableLiveData(false)

    /**
     * Replaced on each initializeRealtimeClient and set to null by disconnectRealtimeClient, so
     * every use below goes through ?. and becomes a no-op after teardown.
     */
    internal var realtimeClient: RealtimeClient? = null

    internal var topicMode: TopicMode? = null
    internal var dataTA: TAList? = null

    var topicStats: TopicStats? = null
        internal set

    internal var countdown: CountdownTimer? = null
    internal var progressCountDown: ProgressCountdown? = null

    // 防重复 EndCall
    private var endCallDispatched = false
    /**
     * Only updated by emitChatUpdate, which posts a copy of msgList so observers never see the
     * mutable list itself.
     */
    private val chatMessages = MutableLiveData<List<ChatMessage>>(emptyList())
    private val msgList = mutableListOf<ChatMessage>()
    /**
     * Maps a server item id to its position in msgList; entries are only added, never removed, so
     * each stored index stays valid.
     */
    private val msgIndex = HashMap<String, Int>()
    // Opening turn：session.updated 后等待 UI 关闭弹窗再 fake inject + response.create
    private var pendingFakeUserText: String? = null
    // Streak info: true if yesterday has no streak
    var streakRestored = false
        private set
    // Streak info: total streak days
    var streakDays = 0
        private set
    // Call duration in seconds
    var callDurationSec = 0
        private set
    /**
     * Set elsewhere when the call starts; while it stays 0, endCall leaves callDurationSec
     * unchanged.
     */
    internal var callStartTimeMs = 0L
    // 记录是否在引导弹窗显示期间已连接成功
    internal var connectedWhileGuide = false
    // 是否正在等待引导弹窗关闭后再启动 countdown
    internal var waitingForGuide = false

    // Opening override 生命周期标志
    // waitingForGuide=true 期间 session.updated 到达：缓存 fakeUserText
    // waitingForGuide=false 后：onCallGuideCompleted() 里发 fake inject
    internal var openingGreetingPlaying = false
    /**
     * True from the first session.updated (when the opening override is sent) until the next
     * session.updated acknowledges it.
     */
    internal var openingOverridePendingAck = false
    /**
     * Guards the one-time override; startRealtime does not reset it.
     */
    internal var firstSessionUpdatedSeen = false

    /**
     * Streak 检查：判断今天是否已经点过 streak。
     *  - 今天已有 streak 记录 → 不恢复（之前已经算过今天），今天不 +1
     *  - 今天还没点过 → 看昨天有没有 streak（含跨月）：
     *      - 昨天有 → restored=false（今天在之前基础上 +1）
     *      - 昨天没有 → restored=true
     */
    suspend fun fetchStreakBeforeComplete() {
        // Loads this month's streak records (and last month's when today is the 1st) on the IO
        // dispatcher, then sets streakRestored and streakDays; any non-cancellation failure is
        // only logged and leaves both fields as they were.
        try {
            val cal = Calendar.getInstance()
            val todayDay = cal.get(Calendar.DAY_OF_MONTH)
            // Midnight on the 1st of the current month is the key StreakInfoLoader uses to select
            // a month.
            val currentMonthStart = (cal.clone() as Calendar).apply {
                set(Calendar.DAY_OF_MONTH, 1)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            val currentMonthData = withContext(Dispatchers.IO) {
                StreakInfoLoader(currentMonthStart).load()
            }
            val currentRecords = currentMonthData.data?.record ?: emptyList()

            // 今天已点过 streak → 直接返回（streakDays 保持接口原值，不 +1）
            if (currentRecords.firstOrNull { it.day.toInt() == todayDay }?.isStreak == true) {
                // Today already counted: the server total is used as is, without +1.
                streakRestored = false
                streakDays = currentMonthData.data?.streakInfo?.todayActive ?: 0
                Logger.i("streakCheck", "todayAlreadyChecked, skip flame")
                return
            }

            // 今天没点过，看昨天是否点过 streak
            val yesterdayDay = todayDay - 1
            // Example: today is the 15th, so day 14 is looked up in this month's records; today is
            // the 1st, so yesterdayDay is 0 and the else branch loads the previous month.
            val yesterdayHasStreak = if (yesterdayDay > 0) {
                // 昨天和今天在同一个月，直接从本月数据查
                currentRecords.firstOrNull { it.day.toInt() == yesterdayDay }?.isStreak == true
            } else {
                // 今天是 1 号，昨天在上个月的最后一天，需要查上月的 record
                val prevMonth = (cal.clone() as Calendar).apply { add(Calendar.MONTH, -1) }
                val monthStart = (prevMonth.clone() as Calendar).apply {
                    set(Calendar.DAY_OF_MONTH, 1)
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }
                // Gives 28, 29, 30 or 31, so for 1 March the lookup is day 28 or 29 of February
                // depending on the year.
                val lastDayOfPrevMonth = prevMonth.getActualMaximum(Calendar.DAY_OF_MONTH)
                val prevMonthData = withContext(Dispatchers.IO) {
                    StreakInfoLoader(monthStart).load()
                }
                prevMonthData.data?.record?.firstOrNull { it.day.toInt() == lastDayOfPrevMonth }?.isStreak == true
            }

            streakRestored = !yesterdayHasStreak
            // Example: todayActive 4, yesterday had a streak → restored=false, days=5; yesterday
            // had none → restored=true, days=5.
            streakDays = (currentMonthData.data?.streakInfo?.todayActive ?: 0) + 1

            Logger.i("streakCheck", "todayDay=$todayDay yesterdayStreak=$yesterdayHasStreak restored=$streakRestored days=$streakDays")
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the caller's coroutine is not swallowed by the generic
            // catch below.
            throw e
        } catch (e: Throwable) {
            Logger.e("fetchStreakBeforeComplete failed", e.message ?: "unknown")
        }
    }

    /**
     * Resets the end-call guard and cancels both timers before disconnecting the old client, so a
     * new call starts from a clean state.
     */
    fun startRealtime(data: TAList, topicMode: TopicMode) {
        this.dataTA = data
        this.topicMode = topicMode
        this.endCallDispatched = false
        countdown?.cancel()
        progressCountDown?.cancel()
        disconnectRealtimeClient(suppressDisconnectToast = true)
        // The teardown above set the flag to true; it is cleared again here so the suppression
        // applies only to that teardown.
        suppressDisconnectErrorToast = false

        // 如果任务已完成，设置Completed状态
        if (dataTA != null) {
            // A completed task shows the "completed" text at once and startProgress is then
            // skipped by onCallGuideCompleted.
            val isCompleted = dataTA?.isCompleted == true
            timeProgressText.value = if (isCompleted) getApplication<Application>().getString(R.string.completed) else ""
            progressCompleted.value = isCompleted
        }

        // The session is fetched asynchronously; RealtimeStarter receives this ViewModel to
        // continue the flow.
        viewModelScope.launch {
            RealtimeStarter(topicMode, data, this@CallVM).start()
        }
    }

    /**
     * A null session or a blank or missing client secret aborts through failStartRealtime, which
     * also ends the call.
     */
    fun initializeRealtimeClient(session: RealtimeSession?, fakeUserText: String?) {
        val clientSecret = session?.clientSecret?.value?.takeIf { it.isNotBlank() }
        if (session == null || clientSecret == null) {
            failStartRealtime("Realtime session invalid: missing client_secret.value, session=$session")
            return
        }

        // A null or blank model from the session falls back to "gpt-realtime".
        val model = session.model?.takeIf { it.isNotBlank() } ?: "gpt-realtime"
        val client = RealtimeClient(
            context = getApplication(),
            model = model,
            keyProvider = ConstantEphemeralKeyProvider(clientSecret),
            eventListener = CallEventListener(this, fakeUserText)
        )
        // Stored before connect() so that events arriving during connection can already reach
        // realtimeClient.
        realtimeClient = client
        client.setSessionConfig(session)
        client.setUserAudioLevelListener(CallVMAudioLevelListener(this))
        client.connect()
    }

    /**
     * Stops audio state, timers and the client, shows the connection toast and emits EndCall;
     * because of emitEndCallOnce, repeated failures emit only one event.
     */
    fun failStartRealtime(logMsg: String, t: Throwable? = null) {
        Logger.e("CallVM", logMsg, t)
        aiSpeaking.postValue(false)
        countdown?.cancel()
        progressCountDown?.cancel()
        disconnectRealtimeClient(suppressDisconnectToast = true)
        showConnectionError()
        emitEndCallOnce()
    }

    fun getTopicTitle(): String = dataTA?.title ?: ""

    fun isTaskCompleted(): Boolean = progressCompleted.value == true

    /**
     * These three read msgList in message order; word count sums token lists, so messages whose
     * tokens are not loaded yet count as 0.
     */
    fun getTranscriptRoles(): Array<String> = msgList.map { if (it.role == ChatRole.USER) "user" else "ai" }.toTypedArray()
    fun getTranscriptTexts(): Array<String> = msgList.map { it.text }.toTypedArray()
    fun getTotalWordCount(): Int = msgList.sumOf { it.tokens?.size ?: 0 }

    /**
     * Can run more than once (explicitly and again from onCleared); cancelling and disconnecting
     * are repeated, but EndCall is emitted only once.
     */
    fun endCall() {
        if (callStartTimeMs > 0) {
            // Integer division truncates: start 10_000 ms, now 75_500 ms gives 65 seconds.
            callDurationSec = ((System.currentTimeMillis() - callStartTimeMs) / 1000).toInt()
        }
        openingGreetingPlaying = false
        openingOverridePendingAck = false
        aiSpeaking.postValue(false)
        countdown?.cancel()
        progressCountDown?.cancel()
        disconnectRealtimeClient(suppressDisconnectToast = true)
        emitEndCallOnce()
    }

    internal var suppressDisconnectErrorToast = false

    /**
     * Always unmutes the microphone first so a mute set during the call does not outlast it.
     */
    private fun disconnectRealtimeClient(suppressDisconnectToast: Boolean) {
        suppressDisconnectErrorToast = suppressDisconnectToast
        cleanupMicMute()
        val client = realtimeClient
        // The field is cleared before disconnect() so any callback fired during disconnection sees
        // no client.
        realtimeClient = null
        client?.disconnect()
    }

    /**
     * endCallDispatched is reset only in startRealtime, so each started call emits EndCall at most
     * once.
     */
    fun emitEndCallOnce() {
        if (endCallDispatched) return
        endCallDispatched = true
        _events.tryEmit(CallEvent.EndCall)
    }

    /**
     * Ending the call here stops the client and timers and unmutes the mic when the ViewModel is
     * destroyed.
     */
    override fun onCleared() {
        endCall()
        super.onCleared()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

    }

    /**
     * A null microEnable counts as enabled: true → mute the system mic and store false; false →
     * unmute and store true.
     */
    fun onChangeMicroState(v: View) {
        val willMute = microEnable.value ?: true  // 当前 true → 点击后变 false（关闭）
        setSystemMicMute(willMute)                // willMute=true 时静音
        microEnable.setValue(!willMute)
    }

    // ======== Call Flow ========

    private fun emitChatUpdate() {
        chatMessages.postValue(msgList.toList())
    }

    /**
     * Unlisted event types fall through the when and are only logged.
     */
    fun handleServerEvent(event: JSONObject, fakeUserText: String?) {
        val type = event.optString("type")
        Logger.d("UI", "server event type=$type event=$event")

        when (type) {
            "error" -> {
                Logger.e("UI", "Realtime server error: $event")
            }

            "session.updated" -> {
                // First session.updated: opening turn detection is overridden so the server
                // neither creates nor interrupts responses, and buffered input audio is dropped;
                // nothing else is done for this event.
                if (!firstSessionUpdatedSeen) {
                    firstSessionUpdatedSeen = true
                    // 首次 session.updated：立刻设置 manual override
                    openingOverridePendingAck = true
                    realtimeClient?.applyOpeningTurnDetectionOverride(
                        createResponse = false,
                        interruptResponse = false
                    )
                    realtimeClient?.clearInputAudioBuffer()
                    return
                }
                // The next session.updated while the override is pending counts as its
                // acknowledgement.
                if (openingOverridePendingAck) {
                    // 后续 session.updated：ACK override + fake inject
                    openingOverridePendingAck = false
                    // While the guide dialog is open the text is cached and sent later by
                    // onCallGuideCompleted.
                    if (waitingForGuide) {
                        pendingFakeUserText = fakeUserText
                        return
                    }
                    openingGreetingPlaying = true
                    pushFakeUserAndReply(fakeUserText)
                    return
                }
            }

            "conversation.item.input_audio_transcription.completed" -> {
                // optString yields "" for missing fields, so a missing transcript becomes empty
                // and is then rejected.
                val itemId = event.optString("item_id")
                val transcript = event.optString("transcript").trim()
                val avgLogprob = averageLogprob(event)

                // Rejected transcripts are also deleted on the server so they do not stay in the
                // conversation.
                if (isInvalidTranscript(transcript, avgLogprob)) {
                    deleteConversationItem(itemId)
                    return
                }

                upsertMessage(itemId, ChatRole.USER, transcript)
                checkUserGrammar(itemId, transcript)
            }

            "response.audio_transcript.done" -> {
                val itemId = event.optString("item_id")
                // Events without an item id cannot be keyed in msgIndex and are ignored.
                if (itemId.isNullOrEmpty()) return
                val transcript = event.optString("transcript")
                upsertMessage(itemId, ChatRole.AI, transcript)
            }

            "input_audio_buffer.speech_started" -> userSpeaking.postValue(true)
            "input_audio_buffer.speech_stopped" -> userSpeaking.postValue(false)

            "output_audio_buffer.started" -> {
                aiSpeaking.postValue(true)
                // The interrupt control is hidden while the opening greeting plays.
                interruptVisible.postValue(!openingGreetingPlaying)
            }

            "output_audio_buffer.stopped", "output_audio_buffer.cleared" -> {
                aiSpeaking.postValue(false)
                interruptVisible.postValue(false)
                // ★ openingOverride：opening turn 开场白播完，打开 micro
                if (openingGreetingPlaying) {
                    // Runs once when the greeting ends: buffered audio is cleared, normal turn
                    // detection restored, and the mic unmuted only if the user has not disabled
                    // it.
                    openingGreetingPlaying = false
                    realtimeClient?.clearInputAudioBuffer()
                    // Opening 播完立即恢复原始 turn_detection
                    realtimeClient?.restoreTurnDetectionFromSessionConfig()
                    if (microEnable.value ?: true) {
                        setSystemMicMute(false)
                    }
                }
            }
        }
    }

    /**
     * Reads a raw resource as text; the reader is closed by use even if reading throws.
     */
    @Throws(java.io.IOException::class)
    fun readRaw(resId: Int): String {
        val input = getApplication<Application>().resources.openRawResource(resId)
        return input.bufferedReader().use { it.readText() }
    }

    fun showConnectionError() {
        CenterToast.show(getApplication(), R.string.connection_error)
    }

    /**
     * Persists that the call guide has been shown.
     */
    suspend fun completeCallGuide() = DbStore.putBoolean("is_call_guided", true)

    /**
     * With endCall=true this runs the full endCall; otherwise it only disconnects with the toast
     * suppressed, leaving timers and the EndCall guard untouched.
     */
    fun cleanupRealtime(endCall: Boolean) = if (endCall) endCall() else disconnectRealtimeClient(suppressDisconnectToast = true)

    /**
     * Each change of guide state clears connectedWhileGuide and any cached opening text.
     */
    fun setWaitingForGuide(waiting: Boolean) { waitingForGuide = waiting; connectedWhileGuide = false; pendingFakeUserText = null }

    /**
     * The countdown starts here only if the client connected while the guide was open; the
     * progress timer additionally needs isCompleted to be exactly false, so a null task or flag
     * skips it.
     */
    fun onCallGuideCompleted() {
        waitingForGuide = false
        if (connectedWhileGuide) {
            startCountdown()
            if (dataTA?.isCompleted == false) {
                startProgress()
            }
        }
        pendingFakeUserText?.let { fakeText ->
            openingGreetingPlaying = true
            pushFakeUserAndReply(fakeText)
            pendingFakeUserText = null
        }
    }

    /**
     * The fake user text is added as an input_text message, then response.create asks the model to
     * reply; the item is sent first so the response can include it.
     */
    private fun pushFakeUserAndReply(fakeUserText: String?) {
        val originalItem = JSONObject()
            .put("type", "message")
            .put("role", "user")
            .put("content", JSONArray().put(JSONObject().put("type", "input_text").put("text", fakeUserText)))
        realtimeClient?.sendEvent(JSONObject().put("type", "conversation.item.create").put("item", originalItem))
        realtimeClient?.sendEvent(JSONObject().put("type", "response.create"))
    }

    /**
     * Returns false without a task or task id; duration is at least 1 second, and a report taking
     * over 30 seconds also yields false.
     */
    suspend fun reportCallCompletion(): Boolean {
        val ta = dataTA ?: return false
        val taskId = ta.id ?: return false
        fetchStreakBeforeComplete()
        val duration = maxOf(1L, callDurationSec.toLong())
        return withTimeoutOrNull(30000L) {
            CallCompletionReporter(this@CallVM, taskId, duration).report()
        } ?: false
    }

    private fun deleteConversationItem(itemId: String) {
        realtimeClient?.sendEvent(JSONObject().put("type", "conversation.item.delete").put("item_id", itemId))
    }

    /**
     * Averages only entries that carry a "logprob" key: [-0.5, -1.5, {}] gives -2.0 / 2 = -1.0; a
     * missing or empty array, or no usable entry, gives null.
     */
    private fun averageLogprob(event: JSONObject): Double? {
        val logprobs = event.optJSONArray("logprobs") ?: return null
        if (logprobs.length() == 0) return null
        var sum = 0.0
        var count = 0
        for (i in 0 until logprobs.length()) {
            val tokenInfo = logprobs.optJSONObject(i)
            if (tokenInfo != null && tokenInfo.has("logprob")) {
                sum += tokenInfo.optDouble("logprob")
                count++
            }
        }
        return if (count > 0) sum / count else null
    }

    /**
     * Rejects empty text and text without letters, digits or Chinese characters; short text and
     * filler words are rejected only when avgLogprob is known and low enough.
     */
    private fun isInvalidTranscript(transcript: String, avgLogprob: Double?): Boolean {
        val t = transcript.trim()
        if (t.isEmpty()) return true
        // 只包含标点/空格等非字母数字中文 → 无效
        val hasValidChar = t.any { it.isLetterOrDigit() || isChinese(it) }
        if (!hasValidChar) return true
        // 极短（<=2字符）且低 logprob → 无效
        if (t.length <= 2) {
            // Example: "ok" with -1.3 is rejected; with -1.1 it passes this check.
            if (avgLogprob != null && avgLogprob < -1.2) return true
        }
        val lower = t.lowercase(Locale.ROOT)
        val shortFillers = listOf("hi", "hey", "uh", "um", "啊", "嗯", "呃")
        // Example: "um" with -1.1 passes the length check (-1.1 is not below -1.2) but is rejected
        // here because -1.1 is below -1.0.
        if (lower in shortFillers) {
            if (avgLogprob != null && avgLogprob < -1.0) return true
        }
        return false
    }

    /**
     * Only the range U+4E00..U+9FFF counts; characters outside it are not treated as Chinese here.
     */
    private fun isChinese(c: Char): Boolean {
        return c in '\u4E00'..'\u9FFF'
    }

    /**
     * Blank text is ignored. A new id is appended and indexed; an existing id has its text
     * replaced (or appended when append is true and the old text is not blank).
     */
    private fun upsertMessage(itemId: String, role: ChatRole, newText: String, append: Boolean = false) {
        Logger.i("upsertMessage", newText)
        val trimmed = newText.trim()
        if (trimmed.isEmpty()) return
        val existingIndex = msgIndex[itemId]
        var oldTextBackup: String? = null
        if (existingIndex == null) {
            val msg = ChatMessage(itemId, role, trimmed)
            msgIndex[itemId] = msgList.size
            msgList.add(msg)
        } else {
            val old = msgList[existingIndex]
            oldTextBackup = old.text
            val updatedText = if (append && old.text.isNotBlank()) {
                old.text + trimmed
            } else {
                trimmed
            }
            // For user messages any earlier correction is dropped and the panel closed; for both
            // roles tokens are kept only when the text is unchanged.
            msgList[existingIndex] = when (role) {
                ChatRole.USER -> old.copy(
                    text = updatedText,
                    correctionResult = null,
                    showCorrectionPanel = false,
                    tokens = if (updatedText == old.text) old.tokens else null
                )
                else -> old.copy(text = updatedText, tokens = if (updatedText == old.text) old.tokens else null)
            }
        }
        emitChatUpdate()
        // 如果文本有变化，需要重新获取逐词信息
        val currentText = msgList[msgIndex[itemId]!!].text
        // oldTextBackup is null for a new message, so new messages always fetch tokens; updates
        // fetch only if the text changed.
        if (currentText != oldTextBackup) {
            fetchTokensForMessage(itemId, currentText)
        }
    }

    fun getChatMessages(): MutableLiveData<List<ChatMessage>> = chatMessages

    /**
     * Unknown ids are ignored; the block receives the current message and its result replaces it
     * in place.
     */
    fun updateMessageById(messageId: String, block: (ChatMessage) -> ChatMessage) {
        msgIndex[messageId]?.let { index ->
            msgList[index] = block(msgList[index])
            emitChatUpdate()
        }
    }

    // ======== 点击消息气泡切换纠错面板 ========
    // 当前的语法检查逻辑是移到了,语音转文本时触发,所以在这里先不用
    fun onUserMessageStateClick(messageId: String) {
        // Toggles the panel only for messages whose correction result has errors; others are left
        // unchanged.
        val index = msgIndex[messageId] ?: return
        val item = msgList[index]
        val cr = item.correctionResult
        if (cr != null && cr.hasErrors) {
            msgList[index] = item.copy(showCorrectionPanel = !item.showCorrectionPanel)
            emitChatUpdate()
        }
    }

    // ======== 语法检查 ========

    private fun checkUserGrammar(messageId: String, text: String) {
        if (text.trim().isEmpty()) return
        // Runs in viewModelScope, so pending grammar checks are cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            loadGrammar(text, messageId)
        }
    }

    // ======== 逐词信息获取 ========

    private fun fetchTokensForMessage(messageId: String, text: String) {
        if (text.isBlank()) return
        // Also tied to viewModelScope, so pending token loads stop with the ViewModel.
        viewModelScope.launch {
            loadTokens(text, messageId)
        }
    }

    fun cleanupMicMute() {
        setSystemMicMute(false)
    }

    /**
     * Changes the device-wide microphone mute, not just this app's; any exception from the audio
     * service is ignored.
     */
    fun setSystemMicMute(mute: Boolean) {
        try {
            val am = getApplication<Application>().getSystemService(Context.AUDIO_SERVICE) as AudioManager
            am.isMicrophoneMute = mute
        } catch (_: Throwable) {}
    }

    /**
     * Replaces the stored countdown; when it finishes the mic is unmuted and EndCall is emitted
     * once. A null text hides the remaining-time label.
     */
    fun startCountdown() {
        countdown = CountdownTimer(
            scope = viewModelScope,
            onTextUpdated = { _, text ->
                timeLeftVisible.postValue(text != null)
                timeLeftText.postValue(text)
            },
            onFinished = {
                cleanupMicMute()
                emitEndCallOnce()
            },
        )
        countdown?.start()
    }

    /**
     * Uses setValue rather than postValue, so its callbacks must run on the main thread.
     */
    fun startProgress() {
        progressCountDown = ProgressCountdown(
            onTextUpdated = { text ->
                val format = getApplication<Application>().resources.getString(R.string.complete_time_left)
                timeProgressText.value = String.format(format, text)
            },
            onFinished = {
                progressCompleted.value = true
                val completedText = getApplication<Application>().getString(R.string.completed)
                setProgressTextIfChanged(completedText)
            },
        )
        progressCountDown?.start()
    }

    /**
     * Skips the write when the text is unchanged, so observers are not notified twice with the
     * same value.
     */
    private fun setProgressTextIfChanged(text: String) {
        if (timeProgressText.value != text) {
            timeProgressText.value = text
        }
    }

}
