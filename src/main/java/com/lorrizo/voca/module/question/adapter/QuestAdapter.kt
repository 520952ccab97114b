/*
 * Binds a paged questionnaire whose pages are question, search, permission or help layouts, each
 * question or search page holding a nested option list. Per-page state is kept in maps keyed by
 * page id: the full option list for search pages, the last typed query, and which help pages have
 * finished their delay. Selection is not stored here; each bind, click and continue-button update
 * asks getSelectedKeys for the page, and clicks are reported through onOptionClick. Typing in a
 * search page filters its cached full list into the nested adapter, which is created once per page
 * view and found again through a view tag.
 */
package com.lorrizo.voca.module.question.adapter

import android.content.res.Resources
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorrizo.voca.ai.R
import com.lorrizo.voca.model.vo.OptionItem
import com.lorrizo.voca.model.vo.OptionLayout
import com.lorrizo.voca.model.vo.QuestPage
import com.lorrizo.voca.model.vo.TYPE_HELP
import com.lorrizo.voca.model.vo.TYPE_PERMISSION
import com.lorrizo.voca.model.vo.TYPE_QUESTION
import com.lorrizo.voca.model.vo.TYPE_SEARCH
import com.lorrizo.voca.widgets.ShadowButtonDrawable

/**
 * Callbacks are keyed by page id: getSelectedKeys returns the current selection, onOptionClick
 * gets page id and option key, onSearchChanged gets page id and query, and onContinueClick gets
 * page id. The permission callbacks take no arguments. sharedPool is given to every nested option
 * list so their row views can be reused across pages.
 */
