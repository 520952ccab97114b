/*
 * Runs one voice-call session on a topic passed in the launching intent. The screen starts on a
 * start view: the start button checks subscription or guest status, then the record-audio
 * permission, and only then does startCallFlow ask the view model to begin the realtime call. The
 * view model's chat list is diffed into a RecyclerView. Each new emission may auto-scroll to the
 * bottom, show a correction tip for a user message that has just gained errors, and toggle a top
 * mask when content sits above the list's top edge. Ending the call opens the summary before
 * finishing, and lifecycle callbacks end the call when the activity finishes or is truly
 * destroyed.
 */
package com.lorrizo.voca.module.call

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.doOnLayout
import androidx.core.view.doOnNextLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.call.reportAndOpenSummary
import app.call.collectCallEvents
import animation.SpeakingAnimationState
import com.android.appfw.action.ICommand
import com.android.appfw.sample.SampleActivity
import android.content.Intent
import com.lorrizo.helper.db.DbStore
import com.lorrizo.helper.utils.ScreenUtils
import com.lorrizo.request.data.TAList
import com.lorrizo.voca.ai.R
import com.lorrizo.voca.databinding.ActivityCallBinding
import com.lorrizo.voca.model.billing.BillingManager
import com.lorrizo.voca.model.vo.ChatMessage
import com.lorrizo.voca.model.vo.TopicMode
import com.lorrizo.voca.module.call.action.CallEnum
import com.lorrizo.voca.module.call.adapter.ChatAdapter
import com.lorrizo.voca.module.home.TopicModeFragment
import com.lorrizo.voca.module.subscribe.SubScribeActivity
import com.lorrizo.voca.widgets.ClickableTokenTextView
import com.lorrizo.voca.widgets.CorrectionTipPopupController
import kotlinx.coroutines.launch

class CallActivity : SampleActivity<ActivityCallBinding, CallVM>() {

    override fun getEnumCommand(): Class<out ICommand> = CallEnum::class.java

    override fun getLayoutId(): Int = R.layout.activity_call

    override fun buildVM(): CallVM = createVM(CallVM::class.java)

    /**
     * Topic read from the intent in initializeView. The permission callback and onResume need it
     * to start the call after the permission prompt or a trip to settings; if it is null, both do
     * nothing.
     */
    private var pendingData: TAList? = null
    /**
     * Set only while a permission request is outstanding, so onResume can start the call if the
     * user granted the permission elsewhere, for example in system settings.
     */
    private var pendingStartAfterPermission = false
    /**
     * Set synchronously at the top of startCallFlow, so any later path to start the call returns
     * early and the realtime session is started at most once.
     */
    private var callStarted = false
    private var summaryLaunched = false

    private val binding get() = _binding

    private lateinit var chatLm: LinearLayoutManager
    private lateinit var chatAdapter: ChatAdapter

    /**
     * Message count from the previous emission, compared with the new count to tell whether the
     * list grew.
     */
    private var previousChatSize = 0
    /**
     * True while the user is parked at the bottom. Dragging clears it, and settling at the bottom
     * restores it; new items auto-scroll only while it is true.
     */
    private var followNewItems = true
    /**
     * Message id to hasErrors from the previous emission. A user message whose entry was not true
     * here but now has errors triggers the correction tip once.
     */
    private var previousHasErrorsMap: Map<String, Boolean> = emptyMap()

    /**
     * Read from the "is_call_guided" flag when the call starts, and cleared by showCallGuide so
     * the guide is shown at most once per start.
     */
    var needsCallGuide = false
        private set
    private lateinit var correctionTipPopup: CorrectionTipPopupController

    /**
     * API 33+ uses the typed getSerializableExtra; older versions cast the result. A missing extra
     * or a value of another type falls back to ROLE_PLAY.
     */
    val topicMode: TopicMode by lazy {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(EXTRA_TOPIC_MODE, TopicMode::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(EXTRA_TOPIC_MODE) as? TopicMode
        } ?: TopicMode.ROLE_PLAY
    }

