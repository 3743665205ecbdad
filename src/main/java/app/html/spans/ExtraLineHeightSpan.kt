/*
 * Adjusts the font metrics of each line a span covers. Lines get extra ascent when chooseHeight
 * receives equal top and bottom, and extra descent on the line that reaches the span's end.
 * firstLine keeps state between calls, so lines must arrive in order.
 */
package app.html.spans

import android.graphics.Paint
import android.text.Spanned
import android.text.style.LineHeightSpan

class ExtraLineHeightSpan(
    private val extraAscent: Int,
    private val extraDescent: Int
) : LineHeightSpan {

    private var firstLine = true

    override fun chooseHeight(
        text: CharSequence,
        start: Int,
        end: Int,
        top: Int,
        bottom: Int,
        fm: Paint.FontMetricsInt
    ) {
        text as Spanned
        @Suppress("UNUSED_VARIABLE") val spanStart = text.getSpanStart(this)
        val spanEnd = text.getSpanEnd(this)

        if (top == bottom) {
            // Ascent and top are negative above the baseline, so subtracting adds room.
            fm.top -= extraAscent
            fm.ascent -= extraAscent
            firstLine = true
        } else if (firstLine && text[start - 1] != '\n') {
            fm.top += extraAscent
            fm.ascent += extraAscent
            firstLine = false
        } else {
            firstLine = false
        }
        // With spanEnd 10, lines ending at 10 or 11 both match.
        if (end == spanEnd || end - 1 == spanEnd) {
            fm.descent += extraDescent
            fm.bottom += extraDescent
        }
    }
}
