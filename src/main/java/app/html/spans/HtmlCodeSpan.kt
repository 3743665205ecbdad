/*
 * Styles code in monospace at 0.87 of the current size, using theme.e as the text color when it is
 * nonzero. Inline spans also get a text background. Block spans instead fill a rectangle from the
 * margin edge to the edge of the canvas for each line, without taking up any margin width.
 */
package app.html.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Layout
import android.text.TextPaint
import android.text.style.LeadingMarginSpan
import android.text.style.MetricAffectingSpan
import hn.p_2
import io.noties.markwon.core.e
import io.noties.markwon.core.f
import io.noties.markwon.core.g
import io.noties.markwon.utils.ColorUtilsMinified as f_2

class HtmlCodeSpan(private val theme: p_2) :
    MetricAffectingSpan(),
    LeadingMarginSpan {

    /**
     * PreCodeRule sets this for the first code span inside a pre; false means inline.
     */
    var block = false

    private val paint = Paint()
    private val bounds = Rect()

    override fun getLeadingMargin(first: Boolean) = 0

    override fun drawLeadingMargin(
        c: Canvas,
        paint: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        if (!block) {
            return
        }

        this.paint.apply {
            style = Paint.Style.FILL
            paint!!
            // The fill color falls back from theme.g to theme.f and then to f_2.i of the given
            // paint's color with 25; a value of zero counts as unset.
            color = theme.g.takeIf { it != 0 }
                ?: theme.f.takeIf { it != 0 }
                ?: f_2.i(paint.color, 25)
        }
        val left: Int
        val right: Int
        // dir > 0 means left-to-right, so the fill runs from x to the canvas's right edge;
        // otherwise it runs from x minus the width up to x.
        if (dir > 0) {
            left = x
            right = c.width
        } else {
            left = x - c.width
            right = x
        }
        // This indexed assignment calls Rect.set(left, top, right, bottom).
        bounds[left, top, right] = bottom
        c.drawRect(bounds, this.paint)
    }

    override fun updateDrawState(p: TextPaint) {
        if (block) {
            theme.e.takeIf { it != 0 }?.let { p.color = it }
            p.typeface = Typeface.MONOSPACE
            // Each call scales the current size, for example 16 px becomes 13.92 px.
            p.textSize = p.textSize * 0.87f
            return
        }
        theme.e.takeIf { it != 0 }?.let { p.color = it }
        p.typeface = Typeface.MONOSPACE
        p.textSize = p.textSize * 0.87f
        if (!block) {
            p.bgColor = theme.f.takeIf { it != 0 }
                ?: f_2.i(p.color, 25)
        }
    }

    /**
     * This must match the typeface and size used when drawing, or measuring and drawing the line
     * would disagree.
     */
    override fun updateMeasureState(p: TextPaint) {
        if (block) {
            theme.e.takeIf { it != 0 }?.let { p.color = it }
            p.typeface = Typeface.MONOSPACE
            p.textSize = p.textSize * 0.87f
            return
        }
        theme.e.takeIf { it != 0 }?.let { p.color = it }
        p.typeface = Typeface.MONOSPACE
        p.textSize = p.textSize * 0.87f
    }
}