class QuestAdapter(
    data: MutableList<QuestPage> = mutableListOf(),
    private val sharedPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool(),
    private val getSelectedKeys: (String) -> Set<String>,
    private val onOptionClick: (String, String) -> Unit,
    private val onSearchChanged: ((String, String) -> Unit)? = null,
    private val onPermissionYes: (() -> Unit)? = null,
    private val onPermissionNo: (() -> Unit)? = null,
    private val onContinueClick: ((String) -> Unit)? = null,
) : BaseMultiItemQuickAdapter<QuestPage, BaseViewHolder>(data) {

    /**
     * Unfiltered options per search page. They are refreshed on each bind of that page and are the
     * source for every filter pass.
     */
    private val fullOptionsCache = mutableMapOf<String, MutableList<OptionItem>>()
    /**
     * Last query per page, so a recycled view can restore it. It wins over whatever text the field
     * already holds.
     */
    private val searchQueryCache = mutableMapOf<String, String>()
    /**
     * Help pages whose delayed enable has already run. Their button is enabled at once on later
     * binds.
     */
    private val helpEnabledPages = mutableSetOf<String>()

    /**
     * Maps a page id to the phrases coloured in that page's title and subtitle.
     */
    private val highlightRules: Map<String, List<String>> = mapOf(
        "q2" to listOf("one or more"),
        "topics" to listOf("three")
    )

    init {
        // 页面类型：1 问题，4 搜索，3 权限，2 帮助
        addItemType(TYPE_QUESTION, R.layout.page_question)
        addItemType(TYPE_SEARCH, R.layout.page_search)
        addItemType(TYPE_PERMISSION, R.layout.page_permission)
        addItemType(TYPE_HELP, R.layout.page_help)
    }

    override fun convert(holder: BaseViewHolder, item: QuestPage) {
        // Search pages share the question binding and differ only through itemType checks inside
        // it.
        when (holder.itemViewType) {
            TYPE_QUESTION, TYPE_SEARCH -> bindQuestion(holder, item)
            TYPE_PERMISSION -> bindPermission(holder, item)
            TYPE_HELP -> bindHelp(holder, item)
        }
    }

    private fun bindQuestion(holder: BaseViewHolder, item: QuestPage) {
        // Callbacks created in an earlier bind outlive it when the view is recycled, so they read
        // this tag to get the page now shown.
        holder.itemView.setTag(R.id.tag_page_id, item.id)

        val primaryColor = holder.itemView.context.resources.getColor(R.color.color_blue_normal, null)
        bindTitleSubtitle(holder, item, primaryColor)
        bindSearch(holder, item)
        updateContinueButton(holder, item)

        val rvOptions = holder.getView<RecyclerView>(R.id.rvOptions)
        rvOptions.setRecycledViewPool(sharedPool)
        rvOptions.itemAnimator = null
        applyOptionLayout(rvOptions, item.optionLayout)

        // The nested adapter is built once per item view and stored in a tag. Later binds reuse it
        // and only swap its list and selection.
        var adapter = rvOptions.getTag(R.id.tag_option_adapter) as? OptionAdapter
        if (adapter == null) {
            // The lambda is made once per view, so it looks up the page id, adapter and page
            // afresh on each click. Keys are read before and after onOptionClick so that, on
            // single-select pages, the row that lost its selection is redrawn too. The
            // payload_select payload is passed so only the affected rows are notified.
            adapter = OptionAdapter { key, position ->
                val pageId = holder.itemView.getTag(R.id.tag_page_id) as? String ?: return@OptionAdapter
                val optionAdapter = rvOptions.getTag(R.id.tag_option_adapter) as? OptionAdapter
                    ?: return@OptionAdapter
                val page = data.firstOrNull { it.id == pageId } ?: return@OptionAdapter

                val previousKeys = getSelectedKeys(pageId)
                onOptionClick(pageId, key)
                optionAdapter.selectedKeys = getSelectedKeys(pageId)

                // 单选时刷新之前选中的项
                if (!page.multiSelect) {
                    // The first previous key is taken as the old choice. For example, with old
                    // "a", clicking "b" redraws both rows, while clicking "a" again redraws only
                    // "a".
                    val previousKey = previousKeys.firstOrNull()
                    if (previousKey != null && previousKey != key) {
                        val previousIndex = optionAdapter.data.indexOfFirst { it.key == previousKey }
                        if (previousIndex >= 0) {
                            optionAdapter.notifyItemChanged(previousIndex, "payload_select")
                        }
                    }
                }

                // A negative position falls back to finding the row by key in the current list.
                val index = if (position >= 0) position else optionAdapter.data.indexOfFirst { it.key == key }
                if (index >= 0) {
                    optionAdapter.notifyItemChanged(index, "payload_select")
                }
                // Refreshed on every click because the button's enabled state depends on the
                // selection count.
                updateContinueButton(holder, page)
            }
            rvOptions.adapter = adapter
            rvOptions.setTag(R.id.tag_option_adapter, adapter)
        }

        // Overwritten on every bind, so the cache follows the page's current options.
        if (item.itemType == TYPE_SEARCH) {
            fullOptionsCache[item.id] = item.options.toMutableList()
        }

        // 筛选逻辑
        val currentQuery = searchQueryCache[item.id]
            ?: holder.getViewOrNull<EditText>(R.id.etSearch)?.text?.toString().orEmpty()
        // The cached query comes first, and the field text is used only when none is cached.
        // Non-search pages show all options unfiltered.
        val displayOptions = if (item.itemType == TYPE_SEARCH) {
            filterOptions(item.id, currentQuery)
        } else {
            item.options
        }

        // Selection is set before the list, so rows bound by setList draw with the current keys.
        adapter.selectedKeys = getSelectedKeys(item.id)
        adapter.setList(displayOptions.toMutableList())
    }

    // region 内部绑定方法

    private fun bindTitleSubtitle(holder: BaseViewHolder, item: QuestPage, primaryColor: Int) {
        // Pages with no rule get an empty list and stay uncoloured.
        val highlights = highlightRules[item.id].orEmpty()
        val titleSpannable = applyHighlight(item.title, highlights, primaryColor)
        holder.getView<AppCompatTextView>(R.id.tvTitle).text = titleSpannable

        val subtitle = item.subtitle.orEmpty()
        // A null or whitespace-only subtitle hides the view.
        if (subtitle.isBlank()) {
            holder.setGone(R.id.tvSubtitle, true)
        } else {
            val subtitleSpannable = applyHighlight(subtitle, highlights, primaryColor)
            holder.getView<AppCompatTextView>(R.id.tvSubtitle).text = subtitleSpannable
            holder.setGone(R.id.tvSubtitle, false)
        }
    }

    private fun bindSearch(holder: BaseViewHolder, item: QuestPage) {
        // The field shows on pages flagged showSearch as well as on search pages. Only search
        // pages filter their options on typing.
        val showSearch = item.showSearch || item.itemType == TYPE_SEARCH
        val etView = holder.getViewOrNull<AppCompatEditText>(R.id.etSearch)
        if (etView != null) etView.isVisible = showSearch
        if (!showSearch) return

        val et = holder.getView<EditText>(R.id.etSearch)
        val imgClear = holder.getView<AppCompatImageView>(R.id.imgClear)
        // 拒绝包含空白字符的输入
        et.filters = arrayOf(InputFilter { source, _, _, _, _, _ ->
            for (i in source.indices) {
                // Any whitespace rejects the whole inserted chunk by returning an empty string, so
                // pasting "a b" inserts nothing. Returning null keeps the input as typed.
                if (source[i].isWhitespace()) return@InputFilter ""
            }
            null
        })
        imgClear.setOnClickListener { et.text.clear() }

        (et.getTag(R.id.tag_text_watcher) as? TextWatcher)?.let { et.removeTextChangedListener(it) }

        // The old watcher was detached above, so restoring cached text here does not fire
        // afterTextChanged, rewrite the cache or call onSearchChanged. The cursor goes to the end
        // of the restored text.
        val cachedText = searchQueryCache[item.id].orEmpty()
        if (et.text?.toString() != cachedText) {
            et.setText(cachedText)
            et.setSelection(cachedText.length)
        }
        imgClear.isVisible = cachedText.isNotEmpty()

        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val currentId = holder.itemView.getTag(R.id.tag_page_id) as? String ?: return
                val query = s?.toString().orEmpty()
                imgClear.isVisible = !s.isNullOrEmpty()
                searchQueryCache[currentId] = query
                onSearchChanged?.invoke(currentId, query)

                // If the page is no longer in data, only the cache, clear icon and callback are
                // updated.
                val position = data.indexOfFirst { it.id == currentId }
                if (position != -1) {
                    val page = data[position]
                    if (page.itemType == TYPE_SEARCH) {
                        // The cache is refilled from the page only when it is missing or empty, so
                        // filtering always has a source.
                        if (fullOptionsCache[currentId].isNullOrEmpty()) {
                            fullOptionsCache[currentId] = page.options.toMutableList()
                        }
                        val rv = holder.getView<RecyclerView>(R.id.rvOptions)
                        applySearchFilter(rv, currentId, query)
                        // Jumps to the top, since the filtered list may be shorter than the old
                        // scroll position.
                        rv.scrollToPosition(0)
                    }
                }
            }
        }

        et.addTextChangedListener(watcher)
        et.setTag(R.id.tag_text_watcher, watcher)
    }

    /**
     * Multi-select pages enable once at least minSelect keys are chosen; for example, minSelect 3
     * with 2 chosen stays disabled. Single-select pages need any one key. The click listener reads
     * the page id from the tag at click time.
     */
    private fun updateContinueButton(holder: BaseViewHolder, item: QuestPage) {
        val btn = holder.getViewOrNull<AppCompatButton>(R.id.btnContinue) ?: return
        val selected = getSelectedKeys(item.id)
        val enabled = if (item.multiSelect) {
            selected.size >= item.minSelect
        } else {
            selected.isNotEmpty()
        }
        applyButtonStyle(btn, enabled)
        btn.setOnClickListener { view ->
            val pageId = holder.itemView.getTag(R.id.tag_page_id) as? String ?: return@setOnClickListener
            onContinueClick?.invoke(pageId)
        }
    }

    private fun bindPermission(holder: BaseViewHolder, item: QuestPage) {
        // Both texts forward to optional callbacks; the page item is not read.
        holder.getView<View>(R.id.txtAllow).setOnClickListener {
            onPermissionYes?.invoke()
        }
        holder.getView<View>(R.id.txtDoNotAllow).setOnClickListener {
            onPermissionNo?.invoke()
        }
    }

    private fun bindHelp(holder: BaseViewHolder, item: QuestPage) {
        holder.itemView.setTag(R.id.tag_page_id, item.id)
        holder.getViewOrNull<AppCompatTextView>(R.id.tvTitle)?.text = item.title
        holder.getViewOrNull<AppCompatTextView>(R.id.tvSubtitle)?.apply {
            text = item.subtitle.orEmpty()
            isVisible = !item.subtitle.isNullOrBlank()
        }

        // The help button stays disabled for three seconds after its first bind, then stays
        // enabled for that page.
        val btn = holder.getViewOrNull<AppCompatButton>(R.id.btnContinue) ?: return

        // 清除旧任务
        (btn.getTag(R.id.tag_text_watcher) as? Runnable)?.let { btn.removeCallbacks(it) }

        btn.setOnClickListener { _ ->
            val pageId = holder.itemView.getTag(R.id.tag_page_id) as? String ?: return@setOnClickListener
            onContinueClick?.invoke(pageId)
        }

        if (item.id in helpEnabledPages) {
            applyButtonStyle(btn, true)
            return
        }

        applyButtonStyle(btn, false)
        // The pending Runnable is kept in the button's tag so the next bind of this view can
        // cancel it before it runs against another page. When it runs, it records the page id so
        // later binds skip the wait.
        val task = Runnable {
            helpEnabledPages.add(item.id)
            applyButtonStyle(btn, true)
        }
        btn.setTag(R.id.tag_text_watcher, task)
        btn.postDelayed(task, 3_000L)
    }

    // endregion

    // region 筛选逻辑

    private fun filterOptions(pageId: String, query: String): List<OptionItem> {
        // Reads only the cache, so a page never bound as a search page yields an empty list.
        val source = fullOptionsCache[pageId].orEmpty()
        val keyword = query.trim()
        // The query is trimmed, and a blank one returns the full list. Otherwise an option matches
        // when its text, key or optional desc contains the keyword, ignoring case; for example, "
        // cat " matches text "Category".
        if (keyword.isEmpty()) return source
        return source.filter {
            it.text.contains(keyword, ignoreCase = true) ||
                    it.key.contains(keyword, ignoreCase = true) ||
                    it.desc?.contains(keyword, ignoreCase = true) == true
        }
    }

    private fun applySearchFilter(rv: RecyclerView, pageId: String, query: String) {
        // Does nothing until the nested adapter exists on this list.
        val adapter = rv.getTag(R.id.tag_option_adapter) as? OptionAdapter ?: return
        val filtered = filterOptions(pageId, query)
        adapter.selectedKeys = getSelectedKeys(pageId)
        adapter.setList(filtered.toMutableList())
    }

    // endregion

    // region 布局方向切换

    private fun applyOptionLayout(rv: RecyclerView, layout: OptionLayout) {
        when (layout) {
            OptionLayout.LIST -> {
                // GridLayoutManager extends LinearLayoutManager, so the second check is needed to
                // turn a grid back into a list. The manager is replaced, and addOrReplaceSpacing
                // called, only on a change.
                if (rv.layoutManager !is LinearLayoutManager || rv.layoutManager is GridLayoutManager) {
                    rv.layoutManager = LinearLayoutManager(rv.context)
                    rv.addOrReplaceSpacing(false)
                }
            }
            OptionLayout.GRID_2 -> {
                val current = rv.layoutManager
                // Rebuilt only when the current manager is not a two-column grid.
                if (current !is GridLayoutManager || current.spanCount != 2) {
                    rv.layoutManager = GridLayoutManager(rv.context, 2)
                    rv.addOrReplaceSpacing(true)
                }
            }
        }
    }

    // endregion
