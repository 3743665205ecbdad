/*
 * Draws a circular progress arc whose stroke is a sweep gradient running from gradientStart at the
 * top to gradientEnd at the end of the arc. invoke records in intHolder whether each argument
 * changed, and it skips the body when nothing changed. Otherwise it builds a Stroke, adds progress
 * semantics and passes Canvas a draw callback that is cached in the composer's slots. On exit it
 * hands the runtime a new instance with the same arguments, so the runtime can rerun this body
 * alone.
 */
package com.fenlavel.chat.booper.util

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.progressSemantics
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SweepGradient
import androidx.compose.ui.platform.LocalDensity
import drawing.DrawScope
import drawing.Stroke
import functions.ComposeFunction2
import functions.Function1Callback
import androidx.compose.ui.geometry.Offset
import geometry.Offsets
import androidx.compose.ui.geometry.Size
import geometry.Sizes
import io.sentry.config.b_2
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.unit.Density

/**
 * Captures the arguments of one call so the call can be replayed. Bits 1 to 16 of defaultBits mark
 * progress through strokeWidth as defaulted, and the two color fields hold packed Color values.
 */
internal class GradientProgressIndicatorRestart(
    private val progress: Float,
    private val modifier: Modifier,
    private val gradientStart: Long,
    private val gradientEnd: Long,
    private val strokeWidth: Float,
    private val changed: Int,
    private val defaultBits: Int
) : Lambda<Unit>(2), ComposeFunction2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, int: Int) {
        val changedFlags = b_2.n(changed or 1)
        var modifier = this.modifier
        val composerImpl = composer.startRestartGroup(-1922838294)
        var intHolder: Int
        // Each argument owns a slot in intHolder: progress uses 2 and 4, modifier uses 16 and 32,
        // and so on. A defaulted slot gets both bits. A blank slot is filled by asking the
        // composer, where the high bit means changed and the low bit means unchanged.
        if ((defaultBits and 1) != 0) {
            intHolder = changedFlags or 6
        } else if ((changedFlags and 6) == 0) {
            intHolder = (if (composerImpl.changed(progress)) 4 else 2) or changedFlags
        } else {
            intHolder = changedFlags
        }
        if ((defaultBits and 2) != 0) {
            intHolder = intHolder or 48
        } else if ((changedFlags and 48) == 0) {
            intHolder = intHolder or if (composerImpl.changed(modifier)) 32 else 16
        }
        if ((defaultBits and 4) != 0) {
            intHolder = intHolder or 384
        } else if ((changedFlags and 384) == 0) {
            intHolder = intHolder or if (composerImpl.changed(gradientStart)) 256 else 128
        }
        if ((defaultBits and 8) != 0) {
            intHolder = intHolder or 3072
        } else if ((changedFlags and 3072) == 0) {
            intHolder = intHolder or if (composerImpl.changed(gradientEnd)) 2048 else 1024
        }
        if ((defaultBits and 16) != 0) {
            intHolder = intHolder or 24576
        } else if ((changedFlags and 24576) == 0) {
            intHolder = intHolder or if (composerImpl.changed(strokeWidth)) 16384 else 8192
        }
        // 9363 is 1 + 2 + 16 + 128 + 1024 + 8192, so matching 9362 needs bit 1 clear and every
        // unchanged bit set. If progress is reported as 4, the check fails.
        if ((intHolder and 9363) == 9362 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            modifier = if ((defaultBits and 2) != 0) Modifier else modifier
            if (isTraceInProgress()) {
                traceEventStart(
                    -1922838294,
                    intHolder,
                    -1,
                    "com.fenlavel.chat.booper.util.GradientProgressIndicator (GradientProgressIndicator.kt:25)"
                )
            }
            val density = composerImpl.consume(LocalDensity) as Density
            val stroke = Stroke(
                width = density.toPx(strokeWidth),
                cap = 2
            )
            val semanticsModifier = modifier.progressSemantics(progress)
            composerImpl.startReplaceableGroup(2074046955)
            // The draw callback is rebuilt only when progress, colors or stroke change.
            val invalid = ((intHolder and 896) == 256) or ((intHolder and 14) == 4) or ((intHolder and 7168) == 2048) or composerImpl.changedInstance(stroke)
            var onDraw = composerImpl.rememberedValue()
            // The empty marker covers the first composition. The new callback is stored so that
            // later passes reuse it.
            if (invalid || onDraw == Composer.Empty) {
                onDraw = Function1Callback<DrawScope, Unit> { drawScope ->
                    val sweepAngle = progress * 360.0f
                    val rectOffset = stroke.width / 2
                    val rectSize = Size.minDimension(drawScope.size()) - 2 * rectOffset
                    val center = drawScope.center()
                    val drawContext = drawScope.drawContext()
                    val canvasSize = drawContext.size()
                    drawContext.canvas().save()
                    // Start the arc at the top instead of at three o'clock.
                    drawContext.transform.rotate(-90.0f, center)
                    // The end stop sits at progress, so the gradient reaches gradientEnd exactly
                    // where the arc stops.
                    val colorStops = listOf(
                        Pair(0.0f, Color(gradientStart.toULong())),
                        Pair(sweepAngle / 360, Color(gradientEnd.toULong()))
                    ).toTypedArray()
                    val stops = colorStops.copyOf()
                    val colors = ArrayList<Color>(stops.size)
                    for (stop in stops) {
                        colors.add(Color(stop.second.value))
                    }
                    val offsets = ArrayList<Float>(stops.size)
                    for (stop in stops) {
                        offsets.add(stop.first)
                    }
                    // 270 + 90 equals 360, which is the same as 0 degrees. After the -90 rotation,
                    // both the arc and the gradient start at twelve o'clock.
                    drawScope.drawArc(
                        SweepGradient(Offset.unspecified, colors, offsets),
                        270.0f + 90,
                        sweepAngle,
                        Offsets.offset(rectOffset, rectOffset),
                        Sizes.size(rectSize, rectSize),
                        1.0f,
                        stroke,
                        null,
                        3
                    )
                    // Undoes the rotation and puts back the size read before it, which leaves the
                    // scope as it was.
                    drawContext.canvas().restore()
                    drawContext.setSize(canvasSize)
                }
                composerImpl.updateRememberedValue(onDraw)
            }
            composerImpl.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            Canvas(semanticsModifier, onDraw as Function1Callback<DrawScope, Unit>, composerImpl, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        // The replay copy carries changedFlags and the modifier chosen above.
        val endRestartGroup = composerImpl.endRestartGroup()
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(
                GradientProgressIndicatorRestart(progress, modifier, gradientStart, gradientEnd, strokeWidth, changedFlags, defaultBits)
            )
        }
    }
}
