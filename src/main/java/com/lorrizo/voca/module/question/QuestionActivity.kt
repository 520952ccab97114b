/*
 * Runs an onboarding questionnaire as a button-driven ViewPager2 whose pages come from QuestionVM,
 * then saves the answers and hands off to a subscription or registration screen. The adapter
 * reports option clicks and the notification-permission answer back to the VM. Its continue
 * callback either moves the pager forward or, on the last page, assembles a Setting, stores it in
 * a background coroutine and fills the result view. The VM's learningLanguage LiveData rewrites
 * some page titles in the same list the adapter holds, and questResultVisible drives the result
 * view's grow-in animation. Tapping start on the result checks for an active subscription and
 * closes this screen.
 */
package com.lorrizo.voca.module.question

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.edit
import androidx.viewpager2.widget.ViewPager2
import app.subscribe.task.AccountSteps
import com.android.appfw.action.ICommand
import com.android.appfw.sample.SampleActivity
import com.lorrizo.helper.db.DbStore
import com.lorrizo.helper.utils.GsonUtil
import com.lorrizo.helper.utils.Logger
import com.lorrizo.helper.utils.ScreenUtils
import com.lorrizo.voca.VocaApp
import com.lorrizo.voca.ai.R
import com.lorrizo.voca.databinding.ActivityQuestionBinding
import com.lorrizo.voca.model.billing.BillingManager
import com.lorrizo.voca.model.network.AppGraph
import com.lorrizo.voca.module.question.action.QuestionEnum
import com.lorrizo.voca.module.question.adapter.QuestAdapter
import com.lorrizo.voca.module.register.RegisterActivity
import com.lorrizo.voca.module.subscribe.SubScribeActivity
import kotlinx.coroutines.launch

class QuestionActivity : SampleActivity<ActivityQuestionBinding, QuestionVM>() {

    private lateinit var questAdapter: QuestAdapter
    /**
     * Holds the "asked_post_notifications" flag, which requestNotificationIfPossibleAndGoNext
     * writes and the VM's canShowNotificationPermissionDialog reads to decide whether to ask
     * again.
     */
    private val prefs: SharedPreferences by lazy {
        getSharedPreferences("permission_prefs", Context.MODE_PRIVATE)
    }

    override fun buildVM(): QuestionVM = createVM(QuestionVM::class.java)
    override fun getEnumCommand(): Class<out ICommand> = QuestionEnum::class.java

    /**
     * Registered as a field initialiser so it exists before the activity starts. Whatever the user
     * answers, it only continues to the next page.
     */
    private val requestPostNotifications = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { goToNextPage(it) }

    override fun getLayoutId(): Int = R.layout.activity_question
    override fun init(savedInstanceState: Bundle?) {
        _binding.viewModel = _viewModel
        ScreenUtils.setImmersiveStatusBar(this)
        // setupViewPager has to run before observeLanguage, because the language observer reads
        // the lateinit questAdapter.
        setupViewPager()
        observeLanguage()
        observeResult()
        toSubscribe()
    }

