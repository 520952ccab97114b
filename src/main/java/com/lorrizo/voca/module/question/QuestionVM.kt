/*
 * Keeps the questionnaire state: selected option keys for each page, the page list last seen, the
 * chosen learning language and the result-view visibility. Selections go in through
 * onOptionSelected and the adapter reads them back through getSelectedKeys. buildOnboardingSubmit
 * turns them into a Setting and relies on pages, which only onOptionSelected assigns. The VM also
 * decides whether the notification permission prompt may be shown.
 */
package com.lorrizo.voca.module.question

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.appfw.BaseVM
import com.lorrizo.helper.utils.Logger
import com.lorrizo.request.data.Setting
import com.lorrizo.voca.model.provider.QuestionPageProvider
import com.lorrizo.voca.model.provider.QuestionSubmitAssembler
import com.lorrizo.voca.model.vo.QuestPage
import com.lorrizo.voca.module.question.action.QuestionEnum
import kotlinx.coroutines.launch

class QuestionVM(application: Application) : BaseVM<QuestionEnum>(application) {

    /**
     * Maps a page id to its selected keys. An entry is created on the first selection for that
     * page.
     */
    private val selectedMap = mutableMapOf<String, MutableSet<String>>()
    /**
     * Assigned only in onOptionSelected, so buildOnboardingSubmit needs at least one earlier
     * selection.
     */
    private lateinit var pages: List<QuestPage>

    var learningLanguage = MutableLiveData<String>()
    var questResultVisible = MutableLiveData<Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        questResultVisible.value = false
    }

    /**
     * 提供默认页面数据
     */
    fun buildQuestPages(): List<QuestPage> {
        // learningLanguage may still be null on the first build.
        return QuestionPageProvider.build(getApplication(), learningLanguage.value)
    }

    fun onBackClick(view: View) {
        runCommand(QuestionEnum.PREV_PAGE)
    }

    /**
     * 返回当前选中集合（用于 Adapter 渲染）
     */
    fun getSelectedKeys(pageId: String): Set<String> {
        // Returns a copy, so callers can't change the stored set. A page with no selections gives
        // an empty set.
        return selectedMap[pageId]?.toSet().orEmpty()
    }

    /**
     * 处理一次选择动作：单选/多选统一入口
     * - 单选：清空再加
     * - 多选：切换
     */
    fun onOptionSelected(
        pages: List<QuestPage>,
        pageId: String,
        key: String
    ) {
        this.pages = pages
        val idx = pages.indexOfFirst { it.id == pageId }
        if (idx < 0) return

        val page = pages[idx]
        val set = selectedMap.getOrPut(pageId) { mutableSetOf<String>() }
        Logger.d("onOptionSelected", pageId, key)
        // The language text is published before the single- or multi-select handling. On a
        // multi-select page this happens even when the click removes the key.
        if (pageId == "learning_language") {
            learningLanguage.value = QuestionPageProvider.getLearningLanguageTextByKey(key)
        }

        // For example, a single-select page holding {a} becomes {b} after clicking b. A
        // multi-select page holding {a, b} becomes {b} after clicking a.
        if (!page.multiSelect) {
            // 单选：清空再加入
            set.clear()
            set += key
            return
        }

        // 多选：切换
        val has = set.contains(key)
        when {
            has -> set.remove(key)
            else -> set.add(key)
        }
    }

    /**
     * 把选择结果组装成提交数据
     */
    fun buildOnboardingSubmit(): Setting {
        return QuestionSubmitAssembler.build(selectedMap, pages)
    }

    /**
     * 判断是否可以显示通知权限弹窗
     */
    fun canShowNotificationPermissionDialog(activity: Activity, prefs: SharedPreferences): Boolean {
        // Returns true only on Android 13+ when the permission isn't granted and either no request
        // was recorded or the system says a rationale should be shown. For example, a recorded
        // request with no rationale gives false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return false
        val granted = ContextCompat.checkSelfPermission(
            activity, Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
        if (granted) return false

        val askedBefore = prefs.getBoolean("asked_post_notifications", false)
        val showRationale = ActivityCompat.shouldShowRequestPermissionRationale(
            activity, Manifest.permission.POST_NOTIFICATIONS
        )
        return !askedBefore || showRationale
    }

    fun onAllDone() {
        // ALL_DONE is a suspend command, so it runs in viewModelScope.
        viewModelScope.launch {
            runSuspendCommand(QuestionEnum.ALL_DONE)
        }
    }
}
