/*
 * Makes single words of a text tappable by laying a ClickableSpan over each token's next
 * occurrence in the text. A tap marks that range with a translucent background span and passes the
 * token to the caller. Only one highlight exists at a time, because select removes the stored span
 * before adding a new one.
 */
package com.lorrizo.voca.widgets

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/** A text whose tokens can be tapped; the tapped token stays highlighted until [clearSelection]. */
class ClickableTokenTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    /**
     * The highlight span currently on the text, or null when nothing is selected.
     */
    private var selection: BackgroundColorSpan? = null

    fun setTokenData(text: String, tokens: List<String>, onTokenClick: (String) -> Unit) {
        // Any old span belonged to the previous text, so the stored reference is dropped before
        // the text is replaced.
        selection = null
        val spannable = SpannableString(text)
        // The search position moves past each match, so repeated words map to successive
        // occurrences. For example, "a b a" with tokens [a, b, a] gives the ranges 0–1, 2–3 and
        // 4–5.
        var from = 0
        for (token in tokens) {
            // Tokens with no letter or digit get no span and leave the search position where it
            // was.
            if (token.none { it.isLetterOrDigit() }) continue
            val start = text.indexOf(token, from)
            if (start < 0) continue
            val end = start + token.length
            from = end
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    select(start, end)
                    onTokenClick(token)
                }

                // Setting only the colour, without calling super, keeps the link colour and
                // underline off the tokens.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = currentTextColor
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // LinkMovementMethod routes touches to the spans. The transparent highlight hides the
        // default press highlight, so only the selection span shows.
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT
        // The SPANNABLE buffer type is what lets select and clearSelection cast text to Spannable
        // and change its spans.
        setText(spannable, BufferType.SPANNABLE)
    }

    private fun select(start: Int, end: Int) {
        clearSelection()
        val span = BackgroundColorSpan(0x664FC3F7)
        (text as? Spannable)?.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        selection = span
    }

    fun clearSelection() {
        selection?.let { (text as? Spannable)?.removeSpan(it) }
        selection = null
    }
}
