/*
 * Fills the bounds with two rounded rectangles. The shadow is drawn first, from top + shadowOffset
 * down to the bottom. The face is drawn over it, from the top down to bottom − shadowElevation, so
 * the shadow shows as a band below the face.
 */
package com.lorrizo.voca.widgets

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/** A rounded button face raised by [shadowElevation] over a shadow shifted down by [shadowOffset]. */
class ShadowButtonDrawable(
    fillColor: Int,
    private val cornerRadius: Float,
    private val shadowElevation: Float,
    shadowColor: Int,
    private val shadowOffset: Float,
) : Drawable() {
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = fillColor }
    private val shadow = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = shadowColor }
    /**
     * This one RectF is reused for both shapes on every draw, so no object is created while
     * drawing.
     */
    private val rect = RectF()

    override fun draw(canvas: Canvas) {
        val b = bounds
        // Example: bounds 100 px tall, offset 4 and elevation 6 give a shadow from 4 to 100 and a
        // face from 0 to 94. That leaves 6 px of shadow visible below the face.
        rect.set(b.left.toFloat(), b.top + shadowOffset, b.right.toFloat(), b.bottom.toFloat())
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, shadow)
        rect.set(b.left.toFloat(), b.top.toFloat(), b.right.toFloat(), b.bottom - shadowElevation)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fill)
    }

    override fun setAlpha(alpha: Int) {
        fill.alpha = alpha
        shadow.alpha = alpha
        invalidateSelf()
    }

    /**
     * The colour filter reaches only the face, while setAlpha above changes both paints.
     */
    override fun setColorFilter(colorFilter: ColorFilter?) {
        fill.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
