/*
 * Composes a dashed border as a modifier function object that receives the Composer directly.
 * Inside a replace group, it checks shape, stroke width, dash length, gap and brush against stored
 * slots. It builds a new DashedBorderDrawLambda only when one of them changed or nothing is
 * remembered yet. The lambda is then appended to the incoming modifier through drawWithCache.
 */
package com.fenlavel.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

class DashedBorderModifier(
    val shape: Shape,
    val strokeWidth: Dp,
    val dashLength: Float,
    val dashGap: Float,
    val brush: Brush,
) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        changed: Int,
    ): Modifier {
        composer.startReplaceGroup(1402518183)
        // The non-short-circuiting or makes every changed() call run, so each value's slot is
        // recorded on every composition.
        val invalid = composer.changed(this.shape) or
            composer.changed(this.strokeWidth.value) or
            composer.changed(this.dashLength) or
            composer.changed(this.dashGap) or
            composer.changed(this.brush)
        // The first composition finds Composer.Empty here.
        var drawLambda = composer.rememberedValue()
        if (invalid || drawLambda === Composer.Empty) {
            drawLambda = DashedBorderDrawLambda(
                shape = this.shape,
                strokeWidth = this.strokeWidth,
                dashLength = this.dashLength,
                dashGap = this.dashGap,
                brush = this.brush,
            )
            composer.updateRememberedValue(drawLambda)
        }
        @Suppress("UNCHECKED_CAST")
        val value: Modifier = modifier.then(
            Modifier.drawWithCache(drawLambda as (CacheDrawScope) -> DrawResult)
        )
        // This must pair with startReplaceGroup. No return sits between them.
        composer.endReplaceGroup()
        return value
    }
}