    private fun observeResult() {
        _viewModel.questResultVisible.observe(this) { visible ->
            if (!visible) return@observe

            // A) 先取消可能正在跑的属性动画
            _binding.viewQuestResult.animate().cancel()

            // B) 设为可见并设置初始状态，等布局完成后再做动画
            _binding.viewQuestResult.visibility = View.VISIBLE
            _binding.viewQuestResult.pivotX = 0f   // 锚点在左上
            _binding.viewQuestResult.pivotY = 0f
            _binding.viewQuestResult.alpha = 0f
            _binding.viewQuestResult.scaleX = 0.15f
            _binding.viewQuestResult.scaleY = 0.15f

            // C) 监听布局完成，再拿到非 0x0 的宽高开始动画
            _binding.viewQuestResult.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // 已有尺寸后再组织动画（不重复）
                    v.removeOnLayoutChangeListener(this)

                    v.pivotX = 0f
                    v.pivotY = 0f

                    // Grows to full size and opacity over 150 ms from the top-left pivot. The
                    // overshoot interpolator with tension 0.9 lets the scale briefly pass 1 before
                    // it settles.
                    v.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .alpha(1f)
                        .setDuration(150)
                        .setInterpolator(OvershootInterpolator(0.9f))
                        .start()
                }
            })
        }
    }

    /**
     * Reformats the titles of the pages with ids q1, q3 and level using the chosen language, with
     * null treated as an empty string. Each page is replaced by a copy in the adapter's own list
     * and notified only when its title text really changes. Because that list is the one passed to
     * onOptionSelected, the VM sees the new titles too.
     */
    private fun observeLanguage() = _viewModel.learningLanguage.observe(this) { lang ->
        val lang = lang ?: ""
        val data = questAdapter.data // 直接拿适配器里的列表引用
        // q1 标题
        var idx = data.indexOfFirst { it.id == "q1" }
        if (idx >= 0) {
            val old = data[idx]
            val title = getString(R.string.title_reason, lang)
            if (old.title != title) {
                data[idx] =  old.copy(title = title)
                questAdapter.notifyItemChanged(idx)
            }
        }

        // q3 标题
        idx = data.indexOfFirst { it.id == "q3" }
        if (idx >= 0) {
            val old = data[idx]
            val title = getString(R.string.title_frequency, lang)
            if (old.title != title) {
                data[idx] = old.copy(title = title)
                questAdapter.notifyItemChanged(idx)
            }
        }

        idx = data.indexOfFirst { it.id == "level" }
        if (idx >= 0) {
            val old = data[idx]
            val title = getString(R.string.title_rate, lang)
            if (old.title != title) {
                data[idx] = old.copy(title = title)
                questAdapter.notifyItemChanged(idx)
            }
        }
    }

    /**
     * Both the yes and the no button on the permission page lead here, so the answer given on the
     * page doesn't change the flow. The flag is saved before the system dialog is launched.
     */
    private fun requestNotificationIfPossibleAndGoNext() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && _viewModel.canShowNotificationPermissionDialog(this, prefs)) {
            prefs.edit { putBoolean("asked_post_notifications", true) }
            requestPostNotifications.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            goToNextPage()
        }
    }

    /**
     * granted is not read; every path runs the NEXT_PAGE command.
     */
    private fun goToNextPage(granted: Boolean = false) {
        runAction(QuestionEnum.NEXT_PAGE)
    }

    private fun setupViewPager() {
        // 1) 准备数据 + 适配器
        val pages = _viewModel.buildQuestPages().toMutableList()

        questAdapter = QuestAdapter(
            data = pages,
            onOptionClick = { pageId, key ->
                _viewModel.onOptionSelected(pages, pageId, key)
            },
            onPermissionYes = { requestNotificationIfPossibleAndGoNext() },
            onPermissionNo = { requestNotificationIfPossibleAndGoNext() },
            getSelectedKeys = { pageId ->
                _viewModel.getSelectedKeys(pageId)
            }, onContinueClick = { currentPageId ->
                val next = pages.indexOfFirst { it.id == currentPageId } + 1
                if (next in pages.indices) {
                    // The next index comes from the page id. For example, on index 2 of 5 pages
                    // next is 3 and the pager moves. On index 4, next is 5, which is outside the
                    // indices, so the final branch runs. An id that isn't found gives -1 + 1 = 0,
                    // which is the first page.
                    _binding.viewPager2.currentItem = next
                } else {
                    // 最后一页：组装提交数据并展示结果
                    val setting = _viewModel.buildOnboardingSubmit()
                    // The native language is pushed to AppGraph before the settings are serialised
                    // and saved.
                    AppGraph.setNativeLang(setting.nativeLang)
                    val json = GsonUtil.toJson(setting)
                    Logger.d("QUEST LAST PAGE", json)
                    // The save is launched on VocaApp.instance.appScope, not a scope of this
                    // activity. The progress and result views below are filled immediately,
                    // without waiting for it.
                    VocaApp.instance.appScope.launch {
                        submitSetting(json)
                    }
                    _binding.viewQuestProgress.visibility = View.VISIBLE
                    _binding.viewQuestResult.setResultData(setting)
                }
            }
        )

        // 2) 绑定 adapter
        _binding.viewPager2.adapter = questAdapter

        // 3) 禁用拖拽（按钮驱动翻页）
        _binding.viewPager2.isUserInputEnabled = false

        // 4) 绑定指示器
        _binding.viewIndicator.setViewPager(_binding.viewPager2)
        // 让 tab 能随 adapter 数据变化自动更新 item 数
        _binding.viewPager2.adapter?.registerAdapterDataObserver(_binding.viewIndicator.adapterDataObserver)

        // 5) 注册翻页回调
        _binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        })
    }

    /**
     * Stores the answer JSON under "user_answers" and then marks the account as guided, in that
     * order.
     */
    private suspend fun submitSetting(json: String?) = _viewModel.run {
        DbStore.putString("user_answers", json)
        AccountSteps().markGuided()
    }

    private fun toSubscribe() = _binding.viewQuestResult.setOnStartedClickListener {
        checkSubscription()
    }

    private fun checkSubscription() {
        val billingManager = BillingManager.instance

        // The choice of next screen happens inside the billing callback, once the subscription
        // check reports back.
        billingManager.checkActiveSubscription { hasActiveSubscription ->
            openSubscribeOrRegister(hasActiveSubscription)
        }
    }

    /**
     * Without an active subscription, opens the subscribe screen. With one, opens registration
     * with accountType 2. In both cases finish removes the questionnaire from the back stack.
     */
    private fun openSubscribeOrRegister(hasActiveSubscription: Boolean) {
        if (!hasActiveSubscription) {
            startActivity(Intent(this, SubScribeActivity::class.java))
        } else {
            startActivity(Intent(this, RegisterActivity::class.java).putExtra(
                "accountType", 2))
        }
        finish()
    }
}