    /**
     * Permission result handler; it ignores results that arrive with no pending topic.
     */
    private val requestAudioPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            val data = pendingData ?: return@registerForActivityResult
            if (granted) {
                startCallFlow(data)
                return@registerForActivityResult
            }
            // After a denial, a false rationale usually means the system will not show the prompt
            // again, so the user is pointed to settings instead.
            if (!shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                _viewModel.showGoToSettingsDialog(this)
            }
            // Denied: clear the pending flag and swap the waiting animation back for the start
            // button so the user can try again.
            pendingStartAfterPermission = false
            binding.viewCallStart.binding.btnStart.visibility = View.VISIBLE
            binding.viewCallStart.binding.viewAnimated.visibility = View.GONE
        }

    override fun init(savedInstanceState: Bundle?) {
        binding.viewModel = _viewModel
        binding.lifecycleOwner = this
        ScreenUtils.setImmersiveStatusBar(this)
        // Back only finishes; onStop then sees isFinishing and ends the call.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })

        // initializeView may finish the activity when the topic extra is missing, but the chat
        // setup below still runs, so later code cannot assume a topic was found.
        initializeView()
        setupChat()
        observeChatMessages()
        // Call events are collected in lifecycleScope, so collection stops when the activity is
        // destroyed.
        lifecycleScope.launch { collectCallEvents() }
    }

    private fun initializeEvent(data: TAList) {
        binding.viewCallStart.binding.imgBack.setOnClickListener { finish() }
        binding.viewCallStart.binding.btnStart.setOnClickListener {
            // Subscribers and guests go on to the audio permission check; everyone else is sent
            // to the subscribe screen, marked as coming from the call page.
            BillingManager.instance.checkActiveSubscription { hasSub ->
                lifecycleScope.launch {
                    if (hasSub || DbStore.getBoolean("is_guest")) {
                        ensureAudioPermissionThenStart(data)
                    } else {
                        startActivity(Intent(this@CallActivity, SubScribeActivity::class.java).putExtra("fromCallPage", true))
                    }
                }
            }
        }
        // endCall runs before the summary is launched, so the session is closed before the
        // activity leaves.
        binding.imgEndCall.setOnClickListener {
            _viewModel.endCall()
            launchSummaryAndFinish()
        }

        // AI 说话动画
        val aiSpeakingState = SpeakingAnimationState(binding.imgAIVoice)
        _viewModel.aiSpeaking.observe(this) { isSpeaking ->
            aiSpeakingState.animateSpeaking(isSpeaking)
        }

        // 用户音量：驱动 AudioWaveformView（语速轮）
        _viewModel.userAudioLevel.observe(this) { level ->
            binding.viewAudioWave.setAudioLevel(level)
        }

        // AI 通话界面显示时：播放入场动画，并在需要时展示引导；隐藏时复位
        _viewModel.callViewVisible.observe(this) { visible ->
            if (visible) {
                showAICallWithEnterAnim()
                if (needsCallGuide) {
                    showCallGuide()
                }
            } else {
                resetAICallView()
            }
        }
    }

    private fun initializeView() {
        // With no topic there is nothing to call, so the screen closes at once.
        val data = intent.getParcelableExtra<TAList>(TopicModeFragment.EXTRA_TOPIC)
        if (data == null) {
            finish()
            return
        }

        pendingData = data
        binding.viewCallStart.setTAData(data)

        // 初始化语速轮可视化：4 根、细一点（可根据 UI 再调）
        binding.viewAudioWave.apply {
            setBarCount(4)
            setBarWidthDp(3f)
            setBarGapDp(4f)
            setMinBarHeightDp(6f)
            // ✅ 总高度整体拉高：最大高度占用比例（0~1）
            setMaxHeightRatio(0.9f)
        }

        initializeEvent(data)
    }

    /**
     * Callable from outside the class. It starts at once when the permission is held; otherwise it
     * records the pending start and launches the system prompt, whose result arrives in
     * requestAudioPermissionLauncher.
     */
    fun ensureAudioPermissionThenStart(data: TAList) {
        if (callStarted) return
        if (_viewModel.hasAudioPermission(this)) {
            startCallFlow(data)
            return
        }

        pendingStartAfterPermission = true
        requestAudioPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
    }

    /**
     * The flags are set before the coroutine, so a second tap or resume during the suspend calls
     * still hits the callStarted guard.
     */
    private fun startCallFlow(data: TAList) {
        if (callStarted) return
        callStarted = true
        pendingStartAfterPermission = false

        binding.viewCallStart.binding.btnStart.visibility = View.GONE
        binding.viewCallStart.binding.viewAnimated.visibility = View.VISIBLE

        lifecycleScope.launch {
            // The guide flag is computed and handed to the view model before startRealtime, so the
            // view model knows whether to wait for the guide when the call begins.
            needsCallGuide = !DbStore.getBoolean("is_call_guided")
            _viewModel.setWaitingForGuide(needsCallGuide)
            _viewModel.startRealtime(data, topicMode)
        }
    }

    // -------------------- Chat --------------------
    private fun setupChat() {
        chatLm = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // ✅ 必须先 layoutManager
        binding.rvChat.layoutManager = chatLm

        // With no item animator, rows reach their final positions in the next layout pass, which
        // the doOnNextLayout refreshes below depend on.
        binding.rvChat.itemAnimator = null

        // The first callback closes any open tip before forwarding the state tap. The second
        // callback opens a word detail sheet for the tapped token and clears token highlights when
        // the sheet is dismissed.
        chatAdapter = ChatAdapter(
            { messageId ->
                correctionTipPopup.close()
                _viewModel.onUserMessageStateClick(messageId)
            },
            { token ->
                val sheet = CallWordDetailSheet()
                val bundle = Bundle().apply {
                    putString("arg_token", token)
                }
                sheet.arguments = bundle

                sheet.onDismissed = {
                    clearAllTokenSelections()
                }

                sheet.show(supportFragmentManager, CallWordDetailSheet.TAG)
            }
        )

        binding.rvChat.adapter = chatAdapter

        // 第一次 bind 前确保宽度设好
        binding.rvChat.doOnLayout {
            // doOnLayout runs immediately if the list is already laid out, otherwise once after
            // its first layout, so the adapter knows the content width before bubbles are sized.
            chatAdapter.updateRecyclerContentWidth(it.width)
        }

        // 宽度变化同步到 adapter（同时刷新泡泡宽度）
        binding.rvChat.addOnLayoutChangeListener { _, left, top, right, bottom, oldL, oldT, oldR, oldB ->
            val w = right - left
            // The width is pushed only when it actually changed, which avoids rebinding bubbles on
            // every layout pass.
            if (w != oldR - oldL) chatAdapter.updateRecyclerContentWidth(w)
            refreshTopMaskSoon()
            refreshPopupAfterLayout()
        }

        // The top-offset lambda returns the mask height only while the mask is visible, else 0.
        correctionTipPopup = CorrectionTipPopupController(
            this,
            binding.rvChat,
            chatAdapter,
            lifecycleScope,
            { messageId -> _viewModel.onUserMessageStateClick(messageId) },
            { if (binding.vTopMask.isVisible) binding.vTopMask.height else 0 },
            "call_correction_tip_show_count",
            2L,
            3000L,
        )

        // An insertion counts as an auto-scroll request only while following. The expected count
        // is the adapter's count after the insert, so consumePendingAutoScrollIfNeeded can check
        // that the rows are really there.
        chatDataObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (!followNewItems) return
                pendingAutoScrollRequests += 1
                expectedItemCountAfterInsert = chatAdapter.itemCount
                consumePendingAutoScrollIfNeeded()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                refreshTopMaskSoon()
                refreshPopupAfterLayout()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                refreshTopMaskSoon()
                refreshPopupAfterLayout()
            }

            override fun onChanged() {
                refreshTopMaskSoon()
                refreshPopupAfterLayout()
            }
        }
        chatDataObserver?.let { chatAdapter.registerAdapterDataObserver(it) }

        binding.rvChat.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only a user drag cancels following. Programmatic scrolls never reach the
                // DRAGGING state, so they leave it alone.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // ✅ 只有用户手动拖动才取消跟随
                    correctionTipPopup.close()
                    followNewItems = false
                }

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateTopMask()
                    // Following resumes only when the user settles at the very bottom.
                    if (isAtBottomNow()) {
                        followNewItems = true
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateTopMask()
            }
        })

        // 任意布局变化后刷新 Mask 与 Popup
        binding.rvChat.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            refreshTopMaskSoon()
            refreshPopupAfterLayout()
        }
    }

    fun isAtBottomNow(): Boolean {
        // canScrollVertically(1) is false once no content is left below, so an empty or fully
        // visible list also counts as at the bottom.
        return !binding.rvChat.canScrollVertically(1)
    }

    private fun scrollToBottom() {
        val last = chatAdapter.itemCount - 1
        if (last >= 0) {
            binding.rvChat.scrollToPosition(last)
            followNewItems = true
        }
    }

    private var pendingAutoScrollRequests = 0
    private var expectedItemCountAfterInsert: Int? = null
    private var chatDataObserver: RecyclerView.AdapterDataObserver? = null
    private var aiCallEnterAnimated = false

    /**
     * Only attached child rows are cleared. Recycled or off-screen rows keep whatever selection
     * their bound state gives them.
     */
    private fun clearAllTokenSelections() {
        // RecyclerView 里所有可见 TextView 都取消选中
        val rv = binding.rvChat
        for (i in 0 until rv.childCount) {
            rv.getChildAt(i)?.findViewById<ClickableTokenTextView?>(R.id.tvMessage)
                ?.clearSelection()
        }
    }

    private fun observeChatMessages() {
        _viewModel.getChatMessages().observe(this) { messages ->
            val old = previousChatSize
            previousChatSize = messages.size

            // Example: the previous count is 3, 4 messages arrive and following is on, so one
            // request is queued with an expected count of 4. A shrink or equal count queues
            // nothing.
            val shouldAutoScrollThisTurn = messages.size > old && followNewItems
            if (shouldAutoScrollThisTurn) {
                pendingAutoScrollRequests += 1
                expectedItemCountAfterInsert = messages.size
            }

            // 从最新往前找：新出现错误的用户消息
            val tipId = messages.asReversed().firstOrNull { m ->
                previousHasErrorsMap[m.id] != true &&
                        m.itemType == ChatMessage.TYPE_USER &&
                        m.correctionResult?.hasErrors == true
            }?.id

            // The map is rebuilt from the current list, so a message that drops out and returns
            // with errors can trigger the tip again.
            previousHasErrorsMap = messages.associate { it.id to (it.correctionResult?.hasErrors == true) }

            // A copy is passed so the adapter's diff does not share the view model's list.
            chatAdapter.setDiffNewData(messages.toMutableList())
            refreshTopMaskSoon()

            // 新插入多半触发高度变化：布局完成后刷新 Mask 与 Popup
            binding.rvChat.doOnNextLayout {
                updateTopMask()
                tipId?.let { correctionTipPopup.requestShowForMessage(it) }
                correctionTipPopup.onRecyclerViewportChanged()
            }
        }
    }

    /**
     * A queued request is spent only once the adapter holds at least the expected count. Example:
     * expected is 5 but the adapter has 4, so it returns and the next insert callback retries.
     * Posting the scroll lets the current layout finish first.
     */
    fun consumePendingAutoScrollIfNeeded() {
        if (pendingAutoScrollRequests <= 0) {
            // 即使没有滚动请求，也要刷新 Mask (因为消息数量变了)
            refreshTopMaskSoon()
            return
        }

        val expected = expectedItemCountAfterInsert
        if (expected != null && chatAdapter.itemCount < expected) return

        pendingAutoScrollRequests -= 1
        expectedItemCountAfterInsert = null

        binding.rvChat.post {
            scrollToBottom()
            refreshTopMaskSoon()
            refreshPopupAfterLayout()
        }
    }

    /**
     * Public entry that reruns the same mask and popup refresh the adapter observer uses.
     */
    fun refreshChatChromeAfterDataChange() {
        refreshTopMaskSoon()
        refreshPopupAfterLayout()
    }

    /**
     * Posting defers the check until after the current layout, when child positions are settled.
     */
    private fun refreshTopMaskSoon() {
        binding.rvChat.post { updateTopMask() }
    }

    /**
     * The popup is repositioned only after the next layout, once row bounds are final.
     */
    private fun refreshPopupAfterLayout() {
        binding.rvChat.doOnNextLayout {
            correctionTipPopup.onRecyclerViewportChanged()
        }
    }

    /**
     * The mask shows when any content sits above the list's top padding. For example, first=0 with
     * top=-12 and paddingTop=0 shows it, and any first position above 0 shows it. A missing first
     * view is treated as flush with the padding.
     */
    fun updateTopMask() {
        val rv = binding.rvChat
        val lm = rv.layoutManager as? LinearLayoutManager ?: run {
            binding.vTopMask.isVisible = false
            return
        }

        if (rv.height <= 0 || chatAdapter.itemCount == 0) {
            binding.vTopMask.isVisible = false
            return
        }

        val first = lm.findFirstVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION) {
            binding.vTopMask.isVisible = false
            return
        }

        val firstViewTop = lm.findViewByPosition(first)?.top ?: rv.paddingTop
        val needMask = (first > 0) || (firstViewTop < rv.paddingTop)
        binding.vTopMask.isVisible = needMask
    }

    /**
     * Picks up a permission granted outside the system prompt, for example in settings, but only
     * while a start is still pending and the call has not started.
     */
    override fun onResume() {
        super.onResume()
        val pendingData = pendingData ?: return
        if (callStarted || !pendingStartAfterPermission) return

        if (_viewModel.hasAudioPermission(this)) {
            startCallFlow(pendingData)
        }
    }

    override fun onStop() {
        // The lateinit check avoids an access error if the popup was never created.
        if (::correctionTipPopup.isInitialized) {
            correctionTipPopup.close()
        }
        // Only a finishing activity ends the call on stop; backgrounding leaves it running.
        if (isFinishing) {
            _viewModel.endCall()
        }
        super.onStop()
    }

    override fun onDestroy() {
        // Unregistering stops the adapter from holding this activity's observer after destroy.
        val observer = chatDataObserver
        if (observer != null) {
            chatAdapter.unregisterAdapterDataObserver(observer)
        }
        chatDataObserver = null
        if (::correctionTipPopup.isInitialized) {
            correctionTipPopup.release()
        }
        // A configuration change keeps the view model and its call, so only a real destroy ends it.
        if (!isChangingConfigurations) _viewModel.endCall()
        super.onDestroy()
    }

    private fun resetAICallView() {
        // Collapses the call view to a hidden, transparent 8% scale at its top-left pivot and
        // clears the animated flag, so the next show plays the enter animation again.
        val target = binding.viewAICall
        aiCallEnterAnimated = false
        target.animate().cancel()
        target.pivotX = 0f
        target.pivotY = 0f
        target.alpha = 0f
        target.scaleX = 0.08f
        target.scaleY = 0.08f
        target.isVisible = false
    }

    private fun showAICallWithEnterAnim() {
        val target = binding.viewAICall
        // A view that is already shown and animated is left as is, so repeated visible emissions
        // do not restart the animation.
        if (target.isVisible && aiCallEnterAnimated) return
        aiCallEnterAnimated = true
        target.animate().cancel()
        target.isVisible = true

        // 锚点固定在左上角，从左上角缩放入场
        target.pivotX = 0f
        target.pivotY = 0f

        target.alpha = 0f
        target.scaleX = 0.15f
        target.scaleY = 0.15f

        // The animation starts on the view's next layout, once it has real bounds. The listener
        // removes itself first, so it runs once per show.
        target.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                v.removeOnLayoutChangeListener(this)
                v.animate()
                    .alpha(1f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(220L)
                    .setInterpolator(DecelerateInterpolator())
                    .start()
            }
        })
    }

    private fun showCallGuide() {
        // The flag is cleared before the overlay appears, so a later visible emission does not
        // show the guide again.
        needsCallGuide = false
        // On completion, completeCallGuide is launched in a coroutine while onCallGuideCompleted
        // is called right away, without waiting for it.
        binding.callGuideOverlay.setOnGuideCompleted {
            lifecycleScope.launch {
                _viewModel.completeCallGuide()
            }
            _viewModel.onCallGuideCompleted()
        }
        binding.callGuideOverlay.apply {
            isVisible = true
            currentStep = -1
            showNextStep()
        }
    }

    fun launchSummaryAndFinish() {
        // summaryLaunched ignores repeat taps. finish runs only after the summary is opened.
        if (summaryLaunched) return
        summaryLaunched = true
        lifecycleScope.launch {
            reportAndOpenSummary()
            finish()
        }
    }

    companion object {
        /**
         * Intent key read by topicMode; callers must put a TopicMode under it, or ROLE_PLAY is
         * used.
         */
        private const val EXTRA_TOPIC_MODE = "topic_mode"
    }
}
