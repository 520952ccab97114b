/*
 * Clickable text span that runs the supplied callback on tap and draws its text in a fixed color
 * without underline.
 */
package app.register

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ColoredLinkSpan(
    private val color: Int,
    private val action: () -> Unit
) : ClickableSpan() {
    override fun onClick(widget: View) {
        action()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
        ds.color = color
    }
}
