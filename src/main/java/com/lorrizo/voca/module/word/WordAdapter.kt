/*
 * Keeps its own copy of the word list and a set of selected items, and rebinds every row on each
 * list or mode change. In normal mode rows show the speaker and a tap calls onItemClick. In edit
 * mode rows show a checkbox and a tap toggles the item in the selection. selectedWords returns the
 * selection in list order.
 */
package com.lorrizo.voca.module.word

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.lorrizo.voca.ai.R
import com.lorrizo.voca.model.vo.WordItem

/** The word book's rows; in edit mode a tap selects a row instead of opening it. */
class WordAdapter(
    private val onSpeak: (WordItem, AppCompatImageView) -> Unit,
    private val onItemClick: (WordItem) -> Unit,
) : RecyclerView.Adapter<WordAdapter.Holder>() {

    private val items = mutableListOf<WordItem>()
    /**
     * Membership uses WordItem's equals and hashCode, so items that compare equal count as one
     * selection.
     */
    private val selected = mutableSetOf<WordItem>()
    private var editMode = false

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val cbSelect = view.findViewById<CheckBox>(R.id.cbSelect)!!
        val tvWord = view.findViewById<TextView>(R.id.tvWord)!!
        val tvExplanation = view.findViewById<TextView>(R.id.tvExplanation)!!
        val ivWordSpeaker = view.findViewById<AppCompatImageView>(R.id.ivWordSpeaker)!!
    }

    fun submitWordList(list: List<WordItem>) {
        items.clear()
        items.addAll(list)
        // This drops selections that are no longer in the list, for example after a deletion, and
        // keeps those still present.
        selected.retainAll(items.toSet())
        notifyDataSetChanged()
    }

    fun setEditMode(on: Boolean) {
        editMode = on
        // Switching mode in either direction starts with nothing selected.
        selected.clear()
        notifyDataSetChanged()
    }

    /**
     * The result follows list order, not the order of taps.
     */
    fun selectedWords(): List<WordItem> = items.filter { it in selected }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_word, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.tvWord.text = item.word
        holder.tvExplanation.text = item.explanation.orEmpty()
        // The checkbox and the speaker are never visible together.
        holder.cbSelect.show(editMode)
        holder.cbSelect.isChecked = item in selected
        holder.ivWordSpeaker.show(!editMode)
        holder.ivWordSpeaker.setOnClickListener { onSpeak(item, holder.ivWordSpeaker) }
        holder.itemView.setOnClickListener {
            // Outside edit mode the tap opens the word and does nothing else.
            if (!editMode) return@setOnClickListener onItemClick(item)
            // remove returns false when the item wasn't selected, so this one line toggles it.
            if (!selected.remove(item)) selected.add(item)
            // The position is read at tap time, so the refresh targets the row where the item now
            // sits.
            notifyItemChanged(holder.bindingAdapterPosition)
        }
    }
}
