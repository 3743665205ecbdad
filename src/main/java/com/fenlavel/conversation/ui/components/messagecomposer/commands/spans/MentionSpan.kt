/*
 * Draws a mention as text that always starts with `@`, optionally on a rounded background pill.
 * getSize and draw both take the text from resolveText and use the same horizontal padding, so the
 * reported width matches the drawn pill. The padding and the taller line metrics apply only when a
 * background color is given.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.commands.spans

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import com.fenlavel.theme.Dimensions
import kotlin.math.roundToInt

class MentionSpan(
    private val context: Context,
    private val textColor: Int?,
    private val backgroundColor: Int?,
    var userName: String?,
    var mentionText: String?,
) : ReplacementSpan() {

    private fun resolveText(text: CharSequence, start: Int, end: Int): String {
        return when {
            mentionText != null -> {
                val mt = mentionText ?: return "@"
                if (mt.startsWith("@")) mt else "@${mt}"
            }
            else -> {
                val raw = text.subSequence(start, end)
                if (raw[0] == '@') raw.toString() else "@$raw"
            }
        }
    }

    /**
     * Converts a dp value to whole pixels: 4 dp at density 2.0 gives 8 px.
     */
    private fun Float.toPx() = (this * context.resources.displayMetrics.density).roundToInt()

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val mentionText = resolveText(text, start, end)

        val textWidth = paint.measureText(mentionText, 0, mentionText.length).toInt()

        val horizontalPadding = if (backgroundColor != null) Dimensions.Badge.gapAlt.value.toPx() else 0

        // Grows the line by the badge inset above and below so the pill has vertical room.
        if (fm != null && horizontalPadding > 0) {
            val verticalPadding = Dimensions.Badge.inset.value.toPx()
            fm.ascent -= verticalPadding
            fm.top -= verticalPadding
            fm.descent += verticalPadding
            fm.bottom += verticalPadding
        }

        return textWidth + (horizontalPadding * 2)
    }

    override fun draw(
        canvas: Canvas, text: CharSequence,
        start: Int, end: Int,
        x: Float, top: Int,
        y: Int, bottom: Int,
        paint: Paint
    ) {
        val displayText = resolveText(text, start, end)

        val horizontalPadding = if (backgroundColor != null) Dimensions.Badge.gapAlt.value.toPx() else 0

        val currentBackgroundColor = backgroundColor
        val originalColor = paint.color

        if (currentBackgroundColor != null) {
            paint.color = currentBackgroundColor

            // Compute pill rect
            val lineHeight =
                paint.fontMetrics.let { it.bottom - it.top }
            val textWidth = paint.measureText(displayText, 0, displayText.length).toInt()
            // The pill covers the full font line height up to the line bottom. It is as wide as
            // getSize reported: the text width plus padding on each side.
            val rect = RectF(
                x,
                bottom - lineHeight,
                x + (textWidth + (horizontalPadding * 2)),
                bottom.toFloat()
            )

            val radius = Dimensions.Badge.gap.value * context.resources.displayMetrics.density
            canvas.drawRoundRect(rect, radius, radius, paint)
        }

        // Without a text color, the text uses the paint's color from before the pill was filled.
        val currentTextColor = textColor
        if (currentTextColor != null) {
            paint.color = currentTextColor
        } else {
            paint.color = originalColor
        }

        // Draw text with horizontal padding
        canvas.drawText(displayText, x + horizontalPadding, y.toFloat(), paint)
    }
}
