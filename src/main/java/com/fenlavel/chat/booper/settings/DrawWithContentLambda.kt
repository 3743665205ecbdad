/*
 * Draws the node's own content first and then erases a disc centred on it with a DstOut circle, so
 * only the area outside the disc stays visible.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class DrawWithContentLambda(
    @JvmField val offsetPx: Float,
) : Function1<ContentDrawScope, Unit> {
    override fun invoke(p0: ContentDrawScope) {
        val drawScope = p0
        // Content has to be drawn before the circle, because DstOut removes existing destination
        // pixels where the circle's alpha covers them, and the White colour matters only for its
        // full alpha.
        drawScope.drawContent()
        // For a 100×60 area and offsetPx 4, the centre is (50, 30) and the radius is 60/2 − 4 =
        // 26.
        val center = Offset(drawScope.size.width / 2, drawScope.size.height / 2)
        // Punches a circle, inset by offsetPx, out of the drawn content
        drawScope.drawCircle(
            color = androidx.compose.ui.graphics.Color.White,
            radius = drawScope.size.minDimension / 2 - offsetPx,
            center = center,
            blendMode = BlendMode.DstOut,
        )
    }
}
