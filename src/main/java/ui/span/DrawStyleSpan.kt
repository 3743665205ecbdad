/*
 * Copies a Compose draw style onto the Android text paint used for the spanned characters. A Fill
 * sets only the paint style. A Stroke also copies width, miter limit, join, cap and path effect
 * onto the paint. Joins other than the three named fall back to miter, and caps other than the
 * three named fall back to butt.
 */
package ui.span

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asAndroidPathEffect
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * As an UpdateAppearance span it changes only how glyphs are painted, not text measurement or
 * layout.
 */
class DrawStyleSpan(val drawStyle: DrawStyle) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(paint: TextPaint?) {
        // A null paint leaves nothing to change, so the call returns without effect.
        if (paint == null) {
            return
        }
        // A style that is neither Fill nor a Stroke leaves the paint exactly as it was.
        when (drawStyle) {
            Fill -> {
                paint.setStyle(Paint.Style.FILL)
            }

            is Stroke -> {
                paint.setStyle(Paint.Style.STROKE)
                paint.setStrokeWidth(drawStyle.width)
                paint.setStrokeMiter(drawStyle.miter)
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
                // A null path effect passes null, which clears any effect already set on the
                // paint.
                paint.setPathEffect(drawStyle.pathEffect?.asAndroidPathEffect())
            }
        }
    }
}
