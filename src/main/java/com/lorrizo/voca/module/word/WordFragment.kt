/*
 * Keeps localWordList as the fragment's copy of the stored words and pushes it into WordAdapter,
 * which keeps its own copy. The list is reloaded from WordItemStoreManager on resume, on becoming
 * visible again and on a WordDataCleared event. Deleting removes the selected words from the
 * store, then from the list, and leaves edit mode. After each change, renderPage syncs the empty
 * text, the edit toggle and the delete button.
 */
package com.lorrizo.voca.module.word

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorrizo.voca.ai.R
import com.lorrizo.voca.databinding.FragmentWordBinding
import com.lorrizo.voca.model.event.AppEvents
import com.lorrizo.voca.model.manager.WordItemStoreManager
import com.lorrizo.voca.model.vo.WordItem
import kotlinx.coroutines.launch

/** The word book tab: the words saved from calls, each spoken or opened in WordDetailSheet; edit mode deletes. */
class WordFragment : Fragment() {

    private var _binding: FragmentWordBinding? = null

    val localWordList = mutableListOf<WordItem>()
    var isEditMode = false
    /**
     * The adapter is created with the fragment rather than its view, so it outlives onDestroyView
     * and is attached to each new RecyclerView.
     */
    val wordAdapter = WordAdapter(
        onSpeak = { item, icon -> speakWithFallback(item.word, icon, null) },
        onItemClick = { item -> WordDetailSheet.newInstance(item).show(childFragmentManager, WordDetailSheet.TAG) },
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentWordBinding.inflate(inflater, container, false).also { _binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = _binding ?: return
        b.rvWords.layoutManager = LinearLayoutManager(requireContext())
        b.rvWords.adapter = wordAdapter
        b.tvEdit.setOnClickListener {
            // Edit mode is kept both here and in the adapter, and both must flip together.
            isEditMode = !isEditMode
            wordAdapter.setEditMode(isEditMode)
            renderPage()
        }
        b.tvDelete.setOnClickListener {
            // The selection is captured before launching, so taps during the deletion don't change
            // what is removed.
            val selectedWords = wordAdapter.selectedWords()
            viewLifecycleOwner.lifecycleScope.launch {
                // Words are removed from the store one call per word, by word text, before the
                // local list changes.
                deleteWordsFromLocal(selectedWords)
                localWordList.removeAll(selectedWords.toSet())
                isEditMode = false
                wordAdapter.setEditMode(false)
                wordAdapter.submitWordList(localWordList)
                renderPage()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view's lifecycle scope ends, and a new collector starts
            // with each new view.
            AppEvents.events.collect { if (it is AppEvents.Event.WordDataCleared) loadLocalWords() }
        }
    }

    override fun onResume() {
        super.onResume()
        loadLocalWords()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Showing a fragment that was hidden doesn't resume it, so becoming visible triggers its
        // own reload.
        if (!hidden) loadLocalWords()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun loadLocalWords() {
        // The load is skipped when there is no view, for example when onHiddenChanged arrives
        // after the view is destroyed.
        val owner = viewLifecycleOwnerLiveData.value ?: return
        owner.lifecycleScope.launch {
            val words = WordItemStoreManager.getAll()
            localWordList.clear()
            localWordList.addAll(words)
            wordAdapter.submitWordList(localWordList)
            renderPage()
        }
    }

    suspend fun deleteWordsFromLocal(words: List<WordItem>) = words.forEach { WordItemStoreManager.remove(it.word) }

    fun renderPage() {
        val b = _binding ?: return
        b.tvEmpty.show(localWordList.isEmpty())
        // The edit toggle is hidden whenever there are no words to edit.
        b.tvEdit.show(localWordList.isNotEmpty())
        b.tvEdit.setText(if (isEditMode) R.string.done else R.string.edit)
        b.tvDelete.show(isEditMode)
    }
}
