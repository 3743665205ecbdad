/*
 * Reserves a leading margin for a paragraph and draws into it with a brush, a draw style and an
 * alpha. The margin width comes from the start position, offset and width given at construction.
 * When drawing, it applies the draw style to the paint it is given and may override the alpha. It
 * then hands the drawing to a dispatch object with the packed start point and the line's vertical
 * centre. Afterwards it restores the paint's alpha and style.
 */
package ui.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asAndroidPathEffect
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.j1_2
import kotlin.math.abs
import kotlin.math.roundToInt
import androidx.compose.ui.unit.Density

class StyledLeadingMarginSpan(
    val brush: j1_2,
    val startX: Float,
    val startY: Float,
    offset: Float,
    val alpha: Float,
    val drawStyle: DrawStyle,
    val density: Density,
    width: Float
) : LeadingMarginSpan {
    /**
     * Margin start in whole pixels; e.g. startX 10.4 plus offset 5 gives roundToInt(15.4) = 15.
     */
    val leftMargin: Int = (startX + offset).roundToInt()
    /**
     * Negative when the rounded width is smaller than leftMargin; e.g. width 12 with leftMargin 15
     * gives -3.
     */
    val marginWidth: Int = width.roundToInt() - leftMargin

    /**
     * Only a negative marginWidth reserves space: -3 yields a margin of 3, while 0 or any positive
     * value yields none, and the first-line flag does not change this.
     */
    override fun getLeadingMargin(first: Boolean): Int {
        if (marginWidth >= 0) {
            return 0
        }
        return abs(marginWidth)
    }

    override fun drawLeadingMargin(
        canvas: Canvas?,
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
        if (canvas == null) {
            return
        }

        // Vertical middle of the line; e.g. top 10 and bottom 30 give 20.
        val centerY: Float = (top.toFloat() + bottom.toFloat()) / 2.0f
        // Moves the margin x left by leftMargin and clamps at 0; e.g. x 10 with leftMargin 15
        // gives 0.
        val leftPositionOfGradient: Int = x - leftMargin
        val leftPosition: Int = if (leftPositionOfGradient < 0) 0 else leftPositionOfGradient

        // Draws only on the line where this span starts, so a multi-line paragraph is painted
        // once; text must be a Spanned for this cast to succeed.
        val product = (text as Spanned).getSpanStart(this)
        if (product != start || paint == null) {
            return
        }

        // Keeps the caller's paint style so it can be put back once drawing ends.
        val color: Paint.Style = paint.style

        when (drawStyle) {
            Fill -> {
                paint.style = Paint.Style.FILL
            }

            is Stroke -> {
                paint.setStyle(Paint.Style.STROKE)
                paint.setStrokeWidth(drawStyle.width)
                paint.setStrokeMiter(drawStyle.miter)
                when (drawStyle.cap) {
                    StrokeCap.Butt -> {
                        paint.setStrokeCap(Paint.Cap.BUTT)
                    }

                    StrokeCap.Round -> {
                        paint.setStrokeCap(Paint.Cap.ROUND)
                    }

                    StrokeCap.Square -> {
                        paint.setStrokeCap(Paint.Cap.SQUARE)
                    }

                    else -> {
                        paint.setStrokeCap(Paint.Cap.BUTT)
                    }
                }
                when (drawStyle.join) {
                    StrokeJoin.Miter -> {
                        paint.setStrokeJoin(Paint.Join.MITER)
                    }

                    StrokeJoin.Round -> {
                        paint.setStrokeJoin(Paint.Join.ROUND)
                    }

                    StrokeJoin.Bevel -> {
                        paint.setStrokeJoin(Paint.Join.BEVEL)
                    }

                    else -> {
                        paint.setStrokeJoin(Paint.Join.MITER)
                    }
                }
                paint.setPathEffect(drawStyle.pathEffect?.asAndroidPathEffect())
            }
        }

        // Packs startX (high 32 bits) and startY (low 32 bits) into one long
        val colorTmp = (startX.toRawBits().toLong() shl 32) or (startY.toRawBits().toLong() and 4294967295L)
        // A NaN alpha keeps the paint's own alpha; otherwise e.g. 0.5 becomes rint(127.5) = 128 on
        // the 0 to 255 scale.
        var originalAlpha: Int? = null
        if (!alpha.isNaN()) {
            originalAlpha = paint.getAlpha()
            paint.setAlpha(Math.rint((alpha * 255.0f).toDouble()).toInt())
        }
        // Drawing is delegated with the packed start point, text direction, canvas, paint, clamped
        // left position and line centre.
        DispatchLambda(this, colorTmp, dir, canvas, paint, leftPosition, centerY).invoke()
        // Restores alpha only when it was overridden above, so a NaN alpha leaves the paint
        // untouched.
        if (originalAlpha != null) {
            paint.setAlpha(originalAlpha)
        }
        paint.setStyle(color)
    }
}
