/*
 * Draw lambda for drawBehind. It fills a full-height rectangle from the left edge at 30% alpha,
 * progress times width wide, so 0.25 on a 200 px box gives 50 px.
 */
package com.fenlavel.chat.booper.settings.components

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class ProgressDrawBehind(
    val color: Color,
    val progress: State<Float>
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        drawScope.drawRect(
            color.copy(alpha = 0.3f),
            size = Size(
                progress.value * drawScope.size.width,
                drawScope.size.height
            )
        )
    }
}