// region 辅助方法
    private fun applyHighlight(text: String, highlights: List<String>, color: Int): CharSequence {
        val spannable = SpannableString(text)
        highlights.forEach { word ->
            val start = text.indexOf(word, ignoreCase = true)
            // Only the first match of each phrase is coloured, ignoring case. For example, "three"
            // in "Pick three topics" spans 5 to 10.
            if (start >= 0) spannable.setSpan(ForegroundColorSpan(color), start, start + word.length, 0)
        }
        return spannable
    }

    private fun applyButtonStyle(btn: AppCompatButton, enabled: Boolean) {
        btn.isEnabled = enabled
        // Sizes use the system display density, so 42 and 10 scale as dp. At density 2, the corner
        // radius is 84 px and the shadow 20 px.
        val density = Resources.getSystem().displayMetrics.density
        val cornerRadius = 42f * density
        val shadowElevation = 10f * density

        if (enabled) {
            btn.background = ShadowButtonDrawable(
                btn.context.resources.getColor(R.color.color_blue_normal, null),
                cornerRadius,
                shadowElevation,
                0x80FFFFFF.toInt(),
                shadowElevation
            )
            btn.setTextColor(0xFFFFFFFF.toInt())
        } else {
            btn.background = ShadowButtonDrawable(
                0xFF423E46.toInt(),
                cornerRadius,
                shadowElevation,
                0x80FFFFFF.toInt(),
                shadowElevation
            )
            btn.setTextColor(0xFF9E9E9E.toInt())
        }
    }
// endregion
}
